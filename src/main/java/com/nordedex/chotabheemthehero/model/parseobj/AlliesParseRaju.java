/*
 * Parse-backed stats for the "raju" ally: health, damage, upgrade coins and upgrade level as ints
 * under the shared Allies* keys. Setters edit the local object, and setAlliesDataToServer persists
 * all four at once. getQuery retrieves saved "raju" records as typed objects whose getters serve
 * AlliesParseInterface.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("raju")
public class AlliesParseRaju extends ParseObject implements AlliesParseInterface{

    //raju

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
        // getInt gives 0 if no level has been stored.
        return getInt("AlliesUpgradeLevel");
    }

    public void setUpgradeLevel(int upgradeLevel){
        put("AlliesUpgradeLevel",upgradeLevel);
    }

    /**
     * With (1, 100, 10, 50), AlliesDamage becomes 10 from the speed argument. saveInBackground
     * then runs without being awaited, so no failure reaches the caller.
     */
    public void setAlliesDataToServer(int upgradeLevel, int health, int speed, int coinsUpgrd) {
        setUpgradeLevel(upgradeLevel);
        setHealth(health);
        setDamage(speed);
        setCoinsUpgrd(coinsUpgrd);
        saveInBackground();
    }

    public static ParseQuery<AlliesParseRaju> getQuery() {
        return ParseQuery.getQuery(AlliesParseRaju.class);
    }
}
