/*
 * Parse record for this power, stored under the server class "powerFireRing", holding duration,
 * damage, upgrade cost and upgrade level as int fields. Readers use the getters through
 * PowerParseInterface, and setAlliesDataToServer fills all four fields before starting a
 * background save.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("powerFireRing")
public class PowerParseRunFire extends ParseObject  implements PowerParseInterface{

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
	 * Typed query over the "powerFireRing" server class, which this type is bound to. It needs the
	 * subclass registration and Parse.initialize first.
	 */
	public static ParseQuery<PowerParseRunFire> getQuery() {
	    return ParseQuery.getQuery(PowerParseRunFire.class);    
	}
	/**
	 * The fields are set locally, then saveInBackground sends them without blocking, so the method
	 * returns before the server copy changes.
	 */
	public void setAlliesDataToServer(int alliesUpgradeLevel,int time,int damage,int price){
		setUpgradeLevel(alliesUpgradeLevel);
		setTime(time);
		setDamage(damage);
		setCoinsUpgrd(price);
		saveInBackground();
	}
	
}
