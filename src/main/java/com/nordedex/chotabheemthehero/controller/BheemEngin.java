/*
 * Runs one level of a lane battle between the player's hero, allies and towers and waves of
 * enemies. Assets load in numbered stages, one stage per call. initEngin (or initAtRevive after a
 * revive) then rebuilds the world, and each frame updateEngin advances it according to the static
 * ingameState while paintEngin draws it. Characters, buildings, weapons, coins, carts and ground
 * effects live in separate Vectors: addIntoPaintingVector copies on-screen ones into a Y-sorted
 * list, updateAll moves them, checkDamageOfWeapon applies hits and removeAfterLifeEnd prunes the
 * dead and starts the revive or lose flow. ingameState is assigned only in setIngameState, which
 * also moves ads and resets win and lose animation fields through the static instance, so an
 * engine must be constructed first. Key and pointer handlers route input to the HUD, hero or popup
 * that owns the current state.
 */
package com.nordedex.chotabheemthehero.controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import com.nordedex.admobnsdk.NSDKAdMob;
import com.nordedex.adssdk.AdsConstants;
import com.nordedex.adssdk.Analytics;
import com.nordedex.adssdk.ManageInstallReceiver;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.LevelGeneretor;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.BombEffectEnemy;
import com.nordedex.chotabheemthehero.model.BombEffectEnemyForBomberProjectile;
import com.nordedex.chotabheemthehero.model.Cart;
import com.nordedex.chotabheemthehero.model.Coins;
import com.nordedex.chotabheemthehero.model.FreezEffect;
import com.nordedex.chotabheemthehero.model.ManageBuildingBlocksSelection;
import com.nordedex.chotabheemthehero.model.OnEarthEffect;
import com.nordedex.chotabheemthehero.model.RangadaCollideEffect;
import com.nordedex.chotabheemthehero.model.RevivePowerEffect;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.characters.power.Power;
import com.nordedex.chotabheemthehero.model.listeners.CartPowerListener;
import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.model.listeners.HeroLockedListener;
import com.nordedex.chotabheemthehero.model.listeners.OnEarthEffectListener;
import com.nordedex.chotabheemthehero.model.listeners.PlayersHealListener;
import com.nordedex.chotabheemthehero.model.weapon.BombMassDamageByParabolaHtWeapon;
import com.nordedex.chotabheemthehero.model.weapon.FlyFireWeapon;
import com.nordedex.chotabheemthehero.model.weapon.FreezerMassFreezeByEffectWeapon;
import com.nordedex.chotabheemthehero.model.weapon.GunBulletWeapon;
import com.nordedex.chotabheemthehero.model.weapon.KelaWeapon;
import com.nordedex.chotabheemthehero.model.weapon.KirmadaWeapon;
import com.nordedex.chotabheemthehero.model.weapon.LadduWeapon;
import com.nordedex.chotabheemthehero.model.weapon.RangadaWeapon;
import com.nordedex.chotabheemthehero.model.weapon.RotatedByEffectWeapon;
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
import com.nordedex.chotabheemthehero.ui.camera.CameraEnd;
import com.nordedex.chotabheemthehero.ui.camera.CameraStart;
import com.nordedex.chotabheemthehero.ui.camera.CutScanCameraLeft;
import com.nordedex.chotabheemthehero.ui.listeners.BottomHudListener;
import com.nordedex.chotabheemthehero.ui.listeners.PowerListener;
import com.nordedex.chotabheemthehero.ui.listeners.YPositionar;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectGroup;
import com.nordedex.effectengine.EffectLayer;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.effectengine.TimeFrame;
import com.nordedex.gtantra.GAnim;
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.Util;
import com.nordedex.treasureinfo.TreasureDataManager;
import com.nordedex.util.BinaryInsertionSort;
import com.nordedex.util.GameActivity;
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.PaintUtil;
import com.nordedex.util.Resources;
import com.nordedex.util.SoundController;
import com.nordedex.util.SoundManager;

import java.util.Vector;

/**
 * Game engine for one level; it acts as every listener it implements, so heroes, powers and HUD
 * call back into this one object.
 *
 * Assets load in numbered stages, one stage per call, with the stages run in increasing order.
 *
 * In-game engine, driven once per frame by updateEngin(). The shared ingameState picks which world
 * updates run, and this class also receives the power, heal, cart, landing, hero-lock and engine
 * callbacks it implements.
 *
 * Runs the in-game loop over the player and opponent vectors. ingameState is static, so every
 * instance reads and writes the same state.
 *
 * this class containes all generic method of engin and all generic component required to access from engin
 */
