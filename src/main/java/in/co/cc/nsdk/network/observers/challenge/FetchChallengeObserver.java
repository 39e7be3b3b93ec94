package in.co.cc.nsdk.network.observers.challenge;

import in.co.cc.nsdk.network.observers.BaseObserver;

/**
 * Declares one callback for fetching challenges, taking only a success flag and an error message.
 */
public interface FetchChallengeObserver extends BaseObserver {

    void onChallengesFetched(boolean success, String errorMessage);
}
