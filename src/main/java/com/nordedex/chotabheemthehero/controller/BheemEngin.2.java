package com.nordedex.chotabheemthehero.controller;

import com.nordedex.adssdk.AdsConstants;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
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
import com.nordedex.chotabheemthehero.ui.BlinkingMessenger;
import com.nordedex.chotabheemthehero.ui.CoinsConvertPopup;
import com.nordedex.chotabheemthehero.ui.CutScanBlackBox;
import com.nordedex.chotabheemthehero.ui.HelpBox;
import com.nordedex.chotabheemthehero.ui.ImageHelp;
import com.nordedex.chotabheemthehero.ui.IngameMenu;
import com.nordedex.chotabheemthehero.ui.UpperHud;
import com.nordedex.chotabheemthehero.ui.VictoryControl;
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
import com.nordedex.miniframework.Util;
import com.nordedex.util.BinaryInsertionSort;
import com.nordedex.util.GameActivity;
import com.nordedex.util.SoundController;

import java.util.Vector;

public class BheemEngin implements PowerListener,PlayersHealListener, CartPowerListener, OnEarthEffectListener, HeroLockedListener, EnginListener
{

    private UpperHud upperHud;
    private Hero heroRef;
    private Background bg;
    private Vector weaponVect;
    private Vector powersVector;
    private ManageBuildingBlocksSelection buildingBlocks;
    private Vector onEarthEffectVect;

    private Vector playersCharactersVect;//stores all the players(specially hero) characters

    private Vector opponentsCharactersVect;//stores all the opponents characters

    private Vector opponentsTowersVect;

    private Vector playersBuildingsTowerVect;

    private static BheemEngin instance;
    private BinaryInsertionSort BinaryInsertn;
    private BottomHudListener bottomHud;
    private IngameMenu ingame_menu;
    private HelpBox helpBox;
    private ImageHelp imgHelp;
    private CoinsConvertPopup coinsConvertPopup;
    private Vector coinsVector;

    private Effect loseEffect;
    private EffectLayer loseEffectLayer;
    private EShape loseEffectCollisionRect;
    private EnemyWaveGeneration wavegenerate;
    private boolean isGeneratedOrReplaced;
    private int loseY;
    private Effect victoryEffect;
    private EShape victoryEffectCollisionRect;
    private Effect handEffect1;
    private Effect arrowEffect;
    private Effect arrowEffect2;
    private GAnim handEffect;

    private VictoryControl victoryControl;
    private boolean isVectoryUp;
    private int victoryY;
    private ScrollableContainer loseCoinsContainer;
    private boolean isloseUp;
    private int currCoinsCollectedOnLose;
    private boolean isscaleLose;
    private int scalePercentLose;
    private int scaleLoseCounter;
    private CutScanCameraLeft cutScanLeftAtLose;
    private CutScanBlackBox cutScanBlackBox;

    private int cutScanStartCounter;
    private boolean isCamSetForHeroBaseLose;

    private int startGanerationFps;
    private int startGanerationFpsCounter;
    private TimeFrame victoryTimeFrame;
    private int victoryTimeFrameRotatingAngle;


    private BuildingTowerGenerationFactory playerBaseGeneranFactory;


    private boolean isDiamondsAdded;
    private int patchCounter;
    private int soundCounter;


    private boolean reviveByBase;
    private RevivePowerEffect revivePowerEff;

    private static int ingameState;
    private static int ingameStatePrev;

