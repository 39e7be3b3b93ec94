/*
 * Callback contract giving the success flag and message from a nearby fetch.
 */
package in.co.cc.nsdk.network.observers;

public interface NearByObserver extends BaseObserver {
    public void onNearByFetched(boolean isSuccess, String msg);
}
