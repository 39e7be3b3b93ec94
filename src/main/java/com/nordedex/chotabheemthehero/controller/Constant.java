/*
 * Holds the game's shared globals as public static fields that any class can read or overwrite.
 * These include screen, in-game and character state ids, and weapon, enemy, ally and power ids.
 * They also include effect and collision ids, layout paddings, image load descriptors, sound
 * timers and flags, counters, and per-level slots. Layout, range and speed values are authored for
 * a 320 x 240 master screen. port() rewrites them once in place using xScale, yScale or a
 * percentage chosen by resource directory, then hands over to SpecificationArrays and
 * LevelConstant. Some fields copy or size from LevelConstant when the class loads, and they are
 * not re-read after LevelConstant.port(). The remaining static methods choose blood or damage
 * effect ids, asking UpgradeManager about hero upgrades.
 */
package com.nordedex.chotabheemthehero.controller;

import android.graphics.Bitmap;

import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.controller.level.UpgradeManager;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.BGFourPatchConnector;
import com.nordedex.chotabheemthehero.ui.BGTwoPatchConnector;
import com.nordedex.chotabheemthehero.ui.camera.Camera;
import com.nordedex.chotabheemthehero.ui.camera.CameraEnd;
import com.nordedex.chotabheemthehero.ui.camera.CameraOnBuildingBlockStart;
import com.nordedex.chotabheemthehero.ui.camera.CameraStart;
import com.nordedex.chotabheemthehero.ui.camera.CutScanCameraRight;
import com.nordedex.effectengine.EffectGroup;
import com.nordedex.gtantra.GFont;
import com.nordedex.gtantra.GTantra;
import com.nordedex.helper.Currency;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.Resources;
import com.nordedex.util.Util;

import java.util.Random;
import java.util.Vector;

/**
 * Every member is static and nothing here creates an instance. The fields therefore behave as
 * process-wide globals that keep their values while the class stays loaded, including across a
 * restart of the activity in the same process.
 */
public class Constant
{
	/**
	 * One Random with default seeding shared by every caller, so sequences differ from run to run
	 * and all users draw from the same stream.
	 */
	public static Random random = new Random();
	public static int LOGO_TEXT_SHOW_FPS = 5;
	
	/**
	 * Weapon kind ids run from 0 to 11 with no gaps. INHAND_WEAPON, ROTATED_BY_EFFECT_WEAPON and
	 * ARROW_ON_ANGLE_WEAPON are interleaved with unrelated fields, and the rest follow in the
	 * block below. Each value is distinct.
	 */
	public static final int INHAND_WEAPON = 0;
	public static final String RMS_NAME = "gamerms";
	public static int CHALLANGES_TEXT_PADDING_Y = 2;
	public static int CHALLANGES_TEXT_PADDING = 5;
	public static int CHALLENGES_TEXT_HEIGHT = 20;
	public static int CHALLENGES_TEXT_WIDTH = 100;
	public static int CHALLENGES_NUMBER_PADDING = 6;
	public static int CHALLENGES_PADDING = 12;
	public static int CHALLENGES_STAR_X = 2;
	/**
	 * Three vertical offsets that scaleValByY rescales in place with Util.portArray and yScale.
	 * The declared numbers are master-screen values until port() has run.
	 */
	public static int[] CHALLENGES_STAR_Y = new int[] { 20, 30, 20 };
	public static int CHALLENGES_ARROW_PADDING = 40;
	public static final int ROTATED_BY_EFFECT_WEAPON = 1;
	/**
	 * The power and plain damage rotate ranges hold identical bounds, 190 to 350. Change both
	 * pairs together if they are meant to stay equal.
	 */
	public static int POWER_DAMAGE_EFFECT_ROTATE_MIN = 190;
	public static int POWER_DAMAGE_EFFECT_ROTATE_MAX = 350;
	public static int DAMAGE_EFFECT_ROTATE_MIN = 190;
	public static int DAMAGE_EFFECT_ROTATE_MAX = 350;
	
	public static final int ARROW_ON_ANGLE_WEAPON = 2;
	public static final int SPEAR_PARABOLIC_WEAPON = 3;
	public static final int INHAND_MASS_DAMAGE_WEAPON = 4;
	public static final int BOMB_MASS_DAMAGE_WEAPON = 5;
	public static final int FREEZER_MASS_FREEZ_WEAPON = 6;
	public static final int FIRE_THROWN_WEAPON = 7;
	public static final int LADDU_THROWN_WEAPON = 8;
	public static final int GUN_THROWN_WEAPON = 9;
	public static final int KIRMADA_WEAPON = 10;
	public static final int FIRE_THROWN_RANGADA_WEAPON = 11;
	
	// Some Effects Indexs
	public static int BLOOD_SMALL_EFFECT_ID = 12;
	/**
	 * Read by isPlayerLarge (13) and isEnemyLarge (15, or 12 from BLOOD_SMALL_EFFECT_ID). Those
	 * methods read the fields at call time, so a reassignment here changes what they return.
	 */
	public static int BLOOD_LARGE_HERO_EFFECT_ID = 13;
	public static int BLOOD_LARGE_ENEMY_EFFECT_ID = 15;
	public static int SMALL_ATTACK_EFFECT_ID = 7;
	public static int DAMAGE_ENEMY_AT_POWERUP_EFFECT_ID = 14;
	/**
	 * One EffectGroup per field, built with the no-argument constructor when the class loads.
	 * Everyone who uses the field shares that instance.
	 */
	public static EffectGroup ALLICES_DIE_EFFECTGP = new EffectGroup();
	public static EffectGroup ENEMY_DIE_EFFECTGP = new EffectGroup();
	/**
	 * ALLICES_DIE_EFFECT_ID and ENEMY_DIE_EFFECT_ID share the value 0. ENEMY_BOMB_BLAST_EFFECT_ID
	 * and CANAN_ENEMY_BOMB_EFFECT_ID share 1. A comparison of ids alone cannot tell either pair
	 * apart.
	 */
	public static int ALLICES_DIE_EFFECT_ID = 0;
	public static int ENEMY_DIE_EFFECT_ID = 0;
	public static int ENEMY_BOMB_BLAST_EFFECT_ID = 1;
	public static int CANAN_ENEMY_BOMB_EFFECT_ID = 1;
	public static int CANAN_ENEMY_HEIGHT_RECT_ID = 56;
	public static int BOMB_EFFECT_CRECT_ID = 164;
	public static int BOMB_ATTACK_TIMEFRAME = 4;
	public static int BOOM_SOUND_PLAYING_EFFECT_FRAME_ID = 2;
	public static int COINS_CHANGE_EFFECT_ID = 3;
	public static int SHADOW_EFFECT_ID = 6;
	public static int LOADING_EFFECT_ID = 0;
	public static final int LOSE_FLAG_COLLISION_ID = 3231;
	public static final int LOSE_FLAG_EFFECT_ID = 4;
	
	// Game key states
	public static final int STATE_LOGO = 0;
	/**
	 * Screen states take the values 0 to 12 here and continue from 13 to 19 further down. In-game
	 * states start at 20, so one int can hold either kind without clashing. prevStateString holds
	 * one label per value from 0 to 19 in this same order.
	 */
	public static final int STATE_SPLASH_LOADING = 1;
	public static final int STATE_SPLASH = 2;
	public static final int STATE_LOAD_MENU = 3;
	public static final int STATE_MENU = 4;
	public static final int STATE_LOAD_GAME = 5;
	public static final int STATE_LOAD_NEXT_GAME = 6;
	public static final int STATE_SHOW_LEVEL_ENEMIES = 7;
	public static final int STATE_LOAD_LEVEL_ENEMIES = 8;
	public static final int STATE_PLAY = 9;
	public static final int STATE_HIGH_SCORE = 10;
	public static final int STATE_CHALLANGE_UI = 11;
	public static final int STATE_CREDITS = 12;
	/**
	 * Both paddings are rescaled by yScale in scaleValByY, so read them only after port() has run.
	 */
	public static int LEVEL_ENEMY_SHOWING_PADDING = 0;
	public static int LEVEL_ENEMY_SHOWING_BASE_PADDING = 50;
	public static int LEADERBOARD_PADDING_Y = 35;
	public static int LEADERBOARD_TOP_PADDING_Y = 5;
	public static boolean IS_FIRST_LAUNCH = false;
	public static String FACEBOOK_ID_OF_USER = "";
	public static String SN_ID = "";
	public static String INSTALLAN_SOURCE = "Google Play";
	public static String OPEN_TRIGGER = "";
	/**
	 * Flags stored as Strings holding words such as "true", "false" and "no" rather than as
	 * booleans. The ints and longs below all start at 0.
	 */
	public static String PIRATED_APK = "true";
	public static String AIP_DONE = "false";
	public static String SESSION_END_REASON = "";
	public static String DAILY_BONUS_CLAIMED = "no";
	public static String PREVIOUS_PAGE_BEFORE_EXIT = "no";
	public static String WITHIN_LEVEL = "no";
	public static String ADS_SHOWN = "no";
	public static String UPGRADE_DONE = "no";
	public static String RETRY_DONE = "no";
	public static String REPEATED_DONE = "no";
	/**
	 * POWERS_TYPES_USED and FRIENDS_TYPES_USED each hold three empty strings, in step with the
	 * three zero counts in POWERS_TYPES_COUNT and ALLIES_TYPES_COUNT. Three matches
	 * MAX_POWER_SELECTED and MAX_ALLICE_SELECTED.
	 */
	public static String[] POWERS_TYPES_USED = new String[] {"", "", ""};
	public static int[] POWERS_TYPES_COUNT = new int[] { 0, 0, 0 };
	public static String[] FRIENDS_TYPES_USED = new String[] {"", "", ""};
	public static int[] ALLIES_TYPES_COUNT = new int[] { 0, 0, 0 };
	public static int COINS_EARNED = 0;
	public static int COINS_SPEND = 0;
	public static int GEMS_SPEND = 0;
	public static int GEMS_SPEND_AT_REVIVE = 0;
	public static int COUNT_REVIVE = 0;
	public static int FRIENDS_COUNT_WAVE = 0;
	public static int POWER_COUNT_WAVE = 0;
	public static int COINS_EARNED_WAVE = 0;
	public static int COINS_SPEND_WAVE = 0;
	public static int GEMS_EARNED_WAVE = 0;
	public static int GEMS_SPEND_WAVE = 0;
	public static int VISIT_TO_UPGRADE = 0;
	public static int BASE_HEALTH_ATlVL = 0;
	public static int HERO_HEALTH_ATlVL = 0;
	public static int ENEMY_BASE_HEALTH_ATlVL = 0;
	public static int WAVE_AT_END = 0;
	public static String PREV_PAGE = "";
	public static String UPGRADE_TYPE_AT_HELP = "";
	public static int LEADERBOARDlCLICK_COUNT = 0;
	public static boolean IS_LEADERBOARD_PRESSED = false;
	public static int WAVE_COMPLETED = 0;
	public static long START_TIME_FIRSTLY = 0;
	public static long START_TIME = 0;
	public static String LEVEL_WIN_LOSE = "";
	public static String IAP_FAILED = "";
	public static String IAP_PREV_STATE = "";
	public static String VERIFICATION_ID = "";
	/**
	 * Has no initializer, so it is null rather than "" like its neighbours. Calling a method on it
	 * before something assigns it throws NullPointerException.
	 */
	public static String TIME_AT_NOTIFICATION_SENT;
	
	public static long LEADERBOARD_TIME_START = 0;
	public static long LEADERBOARD_TIME = 0;
	/**
	 * Continues the screen-state numbering after STATE_CREDITS (12) and runs to
	 * LANGUAGE_SELECTION_SCREEN (19).
	 */
	public static final int STATE_INVENTORY_APU_SELECT = 13;
	public static final int STATE_SELECTED_INVENTORY = 14;
	public static final int STATE_SHOP_UI = 15;
	public static final int STATE_QUICK_PLAY = 16;
	public static final int STATE_FACEBOOK_LOADING = 17;
	public static final int STATE_FACEBOOK = 18;
	public static final int LANGUAGE_SELECTION_SCREEN = 19;
	
	// In game states
	public static final int INGAME_STATE_MOVING = 20;
	/**
	 * In-game states form an unbroken run from 20 to 40.
	 */
	public static final int INGAME_STATE_GAME_OVER = 21;
	public static final int INGAME_STATE_LEVEL_WIN = 22;
	public static final int INGAME_STATE_BT_SELECTION_FOR_GENERATION = 23;
	public static final int INGAME_PAUSE = 24;
	public static final int INGAME_IMAGE_HELP_PAUSE = 25;
	public static final int INGAME_COINS_CONVERT_TO_GEMS_STATE = 26;
	public static final int INGAME_STATE_BUILDING_TOWER_GENERATE = 27;
	public static final int INGAME_STATE_BT_CANCEL_BOX = 28;
	public static final int INGAME_STATE_WIN_ANIMATION_PLAY = 29;
	public static final int INGAME_STATE_BT_SELECTION_FOR_DELETION = 30;
	public static final int INGAME_STATE_BUILDING_TOWER_DELETE = 31;
	public static final int INGAME_STATE_GAMEOVER_BY_HERO_EFFECT_PLAY = 32;
	public static final int INGAME_STATE_HERO_TIRE_AT_REVIVE_POPUP = 33;
	public static final int INGAME_STATE_REVIVE = 34;
	public static final int INGAME_STATE_REVIVE_ANIMATION = 35;
	public static final int INGAME_STATE_HELP_SHOWING = 36;
	public static final int INGAME_STATE_GAMEOVER_BY_BASE_EFFECT_PLAY = 37;
	public static final int INGAME_STATE_FIRST_LEVEL_CUT_SCAN = 38;
	public static final int INGAME_STATE_PAUSE_AT_HELP_SHOW = 39;
	public static final int INGAME_STATE_FIRST_LEVEL_LEFT_RIGHT = 40;
	/**
	 * States that freeze the world in BheemEngin.updateAll, checkDamageOfWeapon and
	 * removeAfterLifeEnd: the hero lost, the hero tired with the revive or lose popup coming, the
	 * base destroyed and the level won.
	 */
	public static final int INGAME_ABHISHEK_WRITE_YOOUR_NAME_SCREEN_32 = INGAME_STATE_GAMEOVER_BY_HERO_EFFECT_PLAY;
	/**
	 * Each of these names is an alias with the same value as the state it is assigned from, here
	 * 33. A switch listing both names of one pair as separate case labels would fail to compile as
	 * a duplicate.
	 */
	public static final int INGAME_PAUSE_SCREEN_33 = INGAME_STATE_HERO_TIRE_AT_REVIVE_POPUP;
	public static final int INGAME_BASE_DESTROYED_BY_ENEMY = INGAME_STATE_GAMEOVER_BY_BASE_EFFECT_PLAY;
	public static final int INGAME_GAME_COMPLETED = INGAME_STATE_WIN_ANIMATION_PLAY;

	// Hero and character states, the same numbers as the Characters state constants
	public static final int CHARACTER_MOVING_STATE = Characters.CHARACTER_STATE_MOVING;
	public static final int CHARACTER_STEADE = Characters.CHARACTER_STATE_STAND_STEADY;
	public static final int CHARACTER_ATTACKING_STATE = Characters.CHARACTER_STATE_ATTACKING;
	public static final int CHARACTER_MILI_ATTACKING_STATE = Characters.CHARACTER_STATE_AFTER_ATTACK;
	public static final int CHARACTER_DYING_STATE_5 = Characters.CHARACTER_STATE_DIE;
	public static final int CHARACTER_POWER_STATE = Characters.HERO_STATE_POWER_USING;
	public static final int CHARACTER_ENDED_STATE = Characters.OPPONENT_CHARACTER_STATE_KILL_BY_POWER_MOVING_FIRE;
	public static final int CHARACTER_TIRED_STATE = Characters.HERO_STATE_TIRED;
	public static final int CHARACTER_REVIVE_STATE = Characters.HERO_STATE_REVIVE_ANIM;
	
	public static final int OPT_CHALLENGES = 0;
	
