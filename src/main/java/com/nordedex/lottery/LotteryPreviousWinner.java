/*
 * Carries one past win (date, ticket code, winner, prize name and prize image URL) and makes it
 * Parcelable so lists of winners can be passed as an Intent extra. Writing and reading both use a
 * five-element string array whose slot order is fixed: date, ticket code, winner, prize name,
 * prize URL.
 */
package com.nordedex.lottery;

import android.os.Parcel;
import android.os.Parcelable;

public class LotteryPreviousWinner implements Parcelable {

    private String winningDate;
    private String ticketCode;
    private String winnerName;
    private String prizeName;
    private String prizeUrl;

    /**
     * The argument order here (prize name, prize URL, date, ticket code, winner) differs from both
     * the field order and the parcel slot order, so callers must match parameters by position.
     */
    public LotteryPreviousWinner(String mPrizeName, String mPrizeUrl, String mWinningDate, String mTicketCode, String mWinnerName) {
        this.winningDate = mWinningDate;
        this.ticketCode = mTicketCode;
        this.winnerName = mWinnerName;
        this.prizeName = mPrizeName;
        this.prizeUrl = mPrizeUrl;
    }

    public String getWinnerName() {
        return winnerName;
    }

    public void setWinnerName(String winnerName) {
        this.winnerName = winnerName;
    }


    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }


    public String getWinningDate() {
        return winningDate;
    }

    public void setWinningDate(String winningDate) {
        this.winningDate = winningDate;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPrizeUrl() {
        return prizeUrl;
    }

    public void setPrizeUrl(String prizeUrl) {
        this.prizeUrl = prizeUrl;
    }

    /**
     * The array length must equal the five values written by writeToParcel, and each index must
     * map to the same field as there; changing the order on one side alone shifts every later
     * field into the wrong slot.
     */
    protected LotteryPreviousWinner(Parcel in) {

        String[] data = new String[5];
        in.readStringArray(data);
        this.winningDate = data[0];
        this.ticketCode = data[1];
        this.winnerName = data[2];
        this.prizeName = data[3];
        this.prizeUrl = data[4];
    }

    public static final Parcelable.Creator<LotteryPreviousWinner> CREATOR = new Parcelable.Creator<LotteryPreviousWinner>() {
        @Override
        public LotteryPreviousWinner createFromParcel(Parcel in) {
            return new LotteryPreviousWinner(in);
        }

        @Override
        public LotteryPreviousWinner[] newArray(int size) {
            return new LotteryPreviousWinner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{winningDate, ticketCode, winnerName, prizeName, prizeUrl});

    }
}
