/*
 * Models a planted archer tower, the player's or the enemy's, that locks onto one character inside
 * a horizontal range, turns its archer toward it and fires arrows into the shared weapon vector.
 * Each update runs updateBuildingOrTower, which picks a target through checkIsInAttackRange, steps
 * the ATTACKING/NOT_ATTACKING state and hands off to damagesRefCharacter to spawn weapons; aiming
 * goes through setFrameId and getFrameIdFromArray. Drawing feeds the update: paintPlantEffect
 * advances the plant effect and sets isPlanted, and updates do nothing before that. After
 * setIsBroken(true), updateBrokenEffect sinks the tower and paintTower clips it until
 * checkBrokenEffectOver reports the full height gone.
 */
package com.nordedex.chotabheemthehero.controller;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.model.weapon.KelaWeapon;
import com.nordedex.chotabheemthehero.model.weapon.Weapons;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.chotabheemthehero.ui.listeners.BottomHudListener;
import com.nordedex.effectengine.Effect;
import com.nordedex.gtantra.GAnim;
import com.nordedex.gtantra.GTantra;
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.PaintUtil;
import com.nordedex.util.Util;

import java.util.Vector;

public class TowerGenerationPlayer extends BuildingTowerGenerationFactory{

	/**
	 * Values for towerTypeOf; they choose the archer sprites, the health bar colour and whether
	 * breaking the tower awards coins.
	 */
	public static final int TOWER_OF_ENEMY =1;
	public static final int TOWER_OF_PLAYER =2;
	

	//Tower States
	public static final int TOWER_STATE_NOT_ATTACKING =1;
	/**
	 * ATTACKING means a target is locked; the state goes back to NOT_ATTACKING only after the
	 * archer animation has finished.
	 */
	public static final int TOWER_STATE_ATTACKING =2;

	private int weaponId;
	/**
	 * Once broken, both brokenHeight and brokenY grow by
	 * Constant.BUILDING_TOWER_BROKEN_HEIGHT_FACTOR per update; brokenY starts from factoryY
	 * because it is reset to it on every intact update.
	 */
	private int  brokenHeight;
	private int brokenY;
	private boolean isBroken;
	
	private Effect towerPlantEffect;
	private Effect towerBrokenEffect;
	private RangeLockable attackOnRef;
	private RangeLockable RefLockedBy;

	/**
	 * Horizontal half-width of the attack zone around factoryX, used by checkRangeLimit.
	 */
	private int attackRange;
	/**
	 * True from the update that spawns a weapon until the attack animation ends; it decides
	 * whether the animated or the standing archer is drawn.
	 */
	private boolean isAttacking;
	/**
	 * Set only from the draw path by updatePlantEffect; until then updates and tower drawing are
	 * skipped.
	 */
	private boolean isPlanted=false;
	private int towerState;
	private int towerTypeOf;

	private int buildingBlinkCounter=0;
	
	private ImageLoadInfo towerImage;//this will be replace by different tower images
	
	private int towerArcherStandframeId;//its store the frame id when archer is on stand position
	private GAnim towerArcherAttackAnim;//its store the frames & animations for archer attack on tower
	private GTantra towerArcherGt;// on the basis of type of tower, it store the Archer of the Enemy & Archer of the Player
	private int towerArcherAttackframeId;//its store the frame id when archer is on attack position
	
	
	/**
	 * Rows of {slope, frame id} read in order by getFrameIdFromArray, which expects the slope
	 * column to rise from row to row.
	 */
	private int[][] archerFrameAndAngleArr;
	
	
	/**
	 * Its first two entries offset the arrow's spawn point from the tower top.
	 */
	private int[] monkeyWeaponCollisionRect;//its store the collision rect of the bamboo weapons coming from monkeys
	
