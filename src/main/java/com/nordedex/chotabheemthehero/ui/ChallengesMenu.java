/*
 * Runs the challenges selection screen. It owns a GallaryScreen that draws and scrolls the
 * challenge entries, a LowerBox with a back button, and a corner-framed help box drawn under the
 * gallery's dots. On a press, pointer events go to both the lower box and the gallery, but a
 * release reaches the gallery only when the lower box did not take it. Button and soft-key
 * callbacks either switch to game state 4 or call levelSelected. levelSelected opens a challenge
 * only if its index is below the static unlock count in GallaryScreen, which loadchallagesScreen
 * sets and updateChallange raises.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.ui.listeners.LowerBoxListener;
import com.nordedex.chotabheemthehero.ui.listeners.MenuEventListener;
import com.nordedex.gtantra.GFont;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.miniframework.CornersPNGBox;

public class ChallengesMenu implements MenuEventListener, LowerBoxListener{
	
	protected LowerBox							lbox;
	int											screen_Id;
	int											total_Screen_Id;
	public GallaryScreen 				gallaryScreen;
	public static int							MAIN_MENU_START_Y;

	private GFont								gfont;
	int											boxHeight;

	private int _y;
	private int xHelp;
	private int yHelp;
	private int widthHelp;
	private int heightHelp;
	private CornersPNGBox cBox;

	public ChallengesMenu()
	{
		this.screen_Id = 0;
		this.lbox = new LowerBox();
		this.gfont = Constant.MENU_GFONT1;
		// Box height is eight and a half challenge-box image heights: with a 40 px image, 320 + 20
		// = 340.
		boxHeight = Constant.CHALLENGES_BOX.getHeight() << 3;
		
		boxHeight += (Constant.CHALLENGES_BOX.getHeight() >> 1);
		
		// Centres that block vertically; on an 800 px screen with the 340 px height above, start y
		// is 400 - 170 = 230. It is static, so the menu built last sets it.
		MAIN_MENU_START_Y=(Constant.SCREEN_HEIGHT>>1)-(boxHeight>>1);
		gallaryScreen=new GallaryScreen(ChotaBheemTheHero.getInstance(), Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		this.lbox.initLowerBox(LocalizationManager.getStringFromTextVector(3),
			null,
			Constant.BACK_ICON_IMG,
			null,
			Constant.BUTTON2_IMG,
			Constant.BUTTON2_SELECTION_IMG, 11, null);
		this.lbox.setListenr(this);
		cBox = new CornersPNGBox(Constant.BIG_CORNER_1_IMG.getImage(), Constant.BIG_CORNER_2_IMG.getImage(), Constant.BIG_CORNER_3_IMG.getImage(), 0xFF4E0000, Constant.BIG_CORNER_4_IMG.getImage());
	}
	public void reset() {
		gallaryScreen.reset();
	}

	public void updateChallange(int curTurn) {
		// Raises the unlock count only when the finished turn is the newest unlocked one: with 3
		// unlocked, curTurn 3 gives 4, while curTurn 2 leaves 3.
		if(curTurn==GallaryScreen.MAX_UNLOCAKED_CHALLANGES) {
		GallaryScreen.MAX_UNLOCAKED_CHALLANGES=curTurn+1;
		}

	}

	public void setBckAtChallenges()
	{
		lbox.challengesBack();
	}
	
	public void setGMenufont(final GFont gfont)
	{
		this.gfont = gfont;
	}
	
	public void loadchallagesScreen()
	{
		gallaryScreen.loadRequiredImages();
		// Leaves one challenge beyond the played levels open.
		GallaryScreen.MAX_UNLOCAKED_CHALLANGES=LevelConstant.TOTAL_PLAYED_LEVEL+1;	
	}
	public void clearLevelsScreen()
	{
		gallaryScreen.unload();
	}
public void paint(Canvas g,Paint p){
		
		Constant.MENU_BG_CONNECTOR.paintBGPatchConnector(g,p);
		gallaryScreen.paint(g,p);
		
		lbox.paintLowerBox(g,p);
		Constant.MENU_GFONT1.setColor(0x0A);
		widthHelp = Constant.CHALLENGES_TEXT_WIDTH;
		heightHelp = Constant.CHALLENGES_TEXT_HEIGHT;
		xHelp =(Constant.SCREEN_WIDTH - Constant.CHALLENGES_TEXT_WIDTH) >> 1;
		// Places the help box below the dots, lowered by half of the space left under the dot row
		// after the padded box. With screen height 800, dot y 600, dot height 20, text height 100
		// and padding 10: 620 + (800 - 600 - 120) / 2 = 660.
		yHelp =gallaryScreen.getDotY()+gallaryScreen.getDotHeight()+((Constant.SCREEN_HEIGHT-gallaryScreen.getDotY()-(heightHelp+(Constant.CHALLANGES_TEXT_PADDING<<1))) >>1);
		cBox.paint(g, xHelp-Constant.CHALLANGES_TEXT_PADDING, yHelp-Constant.CHALLANGES_TEXT_PADDING, widthHelp+(Constant.CHALLANGES_TEXT_PADDING<<1), heightHelp+(Constant.CHALLANGES_TEXT_PADDING<<1), p);
		Constant.MENU_GFONT1.drawPage(g,LocalizationManager.getStringFromTextVector(165),xHelp,yHelp+(Constant.CHALLANGES_TEXT_PADDING>>1)-1, widthHelp, heightHelp, 272,p);
	}
	
	public void paintTexture(Canvas g,Paint p)
	{	
		p.setColor(0xFF000000);
		int w = Math.max(Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT) << 1;
		p.setColor(0xFF73110C);
		for(int i = 0 ; i < w ;i+=6)
		{
			GraphicsUtil.drawLine(0, i, i, 0,g,p);
		}
		
	}

	public boolean handlePointerPressed(int x,int y)
	{
		lbox.pointerPress(x, y);
		gallaryScreen.pointerPressed(x, y);
		return true;
	}

	public void pointerDragged(int x,int y)
	{
		gallaryScreen.pointerDragged(x, y);
	}

	public void pointerReleased(int x,int y)
	{
		// The gallery sees the release only when pointerRelease reports that the lower box did not
		// handle it.
		if(!lbox.pointerRelease(x, y)){
			gallaryScreen.pointerReleased(x, y);}
	}
	
	protected void keyPressed(int keyCode) {
		
	}

	protected void keyPressed(int keyCode, int action) {
		
	}

	@Override
	public void listen(int buttonID) {
		switch (buttonID) {
		case 0:
			BheemCanvas.setGameState(4);
			break;
		case 1:
		levelSelected();
			break;
		}
	}
	
	public void listenSoftKeys(int keyCode) {
		if( keyCode == 0){
		gallaryScreen.unload();
		clearLevelsScreen();
		BheemCanvas.setGameState(4);
		}
		else if(keyCode==1){
			levelSelected();
		}
	}
	public void levelSelected()
	{
		// Indexes at or above the unlock count are locked and ignored; with 3 unlocked, index 3
		// does nothing.
		if(GallaryScreen.selectedIndex<GallaryScreen.MAX_UNLOCAKED_CHALLANGES)
		{
			gallaryScreen.unload();

			Constant.CURRENT_LEVEL_COUNT=GallaryScreen.selectedIndex;
			// Index 0 goes to state 5; any other index sets the challenge flag, clears the help
			// upgrade type and moves to state 13.
			if(Constant.CURRENT_LEVEL_COUNT==0)
			{
				BheemCanvas.setGameState(5);
			}
			else{
				try{
					Constant.IS_FROM_CHALLENGS=true;
				}catch (Exception e) {
					e.printStackTrace();;
				}
			Constant.UPGRADE_TYPE_AT_HELP="";
			BheemCanvas.getInstance().setloadedApuMenu();
			BheemCanvas.setGameState(13);
			}
	}
	}
	
	public void itemClicked(int buttonID) {
		
	}
	public void listenMenu(final int selectedItem) {
		
	}

}