	// Soft Key Commands
	public static int LSK_Y;
	/**
	 * LSK_Y, LSK_HT and RSK_X have no initializer and stay 0 until assigned, since nothing in this
	 * class sets them. LSK_X starts at 13 and is rescaled by yScale in scaleValByY.
	 */
	public static int LSK_HT;
	public static int LOGO_PADDING = 5;
	public static final int LSK_VALUE = 0;
	public static final int RSK_VALUE = 1;
	public static int LSK_X = 13;
	public static int RSK_X;
	public static int SOFT_KEY_PADDING = 25;
	public static int ARROW_PADDING_LEFT = 15;
	public static int ARROW_PADDING_RIGHT = 35;
	public static int ARROW_PADDING_TOP = 15;
	public static int WORD_SPACE = 8;
	public static int SELECTION_ITEM_BOX_PADDING = 5;
	public static int SELECTION_ITEM_BOX_COLUMN_PADDING = 8;
	public static int INVENTRY_TITLE_PADDING = 5;
	public static int SELECTION_ITEM_MIDDLE_BOX_PADDING = 5;
	public static int ITEM_BOX_PADDING_X = 15;
	public static int ITEM_BOX_PADDING_Y = 22;
	public static int ITEM_BOX_ROW_PADDING = 7;
	/**
	 * The power grid is 2 x 4 = 8 cells, the same as TOTAL_POWERUPS. The ally grid is also 2 x 4.
	 * MAX_POWER_SELECTED and MAX_ALLICE_SELECTED cap the picks at 3 each.
	 */
	public static int POWER_SCREEN_ROW = 2;
	public static int POWER_SCREEN_COLUMN = 4;
	public static int MAX_POWER_SELECTED = 3;
	public static int MAX_ALLICE_SELECTED = 3;
	public static int ALLICE_SCREEN_ROW = 2;
	public static int ALLICE_SCREEN_COLUMN = 4;
	/**
	 * FPS is not final and is not touched by port().
	 */
	public static int FPS = 12;
	/**
	 * Computed once at class initialization as 1000 / 12 = 83 (integer division). A later change
	 * to FPS does not update it. FPS must stay declared above this line: a qualified Constant.FPS
	 * read earlier in the initializers would see 0 and the division would throw
	 * ArithmeticException.
	 */
	public static final int WAIT_TIME = 1000 / Constant.FPS;
	public static int RECOMENDED_PADDING_TOP = 1;
	
	// Dimensions Standard Values for Master Dimension
	public static final int MASTER_VERSION_WIDTH = 320;
	/**
	 * The master screen is 320 x 240. port() expresses the real screen as the percentage by which
	 * it exceeds these sizes.
	 */
	public static final int MASTER_VERSION_HEIGHT = 240;
	
	public static final int FLOAT_POINT_CONSTANT = 14;
	
	/**
	 * Both start at 0. If port() ran while they were still 0, xScale and yScale would both come
	 * out as -100.
	 */
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	/**
	 * Integer percentages, negative on screens smaller than the master. A width of 240 gives (240
	 * - 320) * 100 / 320 = -25. A width of 300 gives -2000 / 320, which Java truncates toward zero
	 * to -6.
	 */
	public static int xScale;
	public static int yScale;
	/**
	 * No initializer and no assignment in this class, so these fonts and the LocalizationManager
	 * are null until assigned.
	 */
	public static GFont MENU_GFONT1;
	public static GFont LANGUAGE_SELECTION_GFONT;
	public static GFont NUMBER_GFONT;
	public static LocalizationManager LOCALIZATION_MANAGER;
	
	// key Codes
	public static int LEFT;
	/**
	 * LEFT has no initializer and is therefore 0. The key codes are LEFT 0, RIGHT 1, DOWN 2, UP 3,
	 * FIRE 4, KEY_SOFT_LEFT 5 and KEY_SOFT_RIGHT 6.
	 */
	public static int RIGHT = 1;
	public static int UP = 3;
	public static int DOWN = 2;
	public static int KEY_SOFT_LEFT = 5;
	public static int KEY_SOFT_RIGHT = 6;
	public static int FIRE = 4;
	
	// Load Image info strcuture
	
	public static ImageLoadInfo RECOMMENDED_I_IMG = new ImageLoadInfo(
			"stock_empty.png", (byte) 0);
	public static ImageLoadInfo RECOMMENDED_ICON_IMG = new ImageLoadInfo(
			"recommended.png", (byte) 0);
	public static ImageLoadInfo BUTTON1_IMG = new ImageLoadInfo(
			"button_big.png", (byte) 0);
	public static ImageLoadInfo BUTTON1_SELECTION_IMG = new ImageLoadInfo(
			"button_big_press.png", (byte) 0);
	public static ImageLoadInfo BUTTON2_IMG = new ImageLoadInfo(
			"buttonsmall.png", (byte) 0);
	public static ImageLoadInfo BUTTON2_SELECTION_IMG = new ImageLoadInfo(
			"buttonsmall_press.png", (byte) 0);
	public static ImageLoadInfo EXIT_ICON_IMG = new ImageLoadInfo("i_exit.png",
			(byte) 0);
	public static ImageLoadInfo DIMPLE_IMG = new ImageLoadInfo("i_video_free.png",
			(byte) 0);
	
	public static ImageLoadInfo SOUND_ON_ICON_IMG = new ImageLoadInfo(
			"i_sound.png", (byte) 0);
	public static ImageLoadInfo SOUND_OF_ICON_IMG = new ImageLoadInfo(
			"i_sound_off.png", (byte) 0);
	public static ImageLoadInfo PLAY_ICON_IMG = new ImageLoadInfo("i_play.png",
			(byte) 0);
	
	public static ImageLoadInfo YES_ICON_IMG = new ImageLoadInfo("i_yes.png",
			(byte) 0);
	public static ImageLoadInfo NO_ICON_IMG = new ImageLoadInfo("i_no.png",
			(byte) 0);
	public static ImageLoadInfo BACK_ICON_IMG = new ImageLoadInfo("i_back.png",
			(byte) 0);
	public static ImageLoadInfo PLAY_SMALL_BUTTON = new ImageLoadInfo(
			"i_play_small.png", (byte) 0);
	public static ImageLoadInfo UPGRADE_ICON_IMG = new ImageLoadInfo(
			"upgrade_now.png", (byte) 0);
	public static ImageLoadInfo FB_SHARE_ICON_IMG = new ImageLoadInfo(
			"facebook_share1.png", (byte) 0);
	public static ImageLoadInfo ACHIEVE_ICON = new ImageLoadInfo(
			"gplay_achievements.png", (byte) 0);
	public static ImageLoadInfo SIGNOUT_ICON = new ImageLoadInfo(
			"gplay_play.png", (byte) 0);	
	
	public static ImageLoadInfo LEADER_ICON = new ImageLoadInfo(
			"googleplus.png", (byte) 0);
	public static boolean IS_FB_SHARED = false;
	
	public static ImageLoadInfo CHALLENGES_BOX = new ImageLoadInfo(
			"challenges_box.png", (byte) 0);
	public static ImageLoadInfo CHALLENGES_BOX_1 = new ImageLoadInfo(
			"challenges_box_s1.png", (byte) 0);
	public static ImageLoadInfo CHALLENGES_BOX_2 = new ImageLoadInfo(
			"challenges_box_s2.png", (byte) 0);
	public static ImageLoadInfo CHALLENGES_BOX_3 = new ImageLoadInfo(
			"challenges_box_s3.png", (byte) 0);
	
	public static ImageLoadInfo CHALLENGES_LOCK = new ImageLoadInfo(
			"challenges_box_lock.png", (byte) 0);
	public static ImageLoadInfo CHALLENGES_SELECT = new ImageLoadInfo(
			"challenges_box_select.png", (byte) 0);
	
	public static ImageLoadInfo CHALLENGES_DOT = new ImageLoadInfo(
			"unselecteddot.png", (byte) 0);
	public static ImageLoadInfo CHALLENGES_DOT_SELECT = new ImageLoadInfo(
			"selecteddot.png", (byte) 0);
	
	public static ImageLoadInfo CHALLENGES_ICON_IMG = new ImageLoadInfo(
			"i_challengs.png", (byte) 0);
	public static ImageLoadInfo GIFTBOX_ICON_IMG = new ImageLoadInfo(
			"giftbox1.png", (byte) 0);
	public static ImageLoadInfo GIFTBOX_ICON_OPEN_IMG = new ImageLoadInfo(
			"giftbox2.png", (byte) 0);
	public static ImageLoadInfo GOOGLE_PLUS_ICON_OPEN_IMG = new ImageLoadInfo(
	"i_lead.png", (byte) 0);
	
	/**
	 * Four small popup corner images (b1 to b4) and four big ones (d1 to d4).
	 */
	public static ImageLoadInfo SMALL_CORNER_1_IMG = new ImageLoadInfo(
			"popup_b1.png", (byte) 0);
	public static ImageLoadInfo SMALL_CORNER_2_IMG = new ImageLoadInfo(
			"popup_b2.png", (byte) 0);
	public static ImageLoadInfo SMALL_CORNER_3_IMG = new ImageLoadInfo(
			"popup_b3.png", (byte) 0);
	public static ImageLoadInfo SMALL_CORNER_4_IMG = new ImageLoadInfo(
			"popup_b4.png", (byte) 0);
	
	public static ImageLoadInfo BIG_CORNER_1_IMG = new ImageLoadInfo(
			"popup_d1.png", (byte) 0);
	public static ImageLoadInfo BIG_CORNER_2_IMG = new ImageLoadInfo(
			"popup_d2.png", (byte) 0);
	public static ImageLoadInfo BIG_CORNER_3_IMG = new ImageLoadInfo(
			"popup_d3.png", (byte) 0);
	public static ImageLoadInfo BIG_CORNER_4_IMG = new ImageLoadInfo(
			"popup_d4.png", (byte) 0);
	
	public static ImageLoadInfo PAUSE_BUTTON = new ImageLoadInfo(
			"pause_button.png", (byte) 0);
	public static ImageLoadInfo HOME_BUTTON = new ImageLoadInfo("i_home.png",
			(byte) 0);
	public static ImageLoadInfo REPLAY_BUTTON = new ImageLoadInfo("i_replay.png",
			(byte) 0);
	public static ImageLoadInfo NEXT_BUTTON = new ImageLoadInfo("i_next.png",
			(byte) 0);
	public static ImageLoadInfo SHOP_BUTTON = new ImageLoadInfo("i_shop.png",
			(byte) 0);
	/**
	 * Uses the same file name as DIMPLE_IMG, so the two descriptors name one asset.
	 */
	public static ImageLoadInfo VIDEO_BUTTON = new ImageLoadInfo("i_video_free.png",
			(byte) 0);
	public static int INGAME_ARROW_X_PADDING = 5;
	public static int INGAME_ARROW_Y_PADDING = 5;
	public static boolean DAILY_REWARD_COLLEDTD = false;
	/**
	 * A counter that starts at 0, beside its limit SHOW_VIDEO_ADS_MAX = 3.
	 */
	public static int SHOW_VIDEO_ADS_THRICE = 0;
	public static int SHOW_VIDEO_ADS_MAX = 3;
		

	// delay time for sound: 
	public static long HERO_DAMAGE_SOUND_PLAY_TIME_COUNTER = 0;
	public static long COINS_SOUND_PLAY_TIME_COUNTER = 0;	 // for coin collect
	public static long COINS_TAKE_SOUND_PLAY_TIME_COUNTER = 0; // For coin Take and Going Back
	public static long ENEMY_DIE_SOUND_PLAY_TIME_COUNTER = 0;
	public static long GIRL_DIE_SOUND_PLAY_TIME_COUNTER = 0;	 // for girl die
	public static long GIRL_ENEMY_DIE_SOUND_PLAY_TIME_COUNTER = 0;	 // for girl enemy die
	public static long ALLIES_DIE_SOUND_PLAY_TIME_COUNTER = 0;
	public static long FREEZER_SECOND_SOUND_PLAY_TIME_COUNTER = 0;	 // for freezer powerup's second sound as back sound
	public static long TOWER_HITTED_SOUND_PLAY_TIME_COUNTER = 0;	 // for tower hitting
	public static long ZIMBARA_HITTED_SOUND_PLAY_TIME_COUNTER = 0;	 // for ZIMBARA HITTED SOUND
	public static long DAMYAN_HITTED_SOUND_PLAY_TIME_COUNTER = 0;	 // for DAMYAN HITTED SOUND
	public static long GIRL_ENEMY_HITTED_SOUND_PLAY_TIME_COUNTER = 0;	 // for GIRL ENEMY HITTED SOUND
	public static long DAKU_ENEMY_HITTED_SOUND_PLAY_TIME_COUNTER = 0;	 // for DAKU ENEMY HITTED SOUND
	public static long BOMB_SOUND_PLAY_TIME_COUNTER = 0;	 // for bomb attack
	public static long DHOLAKPUR_ATTACK_SOUND_PLAY_TIME_COUNTER = 0;	 // for dholakpur attack
	public static long RAJU_ATTACK_SOUND_PLAY_TIME_COUNTER = 0;	 // for RAJU attack
	public static long DHOLU_ATTACK_SOUND_PLAY_TIME_COUNTER = 0;	 // for DHOLU attack
	public static long KALIA_SOUND_PLAY_TIME_COUNTER = 0;	 // for KALIA attack
	public static long CHUTKI_ATTACK_SOUND_PLAY_TIME_COUNTER = 0;	 // for CHUTKI attack
	public static long INDU_ATTACK_SOUND_PLAY_TIME_COUNTER = 0;	 // for INDU attack
	public static long GANESH_ATTACK_SOUND_PLAY_TIME_COUNTER = 0;	 // for GANESH attack
	public static long HANUMAN_ATTACK_SOUND_PLAY_TIME_COUNTER = 0;	 // for HANUMAN attack
	public static long KRISHNA_ATTACK_SOUND_PLAY_TIME_COUNTER = 0;	 // for KRISHNA attack
	
	/**
	 * Twenty-three limits, all 360L, in the same order as the counters above. Changing one sound's
	 * spacing means editing only its own entry.
	 */
	public static long HERO_DAMAGE_SOUND_PLAY_TIME = 360L;
	public static long COINS_SOUND_PLAY_TIME = 360L;
	public static long COINS_TAKE_SOUND_PLAY_TIME = 360L;
	public static long ENEMY_DIE_SOUND_PLAY_TIME = 360L;
	public static long GIRL_DIE_SOUND_PLAY_TIME = 360L;
	public static long GIRL_ENEMY_DIE_SOUND_PLAY_TIME = 360L;
	public static long ALLIES_DIE_SOUND_PLAY_TIME = 360L;
	public static long FREEZER_SECOND_SOUND_PLAY_TIME = 360L;
	public static long TOWER_HITTED_SOUND_PLAY_TIME = 360L;
	public static long ZIMBARA_HITTED_SOUND_PLAY_TIME = 360L;
	public static long DAMYAN_HITTED_SOUND_PLAY_TIME = 360L;
	public static long GIRL_ENEMY_HITTED_SOUND_PLAY_TIME = 360L;
	public static long DAKU_ENEMY_HITTED_SOUND_PLAY_TIME = 360L;
	public static long BOMB_SOUND_PLAY_TIME = 360L;
	public static long DHOLAKPUR_ATTACK_SOUND_PLAY_TIME = 360L;
	public static long RAJU_ATTACK_SOUND_PLAY_TIME = 360L;
	public static long DHOLU_ATTACK_SOUND_PLAY_TIME = 360L;
	public static long KALIA_SOUND_PLAY_TIME = 360L;
	public static long CHUTKI_ATTACK_SOUND_PLAY_TIME = 360L;
	public static long INDU_ATTACK_SOUND_PLAY_TIME = 360L;
	public static long GANESH_ATTACK_SOUND_PLAY_TIME = 360L;
	public static long HANUMAN_ATTACK_SOUND_PLAY_TIME = 360L;
	public static long KRISHNA_ATTACK_SOUND_PLAY_TIME = 360L;
	public static int SOUND_FPS_AMR = 5;
	public static int SOUND_FPS_MID = 5;
	
