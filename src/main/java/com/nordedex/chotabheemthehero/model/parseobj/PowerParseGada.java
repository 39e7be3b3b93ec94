/*
 * Parse record for the power stored under the server class "powerGada", holding duration, damage,
 * upgrade cost and upgrade level as int fields. Reading goes through the PowerParseInterface
 * getters, and setAlliesDataToServer writes every field and then starts a background save.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("powerGada")
public class PowerParseGada extends ParseObject implements PowerParseInterface {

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
	 * Typed query over the "powerGada" server class. It needs the subclass registration and
	 * Parse.initialize to have happened first.
	 */
	public static ParseQuery<PowerParseGada> getQuery() {
	    return ParseQuery.getQuery(PowerParseGada.class);    
	}
	/**
	 * The fields are written locally first. saveInBackground then uploads them asynchronously, so
	 * the method returns before the upload finishes.
	 */
	public void setAlliesDataToServer(int alliesUpgradeLevel,int time,int damage,int price){
		setUpgradeLevel(alliesUpgradeLevel);
		setTime(time);
		setDamage(damage);
		setCoinsUpgrd(price);
		saveInBackground();
	}
	
}
