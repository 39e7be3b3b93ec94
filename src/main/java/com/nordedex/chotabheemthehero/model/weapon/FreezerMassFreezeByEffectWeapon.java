/*
 * Runs a stationary freeze effect anchored at (mainX, mainY) and turns its first hit, or its
 * expiry, into a FreezEffect placed on the ground. Each update advances the effect by one frame
 * and tests non-flying targets for horizontal overlap with the shape listed for the current frame.
 * Once something overlaps, or the last frame is reached, isCollideAndEndEffect is set, a
 * FreezEffect is handed to the listener, and updating and painting stop. After that,
 * damageObjAndCheckRemovingCondition decides when the weapon is flagged for removal and clears the
 * thrower's attacking flag.
 */
package com.nordedex.chotabheemthehero.model.weapon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.FreezEffect;
import com.nordedex.chotabheemthehero.model.OnEarthEffect;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.characters.PlayersSoldiers;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectGroup;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.util.SoundController;

import java.util.Vector;

public class FreezerMassFreezeByEffectWeapon extends Weapons {
    /**
     * Set on the first overlap or when the effect runs out; from then on the effect frame no
     * longer advances, so later range checks all use the frame where it stopped.
     */
    private boolean isCollideAndEndEffect = false;
    private EffectGroup freezEffectGroup;
    private Effect freezEffect;
    /**
     * The effect never moves: it is drawn here and every shape x offset is added to mainX.
     */
    private int mainX;
    private int mainY;
    /**
     * Targets that overlapped during the collision pass; it is private and only appended to, and
     * findUpper reads it to choose where the freeze lands.
     */
    private Vector inRangeVect;

    public FreezerMassFreezeByEffectWeapon(EffectGroup groupE, Effect effect,
                                           int mainX, int mainY) {
        freezEffect = effect;
        this.freezEffectGroup = groupE;
        this.mainX = mainX;
        this.mainY = mainY;
        inRangeVect = new Vector();
    }

    public void updateWeapon(Vector vect, Vector otherCharVect) {
        // Skipping this after a hit stops the frame from advancing and keeps checkCollisionOrEnd
        // from spawning a second FreezEffect.
        if (!isCollideAndEndEffect) {
            freezEffect.updateEffect(false);
            checkCollisionOrEnd(vect, otherCharVect);
        }
    }

    public void paintWeapon(Canvas canvas, Paint paint) {
        if (!isCollideAndEndEffect) {
            DrawingFactory.drawBombEffect(freezEffect, canvas, mainX, mainY, false, false, paint);
        }
    }