	// boolean for sound played 
	public static boolean IS_HERO_DAMAGE_SOUND_PLAYED = false; //for playing hero damage sound
	public static boolean IS_COINS_SOUND_PLAYED = false; // for coin collect sound;
	public static boolean IS_TAKE_COINS_SOUND_PLAYED = false;	 // for coin take sound;
	public static boolean IS_ENEMY_DIE_SOUND_PLAYED = false;	 // for enemy die 
	public static boolean IS_GIRL_DIE_SOUND_PLAYED = false;	 // for girl die
	public static boolean IS_GIRL_ENEMY_DIE_SOUND_PLAYED = false;	 // for GIRL ENEMY die
	public static boolean IS_ALLIES_DIE_SOUND_PLAYED = false;	 // for allies die
	public static boolean IS_FREEZER_SECOND_SOUND_PLAYED = false;	 // for FREEZER second back sound
	public static boolean IS_TOWER_HITTED_SOUND_PLAYED = false;	 // for tower hiiting sound
	public static boolean IS_ZIMBARA_HITTED_SOUND_PLAYED = false;		 // for zIMBARA hiiting sound
	public static boolean IS_DAMYAN_HITTED_SOUND_PLAYED = false;		 // FOR DEMYAN hiiting sound
	public static boolean IS_GIRL_ENEMY_HITTED_SOUND_PLAYED = false;		 // FOR GIRL ENEMY hiiting sound
	public static boolean IS_DAKU_ENEMY_HITTED_SOUND_PLAYED = false;		 // FOR DAKU ENEMY hiiting sound
	public static boolean IS_BOMB_SOUND_PLAYED = false;		 // FOR BOMB attack sound
	public static boolean IS_DHOLAKPUR_ATTACK_SOUND_PLAYED = false;		 // FOR DHOLAKPUR attack sound
	public static boolean IS_RAJU_ATTACK_SOUND_PLAYED = false;		 // FOR RAJU attack sound
	public static boolean IS_DHOLU_ATTACK_SOUND_PLAYED = false;		 // FOR DHOLU attack sound
	public static boolean IS_KALIA_ATTACK_SOUND_PLAYED = false;		 // FOR KALIA attack sound
	public static boolean IS_CHUTKI_ATTACK_SOUND_PLAYED = false;		 // FOR CHUTKI attack sound
	public static boolean IS_INDU_ATTACK_SOUND_PLAYED = false;		 // FOR INDU attack sound
	public static boolean IS_GANESH_ATTACK_SOUND_PLAYED = false;		 // FOR GANESH attack sound
	public static boolean IS_HANUMAN_ATTACK_SOUND_PLAYED = false;		 // FOR HANUMAN attack sound
	public static boolean IS_KRISHNA_ATTACK_SOUND_PLAYED = false;	 // FOR KRISHNA attack sound
	
	/**
	 * IS_ATTACKING_BASE and IS_UNLOCKED have no initializer and so start false.
	 */
	public static boolean ISINTERRUPTED = false;
	public static boolean IS_ENDING = false;
	public static boolean IS_ATTACKING_BASE;
	public static boolean IS_UNLOCKED;
	
	// Flag Images info strcuture
	public static ImageLoadInfo ENGLAND_FLAG_IMG = new ImageLoadInfo(
			"england.png", (byte) 0);
	public static ImageLoadInfo THAI_FLAG_IMG = new ImageLoadInfo("thai.png",
			(byte) 0);
	public static ImageLoadInfo RUSSIAN_FLAG_IMG = new ImageLoadInfo(
			"russia.png", (byte) 0);
	public static ImageLoadInfo SPAIN_FLAG_IMG = new ImageLoadInfo("spain.png",
			(byte) 0);
	public static ImageLoadInfo SPANISH_AMERICAN_FLAG_IMG = new ImageLoadInfo(
			"spanish_american.png", (byte) 0);
	
	// Loading Image Info Object
	public static ImageLoadInfo IMG_LOADING_0 = new ImageLoadInfo(
			"loading_0.png", (byte) 0);
	public static ImageLoadInfo IMG_LOADING_1 = new ImageLoadInfo(
			"loading_1.png", (byte) 0);
	public static ImageLoadInfo IMG_LOADING_2 = new ImageLoadInfo(
			"loading_2.png", (byte) 0);
	public static ImageLoadInfo IMG_ARROW = new ImageLoadInfo("arrow.png",
			(byte) 0);
	
	public static ImageLoadInfo HELTH_BAR_IMG = new ImageLoadInfo(
			"healthbar.png", (byte) 0);
	
	public static ImageLoadInfo GEMS_BAR_GOLD_IMG = new ImageLoadInfo(
			"gembar.png", (byte) 0);
	public static ImageLoadInfo COIN_BAR_IMG = new ImageLoadInfo("coinbar.png",
			(byte) 0);
	public static ImageLoadInfo PERCENT_BAR_IMG = new ImageLoadInfo(
			"zombiebar.png", (byte) 0);
	
	public static ImageLoadInfo COINS_CONVERT_ICON_IMG = new ImageLoadInfo(
			"coins_convert.png", (byte) 0);
	public static ImageLoadInfo RATE_US_STARS_ICON_IMG = new ImageLoadInfo(
			"star.png", (byte) 0);
	public static ImageLoadInfo PLUS_ICON_SHOP_IMG = new ImageLoadInfo(
			"plus_i.png", (byte) 0);
	
	public static ImageLoadInfo COOLDOWN_ICON_IMG = new ImageLoadInfo(
			"unit_icon_allies_red.png", (byte) 0);
	
	/**
	 * HERO_COOL_DOWN_BAR_WIDTH is never rescaled by port(), while its padding is rescaled by
	 * xScale and HERO_COOL_DOWN_BAR_HEIGHT by yScale.
	 */
	public static int HERO_LIFE_COOL_DOWN_FPS = 18;
	public static int HERO_COOL_DOWN_BAR_WIDTH = 63;
	public static int HERO_COOL_DOWN_BAR_WIDTH_PADDING = 1;
	public static int HELTH_HUD_PADDING_X = 20;
	public static int HERO_COOL_DOWN_BAR_HEIGHT = 10;
	
	public static int UPPER_HUD_PADDING = 3;
	public static int HELTH_HUD_PADDING_Y = 8;
	public static int[] HERO_LIFE_COOLDOWN_COLORS = new int[] { 0xFFFF0000,
			0xFFF8F017, 0xFF00FF00 };
	public static int PERCENT_BAR_DOWN_PADDING = 3;
	public static int COIN_BOX_PADDING = 10;
	
	public static ImageLoadInfo SELECT_ICON_IMG = new ImageLoadInfo(
			"select_box.png", (byte) 0);
	
	public static ImageLoadInfo ICON_BG_IMG = new ImageLoadInfo(
			"bottom_lock_box.png", (byte) 0);
	public static int HUD_BOTTOM_PADDING = 2;
	public static int HUD_PADDING = 5;
	public static int HUD_BORDER_RADIUS = 9;
	
	// Effects Importtant Indexs
	public static int ALLIES_POWER_TOWER_UNLOCKED_EFFECT_ID = 8;
	public static int UNLOCKED_MIDDLE_EFFECT_ID = 9;
	
	public static int HAND_SHOW_APU_PADDING = 30;
	public static int HAND_SHOW_PADDING = 5;
	public static int LSK_RSK_BOX_PADDING = 0;
	public static int BOTTOM_HUD_COINS_PADDING = 0;
	public static int LANDSCAPE_BOTTOM_HUD_PADDING = 5;
	public static int BASE_BLINK_FPS = 3;
	/**
	 * The enemy base starts with 500 health. port() does not scale this value.
	 */
	public static int ENEMY_BASE_HELTH = 500;
	
	// Some Global Arrows Flying Interval
	public static int TOWER_ARROW_GENERATION_FPS = 12;
	public static int MONKEY_TOWER_ARROW_GENERATION_FPS = 18;
	
	/**
	 * Single shared instances created empty when the class loads. Any code that loads or uses them
	 * works on the same object.
	 */
	public static GTantra PLAYER_TOWER_ARCHER_GT = new GTantra();
	public static EffectGroup PLAYER_TOWER_MONKEY_EFFECTGROUP = new EffectGroup();
	
	public static GTantra ENEMY_TOWER_ARCHER_GT = new GTantra();
	
	public static int ENEMY_TOWER_ARCHER_STAND_FRAME_ID = 9;
	
	public static int PLAYER_TOWER_MONKEY_KELA_EFFECT = 1;
	
	public static int TOWER_ARCHER_ARROW_PADDING = 6;
	
	/**
	 * Three enemy tower kinds, 0 to 2, matching the three rows of ENEMY_TOWERS_XY below.
	 */
	public static final int ENEMY_TOWER_TYPE_1 = 0;
	public static final int ENEMY_TOWER_TYPE_2 = 1;
	public static final int ENEMY_TOWER_TYPE_3 = 2;
	
	public static int TOWERS_PADDING = 10;
	/**
	 * No initializer, so both are 0 until assigned.
	 */
	public static int TOWER_WIDTH;
	public static int TOWER_HEIGHT;
	
	/**
	 * Three rows of two ints, all zero when the class loads.
	 */
	public static int[][] ENEMY_TOWERS_XY = new int[3][2];
	public static int TOWER_WEAPON_ID = 1;
	
	/**
	 * Starts at 100 on the master screen and is rescaled in scaleValues by
	 * getCharacterRelatedScalePer.
	 */
	public static int TOWER_WEAPON_ATTACK_RANGE = 100;
	public static int TOWER_ARROW_EFFECT_INDEX = 8;
	public static int TOWER_CURRENT_ARROW_LAYER_ID = 5;
	public static int TOWER_CURRENT_ARROW_CRECT_ID = 3344;
	
	/**
	 * Four rows of two ints. MAX_BUILDING_BLOCKS reads this array's length, so adding a row raises
	 * that limit.
	 */
	public static int[][] PLAYER_TOWER_XY = new int[4][2];
	
	public static boolean IS_GRAY_TINT_FOR_HELP_TUTORIAL_OUTSIDE = false;
	public static boolean IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME = false;
	
	public static boolean IS_FROM_CHALLENGS = true;
	
	/**
	 * Nine ally entries, of which the first six are 1. Eight power entries, of which the first
	 * five are 1. The counts equal TOTAL_ALLIES and TOTAL_POWERUPS.
	 */
	public static int[] IS_ALLICE_OPENED_DEPEND_ON_GEMS = { 1, 1, 1, 1, 1, 1,
			0, 0, 0 };
	
	public static int[] IS_POWER_OPENED_DEPEND_ON_GEMS = { 1, 1, 1, 1, 1, 0,
			0, 0 };
	
	/**
	 * Three slots, all -1 at start. The count equals MAX_BUILDINGS_PER_LEVEL.
	 */
	public static int[] PLAYER_TYPES_PER_LEVEL = new int[] { -1, -1, -1 };

	/**
	 * Only the lengths come from LevelConstant, so each entry starts at 0. Touching LevelConstant
	 * here forces its static initialization before Constant's initialization finishes. The scalar
	 * BASIC_COINS_USED_PER_TOWER copies the value as it stands at that moment.
	 */
	public static int[] BASIC_COINS_USED_PER_BUILDING_TYPE_ARR = new int[LevelConstant.COINS_USED_PER_PLAYER_TYPE_ARR.length];
	public static int[] BASIC_HERO_POWER_UP_COOL_DOWN_FPS_ARR = new int[LevelConstant.HERO_POWER_UP_COOL_DOWN_FPS_ARR.length];
	public static int BASIC_COINS_USED_PER_TOWER = LevelConstant.PLAYER_TOWERS_COINS_USED;
	
	public static ImageLoadInfo BUILDING_ICON1_IMG = new ImageLoadInfo(
			"b_u_icon_1.png", (byte) 0);
	public static ImageLoadInfo BUILDING_ICON2_IMG = new ImageLoadInfo(
			"b_u_icon_2.png", (byte) 0);
	public static ImageLoadInfo BUILDING_ICON3_IMG = new ImageLoadInfo(
			"b_u_icon_3.png", (byte) 0);
	public static ImageLoadInfo BUILDING_ICON4_IMG = new ImageLoadInfo(
			"b_u_icon_4.png", (byte) 0);
	public static ImageLoadInfo BUILDING_ICON5_IMG = new ImageLoadInfo(
			"b_u_icon_5.png", (byte) 0);
	public static ImageLoadInfo BUILDING_ICON6_IMG = new ImageLoadInfo(
			"b_u_icon_6.png", (byte) 0);
	public static ImageLoadInfo BUILDING_ICON7_IMG = new ImageLoadInfo(
			"b_u_icon_7.png", (byte) 0);
	public static ImageLoadInfo BUILDING_ICON8_IMG = new ImageLoadInfo(
			"b_u_icon_8.png", (byte) 0);
	public static ImageLoadInfo BUILDING_ICON9_IMG = new ImageLoadInfo(
			"b_u_icon_9.png", (byte) 0);
	
	public static ImageLoadInfo BUILDING_LOCK_ICON1_IMG = new ImageLoadInfo(
			"b_u_lock_icon_1.png", (byte) 0);
	public static ImageLoadInfo BUILDING_LOCK_ICON2_IMG = new ImageLoadInfo(
			"b_u_lock_icon_2.png", (byte) 0);
	public static ImageLoadInfo BUILDING_LOCK_ICON3_IMG = new ImageLoadInfo(
			"b_u_lock_icon_3.png", (byte) 0);
	public static ImageLoadInfo BUILDING_LOCK_ICON4_IMG = new ImageLoadInfo(
			"b_u_lock_icon_4.png", (byte) 0);
	public static ImageLoadInfo BUILDING_LOCK_ICON5_IMG = new ImageLoadInfo(
			"b_u_lock_icon_5.png", (byte) 0);
	public static ImageLoadInfo BUILDING_LOCK_ICON6_IMG = new ImageLoadInfo(
			"b_u_lock_icon_6.png", (byte) 0);
	public static ImageLoadInfo BUILDING_LOCK_ICON7_IMG = new ImageLoadInfo(
			"b_u_lock_icon_7.png", (byte) 0);
	public static ImageLoadInfo BUILDING_LOCK_ICON8_IMG = new ImageLoadInfo(
			"b_u_lock_icon_8.png", (byte) 0);
	public static ImageLoadInfo BUILDING_LOCK_ICON9_IMG = new ImageLoadInfo(
			"b_u_lock_icon_9.png", (byte) 0);
	
	/**
	 * Nine entries, the same as TOTAL_ALLIES. The order is not file order: entry 4 is
	 * BUILDING_ICON6_IMG ("b_u_icon_6.png") and entry 5 is BUILDING_ICON5_IMG, and entries 7 and 8
	 * are likewise swapped (icon 9, then icon 8).
	 */
	public static ImageLoadInfo[] ALL_PLAYER_TYPES_ICONS_IMG_ARRAY = new ImageLoadInfo[] {
			
		BUILDING_ICON1_IMG,
			
		BUILDING_ICON2_IMG,
			
		BUILDING_ICON3_IMG,
			
		BUILDING_ICON4_IMG,
			
		BUILDING_ICON6_IMG,
			
		BUILDING_ICON5_IMG,
			
		BUILDING_ICON7_IMG,
			
		BUILDING_ICON9_IMG,
			
		BUILDING_ICON8_IMG, };
	/**
	 * Follows the same swapped order as ALL_PLAYER_TYPES_ICONS_IMG_ARRAY, so entry i in both
	 * arrays names the same unit's normal and locked icon. Reorder both together.
	 */
	public static ImageLoadInfo[] BUILDINGS_LOCK_TYPES_ICONS_IMG = new ImageLoadInfo[] {
			
		BUILDING_LOCK_ICON1_IMG,				
		BUILDING_LOCK_ICON2_IMG,				
		BUILDING_LOCK_ICON3_IMG,	
		BUILDING_LOCK_ICON4_IMG,			
		BUILDING_LOCK_ICON6_IMG,				
		BUILDING_LOCK_ICON5_IMG,				
		BUILDING_LOCK_ICON7_IMG,				
		BUILDING_LOCK_ICON9_IMG,				
		BUILDING_LOCK_ICON8_IMG, };
	
	public static ImageLoadInfo UPGRADE_IMG = new ImageLoadInfo(
			"unit_upgrade_icon.png", (byte) 0);
	public static ImageLoadInfo NEW_ICON_IMG = new ImageLoadInfo(
			"new_icon.png", (byte) 0);
	public static ImageLoadInfo POPUP_ARROW_ICON_IMG = new ImageLoadInfo(
			"popup_arrow.png", (byte) 0);
	
	public static ImageLoadInfo GET_GEMS_IMG = new ImageLoadInfo("get_gems.png",
			(byte) 0);
	public static ImageLoadInfo FREE_GEMS_IMG = new ImageLoadInfo(
			"free_gems.png", (byte) 0);
	public static ImageLoadInfo FREE_GEMS_SELECTION_IMG = new ImageLoadInfo(
			"free_gems_selection.png", (byte) 0);
	
