/*
 * Runs one puzzle round: the player grows a structure of unit cubes outward from the origin. A
 * level is solved when the structure's three axis projections match those of a target grid, and
 * the target's projections are shown as shadow planes. A tap becomes a pick ray, which is matched
 * to the nearest cube box and the face it hits. addCube then updates the player Grid, the
 * occupancy map, the stage's cube list and the boxes together, and undo reverses all of them.
 * Completion, level change and shadow fades run as scene2d actions and a timer advanced in act;
 * observers hear of each new target and each solved level.
 */
package me.ralbetor.nonocube;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.util.ArrayList;
import java.util.List;

class GameManager {
    /**
     * Preferences file and key that hold the saved level index.
     */
    private static final String PREFS_NAME = "LEVEL_PREFS";
    private static final String PREFS_LEVEL = "PREFS_LEVEL";
    /**
     * Length of each half of the completion pulse: shrinking, then growing back.
     */
    private static final float COMPLETE_ANIM_TIME = 0.4f;
    /**
     * Used twice for an undone cube, since its fade and its shrink run one after the other.
     */
    private static final float UNDO_FADE_OUT_TIME = 0.25f;

    /**
     * Player's projections; the camera handler is given this grid.
     */
    private final Grid grid = new Grid();
    /**
     * Level target; only its projections exist, which check compares and the shadow planes show.
     */
    private final Grid targetGrid = new Grid();
    /**
     * One bounding box per placed cube, appended in the same order as the stage's cube list, so
     * undo can drop both by the same index.
     */
    private final List<BoundingBox> boxes = new ArrayList<>();
    private final List<ModelInstance> cubeInstances = new ArrayList<>();
    /**
     * Notified on level creation and completion; observe ignores duplicates.
     */
    private final List<Observer> observers = new ArrayList<>(4);

    /**
     * Target projection planes, built once by createShadows.
     */
    private final List<ShadowPlane> shadows = new ArrayList<>();

    static final int SIZE = 8;

    /**
     * Cubes per cell; addCube refuses a cell whose count is above zero, so entries stay 0 or 1.
     */
    private int[][][] map = new int[SIZE][SIZE][SIZE];
    /**
     * Set once the player's projections match; taps are refused until nextLevel clears it.
     */
    private boolean levelCompleted;
    /**
     * True from startLevelChange until reset; while set, act stops advancing the camera and help
     * system.
     */
    private boolean completing = false;
    /**
     * Non-null while a tutorial runs, for levels below 3; taps, pans and zooms are refused then,
     * and the stage also refuses reset and undo.
     */
    private HelpSystem helpSystem;
    private int level = 0;

    /**
     * Reused for ray hits, so a tap allocates no vector per box.
     */
    private Vector3 intersection = new Vector3();
    /**
     * Seconds into the current fade, capped at 1 in act.
     */
    private float shadowFadeTimer = 0;
    private float shadowFromAlpha;
    private float shadowToAlpha;
    private boolean fadingShadows = false;

    private final GameStage gameStage;
    private final CameraHandler cameraHandler;
    private final ModelBatch modelBatch;
    private final Environment environment;
    private final Model cubeModel;
    private final Model shadowModel;

