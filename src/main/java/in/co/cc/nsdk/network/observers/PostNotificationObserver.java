/*
 * Callback contract for the outcome of pushing a notification, with a message.
 */
package in.co.cc.nsdk.network.observers;

public interface PostNotificationObserver extends BaseObserver {
    public void onNotificationPushed(boolean isSuccess, String msg);
}
