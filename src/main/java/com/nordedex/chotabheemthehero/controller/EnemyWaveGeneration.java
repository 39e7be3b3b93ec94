/*
 * Builds one wave of enemy soldiers from parallel arrays of type codes and timing values, and a
 * set of enemy towers from a table of fixed positions. For each soldier, a type switch creates the
 * character, and a second switch gives it a start position and a per-type speed. It is then given
 * its timing values and a paint colour and appended to the caller's Vector. After all soldiers are
 * added, two in-place reorderings run: first type 3 and any enemies after the last melee enemy go
 * to the end, then type 0 enemies go to the very end. Towers take their x,y from ENEMY_TOWERS_XY
 * and get their level and damage values scaled by a 14-bit left shift.
 */
package com.nordedex.chotabheemthehero.controller;

import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.ChudailEnemy;
import com.nordedex.chotabheemthehero.model.characters.DakuEnemy;
import com.nordedex.chotabheemthehero.model.characters.DamyaanEnemy;
import com.nordedex.chotabheemthehero.model.characters.KirmadaEnemy;
import com.nordedex.chotabheemthehero.model.characters.LeyakEnemy;
import com.nordedex.chotabheemthehero.model.characters.MagicianEnemy;
import com.nordedex.chotabheemthehero.model.characters.OpponentsSoldiers;
import com.nordedex.chotabheemthehero.model.characters.PehelwanEnemy;
import com.nordedex.chotabheemthehero.model.characters.RangadaEnemy;
import com.nordedex.chotabheemthehero.model.characters.SnakeEnemy;
import com.nordedex.chotabheemthehero.model.characters.ValkariaEnemy;
import com.nordedex.chotabheemthehero.model.characters.ZimbaraEnemy;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class EnemyWaveGeneration {

    /**
     * Maps each type code 0 to 10 to a new instance of its character class; any other code returns
     * null.
     */
    private Characters createObj(int enemyType) {
        Characters enemySoldier;
        switch (enemyType) {
            case 0: {
                enemySoldier = new SnakeEnemy();
                break;
            }
            case 1: {
                enemySoldier = new LeyakEnemy();
                break;
            }
            case 2: {
                enemySoldier = new PehelwanEnemy();
                break;
            }
            case 3: {
                enemySoldier = new DakuEnemy();
                break;
            }
            case 4: {
                enemySoldier = new MagicianEnemy();
                break;
            }
            case 5: {
                enemySoldier = new ChudailEnemy();
                break;
            }
            case 6: {
                enemySoldier = new KirmadaEnemy();
                break;
            }
            case 7: {
                enemySoldier = new ValkariaEnemy();
                break;
            }
            case 8: {
                enemySoldier = new ZimbaraEnemy();
                break;
            }
            case 9: {
                enemySoldier = new RangadaEnemy();
                break;
            }
            case 10: {
                enemySoldier = new DamyaanEnemy();
                break;
            }
            default: {
                enemySoldier = null;
                break;
            }
        }
        return enemySoldier;
    }

    /**
     * All four arrays are read at the same index iLoop, so each must hold at least noOfObjects
     * entries or an ArrayIndexOutOfBoundsException is thrown; the incoming-wave sound plays once,
     * before any enemy is built.
     */
    public void generateCharacterWave(Vector enemyList, int noOfObjects, int[] aVideoPreLoadObjType,
                                      int[] aVideoPreLoadObjPresentTime, int[]
                                              aVideoPreLoadObjAttackPresentTime, int[]
                                              aVideoPreLoadObjDeathPresentTime) {

        SoundController.playWaveIncomingSound();
        for (int iLoop = 0; iLoop < noOfObjects; iLoop++) {
            Characters enemySoldier = createObj(aVideoPreLoadObjType[iLoop]);
            // Position and speed are set first through Characters.init, then the timing values
            // through OpponentsSoldiers.init; the cast needs every created type to be an
            // OpponentsSoldiers.
            characterInitByEnemyType(enemySoldier, aVideoPreLoadObjType[iLoop]);
            ((OpponentsSoldiers) enemySoldier).init(aVideoPreLoadObjType[iLoop],
                    aVideoPreLoadObjPresentTime[iLoop],
                    aVideoPreLoadObjAttackPresentTime[iLoop],
                    aVideoPreLoadObjDeathPresentTime[iLoop]);
            // Every enemy of the wave gets the same paint colour value.
            enemySoldier.setColorforPainting(-65536);
            enemyList.addElement(enemySoldier);
        }
        // Order matters: the ranged pass runs first and the type 0 pass last, so type 0 enemies
        // end up behind the moved ranged group.
        archerSkeletonSequenceOpposite(enemyList);
        handSortedLast(enemyList);
    }

    // Moves all enemies of type 0 to the end of the list, keeping their order.
    public void handSortedLast(Vector enemyList) {
        Vector handList = new Vector();
        for (int i = 0; i < enemyList.size(); i++) {
            Characters character = (Characters) enemyList.elementAt(i);
            if (character.getCharType() == 0) {
                enemyList.removeElement(character);
                handList.addElement(character);
                // Stepping i back after a removal stops the element that shifted into slot i from
                // being skipped; for example, types [0,1,0,2] become [1,2] with handList [0,0],
                // and the final list is [1,2,0,0].
                i--;
            }
        }
        for (int i = 0; i < handList.size(); i++) {
            enemyList.addElement((Characters) handList.elementAt(i));
        }
        // Only the temporary vector is cleared; the moved references stay in enemyList.
        handList.removeAllElements();
    }

    /**
     * Types 0, 1, 2 and 4 count as melee; type 3 and types 5 to 10 do not.
     */
    public boolean isOfMiliRange(Characters character) {
        return character.getCharType() == 0 ||
                character.getCharType() == 1 ||
                character.getCharType() == 2 ||
                character.getCharType() == 4;
    }

    // Moves enemies of type 3 and everything after the last melee enemy to the end of the list.
    public void archerSkeletonSequenceOpposite(Vector enemyList) {
        Vector rangedVector = new Vector();
        for (int i = 0; i < enemyList.size(); i++) {
            Characters character = (Characters) enemyList.elementAt(i);
            if (character.getCharType() == 3) {
                enemyList.removeElement(character);
                rangedVector.addElement(character);
                // Same step-back as in handSortedLast, so consecutive type 3 enemies are all
                // collected in their original order.
                i--;
            }
        }
        // startAt ends as the index of the last melee enemy; with no melee enemy, or an empty
        // list, it stays 0, so the first element always keeps its place.
        int startAt = 0;
        for (int i = 0; i < enemyList.size(); i++) {
            Characters character = (Characters) enemyList.elementAt(i);
            if (isOfMiliRange(character)) {
                startAt = i;
            }
        }
        // Each pass removes the element at startAt+1 and the i-- keeps i there, so the loop runs
        // until the list shrinks to startAt+1 elements; for example, [3,1,5,2,6] becomes [1,5,2]
        // with rangedVector [3,6], giving [1,5,2,3,6].
        for (int i = startAt + 1; i < enemyList.size(); i++) {
            Characters character = (Characters) enemyList.elementAt(i);
            enemyList.removeElement(character);
            rangedVector.addElement(character);
            i--;
        }
        for (int i = 0; i < rangedVector.size(); i++) {
            enemyList.addElement((Characters) rangedVector.elementAt(i));
        }
        rangedVector.removeAllElements();
    }

    /**
     * Every tower is built with the same weapon, layer and image constants; only the position row,
     * chosen per tower by aVideoPreLoadTowerPositionIndex[iLoop], differs between them.
     */
    public void generateTowersWave(Vector enemyTowerList, int noOfObjects, int[]
            aVideoPreLoadTowerPositionIndex, int duringLevel) {
        for (int iLoop = 0; iLoop < noOfObjects; iLoop++) {
            TowerGenerationEnemy towerGenerationEnemy = new TowerGenerationEnemy(
                    Constant.TOWER_WEAPON_ATTACK_RANGE, Constant.TOWER_WEAPON_ID, Constant
                    .TOWER_CURRENT_ARROW_LAYER_ID, Constant.ENEMY_TOWER_IMG, 1);
            TowerInitByEnemyType(
                    towerGenerationEnemy, 0, aVideoPreLoadTowerPositionIndex
                    [iLoop], duringLevel);
            enemyTowerList.addElement(towerGenerationEnemy);
        }
    }

    /**
     * Only enemyType 0 initialises the tower, and generateTowersWave always passes 0. duringLevel
     * and the damage are shifted left by 14, that is multiplied by 16384; for example, duringLevel
     * 3 becomes 49152.
     */
    private void TowerInitByEnemyType(BuildingTowerGenerationFactory towerGenerationEnemy, int
            enemyType, int
                                              aVideoPreLoadTowerPositionIndex, int duringLevel) {
        int[] aTowerXY = Constant.ENEMY_TOWERS_XY[aVideoPreLoadTowerPositionIndex];
        if (enemyType == 0) {
            towerGenerationEnemy.initUnitsAutoGenerationFactory(null, null, aTowerXY[0], aTowerXY
                    [1], -1, -1, 0, duringLevel <<
                    14, LevelConstant.ENEMY_TOWERS_DAMAGE << 14);
        }

    }

    /**
     * The row in the per-level GT and effect-group tables comes from where the type sits in
     * ALL_ENEMY_TYPES_PER_LEVEL, while speed is indexed by the type itself. If the type is absent,
     * the index is -1 and the table read throws. Type codes outside 0 to 10 reach no case, so init
     * is not called.
     */
    private void characterInitByEnemyType(Characters enemySoldier, int enemyType) {
        int index = findIndexFromGtArr(enemyType);
        switch (enemyType) {
            case 0: {
                // Only type 0 gets a random x, between ENEMY_AREA and the right limit minus the
                // enemy base image width; its y is random inside the walking band below
                // WALKING_PATH_Y + WALKING_PATH_LEAVE_AREA.
                enemySoldier.init(Constant.ENEMY_UNITS_GT_PER_LEVEL[index],
                        Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[index], Util
                        .getRandomNumber(Constant.ENEMY_AREA, (Constant
                                .WALKING_PATH_RIGHT_LIMIT -
                                Constant.ENEMY_BASE_IMG.getWidth())), Util.getRandomNumber((Constant
                        .WALKING_PATH_Y + Constant.WALKING_PATH_LEAVE_AREA), (Constant
                        .WALKING_PATH_Y + Constant.WALKING_PATH_HEIGHT)), LevelConstant
                        .ENEMY_MOVING_SPEED_ARR[enemyType]);
                break;
            }
            case 1: {
                // Ground types start at a fixed x, ENEMY_START_PADDING left of the path's right
                // limit, with a random y inside the walking band.
                enemySoldier.init(Constant.ENEMY_UNITS_GT_PER_LEVEL[index],
                        Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[index], (Constant
                        .WALKING_PATH_RIGHT_LIMIT - Constant.ENEMY_START_PADDING), Util
                        .getRandomNumber((Constant.WALKING_PATH_Y + Constant.WALKING_PATH_LEAVE_AREA),
                                (Constant.WALKING_PATH_Y + Constant.WALKING_PATH_HEIGHT)), LevelConstant
                        .ENEMY_MOVING_SPEED_ARR[enemyType]);
                break;
            }
            case 2: {
                enemySoldier.init(Constant.ENEMY_UNITS_GT_PER_LEVEL[index],
                        Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[index], (Constant
                        .WALKING_PATH_RIGHT_LIMIT - Constant.ENEMY_START_PADDING), Util
                        .getRandomNumber((Constant.WALKING_PATH_Y + Constant.WALKING_PATH_LEAVE_AREA),
                                (Constant.WALKING_PATH_Y + Constant.WALKING_PATH_HEIGHT)), LevelConstant
                        .ENEMY_MOVING_SPEED_ARR[enemyType]);
                break;
            }
            case 4: {
                enemySoldier.init(Constant.ENEMY_UNITS_GT_PER_LEVEL[index],
                        Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[index], (Constant
                        .WALKING_PATH_RIGHT_LIMIT - Constant.ENEMY_START_PADDING), Util
                        .getRandomNumber((Constant.WALKING_PATH_Y + Constant.WALKING_PATH_LEAVE_AREA),
                                (Constant.WALKING_PATH_Y + Constant.WALKING_PATH_HEIGHT)), LevelConstant
                        .ENEMY_MOVING_SPEED_ARR[enemyType]);
                break;
            }
            case 3: {
                enemySoldier.init(Constant.ENEMY_UNITS_GT_PER_LEVEL[index],
                        Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[index], (Constant
                        .WALKING_PATH_RIGHT_LIMIT - Constant.ENEMY_START_PADDING), Util
                        .getRandomNumber((Constant.WALKING_PATH_Y + Constant.WALKING_PATH_LEAVE_AREA),
                                (Constant.WALKING_PATH_Y + Constant.WALKING_PATH_HEIGHT)), LevelConstant
                        .ENEMY_MOVING_SPEED_ARR[enemyType]);
                break;
            }
            case 5: {
                // Type 5 gets a y band above the walking path, offset upward by
                // BEE_FLYING_START_PADDING and BEE_FLYING_AREA tall.
                enemySoldier.init(Constant.ENEMY_UNITS_GT_PER_LEVEL[index],
                        Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[index], (Constant
                        .WALKING_PATH_RIGHT_LIMIT - Constant.ENEMY_START_PADDING), Util
                        .getRandomNumber((Constant.WALKING_PATH_Y - Constant
                                .BEE_FLYING_START_PADDING - Constant.BEE_FLYING_AREA),
                                (Constant.WALKING_PATH_Y - Constant.BEE_FLYING_START_PADDING)), LevelConstant
                        .ENEMY_MOVING_SPEED_ARR[enemyType]);
                break;
            }
            case 6: {
                enemySoldier.init(Constant.ENEMY_UNITS_GT_PER_LEVEL[index],
                        Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[index], (Constant
                        .WALKING_PATH_RIGHT_LIMIT - Constant.ENEMY_START_PADDING), Util
                        .getRandomNumber((Constant.WALKING_PATH_Y + Constant.WALKING_PATH_LEAVE_AREA),
                                (Constant.WALKING_PATH_Y + Constant.WALKING_PATH_HEIGHT)), LevelConstant
                        .ENEMY_MOVING_SPEED_ARR[enemyType]);
                break;
            }
            case 7: {
                enemySoldier.init(Constant.ENEMY_UNITS_GT_PER_LEVEL[index],
                        Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[index], (Constant
                        .WALKING_PATH_RIGHT_LIMIT - Constant.ENEMY_START_PADDING), Util
                        .getRandomNumber((Constant.WALKING_PATH_Y + Constant.WALKING_PATH_LEAVE_AREA),
                                (Constant.WALKING_PATH_Y + Constant.WALKING_PATH_HEIGHT)), LevelConstant
                        .ENEMY_MOVING_SPEED_ARR[enemyType]);
                break;
            }
            case 8: {
                enemySoldier.init(Constant.ENEMY_UNITS_GT_PER_LEVEL[index],
                        Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[index], (Constant
                        .WALKING_PATH_RIGHT_LIMIT - Constant.ENEMY_START_PADDING), Util
                        .getRandomNumber((Constant.WALKING_PATH_Y + Constant.WALKING_PATH_LEAVE_AREA),
                                (Constant.WALKING_PATH_Y + Constant.WALKING_PATH_HEIGHT)), LevelConstant
                        .ENEMY_MOVING_SPEED_ARR[enemyType]);
                break;
            }
            case 9: {
                // Type 9 also starts above the walking path, but its padding and band height come
                // from SpecificationArrays.
                enemySoldier.init(Constant.ENEMY_UNITS_GT_PER_LEVEL[index],
                        Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[index], (Constant
                        .WALKING_PATH_RIGHT_LIMIT - Constant.ENEMY_START_PADDING), Util
                        .getRandomNumber((Constant.WALKING_PATH_Y - SpecificationArrays
                                        .RANGDA_FLYING_START_PADDING - SpecificationArrays.RANGDA_FLYING_AREA),
                                (Constant.WALKING_PATH_Y - SpecificationArrays.RANGDA_FLYING_START_PADDING)), LevelConstant
                        .ENEMY_MOVING_SPEED_ARR[enemyType]);
                break;
            }
            case 10: {
                enemySoldier.init(Constant.ENEMY_UNITS_GT_PER_LEVEL[index],
                        Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[index], (Constant
                        .WALKING_PATH_RIGHT_LIMIT - Constant.ENEMY_START_PADDING), Util
                        .getRandomNumber((Constant.WALKING_PATH_Y + Constant.WALKING_PATH_LEAVE_AREA),
                                (Constant.WALKING_PATH_Y + Constant.WALKING_PATH_HEIGHT)), LevelConstant
                        .ENEMY_MOVING_SPEED_ARR[enemyType]);
                break;
            }

        }
    }

    /**
     * Linear search that returns the first position holding the type, or -1 when none does.
     */
    private int findIndexFromGtArr(int type) {
        int index = -1;
        for (int i = 0; i < Constant.ALL_ENEMY_TYPES_PER_LEVEL.length; i++) {
            if (Constant.ALL_ENEMY_TYPES_PER_LEVEL[i] == type) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void initWave() {
    }


}
