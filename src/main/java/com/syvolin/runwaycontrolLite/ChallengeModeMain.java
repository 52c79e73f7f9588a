package com.syvolin.runwaycontrolLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import java.util.Random;

/**
 * Challenge mode game screen. It holds the game view and a banner, handles pause and exit through
 * dialogs, and saves per-map score and landing totals to PREFS_PRIVATE2 when a game is left.
 */
public class ChallengeModeMain extends Activity implements AdListener
{
	public AdView _ad;
	
	int max = 1;
	int plane_landed = 0;
	
	public boolean flgIsCrashed;
	CustomView _panelView;
	
	public static final int MSG_LOSTLIFE = 0;
	public static final int MSG_BUYPRO = 2;

	public static final String PREFS_PRIVATE = "PREFS_PRIVATE2";
	public static Bitmap fuel_b;
	static int map;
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
	long endpause;
	boolean flgCrashed;
	boolean flgLifeIncrease;
	private Bitmap frwd;
	private Bitmap fuelUnlocked;
	private Bitmap goodJob;
	public Bitmap hi_score;
	public Bitmap hi_score2;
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
	public int score = 0;
	public int life_count = 3;
	public int life_increse_on = 100;
	public int vip_count = 100;
	public boolean flgProButton = false;
	long start = System.currentTimeMillis();
	public int fuelPoints = 0;
	public int mPoints = 0;
	public int terminalPoints = 0;
	public int landPoints = 0;
	public int takeoffPoints = 0;
	boolean fuel3Locked = true;
	boolean fuel2Locked = true;
	boolean m1Locked = true;
	boolean terminal2Locked = true;
	int add_plane_counter = 1;
	int cou = 0;
	int lives = 3;
	long miliseconds = 0L;
	long emergencymilliseconds = 0L;
	long emergencyStart = System.currentTimeMillis();
	boolean GameSpeed = true;
	int current_ach = 0;
	int counter_to_display_ach = 0;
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
	public boolean flgPause = false;
	public boolean flgClick = false;
	int pause_1st_skip = 0;

	/**
	 * This Handler is built during construction of the activity, so its messages are handled on
	 * the thread that created the activity. The dialogs and startActivity calls run there.
	 */
	private  Handler m_Handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			case MSG_LOSTLIFE:
				life_lost.show();
				break;
			
