/*
 * Runs an enemy bomb blast. initEffect builds the blast animation and looks up a hit shape. Each
 * updateEffect call then advances the animation, gathers living player soldiers and player
 * buildings whose x lies inside the shape's horizontal span, and lets
 * damageObjAndCheckRemovingCondition apply the thrower's damage. Targets build up in
 * attackObjRefVect across frames. Only the first target gathered is hurt, and only while the
 * animation's frame id equals BOMB_ATTACK_TIMEFRAME. Once the throwing unit's health reaches zero
 * its reference is dropped and no further damage is applied.
 */
package com.nordedex.chotabheemthehero.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BuildingTowerGenerationFactory;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.characters.OpponentsSoldiers;
import com.nordedex.chotabheemthehero.model.characters.PlayersSoldiers;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectGroup;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class BombEffectEnemy extends OnEarthEffect {

    /**
     * Targets gathered so far, in the order found; nothing removes entries, so a unit stays listed
     * after it dies.
     */
    private Vector attackObjRefVect;
    /**
     * Set to true once the blast has hit, or has passed its attack frame with no thrower left.
     */
    private boolean isremoving = false;
    /**
     * Unit that threw the bomb; it is set to null once its health is zero or less, which stops all
     * damage from this blast.
     */
    private RangeLockable weaponThrownByRef;
    /**
     * Health taken from the target on the attack frame, e.g. 40 takes a target from 100 to 60.
     */
    private long damagedBy;
    private Effect smallAttackEffect, bloodSmallEffect;
    /**
     * Hit shape whose x offset and width, relative to effectX, bound the horizontal strike zone.
     */
    private EShape cRect;
    
    public BombEffectEnemy() {
    }

    @Override
    public void initEffect(EffectGroup effectGroup, int x, int y, long damageBy, RangeLockable weaponThrownByRef, int clipX) {
        this.effectGroup = effectGroup;
        try {
            // The blast animation starts from its first frame, and its frame id later decides when
            // damage lands.
            effect = effectGroup.createEffect(Constant.ENEMY_BOMB_BLAST_EFFECT_ID);
            effect.reset();
        } catch (Exception ex) {
        }
        effectX = x;
        effectY = y;
        this.damagedBy = damageBy;
        this.weaponThrownByRef = weaponThrownByRef;
        // A fresh list on each init, so a reused instance does not carry targets over from an
        // earlier blast.
        attackObjRefVect = new Vector();

        try {
            smallAttackEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.SMALL_ATTACK_EFFECT_ID);
            smallAttackEffect.reset();

            // cRect is read on every update by checkRangeInOneDirection.
            cRect = EffectUtil.findShape(Constant.ENEMY_DIE_EFFECTGP, Constant.BOMB_EFFECT_CRECT_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void paint(Canvas c, Paint p) {
        DrawingFactory.drawBombEffect(effect, c, effectX, effectY, false, false, p);
    }

    @Override
    public void updateEffect(Vector playersSoldier, Vector playerBaseObjVect, boolean isPlayerAttack) {
        // Once the animation is over it stops advancing, so its frame id stays fixed from then on.
        if (!isEffectOver()) {
            effect.updateEffect(false);
        }
        // Targets are gathered before damage is applied, so a unit entering range on the attack
        // frame is hit that same frame.
        checkIsInAttackRangeMass(playersSoldier, playerBaseObjVect, isPlayerAttack);

        damageObjAndCheckRemovingCondition();

    }

    /**
     * Only the left edge objX is compared. Example: effectX 100, shape x -20 and width 40 accept
     * objX from 80 to 120 inclusive.
     */
    public boolean checkRangeInOneDirection(int objX, int objWidth) {

        if (objX < effectX + cRect.getX()) {
            return false;
        }
        //Range
        if (objX > effectX + cRect.getX() + cRect.getWidth()) {
            return false;
        }

        return true;

    }

    /**
     * Always true here, so every unit goes on to the health and range tests.
     */
    public boolean checkCondiBeforeCheckAttackRange(boolean isPlayerAttack, RangeLockable obj) {
        return true;
    }

    public boolean checkIsInAttackRangeMass(Vector playersSoldier, Vector playerBaseObjVect, boolean isPlayerAttack) {

        // Both vectors must be non-null; soldier entries must be Characters and base entries
        // BuildingTowerGenerationFactory, or the casts throw.
        if (!playersSoldier.isEmpty()) {

            RangeLockable tempObj;

            for (int count = 0; count < playersSoldier.size(); count++) {

                tempObj = ((Characters) playersSoldier.elementAt(count));

                if (checkCondiBeforeCheckAttackRange(isPlayerAttack, tempObj)) {
                    if (tempObj.getHelth() > 0) {
                        // The contains check keeps a unit from being listed twice across frames.
                        if (!attackObjRefVect.contains(tempObj)) {
                            if (checkRangeInOneDirection(tempObj.getX(), tempObj.getWidth())) {
                                attackObjRefVect.addElement(tempObj);
                            }
                        }
                    }
                }

            }

        }

        if (!playerBaseObjVect.isEmpty()) {

            RangeLockable tempObj;

            for (int count = 0; count < playerBaseObjVect.size(); count++) {

                tempObj = ((BuildingTowerGenerationFactory) playerBaseObjVect.elementAt(count));

                if (checkCondiBeforeCheckAttackRange(isPlayerAttack, tempObj)) {
                    if (tempObj.getHelth() > 0) {
                        if (!attackObjRefVect.contains(tempObj)) {
                            if (checkRangeInOneDirection(tempObj.getX(), tempObj.getWidth())) {
                                attackObjRefVect.addElement(tempObj);
                            }
                        }
                    }
                }

            }
        }

        // Always returns false; the result is read from attackObjRefVect instead.
        return false;

    }

    /**
     * Picks the blood effect id and zoom by target type, where the first matching instanceof wins,
     * and gives the target a random rotation.
     */
    private void setBloodEffect(RangeLockable attackObj) {
        int smallEffectId = Constant.BLOOD_SMALL_EFFECT_ID;
        int rotate = Util.getRandomNumber(Constant.DAMAGE_EFFECT_ROTATE_MIN, Constant.DAMAGE_EFFECT_ROTATE_MAX);
        int zoom = 0;
        if (attackObj instanceof Hero) {
            smallEffectId = Constant.BLOOD_LARGE_HERO_EFFECT_ID;
            zoom = SpecificationArrays.HERO_DAMAGE_EFFECT_PERCENTS;
        } else if (attackObj instanceof PlayersSoldiers) {
            int playerType = ((PlayersSoldiers) attackObj).getCharType();
            smallEffectId = Constant.isPlayerLarge(playerType);
            zoom = SpecificationArrays.PLAYER_DAMAGE_EFFECT_ZOOM_PERCENT[playerType];
        } else if (attackObj instanceof OpponentsSoldiers) {
            int enemyType = ((OpponentsSoldiers) attackObj).getCharType();
            smallEffectId = Constant.isEnemyLarge(enemyType, weaponThrownByRef);
            zoom = SpecificationArrays.ENEMY_DAMAGE_EFFECT_ZOOM_PERCENT[enemyType];
        }
        // For a building the cast to Characters throws and is caught, so no blood effect is built
        // and bloodSmallEffect keeps its previous value; the caller attaches it only to
        // Characters.
        try {
            Characters characters = (Characters) attackObj;
            characters.setBloodEffectTheta(rotate);
            characters.setBloodEffectScalePercent(zoom);
            bloodSmallEffect = Constant.HERO_EFFECTS_GROUP.createEffect(smallEffectId);
            bloodSmallEffect.reset();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public boolean damageObjAndCheckRemovingCondition() {

        if (weaponThrownByRef != null) {

            long helth = weaponThrownByRef.getHelth();

            if (helth <= 0) {
                // checkAndSetIsRemoving always returns true here, so a dead thrower is dropped at
                // once.
                if (checkAndSetIsRemoving()) {

                    weaponThrownByRef = null;
                }
            }
        }

        if ((attackObjRefVect != null) && (!attackObjRefVect.isEmpty())) {

            // With no thrower left, the blast does no damage and is only marked for removal after
            // reaching the attack frame.
            if (weaponThrownByRef == null) {
                if (effect.getTimeFrameId() >= Constant.BOMB_ATTACK_TIMEFRAME) {
                    isremoving = true;
                }
                return true;
            }

            RangeLockable tempObj;

            int size = attackObjRefVect.size();

            if (size > 0) {

                // Only the first gathered target is damaged, even if several are in range.
                tempObj = (RangeLockable) attackObjRefVect.elementAt(0);

                // Because the test is equality, a target first gathered after the attack frame is
                // never hurt.
                if (effect.getTimeFrameId() == Constant.BOMB_ATTACK_TIMEFRAME) {
                    // Health has no lower bound: 30 minus 40 damage leaves -10.
                    tempObj.setHelth(tempObj.getHelth() - damagedBy);
                    setBloodEffect(tempObj);
                    if (tempObj instanceof Characters) {
                        tempObj.setBloodSmallEffect(bloodSmallEffect);
                    }
                    playHeroDamageSound(tempObj);
                }

                // Runs on every call while targets are listed, not only on the attack frame, so
                // the thrower's attacking flag is cleared as soon as any target is found.
                weaponThrownByRef.setIsAttacking(false);

                isremoving = true;

                return true;

            }

        }

        return false;

    }

    public void playHeroDamageSound(RangeLockable tempObj){
        if(tempObj instanceof Hero){
            SoundController.playHeroDamageSound();
        }
    }

    public boolean checkAndSetIsRemoving() {
        return true;
    }
}
