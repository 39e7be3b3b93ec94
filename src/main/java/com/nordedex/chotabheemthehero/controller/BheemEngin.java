package com.nordedex.chotabheemthehero.controller;

import android.graphics.Bitmap;
import android.util.Log;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.LevelGeneretor;
import com.nordedex.chotabheemthehero.model.BombEffectEnemyForBomberProjectile;
import com.nordedex.chotabheemthehero.model.Coins;
import com.nordedex.chotabheemthehero.model.ManageBuildingBlocksSelection;
import com.nordedex.chotabheemthehero.model.RevivePowerEffect;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.characters.power.Power;
import com.nordedex.chotabheemthehero.model.listeners.CartPowerListener;
import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.model.listeners.HeroLockedListener;
import com.nordedex.chotabheemthehero.model.listeners.OnEarthEffectListener;
import com.nordedex.chotabheemthehero.model.listeners.PlayersHealListener;
import com.nordedex.chotabheemthehero.model.weapon.Weapons;
import com.nordedex.chotabheemthehero.ui.Background;
import com.nordedex.chotabheemthehero.ui.BaseAttackHand;
import com.nordedex.chotabheemthehero.ui.BlinkingMessenger;
import com.nordedex.chotabheemthehero.ui.BottomHudLandscape;
import com.nordedex.chotabheemthehero.ui.CoinsConvertPopup;
import com.nordedex.chotabheemthehero.ui.CutScanBlackBox;
import com.nordedex.chotabheemthehero.ui.GreenBoxOnGame;
import com.nordedex.chotabheemthehero.ui.HelpBox;
import com.nordedex.chotabheemthehero.ui.ImageHelp;
import com.nordedex.chotabheemthehero.ui.IngameMenu;
import com.nordedex.chotabheemthehero.ui.LosePopup;
import com.nordedex.chotabheemthehero.ui.MapGame;
import com.nordedex.chotabheemthehero.ui.ReviewUI;
import com.nordedex.chotabheemthehero.ui.UpperHud;
import com.nordedex.chotabheemthehero.ui.VictoryControl;
import com.nordedex.chotabheemthehero.ui.WinPopup;
import com.nordedex.chotabheemthehero.ui.camera.Camera;
import com.nordedex.chotabheemthehero.ui.camera.CutScanCameraLeft;
import com.nordedex.chotabheemthehero.ui.listeners.BottomHudListener;
import com.nordedex.chotabheemthehero.ui.listeners.PowerListener;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectLayer;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.effectengine.TimeFrame;
import com.nordedex.gtantra.GAnim;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.treasureinfo.TreasureDataManager;
import com.nordedex.util.BinaryInsertionSort;
import com.nordedex.util.GameActivity;

import java.util.Vector;

/**
 * Game engine for one level; it acts as every listener it implements, so heroes, powers and HUD
 * call back into this one object.
 */
