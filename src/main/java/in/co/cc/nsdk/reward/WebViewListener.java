/*
 * Callback reporting the web view's close status, message and point total.
 */
package in.co.cc.nsdk.reward;

public interface WebViewListener {
    void onWebViewClosed(boolean bReqStatus, String strReqMsg, String strUserPoints);
}
