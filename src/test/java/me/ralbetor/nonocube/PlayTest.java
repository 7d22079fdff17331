/*
 * Plays levels through real touches on the game view: Player projects the centre of a cube face to
 * the screen, taps there, then renders frames so the new cube's animation ends before the next
 * check. The tests cover the targets' shadows, level 1's tutorial that refuses taps, solving level
 * 3 and the time it logs, undo, reset, Next with its saved progress, and camera drag and pinch.
 * Cubes are compared as Player.cells() strings in placement order.
 */
package me.ralbetor.nonocube;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    private final Player player = new Player();

    /** Places level 3's first two steps: the origin's +x face, then the new cube's +y face. */
    private void placeTwoCubes() {
        // The last three arguments give the face's direction, and the tap adds a cube one step
        // along it: (1,0,0), then (1,1,0).
        player.tapFace(0, 0, 0, 1, 0, 0);
        player.tapFace(1, 0, 0, 0, 1, 0);
    }

    /** Solves level 3 by tapping the newest cube's +x, +y, +z and +y faces. */
    private void solveLevelThree() {
        placeTwoCubes();
        // Adds (1,1,1), then (1,2,1), completing level 3's five cells.
        player.tapFace(1, 1, 0, 0, 0, 1);
        player.tapFace(1, 1, 1, 0, 1, 0);
    }

    @Test
    public void aLevelFromLevelsAndAGeneratedOneShowTheirTargetsShadows() {
        player.launchAt(3);
        Grid level3 = new Grid();
        Levels.get(3, level3);
        // Level 3's target is the one Levels builds.
        assertArrayEquals(level3.getLeft(), player.target().getLeft());
        assertShadowsShowTarget();

        // Level 4 is generated, so only its origin cell is known in advance.
        player.manager().nextLevel();
        assertEquals(1, player.target().getLeft()[0]);
        assertShadowsShowTarget();
    }

    private void assertShadowsShowTarget() {
        Grid target = player.target();
        int[][] projections = {target.getLeft(), target.getRight(), target.getTop()};
        List<ShadowPlane> shadows = player.manager().getShadows();
        for (int plane = 0; plane < 3; plane++) {
            // Each ShadowPlane's cells are read by reflection, and each cell's enabled flag must
            // equal whether its projection count is above zero.
            List<?> cells = Start.field(shadows.get(plane), "cells");
            for (int i = 0; i < cells.size(); i++) {
                assertEquals(projections[plane][i] > 0, Start.<Boolean>field(cells.get(i), "enabled"));
            }
        }
    }

    @Test
    public void theTutorialRefusesTapsUntilItHasShownTheShadows() {
        // With no level saved, the game opens level 1, which runs the tutorial.
        player.launch();
        player.frames(1f);
        // The GUI root is fully transparent while the tutorial runs.
        assertEquals(0f, player.game().getScreenManager().getGameGui().getRoot().getColor().a, 0f);
        player.tapFace(0, 0, 0, 1, 0, 0);
        // The tap was refused: only the origin cube is there.
        assertEquals(1, player.cells().size());
        assertNotNull(player.manager().getHelpSystem());

        // By 14 seconds in, the tutorial has ended, the camera pan stands at 45 and the first
        // shadow's alpha at 0.25.
        player.frames(13f);
        assertNull(player.manager().getHelpSystem());
        assertEquals(45f, player.manager().getCameraHandler().getCameraPan(), 0.01f);
        assertEquals(0.25f, player.manager().getShadows().get(0).getAlpha(), 0.01f);
        player.frames(1.2f);
        // The GUI has faded in over the next 1.2 seconds.
        assertEquals(1f, player.game().getScreenManager().getGameGui().getRoot().getColor().a, 0.01f);
        player.tapFace(0, 0, 0, 1, 0, 0);
        assertEquals("[0,0,0, 1,0,0]", player.cells().toString());
    }

    @Test
    public void tappedCubesCompleteTheLevelAndItsTimeIsLoggedInSeconds() {
        // Taken before launch, so the logged time can be checked against the whole time from
        // launch to solving.
        long launched = System.currentTimeMillis();
        player.launchAt(3);
        player.frames(1f);
        solveLevelThree();
        long seconds = (System.currentTimeMillis() - launched) / 1000;

        assertEquals("[0,0,0, 1,0,0, 1,1,0, 1,1,1, 1,2,1]", player.cells().toString());
        Matcher logged = Pattern.compile("event level_complete .*time=(\\d+)").matcher(String.join("\n", Player.analytics()));
        assertTrue(logged.find());
        // Both sides are whole seconds, so a difference of up to 1 is allowed.
        assertTrue(logged.group(), Math.abs(Integer.parseInt(logged.group(1)) - seconds) <= 1);
        // Undo and Reset fade out and leave; Next fades in.
        player.frames(1.5f);
        // Two actors remain, and the ImageButton found is visible.
        assertEquals(1, player.game().getScreenManager().getGameGui().getActors().size - 1);
        assertTrue(player.guiActor(ImageButton.class).getColor().a > 0);
    }

    @Test
    public void aTapAddsToTheTappedCubeNotToANewerOneBehindIt() {
        player.launchAt(3);
        // Cubes added straight through the manager, with (2,1,1) placed before (1,0,0).
        player.manager().addCube(2, 1, 1);
        player.manager().addCube(1, 0, 0);
        player.frames(0.7f);

        player.tapFace(2, 1, 1, 1, 0, 0);
        // The new cube lands at (3,1,1) beside the tapped cube, though (1,0,0) was placed after
        // it.
        assertEquals("[0,0,0, 2,1,1, 1,0,0, 3,1,1]", player.cells().toString());
    }

    @Test
    public void undoTakesBackTheLastCubeButNeverTheFirst() {
        player.launchAt(3);
        placeTwoCubes();

        // The first undo takes back (1,1,0).
        player.clickUndo();
        assertEquals("[0,0,0, 1,0,0]", player.cells().toString());
        // More undos than cubes past the origin; the origin cube stays.
        player.clickUndo();
        player.clickUndo();
        player.frames(0.6f);
        assertEquals("[0,0,0]", player.cells().toString());
        // After the frames the stage's undoed list is empty.
        assertEquals(0, player.stage().getUndoed().size());
        assertTrue(Player.analytics().contains("event undo_clicked level=3"));
    }

    @Test
    public void resetClearsTheLevelBackToTheFirstCube() {
        player.launchAt(3);
        placeTwoCubes();

        player.clickReset();
        assertEquals("[0,0,0]", player.cells().toString());
        assertTrue(Player.analytics().contains("event reset_clicked level=3"));
        // Frames run before the tap, and the tap on the origin's +z face is then accepted.
        player.frames(0.7f);
        player.tapFace(0, 0, 0, 0, 0, 1);
        assertEquals("[0,0,0, 0,0,1]", player.cells().toString());
    }

    @Test
    public void nextOpensTheNextLevelWhichARelaunchResumes() {
        player.launchAt(3);
        solveLevelThree();
        // Two seconds of frames run before Next is clicked.
        player.frames(2f);

        // Next sits bottom right, 8 pixels above Undo's spot.
        player.clickNext();
        player.frames(3f);
        assertEquals(4, player.stage().getLevel());
        assertEquals("[0,0,0]", player.cells().toString());
        // The GUI label shows the new level's number.
        assertEquals("4", player.guiActor(Label.class).getText().toString());

        // A second launch in the same test reads the saved level, so it opens 4.
        Player relaunched = new Player();
        relaunched.launch();
        assertEquals(4, relaunched.stage().getLevel());
    }

    @Test
    public void dragPansAndPinchZoomsUntilReleasedWhileTheCameraEasesToTheGrid() {
        player.launchAt(3);
        player.tapFace(0, 0, 0, 1, 0, 0);
        CameraHandler camera = player.manager().getCameraHandler();
        // (0.5,0,0) lies midway between the two cubes' cells; within one second the camera brings
        // it at least halfway nearer the screen centre.
        float offCentre = centreDistance(camera, new Vector3(0.5f, 0, 0));
        player.frames(1f);
        assertTrue(centreDistance(camera, new Vector3(0.5f, 0, 0)) < offCentre * 0.5f);

        // A 200-pixel drag to the right in 50-pixel moves leaves the pan between 20 and 40.
        player.touch(MotionEvent.ACTION_DOWN, 300, 1000);
        for (int x = 350; x <= 500; x += 50) player.touch(MotionEvent.ACTION_MOVE, x, 1000);
        player.touch(MotionEvent.ACTION_UP, 500, 1000);
        assertTrue(camera.getCameraPan() < 40 && camera.getCameraPan() > 20);

        player.touch(MotionEvent.ACTION_DOWN, 500, 1000);
        // The second pointer's index is packed into the action; the two pointers start 100 pixels
        // apart and spread to 400, and zoom is below 0.9 while both are held.
        player.touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 500, 1000, 600, 1000);
        player.touch(MotionEvent.ACTION_MOVE, 400, 1000, 800, 1000);
        player.frames(0.5f);
        assertTrue(camera.getCamera().zoom < 0.9f);
        player.touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 400, 1000, 800, 1000);
        player.touch(MotionEvent.ACTION_UP, 400, 1000);
        player.frames(1f);
        // Once both pointers lift, zoom has eased back to 1 within a second.
        assertEquals(1f, camera.getCamera().zoom, 0.01f);
    }

    private static float centreDistance(CameraHandler camera, Vector3 point) {
        // project rewrites point in place as screen coordinates, and the distance is taken to the
        // centre of the 1080 by 1920 surface.
        camera.getCamera().project(point);
        return new Vector2(point.x, point.y).dst(Start.WIDTH / 2f, Start.HEIGHT / 2f);
    }
}