    /**
     * Loads the saved level index and builds the camera, lighting and the two shared meshes; no
     * target or cube exists until nextLevel runs.
     */
    GameManager(GameStage gameStage) {
        this.gameStage = gameStage;

        Preferences prefs = Gdx.app.getPreferences(PREFS_NAME);
        level = prefs.getInteger(PREFS_LEVEL, 0);

        // A viewport of SIZE by SIZE world units, fitted to the current window; resize builds a
        // fresh one the same way.
        final ExtendViewport viewport = new ExtendViewport(SIZE, SIZE);
        viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        cameraHandler = new CameraHandler(viewport, grid);
        modelBatch = new ModelBatch();
        environment = new Environment();
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.4f, 0.4f, 0.4f, 1f));
        environment.add(new DirectionalLight().set(0.8f, 0.8f, 0.8f, -1f, -0.8f, -0.2f));

        ModelBuilder modelBuilder = new ModelBuilder();

        // Blending is enabled at full opacity, so a lower opacity set later renders translucent.
        Material cubeMaterial = new Material(ColorAttribute.createDiffuse(1, 1, 1, 1),
                new BlendingAttribute(1f));
        cubeModel = modelBuilder.createBox(1f, 1f, 1f, cubeMaterial,
                VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal);

        // The shadow rectangle is one unit square in the XY plane with a +Z normal.
        float side = 1;
        Material shadowMaterial = new Material(ColorAttribute.createDiffuse(1, 1, 1, 1),
                new BlendingAttribute(1f));
        shadowModel = new ModelBuilder().createRect(
                0, 0, 0,
                side, 0, 0,
                side, side, 0,
                0, side, 0,
                0, 0, 1,
                shadowMaterial, VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal);

        // Needs shadowModel, so it must come after that model is built.
        createShadows();
    }

    /**
     * Returns the round to a single cube at the origin by clearing the grid, map, cube actors and
     * boxes and resetting the camera. It then places the origin cube through addCube, which also
     * runs check against the current target.
     */
    public void reset() {
        if (cubeInstances.size() != 1) {
            completing = false;

            // Reset data
            grid.clear();
            map = new int[SIZE][SIZE][SIZE];

            // Reset gui actors and cube boxes
            gameStage.removeAllActors();
            cubeInstances.clear();
            boxes.clear();

            cameraHandler.reset();

            // Add the first cube at origin
            addCube(0, 0, 0);
        }
    }

    public void nextLevel() {
        // reset runs while targetGrid still holds the previous level; levelCompleted is cleared at
        // the end, so a completion flagged by that reset's origin cube does not stay set.
        reset();
        // The index is saved before the increment, so a later start that loads it and calls
        // nextLevel lands on this same level again.
        Gdx.app.getPreferences(PREFS_NAME)
                .putInteger(PREFS_LEVEL, level)
                .flush();
        level++;

        // From level 3 on there is no tutorial, and the GUI fades in while the shadows fade up to
        // 0.25 alpha; lower levels get a help system.
        if (level >= 3) {
            helpSystem = null;

            GameGui gui = getGameStage().getScreenManager().getGameGui();
            gui.fadeIn();
            fadeShadows(0, 0.25f);
        } else {
            helpSystem = new HelpSystem(this);
        }

        // Create level data
        targetGrid.clear();
        // Levels 0 to 3 come from Levels; from 4 on, a random target is generated.
        if (level < 4) {
            Levels.get(level, targetGrid);
            updateShadows();
        } else {
            generateLevel();
        }

        // Observers get the new target only after it is filled and the shadows are updated.
        for (Observer o : observers) {
            o.onLevelCreated(level, targetGrid);
        }

        levelCompleted = false;
    }

    /**
     * Every plane jumps to from at once, and act then moves them to to over one second.
     */
    public void fadeShadows(float from, float to) {
        shadowFromAlpha = from;
        shadowToAlpha = to;
        shadowFadeTimer = 0;
        for (ShadowPlane shadow : shadows) {
            shadow.setAlpha(from);
        }
        fadingShadows = true;
        System.out.println("Fading shadows from " + from + " to " + to);
    }

    /**
     * Builds a random target from the origin cell plus complexity random walks, each starting at
     * the origin and stepping +1 along a random axis. Only projections are written, and set
     * assigns 1 rather than adding, so cells shared by walks still read 1. Example: level 4 gives
     * one walk of 3 steps; level 29 asks for 8 steps, which is capped to 7.
     */
    private void generateLevel() {
        targetGrid.set(0, 0, 0, 1);

        // Example: at level 37 there are 2 walks (37/30 + 1) of 4 steps each ((37%30)/5 + 3).
        // A walk takes at most SIZE - 1 steps, so it ends inside the grid.
        int complexity = (level / 30) + 1;
        int levelLen = Math.min(((level % 30) / 5) + 3, SIZE - 1);

        System.out.println("Generating; cycles: " + complexity + ", depth: " + levelLen);

        for (int c = 0; c < complexity; c++) {
            int x = 0;
            int y = 0;
            int z = 0;

            for (int i = 0; i < levelLen; i++) {
                // random(2) returns 0, 1 or 2 inclusive, which picks x, y or z.
                int d = MathUtils.random(2);
                if (d == 0) ++x;
                else if (d == 1) ++y;
                else ++z;

                targetGrid.set(x, y, z, 1);
            }
        }

        updateShadows();
    }

    /**
     * The order must match updateShadows: index 0 receives the left projection, 1 the right and 2
     * the top.
     */
    private void createShadows() {
        shadows.clear();

        ShadowPlane plane;

        plane = new ShadowPlane(shadowModel, false);
        plane.setPosition(3.5f, -0.5f, -.5f);
        shadows.add(plane);

        plane = new ShadowPlane(shadowModel, true);
        plane.setPosition(-0.5f, -0.5f, 4.5f);
        plane.setRotationY(90);
        shadows.add(plane);

        plane = new ShadowPlane(shadowModel, false);
        plane.setPosition(-0.5f, -0.5f, 3.5f);
        plane.setRotation(-90, -90, 0);
        shadows.add(plane);
    }

    /**
     * Pushes the target's current arrays into the planes; it must run after each change to
     * targetGrid, because Grid.clear replaces those arrays.
     */
    private void updateShadows() {
        // Target shadows
        shadows.get(0).set(targetGrid.getLeft());
        shadows.get(1).set(targetGrid.getRight());
        shadows.get(2).set(targetGrid.getTop());
    }

    /**
     * Solved means that, cell by cell in all three projections, the player covers every cell the
     * target covers and no cell the target leaves empty. Counts above the target's still pass:
     * target 1 with player 2 (two cubes stacked along the projection axis) is fine, but target 0
     * with player 1 fails.
     */
    public boolean check() {
        for (int y = 0; y < GameManager.SIZE; ++y) {
            // The nested loops just visit flat indices 0 to 63 in order, shared by all three
            // arrays.
            int r = y * GameManager.SIZE;
            for (int x = 0; x < GameManager.SIZE; ++x) {
                int c = r + x;
                if (targetGrid.getLeft()[c] > grid.getLeft()[c]) return false;
                if (targetGrid.getLeft()[c] == 0 && grid.getLeft()[c] != 0) return false;
                if (targetGrid.getRight()[c] > grid.getRight()[c]) return false;
                if (targetGrid.getRight()[c] == 0 && grid.getRight()[c] != 0) return false;
                if (targetGrid.getTop()[c] > grid.getTop()[c]) return false;
                if (targetGrid.getTop()[c] == 0 && grid.getTop()[c] != 0) return false;
            }
        }

        // We got this far -> correct
        return true;
    }

    /**
     * Removes the most recently placed cube; the origin cube is never undone because size must
     * exceed 1.
     */
    public void undo() {
        List<Cube> cubes = gameStage.getCubes();
        final int size = cubes.size();
        if (size > 1) {
            final Cube cube = cubes.get(size - 1);

            // cubes and boxes are appended together in addCube, so the same last index names the
            // same cube in both.
            cubes.remove(size - 1);
            boxes.remove(size - 1);

            // The cube is kept in the undoed list so render keeps drawing it while the fade and
            // shrink play; the final run step removes it from the stage and from that list.
            gameStage.undoCube(cube);

            cube.addAction(Actions.sequence(
                    Actions.fadeOut(UNDO_FADE_OUT_TIME, Interpolation.fade),
                    Actions.scaleTo(0f, 0f, UNDO_FADE_OUT_TIME, Interpolation.circleOut),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            cube.remove();
                            gameStage.removeUndoed(cube);
                        }
                    })
            ));

            int x = cube.getCellX();
            int y = cube.getCellY();
            int z = cube.getCellZ();

            // The stored cell, not the position, is used, so grid and map reverse exactly what
            // addCube added.
            grid.decrease(x, y, z);
            map[x][y][z]--;

            Res.getLevelComplete().play(0.8f, 0.5f, 0);
        }
    }

    /**
     * Rounds the position to a cell, e.g. (2.0, 0.0, 1.0) to (2,0,1), and returns false if the
     * cell is occupied or any index reaches SIZE. Negative indices are not checked; callers here
     * pass only the origin or an existing cube's centre plus one on one axis. On success it
     * updates camera target, grid, map, stage and boxes, then checks for a solved level.
     */
    public boolean addCube(float x, float y, float z) {
        final int ix = Math.round(x);
        final int iy = Math.round(y);
        final int iz = Math.round(z);

        // Verify that only one cube may be placed on given spot
        if (ix >= SIZE || iy >= SIZE || iz >= SIZE || map[ix][iy][iz] > 0)
            return false;

        cameraHandler.updateTarget();
        grid.increase(ix, iy, iz);
        map[ix][iy][iz]++;

        // The Cube keeps its integer cell for undo, while setLoc takes the unrounded position.
        Cube cube = new Cube(new ModelInstance(cubeModel), ix, iy, iz);
        cube.setLoc(x, y, z);
        // Starts invisible and at zero scale; the two actions below run in parallel to grow it in
        // over 0.45 s.
        cube.setColor(1, 1, 1, 0);
        cube.setScale(0f);
        gameStage.addActor(cube);

        cube.addAction(Actions.fadeIn(0.45f, Interpolation.circleOut));
        cube.addAction(Actions.scaleTo(1f, 1f, 0.45f, Interpolation.circleOut));

        boxes.add(cube.getBoundingBox());

        if (check()) {
            System.out.println("Success!");
            levelComplete();
        }

        // The origin cube placed by reset is silent; later placements play the sound.
        if (gameStage.getCubes().size() != 1) Res.getLevelComplete().play();

        return true;
    }

    /**
     * Flags completion, tells observers, then pulses each cube in list order, starting 0.5 s in
     * and 0.1 s apart. For example, the third cube begins at 0.7 s, shrinks to 0.8 over 0.4 s and
     * returns to 1 over another 0.4 s.
     */
    private void levelComplete() {
        levelCompleted = true;

        for (Observer o : observers) {
            o.onLevelCompleted(level);
        }

        float delay = 0.5f;

        List<Cube> cubes = gameStage.getCubes();
        for (Cube c : cubes) {
            c.addAction(Actions.sequence(
                    Actions.delay(delay),
                    Actions.scaleTo(0.8f, 0.8f, COMPLETE_ANIM_TIME, Interpolation.circleOut),
                    Actions.scaleTo(1.0f, 1.0f, COMPLETE_ANIM_TIME, Interpolation.circleIn)));
            delay += 0.1f;
        }

        Res.getLevelCompleteOther().play();
    }

    /**
     * Sends the cubes away one by one and schedules nextLevel on the stage after they are gone.
     */
    public void startLevelChange() {
        // Fade out GUI buttons and shadows
        getGameStage().getScreenManager().getGameGui().fadeOut();
        fadeShadows(0.25f, 0);

        // Animate all cubes away
        float delay = 0.5f;
        List<Cube> cubes = gameStage.getCubes();
        // Walks backwards so the newest cube leaves first; each cube's earlier actions are cleared
        // so a running pulse cannot overlap. Pitch falls with the index: index 0 plays at 1.8,
        // index 5 at 1.1.
        for (int i = cubes.size() - 1; i >= 0; i--) {
            final Cube cube = gameStage.getCubes().get(i);
            final int finalI = i;
            cube.clearActions();
            cube.addAction(Actions.sequence(
                    Actions.delay(delay),
                    Actions.parallel(Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            Res.getLevelComplete().play(1f, 1.8f - finalI * 0.14f, 0);
                        }
                    }), Actions.fadeOut(0.37f, Interpolation.fade),
                            Actions.scaleTo(0f, 0f, 0.37f, Interpolation.circleOut)),
                    Actions.removeActor()));
            delay += 0.1f;
        }

        // Show a new level when all actions are ready
        gameStage.addAction(Actions.sequence(
                Actions.delay(1f + delay),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        nextLevel();
                    }
                })
        ));

        completing = true;
    }

    /**
     * Turns a screen tap into a new cube beside the tapped face; it is refused while the level is
     * solved or a tutorial runs, and returns true only when a cube was added.
     */
    public boolean tap(float x, float y) {
        if (levelCompleted || helpSystem != null) {
            System.out.println("Tutorial in-progress, cannot tap");
            return false;
        }
        System.out.println("Tap at " + x + ", " + y);

        Ray ray = cameraHandler.getPickRay(x, y);
        intersection.setZero();
        // The box nearest along the ray is the tapped cube, so only its face may add a cube.
        BoundingBox bb = null;
        float nearest = Float.MAX_VALUE;
        // intersection is overwritten by every box the ray hits, so after the loop it may not
        // belong to bb.
        for (BoundingBox box : boxes) {
            if (Intersector.intersectRayBounds(ray, box, intersection) && ray.origin.dst2(intersection) < nearest) {
                nearest = ray.origin.dst2(intersection);
                bb = box;
            }
        }
        // Intersecting bb again restores the hit point on the chosen box.
        if (bb != null && Intersector.intersectRayBounds(ray, bb, intersection)) {
            System.out.println("Intersection: " + intersection);
            // Cube faces lie at half-integer coordinates, so the first axis whose value mod 1 is
            // within 0.01 of 0.5 is taken as the hit face, checking x before y before z. The new
            // cube goes one cell along that axis in the positive direction. Example: a hit at
            // (1.5, 0.2, 0.3) on the box centred at (1,0,0) gives addCube(2,0,0).
            if (MathUtils.isEqual(intersection.x % 1, 0.5f, 0.01f)) {
                if (addCube(bb.getCenterX() + 1, bb.getCenterY(), bb.getCenterZ())) return true;
            } else if (MathUtils.isEqual(intersection.y % 1, 0.5f, 0.01f)) {
                if (addCube(bb.getCenterX(), bb.getCenterY() + 1, bb.getCenterZ())) return true;
            } else if (MathUtils.isEqual(intersection.z % 1, 0.5f, 0.01f)) {
                if (addCube(bb.getCenterX(), bb.getCenterY(), bb.getCenterZ() + 1)) return true;
            }
        }

        return false;
    }

    public void act(float delta) {
        // Shadow fading in/out
        if (fadingShadows) {
            // The elapsed time itself is the interpolation fraction, so a full fade takes one
            // second. It stops at 1, where the curve meets the target, so a long frame ends the fade.
            shadowFadeTimer = Math.min(shadowFadeTimer + delta, 1f);
            for (ShadowPlane shadow : shadows) {
                shadow.setAlpha(Interpolation.fade.apply(shadowFromAlpha, shadowToAlpha, shadowFadeTimer));
                // All planes share one alpha, so the first to reach the target ends the fade for
                // all of them.
                if (MathUtils.isEqual(shadow.getAlpha(), shadowToAlpha, 0.001f)) {
                    fadingShadows = false;
                }
            }
        }

        // During a level change only the fade advances.
        if (!completing) {
            if (helpSystem != null) helpSystem.act(delta);

            cameraHandler.act(delta);
        }
    }

    /**
     * Shadows are drawn first, then placed cubes, then undone cubes that are still fading out.
     */
    public void render() {
        modelBatch.begin(cameraHandler.getCamera());

        for (ShadowPlane plane : shadows) {
            plane.render(modelBatch, environment);
        }
        for (Cube inst : gameStage.getCubes()) {
            modelBatch.render(inst.getInstance(), environment);
        }

        for (Cube inst : gameStage.getUndoed()) {
            modelBatch.render(inst.getInstance(), environment);
        }

        modelBatch.end();
    }

    public void observe(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * The camera handler's result is returned as the gesture's handled flag.
     */
    public boolean pan(float deltaX) {
        if (helpSystem != null) {
            System.out.println("Tutorial in-progress, cannot pan");
            return false;
        }
        return cameraHandler.panBy(deltaX);
    }

    public boolean zoom(float delta) {
        if (helpSystem != null) {
            System.out.println("Tutorial in-progress, cannot zoom");
            return false;
        }
        return cameraHandler.zoom(delta);
    }

    public int getLevel() {
        return level;
    }

    public HelpSystem getHelpSystem() {
        return helpSystem;
    }

    /**
     * Sets all planes to full alpha when b is true, otherwise to 0.25, the resting alpha the fades
     * use.
     */
    public void blinkShadows(boolean b) {
        if (b) {
            for (ShadowPlane plane : shadows) {
                plane.setAlpha(1f);
            }
        } else {
            for (ShadowPlane plane : shadows) {
                plane.setAlpha(0.25f);
            }
        }
    }

    public List<ShadowPlane> getShadows() {
        return shadows;
    }

    public CameraHandler getCameraHandler() {
        return cameraHandler;
    }

    /**
     * Re-enables pans, zooms, reset and undo, and taps while the level is unsolved.
     */
    public void tutorialDone() {
        helpSystem = null;
        System.out.println("Tutorial done!");
    }

    /**
     * Called by nextLevel once the target is built, and by levelComplete when the player's
     * projections match.
     */
    public interface Observer {
        void onLevelCompleted(int level);

        void onLevelCreated(int level, Grid target);
    }

    public GameStage getGameStage() {
        return gameStage;
    }

    /**
     * A fresh SIZE by SIZE viewport for the new window size, handed to the camera handler.
     */
    public void resize(int width, int height) {
        final ExtendViewport viewport = new ExtendViewport(SIZE, SIZE);
        viewport.update(width, height);
        cameraHandler.resize(viewport);
    }
}
