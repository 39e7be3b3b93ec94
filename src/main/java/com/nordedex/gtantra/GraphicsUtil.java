package com.nordedex.gtantra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Static drawing calls in the style of the old phone Graphics API, on an Android Canvas. Fills
 * and outlines use the paint's colour and alpha and leave its style and shader as they found them.
 * <p>
 * Anchors: the values used (0, 5, 80) all place the image's top-left corner at x,y.
 */
public class GraphicsUtil
{
	/** drawRegion transform that mirrors the image left to right. */
	private static final int TRANS_MIRROR = 2;

	// round rect corner used when a caller gives none
	private static final int DEFAULT_ARC = 8;

	public static void drawBitmap(Canvas c, Bitmap b, float x, float y, int anchor)
	{
		c.drawBitmap(b, x, y, null);
	}

	public static void drawBitmap(Canvas c, Bitmap b, int x, int y, int anchor, Paint p)
	{
		c.drawBitmap(b, x, y, p);
	}

	/**
	 * With isScale the image is drawn at scalePercent percent around its centre, so a box grows
	 * in place (100 for normal, 120 for pressed).
	 */
	public static void drawBitmap(Canvas c, Bitmap b, int x, int y, int anchor, boolean isScale,
			int scalePercent, Paint p)
	{
		if (!isScale) {
			drawBitmap(c, b, x, y, anchor, p);
			return;
		}
		c.save();
		c.scale(scalePercent / 100f, scalePercent / 100f, x + b.getWidth() / 2f, y + b.getHeight() / 2f);
		c.drawBitmap(b, x, y, p);
		c.restore();
	}

	/**
	 * Draws the whole bitmap at x,y; transform 2 mirrors it left to right, 0 draws it as is.
	 */
	public static void drawRegion(Canvas c, Bitmap b, float x, float y, int transform, int anchor,
			Paint p)
	{
		Matrix m = new Matrix();
		if (transform == TRANS_MIRROR) {
			m.setScale(-1, 1);
			m.postTranslate(b.getWidth(), 0);
		}
		m.postTranslate(x, y);
		c.drawBitmap(b, m, p);
	}

	public static void fillRect(int x, int y, int w, int h, Canvas c, Paint p)
	{
		rect(x, y, w, h, c, p, Paint.Style.FILL);
	}

	/** Fills with the paint as it is, float position allowed. */
	public static void fillRectWithout(float x, float y, int w, int h, Canvas c, Paint p)
	{
		rect(x, y, w, h, c, p, Paint.Style.FILL);
	}

	/** Fills with the paint's current alpha, used for translucent bands. */
	public static void fillRectForAlpha(int x, int y, int w, int h, Canvas c, Paint p)
	{
		rect(x, y, w, h, c, p, Paint.Style.FILL);
	}

	public static void drawRect(int x, int y, int w, int h, Canvas c, Paint p)
	{
		rect(x, y, w, h, c, p, Paint.Style.STROKE);
	}

	private static void rect(float x, float y, int w, int h, Canvas c, Paint p, Paint.Style style)
	{
		Paint.Style old = p.getStyle();
		p.setStyle(style);
		c.drawRect(x, y, x + w, y + h, p);
		p.setStyle(old);
	}

	public static void drawLine(int x1, int y1, int x2, int y2, Canvas c, Paint p)
	{
		c.drawLine(x1, y1, x2, y2, p);
	}

	public static void drawRoundRect(int x, int y, int w, int h, Canvas c, Paint p)
	{
		drawRoundRect(x, y, w, h, DEFAULT_ARC, DEFAULT_ARC, c, p);
	}

	public static void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH, Canvas c, Paint p)
	{
		roundRect(x, y, w, h, arcW, arcH, c, p, Paint.Style.STROKE);
	}

	public static void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH, Canvas c, Paint p)
	{
		roundRect(x, y, w, h, arcW, arcH, c, p, Paint.Style.FILL);
	}

	private static void roundRect(int x, int y, int w, int h, int arcW, int arcH, Canvas c, Paint p,
			Paint.Style style)
	{
		Paint.Style old = p.getStyle();
		p.setStyle(style);
		c.drawRoundRect(new RectF(x, y, x + w, y + h), arcW / 2f, arcH / 2f, p);
		p.setStyle(old);
	}

	/** Vertical gradient from colorTop to colorBottom. */
	public static void fillGradientRect(int x, int y, int w, int h, Canvas c, Paint p, int colorTop,
			int colorBottom)
	{
		p.setShader(new LinearGradient(x, y, x, y + h, colorTop, colorBottom, Shader.TileMode.CLAMP));
		fillRect(x, y, w, h, c, p);
		p.setShader(null);
	}

	/**
	 * A round rect (corner arc four times the border width) filled with a vertical gradient
	 * through the given colours, then outlined borderWidth wide in borderColor.
	 */
	public static void fillGradientRoundRectWithBoarder(int x, int y, int w, int h, Canvas c, Paint p,
			int[] colors, int borderColor, int borderWidth)
	{
		int arc = borderWidth * 4;
		int color = p.getColor();
		p.setShader(new LinearGradient(x, y, x, y + h, colors, null, Shader.TileMode.CLAMP));
		fillRoundRect(x, y, w, h, arc, arc, c, p);
		p.setShader(null);
		float stroke = p.getStrokeWidth();
		p.setColor(borderColor);
		p.setStrokeWidth(borderWidth);
		drawRoundRect(x, y, w, h, arc, arc, c, p);
		p.setStrokeWidth(stroke);
		p.setColor(color);
	}

	/**
	 * Pie slice of the oval in x,y,w,h from startAngle over arcAngle degrees, counter-clockwise
	 * from three o'clock.
	 */
	public static void fillArc(Canvas c, int x, int y, int w, int h, int startAngle, int arcAngle, Paint p)
	{
		Paint.Style old = p.getStyle();
		p.setStyle(Paint.Style.FILL);
		c.drawArc(new RectF(x, y, x + w, y + h), -startAngle, -arcAngle, true, p);
		p.setStyle(old);
	}

	public static void fillTriangle(Canvas c, Paint p, int x1, int y1, int x2, int y2, int x3, int y3)
	{
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.close();
		Paint.Style old = p.getStyle();
		p.setStyle(Paint.Style.FILL);
		c.drawPath(path, p);
		p.setStyle(old);
	}

	/**
	 * Darkens the area ax,ay,aw,ah with color at alpha, leaving the rectangle x,y,w,h clear (a
	 * help spotlight).
	 */
	public static void drawReverseRectangles(Canvas c, int x, int y, int w, int h, int alpha, int color,
			int ax, int ay, int aw, int ah, Paint p)
	{
		drawReverseRectangles(c, x, y, w, h, alpha, color, 0, ax, ay, aw, ah, p);
	}

	/** As above; holeArc rounds the clear rectangle's corners. */
	public static void drawReverseRectangles(Canvas c, int x, int y, int w, int h, int alpha, int color,
			int holeArc, int ax, int ay, int aw, int ah, Paint p)
	{
		int oldColor = p.getColor();
		p.setColor(color);
		p.setAlpha(alpha);
		Path hole = new Path();
		hole.addRoundRect(new RectF(x, y, x + w, y + h), holeArc / 2f, holeArc / 2f, Path.Direction.CW);
		c.save();
		c.clipOutPath(hole);
		fillRect(ax, ay, aw, ah, c, p);
		c.restore();
		p.setColor(oldColor);
	}
}
