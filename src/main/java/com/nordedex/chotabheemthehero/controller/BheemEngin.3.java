package com.nordedex.chotabheemthehero.controller;

import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.level.LevelGeneretor;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.listeners.CartPowerListener;
import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.model.listeners.HeroLockedListener;
import com.nordedex.chotabheemthehero.model.listeners.OnEarthEffectListener;
import com.nordedex.chotabheemthehero.model.listeners.PlayersHealListener;
import com.nordedex.chotabheemthehero.ui.listeners.PowerListener;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.gtantra.GTantra;
import com.nordedex.miniframework.ResourceManager;

/**
 * Assets load in numbered stages, one stage per call, with the stages run in increasing order.
 */
public class BheemEngin implements PowerListener, PlayersHealListener,
	CartPowerListener, OnEarthEffectListener, HeroLockedListener, EnginListener {

	private BuildingTowerGenerationFactory playerBaseGeneranFactory;
	private Hero heroRef;
	private BuildingTowerGenerationFactory enemyBaseGeneranFactory;
	private LevelGeneretor levelGnrator;
	private int alliceLoadingCounter;
	/**
	 * Window size for stages 1 to 3 of enemy loading.
	 */
	private int zombiesGtLoadingCountPerTime = 2;
	/**
	 * Counts enemy slots loaded since stage 1. Stages 2 to 8 start from this value as an index.
	 */
	private int zombiesGtLoadCheckCount;

	/**
	 * Stores hero, player base and enemy base health as whole percentages, along with the wave
	 * count and the current screen, into Constant.
	 */
	private void setvalueAtUpgradeEvent(String currentSceen, String winOrLose) {

		// Multiplying by 100L makes the product a long, so it cannot overflow int. Example: health
		// 45 of 180 gives 25.
		int basehp = (int) (playerBaseGeneranFactory.getHelth() * 100L
				/ playerBaseGeneranFactory.getOriginalHelth());

		int heroHP = (int) (heroRef.getHelth() * 100L / heroRef
				.getOriginalHelth());
		int enemyBaseHp = (int) (enemyBaseGeneranFactory.getHelth() * 100L / enemyBaseGeneranFactory
				.getOriginalHelth());

		// Clamped so the stored percentages are never negative.
		if (heroHP <= 0) {
			heroHP = 0;
		}

		if (enemyBaseHp <= 0) {
			enemyBaseHp = 0;
		}

		if (basehp <= 0) {
			basehp = 0;
		}

		Constant.BASE_HEALTH_ATlVL = basehp;
		Constant.HERO_HEALTH_ATlVL = heroHP;
		Constant.ENEMY_BASE_HEALTH_ATlVL = enemyBaseHp;
		Constant.WAVE_AT_END = levelGnrator.getCurrentWaveCountPerLevel();
		Constant.PREV_PAGE = currentSceen;
		Constant.LEVEL_WIN_LOSE = "winLose";
	}

	/**
	 * Loads enemy assets one stage per call. Stage 0 sets up the current level first; stages 1 to
	 * 8 only touch slots that are non-null in ENEMY_UNITS_GT_PER_LEVEL. ALL_ENEMY_TYPES_PER_LEVEL
	 * must be at least as long as that array.
	 */
	public void loadAllEnemyGt(int stage) {
		switch (stage) {
		case 0:
			levelGnrator.initLevelCurr(Constant.CURRENT_LEVEL_COUNT);
			levelGnrator.getAllEnemyTypesPerLevel();
			EnemyUnitGtEffectGroupArrfillRuntime();
			break;
		case 1:
			zombiesGtLoadCheckCount = 0;
			// The bound here stays fixed, so stage 1 only tries slots 0 and 1.
			for (int k = 0; k < zombiesGtLoadingCountPerTime; k++) {
				if (k < Constant.ENEMY_UNITS_GT_PER_LEVEL.length) {
					if (Constant.ENEMY_UNITS_GT_PER_LEVEL[k] != null) {
						// Type thresholds split the work by stage: below 2 in stage 1, below 4 in
						// stage 2, below 6 in stage 3, and 6 or more in stages 4 to 8. The type
						// also indexes ENEMY_CHARACTER_GT_NAMES_ARR, so it must lie within that
						// array.
						if (Constant.ALL_ENEMY_TYPES_PER_LEVEL[k] < 2) {
							Constant.ENEMY_UNITS_GT_PER_LEVEL[k]
									.Load(GTantra
											.getFileByteData(
													SpecificationArrays.ENEMY_CHARACTER_GT_NAMES_ARR[Constant.ALL_ENEMY_TYPES_PER_LEVEL[k]],
													ChotaBheemTheHero
															.getInstance()),
											true, true);
							Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[k] = loadingEnemyEffectGroup(
									Constant.ALL_ENEMY_TYPES_PER_LEVEL[k],
									Constant.ENEMY_UNITS_GT_PER_LEVEL[k]);
							zombiesGtLoadCheckCount++;
						}
					}
				}
			}
			break;

		case 2:
			// The bound is re-read on every pass and the counter rises inside the loop, so each
			// load widens the window by one. The loop ends after two skipped slots in total, or at
			// the end of the array. Example: counter 2, slots 2 and 3 load, slot 4 is skipped,
			// slot 5 loads, slot 6 is skipped; it stops with counter 5 and slot 4 unloaded.
			for (int k = zombiesGtLoadCheckCount; k < zombiesGtLoadCheckCount
					+ zombiesGtLoadingCountPerTime; k++) {
				if (k < Constant.ENEMY_UNITS_GT_PER_LEVEL.length) {
					if (Constant.ENEMY_UNITS_GT_PER_LEVEL[k] != null) {
						if (Constant.ALL_ENEMY_TYPES_PER_LEVEL[k] < 4) {
							Constant.ENEMY_UNITS_GT_PER_LEVEL[k]
									.Load(GTantra
											.getFileByteData(
													SpecificationArrays.ENEMY_CHARACTER_GT_NAMES_ARR[Constant.ALL_ENEMY_TYPES_PER_LEVEL[k]],
													ChotaBheemTheHero
															.getInstance()),
											true, true);
							Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[k] = loadingEnemyEffectGroup(
									Constant.ALL_ENEMY_TYPES_PER_LEVEL[k],
									Constant.ENEMY_UNITS_GT_PER_LEVEL[k]);
							zombiesGtLoadCheckCount++;
						}
					}
				}
			}
			break;

		case 3:
			for (int k = zombiesGtLoadCheckCount; k < zombiesGtLoadCheckCount
					+ zombiesGtLoadingCountPerTime; k++) {
				if (k < Constant.ENEMY_UNITS_GT_PER_LEVEL.length) {
					if (Constant.ENEMY_UNITS_GT_PER_LEVEL[k] != null) {
						if (Constant.ALL_ENEMY_TYPES_PER_LEVEL[k] < 6) {
							Constant.ENEMY_UNITS_GT_PER_LEVEL[k]
									.Load(GTantra
											.getFileByteData(
													SpecificationArrays.ENEMY_CHARACTER_GT_NAMES_ARR[Constant.ALL_ENEMY_TYPES_PER_LEVEL[k]],
													ChotaBheemTheHero
															.getInstance()),
											true, true);
							Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[k] = loadingEnemyEffectGroup(
									Constant.ALL_ENEMY_TYPES_PER_LEVEL[k],
									Constant.ENEMY_UNITS_GT_PER_LEVEL[k]);
							zombiesGtLoadCheckCount++;
						}
					}
				}
			}
			break;

		case 4:
			// Stages 4 to 8 each try one slot at the counter. A null slot, or one with type below
			// 6, leaves the counter unchanged, so every later stage retries that same slot.
			if (zombiesGtLoadCheckCount < Constant.ENEMY_UNITS_GT_PER_LEVEL.length) {
				if (Constant.ENEMY_UNITS_GT_PER_LEVEL[zombiesGtLoadCheckCount] != null) {
					if (Constant.ALL_ENEMY_TYPES_PER_LEVEL[zombiesGtLoadCheckCount] >= 6) {
						Constant.ENEMY_UNITS_GT_PER_LEVEL[zombiesGtLoadCheckCount]
								.Load(GTantra
										.getFileByteData(
												SpecificationArrays.ENEMY_CHARACTER_GT_NAMES_ARR[Constant.ALL_ENEMY_TYPES_PER_LEVEL[zombiesGtLoadCheckCount]],
												ChotaBheemTheHero.getInstance()),
										true, true);
						Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[zombiesGtLoadCheckCount] = loadingEnemyEffectGroup(
								Constant.ALL_ENEMY_TYPES_PER_LEVEL[zombiesGtLoadCheckCount],
								Constant.ENEMY_UNITS_GT_PER_LEVEL[zombiesGtLoadCheckCount]);
						zombiesGtLoadCheckCount++;
					}
				}
			}
			break;

		case 5:
			if (zombiesGtLoadCheckCount < Constant.ENEMY_UNITS_GT_PER_LEVEL.length) {
				if (Constant.ENEMY_UNITS_GT_PER_LEVEL[zombiesGtLoadCheckCount] != null) {
					if (Constant.ALL_ENEMY_TYPES_PER_LEVEL[zombiesGtLoadCheckCount] >= 6) {
						Constant.ENEMY_UNITS_GT_PER_LEVEL[zombiesGtLoadCheckCount]
								.Load(GTantra
										.getFileByteData(
												SpecificationArrays.ENEMY_CHARACTER_GT_NAMES_ARR[Constant.ALL_ENEMY_TYPES_PER_LEVEL[zombiesGtLoadCheckCount]],
												ChotaBheemTheHero.getInstance()),
										true, true);
						Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[zombiesGtLoadCheckCount] = loadingEnemyEffectGroup(
								Constant.ALL_ENEMY_TYPES_PER_LEVEL[zombiesGtLoadCheckCount],
								Constant.ENEMY_UNITS_GT_PER_LEVEL[zombiesGtLoadCheckCount]);
						zombiesGtLoadCheckCount++;
					}
				}
			}
			break;

		case 6:
			if (zombiesGtLoadCheckCount < Constant.ENEMY_UNITS_GT_PER_LEVEL.length) {
				if (Constant.ENEMY_UNITS_GT_PER_LEVEL[zombiesGtLoadCheckCount] != null) {
					if (Constant.ALL_ENEMY_TYPES_PER_LEVEL[zombiesGtLoadCheckCount] >= 6) {
						Constant.ENEMY_UNITS_GT_PER_LEVEL[zombiesGtLoadCheckCount]
								.Load(GTantra
										.getFileByteData(
												SpecificationArrays.ENEMY_CHARACTER_GT_NAMES_ARR[Constant.ALL_ENEMY_TYPES_PER_LEVEL[zombiesGtLoadCheckCount]],
												ChotaBheemTheHero.getInstance()),
										true, true);
						Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[zombiesGtLoadCheckCount] = loadingEnemyEffectGroup(
								Constant.ALL_ENEMY_TYPES_PER_LEVEL[zombiesGtLoadCheckCount],
								Constant.ENEMY_UNITS_GT_PER_LEVEL[zombiesGtLoadCheckCount]);
						zombiesGtLoadCheckCount++;
					}
				}
			}
			break;

		case 7:
			if (zombiesGtLoadCheckCount < Constant.ENEMY_UNITS_GT_PER_LEVEL.length) {
				if (Constant.ENEMY_UNITS_GT_PER_LEVEL[zombiesGtLoadCheckCount] != null) {
					if (Constant.ALL_ENEMY_TYPES_PER_LEVEL[zombiesGtLoadCheckCount] >= 6) {
						Constant.ENEMY_UNITS_GT_PER_LEVEL[zombiesGtLoadCheckCount]
								.Load(GTantra
										.getFileByteData(
												SpecificationArrays.ENEMY_CHARACTER_GT_NAMES_ARR[Constant.ALL_ENEMY_TYPES_PER_LEVEL[zombiesGtLoadCheckCount]],
												ChotaBheemTheHero.getInstance()),
										true, true);
						Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[zombiesGtLoadCheckCount] = loadingEnemyEffectGroup(
								Constant.ALL_ENEMY_TYPES_PER_LEVEL[zombiesGtLoadCheckCount],
								Constant.ENEMY_UNITS_GT_PER_LEVEL[zombiesGtLoadCheckCount]);
						zombiesGtLoadCheckCount++;
					}
				}
			}
			break;

		case 8:
			if (zombiesGtLoadCheckCount < Constant.ENEMY_UNITS_GT_PER_LEVEL.length) {
				if (Constant.ENEMY_UNITS_GT_PER_LEVEL[zombiesGtLoadCheckCount] != null) {
					if (Constant.ALL_ENEMY_TYPES_PER_LEVEL[zombiesGtLoadCheckCount] >= 6) {
						Constant.ENEMY_UNITS_GT_PER_LEVEL[zombiesGtLoadCheckCount]
								.Load(GTantra
										.getFileByteData(
												SpecificationArrays.ENEMY_CHARACTER_GT_NAMES_ARR[Constant.ALL_ENEMY_TYPES_PER_LEVEL[zombiesGtLoadCheckCount]],
												ChotaBheemTheHero.getInstance()),
										true, true);
						Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[zombiesGtLoadCheckCount] = loadingEnemyEffectGroup(
								Constant.ALL_ENEMY_TYPES_PER_LEVEL[zombiesGtLoadCheckCount],
								Constant.ENEMY_UNITS_GT_PER_LEVEL[zombiesGtLoadCheckCount]);
						zombiesGtLoadCheckCount++;
					}
				}
			}
			break;

		}

	}

	public void loadAllPlayerGtAndEffects(int stage) {
		switch (stage) {
		case 0:
			playerUnitGtEffectGroupArrfillRuntime();
			break;

		case 1:
			Constant.HERO_GT.Load(GTantra.getFileByteData("/chotabheem.GT",
					ChotaBheemTheHero.getInstance()), true, true);

			Constant.COINS_GT.Load(GTantra.getFileByteData("/coin_ani.GT",
					ChotaBheemTheHero.getInstance()), true, true);
			break;

		case 2:
			Constant.PLAYERS_BASE_UNITS_GT.Load(GTantra.getFileByteData(
					SpecificationArrays.PLAYER_CHARACTER_GT_NAMES_ARR[0],
					ChotaBheemTheHero.getInstance()), true, true);

			Constant.PLAYERS_BASE_UNITS_EFFECTGROUP = loadingAllicesEffectGroup(
					0, Constant.PLAYERS_BASE_UNITS_GT);
			break;

		case 3:
			// The counter is reset here, and stages 4 and 5 each load the next slot. A null slot
			// stops the counter, so later stages retry it and the slots after it stay unloaded. At
			// most three ally GTs load through stages 3 to 5.
			alliceLoadingCounter = 0;
			if (alliceLoadingCounter < Constant.PLAYER_UNITS_GT_PER_LEVEL.length) {
				if (Constant.PLAYER_UNITS_GT_PER_LEVEL[alliceLoadingCounter] != null) {
					Constant.PLAYER_UNITS_GT_PER_LEVEL[alliceLoadingCounter]
							.Load(GTantra
									.getFileByteData(
											SpecificationArrays.PLAYER_CHARACTER_GT_NAMES_ARR[Constant.PLAYER_TYPES_PER_LEVEL[alliceLoadingCounter]],
											ChotaBheemTheHero.getInstance()),
									true, true);
					alliceLoadingCounter++;
				}
			}
			break;

		case 4:
			if (alliceLoadingCounter < Constant.PLAYER_UNITS_GT_PER_LEVEL.length) {
				if (Constant.PLAYER_UNITS_GT_PER_LEVEL[alliceLoadingCounter] != null) {
					Constant.PLAYER_UNITS_GT_PER_LEVEL[alliceLoadingCounter]
							.Load(GTantra
									.getFileByteData(
											SpecificationArrays.PLAYER_CHARACTER_GT_NAMES_ARR[Constant.PLAYER_TYPES_PER_LEVEL[alliceLoadingCounter]],
											ChotaBheemTheHero.getInstance()),
									true, true);
					alliceLoadingCounter++;
				}
			}
			break;

		case 5:
			if (alliceLoadingCounter < Constant.PLAYER_UNITS_GT_PER_LEVEL.length) {
				if (Constant.PLAYER_UNITS_GT_PER_LEVEL[alliceLoadingCounter] != null) {
					Constant.PLAYER_UNITS_GT_PER_LEVEL[alliceLoadingCounter]
							.Load(GTantra
									.getFileByteData(
											SpecificationArrays.PLAYER_CHARACTER_GT_NAMES_ARR[Constant.PLAYER_TYPES_PER_LEVEL[alliceLoadingCounter]],
											ChotaBheemTheHero.getInstance()),
									true, true);
					alliceLoadingCounter++;
				}
			}
			break;
		case 6:
			// Must follow stages 3 to 5. It builds an effect group for every non-null slot.
			for (int k = 0; k < Constant.PLAYER_UNITS_GT_PER_LEVEL.length; k++) {
				if (Constant.PLAYER_UNITS_GT_PER_LEVEL[k] != null) {
					Constant.PLAYER_UNITS_EFFECTGROUPS_PER_LEVEL[k] = loadingAllicesEffectGroup(
							Constant.PLAYER_TYPES_PER_LEVEL[k],
							Constant.PLAYER_UNITS_GT_PER_LEVEL[k]);

				}
			}

			break;

		case 7:
			try {
				// HERO_GT is registered as GTantra resource 0 while bheem.effect loads, so stage 1
				// must have run. The manager is cleared once the effect is built.
				ResourceManager.getInstance().setImageResource(3,
						Constant.HELTH_BAR_IMG.getImage());
				ResourceManager.getInstance().setGTantraResource(0,
						Constant.HERO_GT);
				Constant.HERO_EFFECTS_GROUP = EffectUtil
						.loadEffect(GTantra.getFileByteData("/bheem.effect",
								ChotaBheemTheHero.getInstance()));
				ResourceManager.getInstance().clear();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 8:

			for (int k = 0; k < Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL.length; k++) {

				if (Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL[k] != null) {

					// Only entries that are already non-null are rebuilt; null entries stay null.
					// They are built from HERO_GT, so stage 1 must come first.
					Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL[k] = loadingPowerEffectGroup(
							Constant.POWERS_TYPES_PER_LEVEL[k],
							Constant.HERO_GT);

				}
			}

			break;
		case 9:

			try {

				Constant.ALLICES_DIE_EFFECTGP = EffectUtil
						.loadEffect(GTantra.getFileByteData("/allices_die.effect",
								ChotaBheemTheHero.getInstance()));
				ResourceManager.getInstance().clear();

				Constant.ENEMY_DIE_EFFECTGP = EffectUtil
						.loadEffect(GTantra.getFileByteData("/zombies_die.effect",
								ChotaBheemTheHero.getInstance()));
				ResourceManager.getInstance().clear();

			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case 10:

			Constant.PLAYER_TOWER_ARCHER_GT.Load(GTantra.getFileByteData(
					"/monkey.GT", ChotaBheemTheHero.getInstance()), true, true);

			Constant.ENEMY_TOWER_ARCHER_GT.Load(GTantra.getFileByteData(
					"/gangmember.GT", ChotaBheemTheHero.getInstance()), true,
					true);

			try {

				// Module image 8 and the monkey GT are registered before monkey.effect loads, so
				// the GT load above must come first.
				ResourceManager.getInstance().setImageResource(0,
						Constant.PLAYER_TOWER_ARCHER_GT.getModuleImage(8));
				ResourceManager.getInstance().setGTantraResource(0,
						Constant.PLAYER_TOWER_ARCHER_GT);

				Constant.PLAYER_TOWER_MONKEY_EFFECTGROUP = EffectUtil
						.loadEffect(GTantra.getFileByteData("/monkey.effect",
								ChotaBheemTheHero.getInstance()));
				ResourceManager.getInstance().clear();
			} catch (Exception e) {
			}

			break;

		}

	}

	public void unloadEnemy() {
		if (Constant.ENEMY_UNITS_GT_PER_LEVEL != null) {
			for (int k = 0; k < Constant.ENEMY_UNITS_GT_PER_LEVEL.length; k++) {
				if (Constant.ENEMY_UNITS_GT_PER_LEVEL[k] != null) {

					// The GT is unloaded before its reference is dropped. Effect groups are only
					// dropped. Null arrays are tolerated. Afterwards, stages 1 to 8 of
					// loadAllEnemyGt skip every slot until the arrays hold loaded objects again.
					Constant.ENEMY_UNITS_GT_PER_LEVEL[k].unload();
					Constant.ENEMY_UNITS_GT_PER_LEVEL[k] = null;
				}
			}
		}

		if (Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL != null) {

			for (int k = 0; k < Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL.length; k++) {
				if (Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[k] != null) {

					Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[k] = null;
				}
			}
		}
	}

	private void unloadTreeBgForGreedy() {
		// The image is cleared before the bitmap reference is dropped.
		Constant.TREES_BG_IMG.clear();
		Constant.TREES_BG_BITMAP_IMG = null;
	}

	private void unloadUpperBgForGreedy() {
		Constant.UPPER_BG_IMG.clear();
		Constant.UPPER_BG_BITMAP_IMG = null;
	}
}
