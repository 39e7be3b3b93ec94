/*
 * Holds the game's balance numbers as static tables: arrays per enemy type with 11 entries, per
 * power with 8, and per ally with 9, plus unlock levels, gem and coin amounts and hero stats.
 * Arrays in one family share a length, so adding a type means adding an entry to every array in
 * that family. port() rewrites the distance and speed tables once the character scale percent is
 * known. Everything else keeps the value it is given at class load unless other code reassigns it.
 */
package com.nordedex.chotabheemthehero.controller.level;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.util.Util;

public class LevelConstant {
	public static final int TOWER_HELP=5;
	public static final int UPGRADE_HERO_LEVEL=5;
	public static final int UPGRADE_POWER_LEVEL=7;
	public static final int UPGRADE_ALLIES_LEVEL=8;
	public static final int RECOMMENDED_NOT_SHOWN_TILL_LEVEL=9;
	public static final int POWER_SELECTION_HELP=2;
	public static final int ALLIES_SELECTION_HELP=3;
	public static final int SUPER_PACK_GEMS=3500;
	public static final int PREMIUM_PACK_GEMS=7500;
	public static final int VALUE_PACK_GEMS=1000;
	
	
	
	/**
	 * These are not final, unlike the constants above, so any code can reassign them at run time.
	 */
	public static int ENEMY_DAMAGE_REDUCE_PERCENT=90;
	public static int ENEMY_HELTH_REDUCE_PERCENT=90;
	
	
	/**
	 * Each of these five arrays has 11 entries in enemy-type order, and port() rescales the range
	 * and moving speed arrays.
	 */
	public static int [] ENEMY_RANGE_ARR={25 ,25 ,30 ,100 ,35 ,80 ,50 ,80  ,90 ,90 ,100 };
	public static int [] ENEMY_MOVING_SPEED_ARR={5 ,2,2 ,2,2 ,2,2 ,2 ,1,1,1};
	public static int [] ENEMY_HELTH_ARR={90 ,110 ,175 ,130 ,300 ,150  ,2000 ,500 ,5000 ,3000 ,8000};
	public static int [] ENEMY_DAMAGE_ARR={8 ,30 ,25 ,25 ,80 ,20  ,200 ,50 ,500 ,200 ,600};
	public static int [] COINS_GIVEN_PER_ENEMY_TYPE_ARR={3 ,5 ,10 ,15 ,20 ,10  ,50 ,50 ,100 ,100 ,100 };

	/**
	 * There are eight entries each, one per power, and port() rescales only the attack-range
	 * array.
	 */
	public static int [] POWER_EFFECTS_NEW_ATTACK_RANGE={180 ,110  ,240 ,50 ,80 ,60  ,80 ,60 };
	public static int [] HERO_POWER_UP_COOL_DOWN_FPS_ARR={250,300,800,400,900,1000,900,1000};
	public static int [] POWER_EFFECTS_NEW_HERO_DAMAGE={30 ,60  ,150 ,25 ,300 ,200  ,500 ,800 };
	public static int [] POWER_REMAIN_TIME={0 ,0  ,15 ,50 ,0 ,0  ,0 ,0 };
	
	/**
	 * There are nine entries each, one per ally, and port() rescales only range and moving speed.
	 */
	public static int [] PLAYER_SOLDIER_RANGE_ARR={30 ,50  ,120 ,20 ,60 ,55  ,50 ,40 ,50};
	public static int [] PLAYERS_SOLDIERS_MOVING_SPEED_ARR={3 ,2 ,2 ,8 ,3 ,3  ,3 ,3 ,2 };
	public static int [] PLAYER_CHARACTER_HELTH_ARR= {55 ,80 ,60 ,870 ,60 ,350   ,1000 ,2000 ,4000};
	public static int [] PLAYER_CHARACTER_DAMAGE_ARR={10 , 20 ,50 ,110 ,400 ,0  ,14 ,170 ,1 };
	public static int [] ALLIES_COOL_DOWN_FPS_ARR={20 ,60  ,150 ,400 ,250 ,250  ,300 ,450 ,350 };
	public static int [] BUILDING_UNITS_GENERATION_FPS_ALL= {200 ,500 ,600 ,700 ,850 ,950  ,950 ,950 ,1000 };
	
