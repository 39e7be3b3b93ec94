/*
 * Keeps the coin-cost and stat tables for every upgrade track and turns bought step counts into
 * stat bonuses; the tracks are allies, hero health and regeneration, arrow, sword, buildings,
 * tower and powerups. init must run first. It sizes the working rows and reads each table's step
 * count, then calls initPerLevel to point every item's current and previous rows at the table
 * entries for its saved count, and finally writes base-plus-bonus values into the shared Constant
 * step-up fields. The checkAndDo methods then spend gems from LevelConstant.GEMS_COLLECTED, apply
 * the current row, raise the static count and move the rows on by one step. Purchase counts and
 * hint flags are static, so every instance shares them and they can be saved and restored from
 * outside. The get*Recommended and check*Icon methods compare hint level numbers with the current
 * and played level to choose upgrade hints.
 */
package com.nordedex.chotabheemthehero.controller.level;

import com.nordedex.chotabheemthehero.controller.Constant;

public class UpgradeManager {
    /**
     * Column indexes into one [coins, health, damage] ally row: coins is the price, and the other
     * two are added to the ally's base health and base damage.
     */
    private static final int COINS_ID_FOR_ALLICE_UPGRADE = 0;
    private static final int HELTH_STEP_UP_ID_FOR_ALLICE_UPGRADE = 1;
    private static final int DAMAGE_STEP_UP_ID_FOR_ALLICE_UPGRADE = 2;

    /**
     * Second index of heroArrowSwordUpgrade and of its working rows, and the column of
     * ARROW_SWORD_UPGRADE_RECOMMENDED_SHOWN, choosing the arrow track or the sword track.
     */
    public final static int ARROW_UPGRADE = 0;
    public final static int SWORD_UPGRADE = 1;

    /**
     * Columns of a [coins, damage] arrow or sword row.
     */
    public final static int COINS_ID_FOR_ARROW_SWORD_UPGRADE = 0;
    public final static int DAMAGE_STEP_UP_ID_FOR_ARROW_SWORD_UPGRADE = 1;

    /**
     * Columns of a hero [coins, health, regeneration] row; HP_ID_FOR_UPGRADE picks the amount
     * added to HERO_LIFE_UPDATED_AT_COOLDOWN_BY, and HELTH_ID_FOR_HERO_UPGRADE the amount added to
     * HERO_LIFE.
     */
    public final static int COINS_ID_FOR_HERO_HELTH_UPGRADE = 0;
    public final static int HP_ID_FOR_UPGRADE = 2;
    public final static int HELTH_ID_FOR_HERO_UPGRADE = 1;


    /**
     * Columns of a building row; the third value is subtracted from the base unit generation
     * value, so a larger entry leaves a smaller result.
     */
    private static final int COINS_ID_FOR_BUILDING_UPGRADE = 0;
    private static final int HELTH_STEP_UP_ID_FOR_BUILDING_UPGRADE = 1;
    private static final int TIME_REDUCE_ID_FOR_BUILDING_UPGRADE = 2;

    /**
     * Columns of a tower row; health and damage are added to PLAYER_TOWERS_HELTH and
     * PLAYER_TOWERS_DAMAGE.
     */
    private static final int COINS_ID_FOR_TOWER_UPGRADE = 0;
    private static final int HELTH_STEP_UP_ID_FOR_TOWER_UPGRADE = 1;
    private static final int DAMAGE_STEP_UP_ID_FOR_TOWER_UPGRADE = 2;

    /**
     * Columns of a powerup row; damage is added to POWER_EFFECTS_NEW_HERO_DAMAGE and time to
     * POWER_REMAIN_TIME.
     */
    private static final int COINS_ID_FOR_POWERUP_UPGRADE = 0;
    private static final int DAMAGE_STEP_UP_ID_FOR_POWERUP_UPGRADE = 1;
    private static final int TIME_STEP_UP_ID_FOR_POWERUP_UPGRADE = 2;

    /**
     * Last manager constructed, handed out by getInstance; null until a constructor has run.
     */
    private static UpgradeManager instance;

    /**
     * Hint flags indexed [upgrade step][ally], 3 by 9. A value of -1 means the hint for that step
     * has not been flagged. The get*Recommended methods only pick entries still at -1, and the
     * check*Icon methods treat 1 as a pending hint. Because the field is static and public, it
     * outlives any one manager and can be restored from saved data.
     */
    public static int[][] ALLIES_UPGRADE_RECOMMENDED_SHOWN = new int[][]{{-1, -1, -1, -1, -1, -1, -1, -1, -1}, {-1, -1, -1, -1, -1, -1, -1, -1, -1}
            , {-1, -1, -1, -1, -1, -1, -1, -1, -1}};

    /**
     * Hint flags for the five hero steps, one for each entry of heroUpgradeRecomended.
     */
    public static int[] HERO_UPGRADE_RECOMMENDED_SHOWN = new int[]{-1, -1, -1, -1, -1};

    /**
     * Hint flags indexed [step][ARROW_UPGRADE or SWORD_UPGRADE] for five steps; the weapon table
     * has six steps, so the sixth step has no hint slot.
     */
    public static int[][] ARROW_SWORD_UPGRADE_RECOMMENDED_SHOWN = new int[][]{{-1, -1}, {-1, -1}, {-1, -1}, {-1, -1}, {-1, -1}};

    /**
     * Hint flags for the three tower steps.
     */
    public static int[] TOWER_UPGRADE_RECOMMENDED_SHOWN = new int[]{-1, -1,-1};

    /**
     * Hint flags indexed [step][powerup], 3 by 8, matching powerUpgradeRecommended.
     */
    public static int[][] POWER_UPGRADE_RECOMMENDED_SHOWN = new int[][]{{-1, -1, -1, -1, -1, -1, -1, -1}, {-1, -1, -1, -1, -1, -1, -1, -1}
            , {-1, -1, -1, -1, -1, -1, -1, -1}};


    // level[coins, heath, damage]
    public int[][][] coinsLevelHelthDamagePerUpgradeOfAllices = new int[][][]{
            {{30, 45, 10}, {10, 65, 30}, {15, 10, 30}, {70, 80, 50}, {90, 65, 100}, {100, 100, 7}, {300, 120, 10}, {600, 500, 10}, {600, 320, 50}},
            {{80, 90, 30}, {50, 100, 50}, {80, 20, 45}, {250, 200, 80}, {450, 100, 150}, {500, 120, 7}, {800, 240, 20}, {1200, 1000, 20}, {1200, 650, 100}},
            {{120, 120, 50}, {100, 130, 90}, {800, 40, 60}, {1000, 270, 100}, {1000, 130, 200}, {1000, 190, 7}, {1500, 370, 30}, {2000, 1500, 30}, {2000, 1000, 150}}};

    //level[coins, heath, timeforregeneration]
    public int[][] heroHelthHPRegenerationUpgrade = new int[][]{{10, 100, 4}, {150, 150, 6}, {800, 250, 8}, {1500, 300, 10},
            {2500, 400, 12}};

    //level[[coins, damage], [coins, damage]] here 1st is arrow and 2nd is sword
    public int[][][] heroArrowSwordUpgrade = new int[][][]{{{20, 10}, {20, 15}}, {{75, 25}, {75, 30}}, {{250, 45}, {250, 50}},
            {{1000, 70}, {1000, 85}}, {{1800, 90}, {1800, 115}}, {{3000, 115}, {3000, 145}}};

    //level[coins, heath, timeforgeneration]
    private int[][][] coinsLevelHelthTimePerUpgradeOfBuilding = new int[][][]{
            {{55, 80, 10}, {70, 80, 30}, {80, 90, 40}, {90, 100, 40}, {90, 110, 40}, {100, 120, 40}, {110, 140, 40}, {120, 160, 50}},
            {{115, 160, 20}, {145, 160, 60}, {165, 180, 80}, {185, 200, 80}, {185, 220, 80}, {205, 240, 80}, {225, 280, 80}, {250, 320, 100}},
            {{185, 240, 30}, {220, 240, 90}, {250, 270, 120}, {400, 300, 120}, {280, 330, 120}, {310, 360, 120}, {340, 420, 120}, {370, 480, 150}}};

    //level[coins, heath, damage]
    public int[][] towerUpgrade = new int[][]{{100, 250, 10}, {500, 500, 20}, {1500, 1000, 50}};
    //level[coins, damage, time] for powerup
    public int[][][] powerUpgradeDamageTime = new int[][][]{
            {{20, 15, 0}, {70, 30, 0}, {70, 5, 5}, {30, 10, 5}, {120, 40, 0}, {250, 100, 0}, {380, 100, 0}, {600, 150, 0}},
            {{50, 30, 0}, {100, 60, 0}, {150, 10, 10}, {100, 25, 10}, {300, 70, 0}, {600, 200, 0}, {800, 200, 0}, {1000, 250, 0}},
            {{100, 45, 0}, {500, 90, 0}, {600, 15, 20}, {350, 35, 20}, {1000, 100, 0}, {1500, 250, 0}, {1800, 350, 0}, {2300, 500, 0}}};


