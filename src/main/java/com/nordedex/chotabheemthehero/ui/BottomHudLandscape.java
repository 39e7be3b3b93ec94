/*
 * Draws and drives the landscape bottom HUD of a level. Ally-summon icons and an optional tower
 * icon run from the left edge, and power icons are right-aligned to the screen edge. Each slot has
 * a selection index. The per-frame update advances each slot's CoolDownHandler and starts an
 * ItemUnlockEffect when the slot becomes usable. A touch press selects a slot, and a touch release
 * or the fire key calls itemClicked, which spends coins and spawns an ally soldier, enters tower
 * placement, or queues a Power. Many branches read the shared HelpListener state and static
 * Constant tables to tint or block slots while tutorial steps show.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.adssdk.AdsConstants;
import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.BheemEngin;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.CoolDownHandler;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.ChutkiPlayer;
import com.nordedex.chotabheemthehero.model.characters.DholakpurPlayer;
import com.nordedex.chotabheemthehero.model.characters.DholuBholuPlayer;
import com.nordedex.chotabheemthehero.model.characters.GaneshPlayer;
import com.nordedex.chotabheemthehero.model.characters.HanumanPlayer;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.characters.IndumatiPlayer;
import com.nordedex.chotabheemthehero.model.characters.KaliaPlayer;
import com.nordedex.chotabheemthehero.model.characters.KrishnaPlayer;
import com.nordedex.chotabheemthehero.model.characters.PlayersSoldiers;
import com.nordedex.chotabheemthehero.model.characters.RajuPlayer;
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
import com.nordedex.util.GameActivity;
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.PaintUtil;
import com.nordedex.util.SoundController;

import java.util.Vector;

/**
 * Selection indices are offset by maxCol. Ally slot k is maxCol + k, and the tower is maxCol +
 * maxBuildingColCount. Power slot i is maxCol + maxBuildingColCount + totOtherButtonsCount + i.
 * Painting, touch handling and itemClicked all use this layout. The help, engine, building-block,
 * building-tower, power and upper-HUD listeners are dereferenced without null checks, so they must
 * be injected through the setters before updating, painting or handling input.
 */
public class BottomHudLandscape implements BottomHudListener
{
	
	// lower ui horizontal
	private int										buildingColCount, powerColCount;
	/**
	 * One unit scaled by Constant.xScale, subtracted from the x of every cost label so the centred
	 * text sits slightly left.
	 */
	private int XPadding = com.nordedex.util.Util.getScaleValue(1,Constant.xScale);; 
	private int										totOtherButtonsCount;
	/**
	 * Upper bounds from Constant used to reserve index ranges. The per-level counts above can be
	 * smaller, leaving gaps in the index layout.
	 */
	private int 									maxBuildingColCount,maxPowerColCount, maxCol,maxOtherButtonsCount;
	/**
	 * True while the HUD owns input. It gates itemClicked and decides whether the selection frame
	 * is drawn.
	 */
	private boolean									isActive;
	/**
	 * Index of the highlighted slot in the maxCol-based layout. It is set by touch press, by key
	 * navigation and by setSelectedIndexByAvailable.
	 */
	private int										selectedIndex;
	private PowerListener powerAddListen;
	private BuildingBlockListener bBlockListener;
	/**
	 * Cleared whenever the HUD gives up input or a slot is used. Outside code reads and sets it
	 * through isIsKeyUsed and setIsKeyUsed.
	 */
	private boolean									isKeyUsed;
	private UpperHudListener						upperHudListen;
	private Hero									hRef;
	/**
	 * One CoolDownHandler per ally slot, in slot order, parallel to
	 * Constant.PLAYER_TYPES_PER_LEVEL.
	 */
	private Vector									alliesCoolDownVect;
	/**
	 * One CoolDownHandler per power slot, parallel to Constant.POWERS_TYPES_PER_LEVEL.
	 */
	private Vector									powerCoolDownVect;
	private HelpListener							helpListenr;
	private EnginListener							enginListenr;
	private BuildingTowerListener					buildingTowerListenr;
	private int 									bottomPadding;
	/**
	 * bottomHudLowerY is the bottom edge of the icons. bottomHudUpperY is the top of the touch
	 * strip, including one hudPadding above the icons.
	 */
	private int										bottomHudStartingX,bottomHudUpperY,bottomHudLowerY;
	private int										hudPadding;
	private int										borderStartX;
	/**
	 * Latches powerHelpShown so the first power's cooldown rate is restored at most once per HUD
	 * instance.
	 */
	private boolean									isNewCoolDownSet=false;
	/**
	 * Left x of the first power icon. It is computed so the power row ends one hudPadding short of
	 * the right screen edge.
	 */
	private int powerUpStartX;
	private int middlePadding;
	/**
	 * Unlock effects parallel to the slots. The ally vector holds one effect per ally plus a last
	 * entry for the tower when the tower button exists.
	 */
	private Vector alliesUnlockEffectVect,powerUnlockEffectVect;
	/**
	 * Left x of the tower icon, captured during painting and read by towerX(). It holds 0 until
	 * the first paint.
	 */
	private int towerX;
	/**
	 * Left x of the last painted power slot whose type is 2, the heal-all type per initPower. It
	 * is read by healPowerUpX for pointing the tutorial.
	 */
	private int healPowerX;
	/**
	 * Camera target locked by setCamera when the tower button starts placement.
	 */
	private CutScanCameraLeft cutScanLeft = new CutScanCameraLeft();
	/**
	 * Builds the unlock effects once, centred on each icon. It walks the same x stride as
	 * painting, so each effect lines up with its slot.
	 */
	public void fillEffectVector(){
		// Icon top plus half the icon height gives the vertical centre. For example, with lowerY
		// 470 and height 64, the top is 406 and the centre is 438.
		int currentPowerUpY=bottomHudLowerY-Constant.ICON_BG_IMG.getHeight()+(Constant.ICON_BG_IMG.getHeight()>>1);
		int startingX=bottomHudStartingX+(Constant.ICON_BG_IMG.getWidth()>>1);
		ItemUnlockEffect item;
		// The extra maxOtherButtonsCount iteration places the tower effect right after the last
		// ally, matching where painting draws the tower icon.
		for(int i=0;i<buildingColCount+maxOtherButtonsCount;i++){		
			item=new ItemUnlockEffect();
			item.init(startingX, currentPowerUpY);
			alliesUnlockEffectVect.addElement(item);
			startingX+=Constant.ICON_BG_IMG.getWidth()+hudPadding;
		}
		currentPowerUpY=bottomHudLowerY-Constant.ICON_BG_IMG.getHeight()+(Constant.ICON_BG_IMG.getHeight()>>1);
		// Power effects restart from powerUpStartX, so there is a gap between the left group and
		// the right-aligned power group.
		startingX=powerUpStartX+(Constant.ICON_BG_IMG.getWidth()>>1);
		for(int i=0;i<powerColCount;i++){
			item=new ItemUnlockEffect();
			item.init(startingX, currentPowerUpY);
			powerUnlockEffectVect.addElement(item);
			startingX+=Constant.ICON_BG_IMG.getWidth()+hudPadding;
		}
	}
	/**
	 * Draws every unlock effect after the icons. During specific tutorial steps, one chosen effect
	 * uses PaintUtil's bottom paint instead of the passed paint.
	 */
	public void paintEffectVector(Paint paint,Canvas canvas){
		ItemUnlockEffect item;
		PaintUtil pUtil=PaintUtil.getInstance();
		for(int i=0;i<alliesUnlockEffectVect.size();i++){
			item=(ItemUnlockEffect)alliesUnlockEffectVect.elementAt(i);
			// The last ally-vector entry is the tower effect. It gets the bottom paint only on
			// level count 4 while help 22 is showing. Slot 0 gets it while help 24 is showing.
			if(Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME && i ==buildingColCount+maxOtherButtonsCount-1 && Constant.CURRENT_LEVEL_COUNT==4 && helpListenr.getCurrentHelpId()==22 && helpListenr.isIsHelpShown()){
				item.paintItemUnlockEffect(pUtil.getPaintBottom(), canvas);
			} else if(Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME && i ==0 && helpListenr.getCurrentHelpId()==24 && helpListenr.isIsHelpShown()){
				item.paintItemUnlockEffect(pUtil.getPaintBottom(), canvas);
			}else{
				item.paintItemUnlockEffect(paint, canvas);
			}
		}
		for(int i=0;i<powerUnlockEffectVect.size();i++){
			item=(ItemUnlockEffect)powerUnlockEffectVect.elementAt(i);
			// Only the first power effect switches paint, and only while help 3 or 5 is showing
			// and at least one power exists.
			if(Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME && i == 0 && powerHelpCheckCondi() && (helpListenr.getCurrentHelpId()==3 || helpListenr.getCurrentHelpId()==5)&& helpListenr.isIsHelpShown()){
				item.paintItemUnlockEffect(pUtil.getPaintBottom(), canvas);
			}else{
				item.paintItemUnlockEffect(paint, canvas);
			}
		}
	}
	/**
	 * Advances the animation of every unlock effect. It is called at the end of updateBottomHud,
	 * so effects started that frame animate at once.
	 */
	public void updateEffectVector(){
		for(int i=0;i<alliesUnlockEffectVect.size();i++){
			((ItemUnlockEffect)alliesUnlockEffectVect.elementAt(i)).updateItemUnlockEffect();;
		}
		for(int i=0;i<powerUnlockEffectVect.size();i++){
			((ItemUnlockEffect)powerUnlockEffectVect.elementAt(i)).updateItemUnlockEffect();
		}
	}
	/**
	 * Reads the per-level counts and layout constants from Constant, then creates one cooldown per
	 * slot and the unlock effects. fillEffectVector runs last because it needs the positions and
	 * maxOtherButtonsCount computed here.
	 */
	public BottomHudLandscape(Hero hRef)
	{
		int fps=0;
		this.hRef = hRef;
		buildingColCount = Constant.TOTAL_PLAYERS_CARRIED_PER_LEVEL;
		powerColCount = Constant.TOTAL_POWER_CARRIED_PER_LEVEL;
		maxBuildingColCount = Constant.MAX_BUILDINGS_PER_LEVEL;
		maxPowerColCount = Constant.MAX_POWERS_PER_LEVEL;
		// Fixed base of the selection index range. The case labels in itemClicked are written
		// against this value.
		maxCol = 7;
		totOtherButtonsCount = 1;
		// Must run before the effect vectors are sized, since both the ally effect count and the
		// tower slot depend on maxOtherButtonsCount.
		otherButtonCount();
		bottomPadding = Constant.HUD_BOTTOM_PADDING;
		bottomHudStartingX = bottomPadding;
		hudPadding = Constant.HUD_PADDING;
		bottomHudLowerY = Constant.SCREEN_HEIGHT - (bottomPadding);
		// Example: screen height 480, bottom padding 10, icon height 64 and hudPadding 8 give a
		// lower y of 470 and an upper y of 480 - 82 = 398.
		bottomHudUpperY = Constant.SCREEN_HEIGHT - (bottomPadding + Constant.ICON_BG_IMG.getHeight() + hudPadding);

		powerCoolDownVect = new Vector(powerColCount);
		for (int i = 0; i < powerColCount; i++)
		{
			// Each power's cooldown length comes from the base table indexed by that slot's power
			// type, not by the slot number.
			fps = Constant.BASIC_HERO_POWER_UP_COOL_DOWN_FPS_ARR[Constant.POWERS_TYPES_PER_LEVEL[i]];
			CoolDownHandler coolDownHandler = new CoolDownHandler(fps);
			powerCoolDownVect.addElement(coolDownHandler);
		}
		alliesCoolDownVect = new Vector(buildingColCount);
		for (int i = 0; i < buildingColCount; i++)
		{
			fps = Constant.ALLIES_COOL_DOWN_FPS_BASIC_ARR[Constant.PLAYER_TYPES_PER_LEVEL[i]];
			CoolDownHandler coolDownHandler = new CoolDownHandler(fps);
			// Ally cooldowns start with counter equal to fps, which makes the cooldown overlay
			// height zero in paintIconLockUnlockBuilding, so allies are drawn ready at level
			// start. Power counters keep whatever CoolDownHandler starts with.
			coolDownHandler.setCounter(coolDownHandler.getFps());
			alliesCoolDownVect.addElement(coolDownHandler);
		}
		this.borderStartX = Constant.HUD_BOTTOM_PADDING>>1;
		this.middlePadding=Constant.LANDSCAPE_BOTTOM_HUD_PADDING;
		// Example: width 800, 3 powers, icon width 64 and hudPadding 8 give 800 - 3 * 72 = 584.
		// The icons then sit at 584, 656 and 728, and the last one ends at 792.
		this.powerUpStartX=Constant.SCREEN_WIDTH-powerColCount*(Constant.ICON_BG_IMG.getWidth()+hudPadding);
		this.powerUnlockEffectVect=new Vector(powerColCount);
		this.alliesUnlockEffectVect= new Vector((buildingColCount+maxOtherButtonsCount));
		fillEffectVector();
	}
	/**
	 * Counts ally, tower and power slots, excluding the gaps that the max counts reserve in the
	 * index layout.
	 */
	public int CountOfTotalButtons(){
		return powerColCount+buildingColCount+maxOtherButtonsCount;
	}
	public void otherButtonCount(){
		// The tower button appears only when the level count has reached TOWER_OPENED_ON_LEVEL -
		// 1. Below that, the tower slot is omitted from painting, touch and effects.
		if(Constant.CURRENT_LEVEL_COUNT<LevelConstant.TOWER_OPENED_ON_LEVEL-1){
			maxOtherButtonsCount=0;
		}else{
			maxOtherButtonsCount=1;
		}
	}
	/**
	 * Clears the shown flag so the effect for that slot can be started again later. It throws if
	 * the index is outside the vector.
	 */
	public void setEffectShowFalse(Vector vect,int index){
		ItemUnlockEffect item;
		item=(ItemUnlockEffect)vect.elementAt(index);
		item.setEffectShown(false);
	}

