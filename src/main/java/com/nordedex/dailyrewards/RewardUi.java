/*
 * Builds and runs the daily bonus screen. loadRewardUiContainers loads and rescales images,
 * registers them as numbered resources, builds the control tree from a menu file and fills in its
 * texts; after that, update, paintRewardUi and the key and pointer forwarders drive it each frame.
 * A plain claim in event grants the day's gems at once, while the doubled claim only starts a
 * video, and the gems arrive later in setAfterVideoComplete through AdStatusListener. The
 * per-frame ad check, setButtonAfterDone and paintGlow all share the video button's selectable
 * state.
 */
package com.nordedex.dailyrewards;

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
import com.nordedex.chotabheemthehero.ui.GameMenu;
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.miniframework.Container;
import com.nordedex.miniframework.Event;
import com.nordedex.miniframework.EventManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.Util;
import com.nordedex.miniframework.controls.ImageControl;
import com.nordedex.miniframework.controls.MultilineTextControl;
import com.nordedex.miniframework.controls.TextControl;
import com.nordedex.util.GameActivity;
import com.nordedex.util.SoundController;

public class RewardUi implements EventManager,AdStatusListener {
	
	private ScrollableContainer containr;
	/**
	 * With a step of 20, the pulse runs 75, 95, … 255 in nine steps and back again, so the two
	 * bounds line up exactly with the step.
	 */
	private int alphaMin = 75;
	private int alphaMax = 255;
	private int alphaFactor = 20;
	private int alpha = alphaMin;
	private boolean isIncrease = true;
	/**
	 * These three arrays are parallel and indexed by day minus one, so index 0 is day 1 and index
	 * 6 is day 7.
	 */
	public int[] customControlId = {53,54,55,56,57,58,59};
	public int[] gemsTextId = {27,31,35,39,43,47,51};
	public int[] dayTextId = {28,32,36,40,44,48,52};
	/**
	 * The two end colours of the gradient that paintRewardUi fills behind the panel.
	 */
	private int[] bgGradiantId = { 0xFFFEDC01, 0xFFFCA51A };
	
	private ScrollableContainer videoBtn;
	private ScrollableContainer bgcontainer = null;
	private ScrollableContainer button2x = null;
	Bitmap card_RescleImage = null;
	Bitmap updrage_RescleImage = null;
	Bitmap updrage_selection_RescleImage = null;
	Bitmap hero_RescaleImage = null;
	TextControl textControl = null;
	Container container1 = null;
	
