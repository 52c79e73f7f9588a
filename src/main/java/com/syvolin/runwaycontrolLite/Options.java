/*
 * Shows the options screen: it loads the saved sound, background-music, frame-rate-display and
 * difficulty choices from static fields into checkboxes and radio buttons. Each change the user
 * makes is written back both to this class's static fields and to the matching static fields of
 * Settings. While the screen is visible a looping background track plays. onPause stops it,
 * onResume builds a fresh player, and onDestroy releases it. The back key leads to Main.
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
import android.widget.CheckBox;
import android.widget.RadioButton;

public class Options extends Activity {		

    /**
     * The choices are static, so they outlive this activity and are read again by the next
     * onCreate to preset the controls.
     */
    public static  String difficulty_Level = "easy";
    
    public static String sound_OnOff="on";
    public static String bgsound_OnOff="on";
    public static String showfps_OnOff="on";

    public static int checker;
    
    private RadioButton rEasy, rNormal, rHard;
    CheckBox checkbox, checkbox2, checkbox5;

    /**
     * Looping player for the background track. It is null when music was off at creation, when
     * creation threw, or after onDestroy.
     */
    public MediaPlayer bg;
	
    public static int screen_width, screen_height; 
	
  
       @Override
       protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           
           // Together these flags show the screen over the lock screen, dismiss the keyguard, keep
           // the display on and hide the status bar.
           getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// This must come before setContentView, since the framework rejects window features
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

           setContentView(R.layout.options);

      		// The player is built only when background sound is on. A failed create is swallowed
      		// and leaves bg null, so the start below is skipped.
      		if (bgsound_OnOff.equalsIgnoreCase("on")) {
    			try {    				
    		       bg = MediaPlayer.create(getBaseContext(), R.raw.mainpagebg);
    		       bg.setLooping(true);
    			} catch (Exception e) { }       			      				
      		}
      		if(bg!=null) 
      		{
      			bg.start();
      		}

           checkbox = (CheckBox) findViewById(R.id.checkbox_sound);      
           checkbox2 = (CheckBox) findViewById(R.id.checkbox_soundbg);
           checkbox5 = (CheckBox) findViewById(R.id.checkbox_showfps);
           
          rEasy = (RadioButton) findViewById(R.id.easy);
          rNormal = (RadioButton) findViewById(R.id.normal);
          rHard = (RadioButton) findViewById(R.id.hard);

        	// A missing value falls back to the copy held in Settings.
        	if(sound_OnOff==null) 
        	{
        		sound_OnOff=Settings.sound_OnOff;		
        	} 
        	if(bgsound_OnOff==null)
        	{
        		bgsound_OnOff=Settings.bgsound_OnOff;
        	}

    		if (sound_OnOff == "on") {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }
    		if (bgsound_OnOff == "on") {
                checkbox2.setChecked(true);
            } else {
                checkbox2.setChecked(false);
            }
    		if (showfps_OnOff == "on") {
                checkbox5.setChecked(true);
            } else {
                checkbox5.setChecked(false);
            }
   		
          // Any difficulty value other than easy or normal selects the hard button.
          if(difficulty_Level == "easy")
          {
               rEasy.setChecked(true);
          }
          else if(difficulty_Level == "normal")
          {
          	rNormal.setChecked(true);
          }
          else
          {
          	rHard.setChecked(true);
          }
          
          // Each checkbox listener turns the new checked state into "on" or "off" and stores it in
          // both places, so this class and Settings hold the same value.
          checkbox.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
                  if (((CheckBox) v).isChecked())
                  {
                  	sound_OnOff = "on";
                  	Settings.sound_OnOff = sound_OnOff;
                  }
                  else
                  {
                  	sound_OnOff = "off"; 	
                  	Settings.sound_OnOff = sound_OnOff;
                  }	
              }
          });  
          // Unchecking background sound does not stop the music that is playing. The flag is only
          // checked again when onResume builds a new player.
          checkbox2.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
                  if (((CheckBox) v).isChecked())
                  {
                	  bgsound_OnOff = "on";
                	  Settings.bgsound_OnOff = bgsound_OnOff;
                  }
                  else
                  {
                	  bgsound_OnOff = "off"; 	
                	  Settings.bgsound_OnOff = bgsound_OnOff;
                  }	
              }
          });
          checkbox5.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
                  if (((CheckBox) v).isChecked())
                  {
                	  showfps_OnOff = "on";
                	  Settings.showfps_OnOff = showfps_OnOff;
                  }
                  else
                  {
                	  showfps_OnOff = "off"; 	
                	  Settings.showfps_OnOff = showfps_OnOff;
                  }	
              }
          }); 
          
          // All three radio buttons share one listener, which reads which button is checked rather
          // than which view was clicked.
          rEasy.setOnClickListener(myOptionOnClickListener);
          rNormal.setOnClickListener(myOptionOnClickListener);
          rHard.setOnClickListener(myOptionOnClickListener);
          
    }

      
      View.OnClickListener myOptionOnClickListener = new View.OnClickListener() {
      		@Override
      		public void onClick(View v) {      					        				    
      			// If no button is checked, difficulty_Level and Settings keep their previous
      			// value.
      			if (rEasy.isChecked()) 
      			{      				
      				difficulty_Level = "easy";
      				Settings.difficulty_Level = difficulty_Level;
      			}
      			else if (rNormal.isChecked()) 
      			{
      				difficulty_Level = "normal";
      				Settings.difficulty_Level = difficulty_Level;
      			}
      			else if (rHard.isChecked()) 
      			{
      				difficulty_Level = "hard";
      				Settings.difficulty_Level = difficulty_Level;
      			}
      				
      		}
      	}; 

        @Override
        protected void onDestroy() {        	
            super.onDestroy();	
	            // Release frees the player's native resources. Setting bg to null means later null
	            // checks treat the music as gone.
	            if(bg!=null)
	            {
	            	 bg.stop();  
	                 bg.release();
	                 bg=null;
	            }                        
              System.gc(); 
        }
        @Override
        protected void onStop() {
               super.onStop();
        }

         /**
          * This is set when onPause stopped a live player, and it tells onResume to rebuild one.
          */
         boolean call_resume=false;
         public void onPause(){
             super.onPause();
       	  	if(bg!=null)
      		{  
      			// A stopped MediaPlayer must be prepared again before it can start, so onResume
      			// replaces this player instead of restarting it.
      			bg.stop();  
      			 call_resume=true;
      		}
        }

         @Override
         public void onResume(){
                super.onResume();
                if(call_resume==true)
       			{
                   if (bg != null) bg.release();
                   // A new player is created whether or not music is on, but it only loops and
                   // starts when bgsound_OnOff is "on".
                   bg = MediaPlayer.create(getBaseContext(), R.raw.mainpagebg);      			           			           			
                   if (bg != null ) {
             				if (bgsound_OnOff.equalsIgnoreCase("on")) 
             				{
                   bg.setLooping(true);
                   bg.start();
             				}	       					
                   }       				            				              		
       			}                
          }

        public boolean onKeyDown(int keyCode, KeyEvent event) {
    		boolean result = true;
               // Back starts Main and finishes this screen. Returning true consumes the key, so
               // the default back handling does not also run.
               if (keyCode == KeyEvent.KEYCODE_BACK) {
					Intent intent=new Intent(Options.this,Main.class);
					finish();
					startActivity(intent);
    		} else {
    			result = super.onKeyDown(keyCode, event);
    		}    		    		
    		return result;
    	}
    
}
