package in.co.cc.nsdk.gcm;

import android.os.Bundle;

/**
 * The game's handler of push messages received while it runs.
 */
public interface GCMListener {
	void onMessageReceived(String from, Bundle data);
}
