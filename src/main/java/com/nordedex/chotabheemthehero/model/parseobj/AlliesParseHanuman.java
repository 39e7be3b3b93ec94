/*
 * Server record of class "hanuman" for one ally's health, damage, upgrade coins and upgrade level,
 * kept under the Allies* keys. Individual setters only modify the in-memory object.
 * setAlliesDataToServer combines the four puts with an asynchronous save, and getQuery fetches
 * stored rows of this class.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("hanuman")
public class AlliesParseHanuman extends ParseObject implements AlliesParseInterface{

    //hanuman

    public void setHealth(int health){
        put("AlliesHealth",health);
    }

    @Override
    public int getHealth() {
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
     * For example, calling (2, 150, 30, 400) stores level 2, health 150, AlliesDamage 30 and coins
     * 400, then starts a background save.
     */
    public void setAlliesDataToServer(int upgradeLevel, int health, int speed, int coinsUpgrd) {
        setUpgradeLevel(upgradeLevel);
        setHealth(health);
        setDamage(speed);
        setCoinsUpgrd(coinsUpgrd);
        saveInBackground();
    }

    /**
     * Restricts results to the "hanuman" class and types them as AlliesParseHanuman.
     */
    public static ParseQuery<AlliesParseHanuman> getQuery() {
        return ParseQuery.getQuery(AlliesParseHanuman.class);
    }
}
