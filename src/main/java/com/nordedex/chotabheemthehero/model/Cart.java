/*
 * A cart that moves right along the walking path by a fixed speed on each update and damages the
 * ground characters it passes. Each update runs in this order: play or stop the cart sound, add
 * any non-flying, unfinished character whose x falls inside the cart's hit rectangle to a target
 * list, damage those targets, then advance the cart while it is in the moving state. A target is
 * hit at most once for each cart id. Its cart id and locking reference stop it from being hit
 * again while it stays in range.
 */
package com.nordedex.chotabheemthehero.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.OpponentsSoldiers;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.chotabheemthehero.ui.listeners.YPositionar;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectGroup;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class Cart implements YPositionar, RangeLockable {

	public static final int CART_STATE_MOVING = 1;
	public static final int CART_STATE_STAND_STEADY = 2;
	
	public static final int CART_STATE_ATTACKING = 3;
	
	private int cartrState;

	private int _x;
	private int _y;
	/**
	 * Power given to the constructor; each target that is hit receives it through
	 * setHealOrDamageByFactor.
	 */
	protected long newDamage;

	private int movingSpeeed;

	private EffectGroup effectGrp;
	private Effect cartEffect;
	private RangeLockable attackOnRef;
	/**
	 * Hit rectangle taken from the effect group; its x offset and width relative to _x set the
	 * cart's attack range.
	 */
	private EShape Rect;
	/**
	 * Characters that have ever been found in range; an entry is removed only when it is found in
	 * range with health at or below zero.
	 */
	private Vector attackOnRefVect;
	private int width;
	private int height;
	private int effectId;

	private long damagePowerByFactor;

	public Cart(int cartType, int startingPositionX, int startingPositionY,
			EffectGroup effectGrp, int cartEffectId, long power) {
		this._x = startingPositionX;
		this._y = startingPositionY;
		cartrState = CART_STATE_MOVING;
		this.effectGrp = effectGrp;
		effectId = cartEffectId;
		try {
			this.cartEffect = this.effectGrp.createEffect(cartEffectId);
			this.cartEffect.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The shape must be found: width and height are read from it straight away, so a missing
		// shape throws here.
		this.Rect = EffectUtil.findShape(this.effectGrp,
				Constant.CART_POWER_CRECT_ID);
		attackOnRefVect = new Vector();
		this.newDamage = power;
		width = this.Rect.getWidth();
		height = this.Rect.getHeight();
		movingSpeeed = Constant.CART_SPEED;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		switch (cartrState) {
		case CART_STATE_MOVING:
			break;
		case CART_STATE_STAND_STEADY:

			break;
		case CART_STATE_ATTACKING:
			break;
		default:
			break;
		}
		DrawingFactory.drawCartEffect(this.cartEffect, canvas, _x, _y, width,
				height, true, false, paint);
	}

	public void playCartSound() {
		if (!isReachToEnd()) {
			SoundController.playCartPowerSound();
		}else
			SoundController.soundStopController(16);
	}

	public void update(Vector movingObjs, Vector allObjects, int cartId) {
		playCartSound();
		// Targets are collected and damaged before the move, so hits use the position from the
		// previous update.
		checkIsInAttackRange(movingObjs, allObjects, cartId);
		if (cartrState == CART_STATE_MOVING) {
			cartMoving();
		}
		this.cartEffect.updateEffect(true);
	}

	/**
	 * Returns false for every input; the real work is adding new in-range targets and then calling
	 * giveDamage.
	 */
	public boolean checkIsInAttackRange(Vector enemyObjects,
			Vector allOpponents, int cartId) {
		if (!enemyObjects.isEmpty()) {
			for (int i = 0; i < enemyObjects.size(); i++) {
				Characters obj = (Characters) enemyObjects.elementAt(i);
				if (!obj.isEnded()) {
					if (!attackOnRefVect.contains(obj)) {
						// Characters of fly type are never added, so the cart only hits ground
						// targets.
						if (isAffectedOnFly(obj)) {
							if (checkRangeInOneDirection(obj.getX(),
									obj.getWidth())) {
								attackOnRefVect.addElement(obj);
							}
						}
					}
				}
			}
		}

		giveDamage(cartId);

		return false;

	}

	public boolean isAffectedOnFly(RangeLockable attObj) {
		if ((attObj instanceof Characters)) {
			if (attObj.isOfFlyType()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Gives a Characters target the power-damage effect: the effect id comes from its char type,
	 * it is rotated by a random angle and scaled by a percent from a table indexed by that type.
	 * Any exception, such as a target that is not an OpponentsSoldiers, is dropped. The target's
	 * effect fields may then be left unset or only partly set.
	 */
	private void setEffect(RangeLockable attObj) {
		try {

			Effect effect;
			if (attObj instanceof Characters) {
				int type = Constant.BLOOD_SMALL_EFFECT_ID;
				int enemyType = 0;
				int theta = 0;
				int pcnt = 0;
				
				enemyType = ((OpponentsSoldiers)attObj).getCharType();
				theta = Util.getRandomNumber(Constant.POWER_DAMAGE_EFFECT_ROTATE_MIN, Constant.POWER_DAMAGE_EFFECT_ROTATE_MAX);
				pcnt = SpecificationArrays.ENEMY_DAMAGE_EFFECT_BYPOWER_ZOOM_PERCENT[enemyType];
				type = Constant.isEnemyDamagedByPower(enemyType);
				effect = Constant.HERO_EFFECTS_GROUP.createEffect(type);
				effect.reset();
				((Characters) attObj)
						.setKillOrHealEffect(effect);
				((Characters) attObj)
						.setKillOrHealEffectId(type);
					((Characters)attObj).setBloodEffectTheta(theta);
					((Characters)attObj).setBloodEffectScalePercent(pcnt);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Walks the collected targets. A target still in range, with health above zero and not already
	 * locked by this cart, is hit only if its stored cart id is below cartId. A target out of
	 * range has its cart id reset to -1, so it can be hit again if it comes back.
	 */
	public void giveDamage(int cartId) {
		if (!attackOnRefVect.isEmpty()) {
			for (int i = 0; i < attackOnRefVect.size(); i++) {
				RangeLockable refLock = (RangeLockable) attackOnRefVect
						.elementAt(i);
				Characters refLockChar = (Characters) refLock;

				if (checkRangeInOneDirection(refLock.getObjX(),
						refLock.getObjWidth())) {
					RangeLockable locks = refLockChar
							.getRefLockedBy();
					boolean lockCheckVal = true;
					if (locks != null) {
						// A target already locked by this cart is skipped, so the same cart cannot
						// hit it twice while it stays locked.
						if (locks.equals(this))
							lockCheckVal = false;
					}
					if ((refLock.getHelth() > 0) && (lockCheckVal)) {
						try {

							// Example: a target holding -1 meets cart id 2; -1 < 2, so it takes
							// damage and now holds 2. On later updates 2 < 2 is false, so it is
							// not hit again.
							if (refLockChar.getCartId() != cartId
									&& refLockChar.getCartId() < cartId) {
								refLockChar.setCartId(cartId);
								setEffect(refLock);
								
								refLockChar
								.setHealOrDamageByFactor(newDamage);
								
								refLockChar
										.setRefLockedBy(this);

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (refLock.getHelth() <= 0) {
						// Stepping i back keeps the element that shifts into slot i from being
						// skipped.
						attackOnRefVect.removeElementAt(i--);
					}
				}
				else refLockChar.setCartId(-1);
			}
		}
	}

	public void setAllEnemyNotAffectedPower(Vector movingObjs) {
		if (!movingObjs.isEmpty()) {
			for (int i = 0; i < movingObjs.size(); i++) {
				Characters obj = (Characters) movingObjs
						.elementAt(i);
				obj.setCartId(-1);
			}

		}
	}

	/**
	 * Only objX is tested; the width argument is not used. Example: _x 100, Rect x -20, Rect width
	 * 40 gives a range of 80 to 120, both ends included.
	 */
	public boolean checkRangeInOneDirection(int objX, int width) {
		if (objX >= (_x + (Rect.getX()))
				&& objX <= ((_x + (Rect.getX())) + Rect.getWidth())) {
			return true;
		}
		return false;
	}

	public void cartMoving() {
		if (!checkReachToEnd())
			_x += movingSpeeed;
		else
			setCartState(CART_STATE_STAND_STEADY);
	}

	public boolean isReachToEnd() {
		// Fires one speed step before checkReachToEnd. Example: width 60, speed 5, limit 500: this
		// is true once _x reaches 520, while the end check is true only from 525, so the sound
		// stops one update before movement ends.
		if ((_x - (width >> 1) + movingSpeeed) >= Constant.WALKING_PATH_RIGHT_LIMIT
				- movingSpeeed) {
			return true;
		}
		return false;
	}

	public boolean checkReachToEnd() {
		if ((_x - (width >> 1) + movingSpeeed) >= Constant.WALKING_PATH_RIGHT_LIMIT) {
			// Resets the cart id of every collected target to -1 when the end is reached, so a
			// later cart with any non-negative id can hit them.
			setAllEnemyNotAffectedPower(attackOnRefVect);
			return true;
		}
		return false;
	}

	public int getX() {
		return _x;
	}

	public void setX(int startingPositionX) {
		this._x = startingPositionX;
	}

	public int getY() {
		return _y;
	}

	public void setY(int startingPositionY) {
		this._y = startingPositionY;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getMovingSpeeed() {
		return movingSpeeed;
	}

	public void setMovingSpeeed(int movingSpeeed) {
		this.movingSpeeed = movingSpeeed;
	}

	public EffectGroup getEffectGrp() {
		return effectGrp;
	}

	public void setEffectGrp(EffectGroup effectGrp) {
		this.effectGrp = effectGrp;
	}

	public Effect getCartEffect() {
		return cartEffect;
	}

	public void setCartEffect(Effect cartEffect) {
		this.cartEffect = cartEffect;
	}

	public RangeLockable getAttackOnRef() {
		return attackOnRef;
	}

	public void setAttackOnRef(RangeLockable attackOnRef) {
		this.attackOnRef = attackOnRef;
	}

	public void setBloodSmallEffect(Effect effect) {

	}

	public void setHelth(long helth) {

	}

	public long getHelth() {
		return -1;
	}

	public long getOriginalHelth() {
		return 0;
	}

	public void setDamage(long helth) {

	}

	public int getObjX() {
		return _x;
	}

	public int getCollideCheckWidth() {
		return width >> 1;
	}

	public int getObjY() {
		return _y;
	}

	public int getObjWidth() {
		return Rect.getWidth();
	}

	public int getObjHeight() {
		return Rect.getHeight();
	}

	public void setIsAttacking(boolean isAttacking) {

	}

	public boolean isIsAttacking() {
		return false;
	}

	public boolean isOfFlyType() {
		return false;
	}

	public long getDamage() {
		return -1;
	}

	public int getObjectPositionY() {
		return _y;
	}

	public boolean isEnded() {
		return false;
	}

	public boolean checkIsHealing() {
		return false;
	}

	public void setCartState(int state) {
		
	}
}
