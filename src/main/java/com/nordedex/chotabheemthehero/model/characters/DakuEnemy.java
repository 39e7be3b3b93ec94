/*
 * Drives one enemy soldier each frame through the inherited integer characterState. update
 * advances the spawn effect, then looks for targets, then runs the logic for the current state.
 * paint draws the sprite routine for that same state. The isFreezedByFreezer flag pauses spawn,
 * target search, attack, walking and steady updates, but damage, blood and fire effects keep
 * updating. reInitAnimAtStateChange restarts the animation, attack effect or die effect for a
 * newly entered state. initSpecific prepares a bullet effect and a collision rectangle id.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;

import java.util.Vector;

public class DakuEnemy extends OpponentsSoldiers {

    @Override
    public boolean checkHittingFrameEffect() {
        // True only while the effect sits on the time frame equal to attackingFrame, so the hit is
        // tied to one frame of the effect rather than its whole run; a null effect gives false.
        return charEffect != null && charEffect.getTimeFrameId() == attackingFrame;
    }

    @Override
    public boolean checkHittingFrameAnim() {
        return characterAnim != null && characterAnim.getAnimationCurrentCycle() == attackingFrame;
    }

    @Override
    public boolean soundPlayingFrameAnim() {
        // Same single-frame test as the hit check, but against attackingSoundFrame, so the attack
        // sound is timed separately from the hit.
        return characterAnim != null && characterAnim.getAnimationCurrentCycle() == attackingSoundFrame;
    }

    @Override
    public boolean soundPlayingFrameEffect() {
        return charEffect != null && charEffect.getTimeFrameId() == attackingSoundFrame;
    }

    @Override
    public void initSpecific() {
        try {
            // If effect creation throws, the exception is swallowed and arrowEffect keeps its
            // previous value; collisionRectId is still assigned below.
            arrowEffect = charEffectGroup.createEffect(SpecificationArrays.DAKU_GUN_BULLET_EFFECT_ID);
        } catch (Exception e) {
        }
        collisionRectId = SpecificationArrays.DAKU_GUN_BULLET_COLLISION_RECT_ID;
    }

    @Override
    public void paint(Canvas g, Paint paint) {
        // The spawn effect is painted every frame, while shadow, body and health bar appear only
        // once it reports over.
        paintSpawnEffect(g, paint);
        if (isSpawnEffectOver()) {
            // effect paints
            paintShadowEffect(g, paint);
            switch (characterState) {
                case 5:
                    paintCharacterAtDie(g, paint);
                    break;
                case 3:
                    paintCharacterAtAttacking(g, paint);
                    break;
                case 1:
                    paintCharacterAtMoving(g, paint);
                    break;
                case 2:
                    paintCharacterAtSteady(g, paint);
                    break;
                case 8:
                    paintKillByRunningFire(g, paint);
                    break;
                case 7:
                    paintKillEffectByCurrent(g, paint);
                    break;
                case 10:
                    paintCharacterFreezed(g, paint);
                    break;
                case 9:
                // States 9 and 11 reuse the walking paint, matching update, where both run
                // updateCharacterAtMoving.
                case 11:
                    paintCharacterAtMoving(g, paint);
                    break;
            }
            paintHelthBar(g, paint);
        }
        // These overlays are drawn outside the spawn check, so damage, blood, fire and range
        // markers show even before the body appears.
        paintKillDamageEffect(g, paint);
        paintBloodSmall(g, paint);
        paintFireEffect(g, paint);
        paintAttackingRangeShowing(g, paint);
    }

    @Override
    public void update(boolean isLoadingFinished,
            Vector chotaBheemRef, Vector holdingBossAttakingHeroRef,
            Vector stoneThrowersRef, Vector ninjaHoldingThrowingHerosRef, Vector freezerHoldingHerosRef) {
        // Runs first in every frame, even while frozen.
        checkFlyStandAndMove();
        // While frozen the spawn effect is not advanced, so a freeze during spawning delays the
        // body from appearing.
        if (!isFreezedByFreezer) {
            updateSpawnEffect();
        }
        if (isSpawnEffectOver()) {
            if (!isFreezedByFreezer) {
                // attack on henture or bheem
                if (characterState != 8
                        && characterState != 7
                        && characterState != 5
                        && characterState != 9
                        && characterState != 11
                        && characterState != 10
                        && checkBetnStand()) {
                    // Target search runs only outside states 8, 7, 5, 9, 11 and 10 and when
                    // checkBetnStand passes; mass types gather several targets and others one,
                    // both using the stone thrower and ninja vectors while damage below goes to
                    // chotaBheemRef.
                    if (isOfMassAttackingBossType()) {
                        checkIsInAttackRangeMass(stoneThrowersRef,
                                ninjaHoldingThrowingHerosRef, isLoadingFinished);
                    } else {
                        checkIsInAttackRangeSingle(stoneThrowersRef,
                                ninjaHoldingThrowingHerosRef, isLoadingFinished);
                    }
                }
            }
            switch (characterState) {
                case 5:
                    updateCharacterAtDie();
                    break;
                case 3:
                    // While frozen the state stays 3 with no progress, so the attack continues
                    // from the same frame once the freeze ends.
                    if (!isFreezedByFreezer) {
                        updateCharacterAtAttacking();
                        if (isOfMassAttackingBossType()) {
                            damagesMassRefCharacter(isLoadingFinished,
                                    chotaBheemRef);
                        } else {
                            damagesRefCharacter(isLoadingFinished,
                                    chotaBheemRef);
                        }
                        // Sound and reset come after the damage call, so the hit on the last frame
                        // is checked before the animation or effect restarts.
                        playEnemyAttackSoundByType();
                        resetAttackingAnimOrEffect();
                    }
                    break;
                case 1:
                    if (!isFreezedByFreezer) {
                        updateCharacterAtMoving();
                        characterMoving();
                    }
                    break;
                case 2:
                    if (!isFreezedByFreezer) {
                        updateCharacterAtSteade();
                    }
                    break;
                case 8:
                case 7:
                    if (characterState == 8) {
                        updateKillByRunningFire();
                    } else if (characterState == 7) {
                        updateKillEffectByCurrent();
                    }
                    // If the kill effect reaches its last time frame while health is still above
                    // 0, health is forced to 0 and the effect dropped, so these states cannot
                    // leave the enemy alive; at 0 health nothing changes here.
                    if (killOrHealEffect != null
                            && killOrHealEffect.getTimeFrameId() >= killOrHealEffect
                            .getMaximamTimeFrame()) {
                        // in case of effect is not going to kill the enemy
                        // after over then enemey will die and finished
                        if (characterHelth > 0) {
                            setHelth(0);
                            killOrHealEffect = null;
                        }
                    }
                    break;
                // States 11 and 9 have no freeze check, so they keep moving even when
                // isFreezedByFreezer is set.
                case 11:
                    updateCharacterAtMoving();
                    characterMoveDown();
                    break;
                case 9:
                    updateCharacterAtMoving();
                    characterReturningBack();
                    break;
                case 10:
                    // will not update the character animation
                    // have only to check the timer task is completed or not
                    if (RefLockedBy != null
                            && RefLockedBy instanceof Characters) {
                        // The freeze ends only when the locking character has no health left and
                        // its thrown freezer effect is over; then walking (state 1) resumes. With
                        // a null or non-Characters RefLockedBy the enemy stays in state 10 here.
                        Characters freezer = (Characters) RefLockedBy;
                        if (freezer.getHelth() <= 0
                                && freezer.bombFreezerThrownEffect()
                                .isEffectOver()) {
                            setCharacterState(1);
                        }
                    }
                    break;
            }
        }
        // These run every frame, regardless of spawn progress or freeze.
        updateDamageEffectOnCondi();
        updateBloodSmall();
        updateFireEffect();
    }

    @Override
    public int[] weaponFlyAttackArr() {
        // This type has no flying weapon attack, so it returns null.
        return null;
    }

    @Override
    public int arrowAttackFrameId() {
        return -1;
    }

    @Override
    public void reInitAnimAtStateChange(int charState) {
        // Nothing is done when characterAnim is null, even for states that only touch effects.
        if (characterAnim != null) {
            switch (charState) {
                case 3:
                    resetIsSoundPlayed();
                    // The sound flag is reset first so the attack sound can play again; isOfType
                    // picks between a fresh attack effect from charEffectGroup and restarting the
                    // attacking animation.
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
                case 5:
                    loopAlliesSoundStopAtRelease();
                    playEnemyDieSoundDebendOnType();
                    characterAnim.reInit(characterDieAnimID);
                    // The die state also builds the shared enemy die effect tinted with
                    // dieEffectColor; if creation throws, the trace is printed and
                    // killOrHealEffect keeps its old value.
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
                case 1:
                    loopAlliesSoundStopAtRelease();
                    characterAnim.reInit(characterWalkingAnimID);
                    break;
                case 2:
                    loopAlliesSoundStopAtRelease();
                    characterAnim.reInit(characterStandingAnimID);
                    break;
                // Entering the frozen state stops looping sound and drops attack references
                // without changing the animation; paint then draws it with paintCharacterFreezed.
                case 10:
                    loopAlliesSoundStopAtRelease();
                    onFreezRemoveAllAttackRef();
                    break;
            }
        }
    }

    @Override
    public void initAtReviveSpecific() {
    }

    @Override
    public void initBaseY(int bheemLoadingY) {
    }

    @Override
    public boolean soundResetFrameEffect() {
        // The sound reset frame never occurs for this type.
        return false;
    }

    @Override
    public boolean soundResetFrameAnim() {
        return false;
    }
}
