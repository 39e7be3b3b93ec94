/*
 * A one-shot damaging power that lifts or lowers the hero as its effect plays. Each update matches
 * the effect's current time frame against yRect and sets the hero's y to the baseline taken at
 * construction plus the y of that frame's effect shape. Live targets to the right within range are
 * collected into attackOnRefVect. Once the effect reaches the damage frame, each collected target
 * gets a hit effect, is marked power-affected and loses newDamage health. The mark keeps a target
 * from being hit again until setAllEnemyNotAffectedPower clears it.
 */
package com.nordedex.chotabheemthehero.model.characters.power;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.controller.level.UpgradeManager;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.OpponentsSoldiers;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class PowerWithGreatDamageOnce extends Power {

    /**
     * Targets gathered for damage; entries stay across updates and are removed only when their
     * health is zero or less.
     */
    private Vector attackOnRefVect;
    private int[][] yRect;
    private boolean isPowerDamaging;
    private int prevY;

    public PowerWithGreatDamageOnce() {
        isPowerDamaging = false;
        attackOnRefVect = new Vector();
        // Baseline hero y for the vertical offsets; reading it here requires POWER_LISTENER to be
        // set before construction.
        prevY = POWER_LISTENER.getPowerShowingCharY();
    }

    /**
     * Only power types 0 and 1 get an offset table.
     */
    public void initYRect() {

        // pairs of {effect time frame, shape id whose y offsets the character}
        if (powerType == 0) {
            yRect = new int[][]{
                        {11, 3676},
                        {12, 3674},
                        {13, 3672},
                        {14, 3916},
                    };
        } else if (powerType == 1) {
            yRect = new int[][]{
                        {4, 3317},
                        {5, 3316},
                        {6, 3335},
                        {7, 3333},
                        {8, 3315},
                        {9, 3314},
                        {10, 3330},
                        {11, 3328},
                        {12, 3313},
                        {13, 3312},
                        {14, 3310},
                        {15, 3308},
                        {16, 3623},
                        {17, 3624},
                        {18, 3625},
                        {19, 3626},
                    };
        }
    }

    /**
     * Looks up the colour index from the coins spent on this power's current upgrade, clamps a
     * negative table entry to 0, and prints the result.
     */
    private int getIndexForColor() {
        int indx = Constant.POWER_1_2_EFFECT_COLORS[UpgradeManager.getInstance().powerupCoinsForcurrentUpgrade(powerType)];
        if (indx < 0) {
            indx = 0;
        }
        System.out.println("indx forcolor=======" + indx);
        return indx;
    }

    /**
     * Drawn at the baseline prevY rather than the shifted hero y, so the effect stays in place
     * while the hero moves up and down.
     */
    public void paintPowerEffect(Canvas g, Paint paint) {
        DrawingFactory.drawCharacterEffect(powerEffect, g, POWER_LISTENER.getPowerShowingCharX(), prevY, POWER_LISTENER.getPowerShowingCharWidth(), POWER_LISTENER.getPowerShowingCharHeight(), false, false, paint);
    }

    public void fireEffectSeperatePainted(Canvas g, Paint paint) {
    }

    public void updatePowerEffect() {
        changeCharacterY();
        powerEffect.updateEffect(false);
    }

    /**
     * Example: for power type 0 on time frame 12, shape 3674 is found and the hero's y becomes
     * prevY plus that shape's y. On a frame not in the table, such as 10, the hero's y goes back
     * to prevY. The break stops at the first matching frame.
     */
    public void changeCharacterY() {
        boolean priority = false;
        for (int i = 0; i < yRect.length; i++) {

            if (powerEffect.getTimeFrameId() == yRect[i][0]) {
                priority = true;
                EShape EShape = EffectUtil.findShape(eGroup, yRect[i][1]);

                POWER_LISTENER.setPowerShowingCharY(prevY + EShape.getY());
                break;
            }
        }
        if (!priority) {
            POWER_LISTENER.setPowerShowingCharY(prevY);
        }
    }

    public boolean isHeroSwordPowerUsing() {
        if (powerType == 0) {
            return true;
        }
        return powerType == 1 ? true : false;
    }

    /**
     * Finishes once the effect's time frame reaches or passes its maximum.
     */
    public boolean checkCondiForSetOriginalState() {
        return powerEffect.getTimeFrameId() >= powerEffect.getMaximamTimeFrame();
    }

    public void setAllEnemyNotAffectedPower(Vector opponentsVect) {
        if (!opponentsVect.isEmpty()) {
            for (int i = 0; i < opponentsVect.size(); i++) {
                Characters cd = (Characters) opponentsVect.elementAt(i);
                cd.setIsPowerAffected(false);
            }
        }
    }

    /**
     * Adds each live target that is not already listed, that isAffectedOnFly allows and that lies
     * in the rightward range. giveDamage then runs on every call whether or not anything was
     * added, and the method always returns false.
     */
    public boolean udateAndCheckIsInAttackRange(Vector toAttackObj, Vector opponentVect) {
        if (!toAttackObj.isEmpty()) {

            for (int i = 0; i < toAttackObj.size(); i++) {
                Characters vulObject = (Characters) toAttackObj.elementAt(i);
                if (vulObject.getHelth() > 0) {
                    if (!attackOnRefVect.contains(vulObject)) {
                        if (isAffectedOnFly(vulObject)) {
                            if (checkRangeInOneDirection(vulObject.getX(), vulObject.getWidth())) {
                                attackOnRefVect.addElement(vulObject);
                            }
                        }
                    }
                }
            }
        }
        giveDamage();
        return false;
    }

    /**
     * Called on every giveDamage, it plays the second jump sound for types 0 and 1 whenever the
     * effect sits exactly on the damage frame.
     */
    public void soundForJumpPowerLast() {
        if (getPowerType() == 0) {
            if (powerEffect.getTimeFrameId() == timeFrameIdForDamage) {
                SoundController.playJumpPowerSecondSound();
            }
        } else if (getPowerType() == 1 && powerEffect.getTimeFrameId() == timeFrameIdForDamage) {
            SoundController.playJumpPowerSecondSound();
        }
    }

    /**
     * Any exception, such as a failed cast to OpponentsSoldiers, is caught here. The target is
     * then left without a hit effect, and giveDamage still applies the damage.
     */
    private void setEffect(RangeLockable damagedObj) {
        try {
            if (damagedObj instanceof Characters) {
                int smallEffectId = Constant.BLOOD_SMALL_EFFECT_ID;
                int damagedCharType = ((OpponentsSoldiers) damagedObj).getCharType();
                int powerEffectId = Constant.isEnemyDamagedByPower(damagedCharType);
                // The hit effect gets a random rotation between the configured bounds and a scale
                // taken from the table for the damaged character's type.
                int rotateAngle = Util.getRandomNumber(Constant.POWER_DAMAGE_EFFECT_ROTATE_MIN, Constant.POWER_DAMAGE_EFFECT_ROTATE_MAX);
                int zoomPercent = SpecificationArrays.ENEMY_DAMAGE_EFFECT_BYPOWER_ZOOM_PERCENT[damagedCharType];
                Effect powerSmallEffect = Constant.HERO_EFFECTS_GROUP.createEffect(powerEffectId);
                powerSmallEffect.reset();
                damagedObj.setBloodSmallEffect(powerSmallEffect);
                ((Characters) damagedObj).setBloodEffectTheta(rotateAngle);
                ((Characters) damagedObj).setBloodEffectScalePercent(zoomPercent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Damage is tried on every update from the damage frame onward, but the power-affected flag
     * limits each target to one hit. For example, health 60000 with newDamage 49152 leaves 10848.
     * A target at zero health or below is removed instead.
     */
    public void giveDamage() {
        soundForJumpPowerLast();
        if (!attackOnRefVect.isEmpty()) {
            if (powerEffect.getTimeFrameId() >= timeFrameIdForDamage) {
                for (int i = 0; i < attackOnRefVect.size(); i++) {
                    RangeLockable attckedObj = (RangeLockable) attackOnRefVect.elementAt(i);
                    if (attckedObj.getHelth() > 0) {
                        if (!((Characters) attckedObj).isIsPowerAffected()) {
                            setEffect(attckedObj);
                            ((Characters) attckedObj).setIsPowerAffected(true);
                            attckedObj.setHelth(attckedObj.getHelth() - newDamage);
                        }
                    } else if (attckedObj.getHelth() <= 0) {
                        // i-- makes the loop revisit slot i, which now holds the next element, so
                        // that element is not skipped.
                        attackOnRefVect.removeElementAt(i--);
                    }
                }
            }
        }
    }

    public boolean udateAndCheckIsInHealRange() {
        return false;
    }
}
