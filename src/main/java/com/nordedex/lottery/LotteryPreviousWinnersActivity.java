/*
 * Shows a window listing previous winners received in the "winner_list" extra, one table row per
 * winner with prize name, prize image, formatted winning date, ticket code and winner name. When
 * the list is empty, the table is hidden and a text row is shown instead. Prize images load
 * through a Volley queue and image loader that are built on first use, kept for the activity's
 * life and stopped in onDestroy. Back returns to the previous screen; close goes to the main
 * lottery activity.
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
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

public class LotteryPreviousWinnersActivity extends Activity {

    private ArrayList<LotteryPreviousWinner> previousWinnersList;
    private ScrollView mScrollView;
    private TableLayout tableLayout;
    private TableRow textTableRow;
    private ImageLoader mImageLoader;
    private RequestQueue mRequestQueue;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // The window is 90% of the screen width, for example 972 pixels on a 1080-pixel display,
        // while its height wraps the content.
        int width = (int) (dm.widthPixels * 0.90);

        setContentView(LotteryUtils.getResId(this,"lottery_previous_winners_activity", "layout"));
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        Intent i = getIntent();
        previousWinnersList = new ArrayList<>();
        // The list comes entirely from the extra and replaces the empty list created on the line
        // above.
        previousWinnersList = i.getParcelableArrayListExtra("winner_list");

        Log.e("LotteryPreviousWinnersActivity", "previousWinnersList.size()::  "+previousWinnersList.size());

        mScrollView = (ScrollView) findViewById(LotteryUtils.getResId(this,"previous_winners_list_child_scrollView", "id"));
        tableLayout=(TableLayout) findViewById(LotteryUtils.getResId(this,"previous_winners_list_child_tableLayout", "id"));
        textTableRow=(TableRow) findViewById(LotteryUtils.getResId(this,"previous_winners_list_text_tableRow", "id"));

        // Exactly one of the two views is shown: the scrolling table when there are winners, the
        // text row when there are none.
        if(previousWinnersList.size()>0) {

            mScrollView.setVisibility(View.VISIBLE);
            tableLayout.setVisibility(View.VISIBLE);
            textTableRow.setVisibility(View.GONE);

            for(int j=0;j<previousWinnersList.size();j++)
            {
                // Each row is built inside its own try block, so a failure in one winner's data
                // drops only that row and the loop moves on to the next winner.
                try {

                    TableRow tr=(TableRow)getLayoutInflater().inflate(
                            LotteryUtils.getResId(this,"lottery_previous_winners_table_row_layout", "layout"), null);

                    TextView prizeTextView = (TextView)tr.findViewById(LotteryUtils.getResId(this,"prize_textView", "id"));
                    prizeTextView.setText(previousWinnersList.get(j).getPrizeName());

                    NetworkImageView prizeImageView = (NetworkImageView) tr.findViewById(LotteryUtils.getResId(this,"prize_image", "id"));
                    // getImageLoader creates the queue and loader on the first iteration and hands
                    // back the same loader on later ones.
                    mImageLoader = getImageLoader();
                    String strImageUrl = previousWinnersList.get(j).getPrizeUrl();
                    Log.v("Prize image url", String.valueOf(strImageUrl));
                    // A URL that is null, empty or the literal text "null" is skipped, leaving the
                    // image view as its layout defines it.
                    if (strImageUrl != null && !strImageUrl.equals("null") && strImageUrl.length() > 0) {
                        try {
                            // The same logo drawable serves as the placeholder while loading and
                            // as the image on error; setImageUrl then binds the view itself to the
                            // URL request.
                            mImageLoader.get(strImageUrl,
                                    ImageLoader.getImageListener(prizeImageView, LotteryUtils.getResId(this,"lottery_lucky_draw_main_logo", "drawable"), LotteryUtils.getResId(this,"lottery_lucky_draw_main_logo", "drawable")));
                            prizeImageView.setImageUrl(strImageUrl, mImageLoader);
                        } catch (Exception e) {
                            Log.d("LotteryPreviousWinnersActivity", "onCreate() called with: Exception = [" + e + "]");
                        }
                    }

                    Log.e("LotteryPreviousWinnersActivity","Winning Date :: "+previousWinnersList.get(j).getWinningDate());

                    // getActualDate expects a timestamp with a T between the date and the time; a
                    // value of another shape throws, and the outer catch drops this row.
                    String strWinnigDate = getActualDate(previousWinnersList.get(j).getWinningDate());

                    Log.e("LotteryPreviousWinnersActivity","Winning Date - New:: "+strWinnigDate);

                    TextView winningDateTextView = (TextView)tr.findViewById(LotteryUtils.getResId(this,"prize_date_textView", "id"));
                    winningDateTextView.setText(strWinnigDate);

                    TextView ticketCodeTextView = (TextView)tr.findViewById(LotteryUtils.getResId(this,"prize_ticket_code_textView", "id"));
                    ticketCodeTextView.setText(previousWinnersList.get(j).getTicketCode());

                    TextView winnerNameTextView=(TextView)tr.findViewById(LotteryUtils.getResId(this,"prize_winner_textView", "id"));
                    String strWinnerName = previousWinnersList.get(j).getWinnerName();
                    // An empty winner name shows fixed placeholder text instead of a blank cell.
                    if(strWinnerName.length()>0) {
                        winnerNameTextView.setText(strWinnerName);
                    }else{
                        winnerNameTextView.setText("Winnner name");
                    }

                    tableLayout.addView(tr);
                }
                catch(Exception e)
                {
                    System.out.println("Exception"+e);
                }
            }

        }else{

            mScrollView.setVisibility(View.GONE);
            tableLayout.setVisibility(View.GONE);
            textTableRow.setVisibility(View.VISIBLE);
        }

        Button backBtn = (Button) findViewById(LotteryUtils.getResId(this,"previous_winners_list_back_btn", "id"));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LotteryPreviousWinnersActivity.this.onBackPressed();
            }
        });

        // Close starts the main lottery activity with FLAG_ACTIVITY_CLEAR_TOP, so if that activity
        // is already in the task every activity above it, this one included, is finished; a marker
        // extra goes along with the intent.
        Button closeBtn = (Button) findViewById(LotteryUtils.getResId(this,"previous_winners_list_close_btn", "id"));
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LotteryPreviousWinnersActivity.this, LotteryMainActivity.class);
                intent.putExtra("ON_BACK_FROM_TICKET_LIST","FINISH_CALLED");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * The queue is built once on the application context rather than the activity, and the same
     * queue is returned on every later call.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    /**
     * getRequestQueue runs first so that mRequestQueue is set before the loader is built around
     * it; the loader is created at most once per activity instance.
     */
    public ImageLoader getImageLoader() {
        getRequestQueue();
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(mRequestQueue,
                    new LruBitmapCache());
        }
        return this.mImageLoader;
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue ends any pending image requests; the null check covers an empty list,
        // where no loader or queue was ever created.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Turns a timestamp shaped "YYYY-MM-DDT..." into "<day ordinal> <month> '<year>" using only
     * the date part: month "07" and day "21" give "21st Jul '", followed by the year without its
     * first two characters.
     */
    private String getActualDate(String strStartDate) {

        String[] splittedStartDate = strStartDate.split("T");

        Log.v("Start Date", splittedStartDate[0]);

        String[] tempDateArray1 = splittedStartDate[0].split("-");
        String str = LotteryUtils.getDateOrdinal(tempDateArray1[2])+" "+ LotteryUtils.getMonthName(tempDateArray1[1]) +" '"+ tempDateArray1[0].substring(2);
        return str;

    }
}
