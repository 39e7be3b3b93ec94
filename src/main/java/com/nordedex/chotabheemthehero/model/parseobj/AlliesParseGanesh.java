/*
 * Parse-backed stats for the ally stored in server class "ganesh": health, damage, upgrade coins
 * and upgrade level. All four are plain int fields under the shared Allies* keys. The interface
 * getters expose them read-only, and setAlliesDataToServer is the one method here that persists
 * changes.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("ganesh")
public class AlliesParseGanesh extends ParseObject implements AlliesParseInterface{

    public void setHealth(int heatlh){
        put("AlliesHealth",heatlh);
    }

    @Override
    public int getHealth() {
        return getInt("AlliesHealth");
    }

    /**
     * The parameter is named speed but is written to AlliesDamage, the key getDamage reads.
     */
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
     * The order of the four puts does not matter, since nothing is sent until saveInBackground.
     * That call is not awaited, so a failed save is not reported.
     */
    public void setAlliesDataToServer(int upgradeLevel, int health, int speed, int coinsUpgrd) {
        setUpgradeLevel(upgradeLevel);
        setHealth(health);
        setDamage(speed);
        setCoinsUpgrd(coinsUpgrd);
        saveInBackground();
    }

    public static ParseQuery<AlliesParseGanesh> getQuery() {
        return ParseQuery.getQuery(AlliesParseGanesh.class);
    }
}
