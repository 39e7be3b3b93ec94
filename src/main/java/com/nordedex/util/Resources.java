/*
 * Picks image scale factors and asset folders for the current screen and loads bitmaps from the
 * app's assets accordingly. init must run first: it stores the context, reads the display size,
 * derives the scale percentages, picks a resolution tier through getResolutionInfo and passes the
 * percentages to GTantra and EffectUtil. The load methods ask getBasePath which asset folder holds
 * a file, then either decode it as is or rescale it through decodeSampledBitmapFromResource.
 * Nearly all state is static; the singleton instance only caches bitmaps by id.
 */
package com.nordedex.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.nordedex.effectengine.EffectUtil;
import com.nordedex.gtantra.GTantra;

import java.io.InputStream;
import java.util.Hashtable;

public class Resources {
	public static Context context;
	private Hashtable images = new Hashtable();
	private static Resources instance = null;

	/**
	 * Tiers for which isAvilabel is true; 'xhres' and 'xlarges' are absent, so loadResizeImageNew
	 * always takes its bounds-and-decode path on those tiers.
	 */
	private static String[] resDir = { "lres", "xres", "hres", "mres" };
	public static int CONSIDERED_IMAGE_WIDTH_RESOLUTION;
	public static int CONSIDERED_IMAGE_HEIGHT_RESOLUTION;

	public static int ACTUL_IMAGE_WIDTH_RESOLUTION;
	public static int ACTUL_IMAGE_HEIGHT_RESOLUTION;
	private static String resDirectory;
	private static int resValue;
	public static float resizePercent = 0;
	public static float resizePercentX = 0;
	public static float resizePercentY = 0;
	public static int MAX_WIDTH_SCALE_PERCENT = 10;
	/**
	 * Reference layout for the percentages; init may lower masterHeight to 720 for the rest of the
	 * process, and loadResizeImage then uses it as the considered height.
	 */
	static int masterHeight = 800;
	static int masterWidth = 1280;

	public static void setResizePercent(float resizePercent) {
		Resources.resizePercent = resizePercent;
	}

	public float getResizePercentX() {
		return resizePercentX;
	}

	public float getResizePercentY() {
		return resizePercentY;
	}

	/**
	 * Screen limits, each row tested in both orientations; row i pairs with resNames[i] and
	 * imagesTakenFromArtist[i], so the sixth name is reached only through the fallback in
	 * getResolutionInfo.
	 */
	private static int[][] resInfo = { { 240, 400 }, { 360, 640 },
			{ 640, 1024 }, { 1000, 1500 }, { 2000, 1500 } };

	/**
	 * Artwork sizes as short side, long side; swapped for landscape.
	 */
	private static int[][] imagesTakenFromArtist = { { 240, 320 },
			{ 320, 480 }, { 480, 800 }, { 800, 1280 }, { 800, 1280 },
			{ 800, 1280 } };

	private static String[] resNames = { "lres", "mres", "hres", "xres",
			"xhres", "xlarges" };

