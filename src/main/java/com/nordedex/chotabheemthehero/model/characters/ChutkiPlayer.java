/*
 * Drives one allied character through walking, standing, attacking, dying and a post-attack hold
 * state (13), stepped by `update` and drawn by `paint` with the same state numbers. Attacks run
 * either as an effect or as an animation, chosen by `isOfType()`. Character type 4 switches
 * between a straight and an angled attack animation, depending on whether its target flies and how
 * close it is. In that case `archerIsInAngle`, `prevLockOnFly` and `attackOnRef` are shared
 * between `damagesRefCharacter`, `setArcherIsInAngle` and `resetAttackingAnim`. The freezer type
 * holds in state 13 for `freezerStandingTime` frames after each attack effect.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.EffectLayer;
import com.nordedex.util.SoundController;

import java.util.Vector;

public class ChutkiPlayer extends PlayersSoldiers {
    /**
     * Animation used instead of the normal attacking animation when type 4 targets a flying enemy
     * that is out of close range.
     */
    private int archerAttackingAngleAnimID;
    /**
     * Tells `resetAttackingAnim` which of the two attack animations to restart. It is set on
     * entering state 3, updated each attack frame by `setArcherIsInAngle`, and cleared when a
     * close fly target is dropped.
     */
    private boolean archerIsInAngle;

    public void initShadowY() {
    }// End initShadowY

    public void initSpecific() {
        archerAttackingAngleAnimID = SpecificationArrays.CHUTKI_ATTACK_ANGLE_ANIM_ID;
        archerHeight = Constant.PLAYER_ARCHER_ARROW_START_Y;
        try {
            arrowEffect = Constant.HERO_EFFECTS_GROUP.createEffect(Constant.ARCHER_ARROW_EFFECT_INDEX);
        } catch (Exception e) {
        }// End try
        arrowLayerId = Constant.ARCHER_CURRENT_ARROW_LAYER_ID;
        // This relies on `arrowEffect` having been created by the call above.
        arrowEffectLayer = (EffectLayer) arrowEffect.getEffectLayers().elementAt(arrowLayerId);
        collisionRectId = SpecificationArrays.CHUTKI_LADDU_FRAME_ID;
    }// End initSpecific()

    public boolean isOfFlyType() {
        return false;
    }// End isOfFlyType

    public void initLimits() {
        // The hero's X limit stops half the enemy base image's width short of the base X. For
        // example, a base at 1000 with a 200 px image gives 900.
        heroXEndLim = Constant.EMENY_BASE_X - (Constant.ENEMY_BASE_IMG.getWidth() >> 1);
    }// End initLimits

    public boolean archerAttackFlyCondi(int x, int width, int collisionCheckWidth, RangeLockable attackOnRef) {
        // The test is true only for type 4 against a flying target whose X minus this X is below
        // half of `attackRange`. With range 200 the limit is 100, so a target 50 px ahead passes
        // and one 150 px ahead fails. A target behind, with a negative difference, also passes.
        return (attackOnRef != null && charType == 4 && attackOnRef.isOfFlyType() && (x - this._x) < (attackRange >> 1));
    }// End archerAttackFlyCondi

    public boolean soundPlayOnAnimFrameCondiOnArcher() {
        // The sound frame counts only while one of the two attack animations is running, not while
        // walking or standing.
        return (characterAnim.getAnimId() == archerAttackingAngleAnimID || characterAnim.getAnimId() == characterAttackingAnimID);
    }// End soundPlayOnAnimFrameCondiOnArcher

    public boolean soundPlayOnAnimFrameCondiOnKrishna() {
        return false;
    }// End soundPlayOnAnimFrameCondiOnKrishna

    public boolean checkSoundPlayingCondi() {
        // Sound fires at most once per attack cycle, until `isSoundPlayed` is reset when the
        // attack restarts.
        if (!isSoundPlayed) {
            if (isOfType()) {
                if (charEffect != null && charEffect.getTimeFrameId() == attackingSoundFrame) {
                    return true;
                }// End if
            } else {
                if (characterAnim != null && soundPlayOnAnimFrameCondiOnArcher() && characterAnim.getAnimationCurrentCycle() == attackingSoundFrame) {
                    return true;
                }// End if
            }// End if

        }// End if
        return false;
    }// End checkSoundPlayingCondi

    public boolean isStopForFly(RangeLockable stopAgaintEnemyRef, Vector realEnemiesVect) {
        // A mass attacker stops only if every entry is a flying `OpponentsSoldiers`; any other
        // entry counts as non-flying. An empty vector gives 0 == 0, so it also stops and sets the
        // flag.
        if (isOfMassAttackingBossType()) {
            if (realEnemiesVect == null) {
                return false;
            }// End if
            int flyTargetCount = 0;
            for (int i = 0; i < realEnemiesVect.size(); i++) {
                RangeLockable rl = ((RangeLockable) realEnemiesVect.elementAt(i));
                if (rl instanceof OpponentsSoldiers) {
                    if (rl.isOfFlyType()) {
                        flyTargetCount++;
                    }// End if
                }// End if
            }// End for
            boolean isAllFly = flyTargetCount == realEnemiesVect.size() ? true : false;
            if (isAllFly) {
                isMassPlayerStopedByFlyOnly = true;
                return true;
            } else {
                isMassPlayerStopedByFlyOnly = false;
            }// End if
        } else {
            // A type 4 character stops for a flying enemy that is already inside half its attack
            // range. The current lock is kept in `prevLockOnFly` and then cleared.
            if (charType == 4 && stopAgaintEnemyRef != null && stopAgaintEnemyRef instanceof OpponentsSoldiers && stopAgaintEnemyRef.isOfFlyType() && archerAttackFlyCondi(stopAgaintEnemyRef.getObjX(), stopAgaintEnemyRef.getObjWidth(), stopAgaintEnemyRef.getCollideCheckWidth(), stopAgaintEnemyRef)) {
                prevLockOnFly = attackOnRef;
                attackOnRef = null;
                return true;
            }// End if
        }// End if
        return false;
    }// End isStopForFly

    public boolean checkAnimIdCondi() {
        // `attackOnRef` must be non-null. This is true when the running animation matches the
        // target kind: angled for fliers, normal otherwise.
        if (attackOnRef.isOfFlyType() && characterAnim.getAnimId() == archerAttackingAngleAnimID) {
            return true;
        }// End if
        if (!attackOnRef.isOfFlyType() && characterAnim.getAnimId() == characterAttackingAnimID) {
            return true;
        }// End if
        return false;
    }// End checkAnimIdCondi

    public void damagesRefCharacter(boolean attacked, Vector allEnemies) {
        if (attackOnRef != null) {
            // The steps run in order: attack if the target is alive, drop it once dead, drop it
            // and walk if the pre-attack condition fails, drop it if out of range. Each step
            // re-checks for null because an earlier one may have cleared it.
            if (checkCondiBeforeCheckAttackRange(attacked, attackOnRef)) {
                if (attackOnRef.getHelth() > 0) {
                    if (isOfType()) {
                        callEffectAttackCheck(allEnemies);
                    } else {
                        callAnimAttackCheck(allEnemies);
                    }// End if
                }// End if
                if (attackOnRef != null && attackOnRef.getHelth() <= 0) {
                    attackOnRef = null;
                }// End if
            }// End if
            // Failing the condition returns to walking at once, without waiting for the attack
            // animation to end.
            if (attackOnRef != null && !checkCondiBeforeCheckAttackRange(attacked, attackOnRef)) {
                attackOnRef = null;
                loopAlliesSoundStopAtRelease();
                setCharacterState(1);
            }// End if
            // Out of range clears the target without a state change. The block below then waits
            // for the animation or effect to finish before walking.
            if (attackOnRef != null && isOutOfRange(attackOnRef)) {
                attackOnRef = null;
            }// End if
        }// End if
        if (attackOnRef == null) {
            if (checkAnimOrEffectOver()) {
                loopAlliesSoundStopAtRelease();
                setCharacterState(1);
            }// End if
        }// End if
        if (charType == 4) {
            // After a full attack cycle, a type 4 character that finds its flying target too close
            // remembers it, drops it and goes to state 2. There `update` calls
            // `afterLockOnFlyAgainMove`.
            if (attackOnRef != null && checkAnimOrEffectOver() && characterState != 2 && archerAttackFlyCondi(attackOnRef.getObjX(), attackOnRef.getObjWidth(), attackOnRef.getCollideCheckWidth(), attackOnRef)) {
                prevLockOnFly = attackOnRef;
                attackOnRef = null;
                archerIsInAngle = false;
                setCharacterState(2);
            }// End if
        }// End if
    }// End damagesRefCharacter

    public void resetAttackingAnim() {
        if (characterAnim != null) {
            // An attack animation restarts only after it finishes. Clearing `checkAttacked` lets
            // the next cycle register a new hit.
            if ((characterAnim.getAnimId() == characterAttackingAnimID || characterAnim.getAnimId() == archerAttackingAngleAnimID) && characterAnim.isAnimationOver()) {
                resetIsSoundPlayedAtEachAttack();
                if (!archerIsInAngle) {
                    characterAnim.reInit(characterAttackingAnimID);
                } else {
                    characterAnim.reInit(archerAttackingAngleAnimID);
                }// End if
                checkAttacked = false;
            }// End if
        }// End if
    }// End resetAttackingAnim

    /**
     * This character has no spawn effect, so every part draws from the first frame and the health
     * bar goes on top.
     */
    public void paint(Canvas canvas, Paint paint) {
        paintShadowEffect(canvas, paint);
        switch (characterState) {
            case 1:
                paintCharacterAtMoving(canvas, paint);
                break;
            case 2:
                paintCharacterAtSteady(canvas, paint);
                break;
            case 3:
                paintCharacterAtAttacking(canvas, paint);
                break;
            case 5:
                paintCharacterAtDie(canvas, paint);
                break;
            case 13:
                paintFreezerBetnStandEffect(canvas, paint);
                break;
            default:
                break;
        }// End switch
        paintBloodSmall(canvas, paint);
        paintHealEffect(canvas, paint);
        paintAttackingRangeShowing(canvas, paint);
        paintHelthBar(canvas, paint);
    }// End paint

    public void update(boolean played, Vector attackRefVect, Vector enemyRefVect, Vector allEnemies, Vector shots, Vector obstacles) {
        // No target search runs in state 5. In state 13 it resumes only after the hold counter
        // reaches `freezerStandingTime`.
        if (characterState != 5) {
            if (characterState != 13 || (characterState == 13 && isFreezerStandBetweenTimeFinished())) {
                if (isOfMassAttackingBossType()) {
                    checkIsInAttackRangeMass(allEnemies, shots, played);
                } else {
                    checkIsInAttackRangeSingle(allEnemies, shots, played);
                }// End if
            }// End if
        }// End if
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
                    damagesMassRefCharacter(played, attackRefVect);
                } else {
                    damagesRefCharacter(played, attackRefVect);
                }// End if
                playPlayerAttackSoundByType();
                // This must run before `resetAttackingAnimOrEffect`, so that a finished animation
                // restarts as the angled or straight variant for the current target.
                setArcherIsInAngle();
                resetAttackingAnimOrEffect();
                break;
            case 5:
                updateCharacterAtDie();
                break;
            case 13:
                updateFreezStandBetweenEffect();
                break;
            default:
                break;
        }// End switch
        updateHealEffect();
        updateBloodSmall();
    }// End update

    public void resetAttackingAnimOrEffect() {
        if (isOfType()) {
            if (charEffect != null) {
                // When the attack effect reaches its last frame, the freezer type drops all
                // references and enters state 13. The state check stops that from repeating. Other
                // types loop the effect and re-arm sound and hit.
                if (charEffect.getTimeFrameId() >= charEffect.getMaximamTimeFrame()) {
                    if (isOfFreezerGirlType()) {
                        if (characterState != 13) {
                            checkAttacked = false;
                            removeAllRef();
                            setCharacterState(13);
                        }// End if
                    } else {
                        resetIsSoundPlayedAtEachAttack();
                        charEffect.reset();
                        checkAttacked = false;
                    }// End if
                }// End if
            }// End if
        } else {
            resetAttackingAnim();
        }// End if
    }// End resetAttackingAnimOrEffect

    public void setArcherIsInAngle() {
        if (charType == 4) {
            if (attackOnRef != null) {
                if (characterAnim.isAnimationOver()) {
                    // Angled is chosen for a flying target that fails the close-range test, for
                    // example 150 px away with range 200. A flying target inside that range or a
                    // ground target uses the straight animation.
                    if (attackOnRef.isOfFlyType() && !archerAttackFlyCondi(attackOnRef.getObjX(), attackOnRef.getObjWidth(), attackOnRef.getCollideCheckWidth(), attackOnRef)) {
                        archerIsInAngle = true;
                    } else {
                        archerIsInAngle = false;
                    }// End if
                }// End if
            }// End if
        }// End if chartype archer
    }// End setArcherIsInAngle

    /**
     * Each update adds one to the counter while the animation runs. With a time of 30 the hold
     * lasts 30 updates. After that the character walks only once `massAttackRefVect` is empty,
     * while `update`'s range check may change the state first.
     */
    public void updateFreezStandBetweenEffect() {
        if (isFreezerStandBetweenTimeFinished()) {
            if (massAttackRefVect.isEmpty()) {
                setCharacterState(1);
            }// End if
        } else {
            characterAnim.updateFrame(true);
            freezerStandingCounter++;
        }// End if
    }// End updateFreezStandBetweenEffect

    public boolean isFreezerStandBetweenTimeFinished() {
        return (freezerStandingCounter >= freezerStandingTime);
    }// End isFreezerStandBetweenTimeFinished

    public void paintFreezerBetnStandEffect(Canvas canvas, Paint paint) {
        DrawingFactory.drawCharacter(characterAnim, characterGT, canvas, _x, _y, width, height, paint);
    }// End paintFreezerBetnStandEffect

    @Override
    public void reInitAnimAtStateChange(int state) {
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
                if (isOfType()) {
                    try {
                        charEffect = charEffectGroup.createEffect(attackEffectId);
                        charEffect.reset();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A type 4 character with a target picks its attack animation and angle flag
                    // from whether the target flies. Without a target it uses the normal attack.
                    if (charType == 4 && attackOnRef != null) {
                        if (attackOnRef.isOfFlyType()) {
                            archerIsInAngle = true;
                            characterAnim.reInit(archerAttackingAngleAnimID);
                        } else {
                            archerIsInAngle = false;
                            characterAnim.reInit(characterAttackingAnimID);
                        }// End if
                    } else {
                        characterAnim.reInit(characterAttackingAnimID);
                    }// End if
                }// End if
                break;
            case 5:
                loopAlliesSoundStopAtRelease();
                SoundController.playGirlDieSound();
                characterAnim.reInit(characterDieAnimID);
                // The die effect comes from the allies' effect group. Unlike the enemy's version,
                // no colour is set on it.
                killOrHealEffectId = Constant.ALLICES_DIE_EFFECT_ID;
                try {
                    killOrHealEffect = Constant.ALLICES_DIE_EFFECTGP.createEffect(killOrHealEffectId);
                    killOrHealEffect.reset();

                } catch (Exception e) {
                    e.printStackTrace();
                }// End try
                break;
            case 13:
                // The hold counter restarts on every entry to state 13, so each attack effect
                // earns a full hold.
                freezerStandingCounter = 0;
                characterAnim.reInit(characterStandingAnimID);
                break;
        }// End switch
    }// End reInitAnimAtStateChange

    public int arrowAttackFrameId() {
        return -1;
    }// End arrowAttackFrameId

    public boolean checkIsCharacterThrowingBomb() {
        return false;
    }// End checkIsCharacterThrowingBomb

    public void initBaseY(int baseX) {
    }// End initBaseY

    public void initHeroStandingAnim() {
    }// End initHeroStandingAnim

}// End ChutkiPlayer
