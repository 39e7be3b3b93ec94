/*
 * Callback contract for the outcome of leaving a turn-based match.
 */
package in.co.cc.nsdk.network.observers;

public interface LeaveTurnBasedMatchObserver extends BaseObserver {

    void onMatchLeft(boolean isSuccess, String msg);
}
