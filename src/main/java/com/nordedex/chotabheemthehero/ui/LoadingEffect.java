/*
 * Draws a loading bar from three images: an empty track, a fill image clipped to the progress
 * width, and a marker at the fill edge. update stores the current and maximum counts, and each
 * paint variant positions the bar and optional text differently. The fill width is currLoading
 * times the bar width divided by maxLoading + 2. init and paint are empty.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.localization.LocalizationManager;

public class LoadingEffect 
{
	private int maxLoading;
	private int currLoading;
	private int scalePercent = 70;
	/**
	 * Scaled sizes are 70% of the loading images and are computed when the object is created, so
	 * those images must already be loaded. For example, a 300-wide track gives 210.
	 */
	private int imgScaled = (Constant.IMG_LOADING_0.getHeight() * scalePercent) / 100;
	private int imgScaledWidth = (Constant.IMG_LOADING_0.getWidth() * scalePercent) / 100;
	private int imgScaledWidth2 = (Constant.IMG_LOADING_2.getWidth() * scalePercent) / 100;
	private int strY;
	private int enemyY;
	
	public void init(int menu, int chapter, int level, int subLevel)
	{
	}
	
	public void paint(Canvas canvas, Paint mPaint)
	{
	}
	
	/**
	 * Stores the counts read by every bar-painting method.
	 */
	public void update(int perc,int maxLoading,int currLoading)
	{
		this.maxLoading = maxLoading;
		this.currLoading = currLoading;
	}
	
	public void paintLoadBar(Canvas canvas, Paint mPaint,String id)
	{
		int startX;
		int startY;
		// The bar is centred on three quarters of the screen height. Example: height 800 and bar
		// height 40 give 400 + 200 - 20 = 580.
		startY =  (Constant.SCREEN_HEIGHT >> 1) + (Constant.SCREEN_HEIGHT >> 2) - 
				  (Constant.IMG_LOADING_0.getHeight() >> 1);
		// The text sits two string heights above the bar, and enemyY takes the same value for
		// getEnemyPaintY.
		strY = startY - (Constant.MENU_GFONT1.getStringHeight(id) << 1);
		enemyY = startY - (Constant.MENU_GFONT1.getStringHeight(id) << 1);
		Constant.MENU_GFONT1.setColor(0x00);
		Constant.MENU_GFONT1.drawString(canvas, id, (Constant.SCREEN_WIDTH >> 1) - 
				 (Constant.MENU_GFONT1.getStringWidth(id) >> 1), strY, 0, mPaint);
		startX = (Constant.SCREEN_WIDTH >> 1) - (Constant.IMG_LOADING_0.getWidth() >> 1);
		// Because of the +2, a bar 300 wide with currLoading equal to maxLoading = 10 fills only
		// 300*10/12 = 250.
		int loadingTotal = this.maxLoading + 2;
		canvas.drawBitmap(Constant.IMG_LOADING_0.getImage(), startX, startY, mPaint);
		int loadWidth = (currLoading * Constant.IMG_LOADING_0.getWidth()) / 
						(loadingTotal);
		// Clipping limits the fill image to loadWidth. restore must follow so the marker and any
		// later drawing are not clipped.
		canvas.save();
		canvas.clipRect(startX, startY, startX + loadWidth, startY + Constant.IMG_LOADING_0.getHeight());
		canvas.drawBitmap(Constant.IMG_LOADING_1.getImage(), startX, startY, mPaint);
		canvas.restore();
		// The marker is shifted left by a quarter of its width so it overlaps the fill edge.
		canvas.drawBitmap(Constant.IMG_LOADING_2.getImage(), startX + loadWidth - (Constant.IMG_LOADING_2.getWidth() >> 2), 
							   startY, mPaint);
	}
	
	public void paintLoadBarLoadingDown(Canvas canvas, Paint mPaint, String id)
	{
		int startX;
		int startY;
		startY =  (Constant.SCREEN_HEIGHT >> 1) + (Constant.SCREEN_HEIGHT >> 2) - 
				  (Constant.IMG_LOADING_0.getHeight() >> 1);
		// The text is placed below the bar, one marker height plus one string height down. enemyY
		// is half a string height above the bar.
		strY = startY + Constant.IMG_LOADING_2.getHeight() +Constant.MENU_GFONT1.getStringHeight(id) ;
		enemyY = startY - (Constant.MENU_GFONT1.getStringHeight(id) >> 1);
		Constant.MENU_GFONT1.setColor(0x00);
		Constant.MENU_GFONT1.drawString(canvas, id, (Constant.SCREEN_WIDTH >> 1) - 
				 (Constant.MENU_GFONT1.getStringWidth(id) >> 1), strY, 0, mPaint);
		startX = (Constant.SCREEN_WIDTH >> 1) - (Constant.IMG_LOADING_0.getWidth() >> 1);
		int loadingTotal = this.maxLoading + 2;
		canvas.drawBitmap(Constant.IMG_LOADING_0.getImage(), startX, startY, mPaint);
		int loadWidth = (currLoading * Constant.IMG_LOADING_0.getWidth()) / 
						(loadingTotal);
		canvas.save();
		canvas.clipRect(startX, startY, startX + loadWidth, startY + Constant.IMG_LOADING_0.getHeight());
		canvas.drawBitmap(Constant.IMG_LOADING_1.getImage(), startX, startY, mPaint);
		canvas.restore();
		canvas.drawBitmap(Constant.IMG_LOADING_2.getImage(), startX + loadWidth - (Constant.IMG_LOADING_2.getWidth() >> 2), 
							   startY, mPaint);
	}
	
	public int getEnemyPaintY() {
		return enemyY;
	}
	
	public void paintLoadBarForSplash(Canvas canvas, Paint mPaint)
	{
		int startX;
		int startY;
		// For the splash screen, the bar's top is one and a half scaled heights above the bottom,
		// and both images are drawn at 70%.
		startY =  Constant.SCREEN_HEIGHT - imgScaled - (imgScaled >> 1);
		startX = (Constant.SCREEN_WIDTH >> 1) - (imgScaledWidth >> 1);
		int startXLoading = (Constant.SCREEN_WIDTH >> 1) - (Constant.IMG_LOADING_0.getWidth() >> 1);
		int loadingTotal = this.maxLoading + 2;
		GraphicsUtil.drawBitmap(canvas, Constant.IMG_LOADING_0.getImage(), startXLoading, startY, 0, true, scalePercent, mPaint);
		int loadWidth = (currLoading * imgScaledWidth) / 
						(loadingTotal);
		canvas.save();
		// Only the fill is clipped, using the scaled height and width, and no marker is drawn in
		// this variant.
		canvas.clipRect(startX, startY, startX + loadWidth, startY + imgScaled);
		GraphicsUtil.drawBitmap(canvas, Constant.IMG_LOADING_1.getImage(), startXLoading, startY, 0, true, scalePercent, mPaint);
		canvas.restore();
	}
	
	public void paintLoadBarwithoutStr(Canvas canvas, Paint mPaint)
	{
		int startX;
		int startY;
		// The screen is dimmed first, then the bar is drawn flush with the bottom edge.
		mPaint.setColor(0xaa000000);
		GraphicsUtil.fillRectWithout(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, canvas, mPaint);
		LocalizationManager.getStringFromTextVector(37);
		startX = (Constant.SCREEN_WIDTH >> 1) - (Constant.IMG_LOADING_0.getWidth() >> 1);
		startY = Constant.SCREEN_HEIGHT - Constant.IMG_LOADING_0.getHeight();
		int loadingTotal = this.maxLoading + 2;
		
		canvas.drawBitmap(Constant.IMG_LOADING_0.getImage(), startX, startY, mPaint);
		int loadWidth = (currLoading * Constant.IMG_LOADING_0.getWidth()) / 
						(loadingTotal);
		canvas.save();
		canvas.clipRect(startX, startY, startX + loadWidth, 
						startY + Constant.IMG_LOADING_0.getHeight());
		canvas.drawBitmap(Constant.IMG_LOADING_1.getImage(), startX, startY, mPaint);
		canvas.restore();
		canvas.drawBitmap(Constant.IMG_LOADING_2.getImage(), startX + loadWidth - (Constant.IMG_LOADING_2.getWidth() >> 2), 
				   		  startY, mPaint);
	}
}