	/**
	 * Per-frame tick. It advances power cooldowns and starts each power's effect once when its
	 * cooldown completes. It advances ally cooldowns, and once an ally is ready it shows or clears
	 * the ally's effect depending on affordability. Then it updates the tower effect and animates
	 * all effects.
	 */
	public void updateBottomHud()
	{
		int cost;
		int countCome;
		CoolDownHandler pCoolDown;
		CoolDownHandler mCoolDownHandler;
		ItemUnlockEffect item;
		for (int i = 0; i < powerCoolDownVect.size(); i++)
		{
			pCoolDown = (CoolDownHandler) powerCoolDownVect.elementAt(i);
			item=(ItemUnlockEffect)powerUnlockEffectVect.elementAt(i);
			pCoolDown.updateCoolDown();
			// The effect's shown flag makes this fire only on the first frame after completion.
			// itemClicked clears the flag when the power is used.
			if (pCoolDown.isCoolDownCompleted() && !item.isEffectShown())
			{
				item.setEffectShown(true);
				item.resetUnlockEffect();
			}
		}
		for (int i = 0; i < alliesCoolDownVect.size(); i++)
		{
			mCoolDownHandler = (CoolDownHandler) alliesCoolDownVect.elementAt(i);
			cost = Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[Constant.PLAYER_TYPES_PER_LEVEL[i]];
			// The cost table is indexed by the ally's player type, so two slots with the same type
			// share a price.
			if (!mCoolDownHandler.isCoolDownCompleted())
			{
				mCoolDownHandler.updateCoolDown();
			} else
			{
				item=(ItemUnlockEffect)alliesUnlockEffectVect.elementAt(i);
				// CURRENCY_HELPER.getOriginal turns the stored coin total into the plain count
				// compared against costs.
				countCome = Constant.CURRENCY_HELPER.getOriginal(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL);
				if (cost <= countCome)
				{
					if(!item.isEffectShown()){
						item.setEffectShown(true);
						item.resetUnlockEffect();
					}
				} else
				{
					// A ready but unaffordable ally keeps its counter pinned at fps and has its
					// effect cleared. The effect then replays when enough coins arrive.
					mCoolDownHandler.setCounter(mCoolDownHandler.getFps());
					setEffectShowFalse(alliesUnlockEffectVect, i);
				}
			}
		}
		setEffectToTower();
		updateEffectVector();
	}
	/**
	 * Shows the tower effect once when a building slot is free and the tower is affordable. It
	 * clears the effect when coins fall below the cost. If all slots are used but coins suffice,
	 * the effect is left as it was.
	 */
	public void setEffectToTower(){
		int coins_used= Constant.BASIC_COINS_USED_PER_TOWER;
		int countCome = Constant.CURRENCY_HELPER.getOriginal(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL);
		if(maxOtherButtonsCount!=0){
			if(!bBlockListener.isAllSlotsUsed() && coins_used<=countCome){
				// The last entry of the ally effect vector is the tower effect whenever
				// maxOtherButtonsCount is non-zero.
				ItemUnlockEffect item=(ItemUnlockEffect)alliesUnlockEffectVect.elementAt(alliesUnlockEffectVect.size()-1);
				if(!item.isEffectShown()){
					item.setEffectShown(true);
					item.resetUnlockEffect();
				}
			}else if(maxOtherButtonsCount!=0 && coins_used>countCome){
				towersetEffectShowFalse();
			}
		}
	}
	public void towersetEffectShowFalse(){
		setEffectShowFalse(alliesUnlockEffectVect, alliesUnlockEffectVect.size()-1);
	}
	/**
	 * Advances the ally tutorial only when the selection sits at index maxCol + maxPowerColCount.
	 */
	public void alliceKeyHelpUpdated(){
		if(selectedIndex==maxCol+maxPowerColCount){
			alliceHelpUpdateByKeyDown();
		}
	}
	public void removeFromPowerCoolDownVect()
	{
		powerCoolDownVect.removeAllElements();
	}
	public void removeFromAlliesCoolDownVect()
	{
		alliesCoolDownVect.removeAllElements();
	}
	/**
	 * Restores power slot 0 to its base cooldown length the first time powerHelpShown reports
	 * true. It needs at least one power cooldown in the vector.
	 */
	public void updateCoolDownAfterHelpShown(){
		CoolDownHandler coolDownHandler;
		if(powerHelpShown()){
			coolDownHandler=(CoolDownHandler) powerCoolDownVect.elementAt(0);
			coolDownHandler.setFPS(Constant.BASIC_HERO_POWER_UP_COOL_DOWN_FPS_ARR[Constant.POWERS_TYPES_PER_LEVEL[0]]);
		}
	}
	public boolean powerHelpShown(){
		// True only once, on level count 1, when help 3 or 5 is the current id but is no longer
		// showing. Setting isNewCoolDownSet first stops later calls from returning true again.
		if(!isNewCoolDownSet && powerColCount>=1&& Constant.CURRENT_LEVEL_COUNT==1 && (helpListenr.getCurrentHelpId()==3||helpListenr.getCurrentHelpId()==5) && !helpListenr.isIsHelpShown()){
			isNewCoolDownSet=true;
			return true;
		}
		return false;
	}
	/**
	 * Paints allies left to right, then the tower, then the powers from powerUpStartX, and finally
	 * the unlock effects on top. Each paint helper returns the next x, so slots are spaced by icon
	 * width plus hudPadding.
	 */
	public void painBottomHud(Canvas canvas,Paint paint)
	{
		int count;

		int currentPowerUpX=bottomHudStartingX;
		int currentPowerUpY=bottomHudLowerY-Constant.ICON_BG_IMG.getHeight();
		
		count=currentPowerUpX;
		// i runs over selection indices maxCol through maxCol + buildingColCount - 1. i - maxCol
		// recovers the per-level ally slot for the image tables and cooldowns.
		for(int i=maxCol;i<buildingColCount+maxCol;i++)
		{
			// With the tutorial tint flag on, every ally is drawn with the bottom paint during
			// help 6 or 8. During help 24 only the first ally is.
			if(Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME && alliceHelpCheckCondi() &&(helpListenr.getCurrentHelpId()==6 || helpListenr.getCurrentHelpId()==8) && helpListenr.isIsHelpShown()){
				currentPowerUpX = paintIconLockUnlockBuilding(canvas, Constant.PLAYER_TYPES_ICONS_IMG_PER_LEVEL[i-maxCol],
					Constant.PLAYERS_LOCK_TYPES_ICONS_IMG_PER_LEVEL[i-maxCol], currentPowerUpX, currentPowerUpY,
					i, i-maxCol,PaintUtil.getInstance().getPaintBottom());
			} else if(i==maxCol && helpListenr.getCurrentHelpId()==24 && helpListenr.isIsHelpShown()){
				currentPowerUpX = paintIconLockUnlockBuilding(canvas, Constant.PLAYER_TYPES_ICONS_IMG_PER_LEVEL[i-maxCol],
						Constant.PLAYERS_LOCK_TYPES_ICONS_IMG_PER_LEVEL[i-maxCol], currentPowerUpX, currentPowerUpY,
						i, i-maxCol,PaintUtil.getInstance().getPaintBottom());
			}else{				
				currentPowerUpX = paintIconLockUnlockBuilding(canvas, Constant.PLAYER_TYPES_ICONS_IMG_PER_LEVEL[i-maxCol],
						Constant.PLAYERS_LOCK_TYPES_ICONS_IMG_PER_LEVEL[i-maxCol], currentPowerUpX, currentPowerUpY,
						i, i-maxCol,paint);
			}
		}
		
		// The x left after the last ally is where the tower goes. It is stored so towerX() can
		// point the tutorial at it.
		towerX=currentPowerUpX;
		if(maxOtherButtonsCount!=0){
			if(Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME&&  Constant.CURRENT_LEVEL_COUNT==4 && helpListenr.getCurrentHelpId()==22 && helpListenr.isIsHelpShown()){
				paintIconLockUnlockTowerDelete(canvas, Constant.TOWER_ICON_IMG,
						Constant.TOWER_LOCK_ICON_IMG, currentPowerUpX,
						currentPowerUpY, maxCol + maxBuildingColCount,PaintUtil.getInstance().getPaintBottom());
			}else{
				paintIconLockUnlockTowerDelete(canvas, Constant.TOWER_ICON_IMG,
						Constant.TOWER_LOCK_ICON_IMG, currentPowerUpX,
						currentPowerUpY, maxCol + maxBuildingColCount,paint);
			}
			count=Constant.TOWER_ICON_IMG.getWidth();

		}
		if(maxOtherButtonsCount>0){
			count=middlePadding;
		}
		// Powers do not follow on from the tower. They restart at the fixed right-aligned x.
		currentPowerUpX = powerUpStartX;
		for (int i = 0; i < powerColCount; i++)
		{
			// During help 3 or 5 the first power uses the bottom paint. During help 23 the heal
			// power slot named by the engine listener does.
			if(Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME && i==0 && powerHelpCheckCondi() && (helpListenr.getCurrentHelpId()==3|| helpListenr.getCurrentHelpId()==5) && helpListenr.isIsHelpShown()){
				currentPowerUpX = paintIconLockUnlockPower(canvas, Constant.POWER_TYPES_ICONS_IMG_PER_LEVEL[i],
						Constant.POWER_LOCK_TYPES_ICONS_IMG_PER_LEVEL[i], currentPowerUpX, currentPowerUpY,
						maxCol + maxBuildingColCount+totOtherButtonsCount+ i , i,PaintUtil.getInstance().getPaintBottom());
			}else if(enginListenr.isHealPresent() && enginListenr.getHealIndex()==i && helpListenr.getCurrentHelpId()==23 && helpListenr.isIsHelpShown()){
				currentPowerUpX = paintIconLockUnlockPower(canvas, Constant.POWER_TYPES_ICONS_IMG_PER_LEVEL[i],
						Constant.POWER_LOCK_TYPES_ICONS_IMG_PER_LEVEL[i], currentPowerUpX, currentPowerUpY,
						maxCol + maxBuildingColCount+totOtherButtonsCount+ i , i,PaintUtil.getInstance().getPaintBottom());
			}else {				
				currentPowerUpX = paintIconLockUnlockPower(canvas, Constant.POWER_TYPES_ICONS_IMG_PER_LEVEL[i],
					Constant.POWER_LOCK_TYPES_ICONS_IMG_PER_LEVEL[i], currentPowerUpX, currentPowerUpY,
					maxCol + maxBuildingColCount+totOtherButtonsCount+ i , i,paint);
			}
		}
		// Effects are drawn after all icons so they overlay them.
		paintEffectVector(paint, canvas);
	}
	/**
	 * Draws one ally slot and returns the x of the next slot. A null icon draws the empty
	 * background frame. Otherwise it draws either the normal or locked icon, or a dimmed icon with
	 * a cooldown overlay, then the cost label and the selection frame.
	 */
	public int paintIconLockUnlockBuilding(Canvas canvas, ImageLoadInfo icon, ImageLoadInfo iconLock, int currentPowerUpX,
			int currentPowerUpY, int selectedCount, int alliesCount,Paint paint)
	{
		int remainingTime;
		CoolDownHandler mCoolDownHandler;
		if (icon != null)
		{
			mCoolDownHandler = (CoolDownHandler) alliesCoolDownVect.elementAt(alliesCount);
			int countCome = Constant.CURRENCY_HELPER.getOriginal(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL);
			int cost = Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[Constant.PLAYER_TYPES_PER_LEVEL[alliesCount]];
			// When ready, the lock image replaces the icon if coins are short. Otherwise the plain
			// icon is drawn.
			if (mCoolDownHandler.isCoolDownCompleted())
			{
				if (cost > countCome)
				{
					GraphicsUtil.drawBitmap(canvas, iconLock.getImage(), currentPowerUpX, currentPowerUpY, 0, paint);
				} else
				{
					GraphicsUtil.drawBitmap(canvas, icon.getImage(), currentPowerUpX, currentPowerUpY, 0, paint);

				}
			} else
			{
				remainingTime = 0;
				if (mCoolDownHandler.getFps() != 0)
				{
					// The overlay covers the part still cooling. For example, a 64-pixel icon with
					// counter 16 and fps 64 gives 64 - 16 = 48 pixels of overlay from the top. A
					// zero fps skips the division and leaves no overlay.
					remainingTime = icon.getHeight() - (int) (icon.getHeight() * mCoolDownHandler.getCounter() / mCoolDownHandler.getFps());
				}
				if (cost > countCome)
				{
					// When cooling down and unaffordable, the lock is stacked over the icon before
					// the overlay is clipped on.
					GraphicsUtil.drawBitmap(canvas, icon.getImage(), currentPowerUpX, currentPowerUpY, 0, paint);
					GraphicsUtil.drawBitmap(canvas, iconLock.getImage(), currentPowerUpX, currentPowerUpY, 0, paint);

					// save and restore bound the clip to the overlay draw, so later draws on this
					// canvas are not clipped.
					canvas.save();
					canvas.clipRect(currentPowerUpX, currentPowerUpY, currentPowerUpX + icon.getWidth(), currentPowerUpY + remainingTime);
					GraphicsUtil.drawBitmap(canvas, Constant.COOLDOWN_ICON_IMG.getImage(), currentPowerUpX, currentPowerUpY, 0, paint);
					canvas.restore();
				} else
				{
					// Alpha 150 dims the icon and overlay while cooling. It is reset to 255
					// afterwards because the same Paint is shared with later draws.
					paint.setAlpha(255);
					paint.setAlpha(150);
					GraphicsUtil.drawBitmap(canvas, icon.getImage(), currentPowerUpX, currentPowerUpY, 0, paint);
					canvas.save();
					canvas.clipRect(currentPowerUpX, currentPowerUpY, currentPowerUpX + icon.getWidth(), currentPowerUpY + remainingTime);
					GraphicsUtil.drawBitmap(canvas, Constant.COOLDOWN_ICON_IMG.getImage(), currentPowerUpX, currentPowerUpY, 0, paint);
					canvas.restore();
					paint.setAlpha(255);
				}
			}
			// A zero cost draws no label. The tutorial-tint flag picks a "#" prefix with font
			// colour 20, otherwise a "*" prefix with colour 7.
			if(cost!=0){
				if(Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME){
					Constant.NUMBER_GFONT.setColor(20);
					// The shift binds after the subtraction, so x is (iconWidth - textWidth) / 2
					// from the slot's left, minus XPadding. y puts the text's bottom
					// BOTTOM_HUD_COINS_PADDING above the icon's bottom.
					Constant.NUMBER_GFONT.drawString(canvas, "#"+cost, (icon.getWidth()-Constant.NUMBER_GFONT.getStringWidth("#"+cost)>>1)+currentPowerUpX-XPadding, currentPowerUpY+(icon.getHeight()-Constant.NUMBER_GFONT.getStringHeight("#"+cost)-Constant.BOTTOM_HUD_COINS_PADDING), 0, paint);
				}else{
					Constant.NUMBER_GFONT.setColor(7);
					Constant.NUMBER_GFONT.drawString(canvas, "*"+cost, (icon.getWidth()-Constant.NUMBER_GFONT.getStringWidth("*"+cost)>>1)+currentPowerUpX-XPadding, currentPowerUpY+(icon.getHeight()-Constant.NUMBER_GFONT.getStringHeight("*"+cost)-Constant.BOTTOM_HUD_COINS_PADDING), 0, paint);
				}
			}
			// The selection frame is centred on the background image size. For example, an
			// 80-pixel frame over a 64-pixel background is offset by 8 pixels left and up.
			if (selectedCount == selectedIndex && isActive)
			{
				GraphicsUtil.drawBitmap(canvas, Constant.SELECT_ICON_IMG.getImage(),
						currentPowerUpX - ((Constant.SELECT_ICON_IMG.getWidth() - Constant.ICON_BG_IMG.getWidth()) >> 1), currentPowerUpY
								- ((Constant.SELECT_ICON_IMG.getHeight() - Constant.ICON_BG_IMG.getHeight()) >> 1), 0, paint);
			}
			// The stride uses this icon's width, while touch handling always steps by ICON_BG_IMG
			// width. They stay aligned only if the icons match the background size.
			currentPowerUpX = currentPowerUpX + icon.getWidth() + hudPadding;

		} else
		{
			// An empty slot still takes up a background-sized cell, so later slots keep their
			// positions.
			GraphicsUtil.drawBitmap(canvas, Constant.ICON_BG_IMG.getImage(), currentPowerUpX, currentPowerUpY, 0, paint);

			if (selectedCount == selectedIndex && isActive)
			{
				GraphicsUtil.drawBitmap(canvas, Constant.SELECT_ICON_IMG.getImage(),
						currentPowerUpX - ((Constant.SELECT_ICON_IMG.getWidth() - Constant.ICON_BG_IMG.getWidth()) >> 1), currentPowerUpY
								- ((Constant.SELECT_ICON_IMG.getHeight() - Constant.ICON_BG_IMG.getHeight()) >> 1), 0, paint);
			}
			currentPowerUpX = currentPowerUpX + Constant.ICON_BG_IMG.getWidth() + hudPadding;

		}
		
		return currentPowerUpX ;
	}

