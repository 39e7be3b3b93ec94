/*
 * Runs the blast from a bomber's projectile against player soldiers and buildings. initEffect
 * builds the animation and stores the thrower plus an x limit taken from clipX. Each updateEffect
 * plays the bomb sound once, advances the animation, gathers living targets between the hit
 * shape's left edge and that limit, then applies damage. Every gathered target is hurt while the
 * frame id equals BOMB_ATTACK_TIMEFRAME, except a Hero hit by an opponent soldier's bomb while the
 * hero's sword power is active. The static heroListener must be set through setHeroListener before
 * such a hit, because it is used without a null check.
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
import com.nordedex.chotabheemthehero.model.listeners.HeroListener;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectGroup;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class BombEffectEnemyForBomberProjectile extends OnEarthEffect {

    /**
     * Targets gathered so far; nothing removes entries, and the contains check lists each unit at
     * most once per blast.
     */
    private Vector attackObjRefVect;
    private boolean isremoving = false;
    /**
     * Throwing unit; it is set to null once its health is zero or less, which ends all damage from
     * this blast.
     */
    protected RangeLockable weaponThrownByRef;
    private long damagedBy;
    private Effect smallAttackEffect, bloodSmallEffect;
    private EShape cRect;
    /**
     * Right-hand x limit for targets, taken from clipX in initEffect and used in place of the
     * shape's right edge.
     */
    private int weaponThrownByRefX;
    /**
     * Shared by all instances and queried to see whether the hero's sword power is on.
     */
    protected static HeroListener heroListener;
    /**
     * Reset in initEffect so each blast plays its sound once.
     */
    private boolean isBombSoundPlayed;

    public BombEffectEnemyForBomberProjectile() {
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
        try {
            smallAttackEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.SMALL_ATTACK_EFFECT_ID);
            smallAttackEffect.reset();

            cRect = EffectUtil.findShape(Constant.ENEMY_DIE_EFFECTGP, Constant.BOMB_EFFECT_CRECT_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        effectX = x;
        effectY = y;
        this.damagedBy = damageBy;
        this.weaponThrownByRef = weaponThrownByRef;
        attackObjRefVect = new Vector();
        isBombSoundPlayed = false;
        // clipX becomes the upper bound for target x in checkRangeInOneDirection.
        this.weaponThrownByRefX = clipX;

    }

    @Override
    public void paint(Canvas c, Paint p) {
        DrawingFactory.drawBombEffect(effect, c, effectX, effectY, false, false, p);
    }

    @Override
    public void updateEffect(Vector playersSoldier, Vector playerBaseObjVect, boolean isPlayerAttack) {
        // Called before the animation advances, so the sound starts on the first update.
        playBombSound();
        if (!isEffectOver()) {
            effect.updateEffect(false);
        }
        checkIsInAttackRangeMass(playersSoldier, playerBaseObjVect, isPlayerAttack);

        damageObjAndCheckRemovingCondition();

    }

    public void playBombSound() {
        if (!isBombSoundPlayed) {
            SoundController.playBombEnemySound();
            isBombSoundPlayed = true;
        }
    }

    /**
     * Accepts objX from the shape's left edge up to weaponThrownByRefX inclusive. Example: effectX
     * 100, shape x -30 and clipX 150 accept 70 to 150. If clipX lies left of that edge, no unit
     * qualifies.
     */
    public boolean checkRangeInOneDirection(int objX, int objWidth) {

        if (objX < effectX + cRect.getX()) {
            return false;
        }
        //Range
        if (objX > weaponThrownByRefX) {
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
     * Returns true only when the thrower is an OpponentsSoldiers that is neither Hero nor
     * PlayersSoldiers, the target is a Hero, and heroListener reports sword power. In that case
     * the hero takes no damage from this hit.
     */
    public boolean checkIsSwordPowerUsing(RangeLockable damagingObj, RangeLockable lockable) {
        if (lockable != null) {
            if (!((lockable instanceof Hero)
                    || (lockable instanceof PlayersSoldiers))) {
                if (lockable instanceof OpponentsSoldiers) {
                    if (damagingObj instanceof Hero) {
                        // heroListener must already be set, or this line throws.
                        if (heroListener.isHeroSwordPowerUsing()) {
                            return true;
                        }
                    }
                }
            }
        }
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
        // For a building the cast to Characters throws and is caught, so bloodSmallEffect keeps
        // its previous value; the caller attaches it only to Characters.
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

            // With no thrower, no damage is done; the blast is only marked for removal after the
            // attack frame.
            if (weaponThrownByRef == null) {
                if (effect.getTimeFrameId() >= Constant.BOMB_ATTACK_TIMEFRAME) {
                    isremoving = true;
                }
                return true;
            }

            RangeLockable tempObj;

            // Every gathered target is processed, and the size is re-read on each pass.
            for (int count = 0; count < attackObjRefVect.size(); count++) {

                tempObj = (RangeLockable) attackObjRefVect.elementAt(count);

                // Damage lands only while the frame id equals BOMB_ATTACK_TIMEFRAME. For example,
                // three targets listed by then each lose damagedBy on that update.
                if (effect.getTimeFrameId() == Constant.BOMB_ATTACK_TIMEFRAME) {
                    if (!checkIsSwordPowerUsing(tempObj, weaponThrownByRef)) {
                        // Health has no lower bound: 30 minus 40 gives -10.
                        tempObj.setHelth(tempObj.getHelth() - damagedBy);
                        setBloodEffect(tempObj);
                        if (tempObj instanceof Characters) {
                            tempObj.setBloodSmallEffect(bloodSmallEffect);
                        }
                        playHeroDamageSound(tempObj);
                    }
                }

                // Cleared on every pass, whatever the frame, so the thrower stops attacking as
                // soon as any target is listed.
                weaponThrownByRef.setIsAttacking(false);

                isremoving = true;

            }

        }

        // Always false, even after damage lands.
        return false;

    }

    public void playHeroDamageSound(RangeLockable tempObj) {
        if (tempObj instanceof Hero) {
            SoundController.playHeroDamageSound();
        }
    }

    public static HeroListener getHeroListener() {
        return heroListener;
    }

    /**
     * Sets the listener shared by every instance; call this before any blast can hit a Hero.
     */
    public static void setHeroListener(HeroListener aHeroListener) {
        heroListener = aHeroListener;
    }

    public boolean checkAndSetIsRemoving() {
        return true;
    }
}
