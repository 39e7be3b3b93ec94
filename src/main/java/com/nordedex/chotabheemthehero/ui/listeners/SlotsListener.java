/*
 * Query and help-trigger contract for slots addressed by a slot type and an index. Callers fetch a
 * slot's image load info and opened flag, and ask whether upgrades are done or whether newly
 * unlocked items are still unused. Other calls set help, move selection to the next empty power-up
 * or ally slot, and run opened-state setup.
 */
package com.nordedex.chotabheemthehero.ui.listeners;

import com.nordedex.util.ImageLoadInfo;

public interface SlotsListener {
	
	public ImageLoadInfo getImageOfSlots(int aSlotType,int index);

	public boolean getSlotOpened(int aSlotType,int index);

	public boolean checkAlliesUpgradeDone();
	
	public boolean checkPowerUpgradeDone();
	
	public boolean checkHeroUpgradeDone();

	public void checkFirstPowerSlotOpenAndNotUsedSetHelp();

	public void checkFirstAlliceSlotOpenAndNotUsedSetHelp();
	
	/**
	 * Unlike the power and allice variants, this check takes the slot type as a parameter.
	 */
	public boolean checkFirstSlotUnlockedAndNotUsed(int aSelectedSlotType);
	
	public boolean checkIsNewAlliceUnlockedNotUsed();

	public boolean checkIsNewPowerUpUnlockedNotUsed();

	public void setNextEmptySelectionPowerup();

	public void setNextEmptySelectionAllies();

	public boolean checkUpgradeHelpFinished();
	
	public void checkUpgradeNotDoneAndSetHelp();
	
	public void checkSelectedAndSetBlinkAndUpperLastOpen();

	public void checkOpenedInit();

}
