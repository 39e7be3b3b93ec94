/*
 * Read-only view shared by the power records: duration, damage, upgrade cost and upgrade level.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

public interface PowerParseInterface{
	public abstract int getTime();
	public abstract int getDamage();
	public abstract int getCoinsUpgrd();
	public abstract int getUpgradeLevel();
	
}
