/*
 * Callbacks run after an upgrade succeeds, one for ordinary and one for recommended upgrades, each
 * given the upgrade id and the level reached.
 */
package com.nordedex.chotabheemthehero.ui.listeners;

public interface UpgradeListener {
	
	public void afterUpgradeSetSomeValuesOfMenu(int aUpgradeId,int aLevelWhichUpgradedSucess);
	
	public void afterRecommendedUpgradeSetSomeValuesOfMenu(int aUpgradeId,int aLevelWhichUpgradedSucess);

}
