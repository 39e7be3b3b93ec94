/*
 * Shows the upgrade purchase popup for one item. A caller fills it through popupModify with the
 * item id, upgrade type, images, gem price, stat values and level number. That call reloads the
 * layout, empties the stat rows that do not apply and writes the values into the remaining text
 * controls. The popup paints itself plus a tutorial hand and forwards key and pointer input to its
 * container, which reports button presses back through event. Buying checks the price against
 * collected gems and either hands the upgrade to the listener or opens the shop. Tutorial state
 * for level counts 4, 6 and 7 comes from the help listener and static Constant fields, so
 * setHelpListen, setListenr and setArrowEffect must run before popupModify, painting or a
 * purchase.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.controller.level.UpgradeManager;
import com.nordedex.chotabheemthehero.ui.listeners.HelpListener;
import com.nordedex.chotabheemthehero.ui.listeners.UpgradeListener;
import com.nordedex.effectengine.Effect;
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.miniframework.Container;
import com.nordedex.miniframework.CornersPNGBox;
import com.nordedex.miniframework.Event;
import com.nordedex.miniframework.EventManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.Util;
import com.nordedex.miniframework.controls.ImageControl;
import com.nordedex.miniframework.controls.MultilineTextControl;
import com.nordedex.miniframework.controls.TextControl;
import com.nordedex.treasureinfo.TreasureDataManager;
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.PaintUtil;
import com.nordedex.util.SoundController;

/**
 * Registers itself as its own container's event manager, so button presses on the popup arrive in
 * event.
 */
public class UpgradePopupUi implements EventManager {

	/**
	 * Layout tree that every loadPopUp call rebuilds; all control lookups by id search it, so they
	 * need loadPopUp to have run first.
	 */
	private Container popupContainr;
	/**
	 * Selects the layout and indexes relativeContainers and romovingContainerAndRemainingValuesId,
	 * so it must be 0 to 6; the switch labels name 0 ally, 1 hero, 2 arrow, 3 sword, 5 tower and 6
	 * power.
	 */
	private int upgradeType;
	/**
	 * Ally or power index depending on upgradeType; it indexes the name arrays and picks the
	 * layout variant in checkAlliesWithNoDamage and checkPowerWithTimeOrDamage.
	 */
	private int alliceOrBuildingOrPowerId;
	private ImageLoadInfo bg_Image;
	private ImageLoadInfo icon;
	/**
	 * Gem price of the upgrade, shown by coinsTextReset and compared with collected gems in
	 * isAvailable.
	 */
	private int coins;
	/**
	 * Read by position into the text ids, up to index 3 for the four-slot layouts and for the
	 * time-only power.
	 */
	private int[] valueArray;
	/**
	 * Level number placed between texts 30 and 29 in the description.
	 */
	private int currentUpgrade;
	private int discribtionMultiTextId = 35;
	/**
	 * Return values of checkAlliesWithNoDamage; they share numbers with the power constants but
	 * are only compared with their own method's result.
	 */
	private static final int ALLIES_WITH_DAMAGE = 0;
	private static final int ALLIES_WITH_NO_DAMAGE = 1;
	/**
	 * Return values of checkPowerWithTimeOrDamage, each choosing one pair of rows in the power
	 * entry of the id table.
	 */
	private static final int POWER_WITH_DAMAGE = 0;
	private static final int POWER_WITH_DAMAGE_TIME = 1;
	private static final int POWER_WITH_TIME = 2;
	private UpgradeManager upgradeManager;
	/**
	 * Tutorial highlight rectangle, copied from the OK container by setValueForGrayForHelp and
	 * kept unchanged when no tutorial step matches.
	 */
	private int helpGrayBoxX;
	private int helpGrayBoxY;
	private int helpGrayBoxWidth;
	private int helpGrayBoxHeight;
	/**
	 * Tutorial hand animation; it stays null until setArrowEffect succeeds, and paintArrow paints
	 * it whenever a tutorial step matches.
	 */
	private Effect arrowEffect;
	private UpgradeListener listenr;
	public ScrollableContainer bgContainer;
	private ScrollableContainer okContainer;
	private HelpListener helpListen;
	/**
	 * Containers restyled by setbgColorToall on every load; ids missing from the layout are
	 * skipped by its null check.
	 */
	private int[] allbgContainerId = { 64, 88, 96 };
	// Per upgrade type: alternating lists of container ids to clear and text ids to fill with values
	private int[][][] romovingContainerAndRemainingValuesId = {
			{ { 88 }, { 69, 71, 100, 102 }, { 88, 96 }, { 69, 71 } },
			{ { 88, 96 }, { 69, 71 } },
			{ { 64, 88 }, { 100, 102 } },
			{ { 64, 88 }, { 100, 102 } },
			{ { 96 }, { 69, 71, 92, 94 } },
			{ { 88 }, { 69, 71, 100, 102 } },
			{ { 64, 88 }, { 100, 102 }, { 64 }, { 100, 102, 92, 94 },
					{ 64, 96 }, { 92, 94 } } };
	/**
	 * Per upgradeType, the container whose relative location container 6 copies in setRelativeXY;
	 * type 2, for example, uses container 99.
	 */
	private int[] relativeContainers = { 66, 66, 99, 99, 66, 66, 99 };
	/**
	 * Text control that shows the price as "= " followed by the gem count.
	 */
	public int coinsTextId = 47;