			case MSG_BUYPRO :
				final String url = "market://details?id=com.example.gamepro"; //Pro
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				break;
			}
		}
	};
	    
	private static final int MY_ADS_DIALOG_ID = 0;

	public MediaPlayer backgroundSound;
	 SharedPreferences.Editor AchEditor;
	 
	SharedPreferences AchL1;
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		final AlertDialog passwordDialog;

		switch (id) {
		case MY_ADS_DIALOG_ID:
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
							// The dialog is removed rather than dismissed, so showDialog builds it
							// again each time instead of reusing a cached copy.
							removeDialog(0);
						
						    alert2.show();
						}
					});

			builder.setPositiveButton("Resume",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(MY_ADS_DIALOG_ID);

							// Resuming adds the finished pause span to pauseTime and restarts
							// emergencyStart, so time spent paused is not counted as play. The
							// Resume button of alert, the No of alert3 and the Continue of
							// life_lost repeat these same three steps, so a change here should be
							// made in all four.
							pauseTime = pauseTime + (endpause - startpause);
							flgPause = false;
							emergencyStart = System.currentTimeMillis();
							if (backgroundSound != null)
							backgroundSound.start();
							
						}
					});
			

			passwordDialog = builder.create();

			return passwordDialog;
		}

		return null;
	
	}
	
	
	/**
	 * Both keys return true, so the default back handling, which would finish the activity, does
	 * not run. Each key pauses the game and the music until a dialog button resumes it.
	 */
	public boolean onKeyDown (int keyCode,KeyEvent event)
	 {
		boolean retVal = true; 
		if (keyCode  == KeyEvent.KEYCODE_HOME  ) 
		{
			
			// alert offers Resume or Main Menu. The back key instead goes straight to the exit
			// confirmation.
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
	public void onPause()
	{
		
		// onResume reads this flag to tell a return from the background apart from the first
		// start.
		pause_1st_skip = 1;
		
		if (backgroundSound != null)
		backgroundSound.pause();
		
		super.onPause();
		
	}
	public void onResume()
	{
		// only after the activity has been paused once
		if(pause_1st_skip==1){
			
		if(Options.bgsound_OnOff.equalsIgnoreCase("on"))
		{
			backgroundSound = MediaPlayer.create(getBaseContext(), R.raw.music);
			backgroundSound.setLooping(true);
		}
		
		showDialog(MY_ADS_DIALOG_ID);	
		
		flgPause = true;
		
		}
		
		super.onResume();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{ 
        super.onCreate(savedInstanceState);
        

 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
 		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        
        // requestWindowFeature must come before setContentView. setContentView first runs in
        // StartVersusPanel at the end of onCreate, so this call must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
       
		// Each tracker call has its own try so that a failure in one does not skip the others.
		// Errors are ignored and the game starts regardless.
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
		
		 // These sizes are written into static fields of Options before CustomView is constructed
		 // below.
		 Display display = getWindowManager().getDefaultDisplay(); 
		    int width = display.getWidth();
		    int height = display.getHeight();
		    Options.screen_height = height;
		    Options.screen_width = width; 
		   
        AchL1 = this.getSharedPreferences("R.values.AchLvl1", 1);
		
		current_ach = AchL1.getInt("Ach",0);
		
		AchEditor = AchL1.edit();
		try{
		    // Missing extras throw here and the throw is ignored. map is static, so it then keeps
		    // the value left by an earlier instance. The range check below still applies either
		    // way.
		    map = getIntent().getExtras().getInt("Map", 0);
		}catch(Exception e)
		{
			
			
		}
		   // Values outside 1 to 4 fall back to map 1. For example, a Map extra of 7 or 0 gives
		   // map 1.
		   if(map < 1 || map > 4)
		    {
			   map = 1;
		    }
			
	
	_panelView = new CustomView(this);
	  
        
        AlertDialog.Builder alt_exit = new AlertDialog.Builder(this);
        alt_exit.setMessage("Current Game will be Lost")
               .setCancelable(false)
               .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                   	
                   
                   	// Progress is saved only when the score at least equals highscore. In that
                   	// case KEY_PRIVATEn is overwritten with the score and this game's landings are
                   	// added to TOTAL_LANDEDn. For example, a stored total of 40 and plane_landed
                   	// of 7 gives 47.
                   	if(highscore <= (score))
                   	{
                   		int tscore = 0;
                   		prefsPrivate= getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
                   		SharedPreferences.Editor prefsPrivateEditor=prefsPrivate.edit();
                   		// onCreate keeps map within 1 to 4, so exactly one branch runs. The key
                   		// suffix is the map number.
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
           			
                		// Nothing reaches disk until this commit. Leaving a branch without it, or
                		// returning before it, drops both the score and the landing total.
                		prefsPrivateEditor.commit();	

                   	}
                	Intent intent = new Intent(ChallengeModeMain.this, Main.class);
                	// The activity is finished before Main is started, so it is not left on the
                	// back stack under the menu.
                	finish();
                	startActivity(intent);
                	
                   }
               })
               .setNegativeButton("No", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                   	
                	
                	// alert3 comes from the back key while playing, so No resumes at once.
                	if (backgroundSound != null)
       					backgroundSound.start();
                	
                	pauseTime = pauseTime + (endpause - startpause);
                	flgPause = false;
                    emergencyStart = System.currentTimeMillis();
                        
                   }
               });
        
        
        AlertDialog.Builder alt_bld2 = new AlertDialog.Builder(this);
        alt_bld2.setMessage("Current Game will be Lost")
               .setCancelable(false)
               .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                   	
                   	
                   	// Same saving rule as alert3, used when the game is left through Main Menu.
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
                   	
                   	// alert2 is only reached from a pause dialog, so answering No reopens the
                   	// pause dialog. It does not resume play directly.
                   	showDialog(MY_ADS_DIALOG_ID);
                        
                   }
               });
       
        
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
        
        
        AlertDialog.Builder alt_life = new AlertDialog.Builder(this);
        alt_life.setMessage("Get a life on every 100 points scored.")
               .setCancelable(false)
               .setNeutralButton("Continue", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                        
                   	pauseTime = pauseTime + (endpause - startpause);
                   	flgPause = false;
                    emergencyStart = System.currentTimeMillis();
                    // This dialog also clears flgIsCrashed, which the other resume paths leave
                    // unchanged.
                    flgIsCrashed = false;
                    
                   }
               })
               ;
        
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
        mDot.setStrokeWidth( (float) 2.0 );

        
        Intent i = getIntent();
    	Bundle levelBundle = i.getExtras();
    	
    	StartVersusPanel (levelBundle);
    }
	/**
	 * setIntent makes getIntent return the new intent. The layout and a new AdView are then
	 * rebuilt from its extras.
	 */
	public void onNewIntent(Intent newIntent) 
	{
	     super.onNewIntent(newIntent);
	     this.setIntent(newIntent);
	     Intent i = getIntent();
	     Bundle levelBundle = i.getExtras();
	    	
	    	StartVersusPanel (levelBundle);
	     
	}
	 /**
	  * Builds the screen as a FrameLayout. The game view is the first child and the banner layer
	  * is the second, so the banner is drawn above the game.
	  */
	 public void StartVersusPanel(Bundle levelBundle)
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
			// Marks the request as a test request.
			request.setTesting(true);
	        _ad.loadAd(request);
	 }

}