    /**
     * Static, but it dereferences the singleton for states 21, 24, 26, 27, 29, 32 and 37, so
     * instance must be set before any of those is entered. The outgoing state is kept in
     * ingameStatePrev.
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
        
        
        
        if(ingameState == 24 || ingameState == 26)
        {
        	SoundController.soundStopController(0);
        	// Sound is stopped for states 24 and 26, so the menu's sound icon is refreshed to
        	// match.
        	instance.ingame_menu.setSoundImage();
        }
        
        
        if(ingameState == 27)
        {
            // Entering state 27 clears the generated-or-replaced flag.
            instance.isGeneratedOrReplaced = false;
        }
        else if(ingameState == 24)
        {
            instance.ingame_menu.resetAnim();
        }
        else if(ingameState == 29)
        {
            // Shift binds looser than minus, so this is (SCREEN_HEIGHT - image height) >> 1 and
            // centres the image vertically. For example, 480 - 200 = 280, and 280 >> 1 gives 140.
            instance.victoryY = Constant.SCREEN_HEIGHT - Constant.VICTORY_IMG.getHeight() >> 1;
            instance.victoryControl.initForImage(instance.findStarsCount(), true
                    , (Constant.SCREEN_WIDTH - Constant.VICTORY_IMG.getWidth()) >> 1,
                    instance.victoryY
            );
            instance.isVectoryUp = false;
        }
        else if(ingameState == 32 ||
                ingameState == 37)
        {

            // The lose image starts at mid-screen with scale 250, while state 21 below starts at
            // 100.
            instance.loseY = Constant.SCREEN_HEIGHT >> 1 ;


            instance.isloseUp = false;
            instance.scalePercentLose = 250;
            instance.isscaleLose = false;
            instance.scaleLoseCounter = 0;

        }
        else if(ingameState == 21){

            // Places the lost image directly above the coins container.
            instance.loseY = Util.getActualY(instance.loseCoinsContainer) - Constant.LOST_IMG.getHeight();
            instance.isloseUp = false;
            instance.scalePercentLose = 100;
            instance.isscaleLose = false;
            instance.scaleLoseCounter = 0;

        }

        
        
        // Float ads are removed for states 24, 25, 34, 38 and 40. States 20, 21 and 22 pick a
        // greedy unit id. Any other state leaves the current float ad as it is.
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
     * Rebuilds the play session after a revive. The order matters: the background must be
     * initialised before the walking-path constants are read from it, and those constants must
     * exist before the tower positions and camera limits are derived.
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

        initAllPlayerCharactersAtRevive();

        initAllBuildingTowerAtRevive();//initializing the static variables of player towers
        Constant.IS_ENDING = false;
        Constant.IS_ATTACKING_BASE=false;

        bg.initBg(Constant.PATH1_BG_IMG.getWidth());
        Constant.WALKING_PATH_Y = bg.geWalkPathBgY();
        Constant.WALKING_PATH_Y_END  = bg.geWalkPathBgEndY();
        Constant.WALKING_PATH_HEIGHT = bg.getWalkPathBgHeight();
        Constant.WALKING_PATH_RIGHT_LIMIT = bg.getWalkPathBgWidth();
        // The lower edge of the walking path.
        Constant.CHECK_ATTACK_RANGE_Y = (bg.geWalkPathBgY() + bg.getWalkPathBgHeight());
        // The x where the enemy's part of the path begins.
        Constant.ENEMY_AREA = Constant.WALKING_PATH_RIGHT_LIMIT - bg.getEnemyPathWidth();

        Constant.TOWER_WIDTH = Constant.PLAYER_TOWER_IMG.getWidth();
        Constant.TOWER_HEIGHT = Constant.PLAYER_TOWER_IMG.getHeight();
        // Base positions are centres: the player base touches x = 0, and the enemy base touches
        // the right path limit.
        Constant.PLAYER_BASE_START_X = Constant.PLAYER_BASE_IMG.getWidth() >> 1;
        Constant.EMENY_BASE_X = Constant.WALKING_PATH_RIGHT_LIMIT - (Constant.ENEMY_BASE_IMG.getWidth() >> 1);

        fillEnemyTowersXYArray();

        fillPlayerBuildingsXYArray();

        Constant.CAMERA_END.reset(Constant.WALKING_PATH_RIGHT_LIMIT);

        // Four paddings plus five tower widths make one row of building blocks. The camera start
        // is placed so that this row is centred on screen. For example, screen 800, tower 100,
        // padding 10 gives a row of 540 and a margin of 130 per side. With a base 200 wide, the
        // row starts at 100 + 100 + 10 = 210, so the camera x is 80.
        Constant.BUILDING_BLOCK_START_CAMERA.initCamBuildBlockstart(Constant.PLAYER_BASE_START_X + ((Constant.PLAYER_BASE_IMG.getWidth() >> 1) + Constant.TOWERS_PADDING)
                - ((Constant.SCREEN_WIDTH - ((Constant.TOWERS_PADDING << 2) + Constant.TOWER_WIDTH * 5) ) >> 1));

        // The hero comes back with its starting life.
        heroRef.setHelth(heroRef.getLifeAtGeneratn());

        // Only when reviving at the base is the player base factory restarted. Its health is the
        // first step-up value shifted left by 14, which multiplies it by 16384.
        if(reviveByBase)
        playerBaseGeneranFactory.initUnitsAutoGenerationFactory(Constant.PLAYERS_BASE_UNITS_GT, Constant.PLAYERS_BASE_UNITS_EFFECTGROUP,
                Constant.PLAYER_BASE_START_X
                , Constant.WALKING_PATH_Y + Constant.PLAYER_BASE_UP_PADDING
                , Constant.BUILDING_UNITS_GENERATION_FPS_REDUCE_ALL[0]
                , 0, -1
                , Constant.BUILDINGS_HELTH_STEP_UP_ARR[0] << 14
        , -1);

        // These static listeners are reassigned on every revive so they point at the current hero
        // and engine.
        Characters.setHealerListener(heroRef);
        Weapons.setHeroListener(heroRef);
        BombEffectEnemyForBomberProjectile.setHeroListener(heroRef);
        Power.setListener(heroRef);
        Power.setHealListener(this);
        Power.setCartListener(this);
        Characters.setBombFreezerThrownEffectListener(this);
        Weapons.setBombFreezerThrownEffectListener(this);

        bottomHud.setHelpListenr(helpBox);

        // Must be created before being handed to bottomHud below. Likewise, upperHud must exist
        // before Coins and bottomHud receive it.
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
        // The victory animation uses time frame 0 of the first layer, with its rotation restarting
        // at 0.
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

        // The revive effect appears at the base or at the hero, matching the object the camera
        // locks onto at the end.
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


        // One-shot sound flags are cleared so each sound can play once again after the revive.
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

        // The camera locks onto the base start when reviving at the base, otherwise onto the hero.
        if(reviveByBase)
        Constant.CAMERA.forceLockObject(Constant.CAMERA_START);
        else
            Constant.CAMERA.forceLockObject(heroRef);

        SoundController.playRevivePowerSound();


        // Set last so the state change runs only after every field above is initialised. State 35
        // matches none of the branches, so only the ad calls run.
        setIngameState(35);
    }



    /**
     * Every element of both vectors must be a BuildingTowerGenerationFactory or the cast fails.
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



        public void initAllPlayerCharactersAtRevive(){

        for (int i = 0; i < playersCharactersVect.size(); i++) {
            Characters character = (Characters)playersCharactersVect.elementAt(i);

            // Only Hero instances are revived; other player characters keep their current state.
            if(character instanceof Hero)
            character.initAtRevive();
        }


    }



    /**
     * Re-initialises every opponent; initAtRevive does not call this.
     */
    public void initAllEnemyCharactersAtRevive(){
        for(int i=0;i< opponentsCharactersVect.size();i++)
        {
            ((Characters)opponentsCharactersVect.elementAt(i)).initAtRevive();
        }
    }