	/**
	 * Keeps the manager that reports whether the tutorial upgrades are done; the help and upgrade
	 * listeners arrive later through their setters.
	 */
	public UpgradePopupUi(UpgradeManager upgradeManager) {
		this.upgradeManager = upgradeManager;
	}

	/**
	 * Fills the font and image slots and builds the corner box from image slots 10, 11, 12 and 14
	 * before parsing the layout file. The resource manager is cleared right after parsing, so the
	 * slots must be filled before Util.loadContainer runs. The later styling, image, price and
	 * text steps work on the new tree and read the current bg_Image, icon and coins fields.
	 */
	public void loadPopUp() throws Exception {
		ResourceManager.getInstance().setFontResource(0,
				Constant.MENU_GFONT1);
		ResourceManager.getInstance().setImageResource(0,
				Constant.HELTH_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(1,
				Constant.DAMAGE_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(2,
				Constant.TIMER_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(3,
				Constant.HP_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(4,
				Constant.ICON_BG_IMG.getImage());
		ResourceManager.getInstance().setImageResource(5,
				Constant.CLOSE_IMG.getImage());
		ResourceManager.getInstance().setImageResource(6,
				Constant.GEMS_IMG.getImage());
		ResourceManager.getInstance().setImageResource(7,
				Constant.UPGRADE_BUTTON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(8,
				Constant.UPGRADE_SELECTION_BUTTON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(9,
				Constant.POPUP_ARROW_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(10,
				Constant.BIG_CORNER_1_IMG.getImage());
		ResourceManager.getInstance().setImageResource(11,
				Constant.BIG_CORNER_2_IMG.getImage());
		ResourceManager.getInstance().setImageResource(12,
				Constant.BIG_CORNER_3_IMG.getImage());
		ResourceManager.getInstance().setImageResource(14,
				Constant.BIG_CORNER_4_IMG.getImage());
		CornersPNGBox cornersPNGBox = new CornersPNGBox(
				ResourceManager.getInstance().getImageResource(10),
				ResourceManager.getInstance().getImageResource(11),
				ResourceManager.getInstance().getImageResource(12),
				12620069,
				ResourceManager.getInstance().getImageResource(14));
		ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);
		popupContainr = Util.loadContainer(
				GTantra.getFileByteData("/popup.menuex", ChotaBheemTheHero
						.getInstance()), 240, 320, Constant.SCREEN_WIDTH,
				Constant.SCREEN_HEIGHT, BheemCanvas.isTouchDevice);
		popupContainr.setEventManager(this);
		ResourceManager.getInstance().clear();
		setbgColorToall();
		changeImage();
		coinsTextReset();
		localizeMainMenuText();
	}
	    /*
		 * To set same width of all text 
		 */
		public void setWidthMenuText() {
			// Makes two passes over the single-line entries (third column 1): the first finds the
			// widest control and the second gives each one that width, so widths 60 and 80 both
			// end at 80. localizeMainMenuText calls it only after every text is set.
			int actualWidth = 0;
			for (int i = 0; i < Constant.POPUP_MENU_TEXT_ID_ARR.length; i++) {
				if (Constant.POPUP_MENU_TEXT_ID_ARR[i][2] == 1) {
					TextControl text = (TextControl) Util.findControl(
							popupContainr, Constant.POPUP_MENU_TEXT_ID_ARR[i][0]);
					if (text.getWidth() > actualWidth) {
						actualWidth = text.getWidth();
					}

				}
			}
			
			for (int i = 0; i < Constant.POPUP_MENU_TEXT_ID_ARR.length; i++) {
				if (Constant.POPUP_MENU_TEXT_ID_ARR[i][2] == 1) {
					TextControl text = (TextControl) Util.findControl(
							popupContainr, Constant.POPUP_MENU_TEXT_ID_ARR[i][0]);
					text.setWidth(actualWidth);

				}
			}

		}
	/**
	 * Each POPUP_MENU_TEXT_ID_ARR row holds a control id, a text id and a flag. Flag 1 marks a
	 * single-line control whose text is padded by modifyStringDescrib; any other flag marks a
	 * multiline control that gets the text unchanged.
	 */
	public void localizeMainMenuText() {
		for (int i = 0; i < Constant.POPUP_MENU_TEXT_ID_ARR.length; i++) {
			if (Constant.POPUP_MENU_TEXT_ID_ARR[i][2] == 1) {
				TextControl text = (TextControl) Util.findControl(
						popupContainr, Constant.POPUP_MENU_TEXT_ID_ARR[i][0]);
				text.setPallate(10);
				text
						.setText(
								modifyStringDescrib(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(Constant.POPUP_MENU_TEXT_ID_ARR[i][1])));
				
				text.setUseFontHeight(false);

			} else {
				MultilineTextControl multiText = (MultilineTextControl) Util
						.findControl(popupContainr,
								Constant.POPUP_MENU_TEXT_ID_ARR[i][0]);
				multiText.setPallate(10);
				multiText.setText(LocalizationManager
						.getStringFromTextVector(Constant.POPUP_MENU_TEXT_ID_ARR[i][1]));
			}
		}
		setWidthMenuText();
		// Controls 7 and 8 get texts 31 and 32 padded; control 50, the cancel button handled in
		// event, gets text 33 without padding.
		TextControl text = (TextControl) Util.findControl(popupContainr, 7);
		text.setPallate(13);
		text.setText(modifyStringDescrib(LocalizationManager.getStringFromTextVector(31)));
		text.setUseFontHeight(false);
		TextControl text1 = (TextControl) Util.findControl(popupContainr, 8);
		text1.setPallate(13);
		text1.setText(modifyStringDescrib(LocalizationManager.getStringFromTextVector(32)));
		text1.setUseFontHeight(false);
		
		TextControl text2 = (TextControl) Util.findControl(popupContainr, 50);
		text2.setPallate(9);
		text2.setSelectionPallate(9);
		text2.setText(LocalizationManager.getStringFromTextVector(33));
		text2.setUseFontHeight(false);
		
		
	}
	/**
	 * Creates a fresh hand effect; on failure the error is printed and the previous effect, or
	 * null, stays in place.
	 */
	public void setArrowEffect() {
		try {
			arrowEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.HELP_HAND_EFFECT_ID);
			arrowEffect.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Applies the stored background and icon to containers 32 and 34; a null field leaves the
	 * image the layout file supplied.
	 */
	public void changeImage() {
		ScrollableContainer container = (ScrollableContainer) Util.findControl(
				popupContainr, 32);
		ImageControl imageControl = (ImageControl) Util.findControl(
				popupContainr, 34);
		if (bg_Image != null) {
			container.setBgImage(bg_Image.getImage());
		}
		if (icon != null) {
			imageControl.setIcon(icon.getImage());
		}
		
	
      }

	
	/**
	 * Writes the current price, so coins of 150 show "= 150".
	 */
	public void coinsTextReset(){
		TextControl text = (TextControl) Util.findControl(popupContainr, coinsTextId);
		text.setPallate(9);
		text.setSelectionPallate(9);
		text.setText("= " + coins);
		text.setUseFontHeight(false);
	}
	
	/**
	 * Entry point for showing the popup. The fields are assigned first because the reload inside
	 * removeContainerAtRuntimeOnUpgradeType reads them. setValueForGrayForHelp comes last because
	 * it reads okContainer, which that reload sets.
	 */
	public void popupModify(int id, int upgrdTyp, ImageLoadInfo backImg,
			ImageLoadInfo icon, int coins, int[] valueAtIndex, int scale) 
	{
		System.out.println("check======id=====" + id+" upgrdTyp "+upgrdTyp);
		this.alliceOrBuildingOrPowerId = id;
		this.upgradeType = upgrdTyp;
		this.bg_Image = backImg;
		this.icon = icon;
		this.coins = coins;
		this.valueArray = valueAtIndex;
		this.currentUpgrade = scale;
        TreasureDataManager.getInstance().eventAtUpgrade("" +  this.coins,  
				Constant.BASE_HEALTH_ATlVL + " %", Constant.HERO_HEALTH_ATlVL + " %", "viewed",
				"" + Constant.WAVE_AT_END, Constant.ENEMY_BASE_HEALTH_ATlVL + " %", 
				getUpgradeTYpeAtEvent(), getUpgradeNameAtEvent(), Constant.PREV_PAGE);		
		setUTypeHelpEvent();
		removeContainerAtRuntimeOnUpgradeType();
		// Puts the selection screen into its popup state; event and onBackOfSmallPopup set it back
		// to 0.
		UpgradesSelectionUi.setUpgradeState(1);
		setValueForGrayForHelp();
	}
		
	 private  void setbgColorToall(){
		
		for (int i = 0; i < allbgContainerId.length; i++) {
			ScrollableContainer con = (ScrollableContainer) Util.findControl(
					popupContainr,allbgContainerId[i]);
			if (con != null) {
				con.setSetAlphaToBackColor(true);
				con.setBgColor(0x60774B28);
				con.setBorderColor(Color.WHITE);
			}
		}
	}
	 /**
	  * Acts only on levels 4, 6 and 7 while that level's hero, power or allies upgrade is not yet
	  * done, and stores a label for the help analytics event. Ally and power get localized names,
	  * while type 4 and unknown types leave the previous value.
	  */
	 private 	void setUTypeHelpEvent(){
		if ((Constant.CURRENT_LEVEL_COUNT == 4 && !(UpgradesSelectionUi
				.getInstance().checkHeroUpgradeDone()))
				|| (Constant.CURRENT_LEVEL_COUNT == 6 && !(UpgradesSelectionUi
						.getInstance().checkPowerUpgradeDone()))
				|| (Constant.CURRENT_LEVEL_COUNT == 7 && !(UpgradesSelectionUi
						.getInstance().checkAlliesUpgradeDone()))) {

			switch (this.upgradeType) {
			case 0:// ally
				Constant.UPGRADE_TYPE_AT_HELP = Constant.LOCALIZATION_MANAGER.getStringFromTextVector(
						SpecificationArrays.ALLICE_NAMES_TEXT_ID_ARR[alliceOrBuildingOrPowerId] );
				break;
			case 1:// Hero
				Constant.UPGRADE_TYPE_AT_HELP = "Hero";
				break;
			case 2:// arrow
				Constant.UPGRADE_TYPE_AT_HELP = "Arrow";
				break;
			case 3:// sword
				Constant.UPGRADE_TYPE_AT_HELP = "Sword";
				break;
			case 5:// tower
				Constant.UPGRADE_TYPE_AT_HELP = "Tower";
				break;
			case 6:// power
				Constant.UPGRADE_TYPE_AT_HELP = Constant.LOCALIZATION_MANAGER.getStringFromTextVector(
						SpecificationArrays.POWERUP_NAMES_TEXT_ID_ARR[alliceOrBuildingOrPowerId]);
				break;
			default:
				break;
			}
		}

	}
	 
	/**
	 * indx is an upgradeType, so any value outside 0 to 6 throws from the array lookup.
	 */
	public void setRelativeXY(int indx) {
		ScrollableContainer containerMain = (ScrollableContainer) Util
				.findControl(popupContainr, 6);
		ScrollableContainer container = (ScrollableContainer) Util
				.findControl(popupContainr, relativeContainers[indx]);
		containerMain.setRelativeLocation(container.getRelativeLocation());
		setbgLocaToall(containerMain);
	}
	/**
	 * Reloading first restores the full layout, because rows emptied by removeAll on an earlier
	 * showing would otherwise stay empty. If loading throws, the error is printed and the old tree
	 * is used.
	 */
	public void removeContainerAtRuntimeOnUpgradeType() {
		try {
			loadPopUp();
		} catch (Exception e) {
			e.printStackTrace();
		}
		setRelativeXY(upgradeType);
		switch (upgradeType) {
		case 0:// ally
			alliesTypeCheckAndSet();
			break;
		case 2:// arrow
		case 3:// sword
		case 1:// Hero 
		case 4:
		case 5:// tower
			 // Row 0 lists containers to empty and row 1 the text ids to fill in order from
			 // valueArray; type 4, for example, empties 96 and fills 69, 71, 92 and 94 with values
			 // 0 to 3.
			 for (int i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][0].length; i++)
			{	
				ScrollableContainer cont = (ScrollableContainer) Util.findControl(
					    popupContainr, romovingContainerAndRemainingValuesId[upgradeType][0][i]);
			    cont.removeAll();
				} 
				 for (int j = 0; j < romovingContainerAndRemainingValuesId[upgradeType][1].length; j++)
				{
					TextControl text = (TextControl) Util.findControl(
							popupContainr, romovingContainerAndRemainingValuesId[upgradeType][1][j]);
					
						text.setPallate(0);
						text.setText(modifyString("" + valueArray[j]));
						text.setUseFontHeight(false);
					
				}
			break;
		case 6:// power

				powerTypeCheckAndSet();

			break;

		default:
			break;
		}
		MultilineTextControl multilineTextControl = (MultilineTextControl) Util
				.findControl(popupContainr, discribtionMultiTextId);
		
		multilineTextControl.setPallate(12);
		// The description reads text 30, the level number, then text 29.
		multilineTextControl.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(30) +" " + currentUpgrade
				+" "+Constant.LOCALIZATION_MANAGER.getStringFromTextVector(29));
		okContainer = ((ScrollableContainer) Util
				.findControl(this.popupContainr, 45));
		// Realigns after rows were emptied, then caches OK button container 45, which the tutorial
		// box and hand are placed on, and root container 1.
		Util.reallignContainer((ScrollableContainer) popupContainr);
		bgContainer = ((ScrollableContainer) Util.findControl(this.popupContainr, 1));
	}
	/**
	 * Category label for analytics; type 4 has no case and yields an empty string.
	 */
	private String getUpgradeTYpeAtEvent() {
		String st = "";
		switch (upgradeType) {

		case 0:
			// ally
			st = "Friend";
			break;
		case 1:
			//hero
			st = "Hero";
			break;
		case 2:
			//arrow
			st = "Arrow";
			break;
		case 6:
			//power
			st = "Power";
			break;
		case 5:
			//tower
			st = "Tower";
			break;
		case 3:
			//sword
			st = "Sword";
			break;
		}
		return st;
	}
	/**
	 * Item label for analytics: localized ally or power names indexed by
	 * alliceOrBuildingOrPowerId, fixed words for the other listed types, and an empty string for
	 * type 4.
	 */
	private String getUpgradeNameAtEvent() {
		String st = "";
		switch (upgradeType) {

		case 0:
			// ally
			st = Constant.LOCALIZATION_MANAGER.getStringFromTextVector(SpecificationArrays.ALLICE_NAMES_TEXT_ID_ARR[alliceOrBuildingOrPowerId]);
			break;
		case 1:
			//hero
			st = "Hero";
			break;
		case 2:
			//arrow
			st = "Arrow";
			break;
		case 6:
			//power
			st = Constant.LOCALIZATION_MANAGER.getStringFromTextVector(SpecificationArrays.POWERUP_NAMES_TEXT_ID_ARR[alliceOrBuildingOrPowerId]);
			break;
		case 5:
			//tower
			st = "Tower";
			break;
		case 3:
			//sword
			st = "Sword";
			break;
		}
		return st;
	}

	public ScrollableContainer getBgContainter() {
		return bgContainer;
	}

	/**
	 * The power entry holds three row pairs: 0/1 for damage only, 2/3 for damage plus time and 4/5
	 * for time only.
	 */
	public void powerTypeCheckAndSet() {
		int type = checkPowerWithTimeOrDamage();
		if (type == POWER_WITH_DAMAGE) {
			for (int i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][0].length; i++)
			{
				ScrollableContainer cont = (ScrollableContainer) Util.findControl(
					    popupContainr, romovingContainerAndRemainingValuesId[upgradeType][0][i]);
				cont.removeAll();
			}
			for (int j = 0; j < romovingContainerAndRemainingValuesId[upgradeType][1].length; j++)
			{
				TextControl text = (TextControl) Util.findControl(
						popupContainr, romovingContainerAndRemainingValuesId[upgradeType][1][j]);
				
					text.setPallate(0);
					text.setText(modifyString("" + valueArray[j]));
					text.setUseFontHeight(false);
				
			}

		}
		if (type == POWER_WITH_DAMAGE_TIME) {
			for (int i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][2].length; i++)
			{
              ScrollableContainer cont = (ScrollableContainer) Util.findControl(
					    popupContainr, romovingContainerAndRemainingValuesId[upgradeType][2][i]);
				cont.removeAll();
			}
			
			for (int j = 0; j < romovingContainerAndRemainingValuesId[upgradeType][3].length; j++)
			{
				TextControl text = (TextControl) Util.findControl(
						popupContainr, romovingContainerAndRemainingValuesId[upgradeType][3][j]);
				
					text.setPallate(0);
					text.setText(modifyString("" + valueArray[j]));
					text.setUseFontHeight(false);
					
			}
			

		}

		if (type == POWER_WITH_TIME) {
			for (int i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][4].length; i++)
			{
			ScrollableContainer cont = (ScrollableContainer) Util.findControl(
					    popupContainr, romovingContainerAndRemainingValuesId[upgradeType][4][i]);
				cont.removeAll();
			}
			
			for (int j = 0; j < romovingContainerAndRemainingValuesId[upgradeType][5].length; j++)
			{
				TextControl text = (TextControl) Util.findControl(
						popupContainr, romovingContainerAndRemainingValuesId[upgradeType][5][j]);
				
					text.setPallate(0);
					// The time-only power shows values 2 and 3, so its two text ids, 92 and 94,
					// skip the first two entries.
					text.setText(modifyString("" + valueArray[j+2]));
					text.setUseFontHeight(false);
				
			}
		}

	}
	// Pads the string with spaces on both sides to fill a seven character slot
	private String modifyStringDescrib(String string) {
		// Switches on the room left. Lengths 1, 3 and 5 come out seven characters wide, and 0, 2,
		// 4 and 6 come out eight. "120" has 4 left and becomes two spaces, "120" and two spaces. A
		// string longer than seven reaches the default and becomes empty.
		switch(7 - string.length())
		{
		case 7:
			string= new String("    "+string+"    "); 
			break;
		case 6:
			string= new String("   "+string+"   ");
			break;
		case 5:
			string= new String("   "+string+"   ");
			break;
		case 4:
			string= new String("  "+string+"  "); 
			break;
		case 3:
			string= new String("  "+string+"  "); 
			break;
		case 2:
			string= new String(" "+string+" "); 
			break;
		case 1:
			string= new String(" "+string+" "); 
			break;
		case 0:
			string= new String(string); 
			break;
		default:
			string= "";
			break;
	}
		return string;
	}
	// Pads the string with spaces on both sides to fill a seven character slot
	private String modifyString(String string) {
		// Uses the same padding table as modifyStringDescrib, here for stat values: a seven-digit
		// value passes unchanged and a longer one becomes empty.
		switch(7 - string.length())
		{
		case 7:
			string= new String("    "+string+"    "); 
			break;
		case 6:
			string= new String("   "+string+"   ");
			break;
		case 5:
			string= new String("   "+string+"   ");
			break;
		case 4:
			string= new String("  "+string+"  "); 
			break;
		case 3:
			string= new String("  "+string+"  "); 
			break;
		case 2:
			string= new String(" "+string+" "); 
			break;
		case 1:
			string= new String(" "+string+" "); 
			break;
		case 0:
			string= new String(string); 
			break;
		default:
			string= "";
			break;
	}
		return string;
	}
	/**
	 * Ally ids other than 5 use pair 0/1, emptying 88 and filling 69, 71, 100 and 102. Id 5 uses
	 * pair 2/3, emptying 88 and 96 and filling only 69 and 71.
	 */
	public void alliesTypeCheckAndSet() {
		int type = checkAlliesWithNoDamage();
		if (type == ALLIES_WITH_DAMAGE) {
			for (int i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][0].length; i++)
			{
		    ScrollableContainer cont = (ScrollableContainer) Util.findControl(
			    popupContainr, romovingContainerAndRemainingValuesId[upgradeType][0][i]);
			  cont.removeAll();
			}
			for (int j = 0; j < romovingContainerAndRemainingValuesId[upgradeType][1].length; j++)
			{
				TextControl text = (TextControl) Util.findControl(
						popupContainr, romovingContainerAndRemainingValuesId[upgradeType][1][j]);
				
					text.setPallate(0);
					text.setText(modifyString("" + valueArray[j]));
					text.setUseFontHeight(false);
				
			}
		}
		if (type == ALLIES_WITH_NO_DAMAGE) {

			for (int i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][2].length; i++)
			{
			 ScrollableContainer cont =(ScrollableContainer) Util.findControl(popupContainr,
							romovingContainerAndRemainingValuesId[upgradeType][2][i]);
				cont.removeAll();
			}
			for (int j = 0; j < romovingContainerAndRemainingValuesId[upgradeType][3].length; j++)
			{

				TextControl text = (TextControl) Util.findControl(
						popupContainr, romovingContainerAndRemainingValuesId[upgradeType][3][j]);
				
					text.setPallate(0);
					text.setText(modifyString("" + valueArray[j]));
					text.setUseFontHeight(false);
				
			}

		}

	}
	/**
	 * Power id 3 gives damage plus time, id 2 time only, and any other id damage only.
	 */
	public int checkPowerWithTimeOrDamage() {
		int type;
		if (alliceOrBuildingOrPowerId == 3) {
			type = 1;

		} else if (alliceOrBuildingOrPowerId == 2) {
			type = 2;
		} else{
			type = 0;
		}
		return type;
	}

