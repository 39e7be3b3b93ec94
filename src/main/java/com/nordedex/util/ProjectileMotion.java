package com.nordedex.util;

/**
 * Thrown-object path: launched from a point with a speed and an angle in degrees (0 points right,
 * 90 straight up, 180 left), then pulled down by a constant gravity of one pixel per tick per
 * tick. Screen y grows downward, so the object's y first falls while it rises, then grows again
 * as it comes down; callers stop it when it reaches their ground y. Fixed point uses 14 bits
 * (1 << 14 is one pixel), as sin and cos return.
 */
public class ProjectileMotion {

	private static final long GRAVITY = 1 << 14;

	private int startX;
	private int startY;
	// velocity per tick along x and up along y, fixed point
	private long velocityX;
	private long velocityY;
	private long ticks;

	public void init(int x, int y, int velocity, int angle) {
		startX = x;
		startY = y;
		velocityX = (long) velocity * cos(angle);
		velocityY = (long) velocity * sin(angle);
		ticks = 0;
	}

	/**
	 * Advances the path by one tick.
	 */
	public void update() {
		ticks++;
	}

	public int getX() {
		return startX + (int) ((velocityX * ticks) >> 14);
	}

	public int getY() {
		return startY - (int) ((velocityY * ticks - GRAVITY * ticks * ticks / 2) >> 14);
	}

	/**
	 * Sine of an angle in whole degrees (any value, also negative or past 360), times 1 << 14.
	 */
	public static int sin(int angle) {
		return (int) Math.round(StrictMath.sin(Math.toRadians(angle % 360)) * (1 << 14));
	}

	/**
	 * Cosine of an angle in whole degrees, times 1 << 14.
	 */
	public static int cos(int angle) {
		return (int) Math.round(StrictMath.cos(Math.toRadians(angle % 360)) * (1 << 14));
	}
}
