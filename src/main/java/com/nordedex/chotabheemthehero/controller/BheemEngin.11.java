package com.nordedex.chotabheemthehero.controller;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.nordedex.chotabheemthehero.controller.level.LevelGeneretor;
import com.nordedex.chotabheemthehero.model.Cart;
import com.nordedex.chotabheemthehero.model.ManageBuildingBlocksSelection;
import com.nordedex.chotabheemthehero.model.OnEarthEffect;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.listeners.CartPowerListener;
import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.model.listeners.HeroLockedListener;
import com.nordedex.chotabheemthehero.model.listeners.OnEarthEffectListener;
import com.nordedex.chotabheemthehero.model.listeners.PlayersHealListener;
import com.nordedex.chotabheemthehero.ui.CoinsConvertPopup;
import com.nordedex.chotabheemthehero.ui.HelpBox;
import com.nordedex.chotabheemthehero.ui.ImageHelp;
import com.nordedex.chotabheemthehero.ui.IngameMenu;
import com.nordedex.chotabheemthehero.ui.LosePopup;
import com.nordedex.chotabheemthehero.ui.ReviewUI;
import com.nordedex.chotabheemthehero.ui.UpperHud;
import com.nordedex.chotabheemthehero.ui.WinPopup;
import com.nordedex.chotabheemthehero.ui.listeners.BottomHudListener;
import com.nordedex.chotabheemthehero.ui.listeners.PowerListener;

import java.util.Vector;

/**
 * 
 * this class containes all generic method of engin and all generic component required to access from engin  
 *
 */
public class BheemEngin implements PowerListener, PlayersHealListener, CartPowerListener, OnEarthEffectListener, HeroLockedListener, EnginListener {
	
	private UpperHud upperHud;
	private BottomHudListener bottomHud;
	private Hero heroRef;
	
	private Vector playersCharactersVect; //player characters vector
	private Vector opponentsCharactersVect; //opponents characters vector
	private Vector enemyCharactersGenerationVect;
	
	private Vector playersBuildingsTowerVect; // player building block for cooldown and buildings    
	
	private LevelGeneretor levelGnrator;
	
	private boolean isGeneratedOrReplaced;
	
	/**
	 * The state is static, so every instance shares one in-game state.
	 */
	private static int ingameState;
	private static int ingameStatePrev;
	
	private IngameMenu ingame_menu;
	private WinPopup winPopup;
	private LosePopup losePopup;
	private ReviewUI  revivePopup;
	
	private ImageHelp imgHelp;
	private CoinsConvertPopup coinsConvertPopup;
	private ManageBuildingBlocksSelection buildingBlocks;
	
	private HelpBox helpBox;
	private Vector powersVector;
	private Vector cartPowerVect;
	private Vector onEarthEffectVect;  // vector that contains Effects on earth

	public boolean getNextIndexWithDiffBOrTType(
			BuildingTowerGenerationFactory sBlock) {
		// The loop starts at 1, so element 0 (the block isLoseByAny reads as the player base) is
		// never compared. The selected index is i - 1, which is one less than the matching vector
		// position.
		for (int i = 1; i < playersBuildingsTowerVect.size(); i++) {
			BuildingTowerGenerationFactory sBlock1 = (BuildingTowerGenerationFactory) playersBuildingsTowerVect
					.elementAt(i);
			if (sBlock1.getUnitsGeneranType() != sBlock
					.getUnitsGeneranType()) {
				buildingBlocks.setSelectedIndex(i - 1);
				return true;
			}
		}
		buildingBlocks.setSelectedIndex(buildingBlocks.getGenerationIndex());
		// This method always returns true, whether or not a block of a different type was found.
		return true;
	}
	
	/**
	 * delete the building 
	 */
	public void deleteBuildingTowerByHud() {
		int toSearch = buildingBlocks.getTressingId();
		// A block is removed when its generation block index equals the tressing id.
		for (int i = 0; i < playersBuildingsTowerVect.size(); i++) {
			BuildingTowerGenerationFactory sBlock1 = (BuildingTowerGenerationFactory) playersBuildingsTowerVect
					.elementAt(i);
			if (sBlock1.getGenerationBlockIndex() == toSearch) {
				playersBuildingsTowerVect.removeElement(sBlock1);
			}
		}
	}
	
