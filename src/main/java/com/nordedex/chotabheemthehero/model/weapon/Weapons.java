/*
 * Holds the state shared by all projectiles: start, end and current points, a single target or a
 * group of targets, the thrower, the damage amount and the hit effects. initWeapon stores these,
 * classifies the thrower and target into the type codes below, and creates the shared small attack
 * effect. Subclasses move, draw and decide removal, calling setBloodEffect and
 * checkIsSwordPowerUsing on a hit. The static heroListener is shared by every weapon and must be
 * set before checkIsSwordPowerUsing is asked about an opponent soldier attacking the hero.
 */
package com.nordedex.chotabheemthehero.model.weapon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.TowerGenerationEnemy;
import com.nordedex.chotabheemthehero.controller.TowerGenerationPlayer;
import com.nordedex.chotabheemthehero.controller.UnitsGenerationForPlayerBase;
import com.nordedex.chotabheemthehero.controller.UnitsGenerationForPlayerBuilding;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.characters.OpponentsSoldiers;
import com.nordedex.chotabheemthehero.model.characters.PlayersSoldiers;
import com.nordedex.chotabheemthehero.model.listeners.HeroListener;
import com.nordedex.chotabheemthehero.model.listeners.OnEarthEffectListener;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.effectengine.Effect;
import com.nordedex.gtantra.GTantra;
import com.nordedex.util.Util;

import java.util.Vector;

public abstract class Weapons {

	protected int initialX;
	protected int initialY;
	protected int finalX;
	protected int finalY;
	protected int currentX;
	protected int currentY;
	/**
	 * Single target; checkHeroIsLocked reads attackObjRefVect only when this is null.
	 */
	protected RangeLockable attackObjRef;
	protected Vector attackObjRefVect;
	/**
	 * Set by subclasses when the weapon is done; callers read it through isIsRemoving.
	 */
	protected boolean isremoving = false;

	/**
	 * Type codes from getThrownObjectType for the thrower and the target, or -1 when either is
	 * null or unrecognised.
	 */
	protected int thrownObjectType;
	protected int attackedObjectType;
	protected RangeLockable weaponThrownByRef;
	/**
	 * Amount subtracted from the target's health on each hit.
	 */
	protected long damagedBy;

	protected Effect smallAttackEffect;
	/**
	 * Recreated by setBloodEffect on each hit of a character and handed to the target.
	 */
	protected Effect bloodSmallEffect;

	/**
	 * Static, so one listener serves all weapons.
	 */
	protected static HeroListener heroListener;
	protected GTantra weaponGt;

	public static OnEarthEffectListener bombFreezerThrownEffectListener;

	/**
	 * Codes returned by getThrownObjectType; building-generating units always map to 5.
	 */
	public static final int THROWN_OBJECT_OF_PLAYER_CHARACTER = 0;
	public static final int THROWN_OBJECT_OF_OPPONENT_CHARACTER = 1;
	public static final int THROWN_OBJECT_OF_HERO_CHARACTER = 2;
	public static final int THROWN_OBJECT_OF_PLAYER_TOWER = 3;
	public static final int THROWN_OBJECT_OF_OPPONENT_TOWER = 4;
	public static final int THROWN_OBJECT_OF_OPPONENT_BUILDING = 5;

	public abstract void updateWeapon(Vector attackableTowerGen,
			Vector normalViewRange);

	public abstract void paintWeapon(Canvas canvas, Paint paint);

	public abstract boolean damageObjAndCheckRemovingCondition(
			Vector attackableTowerGen, Vector normalViewRange);

