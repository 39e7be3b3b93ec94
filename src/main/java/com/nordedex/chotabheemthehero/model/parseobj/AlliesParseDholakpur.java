/*
 * Parse record for server class "dholakpur" carrying an ally's health, damage, upgrade coins and
 * upgrade level. It uses the Allies* keys shared with the other ally records, so
 * AlliesParseInterface reads them the same way. Setters change only the local copy until
 * setAlliesDataToServer saves it.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("dholakpur")
public class AlliesParseDholakpur extends ParseObject implements AlliesParseInterface{

    public void setHealth(int health){
        put("AlliesHealth",health);
    }

    @Override
    public int getHealth() {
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
     * Stages all four values before a single background save, so they are sent together. Speed
     * lands in AlliesDamage, and because the save is not awaited, no error comes back.
     */
    public void setAlliesDataToServer(int upgradeLevel, int health, int speed, int coinsUpgrd) {
        setUpgradeLevel(upgradeLevel);
        setHealth(health);
        setDamage(speed);
        setCoinsUpgrd(coinsUpgrd);
        saveInBackground();
    }

    public static ParseQuery<AlliesParseDholakpur> getQuery() {
        return ParseQuery.getQuery(AlliesParseDholakpur.class);
    }
}