public class BheemEngin implements PowerListener, PlayersHealListener, CartPowerListener, OnEarthEffectListener,
        HeroLockedListener, EnginListener {
    /**
     * The state is static, so every instance reads and writes the same value.
     * Static, so every engine instance shares the same state.
     * Static, so every engine instance reads and writes the same game state.
     * The state is static, so every instance shares one in-game state.
     */
    private static int ingameState;
    /**
     * Static methods such as setIngameState reach instance fields through this reference. The
     * constructor sets it, so static calls act on the most recently constructed engine.
     */
    private static BheemEngin instance;
    // campaign bitmap used for the trees background
    private static Bitmap b;
    // campaign bitmap used for the upper background
    private static Bitmap ggb;
    /**
     * Holds the state that was current before the last setIngameState call; setIngameStatePrev can
     * also overwrite it directly.
     */
    private static int ingameStatePrev;
    /**
     * Index of the next ally graphic to load. Stage 3 of loadAllPlayerGtAndEffects resets it, and
     * stages 3 to 5 each advance it by one after a successful load.
     */
    private int alliceLoadingCounter;
    private Effect arrowEffect;
    private Effect arrowEffect2;
    /**
     * Frames counted in state 38 while the camera rests on the end or start marker, compared
     * against cutScanStartFps to time the intro pan and the black box.
     */
    private int cutScanStartCounter;
    private GAnim handEffect;
    private Effect handEffect1;
    /**
     * Frames counted while tutorial help 2 or 21 is on screen; when it equals helpShowingFps,
     * helpUpdate finishes that help and resets this to 0.
     */
    private int helpShowingCounter;
    /**
     * Make the end-of-level ad run at most once per level attempt; initEngin clears both, and the
     * win and lose branches set them after showing an ad.
     */
    private boolean isAdsShowAtLose;
    private boolean isAdsShowAtWin;
    /**
     * Lets setCameraOnLoseByBase start the leftward camera pan only once, even though state 33
     * calls it every frame.
     */
    private boolean isCamSetForHeroBaseLose;
    /**
     * Guards the reward so goldCoinsAddedAtWin and goldCoinsAddedAtLose add to
     * LevelConstant.GEMS_COLLECTED at most once per initEngin or initAtRevive.
     */
    private boolean isDiamondsAdded;
    /**
     * Counts frames in which no enemies remain, none are pending and all waves are finished;
     * patchFunForWinScreen runs its win flow once this reaches patchCheck.
     */
    private int patchCounter;
    private int soundCounter;
    private long soundTime;
    /**
     * Number of enemy graphics loaded so far by loadAllEnemyGt. It also serves as the slot index
     * where stages 2 to 8 resume.
     */
    private int zombiesGtLoadCheckCount;
    /**
     * Batch size for loadAllEnemyGt stages 1 to 3; with 2, each of those stages tries at most two
     * slots.
     */
    private int zombiesGtLoadingCountPerTime = 2;
    private LevelGeneretor levelGnrator;
    private EnemyWaveGeneration wavegenerate;
    private Background bg;
    private BaseAttackHand baseShowingHand;
    private int cutScanStartFps = Constant.CUT_SCAN_START_FPS;
    private CutScanCameraLeft cutScanLeftAtLose;
    /**
     * Frame counters for releasing queued enemies: each queued enemy enters the field once
     * enemyGenerationFpsCounter reaches that enemy's own generation fps.
     */
    private int enemyGenerationContinueFps;
    private int enemyGenerationContinueFpsCounter;
    private int enemyGenerationFps;
    private int enemyGenerationFpsCounter;
    private int helpShowingFps = Constant.HELP_SHOWING_FPS;
    private RevivePowerEffect revivePowerEff;
    /**
     * True when the loss came from the player's base being destroyed, false when the hero died. It
     * selects the camera target, whether the base is rebuilt on revive, where the revive effect
     * plays, and which lose state (37 or 32) is used.
     */
    private boolean reviveByBase;
    /**
     * Blink counter for the tutorial half-screen borders. The paint methods toggle
     * isRightLeftMovingBlinkShown every third call, and resetMovingBorderBlinkCounter restarts it.
     */
    private int rightLeftMovingBlinkShowCounter;
    private boolean isRightLeftMovingBlinkShown = true;
    /**
     * Oscillates between 0 and 150 in steps of 10 through updateBlinkForFirstHelp. The half-screen
     * borders are drawn with alpha 255 - alphaFactor, so their opacity swings between 105 and 255.
     */
    private int alphaFactor = 0;
    private boolean isIncreaseAlpha = true;
    /**
     * Delay in frames before the first wave of a level. checkStartGenraCondi compares
     * startGanerationFpsCounter against it, and addOpponentSoldiersByWave advances the counter
     * until it reaches the delay.
     */
    private int startGanerationFps;
    private int startGanerationFpsCounter;
    /**
     * Number of consecutive level-finished frames before patchFunForWinScreen acts. At 60, the
     * fallback win flow starts on the 60th such frame.
     */
    private int patchCheck = 60;
    private CutScanBlackBox cutScanBlackBox;
    /**
     * Reward amount computed by goldCoinsAddedAtWin or goldCoinsAddedAtLose. Despite the name, it
     * is passed to both the win popup and the lose popup.
     */
    private int currCoinsCollectedOnLose;
    //stores all the players(specially hero) characters
    //including Hero
    //player characters vector
    private Vector playersCharactersVect;
    //stores all the opponents characters
    //opponents characters vector
    private Vector opponentsCharactersVect;
    // list of enemy building character generation
    private Vector enemyCharactersGenerationVect;
    // player building block for cooldown and buildings
    private Vector playersBuildingsTowerVect;
    /**
     * Enemy towers created by addOpponentTowersByWave. The enemy base is kept separately in
     * enemyBaseGeneranFactory and is never in this Vector.
     */
    private Vector opponentsTowersVect;
    /**
     * Owner of the Y-sorted paint list. getvSortedEmoticons is a static method, so the code
     * reaches the same list both through this object and through the class name.
     */
    private BinaryInsertionSort BinaryInsertn;
    private Hero heroRef;
    private BottomHudListener bottomHud;
    private ManageBuildingBlocksSelection buildingBlocks;
    private UpperHud upperHud;
    private GreenBoxOnGame greenBoxUi;
    /**
     * Building or tower produced by the latest generateReplaceBuildingTowerByHud call. State 27
     * drives its generation effect when it is a UnitsGenerationForPlayerBuilding.
     */
    private BuildingTowerGenerationFactory currentGeneratedRef;
    private BuildingTowerGenerationFactory enemyBaseGeneranFactory;
    private BuildingTowerGenerationFactory playerBaseGeneranFactory;
    /**
     * Result of the last generateReplaceBuildingTowerByHud call. Entering state 27 clears it. In
     * state 27 it decides whether the bottom HUD or the building blocks are painted, and whether
     * the state returns to 20 or 23.
     */
    private boolean isGeneratedOrReplaced;
    private Vector weaponVect;
    private Effect victoryEffect;
    /**
     * Victory animation data. victoryY slides up by VICTORY_Y_PADDING each frame once all stars
     * are shown, and isVectoryUp becomes true when it reaches 0.
     */
    private EShape victoryEffectCollisionRect;
    private TimeFrame victoryTimeFrame;
    private int victoryTimeFrameRotatingAngle;
    private int victoryY;
    private boolean isVectoryUp;
    private Effect loseEffect;
    private EffectLayer loseEffectLayer;
    private EShape loseEffectCollisionRect;
    /**
     * Lose animation data: the lost image starts at scalePercentLose 250 and shrinks 25 per frame
     * to 100, scaleLoseCounter then counts a pause, and loseY slides up until isloseUp ends the
     * animation.
     */
    private int loseY;
    private boolean isloseUp;
    private boolean isscaleLose;
    private int scaleLoseCounter;
    private int scalePercentLose;
    private Vector coinsVector;
    // vector that contains Effects on earth
    private Vector onEarthEffectVect;
    private Vector powersVector;
    private Vector cartPowerVect;
    /**
     * Coin display containers taken from the popups. setIngameState(21) reads loseCoinsContainer
     * to place the lost image, so resetGameOverPopup sets it before switching.
     */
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


    /**
     * Creates each subsystem and collection once and publishes this object as the static instance.
     * heroRef, bottomHud and upperHud remain null until initEngin runs, so initEngin must come
     * before updateEngin or paintEngin.
     */
    public BheemEngin() {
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

        // Places enemy towers right to left, starting left of the enemy base. Example: base X
        // 1000, base width 200, padding 10, tower width 50 give 1000-100-10-50 = 840, then 780,
        // then 720. Each Y is a quarter of the path height below the path top, so the path
        // geometry must be set first.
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

        // Places player towers left to right from the right edge of the player base. Example: base
        // start X 100 with base width 200, padding 10, tower width 50 gives 100+100+10+25 = 235,
        // then 295, then 355. All share the path Y plus WALKING_PATH_LEAVE_AREA.
        for (int i = 0; i < Constant.PLAYER_TOWER_XY.length; i++) {
            Constant.PLAYER_TOWER_XY[i][0] = tempStartX;
            Constant.PLAYER_TOWER_XY[i][1] = Constant.WALKING_PATH_Y + (Constant.WALKING_PATH_LEAVE_AREA);
            tempStartX = tempStartX + (Constant.TOWER_WIDTH + Constant.TOWERS_PADDING);
        }//end of for

    }

    /**
     * Rebuilds a level from scratch. It clears every collection, derives path geometry from the
     * background, places towers, and creates the hero and both base factories. It then wires the
     * static listeners and HUDs, creates the effects, and resets counters and statistics before
     * choosing the first state. The image and graphics loading stages must have run, because
     * widths and effect groups are read here.
     */
    public void initEngin() throws Exception {

        Log.e("CBHERO", "initEngin");
        // resetGameOverPopup reads gameRevive to pick the ad for levels 3 to 5, so it starts false
        // for each fresh attempt.
        GameActivity.getInstance().gameRevive = false;

        // A fresh camera per init, locked to a new target at the end of this method.
        Constant.CAMERA = new Camera();
        helpBox.seteList(this);

        //start of help related code
        helpBox.initVariHealHelpAi();
        helpBox.initHelpBox();
        //end of help related code

        removeAllBeforeLevelInit();

        // Copies base coin costs and cooldowns from LevelConstant into Constant on every init.
        // Reductions made during a previous attempt, such as setHealFPSForHealAI zeroing the heal
        // cooldown, are therefore replaced with the level values.
        fillBasicCoinsPerAlliesOrPowerFps();

        BlinkingMessenger.init();

        //        gray tint twich reset
        Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME = false;

        Constant.IS_ENDING = false;
        Constant.IS_ATTACKING_BASE = false;

        // initBg must run before the path values are read. Tower positions, base X, camera limits
        // and the hero's Y are all computed from these path fields, so this block has to stay
        // ahead of them.
        bg.initBg(Constant.PATH1_BG_IMG.getWidth());

        Constant.WALKING_PATH_Y = bg.geWalkPathBgY();
        Constant.WALKING_PATH_Y_END = bg.geWalkPathBgEndY();
        Constant.WALKING_PATH_HEIGHT = bg.getWalkPathBgHeight();
        Constant.WALKING_PATH_RIGHT_LIMIT = bg.getWalkPathBgWidth();
        Constant.ENEMY_AREA = Constant.WALKING_PATH_RIGHT_LIMIT - bg.getEnemyPathWidth();

        Constant.CHECK_ATTACK_RANGE_Y = bg.geWalkPathBgY() + bg.getWalkPathBgHeight();


        Constant.TOWER_WIDTH = Constant.PLAYER_TOWER_IMG.getWidth();
        Constant.TOWER_HEIGHT = Constant.PLAYER_TOWER_IMG.getHeight();

        //x cord of the player base
        Constant.PLAYER_BASE_START_X = Constant.PLAYER_BASE_IMG.getWidth() >> 1;

        //enemy base X, derived from the right limit of the walking path
        Constant.EMENY_BASE_X = Constant.WALKING_PATH_RIGHT_LIMIT - (int) (Constant.ENEMY_BASE_IMG.getWidth() >> 1);

        // Depends on EMENY_BASE_X, TOWER_WIDTH and the path values assigned just above.
        fillEnemyTowersXYArray();
        fillPlayerBuildingsXYArray();

        // Resets the end-of-path camera marker to the right limit; state 38 starts the intro with
        // the camera on it.
        Constant.CAMERA_END.reset(Constant.WALKING_PATH_RIGHT_LIMIT);


        // Camera X that centres five towers and four paddings on screen. Example: base start 100,
        // base width 200, padding 10 give 210. With screen 800 and towers 5*50+4*10 = 290, the
        // free space is 510, half is 255, so the X is 210-255 = -45.
        Constant.BUILDING_BLOCK_START_CAMERA.initCamBuildBlockstart(Constant.PLAYER_BASE_START_X + (Constant.PLAYER_BASE_IMG.getWidth() >> 1) + Constant.TOWERS_PADDING - ((Constant.SCREEN_WIDTH - ((Constant.TOWERS_PADDING * 4) + (Constant.TOWER_WIDTH * 5))) >> 1));


        // Starting coins for the level come from the level generator, passed through
        // CURRENCY_HELPER.setAtStart.
        Constant.TOTAL_COINS_COLLECTED_OF_LEVEL = Constant.CURRENCY_HELPER.setAtStart(levelGnrator.getGoldCoinsAtStartPerLevel());

        // The hero is the first element of playersCharactersVect.
        // updateHeroOnlyAtFirstLevelHeroHelp relies on that, because it updates only index 0.
        Characters hero = new Hero(Constant.HERO_CURRENT_ARROW_LAYER_ID, Constant.HERO_CURRENT_SWORD_EFFECT_COLOR);

        // Starts the hero a quarter of the screen width from the left, three quarters down the
        // path. Example: path Y 300 and height 200 give Y 450.
        hero.init(Constant.HERO_GT, Constant.HERO_EFFECTS_GROUP, (Constant.SCREEN_WIDTH >> 2), Constant.WALKING_PATH_Y + ((Constant.WALKING_PATH_HEIGHT * 3) / 4), Constant.HERO_MOVING_SPEED);
        hero.setColorforPainting(0xff0000ff);
        playersCharactersVect.addElement(hero);

        //getting player base units generateor factory ready
        playerBaseGeneranFactory = new UnitsGenerationForPlayerBase();
        // Health arguments are scaled by << 14 (times 16384), so 100 becomes 1638400. Every
        // percentage in this class divides by getOriginalHelth, so the scale cancels out.
        playerBaseGeneranFactory.initUnitsAutoGenerationFactory(Constant.PLAYERS_BASE_UNITS_GT, Constant.PLAYERS_BASE_UNITS_EFFECTGROUP, Constant.PLAYER_BASE_START_X, Constant.WALKING_PATH_Y + Constant.PLAYER_BASE_UP_PADDING, Constant.BUILDING_UNITS_GENERATION_FPS_REDUCE_ALL[0], 0,
                -1, Constant.BUILDINGS_HELTH_STEP_UP_ARR[0] << 14, -1);
        // The base is element 0 of playersBuildingsTowerVect. isLoseByAny reads index 0 as the
        // base, and getNextIndexWithDiffBOrTType starts its scan at 1 to skip it.
        playersBuildingsTowerVect.addElement(playerBaseGeneranFactory);

        //getting enermy base units generator factory ready
        enemyBaseGeneranFactory = new UnitsGenerationForEnemyBase();
        // The enemy base has no graphics or effects and is not put in any Vector.
        // autoGenerateByUnitsType, updateAll and paintAllCharacters each call it directly.
        enemyBaseGeneranFactory.initUnitsAutoGenerationFactory(null, null, Constant.EMENY_BASE_X, Constant.WALKING_PATH_Y + Constant.PLAYER_BASE_UP_PADDING, -1, -1,
                -1, Constant.ENEMY_BASE_HELTH << 14, -1);

        //hero ref
        heroRef = (Hero) hero;

        //hero listeners
        heroRef.setHelpListener(helpBox);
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

        // The bottom HUD is rebuilt around the new hero and receives the base factory, help box,
        // building blocks, upper HUD and this engine as listeners.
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
        // victoryTimeFrame is the first time frame of the victory effect's first layer; its
        // rotating angle is advanced by updatevictoryTimeFrameRotatingAngle while the win states
        // run.
        victoryEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.WIN_VICTORY_EFFECT_ID);
        victoryEffect.reset();

        victoryTimeFrame = ((EffectLayer) victoryEffect.getEffectLayers().elementAt(0)).getTimeFrame(0);
        victoryTimeFrameRotatingAngle = 0;

        victoryEffectCollisionRect = EffectUtil.findShape(Constant.WIN_EFFECTS_GROUP, Constant.VICTORY_EFFECT_COLLISION_ID);

        loseEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.LOSE_EFFECT_ID);
        loseEffect.reset();
        loseEffectLayer = (EffectLayer) loseEffect.getEffectLayers().elementAt(0);
        loseEffectCollisionRect = EffectUtil.findShape(Constant.WIN_EFFECTS_GROUP, Constant.LOSE_EFFECT_COLLISION_ID);

        // Clears the reward so that goldCoinsAddedAtWin or goldCoinsAddedAtLose sets it fresh for
        // this attempt.
        currCoinsCollectedOnLose = 0;

        cutScanStartCounter = 0;
        cutScanLeftAtLose = new CutScanCameraLeft();
        cutScanBlackBox = new CutScanBlackBox();

        // Tutorial pointers: arrowEffect points at the bases in state 38 and at the health bar,
        // handEffect shows on the half-screen help, and handEffect1 points at HUD buttons.
        arrowEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.HELP_ARROW_EFFECT_ID);
        arrowEffect.reset();
        handEffect = new GAnim(Constant.HAND_GT, 1);

        handEffect1 = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.HELP_HAND_EFFECT_ID);
        handEffect1.reset();
        arrowEffect2 = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.HELP_ARROW_EFFECT_ID);
        arrowEffect2.reset();

        helpShowingCounter = 0;
        isCamSetForHeroBaseLose = false;

        // Menu and upgrade screen flags read outside this class, reset so that leaving the level
        // reloads the menu.
        Constant.IS_MENU_LOADING_REQD_FROM_APU_SCREEN = true;
        Constant.IS_APU_CHECK_FROM_APU_SCREEN = true;

        Constant.IS_UPGRADE_SCREEN_FROM_INGAME = false;

        isAdsShowAtWin = false;
        isAdsShowAtLose = false;

        isIncreaseAlpha = true;
        soundCounter = 0;
        patchCounter = 0;

        isDiamondsAdded = false;


        // Chooses when heal help appears. If it was never shown and heal is carried now, the
        // target is this level: CURRENT_LEVEL_COUNT + 1, because helpShowOtherThanFirstLvl
        // compares against that value minus 1. Example: level count 5 with heal carried stores 6,
        // and 5 == 6-1 then holds. Otherwise the fixed level from POWER_UP_OPEN_ON_LEVEL_ARR[2] is
        // used.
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


        // Can queue ally help 6 or 7 on level index 2 only when no help is active and an ally
        // button is open.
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


        stopAllSoundsAtInit();


        // Restarts the first-wave delay; checkStartGenraCondi shortens it to 1 frame on level
        // index 0.
        startGanerationFps = Constant.WAVE_START_GENERATION_FPS;
        startGanerationFpsCounter = 0;
        Constant.IS_SOUNDON_AT_INGAME_PURCHASE_SCREEN = true;

        coinsConvertPopup.initCoinsConvert();

        MapGame.getInstance().load();

        // Per-level and per-wave statistics start at zero and are filled by spending, wave and
        // end-of-level code.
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

        // Level start timestamp in milliseconds, recorded after all setup.
        Constant.START_TIME = System.currentTimeMillis();

        TreasureDataManager.getInstance().eventAtLevelStart();


        // Picks the opening state: the image help popup (25) when heal help is due on this level,
        // the intro camera sweep (38) on level index 0, otherwise normal play (20).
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

    /**
     * Records the previous state, stores the new one, then applies side effects tied to the new
     * state. These are banner placement, a sound stop and menu image refresh for 24 and 26,
     * per-state field resets for 27, 24, 29, 32, 37 and 21, and float ad changes. It dereferences
     * the static instance for those resets.
     */
    public static void setIngameState(int ingameStateF)
    {
        ingameStatePrev = ingameState;
        ingameState = ingameStateF;
        
        
        System.out.println("===== state inside====" + ingameState);
        
        // banner position depends on the new state; the banner itself stays disabled
        if(ingameState == 24 
        		|| ingameState == 22
        		|| ingameState == 21
        		|| ingameState == 34)
        {
        	if(ingameState == 24 || ingameState == 34)
        	{
        		GameActivity.getInstance().setAdMobCenterBottom();
        	}
        	else if(ingameState == 22 || ingameState == 21)
        	{
        		GameActivity.getInstance().setAdMobLeftTop();
        	}
        	
        	GameActivity.disableAdvertise();
        }
        else
        {
        	GameActivity.disableAdvertise();
        }
        
        
        
        // Entering the pause menu (24) or coin conversion (26) stops sound 0 and refreshes the
        // menu's sound icon.
        if(ingameState == 24 || ingameState == 26)
        {
        	SoundController.soundStopController(0);
        	instance.ingame_menu.setSoundImage();
        }
        
        
        if(ingameState == 27)
        {
            instance.isGeneratedOrReplaced = false;
        }
        else if(ingameState == 24)
        {
            instance.ingame_menu.resetAnim();
        }
        else if(ingameState == 29)
        {
            // Shift binds looser than minus, so this is (screen height - image height) >> 1.
            // Example: 480 and 200 give 140, which vertically centres the victory image.
            // updateVictoryY then slides it up from there.
            instance.victoryY = Constant.SCREEN_HEIGHT - Constant.VICTORY_IMG.getHeight() >> 1;
            // The star count is fixed when state 29 is entered, from the player base's health at
            // that moment.
            instance.victoryControl.initForImage(instance.findStarsCount(), true
                    , (Constant.SCREEN_WIDTH - Constant.VICTORY_IMG.getWidth()) >> 1,
                    instance.victoryY
            );
            instance.isVectoryUp = false;
        }
        else if(ingameState == 32 ||
                ingameState == 37)
        {

            // States 32 and 37 start the lost image at mid-screen and 250 percent scale;
            // updateLostY shrinks it, pauses, then slides it up.
            instance.loseY = Constant.SCREEN_HEIGHT >> 1 ;


            instance.isloseUp = false;
            instance.scalePercentLose = 250;
            instance.isscaleLose = false;
            instance.scaleLoseCounter = 0;

        }
        else if(ingameState == 21){

            // In state 21 the lost image sits just above the lose popup's coin container at full
            // scale. loseCoinsContainer must already be set, which resetGameOverPopup does before
            // switching here.
            instance.loseY = Util.getActualY(instance.loseCoinsContainer) - Constant.LOST_IMG.getHeight();
            instance.isloseUp = false;
            instance.scalePercentLose = 100;
            instance.isscaleLose = false;
            instance.scaleLoseCounter = 0;

        }

        
        
        // States 24, 25, 34, 38 and 40 remove the float ad. Only 20, 21 and 22 set one, and any
        // other state leaves the current float ad as it was.
        if(ingameState == 24 
        		|| ingameState == 25 
        		|| ingameState == 34
        		|| ingameState == 38
        		|| ingameState == 40)
        {
        	GameActivity.getInstance().unsetFloatAd();
        }
        else
        {
        	String id = null;
    		if(ingameState == 21)
    		{
    			id = AdsConstants.GREEDY_ALL_UNITS_IDS[7];
    			
    			GameActivity.getInstance().setFloatAdGreedy(id);
    		}
    		else if(ingameState == 22)
    		{
    			id = AdsConstants.GREEDY_ALL_UNITS_IDS[7];
    			
    			GameActivity.getInstance().setFloatAdGreedy(id);
    		}
    		else if(ingameState == 20)
    		{
    			id = AdsConstants.GREEDY_ALL_UNITS_IDS[6];
    			
    			GameActivity.getInstance().setFloatAdGreedy(id);
    		}
        }
    }


    /**
     * Resumes the same level after a revive. It rebuilds the camera, wave generator and coin,
     * weapon, effect and power vectors, and empties the sorted paint list. Player characters,
     * buildings, opponents and levelGnrator are kept, so wave progress continues. The hero gets
     * back full health, the base is rebuilt only when reviveByBase is set, listeners and HUD parts
     * are rewired, and the revive animation state 35 begins.
     */
    public void initAtRevive() throws Exception
    {	
    	Constant.CAMERA = new Camera();

        if (!BinaryInsertionSort.getvSortedEmoticons().isEmpty())
        {
            BinaryInsertionSort.getvSortedEmoticons().removeAllElements();
        }
        BlinkingMessenger.init();

        wavegenerate = new EnemyWaveGeneration();

        coinsVector = new Vector();
        BinaryInsertn = new BinaryInsertionSort();

        this.weaponVect = new Vector();
        this.onEarthEffectVect = new Vector();
        this.powersVector = new Vector();

        // Only Hero instances are reinitialised; allies and buildings keep their current state
        // apart from initAllBuildingTowerAtRevive.
        initAllPlayerCharactersAtRevive();

        initAllBuildingTowerAtRevive();//initializing the static variables of player towers
        Constant.IS_ENDING = false;
        Constant.IS_ATTACKING_BASE=false;

        // Path geometry and tower positions are recomputed exactly as in initEngin, because bases
        // and camera limits derive from them.
        bg.initBg(Constant.PATH1_BG_IMG.getWidth());
        Constant.WALKING_PATH_Y = bg.geWalkPathBgY();
        Constant.WALKING_PATH_Y_END  = bg.geWalkPathBgEndY();
        Constant.WALKING_PATH_HEIGHT = bg.getWalkPathBgHeight();
        Constant.WALKING_PATH_RIGHT_LIMIT = bg.getWalkPathBgWidth();
        Constant.CHECK_ATTACK_RANGE_Y = (bg.geWalkPathBgY() + bg.getWalkPathBgHeight());
        Constant.ENEMY_AREA = Constant.WALKING_PATH_RIGHT_LIMIT - bg.getEnemyPathWidth();

        Constant.TOWER_WIDTH = Constant.PLAYER_TOWER_IMG.getWidth();
        Constant.TOWER_HEIGHT = Constant.PLAYER_TOWER_IMG.getHeight();
        Constant.PLAYER_BASE_START_X = Constant.PLAYER_BASE_IMG.getWidth() >> 1;
        Constant.EMENY_BASE_X = Constant.WALKING_PATH_RIGHT_LIMIT - (Constant.ENEMY_BASE_IMG.getWidth() >> 1);

        fillEnemyTowersXYArray();

        fillPlayerBuildingsXYArray();

        Constant.CAMERA_END.reset(Constant.WALKING_PATH_RIGHT_LIMIT);

        Constant.BUILDING_BLOCK_START_CAMERA.initCamBuildBlockstart(Constant.PLAYER_BASE_START_X + ((Constant.PLAYER_BASE_IMG.getWidth() >> 1) + Constant.TOWERS_PADDING)
                - ((Constant.SCREEN_WIDTH - ((Constant.TOWERS_PADDING << 2) + Constant.TOWER_WIDTH * 5) ) >> 1));

        // Restores the hero to the life value it was generated with.
        heroRef.setHelth(heroRef.getLifeAtGeneratn());

        // After a base loss the base factory is re-initialised at full starting health; after a
        // hero death the damaged base stays as it was.
        if(reviveByBase)
        playerBaseGeneranFactory.initUnitsAutoGenerationFactory(Constant.PLAYERS_BASE_UNITS_GT, Constant.PLAYERS_BASE_UNITS_EFFECTGROUP,
                Constant.PLAYER_BASE_START_X
                , Constant.WALKING_PATH_Y + Constant.PLAYER_BASE_UP_PADDING
                , Constant.BUILDING_UNITS_GENERATION_FPS_REDUCE_ALL[0]
                , 0, -1
                , Constant.BUILDINGS_HELTH_STEP_UP_ARR[0] << 14
        , -1);

        Characters.setHealerListener(heroRef);
        Weapons.setHeroListener(heroRef);
        BombEffectEnemyForBomberProjectile.setHeroListener(heroRef);
        Power.setListener(heroRef);
        Power.setHealListener(this);
        Power.setCartListener(this);
        Characters.setBombFreezerThrownEffectListener(this);
        Weapons.setBombFreezerThrownEffectListener(this);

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
        bottomHud.setBuildingTowerListenr(playerBaseGeneranFactory);


        victoryEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.WIN_VICTORY_EFFECT_ID);
        victoryEffect.reset();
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

        // help arrow and hand effects
        arrowEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.HELP_ARROW_EFFECT_ID);
        arrowEffect.reset();
        handEffect = new GAnim(Constant.HAND_GT,1);
        handEffect1 = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.HELP_HAND_EFFECT_ID);
        handEffect1.reset();
        arrowEffect2 = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.HELP_ARROW_EFFECT_ID);
        arrowEffect2.reset();

        isCamSetForHeroBaseLose = false;

        Constant.IS_MENU_LOADING_REQD_FROM_APU_SCREEN = true;


        Constant.IS_APU_CHECK_FROM_APU_SCREEN = true;


        Constant.IS_UPGRADE_SCREEN_FROM_INGAME= false;


        isDiamondsAdded = false;

        // The revive effect plays over the rebuilt base when the base was lost, otherwise over the
        // hero.
        if(reviveByBase)
        revivePowerEff = new RevivePowerEffect(Constant.HERO_EFFECTS_GROUP, Constant.REVIVE_POWER_EFFECT_ID,
                playerBaseGeneranFactory.getX(),
                playerBaseGeneranFactory.getY());
        else
            revivePowerEff  = new RevivePowerEffect(Constant.HERO_EFFECTS_GROUP, Constant.REVIVE_POWER_EFFECT_ID, heroRef.getX(), heroRef.getY());

        soundCounter=0;
    	patchCounter=0;

    	stopAllSoundsAtInit();

        startGanerationFps = Constant.WAVE_START_GENERATION_FPS;
        startGanerationFpsCounter = 0;

        Constant.IS_SOUNDON_AT_INGAME_PURCHASE_SCREEN = true;

        coinsConvertPopup.initCoinsConvert();
        imgHelp.setHelpListenr(helpBox);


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

        // The camera jumps to the start marker for a base revive or to the hero otherwise; state
        // 35 later hands it to the right cut-scan for base revives.
        if(reviveByBase)
        Constant.CAMERA.forceLockObject(Constant.CAMERA_START);
        else
            Constant.CAMERA.forceLockObject(heroRef);

        SoundController.playRevivePowerSound();


        setIngameState(35);
    }



    /**
     * Lets every player and enemy building or tower reset whatever it tracks across a revive.
     */
    public void initAllBuildingTowerAtRevive(){

        for(int i=0;i<playersBuildingsTowerVect.size();i++)
        {
            BuildingTowerGenerationFactory abstractBuildingTower = ((BuildingTowerGenerationFactory)playersBuildingsTowerVect.elementAt(i));

            abstractBuildingTower.initAtRevive();
        }



        for(int i=0;i<opponentsTowersVect.size();i++)
        {
            BuildingTowerGenerationFactory abstractBuildingTower = ((BuildingTowerGenerationFactory)opponentsTowersVect.elementAt(i));
            abstractBuildingTower.initAtRevive();
        }
    }



        /**
         * Filters on instanceof Hero, so in initAtRevive only the hero runs initAtRevive.
         */
        public void initAllPlayerCharactersAtRevive(){

        for (int i = 0; i < playersCharactersVect.size(); i++) {
            Characters character = (Characters)playersCharactersVect.elementAt(i);

            if(character instanceof Hero)
            character.initAtRevive();
        }


    }



    /**
     * Calls initAtRevive on every current opponent.
     */
    public void initAllEnemyCharactersAtRevive(){
        for(int i=0;i< opponentsCharactersVect.size();i++)
        {
            ((Characters)opponentsCharactersVect.elementAt(i)).initAtRevive();
        }
    }



    /**
     * Copies ally coin costs, tower cost, power cooldowns and ally cooldowns from LevelConstant.
     * On level index 2 the first carried ally costs 0. Example: PLAYER_TYPES_PER_LEVEL[0] = 3 sets
     * BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[3] = 0. The last loop's bounds come from
     * LevelConstant, so the Constant array must be at least as long.
     */
    public void fillBasicCoinsPerAlliesOrPowerFps()
    {
        for(int i =0;i<Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR.length;i++){
            Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[i]
                    = LevelConstant.COINS_USED_PER_PLAYER_TYPE_ARR[i];
        }
        if(Constant.CURRENT_LEVEL_COUNT == 2)
        {
            if(Constant.PLAYER_TYPES_PER_LEVEL[0] != -1)
            {
                Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[Constant.PLAYER_TYPES_PER_LEVEL[0]] = 0;
            }

        }
        Constant.BASIC_COINS_USED_PER_TOWER = LevelConstant.PLAYER_TOWERS_COINS_USED;

        for(int i =0;i<Constant.BASIC_HERO_POWER_UP_COOL_DOWN_FPS_ARR.length;i++){
            Constant.BASIC_HERO_POWER_UP_COOL_DOWN_FPS_ARR[i] = LevelConstant.HERO_POWER_UP_COOL_DOWN_FPS_ARR[i];
        }
        for(int i =0;i<LevelConstant.ALLIES_COOL_DOWN_FPS_ARR.length;i++){
            Constant.ALLIES_COOL_DOWN_FPS_BASIC_ARR[i] = LevelConstant.ALLIES_COOL_DOWN_FPS_ARR[i];
        }
    }




    /**
     * During the heal AI help, cooldown slot 2 is set to 0 and the bottom HUD shortens the heal
     * cooldown. checkHealHelpAIFPSCounter calls this once, when its counter equals
     * HEAL_HELP_AI_FPS.
     */
    public void setHealFPSForHealAI(){
        if(Constant.IS_HEAL_HELP_AI_SHOWN) {
            Constant.BASIC_HERO_POWER_UP_COOL_DOWN_FPS_ARR[2] = 0;
            bottomHud.healCooldownHpsMadeLessForHelp();
        }
    }
    /**
     * During the heal AI help, the first carried ally becomes free, if one exists, and every ally
     * cooldown is shortened by the bottom HUD.
     */
    public void setAlliesFPSAndCoinsForHealAI(){
        if(Constant.IS_HEAL_HELP_AI_SHOWN) {
            if(Constant.PLAYER_TYPES_PER_LEVEL[0] != -1)
            {
                Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[Constant.PLAYER_TYPES_PER_LEVEL[0]] = 0;
            }
            bottomHud.allAlliesCoolDownMadeLess();
        }
    }

    /**
     * True on the level stored in HEAL_POWER_HELP_SHOW_AT_LEVEL (minus 1, since that value is
     * one-based) when heal is carried and its help was never shown; initEngin then opens state 25.
     */
    public boolean helpShowOtherThanFirstLvl() {
        if(Constant.CURRENT_LEVEL_COUNT == Constant.HEAL_POWER_HELP_SHOW_AT_LEVEL - 1
                && isHealPresent() && !Constant.IS_HEAL_HELP_SHOWN){
            return true;
        }

        return false;

    }

    /**
     * Linear scan of the packed per-level power list; -1 padding never matches.
     */
    @Override
    public boolean isHealPresent() {
        // power type 2 is the heal power
        for(int i = 0; i < Constant.POWERS_TYPES_PER_LEVEL.length; i++) {
            if(Constant.POWERS_TYPES_PER_LEVEL[i] == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first slot holding the heal power, or 0 when none does. Slot 0 and an absent
     * heal therefore look the same, so isHealPresent should be checked first.
     */
    @Override
    public int getHealIndex() {
        for(int i = 0; i < Constant.POWERS_TYPES_PER_LEVEL.length; i++) {
            if(Constant.POWERS_TYPES_PER_LEVEL[i] == 2) {
                return i;
            }
        }
        return 0;
    }

	/**
	 * Converts current health to percentages for the upgrade and analytics fields. The multiply is
	 * done in long because healths are scaled by << 14. Example: 819200 * 100 / 1638400 = 50.
	 * Negative results are clamped to 0 before storing.
	 */
	private void setvalueAtUpgradeEvent(String currentSceen, String winOrLose) {

		int basehp = (int) (playerBaseGeneranFactory.getHelth() * 100L
				/ playerBaseGeneranFactory.getOriginalHelth());

		int heroHP = (int) (heroRef.getHelth() * 100L / heroRef
				.getOriginalHelth());
		int enemyBaseHp = (int) (enemyBaseGeneranFactory.getHelth() * 100L / enemyBaseGeneranFactory
				.getOriginalHelth());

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
		Constant.LEVEL_WIN_LOSE = winOrLose;
	}

	/**
	 * Loads enemy graphics across calls with increasing stage. Stage 0 resolves the level's enemy
	 * types and allocates the slot arrays, so it must run first. Stage 1 tries slots 0 and 1 for
	 * types below 2. Stages 2 and 3 try the next two slots for types below 4 and below 6. Stages 4
	 * to 8 try one slot each for types 6 and up.
	 */
	public void loadAllEnemyGt(int stage) {
		switch (stage) {
		case 0:
			levelGnrator.initLevelCurr(Constant.CURRENT_LEVEL_COUNT);
			levelGnrator.getAllEnemyTypesPerLevel();
			EnemyUnitGtEffectGroupArrfillRuntime();
			break;
		case 1:
			// The counter counts successful loads, and later stages resume from it. Example: types
			// {0,1,3,7} load slots 0 and 1 in stage 1, slot 2 in stage 2, nothing in stage 3
			// because type 7 is not below 6, and slot 3 in stage 4.
			zombiesGtLoadCheckCount = 0;
			for (int k = 0; k < zombiesGtLoadingCountPerTime; k++) {
				if (k < Constant.ENEMY_UNITS_GT_PER_LEVEL.length) {
					if (Constant.ENEMY_UNITS_GT_PER_LEVEL[k] != null) {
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
			// Each of stages 4 to 8 tries a single slot, so at most five enemies of type 6 or
			// higher are loaded by them.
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

	/**
	 * Loads player assets across calls with increasing stage. 0 allocates ally slots, 1 hero and
	 * coin graphics, 2 base unit graphics and effect, 3 to 5 one ally graphic each, 6 ally
	 * effects, 7 the hero effect group, 8 power effects, 9 death effects, 10 tower archers and
	 * their effect. Stage 0 sizes arrays from TOTAL_PLAYERS_CARRIED_PER_LEVEL, which
	 * loadIngameImages stage 2 computes.
	 */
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
			// Stages 3 to 5 each load at most one ally. If a slot is null the counter stays put,
			// so the next stage tries the same slot again.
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
			// Effects are attached only to slots that stage 0 allocated, that is, to carried ally
			// types.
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
				// The hero effect file is parsed with the health bar image bound as image resource
				// 3 and the hero graphics as resource 0. clear() then releases those bindings
				// before the next load.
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

			// Only non-null slots are reloaded; imgArrfillRuntime puts an empty EffectGroup in
			// each slot whose power type is carried, and this stage replaces it with the loaded
			// group.
			for (int k = 0; k < Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL.length; k++) {

				if (Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL[k] != null) {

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

				// The monkey effect is parsed with module image 8 of the archer graphics as image
				// resource 0. An exception in this block is ignored, leaving
				// PLAYER_TOWER_MONKEY_EFFECTGROUP unchanged.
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

	/**
	 * Unloads each enemy graphic and clears both per-level enemy arrays slot by slot; the arrays
	 * themselves stay allocated.
	 */
	public void unloadEnemy() {
		if (Constant.ENEMY_UNITS_GT_PER_LEVEL != null) {
			for (int k = 0; k < Constant.ENEMY_UNITS_GT_PER_LEVEL.length; k++) {
				if (Constant.ENEMY_UNITS_GT_PER_LEVEL[k] != null) {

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

	/**
	 * Clears the tree image and its bitmap. The static campaign bitmap b is kept, so
	 * loadTreeBgForGreedy reuses it without fetching again.
	 */
	private void unloadTreeBgForGreedy() {
		Constant.TREES_BG_IMG.clear();
		Constant.TREES_BG_BITMAP_IMG = null;
	}

	private void unloadUpperBgForGreedy() {
		Constant.UPPER_BG_IMG.clear();
		Constant.UPPER_BG_BITMAP_IMG = null;
	}

	/**
	 * Frees the images, graphics and effect groups of this level and cleans the popup and help
	 * containers. checkWinCondi and OnUpgrade call it before leaving the level, so the loading
	 * stages must run again before another initEngin.
	 */
	public void unloadPlayerGtAndImages() {
		Constant.BLOOD_BG1_IMG.clear();
		Constant.BLOOD_BG3_IMG.clear();
		Constant.PAUSE_BUTTON.clear();
		Constant.STAR_V_BUTTON.clear();
		Constant.STAR_G_BUTTON.clear();
		Constant.REPLAY_BUTTON.clear();
		Constant.CLOSE_IMG.clear();
		unloadUpperBgForGreedy();
		unloadTreeBgForGreedy();
		Constant.DANGER_IMG.clear();
		Constant.VICTORY_IMG.clear();
		Constant.LOST_IMG.clear();
		Constant.PATH1_BG_IMG.clear();
		Constant.BASE1_BG_IMG.clear();
		Constant.TOWER_BORDER_IMG.clear();
		Constant.PLAYER_TOWER_IMG.clear();
		Constant.ENEMY_TOWER_IMG.clear();
		Constant.PLAYER_BASE_IMG.clear();
		Constant.ENEMY_BASE_IMG.clear();
		Constant.COOLDOWN_ICON_IMG.clear();

		Constant.HERO_GT.unload();
		Constant.PLAYERS_BASE_UNITS_GT.unload();

		Constant.COINS_GT.unload();
		if (Constant.PLAYERS_BASE_UNITS_EFFECTGROUP != null) {
			Constant.PLAYERS_BASE_UNITS_EFFECTGROUP = null;
		}

		if (Constant.PLAYER_UNITS_GT_PER_LEVEL != null) {
			for (int i = 0; i < Constant.PLAYER_UNITS_GT_PER_LEVEL.length; i++) {
				if (Constant.PLAYER_UNITS_GT_PER_LEVEL[i] != null) {
					Constant.PLAYER_UNITS_GT_PER_LEVEL[i].unload();
					Constant.PLAYER_UNITS_GT_PER_LEVEL[i] = null;
				}

				if (Constant.PLAYER_UNITS_EFFECTGROUPS_PER_LEVEL[i] != null) {
					Constant.PLAYER_UNITS_EFFECTGROUPS_PER_LEVEL[i] = null;
				}
			}
		}

		if (Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL != null) {
			for (int i = 0; i < Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL.length; i++) {
				if (Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL[i] != null) {
					Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL[i] = null;
				}
			}
		}
		
		Constant.HERO_EFFECTS_GROUP=null;
		Constant.ALLICES_DIE_EFFECTGP=null;
		Constant.ENEMY_DIE_EFFECTGP=null;

		ingame_menu.cleanUpContainer();
		coinsConvertPopup.cleanUp();
		
		winPopup.cleanupContainer();
		losePopup.cleanupContainer();
		revivePopup.cleanupContainer();
		helpBox.cleanUp();
		
		
		Constant.TOWER_LOCK_ICON_IMG.clear();
		
	}	
	
	/**
	 * Binds the enemy graphics as GTantra resource 0 for types 0 to 10, parses that type's effect
	 * file, then clears the resources. It returns null when the type has no effect path or parsing
	 * throws.
	 */
	public EffectGroup loadingEnemyEffectGroup(int currentType,GTantra enemyUnitGt){
		EffectGroup tantra = null;
		String path=SpecificationArrays.ENEMY_CHARACTER_EFFECT_NAMES_ARR[currentType];
		if(path!=null){
			switch (currentType) {
			case 0:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 1:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 2:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 3:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 4:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 5:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 6:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 7:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 8:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 9:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 10:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			default:
				break;
			}
			try {
				tantra = EffectUtil.loadEffect(GTantra.getFileByteData(SpecificationArrays.ENEMY_CHARACTER_EFFECT_NAMES_ARR[currentType], ChotaBheemTheHero.getInstance()));
				ResourceManager.getInstance().clear();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tantra;
	}
	
	/**
	 * Same pattern as loadingEnemyEffectGroup for ally types 0 to 8; it returns null when the type
	 * has no effect path or loading fails.
	 */
	public EffectGroup loadingAllicesEffectGroup(int currentType,GTantra allicesUnitGt){
		EffectGroup tantra = null;
		String path=SpecificationArrays.PLAYER_CHARACTER_EFFECT_NAMES_ARR[currentType];
		if(path!=null){
			switch (currentType) {
			case 0:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
			case 1:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
			case 2:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
			case 3:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
			case 4:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
			case 5:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
			case 6:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
			case 7:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
			case 8:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
				
			default:
				break;
			}
			try {
				tantra = EffectUtil.loadEffect(GTantra.getFileByteData(SpecificationArrays.PLAYER_CHARACTER_EFFECT_NAMES_ARR[currentType], ChotaBheemTheHero.getInstance()));
				ResourceManager.getInstance().clear();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tantra;
	}
	
	/**
	 * Binds Constant.HERO_GT, not the heroGt argument, as resource 0 for power types 0 to 7, then
	 * parses that power's effect file; it returns null when there is no path or loading fails.
	 */
	public EffectGroup loadingPowerEffectGroup(int currentType,GTantra heroGt){
		EffectGroup tantra = null;
		String path=SpecificationArrays.POWERUP_EFFECT_NAMES[currentType];
		if(path!=null){
			switch (currentType) {
			case 0:
				ResourceManager.getInstance().setGTantraResource(0, Constant.HERO_GT);
				break;
			case 1:
				ResourceManager.getInstance().setGTantraResource(0, Constant.HERO_GT);
				break;
			case 2:
				ResourceManager.getInstance().setGTantraResource(0, Constant.HERO_GT);
				break;
			case 3:
				ResourceManager.getInstance().setGTantraResource(0, Constant.HERO_GT);
				break;
			case 4:
				ResourceManager.getInstance().setGTantraResource(0, Constant.HERO_GT);
				break;
			case 5:
				ResourceManager.getInstance().setGTantraResource(0, Constant.HERO_GT);
				break;
			case 6:
				ResourceManager.getInstance().setGTantraResource(0, Constant.HERO_GT);
				break;
			case 7:
				ResourceManager.getInstance().setGTantraResource(0, Constant.HERO_GT);
				break;
				
			default:
				break;
			}
			try {
				tantra = EffectUtil.loadEffect(GTantra.getFileByteData(SpecificationArrays.POWERUP_EFFECT_NAMES[currentType], ChotaBheemTheHero.getInstance()));
				ResourceManager.getInstance().clear();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tantra;
	}
	
	/**
	 * Packs the non -1 entries of each inventory array into the front of its per-level array and
	 * counts them. For example, inventory {2, -1, 5} gives per-level {2, 5, ...} and a count of 2.
	 * The per-level array must have room for every non -1 entry, and slots past the count are set
	 * to -1.
	 */
	public void countUnitTypesPowersCarriedPerLevel() {

		Constant.TOTAL_POWER_CARRIED_PER_LEVEL = 0;
		for (int i = 0; i < Constant.POWERS_TYPES_TAKEN_IN_INVENTRY.length; i++) {
			if (Constant.POWERS_TYPES_TAKEN_IN_INVENTRY[i] != -1) {
				Constant.POWERS_TYPES_PER_LEVEL[Constant.TOTAL_POWER_CARRIED_PER_LEVEL] = Constant.POWERS_TYPES_TAKEN_IN_INVENTRY[i];
				Constant.TOTAL_POWER_CARRIED_PER_LEVEL++;
			}
		}
		for (int i = Constant.TOTAL_POWER_CARRIED_PER_LEVEL; i < Constant.POWERS_TYPES_PER_LEVEL.length; i++) {
			Constant.POWERS_TYPES_PER_LEVEL[i] = -1;
		}

		Constant.TOTAL_PLAYERS_CARRIED_PER_LEVEL = 0;
		for (int i = 0; i < Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY.length; i++) {
			if (Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY[i] != -1) {
				Constant.PLAYER_TYPES_PER_LEVEL[Constant.TOTAL_PLAYERS_CARRIED_PER_LEVEL] = Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY[i];
				Constant.TOTAL_PLAYERS_CARRIED_PER_LEVEL++;
			}
		}
		for (int i = Constant.TOTAL_PLAYERS_CARRIED_PER_LEVEL; i < Constant.PLAYER_TYPES_PER_LEVEL.length; i++) {
			Constant.PLAYER_TYPES_PER_LEVEL[i] = -1;
		}
	}
	
	/**
	 * Packs the carried types first, then builds icon and lock-icon arrays sized to the carried
	 * counts. It fills each power slot with an empty EffectGroup that loadAllPlayerGtAndEffects
	 * stage 8 later replaces. The type values index the full icon tables, so each must be a valid
	 * index.
	 */
	public void imgArrfillRuntime() {

		countUnitTypesPowersCarriedPerLevel();

		Constant.PLAYER_TYPES_ICONS_IMG_PER_LEVEL = new ImageLoadInfo[Constant.TOTAL_PLAYERS_CARRIED_PER_LEVEL];

		for (int i = 0; i < Constant.PLAYER_TYPES_ICONS_IMG_PER_LEVEL.length; i++) {
			Constant.PLAYER_TYPES_ICONS_IMG_PER_LEVEL[i] = Constant.ALL_PLAYER_TYPES_ICONS_IMG_ARRAY[Constant.PLAYER_TYPES_PER_LEVEL[i]];
		}

		Constant.PLAYERS_LOCK_TYPES_ICONS_IMG_PER_LEVEL = new ImageLoadInfo[Constant.TOTAL_PLAYERS_CARRIED_PER_LEVEL];
		for (int i = 0; i < Constant.PLAYERS_LOCK_TYPES_ICONS_IMG_PER_LEVEL.length; i++) {
			Constant.PLAYERS_LOCK_TYPES_ICONS_IMG_PER_LEVEL[i] = Constant.BUILDINGS_LOCK_TYPES_ICONS_IMG[Constant.PLAYER_TYPES_PER_LEVEL[i]];
		}
		Constant.POWER_TYPES_ICONS_IMG_PER_LEVEL = new ImageLoadInfo[Constant.TOTAL_POWER_CARRIED_PER_LEVEL];
		for (int i = 0; i < Constant.POWER_TYPES_ICONS_IMG_PER_LEVEL.length; i++) {
			Constant.POWER_TYPES_ICONS_IMG_PER_LEVEL[i] = Constant.POWER_TYPES_ICONS_IMG[Constant.POWERS_TYPES_PER_LEVEL[i]];
		}

		Constant.POWER_LOCK_TYPES_ICONS_IMG_PER_LEVEL = new ImageLoadInfo[Constant.TOTAL_POWER_CARRIED_PER_LEVEL];
		for (int i = 0; i < Constant.POWER_LOCK_TYPES_ICONS_IMG_PER_LEVEL.length; i++) {
			Constant.POWER_LOCK_TYPES_ICONS_IMG_PER_LEVEL[i] = Constant.POWER_LOCK_TYPES_ICONS_IMG[Constant.POWERS_TYPES_PER_LEVEL[i]];

		}

		Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL=new EffectGroup[Constant.TOTAL_POWER_CARRIED_PER_LEVEL];
		for (int i = 0; i < Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL.length; i++) {
			if (Constant.POWERS_TYPES_PER_LEVEL[i] != -1) {
				Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL[i] = new EffectGroup();
			}
		}
	}

	/**
	 * Allocates one empty graphic and effect group per carried ally type; loading stages 3 to 6
	 * fill them.
	 */
	public void playerUnitGtEffectGroupArrfillRuntime() {
		Constant.PLAYER_UNITS_GT_PER_LEVEL = new GTantra[Constant.TOTAL_PLAYERS_CARRIED_PER_LEVEL];
		Constant.PLAYER_UNITS_EFFECTGROUPS_PER_LEVEL = new EffectGroup[Constant.TOTAL_PLAYERS_CARRIED_PER_LEVEL];
		for (int i = 0; i < Constant.PLAYER_UNITS_GT_PER_LEVEL.length; i++) {
			if (Constant.PLAYER_TYPES_PER_LEVEL[i] != -1) {
				Constant.PLAYER_UNITS_GT_PER_LEVEL[i] = new GTantra();
				Constant.PLAYER_UNITS_EFFECTGROUPS_PER_LEVEL[i] = new EffectGroup();
			}
		}

	}
	/**
	 * Arrays are sized by the number of non -1 types but filled by index over the full type list,
	 * so every non -1 entry must come before any -1. Example: {2, 5, -1} gives length 2 and fills
	 * slots 0 and 1.
	 */
	public void EnemyUnitGtEffectGroupArrfillRuntime() {
		Constant.ENEMY_TYPE_COUNT_PER_LEVEL=findEnemyTypeCountPerLevel();
		Constant.ENEMY_UNITS_GT_PER_LEVEL = new GTantra[Constant.ENEMY_TYPE_COUNT_PER_LEVEL];
		Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL = new EffectGroup[Constant.ENEMY_TYPE_COUNT_PER_LEVEL];
		for (int i = 0; i < Constant.ALL_ENEMY_TYPES_PER_LEVEL.length; i++) {
			if (Constant.ALL_ENEMY_TYPES_PER_LEVEL[i] != -1) {
				Constant.ENEMY_UNITS_GT_PER_LEVEL[i] = new GTantra();
				Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[i] = new EffectGroup();
			}
		}

	}
	
	public int findEnemyTypeCountPerLevel(){
		int count=0;
		for (int i = 0; i < Constant.ALL_ENEMY_TYPES_PER_LEVEL.length; i++) {
			if (Constant.ALL_ENEMY_TYPES_PER_LEVEL[i] != -1) {
				count++;
			}
		}
		return count;
	}
	
	
	/**
	 * Selects the path, base, sky and tree images for the level's background set; getBgType
	 * returns 0, so the first set is always used.
	 */
	public void bgTakeInRefForUse(){
		int bgType=getBgType();
		Constant.PATH1_BG_IMG=Constant.PATH1_BG_IMG_ARR[bgType];
		Constant.BASE1_BG_IMG=Constant.BASE1_BG_IMG_ARR[bgType];
		Constant.UPPER_BG_IMG=Constant.UPPER_BG_IMG_ARR[bgType];
		Constant.TREES_BG_IMG=Constant.TREES_BG_IMG_ARR[bgType];

	}
		// loads a character effect with an offset that depends on the resource directory
	private EffectGroup effectGpLoadForCharactersPorting(
			EffectGroup tantra,String path) {
		try {
			if (Resources.getResDirectory().equals("lres")) {
				tantra = EffectUtil.loadEffect(GTantra.getFileByteData(path,ChotaBheemTheHero.getInstance()), -67);
			} 
			else if (Resources.getResDirectory().equals("mres")) {
				tantra = EffectUtil.loadEffect(GTantra.getFileByteData(path,ChotaBheemTheHero.getInstance()), -55);
			} 
			else {
				tantra = EffectUtil.loadEffect(GTantra.getFileByteData(path,ChotaBheemTheHero.getInstance()));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return tantra;
	}

	/**
	 * Fetches the campaign tree image only once, when ad init succeeded and none is cached in the
	 * static field. It resizes that image to the tree image's size, or uses the tree image itself
	 * when none is available.
	 */
	private void loadTreeBgForGreedy() {

		Constant.TREES_BG_IMG.loadImage();
		if (Constant.IS_INIT_GREEDY_SUCCESS && b==null) {
			b = GameActivity.getInstance().getImgForCampain(
					AdsConstants.GREEDY_ALL_UNITS_IDS[3]);
			System.out.println("greedy ===========loadUpperBgForGreedy=="+b);
		}
		if (b != null) {
			Constant.TREES_BG_BITMAP_IMG = com.nordedex.util.Util
					.resizeImageWithTransperency(b, Constant.TREES_BG_IMG.getWidth(),
							Constant.TREES_BG_IMG.getHeight());
		} else {
			Constant.TREES_BG_BITMAP_IMG = Constant.TREES_BG_IMG.getImage();
		}
		
	}

	/**
	 * Same caching as the tree background, but the result is stretched to the full screen size.
	 * The fallback image is scaled with filtering off.
	 */
	private void loadUpperBgForGreedy() {

		Constant.UPPER_BG_IMG.loadImage();
		if (Constant.IS_INIT_GREEDY_SUCCESS && ggb == null) {
			ggb = GameActivity.getInstance().getImgForCampain(AdsConstants.GREEDY_ALL_UNITS_IDS[1]);
			System.out.println("===== greedy ===========loadUpperBgForGreedy=="+ggb);
		}
		if (ggb != null) {
			Constant.UPPER_BG_BITMAP_IMG = com.nordedex.util.Util.resizeImageWithTransperency(ggb,
				Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
			return;
		}
		Constant.UPPER_BG_BITMAP_IMG = Constant.UPPER_BG_IMG.getImage();
		Constant.UPPER_BG_BITMAP_IMG =  Bitmap.createScaledBitmap(Constant.UPPER_BG_BITMAP_IMG,Constant.SCREEN_WIDTH,
				Constant.SCREEN_HEIGHT, false);
		

	}
	
	/**
	 * Loads in-game images by stage. There is no stage 4. Stage 0 binds the victory and health bar
	 * images as resources 0 and 1 while parsing the victory effect, and stage 2 calls
	 * imgArrfillRuntime, which computes the carried counts used by later player loading.
	 */
	public void loadIngameImages(int foregroundState) throws Exception {
		switch (foregroundState) {
		case 0:
			bgTakeInRefForUse();
			loadUpperBgForGreedy();
			loadTreeBgForGreedy();
			Constant.DANGER_IMG.loadImage();
			Constant.VICTORY_IMG.loadImage();
			Constant.HELTH_BAR_IMG.loadImage();
			Constant.LOST_IMG.loadImage();
			ResourceManager.getInstance().setImageResource(0, Constant.VICTORY_IMG.getImage());
			ResourceManager.getInstance().setImageResource(1, Constant.HELTH_BAR_IMG.getImage());
			Constant.vICTORY_EFFECTS_GROUP = EffectUtil.loadEffectForBg(GTantra.getFileByteData("/victory.effect", ChotaBheemTheHero.getInstance()));
			ResourceManager.getInstance().clear();
			break;
		case 1:
			Constant.PATH1_BG_IMG.loadImage();
			Constant.BASE1_BG_IMG.loadImage();
			break;

		case 2:
			Constant.PAUSE_BUTTON.loadImage();
			Constant.STAR_V_BUTTON.loadImage();
			Constant.STAR_G_BUTTON.loadImage();
			Constant.CLOSE_IMG.loadImage();
			Constant.REPLAY_BUTTON.loadImage();
			ingame_menu.loadIngameMenu();
			
            coinsConvertPopup.loadCoinsConvertPopupContainers();
			
			imgArrfillRuntime();
			break;

		case 3:
			Constant.TOWER_LOCK_ICON_IMG.loadImage();
			break;
		

		case 5:
			Constant.TOWER_BORDER_IMG.loadImage();
			Constant.PLAYER_TOWER_IMG.loadImage();
			Constant.ENEMY_TOWER_IMG.loadImage();
			Constant.PLAYER_BASE_IMG.loadImage();
			Constant.ENEMY_BASE_IMG.loadImage();
			break;

		case 6:
			Constant.COIN_BAR_IMG.loadImage();
			Constant.COOLDOWN_ICON_IMG.loadImage();

			Constant.PERCENT_BAR_IMG.loadImage();
			Constant.COINS_CONVERT_ICON_IMG.loadImage();
			
			break;
		case 7:
			losePopup.loadLoseContainers();
			revivePopup.loadRevievContainers();
			helpBox.loadHelpContainers();
			
			break;
		case 8:
			Constant.BLOOD_BG1_IMG.loadImage();
			Constant.BLOOD_BG3_IMG.loadImage();
			break;
		default:
			break;
		}
	}

	/**
	 * Advances 15 degrees per call and wraps to 0 instead of reaching 360, giving the sequence 0,
	 * 15, ..., 345, 0.
	 */
	public void updatevictoryTimeFrameRotatingAngle() {
		if (victoryTimeFrameRotatingAngle + 15 < 360) {
			victoryTimeFrameRotatingAngle += 15;
		} else {
			victoryTimeFrameRotatingAngle = 0;
		}
	}
	
	/**
	 * Draws the background's blood notification only in states outside the popup, win, lose and
	 * revive list, using the upper HUD paint.
	 */
	public void paintBloodNotificationAtBase(Canvas canvas, Paint paint) {
		if (getIngameState() != 24
				&& getIngameState() != 25
				&& getIngameState() != 26
				&& getIngameState() != 32
				&& getIngameState() != 37
				&& getIngameState() != 21
				&& getIngameState() != 22
				&& getIngameState() != 29
				&& getIngameState() != 33
				&& getIngameState() != 34) {
			bg.paintNotification(canvas, PaintUtil.getInstance().getPaintupperHud());
		}
	}

	/**
	 * During the tutorial grey tint every character is drawn with the grey paint. Otherwise the
	 * shared character paint is forced to full alpha before and after drawing, so an alpha change
	 * made while drawing does not persist.
	 */
	public void paintAllCharactersAtAllCondi(Canvas canvas, Paint p) {
		if (Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME) {
			paintAllCharacters(canvas, PaintUtil.getInstance().getPaintGreyTint());
		} else {
			PaintUtil.getInstance().getPaintAllCharacters().setAlpha(255);
			paintAllCharacters(canvas, PaintUtil.getInstance().getPaintAllCharacters());
			PaintUtil.getInstance().getPaintAllCharacters().setAlpha(255);
		}
	}

	public void painBottomHud(Canvas canvas, Paint p) {
		if (Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME) {
			bottomHud.painBottomHud(canvas,
					PaintUtil.getInstance().getPaintGreyTint());
		} else
			bottomHud.painBottomHud(canvas, p);
	}

	public void paintUpperHud(Canvas canvas, Paint p) {
		if (Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME) {
			upperHud.paintUpperHud(canvas, heroRef.getHelth(),
					heroRef.getLifeAtGeneratn(),
					PaintUtil.getInstance().getPaintGreyTint());
		} else
			upperHud.paintUpperHud(canvas, heroRef.getHelth(),
					heroRef.getLifeAtGeneratn(),
					PaintUtil.getInstance().getPaintupperHud());
	}

	public void paintBg(Canvas canvas, Paint p) {
		if (Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME) {
			bg.paintBg(canvas, PaintUtil.getInstance().getPaintGreyTint());
		} else
			bg.paintBg(canvas, p);
	}

	/**
	 * Clears to black, draws the background, then the layer for the current state. The upper HUD,
	 * tutorial hand, green box, pause button, help box and arrows follow, each allowed only in its
	 * own list of states. Later layers cover earlier ones, so this order sets what appears on top.
	 */
	public void paintEngin(Canvas canvas, Paint paint) {

		paint.setColor(0xFF000000);
		GraphicsUtil.fillRect(0, 0, Constant.SCREEN_WIDTH,
				Constant.SCREEN_HEIGHT, canvas, paint);

		paintBg(canvas, paint);
		paintBloodNotificationAtHero(canvas, paint);
		
		switch (ingameState) {
		case 20:
			paintAllCharactersAtAllCondi(canvas, paint);
			painBottomHud(canvas, paint);

			paintBoarderForPowerAndAlliceAndTower(canvas, paint);

			if (helpBox.blinkBoxPaintCondiAtHelp())
				BlinkingMessenger.getInstance().paint(canvas, paint);
			break;
		case 21:
			paintAllCharactersAtAllCondi(canvas, paint);
			losePopup.paintLoseMenu(canvas, paint);
			break;
		case 22:
			paintAllCharactersAtAllCondi(canvas, paint);
			// 0xAA000000 dims the scene to about two-thirds black behind the win popup.
			paint.setColor(0xAA000000);
			GraphicsUtil.fillRectWithout(0, 0, Constant.SCREEN_WIDTH,
					Constant.SCREEN_HEIGHT, canvas, paint);
			winPopup.paintWinMenu(canvas, paint);
			break;
		case 23:
			System.out.println("check INGAME_STATE_BT_SELECTION_FOR_GENERATION");
			paintAllCharactersAtAllCondi(canvas, paint);
			buildingBlocks.paintBuildingBlocks(canvas, paint);
			break;
		case 24:
			paintAllCharactersAtAllCondi(canvas, paint);
			ingame_menu.paintIngameMenu(canvas, paint);
			break;
		case 25:
			paintAllCharactersAtAllCondi(canvas, paint);
			imgHelp.paintImageHelpPopup(canvas, paint);
			break;
		case 26:
			paintAllCharactersAtAllCondi(canvas, paint);
			coinsConvertPopup.paintCoinsConvertPopup(canvas, paint);
			break;
		case 27:
			paintAllCharactersAtAllCondi(canvas, paint);
			if (isGeneratedOrReplaced)
				painBottomHud(canvas, paint);
			else
				buildingBlocks.paintBuildingBlocks(canvas, paint);
			break;
		case 28:
			paintAllCharactersAtAllCondi(canvas, paint);
			painBottomHud(canvas, paint);
			break;
		case 29:
			paintAllCharactersAtAllCondi(canvas, paint);
			painBottomHud(canvas, paint);
			// The dim overlay and the stars appear only after the hero's win animation has
			// finished.
			if (heroRef.isWinAnimComplete()) {
				paint.setColor(0xAA000000);
				GraphicsUtil.fillRectWithout(0, 0, Constant.SCREEN_WIDTH,
						Constant.SCREEN_HEIGHT, canvas, paint);
				victoryControl.paint(canvas, paint);
			}
			break;

		case 30:
			paintAllCharactersAtAllCondi(canvas, paint);
			buildingBlocks.paintBuildingBlocks(canvas, paint);
			break;

		case 31:
			paintAllCharactersAtAllCondi(canvas, paint);
			painBottomHud(canvas, paint);
			break;
			
		case 32:
			paintAllCharactersAtAllCondi(canvas, paint);
			if (heroRef.isOverEffectsCompletedComplete())
				GraphicsUtil.drawBitmap(canvas, Constant.LOST_IMG.getImage(),
						(Constant.SCREEN_WIDTH - Constant.LOST_IMG.getWidth()) >> 1, loseY,
						0, true, scalePercentLose, paint);
			break;
		case 33:
			paintAllCharactersAtAllCondi(canvas, paint);
			break;
		case 34:
			paintAllCharactersAtAllCondi(canvas, paint);
			revivePopup.paintRevievMenu(canvas, paint);
			break;
		case 35:
			paintAllCharactersAtAllCondi(canvas, paint);
			paintBoarderForPowerAndAlliceAndTower(canvas, paint);
			revivePowerEff.paintPowerEffect(canvas, paint);
			break;
		case 37:
			paintAllCharactersAtAllCondi(canvas, paint);
			GraphicsUtil.drawBitmap(canvas, Constant.LOST_IMG.getImage(),
					(Constant.SCREEN_WIDTH - Constant.LOST_IMG.getWidth()) >> 1, loseY,
					0, true, scalePercentLose, paint);
			break;
			
		case 38:
			paintAllCharactersAtAllCondi(canvas, paint);
			cutScanBlackBox.paintCutScanBox(canvas, paint);
			
			// While the intro camera rests on the end marker, an arrow rotated 180 degrees and
			// text 41 are drawn to the left of the enemy base. At the start marker, an arrow at 0
			// degrees and text 42 are drawn right of the player base. Both show only until
			// cutScanStartCounter reaches cutScanStartFps.
			if (Constant.CAMERA.getLockObject() instanceof CameraEnd && cutScanStartCounter < cutScanStartFps) {
				arrowEffect.paint(canvas, (Constant.SCREEN_WIDTH - Constant.ENEMY_BASE_IMG
						.getWidth())
						- (Constant.ARROW_PADDING_RIGHT), (Constant.SCREEN_HEIGHT >> 1), true,
						180, 100, 0, 0, paint,
						true);
				Constant.MENU_GFONT1
						.drawString(canvas,
								LocalizationManager
										.getStringFromTextVector(41),
								(Constant.SCREEN_WIDTH - Constant.ENEMY_BASE_IMG.getWidth())
										- Constant.HELP_TEXT_PADDING
										- Constant.MENU_GFONT1
												.getStringWidth(LocalizationManager
														.getStringFromTextVector(41)),
								(Constant.SCREEN_HEIGHT - Constant.MENU_GFONT1
										.getStringHeight(LocalizationManager
												.getStringFromTextVector(41))) >> 1,
								0, paint);
			}
			
			if (Constant.CAMERA.getLockObject() instanceof CameraStart && cutScanStartCounter < cutScanStartFps) {
				Constant.MENU_GFONT1.setColor(0);
				arrowEffect.paint(canvas, Constant.PLAYER_BASE_IMG.getWidth()
						+ Constant.ARROW_PADDING_LEFT, Constant.SCREEN_HEIGHT >> 1, true,
						0, 100, 0, 0, paint, true);
				
				Constant.MENU_GFONT1
						.drawString(canvas,
								LocalizationManager
										.getStringFromTextVector(42),
								Constant.PLAYER_BASE_IMG.getWidth()
										+ Constant.HELP_TEXT_PADDING,
								(Constant.SCREEN_HEIGHT - Constant.MENU_GFONT1
										.getStringHeight(LocalizationManager
												.getStringFromTextVector(42))) >> 1,
								0, paint);
			}
			break;
		case 40:
			paintAllCharactersAtAllCondi(canvas, paint);
			paintBoarderForPowerAndAlliceAndTower(canvas, paint);
			break;
		default:
			break;
		}

		// The upper HUD is hidden behind the pause menu, intro, first tutorial, win, lose and
		// revive popups.
		if (getIngameState() != 24
				&& getIngameState() != 38
				&& getIngameState() != 40
				&& getIngameState() != 22
				&& ingameState != 21
				&& ingameState != 34)
			paintUpperHud(canvas, paint);

		if (ingameState != 22
				&& ingameState != 21
				&& ingameState != 34
				&& ingameState != 35
				&& ingameState != 24
				&& ingameState != 25
				&& ingameState != 26
				&& getIngameState() != 38 
				&& getIngameState() != 40) {
			baseShowingHand.paintHand(canvas, paint);
			greenBoxUi.paintGreenBox(canvas, bottomHud.isIsActive(), paint);
		}

		// The pause button is drawn only in the states where pointerPressedEngin also accepts taps
		// on it (20, 35 and states outside both lists).
		if (getIngameState() != 24
				&& getIngameState() != 25
				&& getIngameState() != 26
				&& getIngameState() != 21
				&& getIngameState() != 34
				&& getIngameState() != 22
				&& getIngameState() != 23
				&& getIngameState() != 27
				&& getIngameState() != 28
				&& getIngameState() != 29
				&& getIngameState() != 32
				&& getIngameState() != 30
				&& getIngameState() != 31
				&& getIngameState() != 37
				&& getIngameState() != 38
				&& getIngameState() != 40)
			GraphicsUtil.drawBitmap(canvas, Constant.PAUSE_BUTTON.getImage(),
					(Constant.SCREEN_WIDTH - Constant.PAUSE_BUTTON.getWidth()), upperHud
							.getUpperHudTotalHeight(), 5);

		if (getIngameState() != 24
				&& getIngameState() != 25
				&& getIngameState() != 26
				&& getIngameState() != 21
				&& getIngameState() != 34
				&& getIngameState() != 35
				&& getIngameState() != 22
				&& getIngameState() != 28
				&& getIngameState() != 29
				&& getIngameState() != 32
				&& getIngameState() != 30
				&& getIngameState() != 31
				&& getIngameState() != 37
				&& getIngameState() != 38)
			helpBox.paintHelp(canvas, paint);

		if (ingameState == 20)
			paintArrowAtHelthBarForHelth(canvas, paint);

		if (ingameState == 20
				|| ingameState == 40)
			paintArrowForPowerAndAlliceAndTower(canvas, paint);

		if (ingameState == 23
				|| ingameState == 30
				|| ingameState == 27)
			buildingBlocks.paintArrow(canvas, paint);

	}

	public void towerPlantBack() {
		buildingBlocks.closeBack();
	}

	public void winBack() {
		winPopup.backOrHome();
	}

	public void loseBack() {
		losePopup.backOrHome();
	}

	public void imageHelpBack() {
		imgHelp.backForImageHelp();
	}

	/**
	 * Publishes whether any enemy is still queued for release; updateEngin refreshes it every
	 * frame.
	 */
	public void CheckIsVectEmpty() {
		if (enemyCharactersGenerationVect.isEmpty())
			Constant.IS_ENEMY_VECT_EMPTY = true;
		else
			Constant.IS_ENEMY_VECT_EMPTY = false;
	}

	/**
	 * Darkens everything except the right half. It then draws five rectangles, each inset one more
	 * pixel, forming a 5-pixel yellow border whose alpha follows 255 - alphaFactor. The blink flag
	 * toggles every third call.
	 */
	public void paintRightHalfBorder(Canvas canvas, Paint paint) {
		paintGrayBoxForHelp(canvas, paint, Constant.SCREEN_WIDTH >> 1, 0, Constant.SCREEN_WIDTH >> 1,
				Constant.SCREEN_HEIGHT);
		paint.setAlpha(255);
		paint.setColor(0xFFFFEA00);
		paint.setAlpha(255 - alphaFactor);
		for (int i = 0; i < 5; i++)
			GraphicsUtil.drawRect((Constant.SCREEN_WIDTH >> 1) + i, 0 + i, (Constant.SCREEN_WIDTH >> 1)
					- (i * 2), Constant.SCREEN_HEIGHT - (i * 2), canvas, paint);
		paint.setAlpha(255);
		if (rightLeftMovingBlinkShowCounter % 3 == 0)
		{
			isRightLeftMovingBlinkShown = !isRightLeftMovingBlinkShown;
			rightLeftMovingBlinkShowCounter = 0;
		}
		rightLeftMovingBlinkShowCounter++;
	}

	/**
	 * Mirror of paintRightHalfBorder for the left half of the screen.
	 */
	public void paintLeftHalfBorder(Canvas canvas, Paint paint) {
		paintGrayBoxForHelp(canvas, paint, 0, 0, Constant.SCREEN_WIDTH >> 1,
				Constant.SCREEN_HEIGHT);
		paint.setAlpha(255);
		paint.setColor(0xFFFFEA00);
		paint.setAlpha(255 - alphaFactor);
		for (int i = 0; i < 5; i++)
			GraphicsUtil.drawRect(0 + i, 0 + i, (Constant.SCREEN_WIDTH >> 1)
					- (i * 2), Constant.SCREEN_HEIGHT - (i * 2), canvas, paint);
		paint.setAlpha(255);
		if (rightLeftMovingBlinkShowCounter % 3 == 0)
		{
			isRightLeftMovingBlinkShown = !isRightLeftMovingBlinkShown;
			rightLeftMovingBlinkShowCounter = 0;
		}
		rightLeftMovingBlinkShowCounter++;
	}

	public void resetMovingBorderBlinkCounter() {
		isRightLeftMovingBlinkShown = true;
		rightLeftMovingBlinkShowCounter = 0;
	}

	// darkens the whole screen except the given rectangle
	private void paintGrayBoxForHelp(Canvas canvas, Paint paint, int x, int y,
			int w, int h) {
		paint.setAlpha(255);
		GraphicsUtil.drawReverseRectangles(canvas, x, y, w, h,
				150,
				0x90000000,
				0,
				0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, paint);
		paint.setAlpha(255);

	}

	/**
	 * On level index 0 the right half is framed during help 0 and the left half during help 1,
	 * matching the hand drawn by paintArrowForPowerAndAlliceAndTower.
	 */
	public void paintBoarderForPowerAndAlliceAndTower(Canvas canvas, Paint paint)
	{
		if (Constant.CURRENT_LEVEL_COUNT == 0
				&& helpBox.getCurrentHelpId() == 0
				&& helpBox.isIsHelpShown())
			paintRightHalfBorder(canvas, paint);

		if (Constant.CURRENT_LEVEL_COUNT == 0
				&& helpBox.getCurrentHelpId() == 1
				&& helpBox.isIsHelpShown())
			paintLeftHalfBorder(canvas, paint);
	}

	/**
	 * Each hand is drawn only when its help is shown and, where checked, its HUD button is open.
	 * The conditions match checkHelpIngameAllAndCoinBoxNotClick, so the pointed-at button is the
	 * one left clickable.
	 */
	public void paintArrowForPowerAndAlliceAndTower(Canvas canvas, Paint paint) {
		// hand over the right half of the screen
		if (Constant.CURRENT_LEVEL_COUNT == 0
				&& helpBox.getCurrentHelpId() == 0
				&& helpBox.isIsHelpShown()) {
			handEffect.render(canvas, (Constant.SCREEN_WIDTH
					- (Constant.SCREEN_WIDTH >> 4)),
					(Constant.SCREEN_HEIGHT >> 1) + (Constant.SCREEN_HEIGHT >> 2), 0,
					true, paint, true, 150.0F);
		}

		// hand over the left half of the screen
		if (Constant.CURRENT_LEVEL_COUNT == 0
				&& helpBox.getCurrentHelpId() == 1
				&& helpBox.isIsHelpShown()) {
			handEffect.render(canvas, (Constant.SCREEN_WIDTH >> 4),
					(Constant.SCREEN_HEIGHT >> 1) + (Constant.SCREEN_HEIGHT >> 2), 0,
					true, paint, true, 150.0F);
		}

		// hand at the first power
		if (Constant.CURRENT_LEVEL_COUNT == 1
				&& (helpBox.getCurrentHelpId() == 3
						|| helpBox.getCurrentHelpId() == 4 || helpBox
						.getCurrentHelpId() == 5)
				&& helpBox.isIsHelpShown()
				&& bottomHud.checkOnePowerOpen()) {
			handEffect1.paint(canvas, bottomHud.firstPowerUpX(), bottomHud
					.firstPowerUpY()
					- Constant.HAND_SHOW_PADDING, true, 0, 120, 0,
					0, PaintUtil.getInstance().getHdPaint(), true);
		}
		// hand at the first allice
		if (Constant.CURRENT_LEVEL_COUNT == 2
				&& (helpBox.getCurrentHelpId() == 6
						|| helpBox.getCurrentHelpId() == 7 || helpBox
						.getCurrentHelpId() == 8)
				&& helpBox.isIsHelpShown()
				&& bottomHud.checkOneAlliceOpen()) {
			handEffect1.paint(canvas, bottomHud.firstAlliceX(), bottomHud
					.firstAlliceY()
					- Constant.HAND_SHOW_PADDING, true, 0, 120, 0,
					0, PaintUtil.getInstance().getHdPaint(), true);
		}
		
		// hand at the tower
		if(Constant.CURRENT_LEVEL_COUNT == 4 && helpBox.getCurrentHelpId() == 22
				&& helpBox.isIsHelpShown() && bottomHud.checkTowerOpen()) {
			handEffect1.paint(canvas, bottomHud.towerX(), bottomHud.towerY() - Constant.HAND_SHOW_PADDING, true, 0, 120, 0, 0, PaintUtil.getInstance().getHdPaint(), true);
		}
		
		// hand at the healing power
		if (helpBox.getCurrentHelpId() == 23
				&& helpBox.isIsHelpShown())
			handEffect1.paint(canvas, bottomHud.healPowerUpX(), bottomHud
					.healPowerUpY()
					- Constant.HAND_SHOW_PADDING, true, 0, 120,
					0, 0, PaintUtil.getInstance().getHdPaint(), true);
		// hand at the first allice
		if (helpBox.getCurrentHelpId() == 24
				&& helpBox.isIsHelpShown()
				&& bottomHud.checkOneAlliceOpen()) {
			handEffect1.paint(canvas, bottomHud.firstAlliceX(), bottomHud
					.firstAlliceY()
					- Constant.HAND_SHOW_PADDING, true, 0, 120, 0,
					0, PaintUtil.getInstance().getHdPaint(), true);
		}

	}
	/**
	 * Returns false exactly while a help that points at a bottom HUD button is shown: helps 3 to 5
	 * on level 1, 6 to 8 on level 2, 22 on level 4, 23 anywhere, and 24 when an ally is open.
	 */
	@Override
	public boolean checkHelpIngameAllAndCoinBoxNotClick(){
    	
		if(Constant.CURRENT_LEVEL_COUNT == 1    // 2nd level Help 
    			&& (helpBox.getCurrentHelpId() == 3 || helpBox.getCurrentHelpId() == 4 || helpBox.getCurrentHelpId() == 5)   // 3 , 4 , 5
    			&& helpBox.isIsHelpShown()     // showing help
    			&& this.bottomHud.checkOnePowerOpen()){    // power
    		return false;
    	}
    	
    	if(Constant.CURRENT_LEVEL_COUNT == 2    // 3rd level Help 
    			&& (helpBox.getCurrentHelpId() == 6 || helpBox.getCurrentHelpId() == 7 || helpBox.getCurrentHelpId() == 8)   // 6 , 7 , 8
    			&& helpBox.isIsHelpShown()     // showing help
    			&& this.bottomHud.checkOneAlliceOpen()){    // allice
    		return false;
    	}
    	
    	if(Constant.CURRENT_LEVEL_COUNT == 4    // 5th level Help 
    			&& (helpBox.getCurrentHelpId() == 22)   // 22
    			&& helpBox.isIsHelpShown()     // showing help
    			&& this.bottomHud.checkTowerOpen()){    // tower
    		return false;
    	}
    	
    	
    	if(helpBox.getCurrentHelpId() == 23 && helpBox.isIsHelpShown()){    // 23
    		return false;
    	}
    	
    	if(helpBox.getCurrentHelpId() == 24 && helpBox.isIsHelpShown()
    			&& this.bottomHud.checkOneAlliceOpen()){    // 24
    		return false;
    	}
    	
    	
		return true;
	}    
    public boolean isPowerAlliceHelpShown(){
    	
    	// Grouping is ((level 1, 2 or 4 and help 3 to 8) or help 23, 24 or 22) and help shown, so
    	// helps 22 to 24 count on any level. While this is true, states 20 and 35 skip the world
    	// update and input does not reach the hero.
    	if(((Constant.CURRENT_LEVEL_COUNT == 1 || Constant.CURRENT_LEVEL_COUNT == 2
    			|| Constant.CURRENT_LEVEL_COUNT == 4)     //  1 | 2 | 4
    			&& (helpBox.getCurrentHelpId() == 3 || helpBox.getCurrentHelpId() == 4 || helpBox.getCurrentHelpId() == 5     // 3 | 4 | 5
    			|| helpBox.getCurrentHelpId() == 6 || helpBox.getCurrentHelpId() == 7 || helpBox.getCurrentHelpId() == 8)     // 6 | 7 | 8
    			|| helpBox.getCurrentHelpId() == 23 || helpBox.getCurrentHelpId() == 24
    			|| helpBox.getCurrentHelpId() == 22)   // Help AI   || 22 Help
    			&& helpBox.isIsHelpShown()){
    		return true;
    	}
    	
    	
    	return false;
    }
    public boolean isMovingHelpFinished(){
    	
    	// True while help 2 is on screen on level index 0; state 40 uses it to hand control over
    	// to state 20.
    	if(Constant.CURRENT_LEVEL_COUNT == 0 && helpBox.getCurrentHelpId() == 2 && helpBox.isIsHelpShown()){    // moving finishing help
    		return true;  
    	}
    	return false;
    }
    
    public boolean isMovingAndAttackHelpFinished(){
    	
    	// True on level index 0 once help 2 is dismissed or while health help 21 is shown;
    	// helpUpdate then opens the image help in state 25.
    	if(Constant.CURRENT_LEVEL_COUNT == 0 && ((helpBox.getCurrentHelpId() == 2 && !helpBox.isIsHelpShown())
    			|| (helpBox.getCurrentHelpId() == 21 && helpBox.isIsHelpShown())  // health Help
    			)){    // moving & Attack finishing help
    		return true;  
    	}
    	return false;
    	
    }
    
    // Heal AI help
    public boolean checkHealHelpAIFPSCounter(){
    	
    	// The counter increments up to HEAL_HELP_AI_FPS + 1 and then stops. When it equals
    	// HEAL_HELP_AI_FPS the heal cooldown is zeroed, and once it exceeds that value the method
    	// returns true. Example with 3: counts 1, 2, 3 (cooldown zeroed), 4 (true), then it stays
    	// at 4.
    	if(Constant.IS_HEAL_HELP_AI_SHOWN){
    		if(Constant.HEAL_HELP_AI_COUNTER <= Constant.HEAL_HELP_AI_FPS){
    			Constant.HEAL_HELP_AI_COUNTER++;
    		}
    		
    		if(Constant.HEAL_HELP_AI_COUNTER == Constant.HEAL_HELP_AI_FPS){
    			setHealFPSForHealAI();
    		}
    		
			
			if(Constant.HEAL_HELP_AI_COUNTER > Constant.HEAL_HELP_AI_FPS){
				return true;
			}
		}
    	
		return false;
		
    }
    
    private void updateBlinkForFirstHelp(){
    	// Only during help 0 or 1: alpha rises by 10 up to 150, then falls by 10 to 0, reversing
    	// one frame after each limit. Example: 140 becomes 150, and the next frame turns the
    	// direction down.
    	if((helpBox.getCurrentHelpId() == 0 || helpBox.getCurrentHelpId() == 1) && helpBox.isIsHelpShown()){   // right Help || left help
    		
    		if(this.isIncreaseAlpha){
    			if(this.alphaFactor < 150){
    				this.alphaFactor += 10;
    			}else{
    				this.isIncreaseAlpha = false;
    			}
    		}else{
    			if(this.alphaFactor > 0){
    				this.alphaFactor -= 10;
    			}else{
    				this.isIncreaseAlpha = true;
    			}
    		}
    		
    	}
    }
    
    public void setAlphaForHelp(){
    	this.alphaFactor = 0;
		this.isIncreaseAlpha = true;
    }
    
    /**
     * On levels 1 and 4, while power help 3 to 5 or tower help 22 is shown, helpUpdate tells the
     * hero to stop running.
     */
    public boolean isPowerTowerHelpSettingHeroStop(){
    	if((Constant.CURRENT_LEVEL_COUNT == 1
    			|| Constant.CURRENT_LEVEL_COUNT == 4)
    			&& (helpBox.getCurrentHelpId() == 3 || helpBox.getCurrentHelpId() == 4 || helpBox.getCurrentHelpId() == 5   || helpBox.getCurrentHelpId() == 22)
    			&& helpBox.isIsHelpShown()){ // power 1 , 2 , 3   ||  tower Help  // 22 showing Help
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Runs each frame in states 20 and 40 and steps the tutorial. It chains left and right help,
     * times help 2 and 21, and raises power, tower and ally help when their buttons open. It also
     * drives the heal AI help pair 23 and 24. Each check reads the current help id and whether it
     * is shown, so the order of these blocks decides which help follows which.
     */
    public void helpUpdate(){

    	if(isPowerTowerHelpSettingHeroStop()){
    		this.heroRef.setStopRunAtPowerHelpSet();
    	}
    	
    	updateBlinkForFirstHelp();
    	
    	// Opens the image help popup once, after the first-level movement and attack help is done
    	// and the hero has locked onto a target and is attacking.
    	if(!this.imgHelp.getHelpSet() && isMovingAndAttackHelpFinished()
    			&& ingameState != 25 && this.heroRef.isHeroLocksRefAndAttack()){    // isFIrstLevel
    		this.imgHelp.setIsHelpSet(true);

    		setIngameState(25);
    	}
    	
    	// Dismissing help 0 resets the border blink and alpha, then moves on to help 1.
    	if(Constant.CURRENT_LEVEL_COUNT == 0 && helpBox.getCurrentHelpId() == 0 && !helpBox.isIsHelpShown()){ 
    		System.out.println("===== Press Right");
    		resetMovingBorderBlinkCounter();
    		setAlphaForHelp();
    		Analytics.logEvent("Press Right");
    		helpBox.setHelp(1);  // press left
    	}
    	
    	this.heroRef.checkPressHelpFpsCondi();  /// this fps must be checked outside the helpBox finished
    	
    	if(Constant.CURRENT_LEVEL_COUNT == 0 && helpBox.getCurrentHelpId()  == 1 && !helpBox.isIsHelpShown()){  
    		System.out.println("===== Press Left");
    		Analytics.logEvent("Press Left");
    		helpBox.setHelp(2);   // moving help
    	}
    	
    	// Help 2 stays up for helpShowingFps frames. Example at 60: frames 0 to 59 increment the
    	// counter, and at 60 the help is finished and the counter reset.
    	if(helpShowingCounter < helpShowingFps 
    			&& Constant.CURRENT_LEVEL_COUNT == 0 && helpBox.getCurrentHelpId()  == 2 && helpBox.isIsHelpShown()){   // 0  and moving helps
			helpShowingCounter++;
		}else if(helpShowingCounter == helpShowingFps 
				&& Constant.CURRENT_LEVEL_COUNT == 0 && helpBox.getCurrentHelpId()  == 2 && helpBox.isIsHelpShown()){
			helpBox.setHelpShowingFinish();
			helpShowingCounter = 0;
		}  
    	
    	
    	// On level 1 the power help opens only when no help is active, a power button is open and
    	// an enemy is within range of the first carried power. Touch devices get help 3, others
    	// help 4.
    	if(Constant.CURRENT_LEVEL_COUNT == 1 && helpBox.getCurrentHelpId() == -1 && !helpBox.isIsHelpShown() && this.bottomHud.checkOnePowerOpen()   // 2nd level & power open
    			&& this.heroRef.checkEnemyInCurrentPowerRange(Constant.POWERS_TYPES_PER_LEVEL[0], this.opponentsCharactersVect)){   // enemy in power range
    		if(BheemCanvas.isTouchDevice){
    			helpBox.setHelp(3);
    		}else{
    			helpBox.setHelp(4);
    		}
    	}
    	
    	// On level index 0, once the upper HUD reports health regain help and help 2 or 16 is
    	// done, health help 21 opens and is timed like help 2.
    	if(upperHud.isIsHelthRegainHelpShown()  // showing Help at regain health
    			&& Constant.CURRENT_LEVEL_COUNT == 0 && !helpBox.isIsHelpShown() && 
    			(helpBox.getCurrentHelpId() == 2 || helpBox.getCurrentHelpId() == 16)){ // moving help finished || help 16
    		helpBox.setHelp(21);
    	}
    	
    	
    	if(upperHud.isIsHelthRegainHelpShown() && helpShowingCounter < helpShowingFps 
    			&& Constant.CURRENT_LEVEL_COUNT == 0 && helpBox.getCurrentHelpId()  == 21 && helpBox.isIsHelpShown()){   // 0  and health regain Help 21
			helpShowingCounter++;
		}else if(upperHud.isIsHelthRegainHelpShown() && helpShowingCounter == helpShowingFps 
				&& Constant.CURRENT_LEVEL_COUNT == 0 && helpBox.getCurrentHelpId()  == 21 && helpBox.isIsHelpShown()){
			helpBox.setHelpShowingFinish();
			helpShowingCounter = 0;
		} 
    	
    	
    	
        /*------------------- Tower Help-- Level 5 -----------------------*/
    	if(Constant.CURRENT_LEVEL_COUNT == 4 && helpBox.getCurrentHelpId() == -1 && !helpBox.isIsHelpShown() 
    			&& this.bottomHud.checkTowerOpen()){   // 5th level & tower open
    		// Level index 4 shows tower help 22 once the tower button opens and no other help is
    		// active.
    		helpBox.setHelp(22); // Tower Help Show at 5th level
    	}
    	
        /*------------------- Help for HEAL AI ------------------------*/
    	
    	boolean isHealHelpFPSCounterChecked = checkHealHelpAIFPSCounter();
    	
		// Starts the heal AI help only while the hero stands still, the heal help has already been
		// shown and no help is active. It makes allies cheaper and faster, extends the hero's heal
		// showing count, and sets IS_HEAL_HELP_AI to [0, -1] before opening help 23.
		if(!this.heroRef.isHeroMoving() && isHealHelpFPSCounterChecked && Constant.IS_HEAL_HELP_SHOWN && Constant.IS_HEAL_HELP_AI_SHOWN 
				&& helpBox.getCurrentHelpId() != 23
				&& helpBox.getCurrentHelpId() == -1 && !helpBox.isIsHelpShown()){  // showing Help and mehtod called in every FPs
			setAlliesFPSAndCoinsForHealAI();
			this.heroRef.setHealShowingCount(this.heroRef.getHealShowingCount() + Constant.HEAL_FPS_ADD_FACTOR);


			
			Constant.IS_HEAL_HELP_AI[1] = -1;    // for assurance that it is once Help
			Constant.IS_HEAL_HELP_AI[0] = 0;    // for assurance that it is once Help
			helpBox.setHelp(23);
			
			
		}  
		
		// Help 24 can open twice. Help 23 dismissed takes IS_HEAL_HELP_AI[1] from -1 to 0 and
		// opens 24; dismissing that takes it to 1 and opens 24 again; at 1 the condition stops
		// matching.
		if(!this.heroRef.isHeroMoving() && this.bottomHud.checkOneAlliceOpen() && ((helpBox.getCurrentHelpId() == 23 )
				|| (helpBox.getCurrentHelpId() == 24  && Constant.IS_HEAL_HELP_AI[1] < 1)) && !helpBox.isIsHelpShown()){  // Heal Help AI 2
			Constant.IS_HEAL_HELP_AI[1] += 1;    // for assurance that it is once Help
			helpBox.setHelp(24);
		}
    	
	}
	@Override
	public boolean alliesOpened() {
		return this.bottomHud.checkOneAlliceOpen();
	}
    /**
     * After the second help 24 is dismissed and the hero is not healing, the heal showing count
     * goes back to its base value, undoing the increase made when help 23 opened.
     */
    public void setHealTimeToBaseAfterHealHelpShown(){
    	if(Constant.IS_HEAL_HELP_AI_SHOWN && helpBox.getCurrentHelpId()  == 24  
		    	&&  Constant.IS_HEAL_HELP_AI[1] == 1 && !helpBox.isIsHelpShown() && !this.heroRef.isIsHealing()
		    	&& this.heroRef.getHealShowingCount() != this.heroRef.getBaseHealShowingCount()){  // fps to its base when this is done
		    	this.heroRef.setHealShowingCount(this.heroRef.getBaseHealShowingCount());
		    }
    }
    
    
    public void patchFunForWinScreen(){  // finish level at screen
    	// A win check that runs each frame regardless of state. After patchCheck frames with the
    	// field clear and all waves done, and outside the popup, win and lose states, it records
    	// stars and repeat count, saves, prepares the win popup and enters 29. It does not add the
    	// reward, unlock the next level or play the win sound.
    	if(opponentsCharactersVect.isEmpty() && enemyCharactersGenerationVect.isEmpty() && this.levelGnrator.isAllCharacterWavesFinished()){
    		patchCounter++;
    	}
    	
    	if(patchCounter >= patchCheck && ingameState != 21 && ingameState != 34
    			 && ingameState != 37 && ingameState != 32 && ingameState != 33
    			 && ingameState != 24 && ingameState != 25 && ingameState != 26
    			 && ingameState != 29 && ingameState != 22)
    		if(opponentsCharactersVect.isEmpty() && enemyCharactersGenerationVect.isEmpty() && this.levelGnrator.isAllCharacterWavesFinished()){
    		
    			this.heroRef.setWinAnim();
    			
    			int stars = findStarsCount();
    			
    			ScoreStore scor = (ScoreStore) Constant.STARS_OF_LEVEL_VECT.elementAt(Constant.CURRENT_LEVEL_COUNT);
    			
    			EventValueStore eventStore = (EventValueStore)Constant.EVENT_VALUE_LEVEL_VECT.elementAt(Constant.CURRENT_LEVEL_COUNT);
    			eventStore.setPerLevelRepeatCount(eventStore.getPerLevelRepeatCount() + 1);
    			
    			if(stars > scor.getPerLevelStarsCollected()){
    				scor.setPerLevelStarsCollected(stars);
    			}
    			
    			
    			saveRMSData();
    			
    		    try {
    				GameActivity.getInstance().setAdListenForVideo(this.winPopup);
    				this.winPopup.loadWinContainers();
	    		} catch (Exception e) {
    			}
    			
    			
    			// for value at upgrade
    			
    			int base_hp_remain = (int) ((this.playerBaseGeneranFactory.getHelth() * 100L) /  this.playerBaseGeneranFactory.getOriginalHelth());
    			// Percentages use long math for the << 14 scaled health and are clamped at 0 for
    			// the win popup.
    			int hero_hp_remian =  (int) ((this.heroRef.getHelth() * 100L) /  this.heroRef.getOriginalHelth());
    			if(hero_hp_remian <= 0){
    				hero_hp_remian  = 0;
    			}
    			if(base_hp_remain <= 0){
    				base_hp_remain  = 0;
    			}
    			
    		    this.setvalueAtUpgradeEvent("Win", "Win");
    			

    			
    			winPopup.resetWinPopup(stars, this.currCoinsCollectedOnLose,  base_hp_remain,  hero_hp_remian);
    			winCoinsContainer = winPopup.getCoinsShowingContainer();
    			
    			this.heroForceFullOnEarth();
    			
    			setIngameState(29);  // 29 Set
    		}
    	
    	
    }
    
    
    
    
	// at 3rd level only 
    public void initAlliceHelpAt2Level(){
    	// Level index 2 is the third level; the ally help opens only when none is active and an
    	// ally button is open, help 6 for touch and 7 for keys.
    	if(Constant.CURRENT_LEVEL_COUNT == 2 && helpBox.getCurrentHelpId() == -1 && !helpBox.isIsHelpShown() && this.bottomHud.checkOneAlliceOpen()){
		   if(BheemCanvas.isTouchDevice){
				helpBox.setHelp(6);
    		}else{
				helpBox.setHelp(7);
    		}
		}
    }
    
    public void paintArrowAtHelthBarForHelth(Canvas cnvs,Paint p){
    	  // Points the arrow at the health bar while health help 21 is shown on level index 0.
    	  if(Constant.CURRENT_LEVEL_COUNT == 0 && helpBox.getCurrentHelpId() == 21 && helpBox.isIsHelpShown()){   // health Help
    		  this.arrowEffect.paint(cnvs, this.upperHud.getHelpArrowOfHelthX(), this.upperHud.getHelpArrowOfHelthY() + Constant.ARROW_PADDING_TOP, true, 45, 100, 0, 0, p, true);
    	   }
    }
    
    public void updateHeroOnlyAtFirstLevelHeroHelp(){
    	// Only index 0, the hero added first by initEngin, is updated, so during tutorial state 40
    	// nothing else moves.
    	for(int i=0;i<this.playersCharactersVect.size();i++){
			if(i == 0){
				(((Characters)this.playersCharactersVect.elementAt(i))).update(heroRef.isHeroMoving(),weaponVect,powersVector,
						this.opponentsCharactersVect,this.opponentsTowersVect,this.coinsVector);

				
			}
		}
    }
    
    public void stopAllSoundsAtWinLoseRevive(){
    	
    	// With sound enabled, in the win, lose, revive, pause, image help and coin popup states,
    	// stops sounds 14, 15, 16 and 39 if they are playing.
    	if(!SoundManager.getInstance().isSoundOff()){
	    	if(getIngameState() == 37 || getIngameState() == 32
					|| getIngameState() == 33 || getIngameState() == 29
					|| getIngameState() == 21 || getIngameState() == 22 
					|| getIngameState() == 24 || getIngameState() == 25 || getIngameState() == 26){
			
				if(SoundManager.getInstance().isPlaying(15)){
					SoundController.soundStopController(15);
					
					
				}
				
				if(SoundManager.getInstance().isPlaying(14)){
					SoundController.soundStopController(14);
				}
				
				if(SoundManager.getInstance().isPlaying(16)){
					SoundController.soundStopController(16);
				}
				
				if(SoundManager.getInstance().isPlaying(39)){
					SoundController.soundStopController(39);
				}
				
		
			}
    	}
    }
    
    public void stopAllSoundsAtInit(){
			// Stops sounds 1, 14, 15, 16 and 39 if playing, without checking the sound-off
			// setting.
			if(SoundManager.getInstance().isPlaying(1)){
				SoundController.soundStopController(1);
				
			}
			if(SoundManager.getInstance().isPlaying(15)){
				SoundController.soundStopController(15);
				
			}
			if(SoundManager.getInstance().isPlaying(14)){
				SoundController.soundStopController(14);
				
			}
			if(SoundManager.getInstance().isPlaying(16)){
				SoundController.soundStopController(16);
			}
			
			if(SoundManager.getInstance().isPlaying(39)){
				SoundController.soundStopController(39);
			}
    }
    
    private void updateVictoryY(){
    	  // Starts only after every star is shown. The image moves up by VICTORY_Y_PADDING per
    	  // frame and clamps at 0, which sets isVectoryUp. Example: 140 with padding 30 goes 110,
    	  // 80, 50, 20, then 0.
    	  if(this.victoryControl.isAllStarsOver()){
	        	 this.victoryControl.setVictoryY(this.victoryY);
	        	 if(this.victoryY - Constant.VICTORY_Y_PADDING > 0){
	        		 this.victoryY = victoryY - Constant.VICTORY_Y_PADDING;
	        	 }else{
	        		 this.victoryY = 0;
	        		 isVectoryUp = true;
	        	 }
	         }
    }
    
    private void coinsCollectAtwin(){
    	
    	// Keeps coins animating in the win states so they can finish flying to the HUD.
    	for(int i=0;i<this.coinsVector.size();i++){
    		((Coins)this.coinsVector.elementAt(i)).updateCoins(this.coinsVector);
    	}
    	
    	
    }
    
    /**
     * Updates the game engine and all Ingame variables status each game cycle.
     * Calls the update of each class which were created inside the engine itself.
     */
    public void updateEngin() throws Exception
    {
        // Sounds are stopped before state logic, so a state entered on the previous frame has its
        // sounds silenced on this one.
        stopAllSoundsAtWinLoseRevive();
        int state = BheemEngin.ingameState;
        // the camera stays still on the win, win popup and revive screens
        if (state != 22 && state != 21 && state != 34)
            Constant.CAMERA.update();
        // Feeds newly visible objects into the sorted paint list each frame, before any update or
        // removal.
        addIntoPaintingVector();
        CheckIsVectEmpty();
        switch (BheemEngin.ingameState)
        {
            case 20: // moving
                // World update order: generation, wave release, movement, weapon damage, removal
                // of the dead, ending flags, then the win check. Damage follows movement so
                // weapons moved this frame are tested, and removal follows damage so this frame's
                // deaths are handled.
                if (!isPowerAlliceHelpShown())
                {
                	if(helpBox.blinkBoxPaintCondiAtHelp())
                		BlinkingMessenger.getInstance().update();
                		bg.update(heroRef.checkLeftRightEnd(), heroRef.getMovingDir(), heroRef.isLifeIncrease());
                        bottomHud.updateBottomHud();
                		autoGenerateByUnitsType();
                        addOpponentSoldiersByWave();
                        updateAll();
                        checkDamageOfWeapon();
                        removeAfterLifeEnd();
                        isAttackingOnBaseOrHeroEnding();
                        checkLevelWin();
                	
                }
                // Ally key help, tutorial steps and the hero lock check still run while the world
                // is frozen by a HUD help.
                bottomHud.alliceKeyHelpUpdated();
                helpUpdate();
                isHeroLocked();
                break;
            case 21:
                afterWinLoseSoundCompleteAgainSetSound();
                break;
            case 22:
                coinsCollectAtwin();
                updatevictoryTimeFrameRotatingAngle();
                winPopup.updateWinMenu();
                // Shows one ad per win when there is no subscription: an interstitial on level
                // indices 0 and 2, a video on the others.
                if (!isAdsShowAtWin)
                {
                	Log.e("CBHERO", "Interstitial APP_MIDDLE");
                	if (!ManageInstallReceiver.checkAppSubscription(GameActivity.getInstance())) {
                		if (Constant.CURRENT_LEVEL_COUNT != 1 && Constant.CURRENT_LEVEL_COUNT < 3) 
                		{
                			if (Constant.CURRENT_LEVEL_COUNT == 1 || Constant.CURRENT_LEVEL_COUNT >= 3)
                				Analytics.logEventWithData("VID_NOT_AVAILABLE","location", GameActivity.location);
                			GameActivity.getInstance().showInterstitial(); 
                		}
                		else
                    	{
                			Analytics.logEvent("VID_PLAY_AT_LEVEL_WIN");
                			Analytics.logEventWithData("VID_AVAILABLE", "location", "LEVEL_WIN");
                			GameActivity.getInstance().showVideo(false, "LEVEL_WIN");
                    	}
                		isAdsShowAtWin = true;
                	}
                }
                afterWinLoseSoundCompleteAgainSetSound();
                break;
            case 27:
                // Until the building block countdown starts, the block chosen in the HUD is
                // generated or replaced. When the countdown ends, play resumes in 20 with a
                // cut-scan camera if something was placed, otherwise it returns to selection state
                // 23.
                if (!buildingBlocks.isIsCounterStarted())
                {
                    isGeneratedOrReplaced = generateReplaceBuildingTowerByHud(bottomHud.checkBuildingOrTowerSelected(), buildingBlocks.getGenerationIndex());
                        unsetAlliceLastHelp();
                }
                if (buildingBlocks.checkCounterFinished())
                {
                    if (isGeneratedOrReplaced)
                    {
                        Constant.CUT_SCAN_RIGHT.initCutScanRight(heroRef, Constant.SCREEN_WIDTH >> 2);
                        Constant.CAMERA.lockObject(Constant.CUT_SCAN_RIGHT);
                        System.out.println("==== INGAME_STATE_MOVING 2222");
                        setIngameState(20);
                    }
                    else
                        setIngameState(23);
                }
                if (currentGeneratedRef != null && currentGeneratedRef instanceof UnitsGenerationForPlayerBuilding)
                    ((UnitsGenerationForPlayerBuilding) currentGeneratedRef).updatePlayergenerationEffect();
                break;
            case 28:
                // State 28 only hands the camera to the right cut-scan from the hero and returns
                // to play.
                Constant.CUT_SCAN_RIGHT.initCutScanRight(heroRef, Constant.SCREEN_WIDTH >> 2);
                Constant.CAMERA.lockObject(Constant.CUT_SCAN_RIGHT);
                System.out.println("==== INGAME_STATE_MOVING 3333");
                setIngameState(20);
                break;
            case 29:
                coinsCollectAtwin();
                updatevictoryTimeFrameRotatingAngle();
                try
                {
                    // Stars animate once the hero's win animation ends. When the victory image
                    // finishes sliding up, the win is logged and the sound played if allowed. The
                    // update thread then sleeps 500 ms and the win popup state 22 begins.
                    if (heroRef.isWinAnimComplete())
                    {
                        victoryControl.update();
                        updateVictoryY();
                    }
                    
                    if (isVectoryUp)
                    {
                        Analytics.won(Constant.CURRENT_LEVEL_COUNT+1);
                        if(!BheemCanvas.getInstance().checkerForShowNoti()){
                            ++SoundController.GGSoundCtr;
                            SoundController.playSplashSound(3);
                        }
                        try
                        {
                            Thread.sleep(500);
                        }
                        catch (final InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                        heroForceFullOnEarthAtWin();
                        setIngameState(22);
                    }
                }
                catch (final Exception e)
                {
                }
                break;
            case 31:
                // Deletes the selected building until the countdown starts, then resumes play with
                // the cut-scan camera when it finishes.
                if (!buildingBlocks.isIsCounterStarted())
                {
                    deleteBuildingTowerByHud();
                }
                if (buildingBlocks.checkCounterFinished())
                {
                    Constant.CUT_SCAN_RIGHT.initCutScanRight(heroRef, Constant.SCREEN_WIDTH >> 2);
                    Constant.CAMERA.lockObject(Constant.CUT_SCAN_RIGHT);
                    System.out.println("==== INGAME_STATE_MOVING 4444");
                    setIngameState(20);
                }
                break;
            case 32:
                // Runs the lost-image animation after the hero's game-over effects; when it ends,
                // resetGameOverPopup opens the lose popup.
                if (heroRef.isOverEffectsCompletedComplete())
                {
                    if (!isloseUp)
                    {
                        updateLostY();
                    }
                    else
                    {
                        resetGameOverPopup();
                    }
                }
                break;
            case 33:
                // Base loss: the camera pans left once, and the base is marked broken when the
                // camera reaches the start marker. When the base blinking and the hero's tired
                // animation both end, notRevive starts the lose flow. Hero death: the revive popup
                // opens once the tired animation ends.
                if (reviveByBase)
                {
                    setCameraOnLoseByBase();
                    UnitsGenerationForPlayerBase playerBase = (UnitsGenerationForPlayerBase) playerBaseGeneranFactory;
                    if (Constant.CAMERA.getLockObject() instanceof CameraStart
                            && !playerBase.isIsBaseBroken())
                        playerBase.setIsBaseBroken(true);
                    if (playerBase.checkBlinkingOver() && heroRef.checkTiredAnimFinished())
                        notRevive();
                }
                else if (heroRef.checkTiredAnimFinished())
                {
                    setIngameState(34);
                }
                break;
            case 34:
                revivePopup.update();
            	break;
            case 35:
                // The revive effect updates against the opponents while the world keeps running.
                // The hero is shown through state 15 at the effect's visible frame, then switched
                // to state 2 when the effect ends and play resumes.
                revivePowerEff.updatePowerEffect(opponentsCharactersVect, opponentsTowersVect);
                if (revivePowerEff.isHeroVisibleFrameOfEffect())
                    heroRef.setCharacterState(15);
                if (revivePowerEff.checkCondiForEffectFinished())
                {
                	if(reviveByBase){
                    Constant.CUT_SCAN_RIGHT.initCutScanRight(heroRef, Constant.SCREEN_WIDTH >> 2);
                    Constant.CAMERA.lockObject(Constant.CUT_SCAN_RIGHT);
                	}
                    heroRef.setCharacterState(2);
                    System.out.println("==== INGAME_STATE_MOVING 5555");
                    setIngameState(20);
                }
                if (!isPowerAlliceHelpShown())
                {
                    bg.update(heroRef.checkLeftRightEnd(), heroRef.getMovingDir(), heroRef.isLifeIncrease());
                    autoGenerateByUnitsType();
                    addOpponentSoldiersByWave();
                    updateAll();
                    checkDamageOfWeapon();
                    removeAfterLifeEnd();
                    isAttackingOnBaseOrHeroEnding();
                    checkLevelWin();
                }
                isHeroLocked();
                break;
            case 37:
                if (!isloseUp)
                {
                    updateLostY();
                }
                else
                {
                    resetGameOverPopup();
                }
            	break;
            case 38:
                // Intro sweep: after cutScanStartFps frames on the end marker the camera pans
                // left. At the start marker the counter runs again, and once past the limit the
                // black box scrolls away. When it leaves the screen the first tutorial help starts
                // in state 40.
                if (Constant.CAMERA.getLockObject() instanceof CameraEnd)
                {
                    cutScanStartCounter++;
                    if (cutScanStartCounter == cutScanStartFps)
                    {
                        cutScanLeftAtLose.initCutScanLeft(Constant.CAMERA_END.getLockedX());
                        Constant.CAMERA.forceLockObject(cutScanLeftAtLose);
                        cutScanStartCounter = 0;
                    }
                }
                if (Constant.CAMERA.getLockObject() instanceof CameraStart)
                    cutScanStartCounter++;
                if (Constant.CAMERA.getLockObject() instanceof CameraStart
                        && cutScanStartCounter > cutScanStartFps)
                {
                    cutScanBlackBox.update();
                }
                if (cutScanBlackBox.checkCutScanBoxOutOfScreen())
                {
                    resetMovingBorderBlinkCounter();
                    setAlphaForHelp();
                    helpBox.setHelp(0);
                    setIngameState(40);
                }
                break;
            case 40:
                // Tutorial state: only the background and the hero update, until
                // isMovingHelpFinished lets normal play start.
                if (!isPowerAlliceHelpShown())
                {
                    bg.update(heroRef.checkLeftRightEnd(), heroRef.getMovingDir(), heroRef.isLifeIncrease());
                    updateHeroOnlyAtFirstLevelHeroHelp();
                }
                helpUpdate();
                if (isMovingHelpFinished())
                {
                    System.out.println("==== INGAME_STATE_MOVING 1111");
                    setIngameState(20);
                }
                break;
            default: break;
        }
        // Killed count shown in the HUD is total enemies minus remaining, where remaining includes
        // both living and still-queued enemies.
        upperHud.updateUpperHud(levelGnrator.totalEnemysOfLevel(),
                levelGnrator.totalEnemysOfLevel()
                        - levelGnrator.totalEnemyRemain(opponentsCharactersVect.size() + enemyCharactersGenerationVect.size()));
        // These three run after the state switch in every state, including popups.
        setHealTimeToBaseAfterHealHelpShown();
        patchFunForWinScreen();
        soundCondiUpdate();
    }
    
    /**
     * First shrinks the image 25 percent per frame from 250 to 100, which takes 6 frames. It then
     * counts frames until scaleLoseCounter passes 10. Finally it slides loseY up by LOST_Y_PADDING
     * until it reaches LOST_Y1_PADDING, which sets isloseUp.
     */
    private void updateLostY()
    {
        if (isscaleLose)
        {
            if ((loseY - Constant.LOST_Y_PADDING) > Constant.LOST_Y1_PADDING)
            {
                loseY -= Constant.LOST_Y_PADDING;
            }
            else
            {
                loseY = Constant.LOST_Y1_PADDING;
                isloseUp = true;
            }
        }
        if (!isscaleLose)
        {
            if (scalePercentLose > 100)
            {
                scalePercentLose -= 25;
            }
            else
            {
                scalePercentLose = 100;
                if (scaleLoseCounter > 10 && !isscaleLose)
                {
                    isscaleLose = true;
                }
                else
                {
                    scaleLoseCounter++;
                }
            }
        }
    }
    
    /* Cheks conditions for enabling sounds for respected hero damage, natural coins and taken coins and disable it when time limit exceeds.
     */

    private void soundCondiUpdate()
    {
        // Each helper clears its played flag once the elapsed time since its stored timestamp
        // reaches the play time, allowing that sound again. Example: played at 1000 ms with a 500
        // ms time, it clears on the first frame at or after 1500 ms.
        heroDamageSoundPlayingCondi();
        coinsSoundPlayingCondi();
        coinsTakeSoundPlayingCondi();
        enemyDieSoundPlayingCondi();
        girlDieSoundPlayingCondi();
        girlEnemyDieSoundPlayingCondi();
        playerDieSoundPlayingCondi();
        freezerSoundPlayingCondi();
        // sound on tower hited
        towerHittedSoundPlayingCondi();
        // sound on zimbara hitted
        zimbaraHittedSoundPlayingCondi();
        // sound on damyaan hitted
        damyaanHittedSoundPlayingCondi();
        // sound on girl hitted
        girlHittedSoundPlayingCondi();
        // sound on daku hitted
        dakuHittedSoundPlayingCondi();
        // sound on bomb hitted
        bombHittedSoundPlayingCondi();
        // sound on dholakpur hitted
        dholakpurHittedSoundPlayingCondi();
        // sound on raju hitted
        rajuHittedSoundPlayingCondi();
        // sound on dholu hitted
        dholuHittedSoundPlayingCondi();
        // sound on kalia hitted
        kaliaHittedSoundPlayingCondi();
        // sound on chutki hitted
        chutkiHittedSoundPlayingCondi();
        // sound on indu hitted
        induHittedSoundPlayingCondi();
        // sound on ganesh hitted
        ganeshHittedSoundPlayingCondi();
        // sound on hanuman hitted
        hanumanHittedSoundPlayingCondi();
        // sound on krishna hitted
        krishnaHittedSoundPlayingCondi();
    }
    
    public void heroDamageSoundPlayingCondi()
    {
        if (Constant.IS_HERO_DAMAGE_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.HERO_DAMAGE_SOUND_PLAY_TIME_COUNTER >= Constant.HERO_DAMAGE_SOUND_PLAY_TIME)
                Constant.IS_HERO_DAMAGE_SOUND_PLAYED = false;
        }
    }
    
    public void coinsSoundPlayingCondi()
    {
        if (Constant.IS_COINS_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.COINS_SOUND_PLAY_TIME_COUNTER >= Constant.COINS_SOUND_PLAY_TIME)
                Constant.IS_COINS_SOUND_PLAYED = false;
        }
    }
    
    public void coinsTakeSoundPlayingCondi()
    {
        if (Constant.IS_TAKE_COINS_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.COINS_TAKE_SOUND_PLAY_TIME_COUNTER >= Constant.COINS_TAKE_SOUND_PLAY_TIME)
                Constant.IS_TAKE_COINS_SOUND_PLAYED = false;
        }
    }
    
    public void freezerSoundPlayingCondi()
    {
        if (Constant.IS_FREEZER_SECOND_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.FREEZER_SECOND_SOUND_PLAY_TIME_COUNTER >= Constant.FREEZER_SECOND_SOUND_PLAY_TIME)
                Constant.IS_FREEZER_SECOND_SOUND_PLAYED = false;
        }
    }
    
    public void towerHittedSoundPlayingCondi()
    {
        if (Constant.IS_TOWER_HITTED_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.TOWER_HITTED_SOUND_PLAY_TIME_COUNTER >= Constant.TOWER_HITTED_SOUND_PLAY_TIME)
                Constant.IS_TOWER_HITTED_SOUND_PLAYED = false;
        }
    }
    
    public void zimbaraHittedSoundPlayingCondi()
    {
        if (Constant.IS_ZIMBARA_HITTED_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.ZIMBARA_HITTED_SOUND_PLAY_TIME_COUNTER >= Constant.ZIMBARA_HITTED_SOUND_PLAY_TIME)
                Constant.IS_ZIMBARA_HITTED_SOUND_PLAYED = false;
        }
    }
    
    public void damyaanHittedSoundPlayingCondi()
    {
        if (Constant.IS_DAMYAN_HITTED_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.DAMYAN_HITTED_SOUND_PLAY_TIME_COUNTER >= Constant.DAMYAN_HITTED_SOUND_PLAY_TIME)
                Constant.IS_DAMYAN_HITTED_SOUND_PLAYED = false;
        }
    }
    
    public void girlHittedSoundPlayingCondi()
    {
        if (Constant.IS_GIRL_ENEMY_HITTED_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.GIRL_ENEMY_HITTED_SOUND_PLAY_TIME_COUNTER >= Constant.GIRL_ENEMY_HITTED_SOUND_PLAY_TIME)
                Constant.IS_GIRL_ENEMY_HITTED_SOUND_PLAYED = false;
        }
    }
    
    public void dakuHittedSoundPlayingCondi()
    {
        if (Constant.IS_DAKU_ENEMY_HITTED_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.DAKU_ENEMY_HITTED_SOUND_PLAY_TIME_COUNTER >= Constant.DAKU_ENEMY_HITTED_SOUND_PLAY_TIME)
                Constant.IS_DAKU_ENEMY_HITTED_SOUND_PLAYED = false;
        }
    }
    
    public void bombHittedSoundPlayingCondi()
    {
        if (Constant.IS_BOMB_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.BOMB_SOUND_PLAY_TIME_COUNTER >= Constant.BOMB_SOUND_PLAY_TIME)
                Constant.IS_BOMB_SOUND_PLAYED = false;
        }
    }
    
    public void dholakpurHittedSoundPlayingCondi()
    {
        if (Constant.IS_DHOLAKPUR_ATTACK_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.DHOLAKPUR_ATTACK_SOUND_PLAY_TIME_COUNTER >= Constant.DHOLAKPUR_ATTACK_SOUND_PLAY_TIME)
                Constant.IS_DHOLAKPUR_ATTACK_SOUND_PLAYED = false;
        }
    }
    
    public void rajuHittedSoundPlayingCondi()
    {
        if (Constant.IS_RAJU_ATTACK_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.RAJU_ATTACK_SOUND_PLAY_TIME_COUNTER >= Constant.RAJU_ATTACK_SOUND_PLAY_TIME)
                Constant.IS_RAJU_ATTACK_SOUND_PLAYED = false;
        }
    }
    
    public void dholuHittedSoundPlayingCondi()
    {
        if (Constant.IS_DHOLU_ATTACK_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.DHOLU_ATTACK_SOUND_PLAY_TIME_COUNTER >= Constant.DHOLU_ATTACK_SOUND_PLAY_TIME)
                Constant.IS_DHOLU_ATTACK_SOUND_PLAYED = false;
        }
    }
    
    public void kaliaHittedSoundPlayingCondi()
    {
        if (Constant.IS_KALIA_ATTACK_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.KALIA_SOUND_PLAY_TIME_COUNTER >= Constant.KALIA_SOUND_PLAY_TIME)
                Constant.IS_KALIA_ATTACK_SOUND_PLAYED = false;
        }
    }
    
    public void chutkiHittedSoundPlayingCondi()
    {
        if (Constant.IS_CHUTKI_ATTACK_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.CHUTKI_ATTACK_SOUND_PLAY_TIME_COUNTER >= Constant.CHUTKI_ATTACK_SOUND_PLAY_TIME)
                Constant.IS_CHUTKI_ATTACK_SOUND_PLAYED = false;
        }
    }
    
    public void induHittedSoundPlayingCondi()
    {
        if (Constant.IS_INDU_ATTACK_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.INDU_ATTACK_SOUND_PLAY_TIME_COUNTER >= Constant.INDU_ATTACK_SOUND_PLAY_TIME)
                Constant.IS_INDU_ATTACK_SOUND_PLAYED = false;
        }
    }
    
    public void ganeshHittedSoundPlayingCondi()
    {
        if (Constant.IS_GANESH_ATTACK_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.GANESH_ATTACK_SOUND_PLAY_TIME_COUNTER >= Constant.GANESH_ATTACK_SOUND_PLAY_TIME)
                Constant.IS_GANESH_ATTACK_SOUND_PLAYED = false;
        }
    }
    
    public void hanumanHittedSoundPlayingCondi()
    {
        if (Constant.IS_HANUMAN_ATTACK_SOUND_PLAYED)
        {
            if (System.currentTimeMillis() - Constant.HANUMAN_ATTACK_SOUND_PLAY_TIME_COUNTER >= Constant.HANUMAN_ATTACK_SOUND_PLAY_TIME)
                Constant.IS_HANUMAN_ATTACK_SOUND_PLAYED = false;
        }
    }
	public void krishnaHittedSoundPlayingCondi(){
		if(Constant.IS_KRISHNA_ATTACK_SOUND_PLAYED){
			if((System.currentTimeMillis()-Constant.KRISHNA_ATTACK_SOUND_PLAY_TIME_COUNTER)
					>=Constant.KRISHNA_ATTACK_SOUND_PLAY_TIME){
				Constant.IS_KRISHNA_ATTACK_SOUND_PLAYED = false;
			}
		}
	}
	
	public void enemyDieSoundPlayingCondi(){
		if(Constant.IS_ENEMY_DIE_SOUND_PLAYED){
			if((System.currentTimeMillis()-Constant.ENEMY_DIE_SOUND_PLAY_TIME_COUNTER)
					>=Constant.ENEMY_DIE_SOUND_PLAY_TIME){
				Constant.IS_ENEMY_DIE_SOUND_PLAYED = false;
			}
		}
	}


	
	
	public void girlDieSoundPlayingCondi(){
		if(Constant.IS_GIRL_DIE_SOUND_PLAYED){
			if((System.currentTimeMillis()-Constant.GIRL_DIE_SOUND_PLAY_TIME_COUNTER)
					>=Constant.GIRL_DIE_SOUND_PLAY_TIME){
				Constant.IS_GIRL_DIE_SOUND_PLAYED = false;
			}
		}
	}

	public void girlEnemyDieSoundPlayingCondi(){
		if(Constant.IS_GIRL_ENEMY_DIE_SOUND_PLAYED){
			if((System.currentTimeMillis()-Constant.GIRL_ENEMY_DIE_SOUND_PLAY_TIME_COUNTER)
					>=Constant.GIRL_ENEMY_DIE_SOUND_PLAY_TIME){
				Constant.IS_GIRL_ENEMY_DIE_SOUND_PLAYED = false;
			}
		}
	}

	public void playerDieSoundPlayingCondi(){
		if(Constant.IS_ALLIES_DIE_SOUND_PLAYED){
			if((System.currentTimeMillis()-Constant.ALLIES_DIE_SOUND_PLAY_TIME_COUNTER)
					>=Constant.ALLIES_DIE_SOUND_PLAY_TIME){
				Constant.IS_ALLIES_DIE_SOUND_PLAYED = false;
			}
		}
	}



	/**
	 * Shows one ad on losing when there is no subscription. Level indices 0 and 2 get an
	 * interstitial, 3 to 5 an interstitial if a revive happened, others a video when one is
	 * available, otherwise an interstitial. Then it logs the loss, sleeps 500 ms and opens lose
	 * popup 21.
	 */
	public void resetGameOverPopup(){
		loseCoinsContainer = losePopup.getCoinsShowingContainer();

		if(!isAdsShowAtLose) {
			Log.e("CBHERO","Interstitial APP_MIDDLE 1111 gameRevive "+ GameActivity.getInstance().gameRevive);
			if(!ManageInstallReceiver.checkAppSubscription(GameActivity.getInstance())) {
				if (Constant.CURRENT_LEVEL_COUNT != 1 && Constant.CURRENT_LEVEL_COUNT < 3) {
					GameActivity.getInstance().showInterstitial();
				} else if (Constant.CURRENT_LEVEL_COUNT >= 3 && Constant.CURRENT_LEVEL_COUNT <= 5
						&& GameActivity.getInstance().gameRevive) {
					GameActivity.getInstance().showInterstitial();
				} else {
					if (NSDKAdMob.AdMobMediation.isVideoAdAvailable()) {
						GameActivity.getInstance().showVideo(false,"LEVEL_LOST");
					} else {
						GameActivity.getInstance().showInterstitial();
					}
				}
				isAdsShowAtLose = true;
			}
		}

		Analytics.lost(Constant.CURRENT_LEVEL_COUNT + 1);
		try{
			Thread.sleep(500);
		}catch (InterruptedException e){
			e.printStackTrace();
		}

		heroForceFullOnEarth();
		setIngameState(21);

	}

	/**
	 * Resets the Y the hero is drawn at while showing a power to its base Y, so popups open with
	 * the hero on the ground.
	 */
	public void heroForceFullOnEarth() {
		heroRef.setPowerShowingCharY(heroRef.getBaseY());
	}

	public void heroForceFullOnEarthAtWin()
	{
		heroRef.setPowerShowingCharY(heroRef.getBaseY());
		heroRef.setCharacterState(2);
	}

	public void setCameraOnLoseByBase() {
			// State 33 calls this every frame; the flag keeps the pan from restarting from the
			// hero's position.
			if (!isCamSetForHeroBaseLose) {
				cutScanLeftAtLose.initCutScanLeft(heroRef.getX());
				Constant.CAMERA.lockObject(cutScanLeftAtLose);
				isCamSetForHeroBaseLose = true;
			}
		}

	/**
	 * Stars from the player base's remaining health: 75 percent or more gives 3, 50 gives 2, 25
	 * gives 1, else 0. Example: 60 percent gives 2 stars, 24 percent gives 0.
	 */
	public int findStarsCount(){
		int star = 0;
		int stars = (int) (playerBaseGeneranFactory.getHelth() * 100L
				/playerBaseGeneranFactory.getOriginalHelth());

		if(stars>=75){
			star =3;
		}else if(stars>=50)
			star = 2;
		else if(stars>=25)
			star = 1;
		else
			star = 0;

		return star;
	}
	/**
	 * Computes the reward from the base health percentage and adds it to the gem total once per
	 * attempt.
	 */
	public void goldCoinsAddedAtWin() {
		int stars = (int) (playerBaseGeneranFactory.getHelth() * 100L
				/playerBaseGeneranFactory.getOriginalHelth());
		currCoinsCollectedOnLose = levelGnrator.getWinGoldCoinsOnCastle(stars);
		if(!isDiamondsAdded){
			LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.
					getGemsActualByAdd(LevelConstant.GEMS_COLLECTED,currCoinsCollectedOnLose);
			isDiamondsAdded = true;
		}
	}
	
	/**
	 * Same reward rule as a win, but fed with the level completion percentage from the upper HUD.
	 */
	public void goldCoinsAddedAtLose() {
		currCoinsCollectedOnLose = levelGnrator.getWinGoldCoinsOnCastle(upperHud.getPercentGameCompleted());

		if(!isDiamondsAdded){
			LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.
					getGemsActualByAdd(LevelConstant.GEMS_COLLECTED,currCoinsCollectedOnLose);
			isDiamondsAdded = true;
		}
	}

	public void increaseTotalPlayedLevels() {
		// Unlocks the next level only when the furthest level played is the one just won and it is
		// not the last. Example: 10 levels, 3 played, winning level 3 raises it to 4; winning
		// level 2 changes nothing.
		if(LevelConstant.TOTAL_PLAYED_LEVEL == Constant.CURRENT_LEVEL_COUNT
				&& LevelConstant.TOTAL_PLAYED_LEVEL<Constant.TOTAL_LEVELS_COUNT-1){
			LevelConstant.TOTAL_PLAYED_LEVEL++;
			Constant.IS_UNLOCKED = true;
		}else{
			Constant.IS_UNLOCKED = false;
		}
	}

	public void saveRMSData() {
		ChotaBheemTheHero.getInstance().saveAll();
	}

	/**
	 * Player buildings spawn into the player list using the bottom HUD's building index. Enemy
	 * towers spawn opponents with -1, and the enemy base gets no list at all.
	 */
	public void autoGenerateByUnitsType() {
		for(int i = 0 ; i<playersBuildingsTowerVect.size(); i++){
			((BuildingTowerGenerationFactory)playersBuildingsTowerVect.elementAt(i)).
					generateCharacterByUnitsGeneranType(playersCharactersVect,
							bottomHud.getBuildingIndex());
		}
		for(int i = 0; i<opponentsTowersVect.size(); i++){
			((BuildingTowerGenerationFactory)opponentsTowersVect.elementAt(i)).
					generateCharacterByUnitsGeneranType(opponentsCharactersVect,
							-1);
		}
		enemyBaseGeneranFactory.generateCharacterByUnitsGeneranType(null,-1);
	}

	/**
	 * Draw order: enemy towers, enemy base, player buildings, then the Y-sorted list, hero fire
	 * effect, weapons, base blood notification, map, and each character's extra layer. Ground
	 * effects and weapons are hidden in the win and lose states.
	 */
	public void paintAllCharacters(Canvas c,Paint p) {
		for(int i = 0 ; i<opponentsTowersVect.size(); i++){
			((BuildingTowerGenerationFactory)opponentsTowersVect.elementAt(i)).
					paintBuildingOrTower(c, p);
		}
		enemyBaseGeneranFactory.paintBuildingOrTower(c, p);
		for(int i = 0 ; i<playersBuildingsTowerVect.size(); i++){
			((BuildingTowerGenerationFactory)playersBuildingsTowerVect.elementAt(i)).
					paintBuildingOrTower(c, p);
		}

		for(int i = 0 ;i<BinaryInsertn.getvSortedEmoticons().size()
				;i++){
			YPositionar y = (YPositionar)BinaryInsertn.getvSortedEmoticons().elementAt(i);
			if(y instanceof OnEarthEffect){
				// ground effects are hidden in these states
				switch (ingameState) {
	            case 32:
		        case 37:
		        case 22:
	    	    case 29:
	    	    case 21:
	    	    	break;
	    	    default:
	    	    	y.paint(c, p);
	    	    }
			}else{
				y.paint(c, p);
			}

		}
		heroRef.fireEffectSeperatePainted(c, p);
		for(int i = 0 ;i<weaponVect.size();i++){
			Weapons weapons = ((Weapons)weaponVect.elementAt(i));
			if (ingameState != 32 && ingameState != 37 && ingameState != 22 && ingameState != 29
					&& ingameState != 21)
				weapons.paintWeapon(c, p);
		}
		paintBloodNotificationAtBase(c, p);
		MapGame.getInstance().paint(c, p);
		for(int i = 0 ;i<playersCharactersVect.size();i++){
			((Characters)playersCharactersVect.elementAt(i)).paintOther(c, p);
		}
		for(int i = 0 ;i<opponentsCharactersVect.size();i++){
			((Characters)opponentsCharactersVect.elementAt(i)).paintOther(c, p);
		}
	}


	/**
	 * Same order as paintAllCharacters without the state checks or the base blood notification,
	 * and it skips the first entry of the sorted list.
	 */
	public void paintAllCharactersAtRevive(Canvas c,Paint p) {

		for(int i = 0 ; i<opponentsTowersVect.size(); i++){
			((BuildingTowerGenerationFactory)opponentsTowersVect.elementAt(i)).
					paintBuildingOrTower(c, p);
		}
		enemyBaseGeneranFactory.paintBuildingOrTower(c, p);
		for(int i = 0 ; i<playersBuildingsTowerVect.size(); i++){
			((BuildingTowerGenerationFactory)playersBuildingsTowerVect.elementAt(i)
					).paintBuildingOrTower(c, p);
		}

		for(int i = 0 ;i<BinaryInsertn.getvSortedEmoticons().size(); i++){
			if(i!=0)
				((YPositionar)BinaryInsertn.getvSortedEmoticons().elementAt(i)).paint(c, p);
		}

		heroRef.fireEffectSeperatePainted(c, p);

		for(int i = 0 ;i<weaponVect.size();i++){
			((Weapons)weaponVect.elementAt(i)).paintWeapon(c, p);
		}

		MapGame.getInstance().paint(c, p);
		for(int i = 0 ;i<playersCharactersVect.size();i++){
			((Characters)playersCharactersVect.elementAt(i)).paintOther(c, p);
		}
		for(int i = 0 ;i<opponentsCharactersVect.size();i++){
			((Characters)opponentsCharactersVect.elementAt(i)).paintOther(c, p);
		}
	}

	/**
	 * Each of these stops sound 0 before playing its own sound.
	 */
	public void loseSoundSet(){
		SoundController.soundStopController(0);
		SoundController.playLoseSound();
	}

	public void ReviveSoundSet(){
		SoundController.soundStopController(0);
		SoundController.playHeroDieSound();
	}

	public void winSoundSet(){
		SoundController.soundStopController(0);
		SoundController.playWinSound();
	}

	/**
	 * Computes clamped health percentages and stores level progress. It then shows the lose popup
	 * with the reason: hero death enters lost animation 32, base loss registers the popup for
	 * video callbacks and enters 37.
	 */
	public void notRevive() {
	int	playerBaseHealth= (int) (playerBaseGeneranFactory.getHelth() * 100L
				/playerBaseGeneranFactory.getOriginalHelth());
	int	playerHeroHealth= (int) (heroRef.getHelth() * 100L
				/heroRef.getOriginalHelth());
	int	enemyBaseHealth= (int) (enemyBaseGeneranFactory.getHelth() * 100L
				/enemyBaseGeneranFactory.getOriginalHelth());

		if (playerHeroHealth<=0){
			playerHeroHealth=0;
		}
		if (playerBaseHealth<=0){
			playerBaseHealth=0;
		}
		if (enemyBaseHealth<=0){
			enemyBaseHealth=0;
		}
		Constant.WAVE_COMPLETED = upperHud.getPercentGameCompleted();
		setvalueAtUpgradeEvent("Lose","Lose");

		if (!reviveByBase){
			losePopup.resetLose(currCoinsCollectedOnLose,2,
					playerBaseHealth,playerHeroHealth,"ByHeroDie",
					levelGnrator.getCurrentWaveCountPerLevel(),""+enemyBaseHealth);
			heroRef.setGameOverEffectByHero();
			loseSoundSet();
			setIngameState(32);
		}
		else{
			GameActivity.getInstance().setAdListenForVideo(losePopup);
			losePopup.resetLose(currCoinsCollectedOnLose,2,
					playerBaseHealth,playerHeroHealth,"ByBaseEnd",
					levelGnrator.getCurrentWaveCountPerLevel(),""+enemyBaseHealth);
			heroRef.setGameOverEffectByHero();
			loseSoundSet();
			setIngameState(37);
		}
	}

	public boolean checkHeroUsingPower(){
		return !powersVector.isEmpty();
	}

	/**
	 * Counts the loss for this level, prices the revive in gems from completion percentage, and
	 * prepares the revive popup. It then plays the hero-down sound and enters 33, which opens the
	 * popup once the tired animation ends.
	 */
	public void checkReviveCondiAndRevive() {
		ScoreStore scoreStore = (ScoreStore) Constant.STARS_OF_LEVEL_VECT
				.elementAt(Constant.CURRENT_LEVEL_COUNT);
		Constant.GAME_LOSE_COUNT_CURRENT_LEVEL=scoreStore.getPerLevelLoseCount()+1;
		scoreStore.setPerLevelLoseCount(Constant.GAME_LOSE_COUNT_CURRENT_LEVEL);

		int gemsPerLevelForRevive=levelGnrator.
		getGemsAtReviveForCurrentLevel(upperHud.getPercentGameCompleted());
		heroForceFullOnEarth();
		GameActivity.getInstance().setAdListenForVideo(revivePopup);
		revivePopup.initReviev(gemsPerLevelForRevive);
		ReviveSoundSet();
		heroRef.setCharacterState(14);
		setIngameState(33);
	}

	/**
	 * Counts the loss and a repeat for this level and enters 33, where the reviveByBase branch
	 * pans to the base and later calls notRevive.
	 */
	public void checkCondiAndLose() {
		ScoreStore scoreStore = (ScoreStore) Constant.STARS_OF_LEVEL_VECT
				.elementAt(Constant.CURRENT_LEVEL_COUNT);
		Constant.GAME_LOSE_COUNT_CURRENT_LEVEL=scoreStore.getPerLevelLoseCount()+1;
		scoreStore.setPerLevelLoseCount(Constant.GAME_LOSE_COUNT_CURRENT_LEVEL);

		EventValueStore eventValueStore = (EventValueStore) Constant.
				EVENT_VALUE_LEVEL_VECT.elementAt(Constant.CURRENT_LEVEL_COUNT);

		eventValueStore.setPerLevelRepeatCount(eventValueStore.
				getPerLevelRepeatCount()+1);


		levelGnrator.getGemsAtReviveForCurrentLevel(upperHud.getPercentGameCompleted());
		heroForceFullOnEarth();
		heroRef.setCharacterState(14);
		setIngameState(33);
	}

	
	/**
	 * True when the revive price is within the gems held. Example: price 5 with 5 gems is enough.
	 */
	public boolean checkGemsForRevive() {		
		int gemsPerLevelForRevive=levelGnrator.getGemsAtReviveForCurrentLevel(upperHud.getPercentGameCompleted());
		if(gemsPerLevelForRevive<=Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED))
		return true;
		else
		return false;
	}
	
	public void removeAfterLifeEnd()
	{
	/*
	 * it can remove
	 * 	1.playersCharactersVect (a dead Hero triggers revive/lose handling instead)
	 * 	2.opponentsCharactersVect
	 * 	3.playersBuildingsTowerVect
	 * 	4.opponentsTowersVect
	 */
	for(int jCharVect=0;jCharVect<playersCharactersVect.size();jCharVect++)
	{													
		Characters playerHeroAndYoodhida=(Characters) playersCharactersVect.elementAt(jCharVect);
		if(playerHeroAndYoodhida.getHelth()<=0)
			{
			
			// A dead hero starts the revive flow once its die-effect condition holds, unless the
			// state is already base-destroyed or completed. The hero is never removed from the
			// list.
			if(playerHeroAndYoodhida instanceof Hero  && ingameState!=Constant.INGAME_BASE_DESTROYED_BY_ENEMY && ingameState!=Constant.INGAME_GAME_COMPLETED)
			{
				// The reward and a save happen before the revive offer, so the progress is stored
				// even if the player quits from the popup.
				if(playerHeroAndYoodhida.checkCondiForDieEffect())
				{
					reviveByBase = false;
					goldCoinsAddedAtLose();
					saveRMSData();
					checkReviveCondiAndRevive();
				}
				
			}
			else
			{
				if(playerHeroAndYoodhida.checkCondiForDieEffect())
			playerHeroAndYoodhida.setCharacterState(Constant.CHARACTER_DYING_STATE_5);
				
			if(playerHeroAndYoodhida.checkCondiForRemoving())
		 	playersCharactersVect.removeElement(playerHeroAndYoodhida);
			}
	
		}
	}
	
	
	for(int iCharVect=0;iCharVect<opponentsCharactersVect.size();iCharVect++)
	{													
		Characters charRef=(Characters) opponentsCharactersVect.elementAt(iCharVect);
		if(charRef.getHelth()<=0)
			{
			// The flag makes each dead enemy drop coins only once, although this check runs every
			// frame until the body is removed.
			if(!charRef.isIsCoinsGenerated())
			{
				charRef.setIsCoinsGenerated(true);
				addCoinInVect(charRef);
			}
			if(charRef.checkCondiForDieEffect())
				charRef.setCharacterState(Constant.CHARACTER_DYING_STATE_5);
			if(charRef.checkCondiForRemoving())
			{
				checkCondiforAchievementEnemy();
				opponentsCharactersVect.removeElement(charRef);
			}
			
				
		}
	}
	
	
	

	for(int iBuildingVect=0;iBuildingVect<playersBuildingsTowerVect.size();iBuildingVect++)
	{													
		BuildingTowerGenerationFactory buildingFactoryRef=(BuildingTowerGenerationFactory) playersBuildingsTowerVect.elementAt(iBuildingVect);
		if(buildingFactoryRef.getHelth()<=0)
			{
			// player's base destroyed: the game is lost
			if(buildingFactoryRef instanceof UnitsGenerationForPlayerBase && ingameState!=Constant.INGAME_ABHISHEK_WRITE_YOOUR_NAME_SCREEN_32
					&& ingameState!=Constant.INGAME_PAUSE_SCREEN_33 && ingameState!=Constant.INGAME_GAME_COMPLETED)
			{
				reviveByBase = true;
				goldCoinsAddedAtLose();
				saveRMSData();
				checkCondiAndLose();
				continue;
			}
			
			if(!buildingFactoryRef.isIsBroken())
				buildingFactoryRef.setIsBroken(true);
			if(buildingFactoryRef.checkBrokenEffectOver())
		 	playersBuildingsTowerVect.removeElement(buildingFactoryRef);
		}
	}
	
	// it can remove opponentsTowersVect
	for(int iTowerVect=0;iTowerVect<opponentsTowersVect.size();iTowerVect++)
	{													
		BuildingTowerGenerationFactory towerFactoryRef=(BuildingTowerGenerationFactory) opponentsTowersVect.elementAt(iTowerVect);
		if(towerFactoryRef.getHelth()<=0)
			{
			// Enemy towers play a broken effect before removal; any other opponent factory with no
			// health is removed at once.
			if(towerFactoryRef instanceof TowerGenerationEnemy)
			{
			if(!towerFactoryRef.isIsBroken())
				towerFactoryRef.setIsBroken(true);
			if(towerFactoryRef.checkBrokenEffectOver())
			{
		 	opponentsTowersVect.removeElement(towerFactoryRef);
			}
			}
			else
			{
				opponentsTowersVect.removeElement(towerFactoryRef);
			}
		}
	}
	
	
							
	for(int iWeaponVect=0;iWeaponVect<weaponVect.size();iWeaponVect++)
	{													
		Weapons weaponRef=(Weapons) weaponVect.elementAt(iWeaponVect);
		
		if(weaponRef.isIsRemoving())
		{

			weaponVect.removeElement(weaponRef);
		}
	}
 
	if(!cartPowerVect.isEmpty())
	{
	for(int iCartVect=0;iCartVect<cartPowerVect.size();iCartVect++)
	{													
		Cart cartRef=(Cart) cartPowerVect.elementAt(iCartVect);
		if(cartRef.checkReachToEnd())
			cartPowerVect.removeElement(cartRef);
		
	}	
	}

	for(int iCoinVect=0;iCoinVect<coinsVector.size();iCoinVect++)
	{													
		Coins coinsRef=(Coins) coinsVector.elementAt(iCoinVect);
		if(coinsRef.isCoinRemovedFromVect())
			coinsVector.removeElement(coinsRef);
	}	
	
	// Prunes the sorted paint list separately from the source lists: dead non-hero characters once
	// removable, carts at the end, finished ground effects and collected coins. Hero entries
	// remain.
	for(int iEmojisVect=0;iEmojisVect<BinaryInsertionSort.getvSortedEmoticons().size();iEmojisVect++)
	{	
		if(BinaryInsertionSort.getvSortedEmoticons().elementAt(iEmojisVect) instanceof Characters)
		{
		Characters charRef=(Characters) BinaryInsertionSort.getvSortedEmoticons().elementAt(iEmojisVect);
		if(charRef.checkCondiForRemoving() && charRef.getHelth()<=0 && !(charRef instanceof Hero))
		{
		 BinaryInsertionSort.getvSortedEmoticons().removeElement(charRef);
		}
			
		}
		else if(BinaryInsertionSort.getvSortedEmoticons().elementAt(iEmojisVect) instanceof Cart)
		{
			Cart cartRef=(Cart) BinaryInsertionSort.getvSortedEmoticons().elementAt(iEmojisVect);
			if(cartRef.checkReachToEnd())
				BinaryInsertionSort.getvSortedEmoticons().removeElement(cartRef);
			
		}else if(BinaryInsertionSort.getvSortedEmoticons().elementAt(iEmojisVect) instanceof OnEarthEffect)
		{
			OnEarthEffect onEarthEffectRef=(OnEarthEffect) BinaryInsertionSort.getvSortedEmoticons().elementAt(iEmojisVect);
			if(onEarthEffectRef.isEffectOver())
				BinaryInsertionSort.getvSortedEmoticons().removeElement(onEarthEffectRef);
			
		}
		else if(BinaryInsertionSort.getvSortedEmoticons().elementAt(iEmojisVect) instanceof Coins)
		{
			Coins coinsRef=(Coins) BinaryInsertionSort.getvSortedEmoticons().elementAt(iEmojisVect);
			if(coinsRef.isCoinRemovedFromVect())
				BinaryInsertionSort.getvSortedEmoticons().removeElement(coinsRef);
			
		}
		
	}

		for(int iOnEarthEffectVect=0;iOnEarthEffectVect<onEarthEffectVect.size();iOnEarthEffectVect++)
		{	
			
				OnEarthEffect onEarthEffectRef=(OnEarthEffect) onEarthEffectVect.elementAt(iOnEarthEffectVect);
				if(onEarthEffectRef.isEffectOver())
					onEarthEffectVect.removeElement(onEarthEffectRef);	
		}
	
	
	
	}
	
	
	/**
	 * The coin spawns over the dead enemy. Its animation and value come from per-enemy-type tables
	 * indexed by getCharType.
	 */
	public void addCoinInVect(Characters charRef)
	{
		Coins onefreshCoin=new Coins();
		onefreshCoin.initCoin(charRef.getX(), charRef.getY(), charRef.getWidth(), charRef.getHeight(), SpecificationArrays.ENEMY_COINS_ANIM_ID[charRef.getCharType()], LevelConstant.COINS_GIVEN_PER_ENEMY_TYPE_ARR[charRef.getCharType()],charRef.getCharType());
		coinsVector.addElement(onefreshCoin);
	}
	
	/**
	 * IS_ATTACKING_BASE is true while any opponent targets the player base. IS_ENDING is true when
	 * the base is attacked or the upper HUD reports low health, and false only when neither holds.
	 */
	public void isAttackingOnBaseOrHeroEnding()
	{
		boolean isAttackingOnBase=false;
		
		for(int it1=0;it1<opponentsCharactersVect.size();it1++)
		{
			Characters enemyRef=(Characters) opponentsCharactersVect.elementAt(it1);
			
			if(enemyRef.getAttackOnRef() instanceof UnitsGenerationForPlayerBase)
			{
				Constant.IS_ENDING=true;
				Constant.IS_ATTACKING_BASE=true;
				isAttackingOnBase=true;
			}
		}
		
			if(!isAttackingOnBase)
			Constant.IS_ATTACKING_BASE=false;
		
		if(upperHud.isIsHelthLow())
			Constant.IS_ENDING=true;
		
		if(!isAttackingOnBase && ! upperHud.isIsHelthLow())
			Constant.IS_ENDING=false;
		
		}
		
		/**
		 * Skipped entirely in the four listed end states. Otherwise it updates players, opponents,
		 * player buildings, enemy towers, the enemy base, coins, weapons, carts and ground effects
		 * in that order. Opponents receive null for powers and coins.
		 */
		public void updateAll() {
		
			if(ingameState==Constant.INGAME_ABHISHEK_WRITE_YOOUR_NAME_SCREEN_32 || ingameState==Constant.INGAME_PAUSE_SCREEN_33  || ingameState==Constant.INGAME_BASE_DESTROYED_BY_ENEMY ||ingameState==Constant.INGAME_GAME_COMPLETED)
			{
				// nothing is updated in these states
			}
			else
			{
				
				for (int iCharVect = 0; iCharVect < playersCharactersVect.size(); iCharVect++) {

					Characters playersCharRef = (Characters) playersCharactersVect.elementAt(iCharVect);

					playersCharRef.update(heroRef.isHeroMoving(),weaponVect, powersVector,
							opponentsCharactersVect, opponentsTowersVect,
							coinsVector);
				}
				for (int iCharVect = 0; iCharVect < opponentsCharactersVect.size(); iCharVect++) {

					Characters enemyChaRef = (Characters) opponentsCharactersVect
							.elementAt(iCharVect);
						enemyChaRef.update(heroRef.isHeroMoving(),weaponVect, null,playersCharactersVect,playersBuildingsTowerVect,null);

				}

				// for player's
				for (int iBuildingVect = 0; iBuildingVect < playersBuildingsTowerVect.size(); iBuildingVect++) {
					BuildingTowerGenerationFactory playerBuildingFactoryRef = (BuildingTowerGenerationFactory) playersBuildingsTowerVect
							.elementAt(iBuildingVect);

						playerBuildingFactoryRef.updateBuildingOrTower(heroRef.isHeroMoving(),weaponVect, opponentsCharactersVect);
					
				}

				for (int iTowerVect = 0; iTowerVect < opponentsTowersVect.size(); iTowerVect++) {
					BuildingTowerGenerationFactory enemyTowerRef = (BuildingTowerGenerationFactory) opponentsTowersVect
							.elementAt(iTowerVect);
					
						enemyTowerRef.updateBuildingOrTower(heroRef.isHeroMoving(),weaponVect, playersCharactersVect);
				}

				// used for controlling the enemies
				enemyBaseGeneranFactory.updateBuildingOrTower(false,null,null);

				for(int iCoinVect=0;iCoinVect<coinsVector.size();iCoinVect++)
				{
					
					((Coins)coinsVector.elementAt(iCoinVect)).updateCoins(coinsVector) ;	
					
				}
				for (int iWeaponVect = 0; iWeaponVect < weaponVect.size(); iWeaponVect++) {

					Weapons weapn = (Weapons) weaponVect.elementAt(iWeaponVect);
					// Projectile weapons choose targets by thrown and attacked type, and parabola
					// bombs by thrown type. Freezers hit opponents, while fly-fire and Rangada
					// weapons hit the player side. Any other weapon is updated with no targets.
					if(weapn instanceof RotatedByEffectWeapon || weapn instanceof LadduWeapon || weapn instanceof GunBulletWeapon|| weapn instanceof KelaWeapon)
						checkThrownObjectType(weapn);
					else 
					if(weapn instanceof BombMassDamageByParabolaHtWeapon)
					{
						checkThrownBombObjectByType(weapn);	
						
					}
					else
						if(weapn instanceof FreezerMassFreezeByEffectWeapon)
					{
						weapn.updateWeapon(opponentsCharactersVect,opponentsTowersVect);	
					}
					else if(weapn instanceof FlyFireWeapon)
					{
						weapn.updateWeapon(playersCharactersVect,playersBuildingsTowerVect);	
					}
					else if(weapn instanceof RangadaWeapon)
					{
						weapn.updateWeapon(playersCharactersVect,playersBuildingsTowerVect);	
					}
					else
					{
						weapn.updateWeapon(null,null);		
					}
				}
				
				if(!cartPowerVect.isEmpty())
				{
					for (int iCartVect = 0; iCartVect < cartPowerVect.size(); iCartVect++) {
						Cart cartRef = (Cart) cartPowerVect.elementAt(iCartVect);
						cartRef.update(opponentsCharactersVect,opponentsTowersVect,iCartVect);
						
					}
				}
				
				// Freeze effects act on opponents. Enemy bomb, Rangada collide and bomber
				// projectile effects act on the player side and get the hero-moving flag. Other
				// effects update with no targets.
				for (int iOnEarthEffectVect = 0; iOnEarthEffectVect < onEarthEffectVect.size(); iOnEarthEffectVect++) {
					OnEarthEffect onEarthEffectRef=(OnEarthEffect) onEarthEffectVect.elementAt(iOnEarthEffectVect);
				if(onEarthEffectRef instanceof FreezEffect)	
				{
					onEarthEffectRef.updateEffect(opponentsCharactersVect,opponentsTowersVect,false);
				}
				else
				if(onEarthEffectRef instanceof BombEffectEnemy)	
				{
					onEarthEffectRef.updateEffect(playersCharactersVect,playersBuildingsTowerVect, heroRef.isHeroMoving());
				}
				else
					if(onEarthEffectRef instanceof RangadaCollideEffect)	
					{
						onEarthEffectRef.updateEffect(playersCharactersVect,playersBuildingsTowerVect,heroRef.isHeroMoving());
					}
					else
						if(onEarthEffectRef instanceof BombEffectEnemyForBomberProjectile)	
						{
							onEarthEffectRef.updateEffect(playersCharactersVect,playersBuildingsTowerVect,heroRef.isHeroMoving());
						}
				else
				{
					onEarthEffectRef.updateEffect(null,null,false);
				}
						
				}
			}
	
	

	}
	
	/**
	 * True when any live weapon reports that it has locked the hero.
	 */
	@Override
	public boolean isHeroLocked() {

		for (int iCharVect = 0; iCharVect < weaponVect.size(); iCharVect++) {
			
			Weapons weaponRef=(Weapons)weaponVect.elementAt(iCharVect);
			if(weaponRef.checkHeroIsLocked())
			{
			return true;
			}
		}
		
		return false;

	}

	public void checkThrownBombObjectByType(Weapons weapn)
	{
		// Thrown type 0 targets the opponent side and type 1 the player side; other types are not
		// updated this frame.
		switch(weapn.getThrownObjectType())
		{
		case 0:
			weapn.updateWeapon(opponentsCharactersVect,opponentsTowersVect);	
			break;
		case 1:
			weapn.updateWeapon(playersCharactersVect,playersBuildingsTowerVect);	
			break;
		default:
			break;
		}
	}
	
	// picks the target vector by thrown object type and attacked object type
	public void checkThrownObjectType(Weapons weapn)
	{
		// Thrown 0 or 2 with attacked 4 hits enemy towers, and with attacked 1 enemy characters.
		// Thrown 1 with attacked 0 or 2 hits player characters, and with 3 or 5 player buildings.
		// Thrown 3 hits enemy characters and 4 player characters. Any other pair is not updated
		// this frame.
		switch(weapn.getThrownObjectType())
		{
		case 0:
			switch(weapn.getAttackedObjectType())
			{
			case 4:
				weapn.updateWeapon(opponentsTowersVect, null);
				break;
			case 1:
				weapn.updateWeapon(opponentsCharactersVect, null);
				break;
			default:
				break;
			}
			break;
		case 1:
			switch(weapn.getAttackedObjectType())
			{
			case 0:
			case 2:
				weapn.updateWeapon(playersCharactersVect, null);
				break;
			case 3:
			case 5:
				weapn.updateWeapon(playersBuildingsTowerVect, null);
				break;
			
			default:
				break;
			}
			break;
		case 2:
			switch(weapn.getAttackedObjectType())
			{
			case 1:
				weapn.updateWeapon(opponentsCharactersVect, null);
				break;
			case 4:
				weapn.updateWeapon(opponentsTowersVect, null);
				break;
				
			default:
				break;
			}
			break;
		case 3:
			weapn.updateWeapon(opponentsCharactersVect, null);
			break;
		case 4:
			weapn.updateWeapon(playersCharactersVect, null);
			break;
		default:
			break;
			
			
		}
		
		
	}

	public void checkDamageOfWeapon()
	{
		
		// Parabola bombs and Kirmada weapons damage a whole side chosen by thrown type; other
		// weapons apply damage with no target lists.
		if(!(ingameState==Constant.INGAME_ABHISHEK_WRITE_YOOUR_NAME_SCREEN_32 || ingameState==Constant.INGAME_PAUSE_SCREEN_33 || ingameState==Constant.INGAME_BASE_DESTROYED_BY_ENEMY ||ingameState==Constant.INGAME_GAME_COMPLETED))
		{
			for (int iWeaponVect = 0; iWeaponVect < weaponVect.size(); iWeaponVect++) {

				Weapons weapn = (Weapons) weaponVect.elementAt(iWeaponVect);
				if(weapn instanceof BombMassDamageByParabolaHtWeapon || weapn instanceof KirmadaWeapon)
				{
					checkDamangeOfThrownBombObjectByType(weapn);
				}
				else
					weapn.damageObjAndCheckRemovingCondition(null, null);

			}
		}
		
	}
	
	public void checkDamangeOfThrownBombObjectByType(Weapons weapn)
	{
		switch(weapn.getThrownObjectType())
		{
		case 0:
			weapn.damageObjAndCheckRemovingCondition(opponentsCharactersVect, opponentsTowersVect);
			break;
		case 1:
			weapn.damageObjAndCheckRemovingCondition(playersCharactersVect,playersBuildingsTowerVect);
			break;
		default:
			break;
		}
	}

	/**
	 * Adds each object to the sorted paint list once. It is added only while visible: either
	 * horizontal edge must lie within the camera's screen span and either its top or its feet
	 * within the screen height. Ground effects skip the visibility test. Example: camX 100, screen
	 * 800, width 100: an object at x 950 has its left edge at 800 and is added, at x 1010 both
	 * edges fall outside.
	 */
	public void addIntoPaintingVector()
	{

		for (int i = 0; i < playersCharactersVect.size(); i++)
		{
			Characters e = (Characters) playersCharactersVect.elementAt(i);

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
				// Coins are centred, so their vertical test uses Y plus or minus half the height
				// instead of top and feet.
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
	 * On level index 0 the first wave waits only 1 frame. Grouping is (wave 0 and delay reached)
	 * or wave above 0. Example: wave 0 with a 90-frame delay stays false until the counter reaches
	 * 90; later waves never wait.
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
	 * With no queued enemies and the field clear, and waves remaining, it resets the wave
	 * statistics, queues the next wave and adds towers if none remain. It then advances the wave
	 * and shows blinker message 3 for the final wave or 4 otherwise. While enemies are queued, the
	 * head enters the field after its own generation fps. Example: with 30, it enters on the 30th
	 * frame and the counter resets.
	 */
	public void addOpponentSoldiersByWave()
	{

		if (enemyCharactersGenerationVect.isEmpty())
		{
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
				levelGnrator.increaseWaveAfterWaveComplete();
				// This random delay is replaced by the head enemy's generation fps on the next
				// frame that has a queue.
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
		if (startGanerationFpsCounter < startGanerationFps)
			startGanerationFpsCounter++;
	}

	public void checkLevelWin()
	{

		try
		{
			// Win requires no opponents alive or queued and all waves finished, outside the lose
			// states. It then awards the reward, unlocks the next level, updates stars and repeat
			// count, saves, prepares the win popup and enters 29.
			if (ingameState != 37 && ingameState != 32 && ingameState != 33)
			{
				if (opponentsCharactersVect.isEmpty() && enemyCharactersGenerationVect.isEmpty())
				{
					if (levelGnrator.isAllCharacterWavesFinished())
					{
						heroRef.setWinAnim();
						goldCoinsAddedAtWin();
						increaseTotalPlayedLevels();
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
						saveRMSData();
						int basePerHelth;
						// Long math avoids overflow of the << 14 scaled health times 100; results
						// below 0 are clamped.
						basePerHelth = (int) (((playerBaseGeneranFactory.getHelth() * 100L) / (playerBaseGeneranFactory.getOriginalHelth())));
						int heroPerHelth;
						heroPerHelth = (int) (((heroRef.getHelth() * 100L) / (heroRef.getOriginalHelth())));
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

	public void addOpponentTowersByWave()
	{
		// A new tower wave is created only when every enemy tower is gone and tower waves remain.
		if (opponentsTowersVect.isEmpty() && !levelGnrator.isAllTowerWavesFinished())
		{

			wavegenerate.generateTowersWave(opponentsTowersVect, levelGnrator.towersCountOfCurrLevel(), levelGnrator.towerPosinOfWave(), levelGnrator.getTowerHelthForCurrentLevel());
			levelGnrator.increaseTowerWaveAfterComplet();
		}
	}

	/**
	 * Empties every collection, including bottom HUD cooldown lists, and drops the enemy base, so
	 * initEngin starts from an empty world.
	 */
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

	public boolean checkCoinsNotSubtractAtAlliceHelpShowing()
	{
		// On level index 2, placing a building charges coins only after ally help 14 or 15 has
		// been dismissed; on every other level it always charges.
		if (Constant.CURRENT_LEVEL_COUNT == 2 && !helpBox.isIsHelpShown()
			&& (helpBox.getCurrentHelpId() == 15 || helpBox.getCurrentHelpId() == 14))
			return true;
		else if (Constant.CURRENT_LEVEL_COUNT != 2)
			return true;
		return false;
	}

	/**
	 * Updates the building blocks' coin values, then marks the ally help currently shown (15, 14
	 * or 13) as finished in the building blocks.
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

	public boolean generateReplaceBuildingTowerByHud(boolean isBuilding, int genId)
	{
		// Builds the candidate: an ally building or a tower at slot genId, with health and damage
		// scaled << 14. An existing entry with block index genId + 255 (slot 2 gives 257) and a
		// different type is replaced in place and charged. The same type leaves things unchanged
		// and returns false. No entry appends and charges, returning true.
		boolean replace = true;
		boolean replaced = false;
		BuildingTowerGenerationFactory bterfactoryBuild = null;
		BuildingTowerGenerationFactory bterfactoryTower = null;
		int coinCost;
		if (isBuilding)
		{
			int buildIndex = bottomHud.getBuildingIndex();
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
			replace = replaced;
		}
		// When nothing changed and the building blocks report next empty index 0, the selection
		// moves to an entry of a different type.
		if (!replace && buildingBlocks.resetNextEmptyIndex() == 0)
		{
			getNextIndexWithDiffBOrTType(bterfactoryBuild != null ? bterfactoryBuild : bterfactoryTower);
		}
		currentGeneratedRef = bterfactoryBuild != null ? bterfactoryBuild : bterfactoryTower;
		return replace;
	}

	public boolean getNextIndexWithDiffBOrTType(
			BuildingTowerGenerationFactory sBlock) {
		// Starts at 1 to skip the base at index 0 and selects the position before the first entry
		// whose type differs from sBlock. If none differ it keeps the current generation index,
		// and it returns true in both cases.
		for (int i = 1; i < playersBuildingsTowerVect.size(); i++) {
			BuildingTowerGenerationFactory sBlock1 = (BuildingTowerGenerationFactory) playersBuildingsTowerVect
					.elementAt(i);
			if (sBlock1.getUnitsGeneranType() != sBlock
					.getUnitsGeneranType()) {
				buildingBlocks.setSelectedIndex(i - 1);
				return true;
			}
		}
		buildingBlocks.setSelectedIndex(buildingBlocks.getGenerationIndex());
		return true;
	}
	
	/**
	 * delete the building 
	 */
	public void deleteBuildingTowerByHud() {
		// Removes the player entries whose block index equals the selected one, which is genId +
		// 255 when it was placed.
		int toSearch = buildingBlocks.getTressingId();
		for (int i = 0; i < playersBuildingsTowerVect.size(); i++) {
			BuildingTowerGenerationFactory sBlock1 = (BuildingTowerGenerationFactory) playersBuildingsTowerVect
					.elementAt(i);
			if (sBlock1.getGenerationBlockIndex() == toSearch) {
				playersBuildingsTowerVect.removeElement(sBlock1);
			}
		}
	}
	
	/**
	 * when on level 1 and active help while press down button automatically involve down trust button help
	 */
	public void helpUpdatePowerHelpByKeyDown() {
		// On level 1, pressing down while power help 4 is shown moves on to help 5.
		if (Constant.CURRENT_LEVEL_COUNT == 1
				&& helpBox.getCurrentHelpId() == 4
				&& helpBox.isIsHelpShown()) {
			helpBox.setHelp(5);
		}
	}
	
	public void setKeyUpHelp() {
		// On level 1, after help 3 or 5 is dismissed, opening the HUD moves on to help 16.
		if (Constant.CURRENT_LEVEL_COUNT == 1 && (helpBox.getCurrentHelpId() == 5 || helpBox.getCurrentHelpId() == 3)
				&& !helpBox.isIsHelpShown()) {
			helpBox.setHelp(16);
		}
	}
	
	/**
	 * @return true if hero or players base is dead else false
	 */
	public boolean isLoseByAny() {
		// Lost when the hero is dead and its die effect may start, or when index 0 of the building
		// list, the player base, has no health. elementAt(0) throws ArrayIndexOutOfBoundsException
		// if the building list is empty.
		if (heroRef.getHelth() <= 0
				&& heroRef.checkCondiForDieEffect()) {
			return true;
		} else {
			
			BuildingTowerGenerationFactory sblock = (BuildingTowerGenerationFactory) playersBuildingsTowerVect.elementAt(0);
			
			if (sblock.getHelth() <= 0
					&& sblock instanceof UnitsGenerationForPlayerBase) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * @return true if no npc left alive and all waves are finished
	 */
	public boolean isLevelFinished() {
		// True once no opponents are alive or queued and all character waves are finished; input
		// in state 20 is ignored from then on.
		if (opponentsCharactersVect.isEmpty()
				&& enemyCharactersGenerationVect.isEmpty()) {
			if (levelGnrator.isAllCharacterWavesFinished()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 
	 * @param keyCode given key code
	 * @param keyAction curr key action
	 * used to handle key press event of engin
	 */
	public void keyPressedEngin(int keyCode, int keyAction) {

		// The right soft key pauses only from states outside this list, which in the listed range
		// leaves 20 and 35.
		if (com.nordedex.util.Util.isRightSoftkeyPressed(keyCode, keyCode)) {
			if (getIngameState() != 24
					&& getIngameState() != 25
					&& getIngameState() != 26
					&& getIngameState() != 21
					&& getIngameState() != 34
					&& getIngameState() != 22
					&& getIngameState() != 23
					&& getIngameState() != 27
					&& getIngameState() != 28
					&& getIngameState() != 29
					&& getIngameState() != 32
					&& getIngameState() != 33
					&& getIngameState() != 30
					&& getIngameState() != 31
					&& getIngameState() != 37
					&& getIngameState() != 38
					&& getIngameState() != 40) {
				setIngameState(24);
				return;
			}
		}

		switch (getIngameState()) {
		case 20:
			if (isLoseByAny() || isLevelFinished()) {
				break;
			}

			// Down opens the bottom HUD when it is closed, the hero stands still and the HUD has
			// buttons, advancing level 1 power help on the way. Otherwise keys go to the HUD if
			// open, or to the hero unless a HUD help is shown.
			if (com.nordedex.util.Util.isDownPressed(keyAction)
					&& !bottomHud.isIsActive()
					&& !heroRef.isHeroMoving()
					&& bottomHud.CountOfTotalButtons() != 0) {
				
				helpUpdatePowerHelpByKeyDown();
				setKeyUpHelp();
				bottomHud.setIsActive(true);
				bottomHud.setIsKeyUsed(true);
				return;
			}
			if (bottomHud.isIsActive()) {
				bottomHud.keyPressedBottomHud(keyAction);
			} else if (!isPowerAlliceHelpShown()) {
				heroRef.keyPressedHero(keyAction);
			}
			break;
		case 24:
			ingame_menu.keyPressIngameMenu(keyCode, keyAction);
			break;

		case 21:
			losePopup.keyPressLoseMenu(keyCode, keyAction);
			break;

		case 22:
			winPopup.keyPressWinMenu(keyCode, keyAction);
			break;

		case 34:
			revivePopup.keyPressRevievMenu(keyCode, keyAction);
			break;

		case 26:
			coinsConvertPopup.keyPressCoinsConvertPopup(keyCode, keyAction);
			break;
		case 23:
			buildingBlocks.buildingBlocksKeyPressed(keyCode, keyAction);
			break;
			
		case 30:
			buildingBlocks.buildingBlocksKeyPressed(keyCode, keyAction);
			break;

		case 40:
			heroRef.keyPressedHero(keyAction);
			break;

		}

	}
	
	/**
	 * 
	 * @param keyCode given key code
	 * @param keyAction curr key action
	 * used to handle key release event of engin
	 */
	public void keyReleasedEngin(int keyCode, int keyAction) {
		// Releases follow the same routing as presses: state 20 goes to the HUD or the hero,
		// popups and selection states to their own handlers.
		switch (getIngameState()) {
		case 20:
			if (isLoseByAny() || isLevelFinished()) {
				break;
			}
			if (bottomHud.isIsActive()) {
				bottomHud.keyReleasedBottomHud(keyAction);
			} else if (!isPowerAlliceHelpShown()) {
				heroRef.keyReleasedHero(keyAction);
			}
			break;
		case 30:
			buildingBlocks.buildingBlocksKeyReleased(keyAction);
			break;
		case 21:
			losePopup.keyReleaseLoseMenu(keyCode, keyAction);
			break;
		case 34:
			revivePopup.keyReleaseRevievMenu(keyCode, keyAction);
			break;
		case 22:
			winPopup.keyReleaseWinMenu(keyCode, keyAction);
			break;
		case 40:
			heroRef.keyReleasedHero(keyAction);
			break;
		case 24:
			ingame_menu.keyReleaseIngameMenu(keyCode, keyAction);
			break;
		case 26:
			coinsConvertPopup.keyReleaseCoinsConvertPopup(keyCode, keyAction);
			break;
			
		case 23:
			buildingBlocks.buildingBlocksKeyReleased(keyAction);
			break;
		}
	}
	
	/**
	 * perform action only if help box is active 
	 */
	public void leftRightHelpBack() {
		// On level index 0 a back press finishes help 0 or help 1 while it is shown.
		if (Constant.CURRENT_LEVEL_COUNT == 0
				&& helpBox.getCurrentHelpId() == 0
				&& helpBox.isIsHelpShown()) {
			helpBox.setHelpShowingFinish();
		} else if (Constant.CURRENT_LEVEL_COUNT == 0
				&& helpBox.getCurrentHelpId() == 1
				&& helpBox.isIsHelpShown()) {
			helpBox.setHelpShowingFinish();
		}

	}
	
	/**
	 * 
	 * @param keyCode given key code
	 * @param keyAction curr key action
	 * used to handle key repeat event of engin
	 */
	public void keyRepeatedEngin(int keyCode, int keyAction) {
		// Repeats are forwarded to popups and building blocks; in state 20 they are not passed to
		// the HUD or the hero.
		switch (getIngameState()) {
		case 20:
			if (isLoseByAny() || isLevelFinished()) {
				break;
			}
			if (bottomHud.isIsActive()) {
			}
			break;

		case 21:
			losePopup.keyRepeatedLoseMenu(keyCode, keyAction);
			break;
		case 34:
			revivePopup.keyRepeatedRevievMenu(keyCode, keyAction);
			break;
		case 22:
			winPopup.keyRepeatedWinMenu(keyCode, keyAction);
			break;

		case 24:
			ingame_menu.keyRepeatedIngameMenu(keyCode, keyAction);
			break;
		case 26:
			coinsConvertPopup.keyRepeatedCoinsConvertPopup(keyCode, keyAction);
			break;

		case 23:
			buildingBlocks.buildingBlocksKeyRepeated(keyAction);
			break;
			
		case 30:
			buildingBlocks.buildingBlocksKeyRepeated(keyAction);
			break;

		}

	}
	
	/**
	 * 
	 * @param x pointer x coordinate
	 * @param y pointer y coordinate
	 * @return true if valid pointer pressed else return false
	 * used to handle pointer pressed events of engin
	 */
	public boolean pointerPressedEngin(int x, int y) {

		// The pause hit box is the pause image widened left by INGAME_ARROW_X_PADDING and made
		// taller by INGAME_ARROW_Y_PADDING. It is checked only outside the listed states, leaving
		// 20, 25 and 35 in the listed range.
		if (getIngameState() != 24
				&& getIngameState() != 26
				&& getIngameState() != 40
				&& getIngameState() != 21
				&& getIngameState() != 34
				&& getIngameState() != 22
				&& getIngameState() != 23
				&& getIngameState() != 27
				&& getIngameState() != 28
				&& getIngameState() != 29
				&& getIngameState() != 32
				&& getIngameState() != 33
				&& getIngameState() != 30
				&& getIngameState() != 31
				&& getIngameState() != 37
				&& getIngameState() != 38) {

			// pause button tapped
			if (com.nordedex.util.Util.isInRect(Constant.SCREEN_WIDTH
					- Constant.PAUSE_BUTTON.getWidth()
					- Constant.INGAME_ARROW_X_PADDING,
					upperHud.getUpperHudTotalHeight(),
					Constant.PAUSE_BUTTON.getWidth()
							+ Constant.INGAME_ARROW_X_PADDING,
					Constant.PAUSE_BUTTON.getHeight()
							+ Constant.INGAME_ARROW_Y_PADDING, x, y)) {
				System.out.println("===== showCrossPromoVideo 1111");
				setvalueAtUpgradeEvent("pause", "pause");
				setIngameState(24);
				return true;
			}
		}
		if (getIngameState() != 24
				&& getIngameState() != 40
				&& getIngameState() != 21
				&& getIngameState() != 34
				&& getIngameState() != 22
				&& getIngameState() != 23
				&& getIngameState() != 27
				&& getIngameState() != 28
				&& getIngameState() != 29
				&& getIngameState() != 32
				&& getIngameState() != 33
				&& getIngameState() != 30
				&& getIngameState() != 31
				&& getIngameState() != 37
				&& getIngameState() != 38) {
			// Upper HUD taps are accepted in 20, 25, 26 and 35 before the state handler;
			// pointerPressedAnyCoin returns false, so coin taps are never consumed.
			if (upperHud.pointerPresUpperHud(x, y)) {
				return true;
			}
			if (pointerPressedAnyCoin(x, y)) {
				return true;
			}
		}

		switch (getIngameState()) {
		case 20:
			if (isLoseByAny() || isLevelFinished()) {
				break;
			}
			boolean done = false;
			// A tap on a HUD button opens the HUD, a tap elsewhere closes it. The hero receives
			// the tap only while the HUD is closed and no HUD help is shown, together with the
			// HUD's top Y.
			if (!heroRef.isHeroMoving()) {
				done = bottomHud.handlePointerPressedBHud(x, y);
			}

			if (done && !bottomHud.isIsActive() && !heroRef.isHeroMoving()
					&& bottomHud.CountOfTotalButtons() != 0) {
				bottomHud.setIsActive(true);
			} else if (!done && bottomHud.isIsActive()) {
				bottomHud.setIsActive(false);
			}

			if (!bottomHud.isIsActive() && !isPowerAlliceHelpShown()) {
				heroRef.pointerPressedHero(x, y,
						bottomHud.getBottomHudStartingY());
			}
			break;
		case 24:
			ingame_menu.pointerPressIngameMenu(x, y);
			break;
		case 21:
			losePopup.pointerPressLoseMenu(x, y);
			break;
		case 34:
			revivePopup.pointerPressRevievMenu(x, y);
			break;
		case 22:
			winPopup.pointerPressWinMenu(x, y);
			break;
		case 26:
			coinsConvertPopup.pointerPressCoinsConvertPopup(x, y);
			break;
		case 40:
			heroRef
					.pointerPressedHero(x, y, bottomHud
							.getBottomHudStartingY());
			break;
			
		case 23:
			buildingBlocks.pointerPressedBuildingBlocks(x, y);
			break;
		
		case 25:
			imgHelp.pointerPressImageHelpPopup(x, y);
			break;
		case 30:
			buildingBlocks.pointerPressedBuildingBlocks(x, y);
			break;
		}

		return false;
	}
	
	/**
	 * 
	 * @param x pointer x coordinate
	 * @param y pointer y coordinate
	 * @return true if valid pointer released else return false
	 * used to handle pointer released events of engin 
	 */
	public boolean pointerReleasedEngin(int x, int y) {
		// The upper HUD sees every release first, in any state, and consumes it when it reports
		// true.
		if (upperHud.pointerReleasedUpperHud(x, y)) {
			return true;
		}

		switch (getIngameState()) {

		case 20:
			if (isLoseByAny() || isLevelFinished()) {
				break;
			}
			if (bottomHud.isIsActive()) {
				bottomHud.handlePointerReleasedBHud(x, y);
			} else if (!isPowerAlliceHelpShown()) {
				heroRef.pointerReleasedHero(x, y);
			}
			break;
		case 21:
			losePopup.pointerReleaseLoseMenu(x, y);
			break;
		case 34:
			revivePopup.pointerReleaseRevievMenu(x, y);
			break;
		case 22:
			winPopup.pointerReleaseWinMenu(x, y);
			break;
		case 24:
			ingame_menu.pointerReleaseIngameMenu(x, y);
			break;
		case 26:
			coinsConvertPopup.pointerReleaseCoinsConvertPopup(x, y);
			break;

		case 23:
			buildingBlocks.pointerReleasedBuildingBlocks(x, y);
			break;

		case 25:
			imgHelp.pointerReleaseImageHelpPopup(x, y);
			break;
		case 30:
			buildingBlocks.pointerReleasedBuildingBlocks(x, y);
			break;
		case 40:
			heroRef.pointerReleasedHero(x, y);
			break;
		}
		return false;
	}
	
	/**
	 * 
	 * @param x pointer x coordinate
	 * @param y pointer y coordinate
	 * used to handle pointer dragged events of engin
	 */
	public void pointerDraggedEngin(int x, int y) {
		// Drags go to the upper HUD in every state before the state handler.
		upperHud.pointerDraggedUpperHud(x, y);
		switch (getIngameState()) {
		case 20:
			if (isLoseByAny() || isLevelFinished()) {
				break;
			}
			if (bottomHud.isIsActive()) {
				bottomHud.handlePointerDraggedBHud(x, y);
			} else if (!isPowerAlliceHelpShown()) {
				heroRef.pointerDraggedHero(x, y, bottomHud
						.getBottomHudStartingY());
			}
			break;
		case 21:
			losePopup.pointerDraggedLoseMenu(x, y);
			break;
		case 34:
			revivePopup.pointerDraggedRevievMenu(x, y);
			break;
		case 22:
			winPopup.pointerDraggedWinMenu(x, y);
			break;

		case 24:
			ingame_menu.pointerDraggedIngameMenu(x, y);
			break;
		case 26:
			coinsConvertPopup.pointerDraggedCoinsConvertPopup(x, y);
			break;

		case 25:
			imgHelp.pointerDraggedImageHelpPopup(x, y);
			break;

		case 30:
			buildingBlocks.pointerDraggedBuildingBlocks(x, y);
			break;
		case 23:
			buildingBlocks.pointerDraggedBuildingBlocks(x, y);
			break;
		case 40:
			heroRef.pointerDraggedHero(x, y, bottomHud.getBottomHudStartingY());
			break;
		}

	}
	
	
	/*****************************************
	*                   GETTER AND SETTER
	*****************************************/
	 
	public static int getIngameState() {
		// Shared by all instances because ingameState is static; it changes only through
		// setIngameState.
		return ingameState;
	}

	public static int getIngameStatePrev() {
		return ingameStatePrev;
	}

	public static void setIngameStatePrev(int ingameStatePrev) {
		BheemEngin.ingameStatePrev = ingameStatePrev;
	}

	public static BheemEngin getInstance() {
		return instance;
	}

	public static void setInstance(BheemEngin instance) {
		BheemEngin.instance = instance;
	}

	@Override
	public Vector getPowerVect() {
		return powersVector;
	}
	
	@Override
	public Vector getPlayersCharactersVect() {
		return playersCharactersVect;
	}
	
	@Override
	public Vector getEnemyCharactersVect() {
		return opponentsCharactersVect;
	}
	
	public void pauseGameEngin() {
		// Same state list as the soft key pause, so external pauses take effect only during play
		// states such as 20 and 35.
		if (getIngameState() != 24
				&& getIngameState() != 25
				&& getIngameState() != 26
				&& getIngameState() != 21
				&& getIngameState() != 34
				&& getIngameState() != 22
				&& getIngameState() != 23
				&& getIngameState() != 27
				&& getIngameState() != 28
				&& getIngameState() != 29
				&& getIngameState() != 32
				&& getIngameState() != 33
				&& getIngameState() != 30
				&& getIngameState() != 31
				&& getIngameState() != 37
				&& getIngameState() != 38
				&& getIngameState() != 40) {
			System.out.println("===== showCrossPromoVideo 2222");
			setIngameState(24);
		}
	}
	@Override
	public void addCartRef(Cart cInst) {
		cartPowerVect.addElement(cInst);
	}

	@Override
	public int getCartVectSize() {
		// Reports one more than the current cart count. Example: no carts gives 1.
		return cartPowerVect.size()+1;
	}

	@Override
	public boolean isCartVectEmpty() {
		if (cartPowerVect.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isIsGeneratedOrReplaced() {
		return isGeneratedOrReplaced;
	}

	public void setIsGeneratedOrReplaced(boolean isGeneratedOrReplaced) {
		this.isGeneratedOrReplaced = isGeneratedOrReplaced;
	}
	
	public HelpBox getHelpBox() {
		return helpBox;
	}

	public Vector getEffectVect() {
		return onEarthEffectVect;
	}

	public void setEffectVect(Vector effectVect) {
		onEarthEffectVect = effectVect;
	}

	@Override
	public void addIntoEffectVect(OnEarthEffect effect) {
		onEarthEffectVect.addElement(effect);
	}
	
	public boolean checkWinCondi() {
		// If this is not the last level, it advances the level, unloads this level's assets and
		// switches the canvas to game state 13, returning true. On the last level it does nothing
		// and returns false.
		if (Constant.CURRENT_LEVEL_COUNT < Constant.TOTAL_LEVELS_COUNT - 1) {			
			levelGnrator.increaseLevelAfterWin();
			unloadEnemy();
			unloadPlayerGtAndImages();
			Constant.UPGRADE_TYPE_AT_HELP = "";
			BheemCanvas.getInstance().setloadedApuMenu();


			BheemCanvas.setGameState(13);
			return true;

		}

		return false;
	}
	
	public boolean checkLoseCondi() {
		
		// Restarts the same level with initEngin, ignoring any exception from it, and switches the
		// canvas to game state 9; it returns false in every case.
		if (Constant.CURRENT_LEVEL_COUNT < Constant.TOTAL_LEVELS_COUNT) {
			levelGnrator.initLevelCurr(Constant.CURRENT_LEVEL_COUNT);

			try {
				initEngin();
			} catch (Exception e) {
			}
			BheemCanvas.setGameState(9);

		}
		return false;
	}
	
	public boolean checkReviewCondi() {
		// Resumes through initAtRevive, ignoring any exception, and switches the canvas to game
		// state 9; it returns false in every case.
		if (Constant.CURRENT_LEVEL_COUNT < Constant.TOTAL_LEVELS_COUNT) {
			try {
				initAtRevive();
			} catch (Exception e) {
			}
			BheemCanvas.setGameState(9);

		}
		return false;
	}
	
	 
	public void OnUpgrade() {
		// Unloads this level's assets before the canvas opens the upgrade screen; an exception
		// from atUpgrade is ignored.
		if (Constant.CURRENT_LEVEL_COUNT < Constant.TOTAL_LEVELS_COUNT) {

			unloadEnemy();
			unloadPlayerGtAndImages();
			try {
				BheemCanvas.getInstance().atUpgrade();
			} catch (Exception e) {
			}

		}
	}

	@Override
	public Vector playersSoldierVector() {
		return playersCharactersVect;
	}

	/**
	 * Empty, so states 21 and 22 call it with no effect.
	 */
	public void afterWinLoseSoundCompleteAgainSetSound() {
	}
	
	/**
	 * Always false, so coin taps never stop pointer handling.
	 */
	public boolean pointerPressedAnyCoin(int x, int y) {
	 return false;
	}
	public void pauseIngameEngin() {}
	public void paintBloodNotificationAtHero(Canvas g, Paint paint) {}
	/**
	 * Always 0, so bgTakeInRefForUse always selects the first background set.
	 */
	public int getBgType() {return 0;}
	public void softKeyPress(int keyCode) {}

}
