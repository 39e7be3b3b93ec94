/*
 * Models one collision burst of a thrown weapon on the ground. initEffect must run first: it
 * builds the animation, the hit shape and the target list that the other methods read. Each
 * updateEffect call advances the animation, then adds every live character or building whose x
 * lies in the hit shape to attackObjRefVect, then applies damagedBy to those targets and marks the
 * effect for removal. While the thrower is still set, hit targets also get a blood effect, and a
 * hero also gets a damage sound.
 */
package com.nordedex.chotabheemthehero.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BuildingTowerGenerationFactory;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.characters.OpponentsSoldiers;
import com.nordedex.chotabheemthehero.model.characters.PlayersSoldiers;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectGroup;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class RangadaCollideEffect extends OnEarthEffect {

	private int extraY;
	/**
	 * Targets found so far. A target is added at most once, so it takes one hit per collision.
	 * initEffect replaces this with an empty Vector.
	 */
	private Vector attackObjRefVect;
	/**
	 * Health taken from each target on the attack frame.
	 */
	private long damagedBy;

	private boolean isremoving = false;
	/**
	 * The thrower. It is cleared once its health reaches zero. Whether it is set decides which
	 * branch damageObjAndCheckRemovingCondition takes.
	 */
	private RangeLockable weaponThrownByRef;
	private Effect smallAttackEffect;
	private Effect bloodSmallEffect;
	/**
	 * Hit shape, offset from effectX. It stays null if the lookup in initEffect failed, and then
	 * nothing counts as in range.
	 */
	private EShape cRect;

	/**
	 * Draws nothing once the effect is over or if the animation could not be created.
	 */
	@Override
	public void paint(Canvas g, Paint p) {
		if (isEffectOver()) {
			return;
		}

		if (effect != null) {
			DrawingFactory.drawOtherEffect(effect, g, effectX, effectY, false,
					false, p);
		}

	}

	/**
	 * Order matters: the animation advances first, so the frame tested during damage is this
	 * update's frame, and targets are collected before damage is applied.
	 */
	@Override
	public void updateEffect(Vector characterVect, Vector buildingObj,
			boolean iswinWeapons) {
		if (!isEffectOver()) {
			effect.updateEffect(false);
		}
		checkIsInAttackRangeMass(characterVect, buildingObj, iswinWeapons);
		damageObjAndCheckRemovingCondition();
	}

	/**
	 * Tests only x against the shape's horizontal span, with both ends included. For example, with
	 * effectX 100 and a shape at x -20 and width 40, an x from 80 to 120 is a hit.
	 */
	public boolean checkRangeInOneDirection(int charactersX, int CharacterWidth) {
		if (cRect == null) {
			return false;
		}
		if (charactersX >= effectX + cRect.getX()
				&& charactersX <= effectX + cRect.getX() + cRect.getWidth()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Characters and buildings go through the same filter: the condition hook, live health, not
	 * already listed, and x in range. This method always returns false, and its result is only the
	 * change to attackObjRefVect.
	 */
	public boolean checkIsInAttackRangeMass(Vector characterVect,
			Vector buildingObj, boolean iswinWeapons) {
		if (!characterVect.isEmpty()) {
			Characters characters;
			for (int i = 0; i < characterVect.size(); i++) {
				characters = (Characters) characterVect.elementAt(i);
				if (checkCondiBeforeCheckAttackRange(iswinWeapons, characters)) {
					if (characters.getHelth() > 0) {
						if (!attackObjRefVect.contains(characters)) {
							if (checkRangeInOneDirection(characters.getX(),
									characters.getWidth())) {
								attackObjRefVect.addElement(characters);
							}
						}
					}
				}
			}
		}
		if (!buildingObj.isEmpty()) {
			BuildingTowerGenerationFactory building;
			for (int i = 0; i < buildingObj.size(); i++) {
				building = (BuildingTowerGenerationFactory) buildingObj
						.elementAt(i);
				if (checkCondiBeforeCheckAttackRange(iswinWeapons, building)) {
					if (building.getHelth() > 0) {
						if (!attackObjRefVect.contains(building)) {
							if (checkRangeInOneDirection(building.getX(),
									building.getWidth())) {
								attackObjRefVect.addElement(building);
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * When the thrower has died, its reference is dropped, so the no-damage branch below runs from
	 * then on. With no targets, it returns false and changes nothing else.
	 */
	public boolean damageObjAndCheckRemovingCondition() {
		if (weaponThrownByRef != null) {
			if (weaponThrownByRef.getHelth() <= 0) {
				if (checkAndSetIsRemoving()) {
					weaponThrownByRef = null;
				}
			}
		}
		if (attackObjRefVect == null || attackObjRefVect.isEmpty()) {
			return false;
		}
		if (weaponThrownByRef != null) {
			for (int i = 0; i < attackObjRefVect.size(); i++) {
				RangeLockable rangeLObj = (RangeLockable) attackObjRefVect
						.elementAt(i);
				// Damage lands only when the current frame equals the attack frame, so a target
				// listed on another frame is not hurt by this call.
				if (effect.getTimeFrameId() == SpecificationArrays.RANGADA_COLLIDE_EFFECT_ATTACK_TIMEFRAME) {
					rangeLObj.setHelth(rangeLObj.getHelth() - damagedBy);
					if (rangeLObj instanceof Characters) {
						// The new blood effect is stored in bloodSmallEffect and then handed to
						// the character.
						setBloodEffect(rangeLObj);
						rangeLObj.setBloodSmallEffect(bloodSmallEffect);
					}
					playHeroDamageSound(rangeLObj);
				}
			}
			weaponThrownByRef.setIsAttacking(false);
			isremoving = true;
			return true;
		} else {
			// Without a thrower, no damage is dealt. Removal waits until the animation reaches or
			// passes the attack frame.
			if (effect.getTimeFrameId() >= SpecificationArrays.RANGADA_COLLIDE_EFFECT_ATTACK_TIMEFRAME) {
				isremoving = true;
			}
			return true;

		}

	}

	/**
	 * Filter hook for subclasses. Here it accepts every target.
	 */
	public boolean checkCondiBeforeCheckAttackRange(boolean iswinWeapons,
			RangeLockable rangeLObj) {
		return true;
	}

	public void playHeroDamageSound(RangeLockable rangeLObj) {
		if (rangeLObj instanceof Hero) {
			SoundController.playHeroDamageSound();
		} else if (rangeLObj instanceof BuildingTowerGenerationFactory) {

		}
	}

	/**
	 * The effect id and scale depend on the target kind. A hero gets the large hero effect. Player
	 * and enemy soldiers get per-charType values from the tables. Any other kind keeps the small
	 * effect and scale 0. The rotation is random within the configured bounds.
	 */
	private void setBloodEffect(RangeLockable rangeLObj) {
		int effectId = Constant.BLOOD_SMALL_EFFECT_ID;
		int rotateId = Util.getRandomNumber(Constant.DAMAGE_EFFECT_ROTATE_MIN,
				Constant.DAMAGE_EFFECT_ROTATE_MAX);
		int scalePercent = 0;
		if (rangeLObj instanceof Hero) {
			effectId = Constant.BLOOD_LARGE_HERO_EFFECT_ID;
			scalePercent = SpecificationArrays.HERO_DAMAGE_EFFECT_PERCENTS;
		} else if (rangeLObj instanceof PlayersSoldiers) {
			int charType = ((PlayersSoldiers) rangeLObj).getCharType();
			effectId = Constant.isPlayerLarge(charType);
			scalePercent = SpecificationArrays.PLAYER_DAMAGE_EFFECT_ZOOM_PERCENT[charType];
		} else if (rangeLObj instanceof OpponentsSoldiers) {
			int charType = ((OpponentsSoldiers) rangeLObj).getCharType();
			effectId = Constant.isEnemyLarge(charType, weaponThrownByRef);
			scalePercent = SpecificationArrays.ENEMY_DAMAGE_EFFECT_ZOOM_PERCENT[charType];
		}
		// The cast and the effect creation are inside the try, so a failure is printed and
		// bloodSmallEffect keeps its previous value.
		try {
			Characters ch = (Characters) rangeLObj;
			ch.setBloodEffectTheta(rotateId);
			ch.setBloodEffectScalePercent(scalePercent);
			bloodSmallEffect = Constant.HERO_EFFECTS_GROUP
					.createEffect(effectId);
			bloodSmallEffect.reset();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Must be called before updateEffect, because checkIsInAttackRangeMass uses attackObjRefVect
	 * without a null check.
	 */
	@Override
	public void initEffect(EffectGroup eGroup, int onEarthEffectX,
			int onEarthEffectY, long damagedBy, RangeLockable weaponThrownByRef,
			int extraY) {
		this.extraY = extraY;
		try {
			this.effectGroup = eGroup;
			// A failure here is swallowed and leaves effect null, which paint guards against.
			effect = effectGroup
					.createEffect(SpecificationArrays.RANGADA_THROW_COLLIDE_EFFECT_ID);
			effect.reset();
		} catch (Exception ex) {
		}
		this.damagedBy = damagedBy;
		this.weaponThrownByRef = weaponThrownByRef;
		attackObjRefVect = new Vector();
		effectX = onEarthEffectX;
		effectY = onEarthEffectY;

		try {
			smallAttackEffect = Constant.WIN_EFFECTS_GROUP
					.createEffect(Constant.SMALL_ATTACK_EFFECT_ID);
			smallAttackEffect.reset();
			// The hit shape comes from the same group as the animation. If the lookup throws,
			// cRect stays null.
			cRect = EffectUtil.findShape(effectGroup,
					SpecificationArrays.RANGADA_COLLIDE_EFFECT_RECT_ID);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Always true here, so a dead thrower's reference is always dropped.
	 */
	public boolean checkAndSetIsRemoving() {
		return true;
	}

}
