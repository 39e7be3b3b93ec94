/*
 * Base behaviour for the player's allied soldiers. init loads per-type animation ids, range,
 * collide width, health and damage from tables indexed by charType, and initAtRevive resets the
 * per-life state. characterMoving walks a soldier right until heroXEndLim, and characterState then
 * moves between 1, 2 and 3. In attack, damagesMassRefCharacter prunes massAttackRefVect and fires
 * one weapon per animation or effect cycle. Types 5 and 7 run their attacks through charEffect,
 * while the other types use characterAnim. Health is kept scaled by 2^14 and is shared by healing,
 * the removal checks and the health bar; subclasses supply the sound, fly-stop and animation
 * conditions.
 */
package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.UnitsGenerationForEnemyBase;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.gtantra.GAnim;
import com.nordedex.gtantra.GTantra;
import com.nordedex.util.PaintUtil;
import com.nordedex.util.SoundController;

import java.util.Vector;

public abstract class PlayersSoldiers extends Characters {
    /**
     * Fly target this soldier last stopped for; checkStandByFly compares against it and
     * afterLockOnFlyAgainMove clears it once that target dies or leaves range.
     */
    protected RangeLockable   prevLockOnFly;
    /**
     * When true, afterLockOnFlyAgainMove lets mass-attacking types (5 to 8) in state 2 prune dead
     * or out-of-range flyers from massAttackRefVect.
     */
    protected boolean         isMassPlayerStopedByFlyOnly;
    /**
     * attackingFrame is the animation cycle or effect time frame on which the weapon is spawned;
     * attackingSoundFrame is the cycle on which the type 8 extra sound plays.
     */
    protected int             attackingFrame , attackingSoundFrame;
    /**
     * Guards against playing the attack sound more than once per attack; resetIsSoundPlayed clears
     * it.
     */
    protected boolean         isSoundPlayed;
    protected int             freezerStandingTime ,freezerStandingCounter;//for freezer management
    private int                   hCount;
    /**
     * Counts updateHealEffect calls between heals; life is added once this reaches
     * healthIncreaseFps.
     */
    private int               healthIncreaseCheckCounter;
    private int               healthIncreaseFps;

    /**
     * charType must be set before getAttackRange and getCollideWidth run, because both index
     * tables with it; characterGT must already exist, since those calls read collision rects from
     * it. alliesType must be a valid index into every table used here.
     */
    public void init(int alliesType) {

        charType               =     alliesType;
        characterWalkingAnimID =      SpecificationArrays.PLAYERS_WALKING_ANIM_ID_BY_TYPE    [charType];
        characterAttackingAnimID =    SpecificationArrays.PLAYERS_ATTACKING_ANIM_ID_BY_TYPE [charType];
        characterStandingAnimID =     SpecificationArrays.PLAYERS_STANDING_ANIM_ID_BY_TYPE[charType];
        characterDieAnimID       =     SpecificationArrays.PLAYERS_DIE_ANIM_ID_BY_TYPE [charType];
        attackEffectId           =     SpecificationArrays.PLAYER_ATTACK_EFFECT_ID_BY_TYPE  [charType];
        attackRange               =     getAttackRange();
        // Health and damage are shifted left by 14, so a table value of 100 becomes 100 * 16384;
        // lifeAtGeneratn keeps that starting value as the cap for healLife and the health bar.
        lifeAtGeneratn = characterHelth   =     Constant.PLAYER_CHARACTER_HELTH_STEP_UP_ARR [charType] << 14;
        characterDamage           =     Constant.PLAYER_CHARACTER_DAMAGE_STEP_UP_ARR[charType] << 14;
        weaponId                    =     SpecificationArrays.PLAYER_WEAPONS_TYPE_ARR   [charType];
        weaponSpeed               =     Constant.ARROW_UPDATE_SPEED;
        attackingFrame           =     SpecificationArrays.PLAYERS_ATTACK_FRAME_ID_BY_TYPE[charType];
        attackingSoundFrame      =     SpecificationArrays.PLAYERS_ATTACK_SOUND_PLAY_FRAME_ID_BY_TYPE[charType];

        // Half of the collide rect's width is kept. A rect width of 40 gives collideCheckWidth 20.
        collideCheckWidth         =     getCollideWidth()>>1;
        isSoundPlayed             =      false;

        characterState          =    1;

        // With this value of 2, updateHealEffect heals on every second call once the counter has
        // warmed up.
        healthIncreaseFps    =     2;
        freezerStandingCounter  =    0 ;
        shadowZoomPercent          = SpecificationArrays.PLAYERS_SHADOW_ZOOM_PERCENT    [charType];
        isMassPlayerStopedByFlyOnly = false;

    }

