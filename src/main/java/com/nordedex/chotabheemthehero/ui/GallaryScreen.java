/*
 * Draws a paged level-select grid of up to six boxes per page (three columns by two rows), a title
 * above it and a row of page dots below, and turns touch input into swipes, dot taps and level
 * choices. The constructor scales paddings from screen size, and loadRequiredImages must then run
 * before any paint or input, because layout is derived from the loaded bitmap sizes. The pointer
 * methods only update diffX and the drag flags. Each paint call reads them to offset the current
 * and neighbouring page, and either eases back to rest or slides a full width and changes
 * currentScreen. Tapping an unlocked box stores it as Constant.CURRENT_LEVEL_COUNT and switches
 * the game state.
 */
package com.nordedex.chotabheemthehero.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.ScoreStore;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

public class GallaryScreen {

	public static final int MAX_COLUMNS = 3;
	public static final int MAX_ROWS = 2;

	/**
	 * Set from Constant.TOTAL_LEVELS_COUNT in the constructor; bounds page drawing, hit tests and
	 * the dot count.
	 */
	public static int MAX_CHALLANGES;
	/**
	 * Compared with each box index in paintGallaryBox to build the flag passed to drawBox.
	 */
	public static int MAX_UNLOCAKED_CHALLANGES;

	public StringBuffer strMedalsType = new StringBuffer("0");
	/**
	 * Set to MAX_ROWS * MAX_COLUMNS, six, in calculateParameters; it stays zero until then.
	 */
	int totalBoxes;// total challanges in 1 screen

	private final boolean VERTICAL_PADDING_FIXED = true;
	private final boolean HORIZONTAL_PADDING_FIXED = true;
	private final boolean DRAW_DOTS = true;

	/**
	 * Base values in unscaled units; portCalculations replaces them with scaled ones.
	 */
	private int VERTICAL_PADDING = 8, HORIZONTAL_PADDING = 30;

	private static int TOP_START_Y,LEFT_START_X;
	private int BOX_HEIGHT;

	private static Bitmap boxImage;
	private static Bitmap selectedDotImage;// dot of the current screen
	private static Bitmap unselectedDotImage;// dot of the other screens
	private static int TITTLE_X, TITTLE_Y;
	private int star_Y, star_X;
	/**
	 * One unit scaled by xScale, used to nudge the labels of levels 1 and 10 left inside their
	 * boxes.
	 */
	private int xpadding = Util.getScaleValue(1, Constant.xScale);

	private int DOTS_Y_POSITION;
	
	/**
	 * Index of the last page rather than a count: pages and dots run from 0 to max_screens
	 * inclusive.
	 */
	int max_screens;
	private static int PADDING_OF_DOTS = 12;
	private static int DOT_Y_SHOW_PADDING = 8;

	private int currentScreen = 0;

	/**
	 * Set true on release; paint only animates diffX after this, so a finger still down keeps the
	 * page where it was dragged.
	 */
	private boolean pointerReleased = false;
	/**
	 * Chosen on release: true slides on to the neighbouring page, false eases back to the current
	 * one.
	 */
	private boolean hasSwitchedScreen = false;
	/**
	 * True while paint is easing diffX; presses, drags and releases are ignored meanwhile.
	 */
	private boolean isAnimating = false;

	/**
	 * A quarter of the screen width per frame; with width 800 the page moves 200 pixels each
	 * paint.
	 */
	private static int ANIMATION_MOVEMENT_SPEED;
	/**
	 * 15% of the width; with width 800 a drag must pass 120 pixels to change page.
	 */
	private static int MOVEMENT_THREASHHOLD;

	private int draggedX;// current pointer
	private int lastX;
	/**
	 * Horizontal offset of the visible page: drag distance while the finger is down, then the
	 * animated value after release.
	 */
	private int diffX;

	private int screenWidth;
	private int screenHeight;

	public static int selectedIndex;
	/**
	 * Index of the unlocked box under a nearly still finger, or -1 after a press or release; it
	 * raises that box's alpha.
	 */
	public static int selectedForDraggIndex;

	/**
	 * True only when the last press arrived while no animation ran; drags and releases return
	 * early otherwise.
	 */
	private boolean isFromPointerPress;
	private int counter;

	public int getDotY() {

		return DOTS_Y_POSITION;
	}