	/**
	 * Draws one power slot and returns the next x. It is like the ally version, but with no coin
	 * lock or cost label, and it may swap in a campaign bitmap for POWER_ICON8_IMG.
	 */
	public int paintIconLockUnlockPower(Canvas canvas, ImageLoadInfo icon, ImageLoadInfo iconLock, int currentPowerUpX,
			int currentPowerUpY, int selectedCount, int index,Paint paint)
	{
		int remainingTime;
		CoolDownHandler pCoolDownHandler;
		// Records the heal slot's x before the null check, so even an empty heal slot moves the
		// tutorial pointer.
		if(Constant.POWERS_TYPES_PER_LEVEL[index]==2)
		this.healPowerX=currentPowerUpX;
		if (icon != null)
		{
			pCoolDownHandler = (CoolDownHandler) powerCoolDownVect.elementAt(index);
			remainingTime = 0;
			if (pCoolDownHandler.getFps() != 0)
			{
				remainingTime = icon.getHeight() - (int) (icon.getHeight() * pCoolDownHandler.getCounter() / pCoolDownHandler.getFps());
			}
			Bitmap powerBM = icon.getImage();
			// For the POWER_ICON8_IMG slot, a campaign image is fetched and scaled to the icon's
			// size. A failed fetch leaves the field null, so it is retried on each paint while the
			// init flag holds.
			if (icon.equals(Constant.POWER_ICON8_IMG))
			{
				if (Constant.IS_INIT_GREEDY_SUCCESS && Constant.POWER_ICON8_IMG_GG == null)
				{
					Constant.POWER_ICON8_IMG_GG = GameActivity.getInstance().getImgForCampain(AdsConstants.GREEDY_ALL_UNITS_IDS[8]);
					if (Constant.POWER_ICON8_IMG_GG != null )
						Constant.POWER_ICON8_IMG_GG = Bitmap.createScaledBitmap(Constant.POWER_ICON8_IMG_GG, powerBM.getWidth(),
								powerBM.getHeight(), false);
					System.gc();
				}
				if (Constant.POWER_ICON8_IMG_GG != null)
				{
					powerBM = Constant.POWER_ICON8_IMG_GG;
				}
			}
			// A cooling power is drawn at alpha 150 with the clipped overlay on top. A ready power
			// is drawn plainly.
			if (!pCoolDownHandler.isCoolDownCompleted())
			{
				paint.setAlpha(255);
				paint.setAlpha(150);
				GraphicsUtil.drawBitmap(canvas, powerBM, currentPowerUpX, currentPowerUpY, 0, paint);
				canvas.save();
				canvas.clipRect(currentPowerUpX, currentPowerUpY, currentPowerUpX + icon.getWidth(), currentPowerUpY + remainingTime);
				GraphicsUtil.drawBitmap(canvas, Constant.COOLDOWN_ICON_IMG.getImage(), currentPowerUpX, currentPowerUpY, 0, paint);
				canvas.restore();
				paint.setAlpha(255);

			} else
			{
				GraphicsUtil.drawBitmap(canvas, powerBM, currentPowerUpX, currentPowerUpY, 0, paint);
			}
			if (selectedCount == selectedIndex && isActive)
			{
				GraphicsUtil.drawBitmap(canvas, Constant.SELECT_ICON_IMG.getImage(),
						currentPowerUpX - ((Constant.SELECT_ICON_IMG.getWidth() - Constant.ICON_BG_IMG.getWidth()) >> 1), currentPowerUpY
								- ((Constant.SELECT_ICON_IMG.getHeight() - Constant.ICON_BG_IMG.getHeight()) >> 1), 0, paint);
			}
			currentPowerUpX = currentPowerUpX + icon.getWidth() + hudPadding;

		}else
		{
			GraphicsUtil.drawBitmap(canvas, Constant.ICON_BG_IMG.getImage(), currentPowerUpX, currentPowerUpY, 0, paint);
			if (selectedCount == selectedIndex && isActive)
			{
				GraphicsUtil.drawBitmap(canvas, Constant.SELECT_ICON_IMG.getImage(),
						currentPowerUpX - ((Constant.SELECT_ICON_IMG.getWidth() - Constant.ICON_BG_IMG.getWidth()) >> 1), currentPowerUpY
								- ((Constant.SELECT_ICON_IMG.getHeight() - Constant.ICON_BG_IMG.getHeight()) >> 1), 0, paint);
			}
			currentPowerUpX = currentPowerUpX + Constant.ICON_BG_IMG.getWidth() + hudPadding;

		}
		return currentPowerUpX ;
	}
	/**
	 * Draws the tower slot without returning an x. It draws the icon, a lock overlay when the
	 * tower cost exceeds the coins, the cost label and the selection frame.
	 */
	public void paintIconLockUnlockTowerDelete(Canvas canvas, ImageLoadInfo icon, ImageLoadInfo iconLock, int currentPowerUpX,
			int currentPowerUpY, int selectedCount,Paint paint)
	{
		int countCome = Constant.CURRENCY_HELPER.getOriginal(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL);
		if (icon != null)
		{
			int cost = Constant.BASIC_COINS_USED_PER_TOWER;
			GraphicsUtil.drawBitmap(canvas, icon.getImage(), currentPowerUpX, currentPowerUpY, 0, paint);
			if (cost > countCome)
			{
				GraphicsUtil.drawBitmap(canvas, iconLock.getImage(), currentPowerUpX, currentPowerUpY, 0, paint);
			}
			if(cost!=0){
				// In tint mode the label colours are swapped from the ally labels. It uses "*" and
				// colour 7 only on level count 4 while help 22 is showing, and "#" and colour 20
				// otherwise.
				if(Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME ){
					if(Constant.CURRENT_LEVEL_COUNT==4 && helpListenr.getCurrentHelpId()==22 && helpListenr.isIsHelpShown()){
						Constant.NUMBER_GFONT.setColor(7);
						Constant.NUMBER_GFONT.drawString(canvas, "*"+cost, (icon.getWidth()-Constant.NUMBER_GFONT.getStringWidth("*"+cost)>>1)+currentPowerUpX-XPadding, currentPowerUpY+(icon.getHeight()-Constant.NUMBER_GFONT.getStringHeight("*"+cost)-Constant.BOTTOM_HUD_COINS_PADDING), 0, paint);
					}else{
						Constant.NUMBER_GFONT.setColor(20);
						Constant.NUMBER_GFONT.drawString(canvas, "#"+cost, (icon.getWidth()-Constant.NUMBER_GFONT.getStringWidth("#"+cost)>>1)+currentPowerUpX-XPadding, currentPowerUpY+(icon.getHeight()-Constant.NUMBER_GFONT.getStringHeight("#"+cost)-Constant.BOTTOM_HUD_COINS_PADDING), 0, paint);
					}
				}else{
					Constant.NUMBER_GFONT.setColor(7);
					Constant.NUMBER_GFONT.drawString(canvas, "*"+cost, (icon.getWidth()-Constant.NUMBER_GFONT.getStringWidth("*"+cost)>>1)+currentPowerUpX-XPadding, currentPowerUpY+(icon.getHeight()-Constant.NUMBER_GFONT.getStringHeight("*"+cost)-Constant.BOTTOM_HUD_COINS_PADDING), 0, paint);
				}	
			}
			if (selectedCount == selectedIndex && isActive)
			{
				GraphicsUtil.drawBitmap(canvas, Constant.SELECT_ICON_IMG.getImage(),
						currentPowerUpX - ((Constant.SELECT_ICON_IMG.getWidth() - Constant.ICON_BG_IMG.getWidth()) >> 1), currentPowerUpY
								- ((Constant.SELECT_ICON_IMG.getHeight() - Constant.ICON_BG_IMG.getHeight()) >> 1), 0, paint);
			}
		} else
		{
			GraphicsUtil.drawBitmap(canvas, Constant.ICON_BG_IMG.getImage(), currentPowerUpX, currentPowerUpY, 0, paint);

			if (selectedCount == selectedIndex && isActive)
			{
				GraphicsUtil.drawBitmap(canvas, Constant.SELECT_ICON_IMG.getImage(),
						currentPowerUpX - ((Constant.SELECT_ICON_IMG.getWidth() - Constant.ICON_BG_IMG.getWidth()) >> 1), currentPowerUpY
								- ((Constant.SELECT_ICON_IMG.getHeight() - Constant.ICON_BG_IMG.getHeight()) >> 1), 0, paint);
			}
		}
	}

