/*
 * Draws two full-width bars at the top and bottom of the screen and slides them outward a fixed
 * step on each update until they leave the screen. The x positions stay 0, and the top bar starts
 * at y 0.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.gtantra.GraphicsUtil;

public class CutScanBlackBox {
    
    private int firstBoxX;
    private int firstBoxY;
    private int SecondBoxX;
    private int SecondBoxY;    
    private int boxHeight = Constant.CUT_SCAN_BOX_HEIGHT;
    private int boxUnitFactor = Constant.CUT_SCAN_BOX_UNIT_FACTOR;
    
    
    public CutScanBlackBox() {    	       
        // The bottom bar starts flush with the bottom edge.
        SecondBoxY = Constant.SCREEN_HEIGHT-boxHeight;
    }
   
    public void paintCutScanBox(Canvas gc,Paint ptr){
        
        ptr.setColor(-16777216);
        
        GraphicsUtil.fillRect(firstBoxX, firstBoxY
                , Constant.SCREEN_WIDTH, boxHeight, gc , ptr);
        
        GraphicsUtil.fillRect(SecondBoxX, SecondBoxY
                ,Constant.SCREEN_WIDTH, boxHeight, gc , ptr);
    }
    
    /**
     * Both bars move the same step, so when the bottom bar is gone the top bar has moved at least
     * its own height up and is gone too.
     */
    public void update(){
        SecondBoxY +=boxUnitFactor;
        firstBoxY -=boxUnitFactor;
    }
    
    public boolean checkCutScanBoxOutOfScreen(){
        // E.g. screen 320, bar height 40 and step 5: the bottom bar starts at 280, and after 9
        // updates it is at 325, so this returns true.
        return SecondBoxY>Constant.SCREEN_HEIGHT;
    }
}
