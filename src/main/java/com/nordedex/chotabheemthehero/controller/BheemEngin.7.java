package com.nordedex.chotabheemthehero.controller;
import android.util.Log;
import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.controller.level.LevelGeneretor;
import com.nordedex.chotabheemthehero.model.ManageBuildingBlocksSelection;
import com.nordedex.chotabheemthehero.model.RevivePowerEffect;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.listeners.CartPowerListener;
import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.model.listeners.HeroLockedListener;
import com.nordedex.chotabheemthehero.model.listeners.OnEarthEffectListener;
import com.nordedex.chotabheemthehero.model.listeners.PlayersHealListener;
import com.nordedex.chotabheemthehero.ui.Background;
import com.nordedex.chotabheemthehero.ui.BlinkingMessenger;
import com.nordedex.chotabheemthehero.ui.CutScanBlackBox;
import com.nordedex.chotabheemthehero.ui.HelpBox;
import com.nordedex.chotabheemthehero.ui.ReviewUI;
import com.nordedex.chotabheemthehero.ui.UpperHud;
import com.nordedex.chotabheemthehero.ui.VictoryControl;
import com.nordedex.chotabheemthehero.ui.WinPopup;
import com.nordedex.chotabheemthehero.ui.camera.CameraEnd;
import com.nordedex.chotabheemthehero.ui.camera.CameraStart;
import com.nordedex.chotabheemthehero.ui.camera.CutScanCameraLeft;
import com.nordedex.chotabheemthehero.ui.listeners.BottomHudListener;
import com.nordedex.chotabheemthehero.ui.listeners.PowerListener;
import com.nordedex.util.GameActivity;
import com.nordedex.util.SoundController;

import in.co.cc.nsdk.utils.ManageInstallReceiver;

import java.util.Vector;

/**
 * In-game engine, driven once per frame by updateEngin(). The shared ingameState picks which world
 * updates run, and this class also receives the power, heal, cart, landing, hero-lock and engine
 * callbacks it implements.
 */
public class BheemEngin implements PowerListener, PlayersHealListener, CartPowerListener, OnEarthEffectListener, HeroLockedListener, EnginListener
{
    private CutScanBlackBox            cutScanBlackBox;
    private CutScanCameraLeft          cutScanLeftAtLose;
    private int                        cutScanStartCounter;
    /**
     * Number of frames the intro camera holds on each end of the level before panning or fading.
     * Used by state 38.
     */
    private int                        cutScanStartFps = Constant.CUT_SCAN_START_FPS;
    
    private LevelGeneretor             levelGnrator;
    private Background                 bg;
    
    private Hero                       heroRef;
    private BuildingTowerGenerationFactory
                                       currentGeneratedRef;
    
    private Vector                     opponentsCharactersVect;
    private Vector                     enemyCharactersGenerationVect;                                       // list of enemy building character generation
    private Vector                     opponentsTowersVect;
    
    private BottomHudListener          bottomHud;
    private UpperHud                   upperHud;
    
    private WinPopup                   winPopup;
    private ReviewUI                   revivePopup;
    private HelpBox                    helpBox;
    private ManageBuildingBlocksSelection buildingBlocks;
    
    /**
     * Result of the last build or replace in state 27. When the selection counter finishes, it
     * decides between returning to state 20 and going to state 23.
     */
    private boolean                    isGeneratedOrReplaced;
    private boolean                    isVectoryUp;
    private VictoryControl             victoryControl;
    
    /**
     * isloseUp, isscaleLose, scaleLoseCounter, scalePercentLose and loseY hold the lose-banner
     * animation run by updateLostY().
     */
    private boolean                    isloseUp;
    private boolean                    isscaleLose;
    private int                        scaleLoseCounter;
    private int                        scalePercentLose;
    private int                        loseY;
    private BuildingTowerGenerationFactory playerBaseGeneranFactory;
    
    private boolean                    reviveByBase;
    private RevivePowerEffect          revivePowerEff;
    
    /**
     * Keeps the win-screen ad to one request per win. It is only set after the subscription check,
     * so while the app is subscribed it stays false.
     */
    private boolean                    isAdsShowAtWin;
    /**
     * Static, so every engine instance reads and writes the same game state.
     */
    private static int                 ingameState;
    
