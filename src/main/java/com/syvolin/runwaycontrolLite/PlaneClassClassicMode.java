/*
 * Holds one plane's state and moves and draws it. The game drives it each step: isTouched()
 * refreshes the clock, update() moves a plane that is not held, and draw() paints it and times out
 * warnings and services. The many public flags belong to the game, which sets and reads them.
 * Three package hooks, pauseTime(), images() and warned(), read ClassicModeMain's statics and are
 * overridden by PlaneClassChallengeMode. resX and d are static and recomputed from the screen
 * width by every constructor, so all planes share them.
 */
package com.syvolin.runwaycontrolLite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * A plane of the Classic game. (x, y) is the centre of its bitmap, as the games' hit box and stand
 * points assume. It flies toward its heading point (Xf, Yf) and keeps that direction past it, or
 * follows its route; the game sets the flags that hold, land, stop and release it. Its clock is
 * wall time minus the game's paused time.
 */
public class PlaneClassClassicMode {

	/** Pixels per 40 ms step. The speed button swaps 1.0 and 2.0; GameSpeed starts true, so 2.0. */
	public static double gamespeed = 2.0;
	/** Right edge of the play area: CustomView.restrictedX, 0.8 of the width. */
	public static int resX;
	/** Midway between 0.758 of the width and the right edge: CustomView.d. */
	public static int d;
	/** Steps the game loop still owes, set every frame. */
	public static float interpolation;

	public int PlaneType;
	public int Arrivalx, Arrivaly;
	public float Xf, Yf;
	public ArrayList<RoutePoint> routes = new ArrayList<RoutePoint>();
	public int x_index, n;
	public Path mPath = new Path();
	public Paint mPaint = new Paint();
	public DashPathEffect dashPath = new DashPathEffect(new float[] { 10, 5 }, 0);
	/** Whole seconds of play since the plane was made, read once per running step. */
	public int seconds;
	/** 20 while airborne (landing zones), then the stand asked for, then 0 (runway). */
	public int event_place = 20;
	/** The stand asked for once landed: 1 terminal, 2 fuel, 3 workshop. */
	public int event_place1;
	public boolean flgOnSurface, flgFlying = true, flgGoforLand, flgLandingMode, Landed_flag, Picked_land;
	public boolean update_flag, flag_take_off, flgtakeoffspeed;
	public boolean flag_landing1, flag_landing2, flag_landing3;
	public boolean fuel_flg, terminal_flg, workshop_flg, runway_flg;
	public boolean flg_fuel1, flg_fuel2, flg_fuel3, flg_terminal1, flg_terminal2;
	public boolean flg_work_shop1, flg_work_shop2, flg_runway1, flg_runway2, flg_runway3;
	public boolean flg_draw_fuel_sign, flg_draw_terminal_sign, flg_draw_work_sign, flg_draw_runway_sign;
	public boolean seekbar, seek_check;
	public int count_seek_bar;
	public boolean flgNotMOVE_ON_LINE, flgDrawLine, flgdelta = true, linedrawing, flglandmsg, flgpathmsg;
	public boolean yellowmark, flgWarning, flgcrash, crashed;
	public PlaneClassClassicMode warningObject;
	public int tempZone1X1, tempZone1X2, tempZone1Y1, tempZone1Y2;
	public int tempZone2X1, tempZone2X2, tempZone2Y1, tempZone2Y2;
	public int tempZone3X1, tempZone3X2, tempZone3Y1, tempZone3Y2;

	private Bitmap bitmap, dark;
	private float x, y, dirX, dirY;
	private boolean touched;
	// clock origin, in wall time less paused time
	private long born;
	// seconds at the last step moved; a service counts from it
	private int start;
	private final Paint ring = new Paint();

