/*
 * Moves a point along a cubic Bézier curve in short straight segments walked by a LineWalker. When
 * a segment ends, refreshPoints restarts the curve at the current position with the latest three
 * control points. updateCurve then evaluates it at t=4 (of 128) and aims the walker there. update
 * advances the walker by speed each call and reads its position. addPoint shifts in a new end
 * point, which takes effect at the next segment, so the path can be extended while moving.
 */
package com.nordedex.util;

public class BezierCurveVariable {

	 int xpoints[] = new int[4];
	 int ypoints[] = new int[4];
	/**
	 * Pending control points; refreshPoints copies them into slots 1 to 3 of xpoints/ypoints.
	 */
	int xpointsLatest[] = new int[3], ypointsLatest[] = new int[3];

	int t = 0;
	private boolean isOver = false;
	private int checkX = -1, checkY = -1;
	private boolean alternet = false;

	private static final int CURVE_TIME_SPEED = 4;
	int currentX, currentY;
	private int speed;
	LineWalker walker;
	private int lastX, lastY;
	private int slope;
	public int getSlope() {
		return slope;
	}

	public BezierCurveVariable(int sx, int sy, int x1, int y1, int x2, int y2, int fx, int fy, int speed) {

		xpoints[0] = currentX = sx;
		ypoints[0] = currentY = sy;
		xpointsLatest[0] = xpoints[1] = x1;
		ypointsLatest[0] = ypoints[1] = y1;
		xpointsLatest[1] = xpoints[2] = x2;
		ypointsLatest[1] = ypoints[2] = y2;
		xpointsLatest[2] = xpoints[3] = fx;
		ypointsLatest[2] = ypoints[3] = fy;
		this.speed = speed;
		t += CURVE_TIME_SPEED;
		slope = Util.getSlope(sx, sy, x1, y1);
	}

	public int getCurrentX() {
		return currentX;
	}

	public int getCurrentY() {
		return currentY;
	}

	public boolean isOver() {
		return isOver;
	}

	public void update() {
		// Tested before this frame's move. It is true once the last position is inside a square of
		// side 2*speed centred on the final point, edges included.
		isOver = isInRect(xpoints[3] - speed, ypoints[3] - speed, 2 * speed, 2 * speed, currentX, currentY);
		if (walker == null || walker.isOver()) {
			refreshPoints();
			updateCurve();
		}

		walker.update(speed);
		
		// Every second frame the pre-move position is stored. If the walker ends a frame at the
		// stored spot, it is re-aimed straight at the final point.
		if (alternet) {
			checkX = currentX;
			checkY = currentY;
		}
		alternet = alternet ? false : true;

		currentX = walker.getX();
		currentY = walker.getY();

		if (checkX == currentX && checkY == currentY) {
			walker.init(currentX, currentY, xpoints[3], ypoints[3], 14);
		}

	}

	public int getFinalX() {
		return xpoints[3];
	}

	public int getFinalY() {
		return ypoints[3];
	}

	public void updateCurve() {
		// Power-basis coefficients, so x(t) = a·u + b·u² + c·u³ plus the start, with u = t/128.
		int ax = 3 * (xpoints[1] - xpoints[0]);
		int bx = 3 * (xpoints[2] - xpoints[1]) - ax;
		int cx = xpoints[3] - xpoints[0] - ax - bx;
		int ay = 3 * (ypoints[1] - ypoints[0]);
		int by = 3 * (ypoints[2] - ypoints[1]) - ay;
		int cy = ypoints[3] - ypoints[0] - ay - by;

		// Fixed point: t=4 gives u=1/32. The shifts >>7 and >>14 divide by 128 and 128².
		int x = ((cx * t * t >> 14) + (bx * t >> 7) + ax) * t >> 7;
		x += xpoints[0];

		int y = ((cy * t * t >> 14) + (by * t >> 7) + ay) * t >> 7;
		y += ypoints[0];

		lastX = x;
		lastY = y;

		t += CURVE_TIME_SPEED;
		if (walker == null)
			walker = new LineWalker();

		// The slope is taken from the current position toward the new curve point, so it follows
		// each segment.
		slope = Util.getSlope(currentX, currentY, x, y);
		walker.init(currentX, currentY, x, y, 14);
	}

	private void refreshPoints() {
		for (int i = 1; i <= 3; i++) {
			xpoints[i] = xpointsLatest[i - 1];
			ypoints[i] = ypointsLatest[i - 1];
		}
		xpoints[0] = currentX;
		ypoints[0] = currentY;
		t = CURVE_TIME_SPEED;

	}

	public void addPoint(int nX, int nY) {
		// Drops the oldest control point; the newest becomes the curve's end point.
		xpointsLatest[0] = xpointsLatest[1];
		xpointsLatest[1] = xpointsLatest[2];
		xpointsLatest[2] = nX;

		ypointsLatest[0] = ypointsLatest[1];
		ypointsLatest[1] = ypointsLatest[2];
		ypointsLatest[2] = nY;
	}

	/**
	 * The rectangle's edges count as inside.
	 */
	public static boolean isInRect(int recX, int recY, int recW, int recH, int x, int y) {
		if (((x >= recX && x <= recX + recW) && (y >= recY && y <= recY + recH)))
			return true;
		else
			return false;
	}

}
