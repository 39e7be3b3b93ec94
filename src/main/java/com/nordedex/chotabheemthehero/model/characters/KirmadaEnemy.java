package com.nordedex.chotabheemthehero.model.characters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BuildingTowerGenerationFactory;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.util.LineWalker;

import java.util.Vector;

/**
 * A special opponent class for kirmada tayrannousray flying enemy.
 */
public class KirmadaEnemy extends OpponentsSoldiers {

    private int kirmadaAttackStartX;
    private boolean isKirmadaStart;
    private boolean isMoveByKirmadaAtAtack;
    private int kirmadaMoveAnimId;
    public static final int KIRMADA_MOVE_FOR_ATTACK = 16;

    @Override
    public void initSpecific() {
        // The move animation id is read once here and reused for every dive.
        kirmadaMoveAnimId = SpecificationArrays.KIRMADA_MOVE_FOR_ATTACK_ANIM_ID;
        isKirmadaStart = false;
    }

    @Override
    public void initAtReviveSpecific() {
        // A revived enemy starts with no dive in progress.
        isKirmadaStart = false;
    }

    /**
     * Cjheck if this enemy class is capable for throwing the weapon.
     * @return it returns true if so else false.
     */
    @Override
    public boolean checkHittingFrameEffect() {
        // This is the hit check for effect-based attacks. A missing effect counts as no hit.
        if (charEffect != null && charEffect.getTimeFrameId() == attackingFrame)
            return true;
        return false;
    }

    /**
     * Cjheck if this enemy class is capable for playing the sound on which its attacking weapon should be thrown.
     * @return it returns true if so else false.
     */
    @Override
    public boolean soundPlayingFrameEffect() {
        if (charEffect != null && charEffect.getTimeFrameId() == attackingSoundFrame)
            return true;
        return false;
    }

    @Override
    public boolean checkHittingFrameAnim() {
        // This is the hit check for animation-based attacks, compared against the current
        // animation cycle.
        if (characterAnim != null && characterAnim.getAnimationCurrentCycle() == attackingFrame)
            return true;

        return false;
    }

    @Override
    public boolean soundPlayingFrameAnim() {
        if (characterAnim != null && characterAnim.getAnimationCurrentCycle() == attackingSoundFrame) {
            return true;
        }

        return false;
    }

    /**
     * It always returns false because the enemy by default does not reset the sound playing frame, it is recycle animation
     * @return it always returns false for this enemy
     */
    @Override
    public boolean soundResetFrameAnim() {
        return false;
    }

    /**
     * It always returns false because the enemy by default does not reset the sound playing frame, it is recycle animation
     * @return it always returns false for this enemy
     */
    @Override
    public boolean soundResetFrameEffect() {
        return false;
    }


    @Override
    public int[] weaponFlyAttackArr() {
        return null;
    }

    @Override
    public void initBaseY(int baseY) {

    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        // The spawn effect is painted every frame. The body, shadow and health bar appear only
        // once the spawn effect is over.
        paintSpawnEffect(canvas,paint); //paints the spawn opening effect if process.
        if(isSpawnEffectOver()){
            paintShadowEffect(canvas,paint);

            // States 1, 9 and 11 all use the moving painter.
            switch (characterState){
                case 1:
                    paintCharacterAtMoving(canvas,paint);
                    break;
                case 9:
                    paintCharacterAtMoving(canvas,paint);
                    break;
                case 2:
                    paintCharacterAtSteady(canvas,paint);
                    break;
                case 3:
                    paintCharacterAtAttacking(canvas, paint);
                    break;
                case KIRMADA_MOVE_FOR_ATTACK:
                    paintCharacterAtKirmadaMovingForAttack(canvas,paint);
                    break;
                case 5:
                    paintCharacterAtDie(canvas,paint);
                    break;
                case 8:
                    paintKillByRunningFire(canvas,paint);
                    break;
                case 7:
                    paintKillEffectByCurrent(canvas,paint);
                    break;
                case 10:
                    paintCharacterFreezed(canvas,paint);
                    break;
                case 11:
                    paintCharacterAtMoving(canvas,paint);
                    break;
            }
            paintHelthBar(canvas,paint);
        }

        // Damage, blood, fire and range overlays are painted even during the spawn effect.
        paintKillDamageEffect(canvas,paint);
        paintBloodSmall(canvas,paint);
        paintFireEffect(canvas,paint);
        paintAttackingRangeShowing(canvas,paint);
    }

