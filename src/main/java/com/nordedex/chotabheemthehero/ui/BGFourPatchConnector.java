/*
 * Paints the shared menu background bitmap at the top-left of the screen. The four corner images
 * are kept from the constructor, but painting reads only Constant.MENU_BG_BITMAP.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.util.ImageLoadInfo;

public class BGFourPatchConnector
{
	private ImageLoadInfo leftTopImg;
	private ImageLoadInfo rightTopImg;
	private ImageLoadInfo leftBottomImg;
	private ImageLoadInfo rightBottomImg;

	public BGFourPatchConnector(ImageLoadInfo leftTopImg, ImageLoadInfo rightTopImg,
			ImageLoadInfo leftBottomImg, ImageLoadInfo rightBottomImg)
	{
		this.leftTopImg = leftTopImg;
		this.rightTopImg = rightTopImg;
		this.leftBottomImg = leftBottomImg;
		this.rightBottomImg = rightBottomImg;
	}

	public void paintBGPatchConnector(Canvas canvas, Paint paint)
	{
		// Nothing is drawn while the shared bitmap is still null.
		if (Constant.MENU_BG_BITMAP != null)
		{
			GraphicsUtil.drawBitmap(canvas, Constant.MENU_BG_BITMAP, 0, 0, 0, paint);
		}
	}
}
