/*
 * Hosts the game on Android. On creation it restores saved progress from the "gamerms" record into
 * static fields of Constant, LevelConstant and UpgradeManager, and saveAll writes those same
 * fields back in the identical order. Back presses are routed by the canvas game state to
 * whichever screen object owns that state. Billing callbacks grant gems through currencyReceived,
 * which saves and then logs analytics. Reward, sign-in and availability callbacks store day counts
 * and flags that other code reads from Constant.
 */
package com.nordedex.chotabheemthehero;

import android.os.Bundle;

import com.nordedex.adssdk.Analytics;
import com.nordedex.billing.AppOnBillingActivity;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.BheemEngin;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.EventValueSerialize;
import com.nordedex.chotabheemthehero.controller.EventValueStore;
import com.nordedex.chotabheemthehero.controller.ScoreSerialize;
import com.nordedex.chotabheemthehero.controller.ScoreStore;
import com.nordedex.chotabheemthehero.controller.SelectedInventoryManager;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.UpgradeManager;
import com.nordedex.chotabheemthehero.ui.CoinsConvertPopup;
import com.nordedex.chotabheemthehero.ui.GameMenu;
import com.nordedex.chotabheemthehero.ui.InventoryAPUSelectionUI;
import com.nordedex.chotabheemthehero.ui.ShopUi;
import com.nordedex.chotabheemthehero.ui.UpgradesSelectionUi;
import com.nordedex.treasureinfo.TreasureDataManager;
import com.nordedex.util.GameActivity;
import com.nordedex.util.Serilize;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

import in.co.cc.nsdk.NAZARASDK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Vector;

public class ChotaBheemTheHero extends GameActivity {
    /**
     * Set by the constructor, so it is null until the activity is constructed and always points at
     * the most recently constructed instance.
     */
    private static ChotaBheemTheHero instance;
    /**
     * Last day count passed to showReward; setDayAsPerCalculation validates it and getDay returns
     * it (0 before any reward callback).
     */
    private int day;
    /**
     * Holds one of the codes below; itemPurchaseSuccess sets it and setAnalyticEvent reads it to
     * choose the pack label. It starts at 0, the same value as ADDREE_ITEM.
     */
    private int typeOfPurchase;
    /**
     * Codes 1 to 3 are assigned in the itemPurchaseSuccess branches for SKU indices 1 to 3, and 0
     * in the ad-removal branch.
     */
    public static final int ADDREE_ITEM = 0;
    public static final int PACK1_BUY_ITEM = 1;
    public static final int PACK2_BUY_ITEM = 2;
    public static final int PACK3_BUY_ITEM = 3;

    public ChotaBheemTheHero() {
        instance = this;
    }

    public static ChotaBheemTheHero getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("oncreate ChotaBheemTheHero==========");

