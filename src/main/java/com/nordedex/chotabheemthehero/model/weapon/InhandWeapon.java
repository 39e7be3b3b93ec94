/*
 * Handles a single-target melee hit with no movement or drawing:
 * damageObjAndCheckRemovingCondition hits attackObjRef once while the thrower is attacking. A null
 * target keeps the weapon waiting, and a target already at zero health removes it without damage.
 * On a hit, the thrower's attack ends and the weapon is flagged for removal in the same call.
 */
package com.nordedex.chotabheemthehero.model.weapon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BuildingTowerGenerationFactory;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.characters.PlayersSoldiers;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.gtantra.GTantra;
import com.nordedex.util.SoundController;

import java.util.Vector;

public class InhandWeapon extends Weapons {  

    public InhandWeapon(GTantra weaponGt) {
        this.weaponGt =  weaponGt;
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
        
        // With no target assigned, the weapon is neither used nor removed.
        if(attackObjRef==null ){
            return false;
        }
       // A target with zero or less health ends the attack without taking damage.
       if(attackObjRef.getHelth() <= 0L){
           if (weaponThrownByRef != null) {
               weaponThrownByRef.setIsAttacking(false);
           }
           attackObjRef=null;
           isremoving = true;
           return true;
            
        } else {
            if (weaponThrownByRef == null) {
                // A null thrower always gives true here, so the weapon is flagged for removal.
                if (checkAndSetIsRemoving()) {
                    isremoving = true;
                }
                return true;
            }
            // A thrower that is not attacking leaves everything unchanged, and false is returned.
            if (weaponThrownByRef.isIsAttacking()) {
                // When sword power is in use, the damage is skipped but the weapon is still
                // removed. Example: health 80 with damagedBy 25 becomes 55.
                if(!checkIsSwordPowerUsing(attackObjRef,weaponThrownByRef) ){
                    attackObjRef.setHelth(attackObjRef.getHelth()
                    - damagedBy);
                    // setBloodEffect runs for any target, while bloodSmallEffect is set only on
                    // Characters.
                    setBloodEffect(attackObjRef);
                    if(attackObjRef instanceof Characters){
                    attackObjRef.setBloodSmallEffect(bloodSmallEffect);
                    }
                    playHeroDamageSound(attackObjRef);
                }
                weaponThrownByRef.setIsAttacking(false);
                isremoving = true;
                return true;
            }
        }
        return false;
    }


    /**
     * Only a Hero target plays a sound.
     */
    public void playHeroDamageSound(RangeLockable obj){
        if(obj instanceof Hero){
            SoundController.playHeroDamageSound();
        }
        if(obj instanceof BuildingTowerGenerationFactory){
        }
    }//end-playHeroDamageSOund
}
