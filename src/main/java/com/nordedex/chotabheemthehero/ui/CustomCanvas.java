/*
 * Base for screens that draw their own body and share a soft key bar with a left and a right
 * label. paintScreen calls the subclass paint first and then draws the bar on top. Key and pointer
 * input on the labels is reported to the MenuEventListener as 0 for left and 1 for right. Painting
 * also sets Constant.RSK_X, which handlePointerReleased later uses for its right-key hit test.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.ui.listeners.MenuEventListener;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.util.Util;

/**
 * Base class for screens that paint their own content with a soft key bar.
 * Every class extending customCanvas should provide body for abstruct
 * function for paint() and keyPressed() function
 */ 
public abstract class CustomCanvas{
	
	public String lsk;
	public String rsk;
	public String title;
	public MenuEventListener listener;
	
	//create instance of customCanvas
	public CustomCanvas(String lsk, String rsk,String title){
		this.lsk = lsk;
		this.rsk = rsk;
		this.title = title;		
	}
	
	public void paintScreen(Canvas gc, Paint ptr)
	{
			paint(gc, ptr);
			paintSoftKeyBar(gc,ptr);
	}
	
	/** Soft key bar painting **/
	public void paintSoftKeyBar(Canvas gc,Paint ptr)
	{
		// Right-aligns the right label 3 pixels from the edge; e.g. screen width 240 and text
		// width 40 give 197.
		Constant.RSK_X=(Constant.SCREEN_WIDTH)- (Constant.MENU_GFONT1.getStringWidth(rsk) + 3);
		Constant.MENU_GFONT1.setColor(0);
		// Both labels are raised by half the height of localized string 4, so they share one
		// baseline whatever their own text is.
		Constant.MENU_GFONT1.drawString(gc, lsk, Constant.LSK_X, Constant.LSK_Y- 
				(Constant.MENU_GFONT1.getStringHeight(LocalizationManager.getStringFromTextVector(4)) >> 1), 
				5, ptr);
		
		Constant.MENU_GFONT1.drawString(gc, rsk, Constant.RSK_X, Constant.LSK_Y-
				(Constant.MENU_GFONT1.getStringHeight(LocalizationManager.getStringFromTextVector(4)) >> 1), 
				5, ptr);
		
	}
	
	//forwards soft keys to the listener, then the key code to keyPressed
	public void callKeyPress(int mode,int keyCode){
		// Soft keys are reported only when a listener is set.
		if(listener!=null){
			if(Util.isLeftSoftkeyPressed(mode, keyCode))
				listener.listenSoftKeys(0);
			if(Util.isRightSoftkeyPressed(mode, keyCode))
				listener.listenSoftKeys(1);
		}
		// The subclass always gets the key code, even after a soft key was passed to the listener.
		keyPressed(keyCode);
	}
	protected abstract void paint(Canvas gc,Paint ptr);
	protected abstract void keyPressed(int keyCode);
	
	public boolean handlePointerReleased(int x,int y){
		// The left hit box starts at LSK_X with no left padding; the right box below is padded on
		// both sides. Each is SOFT_KEY_PADDING taller above and below the text.
		if (Util.isInRect(Constant.LSK_X,Constant.LSK_Y -Constant.SOFT_KEY_PADDING,
                Constant.MENU_GFONT1.getStringWidth(lsk) + Constant.SOFT_KEY_PADDING,
                Constant.MENU_GFONT1.getStringHeight(lsk) + (Constant.SOFT_KEY_PADDING * 2), x, y)) {
            listener.listenSoftKeys(0);
        } else if (Util.isInRect(Constant.RSK_X - Constant.SOFT_KEY_PADDING,Constant.LSK_Y -Constant.SOFT_KEY_PADDING,
                Constant.MENU_GFONT1.getStringWidth(rsk) + (Constant.SOFT_KEY_PADDING * 2),
                (Constant.MENU_GFONT1.getStringHeight(rsk) + (Constant.SOFT_KEY_PADDING * 2)), x, y)) {            
            listener.listenSoftKeys(1);
        }
		else
			return false;
		
		// True means the release hit a soft key and was sent to the listener.
		return true;
	}
	
	public void handlePointerDragged(int x,int y){	
	}
	
	public void setListener(MenuEventListener listener){
		this.listener = listener;
	}
	
	
}