	public PlaneClassClassicMode(Bitmap bitmap, Bitmap dark, float x, float y, float Xf, float Yf, int PlaneType) {
		this.bitmap = bitmap;
		this.dark = dark;
		this.x = x;
		this.y = y;
		this.Xf = Xf;
		this.Yf = Yf;
		this.PlaneType = PlaneType;
		// Math.random() is in [0, 1), so this yields 1, 2 or 3 with equal odds.
		event_place1 = 1 + (int) (Math.random() * 3);
		// Taking the paused total at birth out of the origin starts seconds at zero. Born with a
		// pause total of 3000, then 10000 ms of wall time later with the total at 5000, the
		// elapsed time is 10000 - (5000 - 3000) = 8000 ms, so seconds is 8; only the pause taken
		// since birth is left out.
		born = System.currentTimeMillis() - pauseTime();
		resX = (int) (0.8 * Options.screen_width);
		// On an 800 px wide screen, resX = 640 and d = (606.4 + 800) / 2, truncated to 703.
		d = (int) ((0.758 * Options.screen_width + Options.screen_width) / 2);
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true);
		ring.setStyle(Paint.Style.STROKE);
		ring.setStrokeWidth(2);
		ring.setAntiAlias(true);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/** The plane image and its dark one, drawn as its shadow while it flies. */
	public void setBitmap(Bitmap bitmap, Bitmap dark) {
		this.bitmap = bitmap;
		this.dark = dark;
	}

	/**
	 * A touched plane is held: the game does not call update() for it. The games' movement loop
	 * asks this of every plane, held or not, once per running step and never while paused, so the
	 * clock is read here: seconds (wall time less the game's paused time) stands still in a pause.
	 */
	public boolean isTouched() {
		// Integer division truncates, so 2999 ms of play still reads as 2 seconds.
		seconds = (int) ((System.currentTimeMillis() - pauseTime() - born) / 1000);
		return touched;
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}

	/**
	 * One 40 ms step of gamespeed pixels, twice that when taking off. Unless flgNotMOVE_ON_LINE,
	 * the plane aims at the first route point more than a step away; x_index == routes.size() when
	 * the route is done. flgdelta asks for a new direction toward (Xf, Yf); otherwise the plane
	 * keeps its direction, so after a route it rolls on along the runway or leaves to the right.
	 * Once on screen it turns back at the edges, unless it is taking off.
	 */
	public void update(int width, int height) {
		float step = (float) gamespeed;
		if (flgtakeoffspeed) {
			step *= 2;
		}
		// start follows seconds only while update() runs. A held or parked plane is not updated,
		// so draw()'s seconds - start counts up from the moment it stopped: stopped at 12, its
		// service ends at 17.
		start = seconds;
		if (!flgNotMOVE_ON_LINE) {
			// Points within one step are passed over, or the plane would overshoot them and turn
			// back. At step 2 a point 1 px away is skipped, and the next one is aimed at.
			while (x_index < routes.size()) {
				RoutePoint p = routes.get(x_index);
				if (Math.hypot(p.posX - x, p.posY - y) > step) {
					Xf = p.posX;
					Yf = p.posY;
					flgdelta = true;
					break;
				}
				x_index++;
			}
		}
		if (flgdelta) {
			float dist = (float) Math.hypot(Xf - x, Yf - y);
			// A zero distance keeps the old direction instead of dividing by zero into NaN.
			if (dist > 0) {
				dirX = (Xf - x) / dist;
				dirY = (Yf - y) / dist;
			}
			flgdelta = false;
		}
		// Landing mode ends the flying state, which hides the shadow in draw().
		if (flgLandingMode) {
			flgFlying = false;
		}
		x += dirX * step;
		y += dirY * step;
		// Planes still coming in from off screen, or taking off, are not turned, so they can cross
		// the edges. Each axis flips on its own, so a plane past a corner reverses both.
		if (flgOnSurface && !flag_take_off) {
			if (x < 0 || x > width) {
				dirX = -dirX;
			}
			if (y < 0 || y > height) {
				dirY = -dirY;
			}
		}
	}

