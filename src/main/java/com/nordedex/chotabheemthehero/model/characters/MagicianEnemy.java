/*
 * Runs one opponent character frame by frame. update moves it through spawn, a target search and
 * per-state work keyed by integer state codes, and paint draws it by the same codes. Until the
 * spawn effect ends, only the spawn effect and the overlays are drawn, not the shadow, the state
 * body or the health bar. Damage, blood, fire and range overlays run every frame.
 * reInitAnimAtStateChange sets up the animation or effect for a newly entered state, and the frame
 * checks match the attack effect or animation against attackingFrame and attackingSoundFrame.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;

import java.util.Vector;

public class MagicianEnemy extends OpponentsSoldiers {

	@Override
	public void paint(Canvas g, Paint p) {

		// The spawn effect is drawn first on each call, so it sits beneath anything painted later.
		paintSpawnEffect(g, p);

		if (isSpawnEffectOver()) {
			paintShadowEffect(g, p);

			switch (characterState) {

			case 2: // standing
				paintCharacterAtSteady(g, p);
				break;

			case 1: // walking
				paintCharacterAtMoving(g, p);
				break;

			case 3: // attacking
				paintCharacterAtAttacking(g, p);
				break;

			case 5: // die
				paintCharacterAtDie(g, p);
				break;
			// States 9 and 11 draw with the walking paint; only their update movement differs.
			case 9: // returning back
				paintCharacterAtMoving(g, p);
				break;
			case 11: // moving down
				paintCharacterAtMoving(g, p);
				break;
			case 8: // killed by running fire
				paintKillByRunningFire(g, p);
				break;
			case 7: // killed by current
				paintKillEffectByCurrent(g, p);
				break;
			case 10: // freezed
				paintCharacterFreezed(g, p);
				break;
			}
			paintHelthBar(g, p);
		}

		// Drawn outside the spawn check, so these overlays show even while the spawn effect is
		// still running.
		paintKillDamageEffect(g, p);
		paintBloodSmall(g, p);
		paintFireEffect(g, p);
		paintAttackingRangeShowing(g, p);
	}

	@Override
	public void update(boolean isFrameUpdate, Vector vEnemilesAlliesList,
			Vector vlockRemainRefList, Vector vOtherEnemyRefList,
			Vector vOtherAlliesRefList, Vector vRemainAlliesRefList) {

		// checkFlyStandAndMove runs on every call, before the freeze and spawn checks.
		checkFlyStandAndMove();
		if (!isFreezedByFreezer) {
			updateSpawnEffect();
		}
		if (isSpawnEffectOver()) {
			// The range search is skipped while frozen, while in states 5, 7, 8, 9, 10 or 11, or
			// when checkBetnStand is false. A mass-attacking boss takes the mass check and any
			// other enemy the single check.
			if (!isFreezedByFreezer && characterState != 8
				&& characterState != 7
				&& characterState != 5
				&& characterState != 9
				&& characterState != 11
				&& characterState != 10
				&& checkBetnStand()) {
				if (isOfMassAttackingBossType()) {
					checkIsInAttackRangeMass(vOtherEnemyRefList,
							vOtherAlliesRefList, isFrameUpdate);
				} else {
					checkIsInAttackRangeSingle(vOtherEnemyRefList,
							vOtherAlliesRefList, isFrameUpdate);
				}
			}
			switch (characterState) {

			case 2: // standing
				if (!isFreezedByFreezer) {
					updateCharacterAtSteade();
				}
				break;

			case 1: // walking
				if (!isFreezedByFreezer) {
					updateCharacterAtMoving();
					characterMoving();
				}
				break;
			// The freeze flag is not tested here, so a frozen enemy still returns back or moves
			// down.
			case 9: // returning back
				updateCharacterAtMoving();
				characterReturningBack();
				break;
			case 11: // moving down
				updateCharacterAtMoving();
				characterMoveDown();
				break;

			case 3: // attacking
				// While frozen, the attack state runs none of its update, damage, sound or reset
				// steps.
				if (!isFreezedByFreezer) {
					updateCharacterAtAttacking();
					if (isOfMassAttackingBossType()) {
						damagesMassRefCharacter(isFrameUpdate,
								vEnemilesAlliesList);
					} else {
						damagesRefCharacter(isFrameUpdate, vEnemilesAlliesList);
					}
					playEnemyAttackSoundByType();
					resetAttackingAnimOrEffect();
				}
				break;

			case 5: // die
				updateCharacterAtDie();
				break;

			case 8: // killed by running fire
			case 7: // killed by current
				if (characterState == 8) {
					updateKillByRunningFire();
				} else if (characterState == 7) {
					updateKillEffectByCurrent();
				}
				// When the kill effect passes its maximum time frame and health is still above 0,
				// health is set to 0 and the effect is dropped, so this runs once. At 0 health the
				// effect stays.
				if (killOrHealEffect != null) {
					if (killOrHealEffect.getTimeFrameId() >= killOrHealEffect
							.getMaximamTimeFrame()) {
						if (characterHelth > 0) {
							setHelth(0);
							killOrHealEffect = null;
						}
					}
				}

				break;
			case 10: // freezed
				// The freezer is whatever locked this enemy, if it is a Characters. The freeze
				// ends only after that freezer has died and its thrown freezer effect has
				// finished.
				Characters freezer = RefLockedBy != null
						&& RefLockedBy instanceof Characters ? (Characters) RefLockedBy
						: null;
				if (freezer != null) {

					if (freezer.getHelth() <= 0) {
						if (freezer.bombFreezerThrownEffect().isEffectOver()) {
							setCharacterState(1);
						}
					}
				}

				break;
			}
		}
		updateDamageEffectOnCondi();
		updateBloodSmall();
		updateFireEffect();
	}

	@Override
	public void initBaseY(int Y) {

	}

	@Override
	public void initSpecific() {

	}

	@Override
	public int arrowAttackFrameId() {
		return -1;
	}

	@Override
	public boolean checkHittingFrameEffect() {
		return charEffect != null
				&& charEffect.getTimeFrameId() == attackingFrame;
	}

	@Override
	public boolean soundPlayingFrameEffect() {
		return charEffect != null
				&& charEffect.getTimeFrameId() == attackingSoundFrame;
	}

	@Override
	public boolean soundResetFrameEffect() {
		return false;
	}

	/**
	 * The anim-based check reads the current cycle of characterAnim, not a time frame id.
	 */
	@Override
	public boolean checkHittingFrameAnim() {
		return characterAnim != null
				&& characterAnim.getAnimationCurrentCycle() == attackingFrame;
	}

	@Override
	public boolean soundPlayingFrameAnim() {

		return characterAnim != null
				&& characterAnim.getAnimationCurrentCycle() == attackingSoundFrame;
	}

	@Override
	public boolean soundResetFrameAnim() {
		return false;
	}

	@Override
	public int[] weaponFlyAttackArr() {
		return null;
	}

	@Override
	public void reInitAnimAtStateChange(int stateId) {

		// reset the animation
		if (characterAnim != null) {
			switch (stateId) {
			case 1: // walking
				loopAlliesSoundStopAtRelease();
				characterAnim.reInit(characterWalkingAnimID);
				break;
			case 2: // standing
				loopAlliesSoundStopAtRelease();
				characterAnim.reInit(characterStandingAnimID);
				break;
			case 3: // attacking
				resetIsSoundPlayed();
				if (isOfType()) {
					// On failure in createEffect, the stack trace is printed and charEffect still
					// holds the older effect.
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
			case 5: // die
				loopAlliesSoundStopAtRelease();
				playEnemyDieSoundDebendOnType();
				characterAnim.reInit(characterDieAnimID);
				// killOrHealEffect starts here as the tinted die effect and is also read by the
				// kill branches in update.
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
			// The freeze state does not reinit the animation; it only stops looping sound and
			// removes attack references.
			case 10: // freezed
				loopAlliesSoundStopAtRelease();
				onFreezRemoveAllAttackRef();
				break;
			}
		}
	}

	@Override
	public void initAtReviveSpecific() {

	}

}
