package in.co.cc.nsdk.network.observers;

/**
 * Declares one callback for a social token update, taking a success flag and an error message.
 */
public interface UpdateSocialTokenObserver extends BaseObserver {
        void onUpdateSocialToken(boolean success, String errorMessage);
}
