/*
 * Runs one round of a touch-driven airport game: the Activity builds the dialogs, the ad layout
 * and the lifecycle handling, a SurfaceView subclass holds the planes, scoring and route drawing,
 * and a background thread steps and draws the game at a fixed tick. The thread calls updatePhysics
 * up to five times per pass while it is behind schedule and then onDraw once. Both run under the
 * SurfaceHolder lock that onTouchEvent also takes, so a touch and a game step never run at once. A
 * drag from a plane becomes a list of route points, which is thinned with Douglas-Peucker and,
 * when the finger reaches a strip or service zone, extended with fixed approach points into that
 * zone. Shared Activity fields (score, life_count, flgPause, flgIsCrashed, pauseTime and the
 * timers) tie the parts together, and the Handler carries life and upgrade events from the game
 * thread to the UI thread; with no lives left the thread saves per-map results and starts
 * PlayAgain.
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
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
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
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Achievement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Game screen Activity; it also receives the banner ad callbacks, which show or hide the remove-ad
 * button drawn by the panel.
 */
public class ClassicModeMain extends Activity implements AdListener{
	/**
	 * The game surface, created once in onCreate and put into a new layout by every StartGamePanel
	 * call.
	 */
	CustomView _panelView;
	
	/**
	 * Pause dialog shown by the Home key; its Main Menu button leads to alert2.
	 */
	AlertDialog alert;
	/**
	 * Quit confirmation reached from the pause dialogs; its No button reopens the PAUSE_DIALOG_ID
	 * dialog.
	 */
	AlertDialog alert2;
	public ImageView _txt;
	/**
	 * Quit confirmation shown by the Back key; its No button resumes play directly.
	 */
	AlertDialog alert3;
	/**
	 * Reference time for the game clock; onDraw subtracts it and pauseTime from the current time
	 * to get the elapsed play time.
	 */
	long start = System.currentTimeMillis();
	AlertDialog life_lost;
	int check;
	Canvas c;
	private Bitmap pause;
	private Bitmap removead;
	private Paint mDot;
	private Bitmap boombitmap;
	private Bitmap play;
	int crashed;
	private AlertDialog life_toscore;
	public Bitmap hi_score;
	public Bitmap hi_score2;
	int predir;
	public Bitmap life_bonus;
	private Bitmap ply;
	int seconds;
	public MediaPlayer backgroundSound;
	/**
	 * Map number 1 to 4 taken from the "Map" extra; static, so a failed read in onCreate keeps the
	 * value of the previous instance before the range check.
	 */
	static int map;
	long milliseconds = 0;
	/**
	 * Time since emergencyStart, refreshed on every unpaused frame; every resume path resets
	 * emergencyStart.
	 */
	long emergencymilliseconds=0;
	/**
	 * Next score at which a life is granted; life_bonuss raises it by 50 each time it is passed.
	 */
	public int life_increase_on = 50;
	/**
	 * Time of the latest frame drawn while paused; a resume adds endpause - startpause to
	 * pauseTime so the paused span is left out of the clock.
	 */
	long endpause;
	int highscore;
	long emergencyStart = System.currentTimeMillis();
	/**
	 * True while the play icon is drawn; a tap on the top-left corner flips it and sets the plane
	 * speed factor to 2.0 (true) or 1.0 (false).
	 */
	boolean GameSpeed = true;
	/**
	 * While this is 1, each game step tries to add a plane; addplanes itself enforces the max cap.
	 */
	int add_plane_counter = 1;
	public boolean flgIsCrashed;
	private Bitmap frwd;
	/**
	 * Set by the Handler when a life is granted; onDraw then runs the 100-frame rising bonus
	 * banner and clears it.
	 */
	boolean flgLifeIncrease;
	int lifeIncreaseCounter;
	/**
	 * Count of planes that reached landing mode this round; added to the stored per-map total when
	 * results are saved.
	 */
	int plane_landed = 0;
	/**
	 * Cap on the number of planes in flying_Objects; raised at fixed play times in updatePhysics.
	 */
	int max = 1;
	/**
	 * Right-edge offset of the high-score banner in pixels; it grows by 5 on each drawn frame once
	 * the score passes the stored high score.
	 */
	int hiScoreOffset = 0;
	static int minutes;
	/**
	 * Shared bitmaps decoded in the CustomView constructor and held in static fields.
	 */
	public static Bitmap seek1,seek2,seek3,seek4,seek5,seekg;
	public static Bitmap fuel_b;
	public static Bitmap workshop_b;
	public static Bitmap terminal_b;
	public static Bitmap runway_b;
	
	/**
	 * Work-zone bounds declared here; the zones actually tested live on each plane as its tempZone
	 * fields.
	 */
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
	double aggrX;
	double aggrY;
	boolean setInitials = false;
	double Slope = 0.0;
	public boolean flgPause = false;
	
	/**
	 * Created while the Activity is constructed, so it is bound to the UI thread's looper; the
	 * game thread posts here because dialogs and activity launches must happen on the UI thread.
	 */
	private Handler m_Handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// Sent by the game thread 80 steps after a crash when a life remains; the dialog's
			// Continue button clears flgIsCrashed so steps resume.
			case MSG_LOSTLIFE:
				life_lost.show();
				break;
			// The life is added here on the UI thread rather than in life_bonuss; the flag starts
			// the bonus banner in onDraw.
			case MSG_LIFEINCREASE:
				flgLifeIncrease = true;
				life_count++;
				break;
				
