/*
 * Builds and hands out shared Paint objects for drawing, reached through a static instance. After
 * construction only the anti-aliased, filtered, dithered hd paint exists; the tint, health, HUD
 * and character paints stay null until initTintingObjects runs.
 */
package com.nordedex.util;

import android.graphics.LightingColorFilter;
import android.graphics.Paint;

public class PaintUtil 
{
	
	private Paint paintAllHelth;
	private Paint paintGreyTint;
	private Paint paintRedCooldownTint;	/**tinting objects for ingame*/
	
	private Paint paintupperHud;
	private Paint paintAllCharacters;
	private Paint paintBottom;
	
	private Paint paintHealthBorder;

	private static PaintUtil instance;
	
	private Paint paintRedAllHelth;
	
	private Paint hdPaint;
	
	public PaintUtil()
	{
		// getInstance returns null until a PaintUtil is constructed, and each new one replaces the
		// previous instance.
		instance = this;
		createTintingObjects();
	}

	private void createTintingObjects() 
	{
		hdPaint = new Paint();
		hdPaint.setAntiAlias(true);
		hdPaint.setFilterBitmap(true);
		hdPaint.setDither(true);

	}
	
	public void initTintingObjects()
	{		
		/** initializing tint */
		paintRedCooldownTint = new Paint(0xFFFF7979);
		// LightingColorFilter scales each pixel's RGB channels by the first color's channels over
		// 255 and then adds the second color's channels, so with an add value of 1 these paints
		// mostly darken or tint what they draw.
		LightingColorFilter lr0 = new LightingColorFilter(0xFFFF7979, 1);
		paintRedCooldownTint.setColorFilter(lr0);

	
		
		paintGreyTint = new Paint(0xC8666666);
		LightingColorFilter lf = new LightingColorFilter(0xC8666666, 1);
		paintGreyTint.setColorFilter(lf);
		/** Health bar */
		paintAllHelth=new Paint(0xC8666666);
		LightingColorFilter lr1=new LightingColorFilter(0xC8666666,1);
		paintAllHelth.setColorFilter(lr1);
		
		/** red helth bar */
		paintRedAllHelth=new Paint(0xC8666666);
		LightingColorFilter lr2=new LightingColorFilter(0xC8666666,1);
		paintRedAllHelth.setColorFilter(lr2);
		
		
		paintHealthBorder=new Paint();
		paintBottom=new Paint();
		
		paintupperHud=new Paint();
		
		paintAllCharacters=new Paint();
		paintAllCharacters.setAlpha(255);
		
		
	}

	public Paint getPaintGreyTint() 
	{
		return paintGreyTint;
	}
	
	public static PaintUtil getInstance()
	{
		return instance;
	}

	public Paint getHdPaint()
	{
		return hdPaint;
	}

	public Paint getPaintupperHud() {
		return paintupperHud;
	}

	public Paint getPaintAllCharacters() {
		return paintAllCharacters;
	}

	public Paint getPaintAllHelth() {
		return paintAllHelth;
	}

	public Paint getPaintBottom() {
		return paintBottom;
	}

	public Paint getPaintRedAllHelth() {
		return paintRedAllHelth;
	}

	public Paint getPaintHealthBorder() {
		return paintHealthBorder;
	}
}
