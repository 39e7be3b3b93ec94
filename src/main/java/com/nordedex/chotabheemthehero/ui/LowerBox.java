/*
 * Draws and handles a bottom strip holding a left and a right soft-key button, each shown only
 * when its label string is non-null. initLowerBox fixes the strip's size and position from the
 * background image and must run before painting or input. setListenr must be set before key input
 * or a pointer release, because those paths call the listener directly. Key presses notify the
 * listener at once, while a touch only lights the button on press and sends its index on release.
 * Focus moves back and forth with an upper box through upperBoxKeyListener: the up key hands focus
 * up, and setUpperBoxSelectedWithUpKey takes it back.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.ui.listeners.HelpListener;
import com.nordedex.chotabheemthehero.ui.listeners.LowerBoxListener;
import com.nordedex.chotabheemthehero.ui.listeners.SoftKeyBoxListener;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.treasureinfo.TreasureDataManager;
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

public class LowerBox  implements SoftKeyBoxListener{
	private LowerBoxListener listenr;  
	private boolean isLowerSoftKeyBoxSelected;
	private ImageLoadInfo lskImg;
	private ImageLoadInfo rskImg;
	private String lskString;
	private String rskString;
	private ImageLoadInfo bgImg;
	private ImageLoadInfo selectionImg;
	private int lowerBoxY;
	private int lowerBoxHeight;
	private int selectedIndex;
	private boolean isKeyOrTouchPressed;
	private SoftKeyBoxListener upperBoxKeyListener;
	private int forWhichType;
	protected HelpListener helpListen;
	public void initLowerBox(String lskString,String rskString,ImageLoadInfo lskImg,ImageLoadInfo rskImg,ImageLoadInfo bgImg,ImageLoadInfo selectionImg,int forWhichType,HelpListener helpListen)
	{
		this.helpListen = helpListen;
		this.forWhichType = forWhichType;
		
		this.bgImg = bgImg;
		this.selectionImg = selectionImg;
		this.lskImg = lskImg;
		this.rskImg = rskImg;
		this.lskString = lskString;
		this.rskString = rskString;
		
		// The strip is the background height plus padding and sits flush with the screen bottom;
		// with a 40px image, padding 5 and a 480px screen, the height is 45 and Y is 435.
		lowerBoxHeight = (this.bgImg.getHeight()+Constant.LSK_RSK_BOX_PADDING);
		lowerBoxY = Constant.SCREEN_HEIGHT - lowerBoxHeight;
		// The default highlight goes to the left key when it exists, otherwise to the right key;
		// if both labels are null, selectedIndex keeps its old value.
		if(this.lskString !=null)
		{
			selectedIndex = 0;
		}
		else if(this.rskString !=null)
		{
			selectedIndex = 1;
		}
		isKeyOrTouchPressed = false;
		setIsLowerSoftKeyBoxSelected(false);
	}
	public void paintLowerBox(Canvas g,Paint paint)
	{
		if(lskString!=null)
		{
			GraphicsUtil.drawBitmap(g, bgImg.getImage(), Constant.LSK_RSK_BOX_PADDING, lowerBoxY, 0);
			// The selection overlay is drawn between the background and the label image, so the
			// label stays on top of the highlight.
			if(isKeyOrTouchPressed)
			{
				if(selectedIndex == 0)
				{
					GraphicsUtil.drawBitmap(g, selectionImg.getImage(), Constant.LSK_RSK_BOX_PADDING, lowerBoxY, 0);
				}
				else
				{
					GraphicsUtil.drawBitmap(g, selectionImg.getImage(), Constant.SCREEN_WIDTH - Constant.BUTTON2_IMG.getWidth() -Constant.LSK_RSK_BOX_PADDING, lowerBoxY, 0);
				}
			}
			GraphicsUtil.drawBitmap(g, lskImg.getImage(), Constant.LSK_RSK_BOX_PADDING, lowerBoxY, 0);
		}
		if(rskString!=null)
		{
			GraphicsUtil.drawBitmap(g, bgImg.getImage(), Constant.SCREEN_WIDTH - Constant.BUTTON2_IMG.getWidth() - Constant.LSK_RSK_BOX_PADDING, lowerBoxY, 0);
			if(isKeyOrTouchPressed)
			{
				if(selectedIndex == 0)
				{
					GraphicsUtil.drawBitmap(g, selectionImg.getImage(), Constant.LSK_RSK_BOX_PADDING, lowerBoxY, 0);
				}
				else
				{
					GraphicsUtil.drawBitmap(g, selectionImg.getImage(), Constant.SCREEN_WIDTH - Constant.BUTTON2_IMG.getWidth() - Constant.LSK_RSK_BOX_PADDING, lowerBoxY, 0);
				}
			}
			GraphicsUtil.drawBitmap(g, rskImg.getImage(), Constant.SCREEN_WIDTH - Constant.BUTTON2_IMG.getWidth() - Constant.LSK_RSK_BOX_PADDING, lowerBoxY, 0);
		}

	}

	/**
	 * Release only clears the highlight and reports whether a handled key was let go; it never
	 * calls the listener, because key actions already fire on press.
	 */
	public boolean keyReleaseLowerBox(int keyCode,int keyState)
	{
		// The highlight stays on while down is still held.
		if(!Util.isDownPressed(keyState))
		{
			isKeyOrTouchPressed = false;
		}

		if(lskString!=null){
			if(Util.isLeftSoftkeyPressed(keyCode, keyState)){
				isKeyOrTouchPressed = false;
				return true;
			}
		}
		if(rskString!=null){
			if(Util.isRightSoftkeyPressed(keyCode, keyState)){
				isKeyOrTouchPressed = false;
				return true;
			}
		}
		if(lskString!=null){
			if(Util.isUpPressed(keyState) || Util.isFirePressed(keyState)){
				isKeyOrTouchPressed = false;
				return true;
			}
		}
		return false;

	}
	/**
	 * Soft keys act on press: left sends 0 and returns focus state to the upper box, right sends 1
	 * without touching the upper box. Fire and up only act while the strip holds focus, and the
	 * method returns false for them.
	 */
	public boolean keyPressLowerBox(int keyCode,int keyState)
	{
		if(lskString!=null){
			if(Util.isLeftSoftkeyPressed(keyCode, keyState)){
				selectedIndex = 0;
				isKeyOrTouchPressed = true;
				listenr.listen(0);
				resetUpper();
				return true;
			}
		}
		if(rskString!=null){
			if(Util.isRightSoftkeyPressed(keyCode, keyState)){
				selectedIndex = 1;
				isKeyOrTouchPressed = true;
				listenr.listen(1);
				return true;
			}
		}

		// Fire with focus triggers the left action, but unlike the left soft key it clears the
		// highlight instead of showing it.
		if((isIsLowerSoftKeyBoxSelected()) && (lskString!=null))
		{
			if(Util.isFirePressed(keyState)){
				resetUpper();
				isKeyOrTouchPressed = false;

				listenr.listen(0);
			}
		}
		if(isIsLowerSoftKeyBoxSelected())
		{
			if(Util.isUpPressed(keyState)){
				// up key hands the selection back to the upper box
				setIsLowerSoftKeyBoxSelected(false);
				if(upperBoxKeyListener!=null)
				{
					upperBoxKeyListener.resetBlink();
				}
			}
		}
		return false;
	}
	/**
	 * A touch press only selects and lights a button and plays the click sound; the action itself
	 * is sent from pointerRelease.
	 */
	public boolean pointerPress(int x,int y)
	{	
		if(lskString!=null){
			// The left hit area runs from x=0 across padding plus the background width, and from
			// lowerBoxY down to the screen bottom.
			if(Util.isInRect(0, lowerBoxY, Constant.LSK_RSK_BOX_PADDING+bgImg.getWidth(), Constant.SCREEN_HEIGHT-lowerBoxY, x,y)){

				if(helpListen!=null)
				{
					// Help ids 9 or 11 on level count 1, and 10 or 12 on level count 2, log a
					// back-navigation event, but only while no help is being shown.
					if((helpListen.getCurrentHelpId()==9 || helpListen.getCurrentHelpId()==11) && Constant.CURRENT_LEVEL_COUNT==1)
					{
						if(!helpListen.isIsHelpShown())
						{
							TreasureDataManager.getInstance().eventAtMenuHelp("Back from Power screen", "", "");
						}
					}
					else if((helpListen.getCurrentHelpId()==10 || helpListen.getCurrentHelpId()==12) && Constant.CURRENT_LEVEL_COUNT==2)
					{
						if(!helpListen.isIsHelpShown())
						{
							TreasureDataManager.getInstance().eventAtMenuHelp("Back from Friend screen", "", "");
						}
					}
				}
				selectedIndex= 0;
				isKeyOrTouchPressed = true;
				SoundController.playButttonSelectionSound();
				return true;
			}
		}
		if(rskString!=null){
			// The right hit area mirrors the left one from the right edge: it starts at screen
			// width minus background width minus padding.
			if(Util.isInRect(Constant.SCREEN_WIDTH - bgImg.getWidth() - Constant.LSK_RSK_BOX_PADDING, lowerBoxY, Constant.LSK_RSK_BOX_PADDING+bgImg.getWidth(), Constant.SCREEN_HEIGHT-lowerBoxY, x,y)){
				selectedIndex= 1;
				isKeyOrTouchPressed = true;
				SoundController.playButttonSelectionSound();
				return true;
			}
		}
		return false;

	}
	public void unloadMenuBgAtReqd()
	{
		BheemCanvas.getInstance().unloadMenuBgAtReqd();
	}
	public void loadSplashWhenReqd()
	{
		BheemCanvas.getInstance().setSplashForGreedy();
	}
	/**
	 * Type 11 unloads the menu background and sets up the splash before the left action is sent as
	 * index 0.
	 */
	public void challengesBack()
	{
		if(forWhichType == 11){
			unloadMenuBgAtReqd();
			loadSplashWhenReqd();
		}
		resetUpper();
		isKeyOrTouchPressed = false;
		listenr.listen(0);
	}
	public boolean pointerRelease(int x,int y)
	{
		// The highlight is cleared first, so a release outside both buttons cancels the press
		// without any action.
		isKeyOrTouchPressed = false;
		if(lskString!=null){
			if(Util.isInRect(0, lowerBoxY, Constant.LSK_RSK_BOX_PADDING+bgImg.getWidth(), Constant.SCREEN_HEIGHT-lowerBoxY, x,y)){
				challengesBack();
				return true;
			}
		}
		if(rskString!=null){
			if(Util.isInRect(Constant.SCREEN_WIDTH - bgImg.getWidth() - Constant.LSK_RSK_BOX_PADDING, lowerBoxY, Constant.LSK_RSK_BOX_PADDING+bgImg.getWidth(), Constant.SCREEN_HEIGHT-lowerBoxY, x,y)){
				isKeyOrTouchPressed = false;
				
				listenr.listen(1);
				return true;
			}
		}
		return false;
	}

	/**
	 * The lower box ignores these three callbacks; they exist only to satisfy SoftKeyBoxListener.
	 */
	@Override
	public void setSoftKeyBoxSelectedWithLsk() {
	}
	@Override
	public void resetBlink() {
	}
	@Override
	public void setIsUpperBoxUsedAterSoftKey(boolean isUpperBoxUsedAterSoftKey) {
	}
	/**
	 * Called when the upper box gives up focus: the strip takes focus with the left key
	 * highlighted and tells the upper box it is no longer in use.
	 */
	@Override
	public void setUpperBoxSelectedWithUpKey() {
		isLowerSoftKeyBoxSelected = true;
		isKeyOrTouchPressed = true;
		selectedIndex = 0;
		if(upperBoxKeyListener!=null)
		{
			upperBoxKeyListener.setIsUpperBoxUsedAterSoftKey(false);
		}
	}
	/**
	 * Drops the strip's focus and marks the upper box as used again, so the upper side can take
	 * input.
	 */
	public void resetUpper()
	{
		isLowerSoftKeyBoxSelected = false;
		if(upperBoxKeyListener!=null)
		{
			upperBoxKeyListener.setIsUpperBoxUsedAterSoftKey(true);
		}
	}
	public LowerBoxListener getListenr() {
		return listenr;
	}
	public void setListenr(LowerBoxListener listenr) {
		this.listenr = listenr;
	}
	public int getLowerBoxHeight() {
		return lowerBoxHeight;
	}
	public void setLowerBoxHeight(int lowerBoxHeight) {
		this.lowerBoxHeight = lowerBoxHeight;
	}
	public int getSelectedIndex() {
		return selectedIndex;
	}
	public int getLowerBoxY() {
		return lowerBoxY;
	}
	public int getLskX() {
		return Constant.LSK_RSK_BOX_PADDING;
	}
	public int getLskRskWidth() {
		return bgImg.getWidth();
	}
	public int getLskRskHeight() {
		return bgImg.getHeight();
	}
	/**
	 * Matches the x used to draw the right button in paintLowerBox.
	 */
	public int getRskX() {
		return Constant.SCREEN_WIDTH - Constant.BUTTON2_IMG.getWidth() - Constant.LSK_RSK_BOX_PADDING ;
	}
	public SoftKeyBoxListener getUpperBoxKeyListener() {
		return upperBoxKeyListener;
	}
	public void setUpperBoxKeyListener(
			SoftKeyBoxListener upperBoxKeyListener) {
		this.upperBoxKeyListener = upperBoxKeyListener;
	}
	@Override
	public boolean isIsLowerSoftKeyBoxSelected() {
		return isLowerSoftKeyBoxSelected;
	}
	@Override
	public void setIsLowerSoftKeyBoxSelected(
			boolean isLowerSoftKeyBoxSelected) {
		this.isLowerSoftKeyBoxSelected = isLowerSoftKeyBoxSelected;
	}
	public void setHelpListen(HelpListener helpListen) {
		this.helpListen = helpListen;
	}
	
}