			// Sent on release of the remove-ad button, which has already set flgPause; it opens
			// the listing URL with an ACTION_VIEW intent.
			case MSG_BUYPRO:
				final String url="market://details?id=com.syvolin.runwaycontrolpro";
				Intent i=new Intent(Intent.ACTION_VIEW); i.setData(Uri.parse(url));
				try {
				startActivity(i);
				} catch (ActivityNotFoundException e) {} // no store on this device
			    break;
			    
			}

		}
	};

		
	
	private Bitmap arrivallarge;
	private Bitmap arrivalsmall;
	public int score = 0;
	/**
	 * Remaining lives; decreased by the crash sequence in TutorialThread.run, increased by
	 * MSG_LIFEINCREASE, and set to 0 when lives are converted to score.
	 */
	public int life_count = 3;
	private static final int PAUSE_DIALOG_ID = 0;
	public static final String PREFS_PRIVATE="PREFS_PRIVATE";
	private SharedPreferences prefsPrivate;
	int lives = 3;
	/**
	 * Total paused time in milliseconds subtracted from the game clock; static, so onDestroy
	 * resets it for the next game.
	 */
	static long pauseTime=0;
	/**
	 * Refreshed on every unpaused frame, so when a pause begins it holds the time of the last
	 * frame drawn before it.
	 */
	long startpause;
	public boolean flgProButton = false;

	
	/**
	 * Preferences holding the highest achievement step reached, under the "Ach" key, across games.
	 */
	SharedPreferences AchL1;
	SharedPreferences.Editor AchEditor;
	/**
	 * Current achievement step read from AchL1; updatePhysics checks only the threshold for this
	 * step.
	 */
	int current_ach = 0;
	/**
	 * Frames left in the achievement display window; while display_ach is true no further step can
	 * be unlocked.
	 */
	int counter_to_display_ach = 0;
	boolean display_ach = false;
	String ach_text;

	/**
	 * Builds the pause dialog from the password_dialog1 layout; each button calls removeDialog so
	 * the next showDialog builds it again instead of reusing a cached one.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch(id) {
		case PAUSE_DIALOG_ID: 
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.password_dialog1, (ViewGroup) findViewById(R.id.linearLayout));
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Game Pause");
				builder.setCancelable(false);
				builder.setView(layout);
				builder.setIcon(R.drawable.icon);
				builder.setNegativeButton("Main Menu", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int whichButton) {
						// Main Menu closes this dialog and asks for confirmation through alert2;
						// the game stays paused.
						removeDialog(PAUSE_DIALOG_ID);
						alert2.show();	
						
					}
              });
				builder.setPositiveButton("Resume",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						removeDialog(PAUSE_DIALOG_ID);
						// Example: last unpaused frame at 10000 ms and last paused frame at 13000
						// ms adds 3000 ms, so the clock continues from where it stopped.
						pauseTime+=endpause-startpause;
						flgPause = false;
						// Resetting the emergency reference avoids counting the paused span in
						// emergencymilliseconds.
						emergencyStart = System.currentTimeMillis();
						if (backgroundSound != null) {
						backgroundSound.start();
						}
					}
				});
				return builder.create();
		}
		return null;
	}

	public static final int MSG_LOSTLIFE = 0;
	public static final int MSG_LIFEINCREASE = 1;
	public static final int MSG_BUYPRO = 2;
	 
	/**
	 * Home and Back both pause the game and pause the music before showing their dialog, and
	 * return true so the key does no further default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			alert.show();
			flgPause = true;
			
			if (backgroundSound != null) {
				backgroundSound.pause();
			}
			
			return true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				alert3.show();
				if (backgroundSound != null) {
					backgroundSound.pause();
				}
				flgPause = true;
				return true;
			} else {
				// Other keys keep their default behaviour.
				return super.onKeyDown(keyCode, event);
			}
		}
	}

	/**
	 * 0 until the first onPause; keeps onResume from showing the pause dialog when the Activity
	 * first starts.
	 */
	int pause_1st_skip =0;
	
	public void onPause() {
		

		// Marks that the Activity has been in the background, so the next onResume opens the pause
		// dialog.
		pause_1st_skip = 1;
		if (backgroundSound != null) {
			backgroundSound.pause();
		}
		
		super.onPause();
	}
	
	/**
	 * After a real pause, replaces the music player with a fresh looping one (not started) and
	 * shows the pause dialog; the Resume button starts the music again.
	 */
	public void onResume()
	{
		if (pause_1st_skip == 1){
			if (Options.bgsound_OnOff.equalsIgnoreCase("on")) {
				// The old player is released before the new one is created so only one music
				// player is held.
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
	 * Sets up the window, reads the map and the saved achievement step, creates the panel and all
	 * dialogs, then builds the layout through StartGamePanel.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Fullscreen, keep the screen on, and show over and dismiss the lock screen while the game
		// is in front.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
	     getWindow ().addFlags( 
	             WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
	     
	        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
	      
		// This has to run before any content is set. setContentView is called only later, in
		// StartGamePanel.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Each tracker call has its own try so a failure in one does not skip the others or stop
		// onCreate.
		try {
			Settings.tracker.startNewSession("UA-XXXXXXXX-X", this);
		} catch (Exception e) {
		}
		try {
			Settings.tracker.setCustomVar(1,"Full", "Main Game", 2);
		} catch (Exception e) {
		}
		try {
			Settings.tracker.trackPageView("/"+this.getLocalClassName());
		} catch (Exception e) {
		}

		// The screen size is stored in Options before the panel is created, because CustomView
		// reads Options.screen_width and screen_height in its field initializers.
		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();
		int height = display.getHeight();

		Options.screen_height = height;
		Options.screen_width = width;
		
		// Reads the highest achievement step reached so far; 0 when nothing is stored.
		AchL1 = getSharedPreferences("R.values.AchLvl1", MODE_PRIVATE);
		current_ach = AchL1.getInt("Ach", 0);
		AchEditor = AchL1.edit();
		// getExtras() is null when the intent carries no extras; the exception is swallowed and
		// map keeps its current static value.
		try {
			map = getIntent().getExtras().getInt("Map", 0);	
		} catch (Exception e) {
		}
		
		// Any value outside 1 to 4, including 0 from a missing extra, selects map 1.
		if (map < 1 || map > 4) {
			map = 1;
		}
		
		// The constructor loads all bitmaps and sounds and starts the background music when it is
		// enabled.
		_panelView = new CustomView(this);
		

	
		// Back-key confirmation; Yes saves results only when the score reached the stored high
		// score, then returns to Main, and No resumes play.
		AlertDialog.Builder alt_exit = new AlertDialog.Builder(this);
		alt_exit.setMessage("Current Game will be Lost")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Score, and the landed total for the same map, are written only
								// when this round's score is at least the stored high score; the
								// key suffix 1 to 4 follows the map image chosen in SelectMap.
								if(highscore <=score)
								{
									int tscore4=0;
									prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
									SharedPreferences.Editor prefsPrivateEditor1 = prefsPrivate.edit();
									if (SelectMap.map_Selection == R.drawable.mountainjoy) {
										prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
										int total4 = prefsPrivate.getInt("TOTAL_LANDED1", tscore4);
										// Example: a stored total of 12 and 5 planes landed this
										// round store 17.
										tscore4=total4+plane_landed;
										prefsPrivateEditor1.putInt("KEY_PRIVATE1", score);
										prefsPrivateEditor1.putInt("TOTAL_LANDED1", tscore4);
									} else {
										if (SelectMap.map_Selection == R.drawable.a2) {
											prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
											int total4 = prefsPrivate.getInt("TOTAL_LANDED2", tscore4);
											tscore4=total4+plane_landed;
											prefsPrivateEditor1.putInt("KEY_PRIVATE2", score);
											prefsPrivateEditor1.putInt("TOTAL_LANDED2", tscore4);
										} else {
											if (SelectMap.map_Selection == R.drawable.a3) {
												prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
												int total4 = prefsPrivate.getInt("TOTAL_LANDED3", tscore4);
												tscore4=total4+plane_landed;
												prefsPrivateEditor1.putInt("KEY_PRIVATE3", score);
												prefsPrivateEditor1.putInt("TOTAL_LANDED3", tscore4);
											} else {
												if (SelectMap.map_Selection == R.drawable.a4) {
													prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
													int total4 = prefsPrivate.getInt("TOTAL_LANDED4", tscore4);
													tscore4=total4+plane_landed;
													prefsPrivateEditor1.putInt("KEY_PRIVATE4", score);
													prefsPrivateEditor1.putInt("TOTAL_LANDED4", tscore4);
												}
											}
										}
									}

									if (backgroundSound != null) {
										backgroundSound.stop();
									}
									// commit writes the edits synchronously before the Activity
									// finishes.
									prefsPrivateEditor1.commit();
								}
								Intent intent = new Intent(
										ClassicModeMain.this,
										Main.class);
								// finish runs before startActivity so this game screen leaves the
								// back stack.
								finish();
								startActivity(intent);
							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							// Resuming from the Back dialog repeats the same clock fix as the
							// pause dialog's Resume button.
							public void onClick(DialogInterface dialog,
									int id) {
								if (backgroundSound != null) {
									backgroundSound.start();
								}
								pauseTime+=endpause-startpause;
								flgPause = false;
								emergencyStart = System.currentTimeMillis();
							}
						});

		// Quit confirmation used from the pause dialogs; the same save-and-leave logic as
		// alt_exit, but No returns to the pause dialog instead of resuming.
		AlertDialog.Builder alt_bld2 = new AlertDialog.Builder(this);
		alt_bld2.setMessage("Current Game will be Lost")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								if(highscore <=score)
								{
									int tscore4=0;
									prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
									SharedPreferences.Editor prefsPrivateEditor1 = prefsPrivate.edit();
									if (SelectMap.map_Selection == R.drawable.mountainjoy) {
										prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
										int total4 = prefsPrivate.getInt("TOTAL_LANDED1", tscore4);
										tscore4=total4+plane_landed;
										prefsPrivateEditor1.putInt("KEY_PRIVATE1", score);
										prefsPrivateEditor1.putInt("TOTAL_LANDED1", tscore4);
									} else {
										if (SelectMap.map_Selection == R.drawable.a2) {
											prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
											int total4 = prefsPrivate.getInt("TOTAL_LANDED2", tscore4);
											tscore4=total4+plane_landed;
											prefsPrivateEditor1.putInt("KEY_PRIVATE2", score);
											prefsPrivateEditor1.putInt("TOTAL_LANDED2", tscore4);
										} else {
											if (SelectMap.map_Selection == R.drawable.a3) {
												prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
												int total4 = prefsPrivate.getInt("TOTAL_LANDED3", tscore4);
												tscore4=total4+plane_landed;
												prefsPrivateEditor1.putInt("KEY_PRIVATE3", score);
												prefsPrivateEditor1.putInt("TOTAL_LANDED3", tscore4);
											} else {
												if (SelectMap.map_Selection == R.drawable.a4) {
													prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
													int total4 = prefsPrivate.getInt("TOTAL_LANDED4", tscore4);
													tscore4=total4+plane_landed;
													prefsPrivateEditor1.putInt("KEY_PRIVATE4", score);
													prefsPrivateEditor1.putInt("TOTAL_LANDED4", tscore4);
												}
											}
										}
									}

									if (backgroundSound != null) {
										backgroundSound.stop();
									}
									prefsPrivateEditor1.commit();
								}
								Intent intent = new Intent(
										ClassicModeMain.this,
										Main.class);
								finish();
								startActivity(intent);
							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Back to the pause dialog; the game stays paused until its Resume
								// is pressed.
								showDialog(PAUSE_DIALOG_ID);
							}
						});

		// Home-key pause dialog; Resume applies the same clock fix as the other resume paths.
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage("")
				.setCancelable(false)
				.setPositiveButton("Resume",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								pauseTime+=endpause-startpause;
								flgPause = false;
								emergencyStart = System.currentTimeMillis();
								if (backgroundSound != null) {
									backgroundSound.start();
								}
							}
						})
				.setNegativeButton("Main Menu",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								alert2.show();
							}
						});

		// Trades every life for 50 points: with 3 lives the score rises by 150 and life_count
		// becomes 0.
		AlertDialog.Builder alt_lifetoscore = new AlertDialog.Builder(this);
		alt_lifetoscore.setMessage("Would you like to convert your extra lives into score points.?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								pauseTime+=endpause-startpause;
								flgPause = false;
								emergencyStart = System.currentTimeMillis();
								// A large gain can pass several life thresholds at once;
								// life_bonuss then grants one life per game step until
								// life_increase_on is above the score.
								score += life_count * 50;
								life_count -= life_count;
								
							}
						})
				.setNegativeButton("No,Back to Game",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								pauseTime+=endpause-startpause;
								flgPause = false;
								emergencyStart = System.currentTimeMillis();
								life_toscore.dismiss();
								
							}
						});
		
		// Shown after a crash that still leaves a life; Continue clears flgIsCrashed so the thread
		// goes back to updatePhysics.
		AlertDialog.Builder alt_life = new AlertDialog.Builder(this);
		alt_life.setMessage("Get a life on every 50 points scored.")
				.setCancelable(false)
				.setNeutralButton("Continue",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								pauseTime+=endpause-startpause;
								flgPause = false;
								emergencyStart = System.currentTimeMillis();
								// Clearing this flag ends the crash sequence in
								// TutorialThread.run.
								flgIsCrashed = false;
							}
						});

		
		// Builders are turned into dialogs once here and reused; titles are set on the dialogs,
		// and life_lost's title is changed later to name the cause of each crash.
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

		life_toscore = alt_lifetoscore.create();
		life_toscore.setTitle("Life to Score");
		life_toscore.setIcon(R.drawable.icon);
		
		mDot = new Paint();
		mDot.setColor(0xffff0000);
		mDot.setStrokeWidth(2.f);
		
		// Extras may be null; StartGamePanel does not read the bundle.
		Bundle levelBundle = this.getIntent().getExtras(); 
		StartGamePanel(levelBundle);
	}

	/**
	 * Relaunching with a new intent stores it and rebuilds the layout around the existing panel
	 * and game state.
	 */
	@Override
    public void onNewIntent(Intent newIntent){
    	super.onNewIntent(newIntent);
    	
    	//store the new intent value
    	setIntent(newIntent);
    	Intent nextStageIntent = getIntent();
    	Bundle levelBundle = nextStageIntent.getExtras(); 
		StartGamePanel(levelBundle);
    }
	
	/**
	 * Stacks the full-size game panel and a bottom-aligned banner ad in a FrameLayout and sets it
	 * as the content view, then requests an ad.
	 */
	public void StartGamePanel(Bundle levelBundle) {
		
		// Create the adView
		  _ad = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	
		  _ad.setAdListener(this);
		  _ad.setGravity(Gravity.RIGHT);
			ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			_panelView.setLayoutParams(param);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			_ad.setLayoutParams(params);
			
			FrameLayout rl = new FrameLayout(this);

			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.FILL_PARENT);

			
			rl.setLayoutParams(layoutParams);
			// A view can have only one parent, so the panel is detached from a layout built by an
			// earlier call before it is added again.
			if (_panelView.getParent() != null) ((ViewGroup) _panelView.getParent()).removeView(_panelView);
			rl.addView(_panelView);
			LinearLayout li;
			li = new LinearLayout(this);
			LinearLayout.LayoutParams bottomNavParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
			                                                    						 ViewGroup.LayoutParams.FILL_PARENT);
			li.setOrientation(LinearLayout.VERTICAL);
			// A vertical, bottom-gravity container that fills the screen keeps the banner at the
			// bottom edge above the panel.
			li.setGravity(Gravity.BOTTOM);
			li.setLayoutParams(bottomNavParams);
			li.addView(_ad);
			rl.addView(li);
			
			setContentView(rl);
			
			 // Initiate a generic request to load it with an ad
			 AdRequest request = new AdRequest();
			 // Test ad requests are made; onReceiveAd or onFailedToReceiveAd then shows or hides
			 // the remove-ad button.
			 request.setTesting(true);
			
			_ad.loadAd(request);
	}

	/**
	 * Game surface: holds the planes, per-map zone geometry, messages and sounds; its
	 * updatePhysics and onDraw are driven by TutorialThread, and onTouchEvent turns drags into
	 * plane routes.
	 */
	class CustomView extends SurfaceView implements SurfaceHolder.Callback {
		
		/**
		 * Created in surfaceCreated and stopped in surfaceDestroyed; updatePhysics and crashCheck
		 * also reset its crashCounter.
		 */
		private TutorialThread _thread;
		public MediaPlayer achievement;
		public Bitmap background;
		DashPathEffect dashPath;
		Bitmap mBackgroundImage;
		private float sleep;
		private int fps;
		/**
		 * Copied from Options when the view is built, so onCreate must set Options first.
		 */
		public int screen_width = Options.screen_width;
		public int screen_height = Options.screen_height;
	   /**
	    * Example: width 800 gives (606.4 + 800) / 2, stored as 703.
	    */
	   private int d = (int)((0.758*screen_width+screen_width)/2);
	   private int d2 = Options.screen_height/2;
		
		public int score_limit = 20;
		/**
		 * x limit for landing mode; replaced per map in the constructor. Example: width 800 gives
		 * 347 with the per-map factor.
		 */
		public int YellowZoneX2 = (int) ((0.5964)*screen_width);

		
		public boolean flgdraged = true;
		

		
		/**
		 * Every plane on the field, in spawn order; onDraw draws in this order and
		 * GetTouchedObject picks the first hit in it.
		 */
		public ArrayList<PlaneClassClassicMode> flying_Objects = null;
		public PlaneClassClassicMode helicopter = null;
		
		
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
		/**
		 * Message flags for onDraw; setting one with msgcounter at 0 starts a blinking message of
		 * about 80 frames.
		 */
		public boolean flgMissedLandingZone = false;
		public boolean flgGoodJob =  false;
		public boolean flgWrongPath = false;
		private boolean flgmissedmsg;
		private boolean flgpathmsg;
		private String missedmsg;
		
		private int i = 0;
		
		private final Paint tPaint = new Paint();
		/**
		 * Plane being dragged; set on touch down and cleared on release, or as soon as landed2 or
		 * landing2 commits a route.
		 */
		PlaneClassClassicMode objTouched = null;
		private int templandingZone1X1;
		private int templandingZone1Y1;
		int counter = 0;
		int counter1 = 0;
		int counter2 = 0;
		int msgcounter = 0;
		private int elsedirection = 0;
		private String msg = "";
		private int pointcounter = 0;
		private int pointmcounter = 21;
		private int pscore1;
		private Bundle bundle;
		@SuppressWarnings("unused")
		private int emv;
		private int planetype;
		
		/**
		 * Bounds of the allowed drag area for ground routes; a ground drag ending outside it is a
		 * wrong path.
		 */
		private int restrictedX;
		private int restrictedX1;
		private int restrictedX2;
		private int restrictedY1;
		private int restrictedY2;
		
		public Bitmap bitmap;
		public Bitmap yellowPlane;
		private Bitmap yellowPlaneglow;
		public Bitmap yellowPlaneBig;
		private Bitmap yellowPlaneglowBig;
		private Bitmap blackPlaneBig;
		private Bitmap goodJob;
		private Bitmap landingZoneMissed;
		private Bitmap wrongpath;
		private Bitmap chances;
	
		public Paint mBitmapPaint;
		public Paint fpsPaint;
		private Paint rectPaint;
		private Paint msgPaint,msgPaint2,ePaint;
		private MediaPlayer landsound;
		public MediaPlayer crash;
		private MediaPlayer warningsound;
		public MediaPlayer runway1,runway2,helipad;

		float mX;
		float mY;

		/**
		 * Loads every image and sound, sets the text paints, picks the map background and per-map
		 * limits, and puts one plane in the list so a game starts with a plane already inbound.
		 */
		public CustomView(Context cxt) {
			super(cxt);

			getHolder().addCallback(this);
			setFocusable(true);
			prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
			// pscore1 is never assigned, so the default is 0; the per-map read below replaces this
			// value.
			highscore = prefsPrivate.getInt("KEY_PRIVATE", pscore1);

			bundle = new Bundle();
			rand = new Random();
			rand2 = new Random();
			rand3 = new Random();
			
			templandingZone1X1 = (int) ((0.2834)*screen_width);
			templandingZone1Y1 = (int) ((0.3896)*screen_height);
			
			// Example for 800x480: x must lie within 80 to 400 and y within 48 to 432.
			restrictedX = (int) ((0.8)*screen_width);
			restrictedX1 = (int) ((0.1)*screen_width);
			restrictedX2 = (int) ((0.5)*screen_width);
			restrictedY1 = (int)((0.1)*screen_height);
			restrictedY2 = (int)((0.9)*screen_height);
			
			flying_Objects = new ArrayList<PlaneClassClassicMode>();
			yellowPlane = BitmapFactory.decodeResource(getResources(), R.drawable.plane2right);
			yellowPlaneglow = BitmapFactory.decodeResource(getResources(), R.drawable.yellowglow);
			yellowPlaneBig = BitmapFactory.decodeResource(getResources(), R.drawable.plane2rightbig);
			yellowPlaneglowBig = BitmapFactory.decodeResource(getResources(), R.drawable.yellowglowbig);
			blackPlaneBig = BitmapFactory.decodeResource(getResources(), R.drawable.plane2rightbbig);
			removead = BitmapFactory.decodeResource(getResources(), R.drawable.removead);

			hi_score = BitmapFactory.decodeResource(getResources(), R.drawable.hi_score);
			hi_score2 = BitmapFactory.decodeResource(getResources(), R.drawable.hi_score2);
			life_bonus = BitmapFactory.decodeResource(getResources(), R.drawable.bonusi);
			boombitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blast);
			
			arrivalsmall = BitmapFactory.decodeResource(getResources(), R.drawable.arrival);
			arrivallarge = BitmapFactory.decodeResource(getResources(), R.drawable.arrival_large);
			
			play = BitmapFactory.decodeResource(getResources(), R.drawable.play1);
			pause = BitmapFactory.decodeResource(getResources(), R.drawable.pause1);
			ply = BitmapFactory.decodeResource(getResources(), R.drawable.play1);
			frwd = BitmapFactory.decodeResource(getResources(), R.drawable.frwd);
			goodJob = BitmapFactory.decodeResource(getResources(), R.drawable.goodjob);
			landingZoneMissed = BitmapFactory.decodeResource(getResources(), R.drawable.landingzonemissed);
			wrongpath = BitmapFactory.decodeResource(getResources(), R.drawable.wrongpath);
			
			fuel_b = BitmapFactory.decodeResource(getResources(), R.drawable.fuel_b);
			terminal_b = BitmapFactory.decodeResource(getResources(), R.drawable.terminal_b);
			workshop_b = BitmapFactory.decodeResource(getResources(), R.drawable.workshop_b);
			runway_b = BitmapFactory.decodeResource(getResources(), R.drawable.runway_b);
			seek1 = BitmapFactory.decodeResource(getResources(), R.drawable.seekbar1);
			seek2 = BitmapFactory.decodeResource(getResources(), R.drawable.seekbar2);
			seek3 = BitmapFactory.decodeResource(getResources(), R.drawable.seekbar3);
			seek4 = BitmapFactory.decodeResource(getResources(), R.drawable.seekbar4);
			seek5 = BitmapFactory.decodeResource(getResources(), R.drawable.seekbar5);
			seekg = BitmapFactory.decodeResource(getResources(), R.drawable.seekbarg);

			
			chances = BitmapFactory.decodeResource(getResources(), R.drawable.chances);
			
			// First plane enters at the right edge at mid-height with its target at the left edge
			// at the same height.
			PlaneClassClassicMode objYellow = new PlaneClassClassicMode(
					BitmapFactory.decodeResource(getResources(),R.drawable.plane2rightbig),
					BitmapFactory.decodeResource(getResources(),R.drawable.plane2rightbbig), screen_width, screen_height/2, 0, screen_height/2,1);
			// Arrival marker is drawn 20 px in from the right edge and 20 px above the plane's
			// start.
			objYellow.Arrivalx = screen_width-20;
			objYellow.Arrivaly = screen_height/2-20;
			flying_Objects.add(objYellow);

			mBitmapPaint = new Paint();
			fpsPaint = new Paint();
			rectPaint = new Paint();
			msgPaint = new Paint();
			msgPaint2 = new Paint();
			
			ePaint = new Paint();
			msgPaint.setColor(Color.WHITE);
			msgPaint.setTextSize(20);
			msgPaint.setFakeBoldText(true);
			msgPaint.setAntiAlias(true);
			msgPaint.setStyle(Style.FILL);
			msgPaint.setTypeface(Typeface.SANS_SERIF);
			
			msgPaint2.setColor(Color.WHITE);
			msgPaint2.setTextSize(25);
			msgPaint2.setFakeBoldText(true);
			msgPaint2.setAntiAlias(true);
			msgPaint2.setStyle(Style.FILL);
			msgPaint2.setTypeface(Typeface.SANS_SERIF);

			ePaint.setTextSize(20);
			ePaint.setColor(Color.RED);
			ePaint.setFakeBoldText(true);
			ePaint.setAntiAlias(true);
			ePaint.setStyle(Style.FILL);
			ePaint.setTypeface(Typeface.SANS_SERIF);

			rectPaint.setColor(Color.BLACK);
			rectPaint.setStyle(Paint.Style.FILL);
			rectPaint.setAntiAlias(true);
			rectPaint.setMaskFilter(new BlurMaskFilter(15, Blur.INNER));
			
			tPaint.setColor(Color.WHITE);
			
			// Screens 301 to 359 px wide get 10 px text, others 20 px.
			if (screen_width > 300 && screen_width < 360) {
				
				fpsPaint.setTextSize(10);
				fpsPaint.setFakeBoldText(true);
				fpsPaint.setAntiAlias(true);
				fpsPaint.setStyle(Style.FILL);
				
				tPaint.setTextSize(10);
				tPaint.setFakeBoldText(true);
				tPaint.setAntiAlias(true);
				tPaint.setStyle(Style.FILL);
				tPaint.setTypeface(Typeface.SANS_SERIF);
			} else {
				fpsPaint.setTextSize(20);
				fpsPaint.setFakeBoldText(true);
				fpsPaint.setAntiAlias(true);
				fpsPaint.setStyle(Style.FILL);
				
				tPaint.setTextSize(20);
				tPaint.setFakeBoldText(true);
				tPaint.setAntiAlias(true);
				tPaint.setStyle(Style.FILL);
				tPaint.setTypeface(Typeface.SANS_SERIF);
				
			}
			// Effect players exist only when sound is on; every use checks for null.
			if(Options.sound_OnOff.equalsIgnoreCase("on"))
			{
			landsound = MediaPlayer.create(getBaseContext(),
					R.raw.land);
			crash = MediaPlayer.create(getBaseContext(), R.raw.crash);
			warningsound = MediaPlayer.create(getBaseContext(), R.raw.warning);
			runway1 = MediaPlayer.create(getBaseContext(), R.raw.runway1);
			runway2 = MediaPlayer.create(getBaseContext(), R.raw.runway1);
			helipad = MediaPlayer.create(getBaseContext(), R.raw.runway1);
			}
			if (Options.sound_OnOff.equalsIgnoreCase("off")) {
				
			}
			
			// The music starts here when enabled; onPause and the pause paths pause it and resume
			// paths start it again.
			if (Options.bgsound_OnOff.equalsIgnoreCase("on")) {
				backgroundSound = MediaPlayer.create(getBaseContext(), R.raw.music);
				backgroundSound.setLooping(true);
				backgroundSound.start();
			}
			if (Options.bgsound_OnOff.equalsIgnoreCase("off")) {
				
			}

			
			if (Options.showfps_OnOff.equalsIgnoreCase("off")) {
				flgfps = false;
				
			}
			
			
			// Map image, stored high score key, text colours and strip limits come from the map
			// chosen in SelectMap; the four maps share the same limits.
			if (SelectMap.map_Selection == R.drawable.mountainjoy) {
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mountainjoy);
				highscore = prefsPrivate.getInt("KEY_PRIVATE1", pscore1);
				tPaint.setColor(Color.WHITE);
				fpsPaint.setColor(Color.WHITE);
				YellowZoneX2 = (int) ((0.43439999999999995)*screen_width);
				templandingZone1X1 = (int) ((0.7001999999999999)*screen_width);
				templandingZone1Y1=(int)((0.5832999999999999)*screen_height);

			} else {
				if (SelectMap.map_Selection == R.drawable.a2) {
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a2);
					highscore = prefsPrivate.getInt("KEY_PRIVATE2", pscore1);
					tPaint.setColor(Color.WHITE);
					fpsPaint.setColor(Color.WHITE);
					YellowZoneX2 = (int) ((0.43439999999999995)*screen_width);
					templandingZone1X1 = (int) ((0.7001999999999999)*screen_width);
					templandingZone1Y1=(int)((0.5832999999999999)*screen_height);
				} else {
					if (SelectMap.map_Selection == R.drawable.a3) {
						bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a3);
						highscore = prefsPrivate.getInt("KEY_PRIVATE3", pscore1);
						tPaint.setColor(Color.WHITE);
						fpsPaint.setColor(Color.WHITE);
						YellowZoneX2 = (int) ((0.43439999999999995)*screen_width);
						templandingZone1X1 = (int) ((0.7001999999999999)*screen_width);
						templandingZone1Y1=(int)((0.5832999999999999)*screen_height);
					} else {

						if (SelectMap.map_Selection == R.drawable.a4) {
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a4);
							highscore = prefsPrivate.getInt("KEY_PRIVATE4", pscore1);
							tPaint.setColor(Color.WHITE);
							fpsPaint.setColor(Color.WHITE);
							YellowZoneX2 = (int) ((0.43439999999999995)*screen_width);
							templandingZone1X1 = (int) ((0.7001999999999999)*screen_width);
							templandingZone1Y1=(int)((0.5832999999999999)*screen_height);
						}

					}

				}
			}

			// The background is scaled to the full screen, so all zone fractions map to the same
			// places on any screen size.
			bitmap = Bitmap.createScaledBitmap(bitmap,
					screen_width, screen_height, true);
		
		}
		
		/**
		 * Called by TutorialThread with a locked canvas, not by the view system; the whole body is
		 * in a try, so an exception skips the rest of that frame.
		 */
		@Override
		public void onDraw(Canvas cnv) {
			try
			{
			if(bitmap!=null)
				cnv.drawBitmap(bitmap, 0, 0, null);
			
			// Bonus banner: lifeIncreaseCounter counts frames; the image rises 1 px per frame for
			// 100 frames, then the flag and counter reset.
			if(flgLifeIncrease)
			{
				lifeIncreaseCounter++;
				if(lifeIncreaseCounter>=0 && lifeIncreaseCounter<=50)
				{
					// The sound starts only on the first frame; any earlier player is stopped and
					// released first so players do not pile up.
					if(lifeIncreaseCounter==1)
					{
						if (achievement != null) {
							achievement.stop();
							achievement.release();
							achievement = null;
						}
						achievement = MediaPlayer.create(getBaseContext(), R.raw.achi);
						try {achievement.prepare();} catch (Exception e) {}
						if (achievement != null) {
						if (!achievement.isPlaying()) {
							achievement.start();
						}
						}

					}
					if(life_bonus!=null)
					cnv.drawBitmap(life_bonus,screen_width/2,screen_height/2-lifeIncreaseCounter, mBitmapPaint);
				}
				else 
				{
					if(lifeIncreaseCounter>50 && lifeIncreaseCounter<=100)
					{
						if(life_bonus!=null)
						cnv.drawBitmap(life_bonus,screen_width/2,screen_height/2-lifeIncreaseCounter, mBitmapPaint);
					}
					else{
						flgLifeIncrease=false;
					    lifeIncreaseCounter=0;
					}
				}
			}
			
			// Drawn only after an ad has loaded; on 800 px wide screens the button sits at 0.31 of
			// the width (x = 248), elsewhere at 0.355, and the touch tests use the same positions.
			if (flgProButton) {
				if (screen_width==800) {
					if (removead != null) {
						cnv.drawBitmap(removead, (int) ((0.31) * (screen_width)),
						screen_height - removead.getHeight(), null);	
					}
					
				} else {
					if (removead != null) {
						cnv.drawBitmap(removead, (int) ((0.355) * (screen_width)),
						screen_height - removead.getHeight(), null);		
					}
				}
			}
			
			// Good-job and missed-zone messages exclude each other through else; each bobs 5 px,
			// drawn 40 px above mid-height for counts 0 to 20 and 40 to 60, and 35 px above for 20
			// to 40 and 60 to 80.
			if (flgGoodJob) {
				flgMissedLandingZone = false;
				flgWrongPath = false;
				// At counts 20, 40 and 60 both ranges match, so the counter advances twice in one
				// frame; above 80 the message ends.
				if ((msgcounter>=0 && msgcounter<=20) || (msgcounter>=40 && msgcounter<=60)) {
				cnv.drawBitmap(goodJob, screen_width/3, screen_height/2-40, null);
					msgcounter++;
				}
				if ((msgcounter>=20 && msgcounter<=40) || (msgcounter>=60 && msgcounter<=80)) {
					cnv.drawBitmap(goodJob, screen_width/3, screen_height/2-35, null);
						msgcounter++;
					}
				if (msgcounter>80) {
					flgGoodJob = false;
					flgMissedLandingZone = false;
				}
			} else {
				if (flgMissedLandingZone) {
					flgGoodJob = false;
					flgWrongPath = false;
					if ((msgcounter>=0 && msgcounter<=20) || (msgcounter>=40 && msgcounter<=60)) {
						cnv.drawBitmap(landingZoneMissed, screen_width/2, screen_height/2-40, null);
					msgcounter++;

					}
					if ((msgcounter>=20 && msgcounter<=40) || (msgcounter>=60 && msgcounter<=80)) {
						cnv.drawBitmap(landingZoneMissed, screen_width/2, screen_height/2-35, null);
						msgcounter++;
					}
					if (msgcounter>80) {
						flgGoodJob = false;
						flgMissedLandingZone = false;
					}
				}
			}

			// Wrong-path message uses the same blink timing and clears the other two flags while
			// it shows.
			if (flgWrongPath) {
				flgGoodJob = false;
				flgMissedLandingZone = false;
				if ((msgcounter>=0 && msgcounter<=20) || (msgcounter>=40 && msgcounter<=60)) {
				cnv.drawBitmap(wrongpath, screen_width/4, screen_height/2-40, null);
					msgcounter++;
				}
				if ((msgcounter>=20 && msgcounter<=40) || (msgcounter>=60 && msgcounter<=80)) {
					cnv.drawBitmap(wrongpath, screen_width/4, screen_height/2-35, null);
						msgcounter++;
					}
				if (msgcounter>80) {
					flgGoodJob = false;
					flgMissedLandingZone = false;
					flgWrongPath = false;

				}
			}
			// Shows the value handed in by updatePhysics, which the thread passes as its constant
			// 25.
			if (flgfps) {
				cnv.drawRect(screen_width/2+170,0, screen_width/2+260, 30, rectPaint);
				cnv.drawText("FPS : " + fps, screen_width/2+180, 20, fpsPaint);

			}
			// Example: 95000 ms since start with pauseTime 5000 gives 90000 ms, so minutes = 1 and
			// seconds = 30; minutes and seconds drive the plane-cap schedule in updatePhysics.
			if (!flgPause) {
				milliseconds = System.currentTimeMillis() - start - pauseTime;
				seconds = (int) (milliseconds/1000F);
				minutes = (seconds/60);
				seconds =seconds % 60;

				// Kept current on every unpaused frame so the first paused frame measures from
				// here.
				startpause = System.currentTimeMillis();
				emergencymilliseconds = System.currentTimeMillis() - emergencyStart;
			} else {
				if (flgPause) {
					endpause = (System.currentTimeMillis());
				}
				
			}

			// Wide screens get dark boxes behind the score texts; narrow ones draw both texts on
			// one line at y = 10.
			if(screen_width > 480)
			{
				cnv
				.drawRect((screen_width - 150), 0, screen_width, 30,
						rectPaint);
		
			cnv.drawText("Score : " + score, (screen_width - 140), 20, tPaint);

			cnv
			.drawRect((screen_width/2-25), 0, (screen_width/2+160), 30,
					rectPaint);

			cnv.drawText("High Score : " + highscore, (screen_width/2-5), 20, tPaint);
			}else
			{
				cnv.drawText("Score : " + score, (screen_width/2), 10, tPaint);
				cnv.drawText("High Score : " + highscore, (screen_width/2+50), 10, tPaint);
			}
			
			// Top-left speed icon; the same corner is the speed toggle in onTouchEvent.
			if (GameSpeed) {
				if (ply != null) {
						cnv.drawBitmap(ply, 0, 0,
						mBitmapPaint);
				}
			}else {
				if (frwd != null) {
				cnv.drawBitmap(frwd, 0, 0, mBitmapPaint);
				}
			}
			
			// The high-score banner slides in from the right edge, 5 px per drawn frame, once the
			// score passes the stored high score. The sound plays only when hiScoreOffset is 0, on
			// the first such frame.
			if(score > highscore && highscore >= 0)
			{
				if(hiScoreOffset>=0)
				{
					if(hiScoreOffset==0)
					{
						if (achievement != null) {
							achievement.stop();
							achievement.release();
							achievement = null;
						}
						achievement = MediaPlayer.create(getBaseContext(), R.raw.achi);
						try {achievement.prepare();} catch (Exception e) {}
						if (achievement != null) {
						if (!achievement.isPlaying()) {
							achievement.start();
						}
						}

					}
					
					if(hi_score!=null)
					cnv.drawBitmap(hi_score, screen_width-hiScoreOffset, screen_height-hi_score.getHeight(), mBitmapPaint);
				}
				
				// The offset also grows on frames where nothing is drawn.
				hiScoreOffset+=5;
			}
			// Pause icon at (width/2 + 40, 40); the tap area in onTouchEvent starts 15 px further
			// left, at width/2 + 25.
			if (!flgPause) {
				if (pause != null) {
				cnv.drawBitmap(pause, (screen_width/2+40), 40, mBitmapPaint);
				}
			} else if (play != null) {
				cnv.drawBitmap(play, (screen_width/2+40), 40, mBitmapPaint);
			}
			
			if(chances != null ){
				cnv.drawBitmap(chances, screen_width/2+60+chances.getWidth(), 40, mBitmapPaint);
			}
			
			// Lives count drawn one icon width to the right of the lives icon.
			cnv
			.drawText(" X " + life_count, screen_width/2+chances.getWidth()+60+chances.getWidth(), 80, tPaint);

			// Arrival markers are drawn only while a plane has not yet come onto the screen; the
			// plane is drawn in every case.
			for (int i =  0;i<flying_Objects.size();i++) {
				if(flying_Objects.get(i).flgOnSurface==false){
					flying_Objects.get(i).draw_Notification(cnv,arrivalsmall,arrivallarge);
				}
			flying_Objects.get(i).draw(cnv);

			}
			// display_ach stays true for 41 frames after an unlock; updatePhysics will not unlock
			// the next step until this clears it.
			if(display_ach==true)
			{
				if(counter_to_display_ach<=40)
				{
					counter_to_display_ach++;
				}
				else {
					counter_to_display_ach=0;
					display_ach = false;
				}
			}
			
			} catch (Exception e) {}
		}

		/**
		 * One fixed game step: collision and timeout checks, spawning, the plane cap, per-plane
		 * zone geometry and state changes, achievements, movement, and the life bonus; does
		 * nothing while paused.
		 */
		public void updatePhysics(float sleepValue,int fpsValue) {
			
			// The interpolation and fps values are only stored; fps feeds the on-screen counter.
			this.sleep=sleepValue;
			this.fps=fpsValue;
			
			if(!flgPause)
			{
				// Checks each unordered pair once; only planes already on screen and left of resX
				// are compared.
				for(int j=0;j<flying_Objects.size()-1;j++)
				{
					if(flying_Objects.get(j).flgOnSurface && flying_Objects.get(j).getX()<PlaneClassClassicMode.resX)
					{
						for(int in=j+1;in<flying_Objects.size();in++)
						{
							if(flying_Objects.get(in).flgOnSurface && flying_Objects.get(in).getX()<PlaneClassClassicMode.resX)
							{
								// Warning first, then crash; a crash sets flgIsCrashed, which
								// stops later steps until the life_lost dialog is dismissed.
								warningCheck(flying_Objects.get(j),flying_Objects.get(in));
								crashCheck(flying_Objects.get(j),flying_Objects.get(in));
							}
						}
					}
				}
											
				for (int i =  0;i<flying_Objects.size();i++) {
					// A plane that has been out for 31 or more of its own seconds without a strip
					// chosen in landing() explodes and costs a life as a collision does.
					if (flying_Objects.get(i).seconds>=31 && flying_Objects.get(i).flag_landing1 == false && flying_Objects.get(i).flag_landing2 == false && flying_Objects.get(i).flag_landing3 == false) {
						flying_Objects.get(i).flgcrash = true;
						flying_Objects.get(i).mPath.reset();
						flying_Objects.get(i).setBitmap(boombitmap,boombitmap);
						flying_Objects.get(i).routes.clear();
						flying_Objects.get(i).crashed = true;

						life_lost.setTitle("Chance Lost : Unable To Land Plane On Time");
						// Restarts the crash sequence count in TutorialThread.run.
						_thread.crashCounter = 0;

						flgPause = true;
						flgIsCrashed = true;
					}

				}
				
				
				if (add_plane_counter == 1) {
					if (Options.difficulty_Level == "hard") {
						addplanes();
					} else {
						if (Options.difficulty_Level == "easy" || Options.difficulty_Level == "normal") {
							addplanes();	
						}
					}
				}
				
				// Checks match for the whole second, about 25 steps, each writing the same value.
				// Example: on hard at 7:00 the cap becomes 8; on easy at 10:00 it becomes 7 and on
				// normal 8.
				if (Options.difficulty_Level == "easy" || Options.difficulty_Level == "normal") {
					if (minutes == 1 && seconds == 0) {
						max = 2;
					} else if (minutes == 2 && seconds == 0) {
						max = 3;
					} else if (minutes == 3 && seconds == 0) {
						max = 5;
					} else if (minutes == 5 && seconds == 0) {
						max = 6;
					}
					 else if (minutes == 10 && seconds == 0) {
						if (Options.difficulty_Level == "easy") {
							max = 7;
						} else {
							if (Options.difficulty_Level == "normal") {
								max = 8;
							}
						}
					}
				} else {
					if (Options.difficulty_Level == "hard") {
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
						}
						 else if (minutes == 7 && seconds == 0) {
							max = 8;
						}
						 else if (minutes == 10 && seconds == 0) {
								max = 10;
						}
					}
				}
				
			
				for (int i =  0;i<flying_Objects.size();i++) {
				// A plane counts as on the surface once its position is strictly inside the
				// screen; from then on it takes part in collision checks and loses its arrival
				// marker.
				if ((flying_Objects.get(i).flgOnSurface == false) && (flying_Objects.get(i).getX()) > 0 && (flying_Objects.get(i).getX()) < (screen_width) && (flying_Objects.get(i).getY()) > 0 && (flying_Objects.get(i).getY()) < (screen_height)) {
					flying_Objects.get(i).flgOnSurface = true;
				}

				// A plane taking off switches to the large images once it passes x =
				// PlaneClassClassicMode.d.
				if((flying_Objects.get(i).flag_take_off) && (flying_Objects.get(i).getX()) > PlaneClassClassicMode.d){
					flying_Objects.get(i).setBitmap(yellowPlaneBig, blackPlaneBig);
				}
				// Zone geometry for the plane's current goal is rebuilt every step from the screen
				// size; landed and landing read these rectangles. Goals 1, 2, 3 and 0 also raise a
				// sign flag, and goal 20 is the set of landing strips.
				if (flying_Objects.get(i).event_place == 1) {
					flying_Objects.get(i).flg_draw_terminal_sign = true;
					if (SelectMap.map_Selection == R.drawable.mountainjoy || SelectMap.map_Selection == R.drawable.a2
							|| SelectMap.map_Selection == R.drawable.a3
							|| SelectMap.map_Selection == R.drawable.a4) {
						// Example on 800x480: terminal zone 1 spans x 95 to 141 and y 432 to 469.
						flying_Objects.get(i).tempZone1X1 = (int) ((0.11939999999999999)*screen_width);
						flying_Objects.get(i).tempZone1X2 = (int) ((0.17679999999999998)*screen_width);
						flying_Objects.get(i).tempZone1Y1 = (int) ((0.9)*screen_height);
						flying_Objects.get(i).tempZone1Y2 = (int) ((0.9783)*screen_height);
					
						flying_Objects.get(i).tempZone2X1 = (int) ((0.24)*screen_width);
						flying_Objects.get(i).tempZone2X2 = (int) ((0.2962)*screen_width);
						flying_Objects.get(i).tempZone2Y1 = (int) ((0.90)*screen_height);
						flying_Objects.get(i).tempZone2Y2 = (int) ((0.9783)*screen_height);
					}
				} else {
					if (flying_Objects.get(i).event_place == 2) {
						flying_Objects.get(i).flg_draw_fuel_sign = true;
						if (SelectMap.map_Selection == R.drawable.mountainjoy || SelectMap.map_Selection == R.drawable.a2) {
							// Fuel zones are tested by their bottom edge Y2; the a3 and a4 maps
							// have two pads instead of three.
							flying_Objects.get(i).tempZone1X1 = (int) ((0.33020000000000005)*screen_width);
							flying_Objects.get(i).tempZone1X2 = (int) ((0.3875)*screen_width);
							flying_Objects.get(i).tempZone1Y2 = (int) ((0.1166)*screen_height);
							flying_Objects.get(i).tempZone1Y1 = (int) ((0.025)*screen_height);

							flying_Objects.get(i).tempZone2X1 = (int) ((0.22829999999999998)*screen_width);
							flying_Objects.get(i).tempZone2X2 = (int) ((0.2857)*screen_width);
							flying_Objects.get(i).tempZone2Y2 = (int) ((0.1166)*screen_height);
							flying_Objects.get(i).tempZone2Y1 = (int) ((0.0250)*screen_height);

							flying_Objects.get(i).tempZone3X1 = (int) ((0.1264)*screen_width);
							flying_Objects.get(i).tempZone3X2 = (int) ((0.1838)*screen_width);
							flying_Objects.get(i).tempZone3Y2 = (int) ((0.1166)*screen_height);
							flying_Objects.get(i).tempZone3Y1 = (int) ((0.0250)*screen_height);
						} else {
							if (SelectMap.map_Selection == R.drawable.a3 || SelectMap.map_Selection == R.drawable.a4) {
								flying_Objects.get(i).tempZone1X1 = (int) ((0.295)*screen_width);
								flying_Objects.get(i).tempZone1X2 = (int) ((0.3525)*screen_width);
								flying_Objects.get(i).tempZone1Y2 = (int) ((0.1166)*screen_height);
								flying_Objects.get(i).tempZone1Y1 = (int) ((0.025)*screen_height);

								flying_Objects.get(i).tempZone2X1 = (int) ((0.16149999999999998)*screen_width);
								flying_Objects.get(i).tempZone2X2 = (int) ((0.2177)*screen_width);
								flying_Objects.get(i).tempZone2Y2 = (int) ((0.1166)*screen_height);
								flying_Objects.get(i).tempZone2Y1 = (int) ((0.0250)*screen_height);
							}
						}
					} else {
						if (flying_Objects.get(i).event_place == 3) {
							flying_Objects.get(i).flg_draw_work_sign = true;
							if (SelectMap.map_Selection == R.drawable.mountainjoy) {
								// Workshop tests use X2 and the 70 px to its right; the
								// mountainjoy map has two bays, the other maps one.
								flying_Objects.get(i).tempZone1X1 = (int) ((0.0163)*screen_width);
								flying_Objects.get(i).tempZone1X2 = (int) ((0.0690)*screen_width);
								flying_Objects.get(i).tempZone1Y1 = (int) ((0.3354)*screen_height);
								flying_Objects.get(i).tempZone1Y2 = (int) ((0.4729)*screen_height);

								flying_Objects.get(i).tempZone2X1 = (int) ((0.0163)*screen_width);
								flying_Objects.get(i).tempZone2X2 = (int) ((0.0690)*screen_width);
								flying_Objects.get(i).tempZone2Y1 = (int) ((0.5291)*screen_height);
								flying_Objects.get(i).tempZone2Y2 = (int) ((0.6683)*screen_height);
							} else {
								if (SelectMap.map_Selection == R.drawable.a2 || SelectMap.map_Selection == R.drawable.a3 || SelectMap.map_Selection == R.drawable.a4) {
									flying_Objects.get(i).tempZone1X1 = (int) ((0.0163)*screen_width);
									flying_Objects.get(i).tempZone1X2 = (int) ((0.0690)*screen_width);
									flying_Objects.get(i).tempZone1Y1 = (int) ((0.41857)*screen_height);
									flying_Objects.get(i).tempZone1Y2 = (int) ((0.5562)*screen_height);
								}
							}
						} else {
							if (flying_Objects.get(i).event_place == 20) {
								if (SelectMap.map_Selection == R.drawable.mountainjoy || SelectMap.map_Selection == R.drawable.a2 || SelectMap.map_Selection == R.drawable.a3 ) {
									flying_Objects.get(i).tempZone1X1 = (int) ((0.7693000000000001)*screen_width);
									flying_Objects.get(i).tempZone1Y1 = (int) ((0.6875)*screen_height);
									// X2 is 0 because landing() only uses X1 to X1 + 50 for each
									// strip; the a4 map has no strip 2.
									flying_Objects.get(i).tempZone1X2 = 0;
									flying_Objects.get(i).tempZone1Y2 = (int) ((0.7580)*screen_height);

									flying_Objects.get(i).tempZone2X1 =(int) ((0.7681)*screen_width);
									flying_Objects.get(i).tempZone2X2 = 0;
									flying_Objects.get(i).tempZone2Y1 = (int) ((0.5070)*screen_height);
									flying_Objects.get(i).tempZone2Y2 = (int) ((0.5791)*screen_height);

									flying_Objects.get(i).tempZone3X1 = (int) ((0.7681)*screen_width);
									flying_Objects.get(i).tempZone3X2 = 0;
									flying_Objects.get(i).tempZone3Y1 = (int) ((0.3270)*screen_height);
									flying_Objects.get(i).tempZone3Y2 = (int) ((0.4020)*screen_height);
								} else {
									if (SelectMap.map_Selection == R.drawable.a4) {
										flying_Objects.get(i).tempZone1X1 = (int) ((0.7693000000000001)*screen_width);
										flying_Objects.get(i).tempZone1Y1 = (int) ((0.6875)*screen_height);
										flying_Objects.get(i).tempZone1X2 = 0;
										flying_Objects.get(i).tempZone1Y2 = (int) ((0.7580)*screen_height);

										flying_Objects.get(i).tempZone3X1 = (int) ((0.7681)*screen_width);
										flying_Objects.get(i).tempZone3X2 = 0;
										flying_Objects.get(i).tempZone3Y1 = (int) ((0.3270)*screen_height);
										flying_Objects.get(i).tempZone3Y2 = (int) ((0.4020)*screen_height);
									}
								}
							}

							else {
								if(flying_Objects.get(i).event_place == 0) {
									flying_Objects.get(i).flg_draw_runway_sign = true;
									if (SelectMap.map_Selection == R.drawable.mountainjoy || SelectMap.map_Selection == R.drawable.a2 || SelectMap.map_Selection == R.drawable.a3 ) {
										// Take-off zones; landed() accepts the 50 px to the left
										// of X1 inside each zone's height.
										flying_Objects.get(i).tempZone1X1 = (int) ((0.4500)*screen_width);
										flying_Objects.get(i).tempZone1Y1 = (int) ((0.6790999999999999)*screen_height);
										flying_Objects.get(i).tempZone1X2 = (int) ((0.48200000000000004)*screen_width);
										flying_Objects.get(i).tempZone1Y2 = (int) ((0.7687)*screen_height);

										flying_Objects.get(i).tempZone2X1 =(int) ((0.4500)*screen_width);
										flying_Objects.get(i).tempZone2X2 = (int) ((0.48200000000000004)*screen_width);
										flying_Objects.get(i).tempZone2Y1 = (int) ((0.4950)*screen_height);
										flying_Objects.get(i).tempZone2Y2 = (int) ((0.5910)*screen_height);

										flying_Objects.get(i).tempZone3X1 = (int) ((0.4500)*screen_width);
										flying_Objects.get(i).tempZone3X2 = (int) ((0.48200000000000004)*screen_width);
										flying_Objects.get(i).tempZone3Y1 = (int) ((0.3160)*screen_height);
										flying_Objects.get(i).tempZone3Y2 = (int) ((0.41450000000000004)*screen_height);
									} else {
										if (SelectMap.map_Selection == R.drawable.a4) {
											flying_Objects.get(i).tempZone1X1 = (int) ((0.4500)*screen_width);
											flying_Objects.get(i).tempZone1Y1 = (int) ((0.6790999999999999)*screen_height);
											flying_Objects.get(i).tempZone1X2 = (int) ((0.48200000000000004)*screen_width);
											flying_Objects.get(i).tempZone1Y2 = (int) ((0.7687)*screen_height);

											flying_Objects.get(i).tempZone3X1 = (int) ((0.4500)*screen_width);
											flying_Objects.get(i).tempZone3X2 = (int) ((0.48200000000000004)*screen_width);
											flying_Objects.get(i).tempZone3Y1 = (int) ((0.3160)*screen_height);
											flying_Objects.get(i).tempZone3Y2 = (int) ((0.41450000000000004)*screen_height);
										}
									}

								}

							}
						}
					
					}
				}
				
				// Achievement ladder: only the step stored in AchL1 is checked, 100 points apart
				// from 100 to 2000, then 2200 and 2500; an unlock reports it, stores the next
				// step, reads it back and starts the display window, so at most one step passes
				// per display window.
				if(current_ach <=0)
				{
					// Before the first unlock the rank shown on PlayAgain depends on the map.
					if(SelectMap.map_Selection == R.drawable.mountainjoy) { PlayAgain.rank = "BEGINNER";}
					else if (SelectMap.map_Selection == R.drawable.a2){PlayAgain.rank = "AIR MAN ";} 
					else if (SelectMap.map_Selection == R.drawable.a3){PlayAgain.rank="Control Room Manager";} 
					else if ( SelectMap.map_Selection == R.drawable.a4){PlayAgain.rank ="SKY MARSHAL";}
					if(score>=100 && display_ach==false )
					{
						display_ach=true;
						unlock_of_ach("1193402");
						ach_text = "BEGINNER";
						PlayAgain.rank = ach_text;
						AchEditor.putInt("Ach", 1);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else {
				if(current_ach==1)
				{
					if(score>=200 && display_ach==false)
					{
						unlock_of_ach("1193412");
						ach_text = "TRAINEE";
						PlayAgain.rank = ach_text;
						display_ach=true;
						AchEditor.putInt("Ach", 2);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==2)
				{
					if(score>=300 && display_ach==false)
					{
						unlock_of_ach("1193422");
						ach_text = "AMETEUR ";
						PlayAgain.rank = ach_text;
						display_ach=true;
						AchEditor.putInt("Ach", 3);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==3)
				{
					if(score>=400 && display_ach==false)
					{
						unlock_of_ach("1193432");
						ach_text = "CONTROLLER";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 4);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==4)
				{
					if(score>=500 && display_ach==false)
					{
						unlock_of_ach("1193442");
						ach_text = "CONDUCTOR";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 5);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==5)
				{
					if(score>=600 && display_ach==false)
					{
						unlock_of_ach("1193452");
						ach_text = "AIR MAN";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 6);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==6)
				{
					if(score>=700 && display_ach==false)
					{
						unlock_of_ach("1193462");
						ach_text = "OFFICER";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 7);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==7)
				{
					if(score>=800 && display_ach==false)
					{
						unlock_of_ach("1193472");
						ach_text = "Senior Office";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach",8);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==8)
				{
					if(score>=900 && display_ach==false)
					{
						unlock_of_ach("1193482");
						ach_text = "Executive Officer";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 9);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==9)
				{
					if(score>=1000 && display_ach==false)
					{
						unlock_of_ach("1193492");
						ach_text = "Junior Manager";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 10);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==10)
				{
					if(score>=1100 && display_ach==false)
					{
						unlock_of_ach("1193502");
						ach_text = "Senior Manager ";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 11);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==11)
				{
					if(score>=1200 && display_ach==false)
					{
						unlock_of_ach("1193512");
						ach_text = "Control Room Manager";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 12);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==12)
				{
					if(score>=1300 && display_ach==false)
					{
						unlock_of_ach("1193522");
						ach_text = "Aviation Captain";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 13);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==13)
				{
					if(score>=1400 && display_ach==false)
					{
						unlock_of_ach("1193532");
						ach_text = "Senior Aviation Captain";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 14);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==14)
				{
					if(score>=1500 && display_ach==false)
					{
						unlock_of_ach("1193542");
						ach_text = "Flight Director";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 15);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==15)
				{
					if(score>=1600&& display_ach==false)
					{
						unlock_of_ach("1193552");
						ach_text = "TERMINAL MANAGER ";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 16);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==16)
				{
					if(score>=1700&& display_ach==false)
					{
						unlock_of_ach("1193562");
						ach_text = "RUNWAY MANAGER";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 17);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==17)
				{
					if(score>=1800 && display_ach==false)
					{
						unlock_of_ach("1193572");
						ach_text = "SKY MARSHAL ";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 18);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==18)
				{
					if(score>=1900 && display_ach==false)
					{
						unlock_of_ach("1193582");
						ach_text = "RUNWAY DIRECTOR";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 19);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==19)
				{
					if(score>=2000 && display_ach==false)
					{
						unlock_of_ach("1193592");
						ach_text= "GUIDE TROOPER";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 20);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==20)
				{
					if(score>=2200 && display_ach==false)
					{
						unlock_of_ach("1193602");
						ach_text = "CRAFTS MAN";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 21);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				else{
				if(current_ach==21)
				{
					if(score>=2500 && display_ach==false)
					{
						unlock_of_ach("1193612");
						ach_text = "CHIEF MARSHAL";
						PlayAgain.rank = ach_text;
						display_ach=true;
						
						AchEditor.putInt("Ach", 22);
						AchEditor.commit();
						current_ach = AchL1.getInt("Ach", 0);
					}
				}
				}}}}}}}}}}}}}}}}}}}}}
				// Landing flow: when a plane headed for a strip has used all its route points, it
				// enters landing mode once, plays the landing sound and counts as landed.
				if (flying_Objects.get(i).PlaneType == 1) {
					if (flying_Objects.get(i).flgGoforLand) {
					
						if(flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size()) {
							flying_Objects.get(i).mPath.reset();

							
							if (!flying_Objects.get(i).flgLandingMode && flying_Objects.get(i).Landed_flag == false) {
								if(landsound != null)
									landsound.start();
								flying_Objects.get(i).setBitmap(yellowPlane,blackPlaneBig);
								flying_Objects.get(i).flgLandingMode = true;
								flying_Objects.get(i).linedrawing = true;
								plane_landed++;
							}
							if (SelectMap.map_Selection == R.drawable.mountainjoy || SelectMap.map_Selection == R.drawable.a2
									|| SelectMap.map_Selection == R.drawable.a3 || SelectMap.map_Selection == R.drawable.a4) {
								// Example: width 800 gives YellowZoneX2 = 347, so this applies
								// once the plane is left of x = 387; it then takes its next goal
								// from event_place1 and marks the goal 25 as used.
								if (flying_Objects.get(i).getX() < YellowZoneX2+40) {
									if (flying_Objects.get(i).flgLandingMode && flying_Objects.get(i).fuel_flg == false &&
											flying_Objects.get(i).workshop_flg == false &&
											flying_Objects.get(i).terminal_flg == false) {
										flying_Objects.get(i).update_flag = true;
										flying_Objects.get(i).Landed_flag = true;
										flying_Objects.get(i).flgLandingMode = false;
										flying_Objects.get(i).event_place = flying_Objects.get(i).event_place1;
										flying_Objects.get(i).event_place1 = 25;
										flying_Objects.get(i).x_index++;
										if (flying_Objects.get(i).event_place == 1) {
											flying_Objects.get(i).terminal_flg = true;
											flying_Objects.get(i).fuel_flg = false;
											flying_Objects.get(i).workshop_flg = false;
										} else {
											if (flying_Objects.get(i).event_place == 2) {
												flying_Objects.get(i).fuel_flg = true;
												flying_Objects.get(i).workshop_flg = false;
												flying_Objects.get(i).terminal_flg = false;
											} else {
												if (flying_Objects.get(i).event_place == 3) {
													flying_Objects.get(i).workshop_flg = true;
													flying_Objects.get(i).fuel_flg = false;
													flying_Objects.get(i).terminal_flg = false;
												}
											}
										}
									} 								
								}
							} 
						
						}
					}
					// Arriving at the end of a ground route at a fuel, terminal or workshop zone
					// starts the service bar, freezes movement through update_flag, and, if
					// spawning had been switched off, turns it on and adds a plane.
					if(flying_Objects.get(i).x_index != 0 && flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size() && flying_Objects.get(i).fuel_flg == true && flying_Objects.get(i).Picked_land){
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

					} else {
						if(flying_Objects.get(i).x_index != 0 && flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size() && flying_Objects.get(i).terminal_flg == true && flying_Objects.get(i).Picked_land){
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
						} else {
							if(flying_Objects.get(i).x_index != 0 && flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size() && flying_Objects.get(i).workshop_flg == true && flying_Objects.get(i).Picked_land){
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
							} 
							else{
								// Arriving at a take-off zone starts the take-off run; update_flag
								// stays false so the plane keeps moving.
								if(flying_Objects.get(i).runway_flg == true && flying_Objects.get(i).x_index != 0 && flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size() && flying_Objects.get(i).Picked_land){
									flying_Objects.get(i).update_flag = false;
									flying_Objects.get(i).Landed_flag = true;
									flying_Objects.get(i).flgLandingMode = false;
									flying_Objects.get(i).flag_take_off =true;
									flying_Objects.get(i).flg_draw_runway_sign = false;
									flying_Objects.get(i).flgtakeoffspeed = true;
								}
							}
						}
					}
				
					// A plane that finished a ground route without reaching a zone drops its route
					// and is held still until the player draws a new one.
					if(flying_Objects.get(i).x_index != 0 && flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size() && flying_Objects.get(i).Landed_flag && !flying_Objects.get(i).Picked_land && !flying_Objects.get(i).flag_take_off) {
						flying_Objects.get(i).routes.clear();
						flying_Objects.get(i).mPath.reset();
						flying_Objects.get(i).setTouched(true);
					}	
					// A departing plane that reaches 10 px from the right edge is removed and
					// scores one point.
					if(flying_Objects.get(i).runway_flg && flying_Objects.get(i).getX()>screen_width-10)
					{
						flying_Objects.remove(i);
						score++;
					}
				} 
			
				}
				
				// Planes being held (touched) or frozen for service do not move.
				for(int i=0;i<flying_Objects.size();i++)
				{
					if(!flying_Objects.get(i).isTouched() && !flying_Objects.get(i).update_flag)
						flying_Objects.get(i).update(screen_width, screen_height);
				}
				life_bonuss();
			}
		}
		
		/**
		 * Example: score 50 with the threshold at 50 moves the threshold to 100 and asks the UI
		 * thread to add a life; several thresholds passed at once are granted one per step.
		 */
		private void life_bonuss()
		{
			if(score>=life_increase_on)
			{
				life_increase_on+=50;
				m_Handler.sendEmptyMessage(MSG_LIFEINCREASE);
			}
	
		}
		
		/**
		 * Adds one plane while under the cap; a random direction 0 to 2 picks a lane, and when it
		 * repeats the previous one the two extra lanes are used alternately. Example on 800x480:
		 * direction 1 starts at (850, 120) heading for (0, 120).
		 */
		private void addplanes() {
			if (flying_Objects.size() < max) {
			direction = rand2.nextInt(3);

			if (direction == 0 && predir != direction) {
				predir = direction;
				mX = (screen_width+50);
				mY = (screen_height/2);
				Xf = 0;
				Yf = (screen_height/2);
				Arrivalx = screen_width-20;
				Arrivaly = screen_height/2;
			} else {
				if (direction == 1 && predir != direction) {
					predir = direction;
					mX = (screen_width+50);
					mY = (screen_height/4);
					Xf = 0;
					Yf = (screen_height/4);
					Arrivalx = screen_width-20;
					Arrivaly = screen_height/4;
				} else {
					if (direction == 2 && predir != direction) {
						predir = direction;
						mX = (screen_width+50);
						mY = (screen_height/2+50);
						Xf = 0;
						Yf = (screen_height/2);
						Arrivalx = screen_width-20;
						Arrivaly = (screen_height/2+100);
					} else {
						// Repeat lane: the first repeat enters at the right edge 100 px below
						// mid-height, the next from the top right heading down, and then the two
						// alternate.
						if (elsedirection == 0) {
							mX = screen_width+50;
							mY = screen_height/2+100;
							Xf = 0;
							Yf = screen_height/2+10;
							Arrivalx = screen_width-20;
							Arrivaly = screen_height/2+200;
							elsedirection++;
						} else {
							if (elsedirection == 1) {
								mX = screen_width-10;
								mY = 0;
								Xf = screen_width-50;
								Yf = screen_height;
								Arrivalx = screen_width-100;
								Arrivaly = 20;
								elsedirection--;
							}
						}
					}
				}
			}
			if (planetype == 0) {
				PlaneClassClassicMode objYellow = new PlaneClassClassicMode(
						yellowPlaneBig, blackPlaneBig, mX, mY, Xf, Yf,1);
				objYellow.Arrivalx = Arrivalx;
				objYellow.Arrivaly = Arrivaly;
				flying_Objects.add(objYellow);
			}	
	
		}
		}
		
		
		/**
		 * Returns the first plane whose image, widened by 15 px on every side, contains the touch;
		 * planes landing, taking off or in service are skipped. Example: a 40x30 image at (100,
		 * 200) accepts x 65 to 135 and y 170 to 230.
		 */
		private PlaneClassClassicMode GetTouchedObject(float eventX, float eventY) {
			PlaneClassClassicMode objTouched = null;

			
			for (int i =  0;i<flying_Objects.size();i++) {
				if (flying_Objects.get(i).flgLandingMode != true && flying_Objects.get(i).flag_take_off == false && flying_Objects.get(i).seek_check != true) {
					float x = flying_Objects.get(i).getX();
					float y = flying_Objects.get(i).getY();
					Bitmap bitmap = flying_Objects.get(i).getBitmap();
	
					if ((eventX >= (x - (bitmap.getWidth() / 2) - 15)) && (eventX <= ((bitmap.getWidth() / 2) + x + 15)) 
							&& (eventY >= (y - (bitmap.getHeight() / 2) - 15)) && (eventY <= (bitmap.getHeight() / 2 + y + 15))) {
						
						objTouched = flying_Objects.get(i);
						// Marking it touched stops its movement in updatePhysics while it is
						// dragged.
						objTouched.setTouched(true);
						break;
						
					}
				}
			}
			return objTouched;
		}

		 private float down_mX;
		 private float down_mY;
		 private float up_Xf,up_Yf;
		 float Xf,Yf;
		 public float lineX;
		 public float lineY;

		/**
		 * Down picks a plane or a control, move grows the route and tests for target zones, and up
		 * finalises the route; always returns true so the view keeps getting the gesture.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent evnt) {
			synchronized (getHolder()) { // the game loop changes the planes under this lock
			float dx,dy,x,y;
			if (evnt.getAction() == MotionEvent.ACTION_DOWN) {
				down_mX = evnt.getX();
				down_mY = evnt.getY();
				// Pause button hit area. Example: width 800 and a 48x48 pause image give x 425 to
				// 473 and y 25 to 88.
				if (down_mX > ((screen_width/2)+ 25) && down_mX < ((screen_width/2) + 25)
						+ pause.getWidth()
						&& down_mY > (25)
						&& down_mY < pause.getHeight() + 40) {
					if (!flgPause) {
						showDialog(PAUSE_DIALOG_ID);

						if (backgroundSound != null) {
							backgroundSound.pause();
						}
						flgPause = true;
					}
				}
				
				// Down only arms flgClick; the buy message is sent on release, and only if the
				// down point was on the button.
				if (!flgPause && flgProButton) {
					if (screen_width==800) {
						if (down_mX > (int) ((0.31) * (screen_width))
								&& down_mX < (int) ((0.31) * (screen_width)) + removead.getWidth()
								&& down_mY > (screen_height - removead.getHeight())
								&& down_mY < screen_height) {
							
							flgClick = true;	
							
						}
						
					} else {
						if (down_mX > (int) ((0.355) * (screen_width))
								&& down_mX < (int) ((0.355) * (screen_width)) + removead.getWidth()
								&& down_mY > (screen_height - removead.getHeight())
								&& down_mY < screen_height){
							
							flgClick = true;	
							
						}
					}
				}

				if(!flgPause)
				{
					// The speed toggle uses a top-left area the size of the pause image.
					if (down_mX < pause.getWidth()
							&& down_mY < pause.getHeight()
							&& GameSpeed == true) {
						GameSpeed = false;
						PlaneClassClassicMode.gamespeed = 1.0;
					} else {
						if (down_mX < pause.getWidth()
								&& down_mY < pause.getHeight()
								&& GameSpeed == false) {
							GameSpeed = true;
							PlaneClassClassicMode.gamespeed = 2.0;
							
						}
					}

					lineX = down_mX;
					lineY = down_mY;
					objTouched = GetTouchedObject(down_mX,down_mY);	
				}
				// Starting a drag throws away the old route and service progress and begins a new
				// dashed path at the touch point.
				if (objTouched != null && objTouched.flgcrash == false) {
					objTouched.seekbar = false;
					objTouched.count_seek_bar = 0;
					objTouched.x_index = 0;
					objTouched.n=0;
					objTouched.flgGoforLand = false;
					objTouched.flglandmsg = false;
					flgpathmsg = false;
					flgmissedmsg = false;
					objTouched.flgNotMOVE_ON_LINE = true;
					objTouched.flgDrawLine = false;

					objTouched.mPath = new Path();
					objTouched.mPaint.setStrokeWidth(5.0f);
					objTouched.mPaint.setPathEffect(objTouched.dashPath);
					objTouched.mPath.moveTo(evnt.getX(), evnt.getY());
					
					objTouched.routes = new ArrayList<RoutePoint>();
					objTouched.linedrawing = false;
					// Glow images mark the selected plane; yellowmark is set only for planes not
					// on the ground.
					if (objTouched.PlaneType == 1) {
						if (!objTouched.flgFlying) {
							objTouched.setBitmap(yellowPlaneglow,blackPlaneBig);
						} else {
							objTouched.setBitmap(yellowPlaneglowBig,blackPlaneBig);
						}
					
						if (objTouched.Landed_flag == false) {
							objTouched.yellowmark = true;
						}
						
					} 
					
				}
			} else {
				// Points are recorded once the finger is at least 5 px from the down point on
				// either axis; ground planes test each point with landed(), airborne ones with
				// landing().
				if (evnt.getAction() == MotionEvent.ACTION_MOVE) {
					x = evnt.getX();
					y = evnt.getY();
					x_index = 0;

					dx = Math.abs(evnt.getX() - down_mX);
					dy = Math.abs(evnt.getY() - down_mY);
				
					// landed2 and landing2 set objTouched to null when they commit a route, so
					// later moves in the same drag add nothing.
					if (objTouched != null && objTouched.flgcrash == false && objTouched.Landed_flag) {
						if((dx >= 5 || dy >= 5) && (objTouched != null && objTouched.flgcrash == false)){
							objTouched.routes.add(new RoutePoint((int)x, (int)y));
							landed(x, y);
						}
					} else {
						if((dx >= 5 || dy >= 5) && (objTouched != null && objTouched.flgcrash == false)){
							
							objTouched.routes.add(new RoutePoint((int)evnt.getX(),(int) evnt.getY()));
							if (objTouched.isTouched()) {
								// While the plane is still held, its target follows the finger.
								objTouched.Xf = x;
								objTouched.Yf = y;
								objTouched.flgdelta = true;
							}
							
							landing(x, y,dx,dy);
						}
					}
				} else {
					if(evnt.getAction() == MotionEvent.ACTION_UP){
						if (flgProButton && flgClick) {
							if (screen_width==800) {
								if (down_mX > (int) ((0.31) * (screen_width))
										&& down_mX < (int) ((0.31) * (screen_width)) + removead.getWidth()
										&& down_mY > (screen_height - removead.getHeight())
										&& down_mY < screen_height) {
									flgPause = true;
									flgClick = false;
									m_Handler.sendEmptyMessage(MSG_BUYPRO);
								}
							} else {
								if (down_mX > (int) ((0.355) * (screen_width))
										&& down_mX < (int) ((0.355) * (screen_width)) + removead.getWidth()
										&& down_mY > (screen_height - removead.getHeight())
										&& down_mY < screen_height) {
									flgPause = true;
									flgClick = false;
									m_Handler.sendEmptyMessage(MSG_BUYPRO);
								}
							}
						}
						x_index = 0;
						if (objTouched != null && objTouched.flgcrash == false) {

							up_Xf = evnt.getX();
							up_Yf = evnt.getY();

							// Releasing right of x = PlaneClassClassicMode.d cancels a strip
							// choice.
							if (up_Xf > PlaneClassClassicMode.d) {
								objTouched.Picked_land = false;
								objTouched.flgLandingMode = false;

							}

							if (objTouched.Landed_flag) {
								objTouched.linedrawing = false;
							}
							// Thins the drawn route with a 2 px tolerance before the plane follows
							// it.
							if (!objTouched.routes.isEmpty()) {
								objTouched.routes = DouglasPeuckerReduction(objTouched.routes, 2.0);
							}	
							if (objTouched.flgFlying) {

								flgMissedLandingZone = true;
							}

							msgcounter = 0;
							if(objTouched.PlaneType == 1){
								if (!objTouched.flgFlying) {
									objTouched.setBitmap(yellowPlane,blackPlaneBig);
								} else {
									objTouched.setBitmap(yellowPlaneBig,blackPlaneBig);

								}
								
								// A plane on the ground released with an empty route and no zone
								// reached is held in place; the four branches differ only in which
								// zone flags they check for each map. Otherwise a ground plane
								// with points starts from its first point.
								if (objTouched.flg_runway1 == false && objTouched.flg_runway2 == false && objTouched.flg_runway3 == false && 
									objTouched.flg_fuel1 == false && objTouched.flg_fuel2 == false && objTouched.flg_fuel3 == false &&
									objTouched.flg_terminal1 == false && objTouched.flg_terminal2 == false && 
									objTouched.flg_work_shop1 == false && objTouched.flg_work_shop2 == false && objTouched.Landed_flag && 
									ClassicModeMain.map <= 1 && objTouched.routes.isEmpty()) {
									objTouched.flgNotMOVE_ON_LINE = true;

									objTouched.setTouched(true);

									objTouched.flgdelta = false;
									objTouched.routes.clear();
								}
								else {
									if (objTouched.flg_runway1 == false && objTouched.flg_runway2 == false && objTouched.flg_runway3 == false && 
										objTouched.flg_fuel1 == false && objTouched.flg_fuel2 == false && objTouched.flg_fuel3 == false &&
										objTouched.flg_terminal1 == false && objTouched.flg_terminal2 == false && 
										objTouched.flg_work_shop1 == false && objTouched.Landed_flag && ClassicModeMain.map == 2 && objTouched.routes.isEmpty()) {
										objTouched.flgNotMOVE_ON_LINE = true;
										objTouched.setTouched(true);
										objTouched.flgdelta = false;
										objTouched.routes.clear();
									}
									else {
										if (objTouched.flg_runway1 == false && objTouched.flg_runway2 == false && objTouched.flg_runway3 == false && 
											objTouched.flg_fuel1 == false && objTouched.flg_fuel2 == false && objTouched.flg_terminal1 == false &&
											objTouched.flg_terminal2 == false && objTouched.flg_work_shop1 == false && objTouched.Landed_flag && 
											ClassicModeMain.map == 3&& objTouched.routes.isEmpty()) {
											objTouched.flgNotMOVE_ON_LINE = true;
											objTouched.setTouched(true);
									
											objTouched.flgdelta = false;
											objTouched.routes.clear();
										}
										else {
											if (objTouched.flg_runway1 == false && objTouched.flg_runway3 == false 
												&& objTouched.flg_fuel1 == false && objTouched.flg_fuel2 == false && 
												objTouched.flg_terminal1 == false && objTouched.flg_terminal2 == false && objTouched.flg_work_shop1 == false && objTouched.Landed_flag 
												&& ClassicModeMain.map == 4&& objTouched.routes.isEmpty()) {
												objTouched.flgNotMOVE_ON_LINE = true;
												objTouched.setTouched(true);
										
												objTouched.flgdelta = false;
												objTouched.routes.clear();
											}
											else {
												if (objTouched.Landed_flag && !objTouched.routes.isEmpty()) {
													objTouched.Xf = objTouched.routes.get(0).posX;
													objTouched.Yf = objTouched.routes.get(0).posY;
													objTouched.setTouched(false);
													objTouched.update_flag = false;	
												}
											}
										}
									}
								}
								// A plane still right of resX is not held.
								if (objTouched.getX() > PlaneClassClassicMode.resX) {
									objTouched.setTouched(false);
								}
							} 
							if(objTouched.yellowmark){
								objTouched.yellowmark = false;
								
							}
							// Removes the dash style and stroke width set for the drag.
							objTouched.mPaint.setStrokeWidth(0.0f);

							flgmissedmsg = true;
							objTouched.flglandmsg = false;
							flgpathmsg = false;
							objTouched.mPaint.setPathEffect(null);

							objTouched = null;
						}
					}
				}
			}

			return true;
			}
		}	

		
/**
 * Ground route check for the current goal: all zone flags are cleared, then the finger point is
 * tested against the zones for event_place and the map, and a hit commits the route through
 * landed2.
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
	objTouched.count_seek_bar =0;
	if (objTouched.PlaneType == 1) {
		if (!objTouched.routes.isEmpty()) {
			//----Terminal
			if (objTouched.event_place == 1 && !objTouched.flgGoforLand) {
			
				// Terminal pads are entered from above: the 70 px band over the zone top. Example:
				// top 432 gives y 362 to 432 with x 95 to 141.
				if ((x >= objTouched.tempZone1X1 && x <= objTouched.tempZone1X2 && y >= objTouched.tempZone1Y1 - 70 && y <= objTouched.tempZone1Y1)){
					objTouched.flg_terminal1 = true;
					landed2(x,y);
				} else
				{	
					if((x >= objTouched.tempZone2X1  && x <= objTouched.tempZone2X2 && y >= objTouched.tempZone2Y1 - 70  && y <= objTouched.tempZone2Y1)){
						objTouched.flg_terminal2 = true;
						landed2(x,y);
					} else {
						// A miss keeps the route open; only a point outside the allowed area
						// rejects it.
						objTouched.Picked_land = false;
						objTouched.linedrawing = false;
						objTouched.flgdelta = true;
						objTouched.flgNotMOVE_ON_LINE = false;
						objTouched.flgDrawLine = true;

						flgWrongPath = false;

						// Leaving the allowed area drops the route, holds the plane and shows the
						// wrong-path message.
						if (x < restrictedX1 || x > restrictedX2 || y < restrictedY1 ||y > restrictedY2) {
							flgWrongPath = true;
							flgGoodJob = false;
							flgMissedLandingZone = false;
							msgcounter = 0;
							objTouched.linedrawing = false;

							objTouched.setTouched(true);
							objTouched.mPath.reset();
							objTouched.routes.clear();
						}

					}
				}
			} else {
			//---------fuel-station
			if (objTouched.event_place == 2 && !objTouched.flgGoforLand && (SelectMap.map_Selection == R.drawable.mountainjoy || SelectMap.map_Selection == R.drawable.a2)) {
				
				// Fuel pads are entered from below: the 70 px band under Y2.
				if ((x >= objTouched.tempZone1X1 && x <= objTouched.tempZone1X2 && y >= objTouched.tempZone1Y2 && y <= objTouched.tempZone1Y2  + 70)) {
					objTouched.flg_fuel1 = true;
					landed2(x,y);
				} else {	
					if(((x >= objTouched.tempZone2X1 && x <= objTouched.tempZone2X2 && y >= objTouched.tempZone2Y2 && y <= objTouched.tempZone2Y2  + 70))) {
						objTouched.flg_fuel2 = true;
						objTouched.setTouched(false);
						landed2(x,y);
					} else {
						if(( x >= objTouched.tempZone3X1 && x <= objTouched.tempZone3X2 && y >= objTouched.tempZone3Y2 && y <= objTouched.tempZone3Y2  + 70)) {
							objTouched.flg_fuel3 = true;
							landed2(x,y);
						} else {
							objTouched.Picked_land = false;
							objTouched.linedrawing = false;
							objTouched.flgdelta = true;
							objTouched.flgNotMOVE_ON_LINE = false;
							objTouched.flgDrawLine = true;
							
							flgWrongPath = false;

							if (x < restrictedX1 || x > restrictedX2 || y < restrictedY1
									||y > restrictedY2) {
								flgWrongPath = true;
								flgGoodJob = false;
								flgMissedLandingZone = false;
								msgcounter = 0;
								objTouched.linedrawing = false;

								objTouched.setTouched(true);
								objTouched.mPath.reset();
								objTouched.routes.clear();
							}

						}
					}
				}	
			} else {
			//---------fuel-station a3
			if (objTouched.event_place == 2 && !objTouched.flgGoforLand && (SelectMap.map_Selection == R.drawable.a3 || SelectMap.map_Selection == R.drawable.a4)) {
				
				if ((x >= objTouched.tempZone1X1 && x <= objTouched.tempZone1X2 && y >= objTouched.tempZone1Y2 && y <= objTouched.tempZone1Y2  + 70)) {
					objTouched.flg_fuel1 = true;
					landed2(x,y);
				} else {	
					if(((x >= objTouched.tempZone2X1 && x <= objTouched.tempZone2X2 && y >= objTouched.tempZone2Y2 && y <= objTouched.tempZone2Y2  + 70))) {
						objTouched.flg_fuel2 = true;
						landed2(x,y);
					} else {					
						objTouched.Picked_land = false;
						objTouched.linedrawing = false;
						objTouched.flgdelta = true;
						objTouched.flgNotMOVE_ON_LINE = false;
						objTouched.flgDrawLine = true;
						flgWrongPath = false;

						if (x < restrictedX1 || x > restrictedX2 || y < restrictedY1
								||y > restrictedY2) {
							flgWrongPath = true;
							flgGoodJob = false;
							flgMissedLandingZone = false;
							msgcounter = 0;
							objTouched.linedrawing = false;

							objTouched.setTouched(true);
							objTouched.mPath.reset();
							objTouched.routes.clear();
						}
					}	
				}
			} else {
			//-------work-shop
			if (objTouched.event_place == 3 && SelectMap.map_Selection == R.drawable.mountainjoy && !objTouched.flgGoforLand ) {
				// Workshop bays are entered from the right: the 70 px band right of X2.
				if((x >= objTouched.tempZone1X2 && x <= objTouched.tempZone1X2 + 70 && y >= objTouched.tempZone1Y1 && y <= objTouched.tempZone1Y2)) {
					objTouched.flg_work_shop1 = true;
					landed2(x,y);
				} else{
					if ((x >= objTouched.tempZone2X2 && x <= objTouched.tempZone2X2 + 70 && y >= objTouched.tempZone2Y1 && y <= objTouched.tempZone2Y2)) {
						objTouched.flg_work_shop2 = true;
						landed2(x,y);
					} else {
						objTouched.Picked_land = false;
						objTouched.linedrawing = false;
						objTouched.flgdelta = true;
						objTouched.flgNotMOVE_ON_LINE = false;
						objTouched.flgDrawLine = true;
						flgWrongPath = false;
						if (x < restrictedX1 || x > restrictedX2 || y < restrictedY1
								||y > restrictedY2) {
							flgWrongPath = true;
							flgGoodJob = false;
							flgMissedLandingZone = false;
							msgcounter = 0;
							objTouched.linedrawing = false;

							objTouched.setTouched(true);
							objTouched.mPath.reset();
							objTouched.routes.clear();
						}
					}
				}
			} else {
			//-------work-shop a2
			if (objTouched.event_place == 3 && (SelectMap.map_Selection == R.drawable.a2
					|| SelectMap.map_Selection == R.drawable.a3
					|| SelectMap.map_Selection == R.drawable.a4)&& !objTouched.flgGoforLand ) {
				if((x >= objTouched.tempZone1X1 && x <= objTouched.tempZone1X2 + 70 && y >= objTouched.tempZone1Y1 && y <= objTouched.tempZone1Y2)) {
					objTouched.flg_work_shop1 = true;
					landed2(x,y);
				} else {
					objTouched.Picked_land = false;
					objTouched.linedrawing = false;
					objTouched.flgdelta = true;
					objTouched.flgNotMOVE_ON_LINE = false;
					objTouched.flgDrawLine = true;
					flgWrongPath = false;

					if (x < restrictedX1 || x > restrictedX2 || y < restrictedY1
							||y > restrictedY2) {
						flgWrongPath = true;
						flgGoodJob = false;
						flgMissedLandingZone = false;
						msgcounter = 0;
						objTouched.linedrawing = false;

						objTouched.setTouched(true);
						objTouched.mPath.reset();
						objTouched.routes.clear();
					}
				}
			} else {
			//----runway
			if (objTouched.event_place == 0 && (SelectMap.map_Selection == R.drawable.a2 || SelectMap.map_Selection == R.drawable.a3 || SelectMap.map_Selection == R.drawable.mountainjoy)&& !objTouched.flgGoforLand){
                // Take-off zones are entered from the left: the 50 px band before X1, inside the
                // zone height.
                if((x >= objTouched.tempZone1X1 - 50 && x <= objTouched.tempZone1X1 && y >= objTouched.tempZone1Y1 && y <= objTouched.tempZone1Y2)){

					objTouched.flg_runway1 = true;
					objTouched.setTouched(false);
					landed2(x,y);
				} else {
					if((x >= objTouched.tempZone2X1 - 50 && x <= objTouched.tempZone2X1 && y >= objTouched.tempZone2Y1 && y <= objTouched.tempZone2Y2)){
						objTouched.flg_runway2 = true;
						
						landed2(x,y);
					} else {
						if(( x >= objTouched.tempZone3X1 - 50 && x <= objTouched.tempZone3X2  && y >= objTouched.tempZone3Y1 && y <= objTouched.tempZone3Y2)){

							objTouched.flg_runway3 = true;
							landed2(x,y);
						} else {
							objTouched.Picked_land = false;
							objTouched.linedrawing = false;
							objTouched.flgdelta = true;
							objTouched.flgNotMOVE_ON_LINE = false;
							objTouched.flgDrawLine = true;
							flgWrongPath = false;

							if (x < restrictedX1 || x > restrictedX2 || y < restrictedY1
									||y > restrictedY2) {
								flgWrongPath = true;
								flgGoodJob = false;
								flgMissedLandingZone = false;
								msgcounter = 0;
								objTouched.linedrawing = false;

								objTouched.setTouched(true);
								objTouched.mPath.reset();
								objTouched.routes.clear();
							}
						}
					}
				}
			} else {
			//----runway-a4
			if (objTouched.event_place == 0 && SelectMap.map_Selection == R.drawable.a4 && !objTouched.flgGoforLand) {
				if((x >= objTouched.tempZone1X1 - 50 && x <= objTouched.tempZone1X2 && y >= objTouched.tempZone1Y1 && y <= objTouched.tempZone1Y2)){

					objTouched.flg_runway1 = true;
					
					landed2(x,y);
				} else {
					if((x >= objTouched.tempZone3X1 - 50 && x <= objTouched.tempZone3X2  && y >= objTouched.tempZone3Y1 && y <= objTouched.tempZone3Y2)){
						objTouched.flg_runway3 = true;

						landed2(x,y);
					} else {
						objTouched.Picked_land = false;
						objTouched.linedrawing = false;
						objTouched.flgdelta = true;
						objTouched.flgNotMOVE_ON_LINE = false;
						objTouched.flgDrawLine = true;
						flgWrongPath = false;

						if (x < restrictedX1 || x > restrictedX2 || y < restrictedY1
							||y > restrictedY2) {
							flgWrongPath = true;
							flgGoodJob = false;
							flgMissedLandingZone = false;
							msgcounter = 0;
							objTouched.linedrawing = false;

							objTouched.setTouched(true);
							objTouched.mPath.reset();
							objTouched.routes.clear();
						}
					}
				}
			}
			}}}}}}
		}
	}
	
}
/**
 * Commits a ground route: thins it, then adds fixed points inside the chosen zone so the plane
 * ends there, points the plane at the first route point and releases the drag.
 */