public class BheemEngin implements PowerListener, PlayersHealListener, CartPowerListener, OnEarthEffectListener,
        HeroLockedListener, EnginListener {
    private static int ingameState;
    private static BheemEngin instance;
    private static Bitmap b;
    private static Bitmap ggb;
    private static int ingameStatePrev;
    private int alliceLoadingCounter;
    private Effect arrowEffect;
    private Effect arrowEffect2;
    private int cutScanStartCounter;
    private GAnim handEffect;
    private Effect handEffect1;
    private int helpShowingCounter;
    private boolean isAdsShowAtLose;
    private boolean isAdsShowAtWin;
    private boolean isCamSetForHeroBaseLose;
    private boolean isDiamondsAdded;
    private int patchCounter;
    private int soundCounter;
    private long soundTime;
    private int zombiesGtLoadCheckCount;
    private int zombiesGtLoadingCountPerTime = 2;
    private LevelGeneretor levelGnrator;
    private EnemyWaveGeneration wavegenerate;
    private Background bg;
    private BaseAttackHand baseShowingHand;
    private int cutScanStartFps = Constant.CUT_SCAN_START_FPS;
    private CutScanCameraLeft cutScanLeftAtLose;
    private int enemyGenerationContinueFps;
    private int enemyGenerationContinueFpsCounter;
    private int enemyGenerationFps;
    private int enemyGenerationFpsCounter;
    private int helpShowingFps = Constant.HELP_SHOWING_FPS;
    private RevivePowerEffect revivePowerEff;
    private boolean reviveByBase;
    private int rightLeftMovingBlinkShowCounter;
    private boolean isRightLeftMovingBlinkShown = true;
    private int alphaFactor = 0;
    private boolean isIncreaseAlpha = true;
    private int startGanerationFps;
    private int startGanerationFpsCounter;
    private int patchCheck = 60;
    private CutScanBlackBox cutScanBlackBox;
    private int currCoinsCollectedOnLose;
    private Vector playersCharactersVect;
    private Vector opponentsCharactersVect;
    private Vector enemyCharactersGenerationVect;
    private Vector playersBuildingsTowerVect;
    private Vector opponentsTowersVect;
    private BinaryInsertionSort BinaryInsertn;
    private Hero heroRef;
    private BottomHudListener bottomHud;
    private ManageBuildingBlocksSelection buildingBlocks;
    private UpperHud upperHud;
    private GreenBoxOnGame greenBoxUi;
    private BuildingTowerGenerationFactory currentGeneratedRef;
    private BuildingTowerGenerationFactory enemyBaseGeneranFactory;
    private BuildingTowerGenerationFactory playerBaseGeneranFactory;
    private boolean isGeneratedOrReplaced;
    private Vector weaponVect;
    private Effect victoryEffect;
    private EShape victoryEffectCollisionRect;
    private TimeFrame victoryTimeFrame;
    private int victoryTimeFrameRotatingAngle;
    private int victoryY;
    private boolean isVectoryUp;
    private Effect loseEffect;
    private EffectLayer loseEffectLayer;
    private EShape loseEffectCollisionRect;
    private int loseY;
    private boolean isloseUp;
    private boolean isscaleLose;
    private int scaleLoseCounter;
    private int scalePercentLose;
    private Vector coinsVector;
    private Vector onEarthEffectVect;
    private Vector powersVector;
    private Vector cartPowerVect;
    private ScrollableContainer loseCoinsContainer;
    private ScrollableContainer winCoinsContainer;

    private boolean isGameOver;
    private IngameMenu ingame_menu;
    private WinPopup winPopup;
    private LosePopup losePopup;
    private ReviewUI revivePopup;
    private HelpBox helpBox;
    private ImageHelp imgHelp;
    private CoinsConvertPopup coinsConvertPopup;
    private VictoryControl victoryControl;


    public BheemEngin() {
        // The static instance always points at the most recently constructed engine; an earlier
        // engine stops being the one reached through it.
        instance = this;

        levelGnrator = new LevelGeneretor();
        wavegenerate = new EnemyWaveGeneration();
        bg = new Background();
        greenBoxUi = new GreenBoxOnGame();
        baseShowingHand = new BaseAttackHand();
        playersCharactersVect = new Vector();
        opponentsCharactersVect = new Vector();
        enemyCharactersGenerationVect = new Vector();

        playersBuildingsTowerVect = new Vector();
        opponentsTowersVect = new Vector();
        coinsVector = new Vector();
        BinaryInsertn = new BinaryInsertionSort();
        weaponVect = new Vector();
        onEarthEffectVect = new Vector();
        powersVector = new Vector();
        cartPowerVect = new Vector();

        ingame_menu = new IngameMenu();
        winPopup = new WinPopup();
        losePopup = new LosePopup();
        revivePopup = new ReviewUI();
        helpBox = new HelpBox();
        imgHelp = new ImageHelp();
        coinsConvertPopup = new CoinsConvertPopup();

        victoryControl = new VictoryControl();
    }

    public WinPopup getWinPopup() {
        return winPopup;
    }


    /**
     * helps to fill towers x,y cords of enemy towers
     */
    public void fillEnemyTowersXYArray() {

        //starting enemy tower x
        int tempStartX = Constant.EMENY_BASE_X - (Constant.ENEMY_BASE_IMG.getWidth() >> 1) - Constant.TOWERS_PADDING - Constant.TOWER_WIDTH;

        // Enemy towers run right to left from the enemy base. With base x 1000, base image width
        // 200, padding 10 and tower width 50, the first tower gets x 840, then 780, then 720. Each
        // y sits a quarter of the path height below the path top.
        for (int i = 0; i < Constant.ENEMY_TOWERS_XY.length; i++) {
            Constant.ENEMY_TOWERS_XY[i][0] = tempStartX;
            Constant.ENEMY_TOWERS_XY[i][1] = Constant.WALKING_PATH_Y + (Constant.WALKING_PATH_HEIGHT >> 2);
            tempStartX = tempStartX - (Constant.TOWER_WIDTH + Constant.TOWERS_PADDING);
        }//end of for

    }

    /**
     * helps to fill tower x,y cords for player towers
     */
    public void fillPlayerBuildingsXYArray() {

        //starting player tower x
        int tempStartX = Constant.PLAYER_BASE_START_X + (Constant.PLAYER_BASE_IMG.getWidth() >> 1) + Constant.TOWERS_PADDING + (Constant.TOWER_WIDTH >> 1);

        // Player towers run left to right from the player base. With a base image width of 200
        // (start x 100), padding 10 and tower width 50, the first tower gets x 235, then 295, then
        // 355.
        for (int i = 0; i < Constant.PLAYER_TOWER_XY.length; i++) {
            Constant.PLAYER_TOWER_XY[i][0] = tempStartX;
            Constant.PLAYER_TOWER_XY[i][1] = Constant.WALKING_PATH_Y + (Constant.WALKING_PATH_LEAVE_AREA);
            tempStartX = tempStartX + (Constant.TOWER_WIDTH + Constant.TOWERS_PADDING);
        }//end of for

    }

    /**
     * Rebuilds all level state. The order matters: background first, then path limits, then tower
     * sizes and base x, and only then the tower arrays and camera anchors that read them.
     */
    public void initEngin() throws Exception {

        Log.e("CBHERO", "initEngin");
        // Clears the revive flag at level start so a revive from a previous level does not carry
        // over.
        GameActivity.getInstance().gameRevive = false;

        // A fresh camera per level; it must exist before the lock calls at the end of this method.
        Constant.CAMERA = new Camera();
        helpBox.seteList(this);

        //start of help related code
        helpBox.initVariHealHelpAi();
        helpBox.initHelpBox();
        //end of help related code

        removeAllBeforeLevelInit();

        fillBasicCoinsPerAlliesOrPowerFps();

        BlinkingMessenger.init();

        //        gray tint twich reset
        Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME = false;

        Constant.IS_ENDING = false;
        Constant.IS_ATTACKING_BASE = false;

        // Must run before the walking path values below, which all come from the background.
        bg.initBg(Constant.PATH1_BG_IMG.getWidth());

        Constant.WALKING_PATH_Y = bg.geWalkPathBgY();
        Constant.WALKING_PATH_Y_END = bg.geWalkPathBgEndY();
        Constant.WALKING_PATH_HEIGHT = bg.getWalkPathBgHeight();
        Constant.WALKING_PATH_RIGHT_LIMIT = bg.getWalkPathBgWidth();
        // The enemy area starts where the enemy path begins, measured back from the right limit.
        Constant.ENEMY_AREA = Constant.WALKING_PATH_RIGHT_LIMIT - bg.getEnemyPathWidth();

        // Attack range checks use the bottom edge of the walking path.
        Constant.CHECK_ATTACK_RANGE_Y = bg.geWalkPathBgY() + bg.getWalkPathBgHeight();


        // Both tower layouts use the player tower image size, the enemy towers included.
        Constant.TOWER_WIDTH = Constant.PLAYER_TOWER_IMG.getWidth();
        Constant.TOWER_HEIGHT = Constant.PLAYER_TOWER_IMG.getHeight();

        //x cord of the player base
        Constant.PLAYER_BASE_START_X = Constant.PLAYER_BASE_IMG.getWidth() >> 1;

        //enemy base X, derived from the right limit of the walking path
        Constant.EMENY_BASE_X = Constant.WALKING_PATH_RIGHT_LIMIT - (int) (Constant.ENEMY_BASE_IMG.getWidth() >> 1);

        fillEnemyTowersXYArray();
        fillPlayerBuildingsXYArray();

        // Must follow the right limit being set; the level 0 start locks the camera on this end
        // point.
        Constant.CAMERA_END.reset(Constant.WALKING_PATH_RIGHT_LIMIT);


        // Centres a strip of five towers and four paddings on screen, starting just right of the
        // player base. With a screen width of 800, towers 50 and padding 10, the strip is 290 wide
        // and the margin on each side is 255. If the base's right edge plus padding is 210, the
        // camera start is -45.
        Constant.BUILDING_BLOCK_START_CAMERA.initCamBuildBlockstart(Constant.PLAYER_BASE_START_X + (Constant.PLAYER_BASE_IMG.getWidth() >> 1) + Constant.TOWERS_PADDING - ((Constant.SCREEN_WIDTH - ((Constant.TOWERS_PADDING * 4) + (Constant.TOWER_WIDTH * 5))) >> 1));


        Constant.TOTAL_COINS_COLLECTED_OF_LEVEL = Constant.CURRENCY_HELPER.setAtStart(levelGnrator.getGoldCoinsAtStartPerLevel());

        Characters hero = new Hero(Constant.HERO_CURRENT_ARROW_LAYER_ID, Constant.HERO_CURRENT_SWORD_EFFECT_COLOR);

        // The hero starts a quarter of the screen width in and three quarters of the way down the
        // walking path.
        hero.init(Constant.HERO_GT, Constant.HERO_EFFECTS_GROUP, (Constant.SCREEN_WIDTH >> 2), Constant.WALKING_PATH_Y + ((Constant.WALKING_PATH_HEIGHT * 3) / 4), Constant.HERO_MOVING_SPEED);
        hero.setColorforPainting(0xff0000ff);
        playersCharactersVect.addElement(hero);

        //getting player base units generateor factory ready
        playerBaseGeneranFactory = new UnitsGenerationForPlayerBase();
        // Health values are passed shifted left by 14, so a health of 100 becomes 1638400; the
        // enemy base uses the same scaling. Only the player factory is added to the buildings
        // vector here.
        playerBaseGeneranFactory.initUnitsAutoGenerationFactory(Constant.PLAYERS_BASE_UNITS_GT, Constant.PLAYERS_BASE_UNITS_EFFECTGROUP, Constant.PLAYER_BASE_START_X, Constant.WALKING_PATH_Y + Constant.PLAYER_BASE_UP_PADDING, Constant.BUILDING_UNITS_GENERATION_FPS_REDUCE_ALL[0], 0,
                -1, Constant.BUILDINGS_HELTH_STEP_UP_ARR[0] << 14, -1);
        playersBuildingsTowerVect.addElement(playerBaseGeneranFactory);

        //getting enermy base units generator factory ready
        enemyBaseGeneranFactory = new UnitsGenerationForEnemyBase();
        enemyBaseGeneranFactory.initUnitsAutoGenerationFactory(null, null, Constant.EMENY_BASE_X, Constant.WALKING_PATH_Y + Constant.PLAYER_BASE_UP_PADDING, -1, -1,
                -1, Constant.ENEMY_BASE_HELTH << 14, -1);

        //hero ref
        heroRef = (Hero) hero;

        //hero listeners
        heroRef.setHelpListener(helpBox);
        // These setters are static, so every character, weapon, bomb and power shares the hero
        // from the latest init.
        heroRef.setHerolockedCkechListener(this);
        heroRef.setHealListener(this);
        Characters.setHealerListener(heroRef);
        Weapons.setHeroListener(heroRef);
        BombEffectEnemyForBomberProjectile.setHeroListener(heroRef);
        Power.setListener(heroRef);

        //  power helper

        Power.setHealListener(this);
        Power.setCartListener(this);
        Characters.setBombFreezerThrownEffectListener(this);
        Weapons.setBombFreezerThrownEffectListener(this);

        // Needs the hero reference, so it must come after the hero is created.
        bottomHud = new BottomHudLandscape(heroRef);

        bottomHud.setBuildingTowerListenr(playerBaseGeneranFactory);
        bottomHud.setHelpListenr(helpBox);

        buildingBlocks = new ManageBuildingBlocksSelection(heroRef);
        buildingBlocks.setHelpListenr(helpBox);
        upperHud = new UpperHud();
        upperHud.init(this);
        Coins.setUpperHudListen(upperHud);

        bottomHud.setBBlockListener(buildingBlocks);
        bottomHud.setPowerAddListener(this);
        bottomHud.setUpperHudListen(upperHud);
        bottomHud.setEnginListenr(this);
        victoryEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.WIN_VICTORY_EFFECT_ID);
        victoryEffect.reset();

        // Keeps time frame 0 of the first victory layer; its rotation angle starts again from 0
        // each level.
        victoryTimeFrame = ((EffectLayer) victoryEffect.getEffectLayers().elementAt(0)).getTimeFrame(0);
        victoryTimeFrameRotatingAngle = 0;

        victoryEffectCollisionRect = EffectUtil.findShape(Constant.WIN_EFFECTS_GROUP, Constant.VICTORY_EFFECT_COLLISION_ID);

        loseEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.LOSE_EFFECT_ID);
        loseEffect.reset();
        loseEffectLayer = (EffectLayer) loseEffect.getEffectLayers().elementAt(0);
        loseEffectCollisionRect = EffectUtil.findShape(Constant.WIN_EFFECTS_GROUP, Constant.LOSE_EFFECT_COLLISION_ID);

        currCoinsCollectedOnLose = 0;

        cutScanStartCounter = 0;
        cutScanLeftAtLose = new CutScanCameraLeft();
        cutScanBlackBox = new CutScanBlackBox();

        arrowEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.HELP_ARROW_EFFECT_ID);
        arrowEffect.reset();
        handEffect = new GAnim(Constant.HAND_GT, 1);

        handEffect1 = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.HELP_HAND_EFFECT_ID);
        handEffect1.reset();
        arrowEffect2 = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.HELP_ARROW_EFFECT_ID);
        arrowEffect2.reset();

        helpShowingCounter = 0;
        isCamSetForHeroBaseLose = false;

        Constant.IS_MENU_LOADING_REQD_FROM_APU_SCREEN = true;
        Constant.IS_APU_CHECK_FROM_APU_SCREEN = true;

        Constant.IS_UPGRADE_SCREEN_FROM_INGAME = false;

        isAdsShowAtWin = false;
        isAdsShowAtLose = false;

        isIncreaseAlpha = true;
        soundCounter = 0;
        patchCounter = 0;

        isDiamondsAdded = false;


        // If heal help has not been shown and heal is already available, the help moves to the
        // next level. Otherwise it follows the unlock level in entry 2 of the power-up array.
        if (!Constant.IS_HEAL_HELP_SHOWN) {

            if (isHealPresent()) {

                Constant.HEAL_POWER_HELP_SHOW_AT_LEVEL = Constant.CURRENT_LEVEL_COUNT + 1;


            } else {

                //ACCORDING TO HELP ARRAY HEAL POWER AT THIS LEVEL
                Constant.HEAL_POWER_HELP_SHOW_AT_LEVEL = LevelConstant.POWER_UP_OPEN_ON_LEVEL_ARR[2];
            }
        } else {

            Constant.HEAL_POWER_HELP_SHOW_AT_LEVEL = LevelConstant.POWER_UP_OPEN_ON_LEVEL_ARR[2];

        }


        initAlliceHelpAt2Level();


        imgHelp.init();
        imgHelp.setHelpListenr(helpBox);