    /**
     * Level numbers at which each ally step is hinted, indexed [step][ally] like
     * ALLIES_UPGRADE_RECOMMENDED_SHOWN. Entries are compared with CURRENT_LEVEL_COUNT + 1 and
     * TOTAL_PLAYED_LEVEL + 1, so they count one above CURRENT_LEVEL_COUNT.
     * checkAlliesRecomendedIcon skips a 0 entry.
     */
    private int[][] allicesUpgradeRecommended = new int[][]{{0, 9, 6, 12, 16, 18, 24, 40, 32}, {0, 12, 10, 15, 18, 24, 29, 45, 37}
            , {0, 15, 12, 18, 20, 26, 34, 47, 43}};

    /**
     * Hint level for each of the five hero steps; for example, step 2 is hinted when
     * CURRENT_LEVEL_COUNT + 1 equals 22.
     */
    public int[] heroUpgradeRecomended = new int[]{10, 13, 22, 31, 42};

    /**
     * Hint levels per step, given as {arrow, sword}; for example, step 0 is hinted at 3 for the
     * arrow and at 7 for the sword.
     */
    public int[][] arrowSwordUpgradeRecommended = new int[][]{{3, 7}, {16, 19}, {25, 28}, {39, 35}, {45, 46}};

    /**
     * Hint levels for the tower steps; getTowerRecommended also requires each one to be at least
     * LevelConstant.TOWER_OPENED_ON_LEVEL.
     */
    private int[] towerUpgradeRecommended = new int[]{38, 46,49};

    /**
     * Hint levels indexed [step][powerup]; a 0 entry is skipped by checkPowerRecomendedIcon.
     */
    private int[][] powerUpgradeRecommended = new int[][]{{8, 6, 14, 12, 16, 23, 27, 37}, {0, 12, 20, 18, 18, 27, 33, 45}
            , {0, 0, 23, 0, 0, 35, 40, 47}};


    /**
     * Steps bought for each ally, from 0 up to totalUpgradesForAllice, which also makes it the
     * step index of the next purchase. The array has nine slots, while init sizes the ally rows
     * from its argument, so initPerLevel reads only as many slots as there are rows.
     */
    public static int[] CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE = new int[9];
    /**
     * Hero steps bought; while below the total it equals the table index of the next hero step.
     */
    public static int CURRENT_UPGRADE_FOR_HERO_HELTH_HP = 0;
    /**
     * Steps bought as {arrow, sword}, indexed by ARROW_UPGRADE and SWORD_UPGRADE.
     */
    public static int[] CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD = new int[2];
    /**
     * Steps bought per upgradable building, indexed like the building rows, which sit one slot
     * below the LevelConstant building arrays.
     */
    public static int[] CURRENT_UPGRADE_COUNT_FOR_EACH_BUILDING = new int[9];
    /**
     * Tower steps bought, from 0 up to totalUpgradesForTower.
     */
    public static int CURRENT_UPGRADE_COUNT_FOR_TOWER = 0;
    /**
     * Steps bought per powerup; nine slots, while the powerup table has eight columns.
     */
    public static int[] CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP = new int[9];

    /**
     * For each ally, the row the next purchase will charge and apply. It refers to an entry of the
     * ally table and stays on the last entry once every step is bought.
     */
    private int[][] coinsLevelHelthDamageCurrentUpgradeForEachAllices;
    /**
     * For each ally, the row of the last step bought. Until the first purchase it is the zero row
     * made by init, so adding its values to a base stat leaves the base unchanged.
     */
    private int[][] coinsLevelHelthDamagePrevUpgradeForEachAllices;
    /**
     * The same current and previous pairing for the two weapons, indexed by ARROW_UPGRADE or
     * SWORD_UPGRADE.
     */
    private int[][] coinsLevelDamageCurrentUpgradeForArrowSword;
    private int[][] coinsLevelDamagePrevUpgradeForArrowSword;
    /**
     * The current and previous pairing for each upgradable building, one row per building after
     * the first.
     */
    private int[][] coinsLevelHelthTimeCurrentUpgradeForEachBuilding;
    private int[][] coinsLevelHelthTimePrevUpgradeForEachBuilding;
    /**
     * The hero's current and previous [coins, health, regeneration] rows.
     */
    private int[] heroHelthHpUpgradeCurrent;
    private int[] heroHelthHpUpgradePrev;
    /**
     * The current and previous pairing for each powerup, sized by init's powerupsCount.
     */
    private int[][] currentUpgradeForEachPowerup;
    private int[][] prevUpgradeForEachPowerup;
    /**
     * The tower's current and previous rows.
     */
    private int[] towerCurrentUpgrade;
    private int[] towerPrevUpgrade;

    /**
     * Number of steps in each table, read from the table lengths in init; a count equal to one of
     * these means that track is fully bought.
     */
    private int totalUpgradesForAllice, totalUpgradesForBuilding, totalUpgradesForTower, totalUpgradesForPowerup, totalUpgradesForHero;
    private int totalUpgradesForArrowSword;


    /**
     * Registers the new object as the shared instance; tables are ready, but no working rows exist
     * until init runs.
     */
    public UpgradeManager() {
        instance = this;

    }

    /**
     * Must run before any other instance method. It sizes the working rows, reads the step totals,
     * resolves rows from the saved counts and recomputes every Constant step-up value, so stats
     * reflect the steps already bought. Allies get soundIndex rows, buildings soundIndex - 1 and
     * powerups powerupsCount. The loops below index those rows by the lengths of the LevelConstant
     * arrays, so each argument must be at least that long.
     */
    public void init(int soundIndex, int powerupsCount) {
        coinsLevelHelthDamageCurrentUpgradeForEachAllices = new int[soundIndex][3];
        coinsLevelHelthDamagePrevUpgradeForEachAllices = new int[soundIndex][3];

        coinsLevelDamageCurrentUpgradeForArrowSword = new int[2][2];
        coinsLevelDamagePrevUpgradeForArrowSword = new int[2][2];

        coinsLevelHelthTimeCurrentUpgradeForEachBuilding = new int[soundIndex - 1][3];
        coinsLevelHelthTimePrevUpgradeForEachBuilding = new int[soundIndex - 1][3];

        heroHelthHpUpgradeCurrent = new int[3];
        heroHelthHpUpgradePrev = new int[3];

        towerCurrentUpgrade = new int[3];
        towerPrevUpgrade = new int[3];

        currentUpgradeForEachPowerup = new int[powerupsCount][3];
        prevUpgradeForEachPowerup = new int[powerupsCount][3];

        // Totals come from the outer step dimension of each table: with the tables as declared, 3
        // for allies, 5 for the hero, 6 for weapons and 3 for buildings, towers and powerups. The
        // parse setters copy values in place and never change these lengths.
        totalUpgradesForAllice = coinsLevelHelthDamagePerUpgradeOfAllices.length;
        totalUpgradesForHero = heroHelthHPRegenerationUpgrade.length;
        totalUpgradesForArrowSword=heroArrowSwordUpgrade.length;
        totalUpgradesForBuilding = coinsLevelHelthTimePerUpgradeOfBuilding.length;
        totalUpgradesForTower = towerUpgrade.length;
        totalUpgradesForPowerup = powerUpgradeDamageTime.length;
        // Must come after the totals are set, because initPerLevel compares the counts with them.
        initPerLevel();
        // Uses the previous row, meaning the last step bought. Ally 0 with count 2 has previous
        // row {80, 90, 30}, so it gets base health + 90; with count 0 the zero row adds nothing.
        for (int i = 0; i < LevelConstant.PLAYER_CHARACTER_HELTH_ARR.length; i++) {
            Constant.PLAYER_CHARACTER_HELTH_STEP_UP_ARR[i] = LevelConstant.PLAYER_CHARACTER_HELTH_ARR[i] +
                    coinsLevelHelthDamagePrevUpgradeForEachAllices[i][HELTH_STEP_UP_ID_FOR_ALLICE_UPGRADE];
        }
        for (int i = 0; i < LevelConstant.PLAYER_CHARACTER_DAMAGE_ARR.length; i++) {
            Constant.PLAYER_CHARACTER_DAMAGE_STEP_UP_ARR[i] = LevelConstant.PLAYER_CHARACTER_DAMAGE_ARR[i] +
                    coinsLevelHelthDamagePrevUpgradeForEachAllices[i][DAMAGE_STEP_UP_ID_FOR_ALLICE_UPGRADE];
        }
        // Hero bonuses also come from the last bought step: with count 1 the previous row is {10,
        // 100, 4}, which adds 100 to HERO_LIFE and 4 to HERO_LIFE_UPDATED_AT_COOLDOWN_BY.
        Constant.HERO_LIFE_STEP_UP=LevelConstant.HERO_LIFE+heroHelthHpUpgradePrev[HELTH_ID_FOR_HERO_UPGRADE];
        Constant.HERO_LIFE_UPDATED_AT_COOLDOWN_STEP_UP=LevelConstant.HERO_LIFE_UPDATED_AT_COOLDOWN_BY+
                heroHelthHpUpgradePrev[HP_ID_FOR_UPGRADE];
        // Arrow and sword each take their own previous row; with one arrow step bought, the arrow
        // gains 10 over HERO_DAMAGE_BY_ARROW.
        Constant.HERO_DAMAGE_STEP_UP_BY_ARROW=LevelConstant.HERO_DAMAGE_BY_ARROW+
                coinsLevelDamagePrevUpgradeForArrowSword[ARROW_UPGRADE][DAMAGE_STEP_UP_ID_FOR_ARROW_SWORD_UPGRADE];
        Constant.HERO_DAMAGE_STEP_UP_BY_SWORD=LevelConstant.HERO_DAMAGE_BY_SWORD+
                coinsLevelDamagePrevUpgradeForArrowSword[SWORD_UPGRADE][DAMAGE_STEP_UP_ID_FOR_ARROW_SWORD_UPGRADE];
        System.out.println("hero characterDamage==111=="+Constant.HERO_DAMAGE_STEP_UP_BY_ARROW);
        // Building 0 of the LevelConstant arrays has no upgrade row and keeps its base health;
        // building i uses upgrade row i - 1.
        for (int i = 0; i < LevelConstant.BUILDINGS_HELTH_ALL.length; i++) {
            if(i==0){
                Constant.BUILDINGS_HELTH_STEP_UP_ARR[i]=LevelConstant.BUILDINGS_HELTH_ALL[i];
            }else {
                Constant.BUILDINGS_HELTH_STEP_UP_ARR[i]=LevelConstant.BUILDINGS_HELTH_ALL[i]+coinsLevelHelthTimePrevUpgradeForEachBuilding[i-1][
                        HELTH_STEP_UP_ID_FOR_BUILDING_UPGRADE];
            }
        }
        // Generation values are lowered rather than raised. Upgradable building 0 with one step
        // bought subtracts 10 from LevelConstant.BUILDING_UNITS_GENERATION_FPS_ALL[1].
        for (int i = 0; i < LevelConstant.BUILDING_UNITS_GENERATION_FPS_ALL.length; i++) {
            if(i==0){
                Constant.BUILDING_UNITS_GENERATION_FPS_REDUCE_ALL[i]=LevelConstant.BUILDING_UNITS_GENERATION_FPS_ALL[i];
            }else {
                Constant.BUILDING_UNITS_GENERATION_FPS_REDUCE_ALL[i]=LevelConstant.BUILDING_UNITS_GENERATION_FPS_ALL[i]-coinsLevelHelthTimePrevUpgradeForEachBuilding[i-1][
                        TIME_REDUCE_ID_FOR_BUILDING_UPGRADE];
            }
        }
        // Tower health and damage both read the same previous row, which stays zero until a tower
        // step is bought.
        Constant.PLAYER_TOWERS_HELTH_STEP_UP=LevelConstant.PLAYER_TOWERS_HELTH+towerPrevUpgrade[HELTH_STEP_UP_ID_FOR_TOWER_UPGRADE];
        Constant.PLAYER_TOWERS_DAMAGE_STEP_UP=LevelConstant.PLAYER_TOWERS_DAMAGE+towerPrevUpgrade[DAMAGE_STEP_UP_ID_FOR_TOWER_UPGRADE];

        // The powerup loops run over the LevelConstant lengths, so powerupsCount must cover them;
        // damage and time are both added on top of the base.
        for (int i = 0; i < LevelConstant.POWER_EFFECTS_NEW_HERO_DAMAGE.length; i++) {
            Constant.POWERUP_DAMAGE_STEP_UP_ARR[i]=LevelConstant.POWER_EFFECTS_NEW_HERO_DAMAGE[i]+prevUpgradeForEachPowerup[i][
                    DAMAGE_STEP_UP_ID_FOR_POWERUP_UPGRADE];
        }
        for (int i = 0; i < LevelConstant.POWER_REMAIN_TIME.length; i++) {
            Constant.POWERUP_TIME_STEP_UP_ARR[i]=LevelConstant.POWER_REMAIN_TIME[i]+prevUpgradeForEachPowerup[i][TIME_STEP_UP_ID_FOR_POWERUP_UPGRADE];
        }
    }

