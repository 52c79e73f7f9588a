/*
 * Robolectric tests that build the splash, menu, options, more-apps and help activities, click
 * their controls and check which activity each one starts, which static settings change and what
 * shared preferences hold. Much of this state lives in static fields (Options, Settings, the two
 * minutes counters, Dashboard.lastOpened), so setUp resets sound, difficulty and play time before
 * every test, and the options test puts showfps back at its end. The stub ad controller logs under
 * the tag AdController, which notified() reads. comeBack is shared with GameOverTest.
 */
package com.syvolin.runwaycontrolLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.ui.Dashboard;

import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Start-up, the menu, Options, More Apps, Help and the boot notification, as a player runs them. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Before
	public void setUp() {
		// Every media source reports 1000 ms of length and no preparation delay, so the screens'
		// players can be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Options.sound_OnOff = "on";
		Options.bgsound_OnOff = "on";
		Options.difficulty_Level = "easy";
		// Both play-time counters start at zero, so the review prompt stays off unless a test sets
		// them.
		ClassicModeMain.minutes = 0;
		ChallengeModeMain.minutes = 0;
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private static String target(Intent i) {
		return i.getComponent().getClassName();
	}

	private static boolean notified() {
		// True once anything has been logged under the stub's tag, which only its loadNotification
		// does.
		return ShadowLog.getLogsForTag("AdController").size() > 0;
	}

	@Test
	public void splashStartsServicesThenOpensTheMenu() throws Exception {
		// The splash starts the menu from a worker thread through a post, so the test sleeps and
		// idles the main looper up to 100 times, about five seconds, until an intent appears.
		Activity splash = Robolectric.buildActivity(Initializer.class).setup().get();
		assertNotNull(splash.findViewById(R.id.lin_progress_bar));
		Intent menu = null;
		for (int i = 0; i < 100 && menu == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			menu = next(splash);
		}
		assertEquals(Main.class.getName(), target(menu));
		assertTrue(splash.isFinishing());
		// A set tracker and a signed-in stub player show the splash started both services before
		// opening the menu.
		assertNotNull(Settings.tracker);
		assertTrue(OpenFeint.isUserLoggedIn());

		Activity again = Robolectric.buildActivity(Initializer.class).setup().get();
		// Back on the splash finishes it without waiting for the menu.
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// With setUp's sound options on, the menu plays its background music as soon as it is set
		// up.
		assertTrue(main.bg.isPlaying());
		// The notification request only shows in the log after the main looper has run the work
		// the menu posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("an ad notification is queued", notified());

		main.findViewById(R.id.start).performClick();
		assertTrue(main.clicksound.isPlaying());
		assertEquals(SelectMap.class.getName(), target(next(main)));
		// assertSame checks identity: Start assigns the "Classic" literal itself, not an equal
		// copy.
		assertSame("Classic", Settings.Mode);
		assertTrue(main.isFinishing());

		// Each button gets a fresh menu, because a click may finish the one it is on. Challenge
		// comes first, so the final assert shows that Help, Options and More Apps leave the mode
		// at Challenge.
		Object[][] buttons = { { R.id.challenge, SelectMap.class }, { R.id.help, Touch_Help.class },
				{ R.id.settings, Options.class }, { R.id.moreapps, Moreapps.class } };
		for (Object[] b : buttons) {
			Main m = Robolectric.buildActivity(Main.class).setup().get();
			m.findViewById((Integer) b[0]).performClick();
			assertEquals(((Class<?>) b[1]).getName(), target(next(m)));
		}
		assertSame("Challenge", Settings.Mode);

		Main m = Robolectric.buildActivity(Main.class).setup().get();
		m.findViewById(R.id.openfeintbtn).performClick();
		// The stub Dashboard only records which page was asked for.
		assertEquals("dashboard", Dashboard.lastOpened);
		m.findViewById(R.id.exit).performClick();
		assertTrue(m.isFinishing());
	}

	@Test
	public void menuIsSilentWhenOptionsSayOff() {
		Options.sound_OnOff = "off";
		Options.bgsound_OnOff = "off";
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// With both sound options off the menu creates neither player, so both fields stay null.
		assertNull(main.bg);
		assertNull(main.clicksound);
	}

	@Test
	public void reviewPromptShowsOnceAfterEighteenMinutes() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Both counters are zero after setUp, so Back finishes the menu at once.
		assertTrue("under 18 minutes Back closes the menu", main.isFinishing());

		ChallengeModeMain.minutes = 18;
		main = Robolectric.buildActivity(Main.class).setup().get();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// At ChallengeModeMain.minutes = 18, Back shows the prompt instead of closing. It keeps
		// the menu open, sets that counter back to 0 and stores Rate_app_check = 1 in myPrefs.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertFalse(main.isFinishing());
		assertEquals(0, ChallengeModeMain.minutes);
		assertEquals(1, main.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("Rate_app_check", 0));
		// The negative button opens the app's store page as an ACTION_VIEW intent on a market:
		// URI; idling runs the click's posted work first.
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = next(main);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("market://details?id="));

		// reset clears the latest dialog, so the check below sees only dialogs shown after it.
		ShadowAlertDialog.reset();
		// Rate_app_check is already 1 from above, so even 20 minutes of Classic play brings no
		// prompt.
		ClassicModeMain.minutes = 20;
		main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.exit).performClick();
		assertNull("the prompt is offered only once", ShadowAlertDialog.getLatestAlertDialog());
		assertTrue("and Exit closes the menu", main.isFinishing());
	}

	@Test
	public void optionsChangesReachSettingsAndTheMenu() {
		Options options = Robolectric.buildActivity(Options.class).setup().get();
		CheckBox sound = options.findViewById(R.id.checkbox_sound);
		// setUp turned sound on, so the box starts checked; one click turns it off in both Options
		// and Settings.
		assertTrue(sound.isChecked());
		sound.performClick();
		assertEquals("off", Options.sound_OnOff);
		assertEquals("off", Settings.sound_OnOff);
		((CheckBox) options.findViewById(R.id.checkbox_showfps)).performClick();
		assertEquals("off", Settings.showfps_OnOff);
		((RadioButton) options.findViewById(R.id.hard)).performClick();
		// Difficulty is assigned the "hard" literal itself, checked by identity.
		assertSame("hard", Options.difficulty_Level);
		assertSame("hard", Settings.difficulty_Level);

		options.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Main.class.getName(), target(next(options)));
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// A menu built after the change creates no click sound, because Options.sound_OnOff is now
		// off.
		assertNull("the menu obeys the sound option", main.clicksound);

		Options reopened = Robolectric.buildActivity(Options.class).setup().get();
		// A reopened Options shows the changed values in its controls.
		assertFalse(((CheckBox) reopened.findViewById(R.id.checkbox_sound)).isChecked());
		assertTrue(((RadioButton) reopened.findViewById(R.id.hard)).isChecked());
		Options.showfps_OnOff = "on";
	}

	@Test
	public void moreAppsIconOpensItsStorePage() {
		Moreapps more = Robolectric.buildActivity(Moreapps.class).setup().get();
		FrameLayout grid = more.findViewById(R.id.widget0);
		// The grid holds 58 children; the one at index 10 is a LinearLayout whose first child is
		// the icon tapped.
		assertEquals(58, grid.getChildCount());
		((LinearLayout) grid.getChildAt(2 * 5)).getChildAt(0).performClick();
		assertEquals("market://details?id=com.syvolin.runwaycontrolpro", next(more).getDataString());
		// With checkActivities on, startActivity throws ActivityNotFoundException for an intent
		// that no activity resolves, so the null below shows Moreapps handles a missing store app
		// without crashing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		((LinearLayout) grid.getChildAt(2 * 5)).getChildAt(0).performClick();
		assertNull("with no store app the tap opens nothing", next(more));

		// The back button and the Back key both return to the menu.
		more.findViewById(R.id.back).performClick();
		assertEquals(Main.class.getName(), target(next(more)));
		more = Robolectric.buildActivity(Moreapps.class).setup().get();
		more.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Main.class.getName(), target(next(more)));
	}

	/** Leaving a screen and coming back: its music starts again, looping, on a new player, and the stopped one is freed. */
	static void comeBack(ActivityController<?> screen, Supplier<MediaPlayer> bg) {
		// The player is captured before pausing, because the supplier rereads the field and sees
		// the new player after resume; END is the shadow's state once release() was called on the
		// old one.
		MediaPlayer stopped = bg.get();
		screen.pause().resume();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped).getState());
		assertTrue(bg.get().isPlaying());
		assertTrue(bg.get().isLooping());
	}

	@Test
	public void menuScreensBringTheirMusicBackAfterAPause() {
		// Each screen is checked through its own field, read fresh by the supplier.
		ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
		comeBack(main, () -> main.get().bg);
		ActivityController<Options> options = Robolectric.buildActivity(Options.class).setup();
		comeBack(options, () -> options.get().bg);
		ActivityController<Moreapps> more = Robolectric.buildActivity(Moreapps.class).setup();
		comeBack(more, () -> more.get().bg);
	}

	@Test
	public void helpReturnsToTheMenu() {
		Touch_Help help = Robolectric.buildActivity(Touch_Help.class).setup().get();
		help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back on Help returns to the menu and finishes Help.
		assertEquals(Main.class.getName(), target(next(help)));
		assertTrue(help.isFinishing());
	}

	@Test
	public void bootBroadcastQueuesANotification() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The host's part: deliver the broadcast to the receiver that the manifest names for it.
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName());
		// Exactly one receiver may be declared for the boot broadcast in this package.
		List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(boot, 0);
		assertEquals(1, receivers.size());
		((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance())
				.onReceive(context, boot);
		// Calling onReceive directly, as the system would, must reach the stub controller's
		// loadNotification.
		assertTrue(notified());
	}
}
