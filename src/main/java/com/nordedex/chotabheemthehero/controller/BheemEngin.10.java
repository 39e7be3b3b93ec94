package com.nordedex.chotabheemthehero.controller;

import com.nordedex.chotabheemthehero.controller.level.LevelGeneretor;
import com.nordedex.chotabheemthehero.model.Cart;
import com.nordedex.chotabheemthehero.model.Coins;
import com.nordedex.chotabheemthehero.model.ManageBuildingBlocksSelection;
import com.nordedex.chotabheemthehero.model.OnEarthEffect;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.listeners.CartPowerListener;
import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.model.listeners.HeroLockedListener;
import com.nordedex.chotabheemthehero.model.listeners.OnEarthEffectListener;
import com.nordedex.chotabheemthehero.model.listeners.PlayersHealListener;
import com.nordedex.chotabheemthehero.ui.BlinkingMessenger;
import com.nordedex.chotabheemthehero.ui.HelpBox;
import com.nordedex.chotabheemthehero.ui.UpperHud;
import com.nordedex.chotabheemthehero.ui.WinPopup;
import com.nordedex.chotabheemthehero.ui.listeners.BottomHudListener;
import com.nordedex.chotabheemthehero.ui.listeners.PowerListener;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.util.BinaryInsertionSort;
import com.nordedex.util.GameActivity;
import com.nordedex.util.SoundController;

import java.util.Vector;

public class BheemEngin implements PowerListener, PlayersHealListener, CartPowerListener, OnEarthEffectListener, HeroLockedListener, EnginListener
{
	private static BheemEngin instance = null;
	private static int ingameState;
	private Hero heroRef;
	private Vector playersCharactersVect;
	private Vector opponentsCharactersVect;
	private Vector enemyCharactersGenerationVect;
	private Vector playersBuildingsTowerVect;
	private Vector opponentsTowersVect;
	private LevelGeneretor levelGnrator;
	private EnemyWaveGeneration wavegenerate;
	private BuildingTowerGenerationFactory playerBaseGeneranFactory;
	private BuildingTowerGenerationFactory enemyBaseGeneranFactory;
	private Vector coinsVector;
	private BinaryInsertionSort BinaryInsertn;
	private BottomHudListener bottomHud;
	private Vector weaponVect;
	private Vector onEarthEffectVect;
	private Vector powersVector;
	private Vector cartPowerVect;
	private BuildingTowerGenerationFactory currentGeneratedRef;

	private int enemyGenerationFps, enemyGenerationFpsCounter;

	private int startGanerationFps, startGanerationFpsCounter;

	private UpperHud upperHud;
	private WinPopup winPopup;
	private HelpBox helpBox;
	private ManageBuildingBlocksSelection buildingBlocks;
	private ScrollableContainer winCoinsContainer;

	private int currCoinsCollectedOnLose;

