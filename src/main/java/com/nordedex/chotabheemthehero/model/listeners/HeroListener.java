/*
 * Shared hero power state held as getter and setter pairs for flags, effect groups, effects, a
 * rect and the showing character's geometry. The fire, effect-group and up/down effect methods
 * match the calls the fire power makes on its listener. That power reads a slot and writes it only
 * when it is empty, so whatever fills a slot first keeps it.
 */
package com.nordedex.chotabheemthehero.model.listeners;

import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectGroup;

public interface HeroListener {
	
	public boolean isHeroSwordPowerUsing();

	public int getPowerShowingCharX();

	public void setPowerShowingCharY(int width);

	public boolean isRevivedForHeal();

	public void setisRevivedForHeal(boolean isRevived);

	public boolean isIsHealingPowerStarted();

	public void setIsHealingPowerStarted(boolean isHealStarted);

	public EffectGroup getHealPowerEffectGroup();

	public void setHealPowerEffectGroup(EffectGroup eg);

	public void setIsCurrentStarted(boolean isCurrentLoop);
	
	public boolean isIsCurrentStarted();

	public void setIsBombStarted(boolean isBomb);
	
	public boolean isIsBombStarted();

	public Effect getCurrentPowerEffect();

	public void setCurrentPowerEffect(Effect powerEffect);
	
	public Effect getBombPowerEffect();

	public void setBombPowerEffect(Effect powerEffect);
	
	public int getPowerShowingCharY();

	public int getPowerShowingCharWidth();

	public int getPowerShowingCharHeight();

	/**
	 * Set to true by the fire power on each update where it finds the flag off.
	 */
	public boolean isIsFireUsing();

	public void setIsFireUsing(boolean isUsing);

	public EffectGroup getFirePowerEffectGroup();

	public void setFirePowerEffectGroup(EffectGroup eGroup);

	/**
	 * The up and down effects are separate slots, and the fire power fills each one only if it is
	 * null.
	 */
	public void setPowerEffectUp(Effect powerEffect);

	public void setPowerEffectDown(Effect powerEffect);

	public Effect getPowerEffectUp();

	public Effect getPowerEffectDown();

	public EShape getRect();

	public void setRect(EShape eshape);

	public void setHCount(int count);
	
}
