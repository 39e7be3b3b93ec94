/*
 * KaliaPlayer drives a player-side soldier through a per-frame state machine on characterState: 1
 * moving, 2 steady, 3 attacking, 5 dying, 13 a timed stand after freezing. update runs the mass or
 * single range check, except while dying or during an unfinished stand, then the state's handler,
 * and always the heal and blood effects. paint draws the shadow, the body for the state and the
 * overlays. initSpecific sets nothing, so the freeze timing fields keep the values they get
 * elsewhere.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.util.SoundController;

import java.util.Vector;

public class KaliaPlayer extends PlayersSoldiers {

	public void initBaseY(int baseY) {
	}

	public void initShadowY() {
	}

	public void initSpecific() {
	}
	
	public void initHeroStandingAnim() {
	}

	public int arrowAttackFrameId() {
		return -1;
	}

	public void initLimits() {
		// The walk limit is the enemy base X itself, with no offset for the base image.
		heroXEndLim=Constant.EMENY_BASE_X;
	}

	/**
	 * For mass bosses, the soldier stops only if all locked targets are flying opponents; an empty
	 * vector counts, since 0 equals 0. For single attackers, a flying lock moves attackOnRef into
	 * prevLockOnFly and clears it.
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
	 * After the attack check, the target is dropped when dead, when the pre-range condition fails
	 * (which also returns the soldier to moving), or when out of range.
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
				// This null check guards against the attack-check calls having cleared the target.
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
		
		// Return to moving waits for the running animation or effect to finish.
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
	
	public boolean checkIsCharacterThrowingBomb(){
		return false;
	}

	public boolean checkAnimIdCondi() {
		if(characterAnim.getAnimId()==characterAttackingAnimID){
			return true;
		}
		return false;
	}

	/**
	 * A finished attack animation loops: it restarts with checkAttacked and the per-attack sound
	 * flag cleared.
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
	 * On the effect path, freezer types switch once to state 13 and drop all targets. On the
	 * animation path, resetAttackingAnim always restarts the attack, so state 13 is never entered
	 * from there.
	 */
	public void resetAttackingAnimOrEffect() {
		if(isOfType()){
			if(charEffect!=null){
				if(charEffect.getTimeFrameId() >= charEffect.getMaximamTimeFrame()){
					if(isOfFreezerGirlType()){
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
			resetAttackingAnim();
		}
	}

	public void paint(Canvas c, Paint p) {
		paintShadowEffect(c, p);
		// States without a case draw no body, only the shadow and overlays.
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
				
				// The sound runs before the reset so it checks the frame reached this update.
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
		
		updateHealEffect();
		updateBloodSmall();
	}
	/**
	 * The stand animation advances until freezerStandingCounter reaches freezerStandingTime. After
	 * that the soldier moves again only when massAttackRefVect is empty.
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
						// Each attack gets a new effect; a creation failure is printed and
						// charEffect is left unchanged.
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
				// Dying stops looped sounds, plays the die sound and starts the die animation and
				// kill effect.
				SoundController.playAlliesDieSound();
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
				// The counter resets on every entry to state 13.
				freezerStandingCounter=0;
				characterAnim.reInit(characterStandingAnimID);
				break;
		}

	}

	/**
	 * This is true once per attack, when the effect frame or the cycle of the attack animation
	 * equals attackingSoundFrame.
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
	

}
