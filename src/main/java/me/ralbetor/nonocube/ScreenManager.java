/*
 * Single screen that owns the 3D game stage and the GUI overlay. Each frame it clears to a fixed
 * color, updates the gui and then the stage, and draws the stage before the gui so the GUI appears
 * on top. Only resize does anything among the other lifecycle hooks.
 */
package me.ralbetor.nonocube;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;

public class ScreenManager implements Screen {

	private final NonoGame game;
	private final GameStage gameStage;
	private final GameGui gameGui;

	public ScreenManager(NonoGame game) {
		this.game = game;
		this.gameStage = new GameStage(this);
		this.gameGui = new GameGui();

		// The gui sits first in the multiplexer, so touches reach the stage's gesture detector
		// only when the gui does not handle them.
		InputMultiplexer inputMultiplexer = new InputMultiplexer(gameGui, new GestureDetector(gameStage));
		Gdx.input.setInputProcessor(inputMultiplexer);

		// Each side observes the other before nextLevel, so the first level's events reach both.
		gameGui.observe(gameStage);
		gameStage.observe(gameGui);

		gameStage.nextLevel();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.114f, 0.122f, 0.212f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		gameGui.act(delta);
		gameStage.act(delta);
		gameStage.draw();
		gameGui.draw();
	}

	@Override
	public void show() {

	}

	@Override
	public void resize(int width, int height) {
		gameGui.resize(width, height);
		gameStage.resize(width, height);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {

	}

	public GameGui getGameGui() {
		return gameGui;
	}

	public GameStage getGameStage() {
		return gameStage;
	}
}
