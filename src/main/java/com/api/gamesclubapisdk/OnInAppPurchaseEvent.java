package com.api.gamesclubapisdk;

/**
 * Result of a carrier payment made through NazaraBilling: the billing message with the amount
 * charged, or the error.
 */
public interface OnInAppPurchaseEvent {
	void onPurchaseTaskCompleted(String message, String amount);

	void onErrorReceived(String error);
}