	public void initWeapon(long damageOf, RangeLockable attackObjRef,
			Vector attackObjRefVect, RangeLockable weaponThrownByRef) {
		this.attackObjRef = attackObjRef;
		this.attackObjRefVect = attackObjRefVect;
		this.weaponThrownByRef = weaponThrownByRef;
		this.damagedBy = damageOf;
		this.thrownObjectType = this.getThrownObjectType(weaponThrownByRef);
		// The target is classified with the same rules, so a hero target gives 2.
		this.attackedObjectType = this.getThrownObjectType(this.attackObjRef);
		// A failure to create the effect is only printed; the rest of the setup has already been
		// stored.
		try {
			// common small attack effect
			this.smallAttackEffect = Constant.WIN_EFFECTS_GROUP
					.createEffect(Constant.SMALL_ATTACK_EFFECT_ID);
			// calling reset for just starting
			this.smallAttackEffect.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setBloodEffect(RangeLockable attackObj) {
		// Only characters get a blood effect; for other targets bloodSmallEffect keeps its
		// previous value.
		if (attackObj instanceof Characters) {
			int bloodEffectId = Constant.BLOOD_SMALL_EFFECT_ID;
			int scaleValueForDamageEffect = 0;
			// Random rotation between the configured minimum and maximum, stored on the character
			// below.
			int effectTheta = Util.getRandomNumber(
					Constant.DAMAGE_EFFECT_ROTATE_MIN,
					Constant.DAMAGE_EFFECT_ROTATE_MAX);
			if (attackObj instanceof Hero) {
				bloodEffectId = Constant.BLOOD_LARGE_HERO_EFFECT_ID;
				scaleValueForDamageEffect = SpecificationArrays.HERO_DAMAGE_EFFECT_PERCENTS;
			} else if (attackObj instanceof PlayersSoldiers) {
				// giving the character type to get characters type
				int playerType = ((PlayersSoldiers) attackObj).getCharType();

				// get large or small id for the specific player
				bloodEffectId = Constant.isPlayerLarge(playerType);
				// Lookup arrays are indexed by character type, so the type must be within their
				// bounds.
				scaleValueForDamageEffect = SpecificationArrays.PLAYER_DAMAGE_EFFECT_ZOOM_PERCENT[playerType];

			} else if (attackObj instanceof OpponentsSoldiers) {

				int charType = ((OpponentsSoldiers) attackObj).getCharType();
				bloodEffectId = Constant.isEnemyLarge(charType,
						this.weaponThrownByRef);
				scaleValueForDamageEffect = SpecificationArrays.ENEMY_DAMAGE_EFFECT_ZOOM_PERCENT[charType];
			}

			// Angle and scale go onto the character first; a failed effect creation is only
			// printed and leaves them set.
			try {
				((Characters) attackObj).setBloodEffectTheta(effectTheta);
				((Characters) attackObj)
						.setBloodEffectScalePercent(scaleValueForDamageEffect);
				this.bloodSmallEffect = Constant.HERO_EFFECTS_GROUP
						.createEffect(bloodEffectId);
				this.bloodSmallEffect.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * @param weaponThrownByRef
	 *            weapon thrown by any object
	 * @return ( THROWN_OBJECT_OF_PLAYER_CHARACTER = 0;
	 *         THROWN_OBJECT_OF_OPPONENT_CHARACTER = 1;
	 *         THROWN_OBJECT_OF_HERO_CHARACTER = 2;
	 *         THROWN_OBJECT_OF_PLAYER_TOWER = 3;
	 *         THROWN_OBJECT_OF_OPPONENT_TOWER = 4;
	 *         THROWN_OBJECT_OF_OPPONENT_BUILDING = 5; otherwise -1)
	 */
	public int getThrownObjectType(RangeLockable weaponThrownByRef) {
		// giving supply of the weapon just for thrown object type by
		// specifying the class enstance of thrown object type
		if (weaponThrownByRef != null) {
			// for characters
			if (weaponThrownByRef instanceof PlayersSoldiers) {
				return Weapons.THROWN_OBJECT_OF_PLAYER_CHARACTER;
			} else if (weaponThrownByRef instanceof Hero) {// for hero of any
															// type
				return Weapons.THROWN_OBJECT_OF_HERO_CHARACTER;
			} else if (weaponThrownByRef instanceof OpponentsSoldiers) {
				return Weapons.THROWN_OBJECT_OF_OPPONENT_CHARACTER;
			} else if (weaponThrownByRef instanceof TowerGenerationEnemy) {// tower
																			// type
																			// decides
																			// the
																			// result
				if (((TowerGenerationEnemy) weaponThrownByRef)
						.getTowerTypeOf() == 2) {
					// For both tower classes, tower type 2 maps to 3 and type 1 maps to 4; any
					// other tower type falls through to -1.
					return Weapons.THROWN_OBJECT_OF_PLAYER_TOWER;
				} else if (((TowerGenerationEnemy) weaponThrownByRef)
						.getTowerTypeOf() == 1) {
					return Weapons.THROWN_OBJECT_OF_OPPONENT_TOWER;
				}
			} else if (weaponThrownByRef instanceof TowerGenerationPlayer) {
				if (((TowerGenerationPlayer) weaponThrownByRef).getTowerTypeOf() == 2) {
					return Weapons.THROWN_OBJECT_OF_PLAYER_TOWER;
				} else if (((TowerGenerationPlayer) weaponThrownByRef)
						.getTowerTypeOf() == 1) {
					return Weapons.THROWN_OBJECT_OF_OPPONENT_TOWER;
				}
			} else if ((weaponThrownByRef instanceof UnitsGenerationForPlayerBase)
					|| (weaponThrownByRef instanceof UnitsGenerationForPlayerBuilding)) {
				return Weapons.THROWN_OBJECT_OF_OPPONENT_BUILDING;
			}

		}
		return -1;
	}

	/**
	 * Returns true only for an opponent soldier, neither hero nor player soldier, attacking the
	 * hero while heroListener reports sword power, in which case callers skip the damage.
	 */
	public boolean checkIsSwordPowerUsing(RangeLockable attackedObjRef,
			RangeLockable weaponThrownByRef) {
		if (weaponThrownByRef != null) {
			if ((!(weaponThrownByRef instanceof Hero))
					&& (!(weaponThrownByRef instanceof PlayersSoldiers))
					&& (weaponThrownByRef instanceof OpponentsSoldiers)
					&& (attackedObjRef instanceof Hero)
					&& (Weapons.heroListener.isHeroSwordPowerUsing())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the single target is the hero, or when there is no single target and any entry of
	 * the group vector is the hero.
	 */
	public boolean checkHeroIsLocked() {
		// checking the type of attack
		if (this.attackObjRef != null) {
			// if type is instance of hero
			if (this.attackObjRef instanceof Hero) {
				return true;
			}
		} else {
			if ((this.attackObjRefVect != null)
					&& (!this.attackObjRefVect.isEmpty())) {
				RangeLockable attackObjRefTemp;
				for (int i = 0; i < this.attackObjRefVect.size(); i++) {
					attackObjRefTemp = (RangeLockable) this.attackObjRefVect
							.elementAt(i);
					if (attackObjRefTemp instanceof Hero) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public RangeLockable getAttackObjRef() {
		return attackObjRef;
	}

	public void setAttackObjRef(RangeLockable attackObjRef) {
		this.attackObjRef = attackObjRef;
	}

	public int getCurrentX() {
		return currentX;
	}

	public int getCurrentY() {
		return currentY;
	}

	public boolean isIsRemoving() {
		return isremoving;
	}

	public RangeLockable getWeaponThrownByRef() {
		return weaponThrownByRef;
	}

	public int getThrownObjectType() {
		return this.thrownObjectType;
	}

	public int getAttackedObjectType() {
		return this.attackedObjectType;
	}

	public static OnEarthEffectListener getBombFreezerThrownEffectListener() {
		return bombFreezerThrownEffectListener;
	}

	/**
	 * The static listener is shared by all weapons; a later call replaces it for all of them.
	 */
	public static void setBombFreezerThrownEffectListener(
			OnEarthEffectListener bombFreezerThrownEffectListener) {
		Weapons.bombFreezerThrownEffectListener = bombFreezerThrownEffectListener;
	}

	public static HeroListener getHeroListener() {
		return heroListener;
	}

	public static void setHeroListener(HeroListener heroListener) {
		Weapons.heroListener = heroListener;
	}
}
