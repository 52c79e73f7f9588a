/*
 * Runs the end-of-game screen: it shows the score just played, adds the planes landed to a running
 * total for the selected map, keeps that map's best score, and offers replay, leaderboard and
 * score-submission buttons. onCreate reads "score" and "plane_landed" from the launching Intent
 * and picks a preference file by Settings.Mode. It commits the new total and any better score,
 * then reads the best back for display. Background music is created in onCreate when the option is
 * on, stopped in onPause, recreated in onResume and released in onDestroy. An ad rectangle loads
 * or is hidden depending on a stored flag that onAdClick sets.
 */
package com.syvolin.runwaycontrolLite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixIABRectangleMAdView;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.ui.Dashboard;

public class PlayAgain extends Activity implements MobclixAdViewListener {
	
	//constants
	public static final String  PREFS_PRIVATE = "PREFS_PRIVATE";
	/**
	 * PREFS_PRIVATE holds Classic-mode totals and best scores plus the ad flag; PREFS_PRIVATE2
	 * holds the same TOTAL_LANDEDn and KEY_PRIVATEn keys for the other mode, so the two modes
	 * never share records.
	 */
	public static final String  PREFS_PRIVATE2 = "PREFS_PRIVATE2";
	public static final int  KEY_PRIVATE = 0;
	public static final int    TOTAL_LANDED = 0;
	public static final int  KEY_PRIVATE1 = 0;
	public static final int    TOTAL_LANDED1 = 0;
	public static final int  KEY_PRIVATE2 = 0;
	public static final int    TOTAL_LANDED2 = 0;
	public static final int  KEY_PRIVATE3 = 0;
	public static final int    TOTAL_LANDED3 = 0;
	public static final int  KEY_PRIVATE4 = 0;
	public static final int    TOTAL_LANDED4 = 0;
	//static variables
	public  static String rank = "Beginner";
	public  static String Mode = "Classic";
	
	
	//variables
	public boolean flgmobclix_Ads;
	/**
	 * score comes from the Intent; totalN is the stored landed count for map N and tscoreN is that
	 * count plus this game's landings, written back as the new total.
	 */
	public int score,tscore1,tscore2,tscore3,tscore4,tscore,total,total1,total2,total3,total4;
	/**
	 * Set by onPause only when bg existed, so onResume knows to rebuild the player instead of
	 * starting a stopped one.
	 */
	boolean  call_resume=false;
	public int plane_landed = 0;
	public	MediaPlayer bg;
	private MediaPlayer clicksound;

	//objects
	private SharedPreferences prefsPrivate,prefsPrivate2;
	private TextView txvscore,tvlevel,topscore;
	/** Sets the credentials to be used for the session.
	 * 
	 */
	static final String gameName = "Air Runway Control", gameKey = "YOUR_GAME_KEY", gameSecret = "YOUR_GAME_SECRET", gameID = "YOUR_GAME_ID";
	
	

	/**
	 * Back leaves this screen and opens Main instead of returning to the finished game, since
	 * finish() removes this activity before Main starts.
	 */
	@Override
	public boolean onKeyDown ( int keyCode, KeyEvent event)
	{
		if( keyCode ==KeyEvent.KEYCODE_BACK)
		{
			Intent starts = new Intent(this, Main.class);
			finish();
    		startActivity(starts);
			return true; // *** Make sure the reciever on "Back" has preference.
		}
		else return super.onKeyDown( keyCode, event);

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

      

	// Any exception from OpenFeint setup is caught and ignored, so the screen still loads without
	// it; the leaderboard button then relies on its own catch.
	try{
	      OpenFeintSettings settings = new OpenFeintSettings(gameName, gameKey, gameSecret, gameID);
			
			
		
			OpenFeint.initialize(getApplicationContext(), settings, new OpenFeintDelegate() {
	          
	        });
		}catch(Exception e){}
		
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);        
        // requestWindowFeature has to run before setContentView, which is why the title is removed
        // here and the layout is set on the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.playagain);
        
        // When background sound is off, bg stays null and every later bg call is skipped by its
        // null check.
        if (Options.bgsound_OnOff.equalsIgnoreCase("on"))
		    