    /**
     * Resets per-life state without reloading the type tables, so it relies on characterGT and
     * characterWalkingAnimID set by init. It starts a fresh walking animation, an empty target
     * vector, no locks and no effects, and clears checkAttacked so the next attack can spawn a
     * weapon.
     */
    public void initAtRevive() {
        this.hCount = 0;

        this.healthIncreaseCheckCounter = 0;
        this.freezerStandingCounter          =    0 ;

        this.characterAnim = new GAnim(this.characterGT, characterWalkingAnimID);
        this.isAttacking = false;

        this.attackOnRef =  null;
        this.RefLockedBy =  null;
        this.massAttackRefVect   =   new Vector();

        this.bombFreezerThrownEffect = null;
        this.isBombFreezerThrownEffectX = 0 ;
        this.isBombFreezerThrownEffectY = 0 ;
        this.returningBackX        = 0;

        this.killOrHealEffect   =    null;
        this.killOrHealEffectId = -1;
        this.isPowerAffected    =  false;
        this.setCartId(-1);
        this.bloodSmallEffect = null;
        this.isHealing                 = false;
        this.checkAttacked             =  false;
        isFreezedByFreezer             =  false;

    }

    /**
     * Returns true only when rangeLockable equals the remembered fly lock. Any other target drops
     * the remembered lock, so a later call with the old target also returns false.
     */
    public boolean checkStandByFly(RangeLockable rangeLockable){
        if(prevLockOnFly!=null && prevLockOnFly.equals(rangeLockable))
            return true ;
        else
            prevLockOnFly=null ;
        return false ;
    }

    @Override
    public int[] getCollisionRect(int _id , GTantra gt){
        int []rect = new int[4];

        gt.getCollisionRect(_id, rect , 0);

        return rect;
    };
    /**
     * Types 2, 4 and 5 read LevelConstant.PLAYER_SOLDIER_RANGE_ARR. Types 0, 1, 3, 6, 7 and 8 use
     * the third entry of their range collision rect, and any charType outside 0 to 8 yields 0.
     */
    public int        getAttackRange(){

        int rangeCollisionId = SpecificationArrays.PLAYERS_RANGE_COLLISION_RECT_ID_BY_TYPE[charType];

        int[] rangeRecArr   = getCollisionRect(rangeCollisionId , characterGT);
        int value = 0;
        // ranged types take their range from the level table, the rest from the collision rect
        switch (charType){
            case 0 :value=rangeRecArr[2];break;
            case 1 :value=rangeRecArr[2];break;
            case 2 :value=LevelConstant.PLAYER_SOLDIER_RANGE_ARR[charType];break;
            case 3 :value=rangeRecArr[2];break;
            case 4 :value=LevelConstant.PLAYER_SOLDIER_RANGE_ARR[charType];break;
            case 5 :value=LevelConstant.PLAYER_SOLDIER_RANGE_ARR[charType];break;
            case 6 :value=rangeRecArr[2];break;
            case 7 :value=rangeRecArr[2];break;
            case 8 :value=rangeRecArr[2];break;
        }

        return value;

    }
    /**
     * Returns the third entry of the type's width collision rect; init halves it into
     * collideCheckWidth.
     */
    public int          getCollideWidth(){

        int collideCollisionId = SpecificationArrays.PLAYERS_WIDTH_COLLISION_RECT_ID_BY_TYPE[charType];

        int[] collideRectArr   = getCollisionRect(collideCollisionId , characterGT);



        return collideRectArr[2];

    }

