/*
 * Ally record stored in Parse class "kalia", holding health, damage, upgrade coins and upgrade
 * level under the Allies* keys. The getters satisfy AlliesParseInterface. The public setters stage
 * values without saving, and setAlliesDataToServer stages all four and saves them. Parse binds
 * this subclass to "kalia" through the annotation once the subclass is registered.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("kalia")
public class AlliesParseKalia extends ParseObject implements AlliesParseInterface{

    //kalia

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
     * The speed argument fills AlliesDamage. The background save's task is discarded, so the
     * method returns before the server write finishes.
     */
    public void setAlliesDataToServer(int upgradeLevel, int health, int speed, int coinsUpgrd) {
        setUpgradeLevel(upgradeLevel);
        setHealth(health);
        setDamage(speed);
        setCoinsUpgrd(coinsUpgrd);
        saveInBackground();
    }

    /**
     * Typed query over "kalia" rows only.
     */
    public static ParseQuery<AlliesParseKalia> getQuery() {
        return ParseQuery.getQuery(AlliesParseKalia.class);
    }
}
