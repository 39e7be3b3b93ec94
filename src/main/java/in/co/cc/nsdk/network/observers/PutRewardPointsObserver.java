package in.co.cc.nsdk.network.observers;

/**
 * These will be use for callbacks from different network calls and that callback will be passed to ui
 */
public interface PutRewardPointsObserver extends BaseObserver {

    /**
     * On put reawrd Item points.
     *
     * @param isSuccess the is Success
     * @param massage   Message to be shown on UI
     */
    public void onRewardPosted(boolean isSuccess, String massage);
}
