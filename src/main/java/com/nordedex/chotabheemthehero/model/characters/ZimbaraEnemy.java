/*
 * Runs one melee enemy through the integer characterState machine shared with the other
 * OpponentsSoldiers subclasses. update runs spawn, target search and per-state logic,
 * reInitAnimAtStateChange prepares an animation or attack effect whenever a state is entered, and
 * paint draws the state's frame. Its hit and sound checks each accept two frames, attackingFrame
 * or attackingSoundFrame and the ZIMBARA second frame constants, so one pass through the attack
 * reports a hit and a sound twice. The sound reset checks match only the first sound frame.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;

import java.util.Vector;

public class ZimbaraEnemy extends OpponentsSoldiers {

    @Override
    public int[] weaponFlyAttackArr() {
        return null;
    }

    @Override
    public void initSpecific() {
    }

    /**
     * True only at attackingSoundFrame, never at the second sound frame. It reads charEffect
     * directly, so charEffect must be set whenever it is called.
     */
    @Override
    public boolean soundResetFrameEffect() {
        return charEffect.getTimeFrameId() == attackingSoundFrame;
    }

    @Override
    public boolean soundResetFrameAnim() {
        // Same rule on characterAnim's cycle, which must likewise be non-null when called.
        return characterAnim.getAnimationCurrentCycle() == attackingSoundFrame;
    }

    @Override
    public boolean checkHittingFrameEffect() {
        // Two hit frames per effect pass: true at attackingFrame or
        // ZIMBARA_SECOND_ATTACK_FRAME_ID. It is false when no effect exists.
        return charEffect != null && (charEffect.getTimeFrameId() == attackingFrame || charEffect.getTimeFrameId() == SpecificationArrays.ZIMBARA_SECOND_ATTACK_FRAME_ID);
    }

    @Override
    public boolean soundPlayingFrameEffect() {
        // Sound plays at attackingSoundFrame and again at ZIMBARA_SECOND_ATTACK_SOUND_FRAME_ID,
        // one for each hit frame.
        return charEffect != null && (charEffect.getTimeFrameId() == attackingSoundFrame || charEffect.getTimeFrameId() == SpecificationArrays.ZIMBARA_SECOND_ATTACK_SOUND_FRAME_ID);
    }

    @Override
    public boolean checkHittingFrameAnim() {
        // Animation counterpart of the two-frame hit check, false without characterAnim.
        return characterAnim != null && (characterAnim.getAnimationCurrentCycle() == attackingFrame || characterAnim.getAnimationCurrentCycle() == SpecificationArrays.ZIMBARA_SECOND_ATTACK_FRAME_ID);
    }

    @Override
    public boolean soundPlayingFrameAnim() {
        return characterAnim != null && (characterAnim.getAnimationCurrentCycle() == attackingSoundFrame || characterAnim.getAnimationCurrentCycle() == SpecificationArrays.ZIMBARA_SECOND_ATTACK_SOUND_FRAME_ID);
    }

    /**
     * Empty, so no base Y adjustment is made for this type.
     */
    @Override
    public void initBaseY(int x) {
    }

    @Override
    public void paint(Canvas g, Paint dp) {

        // The spawn effect paints every frame; everything tied to the state waits until it is
        // over.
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

        // Drawn on every frame regardless of state or spawn, so damage, blood, fire and range
        // markers stay visible on dead or frozen enemies.
        paintKillDamageEffect(g, dp);
        paintBloodSmall(g, dp);
        paintFireEffect(g, dp);
        paintAttackingRangeShowing(g, dp);

    }

    @Override
    public void update(boolean currentScreen,
                       Vector gameCharactersAttack,
                       Vector gameCharactersKill,
                       Vector currenetCharacterPosition,
                       Vector strenthPosUnitArrai,
                       Vector killsInactiveViewPort) {

        // Runs each frame ahead of the freeze test.
        checkFlyStandAndMove();
        // Spawn progress halts during a freeze, which also keeps an unspawned enemy away from
        // targeting and all state logic.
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
                // Only when checkBetnStand is true does the enemy look for a target; the mass or
                // single range check is chosen by isOfMassAttackingBossType.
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
                // With two hit frames, damagesRefCharacter or damagesMassRefCharacter can find a
                // hit frame twice in one attack. Freezing pauses the attack but keeps state 3.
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

                    // After the kill effect reaches getMaximamTimeFrame, remaining health is
                    // zeroed and the effect discarded. For example, health 25 at frame 10 of 10
                    // becomes 0. Zero health leaves the effect in place.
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
                // Stays frozen until the locking Characters has health 0 or below and its
                // bombFreezerThrownEffect is over, then moves again as state 1.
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
     * Only states 1, 2, 3, 5 and 10 are handled, and all of it is skipped if characterAnim is
     * null.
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
                    // isOfType enemies get a new attack effect read by the Effect checks; others
                    // restart the attacking animation read by the Anim checks. Because
                    // soundResetFrameEffect reads charEffect without a guard, this creation is
                    // what supplies it. A thrown exception is printed, and the previous charEffect
                    // is kept.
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
                    // Sets up the shared die effect, tinted with dieEffectColor, which the kill
                    // branch of update reads through killOrHealEffect. A failure only prints the
                    // exception.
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
                // No freeze animation is set here; paintCharacterFreezed handles the look, while
                // this silences looping sounds and clears attack references.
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
