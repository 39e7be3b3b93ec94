/*
 * A map tower owned by the enemy or the player. It locks onto a character within horizontal range,
 * fires arrows at it on a frame counter and turns its archer sprite toward it. Once broken, it
 * sinks into the ground behind a clip while a collapse effect plays. Each update runs
 * checkIsInAttackRange to pick a target and switch to the attacking state, then
 * damagesRefCharacter to fire and drop stale targets, then advances the sinking. Drawing paints
 * the tower and its archer, then the broken effect, and the health bar is colored by owner.
 */
package com.nordedex.chotabheemthehero.controller;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.model.weapon.RotatedByEffectWeapon;
import com.nordedex.chotabheemthehero.model.weapon.Weapons;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.chotabheemthehero.ui.listeners.BottomHudListener;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectLayer;
import com.nordedex.gtantra.GTantra;
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.PaintUtil;
import com.nordedex.util.Util;

import java.util.Vector;

/**
 * Uses factoryX, factoryY, width, height, factoryHelth and helthAtGeneration from the base class;
 * the top of the tower is taken as factoryY minus height, where the archer stands and arrows
 * start.
 */
public class TowerGenerationEnemy extends BuildingTowerGenerationFactory {

	
	/**
	 * The counter cycles from 0 up to fpsToGenerate inclusive, and an arrow fires only at 0, so
	 * with fpsToGenerate 5 a shot leaves every 6 attacking updates.
	 */
	private int fpsToGenerate;
	private int fpsCounter;
	
	public static final int TOWER_STATE_NOT_ATTACKING = 1;
	public static final int TOWER_STATE_ATTACKING = 2;
	/**
	 * How far the tower has sunk so far; checkBrokenEffectOver reports the collapse done once this
	 * reaches height.
	 */
	private int brokenHeight;
	private int buildingBlinkCounter = 0;
	/**
	 * Selects the archer sprite set, the health bar colors, and whether breaking the tower pays
	 * coins.
	 */
	private int towerTypeOf;
	public static final int TOWER_OF_ENEMY = 1;
	public static final int TOWER_OF_PLAYER = 2;
	
	
	private ImageLoadInfo towerImage;
	private Effect arrowEffect;
	
	private int arrowLayerId;
	/**
	 * Layer taken from arrowEffect at arrowLayerId and handed to every arrow this tower creates.
	 */
	private EffectLayer arrowEffectLayer;
	
	private int attackRange;
	private int weaponId;
	private boolean isAttacking;
	private RangeLockable attackOnRef;		// target entity to attack...
	private RangeLockable RefLockedBy;		// by whom this tower is locked
	
	/**
	 * Only TOWER_STATE_ATTACKING makes an update call damagesRefCharacter and makes the archer
	 * draw its aimed frame.
	 */
	private int towerState;

	/**
	 * Y at which the broken tower is drawn; it tracks factoryY while intact and then moves down
	 * each update.
	 */
	private int brokenY;
	private boolean isBroken;
	
	private Effect towerBrokenEffect;
	
