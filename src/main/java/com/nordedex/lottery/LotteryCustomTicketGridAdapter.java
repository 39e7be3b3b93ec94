/*
 * Feeds a GridView with one text cell per ticket, filling each cell with that ticket's code. The
 * adapter keeps the caller's own list instance rather than a copy, and getCount follows its
 * current size.
 */
package com.nordedex.lottery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class LotteryCustomTicketGridAdapter extends BaseAdapter {

    private Context context;
    private final ArrayList<LotteryActiveUserTickets> gridValues;

    public LotteryCustomTicketGridAdapter(Context context, ArrayList<LotteryActiveUserTickets> activeUserTicketsList) {
        this.context = context;
        this.gridValues = activeUserTicketsList;
    }

    @Override
    public int getCount() {
        return gridValues.size();  //returns total item in the list
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View gridView;

        // Reuses the recycled cell when the grid supplies one and inflates the item layout, found
        // by name at runtime, only when it does not; the text is rewritten on every call, so a
        // reused cell never keeps another ticket's code.
        if (convertView == null) {

            gridView = inflater.inflate(
                    LotteryUtils.getResId(context, "lottery_ticket_list_grid_item", "layout"), null);

        } else {
            gridView = (View) convertView;
        }

        // set value into textview
        TextView textView = (TextView) gridView
                .findViewById(LotteryUtils.getResId(context, "grid_lottery_textView", "id"));
        textView.setText(gridValues.get(position).getTicketCode());

        return gridView;
    }

}
