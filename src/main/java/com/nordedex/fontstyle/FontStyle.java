package com.nordedex.fontstyle;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * One text style as FontStyleGenerator builds it: size, typeface style, colour, optional
 * border (stroke), shadow and vertical gradient. GFont reads it when drawing.
 */
public class FontStyle {
	private float fontSize = 10;
	private int fontStyle = Typeface.NORMAL;
	private int fontColor = Color.BLACK;
	private boolean roundJoint;
	private boolean enableBorder;
	private float strokeSize;
	private int borderColor;
	private boolean reverseBorderDrawSequence;
	private boolean useShadow;
	private float shadowRadious;
	private float shadowDx;
	private float shadowDy;
	private int shadowColor;
	private boolean useGradient;
	private int gradientEndColor;

	public FontStyle() {
	}

	/**
	 * Sizes are set for a screen designHeight pixels high; this scales them to screenHeight.
	 */
	public void port(int designHeight, int screenHeight) {
		float r = (float) screenHeight / designHeight;
		fontSize *= r;
		strokeSize *= r;
		shadowRadious *= r;
		shadowDx *= r;
		shadowDy *= r;
	}

	public void setFontSize(int size) { fontSize = size; }
	public float getFontSize() { return fontSize; }
	/** Typeface.NORMAL or Typeface.BOLD. */
	public void setFontStyle(int style) { fontStyle = style; }
	public int getFontStyle() { return fontStyle; }
	public void setFontColor(int color) { fontColor = color; }
	public int getFontColor() { return fontColor; }
	public void setRoundJoint(boolean b) { roundJoint = b; }
	public boolean isRoundJoint() { return roundJoint; }
	public void setEnableBorder(boolean b) { enableBorder = b; }
	public boolean isEnableBorder() { return enableBorder; }
	public void setStrokeSize(int size) { strokeSize = size; }
	public float getStrokeSize() { return strokeSize; }
	public void setBorderColor(int color) { borderColor = color; }
	public int getBorderColor() { return borderColor; }
	/** true draws the border over the fill instead of under it. */
	public void setReverseBorderDrawSequence(boolean b) { reverseBorderDrawSequence = b; }
	public boolean isReverseBorderDrawSequence() { return reverseBorderDrawSequence; }
	public void setUseShadow(boolean b) { useShadow = b; }
	public boolean isUseShadow() { return useShadow; }
	public void setShadowRadious(float r) { shadowRadious = r; }
	public float getShadowRadious() { return shadowRadious; }
	public void setShadowDx(float d) { shadowDx = d; }
	public float getShadowDx() { return shadowDx; }
	public void setShadowDy(float d) { shadowDy = d; }
	public float getShadowDy() { return shadowDy; }
	public void setShadowColor(int color) { shadowColor = color; }
	public int getShadowColor() { return shadowColor; }
	/** The gradient runs top to bottom from the font colour to the end colour. */
	public void setUseGradient(boolean b) { useGradient = b; }
	public boolean isUseGradient() { return useGradient; }
	public void setGradientEndColor(int color) { gradientEndColor = color; }
	public int getGradientEndColor() { return gradientEndColor; }
}
