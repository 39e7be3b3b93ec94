package in.co.cc.nsdk.network.observers.challenge;

import in.co.cc.nsdk.model.challenge.replychallenge.ChallengeReply;
import in.co.cc.nsdk.network.observers.BaseObserver;

/**
 * Declares one callback for replying to a challenge, taking a success flag, a ChallengeReply and
 * an error message.
 */
public interface ReplyChallengeObserver extends BaseObserver {

    void onRepliedToChallenge(boolean success, ChallengeReply challengeReply, String errorMessage);
}