	/**
	 * Number of updates to wait after an attack animation ends before re-aiming and restarting it;
	 * only player towers count this.
	 */
	private int fpsToGenerate;
	private int fpsCounter;
	
	
	/**
	 * Width and height come from the tower image, and the tower starts unplanted, intact and idle.
	 */
	public TowerGenerationPlayer(int attackRange,int weaponId,int in,ImageLoadInfo towerImage,int towerTypeOf){
		this.towerImage=towerImage;
		this.towerTypeOf =towerTypeOf;
		this.width = this.towerImage.getWidth();
		this.height = this.towerImage.getHeight();
		isAttacking =false;
		this.attackRange = attackRange;
		this.weaponId = weaponId;
		this.towerState = TOWER_STATE_NOT_ATTACKING;
		isPlanted=false;
		try {
			
			//----Tower Broken Effect Initialzing----
			towerBrokenEffect = Constant.HERO_EFFECTS_GROUP.createEffect(Constant.BUILDING_TOWER_BROKEN_EFFECT_ID);
			towerBrokenEffect.reset();
			towerBrokenEffect.setBgColor(-394764);
			//------------------------------------
			
			//----Tower Plant Effect Initialzing----
			towerPlantEffect = Constant.HERO_EFFECTS_GROUP.createEffect(Constant.BUILDING_TOWER_BROKEN_EFFECT_ID);
			towerPlantEffect.reset();
			towerPlantEffect.setBgColor(-394764);
			//------------------------------------
			
		} catch (Exception e) {
		}
		
		isBroken =false;
		brokenHeight =0;
		
		fpsToGenerate =Constant.MONKEY_TOWER_ARROW_GENERATION_FPS;
		fpsCounter=0;
		
		// Both tower types get an attack animation from their own archer GTantra. For enemy
		// towers, the archer's attack and stand frames start as the same enemy stand frame.
		if(towerTypeOf ==TowerGenerationPlayer.TOWER_OF_PLAYER){
			archerFrameAndAngleArr=SpecificationArrays.PLAYER_ARCHER_ON_TOWER_FRAMES_AND_ANGLE_ARR;
			towerArcherGt=Constant.PLAYER_TOWER_ARCHER_GT;
			towerArcherStandframeId =SpecificationArrays.PLAYER_TOWER_ARCHER_STAND_FRAME_ID;
			towerArcherAttackframeId =SpecificationArrays.PLAYER_TOWER_ARCHER_STAND_FRAME_ID;
			towerArcherAttackAnim = new GAnim(towerArcherGt, towerArcherAttackframeId);
		}else{
			archerFrameAndAngleArr=SpecificationArrays.ENEMY_ARCHER_ON_TOWER_FRAMES_AND_ANGLE_ARR;
			towerArcherGt=Constant.ENEMY_TOWER_ARCHER_GT;
			towerArcherStandframeId =Constant.ENEMY_TOWER_ARCHER_STAND_FRAME_ID;
			towerArcherAttackframeId =towerArcherStandframeId;
			towerArcherAttackAnim = new GAnim(towerArcherGt, towerArcherAttackframeId);
		}
		
		// Read once from the archer GTantra; generateWeapon uses it as the arrow's starting
		// offset.
		monkeyWeaponCollisionRect =getCollisionRect(SpecificationArrays.MONKEY_WEAPON_COLLISION_RECT_ID, towerArcherGt);
	}
	
	/**
	 * Fills a new four-int array through gt.getCollisionRect for the given collision id.
	 */
	public int[] getCollisionRect(int collisionId,GTantra gt) {
		int [] recttemp =new int [4];
		gt.getCollisionRect(collisionId, recttemp, 0);
		return recttemp;
	}
	
	@Override
	public void initAtRevive() {
		// Dropping the target makes the next update search again through checkIsInAttackRange.
		attackOnRef=null;
	}

	
	private void setStandFrame(){
		// Animation ids above 6 pick the left stand frame and all others the default stand frame;
		// this runs after every re-aim.
		if(towerArcherAttackAnim.getAnimId() > 6){
			towerArcherStandframeId =SpecificationArrays.PLAYER_TOWER_ARCHER_STAND_LEFT_FRAME_ID;
		}
		else{
			towerArcherStandframeId =SpecificationArrays.PLAYER_TOWER_ARCHER_STAND_FRAME_ID;
		}
	}
	
	public int setFrameId(){
		// Aims from the tower top (factoryX, factoryY - height) at the target's vertical middle
		// (objY minus half its height), then maps the value Util.getSlope returns to a frame;
		// attackOnRef must be set.
		towerArcherAttackframeId =getFrameIdFromArray(Util.getSlope(this.factoryX, this.factoryY -this.height, attackOnRef.getObjX(),attackOnRef.getObjY() -(attackOnRef.getObjHeight()>>1)));

		//to set the frames
		towerArcherAttackAnim.reInit(towerArcherAttackframeId);
		setStandFrame();
		return towerArcherAttackframeId;
	}

