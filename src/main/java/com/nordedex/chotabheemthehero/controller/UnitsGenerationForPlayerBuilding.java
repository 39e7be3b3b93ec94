/*
 * Models a player-side building that draws its image and icon, a health bar, a countdown timer and
 * a one-shot generation effect, and can collapse into the ground when marked broken. Each frame
 * the caller runs updateBuildingOrTower, which advances the sinking state, then
 * drawBuildingOrTower, which clips and draws the building from that state. brokenY and
 * brokenHeight are shared by both paths, and checkBrokenEffectOver reports when the sinking has
 * covered the full height.
 */
package com.nordedex.chotabheemthehero.controller;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.chotabheemthehero.ui.listeners.BottomHudListener;
import com.nordedex.effectengine.Effect;
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.PaintUtil;

import java.util.Vector;

public class UnitsGenerationForPlayerBuilding extends BuildingTowerGenerationFactory {

	private Effect buildingBrokenEffect;
	private boolean isBroken;
	public Effect playerGenerationEffect;
	private int countDownAngleFactor = 0;
	public ImageLoadInfo buildingImg, iconImg;

	private int buildingBlinkCounter = 0;

	/**
	 * Vertical anchor used while sinking; it follows factoryY until the building breaks.
	 */
	private int brokenY;
	/**
	 * How far the building has sunk so far; compared with height to end the collapse.
	 */
	private int brokenHeight = 0;


	public UnitsGenerationForPlayerBuilding(ImageLoadInfo img_ship_icons,
			int type) {
		width = Constant.TOWER_WIDTH;
		height = Constant.TOWER_HEIGHT;
		brokenHeight = 0;
		buildingImg = Constant.PLAYER_TOWER_IMG;
		iconImg = img_ship_icons;

		// If an effect cannot be created, the exception is printed and construction still
		// finishes.
		try {
			playerGenerationEffect = Constant.HERO_EFFECTS_GROUP
					.createEffect(Constant.BUILDING_PLAYER_GENERATION_EFFECT_ID);
			playerGenerationEffect.reset();
			playerGenerationEffect.setBgColor(-394764);

			buildingBrokenEffect = Constant.HERO_EFFECTS_GROUP
					.createEffect(Constant.BUILDING_TOWER_BROKEN_EFFECT_ID);
			buildingBrokenEffect.reset();
			buildingBrokenEffect.setBgColor(-394764);
		} catch (Exception e) {
			e.printStackTrace();
		}

		isBroken = false;
	}

	@Override
	public void initAtRevive() {
	}

	@Override

	public void updateBuildingOrTower(boolean flipX,
			Vector playerSoldiersList, Vector enemyCharacterList) {
		checkIsInAttackRange(enemyCharacterList, flipX);
		// Runs every frame, so the sinking advances one step per update once broken.
		updateBrokenEffect();
		updateBloodSmall();
	}

	@Override

	public void drawBuildingOrTower(Canvas g, Paint paint) {
		paintBuilding(g, paint);
		paintBrokenEffect(g, paint);
	}

	@Override
	public void generateCharacterByUnitsGeneranType(Vector enemyCharacterList, int unitType) {
	}

	@Override

	public boolean checkBrokenEffectOver() {
		// With a step of 2 and a height of 100, this turns true after the 50th broken update.
		return (brokenHeight >= height);
	}

	@Override

	public void drawBTHelthBar(Canvas g, Paint paint) {

		// The bar width scales with remaining health; a 60-pixel bar at 30 of 120 health gives 15.
		int primaryHelthWidth = (int) (Constant.BUILDING_HELTH_BAR_WIDTH
				* factoryHelth / helthAtGeneration);

		// Health below zero would give a negative width, so it is clamped to zero.
		primaryHelthWidth = primaryHelthWidth < 0 ? 0 : primaryHelthWidth;

		// The bar uses one fill color while the tutorial gray tint flag is set and another
		// otherwise.
		if (Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME) {

			DrawingFactory.drawBuildingOrTowerHelthBar(g, factoryX, factoryY
					- height - Constant.HELTH_BAR_SHOWING_PADDING, width,
					Constant.BUILDING_HELTH_BAR_WIDTH, primaryHelthWidth,
					Constant.HELTH_BAR_HEIGHT, -16751872,
					Constant.BUILDING_HELTH_BAR_WIDTH >> 1, PaintUtil
							.getInstance().getPaintAllHelth(), PaintUtil
							.getInstance().getPaintHealthBorder());

		} else {
			DrawingFactory.drawBuildingOrTowerHelthBar(g, factoryX, factoryY
					- height - Constant.HELTH_BAR_SHOWING_PADDING, width,
					Constant.BUILDING_HELTH_BAR_WIDTH, primaryHelthWidth,
					Constant.HELTH_BAR_HEIGHT, -16711936,
					Constant.BUILDING_HELTH_BAR_WIDTH >> 1, PaintUtil
							.getInstance().getPaintAllHelth(), PaintUtil
							.getInstance().getPaintHealthBorder());
		}
		
		// The timer sits directly above the health bar, shifted left by its radius and up by its
		// diameter.
		DrawingFactory.drawBuildingTimer(
				g,
				factoryX - Constant.BUILDING_TIMER_RADIUS,
				factoryY - height - Constant.HELTH_BAR_SHOWING_PADDING
						- Constant.HELTH_BAR_HEIGHT
						- (Constant.BUILDING_TIMER_RADIUS << 1),
				Constant.BUILDING_TIMER_RADIUS << 1,
				Constant.BUILDING_TIMER_RADIUS << 1, 360, countDownAngleFactor, paint);

		// Drawn only until the effect reaches its last frame, the same limit
		// updatePlayergenerationEffect uses, so both stop together.
		if (playerGenerationEffect.getTimeFrameId() < playerGenerationEffect
				.getMaximamTimeFrame()) {
			DrawingFactory.drawOtherEffect(playerGenerationEffect, g, factoryX,
					factoryY, false, false, paint);
		}

	}

