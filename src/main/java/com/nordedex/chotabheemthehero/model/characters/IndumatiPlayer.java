/*
 * IndumatiPlayer runs a player-side soldier as a per-frame state machine on characterState: 1
 * moving, 2 steady, 3 attacking, 5 dying, and 13 a timed standing pause after freezing. update
 * first runs the mass or single range check, then the handler for the current state. paint draws
 * the body that matches the same state. reInitAnimAtStateChange restarts the animation or attack
 * effect for a state. A freezer-type attacker leaves state 3 for 13 when its attack ends and
 * counts frames up to freezerStandingTime, which is set in initSpecific.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.util.SoundController;

import java.util.Vector;

public class IndumatiPlayer extends PlayersSoldiers {

	public void initBaseY(int baseY) {
	}

	public void initShadowY() {
	}

	public void initSpecific() {

		// freezerStandingTime is the number of update frames that state 13 lasts, since
		// freezerStandingCounter is compared against it.
		bombFreezFlyEffectId=SpecificationArrays.FREEZ_THROWN_EFFECT_ID;
		freezerStandingTime=SpecificationArrays.FREEZ_STAND_BETWEEN_FPS;
	}
	
	public void initHeroStandingAnim() {
	}

	public int arrowAttackFrameId() {
		return -1;
	}

	public void initLimits() {
		// Halving the base image width with >>1 puts the limit at the base's left half: a base X
		// of 800 and a width of 120 give 740.
		heroXEndLim=Constant.EMENY_BASE_X-(Constant.ENEMY_BASE_IMG.getWidth()>>1);
	}

	/**
	 * Mass bosses stop only when every locked target is a flying opponent; an empty vector also
	 * stops, because 0 equals size 0. A single attacker stops on a flying lock and drops its
	 * current target.
	 */
	public boolean isStopForFly(RangeLockable lockRef, Vector lockedRefVect) {
		if(isOfMassAttackingBossType()){
			if(lockedRefVect!=null){
				int flyCount=0;
				for(int index=0;index<lockedRefVect.size();index++){
					RangeLockable ref=(RangeLockable)lockedRefVect.elementAt(index);
					if(ref instanceof OpponentsSoldiers && ref.isOfFlyType()){
						flyCount++;
					}
				}
				// stop only when every locked target is a flyer
				if(flyCount==lockedRefVect.size()){
					isMassPlayerStopedByFlyOnly=true;
					return true;
				}
				isMassPlayerStopedByFlyOnly=false;
			}
		}else if(lockRef!=null && lockRef instanceof OpponentsSoldiers && lockRef.isOfFlyType()){
			// The dropped target is kept in prevLockOnFly rather than lost.
			prevLockOnFly=attackOnRef;
			attackOnRef=null;
			return true;
		}
		return false;
	}
	
	public boolean soundPlayOnAnimFrameCondiOnArcher() {
		if(characterAnim.getAnimId()==characterAttackingAnimID){
			return true;
		}
		return false;
	}
	public boolean soundPlayOnAnimFrameCondiOnKrishna() {
		return false;
	}

	/**
	 * Damage goes through the effect path or the animation path, and then the target is cleared if
	 * it is dead, fails the pre-range condition (which also sends the soldier back to moving), or
	 * is out of range.
	 */
	public void damagesRefCharacter(boolean ofPlayerPlaying, Vector additiveRefVect) {
		if(attackOnRef!=null){
			if(checkCondiBeforeCheckAttackRange(ofPlayerPlaying, attackOnRef)){
				if(attackOnRef.getHelth()>0){
					if(isOfType()){
						callEffectAttackCheck(additiveRefVect);
					}else{
						callAnimAttackCheck(additiveRefVect);
					}
				}
				// The attack-check calls may already have cleared attackOnRef, so it is tested for
				// null again.
				if(attackOnRef!=null && attackOnRef.getHelth()<=0){
					attackOnRef=null;
				}
			}
			if(attackOnRef!=null && !checkCondiBeforeCheckAttackRange(ofPlayerPlaying, attackOnRef)){
				attackOnRef=null;
				loopAlliesSoundStopAtRelease();
				setCharacterState(1);
			}
			if(attackOnRef!=null && isOutOfRange(attackOnRef)){
				attackOnRef=null;
			}
			
		}
		
		// With no target, the soldier stays in state 3 until the current animation or effect
		// finishes, so a swing is not cut off midway.
		if(attackOnRef==null && checkAnimOrEffectOver()){
			loopAlliesSoundStopAtRelease();
			setCharacterState(1);
		}
	}

	public boolean isOfFlyType() {
		return false;
	}

	public boolean archerAttackFlyCondi(int xPosToCheck,int yPosToCheck, int zPosToCheck, RangeLockable flyRef) {
		return false;
	}

	public boolean checkAnimIdCondi() {
		if(characterAnim.getAnimId()==characterAttackingAnimID){
			return true;
		}
		return false;
	}

	/**
	 * Restarting the finished attack animation clears checkAttacked and the per-attack sound flag,
	 * so the next cycle can hit and sound again.
	 */
	public void resetAttackingAnim() {
		if(characterAnim!=null){
			if(characterAnim.getAnimId()==characterAttackingAnimID){
				if(characterAnim.isAnimationOver()){
					resetIsSoundPlayedAtEachAttack();
					characterAnim.reInit(characterAttackingAnimID);
					checkAttacked=false;
				}
			}
			
		}
	}

	/**
	 * An attack cycle ends when the effect's time frame reaches its maximum, or when the animation
	 * is over. Freezer types then drop all targets and enter state 13, while others restart the
	 * attack.
	 */
	public void resetAttackingAnimOrEffect() {
		if(isOfType()){
			if(charEffect!=null){
				if(charEffect.getTimeFrameId() >= charEffect.getMaximamTimeFrame()){
					if(isOfFreezerGirlType()){
						// This guard makes removeAllRef and the change to state 13 run only once
						// per cycle.
						if(characterState!=13){
							checkAttacked=false;
							removeAllRef();
							setCharacterState(13);
						}
					}else{
						resetIsSoundPlayedAtEachAttack();
						charEffect.reset();
						checkAttacked=false;
					}
				}
			}
		}else{
			if(characterAnim.isAnimationOver()){
				if(isOfFreezerGirlType()){
					if(characterState!=13){
						checkAttacked=false;
						removeAllRef();
						setCharacterState(13);
					}
				}else{
					resetAttackingAnim();
				}
			}
		}
	}

	/**
	 * The shadow is drawn first and the overlays last, so they sit on top. A state with no case
	 * here draws only the shadow and the overlays.
	 */
	public void paint(Canvas c, Paint p) {
		paintShadowEffect(c, p);
		
		switch(characterState){
		case 1: // moving
			paintCharacterAtMoving(c, p);
			break;
		case 2: // steady
			paintCharacterAtSteady(c, p);
			break;
		case 3: // attacking
			paintCharacterAtAttacking(c, p);
			break;
		case 5: // dying
			paintCharacterAtDie(c, p);
			break;
		case 13: // standing delay after freezing
			paintFreezerBetnStandEffect(c, p);
			break;
		}
		
		paintBloodSmall(c, p);
		paintHealEffect(c, p);
		paintAttackingRangeShowing(c, p);
		paintHelthBar(c, p);
	}

	public void update(boolean ofPlayerPlaying, Vector alliedReferenceVect, Vector invaderRefVect,	Vector additiveRefVect, Vector removingApdatedRefVect, Vector removedRefVect) {
		if(characterState!=5){
			// During state 13, range checks are skipped until the stand counter reaches its limit.
			if(characterState!=13 || (characterState==13 && isFreezerStandBetweenTimeFinished())){
				if(isOfMassAttackingBossType()){
					checkIsInAttackRangeMass(additiveRefVect, removingApdatedRefVect, ofPlayerPlaying);
				}else{
					checkIsInAttackRangeSingle(additiveRefVect, removingApdatedRefVect, ofPlayerPlaying);
				}
			}
				
		}
		switch(characterState){
			case 1: // moving
				updateCharacterAtMoving();
				characterMoving();
				break;
			case 2: // steady
				afterLockOnFlyAgainMove();
				updateCharacterAtSteade();
				break;
			case 3: // attacking
				updateCharacterAtAttacking();
				if(isOfMassAttackingBossType()){
					damagesMassRefCharacter(ofPlayerPlaying, alliedReferenceVect);
				}else{
					damagesRefCharacter(ofPlayerPlaying, alliedReferenceVect);
				}
				// The sound check runs before resetAttackingAnimOrEffect, so it reads the frame
				// reached this update before any restart.
				playPlayerAttackSoundByType();
				resetAttackingAnimOrEffect();
				break;
			case 5: // dying
				updateCharacterAtDie();
				break;
			case 13: // standing delay after freezing
				updateFreezStandBetweenEffect();
				break;
		}
		
		// Heal and blood effects advance every frame, whatever the state.
		updateHealEffect();
		updateBloodSmall();
	}

	/**
	 * With freezerStandingTime 30, the stand animation advances for 30 updates. After that the
	 * soldier returns to moving only once massAttackRefVect is empty; until then it waits here
	 * while update resumes range checks.
	 */
	public void updateFreezStandBetweenEffect(){
		if(isFreezerStandBetweenTimeFinished()){
			if(massAttackRefVect.isEmpty()){
				setCharacterState(1);	
			}
		}else{
			characterAnim.updateFrame(true);
			freezerStandingCounter++;
		}
	}

	public boolean isFreezerStandBetweenTimeFinished(){
		return freezerStandingCounter>=freezerStandingTime;
	}
	public void paintFreezerBetnStandEffect(Canvas c, Paint p){
		DrawingFactory.drawCharacter(characterAnim,characterGT,c,_x, _y, width, height, p);
	}
	
	public void reInitAnimAtStateChange(int state){
		switch(state){
			case 1: // moving
				loopAlliesSoundStopAtRelease();
				characterAnim.reInit(characterWalkingAnimID);
				break;
			case 2: // steady
				loopAlliesSoundStopAtRelease();
				characterAnim.reInit(characterStandingAnimID);
				break;
			case 3: // attacking
				resetIsSoundPlayed();
				if(isOfType()){
					try {
						// A new effect is created for each attack. If creation throws, the trace
						// is printed and charEffect keeps its previous value.
						charEffect=charEffectGroup.createEffect(attackEffectId);
						charEffect.reset();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					characterAnim.reInit(characterAttackingAnimID);
				}
				break;
			case 5: // dying
				loopAlliesSoundStopAtRelease();
				SoundController.playGirlDieSound();
				characterAnim.reInit(characterDieAnimID);
				killOrHealEffectId=Constant.ALLICES_DIE_EFFECT_ID;
				try {
					killOrHealEffect=Constant.ALLICES_DIE_EFFECTGP.createEffect(killOrHealEffectId);
					killOrHealEffect.reset();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 13: // standing delay after freezing
				// The counter restarts at zero on each entry to state 13, so every freeze gets a
				// full pause.
				freezerStandingCounter=0;
				characterAnim.reInit(characterStandingAnimID);
				break;
		}
	}

	/**
	 * This returns true at most once per attack, while isSoundPlayed is false, on the effect time
	 * frame or animation cycle equal to attackingSoundFrame. On the animation path the attack
	 * animation must be the one playing.
	 */
	public boolean checkSoundPlayingCondi() {
		if(!isSoundPlayed){
			if(isOfType()){
				if(charEffect!=null){
					if(charEffect.getTimeFrameId()==attackingSoundFrame){
						return true;		
					}
				}
			}else{
				if(characterAnim!=null){
					if(soundPlayOnAnimFrameCondiOnArcher()){
						if(characterAnim.getAnimationCurrentCycle()==attackingSoundFrame){
							return true;		
						}
					}
				}
			}
		}
		return false;
	}

	public boolean checkIsCharacterThrowingBomb() {
		return false;
	}
	

}