        // Progress is reloaded on every creation, replacing the static fields with what the record
        // holds.
        loadRMSData();
    }

    public void pauseApp() {

    }

    public void destroyApp(boolean v) {
        // Only a true argument saves and finishes; false does nothing at all.
        if (v == true) {
            // The save runs first so the latest static state is stored before the app is told it
            // is finished.
            saveAll();
            notifyDestroyed();
        }
    }

    public void loadRMSData() {

        System.out.println("/////////////////loadRMSData//////// ");

        // Stays 0 unless the read gets at least as far as the level count; a 0 here later forces
        // TEST_START_FIRSTLY_AND_UNLOCKED on.
        int playedLevel = 0;
        // Both vectors are replaced with empty ones before reading, so the catch block below can
        // pad from whatever size the read reached.
        Constant.STARS_OF_LEVEL_VECT = new Vector();
        Constant.EVENT_VALUE_LEVEL_VECT = new Vector();
        byte[] data = Util.getRmsData("gamerms");
        ByteArrayInputStream bais = null;
        // No stored record, for example on a first run: one fresh ScoreStore and one
        // EventValueStore are created per level. Every other static field keeps its existing
        // value.
        if (data == null) {
            System.out.println("/////////////////loadRMSData//////// 3333333333333");

            for (int i = 0; i < Constant.TOTAL_LEVELS_COUNT; i++) {
                Constant.STARS_OF_LEVEL_VECT.addElement(new ScoreStore());
                Constant.EVENT_VALUE_LEVEL_VECT.addElement(new EventValueStore());
            }
        } else {

            System.out.println("/////////////////loadRMSData//////// 2222222222222");

            // If any read throws, the stack trace is printed, the per-level vectors are padded with
            // fresh entries up to TOTAL_LEVELS_COUNT, and the remaining fields keep the values they
            // had before this call. Loading then continues with the conversion step
            // below.
            try {
                bais = new ByteArrayInputStream(data);

                // Fields are read in exactly the order saveAll writes them, and the stream carries
                // no names. Reordering, adding or removing a field on one side shifts every later
                // read onto the wrong field, which usually throws a cast exception that is caught
                // below.
                Constant.STARS_OF_LEVEL_VECT = (Vector) ScoreSerialize.deserialize(bais, ScoreSerialize.getInstance());

                Constant.POWERS_TYPES_TAKEN_IN_INVENTRY = (int[]) Serilize.deserialize(bais, null);

                Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY = (int[]) Serilize.deserialize(bais, null);

                // Kept in a local as well so the first-launch check after the try block can see
                // whether the count was read.
                playedLevel = ((Integer) Serilize.deserialize(bais, null)).intValue();
                LevelConstant.TOTAL_PLAYED_LEVEL = playedLevel;//1 levelcount

                LevelConstant.GEMS_COLLECTED = ((Integer) Serilize.deserialize(bais, null)).intValue();//gems
                UpgradeManager.CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE = (int[]) Serilize.deserialize(bais, null);//alice
                UpgradeManager.CURRENT_UPGRADE_FOR_HERO_HELTH_HP = ((Integer) Serilize.deserialize(bais, null)).intValue();//hero
                UpgradeManager.CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD = (int[]) Serilize.deserialize(bais, null);//hero
                Constant.HERO_CURRENT_ARROW_LAYER_ID = ((Integer) Serilize.deserialize(bais, null)).intValue();//hero
                Constant.HERO_CURRENT_SWORD_EFFECT_COLOR = ((Integer) Serilize.deserialize(bais, null)).intValue();
                UpgradeManager.CURRENT_UPGRADE_COUNT_FOR_EACH_BUILDING = (int[]) Serilize.deserialize(bais, null);//tower
                UpgradeManager.CURRENT_UPGRADE_COUNT_FOR_TOWER = ((Integer) Serilize.deserialize(bais, null)).intValue();//tower
                // setAnalyticEvent reports this value plus one.
                Constant.CURRENT_LEVEL_COUNT = ((Integer) Serilize.deserialize(bais, null)).intValue();
                UpgradeManager.CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP = (int[]) Serilize.deserialize(bais, null);//power up
                Constant.GOOGLE_PLUS_SCORE = ((Integer) Serilize.deserialize(bais, null)).intValue();

                Constant.IS_RATED = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();//rated
                Constant.IS_CONVERTED = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();//IS_CONVERTED
                Constant.IS_FB_SHARED = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();

                Constant.IS_INAPP_PURCHASE_DONE_PACK1 = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();
                Constant.IS_INAPP_PURCHASE_DONE_PACK2 = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();
                Constant.IS_INAPP_PURCHASE_DONE_PACK3 = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();
                Constant.IS_HEAL_HELP_SHOWN = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();
                Constant.IS_ALLICE_OPENED_DEPEND_ON_GEMS = (int[]) Serilize.deserialize(bais, null);
                Constant.IS_POWER_OPENED_DEPEND_ON_GEMS = (int[]) Serilize.deserialize(bais, null);
                Constant.POWERS_TYPES_LOCK_OR_UNLOCK_IN_INVENTRY = (int[]) Serilize.deserialize(bais, null);
                Constant.ALLIES_LOCK_OR_UNLOCK_IN_INVENTRY = (int[]) Serilize.deserialize(bais, null);

                Constant.IS_HEAL_HELP_AI = (int[]) Serilize.deserialize(bais, null);

                // The value read here is overridden to true after the try block whenever
                // playedLevel is 0.
                Constant.TEST_START_FIRSTLY_AND_UNLOCKED = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();

                //event value as inapp event
                Constant.EVENT_VALUE_LEVEL_VECT = (Vector) EventValueSerialize.deserialize(bais, EventValueSerialize.getInstance());

                // achievements
                Constant.ACHIEVEMENT_ACQUIRE_ARRAY = (boolean[]) Serilize.deserialize(bais, null);

                Constant.TOTAL_ALLIES_COUNT_FOR_ACHIEVEMENT = ((Integer) Serilize.deserialize(bais, null)).intValue();
                Constant.TOTAL_TOWER_COUNT_FOR_ACHIEVEMENT = ((Integer) Serilize.deserialize(bais, null)).intValue();
                Constant.TOTAL_ENEMY_KILL_COUNT_FOR_ACHIEVEMENT = ((Integer) Serilize.deserialize(bais, null)).intValue();
                Constant.ACHIEVEMENT_WIN_CHECK = ((Integer) Serilize.deserialize(bais, null)).intValue();


                Constant.IS_DO_SIGNIN = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();
                Constant.IS_SOUND_OFF = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();
                Constant.IS_SIGNIN_CANCELLED = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();
                Constant.IS_FIRST_LAUNCH = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();

                Constant.DAILY_REWARD_DAY_NUMBER = ((Integer) Serilize.deserialize(bais, null)).intValue();
                Constant.DAILY_REWARD_COLLEDTD = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();
                // This is the last field in the record, so anything appended to saveAll must be
                // read after this line.
                Constant.SHOW_VIDEO_ADS_THRICE = ((Integer) Serilize.deserialize(bais, null)).intValue();

            } catch (Exception e) {
                e.printStackTrace();
                // If a read fails before the score vector is assigned, it is still the empty
                // vector created above and gets all TOTAL_LEVELS_COUNT entries. For example, a
                // failure after the scores load but before the event vector pads only the event
                // vector, from 0 up to the full count.
                for (int i = Constant.STARS_OF_LEVEL_VECT.size(); i < Constant.TOTAL_LEVELS_COUNT; i++) {
                    Constant.STARS_OF_LEVEL_VECT.addElement(new ScoreStore());
                }
                for (int i = Constant.EVENT_VALUE_LEVEL_VECT.size(); i < Constant.TOTAL_LEVELS_COUNT; i++) {
                    Constant.EVENT_VALUE_LEVEL_VECT.addElement(new EventValueStore());
                }
            }
        }

        // bais stays null when no record existed. Closing a ByteArrayInputStream has no effect, so
        // the empty catch only satisfies the declared IOException.
        if (bais != null) {
            try {
                bais.close();
            } catch (Exception e) {
            }
        }

        // one-time conversion of the stored gems to the current currency scale
        if (Constant.IS_CONVERTED == false) {

            // Runs whenever the flag is false after loading, including when the record was missing
            // or the read stopped before that flag. The new flag value is held only in memory
            // until the next saveAll stores it.
            LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.setAtStart(LevelConstant.GEMS_COLLECTED);
            Constant.IS_CONVERTED = true;
            System.out.println("/////////////load rms==========" + LevelConstant.GEMS_COLLECTED);
        }

        // Covers three cases: no record, a read that failed before the level count, or a stored
        // count of 0.
        if (playedLevel == 0) {
            Constant.TEST_START_FIRSTLY_AND_UNLOCKED = true;
        }

        System.out.println("/////////////////loadRMSData////////============1111111111========" + playedLevel);

    }

    /**
     * Builds the whole record in memory and replaces "gamerms" with a single updateRecord call.
     * Any exception before that call leaves the previously stored record unchanged, and the empty
     * catch drops the error, so callers cannot tell that a save failed.
     */
    public void saveAll() {

        try {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // The two per-level vectors use their own serializers, so loadRMSData must read them
            // with the matching deserializer at the same positions.
            ScoreSerialize.serialize(Constant.STARS_OF_LEVEL_VECT, baos);

            Serilize.serialize(Constant.POWERS_TYPES_TAKEN_IN_INVENTRY, baos);

            Serilize.serialize(Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY, baos);

            // Wrapped in Integer because loadRMSData casts this slot back to Integer before
            // unboxing.
            Serilize.serialize(new Integer(LevelConstant.TOTAL_PLAYED_LEVEL), baos);//1 levelcount

            Serilize.serialize(new Integer(LevelConstant.GEMS_COLLECTED), baos);
            Serilize.serialize(UpgradeManager.CURRENT_UPGRADE_COUNT_FOR_EACH_ALLICE, baos);
            Serilize.serialize(new Integer(UpgradeManager.CURRENT_UPGRADE_FOR_HERO_HELTH_HP), baos);
            Serilize.serialize(UpgradeManager.CURRENT_UPGRADE_COUNT_FOR_ARROW_SWORD, baos);
            Serilize.serialize(new Integer(Constant.HERO_CURRENT_ARROW_LAYER_ID), baos);
            Serilize.serialize(new Integer(Constant.HERO_CURRENT_SWORD_EFFECT_COLOR), baos);
            Serilize.serialize(UpgradeManager.CURRENT_UPGRADE_COUNT_FOR_EACH_BUILDING, baos);
            Serilize.serialize(new Integer(UpgradeManager.CURRENT_UPGRADE_COUNT_FOR_TOWER), baos);
            Serilize.serialize(new Integer(Constant.CURRENT_LEVEL_COUNT), baos);
            Serilize.serialize(UpgradeManager.CURRENT_UPGRADE_COUNT_FOR_EACH_POWERUP, baos);
            Serilize.serialize(Constant.GOOGLE_PLUS_SCORE, baos);
            Serilize.serialize(Constant.IS_RATED, baos);
            Serilize.serialize(Constant.IS_CONVERTED, baos);
            Serilize.serialize(Constant.IS_FB_SHARED, baos);

            Serilize.serialize(Constant.IS_INAPP_PURCHASE_DONE_PACK1, baos);
            Serilize.serialize(Constant.IS_INAPP_PURCHASE_DONE_PACK2, baos);
            Serilize.serialize(Constant.IS_INAPP_PURCHASE_DONE_PACK3, baos);
            Serilize.serialize(Constant.IS_HEAL_HELP_SHOWN, baos);
            Serilize.serialize(Constant.IS_ALLICE_OPENED_DEPEND_ON_GEMS, baos);
            Serilize.serialize(Constant.IS_POWER_OPENED_DEPEND_ON_GEMS, baos);
            Serilize.serialize(Constant.POWERS_TYPES_LOCK_OR_UNLOCK_IN_INVENTRY, baos);
            Serilize.serialize(Constant.ALLIES_LOCK_OR_UNLOCK_IN_INVENTRY, baos);
            Serilize.serialize(Constant.IS_HEAL_HELP_AI, baos);

            Serilize.serialize(Constant.TEST_START_FIRSTLY_AND_UNLOCKED, baos);

            //event as inapp values
            EventValueSerialize.serialize(Constant.EVENT_VALUE_LEVEL_VECT, baos);


            // achievements
            Serilize.serialize(Constant.ACHIEVEMENT_ACQUIRE_ARRAY, baos);

            Serilize.serialize(Constant.TOTAL_ALLIES_COUNT_FOR_ACHIEVEMENT, baos);
            Serilize.serialize(Constant.TOTAL_TOWER_COUNT_FOR_ACHIEVEMENT, baos);
            Serilize.serialize(Constant.TOTAL_ENEMY_KILL_COUNT_FOR_ACHIEVEMENT, baos);
            Serilize.serialize(new Integer(Constant.ACHIEVEMENT_WIN_CHECK), baos);

            Serilize.serialize(Constant.IS_DO_SIGNIN, baos);
            Serilize.serialize(Constant.IS_SOUND_OFF, baos);
            Serilize.serialize(Constant.IS_SIGNIN_CANCELLED, baos);
            Serilize.serialize(Constant.IS_FIRST_LAUNCH, baos);

            Serilize.serialize(Constant.DAILY_REWARD_DAY_NUMBER, baos);
            Serilize.serialize(Constant.DAILY_REWARD_COLLEDTD, baos);
            Serilize.serialize(Constant.SHOW_VIDEO_ADS_THRICE, baos);


            baos.flush();
            // The record is written only after every field has been serialized and flushed; close
            // runs afterwards, so the update stands even if close throws.
            Util.updateRecord("gamerms", baos.toByteArray());
            baos.close();

        } catch (Exception e) {
        }

    }

    /**
     * Dispatches on the canvas game state. Each branch hands the press to the screen object for
     * that state, and any state without a branch ignores the press.
     */
    @Override
    public void onBackPressed() {
        System.out.println("onBackPressed 222222222222");
        if (BheemCanvas.getGameState() == 11) {
            BheemCanvas.getInstance().setbackAtChallenges();
        } else if (BheemCanvas.getGameState() == 13) {
            InventoryAPUSelectionUI.getInstance().homePress();
        } else if (BheemCanvas.getGameState() == 14) {
            // Within state 14, only selection state 3 is handled here; every other selection state
            // is passed to SelectedInventoryManager.backPress.
            if (SelectedInventoryManager.getSelectionState() == 3) {
                // Upgrade state 0 cleans up the container, plays the click sound and returns to
                // game state 13; upgrade state 1 only closes the small popup.
                if (UpgradesSelectionUi.getUpgradeState() == 0) {
                    UpgradesSelectionUi.getInstance().cleanupContainer();
                    SoundController.playButttonSelectionSound();
                    BheemCanvas.setGameState(13);
                }
                // small popup visible
                if (UpgradesSelectionUi.getUpgradeState() == 1) {
                    UpgradesSelectionUi.getInstance().onBackOfSmallPopup();
                }
            } else {
                SelectedInventoryManager.getInstance().backPress();
            }
        } else if (BheemCanvas.getGameState() == 4) {
            // Menu state 0 moves to state 1 whether or not an exit ad was ready to show. States 1
            // and 3 go back to 0 with a click sound, and any other menu state ignores the press.
            if (GameMenu.getGameState() == 0) {
                if (NAZARASDK.ExitAds.isExitAdReady()) {
                    NAZARASDK.ExitAds.showExitAd();
                }
                GameMenu.setGameState(1);
            } else if (GameMenu.getGameState() == 1) {
                SoundController.playButttonSelectionSound();
                GameMenu.setGameState(0);
            } else if (GameMenu.getGameState() == 3) {
                SoundController.playButttonSelectionSound();
                GameMenu.setGameState(0);
            }
        } else if (BheemCanvas.getGameState() == 9) {

            // in-game popup states; any other state opens the launch popup (24)
            if (BheemEngin.getIngameState() == 24 || BheemEngin.getIngameState() == 26 || BheemEngin.getIngameState() == 25 ||
                    BheemEngin.getIngameState() == 21 || BheemEngin.getIngameState() == 34 || BheemEngin.getIngameState() == 22 ||
                    BheemEngin.getIngameState() == 23 || BheemEngin.getIngameState() == 27 || BheemEngin.getIngameState() == 28
                    || BheemEngin.getIngameState() == 29 || BheemEngin.getIngameState() == 32 || BheemEngin.getIngameState() == 30
                    || BheemEngin.getIngameState() == 31 || BheemEngin.getIngameState() == 37 || BheemEngin.getIngameState() == 38
                    || BheemEngin.getIngameState() == 40 || BheemEngin.getIngameState() == 33) {


                // Only seven of the listed states have a branch below; the rest, such as 27 or 40,
                // consume the back press with no action. State 24 resumes the background sound and
                // restores the state returned by getIngameStatePrev.
                if (BheemEngin.getIngameState() == 24) {
                    SoundController.playBGSound();
                    BheemEngin.setIngameState(BheemEngin.getIngameStatePrev());
                } else if (BheemEngin.getIngameState() != 24 && BheemEngin.getIngameState() == 26) {
                    // States 26, 34, 21, 22 and 23 each hand the press to the popup or engine
                    // handler for that screen, and 25 does the same further down.
                    CoinsConvertPopup.getInstance().onNoClick();
                }else if (BheemEngin.getIngameState() != 24 && BheemEngin.getIngameState() != 25 && BheemEngin.getIngameState() == 34) {
                    BheemEngin.getInstance().notRevive();
                }else if (BheemEngin.getIngameState() != 24 && BheemEngin.getIngameState() != 25 && BheemEngin.getIngameState() == 21) {
                    BheemEngin.getInstance().loseBack();
                }else if (BheemEngin.getIngameState() != 24 && BheemEngin.getIngameState() != 25 && BheemEngin.getIngameState() == 22) {
                    BheemEngin.getInstance().winBack();
                }else if (BheemEngin.getIngameState() != 24 && BheemEngin.getIngameState() != 25 && BheemEngin.getIngameState() == 23) {
                    BheemEngin.getInstance().towerPlantBack();
                }else if (BheemEngin.getIngameState() == 25) {
                    BheemEngin.getInstance().imageHelpBack();
                }
            } else {

                System.out.println("===== showCrossPromoVideo 3333");
                // Setting 24 here is what the first branch above undoes on the next back press.
                BheemEngin.setIngameState(24);

            }
        } else if (BheemCanvas.getGameState() == 15) {
            // The shop handles its own back navigation.
            ShopUi.getInstance().backPress();
        }
    }

    /**
     * ***************************************  NORDEDEX REWARD SERVICES ******************************************************************************************************
     */

    @Override
    public void currencyReceived(int amount) {

        try {
            // The amount is combined with the current total through CURRENCY_HELPER rather than by
            // plain addition. The total is saved at once, so the grant is stored before any UI
            // refresh.
            LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.getGemsActualByAdd(LevelConstant.GEMS_COLLECTED, amount);
            saveAll();
        } catch (Exception e) {
        }

        // A separate try block, so the UI refresh and analytics still run if adding or saving
        // threw, and an error here cannot undo the saved gems.
        try {
            // Upgrade controls are refreshed only when the previous game state was 14 and the
            // upgrades UI exists.
            if (UpgradesSelectionUi.getInstance() != null && BheemCanvas.getPrevGameState() == 14) {
                UpgradesSelectionUi.getInstance().setUpgradeControlsAtPurchase();
            }
            setAnalyticEvent(amount);
        } catch (Exception e) {
        }


    }

    /**
     * Called when an item is successfully purchased.
     *
     * @param sku the purchased item
     */
    @Override
    public void itemPurchaseSuccess(String sku) {
        // Status strings that other code reads from Constant; this one is overwritten with
        // "failed" by itemPurchaseFailed.
        Constant.IAP_FAILED = "success";
        System.out.println("#####################################################");
        // Index 0 is tested with its own if, and indices 1 to 3 with an else-if chain. Any other
        // index only sets IAP_FAILED and prints.
        if (getSKUIndex(sku) == 0) {
            showToast("Thanks for purchasing.");

            // This branch grants no gems and does not call currencyReceived, so it saves nothing
            // and logs no pack analytics itself.
            ShopUi.setPremiumVersion();
            typeOfPurchase = ADDREE_ITEM;
            TreasureDataManager.getInstance().eventAtShopVisit("ads", "", "ads", "0.99");
            TreasureDataManager.getInstance().eventAtShopComplete("ads", "", "ads", "0.99", "managed");
        }
        if (getSKUIndex(sku) == 1) {
            System.out.println("pack 11111111111111111111111111111 itemPurchaseSuccess");
            showToast("Thanks for purchasing.");
            // The amounts 1000, 3500 and 7500 match the catalog titles in initCatalog and the
            // quantity strings sent to TreasureDataManager.
            currencyReceived(1000);
            Constant.IS_INAPP_PURCHASE_DONE_PACK1 = true;
            typeOfPurchase = PACK1_BUY_ITEM;
            Constant.AIP_DONE = "true";
            TreasureDataManager.getInstance().eventAtShopVisit("pack", "1000", "1", "0.99");
            TreasureDataManager.getInstance().eventAtShopComplete("pack", "1000", "1", "0.99", "unmanaged");
        } else if (getSKUIndex(sku) == 2) {
            showToast("Thanks for purchasing.");
            currencyReceived(3500);
            Constant.IS_INAPP_PURCHASE_DONE_PACK2 = true;
            typeOfPurchase = PACK2_BUY_ITEM;
            Constant.AIP_DONE = "true";

            TreasureDataManager.getInstance().eventAtShopVisit("pack", "3500", "2", "2.99");
            TreasureDataManager.getInstance().eventAtShopComplete("pack", "3500", "2", "2.99", "unmanaged");

        } else if (getSKUIndex(sku) == 3) {
            showToast("Thanks for purchasing.");
            currencyReceived(7500);
            Constant.IS_INAPP_PURCHASE_DONE_PACK3 = true;
            typeOfPurchase = PACK3_BUY_ITEM;
            Constant.AIP_DONE = "true";

            TreasureDataManager.getInstance().eventAtShopVisit("pack", "7500", "3", "5.99");
            TreasureDataManager.getInstance().eventAtShopComplete("pack", "7500", "3", "5.99", "unmanaged");
        }
    }

    @Override
    public void itemPurchaseFailed() {
        // Nothing was changed before failure, so nothing needs to be rolled back; only the status
        // and a toast are set.
        Constant.IAP_FAILED = "failed";
        showToast("Purchase failed.");
    }

    @Override
    public AppOnBillingActivity.CatalogEntry[] initCatalog() {
        System.out.println("intiCatloggggggggggggggggggggggggggggggggggggg");
        // One managed entry for ad removal, then three unmanaged gem packs. The shop-complete
        // events in itemPurchaseSuccess pass "managed" and "unmanaged" to match.
        return new AppOnBillingActivity.CatalogEntry[]{
                new AppOnBillingActivity.CatalogEntry("com.nordedex.chotabheemthehero.adfree", "Go Ad Free", AppOnBillingActivity.Managed.MANAGED),
                new AppOnBillingActivity.CatalogEntry("com.nordedex.chotabheemthehero.pack1", "Get 1000 Gems for .99$ only.", AppOnBillingActivity.Managed.UNMANAGED),
                new AppOnBillingActivity.CatalogEntry("com.nordedex.chotabheemthehero.pack2", "Get 3500 Gems for 2.99$ only.", AppOnBillingActivity.Managed.UNMANAGED),
                new AppOnBillingActivity.CatalogEntry("com.nordedex.chotabheemthehero.pack3", "Get 7500 Gems for 5.99$ only.", AppOnBillingActivity.Managed.UNMANAGED),
        };


    }


    @Override
    public void onSignInFailed() {
        // Only logs; no sign-in flag changes on failure.
        System.out.println("onSignInFailed onSignInFailed");
        System.out.println("Constant IS_SIGNIN_CANCELLED=========fail===" + Constant.IS_SIGNIN_BACK_PRESSED);

        //Googleplus login fails or cancelled


    }

    @Override
    public void onSignInSucceeded() {

        System.out.println("onSignInSucceeded onSignInSucceeded");
        // Kept in memory only; it reaches the record with the next saveAll.
        Constant.IS_DO_SIGNIN = true;
    }


    @Override
    public void showReward(int dayCount) {
        // The day is stored first, because setDayAsPerCalculation reads the field rather than
        // taking a parameter.
        this.day = dayCount;
        setDayAsPerCalculation();
    }

    public int getDay() {
        return day;
    }

    public void setDayAsPerCalculation() {
        // A gap of more than one day restarts the cycle. Example: with DAILY_REWARD_DAY_NUMBER at
        // 2, day 4 exceeds 3 and reinitializes, while day 3 goes on to the length check.
        if (day > Constant.DAILY_REWARD_DAY_NUMBER + 1) {
            GameActivity.getInstance().dailyRewardReinit();
        } else if (day > LevelConstant.REWARDS_PER_DAY.length) {
            GameActivity.getInstance().dailyRewardReinit();
        } else {
            Constant.CURRENT_DAY_COUNT = day;
        }
    }

    @Override
    public void nothingRetured() {
        System.out.println("Nordedex reward services integrate ====nothingRetured==");
    }

    /**************************************** Analytic Event ****************************************/

    private void setAnalyticEvent(int amount){
        // The reported level is CURRENT_LEVEL_COUNT plus one, so a count of 4 logs level 5.
        // ADDREE_ITEM has no case, so an ad-free purchase logs nothing here.
        switch (typeOfPurchase) {

            case PACK1_BUY_ITEM:
                Analytics.purchaseTypeAndOnWhichLevelAndGems("Value pack", Constant.CURRENT_LEVEL_COUNT + 1, amount);
                break;
            case PACK2_BUY_ITEM:
                Analytics.purchaseTypeAndOnWhichLevelAndGems("Super Pack", Constant.CURRENT_LEVEL_COUNT + 1, amount);
                break;
            case PACK3_BUY_ITEM:
                Analytics.purchaseTypeAndOnWhichLevelAndGems("Premium Pack", Constant.CURRENT_LEVEL_COUNT + 1, amount);
                break;
        }

    }

    /************************************************Greedy implementation *************************************************************/
    @Override
    public void onAvailable() {
        // Both flags are set together here and cleared together in onUnavailable, so after either
        // callback they hold the same value.
        System.out.println("===== greedy onAvailable");
        Constant.IS_INIT_GREEDY_SUCCESS = true;
        Constant.IS_BRAND_AVAILABLE = true;

    }

    @Override
    public void onUnavailable() {
        System.out.println("===== greedy onUnavailable");
        Constant.IS_BRAND_AVAILABLE = false;
        Constant.IS_INIT_GREEDY_SUCCESS = false;
    }

    @Override
    public boolean onActionPerformed(String s, String s1) {
        System.out.println("===== greedy onActionPerformed " + s + " s1 " + s1);

        // Always returns false, whatever action strings arrive.
        return false;
    }

    @Override
    public void onPermissionsUnavailable(ArrayList<String> arrayList) {
        // Logging only; the missing permissions are not acted on.
        System.out.println("==== greedy ===========" + "onPermissionsUnavailable=="+arrayList);

    }

    @Override
    public void onProgress(int i) {
        // Logging only; progress values are not stored.
        System.out.println("===== greedy ===========" + "onProgress=="+i);

    }
}
