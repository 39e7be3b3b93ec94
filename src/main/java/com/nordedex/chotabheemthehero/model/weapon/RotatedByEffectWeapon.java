/*
 * Moves a projectile in a straight line from its start point to its end point, drawing it as an
 * effect rotated to the line's angle. Each updateWeapon call advances the path by updateSpeed and
 * tests a collision box, placed relative to the current position, against each candidate target;
 * the first hit locks the target and freezes the projectile. damageObjAndCheckRemovingCondition
 * then applies damage once, frees the thrower and returns true, or returns true with no damage if
 * the target is already dead or the path ended without a hit. initWeapon from the base class
 * supplies the damage, thrower and attack effect, so it must run before the damage step.
 */
package com.nordedex.chotabheemthehero.model.weapon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BuildingTowerGenerationFactory;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.characters.OpponentsSoldiers;
import com.nordedex.chotabheemthehero.model.characters.PlayersSoldiers;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectLayer;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.util.LineWalker;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class RotatedByEffectWeapon extends Weapons {

	/**
	 * Frame index into weaponGt, used only by paintByGt.
	 */
	private int arrowFrameId;
	private LineWalker arrowPath;
	private int updateSpeed;
	/**
	 * Rotation from Util.getSlope of the start and end points, handed to the effect drawing so the
	 * projectile faces its direction of travel.
	 */
	private int theta;
	/**
	 * Shape from the hero effects group; its x and y are offsets added to the current position,
	 * and its width and height give the size of the hit box.
	 */
	private EShape collisionRect;
	private EffectLayer effectLayer;
	private Effect effect;
	/**
	 * Once true, updateWeapon stops moving and testing, and the damage step treats the weapon as
	 * having hit attackObjRef.
	 */
	private boolean isArrowCollide = false;

	public RotatedByEffectWeapon(int initialX, int initialY, int finalX,
			int finalY, int updateSpeed, Effect effect,
			EffectLayer effectLayer, int effectShapeId) {
		super();
		this.initialX = initialX;
		this.initialY = initialY;
		this.finalX = finalX;
		this.finalY = finalY;
		this.updateSpeed = updateSpeed;

		this.arrowPath = new LineWalker();
		// update(updateSpeed) walks this path, getX and getY give the current point and isOver
		// reports the end.
		this.arrowPath.init(this.initialX, this.initialY, this.finalX,
				this.finalY, 14);
		this.theta = Util.getSlope(this.initialX, this.initialY, this.finalX,
				this.finalY);
		this.effect = effect;
		this.effectLayer = effectLayer;
		this.collisionRect = EffectUtil.findShape(Constant.HERO_EFFECTS_GROUP,
				effectShapeId);
	}

	@Override
	public void updateWeapon(Vector attackableTowerGen, Vector normalViewRange) {

		// After a hit nothing moves, so currentX and currentY stay at the impact point for
		// drawing.
		if (!this.isArrowCollide) {
			if (!this.arrowPath.isOver()) {
				this.arrowPath.update(this.updateSpeed);
				this.currentX = this.arrowPath.getX();
				this.currentY = this.arrowPath.getY();
			}
			// Testing continues even after the path is over, until a hit happens or the weapon is
			// removed.
			this.checkCollision(attackableTowerGen);
		}
	}

	public void checkCollision(Vector attackableTowerGen) {

		RangeLockable rangeLockable;
		for (int i = 0; i < attackableTowerGen.size(); i++) {
			rangeLockable = (RangeLockable) attackableTowerGen.elementAt(i);
			// The target box is centred on getObjX and ends at getObjY at the bottom, e.g. objX
			// 100, width 40, objY 200, height 60 gives a box from (80, 140) that is 40 wide and 60
			// tall.
			if (Util.isRectCollision(
					this.currentX + this.collisionRect.getX(),
					this.currentY + this.collisionRect.getY(),
					this.collisionRect.getWidth(),
					this.collisionRect.getHeight(),
					rangeLockable.getObjX() - (rangeLockable.getObjWidth() >> 1),
					rangeLockable.getObjY() - rangeLockable.getObjHeight(),
					rangeLockable.getObjWidth(), rangeLockable.getObjHeight())) {
				// The first hit in vector order wins and replaces any target given to initWeapon.
				this.attackObjRef = rangeLockable;
				this.isArrowCollide = true;
				break;
			}

		}

	}

	@Override
	public void paintWeapon(Canvas canvas, Paint paint) {
		// Drawing always uses the effect layer; paintByGt is the sprite-based alternative.
		this.paintWeaponByEffectLayer(canvas, paint);

	}

	public void paintByGt(Canvas canvas, Paint paint) {
		DrawingFactory.drawWeapon(this.weaponGt, this.arrowFrameId,
				canvas, this.currentX, this.currentY,
				this.weaponGt.getFrameWidth(this.arrowFrameId),
				this.weaponGt.getFrameHeight(this.arrowFrameId), paint);
	}

	public void paintWeaponByEffectLayer(Canvas canvas, Paint paint) {
		DrawingFactory.drawWeapon(this.effect, this.effectLayer,
				canvas, this.currentX, this.currentY, 0, 0, theta, paint);
	}

	/**
	 * Returns false only when the thrower is a player soldier or the hero and is healing, which
	 * keeps its reference alive; every other case returns true.
	 */
	public boolean checkAndSetIsRemoving() {
		if ((this.weaponThrownByRef != null)
				&& ((this.weaponThrownByRef instanceof PlayersSoldiers) || (this.weaponThrownByRef instanceof Hero))
				&& (this.weaponThrownByRef.checkIsHealing())) {
			return false;
		} else {
			return true;
		}

	}

	public void test() {
		if ((this.weaponThrownByRef instanceof OpponentsSoldiers)
				&& (this instanceof RotatedByEffectWeapon)
				&& ((Characters) this.weaponThrownByRef).getCharType() == 3) {
			if (this.weaponThrownByRef instanceof Hero) {
				System.out
						.println("*****************update===hero==="
								+ this.isArrowCollide);
			} else {
				System.out
						.println("*****************update===other==="
								+ this.isArrowCollide);
			}
		}
	}

	@Override
	public boolean damageObjAndCheckRemovingCondition(
			Vector attackableTowerGen, Vector normalViewRange) {
		// A dead thrower's reference is dropped unless it is a healing player soldier or hero, so
		// later calls skip setIsAttacking on it.
		if ((this.weaponThrownByRef != null)
				&& (this.weaponThrownByRef.getHelth() <= 0)) {
			if (this.checkAndSetIsRemoving()) {
				this.weaponThrownByRef = null;
			}
		}

		if ((this.attackObjRef != null) && (this.isArrowCollide)) {
			// A living target takes damagedBy once; health is not clamped here and can go below
			// zero.
			if (this.attackObjRef.getHelth() > 0) {
				// reduce health of the attacked object unless the hero's
				// sword power is in use
				if (!this.checkIsSwordPowerUsing(this.attackObjRef,
						this.weaponThrownByRef)) {
					this.attackObjRef.setHelth(this.attackObjRef.getHelth()
							- this.damagedBy);
					this.setBloodEffect(this.attackObjRef);
					// if attack obj is character than give large attack and
					// small
					// otherwise all small attack effect
					if (this.attackObjRef instanceof Characters) {
						// setBloodEffect just created bloodSmallEffect for characters;
						// non-characters get the shared small attack effect made in initWeapon.
						this.attackObjRef.setBloodSmallEffect(this.bloodSmallEffect);
					} else {
						this.attackObjRef.setBloodSmallEffect(this.smallAttackEffect);
					}
					playHeroDamageSound(this.attackObjRef);
				}

				// Every ending branch releases the thrower so it can start a new attack.
				if (this.weaponThrownByRef != null) {
					this.weaponThrownByRef.setIsAttacking(false);
				}

				// Returning true with isremoving set tells the caller to drop this weapon.
				this.isremoving = true;

				return true;
			} else {
				if (this.weaponThrownByRef != null) {
					this.weaponThrownByRef.setIsAttacking(false);
				}

				// The target died before impact, so no damage is dealt and the weapon is removed.
				this.attackObjRef = null;
				this.isremoving = true;
				return true;
			}
		} else {
			// No hit by the end of the path counts as a miss and removes the weapon.
			if (this.arrowPath.isOver() && (!this.isArrowCollide)) {
				if (this.weaponThrownByRef != null) {
					this.weaponThrownByRef.setIsAttacking(false);
				}

				this.attackObjRef = null;
				this.isremoving = true;
				return true;
			}
		}

		// Still in flight, or a hit on a target with no reference; keep the weapon.
		return false;
	}

	/**
	 * Plays the hero damage sound for a hero target and the tower hit sound for a building tower;
	 * other targets are silent.
	 */
	public void playHeroDamageSound(RangeLockable attackObjRef) {
		if (attackObjRef instanceof Hero) {
			SoundController.playHeroDamageSound();
		}
		if (attackObjRef instanceof BuildingTowerGenerationFactory) {
			SoundController.playTowerHitSound();
		}
	}

}
