/*
 * Checks that the level generator, stepped through every level, queues only enemy types its level
 * allows, and that its wave counters advance until both the character waves and the tower waves of
 * a level are finished. The game activity is built and set up before each test, so the level code
 * runs against a started game. Each level must be selected with initLevelCurr before its waves or
 * totals are read.
 */
package com.nordedex.chotabheemthehero.controller.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.Constant;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelGeneretorTest {

    private final LevelGeneretor levels = new LevelGeneretor();

    @Before
    public void startGame() {
        // setup() drives the activity through create, start and resume.
        Robolectric.buildActivity(ChotaBheemTheHero.class).setup();
    }

    @Test
    public void everyLevelsWavesComeFromItsEnemyTypesInLoadOrder() {
        for (int level = 0; level < Constant.TOTAL_LEVELS_COUNT; level++) {
            // The allowed set is read from Constant.ALL_ENEMY_TYPES_PER_LEVEL only after
            // getAllEnemyTypesPerLevel has run for the level just selected, so the order of these
            // calls matters.
            levels.initLevelCurr(level);
            levels.getAllEnemyTypesPerLevel();
            int[] allowed = Constant.ALL_ENEMY_TYPES_PER_LEVEL;
            for (int i = 1; i < allowed.length; i++) {
                // A strictly ascending check also rules out duplicates: for {1, 3, 3} it fails at
                // i = 2.
                assertTrue("level " + level + " types ascending", allowed[i - 1] < allowed[i]);
            }
            while (!levels.isAllCharacterWavesFinished()) {
                int[] types = levels.getEnemyTypeArrForWave();
                // Only the first getEnemyCountForWave entries are checked, so the type array may
                // be longer than the wave.
                for (int i = 0; i < levels.getEnemyCountForWave(); i++) {
                    assertTrue("level " + level + " type " + types[i], contains(allowed, types[i]));
                }
                levels.increaseWaveAfterWaveComplete();
            }
        }
    }

    @Test
    public void wavesCountUpAndFinishWithNoEnemyLeft() {
        levels.initLevelCurr(10);
        int total = levels.totalEnemysOfLevel();
        // At wave 0, with nothing passed in, the remainder is the level's whole total.
        assertEquals(total, levels.totalEnemyRemain(0));
        for (int wave = 0; wave < levels.getTotalWaveCountPerLevel(); wave++) {
            assertEquals(wave, levels.getCurrentWaveCountPerLevel());
            assertFalse(levels.isAllCharacterWavesFinished());
            int queued = levels.getEnemyCountForWave();
            levels.increaseWaveAfterWaveComplete();
            total -= queued;
            // After the advance, totalEnemyRemain(queued) is expected to give the count of later
            // waves plus its argument: with a total of 30 and 5 queued, 25 remain and 25 + 5 = 30.
            assertEquals(total + queued, levels.totalEnemyRemain(queued));
        }
        assertTrue(levels.isAllCharacterWavesFinished());
        assertEquals(0, levels.totalEnemyRemain(0));

        // Tower waves are counted apart from character waves; for level 10 a single advance
        // finishes them.
        assertFalse(levels.isAllTowerWavesFinished());
        levels.increaseTowerWaveAfterComplet();
        assertTrue(levels.isAllTowerWavesFinished());
    }

    /**
     * Linear scan that returns true on the first equal entry and false for an empty array.
     */
    private static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
