/*
 * Parse record for the power stored under the server class "powerKaboom", holding duration,
 * damage, upgrade cost and upgrade level as int fields. The getters back PowerParseInterface, and
 * setAlliesDataToServer fills every field and then starts a background save.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("powerKaboom")
public class PowerParseKaboom extends ParseObject implements PowerParseInterface {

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
	 * Typed query over the "powerKaboom" server class. It requires subclass registration and
	 * Parse.initialize beforehand.
	 */
	public static ParseQuery<PowerParseKaboom> getQuery() {
	    return ParseQuery.getQuery(PowerParseKaboom.class);    
	}
	/**
	 * The four setters only change local state. saveInBackground uploads it without blocking, so
	 * the method returns before the server is updated.
	 */
	public void setAlliesDataToServer(int alliesUpgradeLevel,int time,int damage,int price){
		setUpgradeLevel(alliesUpgradeLevel);
		setTime(time);
		setDamage(damage);
		setCoinsUpgrd(price);
		saveInBackground();
	}
}
