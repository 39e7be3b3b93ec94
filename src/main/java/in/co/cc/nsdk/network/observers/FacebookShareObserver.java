package in.co.cc.nsdk.network.observers;

/**
 * These will be use for callbacks from different network calls and that callback will be passed to ui
 */
public interface FacebookShareObserver extends BaseObserver {

    /**
     * On success
     *
     * @param facebookResponse Message to be shown on UI
     */
    public void onSuccess(String facebookResponse);

    /**
     * On cancel
     */
    public void onCancel();

    /**
     * On error
     *
     * @param error Error message
     */
    public void onError(String error);
}
