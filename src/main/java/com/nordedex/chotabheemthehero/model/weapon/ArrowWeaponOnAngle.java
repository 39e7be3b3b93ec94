package com.nordedex.chotabheemthehero.model.weapon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BuildingTowerGenerationFactory;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.gtantra.GTantra;
import com.nordedex.util.LineWalker;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class ArrowWeaponOnAngle extends Weapons {


    private int[] frameIdArray = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,12,13,14,15};
    /**
     * Sixteen directions about 22.5 degrees apart, with fractions dropped. Each index also selects
     * the frame at the same index in frameIdArray.
     */
    private int[] angles = new int[]{0, 22, 45, 67, 90, 112, 135, 157, 180, 202, 225, 247, 270, 292, 315, 337};

    private LineWalker arrowPath;
    private int updateSpeed;
    private int currAngle;
    private int arrowCurrFrameId;

    /**
     * Constructor:
     * This Constructor gets initial values to make weapon. It sets up the
     * arrow's path and picks the frame closest to its flight angle.
     *
     * @param initialX    This is x value from where the arrow is shot.
     * @param initialY    This is y value from where the arrow is shot.
     * @param finalX      This is x value the arrow flies to.
     * @param finalY      This is y value the arrow flies to.
     * @param updateSpeed This is speed with which arrow position will change
     * @param weaponGt    This is tantra used to draw the arrow.
     */
    public ArrowWeaponOnAngle(int initialX, int initialY, int finalX, int finalY, int updateSpeed, GTantra weaponGt) {
        this.initialX = initialX;
        this.initialY = initialY;
        this.finalX = finalX;
        this.finalY = finalY;
        this.updateSpeed = updateSpeed;
        this.weaponGt = weaponGt;
        arrowPath = new LineWalker();
        arrowPath.init(this.initialX, this.initialY, this.finalX, this.finalY, 14);
        currAngle = Util.getSlope(this.initialX, this.initialY, this.finalX, this.finalY);
        // The frame is picked once, here. The arrow keeps this orientation for its whole flight.
        arrowCurrFrameId = frameIdArray[getClosestAngleIndex(currAngle)];
    }

    /**
     * This Function moves arrow one step further along its path
     */

    @Override
    public void updateWeapon(Vector rangerVec, Vector attackVec) {
        arrowPath.update(updateSpeed);
        currentX =arrowPath.getX();
        currentY =arrowPath.getY();
    }
    /**
     * This function paints arrow as per its current position.
     * It basically draw graphics
     */
    @Override
    public void paintWeapon(Canvas canvas, Paint paint) {
        DrawingFactory.drawWeapon(weaponGt, arrowCurrFrameId, canvas, currentX, currentY,
                weaponGt.getFrameWidth(arrowCurrFrameId), weaponGt.getFrameHeight(arrowCurrFrameId), paint);
    }
    /**
     * Damages the target once the arrow reaches the end of its path and
     * tells whether the arrow has to be removed
     */
    @Override
    public boolean damageObjAndCheckRemovingCondition(Vector rangerVec, Vector attackVec) {

        // Forget a dead shooter so it is not told to stop attacking when the arrow lands.
        if (weaponThrownByRef != null && weaponThrownByRef.getHelth() <= 0) {
            weaponThrownByRef = null;
        }
        if (attackObjRef != null) {
            if (attackObjRef.getHelth() > 0) {
                // Damage is applied only when the path is finished. The arrow does not hit
                // anything it passes on the way.
                if (arrowPath.isOver()) {
                    attackObjRef.setHelth(attackObjRef.getHelth() - (long) damagedBy);
                    setBloodEffect(attackObjRef);
                    if (attackObjRef instanceof Characters) {
                        attackObjRef.setBloodSmallEffect(bloodSmallEffect);
                    } else {
                        attackObjRef.setBloodSmallEffect(smallAttackEffect);
                    }
                    playHeroDamageSound(attackObjRef);
                    if (weaponThrownByRef != null) {
                        weaponThrownByRef.setIsAttacking(false);
                    }
                    isremoving = true;
                    return true;
                }
            } else {
                // If the target died during flight, the arrow still flies to its end point and is
                // then removed without dealing damage.
                if (arrowPath.isOver()) {
                    if (weaponThrownByRef != null) {
                        weaponThrownByRef.setIsAttacking(false);
                    }
                    attackObjRef = null;
                    isremoving = true;
                    return true;
                }
            }
        }
        // With no target set, this always returns false.
        return false;
    }

    /**
     * Only the hero has a hit sound. Towers hit by arrows stay silent.
     */
    public void playHeroDamageSound(RangeLockable attackObjRef) {
        if (attackObjRef instanceof Hero) {
            SoundController.playHeroDamageSound();
        } else if (attackObjRef instanceof BuildingTowerGenerationFactory) {
            // towers hit by arrows play no sound
        }
    }

    /**
     * Finds the nearest entry in angles by difference, wrapping at 360. A strict
     * comparison means ties keep the lower index. For example, 30 gives index 1 (22 is 8 away, 45
     * is 15 away). 355 gives index 0 (0, 5 away), not index 15 (337, 18 away).
     */
    public int getClosestAngleIndex(int currAngle) {
        int closestAngleDo = Integer.MAX_VALUE;
        int closestAngleIndex = -1;
        for(int i=0;i< angles.length;i++){
            int angleDiff = Math.abs(angles[i]-currAngle) % 360;
            angleDiff = Math.min(angleDiff, 360 - angleDiff);
            if(closestAngleDo > angleDiff){
                closestAngleDo = angleDiff;
                closestAngleIndex = i;
            }
        }

        return closestAngleIndex;
    }
}
