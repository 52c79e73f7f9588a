// Stand-in for the game network's achievement: unlocking it for the signed-in local player
// answers the callback at once.
package com.openfeint.api.resource;

import java.util.HashSet;
import java.util.Set;

import com.openfeint.api.OpenFeint;

public class Achievement {

	public static abstract class UnlockCB {
		public abstract void onSuccess(boolean newUnlock);

		public abstract void onFailure(String exceptionMessage);
	}

	// ids unlocked so far, so that only the first unlock is new
	private static final Set<String> unlocked = new HashSet<String>();

	private final String resourceID;

	public Achievement(String resourceID) {
		this.resourceID = resourceID;
	}

	public void unlock(UnlockCB cb) {
		if (!OpenFeint.isUserLoggedIn()) {
			cb.onFailure("no user signed in");
			return;
		}
		cb.onSuccess(unlocked.add(resourceID));
	}
}
