package com.syvolin.runwaycontrolLite;

/**
 * Help screen: how to play, as text laid out in touch_help. Back returns to Main.
 */
public class Touch_Help extends MenuScreen {

	@Override
	protected int layout() {
		return R.layout.touch_help;
	}
}