	/**
	 * Only ally id 5 counts as having no damage.
	 */
	public int checkAlliesWithNoDamage() {
		int type;
		if (alliceOrBuildingOrPowerId == 5) {
			type = 1;
		} else {
			type = 0;
		}
		return type;
	}

	/**
	 * Runs the same Util.prepareDisplay step that event performs before handling a button.
	 */
	public void callPrepareDisplay() {
		Util.prepareDisplay((ScrollableContainer) popupContainr);
	}

	/**
	 * Draws the layout and then the tutorial overlay on top; alpha is reset to full before each so
	 * that earlier drawing does not leave the shared Paint translucent.
	 */
	public void paintUpgradePopup(Canvas g, Paint paint)
	{
		paint.setAlpha(255);
		popupContainr.paintUI(g, paint);
		paint.setAlpha(255);
		paintArrow(g,paint);
	}

	/**
	 * Draws the reverse-rectangle overlay from the stored help box and the full screen bounds,
	 * with alpha 150.
	 */
	private void paintGrayBoxForHelp(Canvas g, Paint paint) {
		paint.setAlpha(255);
		GraphicsUtil.drawReverseRectangles(g, this.helpGrayBoxX, this.helpGrayBoxY, 
				this.helpGrayBoxWidth, this.helpGrayBoxHeight, 150,
				0x90000000, 0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, paint);
		paint.setAlpha(255);
	}

