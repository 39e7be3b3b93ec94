/*
 * Routes updates, drawing, key and pointer events to one of three selection screens, chosen by a
 * shared static state value: 1 for powers, 2 for allies, 3 for upgrades. The constructor builds
 * all three screens and stores itself in a static instance. The static setSelectionState reaches
 * the upgrades screen through that instance, so a manager must be constructed before the state is
 * set to 3. The upgrades container is loaded and released separately from init. As a SlotsListener
 * it answers slot queries by a type code where 1 means powers and 2 means allies.
 */
package com.nordedex.chotabheemthehero.controller;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.level.UpgradeManager;
import com.nordedex.chotabheemthehero.ui.AllisesSelectionUi;
import com.nordedex.chotabheemthehero.ui.PowersSelectionUi;
import com.nordedex.chotabheemthehero.ui.SelectionInventoryUi;
import com.nordedex.chotabheemthehero.ui.UpgradesSelectionUi;
import com.nordedex.chotabheemthehero.ui.listeners.HelpListener;
import com.nordedex.chotabheemthehero.ui.listeners.InventoryAPUListener;
import com.nordedex.chotabheemthehero.ui.listeners.SlotsListener;
import com.nordedex.util.ImageLoadInfo;

public class SelectedInventoryManager implements SlotsListener {

    /**
     * Each construction overwrites this, so getInstance and setSelectionState always work on the
     * most recently built manager.
     */
    private static SelectedInventoryManager instance;

    /**
     * Powers and allies are held by their shared base type; the upgrades screen keeps its own type
     * because its methods have different names and signatures.
     */
    private SelectionInventoryUi powerSelectionInventoryUI;
    private SelectionInventoryUi allisesSelectionInventoryUi;
    private UpgradesSelectionUi upgradesSelectionUi;
    // 1 = powers, 2 = allies, 3 = upgrades
    private static int selectionState;

    /**
     * The UpgradeManager goes only to the upgrades screen; none of the screens is initialized
     * here, which is left to init.
     */
    public SelectedInventoryManager(UpgradeManager uManager){
        powerSelectionInventoryUI = new PowersSelectionUi();
        allisesSelectionInventoryUi = new AllisesSelectionUi();
        upgradesSelectionUi = new UpgradesSelectionUi(uManager);
        instance = this;
    }

    /**
     * Only the power and ally screens are initialized; fillSelectedItem runs after both initUi
     * calls.
     */
    public void init(){
        powerSelectionInventoryUI.initUi();
        allisesSelectionInventoryUi.initUi();
        fillSelectedItem();
    }

    /**
     * The help listener goes to all three screens, but the APU listener only to the power and ally
     * screens.
     */
    public void setHelpListener(HelpListener hListenr, InventoryAPUListener uL){
        powerSelectionInventoryUI.setHelpListen(hListenr);
        allisesSelectionInventoryUi.setHelpListen(hListenr);
        upgradesSelectionUi.setHelpListen(hListenr);
        powerSelectionInventoryUI.setApuListener(uL);
        allisesSelectionInventoryUi.setApuListener(uL);
    }

