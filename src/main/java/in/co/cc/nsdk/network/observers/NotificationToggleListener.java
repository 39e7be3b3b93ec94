package in.co.cc.nsdk.network.observers;

/**
 * These will be use for callbacks from different network calls and that callback will be passed to ui
 */
public interface NotificationToggleListener extends BaseObserver {

    /**
     * On Notification toggled.
     *
     * @param success Whether  Notification toggle was successful
     * @param enabled Whether  Notifications are currently enabled
     * @param massage   Message to be shown on UI
     */
    public void onNotificationToggle(boolean success, boolean enabled, String massage);
}
