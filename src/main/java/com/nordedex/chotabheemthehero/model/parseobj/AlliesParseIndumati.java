/*
 * Parse subclass bound to server class "indumati" that keeps an ally's health, damage, upgrade
 * coins and upgrade level as int fields under the common Allies* keys. Data flows in through the
 * setters or setAlliesDataToServer and out through the AlliesParseInterface getters. Values become
 * durable only once the background save in setAlliesDataToServer completes.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("indumati")
public class AlliesParseIndumati extends ParseObject implements AlliesParseInterface{

    //indumati

    public void setHealth(int heatlh){
        put("AlliesHealth",heatlh);
    }

    @Override
    public int getHealth() {
        // A field never set or fetched reads as 0.
        return getInt("AlliesHealth");
    }

    public void setDamage(int speed){
        put("AlliesDamage",speed);
    }

    @Override
    public int getDamage() {
        return getInt("AlliesDamage");
    }

    public void setCoinsUpgrd(int coinsUpgrd){
        put("AlliesCoinsUpgrd",coinsUpgrd);
    }

    @Override
    public int getCoinsUpgrd() {
        return getInt("AlliesCoinsUpgrd");
    }

    @Override
    public int getUpgradeLevel() {
        return getInt("AlliesUpgradeLevel");
    }

    public void setUpgradeLevel(int upgradeLevel){
        put("AlliesUpgradeLevel",upgradeLevel);
    }

    /**
     * Writes all four fields, with speed stored as AlliesDamage, then saves without waiting, so
     * callers cannot tell when or whether the save succeeded.
     */
    public void setAlliesDataToServer(int upgradeLevel, int health, int speed, int coinsUpgrd) {
        setUpgradeLevel(upgradeLevel);
        setHealth(health);
        setDamage(speed);
        setCoinsUpgrd(coinsUpgrd);
        saveInBackground();
    }

    public static ParseQuery<AlliesParseIndumati> getQuery() {
        return ParseQuery.getQuery(AlliesParseIndumati.class);
    }
}
