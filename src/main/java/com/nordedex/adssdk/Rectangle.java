package com.nordedex.adssdk;

/**
 * Position and size of a house-ad area, in pixels.
 */
public class Rectangle {

	private int x, y, w, h;

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setW(int w) {
		this.w = w;
	}

	public void setH(int h) {
		this.h = h;
	}
}
