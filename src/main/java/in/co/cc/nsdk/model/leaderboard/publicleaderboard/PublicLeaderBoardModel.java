/*
 * Gson model for the public leaderboard: the all list of All entries, empty if the key is missing.
 */
package in.co.cc.nsdk.model.leaderboard.publicleaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PublicLeaderBoardModel {

    @SerializedName("all")
    @Expose
    public List<All> all = new ArrayList<All>();
}