	public int getDotHeight() {

		return selectedDotImage.getHeight();
	}

	/**
	 * Only scaled paddings and speeds are computed here; layout that needs bitmap sizes waits for
	 * loadRequiredImages.
	 */
	public GallaryScreen(Context context, int width, int height) {

		MAX_CHALLANGES = Constant.TOTAL_LEVELS_COUNT;

		screenHeight = height;
		screenWidth = width;

		portCalculations();

	}

	/**
	 * Order matters: calculateParameters needs boxImage, and reset divides by totalBoxes, which is
	 * zero until calculateParameters runs.
	 */
	public void loadRequiredImages() {

		boxImage = Constant.CHALLENGES_BOX.getImage();
		selectedDotImage = Constant.CHALLENGES_DOT_SELECT.getImage();
		unselectedDotImage = Constant.CHALLENGES_DOT.getImage();

		calculateParameters();
		reset();

	}
	/**
	 * Set by any drag event and cleared on press and release; the drag highlight in
	 * paintChallengesByStars needs it.
	 */
	private boolean isFromPointerDragg=false;
	
	private void portCalculations() {
		PADDING_OF_DOTS = Util.getScaleValue(PADDING_OF_DOTS, Constant.xScale);
		// For a width of 800 this gives an animation step of 200 and a switch threshold of 120.
		ANIMATION_MOVEMENT_SPEED = screenWidth / 4;
		MOVEMENT_THREASHHOLD = (screenWidth * 15) / 100;

		VERTICAL_PADDING = Util.getScaleValue(VERTICAL_PADDING, Constant.yScale);
		HORIZONTAL_PADDING = Util.getScaleValue(HORIZONTAL_PADDING, Constant.xScale);
		DOT_Y_SHOW_PADDING=Util.getScaleValue(DOT_Y_SHOW_PADDING, Constant.yScale);

		// All scales values here of positionings
	}

	private void calculateParameters() {

		// Two box rows plus the single gap between them.
		BOX_HEIGHT = boxImage.getHeight() * 2 + VERTICAL_PADDING * 1;
		
		Constant.MENU_GFONT1.setColor(6);
		
		// Centres localized text entry 2 horizontally against Constant.SCREEN_WIDTH.
		TITTLE_X = (Constant.SCREEN_WIDTH - Constant.MENU_GFONT1.getStringWidth(LocalizationManager.getStringFromTextVector(2))) >> 1;
		
		// Vertical space left after the title, the soft-key button with its padding and the grid
		// is halved, centring title and grid together.
		TITTLE_Y = (screenHeight - Constant.MENU_GFONT1.getStringHeight(LocalizationManager.getStringFromTextVector(2))
						- Constant.BUTTON2_IMG.getHeight() - Constant.LSK_RSK_BOX_PADDING// Hieght of Left soft key
						- (boxImage.getHeight() * 2 + VERTICAL_PADDING * 1)//Height of boxes of Gallary
						) >> 1;//divided by 2 
		
		// The grid begins two title heights below the title's top.
		TOP_START_Y = TITTLE_Y + (Constant.MENU_GFONT1.getStringHeight(LocalizationManager.getStringFromTextVector(2)) << 1);

		// Centres three boxes and two gaps; width 800, box 200 and padding 30 give (800 - 660) >>
		// 1 = 70.
		LEFT_START_X = (screenWidth - ((boxImage.getWidth() * 3) + (HORIZONTAL_PADDING * 2))) >> 1;
		totalBoxes = MAX_ROWS * MAX_COLUMNS;
		// Integer division; for 20 levels this gives 3, so four pages, the last showing levels 19
		// and 20.
		max_screens = MAX_CHALLANGES / totalBoxes;
		DOTS_Y_POSITION=TOP_START_Y+(boxImage.getHeight() * 2 + VERTICAL_PADDING * 1)+DOT_Y_SHOW_PADDING;
	}

	public void reset() {

		// Opens the page that holds the newest playable level. For example, TOTAL_PLAYED_LEVEL 5
		// gives 5 / 6 = page 0.
		currentScreen = LevelConstant.TOTAL_PLAYED_LEVEL / totalBoxes;
		selectedIndex = LevelConstant.TOTAL_PLAYED_LEVEL;
		diffX = 0;

		hasSwitchedScreen = false;
		isAnimating = false;
		isFromPointerPress = false;

	}

