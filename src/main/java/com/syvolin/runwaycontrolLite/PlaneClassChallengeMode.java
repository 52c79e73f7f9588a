/*
 * Challenge-mode plane: the Classic movement and drawing, with the hooks pointed at
 * ChallengeModeMain's paused time and images, plus per-plane service flags and counters that the
 * Challenge game reads and clears.
 */
package com.syvolin.runwaycontrolLite;

import android.graphics.Bitmap;

/**
 * A plane of the Challenge game: a Classic plane that reads ChallengeModeMain's images and paused
 * time, and keeps what the Challenge game adds. Type 2 is the VIP plane, which the game holds
 * until it is routed to a terminal.
 */
public class PlaneClassChallengeMode extends PlaneClassClassicMode {

	/** Seconds since the plane was made, leaving out paused time; read for the VIP plane. */
	public int vipseconds;
	/** Services done, added to the score when the plane takes off. */
	public int scorecount;
	/** Set for the stand the plane asks for; the game clears it when it counts that service. */
	public boolean fuelFlag, terminalFlag, mFlag;
	/**
	 * A field of the same name in the superclass is a separate variable, so warned() is overridden
	 * to hand this one to draw().
	 */
	public PlaneClassChallengeMode warningObject;

	public PlaneClassChallengeMode(Bitmap bitmap, Bitmap dark, float x, float y, float Xf, float Yf, int PlaneType) {
		super(bitmap, dark, x, y, Xf, Yf, PlaneType);
		// Exactly one of the three flags is true, mirroring the stand that the superclass
		// constructor drew at random into event_place1.
		terminalFlag = event_place1 == 1;
		fuelFlag = event_place1 == 2;
		mFlag = event_place1 == 3;
	}

	@Override
	public boolean isTouched() {
		boolean held = super.isTouched();
		// Copied after super.isTouched() has refreshed seconds, so vipseconds also leaves paused
		// time out.
		vipseconds = seconds;
		return held;
	}

	@Override
	long pauseTime() {
		return ChallengeModeMain.pauseTime;
	}

	@Override
	Bitmap[] images() {
		return new Bitmap[] { ChallengeModeMain.runway_b, ChallengeModeMain.terminal_b, ChallengeModeMain.fuel_b,
				ChallengeModeMain.workshop_b, ChallengeModeMain.seek1, ChallengeModeMain.seek2, ChallengeModeMain.seek3,
				ChallengeModeMain.seek4, ChallengeModeMain.seek5, ChallengeModeMain.seekg };
	}

	@Override
	PlaneClassClassicMode warned() {
		return warningObject;
	}
}