	/**
	 * These arrays take only their lengths from LevelConstant and start as zeros. The two
	 * PLAYER_TOWERS_* scalars copy LevelConstant's values at class load and are not re-read after
	 * LevelConstant.port().
	 */
	public static int[] PLAYER_CHARACTER_HELTH_STEP_UP_ARR = new int[LevelConstant.PLAYER_CHARACTER_HELTH_ARR.length];
	public static int[] PLAYER_CHARACTER_DAMAGE_STEP_UP_ARR = new int[LevelConstant.PLAYER_CHARACTER_DAMAGE_ARR.length];
	
	public static int[] BUILDINGS_HELTH_STEP_UP_ARR = new int[LevelConstant.BUILDINGS_HELTH_ALL.length];
	public static int[] BUILDING_UNITS_GENERATION_FPS_REDUCE_ALL = new int[LevelConstant.BUILDING_UNITS_GENERATION_FPS_ALL.length];
	public static int PLAYER_TOWERS_HELTH_STEP_UP = LevelConstant.PLAYER_TOWERS_HELTH;
	public static int PLAYER_TOWERS_DAMAGE_STEP_UP = LevelConstant.PLAYER_TOWERS_DAMAGE;
	
	public static int[] POWERUP_DAMAGE_STEP_UP_ARR = new int[LevelConstant.POWER_EFFECTS_NEW_HERO_DAMAGE.length];
	public static int[] POWERUP_TIME_STEP_UP_ARR = new int[LevelConstant.POWER_REMAIN_TIME.length];
	
	public static ImageLoadInfo PLAYER_BASE_IMG = new ImageLoadInfo(
			"h_gate.png", (byte) 0);
	public static ImageLoadInfo ENEMY_BASE_IMG = new ImageLoadInfo("z_gate.png",
			(byte) 0);
	public static ImageLoadInfo TOWER_BORDER_IMG = new ImageLoadInfo(
			"t_border.png", (byte) 0);
	public static ImageLoadInfo PLAYER_TOWER_IMG = new ImageLoadInfo(
			"tower_player.png", (byte) 0);
	
	public static ImageLoadInfo ENEMY_TOWER_IMG = new ImageLoadInfo(
			"tower_emeny.png", (byte) 0);
	
	public static ImageLoadInfo TOWER_ICON_IMG = new ImageLoadInfo("t.png",
			(byte) 0);
	public static ImageLoadInfo TOWER_LOCK_ICON_IMG = new ImageLoadInfo(
			"t_lock.png", (byte) 0);
	
	/**
	 * Rescaled by yScale in scaleValByY.
	 */
	public static int BUILDING_TIMER_RADIUS = 10;
	
	/**
	 * Both building effect ids are 11.
	 */
	public static int BUILDING_PLAYER_GENERATION_EFFECT_ID = 11;
	public static int BUILDING_TOWER_BROKEN_EFFECT_ID = 11;
	public static int BUILDING_TOWER_BROKEN_HEIGHT_FACTOR = 4;
	
	/**
	 * Fixed at 11, which equals the enemy ids 0 to 10 declared below. The count is not derived
	 * from them, so update both together.
	 */
	public static int TOTAL_ENEMY_TYPE_COUNT = 11;
	
	/**
	 * MAX_BUILDING_BLOCKS evaluates to 4. It must stay below PLAYER_TOWER_XY, because a
	 * simple-name forward reference in a static initializer does not compile.
	 */
	public static int MAX_BUILDINGS_PER_LEVEL = 3;
	public static int MAX_POWERS_PER_LEVEL = 3;
	public static int MAX_BUILDING_BLOCKS = PLAYER_TOWER_XY.length;
	
	public static int BUILDING_GENERAN_DELETN_COUNTER = 8;
	
	/**
	 * Power type ids run from 0 to 7, eight in all, which equals TOTAL_POWERUPS.
	 * POWER_TYPES_ICONS_IMG and POWER_LOCK_TYPES_ICONS_IMG each hold eight entries in this order.
	 */
	public static final int POWER_TYPE1_LARGE_1 = 0;
	public static final int POWER_TYPE2_LARGE_2 = 1;
	public static final int POWER_TYPE6_HEAL = 2;
	public static final int POWER_TYPE5_RUNNING_FIRE = 3;
	public static final int POWER_TYPE8_ARROW = 4;
	public static final int POWER_TYPE7_CART = 5;
	public static final int POWER_TYPE3_CURRENT = 6;
	public static final int POWER_TYPE4_FIRE_BOMB = 7;
	
	/**
	 * Two distinct kind markers, 1 and 2.
	 */
	public static final int POWER_TYPE = 1;
	public static final int ALLICES_TYPE = 2;
	
	/**
	 * Both gem sizes and GOLD_COINS_SIZE are rescaled by yScale in scaleValByY.
	 */
	public static int GEMS_SIZE = 10;
	public static int GEMS_SMALL_SIZE = 7;
	
	public static int GOLD_COINS_SIZE = 10;
	
	/**
	 * Both bee values and FLY_RETURNING_DISTANCE are rescaled by the character percentage in
	 * scaleValues.
	 */
	public static int BEE_FLYING_AREA = 10;
	public static int BEE_FLYING_START_PADDING = 70;
	
	/**
	 * Literal copies of the initial values of BLOOD_SMALL_EFFECT_ID (12) and
	 * DAMAGE_ENEMY_AT_POWERUP_EFFECT_ID (14). A reassignment of those fields does not change this
	 * array.
	 */
	public static int[] EMENY_DAMAGE_EFFECT_ID = new int[] { 12, 14 };
	
	public static int FLY_RETURNING_DISTANCE = 30;
	
	/**
	 * Eight entries each, the same count as TOTAL_POWERUPS. POWER_EFFECTS_INDEX_ALL starts as all
	 * zeros.
	 */
	public static int[] POWER_EFFECTS_INDEX_ALL = new int[] { 0, 0, 0, 0, 0, 0,
		0, 0 };
	public static int[] POWER_EFFECTS_ATTACK_TIME_FRAME = new int[] { 15, 20,
		2, 2, 4, 2, 3, 4 };
	
	public static int[] POWERS_TYPES_PER_LEVEL = new int[] { -1, -1, -1 };
	
	/**
	 * The field numbers do not match the file numbers; for example, POWER_ICON3_IMG loads
	 * "p_icon_8.png". Look up a power's image through POWER_TYPES_ICONS_IMG rather than by field
	 * name.
	 */
	public static ImageLoadInfo POWER_ICON1_IMG = new ImageLoadInfo(
			"p_icon_1.png", (byte) 0);
	public static ImageLoadInfo POWER_ICON2_IMG = new ImageLoadInfo(
			"p_icon_2.png", (byte) 0);
	public static ImageLoadInfo POWER_ICON3_IMG = new ImageLoadInfo(
			"p_icon_8.png", (byte) 0);
	public static ImageLoadInfo POWER_ICON4_IMG = new ImageLoadInfo(
			"p_icon_5.png", (byte) 0);
	public static ImageLoadInfo POWER_ICON5_IMG = new ImageLoadInfo(
			"p_icon_4.png", (byte) 0);
	public static ImageLoadInfo POWER_ICON6_IMG = new ImageLoadInfo(
			"p_icon_3.png", (byte) 0);
	public static ImageLoadInfo POWER_ICON7_IMG = new ImageLoadInfo(
			"p_icon_7.png", (byte) 0);
	public static ImageLoadInfo POWER_ICON8_IMG = new ImageLoadInfo(
			"p_icon_6.png", (byte) 0);
	
	public static ImageLoadInfo POWER_LOCK_ICON1_IMG = new ImageLoadInfo(
			"p_lock_icon_1.png", (byte) 0);
	public static ImageLoadInfo POWER_LOCK_ICON2_IMG = new ImageLoadInfo(
			"p_lock_icon_2.png", (byte) 0);
	public static ImageLoadInfo POWER_LOCK_ICON3_IMG = new ImageLoadInfo(
			"p_lock_icon_8.png", (byte) 0);
	public static ImageLoadInfo POWER_LOCK_ICON4_IMG = new ImageLoadInfo(
			"p_lock_icon_5.png", (byte) 0);
	public static ImageLoadInfo POWER_LOCK_ICON5_IMG = new ImageLoadInfo(
			"p_lock_icon_4.png", (byte) 0);
	public static ImageLoadInfo POWER_LOCK_ICON6_IMG = new ImageLoadInfo(
			"p_lock_icon_3.png", (byte) 0);
	public static ImageLoadInfo POWER_LOCK_ICON7_IMG = new ImageLoadInfo(
			"p_lock_icon_7.png", (byte) 0);
	public static ImageLoadInfo POWER_LOCK_ICON8_IMG = new ImageLoadInfo(
			"p_lock_icon_6.png", (byte) 0);
	
	/**
	 * Both Bitmaps start null and are not assigned anywhere in this class.
	 */
	public static Bitmap POWER_ICON8_IMG_GG = null;
	public static Bitmap POWER_LOCK_ICON8_IMG_GG = null;
	
	/**
	 * Worked example: entry 2 (POWER_TYPE6_HEAL) is POWER_ICON8_IMG, which loads "p_icon_6.png".
	 * Entry 4 (POWER_TYPE8_ARROW) is POWER_ICON3_IMG, which loads "p_icon_8.png".
	 */
	public static ImageLoadInfo[] POWER_TYPES_ICONS_IMG = new ImageLoadInfo[] {
		
		POWER_ICON2_IMG,
		
		POWER_ICON1_IMG,
		
		POWER_ICON8_IMG,
		
		POWER_ICON5_IMG,
		
		POWER_ICON3_IMG,
		
		POWER_ICON7_IMG,
		
		POWER_ICON6_IMG,
		
		POWER_ICON4_IMG, };
	
	/**
	 * Mirrors POWER_TYPES_ICONS_IMG entry for entry. For example, entry 2 is POWER_LOCK_ICON8_IMG,
	 * which loads "p_lock_icon_6.png". Reorder both arrays together.
	 */
	public static ImageLoadInfo[] POWER_LOCK_TYPES_ICONS_IMG = new ImageLoadInfo[] {
		POWER_LOCK_ICON2_IMG,
		
		POWER_LOCK_ICON1_IMG,
		
		POWER_LOCK_ICON8_IMG,
		
		POWER_LOCK_ICON5_IMG,
		
		POWER_LOCK_ICON3_IMG,
		
		POWER_LOCK_ICON7_IMG,
		
		POWER_LOCK_ICON6_IMG,
		
		POWER_LOCK_ICON4_IMG, };
	
	/**
	 * The cart, heal and current effect ids are all 1.
	 */
	public static int POWER_CART_EFFECT_ID = 1;
	public static int POWER_HEAL_HELTH_EFFECT_ID = 1;
	public static int POWER_CURRENT_DIE_EFFECT_ID = 1;
	public static int POWER_RUNNING_FIRE_DIE_EFFECT_ID = 2;
	
	// Rects Ids
	public static int ARROW_POWER_CRECT_ID = 3232;
	public static int CART_POWER_CRECT_ID = 3246;
	/**
	 * Rescaled by the character percentage in scaleValues, together with ARROW_POWER_X_PADDING,
	 * CURRENT_EFFECT_RECT_RANGE, FIRE_BOMB_X_PADDING, CURRENT_EFFECT_X_PADDING and
	 * RUNNING_FIRE_X_PADDING.
	 */
	public static int CART_SPEED = 6;
	
	// boom power up id
	public static int BOOM_POWER_CRECT_ID = 3246;
	
	public static int HEAL_FPS_ADD_FACTOR = 25;
	public static int HERO_HEAL_AT_REVIVE_EFFECT_ID = 10;
	
	public static int CURRENT_POWER_INDEX = 0;
	public static int FIRE_BOMB_X_PADDING = 50;
	public static int ARROW_POWER_X_PADDING = 110;
	public static int CURRENT_EFFECT_X_PADDING = 55;
	public static int CURRENT_EFFECT_RECT_RANGE = 40;
	
	public static int RUNNING_FIRE_X_PADDING = 80;
	
	/**
	 * port() does not scale HEAL_FACTOR, RUNNING_FIRE_FPS or HEAL_FPS_ADD_FACTOR.
	 */
	public static int HEAL_FACTOR = 7;
	public static int RUNNING_FIRE_FPS = 45;
	
	
	
	/**
	 * Master-screen star offsets. scaleValByX ports the x list with Resources' resize percent X,
	 * and scaleValByY ports the y list with its resize percent Y, rather than with xScale and
	 * yScale.
	 */
	public static int[] WIN_STARS_X_PADDING = new int[] { 126, 163, 200 };
	public static int[] WIN_STARS_Y_PADDING = new int[] { 75, 65, 75 };
	public static int WIN_START_PADDING_LARGE = 4;
	public static int WAVE_START_GENERATION_FPS = 20;
	/**
	 * CUT_SCAN_START_FPS is left alone by port(), while the cut scan box height, unit factor and
	 * padding are rescaled by yScale.
	 */
	public static int CUT_SCAN_START_FPS = 24;
	public static int CUT_SCAN_BOX_HEIGHT = 40;
	public static int CUT_SCAN_BOX_UNIT_FACTOR = 10;
	public static int CUT_SCAN_PADDING = 40;
	public static int HELP_TEXT_PADDING = 40;
	
	public static int HELP_ARROW_EFFECT_ID = 0;
	public static int HELP_SHOWING_FPS = 54;
	public static int INVENTRY_HELP_PADDIND = 8;
	
	public static int HELP_HAND_EFFECT_ID = 10;
	
	public static boolean IS_HEAL_HELP_SHOWN = false;
	public static boolean IS_HEAL_HELP_AI_SHOWN = false;
	
	public static boolean IS_SOUND_OFF = false;
	
	public static int COIN_UP_MOVE_SPEED = 7;
	/**
	 * Two slots, both -1 at start.
	 */
	public static int[] IS_HEAL_HELP_AI = new int[] { -1, -1 };
	/**
	 * One shared Currency helper for the whole process.
	 */
	public static Currency CURRENCY_HELPER = new Currency();
	public static int HEAL_HELP_AI_FPS = 200;
	public static int HEAL_HELP_AI_COUNTER = 0;
	
	public static boolean TEST_START_FIRSTLY_AND_UNLOCKED = false;
	
	public static int COIN_BLINK_FPS = 12;
	
	public static int GOLD_COINS_UNIT = 10;
	public static int COINS_BOX_BORDER_RADIUS = 20;
	
	public static int POPUP_RECT_X_PADDING = 2;
	public static int POPUP_RECT_Y_PADDING = 8;
	public static int POPUP_ROUNT_RADIUS = 15;
	
	public static int tringleWidth = 10;
	public static int UPGRADE_TITLE_TOP_BOUND = 1;
	
	public static int BOTTOM_ALLIECE_ICON_PADDING = 2;
	
	/**
	 * Three inventory slots for powers and three for buildings, all -1 at start. The power lock
	 * array has eight entries, one per power type. The ally lock array has nine, with only the
	 * first set to 1.
	 */
	public static int[] POWERS_TYPES_TAKEN_IN_INVENTRY = new int[] { -1, -1, -1 };
	public static int[] POWERS_TYPES_LOCK_OR_UNLOCK_IN_INVENTRY = new int[] { 0, 0, 0, 0, 0, 0, 0, 0 };
	public static int[] BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY = new int[] { -1, -1, -1 };
	public static int[] ALLIES_LOCK_OR_UNLOCK_IN_INVENTRY = new int[] { 1, 0, 0, 0, 0, 0, 0, 0, 0 };
	public static int[] ALLIES_COOL_DOWN_FPS_BASIC_ARR = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Nine entries each, in ally order. The level thresholds in ALLIES_OPEN_ON_LEVEL_PREV rise
	 * from 0 to 40. The eight entries of POWER_OPEN_ON_LEVEL_PREV rise from 2 to 37.
	 */
	public static int[] ALLIES_COOL_DOWN_FPS_LESS_HOR_HELP = new int[] { 5, 8, 10, 12, 15, 17, 20, 22, 24 };
	public static int[] ALLIES_OPEN_ON_LEVEL_PREV = new int[] { 0, 3, 6, 11, 15, 21, 30, 35, 40 };
	public static int[] POWER_OPEN_ON_LEVEL_PREV = new int[] { 2, 4, 9, 14, 17, 22, 28, 37 };
	
	public static int DISCRIBTION_BOX_START_PADDING = 10;
	
