/*
 * Parse record for the power stored under the server class "powerCart", with int fields for
 * duration, damage, upgrade cost and upgrade level. The getters serve PowerParseInterface readers,
 * and setAlliesDataToServer fills all four fields and then saves them in the background.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("powerCart")
public class PowerParseCart extends ParseObject implements PowerParseInterface {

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
	 * Typed query over the "powerCart" server class. It works only after this subclass is
	 * registered and Parse is initialized.
	 */
	public static ParseQuery<PowerParseCart> getQuery() {
	    return ParseQuery.getQuery(PowerParseCart.class);    
	}
	/**
	 * The setters change only the local copy. saveInBackground sends it without blocking, so the
	 * method returns before the server has the data.
	 */
	public void setAlliesDataToServer(int alliesUpgradeLevel,int time,int damage,int price){
		setUpgradeLevel(alliesUpgradeLevel);
		setTime(time);
		setDamage(damage);
		setCoinsUpgrd(price);
		saveInBackground();
	}
	
}
