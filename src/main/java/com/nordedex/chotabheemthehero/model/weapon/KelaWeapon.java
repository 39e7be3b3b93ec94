/*
 * Moves a thrown kela in a straight line from its start point to its target point, tests each step
 * against enemy boxes, and draws it as an effect turned to the line's slope. updateWeapon moves
 * the weapon and stops it at the first hit, keeping that enemy in attackObjRef.
 * damageObjAndCheckRemovingCondition runs after it, deals damage once and returns true when the
 * weapon can go, after a hit or when the path ends with no hit.
 */
package com.nordedex.chotabheemthehero.model.weapon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BuildingTowerGenerationFactory;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.characters.OpponentsSoldiers;
import com.nordedex.chotabheemthehero.model.characters.PlayersSoldiers;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.Effect;
import com.nordedex.gtantra.GTantra;
import com.nordedex.util.LineWalker;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class KelaWeapon extends Weapons
{
	private LineWalker arrowPath;
	private int theta;
	private int updateSpeed;
	/**
	 * Set by checkCollision on the first hit; after that updateWeapon stops moving the weapon and
	 * the damage method takes its hit branch.
	 */
	private boolean  isArrowCollide = false;
	/**
	 * The frame's collision box relative to the weapon position, as x offset, y offset, width and
	 * height.
	 */
	private int[] collisionArr;
	private int arrowFrameId;

	private Effect eKela;
	
	public KelaWeapon(int initialX,int initialY,int finalX,int finalY,int speed,int arrowFrameId,GTantra weaponGt)
	{
		this.initialX=initialX;
		this.initialY=initialY;
		this.finalX=finalX;
		this.finalY=finalY;
		this.updateSpeed=speed;
		this.arrowPath=new LineWalker();
		// The walker runs from the start point to the target point; updateWeapon moves it by
		// updateSpeed on each call.
		arrowPath.init(this.initialX,this.initialY,this.finalX,this.finalY,14);
                // The flight angle, which drawWeaponKela uses to rotate the drawn effect.
                theta=Util.getSlope(initialX, initialY, finalX, finalY);
		this.weaponGt=weaponGt;
		this.arrowFrameId=arrowFrameId;
		collisionArr=getCollisionRect(this.arrowFrameId,this.weaponGt);
                               
		// If creating or resetting the effect throws, the exception is ignored, so eKela can be
		// left null and paintByEffect still passes it on to the drawing call.
		try {
			eKela = Constant.PLAYER_TOWER_MONKEY_EFFECTGROUP.createEffect(Constant.PLAYER_TOWER_MONKEY_KELA_EFFECT);
 			eKela.reset();
		} catch (Exception e) {
 		}
                
	}
	public int[] getCollisionRect(int frameId,GTantra gt)
	{
		int[] arr=new int[4];
		gt.getCollisionRect(frameId, arr, 0);
		return arr;
	}
	public void updateWeapon(Vector enemies, Vector buildings) 
	{
		// The position is read before the path moves on, so the hit test uses the point drawn this
		// frame; after a hit or at the path's end the weapon stays where it is.
		if(!isArrowCollide && (!arrowPath.isOver()))
		{
			currentX=arrowPath.getX();
			currentY=arrowPath.getY();
			checkCollision(enemies);
			arrowPath.update(updateSpeed);
		}
                
	}
        public void checkCollision(Vector enemies)
        {
        	for(int i=0;i<enemies.size();i++)
        	{
        		RangeLockable character = (RangeLockable)enemies.elementAt(i);
        		// An enemy's box is centred on its x and rises from its y. For x 100, y 200, width
        		// 40 and height 60 it spans x 80 to 120 and y 140 to 200. Only the first hit enemy
        		// in vector order is taken.
        		if(Util.isRectCollision(currentX+ collisionArr[0] , currentY+collisionArr[1] , collisionArr[2] , collisionArr[3],
        				character.getObjX() - (character.getObjWidth()>>1), character.getObjY() - character.getObjHeight(), character.getObjWidth(), character.getObjHeight()))
        		{
        			attackObjRef = character;
        			isArrowCollide = true;
        			return;
        		}
        	}
        		
        }
        
	public void paintWeapon(Canvas canvas, Paint paint)
	{
		paintByEffect(canvas, paint);

	}
	//For drawing using Gt
	public void paintByGt(Canvas canvas, Paint paint)
	{
		DrawingFactory.drawWeapon(weaponGt, arrowFrameId, canvas, currentX, currentY,weaponGt.getFrameWidth(arrowFrameId) ,weaponGt.getFrameHeight(arrowFrameId),paint);
	}
	
	//For drawing using Effect
	public void paintByEffect(Canvas canvas,Paint paint)
	{
		// Width and height come from the GTantra frame even though the image drawn is the effect.
		DrawingFactory.drawWeaponKela( eKela, canvas,  currentX,  currentY, weaponGt.getFrameWidth(arrowFrameId) , weaponGt.getFrameHeight(arrowFrameId), theta, 0, paint);

	}
	
	/**
	 * Returns false only when the thrower is a player soldier or hero that is healing; in every
	 * other case, a null thrower included, it returns true.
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
	public void test()
	{
	    if((weaponThrownByRef instanceof OpponentsSoldiers) &&( this instanceof KelaWeapon) )
	    {
	    	if(((Characters)weaponThrownByRef).getCharType()== 3)
	    	{
	    		if (weaponThrownByRef instanceof Hero)
	                System.out.println("*****************update===hero===" + isArrowCollide);
	    		else
	                System.out.println("*****************update===other===" + isArrowCollide);
	    	}
	    }
	}
	public boolean damageObjAndCheckRemovingCondition(Vector enemyCharactersRef, Vector structureVectRef) 
	{
		if(weaponThrownByRef != null)
		{
			// A dead thrower is dropped only when checkAndSetIsRemoving allows it, so a healing
			// player soldier or hero keeps its reference.
			if(weaponThrownByRef.getHelth() <= 0 && checkAndSetIsRemoving())
			weaponThrownByRef = null;
		}
 		if(attackObjRef != null && isArrowCollide)
 		{
 			if(attackObjRef.getHelth()>0)
 			{
 				// Damage is skipped when sword power is in use for this target and thrower, but
 				// the weapon is still removed. Characters get bloodSmallEffect and any other
 				// target gets smallAttackEffect.
 				if(!checkIsSwordPowerUsing(attackObjRef, weaponThrownByRef))
 	 			{
  	 				attackObjRef.setHelth(attackObjRef.getHelth()-damagedBy);
 					setBloodEffect(attackObjRef);
 					if(attackObjRef instanceof Characters) 
 						attackObjRef.setBloodSmallEffect(bloodSmallEffect);
 					else
 						attackObjRef.setBloodSmallEffect(smallAttackEffect);

 					playHeroDamageSound(attackObjRef);
  	 				}
				// Clearing the thrower's attacking flag on every way out lets it begin its next
				// attack.
				if(weaponThrownByRef != null)
                    weaponThrownByRef.setIsAttacking(false);
                isremoving=true;
                return true;
            }
            else
            {
            	// A target already at zero health takes no damage; the target is dropped and the
            	// weapon removed.
            	if(weaponThrownByRef != null)
                    weaponThrownByRef.setIsAttacking(false);
                attackObjRef=null;
                isremoving=true;
                return true;
            }
		}
 		else if(arrowPath.isOver() && !isArrowCollide)
 		{
 			// The path ended with no hit, so the weapon is removed without a target.
 			if(weaponThrownByRef != null)
 				weaponThrownByRef.setIsAttacking(false);
			attackObjRef=null;
			isremoving=true;
			return true;
		}
		// False keeps the weapon alive while it is still flying.
		return false;
	}
	public void playHeroDamageSound(RangeLockable lockable)
	{
		// The two checks are separate: hero targets play the hero damage sound, tower targets the
		// tower hit sound, and other targets play nothing.
		if(lockable instanceof Hero)
    	{
    		SoundController.playHeroDamageSound();
    	}
    	if(lockable instanceof BuildingTowerGenerationFactory)
    	{
    		//playTowerHitSound
    		SoundController.playTowerHitSound();
    	}
	}
}