	/**
	 * Twenty labels, one per screen-state value from 0 to 19. Values 13 and 14 share the label
	 * "selection screen", and 16 to 19 are empty strings.
	 */
	public static String[] prevStateString = new String[] {
		"logo state",
		"splash load state", "splash state",
		"load menu state", "menu state", "load game state",
		"load next state", "show level enemy state",
		"load level enemy state", "play state", "heighscore state",
		"challenges state", "credits state",
		"selection screen", "selection screen",
		"shop screen",
		"", "", "", "" };
	public static ImageLoadInfo HELTH_ICON_IMG = new ImageLoadInfo(
			"health_i.png", (byte) 0);
	public static ImageLoadInfo DAMAGE_ICON_IMG = new ImageLoadInfo(
			"damge_i.png", (byte) 0);
	public static ImageLoadInfo TIMER_ICON_IMG = new ImageLoadInfo(
			"Pro_timer_i.png", (byte) 0);
	public static ImageLoadInfo HP_ICON_IMG = new ImageLoadInfo("xp_i.png",
			(byte) 0);
	public static ImageLoadInfo CLOSE_IMG = new ImageLoadInfo("close.png",
			(byte) 0);
	
	
	public static ImageLoadInfo UPGRADE_BUTTON_IMG = new ImageLoadInfo(
			"upgrade_button.png", (byte) 0);
	
	public static ImageLoadInfo UPGRADE_BUTTON_LOCK_IMG = new ImageLoadInfo(
			"upgrade_button_g.png", (byte) 0);
	
	public static ImageLoadInfo UPGRADE_BUTTON_SELECT_IMG = new ImageLoadInfo(
			"upgrade_button_s.png", (byte) 0);
	
	public static ImageLoadInfo UPGRADE_SELECTION_BUTTON_IMG = new ImageLoadInfo(
			"upgrade_selection.png", (byte) 0);
	
	public static ImageLoadInfo CLAIM_BUTTON_IMG = new ImageLoadInfo(
			"claim_button.png", (byte) 0);
	
	public static ImageLoadInfo CLAIM_BUTTON_SELECT_BOARDER_IMG = new ImageLoadInfo(
			"claim_button_s.png", (byte) 0);
	public static ImageLoadInfo CLAIM_BUTTON_SELECT_IMG = new ImageLoadInfo(
			"claim_button_p.png", (byte) 0);
	public static ImageLoadInfo CLAIM_VIDEO_IMG = new ImageLoadInfo(
			"video_ad.png", (byte) 0);
	
	public static ImageLoadInfo DAILY_BONUS_TEXT_IMAGE = new ImageLoadInfo(
			"Daily-Bonus-text.png", (byte) 0);
	
	public static int UPPER_LEFT_RIGHT_PADDING = 8;
	public static int LOWER_TOP_BOTTOM_PADDING = 6;
	
	public static int CLAIM_VIDEO_BUTTON_PADDING = 10;
	
	public static ImageLoadInfo TAB_BLUE_IMG = new ImageLoadInfo(
			"tab_blue.png", (byte) 0);
	public static ImageLoadInfo TAB_WHITE_IMG = new ImageLoadInfo(
			"tab_white.png", (byte) 0);
	
	public static ImageLoadInfo SHOP_BOX_IMG = new ImageLoadInfo(
			"shop_box.png", (byte) 0);
	
	public static ImageLoadInfo SHOP_BOX_LOCK_IMG = new ImageLoadInfo(
			"shop_box_g.png", (byte) 0);
	
	public static ImageLoadInfo SHOP_LOCK_IMG = new ImageLoadInfo(
			"unit_icon_lock.png", (byte) 0);
	public static ImageLoadInfo LOCK_GEMS_IMG = new ImageLoadInfo(
			"lock_2.png", (byte) 0);
	
	public static boolean IS_BRAND_AVAILABLE = false;	
	
	public static boolean IS_INIT_GREEDY_SUCCESS = false;	
		
	public static int ACHIEVEMENT_WIN_CHECK = 0;
	
	/**
	 * Five achievement flags, all false. The running totals below start at 0 beside their
	 * thresholds of 50 allies, 75 towers and 500 enemy kills.
	 */
	public static boolean[] ACHIEVEMENT_ACQUIRE_ARRAY = new boolean[] {
		
			false,	
		
			false,	
		
			false,	
		
			false,	
		
			false,	
	};
	public static int TOTAL_ALLIES_COUNT_FOR_ACHIEVEMENT = 0;
	public static int TOTAL_TOWER_COUNT_FOR_ACHIEVEMENT = 0;
	public static int TOTAL_ENEMY_KILL_COUNT_FOR_ACHIEVEMENT = 0;	
	public static int ALLIES_COUNT_FOR_ACHIEVEMENT = 50;	
	public static int TOWER_COUNT_FOR_ACHIEVEMENT = 75;
	public static int ENEMY_COUNT_FOR_ACHIEVEMENT = 500;	
	public static ImageLoadInfo REWARD_BOX_IMG = new ImageLoadInfo(
			"dailycard.png", (byte) 0);
	public static ImageLoadInfo DAILY_REWARD_BOX1_IMG = new ImageLoadInfo(
			"gems_p0.png", (byte) 0);
	public static ImageLoadInfo DAILY_REWARD_BOX2_IMG = new ImageLoadInfo(
			"gems_p1.png", (byte) 0);
	public static ImageLoadInfo DAILY_REWARD_BOX3_IMG = new ImageLoadInfo(
			"gems_p2.png", (byte) 0);
	public static ImageLoadInfo DAILY_REWARD_BOX4_IMG = new ImageLoadInfo(
			"gems_p3.png", (byte) 0);
	public static ImageLoadInfo DAILY_REWARD_BOX5_IMG = new ImageLoadInfo(
			"gems_p4.png", (byte) 0);
	public static ImageLoadInfo DAILY_REWARD_BOX6_IMG = new ImageLoadInfo(
			"gems_p5.png", (byte) 0);
	public static ImageLoadInfo DAILY_REWARD_BOX7_IMG = new ImageLoadInfo(
			"gems_p6.png", (byte) 0);	
	/**
	 * Starts at -1. There are seven daily reward box images above, gems_p0 to gems_p6.
	 */
	public static int CURRENT_DAY_COUNT = -1;
	
	public static ImageLoadInfo ARROW1_ICON_IMG = new ImageLoadInfo(
			"unit_icon_arrow1.png", (byte) 0);
	public static ImageLoadInfo ARROW2_ICON_IMG = new ImageLoadInfo(
			"unit_icon_arrow2.png", (byte) 0);
	public static ImageLoadInfo ARROW3_ICON_IMG = new ImageLoadInfo(
			"unit_icon_arrow3.png", (byte) 0);
	public static ImageLoadInfo ARROW4_ICON_IMG = new ImageLoadInfo(
			"unit_icon_arrow4.png", (byte) 0);
	public static ImageLoadInfo ARROW5_ICON_IMG = new ImageLoadInfo(
			"unit_icon_arrow5.png", (byte) 0);
	
	public static ImageLoadInfo SWORD1_ICON_IMG = new ImageLoadInfo(
			"unit_icon_power3b.png", (byte) 0);
	public static ImageLoadInfo SWORD2_ICON_IMG = new ImageLoadInfo(
			"unit_icon_power3c.png", (byte) 0);
	public static ImageLoadInfo SWORD3_ICON_IMG = new ImageLoadInfo(
			"unit_icon_power3g.png", (byte) 0);
	public static ImageLoadInfo SWORD4_ICON_IMG = new ImageLoadInfo(
			"unit_icon_power3d.png", (byte) 0);
	
	public static ImageLoadInfo HERO_ICON_IMG = new ImageLoadInfo(
			"unit_icon_hero.png", (byte) 0);
	
	public static int SELECTION_POPUP_BOX_PADDING = 5;
	
	public static final ImageLoadInfo FACEBOOK_LIKE = new ImageLoadInfo(
			"facebook_like.png", (byte) 0);
	public static final ImageLoadInfo FACEBOOK_IMG = new ImageLoadInfo(
			"facebook.png", (byte) 0);
	
	public static ImageLoadInfo TOPJAY_IMG = new ImageLoadInfo(
			"video-free.png", (byte) 0);
	
	public static ImageLoadInfo GIFT_BOX1_IMG = new ImageLoadInfo(
			"g_box_1.png", (byte) 0);
	public static ImageLoadInfo GIFT_BOX2_IMG = new ImageLoadInfo(
			"g_box_2.png", (byte) 0);
	public static ImageLoadInfo GIFT_BOX3_IMG = new ImageLoadInfo(
			"g_box_3.png", (byte) 0);
	
	public static ImageLoadInfo NO_ADS_IMG = new ImageLoadInfo(
			"no_ads.png", (byte) 0);
	
	/**
	 * Seven entries. The last image repeats for entries 3 to 6, so indexes beyond the fourth
	 * upgrade all show ARROW5.
	 */
	public static ImageLoadInfo[] INVENTRY_ARROW_ICONS = new ImageLoadInfo[] { ARROW2_ICON_IMG,
		
		ARROW3_ICON_IMG,
		
		ARROW4_ICON_IMG,
		
		ARROW5_ICON_IMG,
		ARROW5_ICON_IMG,
		ARROW5_ICON_IMG,
		ARROW5_ICON_IMG, };
	
	/**
	 * Seven entries. The last image repeats for entries 3 to 6, so indexes beyond the fourth
	 * upgrade all show SWORD4.
	 */
	public static ImageLoadInfo[] INVENTRY_SWORD_ICONS = new ImageLoadInfo[] { SWORD1_ICON_IMG,
		
		SWORD2_ICON_IMG,
		
		SWORD3_ICON_IMG,
		
		SWORD4_ICON_IMG,
		SWORD4_ICON_IMG,
		SWORD4_ICON_IMG,
		SWORD4_ICON_IMG, };
	
	/**
	 * Both arrays are null until assigned, since nothing in this class sets them.
	 */
	public static int[] ALLICE_DISCRIP_ALLIGN_SHORT;
	
	public static int[] POWER_DISCRIP_ALLIGN_SHORT;
	public static int UPGRADE_BG_PADDING = 20;
	public static int SHOP_MARK_PADDING = 8;
	public static int LOADING_UNIT_WIDTH = 25;
	
	/**
	 * The single BASE1_BG_IMG, PATH1_BG_IMG, TREES_BG_IMG and UPPER_BG_IMG fields start null. Each
	 * has a two-entry array of alternatives beside it.
	 */
	public static ImageLoadInfo BASE1_BG_IMG = null;
	
	public static ImageLoadInfo[] BASE1_BG_IMG_ARR = new ImageLoadInfo[] { new ImageLoadInfo(
			"pg1.png", (byte) 0),
			new ImageLoadInfo("pg_n_1.png", (byte) 0) };
	public static ImageLoadInfo PATH1_BG_IMG = null;
	public static ImageLoadInfo[] PATH1_BG_IMG_ARR = new ImageLoadInfo[] { new ImageLoadInfo(
			"p1.png", (byte) 0),
			new ImageLoadInfo("p_n_1.png", (byte) 0) };
	
	public static ImageLoadInfo TREES_BG_IMG = null;	
	public static Bitmap TREES_BG_BITMAP_IMG = null;
	
	public static ImageLoadInfo UPPER_BG_IMG = null;	
	public static Bitmap UPPER_BG_BITMAP_IMG = null;
	
	public static ImageLoadInfo[] TREES_BG_IMG_ARR = new ImageLoadInfo[] { new ImageLoadInfo(
			"bgtree.png", (byte) 0),
			new ImageLoadInfo("bgtree_n.png", (byte) 0) };
	
	public static ImageLoadInfo[] UPPER_BG_IMG_ARR = new ImageLoadInfo[] { new ImageLoadInfo(
			"bgup.png", (byte) 3),
			new ImageLoadInfo("bgup_n.png", (byte) 3) };
	
	public static ImageLoadInfo SPLASH_IMG = new ImageLoadInfo(
            "splash.png", (byte) 3);
	
	public static ImageLoadInfo BUBBLE_IMG = new ImageLoadInfo(
			"nordedex_bubble.png", (byte) 3);
	
	/**
	 * BUBBLE_IMAGES, BUBBLE_IMAGES1, BUBBLE_GAMES and BUBBLE_GAME_NAME each hold five entries.
	 * Keep the lengths and order equal so that one index fits all four arrays.
	 */
	public static String[] BUBBLE_IMAGES = new String[] {
		
		"CBSR_car-bubble.png",
		
		"MPSR_car.png", 
		
		"mighty-raju-3D-hero_1.png",
		
		"SBC_bheem.png",
		
		"oggy_1.png",
		
	};
	
	public static String[] BUBBLE_IMAGES1 = new String[] {
		
		"CBSR_car-bubble_2.png",
		
		"MPSR_motu.png", 
		
		"mighty-raju-3D-hero_2.png",
		
		"SBC_dragon.png",
		
		"oggy_c.png",
		
	};
	
	public static String[] BUBBLE_GAMES = new String[] {
		
		"com.nordedex.tinylabproductions.chhotabheem",
		
		"com.nordedex.tinylabproductions.mpsr", 
		
		"com.nordedex.mightyraju3dhero",		
		
		"com.nordedex.ranida.superbheem",	
		
		"com.nordedex.oggyrace",	
		
	};
	
	public static String[] BUBBLE_GAME_NAME = new String[] {
		
		"CBSR",
		
		"MPSR", 
		
		"MR3DHERO",		
		
		"SUPER_BHEEM",	
		
		"OGGY_RACE",	
		
	};

	/**
	 * Both Bitmaps start null and are not assigned anywhere in this class.
	 */
	public static Bitmap SPLASH_BITMAP = null;	
	public static Bitmap BUBBLE_BITMAP = null;
	
	/**
	 * Built with four null arguments when the class loads.
	 */
	public static BGFourPatchConnector MENU_BG_CONNECTOR = new BGFourPatchConnector(null, null, null, null);
	
	public static ImageLoadInfo MENU_BG_IMG = new ImageLoadInfo(
			"menu_bg.jpg", (byte) 3);	
	public static Bitmap MENU_BG_BITMAP = null;
	
	public static boolean IS_ENEMY_VECT_EMPTY = false;
	
	public static ImageLoadInfo HELP_1_IMG = new ImageLoadInfo("help1.png",
			(byte) 0);
	public static ImageLoadInfo HELP_2_IMG = new ImageLoadInfo("help2.png",
			(byte) 0);
	public static ImageLoadInfo HELP_3_IMG = new ImageLoadInfo("help3.png",
			(byte) 0);
	
	/**
	 * Index 2 is POWER_TYPE6_HEAL. The value is read from LevelConstant at class load, before
	 * LevelConstant.port() runs.
	 */
	public static int HEAL_POWER_HELP_SHOW_AT_LEVEL = LevelConstant.POWER_UP_OPEN_ON_LEVEL_ARR[2];
	public static final int SWORD_ARROW_HELP_SHOW_AT_LEVEL = 1;
	
	public static int BG_POPUP_PADDING = 2;
	public static int BG_POPUP_ROUND_RECT_ARC = 6;
	
	public static ImageLoadInfo BLOOD_BG1_IMG = new ImageLoadInfo("blood1.png",
			(byte) 3);
	
	public static ImageLoadInfo BLOOD_BG3_IMG = new ImageLoadInfo("blood3.png",
			(byte) 3);
	
	/**
	 * Must stay below BLOOD_BG1_IMG and BLOOD_BG3_IMG, since a simple-name forward reference in a
	 * static initializer does not compile.
	 */
	public static BGTwoPatchConnector BLOOD_BG_CONNECTOR = new BGTwoPatchConnector(
			BLOOD_BG1_IMG, BLOOD_BG3_IMG);
	
	public static ImageLoadInfo DANGER_IMG = new ImageLoadInfo("danger.png",
			(byte) 0);
	
	public static int VICTORY_IMAGE_PADDING = 60;
	
	public static ImageLoadInfo STAR_V_BUTTON = new ImageLoadInfo("star_v.png",
			(byte) 0);
	
	public static ImageLoadInfo STAR_G_BUTTON = new ImageLoadInfo("star_g.png",
			(byte) 0);
	
	public static ImageLoadInfo VICTORY_IMG = new ImageLoadInfo("victory.png",
			(byte) 0);
	
	public static ImageLoadInfo LOST_IMG = new ImageLoadInfo("youlost.png",
			(byte) 0);
	
	public static int VICTORY_Y_PADDING = 15;
	public static int LOST_Y_PADDING = 25;
	public static int LOST_Y1_PADDING = 20;
	
