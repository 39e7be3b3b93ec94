/*
 * Callback that receives TryAndBuyManager.TryAndBuyState codes as the trial or purchase flow moves
 * on.
 */
package in.co.cc.nsdk.trynbuy;

public interface TryAndBuyListner
{
	public void onStatusChange(int status);
}
