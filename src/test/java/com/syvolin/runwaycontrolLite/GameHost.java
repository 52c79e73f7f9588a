/*
 * Drives a game view from a test thread so that game tests can run it step by step. Each step
 * sleeps 40 ms of wall time, runs the supplied frame callback, then drains the Robolectric main
 * looper, so work a frame posts to the UI thread has run before the next step. stepUntil repeats
 * single steps until its condition holds, and touch and drag send synthetic MotionEvents straight
 * to the view's dispatchTouchEvent.
 */
package com.syvolin.runwaycontrolLite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.BooleanSupplier;

/**
 * The host's part in the game tests: physics steps and frames as TutorialThread runs them, and a
 * player's touches on the game view.
 */
class GameHost {

	private final View view;
	private final Runnable frame;

	/** frame runs one physics step and draws one frame. */
	GameHost(View view, Runnable frame) {
		this.view = view;
		this.frame = frame;
	}

	/** Steps at the game loop's pace of 25 a second, as the planes keep wall time. */
	void step(int n) {
		for (int i = 0; i < n; i++) {
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			frame.run();
			// Idling after the frame lets anything the frame posted, such as an activity start,
			// finish before the caller checks state.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Steps until the condition holds, failing after the given number of steps. */
	void stepUntil(String what, int max, BooleanSupplier condition) {
		// The condition is checked before each step, so no step runs if it already holds; with max
		// 50, at most 50 steps run and then the final assert reports what.
		for (int i = 0; i < max && !condition.getAsBoolean(); i++) {
			step(1);
		}
		assertTrue(what, condition.getAsBoolean());
	}

	void touch(int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void drag(PlaneClassClassicMode plane, float x, float y) {
		// The press lands on the plane's current position, then one move and a release at the
		// target, so the game sees a single drag.
		touch(MotionEvent.ACTION_DOWN, plane.getX(), plane.getY());
		touch(MotionEvent.ACTION_MOVE, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}
}
