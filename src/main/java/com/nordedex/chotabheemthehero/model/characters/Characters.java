/*
 * Abstract base for the game's soldiers and hero, holding position, size, health, damage,
 * animation, effects and the target they attack. init must run first: it builds the animation from
 * the walking anim ID, reads the frame size, places the character and sets its walking limits,
 * then calls the subclass hooks. The range checks lock a single target into attackOnRef or gather
 * several into massAttackRefVect, then call initWepon and checkAndStateAttackStand; generateWeapon
 * builds a weapon aimed at that target. State changes go through setCharacterState, which keeps
 * the previous state and resets the animation. The healer and bomb/freezer listeners are static,
 * so every character shares them.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BheemEngin;
import com.nordedex.chotabheemthehero.controller.BuildingTowerGenerationFactory;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.UnitsGenerationForPlayerBase;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.OnEarthEffect;
import com.nordedex.chotabheemthehero.model.listeners.HealerListener;
import com.nordedex.chotabheemthehero.model.listeners.OnEarthEffectListener;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.model.weapon.BombMassDamageByParabolaHtWeapon;
import com.nordedex.chotabheemthehero.model.weapon.FlyFireWeapon;
import com.nordedex.chotabheemthehero.model.weapon.FreezerMassFreezeByEffectWeapon;
import com.nordedex.chotabheemthehero.model.weapon.GunBulletWeapon;
import com.nordedex.chotabheemthehero.model.weapon.InhandMassDamageWeapon;
import com.nordedex.chotabheemthehero.model.weapon.InhandWeapon;
import com.nordedex.chotabheemthehero.model.weapon.KirmadaWeapon;
import com.nordedex.chotabheemthehero.model.weapon.LadduWeapon;
import com.nordedex.chotabheemthehero.model.weapon.RangadaWeapon;
import com.nordedex.chotabheemthehero.model.weapon.RotatedByEffectWeapon;
import com.nordedex.chotabheemthehero.model.weapon.Weapons;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.chotabheemthehero.ui.MapGame;
import com.nordedex.chotabheemthehero.ui.listeners.CameraLockable;
import com.nordedex.chotabheemthehero.ui.listeners.YPositionar;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectGroup;
import com.nordedex.effectengine.EffectLayer;
import com.nordedex.effectengine.TimeFrame;
import com.nordedex.gtantra.GAnim;
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.util.PaintUtil;
import com.nordedex.util.Util;

import java.util.Vector;

/**
 * Implements the camera, range-lock and Y-ordering interfaces, so one object can be followed by
 * the camera, chosen as another unit's target, and ordered on screen by its Y.
 */