    /**
     * Any exception from loading the upgrades container is passed on to the caller.
     */
    public void loadAlContainerslSelectionUi() throws Exception{
        try {
            upgradesSelectionUi.loadUpgradesContainer();
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Only states 1 and 2 are updated; in state 3, or any other value, this does nothing.
     */
    public void update(){
       switch(selectionState){
            case 1:
                powerSelectionInventoryUI.update();
                break;
            case 2:
                allisesSelectionInventoryUi.update();
                break;
        }
    }

    /**
     * Back press is handled only for powers and allies; in state 3 it is ignored here.
     */
    public void backPress(){
       switch(selectionState){
            case 1:
               powerSelectionInventoryUI.backPress();
                break;
            case 2:
               allisesSelectionInventoryUi.backPress();
                break;
            default:
        }
    }

    /**
     * Unlike update, all three states draw; any other value, including 0 before the state is first
     * set, draws nothing.
     */
    public void paintSelectedInventoryManager(Canvas g, Paint paintObject){
      switch(selectionState){
            case 1:
              powerSelectionInventoryUI.paintSelectionInventoryUi(g,paintObject);
                break;
            case 2:
               allisesSelectionInventoryUi.paintSelectionInventoryUi(g,paintObject);
                break;
            case 3:
               upgradesSelectionUi.paintUpgradesSelection(g,paintObject);
                break;
        }
    }

    /**
     * Same dispatch as painting: for example, with state 3 a key press reaches
     * keyPressUpgradesSelection, and with state 0 it is dropped.
     */
    public void keyPressSelectedInventoryManager(int keyCode, int gameAction){
      switch(selectionState){
            case 1:
              powerSelectionInventoryUI.keyPressSelectionInventoryUi(keyCode, gameAction);
                break;
            case 2:
               allisesSelectionInventoryUi.keyPressSelectionInventoryUi(keyCode, gameAction);
                break;
            case 3:
               upgradesSelectionUi.keyPressUpgradesSelection(keyCode, gameAction);
                break;
        }
    }

    /**
     * Release is dispatched by the same state as press, so a state change between press and
     * release sends the release to a different screen.
     */
    public void keyReleaseSelectedInventoryManager(int keyCode, int gameAction){
      switch(selectionState){
            case 1:
              powerSelectionInventoryUI.keyReleaseSelectionInventoryUi(keyCode, gameAction);
                break;
            case 2:
               allisesSelectionInventoryUi.keyReleaseSelectionInventoryUi(keyCode, gameAction);
                break;
            case 3:
               upgradesSelectionUi.keyReleaseUpgradesSelection(keyCode, gameAction);
                break;
        }
    }

    public void keyRepeatedSelectedInventoryManager(int keyCode, int gameAction){
      switch(selectionState){
            case 1:
              powerSelectionInventoryUI.keyRepeatedSelectionInventoryUi(keyCode, gameAction);
                break;
            case 2:
               allisesSelectionInventoryUi.keyRepeatedSelectionInventoryUi(keyCode, gameAction);
                break;
            case 3:
               upgradesSelectionUi.keyRepeatedUpgradesSelection(keyCode, gameAction);
                break;
        }
    }

    /**
     * Pointer events follow the same three-way dispatch as key events; values other than 1 to 3
     * drop them.
     */
    public void pointerPressSelectedInventoryManager(int x, int y){
      switch(selectionState){
            case 1:
              powerSelectionInventoryUI.pointerPressSelectionInventoryUi(x, y);
                break;
            case 2:
               allisesSelectionInventoryUi.pointerPressSelectionInventoryUi(x, y);
                break;
            case 3:
               upgradesSelectionUi.pointerPressUpgradesSelection(x, y);
                break;
        }
    }

    public void pointerReleasedSelectedInventoryManager(int x, int y){
      switch(selectionState){
            case 1:
              powerSelectionInventoryUI.pointerReleaseSelectionInventoryUi(x, y);
                break;
            case 2:
               allisesSelectionInventoryUi.pointerReleaseSelectionInventoryUi(x, y);
                break;
            case 3:
               upgradesSelectionUi.pointerReleaseUpgradesSelection(x, y);
                break;
        }
    }

    public void pointerDraggedSelectedInventoryManager(int x, int y){
       switch(selectionState){
            case 1:
              powerSelectionInventoryUI.pointerDraggSelectionInventoryUi(x, y);
                break;
            case 2:
               allisesSelectionInventoryUi.pointerDraggSelectionInventoryUi(x, y);
                break;
            case 3:
               upgradesSelectionUi.pointerDraggedUpgradesSelection(x, y);
                break;
        }
    }

    /**
     * Only the power and ally screens take part; the upgrades screen has no in-game array.
     */
    public void fillAllArraysForIngame(){
        powerSelectionInventoryUI.fillArrayForIngame();
        allisesSelectionInventoryUi.fillArrayForIngame();
    }

    /**
     * Also called at the end of init; it refills the selected and inventory items of powers and
     * allies.
     */
    public void fillSelectedItem(){
        powerSelectionInventoryUI.fillSelectedItemAndInventryItem();
        allisesSelectionInventoryUi.fillSelectedItemAndInventryItem();
    }

    @Override
    public void setNextEmptySelectionPowerup() {
     powerSelectionInventoryUI.setNextEmptySelection();
    }

    @Override
    public void setNextEmptySelectionAllies() {
        allisesSelectionInventoryUi.setNextEmptySelection();
    }

    /**
     * For example, ofType 2 with indx 0 returns the allies screen's image for slot 0; any type
     * other than 1 or 2 returns null.
     */
    @Override
    public ImageLoadInfo getImageOfSlots(int ofType,int indx) {
      ImageLoadInfo im = null;
       if(ofType == 1){
           im = powerSelectionInventoryUI.getImageOfSlots(indx);
       }else if(ofType == 2){
           im = allisesSelectionInventoryUi.getImageOfSlots(indx);
       }
       return im;
    }

    /**
     * Any type other than 1 or 2 reports the slot as not opened.
     */
    @Override
    public boolean getSlotOpened(int ofType, int indx) {
        boolean b = false;
       if(ofType == 1){
           b = powerSelectionInventoryUI.getIsSlotOpened(indx);
       }else if(ofType == 2){
           b = allisesSelectionInventoryUi.getIsSlotOpened(indx);
       }
       return b;
    }

    @Override
    public boolean checkIsNewPowerUpUnlockedNotUsed() {
        return powerSelectionInventoryUI.checkIsNewPowerUpUnlockedNotUsed();
    }

    @Override
    public boolean checkIsNewAlliceUnlockedNotUsed() {
        // Asks the allies screen through the same-named check that the power screen uses, since
        // both share SelectionInventoryUi.
        return allisesSelectionInventoryUi.checkIsNewPowerUpUnlockedNotUsed();
    }

    public static int getSelectionState() {
        return selectionState;
    }

    /**
     * Every call with 3, even when the state is already 3, runs setValueForGrayForHelp on the
     * upgrades screen of the current instance.
     */
    public static void setSelectionState(int aSelectionState) {
        selectionState = aSelectionState;
        if (selectionState == 3)
            instance.upgradesSelectionUi.setValueForGrayForHelp();
    }

    public static SelectedInventoryManager getInstance(){
        return instance;
    }


    /**
     * Releases what loadAlContainerslSelectionUi loaded into the upgrades screen.
     */
    public void cleanupContainer(){
        upgradesSelectionUi.cleanupContainer();
    }

    @Override
    public void checkFirstPowerSlotOpenAndNotUsedSetHelp() {
        powerSelectionInventoryUI.checkFirstPowerSlotOpenAndNotUsedSetHelp();
    }

    @Override
    public void checkFirstAlliceSlotOpenAndNotUsedSetHelp() {
        allisesSelectionInventoryUi.checkFirstAlliceSlotOpenAndNotUsedSetHelp();
    }

    @Override
    public void checkUpgradeNotDoneAndSetHelp() {
        upgradesSelectionUi.checkUpgradeNotDoneAndSetHelp();
    }

    /**
     * Uses the same type codes as getImageOfSlots; any other code returns false.
     */
    @Override
    public boolean checkFirstSlotUnlockedAndNotUsed(int isOfType) {
        boolean b = false;
        if(isOfType  == 1)
            b = powerSelectionInventoryUI.checkFirstSlotUnlockedAndNotUsed();
        else if(isOfType  == 2)
            b = allisesSelectionInventoryUi.checkFirstSlotUnlockedAndNotUsed();
        return b;
    }

    @Override
    public boolean checkHeroUpgradeDone() {
        return upgradesSelectionUi.checkHeroUpgradeDone();
    }

    @Override
    public boolean checkPowerUpgradeDone() {
        return upgradesSelectionUi.checkPowerUpgradeDone();
    }

    @Override
    public boolean checkAlliesUpgradeDone() {
        return upgradesSelectionUi.checkAlliesUpgradeDone();
    }

    @Override
    public boolean checkUpgradeHelpFinished() {
        return upgradesSelectionUi.checkUpgradeHelpFinished();
    }

    /**
     * Runs on both the power and ally screens, powers first; the upgrades screen is not involved.
     */
    @Override
    public void checkSelectedAndSetBlinkAndUpperLastOpen() {
        powerSelectionInventoryUI.checkSelectedAndSetBlinkAndUpperLastOpen();
        allisesSelectionInventoryUi.checkSelectedAndSetBlinkAndUpperLastOpen();
    }

    /**
     * Resets the opened state on the power and ally screens only.
     */
    @Override
    public void checkOpenedInit() {
        powerSelectionInventoryUI.initIsOpened();
        allisesSelectionInventoryUi.initIsOpened();
    }
}