	public static int REVIVE_HERO_STAND_TIME_FRAME_ID = 11;
	public static int REVIVE_ANIM_ID = 14;
	public static int REVIVE_POWER_EFFECT_ID = 9;
	/**
	 * Eight pairs. The first numbers rise from 13 to 20 while the second rise from 3611 to 3618 in
	 * step.
	 */
	public static int[][] REVIVE_POWER_CRECT_IDS_ARR = new int[][] { { 13, 3611 }, { 14, 3612 },
			{ 15, 3613 }, { 16, 3614 }, { 17, 3615 }, { 18, 3616 }, { 19, 3617 }, { 20, 3618 } };
	
	/**
	 * Nine bubble images from the GG folder, and seven blast images in BLAST_BUBBLE below.
	 */
	public static ImageLoadInfo[] HERO_GG_BUBBLE = {	new ImageLoadInfo("GG/bubble1.png",
			(byte) 0),
			new ImageLoadInfo("GG/bubble2.png",
			(byte) 0),
			new ImageLoadInfo("GG/bubble3.png",
			(byte) 0),
			new ImageLoadInfo("GG/bubble4.png",
			(byte) 0),
			new ImageLoadInfo("GG/bubble5.png",
			(byte) 0),
			new ImageLoadInfo("GG/bubble6.png",
			(byte) 0),
			new ImageLoadInfo("GG/bubble7.png",
			(byte) 0),
			new ImageLoadInfo("GG/bubble8.png",
			(byte) 0),
			new ImageLoadInfo("GG/bubble9.png",
			(byte) 0)};
	
	public static ImageLoadInfo[] BLAST_BUBBLE = {	new ImageLoadInfo("blast/blast_1.png",
			(byte) 0),
			new ImageLoadInfo("blast/blast_2.png",
			(byte) 0),
			new ImageLoadInfo("blast/blast_3.png",
			(byte) 0),
			new ImageLoadInfo("blast/blast_4.png",
			(byte) 0),
			new ImageLoadInfo("blast/blast_5.png",
			(byte) 0),
			new ImageLoadInfo("blast/blast_6.png",
			(byte) 0),
			new ImageLoadInfo("blast/blast_7.png",
			(byte) 0)};
	
	/**
	 * The animation Bitmap arrays start null. The bubble index, counter and position fields start
	 * at 0, and dirX and dirY start at 1.
	 */
	public static Bitmap[] BLAST_BUBBLE_ANIM = null;
	public static boolean BUBBLE_PRESS = false;
	public static int blastIndex = 0;
	public static int blastAnimCtr = 0;
	public static int bubblePosX = 0;
	public static int bubblePosY = 0;
	public static int dirX = 1;
	public static int dirY = 1;
	
	public static Bitmap[] HERO_BUBBLE_ANIM_GG = null;
	
	public static Bitmap[] HERO_WIN_BITMAP_ANIM_GG = null;   
	public static Bitmap HERO_WIN_BITMAP_IMG = null;
	public static Bitmap HERO_TEXT_BUBBLE = null;
	
	public static Bitmap splashB = null;
	
	public static Bitmap FREE_GEMS = null;
	
	public static Bitmap DETTOL_IMG_GG = null;   

	public static ImageLoadInfo DETTOL_1_GG = new ImageLoadInfo("GG/dettol_1.png",
			(byte) 0);
	
	public static ImageLoadInfo LOCK_ICON_IMG = new ImageLoadInfo("icon_lock.png",
			(byte) 0);
	public static ImageLoadInfo SELECTION_ICON_YELLOW_IMG = new ImageLoadInfo(
			"unit_icon_yellow.png", (byte) 0);
	public static ImageLoadInfo OCCUPIED_ICON_IMG = new ImageLoadInfo(
			"unit_icon_tick.png", (byte) 0);
	
	public static ImageLoadInfo HERO_WIN_IMG = new ImageLoadInfo("hero_win.png",
			(byte) 0);
	
	public static ImageLoadInfo HERO_THINK_BUBBLE = new ImageLoadInfo("GG/text_bubble.png",
			(byte) 0);
	
	public static ImageLoadInfo HERO_WIN_IMG_GG_Body = new ImageLoadInfo("GG/bheem_body.png",
			(byte) 0);
	
	/**
	 * Seven hand images, GG/hands_01 to hands_07.
	 */
	public static ImageLoadInfo[] HERO_WIN_IMG_GG_Hand = new ImageLoadInfo[] {new ImageLoadInfo("GG/hands_01.png",
			(byte) 0),
			new ImageLoadInfo("GG/hands_02.png",
			(byte) 0),
			new ImageLoadInfo("GG/hands_03.png",
			(byte) 0),
			new ImageLoadInfo("GG/hands_04.png",
			(byte) 0),
			new ImageLoadInfo("GG/hands_05.png",
			(byte) 0),
			new ImageLoadInfo("GG/hands_06.png",
			(byte) 0),
			new ImageLoadInfo("GG/hands_07.png",
			(byte) 0)};
	
	/**
	 * Both are rescaled by yScale in scaleValByY.
	 */
	public static int WIN_HERO_MOVE_PADDING = 40;
	public static int WIN_HERO_POPUP = 150;
	
	/**
	 * False when the class loads and set true by the first port(). Nothing in this class clears
	 * it.
	 */
	private static boolean isPorted;

	/**
	 * Derives xScale and yScale from SCREEN_WIDTH and SCREEN_HEIGHT, which must be set first, then
	 * rewrites layout fields in place. Example: a 480x320 screen gives xScale = (160 * 100) / 320
	 * = 50 and yScale = (80 * 100) / 240 = 33, truncated by integer division. Each scaled field is
	 * read and then overwritten (tringleWidth is the exception), so only the first call in a
	 * process scales: a second start of the activity keeps the statics and returns at once.
	 */
	public static void port() {
		// A second call would multiply values that are already scaled, so the guard makes port()
		// run at most once per process.
		if (isPorted) {
			return;
		}
		// The flag is set before any scaling. If a later step throws, a retry returns here at once
		// and leaves the values partly scaled.
		isPorted = true;
		// Both percentages must exist before any scale call below, because
		// getCharacterRelatedScalePer falls back to yScale.
		xScale = ((SCREEN_WIDTH - MASTER_VERSION_WIDTH) * 100)
				/ MASTER_VERSION_WIDTH;
		yScale = ((SCREEN_HEIGHT - MASTER_VERSION_HEIGHT) * 100)
				/ MASTER_VERSION_HEIGHT;
		// The directory chooses how BG_POPUP_PADDING, SHOP_MARK_PADDING and LOADING_UNIT_WIDTH are
		// set. The percentages for hres (100), mres (34) and lres (0) match those
		// getCharacterRelatedScalePer returns for the same directories.
		if (Resources.getResDirectory() == "xres") {	
			BG_POPUP_PADDING = 10;
			SHOP_MARK_PADDING = 20;
		} else if (Resources.getResDirectory() == "hres") {
			// In hres both paddings are scaled with the percentage 100 instead of yScale.
			BG_POPUP_PADDING = Util.getScaleValue(BG_POPUP_PADDING, 100);
			SHOP_MARK_PADDING = Util.getScaleValue(SHOP_MARK_PADDING, 100);
		} else if (Resources.getResDirectory() == "mres") {
			BG_POPUP_PADDING = Util.getScaleValue(BG_POPUP_PADDING, 34);
			SHOP_MARK_PADDING = Util.getScaleValue(SHOP_MARK_PADDING, 34);
		} else if (Resources.getResDirectory() == "lres") {
			// Among these branches, only lres, xhres and xlarges change LOADING_UNIT_WIDTH (to 20,
			// 30 and 35). Every other directory keeps 25.
			LOADING_UNIT_WIDTH = 20;
			BG_POPUP_PADDING = Util.getScaleValue(BG_POPUP_PADDING, 0);
			SHOP_MARK_PADDING = Util.getScaleValue(SHOP_MARK_PADDING, 0);
		} else if (Resources.getResDirectory() == "xhres") {
			LOADING_UNIT_WIDTH = 30;
			BG_POPUP_PADDING = 15;
			SHOP_MARK_PADDING = 30;
		} else if (Resources.getResDirectory() == "xlarges") {
			// This branch leaves BG_POPUP_PADDING at its declared 2, and the final else does the
			// same.
			LOADING_UNIT_WIDTH = 35;
			SHOP_MARK_PADDING = 40;		
		}else {
			// For any other directory only SHOP_MARK_PADDING is scaled, using yScale.
			SHOP_MARK_PADDING = Util.getScaleValue(SHOP_MARK_PADDING, yScale);
		}
		// Runs the three scaling passes: character ranges and speeds first, then the vertical
		// fields, then the horizontal ones. Each touches a separate set of fields.
		scaleValues();
		scaleValByY();
		scaleValByX();
		// Runs last, once this class's scaled fields and xScale and yScale are in place.
		SpecificationArrays.port();
		LevelConstant.port();
	}
	
	/**
	 * Returns the percentage that scaleValues applies to ranges, speeds and offsets. Each known
	 * resource directory has a fixed figure, from 665 for xlarges down to 0 for lres. Any other
	 * name falls back to yScale, so this must run after port() sets it. For example, an
	 * unrecognised directory on an 800 x 480 screen gives (480 - 240) * 100 / 240 = 100.
	 */
	public static int getCharacterRelatedScalePer() {
		if (Resources.getResDirectory() == "xlarges") {
			return 665;
		} else if (Resources.getResDirectory() == "xhres") {
			return 498;
		} else if (Resources.getResDirectory() == "xres") {
			return 234;
		} else if (Resources.getResDirectory() == "hres") {
			return 100;
		} else if (Resources.getResDirectory() == "mres") {
			return 34;
		} else if (Resources.getResDirectory() == "lres") {
			return 0;
		} else {
			return yScale;
		}
	}
	