    /**
     * Points each item's current row at the table entry for its next step and its previous row at
     * the last bought step, reading the static counts. When a count equals the table's total,
     * current is held on the last entry. When a count is 0, the previous row is left untouched,
     * which right after init is the zero row. Counts must stay within 0 up to the total.
     */
    public void initPerLevel() {
        for (int i = 0; i < coinsLevelHelthDamageCurrentUpgradeForEachAllices.length; i++) {
            // Ally 0 at count 1: current becomes step 1, {80, 90, 30}, and below, previous becomes
            // step 0, {30, 45, 10}. At count 3, current stays on {120, 120, 50}.
            if (CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE[i] == totalUpgradesForAllice) {
                coinsLevelHelthDamageCurrentUpgradeForEachAllices[i] = coinsLevelHelthDamagePerUpgradeOfAllices[totalUpgradesForAllice - 1][i];
            } else {
                coinsLevelHelthDamageCurrentUpgradeForEachAllices[i] = coinsLevelHelthDamagePerUpgradeOfAllices[CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE[i]][i];
            }
        }
        for (int i = 0; i < coinsLevelHelthDamagePrevUpgradeForEachAllices.length; i++) {
            // Holds only for a count above zero.
            if ((CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE[i] - 1) != -1) {
                coinsLevelHelthDamagePrevUpgradeForEachAllices[i] = coinsLevelHelthDamagePerUpgradeOfAllices[CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE[i] - 1][i];
            }
        }

        //helth hp
        for (int i = 0; i < heroHelthHpUpgradeCurrent.length; i++) {
            // Each pass clears the hero row and chooses it again from the hero count alone, so all
            // three passes end with the same current and previous rows.
            heroHelthHpUpgradeCurrent=null;
            if (CURRENT_UPGRADE_FOR_HERO_HELTH_HP== totalUpgradesForHero) {
                heroHelthHpUpgradeCurrent = heroHelthHPRegenerationUpgrade[totalUpgradesForHero - 1];
            } else {
                heroHelthHpUpgradeCurrent = heroHelthHPRegenerationUpgrade[CURRENT_UPGRADE_FOR_HERO_HELTH_HP];
            }
            if ((CURRENT_UPGRADE_FOR_HERO_HELTH_HP - 1) != -1) {
                heroHelthHpUpgradePrev = heroHelthHPRegenerationUpgrade[CURRENT_UPGRADE_FOR_HERO_HELTH_HP - 1];
            }
        }

        //damage
        for (int i = 0; i < coinsLevelDamageCurrentUpgradeForArrowSword.length; i++) {
            // Each weapon uses its own count: arrow count 2 and sword count 0 give arrow current
            // {250, 45} and sword current {20, 15}.
            if (CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[i] == totalUpgradesForArrowSword) {
                coinsLevelDamageCurrentUpgradeForArrowSword[i] = heroArrowSwordUpgrade[totalUpgradesForArrowSword - 1][i];
            } else {
                coinsLevelDamageCurrentUpgradeForArrowSword[i] = heroArrowSwordUpgrade[CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[i]][i];
            }
        }
        for (int i = 0; i < coinsLevelDamagePrevUpgradeForArrowSword.length; i++) {
            if ((CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[i] - 1) != -1) {
                coinsLevelDamagePrevUpgradeForArrowSword[i] = heroArrowSwordUpgrade[CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[i] - 1][i];
            }
        }

        //building
        for (int i = 0; i < coinsLevelHelthTimeCurrentUpgradeForEachBuilding.length; i++) {
            // Building row 0 at count 0 takes {55, 80, 10}; at count 3 it stays on step 2, {185,
            // 240, 30}.
            if (CURRENT_UPGRADE_COUNT_FOR_EACH_BUILDING[i] == totalUpgradesForBuilding) {
                coinsLevelHelthTimeCurrentUpgradeForEachBuilding[i] = coinsLevelHelthTimePerUpgradeOfBuilding[totalUpgradesForBuilding - 1][i];
            } else {
                coinsLevelHelthTimeCurrentUpgradeForEachBuilding[i] = coinsLevelHelthTimePerUpgradeOfBuilding[CURRENT_UPGRADE_COUNT_FOR_EACH_BUILDING[i]][i];
            }
        }

        for (int i = 0; i < coinsLevelHelthTimePrevUpgradeForEachBuilding.length; i++) {
            if ((CURRENT_UPGRADE_COUNT_FOR_EACH_BUILDING[i] - 1) != -1) {
                coinsLevelHelthTimePrevUpgradeForEachBuilding[i] = coinsLevelHelthTimePerUpgradeOfBuilding[CURRENT_UPGRADE_COUNT_FOR_EACH_BUILDING[i] - 1][i];
            }
        }

        //tower
        for (int i = 0; i < towerCurrentUpgrade.length; i++) {
            // Like the hero loop, every pass makes the same choice from the single tower count.
            towerCurrentUpgrade=null;
            if (CURRENT_UPGRADE_COUNT_FOR_TOWER== totalUpgradesForTower) {
                towerCurrentUpgrade = towerUpgrade[totalUpgradesForTower - 1];
            } else {
                towerCurrentUpgrade = towerUpgrade[CURRENT_UPGRADE_COUNT_FOR_TOWER];
            }
            if ((CURRENT_UPGRADE_COUNT_FOR_TOWER - 1) != -1) {
                towerPrevUpgrade = towerUpgrade[CURRENT_UPGRADE_COUNT_FOR_TOWER - 1];
            }
        }

        //power
        for (int i = 0; i < currentUpgradeForEachPowerup.length; i++) {
            // Powerup 0 at count 0 takes {20, 15, 0}; its time bonus is 0 at that step.
            if (CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP[i] == totalUpgradesForPowerup) {
                currentUpgradeForEachPowerup[i] = powerUpgradeDamageTime[totalUpgradesForPowerup - 1][i];
            } else {
                currentUpgradeForEachPowerup[i] = powerUpgradeDamageTime[CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP[i]][i];
            }
        }

        for (int i = 0; i < prevUpgradeForEachPowerup.length; i++) {
            if ((CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP[i] - 1) != -1) {
                prevUpgradeForEachPowerup[i] = powerUpgradeDamageTime[CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP[i] - 1][i];
            }
        }
    }

