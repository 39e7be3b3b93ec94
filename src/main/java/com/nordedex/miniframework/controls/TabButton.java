package com.nordedex.miniframework.controls;

import com.nordedex.gtantra.GFont;

/**
 * The button of a TabPane: its text in the pallet, the selection pallet while its pane is the
 * TabControl's selected one, the highlight pallet while pressed. A tap selects its pane.
 */
public class TabButton extends TextControl {

	private int selectionPallet, highlightPallet;
	private int additionalPadding;

	public TabButton(int id, GFont font) {
		super(id, font);
	}

	@Override
	protected int currentPallate() {
		if (isSelected()) {
			return highlightPallet;
		}
		return getTabControl().isSelectedPane((TabPane) getParent()) ? selectionPallet : super.currentPallate();
	}

	private TabControl getTabControl() {
		return (TabControl) getParent().getParent();
	}

	@Override
	protected void action() {
		getTabControl().tapped((TabPane) getParent());
	}

	@Override
	public int getPreferredHeight() {
		return super.getPreferredHeight() + (additionalPadding << 1);
	}

	/** Adds the padding above and below the text when enabled. */
	public void setAdditioalForTabButton(int padding, boolean enabled) {
		additionalPadding = enabled ? padding : 0;
	}

	public void setPallet(int pallet) {
		setPallate(pallet);
	}

	public void setSelectionPallet(int selectionPallet) {
		this.selectionPallet = selectionPallet;
	}

	public void setHighlightPallet(int highlightPallet) {
		this.highlightPallet = highlightPallet;
	}
}
