/*
 * Abstract base for the hero's special powers. initPower uses the power type as an index into the
 * constant tables for the effect to play, the damage, the attack range and the time frame at which
 * damage lands, and then lets the subclass build its y-offset table. The three static listeners
 * are shared by every power instance. POWER_LISTENER supplies the hero's position to the range
 * checks, and subclass constructors read it too, so it must be set before a subclass is built.
 * Subclasses supply the per-frame update, painting, target checks and end condition.
 */
package com.nordedex.chotabheemthehero.model.characters.power;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.listeners.CartPowerListener;
import com.nordedex.chotabheemthehero.model.listeners.HeroListener;
import com.nordedex.chotabheemthehero.model.listeners.PlayersHealListener;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectGroup;
import com.nordedex.gtantra.GAnim;

import java.util.Vector;

public abstract class Power {

    public static HeroListener POWER_LISTENER;
    public static CartPowerListener CART_LISTENER;
    public static PlayersHealListener HEAL_VECT_LISTENER;
    protected long newDamage;
    protected int effectStartXPadding;
    protected int attackRange;
    protected int powerType;
    protected int timeFrameIdForDamage;
    protected int effectId;

    protected Effect powerEffect;
    protected GAnim heroPowerUsingAnim;
    protected EffectGroup eGroup;

    public void initPower(int powerType, EffectGroup eGroup) {
        this.powerType = powerType;
        this.effectId = Constant.POWER_EFFECTS_INDEX_ALL[this.powerType];
        this.eGroup = eGroup;

        // If building the effect throws, the exception is printed and initialisation carries on
        // with the remaining tables.
        try {
            powerEffect = eGroup.createEffect(effectId);
            powerEffect.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The damage step is shifted left by 14, which multiplies it by 16384; for example, a step
        // of 3 becomes 49152.
        this.newDamage = (Constant.POWERUP_DAMAGE_STEP_UP_ARR[this.powerType]) << 14;
        this.attackRange = LevelConstant.POWER_EFFECTS_NEW_ATTACK_RANGE[this.powerType];

        // Power type 2 replaces its table range with the walking path's right limit, so its range
        // stretches across the walkable path.
        if (powerType == 2)
            this.attackRange = Constant.WALKING_PATH_RIGHT_LIMIT;

        this.timeFrameIdForDamage = Constant.POWER_EFFECTS_ATTACK_TIME_FRAME[this.powerType];
        // Runs last so the subclass already sees powerType; PowerWithGreatDamageOnce picks its
        // offset table from it.
        initYRect();
    }

    public static void setListener(HeroListener listener) {
        POWER_LISTENER = listener;
    }

    public static void setHealListener(PlayersHealListener listener) {
        HEAL_VECT_LISTENER = listener;
    }

    public static void setCartListener(CartPowerListener listener) {
        CART_LISTENER = listener;
    }

    public abstract void updatePowerEffect();

    public abstract boolean udateAndCheckIsInAttackRange(Vector attackVector, Vector opponentVec);

    public abstract boolean udateAndCheckIsInHealRange();

    public abstract void paintPowerEffect(Canvas g, Paint paint);

    public void fireEffectSeperatePainted(Canvas g, Paint paint) {
    }

    public abstract boolean isHeroSwordPowerUsing();

    public abstract void initYRect();

    public abstract boolean checkCondiForSetOriginalState(); // set the condi that will be true only when hero original state is needed  

    public abstract void setAllEnemyNotAffectedPower(Vector opponentsVect);

    /**
     * Range reaches only to the right of the hero and includes both ends; with the hero at x 100
     * and attackRange 200, a charX of 300 is in range and 301 is out.
     */
    public boolean checkRangeInOneDirection(int charX, int charWidth) {
        if (charX >= POWER_LISTENER.getPowerShowingCharX()
                && charX <= POWER_LISTENER.getPowerShowingCharX() + attackRange) {
            return true;
        }
        return false;
    }

    public int getPowerType() {
        return powerType;
    }

    /**
     * Flying characters are unaffected by power types 0, 1, 3 and 5; every other type, and any
     * object that is not a Characters, counts as affected.
     */
    public boolean isAffectedOnFly(RangeLockable damagedObj) {
        if (damagedObj instanceof Characters) {
            if (((Characters) damagedObj).isOfFlyType()) {
                if (powerType == 3 || powerType == 5 || powerType == 0 || powerType == 1) {
                    return false;
                }
            }
        }
        return true;
    }

    public void setPowerType(int powerType) {
        this.powerType = powerType;
    }

    public GAnim getHeroPowerUsingAnim() {
        return heroPowerUsingAnim;
    }
}