	/**
	 * Rows of {angle, frameId} in ascending angle order, read by getFrameIdFromArray.
	 */
	private int[][] archerFrameAndAngleArr;
	private GTantra towerArcherGt;
	private int towerArcherStandframeId;
	private int towerArcherAttackframeId;
	
	
	 public TowerGenerationEnemy(int generationRange, int weaponId, int arrowLayerID , ImageLoadInfo towerImageInfo , int towerTypeOf)  
	 {
		towerImage = towerImageInfo;
		this.towerTypeOf = towerTypeOf;
		width = towerImage.getWidth();
		height = towerImage.getHeight();
		isAttacking = false;
		attackRange = generationRange;
		this.weaponId = weaponId;
		
		towerState = TOWER_STATE_NOT_ATTACKING;
		
		// Both effects come from the shared hero effect group; arrowLayerId must index an existing
		// layer of the arrow effect, and any exception here is caught and ignored.
		try
		{
			arrowEffect = Constant.HERO_EFFECTS_GROUP.createEffect(Constant.TOWER_ARROW_EFFECT_INDEX);
			arrowLayerId = arrowLayerID;								// EFFECT LAYER ID... RELATED TO NORMAL ARROW...
			arrowEffectLayer = (EffectLayer) arrowEffect.getEffectLayers().elementAt(arrowLayerId);
			
			// BROKEN TOWER EFFECT...
			towerBrokenEffect = Constant.HERO_EFFECTS_GROUP.createEffect(Constant.BUILDING_TOWER_BROKEN_EFFECT_ID);
			towerBrokenEffect.reset();
			towerBrokenEffect.setBgColor(-394764);
		}catch (Exception e) {
		}
		
		// BROKEN HEIGHT..
		
		isBroken = false;
		brokenHeight = 0;
		
		fpsToGenerate = Constant.TOWER_ARROW_GENERATION_FPS;
		fpsCounter = 0;
		
		// In both branches the attack frame starts equal to the stand frame until setFrameId aims
		// it at a target.
		if(this.towerTypeOf == TOWER_OF_PLAYER)
		{
			archerFrameAndAngleArr = SpecificationArrays.PLAYER_ARCHER_ON_TOWER_FRAMES_AND_ANGLE_ARR;
			towerArcherGt = Constant.PLAYER_TOWER_ARCHER_GT;
			towerArcherStandframeId = SpecificationArrays.PLAYER_TOWER_ARCHER_STAND_FRAME_ID;
			towerArcherAttackframeId = SpecificationArrays.PLAYER_TOWER_ARCHER_STAND_FRAME_ID;
		}else
		{
			archerFrameAndAngleArr = SpecificationArrays.ENEMY_ARCHER_ON_TOWER_FRAMES_AND_ANGLE_ARR;
			towerArcherGt = Constant.ENEMY_TOWER_ARCHER_GT;
			towerArcherStandframeId = Constant.ENEMY_TOWER_ARCHER_STAND_FRAME_ID;
			towerArcherAttackframeId = Constant.ENEMY_TOWER_ARCHER_STAND_FRAME_ID;
		}
	}
	
	@Override
	public void initAtRevive() 
	{
		attackOnRef = null;
	}
	
	  public int setFrameId() 
	  {
	    // Angle from the tower top to the vertical middle of the target, the same point arrows aim
	    // at; the stored frame is what paintArcherOnTower draws while attacking.
	    int angle = Util.getSlope(factoryX, factoryY - (height), attackOnRef.getObjX(), attackOnRef.getObjY() - (attackOnRef.getObjHeight() >> 1));
	    towerArcherAttackframeId = getFrameIdFromArray(angle);
		return towerArcherAttackframeId; 
	  } 
	  
	  
	  /**
	   * Finds the row pair whose angles bracket the angle (lower inclusive, upper exclusive) and
	   * returns the frame of the nearer bound, the upper one on a tie. With rows {0,a} and {45,b},
	   * angle 22 gives a and angle 30 gives b; angles outside the table fall back to the stand
	   * frame.
	   */
	  public int getFrameIdFromArray(int angle) 
	  {
	    for (int i = 0; i < archerFrameAndAngleArr.length - 1; i++) 
	    {
	      if ((angle >= archerFrameAndAngleArr[i][0] && angle < archerFrameAndAngleArr[i + 1][0])) 
	      {
	    	  if((angle - archerFrameAndAngleArr[i][0]) < (archerFrameAndAngleArr[i + 1][0] - angle))
	    	  {
	    		  return archerFrameAndAngleArr[i][1];
	    	  }
	    	  else
	    	  {
	    		  return archerFrameAndAngleArr[i + 1][1];
	    	  }
	      }
	    }
	    return towerArcherStandframeId;
	  }

		