public abstract class Characters implements CameraLockable, RangeLockable, YPositionar {
	/**
	 * Set to -1 by init; only setCartId changes it afterwards.
	 */
	private int cartId;
	/**
	 * State codes held in characterState; all fifteen values are distinct and are set through
	 * setCharacterState.
	 */
	public static final int CHARACTER_STATE_MOVING = 1;
	public static final int CHARACTER_STATE_STAND_STEADY = 2;
	public static final int CHARACTER_STATE_ATTACKING = 3;
	public static final int CHARACTER_STATE_AFTER_ATTACK = 4;
	public static final int CHARACTER_STATE_DIE = 5;
	public static final int HERO_STATE_POWER_USING = 6;
	public static final int OPPONENT_CHARACTER_STATE_KILL_BY_POWER_CURRENT = 7;
	public static final int OPPONENT_CHARACTER_STATE_KILL_BY_POWER_MOVING_FIRE = 8;
	public static final int FLY_STATE_RETURNING_BACK =9;
	public static final  int OPPONENT_CHARACTER_STATE_FREEZ=10;
	public static final  int FLY_CHARACTER_STATE_MOVE_DOWN=11;
	public static final int CHARACTER_STATE_STAND_BETWEEN_AT_LOCK_ON_FLY = 12;
	public static final int PLAYER_CHARACTER_FREEZER_STATE_ATTACK_STAND_BETWEEN = 13;
	public static final int HERO_STATE_TIRED = 14;
	public static final int HERO_STATE_REVIVE_ANIM = 15;
	// Names the soldier subclasses use for the same states
	public static final int B_CHARACTER_MOVING = CHARACTER_STATE_MOVING;
	public static final int B_CHARACTER_STEADY = CHARACTER_STATE_STAND_STEADY;
	public static final int B_CHARACTER_ATTACKING = CHARACTER_STATE_ATTACKING;
	public static final int B_CHARACTER_DIE = CHARACTER_STATE_DIE;
	public static final int B_CHARACTER_RUNNING_KILL = OPPONENT_CHARACTER_STATE_KILL_BY_POWER_CURRENT;
	public static final int B_CHARACTER_KILL_BY_RUNNING_FIRE = OPPONENT_CHARACTER_STATE_KILL_BY_POWER_MOVING_FIRE;
	public static final int B_FEVI_CHARACTER_RETURNING_BACK = FLY_STATE_RETURNING_BACK;
	public static final int B_CHARACTER_FREEZED = OPPONENT_CHARACTER_STATE_FREEZ;
	public static final int B_FEVI_CHARACTER_MOVE_DOWN = FLY_CHARACTER_STATE_MOVE_DOWN;
	public static final int B_HANUMAN_HERO_STAND_BETW_ATTACK = PLAYER_CHARACTER_FREEZER_STATE_ATTACK_STAND_BETWEEN;
	/**
	 * The state that was current before the latest setCharacterState call.
	 */
	protected int prevCharacterState;
	/**
	 * Paint and lock positions are taken from _x and _y; for opponent soldiers init moves _x left
	 * by half the width.
	 */
	protected int _x, _y, width, height;
	protected int attackRange;
	protected long characterDamage;
	protected long characterHelth;
	protected int color;
	protected int movingSpeeed;
	/**
	 * Keeps the speed passed to init, while movingSpeeed may be changed later.
	 */
	protected int initialMovingSpeeed;
	protected GTantra characterGT;
	protected int characterState;
	protected int characterWalkingAnimID, characterStandingAnimID,
			characterAttackingAnimID, characterDieAnimID;
	protected GAnim characterAnim;
	/**
	 * Walking path limits pulled inward by half the character's width, set in init; for example, a
	 * width of 60 gives heroXStartLim = left limit + 30.
	 */
	protected int heroXStartLim, heroXEndLim;
	/**
	 * The object that has locked this character, if one has.
	 */
	protected RangeLockable RefLockedBy;
	/**
	 * The single target this character attacks; the single range check locks a new one only while
	 * this is null, and most weapon cases in generateWeapon aim at it.
	 */
	protected RangeLockable attackOnRef;
	protected EffectGroup charEffectGroup;
	protected int weaponId;
	protected int weaponSpeed;
	protected int charType;
	protected Effect arrowEffect;
	protected int returningBackX, returningBackEndX;
	protected int returningBackY;
	protected int arrowLayerId;
	protected EffectLayer arrowEffectLayer;
	protected int collisionRectId;
	protected int attackEffectId;
	protected Effect shadowEffect;
	protected int shadowZoomPercent;
	/**
	 * Static, so one listener serves every character.
	 */
	public static OnEarthEffectListener bombFreezerThrownEffectListener;
	protected OnEarthEffect bombFreezerThrownEffect;
	protected int isBombFreezerThrownEffectX;
	protected int isBombFreezerThrownEffectY;
	protected int bomberFlyVelo;
	protected int bombFlyStartRectId;
	protected int bombFreezFlyEffectId;
	protected Effect killOrHealEffect;
	/**
	 * -1 until setKillOrHealEffectId gives it an effect ID.
	 */
	protected int killOrHealEffectId = -1;
	/**
	 * init sets this to HEAL_FACTOR shifted left by 14 bits, that is HEAL_FACTOR times 16384; for
	 * example, a factor of 2 gives 32768.
	 */
	protected long healPowerOrDamagelPowerByFactor;
	/**
	 * init allocates four ints; the array is handed to the parabola bomb weapon in generateWeapon.
	 */
	protected int[] bombThrowXYArr;// x,y pos from which bomb is thrown
	public static HealerListener healerListener;
	protected boolean isHealing;
	/**
	 * Filled by checkIsInAttackRangeMass, which adds no object twice and never removes one.
	 */
	protected Vector massAttackRefVect;// reference of characters which can be
										// attacked by mass attack power for
										// opponent and player
	protected Effect charEffect;
	
	//lifeAtGeneratn used to store life at generat for using after power done to hero character
	protected long lifeAtGeneratn;
	protected Effect bloodSmallEffect;
	/**
	 * Angle and scale passed to the small blood effect drawing; scale 100 means percent unchanged.
	 */
	protected int bloodEffectTheta=0,bloodEffectScalePercent=100;
	protected boolean checkAttacked=false;
	//collideChkWidth is used to decide the width wese the character collision should be checked with character/building hit
	protected int collideCheckWidth;
	/**
	 * Starts false and changes only through setIsCoinsGenerated.
	 */
	private boolean isCoinsGenerated = false;
	protected boolean isFreezedByFreezer;
	protected boolean isPowerAffected = false;
	protected boolean isAttacking;
	protected int archerHeight;
	 
