package com.nordedex.chotabheemthehero.model.characters.power;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.Effect;
import com.nordedex.gtantra.GAnim;

import java.util.Vector;

/**
 * A healing power. While the hero's power-using animation and the heal effect play, each update
 * hands healing over to the hero through POWER_LISTENER by setting the started flag and the heal
 * effect group. giveHeal gives each character in healOnRefVect a heal effect and marks it as
 * healing once the damage frame is reached, skipping any character that already carries a
 * kill-or-heal effect. The power finishes when the effect's time frame reaches its maximum.
 */
public class PowerWithGreatRangeHealAll extends Power {

    private Vector healOnRefVect;//contain reference of players who needs to heal after framecount reaches effectStartFrame count   

    public PowerWithGreatRangeHealAll() {
        healOnRefVect = new Vector();
        heroPowerUsingAnim = new GAnim(Constant.HERO_GT, Constant.HERO_POWER_USING_ANIM_ID);
    }

    public void paintPowerEffect(Canvas g, Paint paint) {
        DrawingFactory.drawCharacter(heroPowerUsingAnim, Constant.HERO_GT, g, POWER_LISTENER.getPowerShowingCharX(), POWER_LISTENER.getPowerShowingCharY(), POWER_LISTENER.getPowerShowingCharWidth(), POWER_LISTENER.getPowerShowingCharHeight(), paint);
        DrawingFactory.drawCharacterEffect(powerEffect, g, POWER_LISTENER.getPowerShowingCharX(), POWER_LISTENER.getPowerShowingCharY(), POWER_LISTENER.getPowerShowingCharWidth(), POWER_LISTENER.getPowerShowingCharHeight(), false, false, paint);
    }

    public void fireEffectSeperatePainted(Canvas g, Paint paint) {
    }

    public void updatePowerEffect() {
        heroPowerUsingAnim.updateFrame(true);
        powerEffect.updateEffect(false);
        setHealingToHero();
    }

    public void initYRect() {
    }

    public boolean isHeroSwordPowerUsing() {
        return false;
    }

    /**
     * Called on every update; the first two checks set the started flag and the group only when
     * they are not already set.
     */
    public void setHealingToHero() {
        if (!POWER_LISTENER.isIsHealingPowerStarted()) {
            POWER_LISTENER.setIsHealingPowerStarted(true);
        }
        if (POWER_LISTENER.getHealPowerEffectGroup() == null) {
            POWER_LISTENER.setHealPowerEffectGroup(eGroup);
        }

        // restart healing when the hero has been revived
        if (POWER_LISTENER.isRevivedForHeal()) {
            POWER_LISTENER.setHealPowerEffectGroup(eGroup);
            POWER_LISTENER.setIsHealingPowerStarted(true);
            POWER_LISTENER.setisRevivedForHeal(false);
            POWER_LISTENER.setHCount(0);
        }
    }

    public boolean checkCondiForSetOriginalState() {
        if (powerEffect.getTimeFrameId() >= powerEffect.getMaximamTimeFrame()) {
            return true;
        }
        return false;
    }

    public void setAllEnemyNotAffectedPower(Vector opponentsVect) {
    }

    public boolean udateAndCheckIsInAttackRange(Vector toAttackObj, Vector opponentVect) {
        return false;
    }

    public void update() {
    }

    /**
     * Unlike the base check, the range covers both sides of the hero: with the hero at x 200 and
     * attackRange 150, it covers 50 to 350.
     */
    public boolean checkRangeInOneDirection(int charX, int charWidth) {
        if (charX >= POWER_LISTENER.getPowerShowingCharX() - attackRange && charX <= POWER_LISTENER.getPowerShowingCharX() + attackRange) {
            return true;
        }
        return false;
    }

    public void giveHeal() {
        if (!healOnRefVect.isEmpty()) {
            if (powerEffect.getTimeFrameId() >= timeFrameIdForDamage) {
                for (int i = 0; i < healOnRefVect.size(); i++) {
                    Characters attckedObj = (Characters) (RangeLockable) healOnRefVect.elementAt(i);
                    // The null check gives each character one heal effect at a time.
                    if (attckedObj.getKillOrHealEffect() == null) {
                        try {
                            int healEffectId = Constant.POWER_HEAL_HELTH_EFFECT_ID;
                            Effect healEff = eGroup.createEffect(healEffectId);
                            healEff.reset();
                            attckedObj.setKillOrHealEffect(healEff);
                            attckedObj.setKillOrHealEffectId(healEffectId);
                            attckedObj.setIsHealing(true);
                        } catch (Exception e) {
                            // If creating the effect fails, the error is printed and the character
                            // is left without the healing mark.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public boolean udateAndCheckIsInHealRange() {
        return false;
    }
}
