/*
 * Draws the two-row bottom HUD and turns input on it into actions: an upper row of power icons
 * with cooldown overlays, and a lower row of building icons plus an optional tower button. All of
 * them share one selectedIndex: powers count from 0, buildings from maxCol, and the tower sits at
 * 2*maxCol minus maxOtherButtonsCount. Each frame, updateBottomHud advances the per-power
 * CoolDownHandler list and painBottomHud draws from it. Key presses move selectedIndex between
 * rows and fire the selection; a pointer press selects a slot and the release fires it.
 * itemClicked either appends a new Power to the power listener's vector or, for a building or
 * tower, checks slots and coins, starts the left cutscene camera and sets in-game state 23. The
 * help, building, power and upper-HUD listeners are called directly, so their setters must run
 * before input arrives.
 */
package com.nordedex.chotabheemthehero.ui;

import static com.nordedex.chotabheemthehero.controller.Constant.*;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.BheemEngin;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.model.CoolDownHandler;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.characters.power.Power;
import com.nordedex.chotabheemthehero.model.characters.power.PowerWithGreatDamageOnce;
import com.nordedex.chotabheemthehero.model.characters.power.PowerWithGreatRangeArrows;
import com.nordedex.chotabheemthehero.model.characters.power.PowerWithGreatRangeDamageFireBomb;
import com.nordedex.chotabheemthehero.model.characters.power.PowerWithGreatRangeHealAll;
import com.nordedex.chotabheemthehero.model.characters.power.PowerWithGreatRangeKillAllCurrent;
import com.nordedex.chotabheemthehero.model.characters.power.PowerWithGreatRangeKillAllRunningFire;
import com.nordedex.chotabheemthehero.model.characters.power.PowerWithRunningMotorCart;
import com.nordedex.chotabheemthehero.model.listeners.BuildingBlockListener;
import com.nordedex.chotabheemthehero.model.listeners.BuildingTowerListener;
import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.ui.camera.CutScanCameraLeft;
import com.nordedex.chotabheemthehero.ui.listeners.BottomHudListener;
import com.nordedex.chotabheemthehero.ui.listeners.HelpListener;
import com.nordedex.chotabheemthehero.ui.listeners.PowerListener;
import com.nordedex.chotabheemthehero.ui.listeners.UpperHudListener;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.miniframework.Util;
import com.nordedex.util.ImageLoadInfo;

import java.util.Vector;

public class BottomHud implements BottomHudListener {
	/**
	 * True while the HUD owns input; it gates the selection highlight, key handling and
	 * itemClicked.
	 */
	private boolean isActive;
	private Hero hRef;
	private BuildingBlockListener bBlockListener;
	private PowerListener powerAddListen;
	private UpperHudListener upperHudListen;
	private HelpListener helpListenr;
	/**
	 * selectedIndex uses a fixed stride of maxCol (4) per row: 0..powerColCount-1 are powers,
	 * maxCol.. are buildings, and 7 is the tower when maxOtherButtonsCount is 1.
	 */
	private int  selectedIndex,buildingColCount,powerColCount,maxCol,maxBuildingColCount,maxPowerColCount, bottomPadding, bottomHudStartingX,hudPadding,bottomHudUpperY,bottomHudLowerY,maxOtherButtonsCount,towerX;
	/**
	 * One CoolDownHandler per carried power, in the same order as the per-level power arrays, so
	 * slot i here belongs to power icon i.
	 */
	private Vector powerCoolDownVect;
	private CutScanCameraLeft cutScanLeft;

