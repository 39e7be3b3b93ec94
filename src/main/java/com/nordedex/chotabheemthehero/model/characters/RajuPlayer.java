/*
 * Drives a player-side fighter each frame through a numbered state machine. update first runs
 * range checks, except while dying (state 5) or during an unfinished freezer stand (state 13),
 * then dispatches on characterState to the steady, moving, attacking, dying or freezer-stand
 * handler, and paint draws the matching picture. In state 3, damage is applied, the attack sound
 * is checked, setArcherIsInAngle picks the straight or angled attack animation, and
 * resetAttackingAnimOrEffect restarts the finished animation or effect. For charType 2, a flying
 * opponent that gets closer than half the attack range is moved to prevLockOnFly and the fighter
 * stands instead of attacking. reInitAnimAtStateChange prepares the animation, effect or sound for
 * a given state id.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.EffectLayer;
import com.nordedex.util.SoundController;

import java.util.Vector;

/**
 * This is a player class for Raju character.
 * This class derives from PlayersSoldiers class of this package.
 */

public class RajuPlayer extends PlayersSoldiers {
	/**
	 * Id of the angled attack animation, set in initSpecific and compared against characterAnim's
	 * id wherever either attack animation is accepted.
	 */
	private int archerAttackingAngleAnimID;
	/**
	 * Chooses which attack animation resetAttackingAnim replays; set on entering state 3 and
	 * refreshed by setArcherIsInAngle each time an attack animation ends.
	 */
	private boolean archerIsInAngle;

	/**
	 * The arrow layer is looked up from arrowEffect, so the effect must exist before that lookup.
	 */
	public void initSpecific() {
		archerAttackingAngleAnimID = SpecificationArrays.RAJU_ATTACK_ANGLE_ANIM_ID;
		
		archerHeight = Constant.PLAYER_ARCHER_ARROW_START_Y;
		
		try {
			arrowEffect = Constant.HERO_EFFECTS_GROUP.createEffect(Constant.ARCHER_ARROW_EFFECT_INDEX);
		} catch (Exception e) {
		}

		arrowLayerId = Constant.ARCHER_CURRENT_ARROW_LAYER_ID;
		arrowEffectLayer = (EffectLayer) arrowEffect.getEffectLayers().elementAt(arrowLayerId);
		collisionRectId = Constant.ARCHER_CURRENT_ARROW_CRECT_ID;
	}

	@Override
	public int arrowAttackFrameId() {
		return SpecificationArrays.RAJU_ARROW_THROW_FRAME_ID;
	}

	@Override
	public boolean isOfFlyType(){
		return false;
	}
	
	@Override
	public void initLimits() { 
		// The end limit is the base x minus half the base image width (the >>1); for example, a
		// base at x 1000 with an image width of 200 gives 900.
		heroXEndLim = Constant.EMENY_BASE_X - (Constant.ENEMY_BASE_IMG.getWidth()>>1);
	}
	
	@Override
	public boolean archerAttackFlyCondi(int objXPos,int width, int checkCollideWidth, RangeLockable fly) {
		// True only for charType 2 facing a flying ref whose x is less than half the attack range
		// ahead; with attackRange 300 and _x 100, a flyer at 240 gives 140 < 150 and is too close,
		// while one at 260 gives 160 and is not; a flyer behind gives a negative gap and also
		// counts.
		return (fly != null && charType ==2 && fly.isOfFlyType() && objXPos - _x < (attackRange>>1));
	}
	
