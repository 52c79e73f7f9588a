// Stand-in for the game network's leaderboard: only its id, under which Score keeps the best
// score.
package com.openfeint.api.resource;

public class Leaderboard {

	final String resourceID;

	public Leaderboard(String resourceID) {
		this.resourceID = resourceID;
	}
}
