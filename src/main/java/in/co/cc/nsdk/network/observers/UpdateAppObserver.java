package in.co.cc.nsdk.network.observers;

/**
 * Declares one callback for an app update, taking a success flag and an error message.
 */
public interface UpdateAppObserver extends BaseObserver {

    void onAppUpdated(boolean success, String errorMessage);
}
