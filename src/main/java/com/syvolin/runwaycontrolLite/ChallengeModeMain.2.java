package com.syvolin.runwaycontrolLite;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Achievement;

import java.util.ArrayList;
import java.util.Random;

public class ChallengeModeMain extends Activity implements AdListener {
	
	public Bitmap life_bonus;
	public MediaPlayer backgroundSound;
	private Bitmap boombitmap;
	private Bitmap arrivalsmall;
	private Bitmap arrivallarge;
	private Bitmap play;
	private Bitmap pause;
	private Bitmap ply;
	private Bitmap frwd;
	/**
	 * These are static, so every CustomView built replaces them for all users of the class.
	 */
	public static Bitmap terminal_b;
	 public static Bitmap fuel_b;
	 public static Bitmap workshop_b;
	 public static Bitmap runway_b;
	 public static Bitmap seek1;
	 public static Bitmap seek2;
	 public static Bitmap seek3;
	 public static Bitmap seek4;
	 public static Bitmap seek5;
	 public static Bitmap seekg;
	public Bitmap hi_score;
	public Bitmap hi_score2;
	private Bitmap locked;
	private Bitmap mUnlocked;
	private Bitmap fuelUnlocked;
	private Bitmap terminalUnlocked;
	private Bitmap removead;
	private Bitmap landingZoneMissed;
	private Bitmap goodJob;
	private Bitmap sectionLocked;
	private Bitmap wrongpathb;
	public int life_count = 3;
	
	static int minutes;
	static long pauseTime = 0;
	/**
	 * This is read once, in the CustomView constructor, so it must be set before the view is
	 * built. Being static, it keeps its value from one game to the next.
	 */
	static int map;
	private SharedPreferences prefsPrivate;
	int highscore;
	public boolean flgProButton=false;
	
	long start = System.currentTimeMillis();	
	Random rand = new Random();
	Random rand2 = new Random();
	Random rand3 = new Random();
	
	/**
	 * Unlocks an achievement only when an OpenFeint user is logged in. Every exception is
	 * swallowed so a failed unlock never interrupts play; the callbacks report the outcome through
	 * setResult, and a failure also shows a toast.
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
	 * Stops the music and frees the larger bitmaps. The button bitmaps are only dropped, not
	 * recycled.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		
		try{
		if (backgroundSound!=null) {
			backgroundSound.setLooping(false);
			backgroundSound.stop();
		}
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
		
	
		// These are static, so they would carry the last game's clock into the next game if they
		// were not cleared here.
		minutes=0;
		pauseTime=0;
		}
		catch(Exception ex){}
		
		// This sits outside the try block so it runs even if part of the cleanup throws.
		System.gc();
	}
	
	@Override
	public void onDismissScreen(Ad arg0) {
		
	}
	/**
	 * flgProButton records whether the last ad request delivered an ad.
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
	@Override
	public void onReceiveAd(Ad arg0) {
		flgProButton=true;
		
	}
	
	class CustomView extends SurfaceView implements SurfaceHolder.Callback {

		 
		private TutorialThread _thread;
		public MediaPlayer achievement;
		public Bitmap background;
		DashPathEffect dashPath;
		public int screen_width = Options.screen_width ;
		public int screen_height = Options.screen_height ;
	
		public int score_limit = 20;
		/**
		 * Default for maps outside 1 to 4; 480 wide gives 286.
		 */
		public int YellowZoneX2 = (int) (screen_width*.5964);
		public boolean flgdraged = true;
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
	
		PlaneClassChallengeMode objTouched = null;
		int counter =0;
		int counter1 =0;
		int counter2 =0;
		int msgcounter =0;
		private int elsedirection = 0;
		private String msg = "";
		private String missedmsg;
		private int pointcounter = 0;
		private int pointmcounter = 21;
		private Bundle bundle;
		private int templandingZone1X1;
		private int templandingZone1Y1;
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
		private int planetype;
		private int emv;
		private boolean flgpathmsg;
		private boolean flgmissedmsg;
		private int fps;
		private int pscore1;
		
		
		
		public CustomView(Context cxt) {
			super(cxt);
			// Registering the callback is what routes surface created, changed and destroyed
			// events to this view.
			getHolder().addCallback(this);
		setFocusable(true);
		prefsPrivate = getSharedPreferences("PREFS_PRIVATE2", Context.MODE_PRIVATE);
		// Here pscore1 is still 0, so a missing key yields 0. For maps 1 to 4 this value is
		// replaced below by that map's own key, KEY_PRIVATE1 to KEY_PRIVATE4.
		highscore = prefsPrivate.getInt("KEY_PRIVATE", pscore1);
		bundle = new Bundle();
		rand = new Random();
		rand2 = new Random();
		rand3 = new Random();
		
		// Positions are fractions of the screen size so the layout scales with it. On 480x320, the
		// landing zone corner is (136, 124), restrictedX is 384, and restrictedY1 to restrictedY2
		// spans 32 to 288.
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
		
		PlaneClassChallengeMode objYellow = new PlaneClassChallengeMode(BitmapFactory.decodeResource(getResources(), R.drawable.plane2rightbig),
		BitmapFactory.decodeResource(getResources(), R.drawable.plane2rightbbig),
		screen_width, screen_height / 2, 0, screen_height / 2,1);
		
		
		// The arrival marker sits 20 px inside the right edge and 20 px above the middle; on
		// 480x320 that is (460, 140).
		objYellow.Arrivalx = screen_width - 20;
		objYellow.Arrivaly = screen_height / 2 - 20;
		
		
		// The list always starts with this single plane.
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
		// The INNER blur with radius 15 softens the rectangle's edges inward.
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
		// Sound effect players exist only when sound is "on"; otherwise these fields stay null, so
		// any code that plays them must check for null first.
		if (Options.sound_OnOff.equalsIgnoreCase("on")){
			landsound=new MediaPlayer();
			crash=new MediaPlayer();
			warningsound=new MediaPlayer();
			runway1=new MediaPlayer();
			runway2=new MediaPlayer();
			helipad=new MediaPlayer();
			wrongpath=new MediaPlayer();
			unlocked=new MediaPlayer();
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
		// The try block lets a failure to start the music leave the game silent instead of ending
		// it. onDestroy stops this player.
		if (Options.bgsound_OnOff.equalsIgnoreCase("on")){
			try{
		backgroundSound = MediaPlayer.create(getBaseContext(), R.raw.music);
		backgroundSound.setLooping(true);
		backgroundSound.start();
			}catch(Exception e){}
		}
		
		
		if (Options.bgsound_OnOff.equalsIgnoreCase("off")){
			
		}
		// Only "off", in any letter case, hides the counter; any other value leaves flgfps at its
		// default of true.
		if (Options.showfps_OnOff.equalsIgnoreCase("off")){
			flgfps=false;
		}
		
	
		// The map number picks the background, the high-score key, the landing-zone position and
		// the starting lives: map 1 starts with 1 life, map 2 with 2, maps 3 and 4 with 3. For a
		// 480x320 screen, YellowZoneX2 is 208 and the landing zone corner is (336, 186).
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
		 // The background is stretched to exactly the screen size, ignoring its aspect ratio; true
		 // turns on filtering.
		 bitmap = Bitmap.createScaledBitmap(bitmap,screen_width, screen_height, true); 
		
		
		}
	}
}