public void landed2(float x,float y){
if(runway1 != null)
runway1.start();
		objTouched.Picked_land = true;
		objTouched.routes = DouglasPeuckerReduction(objTouched.routes, 2.0);

		if (objTouched.event_place == 2) {
			if (objTouched.flg_fuel1) {
					// Example: pad from x 264 to 310 gives a mid line at 287; the points step 5 px
					// upward from Y2, which the fuel setup gives the same value for every pad.
					int mid_point = (objTouched.tempZone1X1+objTouched.tempZone1X2)/2;
					objTouched.routes.add(new RoutePoint(mid_point,objTouched.tempZone1Y2-5));
					objTouched.routes.add(new RoutePoint(mid_point,objTouched.tempZone1Y2-10));
					objTouched.routes.add(new RoutePoint(mid_point,objTouched.tempZone1Y2-15));
			}
			if(objTouched.flg_fuel2)
			{
					int mid_point = (objTouched.tempZone2X1+objTouched.tempZone2X2)/2;
					objTouched.routes.add(new RoutePoint(mid_point,objTouched.tempZone1Y2-5));
					objTouched.routes.add(new RoutePoint(mid_point,objTouched.tempZone1Y2-10));
					objTouched.routes.add(new RoutePoint(mid_point,objTouched.tempZone1Y2-15));
			}
			if(objTouched.flg_fuel3)
			{
					int mid_point = (objTouched.tempZone3X1+objTouched.tempZone3X2)/2;
					objTouched.routes.add(new RoutePoint(mid_point,objTouched.tempZone1Y2-5));
					objTouched.routes.add(new RoutePoint(mid_point,objTouched.tempZone1Y2-10));
					objTouched.routes.add(new RoutePoint(mid_point,objTouched.tempZone1Y2-15));
					
			}
		} else {
			if (objTouched.event_place == 1) {
					if(objTouched.flg_terminal1)
					{
						int mid_point = (objTouched.tempZone1X1+objTouched.tempZone1X2)/2;
						// Terminal points start at tempZone2Y1, which the terminal setup sets
						// equal to tempZone1Y1, and step 5 px down into the pad.
						objTouched.routes.add(new RoutePoint(mid_point,objTouched.tempZone2Y1));
						objTouched.routes.add(new RoutePoint(mid_point,objTouched.tempZone2Y1+5));
						objTouched.routes.add(new RoutePoint(mid_point,objTouched.tempZone2Y1+10));
						objTouched.routes.add(new RoutePoint(mid_point,objTouched.tempZone2Y1+15));
					} else {
						if(objTouched.flg_terminal2){
							int mid_point = (objTouched.tempZone2X1+objTouched.tempZone2X2)/2;
							objTouched.routes.add(new RoutePoint(mid_point,objTouched.tempZone2Y1));
							objTouched.routes.add(new RoutePoint(mid_point,objTouched.tempZone2Y1+5));
							objTouched.routes.add(new RoutePoint(mid_point,objTouched.tempZone2Y1+10));
							objTouched.routes.add(new RoutePoint(mid_point,objTouched.tempZone2Y1+15));

						}
					}
				} else {
				if (objTouched.event_place == 3) {
						if (objTouched.flg_work_shop1) {
								int mid_point = (objTouched.tempZone1Y1+objTouched.tempZone1Y2)/2;
								// Workshop points step 10 px left from X2 at the bay's mid height.
								objTouched.routes.add(new RoutePoint(objTouched.tempZone1X2,mid_point));
								objTouched.routes.add(new RoutePoint(objTouched.tempZone1X2-10,mid_point));
								objTouched.routes.add(new RoutePoint(objTouched.tempZone1X2-20,mid_point));
						} else {
					
						if (objTouched.flg_work_shop2) {
								int mid_point = (objTouched.tempZone2Y1+objTouched.tempZone2Y2)/2;
								objTouched.routes.add(new RoutePoint(objTouched.tempZone1X2,mid_point));
								objTouched.routes.add(new RoutePoint(objTouched.tempZone1X2-10,mid_point));
								objTouched.routes.add(new RoutePoint(objTouched.tempZone1X2-20,mid_point));

						}
					}
				}	
			}	
		}
				
		// Take-off points run right from X1 + 10 to X1 + 30 along the zone's mid line.
		if (objTouched.event_place == 0) {
			
			if (objTouched.flg_runway1) {
					int mid_point = (objTouched.tempZone1Y1+objTouched.tempZone1Y2)/2;
					objTouched.routes.add(new RoutePoint(objTouched.tempZone1X1+10,mid_point));
					objTouched.routes.add(new RoutePoint(objTouched.tempZone1X1+15,mid_point));		
					objTouched.routes.add(new RoutePoint(objTouched.tempZone1X1+20,mid_point));
					objTouched.routes.add(new RoutePoint(objTouched.tempZone1X1+30,mid_point));		
					

			} 
			if (objTouched.flg_runway2) {
					int mid_point = (objTouched.tempZone2Y1+objTouched.tempZone2Y2)/2;
					objTouched.routes.add(new RoutePoint(objTouched.tempZone2X1+10,mid_point));
					objTouched.routes.add(new RoutePoint(objTouched.tempZone2X1+15,mid_point));		
					objTouched.routes.add(new RoutePoint(objTouched.tempZone2X1+20,mid_point));
					objTouched.routes.add(new RoutePoint(objTouched.tempZone2X1+30,mid_point));				

			} 
			if(objTouched.flg_runway3){
					int mid_point = (objTouched.tempZone3Y1+objTouched.tempZone3Y2)/2;
					objTouched.routes.add(new RoutePoint(objTouched.tempZone3X1+10,mid_point));
					objTouched.routes.add(new RoutePoint(objTouched.tempZone3X1+15,mid_point));		
					objTouched.routes.add(new RoutePoint(objTouched.tempZone3X1+20,mid_point));
					objTouched.routes.add(new RoutePoint(objTouched.tempZone3X1+30,mid_point));		
					
			}
		}
		
		// routes is not empty here, since landed only calls this after recording at least one
		// point.
		objTouched.Xf = objTouched.routes.get(0).posX;
		objTouched.Yf = objTouched.routes.get(0).posY;
		objTouched.mPaint.setStrokeWidth(0.0f);
		objTouched.mPaint.setPathEffect(null);
		objTouched.update_flag = false;
		
		objTouched.setBitmap(yellowPlane,blackPlaneBig);
		objTouched.flgdelta = true;
		objTouched.flgNotMOVE_ON_LINE = false;
		objTouched.flgDrawLine = true;
		objTouched.setTouched(false);
		objTouched.yellowmark = false;
		objTouched.flgpathmsg = true;
		flgmissedmsg = false;
		objTouched.flglandmsg = false;
		
		// Ends the drag, so the following MOVE and UP events leave this plane alone.
		objTouched = null;	
		
	
	}	

	/**
	 * Airborne route check: the finger point is tested against the 50 px strip starting at each X1
	 * within its height; maps below 4 have three strips, map 4 two. A miss left of
	 * PlaneClassClassicMode.d drops the route.
	 */
	public void landing(float x, float y,float dx, float dy) {
															
			if (objTouched.PlaneType == 1) {
				if (!objTouched.routes.isEmpty() && !objTouched.flgGoforLand) {
					objTouched.flag_landing1 = false;
					objTouched.flag_landing2 = false;
					objTouched.flag_landing3 = false;
					if (map < 4) {
						if ((x >= objTouched.tempZone1X1 && x <= objTouched.tempZone1X1  + 50 && y >= objTouched.tempZone1Y1 && y <= objTouched.tempZone1Y2)){
							objTouched.flag_landing1 = true;
					    	landing2(x,y);
					    } else {
							if ((x >= objTouched.tempZone2X1 && x <= objTouched.tempZone2X1  + 50 && y >= objTouched.tempZone2Y1 && y <= objTouched.tempZone2Y2)) {
								objTouched.flag_landing2 = true;
								landing2(x,y);
							} else {
						   	if (((x >= objTouched.tempZone3X1 && x <= objTouched.tempZone3X1  + 50 && y >= objTouched.tempZone3Y1 && y <= objTouched.tempZone3Y2))){
								objTouched.flag_landing3 = true;
								landing2(x,y);
							} else {

								objTouched.Picked_land = false;
								objTouched.setTouched(false);
								if (x < PlaneClassClassicMode.d) {

									objTouched.linedrawing = false;
									objTouched.mPath.reset();
									objTouched.routes.clear();
								}
				    	     }
						 }
				       }
					} else {
						if (map == 4) {
							if ((x >= objTouched.tempZone1X1 && x <= objTouched.tempZone1X1  + 50 && y >= objTouched.tempZone1Y1 && y <= objTouched.tempZone1Y2)){
								objTouched.flag_landing1 = true;
					    		landing2(x,y);
					    	} else {
							   	if (((x >= objTouched.tempZone3X1 && x <= objTouched.tempZone3X1  + 50 && y >= objTouched.tempZone3Y1 && y <= objTouched.tempZone3Y2))){
									objTouched.flag_landing3 = true;
									landing2(x,y);
								} else {
									objTouched.Picked_land = false;
									objTouched.setTouched(false);
									if (x < PlaneClassClassicMode.d) {

										objTouched.linedrawing = false;
										objTouched.mPath.reset();
										objTouched.routes.clear();
									}
								    
				    	     }
				       }
					}
					
				
				}
			}
		}
	}
	
	/**
	 * Commits a landing: thins the route, adds three points stepping left from the strip start at
	 * its mid height, marks the plane as going to land and shows the good-job message. Example: X1
	 * 615 with mid 346 adds (615, 346), (605, 346), (600, 346).
	 */
	public void landing2(float x,float y){
				if(runway1 != null)
					runway1.start();
					RoutePoint obj;
					objTouched.Picked_land = true;
					objTouched.routes = DouglasPeuckerReduction(objTouched.routes, 2.0);

				if (SelectMap.map_Selection == R.drawable.mountainjoy || SelectMap.map_Selection == R.drawable.a2 || SelectMap.map_Selection == R.drawable.a3
						|| SelectMap.map_Selection == R.drawable.a4) {
				if (objTouched.flag_landing1) { 
					int mid_point = (objTouched.tempZone1Y1+objTouched.tempZone1Y2)/2;
					objTouched.routes.add(new RoutePoint(objTouched.tempZone1X1,mid_point));
					objTouched.routes.add(new RoutePoint(objTouched.tempZone1X1-10,mid_point));
					objTouched.routes.add(new RoutePoint(objTouched.tempZone1X1-15,mid_point));
				} else {
					if (objTouched.flag_landing2) {
						int mid_point = (objTouched.tempZone2Y1+objTouched.tempZone2Y2)/2;
						objTouched.routes.add(new RoutePoint(objTouched.tempZone2X1,mid_point));
						objTouched.routes.add(new RoutePoint(objTouched.tempZone2X1-10,mid_point));
						objTouched.routes.add(new RoutePoint(objTouched.tempZone2X1-15,mid_point));
					} else {
					if (objTouched.flag_landing3) {
						int mid_point = (objTouched.tempZone3Y1+objTouched.tempZone3Y2)/2;
						objTouched.routes.add(new RoutePoint(objTouched.tempZone3X1,mid_point));
						objTouched.routes.add(new RoutePoint(objTouched.tempZone3X1-10,mid_point));
						objTouched.routes.add(new RoutePoint(objTouched.tempZone3X1-15,mid_point));
					} 
					}
				}
				}
				objTouched.mPaint.setStrokeWidth(0.0f);
				objTouched.mPaint.setPathEffect(null);
				// updatePhysics starts the landing roll once a plane with this flag has used all
				// its route points.
				objTouched.flgGoforLand = true;
				objTouched.setBitmap(yellowPlaneBig,blackPlaneBig);
				objTouched.flgdelta = true;
				objTouched.flgNotMOVE_ON_LINE = false;
				objTouched.flgDrawLine = true;
				objTouched.setTouched(false);
				flgGoodJob =  true;
				msgcounter = 0;
				objTouched.flgpathmsg = true;
				flgmissedmsg = false;
				objTouched.flglandmsg = false;
				objTouched.yellowmark = false;

				objTouched = null;
	}

