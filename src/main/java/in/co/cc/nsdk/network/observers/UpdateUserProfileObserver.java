package in.co.cc.nsdk.network.observers;

/**
 * Declares one callback for a user profile update, taking a success flag and an error message.
 */
public interface UpdateUserProfileObserver extends BaseObserver {

    void onUserUpdated(boolean success, String errorMessage);
}
