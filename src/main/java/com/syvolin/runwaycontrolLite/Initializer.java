/*
 * Splash activity that makes the window full screen and shown over the lock screen, asks the
 * system to kill every other running process, shows the splash layout, then sets up the analytics
 * tracker and OpenFeint on a worker thread before handing control to Main. The tracker is stored
 * in the shared static Settings.tracker, which this class's back-key handler also uses. The worker
 * posts back through uiHandler, so Main is started only after initializeApp returns and only while
 * isUpdateRequired is false; nothing in this class sets it true.
 */
package com.syvolin.runwaycontrolLite;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;

import java.util.List;

public class Initializer extends Activity {

	

    static final String gameID = "YOUR_GAME_ID";
	
	static final String gameKey = "YOUR_GAME_KEY";
	
	static final String gameSecret = "YOUR_GAME_SECRET";
	 
	static final String gameName  = "AIR CONTROL RUNWAY";
		
	/**
	 * Back ends the analytics session, finishes the activity and kills this process. Any failure
	 * is ignored, such as a tracker that the worker has not set yet. Every other key gets the
	 * default handling.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            boolean value = true;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
            	try
            	{
            		Settings.tracker.stopSession();
            	}
            	catch (Exception e) {
				}
               finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                    value = super.onKeyDown(keyCode, event);
            }
            return value;
    }
	
	private LinearLayout linProgressBar;

	/**
	 * This is created on the UI thread when the activity is constructed, so runnables the worker
	 * posts to it run on the UI thread.
	 */
	private final Handler uiHandler = new Handler();
	
	private boolean isUpdateRequired = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		

		// The window flags and requestWindowFeature all come before setContentView, which
		// requestWindowFeature requires.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		ActivityManager m = (ActivityManager)getSystemService(ACTIVITY_SERVICE);

		// Calls killProcess for each reported process whose name differs from this package name,
		// so this app's own process is skipped.
		List<RunningAppProcessInfo> processes = m.getRunningAppProcesses();

		for (int i = 0; i < processes.size(); i++)

		{

		if( !processes.get(i).processName.equals("com.syvolin.runwaycontrolLite"))

		{

		android.os.Process.killProcess(processes.get(i).pid);

		}

		}

		setContentView(R.layout.splash);
		// A failure here is only logged, and the same initialization is tried again on the worker
		// thread.
		try
		{
			OpenFeintSettings settings = new OpenFeintSettings(gameName, gameKey, gameSecret, gameID);
			OpenFeint.initialize(getApplicationContext(), settings, new OpenFeintDelegate() {});
		}
    	catch (Exception e) {
    		Log.d("Error", "In OF Initilizer "+e);
    	}
		// Initialize App 
		basicInitializations();
	}

	/**
	 * Finds the progress layout, then runs the tracker and OpenFeint setup on a new thread so the
	 * UI thread is not blocked.
	 */
	public void basicInitializations()
	{
		linProgressBar = (LinearLayout) findViewById(R.id.lin_progress_bar);		
		
		try 
		{
			new Thread(){
				public void run(){				
					initializeApp();
					
					// Moves back to the UI thread once setup is done. Finishing right after the
					// launch keeps the splash off the back stack.
					uiHandler.post(new Runnable(){
						public void run(){
							if(!isUpdateRequired)
							{
								startActivity(new Intent(Initializer.this, Main.class));
								finish();						
							}
						}
					});		
				}
				
				public void initializeApp()
				{
					try
					{
						// Only a NullPointerException is caught here. Any other runtime exception
						// ends the worker before the post above, so Main would not be started.
						Settings.tracker = GoogleAnalyticsTracker.getInstance();
						Settings.tracker.startNewSession("YOUR_ANALYTICS_ACCOUNT_ID", 30, getApplication());
					}
					catch (NullPointerException e) {
						
					}
					try
					{
						OpenFeintSettings settings = new OpenFeintSettings(gameName, gameKey, gameSecret, gameID);
						
						OpenFeint.initialize(getApplicationContext(), settings, new OpenFeintDelegate() {});
					}
			    	catch (Exception e) {
			    		Log.d("Error", "In OF Initilizer "+e);
			    	}
				}
			}.start();
		} 
		catch (Exception e) {}
	}
}