	/**
	 * Runs once per frame and is also where the release animation advances, so diffX changes only
	 * as frames are drawn.
	 */
	public void paint(Canvas canvas,Paint paint) {

		
		//Title text of level
		Constant.MENU_GFONT1.setColor(6);
		Constant.MENU_GFONT1.drawString(canvas, LocalizationManager.getStringFromTextVector(2), TITTLE_X , TITTLE_Y, 0,paint);

		// Negative page numbers are reset to the page of the newest played level.
		if(currentScreen<0)
		{	
			reset();
		}

		if (Math.abs(diffX) > 0) {

			if (diffX > 0) {

				// Dragging right reveals the previous page one screen width to the left of the
				// current one.
				paintGallaryBox(canvas, diffX, 0, currentScreen,paint);

				// Previous
				if (currentScreen > 0) {

					paintGallaryBox(canvas, diffX - screenWidth, 0, currentScreen - 1,paint);
				}
			} else {

				paintGallaryBox(canvas, diffX, 0, currentScreen,paint);

				// Next
				if (currentScreen < max_screens) {

					// Dragging left reveals the next page one screen width to the right.
					paintGallaryBox(canvas, diffX + screenWidth, 0, currentScreen + 1,paint);
				}
			}

			if (pointerReleased) {

				isAnimating = true;
				if (!hasSwitchedScreen) {

					// The sign is kept so an overshoot past zero can be seen: diffX 150 with step
					// 200 becomes -50, the sign flips, and diffX is clamped to 0.
					int direction = diffX / Math.abs(diffX);

					if (diffX > 0) {

						diffX -= ANIMATION_MOVEMENT_SPEED;
					} else if (diffX < 0) {

						diffX += ANIMATION_MOVEMENT_SPEED;
					}

					if (diffX == 0
							|| direction != (diffX / Math.abs(diffX))) {

						isAnimating = false;
						diffX = 0;
					}
				} else {

					int direction = diffX / Math.abs(diffX);

					// Continues in the drag direction until a full width is covered: -130 becomes
					// -330, -530, -730, -930, then currentScreen rises by one and diffX resets.
					if (diffX < 0) {

						diffX -= ANIMATION_MOVEMENT_SPEED;
					} else {

						diffX += ANIMATION_MOVEMENT_SPEED;
					}

					if (Math.abs(diffX) >= screenWidth) {

						if (diffX < 0) {

							currentScreen++;
						} else {

							currentScreen--;
						}

						diffX = 0;
						isAnimating = false;
					}
				}
			}
		} else {

			paintGallaryBox(canvas, 0, 0, currentScreen,paint);
		}
		
		if (DRAW_DOTS) {

			drawDots(canvas);
		}
	}

	private void drawDots(Canvas canvas) {

		// Width of max_screens plain dots, one selected dot and max_screens gaps; with max_screens
		// 3, dots 20 wide and padding 12 this is 116, centred at x 342 on width 800.
		int dotsWidth=max_screens*unselectedDotImage.getWidth()+((max_screens)*PADDING_OF_DOTS)+selectedDotImage.getWidth();
		int startX = (screenWidth - dotsWidth) >> 1;

		int x=startX;
		
		for(int i=0;i<=max_screens;i++)
		{
			if(i==currentScreen)
			{
				canvas.drawBitmap(selectedDotImage,x,DOTS_Y_POSITION,null);
				
				x+=selectedDotImage.getWidth()+PADDING_OF_DOTS;
			}
			else
			{
				canvas.drawBitmap(unselectedDotImage,x,DOTS_Y_POSITION,null);
				x+=unselectedDotImage.getWidth()+PADDING_OF_DOTS;//X =  image Width + Padding of the Dot
			}
			
		}
	}

