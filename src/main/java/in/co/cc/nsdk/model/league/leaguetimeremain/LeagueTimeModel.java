/*
 * Holds one league's name and its start and end times as strings, which Gson fills from the JSON
 * keys name, start_time and end_time.
 */
package in.co.cc.nsdk.model.league.leaguetimeremain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The league the remaining time is for.
 */
public class LeagueTimeModel {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("start_time")
    @Expose
    public String startTime;
    @SerializedName("end_time")
    @Expose
    public String endTime;
}
