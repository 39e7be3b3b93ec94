/*
 * Gson model pairing a league's remaining-time breakdown with its league details. Each part is
 * null when its JSON object is absent.
 */
package in.co.cc.nsdk.model.league.leaguetimeremain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeagueTimeDetailsModel {

    @SerializedName("time_remaining")
    @Expose
    public TimeRemainingModel timeRemainingModel;
    @SerializedName("league")
    @Expose
    public LeagueTimeModel leagueTimeModel;
}
