/*
 * Runs one player-side soldier as a state machine driven each tick. update checks attack range
 * (not in state 5, and in state 13 only after the freeze-stand wait), then runs the branch for
 * characterState; paint draws the matching picture over the shadow, then blood, heal, range and
 * health layers. An attack comes from an effect when isOfType is true and from the attack
 * animation otherwise. checkAttacked makes each cycle hit once, and the reset methods clear it
 * when a cycle restarts.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.util.SoundController;

import java.util.Vector;

public class DholuBholuPlayer extends PlayersSoldiers {
	public void initSpecific() {

	}

	public void initLimits() {
		// The shift by 1 halves the enemy base image width, so a 200-pixel-wide image puts the
		// stop point at EMENY_BASE_X - 100.
		heroXEndLim = (Constant.EMENY_BASE_X - (Constant.ENEMY_BASE_IMG.getWidth() >> 1));
	}

	public void initHeroStandingAnim() {
	}

	public void initBaseY(int baseY) {
		// If any position reset needed
	}

	public void initShadowY() {
		// If any shadow position reset needed
	}

	public boolean checkIsCharacterThrowingBomb() {
		return false;
	}

	public int arrowAttackFrameId() {
		return -1;
	}

	/**
	 * For the mass-attacking type it stops only when every element of vect is a fly-type
	 * OpponentsSoldiers. An empty vect gives 0 == 0, so it also stops, and a null vect returns
	 * false without touching the flag. The single type saves the current lock in prevLockOnFly and
	 * then clears attackOnRef.
	 */
	public boolean isStopForFly(RangeLockable range, Vector vect) {
		if (isOfMassAttackingBossType()) {
			if (vect != null) {
				int counter = 0;
				for (int i = 0; i < vect.size(); i++) {
					RangeLockable r = (RangeLockable) vect.elementAt(i);
					if (r instanceof OpponentsSoldiers) {
						if (r.isOfFlyType()) {
							counter++;
						}
					}
				}
				if (counter == vect.size()) {
					isMassPlayerStopedByFlyOnly = true;
					return true;
				} else {
					isMassPlayerStopedByFlyOnly = false;
				}
			}
		} else {
			if (range != null && range instanceof OpponentsSoldiers) {
				if (range.isOfFlyType()) {
					prevLockOnFly = attackOnRef;
					attackOnRef = null;
					return true;
				}
			}
		}
		return false;
	}

	public void resetAttackingAnimOrEffect() {
		// An effect attack restarts only once its time frame reaches the maximum. The freezer-girl
		// type drops all references and enters state 13 instead, and the state guard keeps that
		// from repeating each tick.
		if (isOfType()) {
			if (charEffect != null) {
				if (charEffect.getTimeFrameId() >= charEffect
						.getMaximamTimeFrame()) {
					if (isOfFreezerGirlType()) {
						if (characterState != 13) {
							checkAttacked = false;
							removeAllRef();
							setCharacterState(13);
						}
					} else {
						resetIsSoundPlayedAtEachAttack();
						charEffect.reset();
						checkAttacked = false;
					}
				}
			}
		} else {
			resetAttackingAnim();
		}
	}

	// Sound Playing Logic
	public boolean checkSoundPlayingCondi() {
		// True at most once per cycle: isSoundPlayed must still be clear, and the effect time
		// frame or attack-animation cycle must equal attackingSoundFrame.
		if (!isSoundPlayed) {
			if (isOfType()) {
				if (charEffect != null) {
					if (charEffect.getTimeFrameId() == attackingSoundFrame) {
						return true;
					}
				}
			} else {
				if (characterAnim != null) {
					if (soundPlayOnAnimFrameCondiOnArcher()) {
						if (characterAnim.getAnimationCurrentCycle() == attackingSoundFrame) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public boolean soundPlayOnAnimFrameCondiOnKrishna() {
		return false;
	}

	public boolean soundPlayOnAnimFrameCondiOnArcher() {
		return characterAnim.getAnimId() == characterAttackingAnimID;
	}

	public boolean checkAnimIdCondi() {
		return characterAnim.getAnimId() == characterAttackingAnimID;
	}

	public boolean archerAttackFlyCondi(int cnt, int currIndx, int length,
			RangeLockable attackOnRef) {
		return false;
	}

	// Damages logic;
	public void damagesRefCharacter(boolean isPlayerSuperHero,
			Vector opponentVect) {
		// Order matters: the hit check runs only while the target has health. A dead target is
		// then dropped, a failed pre-range condition drops it and returns the soldier to state 1,
		// and an out-of-range target is dropped. Each step re-checks null because an earlier step
		// may have cleared it.
		if (attackOnRef != null) {
			if (checkCondiBeforeCheckAttackRange(isPlayerSuperHero,
					attackOnRef)) {
				if (attackOnRef.getHelth() > 0) {
					if (isOfType()) {
						callEffectAttackCheck(opponentVect);
					} else {
						callAnimAttackCheck(opponentVect);
					}
				}

				if (attackOnRef != null) {
					if (attackOnRef.getHelth() <= 0) {
						attackOnRef = null;
					}
				}
			}
			if (attackOnRef != null
					&& !checkCondiBeforeCheckAttackRange(isPlayerSuperHero,
							attackOnRef)) {
				attackOnRef = null;
				loopAlliesSoundStopAtRelease();
				setCharacterState(1);
			}
			if (attackOnRef != null) {
				if (isOutOfRange(attackOnRef)) {
					attackOnRef = null;
				}
			}
		}

		// With no target the soldier stays in state 3 until checkAnimOrEffectOver is true.
		if (attackOnRef == null) {
			if (checkAnimOrEffectOver()) {
				loopAlliesSoundStopAtRelease();
				setCharacterState(1);
			}
		}
	}

	/**
	 * Loops the attack animation, clearing checkAttacked and the sound flag so the next cycle can
	 * hit again.
	 */
	public void resetAttackingAnim() {
		if (characterAnim != null) {
			if (characterAnim.getAnimId() == characterAttackingAnimID) {
				if (characterAnim.isAnimationOver()) {
					resetIsSoundPlayedAtEachAttack();
					characterAnim.reInit(characterAttackingAnimID);
					checkAttacked = false;
				}
			}
		}
	}

	public void paint(Canvas canvas, Paint paint) {
		paintShadowEffect(canvas, paint);
		// State 13 draws the standing animation, as state 2 does.
		switch (characterState) {
		case 1:
			paintCharacterAtMoving(canvas, paint);
			break;
		case 2:
		case 13:
			paintCharacterAtSteady(canvas, paint);
			break;
		case 3:
			paintCharacterAtAttacking(canvas, paint);
			break;
		case 5:
			paintCharacterAtDie(canvas, paint);
			break;
		}
		paintBloodSmall(canvas, paint);
		paintHealEffect(canvas, paint);
		paintAttackingRangeShowing(canvas, paint);
		paintHelthBar(canvas, paint);
	}

	// Updating Logic
	public void update(boolean isPlayerSuperHero, Vector playerWeaponsVect,
			Vector playerGPVect, Vector opponentGPVect,
			Vector playerGPMassRefVect, Vector opponentGPMassRefVect) {
		if (characterState != 5) {
			if ((characterState != 13)
					|| (characterState == 13 && isFreezerStandBetweenTimeFinished())) {
				if (isOfMassAttackingBossType()) {
					checkIsInAttackRangeMass(opponentGPVect,
							playerGPMassRefVect, isPlayerSuperHero);
				} else {
					checkIsInAttackRangeSingle(opponentGPVect,
							playerGPMassRefVect, isPlayerSuperHero);
				}
			}
		}
		switch (characterState) {
		case 1:
			updateCharacterAtMoving();
			characterMoving();
			break;
		case 2:
			afterLockOnFlyAgainMove();
			updateCharacterAtSteade();
			break;
		case 3:
			updateCharacterAtAttacking();
			if (isOfMassAttackingBossType()) {
				damagesMassRefCharacter(isPlayerSuperHero, playerWeaponsVect);
			} else {
				damagesRefCharacter(isPlayerSuperHero, playerWeaponsVect);
			}
			playPlayerAttackSoundByType();
			resetAttackingAnimOrEffect();
			break;
		case 5:
			updateCharacterAtDie();
			break;
		case 13:
			updateFreezStandBetweenEffect();
			break;
		}
		// Healing effect
		updateHealEffect();
		// Blood effect
		updateBloodSmall();
	}

	/**
	 * Each tick advances the standing animation and the counter. With freezerStandingTime 30, the
	 * wait ends after 30 ticks, and the soldier then goes to state 1 once massAttackRefVect is
	 * empty.
	 */
	public void updateFreezStandBetweenEffect() {
		if (isFreezerStandBetweenTimeFinished()) {
			if (massAttackRefVect.isEmpty()) {
				setCharacterState(1);
			}
		} else {
			characterAnim.updateFrame(true);
			freezerStandingCounter++;
		}
	}

	public boolean isFreezerStandBetweenTimeFinished() {
		return (freezerStandingCounter >= freezerStandingTime) ? true : false;
	}

	public boolean isOfFlyType() {
		return false;
	}

	/**
	 * Value 3 clears the sound flag and builds a fresh attack effect. If createEffect throws, the
	 * old charEffect stays. Value 13 zeroes the counter so each freeze-stand waits the full time.
	 */
	public void reInitAnimAtStateChange(int prevState) {
		switch (prevState) {
		case 1:
			loopAlliesSoundStopAtRelease();
			characterAnim.reInit(characterWalkingAnimID);
			break;
		case 2:
			loopAlliesSoundStopAtRelease();
			characterAnim.reInit(characterStandingAnimID);
			break;
		case 3:
			resetIsSoundPlayed();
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
		case 4:
			break;
		case 5:
			loopAlliesSoundStopAtRelease();
			SoundController.playAlliesDieSound();
			characterAnim.reInit(characterDieAnimID);
			killOrHealEffectId = Constant.ALLICES_DIE_EFFECT_ID;
			try {
				killOrHealEffect = Constant.ALLICES_DIE_EFFECTGP
						.createEffect(killOrHealEffectId);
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
}
