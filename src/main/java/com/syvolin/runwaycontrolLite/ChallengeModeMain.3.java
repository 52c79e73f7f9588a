package com.syvolin.runwaycontrolLite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.google.ads.AdListener;

import java.util.ArrayList;

/**
 * Challenge-mode activity. map, minutes and pauseTime are static, so they are shared across
 * instances.
 */
public class ChallengeModeMain extends Activity implements AdListener {
	
	static int map;
	static int minutes;
	static long pauseTime=0L;
	private Bitmap arrivallarge;
	private Bitmap arrivalsmall;
	long endpause;
	boolean flgLifeIncrease;
	private Bitmap frwd;
	private Bitmap fuelUnlocked;
	private Bitmap goodJob;
	public Bitmap hi_score;
	int highscore;
	private Bitmap landingZoneMissed;
	int lifeIncreaseCounter;
	public Bitmap life_bonus;
	private Bitmap locked;
	private Bitmap mUnlocked;
	private Bitmap pause;
	private Bitmap play;
	private Bitmap ply;
	private Bitmap removead;
	int seconds;
	private Bitmap sectionLocked;
	long startpause;
	private Bitmap terminalUnlocked;
	private Bitmap wrongpathb;
	public int score = 0;
	public int life_count = 3;
	public boolean flgProButton= false;
	long start=System.currentTimeMillis();
	
	public int fuelPoints=0;
	public int mPoints=0;
	public int terminalPoints=0;
	
	boolean fuel3Locked=true;
	boolean fuel2Locked=true;
	boolean m1Locked=true;
	boolean terminal2Locked=true;
	
	int cou=0;
	long miliseconds = 0L;

	long emergencymilliseconds = 0L;
	long emergencyStart = System.currentTimeMillis();
	
	boolean GameSpeed=true;
	int counter_to_display_ach=0;
	boolean display_ach=false;
	public boolean flgPause=false;

	/**
	 * Surface view that draws the background, HUD, messages and planes each frame.
	 */
	class CustomView extends SurfaceView implements SurfaceHolder.Callback {

		public MediaPlayer achievement;
		private int fps;
		public int screen_width = Options.screen_width;
		public int screen_height = Options.screen_height;
		public ArrayList<PlaneClassChallengeMode> flying_Objects = null;
		public boolean flgfps = true;

		public boolean flgMissedLandingZone = false;
		public boolean flgGoodJob = false;
		public boolean flgWrongPath = false;
		public boolean flgFuelUnlocked = false;
		public boolean flgTerminalUnlocked = false;
		public boolean flgMUnlocked = false;
		public boolean flgLocked = false;
		
		private int i = 0;
		private final Paint tPaint = new Paint();
		int msgcounter = 0;
		private Bitmap chances;
		public Paint mBitmapPaint;
		public Paint fpsPaint;
		private Paint rectPaint;
		public Bitmap bitmap;