    public void fillBasicCoinsPerAlliesOrPowerFps()
    {
        // The loop is bounded by the Constant array's length, so the LevelConstant array must be
        // at least as long. The loop for allies cooldown is bounded the other way round.
        for(int i =0;i<Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR.length;i++){
            Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[i]
                    = LevelConstant.COINS_USED_PER_PLAYER_TYPE_ARR[i];
        }
        // On level count 2 the first player type for the level costs no coins, unless that slot is
        // -1.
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




    public void setHealFPSForHealAI(){
        if(Constant.IS_HEAL_HELP_AI_SHOWN) {
            // Slot 2 is the heal power; its cooldown is dropped to zero while its help is shown.
            Constant.BASIC_HERO_POWER_UP_COOL_DOWN_FPS_ARR[2] = 0;
            bottomHud.healCooldownHpsMadeLessForHelp();
        }
    }
    public void setAlliesFPSAndCoinsForHealAI(){
        if(Constant.IS_HEAL_HELP_AI_SHOWN) {
            if(Constant.PLAYER_TYPES_PER_LEVEL[0] != -1)
            {
                // Makes the level's first player type free during the heal help, unless the slot
                // is -1.
                Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[Constant.PLAYER_TYPES_PER_LEVEL[0]] = 0;
            }
            bottomHud.allAlliesCoolDownMadeLess();
        }
    }

    public boolean helpShowOtherThanFirstLvl() {
        // True only when the level count is one below HEAL_POWER_HELP_SHOW_AT_LEVEL, heal is
        // offered and its help has not yet been shown.
        if(Constant.CURRENT_LEVEL_COUNT == Constant.HEAL_POWER_HELP_SHOW_AT_LEVEL - 1
                && isHealPresent() && !Constant.IS_HEAL_HELP_SHOWN){
            return true;
        }

        return false;

    }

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

    @Override
    public int getHealIndex() {
        for(int i = 0; i < Constant.POWERS_TYPES_PER_LEVEL.length; i++) {
            if(Constant.POWERS_TYPES_PER_LEVEL[i] == 2) {
                return i;
            }
        }
        return 0;
    }
}