	/**
	 * Draws the boxes of page screenNo shifted by xOffset, covering indices totalBoxes*screenNo up
	 * to the page end and never reaching MAX_CHALLANGES. For page 1 that is indices 6 to 11, and
	 * index 10 lands at row 1, column 1.
	 */
	private void paintGallaryBox(Canvas canvas, int xOffset, int yOffset,int screenNo,Paint paint) {

		int posX = 0;
		int posY = 0;

		posX = LEFT_START_X + xOffset;
		posY = TOP_START_Y + yOffset;

		int startIndex = totalBoxes * screenNo;
		int n = totalBoxes * (screenNo + 1);
		int box_ = startIndex;
		int col_ = 0;
		int row_ = 0;
		counter = 0;

		while (box_ < n && box_ < MAX_CHALLANGES) {

			row_ = (box_ - startIndex) / 3;
			col_ = (box_ - startIndex) % 3;

			int x = col_ * (boxImage.getWidth() + HORIZONTAL_PADDING);
			int y = row_ * (boxImage.getHeight() + VERTICAL_PADDING);

			// The box offset is added here and removed after drawing, so posX and posY return to
			// the page origin for the next box.
			posX += x;
			posY += y;

			counter++;
			
			if (box_ >= 0) {
				drawBox(canvas, posX, posY, box_, (box_ > MAX_UNLOCAKED_CHALLANGES),paint);
			}

			x = col_ * (boxImage.getWidth() + HORIZONTAL_PADDING);

			posX -= x;
			posY -= y;

			box_++;
		}
	}

	/**
	 * A box is drawn playable when its index is at most LevelConstant.TOTAL_PLAYED_LEVEL: star
	 * artwork and a number in colour 6. Otherwise the lock image is centred in it and the number
	 * uses colour 11. The number shown is index + 1.
	 */
	private void drawBox(Canvas canvas, int posx, int posy, int index,
			boolean isLocked, Paint paint) {

		// / Draw the Box and numbers of boxes
		// Lock image cordinates
		int lock_xPos = (Constant.CHALLENGES_BOX.getWidth() - Constant.CHALLENGES_LOCK
				.getWidth()) >> 1;
		int lock_yPost = (Constant.CHALLENGES_BOX.getHeight() - Constant.CHALLENGES_LOCK
				.getHeight()) >> 1;

		// Offsets that centre the level number in the box, taken as absolute values after halving.
		int num_xPos = Math.abs((Constant.CHALLENGES_BOX.getWidth()
				- Constant.MENU_GFONT1.getStringWidth(((index + 1) + "")))>>1);// num_xPos/2

		int num_yPos = Math.abs((Constant.CHALLENGES_BOX.getHeight()
				- Constant.MENU_GFONT1.getStringHeight(((index + 1) + "")))>>1);

		if (index <= LevelConstant.TOTAL_PLAYED_LEVEL) {
			// It can be played
			if (index < Constant.STARS_OF_LEVEL_VECT.size()) {
				
				int ratting=((ScoreStore)Constant.STARS_OF_LEVEL_VECT.elementAt(index)).getPerLevelStarsCollected();
				int v_X = posx;
				int v_y=posy;
				
				paintChallengesByStars(canvas, paint,ratting, v_X, v_y,index);//Box with corresponding stars
				
			} else {
				
				paintChallengesByStars(canvas, paint,0, posx, posy,index);//unplayed level
			}

			Constant.MENU_GFONT1.setColor(6);

			// Adjustment of the padding for index 1
			if (index == 0) {
				
				Constant.MENU_GFONT1.drawString(canvas, (index + 1) + "",
						(posx + num_xPos ) - (xpadding<<1),
						(posy + num_yPos)
								- (Constant.MENU_GFONT1
										.getStringHeight((index + 1)
												+ "") >> 1), 0,paint);

				// Adjustment of the padding for index 10
			} else if (index == 9) {
				
				Constant.MENU_GFONT1.drawString(canvas, (index + 1) + "",
						(posx + num_xPos ) - (xpadding),
						(posy + num_yPos)
								- (Constant.MENU_GFONT1
										.getStringHeight((index + 1)
												+ "") >> 1), 0,paint);

			} else {

				Constant.MENU_GFONT1
						.drawString(
								canvas,
								(index + 1) + "",
								(posx + num_xPos),
								(posy + num_yPos)
										- (Constant.MENU_GFONT1
												.getStringHeight((index + 1)
														+ "") >> 1), 0,paint);
			}

		} else {
			
			GraphicsUtil.drawBitmap(canvas, Constant.CHALLENGES_LOCK.getImage(), posx + lock_xPos,posy + lock_yPost, 0);
			
			Constant.MENU_GFONT1.setColor(11);
			
			if (index == 0) {

				Constant.MENU_GFONT1.drawString(canvas, (index + 1) + "",
						(posx + num_xPos ) - (xpadding<<1),
						(posy + num_yPos)
								- (Constant.MENU_GFONT1
										.getStringHeight((index + 1)
												+ "") >> 1), 0,paint);

				// Adjustment of the padding for index 10
			} else if (index == 9) {
				
				Constant.MENU_GFONT1.drawString(canvas, (index + 1) + "",
						(posx + num_xPos ) - (xpadding),
						(posy + num_yPos)
								- (Constant.MENU_GFONT1
										.getStringHeight((index + 1)
												+ "") >> 1), 0,paint);

			} else {

				Constant.MENU_GFONT1
						.drawString(
								canvas,
								(index + 1) + "",
								(posx + num_xPos),
								(posy + num_yPos)
										- (Constant.MENU_GFONT1
												.getStringHeight((index + 1)
														+ "") >> 1), 0,paint);
			}

		}
	}

