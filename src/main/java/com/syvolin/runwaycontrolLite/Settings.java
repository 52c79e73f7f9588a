/*
 * Static fields read across activities. Nothing here is saved, so each field starts at its literal
 * whenever the process starts.
 */
package com.syvolin.runwaycontrolLite;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/**
 * Shared state: the analytics tracker, the game mode chosen in Main, and copies of the Options
 * choices. The values are literals so that == comparisons with literals hold.
 */
public class Settings {

	public static GoogleAnalyticsTracker tracker;

	// "Classic" or "Challenge", set by Main before map selection.
	public static String Mode = "Classic";

	public static String sound_OnOff = "on";
	public static String bgsound_OnOff = "on";
	public static String showfps_OnOff = "on";
	public static String difficulty_Level = "easy";
}
