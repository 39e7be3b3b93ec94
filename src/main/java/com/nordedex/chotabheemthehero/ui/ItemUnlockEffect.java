/*
 * Plays a two-stage unlock animation at one fixed screen point: a one-shot unlock effect, then a
 * middle effect that replays on a random interval. init builds both effects and picks that
 * interval, but nothing runs until setEffectShown(true). Each frame, updateItemUnlockEffect
 * advances the active stage and paintItemUnlockEffect draws it. The middle stage starts only once
 * the unlock effect's time frame reaches its maximum.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.effectengine.Effect;
import com.nordedex.util.Util;

public class ItemUnlockEffect {
	
	private boolean isEffectShown;
	
	private Effect unlockEffect;
	private Effect middleEffect;
	
	private int effectX;
	private int effectY;
	
	private int middleEffectShowFps;
	private int middleEffectShowCounter;
	
	

	public void init(int introEffectX, int introEffectY) {
		
		// A failure to create either effect is only printed, and init still sets the position and
		// counter.
		try{			
			unlockEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.ALLIES_POWER_TOWER_UNLOCKED_EFFECT_ID);
			unlockEffect.reset();
			middleEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.UNLOCKED_MIDDLE_EFFECT_ID);
			middleEffect.reset();	
		}catch(Exception e){
			e.printStackTrace();
		}
		isEffectShown = false;
		
		effectX = introEffectX;
		effectY = introEffectY;
		
		middleEffectShowCounter = 0;
		// Replay interval, counted in update calls once the unlock stage has finished.
		middleEffectShowFps = Util.getRandomNumber(60, 75);
	}

	public void paintItemUnlockEffect(Paint mPaint, Canvas canvas) {
		
		if(isEffectShown && unlockEffect.getTimeFrameId() < unlockEffect.getMaximamTimeFrame()){
			unlockEffect.paint(canvas, effectX, effectY, false, false,mPaint);
		}
		
		if(isEffectShown && unlockEffect.getTimeFrameId() >= unlockEffect.getMaximamTimeFrame()){
			if(middleEffect.getTimeFrameId() < middleEffect.getMaximamTimeFrame()){
				middleEffect.paint(canvas, effectX, effectY, false, false,mPaint);
			}
		}
	}

	public void updateItemUnlockEffect() {
	
		if(isEffectShown && unlockEffect.getTimeFrameId() < unlockEffect.getMaximamTimeFrame()){
			unlockEffect.updateEffect(false);
		}
		
		if(isEffectShown && unlockEffect.getTimeFrameId() >= unlockEffect.getMaximamTimeFrame()){
			if(middleEffect.getTimeFrameId() < middleEffect.getMaximamTimeFrame()){
				middleEffect.updateEffect(false);
			}
		}
		
		updateCounter();
	}
	
	public void updateCounter() {

		if(isEffectShown && unlockEffect.getTimeFrameId() >= unlockEffect.getMaximamTimeFrame()){
			
			// Example: with an interval of 60 the counter climbs 0..60, and on the call where it
			// reads 60 the middle effect restarts, so it replays once every 61 updates.
			if(middleEffectShowCounter >= middleEffectShowFps){
				
				middleEffect.reset();
				middleEffectShowCounter = 0;
			}else{
				middleEffectShowCounter++;
			}
		}	
	}

	/**
	 * Only the first stage is rewound; the middle effect and its counter keep their state.
	 */
	public void resetUnlockEffect() {
		
		unlockEffect.reset();
	}

	public boolean isEffectShown() {
	
		return isEffectShown;
	}

	public void setEffectShown(boolean effectShown) {
	
		isEffectShown = effectShown;
	}
	
}
