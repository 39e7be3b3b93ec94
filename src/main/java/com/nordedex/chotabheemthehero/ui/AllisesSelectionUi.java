/*
 * Lays out an ally selection screen and keeps its chosen slots in step with the shared static
 * array Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY. initUi builds the upper inventory
 * grid, the lower row of selected slots and a description box. fillArrayForIngame copies the lower
 * slots' types into the array by position. fillSelectedItemAndInventryItem reads the array back to
 * restore slot images and to flag matching upper items as used, and isRequiredAlliceUnlocked
 * reports that flag. paintArrowHelp draws tutorial highlights only on level 2.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.model.InventoryItem;
import com.nordedex.chotabheemthehero.model.SelectionItem;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.util.PaintUtil;

import java.util.Vector;

public class AllisesSelectionUi extends SelectionInventoryUi
{
	public AllisesSelectionUi()
	{

	}

	@Override
	public void initUi()
	{
		initOther();
		// The upper grid takes its size from the ally row and column constants and sits below the
		// coin box; its title is localized text entry 81.
		upperBox.initUpperSelectionInventoryBox(Constant.ALLICE_SCREEN_ROW,
				Constant.ALLICE_SCREEN_COLUMN, 2, 0, cBox.getCoinBoxHeight(),
				LocalizationManager.getStringFromTextVector(81));
		lowerBox.initLowerSelectionInventoryBox(Constant.MAX_ALLICE_SELECTED,
				upperBox.getUpperInventryBoxHeight(), 0, cBox.getCoinBoxHeight(), 2);

		// The description box takes its position and size from the two boxes set up above, so it
		// has to be initialised after them.
		discribtionBox.initDiscribtionBox(lowerBox.getDiscribBoxX(),
				upperBox.getDiscribtionBoxY(), lowerBox.getDiscribBoxWidth(),
				lowerBox.getDiscribBoxHeight());
	}

	@Override
	public void fillArrayForIngame()
	{
		Vector tempVect = lowerBox.getSelectionItemVect();
		for (int i = 0; i < tempVect.size(); i++)
		{
			SelectionItem selectedItem = (SelectionItem) tempVect.elementAt(i);
			// Slot i of the lower box is written to index i of the shared array, so the array must
			// be at least as long as the lower box. Entries past the lower box's size are left as
			// they were.
			Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY[i] = selectedItem.getType();
		}
	}

	@Override
	public void loadContainerSelectionInventoryUi()
	{

	}

	private void paintGrayBoxForHelp(Canvas canvas, Paint paint, int x, int y, int width, int height)
	{
		// Alpha is forced to full before and after the overlay, so the shared paint is left opaque
		// for the next drawing.
		paint.setAlpha(255);
		GraphicsUtil.drawReverseRectangles(canvas, x, y, width, height, 150,
				0x90000000, 0, 0, 0,
				Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, paint);
		paint.setAlpha(255);
	}

	public void paintArrowHelp(Canvas canvas, Paint paint)
	{
		// Both blocks test help id 10 or 12 on level 2. The first highlights the first inventory
		// item while the help is shown; the second highlights the lower box's left key once the
		// help is dismissed. Only one of them draws on each call.
		if ((helpListen.getCurrentHelpId() == 10 || helpListen
				.getCurrentHelpId() == 12)
				&& Constant.CURRENT_LEVEL_COUNT == 2)
		{
			if (helpListen.isIsHelpShown() == true)
			{
				paintGrayBoxForHelp(canvas, paint, getFirstItemXForGray(), getFirstItemYForGray(),
						getFirstItemWidht(), getFirstItemHeight());
				arrowEffect.paint(canvas, getFirstItemX(), getFirstItemY(), true, 0, 120, 0, 0,
						PaintUtil.getInstance().getHdPaint(), true);
			}
		}

		if ((helpListen.getCurrentHelpId() == 10 || helpListen
				.getCurrentHelpId() == 12)
				&& Constant.CURRENT_LEVEL_COUNT == 2)
		{
			if (helpListen.isIsHelpShown() == false)
			{
				paintGrayBoxForHelp(canvas, paint, lbox.getLskX(), lbox.getLowerBoxY(),
						lbox.getLskRskWidth(), lbox.getLskRskHeight());
				// The arrow sits three quarters of the way across the key. For example, a key at x
				// 10 with width 80 puts it at x 70, raised HAND_SHOW_PADDING above the lower box's
				// top.
				arrowEffect.paint(canvas, lbox.getLskX() + (lbox.getLskRskWidth() * 3 / 4),
						lbox.getLowerBoxY() - Constant.HAND_SHOW_PADDING, true, 0, 120, 0, 0,
						PaintUtil.getInstance().getHdPaint(), true);
			}
		}
	}

	@Override
	public void fillSelectedItemAndInventryItem()
	{
		Vector tempVect = lowerBox.getSelectionItemVect();
		for (int i = 0; i < tempVect.size(); i++)
		{
			SelectionItem selectedItem = (SelectionItem) tempVect.elementAt(i);
			// A value of -1 marks an empty slot; skipping it avoids indexing the icon array with
			// -1.
			if (Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY[i] != -1)
			{
				selectedItem.setSelectedImage(
						Constant.ALL_PLAYER_TYPES_ICONS_IMG_ARRAY[Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY[i]],
						Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY[i]);
			}
		}

		tempVect = upperBox.getInventryItemVect();
		for (int i = 0; i < tempVect.size(); i++)
		{
			InventoryItem inventryItem = (InventoryItem) tempVect.elementAt(i);
			// An item is marked used if its type appears anywhere in the array. The -1 check stops
			// an item of type -1 from matching empty slots. Flags are only ever set here, never
			// cleared.
			for (int j = 0; j < Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY.length; j++)
			{
				if (inventryItem.getType() == Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY[j])
				{
					if (inventryItem.getType() != -1)
					{
						inventryItem.setIsUsed(true);
					}
				}
			}
		}
	}

	public boolean isRequiredAlliceUnlocked(int requiredAlliceType)
	{
		// The type is used directly as a position in the inventory vector. The result is the used
		// flag left by the last fillSelectedItemAndInventryItem.
		if (((InventoryItem) upperBox.getInventryItemVect().elementAt(requiredAlliceType))
				.isIsUsed())
		{
			return true;
		}
		return false;
	}
}