/**
 * Douglas-Peucker thinning: fewer than 3 points are returned as is; otherwise the first and last
 * indexes are kept, the recursion adds the others to keep, and the kept points are returned in
 * their original order as a new list.
 */
public ArrayList<RoutePoint> DouglasPeuckerReduction(ArrayList<RoutePoint> Points, Double Tolerance)
{
		if (Points == null || Points.size() < 3) {
			return Points;
		}
		
		int firstPoint = 0;
		int lastPoint = Points.size() - 1;
		List<Integer> pointIndexesToKeep = new ArrayList<Integer>();
		
		//Add the first and last index to the keepers
		pointIndexesToKeep.add(firstPoint);
		pointIndexesToKeep.add(lastPoint);
		
		DouglasPeuckerReduction(Points, firstPoint, lastPoint, Tolerance, pointIndexesToKeep);
		
		ArrayList<RoutePoint> returnPoints = new ArrayList<RoutePoint>();
		Collections.sort(pointIndexesToKeep);
		for (int index : pointIndexesToKeep) {
			returnPoints.add(Points.get(index));
		}
		
		return returnPoints;
}
	
/**
 * Finds the point farthest from the line from first to last; if it is more than tolerance away it
 * is kept and both halves are processed the same way.
 */
private void DouglasPeuckerReduction(List<RoutePoint> points, int firstPoint, int lastPoint,
											Double tolerance, List<Integer> pointIndexesToKeep)
{
		Double maxDistance = 0.0;
		int indexFarthest = 0;

		// The first point's distance is 0 and the last is excluded, so any kept index lies
		// strictly between the ends and no index is added twice.
		for (int index = firstPoint; index < lastPoint; index++) {
			Double distance = PerpendicularDistance
									(points.get(firstPoint), points.get(lastPoint), points.get(index));
			if (distance > maxDistance) {
				maxDistance = distance;
				indexFarthest = index;
				   
			}
		}

		if (maxDistance > tolerance && indexFarthest != 0) {
			//Add the largest point that exceeds the tolerance
			pointIndexesToKeep.add(indexFarthest);

			DouglasPeuckerReduction(points, firstPoint, indexFarthest, tolerance, pointIndexesToKeep);
			DouglasPeuckerReduction(points, indexFarthest, lastPoint, tolerance, pointIndexesToKeep);
		}
}
	
	/**
	 * Distance from Point to the line through Point1 and Point2 as twice the triangle area over
	 * the base. Example: (0,0), (10,0) and (5,3) give area 15, base 10, distance 3.
	 */
	public Double PerpendicularDistance(RoutePoint Point1, RoutePoint Point2, RoutePoint Point)
	{
		//Area = |(1/2)(x1y2 + x2y3 + x3y1 - x2y1 - x3y2 - x1y3)|   *Area of triangle
		//Base = sqrt((x1-x2)^2+(y1-y2)^2)                           *Base of Triangle*
		//Area = .5*Base*H                                           *Solve for height
		//Height = Area/.5/Base
		
		Double area = Math.abs(.5 * (Point1.posX * Point2.posY + Point2.posX * Point.posY + Point.posX * Point1.posY
						- Point2.posX * Point1.posY - Point.posX * Point2.posY - Point1.posX * Point.posY));
		// When the two end points coincide both area and base are 0, the result is NaN, and the
		// caller's > tests reject it, so no point is kept between them.
		Double bottom = Math.sqrt(Math.pow(Point1.posX - Point2.posX, 2) +
						Math.pow(Point1.posY - Point2.posY, 2));
		return area / bottom * 2;

	}

 
	  /** Callback invoked when the Surface has been created and is ready to be used. */
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// A Thread cannot be started twice, so each new surface gets a new loop thread.
			_thread = new TutorialThread(getHolder(), this, m_Handler);
			_thread.setRunning(true);
			_thread.start();
		}

		/** Callback invoked when the Surface has been destroyed and must no longer be touched. */
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			boolean retry = true;
			// Stops the loop, then waits for it to exit, retrying after interrupts, so nothing
			// draws to the surface after this returns.
			_thread.setRunning(false);
	        while (retry) {
				try {
					_thread.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}
		}
			
		@Override
		public void surfaceChanged(SurfaceHolder holder,int format,int width, int height){}
		
		/**
		 * Warns when the two images come within 10 px of overlapping on both axes. Example: x 100
		 * with width 40 reaches 150, inside another plane spanning 130 to 170.
		 */
		public void warningCheck(PlaneClassClassicMode obj1,PlaneClassClassicMode obj2)
		{
			if (((obj1.getX()+obj1.getBitmap().getWidth()+10) >= obj2.getX()
					&& (obj1.getX()+obj1.getBitmap().getWidth()+10) <= obj2.getX()+obj2.getBitmap().getWidth())
					|| ((obj2.getX()+obj2.getBitmap().getWidth()+10) >= obj1.getX()
					&& (obj2.getX()+obj2.getBitmap().getWidth()+10) <= obj1.getX()+obj1.getBitmap().getWidth()))
			{	
				if((obj1.getY()+obj1.getBitmap().getHeight()+10) >= obj2.getY()
					&& (obj1.getY()+obj1.getBitmap().getHeight()+10) <= obj2.getY()+obj2.getBitmap().getHeight()
					|| (obj2.getY()+obj2.getBitmap().getHeight()+10) >= obj1.getY()
					&& (obj2.getY()+obj2.getBitmap().getHeight()+10) <= obj1.getY()+obj1.getBitmap().getHeight())
				{
					if(warningsound != null)
					warningsound.start();
					obj1.flgWarning = true;
					obj2.flgWarning = true;
					obj1.warningObject = obj2;
					obj2.warningObject = obj1;
				}
				
			}
		}
		
		private void RemoveWarning(PlaneClassClassicMode obj)
		{
		}
		
		/**
		 * Crash test on the halves of the images: it fires when one image's centre lies in the
		 * other's first half on both axes. Example: x 100 with width 40 gives 120, which matches a
		 * second plane whose x is from 100 to 120.
		 */
		public void crashCheck(PlaneClassClassicMode obj1,PlaneClassClassicMode obj2)
		{
			if (((obj1.getX()+obj1.getBitmap().getWidth()/2) >= obj2.getX()
				&& (obj1.getX()+obj1.getBitmap().getWidth()/2) <= obj2.getX()+(obj2.getBitmap().getWidth()/2))
				|| ((obj2.getX()+obj2.getBitmap().getWidth()/2) >= obj1.getX()
				&& (obj2.getX()+obj2.getBitmap().getWidth()/2) <= obj1.getX()+(obj1.getBitmap().getWidth()/2)))
			{	
				if((obj1.getY()+obj1.getBitmap().getHeight()/2) >= obj2.getY()
					&& (obj1.getY()+obj1.getBitmap().getHeight()/2) <= obj2.getY()+(obj2.getBitmap().getHeight()/2)
					|| (obj2.getY()+obj2.getBitmap().getHeight()/2) >= obj1.getY()
					&& (obj2.getY()+obj2.getBitmap().getHeight()/2) <= obj1.getY()+(obj1.getBitmap().getHeight()/2))
				{
					 if (crash != null) {
						crash.start();
					 }
					 obj1.flgcrash = true;
					 obj2.flgcrash = true;
					 
					 obj1.mPath.reset();
					 obj2.mPath.reset();
					 obj1.setBitmap(boombitmap,boombitmap);
					 obj2.setBitmap(boombitmap,boombitmap);
					 
					// Both planes explode, the game pauses and the crash sequence in
					// TutorialThread starts from 0.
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
 * Game loop thread: fixed-step updates at 25 per second with catch-up, one draw per pass, and the
 * crash, life-loss and game-over sequence.
 */
class TutorialThread extends Thread {
	boolean crashExit = false;
	int crashCounter = 0;
	private Bundle bundle;
	// Surface holder that can access the physical surface
	private SurfaceHolder _surfaceHolder;
   // The actual view that handles inputs
   // and draws to the surface
	private CustomView _panel;
	Handler alerthandler = null;
   // flag to hold game state
	private boolean _run = false;

	public boolean isHit = false;

	public TutorialThread(SurfaceHolder surfaceHolder, CustomView panel,
			Handler handler) {
		_surfaceHolder = surfaceHolder;
		_panel = panel;
		alerthandler = handler;
	}

	public void setRunning(boolean run) {
		_run = run;
	}

	/**
	 * Each pass locks the canvas, runs the overdue 40 ms steps, draws once and posts the canvas.
	 */
	@Override
	public void run() {
		int	FPS = 25;
		
		int skip_ticks = 1000 / FPS;
		int	MAX_FPS_SKIP = 5;
		long next_tick = System.currentTimeMillis() ;
		int   loops = 0;

		float interpolation=0;
		while (_run) {
			Canvas c = null;
			
				try {
					c = _surfaceHolder.lockCanvas(null);
					loops = 0;
					synchronized (_surfaceHolder) {
						
								// At most five steps per pass, so after a long stall the game
								// catches up over several passes instead of in one burst.
								while (System.currentTimeMillis() > next_tick
				                && loops < MAX_FPS_SKIP) {
		
								if(!flgIsCrashed)
								{
									_panel.updatePhysics(interpolation,FPS);
								}
								else
								{
									// Crash sequence in steps (about 3.2 s to step 80): at 50 with
									// no lives the game ends; from 60 to 79 exploded planes are
									// removed; at 80 one life is taken and the Handler shows the
									// life_lost dialog.
									crashCounter++;
									if (crashCounter==50 && life_count<=0) {
										
										crashExit = true;
									}
									else{
										if((crashCounter>=60) && (crashCounter<=79) && (life_count>0))
										{
											for(int i =  0;i<_panel.flying_Objects.size();i++)
											{
												if(_panel.flying_Objects.get(i).flgcrash == true)
												{
													if(_panel.flying_Objects.get(i).warningObject != null)
													{
														_panel.RemoveWarning(_panel.flying_Objects.get(i).warningObject);
														_panel.flying_Objects.get(i).warningObject = null;
													}
													_panel.flying_Objects.remove(i);
													
												}
											}
										}
										else{
											if(crashCounter==80 && life_count>0)
											{
												life_count--;
												
												alerthandler.sendEmptyMessage(MSG_LOSTLIFE);
												
											}
										}
							          }
								}
								
									next_tick += skip_ticks;
				                loops++;
						}

							// The share of a 40 ms step owed: with now = 1000, next_tick = 1020
							// and skip_ticks = 40 this gives (1000 + 40 - 1020) / 40 = 0.5. It
							// grows by 1 for each further 40 ms left over by the five-step cap.
							interpolation = ( System.currentTimeMillis() + skip_ticks - next_tick )/(float) skip_ticks;
							PlaneClassClassicMode.interpolation = interpolation;
						try {
							_panel.onDraw(c);
						}
						catch (Exception e) {
						}
						// Game over: the score and landed count go into the bundle; flgPlayAgain
						// makes the save and the PlayAgain launch happen once.
						if (crashExit) {
							bundle= new Bundle();
							bundle.putInt("score", score);
							bundle.putInt("plane_landed", plane_landed);
							bundle.putBoolean("DragActivity",true);
							_run = false;
							if (_panel.flgPlayAgain) {
								
								// Same per-map save rule as the quit dialogs: only when the score
								// reached the stored high score.
								if(highscore <=score)
								{
									int tscore4=0;
									prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
									SharedPreferences.Editor prefsPrivateEditor1 = prefsPrivate.edit();
									if (SelectMap.map_Selection == R.drawable.mountainjoy) {
										prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
										int total4 = prefsPrivate.getInt("TOTAL_LANDED1", tscore4);
										tscore4=total4+plane_landed;
										prefsPrivateEditor1.putInt("KEY_PRIVATE1", score);
										prefsPrivateEditor1.putInt("TOTAL_LANDED1", tscore4);
									} else {
										if (SelectMap.map_Selection == R.drawable.a2) {
											prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
											int total4 = prefsPrivate.getInt("TOTAL_LANDED2", tscore4);
											tscore4=total4+plane_landed;
											prefsPrivateEditor1.putInt("KEY_PRIVATE2", score);
											prefsPrivateEditor1.putInt("TOTAL_LANDED2", tscore4);
										} else {
											if (SelectMap.map_Selection == R.drawable.a3) {
												prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
												int total4 = prefsPrivate.getInt("TOTAL_LANDED3", tscore4);
												tscore4=total4+plane_landed;
												prefsPrivateEditor1.putInt("KEY_PRIVATE3", score);
												prefsPrivateEditor1.putInt("TOTAL_LANDED3", tscore4);
											} else {
												if (SelectMap.map_Selection == R.drawable.a4) {
													prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
													int total4 = prefsPrivate.getInt("TOTAL_LANDED4", tscore4);
													tscore4=total4+plane_landed;
													prefsPrivateEditor1.putInt("KEY_PRIVATE4", score);
													prefsPrivateEditor1.putInt("TOTAL_LANDED4", tscore4);
												}
											}
										}
									}
									if (backgroundSound != null) {
										backgroundSound.stop();
									}
									prefsPrivateEditor1.commit();
									
								}
								_panel.flgPlayAgain = false;
								Intent playagain = new Intent(ClassicModeMain.this,
										PlayAgain.class);
								playagain.putExtras(bundle);
								finish();
								startActivity(playagain);
							}
							
						}
					}
				}
				finally {
					// Posting in finally keeps the surface from staying locked when a step or draw
					// throws.
					if (c != null) {
						_surfaceHolder.unlockCanvasAndPost(c);
					}
				}
			}

	}
}

/**
 * Set when a touch goes down on the remove-ad button; checked and cleared on release.
 */
public boolean flgClick = false;

@Override
public void onDismissScreen(Ad arg0) {
	
}

/**
 * No ad means no remove-ad button.
 */
@Override
public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
	flgProButton = false;
}

@Override
public void onLeaveApplication(Ad arg0) {
	
}

public AdView _ad;

@Override
public void onPresentScreen(Ad arg0) {
	
}

/**
 * A loaded ad shows the remove-ad button in onDraw and enables its touch area.
 */
@Override
public void onReceiveAd(Ad arg0) {
	flgProButton = true;
}

/**
 * Reports an achievement only when the user is logged in; any exception is swallowed so the game
 * step that calls this continues. Success sets RESULT_OK and failure shows a toast and sets
 * RESULT_CANCELED.
 */
private void unlock_of_ach(String ach_n)
{
	try {
		if (OpenFeint.isUserLoggedIn()) {
	    	// Create a new achievement object with the unique achievement id you get from the web page.
	        Achievement achievement = new Achievement(ach_n);

	        // Unlock your achievement. Use the provided callbacks to handle success or failure if you want to display more information to the user.
	        achievement.unlock(new Achievement.UnlockCB() {

	            @Override
	            public void onSuccess(boolean newUnlock) {
	                setResult(RESULT_OK);
	            }

	            @Override
	            public void onFailure(String exceptionMessage) {
	                Toast.makeText(ClassicModeMain.this, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
	                setResult(RESULT_CANCELED);
	            }
	        });
	    } 
	} catch (Exception e) {
	}
}
/**
 * Stops and frees the music and effect players, recycles large bitmaps and resets the static clock
 * fields so the next game starts at zero; any exception is swallowed and a collection is requested
 * in every case.
 */
@Override
public void onDestroy() {
	super.onDestroy();
try {
		if (backgroundSound != null) {
			backgroundSound.setLooping(false);
			backgroundSound.stop();
			backgroundSound.release();
		}
		// Each effect player is released only if it was created, which depends on the sound
		// setting.
		for (MediaPlayer player : new MediaPlayer[] { _panelView.landsound, _panelView.crash, _panelView.warningsound, _panelView.runway1,
				_panelView.runway2, _panelView.helipad, _panelView.achievement }) if (player != null) player.release();
		if (boombitmap != null) {
			boombitmap.recycle();
			boombitmap= null;
		}
		if (hi_score != null) {
			hi_score.recycle();
			hi_score= null;
		}
		if (hi_score2 != null) {
			hi_score2.recycle();
			hi_score2= null;
		}
		if (arrivalsmall != null) {
			arrivalsmall.recycle();
			arrivalsmall= null;
		}
		if (arrivallarge != null) {
			arrivallarge.recycle();
			arrivallarge= null;
		}
		play= null;
		pause= null;
		ply= null;
		frwd= null;
		// minutes and pauseTime are static and would otherwise carry over into the next game.
		minutes = 0;
		pauseTime=0;
		
	}
	catch (Exception e) {
		 
	}
	finally{
			System.gc();
	}
	
}
}
