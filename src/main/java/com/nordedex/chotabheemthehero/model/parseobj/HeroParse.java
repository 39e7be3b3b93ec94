/*
 * Maps the Parse class "HeroInfo". Each int property wraps one column named "Hero" plus the
 * property, read with getInt and written with put. setHeroDataToServer stages all eight values and
 * sends them in a single background save, and getQuery returns a query over the class.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("HeroInfo")
public class HeroParse extends ParseObject {

	
	/**
	 * getInt yields 0 for an absent column, so an unset row reads as upgrade level 0 with zero
	 * stats.
	 */
	public int getUpgradeLevel() {
		return getInt("HeroUpgradeLevel");
	}
	public void setUpgradeLevel(int UpgradeLevel) {
		put("HeroUpgradeLevel", UpgradeLevel);
	}
	
	public int getHealth() {
		return getInt("HeroHealth");
	}
	public void setHealth(int health) {
		put("HeroHealth", health);
	}
	
	public int getMiliDamage() {
		return getInt("HeroMiliDamage");
	}
	public void setMiliDamage(int miliDamage) {
		put("HeroMiliDamage", miliDamage);
	}
	public int getMegaDamage() {
		return getInt("HeroMegaDamage");
	}
	public void setMegaDamage(int megaDamage) {
		put("HeroMegaDamage", megaDamage);
	}
	
	public int getCoolDown() {
		return getInt("HeroCoolDown");
	}
	public void setCoolDown(int coolDown) {
		put("HeroCoolDown", coolDown);
	}
	
	public int getCoinsHelthUpgrd() {
		return getInt("HeroCoinsHelthUpgrd");
	}
	public void setCoinsHelthUpgrd(int coinsHelthUpgrd) {
		put("HeroCoinsHelthUpgrd", coinsHelthUpgrd);
	}
	
	public int getCoinsGadaUpgrd() {
		return getInt("HeroCoinsGadaUpgrd");
	}
	public void setCoinsGadaUpgrd(int coinsGadaUpgrd) {
		put("HeroCoinsGadaUpgrd", coinsGadaUpgrd);
	}
	public int getCoinsArrowUpgrd() {
		return getInt("HeroCoinsArrowUpgrd");
	}
	public void setCoinsArrowUpgrd(int coinsArrowUpgrd) {
		put("HeroCoinsArrowUpgrd", coinsArrowUpgrd);
	}
	
	/**
	 * Arguments are positional, and their order differs from the getter order: coolDown comes
	 * third, before miliDamage and megaDamage. The save runs without a callback, so the caller is
	 * not told of failures.
	 */
	public void setHeroDataToServer(int upgradeLevel, int health, int coolDown, int miliDamage, int megaDamage, int coinsHelthUpgrd, int coinsGadaUpgrd, int coinsArrowUpgrd)
	{			
		setUpgradeLevel(upgradeLevel);
		setHealth(health);
		setCoolDown(coolDown);
		setMiliDamage(miliDamage);
		setMegaDamage(megaDamage);		
		setCoinsHelthUpgrd(coinsHelthUpgrd);
		setCoinsGadaUpgrd(coinsGadaUpgrd);
		setCoinsArrowUpgrd(coinsArrowUpgrd);
		saveInBackground();
	}	
	/**
	 * Builds a new query on each call, bound to HeroInfo rows through the ParseClassName
	 * annotation.
	 */
	public static ParseQuery<HeroParse> getQuery() {
	    return ParseQuery.getQuery(HeroParse.class);
	}	
}