    /**
     * Buys the next step for one ally if the gem balance covers its price; otherwise nothing
     * changes. The bonuses come from the current row, which then becomes the previous row while
     * the next step's row takes its place. Example: ally 0 at count 0 with at least 30 gems gets
     * base health + 45 and base damage + 10, pays 30, and is left with previous {30, 45, 10} and
     * current {80, 90, 30}.
     */
    public void checkAndDoAlliceUpgrade(int index) {
        // The balance is read through CURRENCY_HELPER and written back through getGemsActualBySub
        // below, so GEMS_COLLECTED only changes through that helper.
        int coins = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
        if (coinsLevelHelthDamageCurrentUpgradeForEachAllices[index][COINS_ID_FOR_ALLICE_UPGRADE] <= coins) {
            Constant.PLAYER_CHARACTER_HELTH_STEP_UP_ARR[index] = LevelConstant.PLAYER_CHARACTER_HELTH_ARR[index] +
                    coinsLevelHelthDamageCurrentUpgradeForEachAllices[index][HELTH_STEP_UP_ID_FOR_ALLICE_UPGRADE];
            Constant.PLAYER_CHARACTER_DAMAGE_STEP_UP_ARR[index] = LevelConstant.PLAYER_CHARACTER_DAMAGE_ARR[index] +
                    coinsLevelHelthDamageCurrentUpgradeForEachAllices[index][DAMAGE_STEP_UP_ID_FOR_ALLICE_UPGRADE];
            LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.getGemsActualBySub(LevelConstant.GEMS_COLLECTED,
                    coinsLevelHelthDamageCurrentUpgradeForEachAllices[index][COINS_ID_FOR_ALLICE_UPGRADE]);
            // Raised before the check below, so the count now equals the number of steps bought.
            ++CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE[index];

            // After the final step the rows stay as they are, and current still holds the last
            // entry; isAllAlliesDone and alliceCurrentUpgradeCount report the finished state.
            if (CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE[index] < totalUpgradesForAllice) {
                coinsLevelHelthDamagePrevUpgradeForEachAllices[index] = coinsLevelHelthDamageCurrentUpgradeForEachAllices[index];
                coinsLevelHelthDamageCurrentUpgradeForEachAllices[index] = coinsLevelHelthDamagePerUpgradeOfAllices[CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE[index]][index];
            }
        }
    }

    /**
     * Buys the next powerup step when affordable, on the same pattern as the ally purchase.
     * Example: powerup 0 at count 0 with 20 gems gets base damage + 15 and base time + 0, pays 20,
     * and its current row becomes {50, 30, 0}.
     */
    public void checkAndDoPowerupUpgrade(int index) {
        int coins = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
        if (currentUpgradeForEachPowerup[index][COINS_ID_FOR_POWERUP_UPGRADE] <= coins) {
            Constant.POWERUP_DAMAGE_STEP_UP_ARR[index] = LevelConstant.POWER_EFFECTS_NEW_HERO_DAMAGE[index] +
                    currentUpgradeForEachPowerup[index][DAMAGE_STEP_UP_ID_FOR_POWERUP_UPGRADE];
            Constant.POWERUP_TIME_STEP_UP_ARR[index] = LevelConstant.POWER_REMAIN_TIME[index] +
                    currentUpgradeForEachPowerup[index][TIME_STEP_UP_ID_FOR_POWERUP_UPGRADE];

            LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.getGemsActualBySub(LevelConstant.GEMS_COLLECTED,
                    currentUpgradeForEachPowerup[index][COINS_ID_FOR_POWERUP_UPGRADE]);

            ++CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP[index];

            if (CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP[index] < totalUpgradesForPowerup) {
                prevUpgradeForEachPowerup[index] = currentUpgradeForEachPowerup[index];
                currentUpgradeForEachPowerup[index] = powerUpgradeDamageTime[CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP[index]][index];
            }

        }
    }

    /**
     * True once the sword count reaches the number of weapon steps, which is 6 for the table as
     * declared.
     */
    public boolean isAllSwordDone() {
        return CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[SWORD_UPGRADE] >= totalUpgradesForArrowSword;
    }

    /**
     * True once the arrow count reaches the weapon step total.
     */
    public boolean isAllArrowDone() {
        return CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[ARROW_UPGRADE] >= totalUpgradesForArrowSword;
    }

    /**
     * True once the hero count reaches the hero step total, 5 for the table as declared.
     */
    public boolean isAllHeroDone(){
        return CURRENT_UPGRADE_FOR_HERO_HELTH_HP>=totalUpgradesForHero;
    }

    public boolean isAllTowerDone() {
        return CURRENT_UPGRADE_COUNT_FOR_TOWER >= totalUpgradesForTower;
    }

    /**
     * Checks slots 0 through length - 2 (0 to 7 of the nine-slot count array, one for each of the
     * eight powerup columns). Once one slot falls short the flag stays false, because the first
     * test needs it still true.
     */
    public boolean isAllPowerDone() {
        boolean powerUpgradeDone = true;

        for (int i = 0; i < CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP.length - 1; i++) {
            if (powerUpgradeDone && CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP[i] >= totalUpgradesForPowerup) {
                powerUpgradeDone = true;
            } else {
                powerUpgradeDone = false;
            }
        }
        return powerUpgradeDone;
    }

    /**
     * True only when all nine ally counts have reached the ally step total.
     */
    public boolean isAllAlliesDone() {
        boolean alliesUpgradeDone = true;

        for (int i = 0; i < CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE.length; i++) {
            if (alliesUpgradeDone && CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE[i] >= totalUpgradesForAllice) {
                alliesUpgradeDone = true;
            } else {
                alliesUpgradeDone = false;
            }
        }
        return alliesUpgradeDone;
    }


    /**
     * Returns the lowest hero step i whose hint level equals CURRENT_LEVEL_COUNT + 1, whose flag
     * is still -1 and where i + 1 is at least the bought count; otherwise it returns -1. Example:
     * with CURRENT_LEVEL_COUNT 12 and one step bought, step 1 (hint 13) is returned while its flag
     * is -1.
     */
    public int getHeroRecommended(){
        int recomended=-1;

        for (int i = 0; i < heroUpgradeRecomended.length; i++) {
            // The recomended == -1 test keeps the first match and ignores any later ones.
            if (recomended==-1&&(i + 1)>=CURRENT_UPGRADE_FOR_HERO_HELTH_HP&&
                    heroUpgradeRecomended[i] == (Constant.CURRENT_LEVEL_COUNT + 1)&& HERO_UPGRADE_RECOMMENDED_SHOWN[i] == -1 ) {
                recomended=i;
            }
        }

        return recomended;
    }

    /**
     * Same search as getHeroRecommended, over the arrow column of the weapon hints and flags.
     */
    public int getArrowRecommended() {
        int recomended = -1;
        for (int j = 0; j < arrowSwordUpgradeRecommended.length; j++) {
                if (recomended == -1 && (j + 1) >= CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[0] && arrowSwordUpgradeRecommended[j][0] ==
                        (Constant.CURRENT_LEVEL_COUNT+1) && ARROW_SWORD_UPGRADE_RECOMMENDED_SHOWN[j][0] == -1) {
                    recomended = j;

                }
        }
        return recomended;
    }


    /**
     * Same search over the sword column. The inner k loop never reads k, so each step is tested
     * twice with the same outcome, and the first match still wins.
     */
    public int getSwordRecommended() {
        int recomended = -1;

        for (int j = 0; j < arrowSwordUpgradeRecommended.length; j++) {
            for (int k = 0; k < arrowSwordUpgradeRecommended[j].length; k++) {
                    if (recomended == -1 && (j + 1) >= CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[1] && arrowSwordUpgradeRecommended[j][1]
                            == (Constant.CURRENT_LEVEL_COUNT+1) && ARROW_SWORD_UPGRADE_RECOMMENDED_SHOWN[j][1] == -1) {
                        recomended = j;
                    }
            }
        }
        return recomended;
    }

    /**
     * Same search over the tower hints, limited to hint levels the tower is open for.
     */
    public int getTowerRecommended(){
        int recomended=-1;
        for (int i = 0; i < towerUpgradeRecommended.length; i++) {
            // Hint levels below the level on which the tower opens are never offered.
            if(towerUpgradeRecommended[i]>= LevelConstant.TOWER_OPENED_ON_LEVEL) {
                if (recomended == -1 && (i + 1) >= CURRENT_UPGRADE_COUNT_FOR_TOWER &&
                        towerUpgradeRecommended[i] == (Constant.CURRENT_LEVEL_COUNT + 1) && TOWER_UPGRADE_RECOMMENDED_SHOWN[i] == -1) {
                    recomended = i;
                }
            }
        }

        return recomended;
    }

