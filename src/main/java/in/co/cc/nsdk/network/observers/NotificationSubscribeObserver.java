package in.co.cc.nsdk.network.observers;

/**
 * These will be use for callbacks from different network calls and that callback will be passed to ui
 */
public interface NotificationSubscribeObserver extends BaseObserver {

    /**
     * On Topic Subscribed.
     *
     * @param isSuccess the is successful
     * @param massage   Message to be shown on UI
     */
    public void onTopicSubscribed(boolean isSuccess, String massage);
}