	/**
	 * Rescales the horizontal layout values with xScale. The star x offsets are the exception and
	 * use Resources' resize percent X.
	 */
	private static void scaleValByX() {
		CLAIM_VIDEO_BUTTON_PADDING = Util.getScaleValue(CLAIM_VIDEO_BUTTON_PADDING,
				xScale);
		
		CHALLENGES_TEXT_WIDTH = Util.getScaleValue(CHALLENGES_TEXT_WIDTH,
				xScale);
		PLAYER_HEALTH_BAR_X = Util.getScaleValue(PLAYER_HEALTH_BAR_X, xScale);
		ARROW_PADDING_LEFT = Util.getScaleValue(ARROW_PADDING_LEFT, xScale);
		ARROW_PADDING_RIGHT = Util.getScaleValue(ARROW_PADDING_RIGHT, xScale);
		ARROW_PADDING_TOP = Util.getScaleValue(ARROW_PADDING_TOP, xScale);
		ADDITIONAL_HELP_X_PADDING = Util.getScaleValue(
				ADDITIONAL_HELP_X_PADDING, xScale);
		LOGO_PADDING = Util.getScaleValue(LOGO_PADDING, xScale);
		HERO_COOL_DOWN_BAR_WIDTH_PADDING = Util.getScaleValue(
				HERO_COOL_DOWN_BAR_WIDTH_PADDING, xScale);
		WIN_START_PADDING_LARGE = Util.getScaleValue(WIN_START_PADDING_LARGE,
				xScale);
		// Scales the array in place. The cast drops any fraction of the resize percent before
		// porting.
		Util.portArray(WIN_STARS_X_PADDING,
				(int) Resources.getInstance().getResizePercentX());
		
		HELP_TEXT_PADDING = Util.getScaleValue(HELP_TEXT_PADDING, xScale);
		UPGRADE_BG_PADDING = Util.getScaleValue(UPGRADE_BG_PADDING, xScale);
		SELECTION_POPUP_BOX_PADDING = Util.getScaleValue(
				SELECTION_POPUP_BOX_PADDING, xScale);
		CHALLENGES_STAR_X = Util.getScaleValue(CHALLENGES_STAR_X, xScale);
		ITEM_BOX_PADDING_X = Util.getScaleValue(ITEM_BOX_PADDING_X, xScale);
		SELECTION_ITEM_BOX_COLUMN_PADDING = Util.getScaleValue(
				SELECTION_ITEM_BOX_COLUMN_PADDING, xScale);
		SELECTION_ITEM_MIDDLE_BOX_PADDING = Util.getScaleValue(
				SELECTION_ITEM_MIDDLE_BOX_PADDING, xScale);
		UPPER_LEFT_RIGHT_PADDING = Util.getScaleValue(UPPER_LEFT_RIGHT_PADDING, xScale);
		
	}
	/**
	 * Rescales the vertical layout values with yScale. The star y offsets use Resources' resize
	 * percent Y, and LSK_X is also scaled here.
	 */
	private static void scaleValByY() {
		Util.portArray(WIN_STARS_Y_PADDING,
				(int) Resources.getInstance().getResizePercentY());
		RECOMENDED_PADDING_TOP = Util.getScaleValue(RECOMENDED_PADDING_TOP,
				yScale);
		
		CHALLANGES_TEXT_PADDING_Y = Util.getScaleValue(
				CHALLANGES_TEXT_PADDING_Y, yScale);
		CHALLANGES_TEXT_PADDING = Util.getScaleValue(CHALLANGES_TEXT_PADDING,
				yScale);
		CHALLENGES_TEXT_HEIGHT = Util.getScaleValue(CHALLENGES_TEXT_HEIGHT,
				yScale);
		LEADERBOARD_PADDING_Y = Util.getScaleValue(LEADERBOARD_PADDING_Y,
				yScale);
		LEADERBOARD_TOP_PADDING_Y = Util.getScaleValue(
				LEADERBOARD_TOP_PADDING_Y, yScale);
		TAB_Y_PADDING = Util.getScaleValue(TAB_Y_PADDING, yScale);
		
		ROUND_RECT_RADIUS_PADDING = Util.getScaleValue(
				ROUND_RECT_RADIUS_PADDING, yScale);
		ADDITIONAL_HELP_Y_PADDING = Util.getScaleValue(
				ADDITIONAL_HELP_Y_PADDING, yScale);
		ADDITIONAL_HELP_Y_PADDING_2 = Util.getScaleValue(
				ADDITIONAL_HELP_Y_PADDING_2, yScale);
		WIN_HERO_POPUP = Util.getScaleValue(WIN_HERO_POPUP, yScale);
		WIN_HERO_MOVE_PADDING = Util.getScaleValue(WIN_HERO_MOVE_PADDING, yScale);
		
		HELTH_HUD_PADDING_Y = Util.getScaleValue(HELTH_HUD_PADDING_Y, yScale);
		
		HERO_COOL_DOWN_BAR_HEIGHT = Util.getScaleValue(
				HERO_COOL_DOWN_BAR_HEIGHT, yScale);
		
		HAND_SHOW_APU_PADDING = Util.getScaleValue(HAND_SHOW_APU_PADDING,
				yScale);
		HAND_SHOW_PADDING = Util.getScaleValue(HAND_SHOW_PADDING, yScale);
		
		VICTORY_Y_PADDING = Util.getScaleValue(VICTORY_Y_PADDING, yScale);
		LOST_Y_PADDING = Util.getScaleValue(LOST_Y_PADDING, yScale);
		LOST_Y1_PADDING = Util.getScaleValue(LOST_Y1_PADDING, yScale);
		
		LEFT_RIGHT_INBOUND_HELP = Util.getScaleValue(LEFT_RIGHT_INBOUND_HELP,
				yScale);
		TOP_HEAL_HELP_INBOUND_HELP = Util.getScaleValue(
				TOP_HEAL_HELP_INBOUND_HELP, yScale);
		
		TOP_INBOUND_HELP = Util.getScaleValue(TOP_INBOUND_HELP, yScale);
		
		GEMS_SIZE = Util.getScaleValue(GEMS_SIZE, yScale);
		GEMS_SMALL_SIZE = Util.getScaleValue(GEMS_SMALL_SIZE, yScale);
		
		GOLD_COINS_SIZE = Util.getScaleValue(GOLD_COINS_SIZE, yScale);
		
		PLAYER_START_PADDING = Util.getScaleValue(PLAYER_START_PADDING, yScale);
		ENEMY_START_PADDING = Util.getScaleValue(ENEMY_START_PADDING, yScale);
		INVENTRY_TITLE_PADDING = Util.getScaleValue(INVENTRY_TITLE_PADDING,
				yScale);
		
		COIN_UP_MOVE_SPEED = Util.getScaleValue(COIN_UP_MOVE_SPEED, yScale);
		BOTTOM_ALLIECE_ICON_PADDING = Util.getScaleValue(
				BOTTOM_ALLIECE_ICON_PADDING, yScale);
		UPGRADE_TITLE_TOP_BOUND = Util.getScaleValue(UPGRADE_TITLE_TOP_BOUND,
				yScale);
		
		BG_POPUP_ROUND_RECT_ARC = Util.getScaleValue(BG_POPUP_ROUND_RECT_ARC,
				yScale);
		ITEM_BOX_PADDING_Y = Util.getScaleValue(ITEM_BOX_PADDING_Y, yScale);
		SELECTION_ITEM_BOX_PADDING = Util.getScaleValue(
				SELECTION_ITEM_BOX_PADDING, yScale);
		ITEM_BOX_ROW_PADDING = Util.getScaleValue(ITEM_BOX_ROW_PADDING, yScale);
		LOWER_TOP_BOTTOM_PADDING = Util.getScaleValue(LOWER_TOP_BOTTOM_PADDING, yScale);
		HUD_BOTTOM_PADDING = Util.getScaleValue(HUD_BOTTOM_PADDING, yScale);
		
		LEVEL_ENEMY_SHOWING_PADDING = Util.getScaleValue(
				LEVEL_ENEMY_SHOWING_PADDING, yScale);
		LEVEL_ENEMY_SHOWING_BASE_PADDING = Util.getScaleValue(
				LEVEL_ENEMY_SHOWING_BASE_PADDING, yScale);
		
		PERCENT_BAR_DOWN_PADDING = Util.getScaleValue(PERCENT_BAR_DOWN_PADDING,
				yScale);
		
		BUILDING_TIMER_RADIUS = Util.getScaleValue(BUILDING_TIMER_RADIUS,
				yScale);
		CUT_SCAN_PADDING = Util.getScaleValue(CUT_SCAN_PADDING, yScale);
		BUILDING_TOWER_BROKEN_HEIGHT_FACTOR = Util.getScaleValue(
				BUILDING_TOWER_BROKEN_HEIGHT_FACTOR, yScale);
		
		TREE_BG_MOVING_SPEED = Util.getScaleValue(TREE_BG_MOVING_SPEED, yScale);
		CHALLENGES_NUMBER_PADDING = Util.getScaleValue(
				CHALLENGES_NUMBER_PADDING, yScale);
		LSK_X = Util.getScaleValue(LSK_X, yScale);
		SOFT_KEY_PADDING = Util.getScaleValue(SOFT_KEY_PADDING, yScale);
		CHALLENGES_PADDING = Util.getScaleValue(CHALLENGES_PADDING, yScale);
		// Scales the three star heights in place, so CHALLENGES_STAR_Y holds screen values after
		// port().
		Util.portArray(CHALLENGES_STAR_Y, yScale);
		
		INGAME_ARROW_X_PADDING = Util.getScaleValue(INGAME_ARROW_X_PADDING,
				yScale);
		INGAME_ARROW_Y_PADDING = Util.getScaleValue(INGAME_ARROW_Y_PADDING,
				yScale);
		CLOUD_MOVING_SPEED = Util.getScaleValue(CLOUD_MOVING_SPEED, yScale);
		CLOUD_Y = Util.getScaleValue(CLOUD_Y, yScale);
		HELTH_BAR_SHOWING_PADDING = Util.getScaleValue(
				HELTH_BAR_SHOWING_PADDING, yScale);
		CHARACTER_HELTH_BAR_WIDTH = Util.getScaleValue(
				CHARACTER_HELTH_BAR_WIDTH, yScale);
		BUILDING_HELTH_BAR_WIDTH = Util.getScaleValue(BUILDING_HELTH_BAR_WIDTH,
				yScale);
		HELTH_BAR_HEIGHT = Util.getScaleValue(HELTH_BAR_HEIGHT, yScale);
		EFFECT_CONTROL_PADDING = Util.getScaleValue(EFFECT_CONTROL_PADDING,
				yScale);
		
		
		
		WIN_PADDING = Util.getScaleValue(WIN_PADDING, yScale);
		WIN_HT_PADDING = Util.getScaleValue(WIN_HT_PADDING, yScale);
		
		HUD_PADDING = Util.getScaleValue(HUD_PADDING, yScale);
		HUD_BORDER_RADIUS = Util.getScaleValue(HUD_BORDER_RADIUS, yScale);
		LSK_RSK_BOX_PADDING = Util.getScaleValue(LSK_RSK_BOX_PADDING, yScale);
		
		BOTTOM_HUD_COINS_PADDING = Util.getScaleValue(BOTTOM_HUD_COINS_PADDING,
				yScale);
		LANDSCAPE_BOTTOM_HUD_PADDING = Util.getScaleValue(
				LANDSCAPE_BOTTOM_HUD_PADDING, yScale);
		
		CUT_SCAN_BOX_HEIGHT = Util.getScaleValue(CUT_SCAN_BOX_HEIGHT, yScale);
		CUT_SCAN_BOX_UNIT_FACTOR = Util.getScaleValue(CUT_SCAN_BOX_UNIT_FACTOR,
				yScale);
		
		INVENTRY_HELP_PADDIND = Util
				.getScaleValue(INVENTRY_HELP_PADDIND, yScale);
		COINS_BOX_BORDER_RADIUS = Util.getScaleValue(COINS_BOX_BORDER_RADIUS,
				yScale);
		
		POPUP_RECT_X_PADDING = Util.getScaleValue(POPUP_RECT_X_PADDING, yScale);
		POPUP_RECT_Y_PADDING = Util.getScaleValue(POPUP_RECT_Y_PADDING, yScale);
		POPUP_ROUNT_RADIUS = Util.getScaleValue(POPUP_ROUNT_RADIUS, yScale);
		
		DISCRIBTION_BOX_START_PADDING = Util.getScaleValue(
				DISCRIBTION_BOX_START_PADDING, yScale);
		
		VICTORY_IMAGE_PADDING = Util.getScaleValue(VICTORY_IMAGE_PADDING,
				yScale);
		
		
		
		CHALLENGES_ARROW_PADDING = Util.getScaleValue(CHALLENGES_ARROW_PADDING, yScale);
		
		tringleWidth = Util.getScaleValue(10, yScale);
	}
	/**
	 * Rescales character ranges, speeds and offsets with getCharacterRelatedScalePer, computed
	 * once into value. This makes game-world distances follow the resource directory rather than
	 * only the screen size.
	 */
	private static void scaleValues() {
		int value = getCharacterRelatedScalePer();
		HERO_MILI_RANGE = Util.getScaleValue(HERO_MILI_RANGE, value);
		
		ATTACK_RANGE_HEIGHT = Util.getScaleValue(ATTACK_RANGE_HEIGHT, value);
		
		PLAYER_BASE_UP_PADDING = Util.getScaleValue(PLAYER_BASE_UP_PADDING,
				value);
		
		BEE_FLYING_AREA = Util.getScaleValue(BEE_FLYING_AREA, value);
		BEE_FLYING_START_PADDING = Util.getScaleValue(
				BEE_FLYING_START_PADDING, value);
		FLY_RETURNING_DISTANCE = Util.getScaleValue(FLY_RETURNING_DISTANCE,
				value);
		
		COIN_BOX_PADDING = Util.getScaleValue(COIN_BOX_PADDING, value);
		
		WALKING_PATH_LEAVE_AREA = Util.getScaleValue(WALKING_PATH_LEAVE_AREA,
				value);
		HERO_RANGE = Util.getScaleValue(HERO_RANGE, value);
		
		DEFAUAL_CAMERA_SPEED = Util.getScaleValue(DEFAUAL_CAMERA_SPEED, value);
		
		HERO_MOVING_SPEED = Util.getScaleValue(HERO_MOVING_SPEED, value);
		
		ARROW_UPDATE_SPEED = Util.getScaleValue(ARROW_UPDATE_SPEED, value);
		
		HERO_ARROW_UPDATE_SPEED = Util.getScaleValue(HERO_ARROW_UPDATE_SPEED,
				value);
		
		HERO_MOVING_SPEED_SLOW = Util.getScaleValue(HERO_MOVING_SPEED_SLOW,
				value);
		TOWERS_PADDING = Util.getScaleValue(TOWERS_PADDING, value);
		
		ARROW_POWER_X_PADDING = Util.getScaleValue(ARROW_POWER_X_PADDING,
				value);
		
		CURRENT_EFFECT_RECT_RANGE = Util.getScaleValue(
				CURRENT_EFFECT_RECT_RANGE, value);
		
		CART_SPEED = Util.getScaleValue(CART_SPEED, value);
		
		FIRE_BOMB_X_PADDING = Util.getScaleValue(FIRE_BOMB_X_PADDING, value);
		CURRENT_EFFECT_X_PADDING = Util.getScaleValue(CURRENT_EFFECT_X_PADDING,
				value);
		
		CAMERA_SPEED_AT_BUILDING_BLOCK = Util.getScaleValue(
				CAMERA_SPEED_AT_BUILDING_BLOCK, value);
		
		TOWER_WEAPON_ATTACK_RANGE = Util.getScaleValue(TOWER_WEAPON_ATTACK_RANGE, value);
		
		RUNNING_FIRE_X_PADDING = Util.getScaleValue(RUNNING_FIRE_X_PADDING, value);
		
		FLY_MOVE_UP_DOWN_SPEED = Util.getScaleValue(FLY_MOVE_UP_DOWN_SPEED, value);
		
		PLAYER_ARCHER_ARROW_START_Y = Util.getScaleValue(PLAYER_ARCHER_ARROW_START_Y, value);
		ENEMY_ARCHER_ARROW_START_Y = Util.getScaleValue(ENEMY_ARCHER_ARROW_START_Y, value);
		
		HERO_ARCHER_ARROW_START_Y = Util.getScaleValue(HERO_ARCHER_ARROW_START_Y, value);
		
		TOWER_ARCHER_ARROW_PADDING = Util.getScaleValue(TOWER_ARCHER_ARROW_PADDING, value);
		UPPER_HUD_PADDING = Util.getScaleValue(UPPER_HUD_PADDING, value);
		
		// Scales the hero win animation offsets in place with the same character percentage.
		Util.portArray(HERO_WIN_ANIM_SUBTRACT_Y, value 	);
	}
	
	/**
	 * Copies LevelConstant's hero damage values at class load. They are not refreshed by
	 * LevelConstant.port().
	 */
	public static int HERO_DAMAGE_STEP_UP_BY_ARROW = LevelConstant.HERO_DAMAGE_BY_ARROW;
	public static int HERO_DAMAGE_STEP_UP_BY_SWORD = LevelConstant.HERO_DAMAGE_BY_SWORD;
	
	public static int UPPER_HUD_RECT_ID = 8;
	
	/**
	 * Shared EffectGroup instances created at class load, one per field.
	 */
	public static EffectGroup HERO_EFFECTS_GROUP = new EffectGroup();
	public static EffectGroup WIN_EFFECTS_GROUP = new EffectGroup();
	public static EffectGroup LOADING_EFFECTS_GROUP = new EffectGroup();
	
	public static int WIN_STARS_EFFECT_TIME_ID = 6;
	
	public static int LOSE_EFFECT_COLLISION_ID = 1478;
	public static int VICTORY_EFFECT_COLLISION_ID = 1479;
	
	public static int EFFECT_CONTROL_PADDING = 5;
	
	public static int WIN_STAR_EFFECT_ID = 1;
	public static int WIN_OTHER_EFFECT_ID = 3;
	public static int WIN_EMPTY_STAR_EFFECT_ID = 2;
	public static int WIN_COINS_EFFECT_ID = 4;
	/**
	 * WIN_COINS_EFFECT_ID and WIN_VICTORY_EFFECT_ID share the value 4.
	 */
	public static int WIN_VICTORY_EFFECT_ID = 4;
	public static int LOSE_EFFECT_ID = 5;
	public static int STAR_COLLISION_RECT_EFFECT_ID = 950;
	public static int WIN_PADDING = 5;
	public static int WIN_HT_PADDING = 4;
	
	public static int BASE_BROKEN_BLAST_EFFECT = 5;
	
	// Arrow Effects
	public static int HERO_CURRENT_ARROW_LAYER_ID = 0;
	/**
	 * Eight collision rect ids whose last four entries repeat 3354. HERO_ARROW_LAYER_ID below
	 * holds seven entries whose last four repeat 4.
	 */
	public static int[] HERO_ARROW_CRECT_ID = new int[] { 3236, 3240, 3349,
		3239,
		
		3354,
		
		3354,
		
		3354, 
		
		3354, };	
	public static int[] HERO_ARROW_LAYER_ID = new int[] { 1, 2, 3, 4,
		
		4,
		
		4,
		
		4, };
	
	public static int ARCHER_ARROW_EFFECT_INDEX = 8;
	public static int ARCHER_CURRENT_ARROW_LAYER_ID = 0;
	public static int ARCHER_CURRENT_ARROW_CRECT_ID = 3236;
	public static int PLAYER_ARCHER_ARROW_START_Y = 12;
	public static int ENEMY_ARCHER_ARROW_START_Y = 18;
	public static int HERO_ARCHER_ARROW_START_Y = 17;
	
	// Sword Effects
	public static int HERO_CURRENT_SWORD_EFFECT_COLOR = -0x220000CD;
	/**
	 * Eight colours whose last five entries repeat one value. POWER_1_2_EFFECT_COLORS holds
	 * HERO_CURRENT_SWORD_EFFECT_COLOR's value first, then this list shifted one place along.
	 */
	public static int[] SWORD_EFFECT_COLORS = new int[] { -0x770A18EE,
		
		-0x77EC280B,
		
		-0x77FA00B3,
		
		-0x7707C4F2, 
		
		-0x7707C4F2,
		
		-0x7707C4F2,
		
		-0x7707C4F2, 
		
		-0x7707C4F2, };
	public static int[] POWER_1_2_EFFECT_COLORS = new int[] { -0x220000CD,
		
		-0x770A18EE,
		
		-0x77EC280B,
		
		-0x77FA00B3,
		
		-0x7707C4F2,
		
		-0x7707C4F2,
		
		-0x7707C4F2, 
		
		-0x7707C4F2, };
	
	public static int HERO_ARROW_FRAME_ID = 0;
	public static int COINS_COLLECTED_BY_HERO_ANIM_ID = 5;
	
	public static GTantra COINS_GT = new GTantra();
	public static GTantra HAND_GT = new GTantra();
	public static int COINS_KEEP_FPS = 45;
	
	/**
	 * Returns BLOOD_LARGE_HERO_EFFECT_ID for every id. The test against INDUMATI_PLAYER,
	 * GANESH_PLAYER, HANUMAN_PLAYER and KRISHNA_PLAYER leads to the same return as the path after
	 * it. The field is read at call time, so reassigning it changes the result.
	 */
	public static int isPlayerLarge(int id) {
		if (id != INDUMATI_PLAYER && id != GANESH_PLAYER
				&& id != HANUMAN_PLAYER && id != KRISHNA_PLAYER) {
			return BLOOD_LARGE_HERO_EFFECT_ID;	
		}
		return BLOOD_LARGE_HERO_EFFECT_ID;	
	}

	/**
	 * When range is a Hero, the result is BLOOD_LARGE_ENEMY_EFFECT_ID (15) if UpgradeManager
	 * reports the arrow upgrade done, or else the sword upgrade done. The sword check runs only
	 * after the arrow check is false. A null or non-Hero range fails instanceof, skips
	 * UpgradeManager and yields BLOOD_SMALL_EFFECT_ID (12) for any id, since both branches of the
	 * id test return it. For example, DAKU_ENEMY hit by a non-Hero gives 12.
	 */
	public static int isEnemyLarge(int id, RangeLockable range)

	{

		if (range instanceof Hero
				&& UpgradeManager.getInstance().checkArrowUpgradeDone()) {
			return BLOOD_LARGE_ENEMY_EFFECT_ID;
		}
		if (range instanceof Hero
				&& UpgradeManager.getInstance().checkSwordUpgradeDone()) {
			return BLOOD_LARGE_ENEMY_EFFECT_ID;	
		}
		if (id != KIRMADA_ENEMY && id != VALKARIA_ENEMY && id != ZIMBARA_ENEMY
				&& id != DAMYAAN_ENEMY) {
			return BLOOD_SMALL_EFFECT_ID;	
		}
		return BLOOD_SMALL_EFFECT_ID;	
	}

	/**
	 * Returns DAMAGE_ENEMY_AT_POWERUP_EFFECT_ID (14) for every id. Both branches of the test on
	 * KIRMADA_ENEMY, VALKARIA_ENEMY, ZIMBARA_ENEMY and DAMYAAN_ENEMY return it.
	 */
	public static int isEnemyDamagedByPower(int id)
	{

		if (id != KIRMADA_ENEMY && id != VALKARIA_ENEMY && id != ZIMBARA_ENEMY
				&& id != DAMYAAN_ENEMY) {
			return DAMAGE_ENEMY_AT_POWERUP_EFFECT_ID;	
		}
		return DAMAGE_ENEMY_AT_POWERUP_EFFECT_ID;

	}

