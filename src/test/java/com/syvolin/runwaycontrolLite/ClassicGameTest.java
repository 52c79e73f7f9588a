/*
 * Robolectric tests of the Classic game, in two styles. Most drive the view through a GameHost
 * whose step is one updatePhysics and one onDraw on an off-screen canvas. Tests that wait on
 * wall-clock seconds, or on the loop's own crash handling, run the real game loop instead.
 * startThread fires the surface callbacks, play() sleeps in 20 ms slices while idling the main
 * looper, and tearDown stops the loop before destroying the activity.
 */
package com.syvolin.runwaycontrolLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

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
 * The Classic game on an 800 x 480 screen, played as a player plays it: touches on the game view,
 * and physics steps and frames as TutorialThread runs them, 40 ms of game time each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassicGameTest {

	private ActivityController<ClassicModeMain> controller;
	private ClassicModeMain game;
	private ClassicModeMain.CustomView view;
	private GameHost host;
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Options.difficulty_Level = "easy";
		Options.showfps_OnOff = "on";
		Settings.Mode = "Classic";
		SelectMap.map_Selection = R.drawable.mountainjoy;
		PlaneClassClassicMode.gamespeed = 2.0;
		// Map 1, the first airport, started as SelectMap would start it.
		controller = Robolectric.buildActivity(ClassicModeMain.class, new Intent().putExtra("Map", 1)).setup();
		game = controller.get();
		view = game._panelView;
		host = new GameHost(view, () -> {
			view.updatePhysics(0, 25);
			view.onDraw(canvas);
		});
	}

	@After
	public void tearDown() {
		// Only a loop that was started is stopped, and it is stopped before the activity is
		// destroyed.
		if (running) {
			stopThread();
		}
		controller.pause().stop().destroy();
	}

	private boolean running;

	/** The host's part for a SurfaceView: tell the view its surface exists, which starts the game loop. */
	private void startThread() {
		SurfaceHolder holder = view.getHolder();
		// Each registered callback gets surfaceCreated with the view's own holder.
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(holder);
		}
		running = true;
	}

	private void stopThread() {
		SurfaceHolder holder = view.getHolder();
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceDestroyed(holder);
		}
		running = false;
	}

	/** Lets the running game loop play until the condition holds, for at most the given time. */
	private void play(int millis, java.util.function.BooleanSupplier until) throws InterruptedException {
		// Idling the main looper in each slice runs pending main-thread work, such as showing
		// dialogs.
		for (int t = 0; t < millis && !until.getAsBoolean(); t += 20) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// One more 40 ms game step, so the loop acts on whatever made the condition true.
		Thread.sleep(40);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void planeLandsIsServicedAndTakesOffForAPoint() {
		PlaneClassClassicMode plane = view.flying_Objects.get(0);
		host.stepUntil("the plane comes on screen", 20, () -> plane.flgOnSurface);

		// Landing zone 1 of the first airport: x 615 to 665, y 330 to 363.
		host.drag(plane, 640, 346);
		assertTrue("good job", view.flgGoodJob);
		// 600 steps of 40 ms allow 24 seconds of game time.
		host.stepUntil("the plane lands and rolls to a stop", 600, () -> plane.Landed_flag);
		assertEquals(1, game.plane_landed);
		assertTrue(plane.update_flag);

		// The stand it asks for: terminal 1, fuel 2 or workshop 3.
		float[][] stands = { null, { 118, 400 }, { 287, 90 }, { 90, 194 } };
		// event_place holds the stand asked for after landing. Each entry is a stand centre; fuel
		// is at (287, 90).
		float[] stand = stands[plane.event_place];
		host.step(1);
		host.drag(plane, stand[0], stand[1]);
		assertTrue(plane.Picked_land);
		host.stepUntil("the plane reaches its stand", 600, () -> plane.seek_check);
		assertTrue("the service bar shows", plane.seekbar);
		host.stepUntil("the plane is serviced and asks for a runway", 200, () -> plane.runway_flg);
		// draw() set event_place to 0 when the service ended.
		assertEquals(0, plane.event_place);

		// Runway zone 1: its band runs 50 px left of x 360, y 325 to 368.
		host.step(1);
		// x 340 is inside the band from 310 to 360.
		host.drag(plane, 340, 346);
		host.stepUntil("the plane takes off", 600, () -> plane.flag_take_off);
		// A Classic departure is worth one point.
		host.stepUntil("the plane leaves for a point", 600, () -> game.score == 1);
		assertFalse(view.flying_Objects.contains(plane));
	}

	@Test
	public void pauseButtonSpeedToggleAndProButton() {
		host.step(1);
		// The touch at (10, 10) toggles the speed: 2.0 becomes 1.0, then 2.0 again.
		host.touch(MotionEvent.ACTION_DOWN, 10, 10);
		assertEquals(1.0, PlaneClassClassicMode.gamespeed, 0);
		host.touch(MotionEvent.ACTION_DOWN, 10, 10);
		assertEquals(2.0, PlaneClassClassicMode.gamespeed, 0);

		// The banner's test request is answered with an ad, so the pro button shows.
		assertTrue(game.flgProButton);
		// Down then up at (260, 460) starts an activity with a market URI.
		host.touch(MotionEvent.ACTION_DOWN, 260, 460);
		host.touch(MotionEvent.ACTION_UP, 260, 460);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.syvolin.runwaycontrolpro",
				shadowOf(game).getNextStartedActivity().getDataString());

		// Cleared first, so the assertion shows that this touch set it.
		game.flgPause = false;
		host.touch(MotionEvent.ACTION_DOWN, 430, 50);
		assertTrue(game.flgPause);
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
	}

	@Test
	public void lifeEveryFiftyPointsWithItsBonusAnimation() {
		// The game starts with 3 lives; the next step sees 50 points and adds one.
		game.score = 50;
		host.step(1);
		assertEquals(4, game.life_count);
		assertTrue(game.flgLifeIncrease);
		host.step(1);
		assertEquals("one life per 50 points", 4, game.life_count);
	}

	@Test
	public void scoreEarnsARankKeptInPreferences() {
		game.score = 250;
		// Two steps show the first banner; 45 more reach the second, and the preference then holds
		// 2.
		host.step(2);
		assertEquals("one rank per banner", "BEGINNER", PlayAgain.rank);
		host.step(45);
		assertEquals("TRAINEE", PlayAgain.rank);
		assertEquals(2, game.getSharedPreferences("R.values.AchLvl1", Context.MODE_PRIVATE).getInt("Ach", 0));
	}

	@Test
	public void planeNotLandedInTimeCostsALife() throws InterruptedException {
		// The real loop is used because the 31-second landing limit runs on wall time.
		startThread();
		PlaneClassClassicMode plane = view.flying_Objects.get(0);
		// Up to 40 s of real time for the limit to pass.
		play(40000, () -> plane.crashed);
		assertTrue("lost at 31 seconds", plane.crashed);
		play(5000, () -> game.life_count < 3);
		assertEquals(2, game.life_count);
		AlertDialog lost = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(lost.isShowing());
		assertFalse("the crashed plane is gone", view.flying_Objects.contains(plane));
		// The neutral button dismisses the dialog and resumes play.
		lost.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.flgPause);
		assertFalse(game.flgIsCrashed);
	}

	@Test
	public void lastLifeLostInACollisionEndsTheGame() throws InterruptedException {
		// No lives are left, so the next loss ends the game.
		game.life_count = 0;
		game.score = 7;
		game.plane_landed = 3;
		PlaneClassClassicMode a = view.flying_Objects.get(0);
		// A second plane at (300, 240), heading right toward x 800, set on a collision with the
		// first.
		PlaneClassClassicMode b = new PlaneClassClassicMode(view.yellowPlaneBig, view.yellowPlaneBig, 300, 240, 800, 240, 1);
		view.flying_Objects.add(b);
		startThread();
		play(20000, () -> a.flgcrash);
		assertTrue("the two planes crash", a.flgcrash && b.flgcrash);
		play(5000, () -> shadowOf(game).peekNextStartedActivity() != null);
		Intent over = shadowOf(game).getNextStartedActivity();
		assertEquals(PlayAgain.class.getName(), over.getComponent().getClassName());
		// The game-over screen receives the score and landings set above.
		assertEquals(7, over.getIntExtra("score", -1));
		assertEquals(3, over.getIntExtra("plane_landed", -1));
	}

	@Test
	public void exitKeepsTheHighScoreAndLandings() {
		game.score = 12;
		game.plane_landed = 4;
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.flgPause);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Classic's preference file keeps the high score and the landings total.
		SharedPreferences prefs = game.getSharedPreferences(ClassicModeMain.PREFS_PRIVATE, Context.MODE_PRIVATE);
		assertEquals(12, prefs.getInt("KEY_PRIVATE1", 0));
		assertEquals(4, prefs.getInt("TOTAL_LANDED1", 0));
		assertEquals(Main.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leavingAndComingBackShowsThePauseDialogAndLeavesPausedTimeOut() {
		host.step(10);
		controller.pause();
		controller.resume();
		assertTrue(game.flgPause);
		AlertDialog pause = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(pause.isShowing());
		// 75 steps of 40 ms pass while the dialog is up, 3000 ms in all; the assertion allows 100
		// ms less.
		host.step(75);
		pause.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.flgPause);
		host.step(1);
		assertTrue("the three seconds of pause count as paused time", ClassicModeMain.pauseTime >= 2900);
		// Eleven steps of play are under half a second; if the pause were counted, seconds would
		// read at least 3.
		assertTrue("and are left out of the game clock", game.seconds < 2);
	}
}