	  /**
	   * Fires when the counter is 0: adds the new arrow to weaponVector and aims the archer. A
	   * target at zero or less health is dropped, and the next call without a target resets the
	   * state.
	   */
	  public void damagesRefCharacter(boolean isLevelFinished, Vector weaponVector) 
	  {
	   if(attackOnRef != null)
	   {
		   if(checkCondiBeforeCheckAttackRange(isLevelFinished , attackOnRef))
		   {
		    	 if(attackOnRef.getHelth() > 0)
		    	 {
		    		 			if(fpsCounter == 0)
		    		 			{
							    	  isAttacking = true;
							    	  weaponVector.addElement(generateWeapon());
								      setFrameId();					
		    		 			}
		    		 			
		    		 			// Wraps the counter after fpsToGenerate, which sets the spacing
		    		 			// between shots.
		    		 			if(fpsCounter >= fpsToGenerate)
		    		 			{
		    		 				fpsCounter = 0;
		    		 			}else
		    		 			{
		    		 				fpsCounter++;
		    		 			}
		    	 } else
		    	 {
		    		 attackOnRef = null;
		    	 }
		   	}
	    	else 
	     	{
	    	 attackOnRef = null;
	    	 setState(TOWER_STATE_NOT_ATTACKING);
	    	}
	     	
	     	// DROP THE TARGET ONCE IT IS OUT OF REACH...
    	   if(attackOnRef != null)
    	   {
		     		// The range test runs after firing, so a target that has just left range still
		     		// receives this update's shot before being dropped.
		     		if(!checkRangeLimit(attackOnRef.getObjX() , attackOnRef.getObjWidth()))
		     		{
		     			attackOnRef = null;
		     		}
    	   }
	    	}else
	    	{
	    	 // With no target the tower goes back to the standing archer frame.
	    	 if(towerState != TOWER_STATE_NOT_ATTACKING)
	    	 {
	    		 setState(TOWER_STATE_NOT_ATTACKING);
	    	 }
	    	 
	    	}
	     }
	     
	     @Override
	     public void updateBuildingOrTower(boolean isLevelFinished, Vector weaponVector,
	     Vector unitsVector) 
	     {
	    
	    // Only an intact tower seeks and attacks; the broken effect and updateBloodSmall run on
	    // every update either way.
	    if(!isBroken)
	    {
	    	checkIsInAttackRange(unitsVector , isLevelFinished);
	    	
	     switch (towerState) 
	     {
		     case TOWER_STATE_ATTACKING:
		    	 damagesRefCharacter(isLevelFinished , weaponVector);
		    	 break;
	     }
	    }
	     
	     // UPDATING SCRIPT...
	     updateBrokenEffect();
	     updateBloodSmall();
	    }
			
					     
	      
	
	@Override
	public boolean checkIsInAttackRange(Vector weaponVector, boolean isLevelFinished) 
	{
		// Searches only while no target is held. The first character, in list order, that has not
		// ended and is within range is locked. Every element is cast to Characters.
		if(attackOnRef == null)
		{
			for (int i = 0; i < weaponVector.size(); i++) 
			{
				Characters cRefrence = (Characters) weaponVector.elementAt(i);
				if(checkCondiBeforeCheckAttackRange(isLevelFinished , cRefrence))
				{
					if(!cRefrence.isEnded() && checkRangeLimit(cRefrence.getX(), cRefrence.getWidth()))
					{
						attackOnRef = cRefrence;
						isAttacking = false;
						setState(TOWER_STATE_ATTACKING);
						return true;
					}
				}
			}
		} 
		return false;
	}

	public void setState(int state) 
	{
		towerState = state;
	}
	
	// INTERFACE METHOD...
	@Override
	public void setEnginListenr(EnginListener engineListener) 
	{
	}
	
	/**
	 * The arrow leaves from above the tower top by the archer padding and flies toward the
	 * target's vertical middle; initWeapon receives this tower's damage, the target and this
	 * tower.
	 */
	public Weapons generateWeapon() 
	{
		Weapons cWeapon = null;
		switch (weaponId) 
		{
			// ARROW...
			case 1:
				cWeapon = new RotatedByEffectWeapon(factoryX, factoryY - (height) - Constant.TOWER_ARCHER_ARROW_PADDING, attackOnRef.getObjX(), attackOnRef.getObjY() - (attackOnRef.getObjHeight() >> 1), 
							Constant.ARROW_UPDATE_SPEED, arrowEffect, arrowEffectLayer, Constant.TOWER_CURRENT_ARROW_CRECT_ID);
				break;
		}
		cWeapon.initWeapon(getDamage() , attackOnRef , null, this);
		return cWeapon;
	}

	// INTERFACE METHOD...
	@Override
	public void generateCharacterByUnitsGeneranType(Vector unitsVector , int unitsGenerateType) 
	{}
	
	// DRAWING SCRIPT...
	@Override
	public void drawBuildingOrTower(Canvas canvas, Paint paint) 
	{		
		// Tower first, so the broken effect is drawn over it.
		paintTower(canvas, paint);
		paintBrokenEffect(canvas, paint);
	}

