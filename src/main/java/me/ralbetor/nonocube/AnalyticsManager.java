/*
 * Forwards UI clicks and level lifecycle events to an Analytics sink. For clicks, it reads the
 * current level from the game stage. One start timestamp is shared by level creation, reset and
 * completion, so a completion reports the seconds since the later of the last creation or reset.
 * The next-button click is not reported.
 */
package me.ralbetor.nonocube;

public class AnalyticsManager implements GameGui.UiObserver, GameManager.Observer {

    private final NonoGame game;
    private final Analytics analytics;

    // The first level opens before this manager is registered, so its timer starts here.
    private long levelStartTime = System.currentTimeMillis();

    public AnalyticsManager(NonoGame game, Analytics analytics) {
        this.game = game;
        this.analytics = analytics;
    }

    @Override
    public void onResetClicked() {
        // Restarting the clock here means the reported completion time leaves out any attempt made
        // before the reset.
        levelStartTime = System.currentTimeMillis();
        analytics.onResetClicked(game.getScreenManager().getGameStage().getLevel());
    }

    @Override
    public void onUndoClicked() {
        analytics.onUndoClicked(game.getScreenManager().getGameStage().getLevel());
    }

    @Override
    public void onNextClicked() {

    }

    @Override
    public void onLevelCreated(int level, Grid grid) {
        levelStartTime = System.currentTimeMillis();
        analytics.onLevelCreated(level);
    }

    @Override
    public void onLevelCompleted(int level) {
        // Elapsed seconds since the last creation or reset.
        analytics.onLevelCompleted(level, (int) ((System.currentTimeMillis() - levelStartTime) / 1000));
    }
}
