/*
 * A bomb power that does no drawing or damage itself. On each update it hands the bomb's shape,
 * its effect and a started flag to the hero through POWER_LISTENER, filling only values the hero
 * does not already hold. checkCondiForSetOriginalState always returns true, so the hero may return
 * to its normal state right away while the hero side runs the bomb. setAllEnemyNotAffectedPower
 * clears the power-affected flag on every opponent.
 */
package com.nordedex.chotabheemthehero.model.characters.power;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.EffectUtil;

import java.util.Vector;

public class PowerWithGreatRangeDamageFireBomb extends Power {

    private Vector attackOnRefVect;
    private EShape rect;
    private boolean isAttackRangeSet = false;

    public PowerWithGreatRangeDamageFireBomb() {
    }

    public void paintPowerEffect(Canvas g, Paint paint) {
    }

    public void fireEffectSeperatePainted(Canvas g, Paint paint) {
    }

    public void updatePowerEffect() {
        // The shape is looked up only once; if it is not found, rect stays null and the flag stops
        // any retry.
        if (!isAttackRangeSet) {
            rect = EffectUtil.findShape(eGroup, Constant.BOOM_POWER_CRECT_ID);
            isAttackRangeSet = true;
        }

        // hand the bomb shape and effect to the hero, which draws and runs the bomb
        if (rect != null) {
            // The null checks stop repeated updates from replacing a shape or effect the hero
            // already holds.
            if (POWER_LISTENER.getRect() == null) {
                POWER_LISTENER.setRect(rect);
            }
        }
        if (POWER_LISTENER.getBombPowerEffect() == null) {
            POWER_LISTENER.setBombPowerEffect(powerEffect);
        }
        if (POWER_LISTENER.isIsBombStarted() == false) {
            POWER_LISTENER.setIsBombStarted(true);
        }
    }

    public boolean isHeroSwordPowerUsing() {
        return false;
    }

    public void initYRect() {
    }

    public boolean checkCondiForSetOriginalState() {
        return true;
    }

    public void setAllEnemyNotAffectedPower(Vector opponentsVect) {
        if (!opponentsVect.isEmpty()) {
            for (int i = 0; i < opponentsVect.size(); i++) {
                ((Characters) opponentsVect.elementAt(i)).setIsPowerAffected(false);
            }
        }
    }

    public boolean udateAndCheckIsInAttackRange(Vector toAttackObj, Vector opponentVect) {
        return false;
    }

    public boolean udateAndCheckIsInHealRange() {
        return false;
    }
}