	@Override

	public boolean isIsBroken() {
		return isBroken;
	}

	@Override

	public void setIsBroken(boolean isBroken) {
		// The collapse sound plays on every call, whatever value is passed.
		playCollapseSound();
		this.isBroken = isBroken;
	}

	@Override
	public EnginListener getEnginListenr() {
		// This building has no engine listener, so callers get null.
		return null;
	}

	@Override
	public boolean isOfFlyType() {
		return false;
	}

	@Override
	public void setEnginListenr(EnginListener enginListenr) {
		
	}

	@Override
	public boolean checkIsInAttackRange(Vector enemyCharacterList,
			boolean flipX) {
		return false;
	}

	public void keyPressedBuilding(int keyCode) {
		
	}

	public void keyReleasedBuilding(int keyCode) {
		
	}
	
	public void pointerPressedBuilding(int x, int y) {
		
	}

	public void pointerDraggedBuilding(int x, int y) {
		
	}

	public void pointerReleasedBuilding(int x, int y) {
		
	}

	public void setBottomHudListenr(BottomHudListener bottomHudListener) {
		
	}

	@Override
	public void setGenerationEffectStart() {
		
	}

	public void updatePlayergenerationEffect() {
		if (playerGenerationEffect.getTimeFrameId() < playerGenerationEffect
				.getMaximamTimeFrame()) {
			playerGenerationEffect
					.updateEffect(false);
		}
	}

	public void paintBrokenEffect(Canvas g, Paint paint) {
		if (isBroken) {
			// Unlike the generation effect, this check lets the final frame be drawn as well.
			if (buildingBrokenEffect.getTimeFrameId() <= buildingBrokenEffect
					.getMaximamTimeFrame()) {
				DrawingFactory.drawOtherEffect(buildingBrokenEffect, g,
						factoryX, factoryY, false, false, paint);
			}

		}
	}

	public void updateBrokenEffect() {
		if (isBroken) {
			buildingBrokenEffect.updateEffect(true);

			brokenY += Constant.BUILDING_TOWER_BROKEN_HEIGHT_FACTOR;
			brokenHeight += Constant.BUILDING_TOWER_BROKEN_HEIGHT_FACTOR;
		} else {
			// Keeping brokenY on factoryY means the sinking starts from the building's current
			// position.
			brokenY = factoryY;
		}
	}

	public void paintBuilding(Canvas g, Paint paint) {

		if (isBroken) {

			// The clip is saved and restored so that later drawing, such as the broken effect, is
			// not clipped too.
			g.save();

			// Clip the building so it appears to sink into the ground
			g.clipRect((factoryX - (width >> 1)) - (Constant.CAMERA.getCamX()),
					brokenY - height, (factoryX - (width >> 1))
							- (Constant.CAMERA.getCamX()) + width, brokenY
							- height + (height - brokenHeight));

			DrawingFactory.drawBuildingOrTower(g, buildingImg.getImage(),
					factoryX, brokenY, width, height, paint);

			DrawingFactory.drawBuildingAliceIcon(g, iconImg.getImage(),
					factoryX, brokenY, width, height, factoryX, brokenY
							- height, iconImg.getWidth(), iconImg.getHeight(),
					paint);
			g.restore();

		} else if (!isBroken) {
			DrawingFactory.drawBuildingOrTower(g, buildingImg.getImage(),
					factoryX, factoryY, width, height, paint);

			DrawingFactory.drawBuildingAliceIcon(g, iconImg.getImage(),
					factoryX, factoryY, width, height, factoryX, factoryY
							- height, iconImg.getWidth(), iconImg.getHeight(),
					paint);
		}

		if (isBroken) {
			buildingBlinkCounter++;

		}

	}

}