//        reset the sound-played flags
        Constant.IS_HERO_DAMAGE_SOUND_PLAYED = false;
        Constant.IS_COINS_SOUND_PLAYED = false;
        Constant.IS_TAKE_COINS_SOUND_PLAYED = false;
        Constant.IS_ENEMY_DIE_SOUND_PLAYED = false;
        Constant.IS_GIRL_DIE_SOUND_PLAYED = false;
        Constant.IS_GIRL_ENEMY_DIE_SOUND_PLAYED = false;
        Constant.IS_ALLIES_DIE_SOUND_PLAYED = false;
        Constant.IS_FREEZER_SECOND_SOUND_PLAYED = false;
        Constant.IS_TOWER_HITTED_SOUND_PLAYED = false;
        Constant.IS_ZIMBARA_HITTED_SOUND_PLAYED = false;
        Constant.IS_DAMYAN_HITTED_SOUND_PLAYED = false;
        Constant.IS_GIRL_ENEMY_HITTED_SOUND_PLAYED = false;
        Constant.IS_DAKU_ENEMY_HITTED_SOUND_PLAYED = false;
        Constant.IS_BOMB_SOUND_PLAYED = false;
        Constant.IS_DHOLAKPUR_ATTACK_SOUND_PLAYED = false;
        Constant.IS_RAJU_ATTACK_SOUND_PLAYED = false;
        Constant.IS_DHOLU_ATTACK_SOUND_PLAYED = false;
        Constant.IS_KALIA_ATTACK_SOUND_PLAYED = false;
        Constant.IS_CHUTKI_ATTACK_SOUND_PLAYED = false;
        Constant.IS_INDU_ATTACK_SOUND_PLAYED = false;
        Constant.IS_GANESH_ATTACK_SOUND_PLAYED = false;
        Constant.IS_HANUMAN_ATTACK_SOUND_PLAYED = false;
        Constant.IS_KRISHNA_ATTACK_SOUND_PLAYED = false;
