/*
 * Scene2d actor that mirrors its color and scale onto a 3D model instance, and stores its grid
 * cell coordinates. Scale and location changes rebuild a translation-rotation-scale matrix, write
 * it to the instance and refresh a world-space bounding box from it. Removal also detaches the
 * cube from the GameStage's 3D list.
 */
package me.ralbetor.nonocube;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Cube extends Actor {
    private final Vector3 scale = new Vector3(1, 1, 1);
    private final Vector3 location = new Vector3(0, 0, 0);
    private final Quaternion rotation = new Quaternion();
    private final Matrix4 matrix = new Matrix4();

    private final ModelInstance instance;
    /**
     * The diffuse attribute of the first material is held directly, so writing its color recolors
     * the rendered model. getColor returns this live object, not the actor's color.
     */
    private final ColorAttribute colorAttribute;
    private final BoundingBox boundingBox;
    private final int x;
    private final int y;
    private final int z;

    public Cube(ModelInstance instance, int x, int y, int z) {
        this.instance = instance;
        colorAttribute = (ColorAttribute) instance.materials.get(0).get(ColorAttribute.Diffuse);
        boundingBox = new BoundingBox();
        this.instance.calculateBoundingBox(boundingBox);
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getCellX() {
        return x;
    }

    public int getCellY() {
        return y;
    }

    public int getCellZ() {
        return z;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        colorAttribute.color.set(color);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);
        colorAttribute.color.set(r, g, b, a);
    }

    @Override
    public Color getColor() {
        return colorAttribute.color;
    }

    @Override
    public void setScale(float scaleXYZ) {
        super.setScale(scaleXYZ);
        scale.set(scaleXYZ, scaleXYZ, scaleXYZ);
        updateMatrix();
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        // Z copies X, so the footprint stays square and Y alone stretches height.
        scale.set(scaleX, scaleY, scaleX);
        updateMatrix();
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        scale.set(scaleX, scale.y, scaleX);
        updateMatrix();
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        scale.set(scale.x, scaleY, scale.z);
        updateMatrix();
    }

    private void updateMatrix() {
        // Translation, then rotation, then scale means the scale acts in model space before the
        // cube is rotated and placed.
        matrix.setToTranslation(location).rotate(rotation).scl(scale);
        instance.transform.set(matrix);
        // Local bounds are recomputed first and then transformed by the same matrix, giving a
        // world-space box for ray picking.
        instance.calculateBoundingBox(boundingBox);
        boundingBox.mul(matrix);
    }

    public ModelInstance getInstance() {
        return instance;
    }

    public void setLoc(float x, float y, float z) {
        location.set(x, y, z);
        updateMatrix();
    }

    @Override
    public boolean remove() {
        ((GameStage) getStage()).removeActor3D(this);
        return super.remove();
    }
}
