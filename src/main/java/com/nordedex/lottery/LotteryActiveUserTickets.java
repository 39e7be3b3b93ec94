/*
 * Holds a single ticket code and makes it Parcelable so it can travel between activities inside an
 * Intent, written and read back as a one-element string array.
 */
package com.nordedex.lottery;

import android.os.Parcel;
import android.os.Parcelable;

public class LotteryActiveUserTickets implements Parcelable {
    private String ticketCode;

    public LotteryActiveUserTickets(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    /**
     * Rebuilds the object from a parcel written by writeToParcel; the array length of one must
     * equal the count written there, and index 0 is always the ticket code.
     */
    protected LotteryActiveUserTickets(Parcel in) {
        String[] data = new String[1];

        in.readStringArray(data);
        this.ticketCode = data[0];

    }

    public static final Parcelable.Creator<LotteryActiveUserTickets> CREATOR = new Parcelable.Creator<LotteryActiveUserTickets>() {
        @Override
        public LotteryActiveUserTickets createFromParcel(Parcel in) {
            return new LotteryActiveUserTickets(in);
        }

        @Override
        public LotteryActiveUserTickets[] newArray(int size) {
            return new LotteryActiveUserTickets[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{ticketCode});

    }
}