 	    {
       	 try
       	 {
    	 bg = MediaPlayer.create(getBaseContext(), R.raw.mainpagebg);
    	 bg.setLooping(true);
       	 }catch(Exception e){}
       	}
       	
        
		 
		 
         // The Classic file is opened whatever the mode, because the ad flag under KeyMobclix is
         // always read from and written to it.
         prefsPrivate = getSharedPreferences(PREFS_PRIVATE,Context.MODE_PRIVATE);

    	   prefsPrivate2 = getSharedPreferences(PREFS_PRIVATE2,Context.MODE_PRIVATE);
				


		  // Ads load unless the flag under KeyMobclix is true. The default is flgmobclix_Ads,
		  // which is false. onAdClick sets the flag, so after one ad click the ad stays hidden on
		  // every later visit.
		  if (prefsPrivate.getBoolean(KeyMobclix, flgmobclix_Ads) == false) {
	           adview = (MobclixIABRectangleMAdView)findViewById(R.id.advertising_rectangle_view);
	           if (adview != null) {
	              adview.addMobclixAdViewListener(this);
	              // Tell the library to start the ad request
	              // (loads the next banner ad)
	              adview.getAd();
	           }
	        }
	        else {
	    		 adview = (MobclixIABRectangleMAdView)findViewById(R.id.advertising_rectangle_view);
	 	        if (adview != null) 
	 	        {
	                 adview.cancelAd();
	                 adview.setVisibility(View.INVISIBLE);
	 	        }
	        }
         // clicksound stays null when sound is off, so each button listener only plays it after a
         // null check.
         if (Options.sound_OnOff.equalsIgnoreCase("on")) 
         {
        	 clicksound = MediaPlayer.create(getBaseContext(), R.raw.click3);
         }
         
         
         
		   if( bg !=null )
			{
			   bg.start();
			}		  
		   
		   
		   
           // The launching Intent must carry extras; getInt returns 0 for a missing "score" or
           // "plane_landed" key.
           final Bundle b=getIntent().getExtras();
		   score=b.getInt("score");
		   plane_landed=b.getInt("plane_landed");
		  
		   txvscore  = (TextView) this.findViewById(R.id.score);
		   tvlevel  = (TextView) this.findViewById(R.id.tvlevel);
		   topscore  = (TextView) this.findViewById(R.id.topscore);
		   
		   Yes = (Button) this.findViewById(R.id.yes);	
		   HighScore = (Button) this.findViewById(R.id.highscore);
		   SubmitScore = (Button) this.findViewById(R.id.submitscore);
		   // Concatenating with "" turns the int into text for setText.
		   txvscore.setText(""+score);
		   tvlevel.setText(""+rank);
		   
		   
		    //set pause time before each game to 0
			ChallengeModeMain.pauseTime=0;
			ChallengeModeMain.minutes=0;
			ClassicModeMain.pauseTime=0;
			ClassicModeMain.minutes=0;
		   
