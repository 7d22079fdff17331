package me.ralbetor.nonocube;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Player player = new Player();

    @Test
    public void launchPutsTheGameInItsContainerAndStartsTheServices() {
        AndroidLauncher launcher = player.launch();

        FrameLayout container = launcher.findViewById(R.id.game_container);
        // The game's view is the container's first child.
        assertEquals(player.graphics.getView(), container.getChildAt(0));
        assertEquals("Enjoying the puzzles? Tap here to rate the game!", launcher.getString(R.string.app_rate));
        // The user property is the first analytics line, logged before any event.
        assertEquals("user property user_type=beta", Player.analytics().get(0));
        // Player.count matches by prefix, so the id logged after "initialized for" is not checked.
        assertEquals(1, Player.count("MobileAds", "initialized"));
        // One ad is asked for on create and one on resume.
        assertEquals(2, Player.count("MobileAds", "interstitial loaded"));
    }

    @Test
    public void gameStartLoadsTheResourcesAndOpensLevelOneWithTheFirstCube() {
        player.launch();

        assertEquals(player.game().getScreenManager(), player.game().getScreen());
        assertTrue(Gdx.input.getInputProcessor() instanceof InputMultiplexer);
        assertNotNull(Res.font);
        assertNotNull(Res.getLevelComplete());
        assertNotNull(Res.getLevelCompleteOther());
        assertEquals(1, player.stage().getLevel());
        // With no level saved, the game opens level 1 holding only the origin cube.
        assertEquals("[0,0,0]", player.cells().toString());
        // The first resize hands the stage a viewport of the surface's size.
        assertEquals(Start.WIDTH, player.stage().getViewport().getScreenWidth());
    }

    @Test
    public void anAdShowsOnLevelTwentyAndIsReplacedButNotOnLevelTwentyOne() {
        // launchAt(19) saves 18 as the last finished level, so one nextLevel reaches 20.
        player.launchAt(19);

        player.manager().nextLevel();
        assertEquals(1, Player.count("MobileAds", "interstitial shown"));
        // Launch, resume, and the close of the one shown.
        assertEquals(3, Player.count("MobileAds", "interstitial loaded"));

        player.manager().nextLevel();
        assertEquals(21, player.stage().getLevel());
        // No further ad is shown at 21.
        assertEquals(1, Player.count("MobileAds", "interstitial shown"));
    }

    @Test
    public void theRatePromptComesAtTheTenthCompletionAndLogsItsDismissalAndClick() {
        AndroidLauncher launcher = player.launch();
        ViewGroup content = launcher.findViewById(android.R.id.content);

        // Completions are reported straight to the launcher; nine of them bring no prompt.
        for (int i = 1; i <= 9; i++) launcher.onLevelCompleted(i, 5);
        assertNull(content.findViewWithTag("app_rate"));
        launcher.onLevelCompleted(10, 5);
        // The prompt is a bar tagged app_rate in the activity's content, with its text first and
        // its dismiss control second.
        ViewGroup bar = content.findViewWithTag("app_rate");
        TextView text = (TextView) bar.getChildAt(0);
        assertEquals(launcher.getString(R.string.app_rate), text.getText().toString());

        // Dismissing removes the bar and logs rate_dismissed.
        bar.getChildAt(1).performClick();
        assertNull(content.findViewWithTag("app_rate"));
        assertTrue(Player.analytics().contains("event rate_dismissed"));
        // The incremental policy waits ten more completions after the first dismissal.
        for (int i = 11; i <= 19; i++) launcher.onLevelCompleted(i, 5);
        assertNull(content.findViewWithTag("app_rate"));
        // The twentieth completion is ten after the dismissal, so the bar comes back.
        launcher.onLevelCompleted(20, 5);

        View prompt = ((ViewGroup) content.findViewWithTag("app_rate")).getChildAt(0);
        // A click on the text itself logs rate_clicked and opens the store.
        prompt.performClick();
        assertTrue(Player.analytics().contains("event rate_clicked"));
        // Robolectric records the started activity instead of running it; its link ends with the
        // app's package name.
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("me.ralbetor.nonocube"));
    }
}
