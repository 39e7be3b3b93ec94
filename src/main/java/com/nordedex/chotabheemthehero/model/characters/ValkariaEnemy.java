/*
 * Runs one bomb-equipped enemy through the integer characterState machine shared with the other
 * OpponentsSoldiers subclasses. update handles spawn, target search and the per-state logic,
 * reInitAnimAtStateChange prepares an animation or attack effect on entering a state, and paint
 * draws that state's frame. initSpecific reads the bomb throw point from this character's
 * collision rectangle and takes the bomb effect id, start height rectangle and fly velocity from
 * SpecificationArrays. The hit and sound checks each match one frame, read either from the attack
 * effect or from the animation.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;

import java.util.Vector;

public class ValkariaEnemy extends OpponentsSoldiers {


    @Override
    public int[] weaponFlyAttackArr() {
        return null;
    }

    @Override
    public void initSpecific() {
        // getCollisionRect uses characterGT, so this needs the character's graphics data loaded
        // first; the other three values are fixed bomber constants.
        bombThrowXYArr = getCollisionRect(SpecificationArrays.VALKYARAI_BOMB_COLLISION_RECT_ID, characterGT);
        bombFreezFlyEffectId = SpecificationArrays.BOMBER_ENEMY_BOMB_EFFECT_ID;

        bombFlyStartRectId = SpecificationArrays.BOMBER_ENEMY_HEIGHT_RECT_ID;
        bomberFlyVelo = SpecificationArrays.BOMB_UPDATE_VELOCITY;
    }

    /**
     * This hit check is true only while the attack effect sits on attackingFrame, and false when
     * no effect was created.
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
     * Neither sound reset check ever fires for this enemy; both are constant false.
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
     * This animation hit check is false if characterAnim is null, otherwise true only on the cycle
     * equal to attackingFrame.
     */
    @Override
    public boolean checkHittingFrameAnim() {
        return characterAnim != null && characterAnim.getAnimationCurrentCycle() == attackingFrame;
    }

    @Override
    public boolean soundPlayingFrameAnim() {
        return characterAnim != null && characterAnim.getAnimationCurrentCycle() == attackingSoundFrame;
    }

    /**
     * Empty, so no base Y is adjusted for this type.
     */
    @Override
    public void initBaseY(int x) {
    }

    @Override
    public void paint(Canvas g, Paint dp) {

        // The body, shadow and health bar wait for the spawn effect to end, while the spawn effect
        // itself is drawn every frame.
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

        // These overlays are drawn regardless of spawn progress or state, including dead and
        // frozen states.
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

        // Called every frame before the freeze test, so frozen enemies still run it.
        checkFlyStandAndMove();
        // Holding the spawn effect while frozen keeps an unspawned enemy out of targeting and the
        // state switch.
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
                // checkBetnStand gates the range check; mass-attacking boss types use
                // checkIsInAttackRangeMass, everything else checkIsInAttackRangeSingle, both given
                // the same position vectors.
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
                // Each attack frame advances the animation, routes damage by boss type, plays the
                // attack sound and resets the attack animation or effect. A freeze suspends all of
                // it without leaving state 3.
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

                    // When the kill effect has played to its maximum time frame and health is
                    // still above 0, health is set to 0 and the effect cleared. For example, with
                    // 8 of 8 frames and health 15, health drops to 0. With health already 0,
                    // nothing changes here.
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
                // The freeze is lifted by returning to state 1 only once the freezing Characters
                // is out of health and its freezer effect is over. A null or non-Characters lock
                // never lifts it here.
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
     * Entering states 1, 2 and 5 swaps characterAnim's animation, while state 3 swaps either the
     * animation or the attack effect. Nothing happens if characterAnim is null.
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
                    // isOfType decides whether the attack is driven by a new charEffect or by the
                    // attacking animation, which selects which pair of frame checks applies. On an
                    // exception from createEffect, the stack trace is printed and the old
                    // charEffect stays.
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
                    // The die effect id comes from Constant, and the effect gets dieEffectColor as
                    // background. A failure prints the exception and leaves killOrHealEffect as it
                    // was.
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
                // A freeze keeps the current animation; it stops looping sounds and clears attack
                // references.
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
