/*
 * Defines an enemy soldier whose per-frame behaviour is selected by the integer characterState.
 * update runs the spawn effect, the attack-range checks and the logic for the current state. paint
 * draws the pose that matches that state, and reInitAnimAtStateChange resets animation, effect and
 * sounds when a state is entered. Depending on isOfType, an attack plays either as charEffect or
 * as characterAnim, and the frame checks compare whichever one is active with attackingFrame and
 * attackingSoundFrame. Damage, blood and fire effects run every frame, even before spawning ends.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;

import java.util.Vector;

public class PehelwanEnemy extends OpponentsSoldiers {
	@Override
	public void reInitAnimAtStateChange(int state){
		// When characterAnim is null nothing is reset, and this includes the effect-based attack
		// branch.
		if(characterAnim != null){
			switch (state) {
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
				// Effect-type attackers get a new charEffect from charEffectGroup. If createEffect
				// throws, charEffect keeps its previous value.
				if(isOfType()){
					try {
						charEffect = charEffectGroup.createEffect(attackEffectId);
						charEffect.reset();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					characterAnim.reInit(characterAttackingAnimID);
				}
				break;
			case 5:
				loopAlliesSoundStopAtRelease();
				playEnemyDieSoundDebendOnType();
				characterAnim.reInit(characterDieAnimID);
				// The die effect is built from the shared enemy die group and tinted with
				// dieEffectColor.
				killOrHealEffectId = Constant.ENEMY_DIE_EFFECT_ID;
				try {
					killOrHealEffect = Constant.ENEMY_DIE_EFFECTGP.createEffect(killOrHealEffectId);
					killOrHealEffect.reset();
					killOrHealEffect.setBgColor(dieEffectColor);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			
			// Freezing keeps the current animation and only stops the looped sound and drops
			// attack references.
			case 10:
				loopAlliesSoundStopAtRelease();
				onFreezRemoveAllAttackRef();
				break;
				
			default:
				break;
			}
		}
	}
	@Override
	public void paint(Canvas c, Paint p) {
		paintSpawnEffect(c, p);
		// The shadow, body pose and health bar wait until the spawn effect has finished. States 9
		// and 11 reuse the moving pose.
		if(isSpawnEffectOver()){
			paintShadowEffect(c, p);
			switch (characterState) {
			case 1:
				paintCharacterAtMoving(c, p);
				break;
			case 2:
				paintCharacterAtSteady(c, p);
				break;
			case 3:
				paintCharacterAtAttacking(c, p);
				break;
			case 5:
				paintCharacterAtDie(c, p);
				break;
			case 7:
				paintKillEffectByCurrent(c, p);
				break;
			case 8:
				paintKillByRunningFire(c, p);
				break;
			case 9:
				paintCharacterAtMoving(c, p);
				break;
			case 10:
				paintCharacterFreezed(c, p);
				break;
			case 11:
				paintCharacterAtMoving(c, p);
				break;
				
			default:
				break;
			}
			
			paintHelthBar(c,p);
		}
		// These overlays are drawn even while spawning.
		paintKillDamageEffect(c, p);
		paintBloodSmall(c, p);
		paintFireEffect(c, p);
		
		paintAttackingRangeShowing(c, p);
	}

	@Override
	public void update(boolean attack, Vector refs, Vector allies,
			Vector alliesBehindLose, Vector weapon, Vector machineGunRef) {
		checkFlyStandAndMove();
		// The spawn effect pauses while the enemy is frozen.
		if(!isFreezedByFreezer)updateSpawnEffect();
		if(isSpawnEffectOver()){
			// Range checks run only when the enemy is not frozen, is not in a kill, die, return,
			// descend or frozen state, and checkBetnStand passes.
			if(!isFreezedByFreezer && 
					characterState != 8 && 
					characterState != 7 &&
					characterState != 5 && 
					characterState != 9 && 
					characterState != 11 && 
					characterState != 10 && checkBetnStand()){
				if (isOfMassAttackingBossType()) 
					checkIsInAttackRangeMass(alliesBehindLose, weapon, attack);
				else 
					checkIsInAttackRangeSingle(alliesBehindLose, weapon, attack);
			}
			switch (characterState) {
			case 1:
				if(!isFreezedByFreezer){
					updateCharacterAtMoving();
					characterMoving();
				}
				break;
			case 2:
				if(!isFreezedByFreezer)updateCharacterAtSteade();
				break;
			case 3:
				// Attack damage and sound are applied each frame in state 3 unless the enemy is
				// frozen.
				if(!isFreezedByFreezer){
					updateCharacterAtAttacking();
					if (isOfMassAttackingBossType()) {
						damagesMassRefCharacter(attack, refs);
					}else{
						damagesRefCharacter(attack, refs);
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
				if (characterState == 8) updateKillByRunningFire();
                else if (characterState == 7) updateKillEffectByCurrent();

				// Once the kill effect reaches its last time frame, health is forced to 0 and the
				// effect is cleared. The health check stops this from running again.
				if(killOrHealEffect != null &&
				killOrHealEffect.getTimeFrameId() >= killOrHealEffect.getMaximamTimeFrame()){
					if(characterHelth > 0){
						setHelth(0);
						killOrHealEffect = null;				
					}				
				}
				break;
			case 10:
				// A frozen enemy returns to walking (state 1) only after the locking character has
				// no health left and its freezer effect is over.
				if(RefLockedBy != null && RefLockedBy instanceof Characters){
					Characters ref=(Characters)RefLockedBy;
					if(ref.getHelth() <= 0 && ref.bombFreezerThrownEffect().isEffectOver()){
						setCharacterState(1);					
					}
				}
				break;
			case 9:
				// Unlike state 1, states 9 and 11 keep moving without checking isFreezedByFreezer.
				updateCharacterAtMoving();
				characterReturningBack();
				break;
			case 11:
				updateCharacterAtMoving();
				characterMoveDown();
				break;
				
			default:
				break;
			}					
		}
		updateDamageEffectOnCondi();
		updateBloodSmall();
		updateFireEffect();
		
	}

	@Override
	public void initSpecific() {
		
	}

	@Override
	public void initBaseY(int baseY) {
		
	}

	@Override
	public boolean checkHittingFrameEffect() {
		// These are the hit and sound frame checks for effect-based attacks. The Anim versions
		// below do the same with the animation cycle.
		return (charEffect != null && 
				charEffect.getTimeFrameId() == attackingFrame);
	}
	@Override
	public boolean soundPlayingFrameEffect() {
		return (charEffect != null && 
				charEffect.getTimeFrameId() == attackingSoundFrame);
	}
	@Override
	public boolean checkHittingFrameAnim() {
		return (characterAnim != null &&
				characterAnim.getAnimationCurrentCycle() == attackingFrame);
	}

	@Override
	public boolean soundPlayingFrameAnim() {
		return (characterAnim != null &&
				characterAnim.getAnimationCurrentCycle() == attackingSoundFrame);
	}

	@Override
	public boolean soundResetFrameEffect() {
		// No reset frame is reported, for either the effect path or the animation path.
		return false;
	}

	@Override
	public boolean soundResetFrameAnim() {
		return false;
	}

	@Override
	public int arrowAttackFrameId() {
		// -1 marks that this enemy has no arrow attack frame.
		return -1;
	}

	@Override
	public void initAtReviveSpecific() {
		
	}

	@Override
	public int[] weaponFlyAttackArr() {
		// Returns null, so there is no fly-attack array.
		return null;
	}
}