    /**
     * Sets state 2 when the subclass says this soldier must stop for a flying target, and state 3
     * otherwise. The state is only set when it changes.
     */
    public void checkAndStateAttackStand(){
        if(isStopForFly(attackOnRef,massAttackRefVect)){

            if (characterState != 2)
                setCharacterState( 2);
        }
        else{

            if (characterState != 3)
                setCharacterState( 3);
        }
    }

    public abstract void initSpecific();

    public abstract boolean isStopForFly(RangeLockable rangeLockable, Vector massAttackRefVect);

    /**
     * Moves right by movingSpeeed only while the soldier's centre (x plus half the width) would
     * stay left of heroXEndLim. Otherwise it switches to state 2 without moving. Example: _x 100,
     * width 40, speed 5, limit 130 gives 100+20+5=125, which is below 130, so it moves.
     */
    public void characterMoving()
    {
        if(_x+(getWidth()>>1)+movingSpeeed < heroXEndLim )
        {
            _x+=movingSpeeed;
        }else{
            setCharacterState(2);
        }
    }

    /**
     * Types 5 and 7 are the effect-driven types: their attack painting, updating, end check and
     * weapon spawning use charEffect instead of characterAnim.
     */
    public boolean isOfType(){
        return (charType==5 || charType==7 );

    }

    public boolean isOfFreezerGirlType(){
        return (charType==5);
    }

    public abstract boolean archerAttackFlyCondi(int charType,int attackingFrame,int attackingSoundFrame,RangeLockable attackOnRef);

    /**
     * True only for a Characters target that is not a flyer; targets that are not Characters give
     * false.
     */
    public boolean isOtherThanFlyCharecterToFreez(RangeLockable rangeLockable) {
        if(rangeLockable instanceof Characters && !((Characters) rangeLockable).isOfFlyType())
            return true;
        return false;
    }

    public void loopAlliesSoundStopAtRelease() {
        // no allies sound needs stopping at release
    }

    public abstract boolean checkSoundPlayingCondi();

    /**
     * First plays the type's allies sound whenever the subclass condition holds. Type 8 then gets
     * a second sound, on attackingSoundFrame, only if nothing has played yet. So when the first
     * switch already played for type 8, the second sound is skipped in the same call.
     */
    public void playPlayerAttackSoundByType() {
        if (checkSoundPlayingCondi()) {
            switch (charType) {
                case 0 : { isSoundPlayed = true;SoundController.playAgetoAlliesSound();break;   }
                case 1 : { isSoundPlayed = true;SoundController.playSpearManAlliesSound();break;}
                case 2 : { isSoundPlayed = true;SoundController.playArcherAlliesSound();break;}
                case 3 : { isSoundPlayed = true;SoundController.playHorseManAlliesSound();break;}
                case 4 : { isSoundPlayed = true;SoundController.playHunterAlliesSound();break;}
                case 5 : { isSoundPlayed = true;SoundController.playFreezerAlliesSound();break;}
                case 6 : { isSoundPlayed = true;SoundController.playWhipAlliesSound();break;}
                case 7 : { isSoundPlayed = true;SoundController.playGroundShakerAlliesSound();break;}
                case 8 : { isSoundPlayed = true;SoundController.playPusherAlliesSound();break;}
            }
        }
        if (charType != 6) {
            switch (charType) {
                case 8: {
                    if (!isSoundPlayed
                            && soundPlayOnAnimFrameCondiOnKrishna()
                            && characterAnim.getAnimationCurrentCycle() == attackingSoundFrame
                            )  {
                        isSoundPlayed = true;
                        SoundController.playkrishnaAttack();
                    }
                    break;
                }
            }
        }
    }


    /**  case  freezer girl ,ground shaker man :only */
    public void callEffectAttackCheck(Vector massWeptVector){

        // checkAttacked limits each attack cycle to one weapon: the weapon is added only on the
        // exact effect frame attackingFrame, and the flag stays set until cleared, for example by
        // initAtRevive.
        if(charEffect != null && !checkAttacked && charEffect.getTimeFrameId()==attackingFrame)
        {
            checkAttacked = true;
            this.isAttacking = true;
            massWeptVector.addElement(generateWeapon());
        }

    }