	public int getFrameIdFromArray(int s){
		// Walks adjacent row pairs: a slope s in [row i, row i+1) returns the frame of the nearer
		// row, ties going to row i+1. E.g. rows {0,a},{30,b}: s=10 gives a, s=15 gives b. A slope
		// below the first row or at or above the last falls through to the current stand frame.
		for (int i = 0; i < archerFrameAndAngleArr.length-1; i++) {
			if(archerFrameAndAngleArr[i][0] <= s && s < archerFrameAndAngleArr[i+1][0]){
				if((s - archerFrameAndAngleArr[i][0]) < (archerFrameAndAngleArr[i+1][0] -s))
					return archerFrameAndAngleArr[i][1];
				return archerFrameAndAngleArr[i+1][1]; 
			}
		}
		return towerArcherStandframeId;
	}


	/**
	 * Runs on each update of a planted, intact tower, after target selection.
	 */
	public void damagesRefCharacter(boolean isEnemyRef,Vector allEnemyWeaponsVector){
		if(attackOnRef !=null){
			if(checkCondiBeforeCheckAttackRange(isEnemyRef, attackOnRef)){
				if(attackOnRef.getHelth() > 0){
					if(towerArcherAttackAnim.isAnimationOver()==false){
						// A weapon is added on each update in which the animation is running and
						// its current cycle is 1; isAttacking switches drawing to the attack
						// animation.
						if(towerArcherAttackAnim.getAnimationCurrentCycle() ==1){
							isAttacking =true;
							allEnemyWeaponsVector.addElement(generateWeapon());
						}
					}
				}
				else{
					// A dead target is released at once, so the next checkIsInAttackRange can lock
					// another.
					attackOnRef =null;
				}
			}
			else{
				// When the condition check fails, the target is kept until the current animation
				// ends so a shot in progress is not cut off.
				if(towerArcherAttackAnim.isAnimationOver()){
					attackOnRef=null;
					setState(TOWER_STATE_NOT_ATTACKING);
				}
			}

			if(attackOnRef !=null){
				// Only the target's x is range-checked; a target that left the range is released
				// once the animation finishes.
				if(checkRangeLimit(attackOnRef.getObjX(), attackOnRef.getObjWidth()) ==false){
					if(towerArcherAttackAnim.isAnimationOver()){
						attackOnRef =null;
					}
					
				}
			}
		}
		

		// The tower returns to idle only after the animation ends, so the archer does not jump to
		// its stand frame mid-shot.
		if(attackOnRef ==null && towerState != TOWER_STATE_NOT_ATTACKING){
			if(towerArcherAttackAnim.isAnimationOver())
				setState(TOWER_STATE_NOT_ATTACKING);
		}
	}
	
	@Override
	public void updateBuildingOrTower(boolean isEnemy,Vector allEnemyWeaponVector,Vector allCharacters) {
		// Nothing updates before the plant effect, advanced in the draw path, sets isPlanted.
		if(isPlanted){
			if(isBroken ==false){
				// Runs first so a target found in this update is acted on in the same pass.
				checkIsInAttackRange(allCharacters, isEnemy);

				if(towerState != TOWER_STATE_NOT_ATTACKING){
					switch (towerState) {
					case TOWER_STATE_ATTACKING:
					{
						// Only player towers step the archer animation and the re-aim countdown
						// here.
						if(towerTypeOf ==TowerGenerationPlayer.TOWER_OF_PLAYER){
							if(towerArcherAttackAnim.isAnimationOver() ==false){
								towerArcherAttackAnim.updateFrame(false);
							}
							else{
								isAttacking =false;
								//Generate Bullet for Enemy Here
								if(fpsCounter >= fpsToGenerate){
									fpsCounter =0;
									setFrameId();
								}
								else
									fpsCounter++;
							}
						}
					}
					// falls through to apply damage while attacking
					case TOWER_STATE_NOT_ATTACKING:
					{
						damagesRefCharacter(isEnemy, allEnemyWeaponVector);
					}
					break;
					}
				}
			}
			// Runs for a planted tower whether broken or not; while intact it keeps brokenY equal
			// to factoryY.
			updateBrokenEffect();
			updateBloodSmall();
		}
	}

