/*
 * A fire power that hands its effects to the power listener instead of drawing or hitting anything
 * itself. Each update sets the listener's fire flag and stores its effect group there if none is
 * stored. On the first update it also builds a second "down" effect from the id after effectId. It
 * then passes its up and down effects to the listener, keeping any the listener already has.
 * Painting does nothing, and the attack-range and heal-range checks always return false.
 */
package com.nordedex.chotabheemthehero.model.characters.power;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.effectengine.Effect;
import com.nordedex.gtantra.GAnim;

import java.util.Vector;

public class PowerWithGreatRangeKillAllRunningFire extends Power {

	private Vector attackOnRefVect = new Vector();
	private Effect powerEffectDown;

	public PowerWithGreatRangeKillAllRunningFire() {
		heroPowerUsingAnim = new GAnim(Constant.HERO_GT,
				Constant.HERO_POWER_USING_ANIM_ID);
	}

	@Override
	public void initYRect() {
	}

	@Override
	public void paintPowerEffect(Canvas g, Paint paintObject) {
	}

	@Override
	public boolean isHeroSwordPowerUsing() {
		return false;
	}

	@Override
	public void updatePowerEffect() {
		if (!POWER_LISTENER.isIsFireUsing()) {
			POWER_LISTENER.setIsFireUsing(true);
		}

		if (POWER_LISTENER.getFirePowerEffectGroup() == null) {
			POWER_LISTENER.setFirePowerEffectGroup(eGroup);
		}

		// The down effect is built only once. If createEffect throws, the field stays null, so the
		// next update tries again and the listener gets no down effect until one is built.
		if (powerEffectDown == null) {
			try {
				powerEffectDown = eGroup.createEffect(
						effectId + 1);
				powerEffectDown.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The listener only takes an effect when its own slot is empty, so an effect already there
		// stays in place.
		if (POWER_LISTENER.getPowerEffectUp() == null && powerEffect != null) {
			POWER_LISTENER.setPowerEffectUp(powerEffect);
		}
		if (POWER_LISTENER.getPowerEffectDown() == null
				&& powerEffectDown != null) {
			POWER_LISTENER.setPowerEffectDown(powerEffectDown);
		}
	}

	@Override
	public boolean checkCondiForSetOriginalState() {
		return true;
	}

	@Override
	public boolean udateAndCheckIsInAttackRange(Vector checkingCharacterVect,
			Vector checkingFactoryVect) {
		return false;
	}

	@Override
	public void setAllEnemyNotAffectedPower(Vector checkingCharacterVect) {
		// Clears the power-affected flag on every element, and each element must be a Characters
		// or the cast fails.
		if (!checkingCharacterVect.isEmpty()) {
			for (int j = 0; j < checkingCharacterVect.size(); j++) {
				((Characters) checkingCharacterVect.elementAt(j))
						.setIsPowerAffected(false);
			}
		}
	}

	// if checking is a enemy then x is of powerShowingChar
	@Override
	public boolean checkRangeInOneDirection(int cX, int cWidth) {
		// The check is inclusive and ignores cWidth. For example, with the showing character at x
		// 200 and attackRange 50, any cX from 150 to 250 returns true.
		if (cX >= (POWER_LISTENER.getPowerShowingCharX() - attackRange)
				&& cX <= (POWER_LISTENER.getPowerShowingCharX() + attackRange))
			return true;
		else
			return false;
	}

	@Override
	public boolean udateAndCheckIsInHealRange() {
		return false;
	}
}
