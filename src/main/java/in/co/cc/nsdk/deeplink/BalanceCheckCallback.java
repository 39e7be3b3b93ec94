package in.co.cc.nsdk.deeplink;

/**
 * Callback for {@link DeepLinkManager#getBranchBalance(Context, BalanceCheckCallback)}
 *
 */
public interface BalanceCheckCallback {
    /**
     * @param success true if balance fetched correctly, false otherwise
     * @param changed true if balance got changed, false otherwise
     * @param balance  current balance, right from device. If false, then validity is not known.
     * @param error   error if the fetch  was not a  success.
     */
    void onBalanceReceived(boolean success, boolean changed, int balance, String error);
}
