package com.nordedex.chotabheemthehero.controller;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.nordedex.chotabheemthehero.model.ManageBuildingBlocksSelection;
import com.nordedex.chotabheemthehero.model.RevivePowerEffect;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.listeners.CartPowerListener;
import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.model.listeners.HeroLockedListener;
import com.nordedex.chotabheemthehero.model.listeners.OnEarthEffectListener;
import com.nordedex.chotabheemthehero.model.listeners.PlayersHealListener;
import com.nordedex.chotabheemthehero.ui.Background;
import com.nordedex.chotabheemthehero.ui.BaseAttackHand;
import com.nordedex.chotabheemthehero.ui.BlinkingMessenger;
import com.nordedex.chotabheemthehero.ui.CoinsConvertPopup;
import com.nordedex.chotabheemthehero.ui.CutScanBlackBox;
import com.nordedex.chotabheemthehero.ui.GreenBoxOnGame;
import com.nordedex.chotabheemthehero.ui.HelpBox;
import com.nordedex.chotabheemthehero.ui.ImageHelp;
import com.nordedex.chotabheemthehero.ui.IngameMenu;
import com.nordedex.chotabheemthehero.ui.LosePopup;
import com.nordedex.chotabheemthehero.ui.ReviewUI;
import com.nordedex.chotabheemthehero.ui.UpperHud;
import com.nordedex.chotabheemthehero.ui.VictoryControl;
import com.nordedex.chotabheemthehero.ui.WinPopup;
import com.nordedex.chotabheemthehero.ui.camera.CameraEnd;
import com.nordedex.chotabheemthehero.ui.camera.CameraStart;
import com.nordedex.chotabheemthehero.ui.listeners.BottomHudListener;
import com.nordedex.chotabheemthehero.ui.listeners.PowerListener;
import com.nordedex.effectengine.Effect;
import com.nordedex.gtantra.GAnim;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.util.PaintUtil;

import java.util.Vector;

