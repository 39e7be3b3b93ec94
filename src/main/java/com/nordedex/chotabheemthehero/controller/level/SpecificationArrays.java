/*
 * Holds presentation data for each enemy type (11 entries per array) and each player character (9
 * entries), including animation, frame and collision rect ids, asset paths, weapon types, zoom
 * percents and text ids. Single values cover specific attacks, throws and effects. Only
 * FREEZ_THROWN_EFFECT_ID is computed, and that happens once at class load. port() rescales
 * collision distances and the throw, bomb and flying values by the character scale percent, and
 * leaves every id as it is.
 */
package com.nordedex.chotabheemthehero.controller.level;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.util.Util;

public class SpecificationArrays {
	
	/**
	 * The attack frame and attack-sound frame arrays hold the same values but are separate arrays,
	 * so changing one leaves the other as it was.
	 */
	public static int [] ENEMY_ATTACK_FRAME_ID_BY_TYPE={3,3,2,6 ,2,2,1,5 ,6,4,10};
	public static int [] ENEMY_ATTACK_SOUND_PLAY_FRAME_ID_BY_TYPE={3,3,2,6 ,2,2,1,5 ,6,4,10};
	/**
	 * Each (byte)0 cast widens back to the int 0, so those entries equal a plain 0.
	 */
	public static int [] ENEMY_RANGE_COLLISION_RECT_ID_BY_TYPE={10 ,11 ,10 ,0 ,9 ,0  ,10 ,(byte)0 ,14 ,(byte)0 ,12 };
	public static int [] ENEMY_COLLISION_RECT_ID_BY_TYPE={0 ,0 ,0 ,0 ,0 ,0  ,0 ,0 ,0 ,0 ,0 };
	/**
	 * port() rescales this array and its player counterpart; the collision rect id arrays around
	 * it stay unscaled.
	 */
	public static int [] ENEMY_COLLIDE_OTHER_BY_TYPE={10 ,10 ,20 ,30 ,30 ,20  ,25 ,10 ,30 ,20 ,40 };
	public static int [] ENEMY_WALKING_ANIM_ID_BY_TYPE={0 ,0 ,0 ,0 ,0 ,0  ,0 ,0 ,0 ,0 ,0 };
	public static int [] ENEMY_ATTACKING_ANIM_ID_BY_TYPE={1 ,1 ,1 ,1 ,1 ,1  ,1 ,1 ,1 ,1 ,1 };
	public static int [] ENEMY_STANDING_ANIM_ID_BY_TYPE={0 ,0 ,0 ,0 ,0 ,0  ,0 ,0 ,0 ,0 ,0 };
	public static int [] ENEMY_DIE_ANIM_ID_BY_TYPE={0 ,0 ,0 ,0 ,0 ,0  ,0 ,0 ,0 ,0 ,0 };
	/**
	 * Both path arrays are indexed by enemy type. The effect-name array holds null at indices 1,
	 * 2, 4, 6 and 8, so code reading it meets null for those types.
	 */
	public static String [] ENEMY_CHARACTER_GT_NAMES_ARR= {"/snake.GT","/leyak.GT","/pehelwan.GT","/daku.GT","/magician.GT","/chudail.GT","/kirmada.GT","/valkyrie.GT", "/zimbara.GT" ,  "/rangda.GT" ,  "/damyaan.GT"};
	public static String [] ENEMY_CHARACTER_EFFECT_NAMES_ARR={"/hand.effect",null,null,"/daku.effect",null,"/chudail.effect",null,"/velkerian.effect", null,"/rangada.effect" ,"/damyan.effect" };
	public static int [] ENEMY_ATTACK_EFFECT_ID_BY_TYPE = {0 , 0 ,0 ,0,0,0,0,0,0,0,0};
	public static int [] ENEMY_WEAPONS_TYPE_ARR={0 , 0 ,0 ,9,0,7,10,5 , 4,11,4};
	/**
	 * These are hex literals with ff as the top byte, which makes every entry a negative int in
	 * Java.
	 */
	public static int [] ENEMY_DIE_EFFECT_COLOR_BY_TYPE = {0xff34c703 , 0xff34c703 ,0xff41d3c2 ,0xff987e4b ,0xfffff36d ,0xffec4546, 0xff866965 ,0xff636a1e , 0xff636a1e,0xff866965,0xffd1a314};
	public static int [] ENEMY_COINS_ANIM_ID={4 ,4 ,4 ,4,4,0,2,2,3,3,3};
	public static int [] ENEMY_SHADOW_ZOOM_PERCENT={-10 , -20 ,-20 ,-20,-20,-20,-20,-5 , 10,20,20};//Negative value for decreasing
	public static int [] ENEMY_DAMAGE_EFFECT_BYPOWER_ZOOM_PERCENT = {0 ,0 ,0 ,0 , 0,0,60,20 , 80,0,80};//increasing
	public static int [] ENEMY_DAMAGE_EFFECT_ZOOM_PERCENT= {20 , 10,10,50 ,10 ,20,60,40 , 80,60,90};//increasing
	
