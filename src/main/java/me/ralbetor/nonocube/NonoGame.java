/*
 * Game entry point: it wraps the given Analytics, then in create loads Res, builds the
 * ScreenManager, lets analytics observe its gui and stage, and shows it.
 */
package me.ralbetor.nonocube;

import com.badlogic.gdx.Game;

public class NonoGame extends Game {

	private ScreenManager screenManager;
	private AnalyticsManager analytics;

	public NonoGame(Analytics analytics) {
		this.analytics = new AnalyticsManager(this, analytics);
	}

	@Override
	public void create() {
		Res.load();
		screenManager = new ScreenManager(this);
		screenManager.getGameGui().observe(analytics);
		screenManager.getGameStage().observe(analytics);
		setScreen(screenManager);
	}

	public ScreenManager getScreenManager() {
		return screenManager;
	}
}
