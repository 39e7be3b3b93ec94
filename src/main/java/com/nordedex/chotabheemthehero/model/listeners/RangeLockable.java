/*
 * Position, size, health, attack, heal and damage queries shared by objects that can be targeted
 * by range. getObjX and getObjWidth match CollisionCheckListener's signatures. Health is a long,
 * with an original value kept beside the current one.
 */
package com.nordedex.chotabheemthehero.model.listeners;

import com.nordedex.effectengine.Effect;

/**
 * This interface is for making object to be lockable and checkable for look
 * 
 */
public interface RangeLockable {
	public int getObjX();

	public int getObjY();

	public int getObjWidth();

	public int getObjHeight();

	public int getCollideCheckWidth();

	/**
	 * Current health, readable and writable, while getOriginalHelth gives the starting value.
	 */
	public long getHelth();

	public void setHelth(long helth);

	public long getOriginalHelth();

	public void setIsAttacking(boolean val);

	public boolean isIsAttacking();

	public boolean checkIsHealing();

	public void setBloodSmallEffect(Effect bloodEffect);

	public boolean isOfFlyType();

	public int getX();

	public int getWidth();

	public boolean isEnded();

	public long getDamage();
}
