package com.nordedex.chotabheemthehero.controller;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.controller.level.LevelGeneretor;
import com.nordedex.chotabheemthehero.model.Coins;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.listeners.CartPowerListener;
import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.model.listeners.HeroLockedListener;
import com.nordedex.chotabheemthehero.model.listeners.OnEarthEffectListener;
import com.nordedex.chotabheemthehero.model.listeners.PlayersHealListener;
import com.nordedex.chotabheemthehero.ui.HelpBox;
import com.nordedex.chotabheemthehero.ui.ImageHelp;
import com.nordedex.chotabheemthehero.ui.UpperHud;
import com.nordedex.chotabheemthehero.ui.VictoryControl;
import com.nordedex.chotabheemthehero.ui.WinPopup;
import com.nordedex.chotabheemthehero.ui.listeners.BottomHudListener;
import com.nordedex.chotabheemthehero.ui.listeners.PowerListener;
import com.nordedex.effectengine.Effect;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.util.GameActivity;
import com.nordedex.util.SoundController;
import com.nordedex.util.SoundManager;

import java.util.Vector;

public class BheemEngin implements PowerListener,PlayersHealListener,CartPowerListener,OnEarthEffectListener,HeroLockedListener,EnginListener {
	
	/**
	 * Static, so every engine instance shares the same state.
	 */
	private static int ingameState;
	
	
	private UpperHud upperHud;
	
	private Hero heroRef;
	private LevelGeneretor levelGnrator;
	private Vector playersCharactersVect;
	private Vector opponentsCharactersVect;
	private Vector enemyCharactersGenerationVect;
	private Vector opponentsTowersVect;
	private Vector coinsVector;
	private BottomHudListener bottomHud;
	private Vector weaponVect;
	private Vector powersVector;
    private Effect arrowEffect;
	
	private BuildingTowerGenerationFactory playerBaseGeneranFactory;
	
	private int currCoinsCollectedOnLose;
    
    private int helpShowingCounter;
    private int helpShowingFps = Constant.HELP_SHOWING_FPS;
    private int alphaFactor = 0;
    private  boolean isIncreaseAlpha = true;
    private int patchCounter;
    private int patchCheck = 60;
    private int victoryY;
    private boolean isVectoryUp;
    
    private ScrollableContainer winCoinsContainer;
	private WinPopup winPopup;
	private HelpBox helpBox;
	private ImageHelp imgHelp;
	private VictoryControl victoryControl;
	/**
	 * Returns false while one of these guided helps is on screen and its HUD item is open;
	 * otherwise true. CURRENT_LEVEL_COUNT starts at 0, so 1 is the second level.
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
    /**
     * By operator precedence, the level check (1, 2 or 4) only limits helps 3 to 8; helps 22, 23
     * and 24 count on any level while shown.
     */
    public boolean isPowerAlliceHelpShown(){
    	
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
    	
    	if(Constant.CURRENT_LEVEL_COUNT == 0 && helpBox.getCurrentHelpId() == 2 && helpBox.isIsHelpShown()){    // moving finishing help
    		return true;  
    	}
    	return false;
    }
    
    public boolean isMovingAndAttackHelpFinished(){
    	
    	// At level 0 this is true once help 2 has closed, or while health help 21 is on screen.
    	if(Constant.CURRENT_LEVEL_COUNT == 0 && ((helpBox.getCurrentHelpId() == 2 && !helpBox.isIsHelpShown())
    			|| (helpBox.getCurrentHelpId() == 21 && helpBox.isIsHelpShown())  // health Help
    			)){    // moving & Attack finishing help
    		return true;  
    	}
    	return false;
    	
    }
    
