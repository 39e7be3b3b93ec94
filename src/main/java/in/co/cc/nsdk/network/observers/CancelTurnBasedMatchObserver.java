/*
 * Callback contract for the outcome of cancelling a turn-based match.
 */
package in.co.cc.nsdk.network.observers;

public interface CancelTurnBasedMatchObserver extends BaseObserver {

    void onMatchCanceled(boolean isSuccess, String msg);
}
