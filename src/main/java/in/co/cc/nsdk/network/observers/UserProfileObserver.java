package in.co.cc.nsdk.network.observers;

/**
 * Declares one callback for fetching a user, taking a success flag and an error message.
 */
public interface UserProfileObserver extends BaseObserver {

    void onUserFetched(boolean success, String errorMessage);
}