//        effect to show on hero revive
        revivePowerEff = new RevivePowerEffect(Constant.HERO_EFFECTS_GROUP, Constant.REVIVE_POWER_EFFECT_ID,
                heroRef.getX(), heroRef.getY());


        // Silences anything still playing from the previous screen before the level starts.
        stopAllSoundsAtInit();


        startGanerationFps = Constant.WAVE_START_GENERATION_FPS;
        startGanerationFpsCounter = 0;
        Constant.IS_SOUNDON_AT_INGAME_PURCHASE_SCREEN = true;

        coinsConvertPopup.initCoinsConvert();

        MapGame.getInstance().load();

        // Per-level statistics start from zero. The friend, power and ally records get new
        // three-slot arrays, so nothing is shared with the previous level.
        Constant.COINS_EARNED = 0;
        Constant.COINS_SPEND = 0;
        Constant.GEMS_SPEND = 0;
        Constant.GEMS_SPEND_AT_REVIVE = 0;
        Constant.COUNT_REVIVE = 0;
        Constant.FRIENDS_COUNT_WAVE = 0;
        Constant.POWER_COUNT_WAVE = 0;
        Constant.COINS_EARNED_WAVE = 0;
        Constant.COINS_SPEND_WAVE = 0;
        Constant.GEMS_EARNED_WAVE = 0;
        Constant.GEMS_SPEND_WAVE = 0;
        Constant.BASE_HEALTH_ATlVL = 0;
        Constant.HERO_HEALTH_ATlVL = 0;
        Constant.ENEMY_BASE_HEALTH_ATlVL = 0;
        Constant.WAVE_AT_END = 0;
        Constant.LEVEL_WIN_LOSE = "";
        Constant.IAP_PREV_STATE = "";
        Constant.WAVE_COMPLETED = 0;
        Constant.PREV_PAGE = "";
        Constant.FRIENDS_TYPES_USED = new String[]{null, null, null};
        Constant.POWERS_TYPES_COUNT = new int[]{0, 0, 0};
        Constant.POWERS_TYPES_USED = new String[]{null, null, null};
        Constant.ALLIES_TYPES_COUNT = new int[]{0, 0, 0};

        // Wall-clock time at level start.
        Constant.START_TIME = System.currentTimeMillis();

        TreasureDataManager.getInstance().eventAtLevelStart();


        // The help state takes priority over the level 0 check. Level 0 force-locks the camera on
        // the path end and enters state 38. Every other level locks the camera on the hero and
        // enters state 20.
        if (helpShowOtherThanFirstLvl()) {

            Constant.CAMERA.lockObject(heroRef);
            imgHelp.setIsHelpSet(true);
            setIngameState(25);

        } else if (Constant.CURRENT_LEVEL_COUNT == 0) { //if current level is prelvl

            Constant.CAMERA.forceLockObject(Constant.CAMERA_END);
            setIngameState(38);

        } else { //if current level is non prelvl
            Constant.CAMERA.lockObject(heroRef);
            System.out.println("==== INGAME_STATE_MOVING 0000");
            setIngameState(20);
        }

    }


}