	/**
	 * Must run before any paint, update or input call, because those all use containr,
	 * bgcontainer, videoBtn and textControl without null checks.
	 */
	public void loadRewardUiContainers() throws Exception{
		
		// Runs first because slots 4, 5, 7 and 8 below take the rescaled bitmaps this call
		// creates.
		loadReqdImages();
						
		// The numbered font and image slots are read while the menu file is loaded. The slots are
		// cleared right after loading, so they only need to live for that one call.
		ResourceManager.getInstance().setFontResource(0, Constant.MENU_GFONT1);
		ResourceManager.getInstance().setImageResource(0,Constant.CLAIM_BUTTON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(1,Constant.CLAIM_BUTTON_SELECT_IMG.getImage());
		ResourceManager.getInstance().setImageResource(2,Constant.CLAIM_VIDEO_IMG.getImage());
		ResourceManager.getInstance().setImageResource(3,Constant.DAILY_BONUS_TEXT_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(4,hero_RescaleImage);
		ResourceManager.getInstance().setImageResource(5,card_RescleImage);
		ResourceManager.getInstance().setImageResource(6,Constant.GIFT_BOX1_IMG.getImage());
		ResourceManager.getInstance().setImageResource(7,updrage_RescleImage);
		ResourceManager.getInstance().setImageResource(8,updrage_selection_RescleImage);
		ResourceManager.getInstance().setImageResource(9,Constant.CLOSE_IMG.getImage());
		
		
		byte[] byteData = GTantra.getFileByteData("/daily_bonus3.menuex",ChotaBheemTheHero.getInstance());
		// The layout was made for 1280x800 and is scaled to the real screen size here.
		containr = Util.loadContainer(byteData,1280,800,Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT, BheemCanvas.isTouchDevice);
		System.out.println("loadRewardUiContainers 11111111111");
		containr.setEventManager(this);
		
		ResourceManager.getInstance().clear();
		localizeRewardUi();
		
		// Control 6 serves as both the ad-gated button (videoBtn) and the anchor for the glow
		// border (button2x).
		videoBtn = button2x = (ScrollableContainer)Util.findControl(containr,6);
		
		// A day count of -1 means no day is highlighted. Otherwise the count, from 1 to 7, picks
		// the card whose spinning effect is switched on; for example, day 3 maps to
		// customControlId[2], which is 55.
		if(Constant.CURRENT_DAY_COUNT!=-1)
		{
			((Rewards)Util.findControl(containr, customControlId[Constant.CURRENT_DAY_COUNT-1])).setShowEffect(true);
		}
		// Restarts the glow pulse from its dimmest point each time the screen is loaded.
		alpha = alphaMin;
		isIncrease=true;
	}
	
	
	public void localizeRewardUi() {
		
		ImageControl imageControl = (ImageControl)Util.findControl(containr, 26);
		imageControl.setIcon(Constant.DAILY_REWARD_BOX1_IMG.getImage());
		
		ImageControl imageControl1 = (ImageControl)Util.findControl(containr, 30);
		imageControl1.setIcon(Constant.DAILY_REWARD_BOX2_IMG.getImage());
		
		ImageControl imageControl2 = (ImageControl)Util.findControl(containr, 34);
		imageControl2.setIcon(Constant.DAILY_REWARD_BOX3_IMG.getImage());
		
		ImageControl imageControl3 = (ImageControl)Util.findControl(containr, 38);
		imageControl3.setIcon(Constant.DAILY_REWARD_BOX4_IMG.getImage());
		
		ImageControl imageControl4 = (ImageControl)Util.findControl(containr, 42);
		imageControl4.setIcon(Constant.DAILY_REWARD_BOX5_IMG.getImage());
		
		ImageControl imageControl5 = (ImageControl)Util.findControl(containr, 46);
		imageControl5.setIcon(Constant.DAILY_REWARD_BOX6_IMG.getImage());
		
		ImageControl imageControl6 = (ImageControl)Util.findControl(containr, 50);
		imageControl6.setIcon(Constant.DAILY_REWARD_BOX7_IMG.getImage());
		// This field keeps control 18, the one paintRewardUi rewrites with the time left. The
		// local textControl declared below is a separate variable and does not change this field.
		textControl = (TextControl)Util.findControl(containr, 18);
		
		container1 = (Container) Util.findControl(containr, 3);
		
		
		// The panel behind the controls. paintRewardUi uses its position and size to draw the
		// gradient rounded rectangle.
		bgcontainer = (ScrollableContainer)Util.findControl(containr, 3);
		
		TextControl textControl = (TextControl) Util.findControl(containr, 5);
		textControl.setPallate(29);
		textControl.setSelectionPallate(29);
		textControl.setText("Claim!") ;
		textControl.setUseFontHeight(false);
		
		textControl = (TextControl) Util.findControl(containr, 7);
		textControl.setPallate(29);
		textControl.setSelectionPallate(29);
		textControl.setText("2X Claim!");
		textControl.setUseFontHeight(false);
		
		textControl = (TextControl) Util.findControl(containr, 9);
		textControl.setPallate(26);
		textControl.setSelectionPallate(26);
		textControl.setText("COME BACK EVERY DAY TO GET HIGHER REWARDS");
		textControl.setUseFontHeight(false);
		
		for(int i=0; i<gemsTextId.length; i++){
			textControl = (TextControl) Util.findControl(containr, gemsTextId[i]);
			textControl.setPallate(27);
			textControl.setSelectionPallate(27);
			// Each label shows that day's entry from REWARDS_PER_DAY, the same table addGems uses,
			// so the label and the amount granted stay in step.
			textControl.setText(LevelConstant.REWARDS_PER_DAY[i]+" Gems");
			textControl.setUseFontHeight(false);
		}
		
		for(int i=0; i<dayTextId.length; i++){
			textControl = (TextControl) Util.findControl(containr, dayTextId[i]);
			textControl.setPallate(10);
			textControl.setSelectionPallate(10);
			// The first two day labels get words and the rest get numbers; for example, i = 4
			// gives "Day 5".
			if(i == 0)
			textControl.setText("Today");
			else if(i == 1)
				textControl.setText("Tomorrow");
			else
				textControl.setText("Day "+ (i+1));
			textControl.setUseFontHeight(false);
		}
		

		MultilineTextControl multilineTextControl = (MultilineTextControl) Util.findControl(containr, 61);
		multilineTextControl.setPallate(24);
		multilineTextControl.setSelectionPallate(24);
		multilineTextControl.setText("BUMPER \n REWARD!");
		// Realigns the layout after all texts are set, since new text can change control sizes.
		Util.reallignContainer(containr);
	}
	
	public void cleanUp(){
		if(containr!=null)
		containr.cleanup();
	}
	
	/**
	 * The button is enabled only when the device is online and a video ad is ready; in every other
	 * case it is disabled and greyed out. The state is only flipped when it actually changes, so
	 * the log lines appear once per change rather than every frame.
	 */
	private void checkAdsAvailableSetButtonUpdate(){
		
		if(GameActivity.getInstance().checkIsOnline())
		{
			if(NSDKAdMob.AdMobMediation.isVideoAdAvailable())
			{
				if(!videoBtn.isSelectable())
				{
					System.out.println("inventer========= selectable");
					videoBtn.setSelectable(true);
					videoBtn.setGrayScale(false);
					
				}
			
			}
			else{
				
				if(videoBtn.isSelectable())
				{
					System.out.println("inventer========= not selectable");
					videoBtn.setSelectable(false);
					videoBtn.setGrayScale(true);
				}
			}
		} 
		else {
			if(videoBtn.isSelectable())
			{
				System.out.println("inventer========= not selectable");
				videoBtn.setSelectable(false);
				videoBtn.setGrayScale(true);
			}
		}
		Util.reallignContainer(containr);
	}
	
	
	
	public void update(){		
		checkAdsAvailableSetButtonUpdate();
	}
	
	/**
	 * Paint order sets the stacking: a translucent black screen overlay, then the gradient panel,
	 * then the controls, then the glow on top.
	 */
	public void paintRewardUi(Canvas c, Paint p){
		p.setAlpha(0xff);
		
		p.setColor(0xAA000000);
		GraphicsUtil.fillRectWithout(0.0F, 0.0F, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, c, p);
		p.setAlpha(0xff);
		GraphicsUtil.fillGradientRoundRectWithBoarder(
				 Util.getActualX(bgcontainer),
				 Util.getActualY(bgcontainer),
				 bgcontainer.getWidth()-1, bgcontainer.getHeight()-1,
				 c, p, bgGradiantId, 0xFF68320C, 3);
		p.setAlpha(0xff);
		containr.paintUI(c, p);
		
		p.setAlpha(0xff);
		
		
		paintGlow(c,p);

		p.setAlpha(0xff);
		// The countdown text is set after the controls have been painted, so the new value first
		// shows on the next frame.
		textControl.setText("Time Left: "+ GameActivity.getInstance().getSupplyEngine().getCurrentTimeText(0));

		
	}
	
	/**
	 * The border is drawn over the video button only while it is selectable. Each paint advances
	 * the pulse by one step, so the pulse speed follows the frame rate.
	 */
	public void paintGlow(Canvas c, Paint p){
		if(videoBtn.isSelectable()){
			   p.setAlpha(0xff);
			   setAlphaForGlow();
			   p.setAlpha(alpha);
			   GraphicsUtil.drawBitmap(c, Constant.CLAIM_BUTTON_SELECT_BOARDER_IMG.getImage(), Util.getActualX(button2x), Util.getActualY(button2x), 0, p);
				   p.setAlpha(0xff);
		
		}
	}
	
	// pulses the glow alpha between alphaMin and alphaMax
	private void setAlphaForGlow() {
		// At a bound, a call only clamps and flips direction without stepping. Rising from 235,
		// for example, goes to 255, then the next call stays at 255 and turns the pulse downward,
		// and the call after that gives 235.
		if(isIncrease){
			if(alpha >= alphaMax){
				alpha = alphaMax;
				isIncrease = false;
			}
			else{
				alpha += alphaFactor;
			}
		}else{
			if(alpha <= alphaMin){
				alpha = alphaMin;
				isIncrease = true;
			}
			else{
				alpha -= alphaFactor;
			}
		}
	}
	
	public void loadReqdImages(){
		Constant.REWARD_BOX_IMG.loadImage();
		Constant.DAILY_BONUS_TEXT_IMAGE.loadImage();
		Constant.HERO_WIN_IMG.loadImage();
		Constant.DAILY_REWARD_BOX1_IMG.loadImage();
		Constant.DAILY_REWARD_BOX2_IMG.loadImage();
		Constant.DAILY_REWARD_BOX3_IMG.loadImage();
		Constant.DAILY_REWARD_BOX4_IMG.loadImage();
		Constant.DAILY_REWARD_BOX5_IMG.loadImage();
		Constant.DAILY_REWARD_BOX6_IMG.loadImage();
		Constant.DAILY_REWARD_BOX7_IMG.loadImage();
		
		// Each rescale passes 60 to the size helpers for both width and height; the results fill
		// the resource slots set in loadRewardUiContainers.
		card_RescleImage  =  com.nordedex.util.Util.resizeImageWithTransperency(Constant.SHOP_BOX_IMG.getImage(), com.nordedex.util.Util.getRescaleIamgeWidth(Constant.SHOP_BOX_IMG.getWidth(), 60), com.nordedex.util.Util.getRescaleIamgeHeight(Constant.SHOP_BOX_IMG.getHeight(), 60));
		
		updrage_RescleImage = com.nordedex.util.Util.resizeImageWithTransperency(Constant.UPGRADE_BUTTON_IMG.getImage(), com.nordedex.util.Util.getRescaleIamgeWidth(Constant.UPGRADE_BUTTON_IMG.getWidth(), 60), com.nordedex.util.Util.getRescaleIamgeHeight(Constant.UPGRADE_BUTTON_IMG.getHeight(), 60));
		updrage_selection_RescleImage = com.nordedex.util.Util.resizeImageWithTransperency(Constant.UPGRADE_SELECTION_BUTTON_IMG.getImage(), com.nordedex.util.Util.getRescaleIamgeWidth(Constant.UPGRADE_SELECTION_BUTTON_IMG.getWidth(), 60), com.nordedex.util.Util.getRescaleIamgeHeight(Constant.UPGRADE_SELECTION_BUTTON_IMG.getHeight(), 60));
		hero_RescaleImage  =  com.nordedex.util.Util.resizeImageWithTransperency(Constant.HERO_WIN_IMG.getImage(), com.nordedex.util.Util.getRescaleIamgeWidth(Constant.HERO_WIN_IMG.getWidth(), 60), com.nordedex.util.Util.getRescaleIamgeHeight(Constant.HERO_WIN_IMG.getHeight(), 60));
	}
	
	public void unloadReqdImages(){
		Constant.REWARD_BOX_IMG.clear();
	}
	
	
	/**
	 * Only events whose id is 4 are acted on; the source control's id picks the branch.
	 */
	@Override
	public void event(Event event) {
		if (event.getEventId() == 4) {
			System.out.println("daily menu::::::::::::::::::::::::::::::::::::event.getSource().getId(): " + event.getSource().getId());
			Util.prepareDisplay(containr);

			switch (event.getSource().getId()) {
			case 5:
					Constant.DAILY_BONUS_CLAIMED = "yes";
					// Control 5 grants a single reward: the supply engine is told the reward was
					// claimed, the day's gems are added once, and the screen returns to menu state
					// 0.
					GameActivity.getInstance().getSupplyEngine().rewardClaimed(0,GameActivity.getInstance());
					SoundController.playButttonSelectionSound();
					addGems(1);
					GameMenu.setGameState(0);
					System.out.println("claim button...........");
					Constant.DAILY_REWARD_COLLEDTD = true;
					Constant.DAILY_REWARD_DAY_NUMBER = Constant.CURRENT_DAY_COUNT;
					Analytics.logEvent("Claim1X");
				
				break;		
				
				
			case 6:
				// Control 6 only starts the video here. The doubled gems are added in
				// setAfterVideoComplete, so leaving the video early grants nothing from this
				// branch.
				if (NSDKAdMob.AdMobMediation.isVideoAdAvailable()) {
					GameActivity.getInstance().showVideo(true, "2X_CLAIM");
					
					System.out.println("claim 2x button...........");
					String lastlevel = ""+(Constant.CURRENT_LEVEL_COUNT+1);
					System.out.println("===== Level RewardUI "+Constant.CURRENT_LEVEL_COUNT+" TOTAL_PLAYED_LEVEL "+LevelConstant.TOTAL_PLAYED_LEVEL);
					Analytics.logEvent("Claim2X");
				}else {
					GameActivity.getInstance().DisplayMsg("Network Error");
				}
				break;
			// Control 22 marks the bonus as claimed but grants no gems. It also releases the
			// reward box image and turns advertising back on.
			case 22:				
							Constant.DAILY_BONUS_CLAIMED = "yes";
							unloadReqdImages();
							SoundController.playButttonSelectionSound();
							GameActivity.getInstance().enableAdvertise();
							GameMenu.setGameState(0);
				break;
				
			// Control 62 leaves without a reward and clears DAILY_REWARD_COLLEDTD.
			case 62:
				Constant.DAILY_BONUS_CLAIMED = "No";
				SoundController.playButttonSelectionSound();
				GameMenu.setGameState(0);
				Constant.DAILY_REWARD_COLLEDTD =  false;
				Analytics.logEvent("NoClaim");
				break;
			}
		}
	}
	
	/**
	 * gemsValue is a multiplier on the day's table entry; for example, day 3 with gemsValue 2 adds
	 * REWARDS_PER_DAY[2] * 2 through the currency helper. A day count outside 1 to 7, such as -1,
	 * adds nothing.
	 */
	public void addGems(int gemsValue) {
			switch (Constant.CURRENT_DAY_COUNT) { 
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				LevelConstant.GEMS_COLLECTED  = Constant.CURRENCY_HELPER.getGemsActualByAdd(LevelConstant.GEMS_COLLECTED,LevelConstant.REWARDS_PER_DAY[Constant.CURRENT_DAY_COUNT-1] * gemsValue);
				break;
			default:
				break;	
			}
	}
	
	
	
	/**
	 * These forwarders pass input straight to the root container, which sends the resulting events
	 * back to event.
	 */
	public void keyPressRewardUi(int keyCode, int gameAction){
		containr.keyPressed(keyCode, gameAction);
	}
	
	public void keyReleaseRewardUi(int keyCode, int gameAction){
		containr.keyReleased(keyCode, gameAction);
	}
	
	public void keyRepeatedRewardUi(int keyCode, int gameAction){
		containr.keyRepeated(keyCode, gameAction);
	}
	
	public void pointerPressRewardUi(int x, int y){
		containr.pointerPressed(x, y);
	}
	
	public void pointerReleaseRewardUi(int x, int y){
		containr.pointerReleased(x, y);
	}
	
	public void pointerDraggedRewardUi(int x, int y){
		containr.pointerDragged(x, y);
	}


	@Override
	public void setButtonAfterDone() {
		// Checks for null because this callback can arrive before loadRewardUiContainers has set
		// videoBtn.
		if(videoBtn!=null)
		{
			if(videoBtn.isSelectable())
			{
				System.out.println("inventer========= not selectable");
				videoBtn.setSelectable(false);
				videoBtn.setGrayScale(true);
			}
		
		}
		
			
	}


	@Override
	public void setAfterVideoComplete() {
		
		Constant.DAILY_BONUS_CLAIMED = "yes";
		GameActivity.getInstance().getSupplyEngine().rewardClaimed(0,GameActivity.getInstance());
		SoundController.playButttonSelectionSound();
		addGems(2);
		Constant.DAILY_REWARD_COLLEDTD = true;
		GameMenu.setGameState(0);
		Constant.DAILY_REWARD_DAY_NUMBER = Constant.CURRENT_DAY_COUNT;
		GameActivity.getInstance().DisplayMsg("Gems received successfully!");
		
	}
}
