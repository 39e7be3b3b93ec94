package com.nordedex.effectengine;

import android.graphics.Bitmap;

import com.nordedex.gtantra.GTantra;
import com.nordedex.miniframework.ResourceManager;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Loads .effect files and finds their shapes.
 * <p>
 * A .effect file is plain text, one entry per line; blank lines and lines starting with '#' are
 * skipped:
 * <pre>
 * effect                   a new effect; effects are numbered from 0 in file order
 * layer                    a new layer of the current effect
 * frame                    a new time frame of the current layer
 * rect  id x y w h argb    a rect filled in argb (hex; alpha 0: a collision rect, not drawn)
 * image id x y slot        the ResourceManager image in that slot, top-left corner at x,y
 * gt    id x y slot frame  that frame of the ResourceManager GTantra in that slot, its anchor
 *                          point at x,y
 * </pre>
 * Positions are relative to the effect's anchor point. Shape ids are identifiers, looked up by
 * findShape. The slots are read while loading, so the caller may clear them afterwards. Positions
 * and rect sizes are scaled by the resize percent; images and sprite frames keep the size they
 * were loaded at.
 */
public class EffectUtil
{
	// percent more or less, as Util.getScaleValue counts: -75 gives a quarter, 0 keeps the size
	private static int resizePercent;
	private static int resizePercentBgRelate;

	public static void setResizePercent(int percent)
	{
		resizePercent = percent;
	}

	public static void setResizePercentBgRelate(int percent)
	{
		resizePercentBgRelate = percent;
	}

	public static EffectGroup loadEffect(byte[] data)
	{
		return loadEffect(data, resizePercent);
	}

	/** For effects laid out over the background, scaled with it. */
	public static EffectGroup loadEffectForBg(byte[] data)
	{
		return loadEffect(data, resizePercentBgRelate);
	}

	public static EffectGroup loadEffect(byte[] data, int percent)
	{
		EffectGroup group = new EffectGroup();
		Vector<EffectLayer> layers = null;
		EffectLayer layer = null;
		TimeFrame frame = null;
		ResourceManager rm = ResourceManager.getInstance();
		for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
			String[] t = line.trim().split("\\s+");
			String kind = t[0];
			if (kind.length() == 0 || kind.startsWith("#")) {
				continue;
			}
			if (kind.equals("effect")) {
				layers = new Vector<EffectLayer>();
				group.effects.add(layers);
			} else if (kind.equals("layer")) {
				layer = new EffectLayer();
				layers.add(layer);
			} else if (kind.equals("frame")) {
				frame = new TimeFrame();
				layer.getTimeFrames().add(frame);
			} else {
				int id = Integer.parseInt(t[1]);
				int x = scale(Integer.parseInt(t[2]), percent);
				int y = scale(Integer.parseInt(t[3]), percent);
				int a = Integer.parseInt(t[4]);
				EShape shape;
				if (kind.equals("rect")) {
					shape = new ERect(id, x, y, scale(a, percent), scale(Integer.parseInt(t[5]), percent),
							(int) Long.parseLong(t[6], 16));
				} else if (kind.equals("image")) {
					Bitmap b = rm.getImageResource(a);
					shape = new EShape(id, x, y, b.getWidth(), b.getHeight(), b, null, 0);
				} else if (kind.equals("gt")) {
					GTantra gt = rm.getGTantraResource(a);
					int f = Integer.parseInt(t[5]);
					shape = new EShape(id, x, y, gt.getFrameWidth(f), gt.getFrameHeight(f), null, gt, f);
				} else {
					throw new IllegalArgumentException("Unknown .effect entry: " + line);
				}
				frame.getShapes().add(shape);
			}
		}
		return group;
	}

	private static int scale(int v, int percent)
	{
		return v + v * percent / 100;
	}

	/** The first shape with this id in any effect, layer and time frame of the group, or null. */
	public static EShape findShape(EffectGroup group, int shapeId)
	{
		for (Vector<EffectLayer> layers : group.effects) {
			for (EffectLayer l : layers) {
				for (TimeFrame f : l.getTimeFrames()) {
					for (EShape s : f.getShapes()) {
						if (s.getId() == shapeId) {
							return s;
						}
					}
				}
			}
		}
		return null;
	}
}
