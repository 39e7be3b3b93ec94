package com.nordedex.miniframework;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A container whose children may be larger than itself: it shows the part at its scroll offset,
 * clipped to its bounds, and scrolls on drag or when the key selection moves out of view.
 */
public class ScrollableContainer extends Container {

	private int scrollX, scrollY;
	private int scrollBackupX, scrollBackupY;

	public ScrollableContainer(int id) {
		super(id);
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		canvas.save();
		canvas.clipRect(0, 0, getWidth(), getHeight());
		canvas.translate(-scrollX, -scrollY);
		super.paint(canvas, paint);
		canvas.restore();
	}

	@Override
	int getScrollX() {
		return scrollX;
	}

	@Override
	int getScrollY() {
		return scrollY;
	}

	boolean canScroll() {
		return maxScrollX() > 0 || maxScrollY() > 0;
	}

	private int maxScrollX() {
		return Math.max(0, contentWidth + leftInBound + rightInBound - getWidth());
	}

	private int maxScrollY() {
		return Math.max(0, contentHeight + topInBound + bottomInBound - getHeight());
	}

	void scrollBy(int dx, int dy) {
		scrollX = Math.max(0, Math.min(maxScrollX(), scrollX + dx));
		scrollY = Math.max(0, Math.min(maxScrollY(), scrollY + dy));
	}

	/** Scrolls just enough to bring the descendant fully into view. */
	void scrollToShow(Control descendant) {
		int cx = 0, cy = 0;
		Control c = descendant;
		for (; c != this; c = c.parent) {
			cx += c.x;
			cy += c.y;
			if (c.parent != this) {
				cx -= c.parent.getScrollX();
				cy -= c.parent.getScrollY();
			}
		}
		scrollBy(Math.min(0, cx - scrollX) + Math.max(0, cx + descendant.getWidth() - scrollX - getWidth()),
				Math.min(0, cy - scrollY) + Math.max(0, cy + descendant.getHeight() - scrollY - getHeight()));
	}

	void resetScroll() {
		scrollX = 0;
		scrollY = 0;
	}

	/** Remembers the scroll offsets of this container and every scrollable one below it. */
	public void takeScrollBackup() {
		scrollBackup(false);
	}

	public void restoreScrollBackup() {
		scrollBackup(true);
	}

	@Override
	void scrollBackup(boolean restore) {
		if (restore) {
			scrollX = scrollBackupX;
			scrollY = scrollBackupY;
		} else {
			scrollBackupX = scrollX;
			scrollBackupY = scrollY;
		}
		super.scrollBackup(restore);
	}
}