    /**
     * Searches step by step and, within each step, ally by ally. It returns {ally index, step} for
     * the first ally that is unlocked, not past that step, hinted at CURRENT_LEVEL_COUNT + 1 and
     * not yet flagged; otherwise {-1, -1}. Example: at CURRENT_LEVEL_COUNT 8, with ally 1 unlocked
     * and no steps bought, step 0 of ally 1 (hint 9) gives {1, 0}.
     */
    public int[] getAlliesRecommended() {
        int[] recomendedIds = new int[]{-1, -1};
        for (int j = 0; j < allicesUpgradeRecommended.length; j++) {
            for (int k = 0; k < allicesUpgradeRecommended[j].length; k++) {
                if (checkAlliesDependOnGemsOrLevelAndOpend(k)) {
                    if (recomendedIds[0] == -1 && (j + 1) >= CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE[k] &&
                            (allicesUpgradeRecommended[j][k] == (Constant.CURRENT_LEVEL_COUNT + 1)) && ALLIES_UPGRADE_RECOMMENDED_SHOWN[j][k] == -1) {
                        recomendedIds[0] = k;
                        recomendedIds[1] = j;
                    }
                }
            }
        }

        return recomendedIds;
    }

    /**
     * Same search over powerups, returning {powerup index, step} or {-1, -1}, with lock state
     * taken from checkPowerDependOnGemsOrLevelAndOpend.
     */
    public int[] getPowerRecommended() {
        int[] recomendedIds = new int[]{-1, -1};
        for (int j = 0; j < powerUpgradeRecommended.length; j++) {
            for (int k = 0; k < powerUpgradeRecommended[j].length; k++) {
                if (checkPowerDependOnGemsOrLevelAndOpend(k)) {
                    if (recomendedIds[0] == -1 && (j + 1) >= CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP[k] &&
                            (powerUpgradeRecommended[j][k] ==
                                    (Constant.CURRENT_LEVEL_COUNT + 1)) && POWER_UPGRADE_RECOMMENDED_SHOWN[j][k] == -1) {
                        recomendedIds[0] = k;
                        recomendedIds[1] = j;
                    }
                }
            }
        }
        return recomendedIds;
    }

    /**
     * Writes the hint flag for one hero step; level is the step index, as returned by
     * getHeroRecommended. A value of 1 makes checkHeroRecomendedIcon report a hint, and any value
     * other than -1 stops the step being offered again.
     */
    public void setHeroRecomendedDone(int level, int value) {
        HERO_UPGRADE_RECOMMENDED_SHOWN[level] = value;
    }

    public void setArrowRecomendedDone(int level, int value) {
        ARROW_SWORD_UPGRADE_RECOMMENDED_SHOWN[level][ARROW_UPGRADE] = value;
    }

    public void setSwordRecomendedDone(int level, int value) {
        ARROW_SWORD_UPGRADE_RECOMMENDED_SHOWN[level][SWORD_UPGRADE] = value;
    }

    public void setTowerRecomendedDone(int level, int value) {
        TOWER_UPGRADE_RECOMMENDED_SHOWN[level] = value;
    }

    /**
     * The arguments come as (ally, step), but the flag array is indexed [step][ally], matching the
     * pair {ally, step} from getAlliesRecommended.
     */
    public void setAlliesRecomendedDone(int index, int level, int value) {
        ALLIES_UPGRADE_RECOMMENDED_SHOWN[level][index] = value;
    }
    /**
     * Same argument order as setAlliesRecomendedDone, stored as [step][powerup].
     */
    public void setpowerRecomendedDone(int index, int level, int value) {
        POWER_UPGRADE_RECOMMENDED_SHOWN[level][index] = value;
    }

    /**
     * True if any hero flag is 1, or if some unbought step (i + 1 above the count) has a nonzero
     * hint level that TOTAL_PLAYED_LEVEL + 1 has passed. Example: with one step bought and
     * TOTAL_PLAYED_LEVEL 13, step 1 (hint 13) qualifies, because 2 > 1 and 14 > 13.
     */
    public boolean checkHeroRecomendedIcon(){
        boolean shown = false;

        for (int i = 0; i < HERO_UPGRADE_RECOMMENDED_SHOWN.length; i++) {
            if (!shown && HERO_UPGRADE_RECOMMENDED_SHOWN[i] == 1) {
                shown = true;
            }
        }


        for (int i = 0; i < heroUpgradeRecomended.length; i++) {
            if (!shown && heroUpgradeRecomended[i] != 0 &&
                    ((i + 1) > CURRENT_UPGRADE_FOR_HERO_HELTH_HP) &&
                    ((LevelConstant.TOTAL_PLAYED_LEVEL + 1) > heroUpgradeRecomended[i])) {
                shown = true;
            }
        }

        return shown;
    }

    /**
     * Same test for the tower; unlike getTowerRecommended, it does not compare with
     * TOWER_OPENED_ON_LEVEL.
     */
    public boolean checkTowerRecomendedIcon(){
        boolean shown = false;

        for (int i = 0; i < TOWER_UPGRADE_RECOMMENDED_SHOWN.length; i++) {
            if (!shown && TOWER_UPGRADE_RECOMMENDED_SHOWN[i] == 1) {
                shown = true;
            }
        }


        for (int i = 0; i < towerUpgradeRecommended.length; i++) {

                if (!shown && towerUpgradeRecommended[i] != 0 &&
                        ((i + 1) > CURRENT_UPGRADE_COUNT_FOR_TOWER) &&
                        ((LevelConstant.TOTAL_PLAYED_LEVEL + 1) > towerUpgradeRecommended[i])) {
                    shown = true;
                }


        }

        return shown;
    }

    /**
     * Same test for the arrow column, also dropping any step whose hint level is 5 through
     * forUpgradeArrowRecommended.
     */
    public boolean checkArrowRecomendedIcon() {
        boolean shown = false;

        for (int i = 0; i < ARROW_SWORD_UPGRADE_RECOMMENDED_SHOWN.length; i++) {
            if (!shown && ARROW_SWORD_UPGRADE_RECOMMENDED_SHOWN[i][ARROW_UPGRADE] == 1) {
                shown = true;
            }
        }


        for (int i = 0; i < arrowSwordUpgradeRecommended.length; i++) {

                if (!shown && arrowSwordUpgradeRecommended[i][0] != 0 &&
                        forUpgradeArrowRecommended(arrowSwordUpgradeRecommended[i][0]) &&
                        ((i + 1) > CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[0]) &&
                        ((LevelConstant.TOTAL_PLAYED_LEVEL + 1) > arrowSwordUpgradeRecommended[i][0])) {
                    shown = true;
                }

        }

        return shown;
    }

    /**
     * Same test for the sword column, with no extra level filter.
     */
    public boolean checkswordRecomendedIcon() {
        boolean shown = false;

        for (int i = 0; i < ARROW_SWORD_UPGRADE_RECOMMENDED_SHOWN.length; i++) {
            if (!shown && ARROW_SWORD_UPGRADE_RECOMMENDED_SHOWN[i][SWORD_UPGRADE] == 1) {
                shown = true;
            }
        }


        for (int i = 0; i < arrowSwordUpgradeRecommended.length; i++) {

                if (!shown && arrowSwordUpgradeRecommended[i][1] != 0 &&
                        ((i + 1) > CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[1]) &&
                        ((LevelConstant.TOTAL_PLAYED_LEVEL + 1) > arrowSwordUpgradeRecommended[i][1])) {
                    shown = true;
                }

        }

        return shown;
    }

    /**
     * Powerups 5, 6 and 7 are judged by IS_POWER_OPENED_DEPEND_ON_GEMS, and every other index by
     * POWERS_TYPES_LOCK_OR_UNLOCK_IN_INVENTRY; a nonzero entry counts as open.
     */
    public boolean checkPowerDependOnGemsOrLevelAndOpend(int index) {
        if (index != 5 && index != 6 && index != 7) {
            return Constant.POWERS_TYPES_LOCK_OR_UNLOCK_IN_INVENTRY[index] != 0;
        } else {
            return Constant.IS_POWER_OPENED_DEPEND_ON_GEMS[index] != 0;
        }
    }

    /**
     * Allies 6, 7 and 8 are judged by IS_ALLICE_OPENED_DEPEND_ON_GEMS, and every other index by
     * ALLIES_LOCK_OR_UNLOCK_IN_INVENTRY; a nonzero entry counts as open.
     */
    public boolean checkAlliesDependOnGemsOrLevelAndOpend(int index) {
        if (index != 6 && index != 7 && index != 8) {
            return Constant.ALLIES_LOCK_OR_UNLOCK_IN_INVENTRY[index] != 0;
        } else {
            return Constant.IS_ALLICE_OPENED_DEPEND_ON_GEMS[index] != 0;
        }
    }

