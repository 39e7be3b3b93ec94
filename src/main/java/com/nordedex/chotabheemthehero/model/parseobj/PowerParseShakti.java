/*
 * Maps one row of the Parse class "powerShakti" to int accessors: each setter stores a value under
 * its Power... key, and each getter reads it back with getInt. PowerParseSaveVector reads these
 * rows through PowerParseInterface and getUpgradeLevel, and getQuery supplies the query that loads
 * all of them.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("powerShakti")
public class PowerParseShakti extends ParseObject implements PowerParseInterface
{
	public void setTime(int time)
	{
		put("PowerTime", time);
	}

	@Override
	public int getTime()
	{
		return getInt("PowerTime");
	}
	
	public void setDamage(int time)
	{
		put("PowerDamage", time);
	}

	@Override
	public int getDamage()
	{
		return getInt("PowerDamage");
	}
	
	
	public void setCoinsUpgrd(int time)
	{
		put("PowerCoinsUpgrd", time);
	}

	@Override
	public int getCoinsUpgrd()
	{
		return getInt("PowerCoinsUpgrd");
	}
	
	public int getUpgradeLevel()
	{
		return getInt("PowerUpgradeLevel");
	}


	public void setUpgradeLevel(int upgradeLevel)
	{
		put("PowerUpgradeLevel", upgradeLevel);
	}
	
	

	/**
	 * Sets all four fields and then calls saveInBackground, so this returns before the save has
	 * finished.
	 */
	public void setAlliesDataToServer(int upgradeLevel,int time, int damage,int coinsUpgrd)
	{
		setUpgradeLevel(upgradeLevel);
		setTime(time);
		setDamage(damage);
		setCoinsUpgrd(coinsUpgrd);
		saveInBackground();
	}

	public static ParseQuery<PowerParseShakti> getQuery() 
	{
		return ParseQuery.getQuery(PowerParseShakti.class);
	}

}
