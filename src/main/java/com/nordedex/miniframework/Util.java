package com.nordedex.miniframework;

import com.nordedex.gtantra.GFont;
import com.nordedex.miniframework.controls.DummyControl;
import com.nordedex.miniframework.controls.ImageControl;
import com.nordedex.miniframework.controls.MultilineTextControl;
import com.nordedex.miniframework.controls.ProgressBar;
import com.nordedex.miniframework.controls.TabButton;
import com.nordedex.miniframework.controls.TabControl;
import com.nordedex.miniframework.controls.TabPane;
import com.nordedex.miniframework.controls.TextControl;
import com.nordedex.miniframework.layout.RelativeLayout;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads control trees from .menuex layouts and works on them.
 */
public class Util {

	/** Pixels a pointer must move before a press turns into a drag. */
	static final int DRAG_SLOP = 10;

	private static final Pattern TOKEN = Pattern.compile("(\\w+)=\"([^\"]*)\"|\\S+");

	/**
	 * Builds the control tree of a .menuex layout, scaled from the design size to the screen, and
	 * returns its root.
	 *
	 * A .menuex file is UTF-8 text, one control per line; blank lines and lines starting with '#'
	 * are skipped. A line indented deeper than the line above is a child of that one, which must be
	 * a container kind. The first line is the root, a ScrollableContainer. A line reads
	 *
	 *   Kind id key=value ... flag ...
	 *
	 * Kind is Container, ScrollableContainer, TabControl, TabPane (containers), ImageControl,
	 * TextControl, MultilineTextControl, TabButton, ProgressBar, DummyControl, or the full class
	 * name of a CustomControl subclass with a no-argument constructor. A TabControl holds TabPanes,
	 * each holding a TabButton and its page, a ScrollableContainer. Keys (lengths in design units;
	 * images, fonts and boxes are ResourceManager slot numbers, filled before loading):
	 *   w, h       fixed width, height          ww, hw   width, height in percent of the parent
	 *   rel=RX,RY[,PX,PY]  placed in the parent instead of its flow: relation 5 start, 6 end,
	 *              7 centre, per axis, then the padding
	 *   in=L,T,R,B in-bounds                    dir=h    children flow across (default: down)
	 *   bg, sel    background image, and the one shown while selected
	 *   box        corner box background        icon     ImageControl's image
	 *   bgc, border  colour (0xAARRGGBB)        round    corner radius of bgc and border
	 *   font       font slot of text controls   text="..."  their text
	 *   pal, spal  FontStyleGenerator ids for the normal and the selected text
	 *   color      ProgressBar's bar colour
	 * Flags: selectable, hidden, skip (takes no room while hidden), grey, alpha (bgc keeps its
	 * alpha).
	 */
	public static ScrollableContainer loadContainer(byte[] data, int designWidth, int designHeight,
			int screenWidth, int screenHeight, boolean isTouch) {
		String[] lines;
		try {
			lines = new String(data, "UTF-8").split("\r?\n");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		ResourceManager resources = ResourceManager.getInstance();
		Vector<Integer> indents = new Vector<Integer>();
		Vector<Container> parents = new Vector<Container>();
		ScrollableContainer root = null;
		for (int n = 0; n < lines.length; n++) {
			String line = lines[n];
			String trimmed = line.trim();
			if (trimmed.length() == 0 || trimmed.startsWith("#")) {
				continue;
			}
			int indent = line.indexOf(trimmed.charAt(0));
			while (!indents.isEmpty() && indents.lastElement() >= indent) {
				indents.removeElementAt(indents.size() - 1);
				parents.removeElementAt(parents.size() - 1);
			}
			HashMap<String, String> values = new HashMap<String, String>();
			Vector<String> words = new Vector<String>();
			Matcher matcher = TOKEN.matcher(trimmed);
			while (matcher.find()) {
				if (matcher.group(1) != null) {
					values.put(matcher.group(1), matcher.group(2));
				} else if (matcher.group().indexOf('=') > 0) {
					int eq = matcher.group().indexOf('=');
					values.put(matcher.group().substring(0, eq), matcher.group().substring(eq + 1));
				} else {
					words.addElement(matcher.group());
				}
			}
			if (words.size() < 2) {
				throw new IllegalArgumentException("line " + (n + 1) + ": kind and id expected");
			}
			Control control = create(words.elementAt(0), Integer.parseInt(words.elementAt(1)), values, resources);
			Scale scale = new Scale(designWidth, designHeight, screenWidth, screenHeight);
			configure(control, values, words, scale, resources);
			if (root == null) {
				if (!(control instanceof ScrollableContainer) || indent > 0) {
					throw new IllegalArgumentException("line " + (n + 1) + ": the root must be a ScrollableContainer");
				}
				root = (ScrollableContainer) control;
			} else if (parents.isEmpty()) {
				throw new IllegalArgumentException("line " + (n + 1) + ": a second root");
			} else {
				parents.lastElement().add(control);
			}
			if (control instanceof Container) {
				indents.addElement(indent);
				parents.addElement((Container) control);
			}
		}
		if (root == null) {
			throw new IllegalArgumentException("empty layout");
		}
		root.setTouch(isTouch);
		root.setScreenSize(screenWidth, screenHeight);
		reallignContainer(root);
		return root;
	}

	private static final class Scale {
		final int designWidth, designHeight, screenWidth, screenHeight;

		Scale(int designWidth, int designHeight, int screenWidth, int screenHeight) {
			this.designWidth = designWidth;
			this.designHeight = designHeight;
			this.screenWidth = screenWidth;
			this.screenHeight = screenHeight;
		}

		int x(String value) {
			return Integer.parseInt(value.trim()) * screenWidth / designWidth;
		}

		int y(String value) {
			return Integer.parseInt(value.trim()) * screenHeight / designHeight;
		}
	}

	private static Control create(String kind, int id, HashMap<String, String> values, ResourceManager resources) {
		if (kind.equals("Container")) {
			return new Container(id);
		} else if (kind.equals("ScrollableContainer")) {
			return new ScrollableContainer(id);
		} else if (kind.equals("TabControl")) {
			return new TabControl(id);
		} else if (kind.equals("TabPane")) {
			return new TabPane(id);
		} else if (kind.equals("ImageControl")) {
			return new ImageControl(id, values.containsKey("icon") ? resources.getImageResource(Integer.parseInt(values.get("icon"))) : null);
		} else if (kind.equals("TextControl")) {
			return new TextControl(id, font(values, resources));
		} else if (kind.equals("MultilineTextControl")) {
			return new MultilineTextControl(id, font(values, resources));
		} else if (kind.equals("TabButton")) {
			return new TabButton(id, font(values, resources));
		} else if (kind.equals("ProgressBar")) {
			return new ProgressBar(id, (int) Long.decode(values.get("color")).longValue());
		} else if (kind.equals("DummyControl")) {
			return new DummyControl(id);
		}
		try {
			Control control = (Control) Class.forName(kind).getDeclaredConstructor().newInstance();
			control.setId(id);
			return control;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("unknown control kind " + kind, e);
		}
	}

	private static GFont font(HashMap<String, String> values, ResourceManager resources) {
		GFont font = resources.getFontResource(Integer.parseInt(values.get("font")));
		if (font == null) {
			throw new IllegalArgumentException("font slot " + values.get("font") + " is empty");
		}
		return font;
	}

	private static void configure(Control control, HashMap<String, String> values, Vector<String> words, Scale scale,
			ResourceManager resources) {
		if (values.containsKey("w")) {
			control.setWidth(scale.x(values.get("w")));
			control.setSizeSettingX(Control.SIZE_FIXED);
		}
		if (values.containsKey("h")) {
			control.setHeight(scale.y(values.get("h")));
			control.setSizeSettingY(Control.SIZE_FIXED);
		}
		if (values.containsKey("ww")) {
			control.setWidthWeight(Integer.parseInt(values.get("ww")));
		}
		if (values.containsKey("hw")) {
			control.setHeightWeight(Integer.parseInt(values.get("hw")));
		}
		if (values.containsKey("rel")) {
			String[] parts = values.get("rel").split(",");
			RelativeLayout relative = new RelativeLayout();
			relative.setRelativeRelationX(Integer.parseInt(parts[0]));
			relative.setRelativeRelationY(Integer.parseInt(parts[1]));
			if (parts.length == 4) {
				relative.setAdditionalPaddingX(scale.x(parts[2]));
				relative.setAdditionalPaddingY(scale.y(parts[3]));
			}
			control.setRelativeLocation(relative);
		}
		if (values.containsKey("in")) {
			String[] parts = values.get("in").split(",");
			control.leftInBound = scale.x(parts[0]);
			control.topInBound = scale.y(parts[1]);
			control.rightInBound = scale.x(parts[2]);
			control.bottomInBound = scale.y(parts[3]);
		}
		if ("h".equals(values.get("dir"))) {
			((Container) control).setHorizontal(true);
		}
		if (values.containsKey("bg")) {
			control.setBgImage(resources.getImageResource(Integer.parseInt(values.get("bg"))));
		}
		if (values.containsKey("sel")) {
			control.setSelectionBgImage(resources.getImageResource(Integer.parseInt(values.get("sel"))));
		}
		if (values.containsKey("box")) {
			control.setCornerPngBg(resources.getPNGBoxResource(Integer.parseInt(values.get("box"))));
		}
		if (values.containsKey("bgc")) {
			control.setBgColor((int) Long.decode(values.get("bgc")).longValue());
		}
		if (values.containsKey("border")) {
			control.setBorderColor((int) Long.decode(values.get("border")).longValue());
		}
		if (values.containsKey("round")) {
			control.setRoundRectValue(scale.x(values.get("round")), true);
		}
		if (control instanceof TextControl) {
			TextControl text = (TextControl) control;
			if (values.containsKey("text")) {
				text.setText(values.get("text"));
			}
			if (values.containsKey("pal")) {
				text.setPallate(Integer.parseInt(values.get("pal")));
			}
			text.setSelectionPallate(Integer.parseInt(values.containsKey("spal") ? values.get("spal") : values.containsKey("pal") ? values.get("pal") : "0"));
		}
		control.setSelectable(words.contains("selectable"));
		control.setVisible(!words.contains("hidden"));
		control.setSkipParentWrapSizeCalc(words.contains("skip"));
		control.setGrayScale(words.contains("grey"));
		control.setSetAlphaToBackColor(words.contains("alpha"));
	}

	/** Depth-first search by id, the container itself included; null when no control has the id. */
	public static Control findControl(Container container, int id) {
		if (container.getId() == id) {
			return container;
		}
		Vector<Control> children = container.getChildren();
		for (int i = 0; i < children.size(); i++) {
			Control child = children.elementAt(i);
			Control found = child instanceof Container ? findControl((Container) child, id) : (child.getId() == id ? child : null);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Screen x of the control: its offset plus its parents', less their scroll. */
	public static int getActualX(Control control) {
		int x = control.x;
		for (Container parent = control.parent; parent != null; parent = parent.parent) {
			x += parent.x - parent.getScrollX();
		}
		return x;
	}

	public static int getActualY(Control control) {
		int y = control.y;
		for (Container parent = control.parent; parent != null; parent = parent.parent) {
			y += parent.y - parent.getScrollY();
		}
		return y;
	}

	/** Runs the layout of the whole tree the container belongs to again, after changes to it. */
	public static void reallignContainer(Container container) {
		Container root = container;
		while (root.parent != null) {
			root = root.parent;
		}
		root.measure(root.screenWidth, root.screenHeight);
		RelativeLayout relative = root.getRelativeLocation();
		if (relative != null) {
			root.x = relative.position(relative.getRelativeRelationX(), root.screenWidth, root.getWidth()) + relative.getAdditionalPaddingX();
			root.y = relative.position(relative.getRelativeRelationY(), root.screenHeight, root.getHeight()) + relative.getAdditionalPaddingY();
		}
		root.place();
	}

	/** Resets the tree for display: nothing selected or pressed, every scroll back at the start. */
	public static void prepareDisplay(Container container) {
		reset(container, true);
		container.cancelPress();
	}

	static void reset(Control control, boolean scroll) {
		control.setSelected(false);
		if (scroll && control instanceof ScrollableContainer) {
			((ScrollableContainer) control).resetScroll();
		}
		if (control instanceof Container) {
			Vector<Control> children = ((Container) control).getChildren();
			for (int i = 0; i < children.size(); i++) {
				reset(children.elementAt(i), scroll);
			}
		}
	}
}