    /**
     * Only the horizontal span counts; the y position and objWidth play no part in the test.
     */
    public boolean checkInBombRange(int objX, int objWidth, int objColliWidth) {
        for (int i = 0; i < SpecificationArrays.FREEZER_GIRL_EFFECT_IDS_ARRAY.length; i++) {
            // Each row pairs a time frame id in column 0 with a shape id in column 1, and only
            // rows matching the effect's current frame are tested, so a frame with no row never
            // hits.
            int findFrameId = SpecificationArrays.FREEZER_GIRL_EFFECT_IDS_ARRAY[i][0];
            if (freezEffect.getTimeFrameId() == findFrameId) {
                int effShapeId = SpecificationArrays.FREEZER_GIRL_EFFECT_IDS_ARRAY[i][1];
                EShape shape = EffectUtil.findShape(freezEffectGroup,
                        effShapeId);
                // Inclusive overlap of [objX, objX+objColliWidth] with [mainX+shape x, mainX+shape
                // x+width], tested from both sides so that containment either way counts. Example:
                // mainX 100, shape x 10, width 50 gives 110..160; objX 150 with collide width 20
                // hits because 150 lies inside, and objX 160 still hits because the edges touch.
                if ((((objX + objColliWidth) >= (mainX + shape.getX())) && ((objX + objColliWidth) <= (mainX
                        + shape.getX() + shape.getWidth())))
                        || ((objX >= (mainX + shape.getX())) && (objX <= (mainX
                                + shape.getX() + shape.getWidth())))
                        || (((mainX + shape.getX() + shape.getWidth()) >= (objX))
                                && ((mainX + shape.getX() + shape.getWidth()) <= (objX
                                        + objColliWidth)))
                        || (((mainX + shape.getX()) >= (objX))
                                && ((mainX + shape.getX()) <= (objX + objColliWidth)))
                ) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only reports and sets nothing: the result is false only when the thrower is a
     * PlayersSoldiers or Hero whose checkIsHealing returns true, and true in every other case,
     * including a null thrower.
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

    public boolean findUpper() {
        // Acts only after checkCollisionOrEnd has found at least one target in the same pass, and
        // then returns true so that the end-of-frames spawn is skipped.
        if ( (inRangeVect != null) && (isCollideAndEndEffect) && (inRangeVect.size() != 0)
                         ) {
            RangeLockable findHighRef = (RangeLockable) inRangeVect
                    .elementAt(0);
            for (int couter = 0; couter < inRangeVect.size(); couter++) {
                RangeLockable tempRef = (RangeLockable) inRangeVect
                        .elementAt(couter);
                // The strict comparison keeps the target with the largest y, and the earliest one
                // on a tie.
                if (tempRef.getObjY() > findHighRef.getObjY()) {
                    findHighRef = tempRef;
                }
            }
            SoundController.playFreezerAlliesSecondSound();
            OnEarthEffect freezBomb = new FreezEffect();
            // The freeze is placed at the chosen target's x with y+1, and mainX is passed on as
            // the origin.
            freezBomb.initEffect(freezEffectGroup,findHighRef.getObjX(), findHighRef.getObjY()+1, 0L,
                            weaponThrownByRef, mainX);
            // The FreezEffect now belongs to the listener; this weapon keeps no reference to it.
            bombFreezerThrownEffectListener.addIntoEffectVect(freezBomb);
            return true;
        }else{
            return false;
        }
    }

    /**
     * Only Characters of the fly type are excluded; any other RangeLockable, including ones that
     * are not Characters, can be frozen.
     */
    public boolean checkNotFly(RangeLockable obj) {
        if ((obj instanceof Characters)) {
            Characters charObj = (Characters) obj;
            if (charObj.isOfFlyType()) {
                return false;
            }
        }
        return true;
    }

    public void checkCollisionOrEnd(Vector vect, Vector otherCharVect) {
        // A null vect skips the scan, but the end-of-frames check below still runs.
        if (vect != null) {
            for (int count = 0; count < vect.size(); count++) {
                RangeLockable obj = (RangeLockable) vect.elementAt(count);
                if (checkNotFly(obj)) {
                    if (checkInBombRange(obj.getObjX(), obj.getObjWidth(),
                            obj.getCollideCheckWidth())
                    ) {
                        isCollideAndEndEffect = true;
                        inRangeVect.addElement(obj);
                    }
                }// end-if
            }// end-for

        }
        // A hit has priority, so one pass never spawns two FreezEffects.
        if (findUpper()) {
            return;
        }
        // The no-hit fallback fires once the frame id reaches getMaximamTimeFrame, and only while
        // a thrower is still set.
        if (weaponThrownByRef != null
                && (freezEffect.getTimeFrameId() >= freezEffect
                        .getMaximamTimeFrame())) {
            isCollideAndEndEffect = true;
            SoundController.playFreezerAlliesSecondSound();
            OnEarthEffect freezBomb = new FreezEffect();
            // Uses the shape of the last row of the frame/shape table.
            EShape shape = EffectUtil.findShape(freezEffectGroup,
                    SpecificationArrays.FREEZER_GIRL_EFFECT_IDS_ARRAY[SpecificationArrays.FREEZER_GIRL_EFFECT_IDS_ARRAY.length - 1][1]);
            // Lands at that shape's right edge, on the bottom of the walking path. Example: mainX
            // 100, shape x 10, width 50 gives x 160.
            freezBomb.initEffect(freezEffectGroup,mainX + shape.getX()+shape.getWidth(),
                    Constant.WALKING_PATH_Y+Constant.WALKING_PATH_HEIGHT, 0L, weaponThrownByRef,mainX);
            bombFreezerThrownEffectListener.addIntoEffectVect(freezBomb);
        }
    }// end-checkCollison()

    public boolean damageObjAndCheckRemovingCondition(Vector vect, Vector otherCharVect) {
        // A dead thrower is dropped unless it is an allied Hero or soldier that is healing.
        if ((weaponThrownByRef != null) && (weaponThrownByRef.getHelth() <= 0L)) {
            if (checkAndSetIsRemoving()) {
                weaponThrownByRef = null;
            }
        }

        // Before any hit, removal waits for the effect to run out; after a hit, removal waits
        // until a target from either list is in range of the frozen frame.
        if (isCollideAndEndEffect) {
            if (checkDamageAndIsBombThrowingNoDamage()) {
                // An empty or null vect falls through to the otherCharVect check.
                if (vect == null || vect.isEmpty()) {

                } else {
                    // checkAndSetIsRemoving returns true for a null thrower, so this path always
                    // flags removal.
                    if (weaponThrownByRef == null) {
                        if (checkAndSetIsRemoving()) {
                            isremoving = true;
                        }
                        return true;
                    }
                    // A non-attacking thrower leaves the weapon in place, and the method goes on
                    // to check otherCharVect.
                    if (weaponThrownByRef.isIsAttacking()) {
                        for (int count = 0; count < vect.size(); count++) {
                            RangeLockable obj = (RangeLockable) vect
                                    .elementAt(count);
                            if (checkInBombRange(obj.getObjX(),
                                    obj.getObjWidth(),
                                    obj.getCollideCheckWidth())
                            ) {
                                // The thrower's attack ends at the same moment the weapon is
                                // flagged for removal.
                                weaponThrownByRef.setIsAttacking(false);
                                isremoving = true;
                                return true;
                            }
                        }// end-for
                    }

                }
                // Repeats the same rules for the second list, so a target in either list can end
                // the weapon.
                if(otherCharVect==null || otherCharVect.isEmpty() ){
                    
                }else{
                    if (weaponThrownByRef == null) {
                        if (checkAndSetIsRemoving()) {
                            isremoving = true;
                        }
                        return true;
                    }
                    if (weaponThrownByRef.isIsAttacking()) {
                        for (int count = 0; count < otherCharVect.size(); count++) {
                            RangeLockable obj = (RangeLockable) otherCharVect
                                    .elementAt(count);
                            if (checkInBombRange(obj.getObjX(),
                                    obj.getObjWidth(),
                                    obj.getCollideCheckWidth())
                            ) {
                                weaponThrownByRef.setIsAttacking(false);
                                isremoving = true;
                                return true;
                            }
                        }
                    }

                }
            } else {
                if (weaponThrownByRef != null) {
                    weaponThrownByRef.setIsAttacking(false);
                    isremoving = true;
                }
                return true;
            }
        } else {
            // Before any hit, the weapon expires on its last frame, but only while a thrower is
            // still set.
            if ((weaponThrownByRef != null)
                    && (freezEffect.getTimeFrameId() >= freezEffect
                            .getMaximamTimeFrame())) {
                weaponThrownByRef.setIsAttacking(false);
                isremoving = true;
                return true;
            }
        }
        return false;
    }// end-damageObjAndCheckRemoving

    private boolean checkDamageAndIsBombThrowingNoDamage() {
        return true;
    }

}
