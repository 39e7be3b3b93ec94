/*
 * Gson model for time left in a league, both split into days, hours, minutes and seconds and given
 * as total_seconds. Every field is a boxed Integer, null when not sent.
 */
package in.co.cc.nsdk.model.league.leaguetimeremain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeRemainingModel {

    @SerializedName("hours")
    @Expose
    public Integer hours;
    @SerializedName("seconds")
    @Expose
    public Integer seconds;
    @SerializedName("total_seconds")
    @Expose
    public Integer totalSeconds;
    @SerializedName("minutes")
    @Expose
    public Integer minutes;
    @SerializedName("days")
    @Expose
    public Integer days;
}
