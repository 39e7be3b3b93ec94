/*
 * Registers this power's effect with the shared POWER_LISTENER: each update marks the current
 * power started and installs powerEffect when none is set. Painting does nothing, range checks
 * return false, and clearing enemies resets each character's power-affected flag.
 */
package com.nordedex.chotabheemthehero.model.characters.power;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.model.characters.Characters;

import java.util.Vector;

public class PowerWithGreatRangeKillAllCurrent extends Power {

	private Vector attackOnRefVect = new Vector();

	public void paintPowerEffect(Canvas g, Paint paintObject) {
	}

	public void initYRect() {

	}

	public void updatePowerEffect() {
		if (!POWER_LISTENER.isIsCurrentStarted())
			POWER_LISTENER.setIsCurrentStarted(true);

		// An effect already set is kept, so powerEffect only fills an empty slot.
		if (POWER_LISTENER.getCurrentPowerEffect() == null) {
			POWER_LISTENER.setCurrentPowerEffect(powerEffect);
		}
	}

	public boolean isHeroSwordPowerUsing() {
		return false;
	}

	public boolean checkCondiForSetOriginalState() {
		return true;
	}

	public boolean udateAndCheckIsInHealRange() {
		return false;
	}

	public void setAllEnemyNotAffectedPower(Vector checkingCharacterVect) {
		if (!checkingCharacterVect.isEmpty()) {
			for (int j = 0; j < checkingCharacterVect.size(); j++) {
				// Every element must be a Characters, or the cast throws ClassCastException.
				Characters charactrs = (Characters) checkingCharacterVect.elementAt(j);
				charactrs.setIsPowerAffected(false);
			}
		}
	}

	public boolean udateAndCheckIsInAttackRange(Vector checkingCharacterVect, Vector checkingFactoryVect) {
		return false;
	}

}
