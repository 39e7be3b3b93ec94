/*
 * Builds, draws and handles input for a rate-us popup shown from the win screen.
 * loadRateUsPopupContainers loads the star icon, puts a font, images and a corner box into shared
 * ResourceManager slots, builds the container from the menu file, clears the slots and sets the
 * localized message. The game then forwards paint, key and pointer calls to the container, which
 * reports button selections back through event. Each of the two buttons unloads the icon, cleans
 * up the container and sets WinPopup state 1; only id 14 also marks the game as rated.
 */
package com.nordedex.socialnetwork;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.ui.WinPopup;
import com.nordedex.gtantra.GTantra;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.miniframework.CornersPNGBox;
import com.nordedex.miniframework.Event;
import com.nordedex.miniframework.EventManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.Util;
import com.nordedex.miniframework.controls.MultilineTextControl;
import com.nordedex.util.SoundController;

public class RateUs implements EventManager {
	
	/**
	 * Stays null until loadRateUsPopupContainers runs, so the paint and input methods need that
	 * call first; cleanUp releases it but leaves the reference set.
	 */
	private ScrollableContainer containr;

	
	public void loadReqd() {
		
		Constant.RATE_US_STARS_ICON_IMG.loadImage();
	}
	
	public void unloadReqd() {
		
		Constant.RATE_US_STARS_ICON_IMG.clear();
	}
	
	
	/**
	 * Always answers false, whatever has been loaded or shown.
	 */
	public boolean isRateUsShown() {
		return false;
	}
	

	public void loadRateUsPopupContainers() throws Exception {

		loadReqd();
		
		// Slots are filled here before Util.loadContainer reads the menu file and are emptied by
		// the clear call right after it.
		ResourceManager.getInstance().setFontResource(0, Constant.MENU_GFONT1); 

		ResourceManager.getInstance().setImageResource(0,	Constant.BUTTON2_IMG.getImage());
		ResourceManager.getInstance().setImageResource(1,	Constant.BUTTON2_SELECTION_IMG.getImage());
		ResourceManager.getInstance().setImageResource(2,	Constant.RATE_US_STARS_ICON_IMG.getImage());
		
		ResourceManager.getInstance().setImageResource(3,	Constant.SMALL_CORNER_1_IMG.getImage());
		ResourceManager.getInstance().setImageResource(4,	Constant.SMALL_CORNER_2_IMG.getImage());
		ResourceManager.getInstance().setImageResource(5,	Constant.SMALL_CORNER_3_IMG.getImage());
		ResourceManager.getInstance().setImageResource(6,	Constant.SMALL_CORNER_4_IMG.getImage());
		
		ResourceManager.getInstance().setImageResource(7,	Constant.YES_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(8,	Constant.NO_ICON_IMG.getImage());

		// The corner box takes its four images from slots 3 to 6, which were set just above, so
		// those calls must come first.
		CornersPNGBox box = new CornersPNGBox(ResourceManager.getInstance().getImageResource(3), ResourceManager.getInstance().getImageResource(4), ResourceManager.getInstance().getImageResource(5), 0, ResourceManager.getInstance().getImageResource(6));
		ResourceManager.getInstance().setPNGBoxResource(0, box);

		// The fixed 240 by 320 is passed together with the real screen size.
		containr = Util.loadContainer(GTantra.getFileByteData("/rateusMenu.menuex", ChotaBheemTheHero.getInstance()), 240, 320, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, BheemCanvas.isTouchDevice);
		containr.setEventManager(this);
		ResourceManager.getInstance().clear();
		
		localizeRateUsPopup();
	}
	
	public void localizeRateUsPopup() {
		
		// Control id 2 is cast to a multiline text control; a control of another type here would
		// throw ClassCastException.
		MultilineTextControl tc = (MultilineTextControl)Util.findControl(containr, 2);
		tc.setText(LocalizationManager.getStringFromTextVector(103));
		
	}
	

	public void cleanUp() {
		
		if(containr!=null) {
			containr.cleanup();
		}
	}

	public void paintRateUsPopup(Canvas g, Paint paintObject) {
		// Alpha is forced to full before and after drawing, so any fade set elsewhere neither dims
		// the popup nor leaks from it into later drawing.
		paintObject.setAlpha(255);
		containr.paintUI(g, paintObject);
		paintObject.setAlpha(255);
	}


	public void event(Event event) {
		
		
		// Only event id 4 is acted on; any other id is ignored.
		if(event.getEventId()==4) {

			// Runs for every id-4 event, before the source id is checked.
			Util.prepareDisplay(containr);

			switch (event.getSource().getId()) {
			
			case 13:
				
				System.out.println("////////////////////////cancel");
				
				unloadReqd();
				cleanUp();
				SoundController.playButttonSelectionSound();
				WinPopup.setState(1);
				break;
			
			case 14:
				
				unloadReqd();
				cleanUp();
				SoundController.playButttonSelectionSound();
				// Set only on this path; the id-13 path closes the popup the same way without it.
				Constant.IS_RATED = true;
				WinPopup.setState(1);
				break;
			
			default:
				break;
			}
		}
	}

	public void keyPressRateUsPopup(int keyCode, int gameAction) {
		containr.keyPressed(keyCode, gameAction);
	}

	public void keyReleaseRateUsPopup(int keyCode, int gameAction) {
		containr.keyReleased(keyCode, gameAction);
	}

	public void keyRepeatedRateUsPopup(int keyCode, int gameAction) {
		containr.keyRepeated(keyCode, gameAction);
	}

	public void pointerPressRateUsPopup(int x, int y) {
		containr.pointerPressed(x, y);	
	}


	public void pointerReleaseRateUsPopup(int x, int y) {
		containr.pointerReleased(x, y);
	}


	public void pointerDraggedRateUsPopup(int x, int y) {
		containr.pointerDragged(x,y);
		
	}}
