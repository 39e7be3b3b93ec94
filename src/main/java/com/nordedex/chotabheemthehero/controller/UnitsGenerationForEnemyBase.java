/*
 * Represents the enemy base as a static structure that draws Constant.ENEMY_BASE_IMG at its
 * factory position and otherwise stays inert. Its update only advances the inherited blood effect,
 * since checkIsInAttackRange never locks a target, and it draws no health bar.
 */
package com.nordedex.chotabheemthehero.controller;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.chotabheemthehero.ui.listeners.BottomHudListener;

import java.util.Vector;

public class UnitsGenerationForEnemyBase extends BuildingTowerGenerationFactory {

	/**
	 * Size is taken from Constant.ENEMY_BASE_IMG when the base is built.
	 */
	public UnitsGenerationForEnemyBase() {
		width =Constant.ENEMY_BASE_IMG.getWidth();
		height =Constant.ENEMY_BASE_IMG.getHeight();
	}

	@Override
	public void updateBuildingOrTower(boolean isEnemy,
			Vector allEnemyWeaponVector, Vector allCharacters) {
		checkIsInAttackRange(allCharacters, isEnemy);
		updateBloodSmall();
	}

	@Override
	public void drawBuildingOrTower(Canvas canvas, Paint paint) {
		DrawingFactory.drawBuildingOrTower(canvas,Constant.ENEMY_BASE_IMG.getImage(),factoryX, this.factoryY, width, this.height,paint);
	}

	@Override
	public void drawBTHelthBar(Canvas cavas, Paint paint) {
	}

	@Override
	public boolean checkBrokenEffectOver() {
		return true;
	}
	
	/**
	 * Reports broken from the start, with its broken effect already over, and setIsBroken ignores
	 * its argument.
	 */
	@Override
	public boolean isIsBroken() {
		return true;
	}
	
	@Override
	public void setIsBroken(boolean isBroken) {
		
	}

	@Override
	public void setGenerationEffectStart() {
		
	}

	@Override
	public boolean checkIsInAttackRange(Vector allCharacters,
			boolean isEnemyRef) {
		// Never selects a target, so updates only advance the blood effect.
		return false;
	}

	@Override
	public EnginListener getEnginListenr() {
		return null;
	}

	@Override
	public void generateCharacterByUnitsGeneranType(Vector allEnemyUnitsTemp, int mHours) {
		
	}

	@Override
	public void initAtRevive() {
	}

	@Override
	public boolean isOfFlyType() {
		return false;
	}

	public void setBottomHudListenr(BottomHudListener mBottomHudListener) {
		
	}

	@Override
	public void setEnginListenr(EnginListener mEnginListener) {
		
	}

}
