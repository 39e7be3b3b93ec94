package com.nordedex.miniframework.layout;

/**
 * Places a control inside its parent's in-bounds instead of in the parent's flow. Each axis has a
 * relation, 5 = at the start (left/top), 6 = at the end (right/bottom), 7 = centred, and an
 * additional padding in pixels added after it.
 */
public class RelativeLayout {

	public static final int START = 5;
	public static final int END = 6;
	public static final int CENTER = 7;

	private int relativeRelationX = START, relativeRelationY = START;
	private int additionalPaddingX, additionalPaddingY;

	/** Offset of a child of the given size inside the given room, along one axis. */
	public int position(int relation, int room, int size) {
		switch (relation) {
		case END:
			return room - size;
		case CENTER:
			return (room - size) >> 1;
		default:
			return 0;
		}
	}

	public int getRelativeRelationX() {
		return relativeRelationX;
	}

	public void setRelativeRelationX(int relativeRelationX) {
		this.relativeRelationX = relativeRelationX;
	}

	public int getRelativeRelationY() {
		return relativeRelationY;
	}

	public void setRelativeRelationY(int relativeRelationY) {
		this.relativeRelationY = relativeRelationY;
	}

	public int getAdditionalPaddingX() {
		return additionalPaddingX;
	}

	public void setAdditionalPaddingX(int additionalPaddingX) {
		this.additionalPaddingX = additionalPaddingX;
	}

	public int getAdditionalPaddingY() {
		return additionalPaddingY;
	}

	public void setAdditionalPaddingY(int additionalPaddingY) {
		this.additionalPaddingY = additionalPaddingY;
	}
}
