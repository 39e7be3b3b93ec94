/*
 * Holds one loading animation from the shared LOADING_EFFECTS_GROUP: init creates and resets the
 * effect and keeps its first layer, then paintLayer draws that layer at the stored position. init
 * must run before paintLayer; an exception in init is swallowed and leaves the effect fields null.
 */
package com.nordedex.chotabheemthehero.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.effectengine.ERect;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectLayer;
import com.nordedex.effectengine.EffectUtil;

public class LoadingEffectItem {

	private EffectLayer loadingLayer;
	private Effect loadingEffect;

	private int effectX;

	private int effectY;

	public void init(int effectX, int effectY) {
		try {

			this.loadingEffect = Constant.LOADING_EFFECTS_GROUP
					.createEffect(Constant.LOADING_EFFECT_ID);
			this.loadingEffect.reset();

			this.loadingLayer = (EffectLayer) this.loadingEffect
					.getEffectLayers().elementAt(0);

			// Shifted right by half the width of shape 44 in the group.
			this.effectX = effectX
					+ (((ERect) EffectUtil.findShape(Constant.LOADING_EFFECTS_GROUP,
							44)).getWidth() >> 1);
			this.effectY = effectY;
		} catch (Exception e) {

		}

	}

	public void paintLayer(Canvas canvas, Paint p) {
		this.loadingLayer.paint(canvas, effectX, effectY, 0, true, 0, 0, 0, 0,
				this.loadingEffect, p);

	}

	public int getEffectX() {
		return effectX;
	}

	public void setEffectX(int effectX) {
		this.effectX = effectX;
	}

	public int getEffectY() {
		return effectY;
	}

	public void setEffectY(int effectY) {
		this.effectY = effectY;
	}

}