	public static int [] BUILDINGS_HELTH_ALL= {1000 ,400 ,400 ,450 ,500 ,550  ,600 ,700 ,800 };
	
	
	
	public static int [] COINS_USED_PER_PLAYER_TYPE_ARR={0 ,50 ,70  ,120 ,100 ,150  ,200 ,250 ,350 };
	/**
	 * The slot levels repeat values from the longer tables below: {2,4,9} are the first three
	 * power unlock levels, and {3,6,11} are ally entries 1 to 3.
	 */
	public static   int [] POWER_UP_SLOTS_OPEN_ON_LEVEL={ 2,4,9};
	public static  int [] ALLIES_SLOTS_OPEN_ON_LEVEL={ 3,6,11};
	public static int [] ALLICE_OPEN_ON_LEVEL_ARR={0,3,6,11,15,21,25,26,27};
	/**
	 * Entries line up by index with the level array above, so ally 6 pairs level 25 with 1000
	 * gems, and a 0 means no gem amount is set.
	 */
	public static int [] ALLICE_OPEN_ON_GEMS_ARR={0,0,0,0,0,0,1000,1500,2000};
	public static int [] POWER_UP_OPEN_ON_LEVEL_ARR={2,4,9,14,17,22,28,37};
	public static int [] POWER_UP_OPEN_ON_GEMS_ARR={0,0,0,0,0,1000,1500,2000};
	
	//building breaking constants
	
	public static int TOWER_BREAK_COINS=50;
	public static int TOWER_OPENED_ON_LEVEL=5;
	public static int ENEMY_TOWERS_DAMAGE=20;
	public static int PLAYER_TOWERS_HELTH=800;
	public static int PLAYER_TOWERS_DAMAGE=30;
	public static int PLAYER_TOWERS_COINS_USED=180;
	
	
	public static final int FB_LIKE_CURRENCY_VALUE=50;
	public static final int FB_SHARE_CURRENCY_VALUE=100;
	public static int REWARDS_PER_DAY[]={5,10,15,20,25,30,50};
	/**
	 * REQD_GEMS and CONVERTED_COINS line up by index with three entries each, so index 1 pairs 100
	 * gems with 250 coins.
	 */
	public static final int REQD_GEMS[]={50, 100,400};
	public static final int CONVERTED_COINS[]={100, 250,600};
	
	
	public static int HERO_LIFE=200;
	public static int HERO_LIFE_UPDATED_AT_COOLDOWN_BY=10;
	public static int HERO_DAMAGE_BY_ARROW=12;
	public static int HERO_DAMAGE_BY_SWORD=32;
	
	
	public static int GEMS_COLLECTED=15;
	public static int TOTAL_PLAYED_LEVEL=0;
	
	
	
	
	
	
	// scales ranges and moving speeds by the character scale percent
	public static void port()
	{
		// The scale is read once, so all five arrays get the same percent. The arrays are passed
		// without being reassigned, so any change lands in the shared static arrays, and a second
		// call would start from the values the first call left.
		int scale=Constant.getCharacterRelatedScalePer();
		Util.portArray(PLAYER_SOLDIER_RANGE_ARR, scale);
		Util.portArray(POWER_EFFECTS_NEW_ATTACK_RANGE, scale);
		Util.portArray(ENEMY_RANGE_ARR, scale);
		Util.portArray(PLAYERS_SOLDIERS_MOVING_SPEED_ARR, scale);
		Util.portArray(ENEMY_MOVING_SPEED_ARR, scale);
	}
	
}
