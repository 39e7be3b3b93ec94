/*
 * Parse record for the power stored under the server class "powerLightning", with int fields for
 * duration, damage, upgrade cost and upgrade level. The getters serve PowerParseInterface readers,
 * and setAlliesDataToServer writes all four fields and sends them with a background save.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("powerLightning")
public class PowerParseLightning extends ParseObject implements PowerParseInterface {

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
	 * Typed query over the "powerLightning" server class. It works only after this subclass has
	 * been registered and Parse initialized.
	 */
	public static ParseQuery<PowerParseLightning> getQuery() {
	    return ParseQuery.getQuery(PowerParseLightning.class);    
	}
	/**
	 * The setters change only the local object. saveInBackground then uploads the fields
	 * asynchronously, so the method returns before the save has finished.
	 */
	public void setAlliesDataToServer(int alliesUpgradeLevel,int time,int damage,int price){
		setUpgradeLevel(alliesUpgradeLevel);
		setTime(time);
		setDamage(damage);
		setCoinsUpgrd(price);
		saveInBackground();
	}
}
