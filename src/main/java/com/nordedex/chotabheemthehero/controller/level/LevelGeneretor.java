package com.nordedex.chotabheemthehero.controller.level;

import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.gtantra.GTantra;

import java.util.Vector;

/**
 * Serves the current level's waves, enemy types, towers and rewards from the /leveldata asset
 * (format in its header). The wave and tower-wave counters start at 0 in initLevelCurr and each
 * increase call moves them on by one; a level is finished once they reach the wave counts.
 */
public class LevelGeneretor {
	private static final String LEVEL_DATA_FILE = "/leveldata";

	// One entry per level, in file order: {start coins, win gems, revive gems, tower health},
	// the enemy types, a Vector of tower waves and a Vector of waves {health%, damage%, type, fps, ...}.
	private static Vector levelValues;
	private static Vector levelTypes;
	private static Vector levelTowers;
	private static Vector levelWaves;

	private int level;
	private int currentWave;
	private int currentTowerWave;

	public void initLevelCurr(int level) {
		if (levelValues == null) {
			loadLevelData();
		}
		this.level = level;
		currentWave = 0;
		currentTowerWave = 0;
	}

	private static void loadLevelData() {
		String[] lines = new String(GTantra.getFileByteData(LEVEL_DATA_FILE, ChotaBheemTheHero.getInstance())).split("\n");
		levelValues = new Vector();
		levelTypes = new Vector();
		levelTowers = new Vector();
		levelWaves = new Vector();
		for (int i = 0; i < lines.length; i++) {
			String[] tokens = lines[i].trim().split("[\\s:]+");
			if (tokens[0].equals("level")) {
				levelValues.addElement(numbers(tokens));
				levelTowers.addElement(new Vector());
				levelWaves.addElement(new Vector());
			} else if (tokens[0].equals("types")) {
				levelTypes.addElement(numbers(tokens));
			} else if (tokens[0].equals("towers")) {
				((Vector) levelTowers.lastElement()).addElement(numbers(tokens));
			} else if (tokens[0].equals("wave")) {
				((Vector) levelWaves.lastElement()).addElement(numbers(tokens));
			}
		}
	}

	// the numbers after a line's keyword
	private static int[] numbers(String[] tokens) {
		int[] values = new int[tokens.length - 1];
		for (int i = 0; i < values.length; i++) {
			values[i] = Integer.parseInt(tokens[i + 1]);
		}
		return values;
	}

	private int levelValue(int index) {
		return ((int[]) levelValues.elementAt(level))[index];
	}

	private Vector waves() {
		return (Vector) levelWaves.elementAt(level);
	}

	private Vector towerWaves() {
		return (Vector) levelTowers.elementAt(level);
	}

	private int[] wave() {
		return (int[]) waves().elementAt(currentWave);
	}

	/**
	 * Puts the level's enemy types, ascending, in ALL_ENEMY_TYPES_PER_LEVEL; the loader reads them
	 * in that order.
	 */
	public void getAllEnemyTypesPerLevel() {
		Constant.ALL_ENEMY_TYPES_PER_LEVEL = ((int[]) levelTypes.elementAt(level)).clone();
	}

	public int getGoldCoinsAtStartPerLevel() {
		return levelValue(0);
	}

	public int getEnemyCountForWave() {
		return (wave().length - 2) / 2;
	}

	public int[] getEnemyTypeArrForWave() {
		int[] types = new int[getEnemyCountForWave()];
		for (int i = 0; i < types.length; i++) {
			types[i] = wave()[2 + 2 * i];
		}
		return types;
	}

	// health and damage bonus: the wave's percent of each enemy type's base value
	public int[] getEnemyHelthIncreaseArrForWave() {
		return bonusForWave(LevelConstant.ENEMY_HELTH_ARR, wave()[0]);
	}

	public int[] getEnemyDamageIncreaseArrForWave() {
		return bonusForWave(LevelConstant.ENEMY_DAMAGE_ARR, wave()[1]);
	}

	private int[] bonusForWave(int[] baseByType, int percent) {
		int[] types = getEnemyTypeArrForWave();
		int[] bonus = new int[types.length];
		for (int i = 0; i < types.length; i++) {
			bonus[i] = baseByType[types[i]] * percent / 100;
		}
		return bonus;
	}

	// frames each enemy waits in the queue before it enters the field
	public int[] getEnemyGeneranFpsForWave() {
		int[] fps = new int[getEnemyCountForWave()];
		for (int i = 0; i < fps.length; i++) {
			fps[i] = wave()[3 + 2 * i];
		}
		return fps;
	}

	public void increaseWaveAfterWaveComplete() {
		currentWave++;
	}

	public int getCurrentWaveCountPerLevel() {
		return currentWave;
	}

	public int getTotalWaveCountPerLevel() {
		return waves().size();
	}

	public boolean isAllCharacterWavesFinished() {
		return currentWave >= waves().size();
	}

	public boolean isAllTowerWavesFinished() {
		return currentTowerWave >= towerWaves().size();
	}

	public int towersCountOfCurrLevel() {
		return towerPosinOfWave().length;
	}

	// rows of Constant.ENEMY_TOWERS_XY
	public int[] towerPosinOfWave() {
		return (int[]) towerWaves().elementAt(currentTowerWave);
	}

	public int getTowerHelthForCurrentLevel() {
		return levelValue(3);
	}

	public void increaseTowerWaveAfterComplet() {
		currentTowerWave++;
	}

	public int totalEnemysOfLevel() {
		return enemiesFromWave(0);
	}

	// enemies of the waves not generated yet plus those alive or queued
	public int totalEnemyRemain(int aliveAndQueued) {
		return enemiesFromWave(currentWave) + aliveAndQueued;
	}

	private int enemiesFromWave(int first) {
		int count = 0;
		for (int i = first; i < waves().size(); i++) {
			count += (((int[]) waves().elementAt(i)).length - 2) / 2;
		}
		return count;
	}

	// the level's win gems, given in part by percent (base health kept, or the level done at a loss)
	public int getWinGoldCoinsOnCastle(int percent) {
		return levelValue(1) * percent / 100;
	}

	// the level's revive gems, rising to twice that as the level nears its end
	public int getGemsAtReviveForCurrentLevel(int percentCompleted) {
		return levelValue(2) * (100 + percentCompleted) / 100;
	}

	public void increaseLevelAfterWin() {
		Constant.CURRENT_LEVEL_COUNT++;
	}
}
