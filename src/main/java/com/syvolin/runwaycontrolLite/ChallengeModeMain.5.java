package com.syvolin.runwaycontrolLite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.google.ads.AdListener;

import java.util.ArrayList;
import java.util.Random;

public class ChallengeModeMain extends Activity implements AdListener {
	
	public int score = 0;
	public int life_count = 3;
	public int life_increse_on =100;
	public MediaPlayer backgroundSound;
	public int vip_count = 100;
	public boolean flgProButton = false;

	private Bitmap pause;

	int max = 1;
	boolean GameSpeed = true;

	Random rand2 = new Random();


	

	private Bitmap removead;

	public boolean flgPause = false;

	public boolean flgClick = false;

	static int map;

	int predir;


	class CustomView extends SurfaceView implements SurfaceHolder.Callback {
		public int screen_width = Options.screen_width;
		public int screen_height = Options.screen_height;

		public ArrayList<PlaneClassChallengeMode> flying_Objects = null;

		public int x_index = 0;
		public int direction = 0;
		int Arrivaly = 0, Arrivalx = 0;
		public boolean flgdelta = true;
		public boolean flgMissedLandingZone = false;

		private int i = 0;

		PlaneClassChallengeMode objTouched = null;
		int msgcounter = 0;

		private int elsedirection = 0;
		public Bitmap yellowPlane;
		private Bitmap yellowPlaneglow;

		public Bitmap yellowPlaneBig;
		public Bitmap vipPlane;
		private Bitmap yellowPlaneglowBig;
		private Bitmap blackPlaneBig;
		public Bitmap bitmap;

		float mX, mY;
		float Xf, Yf;
		private int planetype;

