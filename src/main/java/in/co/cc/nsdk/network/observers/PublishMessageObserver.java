/*
 * Callback contract for the outcome of publishing a message, with a message.
 */
package in.co.cc.nsdk.network.observers;

public interface PublishMessageObserver extends BaseObserver {
    public void onMessagePublished(boolean isSuccess, String msg);
}
