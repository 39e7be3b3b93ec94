/*
 * Runs an allied player soldier: update picks targets, drives the state machine and applies
 * damage, and paint draws the matching state. It adds a timed pause,
 * B_HANUMAN_HERO_STAND_BETW_ATTACK. When a freezer-girl type's attack effect finishes,
 * resetAttackingAnimOrEffect clears its references and enters the pause. reInitAnimAtStateChange
 * zeroes freezerStandingCounter, and updateFreezStandBetweenEffect counts frames up to
 * freezerStandingTime before moving again. damagesRefCharacter drops a target that is dead,
 * invalid or out of range, and isStopForFly decides whether flying opponents halt the soldier.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.util.SoundController;

import java.util.Vector;

public class HanumanPlayer extends PlayersSoldiers{
		
	@Override
	public void update(boolean isNewTouch, Vector refEnemyListWithBoss,
			Vector refMenuControl,Vector refAlliesList, Vector otherLockableList, Vector refEffectList) {
		
		// There is no targeting while dying. During the pause, targeting waits until the pause
		// time is up; the condition reduces to "not paused, or pause finished".
		if (characterState != B_CHARACTER_DIE) {
			if(characterState != B_HANUMAN_HERO_STAND_BETW_ATTACK || characterState == B_HANUMAN_HERO_STAND_BETW_ATTACK && isFreezerStandBetweenTimeFinished()){
				if (isOfMassAttackingBossType()) {
					checkIsInAttackRangeMass(refAlliesList, otherLockableList, isNewTouch);
				} else {
					checkIsInAttackRangeSingle(refAlliesList, otherLockableList, isNewTouch);
				}
			}
		}

		switch (characterState) {

		case B_CHARACTER_MOVING:
			updateCharacterAtMoving();
			characterMoving();
			break;

		case B_CHARACTER_STEADY:
			afterLockOnFlyAgainMove();
			updateCharacterAtSteade();
			break;

		case B_CHARACTER_ATTACKING:
			updateCharacterAtAttacking();
			if (isOfMassAttackingBossType()) {
				damagesMassRefCharacter(isNewTouch, refEnemyListWithBoss);
			} else {
				damagesRefCharacter(isNewTouch, refEnemyListWithBoss);
			}

			playPlayerAttackSoundByType();
			resetAttackingAnimOrEffect();

			break;

		case B_CHARACTER_DIE:
			updateCharacterAtDie();
			break;
		// The pause branch replaces the attack logic, so no damage is dealt while standing between
		// attacks.
		case B_HANUMAN_HERO_STAND_BETW_ATTACK:
			updateFreezStandBetweenEffect();
			break;

		}
		
	
		
		// Heal and blood effects advance every frame in every state.
		updateHealEffect();
		updateBloodSmall();
	}

	
	public void updateFreezStandBetweenEffect() {
		// With freezerStandingTime 3, frames with counter 0, 1 and 2 animate and increment; at 3
		// the pause is over.
		if (isFreezerStandBetweenTimeFinished()) {
			
			// After the pause, the counter stops rising and the soldier stands still until
			// massAttackRefVect is empty; only then does it walk on.
			if(massAttackRefVect.isEmpty()){
				setCharacterState(B_CHARACTER_MOVING);
			}
			
		} else {
			characterAnim .updateFrame(true);
			freezerStandingCounter++;
		}
	}

	
	public boolean isFreezerStandBetweenTimeFinished() {
		return freezerStandingCounter >= freezerStandingTime ;

	}
	
	

	@Override
	public void paint(Canvas g, Paint paint) {
		paintShadowEffect(g, paint);
		switch (characterState) {
		case B_CHARACTER_MOVING:
			paintCharacterAtMoving(g, paint);
			break;

		case B_CHARACTER_STEADY:
			paintCharacterAtSteady(g, paint);
			break;
		case B_CHARACTER_ATTACKING:
			paintCharacterAtAttacking(g, paint);
			break;
		case B_CHARACTER_DIE:
			paintCharacterAtDie(g, paint);
			break;
			
		case B_HANUMAN_HERO_STAND_BETW_ATTACK:
			paintFreezerBetnStandEffect(g, paint);
			break;
		}

		paintBloodSmall(g, paint);
		paintHealEffect(g, paint);
		paintAttackingRangeShowing(g, paint);
		paintHelthBar(g, paint);
	}
	
	
	public void paintFreezerBetnStandEffect(Canvas g, Paint paint) {
		// This draws whichever animation is loaded, which reInitAnimAtStateChange sets to standing
		// for the pause, at the current position and size.
		DrawingFactory.drawCharacter(characterAnim, characterGT, g, _x, _y, width, height ,paint);

	}

	
	

	@Override
	public void reInitAnimAtStateChange(int characterState) {
		switch (characterState) {
		case B_CHARACTER_MOVING:
			loopAlliesSoundStopAtRelease();
			characterAnim.reInit(characterWalkingAnimID);
			break;

		case B_CHARACTER_STEADY:
			loopAlliesSoundStopAtRelease();
			characterAnim.reInit(characterStandingAnimID);
			break;

		case B_CHARACTER_ATTACKING:
			resetIsSoundPlayed();

			if (isOfType()) {
				try {
					charEffect = charEffectGroup.createEffect(attackEffectId);
					charEffect.reset();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				characterAnim.reInit(characterAttackingAnimID);
			}
			break;

		case B_CHARACTER_DIE:
			loopAlliesSoundStopAtRelease();
			SoundController.playAlliesDieSound();
			characterAnim.reInit(characterDieAnimID);
			killOrHealEffectId = Constant.ALLICES_DIE_EFFECT_ID;
			try {
				killOrHealEffect = Constant.ALLICES_DIE_EFFECTGP
						.createEffect(killOrHealEffectId);
				killOrHealEffect.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
			
		case B_HANUMAN_HERO_STAND_BETW_ATTACK:
			// The pause timer restarts from zero here.
			freezerStandingCounter = 0;
			characterAnim.reInit(characterStandingAnimID);
			break;

		}

	}
	
	 @Override
	public boolean checkAnimIdCondi(){
		// This is true while the attack animation is the one loaded.
		return ((characterAnim.getAnimId() == characterAttackingAnimID));
	}
	 
	@Override
	public void resetAttackingAnim(){
		// The attack animation restarts only after it has fully played; checkAttacked is cleared
		// for the new cycle.
		if ((characterAnim!=null && (characterAnim.getAnimId() == characterAttackingAnimID))
				&& characterAnim.isAnimationOver()) {
			resetIsSoundPlayedAtEachAttack();
			characterAnim.reInit(characterAttackingAnimID);
			checkAttacked = false;
		}
	}
	
	@Override
	public boolean checkSoundPlayingCondi(){
		// The isSoundPlayed gate means the sound plays at most once per cycle. Effect types test
		// the effect frame; the others need the attack animation loaded and on
		// attackingSoundFrame.
		if (!(isSoundPlayed)) {
			if(isOfType()){
				if (charEffect != null
						&& charEffect.getTimeFrameId() == attackingSoundFrame) {
					return true;
				}
			}else{
				if ((characterAnim!=null && soundPlayOnAnimFrameCondiOnArcher())
						&& characterAnim.getAnimationCurrentCycle() ==  attackingSoundFrame ) {
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean soundPlayOnAnimFrameCondiOnKrishna(){
	
		// This is always false here.
		return false;
	}
	
	@Override
	public boolean soundPlayOnAnimFrameCondiOnArcher(){
		return (characterAnim.getAnimId() == characterAttackingAnimID);
	}
	
	public void initSpecific() {
		
	}
	
	@Override
	public boolean isStopForFly(RangeLockable rangeLock, Vector refAlliesMassAttackVector) {

		// Mass types count fly-type opponents among the nearby references and stop only if every
		// entry flies. For example, 3 entries with 2 flying gives counter 2, not 3, so the result
		// is false. An empty vector gives 0 == 0 and returns true.
		if (isOfMassAttackingBossType()) {

			if (refAlliesMassAttackVector != null) {

				int counter = 0;
				for (int i = 0; i < refAlliesMassAttackVector.size(); i++) {
					RangeLockable around = (RangeLockable) refAlliesMassAttackVector
							.elementAt(i);

					if ((around instanceof OpponentsSoldiers)
							&& around.isOfFlyType()) {
						++counter;
					} 

				}

				if (counter == refAlliesMassAttackVector.size()) {
					
					isMassPlayerStopedByFlyOnly = true;
					return true;
				}
				isMassPlayerStopedByFlyOnly = false;
			}
		} else {

			// A flying opponent target is kept in prevLockOnFly and attackOnRef is cleared, so the
			// soldier stops for it without attacking.
			if(rangeLock != null && rangeLock instanceof OpponentsSoldiers && rangeLock.isOfFlyType()){
				prevLockOnFly = attackOnRef;
				attackOnRef = null;
				return true;
			}
			

		}
		return false;
	}
	@Override
	public boolean checkIsCharacterThrowingBomb() {
		// This soldier never throws bombs, has no arrow frame, does not fly and does not use the
		// archer fly attack.
		return false;
	}
	@Override
	public int arrowAttackFrameId() {
		return -1;
	}
	@Override
	public boolean isOfFlyType() {
		return false;
	}
	
	@Override
	public boolean archerAttackFlyCondi(int runningforId,int attackingFrameId,int attackingSoundFrameIds, RangeLockable rangeLock) {
		return false;
	}
	@Override
	public void initHeroStandingAnim() {
		
	}
	@Override
	public void initShadowY() {
		
	}
	
	@Override
	public void initLimits() {
		
		// The end limit is the enemy base x minus half its image width; for example, base x 800
		// and width 120 give 740.
		heroXEndLim = Constant.EMENY_BASE_X
				- (Constant.ENEMY_BASE_IMG.getWidth() >> 1);
		
		
	}
	@Override
	public void initBaseY(int screenHeight) {
		
	}
	
	@Override
	public void resetAttackingAnimOrEffect() {
		// Once the effect passes its last time frame, freezer-girl types enter the pause, and the
		// state check stops them from re-entering it. The others restart the effect and clear
		// checkAttacked.
		if (isOfType()) {
			if (charEffect != null
					&& charEffect.getTimeFrameId() >= charEffect
							.getMaximamTimeFrame()) {
				
				if(isOfFreezerGirlType()){
					
					if(characterState != B_HANUMAN_HERO_STAND_BETW_ATTACK){
						checkAttacked = false;
						removeAllRef();
						setCharacterState(B_HANUMAN_HERO_STAND_BETW_ATTACK);
					}
					
					
				}else{
					
					resetIsSoundPlayedAtEachAttack();
					charEffect.reset();
					checkAttacked = false;
				}
				
			
			}

		} else {
			resetAttackingAnim();
		}

	}
	
	@Override
	public void damagesRefCharacter(boolean isNewTouch, Vector refAlliesList) {

		// Each following check re-tests attackOnRef for null, because an earlier step may already
		// have cleared it.
		if (attackOnRef != null) {
			if (checkCondiBeforeCheckAttackRange(isNewTouch, attackOnRef)) {
				if (attackOnRef.getHelth() > 0) {
					if (isOfType()) {
						callEffectAttackCheck(refAlliesList);
					} else {
						callAnimAttackCheck(refAlliesList);
					}
				}

				if (attackOnRef != null && attackOnRef.getHelth() <= 0) {
					attackOnRef = null;
				}
			}

			// If the target fails the pre-range condition, the soldier gives up the attack at once
			// and walks again.
			if (attackOnRef != null && !checkCondiBeforeCheckAttackRange(isNewTouch, attackOnRef)) {
				attackOnRef = null;
				loopAlliesSoundStopAtRelease();
				setCharacterState(B_CHARACTER_MOVING);
			}

			if (attackOnRef != null && isOutOfRange( attackOnRef)) {
				attackOnRef = null;
			}
		}

		// With no target, it returns to moving only after the current animation or effect is over,
		// so a swing is not cut off halfway.
		if (attackOnRef == null) {
			if (checkAnimOrEffectOver()) {
				loopAlliesSoundStopAtRelease();
				setCharacterState(B_CHARACTER_MOVING);
			}
		}

	}
}
