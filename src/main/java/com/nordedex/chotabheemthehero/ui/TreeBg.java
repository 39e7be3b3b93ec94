package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;

/**
 * Holds where the tree background is drawn. If init is not called, paintTree draws at 0,0.
 */
public class TreeBg {

	private int treeBgX;
	private int treeBgY;
	
	/**
	 * intialize x - y position of background
	 * @param x
	 * @param y
	 */
	public void init(int x, int y){
		treeBgX = x;
		treeBgY = y;
	}
	
	/**
	 * paint background image
	 * @param g
	 * @param gf
	 */
	public void paintTree(Canvas g ,Paint gf){
		DrawingFactory.drawBgPartTree(
				g, Constant.TREES_BG_BITMAP_IMG, treeBgX, 
				treeBgY, Constant.TREES_BG_IMG.getWidth(), Constant.TREES_BG_IMG.getHeight(), gf);
	}
}