	/**
	 * Copies the OK container's on-screen position and size into the help box for three tutorial
	 * steps: help 17 or 18 on level 4, 19 on level 6 and 20 on level 7.
	 */
	private void setValueForGrayForHelp() {
		if (Constant.CURRENT_LEVEL_COUNT == 4
				&& helpListen.isIsHelpShown()
				&& (helpListen.getCurrentHelpId() == 18 || helpListen
						.getCurrentHelpId() == 17)) {
			this.helpGrayBoxX = Util.getActualX(okContainer);
			this.helpGrayBoxY = Util.getActualY(okContainer);
			this.helpGrayBoxWidth = okContainer.getWidth();
			this.helpGrayBoxHeight = okContainer.getHeight();
		} else if (Constant.CURRENT_LEVEL_COUNT == 6
				&& helpListen.isIsHelpShown()
				&& helpListen.getCurrentHelpId() == 19) {
			this.helpGrayBoxX = Util.getActualX(okContainer);
			this.helpGrayBoxY = Util.getActualY(okContainer);
			this.helpGrayBoxWidth = okContainer.getWidth();
			this.helpGrayBoxHeight = okContainer.getHeight();
		}
		else if (Constant.CURRENT_LEVEL_COUNT == 7
				&& helpListen.isIsHelpShown()
				&& helpListen.getCurrentHelpId() == 20) {
			this.helpGrayBoxX = Util.getActualX(okContainer);
			this.helpGrayBoxY = Util.getActualY(okContainer);
			this.helpGrayBoxWidth = okContainer.getWidth();
			this.helpGrayBoxHeight = okContainer.getHeight();
		}
			
	}

