/*
 * Loads the hero's stat rows from the Parse server, orders them by upgrade level and turns them
 * into base stats plus per-level upgrade tables. getAllHeroInfo starts the background query, and
 * its callback runs init to order the rows and then SetAllValues to build both tables, writing the
 * level-0 values into LevelConstant. setToUpgradeManagerClass should run only after that callback,
 * because before it the damage table is all zeros and the health table is null.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.UpgradeManager;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.List;
import java.util.Vector;

public class HeroParseSaveVector {
	/**
	 * Five rows of {upgrade cost, health gain, cooldown change}, each gain measured against the
	 * level-0 record. It stays null until setHeroHelthArrayByParse runs.
	 */
	private int[][] heroHelthHPRegenerationUpgrade = null;
	/**
	 * Five levels by {arrow, sword} by {cost, damage gain}. It starts as all zeros, which the
	 * zero-cost check counts as not loaded.
	 */
	private int[][][] heroArrowSwordUpgrade = new int[5][2][2];
	private Vector<HeroParse> resultHeroParse;
	public HeroParseSaveVector() {
		
	}
	
	
	// getAll information of hero 
	public void getAllHeroInfo() {
		ParseQuery<HeroParse> query = HeroParse.getQuery();
		if (query != null) {
			query.findInBackground(new FindCallback<HeroParse>() {
				public void done(List<HeroParse> values, ParseException e) {
					// When the query fails, values is null, so init is skipped and SetAllValues
					// works on whatever rows an earlier call left, or on none.
					if (values != null) {
						init(values);
					}
					SetAllValues();

				}
			});
		}
	}
	
	public void init(List values){
		resultHeroParse = new Vector<HeroParse>();
		resultHeroParse.removeAllElements();
		// The outer i is the upgrade level being looked for, and the inner loop scans every row
		// for it, so rows come out ordered 0, 1, 2 and so on. A row whose level is negative or not
		// below the row count is dropped, and rows sharing a level are all kept. Example: rows
		// with levels [2,0,1] are stored in the order 0, 1, 2.
		for(int i=0;i<values.size ();++i){
			for(int j = 0; j<values.size();++j){
				HeroParse heroParse=(HeroParse)values.get(j);
				if(heroParse.getUpgradeLevel()==i){
					resultHeroParse.addElement(heroParse);
					System.out.println("hero characterDamage==222=="+heroParse.getHealth()+"==="+heroParse.getMiliDamage()+"==="+heroParse.getCoolDown());
					
				}
			}
		}
	}
	
	public void SetAllValues(){
		if(resultHeroParse!=null&&resultHeroParse.size()>0){
			{
				// Both builders read indices 0 through 5, so the tables are filled only when
				// exactly six ordered rows remain: the base row plus five upgrades.
				if(resultHeroParse.size()==6){
					setHeroHelthArrayByParse();
					setHeroDamageArrayByParse();
				}
			}
		}
	}

	public void setHeroHelthArrayByParse() {
		System.out.println("parse herooooooooo");
		HeroParse heroParse=resultHeroParse.elementAt(0);
		LevelConstant.HERO_LIFE=heroParse.getHealth();
		LevelConstant.HERO_LIFE_UPDATED_AT_COOLDOWN_BY=heroParse.getCoolDown();
		heroHelthHPRegenerationUpgrade = new int[5][3];
		for (int i = 0; i < heroHelthHPRegenerationUpgrade.length; i++) {
			HeroParse heroParseI = resultHeroParse.elementAt(i+1);
			for (int j = 0; j < heroHelthHPRegenerationUpgrade[i].length; j++) {
				heroHelthHPRegenerationUpgrade[i][0] = heroParseI.getCoinsHelthUpgrd();
				// Row i is built from record i+1. Example: base health 100 and a level-2 record
				// with health 160 give row [1][1] = 60.
				heroHelthHPRegenerationUpgrade[i][1] = heroParseI.getHealth()-LevelConstant.HERO_LIFE;
				heroHelthHPRegenerationUpgrade[i][2] = heroParseI.getCoolDown()-LevelConstant.HERO_LIFE_UPDATED_AT_COOLDOWN_BY;
			}
		}
	}

	public void setHeroDamageArrayByParse() {
		HeroParse heroParse=resultHeroParse.elementAt(0);
		LevelConstant.HERO_DAMAGE_BY_SWORD=heroParse.getMiliDamage();
		LevelConstant.HERO_DAMAGE_BY_ARROW=heroParse.getMegaDamage();
		System.out.println("hero characterDamage==333=="+LevelConstant.HERO_DAMAGE_BY_ARROW);
		heroArrowSwordUpgrade = new int[5][2][2];
		for (int i = 0; i < heroArrowSwordUpgrade.length; i++) {
			HeroParse heroParseI = resultHeroParse.elementAt(i+1);
			for (int j = 0; j < heroArrowSwordUpgrade[i].length; j++) {
				for (int k = 0; k < heroArrowSwordUpgrade[i][j].length; k++) {
					if (j == 0) {
						// for Arrow of hero
						heroArrowSwordUpgrade[i][j][0] = heroParseI.getCoinsArrowUpgrd();
						// The arrow slot uses the arrow cost and MegaDamage, and the sword slot
						// uses the Gada cost and MiliDamage, each damage stored as a gain over the
						// base value set above.
						heroArrowSwordUpgrade[i][j][1] = heroParseI.getMegaDamage()-LevelConstant.HERO_DAMAGE_BY_ARROW;
					} else {
						// for Sword of hero
						heroArrowSwordUpgrade[i][j][0] = heroParseI.getCoinsGadaUpgrd();
						heroArrowSwordUpgrade[i][j][1] = heroParseI.getMiliDamage()-LevelConstant.HERO_DAMAGE_BY_SWORD;
					}
				}
			}
		}
	}
	
	
	// method use To pass all Hero  upgrade related value to other class
	public void setToUpgradeManagerClass() {
		// A check that returns true means some level has a zero cost, and that table is then not
		// handed to UpgradeManager.
		if(!checkHeroHelthArrayByParseNotZero())
			UpgradeManager.getInstance().setHeroHelthArrayByParse(heroHelthHPRegenerationUpgrade);
		if(!checkHeroDamageArrayByParseNotZero())
			UpgradeManager.getInstance().setHeroDamageArrayByParse(heroArrowSwordUpgrade);
		
	}
	public boolean checkHeroHelthArrayByParseNotZero() {
		System.out.println("parse herooooooooo 2222222222");
		boolean isEitherZero=false;
		// A null table finds no zero, so this returns false and the caller still passes the table
		// on.
		if(heroHelthHPRegenerationUpgrade!=null){
			for (int i = 0; i < heroHelthHPRegenerationUpgrade.length; i++) {
				for (int j = 0; j < heroHelthHPRegenerationUpgrade[i].length; j++) {
					if(!isEitherZero&&heroHelthHPRegenerationUpgrade[i][0]==0){
						isEitherZero=true;
					}
				}
			}
		}
		return isEitherZero;
	}
	public boolean checkHeroDamageArrayByParseNotZero() {
		boolean isEitherZero=false;
		// Only the cost slot [i][j][0] is tested, so the initial all-zero table makes this return
		// true.
		for (int i = 0; i < heroArrowSwordUpgrade.length; i++) {
			for (int j = 0; j < heroArrowSwordUpgrade[i].length; j++) {
				for (int k = 0; k < heroArrowSwordUpgrade[i][j].length; k++) {
					if(!isEitherZero&&heroArrowSwordUpgrade[i][j][0]==0){
						isEitherZero=true;
					}
				}
			}
		}
		return isEitherZero;
	}
}
