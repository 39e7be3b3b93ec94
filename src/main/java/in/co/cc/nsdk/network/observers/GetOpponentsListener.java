/*
 * Callback contract giving the success flag and message from fetching opponents.
 */
package in.co.cc.nsdk.network.observers;

public interface GetOpponentsListener extends BaseObserver {

    void onOpponentsFetched(boolean isSuccess, String msg);
}