	/**
	 * Picks the box bitmap by star count 0 to 3, and any other value draws no box, at alpha 100,
	 * or 120 for the box under a dragging finger. The selection frame is then drawn over the box
	 * matching Constant.CURRENT_LEVEL_COUNT.
	 */
	public void paintChallengesByStars(Canvas canvas, Paint paint,int ratting, int v_X, int v_y,int index) {

		int randomAlpha = 100;

		if (selectedForDraggIndex == index && isFromPointerDragg) {
			randomAlpha = 120;
		}

			switch (ratting) {
			
			case 0:
				GraphicsUtil.drawBitmap(canvas,
						Constant.CHALLENGES_BOX.getImage(), v_X, v_y,
						5, true, randomAlpha, paint);
				break;

			case 1:
				GraphicsUtil.drawBitmap(canvas,
						Constant.CHALLENGES_BOX_1.getImage(), v_X, v_y,
						5, true, randomAlpha, paint);

				break;

			case 2:
				GraphicsUtil.drawBitmap(canvas,
						Constant.CHALLENGES_BOX_2.getImage(), v_X, v_y,
						5, true, randomAlpha, paint);
				break;

			case 3:
				GraphicsUtil.drawBitmap(canvas,
						Constant.CHALLENGES_BOX_3.getImage(), v_X, v_y,
						5, true, randomAlpha, paint);

				break;

			}

			// The frame is placed at the box's top-left corner with the same alpha as the box.
			if (index == Constant.CURRENT_LEVEL_COUNT) {
				GraphicsUtil.drawBitmap(
						canvas,
						Constant.CHALLENGES_SELECT.getImage(),
						(v_X - ((Constant.CHALLENGES_SELECT.getWidth() - Constant.CHALLENGES_SELECT.getWidth()) >> 1)),
						(v_y - ((Constant.CHALLENGES_BOX.getHeight() - Constant.CHALLENGES_BOX.getHeight()) >> 1)),
						5, true, randomAlpha, paint);
			}

		

	}

	/**
	 * Returns the stars as a percentage of a per-level total: 20 for level 0, 200 for levels 1 to
	 * 9, 300 from level 10 on. 150 stars at level 4 give 15000 / 200 = 75.
	 */
	public int getRatting(int curLevel, int starsCount) {
		int totalStars;

		if (curLevel == 0) {

			totalStars = 20;

		} else if (curLevel >= 10) {

			totalStars = 300;
		} else {

			totalStars = 200;
		}

		return (starsCount * 100) / totalStars;
	}