	/**
	 * Adds to the depth-sorted paint list every on-screen character, cart and coin, plus all
	 * on-earth effects, that is not already there. Nothing is removed here, so each object is
	 * inserted at most once while it stays in the list.
	 */
	public void addIntoPaintingVector()
	{

		for (int i = 0; i < playersCharactersVect.size(); i++)
		{
			Characters e = (Characters) playersCharactersVect.elementAt(i);

			{

				// The contains check prevents a second insertion of an object that is already in
				// the list from an earlier frame.
				if (!BinaryInsertn.getvSortedEmoticons().contains(e))
				{
					// X is the sprite's centre and Y its bottom edge. The sprite counts as visible
					// when its left or right edge lies inside the screen width and its top or
					// bottom edge lies inside the screen height. For example, x=100 and width=40
					// give edges at 80 and 120, relative to the camera.
					if (((((e.getX() - (e.getWidth() >> 1) - Constant.CAMERA.getCamX() >= 0 && e.getX() - (e.getWidth() >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH) || (e
							.getX()
							+ (e.getWidth() >> 1) - Constant.CAMERA.getCamX() >= 0 && e.getX() + (e.getWidth() >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH))) && (((e.getY() - e.getHeight()
																																												- Constant.CAMERA.getCamY() >= 0 && e.getY()
																																												- e
																																														.getHeight() - Constant.CAMERA
																																												.getCamY() <= Constant.SCREEN_HEIGHT) || (e.getY()
							- Constant.CAMERA
							.getCamY() >= 0 && e.getY() - Constant.CAMERA
														.getCamY() <= Constant.SCREEN_HEIGHT)))))
					{
						BinaryInsertn.binaryInsertion(e);
					}

				}
			}
		}

		for (int i = 0; i < opponentsCharactersVect.size(); i++)
		{
			Characters e = (Characters) opponentsCharactersVect.elementAt(i);

			{

				if (!BinaryInsertn.getvSortedEmoticons().contains(e))
				{
					if (((((e.getX() - (e.getWidth() >> 1) - Constant.CAMERA.getCamX() >= 0 && e.getX() - (e.getWidth() >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH) || (e
							.getX()
							+ (e.getWidth() >> 1) - Constant.CAMERA.getCamX() >= 0 && e.getX() + (e.getWidth() >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH))) && (((e.getY() - e.getHeight()
																																												- Constant.CAMERA.getCamY() >= 0 && e.getY()
																																												- e
																																														.getHeight() - Constant.CAMERA
																																												.getCamY() <= Constant.SCREEN_HEIGHT) || (e.getY()
							- Constant.CAMERA
							.getCamY() >= 0 && e.getY() - Constant.CAMERA
														.getCamY() <= Constant.SCREEN_HEIGHT)))))
					{
						BinaryInsertn.binaryInsertion(e);
					}

				}

			}
		}
		if (!cartPowerVect.isEmpty())
		{

			for (int i = 0; i < cartPowerVect.size(); i++)
			{
				Cart e = (Cart) cartPowerVect.elementAt(i);
				if (!BinaryInsertn.getvSortedEmoticons().contains(e))
				{
					if (((((e.getX() - (e.getWidth() >> 1) - Constant.CAMERA.getCamX() >= 0 && e.getX() - (e.getWidth() >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH) || (e
							.getX()
							+ (e.getWidth() >> 1) - Constant.CAMERA.getCamX() >= 0 && e.getX() + (e.getWidth() >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH))) && (((e.getY() - e.getHeight()
																																												- Constant.CAMERA.getCamY() >= 0 && e.getY()
																																												- e
																																														.getHeight() - Constant.CAMERA
																																												.getCamY() <= Constant.SCREEN_HEIGHT) || (e.getY()
							- Constant.CAMERA
							.getCamY() >= 0 && e.getY() - Constant.CAMERA
														.getCamY() <= Constant.SCREEN_HEIGHT)))))
					{
						BinaryInsertn.binaryInsertion(e);
					}

				}
			}
		}

		if (!onEarthEffectVect.isEmpty())
		{

			for (int i = 0; i < onEarthEffectVect.size(); i++)
			{
				// On-earth effects skip the visibility test and are always inserted.
				OnEarthEffect e = (OnEarthEffect) onEarthEffectVect.elementAt(i);
				if (!BinaryInsertn.getvSortedEmoticons().contains(e))
				{
					BinaryInsertn.binaryInsertion(e);

				}
			}
		}

		for (int i = 0; i < coinsVector.size(); i++)
		{
			Coins e = (Coins) coinsVector.elementAt(i);
			if (!BinaryInsertn.getvSortedEmoticons().contains(e))
			{
				// Coins are centred on both axes, so half the height is used vertically instead of
				// the full height.
				if (((((e.getCoinX() - (e.getWidth() >> 1) - Constant.CAMERA.getCamX() >= 0 && e.getCoinX() - (e.getWidth() >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH) || (e.getCoinX()
						+ (e.getWidth() >> 1) - Constant.CAMERA.getCamX() >= 0 && e.getCoinX() + (e.getWidth() >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH))) && (((e.getCoiny()
																																									- (e.getHeight() >> 1) - Constant.CAMERA
																																									.getCamY() >= 0 && e.getCoiny() - (e.getHeight() >> 1) - Constant.CAMERA
																																									.getCamY() <= Constant.SCREEN_HEIGHT) || (e.getCoiny()
						+ (e.getHeight() >> 1) - Constant.CAMERA
						.getCamY() >= 0 && e.getCoiny() + (e.getHeight() >> 1) - Constant.CAMERA
														 .getCamY() <= Constant.SCREEN_HEIGHT)))))
				{
					BinaryInsertn.binaryInsertion(e);
				}

			}
		}

	}

	/**
	 * Returns true once the wave may start. Later waves always pass. The first wave passes only
	 * after startGanerationFpsCounter reaches startGanerationFps. On levels other than the first,
	 * startGanerationFps keeps whatever value it already had.
	 */
	public boolean checkStartGenraCondi()
	{
		// first level: no delay before the first wave
		if (Constant.CURRENT_LEVEL_COUNT == 0)
		{
			if (levelGnrator.getCurrentWaveCountPerLevel() == 0)
			{
				startGanerationFps = 1;
			} else
			{
				startGanerationFps = Constant.WAVE_START_GENERATION_FPS;
			}
		}
		if ((levelGnrator.getCurrentWaveCountPerLevel() == 0)
			&& (startGanerationFpsCounter >= startGanerationFps)
			|| levelGnrator.getCurrentWaveCountPerLevel() > 0)
			return true;
		return false;
	}

	/**
	 * Called once per frame. When nothing is queued and the field is clear, it builds the next
	 * wave. Otherwise it moves one queued enemy onto the field each time its own generation delay
	 * elapses.
	 */
	public void addOpponentSoldiersByWave()
	{

		if (enemyCharactersGenerationVect.isEmpty())
		{
			// A new wave needs an empty field as well as an empty queue, so waves never overlap.
			if (opponentsCharactersVect.isEmpty() && !levelGnrator.isAllCharacterWavesFinished() && checkStartGenraCondi())
			{
				// reset per-wave statistics
				Constant.FRIENDS_COUNT_WAVE = 0;
				Constant.POWER_COUNT_WAVE = 0;
				Constant.COINS_EARNED_WAVE = 0;
				Constant.COINS_SPEND_WAVE = 0;
				Constant.GEMS_EARNED_WAVE = 0;
				Constant.GEMS_SPEND_WAVE = 0;
				wavegenerate.generateCharacterWave(enemyCharactersGenerationVect, levelGnrator.getEnemyCountForWave(),
												   levelGnrator.getEnemyTypeArrForWave(),
												   levelGnrator.getEnemyHelthIncreaseArrForWave(),
												   levelGnrator.getEnemyDamageIncreaseArrForWave(),
												   levelGnrator.getEnemyGeneranFpsForWave());
				//if generation finshed enemy plus tower Generation on in it
				addOpponentTowersByWave();
				// The wave counter advances only after the generator has read the current wave's
				// data. After the increment, current == total marks the final wave.
				levelGnrator.increaseWaveAfterWaveComplete();
				// This random delay is replaced by the first queued enemy's own generation fps on
				// the next call.
				enemyGenerationFps = com.nordedex.util.Util.getRandomNumber(24, 36);
				enemyGenerationFpsCounter = 0;
				if (levelGnrator.getCurrentWaveCountPerLevel() == levelGnrator.getTotalWaveCountPerLevel())
				{
					BlinkingMessenger.getInstance().initBlinker(3, levelGnrator.getCurrentWaveCountPerLevel(),
																levelGnrator.getTotalWaveCountPerLevel());
				} else
				{
					BlinkingMessenger.getInstance().initBlinker(4, levelGnrator.getCurrentWaveCountPerLevel(),
																levelGnrator.getTotalWaveCountPerLevel());
				}
			}
		} else
		{
			// The counter counts calls since the last spawn and is compared against the fps of the
			// enemy now at the head of the queue.
			enemyGenerationFpsCounter++;
			Characters currentNewEnemyToCreate = (Characters) enemyCharactersGenerationVect.elementAt(0);
			enemyGenerationFps = currentNewEnemyToCreate.getGenerationFps();
			if (enemyGenerationFpsCounter >= enemyGenerationFps)
			{
				opponentsCharactersVect.addElement(currentNewEnemyToCreate);
				enemyCharactersGenerationVect.removeElement(currentNewEnemyToCreate);
				enemyGenerationFpsCounter = 0;

			}
		}
		// Stops at startGanerationFps so the first-wave delay is counted only once.
		if (startGanerationFpsCounter < startGanerationFps)
			startGanerationFpsCounter++;
	}

	/**
	 * Completes the level once all waves are finished and no enemy is on the field or queued. Any
	 * exception is printed and swallowed, so steps after the failing one are skipped for that
	 * call.
	 */
	public void checkLevelWin()
	{

		try
		{
			if (ingameState != 37 && ingameState != 32 && ingameState != 33)
			{
				if (opponentsCharactersVect.isEmpty() && enemyCharactersGenerationVect.isEmpty())
				{
					if (levelGnrator.isAllCharacterWavesFinished())
					{
						heroRef.setWinAnim();
						goldCoinsAddedAtWin();
						increaseTotalPlayedLevels();
						// The stored star count is only ever raised, so replaying with a worse
						// result keeps the best value.
						int stars = findStarsCount();
						ScoreStore levelSco = (ScoreStore) Constant.STARS_OF_LEVEL_VECT.elementAt(Constant.CURRENT_LEVEL_COUNT);
						EventValueStore eveStor = (EventValueStore) Constant.EVENT_VALUE_LEVEL_VECT.elementAt(Constant.CURRENT_LEVEL_COUNT);
						int repeatCount = eveStor.getPerLevelRepeatCount();
						repeatCount += 1;
						eveStor.setPerLevelRepeatCount(repeatCount);
						int stars1 = levelSco.getPerLevelStarsCollected();
						if (stars > stars1)
						{
							levelSco.setPerLevelStarsCollected(stars);
						}
						// Saved after the repeat count and stars are updated, so both are
						// persisted together.
						saveRMSData();
						int basePerHelth;
						// Health values are fixed-point numbers shifted left by 14. Multiplying by
						// 100L in long arithmetic avoids int overflow. For example,
						// (50<<14)*100/(200<<14) = 25.
						basePerHelth = (int) (((playerBaseGeneranFactory.getHelth() * 100L) / (playerBaseGeneranFactory.getOriginalHelth())));
						int heroPerHelth;
						heroPerHelth = (int) (((heroRef.getHelth() * 100L) / (heroRef.getOriginalHelth())));
						// Health can go below zero, so the percentage is clamped to 0 for the
						// popup.
						if (heroPerHelth <= 0)
							heroPerHelth = 0;
						if (basePerHelth <= 0)
							basePerHelth = 0;
						GameActivity.getInstance().setAdListenForVideo(winPopup);
						winPopup.loadWinContainers();
						winPopup.resetWinPopup(stars, currCoinsCollectedOnLose, basePerHelth, heroPerHelth);
						winCoinsContainer = winPopup.getCoinsShowingContainer();
						winSoundSet();
						heroForceFullOnEarth();
						// Changing the state last means a failure earlier in the block leaves the
						// state unchanged.
						setIngameState(29);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Opponent towers are generated only after the previous set has been fully destroyed and while
	 * tower waves remain.
	 */
	public void addOpponentTowersByWave()
	{
		if (opponentsTowersVect.isEmpty() && !levelGnrator.isAllTowerWavesFinished())
		{

			wavegenerate.generateTowersWave(opponentsTowersVect, levelGnrator.towersCountOfCurrLevel(), levelGnrator.towerPosinOfWave(), levelGnrator.getTowerHelthForCurrentLevel());
			levelGnrator.increaseTowerWaveAfterComplet();
		}
	}

	public void removeAllBeforeLevelInit()
	{
		if (!playersCharactersVect.isEmpty())
		{
			playersCharactersVect.removeAllElements();
		}
		if (!playersBuildingsTowerVect.isEmpty())
		{
			playersBuildingsTowerVect.removeAllElements();
		}

		if (!opponentsCharactersVect.isEmpty())
		{
			opponentsCharactersVect.removeAllElements();
		}
		if (!opponentsTowersVect.isEmpty())
		{
			opponentsTowersVect.removeAllElements();
		}
		// The enemy base is dropped here and has to be recreated by level init.
		enemyBaseGeneranFactory = null;
		if (!coinsVector.isEmpty())
		{
			coinsVector.removeAllElements();
		}
		if (!BinaryInsertn.getvSortedEmoticons().isEmpty())
		{
			BinaryInsertn.getvSortedEmoticons().removeAllElements();
		}
		if (!weaponVect.isEmpty())
		{
			weaponVect.removeAllElements();
		}
		if (!onEarthEffectVect.isEmpty())
		{
			onEarthEffectVect.removeAllElements();
		}

		// The bottom HUD may not exist yet on the first level load.
		if (bottomHud != null)
		{
			if (!bottomHud.getPowerCoolDownVect().isEmpty())
			{
				bottomHud.removeFromPowerCoolDownVect();
			}
			if (!bottomHud.getAlliesCoolDownVect().isEmpty())
			{
				bottomHud.removeFromAlliesCoolDownVect();
			}
		}
		if (!powersVector.isEmpty())
		{
			powersVector.removeAllElements();
		}
		if (!cartPowerVect.isEmpty())
		{
			cartPowerVect.removeAllElements();
		}
		if (!enemyCharactersGenerationVect.isEmpty())
		{
			enemyCharactersGenerationVect.removeAllElements();
		}
	}

	/**
	 * Returns true when coins should be charged. This is always the case outside level 2. On level
	 * 2 it holds only while no help is shown and the current help id is 15 or 14.
	 */
	public boolean checkCoinsNotSubtractAtAlliceHelpShowing()
	{
		if (Constant.CURRENT_LEVEL_COUNT == 2 && !helpBox.isIsHelpShown()
			&& (helpBox.getCurrentHelpId() == 15 || helpBox.getCurrentHelpId() == 14))
			return true;
		else if (Constant.CURRENT_LEVEL_COUNT != 2)
			return true;
		return false;
	}

	/**
	 * The help id picks which building-block help step to mark finished: 15, 14 or 13.
	 */
	public void unsetAlliceLastHelp()
	{
		buildingBlocks.afterHelpSetValueOfCoins();
		if (helpBox.isIsHelpShown() && helpBox.getCurrentHelpId() == 15)
		{
			buildingBlocks.setPointerHelpFinished();
		} else if (helpBox.isIsHelpShown() && helpBox.getCurrentHelpId() == 14)
		{
			buildingBlocks.setKeyHelpFinished();
		} else if (helpBox.isIsHelpShown() && helpBox.getCurrentHelpId() == 13)
		{
			buildingBlocks.setExtraHelpFinished();
		}
	}

	private void checkCondiforAchievementTower()
	{
		BheemCanvas.getInstance().checkCondiforAchievementTower();
	}

	private void checkCondiforAchievementEnemy()
	{
		BheemCanvas.getInstance().checkCondiforAchievementEnemy();
	}

	/**
	 * Places a building or tower on block genId. An existing entry of a different type on that
	 * block is replaced. An entry of the same type is left as is and false is returned.
	 */
	public boolean generateReplaceBuildingTowerByHud(boolean isBuilding, int genId)
	{
		boolean replace = true;
		boolean replaced = false;
		BuildingTowerGenerationFactory bterfactoryBuild = null;
		BuildingTowerGenerationFactory bterfactoryTower = null;
		int coinCost;
		if (isBuilding)
		{
			int buildIndex = bottomHud.getBuildingIndex();
			// Health and damage step-ups are passed as fixed-point values shifted left by 14.
			bterfactoryBuild = new UnitsGenerationForPlayerBuilding(Constant.SELECT_ICON_IMG, Constant.PLAYER_TYPES_PER_LEVEL[buildIndex]);
			bterfactoryBuild.initUnitsAutoGenerationFactory(Constant.PLAYER_UNITS_GT_PER_LEVEL[buildIndex],
															Constant.PLAYER_UNITS_EFFECTGROUPS_PER_LEVEL[buildIndex], Constant.PLAYER_TOWER_XY[genId][0],
															Constant.PLAYER_TOWER_XY[genId][1],
															Constant.BUILDING_UNITS_GENERATION_FPS_REDUCE_ALL[Constant.PLAYER_TYPES_PER_LEVEL[buildIndex]],
															Constant.PLAYER_TYPES_PER_LEVEL[buildIndex], -1,
															Constant.BUILDINGS_HELTH_STEP_UP_ARR[Constant.PLAYER_TYPES_PER_LEVEL[buildIndex]] << 14, -1);
			coinCost = Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[Constant.PLAYER_TYPES_PER_LEVEL[buildIndex]];
		} else
		{
			bterfactoryTower = new TowerGenerationPlayer(Constant.TOWER_WEAPON_ATTACK_RANGE, Constant.TOWER_WEAPON_ID,
														 Constant.TOWER_CURRENT_ARROW_LAYER_ID, Constant.PLAYER_TOWER_IMG, 2);
			bterfactoryTower.initUnitsAutoGenerationFactory(null, null, Constant.PLAYER_TOWER_XY[genId][0],
															Constant.PLAYER_TOWER_XY[genId][1], -1, -1, 0, Constant.PLAYER_TOWERS_HELTH_STEP_UP << 14,
															Constant.PLAYER_TOWERS_DAMAGE_STEP_UP << 14);
			coinCost = Constant.BASIC_COINS_USED_PER_TOWER;
			bottomHud.towersetEffectShowFalse();
		}
		boolean curIndexPrevBTExists = false;
		for (int i = 0; i < playersBuildingsTowerVect.size(); i++)
		{
			BuildingTowerGenerationFactory btfactoryCurrent = ((BuildingTowerGenerationFactory) playersBuildingsTowerVect.elementAt(i));
			// block indices of player buildings/towers are offset by 255
			if (btfactoryCurrent.getGenerationBlockIndex() == genId + 255)
			{
				// Only a different building or tower type replaces the existing one and charges
				// coins.
				if (btfactoryCurrent.getUnitsGeneranType() != (bterfactoryBuild != null ? bterfactoryBuild.getUnitsGeneranType() : bterfactoryTower
						.getUnitsGeneranType()))
				{
					if (bterfactoryBuild != null)
					{
						bterfactoryBuild.setGenerationBlockIndex(genId + 255);
						playersBuildingsTowerVect.setElementAt(bterfactoryBuild, i);
					} else
					{
						bterfactoryTower.setGenerationBlockIndex(genId + 255);
						playersBuildingsTowerVect.setElementAt(bterfactoryTower, i);
					}
					upperHud.resetEffect();

					if (checkCoinsNotSubtractAtAlliceHelpShowing())
					{
						Constant.TOTAL_COINS_COLLECTED_OF_LEVEL = Constant.CURRENCY_HELPER.getGoldCoinsActualBySub(
							Constant.TOTAL_COINS_COLLECTED_OF_LEVEL, coinCost);
						Constant.COINS_SPEND += coinCost;
						Constant.COINS_SPEND_WAVE += coinCost;
						checkCondiforAchievementTower();
						SoundController.playBuildingPlantSound();
					}
					replaced = true;
				}
				curIndexPrevBTExists = true;
			}
		}
		// An empty block always accepts the new entry, and coins are charged subject to the help
		// check.
		if (!curIndexPrevBTExists)
		{
			if (bterfactoryBuild != null)
			{
				buildingBlocks.setTressingId(genId + 255);
				bterfactoryBuild.setGenerationBlockIndex(genId + 255);
				playersBuildingsTowerVect.addElement(bterfactoryBuild);
			} else
			{
				buildingBlocks.setTressingId(genId + 255);
				bterfactoryTower.setGenerationBlockIndex(genId + 255);
				playersBuildingsTowerVect.addElement(bterfactoryTower);
			}
			upperHud.resetEffect();
			if (checkCoinsNotSubtractAtAlliceHelpShowing())
			{
				Constant.TOTAL_COINS_COLLECTED_OF_LEVEL = Constant.CURRENCY_HELPER.getGoldCoinsActualBySub(
					Constant.TOTAL_COINS_COLLECTED_OF_LEVEL, coinCost);
				Constant.COINS_SPEND += coinCost;
				Constant.COINS_SPEND_WAVE += coinCost;
				checkCondiforAchievementTower();
				SoundController.playBuildingPlantSound();
			}
		} else
		{
			// The block was occupied, so the result is true only if the type differed.
			replace = replaced;
		}
		// When nothing was placed, it looks for another block only if resetNextEmptyIndex()
		// returns 0.
		if (!replace && buildingBlocks.resetNextEmptyIndex() == 0)
		{
			getNextIndexWithDiffBOrTType(bterfactoryBuild != null ? bterfactoryBuild : bterfactoryTower);
		}
		// Set even when nothing was placed, so it may refer to a factory that is not in
		// playersBuildingsTowerVect.
		currentGeneratedRef = bterfactoryBuild != null ? bterfactoryBuild : bterfactoryTower;
		return replace;
	}

}