	/**
	 * For the same steps as setValueForGrayForHelp, draws the overlay and then the hand, centered
	 * on the OK container and HAND_SHOW_PADDING above its top. An OK container at x 100 with width
	 * 80 puts the hand at x 140.
	 */
	public void paintArrow(Canvas g, Paint paint) {
		if (Constant.CURRENT_LEVEL_COUNT == 4
				&& helpListen.isIsHelpShown()
				&& (helpListen.getCurrentHelpId() == 18 || helpListen
						.getCurrentHelpId() == 17)) {
			paintGrayBoxForHelp(g,paint);
			arrowEffect.paint(g, Util.getActualX(okContainer)
					+ (okContainer.getWidth() >> 1), Util.getActualY(okContainer)
					- Constant.HAND_SHOW_PADDING, true, 0, 120, 0, 0, PaintUtil.getInstance().getHdPaint(), true);
		}
		if (Constant.CURRENT_LEVEL_COUNT == 6
				&& helpListen.isIsHelpShown()
				&& helpListen.getCurrentHelpId() == 19) {
			paintGrayBoxForHelp(g,paint);
			arrowEffect.paint(g, Util.getActualX(okContainer)
					+ (okContainer.getWidth() >> 1),Util.getActualY(okContainer)
					- Constant.HAND_SHOW_PADDING, true, 0, 120, 0, 0, PaintUtil.getInstance().getHdPaint(), true);
		}
		if (Constant.CURRENT_LEVEL_COUNT == 7
				&& helpListen.isIsHelpShown()
				&& helpListen.getCurrentHelpId() == 20) {
			paintGrayBoxForHelp(g,paint);
			arrowEffect.paint(g, Util.getActualX(okContainer)
					+ (okContainer.getWidth() >> 1), Util.getActualY(okContainer)
					- Constant.HAND_SHOW_PADDING, true, 0, 120, 0, 0, PaintUtil.getInstance().getHdPaint(), true);
		}
	}
		/**
		 * Ends tutorial steps 17 and 18 once the upgrade manager reports the arrow upgrade done;
		 * event calls this and the two methods below after the listener has handled the purchase.
		 */
		public void setUpgradeHeroHelpFinished() {
		if (helpListen.isIsHelpShown()
				&& upgradeManager.checkArrowUpgradeDone()
				&& (helpListen.getCurrentHelpId() == 18 || helpListen
						.getCurrentHelpId() == 17)) {
			helpListen.setHelpShowingFinish();
		}
	}

