/*
 * Gson model for a leaderboard that includes the caller: their own entry in you, plus the shared
 * list of All rows.
 */
package in.co.cc.nsdk.model.leaderboard.userleaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.co.cc.nsdk.model.leaderboard.publicleaderboard.All;

import java.util.ArrayList;
import java.util.List;

public class GenericLeaderBoardModel {

    /**
     * Null when the response has no you object, for example when the caller has no ranked score.
     */
    @SerializedName("you")
    @Expose
    public You you;
    @SerializedName("all")
    @Expose
    public List<All> all = new ArrayList<All>();
}
