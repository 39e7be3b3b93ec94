/*
 * Builds and runs a grid of inventory items, either power-ups (box type 1) or allies (box type 2),
 * from which the player fills the slots of a lower selection box, and can show a gem-purchase
 * popup over the grid. initUpperSelectionInventoryBox first updates the shared unlock flags held
 * in Constant from the levels played, the upgrades bought and earlier choices, then lays out one
 * InventoryItem per cell. Key and pointer handlers move the selection, send the selected item's
 * description to the description listener and, on fire or release, put the item into the current
 * SelectionItem slot and record it in the taken array. A state field sends painting, input and
 * per-frame updates either to the grid or to BossTakenByGemsUi. The lower-box, description, help
 * and soft-key listeners and sItem must all be set before init or any input.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.BheemEngin;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.controller.level.UpgradeManager;
import com.nordedex.chotabheemthehero.model.InventoryItem;
import com.nordedex.chotabheemthehero.model.SelectionItem;
import com.nordedex.chotabheemthehero.model.listeners.UpperSelectionInventryListener;
import com.nordedex.chotabheemthehero.ui.listeners.DiscribtionBoxListener;
import com.nordedex.chotabheemthehero.ui.listeners.HelpListener;
import com.nordedex.chotabheemthehero.ui.listeners.LowerSelectionInventryBoxListener;
import com.nordedex.chotabheemthehero.ui.listeners.SoftKeyBoxListener;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.miniframework.CornersPNGBox;
import com.nordedex.treasureinfo.TreasureDataManager;
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.Resources;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class UpperSelectionInventoryBox implements UpperSelectionInventryListener, SoftKeyBoxListener {

    /**
     * Frame and background of the grid. It is built again on every init and painted at the box
     * bounds, widened by UPPER_LEFT_RIGHT_PADDING on each side.
     */
    private CornersPNGBox cBox;
    /**
     * Items in row-major order, so the item at grid row r and column c sits at index c + r *
     * column.
     */
    private Vector inventryItemVect;
    /**
     * Index of the highlighted item. Init does not reset it, so it keeps its previous value, and
     * it must stay inside the vector because setVectorItemSelected reads that element.
     */
    private int selectedIndex;

    private int column;
    /**
     * Chooses what the grid holds: 1 for power-ups and 2 for allies. Every switch in this class
     * handles only these two values.
     */
    private int boxIsOffType;
    private int row;
    
    private int upperInventryBoxX;
    private int upperInventryBoxY;
    private int upperInventryBoxWidth;
    private int upperInventryBoxHeight;
    
    private LowerSelectionInventryBoxListener lowerBoxListener;
    private SelectionItem sItem;
    /**
     * While false, paintBorder draws a plain white border and keyMapping ignores the key, only
     * setting this back to true.
     */
    private boolean isUpperBoxUsedAterSoftKey;
    private String title;
    private int titleY;
    private int boxPaddingX;
    private int boxPaddingY;
    private int rowPadding;
    private DiscribtionBoxListener discribtionListener;
    private int discribtionBoxY;
    /**
     * Number of trailing items that share the shaded separation box drawn by paintDiffBox.
     */
    private int seperatedItemCounts;
    private int seperationBoxWidth;
    private int seperationBoxHeight;
    private int seperationBoxX;
    private int seperationBoxY;
    private ImageLoadInfo bgIcon;
    private HelpListener helpListen;
    /**
     * Set by menuOpenAtClick to ask for one popup load. updateGemsPopup consumes it on the next
     * update and clears it, so the containers are loaded once per opening.
     */
    private boolean isContainerLoader;
    /**
     * Either SHOW_SCREEN or SHOW_GEMS_POPUP. It decides whether painting and input go to the grid
     * or to the popup.
     */
    private int state;
    
    private BossTakenByGemsUi bossTakenByGemsUi;
    /**
     * Item that the pointer-release loop last looked at. Because that loop breaks on a hit, it is
     * left pointing at the clicked item, which updateGemsPopup then reads.
     */
    private InventoryItem inventItem;
    private SoftKeyBoxListener softKeyListener;
    
    /**
     * Counts frames since resetBlink while the lower box is selected, and drives the green
     * blinking in paintBorder.
     */
    private int borderBlinkCounter;
    private int borderBlinkFps ;	
    /**
     * The border is skipped on every frame whose count is a multiple of this value, during the
     * blink period.
     */
    private int borderBlinkMod = 6;
    public static final int SHOW_SCREEN = 0;
    public static final int SHOW_GEMS_POPUP = 1;

    /**
     * The popup object is created once, with this box passed to it, and is reused each time it
     * opens.
     */
    public UpperSelectionInventoryBox() {
    	bossTakenByGemsUi = new BossTakenByGemsUi(this);
        // Blink length is 6 * 3 = 18 frames, so three hidden frames fall inside it, at counts 6,
        // 12 and 18.
        borderBlinkFps = borderBlinkMod * 3;
    }

    /**
     * Rebuilds the grid for rows x columns cells. reduceUpY and reduceDownY are heights taken from
     * the top and bottom of the screen before the box is centred vertically. It needs the
     * lower-box and description listeners already set, and it leaves the screen in SHOW_SCREEN
     * with the upper box marked as in use.
     */
    public void initUpperSelectionInventoryBox(int rows, int columns, int itemBoxType, int reduceUpY, int reduceDownY, String titleStr) {
        // Cancels any popup load still pending from an earlier opening.
        isContainerLoader = false;
    	inventItem = null;
    	
    	this.title = titleStr;
        bgIcon = Constant.LOCK_ICON_IMG ;
        this.row = rows;
        this.column = columns;
        // A fresh vector, so the items of any earlier layout are dropped rather than added to.
        inventryItemVect = new Vector();
        this.boxIsOffType = itemBoxType;
        boxPaddingX  = Constant.ITEM_BOX_PADDING_X;
        boxPaddingY  = Constant.ITEM_BOX_PADDING_Y;
        rowPadding  = Constant.ITEM_BOX_ROW_PADDING;

        // Icons plus column + 3 paddings. For example, 3 columns of 40 px icons with a padding of
        // 5 give 120 + 30 = 150.
        upperInventryBoxWidth = (bgIcon.getWidth() * columns) + ((columns + 3) * boxPaddingX);
        // Icon rows, plus box and row padding between rows, plus one "Lev" text line under each
        // row, plus one line of title height.
        upperInventryBoxHeight = (bgIcon.getHeight() * rows) + (boxPaddingY * (rows - 1))+ (rowPadding  * (rows - 1))+ 
                                    (Constant.MENU_GFONT1.getStringHeight("Lev") *rows )+ (Constant.MENU_GFONT1.getStringHeight(title));

        // Centres the box horizontally. A 480 px screen and a 150 px box give x = 165.
        upperInventryBoxX = (Constant.SCREEN_WIDTH - upperInventryBoxWidth)>>1;
        // Centres the box in the band left after removing both reductions, then shifts it down by
        // reduceDownY. For example, (800 - 100 - 50 - 300) >> 1 = 175, plus 50 gives 225.
        upperInventryBoxY = ((Constant.SCREEN_HEIGHT - reduceUpY - reduceDownY - upperInventryBoxHeight)>>1) + reduceDownY;
        // The description area starts at the bottom edge of the box.
        discribtionBoxY = upperInventryBoxHeight + upperInventryBoxY;

        // A quarter of the title height plus INVENTRY_TITLE_PADDING below the top of the box.
        titleY =  upperInventryBoxY +
                 ((Constant.MENU_GFONT1.getStringHeight(title)) >>2)  +
                 Constant.INVENTRY_TITLE_PADDING;
        // Has to run before initVect, which uses seperatedItemCounts to decide which item starts
        // the separation box.
        setSeperatedItemCounts();
        initVect();
        // Highlights the item at selectedIndex and shows its description, so discribtionListener
        // must already be set.
        setVectorItemSelected();
        // Focus starts in this upper grid, not in the lower slot box.
        lowerBoxListener.setIsLowerBoxSelected(false);
        isUpperBoxUsedAterSoftKey = true;
        
        cBox = new CornersPNGBox(Constant.SMALL_CORNER_1_IMG.getImage(), Constant.SMALL_CORNER_2_IMG.getImage(), Constant.SMALL_CORNER_3_IMG.getImage(), -4354780, Constant.SMALL_CORNER_4_IMG.getImage());
        
        // Plain state change; no popup load is requested here.
        setState(UpperSelectionInventoryBox.SHOW_SCREEN);
    }

    /**
     * Sets the trailing group to 3 for both box types. For any other type it leaves the previous
     * count unchanged.
     */
    public void setSeperatedItemCounts() {
        switch(boxIsOffType){
            case 1:
            seperatedItemCounts = 3;
            break;
            case 2:
            seperatedItemCounts = 3;
            break;
        }
    }

     /**
      * Runs the level-based unlock check again for every existing item. Because real items are
      * passed in, any item unlocked now is marked with setOpenedCheckedByValueFromRMS(true).
      */
     public void initIsOpened(){
        for(int i=0; i < inventryItemVect.size(); i++){
            checkOnceInNotOpenThenCondi(i, (InventoryItem)inventryItemVect.elementAt(i));
        }
    }

    /**
     * Walks the grid row by row, creates each item at its pixel position and records the bounds of
     * the separation box when it reaches the first item of the trailing group.
     */
    private void initVect() {
        // Items start two horizontal paddings in from the left edge of the box.
        int inventryItemX = upperInventryBoxX + (boxPaddingX<<1);
        // The first row starts just under the title, half a vertical padding down.
        int inventryItemY = upperInventryBoxY + (boxPaddingY >>1) +  Constant.MENU_GFONT1.getStringHeight(title) ;
        InventoryItem invntItemBox = null;
        for(int j=0;j < row;j++){
            for(int i=0;i < column;i++){
                // Linear index of this cell, which is also the power-up or ally type used for the
                // item (allies add 1 to it later).
                int number = i + (j * column);
                // Both unlock checks run before initByBoxType, because the item copies the gem and
                // lock flags from Constant when it is built. Running them later would create the
                // item with stale flags.
                checkOnceOpenOrNotOnGems(number);
                checkOnceInNotOpenThenCondi(number, null);
                invntItemBox = initByBoxType(number, inventryItemX, inventryItemY );
                inventryItemVect.addElement(invntItemBox);
                // With 2 rows of 4 columns and 3 trailing items, this fires at number 5, so the
                // box covers items 5, 6 and 7 in the last row.
                if((row * column) - seperatedItemCounts == number){ // separation box starts at this item
                    seperationBoxX = inventryItemX - (boxPaddingX>>1);
                    seperationBoxY = inventryItemY - (rowPadding>>2) - (Constant.BG_POPUP_PADDING>>1);
                    seperationBoxWidth   = (invntItemBox.getInventryItemWidth()+boxPaddingX) * seperatedItemCounts ;
                    seperationBoxHeight = invntItemBox.getInventryItemHeight() + (rowPadding>>1) + Constant.BG_POPUP_PADDING;
                }
                // Moves right by one item width plus one padding.
                inventryItemX += invntItemBox.getInventryItemWidth() + boxPaddingX;
            }
            // Back to the left start for the next row, one item height plus row padding lower.
            inventryItemX = upperInventryBoxX + (boxPaddingX<<1);
            inventryItemY += invntItemBox.getInventryItemHeight() + rowPadding;
        }
    }
    
    /**
     * Returns whether the next level to play (played count + 1) has reached this power's threshold
     * in POWER_OPEN_ON_LEVEL_PREV. For example, 4 levels played and a threshold of 5 give true.
     */
    private boolean powerCheckIsOpenedByPrevLevels(int type) {
    	if(checkPowerDependOnGemsOrLevel(type) == 1){
            if((LevelConstant.TOTAL_PLAYED_LEVEL + 1) >=  Constant.POWER_OPEN_ON_LEVEL_PREV[type]) {
    			return true;
    		} else {
    			return false;
    		}
    	}else {
    		if(LevelConstant.TOTAL_PLAYED_LEVEL + 1 >= Constant.POWER_OPEN_ON_LEVEL_PREV[type]) {
    			return true;
    		} else {
    			return false;
    		}
    	}    	
    }
    
    /**
     * Same level test for allies. The threshold array is read at type + 1 because ally entries
     * start at index 1.
     */
    private boolean alliesCheckIsOpenedByPrevLevels(int type) {
    	if(checkAlliesDependOnGemsOrLevel(type) == 1){
            if(LevelConstant.TOTAL_PLAYED_LEVEL + 1 >=  Constant.ALLIES_OPEN_ON_LEVEL_PREV[type + 1])
    			return true;
    		else
    			return false;
    	}else {
    		if(LevelConstant.TOTAL_PLAYED_LEVEL + 1 >= Constant.ALLIES_OPEN_ON_LEVEL_PREV[type + 1])
    			return true;
    		else
    			return false;
    	}    	
    }

    /**
     * Writes into the shared flag arrays before an item is built. It marks a type as opened on
     * gems if it already sits in a taken slot, and unlocks it (also marking it opened on gems) if
     * it has been upgraded or, when the test flag is off, if the level threshold has been reached.
     */
    public void checkOnceOpenOrNotOnGems( int type) {
        switch(boxIsOffType){
            case 1: // power up
                // Any slot in the taken array that holds this type means the player has used it
                // before, so the gem purchase is not asked for again.
                for(int j=0; j < Constant.POWERS_TYPES_TAKEN_IN_INVENTRY.length; j++) {
                	// if taken in inventory and not set then set 1
                    if(Constant.POWERS_TYPES_TAKEN_IN_INVENTRY[j] == type){
                        if(Constant.IS_POWER_OPENED_DEPEND_ON_GEMS[type] == 0){
                            Constant.IS_POWER_OPENED_DEPEND_ON_GEMS[type] = 1;
                       	}
                    }
                }
                // if upgraded then set 1
                if(UpgradeManager.CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP[type] > 0){
                    // An upgrade count above 0 unlocks a locked power; a power that is already
                    // unlocked is left as it is.
                    if(Constant.POWERS_TYPES_LOCK_OR_UNLOCK_IN_INVENTRY[type] == 0) {
                        Constant.POWERS_TYPES_LOCK_OR_UNLOCK_IN_INVENTRY[type] = 1;
                        if(Constant.IS_POWER_OPENED_DEPEND_ON_GEMS[type] == 0){
                            Constant.IS_POWER_OPENED_DEPEND_ON_GEMS[type] = 1;
                       	} 
                   }
                }else{
                	// Without upgrades, a locked power opens only through the earlier-level
                	// threshold, and never while TEST_START_FIRSTLY_AND_UNLOCKED is set.
                	if(!Constant.TEST_START_FIRSTLY_AND_UNLOCKED && Constant.POWERS_TYPES_LOCK_OR_UNLOCK_IN_INVENTRY[type] == 0) {
                		// if prev level open then 1
                		if(powerCheckIsOpenedByPrevLevels(type)){
                			Constant.POWERS_TYPES_LOCK_OR_UNLOCK_IN_INVENTRY[type] = 1;
                            if(Constant.IS_POWER_OPENED_DEPEND_ON_GEMS[type] == 0){
                                Constant.IS_POWER_OPENED_DEPEND_ON_GEMS[type] = 1;
                           	}
                		}
					}             
                }
            break;
            case 2: // allies are indexed from 1, index 0 is unused
                // The taken array holds ally types already shifted by one, so it is compared with
                // type + 1.
                for(int j=0; j < Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY.length; j++) {
                    if(Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY[j] == type + 1 ){
                        if(Constant.IS_ALLICE_OPENED_DEPEND_ON_GEMS[type + 1] == 0){
                            Constant.IS_ALLICE_OPENED_DEPEND_ON_GEMS[type + 1] = 1;
                        }
                    }
                }
                // Upgrade counts for allies also use the shifted index type + 1.
                if(UpgradeManager.CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE[type + 1] > 0 ){
                    if(Constant.ALLIES_LOCK_OR_UNLOCK_IN_INVENTRY[type + 1] == 0){
                        Constant.ALLIES_LOCK_OR_UNLOCK_IN_INVENTRY[type + 1] = 1;
                        if(Constant.IS_ALLICE_OPENED_DEPEND_ON_GEMS[type + 1] == 0) {
                            Constant.IS_ALLICE_OPENED_DEPEND_ON_GEMS[type + 1] = 1;
                        }
                    }
                }else{
                	// Level-based unlock for allies, skipped while the test flag is set.
                	if(!Constant.TEST_START_FIRSTLY_AND_UNLOCKED && Constant.ALLIES_LOCK_OR_UNLOCK_IN_INVENTRY[type + 1] == 0) {
                		// if prev level open then 1
                		if(alliesCheckIsOpenedByPrevLevels(type)){
                			Constant.ALLIES_LOCK_OR_UNLOCK_IN_INVENTRY[type + 1] = 1;
                            if(Constant.IS_ALLICE_OPENED_DEPEND_ON_GEMS[type + 1] == 0){
                                Constant.IS_ALLICE_OPENED_DEPEND_ON_GEMS[type + 1] = 1;
                           	}
                		}
					} 
                }
            break;
        }
    }

    /**
     * Unlocks a still-locked type once the level in LevelConstant's open-on-level array is
     * reached. When an item is given, it also marks that item as unlocked through this check.
     */
    private void checkOnceInNotOpenThenCondi( int type, InventoryItem invnItem) {
        switch(boxIsOffType){
            case 1: // power up
                // Types that are already unlocked are left alone, so running this again is
                // harmless.
                if(Constant.POWERS_TYPES_LOCK_OR_UNLOCK_IN_INVENTRY[type] == 0){
                    if(powerCheckIsDependOnGems(type)){
                        Constant.POWERS_TYPES_LOCK_OR_UNLOCK_IN_INVENTRY[type] = 1;
                        // Null while initVect is still building the grid, because the item does
                        // not exist yet; initIsOpened passes the real item.
                        if(invnItem != null){
                            invnItem.setOpenedCheckedByValueFromRMS(true);
                        }
                    }
                }
            break;
            case 2: // allies are indexed from 1, index 0 is unused
                if(Constant.ALLIES_LOCK_OR_UNLOCK_IN_INVENTRY[type + 1] == 0){
                    if(alliesCheckIsDependOnGems(type)){
                        Constant.ALLIES_LOCK_OR_UNLOCK_IN_INVENTRY[type + 1] = 1;
                        if(invnItem != null){
                            invnItem.setOpenedCheckedByValueFromRMS(true);
                        }
                    }
                }
            break;
        }
    }

    /**
     * Returns whether played count + 1 has reached POWER_UP_OPEN_ON_LEVEL_ARR for this power. This
     * is a separate threshold from the one in powerCheckIsOpenedByPrevLevels.
     */
    private boolean powerCheckIsDependOnGems(int type) {
        if(checkPowerDependOnGemsOrLevel(type) == 1){
            if(LevelConstant.TOTAL_PLAYED_LEVEL + 1 >= LevelConstant.POWER_UP_OPEN_ON_LEVEL_ARR[type])
                    return true;
            else    
                    return false;
        } else{
            if(LevelConstant.TOTAL_PLAYED_LEVEL + 1 >= LevelConstant.POWER_UP_OPEN_ON_LEVEL_ARR[type])
                return true;
            else
                return false;
        }
    }

    /**
     * Ally form of the same test, reading ALLICE_OPEN_ON_LEVEL_ARR at type + 1.
     */
    private boolean alliesCheckIsDependOnGems(int type) {
        if(checkAlliesDependOnGemsOrLevel(type) == 1){
            if(LevelConstant.TOTAL_PLAYED_LEVEL + 1 >= LevelConstant.ALLICE_OPEN_ON_LEVEL_ARR[type + 1])
                return true;
            else
                return false;
        } else{
            if(LevelConstant.TOTAL_PLAYED_LEVEL + 1 >= LevelConstant.ALLICE_OPEN_ON_LEVEL_ARR[type + 1])
                return true;
            else
                return false;
        }
    }

     /**
      * Creates the item for one cell. The two branches of each case differ only in the
      * gems-or-level flag they pass, which comes from checkPowerDependOnGemsOrLevel or
      * checkAlliesDependOnGemsOrLevel. The description is built as "Name: description" from
      * localized text.
      */
     private InventoryItem initByBoxType(int type, int x, int y) {
        InventoryItem invntItemBox = null;
        switch(boxIsOffType){
            case 1: // power up
                // For this resource directory the item uses the short aligned text and the common
                // lock icon instead; see setPowerLargeDiscriAsName.
                if(Resources.getResDirectory() == "lres")
                    invntItemBox = setPowerLargeDiscriAsName(LocalizationManager.instance.getLanguageSelected(), type, x, y);
                else
                    if(checkPowerDependOnGemsOrLevel(type) == 1){
                        invntItemBox = new InventoryItem();
                        invntItemBox.initInventoryItem( x, y,
                                                        LevelConstant.POWER_UP_OPEN_ON_LEVEL_ARR[type],
                                                        0,
                                                        Constant.POWER_TYPES_ICONS_IMG[type],
                                                        Constant.POWER_LOCK_TYPES_ICONS_IMG[type],
                                                        type,
                                                        LocalizationManager.getStringFromTextVector(SpecificationArrays.POWERUP_NAMES_TEXT_ID_ARR[type])
                                                        + ": " + LocalizationManager.getStringFromTextVector(SpecificationArrays.POWER_UP_DISCRIBTION_TETX_ID_ARR[type]),
                                                        1,
                                                        LevelConstant.POWER_UP_OPEN_ON_GEMS_ARR[type],
                                                        Constant.IS_POWER_OPENED_DEPEND_ON_GEMS[type],
                                                        Constant.POWERS_TYPES_LOCK_OR_UNLOCK_IN_INVENTRY[type]);
                    }else{
                        invntItemBox = new InventoryItem();
                        invntItemBox.initInventoryItem( x, y,
                                                        LevelConstant.POWER_UP_OPEN_ON_LEVEL_ARR[type],
                                                        0,
                                                        Constant.POWER_TYPES_ICONS_IMG[type],
                                                        Constant.POWER_LOCK_TYPES_ICONS_IMG[type],
                                                        type,
                                                        LocalizationManager.getStringFromTextVector(SpecificationArrays.POWERUP_NAMES_TEXT_ID_ARR[type])
                                                        + ": " +LocalizationManager.getStringFromTextVector(SpecificationArrays.POWER_UP_DISCRIBTION_TETX_ID_ARR[type]),
                                                        0,
                                                        LevelConstant.POWER_UP_OPEN_ON_GEMS_ARR[type],
                                                        Constant.IS_POWER_OPENED_DEPEND_ON_GEMS[type],
                                                        Constant.POWERS_TYPES_LOCK_OR_UNLOCK_IN_INVENTRY[type]);
                    }
            break;
            case 2: // allies are indexed from 1, index 0 is unused
                // Allies use the short-text form in two resource directories, while power-ups use
                // it in only one.
                if(Resources.getResDirectory() == "lres" || Resources.getResDirectory() == "mres")
                    invntItemBox = setAlliesLargeDiscriAsName(LocalizationManager.instance.getLanguageSelected(), type, x, y);
                else
                    if(checkAlliesDependOnGemsOrLevel(type) == 1){
                        invntItemBox = new InventoryItem();
                        invntItemBox.initInventoryItem( x, y,
                                                        LevelConstant.ALLICE_OPEN_ON_LEVEL_ARR[type + 1],
                                                        0,
                                                        Constant.ALL_PLAYER_TYPES_ICONS_IMG_ARRAY[type + 1],
                                                        Constant.BUILDINGS_LOCK_TYPES_ICONS_IMG[type + 1],
                                                        type + 1,
                                                        LocalizationManager.getStringFromTextVector(SpecificationArrays.ALLICE_NAMES_TEXT_ID_ARR[type + 1])
                                                        + ": " + LocalizationManager.getStringFromTextVector(SpecificationArrays.ALLIES_DISCRIBTION_TEXT_ID_ARR[type + 1]),
                                                        1,
                                                        LevelConstant.ALLICE_OPEN_ON_GEMS_ARR[type + 1],
                                                        Constant.IS_ALLICE_OPENED_DEPEND_ON_GEMS[type + 1],
                                                        Constant.ALLIES_LOCK_OR_UNLOCK_IN_INVENTRY[type + 1]);
                    }else{
                        invntItemBox = new InventoryItem();
                        invntItemBox.initInventoryItem( x, y,
                                                        LevelConstant.ALLICE_OPEN_ON_LEVEL_ARR[type + 1],
                                                        0,
                                                        Constant.ALL_PLAYER_TYPES_ICONS_IMG_ARRAY[type + 1],
                                                        Constant.BUILDINGS_LOCK_TYPES_ICONS_IMG[type + 1],
                                                        type + 1,
                                                        LocalizationManager.getStringFromTextVector(SpecificationArrays.ALLICE_NAMES_TEXT_ID_ARR[type + 1])
                                                        + ": " + LocalizationManager.getStringFromTextVector(SpecificationArrays.ALLIES_DISCRIBTION_TEXT_ID_ARR[type + 1]),
                                                        0,
                                                        LevelConstant.ALLICE_OPEN_ON_GEMS_ARR[type + 1],
                                                        Constant.IS_ALLICE_OPENED_DEPEND_ON_GEMS[type + 1],
                                                        Constant.ALLIES_LOCK_OR_UNLOCK_IN_INVENTRY[type + 1]);
                    }
            break;
        }
        // Null when boxIsOffType is neither 1 nor 2.
        return invntItemBox;
    }

    /**
     * Returns 1 only for the ally box when the shifted type is 6, 7 or 8, meaning the item can be
     * bought with gems. Every other case returns 0.
     */
    public int checkAlliesDependOnGemsOrLevel(int type) {
        switch(boxIsOffType){
            case 1:
            break;
            case 2: // allies are indexed from 1, index 0 is unused
                // When the test fails, execution falls through into default and returns 0.
                if(type + 1 == 6 || type + 1 == 7 || type + 1 == 8 )
                    return 1;
            default:
                return 0;
        }
        return 0;
    }

    /**
     * Returns 1 only for the power box when type is 5, 6 or 7. The ally box and any other type
     * return 0.
     */
    public int checkPowerDependOnGemsOrLevel(int type) {
        switch(boxIsOffType){
            case 1:
                if(type == 5 || type == 6 || type == 7 )
                    return 1;
                else
                    return 0;
            case 2:
            break;
            default:  
        }
        return 0;
    }

     /**
      * Builds a power item whose description is the short aligned text and whose lock image is the
      * common LOCK_ICON_IMG. Only language values 0 to 4 are handled; any other value returns
      * null.
      */
     public InventoryItem setPowerLargeDiscriAsName(int startLanguageSelected, int type, int x , int y) {
        InventoryItem invntItemBox = null;
        switch(startLanguageSelected){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                if(checkPowerDependOnGemsOrLevel(type) == 1){
                    invntItemBox = new InventoryItem();
                    invntItemBox.initInventoryItem( x, y,
                                                    LevelConstant.POWER_UP_OPEN_ON_LEVEL_ARR[type],
                                                    0,
                                                    Constant.POWER_TYPES_ICONS_IMG[type],
                                                    Constant.LOCK_ICON_IMG,
                                                    type,
                                                    LocalizationManager.getStringFromTextVector(Constant.POWER_DISCRIP_ALLIGN_SHORT[type]),
                                                    1,
                                                    LevelConstant.POWER_UP_OPEN_ON_GEMS_ARR[type],
                                                    Constant.IS_POWER_OPENED_DEPEND_ON_GEMS[type],
                                                    Constant.POWERS_TYPES_LOCK_OR_UNLOCK_IN_INVENTRY[type]);
                }else{
                    invntItemBox = new InventoryItem();
                    invntItemBox.initInventoryItem( x, y,
                                                    LevelConstant.POWER_UP_OPEN_ON_LEVEL_ARR[type],
                                                    0,
                                                    Constant.POWER_TYPES_ICONS_IMG[type],
                                                    Constant.LOCK_ICON_IMG,
                                                    type,
                                                    LocalizationManager.getStringFromTextVector(Constant.POWER_DISCRIP_ALLIGN_SHORT[type]),
                                                    0,
                                                    LevelConstant.POWER_UP_OPEN_ON_GEMS_ARR[type],
                                                    Constant.IS_POWER_OPENED_DEPEND_ON_GEMS[type],
                                                    Constant.POWERS_TYPES_LOCK_OR_UNLOCK_IN_INVENTRY[type]);
                }
            break;
        }
        return invntItemBox;
    }

    /**
     * Ally form of setPowerLargeDiscriAsName, using type + 1 for every array and as the item type.
     * Languages outside 0 to 4 return null.
     */
    public InventoryItem setAlliesLargeDiscriAsName(int startLanguageSelected, int type, int x , int y) {
        InventoryItem invntItemBox = null;
        switch(startLanguageSelected){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                if(checkAlliesDependOnGemsOrLevel(type) == 1){
                    invntItemBox = new InventoryItem();
                    invntItemBox.initInventoryItem( x, y,
                                                    LevelConstant.ALLICE_OPEN_ON_LEVEL_ARR[type + 1],
                                                    0,
                                                    Constant.ALL_PLAYER_TYPES_ICONS_IMG_ARRAY[type + 1],
                                                    Constant.LOCK_ICON_IMG,
                                                    type + 1,
                                                    LocalizationManager.getStringFromTextVector(Constant.ALLICE_DISCRIP_ALLIGN_SHORT[type + 1]),
                                                    1,
                                                    LevelConstant.ALLICE_OPEN_ON_GEMS_ARR[type + 1],
                                                    Constant.IS_ALLICE_OPENED_DEPEND_ON_GEMS[type + 1],
                                                    Constant.ALLIES_LOCK_OR_UNLOCK_IN_INVENTRY[type + 1]);
                }else{
                    invntItemBox = new InventoryItem();
                    invntItemBox.initInventoryItem( x, y,
                                                    LevelConstant.ALLICE_OPEN_ON_LEVEL_ARR[type + 1],
                                                    0,
                                                    Constant.ALL_PLAYER_TYPES_ICONS_IMG_ARRAY[type + 1],
                                                    Constant.LOCK_ICON_IMG,
                                                    type + 1,
                                                    LocalizationManager.getStringFromTextVector(Constant.ALLICE_DISCRIP_ALLIGN_SHORT[type + 1]),
                                                    0,
                                                    LevelConstant.ALLICE_OPEN_ON_GEMS_ARR[type + 1],
                                                    Constant.IS_ALLICE_OPENED_DEPEND_ON_GEMS[type + 1],
                                                    Constant.ALLIES_LOCK_OR_UNLOCK_IN_INVENTRY[type + 1]);
                }
            break;
        }
        return invntItemBox;
    }

    /**
     * Shades the trailing item group so it stands apart from the rest of the grid.
     */
    private void paintDiffBox(Canvas canvasg , Paint paint) {
       paint.setColor(1996488704);
        GraphicsUtil.fillRoundRect(seperationBoxX,
                                   seperationBoxY,
                                   seperationBoxWidth,
                                   seperationBoxHeight,
                                   Constant.BG_POPUP_ROUND_RECT_ARC,
                                   Constant.BG_POPUP_ROUND_RECT_ARC,
                                   canvasg,paint);
        // the items' labels are drawn with this paint next
        paint.setAlpha(255);
    }

    /**
     * Draws from the back to the front: frame and background, title, separation shading, items,
     * and finally the popup on top once its containers have loaded.
     */
    public void paintUpperSelectionInventoryBox(Canvas canvasg, boolean isLowerBoxSelected, Paint paint) {
        paintBorderAndBGBox(canvasg,isLowerBoxSelected,paint);
        paintTitle( canvasg, paint);
        paintDiffBox(canvasg,paint);
        paintVector(canvasg, paint);
       

        switch( state ){
        case SHOW_SCREEN:
            break;
        case SHOW_GEMS_POPUP:
            // The popup is not drawn until it has loaded, which happens on the update after
            // menuOpenAtClick.
            if(bossTakenByGemsUi.isContainerLoaded())
            	bossTakenByGemsUi.paintBossTakenByGemsUi(canvasg,paint);
            break;
        }
    }

    /**
     * Centres the title: x = boxX + ((boxWidth - textWidth) >> 1).
     */
    private void paintTitle(Canvas canvasg, Paint paint) {
        Constant.MENU_GFONT1.setColor(1);
        Constant.MENU_GFONT1.drawString(canvasg,
                                        title ,
                                        upperInventryBoxX                +
                                        ((upperInventryBoxWidth - Constant.MENU_GFONT1.getStringWidth(title) ) >> 1),
                                        titleY ,
                                        0,BheemCanvas.getInstance().getPaintDarkGreyTint());
}

    /**
     * isLowerBoxSelected is not used here; the frame looks the same whichever box has focus.
     */
    private void paintBorderAndBGBox(Canvas canvasg, boolean isLowerBoxSelected, Paint paint) {
        	cBox.paint( canvasg,
                    upperInventryBoxX - (Constant.UPPER_LEFT_RIGHT_PADDING ),
                    upperInventryBoxY,
                    upperInventryBoxWidth +( Constant.UPPER_LEFT_RIGHT_PADDING <<1),
                    (upperInventryBoxHeight),
                    paint);
    }

    /**
     * Draws the focus border. When the lower box is selected it blinks green for 18 frames after
     * resetBlink, hidden on counts 6, 12 and 18, and then stays solid green; otherwise it is
     * white.
     */
    public void paintBorder(Canvas canvasg, boolean isLowerBoxSelected, Paint paint) {
        if (isUpperBoxUsedAterSoftKey) {
            // The counter advances only on frames drawn during the blink, so the blink length is
            // counted in painted frames.
            if ((borderBlinkCounter < borderBlinkFps) && isLowerBoxSelected) {
                borderBlinkCounter++;
                if (borderBlinkCounter%borderBlinkMod != 0) {
                	paint.setColor(0xff00ff00);
                	paintBroadBorder(canvasg,paint);
                }
            } else if (borderBlinkCounter >= borderBlinkFps && isLowerBoxSelected) {
            	// After the blink period the green border stays on.
            	paint.setColor(0xff00ff00);
            	paintBroadBorder(canvasg,paint);
            } else if (!isLowerBoxSelected) {
            	paint.setColor(0xffffffff);
            	paintBroadBorder(canvasg,paint);
                
            }
        } else if (!isUpperBoxUsedAterSoftKey) {
            
            // A white border also marks that the grid is not in use after a soft-key press.
            paint.setColor(0xffffffff);
            paintBroadBorder(canvasg,paint);
            
        }
    }
    
    /**
     * Three rounded rectangles, each one pixel larger on every side, form a border three pixels
     * thick that grows outward from the box edge.
     */
    public void paintBroadBorder(Canvas canvasg,Paint paint){
        for(int i=0;i<3;i++)
       	 GraphicsUtil.drawRoundRect( upperInventryBoxX-i,
                 upperInventryBoxY-i,
                 upperInventryBoxWidth+(i<<1),
                 upperInventryBoxHeight+(i<<1),
                 4,
                 4,
                 canvasg,paint);
    }

    /**
     * Each item paints itself at the position given to it in initVect.
     */
    private void paintVector(Canvas canvasg , Paint paint) {
        InventoryItem inventryItem = null;
        for (int i = 0; i < inventryItemVect.size(); i++) {
            inventryItem = (InventoryItem) inventryItemVect.elementAt(i);
            inventryItem.paintInventoryItem(canvasg,paint);
        }
    }

    /**
     * Selects the last unlocked item in the grid. If no item is unlocked, the selection stays as
     * it is.
     */
    public void setLastOpenedSelected() {
         InventoryItem inventryItem ;
         for (int i = inventryItemVect.size() -1 ; i >= 0; i--) {
            inventryItem = (InventoryItem) inventryItemVect.elementAt(i);
            if(inventryItem.isUnlocked()){
                selectedIndex = i;
                setVectorItemSelected();
                return;
            }
        }
    }

    /**
     * True as soon as any item reports being unlocked but not used.
     */
    public boolean checkUnlockedUsed() {
        InventoryItem inventryItem ;
        for (int i = 0; i < inventryItemVect.size(); i++) {
            inventryItem = (InventoryItem) inventryItemVect.elementAt(i);
            if(inventryItem.checkUnlockedNotUsed()){
                return true;
            }
        }
        return false;
    }

    /**
     * In SHOW_SCREEN, keys are handled only while the upper box has focus. While the popup is
     * shown it gets every key, whatever the focus.
     */
    public void keyPressUpperSelectionInventoryBox( int Key, int keyAction, boolean isUpperBoxSelected) {
         switch( state ){
        case SHOW_SCREEN:
            if(isUpperBoxSelected)
                keyMapping(Key,keyAction);
            break;
        case SHOW_GEMS_POPUP:
        	bossTakenByGemsUi.keyPressBossTakenByGemsUi(Key,keyAction);
        	break;
        }
  
    }

    /**
     * Selects the first item that is unlocked and not yet used. If there is none, the selection is
     * unchanged.
     */
    @Override
    public void findNextEmptySetSelected(){
        InventoryItem inventryItem ;
        for (int i = 0; i < inventryItemVect.size(); i++) {
            inventryItem = (InventoryItem) inventryItemVect.elementAt(i);
            if( inventryItem.isUnlocked() && !inventryItem.isIsUsed()){
                selectedIndex = i;
                setVectorItemSelected();
                return;
            }
        }
    }

    /**
     * Moves the selection on the grid or takes the selected item. SelectedIndexDivRow holds the
     * column (index % column) and SelectedIndexDivColumn holds the row (index / column). With 4
     * columns, index 6 gives column 2 and row 1. Moves onto locked cells are refused.
     */
    private void keyMapping(int Key, int keyAction) {
        int sltIndex = selectedIndex;
        int SelectedIndexDivRow = sltIndex % column;
        int SelectedIndexDivColumn = sltIndex / column;
        
        // Fetched before any move, so fire always acts on the item that was highlighted when the
        // key was pressed.
        InventoryItem inventryItem = (InventoryItem) inventryItemVect.elementAt(sltIndex);
    	
        // Keys are ignored while the soft-key row has focus or while the grid is not in use after
        // a soft key.
        if (!softKeyListener.isIsLowerSoftKeyBoxSelected()  && isUpperBoxUsedAterSoftKey ){
            if (Util.isFirePressed(keyAction) && !inventryItem.isIsUsed() && inventryItem.isUnlocked()) {
                	inventryItem.keyInventoryItem();
                    // Must come before setSelectedImage, because it reads the slot's old type and
                    // frees the item that held that slot.
                    unselectPrev(sItem.getType());
                    sItem.setSelectedImage(inventryItem.getImage(), inventryItem.getType());
                    // Advances the lower box to its next empty slot and then sends the item to its
                    // listener.
                    lowerBoxListener.findNextEmptySetSelected();
                    lowerBoxListener.setItemToListener();
                    setHelpFinish();
            } else if (Util.isLeftPressed(keyAction) && SelectedIndexDivRow > 0) {
                	// Left is possible only when column > 0 and the cell to the left is unlocked;
                	// the index is rebuilt as row * column + (column - 1).
                	InventoryItem invntItem = (InventoryItem) inventryItemVect.elementAt((SelectedIndexDivColumn) * column + ((SelectedIndexDivRow)-1));
                	if(invntItem.isUnlocked())
                		SelectedIndexDivRow -- ;
            } else if (Util.isRightPressed(keyAction) && SelectedIndexDivRow < (column - 1)) {
                	InventoryItem invntItem = (InventoryItem) inventryItemVect.elementAt( (SelectedIndexDivColumn) * column + (SelectedIndexDivRow)+ 1);
                	if(invntItem.isUnlocked())
                		SelectedIndexDivRow ++ ;
            } else if (Util.isUpPressed(keyAction)) {
                // Up moves within the grid from any row but the first; from the first row it gives
                // focus to the lower box instead.
                if ((SelectedIndexDivColumn) > 0 ){
                    InventoryItem invntItem = (InventoryItem) inventryItemVect.elementAt(((SelectedIndexDivColumn) -1)  * column + (SelectedIndexDivRow)); 
                    if(invntItem.isUnlocked())
                        SelectedIndexDivColumn -- ;
                } else{
                	lowerBoxListener.setIsLowerBoxSelected(true);
                }
            } else if (Util.isDownPressed(keyAction)) {
                // Down moves to the next row if that cell is unlocked; from the last row it hands
                // focus to the soft-key box.
                if ((SelectedIndexDivColumn) < (row - 1)){
                    InventoryItem invntItem = (InventoryItem) inventryItemVect.elementAt((SelectedIndexDivColumn+1)  * column + (SelectedIndexDivRow));
                    if(invntItem.isUnlocked())
                        SelectedIndexDivColumn ++ ;
                } else if ( (SelectedIndexDivColumn) == (row - 1)) {
                	softKeyListener.setUpperBoxSelectedWithUpKey();
                }
            }
        }
     
        // The first key after a soft-key press only reactivates the grid, because the block above
        // skips the key while the flag is false.
        if (!isUpperBoxUsedAterSoftKey && !softKeyListener.isIsLowerSoftKeyBoxSelected()) {
        	isUpperBoxUsedAterSoftKey = true;
        }
        
        // Rebuilt from row and column even when nothing moved, then the highlight and description
        // are refreshed.
        selectedIndex = SelectedIndexDivColumn * column + SelectedIndexDivRow;
        setVectorItemSelected();
    }

    /**
     * Clears the highlight on every item except the one at selectedIndex, then sends that item's
     * description to the description listener.
     */
    public void setVectorItemSelected() {
        InventoryItem inventryItem;
        for (int i = 0; i < inventryItemVect.size(); i++) {
            inventryItem = (InventoryItem) inventryItemVect.elementAt(i);
            if(i == selectedIndex){
                inventryItem.setIsCurrSelected(true);
            }else{
                inventryItem.setIsCurrSelected(false);
            }
        }
        String discribtionStr = null;
        // Vector.elementAt throws if selectedIndex is outside the vector, for example when the
        // grid is empty.
        discribtionStr = ((InventoryItem) inventryItemVect.elementAt(selectedIndex)).getDiscribtionStr();
        discribtionListener.setDiscribStr(discribtionStr);
    }

    /**
     * Ends the current help step when it is one of the two help ids for this box type and help is
     * being shown, and records a menu-help event first.
     */
    public void setHelpFinish() {
        switch(boxIsOffType){
            case 1:
                if((helpListen.getCurrentHelpId() == 11 || (helpListen.getCurrentHelpId() == 9)) &&
                    helpListen.isIsHelpShown()){
                    TreasureDataManager.getInstance().eventAtMenuHelp("Select Power","","");
                    helpListen.setHelpShowingFinish();
                }
            break;
            case 2:
                if((helpListen.getCurrentHelpId() == 12 || (helpListen.getCurrentHelpId() == 10)) &&
                    helpListen.isIsHelpShown()){
                    TreasureDataManager.getInstance().eventAtMenuHelp("Select Friend","","");
                    helpListen.setHelpShowingFinish();
                }
            break;
        }
    }

    /**
     * True when the number of used items equals the number of unlocked ones, e.g. 3 unlocked and 3
     * used. It is also true for an empty grid, where both counts are 0.
     */
    @Override
    public boolean checkMaxUnlockAndUsed(){
        int inUseCount = 0;
        for (int i = 0; i < inventryItemVect.size(); i++) {
               InventoryItem inventryItem = (InventoryItem) inventryItemVect.elementAt(i);
               if(inventryItem.isIsUsed()){
                   inUseCount ++;
               }
        }
        int unLockedCount = 0;
        for (int i = 0; i < inventryItemVect.size(); i++) {
                   InventoryItem inventryItem = (InventoryItem) inventryItemVect.elementAt(i);
                   if(inventryItem.isUnlocked()){
                       unLockedCount ++;
                   }
        }
        return  inUseCount == unLockedCount;
    }

    /**
     * Key releases matter only to the popup; in the grid screen they are ignored.
     */
    public void keyReleaseUpperSelectionInventoryBox(int Key, int keyAction, boolean isUpperBoxSelected) {
          switch( state ){
        case SHOW_SCREEN:
            break;
        case SHOW_GEMS_POPUP:
            bossTakenByGemsUi.keyReleaseBossTakenByGemsUi(Key,keyAction);
            break;
        }
    }

    /**
     * Repeated keys, like releases, go only to the popup.
     */
    public void keyRepeatedUpperSelectionInventoryBox(int Key, int keyAction, boolean isUpperBoxSelected) {
         switch( state ){
        case SHOW_SCREEN:
            break;
        case SHOW_GEMS_POPUP:
            bossTakenByGemsUi.keyRepeatedBossTakenByGemsUi(Key,keyAction);
            break;
        }
    }

    /**
     * In the grid screen it selects the unlocked item under the pointer, plays the selection sound
     * and gives focus back to the upper box. Taking the item waits for the pointer release.
     */
    public void pointerPressUpperSelectionInventoryBox(int x, int y) {
         switch( state ){
        case SHOW_SCREEN:
            // Clears any pending popup load and the previously clicked item, so every tap begins
            // without a popup request.
            isContainerLoader = false;
        	inventItem = null;
        	for (int i = 0; i < inventryItemVect.size(); i++) {
                InventoryItem inventryItem = (InventoryItem) inventryItemVect.elementAt(i);
                // Locked items cannot be selected by touch.
                if (inventryItem.isUnlocked()) {
                    if (Util.isInRect( inventryItem.getInventryItemX(), inventryItem.getInventryItemY(),
                             inventryItem.getInventryItemWidth(), inventryItem.getInventryItemHeight(), x, y)) {
                    	selectedIndex = i;
                    	SoundController.playButttonSelectionSound();
            			lowerBoxListener.setIsLowerBoxSelected(false);
                    }
                }
            }
        	// Runs even when no item was hit, which only refreshes the highlight and description.
        	setVectorItemSelected();
            break;
        case SHOW_GEMS_POPUP:
        	if(bossTakenByGemsUi.isContainerLoaded())
        		bossTakenByGemsUi.pointerPressBossTakenByGemsUi(x,y);
            break;
        }
    }

    /**
     * The soft keys are hidden while the gem popup is open.
     */
    public boolean isLskRskShowing() {
        return state != SHOW_GEMS_POPUP ;
    }

    /**
     * A release over the selected item takes it, as long as the upper box has focus, the slot is
     * open, the item is unlocked and unused, and no popup load is pending. An item still gated by
     * gems opens the purchase popup instead.
     */
    public void pointerReleaseUpperSelectionInventoryBox(int x, int y) {
        switch( state ){
        case SHOW_SCREEN:
        	// Sends the current item to the lower box before the grid is checked, on every
        	// release.
        	lowerBoxListener.setItemToListener();
        	
        	System.out.println("//////////////////////release condi check");
        	if(!lowerBoxListener.isIsLowerBoxSelected()){
        		 // Uses the inventItem field as its loop variable so that, after the break, the
        		 // field still holds the clicked item for the popup.
        		 for (int i = 0; i < inventryItemVect.size(); i++) {
                     inventItem = (InventoryItem) inventryItemVect.elementAt(i);
                     System.out.println("updateGemsPopup:::22=="+inventItem);
                     if (
                    		 !isContainerLoader && 
                    		 (sItem.checkIsSlotOpened())
                    		 && i == selectedIndex
                             && !inventItem.isIsUsed() && inventItem.isUnlocked()) {
                        if (Util.isInRect(
                                inventItem.getInventryItemX(), inventItem.getInventryItemY(),
                                 inventItem.getInventryItemWidth(), inventItem.getInventryItemHeight(), x, y)) {
                        	
                        	// The item is taken directly unless it still needs to be bought with
                        	// gems.
                        	if (!checkIsOpenOnGems(inventItem)) {
                        		System.out.println("=====***** ImageName "+inventItem.getBgIcon().getImageName());
                        		// Stops all sounds when the item's icon is one of these two images
                        		// and the item is not used.
                        		if(!inventItem.isIsUsed() && (inventItem.getBgIcon().getImageName().equals("p_lock_icon_6.png") || inventItem.getBgIcon().getImageName().equals("p_icon_6.png")))
                        			BheemEngin.getInstance().stopAllSoundsAtInit();
                        		 String inventItem_str = "Activate_";
                                 // The activation event name is the part of the description before
                                 // the first colon, so "Name: text" gives "Activate_Name".
                                 int findComma = inventItem.getDiscribtionStr().indexOf(':');

                                 inventItem_str += inventItem.getDiscribtionStr().substring(0,findComma);
                                 System.out.println("====== inventItem "+inventItem.getDiscribtionStr());
                                 System.out.println("====== inventItem activate_str "+inventItem_str);
                                 String keys[] = {"after_level"};
                                 // The event carries the current level count under the key
                                 // "after_level".
                                 Analytics.logEventWithData(inventItem_str, keys,  new String[]{Constant.CURRENT_LEVEL_COUNT+""});
                                 atItemTaken(inventItem);
                        	}else{
                        		// Only requests the popup; its containers are loaded on the next
                        		// update through updateGemsPopup.
                        		menuOpenAtClick(inventItem);
                        		System.out.println("updateGemsPopup:::"+inventItem+"==" +isContainerLoader);
                        	}
                            // Stops at the first hit, which keeps inventItem on the clicked item.
                            break;
                        }
                    }
                }
        		 
        	}
            break;
        case SHOW_GEMS_POPUP:
        	if(bossTakenByGemsUi.isContainerLoaded())
        		bossTakenByGemsUi.pointerReleaseBossTakenByGemsUi(x,y);
            break;
        }
    }
    
    
    /**
     * Drag is handled only by the popup once it has loaded.
     */
    public void pointerDraggUpperSelectionInventoryBox(int x, int y) {
        switch( state ){
        case SHOW_SCREEN:
            break;
        case SHOW_GEMS_POPUP:
        	if(bossTakenByGemsUi.isContainerLoaded())
        		bossTakenByGemsUi.pointerDraggedBossTakenByGemsUi(x,y);
            break;
        }
    }
    
    /** ***************************************************************************
     *  Description : Get called when menu will be opened
     *  Arguments   : clickedInventoryBox
     *  Returns     :
     *  Throws      :
     */
    public void menuOpenAtClick(InventoryItem clickedInventoryBox) {
        try{
        	// The flag is set before the state changes, so the next update in SHOW_GEMS_POPUP
        	// finds the load request.
        	isContainerLoader = true;
        	setState(SHOW_GEMS_POPUP);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return;
    }
    /** ***************************************************************************
     *  Description : update the gemsTaken menu
     *  Arguments   : none
     *  Returns     :
     *  Throws      :
     */
    public void updateGemsPopup(){
    	// Loads the popup once per request for inventItem, using its gem price. The last argument
    	// is 0 for power-ups and 1 for allies.
    	if(isContainerLoader){
    		try {
                // inventItem must be the item clicked in pointerReleaseUpperSelectionInventoryBox;
                // any exception during loading is ignored.
                switch(boxIsOffType){
	                case 1:
	                    bossTakenByGemsUi.loadBossTakenByGemsUiContainers(inventItem.getOpenOnGems(),
	                    												inventItem,
	                    												0);
	                break;
	                case 2:
	                    bossTakenByGemsUi.loadBossTakenByGemsUiContainers(inventItem.getOpenOnGems(),
	                    												inventItem,
	                    												1);
	                break;
                }
            }
            catch (Exception e) { }
    		// Cleared even when loading failed, so the load is not tried again on every frame.
    		isContainerLoader = false;
    	}
    }
    /** ***************************************************************************
     *  Description : update the gemsTaken menu while it is shown
     *  Arguments   : none
     *  Returns     :
     *  Throws      :
     */
    public void update(){
        // Only the popup needs a per-frame update.
        switch( state ){
        case SHOW_SCREEN:
            break;
        case SHOW_GEMS_POPUP:
        	updateGemsPopup();
            break;
        }
      }

     /**
      * Back on the grid leaves the screen by setting game state 13; back on the popup returns to
      * the grid.
      */
     public void backPress(){
        System.out.println("=====***** backPress state "+state);
        switch( state ){
        case SHOW_SCREEN:
        	BheemCanvas.setGameState(13);
            break;
        case SHOW_GEMS_POPUP:
            setState(SHOW_SCREEN);
            break;
        }
     }
    /**
     * Puts the item into the current slot. The progress save happens first, in this call, before
     * the taken array is updated by setInArray.
     */
    public void atItemTaken( InventoryItem clickedInventoryBox){
        ChotaBheemTheHero.getInstance().saveAll();
        clickedInventoryBox.pointerInventoryItem();
        // Has to run before setSelectedImage, while sItem still reports the type the slot held
        // before.
        unselectPrev(sItem.getType());
        sItem.setSelectedImage(clickedInventoryBox.getImage(), clickedInventoryBox.getType());
        // Focus moves to the lower box and then to its next empty slot, ready for the next choice.
        lowerBoxListener.setIsLowerBoxSelected(true);
        lowerBoxListener.findNextEmptySetSelected();
        setInArray();
        setHelpFinish();
    }

     /**
      * Records the slot's new type at the slot's position in the shared taken array, which
      * checkOnceOpenOrNotOnGems reads on the next init.
      */
     public void setInArray() {
        switch(boxIsOffType){
            case 1: // power up
                // getNumInVect is the slot's position in the lower box, not an index into this
                // grid.
                Constant.POWERS_TYPES_TAKEN_IN_INVENTRY[sItem.getNumInVect() ] = sItem.getType();
            break;
            case 2:
                Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY[sItem.getNumInVect()] = sItem.getType();
            break;
        }
    }
     /**
      * Marks the item and its shared flag as opened on gems, so checkIsOpenOnGems no longer sends
      * it to the popup.
      */
     public void isItemTakenByGemsOnceSetNoMenu(InventoryItem invntItem){
        invntItem.setOpenByGems(true);
        switch(boxIsOffType){
            case 1: // power up
                // getType() is used directly here because ally items already store type + 1.
                Constant.IS_POWER_OPENED_DEPEND_ON_GEMS[invntItem.getType() ] = 1;
            break;
            case 2:
                Constant.IS_ALLICE_OPENED_DEPEND_ON_GEMS[invntItem.getType() ] = 1;
            break;
        }
     }
    /**
     * True only for items that can be bought with gems and have not yet been opened that way,
     * which sends a release to the purchase popup.
     */
    public boolean checkIsOpenOnGems(InventoryItem clickedInventoryBox) {
        return !clickedInventoryBox.isOpenByGems() && clickedInventoryBox.getDependOnGemsOrLevel() == 1;
    }

    /**
     * Clears the used flag on every item whose type matches, so the item that held the slot can be
     * chosen again.
     */
    public void unselectPrev(int type){
        for (int i = 0; i < inventryItemVect.size(); i++) {
            InventoryItem inventryItem = (InventoryItem) inventryItemVect.elementAt( i );
            if(inventryItem.getType() == type){
                inventryItem.setIsUsed(false);
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Height of the grid area, without the description area that starts at getDiscribtionBoxY.
     */
    public int getUpperInventryBoxHeight() {
        return upperInventryBoxHeight;
    }

    /**
     * Changing this affects the frame and border but does not move the items or the description
     * box, which were placed in init.
     */
    public void setUpperInventryBoxHeight(int upperInventryHeight) {
        this.upperInventryBoxHeight = upperInventryHeight;
    }

    public int getUpperInventryBoxWidth() {
        return upperInventryBoxWidth;
    }

    /**
     * Changing this does not move the items or the title position.
     */
    public void setUpperInventryBoxWidth(int upperInventryWidth) {
        this.upperInventryBoxWidth = upperInventryWidth;
    }

    public SelectionItem getsItem() {
        return sItem;
    }

    @Override
    public void setsItem(SelectionItem sItem) {
        // The slot being filled. The key, release and take paths read its type before replacing
        // it.
        this.sItem = sItem;
    }

    public void setLowerBoxListener(LowerSelectionInventryBoxListener lowerBoxListener) {
        // Must be set before init, which calls it right away.
        this.lowerBoxListener = lowerBoxListener;
    }

    public Vector getInventryItemVect() {
        return inventryItemVect;
    }

    public void setInventryItemVect(Vector inventryItemVect) {
        // Replaces the items without touching the layout, the selection or the separation box
        // bounds.
        this.inventryItemVect = inventryItemVect;
    }

    @Override
    public void resetBlink() {
        // Restarts the green blink on the next border paint.
        borderBlinkCounter = 0;
    }

    public void resetLowerSoftAndUpper() {
        // Gives the grid back its keys and removes focus from the soft-key row in the listener.
        isUpperBoxUsedAterSoftKey = true;
        softKeyListener.setIsLowerSoftKeyBoxSelected(false);
    }

    public int getDiscribtionBoxY() {
        // Bottom edge of the box, computed in init.
        return discribtionBoxY;
    }

    public void setDiscribtionListener(DiscribtionBoxListener discribtionListener) {
        // Must be set before init, because init's first setVectorItemSelected sends the
        // description here.
        this.discribtionListener = discribtionListener;
    }

    public HelpListener getHelpListen() {
        return helpListen;
    }

    public void setHelpListen(HelpListener helpListen) {
        // Must be set before an item is taken, since setHelpFinish reads it.
        this.helpListen = helpListen;
    }

    @Override
    public void setUpperBoxSelectedWithUpKey() {
    }

    @Override
    public boolean isIsLowerSoftKeyBoxSelected() {
        // keyMapping asks softKeyListener, not this method, whether the soft-key row has focus.
        return false;
    }

    @Override
    public void setIsLowerSoftKeyBoxSelected(boolean isLowerSoftBoxSelected) {
    }

    @Override
    public void setSoftKeyBoxSelectedWithLsk() {
    }

    public SoftKeyBoxListener getSoftKeyListener() {
        return softKeyListener;
    }

    public void setSoftKeyListener(SoftKeyBoxListener softKeyListener) {
        // Must be set before any key reaches keyMapping or resetLowerSoftAndUpper.
        this.softKeyListener = softKeyListener;
    }

    public boolean isIsUpperBoxUsedAterSoftKey() {
        return isUpperBoxUsedAterSoftKey;
    }

    @Override
    public void setIsUpperBoxUsedAterSoftKey(boolean isUpperBoxUsedAterSoftKey) {
        // Passing false makes the next key only reactivate the grid and makes the border white.
        this.isUpperBoxUsedAterSoftKey = isUpperBoxUsedAterSoftKey;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // Changing to SHOW_GEMS_POPUP here without menuOpenAtClick leaves the popup unloaded, so
        // it is neither painted nor given pointer input.
        this.state = state;
    }
}
