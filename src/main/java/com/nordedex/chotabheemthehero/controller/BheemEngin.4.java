package com.nordedex.chotabheemthehero.controller;

import android.graphics.Bitmap;
import com.nordedex.adssdk.AdsConstants;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.listeners.CartPowerListener;
import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.model.listeners.HeroLockedListener;
import com.nordedex.chotabheemthehero.model.listeners.OnEarthEffectListener;
import com.nordedex.chotabheemthehero.model.listeners.PlayersHealListener;
import com.nordedex.chotabheemthehero.ui.CoinsConvertPopup;
import com.nordedex.chotabheemthehero.ui.HelpBox;
import com.nordedex.chotabheemthehero.ui.IngameMenu;
import com.nordedex.chotabheemthehero.ui.LosePopup;
import com.nordedex.chotabheemthehero.ui.ReviewUI;
import com.nordedex.chotabheemthehero.ui.WinPopup;
import com.nordedex.chotabheemthehero.ui.listeners.PowerListener;
import com.nordedex.effectengine.EffectGroup;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.gtantra.GTantra;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.util.GameActivity;
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.Resources;

public class BheemEngin implements PowerListener, PlayersHealListener,
		CartPowerListener, OnEarthEffectListener,HeroLockedListener,
		EnginListener {
	
	// campaign bitmap used for the trees background
	private static Bitmap b = null;
	// campaign bitmap used for the upper background
	private static Bitmap ggb = null;
	private int victoryTimeFrameRotatingAngle;
	private IngameMenu ingame_menu;
	private WinPopup winPopup;
	private LosePopup losePopup;
	private ReviewUI revivePopup;
	private HelpBox helpBox;
	private CoinsConvertPopup coinsConvertPopup;

	/**
	 * Clears the images and GTantra files for the level and drops the effect groups. The per-level
	 * arrays are emptied slot by slot but the arrays themselves are kept.
	 */
	public void unloadPlayerGtAndImages() {
		Constant.BLOOD_BG1_IMG.clear();
		Constant.BLOOD_BG3_IMG.clear();
		Constant.PAUSE_BUTTON.clear();
		Constant.STAR_V_BUTTON.clear();
		Constant.STAR_G_BUTTON.clear();
		Constant.REPLAY_BUTTON.clear();
		Constant.CLOSE_IMG.clear();
		unloadUpperBgForGreedy();
		unloadTreeBgForGreedy();
		Constant.DANGER_IMG.clear();
		Constant.VICTORY_IMG.clear();
		Constant.LOST_IMG.clear();
		Constant.PATH1_BG_IMG.clear();
		Constant.BASE1_BG_IMG.clear();
		Constant.TOWER_BORDER_IMG.clear();
		Constant.PLAYER_TOWER_IMG.clear();
		Constant.ENEMY_TOWER_IMG.clear();
		Constant.PLAYER_BASE_IMG.clear();
		Constant.ENEMY_BASE_IMG.clear();
		Constant.COOLDOWN_ICON_IMG.clear();

		Constant.HERO_GT.unload();
		Constant.PLAYERS_BASE_UNITS_GT.unload();

		Constant.COINS_GT.unload();
		if (Constant.PLAYERS_BASE_UNITS_EFFECTGROUP != null) {
			Constant.PLAYERS_BASE_UNITS_EFFECTGROUP = null;
		}

		if (Constant.PLAYER_UNITS_GT_PER_LEVEL != null) {
			for (int i = 0; i < Constant.PLAYER_UNITS_GT_PER_LEVEL.length; i++) {
				if (Constant.PLAYER_UNITS_GT_PER_LEVEL[i] != null) {
					Constant.PLAYER_UNITS_GT_PER_LEVEL[i].unload();
					Constant.PLAYER_UNITS_GT_PER_LEVEL[i] = null;
				}

				// Uses the same index as the GTantra array, which relies on both arrays being
				// created with the same length.
				if (Constant.PLAYER_UNITS_EFFECTGROUPS_PER_LEVEL[i] != null) {
					Constant.PLAYER_UNITS_EFFECTGROUPS_PER_LEVEL[i] = null;
				}
			}
		}

		if (Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL != null) {
			for (int i = 0; i < Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL.length; i++) {
				if (Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL[i] != null) {
					Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL[i] = null;
				}
			}
		}
		
		Constant.HERO_EFFECTS_GROUP=null;
		Constant.ALLICES_DIE_EFFECTGP=null;
		Constant.ENEMY_DIE_EFFECTGP=null;

		ingame_menu.cleanUpContainer();
		coinsConvertPopup.cleanUp();
		
		winPopup.cleanupContainer();
		losePopup.cleanupContainer();
		revivePopup.cleanupContainer();
		helpBox.cleanUp();
		
		
		Constant.TOWER_LOCK_ICON_IMG.clear();
		
	}	
	
	/**
	 * Registers the unit's GTantra in resource slot 0 for types 0 to 10, loads the effect, then
	 * clears the manager so the next load starts empty. Returns null when the type has no effect
	 * path or the load throws. A throw skips the clear and leaves slot 0 set. currentType must be
	 * a valid index into the names array, or the lookup throws before the null check.
	 */
	public EffectGroup loadingEnemyEffectGroup(int currentType,GTantra enemyUnitGt){
		EffectGroup tantra = null;
		String path=SpecificationArrays.ENEMY_CHARACTER_EFFECT_NAMES_ARR[currentType];
		if(path!=null){
			switch (currentType) {
			case 0:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 1:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 2:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 3:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 4:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 5:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 6:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 7:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 8:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 9:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			case 10:
				ResourceManager.getInstance().setGTantraResource(0, enemyUnitGt);
				break;
			default:
				break;
			}
			try {
				tantra = EffectUtil.loadEffect(GTantra.getFileByteData(SpecificationArrays.ENEMY_CHARACTER_EFFECT_NAMES_ARR[currentType], ChotaBheemTheHero.getInstance()));
				ResourceManager.getInstance().clear();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tantra;
	}
	
	/**
	 * Same sequence as the enemy loader, but slot 0 is only set for types 0 to 8. Other types with
	 * a path load with nothing registered.
	 */
	public EffectGroup loadingAllicesEffectGroup(int currentType,GTantra allicesUnitGt){
		EffectGroup tantra = null;
		String path=SpecificationArrays.PLAYER_CHARACTER_EFFECT_NAMES_ARR[currentType];
		if(path!=null){
			switch (currentType) {
			case 0:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
			case 1:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
			case 2:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
			case 3:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
			case 4:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
			case 5:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
			case 6:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
			case 7:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
			case 8:
				ResourceManager.getInstance().setGTantraResource(0, allicesUnitGt);
				break;
				
			default:
				break;
			}
			try {
				tantra = EffectUtil.loadEffect(GTantra.getFileByteData(SpecificationArrays.PLAYER_CHARACTER_EFFECT_NAMES_ARR[currentType], ChotaBheemTheHero.getInstance()));
				ResourceManager.getInstance().clear();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tantra;
	}
	
	/**
	 * Slot 0 always gets Constant.HERO_GT, and only for types 0 to 7.
	 */
	public EffectGroup loadingPowerEffectGroup(int currentType,GTantra heroGt){
		EffectGroup tantra = null;
		String path=SpecificationArrays.POWERUP_EFFECT_NAMES[currentType];
		if(path!=null){
			switch (currentType) {
			case 0:
				ResourceManager.getInstance().setGTantraResource(0, Constant.HERO_GT);
				break;
			case 1:
				ResourceManager.getInstance().setGTantraResource(0, Constant.HERO_GT);
				break;
			case 2:
				ResourceManager.getInstance().setGTantraResource(0, Constant.HERO_GT);
				break;
			case 3:
				ResourceManager.getInstance().setGTantraResource(0, Constant.HERO_GT);
				break;
			case 4:
				ResourceManager.getInstance().setGTantraResource(0, Constant.HERO_GT);
				break;
			case 5:
				ResourceManager.getInstance().setGTantraResource(0, Constant.HERO_GT);
				break;
			case 6:
				ResourceManager.getInstance().setGTantraResource(0, Constant.HERO_GT);
				break;
			case 7:
				ResourceManager.getInstance().setGTantraResource(0, Constant.HERO_GT);
				break;
				
			default:
				break;
			}
			try {
				tantra = EffectUtil.loadEffect(GTantra.getFileByteData(SpecificationArrays.POWERUP_EFFECT_NAMES[currentType], ChotaBheemTheHero.getInstance()));
				ResourceManager.getInstance().clear();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tantra;
	}
	
	/**
	 * Packs the non -1 entries of each inventory array into the front of its per-level array and
	 * counts them. For example, inventory {2, -1, 5} gives per-level {2, 5, ...} and a count of 2.
	 * The per-level array must have room for every non -1 entry, and slots past the count keep
	 * whatever they held before.
	 */
	public void countUnitTypesPowersCarriedPerLevel() {

		Constant.TOTAL_POWER_CARRIED_PER_LEVEL = 0;
		for (int i = 0; i < Constant.POWERS_TYPES_TAKEN_IN_INVENTRY.length; i++) {
			if (Constant.POWERS_TYPES_TAKEN_IN_INVENTRY[i] != -1) {
				Constant.POWERS_TYPES_PER_LEVEL[Constant.TOTAL_POWER_CARRIED_PER_LEVEL] = Constant.POWERS_TYPES_TAKEN_IN_INVENTRY[i];
				Constant.TOTAL_POWER_CARRIED_PER_LEVEL++;
			}
		}

		Constant.TOTAL_PLAYERS_CARRIED_PER_LEVEL = 0;
		for (int i = 0; i < Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY.length; i++) {
			if (Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY[i] != -1) {
				Constant.PLAYER_TYPES_PER_LEVEL[Constant.TOTAL_PLAYERS_CARRIED_PER_LEVEL] = Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY[i];
				Constant.TOTAL_PLAYERS_CARRIED_PER_LEVEL++;
			}
		}
	}
	
	public void imgArrfillRuntime() {

		// Must run first, because every array below is sized by the counts it sets.
		countUnitTypesPowersCarriedPerLevel();

		Constant.PLAYER_TYPES_ICONS_IMG_PER_LEVEL = new ImageLoadInfo[Constant.TOTAL_PLAYERS_CARRIED_PER_LEVEL];

		for (int i = 0; i < Constant.PLAYER_TYPES_ICONS_IMG_PER_LEVEL.length; i++) {
			Constant.PLAYER_TYPES_ICONS_IMG_PER_LEVEL[i] = Constant.ALL_PLAYER_TYPES_ICONS_IMG_ARRAY[Constant.PLAYER_TYPES_PER_LEVEL[i]];
		}

		Constant.PLAYERS_LOCK_TYPES_ICONS_IMG_PER_LEVEL = new ImageLoadInfo[Constant.TOTAL_PLAYERS_CARRIED_PER_LEVEL];
		for (int i = 0; i < Constant.PLAYERS_LOCK_TYPES_ICONS_IMG_PER_LEVEL.length; i++) {
			Constant.PLAYERS_LOCK_TYPES_ICONS_IMG_PER_LEVEL[i] = Constant.BUILDINGS_LOCK_TYPES_ICONS_IMG[Constant.PLAYER_TYPES_PER_LEVEL[i]];
		}
		Constant.POWER_TYPES_ICONS_IMG_PER_LEVEL = new ImageLoadInfo[Constant.TOTAL_POWER_CARRIED_PER_LEVEL];
		for (int i = 0; i < Constant.POWER_TYPES_ICONS_IMG_PER_LEVEL.length; i++) {
			Constant.POWER_TYPES_ICONS_IMG_PER_LEVEL[i] = Constant.POWER_TYPES_ICONS_IMG[Constant.POWERS_TYPES_PER_LEVEL[i]];
		}

		Constant.POWER_LOCK_TYPES_ICONS_IMG_PER_LEVEL = new ImageLoadInfo[Constant.TOTAL_POWER_CARRIED_PER_LEVEL];
		for (int i = 0; i < Constant.POWER_LOCK_TYPES_ICONS_IMG_PER_LEVEL.length; i++) {
			Constant.POWER_LOCK_TYPES_ICONS_IMG_PER_LEVEL[i] = Constant.POWER_LOCK_TYPES_ICONS_IMG[Constant.POWERS_TYPES_PER_LEVEL[i]];

		}

		Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL=new EffectGroup[Constant.TOTAL_POWER_CARRIED_PER_LEVEL];
		for (int i = 0; i < Constant.POWERS_TYPES_PER_LEVEL.length; i++) {
			if (Constant.POWERS_TYPES_PER_LEVEL[i] != -1) {
				Constant.POWER_UP_EFFECTGROUPS_PER_LEVEL[i] = new EffectGroup();
			}
		}
	}

	public void playerUnitGtEffectGroupArrfillRuntime() {
		// Both arrays are sized by the carried player count set in
		// countUnitTypesPowersCarriedPerLevel, so that method must run first.
		Constant.PLAYER_UNITS_GT_PER_LEVEL = new GTantra[Constant.TOTAL_PLAYERS_CARRIED_PER_LEVEL];
		Constant.PLAYER_UNITS_EFFECTGROUPS_PER_LEVEL = new EffectGroup[Constant.TOTAL_PLAYERS_CARRIED_PER_LEVEL];
		for (int i = 0; i < Constant.PLAYER_TYPES_PER_LEVEL.length; i++) {
			if (Constant.PLAYER_TYPES_PER_LEVEL[i] != -1) {
				Constant.PLAYER_UNITS_GT_PER_LEVEL[i] = new GTantra();
				Constant.PLAYER_UNITS_EFFECTGROUPS_PER_LEVEL[i] = new EffectGroup();
			}
		}

	}
	public void EnemyUnitGtEffectGroupArrfillRuntime() {
		// The arrays are sized by the number of non -1 enemy types.
		Constant.ENEMY_TYPE_COUNT_PER_LEVEL=findEnemyTypeCountPerLevel();
		Constant.ENEMY_UNITS_GT_PER_LEVEL = new GTantra[Constant.ENEMY_TYPE_COUNT_PER_LEVEL];
		Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL = new EffectGroup[Constant.ENEMY_TYPE_COUNT_PER_LEVEL];
		for (int i = 0; i < Constant.ALL_ENEMY_TYPES_PER_LEVEL.length; i++) {
			if (Constant.ALL_ENEMY_TYPES_PER_LEVEL[i] != -1) {
				Constant.ENEMY_UNITS_GT_PER_LEVEL[i] = new GTantra();
				Constant.ENEMY_UNITS_EFFECTGROUPS_PER_LEVEL[i] = new EffectGroup();
			}
		}

	}
	
	/**
	 * -1 marks an empty slot. The result is 0 when every entry is -1.
	 */
	public int findEnemyTypeCountPerLevel(){
		int count=0;
		for (int i = 0; i < Constant.ALL_ENEMY_TYPES_PER_LEVEL.length; i++) {
			if (Constant.ALL_ENEMY_TYPES_PER_LEVEL[i] != -1) {
				count++;
			}
		}
		return count;
	}
	
	
	/**
	 * getBgType must return an index that is valid for all four background arrays.
	 */
	public void bgTakeInRefForUse(){
		int bgType=getBgType();
		Constant.PATH1_BG_IMG=Constant.PATH1_BG_IMG_ARR[bgType];
		Constant.BASE1_BG_IMG=Constant.BASE1_BG_IMG_ARR[bgType];
		Constant.UPPER_BG_IMG=Constant.UPPER_BG_IMG_ARR[bgType];
		Constant.TREES_BG_IMG=Constant.TREES_BG_IMG_ARR[bgType];

	}
		// loads a character effect with an offset that depends on the resource directory
	private EffectGroup effectGpLoadForCharactersPorting(
			EffectGroup tantra,String path) {
		try {
			if (Resources.getResDirectory().equals("lres")) {
				tantra = EffectUtil.loadEffect(GTantra.getFileByteData(path,ChotaBheemTheHero.getInstance()), -67);
			} 
			else if (Resources.getResDirectory().equals("mres")) {
				tantra = EffectUtil.loadEffect(GTantra.getFileByteData(path,ChotaBheemTheHero.getInstance()), -55);
			} 
			else {
				tantra = EffectUtil.loadEffect(GTantra.getFileByteData(path,ChotaBheemTheHero.getInstance()));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return tantra;
	}

	/**
	 * The tree image is loaded first because its width and height are needed to size the campaign
	 * bitmap.
	 */
	private void loadTreeBgForGreedy() {

		Constant.TREES_BG_IMG.loadImage();
		// The campaign bitmap is fetched only once and kept in a static field across calls. It is
		// fetched only if the ad setup succeeded.
		if (Constant.IS_INIT_GREEDY_SUCCESS && b==null) {
			b = GameActivity.getInstance().getImgForCampain(
					AdsConstants.GREEDY_ALL_UNITS_IDS[3]);
			System.out.println("greedy ===========loadUpperBgForGreedy=="+b);
		}
		if (b != null) {
			Constant.TREES_BG_BITMAP_IMG = com.nordedex.util.Util
					.resizeImageWithTransperency(b, Constant.TREES_BG_IMG.getWidth(),
							Constant.TREES_BG_IMG.getHeight());
		} else {
			// Without a campaign bitmap, the tree image is used at its own size.
			Constant.TREES_BG_BITMAP_IMG = Constant.TREES_BG_IMG.getImage();
		}
		
	}

	/**
	 * Unlike the trees, both the campaign bitmap and the fallback are stretched to the full screen
	 * size.
	 */
	private void loadUpperBgForGreedy() {

		Constant.UPPER_BG_IMG.loadImage();
		if (Constant.IS_INIT_GREEDY_SUCCESS && ggb == null) {
			ggb = GameActivity.getInstance().getImgForCampain(AdsConstants.GREEDY_ALL_UNITS_IDS[1]);
			System.out.println("===== greedy ===========loadUpperBgForGreedy=="+ggb);
		}
		if (ggb != null) {
			Constant.UPPER_BG_BITMAP_IMG = com.nordedex.util.Util.resizeImageWithTransperency(ggb,
				Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
			// Returns early so the campaign bitmap is not overwritten by the default image.
			return;
		}
		Constant.UPPER_BG_BITMAP_IMG = Constant.UPPER_BG_IMG.getImage();
		// The false flag scales without filtering.
		Constant.UPPER_BG_BITMAP_IMG =  Bitmap.createScaledBitmap(Constant.UPPER_BG_BITMAP_IMG,Constant.SCREEN_WIDTH,
				Constant.SCREEN_HEIGHT, false);
		

	}
	
	/**
	 * Loads one stage of the in-game assets per call, chosen by foregroundState. Values 4 and
	 * anything above 8 load nothing.
	 */
	public void loadIngameImages(int foregroundState) throws Exception {
		switch (foregroundState) {
		case 0:
			// Must come before the loads below and before stage 1, because it points the path,
			// base, upper and tree images at the current background set.
			bgTakeInRefForUse();
			loadUpperBgForGreedy();
			loadTreeBgForGreedy();
			Constant.DANGER_IMG.loadImage();
			Constant.VICTORY_IMG.loadImage();
			Constant.HELTH_BAR_IMG.loadImage();
			Constant.LOST_IMG.loadImage();
			// The victory effect reads these two images from slots 0 and 1, so they are loaded and
			// registered before the effect, and the slots are cleared right after.
			ResourceManager.getInstance().setImageResource(0, Constant.VICTORY_IMG.getImage());
			ResourceManager.getInstance().setImageResource(1, Constant.HELTH_BAR_IMG.getImage());
			Constant.vICTORY_EFFECTS_GROUP = EffectUtil.loadEffectForBg(GTantra.getFileByteData("/victory.effect", ChotaBheemTheHero.getInstance()));
			ResourceManager.getInstance().clear();
			break;
		case 1:
			Constant.PATH1_BG_IMG.loadImage();
			Constant.BASE1_BG_IMG.loadImage();
			break;

		case 2:
			Constant.PAUSE_BUTTON.loadImage();
			Constant.STAR_V_BUTTON.loadImage();
			Constant.STAR_G_BUTTON.loadImage();
			Constant.CLOSE_IMG.loadImage();
			Constant.REPLAY_BUTTON.loadImage();
			ingame_menu.loadIngameMenu();
			
            coinsConvertPopup.loadCoinsConvertPopupContainers();
			
			// Runs last in this stage and needs the inventory arrays already filled.
			imgArrfillRuntime();
			break;

		case 3:
			Constant.TOWER_LOCK_ICON_IMG.loadImage();
			break;
		

		case 5:
			Constant.TOWER_BORDER_IMG.loadImage();
			Constant.PLAYER_TOWER_IMG.loadImage();
			Constant.ENEMY_TOWER_IMG.loadImage();
			Constant.PLAYER_BASE_IMG.loadImage();
			Constant.ENEMY_BASE_IMG.loadImage();
			break;

		case 6:
			Constant.COIN_BAR_IMG.loadImage();
			Constant.COOLDOWN_ICON_IMG.loadImage();

			Constant.PERCENT_BAR_IMG.loadImage();
			Constant.COINS_CONVERT_ICON_IMG.loadImage();
			
			break;
		case 7:
			losePopup.loadLoseContainers();
			revivePopup.loadRevievContainers();
			helpBox.loadHelpContainers();
			
			break;
		case 8:
			Constant.BLOOD_BG1_IMG.loadImage();
			Constant.BLOOD_BG3_IMG.loadImage();
			break;
		default:
			break;
		}
	}

	/**
	 * Steps the angle by 15 degrees per call and wraps to 0 when the next step would reach 360, so
	 * it only takes the values 0 to 345, a full turn every 24 calls. For example, 345 + 15 = 360
	 * fails the test, so the angle goes back to 0.
	 */
	public void updatevictoryTimeFrameRotatingAngle() {
		if (victoryTimeFrameRotatingAngle + 15 < 360) {
			victoryTimeFrameRotatingAngle += 15;
		} else {
			victoryTimeFrameRotatingAngle = 0;
		}
	}

}