    // Heal AI help
    public boolean checkHealHelpAIFPSCounter(){
    	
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
    
    /**
     * Alpha moves between 0 and 150 in steps of 10 and holds for one frame at each end before
     * turning. It only changes while help 0 or 1 is on screen.
     */
    private void updateBlinkForFirstHelp(){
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
    
    public boolean isPowerTowerHelpSettingHeroStop(){
    	if((Constant.CURRENT_LEVEL_COUNT == 1
    			|| Constant.CURRENT_LEVEL_COUNT == 4)
    			&& (helpBox.getCurrentHelpId() == 3 || helpBox.getCurrentHelpId() == 4 || helpBox.getCurrentHelpId() == 5   || helpBox.getCurrentHelpId() == 22)
    			&& helpBox.isIsHelpShown()){ // power 1 , 2 , 3   ||  tower Help  // 22 showing Help
    		return true;
    	}
    	
    	return false;
    }
    
    public void helpUpdate(){

    	if(isPowerTowerHelpSettingHeroStop()){
    		this.heroRef.setStopRunAtPowerHelpSet();
    	}
    	
    	updateBlinkForFirstHelp();
    	
    	// The imgHelp flag and the state-25 check make this switch to state 25 happen only once.
    	if(!this.imgHelp.getHelpSet() && isMovingAndAttackHelpFinished()
    			&& ingameState != 25 && this.heroRef.isHeroLocksRefAndAttack()){    // isFIrstLevel
    		this.imgHelp.setIsHelpSet(true);

    		setIngameState(25);
    	}
    	
    	// At level 0, closing help 0 opens help 1, and closing help 1 opens help 2, so the first
    	// helps follow one fixed order.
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
    	
    	// Counts frames while help 2 is shown; the frame after it reaches helpShowingFps finishes
    	// the help and resets the counter. Help 21 below reuses the same counter.
    	if(helpShowingCounter < helpShowingFps 
    			&& Constant.CURRENT_LEVEL_COUNT == 0 && helpBox.getCurrentHelpId()  == 2 && helpBox.isIsHelpShown()){   // 0  and moving helps
			helpShowingCounter++;
		}else if(helpShowingCounter == helpShowingFps 
				&& Constant.CURRENT_LEVEL_COUNT == 0 && helpBox.getCurrentHelpId()  == 2 && helpBox.isIsHelpShown()){
			helpBox.setHelpShowingFinish();
			helpShowingCounter = 0;
		}  
    	
    	
    	// Touch devices get help 3 and others get help 4; help -1 means no help is pending.
    	if(Constant.CURRENT_LEVEL_COUNT == 1 && helpBox.getCurrentHelpId() == -1 && !helpBox.isIsHelpShown() && this.bottomHud.checkOnePowerOpen()   // 2nd level & power open
    			&& this.heroRef.checkEnemyInCurrentPowerRange(Constant.POWERS_TYPES_PER_LEVEL[0], this.opponentsCharactersVect)){   // enemy in power range
    		if(BheemCanvas.isTouchDevice){
    			helpBox.setHelp(3);
    		}else{
    			helpBox.setHelp(4);
    		}
    	}
    	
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
    		helpBox.setHelp(22); // Tower Help Show at 5th level
    	}
    	
        /*------------------- Help for HEAL AI ------------------------*/
    	
    	boolean isHealHelpFPSCounterChecked = checkHealHelpAIFPSCounter();
    	
		// Help 23 opens only when the hero is standing still, the heal counter has passed its
		// limit, and no other help is active.
		if(!this.heroRef.isHeroMoving() && isHealHelpFPSCounterChecked && Constant.IS_HEAL_HELP_SHOWN && Constant.IS_HEAL_HELP_AI_SHOWN 
				&& helpBox.getCurrentHelpId() != 23
				&& helpBox.getCurrentHelpId() == -1 && !helpBox.isIsHelpShown()){  // showing Help and mehtod called in every FPs
			setAlliesFPSAndCoinsForHealAI();
			this.heroRef.setHealShowingCount(this.heroRef.getHealShowingCount() + Constant.HEAL_FPS_ADD_FACTOR);


			
			// Starting at -1 lets help 24 be set twice below: once from help 23 (raising it to 0)
			// and once more while it is below 1 (raising it to 1).
			Constant.IS_HEAL_HELP_AI[1] = -1;    // for assurance that it is once Help
			Constant.IS_HEAL_HELP_AI[0] = 0;    // for assurance that it is once Help
			helpBox.setHelp(23);
			
			
		}  
		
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
    public void setHealTimeToBaseAfterHealHelpShown(){
    	// This needs the count at exactly 1, so it only runs after the second help 24 has closed.
    	// The inequality check keeps the base value from being rewritten every frame.
    	if(Constant.IS_HEAL_HELP_AI_SHOWN && helpBox.getCurrentHelpId()  == 24  
		    	&&  Constant.IS_HEAL_HELP_AI[1] == 1 && !helpBox.isIsHelpShown() && !this.heroRef.isIsHealing()
		    	&& this.heroRef.getHealShowingCount() != this.heroRef.getBaseHealShowingCount()){  // fps to its base when this is done
		    	this.heroRef.setHealShowingCount(this.heroRef.getBaseHealShowingCount());
		    }
    }
    
    
    /**
     * The win is declared only after the empty-wave condition has been seen patchCheck (60) times.
     * It also waits until the game is not in one of the listed popup or end states.
     */
    public void patchFunForWinScreen(){  // finish level at screen
    	if(opponentsCharactersVect.isEmpty() && enemyCharactersGenerationVect.isEmpty() && this.levelGnrator.isAllCharacterWavesFinished()){
    		patchCounter++;
    	}
    	
    	// State 29 is set at the end of this block and is in this exclusion list, so the win path
    	// cannot fire twice.
    	if(patchCounter >= patchCheck && ingameState != 21 && ingameState != 34
    			 && ingameState != 37 && ingameState != 32 && ingameState != 33
    			 && ingameState != 24 && ingameState != 25 && ingameState != 26
    			 && ingameState != 29 && ingameState != 22)
    		if(opponentsCharactersVect.isEmpty() && enemyCharactersGenerationVect.isEmpty() && this.levelGnrator.isAllCharacterWavesFinished()){
    		
    			this.heroRef.setWinAnim();
    			
    			int stars = findStarsCount();
    			
    			// Both per-level vectors are indexed by CURRENT_LEVEL_COUNT and must hold an entry
    			// for every level.
    			ScoreStore scor = (ScoreStore) Constant.STARS_OF_LEVEL_VECT.elementAt(Constant.CURRENT_LEVEL_COUNT);
    			
    			EventValueStore eventStore = (EventValueStore)Constant.EVENT_VALUE_LEVEL_VECT.elementAt(Constant.CURRENT_LEVEL_COUNT);
    			// The repeat count goes up on every win, but stored stars only rise; a worse
    			// replay keeps the earlier best.
    			eventStore.setPerLevelRepeatCount(eventStore.getPerLevelRepeatCount() + 1);
    			
    			if(stars > scor.getPerLevelStarsCollected()){
    				scor.setPerLevelStarsCollected(stars);
    			}
    			
    			
    			// Saved only after the repeat count and star updates, so the stored data includes
    			// this win.
    			saveRMSData();
    			
    		    // Exceptions from ad setup or popup loading are swallowed so the win screen still
    		    // opens.
    		    try {
    				GameActivity.getInstance().setAdListenForVideo(this.winPopup);
    				this.winPopup.loadWinContainers();
	    		} catch (Exception e) {
    			}
    			
    			
    			// for value at upgrade
    			
    			int base_hp_remain = (int) ((this.playerBaseGeneranFactory.getHelth() * 100L) /  this.playerBaseGeneranFactory.getOriginalHelth());
    			// Health is scaled by 100L so the product is computed in long and cannot overflow
    			// int before dividing; for example, 45 of 150 gives 4500 / 150 = 30 percent. Base
    			// health is turned into a percent the same way.
    			int hero_hp_remian =  (int) ((this.heroRef.getHelth() * 100L) /  this.heroRef.getOriginalHelth());
    			// Health can go below zero, so both percentages are clamped at 0 before they reach
    			// the win popup.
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
    	if(Constant.CURRENT_LEVEL_COUNT == 2 && helpBox.getCurrentHelpId() == -1 && !helpBox.isIsHelpShown() && this.bottomHud.checkOneAlliceOpen()){
		   if(BheemCanvas.isTouchDevice){
				helpBox.setHelp(6);
    		}else{
				helpBox.setHelp(7);
    		}
		}
    }
    
    public void paintArrowAtHelthBarForHelth(Canvas cnvs,Paint p){
    	  if(Constant.CURRENT_LEVEL_COUNT == 0 && helpBox.getCurrentHelpId() == 21 && helpBox.isIsHelpShown()){   // health Help
    		  this.arrowEffect.paint(cnvs, this.upperHud.getHelpArrowOfHelthX(), this.upperHud.getHelpArrowOfHelthY() + Constant.ARROW_PADDING_TOP, true, 45, 100, 0, 0, p, true);
    	   }
    }
    
    /**
     * Only the first player character, index 0, is updated; the others stay frozen. An empty
     * vector updates nothing.
     */
    public void updateHeroOnlyAtFirstLevelHeroHelp(){
    	for(int i=0;i<this.playersCharactersVect.size();i++){
			if(i == 0){
				(((Characters)this.playersCharactersVect.elementAt(i))).update(heroRef.isHeroMoving(),weaponVect,powersVector,
						this.opponentsCharactersVect,this.opponentsTowersVect,this.coinsVector);

				
			}
		}
    }
    
    /**
     * These sounds are stopped only when sound is on and the game is in one of the win, lose or
     * revive states listed.
     */
    public void stopAllSoundsAtWinLoseRevive(){
    	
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
    
    /**
     * Unlike the win and lose version, this also stops sound 1 and does not check whether sound is
     * off.
     */
    public void stopAllSoundsAtInit(){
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
    
    /**
     * setVictoryY gets the value from before this step. victoryY then drops by the padding down to
     * 0, where isVectoryUp is set; with 25 and a padding of 10 it goes 25, 15, 5, 0.
     */
    private void updateVictoryY(){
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
    	
    	for(int i=0;i<this.coinsVector.size();i++){
    		((Coins)this.coinsVector.elementAt(i)).updateCoins(this.coinsVector);
    	}
    	
    	
    }

}
