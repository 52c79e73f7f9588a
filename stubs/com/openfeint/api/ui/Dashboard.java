// Stand-in for the game network's dashboard. No real dashboard can open here, so each call only
// notes the page asked for in lastOpened, for a host or test to read.
package com.openfeint.api.ui;

public class Dashboard {

	public static String lastOpened;

	public static void open() {
		lastOpened = "dashboard";
	}

	public static void openLeaderboard(String leaderboardId) {
		lastOpened = "leaderboard " + leaderboardId;
	}
}
