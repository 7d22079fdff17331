/*
 * Hosts the cube actors as a scene2d stage so their fade and scale actions run, and forwards taps,
 * pans, zooms, keys and GUI buttons to the GameManager it creates. It keeps a list of placed cubes
 * and a list of undone cubes that are still animating; the manager reads both for checks, undo and
 * 3D rendering. Each frame act runs actor actions before the manager, and draw renders the 3D
 * scene under the 2D stage.
 */
package me.ralbetor.nonocube;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;
import java.util.List;

public class GameStage extends Stage implements GameGui.UiObserver, GestureDetector.GestureListener, GameManager.Observer {

    private final ScreenManager screenManager;
    private final List<Cube> cubes = new ArrayList<>();
    private final List<Cube> undoed = new ArrayList<>();

    private final GameManager manager;

    public GameStage(ScreenManager screenManager) {
        super(new ScreenViewport());
        this.screenManager = screenManager;
        // The manager takes this stage in its constructor, and the stage then registers for the
        // manager's callbacks.
        this.manager = new GameManager(this);
        manager.observe(this);
    }

    @Override
    public void act(float delta) {
        // Arrow keys zoom by the frame time, giving a steady rate while held.
        if (Gdx.input.isKeyPressed(Input.Keys.UP)) manager.zoom(delta);
        if (Gdx.input.isKeyPressed(Input.Keys.DOWN)) manager.zoom(-delta);
        super.act(delta);
        manager.act(delta);
    }

    /**
     * Overloads Stage.addActor, so only calls whose argument is typed Cube reach the cubes list,
     * which must stay in step with the manager's boxes.
     */
    public void addActor(Cube actor) {
        cubes.add(actor);
        super.addActor(actor);
    }

    public void undoCube(Cube cube) {
        undoed.add(cube);
    }

    @Override
    public void draw() {
        // Render the 3D model
        manager.render();

        // Draw the other GUI stuff on top of the model
        super.draw();
    }

    public void nextLevel() {
        manager.nextLevel();
    }

    @Override
    public void onResetClicked() {
        // Reset and undo do nothing during a tutorial; Next has no such check.
        if (manager.getHelpSystem() == null) {
            Res.getLevelComplete().play();
            manager.reset();
        }
    }

    @Override
    public void onUndoClicked() {
        if (manager.getHelpSystem() == null) {
            manager.undo();
        }
    }

    @Override
    public void onNextClicked() {
        manager.startLevelChange();
    }

    public void observe(GameManager.Observer observer) {
        manager.observe(observer);
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        return manager.tap(x, y);
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return manager.pan(deltaX);
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        // The manager receives the change in finger distance, e.g. 100 to 140 px gives +40.
        return manager.zoom(distance - initialDistance);
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {

    }

    public List<Cube> getCubes() {
        return cubes;
    }

    /**
     * Removes cubes from the stage newest first, then empties the list; undone cubes are left
     * alone.
     */
    public void removeAllActors() {
        for (int i = cubes.size() - 1; i >= 0; i--) {
            cubes.get(i).remove();
        }
        cubes.clear();
    }

    /**
     * Drops a cube from the list only; it stays on the stage.
     */
    public void removeActor3D(Cube cube) {
        cubes.remove(cube);
    }

    public void removeUndoed(Cube cube) {
        undoed.remove(cube);
    }

    public int getLevel() {
        return manager.getLevel();
    }

    @Override
    public void onLevelCreated(int level, Grid target) {
    }

    @Override
    public void onLevelCompleted(int level) {

    }

    public List<Cube> getUndoed() {
        return undoed;
    }

    public ScreenManager getScreenManager() {
        return screenManager;
    }

    /**
     * Replaces the 2D viewport and centres its camera, then resizes the manager's 3D viewport.
     */
    public void resize(int width, int height) {
        setViewport(new ScreenViewport());
        getViewport().update(width, height, true);
        manager.resize(width, height);
    }
}
