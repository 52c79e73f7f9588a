/*
 * Runs one round of a plane-routing game inside an Android activity. The activity builds the
 * dialogs, a full-screen SurfaceView and a bottom banner ad. A background TutorialThread then
 * calls the view's updatePhysics and onDraw at a fixed tick under the surface holder's lock. Touch
 * events select a plane and record the finger route. When the route ends inside a zone for the
 * plane's current event_place, approach points are appended and the plane follows them by itself.
 * updatePhysics checks plane pairs for warnings and collisions, times planes out, spawns planes up
 * to max, places zone rectangles, advances achievements and scores planes that leave on the right.
 * A crash sets flgPause and flgIsCrashed, and the thread then counts frames, removes the wreck,
 * takes a life and posts MSG_LOSTLIFE to m_Handler. With no lives left the thread saves the score
 * and opens PlayAgain. Pause timing lives in startpause, endpause and pauseTime, which onDraw and
 * every resume button share.
 */
package com.syvolin.runwaycontrolLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Achievement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ChallengeModeMain extends Activity implements AdListener
{
	public AdView _ad;
	
	/**
	 * Upper bound on the size of flying_Objects that addplanes respects. It starts at 1 and
	 * updatePhysics raises it at fixed marks of elapsed game time.
	 */
	int max = 1;
	/**
	 * Counts planes that entered landing mode this game. It is added to the per-map TOTAL_LANDED
	 * total when the score is saved, and it is passed to PlayAgain.
	 */
	int plane_landed = 0;
	
	/**
	 * Set by crashCheck or by a landing time-out. While it is true the thread runs its crash
	 * countdown instead of updatePhysics. The life_lost dialog's Continue button clears it.
	 */
	public boolean flgIsCrashed;
	CustomView _panelView;
	
	/**
	 * what codes for m_Handler: 0 shows the life_lost dialog, and 2 opens the store page from the
	 * remove-ad button.
	 */
	public static final int MSG_LOSTLIFE = 0;
	public static final int MSG_BUYPRO = 2;

	/**
	 * Preferences file holding the per-map high scores KEY_PRIVATE1..KEY_PRIVATE4 and the landed
	 * totals TOTAL_LANDED1..TOTAL_LANDED4.
	 */
	public static final String PREFS_PRIVATE = "PREFS_PRIVATE2";
	/**
	 * These public static bitmaps are decoded in the CustomView constructor. Being static, they
	 * are shared by every instance and can be reached without a reference to this activity.
	 */
	public static Bitmap fuel_b;
	/**
	 * Selected map, 1 to 4, read from the "Map" intent extra and clamped in onCreate. Being
	 * static, it keeps its value from an earlier game if the extra is missing.
	 */
	static int map;
	/**
	 * Elapsed game minutes, computed each unpaused frame in onDraw and read by updatePhysics. It
	 * is static, so onDestroy resets it to 0 for the next game.
	 */
	static int minutes;
	public static Bitmap runway_b;
	public static Bitmap seek1;
	public static Bitmap seek2;
	public static Bitmap seek3;
	public static Bitmap seek4;
	public static Bitmap seek5;
	public static Bitmap seekg;
	public static Bitmap terminal_b;
	public static Bitmap workshop_b;
	/**
	 * Total milliseconds spent paused. onDraw subtracts it from wall time, and every resume button
	 * adds the last pause length to it. It is static and reset in onDestroy.
	 */
	static long pauseTime = 0L;
	public ImageView _txt;
	String ach_text;
	double aggrX;
	double aggrY;
	private Bitmap arrivallarge;
	private Bitmap arrivalsmall;
	private Bitmap boombitmap;
	Canvas c;
	int check;
	int crashed;
	/**
	 * endpause is refreshed on each paused frame and startpause on each unpaused one. On resume,
	 * endpause minus startpause is the pause length: pausing at 10000 ms and resuming at 13000 ms
	 * adds 3000 to pauseTime.
	 */
	long endpause;
	boolean flgCrashed;
	/**
	 * Set by life_bonuss. It makes onDraw play the 100-frame rising bonus animation, counted in
	 * lifeIncreaseCounter.
	 */
	boolean flgLifeIncrease;
	private Bitmap frwd;
	private Bitmap fuelUnlocked;
	private Bitmap goodJob;
	public Bitmap hi_score;
	public Bitmap hi_score2;
	/**
	 * Stored high score for the current map, loaded in the CustomView constructor. It decides
	 * whether quitting or game over writes the score, and when the high-score banner slides in.
	 */
	int highscore;
	private Bitmap landingZoneMissed;
	int lifeIncreaseCounter;
	public Bitmap life_bonus;
	private Bitmap locked;
	private Paint mDot;
	private Bitmap mUnlocked;
	private Bitmap pause;
	private Bitmap play;
	private Bitmap ply;
	int predir;
	private SharedPreferences prefsPrivate;
	private Bitmap removead;
	int seconds;
	private Bitmap sectionLocked;
	long startpause;
	private Bitmap terminalUnlocked;
	private Bitmap wrongpathb;
	/**
	 * Points from planes that took off on the right edge. Each 100 points gives a life, a VIP
	 * plane and possibly an achievement.
	 */
	public int score = 0;
	/**
	 * Remaining chances. The CustomView constructor overwrites this per map (1, 2, 3, 3),
	 * life_bonuss raises it, and the thread lowers it at crash tick 80.
	 */
	public int life_count = 3;
	/**
	 * Next score threshold for an extra life. It advances by 100 each time it is reached.
	 */
	public int life_increase_on = 100;
	/**
	 * Next score threshold for spawning a VIP plane. It advances by 100 each time.
	 */
	public int vip_count = 100;
	/**
	 * Set by onReceiveAd and cleared by onFailedToReceiveAd. It gates both drawing the removead
	 * bitmap and hit-testing it in onTouchEvent.
	 */
	public boolean flgProButton = false;
	/**
	 * Wall-clock start of the game. onDraw measures elapsed game time from it.
	 */
	long start = System.currentTimeMillis();
	/**
	 * Per-service counters, raised once per completed service. fuelPoints 10 and 20,
	 * terminalPoints 10 and mPoints 10 unlock extra zones.
	 */
	public int fuelPoints = 0;
	public int mPoints = 0;
	public int terminalPoints = 0;
	public int landPoints = 0;
	public int takeoffPoints = 0;
	/**
	 * Locked zones show the locked bitmap in onDraw and are refused in landed. The counters above
	 * clear them.
	 */
	boolean fuel3Locked = true;
	boolean fuel2Locked = true;
	boolean m1Locked = true;
	boolean terminal2Locked = true;
	/**
	 * While this is 1, updatePhysics calls addplanes every tick. Each service branch sets it back
	 * to 1 and adds a plane when it finds it 0.
	 */
	int add_plane_counter = 1;
	/**
	 * Horizontal slide of the high-score banner. It grows by 5 each frame once score exceeds
	 * highscore.
	 */
	int hiScoreOffset = 0;
	int lives = 3;
	long milliseconds = 0L;
	/**
	 * Milliseconds since emergencyStart, updated on unpaused frames. Every resume button resets
	 * emergencyStart, so the count restarts after a pause.
	 */
	long emergencymilliseconds = 0L;
	long emergencyStart = System.currentTimeMillis();
	/**
	 * True shows the ply icon at the top left, false shows frwd. Tapping that corner flips it and
	 * sets PlaneClassChallengeMode.gamespeed to 2.0 when it becomes true and 1.0 when it becomes
	 * false.
	 */
	boolean GameSpeed = true;
	/**
	 * Achievement level persisted under key Ach in AchL1. Level n is reached at a score of roughly
	 * 100 times (n + 1), and updatePhysics advances it one step at a time.
	 */
	int current_ach = 0;
	int counter_to_display_ach = 0;
	/**
	 * Set when an achievement unlocks. onDraw counts 41 frames in counter_to_display_ach before
	 * clearing it, and no further achievement can unlock until then.
	 */
	boolean display_ach = false;
	int workZone1X1 = 0;
	int workZone1X2 = 0;
	int workZone1Y1 = 0;
	int workZone1Y2 = 0;
	Random rand = new Random();
	Random rand2 = new Random();
	Random rand3 = new Random();
	float d1 = 0.0F;
	float d2 = 0.0F;
	double deltaX = 0.0;
	double deltaY = 0.0;
	boolean setInitials = false;
	double Slope = 0.0;
	/**
	 * Gates updatePhysics, the elapsed-time update in onDraw and most touch handling. Dialogs, the
	 * pause button, crashes and lifecycle callbacks set it, and only the resume buttons clear it.
	 */
	public boolean flgPause = false;
	public boolean flgClick = false;
	/**
	 * Stays 0 until the first onPause. onResume therefore shows the pause dialog only when
	 * returning to the game, not on the first start.
	 */
	int pause_1st_skip = 0;

	/**
	 * Created in a field initializer, so it is bound to the thread that builds the activity.
	 * Messages from TutorialThread therefore show dialogs and start activities on the UI thread.
	 */
	private  Handler m_Handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			case MSG_LOSTLIFE:
				// The dialog's Continue button is the only place that clears flgIsCrashed, so the
				// game stays frozen until it is pressed.
				life_lost.show();
				break;
			
			case MSG_BUYPRO :
				final String url = "market://details?id=com.example.gamepro"; //Pro
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				// If no activity handles the market URI, the exception is swallowed. The game
				// stays paused, because the touch handler set flgPause before sending this
				// message.
				try {
				startActivity(i);
				} catch (ActivityNotFoundException e) {} // no store on this device
				break;
			}
		}
	};
	    
	/**
	 * Id passed to showDialog and removeDialog for the pause dialog built in onCreateDialog.
	 */
	private static final int PAUSE_DIALOG_ID = 0;

	public MediaPlayer backgroundSound;
	 /**
	  * Editor and preferences for the achievement level. updatePhysics commits each new level and
	  * reads it back into current_ach.
	  */
	 SharedPreferences.Editor AchEditor;
	 
	SharedPreferences AchL1;
	
	
	/**
	 * Builds the pause dialog from the password_dialog1 layout. Both buttons call removeDialog, so
	 * each later showDialog builds a fresh dialog instead of reusing a cached one. Main Menu goes
	 * on to the alert2 confirmation, while Resume folds the pause length into pauseTime and
	 * restarts play and music.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case PAUSE_DIALOG_ID:
			LayoutInflater inflater = (LayoutInflater)
				getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.password_dialog1,
				(ViewGroup) findViewById(R.id.linearLayout));
			AlertDialog.Builder builder = new AlertDialog.Builder(
					ChallengeModeMain.this);
			builder.setTitle("Game Pause");
			builder.setCancelable(false);
			builder.setView(layout);
			builder.setIcon(R.drawable.icon);
			builder.setNegativeButton("Main Menu",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							removeDialog(PAUSE_DIALOG_ID);
						
						    alert2.show();
						}
					});

			builder.setPositiveButton("Resume",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(PAUSE_DIALOG_ID);

							// endpause was last set on a paused frame and startpause on the last
							// unpaused frame, so their difference is the time just spent paused.
							pauseTime = pauseTime + (endpause - startpause);
							flgPause = false;
							// Restarting emergencyStart keeps emergencymilliseconds from counting
							// the pause.
							emergencyStart = System.currentTimeMillis();
							if (backgroundSound != null)
							backgroundSound.start();
							
						}
					});
			

			return builder.create();
		}

		return null;
	
	}
	
	
	/**
	 * HOME shows alert (Resume / Main Menu) and BACK shows alert3 (confirm quit). Both pause the
	 * game and the music and return true so the key is consumed; every other key goes to the
	 * default handling.
	 */
	public boolean onKeyDown (int keyCode,KeyEvent event)
	 {
		boolean retVal = true; 
		if (keyCode  == KeyEvent.KEYCODE_HOME  ) 
		{
			
			alert.show();
			flgPause = true;
			if (backgroundSound != null)
			backgroundSound.pause();
			
			
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK )
		{
			alert3.show();
			if (backgroundSound != null)
			backgroundSound.pause();
			flgPause = true;
		}
		else 
			retVal = super.onKeyDown(keyCode, event);
		return retVal;
	 }   
	

	AlertDialog alert;
	AlertDialog alert2;
	AlertDialog alert3;
	AlertDialog life_lost;
	/**
	 * Marks that the activity has been paused once, so the next onResume puts up the pause dialog,
	 * and pauses the music.
	 */
	public void onPause()
	{
		
		pause_1st_skip = 1;
		
		if (backgroundSound != null)
		backgroundSound.pause();
		
		super.onPause();
		
	}
	/**
	 * When returning after a pause, the music player is released and created again but not
	 * started; the pause dialog's Resume button starts it. flgPause is set so the thread's
	 * updatePhysics does nothing until the player resumes.
	 */
	public void onResume()
	{
		// only after the activity has been paused once
		if(pause_1st_skip==1){
			
		if(Options.bgsound_OnOff.equalsIgnoreCase("on"))
		{
			if (backgroundSound != null) backgroundSound.release();
			backgroundSound = MediaPlayer.create(getBaseContext(), R.raw.music);
			backgroundSound.setLooping(true);
		}
		
		showDialog(PAUSE_DIALOG_ID);	
		
		flgPause = true;
		
		}
		
		super.onResume();
	}
	/**
	 * The order matters. Screen size goes into Options and map is read before new CustomView,
	 * because the view's field initializers and constructor read both. The dialogs must exist
	 * before the thread can post MSG_LOSTLIFE, and StartGamePanel calls setContentView last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{ 
        super.onCreate(savedInstanceState);
        

 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
 		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Keeps the game visible over the lock screen and keeps the display on while playing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        
        // requestWindowFeature must come before setContentView. setContentView first runs in
        // StartGamePanel at the end of onCreate, so this call must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
       
		// Each analytics call has its own try, so a failure in one neither skips the others nor
		// aborts onCreate.
		try{
			Settings.tracker.startNewSession("UA-XXXXXXXX-X", this);
			
		}catch(Exception e)
		{
			
			
		}

		try
		{
	    Settings.tracker.setCustomVar(1, "Full","Main Game",2);
		}catch(Exception e)
		{
			
			
		}
		try{
		Settings.tracker.trackPageView("/"+ this.getLocalClassName());
		}catch(Exception e)
		{
			
			
		}
		
		 // Options.screen_width and screen_height are copied by CustomView's field initializers,
		 // so they must be set before the view is created.
		 Display display = getWindowManager().getDefaultDisplay(); 
		    int width = display.getWidth();
		    int height = display.getHeight();
		    Options.screen_height = height;
		    Options.screen_width = width; 
		   
        // The file name is the literal text shown, not a resource lookup. The level is stored
        // under key Ach, defaulting to 0 for a new player.
        AchL1 = this.getSharedPreferences("R.values.AchLvl1", MODE_PRIVATE);
		
		current_ach = AchL1.getInt("Ach",0);
		
		AchEditor = AchL1.edit();
		try{
		    // With no extras getExtras returns null and the exception is caught, so map keeps its
		    // previous static value; the clamp below then applies.
		    map = getIntent().getExtras().getInt("Map", 0);
		}catch(Exception e)
		{
			
			
		}
		   // Any value outside 1 to 4 falls back to map 1. For example, an extra of 7 plays map 1.
		   if(map < 1 || map > 4)
		    {
			   map = 1;
		    }
			
	
	// The constructor loads all bitmaps and sounds and creates the first plane. The surface and
	// the thread come later, from surfaceCreated.
	_panelView = new CustomView(this);
	  
        
        // Becomes alert3, shown for BACK. Yes saves only when score has reached highscore, then
        // returns to Main; No restarts the music and resumes from the recorded pause.
        AlertDialog.Builder alt_exit = new AlertDialog.Builder(this);
        alt_exit.setMessage("Current Game will be Lost")
               .setCancelable(false)
               .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                   	
                   
                   	// The score key and the landed total for the current map are written together,
                   	// and only when the game at least ties the stored high score. Otherwise this
                   	// game's landed count is not added.
                   	if(highscore <= (score))
                   	{
                   		int tscore = 0;
                   		prefsPrivate= getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
                   		SharedPreferences.Editor prefsPrivateEditor=prefsPrivate.edit();
                   		if(map==1)
                		{
                			prefsPrivate= getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
                			// The previous total defaults to 0 (tscore is still 0 here) and this
                			// game's planes are added. For example, a stored 12 with 5 landed
                			// writes 17.
                			int tscore1 = prefsPrivate.getInt("TOTAL_LANDED1", tscore) ;
                			tscore = tscore1 + plane_landed;
                			prefsPrivateEditor.putInt("KEY_PRIVATE1", score);	
                    		prefsPrivateEditor.putInt("TOTAL_LANDED1", tscore);
                		}
                		else if(map==2)
                		{
                			prefsPrivate= getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
                			int tscore1 = prefsPrivate.getInt("TOTAL_LANDED2", tscore) ;
                			tscore = tscore1 + plane_landed;
                			prefsPrivateEditor.putInt("KEY_PRIVATE2", score);	
                			prefsPrivateEditor.putInt("TOTAL_LANDED2", tscore);
                			
                		}
                		else if(map==3)
                		{
                			prefsPrivate= getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
                			int tscore1 = prefsPrivate.getInt("TOTAL_LANDED3", tscore) ;
                			tscore = tscore1 + plane_landed;
                			prefsPrivateEditor.putInt("KEY_PRIVATE3", score);	
                			prefsPrivateEditor.putInt("TOTAL_LANDED3", tscore);
                					
                			
                		}
                		else if(map==4)
                		{
                			prefsPrivate= getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
                			int tscore1 = prefsPrivate.getInt("TOTAL_LANDED4", tscore) ;
                			tscore = tscore1 + plane_landed;
                			prefsPrivateEditor.putInt("KEY_PRIVATE4", score);	
                			prefsPrivateEditor.putInt("TOTAL_LANDED4", tscore);
                		}
                		
                		// The music is stopped only on this saving path; on the other path it
                		// keeps playing until onDestroy stops and releases it.
                		if (backgroundSound != null)
           					backgroundSound.stop();
           			
                		prefsPrivateEditor.commit();	

                   	}
                	// finish then startActivity closes this game and opens Main. The onDestroy
                	// cleanup then runs for this activity.
                	Intent intent = new Intent(ChallengeModeMain.this, Main.class);
                	finish();
                	startActivity(intent);
                	
                   }
               })
               .setNegativeButton("No", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                   	
                	
                	if (backgroundSound != null)
       					backgroundSound.start();
                	
                	// Same resume bookkeeping as the pause dialog's Resume button, so pauseTime
                	// stays correct whichever dialog ends the pause.
                	pauseTime = pauseTime + (endpause - startpause);
                	flgPause = false;
                    emergencyStart = System.currentTimeMillis();
                        
                   }
               });
        
        
        // Becomes alert2, the confirmation reached from Main Menu in either pause dialog. Yes
        // saves and exits as in alert3, but No reopens the pause dialog instead of resuming.
        AlertDialog.Builder alt_bld2 = new AlertDialog.Builder(this);
        alt_bld2.setMessage("Current Game will be Lost")
               .setCancelable(false)
               .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                   	
                   	
                   	if(highscore <= (score))
                   	{
                   		int tscore = 0;
                   		prefsPrivate= getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
                   		SharedPreferences.Editor prefsPrivateEditor=prefsPrivate.edit();
                   		if(map==1)
                		{
                			prefsPrivate= getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
                			int tscore1 = prefsPrivate.getInt("TOTAL_LANDED1", tscore) ;
                			tscore = tscore1 + plane_landed;
                			prefsPrivateEditor.putInt("KEY_PRIVATE1", score);	
                    		prefsPrivateEditor.putInt("TOTAL_LANDED1", tscore);
                		}
                		else if(map==2)
                		{
                			prefsPrivate= getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
                			int tscore1 = prefsPrivate.getInt("TOTAL_LANDED2", tscore) ;
                			tscore = tscore1 + plane_landed;
                			prefsPrivateEditor.putInt("KEY_PRIVATE2", score);	
                			prefsPrivateEditor.putInt("TOTAL_LANDED2", tscore);
                			
                		}
                		else if(map==3)
                		{
                			prefsPrivate= getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
                			int tscore1 = prefsPrivate.getInt("TOTAL_LANDED3", tscore) ;
                			tscore = tscore1 + plane_landed;
                			prefsPrivateEditor.putInt("KEY_PRIVATE3", score);	
                			prefsPrivateEditor.putInt("TOTAL_LANDED3", tscore);
                					
                			
                		}
                		else if(map==4)
                		{
                			prefsPrivate= getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
                			int tscore1 = prefsPrivate.getInt("TOTAL_LANDED4", tscore) ;
                			tscore = tscore1 + plane_landed;
                			prefsPrivateEditor.putInt("KEY_PRIVATE4", score);	
                			prefsPrivateEditor.putInt("TOTAL_LANDED4", tscore);
                		}
                		if (backgroundSound != null)
           					backgroundSound.stop();
           			
                		prefsPrivateEditor.commit();	

                   	}
                	Intent intent = new Intent(ChallengeModeMain.this, Main.class);
                	finish();
                	startActivity(intent);
                        
                   }
                   
                   
               })
               .setNegativeButton("No", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                   	
                   	showDialog(PAUSE_DIALOG_ID);
                        
                   }
               });
       
        
        // Becomes alert, shown for HOME. Resume continues the game, and Main Menu goes to the
        // alert2 confirmation.
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setMessage("")
               .setCancelable(false)
               .setPositiveButton("Resume", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                   	pauseTime = pauseTime + (endpause - startpause);
                   	flgPause = false;
                    emergencyStart = System.currentTimeMillis();
                   	
                   	if (backgroundSound != null)
           					backgroundSound.start();
           			
                   }
               })
               .setNegativeButton("Main Menu", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                	   
                	   alert2.show();
                   }
               });
        
        
        // Becomes life_lost, posted by the thread at crash tick 80. crashCheck and the time-out
        // code set its title beforehand to name the cause.
        AlertDialog.Builder alt_life = new AlertDialog.Builder(this);
        alt_life.setMessage("Get a life on every 100 points scored.")
               .setCancelable(false)
               .setNeutralButton("Continue", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                        
                   	pauseTime = pauseTime + (endpause - startpause);
                   	flgPause = false;
                    emergencyStart = System.currentTimeMillis();
                    // Clearing flgIsCrashed lets the thread call updatePhysics again instead of
                    // continuing its crash countdown.
                    flgIsCrashed = false;
                    
                   }
               })
               ;
        
        // Titles and icons are set on the built dialogs; the builders themselves are not kept.
        alert = alt_bld.create();
        alert.setTitle("Game Paused");
        alert.setIcon(R.drawable.icon);
        
        alert3 = alt_exit.create();
        alert3.setTitle("Are You Sure?");
        alert3.setIcon(R.drawable.icon);
        alert2 = alt_bld2.create();
        alert2.setTitle("Are You Sure?");
        alert2.setIcon(R.drawable.icon);
        life_lost = alt_life.create();
        life_lost.setTitle("Chance Lost");
        life_lost.setIcon(R.drawable.icon);
        
        mDot = new Paint();
        mDot.setColor( 0xffFF0000 );
        mDot.setStrokeWidth( 2f );

        
        // The launching intent's extras go to StartGamePanel; onNewIntent repeats this for a later
        // intent.
        Intent i = getIntent();
    	Bundle levelBundle = i.getExtras();
    	
    	StartGamePanel (levelBundle);
    }
	/**
	 * Rebuilds the layout around the existing view for a new intent. map is not read again here,
	 * so the map stays as chosen in onCreate.
	 */
	public void onNewIntent(Intent newIntent) 
	{
	     super.onNewIntent(newIntent);
	     this.setIntent(newIntent);
	     Intent i = getIntent();
	     Bundle levelBundle = i.getExtras();
	    	
	    	StartGamePanel (levelBundle);
	     
	}
	 /**
	  * Stacks the game surface full-size in a FrameLayout with a vertical LinearLayout on top. The
	  * LinearLayout's bottom gravity pins the banner to the lower edge, over the surface. The ad
	  * listener toggles flgProButton when an ad arrives or fails.
	  */
	 public void StartGamePanel(Bundle levelBundle)
	 {
	        _ad = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	        _ad.setAdListener(this);
	            _ad.setGravity(Gravity.RIGHT);
	        android.view.ViewGroup.LayoutParams param = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	        
	        _panelView.setLayoutParams(param);
	        android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

	        _ad.setLayoutParams(params);
	       

	        FrameLayout rl = new FrameLayout(this);

		    	FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				    		FrameLayout.LayoutParams.FILL_PARENT,
				    		FrameLayout.LayoutParams.FILL_PARENT);
				    		 
	        rl.setLayoutParams(layoutParams);
	        // A view may have only one parent, so a view left attached by an earlier call is
	        // detached before being added to the new FrameLayout.
	        if (_panelView.getParent() != null) ((ViewGroup) _panelView.getParent()).removeView(_panelView);
	        rl.addView(_panelView); 
	       
	        // banner pinned to the bottom over the game surface
	        LinearLayout li = new LinearLayout(this);
		    LinearLayout.LayoutParams bottomNavParams = new LinearLayout.LayoutParams(
			   android.view.ViewGroup.LayoutParams.FILL_PARENT,
			   android.view.ViewGroup.LayoutParams.FILL_PARENT);
		    li.setOrientation(LinearLayout.VERTICAL);
		    li.setGravity(Gravity.BOTTOM);
		    li.setLayoutParams(bottomNavParams);
		    li.addView(_ad);
		    rl.addView(li);
	        setContentView(rl);
			
			AdRequest request = new AdRequest();
			// setTesting(true) asks the ad library for test ads on this request.
			request.setTesting(true);
	        _ad.loadAd(request);
	 }

	/**
	 * The game surface. It owns the planes, bitmaps, sounds and paints, and turns touches into
	 * routes. Its updatePhysics and onDraw run on TutorialThread under the holder lock, and
	 * onTouchEvent takes the same lock, so plane state is changed by only one thread at a time.
	 */
	class CustomView extends SurfaceView implements SurfaceHolder.Callback {

		 
		/** The thread that actually draws the animation */
		private TutorialThread _thread;
		/**
		 * Player for the achievement sound. It is stopped and recreated each time the life bonus
		 * or high-score banner starts, and released in the activity's onDestroy.
		 */
		public MediaPlayer achievement;
		public Bitmap background;
		DashPathEffect dashPath;
		/**
		 * Screen size is copied from Options when the view is built, so onCreate must set Options
		 * first.
		 */
		public int screen_width = Options.screen_width ;
		public int screen_height = Options.screen_height ;
	
		public int score_limit = 20;
		/**
		 * Touchdown line. A yellow plane in landing mode with x below YellowZoneX2 + 40 counts as
		 * landed. Each map sets it to 0.4344 of the width: on an 800-wide screen that is 347, so
		 * the line is at 387.
		 */
		public int YellowZoneX2 = (int) (screen_width*.5964);
		public boolean flgdraged = true;
		/**
		 * All active planes. updatePhysics adds, updates and removes them, onDraw draws them, and
		 * onTouchEvent selects from them.
		 */
		public ArrayList<PlaneClassChallengeMode> flying_Objects = null;
		public PlaneClassChallengeMode helicopter = null;
		public int x_index = 0;
		public int y_index = 0;
		public int index = 0;
		public int direction = 0;
		int Arrivaly = 0;
		int Arrivalx = 0;
		public boolean flgfirst = true;
		public boolean flgsecond = true;
		public boolean flgLine = true;
		public boolean flgModes = false;
		public boolean flgfps = true;
		public boolean flgPlayAgain = true;
		public boolean flgdelta = true;
		public boolean flgMissedLandingZone = false;
		public boolean flgGoodJob = false;
		public boolean flgWrongPath = false;
		
		
		public boolean flgFuelUnlocked=false;
		public boolean flgTerminalUnlocked=false;
		public boolean flgMUnlocked=false;
		public boolean flgLocked=false;
		
		
		private int i = 0;
		

		private final Paint tPaint = new Paint();
	
		/**
		 * The plane selected by the current gesture. It is set on ACTION_DOWN and cleared on
		 * ACTION_UP or by landed2 and landing2; once it is cleared, later MOVE events of the same
		 * gesture add no points.
		 */
		PlaneClassChallengeMode objTouched = null;
		int counter =0;
		int counter1 =0;
		int counter2 =0;
		/**
		 * Frame counter for the single message on screen. It is reset to 0 whenever a message flag
		 * is raised, and each message clears its flag once the counter passes 80 or 100.
		 */
		int msgcounter =0;
		/**
		 * Toggles between the two fallback spawn positions in addplanes, used when the random
		 * direction repeats the previous one.
		 */
		private int elsedirection = 0;
		private String msg = "";
		private String missedmsg;
		private int pointcounter = 0;
		private int pointmcounter = 21;
		private Bundle bundle;
		private int templandingZone1X1;
		private int templandingZone1Y1;
		/**
		 * The restricted fields form a box from 10% to 50% of the width and 10% to 90% of the
		 * height. A route that misses every zone but ends inside it is kept; outside it, the route
		 * is dropped and the wrong-path message shown. On an 800 by 480 screen the box is x
		 * 80..400, y 48..432.
		 */
		private int restrictedX;
		private int restrictedX1;
		private int restrictedX2;
		private int restrictedY1;
		private int restrictedY2;
		public Bitmap yellowPlane;
		private Bitmap yellowPlaneglow;
		public Bitmap yellowPlaneBig;
		private Bitmap yellowPlaneglowBig;
		private Bitmap blackPlaneBig;
		public Bitmap vipPlane;
		private Bitmap chances;
		public Paint mBitmapPaint;
		public Paint fpsPaint; 
		private Paint rectPaint;
		private Paint msgPaint;
		private Paint msgPaint2;
		private Paint ePaint;
		private MediaPlayer landsound;
		public MediaPlayer crash;
		private MediaPlayer warningsound;
		public MediaPlayer runway1;
		public MediaPlayer runway2;
		public MediaPlayer helipad;
		public MediaPlayer wrongpath;
	public MediaPlayer unlocked;
		public Bitmap bitmap; 
		Bitmap mBackgroundImage;
		float Xf;
		float Yf;
		float mX;
		float mY;
		public float lineX;
		public float lineY;
		private float down_mX;
		private float down_mY;
		private float up_Xf;
		private float up_Yf;
		private float sleep;
		/**
		 * Never assigned here, so it stays 0 and addplanes always creates yellow planes.
		 */
		private int planetype;
		private int emv;
		private boolean flgpathmsg;
		private boolean flgmissedmsg;
		private int fps;
		/**
		 * Never assigned, so it supplies 0 as the default for the high-score reads.
		 */
		private int pscore1;
		
		
		
		/**
		 * Loads the stored high score, first from KEY_PRIVATE and then from the per-map key, which
		 * overrides it. It also sets the zone fractions, decodes every bitmap, creates the first
		 * plane, builds the paints and sound players, and picks the map background and starting
		 * lives. It runs before the surface exists, so no drawing happens here.
		 */
		public CustomView(Context cxt) {
			super(cxt);
			getHolder().addCallback(this);
		setFocusable(true);
		prefsPrivate = getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
		highscore = prefsPrivate.getInt("KEY_PRIVATE", pscore1);
		bundle = new Bundle();
		rand = new Random();
		rand2 = new Random();
		rand3 = new Random();
		
		this.templandingZone1X1=(int)(screen_width*.2834);
 this.templandingZone1Y1=(int)(screen_height*.3896);
 
 this.restrictedX=(int)(screen_width*.8);
 this.restrictedX1=(int)(screen_width*.1);
 this.restrictedX2=(int)(screen_width*.5);
 this.restrictedY1=(int)(screen_height*.1);
 this.restrictedY2=(int)(screen_height*.9);
		flying_Objects = new ArrayList<PlaneClassChallengeMode>();
		
		yellowPlane = BitmapFactory.decodeResource(getResources(), R.drawable.plane2right);
		yellowPlaneglow =BitmapFactory.decodeResource(getResources(), R.drawable.yellowglow);
		yellowPlaneBig = BitmapFactory.decodeResource(getResources(), R.drawable.plane2rightbig);
		yellowPlaneglowBig =BitmapFactory.decodeResource(getResources(), R.drawable.yellowglowbig);
		blackPlaneBig = BitmapFactory.decodeResource(getResources(), R.drawable.plane2rightbbig);
		vipPlane = BitmapFactory.decodeResource(getResources(), R.drawable.vipplane);
		removead = BitmapFactory.decodeResource(getResources(), R.drawable.removead);
		locked = BitmapFactory.decodeResource(getResources(), R.drawable.locked);
		fuelUnlocked = BitmapFactory.decodeResource(getResources(), R.drawable.fuelunlocked);
		terminalUnlocked = BitmapFactory.decodeResource(getResources(), R.drawable.terminalunlocked);
		mUnlocked = BitmapFactory.decodeResource(getResources(), R.drawable.munlocked);
		landingZoneMissed = BitmapFactory.decodeResource(getResources(), R.drawable.landingzonemissed);
		landingZoneMissed = BitmapFactory.decodeResource(getResources(), R.drawable.landingzonemissed);
		goodJob = BitmapFactory.decodeResource(getResources(), R.drawable.goodjob);
		sectionLocked=BitmapFactory.decodeResource(getResources(), R.drawable.sectionlocked);
		wrongpathb = BitmapFactory.decodeResource(getResources(), R.drawable.wrongpath);
		hi_score = BitmapFactory.decodeResource(getResources(), R.drawable.hi_score);
		hi_score2 = BitmapFactory.decodeResource(getResources(), R.drawable.hi_score2);
		life_bonus = BitmapFactory.decodeResource(getResources(), R.drawable.bonusi);
		boombitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blast);
		arrivalsmall = BitmapFactory.decodeResource(getResources(), R.drawable.arrival);
		arrivallarge = BitmapFactory.decodeResource(getResources(), R.drawable.arrival_large);		
		play=BitmapFactory.decodeResource(getResources(), R.drawable.play1);
		pause=BitmapFactory.decodeResource(getResources(), R.drawable.pause1);
		ply=BitmapFactory.decodeResource(getResources(), R.drawable.play1);
		frwd=BitmapFactory.decodeResource(getResources(), R.drawable.frwd);
		fuel_b=BitmapFactory.decodeResource(getResources(), R.drawable.fuel_b);
		terminal_b=BitmapFactory.decodeResource(getResources(), R.drawable.terminal_b);
		workshop_b=BitmapFactory.decodeResource(getResources(), R.drawable.workshop_b);
		runway_b=BitmapFactory.decodeResource(getResources(), R.drawable.runway_b);
		
		seek1=BitmapFactory.decodeResource(getResources(), R.drawable.seekbar1);
		seek2=BitmapFactory.decodeResource(getResources(), R.drawable.seekbar2);
		seek3=BitmapFactory.decodeResource(getResources(), R.drawable.seekbar3);
		seek4=BitmapFactory.decodeResource(getResources(), R.drawable.seekbar4);
		seek5=BitmapFactory.decodeResource(getResources(), R.drawable.seekbar5);
		seekg=BitmapFactory.decodeResource(getResources(), R.drawable.seekbarg);
		
		chances =BitmapFactory.decodeResource(getResources(), R.drawable.chances);
		
		// The first plane enters at the right edge at mid-height and heads for the left edge at
		// the same height. Its arrival marker is drawn 20 px inside the edge.
		PlaneClassChallengeMode objYellow = new PlaneClassChallengeMode(BitmapFactory.decodeResource(getResources(), R.drawable.plane2rightbig),
		BitmapFactory.decodeResource(getResources(), R.drawable.plane2rightbbig),
		screen_width, screen_height / 2, 0, screen_height / 2,1);
		
		
		objYellow.Arrivalx = screen_width - 20;
		objYellow.Arrivaly = screen_height / 2 - 20;
		
		
		flying_Objects.add(objYellow);
		mBitmapPaint = new Paint();
	fpsPaint = new Paint();
	rectPaint = new Paint();
	msgPaint=new Paint();
	msgPaint2=new Paint();
	ePaint=new Paint();
	
	 msgPaint.setColor(Color.WHITE);
	 msgPaint.setTextSize(20);
	 msgPaint.setFakeBoldText(true);
	 msgPaint.setAntiAlias(true);
	
	 msgPaint.setStyle(Paint.Style.FILL);
	 msgPaint.setTypeface(Typeface.SANS_SERIF);
	 
	 msgPaint2.setColor(Color.WHITE);
	 msgPaint2.setTextSize(25);
	 msgPaint2.setFakeBoldText(true);
	 msgPaint2.setAntiAlias(true);
	
	 msgPaint2.setStyle(Paint.Style.FILL);
	 msgPaint2.setTypeface(Typeface.SANS_SERIF);
	 
	 
	 ePaint.setTextSize(20);
	 ePaint.setColor(Color.RED);
		 ePaint.setFakeBoldText(true);
		 ePaint.setAntiAlias(true);
		
		ePaint.setStyle(Paint.Style.FILL);
		ePaint.setTypeface(Typeface.SANS_SERIF);
		rectPaint.setColor(Color.BLACK);
		rectPaint.setStyle(Paint.Style.FILL);
		rectPaint.setAntiAlias(true);
		rectPaint.setMaskFilter(new BlurMaskFilter(15,BlurMaskFilter.Blur.INNER));
		tPaint.setColor(Color.WHITE);
		
		
		
		// smaller text on narrow screens
		if (screen_width>300 & screen_width<360){
			fpsPaint.setTextSize(10);
			fpsPaint.setFakeBoldText(true);
			fpsPaint.setAntiAlias(true);
			fpsPaint.setStyle(Paint.Style.FILL);
			tPaint.setTextSize(10);
			tPaint.setFakeBoldText(true);
			tPaint.setAntiAlias(true);
			tPaint.setStyle(Paint.Style.FILL);
			tPaint.setTypeface(Typeface.SANS_SERIF);
		}
		else{
			fpsPaint.setTextSize(20);
			fpsPaint.setFakeBoldText(true);
			fpsPaint.setAntiAlias(true);
			fpsPaint.setStyle(Paint.Style.FILL);
			tPaint.setTextSize(20);
			tPaint.setFakeBoldText(true);
			tPaint.setAntiAlias(true);
			tPaint.setStyle(Paint.Style.FILL);
			tPaint.setTypeface(Typeface.SANS_SERIF);
		}
		// The sound players exist only when sound is on. Otherwise they stay null, and every start
		// call in this class checks for null first.
		if (Options.sound_OnOff.equalsIgnoreCase("on")){
		 landsound = MediaPlayer.create(getBaseContext(), R.raw.land);
		 crash= MediaPlayer.create(getBaseContext(), R.raw.crash);
		 warningsound= MediaPlayer.create(getBaseContext(), R.raw.warning);
		 runway1= MediaPlayer.create(getBaseContext(), R.raw.runway1);
		 runway2= MediaPlayer.create(getBaseContext(), R.raw.runway1);
		 helipad= MediaPlayer.create(getBaseContext(), R.raw.runway1);
		 wrongpath= MediaPlayer.create(getBaseContext(), R.raw.wrongpath);
		 unlocked= MediaPlayer.create(getBaseContext(), R.raw.unlocked);
			
		}
		if (Options.sound_OnOff.equalsIgnoreCase("off")){
			
		}
		// The looping music starts at construction. A failure to create or start it is caught, so
		// the game runs silently.
		if (Options.bgsound_OnOff.equalsIgnoreCase("on")){
			try{
		backgroundSound = MediaPlayer.create(getBaseContext(), R.raw.music);
		backgroundSound.setLooping(true);
		backgroundSound.start();
			}catch(Exception e){}
		}
		
		
		if (Options.bgsound_OnOff.equalsIgnoreCase("off")){
			
		}
		if (Options.showfps_OnOff.equalsIgnoreCase("off")){
			flgfps=false;
		}
		
	
		// Each map picks its background, high-score key and starting life_count. YellowZoneX2 and
		// the landing-zone fractions are the same on all four maps.
		if(map == 1){
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mountainjoy);
			highscore = prefsPrivate.getInt("KEY_PRIVATE1", pscore1);
			tPaint.setColor(Color.WHITE);
		fpsPaint.setColor(Color.WHITE);	
		this.YellowZoneX2=(int) (screen_width*0.43439999999999995);
		
		 this.templandingZone1X1=(int)(screen_width*0.7001999999999999);
		 this.templandingZone1Y1=(int)(screen_height*0.5832999999999999);
		life_count=1;
		}
		else if(map== 2  ){
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a2);
			highscore = prefsPrivate.getInt("KEY_PRIVATE2", pscore1);
			tPaint.setColor(Color.WHITE);
		fpsPaint.setColor(Color.WHITE);	
		
		this.YellowZoneX2=(int) (screen_width*0.43439999999999995);
		
		 this.templandingZone1X1=(int)(screen_width*0.7001999999999999);
		 this.templandingZone1Y1=(int)(screen_height*0.5832999999999999);
		life_count=2;
		
		}
		else if(map== 3  ){
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a3);
			highscore = prefsPrivate.getInt("KEY_PRIVATE3", pscore1);
			tPaint.setColor(Color.WHITE);
		fpsPaint.setColor(Color.WHITE);	
		
		this.YellowZoneX2=(int) (screen_width*0.43439999999999995);
		
		 this.templandingZone1X1=(int)(screen_width*0.7001999999999999);
		 this.templandingZone1Y1=(int)(screen_height*0.5832999999999999);	
		life_count=3;
		}
		else if(map== 4  ){
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a4);
			highscore = prefsPrivate.getInt("KEY_PRIVATE4", pscore1);
			tPaint.setColor(Color.WHITE);
		fpsPaint.setColor(Color.WHITE);	
		
		this.YellowZoneX2=(int) (screen_width*0.43439999999999995);
		
		 this.templandingZone1X1=(int)(screen_width*0.7001999999999999);
		 this.templandingZone1Y1=(int)(screen_height*0.5832999999999999);	
		life_count=3;
		}
		 // The background is stretched to the exact screen size so the zone fractions used in
		 // updatePhysics line up with it.
		 bitmap = Bitmap.createScaledBitmap(bitmap,screen_width, screen_height, true); 
		
		
		}

		/**
		 * Draws in a fixed order on the canvas locked by the thread. Background first, then the
		 * life bonus, the remove-ad button, lock icons, FPS and HUD, the high-score banner, the
		 * pause/play button, at most one status message, and finally the planes. It also advances
		 * elapsed game time. An exception anywhere in the try skips the rest of the frame's
		 * drawing.
		 */
		@Override
		public void onDraw(Canvas cnv) {
			try {
				
				if (bitmap != null  ) {
					cnv.drawBitmap(bitmap, 0, 0, null);
				
				}
				
				// The bonus animation lasts 100 frames: the sound starts on frame 1, and the
				// bitmap rises 1 px per frame from mid-screen. At counter 30 it is drawn at y =
				// height/2 − 30; after frame 100 the flag and counter reset.
				if (flgLifeIncrease) {
					lifeIncreaseCounter ++;
					
					if ( lifeIncreaseCounter >= 0 && lifeIncreaseCounter <= 50) {
						if (lifeIncreaseCounter == 1) {
							if (achievement != null) {
								achievement.stop();
								achievement.release();
								achievement = null;
							}
							// create returns a player ready to start. The following prepare call
							// sits in a try, so any exception it throws does not stop the sound
							// from starting.
							achievement = MediaPlayer.create(ChallengeModeMain.this
									.getBaseContext(), R.raw.achi);
							try {
								achievement.prepare();
							} catch (Exception e) {
							}

							if (achievement != null && achievement.isPlaying() != true) {

								achievement.start();
							}
						}
						if (life_bonus != null) {
							cnv.drawBitmap(life_bonus, this.screen_width / 2, this.screen_height / 2
									- lifeIncreaseCounter, mBitmapPaint);
						}
					} else {
						if (lifeIncreaseCounter > 50
								&& lifeIncreaseCounter <= 100) {
							if (life_bonus != null) {
								cnv.drawBitmap(life_bonus, this.screen_width / 2, this.screen_height / 2
										- lifeIncreaseCounter, mBitmapPaint);
							}
						} else {

							flgLifeIncrease = false;
							lifeIncreaseCounter = 0;
						}
					}
					
				}
				
				// The button is placed at 0.31 of the width on 800-wide screens and at 0.355
				// otherwise. onTouchEvent hit-tests the same fractions, so the two must change
				// together.
				if (flgProButton) {
					if (screen_width == 800) {
						if (removead != null) cnv.drawBitmap(removead, (int) (0.31*screen_width),
								(this.screen_height - removead.getHeight() ), null);
					} 
					 else{
						if (removead != null) 
						cnv.drawBitmap(removead,  (int) (0.355*screen_width),
								(this.screen_height - removead.getHeight() ), null);
					}
					
				
				}
				
				// Maps 1 and 2 have three fuel bays, two of them lockable; maps 3 and 4 have two
				// bays, one lockable. The lock icons sit over the bays at the top of the screen.
				if(map<=2){
					if(fuel3Locked==true){
						if (locked != null) cnv.drawBitmap(locked, (int)(0.135*screen_width), 10, null);
					}
					if(fuel2Locked==true){
						if (locked != null)cnv.drawBitmap(locked, (int)(0.235*screen_width), 10, null);
					}
				}else{
					if(map>2){
						if(fuel2Locked==true){
							if (locked != null) cnv.drawBitmap(locked, (int)(0.17*screen_width), 10, null);
						}
							
					}
				}
				
				if(map==1){
					if(m1Locked==true){
						if (locked != null) cnv.drawBitmap(locked, 20,(int) (0.36 * screen_height), null);
					}
				}
				
				if(terminal2Locked==true){
					if (locked != null) cnv.drawBitmap(locked, (int)(0.13*screen_width),(this.screen_height - locked.getHeight()-15 ), null);
				}
				
				
				if (flgfps) {
					cnv.drawRect(screen_width/2+170,0, screen_width/2+260, 30, rectPaint);
					cnv.drawText("FPS : "+fps, this.screen_width/2+180,  20, fpsPaint);
				}
				
				// elapsed game time excludes the accumulated pause time
				if(!flgPause){
					// Game time is wall time minus the start time and the total paused time. For
					// example, 125000 ms after start with 5000 ms paused gives 120000 ms, so
					// minutes 2 and seconds 0.
					milliseconds = System.currentTimeMillis() - start-pauseTime;
					
					seconds = (int) (milliseconds / 1000.0F);
					minutes = seconds / 60;
					seconds = seconds % 60;
					// Because this runs on every unpaused frame, startpause holds the time of the
					// last unpaused frame when a pause begins.
					startpause=System.currentTimeMillis();
					emergencymilliseconds = System.currentTimeMillis() - emergencyStart;
				}else if(flgPause){
					endpause=System.currentTimeMillis();
				}
				
					
					// Screens wider than 480 get the boxed HUD with the service counters; narrower
					// screens show only score and high score along the top.
					if(this.screen_width>480){
					
						cnv.drawRect(this.screen_width-150,0, this.screen_width, 30, rectPaint);
						cnv.drawText("Score : " + score, this.screen_width-140,  20, tPaint);
						
						cnv.drawRect(this.screen_width/2-25,0, this.screen_width/2+160, 30, rectPaint);
						cnv.drawText("High Score : " + highscore, this.screen_width/2-5,  20, tPaint);
						
						cnv.drawRect(this.screen_width/2-10,40, this.screen_width/2+175, 70, rectPaint);
						cnv.drawText("Fuel : "+fuelPoints, this.screen_width/2,60, tPaint);
						cnv. drawRect(this.screen_width/2-10,80, this.screen_width/2+175, 110, rectPaint);
						cnv.drawText("Terminal : "+terminalPoints, this.screen_width/2,  100, tPaint);
						cnv.drawRect(this.screen_width/2-10,120, this.screen_width/2+175, 150, rectPaint);
						cnv.drawText("Maintenance : "+mPoints, this.screen_width/2,140, tPaint);
					}

					else{
						cnv.drawText("Score : " + score, this.screen_width / 2, 10, tPaint);
						cnv.drawText("High Score : " + highscore, this.screen_width / 2 + 50,
								10, tPaint);
					   }
				
				if (chances != null)cnv.drawBitmap(chances, this.screen_width-chances.getWidth()*4, 50, mBitmapPaint);
				cnv.drawText(" X "+life_count,this.screen_width-chances.getWidth()*3, 80, tPaint);
				
					// The top-left icon shows the current speed mode. Tapping it in onTouchEvent
					// flips GameSpeed.
					if(GameSpeed){
					if (ply != null)cnv.drawBitmap(ply, 0, 0, mBitmapPaint);
					}else{
						if (frwd != null)cnv.drawBitmap(frwd, 0, 0, mBitmapPaint);
					}
				
			
					// The high-score banner starts when the score first beats highscore.
					// hiScoreOffset grows by 5 per frame, so the bitmap slides left from the
					// right edge (x = width - hiScoreOffset).
					if (score > highscore && highscore >= 0) {
						
						// The check against 0 always holds because the offset only grows, so the
						// banner keeps moving left for the rest of the game. It reaches x = 0
						// after 160 frames on an 800-wide screen.
						if (hiScoreOffset >= 0) {
							// The achievement sound plays only on the first frame of the banner,
							// when hiScoreOffset is still 0.
							if (hiScoreOffset==0) {
								if (achievement != null) {
									achievement.stop();
									achievement.release();
									achievement = null;
								}
								achievement = MediaPlayer.create(ChallengeModeMain.this
										.getBaseContext(), R.raw.achi);
								try {
									achievement.prepare();
								} catch (Exception e) {
								}

								if (achievement != null && achievement.isPlaying() != true) {

									achievement.start();
								}
							}
							if (hi_score != null) {
								cnv.drawBitmap(hi_score, this.screen_width - hiScoreOffset, this.screen_height
										- hi_score.getHeight(), mBitmapPaint);
							}
						}
						hiScoreOffset += 5;
					}
					// The bottom-left button shows pause while running and play while paused.
					// onTouchEvent treats a tap there as pause.
					if(!flgPause){
						if (pause != null)cnv.drawBitmap(pause, 0, this.screen_height
								- pause.getHeight(), mBitmapPaint);
					}else {
						if (play != null)cnv.drawBitmap(play, 0, this.screen_height
								- play.getHeight(), mBitmapPaint);
					}
					
					// each message bobs between two heights while msgcounter runs, then its flag is cleared
					  if(flgGoodJob){
						// Messages form a priority chain: good job, section locked, fuel, terminal
						// and maintenance unlocked, then missed landing zone. The active branch
						// clears the other flags, so one message shows at a time. Each message
						// alternates between two heights as msgcounter crosses 20 or 25 frame
						// steps.
						flgMissedLandingZone=false;
						flgLocked=false;
						flgFuelUnlocked=false;
						flgTerminalUnlocked=false;
						flgMUnlocked=false;
						flgMissedLandingZone=false;
						flgWrongPath=false;
						  
							  if((msgcounter>=0 && msgcounter<=20)||(msgcounter>=40 && msgcounter<=60) ){
								  cnv.drawBitmap(goodJob, screen_width / 3, screen_height / 2 - 40, null);
								  msgcounter++;
							  }
							  if((msgcounter>=20 && msgcounter<=40)||(msgcounter>=60 && msgcounter<=80)){
								  cnv.drawBitmap(goodJob, screen_width / 3, (screen_height / 2) - 35, null);
								  msgcounter++;
							  }
							  
							  // Good job lasts about 80 frames. msgcounter is not reset here; it
							  // restarts only when a new message is raised.
							  if(msgcounter>80) {
								  flgGoodJob=false;
								  flgMissedLandingZone=false;
								 
							  }
					}else if(flgLocked){
						// A refused locked zone raises this message. It shows for about 100
						// frames.
						flgGoodJob=false;
						flgMissedLandingZone=false;
						flgFuelUnlocked=false;
						flgTerminalUnlocked=false;
						flgMUnlocked=false;
						flgMissedLandingZone=false;
						flgWrongPath=false;
						  
							  if((msgcounter>=0 && msgcounter<=25)||(msgcounter>=50 && msgcounter<=75) ){
								  cnv.drawBitmap(sectionLocked,screen_width / 4, screen_height / 2-40, null);
								  msgcounter++;
							  }
							  if((msgcounter>=25 && msgcounter<=50)||(msgcounter>=75 && msgcounter<=100)){
								  cnv.drawBitmap(sectionLocked,  screen_width / 4,(screen_height / 2) - 35, null);
								  msgcounter++;
							  }
							  
							  if(msgcounter>100) {
								  flgGoodJob=false;
								  flgLocked=false;
								  flgFuelUnlocked=false;
									flgTerminalUnlocked=false;
									flgMUnlocked=false;
									flgMissedLandingZone=false;
								 
							  }
					}else if(flgFuelUnlocked){
						flgGoodJob=false;
						flgMissedLandingZone=false;
						flgLocked=false;
						flgTerminalUnlocked=false;
						flgMUnlocked=false;
						flgMissedLandingZone=false;
						flgWrongPath=false;
						  
							  if((msgcounter>=0 && msgcounter<=25)||(msgcounter>=50 && msgcounter<=75) ){
								  cnv.drawBitmap(fuelUnlocked,screen_width / 4, screen_height / 2-40, null);
								  msgcounter++;
							  }
							  if((msgcounter>=25 && msgcounter<=50)||(msgcounter>=75 && msgcounter<=100)){
								  cnv.drawBitmap(fuelUnlocked,  screen_width / 4,(screen_height / 2) - 35, null);
								  msgcounter++;
							  }
							  
							  if(msgcounter>100) {
								  flgGoodJob=false;
								  flgLocked=false;
								  flgFuelUnlocked=false;
									flgTerminalUnlocked=false;
									flgMUnlocked=false;
									flgMissedLandingZone=false;
								 
							  }
					}else if(flgTerminalUnlocked){
						flgGoodJob=false;
						flgMissedLandingZone=false;
						flgLocked=false;
						flgFuelUnlocked=false;
						flgMUnlocked=false;
						flgMissedLandingZone=false;
						flgWrongPath=false;
						if((msgcounter>=0 && msgcounter<=25)||(msgcounter>=50 && msgcounter<=75) ){
							  cnv.drawBitmap(terminalUnlocked, screen_width / 4, screen_height / 2-40, null);
							  msgcounter++;
						  }
						  if((msgcounter>=25 && msgcounter<=50)||(msgcounter>=75 && msgcounter<=100)){
							  cnv.drawBitmap(terminalUnlocked, screen_width / 4,(screen_height / 2) - 35, null);
							  msgcounter++;
						  }
						  
						  if(msgcounter>100) {
							  flgGoodJob=false;
							  flgLocked=false;
							  flgFuelUnlocked=false;
								flgTerminalUnlocked=false;
								flgMUnlocked=false;
								flgMissedLandingZone=false;
							 
						  }
					}else if(flgMUnlocked){
						flgGoodJob=false;
						flgMissedLandingZone=false;
						flgLocked=false;
						flgFuelUnlocked=false;
						flgTerminalUnlocked=false;
						flgMissedLandingZone=false;
						flgWrongPath=false;
						  
							  if((msgcounter>=0 && msgcounter<=25)||(msgcounter>=50 && msgcounter<=75) ){
								  cnv.drawBitmap(mUnlocked,screen_width / 4, screen_height / 2-40, null);
								  msgcounter++;
							  }
							  if((msgcounter>=25 && msgcounter<=50)||(msgcounter>=75 && msgcounter<=100)){
								  cnv.drawBitmap(mUnlocked,  screen_width / 4,(screen_height / 2) - 35, null);
								  msgcounter++;
							  }
							  
							  if(msgcounter>100) {
								  flgGoodJob=false;
								  flgLocked=false;
								  flgFuelUnlocked=false;
									flgTerminalUnlocked=false;
									flgMUnlocked=false;
									flgMissedLandingZone=false;
								 
							  }
					}
					//Missed
					else if (flgMissedLandingZone) {		
						// Raised on ACTION_UP when a flying plane's route reached no landing zone.
						flgGoodJob=false;
						flgLocked=false;
						flgFuelUnlocked=false;
						flgTerminalUnlocked=false;
						flgMUnlocked=false;
						flgWrongPath=false;
							  if((msgcounter>=0 && msgcounter<=25)||(msgcounter>=50 && msgcounter<=75) ){
								  cnv.drawBitmap(landingZoneMissed,screen_width / 4, screen_height / 2-40, null);
								  msgcounter++;
							  }
							  if((msgcounter>=25 && msgcounter<=50)||(msgcounter>=75 && msgcounter<=100)){
								  cnv.drawBitmap(landingZoneMissed,  screen_width / 4,(screen_height / 2) - 35, null);
								  msgcounter++;
							  }
							  
							  if(msgcounter>100) {
								  flgGoodJob=false;
								  flgLocked=false;
								  flgFuelUnlocked=false;
									flgTerminalUnlocked=false;
									flgMUnlocked=false;
									flgMissedLandingZone=false;
								 
							  }
				
					}
					
					//WrongPath
					 if (flgWrongPath) {
						 // The wrong-path message is a separate if, so it can be raised alongside
						 // the chain above. It clears the others itself and lasts about 80 frames.
						 flgGoodJob=false;
						 flgMissedLandingZone=false;
						 flgLocked=false;
						 flgFuelUnlocked=false;
						 flgTerminalUnlocked=false;
						 flgMUnlocked=false;
						 flgMissedLandingZone=false;
				
						 if((msgcounter>=0 && msgcounter<=20)||(msgcounter>=40 && msgcounter<=60) ){
							  cnv.drawBitmap(wrongpathb,screen_width / 4, screen_height / 2-40, null);
							  msgcounter++;
						  }
						  if((msgcounter>=20 && msgcounter<=40)||(msgcounter>=60 && msgcounter<=80)){
							  cnv.drawBitmap(wrongpathb,  screen_width / 4,(screen_height / 2) - 35, null);
							  msgcounter++;
						  }
						  
						  if(msgcounter>80) {
							  flgGoodJob=false;
							  flgMissedLandingZone=false;
							  flgWrongPath=false;
							 
						  }

					}
					
					 // Planes not yet on screen draw only their arrival marker plus the plane;
					 // once flgOnSurface is set, the marker stops.
					 for (int i = 0; i < flying_Objects.size(); i++) {
						 if(!flying_Objects.get(i).flgOnSurface)
						 flying_Objects.get(i).draw_Notification(cnv, arrivalsmall, arrivallarge);
						 flying_Objects.get(i).draw(cnv);
						
					}
				 
				} catch (Exception e) {
				}
			// This runs outside the try, so the achievement timer advances even when a drawing
			// call throws. It clears display_ach after 41 frames.
			if(display_ach){
				if(counter_to_display_ach<=40){
					counter_to_display_ach++;
				}
				else{
					counter_to_display_ach=0;
					display_ach=false;
				}
			}
				
			}

    /**
     * Called by the thread up to five times per frame. sleepValue is the interpolation fraction
     * and fpsValue the tick rate shown by onDraw. Order per tick: proximity and collision checks,
     * time-outs, spawning, max updates, then a per-plane pass for zones, achievements, route ends,
     * services and departures. The last steps move the planes and award lives and VIP planes.
     */
    public void updatePhysics(float sleepValue, int fpsValue) {

      sleep = sleepValue;
      fps = fpsValue;
      // While paused, planes, timers and scores stay frozen. The thread still calls here and draws
      // each frame.
      if (!flgPause) {

        // ------ warning
        for (int j = 0; j < flying_Objects.size() - 1; j++) // check for
        // warning
        {
          // Only planes already on screen and left of PlaneClassChallengeMode.resX are checked.
          // The inner loop starts at j + 1, so each unordered pair is tested once.
          if (flying_Objects.get(j).flgOnSurface && flying_Objects.get(j).getX() < PlaneClassChallengeMode.resX) {
            for (int in = j + 1; in < flying_Objects.size(); in++) {
              if (flying_Objects.get(in).flgOnSurface
                  && flying_Objects.get(in).getX() < PlaneClassChallengeMode.resX) {
                warningCheck(flying_Objects.get(j), flying_Objects.get(in));
                crashCheck(flying_Objects.get(j), flying_Objects.get(in));
              }
            }
          }
        }

        // -------- planes not landed on time are lost
        for (int i = 0; i < flying_Objects.size(); i++) {
          // A plane not heading for any landing zone is lost after its own timer runs out. A
          // yellow plane (type 1) goes at 31 seconds. A VIP (type 2) goes at 16 vipseconds, but
          // only while it has no zone picked and is not routed to the runway (event_place 0).
          if (!flying_Objects.get(i).flag_landing1 && !flying_Objects.get(i).flag_landing2
              && !flying_Objects.get(i).flag_landing3) {
        	  if ((flying_Objects.get(i).PlaneType==1 && flying_Objects.get(i).seconds >= 31) || (flying_Objects.get(i).PlaneType==2 && flying_Objects.get(i).vipseconds >= 16 && !flying_Objects.get(i).Picked_land && flying_Objects.get(i).event_place != 0)) {
              flying_Objects.get(i).flgcrash = true;
              flying_Objects.get(i).mPath.reset();
              flying_Objects.get(i).setBitmap(boombitmap, boombitmap);
              flying_Objects.get(i).routes.clear();
              flying_Objects.get(i).crashed = true;
              life_lost.setTitle("Chance Lost : Unable To Land Plane On Time");
              // Resetting the thread's crashCounter restarts the countdown that removes the plane
              // and takes a life.
              _thread.crashCounter = 0;
              flgPause = true;
      		  flgIsCrashed = true;
          }
        }
      }

        // add planes
        if (add_plane_counter == 1) {
          {

            // The hard, easy and normal levels all spawn through addplanes. Any other level string
            // spawns nothing.
            if (Options.difficulty_Level == "hard") {
              addplanes();
            } else if (Options.difficulty_Level == "easy" || Options.difficulty_Level == "normal") {
              addplanes();
            }
          }
        }

        // ---------------- Max Visible Planes-----------------------

        // Visible planes On Screen
        if (Options.difficulty_Level == "easy" || Options.difficulty_Level == "normal") {

          // A cap is raised only while the clock reads an exact minute with seconds 0. That whole
          // second is many ticks, so it is hit once per mark. Easy and normal go 2, 3, 5 and 6 at
          // minutes 1, 2, 3 and 5, then at minute 10 easy gets 7 and normal 8.
          if (minutes == 1 && seconds == 0) {
            max = 2;
          } else if (minutes == 2 && seconds == 0) {
            max = 3;
          } else if (minutes == 3 && seconds == 0) {
            max = 5;
          } else if (minutes == 5 && seconds == 0) {
            max = 6;
          } else if (minutes == 10 && seconds == 0) {
            if (Options.difficulty_Level == "easy") {
              max = 7;
            } else if (Options.difficulty_Level == "normal") {
              max = 8;
            }
          }

        } else if (Options.difficulty_Level == "hard") {

          // Hard raises the cap at minutes 1, 2, 3, 4, 5, 7 and 10, to 2, 3, 4, 5, 6, 8 and 10.
          if (minutes == 1 && seconds == 0) {
            max = 2;
          } else if (minutes == 2 && seconds == 0) {
            max = 3;
          } else if (minutes == 3 && seconds == 0) {
            max = 4;
          } else if (minutes == 4 && seconds == 0) {
            max = 5;
          } else if (minutes == 5 && seconds == 0) {
            max = 6;
          } else if (minutes == 7 && seconds == 0) {
            max = 8;
          } else if (minutes == 10 && seconds == 0) {
            max = 10;
          }

        }

        for (int i = 0; i < flying_Objects.size(); i++) {

            // screen select------------------------
            if (!flying_Objects.get(i).flgOnSurface && flying_Objects.get(i).getX() > 0
                && flying_Objects.get(i).getX() < screen_width && flying_Objects.get(i).getY() > 0
                && flying_Objects.get(i).getY() < screen_height) {

              // A plane counts as on screen once its position lies strictly inside the screen.
              // From then on it takes part in warning checks and stops drawing its arrival marker.
              flying_Objects.get(i).flgOnSurface = true;
            }
            // end screen select------------------------

            if (flying_Objects.get(i).flag_take_off) // take off from the landed
            // point
            {

              if (flying_Objects.get(i).getX() > PlaneClassClassicMode.d && flying_Objects.get(i).PlaneType == 1) {

                flying_Objects.get(i).setBitmap(yellowPlaneBig, blackPlaneBig);
              }

            }

            // Zone rectangles are recomputed every tick from the plane's event_place and fractions
            // of the screen. On an 800 by 480 screen, terminal bay 1 is x 95..141, y 432..469.
            // landed and landing2 measure their tests and approach points from these values.
            if (flying_Objects.get(i).event_place == 1) {
              flying_Objects.get(i).flg_draw_terminal_sign = true;
              flying_Objects.get(i).tempZone1X1 = (int) (0.11939999999999999 * screen_width);
              flying_Objects.get(i).tempZone1X2 = (int) (0.17679999999999998 * screen_width);
              flying_Objects.get(i).tempZone1Y1 = (int) (0.900 * screen_height);
              flying_Objects.get(i).tempZone1Y2 = (int) (0.9783 * screen_height);

              flying_Objects.get(i).tempZone2X1 = (int) (0.2400 * screen_width);
              flying_Objects.get(i).tempZone2X2 = (int) (0.2962 * screen_width);
              flying_Objects.get(i).tempZone2Y1 = (int) (0.9000 * screen_height);
              flying_Objects.get(i).tempZone2Y2 = (int) (0.9783 * screen_height);
            }

            else if (flying_Objects.get(i).event_place == 2) {
              // Fuel bays sit along the top: three on maps 1 and 2, two on maps 3 and 4. All bays
              // share Y1 and Y2, so landed tests the band from Y2 to Y2 + 70 below them.
              flying_Objects.get(i).flg_draw_fuel_sign = true;
              if (map <= 2) {
                flying_Objects.get(i).tempZone1X1 = (int) (0.33020000000000005 * screen_width);
                flying_Objects.get(i).tempZone1X2 = (int) (0.3875 * screen_width);
                flying_Objects.get(i).tempZone1Y2 = (int) (0.1166 * screen_height);
                flying_Objects.get(i).tempZone1Y1 = (int) (0.0250 * screen_height);

                flying_Objects.get(i).tempZone2X1 = (int) (0.22829999999999998 * screen_width);
                flying_Objects.get(i).tempZone2X2 = (int) (0.2857 * screen_width);
                flying_Objects.get(i).tempZone2Y2 = (int) (0.1166 * screen_height);
                flying_Objects.get(i).tempZone2Y1 = (int) (0.0250 * screen_height);

                flying_Objects.get(i).tempZone3X1 = (int) (0.1264 * screen_width);
                flying_Objects.get(i).tempZone3X2 = (int) (0.1838 * screen_width);
                flying_Objects.get(i).tempZone3Y2 = (int) (0.1166 * screen_height);
                flying_Objects.get(i).tempZone3Y1 = (int) (0.0250 * screen_height);
              }

              else if (map > 2) {
                flying_Objects.get(i).tempZone1X1 = (int) (0.2950 * screen_width);
                flying_Objects.get(i).tempZone1X2 = (int) (0.3525 * screen_width);
                flying_Objects.get(i).tempZone1Y2 = (int) (0.1166 * screen_height);
                flying_Objects.get(i).tempZone1Y1 = (int) (0.0250 * screen_height);

                flying_Objects.get(i).tempZone2X1 = (int) (0.16149999999999998 * screen_width);
                flying_Objects.get(i).tempZone2X2 = (int) (0.2177 * screen_width);
                flying_Objects.get(i).tempZone2Y2 = (int) (0.1166 * screen_height);
                flying_Objects.get(i).tempZone2Y1 = (int) (0.0250 * screen_height);
              }

            } else if (flying_Objects.get(i).event_place == 3) {
              flying_Objects.get(i).flg_draw_work_sign = true;

              // Map 1 has two workshop bays stacked on the left edge, and the other maps have one,
              // which matches the two map branches in landed.
              if (map == 1) {
                flying_Objects.get(i).tempZone1X1 = (int) (0.0163 * screen_width);
                flying_Objects.get(i).tempZone1X2 = (int) (0.0690 * screen_width);
                flying_Objects.get(i).tempZone1Y1 = (int) (0.3354 * screen_height);
                flying_Objects.get(i).tempZone1Y2 = (int) (0.4729 * screen_height);

                flying_Objects.get(i).tempZone2X1 = (int) (0.0163 * screen_width);
                flying_Objects.get(i).tempZone2X2 = (int) (0.0690 * screen_width);
                flying_Objects.get(i).tempZone2Y1 = (int) (0.5291 * screen_height);
                flying_Objects.get(i).tempZone2Y2 = (int) (0.6683 * screen_height);
              } else if (map > 1) {
                flying_Objects.get(i).tempZone1X1 = (int) (0.0163 * screen_width);
                flying_Objects.get(i).tempZone1X2 = (int) (0.0690 * screen_width);
                flying_Objects.get(i).tempZone1Y1 = (int) (0.41857 * screen_height);
                flying_Objects.get(i).tempZone1Y2 = (int) (0.5562 * screen_height);
              }

            }

            else if (flying_Objects.get(i).event_place == 20) {

              // event_place 20 holds the landing strips. Their X2 is set to 0 because landing
              // tests only X1 to X1 + 50. On 800 by 480, strip 1 accepts x 615..665, y 330..363.
              // Map 4 defines only strips 1 and 3, matching landing's map-4 branch.
              if (map <= 3) {
                flying_Objects.get(i).tempZone1X1 = (int) (0.7693000000000001 * screen_width);
                flying_Objects.get(i).tempZone1Y1 = (int) (0.6875 * screen_height);
                flying_Objects.get(i).tempZone1X2 = 0;
                flying_Objects.get(i).tempZone1Y2 = (int) (0.7580 * screen_height);

                flying_Objects.get(i).tempZone2X1 = (int) (0.7681 * screen_width);
                flying_Objects.get(i).tempZone2X2 = 0;
                flying_Objects.get(i).tempZone2Y1 = (int) (0.5070 * screen_height);
                flying_Objects.get(i).tempZone2Y2 = (int) (0.5791 * screen_height);

                flying_Objects.get(i).tempZone3X1 = (int) (0.7681 * screen_width);
                flying_Objects.get(i).tempZone3X2 = 0;
                flying_Objects.get(i).tempZone3Y1 = (int) (0.327 * screen_height);
                flying_Objects.get(i).tempZone3Y2 = (int) (0.402 * screen_height);

              } else if (map == 4) {
                flying_Objects.get(i).tempZone1X1 = (int) (0.7693000000000001 * screen_width);
                flying_Objects.get(i).tempZone1Y1 = (int) (0.6875 * screen_height);
                flying_Objects.get(i).tempZone1X2 = 0;
                flying_Objects.get(i).tempZone1Y2 = (int) (0.7580 * screen_height);

                flying_Objects.get(i).tempZone3X1 = (int) (0.7681 * screen_width);
                flying_Objects.get(i).tempZone3X2 = 0;
                flying_Objects.get(i).tempZone3Y1 = (int) (0.327 * screen_height);
                flying_Objects.get(i).tempZone3Y2 = (int) (0.402 * screen_height);
              }

            }

            else if (flying_Objects.get(i).event_place == 0) {
              // Runway zones used for departure. Map 4 has runways 1 and 3 only, matching landed's
              // map-4 branch.
              flying_Objects.get(i).flg_draw_runway_sign = true;
              if (map <= 3) {
                flying_Objects.get(i).tempZone1X1 = (int) (0.4500 * screen_width);
                flying_Objects.get(i).tempZone1Y1 = (int) (0.6790999999999999 * screen_height);
                flying_Objects.get(i).tempZone1X2 = (int) (0.48200000000000004 * screen_width);
                flying_Objects.get(i).tempZone1Y2 = (int) (0.7687 * screen_height);

                flying_Objects.get(i).tempZone2X1 = (int) (0.4500 * screen_width);
                flying_Objects.get(i).tempZone2X2 = (int) (0.48200000000000004 * screen_width);
                flying_Objects.get(i).tempZone2Y1 = (int) (0.4950 * screen_height);
                flying_Objects.get(i).tempZone2Y2 = (int) (0.5910 * screen_height);

                flying_Objects.get(i).tempZone3X1 = (int) (0.4500 * screen_width);
                flying_Objects.get(i).tempZone3X2 = (int) (0.48200000000000004 * screen_width);
                flying_Objects.get(i).tempZone3Y1 = (int) (0.316 * screen_height);
                flying_Objects.get(i).tempZone3Y2 = (int) (0.41450000000000004 * screen_height);
              } else if (map == 4) {
                flying_Objects.get(i).tempZone1X1 = (int) (0.45 * screen_width);
                flying_Objects.get(i).tempZone1Y1 = (int) (0.6790999999999999 * screen_height);
                flying_Objects.get(i).tempZone1X2 = (int) (0.48200000000000004 * screen_width);
                flying_Objects.get(i).tempZone1Y2 = (int) (0.7687 * screen_height);

                flying_Objects.get(i).tempZone3X1 = (int) (0.45 * screen_width);
                flying_Objects.get(i).tempZone3X2 = (int) (0.48200000000000004 * screen_width);
                flying_Objects.get(i).tempZone3Y1 = (int) (0.316 * screen_height);
                flying_Objects.get(i).tempZone3Y2 = (int) (0.41450000000000004 * screen_height);
              }

            }
            // ACHIEVEMENTS
            if (current_ach <= 0) {
              // This chain runs inside the per-plane loop, so it is evaluated once per plane each
              // tick and not at all while no plane exists. Before the first unlock, the rank shown
              // by PlayAgain is set from the map.
              if (map == 1) {
                PlayAgain.rank = "BEGINNER";
              } else if (map == 2) {
                PlayAgain.rank = "AIR MAN ";
              } else if (map == 3) {
                PlayAgain.rank = "Control Room Manager";
              }else if (map == 4) {
                  PlayAgain.rank = "SKY MARSHAL";
                }
              // Only one level can unlock at a time. display_ach blocks the next step until onDraw
              // clears it, so a large score jump climbs one level per 41-frame display.
              if (score >= 100 && display_ach == false) {
                display_ach = true;

                unlock_of_ach("1193402");
                ach_text = "BEGINNER";
                PlayAgain.rank = "BEGINNER";
                // The new level is committed right away and read back, so it survives quitting
                // mid-game.
                AchEditor.putInt("Ach", 1);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 1) {
              if (score >= 200 && display_ach == false) {
                unlock_of_ach("1193412");
                ach_text = "TRAINEE";
                PlayAgain.rank = "TRAINEE";
                display_ach = true;
                AchEditor.putInt("Ach", 2);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 2) {
              if (score >= 300 && display_ach == false) {
                unlock_of_ach("1193422");
                ach_text = "AMETEUR ";
                PlayAgain.rank = "AMETEUR ";
                display_ach = true;
                AchEditor.putInt("Ach", 3);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 3) {
              if (score >= 400 && display_ach == false) {
                unlock_of_ach("1193432");
                ach_text = "CONTROLLER";
                PlayAgain.rank = "CONTROLLER";
                display_ach = true;
                AchEditor.putInt("Ach", 4);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 4) {
              if (score >= 500 && display_ach == false) {
                unlock_of_ach("1193442");
                ach_text = "CONDUCTOR";
                PlayAgain.rank = "CONDUCTOR";
                display_ach = true;
                AchEditor.putInt("Ach", 5);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 5) {
              if (score >= 600 && display_ach == false) {
                unlock_of_ach("1193452");
                ach_text = "AIR MAN";
                PlayAgain.rank = "AIR MAN";
                display_ach = true;
                AchEditor.putInt("Ach", 6);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 6) {
              if (score >= 700 && display_ach == false) {
                unlock_of_ach("1193462");
                ach_text = "OFFICER";
                PlayAgain.rank = "OFFICER";
                display_ach = true;
                AchEditor.putInt("Ach", 7);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 7) {
              if (score >= 800 && display_ach == false) {
                unlock_of_ach("1193472");
                ach_text = "Senior Office";
                PlayAgain.rank = "Senior Office";
                display_ach = true;
                AchEditor.putInt("Ach", 8);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 8) {
              if (score >= 900 && display_ach == false) {
                unlock_of_ach("1193482");
                ach_text = "Executive Officer";
                PlayAgain.rank = "Executive Officer";
                display_ach = true;
                AchEditor.putInt("Ach", 9);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 9) {
              if (score >= 1000 && display_ach == false) {
                unlock_of_ach("1193492");
                ach_text = "Junior Manager";
                PlayAgain.rank = "Junior Manager";

                display_ach = true;
                AchEditor.putInt("Ach", 10);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 10) {
              if (score >= 1100 && display_ach == false) {
                unlock_of_ach("1193502");
                ach_text = "Senior Manager ";
                PlayAgain.rank = "Senior Manager ";
                display_ach = true;
                AchEditor.putInt("Ach", 11);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 11) {
              if (score >= 1200 && display_ach == false) {
                unlock_of_ach("1193512");
                ach_text = "Control Room Manager";
                PlayAgain.rank = "Control Room Manager";
                display_ach = true;
                AchEditor.putInt("Ach", 12);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 12) {
              if (score >= 1300 && display_ach == false) {
                unlock_of_ach("1193522");
                ach_text = "Aviation Captain";
                PlayAgain.rank = "Aviation Captain";
                display_ach = true;
                AchEditor.putInt("Ach", 13);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 13) {
              if (score >= 1400 && display_ach == false) {
                unlock_of_ach("1193532");
                ach_text = "Senior Aviation Captain";
                PlayAgain.rank = "Senior Aviation Captain";
                display_ach = true;
                AchEditor.putInt("Ach", 14);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 14) {
              if (score >= 1500 && display_ach == false) {
                unlock_of_ach("1193542");
                ach_text = "Flight Director";
                PlayAgain.rank = "Flight Director";
                display_ach = true;
                AchEditor.putInt("Ach", 15);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 15) {
              if (score >= 1600 && display_ach == false) {
                unlock_of_ach("1193552");
                ach_text = "TERMINAL MANAGER ";
                PlayAgain.rank = "TERMINAL MANAGER ";
                display_ach = true;
                AchEditor.putInt("Ach", 16);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 16) {
              if (score >= 1700 && display_ach == false) {
                unlock_of_ach("1193562");
                ach_text = "RUNWAY MANAGER";
                PlayAgain.rank = "RUNWAY MANAGER";
                display_ach = true;
                AchEditor.putInt("Ach", 17);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 17) {
              if (score >= 1800 && display_ach == false) {
                unlock_of_ach("1193572");
                ach_text = "SKY MARSHAL ";
                PlayAgain.rank = ach_text;
                display_ach = true;

                AchEditor.putInt("Ach", 18);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            } else if (current_ach == 18) {
              if (score >= 1900 && display_ach == false) {
                unlock_of_ach("1193582");
                ach_text = "RUNWAY DIRECTOR";
                PlayAgain.rank = "RUNWAY DIRECTOR";
                display_ach = true;
                AchEditor.putInt("Ach", 19);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 19) {
              if (score >= 2000 && display_ach == false) {
                unlock_of_ach("1193592");
                ach_text = "GUIDE TROOPER";
                PlayAgain.rank = "GUIDE TROOPER";
                display_ach = true;
                AchEditor.putInt("Ach", 20);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 20) {
              if (score >= 2200 && display_ach == false) {
                unlock_of_ach("1193602");
                ach_text = "CRAFTS MAN";
                PlayAgain.rank = "CRAFTS MAN";
                display_ach = true;
                AchEditor.putInt("Ach", 21);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

            else if (current_ach == 21) {
              if (score >= 2500 && display_ach == false) {
                unlock_of_ach("1193612");
                ach_text = "CHIEF MARSHAL";
                PlayAgain.rank = "CHIEF MARSHAL";
                display_ach = true;
                AchEditor.putInt("Ach", 22);
                AchEditor.commit();
                current_ach = AchL1.getInt("Ach", 0);
              }
            }

          // ---------------- Plane means planetype= 1
          if (flying_Objects.get(i).PlaneType == 1) {
            // A yellow plane routed to a landing strip has flown its whole route once x_index
            // equals the route size.
            if (flying_Objects.get(i).flgGoforLand
                && flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size()) {

              flying_Objects.get(i).mPath.reset(); // reset the path

              // Runs once per landing: the landing sound plays, the small bitmap is set and
              // plane_landed is counted. flgLandingMode then keeps this from repeating.
              if (!flying_Objects.get(i).flgLandingMode && !flying_Objects.get(i).Landed_flag) {
                if(landsound != null){
                    landsound.start();
                  }
                flying_Objects.get(i).setBitmap(yellowPlane, blackPlaneBig);
                flying_Objects.get(i).flgLandingMode = true;
                flying_Objects.get(i).linedrawing = true;
                plane_landed++;
              }

              // Touchdown is handled only when the selected map drawable is one of the four game
              // backgrounds.
              if (SelectMap.map_Selection == R.drawable.mountainjoy || SelectMap.map_Selection == R.drawable.a2
              || SelectMap.map_Selection == R.drawable.a3 || SelectMap.map_Selection == R.drawable.a4 ) {
                // Touchdown once the plane crosses the YellowZoneX2 + 40 line with no service
                // pending. The plane takes its next destination from event_place1, and
                // event_place1 is set to 25. x_index is raised past the route size so the
                // route-end branch above stops matching. The matching service flag then decides
                // which zone the player must route to next.
                if (flying_Objects.get(i).getX() < YellowZoneX2 + 40 && flying_Objects.get(i).flgLandingMode
                    && flying_Objects.get(i).fuel_flg == false && flying_Objects.get(i).workshop_flg == false
                    && flying_Objects.get(i).terminal_flg == false) {

                  flying_Objects.get(i).update_flag = true;
                  flying_Objects.get(i).Landed_flag = true;

                  flying_Objects.get(i).flgLandingMode = false;

                  flying_Objects.get(i).event_place = flying_Objects.get(i).event_place1;

                  flying_Objects.get(i).event_place1 = 25;

                  // ------------- update on plane is landed-------

                  flying_Objects.get(i).x_index++;

                  if (flying_Objects.get(i).event_place == 1) {
                    flying_Objects.get(i).terminal_flg = true;
                    flying_Objects.get(i).fuel_flg = false;
                    flying_Objects.get(i).workshop_flg = false;
                  } else if (flying_Objects.get(i).event_place == 2) {
                    flying_Objects.get(i).fuel_flg = true;
                    flying_Objects.get(i).workshop_flg = false;
                    flying_Objects.get(i).terminal_flg = false;

                  } else if (flying_Objects.get(i).event_place == 3) {
                    flying_Objects.get(i).workshop_flg = true;
                    flying_Objects.get(i).fuel_flg = false;
                    flying_Objects.get(i).terminal_flg = false;
                  }

                }
              }

            }

            // -------------------- fuel point selected
            if (flying_Objects.get(i).x_index != 0
                && flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size() && flying_Objects.get(i).fuel_flg
                && flying_Objects.get(i).Picked_land) {
              // A yellow plane that reached its fuel bay is held in place with the service bar
              // running. seek_check makes GetTouchedObject ignore it until the service completes.
              flying_Objects.get(i).seekbar = true;
              flying_Objects.get(i).update_flag = true;
              flying_Objects.get(i).Landed_flag = true;
              flying_Objects.get(i).seek_check = true;
              flying_Objects.get(i).flgLandingMode = false;
              flying_Objects.get(i).flg_draw_fuel_sign = false;
              if (add_plane_counter == 0) {
                add_plane_counter = 1;
                addplanes();

              }

              // fuelFlag makes the points count once per visit. The 10th fuel service unlocks bay
              // 2, and the 20th unlocks bay 3 on maps 1 and 2 only.
              if (flying_Objects.get(i).fuelFlag) {
                flying_Objects.get(i).fuelFlag = false;

                flying_Objects.get(i).scorecount++;

                fuelPoints++;

                if (fuelPoints == 10) {
                  fuel2Locked = false;
                  flgFuelUnlocked = true;
                  msgcounter = 0;
                  if(unlocked != null)
                    unlocked.start();
                }

                if (fuelPoints == 20 && map<3) {
                  fuel3Locked = false;
                  flgFuelUnlocked = true;
                  msgcounter = 0;
                  if(unlocked != null)
                    unlocked.start();
                }

              }
            } // terminal for selected
            else if (flying_Objects.get(i).x_index != 0
                && flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size() && flying_Objects.get(i).terminal_flg
                && flying_Objects.get(i).Picked_land) {
              // Same handling for the terminal. The 10th terminal service unlocks terminal bay 1,
              // which terminal2Locked guards in landed.
              flying_Objects.get(i).seekbar = true;
              flying_Objects.get(i).update_flag = true;
              flying_Objects.get(i).Landed_flag = true;
              flying_Objects.get(i).seek_check = true;
              flying_Objects.get(i).flgLandingMode = false;
              flying_Objects.get(i).flg_draw_terminal_sign = false;
              if (add_plane_counter == 0) {
                add_plane_counter = 1;
                addplanes();

              }

              if (flying_Objects.get(i).terminalFlag) {
                flying_Objects.get(i).terminalFlag = false;
                flying_Objects.get(i).scorecount++;
                terminalPoints++;

                if (terminalPoints == 10) {
                  terminal2Locked = false;
                  flgTerminalUnlocked = true;
                  msgcounter = 0;
                  if(unlocked != null)
                    unlocked.start();
                }
              } // function for terminal end
            } // --workshop for selected
            else if (flying_Objects.get(i).x_index != 0
                && flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size() && flying_Objects.get(i).workshop_flg
                && flying_Objects.get(i).Picked_land) {
              // Same handling for the workshop. The 10th maintenance unlocks the locked bay, on
              // map 1 only.
              flying_Objects.get(i).seekbar = true;
              flying_Objects.get(i).update_flag = true;
              flying_Objects.get(i).Landed_flag = true;

              flying_Objects.get(i).seek_check = true;
              flying_Objects.get(i).flgLandingMode = false;
              flying_Objects.get(i).flg_draw_work_sign = false;
              flying_Objects.get(i).seekbar = true;
              if (add_plane_counter == 0) {
                add_plane_counter = 1;
                addplanes();
              }

              if (flying_Objects.get(i).mFlag) {
                flying_Objects.get(i).mFlag = false;
                flying_Objects.get(i).scorecount++;

                mPoints++;
                if (mPoints == 10 && map == 1) {
                  flgMUnlocked = true;
                  msgcounter = 0;
                  m1Locked = false;
                  if(unlocked != null)
                    unlocked.start();
                }
              } // function for maintaince end
            }

            // ----------------------for runway----location
            // only-----

            else if (flying_Objects.get(i).runway_flg && flying_Objects.get(i).x_index != 0
                && flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size() && flying_Objects.get(i).Picked_land) {

              // A plane routed onto a runway is released to move and marked for take-off. The
              // branch at the end of the loop scores it and removes it.
              flying_Objects.get(i).update_flag = false;
              flying_Objects.get(i).Landed_flag = true;
              flying_Objects.get(i).flgLandingMode = false;
              flying_Objects.get(i).flag_take_off = true;
              flying_Objects.get(i).flg_draw_runway_sign = false;
              flying_Objects.get(i).flgtakeoffspeed = true;

            }

            // A landed plane whose route ended without picking a zone is stopped in place: route
            // and path cleared, and marked touched so the update loop skips it.
            if (flying_Objects.get(i).x_index != 0 && flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size()
                && flying_Objects.get(i).Landed_flag && !flying_Objects.get(i).Picked_land && !flying_Objects.get(i).flag_take_off) {

              flying_Objects.get(i).routes.clear();
              flying_Objects.get(i).mPath.reset();
              flying_Objects.get(i).setTouched(true);
            }

            // Take off
            if (flying_Objects.get(i).runway_flg && flying_Objects.get(i).getX() > screen_width - 10) {
              // Reaching within 10 px of the right edge on a runway route ends the plane. A yellow
              // plane scores one point per completed service (scorecount), and any other plane
              // scores 10.
              if (flying_Objects.get(i).PlaneType == 1) {
                score = score + (flying_Objects.get(i).scorecount);
              } else {
                score = score + 10;
              }
              flying_Objects.remove(i);
            }

          } else {

            // Handles planes other than type 1, which in practice are VIP planes. Terminal
            // completion here does not require Picked_land, unlike the yellow branch.
            if (flying_Objects.get(i).flgGoforLand
                && flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size()) {
              flying_Objects.get(i).mPath.reset(); // reset the path

              {

                if (flying_Objects.get(i).getX() < YellowZoneX2 + 40 && flying_Objects.get(i).flgLandingMode
                    && flying_Objects.get(i).fuel_flg == false && flying_Objects.get(i).workshop_flg == false
                    && flying_Objects.get(i).terminal_flg == false) {
                  if (flying_Objects.get(i).PlaneType == 1) {

                    flying_Objects.get(i).update_flag = true;

                    flying_Objects.get(i).Landed_flag = true;

                    flying_Objects.get(i).flgLandingMode = false;

                    flying_Objects.get(i).event_place = flying_Objects.get(i).event_place1;

                    flying_Objects.get(i).event_place1 = 25;

                    // ------------- update on plane is
                    // landed-------

                    flying_Objects.get(i).x_index++;

                  }

                  if (flying_Objects.get(i).event_place == 1) {
                    flying_Objects.get(i).terminal_flg = true;
                    flying_Objects.get(i).fuel_flg = false;
                    flying_Objects.get(i).workshop_flg = false;
                  } else if (flying_Objects.get(i).event_place == 2) {
                    flying_Objects.get(i).fuel_flg = true;
                    flying_Objects.get(i).workshop_flg = false;
                    flying_Objects.get(i).terminal_flg = false;

                  } else if (flying_Objects.get(i).event_place == 3) {
                    flying_Objects.get(i).workshop_flg = true;
                    flying_Objects.get(i).fuel_flg = false;
                    flying_Objects.get(i).terminal_flg = false;
                  }
                }
              }

            }

            // -------------------- terminal selected
            if (flying_Objects.get(i).x_index != 0
                && flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size() && flying_Objects.get(i).terminal_flg) {
              // A VIP that reached its terminal bay counts a terminal service and can unlock
              // terminal bay 1, as for yellow planes.
              flying_Objects.get(i).seekbar = true;
              flying_Objects.get(i).update_flag = true;
              flying_Objects.get(i).Landed_flag = true;
              flying_Objects.get(i).seek_check = true;
              flying_Objects.get(i).flgLandingMode = false;
              flying_Objects.get(i).flg_draw_terminal_sign = false;
              if (add_plane_counter == 0) {
                add_plane_counter = 1;
                addplanes();

              }

              if (flying_Objects.get(i).terminalFlag) {
                flying_Objects.get(i).terminalFlag = false;
                flying_Objects.get(i).scorecount++;
                terminalPoints++;

                if (terminalPoints == 10) {
                  terminal2Locked = false;
                  flgTerminalUnlocked = true;
                  msgcounter = 0;
                  if(unlocked != null)
                    unlocked.start();
                }
              } // function for terminal end
            } // --runway selected
            else if (flying_Objects.get(i).runway_flg && flying_Objects.get(i).x_index != 0
                && flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size() && flying_Objects.get(i).Picked_land) {

              // A VIP routed onto a runway is marked for take-off and scores 10 when it reaches
              // the right edge.
              flying_Objects.get(i).update_flag = false;
              flying_Objects.get(i).Landed_flag = true;
              flying_Objects.get(i).flgLandingMode = false;
              flying_Objects.get(i).flag_take_off = true;
              flying_Objects.get(i).flg_draw_runway_sign = false;

            }

            if (flying_Objects.get(i).x_index != 0 && flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size()
                && flying_Objects.get(i).Landed_flag && !flying_Objects.get(i).Picked_land && !flying_Objects.get(i).flag_take_off) {

              flying_Objects.get(i).routes.clear();
              flying_Objects.get(i).mPath.reset();
              flying_Objects.get(i).setTouched(true);

            }

            if (flying_Objects.get(i).runway_flg && flying_Objects.get(i).getX() > screen_width - 10) {
              if (flying_Objects.get(i).PlaneType == 1) {
                score = score + (flying_Objects.get(i).scorecount);
              } else {
                score = score + 10;

              }

              flying_Objects.remove(i);
            } 

          }

        } // END LOOP FOR FLIGHTING OBJECTS

        // update x-y position of each object

        for (int i = 0; i < flying_Objects.size(); i++) {

          // Planes held by a finger (touched) or waiting at a service (update_flag) keep their
          // position; every other plane advances along its route or heading.
          if (!flying_Objects.get(i).isTouched() && !(flying_Objects.get(i).update_flag)) {
            flying_Objects.get(i).update(screen_width, screen_height);
          }
        }

        life_bonuss();
        addVipPlane();

      } // END IF FOR PAUSE FLAG CHECKED
    }

		/**
		 * Adds one VIP plane parked at (30, 85) each time the score reaches vip_count. It starts
		 * touched, so it does not move until the player draws it a route, and its terminal visit
		 * is already pending. vipseconds starts its time-out at 0.
		 */
		private void addVipPlane() {
			// Only one threshold is crossed per call. If the score jumps from 90 to 350, VIP
			// planes arrive on three consecutive ticks as vip_count steps 100, 200, 300.
			if (score >= vip_count) {
				vip_count += 100;
				PlaneClassChallengeMode objYellow = new PlaneClassChallengeMode(
						vipPlane, vipPlane, 30, 85, 30, 85, 2);
				objYellow.setTouched(true);
				objYellow.flgFlying = false;
				objYellow.Landed_flag = true;
				objYellow.flgGoforLand=false;
				objYellow.flgLandingMode=false;
				objYellow.terminal_flg = true;
				objYellow.vipseconds = 0;
				objYellow.event_place = 1;
				objYellow.terminalFlag = true;
				objYellow.Arrivalx = 50;
				objYellow.Arrivaly = 50;
				flying_Objects.add(objYellow);
			}

		}

		/**
		 * One extra life per 100-point step, at most one per tick, and it starts the bonus
		 * animation in onDraw.
		 */
		private void life_bonuss() {
			if (score >= life_increase_on) {
				life_increase_on = life_increase_on + 100;
				life_count++;
				flgLifeIncrease = true;
			}
		}

		/**
		 * Spawns a yellow plane just off the right edge, provided the list is below max. A random
		 * lane 0 to 2 is used unless it repeats the previous lane (predir). A repeat falls back to
		 * alternating between a lower lane and a drop from the top right. predir starts at 0, so a
		 * first draw of 0 uses the fallback.
		 */
		private void addplanes() {
			if (flying_Objects.size() < max) {
				direction = rand2.nextInt(3);
				if (direction == 0 && predir != 0) {
					predir = direction;
					mX = screen_width + 50;
					mY = screen_height / 2;
					Xf = 0;
					Yf = screen_height / 2;
					Arrivalx = screen_width - 20;
					Arrivaly = screen_height / 2;
				} else if (direction == 1 && predir != 1) {
					predir = direction;
					mX = screen_width + 50;
					mY = screen_height / 4;
					Xf = 0;
					Yf = screen_height / 4;
					Arrivalx = screen_width - 20;
					Arrivaly = screen_height / 4;
				} else if (direction == 2 && predir != 2) {
					predir = direction;
					mX = screen_width + 50;
					mY = screen_height / 2 + 50;
					Xf = 0;
					Yf = screen_height / 2;
					Arrivalx = screen_width - 20;
					Arrivaly = screen_height / 2 + 100;
				} else if (elsedirection == 0) {
					// elsedirection alternates between 0 and 1. With the three lane branches,
					// every call sets mX, mY, Xf, Yf and the arrival marker before the plane is
					// built.
					mX = screen_width + 50;
					mY = screen_height / 2 + 100;
					Xf = 0;
					Yf = screen_height / 2 + 10;
					Arrivalx = screen_width - 20;
					Arrivaly = screen_height / 2 + 200;
					elsedirection++;
				} else if (elsedirection == 1) {
					mX = screen_width - 10;
					mY = 0;
					Xf = screen_width - 50;
					Yf = screen_height;
					Arrivalx = screen_width - 100;
					Arrivaly = 20;
					elsedirection--;
				}

				if (planetype == 0) {
					PlaneClassChallengeMode objYellow = new PlaneClassChallengeMode(
							yellowPlaneBig, blackPlaneBig, mX, mY, Xf, Yf, 1);
					objYellow.Arrivalx = Arrivalx;
					objYellow.Arrivaly = Arrivaly;
					flying_Objects.add(objYellow);

				} 
			}
		}

		

		/**
		 * Returns the first plane in list order whose bitmap box, widened by 15 px on each side,
		 * contains the point. Planes that are landing, taking off or in service are skipped. For a
		 * 40 by 40 bitmap at (100, 100), x from 65 to 135 hits. The plane found is marked touched
		 * so the update loop stops moving it while it is held.
		 */
		private PlaneClassChallengeMode GetTouchedObject(float eventX,
				float eventY) {
			PlaneClassChallengeMode objTouched = null;

			for (int i = 0; i < flying_Objects.size(); i++) {
				if (!flying_Objects.get(i).flgLandingMode&&!flying_Objects.get(i).flag_take_off
						&&!flying_Objects.get(i).seek_check) {
					float x = flying_Objects.get(i).getX();
					float y = flying_Objects.get(i).getY();
			
				Bitmap bitmap = flying_Objects.get(i).getBitmap();
				
				if (eventX >= (x - bitmap.getWidth() / 2-15)
						&& eventX <= (bitmap.getWidth() / 2 + x+15)) {
					if (eventY >= (y - bitmap.getHeight() / 2-15)
							&& eventY <= (bitmap.getHeight() / 2 + y+15)) {
						objTouched = flying_Objects.get(i);
						objTouched.setTouched(true);
						break;
					}
				}
			}}

			return objTouched;
		}

		

		

		/**
		 * DOWN handles the pause button, the remove-ad press, the top-left speed toggle and plane
		 * selection. MOVE adds route points once the finger is 5 px from the DOWN point on either
		 * axis. For a landed plane MOVE calls landed; otherwise it calls landing. UP handles the
		 * buy action, simplifies the route and decides whether the plane flies on or stays parked.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent evnt) { // track touch events on
														// planes
			synchronized (getHolder()) { // the game loop changes the planes under this lock
			if (evnt.getAction() == MotionEvent.ACTION_DOWN) // hold down on a
																// plane
			{
				down_mX = evnt.getX();
				down_mY = evnt.getY();
				// The pause hit area is the pause bitmap plus a 10 px margin in the bottom-left
				// corner. It works only while the game runs; resuming happens through the dialog.
				if ((down_mX > 0 && down_mX < pause.getWidth() + 10)
						&& (down_mY > (screen_height - pause.getHeight() - 10) && down_mY < screen_height)&& !flgPause) {
					showDialog(PAUSE_DIALOG_ID);
					if (backgroundSound != null)
						backgroundSound.pause();

					flgPause = true;
				}
				if (!flgPause) {
					// A press on the remove-ad button only sets flgClick; the store opens on
					// ACTION_UP.
					if (flgProButton) {

						if (screen_width == 800) {
							if ((down_mX > (int) (0.31 * screen_width) && down_mX < (int) (0.31 * screen_width)
									+ removead.getWidth())
									&& (down_mY > screen_height - removead.getHeight() && down_mY < screen_height)) {
								flgClick = true;

							}
						} else {
							if ((down_mX > (int) (0.355 * screen_width) && down_mX < (int) (0.355 * screen_width)
									+ removead.getWidth())
									&& (down_mY > screen_height - removead.getHeight() && down_mY < screen_height)) {
								flgClick = true;

							}

						}

					}
				}
				
				if (!flgPause) {
					// The speed toggle uses the pause bitmap's size as the top-left hit area,
					// where ply or frwd is drawn.
					if (down_mX < pause.getWidth()
							&& down_mY < pause.getHeight() && GameSpeed == true) {
						GameSpeed = false;

						PlaneClassChallengeMode.gamespeed = 1.0;
					} else if (down_mX < pause.getWidth()
							&& down_mY < pause.getHeight() && GameSpeed == false) {
						GameSpeed = true;
						PlaneClassChallengeMode.gamespeed = 2.0;
					}
					lineX = down_mX;
					lineY = down_mY;
					objTouched = GetTouchedObject(down_mX, down_mY);
				}
				// Starting a new gesture on a plane discards its old route and landing choice. It
				// resets the service bar and opens a fresh dashed path at the finger.
				if (objTouched != null && !objTouched.flgcrash) {
					objTouched.seekbar = false;
					objTouched.count_seek_bar = 0;
					objTouched.x_index = 0;
					objTouched.n = 0;
					objTouched.flgGoforLand = false;
					objTouched.flglandmsg = false;
					flgpathmsg = false;
					flgmissedmsg = false;
					objTouched.flgNotMOVE_ON_LINE = true;
					objTouched.flgDrawLine = false;
					objTouched.mPath = new Path();
					objTouched.mPaint.setStrokeWidth(5);
					objTouched.mPaint.setPathEffect(objTouched.dashPath); // APPLY
																			// STYLE

					objTouched.mPath.moveTo(evnt.getX(), evnt.getY());
					objTouched.routes = new ArrayList<RoutePoint>();
					objTouched.linedrawing = false;

					if (objTouched.PlaneType == 1) {
						if (!objTouched.flgFlying)
							objTouched.setBitmap(yellowPlaneglow, blackPlaneBig);
						else if (objTouched.flgFlying)
							objTouched.setBitmap(yellowPlaneglowBig,
									blackPlaneBig);
						// yellowmark is raised only for planes still in the air.
						if (!objTouched.Landed_flag) {
							objTouched.yellowmark = true;
						}
					}
				}
			} else if (evnt.getAction() == MotionEvent.ACTION_MOVE) {

				float x = evnt.getX();
				float y = evnt.getY();
				x_index = 0;

				// The 5 px test is against the DOWN point, not the previous point, so once the
				// finger is 5 px away every MOVE event adds a point.
				float dx = Math.abs(evnt.getX() - down_mX);
				float dy = Math.abs(evnt.getY() - down_mY);

				// A plane on the ground gets a taxi route that landed checks against service and
				// runway zones.
				if (objTouched != null && !objTouched.flgcrash
						&& objTouched.Landed_flag) { // to draw line between two
														// terminal
					if (dx >= 5 || dy >= 5) {
						if (objTouched != null && !objTouched.flgcrash) {
							objTouched.routes.add(new RoutePoint((int) x, (int) y));
							landed(x, y);
						}
					}
				} else {
					if (dx >= 5 || dy >= 5) {
						if (objTouched != null && !objTouched.flgcrash) {
							objTouched.routes.add(new RoutePoint((int) evnt.getX(), (int) evnt.getY()));
							// While the plane is still held, its target follows the finger.
							if (objTouched.isTouched()) {
								objTouched.Xf = x;
								objTouched.Yf = y;
								objTouched.flgdelta = true;

							}
							landing(x, y, dx, dy);
						}

					}
				}
			} else if (evnt.getAction() == MotionEvent.ACTION_UP) {
				// The release test repeats on the DOWN coordinates, so any release after a press
				// on the button pauses the game and opens the store page through the handler.
				if (flgProButton) {
					if (flgClick) {
						if (screen_width == 800) {
							if ((down_mX > (int) (0.31 * screen_width) && down_mX < (int) (0.31 * screen_width)
									+ removead.getWidth())
									&& (down_mY > screen_height - removead.getHeight() && down_mY < screen_height)) {
								flgPause = true;
								flgClick = false;
								m_Handler.sendEmptyMessage(MSG_BUYPRO);	}
						} else {
							if ((down_mX > (int) (0.355 * screen_width) && down_mX < (int) (0.355 * screen_width)
									+ removead.getWidth())
									&& (down_mY > screen_height - removead.getHeight() && down_mY < screen_height)) {
								flgPause = true;
								flgClick = false;
								m_Handler.sendEmptyMessage(MSG_BUYPRO);
							}

						}
					}

				}
				x_index = 0;
				// Runs only while a plane is still selected. landed2 and landing2 clear
				// objTouched, so a route that reached a zone skips this block.
				if (objTouched != null && !objTouched.flgcrash) {
					
					up_Xf=evnt.getX();
					up_Yf=evnt.getY();
					
					if (up_Xf > PlaneClassChallengeMode.d) {
						objTouched.Picked_land = false;
						objTouched.flgLandingMode = false;
					}
					if (objTouched.Landed_flag) {
						objTouched.linedrawing = false;

					}
					// The finger route is thinned with a 2 px tolerance before the plane follows
					// it.
					if (!objTouched.routes.isEmpty()) {
						objTouched.routes = DouglasPeuckerReduction(
								objTouched.routes, 2.);

					}
					// A flying plane whose route reached no landing strip gets the
					// missed-landing-zone message.
					if(objTouched.flgFlying){
						flgMissedLandingZone=true;	
					}
					msgcounter=0;
					if (objTouched.PlaneType == 1) {
						if (!objTouched.flgFlying)
							objTouched.setBitmap(yellowPlane, blackPlaneBig);
						else if (objTouched.flgFlying)
							objTouched.setBitmap(yellowPlaneBig, blackPlaneBig);

						// A landed yellow plane released with no route and no zone chosen stays
						// parked and touched. Each map lists only the zone flags that exist on it.
						if (!objTouched.flg_runway1
								&& !objTouched.flg_runway2
								&& !objTouched.flg_runway3
								&& !objTouched.flg_fuel1
								&& !objTouched.flg_fuel2
								&& !objTouched.flg_fuel3
								&& !objTouched.flg_terminal1
								&& !objTouched.flg_terminal2
								&& !objTouched.flg_work_shop1
								&& !objTouched.flg_work_shop2
								&& objTouched.Landed_flag
								&& map<=1
								&& objTouched.routes.isEmpty()) {
							objTouched.flgNotMOVE_ON_LINE = true;
							objTouched.setTouched(true);
							objTouched.flgdelta = false;
							objTouched.routes.clear();
						}
						else if (!objTouched.flg_runway1
								&& !objTouched.flg_runway2
								&& !objTouched.flg_runway3
								&& !objTouched.flg_fuel1
								&& !objTouched.flg_fuel2
								&& !objTouched.flg_fuel3
								&& !objTouched.flg_terminal1
								&& !objTouched.flg_terminal2
								&& !objTouched.flg_work_shop1
								&& objTouched.Landed_flag
								&& map==2
								&& objTouched.routes.isEmpty()) {
							objTouched.flgNotMOVE_ON_LINE = true;
							objTouched.setTouched(true);
							objTouched.flgdelta = false;
							objTouched.routes.clear();
						}
						else if (!objTouched.flg_runway1
								&& !objTouched.flg_runway2
								&& !objTouched.flg_runway3
								&& !objTouched.flg_fuel1
								&& !objTouched.flg_fuel2
								&& !objTouched.flg_terminal1
								&& !objTouched.flg_terminal2
								&& !objTouched.flg_work_shop1
								&& objTouched.Landed_flag
								&& map==3
								&& objTouched.routes.isEmpty()) {
							objTouched.flgNotMOVE_ON_LINE = true;
							objTouched.setTouched(true);
							objTouched.flgdelta = false;
							objTouched.routes.clear();
						}
						else if (!objTouched.flg_runway1
								&& !objTouched.flg_runway3
								&& !objTouched.flg_fuel1
								&& !objTouched.flg_fuel2
								&& !objTouched.flg_terminal1
								&& !objTouched.flg_terminal2
								&& !objTouched.flg_work_shop1
								&& objTouched.Landed_flag
								&& map==4
								&& objTouched.routes.isEmpty()){
							objTouched.flgNotMOVE_ON_LINE = true;
							objTouched.setTouched(true);
							objTouched.flgdelta = false;
							objTouched.routes.clear();
						}
						else if (objTouched.Landed_flag
								&& !objTouched.routes.isEmpty()) {
							// A landed plane with a route heads for its first point and is
							// released to move.
							objTouched.Xf = objTouched.routes.get(0).posX;
							objTouched.Yf = objTouched.routes.get(0).posY;
							objTouched.setTouched(false);
							objTouched.update_flag = false;
							
						}

						// Planes right of PlaneClassChallengeMode.resX are always released, even
						// if a branch above parked them.
						if (objTouched.getX() > PlaneClassChallengeMode.resX) {
							objTouched.setTouched(false);
						}
					}
					if (objTouched.yellowmark) {

						objTouched.yellowmark = false;

					}
					// Restores the solid, zero-width stroke for the plane's path and ends the
					// gesture.
					objTouched.mPaint.setStrokeWidth(0);
					flgmissedmsg=true;
					objTouched.flglandmsg = false;
					flgpathmsg = false;
					objTouched.mPaint.setPathEffect(null);
					objTouched = null;

				}
			}
			return true;
			}
		}

		/**
		 * Checks the latest point of a landed plane's route against the zones for its event_place.
		 * Zone flags and service progress are cleared first, so only the hit zone's flag is set
		 * before landed2. A locked zone plays the wrong-path sound, shows the locked message and
		 * keeps the plane selected. A miss keeps the route if it lies inside the restricted box
		 * and drops it otherwise.
		 */
		public void landed(float x, float y) {
			objTouched.flg_fuel1 = false;
			objTouched.flg_fuel2 = false;
			objTouched.flg_fuel3 = false;
			objTouched.flg_terminal1 = false;
			objTouched.flg_terminal2 = false;
			objTouched.flg_work_shop1 = false;
			objTouched.flg_work_shop2 = false;
			objTouched.flg_runway1 = false;
			objTouched.flg_runway2 = false;
			objTouched.flg_runway3 = false;
			objTouched.seekbar = false;
			objTouched.count_seek_bar = 0;
			// An empty route means no MOVE point yet, so there is nothing to test.
			if ((objTouched.PlaneType == 1 || objTouched.PlaneType == 2)
					&& !(objTouched.routes.isEmpty())) {
				// For Terminal = 1
				if (objTouched.event_place == 1) {
					// Terminal bays are entered from above: the point must be within 70 px above
					// Y1 and between X1 and X2. On 800 by 480, bay 1 accepts x 95..141, y
					// 362..432.
					if (!objTouched.flgGoforLand) {
						if (x >= objTouched.tempZone1X1
								&& x <= objTouched.tempZone1X2
								&& y >= objTouched.tempZone1Y1 - 70
						&& y <= objTouched.tempZone1Y1)
						{
							// Terminal zone 1 is gated by terminal2Locked. While the zone is
							// locked, the route is kept and landed2() is not called, so objTouched
							// stays selected.
							if(!terminal2Locked){
								objTouched.flg_terminal1 = true;
								landed2(x, y);
							}
							else{
								if(wrongpath!=null){
								wrongpath.start();
								}
								flgLocked=true;
								msgcounter=0;
							}
						} else if (x >= objTouched.tempZone2X1
								&& x <= objTouched.tempZone2X2
								&& y >= objTouched.tempZone2Y1 - 70
						&& y <= objTouched.tempZone2Y1)
						{
							objTouched.flg_terminal2 = true;
							landed2(x, y);
						} else {
							// A miss keeps the route drawing and lets the plane keep following it;
							// the else below decides whether it is thrown away.
							objTouched.Picked_land = false;

							objTouched.linedrawing = false;
							objTouched.flgdelta = true;
							objTouched.flgNotMOVE_ON_LINE = false;
							objTouched.flgDrawLine = true;
							flgWrongPath = false;

							// The empty branch keeps the route when the miss lies inside the
							// restricted box. Only a point outside it counts as a wrong path.
							if (x >= restrictedX1 && x <= restrictedX2
									&& y >= restrictedY1 && y <= restrictedY2) {

							} else {
								// Draw alert your are on wrong course in case
								// you dont draw path first.
								flgWrongPath = true;
								flgGoodJob = false;
								flgMissedLandingZone = false;
								msgcounter = 0;
								objTouched.linedrawing = false;
								objTouched.setTouched(true);
								objTouched.routes.clear();
								objTouched.mPath.reset();
							}
						}
					} else {
						// Landed Hence don't do anything
					}

				}
				// For Fuel = 2
				else if (objTouched.event_place == 2 && !objTouched.flgGoforLand && map<=2) {
					// Fuel bays are entered from below: the point must be within 70 px below Y2.
					// On 800 by 480, bay 1 on maps 1 and 2 accepts x 264..310, y 55..125.
					if (x >= objTouched.tempZone1X1
							&& x <= objTouched.tempZone1X2
							&& y >= objTouched.tempZone1Y2
					&& y <= objTouched.tempZone1Y2 + 70)
					{
						objTouched.flg_fuel1 = true;
						landed2(x, y);
					} else if (x >= objTouched.tempZone2X1
							&& x <= objTouched.tempZone2X2
							&& y >= objTouched.tempZone2Y2
					&& y <= objTouched.tempZone2Y2 + 70)
					{
						// Bay 2 needs 10 fuel services and bay 3 needs 20. A locked bay keeps the
						// plane selected and shows the locked message.
						if(!fuel2Locked){
							objTouched.flg_fuel2 = true;
							landed2(x, y);
						}
						else{
							if(wrongpath!=null){
							wrongpath.start();
							}
							flgLocked=true;
							msgcounter=0;
						}
					}
					else if (x >= objTouched.tempZone3X1
							&& x <= objTouched.tempZone3X2
							&& y >= objTouched.tempZone3Y2
					&& y <= objTouched.tempZone3Y2 + 70) {
						if(!fuel3Locked){
							objTouched.flg_fuel3 = true;
							landed2(x, y);
						} else{
							if(wrongpath!=null){
							wrongpath.start();
							}
							flgLocked=true;
							msgcounter=0;
						}
					}
					else {
						objTouched.Picked_land = false;

						objTouched.linedrawing = false;
						objTouched.flgdelta = true;
						objTouched.flgNotMOVE_ON_LINE = false;
						objTouched.flgDrawLine = true;
						flgWrongPath = false;

						if (x >= restrictedX1 && x <= restrictedX2
								&& y >= restrictedY1 && y <= restrictedY2) {

						} else {
							// Draw alert your are on wrong course in case you
							// dont draw path first.
							flgWrongPath = true;
							flgGoodJob = false;
							flgMissedLandingZone = false;
							msgcounter = 0;
							objTouched.linedrawing = false;
							objTouched.setTouched(true);
							objTouched.routes.clear();
							objTouched.mPath.reset();
						}
					}
				} 
				else if (objTouched.event_place == 2 && !objTouched.flgGoforLand && map>2) {
					if (x >= objTouched.tempZone1X1
							&& x <= objTouched.tempZone1X2
							&& y >= objTouched.tempZone1Y2
					&& y <= objTouched.tempZone1Y2 + 70)
					{
						objTouched.flg_fuel1 = true;
						landed2(x, y);
					} else if (x >= objTouched.tempZone2X1
							&& x <= objTouched.tempZone2X2
							&& y >= objTouched.tempZone2Y2
					&& y <= objTouched.tempZone2Y2 + 70)
					{
						if(!fuel2Locked){
							objTouched.flg_fuel2 = true;
							landed2(x, y);
						}
						else{
							if(wrongpath!=null){
							wrongpath.start();
							}
							flgLocked=true;
							msgcounter=0;
						}
					} else {
					objTouched.Picked_land = false;

					objTouched.linedrawing = false;
					objTouched.flgdelta = true;
					objTouched.flgNotMOVE_ON_LINE = false;
					objTouched.flgDrawLine = true;
					flgWrongPath = false;

					if (x >= restrictedX1 && x <= restrictedX2
							&& y >= restrictedY1 && y <= restrictedY2) {

					} else {
						// Draw alert your are on wrong course in case you
						// dont draw path first.
						flgWrongPath = true;
						flgGoodJob = false;
						flgMissedLandingZone = false;
						msgcounter = 0;
						objTouched.linedrawing = false;
						objTouched.setTouched(true);
						objTouched.routes.clear();
						objTouched.mPath.reset();
					}
					}
				} 				
				// For Work Shop = 3
				else if (objTouched.event_place == 3 && map==1 && !objTouched.flgGoforLand) {
					// On map 1 the workshop bays are entered from the right: x from X2 to X2 + 70
					// and y between Y1 and Y2. On 800 by 480, bay 1 accepts x 55..125, y 160..226;
					// it stays locked until 10 maintenance services.
					if (x >= objTouched.tempZone1X2
							&& x <= objTouched.tempZone1X2+70
							&& y >= objTouched.tempZone1Y1
					&& y <= objTouched.tempZone1Y2)
					{
						if(!m1Locked){
							objTouched.flg_work_shop1 = true;
							landed2(x, y);
						}
						else{
							if(wrongpath!=null){
							wrongpath.start();
							}
							flgLocked=true;
							msgcounter=0;
						}
					}
					else if (x >= objTouched.tempZone2X2
							&& x <= objTouched.tempZone2X2+70
							&& y >= objTouched.tempZone2Y1
					&& y <= objTouched.tempZone2Y2)
					{
							objTouched.flg_work_shop2 = true;
							landed2(x, y);
					}
					else {
						objTouched.Picked_land = false;
						objTouched.linedrawing = false;
						objTouched.flgdelta = true;
						objTouched.flgNotMOVE_ON_LINE = false;
						objTouched.flgDrawLine = true;
						flgWrongPath = false;
						

						if (x >= restrictedX1 && x <= restrictedX2
								&& y >= restrictedY1 && y <= restrictedY2) {

						} else {
							// Draw alert your are on wrong course in case you
							// dont draw path first.
							flgWrongPath = true;
							flgGoodJob = false;
							flgMissedLandingZone = false;
							msgcounter = 0;
							objTouched.linedrawing = false;
							objTouched.setTouched(true);
							objTouched.routes.clear();
							objTouched.mPath.reset();
						}
					}
				} 
				else if (objTouched.event_place == 3 && map>1 && !objTouched.flgGoforLand) 
				{
					// Maps 2 to 4 have one workshop bay, accepted from X1 to X2 + 70.
					if (x >= objTouched.tempZone1X1
							&& x <= objTouched.tempZone1X2+70
							&& y >= objTouched.tempZone1Y1
					&& y <= objTouched.tempZone1Y2)
					{
							objTouched.flg_work_shop1 = true;
							landed2(x, y);
						}
					else {
						objTouched.Picked_land = false;
						objTouched.linedrawing = false;
						objTouched.flgdelta = true;
						objTouched.flgNotMOVE_ON_LINE = false;
						objTouched.flgDrawLine = true;
						flgWrongPath = false;
						

						if (x >= restrictedX1 && x <= restrictedX2
								&& y >= restrictedY1 && y <= restrictedY2) {

						} else {
							// Draw alert your are on wrong course in case you
							// dont draw path first.
							flgWrongPath = true;
							flgGoodJob = false;
							flgMissedLandingZone = false;
							msgcounter = 0;
							objTouched.linedrawing = false;
							objTouched.setTouched(true);
							objTouched.routes.clear();
							objTouched.mPath.reset();
						}
					}
				}
				// For Run way = 0
				else if (objTouched.event_place == 0 && map<4 && !objTouched.flgGoforLand) {
					// Runways are entered from the left: runways 1 and 2 accept x from 50 px left
					// of X1 up to X1, while runway 3 extends to X2. On 800 by 480, runway 1
					// accepts x 310..360, y 325..368.
					if (x >= objTouched.tempZone1X1 - 50
							&& x <= objTouched.tempZone1X1
							&& y >= objTouched.tempZone1Y1
					&& y <= objTouched.tempZone1Y2){
						objTouched.flg_runway1 = true;
						landed2(x, y);
					} else if (x >= objTouched.tempZone2X1 - 50
							&& x <= objTouched.tempZone2X1
							&& y >= objTouched.tempZone2Y1
					&& y <= objTouched.tempZone2Y2){
						objTouched.flg_runway2 = true;
						landed2(x, y);
					} else if (x >= objTouched.tempZone3X1 - 50
							&& x <= objTouched.tempZone3X2
							&& y >= objTouched.tempZone3Y1
					&& y <= objTouched.tempZone3Y2){
						objTouched.flg_runway3 = true;
						landed2(x, y);
					} else {
						objTouched.Picked_land = false;
						objTouched.linedrawing = false;
						objTouched.flgdelta = true;
						objTouched.flgNotMOVE_ON_LINE = false;
						objTouched.flgDrawLine = true;
						flgWrongPath = false;

						if (x >= restrictedX1 && x <= restrictedX2
								&& y >= restrictedY1 && y <= restrictedY2) {

						} else {
							// Draw alert your are on wrong course in case you
							// dont draw path first.
							flgWrongPath = true;
							flgGoodJob = false;
							flgMissedLandingZone = false;
							msgcounter = 0;
							objTouched.linedrawing = false;
							objTouched.setTouched(true);
							objTouched.routes.clear();
							objTouched.mPath.reset();
						}
					}

				}
				else if (objTouched.event_place == 0 && map==4 && !objTouched.flgGoforLand) {
					if (x >= objTouched.tempZone1X1 - 50
							&& x <= objTouched.tempZone1X2
							&& y >= objTouched.tempZone1Y1
					&& y <= objTouched.tempZone1Y2){
						objTouched.flg_runway1 = true;
						landed2(x, y);
					}  else if (x >= objTouched.tempZone3X1 - 50
							&& x <= objTouched.tempZone3X2
							&& y >= objTouched.tempZone3Y1
					&& y <= objTouched.tempZone3Y2){
						objTouched.flg_runway3 = true;
						landed2(x, y);
					} 
					else {
						objTouched.Picked_land = false;
						objTouched.linedrawing = false;
						objTouched.flgdelta = true;
						objTouched.flgNotMOVE_ON_LINE = false;
						objTouched.flgDrawLine = true;
						flgWrongPath = false;

						if (x >= restrictedX1 && x <= restrictedX2
								&& y >= restrictedY1 && y <= restrictedY2) {

						} else {
							// Draw alert your are on wrong course in case you
							// dont draw path first.
							flgWrongPath = true;
							flgGoodJob = false;
							flgMissedLandingZone = false;
							msgcounter = 0;
							objTouched.linedrawing = false;
							objTouched.setTouched(true);
							objTouched.routes.clear();
							objTouched.mPath.reset();
						}
					}

				}
			}
		}

		/**
		 * Commits a landed plane's route to the chosen zone: the route is simplified, then fixed
		 * approach points are added inside the zone. The plane is released toward the first point.
		 * objTouched is cleared, so the rest of the gesture no longer changes this plane.
		 */
		public void landed2(float LoX, float LoY) {

			if (runway1 != null)
				runway1.start();
			// Picked_land tells updatePhysics to start the service, or take-off, when this route
			// is finished.
			objTouched.Picked_land = true;
			objTouched.routes = DouglasPeuckerReduction(objTouched.routes, 2.0);

			// Append the final approach points into the chosen zone
			if (objTouched.event_place == 2) {
				// For First Fuel Zone
				if (objTouched.flg_fuel1) {
					// The bay's centre x is used with y steps of 5 px upward from Y2. On 800 by
					// 480, fuel bay 1 gets (287, 50), (287, 45) and (287, 40). All bays use
					// tempZone1Y2 because every fuel bay shares the same Y values.
					int x = (objTouched.tempZone1X1 + objTouched.tempZone1X2) / 2;
					objTouched.routes.add(new RoutePoint(x, objTouched.tempZone1Y2 - 5));
					objTouched.routes.add(new RoutePoint(x, objTouched.tempZone1Y2 - 10));
					objTouched.routes.add(new RoutePoint(x, objTouched.tempZone1Y2 - 15));
				}

				// For Second Fuel Zone
				if (objTouched.flg_fuel2) {
					int x = (objTouched.tempZone2X1 + objTouched.tempZone2X2) / 2;
					objTouched.routes.add(new RoutePoint(x, objTouched.tempZone1Y2 - 5));
					objTouched.routes.add(new RoutePoint(x, objTouched.tempZone1Y2 - 10));
					objTouched.routes.add(new RoutePoint(x, objTouched.tempZone1Y2 - 15));
				}

				// For Third Fuel Zone
				if (objTouched.flg_fuel3) {
					int x = (objTouched.tempZone3X1 + objTouched.tempZone3X2) / 2;
					objTouched.routes.add(new RoutePoint(x, objTouched.tempZone1Y2 - 5));
					objTouched.routes.add(new RoutePoint(x, objTouched.tempZone1Y2 - 10));
					objTouched.routes.add(new RoutePoint(x, objTouched.tempZone1Y2 - 15));

				}
			} else if (objTouched.event_place == 1) {
				// For first Terminal = 1
				if (objTouched.flg_terminal1) {
					// Terminal points step down from the terminal's top edge at the bay's centre
					// x. tempZone2Y1 is used for both bays because they share the same Y values.
					int x = (objTouched.tempZone1X1 + objTouched.tempZone1X2) / 2;
					objTouched.routes.add(new RoutePoint(x, objTouched.tempZone2Y1));
					objTouched.routes.add(new RoutePoint(x, objTouched.tempZone2Y1 + 5));
					objTouched.routes.add(new RoutePoint(x, objTouched.tempZone2Y1 + 10));
					objTouched.routes.add(new RoutePoint(x, objTouched.tempZone2Y1 + 15));

				}
				// For second Terminal = 2
				else if (objTouched.flg_terminal2) {
					int x = (objTouched.tempZone2X1 + objTouched.tempZone2X2) / 2;
					objTouched.routes.add(new RoutePoint(x, objTouched.tempZone2Y1));
					objTouched.routes.add(new RoutePoint(x, objTouched.tempZone2Y1 + 5));
					objTouched.routes.add(new RoutePoint(x, objTouched.tempZone2Y1 + 10));
					objTouched.routes.add(new RoutePoint(x, objTouched.tempZone2Y1 + 15));

				}
			} else if (objTouched.event_place == 3) {
				// For first Work_Shop = 3
				if (objTouched.flg_work_shop1) {
					// Workshop points step left from the bay's right edge at its middle height.
					// Both bays use tempZone1X2 because they share the same X values on map 1.
					int y = (objTouched.tempZone1Y1 + objTouched.tempZone1Y2) / 2;
					objTouched.routes.add(new RoutePoint( objTouched.tempZone1X2, y));
					objTouched.routes.add(new RoutePoint( objTouched.tempZone1X2 - 10, y));
					objTouched.routes.add(new RoutePoint( objTouched.tempZone1X2 - 20, y));
				}
				// For second Work_Shop
				else if (objTouched.flg_work_shop2) {
					int y = (objTouched.tempZone2Y1 + objTouched.tempZone2Y2) / 2;
					objTouched.routes.add(new RoutePoint( objTouched.tempZone1X2, y));
					objTouched.routes.add(new RoutePoint( objTouched.tempZone1X2 - 10, y));
					objTouched.routes.add(new RoutePoint( objTouched.tempZone1X2 - 20, y));
				}
			}

			if (objTouched.event_place == 0) {
				// For First Runway = 0
				if (objTouched.flg_runway1) {
					// Runway points step right from X1 at the runway's middle height. On 800 by
					// 480, runway 1 gets (370, 346), (375, 346), (380, 346) and (390, 346).
					int y = (objTouched.tempZone1Y1 + objTouched.tempZone1Y2) / 2;
					objTouched.routes.add(new RoutePoint( objTouched.tempZone1X1 + 10, y));
					objTouched.routes.add(new RoutePoint(objTouched.tempZone1X1 + 15, y));
					objTouched.routes.add(new RoutePoint( objTouched.tempZone1X1 + 20, y));
					objTouched.routes.add(new RoutePoint(objTouched.tempZone1X1 + 30, y));

				}

				// For Second Runway
				if (objTouched.flg_runway2) {
					int y = (objTouched.tempZone2Y1 + objTouched.tempZone2Y2) / 2;
					objTouched.routes.add(new RoutePoint( objTouched.tempZone2X1 + 10, y));
					objTouched.routes.add(new RoutePoint(objTouched.tempZone2X1 + 15, y));
					objTouched.routes.add(new RoutePoint( objTouched.tempZone2X1 + 20, y));
					objTouched.routes.add(new RoutePoint(objTouched.tempZone2X1 + 30, y));

				}

				// For Third Runway
				if (objTouched.flg_runway3) {
					int y = (objTouched.tempZone3Y1 + objTouched.tempZone3Y2) / 2;
					objTouched.routes.add(new RoutePoint( objTouched.tempZone3X1 + 10, y));
					objTouched.routes.add(new RoutePoint(objTouched.tempZone3X1 + 15, y));
					objTouched.routes.add(new RoutePoint( objTouched.tempZone3X1 + 20, y));
					objTouched.routes.add(new RoutePoint(objTouched.tempZone3X1 + 30, y));
				}
			}

			// The route cannot be empty here: landed calls this only with a non-empty route, and
			// simplification keeps the first point.
			objTouched.Xf = objTouched.routes.get(0).posX;
			objTouched.Yf = objTouched.routes.get(0).posY;
			objTouched.mPaint.setStrokeWidth(0);
			objTouched.mPaint.setPathEffect(null);

			// update_flag false lets the update loop move the plane again until the service branch
			// holds it.
			objTouched.update_flag = false;
			if(objTouched.PlaneType==1)
			objTouched.setBitmap(yellowPlane,blackPlaneBig);
			objTouched.flgdelta = true;
			objTouched.flgNotMOVE_ON_LINE = false;
			objTouched.flgDrawLine = true;
			objTouched.setTouched(false);
			flgLocked = false;
			objTouched.yellowmark = false;
			objTouched.flgpathmsg = true;
			flgmissedmsg = false;
			objTouched.flglandmsg = false;
			// Clearing the selection ends the gesture for this plane: later MOVE events add
			// nothing, and ACTION_UP skips its cleanup.
			objTouched = null;

		}

		/**
		 * For a flying yellow plane not yet committed to land, tests the latest route point
		 * against the landing strips. A strip accepts x from X1 to X1 + 50 within its Y range, and
		 * landing2 then commits the route. A miss keeps the plane following the route. The route
		 * is dropped only when x is below PlaneClassChallengeMode.d.
		 */
		public void landing(float x, float y, float dx, float dy) {

			if (objTouched.PlaneType == 1 && objTouched.routes.isEmpty() != true
					&& objTouched.flgGoforLand != true) {
				objTouched.flag_landing1 = false;
				objTouched.flag_landing2 = false;
				objTouched.flag_landing3 = false;
				// Maps 1 to 3 test three strips and map 4 tests strips 1 and 3, matching the zones
				// set for event_place 20.
				if (map < 4) {
					if (x >= objTouched.tempZone1X1
							&& x <= objTouched.tempZone1X1 + 50
							&& y >= objTouched.tempZone1Y1
							&& y <= objTouched.tempZone1Y2) {
						objTouched.flag_landing1 = true;
						landing2(x, y);
					} else if (x >= objTouched.tempZone2X1
							&& x <= objTouched.tempZone2X1 + 50
							&& y >= objTouched.tempZone2Y1
							&& y <= objTouched.tempZone2Y2) {
						objTouched.flag_landing2 = true;
						landing2(x, y);
					} else if (x >= objTouched.tempZone3X1
							&& x <= objTouched.tempZone3X1 + 50
							&& y >= objTouched.tempZone3Y1
							&& y <= objTouched.tempZone3Y2) {
						objTouched.flag_landing3 = true;
						landing2(x, y);
					} else {
						objTouched.Picked_land = false;
						objTouched.setTouched(false);
						flgGoodJob = false;
						if (x < PlaneClassChallengeMode.d) {
							objTouched.linedrawing = false;
							objTouched.routes.clear();
							objTouched.mPath.reset();
						}
					}
				} else if (map == 4) {
					if (x >= objTouched.tempZone1X1
							&& x <= objTouched.tempZone1X1 + 50
							&& y >= objTouched.tempZone1Y1
							&& y <= objTouched.tempZone1Y2) {
						objTouched.flag_landing1 = true;
						landing2(x, y);
					} else if (x >= objTouched.tempZone3X1
							&& x <= objTouched.tempZone3X1 + 50
							&& y >= objTouched.tempZone3Y1
							&& y <= objTouched.tempZone3Y2) {
						objTouched.flag_landing3 = true;
						landing2(x, y);
					} else {
						objTouched.Picked_land = false;
						objTouched.setTouched(false);
						flgGoodJob = false;
						if (x < PlaneClassChallengeMode.d) {
							objTouched.linedrawing = false;
							objTouched.routes.clear();
							objTouched.mPath.reset();
						}
					}
				}
			}
		}

		/**
		 * Commits a flying plane's route to a landing strip. The route is simplified and three
		 * points are added at the strip's middle height, stepping left from X1. On 800 by 480,
		 * strip 1 gets (615, 346), (605, 346) and (600, 346). flgGoforLand lets updatePhysics
		 * detect the route end and start the touchdown.
		 */
		public void landing2(float x, float y) {
			if (runway1 != null) {
				runway1.start();
			}
			objTouched.Picked_land = true;
			objTouched.routes = DouglasPeuckerReduction(objTouched.routes,
					2.0);

			int mid_point;
			if (objTouched.flag_landing1) {
				mid_point = (objTouched.tempZone1Y1 + objTouched.tempZone1Y2) / 2;
				objTouched.routes.add(new RoutePoint(objTouched.tempZone1X1, mid_point));
				objTouched.routes.add(new RoutePoint(objTouched.tempZone1X1 - 10, mid_point));
				objTouched.routes.add(new RoutePoint(objTouched.tempZone1X1 - 15, mid_point));

			} else if (objTouched.flag_landing2) {
				mid_point = (objTouched.tempZone2Y1 + objTouched.tempZone2Y2) / 2;
				objTouched.routes.add(new RoutePoint(objTouched.tempZone2X1, mid_point));
				objTouched.routes.add(new RoutePoint(objTouched.tempZone2X1 - 10, mid_point));
				objTouched.routes.add(new RoutePoint(objTouched.tempZone2X1 - 15, mid_point));

			} else if (objTouched.flag_landing3) {
				mid_point = (objTouched.tempZone3Y1 + objTouched.tempZone3Y2) / 2;
				objTouched.routes.add(new RoutePoint(objTouched.tempZone3X1, mid_point));
				objTouched.routes.add(new RoutePoint(objTouched.tempZone3X1 - 10, mid_point));
				objTouched.routes.add(new RoutePoint(objTouched.tempZone3X1 - 15, mid_point));
			}
			objTouched.mPaint.setStrokeWidth(0);
			objTouched.mPaint.setPathEffect(null);
			objTouched.flgGoforLand = true;
			objTouched.setBitmap(yellowPlaneBig, blackPlaneBig);

			objTouched.flgdelta = true;
			objTouched.flgNotMOVE_ON_LINE = false;
			objTouched.flgDrawLine = true;

			objTouched.setTouched(false);
			// Raises the good-job message and restarts its timer.
			flgGoodJob = true;
			msgcounter = 0;
			objTouched.flgpathmsg = true;
			flgmissedmsg = false;
			objTouched.flglandmsg = false;
			objTouched.yellowmark = false;

			// Clearing the selection stops later MOVE events from adding points after the plane
			// has committed.
			objTouched = null;

		}

		/**
		 * Simplifies a route by the Douglas–Peucker method, keeping every point farther than
		 * Tolerance from the chord of its segment. A list that is null or has fewer than 3 points
		 * is returned as is. For example, (0,0), (5,1), (10,0) with tolerance 2 becomes (0,0),
		 * (10,0); with (5,3) in the middle, all three stay.
		 */
		public ArrayList<RoutePoint> DouglasPeuckerReduction(
				ArrayList<RoutePoint> Points, Double Tolerance) {

			if (Points == null || Points.size() < 3)
				return Points;

			int firstPoint = 0;
			int lastPoint = Points.size() - 1;
			List<Integer> pointIndexesToKeep = new ArrayList<Integer>();

			// Add the first and last index to the keepers
			pointIndexesToKeep.add(firstPoint);
			pointIndexesToKeep.add(lastPoint);

			DouglasPeuckerReduction(Points, firstPoint, lastPoint, Tolerance,
					pointIndexesToKeep);

			ArrayList<RoutePoint> returnPoints = new ArrayList<RoutePoint>();

			// The recursion adds indexes out of order, so sorting restores the route order before
			// the points are copied.
			Collections.sort(pointIndexesToKeep);
			for (int index : pointIndexesToKeep) {
				returnPoints.add(Points.get(index));
			}

			return returnPoints;
		}

		/**
		 * Finds the point between firstPoint and lastPoint farthest from the chord joining them.
		 * If it exceeds the tolerance, its index is kept and both halves are processed the same
		 * way. The first index has distance 0, so a chosen index is always strictly inside the
		 * range.
		 */
		private void DouglasPeuckerReduction(List<RoutePoint> points,
				int firstPoint, int lastPoint, Double tolerance,
				List<Integer> pointIndexesToKeep) {

			Double maxDistance = 0.0;
			int indexFarthest = 0;

			for (int index = firstPoint; index < lastPoint; index++) {
				Double distance = PerpendicularDistance(points.get(firstPoint),
						points.get(lastPoint), points.get(index));
				if (distance > maxDistance) {
					maxDistance = distance;
					indexFarthest = index;
				}
			}

			if (maxDistance > tolerance && indexFarthest != 0) {
				// Add the largest point that exceeds the tolerance
				pointIndexesToKeep.add(indexFarthest);

				DouglasPeuckerReduction(points, firstPoint, indexFarthest,
						tolerance, pointIndexesToKeep);
				DouglasPeuckerReduction(points, indexFarthest, lastPoint,
						tolerance, pointIndexesToKeep);
			}
		}

		/**
		 * Distance from Point to the line through Point1 and Point2: twice the triangle's area,
		 * from the shoelace formula, divided by the base length. For (0,0), (10,0) and (5,3), the
		 * area is 15 and the base 10, giving 3.
		 */
		public Double PerpendicularDistance(RoutePoint Point1,
				RoutePoint Point2, RoutePoint Point) {
			// Area = |(1/2)(x1y2 + x2y3 + x3y1 - x2y1 - x3y2 - x1y3)| *Area of
			// triangle
			// Base = v((x1-x2)²+(y1-y2)²) *Base of Triangle*
			// Area = .5*Base*H *Solve for height
			// Height = Area/.5/Base

			Double area = Math.abs(0.5
					* (Point1.posX * Point2.posY + Point2.posX * Point.posY
							+ Point.posX * Point1.posY - Point2.posX
							* Point1.posY - Point.posX * Point2.posY - Point1.posX
							* Point.posY));
			Double bottom = Math.sqrt(Math.pow(Point1.posX - Point2.posX, 2)
					+ Math.pow(Point1.posY - Point2.posY, 2));
			return area / bottom * 2;

		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}

		/**
		 * A new game thread starts each time the surface is created, using the same holder lock
		 * and the activity's handler.
		 */
		public void surfaceCreated(SurfaceHolder holder) {
			_thread = new TutorialThread(getHolder(), this, m_Handler);
			_thread.setRunning(true);
			_thread.start();
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			// we have to tell thread to shut down & wait for it to finish or
			// else it might touch the Surface after we return and explode
			boolean retry = true;
			_thread.setRunning(false);
			// Interruptions are ignored and the join is retried until the thread has ended, so the
			// next surface never overlaps a running loop.
			while (retry) {
				try {
					_thread.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}
		}

		/**
		 * Treats getX and getY as the top-left corner. Two planes are close when one's right edge
		 * plus 10 px falls within the other's horizontal span, and the same holds vertically. For
		 * example, x = 100 with width 40 gives 150, which lies inside another plane's span
		 * 140..180. Both planes are flagged and linked to each other.
		 */
		public void warningCheck(PlaneClassChallengeMode obj1,
				PlaneClassChallengeMode obj2) {

			if ((obj1.getX() + obj1.getBitmap().getWidth() + 10 >= obj2.getX() && obj1
					.getX() + obj1.getBitmap().getWidth() + 10 <= obj2.getX()
					+ obj2.getBitmap().getWidth())
					|| (obj2.getX() + obj2.getBitmap().getWidth() + 10 >= obj1
							.getX() && obj2.getX()
							+ obj2.getBitmap().getWidth() + 10 <= obj1.getX()
							+ obj1.getBitmap().getWidth())) {
				if ((obj1.getY() + obj1.getBitmap().getHeight() + 10 >= obj2
						.getY() && obj1.getY() + obj1.getBitmap().getHeight()
						+ 10 <= obj2.getY() + obj2.getBitmap().getHeight())
						|| (obj2.getY() + obj2.getBitmap().getHeight() + 10 >= obj1
								.getY() && obj2.getY()
								+ obj2.getBitmap().getHeight() + 10 <= obj1
								.getY() + obj1.getBitmap().getHeight())) {
					if (warningsound != null)
						warningsound.start();
					obj1.flgWarning = true;
					obj2.flgWarning = true;

					obj1.warningObject = obj2;
					obj2.warningObject = obj1;
				}

			}

		}

		private void RemoveWarning(PlaneClassChallengeMode obj) {
		}

		/**
		 * Same overlap test with half sizes and no margin. x = 100 with width 40 gives 120, inside
		 * another plane's span 110..130. A hit turns both into explosions, names the cause in the
		 * life_lost title and freezes play through flgPause and flgIsCrashed. It also restarts the
		 * thread's countdown.
		 */
		public void crashCheck(PlaneClassChallengeMode obj1,
				PlaneClassChallengeMode obj2) {

			if ((obj1.getX() + obj1.getBitmap().getWidth() / 2 >= obj2.getX() && obj1
					.getX()
					+ obj1.getBitmap().getWidth()
					/ 2 <= obj2.getX()
					+ obj2.getBitmap().getWidth() / 2)
					|| (obj2.getX() + obj2.getBitmap().getWidth() / 2 >= obj1
							.getX() && obj2.getX()
							+ obj2.getBitmap().getWidth() / 2 <= obj1.getX()
							+ obj1.getBitmap().getWidth() / 2)) {
				if ((obj1.getY() + obj1.getBitmap().getHeight() / 2 >= obj2
						.getY() && obj1.getY()
						+ obj1.getBitmap().getHeight()
						/ 2 <= obj2.getY()
						+ obj2.getBitmap().getHeight() / 2)
						|| (obj2.getY() + obj2.getBitmap().getHeight() / 2 >= obj1
								.getY() && obj2.getY()
								+ obj2.getBitmap().getHeight()
								/ 2 <= obj1.getY()
								+ obj1.getBitmap().getHeight() / 2)) {
					if (crash != null)
						crash.start();

					obj1.flgcrash = true;
					obj2.flgcrash = true;

					obj1.mPath.reset();
					obj2.mPath.reset();
					obj1.setBitmap(boombitmap, boombitmap);
					obj2.setBitmap(boombitmap, boombitmap);

					life_lost.setTitle("Chance Lost: Planes Collided. ");
					_thread.crashCounter = 0;

					flgPause = true;
					flgIsCrashed = true;

				}

			}

		}

		public void showmsg() {

		}

	}

	/**
	 * Fixed-step game loop at 25 ticks per second (40 ms). Each pass locks the canvas, runs up to
	 * five catch-up ticks, then draws once with the fractional progress into the next tick. The
	 * canvas is posted in finally even when a tick throws.
	 */
	class TutorialThread extends Thread {
		/** The surface we're working with */
		private SurfaceHolder _surfaceHolder;
		/** The custom view */
		private CustomView _panel;
		/**
		 * True while the game loop should keep running
		 */
		private boolean _run = false;
		/** Simple bundle for me to haul around data */
		private Bundle bundle;

		public boolean isHit = false;

		/**
		 * Ticks since the last crash. It is only advanced while flgIsCrashed is true and is reset
		 * to 0 by crashCheck and the time-out code.
		 */
		int crashCounter = 0;

		/**
		 * Set at crash tick 50 when no lives remain. It makes the loop save the score and open
		 * PlayAgain after drawing.
		 */
		boolean crashExit = false;

		Handler alerthandler = null;

		public TutorialThread(SurfaceHolder surfaceHolder, CustomView panel,
				Handler handler) {
			_surfaceHolder = surfaceHolder;
			_panel = panel;
			alerthandler = handler;

		}

		@Override
		public void run() {

			int fps = 25;
			int skip_ticks = 1000 / fps;
			int max_fps_skip = 5;
			int loops = 0;
			long next_tick = System.currentTimeMillis();
			float interpolation = 0;

			while (_run) {

				Canvas c = null;
				try {
					c = _surfaceHolder.lockCanvas(null);
					loops = 0;
					synchronized (_surfaceHolder) {
						// Runs ticks until the schedule catches up with the clock, capped at five
						// per pass. A slow 130 ms frame is followed by 3 or 4 ticks before the
						// next draw.
						while (System.currentTimeMillis() > next_tick
								&& loops < max_fps_skip) {

							if (flgIsCrashed == false) {

								_panel.updatePhysics(interpolation, fps);

							} else {
								// At 25 ticks per second: tick 50 (2 s) ends the game if no lives
								// remain, ticks 60 to 79 remove crashed planes, and tick 80 (3.2
								// s) takes a life and posts the dialog. Map 1 starts with one
								// life, so its first crash shows the dialog at 0 lives and the
								// second ends the game.
								crashCounter++;
								if (crashCounter == 50 && life_count <= 0) {

									crashExit = true;
								} else if (crashCounter >= 60
										&& crashCounter <= 79 && life_count > 0) {
									for (int i = 0; i < _panel.flying_Objects
											.size(); i++) {
										if (_panel.flying_Objects.get(i).flgcrash == true) {
											if (_panel.flying_Objects.get(i).warningObject != null) {
												_panel.RemoveWarning(_panel.flying_Objects
														.get(i).warningObject);
												_panel.flying_Objects.get(i).warningObject = null;
											}
											_panel.flying_Objects.remove(i);
										}
									}
								} else if (crashCounter == 80 && life_count > 0) {
									life_count--;
									// MSG_LOSTLIFE goes to the handler passed in at construction,
									// outside this drawing thread.
									alerthandler.sendEmptyMessage(MSG_LOSTLIFE);
								}
							}
							next_tick += skip_ticks;
							loops++;
						}
						// Fraction of a tick elapsed since the last update. With now = 1000,
						// next_tick = 1020 and 40 ms ticks it is (1000 + 40 − 1020) / 40 = 0.5.
						interpolation = (System.currentTimeMillis()
								+ skip_ticks - next_tick)
								/ (float) skip_ticks;
						PlaneClassChallengeMode.interpolation = interpolation;
						try {
							_panel.onDraw(c);
						} catch (Exception e) {
						}
						// Game over: the score and landed count go to PlayAgain. The high score
						// and landed total are saved under the same rule as quitting. _run = false
						// ends the loop after this pass.
						if (crashExit) {
							bundle = new Bundle();
							bundle.putInt("score", score);
							bundle.putInt("plane_landed", plane_landed);

							bundle.putBoolean("DragActivity", true);
							_run = false;

							// flgPlayAgain is cleared after the first launch, so PlayAgain opens
							// only once.
							if (_panel.flgPlayAgain) {

								if (highscore <= score) {
									SharedPreferences.Editor prefsPrivateEditor;
									int totalLanded;
									prefsPrivate = getSharedPreferences(
											PREFS_PRIVATE, MODE_PRIVATE);
									prefsPrivateEditor = prefsPrivate.edit();

									if (map == 1) {
										// Get Total Landed
										prefsPrivate = getSharedPreferences(
												PREFS_PRIVATE, MODE_PRIVATE);
										totalLanded = prefsPrivate.getInt(
												"TOTAL_LANDED1", 0);

										// Save Score Times
										totalLanded += plane_landed;
										prefsPrivateEditor.putInt("KEY_PRIVATE1",
												score);
										prefsPrivateEditor.putInt(
												"TOTAL_LANDED1", totalLanded);
									} else if (map == 2) {
										// Get Total Landed
										prefsPrivate = getSharedPreferences(
												PREFS_PRIVATE, MODE_PRIVATE);
										totalLanded = prefsPrivate.getInt(
												"TOTAL_LANDED2", 0);

										// Save Score Times
										totalLanded += plane_landed;
										prefsPrivateEditor.putInt("KEY_PRIVATE2",
												score);
										prefsPrivateEditor.putInt(
												"TOTAL_LANDED2", totalLanded);
									} else if (map == 3) {
										// Get Total Landed
										prefsPrivate = getSharedPreferences(
												PREFS_PRIVATE, MODE_PRIVATE);
										totalLanded = prefsPrivate.getInt(
												"TOTAL_LANDED3", 0);

										// Save Score Times
										totalLanded += plane_landed;
										prefsPrivateEditor.putInt("KEY_PRIVATE3",
												score);
										prefsPrivateEditor.putInt(
												"TOTAL_LANDED3", totalLanded);
									} else if (map == 4) {
										// Get Total Landed
										prefsPrivate = getSharedPreferences(
												PREFS_PRIVATE, MODE_PRIVATE);
										totalLanded = prefsPrivate.getInt(
												"TOTAL_LANDED4", 0);

										// Save Score Times
										totalLanded += plane_landed;
										prefsPrivateEditor.putInt("KEY_PRIVATE4",
												score);
										prefsPrivateEditor.putInt(
												"TOTAL_LANDED4", totalLanded);
									}

									if (backgroundSound != null)
										backgroundSound.stop();

									prefsPrivateEditor.commit();
								}
								_panel.flgPlayAgain = false;
								Intent playagain = new Intent(ChallengeModeMain.this,
										PlayAgain.class);
								playagain.putExtras(bundle);
								finish();
								startActivity(playagain);

							}
						}
					}

				} finally {
					if (c != null) {
						_surfaceHolder.unlockCanvasAndPost(c);
					}
				}

			} // end GAME LOPP

		}

		/**
		 * Called with true before start and with false from surfaceDestroyed to end the loop.
		 */
		public void setRunning(boolean run) {
			_run = run;
		}
	}

	/**
	 * Unlocks a named achievement only when a user is logged in to OpenFeint. Success sets
	 * RESULT_OK and failure shows a toast and sets RESULT_CANCELED; any exception is swallowed, so
	 * the game continues either way.
	 */
	private void unlock_of_ach(String ach_n) {
		try{
	if (OpenFeint.isUserLoggedIn()) {
		try{
		new Achievement(ach_n).unlock(new Achievement.UnlockCB() {
			@Override
			public void onSuccess(boolean newUnlock) {
				setResult(RESULT_OK);
			}

			@Override
			public void onFailure(String exceptionMessage) {
				Toast.makeText(ChallengeModeMain.this,
						"Error (" + exceptionMessage + ") unlocking achievement.",
						Toast.LENGTH_SHORT).show();
				setResult(RESULT_CANCELED);
			}
		});
		}catch(Exception e){}
	}
		}catch(Exception exa){}
		}
	
	/**
	 * Stops the music, releases it and the sound players, and frees the larger bitmaps. The button
	 * bitmaps are only dropped, not recycled.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		
		// The cleanup runs inside one try, so an exception part-way skips the remaining releases
		// and resets.
		try{
		if (backgroundSound!=null) {
			backgroundSound.setLooping(false);
			backgroundSound.stop();
			backgroundSound.release();
		}
		// The view's sound players are released, skipping those never created because sound was
		// off.
		for (MediaPlayer player : new MediaPlayer[] { _panelView.landsound, _panelView.crash, _panelView.warningsound, _panelView.runway1,
				_panelView.runway2, _panelView.helipad, _panelView.wrongpath, _panelView.unlocked, _panelView.achievement }) if (player != null) player.release();
		if(boombitmap!=null){
			boombitmap.recycle();
			boombitmap=null;
		}
		if(hi_score!=null){
			hi_score.recycle();
			hi_score=null;
		}
		
		if(hi_score2!=null){
			hi_score2.recycle();
			hi_score2=null;
		}
		if(arrivalsmall!=null){
			arrivalsmall.recycle();
			arrivalsmall=null;
		}
		
		if(arrivallarge!=null){
			arrivallarge.recycle();
			arrivallarge=null;
		}
	
		play=null;
		pause=null;
		ply=null;
		frwd=null;
		
	
		// minutes and pauseTime are static, so without this reset the next game would start with
		// the old clock and pause total.
		minutes=0;
		pauseTime=0;
		}
		catch(Exception ex){}
		
		System.gc();
	}
	
	@Override
	public void onDismissScreen(Ad arg0) {
		
	}
	/**
	 * With no ad, flgProButton is cleared, which hides the remove-ad button and disables its touch
	 * area.
	 */
	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		flgProButton=false;
		
	}
	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}
	@Override
	public void onPresentScreen(Ad arg0) {
		
	}
	/**
	 * A received ad shows the remove-ad button, which onTouchEvent then makes tappable.
	 */
	@Override
	public void onReceiveAd(Ad arg0) {
		flgProButton=true;
		
	}

}