			// The selected map picks the key suffix 1 to 4; if map_Selection matches none of the
			// four drawables, no totals or scores are written and topscore keeps its layout text.
			if(SelectMap.map_Selection == R.drawable.mountainjoy)
			{
				if(Settings.Mode == "Classic")
				{
				    // Example: stored TOTAL_LANDED1 of 40 and plane_landed of 7 give tscore1 = 47,
				    // committed before the best-score check. The default tscore1 is the field's 0,
				    // so a first game stores just its landings.
				    total1 = prefsPrivate.getInt("TOTAL_LANDED1",tscore1);
					tscore1 = total1 + plane_landed;

				    Editor prefsPrivateEditor11 = prefsPrivate.edit();
					prefsPrivateEditor11.putInt("TOTAL_LANDED1", tscore1);
					prefsPrivateEditor11.commit();
				    // pscore1 is never assigned and so is 0; on a first game any positive score
				    // beats it and becomes the best.
				    _score1 = prefsPrivate.getInt("KEY_PRIVATE1", pscore1);
			
				    // Strict comparison: with a stored best of 120, a score of 150 replaces it,
				    // while a tie at 120 leaves it unchanged.
				    if(score > _score1)
				    {
				    	
					 
				    	SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
	    		      prefsPrivateEditor.putInt("KEY_PRIVATE1", score);
	    		      prefsPrivateEditor.commit();
				    	
				    }
				    
				    // The best is read back after the commit, so the label already shows a score
				    // this game just set.
				    topscore.setText("Top Score on Miami International Airport:     "+prefsPrivate.getInt("KEY_PRIVATE1", pscore1));
				    }
				else
				{
				    // Same steps as the Classic branch, but against PREFS_PRIVATE2, so these
				    // landings and scores count only for the other mode.
				    total1 = prefsPrivate2.getInt("TOTAL_LANDED1",tscore1);
					tscore1 = total1 + plane_landed;

				    Editor prefsPrivateEditor11 = prefsPrivate2.edit();
					prefsPrivateEditor11.putInt("TOTAL_LANDED1", tscore1);
					prefsPrivateEditor11.commit();
					
				    _score1 = prefsPrivate2.getInt("KEY_PRIVATE1", pscore1);
			
				    if(score > _score1)
				    {
				    	
	    		      SharedPreferences.Editor prefsPrivateEditor = prefsPrivate2.edit();
	    		      prefsPrivateEditor.putInt("KEY_PRIVATE1", score);
	    		      prefsPrivateEditor.commit();
				    }
				    
				    topscore.setText("Top Score on Miami International Airport:     "+prefsPrivate2.getInt("KEY_PRIVATE1", pscore1));
				    }
				
			}
			else if(SelectMap.map_Selection == R.drawable.a2)
			{
				if(Settings.Mode == "Classic")
				{
				    // Map 2 repeats the map 1 steps under TOTAL_LANDED2 and KEY_PRIVATE2.
				    total2 = prefsPrivate.getInt("TOTAL_LANDED2",tscore2);
					tscore2 = total2 + plane_landed;

				    Editor prefsPrivateEditor12 = prefsPrivate.edit();
					prefsPrivateEditor12.putInt("TOTAL_LANDED2", tscore2);
					prefsPrivateEditor12.commit();
				    _score2 = prefsPrivate.getInt("KEY_PRIVATE2", pscore2);
			
				    if(score > _score2)
				    {
				    	
					 
				    	SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
					 prefsPrivateEditor.putInt("KEY_PRIVATE2", score);
					 prefsPrivateEditor.commit();
				    	
				    }
				    
				    topscore.setText("Top Score on Japan Tokyo International Airport:     "+prefsPrivate.getInt("KEY_PRIVATE2", pscore2));
				    }
				else
				{
					total2 = prefsPrivate2.getInt("TOTAL_LANDED2",tscore2);
					tscore2 = total2 + plane_landed;

				    Editor prefsPrivateEditor12 = prefsPrivate2.edit();
					prefsPrivateEditor12.putInt("TOTAL_LANDED2", tscore2);
					prefsPrivateEditor12.commit();
					
				    _score2 = prefsPrivate2.getInt("KEY_PRIVATE2", pscore2);
			
				    if(score > _score2)
				    {
				    	
				      SharedPreferences.Editor prefsPrivateEditor = prefsPrivate2.edit();
				      prefsPrivateEditor.putInt("KEY_PRIVATE2", score);
				      prefsPrivateEditor.commit();
				    }
				    
				    topscore.setText("Top Score on Japan Tokyo International Airport:     "+prefsPrivate2.getInt("KEY_PRIVATE2", pscore2));
				    }
				}
			else if(SelectMap.map_Selection == R.drawable.a3)
			{
				
				if(Settings.Mode == "Classic")
				{
				    // Map 3 repeats the same steps under TOTAL_LANDED3 and KEY_PRIVATE3.
				    total3 = prefsPrivate.getInt("TOTAL_LANDED3",tscore3);
					tscore3 = total3 + plane_landed;

				    Editor prefsPrivateEditor13 = prefsPrivate.edit();
					prefsPrivateEditor13.putInt("TOTAL_LANDED3", tscore3);
					prefsPrivateEditor13.commit();
				    _score3 = prefsPrivate.getInt("KEY_PRIVATE3", pscore3);
			
				    if(score > _score3)
				    {
				    	
					 
				    	SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
					 prefsPrivateEditor.putInt("KEY_PRIVATE3", score);
					 prefsPrivateEditor.commit();
				    	
				    }
				    
				    topscore.setText("Top Score on Frankfurt Airport, Germany:     "+prefsPrivate.getInt("KEY_PRIVATE3", pscore3));
				    }
				else
				{
				    total3 = prefsPrivate2.getInt("TOTAL_LANDED3",tscore3);
					tscore3 = total3 + plane_landed;

				    Editor prefsPrivateEditor13 = prefsPrivate2.edit();
					prefsPrivateEditor13.putInt("TOTAL_LANDED3", tscore3);
					prefsPrivateEditor13.commit();
				    _score3 = prefsPrivate2.getInt("KEY_PRIVATE3", pscore3);
			
				    if(score > _score3)
				    {
				    	
				      SharedPreferences.Editor prefsPrivateEditor = prefsPrivate2.edit();
				      prefsPrivateEditor.putInt("KEY_PRIVATE3", score);
				      prefsPrivateEditor.commit();
				    }
				    
				    topscore.setText("Top Score on Frankfurt Airport, Germany:     "+prefsPrivate2.getInt("KEY_PRIVATE3", pscore3));
				    }
				}
			else if(SelectMap.map_Selection == R.drawable.a4)
			{
				
				if(Settings.Mode == "Classic")
				{
				    // Map 4 repeats the same steps under TOTAL_LANDED4 and KEY_PRIVATE4.
				    total4 = prefsPrivate.getInt("TOTAL_LANDED4",tscore4);
					tscore4 = total4 + plane_landed;

				    Editor prefsPrivateEditor14 = prefsPrivate.edit();
					prefsPrivateEditor14.putInt("TOTAL_LANDED4", tscore4);
					prefsPrivateEditor14.commit();
				    _score4 = prefsPrivate.getInt("KEY_PRIVATE4", pscore4);
			
				    if(score > _score4)
				    {
					 				    	
					 
				    	SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
					 prefsPrivateEditor.putInt("KEY_PRIVATE4", score);
					 prefsPrivateEditor.commit();
				    	
				    }
				    
				    topscore.setText("Top Score on United Kingdom London Heathrow Airport:     "+prefsPrivate.getInt("KEY_PRIVATE4", pscore4));
				    }
				else
				{
				    total4 = prefsPrivate2.getInt("TOTAL_LANDED4",tscore4);
					tscore4 = total4 + plane_landed;

				    Editor prefsPrivateEditor14 = prefsPrivate2.edit();
					prefsPrivateEditor14.putInt("TOTAL_LANDED4", tscore4);
					prefsPrivateEditor14.commit();
				    _score4 = prefsPrivate2.getInt("KEY_PRIVATE4", pscore4);
			
				    if(score > _score4)
				    {
				    					     
				      SharedPreferences.Editor prefsPrivateEditor = prefsPrivate2.edit();
				      prefsPrivateEditor.putInt("KEY_PRIVATE4", score);
				      prefsPrivateEditor.commit();
				    }
				    
				    topscore.setText("Top Score on United Kingdom London Heathrow Airport:     "+prefsPrivate2.getInt("KEY_PRIVATE4", pscore4));
				    }
				}
			
