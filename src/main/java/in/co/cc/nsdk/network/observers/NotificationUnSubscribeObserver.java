package in.co.cc.nsdk.network.observers;

/**
 * These will be use for callbacks from different network calls and that callback will be passed to ui
 */
public interface NotificationUnSubscribeObserver extends BaseObserver {

    /**
     * On UnSubscribe notification.
     *
     * @param isSuccess the is successful
     * @param massage   Message to be shown on UI
     */
    public void onTopicUnSubscribed(boolean isSuccess, String massage);
}
