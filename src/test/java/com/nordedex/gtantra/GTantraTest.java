/*
 * Loads test.GT at 100 percent global resize and checks GAnim frame stepping, first through render
 * with looping, then through updateFrame without looping after a reset.
 */
package com.nordedex.gtantra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GTantraTest
{
	private final GTantra gt = new GTantra();
	private byte[] data;

	@Before
	public void load() throws Exception
	{
		try (InputStream in = getClass().getResourceAsStream("test.GT")) {
			data = in.readAllBytes();
		}
		// The resize percentage is a static setting, so it is fixed before Load to keep sizes the
		// same across tests.
		GTantra.setResizeGlobalPercentage(100);
		gt.Load(data, true, true);
	}

	@Test
	public void animationStepsByFrameTimersAndLoops()
	{
		Canvas canvas = new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
		Paint paint = new Paint();
		GAnim anim = new GAnim(gt, 0);
		// frame 0 stays two ticks, frame 1 one tick, then the animation starts over
		int[] shown = new int[4];
		for (int i = 0; i < shown.length; i++) {
			anim.render(canvas, 25, 40, 0, true, paint);
			// The frames read after each render are 0, 1, 0, 0, and the animation never counts as
			// over while it loops.
			shown[i] = anim.getCurrentFrame();
		}
		assertArrayEquals(new int[] { 0, 1, 0, 0 }, shown);
		assertFalse(anim.isAnimationOver());

		anim.reset();
		anim.updateFrame(false);
		anim.updateFrame(false);
		// Without looping, the third step returns true and leaves the animation on its last frame,
		// 1, marked as over.
		assertTrue(anim.updateFrame(false));
		assertEquals(1, anim.getCurrentFrame());
		assertTrue(anim.isAnimationOver());
	}
}
