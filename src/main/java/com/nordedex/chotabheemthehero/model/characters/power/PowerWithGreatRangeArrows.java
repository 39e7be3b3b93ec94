/*
 * An arrow-volley power. The hero plays its power-using animation while the arrow effect is drawn
 * from the hero's starting x plus a padding, and the volley's reach is taken from an effect shape
 * on the first check. Targets are collected when they lie between the hero's starting x and the
 * far edge of that shape. From the damage frame onward, a collected target that is inside the
 * shape's own span and has no kill-or-heal effect gets one and is damaged by newDamage. A target
 * that dies or is outside that span is dropped from the list.
 */
package com.nordedex.chotabheemthehero.model.characters.power;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.OpponentsSoldiers;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.gtantra.GAnim;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class PowerWithGreatRangeArrows extends Power {

    private Vector attackOnRefVect;
    private EShape rect;
    private boolean isAttackRangeSet;
    /**
     * heroX and heroY are fixed at construction, so the drawn arrows and the collection range stay
     * at the starting spot even if the hero moves; the damage span instead follows the hero's
     * current x.
     */
    private int heroX;
    private int heroY;

    public PowerWithGreatRangeArrows() {
        this.effectStartXPadding = Constant.ARROW_POWER_X_PADDING;
        attackOnRefVect = new Vector();
        heroPowerUsingAnim = new GAnim(Constant.HERO_GT, Constant.HERO_POWER_USING_ANIM_ID);
        isAttackRangeSet = false;
        heroX = POWER_LISTENER.getPowerShowingCharX();
        heroY = POWER_LISTENER.getPowerShowingCharY();
    }

    public void paintPowerEffect(Canvas g, Paint paint) {
        DrawingFactory.drawCharacter(heroPowerUsingAnim, Constant.HERO_GT, g, POWER_LISTENER.getPowerShowingCharX(), POWER_LISTENER.getPowerShowingCharY(), POWER_LISTENER.getPowerShowingCharWidth(), POWER_LISTENER.getPowerShowingCharHeight(), paint);
        // attackRange is passed as the arrow width; after update() it holds the shape's width.
        DrawingFactory.drawArrowEffect(powerEffect, g, heroX + effectStartXPadding, heroY, attackRange, false, false, paint);
    }

    public void fireEffectSeperatePainted(Canvas g, Paint paint) {
    }

    public void updatePowerEffect() {
        // The arrow sound plays while the effect is on time frame 2.
        if (powerEffect.getTimeFrameId() == 2) {
            SoundController.playArrowPowerSound();
        }
        heroPowerUsingAnim.updateFrame(true);
        powerEffect.updateEffect(false);
    }

    public boolean isHeroSwordPowerUsing() {
        return false;
    }

    public void initYRect() {
    }

    public boolean checkCondiForSetOriginalState() {
        return powerEffect.getTimeFrameId() >= powerEffect.getMaximamTimeFrame();
    }

    public void setAllEnemyNotAffectedPower(Vector opponentsVect) {
    }

    /**
     * Looks up the shape once. rect must be set before either range check reads it, which is why
     * udateAndCheckIsInAttackRange calls this first.
     */
    public void update() {
        if (!isAttackRangeSet) {
            rect = EffectUtil.findShape(eGroup, Constant.ARROW_POWER_CRECT_ID);
            /*for power in arrow attack range width used as the range width*/
            attackRange = rect.getWidth();
            isAttackRangeSet = true;
        }
    }

    /**
     * Collects as in the base pattern, then runs giveDamage every call; it always returns false.
     */
    public boolean udateAndCheckIsInAttackRange(Vector toAttackObj, Vector opponentVect) {
        update();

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
     * Example: heroX 100, padding 40, shape x 20 and width 300 give a collection range of 100 to
     * 460.
     */
    public boolean checkRangeInOneDirection(int charX, int charWidth) {
        /*If char is inside range of arrow power*/
        if (charX >= heroX
                && charX <= heroX + effectStartXPadding
                + rect.getX() + rect.getWidth()) {
            return true;
        }
        return false;
    }

    /**
     * Narrower span that starts at the shape's left edge: with the same numbers and the hero still
     * at x 100, it runs from 160 to 460. Characters between the hero and the shape are collected
     * but then dropped by giveDamage.
     */
    public boolean checkAtDamageRangeInOneDirection(int charX, int charWidth) {
        /*If char is inside range of damaging part of arrow power*/
        if (charX >= POWER_LISTENER.getPowerShowingCharX() + effectStartXPadding
                + rect.getX() && charX <= POWER_LISTENER.getPowerShowingCharX()
                + effectStartXPadding + rect.getX() + rect.getWidth()) {
            return true;
        }
        return false;
    }

    /**
     * Stores the hit effect as the character's kill-or-heal effect; giveDamage uses a non-null
     * value of it as the "already hit" marker. Exceptions are swallowed.
     */
    private void setEffect(RangeLockable damagedObj) {
        try {
            if (damagedObj instanceof Characters) {
                int smallEffectId = Constant.BLOOD_SMALL_EFFECT_ID;
                int damagedCharType = ((OpponentsSoldiers) damagedObj).getCharType();
                int rotateAngle = Util.getRandomNumber(Constant.POWER_DAMAGE_EFFECT_ROTATE_MIN, Constant.POWER_DAMAGE_EFFECT_ROTATE_MAX);
                int zoomPercent = SpecificationArrays.ENEMY_DAMAGE_EFFECT_BYPOWER_ZOOM_PERCENT[damagedCharType];
                int powerEffectId = Constant.isEnemyDamagedByPower(damagedCharType);
                Effect powerSmallEffect = Constant.HERO_EFFECTS_GROUP.createEffect(powerEffectId);
                powerSmallEffect.reset();
                ((Characters) damagedObj).setKillOrHealEffect(powerSmallEffect);
                ((Characters) damagedObj).setKillOrHealEffectId(powerEffectId);
                ((Characters) damagedObj).setBloodEffectTheta(rotateAngle);
                ((Characters) damagedObj).setBloodEffectScalePercent(zoomPercent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each listed target is checked against the live damage span on every update from the damage
     * frame onward.
     */
    public void giveDamage() {
        if (!attackOnRefVect.isEmpty()) {
            if (powerEffect.getTimeFrameId() >= timeFrameIdForDamage) {
                for (int i = 0; i < attackOnRefVect.size(); i++) {
                    RangeLockable attckedObj = (RangeLockable) attackOnRefVect.elementAt(i);
                    if (checkAtDamageRangeInOneDirection(attckedObj.getObjX(), attckedObj.getObjWidth())) {
                        if (attckedObj.getHelth() > 0) {
                            // Damage is applied only while the target carries no kill-or-heal
                            // effect, so a target is hit once while that effect stays set.
                            if (((Characters) attckedObj).getKillOrHealEffect() == null) {
                                try {
                                    setEffect(attckedObj);
                                    ((Characters) attckedObj).setHealOrDamageByFactor(newDamage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (attckedObj.getHelth() <= 0) {
                            // i-- keeps the loop on slot i, which now holds the element after the
                            // removed one.
                            attackOnRefVect.removeElementAt(i--);
                        }
                    } else {
                        // A target outside the damage span is dropped and can be collected again
                        // on a later check if it is still in the wider range.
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
