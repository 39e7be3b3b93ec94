/*
 * Lays out and runs a row of inventory slots, for power-ups (type 1) or allies (type 2), inside a
 * cornered panel. initLowerSelectionInventoryBox works out the panel geometry, fills the slot
 * Vector and pushes the current slot to the upper listener. Because of that push, setSiListener
 * must be called before init. Key and touch input move selectingIndex among opened slots. The
 * isLowerBoxItemSelected flag, shared with the upper inventory through usiListener, decides which
 * side has focus and how the border blinks.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.model.SelectionItem;
import com.nordedex.chotabheemthehero.model.listeners.UpperSelectionInventryListener;
import com.nordedex.chotabheemthehero.ui.listeners.LowerSelectionInventryBoxListener;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.miniframework.CornersPNGBox;
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class LowerSelectionInventoryBox  implements LowerSelectionInventryBoxListener{
	private ImageLoadInfo bgIcon;
	private Vector selectionItemVect;
	private int boxX;
	private int boxY;
	private int boxWidth;
	private int boxHeight;
	private int discribBoxWidth;
	private boolean isLowerBoxItemSelected;
	private int borderBlinkCounter;
	private int borderBlinkMod = 6;
	private int borderBlinkFps = borderBlinkMod*3;
	private int boxColumnCount;
	private int selectingIndex;//first slot by default
	private int boxRowPadding;
	private int boxColumnPadding;
	private int boxMiddlePadding;
	private int discribBoxHeight;
	private int discribBoxX;
	private UpperSelectionInventryListener usiListener;
	private CornersPNGBox cBox;
	private int boxIsOffType;
	private int heroImgX;
	private int heroImgY;
	public void initLowerSelectionInventoryBox(int boxColumnCount,int usiBgImgBottomY,int usiBoxY,int lowerBoxY,int boxIsOffType)
	{
		this.boxIsOffType = boxIsOffType;
		bgIcon = Constant.ICON_BG_IMG;
		selectionItemVect = new Vector();
		this.boxColumnCount = boxColumnCount;
		boxRowPadding = Constant.SELECTION_ITEM_BOX_PADDING;
		boxColumnPadding = Constant.SELECTION_ITEM_BOX_COLUMN_PADDING;
		this.boxMiddlePadding = Constant.SELECTION_ITEM_MIDDLE_BOX_PADDING;
		// The description band is one icon height plus row padding above and below. boxHeight is
		// two such bands plus usiBgImgBottomY: with a 50px icon and padding 5, a band is 60 and
		// the box is 120 + usiBgImgBottomY.
		this.discribBoxHeight = (bgIcon.getHeight()+((boxRowPadding)<<1));
		this.boxHeight = ((bgIcon.getHeight()+((boxRowPadding)<<1))<<1)+usiBgImgBottomY;
		// The width is all icons, the middle gap, the hero image, and a column pad before, between
		// and after the icons. For example 3 icons of 50, a middle gap of 10, a hero of 60 and a
		// pad of 4 give 150+10+60+16 = 236.
		this.discribBoxWidth = (bgIcon.getWidth()*boxColumnCount)+(boxMiddlePadding)+Constant.HERO_INVENTORY_IMG.getWidth()+((boxColumnPadding)*(boxColumnCount+1));
		this.boxWidth = discribBoxWidth;
		this.discribBoxX = (Constant.SCREEN_WIDTH - boxWidth)>>1;
		this.boxX = discribBoxX;
		
		// Centres the box in the space left after both offsets, then shifts it by lowerBoxY. With
		// a screen of 480, lowerBoxY 200, usiBoxY 60 and boxHeight 140, that is (480-200-60-140)/2
		// = 40, then 240.
		this.boxY = (Constant.SCREEN_HEIGHT - lowerBoxY- usiBoxY-boxHeight)>>1;
		this.boxY +=  lowerBoxY;
		// The hero's bottom edge sits 2px above the bottom of the first row band.
		heroImgY = boxY+bgIcon.getHeight()+(boxRowPadding<<1) - Constant.HERO_INVENTORY_IMG.getHeight()-2;
		heroImgX  = boxX + boxColumnPadding;
		int selectionItemX = -1;
		if(boxIsOffType == 1){//power
			// Power slots start right after the hero image and the middle gap. Any type other than
			// 1 or 2 leaves the start x at -1.
			selectionItemX =  boxX+boxColumnPadding+Constant.HERO_INVENTORY_IMG.getWidth()+boxMiddlePadding;
		}
		else if(boxIsOffType == 2){//allies
			// centre the item row inside the box
			int startPadding = (boxWidth - ((bgIcon.getWidth()*boxColumnCount)+((boxColumnPadding)*(boxColumnCount-1))))>>1;
			// Using the widths above, 236 - (150 + 8) = 78, halved to a 39px start offset.
			selectionItemX =  boxX+startPadding;
		}
		int selectionItemY = boxY+boxRowPadding;
		fillVect(selectionItemX, selectionItemY,boxColumnPadding);
		setVectorItemSelected();
		setItemToListener();
		cBox = new CornersPNGBox(Constant.BIG_CORNER_1_IMG.getImage(), Constant.BIG_CORNER_2_IMG.getImage(), Constant.BIG_CORNER_3_IMG.getImage(), 0xff4e0000, Constant.BIG_CORNER_4_IMG.getImage());

	}
	/**
	 * Adds one slot per column from left to right, stepping x by the slot width plus padding. The
	 * unlock-level arrays are read at index i, so they need at least boxColumnCount entries.
	 */
	private void fillVect(int selectionItemX, int selectionItemY,int columnPadd) {
		for(int i =0;i<boxColumnCount;i++){
			SelectionItem selectionItem = new SelectionItem();
			if(boxIsOffType == 1){
				selectionItem.initSelectionItem(selectionItemX, selectionItemY,null, LevelConstant.POWER_UP_SLOTS_OPEN_ON_LEVEL[i],i);
			}
			else if(boxIsOffType == 2){
				selectionItem.initSelectionItem(selectionItemX, selectionItemY,null, LevelConstant.ALLIES_SLOTS_OPEN_ON_LEVEL[i],i);
			}
			selectionItemVect.addElement(selectionItem);
			selectionItemX = selectionItemX+selectionItem.getSelectionItemWidth()+columnPadd;
		}
	}
	public void paint(Canvas canvas,Paint paint) {
		paintBorderAndBGBox(canvas, paint);
		paintHero(canvas, paint);
		paintVect(canvas, paint);
	}
	private void paintBorderAndBGBox(Canvas canvas,Paint paint) {
		cBox.paint(canvas, boxX - Constant.LOWER_TOP_BOTTOM_PADDING, boxY - Constant.LOWER_TOP_BOTTOM_PADDING, boxWidth + (Constant.LOWER_TOP_BOTTOM_PADDING<<1), boxHeight + (Constant.LOWER_TOP_BOTTOM_PADDING<<1),paint);
	}
	/**
	 * While focused, the counter runs up to borderBlinkFps (18) calls, and the border is hidden on
	 * each multiple of 6, so it flickers three times and then stays green. The counter only
	 * advances when this method is called each frame.
	 */
	public void paintBorder(Canvas canvas,Paint paint)
	{
		if((borderBlinkCounter < borderBlinkFps)&& isLowerBoxItemSelected)
		{
			borderBlinkCounter ++;
			if(borderBlinkCounter%borderBlinkMod!=0)
			{
				paint.setColor(Color.GREEN);
				paintBroadBorder(canvas, paint);
			}

		}
		else if(borderBlinkCounter >= borderBlinkFps && isLowerBoxItemSelected)
		{
			paint.setColor(Color.GREEN);
			paintBroadBorder(canvas,paint);
		}
		else if(!isLowerBoxItemSelected)
		{
			paint.setColor(Color.WHITE);
			paintBroadBorder(canvas, paint);
		}

	}
	/**
	 * Draws three rounded rectangles, each 1px further out, to make a 3px-thick border.
	 */
	public void paintBroadBorder(Canvas canvas,Paint paint)
	{
		for(int i = 0; i< 3 ; i++)
		{
			GraphicsUtil.drawRoundRect(boxX-i, boxY-i, boxWidth+(i<<1), boxHeight+(i<<1), 4, 4, canvas, paint);

		}
	}
	private void paintHero(Canvas canvas,Paint paint) {
		if(boxIsOffType == 1){//power
			GraphicsUtil.drawBitmap(canvas, Constant.HERO_INVENTORY_IMG.getImage(),heroImgX,heroImgY, 0);
		}
	}
	private void paintVect(Canvas canvas,Paint paint) {
		for(int i=0;i<selectionItemVect.size();i++){
			SelectionItem selectionItem = (SelectionItem)selectionItemVect.elementAt(i);
			selectionItem.paintSelectionItem(canvas, paint);
		}
	}
	@Override
	public void findNextEmptySetSelected() {
		for(int i=0;i<selectionItemVect.size();i++){
			SelectionItem selectionItem = (SelectionItem)selectionItemVect.elementAt(i);
			if(!selectionItem.isIsTaken()){
				if(selectionItem.checkIsSlotOpened()){
					selectingIndex = i;
					setVectorItemSelected();
					break;
				}
			}
		}
	}
	public void keyPressLowerSelectionInventoryBox(int key,int keyState) {
		if(isLowerBoxItemSelected){
			keyMapping(key, keyState);
		}
	}
	public void keyReleaseLowerSelectionInventoryBox(int keyCode,int keyState) {
	}
	private void keyMapping(int key,int keyState) {
		// Fire or down on an open slot hands focus to the upper inventory and pushes the item
		// there, unless the listener reports that the maximum is already unlocked and used.
		if(((SelectionItem)selectionItemVect.elementAt(selectingIndex)).checkIsSlotOpened()
				&& (Util.isFirePressed(keyState)|| Util.isDownPressed(keyState))
				&& !usiListener.checkMaxUnlockAndUsed()){
			isLowerBoxItemSelected = false;
			checkSelectedAndSetBlink(isLowerBoxItemSelected);
			setItemToListener();
		}
		else if(Util.isLeftPressed(keyState)){
			// Left and right move only onto an adjacent open slot, so the cursor can never skip
			// over a closed slot.
			if(selectingIndex > 0){
				if(((SelectionItem)selectionItemVect.elementAt(selectingIndex-1)).checkIsSlotOpened()){
					selectingIndex--;
				}
			}
		}
		else if(Util.isRightPressed(keyState)){
			if((selectingIndex < (boxColumnCount-1))){
				if(((SelectionItem)selectionItemVect.elementAt(selectingIndex+1)).checkIsSlotOpened()){
					selectingIndex++;
				}
			}
		}

		setVectorItemSelected();
	}
	public void setVectorItemSelected() {
		for(int i =0;i<selectionItemVect.size();i++){
			SelectionItem selectionItem = (SelectionItem)selectionItemVect.elementAt(i);
			if(i == selectingIndex){
				selectionItem.setIsCurrentSelected(true);
			}else{
				selectionItem.setIsCurrentSelected(false);
			}
		}
	}
	public boolean checkFirstSlotUnlockedAndNotUsed(){
		SelectionItem selectionItem = (SelectionItem)selectionItemVect.elementAt(0);
		if(selectionItem.checkIsSlotOpened()){
			if(!selectionItem.isIsTaken()){
				return true;
			}
		}
		return false;
	}
	/**
	 * Every open slot under the touch saves game state and takes selection and focus, so if hit
	 * areas overlap, the last match wins. The selection flags are refreshed even when nothing was
	 * hit.
	 */
	public void pointerPressLowerSelectionInventoryBox(int x,int y) {
		for(int i =0;i<selectionItemVect.size();i++){
			SelectionItem selectionItem = (SelectionItem)selectionItemVect.elementAt(i);
			if(selectionItem.checkIsSlotOpened()){
				if(Util.isInRect(selectionItem.getSelectionItemX(), selectionItem.getSelectionItemY(), selectionItem.getSelectionItemWidth(), selectionItem.getSelectionItemHeight(), x,y)){ 
					ChotaBheemTheHero.getInstance().saveAll();
					selectingIndex = i;
					SoundController.playButttonSelectionSound();
					isLowerBoxItemSelected = true;
					checkSelectedAndSetBlink(isLowerBoxItemSelected);
				}
			}
		}
		setVectorItemSelected();
	}
	public void pointerReleaseLowerSelectionInventoryBox(int x,int y) {

	}
	@Override
	public void setItemToListener()
	{
		// Depends on selectingIndex being a valid index and on usiListener having been set.
		SelectionItem selectionItem = (SelectionItem)selectionItemVect.elementAt(selectingIndex);
		usiListener.setsItem(selectionItem);
	}
	@Override
	public boolean isIsLowerBoxSelected() {
		return isLowerBoxItemSelected;
	}
	/**
	 * Restarts the blink on whichever side now holds focus: this box when true, the upper
	 * inventory when false.
	 */
	public void checkSelectedAndSetBlink(boolean isLowerBox)
	{
		if(isLowerBox)
		{
			resetBlink();
		}
		else
		{
			usiListener.resetBlink();
		}
	}
	@Override
	public void setIsLowerBoxSelected(boolean isLowerBoxSelected) {
		// The blink is restarted before the flag is stored.
		checkSelectedAndSetBlink(isLowerBoxSelected);
		this.isLowerBoxItemSelected = isLowerBoxSelected;
	}
	
	public void setSiListener(UpperSelectionInventryListener siListener) {
		this.usiListener = siListener;
	}
	public Vector getSelectionItemVect() {
		return selectionItemVect;
	}
	public void setSelectionItemVect(Vector selectionItemVect) {
		this.selectionItemVect = selectionItemVect;
	}
	public int getDiscribBoxHeight() {
		return discribBoxHeight;
	}
	public void setDiscribBoxHeight(int discribBoxHeight) {
		this.discribBoxHeight = discribBoxHeight;
	}
	public void resetBlink() {
		borderBlinkCounter = 0;
	}
	public int getDiscribBoxX() {
		return discribBoxX;
	}
	public int getDiscribBoxWidth() {
		return discribBoxWidth;
	}
	
}
