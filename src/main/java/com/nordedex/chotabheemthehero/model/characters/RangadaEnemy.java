/*
 * Runs an enemy that can fly, moving through a numbered state machine once its spawn effect
 * finishes. update keeps range checks off while frozen and in states 5, 7, 8, 9, 10 and 11, then
 * dispatches on characterState; paint draws the body only after spawning but always draws damage,
 * blood, fire and range overlays. State 11 records a return point and dives along a LineWalker
 * toward the upper part of the locked target, state 9 walks vertically back, and re-entering state
 * 1 from 9 snaps _y to flyBaseY. State 10 holds until the freezing character has died and its
 * thrown effect is over. The shadow uses a y picked once at random inside the walking path.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.EffectLayer;
import com.nordedex.effectengine.TimeFrame;
import com.nordedex.util.LineWalker;
import com.nordedex.util.PaintUtil;
import com.nordedex.util.Util;

import java.util.Vector;

/**
 * This class is an enemy character class named Rangada.
 * This class derives from OpponentsSoldiers.
 */

public class RangadaEnemy extends OpponentsSoldiers {
	/**
	 * Fixed y for the shadow, independent of the body's _y, so the shadow stays on the ground
	 * while the body flies.
	 */
	private int shadowY; 

	@Override
	public void initSpecific() {
		// Added to _x as returningBackX whenever state 11 starts.
		returningBackEndX = Constant.FLY_RETURNING_DISTANCE;
		
		isFlyDown   = false;
		flyStandFps = 25;
		
		bombFreezFlyEffectId = SpecificationArrays.RANGDA_ENEMY_THROW_EFFECT_ID;
		bombFlyStartRectId 	 = SpecificationArrays.RANGDA_ENEMY_THROW_RECT_ID;
		bomberFlyVelo = SpecificationArrays.FLY_THROW_UPDATE_VELOCITY;
		
		// shadow is drawn at a random height inside the walking path
		shadowY = Util.getRandomNumber(Constant.WALKING_PATH_Y + Constant.WALKING_PATH_LEAVE_AREA, Constant.WALKING_PATH_Y + Constant.WALKING_PATH_HEIGHT);
	}

	@Override
	public boolean checkHittingFrameEffect() {
		// True on exactly one time frame of the attack effect, attackingFrame.
		return (charEffect != null && charEffect.getTimeFrameId() == attackingFrame);
	}

	@Override
	public boolean soundPlayingFrameEffect() {
		return (charEffect != null && charEffect.getTimeFrameId() == attackingSoundFrame);
	}
	
	@Override
	public boolean checkHittingFrameAnim() {
		return (characterAnim != null && characterAnim.getAnimationCurrentCycle() == attackingFrame);
		
	}

	@Override
	public boolean soundPlayingFrameAnim() {
		return (characterAnim != null && characterAnim.getAnimationCurrentCycle() == attackingSoundFrame);
	}
	
	@Override
	public boolean soundResetFrameEffect() {
		// Always false, so the attack sound flag is never reset mid-attack by frame.
		return false;
	}

	@Override
	public boolean soundResetFrameAnim() {
		return false;
	}
	
	@Override
	public void initBaseY(int flyBaseYPos) {
		// Only fly-type enemies keep the base y; others ignore the argument.
		if(isOfFlyType()){
			flyBaseY = flyBaseYPos;
		}
	}

	@Override
	public int[] weaponFlyAttackArr() {
		// The weapon rect is read from the current characterGT, so it follows the current frame.
		return getCollisionRect(SpecificationArrays.RANGADA_WEAPON_COLLISION_RECT_ID, characterGT);
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {

		paintSpawnEffect(canvas, paint);
	
		// Before spawning ends, only the spawn effect and the overlays after this block are drawn.
		if(isSpawnEffectOver()){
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
			case 7:
				paintKillEffectByCurrent(canvas, paint);
				break;
			case 8:
				paintKillByRunningFire(canvas, paint);
				break;
			case 9:
				// Returning back (9) and diving (11) reuse the moving picture.
				paintCharacterAtMoving(canvas, paint);
				break;
			case 10:
				paintCharacterFreezed(canvas, paint);
				break;
			case 11:
				paintCharacterAtMoving(canvas, paint);
				break;
			}

			paintHelthBar(canvas, paint);
		}
		
		paintKillDamageEffect(canvas, paint);
		paintBloodSmall(canvas, paint);
		paintFireEffect(canvas, paint);
		paintAttackingRangeShowing(canvas, paint);
	}


