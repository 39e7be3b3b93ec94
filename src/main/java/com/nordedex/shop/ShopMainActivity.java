/*
 * Shows a fullscreen shop screen. On create it picks a product-feed URL from the GAME_NAME extra,
 * fetches a JSON array through Volley behind a progress dialog, turns each object into a ShopItem,
 * and hands the list to a horizontal list adapter. Tapping a row opens that item's product URL
 * with an ACTION_VIEW intent, and the close button finishes the activity. The request queue and
 * image loader are created lazily and shared, so the adapter loads images through the same queue;
 * onDestroy stops that queue. The dialog is dismissed on response, error or pause, and onPause
 * drops it so a later show builds a new one.
 */
package com.nordedex.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import com.nordedex.lottery.LotteryUtils;
import com.nordedex.lottery.LruBitmapCache;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shop screen listing store products for the supported games.
 */
public class ShopMainActivity extends Activity {

    /**
     * Private variables that are used inside the {@link ShopMainActivity}
     */

    private static String TAG = ShopMainActivity.class.getSimpleName(); //TAG for the activity
    private ArrayList<ShopItem> shopList; //Parent ArrayList used for storing ShopItems
    private ProgressDialog pDialog; //Progress Bar displayed to the user when the PHP link is fetching the products
    private HorizontalListView hListView; //Horizontal List View used to display products in a sideways fashion
    private RequestQueue mRequestQueue; //RequestQueue variable for Volley Net Requests
    private ImageLoader mImageLoader; //Image Loader to load product pictures in Network Image Views
    /** The store server and its image server; a setting, so a run can point them at this machine. */
    public static String storeHost = "http://store.example";
    public static String imageHost = "http://images.example";
    /**
     * Built from storeHost when the instance is constructed, so a change to storeHost reaches only
     * activities created afterwards; this URL stays in use when the extra is missing or
     * unrecognised.
     */
    private String shopUrl = storeHost + "/mobile/third_party_app/jungle_run.php";
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Make fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Code to add screen on feature
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(LotteryUtils.getResId(this,"shop_activity_main","layout"));

        //Code to get the game name, if CB -> Jungle Run, if MR -> Cricket
        Bundle extras = getIntent().getExtras();
        // Null extras or a missing key leave the default URL in place.
        String gameName = extras != null ? extras.getString("GAME_NAME") : null;
        if(gameName!=null) {
            Log.e(TAG,"GameName: "+gameName);
            // "CBJR" gives the same URL as the default, and any name other than the two checked
            // here also keeps the default.
            if(gameName.equals("CBJR")) {
                shopUrl = storeHost + "/mobile/third_party_app/jungle_run.php";
            } else if(gameName.equals("Mighty Raju Cricket"))
                shopUrl = storeHost + "/mobile/third_party_app/cricket.php";
        }

        //Initialize the shopList ArrayList
        shopList = new ArrayList<ShopItem>();

        //View the horizontal list view
        hListView = (HorizontalListView) findViewById(LotteryUtils.getResId(this, "hlistview", "id"));
        // The position indexes shopList directly, which works because the adapter is built over
        // the same list in the same order.
        hListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShopItem si = shopList.get(position);
                String strProductUrl = si.getProductUrl();

