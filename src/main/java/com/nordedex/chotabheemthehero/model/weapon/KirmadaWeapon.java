/*
 * Holds a sweeping attack made by a KirmadaEnemy thrower; it has no motion or image of its own,
 * since updateWeapon and paintWeapon do nothing. Each time damageObjAndCheckRemovingCondition
 * runs, it first gathers living characters and structures that the thrower's one-direction range
 * reaches. While the thrower is attacking, it damages each gathered target that passes the
 * thrower's checks. The weapon is removed when the thrower is gone or its attack move finishes.
 */
package com.nordedex.chotabheemthehero.model.weapon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BuildingTowerGenerationFactory;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.characters.KirmadaEnemy;
import com.nordedex.chotabheemthehero.model.characters.PlayersSoldiers;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.gtantra.GTantra;
import com.nordedex.util.SoundController;

import java.util.Vector;

public class KirmadaWeapon extends Weapons{

	
	/**
	 * Targets gathered but not yet damaged; an entry is removed when its damage is dealt.
	 */
	private Vector checkVect = new Vector();
	
	public KirmadaWeapon(GTantra weaponGt) {
		super();
		this.weaponGt=weaponGt;
	}

	
	public void updateWeapon(Vector opponentCharactersRef, Vector structureVectRef)
	{
	
	}
	
	public void paintWeapon(Canvas canvas, Paint paint)
	{

	}
	
    /**
     * Returns false only for a healing player soldier or hero thrower; otherwise, a null thrower
     * included, it returns true.
     */
    public boolean checkAndSetIsRemoving()
    {
		if(weaponThrownByRef == null )
		{
			return true;
		}
		else
		{
    		if((weaponThrownByRef instanceof  PlayersSoldiers) || (weaponThrownByRef instanceof  Hero))
    		{
    			if(weaponThrownByRef.checkIsHealing())
    			{
    				return false;
    			}
    			else
    			{
    				return true;
    			}
    		}
    		else
    		{
    			return true;
    		}
		}
     }
    private boolean isKirmadaClose(RangeLockable com)
    {
    	return (((KirmadaEnemy)weaponThrownByRef).getX()<= com.getObjX());
    }
	/**
	 * Requires a KirmadaEnemy thrower because of the casts. attackObjRefVect records every target
	 * ever gathered, so a target enters checkVect at most once in the weapon's life. The result is
	 * always false; only the two vectors change.
	 */
	public boolean checkIsInAttackRangeMass(Vector opponentCharactersRef,Vector structureVectRef)
    {
    	if(weaponThrownByRef != null)
    	{
    		if(!opponentCharactersRef.isEmpty())
    		{
    			for(int i=0; i< opponentCharactersRef.size(); i++)
    			{ 
    				Characters temp=((Characters)opponentCharactersRef.elementAt(i));
    			 if ((temp).getHelth()>0 && !attackObjRefVect.contains(temp) && 
    					 ((KirmadaEnemy)weaponThrownByRef).checkRangeInOneDirection(temp.getObjX(), 
    							 temp.getObjWidth(), temp.getCollideCheckWidth() ,temp)) 
    			    {
    				 attackObjRefVect.addElement(temp);
    				 checkVect.addElement(temp);
    			    }
    			}
    		}
    		if(!structureVectRef.isEmpty() )
    		{
    			for(int i=0; i< structureVectRef.size(); i++)
    			{
    				BuildingTowerGenerationFactory temp = (BuildingTowerGenerationFactory) structureVectRef.elementAt(i);
    				if ((temp).getHelth()>0  && !attackObjRefVect.contains(temp) )
    				{
						if ( ((KirmadaEnemy)weaponThrownByRef).checkRangeInOneDirection(temp.getObjX(), temp.getObjWidth(), temp.getCollideCheckWidth(),temp) )
						{
							 attackObjRefVect.addElement(temp);
							 checkVect.addElement(temp);
						}
    				}
				}
    		}
    		}
    	return false;
    }
    
     public boolean damageObjAndCheckRemovingCondition(Vector enemyCharactersRef, Vector structureVectRef)
	{
		// Gathering runs first, so targets that come into range this frame can be damaged in this
		// same call.
		checkIsInAttackRangeMass(enemyCharactersRef,structureVectRef);
		if(weaponThrownByRef != null)
		{
			if(weaponThrownByRef.getHelth() <= 0)
			{
				if(checkAndSetIsRemoving())	weaponThrownByRef = null;
			}
		}
		if(checkDamageAndIsBombThrowingNoDamage())
        {
			if(checkVect!=null)
			{
				if(weaponThrownByRef == null)
				{
					// checkAndSetIsRemoving is true for a null thrower, so the weapon is flagged
					// and returned as removable here.
					if(checkAndSetIsRemoving())
						isremoving=true;
					return true;
				}
				if(weaponThrownByRef.isIsAttacking())
				{
					for(int i=0; i< checkVect.size();i++)
					{
						RangeLockable temp = (RangeLockable)((RangeLockable)checkVect.elementAt(i));
			   			// All four thrower checks must hold: the attack has started, the target is
			   			// inside the attack box, it is within one-direction range, and the thrower
			   			// reports that it attacked.
			   			if(((KirmadaEnemy)weaponThrownByRef).checkIsKirmadaStart() 
			   					&&  ((KirmadaEnemy)weaponThrownByRef).checkInRectForKirmada(temp.getObjX(),temp.getObjWidth(), temp.getCollideCheckWidth())
			   					&& ((KirmadaEnemy)weaponThrownByRef).checkRangeInOneDirection(temp.getObjX(),
			   							temp.getObjWidth(), temp.getCollideCheckWidth(),temp ) 
			   					&& ((KirmadaEnemy)weaponThrownByRef).isCheckAttacked() )
			   			{
			   				// If sword power blocks the hit, the target stays in checkVect and is
			   				// tried again on a later call.
			   				if(!checkIsSwordPowerUsing(temp, weaponThrownByRef))
			      			{
				   				(temp).setHelth((temp).getHelth()-damagedBy);
				   				setBloodEffect(temp);
				   				if(temp instanceof Characters)
				   				{
				   					(temp).setBloodSmallEffect(bloodSmallEffect);
				   				}
				   				playHeroDamageSound(temp);	
				   				checkVect.removeElement(temp);
				   				// Removing the element shifts the rest down by one, so the index
				   				// steps back to avoid skipping the next target.
				   				i--;
			      			}
		   				
			   				}						
				   		}
					// When the thrower's attack move is over, its attacking flag is cleared and
					// the weapon is removed, even if some targets were never hit.
					if(((KirmadaEnemy)weaponThrownByRef).isMoveKirmadaForAttack())
		    		{
			   			weaponThrownByRef.setIsAttacking(false);
			   			
		   				isremoving=true;
		   				return true;
		    		}
					}
			}
		}
		else
		{
			if(weaponThrownByRef != null)
			{
				weaponThrownByRef.setIsAttacking(false);
				
	      		isremoving=true;
			}
			return true;
		}
        // False keeps the weapon while the attack goes on.
        return false;
	}
    private boolean checkDamageAndIsBombThrowingNoDamage()
    {
		return true;
    }

	
	public void playHeroDamageSound(RangeLockable lockable)
	{
		// Only hero targets play a sound.
		if(lockable instanceof Hero)
    	{
    		SoundController.playHeroDamageSound();
    	}
    	if(lockable instanceof BuildingTowerGenerationFactory)
    	{
    	}
	}
	
}
