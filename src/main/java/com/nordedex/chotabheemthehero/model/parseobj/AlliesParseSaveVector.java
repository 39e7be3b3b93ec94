/*
 * Fetches upgrade tables for nine allies from Parse and turns them into per-upgrade coin costs and
 * stat gains. getAllAlliesInfo picks a Parse class by ally index 0–8 and starts a background
 * query. Its callback passes the rows to init, which stores them in that ally's vector sorted by
 * upgrade level, and then to SetAllValues, which hands the vector through alliesVectSetsVal to
 * setAlliesHelthArrayByParse. That last step writes the ally's base health and damage into
 * LevelConstant and fills the ally's column of coinsLevelHelthDamagePerUpgradeOfAllices.
 * setToUpgradeManagerClass forwards the array to UpgradeManager only once no coin cell is zero, so
 * it has an effect only after all nine fetches have been applied.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.UpgradeManager;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.List;
import java.util.Vector;

public class AlliesParseSaveVector {
	/**
	 * One sorted result vector per ally index, field 1 for index 0 through field 9 for index 8.
	 * Each stays null until init runs for that index and is replaced on every later fetch.
	 */
	private Vector<AlliesParseDholakpur> resultAlliesParse1;
	private Vector<AlliesParseDholu> resultAlliesParse2;
	private Vector<AlliesParseRaju> resultAlliesParse3;
	private Vector<AlliesParseKalia> resultAlliesParse4;
	private Vector<AlliesParseChutki> resultAlliesParse5;
	private Vector<AlliesParseIndumati> resultAlliesParse6;
	private Vector<AlliesParseGanesh> resultAlliesParse7;
	private Vector<AlliesParseHanuman> resultAlliesParse8;
	private Vector<AlliesParseKrishna> resultAlliesParse9;
	
	/**
	 * Indexed as [upgrade step 0–2][ally index 0–8][coins, health gain, damage gain]. Every cell
	 * starts at 0, and a zero coin cell means that ally's data has not been applied yet.
	 */
	public int[][][] coinsLevelHelthDamagePerUpgradeOfAllices =new int[3][9][3] ;
	
	
	public AlliesParseSaveVector()
	{
		
		
	}
	/**
	 * Starts the fetch for one ally and returns at once, because the array is filled later inside
	 * the callback. Indices outside 0–8 fall through to default and do nothing, and if getQuery
	 * returns null no request is made.
	 */
	public void getAllAlliesInfo(final int alliesIDValue)
	{
		switch(alliesIDValue)
		{
		case 0:
			{
				ParseQuery<AlliesParseDholakpur> query = AlliesParseDholakpur.getQuery();
			    if(query!=null)
			    {
				    query.findInBackground(new FindCallback<AlliesParseDholakpur>() {
					// Only whether the list is null decides the path here; e is not read.
					// SetAllValues runs even for a null list, so it reuses whatever vector an
					// earlier fetch for this ally left behind, or does nothing if there was none.
					public void  done(List<AlliesParseDholakpur> object, ParseException e) {
						if (object != null ) {							
							init(alliesIDValue,object);
						}
						SetAllValues(alliesIDValue,object);
					}
				});
			    }					
				break;
			}			
		case 1:
			{
				ParseQuery<AlliesParseDholu> query = AlliesParseDholu.getQuery();
			    if(query!=null)
			    {
				    query.findInBackground(new FindCallback<AlliesParseDholu>() {
					public void  done(List<AlliesParseDholu> object, ParseException e) {

						if (object != null  ) {
								init(alliesIDValue,object);
						}
						SetAllValues(alliesIDValue,object);
					}
				});
			    }
				break;
			}		
		case 2:
			{
				ParseQuery<AlliesParseRaju> query = AlliesParseRaju.getQuery();
			    if(query!=null)
			    {
				    query.findInBackground(new FindCallback<AlliesParseRaju>() {
					public void  done(List<AlliesParseRaju> object, ParseException e) {
						if (object != null ) {
							init(alliesIDValue,object);						
						}
						SetAllValues(alliesIDValue,object);
					}
				});
			    }			    	
		        break;
			}
		case 3:
			{
				ParseQuery<AlliesParseKalia> query = AlliesParseKalia.getQuery();
			    if(query!=null)
			    {
				    query.findInBackground(new FindCallback<AlliesParseKalia>() {
					public void  done(List<AlliesParseKalia> object, ParseException e) {
						if (object != null ) {
							init(alliesIDValue,object);						
						}
						SetAllValues(alliesIDValue,object);
					}
				});
			    }
				break;
			}
		case 4:
			{
				ParseQuery<AlliesParseChutki> query = AlliesParseChutki.getQuery();
			    if(query!=null)
			    {
				    query.findInBackground(new FindCallback<AlliesParseChutki>() {
					public void  done(List<AlliesParseChutki> object, ParseException e) {
						if (object != null  ) {
							init(alliesIDValue,object);						
						}
						SetAllValues(alliesIDValue,object);
					}
				});
			    }					
				break;
			}
		case 5:
			{
				ParseQuery<AlliesParseIndumati> query = AlliesParseIndumati.getQuery();
			    if(query!=null)
			    {
				    query.findInBackground(new FindCallback<AlliesParseIndumati>() {
					public void  done(List<AlliesParseIndumati> object, ParseException e) {
						if (object != null) {
								init(alliesIDValue,object);
						}
						SetAllValues(alliesIDValue,object);
					}
				});
			    }			    	
			    break;
			}
		case 6:
			{
				ParseQuery<AlliesParseGanesh> query = AlliesParseGanesh.getQuery();
			    if(query!=null)
			    {
				    query.findInBackground(new FindCallback<AlliesParseGanesh>() {
					public void  done(List<AlliesParseGanesh> object, ParseException e) {
						if (object != null  ) {
								init(alliesIDValue,object);
						}
						SetAllValues(alliesIDValue,object);
					}
				});
			    }
					
				break;
			}

		case 7:
			{
				ParseQuery<AlliesParseHanuman> query = AlliesParseHanuman.getQuery();
			    if(query!=null)
			    {
				    query.findInBackground(new FindCallback<AlliesParseHanuman>() {
					public void  done(List<AlliesParseHanuman> object, ParseException e) {
						if (object != null) {
								init(alliesIDValue,object);
						}
						SetAllValues(alliesIDValue,object);
					}
				 });
			    }			    
				break;
			}
		case 8:
			{
				ParseQuery<AlliesParseKrishna> query = AlliesParseKrishna.getQuery();
			    if(query!=null)
			    {
				    query.findInBackground(new FindCallback<AlliesParseKrishna>() {
				    	public void  done(List<AlliesParseKrishna> object, ParseException e) {
						if (object != null ) {
							init(alliesIDValue,object);						
						}
						SetAllValues(alliesIDValue,object);
					}
				});
			    }					    	
				break;
			}
		default:
			break;
		}
	}
	// Collects the fetched entries ordered by upgrade level
	private void init(int alliesIDValue,List object)
	{

		if(object!=null)
		{

			
			switch(alliesIDValue)
			{
				case 0:
				{
					
					// A new vector replaces the old one, so rows from an earlier fetch for this
					// ally are discarded.
					resultAlliesParse1 = new Vector<AlliesParseDholakpur>();
				
					// For each level i from 0 to size-1, the loop scans every row and appends
					// those whose getUpgradeLevel equals i, which gives ascending order. Rows with
					// a level below 0, or at or above the row count, are dropped, and rows that
					// share a level are all kept in their original order. Example: levels 2,0,3,1
					// become 0,1,2,3, while levels 0,1,5,2 lose the 5 and yield three entries.
					for(int i=0;i<object.size();i++)
					{						
						for(int ii=0;ii<object.size();ii++)
						{
							AlliesParseDholakpur tmpAlliesParse ;
							tmpAlliesParse	=	( AlliesParseDholakpur) object.get(ii);
							if(tmpAlliesParse.getUpgradeLevel()==i)	
							{
								resultAlliesParse1.addElement(tmpAlliesParse);
							}
						}						
					}	
					break;
				}				
				case 1:
					{
						
						resultAlliesParse2 = new Vector<AlliesParseDholu>();
						for(int i=0;i<object.size();i++)
						{						
							for(int ii=0;ii<object.size();ii++)
							{
								AlliesParseDholu tmpAlliesParse ;
								tmpAlliesParse	=	( AlliesParseDholu) object.get(ii);
								if(tmpAlliesParse.getUpgradeLevel()==i)
								{
									resultAlliesParse2.addElement(tmpAlliesParse);
								}
							}						
						}	
						break;
					}				
				case 2:
					{
						resultAlliesParse3 = new Vector<AlliesParseRaju>();
						for(int i=0;i<object.size();i++)
						{						
							for(int ii=0;ii<object.size();ii++)
							{
								AlliesParseRaju tmpAlliesParse ;
								tmpAlliesParse	=	( AlliesParseRaju) object.get(ii);
								if(tmpAlliesParse.getUpgradeLevel()==i)	
								{
									resultAlliesParse3.addElement(tmpAlliesParse);
								}
							}						
						}
				    	
				        break;
					}
				case 3:
					{
						resultAlliesParse4 = new Vector<AlliesParseKalia>();
						for(int i=0;i<object.size();i++)
						{						
							for(int ii=0;ii<object.size();ii++)
							{
								AlliesParseKalia tmpAlliesParse ;
								tmpAlliesParse	=	( AlliesParseKalia) object.get(ii);
								if(tmpAlliesParse.getUpgradeLevel()==i)
								{
									resultAlliesParse4.addElement(tmpAlliesParse);
								}
							}						
						}
						break;
					}
				case 4:
					{
						resultAlliesParse5 = new Vector<AlliesParseChutki>();
						for(int i=0;i<object.size();i++)
						{						
							for(int ii=0;ii<object.size();ii++)
							{
								AlliesParseChutki tmpAlliesParse ;
								tmpAlliesParse	=	( AlliesParseChutki) object.get(ii);
								if(tmpAlliesParse.getUpgradeLevel()==i)
								{
									resultAlliesParse5.addElement(tmpAlliesParse);
								}
							}						
						}					
						break;
					}
				case 5:
					{
						resultAlliesParse6 = new Vector<AlliesParseIndumati>();
						for(int i=0;i<object.size();i++)
						{						
							for(int ii=0;ii<object.size();ii++)
							{
								AlliesParseIndumati tmpAlliesParse ;
								tmpAlliesParse	=	( AlliesParseIndumati) object.get(ii);
								if(tmpAlliesParse.getUpgradeLevel()==i)
								{
									resultAlliesParse6.addElement(tmpAlliesParse);
								}
							}						
						}					
				    	
					    break;
					}
				case 6:
					{
						resultAlliesParse7 = new Vector<AlliesParseGanesh>();
						for(int i=0;i<object.size();i++)
						{						
							for(int ii=0;ii<object.size();ii++)
							{
								AlliesParseGanesh tmpAlliesParse ;
								tmpAlliesParse	=	( AlliesParseGanesh) object.get(ii);
								if(tmpAlliesParse.getUpgradeLevel()==i)
								{ 
									resultAlliesParse7.addElement(tmpAlliesParse);
								}
							}						
						}					
						break;
					}
				case 7:
					{
						resultAlliesParse8 = new Vector<AlliesParseHanuman>();
						for(int i=0;i<object.size();i++)
						{						
							for(int ii=0;ii<object.size();ii++)
							{
								AlliesParseHanuman tmpAlliesParse ;
								tmpAlliesParse	=	( AlliesParseHanuman) object.get(ii);
								if(tmpAlliesParse.getUpgradeLevel()==i)
								{
									resultAlliesParse8.addElement(tmpAlliesParse);
								}
							}						
						}					
						break;
					}
				case 8:
					{
						resultAlliesParse9 = new Vector<AlliesParseKrishna>();
						for(int i=0;i<object.size();i++)
						{						
							for(int ii=0;ii<object.size();ii++)
							{
								AlliesParseKrishna tmpAlliesParse ;
								tmpAlliesParse	=	( AlliesParseKrishna) object.get(ii);							
								if(tmpAlliesParse.getUpgradeLevel()==i)
								{
									resultAlliesParse9.addElement(tmpAlliesParse);
								}
							}						
						}		
						break;
					}
				default:
					break;
			}
		}
	}
	/**
	 * The object argument is not used; the stored vector for typeAlliesID is taken instead, and an
	 * unknown index matches no case.
	 */
	private void SetAllValues(int typeAlliesID,List object)
	{	
			switch(typeAlliesID)
			{
				case 0:
				{
					alliesVectSetsVal(typeAlliesID,resultAlliesParse1);
					break;
				}
				case 1:
					{				
						alliesVectSetsVal(typeAlliesID,resultAlliesParse2);
						break;
					}
				case 2:
					{
				    	alliesVectSetsVal(typeAlliesID,resultAlliesParse3);
				        break;
					}
				case 3:
					{
						alliesVectSetsVal(typeAlliesID,resultAlliesParse4);
						break;
					}
				case 4:
					{
						alliesVectSetsVal(typeAlliesID,resultAlliesParse5);
						break;
					}
				case 5:
					{
						alliesVectSetsVal(typeAlliesID,resultAlliesParse6);
					    break;
					}
				case 6:
					{
						alliesVectSetsVal(typeAlliesID,resultAlliesParse7);
						break;
					}
				case 7:
					{
						alliesVectSetsVal(typeAlliesID,resultAlliesParse8);
						break;
					}
				case 8:
					{
						alliesVectSetsVal(typeAlliesID,resultAlliesParse9);
						break;
					}								
			}
	}
	
	/**
	 * Returns true only when the vector was applied; the caller here does not use the result.
	 */
	private boolean alliesVectSetsVal(int typeAlliesID, @SuppressWarnings("rawtypes") Vector alliesObjVectArr)
	{
		// Only a complete set of four entries (default plus three upgrades) is used
		if(alliesObjVectArr==null||alliesObjVectArr.size()<=0||(alliesObjVectArr.size()!=4)){return false;}
	
		setAlliesHelthArrayByParse(typeAlliesID, alliesObjVectArr);
				
		return true;
	}
	
	
	/**
	 * Pushes the array to the UpgradeManager singleton only when every step and ally cell has a
	 * nonzero coin cost. Otherwise it returns without effect.
	 */
	public void setToUpgradeManagerClass()
	{
		if(checkAllicesHealthDamageArrayByParseNotZero() == true)
		{
			return;
		}
		UpgradeManager.getInstance().setAllicesHealthDamageArrayByParse(coinsLevelHelthDamagePerUpgradeOfAllices);
	}
	
	// Returns true if any entry still has a zero coin value
	public boolean checkAllicesHealthDamageArrayByParseNotZero()
	{
    	boolean isArrEmpty=false;
		for(int alliesGrup=0;alliesGrup<coinsLevelHelthDamagePerUpgradeOfAllices.length ;alliesGrup++)
		{
    	   	for(int alliebyUpgradeLevel=0;alliebyUpgradeLevel<coinsLevelHelthDamagePerUpgradeOfAllices[alliesGrup].length;alliebyUpgradeLevel++)
    	   	{ 
    	   		for(int coinsHeltheDamage=0;coinsHeltheDamage<coinsLevelHelthDamagePerUpgradeOfAllices[alliesGrup][alliebyUpgradeLevel].length;coinsHeltheDamage++)
    	   		{
    	   			// Only index 0 (coins) of each cell is tested, so health and damage gains may
    	   			// be zero. The break leaves just the innermost loop, but once the flag is set
    	   			// no later test can change it.
    	   			if(isArrEmpty==false&&coinsLevelHelthDamagePerUpgradeOfAllices[alliesGrup][alliebyUpgradeLevel][0]==0)
    	   			{
    	   				isArrEmpty=true;
    	   				break;
    	   			}
    	   		}		
    	   	}
		}
		return isArrEmpty;
	}		
		
	/**
	 * Expects at least four elements sorted by upgrade level. Element 0 sets the ally's base
	 * health and damage in LevelConstant and serves as the baseline. Elements 1–3 fill upgrade
	 * steps 0–2 in column typeAlliesID with the coin cost and the gains over that baseline.
	 * Example: ally 2 with base health 100 and damage 10, plus element 1 with coins 200, health
	 * 150 and damage 15, gives [0][2] = {200, 50, 5}.
	 */
	public void setAlliesHelthArrayByParse(int typeAlliesID, @SuppressWarnings("rawtypes") Vector alliesObjVectArr)
	{
		
		AlliesParseInterface alliesInterfObjOfDefaultVal=(AlliesParseInterface)alliesObjVectArr.elementAt(0);	
		// The chained assignment overwrites the shared LevelConstant entry for this ally and also
		// keeps a local copy to subtract below.
		int defalutHealthVal=LevelConstant.PLAYER_CHARACTER_HELTH_ARR[typeAlliesID]=alliesInterfObjOfDefaultVal.getHealth();	
		int defalutDamageVal=LevelConstant.PLAYER_CHARACTER_DAMAGE_ARR[typeAlliesID]=alliesInterfObjOfDefaultVal.getDamage();
		
		
		for(int alliesGrup=0;alliesGrup<coinsLevelHelthDamagePerUpgradeOfAllices.length ;alliesGrup++)
		{
			// element 0 holds the default values, upgrades follow from index 1
			AlliesParseInterface alliesInterfObj=(AlliesParseInterface)alliesObjVectArr.elementAt(alliesGrup+1);
	    	   for(int alliebyUpgradeLevel=0;alliebyUpgradeLevel<coinsLevelHelthDamagePerUpgradeOfAllices[alliesGrup].length;alliebyUpgradeLevel++)
	    	   
	    	   { 
	    			// Only this ally's column is written; the columns of other allies keep the
	    			// values from their own fetches.
	    			if(alliebyUpgradeLevel==typeAlliesID)
	    			{
	    	   			for(int coinsHeltheDamage=0;coinsHeltheDamage<coinsLevelHelthDamagePerUpgradeOfAllices[alliesGrup][alliebyUpgradeLevel].length;coinsHeltheDamage++)
	    	   			{
	    	   				coinsLevelHelthDamagePerUpgradeOfAllices[alliesGrup][alliebyUpgradeLevel][0]=alliesInterfObj.getCoinsUpgrd();
	    	   				// Health and damage are stored as differences from element 0, so a
	    	   				// gain comes out negative if an upgrade row holds less than the base
	    	   				// row.
	    	   				coinsLevelHelthDamagePerUpgradeOfAllices[alliesGrup][alliebyUpgradeLevel][1]=alliesInterfObj.getHealth()-defalutHealthVal;
	    	   				coinsLevelHelthDamagePerUpgradeOfAllices[alliesGrup][alliebyUpgradeLevel][2]=alliesInterfObj.getDamage()-defalutDamageVal;
	    	   			}
	    			}
	    	   }
	    	   
		}
		
	}
}