                // startActivity throws if no app can handle the parsed URL; the exception is
                // caught and a toast is shown instead of crashing.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(strProductUrl));
                    startActivity(i);
                } catch(Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ShopMainActivity.this,"OOPS! Something went wrong. Please try again later!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        //The next set of quick operations are done in the background as the shop loads
        getShopList();//Get the list of shop items and once received, fill the list view
        Button closeBtn = (Button)findViewById(LotteryUtils.getResId(this,"shop_main_close_btn","id"));
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Method which parses and gets the Shop Items list
     */
    private void getShopList() {

        String tag_json_obj = "json_obj_shop_list";
        Log.v(TAG,shopUrl);

        showProgressDialog();

        JsonArrayRequest jsonRequest = new JsonArrayRequest(shopUrl, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray responseArray) {
                Log.v("Array length", "" + responseArray.length());
                for(int i=0;i<responseArray.length();i++) {
                    // An object missing any of the five keys throws JSONException and is skipped
                    // while the loop continues; the dialog is dismissed early, but the adapter is
                    // still set below.
                    try {
                        JSONObject jsonObject = responseArray.getJSONObject(i);
                        String productId = jsonObject.getString("product_id");
                        String productName = jsonObject.getString("product_name");
                        String productPrice = jsonObject.getString("product_price");
                        String productImageUrl = jsonObject.getString("product_image");
                        String productUrl = jsonObject.getString("product_url");
                        ShopItem shopItem = new ShopItem();
                        shopItem.setProductId(productId);
                        shopItem.setProductName(productName);
                        shopItem.setProductPrice(productPrice);
                        shopItem.setProductImageUrl(imageHost + "/media/catalog/product"+productImageUrl);
                        shopItem.setProductUrl(productUrl);
                        shopList.add(shopItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissProgressDialog();
                    }
                }

                // The adapter is set once, after every object has been parsed, and it keeps a
                // reference to shopList itself, not a copy.
                hListView.setAdapter(new HAdapter(ShopMainActivity.this,shopList));
                dismissProgressDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
                dismissProgressDialog();
                Toast.makeText(ShopMainActivity.this,"Network Connectivity problem. Check you internet connection and try again.",Toast.LENGTH_SHORT).show();
            }
        });

        // Disabling the cache makes each fetch go to the server instead of replaying a stored
        // response.
        jsonRequest.setShouldCache(false);
        addToRequestQueue(jsonRequest, tag_json_obj);
    }

    /**
     * Method to show progress dialog
     */
    private void showProgressDialog() {
        // The dialog is reused while the field is set; onPause clears the field, so the next call
        // builds a fresh dialog.
        if(pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    /**
     * Method to dismiss progress dialog
     */
    private void dismissProgressDialog() {
        // Does nothing once the activity is finishing or after onPause has dropped the dialog, so
        // a response that arrives late leaves no dialog to touch.
        if(!isFinishing() && pDialog!=null)
            pDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(pDialog!=null)
            pDialog.dismiss();

        pDialog = null;
    }

    /**
     * Lazily creates the Volley request queue.
     * @return the request queue
     */
    public RequestQueue getRequestQueue() {
        // The queue is built on the application context and created only on first use.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        // Called first so that mRequestQueue is non-null when the ImageLoader reads the field
        // directly.
        getRequestQueue();
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(this.mRequestQueue,
                    new LruBitmapCache());
        }
        return this.mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG,"onDestroy() called with: -- Removing cache");
        // Stopping the queue halts its dispatchers, so requests that are still pending are not
        // processed after the activity is gone.
        if(mRequestQueue!=null)
            mRequestQueue.stop();
    }

    /**
     * The VH inner class subclass
     */
    class HViewHolder{
        Button titleBtn,priceBtn;
        NetworkImageView itemImgView;
    }

    /**
     * The HAdapter which sets are data using VH
     */
    private class HAdapter extends BaseAdapter {

        LayoutInflater inflater;
        ArrayList<ShopItem> mArrayShopList;
        /**
         * The field initialiser calls the activity's getImageLoader, which creates the queue and
         * loader if they do not exist yet.
         */
        ImageLoader imageLoader = getImageLoader();

        public HAdapter(Context context, ArrayList<ShopItem> arrayShopList){
            inflater = LayoutInflater.from(context);
            mArrayShopList = arrayShopList;
        }

        @Override
        public int getCount() {
            return mArrayShopList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the ShopItem; the click listener reads shopList itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            try{
                HViewHolder holder;
                // Only a new row is inflated and given a holder; a recycled row takes its holder
                // back from the tag.
                if(convertView==null){
                    convertView = inflater.inflate(LotteryUtils.getResId(ShopMainActivity.this,"shop_inflate_view","layout"), parent, false);
                    holder = new HViewHolder();
                    holder.titleBtn = (Button) convertView.findViewById(LotteryUtils.getResId(ShopMainActivity.this, "shop_title_btn", "id"));
                    holder.priceBtn = (Button) convertView.findViewById(LotteryUtils.getResId(ShopMainActivity.this, "shop_item_price_btn", "id"));
                    holder.itemImgView = (NetworkImageView) convertView.findViewById(LotteryUtils.getResId(ShopMainActivity.this, "shop_imageview", "id"));
                    convertView.setTag(holder);
                }else{
                    holder = (HViewHolder) convertView.getTag();
                    // Clears the recycled row's previous image URL before the new item is bound,
                    // so an image from the row's old position is not left in place.
                    holder.itemImgView.setImageUrl(null, imageLoader);
                }

                if(imageLoader==null)
                    imageLoader = getImageLoader();

                ShopItem si = mArrayShopList.get(position);
                holder.titleBtn.setText(si.getProductName());
                String strPrice = si.getProductPrice();
                // Keeps only the digits before the first dot, without rounding: "499.99" is shown
                // as "RS. 499".
                if(strPrice.contains("."))
                    strPrice = strPrice.substring(0,strPrice.indexOf("."));
                holder.priceBtn.setText("RS. "+strPrice);

                if(holder.itemImgView != null) {
                    String url = si.getProductImageUrl();
                    // Requests the image at no more than 180 by 100, showing the placeholder
                    // drawable while it loads and the alert icon if it fails; the next line then
                    // binds the same URL to the view.
                    imageLoader.get(url,ImageLoader.getImageListener(holder.itemImgView,LotteryUtils.getResId(ShopMainActivity.this,"shop_image_placeholder", "drawable"), android.R.drawable.ic_dialog_alert),180,100);
                    holder.itemImgView.setImageUrl(url,imageLoader);
                }

            }catch (Throwable e){
                e.printStackTrace();
            }
            return convertView;
        }
    }
}
