package com.nordedex.gtantra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.nordedex.fontstyle.FontStyle;
import com.nordedex.fontstyle.FontStyleGenerator;

import java.util.ArrayList;

/**
 * Text drawn with a TrueType font from the assets, in one of FontStyleGenerator's styles (the
 * "colour" or palette id). Some characters stand for inline icons (setSpecialCharactorsInfo).
 */
public class GFont
{
	/** Characters used for the icons when a caller gives none: gems, gold coin, third icon. */
	private static final char[] DEFAULT_SPECIAL_CHARS = { '@', '*', '#' };
	/** drawPage flag bit that centres each line in the box; without it lines start at x. */
	private static final int PAGE_HCENTER = 16;

	private final Typeface typeface;
	private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
	private FontStyle style;
	private GFont palFont;
	private char[] specialChars = DEFAULT_SPECIAL_CHARS;
	private Bitmap[] specialImages = new Bitmap[0];
	// A TrueType font has no sprite sheet; this empty one lets getgTantra().unload() run.
	private final GTantra gTantra = new GTantra();

	public GFont(int palette, String ttfName, Context c)
	{
		typeface = Typeface.createFromAsset(c.getAssets(), ttfName);
		border.setStyle(Paint.Style.STROKE);
		setColor(palette);
	}

	/**
	 * Takes the FontStyleGenerator style with this id for the following draws and measures.
	 */
	public void setColor(int fontStyleId)
	{
		style = FontStyleGenerator.getInst().getFontStyle(fontStyleId);
		Typeface face = Typeface.create(typeface, style.getFontStyle());
		for (Paint p : new Paint[] { fill, border }) {
			p.setTypeface(face);
			p.setTextSize(style.getFontSize());
		}
		border.setStrokeWidth(style.getStrokeSize());
		border.setStrokeJoin(style.isRoundJoint() ? Paint.Join.ROUND : Paint.Join.MITER);
		if (style.isUseShadow()) {
			fill.setShadowLayer(style.getShadowRadious(), style.getShadowDx(), style.getShadowDy(),
					style.getShadowColor());
		} else {
			fill.clearShadowLayer();
		}
	}

	public void setPalFont(GFont f)
	{
		palFont = f;
	}

	public GFont getPalFont()
	{
		return palFont;
	}

	/**
	 * chars[i] is drawn as images[i]. An empty chars array keeps the default characters '@', '*'
	 * and '#' for the first three images.
	 */
	public void setSpecialCharactorsInfo(char[] chars, Bitmap[] images)
	{
		specialChars = chars.length == 0 ? DEFAULT_SPECIAL_CHARS : chars;
		specialImages = images;
	}

	public GTantra getgTantra()
	{
		return gTantra;
	}

	private Bitmap specialImage(char ch)
	{
		for (int i = 0; i < specialChars.length && i < specialImages.length; i++) {
			if (specialChars[i] == ch) {
				return specialImages[i];
			}
		}
		return null;
	}

	public int getFontHeight()
	{
		Paint.FontMetrics fm = fill.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	public int getStringWidth(String s)
	{
		float w = 0;
		int start = 0;
		for (int i = 0; i < s.length(); i++) {
			Bitmap icon = specialImage(s.charAt(i));
			if (icon != null) {
				w += fill.measureText(s, start, i) + icon.getWidth();
				start = i + 1;
			}
		}
		return (int) Math.ceil(w + fill.measureText(s, start, s.length()));
	}

	/** The font height, or the tallest icon in the string if that is higher. */
	public int getStringHeight(String s)
	{
		int h = getFontHeight();
		for (int i = 0; i < s.length(); i++) {
			Bitmap icon = specialImage(s.charAt(i));
			if (icon != null) {
				h = Math.max(h, icon.getHeight());
			}
		}
		return h;
	}

	/**
	 * Draws s with its top-left corner at x,y (the anchor used is always 0). The paint's alpha
	 * applies to the text and icons.
	 */
	public void drawString(Canvas c, String s, int x, int y, int anchor, Paint p)
	{
		int h = getStringHeight(s);
		float baseline = y + (h + getFontHeight()) / 2f - fill.getFontMetrics().descent;
		float cx = x;
		int start = 0;
		for (int i = 0; i <= s.length(); i++) {
			Bitmap icon = i < s.length() ? specialImage(s.charAt(i)) : null;
			if (icon == null && i < s.length()) {
				continue;
			}
			cx = drawText(c, s.substring(start, i), cx, baseline, y, h, p.getAlpha());
			if (icon != null) {
				c.drawBitmap(icon, cx, y + ((h - icon.getHeight()) >> 1), p);
				cx += icon.getWidth();
			}
			start = i + 1;
		}
	}

	private float drawText(Canvas c, String s, float x, float baseline, int top, int h, int alpha)
	{
		if (s.length() == 0) {
			return x;
		}
		fill.setColor(style.getFontColor());
		fill.setAlpha(alpha);
		fill.setShader(style.isUseGradient() ? new LinearGradient(0, top, 0, top + h,
				style.getFontColor(), style.getGradientEndColor(), Shader.TileMode.CLAMP) : null);
		border.setColor(style.getBorderColor());
		border.setAlpha(alpha);
		if (style.isEnableBorder() && !style.isReverseBorderDrawSequence()) {
			c.drawText(s, x, baseline, border);
		}
		c.drawText(s, x, baseline, fill);
		if (style.isEnableBorder() && style.isReverseBorderDrawSequence()) {
			c.drawText(s, x, baseline, border);
		}
		return x + fill.measureText(s);
	}

	/**
	 * Draws s word-wrapped to lines no wider than w, from y down, one font height per line, while
	 * the lines fit in h; a '\n' starts a new line. Flag 16 centres each line (flags used: 256,
	 * 272).
	 */
	public void drawPage(Canvas c, String s, int x, int y, int w, int h, int flags, Paint p)
	{
		int lineH = getFontHeight();
		int ly = y;
		for (String line : wrap(s, w)) {
			if (ly + lineH > y + h) {
				break;
			}
			int lx = (flags & PAGE_HCENTER) != 0 ? x + ((w - getStringWidth(line)) >> 1) : x;
			drawString(c, line, lx, ly, 0, p);
			ly += lineH;
		}
	}

	private ArrayList<String> wrap(String s, int w)
	{
		ArrayList<String> lines = new ArrayList<String>();
		for (String para : s.split("\n", -1)) {
			String line = "";
			for (String word : para.split(" ")) {
				String next = line.length() == 0 ? word : line + " " + word;
				if (line.length() > 0 && getStringWidth(next) > w) {
					lines.add(line);
					line = word;
				} else {
					line = next;
				}
			}
			lines.add(line);
		}
		return lines;
	}
}