    /**
     * This draws whichever animation the dive currently holds, either the attack animation or the
     * move animation.
     */
    public void paintCharacterAtKirmadaMovingForAttack(Canvas canvas,Paint paint){
        DrawingFactory.drawCharacter(characterAnim,characterGT,canvas,_x,_y,width,height,paint);
    }

    /**
     * Used to check if the enemy trooper can attack the ally. The range of this enemy can be checked only in one direction,
     * since this is the flying enemy, so used defined function which do the same as above function uses.
     * @param charactersList is the list of ally troopers.
     * @param buildingsList is the list of ally building and factories.
     * @param condition is the condition on which the ally troopers need to satisfy.
     * @return it returns true if so else false.
     */
    @Override
    public boolean checkIsInAttackRangeSingle(Vector charactersList,Vector buildingsList,boolean condition){
        // A new target is searched for only while none is locked. Characters are tried before
        // buildings, and the first match in list order wins. Characters standing by a fly are
        // skipped, but buildings have no such check.
        if(attackOnRef == null && !charactersList.isEmpty()){
            Characters character;
            for(int i=0;i<charactersList.size();++i){
                character = (Characters) charactersList.elementAt(i);

                if(checkCondiBeforeCheckAttackRange(condition,character) && !character.isEnded()){

                    if(checkRangeInOneDirection(character.getX(), character.getWidth(),character.getCollideCheckWidth(), character) && !checkStandByFly(character)){

                        attackOnRef = character;
                        initWepon();
                        checkAndStateAttackStand();
                        return true;
                    }
                }
            }
        }

        if(attackOnRef == null && !buildingsList.isEmpty()){
            BuildingTowerGenerationFactory building;
            for(int i=0;i<buildingsList.size();++i){
                building = (BuildingTowerGenerationFactory) buildingsList.elementAt(i);
                if(checkCondiBeforeCheckAttackRange(condition,building) && !building.isEnded()){

                    if(checkRangeInOneDirection(building.getX(),building.getWidth(), building.getCollideCheckWidth(), building)){

                        attackOnRef = building;
                        initWepon();
                        checkAndStateAttackStand();
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean checkInRectForKirmada(int x,int y,int width){
        if(this._x<=x || this._x <= x+width){
            return true;
        }

        return false;
    }
    /**
     * Used by enemy trooper to check the range in only one direction because this is the flying enemy.
     * @param x is the x position of the ally trooper.
     * @param w is its effective width for displaying.
     * @param collideCheckWidth is the effective width to perform the collision.
     * @param charBuildingRef is the instance of ally building.
     * @return it returns true if it can attack the ally else false.
     */
    public boolean checkRangeInOneDirection(int x,int w,int collideCheckWidth,RangeLockable charBuildingRef){

        int xEnd = x+collideCheckWidth; //first check range of building/factories.
        // This is an interval overlap test between the target span [x, x + collideCheckWidth] and
        // the window [kirmadaAttackStartX - attackRange, kirmadaAttackStartX]. With a start of 300
        // and a range of 120 the window is 180..300. A target at x = 150 with a collide width of
        // 40 ends at 190, so it overlaps and the test is true.
        if( (xEnd >= (kirmadaAttackStartX -attackRange) && xEnd <= kirmadaAttackStartX) ||
            (x >= (kirmadaAttackStartX -attackRange) && x <= kirmadaAttackStartX)  ||
            ((kirmadaAttackStartX -attackRange) >= x && (kirmadaAttackStartX -attackRange) <= xEnd) ||
            (kirmadaAttackStartX  >= x && kirmadaAttackStartX <= xEnd) )
            return true;

        return false;
    }

    @Override

    /**
     * Used to check if the enemy tropper can attack the ally. The range of this enemy can be checked only in one direction,
     * since this is the flying enemy, so used defined function which do the same as above function uses
     * This function called as massattack.
     * @param charactersList is the list of all ally enemies
     * @param buildingsList is th list of all ally buildings.
     * @param condition is the condition on which the ally should satisfy.
     */
    public boolean checkIsInAttackRangeMass(Vector charactersList,Vector buildingsList,boolean condition){

        if(!charactersList.isEmpty()){
            Characters character;
            for(int i=0;i<charactersList.size();++i){
                character = (Characters) charactersList.elementAt(i);

                if(checkCondiBeforeCheckAttackRange(condition,character) && !character.isEnded()){

                    // The contains check keeps a target from being added twice, because this scan
                    // repeats every frame.
                    if(!massAttackRefVect.contains(character) && checkRangeInOneDirection(character.getX(), character.getWidth(),character.getCollideCheckWidth(), character)){

                        massAttackRefVect.addElement(character);
                    }
                }
            }
        }

        if(! buildingsList.isEmpty()){
            BuildingTowerGenerationFactory building;
            for(int i=0;i<buildingsList.size();++i){
                building = (BuildingTowerGenerationFactory) buildingsList.elementAt(i);
                if(checkCondiBeforeCheckAttackRange(condition,building) && !building.isEnded()){

                    if(!massAttackRefVect.contains(building)  && checkRangeInOneDirection(building.getX(),building.getWidth(), building.getCollideCheckWidth(), building)){

                        massAttackRefVect.addElement(building);
                    }
                }
            }
        }

        if(!massAttackRefVect.isEmpty()){
            checkAndStateAttackStand();
            return false;
        }

        return false;
    }

    public boolean isMoveKirmadaForAttack(){
        // This stays true until the dive's weapon has been released on the hitting frame.
        if(!checkAttacked){
            return true;
        }

        return false;
    }

    @Override
    public void checkAndStateAttackStand() {
        // Range checks keep running in state 16 and call this every frame a target is in range.
        // The guard stops a dive already in progress from being set up again, which would reset
        // its line walk and its one-shot attack flag.
        if (characterState != KIRMADA_MOVE_FOR_ATTACK) {
            initWepon();
            setCharacterState(KIRMADA_MOVE_FOR_ATTACK);
        }
    }

    /**
     * Update the character animation character movements, attacking etc.
     * @param condition is used to check conditions such as either autoplay or not etc.
     * @param weaponList is the bulletlist or projectile list in which projectile are added if any.
     * @param otherList is not used by this enemy.
     * @param charactersList is the list of ally troopers, because this may be to collide.
     * @param buildingList is the list of ally buildings or factory, in the same context, if this enemy wanted to collide.
     * @param healingList is not used by this enemy.
     */
    @Override
    public void update(boolean condition, Vector weaponList, Vector otherList, Vector charactersList, Vector buildingList,Vector healingList) {

        checkFlyStandAndMove();

        if(!isFreezedByFreezer){
            updateSpawnEffect(); //update the spwan effect
        }

        if(isSpawnEffectOver()) { //allow only when spawn effect process over

            // Target search is skipped while frozen, dying, being killed by fire or current,
            // returning, or moving down. It still runs during state 16, which is why
            // checkAndStateAttackStand needs its guard.
            if (!isFreezedByFreezer && characterState != 8 && characterState != 7
                    && characterState != 5 && characterState != 9 && characterState != 11 && characterState != 10) { //check for attacking
                if (checkBetnStand()) {
                    if(isOfMassAttackingBossType())
                        checkIsInAttackRangeMass(charactersList, buildingList, condition);
                    else
                        checkIsInAttackRangeSingle(charactersList, buildingList, condition);
                }
            }

            switch (characterState) {
                case 1://check for if it is walking to pick relevant method to update
                    if (!isFreezedByFreezer) {
                        updateCharacterAtMoving();
                        characterMoving();
                        // While the enemy is walking, the window origin follows its position, so
                        // targets are measured from where it is now until a dive starts.
                        kirmadaAttackStartX = _x;
                    }
                    break;
                case 9://check for if it is walking to pick relevant method to update
                    // States 9 and 11 advance even while the freezer flag is set.
                    updateCharacterAtMoving();
                    characterReturningBack();
                    break;
                case 11://check for if it is walking to pick relevant method to update
                    updateCharacterAtMoving();
                    characterMoveDown();
                    break;
                case 2://check for if it is going to steade state to pick relevant method to update
                    if (!isFreezedByFreezer) {
                        updateCharacterAtSteade(); //update the animation at steade state.
                    }
                    break;
                case 3://check for if it is going to attack state to pick relevant method to update
                    if (!isFreezedByFreezer) {
                        updateCharacterAtAttacking();
                        if(isOfMassAttackingBossType())
                            damagesMassRefCharacter(condition, weaponList);
                        else
                            damagesRefCharacter(condition, weaponList);
                        playEnemyAttackSoundByType(); //play the attack sound
                        resetAttackingAnimOrEffect();
                    }
                    break;
                case KIRMADA_MOVE_FOR_ATTACK://check for if it is going to attack state to pick relevant method to update
                        if (!isFreezedByFreezer) {
                            updateCharacterMovingKirmadaAttack();
                            characterKirmadaAtAttackForwardAndBack();
                            playEnemyAttackSoundByType(); //play the attack sound
                            if(isOfMassAttackingBossType())
                                damagesMassRefCharacter(condition, weaponList);
                            else
                                damagesRefCharacter(condition, weaponList);
                        }
                    break;
                case 8://check for if it is going to killbyfire state to pick relevant method to update
                case 7://check for if it is going to Killbycurrenteffect state to pick relevant method to update
                    if (characterState == 8) {
                        updateKillByRunningFire();
                    } else if (characterState == 7) {
                        updateKillEffectByCurrent();
                    }

                    // Once a fire or current kill effect reaches its last frame, health is forced
                    // to 0 and the effect is dropped, so this happens only once.
                    if (killOrHealEffect != null && killOrHealEffect.getTimeFrameId() >= killOrHealEffect.getMaximamTimeFrame() && characterHelth > 0) {
                        setHelth(0);
                        killOrHealEffect = null;
                    }

                    break;
                case 5://check for if it is going to die state to pick relevant method to update
                    updateCharacterAtDie(); //update the character at animation.
                    break;
                case 10://check for if it is going to freezed by freezer bomb to pick relevant method to update
                    // A freeze ends only when the ally that locked this enemy is dead and its
                    // freezer effect has finished. The enemy then goes back to walking.
                    if (RefLockedBy != null && RefLockedBy instanceof Characters) {
                        Characters friendAlly = (Characters) RefLockedBy;
                        if (friendAlly.getHelth() <= 0 && friendAlly.bombFreezerThrownEffect().isEffectOver()) {
                            setCharacterState(1);
                        }
                    }
                    break;
            }
        }

        updateDamageEffectOnCondi();
        updateBloodSmall();
        updateFireEffect();
    }

    @Override
    public void updateCharacterAtDie() { //update at die state only on animation level
        characterAnim.updateFrame(false);
        if (killOrHealEffect != null) {
            killOrHealEffect.updateEffect(false);
        }
    }

    @Override
    public boolean checkCondiForRemoving() {
        // The enemy is kept while its die effect is still playing. In every other case it may be
        // removed.
        if(characterState == 5 && killOrHealEffect != null && killOrHealEffectId == Constant.ENEMY_DIE_EFFECT_ID && killOrHealEffect.getTimeFrameId()<killOrHealEffect.getMaximamTimeFrame())
            return false;

        return true;
    }

    public void characterKirmadaAtAttackForwardAndBack(){
        if(!lineDownBack.isOver()){
            // The walk holds still while the attacking animation plays and advances only after the
            // animation has been switched to the move animation.
            if(characterAnim.getAnimId() != characterAttackingAnimID){  //means when animation is playing
                lineDownBack.update(Constant.FLY_MOVE_UP_DOWN_SPEED);
                _x = lineDownBack.getX();
                _y = lineDownBack.getY();
            }
        }else{
            if(!isMoveByKirmadaAtAtack){
                // The second leg starts where the first one ended and moves attackRange to the
                // right, so the enemy comes back to the X where the dive began. In the example it
                // goes from 180 back to 300.
                lineDownBack.init(_x,_y,(_x+attackRange),_y,14);
                isMoveByKirmadaAtAtack = true;
            }else{
                // After the return leg, the enemy goes back to walking. The mass targets are
                // cleared so the next dive collects targets from scratch. The state check keeps
                // this reset to a single call.
                if(characterState != 1){
                    isKirmadaStart = false;
                    massAttackRefVect.removeAllElements(); //make zero so when back start attacking as fresh start.
                    setCharacterState(1);
                }
            }
        }
    }

    public boolean checkIsKirmadaStart(){
        return isKirmadaStart;
    }

    public void updateCharacterMovingKirmadaAttack() {
        if(characterAnim.getAnimId() == characterAttackingAnimID){
            if(characterAnim.isAnimationOver()){
                // When the attacking animation finishes it is replaced by the move animation. That
                // lets the line walk move, and it ends the hit-frame check in callAnimAttackCheck,
                // which needs the attacking animation id.
                characterAnim.reInit(kirmadaMoveAnimId);
            }else{
                characterAnim.updateFrame(false);
            }
        }else{
            // The move animation loops for the rest of the dive by restarting whenever it ends.
            if (characterAnim.isAnimationOver()) {
                characterAnim.reInit(kirmadaMoveAnimId);
            }
            characterAnim.updateFrame(false);
        }
    }

    /**
     * It is called as mass hitting kirmada because this enemy trooper instance is capable of damages multiple ally troopers.
     * Update the ally instances the living characters based.
     * Then damages each ally character at instance by generating the damages event by invoking the update the helth.
     * @param condition is the condition on which this instance does attack on character, such as when ally is on the screen or not.
     * @param weaponList is the bullet or arrow list which is used to add the particular weapon by gnereating it.
     */
    @Override
    public void damagesMassRefCharacter(boolean condition,Vector weaponList) {

        if(!massAttackRefVect.isEmpty()){
            RangeLockable attackOnRef;
            for(int i=massAttackRefVect.size()-1;i>=0;--i) {

                attackOnRef = (RangeLockable) massAttackRefVect.elementAt(i);
                // Dead targets and targets that fail the condition are dropped before the attack
                // check runs.
                if (checkCondiBeforeCheckAttackRange(condition,attackOnRef) && attackOnRef.getHelth() <= 0) {
                    massAttackRefVect.removeElement(attackOnRef);
                }

                if (!checkCondiBeforeCheckAttackRange(condition,attackOnRef)) { //check character at pause positon or not on screen
                    massAttackRefVect.removeElement(attackOnRef);
                }

                // Only non-fly types drop targets for being out of range; fly types keep them.
                if (!isOfFlyType() && isOutOfRange(attackOnRef)) {//non fly type attack needs no check range to verify
                    massAttackRefVect.removeElement(attackOnRef);
                    continue;
                }
            }
            // Effect-based attackers check hits on the effect's time frame, and the others check
            // them on the animation cycle.
            if(isOfType()){ //for effect based no need to check attacks anim.
                callEffectAttackCheck(weaponList);
            }else{
                callAnimAttackCheck(weaponList);
            }
        }
    }

    /**
     * It used the animation method in its own nature to call the attack.
     * Now there a flag for attacking on character is used to keep control of it.
     * Then after that if it is first attack then only it check for when its hitting frame id created by the opponent.
     * If its that settings then an attack receving character instance is added in the sender weapon list, which need an hit or attack.
     * Now this is done by the generateweapon function it generates the weapon based on the character instance type and the attack receiver instance
     * which is created by the reference of attack receiver which is added to sender instance.
     * @param weaponList is the bullet or arrow list in which we attack arrow or projectile is added.
     */
    @Override
    public void callAnimAttackCheck(Vector weaponList) {
        if(characterAnim != null){
            // checkAttacked allows only one weapon per dive. It is cleared only when a new dive is
            // set up in state 16.
            if(!checkAttacked && characterAnim.getAnimId() == characterAttackingAnimID && checkHittingFrameAnim()){
                isKirmadaStart = true;
                checkAttacked = true;
                isAttacking = true;
                weaponList.addElement(generateWeapon());
            }
        }
    }

    @Override
    public void reInitAnimAtStateChange(int newCharacterState) {
        //if current character animation not match with state then change the animation according to state
        if(characterAnim != null){
            switch(newCharacterState){
                case 1:
                    loopAlliesSoundStopAtRelease();
                    characterAnim.reInit(characterWalkingAnimID);
                    break;
                case 2:
                    loopAlliesSoundStopAtRelease();
                    characterAnim.reInit(characterStandingAnimID);
                    break;
                case 3:
                    resetIsSoundPlayed();
                    if(isOfType()){
                        // If effect creation throws, the exception is printed and charEffect keeps
                        // its previous value. The hit and sound checks treat a null effect as no
                        // frame.
                        try {
                            charEffect = charEffectGroup.createEffect(attackEffectId);
                            charEffect.reset();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        characterAnim.reInit(characterAttackingAnimID);
                    }
                    break;
                case 5:
                    loopAlliesSoundStopAtRelease();
                    playEnemyDieSoundDebendOnType();
                    characterAnim.reInit(characterDieAnimID);
                    killOrHealEffectId = Constant.ENEMY_DIE_EFFECT_ID;
                    // If the die effect cannot be created, the exception is printed and the die
                    // animation still starts.
                    try {
                        killOrHealEffect = Constant.ENEMY_DIE_EFFECTGP.createEffect(killOrHealEffectId);
                        killOrHealEffect.reset();
                        killOrHealEffect.setBgColor(dieEffectColor); //it sets the blood color defined for the die effect for this character at the time of die.
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 10:
                    loopAlliesSoundStopAtRelease();
                    onFreezRemoveAllAttackRef();
                    break;
                case KIRMADA_MOVE_FOR_ATTACK:
                    isKirmadaStart = false;
                    // These flags are reset at the start of each dive so the hit frame can fire
                    // again and the return leg is started afresh.
                    checkAttacked = false;
                    isMoveByKirmadaAtAtack = false;
                    // The range window is fixed at the X where the dive began. Movement during the
                    // dive does not shift which targets count as in range.
                    kirmadaAttackStartX = _x;
                    lineDownBack = new LineWalker();
                    // The dive's first leg runs from the current point to attackRange to the left
                    // at the same height. With _x = 300 and attackRange = 120, it goes from 300 to
                    // 180.
                    lineDownBack.init(_x, _y,_x- attackRange , _y,14);
                    characterAnim.reInit(characterAttackingAnimID);
                    break;
            }
        }
    }

    @Override
    public int arrowAttackFrameId() {
        return -1;
    }
}