public class BheemEngin implements PowerListener, PlayersHealListener,
		CartPowerListener, OnEarthEffectListener,HeroLockedListener,EnginListener {
	/**
	 * The state is static, so every instance reads and writes the same value.
	 */
	private static int ingameState;
	private int alphaFactor = 0;
	private Background bg;
	private Hero heroRef;

	private IngameMenu ingame_menu;
	private WinPopup winPopup;
	private LosePopup losePopup;
	private ReviewUI revivePopup;

	private HelpBox helpBox;
	private ImageHelp imgHelp;
	private RevivePowerEffect revivePowerEff;

	private int loseY;
	private int scalePercentLose;

	private Vector enemyCharactersGenerationVect;

	private GreenBoxOnGame greenBoxUi;

	private BottomHudListener bottomHud;

	private boolean isGeneratedOrReplaced;

	private ManageBuildingBlocksSelection buildingBlocks;

	private VictoryControl victoryControl;

	private int rightLeftMovingBlinkShowCounter;
	private boolean isRightLeftMovingBlinkShown = true;
	private UpperHud upperHud;

	private BaseAttackHand baseShowingHand;

	private GAnim handEffect;
	private Effect arrowEffect, handEffect1;

	private CoinsConvertPopup coinsConvertPopup;
	private CutScanBlackBox cutScanBlackBox;
	private int cutScanStartCounter;
	private int cutScanStartFps = Constant.CUT_SCAN_START_FPS;
	
	public void paintBloodNotificationAtBase(Canvas canvas, Paint paint) {
		// The base notification is skipped in the listed states, which are the menu and popup
		// states plus states 32, 33 and 37.
		if (getIngameState() != 24
				&& getIngameState() != 25
				&& getIngameState() != 26
				&& getIngameState() != 32
				&& getIngameState() != 37
				&& getIngameState() != 21
				&& getIngameState() != 22
				&& getIngameState() != 29
				&& getIngameState() != 33
				&& getIngameState() != 34) {
			bg.paintNotification(canvas, PaintUtil.getInstance().getPaintupperHud());
		}
	}

	public void paintAllCharactersAtAllCondi(Canvas canvas, Paint p) {
		// While the help tutorial flag is set, the scene is painted with the grey-tint paint
		// instead of the caller's paint, so it appears dimmed behind the help.
		if (Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME) {
			paintAllCharacters(canvas, PaintUtil.getInstance().getPaintGreyTint());
		} else {
			// The shared character paint is forced to full alpha before and after use, so an alpha
			// left by earlier drawing cannot fade the characters, and this draw cannot fade later
			// ones.
			PaintUtil.getInstance().getPaintAllCharacters().setAlpha(255);
			paintAllCharacters(canvas, PaintUtil.getInstance().getPaintAllCharacters());
			PaintUtil.getInstance().getPaintAllCharacters().setAlpha(255);
		}
	}

	public void painBottomHud(Canvas canvas, Paint p) {
		if (Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME) {
			bottomHud.painBottomHud(canvas,
					PaintUtil.getInstance().getPaintGreyTint());
		} else
			bottomHud.painBottomHud(canvas, p);
	}

	public void paintUpperHud(Canvas canvas, Paint p) {
		if (Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME) {
			upperHud.paintUpperHud(canvas, heroRef.getHelth(),
					heroRef.getLifeAtGeneratn(),
					PaintUtil.getInstance().getPaintGreyTint());
		} else
			upperHud.paintUpperHud(canvas, heroRef.getHelth(),
					heroRef.getLifeAtGeneratn(),
					PaintUtil.getInstance().getPaintupperHud());
	}

	public void paintBg(Canvas canvas, Paint p) {
		if (Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME) {
			bg.paintBg(canvas, PaintUtil.getInstance().getPaintGreyTint());
		} else
			bg.paintBg(canvas, p);
	}

	/**
	 * Painting order is the layer order: each later draw lands on top. The black fill clears the
	 * last frame, the background and the in-game scene come next, and the HUD, hand, green box,
	 * pause button, help and arrows are drawn last so they sit above the state-specific layer.
	 */
	public void paintEngin(Canvas canvas, Paint paint) {

		paint.setColor(0xFF000000);
		GraphicsUtil.fillRect(0, 0, Constant.SCREEN_WIDTH,
				Constant.SCREEN_HEIGHT, canvas, paint);

		paintBg(canvas, paint);
		paintBloodNotificationAtHero(canvas, paint);
		
		switch (ingameState) {
		case 20:
			paintAllCharactersAtAllCondi(canvas, paint);
			painBottomHud(canvas, paint);

			paintBoarderForPowerAndAlliceAndTower(canvas, paint);

			if (helpBox.blinkBoxPaintCondiAtHelp())
				BlinkingMessenger.getInstance().paint(canvas, paint);
			break;
		case 21:
			paintAllCharactersAtAllCondi(canvas, paint);
			losePopup.paintLoseMenu(canvas, paint);
			break;
		case 22:
			paintAllCharactersAtAllCondi(canvas, paint);
			// 0xAA000000 is black at alpha 170 of 255. It dims the scene behind the win popup. The
			// colour stays on the shared paint for the draws that follow.
			paint.setColor(0xAA000000);
			GraphicsUtil.fillRectWithout(0, 0, Constant.SCREEN_WIDTH,
					Constant.SCREEN_HEIGHT, canvas, paint);
			winPopup.paintWinMenu(canvas, paint);
			break;
		case 23:
			System.out.println("check INGAME_STATE_BT_SELECTION_FOR_GENERATION");
			paintAllCharactersAtAllCondi(canvas, paint);
			buildingBlocks.paintBuildingBlocks(canvas, paint);
			break;
		case 24:
			paintAllCharactersAtAllCondi(canvas, paint);
			ingame_menu.paintIngameMenu(canvas, paint);
			break;
		case 25:
			paintAllCharactersAtAllCondi(canvas, paint);
			imgHelp.paintImageHelpPopup(canvas, paint);
			break;
		case 26:
			paintAllCharactersAtAllCondi(canvas, paint);
			coinsConvertPopup.paintCoinsConvertPopup(canvas, paint);
			break;
		case 27:
			paintAllCharactersAtAllCondi(canvas, paint);
			// The bottom HUD replaces the building-block selection once isGeneratedOrReplaced is
			// set.
			if (isGeneratedOrReplaced)
				painBottomHud(canvas, paint);
			else
				buildingBlocks.paintBuildingBlocks(canvas, paint);
			break;
		case 28:
			paintAllCharactersAtAllCondi(canvas, paint);
			painBottomHud(canvas, paint);
			break;
		case 29:
			paintAllCharactersAtAllCondi(canvas, paint);
			painBottomHud(canvas, paint);
			if (heroRef.isWinAnimComplete()) {
				paint.setColor(0xAA000000);
				GraphicsUtil.fillRectWithout(0, 0, Constant.SCREEN_WIDTH,
						Constant.SCREEN_HEIGHT, canvas, paint);
				victoryControl.paint(canvas, paint);
			}
			break;

		case 30:
			paintAllCharactersAtAllCondi(canvas, paint);
			buildingBlocks.paintBuildingBlocks(canvas, paint);
			break;

		case 31:
			paintAllCharactersAtAllCondi(canvas, paint);
			painBottomHud(canvas, paint);
			break;
			
		case 32:
			paintAllCharactersAtAllCondi(canvas, paint);
			// The lost image waits for the hero's over effects to finish. State 37 draws the same
			// image without this wait.
			if (heroRef.isOverEffectsCompletedComplete())
				GraphicsUtil.drawBitmap(canvas, Constant.LOST_IMG.getImage(),
						(Constant.SCREEN_WIDTH - Constant.LOST_IMG.getWidth()) >> 1, loseY,
						0, true, scalePercentLose, paint);
			break;
		case 33:
			paintAllCharactersAtAllCondi(canvas, paint);
			break;
		case 34:
			paintAllCharactersAtAllCondi(canvas, paint);
			revivePopup.paintRevievMenu(canvas, paint);
			break;
		case 35:
			paintAllCharactersAtAllCondi(canvas, paint);
			paintBoarderForPowerAndAlliceAndTower(canvas, paint);
			revivePowerEff.paintPowerEffect(canvas, paint);
			break;
		case 37:
			paintAllCharactersAtAllCondi(canvas, paint);
			GraphicsUtil.drawBitmap(canvas, Constant.LOST_IMG.getImage(),
					(Constant.SCREEN_WIDTH - Constant.LOST_IMG.getWidth()) >> 1, loseY,
					0, true, scalePercentLose, paint);
			break;
			
		case 38:
			paintAllCharactersAtAllCondi(canvas, paint);
			cutScanBlackBox.paintCutScanBox(canvas, paint);
			
			// The arrow and hint are shown only while cutScanStartCounter is below
			// cutScanStartFps. Which one is shown depends on whether the camera is locked on a
			// CameraEnd or a CameraStart.
			if (Constant.CAMERA.getLockObject() instanceof CameraEnd && cutScanStartCounter < cutScanStartFps) {
				arrowEffect.paint(canvas, (Constant.SCREEN_WIDTH - Constant.ENEMY_BASE_IMG
						.getWidth())
						- (Constant.ARROW_PADDING_RIGHT), (Constant.SCREEN_HEIGHT >> 1), true,
						180, 100, 0, 0, paint,
						true);
				// The text is right-aligned so it ends HELP_TEXT_PADDING pixels left of the enemy
				// base image. It is vertically centred: with a screen height of 480 and a text
				// height of 40, y is (480 - 40) >> 1 = 220.
				Constant.MENU_GFONT1
						.drawString(canvas,
								LocalizationManager
										.getStringFromTextVector(41),
								(Constant.SCREEN_WIDTH - Constant.ENEMY_BASE_IMG.getWidth())
										- Constant.HELP_TEXT_PADDING
										- Constant.MENU_GFONT1
												.getStringWidth(LocalizationManager
														.getStringFromTextVector(41)),
								(Constant.SCREEN_HEIGHT - Constant.MENU_GFONT1
										.getStringHeight(LocalizationManager
												.getStringFromTextVector(41))) >> 1,
								0, paint);
			}
			
			if (Constant.CAMERA.getLockObject() instanceof CameraStart && cutScanStartCounter < cutScanStartFps) {
				Constant.MENU_GFONT1.setColor(0);
				arrowEffect.paint(canvas, Constant.PLAYER_BASE_IMG.getWidth()
						+ Constant.ARROW_PADDING_LEFT, Constant.SCREEN_HEIGHT >> 1, true,
						0, 100, 0, 0, paint, true);
				
				Constant.MENU_GFONT1
						.drawString(canvas,
								LocalizationManager
										.getStringFromTextVector(42),
								Constant.PLAYER_BASE_IMG.getWidth()
										+ Constant.HELP_TEXT_PADDING,
								(Constant.SCREEN_HEIGHT - Constant.MENU_GFONT1
										.getStringHeight(LocalizationManager
												.getStringFromTextVector(42))) >> 1,
								0, paint);
			}
			break;
		case 40:
			paintAllCharactersAtAllCondi(canvas, paint);
			paintBoarderForPowerAndAlliceAndTower(canvas, paint);
			break;
		default:
			break;
		}

		// The upper HUD is left out in the listed states, including those where a full popup or
		// the menu covers the scene.
		if (getIngameState() != 24
				&& getIngameState() != 38
				&& getIngameState() != 40
				&& getIngameState() != 22
				&& ingameState != 21
				&& ingameState != 34)
			paintUpperHud(canvas, paint);

		if (ingameState != 22
				&& ingameState != 21
				&& ingameState != 34
				&& ingameState != 35
				&& ingameState != 24
				&& ingameState != 25
				&& ingameState != 26
				&& getIngameState() != 38 
				&& getIngameState() != 40) {
			baseShowingHand.paintHand(canvas, paint);
			greenBoxUi.paintGreenBox(canvas, bottomHud.isIsActive(), paint);
		}

		// The pause button is drawn flush with the right edge, just below the upper HUD.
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
				&& getIngameState() != 30
				&& getIngameState() != 31
				&& getIngameState() != 37
				&& getIngameState() != 38
				&& getIngameState() != 40)
			GraphicsUtil.drawBitmap(canvas, Constant.PAUSE_BUTTON.getImage(),
					(Constant.SCREEN_WIDTH - Constant.PAUSE_BUTTON.getWidth()), upperHud
							.getUpperHudTotalHeight(), 5);

		// Help is painted after the HUD layers so it stays on top of them.
		if (getIngameState() != 24
				&& getIngameState() != 25
				&& getIngameState() != 26
				&& getIngameState() != 21
				&& getIngameState() != 34
				&& getIngameState() != 35
				&& getIngameState() != 22
				&& getIngameState() != 28
				&& getIngameState() != 29
				&& getIngameState() != 32
				&& getIngameState() != 30
				&& getIngameState() != 31
				&& getIngameState() != 37
				&& getIngameState() != 38)
			helpBox.paintHelp(canvas, paint);

		if (ingameState == 20)
			paintArrowAtHelthBarForHelth(canvas, paint);

		if (ingameState == 20
				|| ingameState == 40)
			paintArrowForPowerAndAlliceAndTower(canvas, paint);

		if (ingameState == 23
				|| ingameState == 30
				|| ingameState == 27)
			buildingBlocks.paintArrow(canvas, paint);

	}

	public void towerPlantBack() {
		buildingBlocks.closeBack();
	}

	public void winBack() {
		winPopup.backOrHome();
	}

	public void loseBack() {
		losePopup.backOrHome();
	}

	public void imageHelpBack() {
		imgHelp.backForImageHelp();
	}

	/**
	 * This copies the emptiness of the enemy vector into a global flag. The flag is only correct
	 * as of the last call, so call this again after the vector changes.
	 */
	public void CheckIsVectEmpty() {
		if (enemyCharactersGenerationVect.isEmpty())
			Constant.IS_ENEMY_VECT_EMPTY = true;
		else
			Constant.IS_ENEMY_VECT_EMPTY = false;
	}

	public void paintRightHalfBorder(Canvas canvas, Paint paint) {
		paintGrayBoxForHelp(canvas, paint, Constant.SCREEN_WIDTH >> 1, 0, Constant.SCREEN_WIDTH >> 1,
				Constant.SCREEN_HEIGHT);
		paint.setAlpha(255);
		paint.setColor(0xFFFFEA00);
		paint.setAlpha(255 - alphaFactor);
		// Draws five nested rectangles, each inset by one more pixel on every side, giving a
		// 5-pixel-thick border. For example, on an 800-wide screen the first is at x 400 with
		// width 400, and the last is at x 404 with width 392.
		for (int i = 0; i < 5; i++)
			GraphicsUtil.drawRect((Constant.SCREEN_WIDTH >> 1) + i, 0 + i, (Constant.SCREEN_WIDTH >> 1)
					- (i * 2), Constant.SCREEN_HEIGHT - (i * 2), canvas, paint);
		// The paint is shared with later draws in the frame, so the border's reduced alpha is
		// undone here.
		paint.setAlpha(255);
		// The counter is shared with the left-half border. The flag flips on the first call after
		// a reset and then on every third call, because the counter is reset to 0 and immediately
		// incremented to 1.
		if (rightLeftMovingBlinkShowCounter % 3 == 0)
		{
			isRightLeftMovingBlinkShown = !isRightLeftMovingBlinkShown;
			rightLeftMovingBlinkShowCounter = 0;
		}
		rightLeftMovingBlinkShowCounter++;
	}

	public void paintLeftHalfBorder(Canvas canvas, Paint paint) {
		paintGrayBoxForHelp(canvas, paint, 0, 0, Constant.SCREEN_WIDTH >> 1,
				Constant.SCREEN_HEIGHT);
		paint.setAlpha(255);
		paint.setColor(0xFFFFEA00);
		paint.setAlpha(255 - alphaFactor);
		for (int i = 0; i < 5; i++)
			GraphicsUtil.drawRect(0 + i, 0 + i, (Constant.SCREEN_WIDTH >> 1)
					- (i * 2), Constant.SCREEN_HEIGHT - (i * 2), canvas, paint);
		paint.setAlpha(255);
		if (rightLeftMovingBlinkShowCounter % 3 == 0)
		{
			isRightLeftMovingBlinkShown = !isRightLeftMovingBlinkShown;
			rightLeftMovingBlinkShowCounter = 0;
		}
		rightLeftMovingBlinkShowCounter++;
	}

	/**
	 * Resets the blink so the next border starts shown with a fresh three-call cycle.
	 */
	public void resetMovingBorderBlinkCounter() {
		isRightLeftMovingBlinkShown = true;
		rightLeftMovingBlinkShowCounter = 0;
	}

	// darkens the whole screen except the given rectangle
	private void paintGrayBoxForHelp(Canvas canvas, Paint paint, int x, int y,
			int w, int h) {
		// Alpha is forced to 255 before and after so the overlay uses its own alpha value (150)
		// and the paint is left opaque for later draws.
		paint.setAlpha(255);
		GraphicsUtil.drawReverseRectangles(canvas, x, y, w, h,
				150,
				0x90000000,
				0,
				0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, paint);
		paint.setAlpha(255);

	}

	public void paintBoarderForPowerAndAlliceAndTower(Canvas canvas, Paint paint)
	{
		// Tutorial border for level 0: help step 0 outlines the right half of the screen and step
		// 1 the left half. Only one can match, because the help id has a single value.
		if (Constant.CURRENT_LEVEL_COUNT == 0
				&& helpBox.getCurrentHelpId() == 0
				&& helpBox.isIsHelpShown())
			paintRightHalfBorder(canvas, paint);

		if (Constant.CURRENT_LEVEL_COUNT == 0
				&& helpBox.getCurrentHelpId() == 1
				&& helpBox.isIsHelpShown())
			paintLeftHalfBorder(canvas, paint);
	}

	public void paintArrowForPowerAndAlliceAndTower(Canvas canvas, Paint paint) {
		// hand over the right half of the screen
		if (Constant.CURRENT_LEVEL_COUNT == 0
				&& helpBox.getCurrentHelpId() == 0
				&& helpBox.isIsHelpShown()) {
			// The hand sits 1/16 of the width in from the right edge and at 3/4 of the height. On
			// an 800x480 screen that is x 750, y 360.
			handEffect.render(canvas, (Constant.SCREEN_WIDTH
					- (Constant.SCREEN_WIDTH >> 4)),
					(Constant.SCREEN_HEIGHT >> 1) + (Constant.SCREEN_HEIGHT >> 2), 0,
					true, paint, true, 150.0F);
		}

		// hand over the left half of the screen
		if (Constant.CURRENT_LEVEL_COUNT == 0
				&& helpBox.getCurrentHelpId() == 1
				&& helpBox.isIsHelpShown()) {
			handEffect.render(canvas, (Constant.SCREEN_WIDTH >> 4),
					(Constant.SCREEN_HEIGHT >> 1) + (Constant.SCREEN_HEIGHT >> 2), 0,
					true, paint, true, 150.0F);
		}

		// hand at the first power
		if (Constant.CURRENT_LEVEL_COUNT == 1
				&& (helpBox.getCurrentHelpId() == 3
						|| helpBox.getCurrentHelpId() == 4 || helpBox
						.getCurrentHelpId() == 5)
				&& helpBox.isIsHelpShown()
				&& bottomHud.checkOnePowerOpen()) {
			handEffect1.paint(canvas, bottomHud.firstPowerUpX(), bottomHud
					.firstPowerUpY()
					- Constant.HAND_SHOW_PADDING, true, 0, 120, 0,
					0, PaintUtil.getInstance().getHdPaint(), true);
		}
		// hand at the first allice
		if (Constant.CURRENT_LEVEL_COUNT == 2
				&& (helpBox.getCurrentHelpId() == 6
						|| helpBox.getCurrentHelpId() == 7 || helpBox
						.getCurrentHelpId() == 8)
				&& helpBox.isIsHelpShown()
				&& bottomHud.checkOneAlliceOpen()) {
			handEffect1.paint(canvas, bottomHud.firstAlliceX(), bottomHud
					.firstAlliceY()
					- Constant.HAND_SHOW_PADDING, true, 0, 120, 0,
					0, PaintUtil.getInstance().getHdPaint(), true);
		}
		
		// hand at the tower
		if(Constant.CURRENT_LEVEL_COUNT == 4 && helpBox.getCurrentHelpId() == 22
				&& helpBox.isIsHelpShown() && bottomHud.checkTowerOpen()) {
			handEffect1.paint(canvas, bottomHud.towerX(), bottomHud.towerY() - Constant.HAND_SHOW_PADDING, true, 0, 120, 0, 0, PaintUtil.getInstance().getHdPaint(), true);
		}
		
		// hand at the healing power
		if (helpBox.getCurrentHelpId() == 23
				&& helpBox.isIsHelpShown())
			handEffect1.paint(canvas, bottomHud.healPowerUpX(), bottomHud
					.healPowerUpY()
					- Constant.HAND_SHOW_PADDING, true, 0, 120,
					0, 0, PaintUtil.getInstance().getHdPaint(), true);
		// hand at the first allice
		if (helpBox.getCurrentHelpId() == 24
				&& helpBox.isIsHelpShown()
				&& bottomHud.checkOneAlliceOpen()) {
			handEffect1.paint(canvas, bottomHud.firstAlliceX(), bottomHud
					.firstAlliceY()
					- Constant.HAND_SHOW_PADDING, true, 0, 120, 0,
					0, PaintUtil.getInstance().getHdPaint(), true);
		}

	}

}
