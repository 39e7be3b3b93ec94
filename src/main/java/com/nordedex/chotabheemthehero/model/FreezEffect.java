/*
 * A ground freeze effect that freezes characters while it runs and releases them when its time
 * frames run out. initEffect creates the effect and finds the collision rectangle that sets its
 * area. On each updateEffect the effect advances, every live, non-flying character overlapping the
 * rectangle is added once to a list, and then each listed character is marked frozen or unfrozen.
 * That mark depends on whether the effect's time frame is still below its maximum.
 */
package com.nordedex.chotabheemthehero.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.EffectGroup;
import com.nordedex.effectengine.EffectUtil;

import java.util.Vector;

public class FreezEffect extends OnEarthEffect {

	/**
	 * Characters stay listed once added, even after leaving the area, so every one of them is
	 * unfrozen when the effect's time ends.
	 */
	private Vector attackObjRefVect ; 
	private boolean isremoving = false;

	private EShape cRect;
	
	public FreezEffect() {
	}

	public void initEffect(EffectGroup effectGroup, int effectX, int effectY,long damage, RangeLockable target,int extraY) {
		this.effectGroup = effectGroup;
		try {
			
		
			effect = effectGroup
					.createEffect(SpecificationArrays.FREEZ_EFFECT_ID);
			effect.reset();
		} catch (Exception e) {
		}

		this.effectX = effectX;
		this.effectY = effectY;
		
		attackObjRefVect = new Vector();
		
		// cRect's x offset and width, relative to effectX, give the horizontal freeze area used by
		// checkRangeInOneDirection.
		this.cRect = EffectUtil.findShape(this.effectGroup, SpecificationArrays.FREEZ_EFFECT_CRECT_ID);
	}

	
	public void paint(Canvas canvas, Paint paint) {
		DrawingFactory.drawBombEffect(effect, canvas, effectX,effectY, false,
					false, paint);

	}
	public void updateEffect(Vector movingObjsVect, Vector opponentsVect,
			boolean isAttackAble) {
		if (!isEffectOver()) {
			effect.updateEffect(false); 
		}
		
		checkIsInAttackRangeMass(movingObjsVect, opponentsVect, isAttackAble);
		damageObjAndCheckRemovingCondition();
	}
	
	// true when the span [objX - collideCheckWidth, objX] overlaps the freeze rectangle
	public boolean checkRangeInOneDirection(int objX, int width, int collideCheckWidth) {
		
			
			// Example: effectX 200, cRect x -50, width 100 gives an area of 150 to 250. objX 140
			// with collideCheckWidth 30 spans 110 to 140 and misses; objX 160 spans 130 to 160 and
			// overlaps.
			if(
					((objX-collideCheckWidth)>= (effectX+(cRect.getX()))
							&&(objX-collideCheckWidth) <= ((effectX+(cRect.getX()))+cRect.getWidth()))||
					(objX >= (effectX+(cRect.getX()))
							&&objX <= ((effectX+(cRect.getX()))+cRect.getWidth()))||
					((effectX+(cRect.getX())) >= (objX-collideCheckWidth)
							&&(effectX+(cRect.getX())) <= objX)||
					(((effectX+(cRect.getX()))+cRect.getWidth()) >= (objX-collideCheckWidth)
							&&((effectX+(cRect.getX()))+cRect.getWidth()) <= objX)
					) {
				return true;
			}
		return false;
	}
	
	
	public boolean checkNotFly(RangeLockable refObj){
		if((refObj instanceof Characters)){
			if(((Characters)refObj).isOfFlyType()){
				return false;
			}
		}
		return true;
	}

	public boolean checkIsInAttackRangeMass(Vector movingObjsVect,
			Vector opponentsVect, boolean isAttackAble) {
		
		if(!movingObjsVect.isEmpty()){
			for (int i = 0; i < movingObjsVect.size(); i++) {
				Characters movingObj = ((Characters) movingObjsVect
						.elementAt(i));
				
				if (checkNotFly(movingObj)) {
					// This check returns true for every input, so only fly type, health, the list
					// check and range decide whether a character is added.
					if (checkCondiBeforeCheckAttackRange(isAttackAble, movingObj)) {
						if((movingObj.getHelth() > 0)){
							
							if(!(attackObjRefVect.contains(movingObj))){
								
								if (checkRangeInOneDirection(
										movingObj.getX(),
										movingObj.getWidth(),movingObj.getCollideCheckWidth())) {
									
									attackObjRefVect.addElement(movingObj);
								}
							}
						}
					}
				}
			}
		}
		
		
		return false;
	}
	
	
public boolean checkCondiBeforeCheckAttackRange(boolean isAttackAble,RangeLockable movingObj) {
			return true;
	}
	
	/**
	 * Marks listed characters as frozen until the effect's time frame reaches its maximum, then
	 * unfrozen. The else branch runs only while the list is null, that is before initEffect.
	 */
	public boolean damageObjAndCheckRemovingCondition(){
		if(attackObjRefVect!=null){
			if(!attackObjRefVect.isEmpty()){
				for(int i =0 ; i < attackObjRefVect.size(); i++){
					RangeLockable refLockedObj = ((RangeLockable)attackObjRefVect.elementAt(i));
					if((refLockedObj instanceof Characters)){
						if(effect.getTimeFrameId()<effect.getMaximamTimeFrame()){
							((Characters)refLockedObj).setIsFreezedByFreezer(true);
						}else{
							((Characters)refLockedObj).setIsFreezedByFreezer(false);
						}
					}
					
					isremoving = true;
				}
				return false;
			}
		}else{
			if(effect.getTimeFrameId()>=effect.getMaximamTimeFrame()){
				isremoving = true;
			}
			return true;
		}		
		return false;
}
	
	
	
}