	/**
	 * Enemy ids run from 0 to 10, eleven in all, matching TOTAL_ENEMY_TYPE_COUNT. isEnemyLarge and
	 * isEnemyDamagedByPower test against four of them.
	 */
	public static final int SNAKE_ENEMY = 0;
	public static final int LEYAK_ENEMY = 1;
	public static final int PEHELWAN_ENEMY = 2;
	public static final int DAKU_ENEMY = 3;
	public static final int MAGICIAN_ENEMY = 4;
	public static final int CHUDAIL_ENEMY = 5;
	public static final int KIRMADA_ENEMY = 6;
	public static final int VALKARIA_ENEMY = 7;
	public static final int ZIMBARA_ENEMY = 8;
	public static final int RANGADA_ENEMY = 9;
	public static final int DAMYAAN_ENEMY = 10;
	
	/**
	 * Ally ids run from 0 to 8, nine in all, matching TOTAL_ALLIES. KALIA_PLAYER (3) is declared
	 * after the others, below TOTAL_ALLIES.
	 */
	public static final int DHOLAKPUR_PLAYER = 0;
	public static final int DHOLU_BHOLU_PLAYER = 1;
	public static final int RAJU_PLAYER = 2;	
	public static final int CHUTKI_PLAYER = 4;
	public static final int INDUMATI_PLAYER = 5;
	public static final int GANESH_PLAYER = 6;
	public static final int HANUMAN_PLAYER = 7;
	public static final int KRISHNA_PLAYER = 8;
	public static final int TOTAL_POWERUPS = 8;
	public static final int TOTAL_ALLIES = 9;
	public static final int KALIA_PLAYER = 3;
	
	/**
	 * A single GTantra shared for the hero, created empty at class load.
	 */
	public static GTantra HERO_GT = new GTantra();
	public static int HERO_WALKING_LEFT_ANIM_ID = 2;
	public static int HERO_WALKING_RIGHT_ANIM_ID = 0;
	public static int HERO_TURN_LEFT_ANIM_ID = 1;
	public static int HERO_POWER_USING_ANIM_ID = 3;
	/**
	 * HERO_MILI_ATTACKING_RIGHT_EFFECT_INDEX has three entries, like the three rows of
	 * HERO_MILLI_ATTACK_EFFECT_HIT_FRAME_ID. The anim index list has two entries, like the two
	 * rows of HERO_MILLI_ATTACK_ANIM_HIT_FRAME_ID.
	 */
	public static int[] HERO_MILI_ATTACKING_RIGHT_EFFECT_INDEX = new int[] { 0, 2, 1 };
	public static int[] HERO_MILI_ATTACKING_RIGHT_ANIM_INDEX = new int[] { 5, 6 };
	/**
	 * Shares the value 3 with HERO_POWER_USING_ANIM_ID.
	 */
	public static int HERO_STAND_RIGHT_ANIM_ID = 3;
	public static int[][] HERO_MILLI_ATTACK_EFFECT_HIT_FRAME_ID = new int[][] { { 7 }, { 8 }, { 6 } };
	public static int[][] HERO_MILLI_ATTACK_ANIM_HIT_FRAME_ID = new int[][] { { 5 }, { 4 } };
	public static int HERO_ARROW_THROWING_ANIM_CYCLE_ID = 2;
	public static int HERO_TIRED_ANIM_ID = 11;
	public static int HERO_OVER_DUST_EFFECT_ID = 11;
	public static int HERO_OVER_DUST_SHOW_TIMEFRAME_ID = 3;
	public static int HERO_SHADOW_ZOOM_PERCENT = -20;
	/**
	 * Eight offsets, ported in place by scaleValues with the character percentage.
	 */
	public static int[] HERO_WIN_ANIM_SUBTRACT_Y = new int[] { 0, 0, 0, 7, 10,
		16, 10, 7 };
	public static int HERO_SPEAR_THROW_ANIM_ID = 8;
	public static int HERO_WIN_ANIM_ID = 10;
	public static int HERO_OVER_EFFECT_INDEX = 3;
	public static int HERO_ARROW_EFFECT_INDEX = 8;
	
	/**
	 * Copies LevelConstant's value at class load, like HERO_LIFE_STEP_UP further down.
	 */
	public static int HERO_LIFE_UPDATED_AT_COOLDOWN_STEP_UP = LevelConstant.HERO_LIFE_UPDATED_AT_COOLDOWN_BY;
	
	/**
	 * HERO_RANGE, HERO_MILI_RANGE and both arrow speeds are rescaled by the character percentage
	 * in scaleValues.
	 */
	public static int HERO_RANGE = 160;
	public static int HERO_MILI_RANGE = 45;
	public static int ARROW_UPDATE_SPEED = 20;
	public static int HERO_ARROW_UPDATE_SPEED = 20;	
	
	public static int FLY_MOVE_UP_DOWN_SPEED = 5;
	/**
	 * The three help offsets are rescaled by yScale, and ADDITIONAL_HELP_X_PADDING by xScale.
	 */
	public static int TAB_Y_PADDING = 5;
	public static int ROUND_RECT_RADIUS_PADDING = 8;
	public static int ADDITIONAL_HELP_Y_PADDING = 55;
	public static int ADDITIONAL_HELP_Y_PADDING_2 = 20;
	public static int ADDITIONAL_HELP_X_PADDING = 10;
	
	public static boolean IS_PARSE_VALUES_TAKEN = false;
	public static boolean IS_PARSE_VALUES_LOADED_TO_UPGRADE_MANAGER = false;
	public static boolean IS_PARSE_INITIALIZED = false;
	
	/**
	 * Both Vectors are raw-typed and start null, as EVENT_VALUE_LEVEL_VECT's explicit null and
	 * STARS_OF_LEVEL_VECT's missing initializer both give.
	 */
	public static Vector EVENT_VALUE_LEVEL_VECT = null;	
	public static Vector STARS_OF_LEVEL_VECT;
	public static final int STARS_COUNT = 3;
	public static final int ROW_COUNT = 3;
	public static final int COLOMN_COUNT = 3;
	/**
	 * Null until assigned. The camera instances below are created at class load.
	 */
	public static Camera CAMERA;
	
	// Per level data
	public static int[] ALL_ENEMY_TYPES_PER_LEVEL;
	public static int ENEMY_TYPE_COUNT_PER_LEVEL;
	public static EffectGroup[] ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL;
	public static GTantra[] ENEMY_UNITS_GT_PER_LEVEL;
	public static ImageLoadInfo[] PLAYERS_LOCK_TYPES_ICONS_IMG_PER_LEVEL;
	public static ImageLoadInfo[] PLAYER_TYPES_ICONS_IMG_PER_LEVEL;
	public static EffectGroup[] PLAYER_UNITS_EFFECTGROUPS_PER_LEVEL;
	public static GTantra[] PLAYER_UNITS_GT_PER_LEVEL;
	public static ImageLoadInfo[] POWER_LOCK_TYPES_ICONS_IMG_PER_LEVEL;
	public static ImageLoadInfo[] POWER_TYPES_ICONS_IMG_PER_LEVEL;
	public static EffectGroup[] POWER_UP_EFFECTGROUPS_PER_LEVEL;
	public static int TOTAL_COINS_COLLECTED_OF_LEVEL;
	public static int TOTAL_PLAYERS_CARRIED_PER_LEVEL;
	public static int TOTAL_POWER_CARRIED_PER_LEVEL;
	public static int GAME_LOSE_COUNT_CURRENT_LEVEL;
	
	/**
	 * Fixed generation bounds, untouched by port(): 24 to 36 at first and 400 to 500 afterwards.
	 */
	public static final int ENEMY_GENERATION_MIN_FPS = 24;
	public static final int ENEMY_GENERATION_MAX_FPS = 36;
	public static final int ENEMY_GENERATION_CONTINUE_MIN_FPS = 400;
	public static final int ENEMY_GENERATION_CONTINUE_MAX_FPS = 500;
	
	/**
	 * Final references, so each field always names the same camera object. The object's own state
	 * can still change.
	 */
	public static final CameraEnd CAMERA_END = new CameraEnd();
	public static final CameraStart CAMERA_START = new CameraStart();
	
	public static CutScanCameraRight CUT_SCAN_RIGHT = new CutScanCameraRight();
	
	public static CameraOnBuildingBlockStart BUILDING_BLOCK_START_CAMERA = new CameraOnBuildingBlockStart();
	
	/**
	 * Both camera speeds are rescaled by the character percentage in scaleValues.
	 */
	public static int DEFAUAL_CAMERA_SPEED = 15;
	
	public static int CAMERA_SPEED_AT_BUILDING_BLOCK = 70;
	
	public static ImageLoadInfo HERO_INVENTORY_IMG = new ImageLoadInfo(
			"hero.png", (byte) 0);	
	
	public static int[] character_array = new int[]{84,102,100,101,101};
	
	public static ImageLoadInfo GOLD_COIN_IMG = new ImageLoadInfo(
			"coin.png", (byte) 0);
	
	public static ImageLoadInfo GOLD_COIN_GRAY_IMG = new ImageLoadInfo(
			"coing.png", (byte) 0);
	
	public static ImageLoadInfo GEMS_IMG = new ImageLoadInfo(
			"gem.png", (byte) 0);
	
	public static ImageLoadInfo INVENTORY_BUTTON_IMG = new ImageLoadInfo(
			"popbox.png", (byte) 0);
	
	public static ImageLoadInfo INVENTORY_BUTTON_SELECT_IMG = new ImageLoadInfo(
			"popbox_press.png", (byte) 0);
	
	/**
	 * Walking-path fields without an initializer start at 0 until assigned. The paddings, leave
	 * area, attack height and health bar sizes below are rescaled in port().
	 */
	public static int PLAYER_BASE_START_X = 0;
	public static int EMENY_BASE_X;
	public static int ENEMY_AREA;
	public static int CHECK_ATTACK_RANGE_Y;
	public static int WALKING_PATH_HEIGHT;
	public static int WALKING_PATH_RIGHT_LIMIT;
	public static int WALKING_PATH_Y;
	public static int WALKING_PATH_Y_END;
	public static int WALKING_PATH_LEFT_LIMIT = 0;
	public static int ENEMY_START_PADDING = 10;
	public static int PLAYER_START_PADDING = 15;
	public static int WALKING_PATH_LEAVE_AREA = 5;
	public static int ATTACK_RANGE_HEIGHT = 20;
	public static int HELTH_BAR_SHOWING_PADDING = 8;
	public static int CHARACTER_HELTH_BAR_WIDTH = 20;
	public static int BUILDING_HELTH_BAR_WIDTH = 30;
	public static int HELTH_BAR_HEIGHT = 3;
	public static int PLAYER_HEALTH_BAR_X = 1;
	
	/**
	 * The tree and cloud speeds and CLOUD_Y are rescaled by yScale. PLAYER_BASE_UP_PADDING is
	 * rescaled by the character percentage.
	 */
	public static int TREE_BG_MOVING_SPEED = 2;
	public static int CLOUD_MOVING_SPEED = 1;
	public static int CLOUD_Y = 30;
	public static int PLAYER_BASE_UP_PADDING = 8;
	
	public static GTantra PLAYERS_BASE_UNITS_GT = new GTantra();
	public static EffectGroup PLAYERS_BASE_UNITS_EFFECTGROUP = new EffectGroup();
	
	/**
	 * Copies LevelConstant.HERO_LIFE at class load and is not refreshed by LevelConstant.port().
	 */
	public static int HERO_LIFE_STEP_UP = LevelConstant.HERO_LIFE;
	public static int HERO_MOVING_SPEED = 10;
	public static int HERO_MOVING_SPEED_SLOW = 2;
	
	public static int HERO_MOVING_DIR_LEFT = 0;
	/**
	 * Evaluates to 1. The qualified reference reads HERO_MOVING_DIR_LEFT's current value, 0,
	 * because that field is initialized first.
	 */
	public static int HERO_MOVING_DIR_RIGHT = Constant.HERO_MOVING_DIR_LEFT + 1;
		
	public static boolean IS_MENU_LOADING_REQD_FROM_APU_SCREEN = true;
	public static boolean IS_APU_CHECK_FROM_APU_SCREEN = true;
	
	public static boolean IS_SOUNDON_AT_INGAME_PURCHASE_SCREEN = false;
	
	public static boolean IS_DO_SIGNIN = false;
	
	public static boolean IS_SIGNIN_CALLED = false;
	
	public static boolean IS_SIGNIN_BACK_PRESSED = false;
	
	public static boolean IS_SIGNIN_CANCELLED = false;
	
	public static boolean IS_CKECK_FOR_SHOW_HIDE = false;
	
	public static boolean IS_UPGRADE_SCREEN_FROM_INGAME = false;
	
	public static EffectGroup vICTORY_EFFECTS_GROUP = new EffectGroup();
	
	// Menu text id tables
	public static int[][] EXIT_MENU_TEXT_ID_ARR = new int[][] { { 2, 82, 2 } };
	public static int[][] COINS_CONVERT_GEMS_MENU_TEXT_ID_ARR = new int[][] { { 20, 142, 1 }, { 19, 145, 1 },
			{ 23, 153, 1 } };
	public static int[][] APU_SELECTION_MENU_TEXT_ID_ARR = new int[][] { { 20, 6, 1 }, { 37, 7, 1 },
			{ 58, 8, 1 } };
	public static int[][] UPGRADE_MENU_TEXT_ID_ARR = new int[][] { { 500, 27, 3 }, { 3, 85, 3 },
			{ 245, 115, 3 } };
	public static int[][] UPGRADE_MENU_NAMES_TEXT_ID_ARR = new int[][] { { 435, 34, 2 }, { 437, 164, 2 },
			{ 442, 163, 2 }, { 447, 70, 2 }, { 452, 72, 2 }, { 457, 71, 2 }, { 462, 73, 2 }, { 467, 74, 2 },
			{ 472, 75, 2 }, { 477, 76, 2 }, { 482, 78, 2 }, { 487, 77, 2 }, { 492, 114, 2 }, { 630, 63, 2 },
			{ 639, 62, 2 }, { 648, 69, 2 }, { 805, 66, 2 }, { 657, 64, 2 }, { 666, 68, 2 }, { 675, 67, 2 },
			{ 684, 65, 2 } };
	public static int[][] POPUP_MENU_TEXT_ID_ARR = new int[][] { { 68, 34, 1 }, { 103, 35, 1 },
			{ 95, 125, 1 } };
	public static int[][] LANGUAGE_SELECTION_MENU_TEXT_ID_ARR = new int[][] { { 14, 9, 1 }, { 4, 4, 1 },
			{ 7, 6, 1 }, { 21, 7, 1 }, { 10, 5, 1 }, { 13, 8, 1 } };
	public static int[][] SHOP_MENU_TEXT_ID_ARR = new int[][] { { 50, 122, 2 }, { 42, 124, 1 },
			{ 47, 132, 2 }, { 37, 147, 1 }, { 19, 148, 1 }, { 51, 117, 2 }, { 68, 118, 2 }, { 72, 119, 2 },
			{ 20, 124, 1 } };
	public static int[][] DAILY_REWARDS_MENU_TEXT_ID_ARR = new int[][] { { 22, 105, 1 } };
	
	public static boolean IS_INAPP_PURCHASE_DONE_PACK1 = false;
	public static boolean IS_INAPP_PURCHASE_DONE_PACK2 = false;
	public static boolean IS_INAPP_PURCHASE_DONE_PACK3 = false;
	
	public static int TOP_INBOUND_HELP = 4;
	public static int LEFT_RIGHT_INBOUND_HELP = 3;
	public static int TOP_HEAL_HELP_INBOUND_HELP = 3;
	
	public static int GOOGLE_PLUS_SCORE = 0;
	public static boolean IS_RATED = false;
	public static int DAILY_REWARD_DAY_NUMBER = 0;
	public static boolean IS_CONVERTED = false;
	/**
	 * Fifty levels in total. The current level starts at 0 and the language selection at 0.
	 */
	public static int TOTAL_LEVELS_COUNT = 50;
	public static int CURRENT_LEVEL_COUNT = 0;
	public static int LANGUAGE_SELECTION = 0;
	
}