	public BottomHud(Hero hRef) {
		isActive = false;
		isKeyUsed = false;
		isNewCoolDownSet = false;
		cutScanLeft = new CutScanCameraLeft();
		this.hRef = hRef;
		buildingColCount = Constant.TOTAL_PLAYERS_CARRIED_PER_LEVEL;
		powerColCount = Constant.TOTAL_POWER_CARRIED_PER_LEVEL;
		maxBuildingColCount = Constant.MAX_BUILDINGS_PER_LEVEL;
		maxPowerColCount = Constant.MAX_POWERS_PER_LEVEL;
		maxCol = 4;
		// maxOtherButtonsCount is only computed here, so whether the tower button exists is fixed
		// for the life of this HUD.
		otherButtonCount();
		bottomPadding = HUD_BOTTOM_PADDING;
		bottomHudStartingX = bottomPadding;
		this.hudPadding = HUD_PADDING;
		// Top of the HUD area, covering two icon rows plus one and a half paddings; e.g. height
		// 480, bottom padding 10, icon 60, padding 8 gives 480-(10+120+8+4)=338.
		bottomHudUpperY = SCREEN_HEIGHT - (bottomPadding + (ICON_BG_IMG.getHeight() << 1)+hudPadding+(hudPadding>>1));
		bottomHudLowerY = SCREEN_HEIGHT - (bottomPadding);
		powerCoolDownVect = new Vector(powerColCount);
		// Each handler starts with the base cooldown frame count of the power type carried in that
		// slot.
		for(int i = 0;i<powerColCount;i++){
			int count = BASIC_HERO_POWER_UP_COOL_DOWN_FPS_ARR[POWERS_TYPES_PER_LEVEL[i]];
			powerCoolDownVect.addElement(new CoolDownHandler(count));
		}
		// Half the bottom padding; the key-mode border is drawn SCREEN_WIDTH minus twice this
		// wide, so it is centred horizontally.
		borderStartX = HUD_BOTTOM_PADDING>>1;
	}
	@Override
	public int CountOfTotalButtons(){
		// Counts buttons actually shown, not the maxCol-based index range, so it can be smaller
		// than the highest selectedIndex.
		return powerColCount+buildingColCount+ maxOtherButtonsCount;
	}
	public void otherButtonCount(){
		// Because the test is "<", the tower appears one level before TOWER_OPENED_ON_LEVEL: with
		// a value of 4, levels 3 and up get the button.
		if(Constant.CURRENT_LEVEL_COUNT < LevelConstant.TOWER_OPENED_ON_LEVEL-1){
			maxOtherButtonsCount =0;
		}else{
			maxOtherButtonsCount = 1;
		}
	}
	@Override
	public void updateBottomHud(){
		// Must be called once per frame; each handler counts its own power toward the end of its
		// cooldown.
		for (int i = 0; i < powerCoolDownVect.size(); i++) {
			((CoolDownHandler)powerCoolDownVect.elementAt(i)).updateCoolDown();
		}
	}
	@Override
	public void allAlliesCoolDownMadeLess(){

	}
	@Override
	public void alliceKeyHelpUpdated(){
		// Acts only while the first building slot (index maxCol) is selected.
		if(selectedIndex == maxCol){
			alliceHelpUpdateByKeyDown();
		}

	}
	@Override
	public void removeFromPowerCoolDownVect(){
		powerCoolDownVect.removeAllElements();
	}
	@Override
	public void removeFromAlliesCoolDownVect(){
		
	}
	@Override
	public Vector getAlliesCoolDownVect(){
		return null;
	}
	public void updateCoolDownAfterHelpShown(){
		// powerHelpShown latches after its first true, so the first power's cooldown length is
		// reset to its base value at most once per HUD.
		if(powerHelpShown()){
			((CoolDownHandler)powerCoolDownVect.elementAt(0)).setFPS(BASIC_HERO_POWER_UP_COOL_DOWN_FPS_ARR[POWERS_TYPES_PER_LEVEL[0]]);
		}
	}
	public boolean powerHelpShown(){
		// Only on level 1, only with at least one power, and only before the latch
		// isNewCoolDownSet has been set.
		if(!isNewCoolDownSet && powerColCount >=1 && Constant.CURRENT_LEVEL_COUNT == 1 ){
			if(((helpListenr.getCurrentHelpId() == 3 || helpListenr.getCurrentHelpId() == 5)&& !helpListenr.isIsHelpShown()))
			{
				isNewCoolDownSet = true;
				return true; 
			}
		}
		return false;
	}
	@Override
	public void painBottomHud(Canvas canvas,Paint p){
		// y of the lower (building) row: one icon height above bottomHudLowerY.
		int bottomHudY = bottomHudLowerY-ICON_BG_IMG.getHeight(),x = bottomHudStartingX;


		for(int i = maxCol;i<maxCol+buildingColCount;i++){
			x = paintIconLockUnlockBuilding(canvas,PLAYER_TYPES_ICONS_IMG_PER_LEVEL[i-maxCol],PLAYERS_LOCK_TYPES_ICONS_IMG_PER_LEVEL[i-maxCol],x,bottomHudY,i,i-maxCol,p);
			// Remembers where the next icon would go, which is where the tower is drawn; towerX()
			// reads it for help pointers.
			towerX = x;
		}
		if(maxOtherButtonsCount !=0){
			// The tower's selection index is 2*maxCol-1 = 7, whatever the number of buildings.
			paintIconLockUnlockTowerDelete(canvas,TOWER_ICON_IMG,TOWER_LOCK_ICON_IMG,x,bottomHudY,((maxCol<<1)-maxOtherButtonsCount),p);
		}
		// The power row sits one icon height plus one padding above the building row; e.g.
		// 410-(8+60)=342.
		bottomHudY = (bottomHudY - (hudPadding+ICON_BG_IMG.getHeight()));
		x = bottomHudStartingX;
		for(int i = 0;i<powerColCount;i++){

			x = paintIconLockUnlockPower(canvas,POWER_TYPES_ICONS_IMG_PER_LEVEL[i],POWER_LOCK_TYPES_ICONS_IMG_PER_LEVEL[i],x,bottomHudY,i,i,p);
		}
		// isKeyUsed marks keyboard navigation; only then is the green border drawn around the
		// whole HUD.
		if(isKeyUsed){
			int y = bottomHudUpperY;
			p.setColor(0xff00ff00);
			GraphicsUtil.drawRoundRect(borderStartX, y, SCREEN_WIDTH-(borderStartX<<1), SCREEN_HEIGHT-(y+(hudPadding>>1)), canvas, p);
			
		}
		
	}
	public int paintIconLockUnlockBuilding(Canvas canvas,ImageLoadInfo img,ImageLoadInfo imgLock,int x,int y,int selectIndex,int arrayIndex,Paint p){
		if(img != null){
			// Cost comes from the building type of this slot, not from the slot index itself.
			int coinsUsed = BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[PLAYER_TYPES_PER_LEVEL[arrayIndex]];
			GraphicsUtil.drawBitmap(canvas, img.getImage(), x, y, 0);
			// The lock overlay stays on while the level's collected coins are below the cost.
			if(coinsUsed > TOTAL_COINS_COLLECTED_OF_LEVEL){
				GraphicsUtil.drawBitmap(canvas, imgLock.getImage(), x, y, 0);
			}
			if(coinsUsed != 0){
				NUMBER_GFONT.setColor(7);
				// The "*cost" label is centred on the icon, nudged left by XPadding, and sits
				// BOTTOM_HUD_COINS_PADDING above the icon's bottom edge.
				NUMBER_GFONT.drawString(canvas, "*"+coinsUsed, x+((img.getWidth()-NUMBER_GFONT.getStringWidth("*"+coinsUsed))>>1)-this.XPadding, y+(img.getHeight()-NUMBER_GFONT.getStringHeight("*"+coinsUsed))-BOTTOM_HUD_COINS_PADDING, 0, p);
			}
			if(selectIndex == selectedIndex && isActive){
				// Centres the selection frame on the background cell; e.g. a frame of 70 over a 60
				// cell is drawn 5 pixels left and up.
				GraphicsUtil.drawBitmap(canvas, SELECT_ICON_IMG.getImage(),x-((SELECT_ICON_IMG.getWidth()-ICON_BG_IMG.getWidth())>>1),y-((SELECT_ICON_IMG.getHeight()-ICON_BG_IMG.getHeight())>>1),0);
			}
			// Returns the x for the next icon: icon width plus one padding further right.
			x = (x+img.getWidth()+hudPadding);
		}else{
			// A null icon still takes a selectable empty background cell, so slot positions stay
			// fixed.
			GraphicsUtil.drawBitmap(canvas, ICON_BG_IMG.getImage(), x, y, 0);
			if(selectIndex == selectedIndex && isActive){
				GraphicsUtil.drawBitmap(canvas, SELECT_ICON_IMG.getImage(),x-((SELECT_ICON_IMG.getWidth()-ICON_BG_IMG.getWidth())>>1),y-((SELECT_ICON_IMG.getHeight()-ICON_BG_IMG.getHeight())>>1),0);
			}
			x = (x+ICON_BG_IMG.getWidth()+hudPadding);
		}
		return x;
	}
	public int paintIconLockUnlockPower(Canvas canvas,ImageLoadInfo img,ImageLoadInfo imgLock,int x,int y,int selectIndex,int arrayIndex,Paint p){
		if(img != null){
			GraphicsUtil.drawBitmap(canvas, img.getImage(), x, y, 0);
			CoolDownHandler powerCoolDown = (CoolDownHandler) powerCoolDownVect.elementAt(arrayIndex);
			int h=0;
			// The lock covers the share of the icon still cooling: height 60, counter 15, fps 60
			// gives 60-15=45 locked rows; at counter 60 nothing is covered, and fps 0 leaves h at
			// 0.
			if(powerCoolDown.getFps() != 0){
				h = (int)((img.getHeight()*powerCoolDown.getCounter()) /powerCoolDown.getFps());
				h = img.getHeight() - h;
			}
			// the lock image covers the part of the icon still cooling down
			canvas.save();
			// Clipping from the top limits the lock image to h rows; save and restore keep the
			// clip from reaching later draws.
			canvas.clipRect( x, y,img.getWidth()+x,h+y);
			GraphicsUtil.drawBitmap(canvas, imgLock.getImage(), x, y, 0);
			canvas.restore();
			if(selectIndex == selectedIndex && isActive){
				GraphicsUtil.drawBitmap(canvas, SELECT_ICON_IMG.getImage(),x-((SELECT_ICON_IMG.getWidth()-ICON_BG_IMG.getWidth())>>1),y-((SELECT_ICON_IMG.getHeight()-ICON_BG_IMG.getHeight())>>1),0);
			}
			x = (x+img.getWidth()+hudPadding);
		}else{
			GraphicsUtil.drawBitmap(canvas, ICON_BG_IMG.getImage(), x, y, 0);
			if(selectIndex == selectedIndex && isActive){
				GraphicsUtil.drawBitmap(canvas, SELECT_ICON_IMG.getImage(),x-((SELECT_ICON_IMG.getWidth()-ICON_BG_IMG.getWidth())>>1),y-((SELECT_ICON_IMG.getHeight()-ICON_BG_IMG.getHeight())>>1),0);
			}
			x = (x+ICON_BG_IMG.getWidth()+hudPadding);
		}
		return x;
	}
	public void paintIconLockUnlockTowerDelete(Canvas canvas,ImageLoadInfo img,ImageLoadInfo imgLock,int x,int y,int selectIndex,Paint p){
		if(img != null){
			// Same as the building painter, but with the single tower price; it returns nothing
			// since the tower is the last cell.
			int coinsUsed = Constant.BASIC_COINS_USED_PER_TOWER;
			GraphicsUtil.drawBitmap(canvas, img.getImage(), x, y, 0);
			if(coinsUsed > TOTAL_COINS_COLLECTED_OF_LEVEL){
				GraphicsUtil.drawBitmap(canvas, imgLock.getImage(), x, y, 0);
			}
			if(coinsUsed != 0){
				NUMBER_GFONT.setColor(7);
				NUMBER_GFONT.drawString(canvas, "*"+coinsUsed, x+((img.getWidth()-NUMBER_GFONT.getStringWidth("*"+coinsUsed))>>1)-this.XPadding, y+(img.getHeight()-NUMBER_GFONT.getStringHeight("*"+coinsUsed))-BOTTOM_HUD_COINS_PADDING, 0, p);
			}
			if(selectIndex == selectedIndex && isActive){
				GraphicsUtil.drawBitmap(canvas, SELECT_ICON_IMG.getImage(),x-((SELECT_ICON_IMG.getWidth()-ICON_BG_IMG.getWidth())>>1),y-((SELECT_ICON_IMG.getHeight()-ICON_BG_IMG.getHeight())>>1),0);
			}
		}else{
			GraphicsUtil.drawBitmap(canvas, ICON_BG_IMG.getImage(), x, y, 0);
			if(selectIndex == selectedIndex && isActive){
				GraphicsUtil.drawBitmap(canvas, SELECT_ICON_IMG.getImage(),x-((SELECT_ICON_IMG.getWidth()-ICON_BG_IMG.getWidth())>>1),y-((SELECT_ICON_IMG.getHeight()-ICON_BG_IMG.getHeight())>>1),0);
			}
		}
	}
	public void unSetUpHelp(){
		// Used on every way out of the HUD to close help screen 16 if it is showing.
		if(helpListenr.isIsHelpShown() && helpListenr.getCurrentHelpId() == 16){
			helpListenr.setHelpShowingFinish();
		}
	}

