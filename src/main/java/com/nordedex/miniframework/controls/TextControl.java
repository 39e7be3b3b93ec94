package com.nordedex.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.gtantra.GFont;
import com.nordedex.miniframework.Control;

/**
 * One line of text, centred in the control, drawn with a GFont in a FontStyleGenerator style
 * (the "pallate"); the selection pallate applies while the control or a parent is selected.
 */
public class TextControl extends Control {

	protected final GFont font;
	private String text = "";
	private int pallate, selectionPallate;
	private boolean useFontHeight = true;

	public TextControl(int id, GFont font) {
		super(id);
		this.font = font;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		font.setColor(currentPallate());
		font.drawString(canvas, text, (getWidth() - font.getStringWidth(text)) >> 1,
				(getHeight() - font.getStringHeight(text)) >> 1, 0, paint);
	}

	protected int currentPallate() {
		return isSelectedInTree() ? selectionPallate : pallate;
	}

	@Override
	public int getPreferredWidth() {
		return Math.max(super.getPreferredWidth(), font.getStringWidth(text));
	}

	/** The font's line height, or with setUseFontHeight(false) the text's own (icons included). */
	@Override
	public int getPreferredHeight() {
		return Math.max(super.getPreferredHeight(), useFontHeight ? font.getFontHeight() : font.getStringHeight(text));
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setPallate(int pallate) {
		this.pallate = pallate;
	}

	public void setSelectionPallate(int selectionPallate) {
		this.selectionPallate = selectionPallate;
	}

	public void setUseFontHeight(boolean useFontHeight) {
		this.useFontHeight = useFontHeight;
	}

	public boolean isIsgreyScale() {
		return isGrayScale();
	}
}
