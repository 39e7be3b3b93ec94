/*
 * Abstract base for a selection and inventory screen that connects five boxes: a lower slot box,
 * an upper inventory box, a description box, a soft-key box with a back button, and a coin box.
 * Subclasses fill the item arrays and draw the help arrow. initOther must run after setHelpListen,
 * because it passes the current helpListen value to lbox and upperBox. Paint, key and pointer
 * calls go mainly to the upper box. The lower-box parts and the cancel button join in only while
 * upperBox reports its soft keys as showing.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.model.InventoryItem;
import com.nordedex.chotabheemthehero.model.SelectionItem;
import com.nordedex.chotabheemthehero.ui.listeners.HelpListener;
import com.nordedex.chotabheemthehero.ui.listeners.InventoryAPUListener;
import com.nordedex.chotabheemthehero.ui.listeners.LowerBoxListener;
import com.nordedex.effectengine.Effect;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.treasureinfo.TreasureDataManager;
import com.nordedex.util.ImageLoadInfo;

public abstract class SelectionInventoryUi implements LowerBoxListener
{
	protected LowerSelectionInventoryBox lowerBox = new LowerSelectionInventoryBox();
	protected UpperSelectionInventoryBox upperBox = new UpperSelectionInventoryBox();
	protected DiscribtionBox discribtionBox = new DiscribtionBox();
	protected LowerBox lbox = new LowerBox();
	protected CoinsBox cBox = new CoinsBox();
	/**
	 * Stays null if the effect cannot be created in initOther, because that exception is caught.
	 */
	protected Effect arrowEffect;
	private InventoryAPUListener apuListener;
	protected HelpListener helpListen;

	public abstract void initUi();

	public void initOther()
	{
		// The lower and upper boxes register as each other's listeners, so a change in either can
		// notify the other.
		this.lowerBox.setSiListener(this.upperBox);
		this.upperBox.setLowerBoxListener(this.lowerBox);
		this.lbox.initLowerBox(
				LocalizationManager.getStringFromTextVector(3), null,
				Constant.BACK_ICON_IMG, null,
				Constant.BUTTON2_IMG,
				Constant.BUTTON2_SELECTION_IMG,
				14, helpListen);
		// Button presses on lbox come back to listen with a button index.
		this.lbox.setListenr(this);
		this.upperBox.setDiscribtionListener(this.discribtionBox);
		this.upperBox.setHelpListen(helpListen);
		this.lbox.setUpperBoxKeyListener(this.upperBox);
		this.upperBox.setSoftKeyListener(this.lbox);
		this.cBox.initCoinBox(0, 0);
		// A failure to create or reset the effect only prints a stack trace, so the rest of the
		// screen still works.
		try
		{
			this.arrowEffect = Constant.WIN_EFFECTS_GROUP
					.createEffect(Constant.HELP_HAND_EFFECT_ID);
			this.arrowEffect.reset();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void update()
	{
		this.upperBox.update();
	}

	public void backPress()
	{
		this.upperBox.backPress();
	}

	public void paintSelectionInventoryUi(Canvas canvas, Paint paint)
	{
		Constant.MENU_BG_CONNECTOR.paintBGPatchConnector(canvas, paint);
		// Alpha is forced back to full after the background and again after the upper box, so
		// later boxes do not inherit leftover transparency.
		paint.setAlpha(255);
		// paint lower box
		this.lowerBox.paint(canvas, paint);
		// paint upper box
		this.upperBox.paintUpperSelectionInventoryBox(canvas,
				!this.lowerBox.isIsLowerBoxSelected(), paint);
		paint.setAlpha(255);
		if (this.upperBox.isLskRskShowing())
		{
			this.discribtionBox.paintDiscribtion(canvas, paint);
		}
		// paint cancel button
		if (this.upperBox.isLskRskShowing())
		{
			this.paintCancelBox(canvas, paint);
		}
		// paint coin icon
		this.paintCoin(canvas, paint);
		// paint helping arrow
		if (this.upperBox.isLskRskShowing())
		{
			this.paintArrowHelp(canvas, paint);
		}
	}

	public abstract void loadContainerSelectionInventoryUi();

	public abstract void fillArrayForIngame();

	public abstract void fillSelectedItemAndInventryItem();

	public abstract void paintArrowHelp(Canvas canvas, Paint paint);

	/**
	 * Each getFirstItem helper reads element 0 of the upper box's item list, so that list must not
	 * be empty when they are called.
	 */
	public int getFirstItemWidht()
	{
		return ((InventoryItem) this.upperBox.getInventryItemVect()
				.elementAt(0)).getInventryItemWidth();
	}

	public int getFirstItemHeight()
	{
		return ((InventoryItem) this.upperBox.getInventryItemVect()
				.elementAt(0)).getInventryItemHeightForHelp();
	}

	public int getFirstItemX()
	{
		InventoryItem item = ((InventoryItem) this.upperBox
				.getInventryItemVect().elementAt(0));
		// Returns the horizontal centre of the first item; for example, X 100 and width 40 give
		// 100 + 20 = 120.
		return (item.getInventryItemX() + (item.getInventryItemWidth() >> 1));
	}

	public int getFirstItemY()
	{
		// Subtracting the padding places the help point just above the first item's top edge.
		return (((InventoryItem) this.upperBox.getInventryItemVect()
				.elementAt(0)).getInventryItemY() - Constant.INVENTRY_HELP_PADDIND);
	}

	/**
	 * Unlike getFirstItemX, these return the item's raw corner with no centring or padding.
	 */
	public int getFirstItemXForGray()
	{
		return (((InventoryItem) this.upperBox.getInventryItemVect()
				.elementAt(0)).getInventryItemX());
	}

	public int getFirstItemYForGray()
	{
		return (((InventoryItem) this.upperBox.getInventryItemVect()
				.elementAt(0)).getInventryItemY());
	}

	// paint cancel button in the buttom
	public void paintCancelBox(Canvas canvas, Paint paint)
	{
		this.lbox.paintLowerBox(canvas, paint);
	}

	// paint coin icon
	public void paintCoin(Canvas canvas, Paint paint)
	{

		this.cBox.paintCoin(canvas, paint);
	}

	public void keyPressSelectionInventoryUi(int keyCode, int gameAction)
	{
		// check cancel button
		if (this.upperBox.isLskRskShowing()
				&& this.lbox.keyPressLowerBox(keyCode, gameAction))
		{
			// If the soft-key box handles the key, neither the lower nor the upper box sees it.
			return;
		}
		// When the lower box is selected but the soft keys are hidden, neither branch matches and
		// the key is dropped.
		if (this.upperBox.isLskRskShowing() == true
				&& this.lowerBox.isIsLowerBoxSelected() == true)
		{
			this.lowerBox.keyPressLowerSelectionInventoryBox(keyCode,
					gameAction);
		}
		else if (this.lowerBox.isIsLowerBoxSelected() == false)
		{
			// The focus flag passed here is always true, because this branch runs only when the
			// lower box is not selected.
			this.upperBox.keyPressUpperSelectionInventoryBox(keyCode,
					gameAction, !this.lowerBox.isIsLowerBoxSelected());
		}
	}

	public void keyReleaseSelectionInventoryUi(int keyCode, int gameAction)
	{
		if (this.upperBox.isLskRskShowing())
		{
			// Release reaches lbox and lowerBox only while the soft keys show, but the upper box
			// always gets it along with its focus flag.
			this.lbox.keyReleaseLowerBox(keyCode, gameAction);
			this.lowerBox.keyReleaseLowerSelectionInventoryBox(keyCode,
					gameAction);
		}
		this.upperBox.keyReleaseUpperSelectionInventoryBox(keyCode, gameAction,
				!this.lowerBox.isIsLowerBoxSelected());
	}

	public void keyRepeatedSelectionInventoryUi(int keyCode, int gameAction)
	{
		this.upperBox.keyRepeatedUpperSelectionInventoryBox(keyCode,
				gameAction, !this.lowerBox.isIsLowerBoxSelected());
	}

	public void pointerPressSelectionInventoryUi(int x, int y)
	{

		// The coin box sees every press first, whatever state the other boxes are in.
		this.cBox.pointerPressCoinBox(x, y);

		if (this.upperBox.isLskRskShowing())
		{
			this.lbox.pointerPress(x, y);
		}
		if (this.upperBox.isLskRskShowing())
		{
			this.lowerBox.pointerPressLowerSelectionInventoryBox(x, y);
		}
		this.upperBox.pointerPressUpperSelectionInventoryBox(x, y);

	}

	public void pointerReleaseSelectionInventoryUi(int x, int y)
	{
		this.cBox.pointerReleasedCoinBox(x, y);

		// Unlike press, a release handled by lbox stops here, so the lower and upper boxes skip
		// it.
		if (this.upperBox.isLskRskShowing() && this.lbox.pointerRelease(x, y))
		{
			return;
		}
		if (this.upperBox.isLskRskShowing())
		{
			this.lowerBox.pointerReleaseLowerSelectionInventoryBox(x, y);
		}
		this.upperBox.pointerReleaseUpperSelectionInventoryBox(x, y);

	}

	public void pointerDraggSelectionInventoryUi(int x, int y)
	{
		this.upperBox.pointerDraggUpperSelectionInventoryBox(x, y);
	}

	@Override
	public void listen(int buttonIndex)
	{
		// Button 0 switches to game state 13 and button 1 to state 5; any other index does
		// nothing.
		switch (buttonIndex)
		{
		case 0:
			BheemCanvas.setGameState(13);
			break;
		case 1:
			BheemCanvas.setGameState(5);
			break;

		}
	}

	public ImageLoadInfo getImageOfSlots(int i)
	{
		return ((SelectionItem) this.lowerBox.getSelectionItemVect()
				.elementAt(i)).getCurrentImage();
	}

	/**
	 * The index must lie inside the slot list; the result is that slot's current unlocked flag.
	 */
	public boolean getIsSlotOpened(int index)
	{
		if (((SelectionItem) this.lowerBox.getSelectionItemVect()
				.elementAt(index)).getCurrentUnlocked())
		{
			return true;
		}
		return false;
	}

	// show the help when the first slot is unlocked and not used yet
	public void checkFirstPowerSlotOpenAndNotUsedSetHelp()
	{

		// Fires only on level count 1 when the first slot is unlocked and unused; touch devices
		// also log a menu-help event and use help 9, while other devices use help 11.
		if (Constant.CURRENT_LEVEL_COUNT == 1
				&& this.lowerBox.checkFirstSlotUnlockedAndNotUsed())
		{
			if (BheemCanvas.isTouchDevice)
			{
				TreasureDataManager.getInstance().eventAtMenuHelp(
						"Select Power screen", "", "");
				this.helpListen.setHelp(9);
			}
			else
			{
				this.helpListen.setHelp(11);
			}
		}

	}

	public void checkFirstAlliceSlotOpenAndNotUsedSetHelp()
	{

		// Same check as the power-slot version, but for level count 2, with helps 10 and 12.
		if (Constant.CURRENT_LEVEL_COUNT == 2
				&& this.lowerBox.checkFirstSlotUnlockedAndNotUsed())
		{
			if (BheemCanvas.isTouchDevice)
			{
				TreasureDataManager.getInstance().eventAtMenuHelp(
						"Select Friend Screen", "", "");
				this.helpListen.setHelp(10);
			}
			else
			{
				this.helpListen.setHelp(12);
			}
		}
	}

	public boolean checkFirstSlotUnlockedAndNotUsed()
	{
		return this.lowerBox.checkFirstSlotUnlockedAndNotUsed();
	}

	public void paintTexture(Canvas canvas, Paint paint)
	{
		paint.setColor(-16777216);
		// Twice the larger screen side lets the diagonals from (0,i) to (i,0) reach the far
		// corner; for an 800x480 screen, maxVal is 1600 and i runs 0, 6, …, 1596, which draws 267
		// lines.
		int maxVal = Math.max(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT) << 1;
		paint.setColor(-9236212);

		for (int i = 0; i < maxVal; i += 6)
		{
			GraphicsUtil.drawLine(0, i, i, 0, canvas, paint);
		}
	}

	public boolean checkIsNewPowerUpUnlockedNotUsed()
	{
		return (this.upperBox.checkUnlockedUsed());
	}

	public HelpListener getHelpListen()
	{
		return helpListen;
	}

	public void setHelpListen(HelpListener helpListen)
	{
		this.helpListen = helpListen;
	}

	public void setNextEmptySelection()
	{
		this.lowerBox.findNextEmptySetSelected();

	}

	public void checkSelectedAndSetBlinkAndUpperLastOpen()
	{
		// The upper box first selects its last opened item, the lower box then sets its blink from
		// its current focus, and finally the soft keys and upper box are reset.
		this.upperBox.setLastOpenedSelected();
		this.lowerBox.checkSelectedAndSetBlink(this.lowerBox
				.isIsLowerBoxSelected());
		this.upperBox.resetLowerSoftAndUpper();
	}

	public InventoryAPUListener getApuListener()
	{
		return apuListener;
	}

	public void setApuListener(InventoryAPUListener apuListener)
	{
		this.apuListener = apuListener;
	}

	public void initIsOpened()
	{
		this.upperBox.initIsOpened();
	}
}