	/**************** From canvas *****************************************************/
	@Override
	public void keyPressedBottomHud(int keyCode){
		if(isActive){
			// Fire is checked before direction, so it acts on the current selection on any row.
			if(com.nordedex.util.Util.isFirePressed(keyCode)){
				itemClicked(selectedIndex);
			}
			else if(selectedIndex < powerColCount){
				changeSelectedIndexForPower(keyCode);
			}else if(selectedIndex >= maxCol &&  selectedIndex<(maxCol+buildingColCount) ){
				changeSelectedIndexForBuilding(keyCode);
			}else if(selectedIndex >= (maxCol+maxBuildingColCount) && selectedIndex< (maxCol*2)&& maxOtherButtonsCount !=0){

				changeSelectedIndexOthers(keyCode);
			}
		}
	}
	public void alliceHelpUpdateByKeyDown(){
		if (Constant.CURRENT_LEVEL_COUNT == 2 ) {
			if(helpListenr.getCurrentHelpId() == 7 && helpListenr.isIsHelpShown()){
				helpListenr.setHelp(8);
			}
		}
	}
	public void towerHelpFinish(){
		if(Constant.CURRENT_LEVEL_COUNT == 4){
			if(helpListenr.getCurrentHelpId() == 22 && helpListenr.isIsHelpShown()){
				helpListenr.setHelpShowingFinish();
			}
		}
	}
	public void changeSelectedIndexForPower(int keyCode){
		if(com.nordedex.util.Util.isDownPressed(keyCode)){
			powerDown();
		}else if(com.nordedex.util.Util.isUpPressed(keyCode)){
			// Up from the top row leaves the HUD and clears key mode, handing input back to the
			// game.
			unSetUpHelp();
			isKeyUsed = false;
			isActive = false;
		}else if(com.nordedex.util.Util.isLeftPressed(keyCode)){
			// Left and right are clamped to the power range, with no wrap-around.
			if(selectedIndex - 1 >=0){
				selectedIndex--; 
			}
		}else if(com.nordedex.util.Util.isRightPressed(keyCode)){
			if(selectedIndex +1 <powerColCount){
				selectedIndex++;
			}
		}
	}
	public void powerDown(){
		// Down moves to the building directly below (index + maxCol), e.g. 1 to 5; with no
		// building there it jumps to the tower when present, otherwise it stays put.
		if(selectedIndex+maxCol < (maxCol+buildingColCount)){
			selectedIndex = selectedIndex+maxCol;
		}else{
			if(maxOtherButtonsCount !=0){
				selectedIndex = maxCol+maxBuildingColCount;
			}
		}
	}
	public void changeSelectedIndexForBuilding(int keyCode){
		// Down does nothing on the bottom row.
		if(com.nordedex.util.Util.isDownPressed(keyCode)){
		}else if(com.nordedex.util.Util.isUpPressed(keyCode)){
			buildingUp();
		}else if(com.nordedex.util.Util.isLeftPressed(keyCode)){
			if(selectedIndex -1 >= maxCol){
				selectedIndex--; 
			}
		}else if(com.nordedex.util.Util.isRightPressed(keyCode)){
			if(selectedIndex +1 < (maxCol+buildingColCount)){
				selectedIndex++;
			}else{
				// Going right past the last building snaps to the tower's fixed index, whatever
				// the number of buildings shown, or stays put when there is no tower.
				selectedIndex++;
				// E.g. two buildings occupy 4 and 5; right from 5 gives 6, which becomes 7 with a
				// tower or goes back to 5 without one.
				if(selectedIndex == (maxCol+buildingColCount)){
					if(maxOtherButtonsCount !=0){
						selectedIndex = (maxCol<<1)-maxOtherButtonsCount;
					}else{
						selectedIndex--;
					}
				}
			}
		}
	}
	public void buildingUp(){
		if(powerColCount != 0){
			// Up goes to the power above (index - maxCol) or, when that column has no power, to
			// the last power; with no powers it leaves the HUD.
			if(selectedIndex-  maxCol < powerColCount){
				selectedIndex =  selectedIndex-maxCol;
			}else{
				selectedIndex  = powerColCount-1;
			}
		}else{
			unSetUpHelp();
			isKeyUsed = false;
			isActive = false;
		}
	}
	public void changeSelectedIndexOthers(int keyCode){
		if(com.nordedex.util.Util.isDownPressed(keyCode)){}
		else if(com.nordedex.util.Util.isUpPressed(keyCode)){
			otherUp();
		}else if(com.nordedex.util.Util.isLeftPressed(keyCode)){
			// Left from the tower (7) drops to 6, which is then replaced by the last building
			// index, maxCol+buildingColCount-1, so the gap left by missing buildings is skipped.
			if(selectedIndex -1 >= (maxCol<<1)-maxOtherButtonsCount){
				selectedIndex--; 
			}else{
				selectedIndex = selectedIndex-1;
				if(selectedIndex == (maxCol<<1)-maxOtherButtonsCount-1){
					selectedIndex = (maxCol+buildingColCount)-1;
				}
			}
		}else if(com.nordedex.util.Util.isRightPressed(keyCode)){
			// Right stops at 2*maxCol-1, so the tower, as the last index, cannot move right.
			if(selectedIndex +1 < maxCol*2){
				selectedIndex++;
			}
		}
	}
	public void otherUp(){
		if(powerColCount !=0){
			// With every building shown, the tower's column maps directly: 7-4 = 3, used only if a
			// power exists there, else the last power.
			if(buildingColCount == maxBuildingColCount){
				if(selectedIndex-  maxCol < powerColCount){
					selectedIndex =  selectedIndex-maxCol;
				}else{
					selectedIndex  = powerColCount-1;
				}
			}else{
				// With fewer buildings, the tower is drawn further left, so the missing count is
				// also taken off; e.g. max 3, shown 2: 7-1-4 = 2.
				if(selectedIndex-(maxBuildingColCount-buildingColCount)- maxCol < powerColCount){
					selectedIndex =  selectedIndex-(maxBuildingColCount-buildingColCount)-maxCol;
				}else{
					selectedIndex  = powerColCount-1;
				}
			}
		}else{
			unSetUpHelp();
			isKeyUsed = false;
			isActive = false;
		}
	}