	public static int HAND_SPAWN_EFFECT_ID=0;
	
	public static int DAKU_GUN_BULLET_THROW_COLLISION_RECT=10;
	public static int DAKU_GUN_BULLET_EFFECT_ID=1;
	public static int DAKU_GUN_BULLET_COLLISION_RECT_ID=55;
	
	public static int VALKYARAI_BOMB_COLLISION_RECT_ID=10;

	public static int RANGADA_WEAPON_COLLISION_RECT_ID=4;

	/**
	 * These four throw values are rescaled by port(), as are RANGDA_FLYING_AREA,
	 * RANGDA_FLYING_START_PADDING and the two BOMB_UPDATE values; the rect and effect ids beside
	 * them are not.
	 */
	public static int FLY_THROW_UPDATE_VELOCITY=10;
	public static int FLY_THROW_PARABOLA_HIGHT=20;
	public static int FLY_THROW_HIGHT=10;
	public static int FLY_THROW_COLLIDE_EFFECT_ID=2;
	
	public static int CHUDEL_WEAPON_COLLISION_RECT_ID=5;
	public static int CHUDEL_ENEMY_THROW_EFFECT_ID=3;
	public static int CHUDEL_ENEMY_THROW_RECT_ID=227;

	public static int RANGDA_ENEMY_THROW_EFFECT_ID=0;
	public static int RANGDA_ENEMY_THROW_RECT_ID=26;

	public static int ZIMBARA_SECOND_ATTACK_FRAME_ID=7;
	public static int ZIMBARA_SECOND_ATTACK_SOUND_FRAME_ID=7;


	public static int RANGDA_FLYING_AREA=10;
	public static int RANGDA_FLYING_START_PADDING=30;
	
	public static int KIRMADA_MOVE_FOR_ATTACK_ANIM_ID=2;
	
	public static int DAMYAN_ATTACK_DAMAGE_EFFECT_ID=1;
	
	public static int BOMBER_ENEMY_BOMB_EFFECT_ID=1;
	public static int BOMBER_ENEMY_HEIGHT_RECT_ID=188;
	public static int BOMB_UPDATE_SPEED=45;
	public static int BOMB_UPDATE_VELOCITY=20;
	
	public static int RANGADA_THROW_COLLIDE_EFFECT_ID=1;
	public static int RANGADA_COLLIDE_EFFECT_RECT_ID=290;
	public static int RANGADA_COLLIDE_EFFECT_ATTACK_TIMEFRAME=3;
	
	
	
	/**
	 * The power arrays have eight entries, the same length as the power tables in LevelConstant.
	 * The two ally text-id arrays have nine entries, like the ally tables there.
	 */
	public static String [] POWERUP_EFFECT_NAMES={"/powerup2.effect", "/powerup1.effect", "/powerup6.effect", "/powerup4.effect", "/powerup8.effect", "/powerup7.effect" ,"/powerup3.effect", "/powerup5.effect"};
	public static int [] POWER_UP_DISCRIBTION_TETX_ID_ARR={11 , 10 , 14 , 13  , 12 , 15 ,16 , 17 };
	public static int [] POWERUP_NAMES_TEXT_ID_ARR={63, 62 , 69 , 66 , 64 , 68 ,67 , 65 };
	public static int [] ALLIES_DISCRIBTION_TEXT_ID_ARR={18 , 20 , 19 , 21  , 22 , 23 ,24 , 26 , 25};
	public static int [] ALLICE_NAMES_TEXT_ID_ARR={70, 72 , 71 , 73 , 74 , 75 ,76 , 78 , 77 };
	
