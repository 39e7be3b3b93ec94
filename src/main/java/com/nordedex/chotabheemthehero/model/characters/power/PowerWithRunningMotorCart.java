/*
 * A power that plays its effect at the showing character's position and spawns a single Cart
 * partway through. Each update advances the effect. Once its time frame reaches
 * timeFrameIdForDamage, the range check creates one Cart and passes it to the cart listener. The
 * power counts as finished when the effect reaches its last time frame.
 */
package com.nordedex.chotabheemthehero.model.characters.power;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.model.Cart;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.util.Util;

import java.util.Vector;

public class PowerWithRunningMotorCart extends Power {

	public PowerWithRunningMotorCart() {

	}

	@Override
	public void initYRect() {

	}

	@Override
	public void paintPowerEffect(Canvas g, Paint paintObject) {
		DrawingFactory.drawCharacterEffect(powerEffect, g,
				POWER_LISTENER.getPowerShowingCharX(),
				POWER_LISTENER.getPowerShowingCharY(),
				POWER_LISTENER.getPowerShowingCharWidth(),
				POWER_LISTENER.getPowerShowingCharHeight(), false, false,
				paintObject);
	}

	@Override
	public boolean isHeroSwordPowerUsing() {
		return false;
	}

	/**
	 * Stops a second cart from being made by this instance. Nothing in this class sets it back to
	 * false.
	 */
	public boolean cartGenerated = false;

	@Override
	public void updatePowerEffect() {
		powerEffect.updateEffect(false);
	}

	@Override
	public boolean checkCondiForSetOriginalState() {
		// Returns true as soon as the current time frame reaches or passes the effect's maximum.
		if (powerEffect.getTimeFrameId() >= powerEffect.getMaximamTimeFrame())
			return true;
		else
			return false;
	}

	@Override
	public boolean udateAndCheckIsInAttackRange(Vector checkingCharacterVect,
			Vector checkingFactoryVect) {

		// This is the only spawn point. It never reports an enemy in range, so the cart carries
		// newDamage instead.
		if (powerEffect.getTimeFrameId() >= timeFrameIdForDamage
				&& !cartGenerated) {
			// The cart takes the current cart count as its index. Its y is random, between the
			// walking path top plus the leave area and three quarters of the way down the path.
			Cart c = new Cart(Util.getRandomNumber(0, 11),
					CART_LISTENER.getCartVectSize(), Util.getRandomNumber(
							Constant.WALKING_PATH_Y
									+ Constant.WALKING_PATH_LEAVE_AREA,
							Constant.WALKING_PATH_Y
									+ Constant.WALKING_PATH_HEIGHT * 3 / 4),
					eGroup, Constant.POWER_CART_EFFECT_ID, newDamage);
			CART_LISTENER.addCartRef(c);

			cartGenerated = true;
		}

		return false;
	}

	@Override
	public void setAllEnemyNotAffectedPower(Vector checkingCharacterVect) {

	}

	@Override
	public boolean udateAndCheckIsInHealRange() {
		return false;
	}
}