	/**
	 * Mass attackers stop when every locked reference is a flying opponent;
	 * an archer stops and releases its lock when a flying opponent is too close.
	 */
	@Override
	public boolean isStopForFly(RangeLockable flyRef, Vector flyRefVec) {
		boolean isStop = false;

		if (isOfMassAttackingBossType()) {
			if (flyRefVec != null) {
				// With an empty vector the count 0 equals the size 0, so the mass attacker also
				// stops in that case.
				int flyCount = 0;
				for (int i = 0; i < flyRefVec.size(); ++i) {
					RangeLockable fly = (RangeLockable) flyRefVec.elementAt(i);
					if (fly instanceof OpponentsSoldiers && fly.isOfFlyType()){
						++flyCount;
					}
				}

				if (flyCount == flyRefVec.size()) {
					isStop = true;
					isMassPlayerStopedByFlyOnly = true;
				} else {
					isMassPlayerStopedByFlyOnly = false;
				}
			}
		} else {

			if(charType == 2 && flyRef != null){
				if(flyRef instanceof OpponentsSoldiers && flyRef.isOfFlyType()){
					if(archerAttackFlyCondi(flyRef.getObjX(),flyRef.getObjWidth(), flyRef.getCollideCheckWidth(), flyRef)){
						isStop = true;
						// The lock is kept in prevLockOnFly while attackOnRef is cleared, so the
						// fighter no longer attacks this flyer.
						prevLockOnFly = attackOnRef;
						attackOnRef = null;
					}
				}
			}
		}

		return isStop;
	}

	@Override
	public void resetAttackingAnimOrEffect() {
		// isOfType selects effect-driven attacks; otherwise the attack is a frame animation
		// handled by resetAttackingAnim.
		if (isOfType()) {
			if (charEffect != null && charEffect.getTimeFrameId() >= charEffect.getMaximamTimeFrame()) {
				
				if(isOfFreezerGirlType()){
					// Guards against re-entering state 13, because entering it resets
					// freezerStandingCounter to 0 in reInitAnimAtStateChange.
					if(characterState != 13){
						checkAttacked = false;
						removeAllRef();
						setCharacterState(13);
					}
				}else{
					resetIsSoundPlayedAtEachAttack();
					charEffect.reset();
					checkAttacked = false;
				}
			}
		} else {
			resetAttackingAnim();
		}
	}

	@Override
	public boolean checkSoundPlayingCondi() {
		boolean isCondi = false;
		
		// The attack sound fires at most once per attack, on the frame equal to
		// attackingSoundFrame, until isSoundPlayed is reset.
		if (!isSoundPlayed) {
			if (isOfType()) {
				if (charEffect != null) {
					if (charEffect.getTimeFrameId() == attackingSoundFrame) {
						isCondi = true;
					}
				}
			} else{
				if (characterAnim != null) {
					if(soundPlayOnAnimFrameCondiOnArcher()){
						if(characterAnim.getAnimationCurrentCycle() == attackingSoundFrame){
							isCondi = true;
						}
					}
				}
			}
		}
		
		return isCondi;
	}


	@Override
	public boolean soundPlayOnAnimFrameCondiOnKrishna() {
		return false;
	}

	@Override
	public boolean soundPlayOnAnimFrameCondiOnArcher() {
		return (characterAnim.getAnimId() == archerAttackingAngleAnimID || characterAnim.getAnimId() == characterAttackingAnimID);
	}

	@Override
	public boolean checkAnimIdCondi() {
		boolean isCondi = false;
		
		// attackOnRef is dereferenced here, so callers must hold a target; a flying target accepts
		// only the angled animation and a ground target only the straight one.
		if(attackOnRef.isOfFlyType()){
			if(characterAnim.getAnimId() == archerAttackingAngleAnimID){
				isCondi = true;
			}
		}else if(characterAnim.getAnimId() == characterAttackingAnimID){
			isCondi = true;
		}
		
		return isCondi;
	}

