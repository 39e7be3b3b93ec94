/*
 * Parse record for the power stored under the server class "powerHeal", with int fields for
 * duration, damage, upgrade cost and upgrade level. PowerParseInterface readers use the getters,
 * and setAlliesDataToServer sets all four fields and saves them without waiting.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("powerHeal")
public class PowerParseHeal extends ParseObject implements PowerParseInterface {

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
	 * Typed query over the "powerHeal" server class. It is valid only once the subclass is
	 * registered and Parse is initialized.
	 */
	public static ParseQuery<PowerParseHeal> getQuery() {
	    return ParseQuery.getQuery(PowerParseHeal.class);    
	}
	/**
	 * The setters change only the local object. saveInBackground then sends the fields
	 * asynchronously, so the method returns before the save completes.
	 */
	public void setAlliesDataToServer(int alliesUpgradeLevel,int time,int damage,int price){
		setUpgradeLevel(alliesUpgradeLevel);
		setTime(time);
		setDamage(damage);
		setCoinsUpgrd(price);
		saveInBackground();
	}
}