    /**
     * Updates the game engine and all Ingame variables status each game cycle.
     * Calls the update of each class which were created inside the engine itself.
     */
    public void updateEngin() throws Exception
    {
        stopAllSoundsAtWinLoseRevive();
        int state = BheemEngin.ingameState;
        // the camera stays still on the win, win popup and revive screens
        if (state != 22 && state != 21 && state != 34)
            Constant.CAMERA.update();
        addIntoPaintingVector();
        CheckIsVectEmpty();
        switch (BheemEngin.ingameState)
        {
            case 20: // moving
                if (!isPowerAlliceHelpShown())
                {
                	// This check guards only the blinking-message update. The world updates below
                	// run every moving frame while no power help is shown.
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
                // These three run even while a power help pauses the world, so help and hero-lock
                // checks keep advancing.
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
                // When subscribed, the flag is never set, so the subscription check repeats every
                // frame in this state.
                if (!isAdsShowAtWin)
                {
                	Log.e("CBHERO", "Interstitial APP_MIDDLE");
                	if (!ManageInstallReceiver.checkAppSubscription(GameActivity.getInstance())) {
                		// Level counts below 3 other than 1 (for example 0 or 2) get an
                		// interstitial. Count 1 and counts of 3 or more take the rewarded
                		// level-win video instead.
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
                if (!buildingBlocks.isIsCounterStarted())
                {
                    // Builds or replaces only before the selection counter has started, so the
                    // action happens once. Its result is kept until the counter finishes.
                    isGeneratedOrReplaced = generateReplaceBuildingTowerByHud(bottomHud.checkBuildingOrTowerSelected(), buildingBlocks.getGenerationIndex());
                        unsetAlliceLastHelp();
                }
                if (buildingBlocks.checkCounterFinished())
                {
                    if (isGeneratedOrReplaced)
                    {
                        // Cut scan starts a quarter screen width from the hero. For example, a
                        // width of 800 gives 200.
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
                Constant.CUT_SCAN_RIGHT.initCutScanRight(heroRef, Constant.SCREEN_WIDTH >> 2);
                Constant.CAMERA.lockObject(Constant.CUT_SCAN_RIGHT);
                System.out.println("==== INGAME_STATE_MOVING 3333");
                setIngameState(20);
                break;
            case 29:
                coinsCollectAtwin();
                updatevictoryTimeFrameRotatingAngle();
                // Any exception here is swallowed, leaving the state at 29, so the victory
                // sequence is tried again next frame.
                try
                {
                    if (heroRef.isWinAnimComplete())
                    {
                        victoryControl.update();
                        updateVictoryY();
                    }
                    
                    if (isVectoryUp)
                    {
                        // Reached once per win, because the state moves to 22 later in this same
                        // pass.
                        Analytics.won(Constant.CURRENT_LEVEL_COUNT+1);
                        if(!BheemCanvas.getInstance().checkerForShowNoti()){
                            ++SoundController.GGSoundCtr;
                            SoundController.playSplashSound(3);
                        }
                        try
                        {
                            // Blocks the update thread for 500 ms, stalling this whole frame
                            // before the win popup state.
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
                // Deletion happens only before the selection counter starts. Unlike building, the
                // state always returns to moving once the counter finishes.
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
                // The lose banner waits for the hero's over effects. State 37 runs the same banner
                // without waiting.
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
                // The revive effect receives the opponent characters and towers. The world keeps
                // updating below while the effect plays.
                revivePowerEff.updatePowerEffect(opponentsCharactersVect, opponentsTowersVect);
                // The hero uses character state 15 during the effect's visible frame and goes back
                // to state 2 when the effect finishes.
                if (revivePowerEff.isHeroVisibleFrameOfEffect())
                    heroRef.setCharacterState(15);
                if (revivePowerEff.checkCondiForEffectFinished())
                {
                	// The camera is moved back to the hero only when the revive came from the
                	// base, since only that path moved the camera away.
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
                // Counts frames while the camera rests on CameraEnd. At exactly cutScanStartFps
                // the pan back starts from the end's locked X, and the counter resets for the
                // CameraStart phase.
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
                // The black box slides only after the counter exceeds cutScanStartFps on
                // CameraStart, so the start view holds for cutScanStartFps + 1 frames.
                if (Constant.CAMERA.getLockObject() instanceof CameraStart
                        && cutScanStartCounter > cutScanStartFps)
                {
                    cutScanBlackBox.update();
                }
                // Once the box is off screen, the first movement help (help 0) takes over in state
                // 40.
                if (cutScanBlackBox.checkCutScanBoxOutOfScreen())
                {
                    resetMovingBorderBlinkCounter();
                    setAlphaForHelp();
                    helpBox.setHelp(0);
                    setIngameState(40);
                }
                break;
            case 40:
                // Only the hero and background update here, with no enemies or generation, until
                // the movement help is finished.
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
        // The second argument is the total minus the remaining count for enemies on the field plus
        // those still queued for generation. For example, 30 total with 12 remaining gives 18.
        upperHud.updateUpperHud(levelGnrator.totalEnemysOfLevel(),
                levelGnrator.totalEnemysOfLevel()
                        - levelGnrator.totalEnemyRemain(opponentsCharactersVect.size() + enemyCharactersGenerationVect.size()));
        // These run every frame whatever the state.
        setHealTimeToBaseAfterHealHelpShown();
        patchFunForWinScreen();
        soundCondiUpdate();
    }
    
    /**
     * Two phases. First the scale shrinks by 25 per frame down to 100 (for example 200, 175, 150,
     * 125, 100), then it holds at 100 until scaleLoseCounter exceeds 10. After that, loseY rises
     * by LOST_Y_PADDING per frame and snaps to LOST_Y1_PADDING when the next step would reach or
     * pass it, which sets isloseUp.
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
        // This check follows the slide block, so the frame that sets isscaleLose does not move
        // loseY yet. The slide starts next frame.
        if (!isscaleLose)
        {
            // A starting value of 100 or less snaps straight to 100 and goes directly to the hold.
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
            // Elapsed wall-clock milliseconds since the last play. The flag clears once this
            // reaches the interval, so it stays set for at least HERO_DAMAGE_SOUND_PLAY_TIME ms.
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
}
