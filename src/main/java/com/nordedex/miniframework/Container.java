package com.nordedex.miniframework;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.miniframework.layout.RelativeLayout;

import java.util.HashMap;
import java.util.Vector;

/**
 * A control holding children. Children without a RelativeLayout flow one after another, down the
 * container (vertical) or across it, centred on the other axis; children with one are placed by
 * it inside the container's in-bounds. A wrap-sized container takes the size of its flow plus its
 * in-bounds, at least that of its background image.
 *
 * The root of a loaded tree also handles input: a press on a selectable (or clickable) control
 * selects it and sends event 0 to the EventManager, the release over the same control sends event
 * 4. Keys move the selection (up/left back, down/right on), the fire key sends 0 then 4, and a
 * soft key registered with addSoftKeyEvent sends them for its control.
 */
public class Container extends Control {

	public static final int EVENT_PRESSED = 0;
	public static final int EVENT_ACTION = 4;

	// Key actions as the game passes them (its Constant.LEFT, RIGHT, DOWN, UP, FIRE).
	private static final int LEFT = 0, RIGHT = 1, DOWN = 2, UP = 3, FIRE = 4;

	protected final Vector<Control> children = new Vector<Control>();
	private boolean horizontal;
	int contentWidth, contentHeight;

	int screenWidth, screenHeight;
	private EventManager eventManager;
	private boolean touch;
	private final HashMap<Integer, Control> softKeyControls = new HashMap<Integer, Control>();

	public Container(int id) {
		super(id);
	}

	void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	void setScreenSize(int screenWidth, int screenHeight) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	void setTouch(boolean touch) {
		this.touch = touch;
	}

	public void add(Control child) {
		child.parent = this;
		children.addElement(child);
	}

	public void removeChildren(Control child) {
		if (children.removeElement(child)) {
			child.parent = null;
		}
	}

	public void removeAll() {
		for (int i = 0; i < children.size(); i++) {
			children.elementAt(i).parent = null;
		}
		children.removeAllElements();
	}

	/** Releases the tree: children, event manager and soft keys. */
	public void cleanup() {
		for (int i = 0; i < children.size(); i++) {
			if (children.elementAt(i) instanceof Container) {
				((Container) children.elementAt(i)).cleanup();
			}
		}
		removeAll();
		eventManager = null;
		softKeyControls.clear();
	}

	public void setEventManager(EventManager eventManager) {
		this.eventManager = eventManager;
	}

	// ---- layout ----

	@Override
	protected void measure(int availWidth, int availHeight) {
		int innerAvailWidth = resolveSize(sizeSettingX, widthWeight, getWidth(), availWidth, availWidth) - leftInBound - rightInBound;
		int innerAvailHeight = resolveSize(sizeSettingY, heightWeight, getHeight(), availHeight, availHeight) - topInBound - bottomInBound;
		contentWidth = 0;
		contentHeight = 0;
		for (int i = 0; i < children.size(); i++) {
			Control child = children.elementAt(i);
			if (child.takesNoSpace()) {
				continue;
			}
			child.measure(innerAvailWidth, innerAvailHeight);
			if (child.getRelativeLocation() != null || !horizontal) {
				contentWidth = Math.max(contentWidth, child.getWidth());
			}
			if (child.getRelativeLocation() != null || horizontal) {
				contentHeight = Math.max(contentHeight, child.getHeight());
			}
			if (child.getRelativeLocation() == null) {
				if (horizontal) {
					contentWidth += child.getWidth();
				} else {
					contentHeight += child.getHeight();
				}
			}
		}
		setWidth(resolveSize(sizeSettingX, widthWeight, getWidth(), availWidth,
				Math.max(getPreferredWidth(), contentWidth + leftInBound + rightInBound)));
		setHeight(resolveSize(sizeSettingY, heightWeight, getHeight(), availHeight,
				Math.max(getPreferredHeight(), contentHeight + topInBound + bottomInBound)));
	}

