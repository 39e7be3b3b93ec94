package com.nordedex.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.nordedex.miniframework.exception.OperationNotSupported;
import com.nordedex.miniframework.layout.RelativeLayout;
import com.nordedex.util.Serilizable;

import java.io.ByteArrayInputStream;

/**
 * One node of a menu's control tree. Position (x, y) is in screen pixels relative to the parent's
 * top-left corner; the size comes from the size settings when the layout runs
 * (Util.reallignContainer). paint draws the content in the control's own coordinates, (0, 0)
 * being its top-left corner.
 */
public abstract class Control implements Serilizable {

	/** Size settings: wrap the preferred size, take a weight (percent) of the parent, or keep a fixed size. */
	public static final int SIZE_WRAP = 0;
	public static final int SIZE_WEIGHT = 1;
	public static final int SIZE_FIXED = 2;

	private static final ColorMatrixColorFilter GREY_FILTER;
	static {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		GREY_FILTER = new ColorMatrixColorFilter(matrix);
	}

	private int id;
	Container parent;
	int x, y;
	private int width, height;
	int sizeSettingX = SIZE_WRAP, sizeSettingY = SIZE_WRAP;
	int widthWeight, heightWeight;
	int leftInBound, topInBound, rightInBound, bottomInBound;
	private RelativeLayout relativeLocation;

	private boolean visible = true;
	private boolean selectable;
	private boolean clickable;
	private boolean selected;
	private boolean grayScale;
	private boolean skipParentWrapSizeCalc;

	private Bitmap bgImage, selectionBgImage;
	private int bgColor = -1, borderColor = -1;
	private boolean setAlphaToBackColor;
	private int roundRectRadius;
	private CornersPNGBox cornerPngBg;

	protected Control(int id) {
		this.id = id;
	}

	public abstract void paint(Canvas canvas, Paint paint);

	/** Draws background, content and border at the control's place; the canvas is translated to the parent. */
	void paintControl(Canvas canvas, Paint paint) {
		if (!visible) {
			return;
		}
		canvas.save();
		canvas.translate(x, y);
		boolean grey = isGrayInTree();
		paint.setColorFilter(grey ? GREY_FILTER : null);
		paintBackground(canvas, paint);
		paint.setColorFilter(grey ? GREY_FILTER : null);
		paint(canvas, paint);
		paint.setColorFilter(null);
		if (borderColor != -1) {
			int color = paint.getColor();
			Paint.Style style = paint.getStyle();
			paint.setColor(borderColor);
			paint.setStyle(Paint.Style.STROKE);
			drawShape(canvas, paint);
			paint.setStyle(style);
			paint.setColor(color);
		}
		canvas.restore();
	}

	private void paintBackground(Canvas canvas, Paint paint) {
		if (bgColor != -1) {
			int color = paint.getColor();
			Paint.Style style = paint.getStyle();
			// Without the alpha flag the colour is drawn opaque, whatever its alpha byte holds.
			paint.setColor(setAlphaToBackColor ? bgColor : (bgColor | 0xFF000000));
			paint.setStyle(Paint.Style.FILL);
			drawShape(canvas, paint);
			paint.setStyle(style);
			paint.setColor(color);
		}
		if (cornerPngBg != null) {
			cornerPngBg.paint(canvas, 0, 0, width, height, paint);
		}
		Bitmap image = (selectionBgImage != null && isSelectedInTree()) ? selectionBgImage : bgImage;
		if (image != null) {
			canvas.drawBitmap(image, null, new Rect(0, 0, width, height), paint);
		}
	}

	private void drawShape(Canvas canvas, Paint paint) {
		if (roundRectRadius > 0) {
			canvas.drawRoundRect(new RectF(0, 0, width, height), roundRectRadius, roundRectRadius, paint);
		} else {
			canvas.drawRect(0, 0, width, height, paint);
		}
	}

	/** Content size the layout wraps; controls with content of their own override it. */
	public int getPreferredWidth() {
		return bgImage == null ? 0 : bgImage.getWidth();
	}

	public int getPreferredHeight() {
		return bgImage == null ? 0 : bgImage.getHeight();
	}