    /**
     * case normal players:check Anim Id oN Attackingframeid:only*/
    public void callAnimAttackCheck(Vector massWeptVector){
        // Same one-shot rule as callEffectAttackCheck, but keyed on the animation cycle and gated
        // by the subclass checkAnimIdCondi.
        if(characterAnim!=null && !checkAttacked && checkAnimIdCondi() && characterAnim.getAnimationCurrentCycle() == attackingFrame )
        {

            checkAttacked = true;
            this.isAttacking = true;

            massWeptVector.addElement(generateWeapon());
        }
    }

    public abstract boolean checkAnimIdCondi();

    public  void  resetIsSoundPlayed(){
        isSoundPlayed  = false ;

    }

    public void resetIsSoundPlayedAtEachAttack() {
        resetIsSoundPlayed();
    }

    public abstract void resetAttackingAnim();

    public abstract void resetAttackingAnimOrEffect() ;

    /**
     * Effect-driven types (5, 7) are over when the effect's time frame reaches its maximum; all
     * others use characterAnim.isAnimationOver. Either object must be non-null for the matching
     * type.
     */
    public boolean checkAnimOrEffectOver(){

        boolean check = false;

        if(isOfType()){
            if(charEffect.getTimeFrameId() >= charEffect.getMaximamTimeFrame() )
                check =  true;
        }else {
            if(characterAnim.isAnimationOver())
                check =  true;
        }
        return check;
    }

    /**
     * Copies massAttackRefVect, leaving out flying OpponentsSoldiers; flyers of any other
     * RangeLockable class are kept. The source vector is not changed.
     */
    public Vector vectorWithoutFly() {

        Vector selectingRef = new Vector();
        RangeLockable rangeLockable;
         if( !massAttackRefVect.isEmpty()){
            for(int o=0; o<massAttackRefVect.size(); ++o)
            {
                rangeLockable =(RangeLockable)massAttackRefVect.elementAt(o);
                if(!((rangeLockable instanceof OpponentsSoldiers &&   rangeLockable.isOfFlyType())))
            {
                selectingRef.addElement(rangeLockable);
            }
        }

        }

        return selectingRef;
    }

    public  void damagesMassRefCharacter(boolean typeToCheckAttack, Vector selectingRef) {

        RangeLockable tempRef;
        if( !massAttackRefVect.isEmpty())
        {
            // Walks backwards so removals do not shift unvisited indices. A target is dropped when
            // it is an enemy-base generator, when it is dead (health at or below zero), or when it
            // is out of range. The same element can hit more than one test.
            for (int b = massAttackRefVect.size() - 1; b >= 0; --b) {

                tempRef = (RangeLockable) massAttackRefVect.elementAt(b);
                if (checkCondiBeforeCheckAttackRange(typeToCheckAttack, tempRef)) {
                    if (tempRef.getHelth() <= 0)
                        massAttackRefVect.removeElement(tempRef);

                }
                if (!checkCondiBeforeCheckAttackRange(typeToCheckAttack, tempRef))
                     massAttackRefVect.removeElement(tempRef);

                    if (isOutOfRange(tempRef)) {
                        massAttackRefVect.removeElement(tempRef);
                    }
            }

            // The fire check runs whenever the vector was non-empty on entry, even if every target
            // was pruned just above. The new weapon is appended to selectingRef.
            if (isOfType())
                callEffectAttackCheck(selectingRef);
            else
                callAnimAttackCheck(selectingRef);
        }else {
            // With no targets left, the soldier goes back to state 1 only after the current attack
            // animation or effect finishes, so a swing is not cut off.
            if (checkAnimOrEffectOver()) {
                loopAlliesSoundStopAtRelease();

                setCharacterState(1);
            }
        }
    }