	/**
	 * Ends help 16 whenever the HUD gives up input or a slot is used.
	 */
	public void unSetUpHelp(){
		if (helpListenr.isIsHelpShown() && helpListenr.getCurrentHelpId() == 16)
		{
			helpListenr.setHelpShowingFinish();
		}
	}
	/**
	 * Fire activates the highlighted slot. Other keys are routed by which index range the
	 * selection lies in. The power range is taken as maxCol up to maxCol + powerColCount, the ally
	 * range starts at maxCol + maxPowerColCount, and the other-buttons range follows both maxima.
	 */
	public void keyPressedBottomHud(int keyCode)
	{
		
		if (isActive)
		{
			System.out.println("******* Key Presssssssssssssssed hud");
			if (com.nordedex.util.Util.isFirePressed(keyCode))
			{
				itemClicked(selectedIndex);
				return;
			}
			if (selectedIndex < maxCol + powerColCount)
			{
				changeSelectedIndexForPower(keyCode);
				return;
			}else if (selectedIndex >= maxCol + maxPowerColCount && selectedIndex < maxCol + maxPowerColCount + buildingColCount)
			{

				changeSelectedIndexForBuilding(keyCode);
				return;
			}else if (selectedIndex >= maxCol + (maxPowerColCount + maxBuildingColCount)
					&& selectedIndex < maxCol + (maxPowerColCount + maxBuildingColCount + maxOtherButtonsCount) &&!(maxOtherButtonsCount==0))
			{

				changeSelectedIndexOthers(keyCode);
				return;
			}
		}
	}
	/**
	 * Moves the level-count-2 tutorial from help 7 to help 8.
	 */
	public void alliceHelpUpdateByKeyDown(){
		if(Constant.CURRENT_LEVEL_COUNT==2&& helpListenr.getCurrentHelpId()==7&& helpListenr.isIsHelpShown()){
			helpListenr.setHelp(8);
		}
	}
	/**
	 * Ends help 22 on level count 4 while it is showing.
	 */
	public void towerHelpFinish(){
		if(Constant.CURRENT_LEVEL_COUNT==4&& helpListenr.getCurrentHelpId()==22 && helpListenr.isIsHelpShown()){
			helpListenr.setHelpShowingFinish();
		}
	}
	/**
	 * Up hands input back by clearing isActive and isKeyUsed. Left stops at maxCol. Right steps
	 * through the powers, then jumps to the first ally index, or to the tower index if there are
	 * no allies.
	 */
	public void changeSelectedIndexForPower(int keyCode)
	{
		if (com.nordedex.util.Util.isDownPressed(keyCode))
		{
			// down is ignored in the bottom HUD
		} else if (com.nordedex.util.Util.isUpPressed(keyCode))
		{
			unSetUpHelp();
			isKeyUsed = false;
			isActive = false;
		} else if (com.nordedex.util.Util.isLeftPressed(keyCode) && selectedIndex - 1 >= (maxCol))
		{
			selectedIndex--;
		} else if (com.nordedex.util.Util.isRightPressed(keyCode))
		{
			if (selectedIndex + 1 < maxCol + powerColCount)
			{
				selectedIndex++;
			} else if (buildingColCount != 0)
			{
				selectedIndex = maxCol + maxPowerColCount;
			} else if (maxOtherButtonsCount != 0)
			{
				selectedIndex = maxCol + maxPowerColCount+maxBuildingColCount;
			}
		}
	}
	
