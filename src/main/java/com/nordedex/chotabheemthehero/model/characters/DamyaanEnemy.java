/*
 * Runs one enemy soldier per frame from the inherited characterState integer. update moves the
 * spawn effect on, searches for targets and then runs the logic for the current state. paint draws
 * the sprite routine for that same state. While isFreezedByFreezer is set, most progress stops,
 * but damage, blood and fire effects still update. reInitAnimAtStateChange restarts the right
 * animation or effect when a new state is entered. Unlike its bullet-using sibling, initSpecific
 * prepares nothing.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;

import java.util.Vector;

public class DamyaanEnemy extends OpponentsSoldiers {

    @Override
    public boolean checkHittingFrameEffect() {
        // True only on the single effect time frame equal to attackingFrame; a null effect yields
        // false.
        return charEffect != null && charEffect.getTimeFrameId() == attackingFrame;
    }

    @Override
    public boolean checkHittingFrameAnim() {
        return characterAnim != null && characterAnim.getAnimationCurrentCycle() == attackingFrame;
    }

    @Override
    public boolean soundPlayingFrameAnim() {
        // Sound timing uses attackingSoundFrame, separate from the hit frame, and fires on just
        // that animation cycle.
        return characterAnim != null && characterAnim.getAnimationCurrentCycle() == attackingSoundFrame;
    }

    @Override
    public boolean soundPlayingFrameEffect() {
        return charEffect != null && charEffect.getTimeFrameId() == attackingSoundFrame;
    }

    /**
     * No bullet effect or collision rectangle is set up for this enemy.
     */
    @Override
    public void initSpecific() {

    }

    @Override
    public void paint(Canvas g, Paint paint) {
        // The spawn effect is drawn every frame; the body, shadow and health bar wait until it
        // reports over.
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
                // States 9 and 11 share the walking paint, as both use updateCharacterAtMoving in
                // update.
                case 9:
                case 11:
                    paintCharacterAtMoving(g, paint);
                    break;
            }
            paintHelthBar(g, paint);
        }
        // These overlays ignore spawn progress, so damage, blood, fire and range markers can show
        // before the body appears.
        paintKillDamageEffect(g, paint);
        paintBloodSmall(g, paint);
        paintFireEffect(g, paint);
        paintAttackingRangeShowing(g, paint);
    }

    @Override
    public void update(boolean isLoadingFinished, Vector chotaBheemRef, Vector holdingBossAttakingHeroRef, Vector stoneThrowersRef, Vector ninjaHoldingThrowingHerosRef, Vector freezerHoldingHerosRef) {
        // Called first each frame, frozen or not.
        checkFlyStandAndMove();
        // A frozen enemy does not advance its spawn effect, so freezing during spawn postpones its
        // appearance.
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
                    // Targets are sought only outside states 8, 7, 5, 9, 11 and 10 and when
                    // checkBetnStand passes; range is checked against the stone thrower and ninja
                    // vectors, while damage later targets chotaBheemRef.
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
                    // A frozen attacker stays in state 3 without progress and picks up from the
                    // same frame after the freeze.
                    if (!isFreezedByFreezer) {
                        updateCharacterAtAttacking();
                        if (isOfMassAttackingBossType()) {
                            damagesMassRefCharacter(isLoadingFinished,
                                    chotaBheemRef);
                        } else {
                            damagesRefCharacter(isLoadingFinished,
                                    chotaBheemRef);
                        }
                        // Sound and the loop reset follow damage so the final frame's hit is
                        // checked before a restart.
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
                    // A finished kill effect with health still above 0 forces health to 0 and
                    // drops the effect, so states 8 and 7 always end in death; at 0 health nothing
                    // changes here.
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
                // No freeze check guards states 11 and 9, so they move even while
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
                        // Leaving the freeze needs the locker to have 0 or less health and its
                        // thrown freezer effect over; the enemy then walks (state 1). A null or
                        // non-Characters locker leaves it frozen here.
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
        // Updated every frame, outside the spawn and freeze checks.
        updateDamageEffectOnCondi();
        updateBloodSmall(); 
        updateFireEffect();
    }

    @Override
    public int[] weaponFlyAttackArr() {
        // No flying weapon attack exists for this enemy.
        return null;
    }

    @Override
    public int arrowAttackFrameId() {
        return -1;
    }

    @Override
    public void reInitAnimAtStateChange(int charState) {
        // A null characterAnim skips every state, including those that only build effects.
        if (characterAnim != null) {
            switch (charState) {
                case 3:
                    // Clearing the sound flag lets the attack sound play again; isOfType chooses a
                    // new attack effect or a restarted attacking animation.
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
                case 5:
                    loopAlliesSoundStopAtRelease();
                    playEnemyDieSoundDebendOnType();
                    characterAnim.reInit(characterDieAnimID);
                    // The die state adds the shared enemy die effect tinted with dieEffectColor; a
                    // creation failure is printed and the earlier effect is kept.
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
                // Freezing stops looping sound and drops attack references, leaving the animation
                // untouched for paintCharacterFreezed.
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
        // This enemy has no sound reset frame.
        return false;
    }

    @Override
    public boolean soundResetFrameAnim() {
        return false;
    }
}