	@Override
	public void keyRepeatedBottomHud(int keyCode){
		if(isActive){

		}
	}	
	@Override
	public void keyReleasedBottomHud(int keyCode){
		if(isActive){

		}
	}							

	@Override
	public boolean handlePointerPressedBHud(int x ,int y ){
		// Hit-testing walks the same rows and order as painting: buildings, tower, then powers;
		// the first match wins.
		int bottomHudY = bottomHudLowerY-ICON_BG_IMG.getHeight(),bottomHudX = bottomHudStartingX;
		for(int i = maxCol;i<maxCol+buildingColCount;i++){

			if(checkClickedSetSelectIndex(PLAYER_TYPES_ICONS_IMG_PER_LEVEL[i-maxCol],bottomHudX-(hudPadding>>1),bottomHudY-(hudPadding>>1),x,y,i)){
				return true;
			}
			// Hit cells advance by the background width plus padding, a fixed grid independent of
			// the icon's own width.
			bottomHudX = bottomHudX + (ICON_BG_IMG.getWidth()+hudPadding);
		}
		if(maxOtherButtonsCount !=0){	
			if(checkClickedSetSelectIndex(TOWER_ICON_IMG,bottomHudX-(hudPadding>>1),bottomHudY-(hudPadding>>1),x,y,((maxCol<<1)-maxOtherButtonsCount))){
				return true;
			}			
		}
		bottomHudY = (bottomHudY - (hudPadding+ICON_BG_IMG.getHeight()));
		bottomHudX = bottomHudStartingX;
		for(int i=0;i<powerColCount;i++){
			if(checkClickedSetSelectIndex(POWER_TYPES_ICONS_IMG_PER_LEVEL[i],bottomHudX-(hudPadding>>1),bottomHudY-(hudPadding>>1),x,y,i)){
				return true;
			}

			bottomHudX = bottomHudX + (ICON_BG_IMG.getWidth()+hudPadding);
		}
		return false;
	}
	/**
	 * The hit rect starts half a padding before the cell and is one padding larger than the image,
	 * so the gaps between icons also count; a hit selects the slot and activates the HUD.
	 */
	public boolean checkClickedSetSelectIndex(ImageLoadInfo img,int x,int y,int Px,int Py ,int selectIndex){
		if(img !=null){
			if(com.nordedex.util.Util.isInRect(x, y, (img.getWidth()+hudPadding), (img.getHeight()+hudPadding), Px, Py)){
				isActive = true;
				this.selectedIndex = selectIndex;
				return true;
			}
		}else{
			if(com.nordedex.util.Util.isInRect(x, y, (ICON_BG_IMG.getWidth()+hudPadding), (ICON_BG_IMG.getHeight()+hudPadding), Px, Py)){
				isActive = true;
				this.selectedIndex = selectIndex;
				return true;
			}
		}
		return false;
	}
	@Override
	public void handlePointerDraggedBHud(int x ,int y ){
		if(isActive){

		}
	}
	@Override
	public void handlePointerReleasedBHud(int x ,int y ){
		// The release fires the slot matching the current selectedIndex; the release coordinates
		// are passed along, but callItemClicked does not compare them.
		int bottomHudY = bottomHudLowerY-ICON_BG_IMG.getHeight(),bottomHudX = bottomHudStartingX;
		for(int i = maxCol;i<maxCol+buildingColCount;i++){
			callItemClicked(PLAYER_TYPES_ICONS_IMG_PER_LEVEL[i-maxCol],bottomHudX-(hudPadding>>1),bottomHudY-(hudPadding>>1),x,y,i);
			bottomHudX = bottomHudX + (ICON_BG_IMG.getWidth()+hudPadding);
		}
		if(maxOtherButtonsCount !=0){
			callItemClicked(TOWER_ICON_IMG,bottomHudX-(hudPadding>>1),bottomHudY-(hudPadding>>1),x,y,((maxCol<<1)-maxOtherButtonsCount));
		}
		bottomHudY = (bottomHudY - (hudPadding+ICON_BG_IMG.getHeight()));
		bottomHudX = bottomHudStartingX;

		for(int i=0;i<powerColCount;i++){
			callItemClicked(POWER_TYPES_ICONS_IMG_PER_LEVEL[i],bottomHudX-(hudPadding>>1),bottomHudY-(hudPadding>>1),x,y,i);
			bottomHudX = bottomHudX + (ICON_BG_IMG.getWidth()+hudPadding);
		}
	}
	public void callItemClicked(ImageLoadInfo img,int x,int y,int Px,int Py ,int selectIndex){
		// A match requires a non-null icon; itemClicked itself still requires isActive, and
		// clearing isActive afterwards stops later slots in the same pass from firing.
		if(selectedIndex == selectIndex){
			if(img !=null){
				itemClicked(selectedIndex);
				isActive = false;
			}
		}
	}
	/************************** Extra/Common**************************************/
	@Override
	public boolean isIsActive() {
		return isActive;
	}
	@Override
	public Vector getPowerCoolDownVect() {
		return powerCoolDownVect;
	}
	@Override
	public void setIsActive(boolean isActive) {
		// Activating always resets the selection to the first available slot, so an earlier
		// selection is not kept.
		if(isActive){
			setSelectedIndexByAvailable();
		}
		this.isActive = isActive;
	}
	public void setSelectedIndexByAvailable(){
		// Powers take priority, then buildings; with neither, it falls to the index just after the
		// building range.
		if (powerColCount>0) {
			selectedIndex = 0;
		}else if (powerColCount==0 && buildingColCount>0) {
			selectedIndex = maxCol;
		}else if (powerColCount==0 && buildingColCount==0) {
			selectedIndex = maxCol+maxBuildingColCount;
		}
	}
	public boolean isInBottomHud(int x,int y){
		// Full screen width, from the HUD top down to the screen bottom.
		if(com.nordedex.util.Util.isInRect(0, bottomHudUpperY, SCREEN_WIDTH,( SCREEN_HEIGHT-bottomHudUpperY), x, y)){
			return true;
		}
		return false;
	}
	@Override
	public int getBottomHudStartingY() {
		return bottomHudUpperY;
	}
	public int getSelectedIndex() {
		return selectedIndex;
	}
	@Override
	public int getBuildingIndex() {
		// Converts the selection to a building slot, e.g. 5 gives 1; this is only meaningful while
		// a building is selected.
		return selectedIndex-maxCol;
	}
	public boolean powerHelpCheckCondi(){
		if(powerColCount >=1){
			return true;
		}
		return false;
	}
	@Override
	public boolean alliceHelpCheckCondi(){
		if(buildingColCount >=1){
			return true;
		}
		return false;
	}
	public void checkFirstPowerUsed(){
		// Closes power help 3 or 5 once a power is actually fired.
		if(powerHelpCheckCondi() && (helpListenr.getCurrentHelpId() == 3 || helpListenr.getCurrentHelpId() == 5) && helpListenr.isIsHelpShown()){
			helpListenr.setHelpShowingFinish();
		}
	}
	public void checkUpKeyUsedForPowerHelp(){
		if(powerHelpCheckCondi() && (helpListenr.getCurrentHelpId() == 5 ) && helpListenr.isIsHelpShown()){
			helpListenr.setHelpShowingFinish();
		}
	}
	public void checkUpKeyUsedForAlliceHelp(){
		if(alliceHelpCheckCondi() && (helpListenr.getCurrentHelpId() == 8 ) && helpListenr.isIsHelpShown()){
			helpListenr.setHelpShowingFinish();
		}
	}
	public void checkFirstAlliceUsed(){
		// After building help 6 or 8 closes, the next help depends on input type: 15 on touch
		// devices, otherwise 13.
		if(alliceHelpCheckCondi() && (helpListenr.getCurrentHelpId() == 6 || helpListenr.getCurrentHelpId() == 8) && helpListenr.isIsHelpShown()){
			helpListenr.setHelpShowingFinish();
			if(BheemCanvas.isTouchDevice){
				helpListenr.setHelp(15);
			}else{
				helpListenr.setHelp(13);	
			}
		}
	}
	public void itemClicked(int index){
		if(isActive){
			int coins;
			// The cases follow the index layout: 0-2 powers, 4-6 buildings, 7 the tower; 3 and
			// anything else fall to default and do nothing.
			switch (index) {
			case 0:
			case 1:
			case 2:
				CoolDownHandler powerCoolDown = ((CoolDownHandler)powerCoolDownVect.elementAt(index));
				// A power still cooling down ignores the click and leaves the HUD active.
				if(powerCoolDown.isCoolDownCompleted() ){
					checkFirstPowerUsed();
					unSetUpHelp();
					isKeyUsed = false;
					isActive = false;
					// Setting the counter to 0 restarts this slot's cooldown; the overlay in
					// paintIconLockUnlockPower then covers the full icon again.
					powerCoolDown.setCounter(0);
					// The power type comes from the level's power table for this slot, and the
					// slot index picks the effect group.
					addPowerToVect(POWERS_TYPES_PER_LEVEL[index],index);
				}
				
				break;
			case 4:
			case 5 :
			case 6:
				// Maps the selection back to its building slot to find the building type and its
				// price.
				coins = Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[PLAYER_TYPES_PER_LEVEL[index-maxCol]];
				// Placement needs both a free slot and enough coins; otherwise the upper HUD's
				// blink counter is reset instead.
				if(!bBlockListener.isAllSlotsUsed() && (coins <= Constant.TOTAL_COINS_COLLECTED_OF_LEVEL)){
					checkFirstAlliceUsed();
					unSetUpHelp();
					bBlockListener.resetNextEmptyIndex();
					isActive = false;
					isKeyUsed = false;
					setCamera();
					bBlockListener.setBoarderImage(checkBuildingOrTowerBoarder());
					// The border image chosen here is 1 for a building; the tower case below gets
					// 2 from the same helper.
					BheemEngin.setIngameState(23);
				}else{
					upperHudListen.resetBlinkCounter();
				}

				break;
			case 7:
				coins = Constant.BASIC_COINS_USED_PER_TOWER;
				if(!bBlockListener.isAllSlotsUsed() && (coins <= Constant.TOTAL_COINS_COLLECTED_OF_LEVEL)){
					unSetUpHelp();
					bBlockListener.resetNextEmptyIndex();
					isActive = false;
					isKeyUsed = false;
					setCamera();
					bBlockListener.setBoarderImage(checkBuildingOrTowerBoarder());
					BheemEngin.setIngameState(23);
				}else{
					upperHudListen.resetBlinkCounter();
				}
				break;

			default:
				break;
			}
		}
	}
	/************************** Listener*********************************************/
	@Override
	public void setBBlockListener(BuildingBlockListener bBlockListener) {
		this.bBlockListener = bBlockListener;
	}
	@Override
	public void setPowerAddListener(PowerListener powerAddListen) {
		this.powerAddListen = powerAddListen;
	}
	@Override
	public boolean checkBuildingOrTowerSelected(){
		if(selectedIndex >= maxCol && selectedIndex<(maxCol+buildingColCount)){
			return true;
		}
		return false;
	}
	public int checkBuildingOrTowerBoarder(){
		// Returns 1 for the building range and 2 for any other selection, which in the callers is
		// only the tower.
		return  (selectedIndex >= maxCol && selectedIndex<(maxCol+buildingColCount))?1:2;
	}
	public void setCamera(){
		// The cutscene camera starts from the hero's x, and the main camera is locked to it until
		// something else takes it over.
		cutScanLeft.initCutScanLeft(hRef.getX());
		CAMERA.lockObject(cutScanLeft);

	}
	public void addPowerToVect(int index,int arrIndex){
		Power tempPower = initPower(index, arrIndex);
		// Unknown power types give null and are skipped rather than added.
		if(tempPower !=null){
			powerAddListen.getPowerVect().addElement(tempPower);
		}
	}
	public Power initPower(int powerIndex,int arrIndex){
		int powerTypes = powerIndex;
		Power powerTemp=null;
		// Maps the power type to its class; types 0 and 1 both use PowerWithGreatDamageOnce and
		// differ only in the type passed to initPower.
		switch (powerTypes) {
		// Power with Great Damage
		case 0:
			powerTemp = new PowerWithGreatDamageOnce();
			powerTemp.initPower(powerTypes,POWER_UP_EFFECTGROUPS_PER_LEVEL[arrIndex]);
			break;
		case 1:
			powerTemp = new PowerWithGreatDamageOnce();
			powerTemp.initPower(powerTypes,POWER_UP_EFFECTGROUPS_PER_LEVEL[arrIndex]);
			break;
		case 2:
			powerTemp = new PowerWithGreatRangeHealAll();// Friends On Healing
			powerTemp.initPower(powerTypes,POWER_UP_EFFECTGROUPS_PER_LEVEL[arrIndex]);
			break;
		case 3:
			powerTemp = new PowerWithGreatRangeKillAllRunningFire();
			powerTemp.initPower(powerTypes,POWER_UP_EFFECTGROUPS_PER_LEVEL[arrIndex]);
			break;
		case 4:
			powerTemp = new PowerWithGreatRangeArrows();
			powerTemp.initPower(powerTypes,POWER_UP_EFFECTGROUPS_PER_LEVEL[arrIndex]);
			break;
			// Power with Running
		case 5:
			powerTemp = new PowerWithRunningMotorCart();
			powerTemp.initPower(powerTypes,POWER_UP_EFFECTGROUPS_PER_LEVEL[arrIndex]);
			break;
		case 6:
			powerTemp = new PowerWithGreatRangeKillAllCurrent();
			powerTemp.initPower(powerTypes,POWER_UP_EFFECTGROUPS_PER_LEVEL[arrIndex]);
			break;
		case 7:
			powerTemp = new PowerWithGreatRangeDamageFireBomb();
			powerTemp.initPower(powerTypes,POWER_UP_EFFECTGROUPS_PER_LEVEL[arrIndex]);
			break;

		default:
			break;
		}
		return powerTemp; 
	}
	/********************** Extra ************************************************************/
	@Override
	public boolean checkOneAlliceOpen(){
		if(alliceHelpCheckCondi()){
			// Checks only the first building slot's price against the collected coins.
			int coins = Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[PLAYER_TYPES_PER_LEVEL[0]];
			if(coins <= Constant.TOTAL_COINS_COLLECTED_OF_LEVEL){
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean checkOnePowerOpen(){
		if(powerHelpCheckCondi()){
				// Only the first power slot's cooldown is checked.
				return ((CoolDownHandler)powerCoolDownVect.elementAt(0)).isCoolDownCompleted();
		}
		return false;
	}
	@Override
	public boolean checkTowerOpen(){
		// Compares only the price, so the result does not depend on whether the tower button is
		// shown.
		int coins = Constant.BASIC_COINS_USED_PER_TOWER;
		if(coins <= Constant.TOTAL_COINS_COLLECTED_OF_LEVEL){
			return true;
		}		
		return false;
	}
	@Override
	public int firstPowerUpX(){
		if(powerHelpCheckCondi()){
			// Right edge of the first slot, used as an anchor for help pointers; it is -1 when the
			// row is empty.
			return bottomHudStartingX+ICON_BG_IMG.getWidth();
		}else{
			return -1;
		}
	}

	@Override
	public int firstPowerUpY(){
		if(powerHelpCheckCondi()){
			// Top of the power row: lower edge minus two icon heights and one padding, e.g.
			// 470-120-8 = 342.
			return bottomHudLowerY-(ICON_BG_IMG.getHeight()<<1)-hudPadding;
		}else{
			return -1;
		}
	}
	
	@Override
	public int healPowerUpX(){
		return -1;
	}
	@Override
	public int healPowerUpY(){
		return -1;
	}
	@Override
	public int firstAlliceX(){
		if(alliceHelpCheckCondi()){
			return bottomHudStartingX+ICON_BG_IMG.getWidth();
		}else{
			return -1;
		}
	}
	@Override
	public int firstAlliceY(){
		if(alliceHelpCheckCondi()){
			// Top of the building row.
			return bottomHudLowerY-(ICON_BG_IMG.getHeight());
		}else{
			return -1;
		}
	}
	@Override
	public int towerX(){
		// Right edge of the tower cell, based on the x last recorded by painBottomHud.
		return towerX+ICON_BG_IMG.getWidth();
	}
	@Override
	public int towerY(){
		return bottomHudLowerY-(ICON_BG_IMG.getHeight());
	}
	@Override
	public void towersetEffectShowFalse() {

	}
	/**************************** Extra *****************************************************************************************************/
	private boolean isKeyUsed;
	private int borderStartX;
	private boolean isNewCoolDownSet;
	/**
	 * One unit scaled by xScale; it shifts the coin price labels left.
	 */
	private int XPadding = com.nordedex.util.Util.getScaleValue(1, Constant.xScale);
	public int getBorderStartX(){
		return borderStartX;
	}
	public boolean isIsKeyUsed() {
		return isKeyUsed;
	}
	@Override
	public void setIsKeyUsed(boolean isKeyUsed) {
		this.isKeyUsed = isKeyUsed;
	}
	public UpperHudListener getUpperHudListen() {
		return upperHudListen;
	}
	@Override
	public void setUpperHudListen(UpperHudListener upperHudListen) {
		this.upperHudListen = upperHudListen;
	}
	public HelpListener getHelpListenr() {
		return helpListenr;
	}
	@Override
	public void setHelpListenr(HelpListener helpListenr) {
		this.helpListenr = helpListenr;
	}
	@Override
	public void healCooldownHpsMadeLessForHelp() {
		
	}
	@Override
	public void setBuildingTowerListenr(BuildingTowerListener listener) {
		
	}
	@Override
	public void setEnginListenr(EnginListener listener) {
		
	}
}