	/**
	 * Example: maxCol 7 and buildingColCount 3 with selectedIndex 1 give 1 + 7 = 8 < 10, so the
	 * selection becomes 8. Otherwise the tower index is used when it exists.
	 */
	public void powerDown(){
		if (selectedIndex + maxCol < maxCol + buildingColCount)
		{
			selectedIndex = selectedIndex + maxCol;
		} else if (maxOtherButtonsCount != 0)
		{
			selectedIndex = maxCol +maxBuildingColCount;
		}
	}
	/**
	 * Up leaves the HUD. Left past the first ally wraps to the last power index. Right past the
	 * last ally goes to maxCol + maxPowerColCount + maxBuildingColCount.
	 */
	public void changeSelectedIndexForBuilding(int keyCode)
	{
		if (com.nordedex.util.Util.isDownPressed(keyCode))
		{
			// down is ignored in the bottom HUD
		} else if (com.nordedex.util.Util.isUpPressed(keyCode))
		{
			unSetUpHelp();
			isKeyUsed = false;
			isActive = false;
		} else if (com.nordedex.util.Util.isLeftPressed(keyCode))
		{
			if (selectedIndex - 1 >= maxCol + maxPowerColCount)
			{
				selectedIndex--;
			} else
			{
				selectedIndex = maxCol + powerColCount - 1;
			}
		} else if (com.nordedex.util.Util.isRightPressed(keyCode))
		{
			if (selectedIndex + 1 < maxCol + maxPowerColCount + buildingColCount)
			{
				selectedIndex++;
			} else
			{
				selectedIndex = maxCol + maxPowerColCount+maxBuildingColCount;
			}
		}
	}
	/**
	 * Moves from an ally row to the matching power column, or to the last power when the column is
	 * past the powers. With no powers, it leaves the HUD the way Up does.
	 */
	public void buildingUp(){
		if (powerColCount != 0)
		{
			if (selectedIndex - maxCol < powerColCount)
			{
				selectedIndex = selectedIndex - maxCol;
			} else
			{
				selectedIndex = powerColCount - 1;
			}
		} else
		{
			unSetUpHelp();
			isKeyUsed = false;
			isActive = false;
		}
	}
	/**
	 * Up leaves the HUD. Left from the first other button goes to the index just below the
	 * other-buttons range. Right moves only while another button exists.
	 */
	public void changeSelectedIndexOthers(int keyCode)
	{
		if (com.nordedex.util.Util.isDownPressed(keyCode))
		{
			// down is ignored in the bottom HUD
		} else if (com.nordedex.util.Util.isUpPressed(keyCode))
		{
			unSetUpHelp();
			isKeyUsed = false;
			isActive = false;
		} else if (com.nordedex.util.Util.isLeftPressed(keyCode))
		{
			if (selectedIndex - 1 > maxCol + maxBuildingColCount+maxPowerColCount)
			{
				selectedIndex--;
			} else
			{
				selectedIndex = maxCol + maxBuildingColCount + maxPowerColCount-1 ;
			}
		} else if (com.nordedex.util.Util.isRightPressed(keyCode))
		{
			if (selectedIndex + 1 < maxCol + maxBuildingColCount+maxPowerColCount+maxOtherButtonsCount)
			{
				selectedIndex++;
			}
		}
	}
	/**
	 * Maps an other-button index to a power column. When fewer allies than the maximum are
	 * carried, it first subtracts the unused ally gap.
	 */
	public void otherUp(){
		if (powerColCount != 0)
		{
			if (buildingColCount == maxBuildingColCount)
			{
				if (selectedIndex - maxCol < powerColCount)
				{
					selectedIndex = selectedIndex - maxCol;
				} else
				{
					selectedIndex = powerColCount - 1;
				}
			} else
			{
				// Example: maxCol 7, maxBuildingColCount 3, buildingColCount 2 and selectedIndex
				// 10 give 10 - 1 - 7 = 2. That is kept if powerColCount exceeds 2, otherwise the
				// last power is chosen.
				if ((selectedIndex - (maxBuildingColCount - buildingColCount) - maxCol) < powerColCount)
				{
					selectedIndex = (selectedIndex - (maxBuildingColCount - buildingColCount) - maxCol);
				} else
				{
					selectedIndex = powerColCount - 1;
				}
			}
		} else
		{
			unSetUpHelp();
			isKeyUsed = false;
			isActive = false;
		}
	}
	public void keyRepeatedBottomHud(int keyCode)
	{
		if (isActive)
		{}
	}

	public void keyReleasedBottomHud(int keyCode)
	{
		if (isActive)
		{
		}
	}


