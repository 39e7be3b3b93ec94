/*
 * A custom control that draws HERO_INVENTORY_IMG at its own origin while isShown is true, and
 * reports that image's size as its preferred size.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.effectengine.Effect;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.miniframework.controls.CustomControl;

public class ImageWithEffectControl extends CustomControl{

	private int padding = Constant.WIN_PADDING;
	private Effect otherEffect;
	private boolean isShown = true;

	@Override
	public void paint(Canvas g, Paint paint) {
		if(isShown){
			GraphicsUtil.drawBitmap(g, Constant.HERO_INVENTORY_IMG.getImage(), 0, 0, 0);
		}
	}
	
	public boolean isEffectOver() {
		// True when there is no effect, or when its time frame has reached the effect's maximum
		// frame.
		return otherEffect == null || otherEffect.getTimeFrameId() >= otherEffect.getMaximamTimeFrame(); 
	}

	public void initWinCoins() {
		
	}
	@Override
	public int getPreferredHeight() {
		return Constant.HERO_INVENTORY_IMG.getHeight();
	}
	@Override
	public int getPreferredWidth() {
		return Constant.HERO_INVENTORY_IMG.getWidth();
	}
	/**
	 * When false, paint draws nothing, but the preferred size still reserves the image's space.
	 */
	public boolean isIsShown() {
		return isShown;
	}
	public void setIsShown(boolean isShown) {
		this.isShown = isShown;
	}
	
	@Override
	public int getClassCode() {
		return -1;
	}
	public void reset(boolean flag) {
		
	}
}