	/**
	 * Hit-tests only unlocked boxes of the current page, using the same grid math as
	 * paintGallaryBox. The first hit records the level, plays a sound, logs the 1-based level
	 * number, and switches to state 5 for level 0 or state 13 otherwise.
	 */
	private void checkSelectedBox(int x, int y) {

		int startX = LEFT_START_X;
		int startY = TOP_START_Y;
		int posX, posY;

		int col;
		int rows;

		int startIndex = totalBoxes * currentScreen;
		int endIndex = totalBoxes * (currentScreen + 1);
		int index = startIndex;

		Loop: for (; index < endIndex && index < MAX_CHALLANGES; index++) {

			rows = (index - startIndex) / 3;
			posY = startY + (rows * (boxImage.getHeight() + VERTICAL_PADDING));

			col = (index - startIndex) % 3;
			posX = startX + (col * (boxImage.getWidth() + HORIZONTAL_PADDING));

			if (index <= LevelConstant.TOTAL_PLAYED_LEVEL) {

				if (isInRect(posX, posY, boxImage.getWidth(),
						boxImage.getHeight(), x, y)) {

				selectedIndex = index;
				Constant.CURRENT_LEVEL_COUNT = Constant.CURRENT_LEVEL_COUNT
						= selectedIndex;
				SoundController.playButttonSelectionSound();
				
				Analytics.logEventWithData("LevelSelect", "Level", Constant.CURRENT_LEVEL_COUNT+1+"");

				if (Constant.CURRENT_LEVEL_COUNT == 0) {

					BheemCanvas.setGameState(5);

				} else {
					Log.e("CBHERO", "===== Level " + (Constant.CURRENT_LEVEL_COUNT+1) + " start");
						
					
					try {
						Constant.IS_FROM_CHALLENGS = true;

					} catch (Exception e) {

						e.printStackTrace();
					}

					Constant.UPGRADE_TYPE_AT_HELP = "";
					
					BheemCanvas.getInstance().setloadedApuMenu();
					BheemCanvas.setGameState(13);
				
				}

				// Only the first box containing the point is handled.
				break Loop;
				}
			}

		}
	}

	/**
	 * Same geometry as checkSelectedBox, but it only records the box under the finger for
	 * highlighting and as the current level, without changing the game state.
	 */
	private void checkSelectedBoxAtDragg(int x, int y) {

		int startX = LEFT_START_X;
		int startY = TOP_START_Y;
		int posX, posY;

		int col;
		int rows;

		int startIndex = totalBoxes * currentScreen;
		int endIndex = totalBoxes * (currentScreen + 1);
		int index = startIndex;

		Loop: for (; index < endIndex && index < MAX_CHALLANGES; index++) {
			
			rows = (index - startIndex) / 3;
			posY = startY + (rows * (boxImage.getHeight() + VERTICAL_PADDING));

			col = (index - startIndex) % 3;
			posX = startX + (col * (boxImage.getWidth() + HORIZONTAL_PADDING));

			if (index <= LevelConstant.TOTAL_PLAYED_LEVEL) {
				
				if (isInRect(posX, posY, boxImage.getWidth(),
						boxImage.getHeight(), x, y)) {
					
					selectedForDraggIndex = index;
					Constant.CURRENT_LEVEL_COUNT = Constant.CURRENT_LEVEL_COUNT
					= selectedForDraggIndex;
	
					break Loop;
				}
			}
		}

	}
	
	/**
	 * A press during animation is dropped and marks the gesture as rejected, so its later drag and
	 * release are ignored too; otherwise lastX anchors the drag and diffX restarts at zero.
	 */
	public void pointerPressed(int x, int y) {
		
		selectedForDraggIndex=-1;
		isFromPointerDragg=false;
		isFromPointerPress=!isAnimating;
		
		if (isAnimating) {
			
			return;
		}
		pointerReleased = false;

		lastX = x;
		draggedX = x;
		diffX = 0;
		
	}

	public void pointerDragged(int x, int y) {
		
		isFromPointerDragg=true;
		if(!isFromPointerPress)
		{
			return;
		}

		if (isAnimating) {

			return;
		}
		draggedX = x;
		diffX = draggedX - lastX;

		// On the first page a rightward drag is capped at half the width; with width 800, a drag
		// of +500 becomes +400.
		if (diffX > 0 && currentScreen == 0) {

			if (Math.abs(diffX) > (screenWidth >> 1)) {
				diffX = screenWidth >> 1;
			}
		}

		// The same half-width cap applies to leftward drags on the last page.
		if (diffX < 0 && currentScreen >= max_screens) {

			if (Math.abs(diffX) > (screenWidth >> 1)) {
				diffX = -(screenWidth >> 1);
			}

		}
		
		// Movement under 10 pixels counts as holding still, so the box under the finger is
		// highlighted.
		if(Math.abs(diffX) < 10)
		{
			checkSelectedBoxAtDragg(x,y);
		}

	}

