package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.util.SoundController;

import java.util.Vector;

/**
 * Player soldier with two attack animations. The first attack plays once and then hands over to
 * the second, which repeats. It can also hold the freezer stand state 13.
 */
public class KrishnaPlayer extends PlayersSoldiers {

	@Override
	public void initHeroStandingAnim() {

	}

	@Override
	public void initBaseY(int Y) {

	}

	@Override
	public void initLimits() {
		// Right walking limit is the enemy base centre minus half the base image width. For
		// example, a base x of 700 and an image width of 120 give 640.
		heroXEndLim = Constant.EMENY_BASE_X - (Constant.ENEMY_BASE_IMG.getWidth() >> 1);
	}

	/*
	 * to define unique condition for a character if any to stop the character by there enemy fly
	 */
	@Override
	public boolean isStopForFly(RangeLockable netenemy, Vector vEnemyReflist) {

		// A mass attacker stops only when every listed reference is a flying OpponentsSoldiers. An
		// empty list also passes, because 0 equals size 0.
		if (isOfMassAttackingBossType()) {
			if (vEnemyReflist != null) {
				int flyCount = 0;
				for (int i = 0; i < vEnemyReflist.size(); i++) {
					RangeLockable enemySoldier = (RangeLockable) vEnemyReflist
							.elementAt(i);
					if (enemySoldier instanceof OpponentsSoldiers) {
						if (enemySoldier.isOfFlyType()) {
							flyCount++;
						}
					}
				}
				if (flyCount == vEnemyReflist.size()) {
					isMassPlayerStopedByFlyOnly = true;
					return true;
				} else {
					isMassPlayerStopedByFlyOnly = false;
				}

			}
		} else {
			if (netenemy != null && netenemy instanceof OpponentsSoldiers) {
				if (netenemy.isOfFlyType()) {
					// The dropped flying target is kept in prevLockOnFly before the lock is
					// cleared.
					prevLockOnFly = attackOnRef;
					attackOnRef = null;
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public boolean isOfFlyType() {
		return false;
	}

	/*
	 * to initiallize the character(Soldier enemy or player or fly enemy or any
	 * other character) with specific thing if any
	 */

	@Override
	public void initSpecific() {

		secondAttackAnim = SpecificationArrays.KRISHNA_ATTACK_ANIM_SECOND_ID;
	}

	// a unique attacking sound play frame id or a unique condition if any for
	// the character

	@Override
	public boolean soundPlayOnAnimFrameCondiOnArcher() {

		// The archer sound check matches the first attack animation, while the Krishna check below
		// matches the second.
		return characterAnim.getAnimId() == characterAttackingAnimID;
	}

	@Override
	public boolean soundPlayOnAnimFrameCondiOnKrishna() {

		return characterAnim.getAnimId() == secondAttackAnim;
	}

	/*event id of an attack anim  */
	private int secondAttackAnim;

	@Override
	public boolean checkAnimIdCondi() {

		return characterAnim.getAnimId() == secondAttackAnim;
	}
	
	@Override
	public int arrowAttackFrameId() {
		
		return -1;
	}
	
	
	/*
	 * a unique flying attacking condition like check fly state of any generated
	 * bomb or any condition if any
	 */

	@Override
	public boolean archerAttackFlyCondi(int enemyX, int enemyy, int enemyHalfW,
			RangeLockable netenemy) {
		return false;
	}

	/*
	 * This function will reset the attacking image/effect for Krishna.
	 */
	@Override
	public void resetAttackingAnimOrEffect() {
		if (isOfType()) {
			if (charEffect != null
					&& charEffect.getTimeFrameId() >= charEffect
							.getMaximamTimeFrame()) {
				// Only the freezer girl leaves an effect attack through state 13. The state check
				// keeps it from being set again on every frame while the effect sits at its last
				// frame.
				if (isOfFreezerGirlType()) {
					// 13: freezer stand between state
					if (characterState != 13) {
						checkAttacked = false;
						removeAllRef();					
						setCharacterState(13);
					}
				} else {
					// Other effect attacks rewind the effect and clear checkAttacked so the next
					// cycle can hit again.
					resetIsSoundPlayedAtEachAttack();
					charEffect.reset();
					checkAttacked = false;
				}
			}
		} else {
			resetAttackingAnim();
		}
	}

	/*
	 * for update the players characters damage process in case of single
	 * attacking
	 */
	@Override
	public void damagesRefCharacter(boolean isFrameUpdate,
			Vector vEnemilesAlliesList) {
		if (attackOnRef != null) {
			if (checkCondiBeforeCheckAttackRange(isFrameUpdate, attackOnRef)) {
				if (!(attackOnRef.getHelth() <= 0)) {
					if (isOfType()) {
						callEffectAttackCheck(vEnemilesAlliesList);
					} else {
						callAnimAttackCheck(vEnemilesAlliesList);
					}
				}
				// The target may die from this hit or an earlier one. Either way the lock is
				// dropped here.
				if (attackOnRef != null && attackOnRef.getHelth() <= 0) {
					attackOnRef = null;
				}
			}

			// Range is checked again after the hit. A target that left range drops the lock, stops
			// the looping sound and switches to walking.
			if (attackOnRef != null
					&& !checkCondiBeforeCheckAttackRange(isFrameUpdate,
							attackOnRef)) {
				attackOnRef = null;// stop the attack
				loopAlliesSoundStopAtRelease();
				// 1: walking state
				setCharacterState(1);
			}

			if (attackOnRef != null) {

				if (isOutOfRange(attackOnRef))
					attackOnRef = null;
			}
		}
		if (attackOnRef == null) {
			// With no target the character stays in the attack state until the current animation
			// or effect ends, so a swing is never cut off.
			if (checkAnimOrEffectOver()) {
				loopAlliesSoundStopAtRelease();
				setCharacterState(1);
			}
		}
	}

	@Override
	public void resetAttackingAnim() {
		if (characterAnim != null) {
			if (characterAnim.isAnimationOver()) {
				// The first attack animation hands over to the second. The second then restarts
				// itself, so the first plays only once per attack state.
				if (characterAnim.getAnimId() == characterAttackingAnimID) {
					resetIsSoundPlayedAtEachAttack();
					characterAnim.reInit(secondAttackAnim);
					checkAttacked = false;

				} else if (characterAnim.getAnimId() == secondAttackAnim) {
					resetIsSoundPlayedAtEachAttack();
					characterAnim.reInit(secondAttackAnim);
					checkAttacked = false;
				}

			}
		}

	}

	/*
	 * All the paint and update part of each character(Soldier enemy or player
	 * or fly enemy ) in each different state according to there implemented
	 * methods in different classes has been called here for each different
	 * state in specific order
	 */
	@Override
	public void paint(Canvas g, Paint p) {
		// The shadow is drawn first and the overlays after the body, so the health bar ends up on
		// top.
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
		case 13: // freezer stand between
			paintFreezerBetnStandEffect(g, p);
			break;
		}

		paintBloodSmall(g, p);
		paintHealEffect(g, p);
		paintAttackingRangeShowing(g, p);
		paintHelthBar(g, p);
	}

	/*
	 * Paint at attacking is implemented in here since a non animation player
	 * attacks with an effect instead of an animation
	 */
	@Override
	public void paintCharacterAtAttacking(Canvas g, Paint p) {
		if (isOfType()) {
			DrawingFactory.drawCharacterEffect(charEffect, g, _x, _y, width, height,
					false, false, p);
		} else {
			DrawingFactory
					.drawCharacter(characterAnim, characterGT, g, _x, _y, width, height, p);
		}
	}
	
	
	/*
	 * checks Which enemy characters are in range from the player
	 * character
	 * 
	 * normal counter update and fire update are executing in super class
	 * method, if need to add any counter for this particular class then
	 * it should be call at the end extended class function
	 */
	@Override
	public void update(boolean isFrameUpdate, Vector vEnemilesAlliesList,
			Vector vlockRemainRefList, Vector vOtherEnemyRefList,
			Vector vOtherAlliesRefList, Vector vRemainAlliesRefList) {
		// not dead, and in the freezer stand only once its time is over
		if (characterState != 5
				&& (characterState != 13 || isFreezerStandBetweenTimeFinished())) {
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
			afterLockOnFlyAgainMove();
			updateCharacterAtSteade();
			break;

		case 1: // walking
			updateCharacterAtMoving();
			characterMoving();
			break;

		case 3: // attacking
			updateCharacterAtAttacking();
			if (isOfMassAttackingBossType()) {
				damagesMassRefCharacter(isFrameUpdate, vEnemilesAlliesList);
			} else {
				damagesRefCharacter(isFrameUpdate, vEnemilesAlliesList);
			}
			playPlayerAttackSoundByType();// after attacking only going to set
											// the sound falg
			resetAttackingAnimOrEffect();
			break;

		case 5: // die
			updateCharacterAtDie();
			break;
		case 13: // freezer stand between
			updateFreezStandBetweenEffect();
			break;
		}
		updateHealEffect();
		updateBloodSmall();
	}

	/*check sound should play at this animation frame or not*/
	@Override
	public boolean checkSoundPlayingCondi() {
		// Sound plays once per attack. An effect plays it at attackingSoundFrame; an animation
		// plays it only while the first attack animation is on cycle 1.
		if (!isSoundPlayed) {
			if (isOfType()) {
				if (charEffect != null
						&& charEffect.getTimeFrameId() == attackingSoundFrame) {
					return true;
				}
			} else {
				if (characterAnim != null) {
					if (soundPlayOnAnimFrameCondiOnArcher()) {
						if (characterAnim.getAnimationCurrentCycle() == 1) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/*
	 * Freezer used in stand position for special stand between freezer can
	 * only be used by girl
	 */
	public void updateFreezStandBetweenEffect() {

		// After the stand time ends, the character waits in state 13 until massAttackRefVect is
		// empty.
		if (isFreezerStandBetweenTimeFinished()) {
			if (massAttackRefVect.isEmpty()) {
				// 1: walking state
				setCharacterState(1);
			}
		} else {
			characterAnim.updateFrame(true);
			freezerStandingCounter++;
		}
	}

	public boolean isFreezerStandBetweenTimeFinished() {
		// The counter grows by one per update. With freezerStandingTime 30, the stand ends after
		// 30 updates.
		if (freezerStandingCounter >= freezerStandingTime) {
			return true;
		} else {
			return false;
		}
	}
	
	public void paintFreezerBetnStandEffect(Canvas g, Paint p) {

		DrawingFactory.drawCharacter(characterAnim, characterGT, g, _x, _y, width, height, p);
	}

	@Override
	public void initShadowY() {

	}

	@Override
	public void reInitAnimAtStateChange(int stateId) {
		// reset the animation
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
				// If createEffect throws, the error is only logged and charEffect keeps its
				// previous value.
				try {
					charEffect = charEffectGroup.createEffect(attackEffectId);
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
			SoundController.playAlliesDieSound();
			characterAnim.reInit(characterDieAnimID);
			killOrHealEffectId = Constant.ALLICES_DIE_EFFECT_ID;
			try {
			  killOrHealEffect = Constant.ALLICES_DIE_EFFECTGP.createEffect(killOrHealEffectId);
				killOrHealEffect.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 13: // freezer stand between
			// The counter is zeroed on entry, so each freezer stand gets its full time.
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