    /**
     * A null target counts as in range, so it is never removed for range.
     */
    public boolean isOutOfRange(RangeLockable tempRef){
        return (tempRef!=null && !checkRangeInOneDirection(tempRef.getObjX(), tempRef.getObjWidth(), tempRef.getCollideCheckWidth()) );
    }

    public void paintCharacterAtAttacking(Canvas canvas , Paint defaultPaint)
    {
        if(!isOfType())
            DrawingFactory.drawCharacter(characterAnim, characterGT, canvas, _x, _y, width, height, defaultPaint);
        else
            DrawingFactory.drawCharacterEffect(charEffect , canvas, _x, _y, width, height, false, false, defaultPaint);
    }

    public void updateCharacterAtAttacking()
    {
        if(isOfType())
            charEffect.updateEffect(false);
        else
            characterAnim.updateFrame(false);
    }

    /**
     * Heals only while below lifeAtGeneratn and caps at that value. Example: cap 100, health 90,
     * heal 20 gives 110, which is above the cap, so health is set to 100.
     */
    public void healLife(long healingValue )
    {
        long healAfterHealingPower = characterHelth + healingValue;

        if (characterHelth < getLifeAtGeneratn()) {

            if (healAfterHealingPower <= getLifeAtGeneratn()) {
                setHelth(healAfterHealingPower);
            } else {
                setHelth(getLifeAtGeneratn());
            }
        }
    }

    public void paintHealEffect(Canvas canvas , Paint defaultPaint)
    {

        if(killOrHealEffect!=null && isHealing)
            DrawingFactory.drawCharacterEffect(killOrHealEffect, canvas, _x, _y, width, height, false, false, defaultPaint);
    }

    @Override
    public boolean checkCondiForDieEffect(){
        // The die effect may start only when no kill/heal effect exists and the soldier is not
        // being healed.
        return killOrHealEffect == null  && !isHealing;
    }

    /**
     * Returns false (keep the soldier) in two cases: in state 5 while the allies die effect is
     * still running, or while healing. Every other case returns true.
     */
    public boolean checkCondiForRemoving()
    {
        long value = 0;
        // kept while the die effect is still running or while healing
        if(characterState == 5){

            if(killOrHealEffect != null   && killOrHealEffectId == Constant.ALLICES_DIE_EFFECT_ID && killOrHealEffect.getTimeFrameId() < killOrHealEffect.getMaximamTimeFrame())
            {
                value = 1;
            }
        }else if(isHealing){
                value = 1;
        }else value = 0;

        return !(value>0);
    }

    public void  ifHealingAndHealthZeroAdd()
    {
        // Sets a healed soldier with zero or negative health to 16384, which is one unit at the
        // 2^14 scale used in init, so healing does not start from a dead value.
        if(characterHelth<=0)
        {
            characterHelth = 16384L;
        }
    }



    /**
     * Runs only while a heal effect exists and isHealing is set. It loops the effect while the
     * healer's power is on and drops both when the power stops, but the heal tick below still runs
     * in that same call. The counter runs 0, 1, 2, and healing happens at 2, then it resets to 0
     * and increments to 1, so later heals come every second call.
     */
    public void updateHealEffect(){
        if((killOrHealEffect != null) && isHealing)
        {
            ifHealingAndHealthZeroAdd();

            killOrHealEffect.updateEffect(false);


            if(killOrHealEffect.getTimeFrameId() >= killOrHealEffect.getMaximamTimeFrame() && healerListener.isIsHealingPowerStarted())
            {
                killOrHealEffect.reset();

            }

            if(!healerListener.isIsHealingPowerStarted()){

                killOrHealEffect = null;
                isHealing = false;
            }

            if(healthIncreaseCheckCounter>=healthIncreaseFps){
                healLife(healPowerOrDamagelPowerByFactor);
                healthIncreaseCheckCounter=0;
            }

            ++healthIncreaseCheckCounter;
        }
    }

