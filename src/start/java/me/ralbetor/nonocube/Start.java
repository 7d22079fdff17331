package me.ralbetor.nonocube;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import gpu.StandInGL;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the Android device's part and no more. It launches AndroidLauncher under
 * Robolectric, hands libGDX's renderer a phone-sized surface through the GPU stand-in and renders
 * frames in real time, with the app's log on the console.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static final int WIDTH = 1080;
    public static final int HEIGHT = 1920;

    public AndroidLauncher launcher;
    public AndroidGraphics graphics;
    private GL20 gl;

    /** Creates, starts and resumes the activity, then gives its renderer a surface. */
    public AndroidLauncher launch() {
        ShadowLog.stream = System.out;
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        graphics = (AndroidGraphics) launcher.getGraphics();
        gl = StandInGL.create();
        graphics.onSurfaceCreated((GL10) gl, null);
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        // The first surface change creates the game.
        graphics.onSurfaceChanged((GL10) gl, WIDTH, HEIGHT);
        return launcher;
    }

    /** Renders frames at about 60 a second for the given time, as the GL thread would. */
    public void frames(float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            graphics.onDrawFrame((GL10) gl);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void play() {
        launch();
        frames(Float.parseFloat(System.getProperty("seconds", "16")));
        Grid target = target();
        System.out.println("Level " + stage().getLevel() + ", cubes placed: " + stage().getCubes().size() + ", target shadows:");
        GameUtils.printLeft(target.getLeft());
        GameUtils.printRight(target.getRight());
        GameUtils.printTop(target.getTop());
    }

    NonoGame game() {
        return (NonoGame) launcher.getApplicationListener();
    }

    GameStage stage() {
        return game().getScreenManager().getGameStage();
    }

    GameManager manager() {
        return field(stage(), "manager");
    }

    Grid target() {
        return field(manager(), "targetGrid");
    }

    /** Reads a private field of the game, for the report at the end of a run. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
