/*
 * Plays a scripted tutorial as a queue of steps, chosen in the constructor by the level number.
 * Each frame, act forwards the delta to the current step, and a step calls done to pull the next
 * one from the queue. Steps share the outer manager and cameraHandler, and timed steps keep their
 * own timer. When the queue runs dry the manager is told the tutorial is done, and act repeats
 * that call on every later frame while current stays null. Any level other than 1 or 2 builds an
 * empty queue, so the constructor reports done at once.
 */
package me.ralbetor.nonocube;

import com.badlogic.gdx.math.Interpolation;

import java.util.ArrayDeque;
import java.util.Deque;

public class HelpSystem {

	private Deque<Part> queue = new ArrayDeque<>();
	private Part current = null;
	private final GameManager manager;
	private final CameraHandler cameraHandler;

	public HelpSystem(GameManager manager) {
		this.manager = manager;
		this.cameraHandler = manager.getCameraHandler();

		// Build the state...
		switch (manager.getLevel()) {
			case 1:
				queue.add(new HideGui());
				queue.add(new Delay(1.0f));
				queue.add(new FadeInShadows());
				queue.add(new Delay(1.0f));
				queue.add(new Flash());
				queue.add(new Pan(45f, 0f, 1f));
				queue.add(new Flash());
				queue.add(new Pan(0f, 90f, 1f));
				queue.add(new Flash());
				queue.add(new Pan(90f, 45f, 1f));
				queue.add(new FadeInGui());
				break;

			case 2:
				queue.add(new Flash());
				queue.add(new Pan(45f, 0f, 1f));
				queue.add(new Flash());
				queue.add(new Pan(0f, 45f, 1f));
				queue.add(new FadeInGui());
				break;
		}
		// Loads the first step only after the switch has filled the queue.
		next();
	}

	public void act(float delta) {
		if (current != null) {
			current.act(delta);
		} else {
			manager.tutorialDone();
		}
	}

	private void next() {
		current = queue.poll();
		if (current == null) {
			manager.tutorialDone();
		}
	}


	/**
	 * A step's act is called once per frame until it calls done. Instant steps call done on their
	 * first frame, and the step that replaces them first runs on the next frame.
	 */
	private abstract class Part {
		protected float timer = 0f;

		protected void done() {
			next();
		}

		abstract void act(float delta);
	}

	private class FadeInShadows extends Part {

		@Override
		void act(float delta) {
			manager.fadeShadows(0f, 0.25f);
			done();
		}
	}

	private class FadeOutGui extends Part {

		@Override
		void act(float delta) {
			manager.getGameStage().getScreenManager().getGameGui().fadeOut();
			done();
		}
	}

	private class FadeInGui extends Part {

		@Override
		void act(float delta) {
			manager.getGameStage().getScreenManager().getGameGui().fadeIn();
			done();
		}
	}

	private class HideGui extends Part {

		@Override
		void act(float delta) {
			manager.getGameStage().getScreenManager().getGameGui().hide();
			done();
		}
	}

	/**
	 * Ends on the first frame where the summed deltas reach time, and any overshoot is dropped.
	 * For example, time 1.0 with 0.3-second frames ends after four frames, at 1.2.
	 */
	private class Delay extends Part {
		private final float time;

		public Delay(float time) {
			this.time = time;
			System.out.println("Delay: " + time);
		}

		@Override
		void act(float delta) {
			timer += delta;
			System.out.println("Delay update: " + timer + "/" + time);
			if (timer >= time) {
				done();
			}
		}
	}

	private class Pan extends Part {

		private final Interpolation interpolation = Interpolation.sine;

		private final float target;
		private final float panStart;
		private final float duration;

		public Pan(float panStart, float target, float duration) {
			this.target = target;
			this.panStart = panStart;
			this.duration = duration;
		}

		@Override
		void act(float delta) {
			timer += delta;
			// With the sine curve, Pan(45, 0, 1) gives 22.5 at timer 0.5. The ratio can pass 1 on
			// the last frame, so the next step snaps to the exact target.
			cameraHandler.setPanTo(interpolation.apply(panStart, target, (timer / duration)));
			if (timer >= duration) {
				cameraHandler.setPanTo(target);
				done();
			}
		}
	}

	/**
	 * Toggles the shadow blink every 0.4 s. The counter only rises on on-to-off toggles, so the
	 * step ends after six toggles (2.4 s) with the shadows left off. Subtracting 0.4 keeps the
	 * leftover time instead of losing it.
	 */
	private class Flash extends Part {

		private int counter = 0;
		private boolean flag = false;

		@Override
		void act(float delta) {
			timer += delta;
			if (timer >= 0.4f) {
				timer -= 0.4f;
				flag = !flag;
				manager.blinkShadows(flag);
				if (!flag) {
					counter++;
				}
				if (counter >= 3) {
					done();
				}
			}
		}
	}
}
