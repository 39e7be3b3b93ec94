/*
 * Applies one burst of damage to every object already gathered in attackObjRefVect, for a melee
 * attack with nothing to move or draw. The update and paint methods are empty, so all the work
 * happens in damageObjAndCheckRemovingCondition. When the thrower is attacking, each listed object
 * loses damagedBy, and Characters also get blood effects. The thrower's attack is then ended and
 * the weapon is flagged for removal in the same call.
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
import com.nordedex.effectengine.Effect;
import com.nordedex.gtantra.GTantra;
import com.nordedex.util.SoundController;

import java.util.Vector;

public class InhandMassDamageWeapon extends Weapons {    
    /**
     * Small blood effect used instead of bloodSmallEffect when the thrower is an OpponentsSoldiers
     * of char type 10.
     */
    private Effect effectForDamyan;
    public InhandMassDamageWeapon(GTantra weaponGt,Effect effectForDamyan) {
        
        this.weaponGt =  weaponGt;
        this.effectForDamyan = effectForDamyan;
    }

    public void updateWeapon(Vector vect,Vector otherCharVect) {
    }
    public void paintWeapon(Canvas canvas, Paint paint) {
    	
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

    public boolean damageObjAndCheckRemovingCondition(Vector vect,Vector otherCharVect) {
        // A dead thrower is dropped unless it is an allied Hero or soldier that is healing.
        if ((weaponThrownByRef != null) && (weaponThrownByRef.getHelth() <= 0L)) {
            if (checkAndSetIsRemoving()) {
                weaponThrownByRef = null;
            }
        }
        if (checkDamageAndIsBombThrowingNoDamage()) {
           // With a null or empty list, the method returns false and the weapon stays until the
           // list is filled.
           if ((attackObjRefVect == null) || (attackObjRefVect.isEmpty())) {
            } else {
                // checkAndSetIsRemoving returns true for a null thrower, so this always flags
                // removal.
                if (weaponThrownByRef == null) {
                    if (checkAndSetIsRemoving()) {
                        isremoving = true;
                    }
                    return true;
                }
                // If the thrower is not attacking, nothing is damaged and false keeps the weapon
                // waiting.
                if (weaponThrownByRef.isIsAttacking()) {
                    // Every listed object is hit with no health check, so a target at 0 drops
                    // below zero. Example: health 20 with damagedBy 50 becomes -30.
                    for (int count = 0; count < attackObjRefVect.size(); count++) {
                        RangeLockable refObj = (RangeLockable) attackObjRefVect
                                .elementAt(count);
                        
                        if(!checkIsSwordPowerUsing(refObj,weaponThrownByRef)){
                            refObj.setHelth(refObj.getHelth()
                                    - damagedBy);
                            // Only Characters get blood effects; other targets just lose health.
                            if(refObj instanceof Characters){
                                setBloodEffect(refObj);

                                if( (weaponThrownByRef instanceof OpponentsSoldiers) &&
                                        (((Characters) weaponThrownByRef).getCharType() == 10)
                                        ){
                                    refObj.setBloodSmallEffect(effectForDamyan);
                                }else{
                                refObj.setBloodSmallEffect(bloodSmallEffect);
                                }
                            }
                            playHeroDamageSound(refObj);
                        }
                        
                    }// end-for
                    // After one pass, the attack ends, so each listed object is hit at most once
                    // per weapon.
                    weaponThrownByRef.setIsAttacking(false);
                    isremoving = true;
                    return true;
                }
            }// end-else-out
        } else {
            if (weaponThrownByRef != null) {
                weaponThrownByRef.setIsAttacking(false);
                isremoving = true;
            }
            return true;
        }
        return false;
    }// end-damageObjAndCheckRemoving
    private boolean checkDamageAndIsBombThrowingNoDamage(){
        return true;
    }
    /**
     * Only a Hero target plays a sound here.
     */
    public void playHeroDamageSound(RangeLockable obj){
        if(obj instanceof Hero){
            SoundController.playHeroDamageSound();
        }
        if(obj instanceof BuildingTowerGenerationFactory){
        }
    }//end-playHeroDamageSOund
}
