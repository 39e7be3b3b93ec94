/*
 * Keeps four tables keyed by slot number (images, fonts, corner boxes, GTantra sprites) in one
 * shared instance. Callers store resources with the setters before a layout is loaded and read
 * them back with the getters. clear() empties all four tables at once.
 */
package com.nordedex.miniframework;

import android.graphics.Bitmap;

import com.nordedex.gtantra.GFont;
import com.nordedex.gtantra.GTantra;

import java.util.HashMap;

/**
 * Numbered slots of images, fonts, corner boxes and GTantra sprites. A screen fills the slots its
 * layout (or effect file) refers to, loads it, then clears them.
 */
public class ResourceManager {

	private static ResourceManager instance;

	private final HashMap<Integer, Bitmap> images = new HashMap<Integer, Bitmap>();
	private final HashMap<Integer, GFont> fonts = new HashMap<Integer, GFont>();
	private final HashMap<Integer, CornersPNGBox> pngBoxes = new HashMap<Integer, CornersPNGBox>();
	private final HashMap<Integer, GTantra> gTantras = new HashMap<Integer, GTantra>();

	private ResourceManager() {
	}

	/**
	 * Creates the single instance on the first call and returns that same object on every later
	 * call.
	 */
	public static ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	public void clear() {
		images.clear();
		fonts.clear();
		pngBoxes.clear();
		gTantras.clear();
	}

	public Bitmap getImageResource(int id) {
		// Returns null for a slot that was never set or was emptied by clear().
		return images.get(id);
	}

	public void setImageResource(int id, Bitmap image) {
		// Setting an id that is already used replaces the earlier image in that slot.
		images.put(id, image);
	}

	public GFont getFontResource(int id) {
		return fonts.get(id);
	}

	public void setFontResource(int id, GFont font) {
		fonts.put(id, font);
	}

	public CornersPNGBox getPNGBoxResource(int id) {
		return pngBoxes.get(id);
	}

	public void setPNGBoxResource(int id, CornersPNGBox box) {
		pngBoxes.put(id, box);
	}

	public GTantra getGTantraResource(int id) {
		return gTantras.get(id);
	}

	public void setGTantraResource(int id, GTantra gTantra) {
		gTantras.put(id, gTantra);
	}
}
