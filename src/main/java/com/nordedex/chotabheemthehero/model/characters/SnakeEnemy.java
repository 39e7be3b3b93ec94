/*
 * Drives one enemy type through a per-frame update and paint cycle keyed on the integer
 * characterState inherited from OpponentsSoldiers. update advances the spawn effect, searches for
 * a target and runs the current state's logic. reInitAnimAtStateChange prepares the animation or
 * attack effect each time a state is entered, and paint draws the matching frame. The hit and
 * sound checks report whether the attack effect's time frame or the animation cycle equals
 * attackingFrame or attackingSoundFrame. While isFreezedByFreezer is set, spawn progress,
 * targeting and the move, stand and attack updates pause, but kill effects, dying, returning back
 * and moving down keep running.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;

import java.util.Vector;

public class SnakeEnemy extends OpponentsSoldiers {

    /**
     * Effect variant of the hit check: it reads the effect created on entering state 3 for
     * isOfType enemies, and it is false whenever no effect exists.
     */
    @Override
    public boolean checkHittingFrameEffect() {
        return charEffect != null && charEffect.getTimeFrameId() == attackingFrame;
    }

    @Override
    public boolean soundPlayingFrameEffect() {
        return charEffect != null && charEffect.getTimeFrameId() == attackingSoundFrame;
    }

    /**
     * Both sound reset checks always return false for this enemy, unlike ZimbaraEnemy, which
     * matches its first sound frame.
     */
    @Override
    public boolean soundResetFrameAnim() {
        return false;
    }

    @Override
    public boolean soundResetFrameEffect() {
        return false;
    }

    /**
     * Animation variant of the hit check: it compares characterAnim's current cycle with
     * attackingFrame and is false without an animation.
     */
    @Override
    public boolean checkHittingFrameAnim() {
        return characterAnim != null && characterAnim.getAnimationCurrentCycle() == attackingFrame;
    }

    @Override
    public boolean soundPlayingFrameAnim() {
        return characterAnim != null && characterAnim.getAnimationCurrentCycle() == attackingSoundFrame;
    }

    @Override
    public int[] weaponFlyAttackArr() {
        return null;
    }

    /**
     * Empty override, so this type makes no base Y adjustment.
     */
    @Override
    public void initBaseY(int x) {
    }

    @Override
    public void paint(Canvas g, Paint dp) {

        // The spawn effect is painted on every frame; the shadow, body and health bar appear only
        // once it is over.
        paintSpawnEffect(g, dp);
        if (isSpawnEffectOver()) {
            paintShadowEffect(g, dp);
            // states: 1 move, 2 stay, 3 attack, 5 die, 7 kill by current, 8 kill by running fire,
            // 9 return back, 10 freezed, 11 move down
            switch (characterState) {
                case 1:
                    paintCharacterAtMoving(g, dp);
                    break;
                case 2:
                    paintCharacterAtSteady(g, dp);
                    break;
                case 3:
                    paintCharacterAtAttacking(g, dp);
                    break;
                case 5:
                    paintCharacterAtDie(g, dp);
                    break;
                case 7:
                    paintKillEffectByCurrent(g, dp);
                    break;
                case 8:
                    paintKillByRunningFire(g, dp);
                    break;
                case 9:
                    paintCharacterAtMoving(g, dp);
                    break;
                case 10:
                    paintCharacterFreezed(g, dp);
                    break;
                case 11:
                    paintCharacterAtMoving(g, dp);
                    break;
                default:
                    break;
            }
            paintHelthBar(g, dp);
        }

        // These overlays are painted whether or not spawning has finished, so damage, blood, fire
        // and range markers show even during the spawn.
        paintKillDamageEffect(g, dp);
        paintBloodSmall(g, dp);
        paintFireEffect(g, dp);
        paintAttackingRangeShowing(g, dp);

    }

    @Override
    public void initSpecific() {
    }

    @Override
    public void update(boolean currentScreen,
                       Vector gameCharactersAttack,
                       Vector gameCharactersKill,
                       Vector currenetCharacterPosition,
                       Vector strenthPosUnitArrai,
                       Vector killsInactiveViewPort) {

        // Runs on every frame before any freeze check, so it also runs while frozen.
        checkFlyStandAndMove();
        // A frozen enemy that has not finished spawning stays out of the whole state switch below
        // until the freeze ends.
        if (!isFreezedByFreezer) {
            updateSpawnEffect();
        }
        if (isSpawnEffectOver()) {
            // look for a target in range unless being killed, dying, returning back, moving down or freezed
            if (!isFreezedByFreezer && characterState != 8
                    && characterState != 7
                    && characterState != 5
                    && characterState != 9
                    && characterState != 11
                    && characterState != 10) {
                // Target search happens only when checkBetnStand allows it; types flagged by
                // isOfMassAttackingBossType use the mass range check and all others the single
                // one.
                if (checkBetnStand()) {
                    if (isOfMassAttackingBossType()) {
                        checkIsInAttackRangeMass(currenetCharacterPosition, strenthPosUnitArrai, currentScreen);
                    } else {
                        checkIsInAttackRangeSingle(currenetCharacterPosition, strenthPosUnitArrai, currentScreen);
                    }
                }
            }

            switch (characterState) {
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
                // While frozen, nothing in the attack advances, but the state stays 3, so the
                // attack resumes where it stopped when the freeze ends.
                case 3:

                    if (!isFreezedByFreezer) {
                        updateCharacterAtAttacking();
                        if (isOfMassAttackingBossType()) {
                            damagesMassRefCharacter(currentScreen, gameCharactersAttack);
                        } else {
                            damagesRefCharacter(currentScreen, gameCharactersAttack);
                        }
                        playEnemyAttackSoundByType();
                        resetAttackingAnimOrEffect();
                    }
                    break;
                case 8:
                case 7:

                    if (characterState == 8) {
                        updateKillByRunningFire();
                    } else {
                        if (characterState == 7) {
                            updateKillEffectByCurrent();
                        }
                    }

                    // Once the kill effect reaches its last time frame, health is forced to 0 and
                    // the effect dropped. For example, at time frame 12 of 12 with health 40,
                    // health becomes 0; if health is already 0, the effect is kept.
                    if (killOrHealEffect != null) {
                        if (killOrHealEffect.getTimeFrameId() >= killOrHealEffect.getMaximamTimeFrame()) {
                            if (characterHelth > 0) {
                                setHelth(0);
                                killOrHealEffect = null;
                            }
                        }
                    }

                    break;
                case 5:

                    updateCharacterAtDie();

                    break;
                case 9:

                    updateCharacterAtMoving();
                    characterReturningBack();
                    break;
                // A frozen enemy waits here until the lock holder has no health left and its
                // thrown freezer effect is over, then returns to moving. A lock holder that is not
                // a Characters never releases it from this branch.
                case 10:

                    if (RefLockedBy != null && RefLockedBy instanceof Characters) {
                        Characters freezedBy = (Characters) RefLockedBy;
                        if (freezedBy.getHelth() <= 0 && freezedBy.bombFreezerThrownEffect().isEffectOver()) {
                            setCharacterState(1);
                        }
                    }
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

    /**
     * Nothing happens without characterAnim. Entering states 7, 8, 9 or 11 leaves the current
     * animation running, and state 10 changes no animation either.
     */
    @Override
    public void reInitAnimAtStateChange(int newState) {

        if (characterAnim != null) {
            switch (newState) {
                case 1:
                    loopAlliesSoundStopAtRelease();
                    characterAnim.reInit(characterWalkingAnimID);
                    break;
                case 3:
                    resetIsSoundPlayed();
                    // isOfType enemies attack through a fresh effect from charEffectGroup, which
                    // the Effect checks read; others replay the attacking animation, which the
                    // Anim checks read. If createEffect throws, the exception is printed and
                    // charEffect keeps its previous value.
                    if (isOfType()) {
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
                case 5:
                    loopAlliesSoundStopAtRelease();
                    playEnemyDieSoundDebendOnType();
                    characterAnim.reInit(characterDieAnimID);
                    // The die effect comes from the shared enemy die group and is tinted with
                    // dieEffectColor; the kill branch of update later reads it through
                    // killOrHealEffect. If creation throws, the exception is printed and
                    // killOrHealEffect keeps its previous value.
                    killOrHealEffectId = Constant.ENEMY_DIE_EFFECT_ID;

                    try {
                        killOrHealEffect = Constant.ENEMY_DIE_EFFECTGP.createEffect(killOrHealEffectId);
                        killOrHealEffect.reset();
                        killOrHealEffect.setBgColor(dieEffectColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    loopAlliesSoundStopAtRelease();
                    characterAnim.reInit(characterStandingAnimID);
                    break;
                // Entering the freeze only silences looping sounds and drops attack references;
                // the frozen look comes from paintCharacterFreezed in paint.
                case 10:
                    loopAlliesSoundStopAtRelease();
                    onFreezRemoveAllAttackRef();
            }
        }
    }

    @Override
    public int arrowAttackFrameId() {

        return -1;
    }

    @Override
    public void initAtReviveSpecific() {
    }

}
