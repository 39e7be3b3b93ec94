/*
 * A one-shot effect drawn where a flying throw collides. initEffect creates the effect from the
 * given group and stores its position and an extra offset; damage and target are ignored.
 * updateEffect advances the effect until it is over, and paint draws it extraY pixels above
 * effectY.
 */
package com.nordedex.chotabheemthehero.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.EffectGroup;

import java.util.Vector;

public class FlyCollideEffect extends OnEarthEffect {


	private int extraY; 
	
	public FlyCollideEffect() {
	}
	
	public void paint(Canvas canvas, Paint paint) {

		if (!isEffectOver())
		 DrawingFactory.drawOtherEffect(effect, canvas, effectX, effectY-extraY, false, false, paint);
		
	}
	public void updateEffect(Vector movingObjsVect, Vector opponentsVect,
			boolean isAttackAble) {
		if (!isEffectOver()) {
			effect.updateEffect(false); 
		}
	}
	public void initEffect(EffectGroup effectGroup, int effectX,
			int effectY, long damage, RangeLockable target,int extraY) {
		this.extraY = extraY;
		// If creating the effect throws, the exception is dropped and effect keeps its earlier
		// value, but the position and offset are still stored.
		try {		
			this.effectGroup = effectGroup;
			effect = effectGroup
					.createEffect(SpecificationArrays.FLY_THROW_COLLIDE_EFFECT_ID);
			effect.reset();
		} catch (Exception e) {
		}

		this.effectX = effectX;
		this.effectY = effectY;	
	}
}
