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
 * Map selection. A choice keeps the map's drawable id in map_Selection and opens the game for
 * Settings.Mode with the map's number (1 to 4) in the "Map" extra; the games read both.
 */
public class SelectMap extends Activity {

	public static int map_Selection;

	// Index i holds map number i + 1.
	final int[] maps = { R.drawable.mountainjoy, R.drawable.a2, R.drawable.a3, R.drawable.a4 };
	final int[] buttons = { R.id.map1, R.id.map2, R.id.map3, R.id.map4 };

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
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.selectmap);

		if (Options.bgsound_OnOff.equalsIgnoreCase("on")) {
			bg = new MediaPlayer();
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

		for (int i = 0; i < buttons.length; i++) {
			final int map = i + 1;
			findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					map_Selection = maps[map - 1];
					// Reference comparison with the literal, as in PlayAgain.
					Intent intent;
					if(Settings.Mode == "Classic")
					{
						intent = new Intent(SelectMap.this, ClassicModeMain.class);
					}
					else
					{
						intent = new Intent(SelectMap.this, ChallengeModeMain.class);
					}
					intent.putExtra("Map", map);
					finish();
					startActivity(intent);
				}
			});
		}

		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(SelectMap.this, Main.class);
				finish();
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(SelectMap.this, Main.class);
			finish();
			startActivity(intent);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
