/*
 * Flies a spear along a path driven by the Spear helper, which is seeded with horizontal and
 * vertical speeds and also draws the spear. Damage does not use collision boxes: once the spear's
 * x passes the target's x, the target loses damagedBy, gets its hit effect and the weapon is
 * removed. If the target is already dead, the weapon is removed only after the spear's y falls
 * below finalY. With no target reference, damageObjAndCheckRemovingCondition always returns false.
 */
package com.nordedex.chotabheemthehero.model.weapon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BuildingTowerGenerationFactory;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.gtantra.GTantra;
import com.nordedex.util.SoundController;
import com.nordedex.util.Spear;

import java.util.Vector;

public class SpearWeaponParabola extends Weapons {

	/**
	 * Owns the spear's motion and drawing; the weapon only copies its current point into currentX
	 * and currentY.
	 */
	private Spear spearPath;

	public SpearWeaponParabola(int initialX, int initialY, int finalX,
			int finalY, int speedX, int speedY, GTantra weaponGt) {
		super();
		this.initialX = initialX;
		this.initialY = initialY;
		this.finalX = finalX;
		this.finalY = finalY;
		this.weaponGt = weaponGt;
		this.spearPath = new Spear();
		// Only the start point and speeds seed the path; finalX is stored but not used by this
		// class.
		this.spearPath.initSpear(this.initialX, this.initialY, speedX, speedY,
				this.weaponGt);
	}

	@Override
	public void updateWeapon(Vector attackableTowerGen, Vector normalViewRange) {
		// The candidate target vectors are ignored; hit detection happens in the damage step.
		this.spearPath.update();
		this.currentX = this.spearPath.getCurrentX();
		this.currentY = this.spearPath.getCurrentY();
	}

	@Override
	public void paintWeapon(Canvas canvas, Paint paint) {
		this.spearPath.paint(canvas, paint);
	}

	@Override
	public boolean damageObjAndCheckRemovingCondition(
			Vector attackableTowerGen, Vector normalViewRange) {
		if ((this.weaponThrownByRef != null)
				&& (this.weaponThrownByRef.getHelth() <= 0)) {
			// A dead thrower's reference is dropped at once, with no healing exception, so later
			// calls skip setIsAttacking on it.
			this.weaponThrownByRef = null;
		}

		if (this.attackObjRef != null) {
			if ((this.attackObjRef.getHelth() > 0)) {
				// damage only once the spear has passed the attacked object
				if (this.currentX > this.attackObjRef.getObjX()) {
					this.attackObjRef.setHelth(this.attackObjRef.getHelth()
							- this.damagedBy);

					this.setBloodEffect(this.attackObjRef);

					// if attack obj is character than give large attack and
					// small
					// otherwise all small attack effect
					if (this.attackObjRef instanceof Characters) {
						this.attackObjRef.setBloodSmallEffect(this.bloodSmallEffect);
					} else {
						this.attackObjRef.setBloodSmallEffect(this.smallAttackEffect);
					}
					playHeroDamageSound(this.attackObjRef);
					if (this.weaponThrownByRef != null) {
						this.weaponThrownByRef.setIsAttacking(false);
					}

					this.isremoving = true;

					return true;
				}

			} else {
				// For a target already dead, the weapon stays until currentY is less than finalY,
				// then is removed without damage.
				if (this.currentY < this.finalY) {
					// removing the attack object ref that currently attacking
					if (this.weaponThrownByRef != null) {
						this.weaponThrownByRef.setIsAttacking(false);
					}

					this.attackObjRef = null;
					this.isremoving = true;
					return true;
				}
			}
		}

		// Still flying, or the position test has not yet passed.
		return false;
	}

	/**
	 * Only a hero target plays a sound here; buildings and other targets are silent.
	 */
	public void playHeroDamageSound(RangeLockable attackObjRef) {
		if (attackObjRef instanceof Hero) {
			SoundController.playHeroDamageSound();
		}
		if (attackObjRef instanceof BuildingTowerGenerationFactory) {
		}
	}

}
