/*
 * Base behaviour for enemy-side characters, which walk left toward the player base line and then
 * attack. init loads per-type animation ids, range, and fixed-point health and damage from lookup
 * tables indexed by charType. Each frame, a damage routine (single-target or mass) checks whether
 * the attack animation or effect has reached its hitting frame, pushes one weapon into the
 * caller's vector per cycle, and drops targets that die or leave range. resetAttackingAnimOrEffect
 * then rearms the cycle. Types 3, 5, 7 and 10 are drawn and timed through charEffect, and all
 * other types through characterAnim. Subclasses supply the per-type frame tests and the specific
 * init steps.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.TowerGenerationPlayer;
import com.nordedex.chotabheemthehero.controller.UnitsGenerationForPlayerBuilding;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectLayer;
import com.nordedex.effectengine.TimeFrame;
import com.nordedex.gtantra.GTantra;
import com.nordedex.util.LineWalker;
import com.nordedex.util.PaintUtil;
import com.nordedex.util.SoundController;
import com.nordedex.util.SoundManager;
import com.nordedex.util.Util;

import java.util.Vector;

public abstract class OpponentsSoldiers extends Characters
{
	protected int attackingFrame;
	/**
	 * Frames spent in state 2 by a flying type before it returns to state 3; compared with
	 * flyStandFps.
	 */
	private int flyStandCount;
	/**
	 * Kept as given to init and exposed through getGenerationFps; nothing else here reads it.
	 */
	private int generationFps;
	protected int attackingSoundFrame;
	protected LineWalker lineDownBack;
	protected boolean isFlyDown;
	protected int flyBaseY;
	protected int flyStandFps;
	protected int dieEffectColor;
	/**
	 * Latch that lets the attack sound play at most once per attack cycle; cleared by
	 * resetIsSoundPlayed.
	 */
	private boolean isSoundPlayed;
	private Effect fireEffect;
	/**
	 * Created lazily by updateSpawnEffect, and only for charType 0.
	 */
	private Effect handSpawnEffect;

	/**
	 * characterGT must already be set, because getCollideWidth and getAttackRange read collision
	 * rects from it. Health and damage are scaled by the reduce percents and then shifted left by
	 * 14 into fixed point. For example, a table health of 100, a bonus of 20 and a reduce percent
	 * of 50 give 120*50/100 = 60, stored as 60<<14 = 983040. lifeAtGeneratn keeps that starting
	 * value for the health bar ratio.
	 */
	public void init(int charType, int bonusHealth, int bonusDamage, int gerationFpsArg)
	{
		generationFps = gerationFpsArg;
		this.charType = charType;

		characterWalkingAnimID = SpecificationArrays.ENEMY_WALKING_ANIM_ID_BY_TYPE[this.charType];
		characterAttackingAnimID = SpecificationArrays.ENEMY_ATTACKING_ANIM_ID_BY_TYPE[this.charType];
		characterStandingAnimID = SpecificationArrays.ENEMY_STANDING_ANIM_ID_BY_TYPE[this.charType];
		characterDieAnimID = SpecificationArrays.ENEMY_DIE_ANIM_ID_BY_TYPE[this.charType];
		attackEffectId = SpecificationArrays.ENEMY_ATTACK_EFFECT_ID_BY_TYPE[this.charType];
		attackingFrame = SpecificationArrays.ENEMY_ATTACK_FRAME_ID_BY_TYPE[this.charType];
		attackingSoundFrame = SpecificationArrays.ENEMY_ATTACK_SOUND_PLAY_FRAME_ID_BY_TYPE[this.charType];
		// Half the collision width, so the check is taken from the centre.
		collideCheckWidth = getCollideWidth() >> 1;
		attackRange = getAttackRange();
		characterHelth = ((LevelConstant.ENEMY_HELTH_ARR[this.charType] + bonusHealth) * LevelConstant.ENEMY_HELTH_REDUCE_PERCENT / 100) << 14;
		lifeAtGeneratn = characterHelth;
		characterDamage = ((LevelConstant.ENEMY_DAMAGE_ARR[this.charType] + bonusDamage)  * LevelConstant.ENEMY_DAMAGE_REDUCE_PERCENT  / 100)  << 14;
		weaponId = SpecificationArrays.ENEMY_WEAPONS_TYPE_ARR[this.charType];
		weaponSpeed = Constant.ARROW_UPDATE_SPEED;

		characterState = 1;

		dieEffectColor = SpecificationArrays.ENEMY_DIE_EFFECT_COLOR_BY_TYPE[this.charType];
		shadowZoomPercent = SpecificationArrays.ENEMY_SHADOW_ZOOM_PERCENT[this.charType];
		// REST ANIM INIT IS BEFOR THIS LINE
		initSpecific();

		isSoundPlayed = false;
		isFreezedByFreezer = false;
	}

	/**
	 * Types 3, 5, 6, 7 and 9 take a fixed range from ENEMY_RANGE_ARR. Types 0, 1, 2, 4, 8 and 10
	 * use element 2 of their range collision rect unchanged. Any other type gets 0, which leaves
	 * only a zero-width attack zone at _x.
	 */
	@Override
	public int getAttackRange()
	{
		int[] attackBoxZoneDimenVal = getCollisionRect(SpecificationArrays.ENEMY_RANGE_COLLISION_RECT_ID_BY_TYPE[charType], characterGT);
		switch (charType)
		{
		case 0:
			return attackBoxZoneDimenVal[2] << 0;
		case 1:
			return attackBoxZoneDimenVal[2] << 0;
		case 2:
			return attackBoxZoneDimenVal[2] << 0;
		case 3:
			return (LevelConstant.ENEMY_RANGE_ARR[charType]);
		case 4:
			return attackBoxZoneDimenVal[2] << 0;
		case 5:
			return LevelConstant.ENEMY_RANGE_ARR[charType];
		case 6:
			return LevelConstant.ENEMY_RANGE_ARR[charType];
		case 7:
			return LevelConstant.ENEMY_RANGE_ARR[charType];
		case 8:
			return attackBoxZoneDimenVal[2] << 0;
		case 9:
			return LevelConstant.ENEMY_RANGE_ARR[charType];
		case 10:
			return attackBoxZoneDimenVal[2] << 0;
		default:
			return 0;
		}
	}

	public boolean archerAttackFlyCondi(int sx, int ex, int attackR, RangeLockable rl)
	{
		return false;
	}

	/**
	 * Reads element 2 of the type's body collision rect; init halves it into collideCheckWidth.
	 */
	public int getCollideWidth()
	{
		int[] attackBoxZoneDimenVal = getCollisionRect(SpecificationArrays.ENEMY_COLLISION_RECT_ID_BY_TYPE[charType], characterGT);
		return attackBoxZoneDimenVal[2];
	}

	/**
	 * Returns a new four-element array on each call, filled from index 0 by the GTantra lookup, so
	 * callers may keep or change it freely.
	 */
	@Override
	public int[] getCollisionRect(int animId, GTantra animGT)
	{
		int[] attackBoxZoneDimenVal = new int[4];
		animGT.getCollisionRect(animId, attackBoxZoneDimenVal, 0);
		return attackBoxZoneDimenVal;
	}

	public abstract void initSpecific();

	public abstract void initAtReviveSpecific();

	@Override
	public void checkAndStateAttackStand()
	{
		if (characterState != 3)
		{
			setCharacterState(3);
		}
	}

	/**
	 * Clears every per-life reference, effect and flag before initAtReviveSpecific runs, so the
	 * subclass hook sees a base with no targets and no effects. massAttackRefVect is replaced with
	 * a fresh empty vector instead of being cleared.
	 */
	@Override
	public void initAtRevive()
	{
		fireEffect = null;
		isAttacking = false;
		attackOnRef = null;
		RefLockedBy = null;
		massAttackRefVect = new Vector<RangeLockable>();
		bombFreezerThrownEffect = null;
		isBombFreezerThrownEffectX = 0;
		isBombFreezerThrownEffectY = 0;
		returningBackX = 0;
		this.killOrHealEffect = null;
		killOrHealEffectId = -1;
		isPowerAffected = false;
		setCartId(-1);
		bloodSmallEffect = null;

		isHealing = false;
		checkAttacked = false;
		isFreezedByFreezer = false;
		initAtReviveSpecific();
	}

	/**
	 * Draws the kill/damage effect only when its id appears in EMENY_DAMAGE_EFFECT_ID, centred
	 * half a height above _y.
	 */
	public void paintKillDamageEffect(Canvas c, Paint p)
	{
		if (killOrHealEffect != null)
		{
			for (int oid = 0; oid < Constant.EMENY_DAMAGE_EFFECT_ID.length; oid++)
			{
				if (this.killOrHealEffectId == Constant.EMENY_DAMAGE_EFFECT_ID[oid])
				{
					DrawingFactory.drawKillDamageEffect(this.killOrHealEffect, c, this._x, this._y - (height >> 1), 2, 2, false, false, p, this.bloodEffectTheta, this.bloodEffectScalePercent);
				}
			}
		}
	}

	/**
	 * Stops drawing once the time frame reaches the maximum, while updateSpawnEffect still
	 * advances it at equality; isSpawnEffectOver uses the same strict test.
	 */
	public void paintSpawnEffect(Canvas c, Paint p)
	{
		if (handSpawnEffect != null && charType == 0 && handSpawnEffect.getTimeFrameId() < handSpawnEffect.getMaximamTimeFrame())
		{
			DrawingFactory.drawCharacterEffect(handSpawnEffect, c, _x, _y, width, height, false, false, p);
		}
	}

	public void paintFireEffect(Canvas c, Paint p)
	{
		if (fireEffect != null && fireEffect.getTimeFrameId() < fireEffect.getMaximamTimeFrame())
		{
			DrawingFactory.drawCharacterEffect(fireEffect, c, _x, _y, width, height, false, false, p);
		}
	}

	public void updateFireEffect()
	{
		if (fireEffect != null && fireEffect.getTimeFrameId() <= fireEffect.getMaximamTimeFrame())
		{
			fireEffect.updateEffect(false);
		}
	}

	/**
	 * Types other than 0, and a type 0 whose effect is not created yet, report the spawn as over.
	 */
	public boolean isSpawnEffectOver()
	{
		if (charType == 0 && handSpawnEffect != null && handSpawnEffect.getTimeFrameId() < handSpawnEffect.getMaximamTimeFrame())
		{
			return false;
		}
		return true;
	}

	/**
	 * On the first call for type 0 this only creates and resets the effect, and advancing starts
	 * on the next call. If creation throws, the stack trace is printed and the field stays null,
	 * so the next call tries again.
	 */
	public void updateSpawnEffect()
	{
		if (handSpawnEffect != null && charType == 0)
		{
			if (handSpawnEffect.getTimeFrameId() <= handSpawnEffect.getMaximamTimeFrame())
			{
				handSpawnEffect.updateEffect(false);
			}
		}
		else if (handSpawnEffect == null && charType == 0)
		{
			try
			{
				handSpawnEffect = charEffectGroup.createEffect(SpecificationArrays.HAND_SPAWN_EFFECT_ID);
				handSpawnEffect.reset();
				handSpawnEffect.setBgColor(-794955);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void paintCharacterAtAttacking(Canvas c, Paint p)
	{
		if (isOfType())
		{
			DrawingFactory.drawCharacterEffect(charEffect, c, _x, _y, width, height, false, false, p);
		}
		else
		{
			DrawingFactory.drawCharacter(characterAnim, characterGT, c, _x, _y, width, height, p);
		}
		paintBombEffect(c, p);
	}

	/**
	 * The shadow width is the first shape of the first time frame of the first layer, scaled by
	 * shadowZoomPercent. Alpha on the shared upper HUD paint is set to 255 both before and after
	 * drawing, so other users of that paint find it opaque.
	 */
	@Override
	public void paintShadowEffect(Canvas c, Paint p)
	{
		if (characterHelth > 0)
		{
			int sourceWidth = ((EShape) ((TimeFrame) ((EffectLayer) shadowEffect.getEffectLayers().elementAt(0)).getTimeFrames().elementAt(0)).getShapes().elementAt(0)).getWidth();
			int desWidth = Util.getScaleValue(sourceWidth, shadowZoomPercent);
			PaintUtil.getInstance().getPaintupperHud().setAlpha(255);
			DrawingFactory.drawShadowEffect(shadowEffect, c, _x, _y, desWidth, height, true, true, shadowZoomPercent, PaintUtil.getInstance().getPaintupperHud());
			PaintUtil.getInstance().getPaintupperHud().setAlpha(255);
		}
	}

	public boolean isOfType()
	{
		// Effect-driven types: these attack through charEffect rather than characterAnim in
		// painting, updating, hit checks and cycle resets.
		return (charType == 5 || charType == 3 || charType == 7 || charType == 10);
	}

	@Override
	public boolean isOfFlyType()
	{
		return (charType == 5 || charType == 9);
	}

	/**
	 * These types gather targets in massAttackRefVect instead of a single attackOnRef; see
	 * onFreezRemoveAllAttackRef.
	 */
	public boolean isOfMassAttackingBossType()
	{
		return (charType == 8 || charType == 10 || charType == 7 || charType == 6);
	}

	@Override
	public void updateCharacterAtAttacking()
	{
		if (isOfType())
		{
			charEffect.updateEffect(false);
		}
		else
		{
			characterAnim.updateFrame(false);
		}
		updatetBombEffect();
	}

	/**
	 * When frozen mid-attack (previous state 3), draws the same source the attack painter used;
	 * otherwise it falls back to characterAnim.
	 */
	public void paintCharacterFreezed(Canvas c, Paint p)
	{
		if (prevCharacterState == 3)
		{
			if (isOfType() && charEffect != null)
			{
				DrawingFactory.drawCharacterEffect(charEffect, c, _x, _y, width, height, false, false, p);
			}
			else if (!isOfType() && characterAnim != null)
			{
				DrawingFactory.drawCharacter(characterAnim, characterGT, c, _x, _y, width, height, p);
			}
		}
		else
		{
			if (characterAnim != null)
				DrawingFactory.drawCharacter(characterAnim, characterGT, c, _x, _y, width, height, p);
		}
	}

	public abstract boolean soundPlayingFrameEffect();

	public abstract boolean soundPlayingFrameAnim();

	public abstract boolean soundResetFrameEffect();

	public abstract boolean soundResetFrameAnim();

	public abstract boolean checkHittingFrameEffect();

	public abstract boolean checkHittingFrameAnim();

	@Override
	public boolean checkIsHealing()
	{
		return false;
	}

	@Override
	public boolean checkIsCharacterThrowingBomb()
	{
		return false;
	}

	/**
	 * Drops a finished thrown-bomb effect, only for effect types and only while
	 * checkIsCharacterThrowingBomb is true. That method returns false here, so a subclass has to
	 * override it for this to run.
	 */
	private void updatetBombEffect()
	{
		if (checkIsCharacterThrowingBomb())
		{
			if (isOfType() && bombFreezerThrownEffect != null)
			{
				if (bombFreezerThrownEffect.isEffectOver())
				{
					bombFreezerThrownEffect = null;
				}
			}
		}
	}

	private void paintBombEffect(Canvas c, Paint p)
	{
		if (checkIsCharacterThrowingBomb())
		{
			isOfType();
		}
	}

	/**
	 * Returns false only for a flying type in state 2.
	 */
	public boolean checkBetnStand()
	{
		if (isOfFlyType() == true && characterState == 2)
		{
			return false;
		}
		return true;
	}

	/**
	 * For a flying type whose previous state was 3, each call in state 2 counts one frame until
	 * flyStandCount reaches flyStandFps, and the next call switches back to state 3. With
	 * flyStandFps = 3 the count goes 1, 2, 3 and the fourth call switches. The
	 * dead-or-out-of-range test runs on its own and applies to every type.
	 */
	public void checkFlyStandAndMove()
	{
		if (this.attackOnRef != null)
		{
			if (this.attackOnRef.getHelth() > 0 && isOfFlyType() && prevCharacterState == 3)
			{
				if (characterState == 2)
				{
					if (this.flyStandCount >= this.flyStandFps)
					{
						this.flyStandCount = 0;
						setCharacterState(3);
					}
					else if (this.flyStandCount < this.flyStandFps)
					{
						this.flyStandCount += 1;
					}
				}
			}
			if (this.attackOnRef.getHelth() <= 0 || isOutOfRange(this.attackOnRef))
			{// ref killed already or out of range
				this.flyStandCount = 0;
				this.attackOnRef = null;
				setCharacterState(1);
			}
		}
	}

	/**
	 * The effect-type path does not check which effect is showing, while the animation path
	 * requires the attacking animation to be the current one.
	 */
	public boolean checkSoundPlayingCondi()
	{
		if (!isSoundPlayed)
		{
			if (isOfType())
			{
				if (soundPlayingFrameEffect() == true)
				{
					return true;
				}
			}
			else if (characterAnim != null && characterAnim.getAnimId() == characterAttackingAnimID)
			{
				if (soundPlayingFrameAnim() == true)
				{
					return true;
				}
			}
		}
		return false;
	}

	public void resetIsSoundPlayed()
	{
		this.isSoundPlayed = false;
	}

	/**
	 * Inside the condition, only types 3, 8 and 10 actually play a sound, and the others just set
	 * the latch. Type 6 is handled after the switch, without the condition, so it plays and
	 * latches on every call.
	 */
	public void playEnemyAttackSoundByType()
	{
		if (checkSoundPlayingCondi())
		{
			switch (charType)
			{
			case 0:
			{
				isSoundPlayed = true;
				break;
			}
			case 1:
			{
				isSoundPlayed = true;
				break;
			}
			case 2:
			{
				isSoundPlayed = true;
				break;
			}
			case 3:
			{
				isSoundPlayed = true;
				SoundController.playZombieArcherEnemySound();
				break;
			}
			case 4:
			{
				isSoundPlayed = true;
				break;
			}
			case 5:
			{
				isSoundPlayed = true;
				break;
			}
			case 7:
			{
				isSoundPlayed = true;
				break;
			}
			case 8:
			{
				isSoundPlayed = true;
				SoundController.playBoss1EnemySound();
				break;
			}
			case 9:
			{
				isSoundPlayed = true;
				break;
			}
			case 10:
			{
				isSoundPlayed = true;
				SoundController.playBoss3EnemySound();
				break;
			}
			default:
				break;
			}
		}
		if(charType == 6){
				isSoundPlayed = true;
				SoundController.playGirlEnemySound();
		}
	}

	@Override
	public boolean checkCondiForDieEffect()
	{
		// True only when no kill/heal effect is active and the last effect id is neither of the
		// two power die effects.
		return (killOrHealEffectId != Constant.POWER_CURRENT_DIE_EFFECT_ID && killOrHealEffectId != Constant.POWER_RUNNING_FIRE_DIE_EFFECT_ID && killOrHealEffect == null);
	}

	@Override
	public boolean checkCondiForRemoving()
	{
		// The character is removable unless it is in state 5 with ENEMY_DIE_EFFECT_ID still
		// playing; any other state, effect or id allows removal at once.
		return characterState != 5 || killOrHealEffect == null || killOrHealEffectId != Constant.ENEMY_DIE_EFFECT_ID
				|| killOrHealEffect.getTimeFrameId() >= killOrHealEffect.getMaximamTimeFrame();
	}

	/**
	 * Damage from a listed damage effect is deferred. The effect is advanced each frame, and only
	 * when it reaches its last time frame is healPowerOrDamagelPowerByFactor taken from health and
	 * the effect cleared.
	 */
	public void updateDamageEffectOnCondi()
	{
		if (killOrHealEffect != null)
		{
			for (int oid = 0; oid < Constant.EMENY_DAMAGE_EFFECT_ID.length; oid++)
			{
				if (killOrHealEffectId == Constant.EMENY_DAMAGE_EFFECT_ID[oid])
				{
					killOrHealEffect.updateEffect(false);
				}
				if (killOrHealEffectId == Constant.EMENY_DAMAGE_EFFECT_ID[oid] && killOrHealEffect.getTimeFrameId() >= killOrHealEffect.getMaximamTimeFrame())
				{
					characterHelth -= healPowerOrDamagelPowerByFactor;
					killOrHealEffect = null;
				}
			}
		}
	}

	public void paintKillEffectByCurrent(Canvas c, Paint p)
	{
		DrawingFactory.drawCharacterEffect(killOrHealEffect, c, _x, _y, 2, 2, false, false, p);
	}

	public void updateKillEffectByCurrent()
	{
		if (killOrHealEffect != null)
			killOrHealEffect.updateEffect(false);
	}

	public void paintKillByRunningFire(Canvas c, Paint p)
	{
		DrawingFactory.drawCharacter(characterAnim, characterGT, c, _x, _y, width, height, p);
		DrawingFactory.drawCharacterEffect(killOrHealEffect, c, _x, _y, 2, 2, false, false, p);
	}

	/**
	 * Unlike updateCharacterAtMoving, both calls here are guarded against null.
	 */
	public void updateKillByRunningFire()
	{
		if (characterAnim != null)
			characterAnim.updateFrame(true);
		if (killOrHealEffect != null)
			killOrHealEffect.updateEffect(false);
	}

	@Override
	public void paintCharacterAtMoving(Canvas c, Paint p)
	{
		DrawingFactory.drawCharacter(characterAnim, characterGT, c, _x, _y, width, height, p);
	}

	public void updateCharacterAtMoving()
	{
		characterAnim.updateFrame(true);
	}

	@Override
	public void initHeroStandingAnim()
	{

	}

	@Override
	public void paintAttackingRangeShowing(Canvas c, Paint p)
	{
	}

	@Override
	public boolean checkStandByFly(RangeLockable rl)
	{
		return false;
	}

	/**
	 * Steps left while the left edge, after one step, would still lie right of
	 * PLAYER_BASE_START_X, and otherwise switches to state 2 without moving. For example, _x =
	 * 110, width 40 and speed 5 give 110-20-5 = 85; with a base at 80 it moves, and with a base at
	 * 85 it stops.
	 */
	@Override
	public void characterMoving()
	{
		if (_x - (getWidth() >> 1) - movingSpeeed > Constant.PLAYER_BASE_START_X)
		{
			_x -= movingSpeeed;
		}
		else
		{
			setCharacterState(2);
		}
	}

	@Override
	public void initShadowY()
	{

	}

	/**
	 * lineDownBack must be set before this runs for flying types. While the line is unfinished the
	 * position follows it, and once it ends state 3 is set only if not already current.
	 */
	public void characterReturningBack()
	{
		if (isOfFlyType())
		{
			lineDownBack.update(Constant.FLY_MOVE_UP_DOWN_SPEED);
			if (!lineDownBack.isOver())
			{
				_x = lineDownBack.getX();
				_y = lineDownBack.getY();
			}
			else
			{
				if (characterState != 3)
				{
					setCharacterState(3);
				}
			}
		}
	}

	/**
	 * Same path-following as characterReturningBack, but state 3 is set again on every call after
	 * the line ends.
	 */
	public void characterMoveDown()
	{
		 if (isOfFlyType())
		 {
		lineDownBack.update(Constant.FLY_MOVE_UP_DOWN_SPEED);
		 if
		 (!lineDownBack.isOver())
		{
		_x = lineDownBack.getX();
		_y = lineDownBack.getY();
		}
		 else
		{
		 setCharacterState(3);
		 }
		 }
	}

	/**
	 * checkAttacked makes this fire at most once per attack cycle. The hitting-frame test runs
	 * only while the attacking animation is the current one, and one weapon is appended to the
	 * caller's vector.
	 */
	public void callAnimAttackCheck(Vector charArrows)
	{
		if (characterAnim != null && !checkAttacked && characterAnim.getAnimId() == characterAttackingAnimID)
		{
			if (checkHittingFrameAnim() == true)
			{
				checkAttacked = true;
				isAttacking = true;
				charArrows.addElement(generateWeapon());
			}
		}
	}

	public void callEffectAttackCheck(Vector charArrows)
	{
		if (charEffect != null && !checkAttacked)
		{
			if (checkHittingFrameEffect() == true)
			{
				checkAttacked = true;
				isAttacking = true;
				charArrows.addElement(generateWeapon());
			}
		}
	}

	/**
	 * Rearms the cycle in one of two ways. A full reset happens when the effect or animation ends,
	 * which restarts it. An early rearm happens at the subclass's sound-reset frame when no attack
	 * has been launched yet.
	 */
	public void resetAttackingAnimOrEffect()
	{
		if (isOfType())
		{
			if (charEffect != null)
			{
				if (charEffect.getTimeFrameId() >= charEffect.getMaximamTimeFrame())
				{
					resetIsSoundPlayed();
					charEffect.reset();
					checkAttacked = false;
				}
				else if (!isAttacking && soundResetFrameEffect() == true)
				{ // check sound reset condi
					resetIsSoundPlayed();
					checkAttacked = false;
				}
			}
		}
		else
		{
			if (characterAnim != null)
			{
				if (characterAnim.getAnimId() == characterAttackingAnimID && characterAnim.isAnimationOver())
				{
					resetIsSoundPlayed();
					characterAnim.reInit(characterAttackingAnimID);
					checkAttacked = false;
				}
				else if (!isAttacking && soundResetFrameAnim() == true)
				{ // check sound reset condi
					resetIsSoundPlayed();
					checkAttacked = false;
				}
			}
		}
	}

	/**
	 * charEffect (for effect types) or characterAnim (for others) must be non-null, since neither
	 * is checked here.
	 */
	public boolean checkAnimOrEffectOver()
	{
		if (isOfType())
		{
			if (charEffect.getTimeFrameId() >= charEffect.getMaximamTimeFrame())
			{
				return true;
			}
		}
		else
		{
			if (characterAnim.isAnimationOver())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Each later null check is needed because an earlier step may already have cleared
	 * attackOnRef. A target refused by checkCondiBeforeCheckAttackRange also stops the looped
	 * sound and returns to state 1, while one that is out of range is simply dropped. With no
	 * target, state 1 is set only after the current attack finishes.
	 */
	@Override
	public void damagesRefCharacter(boolean isAdd, Vector chatarcterArrows)
	{
		if (attackOnRef != null)
		{
			if (checkCondiBeforeCheckAttackRange(isAdd, attackOnRef))
			{
				if (attackOnRef.getHelth() > 0)
				{ // till the ref is alive

					if (isOfType())
					{
						callEffectAttackCheck(chatarcterArrows); // for effect type character
					}
					else
					{
						callAnimAttackCheck(chatarcterArrows);
					}
				}
				if (attackOnRef != null)
				{
					if (attackOnRef.getHelth() <= 0)
					{
						attackOnRef = null;
					}
				}
			}
			if (attackOnRef != null)
			{
				if (!checkCondiBeforeCheckAttackRange(isAdd, attackOnRef))
				{
					loopAlliesSoundStopAtRelease();
					attackOnRef = null;
					setCharacterState(1);
				}
			}
			if (attackOnRef != null)
			{
				if (isOutOfRange(attackOnRef))
				{
					attackOnRef = null;
				}
			}
		}
		else
		{ // check sound reset condi with base anim over at empty attacOnRef not by
			// effect over
			if (checkAnimOrEffectOver())
			{
				loopAlliesSoundStopAtRelease();
				setCharacterState(1);
			}
		}
		// A flying attacker that finishes an attack cycle in state 3 toggles isFlyDown, records
		// its current spot as the return point, rearms the hit and enters state 2.
		if (attackOnRef != null && isOfFlyType())
		{
			if (checkAnimOrEffectOver())
			{ // till effect over for that ref
				if (characterState != 2)
				{
					if (characterState == 3)
					{
						loopAlliesSoundStopAtRelease();
						isFlyDown = !isFlyDown;
						returningBackY = _y;
						returningBackX = _x;
						checkAttacked = false;
						setCharacterState(2);
					}
				}
			}
		}
	}

	/**
	 * Only type 6 has a looped sound to stop; sound 39 is stopped only if it is playing.
	 */
	public void loopAlliesSoundStopAtRelease()
	{
		switch (charType)
		{
		case 6:
		{
			if (SoundManager.getInstance().isPlaying(39))
			{
				SoundController.soundStopController(39);
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Walks backwards so that removing an element does not shift the ones still to be visited. A
	 * single target may meet several removal tests, and later removeElement calls for it find
	 * nothing. The hit check runs once for the whole group, even if this pass emptied the vector.
	 */
	public void damagesMassRefCharacter(boolean isAdd, Vector chatarcterArrows)
	{
		if (!massAttackRefVect.isEmpty())
		{
			for (int rm = massAttackRefVect.size() - 1; rm >= 0; rm--)
			{
				RangeLockable objRef = (RangeLockable) massAttackRefVect.elementAt(rm);
				if (checkCondiBeforeCheckAttackRange(isAdd, objRef) && objRef.getHelth() <= 0)
				{
					massAttackRefVect.removeElement(objRef);
				}
				if (!checkCondiBeforeCheckAttackRange(isAdd, objRef))
				{
					massAttackRefVect.removeElement(objRef);
				}
				// Flying types keep targets regardless of range.
				if (!isOfFlyType())
				{
					if (isOutOfRange(objRef))
					{
						massAttackRefVect.removeElement(objRef);
					}
				}
			}
			if (isOfType())
			{
				callEffectAttackCheck(chatarcterArrows);
			}
			else
			{
				callAnimAttackCheck(chatarcterArrows);
			}
		}
		else
		{ // check sound reset condi with base anim over at empty RefVect
			if (checkAnimOrEffectOver())
			{
				loopAlliesSoundStopAtRelease();
				setCharacterState(1);
			}
		}
	}

	@Override
	public void initWepon()
	{
		isAttacking = false;
	}

	/**
	 * A null target counts as in range.
	 */
	public boolean isOutOfRange(RangeLockable rl)
	{
		if (rl != null)
		{
			if (!checkRangeInOneDirection(rl.getObjX(), rl.getObjWidth(), rl.getCollideCheckWidth()))
			{
				return true;
			}
		}
		return false;
	}

	public void playEnemyDieSoundDebendOnType()
	{
		if (charType == 0)
		{
			SoundController.playHandDieEnemySound();
		}
		else if (charType == 5 || charType == 9)
		{
			SoundController.playEnemyGirlDieSound();
		}
		else
		{
			SoundController.playEnemyDieSound();
		}
	}

	/**
	 * Mass-attacking bosses clear their whole target vector, and all other types clear only
	 * attackOnRef.
	 */
	public void onFreezRemoveAllAttackRef()
	{
		if (isOfMassAttackingBossType())
		{
			massAttackRefVect.removeAllElements();
		}
		else
		{
			attackOnRef = null;
		}
	}

	/**
	 * Both health values are in fixed point, so the ratio is rescaled by 14 bits. With bar width
	 * 40 and health at half of lifeAtGeneratn, the result is 20 pixels. A negative result is
	 * clamped to zero.
	 */
	@Override
	public void paintHelthBar(Canvas c, Paint p)
	{
		if (characterHelth > 0)
		{
			int rectWidth = (int) ((((Constant.CHARACTER_HELTH_BAR_WIDTH * characterHelth << 14) / getLifeAtGeneratn()) >> 14));
			if (rectWidth < 0)
			{
				rectWidth = 0;
			}
			if (Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME)
			{
				DrawingFactory.drawCharacterHelthBar(c, _x, (_y - this.height) - (Constant.HELTH_BAR_SHOWING_PADDING), this.width, Constant.CHARACTER_HELTH_BAR_WIDTH, rectWidth, Constant.HELTH_BAR_HEIGHT,
						-10747904, PaintUtil.getInstance().getPaintRedAllHelth(), PaintUtil.getInstance().getPaintHealthBorder());
			}
			else
			{
				DrawingFactory.drawCharacterHelthBar(c, _x, (_y - this.height) - (Constant.HELTH_BAR_SHOWING_PADDING), this.width, Constant.CHARACTER_HELTH_BAR_WIDTH, rectWidth, Constant.HELTH_BAR_HEIGHT, color,
						PaintUtil.getInstance().getPaintupperHud(), PaintUtil.getInstance().getPaintHealthBorder());
			}
		}
	}

	@Override
	public boolean checkCondiBeforeCheckAttackRange(boolean isAdd, RangeLockable rl)
	{
		// hand type enemies never attack player buildings, towers, soldiers or the hero
		return charType != 0 || !(rl instanceof UnitsGenerationForPlayerBuilding)
				&& !(rl instanceof TowerGenerationPlayer) && !(rl instanceof PlayersSoldiers)
				&& !(rl instanceof Hero);
	}

	public boolean isHeroWin()
	{
		return false;
	}

	public boolean isHeroLifeOver()
	{
		return false;
	}

	@Override
	public void initLimits()
	{

	}

	@Override
	public boolean isEndedCharacter()
	{
		return (characterHelth <= 0);
	}

	/**
	 * The attack zone is [_x - attackRange, _x], reaching left of the character, and the target
	 * spans [ox, ox + ocw]. Both bounds are inclusive, and the two tests together detect any
	 * overlap. For example, _x = 300 and range 50 give the zone [250, 300]. A target at ox = 200
	 * with ocw = 60 ends at 260, so it overlaps.
	 */
	@Override
	public boolean checkRangeInOneDirection(int ox, int ow, int ocw)
	{
		int ex = ox + ocw;
		if (ox >= (_x - attackRange) && ox <= _x || ex >= (_x - attackRange) && ex <= _x)
		{
			return true;
		}

		if ((_x - attackRange) >= ox && (_x - attackRange) <= ex || _x >= ox && _x <= ex)
		{
			return true;
		}
		return false;
	}

	public boolean isStopForFly(RangeLockable rl, Vector characterArrows)
	{
		return false;
	}

	public Effect getFireEffect()
	{
		return fireEffect;
	}

	public void setFireEffect(Effect fireEffect)
	{
		this.fireEffect = fireEffect;
	}

	@Override
	public int getGenerationFps()
	{
		return generationFps;
	}

	public void setGenerationFps(int generationFps)
	{
		this.generationFps = generationFps;
	}

	/**
	 * Returns null here rather than a vector.
	 */
	@Override
	public Vector vectorWithoutFly()
	{
		return null;
	}

}
