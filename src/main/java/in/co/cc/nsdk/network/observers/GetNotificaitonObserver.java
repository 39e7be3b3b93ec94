/*
 * Callback contract giving the success flag and message from a notification fetch.
 */
package in.co.cc.nsdk.network.observers;

public interface GetNotificaitonObserver extends BaseObserver {
    public void onNotificationFetched(boolean isSuccess, String msg);
}
