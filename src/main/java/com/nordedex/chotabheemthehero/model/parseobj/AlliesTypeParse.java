/*
 * Maps the Parse class "AlliesType", a row of nine string columns keyed alliesa through alliesi,
 * each with a getter and a setter. setAlliesTableDataToServer fills all nine from an array and
 * saves in the background, and getQuery builds queries over the class.
 */
package com.nordedex.chotabheemthehero.model.parseobj;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("AlliesType")
public class AlliesTypeParse  extends ParseObject {

	
	/**
	 * Each getter reads its column with getString, and each setter stages a value locally until a
	 * save.
	 */
	public String getAllies1() {
		return getString("alliesa");
	}
	public void setAllies1(String alliesT) {
		put("alliesa", alliesT);
	}
	public String getAllies2() {
		return getString("alliesb");
	}
	public void setAllies2(String alliesT) {
		put("alliesb", alliesT);
	}
	public String getAllies3() {
		return getString("alliesc");
	}
	public void setAllies3(String alliesT) {
		put("alliesc", alliesT);
	}
	public String getAllies4() {
		return getString("alliesd");
	}
	public void setAllies4(String alliesT) {
		put("alliesd", alliesT);
	}
	
	public String getAllies5() {
		return getString("alliese");
	}
	public void setAllies5(String alliesT) {
		put("alliese", alliesT);
	}
	
	public String getAllies6() {
		return getString("alliesf");
	}
	public void setAllies6(String alliesT) {
		put("alliesf", alliesT);
	}
	
	public String getAllies7() {
		return getString("alliesg");
	}
	public void setAllies7(String alliesT) {
		put("alliesg", alliesT);
	}
	
	public String getAllies8() {
		return getString("alliesh");
	}
	public void setAllies8(String alliesT) {
		put("alliesh", alliesT);
	}
	
	public String getAllies9() {
		return getString("alliesi");
	}
	public void setAllies9(String alliesT) {
		put("alliesi", alliesT);
	}

	/**
	 * Copies alliesArr[0..8] in order into alliesa through alliesi. The array needs at least nine
	 * entries, or an ArrayIndexOutOfBoundsException is thrown before the save starts.
	 * saveInBackground runs without a callback, so the caller learns nothing of the outcome.
	 */
	public void setAlliesTableDataToServer(String[] alliesArr)
	{			
		setAllies1(alliesArr[0]);
		setAllies2(alliesArr[1]);
		setAllies3(alliesArr[2]);
		setAllies4(alliesArr[3]);
		setAllies5(alliesArr[4]);
		setAllies6(alliesArr[5]);
		setAllies7(alliesArr[6]);
		setAllies8(alliesArr[7]);
		setAllies9(alliesArr[8]);
		saveInBackground();
	}	
	public static ParseQuery<AlliesTypeParse> getQuery() {
	    return ParseQuery.getQuery(AlliesTypeParse.class);
	}	
}
