package com.nordedex.miniframework.controls;

import com.nordedex.miniframework.Container;
import com.nordedex.miniframework.layout.RelativeLayout;

/**
 * Holds TabPanes on top of each other: their buttons side by side in a row at the top, and only
 * the selected pane's page, below the row. Tapping a button selects its pane unless tab
 * navigation is blocked.
 */
public class TabControl extends Container {

	private int selectedIndex;
	private boolean blockTapPaneNavigation;

	public TabControl(int id) {
		super(id);
	}

	/** Measures once for the buttons' sizes, lines them up in a row over the pages, then measures again. */
	@Override
	protected void measure(int availWidth, int availHeight) {
		showSelectedPage();
		super.measure(availWidth, availHeight);
		int rowHeight = 0;
		for (int i = 0; i < children.size(); i++) {
			rowHeight = Math.max(rowHeight, ((TabPane) children.elementAt(i)).getTabButton().getHeight());
		}
		int offset = 0;
		for (int i = 0; i < children.size(); i++) {
			TabPane pane = (TabPane) children.elementAt(i);
			pane.setRelativeLocation(new RelativeLayout());
			pane.setTopInBound(rowHeight);
			TabButton button = pane.getTabButton();
			RelativeLayout place = new RelativeLayout();
			place.setAdditionalPaddingX(offset);
			place.setAdditionalPaddingY(-rowHeight);
			button.setRelativeLocation(place);
			offset += button.getWidth();
		}
		super.measure(availWidth, availHeight);
	}

	private void showSelectedPage() {
		for (int i = 0; i < children.size(); i++) {
			((TabPane) children.elementAt(i)).getContainer().setVisible(i == selectedIndex);
		}
	}

	boolean isSelectedPane(TabPane pane) {
		return children.indexOf(pane) == selectedIndex;
	}

	void tapped(TabPane pane) {
		if (!blockTapPaneNavigation) {
			setSelectedIndex(children.indexOf(pane));
		}
	}

	public TabPane getSelectedTabPane() {
		return (TabPane) children.elementAt(selectedIndex);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		showSelectedPage();
	}

	public void setBlockTapPaneNavigation(boolean blockTapPaneNavigation) {
		this.blockTapPaneNavigation = blockTapPaneNavigation;
	}
}
