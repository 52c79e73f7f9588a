package com.syvolin.runwaycontrolLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.google.ads.AdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChallengeModeMain extends Activity implements AdListener {

	public MediaPlayer backgroundSound;

	private Bitmap boombitmap;

	private SharedPreferences prefsPrivate;

	Canvas c;

	public boolean flgIsCrashed;

	/**
	 * Static, so the selected map is shared by every instance of this activity.
	 */
	static int map;
	public int score = 0, life_count = 3;

	long start = System.currentTimeMillis();

	AlertDialog life_lost;

	int plane_landed = 0, highscore;

	public boolean flgPause = false;

	class CustomView extends SurfaceView implements SurfaceHolder.Callback {

		/** The thread that actually draws the animation */
		private TutorialThread _thread;

		public Bitmap yellowPlaneBig;
		private Bitmap blackPlaneBig;

		public int index = 0;

		public boolean flgGoodJob = false;

		PlaneClassChallengeMode objTouched = null;

		public MediaPlayer crash;

		private MediaPlayer warningsound;

		public MediaPlayer runway1;

		public void landing(float x, float y, float dx, float dy) {

			// Only type-1 planes with a drawn route that are not already committed to landing are
			// checked.
			if (objTouched.PlaneType == 1 && objTouched.routes.isEmpty() != true
					&& objTouched.flgGoforLand != true) {
				objTouched.flag_landing1 = false;
				objTouched.flag_landing2 = false;
				objTouched.flag_landing3 = false;
				if (map < 4) {
					// Each runway zone is a band 50 px wide starting at its X1, between Y1 and Y2.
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
						// A release that misses every zone keeps the route unless x lies left of
						// PlaneClassChallengeMode.d; there the route and its drawn path are
						// dropped.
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

		public void landing2(float x, float y) {
			if (runway1 != null) {
				runway1.start();
			}
			objTouched.Picked_land = true;
			// The route is thinned with a 2-pixel tolerance before the approach points are
			// appended, so those points are never removed.
			objTouched.routes = DouglasPeuckerReduction(objTouched.routes,
					(double) 2.0);

			int mid_point;
			if (objTouched.flag_landing1) {
				// Integer midpoint of the zone's vertical span, e.g. Y1 100 and Y2 140 give 120.
				// The plane then runs to X1, X1-10 and X1-15 along that line.
				mid_point = (objTouched.tempZone1Y1 + objTouched.tempZone1Y2) / 2;
				RouteNates obj2 = new RouteNates(objTouched.tempZone1X1,
						mid_point);
				objTouched.routes.add(obj2);
				RouteNates obj3 = new RouteNates(objTouched.tempZone1X1 - 10,
						mid_point);
				objTouched.routes.add(obj3);
				RouteNates obj4 = new RouteNates(objTouched.tempZone1X1 - 15,
						mid_point);
				objTouched.routes.add(obj4);

			} else if (objTouched.flag_landing2) {
				mid_point = (objTouched.tempZone2Y1 + objTouched.tempZone2Y2) / 2;
				RouteNates obj2 = new RouteNates(objTouched.tempZone2X1,
						mid_point);
				objTouched.routes.add(obj2);
				RouteNates obj3 = new RouteNates(objTouched.tempZone2X1 - 10,
						mid_point);
				objTouched.routes.add(obj3);
				RouteNates obj4 = new RouteNates(objTouched.tempZone2X1 - 15,
						mid_point);
				objTouched.routes.add(obj4);

			} else if (objTouched.flag_landing3) {
				mid_point = (objTouched.tempZone3Y1 + objTouched.tempZone3Y2) / 2;
				RouteNates obj2 = new RouteNates(objTouched.tempZone3X1,
						mid_point);
				objTouched.routes.add(obj2);
				RouteNates obj3 = new RouteNates(objTouched.tempZone3X1 - 10,
						mid_point);
				objTouched.routes.add(obj3);
				RouteNates obj4 = new RouteNates(objTouched.tempZone3X1 - 15,
						mid_point);
				objTouched.routes.add(obj4);
			}
			objTouched.mPaint.setStrokeWidth(0);
			objTouched.mPaint.setPathEffect(null);
			objTouched.flgGoforLand = true;
			objTouched.setBitmap(yellowPlaneBig, blackPlaneBig);

			objTouched.flgdelta = true;
			objTouched.flgNotMOVE_ON_LINE = false;
			objTouched.flgDrawLine = true;

			objTouched.setTouched(false);
			flgGoodJob = true;
			msgcounter = 0;
			objTouched.flgpathmsg = true;
			flgmissedmsg = false;
			objTouched.flglandmsg = false;
			objTouched.yellowmark = false;

			// The selection is cleared, so objTouched must not be read again until a new plane is
			// picked.
			objTouched = null;

		}

		int msgcounter = 0;

		private boolean flgmissedmsg;

		public ArrayList<RouteNates> DouglasPeuckerReduction(
				ArrayList<RouteNates> Points, Double Tolerance) {

			// Null or fewer than three points come back as the same list, unchanged; the first and
			// last points are always kept.
			if (Points == null || Points.size() < 3)
				return Points;

			int firstPoint = 0;
			int lastPoint = Points.size() - 1;
			List<Integer> pointIndexsToKeep = new ArrayList<Integer>();

			// Add the first and last index to the keepers
			pointIndexsToKeep.add(firstPoint);
			pointIndexsToKeep.add(lastPoint);

			DouglasPeuckerReduction(Points, firstPoint, lastPoint, Tolerance,
					pointIndexsToKeep);

			List<RouteNates> returnPoints = new ArrayList<RouteNates>();

			// Indices are added in the order the recursion finds them, not along the path, so they
			// must be sorted to keep the route's original order.
			Collections.sort(pointIndexsToKeep);
			for (int index : pointIndexsToKeep) {
				returnPoints.add(Points.get(index));
			}

			return (ArrayList<RouteNates>) returnPoints;
		}

		private void DouglasPeuckerReduction(List<RouteNates> points,
				int firstPoint, int lastPoint, Double tolerance,
				List<Integer> pointIndexsToKeep) {

			Double maxDistance = 0.0;
			int indexFarthest = 0;

			// The scan starts at firstPoint itself, whose distance is always 0, and stops before
			// lastPoint.
			for (int index = firstPoint; index < lastPoint; index++) {
				Double distance = PerpendicularDistance(points.get(firstPoint),
						points.get(lastPoint), points.get(index));
				if (distance > maxDistance) {
					maxDistance = distance;
					indexFarthest = index;
				}
			}

			// indexFarthest starts at 0, so a farthest point at index 0 is treated as none found.
			// The recursion stops once no point in the span lies farther than the tolerance from
			// the chord between its ends.
			if (maxDistance > tolerance && indexFarthest != 0) {
				// Add the largest point that exceeds the tolerance
				pointIndexsToKeep.add(indexFarthest);

				DouglasPeuckerReduction(points, firstPoint, indexFarthest,
						tolerance, pointIndexsToKeep);
				DouglasPeuckerReduction(points, indexFarthest, lastPoint,
						tolerance, pointIndexsToKeep);
			}
		}

		public Double PerpendicularDistance(RouteNates Point1,
				RouteNates Point2, RouteNates Point) {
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
			// Height is twice the triangle's area divided by the base. For (0,0) to (4,0) with the
			// point at (2,3): area 6, base 4, height 6/4*2 = 3. If both ends coincide, area and
			// base are both 0 and the result is NaN, which never beats maxDistance.
			Double height = area / bottom * 2;

			return height;

		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}

		public void surfaceCreated(SurfaceHolder holder) {
			// A new thread starts each time the surface is created, because a finished Thread
			// cannot be restarted.
			_thread = new TutorialThread(getHolder(), this, m_Handler);
			_thread.setRunning(true);
			_thread.start();
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			// we have to tell thread to shut down & wait for it to finish or
			// else it might touch the Surface after we return and explode
			boolean retry = true;
			// The loop stops only after join succeeds; an interrupt just retries, so the thread
			// has always ended before the surface goes away.
			_thread.setRunning(false);
			while (retry) {
				try {
					_thread.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}
		}

		public void warningCheck(PlaneClassChallengeMode obj1,
				PlaneClassChallengeMode obj2) {

			// A warning fires when one plane's right edge plus 10 px falls inside the other's
			// width and the same holds for bottom edges. The two planes are then linked to each
			// other through warningObject.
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

		public void crashCheck(PlaneClassChallengeMode obj1,
				PlaneClassChallengeMode obj2) {

			// The crash test uses half-widths and half-heights, so bitmaps must overlap well past
			// the warning margin.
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
					// Resetting the counter starts the thread's post-crash sequence from tick 0.
					// flgIsCrashed also stops physics updates during that sequence.
					_thread.crashCounter = 0;

					flgPause = true;
					flgIsCrashed = true;

				}

			}

		}

		public void showmsg() {

		}

	}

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

		int crashCounter = 0;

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
			// The loop is fixed-step: 25 updates a second, 40 ms apart. After a stall, at most 5
			// catch-up updates run before a frame is drawn.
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
						while (System.currentTimeMillis() > next_tick
								&& loops < max_fps_skip) {

							if (flgIsCrashed == false) {

								_panel.updatePhysics(interpolation, fps);

							} else {
								crashCounter++;
								// crashCounter counts fixed ticks of 40 ms. At tick 50 (2 s) the
								// game ends only when no lives remain. Otherwise ticks 60 to 79
								// clear crashed planes and tick 80 takes a life.
								if (crashCounter == 50 && life_count <= 0) {

									crashExit = true;
								} else if (crashCounter >= 60
										&& crashCounter <= 79 && life_count > 0) {
									// remove(i) shifts the next plane into slot i, and the loop
									// then skips it. The 20-tick window repeats the sweep so every
									// crashed plane is removed.
									for (int i = 0; i < _panel.flying_Objects
											.size(); i++) {
										if (_panel.flying_Objects.get(i).flgcrash == true) {
											if (_panel.flying_Objects.get(i).warningObject != null) {
												PlaneClassChallengeMode obj = _panel.flying_Objects
														.get(i).warningObject;
												_panel.RemoveWarning(obj);
												_panel.flying_Objects.get(i).warningObject = null;
											}
											_panel.flying_Objects.remove(i);
										}
									}
								} else if (crashCounter == 80 && life_count > 0) {
									life_count--;
									// Message 0 goes to the handler passed in at construction,
									// outside this drawing thread.
									alerthandler.sendEmptyMessage(0);
								}
							}
							next_tick += skip_ticks;
							loops++;
						}
						interpolation = (System.currentTimeMillis()
								+ skip_ticks - next_tick)
								/ skip_ticks;
						PlaneClassChallengeMode.interpolation = interpolation;
						// Drawing errors are swallowed so the finally block still posts the locked
						// canvas.
						try {
							_panel.onDraw(c);
						} catch (Exception e) {
						}
						if (crashExit) {
							bundle = new Bundle();
							bundle.putInt("score", score);
							bundle.putInt("plane_landed", plane_landed);

							bundle.putBoolean("DragActivity", true);
							_run = false;

							if (_panel.flgPlayAgain) {

								// Score and landing totals are written only when this score
								// reaches the stored high score. TOTAL_LANDEDn accumulates per
								// map, while KEY_PRIVATEn is overwritten.
								if (highscore <= score) {
									SharedPreferences.Editor prefsPrivateEditor;
									int totalTrys;
									prefsPrivate = getSharedPreferences(
											"PREFS_PRIVATE2", 0);
									prefsPrivateEditor = prefsPrivate.edit();

									if (map == 1) {
										// Get Total Landed
										prefsPrivate = getSharedPreferences(
												"PREFS_PRIVATE2", 0);
										totalTrys = prefsPrivate.getInt(
												"TOTAL_LANDED1", 0);

										// Save Score Times
										totalTrys += plane_landed;
										prefsPrivateEditor.putInt("KEY_PRIVATE1",
												score);
										prefsPrivateEditor.putInt(
												"TOTAL_LANDED1", totalTrys);
									} else if (map == 2) {
										// Get Total Landed
										prefsPrivate = getSharedPreferences(
												"PREFS_PRIVATE2", 0);
										totalTrys = prefsPrivate.getInt(
												"TOTAL_LANDED2", 0);

										// Save Score Times
										totalTrys += plane_landed;
										prefsPrivateEditor.putInt("KEY_PRIVATE2",
												score);
										prefsPrivateEditor.putInt(
												"TOTAL_LANDED2", totalTrys);
									} else if (map == 3) {
										// Get Total Landed
										prefsPrivate = getSharedPreferences(
												"PREFS_PRIVATE2", 0);
										totalTrys = prefsPrivate.getInt(
												"TOTAL_LANDED3", 0);

										// Save Score Times
										totalTrys += plane_landed;
										prefsPrivateEditor.putInt("KEY_PRIVATE3",
												score);
										prefsPrivateEditor.putInt(
												"TOTAL_LANDED3", totalTrys);
									} else if (map == 4) {
										// Get Total Landed
										prefsPrivate = getSharedPreferences(
												"PREFS_PRIVATE2", 0);
										totalTrys = prefsPrivate.getInt(
												"TOTAL_LANDED4", 0);

										// Save Score Times
										totalTrys += plane_landed;
										prefsPrivateEditor.putInt("KEY_PRIVATE4",
												score);
										prefsPrivateEditor.putInt(
												"TOTAL_LANDED4", totalTrys);
									}

									if (backgroundSound != null)
										backgroundSound.stop();

									prefsPrivateEditor.commit();
								}
								_panel.flgPlayAgain = false;
								Intent playagain = new Intent(ChallengeModeMain.this,
										PlayAgain.class);
								playagain.putExtras(bundle);
								// Finishing first leaves PlayAgain in place of this screen rather
								// than above it.
								finish();
								startActivity(playagain);

							}
						}
					}

				} finally {
					// lockCanvas can return null; only a canvas that was actually locked may be
					// posted.
					if (c != null) {
						_surfaceHolder.unlockCanvasAndPost(c);
					}
				}

			} // end GAME LOPP

		}

		public void setRunning(boolean run) {
			_run = run;
		}
	}

}
