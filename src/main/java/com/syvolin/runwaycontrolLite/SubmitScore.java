/*
 * Posts one score to a fixed leaderboard and closes itself. The result arrives through a callback;
 * whichever callback comes shows a short toast and finishes, which returns to the screen below.
 */
package com.syvolin.runwaycontrolLite;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

/**
 * Submits the "score" extra to the leaderboard that PlayAgain's High Score button opens, tells
 * the player the outcome and finishes, which shows PlayAgain again.
 */
public class SubmitScore extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// A missing extra submits 0.
		int score = getIntent().getIntExtra("score", 0);

		new Score(score).submitTo(new Leaderboard("879257"), new Score.SubmitToCB() {
			@Override
			public void onSuccess(boolean newHighScore) {
				// newHighScore only picks the wording; both messages show the same score.
				if (newHighScore) {
					Toast.makeText(SubmitScore.this, "New high score " + score + " submitted.", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(SubmitScore.this, "Score " + score + " submitted.", Toast.LENGTH_SHORT).show();
				}
				finish();
			}

			@Override
			public void onFailure(String exceptionMessage) {
				Toast.makeText(SubmitScore.this, "Error (" + exceptionMessage + ") submitting score.", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}
}
