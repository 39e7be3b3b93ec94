package in.co.cc.nsdk.network.observers;

/**
 * Declares one callback for a reward points update, taking a success flag and an error message.
 */
public interface UpdateRewardPointsObserver extends BaseObserver {

    void onRewardPointsUpdated(boolean success, String errorMessage);
}
