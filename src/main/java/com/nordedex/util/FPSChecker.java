/*
 * Computes instant frames per second as 1000 divided by the milliseconds since the previous call.
 */
package com.nordedex.util;

public  class FPSChecker {

	public static double fps = 0 ;
	private static long timeStored = 0;

	public static void checkFPS(){
		fps = 1000/(double)(System.currentTimeMillis() - timeStored);
		timeStored = System.currentTimeMillis();
		System.out.println("FPS:::::: "+fps);
	}
}
