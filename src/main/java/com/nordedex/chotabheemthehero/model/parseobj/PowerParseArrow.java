/*
 * Parse record for the power stored under the server class "powerArrow". It holds the power's
 * duration, damage, upgrade cost and upgrade level as int fields. Readers use the getters through
 * PowerParseInterface, and setAlliesDataToServer writes all four fields and saves them in the
 * background.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("powerArrow")
public class PowerParseArrow extends ParseObject implements PowerParseInterface{

	public void setTime(int time){
		put("PowerTime",time);
	}
	public int getTime(){
		return getInt("PowerTime");
	}
	public void setDamage(int damage){
		put("PowerDamage",damage);
	}
	public int getDamage(){
		return getInt("PowerDamage");
	}
	
	public void setCoinsUpgrd(int coinsUpgrd){
		put("PowerCoinsUpgrd",coinsUpgrd);
	}
	public int getCoinsUpgrd(){
		return getInt("PowerCoinsUpgrd");
	}
	public int getUpgradeLevel(){
		return getInt("PowerUpgradeLevel");
	}
	public void setUpgradeLevel(int upgrdLevel){
		put("PowerUpgradeLevel",upgrdLevel);
	}
	/**
	 * Typed query over the "powerArrow" server class. It works only after registerSubclass and
	 * Parse.initialize have run.
	 */
	public static ParseQuery<PowerParseArrow> getQuery() {
	    return ParseQuery.getQuery(PowerParseArrow.class);    
	}
	/**
	 * The four setters change only the local object. saveInBackground then sends them without
	 * blocking, so this returns before the save completes.
	 */
	public void setAlliesDataToServer(int alliesUpgradeLevel,int time,int damage,int price){
		setUpgradeLevel(alliesUpgradeLevel);
		setTime(time);
		setDamage(damage);
		setCoinsUpgrd(price);
		saveInBackground();
	}
	
}
