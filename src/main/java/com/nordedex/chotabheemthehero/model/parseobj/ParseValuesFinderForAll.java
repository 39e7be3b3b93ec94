/*
 * Shared entry point that sets up the Parse SDK once, starts background fetches of hero,
 * ally-name, ally, power and tower data, and later pushes the fetched tables into UpgradeManager.
 * initHeroValues registers every ParseObject subclass, initializes Parse and calls
 * getAllParseInfo, which fires the queries through the four saver objects this class owns.
 * setToUpgradeManagerClass is the second phase and does nothing until
 * Constant.IS_PARSE_VALUES_TAKEN is true. The flags Constant.IS_PARSE_INITIALIZED and
 * IS_PARSE_VALUES_LOADED_TO_UPGRADE_MANAGER stop each phase from running twice.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.UpgradeManager;
import com.parse.FindCallback;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

/**
 * If anyone want to change value of any hero ally tower use these
 * values according to the category to change in their value
 */

public class ParseValuesFinderForAll {
	/**
	 * Created lazily on the first getInstance call, with no locking.
	 */
	private static  ParseValuesFinderForAll instance;
	/**
	 * Nine ally class names taken from the first AlliesTypeParse row. It stays null until that
	 * query's callback fills it.
	 */
	private  String[] alliesTableNames=null;
	/**
	 * One saver per data group. Each saver runs its own background query and later hands its
	 * arrays to UpgradeManager.
	 */
	private HeroParseSaveVector heroParseSaveVector=new HeroParseSaveVector();
	private AlliesParseSaveVector alliesParseSaveVect=new AlliesParseSaveVector();
	private PowerParseSaveVector powerParseSaveVect=new PowerParseSaveVector();
	private TowerParseValueSave towerParseSaveVect=new TowerParseValueSave();
	private ParseValuesFinderForAll(){}
	public static ParseValuesFinderForAll getInstance(){
		if(instance==null){
			instance=new ParseValuesFinderForAll();
		}
		return instance;
	}
	// initialize the Values
	public void initHeroValues(){
		// Parse expects subclasses to be registered before initialize is called. Once the flag is
		// set, later calls skip both steps and go straight to fetching.
		if(!Constant.IS_PARSE_INITIALIZED){
			ParseObject.registerSubclass(HeroParse.class);
			ParseObject.registerSubclass(AlliesTypeParse.class);
			ParseObject.registerSubclass(AlliesParseDholakpur.class);
			ParseObject.registerSubclass(AlliesParseDholu.class);
			ParseObject.registerSubclass(AlliesParseRaju.class);
			ParseObject.registerSubclass(AlliesParseKalia.class);
			ParseObject.registerSubclass(AlliesParseChutki.class);
			ParseObject.registerSubclass(AlliesParseIndumati.class);
			ParseObject.registerSubclass(AlliesParseGanesh.class);
			ParseObject.registerSubclass(AlliesParseHanuman.class);
			ParseObject.registerSubclass(AlliesParseKrishna.class);
			ParseObject.registerSubclass(PowerParseGada.class);
			ParseObject.registerSubclass(PowerParseShakti.class);
			ParseObject.registerSubclass(PowerParseHeal.class);
			ParseObject.registerSubclass(PowerParseRunFire.class);
			ParseObject.registerSubclass(PowerParseArrow.class);
			ParseObject.registerSubclass(PowerParseCart.class);
			ParseObject.registerSubclass(PowerParseLightning.class);
			ParseObject.registerSubclass(PowerParseKaboom.class);
			ParseObject.registerSubclass(TowerParse.class);
			Parse.initialize(ChotaBheemTheHero.getInstance(), "YOUR_PARSE_APPLICATION_ID",
					"YOUR_PARSE_CLIENT_KEY");
			Constant.IS_PARSE_INITIALIZED=true;
		}
		getAllParseInfo();
	}
	public  void getAllParseInfo(){
		// Each call starts new background queries, and their results arrive later in callbacks,
		// not by the time this method returns.
		if(!Constant.IS_PARSE_VALUES_TAKEN){
			getAllHeroInfo();
			getAllAlliesInfo();
			getAllPowerInfo();
			getAllTowerInfo();
		}
	}
	public void setToUpgradeManagerClass(){
		// The order matters: the four savers push their tables first, then UpgradeManager.init
		// runs, and then the flag blocks a second push.
		if(Constant.IS_PARSE_VALUES_TAKEN&&!Constant.IS_PARSE_VALUES_LOADED_TO_UPGRADE_MANAGER){
			heroParseSaveVector.setToUpgradeManagerClass();
			alliesParseSaveVect.setToUpgradeManagerClass();
			powerParseSaveVect.setToUpgradeManagerClass();
			towerParseSaveVect.setToUpgradeManagerClass();
			UpgradeManager.getInstance().init(9, 8);
			Constant.IS_PARSE_VALUES_LOADED_TO_UPGRADE_MANAGER=true;
		}
	}
	private void getAllHeroInfo(){
		heroParseSaveVector.getAllHeroInfo();
		// The hero query and this ally-type query run side by side, and neither waits for the
		// other.
		ParseQuery<AlliesTypeParse> query = AlliesTypeParse.getQuery();
		if (query != null) {
			query.findInBackground(new FindCallback<AlliesTypeParse>() {
				public void done(List<AlliesTypeParse> values, ParseException e) {
					// Only the first row is read. An empty or failed result leaves
					// alliesTableNames as it was.
					if (values != null && !values.isEmpty()) {
						alliesTableNames=new String[9];
						AlliesTypeParse alliesUpdates=(AlliesTypeParse)values.get(0);
						fillAlliesTableNameArray(alliesUpdates);
					}
				}
			});
		}
	}
	private void getAllTowerInfo(){
		towerParseSaveVect.getAllTowerInfo();
	}
	private void getAllAlliesInfo(){
		// Each index from 0 through 8 starts a separate query in the ally saver.
		alliesParseSaveVect.getAllAlliesInfo(0);
		alliesParseSaveVect.getAllAlliesInfo(1);
		alliesParseSaveVect.getAllAlliesInfo(2);
		alliesParseSaveVect.getAllAlliesInfo(3);
		alliesParseSaveVect.getAllAlliesInfo(4);
		alliesParseSaveVect.getAllAlliesInfo(5);
		alliesParseSaveVect.getAllAlliesInfo(6);
		alliesParseSaveVect.getAllAlliesInfo(7);
		alliesParseSaveVect.getAllAlliesInfo(8);
	}
	private void getAllPowerInfo(){
		// Each index from 0 through 7 starts a separate query in the power saver.
		powerParseSaveVect.getAllPowerInfo(0);
		powerParseSaveVect.getAllPowerInfo(1);
		powerParseSaveVect.getAllPowerInfo(2);
		powerParseSaveVect.getAllPowerInfo(3);
		powerParseSaveVect.getAllPowerInfo(4);
		powerParseSaveVect.getAllPowerInfo(5);
		powerParseSaveVect.getAllPowerInfo(6);
		powerParseSaveVect.getAllPowerInfo(7);
	}
	/**
	*  fills the allies table names array;
	*  attribute allies1-9 value is assign in this array
	* @param alliesTypeParse allies type object fetched from server by callback
	*
	*/
	private void fillAlliesTableNameArray(AlliesTypeParse alliesTypeParse){
		// Slots 0 to 8 take the fields allies1 to allies9 in order. The array must already hold
		// nine slots, which the caller allocates just before this call.
		this.alliesTableNames[0]=alliesTypeParse.getAllies1();
		this.alliesTableNames[1]=alliesTypeParse.getAllies2();
		this.alliesTableNames[2]=alliesTypeParse.getAllies3();
		this.alliesTableNames[3]=alliesTypeParse.getAllies4();
		this.alliesTableNames[4]=alliesTypeParse.getAllies5();
		this.alliesTableNames[5]=alliesTypeParse.getAllies6();
		this.alliesTableNames[6]=alliesTypeParse.getAllies7();
		this.alliesTableNames[7]=alliesTypeParse.getAllies8();
		this.alliesTableNames[8]=alliesTypeParse.getAllies9();
		for (int i = 0; i < alliesTableNames.length; i++) {
			System.out.println("alliesTableNames=="+this.alliesTableNames[i]);
		}
	}
	// All Test 
	public void callForTest(){
	}
	
}
