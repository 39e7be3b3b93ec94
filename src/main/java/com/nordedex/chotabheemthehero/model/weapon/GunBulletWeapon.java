/*
 * Moves a bullet in a straight line from (initialX, initialY) toward (finalX, finalY) and damages
 * the first target its collision rectangle meets. updateWeapon steps the LineWalker by
 * updateSpeed, copies its position into currentX/currentY and animates the effect, then
 * checkCollision stores the first overlapping target and stops further movement.
 * damageObjAndCheckRemovingCondition then applies damagedBy once, sets blood effects and sound,
 * and flags removal; a bullet that reaches the end of its path without a hit is flagged too.
 */
package com.nordedex.chotabheemthehero.model.weapon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BuildingTowerGenerationFactory;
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
import com.nordedex.util.LineWalker;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class GunBulletWeapon extends Weapons {
    private boolean isArrowCollide=false;
    private int arrowFrameId;
    /**
     * Value from Util.getSlope of the end and start points, passed to drawWeapon as its theta
     * argument on every paint.
     */
    private int theta;
    private Effect effect;
    private int updateSpeed;
    private LineWalker arrowPath;
    /**
     * Shape looked up once from the effect group; its x/y are offsets from the bullet's current
     * position.
     */
    private EShape collisionRect;
    public GunBulletWeapon(int initX, int initY, int finalX, int finalY,int weaponUpdateSpeed, Effect arrowEffectId,int shapeId,EffectGroup arrowEffectGroup){
        initialX = initX;
        initialY = initY;
        this.finalX = finalX;
        this.finalY = finalY;
        updateSpeed = weaponUpdateSpeed;
        arrowPath = new LineWalker();
        // The path is built once here, so the endpoints cannot change after construction.
        arrowPath.init(initialX, initialY, this.finalX, this.finalY,14);
        theta = Util.getSlope(this.finalX, this.finalY, initialX, initialY);
        effect = arrowEffectId;
        collisionRect = EffectUtil.findShape(arrowEffectGroup, shapeId);
    }

    public void updateWeapon(Vector vect,Vector otherCharVect) {
        if(!isArrowCollide){
            // Once the path is over, the position stops changing, but collision checks continue
            // until a hit or removal.
            if(!arrowPath.isOver()){
                arrowPath.update(updateSpeed);
                currentX=arrowPath.getX();
                currentY=arrowPath.getY();
                effect.updateEffect(true);
            }
            checkCollision(vect);
        }
    }

    public void checkCollision(Vector vect) {
        // vect must be non-null; size() is called on it without a check.
        for (int count = 0; count < vect.size(); count++) {
            RangeLockable obj = (RangeLockable) vect.elementAt(count);
            // A target's box is centred on objX and extends upward from objY, so objY is its
            // bottom edge. Example: objX 200, width 40, y 300, height 60 gives a box from
            // (180,240) of size 40x60.
            if (Util.isRectCollision(currentX + collisionRect.getX(), currentY + collisionRect.getY(),
                    collisionRect.getWidth(), collisionRect.getHeight(),
                    obj.getObjX()
                    - (obj.getObjWidth() >> 1), obj.getObjY()
                    - obj.getObjHeight(), obj.getObjWidth(), obj
                    .getObjHeight()) ) {
             attackObjRef = obj;
             isArrowCollide=true;
             // Only the first colliding target in vect order is kept.
             break;
            }//end-if  
        }//enf-for
    }//end-checkCollision()

    public void paintWeapon(Canvas canvas, Paint paint) {
        paintWeaponByEffectLayer(canvas, paint);

    }

    public void paintByGt(Canvas canvas, Paint paint) {
        DrawingFactory.drawWeapon(weaponGt, arrowFrameId, canvas, currentX,
                currentY, weaponGt.getFrameWidth(arrowFrameId), weaponGt
                        .getFrameHeight(arrowFrameId), paint);

    }

    public void paintWeaponByEffectLayer(Canvas canvas, Paint paint) {
        DrawingFactory.drawWeapon(effect, canvas, currentX, currentY, 0, 0,theta, paint);
    }

    /**
     * Reports only: the result is false only for a PlayersSoldiers or Hero thrower whose
     * checkIsHealing returns true.
     */
    public boolean checkAndSetIsRemoving() {
        if (weaponThrownByRef == null
                || (!(weaponThrownByRef instanceof PlayersSoldiers)
                        && !(weaponThrownByRef instanceof Hero))
                || (!weaponThrownByRef.checkIsHealing())) {
            return true;
        }
        return false;
    }
    
    public void test(){
    	if((weaponThrownByRef instanceof OpponentsSoldiers)
    			&&(this instanceof GunBulletWeapon)
    			&&(  ((Characters) weaponThrownByRef).getCharType() == 3 )){
    		if(weaponThrownByRef instanceof Hero){
    			System.out.println("*****************update===hero==="+isArrowCollide);
    		}else{
    			System.out.println("*****************update===other==="+isArrowCollide);
    		}
    	}
    }
    public boolean damageObjAndCheckRemovingCondition(Vector vect,Vector otherCharVect) {

        // A dead thrower is cleared unless it is an allied Hero or soldier that is healing; its
        // later setIsAttacking calls are then skipped.
        if ((weaponThrownByRef != null) && (weaponThrownByRef.getHelth() <= 0L)) {
            if (checkAndSetIsRemoving()) {
                weaponThrownByRef = null;
            }
        }

        // A hit is handled in one call, so damage is applied at most once per bullet.
        if ((attackObjRef != null) && (isArrowCollide)) {
            if (attackObjRef.getHelth() > 0L) {
                // When checkIsSwordPowerUsing returns true, the damage is skipped but the bullet
                // is still used up. Example: health 100 with damagedBy 30 leaves 70.
                if (!checkIsSwordPowerUsing(attackObjRef,weaponThrownByRef)) {
                    attackObjRef
                            .setHelth(attackObjRef.getHelth() - damagedBy);
                    setBloodEffect(attackObjRef);
                    // Characters get bloodSmallEffect, and any other target, such as a building,
                    // gets smallAttackEffect.
                    if(attackObjRef instanceof Characters){
                        attackObjRef.setBloodSmallEffect(bloodSmallEffect);
                    }else{
                        attackObjRef.setBloodSmallEffect(smallAttackEffect);
                    }
                    playHeroDamageSound(attackObjRef);
                }
                
                if (weaponThrownByRef != null) {
                    weaponThrownByRef.setIsAttacking(false);
                }
                isremoving = true;
                return true;
            } else {
                // A target already at zero health takes no damage; the bullet is simply discarded.
                if (weaponThrownByRef != null) {
                    weaponThrownByRef.setIsAttacking(false);
                }
                attackObjRef = null;
                isremoving = true;
                return true;
            }
        } else if ((arrowPath.isOver()) && !isArrowCollide) {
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
     * The two checks are independent, so an object that matches both types plays both sounds.
     */
    public void playHeroDamageSound(RangeLockable obj){
        if(obj instanceof Hero){
            SoundController.playHeroDamageSound();
        }
        if(obj instanceof BuildingTowerGenerationFactory){
            SoundController.playTowerHitSound();
        }
    }//end-playHeroDamageSOund
}