	/**
	 * Draws the route still ahead (not once crashed), the plane turned to its direction (with its
	 * shadow while it flies), the warning and selected rings, the sign of the place it asks for
	 * and, at a stand, the service bar. Also ends warnings and services: a service takes five
	 * seconds, one seek image each, then the plane asks for a runway and can be picked again.
	 */
	public void draw(Canvas canvas) {
		PlaneClassClassicMode other = warned();
		// The warning ends when the other plane is gone, or is apart by more than the larger
		// bitmap side plus 10 px on either axis. With widths 40 and 50, being more than 60 px
		// apart in x clears it.
		if (flgWarning && (other == null
				|| Math.abs(other.x - x) > Math.max(bitmap.getWidth(), other.bitmap.getWidth()) + 10
				|| Math.abs(other.y - y) > Math.max(bitmap.getHeight(), other.bitmap.getHeight()) + 10)) {
			flgWarning = false;
		}
		if (seekbar) {
			count_seek_bar = seconds - start;
			// seek_check is cleared in the same step, so this hand-over runs once per service.
			if (seek_check && count_seek_bar >= 5) {
				// Clearing the stand flags and Picked_land keeps the game from serving it again
				// or sending it off from the stand.
				fuel_flg = false;
				terminal_flg = false;
				workshop_flg = false;
				Picked_land = false;
				event_place = 0;
				runway_flg = true;
				seek_check = false;
			}
		}

		ArrayList<RoutePoint> route = routes;
		if (x_index < route.size() && !flgcrash) {
			// mPath is rebuilt every frame from the plane's position, so a point drops out of the
			// drawing as soon as x_index moves past it.
			mPath.reset();
			mPath.moveTo(x, y);
			for (int i = x_index; i < route.size(); i++) {
				mPath.lineTo(route.get(i).posX, route.get(i).posY);
			}
			canvas.drawPath(mPath, mPaint);
		}

		// atan2(0, 0) is 0, so a plane that has not moved yet is drawn facing right.
		float angle = (float) Math.toDegrees(Math.atan2(dirY, dirX));
		if (flgFlying) {
			canvas.save();
			// The shadow sits 6 px right of and below the plane and turns about its own centre.
			canvas.rotate(angle, x + 6, y + 6);
			canvas.drawBitmap(dark, x + 6 - dark.getWidth() / 2, y + 6 - dark.getHeight() / 2, null);
			canvas.restore();
		}
		canvas.save();
		canvas.rotate(angle, x, y);
		canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y - bitmap.getHeight() / 2, null);
		canvas.restore();

		// The halves are integer halves: a 40 x 30 bitmap gives a red ring of radius 24 and a
		// yellow ring of 27, just outside the image.
		float radius = Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2 + 4;
		if (flgWarning) {
			ring.setColor(Color.RED);
			canvas.drawCircle(x, y, radius, ring);
		}
		if (yellowmark) {
			ring.setColor(Color.YELLOW);
			canvas.drawCircle(x, y, radius + 3, ring);
		}

		Bitmap[] images = images();
		Bitmap sign = null;
		// At most one sign is drawn, with precedence in this order: runway, terminal, fuel,
		// workshop.
		if (flg_draw_runway_sign) {
			sign = images[0];
		} else if (flg_draw_terminal_sign) {
			sign = images[1];
		} else if (flg_draw_fuel_sign) {
			sign = images[2];
		} else if (flg_draw_work_sign) {
			sign = images[3];
		}
		if (sign != null) {
			canvas.drawBitmap(sign, x - sign.getWidth() / 2, y - bitmap.getHeight() / 2 - sign.getHeight() - 2, null);
		}
		if (seekbar) {
			// While the service runs, the elapsed seconds pick seek1 to seek5 (index 4 to 8),
			// clamped so that 0 shows seek1 and 4 or more shows seek5; 2 shows seek3. Once the
			// service is done, index 9, seekg, is shown.
			Bitmap bar = seek_check ? images[4 + Math.min(Math.max(count_seek_bar, 0), 4)] : images[9];
			canvas.drawBitmap(bar, x - bar.getWidth() / 2, y + bitmap.getHeight() / 2 + 2, null);
		}
	}

	/** The arrival marker at (Arrivalx, Arrivaly), swapping small and large. */
	public void draw_Notification(Canvas canvas, Bitmap small, Bitmap large) {
		// The time counted in 300 ms slices alternates between even and odd, so the marker swaps
		// size about three times a second.
		Bitmap marker = System.currentTimeMillis() / 300 % 2 == 0 ? small : large;
		canvas.drawBitmap(marker, Arrivalx - marker.getWidth() / 2, Arrivaly - marker.getHeight() / 2, null);
	}

	// The game's total paused time; PlaneClassChallengeMode reads its own game's.
	long pauseTime() {
		return ClassicModeMain.pauseTime;
	}

	// The game's runway, terminal, fuel and workshop signs, then seek1 to seek5 and seekg.
	Bitmap[] images() {
		return new Bitmap[] { ClassicModeMain.runway_b, ClassicModeMain.terminal_b, ClassicModeMain.fuel_b,
				ClassicModeMain.workshop_b, ClassicModeMain.seek1, ClassicModeMain.seek2, ClassicModeMain.seek3,
				ClassicModeMain.seek4, ClassicModeMain.seek5, ClassicModeMain.seekg };
	}

	// The plane warned against; PlaneClassChallengeMode keeps it in its own typed field.
	PlaneClassClassicMode warned() {
		return warningObject;
	}
}
