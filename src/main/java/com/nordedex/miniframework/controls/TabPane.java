package com.nordedex.miniframework.controls;

import com.nordedex.miniframework.Container;
import com.nordedex.miniframework.ScrollableContainer;

/**
 * One tab of a TabControl: its TabButton and its page, a ScrollableContainer. The TabControl puts
 * the buttons of all its panes in one row and shows the page of the selected pane under it.
 */
public class TabPane extends Container {

	public TabPane(int id) {
		super(id);
	}

	public TabButton getTabButton() {
		for (int i = 0; i < children.size(); i++) {
			if (children.elementAt(i) instanceof TabButton) {
				return (TabButton) children.elementAt(i);
			}
		}
		return null;
	}

	public ScrollableContainer getContainer() {
		for (int i = 0; i < children.size(); i++) {
			if (children.elementAt(i) instanceof ScrollableContainer) {
				return (ScrollableContainer) children.elementAt(i);
			}
		}
		return null;
	}
}