    /**
     * For one ally column: true if any of its step flags is 1, or if the ally is open and some
     * unbought step with a nonzero hint level other than 8 lies below TOTAL_PLAYED_LEVEL + 1.
     */
    public boolean checkAlliesRecomendedIcon(int index) {
        boolean shown = false;

        for (int i = 0; i < ALLIES_UPGRADE_RECOMMENDED_SHOWN.length; i++) {
            if (!shown && ALLIES_UPGRADE_RECOMMENDED_SHOWN[i][index] == 1) {
                System.out.println("checkAlliesRecomendedIcon =="+index);
                shown = true;
            }
        }


        for (int i = 0; i < allicesUpgradeRecommended.length; i++) {
            if (checkAlliesDependOnGemsOrLevelAndOpend(index)) {
                if (!shown && allicesUpgradeRecommended[i][index] != 0 &&
                        forUpgradeRecommended(allicesUpgradeRecommended[i][index]) &&
                        ((i + 1) > CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE[index]) &&
                        ((LevelConstant.TOTAL_PLAYED_LEVEL + 1) > allicesUpgradeRecommended[i][index])) {
                    System.out.println("checkAlliesRecomendedIcon ==111==="+index);
                    shown = true;
                }
            }
        }

        return shown;
    }

    /**
     * For one powerup column: same rule as the ally version, with the lock test from
     * checkPowerDependOnGemsOrLevelAndOpend and a hint level of 7 excluded.
     */
    public boolean checkPowerRecomendedIcon(int index) {
        boolean shown = false;

        for (int i = 0; i < POWER_UPGRADE_RECOMMENDED_SHOWN.length; i++) {
            if (!shown && POWER_UPGRADE_RECOMMENDED_SHOWN[i][index] == 1) {
                shown = true;
            }
        }


        for (int i = 0; i < powerUpgradeRecommended.length; i++) {
            if (checkPowerDependOnGemsOrLevelAndOpend(index)) {
                if (!shown && forUpgradePowerRecommended(powerUpgradeRecommended[i][index]) &&
                        powerUpgradeRecommended[i][index] != 0 &&
                        ((i + 1) > CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP[index]) &&
                        ((LevelConstant.TOTAL_PLAYED_LEVEL + 1) > powerUpgradeRecommended[i][index])) {
                    shown = true;
                }
            }
        }

        return shown;
    }

    /**
     * Rejects a hint level of 7 (7 - 1 equals 6).
     */
    private boolean forUpgradePowerRecommended(int levelId) {
        return (levelId - 1) != 6;
    }
    /**
     * Rejects a hint level of 8.
     */
    private boolean forUpgradeRecommended(int levelId) {
        return (levelId - 1) != 7;
    }

    /**
     * Rejects a hint level of 5.
     */
    private boolean forUpgradeArrowRecommended(int levelId) {

        return (levelId-1)!=4;
    }

    /**
     * index counts upgradable buildings from 0, so it writes slot index + 1 of the Constant
     * arrays, the same offset init uses. Example: index 0 at count 0 with 55 gems gets health
     * base[1] + 80 and generation base[1] - 10, pays 55, and its current row becomes {115, 160,
     * 20}.
     */
    public void checkAndDoBuildingUpgrade(int index) {

        int coins = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
        if (coinsLevelHelthTimeCurrentUpgradeForEachBuilding[index][COINS_ID_FOR_BUILDING_UPGRADE] <= coins) {
            Constant.BUILDINGS_HELTH_STEP_UP_ARR[index+1] = LevelConstant.BUILDINGS_HELTH_ALL[index + 1] +
                    coinsLevelHelthTimeCurrentUpgradeForEachBuilding[index][HELTH_STEP_UP_ID_FOR_BUILDING_UPGRADE];
            Constant.BUILDING_UNITS_GENERATION_FPS_REDUCE_ALL[index+1] = LevelConstant.BUILDING_UNITS_GENERATION_FPS_ALL[index + 1] -
                    coinsLevelHelthTimeCurrentUpgradeForEachBuilding[index][TIME_REDUCE_ID_FOR_BUILDING_UPGRADE];
            LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.getGemsActualBySub(LevelConstant.GEMS_COLLECTED,
                    coinsLevelHelthTimeCurrentUpgradeForEachBuilding[index][COINS_ID_FOR_BUILDING_UPGRADE]);
            ++CURRENT_UPGRADE_COUNT_FOR_EACH_BUILDING[index];

            if (CURRENT_UPGRADE_COUNT_FOR_EACH_BUILDING[index] < totalUpgradesForBuilding) {
                coinsLevelHelthTimePrevUpgradeForEachBuilding[index] = coinsLevelHelthTimeCurrentUpgradeForEachBuilding[index];
                coinsLevelHelthTimeCurrentUpgradeForEachBuilding[index] = coinsLevelHelthTimePerUpgradeOfBuilding[CURRENT_UPGRADE_COUNT_FOR_EACH_BUILDING[index]][index];
            }
        }

    }
    /**
     * Hero purchase. At count 0 with 10 gems, life rises by 100 over base and cooldown
     * regeneration by 4, 10 gems are paid, and the current row becomes {150, 150, 6}.
     */
    public void checkAndDoHeroHelthHpUpgrade() {

        int coins = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
        if (heroHelthHpUpgradeCurrent[COINS_ID_FOR_HERO_HELTH_UPGRADE] <= coins) {
            Constant.HERO_LIFE_STEP_UP = LevelConstant.HERO_LIFE + heroHelthHpUpgradeCurrent[HELTH_ID_FOR_HERO_UPGRADE];
            Constant.HERO_LIFE_UPDATED_AT_COOLDOWN_STEP_UP=LevelConstant.HERO_LIFE_UPDATED_AT_COOLDOWN_BY+heroHelthHpUpgradeCurrent[HP_ID_FOR_UPGRADE];
            LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.getGemsActualBySub(LevelConstant.GEMS_COLLECTED,
                    heroHelthHpUpgradeCurrent[COINS_ID_FOR_HERO_HELTH_UPGRADE]);
            ++CURRENT_UPGRADE_FOR_HERO_HELTH_HP;

            if (CURRENT_UPGRADE_FOR_HERO_HELTH_HP < totalUpgradesForHero) {
                heroHelthHpUpgradePrev = heroHelthHpUpgradeCurrent;
                heroHelthHpUpgradeCurrent = heroHelthHPRegenerationUpgrade[CURRENT_UPGRADE_FOR_HERO_HELTH_HP];
            }
        }

    }

    /**
     * Tower purchase. At count 0 with 100 gems, health is base + 250 and damage base + 10, and the
     * current row becomes {500, 500, 20}.
     */
    public void checkAndDoTowerUpgrade() {

        int coins = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
        if (towerCurrentUpgrade[COINS_ID_FOR_TOWER_UPGRADE] <= coins) {
            Constant.PLAYER_TOWERS_HELTH_STEP_UP = LevelConstant.PLAYER_TOWERS_HELTH + towerCurrentUpgrade[HELTH_STEP_UP_ID_FOR_TOWER_UPGRADE];
            Constant.PLAYER_TOWERS_DAMAGE_STEP_UP = LevelConstant.PLAYER_TOWERS_DAMAGE + towerCurrentUpgrade[DAMAGE_STEP_UP_ID_FOR_TOWER_UPGRADE];
            LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.getGemsActualBySub(LevelConstant.GEMS_COLLECTED,
                    towerCurrentUpgrade[COINS_ID_FOR_TOWER_UPGRADE]);
            ++CURRENT_UPGRADE_COUNT_FOR_TOWER;

            if (CURRENT_UPGRADE_COUNT_FOR_TOWER < totalUpgradesForTower) {
                towerPrevUpgrade = towerCurrentUpgrade;
                towerCurrentUpgrade = towerUpgrade[CURRENT_UPGRADE_COUNT_FOR_TOWER];
            }
        }

    }

    /**
     * Arrow purchase. At count 0 with 20 gems, damage becomes base + 10, 20 gems are paid and the
     * current row becomes {75, 25}.
     */
    public void checkAndDoArrowUpgrade() {
        int coins = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
        if (coinsLevelDamageCurrentUpgradeForArrowSword[ARROW_UPGRADE][COINS_ID_FOR_ARROW_SWORD_UPGRADE] <= coins) {
            Constant.HERO_DAMAGE_STEP_UP_BY_ARROW = LevelConstant.HERO_DAMAGE_BY_ARROW +
                    coinsLevelDamageCurrentUpgradeForArrowSword[ARROW_UPGRADE][DAMAGE_STEP_UP_ID_FOR_ARROW_SWORD_UPGRADE];
            LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.getGemsActualBySub(LevelConstant.GEMS_COLLECTED,
                    coinsLevelDamageCurrentUpgradeForArrowSword[ARROW_UPGRADE][COINS_ID_FOR_ARROW_SWORD_UPGRADE]);

            // The layer is picked with the count before it is raised, so the first purchase
            // selects HERO_ARROW_LAYER_ID[0]; that array needs an entry for every weapon step.
            Constant.HERO_CURRENT_ARROW_LAYER_ID = Constant.HERO_ARROW_LAYER_ID[CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[ARROW_UPGRADE]];

            ++CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[ARROW_UPGRADE];

            if (CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[ARROW_UPGRADE] < totalUpgradesForArrowSword) {
                coinsLevelDamagePrevUpgradeForArrowSword[ARROW_UPGRADE] = coinsLevelDamageCurrentUpgradeForArrowSword[ARROW_UPGRADE];
                coinsLevelDamageCurrentUpgradeForArrowSword[ARROW_UPGRADE] = heroArrowSwordUpgrade[CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[ARROW_UPGRADE]][ARROW_UPGRADE];
            }
        }
    }

