/*
 * Shows a popup that recommends one upgrade, reveals only the stat rows that apply to it, and lets
 * the player buy it, dismiss it or watch a video ad. A caller passes the upgrade's data to
 * popupModify, which stores it and marks the popup as pending. The next update rebuilds the layout
 * from the menu file and strips it down to match the upgrade type. Painting, input and events are
 * ignored while the popup is pending. The buy and back buttons record the outcome with
 * UpgradeManager and reset the shared InventoryAPUSelectionUI state to 0, so that another popup
 * can be requested.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.admobnsdk.NSDKAdMob;
import com.nordedex.adssdk.AdStatusListener;
import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.controller.level.UpgradeManager;
import com.nordedex.chotabheemthehero.ui.listeners.HelpListener;
import com.nordedex.chotabheemthehero.ui.listeners.UpgradeListener;
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.miniframework.CornersPNGBox;
import com.nordedex.miniframework.Event;
import com.nordedex.miniframework.EventManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.Util;
import com.nordedex.miniframework.controls.ImageControl;
import com.nordedex.miniframework.controls.MultilineTextControl;
import com.nordedex.miniframework.controls.TextControl;
import com.nordedex.util.GameActivity;
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.SoundController;

public class RecomendedUpgrade implements EventManager, AdStatusListener {
	private UpgradeManager upgradeManager;
	/**
	 * alliceOrBuildingOrPowerId is an index into the ally or power name tables for types 0 and 6.
	 * It also picks the row variant in the check methods. coins is the gem price that isAvailable
	 * compares against the player's gems.
	 */
	private int alliceOrBuildingOrPowerId, upgradeType, coins;
	private ImageLoadInfo bg_Image, icon;
	/**
	 * True from popupModify until the next update has rebuilt the layout. While it is true,
	 * paintPopup, every input forwarder and event do nothing, so nothing touches the layout before
	 * it has been rebuilt.
	 */
	private boolean isInit = false;
	private UpgradeListener listenr;
	private ScrollableContainer popupContainr;
	public ScrollableContainer bgContainer;
	private int[] valueArray;
	private int currentUpgrade,cancelledUpgrade;
	private ScrollableContainer okContainer;
	/**
	 * Control id of the multiline text that shows the level line, not a text id.
	 */
	private int discribtionMultiTextId = 35;
	/**
	 * The glow alpha swings between alphaMin and alphaMax in steps of alphaFactor, once per
	 * painted frame. alpha always starts at alphaMin.
	 */
	private int alphaMin = 75, alphaMax = 255, alphaFactor = 20, alpha = alphaMin;
	private boolean isIncrease = true;
	/**
	 * Indexed as [upgradeType][row]. Even rows list the container ids to empty, and the odd row
	 * after each lists the text control ids that take values from valueArray in order. Types 0 and
	 * 6 hold extra row pairs, one pair per variant picked by alliesTypeCheckAndSet or
	 * powerTypeCheckAndSet.
	 */
	private int[][][] romovingContainerAndRemainingValuesId = { 
																{  { 88 }, 
																	{ 69, 71, 100, 102 }, 
																 { 88, 96 }, { 69, 71 } }, 
																			{ { 88, 96 }, { 69, 71 } }, 
																			{ { 64, 88 }, { 100, 102 } }, 
																			{ {64, 88 }, { 100, 102 } }, 
																			{ { 96 }, { 69, 71, 92, 94 } }, 
																			{ { 88 },{ 69, 71, 100, 102 }	}, 
																{ 
																	{ 64, 88 }, 
																											{ 100, 102 }, 
																									  { 64 }, 
																						{ 100, 102, 92, 94 }, 
																											{ 64 ,96}, 
																						{ 92, 94} } };
	/**
	 * relativeContainers has one entry per upgrade type 0 to 6 and is read by setRelativeXY.
	 * iconImagesContainers lists the containers that setAllImagesContainerSizeSame equalizes.
	 * allbgContainerId lists the containers that get the translucent background.
	 */
	private int[] iconImagesContainers = { 65, 73, 81 }, relativeContainers = { 66, 66, 99 ,99,66,66,99 }, allbgContainerId = { 64, 88, 96 };
	public int coinsTextId = 47;
	/**
	 * ALLIES_* and POWER_* are two separate code sets with overlapping values. Each set is
	 * compared only with the result of its own check method.
	 */
	private static final int ALLIES_WITH_DAMAGE = 0;

	private static final int POWER_WITH_DAMAGE = 0;
	private static final int POWER_WITH_DAMAGE_TIME = 1;
	private static final int POWER_WITH_TIME = 2;

	private static final int ALLIES_WITH_NO_DAMAGE = 1;

	private String  upgradeTypeStringEvent,upgradeNameStringEvent;
	private ScrollableContainer videoBtn;
	
	/**
	 * Recommended upgrade popup
	 * */
	public RecomendedUpgrade(UpgradeManager upgradeManageer) {
		// The constructor only stores the manager. The layout is built later, on each update that
		// follows popupModify.
		upgradeManager = upgradeManageer;

	}

	public void loadPopUp() throws Exception {
		// Buttons are scaled to 80 percent, taking the width from the normal image and the height
		// from the selection image. For example, a 200 by 60 source gives a 160 by 48 bitmap.
		int btnWidth = (Constant.UPGRADE_BUTTON_IMG.getWidth() * 80) / 100;
		int btnHeight = (Constant.UPGRADE_SELECTION_BUTTON_IMG.getHeight() * 80) / 100;
		Bitmap nrml_bg = com.nordedex.util.Util.resizeImageWithTransperency(Constant.UPGRADE_BUTTON_IMG.getImage(), btnWidth, btnHeight);
		Bitmap selcted_bg = com.nordedex.util.Util.resizeImageWithTransperency(Constant.UPGRADE_SELECTION_BUTTON_IMG.getImage(),
				btnWidth, btnHeight);
		
		int vidbtnWidth = (Constant.VIDEO_BUTTON.getWidth() * 70) / 100;
		int vidbtnHeight = (Constant.VIDEO_BUTTON.getHeight() * 70) / 100;
		Bitmap vid_bg = com.nordedex.util.Util.resizeImageWithTransperency(Constant.VIDEO_BUTTON.getImage(), vidbtnWidth, vidbtnHeight);
		
		// The font and image slots must be filled before loadContainer, because the menu file
		// refers to resources by these slot numbers.
		ResourceManager.getInstance().setFontResource(0, Constant.MENU_GFONT1);
		ResourceManager.getInstance().setImageResource(0, Constant.HELTH_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.DAMAGE_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.TIMER_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.HP_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.ICON_BG_IMG.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.CLOSE_IMG.getImage());
		ResourceManager.getInstance().setImageResource(6, Constant.GEMS_IMG.getImage());
		ResourceManager.getInstance().setImageResource(7, Constant.UPGRADE_BUTTON_IMG.getImage());

		ResourceManager.getInstance().setImageResource(8, Constant.UPGRADE_SELECTION_BUTTON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(9, Constant.POPUP_ARROW_ICON_IMG.getImage());

		ResourceManager.getInstance().setImageResource(10, Constant.BIG_CORNER_1_IMG.getImage());
		ResourceManager.getInstance().setImageResource(11, Constant.BIG_CORNER_2_IMG.getImage());
		ResourceManager.getInstance().setImageResource(12, Constant.BIG_CORNER_3_IMG.getImage());
		ResourceManager.getInstance().setImageResource(14, Constant.BIG_CORNER_4_IMG.getImage());
		ResourceManager.getInstance().setImageResource(15, Constant.RECOMMENDED_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(16, vid_bg );
		
		ResourceManager.getInstance().setImageResource(17, nrml_bg);
		ResourceManager.getInstance().setImageResource(18, selcted_bg);

		// Builds the framed box from four corner images and a fill value, then registers it as PNG
		// box resource 0 for the layout to use.
		CornersPNGBox box = new CornersPNGBox(ResourceManager.getInstance().getImageResource(10),
				ResourceManager.getInstance().getImageResource(11), ResourceManager.getInstance().getImageResource(12),
				12620069, ResourceManager.getInstance().getImageResource(14));
		ResourceManager.getInstance().setPNGBoxResource(0, box);

		// The layout is designed at 240 by 320 and is loaded against the real screen size. Touch
		// mode changes how the framework handles the controls.
		popupContainr = Util.loadContainer(
				GTantra.getFileByteData("/recomended.menuex", ChotaBheemTheHero.getInstance()), 240,
				320, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT,
				BheemCanvas.isTouchDevice);
		popupContainr.setEventManager(this);
		
		// The resource slots are cleared once the container has taken what it needs, so the next
		// menu can reuse the same slot numbers.
		ResourceManager.getInstance().clear();
		
		// videoBtn is only assigned here, so the ad-button checks in update and setButtonAfterDone
		// require loadPopUp to have run.
		videoBtn = (ScrollableContainer) Util.findControl(popupContainr, 113);
		

		setbgColorToall();
		// Resetting alpha and the direction flag makes each new popup start its glow from the dim
		// end.
		alpha = alphaMin;
		isIncrease = true;
		changeImage();
		coinsTextReset();
		localizeMainMenuText();
		// Realignment runs last because the text and image changes above alter control sizes.
		Util.reallignContainer(popupContainr);
	}

	private void setbgColorToall() {
		for (int i = 0; i < allbgContainerId.length; i++) {
			ScrollableContainer cont = (ScrollableContainer) Util.findControl(popupContainr, allbgContainerId[i]);
			if (cont != null) {
				cont.setSetAlphaToBackColor(true);
				cont.setBgColor(0x60774B28);
				cont.setBorderColor(0xFFFFFFFF);
			}
		}
	}

	/**
	 * @param string
	 * @return string padded with spaces on both sides, or an empty string if
	 *         it is longer than 7 characters
	 * */
	private String modifyStringDescrib(String string) {
		// Pads the string toward a width of 7 characters, using the same number of spaces on each
		// side. For "Damage" (6 characters), 7 - 6 = 1 gives " Damage ". For an empty string, case
		// 7 adds four spaces on each side.
		int len = string.length();
		String other = "";
		switch (7 - len) {

		case 0:
			other = new String(string);
			break;
		case 1:
			other = new String(" " + string + " ");
			break;
		case 2:
			other = new String(" " + string + " ");
			break;
		case 3:
			other = new String("  " + string + "  ");
			break;
		case 4:
			other = new String("  " + string + "  ");
			break;
		case 5:
			other = new String("   " + string + "   ");
			break;
		case 6:
			other = new String("   " + string + "   ");
			break;
		case 7:
			other = new String("    " + string + "    ");
			break;
		}
		return other;
	}

	public void setWidthMenuText() {
		int maxWidth = 0;
		for (int i = 0; i < Constant.POPUP_MENU_TEXT_ID_ARR.length; i++) {
			// Column 2 of POPUP_MENU_TEXT_ID_ARR is 1 for single-line TextControls. The first pass
			// finds the widest of these, and the second pass gives them all that width so the
			// labels line up.
			if (Constant.POPUP_MENU_TEXT_ID_ARR[i][2] == 1) {
				TextControl txt = (TextControl) Util.findControl(popupContainr, Constant.POPUP_MENU_TEXT_ID_ARR[i][0]);
				if (txt.getWidth() > maxWidth) {
					maxWidth = txt.getWidth();
				}
			}
		}
		for (int i = 0; i < Constant.POPUP_MENU_TEXT_ID_ARR.length; i++) {
			if (Constant.POPUP_MENU_TEXT_ID_ARR[i][2] == 1) {
				TextControl txt = (TextControl) Util.findControl(popupContainr, Constant.POPUP_MENU_TEXT_ID_ARR[i][0]);
				txt.setWidth(maxWidth);
			}
		}
	}

	public void localizeMainMenuText() {
		// Each row of POPUP_MENU_TEXT_ID_ARR holds a control id, a localization text id and a
		// single-line flag. The flag decides whether the control is cast to TextControl and
		// padded, or to MultilineTextControl and left unpadded.
		for (int i = 0; i < Constant.POPUP_MENU_TEXT_ID_ARR.length; i++) {
			if (Constant.POPUP_MENU_TEXT_ID_ARR[i][2] == 1) {
				TextControl txt = (TextControl) Util.findControl(popupContainr, Constant.POPUP_MENU_TEXT_ID_ARR[i][0]);
				txt.setPallate(10);
				txt.setText(modifyStringDescrib(
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(Constant.POPUP_MENU_TEXT_ID_ARR[i][1])));
				txt.setUseFontHeight(false);
			} else {
				MultilineTextControl mult = (MultilineTextControl) Util.findControl(popupContainr,
						Constant.POPUP_MENU_TEXT_ID_ARR[i][0]);
				mult.setPallate(10);
				mult.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(Constant.POPUP_MENU_TEXT_ID_ARR[i][1]));
			}
		}
		// Widths are equalized only after every label has its localized, padded text, because the
		// width depends on the text.
		setWidthMenuText();

		TextControl hp = (TextControl) Util.findControl(popupContainr, 7);
		hp.setPallate(13);
		hp.setText(modifyStringDescrib(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(31)));
		hp.setUseFontHeight(false);

		TextControl dmg = (TextControl) Util.findControl(popupContainr, 8);
		dmg.setPallate(13);
		dmg.setText(modifyStringDescrib(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(32)));
		dmg.setUseFontHeight(false);

		TextControl up = (TextControl) Util.findControl(popupContainr, 50);
		up.setPallate(28);
		up.setSelectionPallate(28);
		up.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(33));
		up.setUseFontHeight(false);

		TextControl ok = (TextControl) Util.findControl(popupContainr, 114);
		ok.setPallate(28);
		ok.setSelectionPallate(28);
		ok.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(124));
		ok.setUseFontHeight(false);
	}

	public void changeImage() {
		// Container 32 takes the background image and control 34 the icon. Both are left as laid
		// out when popupModify passed null.
		ScrollableContainer img = (ScrollableContainer) Util.findControl(popupContainr, 32);
		ImageControl ico = (ImageControl) Util.findControl(popupContainr, 34);
		if (bg_Image != null)
			img.setBgImage(bg_Image.getImage());
		if (icon != null)
			ico.setIcon(icon.getImage());
	}

	public void coinsTextReset() {
		TextControl coins = (TextControl) Util.findControl(popupContainr, coinsTextId);
		coins.setPallate(9);
		coins.setSelectionPallate(9);
		// Shows the price with a leading equals sign, so a price of 120 reads "= 120".
		coins.setText("= " + this.coins);
		coins.setUseFontHeight(false);
	}

	public void popupModify(int alliceOrBuildingOrPowerId, int upgradeType, ImageLoadInfo bgImg, ImageLoadInfo ico,
			int coins, int[] valueArray, int currentUpgrade,int cancelledUpgradeCount) {
		// When InventoryAPUSelectionUI is already in state 1, the request is ignored, so only one
		// popup is pending or shown at a time.
		if(InventoryAPUSelectionUI.getState()==1){
			return ;
		}
		isInit = true;
		if (isInit) {
			this.alliceOrBuildingOrPowerId = alliceOrBuildingOrPowerId;
			this.upgradeType = upgradeType;
			bg_Image = bgImg;
			icon = ico;
			this.coins = coins;
			this.valueArray = valueArray;
			this.currentUpgrade = currentUpgrade;
			cancelledUpgrade = cancelledUpgradeCount;
			// Setting the shared state to 1 blocks further requests until the buy or back path
			// sets it back to 0.
			InventoryAPUSelectionUI.setState(1);
		}
	}

	private void loadAtUdate() {
		// The rebuild runs once per popupModify. Clearing isInit afterwards turns on painting and
		// input.
		if (isInit) {

			removeContainerAtRuntimeOnUpgradeType();

			isInit = false;
		}
	}

	public void update() {
		// The rebuild comes first so that the ad check below works on the freshly loaded videoBtn.
		loadAtUdate();
		checkAdsAvailableSetButtonUpdate();
	}
	
	private void checkAdsAvailableSetButtonUpdate(){
			// Only disables the button. Nothing here selects it again when the device comes back
			// online.
			if (!GameActivity.getInstance().checkIsOnline()) {
				if(videoBtn.isSelectable()){
					System.out.println("inventer========= not selectable");
					videoBtn.setSelectable(false);
					videoBtn.setGrayScale(true);
				}
			}
	}

	/**
	 * Gives containers 65, 73 and 81 the width of the widest of them, using a measure pass
	 * followed by a set pass.
	 */
	public void setAllImagesContainerSizeSame() {
		int maxWidth = 0;
		for (int i = 0; i < iconImagesContainers.length; i++) {
			ScrollableContainer cont = (ScrollableContainer) Util.findControl(popupContainr, iconImagesContainers[i]);
			if (cont.getWidth() > maxWidth) {
				maxWidth = cont.getWidth();
			}
		}
		for (int i = 0; i < iconImagesContainers.length; i++) {
			ScrollableContainer cont = (ScrollableContainer) Util.findControl(popupContainr, iconImagesContainers[i]);
			cont.setWidth(maxWidth);

		}
	}

	public void setRelativeXY(int upgrade) {
		// Moves container 6 to the relative location of container 66 (types 0, 1, 4 and 5) or
		// container 99 (types 2, 3 and 6). upgrade must be between 0 and 6.
		ScrollableContainer cont = (ScrollableContainer) Util.findControl(popupContainr, 6);
		ScrollableContainer cont2 = (ScrollableContainer) Util.findControl(popupContainr, relativeContainers[upgrade]);
		cont.setRelativeLocation(cont2.getRelativeLocation());
	}

	private String strRecommended() {
		// Text 166 is kept for any type outside 0 to 6. Types 0 and 6 show the ally or power name
		// looked up by id. Types 1 and 4 use text 34, types 2 and 3 use text 35, and type 5 uses
		// text 114.
		String retString = Constant.LOCALIZATION_MANAGER.getStringFromTextVector(166);
		switch (upgradeType) {
		case 0:
			retString = Constant.LOCALIZATION_MANAGER
					.getStringFromTextVector(SpecificationArrays.ALLICE_NAMES_TEXT_ID_ARR[alliceOrBuildingOrPowerId]);
			break;
		case 1:
			retString = Constant.LOCALIZATION_MANAGER.getStringFromTextVector(34);
			break;
		case 2:
			retString = Constant.LOCALIZATION_MANAGER.getStringFromTextVector(35);
			break;
		case 3:
			retString = Constant.LOCALIZATION_MANAGER.getStringFromTextVector(35);
			break;
		case 4:
			retString = Constant.LOCALIZATION_MANAGER.getStringFromTextVector(34);
			break;
		case 5:
			retString = Constant.LOCALIZATION_MANAGER.getStringFromTextVector(114);
			break;
		case 6:
			retString = Constant.LOCALIZATION_MANAGER
					.getStringFromTextVector(SpecificationArrays.POWERUP_NAMES_TEXT_ID_ARR[alliceOrBuildingOrPowerId]);
			break;
		}
		return retString;

	}

	public void removeContainerAtRuntimeOnUpgradeType() {
		try {
			// The full layout is reloaded each time, so containers emptied for an earlier popup
			// are present again before this popup removes its own set.
			loadPopUp();
		} catch (Exception e) {
			e.printStackTrace();
		}
		setRelativeXY(upgradeType);
		int i = 0;
		switch (upgradeType) {

		case 0:
			alliesTypeCheckAndSet();
			break;

		case 1:
			// Types 1 to 5 share one pattern: empty row 0's containers, then write valueArray[0],
			// valueArray[1] and so on into row 1's text controls. For type 1, containers 88 and 96
			// are emptied and controls 69 and 71 get valueArray[0] and valueArray[1]. valueArray
			// must have at least as many entries as row 1 has ids.
			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][0].length; i++) {
				ScrollableContainer cont = (ScrollableContainer) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][0][i]);
				cont.removeAll();
			}
			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][1].length; i++) {
				TextControl txt = (TextControl) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][1][i]);
				txt.setText("" + valueArray[i]);
				txt.setPallate(0);
				txt.setUseFontHeight(false);
			}
			break;

		case 2:
			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][0].length; i++) {
				ScrollableContainer cont = (ScrollableContainer) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][0][i]);
				cont.removeAll();
			}
			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][1].length; i++) {
				TextControl txt = (TextControl) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][1][i]);
				txt.setText("" + valueArray[i]);
				txt.setPallate(0);
				txt.setUseFontHeight(false);
			}
			break;

		case 3:

			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][0].length; i++) {
				ScrollableContainer cont = (ScrollableContainer) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][0][i]);
				cont.removeAll();
			}
			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][1].length; i++) {
				TextControl txt = (TextControl) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][1][i]);
				txt.setText("" + valueArray[i]);
				txt.setPallate(0);
				txt.setUseFontHeight(false);
			}
			break;

		case 4:

			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][0].length; i++) {
				ScrollableContainer cont = (ScrollableContainer) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][0][i]);
				cont.removeAll();
			}
			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][1].length; i++) {
				TextControl txt = (TextControl) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][1][i]);
				txt.setText("" + valueArray[i]);
				txt.setPallate(0);
				txt.setUseFontHeight(false);
			}
			break;

		case 5:

			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][0].length; i++) {
				ScrollableContainer cont = (ScrollableContainer) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][0][i]);
				cont.removeAll();
			}
			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][1].length; i++) {
				TextControl txt = (TextControl) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][1][i]);
				txt.setText("" + valueArray[i]);
				txt.setPallate(0);
				txt.setUseFontHeight(false);
			}
			break;

		case 6:
			powerTypeCheckAndSet();
			break;

		}
		TextControl rcmd = (TextControl) Util.findControl(popupContainr, 110);
		rcmd.setText(strRecommended());
		rcmd.setPallate(23);
		rcmd.setSelectionPallate(23);
		rcmd.setUseFontHeight(false);

		MultilineTextControl lvl = (MultilineTextControl) Util.findControl(popupContainr, discribtionMultiTextId);
		
		// Builds the level line as text 30, a space, the upgrade number, a space and text 29.
		lvl.setText(Constant.LOCALIZATION_MANAGER
				.getStringFromTextVector(30) + " " + currentUpgrade + " "
				+ Constant.LOCALIZATION_MANAGER.getStringFromTextVector(29));
		lvl.setPallate(12);

		// Container 45 is the buy button. paintGlow uses it as the anchor for the pulsing
		// highlight.
		okContainer = (ScrollableContainer) Util.findControl(popupContainr, 45);

		// Realigns again because emptying containers and setting new values changes the layout.
		Util.reallignContainer(popupContainr);

		bgContainer = (ScrollableContainer) Util.findControl(popupContainr, 1);
	}

	public ScrollableContainer getBgContainter() {
		return bgContainer;
	}

	public void powerTypeCheckAndSet() {
		// Id 3 selects rows 2 and 3, id 2 selects rows 4 and 5, and any other id selects rows 0
		// and 1 of the type 6 table.
		int index = checkPowerWithTimeOrDamage();
		int i = 0;
		if (index == POWER_WITH_DAMAGE) {
			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][0].length; i++) {
				ScrollableContainer cont = (ScrollableContainer) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][0][i]);
				cont.removeAll();
			}
			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][1].length; i++) {
				TextControl txt = (TextControl) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][1][i]);
				txt.setText("" + valueArray[i]);
				txt.setPallate(0);
				txt.setUseFontHeight(false);
			}
		}
		if (index == POWER_WITH_DAMAGE_TIME) {
			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][2].length; i++) {
				ScrollableContainer cont = (ScrollableContainer) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][2][i]);
				cont.removeAll();
			}
			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][3].length; i++) {
				TextControl txt = (TextControl) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][3][i]);
				txt.setText("" + valueArray[i]);
				txt.setPallate(0);
				txt.setUseFontHeight(false);
			}
		}
		if (index == POWER_WITH_TIME) {
			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][4].length; i++) {
				ScrollableContainer cont = (ScrollableContainer) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][4][i]);
				cont.removeAll();
			}
			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][5].length; i++) {
				TextControl txt = (TextControl) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][5][i]);
				// The time-only variant fills controls 92 and 94 from valueArray[2] and
				// valueArray[3]. It skips the first two entries, which the other variants write
				// into the damage fields.
				txt.setText("" + valueArray[i + 2]);
				txt.setPallate(0);
				txt.setUseFontHeight(false);
			}
		}
	}

	public void alliesTypeCheckAndSet() {
		// Id 5 empties containers 88 and 96 and fills only 69 and 71. Any other ally empties 88
		// and fills 69, 71, 100 and 102 from valueArray[0] to valueArray[3].
		int index = checkAlliesWithNoDamage();
		int i = 0;
		if (index == ALLIES_WITH_DAMAGE) {
			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][0].length; i++) {
				ScrollableContainer cont = (ScrollableContainer) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][0][i]);
				cont.removeAll();
			}
			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][1].length; i++) {
				TextControl txt = (TextControl) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][1][i]);
				txt.setText("" + valueArray[i]);
				txt.setPallate(0);
				txt.setUseFontHeight(false);
			}
		}
		if (index == ALLIES_WITH_NO_DAMAGE) {
			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][2].length; i++) {
				ScrollableContainer cont = (ScrollableContainer) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][2][i]);
				cont.removeAll();
			}
			for (i = 0; i < romovingContainerAndRemainingValuesId[upgradeType][3].length; i++) {
				TextControl txt = (TextControl) Util.findControl(popupContainr,
						romovingContainerAndRemainingValuesId[upgradeType][3][i]);
				txt.setText("" + valueArray[i]);
				txt.setPallate(0);
				txt.setUseFontHeight(false);
			}
		}

	}

	public int checkPowerWithTimeOrDamage() {
		// Returns one of the POWER_* codes for powerTypeCheckAndSet, chosen only by the stored id.
		if (alliceOrBuildingOrPowerId == 3) {
			return POWER_WITH_DAMAGE_TIME;
		} else if (alliceOrBuildingOrPowerId == 2) {
			return POWER_WITH_TIME;
		} else {
			return POWER_WITH_DAMAGE;
		}
	}

	public int checkAlliesWithNoDamage() {
		if (alliceOrBuildingOrPowerId == 5) {
			return ALLIES_WITH_NO_DAMAGE;
		} else {
			return ALLIES_WITH_DAMAGE;
		}
	}

	public void callPrepareDisplay() {
		Util.prepareDisplay(popupContainr);
	}

	public void paintPopup(Canvas g, Paint paint) {
		// Draws only after update has rebuilt the layout. The alpha is reset to 255 around each
		// draw because the Paint is shared, and the glow leaves its own alpha on it.
		if (!isInit) {
			/**
			 * @Description This method handles the painting of recomended
			 *              upgrade popup
			 * */
			paint.setAlpha(255);
			popupContainr.paintUI(g, paint);
			paint.setAlpha(255);
			paintGlow(g, paint);
		}
	}

	public void paintGlow(Canvas g, Paint paint) {
		paint.setAlpha(255);
		// The alpha advances once per painted frame, so the pulse speed follows the frame rate.
		setAlphaForGlow();
		paint.setAlpha(alpha);
		// The highlight image is drawn at the buy button's on-screen position, raised by
		// RECOMENDED_PADDING_TOP.
		GraphicsUtil.drawBitmap(g, Constant.UPGRADE_BUTTON_SELECT_IMG.getImage(), Util.getActualX(okContainer),
				Util.getActualY(okContainer) - Constant.RECOMENDED_PADDING_TOP, 0, paint);
		paint.setAlpha(255);
	}

	private void setAlphaForGlow() {
		// Starting at 75 and adding 20 reaches exactly 255 after nine frames. The next frame sees
		// 255 or more and turns the direction around. Going down, 255 reaches 75 after nine frames
		// and the direction turns again.
		if (isIncrease) {
			if (alpha >= alphaMax) {
				alpha = alphaMax;
				isIncrease = false;
			} else {
				alpha += alphaFactor;
			}
		} else {
			if (alpha <= alphaMin) {
				alpha = alphaMin;
				isIncrease = true;
			} else {
				alpha -= alphaFactor;
			}
		}
	}

	/**
	 * This Method is to Set Upgrade Hero Help Finished
	 * */
	public void setUpgradeHeroHelpFinished() {
		// Help ends only when a help is showing, the manager reports the matching upgrade as done,
		// and the current help id matches (17 or 18 here).
		if (helpListen.isIsHelpShown()) {
			if (upgradeManager.checkArrowUpgradeDone()) {
				if (helpListen.getCurrentHelpId() == 18 || helpListen.getCurrentHelpId() == 17) {
					helpListen.setHelpShowingFinish();
				}
			}
		}
	}

	/**
	 * This Method is to Set Upgrade Power Help Finished
	 * */
	public void setUpgradePowerHelpFinished() {
		// Ends the power help only when help id 19 is the one showing.
		if (helpListen.isIsHelpShown()) {
			if (upgradeManager.checkPowerUpgradeDone()) {
				if (helpListen.getCurrentHelpId() == 19) {
					helpListen.setHelpShowingFinish();
				}
			}
		}
	}

	/**
	 * This Method is to Set Upgrade Allies Help Finished
	 * */
	public void setUpgradeAlliesHelpFinished() {
		// Ends the allies help only when help id 20 is the one showing.
		if (helpListen.isIsHelpShown()) {
			if (upgradeManager.checkAlliesUpgradeDone()) {
				if (helpListen.getCurrentHelpId() == 20) {
					helpListen.setHelpShowingFinish();
				}
			}
		}
	}

	public void keyPressPopup(int keyCode, int repeatp) {
		// Each input forwarder drops input while the popup is pending, so no press reaches a
		// layout that is about to be replaced.
		if (!isInit)
			popupContainr.keyPressed(keyCode, repeatp);
	}

	public void keyReleasePopup(int keyCode, int repeatp) {
		if (!isInit)
			popupContainr.keyReleased(keyCode, repeatp);
	}

	public void keyRepeatedPopup(int keyCode, int repeatp) {
		if (!isInit)
			popupContainr.keyRepeated(keyCode, repeatp);
	}

	public void pointerPressPopup(int pointerX, int pointerY) {
		if (!isInit)
			popupContainr.pointerPressed(pointerX, pointerY);
	}

	public void pointerReleasePopup(int pointerX, int pointerY) {
		if (!isInit)
			popupContainr.pointerReleased(pointerX, pointerY);
	}

	public void pointerDraggedPopup(int pointerX, int pointerY) {
		if (!isInit)
			popupContainr.pointerDragged(pointerX, pointerY);
	}

	/**
	 * This Method is used to check the amount of gems ,so that the recommended
	 * upgrade can be bought
	 */
	public boolean isAvailable() {
		// The price counts as affordable when it equals the gems. For example, a price of 50 with
		// 50 gems returns true.
		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
		StringBuilder sb = new StringBuilder();
		sb.append("===== isAvailable gems ");
		sb.append(gems);
		sb.append(" Coins ");
		sb.append(coins);
		System.out.println(sb.toString());
		return coins <= gems;
	}

	/**
	 * Sends the result to the manager method for the current upgrade type. Type 4 records nothing.
	 * The buy path passes recommend 0 and the back path passes 1.
	 */
	public void setRecommendedeDone(int recommend, int currentUpgradeCount) {

		switch (upgradeType) {
		case 0:
			UpgradeManager.getInstance().setAlliesRecomendedDone(alliceOrBuildingOrPowerId, currentUpgradeCount,
					recommend);
			break;

		case 1:
			UpgradeManager.getInstance().setHeroRecomendedDone(currentUpgradeCount, recommend);
			break;

		case 2:
			UpgradeManager.getInstance().setArrowRecomendedDone(currentUpgradeCount, recommend);
			break;

		case 3:
			UpgradeManager.getInstance().setSwordRecomendedDone(currentUpgradeCount, recommend);
			break;

		case 4:
			break;

		case 5:
			UpgradeManager.getInstance().setTowerRecomendedDone(currentUpgradeCount, recommend);
			break;

		case 6:
			UpgradeManager.getInstance().setpowerRecomendedDone(alliceOrBuildingOrPowerId, currentUpgradeCount,
					recommend);
			break;
		}
	}

	private void cleanUpgrade() {
		BheemCanvas.getInstance().cleanUpUpgradeMenu();
	}

	@Override
	public void event(Event event) {
		if (!isInit) {
			// Only event id 4 is handled. The popup reacts to the source control's id: 45 is buy,
			// 50 is back and 113 is the video button.
			if (event.getEventId() == 4) {
				System.out.println("POPUP:::::::::event.getSource().getId(): " + event.getSource().getId() + " Coins "
						+ coins);
				Util.prepareDisplay(popupContainr);
				int currentId = event.getSource().getId();
				switch (currentId) {

				case 45:
					// The game is saved and the popup's controls are cleaned up before the gem
					// check, so both happen whether or not the purchase goes through.
					ChotaBheemTheHero.getInstance().saveAll();					
					cleanUpContainer();
					if (isAvailable()) {

						// The recommendation is recorded against currentUpgrade - 1. For example,
						// an upgrade shown as level 3 is recorded as count 2.
						setRecommendedeDone(0, currentUpgrade - 1);

						isInit = false;
						// isInit is cleared before the listener is called, and the shared state is
						// reset to 0 only after the upgrade menu has been cleaned up.
						listenr.afterRecommendedUpgradeSetSomeValuesOfMenu(alliceOrBuildingOrPowerId, upgradeType);
						setUpgradeHeroHelpFinished();
						setUpgradeAlliesHelpFinished();
						setUpgradePowerHelpFinished();
						cleanUpgrade();
						InventoryAPUSelectionUI.setState(0);
					} else {
						try {
							// When the player lacks gems, the shop opens instead and no upgrade is
							// recorded.
							BheemCanvas.getInstance().setShopOnNoGems();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;

				case 50:
					onBackOfSmallPopup();
					break;

				case 113:

					// The video plays only when the device is online and the mediation SDK reports
					// an ad as ready. Otherwise a toast explains which of the two checks failed.
					if (GameActivity.getInstance().isOnline()) {
						if (NSDKAdMob.AdMobMediation.isVideoAdAvailable()) {
							Analytics.logEvent("VID_PLAY_AT_UPGRADE_GEMS");
							GameActivity.getInstance().showVideo(true, "UPGRADE_GEMS");
							String levelCount = "" + (Constant.CURRENT_LEVEL_COUNT + 1);
							System.out.println("===== Level RecomendedUpgrade "+Constant.CURRENT_LEVEL_COUNT + " TOTAL_PLAYED_LEVEL " + LevelConstant.TOTAL_PLAYED_LEVEL);
							String[] arrkey = {"Level","LevelStatus","Location" };
							String[] arrvalue = {levelCount,"lose","RecomendedUpgrade"};
						}else{
							GameActivity.getInstance().DisplayMsg("Ads not available");
						}
					}else{
						GameActivity.getInstance().DisplayMsg("Network Error");
					}
				}
			}
		}
	}

	public void onBackOfSmallPopup() {
		// The loop bound is inclusive, so a cancelledUpgrade of 2 marks counts 0, 1 and 2 as
		// declined, which is three calls.
		for(int i=0;i<=cancelledUpgrade;++i)
		setRecommendedeDone(1, i);
		cleanUpgrade();
		isInit = false;
		cleanUpContainer();
		SoundController.playButttonSelectionSound();

		InventoryAPUSelectionUI.setState(0);
	}

	/**
	 * Getter and setters
	 * */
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

	public void setListenr(UpgradeListener listenr) {
		this.listenr = listenr;
	}

	public void cleanUpContainer() {
		// popupContainr stays null until loadPopUp has run, so this is safe to call before any
		// popup has been shown.
		if (popupContainr != null) {
			popupContainr.cleanup();
		}
	}

	private HelpListener helpListen;

	public HelpListener getHelpListen() {
		return helpListen;
	}

	public void setHelpListen(HelpListener helpListen) {
		this.helpListen = helpListen;
	}

	/**
	 * Called through AdStatusListener. It disables and grays the video button in the same way as
	 * the offline check, whatever the network state.
	 */
	@Override
	public void setButtonAfterDone() {
		if(videoBtn.isSelectable()){
			System.out.println("inventer========= not selectable");
			videoBtn.setSelectable(false);
			videoBtn.setGrayScale(true);
		}		
	}

	@Override
	public void setAfterVideoComplete() {
		GameActivity.getInstance().DisplayMsg("Gems received successfully!");		
	}

}