    /**
     * Acts only in state 2. A remembered fly lock that died or left range sends the soldier back
     * to walking (state 1). With no lock, mass-attacking types stopped by flyers prune their
     * flying targets instead.
     */
    public void afterLockOnFlyAgainMove(){

        if(characterState == 2){
            if (prevLockOnFly != null) {
                if ((prevLockOnFly.getHelth() <= 0 || isOutOfRange(prevLockOnFly)) && prevLockOnFly.isOfFlyType()) {
                    prevLockOnFly = null;
                    setCharacterState(1);
                }
            }
            else {
                if (isMassPlayerStopedByFlyOnly && isOfMassAttackingBossType() && (massAttackRefVect!=null))
                    isAllFlyLockedRemovedAtLifeEnd();


            }
        }

    }

    /**
     * Removes only flying OpponentsSoldiers that are dead or out of range, walking backwards. When
     * the vector is already empty, it returns the soldier to state 1; a list emptied by this call
     * is handled on a later call.
     */
    public void isAllFlyLockedRemovedAtLifeEnd() {
        OpponentsSoldiers opponentsSoldiers;

        if(!massAttackRefVect.isEmpty()) {
            for (int q = massAttackRefVect.size() - 1; q >= 0; --q) {
                RangeLockable temRef = (RangeLockable) massAttackRefVect.elementAt(q);
                if(temRef instanceof OpponentsSoldiers ) {
                    opponentsSoldiers = (OpponentsSoldiers) temRef;
                    if (opponentsSoldiers.isOfFlyType() && (opponentsSoldiers.getHelth() <= 0
                            || isOutOfRange(opponentsSoldiers))) {
                        massAttackRefVect.removeElement(temRef);
                    }
                }

            }
        }else {
            if (characterState != 1)
                setCharacterState(1);
        }

    }

/**
 * True when every entry is a flying OpponentsSoldiers. An empty vector also gives true (0 flyers
 * equals size 0), and a null vector gives false.
 */
public boolean isAllFlyLocked(){
    OpponentsSoldiers opponentsSoldiers;
    int flyCount=0;
    if(massAttackRefVect!=null) {
        for (int q = 0;  q < massAttackRefVect.size(); ++q) {
            RangeLockable temRef = (RangeLockable) massAttackRefVect.elementAt(q);

            if(temRef instanceof OpponentsSoldiers )
        {
            opponentsSoldiers = (OpponentsSoldiers) temRef;
            if (opponentsSoldiers.isOfFlyType())
            {
                ++flyCount;

            }

        }
    }
    if(flyCount==massAttackRefVect.size()){
            return true;
    }
    }

        return false;

}

    /**
     * Types 5, 6, 7 and 8 attack several targets through massAttackRefVect.
     */
    public boolean isOfMassAttackingBossType() {        return(charType==5 || charType == 7 || charType == 6 || charType == 8);
    }

    public void paintCharacterAtMoving(Canvas canvas , Paint defaultPaint) {


        {

            DrawingFactory.drawCharacter(characterAnim, characterGT, canvas, _x, _y, width, height, defaultPaint);
        }
    }



    public void updateCharacterAtMoving() {
        characterAnim.updateFrame(true);
    }


    /**
     * Needs bombFreezerThrownEffect to be non-null; when that effect ends, the soldier returns to
     * state 1.
     */
    public void updateBombFreezEffect() {
        characterAnim.updateFrame(true);
        if(bombFreezerThrownEffect.isEffectOver())
        {
            setCharacterState(1);
        }
    }

    /**
     * Empties massAttackRefVect from the end and clears the single attack target, so no lock
     * survives this call.
     */
    public void removeAllRef() {
        if(!massAttackRefVect.isEmpty()) {
            // walk backwards so removals do not skip elements
            for (int q = massAttackRefVect.size() - 1; q >= 0; --q) {
                RangeLockable temRef = (RangeLockable) massAttackRefVect.elementAt(q);
                massAttackRefVect.removeElement(temRef);
            }
        }
        if(attackOnRef != null) {
            attackOnRef = null;
        }
    }

    public void paintBombFreezEffect(Canvas canvas , Paint defaultPaint) {
        DrawingFactory.drawCharacter(characterAnim, characterGT, canvas, _x, _y, width, height, defaultPaint);
    }

    public void initWepon() {
        isAttacking = false;

    }