	// DRAW FUNC...
	    public void paintTower(Canvas g, Paint paint) 
	    {
	    	// Tracing the clip, its bottom is always factoryY: with a sink step of 2 after 10
	    	// updates, brokenY is factoryY + 20 and brokenHeight is 20, so the lowest 20 pixels of
	    	// the tower slide out of view below the ground line. save and restore keep the clip
	    	// from affecting later drawing.
	    	if(isBroken)
	    	{
	    		// CLIP THE SINKING TOWER (AND ITS ARCHER) TO ITS REMAINING HEIGHT...
	    		int clipLeft = factoryX - (width >> 1) - Constant.CAMERA.getCamX();
	    		int clipTop = brokenY - height - towerArcherGt.getFrameHeight(towerArcherStandframeId);
	    		g.save();
	    		g.clipRect(clipLeft, clipTop, clipLeft + width,
	    				clipTop + (height - brokenHeight) + towerArcherGt.getFrameHeight(towerArcherStandframeId));
		    	DrawingFactory.drawBuildingOrTower(g, towerImage.getImage(), factoryX, brokenY, width, height, paint);
	    		paintArcherOnTower(g, paint, brokenY - height);
	    		g.restore();
	    	}else if(!isBroken)
	    	{
		    	DrawingFactory.drawBuildingOrTower(g, towerImage.getImage(), factoryX, factoryY, width, height, paint);
	    		paintArcherOnTower(g, paint, factoryY - height);
	    	}
	    	
	    	if(isBroken)
	    	{
	    		buildingBlinkCounter++;
	    	}
	    }
	    
		public void paintArcherOnTower(Canvas g, Paint paint, int baseY) 
		{
	    	// The aimed frame while attacking, otherwise the standing frame.
	    	if(towerState == TOWER_STATE_ATTACKING)
	    	{
			    	DrawingFactory.drawCharacter(towerArcherGt, towerArcherAttackframeId, g, 
			    								factoryX, baseY, width, height, paint);
			}else
			{
			    	DrawingFactory.drawCharacter(towerArcherGt, towerArcherStandframeId, g, 
			    								factoryX, baseY, width, height, paint);
			}
		}

		public void paintBrokenEffect(Canvas g, Paint paint) 
		{
			if(isBroken)
			{
				// The effect is drawn only until its time frame passes the maximum, while
				// updateBrokenEffect keeps advancing it.
				if(towerBrokenEffect.getTimeFrameId() <= towerBrokenEffect.getMaximamTimeFrame())
				{
					 DrawingFactory.drawOtherEffect(towerBrokenEffect, g, factoryX, factoryY, false, false, paint);
				}
			}
		}
		
		public void updateBrokenEffect()
		{
			if(isBroken)
			{
				towerBrokenEffect.updateEffect(true);
				
				// IT IS ONLY A SIMULATING PROCESS FOR DECRESING PER FRAME HEIGHT ...
				brokenY += Constant.BUILDING_TOWER_BROKEN_HEIGHT_FACTOR;
				brokenHeight += Constant.BUILDING_TOWER_BROKEN_HEIGHT_FACTOR;
			}else
			{
				// While intact, brokenY follows factoryY, so sinking starts from the tower's
				// current position.
				brokenY = factoryY;
			}
		}
	
	/**
	 * Only the horizontal position is tested, inclusively: with factoryX 300 and attackRange 100,
	 * any x from 200 to 400 passes.
	 */
	public boolean checkRangeLimit(int phyX, int phyWidth) 
	{
		if(phyX >= factoryX - attackRange && phyX <= factoryX + attackRange)
		{
			return true;
		}
		return false;
	}


	public boolean checkCondiBeforeCheckAttackRange(boolean isLevelFinished , RangeLockable rangeLockable) 
	{
		// Returns true for every input, so no character is filtered out before the range test.
		return true;
	}

	
	@Override
	public boolean checkIsHealing() 
	{
		return false;
	}

