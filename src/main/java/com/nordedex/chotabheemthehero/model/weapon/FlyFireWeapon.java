/*
 * Moves a fire projectile along a parabolic arc from the start point toward the end point, with
 * the arc height taken from SpecificationArrays.FLY_THROW_PARABOLA_HIGHT, and draws it with the
 * first layer of the given effect. updateWeapon moves it and tests its collision shape against
 * targets, setting attackObjRef and isArrowCollide on a hit. damageObjAndCheckRemovingCondition
 * then applies damage, clears the thrower's attacking flag, spawns a FlyCollideEffect and marks
 * the projectile for removal. A projectile that reaches the end height without a hit is removed
 * with no effect.
 */
package com.nordedex.chotabheemthehero.model.weapon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BuildingTowerGenerationFactory;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.FlyCollideEffect;
import com.nordedex.chotabheemthehero.model.OnEarthEffect;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.characters.PlayersSoldiers;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectGroup;
import com.nordedex.effectengine.EffectLayer;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.util.ParabolicPath;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class FlyFireWeapon extends Weapons {

    /**
     * Set on the first hit. After that, updateWeapon does nothing, and the next damage call
     * handles removal.
     */
    private boolean isArrowCollide = false;
    private int theta;
    private int speed;
    private ParabolicPath path;
    /**
     * Position before the latest path step, kept next to the current position.
     */
    private int prevX;
    private int prevY;
    private int arrowFrameId;
    private Effect effect;
    private EffectLayer effectLayer;
    /**
     * Hit box found in the effect group by shapeIndex, stored as offsets from the current
     * position.
     */
    private EShape collisionRect;
    private EffectGroup egroup;

    public FlyFireWeapon(int initialX, int initialY, int finalX, int finalY, int speed, Effect effect, EffectGroup egroup, int shapeIndex) {
        this.initialX = initialX;
        this.initialY = initialY;
        this.finalX = finalX;
        this.finalY = finalY;
        this.speed = speed;
        theta = Util.getSlope(this.initialX, this.initialY, this.finalX, this.finalY);
        path = new ParabolicPath();
        path.ballInit(this.initialX, this.initialY, this.finalX, this.finalY, SpecificationArrays.FLY_THROW_PARABOLA_HIGHT,0);
        // Previous and current positions both start at the launch point, so there is no movement
        // between them before the first step.
        prevX = currentX = this.initialX;
        prevY = currentY = this.initialY;
        this.effect = effect;
        // Only the first layer of the effect is drawn, so the effect needs at least one layer.
        this.effectLayer = (EffectLayer) this.effect.getEffectLayers().elementAt(0);
        this.collisionRect = EffectUtil.findShape(egroup, shapeIndex);
        this.egroup = egroup;
    }


    @Override
    public void updateWeapon(Vector rangerVec, Vector attackVec) {
        if (!isArrowCollide) {
            // The arc advances only while currentY is below finalY. Once y reaches finalY the
            // projectile stops moving, but collisions are still tested until removal.
            if (currentY < finalY) {
                path.update(speed);
                prevX = currentX;
                prevY = currentY;
                currentX = path.getX();
                currentY = path.getY();
            }
            // Only rangerVec is passed here, so only that list is searched for hits.
            checkCollision(rangerVec);
        }
    }

    public void checkCollision(Vector attackVec) {
        for (int i = 0; i < attackVec.size(); i++) {
            RangeLockable eRef = (RangeLockable) attackVec.elementAt(i);
            // The target box is centred on the object's x and rises from its y by its height.
            // Example: an object at (100, 300) with width 40 and height 60 gives a box from x 80
            // to 120 and y 240 to 300.
            if (Util.isRectCollision(currentX + collisionRect.getX(), currentY + collisionRect.getY(), collisionRect.getWidth(), collisionRect.getHeight(), eRef.getObjX() - (eRef.getObjWidth() >> 1), eRef.getObjY() - (eRef.getObjHeight()), eRef.getObjWidth(), eRef.getObjHeight())) {
                // The first overlapping object in list order becomes the target.
                attackObjRef = eRef;
                isArrowCollide = true;
                return;
            }
        }
    }

    @Override
    public void paintWeapon(Canvas canvas, Paint paint) {
        paintWeaponByEffectLayer(canvas, paint);
    }


    public void paintByGt(Canvas canvas, Paint paint) {
        DrawingFactory.drawWeapon(weaponGt, arrowFrameId, canvas, currentX, currentY,
                weaponGt.getFrameWidth(arrowFrameId), weaponGt.getFrameHeight(arrowFrameId), paint);
    }

    public void paintWeaponByEffectLayer(Canvas canvas, Paint paint) {

        int dTheta = Math.abs(Util.getSlope(currentX, currentY, prevX, prevY) - 360);
        DrawingFactory.drawWeapon(effect, effectLayer, canvas, currentX, currentY,
                0, 0, 0, paint);
    }

    /**
     * Returns false only for a non-null PlayersSoldiers or Hero thrower whose checkIsHealing is
     * true. In the damage call, that keeps a dead but healing thrower referenced.
     */
    public boolean checkAndSetIsRemoving() {
        if (weaponThrownByRef == null || (!(weaponThrownByRef instanceof PlayersSoldiers) && !(weaponThrownByRef instanceof Hero)) || !weaponThrownByRef.checkIsHealing()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean damageObjAndCheckRemovingCondition(Vector rangerVec, Vector attackVec) {

        if (weaponThrownByRef != null && weaponThrownByRef.getHelth() <= 0
                && checkAndSetIsRemoving()) {
            weaponThrownByRef = null;
        }
        // Needs both a hit and a stored target. A live target takes damage unless
        // checkIsSwordPowerUsing reports true for it and the thrower, but the hit effect and
        // removal happen either way.
        if (attackObjRef != null && isArrowCollide) {
            if (attackObjRef.getHelth() > 0) {
                if (!checkIsSwordPowerUsing(attackObjRef, weaponThrownByRef)) {
                    attackObjRef.setHelth(attackObjRef.getHelth() - (long) damagedBy);
                    setBloodEffect(attackObjRef);
                    if (attackObjRef instanceof Characters) {
                        attackObjRef.setBloodSmallEffect(bloodSmallEffect);
                    } else {
                        attackObjRef.setBloodSmallEffect(smallAttackEffect);
                    }
                    playHeroDamageSound(attackObjRef);
                }
                if (weaponThrownByRef != null) {
                    weaponThrownByRef.setIsAttacking(false);
                }
                OnEarthEffect collideEffect = new FlyCollideEffect();
                // The effect sits one pixel below the target's base, with half the target's height
                // as its last argument.
                collideEffect.initEffect(egroup, attackObjRef.getObjX(), attackObjRef.getObjY() + 1, 0L, null, attackObjRef.getObjHeight() >> 1);
                bombFreezerThrownEffectListener.addIntoEffectVect(collideEffect);
                isremoving = true;
                return true;
            } else {
                if (weaponThrownByRef != null) {
                    weaponThrownByRef.setIsAttacking(false);
                }
                OnEarthEffect collideEffect = new FlyCollideEffect();
                // A target that is already dead takes no damage. The effect is placed at its
                // mid-height, and the target reference is cleared.
                collideEffect.initEffect(egroup, attackObjRef.getObjX(), attackObjRef.getObjY() - (attackObjRef.getObjHeight() >> 1) + 1, 0L, null, 0);
                bombFreezerThrownEffectListener.addIntoEffectVect(collideEffect);
                attackObjRef = null;
                isremoving = true;

                return true;
            }
        } else if (currentY >= finalY && !isArrowCollide) {
            if (weaponThrownByRef != null) {
                weaponThrownByRef.setIsAttacking(false);
            }
            attackObjRef = null;
            isremoving = true;
            return true;
        }
        return false;
    }

    /**
     * Two separate checks: a Hero hit plays the hero damage sound, and a tower hit plays the tower
     * hit sound.
     */
    public void playHeroDamageSound(RangeLockable attackObjRef) {
        if (attackObjRef instanceof Hero) {
            SoundController.playHeroDamageSound();
        }
        if (attackObjRef instanceof BuildingTowerGenerationFactory) {
            SoundController.playTowerHitSound();
        }
    }
}
