/*
 * Sets up the power selection screen on the base selection layout and copies chosen power types
 * between its lower slots and the shared Constant.POWERS_TYPES_TAKEN_IN_INVENTRY array.
 * fillArrayForIngame writes each slot's type into that array by slot index.
 * fillSelectedItemAndInventryItem reads the array back to restore slot icons and mark matching
 * upper inventory items as used. On level count 1, during help ids 9 or 11, paintArrowHelp dims
 * the screen around a target and draws an arrow at it.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.model.InventoryItem;
import com.nordedex.chotabheemthehero.model.SelectionItem;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.util.PaintUtil;

import java.util.Vector;

public class PowersSelectionUi extends SelectionInventoryUi {

    public PowersSelectionUi() {
    }

    @Override
    public void initUi() {
        initOther();

        // Order matters: the lower box needs the upper box's height, and the description box takes
        // its position and size from both boxes.
        upperBox.initUpperSelectionInventoryBox(Constant.POWER_SCREEN_ROW, Constant.POWER_SCREEN_COLUMN, 1, 0, cBox.getCoinBoxHeight(), Constant.LOCALIZATION_MANAGER.getStringFromTextVector(9));
        lowerBox.initLowerSelectionInventoryBox(Constant.MAX_POWER_SELECTED, upperBox.getUpperInventryBoxHeight(), 0, cBox.getCoinBoxHeight(), 1);
        discribtionBox.initDiscribtionBox(lowerBox.getDiscribBoxX(), upperBox.getDiscribtionBoxY(), lowerBox.getDiscribBoxWidth(), lowerBox.getDiscribBoxHeight());

    }

    public void loadContainerSelectionInventoryUi() {

    }

    public void fillArrayForIngame() {
        // The array needs at least as many entries as there are slots, or the write throws
        // ArrayIndexOutOfBoundsException.
        Vector vect = lowerBox.getSelectionItemVect();
        for (int i = 0; i < vect.size(); i++) {
            SelectionItem selectionItem = (SelectionItem) vect.elementAt(i);
            Constant.POWERS_TYPES_TAKEN_IN_INVENTRY[i] = selectionItem.getType();
        }
    }

    private void paintGrayBoxForHelp(Canvas g, Paint paint, int x, int y, int width, int height) {
        paint.setAlpha(255);
        // Passes the target rectangle along with the full screen bounds; alpha is set to 255
        // before and after so the drawing starts and ends fully opaque.
        GraphicsUtil.drawReverseRectangles(g, x, y, width, height, 150, 0x90000000, 0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, paint);
        paint.setAlpha(255);
    }

    @Override
    public void paintArrowHelp(Canvas g, Paint paint) {
        // When the help text is shown, the first inventory item is highlighted; otherwise the next
        // branch points at the lower box's soft-key area, with the arrow 3/4 across its width and
        // raised by HAND_SHOW_PADDING.
        if (((helpListen.getCurrentHelpId() == 9) || (helpListen.getCurrentHelpId() == 11)) && Constant.CURRENT_LEVEL_COUNT == 1 && helpListen.isIsHelpShown()) {
            paintGrayBoxForHelp(g, paint, getFirstItemXForGray(), getFirstItemYForGray(), getFirstItemWidht(), getFirstItemHeight());
            arrowEffect.paint(g, getFirstItemX(), getFirstItemY(), true, 0, 120, 0, 0, PaintUtil.getInstance().getHdPaint(), true);
        }
        if (((helpListen.getCurrentHelpId() == 9) || (helpListen.getCurrentHelpId() == 11)) && Constant.CURRENT_LEVEL_COUNT == 1 && !helpListen.isIsHelpShown()) {
            paintGrayBoxForHelp(g, paint, lbox.getLskX(), lbox.getLowerBoxY(), lbox.getLskRskWidth(), lbox.getLskRskHeight());
            arrowEffect.paint(g, lbox.getLskX() + lbox.getLskRskWidth() * 3 / 4, lbox.getLowerBoxY() - Constant.HAND_SHOW_PADDING, true, 0, 120, 0, 0, PaintUtil.getInstance().getHdPaint(), true);
        }
    }

    public void fillSelectedItemAndInventryItem() {
        Vector vect = lowerBox.getSelectionItemVect();
        for (int i = 0; i < vect.size(); i++) {
            SelectionItem selectionItem = (SelectionItem) vect.elementAt(i);
            // -1 marks an empty slot; skipping it avoids indexing the icon array with -1.
            if (Constant.POWERS_TYPES_TAKEN_IN_INVENTRY[i] != -1) {
                selectionItem.setSelectedImage(Constant.POWER_TYPES_ICONS_IMG[Constant.POWERS_TYPES_TAKEN_IN_INVENTRY[i]], Constant.POWERS_TYPES_TAKEN_IN_INVENTRY[i]);
            }
        }
        vect = upperBox.getInventryItemVect();
        for (int i = 0; i < vect.size(); i++) {
            InventoryItem inventoryItem = (InventoryItem) vect.elementAt(i);
            for (int j = 0; j < Constant.POWERS_TYPES_TAKEN_IN_INVENTRY.length; j++) {
                // The -1 check stops empty entries in the array from matching an item whose type
                // is also -1; a type that appears twice just sets the flag again.
                if ((inventoryItem.getType() == Constant.POWERS_TYPES_TAKEN_IN_INVENTRY[j]) && (inventoryItem.getType() != -1)) {
                    inventoryItem.setIsUsed(true);
                }
            }
        }
    }
}