	@Override
	public boolean checkIsInAttackRange(Vector allCharacters,boolean isEnemyRef) {
		// Searches only while no target is locked, and takes the first character in vector order
		// that passes the condition, has not ended and is in range.
		if(attackOnRef ==null && allCharacters.isEmpty() ==false){
			Characters chars=null;
			for (int i = 0; i < allCharacters.size(); i++) {
				chars =(Characters)allCharacters.elementAt(i);
				if(checkCondiBeforeCheckAttackRange(isEnemyRef, chars)){
					if(chars.isEnded()==false){
						if(checkRangeLimit(chars.getX(), chars.getWidth())){
							attackOnRef=chars;
							// Aiming, counter reset and state change happen together so the archer
							// restarts its animation toward the new target.
							setFrameId();
							isAttacking =false;
							fpsCounter =0;
							setState(TOWER_STATE_ATTACKING);
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	
	public void setState(int state){

		this.towerState = state;
	}
	
	public Weapons generateWeapon(){
		Weapons weaponsTemp =null;
		
		// For weaponId 1 the weapon is a KelaWeapon that starts at the tower top offset by
		// monkeyWeaponCollisionRect and heads for the target's middle at
		// Constant.ARROW_UPDATE_SPEED.
		if (weaponId == 1) {//we changed the name of the KELA pan with arrow..... shooted by archers
			weaponsTemp =new KelaWeapon(
					factoryX + monkeyWeaponCollisionRect[0],
					factoryY-height + monkeyWeaponCollisionRect[1],
					
					attackOnRef.getObjX(),
					attackOnRef.getObjY()-(attackOnRef.getObjHeight()>>1),

					Constant.ARROW_UPDATE_SPEED,
					SpecificationArrays.MONKEY_KELA_COLLISION_RECT_ID,
					towerArcherGt);
		}
		// The weapon is initialised with this tower's damage, the locked target and this tower.
		weaponsTemp.initWeapon(getDamage(), attackOnRef, null, this);
		return weaponsTemp;
	}

	
	@Override
	public void drawBuildingOrTower(Canvas canvas, Paint paint) {
		// The plant effect is painted and advanced before the isPlanted check, so on the first
		// draw isPlanted turns true and the tower is painted in the same call.
		paintPlantEffect(canvas, paint);
		if(isPlanted == true){
			paintTower(canvas, paint);
			paintBrokenEffect(canvas, paint);
		}
	}

	/**
	 * it paint the tower & the archers on it
	 * when in broken state, take current broken y as y of tower base ot paint until height is 0;
	 */
	public void paintTower(Canvas canvas,Paint paint){
		if(isBroken){
			canvas.save();
			// The clip spans from the archer's top down to brokenY - brokenHeight, which stays at
			// factoryY because both grow together, while the image is drawn at brokenY. E.g. at
			// brokenHeight 30 the tower is drawn 30 lower and its bottom 30 pixels are cut off, so
			// it seems to sink into the ground.
			canvas.clipRect(
					factoryX -(width >> 1) -Constant.CAMERA.getCamX(),
					this.brokenY -(this.height) -towerArcherGt.getFrameHeight(towerArcherStandframeId),
				
					factoryX -(width >> 1) -Constant.CAMERA.getCamX() + width,
					this.brokenY -(this.height) -towerArcherGt.getFrameHeight(towerArcherStandframeId) + (this.height -this.brokenHeight) +towerArcherGt.getFrameHeight(towerArcherStandframeId));
			DrawingFactory.drawBuildingOrTower(canvas,towerImage.getImage(),factoryX, this.brokenY, width, this.height,paint);
			paintArcherOnTower(canvas, paint, this.brokenY -(this.height));
			canvas.restore();
		}
		else{
			if(isBroken ==false){
				DrawingFactory.drawBuildingOrTower(canvas,towerImage.getImage(),this.factoryX,this.factoryY, width, this.height,paint);
				paintArcherOnTower(canvas, paint, this.factoryY -(this.height));
			}
		}

		if(isBroken)
			buildingBlinkCounter ++;
	}
	
	/**
	 * it paint the stand & attack stage of the archers on the tower top
	 * check the state of tower then accordingy paint the frame
	 */
	public void paintArcherOnTower(Canvas canvas,Paint paint,int y){

		// The attack animation shows only between spawning a weapon and the animation's end; a
		// locked but idle archer shows the stand frame.
		if(towerState == TOWER_STATE_ATTACKING){
			if(isAttacking){
				DrawingFactory.drawCharacter(towerArcherAttackAnim,towerArcherGt, canvas, factoryX, y, width, height,  paint);
			}
			else{
				DrawingFactory.drawCharacter(this.towerArcherGt, towerArcherStandframeId, canvas, factoryX, y, width, height,  paint);
					
			}
		}
		else{
			DrawingFactory.drawCharacter(this.towerArcherGt, towerArcherStandframeId, canvas, factoryX, y, width, height,  paint);
		}
	}
	
	public void paintBrokenEffect(Canvas cavas,Paint paint){
			// Drawn only while broken and until the effect's last time frame.
			if(isBroken && towerBrokenEffect.getTimeFrameId() <= towerBrokenEffect.getMaximamTimeFrame())
				DrawingFactory.drawOtherEffect(towerBrokenEffect, cavas, factoryX,factoryY , false,false, paint);
	}
	
	public void paintPlantEffect(Canvas canvas,Paint paint){
		if(towerPlantEffect.getTimeFrameId() <= towerPlantEffect.getMaximamTimeFrame()){
			DrawingFactory.drawOtherEffect(towerPlantEffect, canvas, factoryX,factoryY , false,false, paint);
			updatePlantEffect();
		}
	}
	
	
	/**
	 * it change the height of the intact pyramid to down & uproot from its placed point
	 */
	public void updateBrokenEffect(){
		if(isBroken){
			towerBrokenEffect.updateEffect(true);
			// Both grow by the same step, which keeps the clip bottom in paintTower fixed while
			// the image descends.
			this.brokenY +=Constant.BUILDING_TOWER_BROKEN_HEIGHT_FACTOR;
			this.brokenHeight+=Constant.BUILDING_TOWER_BROKEN_HEIGHT_FACTOR;
			
		}else
			this.brokenY =this.factoryY;
	}

	public void updatePlantEffect(){
		// isPlanted turns true on the first advance, so the tower is painted together with the
		// plant effect from the first frame.
		if(towerPlantEffect.getTimeFrameId() < towerPlantEffect.getMaximamTimeFrame()){
			towerPlantEffect.updateEffect(false);
			isPlanted=true;
		}
	}


	public boolean checkRangeLimit(int x,int width){
		// Inclusive window on x alone; width is not used. E.g. factoryX 500 and attackRange 100
		// accept x from 400 to 600.
		return (x >= this.factoryX -this.attackRange && x <= this.factoryX +this.attackRange);
	}

	@Override
	public void drawBTHelthBar(Canvas cavas, Paint paint){
		// Fill width is proportional to remaining health, e.g. a 60-wide bar at 30 of 120 health
		// gives 15; negative results are clamped to 0.
		int width =(int)(Constant.BUILDING_HELTH_BAR_WIDTH *(factoryHelth)/(helthAtGeneration));
		if(width <0)
			width =0;

		// Player bars are green and enemy bars red, each with another colour while the in-game
		// tutorial gray tint is on; all sit HELTH_BAR_SHOWING_PADDING above the archer's stand
		// frame.
		if(towerTypeOf ==TowerGenerationPlayer.TOWER_OF_PLAYER){
			if(Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME){
				DrawingFactory.drawBuildingOrTowerHelthBar(cavas, this.factoryX, this.factoryY -(this.height) - towerArcherGt.getFrameHeight(towerArcherStandframeId) - Constant.HELTH_BAR_SHOWING_PADDING, this.width, Constant.BUILDING_HELTH_BAR_WIDTH, width ,Constant.HELTH_BAR_HEIGHT, -16751872 , Constant.BUILDING_HELTH_BAR_WIDTH >>1 , PaintUtil.getInstance().getPaintAllHelth(),PaintUtil.getInstance().getPaintHealthBorder());
			}else{
				DrawingFactory.drawBuildingOrTowerHelthBar(cavas, this.factoryX, this.factoryY -(this.height) - towerArcherGt.getFrameHeight(towerArcherStandframeId) - Constant.HELTH_BAR_SHOWING_PADDING, this.width, Constant.BUILDING_HELTH_BAR_WIDTH, width ,Constant.HELTH_BAR_HEIGHT, 0xFF00FF00 , Constant.BUILDING_HELTH_BAR_WIDTH >>1 ,PaintUtil.getInstance().getPaintAllHelth(),PaintUtil.getInstance().getPaintHealthBorder() );
			}
		}else if(towerTypeOf == TowerGenerationPlayer.TOWER_OF_ENEMY){
			if(Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME){
				DrawingFactory.drawBuildingOrTowerHelthBar(cavas, this.factoryX, this.factoryY -(this.height) - towerArcherGt.getFrameHeight(towerArcherStandframeId) - Constant.HELTH_BAR_SHOWING_PADDING, this.width, Constant.BUILDING_HELTH_BAR_WIDTH, width ,Constant.HELTH_BAR_HEIGHT, -10747904 , Constant.BUILDING_HELTH_BAR_WIDTH >>1 ,PaintUtil.getInstance().getPaintRedAllHelth(),PaintUtil.getInstance().getPaintHealthBorder() );
			}else{
				DrawingFactory.drawBuildingOrTowerHelthBar(cavas, this.factoryX, this.factoryY -(this.height) - towerArcherGt.getFrameHeight(towerArcherStandframeId) - Constant.HELTH_BAR_SHOWING_PADDING, this.width, Constant.BUILDING_HELTH_BAR_WIDTH, width ,Constant.HELTH_BAR_HEIGHT, 0xFFFF0000 , Constant.BUILDING_HELTH_BAR_WIDTH >>1 ,PaintUtil.getInstance().getPaintRedAllHelth(),PaintUtil.getInstance().getPaintHealthBorder() );
			}
		}
	}

	public RangeLockable getAttackOnRef() {
		return attackOnRef;
	}

	public void setAttackOnRef(RangeLockable attackOnRef) {
		this.attackOnRef = attackOnRef;
	}

	public RangeLockable getRefLockedBy() {
		return RefLockedBy;
	}

	public void setRefLockedBy(RangeLockable refLockedBy) {
		RefLockedBy = refLockedBy;
	}

	public int getTowerTypeOf() {
		return towerTypeOf;
	}
	
	@Override
	public boolean checkBrokenEffectOver() {
		// True once the sinking has covered the full tower height.
		if(brokenHeight >=this.height)
			return true;
		return false;
	}
	
	@Override
	public boolean checkIsHealing() {
		return false;
	}
	
	@Override
	public boolean isIsBroken() {
		return isBroken;
	}
	
	@Override
	public void setIsBroken(boolean isBroken) {
		// Plays the collapse sound and, for enemy towers, adds LevelConstant.TOWER_BREAK_COINS to
		// the level and wave totals on each call, before the flag is stored.
		playCollapseSound();
		if(towerTypeOf ==TowerGenerationPlayer.TOWER_OF_ENEMY){
			Constant.TOTAL_COINS_COLLECTED_OF_LEVEL =Constant.CURRENCY_HELPER.getGoldCoinsActualByAdd(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL, LevelConstant.TOWER_BREAK_COINS);
			Constant.COINS_EARNED += LevelConstant.TOWER_BREAK_COINS;
			Constant.COINS_EARNED_WAVE += LevelConstant.TOWER_BREAK_COINS;
		}
		this.isBroken = isBroken;
	}

	public boolean checkCondiBeforeCheckAttackRange(boolean isEnemyRef,
			RangeLockable chars) {
		// Accepts every candidate in this class, so targets are filtered only by ended state and
		// range.
		return true;
	}

	@Override
	public EnginListener getEnginListenr() {
		return null;
	}

	@Override
	public void generateCharacterByUnitsGeneranType(Vector allEnemyUnitsTemp, int mHours) {
	}
	
	@Override
	public boolean isOfFlyType() {
		return false;
	}

	public void setBottomHudListenr(BottomHudListener mBottomHudListener) {
	}

	@Override
	public void setEnginListenr(EnginListener mEnginListener) {
	}

	@Override
	public void setGenerationEffectStart() {
	}

}
