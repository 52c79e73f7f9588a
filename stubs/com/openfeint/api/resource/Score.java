// Stand-in for the game network's score: submitting keeps the signed-in local player's best
// score per leaderboard and answers the callback at once.
package com.openfeint.api.resource;

import java.util.HashMap;
import java.util.Map;

import com.openfeint.api.OpenFeint;

public class Score {

	public static abstract class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);

		public abstract void onFailure(String exceptionMessage);
	}

	// best score so far by leaderboard id
	private static final Map<String, Long> best = new HashMap<String, Long>();

	private final long score;

	public Score(long score) {
		this.score = score;
	}

	public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
		if (!OpenFeint.isUserLoggedIn()) {
			cb.onFailure("no user signed in");
			return;
		}
		Long old = best.get(leaderboard.resourceID);
		boolean newHighScore = old == null || score > old;
		if (newHighScore) {
			best.put(leaderboard.resourceID, score);
		}
		cb.onSuccess(newHighScore);
	}
}
