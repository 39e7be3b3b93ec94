/*
 * Maps one row of the Parse class "tower" to int accessors under the Tower... keys: health,
 * damage, coin cost and upgrade level. TowerParseValueSave loads every row through getQuery and
 * orders them with getUpgradeLevel.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("tower")
public class TowerParse extends ParseObject
{

	public void setHealth(int time)
	{
		put("TowerHealth", time);
	}

	public int getHealth()
	{
		return getInt("TowerHealth");
	}
	
	
	public void setDamage(int time)
	{
		put("TowerDamage", time);
	}

	public int getDamage()
	{
		return getInt("TowerDamage");
	}
	
	
	public void setCoinsUpgrd(int time)
	{
		put("TowerCoinsUpgrd", time);
	}

	public int getCoinsUpgrd()
	{
		return getInt("TowerCoinsUpgrd");
	}
	
	public int getUpgradeLevel()
	{
		return getInt("TowerUpgradeLevel");
	}


	public void setUpgradeLevel(int upgradeLevel)
	{
		put("TowerUpgradeLevel", upgradeLevel);
	}
	
	

	/**
	 * The time argument is stored as health. All four fields go out in one background save, so the
	 * call returns before the save has finished.
	 */
	public void setAlliesDataToServer(int upgradeLevel,int time, int damage,int coinsUpgrd)
	{
		setUpgradeLevel(upgradeLevel);
		setHealth(time);
		setDamage(damage);
		setCoinsUpgrd(coinsUpgrd);
		saveInBackground();
	}

	public static ParseQuery<TowerParse> getQuery() 
	{
		return ParseQuery.getQuery(TowerParse.class);
	}

}
