/*
 * Holds an ally's upgrade state as a Parse object of server class "dholu". The four int fields
 * live under the Allies* keys. Getters read them with getInt and setters stage them with put,
 * while setAlliesDataToServer pushes them to the server.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("dholu")
public class AlliesParseDholu extends ParseObject implements AlliesParseInterface{

    public void setHealth(int health){
        put("AlliesHealth",health);
    }

    @Override
    public int getHealth() {
        // getInt yields 0 for a missing or non-numeric value.
        return getInt("AlliesHealth");
    }

    public void setDamage(int damage){
        put("AlliesDamage",damage);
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
     * Returns without waiting for the save; the speed argument becomes AlliesDamage.
     */
    public void setAlliesDataToServer(int upgradeLevel, int health, int speed, int coinsUpgrd) {
        setUpgradeLevel(upgradeLevel);
        setHealth(health);
        setDamage(speed);
        setCoinsUpgrd(coinsUpgrd);
        saveInBackground();
    }

    /**
     * Builds a query limited to "dholu" rows that returns typed AlliesParseDholu results.
     */
    public static ParseQuery<AlliesParseDholu> getQuery() {
        return ParseQuery.getQuery(AlliesParseDholu.class);
    }
}
