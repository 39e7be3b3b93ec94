/*
 * Parse record for server class "chutki" holding one ally's health, damage, upgrade coins and
 * upgrade level. It uses the same Allies* keys as the other ally records. Setters only stage
 * values on the local object; setAlliesDataToServer stages all four and then saves.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("chutki")
public class AlliesParseChutki extends ParseObject implements AlliesParseInterface{

    public void setHealth(int health){
        put("AlliesHealth",health);
    }

    @Override
    public int getHealth() {
        // Parse getInt returns 0 when the key is absent or not a number.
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
     * The speed argument is stored under AlliesDamage. The save runs asynchronously and its task
     * is dropped, so the caller gets no completion or error signal.
     */
    public void setAlliesDataToServer(int upgradeLevel, int health, int speed, int coinsUpgrd) {
        setUpgradeLevel(upgradeLevel);
        setHealth(health);
        setDamage(speed);
        setCoinsUpgrd(coinsUpgrd);
        saveInBackground();
    }

    public static ParseQuery<AlliesParseChutki> getQuery() {
        return ParseQuery.getQuery(AlliesParseChutki.class);
    }
}