	/**
	 * These player arrays have nine entries each, in the order of PLAYER_CHARACTER_GT_NAMES_ARR,
	 * and each (byte)0 entry equals the int 0.
	 */
	public static int [] PLAYERS_RANGE_COLLISION_RECT_ID_BY_TYPE={11 ,12 ,(byte)0 ,15 ,(byte)0 ,(byte)0  ,17 ,15 ,9 };
	public static int [] PLAYERS_WIDTH_COLLISION_RECT_ID_BY_TYPE={3 ,0 ,(byte)0 ,10 ,(byte)0 ,(byte)0  ,(byte)0 ,(byte)0 ,2 };
	public static int [] PLAYERS_ATTACK_FRAME_ID_BY_TYPE={2 ,4 ,4 ,5 ,11 ,1  ,3 ,4, 1};//frameList ids which are shown as attack animation
	public static int [] PLAYERS_ATTACK_SOUND_PLAY_FRAME_ID_BY_TYPE={2 ,4 ,4 ,5 ,11 ,1  ,3 ,4, 1};
	public static int [] PLAYER_COLLIDE_OTHER_BY_TYPE={10 ,10 ,10 ,10 ,10 ,10  ,10 ,10 , 35};
	/**
	 * This is the hero's single value alongside PLAYER_COLLIDE_OTHER_BY_TYPE, and port() scales it
	 * with the same percent.
	 */
	public static int HERO_COLLIDE_OTHER=10;
	public static int HERO_DAMAGE_EFFECT_PERCENTS=0;
	public static int [] PLAYERS_WALKING_ANIM_ID_BY_TYPE={0 ,0 ,0 ,0 ,0 ,0  ,0 ,0 , 0};
	/**
	 * Entries 6 to 8 use different ids from entries 0 to 5 in the attacking, standing and die
	 * arrays, so these rows are not uniform.
	 */
	public static int [] PLAYERS_ATTACKING_ANIM_ID_BY_TYPE={1 ,1 ,1 ,1 ,1 ,1   ,2 ,2 ,2 };
	public static int [] PLAYERS_STANDING_ANIM_ID_BY_TYPE={2 ,2 ,2 ,2 ,2 ,2  ,1 ,1 , 3};
	public static int [] PLAYERS_DIE_ANIM_ID_BY_TYPE={2 ,2 ,2 ,2 ,2 ,2  ,1 ,1 , 3};
	public static String [] PLAYER_CHARACTER_GT_NAMES_ARR= {"/soldier.GT","/dolu_polu.GT","/raju.GT","/kaliya.GT","/chutki.GT","/indumati.GT","/ganesh.GT","/hanuman.GT" , "/krishna.GT" };
	/**
	 * Only indices 5, 6 and 7 name an effect file; the other six entries are null.
	 */
	public static String [] PLAYER_CHARACTER_EFFECT_NAMES_ARR={null,null,null,null,null,"/indumati.effect","/ganesh.effect","/hanuman.effect" , null };
	public static int [] PLAYER_ATTACK_EFFECT_ID_BY_TYPE = {0 , 0 ,0 ,0,0,0,0,0,0};
	public static int [] PLAYER_WEAPONS_TYPE_ARR={0 , 0 ,1 ,0,8,6,4,4,4};
	
	public static int [] PLAYERS_SHADOW_ZOOM_PERCENT={-20 , -30 ,-40 ,-10,-30,-30,-5,-5,-5};
	public static int [] PLAYER_DAMAGE_EFFECT_ZOOM_PERCENT= {-20 , -20,-35,30 ,-35 ,-20,50,40,20};//increasing
	
