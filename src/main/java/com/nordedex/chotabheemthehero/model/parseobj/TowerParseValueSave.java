/*
 * Loads the tower's upgrade rows from Parse and turns them into the tower's base health and damage
 * plus three upgrade steps. getAllTowerInfo's callback sorts the rows by level in init, then
 * SetAllValues applies them only when exactly four exist. Row 0 sets LevelConstant's tower health
 * and damage, rows 1-3 fill towerUpgrade as [step][coins, health gain, damage gain], and
 * Constant.IS_PARSE_VALUES_TAKEN is set. setToUpgradeManagerClass hands towerUpgrade to
 * UpgradeManager only when every step has a nonzero coin cost.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.UpgradeManager;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.List;
import java.util.Vector;

public class TowerParseValueSave 
{	
	private int[][] towerUpgrade = new int[3][3]; 
	private Vector<TowerParse > resultTowerParse;
	
	
	
	
	public void getAllTowerInfo()
	{
		ParseQuery<TowerParse> queryTower = TowerParse.getQuery();
		if(queryTower!=null)
		{
		queryTower.findInBackground(new FindCallback<TowerParse>() {

			@Override
			public void done(List<TowerParse> list, ParseException arg1) 
			{
				// A null list skips init, and SetAllValues then works on the vector from an
				// earlier load, if there is one.
				if(list!=null)
					init(list);
				
				SetAllValues();
			}
		});
		}
	}
	
	
	public void SetAllValues()
	{
		if ((resultTowerParse != null)
				&& (resultTowerParse.size() > 0)
				&& (resultTowerParse.size() == 4)) {
			setTowerHelthDamageArrayByParse();
			Constant.IS_PARSE_VALUES_TAKEN = true;
		}
	}
	public void setTowerHelthDamageArrayByParse() 
	 {
		 TowerParse  towerZeroLevel = resultTowerParse.elementAt(0);
		int towerZeroLevelHelth = towerZeroLevel.getHealth(); 
		int towerZeroLevelDamage = towerZeroLevel.getDamage();
		
		LevelConstant.PLAYER_TOWERS_HELTH = towerZeroLevelHelth;
		LevelConstant.PLAYER_TOWERS_DAMAGE = towerZeroLevelDamage;
		 // Upgrade steps are stored as differences from level 0. With base health 200 and damage
		 // 20, a level-1 row with health 260, damage 25 and 50 coins gives towerUpgrade[0] = {50,
		 // 60, 5}.
		 for (int j = 0; j < towerUpgrade.length; j++) 
		 {
				TowerParse  towerRemainingLevelData = resultTowerParse.elementAt(j+1);
			for (int l = 0; l < towerUpgrade[j].length; l++) 
			{
					towerUpgrade[j][0] = towerRemainingLevelData.getCoinsUpgrd();
					towerUpgrade[j][1] = towerRemainingLevelData.getHealth() - towerZeroLevelHelth;
					towerUpgrade[j][2] = towerRemainingLevelData.getDamage() - towerZeroLevelDamage;

			}
		} 
					
	 
	 }
	
	   public void init(List list )
	    {
	    	
	    	resultTowerParse = new Vector<TowerParse>();
	    	resultTowerParse.removeAllElements();
	    	// This is the same level sort as the power loader: levels 2, 0, 3, 1 come out as 0, 1,
	    	// 2, 3, and a level outside 0 to size-1 drops its row.
	    	for (int j = 0; j < list.size(); j++) {
				for (int j2 = 0; j2 < list.size(); j2++) {
					TowerParse getObject = (TowerParse) list.get(j2);
					if (getObject.getUpgradeLevel() == j)
						resultTowerParse.addElement(getObject);
				}
			}
	    }
	   
	   
	   public void setToUpgradeManagerClass()
	   {
		   if (!checkTowerHelthDamageArrayByParseNotZero())
		   {
				 UpgradeManager.getInstance().setTowerHelthDamageArrayByParse(towerUpgrade);
		   }
	   }
	   
	   
	   // true when any upgrade level still has a zero coin cost
	   public boolean checkTowerHelthDamageArrayByParseNotZero()
		{
			boolean emptyFound =  false;
			 for (int j = 0; j < towerUpgrade.length; j++) 
			 {
				for (int l = 0; l < towerUpgrade[j].length; l++) 
				{
					if(!emptyFound){
						if(towerUpgrade[j][0] == 0 ){
							emptyFound = true;	
						}
					}
					
				}
			}
		 
			return emptyFound;
		}

}
