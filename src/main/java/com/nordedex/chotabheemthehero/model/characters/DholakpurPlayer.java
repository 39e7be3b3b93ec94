/*
 * Runs one allied soldier per frame. It searches for enemy targets, attacks them and otherwise
 * walks or stands. Freezer-girl types have an extra state 13, in which they stand for
 * freezerStandingTime frames after each finished attack effect. update gates the target search,
 * runs the current state's logic, then updates heal and blood effects, and paint draws the
 * matching sprite plus overlays. resetAttackingAnimOrEffect and damagesRefCharacter decide whether
 * an attack loops, ends or falls back to walking (state 1). isStopForFly stops attacks on flying
 * opponents.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.util.SoundController;

import java.util.Vector;

public class DholakpurPlayer extends PlayersSoldiers {

    public boolean checkIsCharacterThrowingBomb() {
        return false;
    }

    // condition is checked before attack normally damage is given
    public boolean checkSoundPlayingCondi() {
        // True once per attack pass: isSoundPlayed must be false and the effect time frame, or the
        // attacking animation's cycle, must equal attackingSoundFrame.
        if (!isSoundPlayed) {
            if (isOfType()) {
                if (charEffect != null) {
                    if (charEffect.getTimeFrameId() == attackingSoundFrame) {
                        return true;
                    }
                }
            } else {
                // For animation types the current animation must also be the attacking one, so a
                // walk or stand cycle on the same frame number does not play the attack sound.
                if (characterAnim != null
                        && soundPlayOnAnimFrameCondiOnArcher()) {
                    if (characterAnim.getAnimationCurrentCycle() == attackingSoundFrame) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    public boolean soundPlayOnAnimFrameCondiOnKrishna(){
        return false;
    }
    
    public boolean soundPlayOnAnimFrameCondiOnArcher() {
        // Assumes characterAnim is not null; checkSoundPlayingCondi checks that before calling.
        return characterAnim.getAnimId() == characterAttackingAnimID;
    }

    @Override
    public void resetAttackingAnimOrEffect() {
        // Effect types act only when the effect reaches its last time frame. Freezer-girl types
        // then clear all references and enter state 13 once, guarded by the state check. Other
        // types restart the effect and clear the sound and checkAttacked flags so the next pass
        // can attack again.
        if (isOfType()) {
            if (charEffect != null
                    && charEffect.getTimeFrameId() >= charEffect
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
        } else {
            resetAttackingAnim();
        }
    }

    @Override
    public void damagesRefCharacter(boolean isLoadingFinished, Vector enemies) {
        if (attackOnRef != null) {
            // Damage is applied only while the target passes checkCondiBeforeCheckAttackRange and
            // has health above 0. A target at 0 health after the hit is dropped at once.
            if (checkCondiBeforeCheckAttackRange(isLoadingFinished, attackOnRef)) {
                if (attackOnRef.getHelth() > 0) {
                    if (isOfType()) {
                        callEffectAttackCheck(enemies);
                    } else {
                        callAnimAttackCheck(enemies);
                    }
                }
                if (attackOnRef != null && attackOnRef.getHelth() <= 0) {
                    attackOnRef = null;
                }
            }
            // A target that no longer passes the condition is dropped and the character walks
            // again immediately, while one only out of range is dropped and state 1 waits for the
            // check below.
            if (attackOnRef != null
                    && !checkCondiBeforeCheckAttackRange(isLoadingFinished,
                    attackOnRef)) {
                // shorting out from range
                attackOnRef = null;
                loopAlliesSoundStopAtRelease();
                setCharacterState(1);
            }
            if (attackOnRef != null && isOutOfRange(attackOnRef)) {
                attackOnRef = null;
            }
        }
        // With no target left, walking resumes only after the attack animation or effect is over,
        // so a started swing finishes first.
        if (attackOnRef == null && checkAnimOrEffectOver()) {
            loopAlliesSoundStopAtRelease();
            setCharacterState(1);
        }
    }

    @Override
    public void resetAttackingAnim() {
        if (characterAnim != null) {
            // Restarts the attacking animation only after it has fully played, clearing the sound
            // and hit flags so the next loop can sound and hit again.
            if (characterAnim.getAnimId() == characterAttackingAnimID
                    && characterAnim.isAnimationOver()) {
                resetIsSoundPlayedAtEachAttack();
                characterAnim.reInit(characterAttackingAnimID);
                checkAttacked = false;
            }
        }
    }

    @Override
    public boolean checkAnimIdCondi() {
        // Assumes characterAnim is not null.
        return characterAnim.getAnimId() == characterAttackingAnimID;
    }

    @Override
    public void initHeroStandingAnim() {
    }

    @Override
    public void initShadowY() {
    }

    @Override
    public boolean isStopForFly(RangeLockable rangeLocker, Vector refs) {
        // Mass types stop only when every reference is a flying OpponentsSoldiers: 3 refs with 3
        // flyers give true, with 2 flyers false. An empty vector gives 0 == 0, so it returns true
        // and sets the flag; null refs return false and leave the flag as it was.
        if (isOfMassAttackingBossType()) {
            if (refs != null) {
                int countFly = 0;
                for (int i = 0; i < refs.size(); i++) {
                    RangeLockable temp = (RangeLockable) refs.elementAt(i);
                    if (temp instanceof OpponentsSoldiers) {
                        if (temp.isOfFlyType()) {
                            countFly++;
                        }
                    }
                }
                if (countFly == refs.size()) {
                    isMassPlayerStopedByFlyOnly = true;
                    return true;
                } else {
                    isMassPlayerStopedByFlyOnly = false;
                    return false;
                }
            }
        } else {
            // A single-target type remembers its current target in prevLockOnFly and clears
            // attackOnRef when the locker is a flying opponent.
            if (rangeLocker != null && rangeLocker instanceof OpponentsSoldiers) {
                if (rangeLocker.isOfFlyType()) {
                    prevLockOnFly = attackOnRef;
                    attackOnRef = null;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void initLimits() {
        // Walking limit is the enemy base x minus half the base image width; with x 700 and width
        // 100 it is 650.
        heroXEndLim = Constant.EMENY_BASE_X
                - (Constant.ENEMY_BASE_IMG.getWidth() >> 1);
    }

    public void setArcherIsInAngle() {
    }

    @Override
    public int arrowAttackFrameId() {
        return -1;
    }

    @Override
    public boolean archerAttackFlyCondi(int angle, int y1, int y2, RangeLockable ref) {
        return false;
    }

    public void initSpecific() {
    }

    @Override
    public void paint(Canvas g, Paint paint) {
        // There is no spawn effect here, and states not listed draw no body; the health bar is
        // painted last, above the heal and range overlays.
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
            case 13:
                paintFreezerBetnStandEffect(g, paint);
                break;
        }
        paintBloodSmall(g, paint);
        paintHealEffect(g, paint);
        paintAttackingRangeShowing(g, paint);
        paintHelthBar(g, paint);
    }

    @Override
    public void update(boolean isLoadingFinished,
            Vector chotaBheemRef, Vector holdingBossAttakingHeroRef,
            Vector stoneThrowersRef, Vector ninjaHoldingThrowingHerosRef, Vector freezerHoldingHerosRef) {
        // Target search runs in every state but 5, and in state 13 only once the standing time is
        // over.
        if (characterState != 5
                && (characterState != 13
                || (characterState == 13 && isFreezerStandBetweenTimeFinished()))) {
            if (isOfMassAttackingBossType()) {
                checkIsInAttackRangeMass(stoneThrowersRef,
                        ninjaHoldingThrowingHerosRef, isLoadingFinished);
            } else {
                checkIsInAttackRangeSingle(stoneThrowersRef,
                        ninjaHoldingThrowingHerosRef, isLoadingFinished);
            }
        }
        switch (characterState) {
            case 5:
                updateCharacterAtDie();
                break;
            case 13:
                updateFreezStandBetweenEffect();
                break;
            case 3:
                updateCharacterAtAttacking();
                if (isOfMassAttackingBossType()) {
                    damagesMassRefCharacter(isLoadingFinished,
                            chotaBheemRef);
                } else {
                    damagesRefCharacter(isLoadingFinished,
                            chotaBheemRef);
                }
                // Sound, archer angle and loop reset come after damage, so the last frame's hit is
                // checked before the attack restarts or turns into state 13.
                playPlayerAttackSoundByType();
                setArcherIsInAngle();
                resetAttackingAnimOrEffect();
                break;
            case 1:
                updateCharacterAtMoving();
                characterMoving();
                break;
            case 2:
                // afterLockOnFlyAgainMove runs before the steady animation update on each standing
                // frame.
                afterLockOnFlyAgainMove();
                updateCharacterAtSteade();
                break;
        }
        updateHealEffect();
        updateBloodSmall();
    }

    public void updateFreezStandBetweenEffect() {
        // Counts frames while animating the stand; once the count reaches freezerStandingTime,
        // walking resumes only when massAttackRefVect is empty. Otherwise the state stays 13 while
        // update's re-enabled target search runs. With a time of 30, counts 0 to 29 animate and
        // the wait starts at 30.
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
        // The counter is reset to 0 on entering state 13, so the stand lasts freezerStandingTime
        // frames from that point.
        return freezerStandingCounter >= freezerStandingTime;
    }

    public void paintFreezerBetnStandEffect(Canvas g, Paint paint) {
        // Draws the current frame of the standing animation at the character's position and size.
        DrawingFactory.drawCharacter(characterAnim,
                characterGT,
                g, _x, _y,
                width, height, paint);
    }

    @Override
    public void reInitAnimAtStateChange(int charState) {
        // Unlike the enemies there is no null check on characterAnim, so it must be set before any
        // state change.
        switch (charState) {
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
            case 5:
                loopAlliesSoundStopAtRelease();
                // The allies die sound and die effect are used, without the colour tint that
                // enemies apply.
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
            case 1:
                loopAlliesSoundStopAtRelease();
                characterAnim.reInit(characterWalkingAnimID);
                break;
            case 2:
                loopAlliesSoundStopAtRelease();
                characterAnim.reInit(characterStandingAnimID);
                break;
            case 13:
                // Resetting the counter starts the stand timer that updateFreezStandBetweenEffect
                // counts up.
                freezerStandingCounter = 0;
                characterAnim.reInit(characterStandingAnimID);
                break;
        }
    }

    @Override
    public void initBaseY(int bheemLoadingY) {
    }

    @Override
    public boolean isOfFlyType() {
        // Players never report as flying.
        return false;
    }
}