	@Override
	@SuppressWarnings("rawtypes")
	public void update(boolean isFortAttacked,Vector alliesRef ,Vector opponentsRef ,Vector freezRef,Vector bombRef,Vector flyRef) {
		// Called every frame, even while frozen or still spawning.
		checkFlyStandAndMove();
		
		// The spawn effect pauses while frozen.
		if(!isFreezedByFreezer){
			updateSpawnEffect();
		}

		if(isSpawnEffectOver()){
			if (!isFreezedByFreezer && characterState != 8 && 
						characterState != 7 &&
						characterState != 5 &&
						characterState != 9 && 
						characterState != 11 &&
						characterState != 10){

				if (checkBetnStand()) {
					if (isOfMassAttackingBossType()) {
						checkIsInAttackRangeMass(freezRef, bombRef, isFortAttacked);
					} else {
						checkIsInAttackRangeSingle(freezRef, bombRef, isFortAttacked);
					}
				}
			}
			
			switch (characterState) {
			case 2:
				if(!isFreezedByFreezer){
					updateCharacterAtSteade();
				}
				break;
			case 1:
				if(!isFreezedByFreezer){
					updateCharacterAtMoving();
					characterMoving();
				}
				break;
			case 3:
				if(!isFreezedByFreezer){
					updateCharacterAtAttacking();

					if(isOfMassAttackingBossType()){
						damagesMassRefCharacter(isFortAttacked, alliesRef);
					}else{
						damagesRefCharacter(isFortAttacked, alliesRef);
					}
					
					playEnemyAttackSoundByType();
					resetAttackingAnimOrEffect();
				}
				break;
			case 5:
				updateCharacterAtDie();
				break;
			case 7:
			case 8:

				if(characterState == 8){
					updateKillByRunningFire();
				}else if(characterState == 7){
					updateKillEffectByCurrent();
				}

				// When the kill effect reaches its last frame, health is forced to 0 once and the
				// effect dropped; the health check stops it repeating.
				if(killOrHealEffect != null && killOrHealEffect.getTimeFrameId() >= killOrHealEffect.getMaximamTimeFrame()){
					if(characterHelth > 0){
						setHelth(0);
						killOrHealEffect = null;
					}
				}
				break;
			case 9:
				updateCharacterAtMoving();
				characterReturningBack();
				break;

			case 10:
				// stays frozen until the freezing character is dead and its effect is over
				if (RefLockedBy != null && RefLockedBy instanceof Characters) {
					Characters refChar = (Characters) RefLockedBy;
					if(refChar.getHelth() <= 0 && refChar.bombFreezerThrownEffect().isEffectOver()){
						setCharacterState(1);
					}
				}
				break;

			case 11:
				updateCharacterAtMoving();
				characterMoveDown();
				break;
			}
		}

		updateDamageEffectOnCondi();
		updateBloodSmall();
		updateFireEffect();
	}
	
	@Override
	public void paintShadowEffect(Canvas canvas, Paint paint) {
		if (characterHelth > 0) {
			// Width of the first shape in the first time frame of the first shadow layer, then
			// scaled by shadowZoomPercent before drawing at shadowY.
			int envW = ((EShape) ((TimeFrame) ((EffectLayer) shadowEffect.getEffectLayers().elementAt(0)).getTimeFrames().elementAt(0)).getShapes().elementAt(0)).getWidth();

			envW = Util.getScaleValue(envW, shadowZoomPercent);
			PaintUtil.getInstance().getPaintupperHud().setAlpha(255);

			DrawingFactory.drawShadowEffect(shadowEffect, canvas, _x, shadowY, envW, height, true, true, shadowZoomPercent, PaintUtil.getInstance().getPaintupperHud());
			PaintUtil.getInstance().getPaintupperHud().setAlpha(255);
		}
	}

	@Override
	public void initAtReviveSpecific() {
	}
	
	@Override
	public void reInitAnimAtStateChange(int stateId) {
		if (characterAnim != null) {
			switch (stateId) {
			case 2:
				loopAlliesSoundStopAtRelease();
				characterAnim.reInit(characterStandingAnimID);
				break;
			case 1:
				// Leaving any state for 1 clears isFlyDown; coming from 9, the fly-type enemy is
				// put back at its base height.
				isFlyDown = false;
				if(isOfFlyType()){
					if(prevCharacterState == 9){
						_y = flyBaseY;
					}
				}

				loopAlliesSoundStopAtRelease();
				characterAnim.reInit(characterWalkingAnimID);
				break;
			case 3:
				resetIsSoundPlayed();

				if (isOfType()) {

					try {
						charEffect = charEffectGroup.createEffect(attackEffectId);
						charEffect.reset();
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else{
					if (characterAnim != null) {
						characterAnim.reInit(characterAttackingAnimID);
					}
				}
				break;
			case 5:
				loopAlliesSoundStopAtRelease();

				playEnemyDieSoundDebendOnType();

				characterAnim.reInit(characterDieAnimID);

				killOrHealEffectId = Constant.ENEMY_DIE_EFFECT_ID;
				try {
					killOrHealEffect = Constant.ENEMY_DIE_EFFECTGP.createEffect(killOrHealEffectId);
					killOrHealEffect.reset();
					killOrHealEffect.setBgColor(dieEffectColor);
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 9:
				lineDownBack = new LineWalker();

				// The return path is vertical at the current x, ending FLY_RETURNING_DISTANCE
				// below or above returningBackY depending on isFlyDown.
				if(isFlyDown){
					lineDownBack.init(_x, _y, _x, returningBackY + Constant.FLY_RETURNING_DISTANCE, 14);
				} else{
					lineDownBack.init(_x, _y, _x, returningBackY - Constant.FLY_RETURNING_DISTANCE, 14);
				}

				loopAlliesSoundStopAtRelease();
				characterAnim.reInit(characterWalkingAnimID);
				break;
			case 10:
				loopAlliesSoundStopAtRelease();
				// Freezing drops every attack reference so nothing is hit while frozen.
				onFreezRemoveAllAttackRef();
				break;

			case 11:
				// The dive's start y is stored for the later return, and the return x is offset by
				// returningBackEndX.
				returningBackX = _x + returningBackEndX;
				returningBackY = _y;

				lineDownBack = new LineWalker();

				// fly down towards the upper part of the attacked object
				lineDownBack.init(_x, _y, attackOnRef.getObjX(), attackOnRef.getObjY() - (attackOnRef.getObjHeight()>>1) - (attackOnRef.getObjHeight()>>2), 14);

				characterAnim.reInit(characterWalkingAnimID);
				break;
			}
		}
	}
	
	@Override
	public int arrowAttackFrameId() {
		// -1 means no frame of this enemy throws an arrow.
		return -1;
	}
	
}