		   // Replay restarts the mode just played, chosen by the same Settings.Mode test as the
		   // score branches, after showing the pressed button image.
		   Yes.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
					 if(clicksound != null)
	        		   {
	        		   clicksound.start();
	       			  
	       			   }
					 Yes.setBackgroundResource(R.drawable.playagainon);
					 
					if(Settings.Mode == "Classic")
					{
						Intent intent = new Intent(PlayAgain.this, ClassicModeMain.class);
			  			
			  			// Finishing first keeps this screen off the back stack, so Back from the
			  			// new game does not return here.
			  			finish();//finish current activity
			  			startActivity(intent);
						
					}
					else
					{
					Intent intent = new Intent(PlayAgain.this, ChallengeModeMain.class);
					
					finish();//finish current activity
					startActivity(intent);
					}
		  		
		  		
				}
			});
		   
		   // Opens the fixed leaderboard id through OpenFeint; exceptions are swallowed so a
		   // failed dashboard call leaves this screen as it was.
		   HighScore.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(clicksound != null)
        		   {
        		   clicksound.start();
       			  
       			   }
					try
					{
							  Dashboard.openLeaderboard("879257");
 					}catch(Exception e){}
				}
		   });
		   
		   // Unlike replay, this screen is not finished, so Back from the submit screen returns
		   // here; the score travels under the same "score" key this screen read.
		   SubmitScore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(clicksound != null)
    		   {
    		   clicksound.start();
   			  
   			   }

				
				Intent intent = new Intent(PlayAgain.this,SubmitScore.class);
				intent.putExtra("score", score);
				startActivity(intent);
				
				
			}
		});	

	}



      /**
       * bg is stopped, released and nulled so no later callback touches a released player;
       * clicksound is released only if it was created.
       */
      protected void onDestroy()
    {
     super.onDestroy();
    
     if( bg !=null )
		{
		   bg.stop();
		   bg.release();
		   bg=null;
		   
		}
     if (clicksound != null) clicksound.release();
     
    }
    protected void onStop()
    {
     super.onStop();
     
     
    }	
	
	/**
	 * Assigned from the layout in onCreate; the click listeners read them after that.
	 */
	private Button Yes,SubmitScore,HighScore;
	Button exit,start,help;
	
	
	
	public int _score,pscore,_score1,_score2,_score3,_score4;
	public int pscore1,pscore2,pscore3,pscore4;	
	/**
	 * Preference key in prefsPrivate; once onAdClick stores true, onCreate cancels and hides the
	 * ad view instead of loading it.
	 */
	public String KeyMobclix = "MobClix_Ads_Again";

	MobclixIABRectangleMAdView adview;
	/**
	 * Returns null, so no keywords are supplied with ad requests.
	 */
	@Override
	public String keywords() {
		return null;
	}
	/**
	 * After a click the ad is cancelled, destroyed and unhooked from this listener, then the flag
	 * is committed so later visits skip ads.
	 */
	@Override
	public void onAdClick(MobclixAdView mobclix_ad) {
	    // Get rid of the ad!
	    mobclix_ad.cancelAd();
	    mobclix_ad.destroy();
	    mobclix_ad.removeMobclixAdViewListener(this);
	    // Set the new value to TRUE
	    Editor prefEditor1 = prefsPrivate.edit();
	    prefEditor1.putBoolean(KeyMobclix , true);
	    prefEditor1.commit();
	}

	@Override
	public void onCustomAdTouchThrough(MobclixAdView mobclix_ad, String url) {
		
	}

	@Override
	public void onFailedLoad(MobclixAdView mobclix_ad, int error_code) {
		
	}

	/**
	 * Returns false for every open allocation code.
	 */
	@Override
	public boolean onOpenAllocationLoad(MobclixAdView mobclix_ad,
			int open_allocation_code) {
		return false;
	}

	@Override
	public void onSuccessfulLoad(MobclixAdView mobclix_ad) {
	}
	/**
	 * Returns null, so no extra query text is supplied with ad requests.
	 */
	@Override
	public String query() {
		return null;
	}

    /**
     * Only stops the music; the player is released later, when onResume replaces it or onDestroy
     * runs.
     */
    public void onPause()
    {
    	super.onPause();
    	
    	if( bg !=null )
		{
		   bg.stop();
		   call_resume=true;
		   
		}
    }
    
    
    /**
     * A stopped MediaPlayer cannot restart without being prepared again, so a fresh one replaces it
     * after a pause. It starts, looping, only while bgsound is on.
     */
    public void onResume()
    {
    	super.onResume();
    	//for restart
		if(call_resume)
		{
    	// The stopped player is released before a new one is created, so two players are never
    	// held at once.
    	if (bg != null) bg.release();
    	bg = MediaPlayer.create(getBaseContext(), R.raw.mainpagebg);
		
	    // MediaPlayer.create returns null when it fails, so nothing is started in that case; the
	    // new player is built even with sound off but only started when the option is on.
	    if(bg != null)
			{
				if (Options.bgsound_OnOff.equalsIgnoreCase("on"))
			    {
					
					
		   	    
		   
					bg.setLooping(true);
					bg.start();
			    }
				
			
			}
		}
    }	
}
