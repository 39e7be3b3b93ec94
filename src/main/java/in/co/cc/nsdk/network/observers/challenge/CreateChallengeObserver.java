package in.co.cc.nsdk.network.observers.challenge;

import in.co.cc.nsdk.model.challenge.createchallenge.Challenge;
import in.co.cc.nsdk.network.observers.BaseObserver;

/**
 * Declares one callback for challenge creation, taking a success flag, the Challenge object and an
 * error message.
 */
public interface CreateChallengeObserver extends BaseObserver {

    void onChallengeCreated(boolean success, Challenge challenge, String errorMessage);
}
