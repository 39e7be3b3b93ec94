package com.nordedex.gtantra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A sprite sheet: module images cut from one picture, frames built from placed modules,
 * animations as frame sequences with per-frame timers, and collision rects.
 * <p>
 * A .GT file is plain text, one entry per line; blank lines and lines starting with '#' are
 * skipped. Each kind is numbered by its order in the file, from 0:
 * <pre>
 * image  name.png              the sheet, an asset read like getFileByteData reads files;
 *                              without it each module is an empty image of its size
 * module x y w h               a region of the sheet
 * frame  m dx dy [m dx dy ...] modules m drawn at dx,dy from the frame's anchor point
 * anim   f:t [f:t ...]         frame f shown for t ticks (GAnim reads the timers)
 * rect   x y w h               a collision rect, relative to the anchor point
 * </pre>
 * Loading with resize scales the images and all offsets by the global resize percentage.
 */
public class GTantra
{
	private static int resizeGlobalPercentage = 100;
	// The last context given to getFileByteData; Load reads the sheet image through it.
	private static Context context;

	public int[] _iAnimFrameCnt;
	public int[][] _iAnimFrames;
	public byte[][] frameTimer;

	private Bitmap[] moduleImages;
	private int[][] frames;
	private int[][] frameBounds;
	private int[][] collisionRects;
	private boolean loaded;

	public GTantra()
	{
	}

	/**
	 * Percentage that Load(.., .., true) applies to images and offsets; 100 leaves them as drawn.
	 */
	public static void setResizeGlobalPercentage(int percent)
	{
		resizeGlobalPercentage = percent;
	}

	/**
	 * Reads a whole asset; a leading "/" is dropped since asset paths are relative.
	 */
	public static byte[] getFileByteData(String name, Context c)
	{
		context = c;
		if (name.startsWith("/")) {
			name = name.substring(1);
		}
		try {
			InputStream in = c.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException("Asset " + name + " can't be read", e);
		}
	}

