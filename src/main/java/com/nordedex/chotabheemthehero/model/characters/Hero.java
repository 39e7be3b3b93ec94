/*
 * Runs the player's hero each frame: it turns key and touch input into left or right movement with
 * camera locking, picks melee targets (held in massAttackRefVect) or one ranged target
 * (attackOnRef) from the opponent and factory vectors, and emits weapons on hit frames. update()
 * works in a fixed order: coin pickup, life regeneration, target search, power pickup, the
 * per-state step, then the heal, blood, fire, bomb and current steps, with paint() drawing the
 * matching state afterwards. The flag isMiliAttack is set as a side effect of the range tests and
 * decides whether the mass vector or the single reference is used. Health and damage are 14-bit
 * fixed point, and the help, heal and lock listeners must be set before input or update reach the
 * methods that call them.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BheemEngin;
import com.nordedex.chotabheemthehero.controller.BuildingTowerGenerationFactory;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.Coins;
import com.nordedex.chotabheemthehero.model.characters.power.Power;
import com.nordedex.chotabheemthehero.model.listeners.CollisionCheckListener;
import com.nordedex.chotabheemthehero.model.listeners.HealerListener;
import com.nordedex.chotabheemthehero.model.listeners.HeroListener;
import com.nordedex.chotabheemthehero.model.listeners.HeroLockedListener;
import com.nordedex.chotabheemthehero.model.listeners.PlayersHealListener;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.chotabheemthehero.ui.camera.CameraEnd;
import com.nordedex.chotabheemthehero.ui.camera.CameraStart;
import com.nordedex.chotabheemthehero.ui.listeners.HelpListener;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectGroup;
import com.nordedex.effectengine.EffectLayer;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.effectengine.TimeFrame;
import com.nordedex.util.PaintUtil;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class Hero extends Characters implements HeroListener, HealerListener {

	/**
	 * Y reported by getPowerShowingCharY; written only by initBaseY and setBaseY, and 0 until
	 * then.
	 */
	private int baseY = 0;

	private int currentEffectRange;

	/**
	 * Group the heal effects for players are created from; initAtRevive sets it to
	 * HERO_EFFECTS_GROUP and updateHealEffect clears it when the heal run ends.
	 */
	private EffectGroup healPowerEffectGroup;

	/**
	 * Frames since the last healLife call while a heal effect runs; compared with
	 * healthIncreaseFps.
	 */
	private int healthIncreaseCheckCounter;

	/**
	 * Index of the melee swing in use, into heroAttackingEffectArr or
	 * HERO_MILI_ATTACKING_RIGHT_ANIM_INDEX; it also picks the row of the hit-frame tables read by
	 * checkHittingFrame.
	 */
	private int heroAttackingEffectArrIndex;

	/**
	 * Frames counted toward the next regeneration step in reIncreaseHeroLife.
	 */
	private int heroLifeReIncreseCnt;

	/**
	 * While true, the heal give methods hand heal effects to players on every update; cleared when
	 * the hero's own heal replays are used up.
	 */
	private boolean isHealingPowerStarted;

	/**
	 * Compared against HERO_MOVING_DIR_LEFT and HERO_MOVING_DIR_RIGHT; initAtRevive sets it to -1.
	 */
	private int movingDir;

	/**
	 * Y captured from _y by initShadowY; the shadow and the fire, bomb and current effects are
	 * drawn at this Y rather than the live _y.
	 */
	private int shadowOrFireY;

	/**
	 * Frames between regeneration steps.
	 */
	private int heroLifeReIncreaseFps;

	/**
	 * Fixed-point health added per regeneration step, and also by regainAndRun.
	 */
	private int heroLifeupdateByFactor;

	private int heroWalkingLefttAnimID;

	/**
	 * Forward reach used by the melee range tests, measured from _x.
	 */
	private int attackMiliRange;

	private int heroUseSpearAnimID;

	private int heroTurnLeftAnimID;

	private EShape collisionRectStartArrow;

	/**
	 * Background colour given to each melee effect through setEffectColor.
	 */
	private int attackEffectColor;

	/**
	 * Drawn, together with overEffect, during the life-over sequence once charEffect reaches
	 * HERO_OVER_DUST_SHOW_TIMEFRAME_ID.
	 */
	private Effect overDustEffect;

	private Effect overEffect;

	/**
	 * Gap in frames between healLife calls while healing.
	 */
	private int healthIncreaseFps;

	/**
	 * Arrow start offsets from the hero: entry 0 is added to _x and entry 1 to _y when the arrow
	 * is drawn.
	 */
	private int[] collisionRectArrow = new int[4];

	/**
	 * True when the last matching range test was the melee one; selects the mass vector over
	 * attackOnRef in drawing, updating and damage.
	 */
	private boolean isMiliAttack = false;

	/**
	 * One prebuilt effect per melee swing; swings reuse these instances through reset instead of
	 * creating new effects.
	 */
	private Effect[] heroAttackingEffectArr = new Effect[Constant.HERO_MILI_ATTACKING_RIGHT_EFFECT_INDEX.length];

	/**
	 * Latch for isOverEffectsCompletedComplete; once set it keeps returning true until
	 * regainAndRun or initAtRevive clears it.
	 */
	private boolean isGameOverEffectFirstFinished = false;

	/**
	 * Selects the hero-only heal (true) or the heal for all players (false) in updateHealEffect.
	 */
	private boolean isRevivedForHeal;

	/**
	 * Power being run in the power state, taken from powerVector by CheckPowerPresentSetState and
	 * dropped by removeCurrentPowerAndSetState.
	 */
	private Power currentPowerObj = null;

	private boolean isOverEffectSet = false;

	/**
	 * True while a user key or touch is moving the hero; gates the help counters and is reported
	 * by isHeroMoving.
	 */
	private boolean isHeroMovingByUserWithFireOrNot = false;

	/**
	 * In melee, true draws and steps the swing as charEffect, false as the frame animation; set
	 * true in the constructor and on revive.
	 */
	private boolean isMiliAttackByEffect;

	/**
	 * Number of checkPressHelpFpsCondi calls a move must last on the first level before it can
	 * dismiss help 0 or 1.
	 */
	private int fpsForPressHelp = 5;

	private int counterForPressHelp = 0;

	public Hero(int arrowLayerId, int attackEffectColor) {

		characterWalkingAnimID = Constant.HERO_WALKING_RIGHT_ANIM_ID;
		// A random melee effect index is stored as the starting attack animation id.
		characterAttackingAnimID = Constant.HERO_MILI_ATTACKING_RIGHT_EFFECT_INDEX[Util.getRandomNumber(
				0, Constant.HERO_MILI_ATTACKING_RIGHT_EFFECT_INDEX.length)];
		characterStandingAnimID = Constant.HERO_STAND_RIGHT_ANIM_ID;
		collideCheckWidth = SpecificationArrays.HERO_COLLIDE_OTHER;

		attackRange = Constant.HERO_RANGE;

		// health and damage are kept in 14-bit fixed point
		lifeAtGeneratn = characterHelth = Constant.HERO_LIFE_STEP_UP << 14;
		characterDamage = (Constant.HERO_DAMAGE_STEP_UP_BY_ARROW << 14);
		// No weapon until an attack sets 1 for an arrow or 4 for a melee hit.
		weaponId = -1;
		characterState = 2;
		heroLifeReIncreaseFps = Constant.HERO_LIFE_COOL_DOWN_FPS;

		// One regeneration step as a fixed-point value; a step constant of 2 gives 2 << 14 =
		// 32768.
		heroLifeupdateByFactor = Constant.HERO_LIFE_UPDATED_AT_COOLDOWN_STEP_UP << 14;
		heroWalkingLefttAnimID = Constant.HERO_WALKING_LEFT_ANIM_ID;

		attackMiliRange = Constant.HERO_MILI_RANGE;
		heroUseSpearAnimID = Constant.HERO_SPEAR_THROW_ANIM_ID;

		heroTurnLeftAnimID = Constant.HERO_TURN_LEFT_ANIM_ID;
		WinAnimationTotalCount = 3;

		keyPressingFps = 2;

		/** for mili attacks **/
		try {
			// Each melee effect is created and reset once here; if creation throws, the catch
			// swallows it and the entries not yet filled stay null.
			int index = 0;
			for (index = 0; index < heroAttackingEffectArr.length; index++) {
				heroAttackingEffectArr[index] = Constant.HERO_EFFECTS_GROUP
						.createEffect(Constant.HERO_MILI_ATTACKING_RIGHT_EFFECT_INDEX[index]);

				heroAttackingEffectArr[index].reset();
			}

			arrowEffect = Constant.HERO_EFFECTS_GROUP.createEffect(Constant.HERO_ARROW_EFFECT_INDEX);
		} catch (Exception e) {
		}

		// This must follow arrowEffect's creation, since the layer lookup reads arrowEffect; the
		// same id also picks the arrow's collision rect.
		this.arrowLayerId = arrowLayerId;
		arrowEffectLayer = (EffectLayer) arrowEffect.getEffectLayers().elementAt(this.arrowLayerId);
		collisionRectId = Constant.HERO_ARROW_CRECT_ID[this.arrowLayerId];
		collisionRectStartArrow = EffectUtil.findShape(Constant.HERO_EFFECTS_GROUP,
				SpecificationArrays.BHEEM_ARROW_RECT);

		overAnimShowingMax = 1;

		this.attackEffectColor = attackEffectColor;

		// Speed given to arrows this hero throws.
		weaponSpeed = Constant.HERO_ARROW_UPDATE_SPEED;
		try {
			/** for dust effect **/
			overDustEffect = Constant.HERO_EFFECTS_GROUP
					.createEffect(Constant.HERO_OVER_DUST_EFFECT_ID);
			// The dust effect starts at frame zero with a fixed background colour; initAtRevive
			// repeats both steps.
			overDustEffect.reset();
			overDustEffect.setBgColor(0xfff9f9f4);

			overEffect = Constant.ALLICES_DIE_EFFECTGP
					.createEffect(Constant.ALLICES_DIE_EFFECT_ID);
			overEffect.reset();

		} catch (Exception e) {

		}

		shadowZoomPercent = Constant.HERO_SHADOW_ZOOM_PERCENT;

		// Heal replay count from the power table; baseHealShowingCount keeps the starting value
		// while setHealShowingCount can change the live one.
		baseHealShowingCount = healShowingCount = Constant.POWERUP_TIME_STEP_UP_ARR[2];

		// With the check-then-increment order in updateHealEffect, the first heal lands on the
		// third healing update and then every second update.
		healthIncreaseFps = 2;

		// Number of updates the fire power runs before updateFireEffect ends it.
		fireShowingCount = Constant.POWERUP_TIME_STEP_UP_ARR[3];
		isFireUsing = false;

		// The bomb plays three times, each play shifted right by half of FIRE_BOMB_X_PADDING.
		bombEffectShowingCount = 3;
		bombEffectUpdatePadding = Constant.FIRE_BOMB_X_PADDING >> 1;
		isBombStarted = false;

		// The current power follows the same pattern: three plays, each shifted by half of
		// CURRENT_EFFECT_X_PADDING.
		currentEffectShowingCount = 3;
		currentEffectUpdatePadding = Constant.CURRENT_EFFECT_X_PADDING >> 1;
		isCurrentStarted = false;

		tiredAnimCounter = 0;
		// The tired animation restarts each time it ends until it has finished twice.
		tiredAnimCounterMax = 2;
		isRevivedForHeal = false;
		archerHeight = Constant.HERO_ARCHER_ARROW_START_Y;
		isMiliAttackByEffect = true;
	}

	@Override
	public void initLimits() {
		// The right walking limit is the enemy base's left edge: a base at x 2000 with a 200-wide
		// image gives 1900, and characterMoving keeps the hero's right edge at or below it.
		heroXEndLim = Constant.EMENY_BASE_X - (Constant.ENEMY_BASE_IMG.getWidth() >> 1);
	}

	@Override
	public void initAtRevive() {

		isHealingPowerStarted = true;
		isRevivedForHeal = true;
		healPowerEffectGroup = Constant.HERO_EFFECTS_GROUP;

		movingDir = -1;
		heroLifeReIncreseCnt = 0;

		isMiliAttack = false;
		WinAnimationCount = 0;

		keyPressingFpsCounter = 0;

		overDustEffect.reset();
		overEffect.reset();
		overDustEffect.setBgColor(0xfff9f9f4);

		isGameOverEffectFirstFinished = false;

		currentPowerObj = null;

		overAnimShowingCounter = 0;
		isOverEffectSet = false;

		isHeroMovingByUserWithFireOrNot = false;

		firePowerEffectUp = null;
		firePowerEffectDown = null;
		fireCounter = 0;
		isFireUsing = false;
		firePowerEffectGroup = null;

		bombCounter = 0;
		bombPowerEffect = null;
		bombEffectX = 0;
		bombRect = null;
		isBombStarted = false;

		currentCounter = 0;
		isCurrentStarted = false;
		currentPowerEffect = null;
		currentEffectX = 0;

		tiredAnimCounter = 0;

		this.hCount = 0;
		healthIncreaseCheckCounter = 0;
		isAttacking = false;

		attackOnRef = null;
		RefLockedBy = null;
		massAttackRefVect = new Vector<RangeLockable>();

		bombFreezerThrownEffect = null;
		isBombFreezerThrownEffectX = 0;
		isBombFreezerThrownEffectY = 0;

		returningBackX = 0;

		killOrHealEffect = null;
		killOrHealEffectId = -1;
		isPowerAffected = false;
		setCartId(-1);
		bloodSmallEffect = null;
		isHealing = false;
		checkAttacked = false;
		isFreezedByFreezer = false;

		isMiliAttackByEffect = true;


	}

	@Override
	public void checkAndStateAttackStand() {

		if (!isStopForFly(attackOnRef, massAttackRefVect)) {

			if (characterState != Constant.CHARACTER_ATTACKING_STATE) {
				setCharacterState(Constant.CHARACTER_ATTACKING_STATE);
			}

		} else {
			if (characterState != Constant.CHARACTER_STEADE) {
				setCharacterState(Constant.CHARACTER_STEADE);
			}
		}

	}

	@Override
	public void initShadowY() {
		shadowOrFireY = _y;
	}

	@Override
	public void initBaseY(int y) {
		baseY = y;
	}

	@Override
	public boolean checkIsInAttackRangeSingle(Vector opponentCharactersVect,
			Vector opponentFactoriesVect, boolean isShowAttackRange) {
		boolean isAdded = false;
		if (attackOnRef == null && !opponentCharactersVect.isEmpty()) {
			for (int i = 0; i < opponentCharactersVect.size(); i++) {
				Characters opponentCharactersObj = (Characters) opponentCharactersVect.elementAt(i);
				// A melee range hit sets isMiliAttack to true, so the isMiliAttack test nested
				// under it always passes.
				if (checkCondiBeforeCheckAttackRange(isShowAttackRange, opponentCharactersObj))
					if (!opponentCharactersObj.isEnded())
						if (!massAttackRefVect.contains(opponentCharactersObj))
							if (checkRangeInOneDirectionMass(opponentCharactersObj.getX(),
									opponentCharactersObj.getWidth(),
									opponentCharactersObj.getCollideCheckWidth()))
								if (isMiliAttack) {
									massAttackRefVect.addElement(opponentCharactersObj);
									isAdded = true;
								}
			}

		}

		// Factories are only tried in melee when this call added no character.
		if (attackOnRef == null && !isAdded && !opponentFactoriesVect.isEmpty()) {
			for (int i = 0; i < opponentFactoriesVect.size(); i++) {
				BuildingTowerGenerationFactory opponentFactoriesObj = (BuildingTowerGenerationFactory) opponentFactoriesVect
						.elementAt(i);
				if (checkCondiBeforeCheckAttackRange(isShowAttackRange, opponentFactoriesObj))
					if (!opponentFactoriesObj.isEnded())
						if (!massAttackRefVect.contains(opponentFactoriesObj))
							if (checkRangeInOneDirectionMass(opponentFactoriesObj.getX(),
									opponentFactoriesObj.getWidth(),
									opponentFactoriesObj.getCollideCheckWidth()))
								if (isMiliAttack) {
									massAttackRefVect.addElement(opponentFactoriesObj);
								}
			}

		}


		// Counts melee targets held from earlier frames as well as those just added, so the ranged
		// passes are skipped while any melee target remains.
		isAdded = !massAttackRefVect.isEmpty();

		if (massAttackRefVect.isEmpty() && !isAdded && attackOnRef == null
				&& !opponentCharactersVect.isEmpty()) {
			for (int i = 0; i < opponentCharactersVect.size(); i++) {
				Characters opponentCharactersObj = (Characters) opponentCharactersVect.elementAt(i);

				if (!isAdded) {
					if (checkCondiBeforeCheckAttackRange(isShowAttackRange, opponentCharactersObj))
					{
						if (!opponentCharactersObj.isEnded()) {
							// checkRangeInOneDirection sets isMiliAttack to false on a hit, which
							// is what lets the next test pass.
							if (checkRangeInOneDirection(opponentCharactersObj.getX(),
									opponentCharactersObj.getWidth(),
									opponentCharactersObj.getCollideCheckWidth())) {
								// checkStandByFly in this class returns false, so it never
								// excludes a target here.
								if (!isMiliAttack && !checkStandByFly(opponentCharactersObj)) {
									attackOnRef = opponentCharactersObj;
									isAdded = true;
								}
							}

						}
					}



				}

			}
		}
		if (massAttackRefVect.isEmpty() && !isAdded && attackOnRef == null
				&& !opponentFactoriesVect.isEmpty())
			{
			for (int i = 0; i < opponentFactoriesVect.size(); i++) {
				BuildingTowerGenerationFactory opponentFactoriesObj = (BuildingTowerGenerationFactory) opponentFactoriesVect.elementAt(i);

				if (!isAdded) {
					if (checkCondiBeforeCheckAttackRange(isShowAttackRange, opponentFactoriesObj))
						if (!opponentFactoriesObj.isEnded())
							if (checkRangeInOneDirection(opponentFactoriesObj.getX(),
									opponentFactoriesObj.getWidth(),
									opponentFactoriesObj.getCollideCheckWidth()))
								if (!isMiliAttack) {
									attackOnRef = opponentFactoriesObj;
									isAdded = true;
								}
				}

			}

		}

		// The weapon is reset and the state chosen only when the current mode actually holds a
		// target.
		if (isMiliAttack) {
			if (!massAttackRefVect.isEmpty()) {
				initWepon();
				checkAndStateAttackStand();
			}
		} else {
			if (attackOnRef != null) {
				initWepon();
				checkAndStateAttackStand();

			}
		}

		return isAdded;
	}

	@Override
	public void initHeroStandingAnim() {
		characterAnim.reInit(characterStandingAnimID);
	}

	@Override
	public boolean isEndedCharacter() {
		return !isHealing && characterHelth <= 0;
	}

	@Override
	public boolean checkCondiForDieEffect() {

		return ((killOrHealEffect == null) && !isHealing);
	}

	/**
	 * In melee mode this returns true when every mass target is a flying soldier. An empty vector
	 * returns false.
	 */
	public boolean isStopForFly(RangeLockable refObject, Vector massRefObject) {

		if (massRefObject != null) {
			if (isMiliAttack) {

				int flySoldCount = 0;
				for (int i = 0; i < massRefObject.size(); i++) {
					RangeLockable refe = (RangeLockable) massRefObject.elementAt(i);
					if (refe instanceof OpponentsSoldiers)
						if (refe.isOfFlyType()) {
							flySoldCount++;
						}
				}

				// The non-empty check matters: with no targets the fly count 0 would equal the
				// size 0 and wrongly stop the attack.
				if (!massRefObject.isEmpty() && flySoldCount == massRefObject.size()) {
					return true;
				}

			}

		}
		return false;

	}

	@Override
	public boolean checkCondiForRemoving() {

		if (characterState == Constant.CHARACTER_ENDED_STATE) {
			if (killOrHealEffect != null) {
				if (killOrHealEffectId == Constant.ALLICES_DIE_EFFECT_ID) {
					if (killOrHealEffect.getTimeFrameId() < killOrHealEffect.getMaximamTimeFrame()) {
						return false;
					}
				}

			}
		} else {
			if (isHealing) {
				return false;
			}
		}

		return true;

	}

	@Override
	public int arrowAttackFrameId() {
		return SpecificationArrays.BHEEM_ARROW_THROW_FRAME_ID;
	}

	/**
	 * On the first level, a release after a right move finishes help 0 once the press lasted
	 * fpsForPressHelp counts, and resets that count.
	 */
	public void checkFirstlyHeroMovedRight() {
		if (counterForPressHelp >= fpsForPressHelp) {

			if (Constant.CURRENT_LEVEL_COUNT == 0) {
				if (helpListener.getCurrentHelpId() == 0 && helpListener.isIsHelpShown()) {
					counterForPressHelp = 0;
					helpListener.setHelpShowingFinish();
				}
			}

		}
	}

	/**
	 * While help 1 is shown on the first level, right moves are refused; together with the left
	 * check this lets only the direction the shown help asks for through.
	 */
	public boolean checkFirstLevelHeroMoveRightOnlyForHelp() {
		if (Constant.CURRENT_LEVEL_COUNT == 0) {
			if (helpListener.getCurrentHelpId() == 1 && helpListener.isIsHelpShown()) {

				return false;
			}

		}

		return true;
	}

	/**
	 * While help 0 is shown on the first level, left moves are refused.
	 */
	public boolean checkFirstLevelHeroMoveLeftOnlyForHelp() {
		if (Constant.CURRENT_LEVEL_COUNT == 0) {
			if (helpListener.getCurrentHelpId() == 0 && helpListener.isIsHelpShown()) {

				return false;
			}

		}

		return true;
	}

	/**
	 * Mirror of checkFirstlyHeroMovedRight for help 1 and a left move.
	 */
	public void checkFirstlyHeroMovedLeft() {
		if (counterForPressHelp >= fpsForPressHelp) {

			if (Constant.CURRENT_LEVEL_COUNT == 0) {
				if (helpListener.getCurrentHelpId() == 1 && helpListener.isIsHelpShown()) {
					counterForPressHelp = 0;
					helpListener.setHelpShowingFinish();
				}
			}

		}
	}

	public void keyPressedHero(int keyCode) {

		switch (characterState) {
		case Constant.CHARACTER_MOVING_STATE:
		case Constant.CHARACTER_STEADE:
		case Constant.CHARACTER_ATTACKING_STATE:
		case Constant.CHARACTER_MILI_ATTACKING_STATE: {

			if (Util.isLeftPressed(keyCode) && checkFirstLevelHeroMoveLeftOnlyForHelp()) {
				movingDir = Constant.HERO_MOVING_DIR_LEFT;
				setAttackOnRef(null);
				setKeyPressingFpsCounter(0);
				isHeroMovingByUserWithFireOrNot = true;
				setCharacterState(Constant.CHARACTER_MOVING_STATE);
			} else {
				if (Util.isRightPressed(keyCode) && checkFirstLevelHeroMoveRightOnlyForHelp()) {
					movingDir = Constant.HERO_MOVING_DIR_RIGHT;
					setAttackOnRef(null);
					setKeyPressingFpsCounter(0);
					isHeroMovingByUserWithFireOrNot = true;
					setCharacterState(Constant.CHARACTER_MOVING_STATE);
				}
			}

		}
			break;
		}

	}

	public void keyReleasedHero(int keyCode) {

		if (isHeroMovingByUserWithFireOrNot) {
			if (Util.isRightPressed(keyCode)) {
				checkFirstlyHeroMovedRight();
			}

			if (Util.isLeftPressed(keyCode)) {
				checkFirstlyHeroMovedLeft();
			}
		}

		setAttackOnRef(null);

		// Only releasing the key of the current direction stops the hero: after switching from
		// left to right, releasing the old left key keeps it running.
		if (characterState == Constant.CHARACTER_MOVING_STATE) {
			if (checkCondiForRelease(keyCode)) {
				isHeroMovingByUserWithFireOrNot = false;
				setCharacterState(Constant.CHARACTER_STEADE);
			}
		}

	}

	public boolean checkCondiForRelease(int keyCode) {
		if (movingDir == Constant.HERO_MOVING_DIR_LEFT) {
			if (Util.isLeftPressed(keyCode)) {
				return true;
			}
		} else {
			if (movingDir == Constant.HERO_MOVING_DIR_RIGHT) {
				if (Util.isRightPressed(keyCode)) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean checkPressHelpFpsCondi() {

		if (isHeroMovingByUserWithFireOrNot) {
			if (Constant.CURRENT_LEVEL_COUNT == 0
					&& (helpListener.getCurrentHelpId() == 0 || helpListener.getCurrentHelpId() == 1)
					&& helpListener.isIsHelpShown()) {
				if (counterForPressHelp < fpsForPressHelp) {
					counterForPressHelp++;
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Last touch position; isDraggLeft and isDraggRight compare a new x against pressedX.
	 */
	private int pressedX, pressedY;

	public void pointerPressedHero(int x, int y, int id) {

		pressedX = x;
		pressedY = y;

		switch (characterState) {
		case Constant.CHARACTER_STEADE:
		case Constant.CHARACTER_ATTACKING_STATE:
		case Constant.CHARACTER_MILI_ATTACKING_STATE: {

			if (checkLeftPointerCondi(x, y, id) && checkFirstLevelHeroMoveLeftOnlyForHelp()) {

				isHeroMovingByUserWithFireOrNot = true;
				movingDir = Constant.HERO_MOVING_DIR_LEFT;
				setAttackOnRef(null);
				setCharacterState(Constant.CHARACTER_MOVING_STATE);
			} else if (checkRightPointerCondi(x, y, id)
					&& checkFirstLevelHeroMoveRightOnlyForHelp()) {
				isHeroMovingByUserWithFireOrNot = true;
				movingDir = Constant.HERO_MOVING_DIR_RIGHT;
				setAttackOnRef(null);
				setCharacterState(Constant.CHARACTER_MOVING_STATE);
			}

		}
			break;

		}

	}

	public void pointerDraggedHero(int x, int y, int id) {

		switch (characterState) {
		case Constant.CHARACTER_MOVING_STATE:
		case Constant.CHARACTER_STEADE:
		case Constant.CHARACTER_ATTACKING_STATE:
		case Constant.CHARACTER_MILI_ATTACKING_STATE: {
			pressedX = x;
			pressedY = y;

			if (checkLeftPointerDraggCondi(x, y, id) && isDraggLeft(x, y)) {
				movingDir = Constant.HERO_MOVING_DIR_LEFT;
				setAttackOnRef(null);
			}

			if (checkRightPointerDraggCondi(x, y, id) && isDraggRight(x, y)) {
				movingDir = Constant.HERO_MOVING_DIR_RIGHT;
				setAttackOnRef(null);
			}

			changeAnimInPointerDrag(x, y);

			// A drag that starts from steady or attacking also starts a move.
			if (characterState != Constant.CHARACTER_MOVING_STATE)
				if (checkLeftPointerDraggCondi(x, y, id) || checkRightPointerDraggCondi(x, y, id)) {
					isHeroMovingByUserWithFireOrNot = true;
					setCharacterState(Constant.CHARACTER_MOVING_STATE);
				}
		}
			break;

		case Constant.CHARACTER_POWER_STATE:{
			pressedX = x;
			pressedY = y;
		}
		break;
		}

	}

	public void pointerReleasedHero(int x, int y) {

		if (isHeroMovingByUserWithFireOrNot) {
			checkFirstlyHeroMovedRight();
			checkFirstlyHeroMovedLeft();
		}

		setAttackOnRef(null);

		if (characterState == Constant.CHARACTER_MOVING_STATE) {
			isHeroMovingByUserWithFireOrNot = false;
			counterForPressHelp = 0;
			setCharacterState(Constant.CHARACTER_STEADE);
		}

	}

	public boolean isDraggLeft(int x, int y) {
		if (x <= pressedX)
			return true;
		else
			return false;
	}

	public boolean isDraggRight(int x, int y) {
		if (x >= pressedX)
			return true;
		else
			return false;
	}

	public boolean checkLeftPointerCondi(int x, int y, int id) {
		// Left half of the screen: on an 800-wide screen, x from 0 with width 400. The id is not
		// used.
		if (Util.isInRect(0, 0, Constant.SCREEN_WIDTH >> 1, Constant.SCREEN_HEIGHT, x, y)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean checkRightPointerCondi(int x, int y, int id) {
		// Right half, starting at SCREEN_WIDTH >> 1 with the same width.
		if (Util.isInRect(Constant.SCREEN_WIDTH >> 1, 0, Constant.SCREEN_WIDTH >> 1,
				Constant.SCREEN_HEIGHT, x, y)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same rectangle as checkLeftPointerCondi, used for drags.
	 */
	public boolean checkLeftPointerDraggCondi(int x, int y, int id) {
		if (Util.isInRect(0, 0, Constant.SCREEN_WIDTH >> 1, Constant.SCREEN_HEIGHT, x, y)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same rectangle as checkRightPointerCondi, used for drags.
	 */
	public boolean checkRightPointerDraggCondi(int x, int y, int id) {
		if (Util.isInRect(Constant.SCREEN_WIDTH >> 1, 0, Constant.SCREEN_WIDTH >> 1,
				Constant.SCREEN_HEIGHT, x, y)) {
			return true;
		} else {
			return false;
		}
	}

	public void changeAnimInPointerDrag(int x, int y) {

		if (movingDir == Constant.HERO_MOVING_DIR_LEFT) {
			if (characterAnim.getAnimId() != heroTurnLeftAnimID
					&& characterAnim.getAnimId() != heroWalkingLefttAnimID) {
				isHeroMovingByUserWithFireOrNot = true;
				characterAnim.reInit(heroTurnLeftAnimID);
			}
		}

		if (movingDir == Constant.HERO_MOVING_DIR_RIGHT) {
			if (characterAnim.getAnimId() != characterWalkingAnimID) {
				isHeroMovingByUserWithFireOrNot = true;
				characterAnim.reInit(characterWalkingAnimID);
			}
		}
	}

	public void setStopRunAtPowerHelpSet() {
		// Forces a moving hero to steady and clears its target and user-moving flag; other states
		// are left alone.
		if (characterState == Constant.CHARACTER_MOVING_STATE) {
			setAttackOnRef(null);
			isHeroMovingByUserWithFireOrNot = false;
			setCharacterState(Constant.CHARACTER_STEADE);
		}
	}

	@Override
	public void paintCharacterAtAttacking(Canvas g, Paint pant) {

		// Must stay in step with updateCharacterAtAttacking: melee draws charEffect or the
		// animation per isMiliAttackByEffect, ranged draws the animation.
		if (isMiliAttack) {
			if (isMiliAttackByEffect) {
				DrawingFactory.drawCharacterEffect(charEffect, g, _x, _y, width, height, false, false,
						pant);
			} else {
				DrawingFactory.drawCharacter(characterAnim, characterGT, g, _x, _y, width, height,
						pant);
			}
		} else {
			DrawingFactory.drawCharacter(characterAnim, characterGT, g, _x, _y, width, height, pant);
		}

	}

	@Override
	public void updateCharacterAtAttacking() {

		if (isMiliAttack) {
			if (isMiliAttackByEffect) {
				charEffect.updateEffect(false);
			} else {
				characterAnim.updateFrame(false);
			}
		} else {
			characterAnim.updateFrame(false);
		}

	}

	@Override
	public void paintCharacterAtMoving(Canvas g, Paint pant) {
		if (characterAnim.getAnimId() == heroTurnLeftAnimID) {
			DrawingFactory.drawCharacter(characterAnim, characterGT, g, _x, _y, width, height, pant);
		} else {
			DrawingFactory.drawCharacter(characterAnim, characterGT, g, _x, _y, width, height, pant);
		}

	}

	public void updateCharacterAtMoving() {
		// The turn-left animation is advanced with false and walking with true; the end of the
		// turn is picked up by heroMovedBackSetLeftWalkingAnim.
		if (characterAnim.getAnimId() == heroTurnLeftAnimID) {
			characterAnim.updateFrame(false);
		} else {
			characterAnim.updateFrame(true);
		}

	}

	public void paintCharacterAtRevive(Canvas g, Paint pant) {
		DrawingFactory.drawCharacter(characterAnim, characterGT, g, _x, _y, width, height, pant);

	}

	public void paintCharacterAtTired(Canvas g, Paint pant) {
		DrawingFactory.drawCharacter(characterAnim, characterGT, g, _x, _y, width, height, pant);
		// update() does nothing in the tired state, so the tired animation advances only from
		// here, until tiredAnimCounterMax completions.
		if (tiredAnimCounter < tiredAnimCounterMax) {
			updateCharacterAtTired();
		}
	}

	@Override
	public void paintShadowEffect(Canvas g, Paint pant) {

		if (characterHelth > 0) {

			// Shadow width is the first shape of the first time frame of the first layer, scaled
			// by shadowZoomPercent.
			int w = Util
					.getScaleValue(
							((EShape) ((TimeFrame) ((EffectLayer) shadowEffect.getEffectLayers()
									.elementAt(0)).getTimeFrames().elementAt(0)).getShapes().elementAt(0)).getWidth(),
							shadowZoomPercent);

			// The upper-HUD paint comes from a shared instance, so its alpha is forced to 255
			// before drawing and restored after.
			PaintUtil.getInstance().getPaintupperHud().setAlpha(255);

			DrawingFactory.drawShadowEffect(shadowEffect, g, _x, shadowOrFireY, w, height, true, true,
					shadowZoomPercent, PaintUtil.getInstance().getPaintupperHud());


			PaintUtil.getInstance().getPaintupperHud().setAlpha(255);

		}

	}

	public boolean checkTiredAnimFinished() {

		if (tiredAnimCounter >= tiredAnimCounterMax) {
			return true;

		}

		return false;
	}

	@Override
	public void paint(Canvas g, Paint pant) {

		// Draw order: fire-up effect, shadow, body, then blood, heal, health bar, bomb and current
		// on top. A win takes precedence over life-over, which takes precedence over the state
		// switch.
		paintTest(g, pant);
		// power effects
		paintPowerEffectUp(g, pant);

		paintShadowEffect(g, PaintUtil.getInstance().getPaintupperHud());

		if (isHeroWin()) {
			paintHeroWin(g, pant);
		} else if (isHeroLifeOver()) {
			paintHeroOver(g, pant);
		} else

			switch (characterState) {

			case Constant.CHARACTER_MOVING_STATE:
				paintCharacterAtMoving(g, pant);

				break;

			case Constant.CHARACTER_STEADE:
				paintCharacterAtSteady(g, pant);

				break;

			case Constant.CHARACTER_ATTACKING_STATE:
				paintCharacterAtAttacking(g, pant);

				if (!isMiliAttack) {
					/** for ranged attack **/
					if (characterAnim.getAnimId() == heroUseSpearAnimID) {

						// The arrow is drawn only during one animation cycle, at the offsets
						// captured in update; the angle table is read at cycle − 1, so a cycle
						// value of 2 reads entry 1.
						if (characterAnim.getAnimationCurrentCycle() == SpecificationArrays.BHEEM_ARROW_THROW_START_CYCLE_ID[0]) {
							DrawingFactory.drawWeapon(arrowEffect, arrowEffectLayer, g, _x
									+ collisionRectArrow[0], _y + collisionRectArrow[1], 0, 0,
									SpecificationArrays.BHEEM_ARROW_THROW_START_ANGLE_ID[characterAnim
											.getAnimationCurrentCycle() - 1], pant);
						}

					}
				}

				break;

			case Constant.CHARACTER_REVIVE_STATE:
				paintCharacterAtRevive(g, pant);

				break;

			case Constant.CHARACTER_POWER_STATE:

				if (currentPowerObj != null)
					currentPowerObj.paintPowerEffect(g, pant);

				break;

			case Constant.CHARACTER_TIRED_STATE:
				paintCharacterAtTired(g, pant);

				break;

			}

		// checkPaintCondi hides these overlays in five engine states.
		if (checkPaintCondi()) {
			paintBloodSmall(g, pant);
		}
		paintHealEffect(g, pant);

		if (checkPaintCondi())
			paintAttackingRangeShowing(g, pant);

			// Not under the preceding if, so it runs on every paint; paintHelthBar applies its own
			// state check.
			paintHelthBar(g, pant);

		if (checkPaintCondi())
			bombPaint(g, pant);

		if (checkPaintCondi())
			currentPaint(g, pant);
	}

	private boolean checkPaintCondi() {
		// False when the engine's in-game state is 21, 32, 33, 34 or 37.
		return BheemEngin.getIngameState() != 33
				&& BheemEngin.getIngameState() != 34
				&& BheemEngin.getIngameState() != 32
				&& BheemEngin.getIngameState() != 37
				&& BheemEngin.getIngameState() != 21;
	}

	public void ifHealingAndHealthZeroAdd() {
		// Raises zero or negative health to 1 << 14 = 16384, one fixed-point unit, so a heal
		// builds from a positive value.
		if (characterHelth <= 0) {
			characterHelth = 1 << 14;
		}
	}

	public void playHealSound() {
		if (checkIsHealing())
			if (hCount < healShowingCount) {
				SoundController.playHealPowerSound();
			}

		// When the heal replays are used up, sound 14 is stopped through SoundController.
		if (hCount >= healShowingCount) {
			SoundController
					.soundStopController(14);
		}
	}

	public void updateHealEffect() {


		playHealSound();

		// A revive heal goes only to the first player with HERO_HEAL_AT_REVIVE_EFFECT_ID;
		// otherwise every player gets POWER_HEAL_HELTH_EFFECT_ID.
		if(!isRevivedForHeal)
			giveHealToAllPlayersTillHealFPS();
		else
			giveHealToHeroOnlyTillHealFPS();


		if ((killOrHealEffect != null) && isHealing) {

			ifHealingAndHealthZeroAdd();

			killOrHealEffect.updateEffect(false);

			// The effect replays until hCount reaches healShowingCount, so a count of 3 plays it
			// four times: three resets raise hCount to 3, and the fourth end clears healing and
			// both heal flags.
			if ((killOrHealEffect.getTimeFrameId() >= killOrHealEffect.getMaximamTimeFrame())
					&& hCount < healShowingCount) {
				killOrHealEffect.reset();
				hCount++;
			} else if (killOrHealEffect.getTimeFrameId() >= killOrHealEffect.getMaximamTimeFrame()
					&& hCount >= healShowingCount) {
				killOrHealEffect = null;
				hCount = 0;
				isHealing = false;
				healPowerEffectGroup = null;

				isHealingPowerStarted = false;
				isRevivedForHeal = false;
			}


			// The heal step still runs on the update where healing ends, since this block was
			// entered before the flags were cleared.
			if (healthIncreaseCheckCounter >= healthIncreaseFps) {
				healLife(healPowerOrDamagelPowerByFactor);
				healthIncreaseCheckCounter = 0;
			}

			healthIncreaseCheckCounter++;

		}


	}

	public void bombSoundPlay() {
		// The bomb sound fires on the effect frame BOOM_SOUND_PLAYING_EFFECT_FRAME_ID while plays
		// remain.
		if (isBombStarted) {
			if (bombPowerEffect != null) {
				if (bombPowerEffect.getTimeFrameId() == Constant.BOOM_SOUND_PLAYING_EFFECT_FRAME_ID) {
					if (bombCounter < bombEffectShowingCount) {
						SoundController.playBombPowerSound();
					}

				}
			}
		}
	}

	public void bombUpdate() {

		bombSoundPlay();
		if (isBombStarted) {
			if ((bombPowerEffect.getTimeFrameId() >= bombPowerEffect
					.getMaximamTimeFrame())
					&& bombCounter < bombEffectShowingCount) {
				bombPowerEffect.reset();
				setBombEffectX(getBombEffectX() + getBombEffectUpdatePadding());
				bombCounter++;
			}

			if (bombPowerEffect.getTimeFrameId() < bombPowerEffect
					.getMaximamTimeFrame()) {
				bombPowerEffect.updateEffect(false);
			}

			// Zero doubles as "not placed yet", so the first update puts the bomb at _x +
			// FIRE_BOMB_X_PADDING.
			if (bombEffectX == 0) {
				bombEffectX = _x + Constant.FIRE_BOMB_X_PADDING;
			}

			if (bombCounter >= bombEffectShowingCount) {
				bombEffectX = 0;
				isBombStarted = false;
				bombPowerEffect = null;
				bombCounter = 0;
				bombRect = null;
			}

			// After the bomb ends on this update, isBombStarted is false and giveBombDamage does
			// nothing.
			giveBombDamage();

		}

	}

	public void bombPaint(Canvas g, Paint pant) {
		if (isBombStarted) {

			DrawingFactory.drawCharacterEffect(bombPowerEffect, g, getBombEffectX(), shadowOrFireY,
					width, height, false, false, pant);
		}
	}

	@Override
	public boolean isHeroSwordPowerUsing() {
		if (currentPowerObj != null) {
			if (currentPowerObj.isHeroSwordPowerUsing()) {
				return true;
			}

		}

		return false;
	}

	public void giveBombDamage() {
		// The healListener must be set, since the enemy vector is read before any other check.
		Vector opponentVect = healListener.getEnemyCharactersVect();

		if (isBombStarted) {
			if (!opponentVect.isEmpty()) {

				// Damage lands on one effect frame per play: each living enemy in range loses
				// POWERUP_DAMAGE_STEP_UP_ARR[7] << 14, divided by 3. A step of 30 takes 163840,
				// that is 10 units, so three hits total 30.
				if (bombPowerEffect.getTimeFrameId() == Constant.POWER_EFFECTS_ATTACK_TIME_FRAME[7]) {
					for (int i = 0; i < opponentVect.size(); i++) {
						RangeLockable rangeLockable = (RangeLockable) opponentVect.elementAt(i);
						Characters opponentObj = (Characters) rangeLockable;
						if (checkRangeAtBomb(rangeLockable.getObjX(), rangeLockable.getObjWidth())) {
							if (rangeLockable.getHelth() > 0) {

								setEffectForPower(rangeLockable);

								rangeLockable
										.setHelth(rangeLockable.getHelth()
												- ((Constant.POWERUP_DAMAGE_STEP_UP_ARR[7]) << 14)
												/ 3);

							}

						}

					}
				}

			}

		}
	}

	public boolean checkRangeAtBomb(int objX, int width) {
		// The hit window comes from bombRect, set through setRect: bomb x plus rect x, up to the
		// rect's width further. The width argument is not used.
		if (objX >= getBombEffectX() + getRect().getX()
				&& objX <= getBombEffectX() + getRect().getX() + getRect().getWidth()) {
			return true;
		} else {
			return false;
		}
	}

	public void playCurrentSound() {
		// Plays while a play ends with at least two left, so with three plays the sound follows
		// the first and second endings only; the opening sound comes from playPowerSoundOnce.
		if (isCurrentStarted) {
			if ((currentPowerEffect.getTimeFrameId() >= currentPowerEffect.getMaximamTimeFrame()))
				if (currentCounter < currentEffectShowingCount - 1) {
					SoundController.playLightningPowerSound();
				}

		}
	}

	public void currentUpdate() {


		playCurrentSound();
		if (isCurrentStarted) {
			if ((currentPowerEffect.getTimeFrameId() >= currentPowerEffect.getMaximamTimeFrame())
					&& currentCounter < currentEffectShowingCount) {
				currentPowerEffect.reset();
				currentEffectX += currentEffectUpdatePadding;
				currentCounter++;
			}

			if (currentPowerEffect.getTimeFrameId() < currentPowerEffect.getMaximamTimeFrame()) {
				currentPowerEffect.updateEffect(false);
			}

			if (currentEffectX == 0) {
				currentEffectX = _x + Constant.CURRENT_EFFECT_X_PADDING;
			}

			if (currentCounter >= currentEffectShowingCount) {
				currentEffectX = 0;
				isCurrentStarted = false;
				currentPowerEffect = null;
				currentCounter = 0;
			}

			givecurrentDamage();

		}

	}

	public void removeAllRef() {
		if (!massAttackRefVect.isEmpty()) {
			// Removal walks backwards so the shrinking vector does not skip elements.
			for (int i = massAttackRefVect.size() - 1; i >= 0; i--) {
				RangeLockable rangeRef = (RangeLockable) massAttackRefVect.elementAt(i);
				massAttackRefVect.removeElement(rangeRef);

			}
		}
		if (attackOnRef != null) {
			attackOnRef = null;
		}
	}

	@Override
	public Vector vectorWithoutFly() {
		Vector vect = new Vector();

		if (!massAttackRefVect.isEmpty()) {

			for (int i = 0; i < massAttackRefVect.size(); i++) {
				RangeLockable rangeRef = (RangeLockable) massAttackRefVect.elementAt(i);
				if (rangeRef instanceof OpponentsSoldiers && rangeRef.isOfFlyType()) {

				} else
					vect.addElement(rangeRef);

			}

		}

		return vect;


	}


	public boolean checkRangeAtCurrent(int objX, int width) {
		// A window of CURRENT_EFFECT_RECT_RANGE either side of the effect: at x 500 with range 60
		// it covers 440 to 560.
		if (objX >= currentEffectX - Constant.CURRENT_EFFECT_RECT_RANGE
				&& objX <= currentEffectX + Constant.CURRENT_EFFECT_RECT_RANGE) {
			return true;
		} else {
			return false;
		}
	}

	public void currentPaint(Canvas g, Paint pant) {
		if (isCurrentStarted) {

			DrawingFactory.drawCharacterEffect(currentPowerEffect, g, currentEffectX, shadowOrFireY,
					width, height, false, false, pant);
		}
	}

	private void setEffectForPower(RangeLockable rangeRef) {
		// Gives a damaged enemy the power-damage effect for its character type, a random rotation
		// and a per-type scale. The cast to OpponentsSoldiers means other Characters throw, and
		// the catch drops the effect silently.
		try {
			if (rangeRef instanceof Characters) {

				int effectId = Constant.BLOOD_SMALL_EFFECT_ID;
				int charType = ((OpponentsSoldiers) rangeRef).getCharType();

				int powerEffectId = Constant.isEnemyDamagedByPower(charType);
				int rotation = Util.getRandomNumber(Constant.POWER_DAMAGE_EFFECT_ROTATE_MIN, Constant.POWER_DAMAGE_EFFECT_ROTATE_MAX);
				int zoomIndex = SpecificationArrays.ENEMY_DAMAGE_EFFECT_BYPOWER_ZOOM_PERCENT[charType];

				Effect eff = Constant.HERO_EFFECTS_GROUP.createEffect(powerEffectId);

				eff.reset();
				rangeRef.setBloodSmallEffect(eff);
				((Characters) rangeRef).setBloodEffectTheta(rotation);

				((Characters) rangeRef).setBloodEffectScalePercent(zoomIndex);

			}
		} catch (Exception e) {
		}

	}

	public void givecurrentDamage() {
		Vector opponentVect = healListener.getEnemyCharactersVect();

		if (isCurrentStarted) {
			if (!opponentVect.isEmpty()) {

				// Same as the bomb but on the current power's frame and damage step, and the
				// health test comes before the range test.
				if (currentPowerEffect.getTimeFrameId() == Constant.POWER_EFFECTS_ATTACK_TIME_FRAME[6]) {
					for (int i = 0; i < opponentVect.size(); i++) {
						RangeLockable rangeLockable = (RangeLockable) opponentVect.elementAt(i);
						Characters opponentObj = (Characters) rangeLockable;
						if (rangeLockable.getHelth() > 0) {
							if (checkRangeAtCurrent(rangeLockable.getObjX(),
									rangeLockable.getObjWidth())) {

								setEffectForPower(rangeLockable);

								opponentObj
										.setHelth(opponentObj.getHelth()
												- ((Constant.POWERUP_DAMAGE_STEP_UP_ARR[6]) << 14)
												/ 3);

							}

						}

					}
				}

			}
		}
	}

	public boolean checkIsInFire(int objX, int width) {
		// A window of POWER_EFFECTS_NEW_ATTACK_RANGE[3] on both sides of the hero's _x.
		if (objX >= _x - LevelConstant.POWER_EFFECTS_NEW_ATTACK_RANGE[3]
				&& objX <= _x + LevelConstant.POWER_EFFECTS_NEW_ATTACK_RANGE[3]) {
			return true;
		} else {
			return false;
		}
	}

	public void playFireSound() {
		if (isFireUsing)
			if (fireCounter < fireShowingCount) {
				SoundController.playFirePowerSound();
			}

		// Stops sound 15 once the fire has run its full count.
		if (fireCounter >= fireShowingCount) {
			SoundController
					.soundStopController(15);
		}
	}

	public void updateFireEffect() {


		playFireSound();
		if (isFireUsing) {

			if (firePowerEffectUp != null) {
				firePowerEffectUp.updateEffect(true);
			}

			if (firePowerEffectDown != null) {
				firePowerEffectDown.updateEffect(true);
			}

			if (fireCounter >= fireShowingCount) {
				isFireUsing = false;
				fireCounter = 0;
				firePowerEffectDown = null;
				firePowerEffectUp = null;

				this.firePowerEffectGroup = null;

			} else {
				fireCounter++;
			}

		}

		giveFireDamage();

	}

	public void giveFireDamage() {

		Vector opponentVect = healListener.getEnemyCharactersVect();

		if (!opponentVect.isEmpty())
			if (isFireUsing) {
				// Requires firePowerEffectUp while fire runs. On its attack frame each living,
				// non-flying enemy in range takes the full POWERUP_DAMAGE_STEP_UP_ARR[3] << 14,
				// not a third as with bomb and current.
				if (firePowerEffectUp.getTimeFrameId() == Constant.POWER_EFFECTS_ATTACK_TIME_FRAME[3]) {
					for (int i = 0; i < opponentVect.size(); i++) {
						RangeLockable rangeLockable = (RangeLockable) opponentVect.elementAt(i);
						Characters opponentObj = (Characters) rangeLockable;
						if (rangeLockable.getHelth() > 0) {
							if (checkIsInFire(rangeLockable.getObjX(), rangeLockable.getObjWidth())) {


								if (isAffectedOnFly(opponentObj)) {

									// A hit that would take health to zero or below sets it to
									// exactly 0 and ends the enemy, unless its state is already 8;
									// other hits subtract the step and attach the fire effect.
									if ((opponentObj.getHelth() - ((Constant.POWERUP_DAMAGE_STEP_UP_ARR[3]) << 14)) <= 0) {
										if (opponentObj.getCharacterState() != 8) {
											try {

												int effectId = Constant.POWER_RUNNING_FIRE_DIE_EFFECT_ID;
												Effect eff = firePowerEffectGroup
														.createEffect(effectId);
												eff.reset();
												((OpponentsSoldiers) opponentObj)
														.setFireEffect(eff);
												opponentObj.setHelth(0);
												opponentObj
														.setCharacterState(Constant.CHARACTER_ENDED_STATE);

											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									} else if ((opponentObj.getHelth() - ((Constant.POWERUP_DAMAGE_STEP_UP_ARR[3]) << 14)) > 0) {
										try {
											OpponentsSoldiers nemySoldierObj = ((OpponentsSoldiers) opponentObj);

											int effectId = Constant.POWER_RUNNING_FIRE_DIE_EFFECT_ID;
											Effect eff = firePowerEffectGroup
													.createEffect(effectId);

											eff.reset();
											nemySoldierObj.setFireEffect(eff);

											opponentObj
													.setHelth(opponentObj.getHelth()
															- ((Constant.POWERUP_DAMAGE_STEP_UP_ARR[3]) << 14));

										} catch (Exception e) {
										}

									}
								}

							}

						}

					}
				}

			}

	}

	public boolean isAffectedOnFly(RangeLockable ref) {
		// Non-characters and characters that are not flying can be hit by fire.
		if ((!(ref instanceof Characters)) || !ref.isOfFlyType()) {
			return true;
		}

		return false;
	}

	public void paintPowerEffectUp(Canvas g, Paint pant) {

		if (firePowerEffectUp != null)
			if (isFireUsing) {
				DrawingFactory.drawCharacterEffect(firePowerEffectUp, g, _x, shadowOrFireY, width,
						height, false, false, pant);

			}

	}

	public void updateCharacterAtRevive() {

		characterAnim.updateFrame(true);

	}

	public void updateCharacterAtTired() {

		characterAnim.updateFrame(false);


		if (tiredAnimCounter < tiredAnimCounterMax) {
			// Each completion counts once and restarts the animation; once the count reaches the
			// maximum it stops restarting and checkTiredAnimFinished turns true.
			if (characterAnim.isAnimationOver()) {
				tiredAnimCounter++;
				characterAnim.reInit(Constant.HERO_TIRED_ANIM_ID);
			}
		}

	}

	@Override
	public void update(boolean isShowRangeAndLockObj, Vector weaponVect, Vector powerVector,
			Vector opponentVect, Vector factoryVector, Vector coinVector) {

		checkHeroCollisionWithCoins(coinVector);
		reIncreaseHeroLife();

		// Targets are searched only when no power is queued and the hero is neither reviving nor
		// tired.
		if (characterState != Constant.CHARACTER_REVIVE_STATE
				&& characterState != Constant.CHARACTER_TIRED_STATE) {
			if (powerVector.isEmpty()) {
				checkIsInAttackRangeSingle(opponentVect, factoryVector, isShowRangeAndLockObj);
			}
		}

		// Power pickup runs after the search and clears attackOnRef, so a queued power overrides a
		// freshly picked ranged target.
		CheckPowerPresentSetState(powerVector, opponentVect);


		switch (characterState) {

		case Constant.CHARACTER_MOVING_STATE:
			updateCharacterAtMoving();
			characterMoving();
			break;

		case Constant.CHARACTER_STEADE:
			updateCharacterAtSteade();
			break;

		case Constant.CHARACTER_ATTACKING_STATE:

			if (!isMiliAttack) {
				/** for ranged attack **/

				if (characterAnim.getAnimId() == heroUseSpearAnimID) {

					// The arrow offsets are captured during the throw cycle so paint can draw the
					// arrow at the matching frame.
					if (characterAnim.getAnimationCurrentCycle() == SpecificationArrays.BHEEM_ARROW_THROW_START_CYCLE_ID[0]) {
						collisionRectArrow = getCollisionRect(
								SpecificationArrays.BHEEM_ARROW_THROW_START_FRAME_ID[characterAnim
										.getAnimationCurrentCycle() - 1], characterGT);
					}

				}
			}
			// Attack order: advance the swing, deal damage, drop a ranged target that came into
			// melee reach, pick the next swing, then stand if only flyers remain.
			updateCharacterAtAttacking();

			damagesRefCharacter(isShowRangeAndLockObj, weaponVect);

			setAnimationWhenSwitchesFromRanges(isShowRangeAndLockObj);

			resetAttackingAnimOrEffect();

			whenChangeToMiliStand();

			break;

		case Constant.CHARACTER_REVIVE_STATE:
			updateCharacterAtRevive();
			break;

		case Constant.CHARACTER_POWER_STATE:
			// currentPowerObj is non-null here because CheckPowerPresentSetState sets it before
			// entering this state.
			currentPowerObj.updatePowerEffect();
			currentPowerObj.udateAndCheckIsInAttackRange(opponentVect, factoryVector);

			currentPowerObj.udateAndCheckIsInHealRange();

			removeCurrentPowerAndSetState(powerVector);

			break;

		case Constant.CHARACTER_TIRED_STATE:

			break;
		}

		// These power and effect steps run whatever the state, including tired and revive.
		updateHealEffect();

		updateBloodSmall();

		updateFireEffect();

		bombUpdate();

		currentUpdate();

	}

	public void whenChangeToMiliStand() {
		if (isStopForFly(attackOnRef, massAttackRefVect)) {
			if (characterState != Constant.CHARACTER_STEADE) {
				setCharacterState(Constant.CHARACTER_STEADE);
			}
		}
	}

	public void resetAttackingAnimOrEffect() {

		// for mili
		if (isMiliAttack) {

			if (isMiliAttackByEffect) {

				if (charEffect != null) {

					if (charEffect.getTimeFrameId() >= charEffect.getMaximamTimeFrame()) {
						heroAttackingEffectArrIndex = Util
								.getRandomNumber(0, heroAttackingEffectArr.length);

						charEffect = heroAttackingEffectArr[heroAttackingEffectArrIndex];
						charEffect.reset();

						setEffectColor();

						checkAttacked = false;
					} else {

						if (Constant.HERO_MILLI_ATTACK_EFFECT_HIT_FRAME_ID[heroAttackingEffectArrIndex].length > 1) {
							for (int i = 0; i < Constant.HERO_MILLI_ATTACK_EFFECT_HIT_FRAME_ID[heroAttackingEffectArrIndex].length; i++) {
								if (charEffect.getTimeFrameId() == Constant.HERO_MILLI_ATTACK_EFFECT_HIT_FRAME_ID[heroAttackingEffectArrIndex][i]) {
									checkAttacked = false;
									break;
								}

							}
						}

					}

				}
			} else {

				if (characterAnim.isAnimationOver()) {

					heroAttackingEffectArrIndex = Util
							.getRandomNumber(0, Constant.HERO_MILI_ATTACKING_RIGHT_ANIM_INDEX.length);

					characterAnim
							.reInit(Constant.HERO_MILI_ATTACKING_RIGHT_ANIM_INDEX[heroAttackingEffectArrIndex]);

					checkAttacked = false;

				} else {
					if (Constant.HERO_MILLI_ATTACK_ANIM_HIT_FRAME_ID[heroAttackingEffectArrIndex].length > 1) {
						for (int i = 0; i < Constant.HERO_MILLI_ATTACK_ANIM_HIT_FRAME_ID[heroAttackingEffectArrIndex].length; i++) {
							if (characterAnim.getAnimationCurrentCycle() == Constant.HERO_MILLI_ATTACK_ANIM_HIT_FRAME_ID[heroAttackingEffectArrIndex][i]) {
								checkAttacked = false;
								break;
							}
						}
					}

				}
			}

		} else {
			// for spear

			if (characterAnim != null)
				if (characterAnim.getAnimId() == heroUseSpearAnimID) {
					if (characterAnim.isAnimationOver()) {
						characterAnim.reInit(heroUseSpearAnimID);
						checkAttacked = false;
					}
				}

		}

	}

	public void CheckPowerPresentSetState(Vector powerVector, Vector opponentVect) {

		if (characterState != Constant.CHARACTER_POWER_STATE) {
			if (!powerVector.isEmpty()) {
				currentPowerObj = (Power) powerVector.elementAt(
						Constant.CURRENT_POWER_INDEX);
				attackOnRef = null;
				currentPowerObj.setAllEnemyNotAffectedPower(opponentVect);
				playPowerSoundOnce(currentPowerObj.getPowerType());
				setCharacterState(Constant.CHARACTER_POWER_STATE);
			}
		}

	}

	public void playPowerSoundOnce(int type) {
		// Types 0, 1, 4, 6 and 7 have a start sound; any other type starts silently.
		switch (type) {
		case 0:
			SoundController.playBladePowerSound();
			break;

		case 1:
			SoundController.playJumpPowerSound();
			break;

		case 4:
		case 7:

			SoundController.playPowerStartSound();
			break;

		case 6:

			SoundController.playLightningPowerSound();
			break;
		}

	}

	public void removeCurrentPowerAndSetState(Vector powerVector) {

		if ((!powerVector.isEmpty()) && currentPowerObj.checkCondiForSetOriginalState()) {

			powerVector.removeElement(currentPowerObj);
			currentPowerObj = null;
			setCharacterState(Constant.CHARACTER_STEADE);

		}

	}

	public void heroMovedBackSetLeftWalkingAnim() {

		if (characterState == Constant.CHARACTER_MOVING_STATE)
			if (characterAnim.getAnimId() == heroTurnLeftAnimID) {
				if (characterAnim.isAnimationOver()) {
					characterAnim.reInit(heroWalkingLefttAnimID);
				}
			}

	}

	public void fireEffectSeperatePainted(Canvas g, Paint pant) {

		if (firePowerEffectDown != null)
			if (isFireUsing) {
				DrawingFactory.drawCharacterEffect(firePowerEffectDown, g, _x, shadowOrFireY, width,
						height, false, false, pant);

			}

	}

	@Override
	public void characterMoving() {

		adjustMovingSpeedLessMore();

		heroMovedBackSetLeftWalkingAnim();
		if (movingDir == Constant.HERO_MOVING_DIR_LEFT) {

			// The left edge must stay at or past heroXStartLim. If it would not, the left edge snaps
			// to the limit. Left of a quarter screen the camera locks to its start; otherwise it follows
			// the hero.
			if (_x - (getWidth() >> 1) - movingSpeeed >= heroXStartLim) {

				if (_x < (Constant.SCREEN_WIDTH >> 2)) {
					if (!(Constant.CAMERA.getLockObject() instanceof CameraStart)) {
						Constant.CAMERA.lockObject(Constant.CAMERA_START);
					}

				} else {

					if (_x >= (Constant.SCREEN_WIDTH >> 2)) {
						if (!(Constant.CAMERA.getLockObject() instanceof Hero)) {
							Constant.CAMERA.lockObject(this);
						}
					}
				}

				_x -= movingSpeeed;
			} else {
				_x = heroXStartLim + (getWidth() >> 1);
			}

		} else if (movingDir == Constant.HERO_MOVING_DIR_RIGHT) {
			// Moving right mirrors the left case: the step is taken only if the right edge stays
			// within heroXEndLim, otherwise the right edge snaps to the limit. Past
			// WALKING_PATH_RIGHT_LIMIT minus three quarters of a screen the camera locks to its
			// end; with a limit of 3000 and an 800-wide screen that is past x 2400.
			if (_x + (getWidth() >> 1) + movingSpeeed <= heroXEndLim) {

				if (_x > Constant.WALKING_PATH_RIGHT_LIMIT
						- ((Constant.SCREEN_WIDTH >> 1) + (Constant.SCREEN_WIDTH >> 2))) {
					if (!(Constant.CAMERA.getLockObject() instanceof CameraEnd)) {
						Constant.CAMERA.lockObject(Constant.CAMERA_END);
					}

				} else {
					if (_x <= Constant.WALKING_PATH_RIGHT_LIMIT
							- ((Constant.SCREEN_WIDTH >> 1) + (Constant.SCREEN_WIDTH >> 2))) {
						if (!(Constant.CAMERA.getLockObject() instanceof Hero))
							Constant.CAMERA.lockObject(this);
					}
				}

				_x += movingSpeeed;
			} else {
				_x = heroXEndLim - (getWidth() >> 1);
			}

		}

	}

	public void setEffectColor() {
		charEffect.setBgColor(attackEffectColor);
	}

	public void adjustMovingSpeedLessMore() {
		// The first keyPressingFps updates after a reset use HERO_MOVING_SPEED_SLOW, then
		// initialMovingSpeeed; with 2, updates 1 and 2 are slow and update 3 is full speed. Only
		// keyPressedHero and initAtRevive reset the counter here.
		if (keyPressingFpsCounter < keyPressingFps) {
			movingSpeeed = Constant.HERO_MOVING_SPEED_SLOW;
		} else {
			movingSpeeed = initialMovingSpeeed;
		}

		keyPressingFpsCounter++;

	}

	public boolean checkHittingFrame() {

		if (isMiliAttack) {
			if (isMiliAttackByEffect) {

				if (charEffect != null) {
					for (int i = 0; i < Constant.HERO_MILLI_ATTACK_EFFECT_HIT_FRAME_ID[heroAttackingEffectArrIndex].length; i++) {
						if (charEffect.getTimeFrameId() == Constant.HERO_MILLI_ATTACK_EFFECT_HIT_FRAME_ID[heroAttackingEffectArrIndex][i])
							return true;
					}

				}
			} else {
				if (characterAnim != null) {
					for (int i = 0; i < Constant.HERO_MILLI_ATTACK_ANIM_HIT_FRAME_ID[heroAttackingEffectArrIndex].length; i++) {
						if (characterAnim.getAnimationCurrentCycle() == Constant.HERO_MILLI_ATTACK_ANIM_HIT_FRAME_ID[heroAttackingEffectArrIndex][i])
							return true;
					}

				}
			}
		}

		return false;
	}

	private void forMassDamageGada(boolean isShowRangeAndLockObj, Vector weaponVect) {

			if (!massAttackRefVect.isEmpty()) {

				for (int i = massAttackRefVect.size() - 1; i >= 0; i--) {
					RangeLockable rangeObj = (RangeLockable) massAttackRefVect.elementAt(i);
					// Targets that are dead, blocked while moving, or out of range drop out of the
					// mass set. Walking backwards keeps the removals from skipping elements.
					if (checkCondiBeforeCheckAttackRange(isShowRangeAndLockObj, rangeObj))
						if (rangeObj.getHelth() <= 0)
							massAttackRefVect.removeElement(rangeObj);

					if (!checkCondiBeforeCheckAttackRange(isShowRangeAndLockObj, rangeObj))
						massAttackRefVect.removeElement(rangeObj);

					if (isOutOfRange(rangeObj))
						massAttackRefVect.removeElement(rangeObj);

				}

				// One weapon per hit frame: melee weapon id 4 and sword damage replace the arrow
				// values the ranged path writes.
				if (!checkAttacked)
					if (checkHittingFrame()) {
						isAttacking = true;
						checkAttacked = true;


						weaponId = 4;
						characterDamage = Constant.HERO_DAMAGE_STEP_UP_BY_SWORD << 14;
						weaponVect.addElement(generateWeapon());

						SoundController.playSwordAttackSound();
					}

			} else {
				// With no targets left, the hero returns to steady only after the current swing
				// finishes.
				if (checkAnimOrEffectOver()) {
					setCharacterState(Constant.CHARACTER_STEADE);
				}

			}

	}

	@Override
	public void damagesRefCharacter(boolean isShowRangeAndLockObj, Vector weaponVect) {
		if (isMiliAttack) {
			forMassDamageGada(isShowRangeAndLockObj, weaponVect);
		} else {

			// One arrow per throw: only on HERO_ARROW_THROWING_ANIM_CYCLE_ID of the spear
			// animation, and only while isAttacking and checkAttacked are clear.
			if (attackOnRef != null && checkCondiBeforeCheckAttackRange(isShowRangeAndLockObj, attackOnRef) ) {

				if (attackOnRef.getHelth() > 0) {
					if (characterAnim != null && !checkAttacked)
						if (!isAttacking)
							if (characterAnim.getAnimId() == heroUseSpearAnimID) {
								if (characterAnim.getAnimationCurrentCycle() == Constant.HERO_ARROW_THROWING_ANIM_CYCLE_ID) {
									isAttacking = true;
									checkAttacked = true;

									/**
									 * for ranged attack
									 **/
									weaponId = 1;
									characterDamage = Constant.HERO_DAMAGE_STEP_UP_BY_ARROW << 14;
									weaponVect.addElement(generateWeapon());

									SoundController.playArrowShootSound();

								}

							}
				}

			}

			// A ranged target is dropped when it dies or leaves range, but only once the throw
			// animation ends; it is dropped at once when checkCondiBeforeCheckAttackRange fails.
			if (attackOnRef != null)
				if (attackOnRef.getHelth() <= 0) {

					if (checkAnimOrEffectOver()) {
						attackOnRef = null;
						setCharacterState(Constant.CHARACTER_STEADE);
					}
				}

			if (attackOnRef != null)
				if (!(checkCondiBeforeCheckAttackRange(isShowRangeAndLockObj, attackOnRef))) {
					attackOnRef = null;
					setCharacterState(Constant.CHARACTER_STEADE);
				}

			if (attackOnRef != null)
				if (isOutOfRange(attackOnRef)) {

					if (checkAnimOrEffectOver()) {
						attackOnRef = null;
						setCharacterState(Constant.CHARACTER_STEADE);
					}
				}
		}

	}

	private void setAnimationWhenSwitchesFromRanges(boolean isShowRangeAndLockObj) {

		// A ranged target that has come within melee reach is dropped so the next search can take
		// it as a melee target.
		if (!isMiliAttack && attackOnRef != null
				&& checkCondiBeforeCheckAttackRange(isShowRangeAndLockObj, attackOnRef) ){

			if (attackOnRef.getHelth() > 0) {

				resetRangeWithAnim(attackOnRef.getObjX(), attackOnRef.getObjWidth());

			}

		}

	}

	public boolean checkAnimOrEffectOver() {
		if (isMiliAttack) {
			if (isMiliAttackByEffect) {
				if (charEffect.getTimeFrameId() >= charEffect.getMaximamTimeFrame())
					return true;
			}
			else if(characterAnim.isAnimationOver())
				return true;

		} else {
			if (characterAnim.isAnimationOver())
				return true;
		}

		return false;
	}

	public boolean isOutOfRange(RangeLockable ref) {
		// Out of range only when neither the melee nor the ranged forward window covers it; null
		// is never out of range.
		if (ref != null) {
			if (!(checkIsInRangeInOneDirection(ref.getObjX(), ref.getObjWidth(),
					ref.getCollideCheckWidth()))) {

				return true;
			}

		}

		return false;
	}

	public boolean isInMiliRange() {

		if (attackOnRef != null) {
			if (Util.approx_distance(attackOnRef.getObjX() - _x, attackOnRef.getObjY()) <= attackMiliRange) {
				return true;
			}
		}

		return false;

	}

	@Override
	public void initWepon() {
		isAttacking = false;
	}

	@Override
	public boolean checkCondiBeforeCheckAttackRange(boolean isShowRange,
													RangeLockable rangeObj) {

		if(getCharacterState()!=Constant.CHARACTER_MOVING_STATE)
			return true;


		return false;
	}

	public boolean isHeroMoving() {
		if (isHeroMovingByUserWithFireOrNot) {
			return true;
		}
		return false;
	}

	public void reIncreaseHeroLife() {


		// Regeneration adds heroLifeupdateByFactor every heroLifeReIncreaseFps updates while the
		// hero is not locked and has no ranged target. The counter keeps counting while at full
		// health or targeting, so the first step after a pause can land at once.
		if (checkCondiForLifeIncrease()) {


			long nextLifeGenval = characterHelth + heroLifeupdateByFactor;

			if (characterHelth < getLifeAtGeneratn()) {

				if (heroLifeReIncreseCnt >= heroLifeReIncreaseFps
						&& getAttackOnRef() == null) {

					// Capped at full health: at 95 units with a step of 10, 105 would exceed 100
					// and is set to 100.
					if (nextLifeGenval <= getLifeAtGeneratn()) {
						characterHelth = nextLifeGenval;
					} else {
						characterHelth = lifeAtGeneratn;
					}
					heroLifeReIncreseCnt = 0;
				}

			}
			heroLifeReIncreseCnt++;
		}

	}

	public boolean isLifeIncrease() {

		if (checkCondiForLifeIncrease()) {
			if (characterHelth < getLifeAtGeneratn()) {
				return true;
			}
		}


		return false;
	}

	public boolean checkCondiForLifeIncrease() {
		// Requires herolockedCkechListener to be set.
		if (!herolockedCkechListener.isHeroLocked()) {
			return true;
		}

		return false;
	}

	@Override
	public boolean checkRangeInOneDirection(int rx, int width, int collideWidth) {
		boolean val = false;

		// Forward overlap of the hero's window [_x, _x + attackRange] with the target's span [rx −
		// collideWidth, rx]. With _x 100, range 200, rx 350 and collide 80, the left end 270 falls
		// in 100 to 300, so it hits and isMiliAttack becomes false.
		if ((rx - collideWidth >= _x && rx - collideWidth <= _x + attackRange)
				|| (rx >= _x && rx <= _x + attackRange)
				|| (_x >= rx - collideWidth && _x <= rx)
				|| (_x + attackRange >= rx - collideWidth && _x + attackRange <= rx)

		) {
			val = true;
			isMiliAttack = false;
		}

		return val;
	}

	public boolean checkRangeInOneDirectionMass(int rx, int width, int collideWidth) {
		boolean val = false;

		// Same test with attackMiliRange; a hit sets isMiliAttack to true, which
		// checkIsInAttackRangeSingle relies on.
		if ((rx - collideWidth >= _x && rx - collideWidth <= _x + attackMiliRange)
				|| (rx >= _x && rx <= _x + attackMiliRange)
				|| (_x >= rx - collideWidth && _x <= rx)
				|| (_x + attackMiliRange >= rx - collideWidth && _x + attackMiliRange <= rx)

		) {
			val = true;
			isMiliAttack = true;
		}

		return val;
	}

	public boolean checkIsInRangeInOneDirection(int rx, int width, int collideWidth) {
		// True when either the melee or the ranged window overlaps the target; unlike the two
		// tests above it leaves isMiliAttack alone.
		boolean val = false;

		if ((rx - collideWidth >= _x && rx - collideWidth <= _x + attackMiliRange)
				|| (rx >= _x && rx <= _x + attackMiliRange)
				|| (_x >= rx - collideWidth && _x <= rx)
				|| (_x + attackMiliRange >= rx - collideWidth && _x + attackMiliRange <= rx)) {
			val = true;

		} else if ((rx - collideWidth >= _x && rx - collideWidth <= _x + attackRange)
				|| (rx >= _x && rx <= _x + attackRange)
				|| (_x >= rx - collideWidth && _x <= rx)
				|| (_x + attackRange >= rx - collideWidth && _x + attackRange <= rx)

		) {
			val = true;

		}

		return val;
	}

	public void healLife(long healLifeValue) {
		// Adds the value capped at full health, and does nothing when health is already full.
		long nextLifeGenval = characterHelth + healLifeValue;

		if (characterHelth < getLifeAtGeneratn()) {

			if (nextLifeGenval <= getLifeAtGeneratn()) {
				characterHelth = nextLifeGenval;
			} else {
				characterHelth = lifeAtGeneratn;
			}

		}
	}

	public boolean resetRangeWithAnimMass(int rx, int width) {
		// Uses the target's centre ± half its width against the ranged window: rx 400 with width
		// 60 gives 370 to 430. On a hit it restarts the spear animation in melee mode and empties
		// the mass vector.
		boolean val = false;

		int totalWidth = width >> 1;
		int leftX = rx - totalWidth;
		int rightX = rx + totalWidth;

		if (leftX >= _x && leftX <= _x + attackRange) {
			val = true;
		} else {
			if (rightX >= _x && rightX <= _x + attackRange) {
				val = true;
			} else {
				if (_x >= leftX && _x <= rightX) {
					val = true;
				} else if ((_x + attackRange >= leftX) && (_x + attackRange <= rightX)) {
					val = true;
				}
			}

		}

		if (val) {
			reInitAnimWhenRangeMax();
			massAttackRefVect.removeAllElements();

		}
		return val;
	}

	public boolean resetRangeWithAnim(int rx, int width) {
		// Same span test against the melee window; on a hit the ranged target is dropped and a
		// melee swing is prepared.
		boolean val = false;

		int totalWidth = width >> 1;
		int leftX = rx - totalWidth;
		int rightX = rx + totalWidth;

		if (leftX >= _x && leftX <= _x + attackMiliRange) {
			val = true;
		} else {
			if (rightX >= _x && rightX <= _x + attackMiliRange) {
				val = true;
			} else {
				if (_x >= leftX && _x <= rightX) {
					val = true;
				} else if ((_x + attackMiliRange >= leftX) && (_x + attackMiliRange <= rightX)) {
					val = true;
				}
			}

		}

		if (val) {
			reInitAnimWhenRangeMilli();
			attackOnRef = null;
		}
		return val;
	}

	public void reInitAnimWhenRangeMilli() {

		// Acts only outside melee mode; the effect path picks a new swing at once, while the
		// animation path waits for the current animation to end.
		if (characterAnim != null && !isMiliAttack) {

			if (isMiliAttackByEffect) {
				heroAttackingEffectArrIndex = Util
						.getRandomNumber(0, heroAttackingEffectArr.length);

				charEffect = heroAttackingEffectArr[heroAttackingEffectArrIndex];
				checkAttacked = false;
				charEffect.reset();

				setEffectColor();
			} else {
				if (characterAnim.isAnimationOver()) {
					heroAttackingEffectArrIndex = Util
							.getRandomNumber(0, Constant.HERO_MILI_ATTACKING_RIGHT_ANIM_INDEX.length);
					characterAnim
							.reInit(Constant.HERO_MILI_ATTACKING_RIGHT_ANIM_INDEX[heroAttackingEffectArrIndex]);
					checkAttacked = false;
				}
			}

		}

	}

	public void reInitAnimWhenRangeMax() {


		// Acts only in melee mode, switching to the spear animation with checkAttacked cleared.
		if (characterAnim != null && isMiliAttack) {
			checkAttacked = false;
			characterAnim.reInit(heroUseSpearAnimID);
		}

	}

	public void paintHealEffect(Canvas g, Paint pant) {

		// During a win the heal effect follows winAnimY so it tracks the win animation's vertical
		// offset.
		if (isHeroWin()) {

			if (killOrHealEffect != null && isHealing)
				DrawingFactory.drawCharacterEffect(killOrHealEffect, g, _x, winAnimY(), width,
						height, false, false, pant);

		} else {

			if ((killOrHealEffect != null) && isHealing)
				DrawingFactory.drawCharacterEffect(killOrHealEffect, g, _x, _y, width, height,
						false, false, pant);
		}

	}

	@Override
	public void paintHelthBar(Canvas g, Paint pant) {

		if (characterHelth > 0 && BheemEngin.getIngameState() != 29) {

			// The bar width scales with health: width 40 at 50 of 100 units gives (40 × 819200 <<
			// 14) / 1638400 >> 14 = 20. The bar is skipped in engine state 29, and the tutorial
			// flag picks a different colour and paint.
			int widthVal = (int) ((Constant.CHARACTER_HELTH_BAR_WIDTH * characterHelth << 14) / getLifeAtGeneratn() >> 14);

			if (widthVal < 0) {
				widthVal = 0;
			}

			if (Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME) {

				DrawingFactory.drawCharacterHelthBar(g, _x, _y - height
						- Constant.HELTH_BAR_SHOWING_PADDING, width,
						Constant.CHARACTER_HELTH_BAR_WIDTH, widthVal, Constant.HELTH_BAR_HEIGHT,
						0xff006300, PaintUtil.getInstance().getPaintAllHelth(),
						PaintUtil.getInstance().getPaintHealthBorder());
			} else {
				DrawingFactory.drawCharacterHelthBar(g, _x, _y - height
						- Constant.HELTH_BAR_SHOWING_PADDING, width,
						Constant.CHARACTER_HELTH_BAR_WIDTH, widthVal, Constant.HELTH_BAR_HEIGHT,
						0xff00ff00, PaintUtil.getInstance().getPaintupperHud(),
						PaintUtil.getInstance().getPaintHealthBorder());

			}

		}

	}

	/**
	 * Completed win animation plays; isWinAnimComplete compares it with WinAnimationTotalCount.
	 */
	private int WinAnimationCount;
	private int WinAnimationTotalCount;

	public void paintHeroWin(Canvas g, Paint pant) {

		DrawingFactory.drawCharacter(characterAnim, characterGT, g, _x, _y, width, height, pant);

		updateHeroWin();

	}

	public boolean isHeroWin() {
		// The hero counts as winning whenever its animation is HERO_WIN_ANIM_ID.
		if (characterAnim.getAnimId() == Constant.HERO_WIN_ANIM_ID) {
			return true;
		}

		return false;
	}

	public boolean isHeroLifeOver() {
		// Life-over is the engine's in-game state 32, not the hero's own health.
		if (BheemEngin.getIngameState() == 32) {
			return true;
		}

		return false;
	}

	public boolean isWinAnimComplete() {

		if (WinAnimationCount == WinAnimationTotalCount) {
			WinAnimationCount++;
		}

		if (characterAnim.isAnimationOver()) {

			if (WinAnimationCount < WinAnimationTotalCount - 1) {
				setWinAnim();
			}
			if (WinAnimationCount < WinAnimationTotalCount) {
				WinAnimationCount++;
			}

		}

		if (WinAnimationCount == WinAnimationTotalCount + 1) {
			return true;
		}

		return false;

	}

	public void updateHeroWin() {

		characterAnim.updateFrame(false);
	}

	public int winAnimY() {
		// Lifts the hero by the offset for the current cycle from HERO_WIN_ANIM_SUBTRACT_Y.
		if (null != characterAnim) {
			return _y - Constant.HERO_WIN_ANIM_SUBTRACT_Y[characterAnim
					.getAnimationCurrentCycle()];
		}

		return _y;

	}

	public void paintHeroOver(Canvas g, Paint pant) {

		if (charEffect.getTimeFrameId() < 1) {
			DrawingFactory.drawCharacterEffect(charEffect, g, _x, _y, width, height, false,
					false, pant);
		}

		if (charEffect != null && overDustEffect != null
				&& charEffect.getTimeFrameId() >= Constant.HERO_OVER_DUST_SHOW_TIMEFRAME_ID) {
			if (overDustEffect.getTimeFrameId() <= overDustEffect.getMaximamTimeFrame()) {

				DrawingFactory.drawCharacterEffect(overDustEffect, g, _x, _y, width, height, false,
						false, pant);
			}

			if (overEffect.getTimeFrameId() <= overEffect.getMaximamTimeFrame()) {
				DrawingFactory.drawCharacterEffect(overEffect, g, _x, _y, width, height, false,
						false, pant);
			}

		}

		updateHeroOver();
	}

	public void updateHeroOver() {
		// Dust and the over effect advance only after charEffect reaches the dust frame, keeping
		// the three in sequence.
		if (charEffect != null) {
			charEffect.updateEffect(false);
		}

		if (charEffect != null && overDustEffect != null
				&& charEffect.getTimeFrameId() >= Constant.HERO_OVER_DUST_SHOW_TIMEFRAME_ID) {
			overDustEffect.updateEffect(false);
			overEffect.updateEffect(false);
		}

	}

	private int overAnimShowingCounter;
	private int overAnimShowingMax;

	public boolean isOverEffectsCompletedComplete() {

		if (!isGameOverEffectFirstFinished) {
			if (charEffect != null) {
				if (charEffect.getTimeFrameId() == charEffect.getMaximamTimeFrame()) {

					isGameOverEffectFirstFinished = true;
					return true;

				}
			}
		}

		else if (isGameOverEffectFirstFinished) {
			return true;
		}

		return false;
	}

	public void regainAndRun() {
		// Adds one regeneration step with no cap and clears the over latches so a later life-over
		// plays again.
		characterHelth += heroLifeupdateByFactor;

		overAnimShowingCounter = 0;
		isOverEffectSet = false;

		isGameOverEffectFirstFinished = false;
	}

	public void pointerAtRegainAndRun(int x, int y) {
		// A touch in either half, that is anywhere on screen, resumes: one health step, the moving
		// state and engine state 20.
		if (characterState != Constant.CHARACTER_MOVING_STATE) {
			if (Util.isInRect(0, 0, Constant.SCREEN_WIDTH >> 1, Constant.SCREEN_HEIGHT, x, y)
					|| Util.isInRect(Constant.SCREEN_WIDTH >> 1, 0, Constant.SCREEN_WIDTH >> 1,
					Constant.SCREEN_HEIGHT, x, y)) {
				regainAndRun();

				setCharacterState(Constant.CHARACTER_MOVING_STATE);
				System.out.println("==== INGAME_STATE_MOVING 6666");
				BheemEngin.setIngameState(20);

			}

		}

	}

	public void pointerDragAtRegainAndRun(int x, int y)
	{}

	public void keyPressAtRegainAndRun(int keyCode) {

		if (characterState != Constant.CHARACTER_MOVING_STATE) {
			if (Util.isLeftPressed(keyCode) || Util.isRightPressed(keyCode)) {
				regainAndRun();
				setCharacterState(Constant.CHARACTER_MOVING_STATE);
				System.out.println("==== INGAME_STATE_MOVING 7777");
				BheemEngin.setIngameState(20);
			}

		}

	}

	public void setWinAnim() {
		characterAnim.reInit(Constant.HERO_WIN_ANIM_ID);
	}

	public void setGameOverEffectByHero() {

		try {
			charEffect = Constant.HERO_EFFECTS_GROUP.createEffect(Constant.HERO_OVER_EFFECT_INDEX);
			charEffect.reset();

		} catch (Exception e) {
		}

	}

	public void setGameOverEffectByBase() {
		// Same as setGameOverEffectByHero.
		try {
			charEffect = Constant.HERO_EFFECTS_GROUP.createEffect(Constant.HERO_OVER_EFFECT_INDEX);
			charEffect.reset();

		} catch (Exception e) {
		}

	}

	public boolean checkInPowerRange(int rx, int width, int collideWidth, int powerType) {

		if(powerType == 0 ||
				powerType == 1) {
			if ((rx >= _x)
					&& (rx <= _x
					+ LevelConstant.POWER_EFFECTS_NEW_ATTACK_RANGE[powerType]))
				return true;
		}

		else if(powerType == 6) {

			int leftX = rx - collideWidth;

			if ((leftX >= _x && leftX <= _x + Constant.CURRENT_EFFECT_X_PADDING)
					|| (rx >= _x && rx <= _x + Constant.CURRENT_EFFECT_X_PADDING)
					|| (_x >= leftX && _x <= rx)
					|| (_x + Constant.CURRENT_EFFECT_X_PADDING >= leftX
							&& _x + Constant.CURRENT_EFFECT_X_PADDING <= rx)) {

				return true;
			}
		}

		else if(powerType == 4) {

			int leftX = rx - collideWidth;

			if ((leftX >= _x && leftX <= _x + Constant.ARROW_POWER_X_PADDING)
					|| (rx >= _x && rx <= _x + Constant.ARROW_POWER_X_PADDING)
					|| (_x >= leftX && _x <= rx)
					|| (_x + Constant.ARROW_POWER_X_PADDING >= leftX
							&& _x + Constant.ARROW_POWER_X_PADDING <= rx)) {

				return true;
			}
		}

		else if(powerType == 7) {

			int leftX = rx - collideWidth;

			if ((leftX >= _x && leftX <= _x + Constant.FIRE_BOMB_X_PADDING)
					|| (rx >= _x && rx <= _x + Constant.FIRE_BOMB_X_PADDING)
					|| (_x >= leftX && _x <= rx)
					|| (_x + Constant.FIRE_BOMB_X_PADDING >= leftX
							&& _x + Constant.FIRE_BOMB_X_PADDING <= rx)) {

				return true;
			}
		}

		else if(powerType == 3) {

			int leftX = rx - collideWidth;

			if ((leftX >= _x && leftX <= _x + Constant.RUNNING_FIRE_X_PADDING)
					|| (rx >= _x && rx <= _x + Constant.RUNNING_FIRE_X_PADDING)
					|| (_x >= leftX && _x <= rx)
					|| (_x + Constant.RUNNING_FIRE_X_PADDING >= leftX
							&& _x + Constant.RUNNING_FIRE_X_PADDING <= rx)) {

				return true;
			}

		}



		return false;


	}

	public boolean checkEnemyInCurrentPowerRange(int powerType, Vector enemyVect) {

		// these power types do not need an enemy in range
		if(powerType == 2
				|| powerType == 5) {
			return true;
		}


		boolean val = false;
		if (!enemyVect.isEmpty()) {

			for (int i = 0; i < enemyVect.size(); i++) {
				Characters character = (Characters) enemyVect.elementAt(i);

				if(character.getHelth()>0) {
					if (!val) {
						if (checkInPowerRange(character.getX(), character.getObjWidth(), character.getCollideCheckWidth(), powerType)) {
							val = true;
						}
					}
				}

			}

		}

		return val;


	}

	private void setValAtReinit() {
		// Leaving melee mode and dropping every target lets each new state start with none held.
		isMiliAttack = false;
		attackOnRef = null;
		massAttackRefVect.removeAllElements();
	}

	@Override
	public void reInitAnimAtStateChange(int state) {

		switch (state) {

		case Constant.CHARACTER_ATTACKING_STATE: {

			checkAttacked = false;

			if (isMiliAttack) {

				if (isMiliAttackByEffect) {
					heroAttackingEffectArrIndex = Util
							.getRandomNumber(0, heroAttackingEffectArr.length);

					charEffect = heroAttackingEffectArr[heroAttackingEffectArrIndex];
					charEffect.reset();
					setEffectColor();

				} else {
					heroAttackingEffectArrIndex = Util
							.getRandomNumber(0, Constant.HERO_MILI_ATTACKING_RIGHT_ANIM_INDEX.length);

					characterAnim
							.reInit(Constant.HERO_MILI_ATTACKING_RIGHT_ANIM_INDEX[heroAttackingEffectArrIndex]);
				}

			} else {

				/** for ranged attack **/

				collisionRectArrow = getCollisionRect(
						SpecificationArrays.BHEEM_ARROW_THROW_START_FRAME_ID[0], characterGT);

				characterAnim.reInit(heroUseSpearAnimID);
			}
		}

			break;
		case Constant.CHARACTER_MOVING_STATE:

			setValAtReinit();

			if (movingDir == Constant.HERO_MOVING_DIR_LEFT) {
				characterAnim.reInit(heroTurnLeftAnimID);
			} else if (movingDir == Constant.HERO_MOVING_DIR_RIGHT) {
				characterAnim.reInit(characterWalkingAnimID);

			}

			break;

		case Constant.CHARACTER_STEADE:
			setValAtReinit();
			characterAnim.reInit(characterStandingAnimID);

			break;

		case Constant.CHARACTER_MILI_ATTACKING_STATE:
			setValAtReinit();

			break;

		case Constant.CHARACTER_REVIVE_STATE:
			setValAtReinit();
			characterAnim.reInit(Constant.REVIVE_ANIM_ID);

			break;

		case Constant.CHARACTER_POWER_STATE:
			setValAtReinit();

			break;

		case Constant.CHARACTER_TIRED_STATE: {
			setValAtReinit();

			characterAnim.reInit(Constant.HERO_TIRED_ANIM_ID);

		}

			break;

		}

	}

	public int getMovingDir() {
		return movingDir;
	}

	public boolean checkLeftRightEnd() {

		if (getCharacterState() == Constant.CHARACTER_MOVING_STATE) {
			if (_x >= heroXStartLim + (Constant.SCREEN_WIDTH >> 1)
					&& _x <= heroXEndLim - (Constant.SCREEN_WIDTH >> 1)) {

				if (movingDir == Constant.HERO_MOVING_DIR_LEFT) {
					return true;
				} else if (movingDir == Constant.HERO_MOVING_DIR_RIGHT) {
					return true;
				}

			}

		}
		return false;
	}

	public void paintTest(Canvas g, Paint pant) {

	}

	@Override
	public void paintAttackingRangeShowing(Canvas g, Paint pant) {

	}

	/**
	 * Number of slow-speed updates after a key press starts a move.
	 */
	private int keyPressingFps;
	/**
	 * Updates since the last reset, advanced by adjustMovingSpeedLessMore.
	 */
	private int keyPressingFpsCounter;

	public int getKeyPressingFps() {
		return keyPressingFps;
	}

	public int getKeyPressingFpsCounter() {
		return keyPressingFpsCounter;
	}

	public void setKeyPressingFpsCounter(int keyPressingFpsCounter) {
		this.keyPressingFpsCounter = keyPressingFpsCounter;
	}

	/**
	 * Heal replays allowed before the heal ends.
	 */
	private int healShowingCount;

	/**
	 * Heal replays done so far; updateHealEffect resets it to 0 when healing ends.
	 */
	private int hCount;

	private int baseHealShowingCount;

	private int tiredAnimCounter;

	private int tiredAnimCounterMax;

	@Override
	public int getPowerShowingCharX() {
		return _x;
	}

	@Override
	public int getPowerShowingCharY() {
		// Reports baseY from initBaseY, not the live _y.
		return baseY;
	}

	@Override
	public int getPowerShowingCharWidth() {
		return width;
	}

	@Override
	public int getPowerShowingCharHeight() {
		return height;
	}

	@Override
	public boolean checkIsHealing() {
		if (isHealing) {
			return true;
		}

		return false;
	}

	public void giveHealToAllPlayersTillHealFPS() {
		// Runs on every update while isHealingPowerStarted holds, so any player whose own heal
		// ended earlier is given a fresh one. Players that already carry a kill or heal effect are
		// skipped.
		Vector playerVect = healListener.getPlayersCharactersVect();

		if (!playerVect.isEmpty()) {
			if(isHealingPowerStarted) {
				for (int i = 0; i < playerVect.size(); i++) {

					Characters ref = (Characters) playerVect.elementAt(i);

					if (ref.getKillOrHealEffect() == null) {
						if (!ref.isIsHealing()) {
							try {

								int effectId = Constant.POWER_HEAL_HELTH_EFFECT_ID;
								Effect eff = healPowerEffectGroup.createEffect(effectId);
								eff.reset();

								ref.setKillOrHealEffect(eff);
								ref.setKillOrHealEffectId(effectId);
								ref.setIsHealing(true);

							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}

				}
			}

		}
	}

	public void giveHealToHeroOnlyTillHealFPS() {
		// Heals only the first element of the players vector, with the revive heal effect.
		Vector playerVect = healListener.getPlayersCharactersVect();

		if (!playerVect.isEmpty()) {
			if(isHealingPowerStarted) {

					Characters ref = (Characters) playerVect.elementAt(0);

					if (ref.getKillOrHealEffect() == null) {
						if (!ref.isIsHealing()) {
							try {

								int effectId = Constant.HERO_HEAL_AT_REVIVE_EFFECT_ID;
								Effect eff = healPowerEffectGroup.createEffect(effectId);
								eff.reset();

								ref.setKillOrHealEffect(eff);
								ref.setKillOrHealEffectId(effectId);
								ref.setIsHealing(true);

							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}

			}

		}
	}

	private HelpListener helpListener;

	public void setHelpListener(HelpListener helpListener) {
		this.helpListener = helpListener;
	}

	public boolean checkCollision(CollisionCheckListener colListener) {

		int collideWidthColumn = (colListener.getObjWidth() >> 1);
		int collideWidthBheem = (width >> 1);

		if (colListener == null) {
			return false;
		}

		if (((colListener.getObjX() - collideWidthColumn >= _x - collideWidthBheem && colListener
				.getObjX()
				- collideWidthColumn <= _x + collideWidthBheem))
				|| ((colListener.getObjX() + collideWidthColumn >= _x - collideWidthBheem && colListener
				.getObjX()
				+ collideWidthColumn <= _x + collideWidthBheem))
				|| ((_x - collideWidthBheem >= colListener.getObjX()
				- collideWidthColumn && _x - collideWidthBheem <= colListener
				.getObjX()
				+ collideWidthColumn))
				|| ((_x + collideWidthBheem >= colListener.getObjX()
				- collideWidthColumn && _x + collideWidthBheem <= colListener
				.getObjX()
				+ collideWidthColumn))) {

			return true;

		}

		return false;
	}

	public void checkHeroCollisionWithCoins(Vector vect) {
		// Marks each touched coin as collected once; coins are not removed here.
		if (!vect.isEmpty()) {
			for (int i = 0; i < vect.size(); i++) {

				Coins coinRef = (Coins) vect.elementAt(i);

				if (checkCollision(coinRef)) {
					if(coinRef.isCollectedByHero() == false) {
						coinRef.setCollectedByHero(true);
					}
				}
			}
		}
	}

	public boolean isIsHeroMovingByUserWithFireOrNot() {
		return isHeroMovingByUserWithFireOrNot;
	}

	public void setIsHeroMovingByUserWithFireOrNot(boolean isHeroMovingByUserWithFireOrNot) {
		this.isHeroMovingByUserWithFireOrNot = isHeroMovingByUserWithFireOrNot;
	}

	private HeroLockedListener herolockedCkechListener;

	public HeroLockedListener getHerolockedCkechListener() {
		return herolockedCkechListener;
	}

	public void setHerolockedCkechListener(HeroLockedListener herolockedCkechListener) {
		this.herolockedCkechListener = herolockedCkechListener;
	}

	private PlayersHealListener healListener;

	public PlayersHealListener getHealListener() {
		return healListener;
	}

	public void setHealListener(PlayersHealListener healListener) {
		this.healListener = healListener;
	}

	@Override
	public boolean isIsHealingPowerStarted() {


		return isHealingPowerStarted;
	}

	@Override
	public void setIsHealingPowerStarted(boolean isHealingPowerStarted) {
		this.isHealingPowerStarted = isHealingPowerStarted;
	}

	@Override
	public void setisRevivedForHeal(boolean isRevivedForHeal) {
		this.isRevivedForHeal = isRevivedForHeal;
	}

	@Override
	public boolean isRevivedForHeal() {
		return isRevivedForHeal;
	}

	@Override
	public EffectGroup getHealPowerEffectGroup() {
		return healPowerEffectGroup;
	}

	@Override
	public void setHealPowerEffectGroup(EffectGroup healPowerEffectGroup) {
		this.healPowerEffectGroup = healPowerEffectGroup;
	}

	public int getHCount() {
		return hCount;
	}

	public boolean isHeroLocksRefAndAttack() {

		if (attackOnRef != null) {
			if (attackOnRef.getHelth() < attackOnRef.getOriginalHelth()) {
				return true;
			}

		}

		if (!massAttackRefVect.isEmpty()) {
			boolean isDamagedAttack = false;

			for (int i = 0; i < massAttackRefVect.size(); i++) {
				RangeLockable rangeObj = (RangeLockable) massAttackRefVect.elementAt(i);
				if (isDamagedAttack == false)
					if (rangeObj.getHelth() < rangeObj.getOriginalHelth()) {
						isDamagedAttack = true;
						break;
					}

			}

			if (isDamagedAttack) {
				return true;
			}

		}

		return false;
	}

	@Override
	public void setHCount(int hCount) {
		this.hCount = hCount;
	}

	/**
	 * Updates the fire runs before it ends.
	 */
	private int fireShowingCount;

	/**
	 * Updates the fire has run; reset when it ends.
	 */
	private int fireCounter;

	public void setHealShowingCount(int healShowingCount) {
		this.healShowingCount = healShowingCount;
	}

	public int getHealShowingCount() {
		return healShowingCount;
	}

	private Effect firePowerEffectUp;

	private Effect firePowerEffectDown;

	private EffectGroup firePowerEffectGroup;

	private boolean isFireUsing;

	private Effect bombPowerEffect;

	private int bombEffectShowingCount;

	private int bombCounter;

	/**
	 * Bomb hit window shape read by checkRangeAtBomb through getRect.
	 */
	private EShape bombRect;

	@Override
	public Effect getPowerEffectUp() {
		return firePowerEffectUp;
	}

	@Override
	public void setPowerEffectUp(Effect firePowerEffectUp) {
		this.firePowerEffectUp = firePowerEffectUp;
	}

	@Override
	public Effect getPowerEffectDown() {
		return firePowerEffectDown;
	}

	@Override
	public void setPowerEffectDown(Effect firePowerEffectDown) {
		this.firePowerEffectDown = firePowerEffectDown;
	}

	public int getFireCounter() {
		return fireCounter;
	}

	public void setFireCounter(int fireCounter) {
		this.fireCounter = fireCounter;
	}

	@Override
	public boolean isIsFireUsing() {
		return isFireUsing;
	}

	@Override
	public void setIsFireUsing(boolean isFireUsing) {
		this.isFireUsing = isFireUsing;
	}

	@Override
	public EffectGroup getFirePowerEffectGroup() {
		return firePowerEffectGroup;
	}

	@Override
	public void setFirePowerEffectGroup(EffectGroup firePowerEffectGroup) {
		this.firePowerEffectGroup = firePowerEffectGroup;
	}

	public int getBombEffectShowingCount() {
		return bombEffectShowingCount;
	}

	public void setBombEffectShowingCount(int bombEffectShowingCount) {
		this.bombEffectShowingCount = bombEffectShowingCount;
	}

	public int getBombCounter() {
		return bombCounter;
	}

	public void setBombCounter(int bombCounter) {
		this.bombCounter = bombCounter;
	}

	@Override
	public Effect getBombPowerEffect() {
		return bombPowerEffect;
	}

	@Override
	public void setBombPowerEffect(Effect bombPowerEffect) {
		this.bombPowerEffect = bombPowerEffect;
	}

	@Override
	public EShape getRect() {
		return bombRect;
	}

	@Override
	public void setRect(EShape rect) {
		this.bombRect = rect;
	}

	/**
	 * Bomb x position; 0 means not placed yet.
	 */
	private int bombEffectX;

	@Override
	public boolean isIsBombStarted() {
		return isBombStarted;
	}

	@Override
	public void setIsBombStarted(boolean isBombStarted) {
		this.isBombStarted = isBombStarted;
	}

	public int getBombEffectX() {
		return bombEffectX;
	}

	public void setBombEffectX(int bombEffectX) {
		this.bombEffectX = bombEffectX;
	}

	private boolean isBombStarted;

	/**
	 * Right shift between bomb plays.
	 */
	private int bombEffectUpdatePadding;

	public int getBombEffectUpdatePadding() {
		return bombEffectUpdatePadding;
	}

	public void setBombEffectUpdatePadding(int bombEffectUpdatePadding) {
		this.bombEffectUpdatePadding = bombEffectUpdatePadding;
	}

	private int currentEffectShowingCount;

	private int currentCounter;

	private Effect currentPowerEffect;

	/**
	 * Current effect x position; 0 means not placed yet.
	 */
	private int currentEffectX;

	public int getCurrentEffectShowingCount() {
		return currentEffectShowingCount;
	}

	public void setCurrentEffectShowingCount(int currentEffectShowingCount) {
		this.currentEffectShowingCount = currentEffectShowingCount;
	}

	public int getCurrentCounter() {
		return currentCounter;
	}

	public void setCurrentCounter(int currentCounter) {
		this.currentCounter = currentCounter;
	}

	@Override
	public boolean isIsCurrentStarted() {
		return isCurrentStarted;
	}

	@Override
	public void setIsCurrentStarted(boolean isCurrentStarted) {
		this.isCurrentStarted = isCurrentStarted;
	}

	@Override
	public Effect getCurrentPowerEffect() {
		return currentPowerEffect;
	}

	@Override
	public void setCurrentPowerEffect(Effect currentPowerEffect) {
		this.currentPowerEffect = currentPowerEffect;
	}

	public int getCurrentEffectX() {
		return currentEffectX;
	}

	public void setCurrentEffectX(int currentEffectX) {
		this.currentEffectX = currentEffectX;
	}

	private boolean isCurrentStarted;

	/**
	 * Right shift between current plays.
	 */
	private int currentEffectUpdatePadding;

	public int getCurrentEffectUpdatePadding() {
		return currentEffectUpdatePadding;
	}

	public void setCurrentEffectUpdatePadding(int currentEffectUpdatePadding) {
		this.currentEffectUpdatePadding = currentEffectUpdatePadding;
	}

	public boolean archerAttackFlyCondi(int ball_x, int ball_y, int destX, RangeLockable refObj) {
		return false;
	}

	@Override
	public void setPowerShowingCharY(int y) {
		_y = y;
	}

	@Override
	public boolean checkIsCharacterThrowingBomb() {
		return false;
	}

	@Override
	public boolean checkStandByFly(RangeLockable ref) {
		return false;
	}

	@Override
	public int getGenerationFps() {
		return 0;
	}

	@Override
	public boolean isOfFlyType() {
		return false;
	}

	@Override
	public int[] weaponFlyAttackArr() {
		return null;
	}

	public int getBaseY() {
		return baseY;
	}

	public void setBaseY(int baseY) {
		this.baseY = baseY;
	}

	public int getBaseHealShowingCount() {
		// Heal replay count set in the constructor, kept apart from healShowingCount.
		return baseHealShowingCount;
	}

	public void setBaseHealShowingCount(int baseHealShowingCount) {
		this.baseHealShowingCount = baseHealShowingCount;
	}

}
