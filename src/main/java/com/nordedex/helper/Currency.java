/*
 * Stores gem and coin counts in an encoded form, value*25+80, and decodes them back; each add or
 * subtract helper decodes the given value, applies the change, re-encodes the result and also
 * keeps it in a field.
 */
package com.nordedex.helper;

public class Currency
{
	private int firstOperationFactor=25;
	private int secondOperationFactor=80;
	
	private int gemsActual;
	private int goldCoinsAtLevel;
	
	/**
	 * Decodes by removing the 80 offset and dividing by 25 with truncation, so 155 gives 3, 170
	 * also gives 3, and anything up to 80 gives 0.
	 */
	private int get(int gemsOrCoins)
	{
		gemsOrCoins=gemsOrCoins-secondOperationFactor;
		if(gemsOrCoins<=0)
			return 0;
		else
			return (gemsOrCoins/firstOperationFactor);
	}
	
	private int add(int gemsOrCoins)
	{
		return (gemsOrCoins*firstOperationFactor)+secondOperationFactor;
	}
	
	 public int getOriginal(int gemsOrCoins)
	 {
		return get(gemsOrCoins);
	 } 
	 
	 public int setAtStart(int gems)
	 {
		return add(gems);
	 }
	 
	public int getGemsActualByAdd(int actual,int addgems)
	{
		int addAmount=get(actual);
		addAmount=addAmount+addgems;
		gemsActual=add(addAmount);
		return gemsActual;
	}

	//gems count
	public int getGemsActualBySub(int actual, int addgems)
	{
		 int subAmount=get(actual);
		 subAmount=subAmount-addgems;
		 gemsActual=add(subAmount);
		 return gemsActual;
	} 
	
	//goldcoins count
	public int getGoldCoinsActualByAdd(int actual,int addgoldcCoins)
	{
		int addAmount=get(actual);
		addAmount=addAmount+addgoldcCoins;
		goldCoinsAtLevel=add(addAmount);
		return goldCoinsAtLevel;
	}

	//goldcoins count
	public int getGoldCoinsActualBySub(int actual, int addgoldcCoins)
	{
		 int subAmount=get(actual);
		 subAmount=subAmount-addgoldcCoins;
		 goldCoinsAtLevel=add(subAmount);
		 return goldCoinsAtLevel;
	} 
}
