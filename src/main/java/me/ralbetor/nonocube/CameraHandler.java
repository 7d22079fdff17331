/*
 * Drives an orthographic camera that orbits a grid on a quarter circle, driven by a pan angle
 * between 0 and 90 degrees. Horizontal drags feed panBy, which rebuilds the camera position in
 * setPanTo from the grid size and the center offsets. Each frame, act eases the look-at target
 * toward the grid's center and relaxes zoom back to 1, but only while the screen is not touched.
 * reset and updateTarget change only stored values, and the camera picks them up on the next
 * setPanTo or act.
 */
package me.ralbetor.nonocube;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.viewport.Viewport;

public class CameraHandler {
    final float camDefaultDistance = 20f;
    final OrthographicCamera camera;
    boolean touchFlag = false;
    float camCenterX = 20f;
    float camCenterY = 20f;
    float camCenterZ = 20f;
    float camPan = 45;
    Vector2 camStartDirection;
    Vector2 camFlatDir;
    private Vector3 camTarget = new Vector3();
    private float zoomFactor = 1;
    private float camZoom = 1f;
    private final Grid grid;

    public CameraHandler(Viewport viewport, Grid grid) {
        camera = new OrthographicCamera(viewport.getWorldWidth(), viewport.getWorldHeight());
        // World units per screen pixel. It scales zoom input so that zoom steps feel the same at
        // any resolution.
        zoomFactor = viewport.getWorldWidth() / Gdx.graphics.getWidth();
        this.grid = grid;

        camera.position.set(camCenterX, camCenterY, camCenterZ);
        camera.lookAt(0, 0, 0);
        camera.near = 1f;
        camera.far = 100f;
        camera.update();

        // Kept as the heading on the ground plane, so that reset can restore camFlatDir to it.
        camStartDirection = new Vector2(camera.direction.x, camera.direction.z).nor();
        camFlatDir = new Vector2(camera.direction.x, camera.direction.z).nor();
    }

    public void resize(Viewport viewport) {
        camera.viewportWidth = viewport.getWorldWidth();
        camera.viewportHeight = viewport.getWorldHeight();
        camera.update();
    }

    public boolean isTouchFlag() {
        return touchFlag;
    }

    public void setPanTo(float pan) {
        camPan = MathUtils.clamp(pan, 0, 90);
        // Both values are clamped to [0,1] to absorb float error at the ends of the 0–90 range.
        float s = MathUtils.clamp(MathUtils.sinDeg(camPan), 0f, 1f);
        float c = MathUtils.clamp(MathUtils.cosDeg(camPan), 0f, 1f);

        // The orbit radius grows with the grid depth and width. For example, with camCenterX 20,
        // sizeZ 5 and pan 90, s is 1 and px is 24.
        float px = (camCenterX + (grid.getSizeZ() - 1)) * s;
        float pz = (camCenterZ + (grid.getSizeX() - 1)) * c;
        camFlatDir.set(-px, -pz).nor();

        // The height follows min(s,c). At pan 0 or 90 the camera sits at y 0, level with the grid.
        // At pan 45, with camCenterY 20, it rises to about 14.1.
        float py = camCenterY * (Math.min(s, c));
        camera.position.set(px, py, pz);

        camera.lookAt(camTarget);
        camera.up.set(0, 1, 0);
        camera.update();
    }

    public boolean panBy(float deltaX) {
        // Subtracting makes a rightward drag lower the angle. A 100-pixel drag turns the camera by
        // 10 degrees before clamping.
        camPan = MathUtils.clamp(camPan - deltaX * 0.1f, 0f, 90f);
        setPanTo(camPan);
        return true;
    }

    public boolean zoom(float delta){
        if (delta != 0){
            // The result is computed from camZoom, which stays 1, and not from the current zoom,
            // so zoom does not build up across calls. It is clamped to between 1/4 and 4.
            camera.zoom = MathUtils.clamp(camZoom - zoomFactor * delta * 0.1f, 1f/4f, 4f);
            camera.update();
        }
        return true;
    }

    /**
     * The camera is not updated here. The new values take effect on the next setPanTo and act.
     */
    public void reset() {
        camCenterZ = camDefaultDistance;
        camCenterY = camDefaultDistance;
        camCenterX = camDefaultDistance;
        camFlatDir.set(camStartDirection.x, camStartDirection.y);
        camTarget.set(0f, 0f, 0f);
    }

    public void act(float delta) {
        touchFlag = Gdx.input.isTouched();
        // While a finger is down, target easing and zoom relaxation pause, so a drag is not fought
        // by the animation.
        if (Gdx.input.isTouched()) return;
        // The target moves each frame by a fraction delta of the gap to the cell-center midpoint.
        // With sizeX 5 the center is 2, and at delta 0.016 the target closes 1.6% of the gap.
        camTarget.x += ((grid.getSizeX() - 1) / 2f - camTarget.x) * delta;
        camTarget.y += ((grid.getSizeY() - 1) / 2f - camTarget.y) * delta;
        camTarget.z += ((grid.getSizeZ() - 1) / 2f - camTarget.z) * delta;
        camera.lookAt(camTarget);
        camera.up.set(0, 1, 0);

        if (!Gdx.input.isKeyPressed(Input.Keys.UP) && !Gdx.input.isKeyPressed(Input.Keys.DOWN)){
            // Unless UP or DOWN is held, the zoom closes 10% of its gap to 1 each frame. For
            // example, 2 becomes 1.9.
            camera.zoom = camera.zoom + (1 - camera.zoom) * 0.1f;
        }

        camera.update();

    }

    public void updateTarget() {
        // The orbit height grows with the grid height. It is used from the next setPanTo.
        camCenterY = camDefaultDistance + grid.getSizeY() + 1;
    }

    public Ray getPickRay(float x, float y) {
        return camera.getPickRay(x, y);
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    public float getCameraPan() {
        return camPan;
    }
}
