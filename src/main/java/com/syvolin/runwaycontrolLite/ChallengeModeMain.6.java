package com.syvolin.runwaycontrolLite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.google.ads.AdListener;

public class ChallengeModeMain extends Activity implements AdListener {
	/**
	 * Static, so the value is shared by every instance. It selects which zone layout landed()
	 * accepts; the shown branches handle values 1 through 4.
	 */
	static int map;
	/**
	 * Wall-clock time in milliseconds, taken when the activity object is constructed.
	 */
	long start = System.currentTimeMillis();
	/**
	 * All locks start as true, so these zones refuse landings until the flags are cleared.
	 */
	boolean fuel3Locked=true;
	boolean fuel2Locked=true;
	boolean m1Locked=true;
	boolean terminal2Locked=true;
       
	class CustomView extends SurfaceView implements SurfaceHolder.Callback {
		public boolean flgdelta = true;
		public boolean flgMissedLandingZone = false;
		public boolean flgGoodJob = false;
		public boolean flgWrongPath = false;
		public boolean flgLocked = false;
		private boolean flgmissedmsg;
		PlaneClassChallengeMode objTouched = null;
		int msgcounter = 0;
		private int restrictedX1, restrictedX2, restrictedY1, restrictedY2;
						
		public Bitmap yellowPlane;
		private Bitmap blackPlaneBig;
		public MediaPlayer runway1,wrongpath;