		private void addVipPlane() {
			// vip_count moves up by 100 each time, so one VIP plane appears per threshold. A score
			// that jumps past several thresholds still yields only one per call.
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

		private void life_bonuss() {
			// Same stepping as the VIP plane: one extra life per 100 points, for example at 100,
			// 200 and 300.
			if (score >= life_increse_on) {
				life_increse_on = life_increse_on + 100;
				life_count++;
			}
		}

		private float down_mX, down_mY;

		private float up_Xf,up_Yf;

		DashPathEffect dashPath;

		private boolean flgpathmsg,flgmissedmsg;

		public float lineX, lineY;

		/**
		 * Spawns at most one plane per call, and only while fewer than max are in the air. predir
		 * keeps the same lane from being picked twice in a row. A repeat falls through to two
		 * fallback spawns, which alternate through elsedirection. For example, with a height of
		 * 480, lane 0 enters at y 240 and lane 1 at y 120.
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

				// Only planetype 0 creates a plane; any other value spawns nothing even though the
				// lane fields were updated.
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
		 * The hit box is the bitmap grown by 15 px on every side. Planes that are landing, taking
		 * off or in seek_check cannot be grabbed. The first match in list order wins and is marked
		 * touched.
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

		

		

		@Override
		public boolean onTouchEvent(MotionEvent evnt) { // track touch events on
														// planes
			if (evnt.getAction() == MotionEvent.ACTION_DOWN) // hold down on a
																// plane
			{
				down_mX = evnt.getX();
				down_mY = evnt.getY();
				// The pause button sits in the bottom-left corner. It is ignored while already
				// paused, so the dialog is not opened twice.
				if ((down_mX > 0 && down_mX < pause.getWidth() + 10)
						&& (down_mY > (screen_height - pause.getHeight() - 10) && down_mY < screen_height)&& !flgPause) {
					showDialog(0);
					if (backgroundSound != null)
						backgroundSound.pause();

					flgPause = true;
				}
				if (!flgPause) {
					if (flgProButton) {

						// The remove-ad button is placed at 31% of the width on 800-wide screens
						// and 35.5% otherwise. Pressing only arms flgClick; the action happens on
						// release.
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
					// The top-left corner toggles plane speed between 1.0 and 2.0. It shares the
					// pause bitmap's size for its hit area.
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
					// A new press throws away any previous path and route, so each drag starts a
					// fresh plan. The dashed stroke shows only while drawing.
					objTouched.mPath = new Path();
					objTouched.mPaint.setStrokeWidth(5);
					objTouched.mPaint.setPathEffect(objTouched.dashPath); // APPLY
																			// STYLE

					objTouched.mPath.moveTo(evnt.getX(), evnt.getY());
					objTouched.routes = new ArrayList<RouteNates>();
					objTouched.linedrawing = false;

					if (objTouched.PlaneType == 1) {
						if (!objTouched.flgFlying)
							objTouched.setBitmap(yellowPlaneglow, blackPlaneBig);
						else if (objTouched.flgFlying)
							objTouched.setBitmap(yellowPlaneglowBig,
									blackPlaneBig);
						if (!objTouched.Landed_flag) {
							objTouched.yellowmark = true;
						}
					}
				}
			} else if (evnt.getAction() == MotionEvent.ACTION_MOVE) {

				float x = evnt.getX();
				float y = evnt.getY();
				x_index = 0;

				// Distance is measured from the press point, not the last sample. Tiny jitters
				// under 5 px never add route points.
				float dx = Math.abs(evnt.getX() - down_mX);
				float dy = Math.abs(evnt.getY() - down_mY);

				// Planes on the ground plan a route between stations through landed(). Airborne
				// planes also steer toward the finger through Xf and Yf.
				if (objTouched != null && !objTouched.flgcrash
						&& objTouched.Landed_flag) { // to draw line between two
														// terminal
					if (dx >= 5 || dy >= 5) {
						if (objTouched != null && !objTouched.flgcrash) {
							RouteNates obj = new RouteNates((int) x, (int) y);
							objTouched.routes.add(obj);
							landed(x, y);
						}
					}
				} else {
					if (dx >= 5 || dy >= 5) {
						if (objTouched != null && !objTouched.flgcrash) {
							RouteNates obj = new RouteNates((int) evnt.getX(),
									(int) evnt.getY());
							objTouched.routes.add(obj);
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
				if (flgProButton) {
					if (flgClick) {
						if (screen_width == 800) {
							// The check uses the press coordinates, so release fires the action
							// whenever the press began inside the button.
							if ((down_mX > (int) (0.31 * screen_width) && down_mX < (int) (0.31 * screen_width)
									+ removead.getWidth())
									&& (down_mY > screen_height - removead.getHeight() && down_mY < screen_height)) {
								flgPause = true;
								flgClick = false;
								m_Handler.sendEmptyMessage(2);	}
						} else {
							if ((down_mX > (int) (0.355 * screen_width) && down_mX < (int) (0.355 * screen_width)
									+ removead.getWidth())
									&& (down_mY > screen_height - removead.getHeight() && down_mY < screen_height)) {
								flgPause = true;
								flgClick = false;
								m_Handler.sendEmptyMessage(2);
							}

						}
					}

				}
				x_index = 0;
				if (objTouched != null && !objTouched.flgcrash) {
					
					up_Xf=evnt.getX();
					up_Yf=evnt.getY();
					
					// Releasing to the right of PlaneClassChallengeMode.d cancels any chosen
					// landing.
					if (up_Xf > PlaneClassChallengeMode.d) {
						objTouched.Picked_land = false;
						objTouched.flgLandingMode = false;
					}
					if (objTouched.Landed_flag) {
						objTouched.linedrawing = false;

					}
					if (!objTouched.routes.isEmpty()) {
						// Simplifies the drawn route with a 2.0 px tolerance before the plane
						// follows it.
						objTouched.routes = DouglasPeuckerReduction(
								objTouched.routes, 2.);

					}
					if(objTouched.flgFlying){
						flgMissedLandingZone=true;	
					}
					msgcounter=0;
					if (objTouched.PlaneType == 1) {
						if (!objTouched.flgFlying)
							objTouched.setBitmap(yellowPlane, blackPlaneBig);
						else if (objTouched.flgFlying)
							objTouched.setBitmap(yellowPlaneBig, blackPlaneBig);

						// A grounded plane with no route, outside every station flag that counts
						// on this map, stays put and keeps its touched state. Higher maps check
						// fewer flags.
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
							objTouched.Xf = objTouched.routes.get(0).posX;
							objTouched.Yf = objTouched.routes.get(0).posY;
							objTouched.setTouched(false);
							objTouched.update_flag = false;
							
						}

						if (objTouched.getX() > PlaneClassChallengeMode.resX) {
							objTouched.setTouched(false);
						}
					}
					if (objTouched.yellowmark) {

						objTouched.yellowmark = false;

					}
					objTouched.mPaint.setStrokeWidth(0);
					flgmissedmsg=true;
					objTouched.flglandmsg = false;
					flgpathmsg = false;
					objTouched.mPaint.setPathEffect(null);
					// Cleared so that later MOVE events cannot change a released plane.
					objTouched = null;

				}
			}
			// Consuming every event is what keeps MOVE and UP events coming after DOWN.
			return true;
		}
	}
}
