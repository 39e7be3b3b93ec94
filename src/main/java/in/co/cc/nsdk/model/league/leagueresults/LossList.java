/*
 * Gson model for one entry of the league loss_list: an opponent User with win and loss counts,
 * each null when absent.
 */
package in.co.cc.nsdk.model.league.leagueresults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.co.cc.nsdk.model.challenge.getchallenge.User;

public class LossList {
    @SerializedName("losses")
    @Expose
    public Integer losses;
    @SerializedName("user")
    @Expose
    public User user;
    @SerializedName("wins")
    @Expose
    public Integer wins;
}
