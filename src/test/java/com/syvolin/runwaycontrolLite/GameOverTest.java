/*
 * Robolectric tests of the post-game flow. SelectMap starts the game activity for the current mode
 * with the map number. PlayAgain records each result in per-mode shared preferences and routes its
 * buttons and Back. SubmitScore reports the stub leaderboard's answer as a toast. Static state
 * such as Settings.Mode, SelectMap.map_Selection and Dashboard.lastOpened is set before building
 * the activity that reads it. Started intents are read from the shadow activity, not followed, so
 * each next screen is built explicitly.
 */
package com.syvolin.runwaycontrolLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.ui.Dashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Map selection, the game-over screen and score submission, as a player runs them. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	@Before
	public void setUp() {
		// Every media source reports 1000 ms of length and no preparation delay, so the screens'
		// MediaPlayers can be prepared and started under the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private static PlayAgain gameOver(int score, int landed) {
		// Builds the screen the way a finished game opens it, with the final score and planes
		// landed as extras; setup runs create, start and resume, so the result is already recorded
		// when the screen is returned.
		Intent i = new Intent().putExtra("score", score).putExtra("plane_landed", landed);
		return Robolectric.buildActivity(PlayAgain.class, i).setup().get();
	}

	@Test
	public void mapChoiceOpensTheGameOfTheMode() {
		// The mode set before building SelectMap decides which game activity a map click starts:
		// ClassicModeMain here, ChallengeModeMain below.
		Settings.Mode = "Classic";
		SelectMap select = Robolectric.buildActivity(SelectMap.class).setup().get();
		select.findViewById(R.id.map2).performClick();
		Intent game = next(select);
		assertEquals(ClassicModeMain.class.getName(), game.getComponent().getClassName());
		assertEquals(2, game.getIntExtra("Map", 0));
		// The click also stores the map's drawable in the static map_Selection; the later tests
		// set that field directly before building PlayAgain.
		assertEquals(R.drawable.a2, SelectMap.map_Selection);

		Settings.Mode = "Challenge";
		select = Robolectric.buildActivity(SelectMap.class).setup().get();
		select.findViewById(R.id.map4).performClick();
		game = next(select);
		assertEquals(ChallengeModeMain.class.getName(), game.getComponent().getClassName());
		assertEquals(4, game.getIntExtra("Map", 0));
		assertEquals(R.drawable.a4, SelectMap.map_Selection);

		select = Robolectric.buildActivity(SelectMap.class).setup().get();
		// Back on the map screen returns to the menu instead of a game.
		select.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Main.class.getName(), next(select).getComponent().getClassName());
	}

	@Test
	public void gameOverAddsLandingsAndKeepsTheTopScorePerMode() {
		Settings.Mode = "Classic";
		SelectMap.map_Selection = R.drawable.mountainjoy;
		// Three games on one map: landings add up, 4 + 5 + 1 = 10 in TOTAL_LANDED1, while
		// KEY_PRIVATE1 keeps the best score, 30, even though the last game scored 20.
		PlayAgain over = gameOver(30, 4);
		assertEquals("30", ((TextView) over.findViewById(R.id.score)).getText().toString());
		gameOver(12, 5);
		over = gameOver(20, 1);
		SharedPreferences classic = over.getSharedPreferences(PlayAgain.PREFS_PRIVATE, Context.MODE_PRIVATE);
		assertEquals(10, classic.getInt("TOTAL_LANDED1", 0));
		assertEquals(30, classic.getInt("KEY_PRIVATE1", 0));
		assertTrue(((TextView) over.findViewById(R.id.topscore)).getText().toString().endsWith("30"));

		// Yes starts a new game in the same mode.
		over.findViewById(R.id.yes).performClick();
		assertEquals(ClassicModeMain.class.getName(), next(over).getComponent().getClassName());

		Settings.Mode = "Challenge";
		over = gameOver(7, 2);
		// Challenge results go to PREFS_PRIVATE2 under the same keys, so 2 landings and a score of
		// 7 stand alone there.
		SharedPreferences challenge = over.getSharedPreferences(PlayAgain.PREFS_PRIVATE2, Context.MODE_PRIVATE);
		assertEquals(2, challenge.getInt("TOTAL_LANDED1", 0));
		assertEquals(7, challenge.getInt("KEY_PRIVATE1", 0));
		assertEquals("Challenge results are kept apart", 10, classic.getInt("TOTAL_LANDED1", 0));
		over.findViewById(R.id.yes).performClick();
		assertEquals(ChallengeModeMain.class.getName(), next(over).getComponent().getClassName());

		Options.bgsound_OnOff = "on";
		// Background sound is switched on so the screen has music to bring back; the intent
		// carries only a score.
		ActivityController<PlayAgain> shown = Robolectric.buildActivity(PlayAgain.class, new Intent().putExtra("score", 1)).setup();
		MenuTest.comeBack(shown, () -> shown.get().bg);

		over = gameOver(1, 0);
		over.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Main.class.getName(), next(over).getComponent().getClassName());
	}

	@Test
	public void highScoreAndSubmitScoreReachTheLeaderboard() {
		Settings.Mode = "Classic";
		SelectMap.map_Selection = R.drawable.a3;
		PlayAgain over = gameOver(42, 3);
		// The high score button opens a leaderboard on the stub Dashboard, which records the
		// request as text, so the id is read back from lastOpened.
		over.findViewById(R.id.highscore).performClick();
		assertEquals("leaderboard 879257", Dashboard.lastOpened);

		over.findViewById(R.id.submitscore).performClick();
		Intent submit = next(over);
		assertEquals(SubmitScore.class.getName(), submit.getComponent().getClassName());
		// The stub Score fails every submit until a player is signed in, so the stub network is
		// initialized first; the stub ignores the settings strings.
		OpenFeint.initialize(over, new OpenFeintSettings("", "", "", ""), new OpenFeintDelegate() {});
		SubmitScore screen = Robolectric.buildActivity(SubmitScore.class, submit).setup().get();
		// The first submit of 42 is a new best in the stub's map, so the toast names a new high
		// score and the screen finishes.
		assertEquals("New high score 42 submitted.", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		// A second submit of the same 42 is not greater than the stored best, so only the plain
		// message follows.
		Robolectric.buildActivity(SubmitScore.class, submit).setup();
		assertEquals("Score 42 submitted.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rectangleAdHidesForGoodAfterOneClick() {
		SelectMap.map_Selection = R.drawable.a4;
		PlayAgain over = gameOver(5, 1);
		View ad = over.findViewById(R.id.advertising_rectangle_view);
		assertEquals(View.VISIBLE, ad.getVisibility());
		ad.performClick();
		// A newly built game-over screen keeps the rectangle ad hidden, so the click's effect
		// outlives the activity that received it.
		assertEquals(View.INVISIBLE, gameOver(5, 1).findViewById(R.id.advertising_rectangle_view).getVisibility());
	}
}
