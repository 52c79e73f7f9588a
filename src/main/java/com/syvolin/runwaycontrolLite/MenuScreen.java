/*
 * Base for the simple menu screens: a subclass supplies only layout(), and onCreate sets up the
 * full-screen window, inflates the layout, starts the looping menu music and wires the back button
 * to Main. The music player's life follows the activity's. onCreate builds and starts it, onPause
 * stops it and sets call_resume, onResume releases the stopped player and builds a new one, and
 * onDestroy stops and releases it. A subclass that adds views must do so after super.onCreate,
 * because the views exist only after setContentView.
 */
package com.syvolin.runwaycontrolLite;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * A menu screen opened from Main: full screen, with the menu music while bgsound is on. Its
 * back button and the Back key return to Main.
 */
public abstract class MenuScreen extends Activity {

	/** The screen's layout, which holds a back button. */
	protected abstract int layout();

	public MediaPlayer bg;
	boolean call_resume=false;
	Button back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The no-title feature has to be requested before setContentView, which follows; asking
		// for it later throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(layout());

		if (Options.bgsound_OnOff.equalsIgnoreCase("on")) {
			try {
				// create returns null on failure, so bg is checked before every use.
				bg = MediaPlayer.create(getBaseContext(), R.raw.mainpagebg);
				bg.setLooping(true);
			} catch (Exception e) { }
		}
		if(bg!=null)
		{
			bg.start();
		}

		// The subclass layout must hold a view with this id, or findViewById returns null and the
		// next line throws.
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MenuScreen.this, Main.class);
				// Finishing keeps this screen off the back stack, so Back in Main does not return
				// to it.
				finish();
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// bg is null here when the music was off or its creation failed.
		if(bg!=null)
		{
			bg.stop();
			bg.release();
			bg=null;
		}
	}

	/**
	 * A stopped MediaPlayer cannot start again without being prepared, so onResume builds a new
	 * one when this flag is set.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(bg!=null)
		{
			bg.stop();
			call_resume=true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(call_resume)
		{
			if (bg != null) bg.release();
			bg = MediaPlayer.create(getBaseContext(), R.raw.mainpagebg);
			if (bg != null && Options.bgsound_OnOff.equalsIgnoreCase("on"))
			{
				bg.setLooping(true);
				bg.start();
			}
		}
	}

	// Main finished itself before opening this screen, so Back starts a new Main.
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// True reports the Back key as handled; every other key goes to Activity's default
		// handling.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(MenuScreen.this, Main.class);
			finish();
			startActivity(intent);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
