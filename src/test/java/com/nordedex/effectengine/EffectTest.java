/*
 * Loads an effect group from a test resource and steps one effect's time frames, once without
 * looping and once with it, while painting on an offscreen canvas. Setup places a GTantra and a
 * bitmap in ResourceManager slot 0 before loadEffect runs; the test clears the manager right after
 * loading and keeps painting. It also checks that each effect created from the group starts with
 * its own time frame.
 */
package com.nordedex.effectengine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.gtantra.GTantra;
import com.nordedex.miniframework.ResourceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class EffectTest
{
	private byte[] data;

	@Before
	public void fillSlots() throws Exception
	{
		// The path starts with a slash, so it is resolved from the classpath root; a missing
		// resource gives a null stream and fails inside read.
		data = read("/com/nordedex/effectengine/test.effect");
		GTantra gt = new GTantra();
		gt.Load(read("/com/nordedex/gtantra/test.GT"), true, false);
		ResourceManager.getInstance().setImageResource(0, Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888));
		ResourceManager.getInstance().setGTantraResource(0, gt);
	}

	private byte[] read(String name) throws Exception
	{
		try (InputStream in = getClass().getResourceAsStream(name)) {
			return in.readAllBytes();
		}
	}

	@Test
	public void effectRunsToItsLastTimeFrameAndStopsOrWraps()
	{
		EffectGroup group = EffectUtil.loadEffect(data, 0);
		ResourceManager.getInstance().clear();
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		Paint paint = new Paint();
		Effect effect = group.createEffect(0);
		effect.reset();
		effect.setBgColor(0xFFFF8080);
		// A maximum of 2 means the frames run 0, 1, 2.
		assertEquals(2, effect.getMaximamTimeFrame());
		int[] once = new int[4];
		for (int i = 0; i < once.length; i++) {
			effect.paint(canvas, 50, 50, true, 45, 20, 0, 0, paint, false);
			// With looping off the frame goes 0, 1, 2 and then stays on 2.
			effect.updateEffect(false);
			once[i] = effect.getTimeFrameId();
		}
		assertArrayEquals(new int[] { 1, 2, 2, 2 }, once);

		int[] looped = new int[4];
		for (int i = 0; i < looped.length; i++) {
			// With looping on, the frame moves on from 2 and wraps: 0, 1, 2, 0.
			effect.updateEffect(true);
			looped[i] = effect.getTimeFrameId();
			((EffectLayer) effect.getEffectLayers().elementAt(1)).paint(canvas, 50, 50, 0, true, 330, 0, 0, 0, effect, paint);
		}
		assertArrayEquals(new int[] { 0, 1, 2, 0 }, looped);
		// each created effect keeps its own time frame
		assertEquals(0, group.createEffect(0).getTimeFrameId());
		assertEquals(0, group.createEffect(1).getMaximamTimeFrame());
	}
}
