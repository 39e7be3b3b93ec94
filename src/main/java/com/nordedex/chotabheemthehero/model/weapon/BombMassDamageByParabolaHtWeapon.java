/*
 * Flies a bomb along a projectile arc and, once it reaches the target band or the ground, spawns a
 * BombEffectEnemyForBomberProjectile through bombFreezerThrownEffectListener. That effect is
 * handed damagedBy, and the bomb subtracts no health itself. Each frame updateWeapon advances the
 * arc, recomputes range and calls checkCollisionOrEnd, which sets isCollideAndEndProjectile.
 * damageObjAndCheckRemovingCondition then reads that flag to decide on isremoving. The band tested
 * for hits runs horizontally from the thrower's x minus range up to the thrower's x.
 */
package com.nordedex.chotabheemthehero.model.weapon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.model.BombEffectEnemyForBomberProjectile;
import com.nordedex.chotabheemthehero.model.OnEarthEffect;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.characters.PlayersSoldiers;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.Effect;
import com.nordedex.util.ProjectileMotion;

import java.util.Vector;

public class BombMassDamageByParabolaHtWeapon extends Weapons {

    /**
     * Anchor point given at construction. mainY is the ground line used when there is no thrower,
     * and mainX is passed to every blast effect.
     */
    private int mainX;
    private int mainY;
    private int intialX;
    private int intialY;
    private int theta;
    private ProjectileMotion projectilePath;
    /**
     * Horizontal distance from bomb to thrower, refreshed every frame in updateWeapon. It stays
     * zero while there is no thrower.
     */
    private int range;
    private Effect bombEffect;
    private int bomBlastX,bomBlasty;
    /**
     * Set once the bomb hits or lands. It stops movement and drawing and switches removal to the
     * spent-bomb branch.
     */
    private boolean isCollideAndEndProjectile;

    public BombMassDamageByParabolaHtWeapon(int mainX, int mainY, int range, int theta, Effect bombEffect, int[] initialPoints, int velocity) {
        this.theta = theta;
        this.bombEffect = bombEffect;
        this.mainY = mainY;
        this.mainX = mainX;
        // The launch point is the main point shifted by initialPoints, so initialPoints needs at
        // least an x offset and a y offset.
        this.intialX = mainX+initialPoints[0];
        this.intialY = mainY+initialPoints[1];
        projectilePath = new ProjectileMotion();
        projectilePath.init(intialX, intialY, velocity, this.theta);
        isCollideAndEndProjectile = false;
    }

    @Override
    public void updateWeapon(Vector rangerVec, Vector attackVec) {
        // Once the bomb has ended, nothing here runs, so the arc, the effect animation and range
        // all stay frozen.
        if (!isCollideAndEndProjectile) {
            projectilePath.update();
            bombEffect.updateEffect(true);
            if(weaponThrownByRef!=null){
                // Example: a thrower at x 400 and the bomb at x 320 give range 80, so the hit band
                // covers x 320 to 400.
                range = weaponThrownByRef.getObjX() - projectilePath.getX();
            }
            checkCollisionOrEnd(rangerVec, attackVec);
        }
    }

    @Override
    public void paintWeapon(Canvas canvas, Paint paint) {
        // Nothing is drawn after the bomb ends; the blast visuals come from the spawned effect.
        if (!isCollideAndEndProjectile) {
            DrawingFactory.drawBombEffect(bombEffect, canvas, projectilePath.getX(), projectilePath.getY(), true, false, paint);
        }
    }

    /**
     * Interval overlap test between the object span eX to eX+checkCollideWidth and the band from
     * thrower x minus range to thrower x; eW is not read. With the thrower at 200 and range 50, an
     * object at eX 190 with width 30 spans 190 to 220. It overlaps because eX lies in 150 to 200.
     * With no thrower the result is always false.
     */
    public boolean checkInBombRange(int eX, int eW, int checkCollideWidth) {
        if(weaponThrownByRef!=null){
            int eEndX = eX+checkCollideWidth;
            if ((eEndX >= weaponThrownByRef.getObjX() - range && eEndX <= weaponThrownByRef.getObjX()) || (eX >= weaponThrownByRef.getObjX() - range && eX <= weaponThrownByRef.getObjX())||
                    (weaponThrownByRef.getObjX() - range >= eX && weaponThrownByRef.getObjX() - range <= eEndX) || (weaponThrownByRef.getObjX() >= eX && weaponThrownByRef.getObjX() <= eEndX) ){
                return true;
            }
        }
        return false;
    }

