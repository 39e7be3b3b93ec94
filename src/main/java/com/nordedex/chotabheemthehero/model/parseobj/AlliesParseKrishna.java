/*
 * Stores the "krishna" ally's health, damage, upgrade coins and upgrade level as fields of a Parse
 * object, keyed identically to the other ally records. Readers use the AlliesParseInterface
 * getters. Writers call setAlliesDataToServer, which stages the values and then issues one
 * asynchronous save.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("krishna")
public class AlliesParseKrishna extends ParseObject implements AlliesParseInterface{

    //krishna

    public void setHealth(int health){
        put("AlliesHealth",health);
    }

    @Override
    public int getHealth() {
        // Returns 0 when AlliesHealth has no numeric value.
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
     * Stages all four fields first, so a single save sends them together. Speed is kept as
     * AlliesDamage, and the save is not awaited.
     */
    public void setAlliesDataToServer(int upgradeLevel, int health, int speed, int coinsUpgrd) {
        setUpgradeLevel(upgradeLevel);
        setHealth(health);
        setDamage(speed);
        setCoinsUpgrd(coinsUpgrd);
        saveInBackground();
    }

    public static ParseQuery<AlliesParseKrishna> getQuery() {
        return ParseQuery.getQuery(AlliesParseKrishna.class);
    }
}
