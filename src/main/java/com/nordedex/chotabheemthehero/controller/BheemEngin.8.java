package com.nordedex.chotabheemthehero.controller;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.nordedex.admobnsdk.NSDKAdMob;
import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.LevelGeneretor;
import com.nordedex.chotabheemthehero.model.OnEarthEffect;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.listeners.CartPowerListener;
import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.model.listeners.HeroLockedListener;
import com.nordedex.chotabheemthehero.model.listeners.OnEarthEffectListener;
import com.nordedex.chotabheemthehero.model.listeners.PlayersHealListener;
import com.nordedex.chotabheemthehero.model.weapon.Weapons;
import com.nordedex.chotabheemthehero.ui.LosePopup;
import com.nordedex.chotabheemthehero.ui.MapGame;
import com.nordedex.chotabheemthehero.ui.ReviewUI;
import com.nordedex.chotabheemthehero.ui.UpperHud;
import com.nordedex.chotabheemthehero.ui.camera.CutScanCameraLeft;
import com.nordedex.chotabheemthehero.ui.listeners.BottomHudListener;
import com.nordedex.chotabheemthehero.ui.listeners.PowerListener;
import com.nordedex.chotabheemthehero.ui.listeners.YPositionar;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.util.BinaryInsertionSort;
import com.nordedex.util.GameActivity;
import com.nordedex.util.SoundController;

import in.co.cc.nsdk.utils.ManageInstallReceiver;

import java.util.Vector;

