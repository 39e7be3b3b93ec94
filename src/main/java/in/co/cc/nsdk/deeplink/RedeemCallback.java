package in.co.cc.nsdk.deeplink;

/**
 * Callback for {@link DeepLinkManager#redeemBranchReward(Context, int, RedeemCallback)}
 */
public interface RedeemCallback {


    /**
     * @param success true if the redemption was a success
     * @param changed true if balance got changed, false otherwise
     * @param errorMsg  error message if not successful
     */
    void onRedeemed(boolean success, boolean changed, String errorMsg);


}
