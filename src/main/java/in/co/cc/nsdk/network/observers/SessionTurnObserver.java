/*
 * Declares one callback for switching turns, taking a success flag and an error message.
 */
package in.co.cc.nsdk.network.observers;

public interface SessionTurnObserver extends BaseObserver {
    void onSwitchedTurns(boolean success, String errorMessage);
}