	public void setUpgradePowerHelpFinished() {
		if (helpListen.isIsHelpShown()
				&& upgradeManager.checkPowerUpgradeDone()
				&& helpListen.getCurrentHelpId() == 19) {
			helpListen.setHelpShowingFinish();
		}
	}

	public void setUpgradeAlliesHelpFinished() {
		if (helpListen.isIsHelpShown()
				&& upgradeManager.checkAlliesUpgradeDone()
				&& helpListen.getCurrentHelpId() == 20) {
			helpListen.setHelpShowingFinish();
		}
	}
	/**
	 * Each input method passes straight to the container, which reports button activations back
	 * through event.
	 */
	public void keyPressUpgradePopup(int keyCode, int gameAction) {
		popupContainr.keyPressed(keyCode, gameAction);
	}

	public void keyReleaseUpgradePopup(int keyCode, int gameAction) {
		popupContainr.keyReleased(keyCode, gameAction);
	}

	public void keyRepeatedUpgradePopup(int keyCode, int gameAction) {
		popupContainr.keyRepeated(keyCode, gameAction);
	}

	public void pointerPressUpgradesPopup(int x, int y) {

		popupContainr.pointerPressed(x, y);
	}

	public void pointerReleaseUpgradesPopup(int x, int y) {
		popupContainr.pointerReleased(x, y);
	}

