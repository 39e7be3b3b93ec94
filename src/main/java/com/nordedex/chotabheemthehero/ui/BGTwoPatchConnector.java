/*
 * Paints two images as translucent edge overlays, with an alpha the caller varies each frame. The
 * full variant also repeats both images on the right edge through drawRegion with mode 2; the
 * left-only variant draws just the left pair.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.util.ImageLoadInfo;

public class BGTwoPatchConnector
{
	private ImageLoadInfo leftTopImg;
	private ImageLoadInfo rightTopImg;

	public BGTwoPatchConnector(ImageLoadInfo leftTopImg, ImageLoadInfo rightTopImg)
	{
		this.leftTopImg = leftTopImg;
		this.rightTopImg = rightTopImg;
	}

	public void paintBGPatchConnectorAll(Canvas canvas, Paint paint, int alpha)
	{
		paint.setAlpha(255);
		paint.setColor(0x15FF0000);
		// setColor also replaces the paint's alpha with the colour's own, so the caller's alpha
		// has to be applied after it.
		paint.setAlpha(alpha);
		GraphicsUtil.drawBitmap(canvas, leftTopImg.getImage(), 0, 0,
				0, paint);
		// The second image is stacked directly below the first at the left edge.
		GraphicsUtil
				.drawBitmap(canvas, rightTopImg.getImage(), 0, leftTopImg.getHeight(),
						0, paint);
		// Both right-hand copies are placed one left-image width in from the screen's right edge,
		// and the lower one is placed one left-image height up from the bottom.
		GraphicsUtil.drawRegion(canvas, rightTopImg.getImage(), Constant.SCREEN_WIDTH
				- leftTopImg.getWidth(), 0.0F, 2,
				0, paint);
		GraphicsUtil.drawRegion(canvas, leftTopImg.getImage(), Constant.SCREEN_WIDTH
				- leftTopImg.getWidth(), Constant.SCREEN_HEIGHT - leftTopImg.getHeight(),
				2, 0, paint);
		paint.setAlpha(255);
	}

	public void paintBGPatchConnectorOnlyLeft(Canvas canvas, Paint paint, int alpha)
	{
		paint.setAlpha(255);
		paint.setColor(0x15FF0000);
		paint.setAlpha(alpha);
		GraphicsUtil.drawBitmap(canvas, leftTopImg.getImage(), 0, 0,
				0, paint);
		GraphicsUtil
				.drawBitmap(canvas, rightTopImg.getImage(), 0, leftTopImg.getHeight(),
						0, paint);
		paint.setAlpha(255);
	}
}
