package in.co.cc.nsdk.network.observers.challenge;

import in.co.cc.nsdk.model.challenge.getchallenge.AllChallenge;
import in.co.cc.nsdk.network.observers.BaseObserver;

import java.util.ArrayList;

/**
 * Declares one callback for fetching challenges, taking a success flag, an ArrayList of
 * AllChallenge entries and an error message.
 */
public interface GetAllChallengesObserver extends BaseObserver {

    void onChallengesFetched(boolean success, ArrayList<AllChallenge> challengeList, String errorMessage);
}
