/*
 * Stand-in for the TreasureData analytics SDK: told how an add or upload went.
 */
package com.treasuredata.android;

public interface TDCallback {
	void onSuccess();

	void onError(String errorCode, Exception e);
}
