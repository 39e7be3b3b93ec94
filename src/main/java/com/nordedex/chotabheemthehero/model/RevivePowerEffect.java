/*
 * Plays a revive animation at the player's last position and sets the health of every live agent
 * in its area to zero. The hit shape changes with the animation frame. setCurrentTFAndRect records
 * the frame and the shape for it, udateAndCheckIsInAttackRange collects agents in range and then
 * calls giveDamage, and updatePowerEffect advances the animation. checkCondiForEffectFinished and
 * isHeroVisibleFrameOfEffect let the caller react to the animation's progress.
 */
package com.nordedex.chotabheemthehero.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectGroup;
import com.nordedex.effectengine.EffectUtil;

import java.util.Vector;

public class RevivePowerEffect {
	private Effect powerEffect;
	private EffectGroup eGroup;
	private Vector attackOnRefVect;
	private int currentTimeFrame;
	private EShape currentCRect;
	private int powerX;
	private int powerY;
	private int effectId;

	public RevivePowerEffect(EffectGroup eGroup, int reviveHeroEffectId,
			int playersLastX, int playersLastY) {
		this.eGroup = eGroup;
		this.effectId = reviveHeroEffectId;
		powerX = playersLastX;
		powerY = playersLastY;
		try {
			// If creation fails, the stack trace is printed and powerEffect stays null.
			powerEffect = this.eGroup.createEffect(effectId);
			powerEffect.reset();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		attackOnRefVect = new Vector();

	}

	public void paintPowerEffect(Canvas g, Paint p) {
		DrawingFactory.drawCharacterEffect(powerEffect, g, powerX, powerY, 10,
				10, false, false, p);
	}

	public boolean isHeroVisibleFrameOfEffect() {
		if (powerEffect.getTimeFrameId() == Constant.REVIVE_HERO_STAND_TIME_FRAME_ID) {
			return true;
		} else {
			return false;
		}
	}

	public void updatePowerEffect(Vector playerAgents, Vector enemyAgents) {
		powerEffect.updateEffect(false);
	}

	/**
	 * Each row of REVIVE_POWER_CRECT_IDS_ARR is {frame id, shape id}, and the row is picked by its
	 * offset from the first row's frame. For example, if the first row's frame is 5 and the
	 * current frame is 7, the shape id comes from row 2. Outside the table's frame range, the
	 * previous shape is kept.
	 */
	public void setCurrentTFAndRect() {
		currentTimeFrame = powerEffect.getTimeFrameId();
		if (currentTimeFrame >= Constant.REVIVE_POWER_CRECT_IDS_ARR[0][0]
				&& currentTimeFrame <= Constant.REVIVE_POWER_CRECT_IDS_ARR[Constant.REVIVE_POWER_CRECT_IDS_ARR.length - 1][0]) {
			currentCRect = EffectUtil
					.findShape(
							eGroup,
							Constant.REVIVE_POWER_CRECT_IDS_ARR[powerEffect
									.getTimeFrameId()
									- Constant.REVIVE_POWER_CRECT_IDS_ARR[0][0]][1]);
		}
	}

	/**
	 * Finished once the frame id reaches the animation's maximum frame.
	 */
	public boolean checkCondiForEffectFinished() {
		if (powerEffect.getTimeFrameId() >= powerEffect.getMaximamTimeFrame()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads currentCRect, so setCurrentTFAndRect must have matched a frame at least once before
	 * this runs.
	 */
	public boolean checkRangeInOneDirection(int charactersX, int CharacterWidth) {
		if (charactersX >= powerX + currentCRect.getX()
				&& charactersX <= powerX + currentCRect.getX()
						+ currentCRect.getWidth()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only playerAgents is scanned, and enemyAgents is not read. An agent is added only after the
	 * animation has reached the first frame in the shape table.
	 */
	public boolean udateAndCheckIsInAttackRange(Vector playerAgents,
			Vector enemyAgents) {
		Characters playerAg;
		if (!playerAgents.isEmpty()) {
			for (int i = 0; i < playerAgents.size(); i++) {
				playerAg = (Characters) playerAgents.elementAt(i);
				if (playerAg.getHelth() > 0) {
					if (!attackOnRefVect.contains(playerAg)) {
						// Frames before the table start have no shape, so range checks are skipped
						// there.
						if (currentTimeFrame >= Constant.REVIVE_POWER_CRECT_IDS_ARR[0][0]) {
							if (checkRangeInOneDirection(playerAg.getX(),
									playerAg.getWidth())) {
								attackOnRefVect.addElement(playerAg);
							}
						}
					}
				}
			}
		}

		giveDamage();
		return false;

	}

	/**
	 * Damage applies only while the animation is still on the frame that setCurrentTFAndRect
	 * recorded. Once the animation has moved past it, this call does nothing.
	 */
	public void giveDamage() {
		if (attackOnRefVect.isEmpty()) {
			return;
		}
		if (powerEffect.getTimeFrameId() == currentTimeFrame) {
			Characters ch = null;
			RangeLockable rangeObj = null;
			for (int i = 0; i < attackOnRefVect.size(); i++) {
				rangeObj = (RangeLockable) attackOnRefVect.elementAt(i);
				ch = (Characters) rangeObj;
				if (rangeObj.getHelth() > 0) {
					// Health is set to zero instead of being reduced, so one hit always finishes
					// the target.
					rangeObj.setHelth(0);
				} else if (rangeObj.getHelth() <= 0) {
					attackOnRefVect.removeElement(rangeObj);
					// Steps back after a removal so that the element shifted into slot i is not
					// skipped.
					i--;
				}
				
			}
		}

	}

}
