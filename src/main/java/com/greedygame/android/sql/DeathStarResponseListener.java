package com.greedygame.android.sql;

public interface DeathStarResponseListener {
    /**
     * @param syncedTill created time of the last event sent
     */
    void onSuccess(long syncedTill);

    void onError();
}