	/**
	 * when on level 1 and active help while press down button automatically involve down trust button help
	 */
	public void helpUpdatePowerHelpByKeyDown() {
		// This applies only on level 1 while help 4 is being shown, and it moves the help on to id
		// 5.
		if (Constant.CURRENT_LEVEL_COUNT == 1
				&& helpBox.getCurrentHelpId() == 4
				&& helpBox.isIsHelpShown()) {
			helpBox.setHelp(5);
		}
	}
	
	public void setKeyUpHelp() {
		// On level 1, help 16 is set only when help 5 or 3 is current and no help is being shown.
		if (Constant.CURRENT_LEVEL_COUNT == 1 && (helpBox.getCurrentHelpId() == 5 || helpBox.getCurrentHelpId() == 3)
				&& !helpBox.isIsHelpShown()) {
			helpBox.setHelp(16);
		}
	}
	
	/**
	 * @return true if hero or players base is dead else false
	 */
	public boolean isLoseByAny() {
		// The hero counts as lost only once health is at or below zero and the die-effect
		// condition also holds, so a hero with zero health can still be in play for a while.
		if (heroRef.getHelth() <= 0
				&& heroRef.checkCondiForDieEffect()) {
			return true;
		} else {
			
			// Element 0 of the tower vector is read as the player base, so the vector must hold at
			// least one block here or Vector.elementAt throws. A dead block at index 0 counts as a
			// loss only if it is a UnitsGenerationForPlayerBase.
			BuildingTowerGenerationFactory sblock = (BuildingTowerGenerationFactory) playersBuildingsTowerVect.elementAt(0);
			
			if (sblock.getHelth() <= 0
					&& sblock instanceof UnitsGenerationForPlayerBase) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * @return true if no npc left alive and all waves are finished
	 */
	public boolean isLevelFinished() {
		// Both character vectors must be empty before waves are checked, so a pending generated
		// enemy keeps the level open.
		if (opponentsCharactersVect.isEmpty()
				&& enemyCharactersGenerationVect.isEmpty()) {
			if (levelGnrator.isAllCharacterWavesFinished()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 
	 * @param keyCode given key code
	 * @param keyAction curr key action
	 * used to handle key press event of engin
	 */
	public void keyPressedEngin(int keyCode, int keyAction) {

		if (com.nordedex.util.Util.isRightSoftkeyPressed(keyCode, keyCode)) {
			// The right softkey opens the in-game menu (state 24) only from states not in this
			// list. A state that is listed gets the key through the switch below.
			if (getIngameState() != 24
					&& getIngameState() != 25
					&& getIngameState() != 26
					&& getIngameState() != 21
					&& getIngameState() != 34
					&& getIngameState() != 22
					&& getIngameState() != 23
					&& getIngameState() != 27
					&& getIngameState() != 28
					&& getIngameState() != 29
					&& getIngameState() != 32
					&& getIngameState() != 33
					&& getIngameState() != 30
					&& getIngameState() != 31
					&& getIngameState() != 37
					&& getIngameState() != 38
					&& getIngameState() != 40) {
				setIngameState(24);
				return;
			}
		}

		switch (getIngameState()) {
		case 20:
			if (isLoseByAny() || isLevelFinished()) {
				break;
			}

			// A down key opens the bottom HUD only when it is closed, the hero is still and at
			// least one button exists. The early return keeps the key from also reaching the hero.
			if (com.nordedex.util.Util.isDownPressed(keyAction)
					&& !bottomHud.isIsActive()
					&& !heroRef.isHeroMoving()
					&& bottomHud.CountOfTotalButtons() != 0) {
				
				// The help updates run before the HUD is activated. setKeyUpHelp runs after
				// helpUpdatePowerHelpByKeyDown, so it sees the help id that call may have just set
				// to 5.
				helpUpdatePowerHelpByKeyDown();
				setKeyUpHelp();
				bottomHud.setIsActive(true);
				bottomHud.setIsKeyUsed(true);
				return;
			}
			if (bottomHud.isIsActive()) {
				bottomHud.keyPressedBottomHud(keyAction);
			} else if (!isPowerAlliceHelpShown()) {
				heroRef.keyPressedHero(keyAction);
			}
			break;
		case 24:
			ingame_menu.keyPressIngameMenu(keyCode, keyAction);
			break;

		case 21:
			losePopup.keyPressLoseMenu(keyCode, keyAction);
			break;

		case 22:
			winPopup.keyPressWinMenu(keyCode, keyAction);
			break;

		case 34:
			revivePopup.keyPressRevievMenu(keyCode, keyAction);
			break;

		case 26:
			coinsConvertPopup.keyPressCoinsConvertPopup(keyCode, keyAction);
			break;
		case 23:
			buildingBlocks.buildingBlocksKeyPressed(keyCode, keyAction);
			break;
			
		case 30:
			buildingBlocks.buildingBlocksKeyPressed(keyCode, keyAction);
			break;

		case 40:
			heroRef.keyPressedHero(keyAction);
			break;

		}

	}
	
	/**
	 * 
	 * @param keyCode given key code
	 * @param keyAction curr key action
	 * used to handle key release event of engin
	 */
	public void keyReleasedEngin(int keyCode, int keyAction) {
		switch (getIngameState()) {
		case 20:
			if (isLoseByAny() || isLevelFinished()) {
				break;
			}
			if (bottomHud.isIsActive()) {
				bottomHud.keyReleasedBottomHud(keyAction);
			} else if (!isPowerAlliceHelpShown()) {
				heroRef.keyReleasedHero(keyAction);
			}
			break;
		case 30:
			buildingBlocks.buildingBlocksKeyReleased(keyAction);
			break;
		case 21:
			losePopup.keyReleaseLoseMenu(keyCode, keyAction);
			break;
		case 34:
			revivePopup.keyReleaseRevievMenu(keyCode, keyAction);
			break;
		case 22:
			winPopup.keyReleaseWinMenu(keyCode, keyAction);
			break;
		case 40:
			heroRef.keyReleasedHero(keyAction);
			break;
		case 24:
			ingame_menu.keyReleaseIngameMenu(keyCode, keyAction);
			break;
		case 26:
			coinsConvertPopup.keyReleaseCoinsConvertPopup(keyCode, keyAction);
			break;
			
		case 23:
			buildingBlocks.buildingBlocksKeyReleased(keyAction);
			break;
		}
	}
	
	/**
	 * perform action only if help box is active 
	 */
	public void leftRightHelpBack() {
		// This applies only on level 0, and it ends help 0 or help 1 only while that help is
		// shown.
		if (Constant.CURRENT_LEVEL_COUNT == 0
				&& helpBox.getCurrentHelpId() == 0
				&& helpBox.isIsHelpShown()) {
			helpBox.setHelpShowingFinish();
		} else if (Constant.CURRENT_LEVEL_COUNT == 0
				&& helpBox.getCurrentHelpId() == 1
				&& helpBox.isIsHelpShown()) {
			helpBox.setHelpShowingFinish();
		}

	}
	
	/**
	 * 
	 * @param keyCode given key code
	 * @param keyAction curr key action
	 * used to handle key repeat event of engin
	 */
	public void keyRepeatedEngin(int keyCode, int keyAction) {
		switch (getIngameState()) {
		case 20:
			if (isLoseByAny() || isLevelFinished()) {
				break;
			}
			if (bottomHud.isIsActive()) {
			}
			break;

		case 21:
			losePopup.keyRepeatedLoseMenu(keyCode, keyAction);
			break;
		case 34:
			revivePopup.keyRepeatedRevievMenu(keyCode, keyAction);
			break;
		case 22:
			winPopup.keyRepeatedWinMenu(keyCode, keyAction);
			break;

		case 24:
			ingame_menu.keyRepeatedIngameMenu(keyCode, keyAction);
			break;
		case 26:
			coinsConvertPopup.keyRepeatedCoinsConvertPopup(keyCode, keyAction);
			break;

		case 23:
			buildingBlocks.buildingBlocksKeyRepeated(keyAction);
			break;
			
		case 30:
			buildingBlocks.buildingBlocksKeyRepeated(keyAction);
			break;

		}

	}
	
	/**
	 * 
	 * @param x pointer x coordinate
	 * @param y pointer y coordinate
	 * @return true if valid pointer pressed else return false
	 * used to handle pointer pressed events of engin
	 */
	public boolean pointerPressedEngin(int x, int y) {

		// Unlike the softkey list, this list leaves out state 25, so the pause rectangle is also
		// tested in state 25.
		if (getIngameState() != 24
				&& getIngameState() != 26
				&& getIngameState() != 40
				&& getIngameState() != 21
				&& getIngameState() != 34
				&& getIngameState() != 22
				&& getIngameState() != 23
				&& getIngameState() != 27
				&& getIngameState() != 28
				&& getIngameState() != 29
				&& getIngameState() != 32
				&& getIngameState() != 33
				&& getIngameState() != 30
				&& getIngameState() != 31
				&& getIngameState() != 37
				&& getIngameState() != 38) {

			// pause button tapped
			if (com.nordedex.util.Util.isInRect(Constant.SCREEN_WIDTH
					- Constant.PAUSE_BUTTON.getWidth()
					- Constant.INGAME_ARROW_X_PADDING,
					upperHud.getUpperHudTotalHeight(),
					Constant.PAUSE_BUTTON.getWidth()
							+ Constant.INGAME_ARROW_X_PADDING,
					Constant.PAUSE_BUTTON.getHeight()
							+ Constant.INGAME_ARROW_Y_PADDING, x, y)) {
				System.out.println("===== showCrossPromoVideo 1111");
				setvalueAtUpgradeEvent("pause", "pause");
				setIngameState(24);
				return true;
			}
		}
		// This list also leaves out state 26, so the upper HUD and coins get the press in states
		// 25 and 26 as well.
		if (getIngameState() != 24
				&& getIngameState() != 40
				&& getIngameState() != 21
				&& getIngameState() != 34
				&& getIngameState() != 22
				&& getIngameState() != 23
				&& getIngameState() != 27
				&& getIngameState() != 28
				&& getIngameState() != 29
				&& getIngameState() != 32
				&& getIngameState() != 33
				&& getIngameState() != 30
				&& getIngameState() != 31
				&& getIngameState() != 37
				&& getIngameState() != 38) {
			if (upperHud.pointerPresUpperHud(x, y)) {
				return true;
			}
			if (pointerPressedAnyCoin(x, y)) {
				return true;
			}
		}

		switch (getIngameState()) {
		case 20:
			if (isLoseByAny() || isLevelFinished()) {
				break;
			}
			boolean done = false;
			// The bottom HUD only takes a press while the hero is still. A press it does not
			// handle closes an open HUD.
			if (!heroRef.isHeroMoving()) {
				done = bottomHud.handlePointerPressedBHud(x, y);
			}

			if (done && !bottomHud.isIsActive() && !heroRef.isHeroMoving()
					&& bottomHud.CountOfTotalButtons() != 0) {
				bottomHud.setIsActive(true);
			} else if (!done && bottomHud.isIsActive()) {
				bottomHud.setIsActive(false);
			}

			// The hero gets the press only when the bottom HUD is inactive and the power-allice
			// help is not shown.
			if (!bottomHud.isIsActive() && !isPowerAlliceHelpShown()) {
				heroRef.pointerPressedHero(x, y,
						bottomHud.getBottomHudStartingY());
			}
			break;
		case 24:
			ingame_menu.pointerPressIngameMenu(x, y);
			break;
		case 21:
			losePopup.pointerPressLoseMenu(x, y);
			break;
		case 34:
			revivePopup.pointerPressRevievMenu(x, y);
			break;
		case 22:
			winPopup.pointerPressWinMenu(x, y);
			break;
		case 26:
			coinsConvertPopup.pointerPressCoinsConvertPopup(x, y);
			break;
		case 40:
			heroRef
					.pointerPressedHero(x, y, bottomHud
							.getBottomHudStartingY());
			break;
			
		case 23:
			buildingBlocks.pointerPressedBuildingBlocks(x, y);
			break;
		
		case 25:
			imgHelp.pointerPressImageHelpPopup(x, y);
			break;
		case 30:
			buildingBlocks.pointerPressedBuildingBlocks(x, y);
			break;
		}

		// True is returned only when the pause button, the upper HUD or a coin took the press. A
		// press dispatched through the switch still returns false.
		return false;
	}
	
	/**
	 * 
	 * @param x pointer x coordinate
	 * @param y pointer y coordinate
	 * @return true if valid pointer released else return false
	 * used to handle pointer released events of engin 
	 */
	public boolean pointerReleasedEngin(int x, int y) {
		// The upper HUD gets every release first, in every state, before the state switch.
		if (upperHud.pointerReleasedUpperHud(x, y)) {
			return true;
		}

		switch (getIngameState()) {

		case 20:
			if (isLoseByAny() || isLevelFinished()) {
				break;
			}
			if (bottomHud.isIsActive()) {
				bottomHud.handlePointerReleasedBHud(x, y);
			} else if (!isPowerAlliceHelpShown()) {
				heroRef.pointerReleasedHero(x, y);
			}
			break;
		case 21:
			losePopup.pointerReleaseLoseMenu(x, y);
			break;
		case 34:
			revivePopup.pointerReleaseRevievMenu(x, y);
			break;
		case 22:
			winPopup.pointerReleaseWinMenu(x, y);
			break;
		case 24:
			ingame_menu.pointerReleaseIngameMenu(x, y);
			break;
		case 26:
			coinsConvertPopup.pointerReleaseCoinsConvertPopup(x, y);
			break;

		case 23:
			buildingBlocks.pointerReleasedBuildingBlocks(x, y);
			break;

		case 25:
			imgHelp.pointerReleaseImageHelpPopup(x, y);
			break;
		case 30:
			buildingBlocks.pointerReleasedBuildingBlocks(x, y);
			break;
		case 40:
			heroRef.pointerReleasedHero(x, y);
			break;
		}
		// True is returned only when the upper HUD took the release.
		return false;
	}
	
	/**
	 * 
	 * @param x pointer x coordinate
	 * @param y pointer y coordinate
	 * used to handle pointer dragged events of engin
	 */
	public void pointerDraggedEngin(int x, int y) {
		// The upper HUD sees every drag in every state, and the drag then also goes to the state
		// handler.
		upperHud.pointerDraggedUpperHud(x, y);
		switch (getIngameState()) {
		case 20:
			if (isLoseByAny() || isLevelFinished()) {
				break;
			}
			if (bottomHud.isIsActive()) {
				bottomHud.handlePointerDraggedBHud(x, y);
			} else if (!isPowerAlliceHelpShown()) {
				heroRef.pointerDraggedHero(x, y, bottomHud
						.getBottomHudStartingY());
			}
			break;
		case 21:
			losePopup.pointerDraggedLoseMenu(x, y);
			break;
		case 34:
			revivePopup.pointerDraggedRevievMenu(x, y);
			break;
		case 22:
			winPopup.pointerDraggedWinMenu(x, y);
			break;

		case 24:
			ingame_menu.pointerDraggedIngameMenu(x, y);
			break;
		case 26:
			coinsConvertPopup.pointerDraggedCoinsConvertPopup(x, y);
			break;

		case 25:
			imgHelp.pointerDraggedImageHelpPopup(x, y);
			break;

		case 30:
			buildingBlocks.pointerDraggedBuildingBlocks(x, y);
			break;
		case 23:
			buildingBlocks.pointerDraggedBuildingBlocks(x, y);
			break;
		case 40:
			heroRef.pointerDraggedHero(x, y, bottomHud.getBottomHudStartingY());
			break;
		}

	}
	
	
	/*****************************************
	*                   GETTER AND SETTER
	*****************************************/
	 
	public static int getIngameState() {
		return ingameState;
	}

	public static int getIngameStatePrev() {
		return ingameStatePrev;
	}

	public static void setIngameStatePrev(int ingameStatePrev) {
		BheemEngin.ingameStatePrev = ingameStatePrev;
	}

	private static BheemEngin instance;

	/**
	 * This returns null until setInstance has been called.
	 */
	public static BheemEngin getInstance() {
		return instance;
	}

	public static void setInstance(BheemEngin instance) {
		BheemEngin.instance = instance;
	}

	@Override
	public Vector getPowerVect() {
		return powersVector;
	}
	
	@Override
	public Vector getPlayersCharactersVect() {
		return playersCharactersVect;
	}
	
	@Override
	public Vector getEnemyCharactersVect() {
		return opponentsCharactersVect;
	}
	
	public void pauseGameEngin() {
		// Pausing moves to the menu (state 24) only from states outside this list, the same list
		// the right softkey uses.
		if (getIngameState() != 24
				&& getIngameState() != 25
				&& getIngameState() != 26
				&& getIngameState() != 21
				&& getIngameState() != 34
				&& getIngameState() != 22
				&& getIngameState() != 23
				&& getIngameState() != 27
				&& getIngameState() != 28
				&& getIngameState() != 29
				&& getIngameState() != 32
				&& getIngameState() != 33
				&& getIngameState() != 30
				&& getIngameState() != 31
				&& getIngameState() != 37
				&& getIngameState() != 38
				&& getIngameState() != 40) {
			System.out.println("===== showCrossPromoVideo 2222");
			setIngameState(24);
		}
	}
	@Override
	public void addCartRef(Cart cInst) {
		cartPowerVect.addElement(cInst);
	}

	@Override
	public int getCartVectSize() {
		// This returns one more than the number of carts held, so 2 carts give 3 and an empty
		// vector gives 1.
		return cartPowerVect.size()+1;
	}

	@Override
	public boolean isCartVectEmpty() {
		if (cartPowerVect.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isIsGeneratedOrReplaced() {
		return isGeneratedOrReplaced;
	}

	public void setIsGeneratedOrReplaced(boolean isGeneratedOrReplaced) {
		this.isGeneratedOrReplaced = isGeneratedOrReplaced;
	}
	
	public HelpBox getHelpBox() {
		return helpBox;
	}

	public Vector getEffectVect() {
		return onEarthEffectVect;
	}

	public void setEffectVect(Vector effectVect) {
		// This replaces the vector, so later addIntoEffectVect calls add to the new one.
		onEarthEffectVect = effectVect;
	}

	@Override
	public void addIntoEffectVect(OnEarthEffect effect) {
		onEarthEffectVect.addElement(effect);
	}
	
	public boolean checkWinCondi() {
		// The level only advances while it is below TOTAL_LEVELS_COUNT - 1. With 10 levels, levels
		// 0 to 8 advance, and on level 9 this returns false and unloads nothing.
		if (Constant.CURRENT_LEVEL_COUNT < Constant.TOTAL_LEVELS_COUNT - 1) {			
			// The level is increased before enemies and player images are unloaded and before the
			// game state moves to 13.
			levelGnrator.increaseLevelAfterWin();
			unloadEnemy();
			unloadPlayerGtAndImages();
			Constant.UPGRADE_TYPE_AT_HELP = "";
			BheemCanvas.getInstance().setloadedApuMenu();


			BheemCanvas.setGameState(13);
			return true;

		}

		return false;
	}
	
	public boolean checkLoseCondi() {
		
		if (Constant.CURRENT_LEVEL_COUNT < Constant.TOTAL_LEVELS_COUNT) {
			// The current level is rebuilt before initEngin. Any exception from initEngin is
			// swallowed, so state 9 is set even if the engine did not initialise. This method
			// always returns false.
			levelGnrator.initLevelCurr(Constant.CURRENT_LEVEL_COUNT);

			try {
				initEngin();
			} catch (Exception e) {
			}
			BheemCanvas.setGameState(9);

		}
		return false;
	}
	
	public boolean checkReviewCondi() {
		// Unlike the lose path, this does not rebuild the level through initLevelCurr; only
		// initAtRevive runs. Exceptions are swallowed, and the result is always false.
		if (Constant.CURRENT_LEVEL_COUNT < Constant.TOTAL_LEVELS_COUNT) {
			try {
				initAtRevive();
			} catch (Exception e) {
			}
			BheemCanvas.setGameState(9);

		}
		return false;
	}
	
	 
	public void OnUpgrade() {
		if (Constant.CURRENT_LEVEL_COUNT < Constant.TOTAL_LEVELS_COUNT) {

			// Enemies and player images are unloaded before atUpgrade is called. An exception from
			// atUpgrade is swallowed.
			unloadEnemy();
			unloadPlayerGtAndImages();
			try {
				BheemCanvas.getInstance().atUpgrade();
			} catch (Exception e) {
			}

		}
	}

	@Override
	public Vector playersSoldierVector() {
		return playersCharactersVect;
	}

	public void afterWinLoseSoundCompleteAgainSetSound() {
	}
	
	public boolean pointerPressedAnyCoin(int x, int y) {
	 // No coin press is handled here, so this always returns false.
	 return false;
	}
	public void pauseIngameEngin() {}
	public void paintBloodNotificationAtHero(Canvas g, Paint paint) {}
	public int getBgType() {return 0;}
	public void softKeyPress(int keyCode) {}
}
