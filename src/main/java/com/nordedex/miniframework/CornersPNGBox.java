package com.nordedex.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A box drawn from four corner images (top-left, top-right, bottom-left, bottom-right) with the
 * room between them filled with one colour; 0 fills nothing. The fill is an RGB value: one
 * without an alpha byte is drawn opaque.
 */
public class CornersPNGBox {

	private final Bitmap topLeft, topRight, bottomLeft, bottomRight;
	private final int fillColor;

	public CornersPNGBox(Bitmap topLeft, Bitmap topRight, Bitmap bottomLeft, int fillColor, Bitmap bottomRight) {
		this.topLeft = topLeft;
		this.topRight = topRight;
		this.bottomLeft = bottomLeft;
		this.bottomRight = bottomRight;
		this.fillColor = (fillColor != 0 && (fillColor >>> 24) == 0) ? (fillColor | 0xFF000000) : fillColor;
	}

	public void paint(Canvas canvas, int x, int y, int width, int height, Paint paint) {
		int left = topLeft.getWidth(), right = topRight.getWidth();
		int top = topLeft.getHeight(), bottom = bottomLeft.getHeight();
		if (fillColor != 0) {
			int color = paint.getColor();
			Paint.Style style = paint.getStyle();
			paint.setColor(fillColor);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(x + left, y, x + width - right, y + height, paint);
			canvas.drawRect(x, y + top, x + left, y + height - bottom, paint);
			canvas.drawRect(x + width - right, y + top, x + width, y + height - bottom, paint);
			paint.setStyle(style);
			paint.setColor(color);
		}
		canvas.drawBitmap(topLeft, x, y, paint);
		canvas.drawBitmap(topRight, x + width - right, y, paint);
		canvas.drawBitmap(bottomLeft, x, y + height - bottom, paint);
		canvas.drawBitmap(bottomRight, x + width - bottomRight.getWidth(), y + height - bottomRight.getHeight(), paint);
	}
}