    /**
     * Tests whether the target span [RefX-length, RefX] overlaps this soldier's reach [_x,
     * _x+attackRange], with the ends included. Example: _x 100, range 50, RefX 160, length 20
     * gives a span of [140,160]; 140 lies in [100,150], so it returns true.
     */
    public   boolean checkRangeInOneDirection(int RefX ,int width ,int length ){
        int RefMinimumX     = RefX - length ;
        int myHeroRange     = _x+attackRange;
        int myHero          = _x ;
        int RefMaximumX     = RefX ;

        if(
                ((RefMinimumX>=myHero && RefMinimumX<=myHeroRange)
                        ||
                        (RefMaximumX>=myHero && RefMaximumX<=myHeroRange )

                )
                ||
                        ((myHero>=RefMinimumX && myHero<=RefMaximumX)
                                ||
                                (myHeroRange>=RefMinimumX && myHeroRange<=RefMaximumX)


                        )
                ){
            return true;

        }
        else {
            return false;

        }

    }

    public void paintHelthBar(Canvas canvas , Paint defaultPaint)
    {

        int value =  0;
        if(characterHelth>0) {
            // Both characterHelth and lifeAtGeneratn carry the 2^14 scale, so the ratio gives the
            // bar width. Example: width 40, health 50<<14, life 100<<14 gives 40*50*16384<<14,
            // divided by 100*16384, then shifted right by 14, which is 20.
            value = (int) ((( Constant.CHARACTER_HELTH_BAR_WIDTH * characterHelth ) << 14 ) / getLifeAtGeneratn() >> 14);
            value = ( value < 0)?0:value;

            // During the gray-tint tutorial the bar uses a fixed green color and the all-health
            // paint; otherwise it uses the color field and the upper HUD paint. Nothing is drawn
            // at zero health.
            if(Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME)
                DrawingFactory.drawCharacterHelthBar(canvas, _x, _y - height - Constant.HELTH_BAR_SHOWING_PADDING, width, Constant.CHARACTER_HELTH_BAR_WIDTH, value, Constant.HELTH_BAR_HEIGHT, 0xFF000000 | 0x00006300, PaintUtil.getInstance().getPaintAllHelth(), PaintUtil.getInstance().getPaintHealthBorder());
            else
                DrawingFactory.drawCharacterHelthBar(canvas, _x, _y - height - Constant.HELTH_BAR_SHOWING_PADDING, width, Constant.CHARACTER_HELTH_BAR_WIDTH, value, Constant.HELTH_BAR_HEIGHT,  color  ,  PaintUtil.getInstance().getPaintupperHud(), PaintUtil.getInstance().getPaintHealthBorder());

        }
    }

/**
 * Ended means health at or below zero while not being healed; a healed soldier is kept even at
 * zero.
 */
public boolean isEndedCharacter()
{
    return (!isHealing
    && (characterHelth <= 0) );
}

    /**
     * Enemy-base generators are never valid mass-attack targets here; checkTypeAttack is not read
     * in this version.
     */
    public boolean checkCondiBeforeCheckAttackRange(boolean checkTypeAttack, RangeLockable temp) {
        return !(temp instanceof UnitsGenerationForEnemyBase);}

    /**
     * Default values for subclasses that do not override them: no generation rate, no win or
     * life-over, no fly-attack array.
     */
    public int getGenerationFps(){return 0;}

    public void paintAttackingRangeShowing(Canvas canvas, Paint defaultPaint) {
    }

    public boolean isHeroWin(){
        return false;
    };

    public  boolean isHeroLifeOver(){return false;};

    public int[] weaponFlyAttackArr(){return null;};

    public abstract boolean soundPlayOnAnimFrameCondiOnArcher();

    public abstract boolean soundPlayOnAnimFrameCondiOnKrishna();

    public boolean checkIsHealing(){
        if(isHealing)
            return true;
        return false;
    }

    /**
     * hCount is only stored and returned here; initAtRevive resets it to zero.
     */
    public int gethCount() {
        return hCount;
    }

    public void sethCount(int hCount) {
        this.hCount = hCount;
    }


}
