/*
 * Drives one flying enemy: it picks a fixed shadow height, advances a spawn effect, then runs a
 * per-frame state machine that `update` steps and `paint` mirrors with the same state numbers.
 * Freezing (`isFreezedByFreezer`) stops spawning, movement and attacks, but the kill, die and
 * frozen-state branches still run. `reInitAnimAtStateChange` prepares animations, effects and
 * `LineWalker` paths for a new state, and `update` consumes them in the matching case. The attack
 * can be effect-driven or animation-driven, picked by `isOfType()`, which is why each frame check
 * exists as an Effect/Anim pair.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.EffectLayer;
import com.nordedex.effectengine.TimeFrame;
import com.nordedex.util.LineWalker;
import com.nordedex.util.PaintUtil;
import com.nordedex.util.Util;

import java.util.Vector;

public class ChudailEnemy extends OpponentsSoldiers {
    /*
     * For Fly Enemy Shadow Is Random
     */
    private int shadowY;

    @Override
    public void initSpecific() {
        returningBackEndX = Constant.FLY_RETURNING_DISTANCE;
        isFlyDown = false;
        flyStandFps = 25;
        bombFreezFlyEffectId = SpecificationArrays.CHUDEL_ENEMY_THROW_EFFECT_ID;
        bombFlyStartRectId = SpecificationArrays.CHUDEL_ENEMY_THROW_RECT_ID;
        bomberFlyVelo = SpecificationArrays.FLY_THROW_UPDATE_VELOCITY;
        // The shadow Y is a random value bounded by the walking path top plus
        // `WALKING_PATH_LEAVE_AREA` and the path top plus `WALKING_PATH_HEIGHT`, so the shadow
        // lands on the walking strip and not under the flying body.
        shadowY = Util.getRandomNumber((Constant.WALKING_PATH_Y + Constant.WALKING_PATH_LEAVE_AREA), (Constant.WALKING_PATH_Y + Constant.WALKING_PATH_HEIGHT));
    }// End initSpecific

    @Override
    public boolean checkHittingFrameEffect() {
        // A hit registers only when the effect's time frame id equals `attackingFrame` exactly, so
        // it fires on one frame per attack cycle.
        return charEffect != null && charEffect.getTimeFrameId() == attackingFrame;
    }// End checkHittingFrameEffect

    @Override
    public boolean checkHittingFrameAnim() {
        return characterAnim != null && characterAnim.getAnimationCurrentCycle() == attackingFrame;
    }// End checkHittingFrameAnim

    @Override
    public int arrowAttackFrameId() {
        return -1;
    }// End arrowAttackFrameId

    @Override
    public boolean soundPlayingFrameEffect() {
        return charEffect != null && charEffect.getTimeFrameId() == attackingSoundFrame;
    }// End soundPlayingFrameEffect

    @Override
    public boolean soundPlayingFrameAnim() {
        return characterAnim != null && characterAnim.getAnimationCurrentCycle() == attackingSoundFrame;
    }// End soundPlayingFrameAnim

    @Override
    public boolean soundResetFrameEffect() {
        return false;
    }// End soundResetFrameEffect

    @Override
    public boolean soundResetFrameAnim() {
        return false;
    }// End soundResetFrameAnim

    @Override
    public int[] weaponFlyAttackArr() {
        // The weapon box is read from the frame currently shown by `characterGT`, so it moves with
        // the animation.
        return (getCollisionRect(SpecificationArrays.CHUDEL_WEAPON_COLLISION_RECT_ID, characterGT));
    }// End weaponFlyAttackArr

    @Override
    public void initAtReviveSpecific() {
    }// End initAtReviveSpecific

    @Override
    public void initBaseY(int baseY) {
        // Only fly types keep a base Y; `reInitAnimAtStateChange` restores `_y` to it when state 9
        // ends in state 1.
        if (isOfFlyType()) {
            flyBaseY = baseY;
        }// End if
    }// End initBaseY

    @Override
    public void paintShadowEffect(Canvas canvas, Paint paint) {
        // No shadow is drawn once health reaches zero.
        if (characterHelth > 0) {
            // This needs the shadow effect to have at least one layer, one time frame and one
            // shape, and it uses the first of each as the reference width.
            EShape shape = (EShape) ((TimeFrame) ((EffectLayer) shadowEffect.getEffectLayers().elementAt(0)).getTimeFrames().elementAt(0)).getShapes().elementAt(0);
            int shadowWidth = Util.getScaleValue(shape.getWidth(), shadowZoomPercent);
            // The HUD paint is shared through `PaintUtil`, so alpha is forced to 255 both before
            // and after drawing to keep it opaque for the next user.
            PaintUtil.getInstance().getPaintupperHud().setAlpha(255);
            DrawingFactory.drawShadowEffect(shadowEffect, canvas, _x, shadowY, shadowWidth, height, true, true, shadowZoomPercent, PaintUtil.getInstance().getPaintupperHud());
            PaintUtil.getInstance().getPaintupperHud().setAlpha(255);
        }// End if

    }// End paintShadowEffect

    public void paint(Canvas canvas, Paint paint) {
        // The spawn effect draws every frame. Shadow, body and health bar wait until it is over,
        // and the shadow goes first so the body covers it.
        paintSpawnEffect(canvas, paint);
        if (isSpawnEffectOver()) {
            paintShadowEffect(canvas, paint);
            switch (characterState) {
                case 1:
                case 9:
                case 11:
                    paintCharacterAtMoving(canvas, paint);
                    break;
                case 2:
                    paintCharacterAtSteady(canvas, paint);
                    break;
                case 3:
                    paintCharacterAtAttacking(canvas, paint);
                    break;
                case 7:
                    paintKillEffectByCurrent(canvas, paint);
                    break;
                case 8:
                    paintKillByRunningFire(canvas, paint);
                    break;
                case 5:
                    paintCharacterAtDie(canvas, paint);
                    break;
                case 10:
                    paintCharacterFreezed(canvas, paint);
                    break;

                default:
                    break;
            }// End switch
            paintHelthBar(canvas, paint);
        }// End if

        // These overlays draw whether or not spawning has finished.
        paintKillDamageEffect(canvas, paint);
        paintBloodSmall(canvas, paint);
        paintFireEffect(canvas, paint);
        paintAttackingRangeShowing(canvas, paint);
    }// End paint

    public void update(boolean played, Vector allices, Vector enemies, Vector freezer, Vector stick, Vector random) {
        // This runs every frame, even while frozen or still spawning.
        checkFlyStandAndMove();
        if (!isFreezedByFreezer) {
            updateSpawnEffect();
        }
        if (isSpawnEffectOver()) {
            // A target search runs only when the enemy is not frozen, not in states 5, 7, 8, 9, 10
            // or 11, and `checkBetnStand()` allows it.
            if (!isFreezedByFreezer && characterState != 8 && characterState != 7 && characterState != 5 && characterState != 9 && characterState != 11 && characterState != 10) {
                if (checkBetnStand()) {
                    if (isOfMassAttackingBossType()) {
                        checkIsInAttackRangeMass(freezer, stick, played);
                    } else {
                        checkIsInAttackRangeSingle(freezer, stick, played);
                    }
                }
            }// End if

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
                case 3:

                    if (!isFreezedByFreezer) {
                        updateCharacterAtAttacking();
                        // Mass types damage every target in `allices`, while others damage only
                        // their single locked reference. Sound and attack restart follow the
                        // damage step.
                        if (isOfMassAttackingBossType()) {
                            damagesMassRefCharacter(played, allices);
                        } else {
                            damagesRefCharacter(played, allices);
                        }
                        playEnemyAttackSoundByType();
                        resetAttackingAnimOrEffect();
                    }
                    break;
                case 8:
                case 7:
                    // States 7 and 8 share the end-of-effect handling below, so only the effect
                    // update differs.
                    if (characterState == 8) {
                        updateKillByRunningFire();
                    } else if (characterState == 7) {
                        updateKillEffectByCurrent();
                    }
                    // Set Helth To Zero When The Effect Is Over
                    if (killOrHealEffect != null && killOrHealEffect.getTimeFrameId() >= killOrHealEffect.getMaximamTimeFrame() && characterHelth > 0) {
                        setHelth(0L);
                        killOrHealEffect = null;
                    }// End if
                    break;
                case 5:

                    updateCharacterAtDie();
                    break;
                case 9:

                    updateCharacterAtMoving();
                    characterReturningBack();
                    break;
                case 11:

                    updateCharacterAtMoving();
                    characterMoveDown();
                    break;
                case 10:

                    // A frozen enemy returns to state 1 only after the character that locked it
                    // has no health left and that character's freezer effect has finished.
                    if (RefLockedBy != null && RefLockedBy instanceof Characters) {
                        Characters character = (Characters) RefLockedBy;
                        if (character.getHelth() <= 0 && character.bombFreezerThrownEffect().isEffectOver()) {
                            setCharacterState(1);
                        }// End if
                    }// End if
                    break;

                default:
                    break;
            }// End switch
        }// End if
        // These run every frame, whatever the spawn or freeze state.
        updateDamageEffectOnCondi();
        updateBloodSmall();
        updateFireEffect();
    }// End update

    @Override
    public void reInitAnimAtStateChange(int state) {
        // Without an animation no state setup happens at all, including the cleanup for state 10.
        if (characterAnim == null) {
            return;
        }// End if
        switch (state) {
            case 10:

                loopAlliesSoundStopAtRelease();
                onFreezRemoveAllAttackRef();
                break;
            case 1:

                isFlyDown = false;
                // Leaving state 9 for state 1 snaps `_y` back to `flyBaseY`, which cancels the
                // vertical offset that state 9 walked.
                if (isOfFlyType() && prevCharacterState == 9) {
                    this._y = flyBaseY;
                }// End if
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
                    characterAnim.reInit(characterAttackingAnimID);
                }
                break;
            case 5:
                loopAlliesSoundStopAtRelease();
                playEnemyDieSoundDebendOnType();
                characterAnim.reInit(characterDieAnimID);
                killOrHealEffectId = Constant.ENEMY_DIE_EFFECT_ID;
                try {
                    killOrHealEffect = Constant.ENEMY_DIE_EFFECTGP.createEffect(killOrHealEffectId);
                    killOrHealEffect.reset();
                    killOrHealEffect.setBgColor(dieEffectColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }// End try
                break;
            case 11:

                // `returningBackEndX` was set in `initSpecific` to `FLY_RETURNING_DISTANCE`, so
                // the return X is that distance to the right of the current X.
                returningBackX = this._x + returningBackEndX;
                returningBackY = this._y;
                lineDownBack = new LineWalker();
                // The path runs from the current position to three quarters of the target's height
                // above its Y. For example, `objY` 400 and height 80 give 400 - 40 - 20 = 340.
                // `attackOnRef` must be non-null here.
                lineDownBack.init(_x, _y, attackOnRef.getObjX(), (attackOnRef.getObjY() - (attackOnRef.getObjHeight() >> 1) - ((attackOnRef.getObjHeight()) >> 2)), 14);
                characterAnim.reInit(characterWalkingAnimID);
                break;
            case 9:
                lineDownBack = new LineWalker();
                // `isFlyDown` picks the direction: the path goes `FLY_RETURNING_DISTANCE` below
                // `returningBackY` when it is true, and that distance above it otherwise, always
                // at the current X.
                if (isFlyDown) {
                    lineDownBack.init(_x, _y, _x, (returningBackY + Constant.FLY_RETURNING_DISTANCE), 14);
                } else {
                    lineDownBack.init(_x, _y, _x, (returningBackY - Constant.FLY_RETURNING_DISTANCE), 14);
                }// End if
                loopAlliesSoundStopAtRelease();
                characterAnim.reInit(characterWalkingAnimID);
                break;
        }// End switch
    }// End reInitAnimAtStateChange

}// End ChudailEnemy