	@Override
	public void setGenerationEffectStart() 
	{
	}
	
	
	// BUILDING DRAWING..
	// DRAWING SCRIPT..
	@Override
	public void drawBTHelthBar(Canvas g, Paint paint) 
	{
		// HELTH BAR.... PER TOWER..
		int factor = (int) (Constant.BUILDING_HELTH_BAR_WIDTH * factoryHelth / helthAtGeneration);
		if(factor < 0)
		{
			factor = 0;
		}
		
		// The bar sits above the tower top, the archer frame height and a padding; its colors
		// depend on the owner and on the tutorial gray tint flag.
		if(towerTypeOf == TOWER_OF_PLAYER)
		{
			// GRAY HELTH BAR...
			if(Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME)
			{
		    	DrawingFactory.drawBuildingOrTowerHelthBar(g, factoryX, factoryY - (height) - (towerArcherGt.getFrameHeight(towerArcherStandframeId)) 
					- Constant.HELTH_BAR_SHOWING_PADDING, width, Constant.BUILDING_HELTH_BAR_WIDTH, factor, 
					Constant.HELTH_BAR_HEIGHT , -16751872 , (Constant.BUILDING_HELTH_BAR_WIDTH >> 1),
					PaintUtil.getInstance().getPaintAllHelth(),
					PaintUtil.getInstance().getPaintHealthBorder());
			}else
			{
		    	DrawingFactory.drawBuildingOrTowerHelthBar(g, factoryX, factoryY - (height) - (towerArcherGt.getFrameHeight(towerArcherStandframeId)) 
					- Constant.HELTH_BAR_SHOWING_PADDING, width, Constant.BUILDING_HELTH_BAR_WIDTH, factor, 
					Constant.HELTH_BAR_HEIGHT , -16711936 , (Constant.BUILDING_HELTH_BAR_WIDTH >> 1),
					PaintUtil.getInstance().getPaintAllHelth(),PaintUtil.getInstance().getPaintHealthBorder());
			}
		}
		else if(towerTypeOf == TOWER_OF_ENEMY)
		{
			// GRAY HELTH BAR...
			if(Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME)
			{
		    	DrawingFactory.drawBuildingOrTowerHelthBar(g, factoryX, factoryY - (height) - (towerArcherGt.getFrameHeight(towerArcherStandframeId)) 
							- Constant.HELTH_BAR_SHOWING_PADDING, width, Constant.BUILDING_HELTH_BAR_WIDTH, factor, 
							Constant.HELTH_BAR_HEIGHT, -10747904 , (Constant.BUILDING_HELTH_BAR_WIDTH >> 1),
							PaintUtil.getInstance().getPaintRedAllHelth(),
							PaintUtil.getInstance().getPaintHealthBorder());
			}else
			{
		    	DrawingFactory.drawBuildingOrTowerHelthBar(g, factoryX, factoryY - (height) - (towerArcherGt.getFrameHeight(towerArcherStandframeId)) 
						- Constant.HELTH_BAR_SHOWING_PADDING, width, Constant.BUILDING_HELTH_BAR_WIDTH, factor, 
						Constant.HELTH_BAR_HEIGHT, -65536 , (Constant.BUILDING_HELTH_BAR_WIDTH >> 1),
						PaintUtil.getInstance().getPaintRedAllHelth(),
						PaintUtil.getInstance().getPaintHealthBorder());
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
		this.RefLockedBy = refLockedBy;
	}
	
	public int getTowerTypeOf() {
		return towerTypeOf;
	}
	
	@Override
	public boolean checkBrokenEffectOver() 
	{
		// The collapse counts as over once the tower has sunk its full height.
		if(brokenHeight >= height)
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean isIsBroken() {
		return isBroken;
	}

	/**
	 * Plays the collapse sound and, for an enemy tower, adds TOWER_BREAK_COINS to the level total
	 * through the currency helper and to both earned counters; this happens on every call,
	 * whatever value is passed.
	 */
	@Override
	public void setIsBroken(boolean isBroken) 
	{
		playCollapseSound();
		// calculation for total coins...
			if(towerTypeOf == TOWER_OF_ENEMY)
			{
				    Constant.TOTAL_COINS_COLLECTED_OF_LEVEL = Constant.CURRENCY_HELPER.getGoldCoinsActualByAdd(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL ,
					LevelConstant.TOWER_BREAK_COINS);

				    Constant.COINS_EARNED += LevelConstant.TOWER_BREAK_COINS;
				    Constant.COINS_EARNED_WAVE += LevelConstant.TOWER_BREAK_COINS;
			
			}
		this.isBroken = isBroken;
	}

	public void setBottomHudListenr(BottomHudListener bottomHudListener) {
	}

	@Override
	public EnginListener getEnginListenr() 
	{
		return null;
	}

	@Override
	public boolean isOfFlyType() {
		return false;
	}
}
