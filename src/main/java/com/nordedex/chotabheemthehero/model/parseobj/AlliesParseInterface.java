/*
 * Read-only view of an ally's stored health, damage, upgrade coins and upgrade level.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

public interface AlliesParseInterface {
    int getHealth();
    int getDamage();
    int getCoinsUpgrd();
    int getUpgradeLevel();
}