    /**
     * Sword purchase on the same pattern; at count 0 it adds 15 damage and pays 20.
     */
    public void checkAndDoSwordUpgrade() {
        int coins = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
        if (coinsLevelDamageCurrentUpgradeForArrowSword[SWORD_UPGRADE][COINS_ID_FOR_ARROW_SWORD_UPGRADE] <= coins) {
            Constant.HERO_DAMAGE_STEP_UP_BY_SWORD = LevelConstant.HERO_DAMAGE_BY_SWORD +
                    coinsLevelDamageCurrentUpgradeForArrowSword[SWORD_UPGRADE][DAMAGE_STEP_UP_ID_FOR_ARROW_SWORD_UPGRADE];
            LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.getGemsActualBySub(LevelConstant.GEMS_COLLECTED,
                    coinsLevelDamageCurrentUpgradeForArrowSword[SWORD_UPGRADE][COINS_ID_FOR_ARROW_SWORD_UPGRADE]);


            // Read before the count is raised, so the first purchase takes SWORD_EFFECT_COLORS[0].
            Constant.HERO_CURRENT_SWORD_EFFECT_COLOR = Constant.SWORD_EFFECT_COLORS[CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[SWORD_UPGRADE]];

            ++CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[SWORD_UPGRADE];

            if (CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[SWORD_UPGRADE] < totalUpgradesForArrowSword) {
                coinsLevelDamagePrevUpgradeForArrowSword[SWORD_UPGRADE] = coinsLevelDamageCurrentUpgradeForArrowSword[SWORD_UPGRADE];
                coinsLevelDamageCurrentUpgradeForArrowSword[SWORD_UPGRADE] = heroArrowSwordUpgrade[CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[SWORD_UPGRADE]][SWORD_UPGRADE];
            }
        }

    }

    /**
     * levelid is an ally index; the result runs from 0 to the ally step total.
     */
    public int alliceCurrentUpgradeCount(int levelid) {
        return CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE[levelid];
    }

    public int powerCurrentUpgradeCount(int levelId) {
        return CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP[levelId];
    }

    public int builingCurrentUpgradeCount(int levelId) {
        return CURRENT_UPGRADE_COUNT_FOR_EACH_BUILDING[levelId];
    }

    public int heroHelthHpCurrentUpgradeCount(){
        return CURRENT_UPGRADE_FOR_HERO_HELTH_HP;
    }

    public int towerCurrentUpgradeCount() {
        return CURRENT_UPGRADE_COUNT_FOR_TOWER;
    }

    public int arrowCurrentUpgradeCount() {
        return CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[ARROW_UPGRADE];
    }

    public int swordCurrentUpgradeCount() {
        return CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[SWORD_UPGRADE];
    }

    /**
     * Price of the ally's next step; after the final step it still reports the last step's price,
     * because current is not moved on.
     */
    public int alliceCoinsForcurrentUpgrade(int levelId) {
        return coinsLevelHelthDamageCurrentUpgradeForEachAllices[levelId][COINS_ID_FOR_ALLICE_UPGRADE];
    }

    public int powerupCoinsForcurrentUpgrade(int levelId) {
        return currentUpgradeForEachPowerup[levelId][COINS_ID_FOR_POWERUP_UPGRADE];
    }

    /**
     * Returns {health after the last bought step, health after the next, damage after the last
     * bought step, damage after the next}, each a base plus a bonus. Example: ally 0 at count 1
     * gives base health + 45, base health + 90, base damage + 10 and base damage + 30.
     */
    public int[] alliceHelthDamageStepUpValuesForcurrentUpgrade(int index) {
        int[] stepUpValues = new int[4];
        stepUpValues[0] = LevelConstant.PLAYER_CHARACTER_HELTH_ARR[index] +
                coinsLevelHelthDamagePrevUpgradeForEachAllices[index][HELTH_STEP_UP_ID_FOR_ALLICE_UPGRADE];
        stepUpValues[1] = LevelConstant.PLAYER_CHARACTER_HELTH_ARR[index] +
                coinsLevelHelthDamageCurrentUpgradeForEachAllices[index][HELTH_STEP_UP_ID_FOR_ALLICE_UPGRADE];

        stepUpValues[2] = LevelConstant.PLAYER_CHARACTER_DAMAGE_ARR[index] +
                coinsLevelHelthDamagePrevUpgradeForEachAllices[index][DAMAGE_STEP_UP_ID_FOR_ALLICE_UPGRADE];
        stepUpValues[3] = LevelConstant.PLAYER_CHARACTER_DAMAGE_ARR[index] +
                coinsLevelHelthDamageCurrentUpgradeForEachAllices[index][DAMAGE_STEP_UP_ID_FOR_ALLICE_UPGRADE];
        return stepUpValues;
    }


    /**
     * Same four-value layout for a powerup: {damage after the last bought step, damage after the
     * next, time after the last, time after the next}.
     */
    public int[] powerupDamageTimeStepUpValuesForcurrentUpgrade(int levelId) {
        int[] stepUpValues = new int[4];
        stepUpValues[0] = LevelConstant.POWER_EFFECTS_NEW_HERO_DAMAGE[levelId] +
                prevUpgradeForEachPowerup[levelId][DAMAGE_STEP_UP_ID_FOR_POWERUP_UPGRADE];

        stepUpValues[1] = LevelConstant.POWER_EFFECTS_NEW_HERO_DAMAGE[levelId] +
                currentUpgradeForEachPowerup[levelId][DAMAGE_STEP_UP_ID_FOR_POWERUP_UPGRADE];

        stepUpValues[2] = LevelConstant.POWER_REMAIN_TIME[levelId] +
                prevUpgradeForEachPowerup[levelId][TIME_STEP_UP_ID_FOR_POWERUP_UPGRADE];

        stepUpValues[3] = LevelConstant.POWER_REMAIN_TIME[levelId] +
                currentUpgradeForEachPowerup[levelId][TIME_STEP_UP_ID_FOR_POWERUP_UPGRADE];
        return stepUpValues;
    }

    /**
     * Price of the next step for the upgradable building at levelId.
     */
    public int buildingCoinsForcurrentUpgrade(int levelId) {
        return coinsLevelHelthTimeCurrentUpgradeForEachBuilding[levelId][COINS_ID_FOR_BUILDING_UPGRADE];
    }

    /**
     * Same four-value layout for buildingIndex, reading LevelConstant slot buildingIndex + 1 as
     * the purchase does.
     */
    public int[] buildingHelthTimeStepUpValuesForcurrentUpgrade(int buildingIndex) {
        int[] stepUpValues = new int[4];
        stepUpValues[0] = LevelConstant.BUILDINGS_HELTH_ALL[buildingIndex+1] +
                coinsLevelHelthTimePrevUpgradeForEachBuilding[buildingIndex][HELTH_STEP_UP_ID_FOR_BUILDING_UPGRADE];

        stepUpValues[1] = LevelConstant.BUILDINGS_HELTH_ALL[buildingIndex+1] +
                coinsLevelHelthTimeCurrentUpgradeForEachBuilding[buildingIndex][HELTH_STEP_UP_ID_FOR_BUILDING_UPGRADE];

        // Generation values are divided by Constant.FPS with integer division, so any remainder
        // below one FPS is dropped.
        stepUpValues[2] = (LevelConstant.BUILDING_UNITS_GENERATION_FPS_ALL[buildingIndex+1] -
                coinsLevelHelthTimePrevUpgradeForEachBuilding[buildingIndex][TIME_REDUCE_ID_FOR_BUILDING_UPGRADE]) / Constant.FPS;

        stepUpValues[3] = (LevelConstant.BUILDING_UNITS_GENERATION_FPS_ALL[buildingIndex+1] -
                coinsLevelHelthTimeCurrentUpgradeForEachBuilding[buildingIndex][TIME_REDUCE_ID_FOR_BUILDING_UPGRADE]) / Constant.FPS;
        return stepUpValues;
    }

    /**
     * Price of the next hero step, or of the last step once all are bought.
     */
    public int heroHelthHpCoinsForcurrentUpgrade() {
        return heroHelthHpUpgradeCurrent[COINS_ID_FOR_HERO_HELTH_UPGRADE];
    }

    /**
     * Returns {life after the last bought step, life after the next, cooldown regeneration after
     * the last, after the next}; at count 0 the first and third are the plain base values.
     */
    public int[] heroHelthHpStepUpValuesForcurrentUpgrade() {
        int[] stepUpValues = new int[4];
        stepUpValues[0] = LevelConstant.HERO_LIFE +
                heroHelthHpUpgradePrev[HELTH_ID_FOR_HERO_UPGRADE];

        stepUpValues[1] = LevelConstant.HERO_LIFE +
                heroHelthHpUpgradeCurrent[HELTH_ID_FOR_HERO_UPGRADE];

        stepUpValues[2] = LevelConstant.HERO_LIFE_UPDATED_AT_COOLDOWN_BY +
                heroHelthHpUpgradePrev[HP_ID_FOR_UPGRADE];

        stepUpValues[3] = LevelConstant.HERO_LIFE_UPDATED_AT_COOLDOWN_BY +
                heroHelthHpUpgradeCurrent[HP_ID_FOR_UPGRADE];
        return stepUpValues;
    }

