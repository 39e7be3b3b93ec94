/*
 * A coin pickup that is dropped when a character is defeated and credited to the level totals
 * exactly once after each initCoin. updateCoins advances the animation and decides whether to
 * credit the coin, then plays the landing sound once. Credit happens in one of three cases: the
 * hero collects the coin, which also switches to the collected animation; the coin's frame
 * lifetime runs out; or the game is in state 22 or 29. The static HUD listener must be set before
 * the first credit, because addCoinsValue calls it.
 */
package com.nordedex.chotabheemthehero.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BheemEngin;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.model.listeners.CollisionCheckListener;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.chotabheemthehero.ui.listeners.UpperHudListener;
import com.nordedex.chotabheemthehero.ui.listeners.YPositionar;
import com.nordedex.gtantra.GAnim;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import java.util.Vector;

public class Coins implements YPositionar,CollisionCheckListener {

	private int coiny;
	private int coinX;
	private GAnim coinsAnim;
	private int coinsAnimId;
	private int width;
	private int height;
	private int coinsType;
	private int coinHeight;
	private int coinWidth;
	private int coinsCount;
	public static final int COINS_SINGLE = 1;
	public static final int COINS_DOUBLE = 2;
	public static final int COINS_TRIPLE = 3;
	private boolean isCoinOnGround;
	private int coinThrowingCharType;
	/**
	 * Indexed by coinsType; column 1 is the animation cycle at which the coin counts as landed,
	 * e.g. type 2 lands at cycle 7.
	 */
	private int[][] coinOnGroundFrameIdArr = {{0,0},{1,14},{2,7},{3,9},{1,11}};
	
	private int fps;
	private int fpsCounter;
	private boolean isCollectedByHero;
	
	private static UpperHudListener upperHudListen; 

	/**
	 * Guards addCoinsValue so the several credit paths can fire on the same coin without counting
	 * it twice.
	 */
	private boolean isCoinAdded;
	

	

	public void initCoin(int x, int y, int width, int height, int coinType,
			int coinCount,int coinThrowingCharType) {
		
		isCoinOnGround = false;
		coinsCount = coinCount;
		coinX = x;
		this.coinThrowingCharType = coinThrowingCharType;
		coinsType = coinType;
		coinsAnimId = coinsType;
		coinsAnim = new GAnim(Constant.COINS_GT, coinsAnimId);
		// coins thrown by these character types land at a random point on the walking path
		if(this.coinThrowingCharType==5||this.coinThrowingCharType==9){
			// The random y is moved up by half the current frame height before it is stored.
			coiny = Util
					.getRandomNumber(Constant.WALKING_PATH_Y
							+ Constant.WALKING_PATH_LEAVE_AREA,
							(Constant.WALKING_PATH_Y + (Constant.WALKING_PATH_HEIGHT)))
					-(Constant.COINS_GT.getFrameHeight(coinsAnim.getCurrentFrame())>>1);
		}
		else{
			coiny = y;
		}
		this.width = width;
		this.height = height;
		
		fps = Constant.COINS_KEEP_FPS;
		isCollectedByHero = false;
		isCoinAdded = false;
	}

	public void paintCoins(Canvas canvas, Paint paint) {
		
		
		
		// Coins are not drawn in states 22 or 29, the same states in which addcoinsCondi credits
		// them at once.
		if(!(BheemEngin.getIngameState()==22)&&!(BheemEngin.getIngameState()==29)){
		if (!this.checkIsOver()) {
			paint.setAlpha(255);
			DrawingFactory.drawCoins(this.coinsAnim, Constant.COINS_GT,
					canvas, coinX, coiny, width, height, paint);
		}
		}
	}
	
	
	
	/**
	 * Returns true only on the first call that sees the landing cycle; later calls return false.
	 * Any caller, including isCoinSoundNotPlayed, uses up that single true.
	 */
	public boolean isCoinOnGround() {
		if(!isCoinOnGround){
		if(this.coinsAnim.getAnimationCurrentCycle()==coinOnGroundFrameIdArr[coinsType][1]){
			isCoinOnGround = true;
			return true;
		}
		}
		return false;
	}
	
	
	public void updateCoins(Vector movingObjsVect) {
		if (!coinsAnim.isAnimationOver()) {
			coinsAnim.updateFrame(false);	 
		}
		// The credit check runs before fpsCounter is incremented, so an uncollected coin is
		// credited on the same update at whose end checkIsOver first turns true.
		this.addcoinsCondi();
		playCoinSoundByItsType(coinsType, isCoinOnGround());
		
		fpsCounter++;
		
	}