	@Override
	public void damagesRefCharacter(boolean isFortAttacked, Vector flyVector) {
		// Checks run in order: hit if the target still has health, drop it if dead, drop it and
		// walk if the pre-range condition fails, drop it if out of range; each step re-tests for
		// null because an earlier one may have cleared the lock.
		if (attackOnRef != null) {
			if (checkCondiBeforeCheckAttackRange(isFortAttacked, attackOnRef)) {

				if (attackOnRef.getHelth() > 0) {
					if (isOfType()) {
						callEffectAttackCheck(flyVector);
					} else {
						callAnimAttackCheck(flyVector);
					}
				}

				if (attackOnRef != null && attackOnRef.getHelth() <= 0) {
					attackOnRef = null;

				}
			}

			if (attackOnRef != null) {
				if (!checkCondiBeforeCheckAttackRange(isFortAttacked, attackOnRef)) {
					attackOnRef = null;
					loopAlliesSoundStopAtRelease();
					setCharacterState(1);
				}
			}

			if (attackOnRef != null) {
				if (isOutOfRange(attackOnRef)) {
					attackOnRef = null;
				}
			}
		}

		// With no target left, the fighter returns to walking only after the current animation or
		// effect is over, so an attack never cuts off mid-swing.
		if (attackOnRef == null) {
			if (checkAnimOrEffectOver()) {
				loopAlliesSoundStopAtRelease();
				setCharacterState(1);
			}
		}
		
		// a flying target came too close for the archer: release it and stand
		if(charType == 2 && attackOnRef != null){
			// Only between attacks and when not already standing; the close flyer is released into
			// prevLockOnFly and the straight animation is selected for any later restart.
			if(checkAnimOrEffectOver() && characterState != 2){
				if(archerAttackFlyCondi(attackOnRef.getObjX(),attackOnRef.getObjWidth(), attackOnRef.getCollideCheckWidth(), attackOnRef)){
					prevLockOnFly = attackOnRef;
					attackOnRef = null;
					archerIsInAngle = false;
					setCharacterState(2);
				}
			}
		}
	}

