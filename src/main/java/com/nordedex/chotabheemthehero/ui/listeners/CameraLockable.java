/*
 * Lets an object be followed by the camera by giving a lock point, one of the three alignment
 * constants, and a speed on each axis.
 */
package com.nordedex.chotabheemthehero.ui.listeners;

public interface CameraLockable {
	public static final int CENTER_ALLIGNED=0;
	public static final int TOP_LEFT_ALLIGNED=1;
	public static final int BOTTOM_RIGHT_ALLIGNED=2;
	public int getLockedX();
	public int getLockedY();
	public int getAllignment();
	public int getCameraSpeedX();
	public int getCameraSpeedY();
}
