/*
 * Declares one callback for termination, taking a success flag and an error message.
 */
package in.co.cc.nsdk.network.observers;

public interface TerminateObserver extends BaseObserver {
    void onTerminated(boolean success, String errorMessage);
}
