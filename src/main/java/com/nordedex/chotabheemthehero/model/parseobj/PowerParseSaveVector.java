/*
 * Fetches each of eight powers' upgrade rows from Parse, sorts them by upgrade level and turns
 * them into the game's power values. getAllPowerInfo(n) starts a background query for power slot
 * n. Its callback runs init to fill that slot's vector, then SetAllValues, which applies the
 * vector only when it holds exactly four rows. The first row sets base time and damage in
 * LevelConstant, and the other three fill powerUpgradeDamageTime as [upgrade step 0-2][power slot
 * 0-7][coins, damage gain, time gain]. setToUpgradeManagerClass hands that array to UpgradeManager
 * only when no coin cost is zero, so all eight slots must have loaded first.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.UpgradeManager;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.List;
import java.util.Vector;

public class PowerParseSaveVector 
{
	// power parse
	private Vector<PowerParseGada > resultPowerParse1;
	private Vector<PowerParseShakti > resultPowerParse2;
	private Vector<PowerParseHeal > resultPowerParse3;
	private Vector<PowerParseRunFire > resultPowerParse4;
	private Vector<PowerParseArrow > resultPowerParse5;
	private Vector<PowerParseCart > resultPowerParse6;
	private Vector<PowerParseLightning > resultPowerParse7;
	private Vector<PowerParseKaboom > resultPowerParse8;
	
	
	// power up grade
	public int[][][] powerUpgradeDamageTime = new int[3][8][3]; 
	
	/**
	 * init the parse value
	 * @param powerNumber
	 * @param parseList
	 */
	private void init(int powerNumber, List parseList )
	{
		
		// A null list is ignored and leaves this slot's vector as it was. For each level j from 0
		// to size-1, the inner pass appends every row whose upgrade level is j, so rows with
		// levels 3, 0, 2, 1 come out as 0, 1, 2, 3. A row whose level is negative or not below the
		// list size is dropped, and rows that share a level are kept side by side.
		if(parseList !=null)
		{
			// Slot numbers 0 to 7 match the cases in getAllPowerInfo and SetAllValues; any other
			// number leaves every vector untouched. Each case casts to its own row type, so a list
			// of another type throws ClassCastException.
			switch (powerNumber) 
			{
			case 0:
				// A fresh vector replaces the old one, so repeated loads of the same power don't
				// pile up rows.
				resultPowerParse1 = new Vector<PowerParseGada>();
				for (int j = 0; j < parseList.size(); j++) 
				{
					for (int j2 = 0; j2 < parseList.size(); j2++) 
					{
						PowerParseGada getObject = (PowerParseGada) parseList.get(j2);
						if (getObject.getUpgradeLevel() == j)
							resultPowerParse1.addElement(getObject);
					}
				}
				break;
			case 1:
				resultPowerParse2 = new Vector<PowerParseShakti>();
				for (int j = 0; j < parseList.size(); j++) 
				{
					for (int j2 = 0; j2 < parseList.size(); j2++) 
					{
						PowerParseShakti getObject = (PowerParseShakti) parseList.get(j2);
						if (getObject.getUpgradeLevel() == j)
							resultPowerParse2.addElement(getObject);
					}
				}
				break;
				
			case 2:
				resultPowerParse3 = new Vector<PowerParseHeal>();
				for (int j = 0; j < parseList.size(); j++) 
				{
					for (int j2 = 0; j2 < parseList.size(); j2++) 
					{
						PowerParseHeal getObject = (PowerParseHeal) parseList.get(j2);
						if (getObject.getUpgradeLevel() == j)
							resultPowerParse3.addElement(getObject);
					}
				}
				break;
				
			case 3:
				resultPowerParse4 = new Vector<PowerParseRunFire>();
				for (int j = 0; j < parseList.size(); j++) 
				{
					for (int j2 = 0; j2 < parseList.size(); j2++) 
					{
						PowerParseRunFire getObject = (PowerParseRunFire) parseList.get(j2);
						if (getObject.getUpgradeLevel() == j)
							resultPowerParse4.addElement(getObject);
					}
				}
				break;
				
			case 4:
				resultPowerParse5 = new Vector<PowerParseArrow>();
				for (int j = 0; j < parseList.size(); j++) 
				{
					for (int j2 = 0; j2 < parseList.size(); j2++) 
					{
						PowerParseArrow getObject = (PowerParseArrow) parseList.get(j2);
						if (getObject.getUpgradeLevel() == j)
							resultPowerParse5.addElement(getObject);
					}
				}
				break;
				
				
			case 5:
				resultPowerParse6 = new Vector<PowerParseCart>();
				for (int j = 0; j < parseList.size(); j++) 
				{
					for (int j2 = 0; j2 < parseList.size(); j2++) 
					{
						PowerParseCart getObject = (PowerParseCart) parseList.get(j2);
						if (getObject.getUpgradeLevel() == j)
							resultPowerParse6.addElement(getObject);
					}
				}
				break;
				
			case 6:
				resultPowerParse7 = new Vector<PowerParseLightning>();
				for (int j = 0; j < parseList.size(); j++) 
				{
					for (int j2 = 0; j2 < parseList.size(); j2++) 
					{
						PowerParseLightning getObject = (PowerParseLightning) parseList.get(j2);
						if (getObject.getUpgradeLevel() == j)
							resultPowerParse7.addElement(getObject);
					}
				}
				break;
				
				
			case 7:
				resultPowerParse8 = new Vector<PowerParseKaboom>();
				for (int j = 0; j < parseList.size(); j++) 
				{
					for (int j2 = 0; j2 < parseList.size(); j2++) 
					{
						PowerParseKaboom getObject = (PowerParseKaboom) parseList.get(j2);
						if (getObject.getUpgradeLevel() == j)
							resultPowerParse8.addElement(getObject);
					}
				}
				break;
			}
		}
	}

	
	/**
	 * get all the values from the parse
	 * @param powerNumber
	 */
	public void getAllPowerInfo(final int powerNumber)
	{
		// Each case only issues the query for one power type and the rows arrive later on the
		// callback, so this method returns before any value changes. A powerNumber outside 0-7, or
		// a null query, starts nothing.
		switch (powerNumber)
		{
		case 0:
			ParseQuery<PowerParseGada> queryGada = PowerParseGada.getQuery();
			if(queryGada!=null)
			{
				queryGada.findInBackground(new FindCallback<PowerParseGada>() {

				@Override
				public void done(List<PowerParseGada> list, ParseException arg1) 
				{
					// A failed query is reported and leaves this power's values as they were. With a
					// null list, init is skipped and SetAllValues uses whatever vector an earlier
					// call left for this power, or none.
					if (arg1 != null) { arg1.printStackTrace(); return; }
					// init must run before SetAllValues because SetAllValues reads the sorted
					// vector for the slot, not the raw list.
					if(list!=null)
						init(0, list);
					
					SetAllValues(0, list);
					}
				});
			}
			break;
			
		case 1:
			
			ParseQuery<PowerParseShakti> queryShakti = PowerParseShakti.getQuery();
			if(queryShakti!=null)
			{
				queryShakti.findInBackground(new FindCallback<PowerParseShakti>() {

				@Override
				public void done(List<PowerParseShakti> list, ParseException arg1) 
				{
					if (arg1 != null) { arg1.printStackTrace(); return; }
					if(list!=null)
						init(1, list);
					
					SetAllValues(1, list);
					}
				});
			}
			break;
			
		case 2:
			
			ParseQuery<PowerParseHeal> queryHeal = PowerParseHeal.getQuery();
			if(queryHeal!=null)
			{
				queryHeal.findInBackground(new FindCallback<PowerParseHeal>() {

				@Override
				public void done(List<PowerParseHeal> list, ParseException arg1) 
				{
					if (arg1 != null) { arg1.printStackTrace(); return; }
					if(list!=null)
						init(2, list);
					
					SetAllValues(2, list);
					}
				});
			}
			
			break;
			
		case 3:
			
			ParseQuery<PowerParseRunFire> queryRun = PowerParseRunFire.getQuery();
			if(queryRun!=null)
			{
				queryRun.findInBackground(new FindCallback<PowerParseRunFire>() {

				@Override
				public void done(List<PowerParseRunFire> list, ParseException arg1) 
				{
					if (arg1 != null) { arg1.printStackTrace(); return; }
					if(list!=null)
						init(3, list);
					
					SetAllValues(3, list);
					}
				});
			}
			break;
			
		case 4:
			
			ParseQuery<PowerParseArrow> queryArrow = PowerParseArrow.getQuery();
			if(queryArrow!=null)
			{
				queryArrow.findInBackground(new FindCallback<PowerParseArrow>() {

				@Override
				public void done(List<PowerParseArrow> list, ParseException arg1) 
				{
					if (arg1 != null) { arg1.printStackTrace(); return; }
					if(list!=null)
						init(4, list);
					
					SetAllValues(4, list);
					}
				});
			}
			
			break;
			
		case 5:
			
			ParseQuery<PowerParseCart> queryCart = PowerParseCart.getQuery();
			if(queryCart!=null)
			{
				queryCart.findInBackground(new FindCallback<PowerParseCart>() {

				@Override
				public void done(List<PowerParseCart> list, ParseException arg1) 
				{
					if (arg1 != null) { arg1.printStackTrace(); return; }
					if(list!=null)
						init(5, list);
					
					SetAllValues(5, list);
					}
				});
			}
			break;
			
		case 6:
			
			ParseQuery<PowerParseLightning> queryLightning = PowerParseLightning.getQuery();
			if(queryLightning!=null)
			{
				queryLightning.findInBackground(new FindCallback<PowerParseLightning>() {

				@Override
				public void done(List<PowerParseLightning> list, ParseException arg1) 
				{
					if (arg1 != null) { arg1.printStackTrace(); return; }
					if(list!=null)
						init(6, list);
					
					SetAllValues(6, list);
					}
				});
			}
			break;
			
			
		case 7:
			
			ParseQuery<PowerParseKaboom> queryKaboom = PowerParseKaboom.getQuery();
			if(queryKaboom!=null)
			{
				queryKaboom.findInBackground(new FindCallback<PowerParseKaboom>() {

					@Override
					public void done(List<PowerParseKaboom> list, ParseException arg1) 
					{
						if (arg1 != null) { arg1.printStackTrace(); return; }
						if(list!=null)
							init(7, list);
						
						SetAllValues(7, list);
					}
				});
			}
			
			break;
		}
		
	}

	
	/**
	 * set  all the values from the parse
	 * @param i
	 * @param list
	 */
	private void SetAllValues(int i, List list) 
	{
		// Each case hands the slot's sorted vector to powerVectSetsVal. When the vector isn't
		// applied, nothing in LevelConstant or powerUpgradeDamageTime changes for that slot, and
		// the other slots keep their values.
		switch (i) 
		{
		case 0:
			if(!powerVectSetsVal(i, resultPowerParse1))
				return;
			
			break;
		case 1:
			if(!powerVectSetsVal(i, resultPowerParse2))
				return;
			
			break;
		case 2:
			if(!powerVectSetsVal(i, resultPowerParse3))
				return;
			
			break;
		case 3:
			if(!powerVectSetsVal(i, resultPowerParse4))
				return;
			
			break;
		case 4:
			if(!powerVectSetsVal(i, resultPowerParse5))
				return;
			
			break;
		case 5:
			if(!powerVectSetsVal(i, resultPowerParse6))
				return;
			
			break;
		case 6:
			if(!powerVectSetsVal(i, resultPowerParse7))
				return;
			
			break;
		case 7:
			if(!powerVectSetsVal(i, resultPowerParse8))
				return;
			
			break;
		}
	}
	

	/**
	 * set the vector values
	 * @param i
	 * @param resultPowerParse
	 * @return
	 */
	private boolean powerVectSetsVal(int i,
			Vector resultPowerParse) 
	{
		// Exactly four rows are required. Row 0 is the base level and rows 1-3 are the three
		// upgrade steps read by elementAt(j+1), so a shorter vector would run past its end.
		if ((resultPowerParse != null)
				&& (resultPowerParse.size() > 0)
				&& (resultPowerParse.size() == 4)) {
			setPowerDamageTimeArrayByParse(i, resultPowerParse);
			return true;
		}
		return false;
	}
	
	
	/**
	 * set to our upgrade manager
	 */
	public void setToUpgradeManagerClass()
	{
		// The hand-over happens only when all 24 slot-and-step entries carry a nonzero coin cost;
		// otherwise UpgradeManager is left as it was.
		if (!checkPowerupDamageTimeArrayByParseNotZero()) {
			System.out.println("power up===settttttttttttttt");
			UpgradeManager.getInstance()
					.setPowerupDamageTimeArrayByParse(powerUpgradeDamageTime);
		}
	}
	
	// true when any upgrade entry still has a zero coin cost
	public boolean checkPowerupDamageTimeArrayByParseNotZero()
	{
		boolean emptyFound =  false;
		for (int i = 0; i <powerUpgradeDamageTime.length; i++) {
		 for (int j = 0; j < powerUpgradeDamageTime[i].length; j++) {
			for (int j2 = 0; j2 < powerUpgradeDamageTime[i][j].length; j2++) {
				if(!emptyFound){
					// Only index 0, the coin cost, is tested; a damage or time gain of zero
					// doesn't count as empty.
					if(powerUpgradeDamageTime[i][j][0] == 0 ){
						emptyFound = true;	
					}
				}
				
			}
		}
		}
	 
		return emptyFound;
	}
	
	
	public void setPowerDamageTimeArrayByParse(int powerHeroId, Vector powerResultVector) 
	 {
		 // Relies on init's ordering: element 0 is the level-0 row, whose time and damage become
		 // this slot's base values in LevelConstant.
		 PowerParseInterface  powerZeroLevel = (PowerParseInterface) powerResultVector.elementAt(0);
		int powerZeroLevelTime = powerZeroLevel.getTime(); 
		int powerZeroLevelDamage = powerZeroLevel.getDamage();
		 LevelConstant.POWER_REMAIN_TIME[powerHeroId] = powerZeroLevelTime;
		 LevelConstant.POWER_EFFECTS_NEW_HERO_DAMAGE[powerHeroId] = powerZeroLevelDamage;
		 
	 	 // Upgrade rows are stored as differences from the base. With base damage 10 and time 5, a
	 	 // level-1 row with damage 15, time 7 and 100 coins gives powerUpgradeDamageTime[0][slot]
	 	 // = {100, 5, 2}.
	 	 for (int j = 0; j < powerUpgradeDamageTime.length; j++) 
		 {
			 PowerParseInterface  powerRemainingLevel = (PowerParseInterface) powerResultVector.elementAt(j+1);
			for (int l = 0; l <powerUpgradeDamageTime[j].length; l++) 
			{
				// Only the column for powerHeroId is written, so loading one power leaves the
				// other seven slots' entries as they were. An id outside 0-7 writes no upgrade
				// entry.
				if (l == powerHeroId) 
				{
					for (int k = 0; k < powerUpgradeDamageTime[j][l].length; k++) 
					{
						
							powerUpgradeDamageTime[j][l][0] = powerRemainingLevel.getCoinsUpgrd();
							powerUpgradeDamageTime[j][l][1] = powerRemainingLevel.getDamage() - powerZeroLevelDamage;
							powerUpgradeDamageTime[j][l][2] = powerRemainingLevel.getTime() - powerZeroLevelTime;
					}

				}
			}

		}
	 }
	
}
