/*
 * Checks GFont with a TTF font: a longer string must measure wider, and a page drawn in a narrower
 * box must wrap to more lines, where each text draw recorded by Robolectric's shadow canvas counts
 * as one line.
 */
package com.nordedex.gtantra;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GFontTest
{
	private static final String TEXT = "Bheem saves Dholakpur from the army of Kirmada once again";

	@Test
	public void measuresLongerStringsWiderAndWrapsNarrowPagesToMoreLines()
	{
		GFont font = new GFont(0, "ARIAL_0.TTF", RuntimeEnvironment.getApplication());
		assertTrue(font.getStringWidth("Bheem saves") > font.getStringWidth("Bheem"));

		// A box just over half the text's width needs at least two lines, and a fifth of the width
		// needs more.
		int wide = linesDrawn(font, font.getStringWidth(TEXT) / 2 + 1);
		int narrow = linesDrawn(font, font.getStringWidth(TEXT) / 5);
		assertTrue("wide " + wide + " narrow " + narrow, wide >= 2 && narrow > wide);
	}

	private static int linesDrawn(GFont font, int boxWidth)
	{
		Canvas c = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
		font.drawPage(c, TEXT, 0, 0, boxWidth, 400, 256, new Paint());
		// Counts the text draws recorded on this canvas, taken here as one per line.
		return shadowOf(c).getTextHistoryCount();
	}
}