		@Override
		public void onDraw(Canvas cnv) {
			// The whole frame shares one catch, so any exception ends drawing at that point, while
			// the display_ach countdown below still advances.
			try {
				
				// The background is drawn first so everything after it is layered on top.
				if (bitmap != null  ) {
					cnv.drawBitmap(bitmap, 0, 0, null);
				
				}
				
				// Life bonus animation: the bitmap rises one pixel per frame for 100 frames, then
				// on frame 101 the flag and counter reset.
				if (flgLifeIncrease) {
					lifeIncreaseCounter ++;
					
					if ( lifeIncreaseCounter >= 0 && lifeIncreaseCounter <= 50) {
						// The sound starts only on the first frame of the animation.
						if (lifeIncreaseCounter == 1) {
							// Any previous player is stopped and released before a new one
							// replaces it.
							if (achievement != null) {
								achievement.stop();
								achievement.release();
								achievement = null;
							}
							achievement = new MediaPlayer();
							// create() can return null, so start() below is guarded by a null
							// check; exceptions from prepare() are ignored.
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
				
				if (flgProButton) {
					// The remove-ad button is placed differently only at a width of exactly 800.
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
				
				// Maps 1 and 2 show two fuel lock icons; later maps show a single one at a
				// different x.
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
				
				// The maintenance lock icon is drawn only on map 1.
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
					// Elapsed play time subtracts the accumulated pauseTime. For example, 125,400
					// ms since start with 5,000 ms paused gives 120,400 ms, which is 120 seconds,
					// shown as 2 minutes 0 seconds.
					miliseconds = System.currentTimeMillis() - start-pauseTime;
					
					// For example, 125,400 ms becomes 125 seconds, which is 2 minutes and 5
					// seconds.
					seconds = (int) (miliseconds / 1000.0F);
					minutes = seconds / 60;
					seconds = seconds % 60;
					// startpause is stamped on every running frame, so once paused it holds the
					// time of the last running frame, while endpause keeps moving with each paused
					// frame.
					startpause=System.currentTimeMillis();
					// The emergency timer does not subtract pauseTime; it simply stops updating
					// while paused.
					emergencymilliseconds = System.currentTimeMillis() - emergencyStart;
				}else if(flgPause){
					endpause=System.currentTimeMillis();
				}
				
					
					// Screens wider than 480 px get boxed counters, including fuel, terminal and
					// maintenance points; narrower screens show only score and high score.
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
				
					if(GameSpeed){
					if (ply != null)cnv.drawBitmap(ply, 0, 0, mBitmapPaint);
					}else{
						if (frwd != null)cnv.drawBitmap(frwd, 0, 0, mBitmapPaint);
					}
				
			
					// The high-score banner starts when the score first beats highscore. cou grows
					// by 5 per frame, so the bitmap slides left from the right edge (x = width -
					// cou).
					if (score > highscore && highscore >= 0) {
						
						if (cou >= 0) {
							// The achievement sound plays only on the first frame of the banner,
							// when cou is still 0.
							if (cou==0) {
								if (achievement != null) {
									achievement.stop();
									achievement.release();
									achievement = null;
								}
								achievement = new MediaPlayer();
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
								cnv.drawBitmap(hi_score, this.screen_width - cou, this.screen_height
										- hi_score.getHeight(), mBitmapPaint);
							}
						}
						cou += 5;
					}
					if(!flgPause){
						if (pause != null)cnv.drawBitmap(pause, 0, this.screen_height
								- pause.getHeight(), mBitmapPaint);
					}else {
						if (play != null)cnv.drawBitmap(play, 0, this.screen_height
								- play.getHeight(), mBitmapPaint);
					}
					
					// each message bobs between two heights while msgcounter runs, then its flag is cleared
					  if(flgGoodJob){
						// Good Job takes priority over every other message; entering this branch
						// clears all the other message flags.
						flgMissedLandingZone=false;
						flgLocked=false;
						flgFuelUnlocked=false;
						flgTerminalUnlocked=false;
						flgMUnlocked=false;
						flgMissedLandingZone=false;
						flgWrongPath=false;
						  
							  // The bitmap alternates between y = h/2-40 and h/2-35 in 20-frame
							  // steps and is hidden once the counter passes 80; the other messages
							  // use 25-frame steps and end past 100.
							  if((msgcounter>=0 && msgcounter<=20)||(msgcounter>=40 && msgcounter<=60) ){
								  cnv.drawBitmap(goodJob, (int) (screen_width / 3), (int) (screen_height / 2 - 40), null);
								  msgcounter++;
							  }
							  if((msgcounter>=20 && msgcounter<=40)||(msgcounter>=60 && msgcounter<=80)){
								  cnv.drawBitmap(goodJob, (int) (screen_width / 3), (int)((screen_height / 2) - 35), null);
								  msgcounter++;
							  }
							  
							  // msgcounter is not reset here, so the next message starts from
							  // whatever value msgcounter holds when its flag is raised.
							  if(msgcounter>80) {
								  flgGoodJob=false;
								  flgMissedLandingZone=false;
								 
							  }
					}else if(flgLocked){
						flgGoodJob=false;
						flgMissedLandingZone=false;
						flgFuelUnlocked=false;
						flgTerminalUnlocked=false;
						flgMUnlocked=false;
						flgMissedLandingZone=false;
						flgWrongPath=false;
						  
							  if((msgcounter>=0 && msgcounter<=25)||(msgcounter>=50 && msgcounter<=75) ){
								  cnv.drawBitmap(sectionLocked,screen_width / 4, (int) (screen_height / 2-40), null);
								  msgcounter++;
							  }
							  if((msgcounter>=25 && msgcounter<=50)||(msgcounter>=75 && msgcounter<=100)){
								  cnv.drawBitmap(sectionLocked,  screen_width / 4,(int)((screen_height / 2) - 35), null);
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
								  cnv.drawBitmap(fuelUnlocked,screen_width / 4, (int) (screen_height / 2-40), null);
								  msgcounter++;
							  }
							  if((msgcounter>=25 && msgcounter<=50)||(msgcounter>=75 && msgcounter<=100)){
								  cnv.drawBitmap(fuelUnlocked,  screen_width / 4,(int)((screen_height / 2) - 35), null);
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
							  cnv.drawBitmap(terminalUnlocked, screen_width / 4, (int) (screen_height / 2-40), null);
							  msgcounter++;
						  }
						  if((msgcounter>=25 && msgcounter<=50)||(msgcounter>=75 && msgcounter<=100)){
							  cnv.drawBitmap(terminalUnlocked, screen_width / 4,(int)((screen_height / 2) - 35), null);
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
								  cnv.drawBitmap(mUnlocked,screen_width / 4, (int) (screen_height / 2-40), null);
								  msgcounter++;
							  }
							  if((msgcounter>=25 && msgcounter<=50)||(msgcounter>=75 && msgcounter<=100)){
								  cnv.drawBitmap(mUnlocked,  screen_width / 4,(int)((screen_height / 2) - 35), null);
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
						flgGoodJob=false;
						flgLocked=false;
						flgFuelUnlocked=false;
						flgTerminalUnlocked=false;
						flgMUnlocked=false;
						flgWrongPath=false;
							  if((msgcounter>=0 && msgcounter<=25)||(msgcounter>=50 && msgcounter<=75) ){
								  cnv.drawBitmap(landingZoneMissed,screen_width / 4, (int) (screen_height / 2-40), null);
								  msgcounter++;
							  }
							  if((msgcounter>=25 && msgcounter<=50)||(msgcounter>=75 && msgcounter<=100)){
								  cnv.drawBitmap(landingZoneMissed,  screen_width / 4,(int)((screen_height / 2) - 35), null);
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
						 flgGoodJob=false;
						 flgMissedLandingZone=false;
						 flgLocked=false;
						 flgFuelUnlocked=false;
						 flgTerminalUnlocked=false;
						 flgMUnlocked=false;
						 flgMissedLandingZone=false;
				
						 if((msgcounter>=0 && msgcounter<=20)||(msgcounter>=40 && msgcounter<=60) ){
							  cnv.drawBitmap(wrongpathb,screen_width / 4, (int) (screen_height / 2-40), null);
							  msgcounter++;
						  }
						  if((msgcounter>=20 && msgcounter<=40)||(msgcounter>=60 && msgcounter<=80)){
							  cnv.drawBitmap(wrongpathb,  screen_width / 4,(int)((screen_height / 2) - 35), null);
							  msgcounter++;
						  }
						  
						  if(msgcounter>80) {
							  flgGoodJob=false;
							  flgMissedLandingZone=false;
							  flgWrongPath=false;
							 
						  }

					}
					
					 // Planes still in the air get an arrival notification; every plane is drawn
					 // after all HUD elements so it appears on top.
					 for (int i = 0; i < flying_Objects.size(); i++) {
						 if(!flying_Objects.get(i).flgOnSurface)
						 flying_Objects.get(i).draw_Notification(cnv, arrivalsmall, arrivallarge);
						 flying_Objects.get(i).draw(cnv);
						
					}
				 
				} catch (Exception e) {
				}
			// The achievement display lasts until the counter passes 40, then it resets. This sits
			// outside the try so it still runs after a drawing error.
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
	}
}