	/**
	 * Hit-tests the press against every visible slot in paint order and selects the first hit. It
	 * returns true if a slot was selected. Tutorial filters can make a slot ignore touches.
	 */
	public boolean handlePointerPressedBHud(int px, int py)
	{
		int count;

		int currentPowerUpX = bottomHudStartingX;
		int currentPowerUpY = bottomHudLowerY - Constant.ICON_BG_IMG.getHeight();
		int rectX = 0, rectY = 0;
		count = currentPowerUpX;
		for(int i=maxCol;i<buildingColCount+maxCol;i++)
		{
			if(checkHelpForAllies(i)){
				// Each hit box extends half a hudPadding beyond the icon on every side. With the
				// stride of width plus hudPadding, neighbouring boxes touch with no gap.
				rectX=currentPowerUpX - (hudPadding>>1);
				rectY=currentPowerUpY - (hudPadding>>1);
				if(checkClickedSetSelectIndex(Constant.PLAYER_TYPES_ICONS_IMG_PER_LEVEL[i-maxCol], rectX, rectY, px, py, i)){
					return true;
				}
			}
			currentPowerUpX =currentPowerUpX +(Constant.ICON_BG_IMG.getWidth()+hudPadding);
		}

		
		// The tower box is placed at the x reached after the ally loop, the same place painting
		// uses.
		if(maxOtherButtonsCount!=0){
			if(checkHelpForTower()){
				rectX=currentPowerUpX - (hudPadding>>1);
				rectY=currentPowerUpY - (hudPadding>>1);
				if(checkClickedSetSelectIndex(Constant.TOWER_ICON_IMG, rectX, rectY, px, py,
						maxCol + maxBuildingColCount)){
					return true;
				}
					
			}
			count=Constant.TOWER_ICON_IMG.getWidth();
		}
		if(maxOtherButtonsCount>0){
			count=middlePadding;
		}
		// Powers restart at powerUpStartX, as in painting, so press and paint positions agree.
		currentPowerUpX = powerUpStartX;
		for (int i = 0; i < powerColCount; i++)
		{
			if(checkHelpForPower(i)){
				rectX=currentPowerUpX - (hudPadding>>1);
				rectY=currentPowerUpY - (hudPadding>>1);
				if(checkClickedSetSelectIndex(Constant.POWER_TYPES_ICONS_IMG_PER_LEVEL[i], rectX, rectY, px, py,
						maxCol + maxBuildingColCount+totOtherButtonsCount+ i)){
					return true;
				}
			}
			currentPowerUpX = currentPowerUpX+Constant.ICON_BG_IMG.getWidth()+hudPadding;
		}
		return false;
	}
	/**
	 * Selects the slot and activates the HUD when the point lies in the padded box. The box uses
	 * the icon's size, or the background's size for an empty slot.
	 */
	public boolean checkClickedSetSelectIndex(ImageLoadInfo icon,int rectX,int rectY,int px,int py,int selctedIndex){
		if(icon!=null){
			if (com.nordedex.util.Util.isInRect(rectX, rectY, icon.getWidth()+hudPadding, icon.getHeight()+hudPadding, px, py))
			{
				isActive = true;
				selectedIndex = selctedIndex;
				return true;
			}
		}else{
			if (com.nordedex.util.Util.isInRect(rectX, rectY, Constant.ICON_BG_IMG.getWidth()+hudPadding, Constant.ICON_BG_IMG.getHeight()+hudPadding, px, py))
			{
				isActive = true;
				selectedIndex = selctedIndex;
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns false to block a touch on power slot i. That happens for non-first powers during
	 * level count 1 help 3 to 5 while the first power is ready, for all powers during the ally and
	 * tower tutorials when those targets are open, for non-heal powers during help 23, and during
	 * help 24 while the first ally is ready.
	 */
	private boolean checkHelpForPower(int i){
		if(i!=0  && Constant.CURRENT_LEVEL_COUNT==1&&(helpListenr.getCurrentHelpId()==3||helpListenr.getCurrentHelpId()==4||helpListenr.getCurrentHelpId()==5) && helpListenr.isIsHelpShown() && checkOnePowerOpen() ){
			return false;
		}else if(Constant.CURRENT_LEVEL_COUNT==2 && (helpListenr.getCurrentHelpId()==6 || helpListenr.getCurrentHelpId()==7||helpListenr.getCurrentHelpId()==8) && helpListenr.isIsHelpShown() && checkOneAlliceOpen() ){
			return false;
		}else if(Constant.CURRENT_LEVEL_COUNT==4 && helpListenr.getCurrentHelpId()==22 && helpListenr.isIsHelpShown() && checkTowerOpen() ){
			return false;
		}else if(!(Constant.POWERS_TYPES_PER_LEVEL[i]==2) && helpListenr.getCurrentHelpId()==23 && helpListenr.isIsHelpShown()  ){
			return false;
		}else if(helpListenr.getCurrentHelpId()==24 && helpListenr.isIsHelpShown() && checkOneAlliceOpen()){
			return false;
		}
		return true;
	}
	/**
	 * Blocks ally touches during the power tutorial and help 23. During the level count 2 ally
	 * tutorial and help 24, only the first ally slot (index maxCol) stays touchable, and only
	 * while it is ready and affordable.
	 */
	private boolean checkHelpForAllies(int i){
		if(Constant.CURRENT_LEVEL_COUNT==1&&(helpListenr.getCurrentHelpId()==3||helpListenr.getCurrentHelpId()==4||helpListenr.getCurrentHelpId()==5) && helpListenr.isIsHelpShown() && checkOnePowerOpen()){
			return false;
		}else if(i!=maxCol && Constant.CURRENT_LEVEL_COUNT==2 && (helpListenr.getCurrentHelpId()==6 ||helpListenr.getCurrentHelpId()==7|| helpListenr.getCurrentHelpId()==8) && helpListenr.isIsHelpShown() && checkOneAlliceOpen()){
			return false;
		}else if(Constant.CURRENT_LEVEL_COUNT==4 && helpListenr.getCurrentHelpId()==22 && helpListenr.isIsHelpShown() && checkTowerOpen()){
			return false;
		}else if(helpListenr.getCurrentHelpId()==23 && helpListenr.isIsHelpShown()  ){
			return false;
		}else if(i!=maxCol && helpListenr.getCurrentHelpId()==24 && helpListenr.isIsHelpShown() && checkOneAlliceOpen()){
			return false;
		}
		return true;
	}
	/**
	 * Tower touches follow the same tutorial gates as the allies, except that there is no level
	 * count 4 case and no exemption for a particular slot.
	 */
	private boolean checkHelpForTower(){
		if(Constant.CURRENT_LEVEL_COUNT==1&&(helpListenr.getCurrentHelpId()==3||helpListenr.getCurrentHelpId()==4||helpListenr.getCurrentHelpId()==5) && helpListenr.isIsHelpShown() && checkOnePowerOpen()){
			return false;
		}else if(Constant.CURRENT_LEVEL_COUNT==2 && (helpListenr.getCurrentHelpId()==6 || helpListenr.getCurrentHelpId()==7||helpListenr.getCurrentHelpId()==8) && helpListenr.isIsHelpShown() && checkOneAlliceOpen()){
			return false;
		}else if(helpListenr.getCurrentHelpId()==23 && helpListenr.isIsHelpShown()  ){
			return false;
		}else if(helpListenr.getCurrentHelpId()==24 && helpListenr.isIsHelpShown() && checkOneAlliceOpen()){
			return false;
		}
		return true;
	}
	/**
	 * Walks every visible slot and lets callItemClicked fire the one whose index equals the
	 * current selection. The release point is passed along but is not compared with any slot.
	 */
	public void handlePointerReleasedBHud(int px, int py)
	{
		int count;

		int currentPowerUpX = bottomHudStartingX;
		int currentPowerUpY = bottomHudLowerY - Constant.ICON_BG_IMG.getHeight();
		
		int rectX=0,rectY=0;
		count = currentPowerUpX;
		for(int i=maxCol;i<buildingColCount+maxCol;i++)
		{
			rectX=currentPowerUpX - (hudPadding>>1);
			rectY=currentPowerUpY - (hudPadding>>1);
			callItemClicked(Constant.PLAYER_TYPES_ICONS_IMG_PER_LEVEL[i-maxCol], rectX, rectY, px, py, i);
			currentPowerUpX =currentPowerUpX +(Constant.ICON_BG_IMG.getWidth()+hudPadding);
		}
		
		if(maxOtherButtonsCount!=0){
			rectX=currentPowerUpX - (hudPadding>>1);
			rectY=currentPowerUpY - (hudPadding>>1);
			callItemClicked(Constant.TOWER_ICON_IMG, rectX, rectY, px, py,
					maxCol + maxBuildingColCount);
			count=Constant.TOWER_ICON_IMG.getWidth();
		}
		if(maxOtherButtonsCount>0){
			count=middlePadding;
		}
		currentPowerUpX = powerUpStartX;
		for (int i = 0; i < powerColCount; i++)
		{
			rectX=currentPowerUpX - (hudPadding>>1);
			rectY=currentPowerUpY	- (hudPadding>>1);
			callItemClicked(Constant.POWER_TYPES_ICONS_IMG_PER_LEVEL[i], rectX, rectY, px, py,
					maxCol + maxBuildingColCount+totOtherButtonsCount+ i);
			currentPowerUpX = currentPowerUpX+Constant.ICON_BG_IMG.getWidth()+hudPadding;
		}
	}

	/**
	 * Only the index match and a non-null icon decide the click. Clearing isActive afterwards
	 * hands input back even if itemClicked did nothing.
	 */
	public void callItemClicked(ImageLoadInfo icon, int rectX, int rectY, int px, int py, int selctedIndex)
	{
		System.out.println("//////////////////" + selectedIndex);
		if (selectedIndex == selctedIndex && icon != null)
		{
			
			itemClicked(selectedIndex);
			isActive = false;
		}
	}

	public boolean isIsActive()
	{
		return isActive;
	}

	public Vector getPowerCoolDownVect()
	{
		return powerCoolDownVect;
	}

	public Vector getAlliesCoolDownVect()
	{
		return alliesCoolDownVect;
	}

	/**
	 * Activating picks a default selection first, so the highlight always lands on a slot that
	 * exists.
	 */
	public void setIsActive(boolean isActivePer)
	{
		if (isActivePer)
		{
			setSelectedIndexByAvailable();
		}
		this.isActive = isActivePer;
	}

	/**
	 * Prefers the first ally, then the tower, then the first power slot index.
	 */
	public void setSelectedIndexByAvailable()
	{
		if (buildingColCount > 0)
		{
			selectedIndex = maxCol;
		} else if (buildingColCount == 0 && maxOtherButtonsCount > 0)
		{
			selectedIndex =  maxCol+maxBuildingColCount;

		} else if (buildingColCount == 0 && maxOtherButtonsCount == 0)
		{
			selectedIndex = maxCol+maxBuildingColCount+totOtherButtonsCount;
		}
	}

	/**
	 * The touch strip covers the full screen width from bottomHudUpperY down to the bottom edge.
	 */
	public boolean isInBottomHud(int px, int py)
	{
		if (com.nordedex.util.Util.isInRect(0, bottomHudUpperY, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT - bottomHudUpperY, px, py))
		{
			return true;
		}
		return false;
	}

	public int getBottomHudStartingY()
	{
		return bottomHudUpperY;
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	/**
	 * Converts the selection back to a per-level ally slot. For example, selection 8 with maxCol 7
	 * gives slot 1. It is meaningful only while an ally is selected.
	 */
	public int getBuildingIndex()
	{
		return selectedIndex - maxCol;
	}
	public boolean powerHelpCheckCondi(){
		return powerColCount>=1;
	}
	public boolean alliceHelpCheckCondi(){
		return buildingColCount>=1;
	}
	/**
	 * Ends help 3 or 5 when a power is used. It returns whether that happened, which picks the
	 * analytics event name in itemClicked.
	 */
	public boolean checkFirstPowerUsed(){
		if(powerHelpCheckCondi() && (helpListenr.getCurrentHelpId()==3 || helpListenr.getCurrentHelpId()==5) && helpListenr.isIsHelpShown()){
			helpListenr.setHelpShowingFinish();
			return true;
		}
		return false;
	}
	public void checkUpKeyUsedForPowerHelp(){
		if(powerHelpCheckCondi() && helpListenr.getCurrentHelpId()==5 && helpListenr.isIsHelpShown()){
			helpListenr.setHelpShowingFinish();
		}
	}
	public void checkUpKeyUsedForAlliceHelp(){
		if(alliceHelpCheckCondi() &&  helpListenr.getCurrentHelpId()==8 && helpListenr.isIsHelpShown()){
			helpListenr.setHelpShowingFinish();
		}
	}
	/**
	 * Ends ally help 6 or 8 and restores the first ally's cost. Ending help 24 also restores that
	 * cost and all ally cooldown lengths, but only when IS_HEAL_HELP_AI[1] is 1.
	 */
	public void checkFirstAlliceUsed(){
		if(alliceHelpCheckCondi() &&  (helpListenr.getCurrentHelpId()==6 || helpListenr.getCurrentHelpId()==8) && helpListenr.isIsHelpShown()){
			helpListenr.setHelpShowingFinish();
			afterHelpSetValueOfCoins();
		}
		if(alliceHelpCheckCondi() &&  helpListenr.getCurrentHelpId()==24 && helpListenr.isIsHelpShown()){
			helpListenr.setHelpShowingFinish();
			if(Constant.IS_HEAL_HELP_AI[1]==1){				
				afterHelpSetValueOfCoins();
				allAlliesCoolDownMadeOriginal();
			}
		}
	}
	/**
	 * Ends help 23 when the heal-type power (type 2) is used, and restores that power's cooldown
	 * length.
	 */
	public void checkHealPowerUsed(int powerType,CoolDownHandler pCoolDown){
		if(powerType==2 && helpListenr.getCurrentHelpId()==23 && helpListenr.isIsHelpShown()){
			helpListenr.setHelpShowingFinish();
			afterHelpSetValueOfPower(pCoolDown);
		}
	}
	/**
	 * While help 23 is showing, only power type 2 passes. Allies and the tower, which are called
	 * with isPower false, are refused. Outside that step everything passes.
	 */
	public boolean onlyClickOnHealAtHealFirstAIOrOtherCondi(int powerType,boolean isPower){
		if(isPower){
			if(!(powerType==2) && helpListenr.getCurrentHelpId()==23 && helpListenr.isIsHelpShown()  ){
				return false;
			}
		}else if(helpListenr.getCurrentHelpId()==23 && helpListenr.isIsHelpShown()){
			return false;
		}
		return true;
	}
	private void checkCondiforAchievement(){
		BheemCanvas.getInstance().checkCondiforAchievementAllies();
	}
	/**
	 * Performs the action for a slot when the HUD is active. Allies must be off cooldown and
	 * affordable. The tower needs a free building slot and enough coins. Powers need only their
	 * cooldown done. Unaffordable ally or tower presses make the upper HUD blink.
	 */
	public void itemClicked(int selctedIndex)
	{
		CoolDownHandler mCDown;
		CoolDownHandler pCDown=null;
		int countCome;
		int cost;
		boolean isFirstUse;

		countCome = Constant.CURRENCY_HELPER.getOriginal(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL);
		System.out.println("index========"+selctedIndex);
		if (isActive)
		{
			// The case labels are literal indices. 7 to 9 equal maxCol plus ally slots 0 to 2. 10
			// and 11 to 13 line up with the tower and the power slots only when maxCol +
			// maxBuildingColCount is 10 and totOtherButtonsCount is 1.
			switch (selctedIndex)
			{
			case 7:
			case 8:
			case 9:
			{
				int alliesIndex=(selctedIndex-maxCol);
				cost = Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[Constant.PLAYER_TYPES_PER_LEVEL[alliesIndex]];
				mCDown = (CoolDownHandler) alliesCoolDownVect.elementAt(alliesIndex);
				if(onlyClickOnHealAtHealFirstAIOrOtherCondi(-1, false)){
					if (mCDown.isCoolDownCompleted())
					{
						if (cost <= countCome )
						{
							// Counter 0 restarts the cooldown, giving the full-height overlay in
							// painting.
							mCDown.setCounter(0);
							isActive = false;
							isKeyUsed = false;
							checkCondiforAchievement();
							Constant.FRIENDS_COUNT_WAVE++;
							Constant.ALLIES_TYPES_COUNT[alliesIndex]++;
							// FRIENDS_TYPES_USED holds a "name = count" text per slot, built from
							// the localized ally name and the running count.
							Constant.FRIENDS_TYPES_USED[alliesIndex] = new String(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(SpecificationArrays.ALLICE_NAMES_TEXT_ID_ARR[Constant.PLAYER_TYPES_PER_LEVEL[alliesIndex]])+" = "+Constant.ALLIES_TYPES_COUNT[alliesIndex]);
							setGenerationEffectAtBase();
							// getBuildingIndex reads selectedIndex rather than the argument. Both
							// are the same because every caller passes selectedIndex.
							generatePlayerSoldierByBottomHud(getBuildingIndex());
							playPlayerCommingSoundByType(getBuildingIndex()); 
							// The ally is spawned before the tutorial step is ended, so
							// checkCoinsNotSubtractAtAlliceHelpShowing still sees the help showing
							// and skips the charge during that step.
							checkFirstAlliceUsed();
							unSetUpHelp();
							setEffectShowFalse(alliesUnlockEffectVect, alliesIndex);
							String[] key= {"level_number"};
							String value[]={""+(Constant.CURRENT_LEVEL_COUNT+ 1)};
							Analytics.logEventWithData("Call_Friend_"+new String(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(SpecificationArrays.ALLICE_NAMES_TEXT_ID_ARR[Constant.PLAYER_TYPES_PER_LEVEL[alliesIndex]])), key,value);
							System.out.println("===== call Firend "+Constant.FRIENDS_TYPES_USED[alliesIndex]+" ===== NAME "+new String(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(SpecificationArrays.ALLICE_NAMES_TEXT_ID_ARR[Constant.PLAYER_TYPES_PER_LEVEL[alliesIndex]])));
						}else{
							upperHudListen.resetBlinkCounter();
						}
					}
				}
				break;
			}
			case 10:
			{
				cost = Constant.BASIC_COINS_USED_PER_TOWER;
				if (onlyClickOnHealAtHealFirstAIOrOtherCondi(-1, false))
				{
					// The tower cost is only checked here. The spend is not made in this class.
					if (!bBlockListener.isAllSlotsUsed() && cost <= countCome)
					{
						unSetUpHelp();
						bBlockListener.resetNextEmptyIndex();
						isActive = false;
						isKeyUsed = false;
						// The camera lock is set before state 23 is entered, so tower placement
						// starts with the cut-scene camera already in control.
						setCamera();
						// selectedIndex is the tower index here, so checkBuildingOrTowerBoarder
						// yields 2.
						bBlockListener.setBoarderImage(checkBuildingOrTowerBoarder());
						BheemEngin.setIngameState(23);
					}else{
						upperHudListen.resetBlinkCounter();
					}
				}
				break;
			}

			case 11:
			case 12:
			case 13:
			{
				// Example: selection 12, maxCol 7, maxBuildingColCount 3 and totOtherButtonsCount
				// 1 give power slot 1.
				int powerIndex=(selctedIndex-maxCol-maxBuildingColCount-totOtherButtonsCount);
				if (onlyClickOnHealAtHealFirstAIOrOtherCondi(Constant.POWERS_TYPES_PER_LEVEL[powerIndex], true))
				{
					pCDown = (CoolDownHandler) powerCoolDownVect.elementAt(powerIndex);
					if (pCDown.isCoolDownCompleted())
					{
						// Taken before unSetUpHelp, so it reflects whether this press ended the
						// power tutorial.
						isFirstUse=checkFirstPowerUsed();
						unSetUpHelp();
						isKeyUsed = false;
						isActive = false;
						pCDown.setCounter(0);
						addPowerToVect(Constant.POWERS_TYPES_PER_LEVEL[powerIndex], powerIndex);
						Constant.POWER_COUNT_WAVE++;
						Constant.POWERS_TYPES_COUNT[powerIndex] = Constant.POWERS_TYPES_COUNT[powerIndex]+1;
						Constant.POWERS_TYPES_USED[powerIndex] = new String(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(SpecificationArrays.POWERUP_NAMES_TEXT_ID_ARR[Constant.POWERS_TYPES_PER_LEVEL[powerIndex]])+" = "+Constant.POWERS_TYPES_COUNT[powerIndex]);
						// Runs after the counter reset, so restoring the heal cooldown length
						// applies to the cooldown that has just started.
						checkHealPowerUsed(Constant.POWERS_TYPES_PER_LEVEL[powerIndex], pCDown);
						setEffectShowFalse(powerUnlockEffectVect, powerIndex);
						String[] key= {"level_number"};
						String[] value={""+(Constant.CURRENT_LEVEL_COUNT+ 1)};
						
						String buffer=new String(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(SpecificationArrays.POWERUP_NAMES_TEXT_ID_ARR[Constant.POWERS_TYPES_PER_LEVEL[powerIndex]]));
						if(isFirstUse){
							Analytics.logEventWithData("Use_Power_first_"+buffer, key,value);
						}else{
							Analytics.logEventWithData("Call_Power_"+buffer, key,value);
						}
						System.out.println("===== call power "+Constant.POWERS_TYPES_USED[powerIndex]+" ===== NAME "+new String(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(SpecificationArrays.POWERUP_NAMES_TEXT_ID_ARR[Constant.POWERS_TYPES_PER_LEVEL[powerIndex]])));

					}
				}
				break;
			}
			}
		}
	}
	public void setGenerationEffectAtBase(){
		buildingTowerListenr.setGenerationEffectStart();
	}
	/**
	 * Maps player type 0 to 8 to a character instance and runs its type-specific init. Any other
	 * type yields null.
	 */
	private Characters cretaeObj(int type)
	{
		Characters dObj = null;
		switch (type)
		{
		case 0:
			dObj = new DholakpurPlayer();
			((DholakpurPlayer) dObj).initSpecific();
			break;
		case 1:
			dObj = new DholuBholuPlayer();
			((DholuBholuPlayer) dObj).initSpecific();
			break;
		case 2:
			dObj = new RajuPlayer();
			((RajuPlayer) dObj).initSpecific();
			break;
		case 3:
			dObj = new KaliaPlayer();
			((KaliaPlayer) dObj).initSpecific();
			break;
		case 4:
			dObj = new ChutkiPlayer();
			((ChutkiPlayer) dObj).initSpecific();
			break;
		case 5:
			dObj = new IndumatiPlayer();
			((IndumatiPlayer) dObj).initSpecific();
			break;
		case 6:
			dObj = new GaneshPlayer();
			((GaneshPlayer) dObj).initSpecific();
			break;
		case 7:
			dObj = new HanumanPlayer();
			((HanumanPlayer) dObj).initSpecific();
			break;
		case 8:
			dObj = new KrishnaPlayer();
			((KrishnaPlayer) dObj).initSpecific();
			break;
		default:
			break;
		}
		return dObj;
	}
	/**
	 * Creates the ally for the given per-level slot, places it at the start x on a random walking
	 * row, adds it to the engine's soldier list, and charges its cost unless the tutorial rule
	 * waives it.
	 */
	public void generatePlayerSoldierByBottomHud(int selectedCount)
	{
		int x, y;
		PlayersSoldiers pObj;
		pObj=(PlayersSoldiers)cretaeObj(Constant.PLAYER_TYPES_PER_LEVEL[selectedCount]);
		x = Constant.PLAYER_START_PADDING;
		// y is drawn from the upper three quarters of the walking path, inset by the leave area at
		// both ends. For example, path y 200, height 160 and leave area 10 give a range from 210
		// to 310.
		y = com.nordedex.util.Util.getRandomNumber(Constant.WALKING_PATH_Y +Constant. WALKING_PATH_LEAVE_AREA, Constant.WALKING_PATH_Y
				+ Constant.WALKING_PATH_HEIGHT * 3 / 4 - Constant.WALKING_PATH_LEAVE_AREA);		
		// The first init sets graphics, effect group, position and speed from the slot's tables.
		// The second init takes the player type.
		pObj.init(Constant.PLAYER_UNITS_GT_PER_LEVEL[selectedCount],Constant.PLAYER_UNITS_EFFECTGROUPS_PER_LEVEL[selectedCount], x, y,	LevelConstant.PLAYERS_SOLDIERS_MOVING_SPEED_ARR[Constant.PLAYER_TYPES_PER_LEVEL[selectedCount]]);

		pObj.setColorforPainting(0xff669900);
		pObj.init(Constant.PLAYER_TYPES_PER_LEVEL[selectedCount]);
		enginListenr.playersSoldierVector().addElement(pObj);
		// The coin spend updates the level total through CURRENCY_HELPER, plus both spend
		// counters, and plays the build sound.
		if(checkCoinsNotSubtractAtAlliceHelpShowing()){			
			Constant.TOTAL_COINS_COLLECTED_OF_LEVEL = Constant.CURRENCY_HELPER.getGoldCoinsActualBySub(
					Constant.TOTAL_COINS_COLLECTED_OF_LEVEL,
					Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[Constant.PLAYER_TYPES_PER_LEVEL[selectedCount]]);
			Constant.COINS_SPEND += Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[Constant.PLAYER_TYPES_PER_LEVEL[selectedCount]];
			Constant.COINS_SPEND_WAVE+= Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[Constant.PLAYER_TYPES_PER_LEVEL[selectedCount]];
			SoundController.playBuildingPlantSound();
		}
	}
	/**
	 * Types 1 to 8 each play their own arrival sound. Type 0 and any other value play none.
	 */
	public void playPlayerCommingSoundByType(int selectedCount){
		switch (Constant.PLAYER_TYPES_PER_LEVEL[selectedCount])
		{
		case 1:
			SoundController.playSpearManCommingSound();
			break;
		case 2:
			SoundController.playArcherCommingSound();
			break;
		case 3:
			SoundController.playHorseManCommingSound();
			break;
		case 4:
			SoundController.playHunterCommingSound();
			break;
		case 5:
			SoundController.playFreezerCommingSound();
			break;
		case 6:
			SoundController.playWhipCommingSound();
			break;
		case 7:
			SoundController.playShakerCommingSound();
			break;
		case 8:
			SoundController.playPusherCommingSound();
			break;
		default:
			
			break;
		}
	}
	/**
	 * On level counts other than 2, coins are always charged. On level count 2, they are charged
	 * only when help 6 or 8 is the current id but is not showing. Help 24 not showing also allows
	 * the charge on any level.
	 */
	public boolean checkCoinsNotSubtractAtAlliceHelpShowing(){
		if(!helpListenr.isIsHelpShown() && (((helpListenr.getCurrentHelpId()==6 || helpListenr.getCurrentHelpId()==8) && Constant.CURRENT_LEVEL_COUNT==2) || helpListenr.getCurrentHelpId()==24) ){
			return true;
		}
		return Constant.CURRENT_LEVEL_COUNT!=2;
	}
	/**
	 * Writes into the shared cost table, so every later reader of that player type's cost sees the
	 * LevelConstant value.
	 */
	public void afterHelpSetValueOfCoins(){
		Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[Constant.PLAYER_TYPES_PER_LEVEL[0]]=LevelConstant.COINS_USED_PER_PLAYER_TYPE_ARR[Constant.PLAYER_TYPES_PER_LEVEL[0]];
	}
	/**
	 * Copies the level cooldown lengths into the shared base table and applies them to each ally
	 * handler. Every slot whose type is not -1 must have a handler at the same index, or elementAt
	 * throws.
	 */
	public void allAlliesCoolDownMadeOriginal(){
		CoolDownHandler pCDUpper;
		for (int i = 0; i < Constant.PLAYER_TYPES_PER_LEVEL.length; i++)
		{
			if (Constant.PLAYER_TYPES_PER_LEVEL[i] != -1)
			{
				Constant.ALLIES_COOL_DOWN_FPS_BASIC_ARR[Constant.PLAYER_TYPES_PER_LEVEL[i]] = LevelConstant.ALLIES_COOL_DOWN_FPS_ARR[Constant.PLAYER_TYPES_PER_LEVEL[i]];
				pCDUpper = (CoolDownHandler) alliesCoolDownVect.elementAt(i);
				pCDUpper.setFPS(Constant.ALLIES_COOL_DOWN_FPS_BASIC_ARR[Constant.PLAYER_TYPES_PER_LEVEL[i]]);
			}
		}
	}
	/**
	 * Same walk as allAlliesCoolDownMadeOriginal, but it installs the shortened tutorial lengths
	 * from ALLIES_COOL_DOWN_FPS_LESS_HOR_HELP.
	 */
	public void allAlliesCoolDownMadeLess(){
		CoolDownHandler pCDUpper;
		for (int i = 0; i < Constant.PLAYER_TYPES_PER_LEVEL.length; i++)
		{
			if (Constant.PLAYER_TYPES_PER_LEVEL[i] != -1)
			{
				Constant.ALLIES_COOL_DOWN_FPS_BASIC_ARR[Constant.PLAYER_TYPES_PER_LEVEL[i]] = Constant.ALLIES_COOL_DOWN_FPS_LESS_HOR_HELP[Constant.PLAYER_TYPES_PER_LEVEL[i]];
				pCDUpper = (CoolDownHandler) alliesCoolDownVect.elementAt(i);
				pCDUpper.setFPS(Constant.ALLIES_COOL_DOWN_FPS_BASIC_ARR[Constant.PLAYER_TYPES_PER_LEVEL[i]]);
			}
		}
	}
	/**
	 * Applies the current base cooldown length of type 2 to every type-2 power handler. It does
	 * not change the base table.
	 */
	public void	healCooldownHpsMadeLessForHelp(){
		CoolDownHandler pCDUpper;
		for(int i=0;i<Constant.POWERS_TYPES_PER_LEVEL.length;i++){
			if(Constant.POWERS_TYPES_PER_LEVEL[i]==2){
				pCDUpper = (CoolDownHandler) powerCoolDownVect.elementAt(i);
				pCDUpper.setFPS(Constant.BASIC_HERO_POWER_UP_COOL_DOWN_FPS_ARR[2]);
			}
		}
	}
	/**
	 * Restores type 2's base cooldown length from LevelConstant, then applies it to the given
	 * handler.
	 */
	public void afterHelpSetValueOfPower(CoolDownHandler pCDown){
		Constant.BASIC_HERO_POWER_UP_COOL_DOWN_FPS_ARR[2]=LevelConstant.HERO_POWER_UP_COOL_DOWN_FPS_ARR[2];
		pCDown.setFPS(Constant.BASIC_HERO_POWER_UP_COOL_DOWN_FPS_ARR[2]);
	}
	public void setBBlockListener(BuildingBlockListener bBlockListener)
	{
		this.bBlockListener = bBlockListener;
	}
	public void setPowerAddListener(PowerListener powerAddListen){
		this.powerAddListen=powerAddListen;
	}
	public boolean checkBuildingOrTowerSelected(){
		return (selectedIndex>=maxCol && selectedIndex<maxCol + maxBuildingColCount);
	}
	/**
	 * Returns 1 when an ally index is selected and 2 otherwise, including when the tower is
	 * selected. The value chooses the border image for placement.
	 */
	public int checkBuildingOrTowerBoarder(){
		if((selectedIndex>=maxCol && selectedIndex<maxCol + maxBuildingColCount)==true){
			return 1;
		}else{
			return 2;
		}
	}
	/**
	 * Starts the left cut-scene from the hero's current x and makes the shared camera follow it.
	 */
	public void setCamera()
	{	
        cutScanLeft.initCutScanLeft(hRef.getX());
        Constant.CAMERA.lockObject(cutScanLeft);
	}
	
	/**
	 * Queues the created power in the power listener's vector. Unknown types give null and are
	 * skipped.
	 */
	public void addPowerToVect(int objType,int i){
		Power pObj=initPower(objType,i);
		if(pObj!=null){
			powerAddListen.getPowerVect().addElement(pObj);			
		}
	}
	/**
	 * Picks the Power subclass by type, with 0 and 1 sharing one class, and initialises it with
	 * the slot's effect group. Types outside 0 to 7 return null.
	 */
	public Power initPower(int objType,int i)
	{
		Power pObj = null;
		switch (objType)
		{
		case 0:
			pObj = new PowerWithGreatDamageOnce();
			pObj.initPower(objType, Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL[i]);
			break;

		case 1:
			pObj = new PowerWithGreatDamageOnce();
			pObj.initPower(objType, Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL[i]);
			break;

		case 2:
			pObj = new PowerWithGreatRangeHealAll();
			pObj.initPower(objType, Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL[i]);
			break;

		case 3:
			pObj = new PowerWithGreatRangeKillAllRunningFire();
			pObj.initPower(objType, Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL[i]);
			break;

		case 4:
			pObj = new PowerWithGreatRangeArrows();
			pObj.initPower(objType, Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL[i]);
			break;
		case 5:
			pObj = new PowerWithRunningMotorCart();
			pObj.initPower(objType, Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL[i]);
			break;
		case 6:
			pObj = new PowerWithGreatRangeKillAllCurrent();
			pObj.initPower(objType, Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL[i]);
			break;
		case 7:
			pObj = new PowerWithGreatRangeDamageFireBomb();
			pObj.initPower(objType, Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL[i]);
			break;
		default:
			break;
		}
		return pObj;
	}
	/**
	 * True when at least one ally exists and the first ally is both affordable and off cooldown.
	 * The tutorial filters use it to lock touches onto that slot.
	 */
	public boolean checkOneAlliceOpen(){
		int countCome;
		countCome = Constant.CURRENCY_HELPER.getOriginal(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL);
		if(alliceHelpCheckCondi()){
			CoolDownHandler mCoolDownHandler = (CoolDownHandler) alliesCoolDownVect.elementAt(0);
				if(Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[Constant.PLAYER_TYPES_PER_LEVEL[0]]<=countCome && mCoolDownHandler.isCoolDownCompleted()){
					return true;
				}
		}
		return false;
	}
	/**
	 * True when at least one power exists and the first power is off cooldown.
	 */
	public boolean checkOnePowerOpen(){
		return powerHelpCheckCondi() && ((CoolDownHandler) powerCoolDownVect.elementAt(0)).isCoolDownCompleted();
	}
	public boolean checkTowerOpen(){
		int countCome = Constant.CURRENCY_HELPER.getOriginal(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL);
		int cost= Constant.BASIC_COINS_USED_PER_TOWER;
		return cost<=countCome;
	}
	/**
	 * Tutorial pointer anchor three quarters across the first power icon, at the icon top. For
	 * example, 584 + 48 = 632 for a 64-pixel icon. It is -1 when there are no powers.
	 */
	public int firstPowerUpX(){
		if(powerHelpCheckCondi()){
			return powerUpStartX+(Constant.ICON_BG_IMG.getWidth()*3/4);
		}
		return -1;
	}
	public int firstPowerUpY(){
		if(powerHelpCheckCondi()){
			return bottomHudLowerY-Constant.ICON_BG_IMG.getHeight();
		}
		return -1;
	}
	/**
	 * Uses the x recorded during the last paint, so it is valid only after painting has run.
	 */
	public int healPowerUpX(){
		return healPowerX+(Constant.ICON_BG_IMG.getWidth()*3/4);
	}
	public int healPowerUpY(){
		return bottomHudLowerY-Constant.ICON_BG_IMG.getHeight();
	}
	public int firstAlliceX(){
		if(alliceHelpCheckCondi()){
			return bottomHudStartingX+(Constant.ICON_BG_IMG.getWidth()*3/4);
		}
		return -1;
	}
	public int firstAlliceY(){
		if(alliceHelpCheckCondi()){
			return bottomHudLowerY-Constant.ICON_BG_IMG.getHeight();
		}
		return -1;
	}
	/**
	 * Same three-quarter offset applied to the tower x captured during painting.
	 */
	public int towerX(){
		return towerX+(Constant.ICON_BG_IMG.getWidth()*3/4);
	}
	public int towerY(){
		return bottomHudLowerY-Constant.ICON_BG_IMG.getHeight();
	}
	public void handlePointerDraggedBHud(int x, int y) {	}
	
	public int getBorderStartX()
	{
		return borderStartX;
	}

	public boolean isIsKeyUsed()
	{
		return isKeyUsed;
	}

	public void setIsKeyUsed(boolean isKeyUsed)
	{
		this.isKeyUsed = isKeyUsed;
	}

	public UpperHudListener getUpperHudListen()
	{
		return upperHudListen;
	}

	public void setUpperHudListen(UpperHudListener upperHudListen)
	{
		this.upperHudListen = upperHudListen;
	}



	public boolean isPlayerGenerated() {
		return false;
	}

	public void setIsPlayerGenerated(boolean isPlayerGenerated) {

	}



	public HelpListener getHelpListenr() {
		return helpListenr;
	}



	public void setHelpListenr(HelpListener helpListenr) {
		this.helpListenr = helpListenr;
	}



	public EnginListener getEnginListenr() {
		return enginListenr;
	}



	public void setEnginListenr(EnginListener enginListenr) {
		this.enginListenr = enginListenr;
	}



	public BuildingTowerListener getBuildingTowerListenr() {
		return buildingTowerListenr;
	}



	public void setBuildingTowerListenr(BuildingTowerListener buildingTowerListenr) {
		this.buildingTowerListenr = buildingTowerListenr;
	}


}
