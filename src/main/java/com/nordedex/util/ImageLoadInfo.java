/*
 * Holds an image name and a resize option, while the bitmap itself lives in the shared Resources
 * store keyed by that name. getImage loads the bitmap on first use or after clear() stored null
 * for the name, and getWidth and getHeight go through getImage, so they can trigger a load too.
 */
package com.nordedex.util;

import android.graphics.Bitmap;

public class ImageLoadInfo {
	private boolean clear;
	String imageName;

	private byte resizeOption;

	public ImageLoadInfo(String name, byte option) {
		this.imageName = name;
		this.resizeOption = option;
	}

	public String getImageName() {
		return imageName;
	}

	public void clear() {
		Resources.getInstance().setImage(imageName, null);
	}

	public boolean isNull() {
		return Resources.getInstance().getImage(imageName) == null;
	}

	public Bitmap getImage() {
		if (Resources.getInstance().getImage(imageName) == null) {
			loadImage();
		}
		Bitmap b;
		if (clear) {
			b = Resources.getInstance().getImage(imageName);
			clear();
		} else {
			b = Resources.getInstance().getImage(imageName);
		}
		return b;
	}

	public int getWidth() {
		return getImage().getWidth();
	}

	public int getHeight() {
		return getImage().getHeight();
	}

	public void loadImage() {
		// Skips decoding when the store already holds a bitmap for this name.
		if (isNull()) {
			System.gc();
			// Option 0 passes -1 for both sizes, 1 passes only the width constant, 2 only the
			// height constant, 3 both, and 4 both through loadResizeImageNew; any other option
			// stores nothing, so getImage then returns null.
			switch (resizeOption) {
			case 0:
				Resources.getInstance().setImage(imageName,
						Resources.loadResizeImage(imageName, -1, -1));
				break;
			case 1:
				Resources.getInstance().setImage(
						imageName,
						Resources.loadResizeImage(imageName,
								Resources.ACTUL_IMAGE_WIDTH_RESOLUTION, -1));
				break;
			case 2:
				Resources.getInstance().setImage(
						imageName,
						Resources.loadResizeImage(imageName, -1,
								Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION));
				break;
			case 3:
				Resources.getInstance().setImage(
						imageName,
						Resources
								.loadResizeImage(
										imageName,
										Resources.ACTUL_IMAGE_WIDTH_RESOLUTION,
										Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION));
				break;
			case 4:
				Resources.getInstance().setImage(
						imageName,
						Resources
								.loadResizeImageNew(
										imageName,
										Resources.ACTUL_IMAGE_WIDTH_RESOLUTION,
										Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION));
				break;
			}
		}
	}

}
