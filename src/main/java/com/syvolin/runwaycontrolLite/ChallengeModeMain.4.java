package com.syvolin.runwaycontrolLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.google.ads.AdListener;

import java.util.ArrayList;

/**
 * Challenge-mode activity and its game view. The physics update checks warnings and
 * crashes, handles landings and scoring, and schedules new planes and achievements.
 */
public class ChallengeModeMain extends Activity implements AdListener {
  public int score = 0;
  /**
   * Construction time in milliseconds since the epoch.
   */
  long start = System.currentTimeMillis();

  public int fuelPoints = 0;
  public int mPoints = 0;
  public int terminalPoints = 0;
  boolean fuel3Locked = true;
  boolean fuel2Locked = true;
  boolean m1Locked = true;
  boolean terminal2Locked = true;
  
  /**
   * While this is 1, the next physics frame calls addplanes().
   */
  int add_plane_counter=1;
  int plane_landed=0;
  int max=1;
  int current_ach = 0;
  /**
   * Static, so these values are shared by all instances and persist across activity restarts
   * within the same process.
   */
  static int minutes, map;
  int seconds, crashed;
  SharedPreferences AchL1;
  SharedPreferences.Editor AchEditor;
  AlertDialog life_lost;
  boolean display_ach = false;
  String ach_text;
  private Bitmap boombitmap;
  public boolean flgIsCrashed;
  public boolean flgPause = false;

  /**
   * Game surface view. updatePhysics advances every plane by one frame.
   */
  class CustomView extends SurfaceView implements SurfaceHolder.Callback {

    private TutorialThread _thread;
    private int fps;
    private float sleep;
    public int screen_width = Options.screen_width;
    public int screen_height = Options.screen_height;
    /**
     * Landing boundary in x. Example: width 800 gives (int)477.12 = 477.
     */
    public int YellowZoneX2 = (int) (0.5964 * screen_width);
    public ArrayList<PlaneClassChallengeMode> flying_Objects = null; // Array for flying objects
    public int x_index = 0;
    public boolean flgFuelUnlocked = false;
    public boolean flgTerminalUnlocked = false;
    public boolean flgMUnlocked = false;

    private int i = 0;

    int msgcounter = 0;
    public Bitmap yellowPlane;
	public Bitmap yellowPlaneBig;
	private Bitmap blackPlaneBig;

