// Stand-in for the game network's entry point: initializing signs in a local player, and the
// flag below is the only sign-in state (there is no server to reach).
package com.openfeint.api;

import android.content.Context;

public class OpenFeint {

	private static volatile boolean userLoggedIn;

	public static void initialize(Context context, OpenFeintSettings settings, OpenFeintDelegate delegate) {
		userLoggedIn = true;
	}

	public static boolean isUserLoggedIn() {
		return userLoggedIn;
	}
}
