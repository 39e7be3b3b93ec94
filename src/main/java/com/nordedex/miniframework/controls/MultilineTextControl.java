package com.nordedex.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.gtantra.GFont;

import java.util.Vector;

/**
 * Text wrapped at word breaks to the control's width (a wrap-sized one takes its parent's width),
 * each line centred; a '\n' starts a new line. Its height is the lines' height.
 */
public class MultilineTextControl extends TextControl {

	private int wrapWidth;

	public MultilineTextControl(int id, GFont font) {
		super(id, font);
	}

	/** First settles the width (the parent's, unless weighted or fixed), then the height of the text wrapped to it. */
	@Override
	protected void measure(int availWidth, int availHeight) {
		wrapWidth = availWidth;
		super.measure(availWidth, availHeight);
		wrapWidth = getWidth();
		super.measure(availWidth, availHeight);
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		font.setColor(currentPallate());
		int lineHeight = font.getFontHeight();
		Vector<String> lines = lines(getWidth());
		int y = (getHeight() - lines.size() * lineHeight) >> 1;
		for (int i = 0; i < lines.size(); i++, y += lineHeight) {
			String line = lines.elementAt(i);
			font.drawString(canvas, line, (getWidth() - font.getStringWidth(line)) >> 1, y, 0, paint);
		}
	}

	@Override
	public int getPreferredWidth() {
		return wrapWidth;
	}

	@Override
	public int getPreferredHeight() {
		return lines(wrapWidth).size() * font.getFontHeight();
	}

	private Vector<String> lines(int width) {
		Vector<String> lines = new Vector<String>();
		for (String paragraph : getText().split("\n", -1)) {
			String line = "";
			for (String word : paragraph.split(" ")) {
				String longer = line.length() == 0 ? word : line + " " + word;
				if (line.length() > 0 && font.getStringWidth(longer) > width) {
					lines.addElement(line);
					line = word;
				} else {
					line = longer;
				}
			}
			lines.addElement(line);
		}
		return lines;
	}
}