	private void addcoinsCondi() {
		if((BheemEngin.getIngameState()==22)||(BheemEngin.getIngameState()==29)){
			this.addCoinsValue(coinsCount, coinsType);
		}else{
			if((coinsAnim.getAnimId()==coinsAnimId)&&isCollectedByHero){
				this.addCoinsValue(coinsCount, coinsType);
				coinsAnim = new GAnim(Constant.COINS_GT, Constant.COINS_COLLECTED_BY_HERO_ANIM_ID);
			}
			// Example: fps 30: on the 30th update fpsCounter is still 29, which is at least 29, so
			// the coin is credited. After the increment the counter is 30 and the coin is over.
			if(!isCollectedByHero&&fpsCounter>=(fps-1)){
				this.addCoinsValue(coinsCount, coinsType);
			}
			
		}
	}

	public boolean isCoinSoundNotPlayed(Vector movingObjsVect) {
		for(int i = 0 ; i <movingObjsVect.size(); i++){
			Coins coinObj = ((Coins)movingObjsVect.elementAt(i));
			if(coinObj.isCoinOnGround()){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The type argument is ignored; only coinCount is added to the level total through the
	 * currency helper and to the earned, wave and score counters.
	 */
	public void addCoinsValue(int coinCount,int type) {

		if(!isCoinAdded){
		
			isCoinAdded = true;
			Constant.TOTAL_COINS_COLLECTED_OF_LEVEL = Constant.CURRENCY_HELPER.getGoldCoinsActualByAdd(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL, coinCount);
			Constant.COINS_EARNED+=coinCount;
			Constant.COINS_EARNED_WAVE+=coinCount;
			Constant.GOOGLE_PLUS_SCORE += coinCount;
			
			SoundController.playCoinsTakeSound();
			
			upperHudListen.resetEffect();
			
			
		}
		
		
	}
	public void playCoinSoundByItsType(int type,boolean isCoinOnGround){
		if(isCoinOnGround){
			SoundController.playCoinsCollectedSmallSound();
			
		}

	}

	/**
	 * An uncollected coin ends by frame count alone. A collected one ends only when the
	 * collected-by-hero animation has finished, whatever fpsCounter holds.
	 */
	public boolean checkIsOver() {
		if(!isCollectedByHero){
			if(fpsCounter>=fps){
				return true;
			}
		}else{
			if (coinsAnim.isAnimationOver()) {
				if(coinsAnim.getAnimId()==Constant.COINS_COLLECTED_BY_HERO_ANIM_ID)
				return true;
			}
		}
		return false;
	}
	public boolean isCoinRemovedFromVect() {
		if(!isCollectedByHero){
			if(fpsCounter>=fps){
				return true;
			}
		}else{
			if (coinsAnim.isAnimationOver()) {
				if(coinsAnim.getAnimId()==Constant.COINS_COLLECTED_BY_HERO_ANIM_ID)
				return true;
			}
		}
		return false;
	}

	public boolean isCoinCollectedAndAddCoinCondiChecked() {
		return isCollectedByHero && coinsAnim.isAnimationOver()
				&& coinsAnim.getAnimId()==Constant.COINS_COLLECTED_BY_HERO_ANIM_ID;
	}

	public int getCoinX() {
		return coinX;
	}

	public int getCoiny() {
		return coiny;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getCoinsCount() {
		return coinsCount;
	}

	public void setCoinsCount(int coinsCount) {
		this.coinsCount = coinsCount;
	}

	public GAnim getCoinsAnim() {
		return coinsAnim;
	}

	public void setCoinsAnim(GAnim coinsAnim) {
		this.coinsAnim = coinsAnim;
	}

	public int getObjectPositionY() {
		return coiny;
	}

	public void paint(Canvas canvas, Paint paint) {
		this.paintCoins(canvas, paint);
	}

	public int getCoinsType() {
		return coinsType;
	}

	public void setCoinsType(int coinsType) {
		this.coinsType = coinsType;
	}

	public boolean isCollectedByHero() {
		return isCollectedByHero;
	}

	public void setCollectedByHero(boolean isCollectedByHero) {
		this.isCollectedByHero = isCollectedByHero;
	}

	public int getObjX() {
		return coinX;
	}

	public int getObjY() {
		return coiny;
	}

	public int getObjCollideCheckWidth() {
		return 0 ;
	}

	public int getObjWidth() {
		return coinWidth;
	}

	public int getObjHeight() {
		return coinHeight;
	}

	public static UpperHudListener getUpperHudListen() {
		return upperHudListen;
	}

	public static void setUpperHudListen(UpperHudListener upperHudListen) {
		Coins.upperHudListen = upperHudListen;
	}
	
}