public class BheemEngin implements
		PowerListener,
		PlayersHealListener,
		CartPowerListener,
		OnEarthEffectListener ,
		HeroLockedListener,
		EnginListener{

	private LevelGeneretor levelGnrator ;
	private BuildingTowerGenerationFactory playerBaseGeneranFactory ;
	private BuildingTowerGenerationFactory enemyBaseGeneranFactory ;
	private BinaryInsertionSort BinaryInsertn ;
	private Hero heroRef ;
	private BottomHudListener bottomHud ;
	private Vector powersVector,weaponVect,opponentsTowersVect,playersBuildingsTowerVect,playersCharactersVect,
			opponentsCharactersVect;
	private UpperHud upperHud;
	private ReviewUI revivePopup ;
	private LosePopup losePopup ;
	private static int ingameState;
	private boolean reviveByBase;
	private CutScanCameraLeft cutScanLeftAtLose ;
	private ScrollableContainer loseCoinsContainer;
	private boolean isAdsShowAtLose,isDiamondsAdded = false,isCamSetForHeroBaseLose;
	public void krishnaHittedSoundPlayingCondi(){
		if(Constant.IS_KRISHNA_ATTACK_SOUND_PLAYED){
			// Cooldown: the flag clears once the configured time has passed since the last play,
			// so the sound can play again. For example, with a 300 ms time, a check 299 ms later
			// keeps it blocked.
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



	public void resetGameOverPopup(){
		loseCoinsContainer = losePopup.getCoinsShowingContainer();

		if(!isAdsShowAtLose) {
			Log.e("CBHERO","Interstitial APP_MIDDLE 1111 gameRevive "+ GameActivity.getInstance().gameRevive);
			if(!ManageInstallReceiver.checkAppSubscription(GameActivity.getInstance())) {
				// Ad choice by level count. Counts 0 and 2 get an interstitial. Counts 3 to 5 get
				// one only when gameRevive is set. Any other count prefers a rewarded video when
				// one is loaded.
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
				// Set only when an ad was attempted. Subscribers skip ads, so for them the flag
				// stays false.
				isAdsShowAtLose = true;
			}
		}

		// The level count is used as a zero-based index elsewhere, so index 0 is reported as level
		// 1.
		Analytics.lost(Constant.CURRENT_LEVEL_COUNT + 1);
		try{
			// Blocks the calling thread for half a second before the state moves to 21.
			Thread.sleep(500);
		}catch (InterruptedException e){
			e.printStackTrace();
		}

		heroForceFullOnEarth();
		setIngameState(21);

	}

	public void heroForceFullOnEarth() {
		heroRef.setPowerShowingCharY(heroRef.getBaseY());
	}

	public void heroForceFullOnEarthAtWin()
	{
		heroRef.setPowerShowingCharY(heroRef.getBaseY());
		heroRef.setCharacterState(2);
	}

	public void setCameraOnLoseByBase() {
			// The flag makes the camera start its pan once rather than restarting it on each call.
			if (!isCamSetForHeroBaseLose) {
				cutScanLeftAtLose.initCutScanLeft(heroRef.getX());
				Constant.CAMERA.lockObject(cutScanLeftAtLose);
				isCamSetForHeroBaseLose = true;
			}
		}

	public int findStarsCount(){
		int star = 0;
		// Multiplying by 100L does the math in long, so a large health times 100 cannot overflow
		// int. Integer division truncates: health 37 of 50 gives 3700/50 = 74, which is 2 stars.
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


	private int currCoinsCollectedOnLose;
	public void goldCoinsAddedAtWin() {
		int stars = (int) (playerBaseGeneranFactory.getHelth() * 100L
				/playerBaseGeneranFactory.getOriginalHelth());
		currCoinsCollectedOnLose = levelGnrator.getWinGoldCoinsOnCastle(stars);
		// Gems are added at most once while the flag stays true, even if this runs on every frame
		// of the result screen.
		if(!isDiamondsAdded){
			LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.
					getGemsActualByAdd(LevelConstant.GEMS_COLLECTED,currCoinsCollectedOnLose);
			isDiamondsAdded = true;
		}
	}
	
	public void goldCoinsAddedAtLose() {
		currCoinsCollectedOnLose = levelGnrator.getWinGoldCoinsOnCastle(upperHud.getPercentGameCompleted());

		if(!isDiamondsAdded){
			LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.
					getGemsActualByAdd(LevelConstant.GEMS_COLLECTED,currCoinsCollectedOnLose);
			isDiamondsAdded = true;
		}
	}

	public void increaseTotalPlayedLevels() {
		// Advances progress only when replaying the furthest level reached and it is not the last.
		// With 10 levels, TOTAL_PLAYED_LEVEL stops at 9.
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

	public void autoGenerateByUnitsType() {
		// Player buildings spawn into the player list using the building chosen in the bottom HUD.
		// Opponent towers pass -1, and the enemy base passes a null list.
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
	 * Paint order sets layering: towers and bases first, then the Y-sorted entries so lower ones
	 * overlap higher ones. Weapons, the map and per-character overlays come last, on top.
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
	            // Same state set as the weapon check below; keep the two in step. States 21, 32
	            // and 37 are set by the lose paths in this class.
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

		// Unlike the normal paint, this skips the first sorted entry and applies no state filter
		// to effects or weapons.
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

	public void notRevive() {
	int	playerBaseHealth= (int) (playerBaseGeneranFactory.getHelth() * 100L
				/playerBaseGeneranFactory.getOriginalHelth());
	int	playerHeroHealth= (int) (heroRef.getHelth() * 100L
				/heroRef.getOriginalHelth());
	int	enemyBaseHealth= (int) (enemyBaseGeneranFactory.getHelth() * 100L
				/enemyBaseGeneranFactory.getOriginalHelth());

		// Health can go below zero, so the percentages are clamped to 0 before they reach the lose
		// popup.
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

		// A hero death goes to state 32. A base loss goes to 37 and also routes video-ad callbacks
		// to the lose popup.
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

	public void checkReviveCondiAndRevive() {
		// Indexed by the current level count, so the vector needs an entry for every level.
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
		// Both revive and lose paths put the hero in state 14 and the game in state 33. This path
		// also shows the revive offer and its price.
		heroRef.setCharacterState(14);
		setIngameState(33);
	}

	public void checkCondiAndLose() {
		ScoreStore scoreStore = (ScoreStore) Constant.STARS_OF_LEVEL_VECT
				.elementAt(Constant.CURRENT_LEVEL_COUNT);
		Constant.GAME_LOSE_COUNT_CURRENT_LEVEL=scoreStore.getPerLevelLoseCount()+1;
		scoreStore.setPerLevelLoseCount(Constant.GAME_LOSE_COUNT_CURRENT_LEVEL);

		EventValueStore eventValueStore = (EventValueStore) Constant.
				EVENT_VALUE_LEVEL_VECT.elementAt(Constant.CURRENT_LEVEL_COUNT);

		// Unlike the revive path, a loss also counts a repeat of this level.
		eventValueStore.setPerLevelRepeatCount(eventValueStore.
				getPerLevelRepeatCount()+1);


		levelGnrator.getGemsAtReviveForCurrentLevel(upperHud.getPercentGameCompleted());
		heroForceFullOnEarth();
		heroRef.setCharacterState(14);
		setIngameState(33);
	}

	
	public boolean checkGemsForRevive() {		
		int gemsPerLevelForRevive=levelGnrator.getGemsAtReviveForCurrentLevel(upperHud.getPercentGameCompleted());
		// The stored gem total is converted with getOriginal before comparing. Having exactly the
		// cost is enough.
		if(gemsPerLevelForRevive<=Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED))
		return true;
		else
		return false;
	}


}
