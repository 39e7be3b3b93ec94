/*
 * Holds an inset rectangle and a text. When text is set, it draws the text wrapped onto a page
 * inside that rectangle. The text arrives through the DiscribtionBoxListener setter, so other code
 * can swap it, and null draws nothing.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.ui.listeners.DiscribtionBoxListener;

/**
 * This Class use as for the discribtion display purpose
 */
public class DiscribtionBox implements DiscribtionBoxListener{
	
    private int boxStartX;
    private int boxStartY;
    private int boxWidth;
    private int boxHeight;    
    
    private String discribStr = null; 
       
    public void initDiscribtionBox(int startX,int startY,int width,int height) {
        // The padding is added to x and y and subtracted once from width and height, so only the
        // left and top edges move in and the right and bottom edges stay where they were.
        this.boxStartX = startX + Constant.DISCRIBTION_BOX_START_PADDING;
        this.boxStartY = startY + Constant.DISCRIBTION_BOX_START_PADDING;
        this.boxWidth = width - Constant.DISCRIBTION_BOX_START_PADDING;
        this.boxHeight = height - Constant.DISCRIBTION_BOX_START_PADDING;
    }
    
    public void paintDiscribtion(Canvas gc,Paint ptr) {        
        // Nothing is drawn until setDiscribStr gives a non-null text.
        if (discribStr != null) {
            Constant.MENU_GFONT1.setColor(10);
            Constant.MENU_GFONT1.drawPage(gc, discribStr, boxStartX, boxStartY, 
                    boxWidth, boxHeight, 256, ptr);
        }
    }
    
    public String getDiscribStr() {
        return discribStr;
    }
                
    @Override
    public void setDiscribStr(String discribStr) {
        this.discribStr = discribStr;
    }
}
