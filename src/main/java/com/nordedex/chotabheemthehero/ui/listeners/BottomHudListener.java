/*
 * Declares what a bottom heads-up display must offer the game: drawing onto an Android Canvas with
 * a supplied Paint, a per-tick update, and touch and key input given as ints. Setter methods wire
 * in the power, building, tower, engine, help and upper-HUD collaborators. Query methods report
 * positions, counts and open or selected state to callers.
 */
package com.nordedex.chotabheemthehero.ui.listeners;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.model.listeners.BuildingBlockListener;
import com.nordedex.chotabheemthehero.model.listeners.BuildingTowerListener;
import com.nordedex.chotabheemthehero.model.listeners.EnginListener;

import java.util.Vector;

public interface BottomHudListener {
	
	/**
	 * Draws with the caller's Canvas and Paint rather than owning its own, so the caller chooses
	 * the drawing target.
	 */
	public void painBottomHud(Canvas aCanvas, Paint aPaint);
	
	public void updateBottomHud();
	
	public void handlePointerReleasedBHud(int x,int y);
	
	public void keyPressedBottomHud(int aKey);
	
	public void keyReleasedBottomHud(int aKey);
	
	public void keyRepeatedBottomHud(int aKey);
	
	public void setPowerAddListener(PowerListener aPowerListener);
	
	public void setBuildingTowerListenr(BuildingTowerListener aBuildingTowerListener);
	
	public void setBBlockListener(BuildingBlockListener aBuildingBlockListener);
	
	public void setEnginListenr(EnginListener aEnginListener);
	
	public void setHelpListenr(HelpListener aHelpListener);
	
	public void removeFromPowerCoolDownVect();
	
	public void removeFromAlliesCoolDownVect();
	
	public void alliceKeyHelpUpdated();
	
	public void allAlliesCoolDownMadeLess();
	
	public void setIsActive(boolean aIsActive);
	
	public boolean isIsActive();
	
	public boolean alliceHelpCheckCondi();
	
	public boolean checkOneAlliceOpen();
	
	public boolean checkOnePowerOpen();
	
	public boolean checkBuildingOrTowerSelected();
	
	public boolean checkTowerOpen();
	
	public void towersetEffectShowFalse();
	
	public int firstAlliceX();
	
	public int firstAlliceY();
	
	public int firstPowerUpX();
	
	public int firstPowerUpY();
	
	public void healCooldownHpsMadeLessForHelp();
	
	public int healPowerUpX();
	
	public int healPowerUpY();
	
	public int getBottomHudStartingY();
	
	public int CountOfTotalButtons();
	
	public int towerX();
	
	public int towerY();
	
	/**
	 * Unlike the released and dragged handlers, the press handler returns a boolean, so the caller
	 * learns something about the outcome of each press.
	 */
	public boolean handlePointerPressedBHud(int x,int y);
	
	public void handlePointerDraggedBHud(int x,int y);
	
	public void setUpperHudListen(UpperHudListener aUpperHudListener);
	
	public void setIsKeyUsed(boolean aIsKeyUsed);
	
	public int getBuildingIndex();
	
	/**
	 * Both cooldown getters return a raw Vector, so callers must cast each element they read.
	 */
	public Vector getPowerCoolDownVect();
	
	public Vector getAlliesCoolDownVect();	

}
