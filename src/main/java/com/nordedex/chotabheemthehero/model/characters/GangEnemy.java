/*
 * Runs one enemy soldier frame by frame: update moves its state machine and paint draws whatever
 * state it is in, and both show the body only once the spawn effect is over.
 * reInitAnimAtStateChange loads the animation or effect that goes with a given state, and freeze
 * stops most of the per-state work. The attack-frame and sound-frame checks compare the current
 * animation cycle or effect time frame with attackingFrame and attackingSoundFrame, so an attack
 * lands on one chosen frame.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;

import java.util.Vector;

public class GangEnemy extends OpponentsSoldiers{
	
	
	@Override
	public void update(boolean isNewTouch, Vector refEnemyListWithBoss,
			Vector refMenuControl, Vector refAlliesList, Vector otherLockableList , Vector refEffectList) {
		checkFlyStandAndMove();
		// While the freezer holds the enemy, its spawn effect does not advance, so a frozen fresh
		// spawn stays in its spawn phase.
		if (!isFreezedByFreezer) {
			updateSpawnEffect();
		}

		if (isSpawnEffectOver()) {

			// if free from freezer and other conditions of any killed effect and
			// die then only go for range update
			if (!isFreezedByFreezer
					&& characterState != B_CHARACTER_KILL_BY_RUNNING_FIRE
					&& characterState != B_CHARACTER_RUNNING_KILL
					&& characterState != B_CHARACTER_DIE
					&& characterState != B_FEVI_CHARACTER_RETURNING_BACK
					&& characterState != B_FEVI_CHARACTER_MOVE_DOWN
					&& characterState != B_CHARACTER_FREEZED
					&& checkBetnStand()) {
				// Mass-attacking types look for several targets at once; the others lock onto a
				// single one.
				if (isOfMassAttackingBossType()) {
					checkIsInAttackRangeMass(refAlliesList, otherLockableList, isNewTouch);
				} else {
					checkIsInAttackRangeSingle(refAlliesList, otherLockableList, isNewTouch);
				}
			}

			// The switch runs even while frozen; only the moving, steady and attacking branches
			// re-check isFreezedByFreezer, so the die, freezed, kill, returning and move-down
			// states keep advancing.
			switch (characterState) {
			case B_CHARACTER_MOVING:
				if (!isFreezedByFreezer) {
					updateCharacterAtMoving();
					characterMoving();
				}
				break;

			case B_CHARACTER_STEADY:
				if (!isFreezedByFreezer) {
					updateCharacterAtSteade();
				}
				break;

			case B_CHARACTER_ATTACKING:
				if (!isFreezedByFreezer) {
					// The order is: advance the attack animation, apply damage, play the sound,
					// then let resetAttackingAnimOrEffect start the next cycle.
					updateCharacterAtAttacking();
					if (isOfMassAttackingBossType()) {
						damagesMassRefCharacter(isNewTouch, refEnemyListWithBoss);
					} else {
						damagesRefCharacter(isNewTouch, refEnemyListWithBoss);
					}
					playEnemyAttackSoundByType();
					resetAttackingAnimOrEffect();
				}
				break;

			case B_CHARACTER_DIE:
				updateCharacterAtDie();
				break;

			case B_CHARACTER_FREEZED:
				// The enemy stays frozen until the character that locked it has health of zero or
				// less and that character's freezer bomb effect is over; if the locker is null or
				// not a Characters, it never leaves this state here.
				if (RefLockedBy != null
						&& RefLockedBy instanceof Characters) {
					Characters temp = (Characters) RefLockedBy;
					if (temp.getHelth() <= 0
							&& temp.bombFreezerThrownEffect().isEffectOver()) {
						setCharacterState(B_CHARACTER_MOVING);
					}
				}
				break;

			case B_CHARACTER_RUNNING_KILL:
			case B_CHARACTER_KILL_BY_RUNNING_FIRE:
				// Both kill states share the exit check below; only the effect they advance
				// differs.
				if (characterState == B_CHARACTER_KILL_BY_RUNNING_FIRE) {
					updateKillByRunningFire();
				} else if (characterState == B_CHARACTER_RUNNING_KILL) {
					updateKillEffectByCurrent();
				}
				
				// When the kill effect reaches its last time frame, health is forced to 0 and the
				// effect is dropped; the characterHelth > 0 test keeps this from repeating.
				if (killOrHealEffect != null
						&& killOrHealEffect.getTimeFrameId() >= killOrHealEffect
								.getMaximamTimeFrame() && characterHelth > 0) {
					setHelth(0L);
					killOrHealEffect = null;
				}
				break;

			// Returning back and moving down reuse the walking animation update but call their own
			// motion.
			case B_FEVI_CHARACTER_RETURNING_BACK:
				updateCharacterAtMoving();
				characterReturningBack();
				break;
				
			case B_FEVI_CHARACTER_MOVE_DOWN:
				updateCharacterAtMoving();
				characterMoveDown();
				
				break;
			
			}
		}
		
	
		// These run every frame whatever the spawn or state, so damage, blood and fire effects
		// keep playing during spawn and death.
		updateDamageEffectOnCondi();
		updateBloodSmall();
		updateFireEffect();
		
		
	}

	
	@Override
	public void paint(Canvas g, Paint paint) {

		// The spawn effect is drawn first, then shadow, body and health bar after spawn; the
		// effects drawn last overlay the character.
		paintSpawnEffect(g, paint);
		if (isSpawnEffectOver()) {
			paintShadowEffect(g, paint);
			switch (characterState) {
			case B_CHARACTER_MOVING:
				paintCharacterAtMoving(g, paint);
				break;
			case B_CHARACTER_STEADY:
				paintCharacterAtSteady(g, paint);
				break;
			case B_CHARACTER_ATTACKING:
				paintCharacterAtAttacking(g, paint);
				break;
			case B_CHARACTER_DIE:
				paintCharacterAtDie(g, paint);
				break;
			case B_CHARACTER_RUNNING_KILL:
				paintKillEffectByCurrent(g, paint);
				break;
			case B_CHARACTER_KILL_BY_RUNNING_FIRE:
				paintKillByRunningFire(g, paint);
				break;
			case B_FEVI_CHARACTER_RETURNING_BACK:
				// Returning back and moving down are drawn with the walking animation.
				paintCharacterAtMoving(g, paint);
				break;
			case B_FEVI_CHARACTER_MOVE_DOWN:
				paintCharacterAtMoving(g, paint);
				break;
			case B_CHARACTER_FREEZED:
				paintCharacterFreezed(g, paint);
				break;
				
			}
			paintHelthBar(g, paint);
		}
		paintKillDamageEffect(g, paint);
		paintBloodSmall(g, paint);

		paintFireEffect(g, paint);
		paintAttackingRangeShowing(g, paint);
	}
	

	@Override
	public void reInitAnimAtStateChange(int characterState) {

		// With no characterAnim loaded, a state change reloads nothing.
		if (characterAnim != null) {
			switch (characterState) {
			case B_CHARACTER_MOVING:
				loopAlliesSoundStopAtRelease();
				characterAnim.reInit(characterWalkingAnimID);
				break;
			case B_CHARACTER_STEADY:
				loopAlliesSoundStopAtRelease();
				characterAnim.reInit(characterStandingAnimID);
				break;
			case B_CHARACTER_ATTACKING:
				resetIsSoundPlayed();
				// Effect-based attackers get a fresh charEffect from the group; if createEffect
				// throws, the trace is printed and charEffect keeps its earlier value.
				if (isOfType()) {
					try {
						charEffect = charEffectGroup
								.createEffect(attackEffectId);
						charEffect.reset();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					characterAnim.reInit(characterAttackingAnimID);
				}
				break;
			case B_CHARACTER_DIE:
				loopAlliesSoundStopAtRelease();
				playEnemyDieSoundDebendOnType();
				characterAnim.reInit(characterDieAnimID);
				// The die effect is tinted with dieEffectColor; update then draws it down through
				// updateCharacterAtDie.
				killOrHealEffectId = Constant.ENEMY_DIE_EFFECT_ID;
				try {
					killOrHealEffect = Constant.ENEMY_DIE_EFFECTGP
							.createEffect(killOrHealEffectId);
					killOrHealEffect.reset();
					killOrHealEffect.setBgColor(dieEffectColor);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case B_CHARACTER_FREEZED:
				loopAlliesSoundStopAtRelease();
				onFreezRemoveAllAttackRef();
				break;
			
			}
		}

	}
	
	@Override
	public void initBaseY(int screenHeight) {
		
	}
	@Override
	public void initSpecific() {
		
	}
	@Override
	public void initAtReviveSpecific() {
		
	}
		
	

	@Override
	public int[] weaponFlyAttackArr() {
		// This enemy has no fly-attack frame array.
		return null;
	}
	
	@Override
	public boolean checkHittingFrameEffect() {
		
		// Equality rather than >= makes this true only while the effect sits on attackingFrame.
		return (charEffect != null && charEffect
				.getTimeFrameId() == attackingFrame);
	}

	@Override
	public boolean checkHittingFrameAnim() {
		return (characterAnim != null && characterAnim
				.getAnimationCurrentCycle() == attackingFrame);
	}
	
	/**
	 * Sound reset frames are never signalled for this enemy.
	 */
	@Override
	public boolean soundResetFrameEffect() {
		return false;
	}
	@Override
	public boolean soundPlayingFrameEffect(){
		return ( charEffect != null && charEffect.getTimeFrameId() == attackingSoundFrame);
	}
	
	@Override
	public boolean soundResetFrameAnim( ){
		return false;
	}
		
	@Override
	public boolean soundPlayingFrameAnim(){
		return (characterAnim != null && characterAnim
				.getAnimationCurrentCycle() == attackingSoundFrame);
	}
	

	/**
	 * -1 marks that this enemy has no arrow attack frame.
	 */
	@Override
	public int arrowAttackFrameId() {
		return -1;
	}

}
