/*
 * Callback contract for the outcome of dismissing a turn-based match.
 */
package in.co.cc.nsdk.network.observers;

public interface DismissTurnBasedMatchObserver extends BaseObserver {

    void onMatchDismissed(boolean isSuccess, String msg);
}
