/*
 * Builds and runs a popup that offers a power-up or an ally in exchange for gems. Loading
 * registers images and fonts, builds the container from a layout file and fills in the localized
 * text. Input is then forwarded to the container, which calls back into event. Confirming spends
 * gems and hands the item to the owning inventory box, or opens the shop if gems are short. Both
 * outcomes and cancel close the popup by setting the owner's state to 0 and releasing the
 * container.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.InventoryItem;
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.miniframework.Container;
import com.nordedex.miniframework.CornersPNGBox;
import com.nordedex.miniframework.Event;
import com.nordedex.miniframework.EventManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.Util;
import com.nordedex.miniframework.controls.MultilineTextControl;
import com.nordedex.util.SoundController;

public class BossTakenByGemsUi implements EventManager{
	private ScrollableContainer containr		=null;
	private int reqdGems;
	public static final int POWER_TYPE_POPUP = 0;
	public static final int ALLIES_TYPE_POPUP = 1;
	
	private int popup_type;
	/**
	 * Owning inventory box, which receives the bought item. Its state is what lets purchase or
	 * cancel act.
	 */
	private UpperSelectionInventoryBox upBoxRef;
	
	private InventoryItem item;


	public BossTakenByGemsUi(UpperSelectionInventoryBox upBoxRef)
	{
		this.upBoxRef = upBoxRef; 
	}

	/**
	 * The resource slots must be filled before Util.loadContainer, because ResourceManager.clear
	 * empties them right after the container is built. Slot 12 holds the item's own image.
	 */
	public void loadBossTakenByGemsUiContainers(int reqdGems, InventoryItem item, int popup_type) throws Exception 
	{
		containr=null;
		this.reqdGems = reqdGems;
		this.item = item;
		this.popup_type = popup_type;
		
		ResourceManager.getInstance().setFontResource(0, Constant.MENU_GFONT1);
		
		ResourceManager.getInstance().setImageResource(4, Constant.YES_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.NO_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(6, Constant.BUTTON2_IMG.getImage());
		ResourceManager.getInstance().setImageResource(7, Constant.BUTTON2_SELECTION_IMG.getImage());
		ResourceManager.getInstance().setImageResource(8, Constant.BIG_CORNER_1_IMG.getImage());
		ResourceManager.getInstance().setImageResource(9, Constant.BIG_CORNER_2_IMG.getImage());
		ResourceManager.getInstance().setImageResource(10, Constant.BIG_CORNER_3_IMG.getImage());
		ResourceManager.getInstance().setImageResource(11, Constant.BIG_CORNER_4_IMG.getImage());
		ResourceManager.getInstance().setImageResource(12, this.item.getImage().getImage());
		
		// Corner images from slots 8 to 11 with a transparent fill, stored as PNG box 0 for the
		// layout to use.
		CornersPNGBox png_box_obj=new CornersPNGBox(ResourceManager.getInstance().getImageResource(8),ResourceManager.getInstance().getImageResource(9),ResourceManager.getInstance().getImageResource(10),Color.TRANSPARENT,ResourceManager.getInstance().getImageResource(11));
		
		ResourceManager.getInstance().setPNGBoxResource(0, png_box_obj);

		// The layout is authored at 240x320 and loaded at the current screen size.
		containr=Util.loadContainer(GTantra.getFileByteData("/take_boss_by_gems.menuex", ChotaBheemTheHero.getInstance()), 240, 320, Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT,BheemCanvas.isTouchDevice);
		containr.setEventManager(this);
		ResourceManager.getInstance().clear();
		Container con = (Container)Util.findControl(containr, 10);
		con.setSetAlphaToBackColor(true);
		// ARGB colour: a dark red at alpha 0x80, roughly half opaque.
		con.setBgColor(0x80310000);
		
		localizeBossTakenByGemsUi();
		Util.reallignContainer(containr);
	}
	
	public void localizeBossTakenByGemsUi()
	{
		String popUpMainStr;
		// The header is built from text 157, the item name, text 158, then text 131 with the gem
		// count and text 153. The body is "name: description". The two cases differ only in the
		// lookup arrays, both indexed by item.getType().
		switch (popup_type) 
		{
			case POWER_TYPE_POPUP:
				MultilineTextControl mlcHeader = (MultilineTextControl)Util.findControl(containr, 14);
				popUpMainStr = Constant.LOCALIZATION_MANAGER.getStringFromTextVector(157)+" "+Constant.LOCALIZATION_MANAGER.getStringFromTextVector(SpecificationArrays.POWERUP_NAMES_TEXT_ID_ARR[item.getType()])+" "+Constant.LOCALIZATION_MANAGER.getStringFromTextVector(158);
				popUpMainStr += " "+Constant.LOCALIZATION_MANAGER.getStringFromTextVector(131)+reqdGems+" "+Constant.LOCALIZATION_MANAGER.getStringFromTextVector(153);
				
				mlcHeader.setText(popUpMainStr);
				
				MultilineTextControl mlcBody = (MultilineTextControl)Util.findControl(containr, 11);
				mlcBody.setPallate(10);
				popUpMainStr = Constant.LOCALIZATION_MANAGER.getStringFromTextVector(SpecificationArrays.POWERUP_NAMES_TEXT_ID_ARR[item.getType()])+": "+Constant.LOCALIZATION_MANAGER.getStringFromTextVector(SpecificationArrays.POWER_UP_DISCRIBTION_TETX_ID_ARR[item.getType()]);
				
				mlcBody.setText(popUpMainStr);
				
			break;

			case ALLIES_TYPE_POPUP:
				MultilineTextControl mlcHeaderAllice = (MultilineTextControl)Util.findControl(containr, 14);
				popUpMainStr = Constant.LOCALIZATION_MANAGER.getStringFromTextVector(157)+" "+Constant.LOCALIZATION_MANAGER.getStringFromTextVector(SpecificationArrays.ALLICE_NAMES_TEXT_ID_ARR[item.getType()])+" "+Constant.LOCALIZATION_MANAGER.getStringFromTextVector(158);
				popUpMainStr += " "+Constant.LOCALIZATION_MANAGER.getStringFromTextVector(131)+reqdGems+" "+Constant.LOCALIZATION_MANAGER.getStringFromTextVector(153);
				
				mlcHeaderAllice.setText(popUpMainStr);
				
				MultilineTextControl mlcBodyAllice = (MultilineTextControl)Util.findControl(containr, 11);
				mlcBodyAllice.setPallate(10);
				popUpMainStr = Constant.LOCALIZATION_MANAGER.getStringFromTextVector(SpecificationArrays.ALLICE_NAMES_TEXT_ID_ARR[item.getType()])+": "+Constant.LOCALIZATION_MANAGER.getStringFromTextVector(SpecificationArrays.ALLIES_DISCRIBTION_TEXT_ID_ARR[item.getType()]);
				
				mlcBodyAllice.setText(popUpMainStr);
				
			break;

			default:
			break;
		}
	}

	public void cleanUp()
	{
		if(containr != null)
		{
			containr.cleanup();
			containr = null;
		}
	}
	
	public void paintBossTakenByGemsUi(Canvas g,Paint p)
	{
		p.setAlpha(255);
		p.setColor(0x66000000);
		GraphicsUtil.fillRectWithout(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, g, p);
		p.setAlpha(255);

		if(containr!=null)
		{
			containr.paintUI(g, p);
		}
		p.setAlpha(255);
	}

	public void event(Event e)
	{
		// Only event id 4 is handled, and the id of the source control selects the button.
		if(e.getEventId()==4)
		{
			System.out.println("main menu::::::::::::::::::::::::::::::::::::event.getSource().getId(): "+e.getSource().getId());
			Util.prepareDisplay(containr);
			int id = e.getSource().getId();
			switch(id)
			{
				case 16:
					SoundController.playButttonSelectionSound();
					// Gems are read through CURRENCY_HELPER.getOriginal and written back through
					// getGemsActualBySub. GEMS_COLLECTED is never changed here by plain
					// arithmetic.
					int step1 = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
					if( step1 >= reqdGems)
					{
						// The purchase goes ahead only while the owner's state is not 0. This same
						// block sets the state to 0, so a repeated press cannot charge twice.
						if(upBoxRef.getState() != 0)
						{
							this.subtractGems();
							upBoxRef.atItemTaken(item);
							upBoxRef.isItemTakenByGemsOnceSetNoMenu(item);
							upBoxRef.setState(0);
							cleanUp();
						}
					}
					else if(step1 < reqdGems)
					{
						// The shop is not opened when the game state is already 15.
						if(BheemCanvas.getGameState() != 15)
						{
							try 
							{
								BheemCanvas.getInstance().setShopOnNoGems();
							} catch (Exception e1) 
							{
								e1.printStackTrace();
							}
						}
					}
				break;
				case 17:
					// Cancel closes the popup without charging, and only while it is still open.
					if(upBoxRef.getState() != 0)
					{
						SoundController.playButttonSelectionSound();
						upBoxRef.setState(0);
						cleanUp();
					}
				break;
			}
		}
	}
	
	public void subtractGems()
	{
		LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.getGemsActualBySub(LevelConstant.GEMS_COLLECTED,reqdGems);
	}

	/**
	 * Turns false after cleanUp, so callers can use it to see that the popup has closed itself.
	 */
	public boolean isContainerLoaded()
	{
		return containr!=null;
	}

	public void keyPressBossTakenByGemsUi(int keyCode, int type)
	{
		// The key handlers, unlike the pointer handlers, do not check for a null container.
		// Callers must only forward keys while isContainerLoaded is true.
		containr.keyPressed(keyCode, type);
	}

	public void keyReleaseBossTakenByGemsUi(int keyCode, int type)
	{
		containr.keyReleased(keyCode, type);
	}

	public void keyRepeatedBossTakenByGemsUi(int keyCode, int type)
	{
		containr.keyRepeated(keyCode, type);
	}

	public void pointerPressBossTakenByGemsUi(int x,int y)
	{
		if(containr!=null)
			containr.pointerPressed(x, y);
	}

	public void pointerReleaseBossTakenByGemsUi(int x,int y)
	{
		if(containr!=null)
			containr.pointerReleased(x, y);
	}

	public void pointerDraggedBossTakenByGemsUi(int x,int y)
	{
		if(containr!=null)
			containr.pointerDragged(x, y);

	}
	public int getReqdGems() {
		return reqdGems;
	}

	/**
	 * Changes the price charged on the next confirm. The header text keeps the old number until
	 * localizeBossTakenByGemsUi runs again.
	 */
	public void setReqdGems(int reqdGems) {
		this.reqdGems = reqdGems;
	}
}