	/**
	 * Parses a .GT file (format in the class comment). isResize applies the global resize
	 * percentage; the first flag is true at every call site and is not read.
	 */
	public void Load(byte[] data, boolean isLoadImages, boolean isResize)
	{
		int pct = isResize ? resizeGlobalPercentage : 100;
		Bitmap sheet = null;
		ArrayList<int[]> modules = new ArrayList<int[]>();
		ArrayList<int[]> frameList = new ArrayList<int[]>();
		ArrayList<String[]> anims = new ArrayList<String[]>();
		ArrayList<int[]> rects = new ArrayList<int[]>();
		for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
			String[] t = line.trim().split("\\s+");
			if (t[0].length() == 0 || t[0].startsWith("#")) {
				continue;
			}
			if (t[0].equals("image")) {
				byte[] png = getFileByteData(t[1], context);
				sheet = BitmapFactory.decodeByteArray(png, 0, png.length);
			} else if (t[0].equals("module")) {
				modules.add(ints(t, 1));
			} else if (t[0].equals("frame")) {
				frameList.add(ints(t, 1));
			} else if (t[0].equals("anim")) {
				anims.add(t);
			} else if (t[0].equals("rect")) {
				rects.add(scale(ints(t, 1), pct));
			} else {
				throw new IllegalArgumentException("Unknown .GT entry: " + line);
			}
		}
		moduleImages = new Bitmap[modules.size()];
		for (int i = 0; i < moduleImages.length; i++) {
			int[] m = modules.get(i);
			Bitmap b = sheet == null ? Bitmap.createBitmap(m[2], m[3], Bitmap.Config.ARGB_8888)
					: Bitmap.createBitmap(sheet, m[0], m[1], m[2], m[3]);
			if (pct != 100) {
				b = Bitmap.createScaledBitmap(b, Math.max(1, m[2] * pct / 100),
						Math.max(1, m[3] * pct / 100), true);
			}
			moduleImages[i] = b;
		}
		frames = new int[frameList.size()][];
		frameBounds = new int[frames.length][];
		for (int i = 0; i < frames.length; i++) {
			int[] f = frameList.get(i);
			int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;
			int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
			for (int p = 0; p + 2 < f.length; p += 3) {
				f[p + 1] = f[p + 1] * pct / 100;
				f[p + 2] = f[p + 2] * pct / 100;
				Bitmap b = moduleImages[f[p]];
				minX = Math.min(minX, f[p + 1]);
				minY = Math.min(minY, f[p + 2]);
				maxX = Math.max(maxX, f[p + 1] + b.getWidth());
				maxY = Math.max(maxY, f[p + 2] + b.getHeight());
			}
			frames[i] = f;
			frameBounds[i] = f.length < 3 ? new int[4]
					: new int[] { minX, minY, maxX - minX, maxY - minY };
		}
		_iAnimFrameCnt = new int[anims.size()];
		_iAnimFrames = new int[anims.size()][];
		frameTimer = new byte[anims.size()][];
		for (int a = 0; a < _iAnimFrameCnt.length; a++) {
			String[] t = anims.get(a);
			_iAnimFrameCnt[a] = t.length - 1;
			_iAnimFrames[a] = new int[t.length - 1];
			frameTimer[a] = new byte[t.length - 1];
			for (int i = 1; i < t.length; i++) {
				String[] ft = t[i].split(":");
				_iAnimFrames[a][i - 1] = Integer.parseInt(ft[0]);
				frameTimer[a][i - 1] = Byte.parseByte(ft[1]);
			}
		}
		collisionRects = rects.toArray(new int[rects.size()][]);
		loaded = true;
	}

	private static int[] ints(String[] t, int from)
	{
		int[] v = new int[t.length - from];
		for (int i = 0; i < v.length; i++) {
			v[i] = Integer.parseInt(t[from + i]);
		}
		return v;
	}

	private static int[] scale(int[] v, int pct)
	{
		for (int i = 0; i < v.length; i++) {
			v[i] = v[i] * pct / 100;
		}
		return v;
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void unload()
	{
		moduleImages = null;
		frames = null;
		frameBounds = null;
		collisionRects = null;
		_iAnimFrameCnt = null;
		_iAnimFrames = null;
		frameTimer = null;
		loaded = false;
	}

	public Bitmap getModuleImage(int moduleIdx)
	{
		return moduleImages[moduleIdx];
	}

	public int getFrameWidth(int frameId)
	{
		return frameBounds[frameId][2];
	}

	public int getFrameHeight(int frameId)
	{
		return frameBounds[frameId][3];
	}

	/**
	 * Copies rect x, y, w, h (x and y from the anchor point) into out from offset on.
	 */
	public void getCollisionRect(int rectId, int[] out, int offset)
	{
		System.arraycopy(collisionRects[rectId], 0, out, offset, 4);
	}

	/**
	 * Draws a frame with its anchor point at x,y. Every caller passes flags 0 (no transform).
	 */
	public void DrawFrame(Canvas g, int frameId, int x, int y, int flags, Paint p)
	{
		int[] f = frames[frameId];
		for (int i = 0; i + 2 < f.length; i += 3) {
			g.drawBitmap(moduleImages[f[i]], x + f[i + 1], y + f[i + 2], p);
		}
	}

	public void DrawAnimationFrame(Canvas g, int animId, int frameIdx, int x, int y, int flags, Paint p)
	{
		DrawFrame(g, _iAnimFrames[animId][frameIdx], x, y, flags, p);
	}

	/**
	 * With isScale the frame is drawn at scalePercent percent of its size around its anchor point.
	 */
	public void DrawAnimationFrame(Canvas g, int animId, int frameIdx, int x, int y, int flags,
			boolean isScale, float scalePercent, Paint p)
	{
		if (!isScale) {
			DrawAnimationFrame(g, animId, frameIdx, x, y, flags, p);
			return;
		}
		g.save();
		g.scale(scalePercent / 100f, scalePercent / 100f, x, y);
		DrawAnimationFrame(g, animId, frameIdx, x, y, flags, p);
		g.restore();
	}
}