	@Override
	public void resetAttackingAnim() {
		if (characterAnim != null) {

			if (characterAnim.getAnimId() == characterAttackingAnimID || characterAnim.getAnimId() == archerAttackingAngleAnimID) {

				// Restarts only on completion, resetting the per-attack sound flag and
				// checkAttacked so the next cycle can hit and play sound again.
				if (characterAnim.isAnimationOver()) {
					resetIsSoundPlayedAtEachAttack();

					if(!archerIsInAngle){
						characterAnim.reInit(characterAttackingAnimID);
					}else{
						characterAnim.reInit(archerAttackingAngleAnimID);
					}
					
					checkAttacked = false;
				}
			}
		}
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void update(boolean isFortAttacked,Vector opponentsRef ,Vector alliesRef ,Vector freezRef,Vector bombRef,Vector flyRef) {
		// Range checks are skipped while dying and while the freezer stand counter is below
		// freezerStandingTime.
		if(characterState != 5 && !(characterState == 13 && 
				characterState == 13 && !isFreezerStandBetweenTimeFinished())){


			if(isOfMassAttackingBossType()){
				checkIsInAttackRangeMass(freezRef,bombRef,isFortAttacked);
			}else{
				checkIsInAttackRangeSingle(freezRef,bombRef,isFortAttacked);
			}
		}

		switch (characterState) {
		case 2:
			afterLockOnFlyAgainMove();
			updateCharacterAtSteade();
			break;
		case 1:
			updateCharacterAtMoving();
			characterMoving();
			break;
		case 3:
			updateCharacterAtAttacking();

			if(isOfMassAttackingBossType()){
				damagesMassRefCharacter(isFortAttacked, opponentsRef);
			}else{
				damagesRefCharacter(isFortAttacked,opponentsRef);
			}

			// Sound is checked before the reset below so it still sees the current frame, and
			// setArcherIsInAngle runs before the reset so the restart uses the new animation
			// choice.
			playPlayerAttackSoundByType();

			setArcherIsInAngle();
			
			resetAttackingAnimOrEffect();

			break;
		case 5:
			updateCharacterAtDie();
			break;
		case 13:
			updateFreezStandBetweenEffect();
			break;
		}

		updateHealEffect();
		updateBloodSmall();
	}

	
	
	public void setArcherIsInAngle(){
		// Runs only when the animation is over, matching the moment resetAttackingAnim restarts
		// it.
		if(charType == 2 && attackOnRef != null && characterAnim.isAnimationOver()){
			// Angled only while the flying target is still beyond close range; a ground target or
			// a too-close flyer gets the straight animation.
			if(attackOnRef.isOfFlyType() && !archerAttackFlyCondi(attackOnRef.getObjX(),attackOnRef.getObjWidth(), attackOnRef.getCollideCheckWidth(), attackOnRef)){
				archerIsInAngle = true;
			}else{
				archerIsInAngle = false;
			}
		}
	}
	
	
	public void updateFreezStandBetweenEffect(){
		// After the stand time, the fighter walks again only once massAttackRefVect is empty;
		// until then it stays in state 13 without animating.
		if(isFreezerStandBetweenTimeFinished()){
			if(massAttackRefVect.isEmpty()){
				setCharacterState(1);
			}
		}else{
			characterAnim.updateFrame(true);
			++freezerStandingCounter;
		}
	}
	
	public boolean isFreezerStandBetweenTimeFinished(){
		// The counter starts at 0 on entering state 13, so with a stand time of 30 this turns true
		// after 30 updates.
		return freezerStandingCounter >= freezerStandingTime;
	}
	
	
	public void paintFreezerBetnStandEffect(Canvas canvas, Paint paint){
		DrawingFactory.drawCharacter(characterAnim, characterGT, canvas, _x, _y, width, height, paint);
	}
	
	
	
	@Override
	public void paint(Canvas canvas, Paint paint) {

		// Layers are drawn bottom to top: shadow, body for the current state, blood and heal
		// effects, then the range display and health bar.
		paintShadowEffect(canvas, paint);

		switch (characterState) {
		case 2:
			paintCharacterAtSteady(canvas, paint);
			break;
		case 1:
			paintCharacterAtMoving(canvas, paint);
			break;
		case 3:
			paintCharacterAtAttacking(canvas, paint);
			break;
		case 5:
			paintCharacterAtDie(canvas, paint);
			break;
		case 13:
			paintFreezerBetnStandEffect(canvas, paint);
			break;
		}

		paintBloodSmall(canvas, paint);
		paintHealEffect(canvas, paint);

		paintAttackingRangeShowing(canvas, paint);
		paintHelthBar(canvas, paint);
	}

	@Override
	public void initShadowY() {
		
	}
	
	@Override
	public void initBaseY(int baseY) {
		
	}
	
	@Override
	public void initHeroStandingAnim() {
		
	}
	
	@Override
	public void reInitAnimAtStateChange(int stateId) {
		switch (stateId) {
		case 2:
			loopAlliesSoundStopAtRelease();
			characterAnim.reInit(characterStandingAnimID);
			break;
		case 1:
			loopAlliesSoundStopAtRelease();
			characterAnim.reInit(characterWalkingAnimID);
			break;
		case 3:
			resetIsSoundPlayed();

			if (isOfType()) {

				try {
					// A fresh effect is created on every entry into state 3 and rewound to its
					// start.
					charEffect = charEffectGroup.createEffect(attackEffectId);
					charEffect.reset();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else{
				/* attacking for only archer normal or angle animation */
				if (charType == 2 && attackOnRef != null) {
					if (attackOnRef.isOfFlyType()) {
						archerIsInAngle = true;
						characterAnim.reInit(archerAttackingAngleAnimID);

					}else{
						archerIsInAngle = false;
						characterAnim.reInit(characterAttackingAnimID);
					}
				} else {
					characterAnim.reInit(characterAttackingAnimID);
				}
			}

			break;
		case 5:
			loopAlliesSoundStopAtRelease();
			SoundController.playAlliesDieSound();
			
			characterAnim.reInit(characterDieAnimID);

			// The die effect is created and rewound here so it plays from its first frame.
			killOrHealEffectId = Constant.ALLICES_DIE_EFFECT_ID;
			try {
				killOrHealEffect = Constant.ALLICES_DIE_EFFECTGP.createEffect(killOrHealEffectId);
				killOrHealEffect.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case 13:
			freezerStandingCounter = 0; 
			characterAnim.reInit(characterStandingAnimID);
			break;
		}
		
	}
	
	@Override
	public boolean checkIsCharacterThrowingBomb() {
		return false;
	}
	
}