    public MediaPlayer unlocked;
    private MediaPlayer landsound;
    /**
     * Stores the frame timing, then does nothing more while paused.
     */
    public void updatePhysics(float sleepValue, int fpsValue) {

      sleep = sleepValue;
      fps = fpsValue;
      if (!flgPause) {

        // ------ warning
        for (int j = 0; j < flying_Objects.size() - 1; j++) // check for
        // warning
        {
          if (flying_Objects.get(j).flgOnSurface && flying_Objects.get(j).getX() < PlaneClassChallengeMode.resX) {
            for (int in = j + 1; in < flying_Objects.size(); in++) {
              if (flying_Objects.get(in).flgOnSurface
                  && flying_Objects.get(j).getX() < PlaneClassChallengeMode.resX) {
                warningCheck(flying_Objects.get(j), flying_Objects.get(in));
                crashCheck(flying_Objects.get(j), flying_Objects.get(in));
              }
            }
          }
        }

        // -------- planes not landed on time are lost
        for (int i = 0; i < flying_Objects.size(); i++) {
          // A plane that has started no landing is lost when its timer runs out. Type 1 is lost
          // once seconds reaches 31. Type 2 is lost once vipseconds reaches 16, unless it was
          // picked to land or its event_place is 0.
          if (!flying_Objects.get(i).flag_landing1 && !flying_Objects.get(i).flag_landing2
              && !flying_Objects.get(i).flag_landing3) {
        	  if ((flying_Objects.get(i).PlaneType==1 && flying_Objects.get(i).seconds >= 31) || (flying_Objects.get(i).PlaneType==2 && flying_Objects.get(i).vipseconds >= 16 && !flying_Objects.get(i).Picked_land && flying_Objects.get(i).event_place != 0)) {
              // The lost plane stays in the list, with its route and path emptied and the
              // explosion bitmap on both images.
              flying_Objects.get(i).flgcrash = true;
              flying_Objects.get(i).mPath.reset();
              flying_Objects.get(i).setBitmap(boombitmap, boombitmap);
              flying_Objects.get(i).routes.clear();
              flying_Objects.get(i).crashed = true;
              life_lost.setTitle("Chance Lost : Unable To Land Plane On Time");
              _thread.crashCounter = 0;
              // flgPause only stops later frames. The rest of this frame still runs, so planes
              // below can still move and score.
              flgPause = true;
      		  flgIsCrashed = true;
          }
        }
      }

        // add planes
        if (add_plane_counter == 1) {
          {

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

              // A plane counts as on the surface once it is strictly inside the screen bounds.
              // This method never clears the flag, so it stays set after the plane leaves.
              flying_Objects.get(i).flgOnSurface = true;
            }
            // end screen select------------------------

            if (flying_Objects.get(i).flag_take_off) // take off from the landed
            // point
            {

              // Once a taking-off type 1 plane passes PlaneClassClassicMode.d in x, it switches to
              // the large bitmaps.
              if (flying_Objects.get(i).getX() > PlaneClassClassicMode.d && flying_Objects.get(i).PlaneType == 1) {

                flying_Objects.get(i).setBitmap(yellowPlaneBig, blackPlaneBig);
              }

            }

            // Target rectangles are fractions of the screen size truncated to int, so they scale
            // with the display. Example: at width 800, tempZone1X1 = (int)(0.1194 * 800) =
            // (int)95.52 = 95.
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
              flying_Objects.get(i).flg_draw_fuel_sign = true;
              // Fuel zones depend on the map: maps up to 2 get three rectangles, later maps get
              // two. When map is above 2, zone 3 keeps any earlier value.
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

              // Map 1 gets two workshop rectangles, and later maps get one.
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

              // Event 20 sets rectangles but no sign flag. On map 4, zone 2 is not written and
              // keeps its earlier value.
              if (map <= 3) {
                flying_Objects.get(i).tempZone1X1 = (int) (0.7693000000000001 * screen_width);
                flying_Objects.get(i).tempZone1Y1 = (int) (0.6875 * screen_height);
                flying_Objects.get(i).tempZone1X2 = (int) (0 * screen_width);
                flying_Objects.get(i).tempZone1Y2 = (int) (0.7580 * screen_height);

                flying_Objects.get(i).tempZone2X1 = (int) (0.7681 * screen_width);
                flying_Objects.get(i).tempZone2X2 = (int) (0 * screen_width);
                flying_Objects.get(i).tempZone2Y1 = (int) (0.5070 * screen_height);
                flying_Objects.get(i).tempZone2Y2 = (int) (0.5791 * screen_height);

                flying_Objects.get(i).tempZone3X1 = (int) (0.7681 * screen_width);
                flying_Objects.get(i).tempZone3X2 = (int) (0 * screen_width);
                flying_Objects.get(i).tempZone3Y1 = (int) (0.327 * screen_height);
                flying_Objects.get(i).tempZone3Y2 = (int) (0.402 * screen_height);

              } else if (map == 4) {
                flying_Objects.get(i).tempZone1X1 = (int) (0.7693000000000001 * screen_width);
                flying_Objects.get(i).tempZone1Y1 = (int) (0.6875 * screen_height);
                flying_Objects.get(i).tempZone1X2 = (int) (0 * screen_width);
                flying_Objects.get(i).tempZone1Y2 = (int) (0.7580 * screen_height);

                flying_Objects.get(i).tempZone3X1 = (int) (0.7681 * screen_width);
                flying_Objects.get(i).tempZone3X2 = (int) (0 * screen_width);
                flying_Objects.get(i).tempZone3Y1 = (int) (0.327 * screen_height);
                flying_Objects.get(i).tempZone3Y2 = (int) (0.402 * screen_height);
              }

            }

            else if (flying_Objects.get(i).event_place == 0) {
              flying_Objects.get(i).flg_draw_runway_sign = true;
              // On map 4, zone 2 is not written and keeps its earlier value.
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
              // Until the first tier is earned, the rank shown follows the selected map.
              if (map == 1) {
                PlayAgain.rank = "BEGINNER";
              } else if (map == 2) {
                PlayAgain.rank = "AIR MAN ";
              } else if (map == 3) {
                PlayAgain.rank = "Control Room Manager";
              }else if (map == 4) {
                  PlayAgain.rank = "SKY MARSHAL";
                }
              if (score >= 100 && display_ach == false) {
                display_ach = true;

                unlock_of_ach("1193402");
                ach_text = "BEGINNER";
                PlayAgain.rank = "BEGINNER";
                AchEditor.putInt("Ach", 1);
                // commit() writes synchronously, so rereading "Ach" on the next line keeps
                // current_ach equal to the stored tier.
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
                PlayAgain.rank = "RUNWAY MANAGER";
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
            // A type 1 plane heading in to land has reached the end of its route. From here on,
            // its drawn path is dropped every frame.
            if (flying_Objects.get(i).flgGoforLand
                && flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size()) {

              flying_Objects.get(i).mPath.reset(); // reset the path

              // Plays the sound, swaps the bitmap and counts plane_landed only on the first frame
              // of the approach. Setting flgLandingMode here keeps this from repeating.
              if (!flying_Objects.get(i).flgLandingMode && !flying_Objects.get(i).Landed_flag) {
                if(landsound != null){
                    landsound.start();
                  }
                flying_Objects.get(i).setBitmap(yellowPlane, blackPlaneBig);
                flying_Objects.get(i).flgLandingMode = true;
                flying_Objects.get(i).linedrawing = true;
                plane_landed++;
              }

              // The landing is only committed on these four maps.
              if (SelectMap.map_Selection == R.drawable.mountainjoy || SelectMap.map_Selection == R.drawable.a2
              || SelectMap.map_Selection == R.drawable.a3 || SelectMap.map_Selection == R.drawable.a4 ) {
                if (flying_Objects.get(i).getX() < YellowZoneX2 + 40 && flying_Objects.get(i).flgLandingMode
                    && flying_Objects.get(i).fuel_flg == false && flying_Objects.get(i).workshop_flg == false
                    && flying_Objects.get(i).terminal_flg == false) {

                  // Commits the landing once the plane is less than 40 px past YellowZoneX2 and
                  // holds no service flag. Example: at width 800 YellowZoneX2 is 477, so x must be
                  // below 517. Setting update_flag true stops the position update in the last
                  // loop. The x_index increment that follows puts x_index past routes.size(), so
                  // the path-end test above fails on later frames until routes changes.
                  flying_Objects.get(i).update_flag = true;
                  flying_Objects.get(i).Landed_flag = true;

                  flying_Objects.get(i).flgLandingMode = false;

                  // The pending destination moves into event_place, and event_place1 is parked at
                  // 25. No event_place branch in this method tests 25, so a repeat copy cannot
                  // choose a new service.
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
              // A service stop has been reached at the end of a picked route. If add_plane_counter
              // has dropped to 0, a replacement spawns right away.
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

              // fuelFlag is one-shot. It is cleared on arrival, so the point and the scorecount
              // are counted once per visit.
              if (flying_Objects.get(i).fuelFlag) {
                flying_Objects.get(i).fuelFlag = false;

                flying_Objects.get(i).scorecount++;

                fuelPoints++;

                // Exact equality makes each unlock fire once, as the counter passes 10, not on
                // every later stop. The unlock at 20 applies only on maps below 3.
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
              // Works as the fuel branch does, for the terminal. Its unlock fires once at 10, on
              // any map.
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
                // The maintenance unlock fires once at 10, and only on map 1.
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

              // update_flag false lets the last loop move the plane again for take-off.
              // flgtakeoffspeed is set only on the type 1 path.
              flying_Objects.get(i).update_flag = false;
              flying_Objects.get(i).Landed_flag = true;
              flying_Objects.get(i).flgLandingMode = false;
              flying_Objects.get(i).flag_take_off = true;
              flying_Objects.get(i).flg_draw_runway_sign = false;
              flying_Objects.get(i).flgtakeoffspeed = true;

            }

            // A landed plane whose route ended without being picked to land is frozen. Its route
            // is cleared, and setTouched(true) keeps the last loop from moving it.
            if (flying_Objects.get(i).x_index != 0 && flying_Objects.get(i).x_index == flying_Objects.get(i).routes.size()
                && flying_Objects.get(i).Landed_flag && !flying_Objects.get(i).Picked_land && !flying_Objects.get(i).flag_take_off) {

              flying_Objects.get(i).routes.clear();
              flying_Objects.get(i).mPath.reset();
              flying_Objects.get(i).setTouched(true);
            }

            // Take off
            if (flying_Objects.get(i).runway_flg && flying_Objects.get(i).getX() > screen_width - 10) {
              if (flying_Objects.get(i).PlaneType == 1) {
                score = score + (flying_Objects.get(i).scorecount);
              } else {
                score = score + 10;
              }
              // Keep the removal as the last use of index i in this iteration. Any later get(i)
              // would reach the plane that shifted into this slot.
              flying_Objects.remove(i);
            }

          } else {

            // For other plane types, the terminal branch below does not require Picked_land, and
            // there is no fuel or workshop branch.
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
              // Terminal service for other plane types. Its one-shot terminalFlag and its unlock
              // at 10 behave as on the type 1 path.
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

              // Releases the plane for take-off. With update_flag false, it moves again in the
              // last loop.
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

              // The same rule as in the type 1 branch applies: the removal must stay the last
              // access to index i.
              flying_Objects.remove(i);
            } 

          }

        } // END LOOP FOR FLIGHTING OBJECTS

        // update x-y position of each object

        for (int i = 0; i < flying_Objects.size(); i++) {

          // Positions advance only for planes that are neither touched nor held by update_flag.
          // This runs after all landing and removal decisions for this frame.
          if (!flying_Objects.get(i).isTouched() && !(flying_Objects.get(i).update_flag)) {
            flying_Objects.get(i).update(screen_width, screen_height);
          }
        }

        // These run last, on the list as this frame's removals left it.
        life_bonuss();
        addVipPlane();

      } // END IF FOR PAUSE FLAG CHECKED
    }
  }
}