    /**
     * Rangers are checked before attackers, and the first object in the band becomes the target.
     * The early returns mean at most one blast is spawned per call, and the ground check is not
     * reached after a hit.
     */
    public void checkCollisionOrEnd(Vector rangerVec, Vector attackVec) {
        if (rangerVec != null) {
            for (int i = 0; i < rangerVec.size(); i++) {
                RangeLockable rangeAttkFriendRef = (RangeLockable) rangerVec.elementAt(i);
                if (checkInBombRange(rangeAttkFriendRef.getObjX(), rangeAttkFriendRef.getObjWidth(),rangeAttkFriendRef.getCollideCheckWidth())) {
                    attackObjRef = rangeAttkFriendRef;
                    isCollideAndEndProjectile = true;
                    OnEarthEffect collideEffect = new BombEffectEnemyForBomberProjectile();
                    // The blast is placed at the target's own position, one pixel below its y,
                    // carrying the bomb's damage, its thrower and mainX.
                    collideEffect.initEffect(Constant.ENEMY_DIE_EFFECTGP,rangeAttkFriendRef.getObjX(),rangeAttkFriendRef.getObjY()+1,damagedBy,weaponThrownByRef,mainX);
                    bombFreezerThrownEffectListener.addIntoEffectVect(collideEffect);
                    return;
                }
            }
        }
        if (attackVec != null) {
            for (int i = 0; i < attackVec.size(); i++) {
                RangeLockable rangeAttckEnemyRef = (RangeLockable) attackVec.elementAt(i);
                if (checkInBombRange(rangeAttckEnemyRef.getObjX(), rangeAttckEnemyRef.getObjWidth(),rangeAttckEnemyRef.getCollideCheckWidth())) {
                    attackObjRef = rangeAttckEnemyRef;
                    isCollideAndEndProjectile = true;
                    OnEarthEffect collideEffect = new BombEffectEnemyForBomberProjectile();
                    collideEffect.initEffect(Constant.ENEMY_DIE_EFFECTGP,rangeAttckEnemyRef.getObjX(),rangeAttckEnemyRef.getObjY()+1,damagedBy,weaponThrownByRef,mainX);
                    bombFreezerThrownEffectListener.addIntoEffectVect(collideEffect);
                    return;
                }
            }
        }
        // Ground check. With a thrower, the bomb lands when its y reaches the thrower's y. Without
        // one, mainY is the ground, and the blast sits one pixel below it at the bomb's x.
        if(weaponThrownByRef!=null){
            if (projectilePath.getY() >= weaponThrownByRef.getObjY()) {
                isCollideAndEndProjectile = true;
                OnEarthEffect collideEffect = new BombEffectEnemyForBomberProjectile();
                collideEffect.initEffect(Constant.ENEMY_DIE_EFFECTGP,projectilePath.getX(),projectilePath.getY()+1,damagedBy,weaponThrownByRef,mainX);
                bombFreezerThrownEffectListener.addIntoEffectVect(collideEffect);
            }
        }else{
            if (projectilePath.getY() >= mainY) {
                isCollideAndEndProjectile = true;
                OnEarthEffect collideEffect = new BombEffectEnemyForBomberProjectile();
                collideEffect.initEffect(Constant.ENEMY_DIE_EFFECTGP,projectilePath.getX(),mainY+1,damagedBy,weaponThrownByRef,mainX);
                bombFreezerThrownEffectListener.addIntoEffectVect(collideEffect);
            }
        }
    }

    @Override
    public boolean damageObjAndCheckRemovingCondition(Vector rangerVec, Vector attackVec) {
        // A dead thrower is dropped only when checkAndSetIsRemoving allows it, so a healing Hero
        // or PlayersSoldiers thrower stays referenced.
        if (weaponThrownByRef != null && weaponThrownByRef.getHelth() <= 0
                && checkAndSetIsRemoving()) {
            weaponThrownByRef = null;
        }
        if (isCollideAndEndProjectile) {
            // checkDamageAndIsBombThrowingNoDamage returns true, so this branch is taken. Every
            // path in it returns true and sets isremoving once the bomb has ended.
            if (checkDamageAndIsBombThrowingNoDamage()) {
                if (rangerVec != null && !rangerVec.isEmpty()) {
                    // With no thrower, checkAndSetIsRemoving returns true, so the spent bomb is
                    // flagged and removed at once.
                    if (weaponThrownByRef == null) {
                        if (checkAndSetIsRemoving()) {
                            isremoving = true;
                        }
                        return true;
                    }
                    // If the thrower is no longer attacking, or nobody is in the band, this
                    // falls through, and the spent bomb is still flagged and removed below.
                    if (weaponThrownByRef.isIsAttacking()) {
                        for (int i = 0; i < rangerVec.size(); i++) {
                            RangeLockable rangeAttkFriendRef = (RangeLockable) rangerVec.elementAt(i);
                            if (checkInBombRange(rangeAttkFriendRef.getObjX(), rangeAttkFriendRef.getObjWidth(),rangeAttkFriendRef.getCollideCheckWidth())) {
                                isremoving = true;
                                return true;
                            }
                        }
                    }
                }
                if (attackVec != null && !attackVec.isEmpty()) {
                    if (weaponThrownByRef == null) {
                        if (checkAndSetIsRemoving()) {
                            isremoving = true;
                        }
                        return true;
                    }
                    if (weaponThrownByRef.isIsAttacking()) {
                        for (int i = 0; i < attackVec.size(); i++) {
                            RangeLockable rangeAttckEnemyRef = (RangeLockable) attackVec.elementAt(i);
                            if (checkInBombRange(rangeAttckEnemyRef.getObjX(), rangeAttckEnemyRef.getObjWidth(),rangeAttckEnemyRef.getCollideCheckWidth())) {
                                isremoving = true;
                                return true;
                            }
                        }
                    }
                }
                isremoving = true;
                return true;
            } else {
                if (weaponThrownByRef != null) {
                    isremoving = true;
                }
                return true;
            }
        } else if (weaponThrownByRef != null && projectilePath.getY() >= weaponThrownByRef.getObjY()) {
            isremoving = true;
            return true;
        }
        return false;
    }

    private boolean checkDamageAndIsBombThrowingNoDamage() {
        return true;
    }

    /**
     * Returns false only for a non-null thrower that is a PlayersSoldiers or Hero and reports
     * checkIsHealing as true. Every other case, including a null thrower, returns true.
     */
    public boolean checkAndSetIsRemoving() {
        if (weaponThrownByRef == null || (!(weaponThrownByRef instanceof PlayersSoldiers) && !(weaponThrownByRef instanceof Hero))|| !weaponThrownByRef.checkIsHealing()) {
            return true;
        }
        return false;
    }
}