	/** Sets the size from the size settings; avail is the parent's inner size. */
	protected void measure(int availWidth, int availHeight) {
		width = resolveSize(sizeSettingX, widthWeight, width, availWidth, getPreferredWidth() + leftInBound + rightInBound);
		height = resolveSize(sizeSettingY, heightWeight, height, availHeight, getPreferredHeight() + topInBound + bottomInBound);
	}

	static int resolveSize(int setting, int weight, int fixed, int avail, int wrap) {
		switch (setting) {
		case SIZE_WEIGHT:
			return avail * weight / 100;
		case SIZE_FIXED:
			return fixed;
		default:
			return wrap;
		}
	}

	/** The control under (px, py), given in the parent's coordinates, that input can reach; null if none. */
	Control findTarget(int px, int py) {
		if (visible && (selectable || clickable) && contains(px, py)) {
			return this;
		}
		return null;
	}

	/** Called when the control is activated (event 4), before the EventManager hears of it. */
	protected void action() {
	}

	public Container getParent() {
		return parent;
	}

	boolean contains(int px, int py) {
		return px >= x && px < x + width && py >= y && py < y + height;
	}

	protected boolean isSelectedInTree() {
		return selected || (parent != null && parent.isSelectedInTree());
	}

	boolean isGrayInTree() {
		return grayScale || (parent != null && parent.isGrayInTree());
	}

	/** Trees come from .menuex layouts (Util.loadContainer), not from a stream. */
	public byte[] serialize() throws Exception {
		throw new OperationNotSupported();
	}

	public ByteArrayInputStream deserialize(ByteArrayInputStream bis) throws Exception {
		throw new OperationNotSupported();
	}

	public int getClassCode() {
		return -1;
	}

	public int getId() {
		return id;
	}

	void setId(int id) {
		this.id = id;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setSizeSettingX(int sizeSettingX) {
		this.sizeSettingX = sizeSettingX;
	}

	public void setSizeSettingY(int sizeSettingY) {
		this.sizeSettingY = sizeSettingY;
	}

	public void setWidthWeight(int widthWeight) {
		this.widthWeight = widthWeight;
		sizeSettingX = SIZE_WEIGHT;
	}

	public void setHeightWeight(int heightWeight) {
		this.heightWeight = heightWeight;
		sizeSettingY = SIZE_WEIGHT;
	}

	public void setLeftInBound(int leftInBound) {
		this.leftInBound = leftInBound;
	}

	public void setTopInBound(int topInBound) {
		this.topInBound = topInBound;
	}

	public void setRightInBound(int rightInBound) {
		this.rightInBound = rightInBound;
	}

	public RelativeLayout getRelativeLocation() {
		return relativeLocation;
	}

	public void setRelativeLocation(RelativeLayout relativeLocation) {
		this.relativeLocation = relativeLocation;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setGrayScale(boolean grayScale) {
		this.grayScale = grayScale;
	}

	protected boolean isGrayScale() {
		return grayScale;
	}

	public void setSkipParentWrapSizeCalc(boolean skipParentWrapSizeCalc) {
		this.skipParentWrapSizeCalc = skipParentWrapSizeCalc;
	}

	/** A hidden control that skips the parent's wrap size takes no room in the layout. */
	boolean takesNoSpace() {
		return !visible && skipParentWrapSizeCalc;
	}

	public void setBgImage(Bitmap bgImage) {
		this.bgImage = bgImage;
	}

	void setSelectionBgImage(Bitmap selectionBgImage) {
		this.selectionBgImage = selectionBgImage;
	}

	/** -1 means no background colour. */
	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	/** -1 means no border. */
	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public void setSetAlphaToBackColor(boolean setAlphaToBackColor) {
		this.setAlphaToBackColor = setAlphaToBackColor;
	}

	/** Rounds the background and border corners with the radius; false draws them square. */
	public void setRoundRectValue(int radius, boolean roundRect) {
		this.roundRectRadius = roundRect ? radius : 0;
	}

	public void setCornerPngBg(CornersPNGBox cornerPngBg) {
		this.cornerPngBg = cornerPngBg;
	}
}
