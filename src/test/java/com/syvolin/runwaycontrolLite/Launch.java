/*
 * Builds the splash activity under Robolectric, waits for it to start the next activity, builds
 * that activity from the started intent and prints the visible text of its view tree to standard
 * output. The wait polls at most 100 times at 50 ms, idling the main looper each time, which
 * allows about five seconds.
 */
package com.syvolin.runwaycontrolLite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: runs the game under Robolectric, its host, from the launcher activity, and prints what
 * the menu shows. The host's part only: media are playable, the started activity is built and the
 * posted work is run. Run it with the README's start command; it is an example, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		// Media report 1000 ms of length and no preparation delay, so the screens' players can
		// start.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Activity splash = Robolectric.buildActivity(Initializer.class).setup().get();
		Intent next = null;
		// The splash screen opens the menu from its worker thread, through a post to the UI thread.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			// getNextStartedActivity takes the intent off the shadow's queue, so the loop ends on
			// the first one that appears.
			next = shadowOf(splash).getNextStartedActivity();
		}
		// The class named in the intent is loaded by reflection and built with that intent, so the
		// screen printed is whichever one the splash chose.
		Activity menu = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		// Idling once more runs any work the menu posted during setup before printing.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Screen: " + menu.getClass().getSimpleName());
		print(menu.getWindow().getDecorView());
	}

	/**
	 * Walks the view tree depth first. Buttons and CheckBoxes are TextView subclasses, so their
	 * labels print too. Only each view's own visibility is checked, so a visible TextView inside a
	 * hidden parent still prints.
	 */
	private static void print(View v) {
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			System.out.println("  [" + ((TextView) v).getText() + "]");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
