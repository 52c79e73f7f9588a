/*
 * A plain pair of integer pixel coordinates that update() steers through and draw() joins.
 */
package com.syvolin.runwaycontrolLite;

/**
 * One point of a plane's route, in screen pixels.
 */
public class RoutePoint {

	public int posX;
	public int posY;

	public RoutePoint(int posX, int posY) {
		this.posX = posX;
		this.posY = posY;
	}
}