	public void pointerDraggedUpgradesPopup(int x, int y) {
		popupContainr.pointerDragged(x, y);
	}

	/**
	 * Returns true when the price does not exceed the gems read through CURRENCY_HELPER, so a
	 * price of 150 with 150 gems is affordable.
	 */
	public boolean isAvailable() {
		int gemsLeft = Constant.CURRENCY_HELPER
				.getOriginal(LevelConstant.GEMS_COLLECTED);
		if (coins <= gemsLeft) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void event(Event event) {
		// Handles only events with id 4; the source id picks the button, 45 for buy and 50 for
		// cancel.
		if (event.getEventId() == 4)
		{System.out.println(" POPUP:::::::::event.getSource().getId(): " + event.getSource().getId()
				+ " coins "+ coins);
			Util.prepareDisplay((ScrollableContainer) popupContainr);
			switch (event.getSource().getId())
			{
			// BUY
			case 45:
			{
				// Saves and tears down the popup before the price check, so both the purchase path
				// and the shop path leave with the container cleaned up.
				ChotaBheemTheHero.getInstance().saveAll();
				cleanUpContainer();
				if (isAvailable()) {
					if ((Constant.CURRENT_LEVEL_COUNT == 4 && !(UpgradesSelectionUi
							.getInstance().checkHeroUpgradeDone()))
							|| (Constant.CURRENT_LEVEL_COUNT == 6 && !(UpgradesSelectionUi
									.getInstance().checkPowerUpgradeDone()))
							|| (Constant.CURRENT_LEVEL_COUNT == 7 && !(UpgradesSelectionUi
									.getInstance().checkAlliesUpgradeDone()))) {

						TreasureDataManager.getInstance().eventAtMenuHelp("upgrade done ok",
								Constant.UPGRADE_TYPE_AT_HELP, "complete");

					}
					TreasureDataManager.getInstance().eventAtUpgrade("" + coins, Constant.BASE_HEALTH_ATlVL 
							+ " %", Constant.HERO_HEALTH_ATlVL + " %", "clicked", "" + Constant.WAVE_AT_END,
							Constant.ENEMY_BASE_HEALTH_ATlVL + " %",
							getUpgradeTYpeAtEvent(), getUpgradeNameAtEvent(), Constant.PREV_PAGE);
					System.out.println("===== upgradeType "+upgradeType + " coins " + coins + " getUpgradeTYpeAtEvent " +
							getUpgradeTYpeAtEvent() + " getUpgradeNameAtEvent " + getUpgradeNameAtEvent());
					// Only hero, arrow and sword purchases go to Analytics, which reports the
					// level as CURRENT_LEVEL_COUNT plus one.
					if (upgradeType == 1 || upgradeType == 2
							|| upgradeType == 3) {
						Analytics
						.logEventWithData(
								"Buy Bheems upgrade",
								new String[] { "level", "Gem spent","upgrade type" },
								new String[] { (Constant.CURRENT_LEVEL_COUNT+1) + "",
										coins + "",  getUpgradeNameAtEvent() });
					}
					// The listener gets the item id and type and applies the upgrade itself; this
					// class only records UPGRADE_DONE and resets the selection state afterwards.
					listenr.afterUpgradeSetSomeValuesOfMenu(
							alliceOrBuildingOrPowerId, upgradeType);
					Constant.UPGRADE_DONE = "yes";
					setUpgradeHeroHelpFinished();
					setUpgradeAlliesHelpFinished();
					setUpgradePowerHelpFinished();
					UpgradesSelectionUi.setUpgradeState(0);
				} else {
					TreasureDataManager.getInstance().eventAtUpgrade("" + coins, Constant.BASE_HEALTH_ATlVL 
							+ " %", Constant.HERO_HEALTH_ATlVL + " %",  "shop no gems",	 "" + Constant.WAVE_AT_END, 
							Constant.ENEMY_BASE_HEALTH_ATlVL + " %",
							getUpgradeTYpeAtEvent(), getUpgradeNameAtEvent(), Constant.PREV_PAGE);
					try {
						// Opens the shop when gems are short; a failure is only printed.
						BheemCanvas.getInstance().setShopOnNoGems();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
			case 50: 
			{
				if ((Constant.CURRENT_LEVEL_COUNT == 4 && !(UpgradesSelectionUi
						.getInstance().checkHeroUpgradeDone()))
						|| (Constant.CURRENT_LEVEL_COUNT == 6 && !(UpgradesSelectionUi
								.getInstance().checkPowerUpgradeDone()))
						|| (Constant.CURRENT_LEVEL_COUNT == 7 && !(UpgradesSelectionUi
								.getInstance().checkAlliesUpgradeDone()))) {

					TreasureDataManager.getInstance().eventAtMenuHelp("upgrade done ok",
							Constant.UPGRADE_TYPE_AT_HELP, "cancel");

				}
				//  Cancel
				TreasureDataManager.getInstance().eventAtUpgrade("" + coins, Constant.BASE_HEALTH_ATlVL 
						+ " %", Constant.HERO_HEALTH_ATlVL + " %",  "cancel", "" + Constant.WAVE_AT_END,
						Constant.ENEMY_BASE_HEALTH_ATlVL + " %",
						getUpgradeTYpeAtEvent(), getUpgradeNameAtEvent(), Constant.PREV_PAGE);
				onBackOfSmallPopup();		
				break;
			}
			}
		}
	}

	/**
	 * Shared close path: tears down the container, plays the button sound and returns the
	 * selection screen to state 0.
	 */
	public void onBackOfSmallPopup() {
		cleanUpContainer();
		SoundController.playButttonSelectionSound();
		UpgradesSelectionUi.setUpgradeState(0);
	}

	public int getAlliceOrBuildingId() {
		return alliceOrBuildingOrPowerId;
	}

	public void setAlliceOrBuildingId(int alliceOrBuildingId) {
		this.alliceOrBuildingOrPowerId = alliceOrBuildingId;
	}

	public int getUpgradeType() {
		return upgradeType;
	}

	public void setUpgradeType(int upgradeType) {
		this.upgradeType = upgradeType;
	}

	public UpgradeListener getListenr() {
		return listenr;
	}

	/**
	 * Must be set before a purchase, since event calls it directly.
	 */
	public void setListenr(UpgradeListener listenr) {
		this.listenr = listenr;
	}

	/**
	 * The null check covers calls made before the first loadPopUp.
	 */
	public void cleanUpContainer() {
		if (popupContainr != null) {
			popupContainr.cleanup();
		}

	}

	private void setbgLocaToall(ScrollableContainer containerMain) {
	}

	public HelpListener getHelpListen() {
		return helpListen;
	}

	/**
	 * Must be set before popupModify and painting, since both read the help listener directly.
	 */
	public void setHelpListen(HelpListener helpListen) {
		this.helpListen = helpListen;
	}

}
