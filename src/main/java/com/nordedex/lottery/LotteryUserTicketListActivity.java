/*
 * Shows the user's tickets, received in the "tickets_list" extra, in a window holding a count line
 * and a grid with one cell per ticket code. The grid is filled by LotteryCustomTicketGridAdapter
 * over that same list. Back returns to the previous screen, and close brings the main lottery
 * activity to the top of the task.
 */
package com.nordedex.lottery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

public class LotteryUserTicketListActivity extends Activity {

    ArrayList<LotteryActiveUserTickets> activeUserTicketsList;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // The window is 90% of the screen width, so a 1080-pixel display gives 972 pixels, and its
        // height wraps the content.
        int width = (int) (dm.widthPixels * 0.90);

        setContentView(LotteryUtils.getResId(this,"lottery_user_ticket_list_activity", "layout"));
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);


        Intent i = getIntent();
        activeUserTicketsList = new ArrayList<>();
        // The list comes entirely from the extra and replaces the empty list created on the line
        // above.
        activeUserTicketsList = i.getParcelableArrayListExtra("tickets_list");

        Log.e("LotteryUserTicketListActivity", "activeUserTicketsList.size()::  "+activeUserTicketsList.size());

        TextView ticketsCountTextView=(TextView)findViewById(LotteryUtils.getResId(this,"user_ticket_list_count", "id"));
        // The count is the size of the received list, for example "Total Tickets - 3" for three
        // tickets.
        ticketsCountTextView.setText("Total Tickets - "+activeUserTicketsList.size());

        final GridView gridView=(GridView)findViewById(LotteryUtils.getResId(this,"user_ticket_list_gridView", "id"));

        gridView.setAdapter(new LotteryCustomTicketGridAdapter(this, activeUserTicketsList));


        Button backBtn = (Button) findViewById(LotteryUtils.getResId(this,"user_ticket_list_back_btn", "id"));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LotteryUserTicketListActivity.this.onBackPressed();
            }
        });

        Button closeBtn = (Button) findViewById(LotteryUtils.getResId(this,"user_ticket_list_close_btn", "id"));
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FLAG_ACTIVITY_CLEAR_TOP finishes every activity above an existing main activity
                // in the task, this one included; the marker extra travels with the intent.
                Intent intent = new Intent(LotteryUserTicketListActivity.this, LotteryMainActivity.class);
                intent.putExtra("ON_BACK_FROM_TICKET_LIST","FINISH_CALLED");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
}