	/** Places the children inside this container's measured size. */
	void place() {
		int innerWidth = getWidth() - leftInBound - rightInBound;
		int innerHeight = getHeight() - topInBound - bottomInBound;
		int flowX = leftInBound, flowY = topInBound;
		for (int i = 0; i < children.size(); i++) {
			Control child = children.elementAt(i);
			if (child.takesNoSpace()) {
				continue;
			}
			RelativeLayout relative = child.getRelativeLocation();
			if (relative != null) {
				child.x = leftInBound + relative.position(relative.getRelativeRelationX(), innerWidth, child.getWidth()) + relative.getAdditionalPaddingX();
				child.y = topInBound + relative.position(relative.getRelativeRelationY(), innerHeight, child.getHeight()) + relative.getAdditionalPaddingY();
			} else if (horizontal) {
				child.x = flowX;
				child.y = topInBound + ((innerHeight - child.getHeight()) >> 1);
				flowX += child.getWidth();
			} else {
				child.x = leftInBound + ((innerWidth - child.getWidth()) >> 1);
				child.y = flowY;
				flowY += child.getHeight();
			}
			if (child instanceof Container) {
				((Container) child).place();
			}
		}
	}

	// ---- painting ----

	public void paintUI(Canvas canvas, Paint paint) {
		paintControl(canvas, paint);
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		for (int i = 0; i < children.size(); i++) {
			children.elementAt(i).paintControl(canvas, paint);
		}
	}

	// ---- input ----

	@Override
	Control findTarget(int px, int py) {
		if (!isVisible() || !contains(px, py)) {
			return null;
		}
		int localX = px - x + getScrollX(), localY = py - y + getScrollY();
		// Later children are painted on top, so they are hit first.
		for (int i = children.size() - 1; i >= 0; i--) {
			Control target = children.elementAt(i).findTarget(localX, localY);
			if (target != null) {
				return target;
			}
		}
		return super.findTarget(px, py);
	}

	int getScrollX() {
		return 0;
	}

	int getScrollY() {
		return 0;
	}

	private Control pressed;
	private int pressX, pressY, lastX, lastY;
	private boolean dragging;

	public void pointerPressed(int px, int py) {
		dragging = false;
		pressX = lastX = px;
		pressY = lastY = py;
		pressed = findTarget(px - parentOriginX(), py - parentOriginY());
		if (pressed != null) {
			select(pressed);
			fire(EVENT_PRESSED, pressed);
		}
	}

	public void pointerReleased(int px, int py) {
		Control target = pressed;
		pressed = null;
		if (target == null || dragging) {
			return;
		}
		if (target == findTarget(px - parentOriginX(), py - parentOriginY()) && target.isSelected()) {
			if (touch) {
				target.setSelected(false);
			}
			fire(EVENT_ACTION, target);
		} else if (touch) {
			target.setSelected(false);
		}
	}

	/** A drag past a few pixels scrolls the scrollable container under the press and cancels the press. */
	public void pointerDragged(int px, int py) {
		if (!dragging && Math.abs(px - pressX) + Math.abs(py - pressY) > Util.DRAG_SLOP) {
			dragging = true;
			if (pressed != null && touch) {
				pressed.setSelected(false);
			}
		}
		if (dragging) {
			ScrollableContainer scroller = findScroller(pressed != null ? pressed : findDeepest(pressX, pressY));
			if (scroller != null) {
				scroller.scrollBy(lastX - px, lastY - py);
			}
		}
		lastX = px;
		lastY = py;
	}

	private Control findDeepest(int px, int py) {
		Container container = this;
		int localX = px - parentOriginX() - x + getScrollX(), localY = py - parentOriginY() - y + getScrollY();
		boolean descended = true;
		while (descended) {
			descended = false;
			for (int i = container.children.size() - 1; i >= 0; i--) {
				Control child = container.children.elementAt(i);
				if (child instanceof Container && child.isVisible() && child.contains(localX, localY)) {
					localX -= child.x - ((Container) child).getScrollX();
					localY -= child.y - ((Container) child).getScrollY();
					container = (Container) child;
					descended = true;
					break;
				}
			}
		}
		return container;
	}