	public static int CHUTKI_LADDU_THROW_FRAME_ID=19;
	public static int CHUTKI_LADDU_FRAME_ID=25;
	public static int CHUTKI_ATTACK_ANGLE_ANIM_ID=1;
	public static int RAJU_ARROW_THROW_FRAME_ID=13;
	public static int RAJU_ATTACK_ANGLE_ANIM_ID=1;
	public static int BHEEM_ARROW_RECT=4512;
	public static int BHEEM_ARROW_THROW_FRAME_ID=40;
	/**
	 * These are one-element arrays, so index 0 is their only valid index.
	 */
	public static int BHEEM_ARROW_THROW_START_FRAME_ID[]={38};
	public static int BHEEM_ARROW_THROW_START_ANGLE_ID[]={330};
	public static int BHEEM_ARROW_THROW_START_CYCLE_ID[]={1};
	
	public static int KRISHNA_ATTACK_ANIM_SECOND_ID=1;
	public static int GANESH_ATTACK_SECOND_FRAME_ID=9;
	/**
	 * There are five rows of two ids each, so any added row needs both values.
	 */
	public static int FREEZER_GIRL_EFFECT_IDS_ARRAY[][]={{10,429},{11,431},{12,432},{13,433},{14,434}};
	public static int FREEZ_EFFECT_ID=1;
	/**
	 * This is computed once at class load as 1 + 1 = 2, and later assignments to FREEZ_EFFECT_ID
	 * leave it at 2.
	 */
	public static int FREEZ_THROWN_EFFECT_ID=FREEZ_EFFECT_ID+1;
	public static int FREEZ_EFFECT_CRECT_ID=435;
	public static int FREEZ_STAND_BETWEEN_FPS=20;
	
	
	/**
	 * Following the name, each row is a frame and angle pair, sorted by ascending first value. The
	 * enemy table has 11 rows ending at 146, and the player table has 12 rows ending at 180.
	 */
	public static int ENEMY_ARCHER_ON_TOWER_FRAMES_AND_ANGLE_ARR[][]={{0,2},{35,2},{46,1},{57,0},{68,0},{80,0},{101,7},{113,7},{124,8},{135,8},{146,9}}; 
	public static int PLAYER_ARCHER_ON_TOWER_FRAMES_AND_ANGLE_ARR[][]={{0,2},{35,3},{46,4},{57,5},{68,6},{80,6},{101,10},{113,10},{124,10},{135,9},{146,8},{180,7}};
	
	
	public static int MONKEY_KELA_COLLISION_RECT_ID=8;
	public static int MONKEY_WEAPON_COLLISION_RECT_ID=0;
	
	public static int PLAYER_TOWER_ARCHER_STAND_FRAME_ID=0;
	public static int PLAYER_TOWER_ARCHER_STAND_LEFT_FRAME_ID=9;
	
	
	
	
	// scales collision distances and throw/flying values by the character scale percent
	public static void port()
	{
		// The two collide arrays are changed through their shared references, while each scalar is
		// reassigned from its own current value. A second call would therefore feed already scaled
		// numbers back into getScaleValue.
		int scale=Constant.getCharacterRelatedScalePer();
		Util.portArray(ENEMY_COLLIDE_OTHER_BY_TYPE, scale);
		Util.portArray(PLAYER_COLLIDE_OTHER_BY_TYPE, scale);
		HERO_COLLIDE_OTHER=Util.getScaleValue(HERO_COLLIDE_OTHER, scale);
		RANGDA_FLYING_AREA=Util.getScaleValue(RANGDA_FLYING_AREA, scale);
		RANGDA_FLYING_START_PADDING=Util.getScaleValue(RANGDA_FLYING_START_PADDING, scale);
		FLY_THROW_UPDATE_VELOCITY=Util.getScaleValue(FLY_THROW_UPDATE_VELOCITY, scale);
		FLY_THROW_PARABOLA_HIGHT=Util.getScaleValue(FLY_THROW_PARABOLA_HIGHT, scale);
		FLY_THROW_HIGHT=Util.getScaleValue(FLY_THROW_HIGHT, scale);
		BOMB_UPDATE_SPEED=Util.getScaleValue(BOMB_UPDATE_SPEED, scale);
		BOMB_UPDATE_VELOCITY=Util.getScaleValue(BOMB_UPDATE_VELOCITY, scale);
	}
}