    public int towerCoinsForcurrentUpgrade() {
        return towerCurrentUpgrade[COINS_ID_FOR_TOWER_UPGRADE];
    }

    /**
     * Returns {health after the last bought step, health after the next, damage after the last,
     * damage after the next} for the tower.
     */
    public int[] towerHelthDamageStepUpForcurrentUpgrade() {
        int[] stepUpValues = new int[4];
        stepUpValues[0] = LevelConstant.PLAYER_TOWERS_HELTH +
                towerPrevUpgrade[HELTH_STEP_UP_ID_FOR_TOWER_UPGRADE];

        stepUpValues[1] = LevelConstant.PLAYER_TOWERS_HELTH +
                towerCurrentUpgrade[HELTH_STEP_UP_ID_FOR_TOWER_UPGRADE];

        stepUpValues[2] = LevelConstant.PLAYER_TOWERS_DAMAGE +
                towerPrevUpgrade[DAMAGE_STEP_UP_ID_FOR_TOWER_UPGRADE];

        stepUpValues[3] = LevelConstant.PLAYER_TOWERS_DAMAGE +
                towerCurrentUpgrade[DAMAGE_STEP_UP_ID_FOR_TOWER_UPGRADE];
        return stepUpValues;
    }

    /**
     * Price of the next arrow step.
     */
    public int arrowCoinsForcurrentUpgrade() {
        return coinsLevelDamageCurrentUpgradeForArrowSword[ARROW_UPGRADE][COINS_ID_FOR_ARROW_SWORD_UPGRADE];
    }

    /**
     * Returns {arrow damage after the last bought step, arrow damage after the next}; at count 0
     * that is {base, base + 10}.
     */
    public int[] arrowDamageStepupValuescurrentUpgrade() {
        int[] stepUpValues = new int[2];
        stepUpValues[0] = LevelConstant.HERO_DAMAGE_BY_ARROW +
                coinsLevelDamagePrevUpgradeForArrowSword[ARROW_UPGRADE][DAMAGE_STEP_UP_ID_FOR_ARROW_SWORD_UPGRADE];

        stepUpValues[1] = LevelConstant.HERO_DAMAGE_BY_ARROW +
                coinsLevelDamageCurrentUpgradeForArrowSword[ARROW_UPGRADE][DAMAGE_STEP_UP_ID_FOR_ARROW_SWORD_UPGRADE];
        return stepUpValues;
    }

    /**
     * Sword version of the two-value layout; at count 0 it is {base, base + 15}.
     */
    public int[] swordDamageStepupValuesForcurrentUpgrade() {
        int[] stepUpValues = new int[2];
        stepUpValues[0] = LevelConstant.HERO_DAMAGE_BY_SWORD +
                coinsLevelDamagePrevUpgradeForArrowSword[SWORD_UPGRADE][DAMAGE_STEP_UP_ID_FOR_ARROW_SWORD_UPGRADE];

        stepUpValues[1] = LevelConstant.HERO_DAMAGE_BY_SWORD +
                coinsLevelDamageCurrentUpgradeForArrowSword[SWORD_UPGRADE][DAMAGE_STEP_UP_ID_FOR_ARROW_SWORD_UPGRADE];
        return stepUpValues;
    }

    /**
     * Price of the next sword step.
     */
    public int swordCoinsForcurrentUpgrade() {
        return coinsLevelDamageCurrentUpgradeForArrowSword[SWORD_UPGRADE][COINS_ID_FOR_ARROW_SWORD_UPGRADE];
    }


    /**
     * Returns whichever manager was constructed last, or null if none has been.
     */
    public static UpgradeManager getInstance() {
        return instance;
    }

    /**
     * Returns the static array itself, so a caller's writes change the counts directly.
     */
    public int[] getCurrentUpgradeForEachAllices() {
        return CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE;
    }

    /**
     * Replaces the static counts array; the rows are not resolved again until initPerLevel or init
     * runs.
     */
    public void setCurrentUpgradeForEachAllices(int[] currentUpgradeForEachAllices) {
        UpgradeManager.CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE = currentUpgradeForEachAllices;
    }

    public int getTotalUpgradesForAllice() {
        return totalUpgradesForAllice;
    }

    public int getTotalUpgradesForPowerup() {
        return totalUpgradesForPowerup;
    }

    public int getTotalUpgradesForBuilding() {
        return totalUpgradesForBuilding;
    }

    /**
     * Replaces the cap that checkAndDoAlliceUpgrade, initPerLevel and isAllAlliesDone compare
     * counts with; it must not exceed the ally table's 3 steps.
     */
    public void setTotalUpgradesForAllice(int totalUpgradesForAllice) {
        this.totalUpgradesForAllice = totalUpgradesForAllice;
    }

    public int getTotalUpgradesForHero() {
        return totalUpgradesForHero;
    }

    public int getTotalUpgradesForTower() {
        return totalUpgradesForTower;
    }

    public int getTotalUpgradesForArrowSword() {
        return totalUpgradesForArrowSword;
    }

    /**
     * True when at least one arrow step is bought; the loop runs up to twice but always tests slot
     * 0.
     */
    public boolean checkArrowUpgradeDone(){
        boolean upgradeDone=false;
        for (int i = 0; i < CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD.length; i++) {
            if(CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[0]!=0){
                upgradeDone=true;
                break;
            }
        }
        return upgradeDone;
    }

    /**
     * True when at least one sword step is bought; every pass tests slot 1.
     */
    public boolean checkSwordUpgradeDone(){
        boolean upgradeDone=false;
        for (int i = 0; i < CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD.length; i++) {
            if(CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD[1]!=0){
                upgradeDone=true;
                break;
            }
        }
        return upgradeDone;
    }

    /**
     * Every pass tests slot 1 of the ally counts, so the result is true exactly when ally 1 has a
     * step bought.
     */
    public boolean checkAlliesUpgradeDone(){
        boolean upgradeDone=false;
        for (int i = 0; i < CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE.length; i++) {
            if(CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE[1]!=0){
                upgradeDone=true;
                break;
            }
        }
        return upgradeDone;
    }

    /**
     * Every pass tests slot 0, so the result is true exactly when powerup 0 has a step bought.
     */
    public boolean checkPowerUpgradeDone(){
        boolean upgradeDone=false;
        for (int i = 0; i < CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP.length; i++) {
            if(CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP[0]!=0){
                upgradeDone=true;
                break;
            }
        }
        return upgradeDone;
    }

    /**
     * Copies values into the existing hero table one element at a time, following the table's own
     * 5 by 3 shape, so hero must be at least that large. Because the current and previous rows
     * refer to table rows, an in-place copy also changes rows already chosen by initPerLevel. A
     * null argument leaves the table as it was.
     */
    public void setHeroHelthArrayByParse(int hero[][]){
        if(heroHelthHPRegenerationUpgrade!=null&&hero!=null) {
            for (int i = 0; i < heroHelthHPRegenerationUpgrade.length; i++) {
                for (int j = 0; j < heroHelthHPRegenerationUpgrade[i].length; j++) {
                    heroHelthHPRegenerationUpgrade[i][j] = hero[i][j];
                }
            }
        }
    }

    /**
     * Copies into the 6 by 2 by 2 weapon table in place; hero must not be null and must match at
     * least that shape, and rows already chosen by initPerLevel see the new values.
     */
    public void setHeroDamageArrayByParse(int hero[][][]){
        for (int i = 0; i < heroArrowSwordUpgrade.length; i++) {
            for (int j = 0; j < heroArrowSwordUpgrade[i].length; j++) {
                for (int k = 0; k < heroArrowSwordUpgrade[i][j].length; k++) {
                    heroArrowSwordUpgrade[i][j][k]=hero[i][j][k];
                }
            }
        }
    }

    /**
     * Copies into the 3 by 9 by 3 ally table in place; allies must not be null and must cover that
     * shape.
     */
    public void setAllicesHealthDamageArrayByParse(int allies[][][]){
        for (int i = 0; i < coinsLevelHelthDamagePerUpgradeOfAllices.length; i++) {
            for (int j = 0; j < coinsLevelHelthDamagePerUpgradeOfAllices[i].length; j++) {
                for (int k = 0; k < coinsLevelHelthDamagePerUpgradeOfAllices[i][j].length; k++) {
                    coinsLevelHelthDamagePerUpgradeOfAllices[i][j][k]=allies[i][j][k];
                }
            }
        }
    }

    /**
     * Copies into the 3 by 8 by 3 powerup table in place; power must not be null and must cover
     * that shape.
     */
    public void setPowerupDamageTimeArrayByParse(int power[][][]){
        for (int i = 0; i < powerUpgradeDamageTime.length; i++) {
            for (int j = 0; j < powerUpgradeDamageTime[i].length; j++) {
                for (int k = 0; k < powerUpgradeDamageTime[i][j].length; k++) {
                    powerUpgradeDamageTime[i][j][k]=power[i][j][k];
                }
            }
        }
    }

    /**
     * Copies into the 3 by 3 tower table in place; despite its name, power supplies the tower rows
     * and must cover that shape.
     */
    public void setTowerHelthDamageArrayByParse(int power[][]){
        for (int i = 0; i < towerUpgrade.length; i++) {
            for (int j = 0; j < towerUpgrade[i].length; j++) {
                towerUpgrade[i][j]=power[i][j];
            }
        }
    }



}