		/**
		 * Handles the end of a drag at (x, y) for objTouched, which must be non-null. All zone
		 * flags are cleared first so that at most one is set by the hit tests below. Only plane
		 * types 1 and 2 with a non-empty route are handled; anything else leaves the plane
		 * unchanged.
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
			if ((objTouched.PlaneType == 1 || objTouched.PlaneType == 2)
					&& !(objTouched.routes.isEmpty())) {
				// For Terminal = 1
				if (objTouched.event_place == 1) {
					if (!objTouched.flgGoforLand) {
						// Zones are tested in order and the first hit wins. A terminal target is a
						// 70 pixel strip just above tempZone1Y1; for example, Y1 = 300 accepts y
						// from 230 to 300 inclusive.
						if (x >= objTouched.tempZone1X1
								&& x <= objTouched.tempZone1X2
								&& y >= objTouched.tempZone1Y1 - 70
						&& y <= objTouched.tempZone1Y1)
						{
							// Terminal zone 1 is gated by terminal2Locked. While the zone is
							// locked, the route is kept and landed2() is not called, so objTouched
							// stays selected. If wrongpath is null, flgLocked is not set either.
							if(!terminal2Locked){
								objTouched.flg_terminal1 = true;
								landed2(x, y);
							}
							else{
								if(wrongpath!=null){
								wrongpath.start();
								flgLocked=true;
								msgcounter=0;
								}
							}
						} else if (x >= objTouched.tempZone2X1
								&& x <= objTouched.tempZone2X2
								&& y >= objTouched.tempZone2Y1 - 70
						&& y <= objTouched.tempZone2Y1)
						{
							objTouched.flg_terminal2 = true;
							landed2(x, y);
						} else {
							objTouched.Picked_land = false;

							objTouched.linedrawing = false;
							objTouched.flgdelta = true;
							objTouched.flgNotMOVE_ON_LINE = false;
							objTouched.flgDrawLine = true;
							flgWrongPath = false;

							// A drop inside the restricted rectangle keeps the drawn route. A drop
							// anywhere else shows the wrong-path alert and throws the route away.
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
							flgLocked=true;
							msgcounter=0;
							}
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
							flgLocked=true;
							msgcounter=0;
							}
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
							flgLocked=true;
							msgcounter=0;
							}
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
					// With map 1, a workshop target is the 70 pixel strip to the right of X2. With
					// map above 2, the following branch widens it to span X1 through X2 + 70 and
					// accepts only workshop 1.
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
							flgLocked=true;
							msgcounter=0;
							}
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
					// With map below 4, a runway target is the 50 pixels left of X1. Runway 3
					// alone also extends to X2.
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
					// On map 4, runway 2 is not accepted, and runway 1 spans X1 - 50 through X2.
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
		 * Commits the touched plane's route into the zone that landed() chose. objTouched must be
		 * non-null, exactly one zone flag should be set, and routes must still hold at least one
		 * point after reduction, or get(0) below throws.
		 */
		public void landed2(float LoX, float LoY) {

			if (runway1 != null)
				runway1.start();
			objTouched.Picked_land = true;
			// The route is simplified with a tolerance of 2.0 before the approach points are
			// appended, so the short 5 to 10 pixel steps into the zone cannot be merged away.
			objTouched.routes = DouglasPeuckerReduction(objTouched.routes, 2.0);

			// Append the final approach points into the chosen zone
			if (objTouched.event_place == 2) {
				// For First Fuel Zone
				if (objTouched.flg_fuel1) {
					// The approach points sit at the zone's horizontal midpoint, using integer
					// division; for example, X1 = 100 and X2 = 141 give x = 120. They step 5
					// pixels further up each time from Y2.
					int x = (objTouched.tempZone1X1 + objTouched.tempZone1X2) / 2;
					RouteNates obj2 = new RouteNates(x, objTouched.tempZone1Y2 - 5);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(x, objTouched.tempZone1Y2 - 10);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(x, objTouched.tempZone1Y2 - 15);
					objTouched.routes.add(obj2);
				}

				// For Second Fuel Zone
				if (objTouched.flg_fuel2) {
					int x = (objTouched.tempZone2X1 + objTouched.tempZone2X2) / 2;
					RouteNates obj2 = new RouteNates(x, objTouched.tempZone1Y2 - 5);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(x, objTouched.tempZone1Y2 - 10);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(x, objTouched.tempZone1Y2 - 15);
					objTouched.routes.add(obj2);
				}

				// For Third Fuel Zone
				if (objTouched.flg_fuel3) {
					int x = (objTouched.tempZone3X1 + objTouched.tempZone3X2) / 2;
					RouteNates obj2 = new RouteNates(x, objTouched.tempZone1Y2 - 5);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(x, objTouched.tempZone1Y2 - 10);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(x, objTouched.tempZone1Y2 - 15);
					objTouched.routes.add(obj2);

				}
			} else if (objTouched.event_place == 1) {
				// For first Terminal = 1
				if (objTouched.flg_terminal1) {
					// Terminal approach points start at the zone edge and step down by 5, 10 and
					// 15 pixels.
					int x = (objTouched.tempZone1X1 + objTouched.tempZone1X2) / 2;
					RouteNates obj2 = new RouteNates(x, objTouched.tempZone2Y1);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(x, objTouched.tempZone2Y1 + 5);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(x, objTouched.tempZone2Y1 + 10);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(x, objTouched.tempZone2Y1 + 15);
					objTouched.routes.add(obj2);

				}
				// For second Terminal = 2
				else if (objTouched.flg_terminal2) {
					int x = (objTouched.tempZone2X1 + objTouched.tempZone2X2) / 2;
					RouteNates obj2 = new RouteNates(x, objTouched.tempZone2Y1);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(x, objTouched.tempZone2Y1 + 5);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(x, objTouched.tempZone2Y1 + 10);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(x, objTouched.tempZone2Y1 + 15);
					objTouched.routes.add(obj2);

				}
			} else if (objTouched.event_place == 3) {
				// For first Work_Shop = 3
				if (objTouched.flg_work_shop1) {
					// Workshop approach points sit at the vertical midpoint and step left from X2
					// by 10 and 20 pixels.
					int y = (objTouched.tempZone1Y1 + objTouched.tempZone1Y2) / 2;
					RouteNates obj2 = new RouteNates(
							objTouched.tempZone1X2,
							y);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(
							objTouched.tempZone1X2 - 10,
							y);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(
							objTouched.tempZone1X2 - 20,
							y);
					objTouched.routes.add(obj2);
				}
				// For second Work_Shop
				else if (objTouched.flg_work_shop2) {
					int y = (objTouched.tempZone2Y1 + objTouched.tempZone2Y2) / 2;
					RouteNates obj2 = new RouteNates(
							objTouched.tempZone1X2,
							y);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(
							objTouched.tempZone1X2 - 10,
							y);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(
							objTouched.tempZone1X2 - 20,
							y);
					objTouched.routes.add(obj2);
				}
			}

			if (objTouched.event_place == 0) {
				// For First Runway = 0
				if (objTouched.flg_runway1) {
					// Runway approach points sit at the vertical midpoint and step right from X1
					// by 10, 15, 20 and 30; for example, X1 = 40 gives x = 50, 55, 60 and 70.
					int y = (objTouched.tempZone1Y1 + objTouched.tempZone1Y2) / 2;
					RouteNates obj2 = new RouteNates(
							objTouched.tempZone1X1 + 10,
							y);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(objTouched.tempZone1X1 + 15,
							y);
					objTouched.routes.add(obj2);
					RouteNates obj3 = new RouteNates(
							objTouched.tempZone1X1 + 20,
							y);
					objTouched.routes.add(obj3);
					obj3 = new RouteNates(objTouched.tempZone1X1 + 30,
							y);
					objTouched.routes.add(obj3);

				}

				// For Second Runway
				if (objTouched.flg_runway2) {
					int y = (objTouched.tempZone2Y1 + objTouched.tempZone2Y2) / 2;
					RouteNates obj2 = new RouteNates(
							objTouched.tempZone2X1 + 10,
							y);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(objTouched.tempZone2X1 + 15,
							y);
					objTouched.routes.add(obj2);
					RouteNates obj3 = new RouteNates(
							objTouched.tempZone2X1 + 20,
							y);
					objTouched.routes.add(obj3);
					obj3 = new RouteNates(objTouched.tempZone2X1 + 30,
							y);
					objTouched.routes.add(obj3);

				}

				// For Third Runway
				if (objTouched.flg_runway3) {
					int y = (objTouched.tempZone3Y1 + objTouched.tempZone3Y2) / 2;
					RouteNates obj2 = new RouteNates(
							objTouched.tempZone3X1 + 10,
							y);
					objTouched.routes.add(obj2);
					obj2 = new RouteNates(objTouched.tempZone3X1 + 15,
							y);
					objTouched.routes.add(obj2);
					RouteNates obj3 = new RouteNates(
							objTouched.tempZone3X1 + 20,
							y);
					objTouched.routes.add(obj3);
					obj3 = new RouteNates(objTouched.tempZone3X1 + 30,
							y);
					objTouched.routes.add(obj3);
				}
			}

			// Xf and Yf take the first point of the reduced route, not an appended approach point.
			objTouched.Xf = objTouched.routes.get(0).posX;
			objTouched.Yf = objTouched.routes.get(0).posY;
			objTouched.mPaint.setStrokeWidth(0);
			objTouched.mPaint.setPathEffect(null);

			objTouched.update_flag = false;
			// Only type 1 planes switch bitmaps on landing; type 2 keeps its current images.
			if(objTouched.PlaneType==1)
			objTouched.setBitmap(yellowPlane,blackPlaneBig);
			objTouched.flgdelta = true;
			objTouched.flgNotMOVE_ON_LINE = false;
			objTouched.flgDrawLine = true;
			objTouched.setTouched(false);
			// A successful landing clears any lock alert raised earlier by a drop on a locked
			// zone.
			flgLocked = false;
			objTouched.yellowmark = false;
			objTouched.flgpathmsg = true;
			flgmissedmsg = false;
			objTouched.flglandmsg = false;
			// Clearing the selection must stay the last step; landed() does nothing after
			// landed2() returns, because objTouched is null from here on.
			objTouched = null;

		}
	}
}