	private static ScrollableContainer findScroller(Control control) {
		for (Control c = control; c != null; c = c.parent) {
			if (c instanceof ScrollableContainer && ((ScrollableContainer) c).canScroll()) {
				return (ScrollableContainer) c;
			}
		}
		return null;
	}

	private int parentOriginX() {
		return parent == null ? 0 : Util.getActualX(parent);
	}

	private int parentOriginY() {
		return parent == null ? 0 : Util.getActualY(parent);
	}

	/** Makes the key act as the control: its press and release send that control's events. */
	public void addSoftKeyEvent(int keyCode, Control control) {
		softKeyControls.put(keyCode, control);
	}

	public void keyPressed(int keyCode, int gameAction) {
		Control softKeyControl = softKeyControls.get(keyCode);
		if (softKeyControl != null) {
			fire(EVENT_PRESSED, softKeyControl);
		} else if (gameAction == FIRE) {
			Control selected = findSelected(this);
			if (selected != null) {
				fire(EVENT_PRESSED, selected);
			}
		} else {
			keyRepeated(keyCode, gameAction);
		}
	}

	public void keyReleased(int keyCode, int gameAction) {
		Control softKeyControl = softKeyControls.remove(keyCode);
		if (softKeyControl != null) {
			fire(EVENT_ACTION, softKeyControl);
		} else if (gameAction == FIRE) {
			Control selected = findSelected(this);
			if (selected != null) {
				fire(EVENT_ACTION, selected);
			}
		}
	}

	/** Moves the selection to the previous or next selectable control, in tree order. */
	public void keyRepeated(int keyCode, int gameAction) {
		int step = (gameAction == UP || gameAction == LEFT) ? -1 : (gameAction == DOWN || gameAction == RIGHT) ? 1 : 0;
		if (step == 0) {
			return;
		}
		Vector<Control> selectables = new Vector<Control>();
		collectSelectables(this, selectables);
		if (selectables.isEmpty()) {
			return;
		}
		int index = selectables.indexOf(findSelected(this));
		index = index < 0 ? 0 : (index + step + selectables.size()) % selectables.size();
		select(selectables.elementAt(index));
		ScrollableContainer scroller = findScroller(selectables.elementAt(index));
		if (scroller != null) {
			scroller.scrollToShow(selectables.elementAt(index));
		}
	}

	private static void collectSelectables(Container container, Vector<Control> out) {
		for (int i = 0; i < container.children.size(); i++) {
			Control child = container.children.elementAt(i);
			if (!child.isVisible()) {
				continue;
			}
			if (child.isSelectable()) {
				out.addElement(child);
			}
			if (child instanceof Container) {
				collectSelectables((Container) child, out);
			}
		}
	}

	static Control findSelected(Control control) {
		if (control.isSelected()) {
			return control;
		}
		if (control instanceof Container) {
			Container container = (Container) control;
			for (int i = 0; i < container.children.size(); i++) {
				Control selected = findSelected(container.children.elementAt(i));
				if (selected != null) {
					return selected;
				}
			}
		}
		return null;
	}

	private void select(Control control) {
		Util.reset(this, false);
		control.setSelected(true);
	}

	private void fire(int eventId, Control source) {
		if (eventId == EVENT_ACTION) {
			source.action();
		}
		if (eventManager != null) {
			eventManager.event(new Event(eventId, source));
		}
	}

	/** Forgets a press in progress, so its release sends nothing. */
	void cancelPress() {
		pressed = null;
	}

	void scrollBackup(boolean restore) {
		for (int i = 0; i < children.size(); i++) {
			if (children.elementAt(i) instanceof Container) {
				((Container) children.elementAt(i)).scrollBackup(restore);
			}
		}
	}

	Vector<Control> getChildren() {
		return children;
	}
}
