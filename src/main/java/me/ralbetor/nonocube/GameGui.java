/*
 * Screen-space overlay stage holding the reset, undo and next buttons and a level counter, sized
 * for any screen width. Button clicks are passed on to the registered UiObservers, and each click
 * also plays a short animation. The stage listens to GameManager events. On level completion it
 * hides undo and reset and fades in next. Clicking next brings undo and reset back and fades the
 * counter out, and on level creation the counter is refreshed and fades back in. fadeIn, hide and
 * fadeOut act on the root's alpha, so they affect the whole overlay at once.
 */
package me.ralbetor.nonocube;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;
import java.util.List;

public class GameGui extends Stage implements GameManager.Observer {
    public static final float FADE_TIME_SHORT = 1f;
    public static final float FADE_TIME_LONG = 3f;
    public static final float RESET_SPIN_TIME = 0.4f;
    /**
     * Buttons are 64 pixels on a 576-wide screen and scale in proportion. A 1080-wide screen gives
     * 120. This runs after the Stage constructor, so getWidth already reflects the viewport.
     */
    private final float BTN_SIZE = 64 * getWidth() / 576f;
    private final ImageButton btnReset;
    private final ImageButton btnUndo;
    private final ImageButton btnNext;
    private final Label levelCounter;
    private final List<UiObserver> observers = new ArrayList<>();

    public GameGui() {
        super(new ScreenViewport());
        System.out.println("BTN_SIZE: " + BTN_SIZE);

        btnReset = new ImageButton(new SpriteDrawable(Res.createSprite("reset")));
        btnReset.setTransform(true);
        btnReset.setSize(BTN_SIZE, BTN_SIZE);
        btnReset.setOrigin(BTN_SIZE / 2f, BTN_SIZE / 2f);
        btnReset.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                System.out.println("Click!");
                for (UiObserver obs : observers) {
                    obs.onResetClicked();
                }
                // The button spins one full turn around its centered origin. setTransform(true) is
                // what allows the rotation.
                btnReset.addAction(Actions.rotateBy(360f, RESET_SPIN_TIME, Interpolation.circleOut));
            }
        });
        addActor(btnReset);

        btnUndo = new ImageButton(new SpriteDrawable(Res.createSprite("undo")));
        btnUndo.setTransform(true);
        btnUndo.setSize(BTN_SIZE, BTN_SIZE);
        btnUndo.setOrigin(BTN_SIZE / 2f, BTN_SIZE / 2f);
        // Undo sits in the bottom-right corner and reset at the origin.
        btnUndo.setPosition(getWidth() - BTN_SIZE, 0);
        btnUndo.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                System.out.println("Click!");
                for (UiObserver obs : observers) {
                    obs.onUndoClicked();
                }
                btnUndo.setScale(0.8f, 0.8f);
                btnUndo.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.circleOut));
            }
        });
        addActor(btnUndo);

        btnNext = new ImageButton(new SpriteDrawable(Res.createSprite("next")));
        btnNext.setTransform(true);
        btnNext.setSize(BTN_SIZE, BTN_SIZE);
        btnNext.setOrigin(BTN_SIZE / 2f, BTN_SIZE / 2f);
        // Next shares undo's corner, 8 units higher, but it is not added to the stage until
        // showButton is called on level completion.
        btnNext.setPosition(getWidth() - BTN_SIZE, 8f);
        btnNext.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                System.out.println("Next");
                for (UiObserver obs : observers) {
                    obs.onNextClicked();
                }
                showButton(btnUndo, FADE_TIME_LONG);
                showButton(btnReset, FADE_TIME_LONG);
                hideButton(btnNext);
                // The counter reappears through onLevelCreated when the next level is built.
                levelCounter.addAction(Actions.fadeOut(FADE_TIME_SHORT, Interpolation.fade));
            }
        });

        Label.LabelStyle style = new Label.LabelStyle(Res.font, Color.WHITE);
        levelCounter = new Label("1", style);
        levelCounter.setPosition(getWidth() / 2f - levelCounter.getWidth() / 2f, getHeight() - levelCounter.getHeight());
        // The counter starts fully transparent and first becomes visible through onLevelCreated.
        levelCounter.setColor(1, 1, 1, 0);
        addActor(levelCounter);
    }

    private void showButton(ImageButton button, float delay) {
        // Clearing actions cancels a pending fade-out and removeActor from hideButton, which would
        // otherwise remove the button after it was shown.
        button.clearActions();
        button.setDisabled(false);
        // The button is re-added because hideButton's sequence ends by removing it from the stage.
        addActor(button);
        button.setColor(1, 1, 1, 0);
        button.addAction(Actions.sequence(
                Actions.delay(delay),
                Actions.fadeIn(FADE_TIME_LONG, Interpolation.fade))
        );
    }

    private void hideButton(ImageButton button) {
        button.clearActions();
        // The button is disabled at once, so it cannot be clicked again while it fades.
        button.setDisabled(true);
        button.addAction(Actions.sequence(
                Actions.fadeOut(FADE_TIME_SHORT, Interpolation.fade),
                Actions.removeActor()
        ));
    }

    public void observe(UiObserver observer) {
        // Duplicate registrations are ignored, so each observer is notified once per click.
        if (!observers.contains(observer)) observers.add(observer);
    }

    @Override
    public void onLevelCreated(final int level, Grid grid) {
        // The text change runs as the first step of the action sequence, on the stage's next act.
        // It is re-packed and re-centered because the width changes with the number of digits, for
        // example 9 to 10.
        levelCounter.addAction(Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        levelCounter.setText("" + level);
                        levelCounter.pack();
                        levelCounter.setPosition(
                                getWidth() / 2f - levelCounter.getWidth() / 2f,
                                getHeight() - levelCounter.getHeight());
                    }
                }),
                Actions.fadeIn(FADE_TIME_SHORT, Interpolation.fade)
        ));
    }

    @Override
    public void onLevelCompleted(int level) {
        hideButton(btnUndo);
        hideButton(btnReset);
        btnNext.setColor(1, 1, 1, 0);
        showButton(btnNext, FADE_TIME_SHORT);
    }

    public void fadeIn() {
        // Alpha is set to 0 first, so the fade always starts from invisible whatever the current
        // alpha.
        getRoot().setColor(1, 1, 1, 0);
        getRoot().addAction(Actions.fadeIn(FADE_TIME_SHORT, Interpolation.fade));
    }

    public void hide() {
        // Unlike fadeIn, this sets no action, so the overlay stays invisible until fadeIn is
        // called.
        getRoot().setColor(1, 1, 1, 0);
    }

    public void fadeOut() {
        getRoot().addAction(Actions.fadeOut(FADE_TIME_SHORT, Interpolation.fade));
    }

    public void resize(int width, int height) {
        // Passing true re-centers the camera, so button positions stay in screen pixels after a
        // resize.
        getViewport().update(width, height, true);
    }

    public interface UiObserver {
        void onResetClicked();

        void onUndoClicked();

        void onNextClicked();
    }
}
