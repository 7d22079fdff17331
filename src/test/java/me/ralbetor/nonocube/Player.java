package me.ralbetor.nonocube;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game that the start launches as a person would: touches on the game view, clicks on
 * the buttons, and reads what the game holds and logs.
 */
class Player extends Start {
    static final int BUTTON = 120;

    /** Launches the game with the given level saved as the one being played, and lets the first cube grow in. */
    AndroidLauncher launchAt(int level) {
        RuntimeEnvironment.getApplication().getSharedPreferences("LEVEL_PREFS", 0).edit()
                .putInt("PREFS_LEVEL", level - 1).commit();
        launch();
        frames(0.7f);
        return launcher;
    }

    /** Taps the centre of the face of cell (x, y, z) that faces along (dx, dy, dz), then lets the new cube grow in. */
    void tapFace(int x, int y, int z, int dx, int dy, int dz) {
        Vector3 screen = manager().getCameraHandler().getCamera()
                .project(new Vector3(x + dx / 2f, y + dy / 2f, z + dz / 2f));
        tap(screen.x, HEIGHT - screen.y);
        frames(0.7f);
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void clickReset() {
        tap(BUTTON / 2f, HEIGHT - BUTTON / 2f);
    }

    void clickUndo() {
        tap(WIDTH - BUTTON / 2f, HEIGHT - BUTTON / 2f);
    }

    void clickNext() {
        tap(WIDTH - BUTTON / 2f, HEIGHT - 8 - BUTTON / 2f);
    }

    /** Sends one touch event with a pointer at each (x, y) pair, then renders a few frames. */
    void touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        frames(0.05f);
    }

    /** The cells of the cubes on the stage, in placement order. */
    List<String> cells() {
        List<String> cells = new ArrayList<>();
        for (Cube cube : stage().getCubes()) {
            cells.add(cube.getCellX() + "," + cube.getCellY() + "," + cube.getCellZ());
        }
        return cells;
    }

    /** The GUI's actor of the given type, or null. */
    <T extends Actor> T guiActor(Class<T> type) {
        for (Actor actor : game().getScreenManager().getGameGui().getActors()) {
            if (type.isInstance(actor)) return type.cast(actor);
        }
        return null;
    }

    /** The analytics lines logged so far. */
    static List<String> analytics() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) lines.add(item.msg);
        return lines;
    }

    static long count(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(message)).count();
    }
}
