/*
 * Builds and drives the Google Play Services popup with Achievements, Leaderboard, Sign Out and
 * back buttons. loadPopupContainers registers fonts and images in the shared ResourceManager
 * slots, builds the layout from a .menuex asset, then clears the slots and adjusts controls by id.
 * It must run before painting or input forwarding, because those use the container it creates.
 * Input is passed to the container, which calls event() back with the pressed control, and the
 * handlers mostly return the menu to game state 0.
 */
package com.nordedex.chotabheemthehero.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.android.gms.games.Games;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.miniframework.CornersPNGBox;
import com.nordedex.miniframework.Event;
import com.nordedex.miniframework.EventManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.controls.ImageControl;
import com.nordedex.miniframework.controls.TextControl;
import com.nordedex.treasureinfo.TreasureDataManager;
import com.nordedex.util.GameActivity;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

public class LeaderBoardUi implements EventManager {

	private ScrollableContainer containr;
	private boolean isYesPressed;

	public static int REQUEST_CODE_ACHIEVEMENT = 6;
	public static int REQUEST_CODE_LEADERBOARD = 5;

	public void loadPopupContainers() throws Exception {

		ResourceManager.getInstance().setFontResource(0, Constant.MENU_GFONT1);

		// Buttons are scaled to 65% of the inventory button image, e.g. 200x80 becomes 130x52.
		int width = (Constant.INVENTORY_BUTTON_IMG.getWidth()
				* 65 / 100);
		int height = (Constant.INVENTORY_BUTTON_IMG.getHeight()
				* 65 / 100);

		Bitmap scaledImage = Util.resizeImageWithTransperency(
				Constant.INVENTORY_BUTTON_IMG.getImage(), width, height);
		Bitmap scaledImageSel = Util.resizeImageWithTransperency(
				Constant.INVENTORY_BUTTON_SELECT_IMG.getImage(), width, height);

		ResourceManager.getInstance().setFontResource(0, Constant.MENU_GFONT1);

		// These slot numbers are set before the layout below is built and cleared right after it.
		// Slots 0 and 1 hold the normal button and slot 2 holds the selected one.
		ResourceManager.getInstance().setImageResource(0, scaledImage);
		ResourceManager.getInstance().setImageResource(1, scaledImage);
		ResourceManager.getInstance().setImageResource(2, scaledImageSel);
		ResourceManager.getInstance().setImageResource(3,
				Constant.ACHIEVE_ICON.getImage());
		ResourceManager.getInstance().setImageResource(4,
				Constant.LEADER_ICON.getImage());
		ResourceManager.getInstance().setImageResource(5,
				Constant.SIGNOUT_ICON.getImage());
		ResourceManager.getInstance().setImageResource(6,
				Constant.BUTTON2_IMG.getImage());
		ResourceManager.getInstance().setImageResource(7,
				Constant.BUTTON2_SELECTION_IMG.getImage());
		ResourceManager.getInstance().setImageResource(8,
				Constant.BACK_ICON_IMG.getImage());

		CornersPNGBox cornerPngTabBg = new CornersPNGBox(
				Constant.BIG_CORNER_1_IMG.getImage(),
				Constant.BIG_CORNER_2_IMG.getImage(),
				Constant.BIG_CORNER_3_IMG.getImage(), 0,
				Constant.BIG_CORNER_4_IMG.getImage());
		System.out.println("check menu seriaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
		// The layout is built from the asset bytes with a base size of 240 by 320 plus the real
		// screen size and touch flag.
		containr = com.nordedex.miniframework.Util.loadContainer(
		GTantra.getFileByteData("/googlePlaySerivesMenu.menuex",
		ChotaBheemTheHero.getInstance()), 240, 320, Constant.SCREEN_WIDTH,
				Constant.SCREEN_HEIGHT, BheemCanvas.isTouchDevice);
		containr.setEventManager(this);
		ResourceManager.getInstance().clear();
		// The ids 1, 2, 7, 10, 12 and 13 must match the controls in the menu asset, or
		// findControl's result would be cast to the wrong type.
		TextControl title = (TextControl) com.nordedex.miniframework.Util.findControl(containr, 2);
		title.setPallate(3);
		title.setText("Google Play Services");
		TextControl achievementsText = (TextControl) com.nordedex.miniframework.Util.findControl(containr,
				7);
		achievementsText.setPallate(1);
		achievementsText.setText("Achievements");
		achievementsText.setUseFontHeight(false);
		TextControl leaderboardText = (TextControl) com.nordedex.miniframework.Util.findControl(containr,
				10);
		leaderboardText.setPallate(1);
		leaderboardText.setText("Leaderboard");
		leaderboardText.setUseFontHeight(false);
		TextControl signoutText = (TextControl) com.nordedex.miniframework.Util.findControl(containr, 13);
		signoutText.setPallate(1);
		signoutText.setText("   Sign Out   ");
		signoutText.setUseFontHeight(false);

		ImageControl leaderboardImage = (ImageControl) com.nordedex.miniframework.Util.findControl(
				containr, 12);
		// The leaderboard image is hidden and kept out of its parent's wrap-size calculation, so
		// it does not affect the layout size.
		leaderboardImage.setVisible(false);
		leaderboardImage.setSkipParentWrapSizeCalc(true);

		ScrollableContainer iteminventoryBgCont = (ScrollableContainer) com.nordedex.miniframework.Util
				.findControl(containr, 1);
		// The background gets 90% height, 45% width, a corner frame and padding. reallignContainer
		// must run after these changes so positions are recomputed.
		iteminventoryBgCont.setHeightWeight(90);
		iteminventoryBgCont.setWidthWeight(45);
		iteminventoryBgCont.setCornerPngBg(cornerPngTabBg);
		iteminventoryBgCont.setTopInBound(Constant.LEADERBOARD_TOP_PADDING_Y);
		iteminventoryBgCont.getRelativeLocation().setAdditionalPaddingY(
				-Constant.LEADERBOARD_PADDING_Y);
		com.nordedex.miniframework.Util.reallignContainer(containr);
		isYesPressed = false;
	}

	public void cleanUp() {

		if (containr != null) {
			containr.cleanup();
		}
	}

	public void paintPopup(Canvas canvas, Paint mPaint) {

		// setColor carries alpha 0xaa for the dimming overlay, so alpha is put back to 255 before
		// the container is drawn.
		mPaint.setColor(0xaa000000);
		GraphicsUtil.fillRectWithout(0, 0, Constant.SCREEN_WIDTH,
				Constant.SCREEN_HEIGHT, canvas, mPaint);

		mPaint.setAlpha(255);
		containr.paintUI(canvas, mPaint);

		mPaint.setAlpha(255);
	}

	private void leaderBoardclick() {
		SoundController.playButttonSelectionSound();
		// Records the press and click count and reports an analytics event before branching on
		// sign-in state.
		Constant.IS_LEADERBOARD_PRESSED = true;
		Constant.LEADERBOARDlCLICK_COUNT = Constant.LEADERBOARDlCLICK_COUNT + 1;
		TreasureDataManager.getInstance().eventAtLeaderBoard("Click",
				"Main menu");

		// When signed in, the leaderboard opens at once. Otherwise IS_SIGNIN_CALLED is set and a
		// user sign-in is started. The popup closes in both cases.
		if ((GameActivity.getInstance().isSignedIn() == true)) {
			// show lb
			BheemCanvas.getInstance().showLeaderBoard = true;
			Constant.IS_SIGNIN_CALLED = false;
			System.out.println("check if signed");
			BheemCanvas.getInstance().showLeaderBoard();
		} else {
			// start sign in
			BheemCanvas.getInstance().showLeaderBoard = false;
			Constant.IS_SIGNIN_CALLED = true;
			System.out.println("check if notttttttt signed");
			GameActivity.getInstance().beginUserInitiatedSignIn();
		}
		GameMenu.setGameState(0);
	}

	@Override
	public void event(Event event) {
		// Only event id 4 is handled, and other event ids are ignored.
		if (event.getEventId() == 4) {
			System.out.println("main menu::::::::::::::::::::::::::::::::::::"
					+ "event.getSource().getId(): "
					+ event.getSource().getId());
			com.nordedex.miniframework.Util.prepareDisplay(containr);
			switch (event.getSource().getId()) {
			// Button ids 5, 8, 11 and 14 are achievements, leaderboard, sign-out and back.
			case 5:
				achievement(REQUEST_CODE_ACHIEVEMENT); // Achievement
				break;
			case 8:
				leaderBoardclick();
				break;

			case 11: // sign out
				SoundController.playButttonSelectionSound();
				// Sign-out runs only when a client exists and is connected. Otherwise only the
				// sound plays and the popup stays open.
				if (GameActivity.getInstance().getApiClient() != null
						&& (GameActivity.getInstance().getApiClient()
								.isConnected() == true)) {
					// sign out
					System.out.println("check if signed out ");
					Constant.IS_DO_SIGNIN = false;
					GameActivity.getInstance().signOut();

					// Sign-in flags are cleared after sign-out so a later sign-in starts from a
					// clean state.
					setValForSignAgain();

					GameMenu.setGameState(0);
				}
				break;
			case 14:
				SoundController.playButttonSelectionSound();
				GameMenu.setGameState(0);
				break;

			}
		}
	}

	private void achievement(int requestCode) {

		SoundController.playButttonSelectionSound();
		System.out.println("achievement");
		// The achievements screen opens only when connected, with the request code identifying its
		// result. The popup closes either way.
		if (GameActivity.getInstance().getApiClient() != null
				&& GameActivity.getInstance().getApiClient().isConnected()) {
			Intent intent = Games.Achievements.getAchievementsIntent(GameActivity
					.getInstance().getApiClient());
			intent.putExtra("achievement", true);
			GameActivity.getInstance().startActivityForResult(intent, requestCode);
		}
		GameMenu.setGameState(0);
	}

	private void setValForSignAgain() {

		Constant.IS_SIGNIN_CANCELLED = false;
		Constant.IS_SIGNIN_CALLED = false;
		Constant.IS_SIGNIN_BACK_PRESSED = false;
		GameActivity.getInstance().resetForCancelledSignin();
	}

	/**
	 * The forwarders below need loadPopupContainers to have run, because they use containr
	 * directly.
	 */
	public void keyPressPopup(int key, int keycode) {

		containr.keyPressed(key, keycode);
	}

	public void keyReleasePopup(int key, int keycode) {

		containr.keyReleased(key, keycode);
	}

	public void keyRepeatedPopup(int key, int keycode) {

		containr.keyRepeated(key, keycode);
	}

	public void pointerPressPopup(int i, int j) {

		containr.pointerPressed(i, j);
	}

	public void pointerReleasePopup(int i, int j) {

		containr.pointerReleased(i, j);
	}

	public void pointerDraggedPopup(int i, int j) {

		containr.pointerDragged(i, j);
	}
}
