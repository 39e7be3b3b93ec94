/*
 * Shows a wave banner that slides in from the right edge, holds at the centre for a set number of
 * frames, then slides off to the left over a dark strip that grows in height. init resets the
 * shared instance and getInstance fetches it. initBlinker must run before each banner, and then
 * update and paint are called once per frame. Progress is held in currentFpsCnt, which is compared
 * with centerFpsPos.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.gtantra.GFont;
import com.nordedex.gtantra.GraphicsUtil;

public class BlinkingMessenger 
{
	private static BlinkingMessenger instance = null;
	
	private int x,y,width,height;
	
	private int MOVEMENT_SPEED=15;
	
	/**
	 * Number of update calls the banner stays at the centre before it moves on.
	 */
	private final int BLINKER_SHW_TIME=30;
	
	public final int BLIKER_BLD_TCK_CNT=0;
	public final int BLIKER_BLD_LCK_ROOM=1;
	public final int BLIKER_BLD_BALL_FACT=2;
	public final int BLIKER_FINAL_WAVE=3;
	public final int BLIKER_WAVE=4;
	private boolean isNextStateSatted=false;
	
	private int blinkerID=-1;
	private int slideHoldFps=0;
	private int centerFpsPos=0;
	private int currentFpsCnt=0;
	private String showString="";
	
	
	
	private int 	stringWaveTxt[] = {161,162}; //WAVE,FINAL_WAVE
	
	private int 	totalWaves;
	private int 	currWave;
	
	private GFont 	font 		= Constant.MENU_GFONT1;

	private int 		heightBox;
	private int 		heightBoxFinal;
	private int 		yBoxFinal;
	private int 		heightBoxPadd;
	private int 		yBox;

	private boolean isUpdate		= false;
	private boolean isSoundPlayed = false;
	
	
	public static void init()
	{
		instance=null;
	}
	
	public static  BlinkingMessenger getInstance()
	{
		if(instance == null)
		{
			instance= new BlinkingMessenger();
		}
		return instance;
	}
	
	
	/**
	 * Only BLIKER_WAVE and BLIKER_FINAL_WAVE are set up. Any other id returns early and keeps the
	 * text, position and counters from the previous call.
	 */
	public void initBlinker(int blinherId,int currWave,int totalWaves)
	{
		this.currWave 	= currWave;
		this.totalWaves = totalWaves;
		blinkerID=blinherId;
		
		if( blinkerID == BLIKER_WAVE || blinkerID == BLIKER_FINAL_WAVE)
		{
			showString = Constant.LOCALIZATION_MANAGER.getStringFromTextVector(stringWaveTxt[1]);
			if(blinkerID == BLIKER_FINAL_WAVE)
			{
				width= font.getStringWidth(showString);
			}
			else if( blinkerID == BLIKER_WAVE)
			{
				isSoundPlayed = false;
				showString= Constant.LOCALIZATION_MANAGER.getStringFromTextVector(stringWaveTxt[0]) + " : "+this.currWave+"/"+this.totalWaves ;
				width= font.getStringWidth(showString);
			}
		}
		else
		{
			return;
		}
		
		height= 2 * font.getFontHeight();
		
		// heightBoxFinal equals height and the padding is a quarter of it, so a font height of 20
		// gives a final height of 40 and a padding of 10.
		heightBoxFinal 	= font.getFontHeight() << 1;
		heightBoxPadd 	= heightBoxFinal >> 2;
		heightBox 	= heightBoxPadd;
		isUpdate	= true;
		
		x=Constant.SCREEN_WIDTH;
		
		y=(Constant.SCREEN_HEIGHT>>1)-(2*height);
		
		// The shift term is zero because heightBoxFinal equals height. With padding 10 the strip
		// starts at y+15, halfway down its final span.
		yBoxFinal = (y-(heightBoxFinal - height >> 1))-heightBoxPadd;
		yBox	  = yBoxFinal + (heightBoxPadd << 1) + (heightBoxPadd>>1);
		
		// Eight steps cross the screen. For example, width 480 gives a speed of 60 and
		// centerFpsPos 4, which puts x at 240.
		MOVEMENT_SPEED=Constant.SCREEN_WIDTH/8;
		
		centerFpsPos=Constant.SCREEN_WIDTH/MOVEMENT_SPEED/2;
		
		currentFpsCnt=0;
		slideHoldFps=0;
		
		isNextStateSatted=false;
	}
	
	private void paintBox(Canvas g,Paint p)
	{
		if(x < 0 || x > Constant.SCREEN_WIDTH)
		{
			return;
		}
		
		p.setAlpha(255);
		p.setColor(Color.BLACK);
		p.setAlpha(150);
		GraphicsUtil.fillRectForAlpha(0, yBox, Constant.SCREEN_WIDTH, heightBox,g,p);
	}

	public void paint(Canvas g,Paint p)
	{
		if(isBlinkerRechToRight())
		{
			return;
		}

		if(blinkerID==BLIKER_FINAL_WAVE || blinkerID==BLIKER_WAVE)
		{
			if(isBlinkerAtCenter())
			{
				paintBox(g,p);
				font.setColor(6);
				font.drawString(g, showString, x-(font.getStringWidth(showString)>>1), y+(height>>1)-(font.getStringHeight(showString)>>1), 0, p);
				
			}
			else
			{
				paintBox(g,p);
				font.setColor(6);
				font.drawString(g, showString, x-(font.getStringWidth(showString)>>1), y+(height>>1)-(font.getStringHeight(showString)>>1), 0, p);
			}
		}
		else 
		{
			font.setColor(6);
			if(isBlinkerAtCenter())
			{
				// Text shows on six of every twelve hold frames, which makes it blink.
				if(slideHoldFps%12 == 0 || slideHoldFps%12 == 1 || slideHoldFps%12 == 2 || slideHoldFps%12 == 3  || slideHoldFps%12 == 4 || slideHoldFps%12 == 5 )
				{
					font.drawString(g, showString,x+((width>>1)-(font.getStringWidth(showString)>>1)), y+((height>>1)-(font.getFontHeight()>>1)),0,p);
				}
			}
			else 
			{
				font.drawString(g, showString,x+((width>>1)-(font.getStringWidth(showString)>>1)), y+((height>>1)-(font.getFontHeight()>>1)),0,p);
			}
		}
		
		p.setAlpha(255);
	}
	
	private void updateBox()
	{
		if(isUpdate)
		{
			// Each step adds one padding to the height and raises the top by half a padding, so
			// heights run 10, 20, 30, 40, 50 and then stop.
			if(heightBox<= heightBoxFinal)
			{
				yBox -= heightBoxPadd>>1;
				heightBox += heightBoxPadd;
			}
		}
	}

	public void update()
	{
		updateBox();
		
		if(!isBlinkerAtCenter())
		{
			currentFpsCnt++;
			x-=MOVEMENT_SPEED;
			if(isBlinkerAtCenter() && blinkerID==4 && !isSoundPlayed )
			{
				isSoundPlayed = true;
			}
		}
		
		if(isBlinkerAtCenter())
		{
			slideHoldFps++;
			// On the last hold frame the count passes centerFpsPos, so movement resumes.
			if(slideHoldFps==BLINKER_SHW_TIME)
			{
				currentFpsCnt++;
			}
		}
	}
	
	public boolean isBlinkerAtCenter()
	{
		return currentFpsCnt==centerFpsPos;
	}
	
	public boolean isBlinkerRechToRight()
	{
		// Finished once the count reaches four times the centre count, for example 16 for width
		// 480.
		return currentFpsCnt>=centerFpsPos*4;
	}
}
