/*
 * Cross-promotion screen. It plays the menu music when enabled, then lays out one image button and
 * caption per entry of three parallel arrays on a fixed pixel grid, and opens the store page for
 * the chosen package. The arrays must keep the same order because index i picks one entry's image,
 * caption and package, and the button's tag carries i to the click listener. The Back key and the
 * back button both finish this screen and reopen Main. Music follows the same stop-and-recreate
 * cycle as the main menu.
 */
package com.syvolin.runwaycontrolLite;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public class Moreapps extends Activity {
	public MediaPlayer bg;
	Button back;
	boolean call_resume=false;
	/**
	 * Entry i of list, names and packages describe one app. Each array holds 29 items, and the
	 * loops index all three by i up to list.length.
	 */
	final Integer[] list = { R.drawable.mmlite, R.drawable.mmpro,

	R.drawable.hooperslite, R.drawable.hooperspro,

	R.drawable.runwayf, R.drawable.runwayp,

	R.drawable.ctcf, R.drawable.ctcp,

	R.drawable.harberfree, R.drawable.harberpro,

	R.drawable.beefree, R.drawable.beepro,

	R.drawable.airflightfree, R.drawable.airflightpro,

	R.drawable.bhlite, R.drawable.bhpro,
	R.drawable.baseballfree, R.drawable.baseballpro,

	R.drawable.dogsoutfree, R.drawable.dogsoutpro,
	R.drawable.gunsfree, R.drawable.gunspro,
	R.drawable.simonfree, R.drawable.simonpro,
	R.drawable.babyfree, R.drawable.babypro,
	R.drawable.strl,R.drawable.strp,
	R.drawable.zoo
	};

	final String[] names = {

	"Mouse Mania Lite",

	"Mouse Mania Pro",

	"Hoopers Lite",

	"Hoopers Pro",

	"Air Control Runway-Free",

	"Air Control Runway Pro",

	"Traffic Rush Car Control",

	"Traffic Rush Car Control Pro",

	"Harbor Captain Free",

	"Harbor Captain Pro-Addictive",

	"Tiny Honey Bee Free",

	"Tiny Honey Bee Pro",

	"ControlAirFlight Lite",

	"ControlAirFlight Pro",

	"Bird Hunting Lite",

	"Bird Hunting Pro",
	"Baseball Lite","Baseball Pro",
	"Talking Pooch Lite","Talking Pooch Pro",
	"Gun and Smoke Lite","Gun and Smoke Pro",
	"Simon Lite","Simon Pro",
	"TalkingFunBoy Lite","TalkingFunBoy Pro",
	"SkyTrafficRoute Lite","SkyTrafficRoute Pro",
	"Virtual Zoo"
	};

	final String[] packages = {

	"com.oziapp.mousemaniafree", "com.oziapp.mousemania",

	"com.syvolin.hoopersLite", "com.syvolin.hoopers",

	"com.syvolin.runwaycontrolLite", "com.syvolin.runwaycontrolpro",

	"com.oziapp.TrafficControl", "com.oziapp.TrafficControlPro",

	"com.oziapp.harborcaptainfree", "com.oziapp.harborcaptainpro",

	"com.oziapp.thbLite", "com.oziapp.thbPro",

	"com.oziapp.coolLanding", "com.oziapp.FlightControlPro",

	"com.syvolin.BirdHuntingFree", "com.oziapp.BirdHuntingPro",
	"com.Oziapp.BassBall2011","com.Oziapp.BassBall2011Pro",
	"com.oziapp.talkingpoochlite","com.oziapp.talkingpoochpro",
	"com.oziapp.gunsmokelite","com.oziapp.gunsmokepro",
	"com.oziapp.talkingsimonlite","com.oziapp.talkingsimonpro",
	"com.oziapp.talkingbabylite","com.oziapp.talkingbabypro",
	"com.oziapp.PlaneTrafficFree","com.oziapp.SkyTrafficRouteFull",
	"com.oziapp.zoo"
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is reported as handled and replaces this screen with a new Main.
		boolean value = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent start = new Intent(Moreapps.this, Main.class);
			finish();
			startActivity(start);

		}

		else {
			value = super.onKeyDown(keyCode, event);
		}
		return value;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.moreapps);
		
		FrameLayout layout = (FrameLayout) findViewById(R.id.widget0);
		back = (Button) findViewById(R.id.back);
		// bg stays null when music is off, or when create returns null and the following
		// setLooping throws into the empty catch.
		if (Options.bgsound_OnOff.equalsIgnoreCase("on")) {
		
		try {
			bg = MediaPlayer.create(getBaseContext(),
					R.raw.mainpagebg);
			bg.setLooping(true);
		} catch (Exception e) {}
	}
	
	if(bg!=null)
	{
		bg.start();
	}		
		
		

		back.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent start = new Intent(Moreapps.this, Main.class);

				finish();

				startActivity(start);

			}

		});
		ArrayList<Integer> lists = new ArrayList<Integer>();

		ArrayList<String> nameList = new ArrayList<String>();

		ArrayList<String> urlList = new ArrayList<String>();

		// names and packages are read at each index of list, so a shorter array would throw
		// ArrayIndexOutOfBoundsException here.
		for (int i = 0; i < list.length; i++) {

			lists.add(list[i]);

			nameList.add(names[i]);

			urlList.add(packages[i]);
		}

		Log.e("LISTS LENGTH", lists.size() + "");

		Iterator<Integer> li = lists.iterator();

		Iterator<String> ni = nameList.iterator();

		Iterator<String> ui = urlList.iterator();
		Integer left = 80;
		Integer top = 60;
		for (int i = 0; i < list.length; i++) {

			// Opens the market page of the app whose index is stored in the tag
			OnClickListener l = new OnClickListener() {

				@Override

				public void onClick(View v) {

					// The tag holds the boxed index i set below; its string form is parsed back to
					// pick the package, so the tag must stay an integer.
					String url = "market://details?id="

					+ packages[Integer.parseInt(v.getTag().toString())];

					Intent in = new Intent(Intent.ACTION_VIEW);

					in.setData(Uri.parse(url));

					try {
					startActivity(in);
					} catch (ActivityNotFoundException e) {} // no store on this device

				}

			};

			// For Seting Table Background Image On Items

			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.VERTICAL);
			// The button is 90 by 90 and placed by its margins at (left, top) in pixels inside the
			// frame.
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
					90, 90);
			Params.leftMargin = left;
			Params.topMargin = top;
			Button button1 = new Button(this);
			button1.setBackgroundResource(list[i]);
			button1.setLayoutParams(Params);
			button1.setOnClickListener(l);
			button1.setTag(i);
			ll.addView(button1, Params);
			layout.addView(ll);

			// text view

			LinearLayout ll1 = new LinearLayout(this);

			ll1.setOrientation(LinearLayout.VERTICAL);

			LinearLayout.LayoutParams Params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			Params1.leftMargin = left;
			// The caption sits 90 below the button's top, directly under the 90-pixel button and
			// inside the 120-pixel row height.
			Params1.topMargin = top + 90;
			TextView t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setTextSize(10);
			// ni moves forward once per pass in step with i, so each caption matches its button.
			t.setText(ni.next());
			ll1.addView(t, Params1);
			layout.addView(ll1);

			// Columns step by 200. From 80 the next is 280, then 480, which is over 300, so the
			// row wraps to 80 and top grows by 120. That gives two columns, so 29 entries fill 15
			// rows, and the last row starts at top 1740.
			left = left + 200;
			Log.e("left", left + "");
			Log.e("Top", top + "");
			if (left > 300) {
				left = 80;
				top = top + 120;
				Log.e("left", left + "");
				Log.e("Top", top + "");
			}

		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player when the screen is destroyed; it is not stopped first.
		if (bg != null) bg.release();
	}
	@Override
	public void onPause() {
		super.onPause();
		// The music is stopped, not paused, and the flag tells onResume to build a fresh player.
		if (bg != null) {
	        bg.stop();
	        call_resume=true;
	}
	}
	@Override
	public void onResume() {
		super.onResume();
		if(call_resume)
		{
			// A fresh player replaces the stopped one on every resume after a pause. It may be null
			// if creation fails.
			if (bg != null) bg.release();
			bg = MediaPlayer.create(getBaseContext(), R.raw.mainpagebg);
			if(bg != null)
			{
				// The new player starts only if background sound is still on.
				if (Options.bgsound_OnOff.equalsIgnoreCase("on")) {
				bg.setLooping(true);
				bg.start();
			}
		}
	}
	}
}
