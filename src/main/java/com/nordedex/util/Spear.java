/*
 * Moves a projectile along a ProjectileMotion and picks a sprite frame matching its direction of
 * travel. initSpear must be called before update or paint. Each update advances the motion,
 * measures the angle from the previous to the new position with the fixed-point getSlope, snaps it
 * to the nearest of 16 directions and uses that as the GTantra frame. paint draws that frame only
 * while the static collide flag is false.
 */
package com.nordedex.util;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.gtantra.GTantra;

public class Spear {
	private int currentX; 
	private int currentY;
	private int lastY;
	private GTantra gtantra;
	/**
	 * Static, so every Spear shares it; initSpear on any spear resets it for all of them.
	 */
	private static boolean collide;
	private int currentFrame;
	/**
	 * Maps a direction index to a GTantra frame; as given, index i draws frame i.
	 */
	private int[] redirectionalArray = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
			14, 15 };
	/**
	 * Sixteen directions about 22.5 degrees apart, in degrees truncated to whole numbers.
	 */
	private int[] engles = { 0, 22, 45, 67, 90, 112, 135, 157, 180, 202, 225, 247, 270,
			292, 315, 337 };
	private int[] startXY = new int[4];
	private int[] endXY = new int[4];

	/**
	 * -1 marks that update has not yet run, so there is no previous position to measure a
	 * direction from.
	 */
	private int lastX = -1;

	ProjectileMotion motion;

	public void initSpear(int startX, int startY,  int velocityX,
			int velocityY, GTantra gtantra) {
		motion = new ProjectileMotion();
		collide = false;
		setCurrentX(startX);
		setCurrentY(startY);
		// The motion gets velocityY as its third argument and |velocityX - 360| as its fourth,
		// e.g. velocityX 45 passes 315.
		motion.init(getCurrentX(), getCurrentY(), velocityY, Math.abs(velocityX - 360));

		currentFrame = 0;
		this.gtantra = gtantra;
	}

	public void paint(Canvas canvas, Paint paint) {
		if(!collide){
		DrawingFactory.drawWeapon(gtantra, redirectionalArray[currentFrame],
				canvas, getCurrentX(), getCurrentY(), gtantra.getFrameWidth(redirectionalArray[currentFrame]),
				gtantra.getFrameHeight(redirectionalArray[currentFrame]), paint);
		}
	}

	public void update() {
		boolean first=false;
		// On the first step the frame stays 0 because no earlier position exists.
		if(lastX==-1){
			first=true;
		}
		lastX = getCurrentX();
		lastY = getCurrentY();	
		motion.update();
		if(first){
		currentFrame = 0;
		}else{
		// Direction comes from the old position to the position the motion just advanced to, then
		// snaps to an engles index.
		currentFrame = getClosestAngleIndex(getSlope(lastX,lastY,motion.getX(), motion.getY()));	
		}
		setCurrentX(motion.getX());
		setCurrentY(motion.getY());
	}
	/**
	 * Picks the nearest entry by difference, wrapping at 360, the first match winning
	 * ties. 30 gives index 1 (22), and 359 gives index 0 (0), not 15 (337).
	 */
	public int getClosestAngleIndex(int slope){
		int index=-1;
		int cuRot=Integer.MAX_VALUE;
		for(int i=0;i<engles.length;i++){
			int diff=Math.abs(engles[i]-slope)%360;
			diff=Math.min(diff,360-diff);
			if(cuRot>diff){
				index=i;
				cuRot=diff;
			}
		}
		return index;
	}
	// angle // 0,22,45, 67, 90,112,135,157,180,202,225,247,270,292, 315,337
	// Fixed-point approximation of the direction angle, in degrees 0..359.
	public static int getSlope(int x1, int y1, int x2, int y2) {
		int dx = x2 - x1;
		int dy = y2 - y1;
		// Straight up returns 270 and straight down (or no movement) returns 90.
		if (dx == 0) {
			return dy < 0 ? 270 : 90;
		}

		// The products with dx and dy stay inside int only while |dx| + |dy| is below about
		// 166000.
		final int HALF_PI = 12873;

		int temp = Math.abs(dy);
		int angle = 0;
		if (dx >= 0) {
			// Linear estimate per half plane: dx=10, dy=10 gives 12873, and 12873*57 >> 14 is 44;
			// dx=-10, dy=0 gives 51492, which becomes 179.
			angle = HALF_PI - (HALF_PI * (dx - temp)) / (dx + temp);
		} else {
			angle = 3 * HALF_PI - (HALF_PI * (dx + temp)) / (temp - dx);
		}

		if (dy < 0) {
			// Negating for upward motion makes, e.g., dx=10, dy=-10 yield -733761 after scaling,
			// which shifts to -45 and wraps to 315.
			angle = -angle;
		}

		angle = angle * 57;
		// The arithmetic shift rounds toward negative infinity, so negative angles round down
		// before the wrap to 0..359.
		angle = angle >> 14;
		if (angle < 0) {
			angle = angle + 360;
		}

		return angle;
	}

	public int getCurrentX() {
		return currentX;
	}

	public void setCurrentX(int currentX) {
		this.currentX = currentX;
	}

	public int getCurrentY() {
		return currentY;
	}

	public void setCurrentY(int currentY) {
		this.currentY = currentY;
	}

}
