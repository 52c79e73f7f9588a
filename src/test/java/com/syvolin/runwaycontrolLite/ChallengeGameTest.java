/*
 * Robolectric tests of the Challenge game, run in-process. setUp resets the static options, starts
 * the activity on map 1 and wraps its view in a GameHost whose step is one updatePhysics call
 * followed by one onDraw on an off-screen 800 x 480 canvas. The tests drag planes, step until a
 * condition holds within a bound, and assert on the game's public fields, preferences, dialogs and
 * started intents.
 */
package com.syvolin.runwaycontrolLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The Challenge game on an 800 x 480 screen, started as map selection starts it on the first
 * airport, and played as a player plays it: touches on the game view, and physics steps and frames
 * as TutorialThread runs them, 40 ms of game time each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChallengeGameTest {

	private ActivityController<ChallengeModeMain> controller;
	private ChallengeModeMain game;
	private ChallengeModeMain.CustomView view;
	private GameHost host;
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

	@Before
	public void setUp() {
		// Gives every sound a 1000 ms length and no preparation delay, so the game's
		// MediaPlayer.create calls succeed under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// These statics outlive a test, so each one is set again; gamespeed left toggled by
		// another test would change this test's distances.
		Options.difficulty_Level = "easy";
		// Sound off: the game's messages show all the same.
		Options.sound_OnOff = "off";
		Options.bgsound_OnOff = "on";
		Options.showfps_OnOff = "on";
		Settings.Mode = "Challenge";
		PlaneClassClassicMode.gamespeed = 2.0;
		controller = start(1);
		game = controller.get();
		view = game._panelView;
		host = new GameHost(view, () -> {
			view.updatePhysics(0, 25);
			view.onDraw(canvas);
		});
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
	}

	/** Starts the game on a map as SelectMap does: its drawable in map_Selection, its number in "Map". */
	private static ActivityController<ChallengeModeMain> start(int map) {
		int[] maps = { R.drawable.mountainjoy, R.drawable.a2, R.drawable.a3, R.drawable.a4 };
		SelectMap.map_Selection = maps[map - 1];
		return Robolectric.buildActivity(ChallengeModeMain.class, new Intent().putExtra("Map", map)).setup();
	}

	/** Routes the first plane to landing zone 1 of the first airport (x 615 to 665, y 330 to 363) and lands it. */
	private PlaneClassChallengeMode land(PlaneClassChallengeMode plane) {
		host.stepUntil("the plane comes on screen", 20, () -> plane.flgOnSurface);
		// The zone's centre: (615 + 665) / 2 = 640, and (330 + 363) / 2 truncated to 346.
		host.drag(plane, 640, 346);
		assertTrue("good job", view.flgGoodJob);
		// At 40 ms a step, 600 steps allow 24 seconds of game time.
		host.stepUntil("the plane lands and rolls to a stop", 600, () -> plane.Landed_flag);
		host.step(1);
		return plane;
	}

	@Test
	public void planeIsServicedAtAnOpenStandAndTakesOffForItsServices() {
		PlaneClassChallengeMode plane = land(view.flying_Objects.get(0));
		assertEquals(1, game.plane_landed);

		// On map 1 terminal 1, fuel 2 and 3 and workshop 1 start locked; the open stand of each
		// kind: terminal 2 (x 192 to 236, y 362 to 432), fuel 1 (x 264 to 310, y 55 to 125) and
		// workshop 2 (x 55 to 125, y 253 to 320).
		assertTrue(game.terminal2Locked && game.fuel2Locked && game.fuel3Locked && game.m1Locked);
		// Indexed by event_place, which holds the stand asked for once landed. Each entry is the
		// centre of the open stand of that kind; terminal 2 is at x (192 + 236) / 2 = 214.
		float[][] stands = { null, { 214, 400 }, { 287, 90 }, { 90, 286 } };
		int kind = plane.event_place;
		host.drag(plane, stands[kind][0], stands[kind][1]);
		assertTrue(plane.Picked_land);
		host.stepUntil("the plane reaches its stand", 600, () -> plane.seek_check);
		assertTrue("the service bar shows", plane.seekbar);
		assertEquals(1, plane.scorecount);
		// Indexed like stands, so points[kind] is the counter for the service just done.
		int[] points = { 0, game.terminalPoints, game.fuelPoints, game.mPoints };
		assertEquals("the service counts for its kind", 1, points[kind]);
		assertEquals("and for no other", 1, game.terminalPoints + game.fuelPoints + game.mPoints);
		// 200 steps of 40 ms cover the five-second service with room to spare.
		host.stepUntil("the plane is serviced and asks for a runway", 200, () -> plane.runway_flg);

		// Runway zone 1: its band runs 50 px left of x 360, y 325 to 368.
		host.step(1);
		// x 340 lies in the band from 310 to 360.
		host.drag(plane, 340, 346);
		host.stepUntil("the plane takes off", 600, () -> plane.flag_take_off);
		// The Challenge score grows by the plane's scorecount when it leaves: here 1, for its one
		// service.
		host.stepUntil("the plane leaves for its services", 600, () -> game.score == plane.scorecount);
		assertFalse(view.flying_Objects.contains(plane));
	}

	@Test
	public void lockedStandRefusesARouteUntilServicesUnlockIt() {
		PlaneClassChallengeMode plane = view.flying_Objects.get(0);
		// The plane asks for fuel, as the constructor may draw it; one fuel service short of 10.
		plane.event_place1 = 2;
		plane.fuelFlag = true;
		plane.terminalFlag = false;
		plane.mFlag = false;
		// One below the threshold, so this service reaches 10.
		game.fuelPoints = 9;
		land(plane);

		// Fuel 2: x 182 to 228, y 55 to 125.
		host.drag(plane, 205, 90);
		assertTrue("section locked", view.flgLocked);
		assertFalse("the stand is not taken", plane.flg_fuel2);

		host.drag(plane, 287, 90);
		assertTrue(plane.flg_fuel1);
		host.stepUntil("the plane reaches fuel 1", 600, () -> plane.seek_check);
		// Reaching the stand counts the service, which unlocks fuel 2 at 10 while fuel 3 stays
		// locked.
		assertEquals(10, game.fuelPoints);
		assertFalse("fuel 2 unlocks at 10", game.fuel2Locked);
		assertTrue("fuel unlocked shows", view.flgFuelUnlocked);
		assertTrue("fuel 3 waits for 20", game.fuel3Locked);
	}

	@Test
	public void hundredPointsBringTheVipPlaneAndALifeWithItsBonusAnimation() {
		int planes = view.flying_Objects.size();
		game.score = 100;
		host.step(1);
		assertEquals(planes + 1, view.flying_Objects.size());
		PlaneClassChallengeMode vip = view.flying_Objects.get(planes);
		assertEquals(2, vip.PlaneType);
		// isTouched() also refreshes the VIP plane's clock. True means the game does not move the
		// plane until it is routed.
		assertTrue("held until routed", vip.isTouched());
		assertEquals("it asks for the terminal", 1, vip.event_place);
		assertEquals("one life at the start on map 1, one more at 100", 2, game.life_count);
		assertTrue(game.flgLifeIncrease);
		// A second step at the same score adds neither a plane nor a life.
		host.step(1);
		assertEquals("one VIP plane per 100 points", planes + 1, view.flying_Objects.size());
		assertEquals("one life per 100 points", 2, game.life_count);
	}

	@Test
	public void startingLivesByMap() {
		int[] lives = { 1, 2, 3, 3 };
		// Sound is on so that each game builds its crash player, which is checked after that game
		// is destroyed.
		Options.sound_OnOff = "on";
		for (int map = 1; map <= 4; map++) {
			ActivityController<ChallengeModeMain> other = start(map);
			assertEquals("map " + map, lives[map - 1], other.get().life_count);
			MediaPlayer crash = other.get()._panelView.crash;
			other.pause().stop().destroy();
			// END is the player's state after release().
			assertEquals("the sound players are freed with the game", ShadowMediaPlayer.State.END, shadowOf(crash).getState());
		}
	}

	@Test
	public void planePastThePlayAreaIsLeftOutOfWarnings() {
		// The play area ends at 0.8 of the width, x 640: a plane taking off is past it, the next one inside.
		PlaneClassChallengeMode inside = new PlaneClassChallengeMode(view.yellowPlaneBig, view.yellowPlaneBig, 620, 240, 800, 240, 1);
		PlaneClassChallengeMode past = new PlaneClassChallengeMode(view.yellowPlaneBig, view.yellowPlaneBig, 650, 260, 800, 260, 1);
		inside.flgOnSurface = past.flgOnSurface = true;
		view.flying_Objects.clear();
		view.flying_Objects.add(inside);
		view.flying_Objects.add(past);
		host.step(1);
		// Neither is warned, because the plane past x 640 is not compared.
		assertFalse(inside.flgWarning || past.flgWarning);
	}

	@Test
	public void comingBackShowsThePauseDialogAndExitKeepsResultsApartFromClassic() {
		// Kept before the pause so its state can be read after resume.
		MediaPlayer music = game.backgroundSound;
		controller.pause();
		controller.resume();
		// END shows that the player stopped in onPause was released by the time onResume returned.
		assertEquals("the paused player is freed for the new one", ShadowMediaPlayer.State.END, shadowOf(music).getState());
		assertTrue(game.flgPause);
		AlertDialog pause = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(pause.isShowing());
		// The positive button resumes play; idling the main looper then runs the pending
		// main-thread work.
		pause.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.flgPause);
		// A new intent for the same map reaches the running activity, which stays attached.
		controller.newIntent(new Intent().putExtra("Map", 1));
		assertTrue("a new intent keeps the game on screen", view.isAttachedToWindow());

		// The Challenge game's own preference file: 40 earlier landings plus this game's 4 make
		// 44.
		SharedPreferences prefs = game.getSharedPreferences("PREFS_PRIVATE2", Context.MODE_PRIVATE);
		prefs.edit().putInt("TOTAL_LANDED1", 40).commit();
		game.score = 12;
		game.plane_landed = 4;
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.flgPause);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(12, prefs.getInt("KEY_PRIVATE1", 0));
		assertEquals(44, prefs.getInt("TOTAL_LANDED1", 0));
		// Classic's file gets neither key, so the two modes keep separate records.
		SharedPreferences classic = game.getSharedPreferences(ClassicModeMain.PREFS_PRIVATE, Context.MODE_PRIVATE);
		assertFalse(classic.contains("KEY_PRIVATE1"));
		assertFalse(classic.contains("TOTAL_LANDED1"));
		assertEquals(Main.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}
}
