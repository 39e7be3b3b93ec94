/*
 * Launches MoiWebViewActivity for a result and relays the outcome to one WebViewListener.
 * handleActivityResult must be forwarded from the host activity's onActivityResult. It ignores
 * other request codes, reports success with the result and point extras only for RESULT_OK with
 * data, and clears the listener after any handled result, so each launch gets one callback.
 */
package in.co.cc.nsdk.reward;

import android.app.Activity;
import android.content.Intent;

import in.co.cc.nsdk.constants.NordedexConstants;
import in.co.cc.nsdk.utils.NLog;

public class RewardHtmlManager {

	private static RewardHtmlManager sInstance;
	private WebViewListener mListener;

	public static RewardHtmlManager getInstance() {
		if(sInstance == null) {
			sInstance = new RewardHtmlManager();
		}
		return sInstance;
	}
	
	/**
	 * With a null activity only an error is logged; the listener stays stored and is not called.
	 */
	public void launchWebView(Activity activity, String url, String appId, WebViewListener listener) {

		mListener = listener;

		try{
			if(activity != null){
				Intent intent =  new Intent(activity, MoiWebViewActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("appId", appId);
				activity.startActivityForResult(intent,NordedexConstants.ActivityRequestCode.REWARD_HTML_REQUEST_CODE);
			}else{
				NLog.e("launchWebView activity null");
			}

		}catch (Throwable t){
			t.printStackTrace();
			NLog.e("unable to launchWebView");
			if(mListener != null){
				mListener.onWebViewClosed(false, null, null);
			}
			mListener = null;
		}
	}
	
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != NordedexConstants.ActivityRequestCode.REWARD_HTML_REQUEST_CODE) {
			return;
		}

		if (resultCode == Activity.RESULT_OK) {
            if(data == null)
            {
            	if(mListener != null){
					mListener.onWebViewClosed(false, null, null);
				}
            }
            else
            {
            	String result=data.getStringExtra("result");
				String userTotalPoints=data.getStringExtra("userTotalPoints");

				if(mListener != null){
					mListener.onWebViewClosed(true, result, userTotalPoints);
				}
            }
		}
		else
		{
			if(mListener != null){
				mListener.onWebViewClosed(false, null, null);
			}
		}
		mListener = null;
	}
}
