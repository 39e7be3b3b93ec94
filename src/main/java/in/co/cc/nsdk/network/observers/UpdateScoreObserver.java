package in.co.cc.nsdk.network.observers;

/**
 * Declares one callback for a score update, taking a success flag and an error message.
 */
public interface UpdateScoreObserver extends BaseObserver {
    void onScoreUpdated(boolean success, String errorMessage);
}