	public static void init(Context con) {
		context = con;
		Display display = ((WindowManager) GameActivity.getInstance()
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		int width = display.getWidth(); // deprecated
		int height = display.getHeight(); // deprecated
		ACTUL_IMAGE_WIDTH_RESOLUTION = width;
		ACTUL_IMAGE_HEIGHT_RESOLUTION = height;

		resizePercentX = (float) (ACTUL_IMAGE_WIDTH_RESOLUTION * 100)/masterWidth;			
		resizePercentY = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100)/masterHeight;

		// how far the screen width is from a 1280-wide layout at 800 and at 720 height, in percent
		float a = (masterWidth) * ACTUL_IMAGE_HEIGHT_RESOLUTION / 800;
		float b = ACTUL_IMAGE_WIDTH_RESOLUTION - a;
		float per1 = Math.abs(b) / ACTUL_IMAGE_WIDTH_RESOLUTION * 100;

		a = (masterWidth) * ACTUL_IMAGE_HEIGHT_RESOLUTION / 720;
		b = ACTUL_IMAGE_WIDTH_RESOLUTION - a;
		float per2 = Math.abs(b) / ACTUL_IMAGE_WIDTH_RESOLUTION * 100;
		// Every branch ends with both percentages equal to screen height * 100 / masterHeight; the
		// width tests only choose whether masterHeight stays 800 or becomes 720.
		if (per1 <= MAX_WIDTH_SCALE_PERCENT
				&& per2 <= MAX_WIDTH_SCALE_PERCENT) {
			resizePercent = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100)/masterHeight;			
			resizePercentX = resizePercent;
			resizePercentY = resizePercent;
			// Example: a 1280x720 screen gives a = 1280*720/800 = 1152, truncated by int
			// arithmetic, then per1 = 128/1280*100 = 10 and per2 = 0; both pass, per1 is not below
			// per2, so masterHeight becomes 720 and both percentages are 100.
			if (per1 < per2) {
				System.out.println(" 1------");
				resizePercentY = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100)/masterHeight;
				resizePercentX = resizePercentY;
			} else {
				System.out.println(" 2------");
				masterHeight = 720;
				resizePercentY = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100)/masterHeight;
				resizePercentX = resizePercentY;
			}
		}
		else if (per1 <= MAX_WIDTH_SCALE_PERCENT) {
			System.out.println(" 3------");
			resizePercentY = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100)/masterHeight;
			resizePercentX = resizePercentY;
		} else if (per2 <= MAX_WIDTH_SCALE_PERCENT) {
			System.out.println(" 4------");
			masterHeight = 720;
			resizePercentY = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100)/masterHeight;
			resizePercentX = resizePercentY;
		} else {
			System.out.println(" 5------");
			resizePercentX = (float) (ACTUL_IMAGE_WIDTH_RESOLUTION * 100)/masterWidth;
			resizePercentY = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100)/masterHeight;
			resizePercentX = resizePercentY;
			resizePercentY = resizePercentX;
		}
		// Each block below pairs one tier name with a fixed EffectUtil percent and passes the
		// screen percentage's offset from 100 as the background value, e.g. 75 gives -25.
		resDirectory = getResolutionInfo(); // finding which scale should be
											// used
		if (Util.equalsIgnoreCase(resDirectory, "lres")) {
			resizePercentY = resizePercentX;
			resizePercentX = resizePercentX;
			// The smallest tier fixes resizePercent at 30 instead of using the screen percentage.
			Resources.setResizePercent(30);
			GTantra.setResizeGlobalPercentage((int)resizePercentX);
			EffectUtil.setResizePercent(-75);
			EffectUtil.setResizePercentBgRelate((int) (resizePercentX - 100));
		}else if (Util.equalsIgnoreCase(resDirectory, "mres")){
			Resources.setResizePercent((int) resizePercentX);
			GTantra.setResizeGlobalPercentage((int)resizePercentX);			
			EffectUtil.setResizePercent(-60);
			EffectUtil.setResizePercentBgRelate((int) (resizePercentX - 100));
		}
		
		if (Util.equalsIgnoreCase(resDirectory, "hres")) {
			Resources.setResizePercent((int) resizePercentX);
			GTantra.setResizeGlobalPercentage((int)resizePercentX);
			EffectUtil.setResizePercent(-40);
			EffectUtil.setResizePercentBgRelate((int) (resizePercentX - 100));
		}
		
		if (!resDirectory.equals("xres") && Util.equalsIgnoreCase(resDirectory, "xhres")) {
			Resources.setResizePercent((int) resizePercentX);
			GTantra.setResizeGlobalPercentage((int)resizePercentX);
			EffectUtil.setResizePercent(50);
			EffectUtil.setResizePercentBgRelate((int) (resizePercentX - 100));
		}
		
		if (Util.equalsIgnoreCase(resDirectory, "xlarges")) {
			Resources.setResizePercent((int) resizePercentX);
			GTantra.setResizeGlobalPercentage((int)resizePercentX);
			EffectUtil.setResizePercent(100);
			EffectUtil.setResizePercentBgRelate((int) (resizePercentX - 100));
		}		
	}

	public static synchronized Resources getInstance() {
		if (instance == null)
			instance = new Resources();
		return instance;
	}

	/**
	 * Returns the first tier whose limits the screen fits in either orientation, and sets the
	 * considered size from the matching artwork row, width first in landscape. Example: 1280x720
	 * fails rows 0 to 2 and fits row 3 because 1280 <= 1500 and 720 <= 1000, giving 'xres',
	 * resValue 3 and a considered size of 1280x800. Screens larger than every row fall back to the
	 * last name.
	 */
	private static String getResolutionInfo() {
		for (int i = 0; i < resInfo.length; i++) {
			if ((ACTUL_IMAGE_WIDTH_RESOLUTION <= resInfo[i][0])
					&& (ACTUL_IMAGE_HEIGHT_RESOLUTION <= resInfo[i][1])
					|| (ACTUL_IMAGE_WIDTH_RESOLUTION <= resInfo[i][1])
					&& (ACTUL_IMAGE_HEIGHT_RESOLUTION <= resInfo[i][0])) {
				if (!isPortrait()) {
					CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[i][1];
					CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[i][0];
				} else {
					CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[i][0];
					CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[i][1];
				}
				resValue = i;
				return resNames[i];
			}
		}

		int i = resNames.length - 1;
		if (!isPortrait()) {
			CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[i][1];
			CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[i][0];
		} else {
			CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[i][0];
			CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[i][1];
		}
		resValue = resNames.length - 1;
		Log.v("RT", "resValue :: " + resValue);
		Log.v("RT", "resName  :: " + resNames[resNames.length - 1]);
		return resNames[resNames.length - 1];
	}

	/**
	 * Loads unscaled when the tier is listed in resDir and the file sits directly in its folder;
	 * otherwise it reads only the bounds from the folder getBasePath finds and decodes at
	 * resizePercentX and resizePercentY percent. Any failure is printed and yields null.
	 */
	public static Bitmap loadResizeImageNew(String file, int w, int h) {
		Bitmap bitmap = null;
		try {
			String fd = null;
			if (isPortrait()) {
				fd = ACTUL_IMAGE_WIDTH_RESOLUTION + "x"
						+ ACTUL_IMAGE_HEIGHT_RESOLUTION;
			} else {
				fd = ACTUL_IMAGE_HEIGHT_RESOLUTION + "x"
						+ ACTUL_IMAGE_WIDTH_RESOLUTION;
			}
			if (isAvilabel() && assetExists(file, resDirectory)) {
				bitmap = createImage(file);
			} else {
				CONSIDERED_IMAGE_WIDTH_RESOLUTION = 1280;
				CONSIDERED_IMAGE_HEIGHT_RESOLUTION = 800;
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				InputStream boundsStream = context.getAssets().open(
						getBasePath(file) + file);
				BitmapFactory.decodeStream(boundsStream, null, options);
				boundsStream.close();
				int currentW = options.outWidth;
				int currentH = options.outHeight;
				int desireH = currentH;
				int desiredW = currentW;

				// The cast truncates only the percentage: 93.75 percent of a 200-pixel width gives
				// 93*200/100 = 186; below 1 percent the native size is kept.
				if (resizePercentX >= 1 && resizePercentY >= 1) {
					desiredW = (int) resizePercentX * currentW / 100;
					desireH = (int) resizePercentY * currentH / 100;
				}
				bitmap = decodeSampledBitmapFromResource(file, desiredW,
						desireH, options);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private static boolean isAvilabel() {
		boolean flag = false;
		for (int i = 0; i < resDir.length; i++) {
			if (Util.equalsIgnoreCase(resDirectory, resDir[i])) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Decodes at native size from the folder getBasePath picks, after dropping one leading slash;
	 * any failure, including getBasePath's RuntimeException, is printed and yields null.
	 */
	public static Bitmap createImage(String imageName) {
		Bitmap bitmap = null;
		if (imageName.startsWith("/")) {
			imageName = imageName.substring(1, imageName.length());
		}
		try {
			InputStream inStream = context.getAssets().open(
					getBasePath(imageName) + imageName);
			Drawable d = Drawable.createFromStream(inStream, null);
			inStream.close();
			bitmap = ((BitmapDrawable) d).getBitmap();
		} catch (Exception e) {

			System.out.println("Problem loading asset image:  " + imageName);
		}
		return bitmap;
	}

	/**
	 * Tries the exact screen-size folder, then the tier folder, then 'all', then lower tiers, and
	 * throws RuntimeException when none of them holds the file. A landscape screen 1280 wide and
	 * 720 high looks in '720x1280'.
	 */
	public static String getBasePath(String f) {
		String fd = null;
		if (isPortrait()) {
			fd = ACTUL_IMAGE_WIDTH_RESOLUTION + "x"
					+ ACTUL_IMAGE_HEIGHT_RESOLUTION;
		} else {
			fd = ACTUL_IMAGE_HEIGHT_RESOLUTION + "x"
					+ ACTUL_IMAGE_WIDTH_RESOLUTION;
		}

		if (checkFilePresent(f, fd)) {
			return fd + "/";
		} else if (checkFilePresent(f, resDirectory)) {
			return resDirectory + "/";
		} else if (checkFilePresent(f, "all")) {
			return "all/";
		} else {
			// fall back to lower resolution folders, starting at most from "xres"
			int num = resValue - 1;
			// For every resValue from 0 to 5, num ends at 3, so the loop tries resNames 3, 2 and 1
			// in that order and never index 0.
			if (num < 3 || resValue > 3) {
				num = 3;
			}
			for (int i = num; i > 0; i--) {
				if (checkFilePresent(f, resNames[i])) {
					return resNames[i] + "/";
				}
			}
			throw new RuntimeException("File " + f + " not present in asset");
		}
	}

	private static boolean checkFilePresent(String fileName, String folder) {
		boolean chk = false;
		try {
			chk = assetExists(fileName, folder);
		} catch (Exception e) {
		}
		return chk;
	}

	/**
	 * Any exception while opening counts as absent, not only a missing file.
	 */
	public static boolean assetExists(String fileName, String folder) {
		boolean bAssetOk = false;
		try {
			InputStream in = context.getAssets().open(folder + "/" + fileName);
			in.close();
			bAssetOk = true;
		} catch (Exception e) {
			bAssetOk = false;
		}

		return bAssetOk;
	}

	/**
	 * Files in the screen-size or tier folder load unscaled. Otherwise w and h are sizes on the
	 * masterWidth x masterHeight layout, and each axis scales by w or h over that size, with -1
	 * keeping the native size; e.g. a 400-pixel width with w 640 becomes 400*640/1280 = 200.
	 */
	public static Bitmap loadResizeImage(String file, int w, int h) {
		Bitmap bitmap = null;
		try {
			String fd = null;
			if (isPortrait()) {
				fd = ACTUL_IMAGE_WIDTH_RESOLUTION + "x"
						+ ACTUL_IMAGE_HEIGHT_RESOLUTION;
			} else {
				fd = ACTUL_IMAGE_HEIGHT_RESOLUTION + "x"
						+ ACTUL_IMAGE_WIDTH_RESOLUTION;
			}
			if (checkFilePresent(file, fd) || checkFilePresent(file, resDirectory))
			{
				bitmap = createImage(file);
			} else {
				CONSIDERED_IMAGE_WIDTH_RESOLUTION = masterWidth;
				CONSIDERED_IMAGE_HEIGHT_RESOLUTION = masterHeight;
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				InputStream boundsStream = context.getAssets().open(
						getBasePath(file) + file);
				BitmapFactory.decodeStream(boundsStream, null, options);
				boundsStream.close();
				int currentW = options.outWidth;
				int currentH = options.outHeight;
				int desireH = currentH;
				int desiredW = currentW;
				if (w == -1) {
					desiredW = currentW;
				} else {
					desiredW = currentW * w / CONSIDERED_IMAGE_WIDTH_RESOLUTION;
				}
				if (h == -1) {
					desireH = currentH;
				} else {
					desireH = currentH * h / CONSIDERED_IMAGE_HEIGHT_RESOLUTION;
				}
				// When nothing would change, or w and h equal the layout size, a nonzero
				// resizePercent applies instead, rounded: 400x300 at 75 percent becomes 300x225;
				// at 0 the file loads unscaled.
				if (currentW == desiredW && currentH == desireH ||
						(w == CONSIDERED_IMAGE_WIDTH_RESOLUTION && h == CONSIDERED_IMAGE_HEIGHT_RESOLUTION)) {
					if (resizePercent == 0) {
						bitmap = createImage(file);
					} else {
						desiredW = Math
								.round((float) (currentW * resizePercent) / 100);
						desireH = Math
								.round((float) (currentH * resizePercent) / 100);

						bitmap = decodeSampledBitmapFromResource(file, desiredW,
								desireH, options);
					}
				} else {
					bitmap = decodeSampledBitmapFromResource(file, desiredW,
							desireH, options);
				}
			}
		} catch (Exception e) {
			bitmap = null;
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Reuses the bounds-only options, so inJustDecodeBounds must be cleared first; the folder is
	 * looked up again, and the result is stretched to exactly reqW x reqH. Errors propagate to the
	 * caller.
	 */
	public static Bitmap decodeSampledBitmapFromResource(String file, int reqW,
			int reqH, BitmapFactory.Options options) throws Exception {
		options.inJustDecodeBounds = false;
		InputStream fullStream = context.getAssets().open(
				getBasePath(file) + file);
		Bitmap tmpX = BitmapFactory.decodeStream(fullStream, null, options);
		fullStream.close();
		Bitmap tmp = null;
		tmp = Bitmap.createScaledBitmap(tmpX, reqW, reqH, true);
		System.gc();
		return tmp;
	}

	/**
	 * Null removes the entry, since Hashtable rejects null values.
	 */
	public void setImage(String id, Bitmap image) {
		if (image == null) {
			images.remove("" + id);
		} else {
			images.put("" + id, image);
		}
	}

	public Bitmap getImage(String id) {
		return (Bitmap) images.get(id);
	}

	public static String getResDirectory() {
		return resDirectory;
	}

	/**
	 * When the configured orientation is neither landscape nor portrait, compares the display's
	 * sides and treats a square display as portrait.
	 */
	public static boolean isPortrait() {
		boolean isPortrait = true;
		int o = context.getResources().getConfiguration().orientation;
		switch (o) {
		case Configuration.ORIENTATION_LANDSCAPE:
			isPortrait = false;
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			isPortrait = true;
			break;
		default:
			Display r = GameActivity.getInstance().getWindowManager()
					.getDefaultDisplay();
			if (r.getWidth() == r.getHeight()) {
				isPortrait = true;
			} else {
				isPortrait = r.getWidth() < r.getHeight();
			}
			break;
		}

		return isPortrait;
	}
}
