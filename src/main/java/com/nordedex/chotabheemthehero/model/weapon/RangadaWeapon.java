/*
 * Throws a rangada along a parabolic arc from its start point until it reaches the target's y,
 * testing each frame against enemy boxes with a shape taken from its effect group. It never
 * applies damage itself. When it hits a target, hits one already dead, or lands, it adds a
 * RangadaCollideEffect carrying damagedBy and the thrower to bombFreezerThrownEffectListener and
 * marks itself for removal. updateWeapon must run before damageObjAndCheckRemovingCondition so
 * isArrowCollide and the position are current.
 */
package com.nordedex.chotabheemthehero.model.weapon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BuildingTowerGenerationFactory;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.OnEarthEffect;
import com.nordedex.chotabheemthehero.model.RangadaCollideEffect;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.characters.PlayersSoldiers;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectGroup;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.util.ParabolicPath;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class RangadaWeapon extends Weapons
{
	private ParabolicPath path;
	private int theta;
	private int speed;
	private boolean  isArrowCollide = false;
	/**
	 * Collision shape found by shapeId in the effect group; its x and y offset the weapon position
	 * and its width and height size the box.
	 */
	private EShape collisionRect;
	private int arrowFrameId;
	private int prevX;
	private int prevY;

	
	public RangadaWeapon(int initialX,int initialY,int finalX,int finalY,int speed,Effect effect,EffectGroup egroup,int shapeId)
	{
		this.initialX=initialX;
		this.initialY=initialY;
		this.finalX=finalX;
		this.finalY=finalY;
		this.speed=speed;
                theta=Util.getSlope(this.initialX, this.initialY, this.finalX, this.finalY);
                path = new ParabolicPath();
                // The arc runs from the start point to the target point with the configured
                // parabola height.
                path.ballInit(this.initialX, this.initialY, this.finalX, this.finalY, SpecificationArrays.FLY_THROW_PARABOLA_HIGHT, 0);
		// The current position starts at the start point, so the first collision test and drawing
		// happen there before any movement.
		prevX = currentX = this.initialX;
		prevY = currentY = this.initialY;
		this.effect = effect;
		collisionRect = EffectUtil.findShape(egroup, shapeId);
		this.egroup = egroup;

		
	}

	public void updateWeapon(Vector enemies, Vector buildings) 
	{
		if(!isArrowCollide )
		{
			// The effect animates every frame until a hit, even after the weapon has landed.
			effect.updateEffect(true);
			// Movement stops once y reaches finalY, which the damage method treats as landing.
			if(currentY < finalY)
			{
				path.update(speed);
				
				prevX = currentX;
				prevY = currentY;
				
				currentX = path.getX();
				currentY = path.getY();
				
				
			}
			// Collision is tested outside the movement check, so a landed weapon can still
			// register a hit on an enemy that walks into it.
			checkCollision(enemies);
		}
    	
	}
	private EffectGroup egroup;
	private Effect effect;
        public void checkCollision(Vector enemies)
        {
        	for(int i=0;i<enemies.size();i++)
        	{
        		RangeLockable character = (RangeLockable)enemies.elementAt(i);
        		// Enemy boxes are centred on x and extend upward from y; for x 100, y 200, width
        		// 40 and height 60 the box is x 80 to 120, y 140 to 200. The first enemy hit wins.
        		if(Util.isRectCollision(currentX+ collisionRect.getX() , currentY+collisionRect.getY() , collisionRect.getWidth() , collisionRect.getHeight(),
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
		paintWeaponByEffectLayer(canvas, paint);

	}
	
	//For drawing using Gt
	public void paintByGt(Canvas canvas, Paint paint)
	{
		DrawingFactory.drawWeapon(weaponGt, arrowFrameId, canvas, currentX, currentY,
				weaponGt.getFrameWidth(arrowFrameId), weaponGt.getFrameHeight(arrowFrameId), paint);
	}
	
	
	public void paintWeaponByEffectLayer(Canvas canvas, Paint paint)
	{
		// Drawn as the effect at the current position, with zero passed for the size and angle
		// values.
		DrawingFactory.drawWeaponEffect(effect, canvas, currentX, currentY, 0, 0, 0, paint);
 
	}
	/**
	 * True except when the thrower is a player soldier or hero that is healing.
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
	public boolean damageObjAndCheckRemovingCondition(Vector enemyCharactersRef, Vector structureVectRef) 
	{
		if(weaponThrownByRef != null)
		{
			// A dead thrower is forgotten only when checkAndSetIsRemoving allows it; the collide
			// effect then gets a null thrower.
			if(weaponThrownByRef.getHelth() <= 0 && checkAndSetIsRemoving())
			weaponThrownByRef = null;
		}
 		if(attackObjRef != null && isArrowCollide)
 		{
 			if(attackObjRef.getHelth()>0)
 			{
 				checkIsSwordPowerUsing(attackObjRef, weaponThrownByRef);
 			
 			if(weaponThrownByRef != null)
                weaponThrownByRef.setIsAttacking(false);
 			
 			// damage is applied through the collide effect
 			OnEarthEffect ball = new RangadaCollideEffect();
 			// For a living target the collide effect sits at the target's feet, one pixel lower,
 			// with half the target's height as its last value.
 			ball.initEffect(egroup, attackObjRef.getObjX(), attackObjRef.getObjY()+1,damagedBy, weaponThrownByRef,attackObjRef.getObjHeight()>>1);
			bombFreezerThrownEffectListener.addIntoEffectVect(ball);
 			isremoving=true; 			
 			 			
 			
 				return true;
            }
            else
            {
            	// A dead target is dropped, but the collide effect is still placed at the weapon's
            	// own position with zero for the height value.
            	if(weaponThrownByRef != null)
                    weaponThrownByRef.setIsAttacking(false);
				
            	OnEarthEffect ball = new RangadaCollideEffect();
     			ball.initEffect(egroup, currentX, currentY+1,damagedBy, weaponThrownByRef,0);
				bombFreezerThrownEffectListener.addIntoEffectVect(ball);
       			attackObjRef=null;
				isremoving=true; 			
            	
                return true;
            }
		}
 		else if(currentY >= finalY && !isArrowCollide)
 		{
 			if(weaponThrownByRef != null)
 				weaponThrownByRef.setIsAttacking(false);
 			OnEarthEffect ball = new RangadaCollideEffect();
 			ball.initEffect(egroup, currentX, currentY+1,damagedBy, weaponThrownByRef,0);
			bombFreezerThrownEffectListener.addIntoEffectVect(ball);
 			
			attackObjRef=null;
			isremoving=true;
			return true;
		}
		// False keeps the weapon flying.
		return false;
	}
	
	public void playHeroDamageSound(RangeLockable lockable)
	{
		// Separate checks: heroes play the damage sound and towers the hit sound.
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