	public void pointerReleased(int x, int y) {
		
		selectedForDraggIndex=-1;
		isFromPointerDragg=false;

		if(!isFromPointerPress)
		{
			return;
		}

		if (isAnimating) {

			return;
		}

		pointerReleased = true;
		lastX = 0;
		draggedX = 0;
		
		// Dot taps are handled before box taps, and may change currentScreen before
		// checkSelectedBox reads it.
		pointerReleasedForDots(x,y);
		
		if(Math.abs(diffX) < 10)
		{
			checkSelectedBox(x,y);
		}

		// A page switch needs both a drag beyond the threshold and a page in that direction: on
		// page 0 of 0 to 3, a drag of -150 with threshold 120 slides to page 1.
		if (Math.abs(diffX) > MOVEMENT_THREASHHOLD) {

			if (currentScreen > 0 && diffX > 0) {

				hasSwitchedScreen = true;

			} else if (currentScreen < max_screens && diffX < 0) {

				hasSwitchedScreen = true;
			}
			else
			{
				hasSwitchedScreen = false;
			}
		}
		else
		{
			hasSwitchedScreen = false;
		}

	}

	private void pointerPressedForDots(int x,int y) {
		
		int dotsWidth=max_screens*unselectedDotImage.getWidth()+((max_screens)*PADDING_OF_DOTS)+selectedDotImage.getWidth();
		int startX = (screenWidth - dotsWidth) >> 1;

		int _x=startX;
		
		for(int i=0;i<=max_screens;i++)
		{
			if(i==currentScreen)
			{
				Util.isInRect(_x, DOTS_Y_POSITION, selectedDotImage.getWidth(), selectedDotImage.getHeight(), x, y);
				_x+=selectedDotImage.getWidth()+PADDING_OF_DOTS;
			}
			else
			{
				Util.isInRect(_x, DOTS_Y_POSITION, selectedDotImage.getWidth(), selectedDotImage.getHeight(), x, y);
				_x+=unselectedDotImage.getWidth()+PADDING_OF_DOTS;//X =  image Width + Padding of the Dot
			}
			
		}
		
	}
	
	/**
	 * Walks the dots in the same positions as drawDots, testing each against the selected dot's
	 * size. A hit on another page's dot jumps straight to that page with a click sound and no
	 * slide animation.
	 */
	private void pointerReleasedForDots(int x,int y) {
		
		int dotsWidth=max_screens*unselectedDotImage.getWidth()+((max_screens)*PADDING_OF_DOTS)+selectedDotImage.getWidth();
		int startX = (screenWidth - dotsWidth) >> 1;

		int _x=startX;
		
		for(int i=0;i<=max_screens;i++)
		{
			if(i==currentScreen)
			{
				if(Util.isInRect(_x, DOTS_Y_POSITION, selectedDotImage.getWidth(), selectedDotImage.getHeight(), x, y))
				{
					currentScreen=i;
				}
				_x+=selectedDotImage.getWidth()+PADDING_OF_DOTS;
			}
			else
			{
				// tapping another dot jumps to that screen
				if(Util.isInRect(_x, DOTS_Y_POSITION, selectedDotImage.getWidth(), selectedDotImage.getHeight(), x, y))
				{
					
					if(currentScreen<i)
					{

						int current_Index=selectedIndex+((i-currentScreen)*totalBoxes);
						int maxIndex=MAX_CHALLANGES;
					}
					else if(currentScreen>i)
					{
						
						int current_Index=selectedIndex;
					}
					
					currentScreen=i;
					SoundController.playButttonSelectionSound();
				}
				
				_x+=unselectedDotImage.getWidth()+PADDING_OF_DOTS;//X =  image Width + Padding of the Dot
			}
			
		}
		
	}
	
	/**
	 * Edges count as inside: a box at x 70 with width 200 accepts x from 70 to 270 inclusive.
	 */
	public static boolean isInRect(int currentX, int currentY, int width, int height, int x, int y) {
		int currentX2 = currentX + width;
		int currentY2 = currentY + height;
		return x >= currentX && x <= currentX2 && y >= currentY
				&& y <= currentY2;
	}

	public void paintStars(Canvas canvas, Paint paint,int index, int num_xPos,int num_yPos) {
	}

	public void unload() {

	}

	
}
