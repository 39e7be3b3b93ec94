/*
 * Gson model for a league results summary: boxed Integer totals, plus lists of opponents won and
 * lost against. Totals are null, not 0, when their key is missing. The two lists start empty, but
 * an explicit JSON null replaces them with null.
 */
package in.co.cc.nsdk.model.league.leagueresults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LeagueResults {

    @SerializedName("total_wins")
    @Expose
    public Integer totalWins;
    @SerializedName("win_list")
    @Expose
    public List<WinList> winList = new ArrayList<WinList>();
    @SerializedName("total_played")
    @Expose
    public Integer totalPlayed;
    /**
     * win_percentage arrives as a whole number, so any fraction must already be rounded by the
     * server.
     */
    @SerializedName("win_percentage")
    @Expose
    public Integer winPercentage;
    @SerializedName("loss_list")
    @Expose
    public List<LossList> lossList = new ArrayList<LossList>();
    @SerializedName("total_oppn")
    @Expose
    public Integer totalOppn;
    @SerializedName("total_losses")
    @Expose
    public Integer totalLosses;

}
