/*
 * Grid of SIZE by SIZE shadow cells, each drawn as its own ModelInstance of one model. Each cell
 * has a fixed local offset, and the plane-level transform moves all of them as a group. Any change
 * to position, rotation or scale rebuilds the plane matrix and pushes it into every cell's
 * transform. set switches cells on or off from a flat map, render draws only enabled cells, and
 * setAlpha recolors all of them.
 */
package me.ralbetor.nonocube;

import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.List;

public class ShadowPlane {

	private List<Cell> cells = new ArrayList<Cell>();

	private final Vector3 scale = new Vector3(1f, 1f, 1f);
	private final Vector3 location = new Vector3(0f, 0f, 0f);
	private final Quaternion rotation = new Quaternion();
	private final Matrix4 matrix = new Matrix4();
	private float alpha = 0f;

	public ShadowPlane(Model shadowModel, boolean flip) {

		float leftX = -4.0f;
		// Cells are added row by row, so list index i equals y * SIZE + x, which is the order set
		// expects its map in.
		for (int y = 0; y < GameManager.SIZE; y++) {
			for (int x = 0; x < GameManager.SIZE; x++) {
				Cell c = new Cell();
				c.instance = new ModelInstance(shadowModel);
				c.colorAttribute = (ColorAttribute) c.instance.materials.get(0).get(ColorAttribute.Diffuse);
				// Alpha starts at 0, so cells begin enabled but fully transparent.
				c.colorAttribute.color.a = alpha;
				// flip mirrors the columns as SIZE - x before the -4 offset.
				c.location.set((flip ? GameManager.SIZE - x : x) + leftX, y, 0f);
				cells.add(c);
			}
		}
	}

	/**
	 * Any value above 0 enables a cell. A map shorter than the grid leaves the remaining cells as
	 * they were.
	 */
	public void set(int[] map) {
		for (int i = 0; i < map.length; i++) {
			cells.get(i).enabled = map[i] > 0;
		}
	}

	public void setPosition(float x, float y, float z) {
		location.set(x, y, z);
		updateMatrix();
	}

	private void updateMatrix() {
		// Points are scaled first, then rotated, then translated.
		matrix.idt().setToTranslation(location).rotate(rotation).scale(scale.x, scale.y, scale.z);
		for (Cell c : cells) {
			c.apply(matrix);
		}
	}

	/**
	 * Replaces the whole rotation with a pitch, a turn about the X axis, rather than adding to it.
	 */
	public void setRotationX(float degrees) {
		rotation.setEulerAngles(0f, degrees, 0f);
		updateMatrix();
	}

	/**
	 * Replaces the whole rotation with a yaw, a turn about the Y axis.
	 */
	public void setRotationY(float degrees) {
		rotation.setEulerAngles(degrees, 0f, 0f);
		updateMatrix();
	}

	public void render(ModelBatch batch, Environment environment) {
		for (Cell c : cells) {
			if (c.enabled) {
				batch.render(c.instance, environment);
			}
		}
	}

	public void setScale(float scale) {
		this.scale.set(scale, scale, scale);
		updateMatrix();
	}

	/**
	 * Also resets the color to white. The field only keeps the value for getAlpha.
	 */
	public void setAlpha(float value) {
		this.alpha = value;
		for (Cell c : cells) {
			c.colorAttribute.color.set(1f, 1f, 1f, value);
		}
	}

	public void setRotation(float x, float y, float z) {
		rotation.setEulerAngles(y, x, z);
		updateMatrix();
	}

	public float getAlpha() {
		return alpha;
	}

	private class Cell {
		private ColorAttribute colorAttribute;
		ModelInstance instance;
		private boolean enabled = true;

		private final Vector3 scale = new Vector3(1f, 1f, 1f);
		private final Vector3 location = new Vector3(0f, 0f, 0f);
		private final Quaternion rotation = new Quaternion();
		private final Matrix4 matrix = new Matrix4();

		/**
		 * The world transform is parent times local, so each cell's offset is carried through the
		 * plane's scale, rotation and translation. Nothing in this class changes a cell's own
		 * scale or rotation.
		 */
		void apply(Matrix4 parentMatrix) {
			matrix.idt().setToTranslation(location).rotate(rotation).scale(scale.x, scale.y, scale.z);
			matrix.mulLeft(parentMatrix);
			instance.transform.set(matrix);
		}
	}
}