	/**
	 * The subclass must set characterWalkingAnimID before this call, because the animation is
	 * built from it. setWidthHeight must run before the x adjustment and the limits, because both
	 * read the width. If the shadow effect cannot be created, the stack trace is printed and init
	 * carries on.
	 */
	public void init(GTantra characterGT, EffectGroup charEffectGroup, int _x,
			int _y, int movingSpeeed) {
		this.characterGT = characterGT;

		this.charEffectGroup = charEffectGroup;
		this.characterAnim = new GAnim(this.characterGT, characterWalkingAnimID);
		initHeroStandingAnim();
		setWidthHeight();
		// Opponents are given a centre x and stored by their left edge; for example, x 300 with
		// width 60 stores 270.
		if( this instanceof OpponentsSoldiers)
			this._x = _x - (width>>1);
		else
			this._x = _x ;
		this._y = _y;
		initBaseY(this._y);
		heroXStartLim = Constant.WALKING_PATH_LEFT_LIMIT
				+ (getWidth() >> 1);
		heroXEndLim = Constant.WALKING_PATH_RIGHT_LIMIT
				- (getWidth() >> 1);
		this.initialMovingSpeeed = movingSpeeed;
		this.movingSpeeed = movingSpeeed;
		// Heal or damage power starts at the scaled heal factor; setHealOrDamageByFactor can
		// replace it.
		healPowerOrDamagelPowerByFactor = Constant.HEAL_FACTOR<<14;
		massAttackRefVect = new Vector();
		try {
			shadowEffect =Constant.WIN_EFFECTS_GROUP.createEffect(Constant.SHADOW_EFFECT_ID);
			shadowEffect.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		 
		cartId = -1;
		bombThrowXYArr = new int[4];
		isHealing = false;
		
		// The subclass hooks run last, after the position, size and speed are in place.
		initShadowY();
		initLimits();
	}

	/**
	 * Reads the size of the current animation frame, so the result depends on which animation is
	 * set; if characterAnim is null the old width and height are kept.
	 */
	public void setWidthHeight(){
		if (characterAnim != null) {
			width = characterGT
					.getFrameWidth(characterAnim.getCurrentFrame());
			height = characterGT.getFrameHeight(characterAnim
					.getCurrentFrame());
		}
	}

	public abstract void initLimits();
	public abstract void initShadowY();

	public abstract void initHeroStandingAnim();

	/**
	 * Applies damage either to the locked target or, for mass damage, to the targets in the given
	 * vector.
	 */
	public abstract void damagesRefCharacter(boolean isMassDamage,Vector attackRefVect);

	/**
	 * First filter in both range checks; the isBombFired flag of the checks is passed here as
	 * isMassDmg.
	 */
	public abstract boolean checkCondiBeforeCheckAttackRange(boolean isMassDmg,RangeLockable rangeLockable);
	
	/**
	 * Picks the weapon type by weaponId and aims it at attackOnRef. Cases 1, 7, 8, 9 and 11 read
	 * attackOnRef, so a target must already be locked. An unmatched ID leaves the weapon null.
	 */
	public Weapons generateWeapon() {
		Weapons weatpon = null;
		Effect bombFreezerThrownEffect=null;
		switch (weaponId) {
		case 0:
			weatpon = new InhandWeapon(null);
			break;
		case 4:
			// damyan's mass attack carries its own damage effect
			if( this instanceof OpponentsSoldiers && charType==10){
				try {
					bombFreezerThrownEffect = charEffectGroup
							.createEffect(SpecificationArrays.DAMYAN_ATTACK_DAMAGE_EFFECT_ID);
					bombFreezerThrownEffect.reset();
					weatpon = new InhandMassDamageWeapon(null,bombFreezerThrownEffect);
				} catch (Exception e) {
					bombFreezerThrownEffect = null;
					weatpon=null;
				}
			}
			else
			weatpon = new InhandMassDamageWeapon(null,null);
			break;
		case 1:
			// The arrow starts at the collision rect of arrowAttackFrameId, offset from _x and _y,
			// and aims at the target's x and at half its height above its y.
			weatpon = new RotatedByEffectWeapon(
					_x
							+ getCollisionRect(arrowAttackFrameId(), characterGT)[0],
					_y
							+ getCollisionRect(arrowAttackFrameId(), characterGT)[1],
					attackOnRef.getObjX(),
					attackOnRef.getObjY()
							- (attackOnRef.getObjHeight() >> 1), weaponSpeed,
					arrowEffect, arrowEffectLayer, collisionRectId);
			break;
		case 10:
			weatpon = new KirmadaWeapon(null);
			break;
		case 7:
				// A failure to create the fly effect is swallowed, and the weapon is built with a
				// null effect; cases 5, 6 and 11 do the same.
				try {
					bombFreezerThrownEffect = charEffectGroup
							.createEffect(bombFreezFlyEffectId);
					bombFreezerThrownEffect.reset();
				} catch (Exception e) {
				}
				// A player base is aimed at its own x and y. Any other target is aimed a quarter
				// width right and half a height up; for example, x 500, width 80, y 400, height
				// 100 gives 520, 350.
				if(attackOnRef instanceof UnitsGenerationForPlayerBase)
				weatpon = new FlyFireWeapon(
						_x,_y+weaponFlyAttackArr()[1],attackOnRef.getObjX(),attackOnRef.getObjY()
						, bomberFlyVelo,bombFreezerThrownEffect,
						charEffectGroup, bombFlyStartRectId);
				else
					weatpon = new FlyFireWeapon(_x,_y+weaponFlyAttackArr()[1],
							attackOnRef.getObjX()
							+ (attackOnRef.getObjWidth() >> 2),
							attackOnRef.getObjY()
									- (attackOnRef.getObjHeight() >> 1), bomberFlyVelo,bombFreezerThrownEffect,
							charEffectGroup, bombFlyStartRectId);
			break;
		case 5:
			try {
				bombFreezerThrownEffect = charEffectGroup
						.createEffect(bombFreezFlyEffectId);
				bombFreezerThrownEffect.reset();
			} catch (Exception e) {
			}
			// Starts at _x and _y with the fixed arguments 10 and 170, and uses bombThrowXYArr and
			// bomberFlyVelo.
			weatpon = new BombMassDamageByParabolaHtWeapon(_x,_y,10,170,bombFreezerThrownEffect,bombThrowXYArr,bomberFlyVelo);
			break;
		case 6:
			try {
				bombFreezerThrownEffect = charEffectGroup
						.createEffect(bombFreezFlyEffectId);
				bombFreezerThrownEffect.reset();
			} catch (Exception e) {
			}
			weatpon = new FreezerMassFreezeByEffectWeapon(charEffectGroup,bombFreezerThrownEffect,_x,_y);
			
			break;
		case 11:
			try  {
				bombFreezerThrownEffect = charEffectGroup
						.createEffect(bombFreezFlyEffectId);
				bombFreezerThrownEffect.reset();
			} catch (Exception e) {
			}
			// Aims the same way as case 7: straight at a player base, otherwise offset by a
			// quarter width and half a height.
			if(attackOnRef instanceof UnitsGenerationForPlayerBase)
			weatpon = new RangadaWeapon(
					_x,_y+weaponFlyAttackArr()[1],attackOnRef.getObjX(),attackOnRef.getObjY()
					, bomberFlyVelo,bombFreezerThrownEffect,
					charEffectGroup, bombFlyStartRectId);
			else
				weatpon = new RangadaWeapon(_x,_y+weaponFlyAttackArr()[1],
						attackOnRef.getObjX()
						+ (attackOnRef.getObjWidth() >> 2),
						attackOnRef.getObjY()
								- (attackOnRef.getObjHeight() >> 1), bomberFlyVelo,bombFreezerThrownEffect,
						charEffectGroup, bombFlyStartRectId);
			
			break;
		case 8:
			// The start y is offset by the collision rect of the laddu throw frame; the start x is
			// _x with no offset.
			weatpon = new LadduWeapon(_x,
					_y
							+ getCollisionRect(SpecificationArrays.CHUTKI_LADDU_THROW_FRAME_ID,
									characterGT)[1], attackOnRef.getObjX(),
					attackOnRef.getObjY()
							- (attackOnRef.getObjHeight() >> 1), weaponSpeed,collisionRectId,characterGT);
			break;
		case 9:
			weatpon = new GunBulletWeapon(
                    _x
                            + getCollisionRect(SpecificationArrays.DAKU_GUN_BULLET_THROW_COLLISION_RECT,
                            characterGT)[0],
                    _y
                            + getCollisionRect(SpecificationArrays.DAKU_GUN_BULLET_THROW_COLLISION_RECT,
                            characterGT)[1], attackOnRef.getObjX(),
                    attackOnRef.getObjY()
                            - (attackOnRef.getObjHeight() >> 1), weaponSpeed,
                    arrowEffect,collisionRectId,charEffectGroup);
			break;
		default:
			break;
		}
		// Player soldiers hand their weapon vectorWithoutFly() as the mass target list; all others
		// hand over massAttackRefVect.
		if(this instanceof PlayersSoldiers)weatpon.initWeapon(characterDamage,attackOnRef, vectorWithoutFly(), this);
		else
			weatpon.initWeapon(characterDamage,attackOnRef, massAttackRefVect, this);
		return weatpon;

	}
	public abstract Vector vectorWithoutFly();
	/**
	 * Element 1 is the y offset added to _y for the fly start of weapons 7 and 11.
	 */
	public abstract int []weaponFlyAttackArr();
	public abstract void initWepon();

	
	public void setAlphaNull(Paint paint) {
		paint.setAlpha(255);
	}

	/**
	 * Returns a new 4-int array filled from the frame's collision rect; generateWeapon uses
	 * elements 0 and 1 as x and y offsets.
	 */
	public int[] getCollisionRect(int frameId, GTantra tantra) {
		int[] rect = new int[4];
		tantra.getCollisionRect(frameId, rect, 0);
		return rect;
	}

	@Override
	public abstract void paint(Canvas canvas, Paint paint);

	/**
	 * Prints the current state to standard output, and only when charType is 2.
	 */
	public void test() {
		if (charType == 2)
			System.out.println("//////////////////========attackingggggggggggggggg====="
					+ characterState);
	}

	public void updateCharacterAtSteade() {
		characterAnim.updateFrame(true);
	}

	/**
	 * Advances the animation with false, and the kill or heal effect only when one is set.
	 */
	public void updateCharacterAtDie() {
		characterAnim.updateFrame(false);
		if (killOrHealEffect != null)
			killOrHealEffect.updateEffect(false);
	}

	public void paintCharacterAtSteady(Canvas canvas, Paint paint) {
		DrawingFactory.drawCharacter(characterAnim, characterGT, canvas, _x,
				_y, width, height, paint);
	}

	public void paintCharacterAtDie(Canvas canvas, Paint paint) {
		DrawingFactory.drawCharacterEffect(killOrHealEffect, canvas, _x, _y,
				width, height, false, false, paint);
	}

	/**
	 * Drawn only while health is above zero. The width of the first shape in the first time frame
	 * of the first layer is scaled by shadowZoomPercent. The shared upper HUD paint is set to
	 * alpha 255 both before and after drawing.
	 */
	public void paintShadowEffect(Canvas canvas, Paint paint) {
		if (characterHelth>0) {
			int offsetRatio = Util.getScaleValue(
					((EShape) ((TimeFrame) ((EffectLayer) shadowEffect.getEffectLayers()
							.elementAt(0)).getTimeFrames().elementAt(0))
							.getShapes().elementAt(0)).getWidth(),
					shadowZoomPercent);
			PaintUtil.getInstance().getPaintupperHud().setAlpha(255);
			DrawingFactory.drawShadowEffect(shadowEffect, canvas, _x, _y,
					offsetRatio, height, true, true, shadowZoomPercent,
					PaintUtil.getInstance().getPaintupperHud());
			PaintUtil.getInstance().getPaintupperHud().setAlpha(255);
		}
	}

	/**
	 * Drawn only while the effect has time frames left, at half the height above _y; alpha is set
	 * back to 255 afterwards.
	 */
	public void paintBloodSmall(Canvas canvas, Paint paint) {
		if (bloodSmallEffect != null
				&& bloodSmallEffect.getTimeFrameId() < bloodSmallEffect.getMaximamTimeFrame()) {
			paint.setAlpha(255);
			DrawingFactory.drawSmallBloodEffect(bloodSmallEffect, canvas, _x,
					_y - (height >> 1), width, height, false, false, paint,
					bloodEffectTheta, bloodEffectScalePercent);
			paint.setAlpha(255);
		}
	}

	/**
	 * Stops advancing once the last time frame is reached, which also ends drawing in
	 * paintBloodSmall.
	 */
	public void updateBloodSmall() {
		if (bloodSmallEffect != null
				&& bloodSmallEffect.getTimeFrameId() < bloodSmallEffect.getMaximamTimeFrame())
			bloodSmallEffect.updateEffect(false);
	}

	/**
	 * The character's mark on the minimap, in its colour: its position scaled into the map box,
	 * x from the path's start, y from the top of the bees' flying area.
	 */
	public void paintOther(Canvas canvas, Paint paint) {
		int old = paint.getColor();
		paint.setColor(color);
		// A square of side WIDTH_HEIGHT_CHARACTER centred on the scaled position; for example, _x
		// 800 with a compression of 0.1 puts its centre 80 px right of MapGame.X.
		GraphicsUtil.fillRect(MapGame.X + (int) (_x * MapGame.X_COMPRES_ACTUAL) - (MapGame.WIDTH_HEIGHT_CHARACTER >> 1),
				MapGame.Y + (int) ((_y - Constant.WALKING_PATH_Y + Constant.BEE_FLYING_START_PADDING + Constant.BEE_FLYING_AREA)
						* MapGame.Y_COMPRES_ACTUAL) - (MapGame.WIDTH_HEIGHT_CHARACTER >> 1),
				MapGame.WIDTH_HEIGHT_CHARACTER, MapGame.WIDTH_HEIGHT_CHARACTER, canvas, paint);
		// Restores the caller's paint colour, so other drawing is not tinted.
		paint.setColor(old);
	}

	@Override
	public boolean isEnded() {
		return isEndedCharacter();
	}
	
	/**
	 * Locks the first character, or else the first building, that is in range
	 * when nothing is locked yet.
	 */
	public boolean checkIsInAttackRangeSingle(Vector v, Vector vecBuildings,
			boolean isBombFired) {
		// Scans only while no target is locked. Characters are checked before buildings, so a
		// character in range is chosen even when a building is also in range. Characters must also
		// fail checkStandByFly; buildings skip that test. Returns false when a target is already
		// locked or nothing qualifies.
		if (attackOnRef == null && !v.isEmpty()) {
			for (int i = 0; i < v.size(); i++) {
				Characters character = (Characters) v.elementAt(i);
				if (checkCondiBeforeCheckAttackRange(isBombFired, character)
						&& !character.isEnded()
						&& checkRangeInOneDirection(character.getX(),
								character.getWidth(), character.getCollideCheckWidth())
						&& !checkStandByFly(character)) {
					// After the target is locked, the weapon is prepared and the attack state is
					// set, in that order.
					attackOnRef = character;
					initWepon();
					checkAndStateAttackStand();
					return true;
				}
			}
		}
		if (attackOnRef == null && !vecBuildings.isEmpty()) {
			for (int i = 0; i < vecBuildings.size(); i++) {
				BuildingTowerGenerationFactory building = (BuildingTowerGenerationFactory) vecBuildings
						.elementAt(i);
				if (checkCondiBeforeCheckAttackRange(isBombFired, building)
						&& !building.isEnded()
						&& checkRangeInOneDirection(building.getX(),
								building.getWidth(), building.getCollideCheckWidth())) {
					attackOnRef = building;
					initWepon();
					checkAndStateAttackStand();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Collects every character and building in range for a mass attack.
	 */
	public boolean checkIsInAttackRangeMass(Vector v,
			Vector vecBuildings, boolean isBombFired) {
		// Adds targets across calls without removing any, so earlier entries stay. The method
		// always returns false.
		if (!v.isEmpty()) {
			for (int i = 0; i < v.size(); i++) {
				Characters character = (Characters) v.elementAt(i);
				if (checkCondiBeforeCheckAttackRange(isBombFired, character)
						&& !character.isEnded()
						&& !massAttackRefVect.contains(character)
						&& checkRangeInOneDirection(character.getX(),
								character.getWidth(), character.getCollideCheckWidth())) {
					massAttackRefVect.addElement(character);
				}
			}
		}
		if (!vecBuildings.isEmpty()) {
			for (int i = 0; i < vecBuildings.size(); i++) {
				BuildingTowerGenerationFactory building = (BuildingTowerGenerationFactory) vecBuildings
						.elementAt(i);
				if (checkCondiBeforeCheckAttackRange(isBombFired, building)
						&& !building.isEnded()
						&& !massAttackRefVect.contains(building)
						&& checkRangeInOneDirection(building.getX(),
								building.getWidth(), building.getCollideCheckWidth())) {
					massAttackRefVect.addElement(building);
				}
			}
		}
		// A player soldier with charType 5 stands steady when only buildings are collected. It
		// attacks only when at least one character is in the list; every other character attacks
		// whenever the list is non-empty.
		if (this instanceof PlayersSoldiers) {
			if (charType == 5) {
				if (isNoCharacterOnlyTowerLocked()) {
					if (characterState != CHARACTER_STATE_STAND_STEADY)
						setCharacterState(CHARACTER_STATE_STAND_STEADY);
				} else if (!massAttackRefVect.isEmpty()) {
					initWepon();
					checkAndStateAttackStand();
				}
			} else if (!massAttackRefVect.isEmpty()) {
				initWepon();
				checkAndStateAttackStand();
			}
		} else if (!massAttackRefVect.isEmpty()) {
			initWepon();
			checkAndStateAttackStand();
		}
		return false;
	}

	/**
	 * True when the mass attack targets contain buildings but no character.
	 */
	public boolean isNoCharacterOnlyTowerLocked() {
		boolean isTowerLocked = false;
		if (!massAttackRefVect.isEmpty()) {
			for (int i = 0; i < massAttackRefVect.size(); i++) {
				RangeLockable lockable = (RangeLockable) massAttackRefVect.elementAt(i);
				if (lockable instanceof BuildingTowerGenerationFactory)
					isTowerLocked = true;
				else if (lockable instanceof Characters)
					return false;
			}
		}
		return isTowerLocked;
	}

	/**
	 * When this is true for a character, the single range check does not lock it.
	 */
	public abstract boolean checkStandByFly(RangeLockable rangeLockable);
	/**
	 * Gets the target's x, width and collide-check width from both range checks.
	 */
	public abstract boolean checkRangeInOneDirection(int x, int width,int collideCheckWidth);

	public abstract void update(boolean isAllow, Vector enemyVec, Vector buildVec,
			Vector fireEarthVec, Vector laserRefVec, Vector massAttackRefVect);

	public abstract void paintAttackingRangeShowing(Canvas canvas, Paint paint);

	public abstract void paintHelthBar(Canvas canvas, Paint paint);

	public abstract void initAtRevive();

	public abstract int getGenerationFps();

	public abstract void paintCharacterAtMoving(Canvas canvas, Paint paint);
	
	public abstract void characterMoving();

	public abstract void paintCharacterAtAttacking(Canvas canvas, Paint paint);
	public abstract void updateCharacterAtAttacking();
	public abstract boolean checkIsCharacterThrowingBomb();

	public int getX() {
		return _x;
	}

	public int getY() {
		return _y;
	}

	@Override
	public int getObjX() {
		return _x;
	}

	@Override
	public int getObjY() {
		return _y;
	}
	/**
	 * returing value making bottom concept abandon here as well
	 */
	@Override
	public int getLockedX() {
		return _x;
	}
	/**
	 * returing value making bottom concept abandon here as well
	 */
	@Override
	public int getLockedY() {
		// Aims at half the height above _y; for example, _y 400 with height 80 gives 360.
		return this._y - (height >> 1);
	}
	@Override
	public int getAllignment() {
		// Always 0 for characters.
		return 0;
	}

	@Override
	public int getCameraSpeedX() {
		return Constant.DEFAUAL_CAMERA_SPEED;
	}

	@Override
	public int getCameraSpeedY() {
		return Constant.DEFAUAL_CAMERA_SPEED;
	}

	public int getCharacterState() {
		return characterState;
	}

	/**
	 * Calling it with the current state makes prevCharacterState equal that state, so the earlier
	 * value is lost.
	 */
	public void setCharacterState(int characterState) {
		this.prevCharacterState = this.characterState;
		this.characterState = characterState;
		reInitAnimAtStateChange(characterState);
	}


	/**
	 * Reinit characterAnimation at state change,because for most of the
	 * character state change,there animation is different eg die,walking,
	 * attacking,after attck etc
	 */

	public abstract void reInitAnimAtStateChange(int characterState);

	public abstract boolean checkCondiForDieEffect();

	public abstract boolean checkCondiForRemoving();

	public abstract boolean isEndedCharacter();

	public abstract void initBaseY(int _y);
	/**
	 * Set by setWidthHeight from the current animation frame.
	 */
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public abstract void checkAndStateAttackStand();

	public int getAttackRange() {
		return attackRange;
	}

	@Override
	public long getDamage() {
		return characterDamage;
	}

	public void setDamage(long damage) {
		this.characterDamage = damage;
	}

	@Override
	public long getHelth() {
		return characterHelth;
	}

	@Override
	public void setHelth(long helth) {
		// For the hero in in-game state 35 the argument is ignored, and health is reset to
		// lifeAtGeneratn.
		if (this instanceof Hero
				&& BheemEngin.getIngameState() == 35)
			this.characterHelth = lifeAtGeneratn;
		else
			this.characterHelth = helth;

	}

	public int getColor() {
		return color;
	}

	public void setColorforPainting(int color) {
		this.color = color;
	}

	public RangeLockable getRefLockedBy() {
		return RefLockedBy;
	}

	public void setRefLockedBy(RangeLockable RefLockedBy) {
		this.RefLockedBy = RefLockedBy;
	}

	public RangeLockable getAttackOnRef() {
		return attackOnRef;
	}

	public void setAttackOnRef(RangeLockable attackOnRef) {
		this.attackOnRef = attackOnRef;
	}

	/**
	 * The Effect built in generateWeapon goes into a local variable of the same name, not into
	 * this field.
	 */
	public OnEarthEffect bombFreezerThrownEffect() {
		return this.bombFreezerThrownEffect;
	}

	public long getLifeAtGeneratn() {
		return lifeAtGeneratn;
	}

	@Override
	public int getObjectPositionY() {
		return _y;
	}

	@Override
	public int getObjWidth() {
		return width;
	}

	@Override
	public int getObjHeight() {
		return height;
	}

	@Override
	public boolean isIsAttacking() {
		return isAttacking;
	}

	@Override
	public void setIsAttacking(boolean isAttacking) {
		this.isAttacking = isAttacking;
	}

	public GAnim getCharacterAnim() {
		return characterAnim;
	}

	public void setCharacterAnim(GAnim characterAnim) {
		this.characterAnim = characterAnim;
	}

	public Effect getKillOrHealEffect() {
		return killOrHealEffect;
	}

	public void setKillOrHealEffect(Effect killOrHealEffect) {
		this.killOrHealEffect = killOrHealEffect;
	}

	public long getHealOrDamageByFactor() {
		return healPowerOrDamagelPowerByFactor;
	}

	public void setHealOrDamageByFactor(long healByFactor) {
		this.healPowerOrDamagelPowerByFactor = healByFactor;
	}

	public int getKillOrHealEffectId() {
		return killOrHealEffectId;
	}

	public void setKillOrHealEffectId(int killOrHealEffectId) {
		this.killOrHealEffectId = killOrHealEffectId;
	}

	public Effect getCharEffect() {
		return charEffect;
	}

	public void setCharEffect(Effect charEffect) {
		this.charEffect = charEffect;
	}

	public int getCharType() {
		return charType;
	}

	public boolean isIsPowerAffected() {
		return isPowerAffected;
	}

	public void setIsPowerAffected(boolean isPowerAffected) {
		this.isPowerAffected = isPowerAffected;
	}

	public int getCartId() {
		return cartId;
	}

	public void setCartId(int cartId) {
		this.cartId = cartId;
	}

	/**
	 * Shared by all characters because the field is static; setting it affects every instance.
	 */
	public static OnEarthEffectListener getBombFreezerThrownEffectListener() {
		return bombFreezerThrownEffectListener;
	}

	public static void setBombFreezerThrownEffectListener(
			OnEarthEffectListener bombFreezerThrownEffectListener) {
		Characters.bombFreezerThrownEffectListener = bombFreezerThrownEffectListener;
	}
	@Override
	public long getOriginalHelth(){
		return lifeAtGeneratn;
	}
	public boolean isIsCoinsGenerated() {
		return isCoinsGenerated;
	}
	public void setIsCoinsGenerated(boolean isCoinsGenerated) {
		this.isCoinsGenerated = isCoinsGenerated;
	}
	public Effect getBloodSmallEffect() {
		return bloodSmallEffect;
	}
	@Override
	public void setBloodSmallEffect(Effect bloodSmallEffect) {
		this.bloodSmallEffect = bloodSmallEffect;
	}
	public boolean isIsHealing() {
		return isHealing;
	}
	public void setIsHealing(boolean isHealing) {
		this.isHealing = isHealing;
	}
	public static HealerListener getHealerListener() {
		return healerListener;
	}
	/**
	 * Static, so the last listener set serves every character.
	 */
	public static void setHealerListener(HealerListener healerListener) {
		Characters.healerListener = healerListener;
	}
	public boolean isCheckAttacked() {
		return checkAttacked;
	}
	public void setCheckAttacked(boolean checkAttacked) {
		this.checkAttacked = checkAttacked;
	}
	@Override
	public int getCollideCheckWidth() {
		return collideCheckWidth;
	}
	public void setCollideCheckWidth(int collideCheckWidth) {
		this.collideCheckWidth = collideCheckWidth;
	}
	/**
	 * The frame whose collision rect gives the arrow start point in weapon case 1.
	 */
	public abstract int arrowAttackFrameId();
	public boolean isIsFreezedByFreezer() {
		return isFreezedByFreezer;
	}
	public void setIsFreezedByFreezer(boolean isFreezedByFreezer) {
		this.isFreezedByFreezer = isFreezedByFreezer;
	}
	public int getBloodEffectTheta() {
		return bloodEffectTheta;
	}
	public void setBloodEffectTheta(int bloodEffectTheta) {
		this.bloodEffectTheta = bloodEffectTheta;
	}
	public int getBloodEffectScalePercent() {
		return bloodEffectScalePercent;
	}
	public void setBloodEffectScalePercent(int bloodEffectScalePercent) {
		this.bloodEffectScalePercent = bloodEffectScalePercent;
	}
	
}
