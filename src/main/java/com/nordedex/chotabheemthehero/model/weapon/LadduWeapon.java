/*
 * Moves a thrown laddu in a straight line toward its target point, stops it on the first enemy box
 * it touches, and draws it from a GTantra frame. Each frame updateWeapon moves it on and sets
 * attackObjRef and isArrowCollide on a hit. damageObjAndCheckRemovingCondition then deals damage
 * once and returns true when the weapon should go, either after a hit or when the path ends
 * without one.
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
import com.nordedex.gtantra.GTantra;
import com.nordedex.util.LineWalker;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class LadduWeapon extends Weapons
{
	private LineWalker arrowPath;
	private int theta;
	private int updateSpeed;
	private boolean  isArrowCollide = false;
	/**
	 * Collision box of the frame as x offset, y offset, width and height from the weapon's
	 * position, read once in the constructor.
	 */
	private int[] collisionArr;
	private int arrowFrameId;
	public LadduWeapon(int initialX,int initialY,int finalX,int finalY,int speed,int arrowFrameId,GTantra weaponGt)
	{
		this.initialX=initialX;
		this.initialY=initialY;
		this.finalX=finalX;
		this.finalY=finalY;
		this.updateSpeed=speed;
		this.arrowPath=new LineWalker();
		// updateSpeed sets how far along this line each updateWeapon call moves.
		arrowPath.init(this.initialX,this.initialY,this.finalX,this.finalY,14);
                // The angle is kept, but painting here draws the frame without it.
                theta=Util.getSlope(initialX, initialY, finalX, finalY);
		this.weaponGt=weaponGt;
		this.arrowFrameId=arrowFrameId;
		collisionArr=getCollisionRect(this.arrowFrameId,this.weaponGt);
	}
	public int[] getCollisionRect(int frameId,GTantra gt)
	{
		int[] arr=new int[4];
		gt.getCollisionRect(frameId, arr, 0);
		return arr;
	}
	public void updateWeapon(Vector enemies, Vector buildings) 
	{
		// The point is read before moving so the hit test matches this frame's drawing; once hit
		// or finished, the weapon stops updating.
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
        		// The enemy box is centred on its x and extends up from its y. With x 50, y 120,
        		// width 20 and height 30 it covers x 40 to 60 and y 90 to 120. The loop stops at
        		// the first collision.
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
		// The frame is drawn at the current position without rotation.
		paintByGt(canvas, paint);
	}
	
	//For drawing using Gt
	public void paintByGt(Canvas canvas, Paint paint)
	{
		
		DrawingFactory.drawWeapon(weaponGt, arrowFrameId, canvas, currentX, currentY,
                weaponGt.getFrameWidth(arrowFrameId), weaponGt.getFrameHeight(arrowFrameId), paint);
	}
	
	
	/**
	 * False only when a player soldier or hero thrower is healing; true for null and every other
	 * thrower.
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
	    if((weaponThrownByRef instanceof OpponentsSoldiers) &&( this instanceof LadduWeapon) )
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
			// The thrower reference is cleared only when it has died and checkAndSetIsRemoving
			// agrees.
			if(weaponThrownByRef.getHelth() <= 0 && checkAndSetIsRemoving())
			weaponThrownByRef = null;
		}
 		if(attackObjRef != null && isArrowCollide)
 		{
 			if(attackObjRef.getHelth()>0)
 			{
 				// When sword power applies, no damage or effect is dealt, but the weapon is still
 				// removed. Characters get the blood effect bloodSmallEffect and other targets
 				// smallAttackEffect.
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
				// The thrower's attacking flag is reset so it can attack again.
				if(weaponThrownByRef != null)
                    weaponThrownByRef.setIsAttacking(false);
                isremoving=true;
                return true;
            }
            else
            {
            	// The target was already dead, so it is dropped with no damage and the weapon
            	// ends.
            	if(weaponThrownByRef != null)
                    weaponThrownByRef.setIsAttacking(false);
                attackObjRef=null;
                isremoving=true;
                return true;
            }
		}
 		else if(arrowPath.isOver() && !isArrowCollide)
 		{
 			// The path finished without touching anyone, so the weapon ends with no target.
 			if(weaponThrownByRef != null)
 				weaponThrownByRef.setIsAttacking(false);
			attackObjRef=null;
			isremoving=true;
			return true;
		}
		// False means the weapon is still in flight.
		return false;
	}
	public void playHeroDamageSound(RangeLockable lockable)
	{
		// Heroes play the hero damage sound and towers the tower hit sound; each check stands
		// alone.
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
