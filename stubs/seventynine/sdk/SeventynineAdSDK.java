/*
 * Stand-in for the SeventyNine ad SDK: no ad server is reached, so no zone ever has an ad ready.
 */
package seventynine.sdk;

import android.app.Activity;
import android.content.Context;

public class SeventynineAdSDK {

	public interface SeventynineCallbackListener {
		void onAdStarted();

		void onVideoView25();

		void onVideoView50();

		void onVideoView75();

		void onAdFinished();

		void onClose();

		void onAdClick();

		void onSkipEnable();

		void onErrorReceived();
	}

	public void init(Activity activity) {
	}

	public void setCallbackListener(SeventynineCallbackListener listener) {
	}

	public boolean isAdReady(String zoneId, Context context, String adType, String position) {
		return false;
	}
}
