/*
 * Shows a full-screen cross-promotion ad (an image or a video) for another game, chosen for the ad
 * spot id passed in the launching intent. onCreate reads a JSON campaign list from default shared
 * preferences and walks it with a labelled loop until a campaign listing that spot yields a game
 * that is not installed and has a usable media URL. A cached file is shown at once; otherwise a
 * DownloadTask fetches it on a background thread and hands it to downloadFile, which shows an
 * image or passes a video to onDownloadCompleted. The static observer set by init receives visit
 * and click events, and taps open the promoted game's store page. The activity closes itself on
 * return from the store, on the close button, on download or player errors, or when nothing
 * qualifies.
 */
package com.nordedex.crosspromotion;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.nordedex.chotabheemthehero.R;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Statics are shared by every instance, so init and showLogs must be called before the activity is
 * started for their settings to apply to it.
 */
public class CrossPromotionActivity extends Activity {

    /**
     * Receives analytics events. Every event in this class uses the same tag, and the map always
     * holds "action", "game_name_promotion" and "spot_id_promotion".
     */
    public interface CrossPromotionEventsObserver {
        void onListenEvents(String tag, HashMap<String, String> map);
    }

    /**
     * Shown while media is loading. It is hidden when an image is set or when the video is
     * prepared, errors or completes.
     */
    private ProgressBar progressBar1;
    private VideoView mVideoView;
    /**
     * adSpotId comes from the intent. gamePackageName and crossPromoTypeFormat are overwritten
     * while the campaign loop runs, so the click handler sees the values that were current when
     * the loop stopped.
     */
    private String adSpotId, gamePackageName, crossPromoTypeFormat;
    /**
     * Gates most of the verbose logging in this class. The "Log.i" calls and the download error
     * log are not gated and always print.
     */
    public static boolean toShowLog = false;
    /**
     * When this is null, every event is silently dropped.
     */
    public static CrossPromotionEventsObserver eCrossPromoCallBack = null;
    /**
     * Set by a tap just before the store page is opened. onResume reads it so that returning from
     * the store closes the ad.
     */
    private boolean isClicked = false;

    /**
     * Only the latest observer is kept, and it stays in place across all later launches until it
     * is replaced.
     */
    public static void init(CrossPromotionEventsObserver eventsCallback) {
        eCrossPromoCallBack = eventsCallback;
    }

    public static void showLogs(boolean toShow) {
        toShowLog = toShow;
    }

    /**
     * Builds the screen and then picks the media to show. The visit event is sent first, the views
     * are bound, and only then does the selection loop run, because that loop toggles view
     * visibility directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen hides the status bar, and keep-screen-on stops the display from dimming while
        // a video plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //****************** Getting ad spot id from intent ****************//
        adSpotId = this.getIntent().getExtras().getString("AdSpotId");
        // The visit event is sent before any campaign has been examined, so it does not depend on
        // the outcome of the selection below.
        HashMap<String,String> params = new HashMap<>();
        params.put("action","visit");
        params.put("game_name_promotion",gamePackageName);
        params.put("spot_id_promotion",adSpotId);

        if (eCrossPromoCallBack != null) {
            eCrossPromoCallBack.onListenEvents("CBhero_Cross_Promotion",params);
        }

        // The layout must be inflated before any findViewById call below; otherwise those calls
        // return null.
        setContentView(R.layout.cross_promotion_main_activity);

        // The campaign list is stored as one JSON string under a fixed key. The default argument
        // is used when that key has never been written.
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(this.getApplicationContext());
        Gson gson = new Gson();
        String json = appSharedPrefs.getString("CROSS_PROMO_MAIN_LIST", "");
        // TypeToken keeps the generic element type, so Gson builds CrossPromoMainModel objects
        // instead of generic maps.
        Type type = new TypeToken<ArrayList<CrossPromoMainModel>>(){}.getType();
        final ArrayList<CrossPromoMainModel> crossPromoMainList = gson.fromJson(json, type);

        if (toShowLog) {
            Log.e("CrossPromotionActivity", "Campaign List size :: " + crossPromoMainList.size());
            for (int i = 0; i < crossPromoMainList.size(); i++) {
                Log.e("CrossPromotionActivity", "Campaign Name :: " + crossPromoMainList.get(i).getCampaignName());
                Log.e("CrossPromotionActivity", "Campaign Format :: " + crossPromoMainList.get(i).getCampaignFormat());
            }
        }


        // These are the image, video and progress views that the selection loop switches between.
        // For image ads the video view is hidden, and for video ads the image view is hidden.
        final ImageView mainImageView = (ImageView) findViewById(R.id.cross_promo_main_imageView1);
        progressBar1 = (ProgressBar) findViewById(R.id.cross_promo_main_progressBar);
        mVideoView = (VideoView) findViewById(R.id.cross_promo_main_videoView);
        FrameLayout mainFrameLayout = (FrameLayout) findViewById(R.id.cross_promo_main_frameLayout);


        // The tap target is the whole frame. Its behaviour depends on crossPromoTypeFormat as it
        // stands at tap time, not at the time the listener is registered.
        mainFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is set even when the game is already installed and no store page opens. In
                // that case the activity closes on a later resume.
                isClicked = true;
                // stop playback and open game page in google play
                if (crossPromoTypeFormat.equalsIgnoreCase("Video")) {

                    // Playback is stopped before the store is opened, so the audio does not keep
                    // playing behind it.
                    mVideoView.stopPlayback();

                    // The store is opened only for a game that is not installed. The video branch
                    // reports "video_click" and the image branch reports "interstitial_click".
                    if (!CrossPromoUtils.isAppInstalled(CrossPromotionActivity.this,gamePackageName)) {
                        HashMap<String,String> params = new HashMap<>();
                        params.put("action","video_click");
                        params.put("game_name_promotion",gamePackageName);
                        params.put("spot_id_promotion",adSpotId);

                        if (eCrossPromoCallBack != null) {
                            eCrossPromoCallBack.onListenEvents("CBhero_Cross_Promotion",params);
                        }
                        // The market scheme is tried first. If no app can handle it, startActivity
                        // throws ActivityNotFoundException and the same page is opened through the
                        // web URL instead.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + gamePackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + gamePackageName)));
                        }
                    }
                } else if (crossPromoTypeFormat.equalsIgnoreCase("Image")) {

                    // This mirrors the video branch but has no playback to stop.
                    if (!CrossPromoUtils.isAppInstalled(CrossPromotionActivity.this,gamePackageName))
                    {
                        HashMap<String,String> params = new HashMap<>();
                        params.put("action","interstitial_click");
                        params.put("game_name_promotion",gamePackageName);
                        params.put("spot_id_promotion",adSpotId);

                        if (eCrossPromoCallBack != null) {
                            eCrossPromoCallBack.onListenEvents("CBhero_Cross_Promotion",params);
                        }

                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + gamePackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + gamePackageName)));
                        }
                    }
                }
            }
        });

        // Gets one entry for each campaign that does not list the requested spot. After the loop
        // its size is compared with the campaign count.
        ArrayList<String> matchedSpotIdCountList = new ArrayList<String>();
        // The label lets every show, download or permission outcome leave all the nested loops at
        // once. As a result, at most one medium is chosen per launch.
        loop:
        for (int i = 0; i < crossPromoMainList.size(); i++) {

            // Rebuilt for each campaign. It holds only that campaign's games that are not
            // installed, in their original list order.
            ArrayList<CrossPromoImagesModel> notInstalledList = new ArrayList<CrossPromoImagesModel>();
            ArrayList<CrossPromoSpotModel> tempSpotIdList = crossPromoMainList.get(i).getSpotItems();
            ArrayList<CrossPromoImagesModel> tempImageList = crossPromoMainList.get(i).getImagesItems();
            // Overwritten for each campaign, including campaigns whose spots do not match. If the
            // loop runs to the end, it holds the last campaign's format.
            crossPromoTypeFormat = crossPromoMainList.get(i).getCampaignFormat();
            String autoShuffle = crossPromoMainList.get(i).getAutoShuffle();

            boolean spotMatched = false;
            // A campaign can list several spots. Every matching spot re-runs the same selection,
            // but the first successful one leaves through the break.
            for (int j = 0; j < tempSpotIdList.size(); j++) {

                //************************** Checking Ad spot id matched or not ************************//

                String campaignSpotId = tempSpotIdList.get(j).getGameSpotName();
                // The spot match ignores case, so for example "Level_End" matches "level_end".
                if (campaignSpotId.equalsIgnoreCase(adSpotId)) {
                    spotMatched = true;

                    // Collects the uninstalled games and overwrites gamePackageName along the way.
                    // The branches below set it again for the game that is actually chosen.
                    for (int m = 0; m < tempImageList.size(); m++) {
                        gamePackageName = tempImageList.get(m).getPackageName();

                        if (!CrossPromoUtils.isAppInstalled(this,gamePackageName)) {
                            Log.i("CrossPromotionActivity", "........Game not installed........: " + gamePackageName);
                            notInstalledList.add(tempImageList.get(m));
                        }
                    }


                    Log.i("CrossPromotionActivity", "^^^^^^^^^^^^^^^^ Autoshuffle : " + autoShuffle);

                    //************************** Not installed games list size greater than "0" ************************//

                    if (notInstalledList.size() > 0) {

                        // The loop over k ends at the first game that gets shown or downloaded. A
                        // game whose URL is null or the text "null" is skipped, and the next k is
                        // tried.
                        for (int k = 0; k < notInstalledList.size(); k++) {

                            //************************** Auto Shuffle yes ************************//

                            if (autoShuffle.equalsIgnoreCase("Yes")) {

                                // With auto shuffle on, no priority is checked. The first
                                // uninstalled game in list order that has a usable URL wins.
                                gamePackageName = notInstalledList.get(k).getPackageName();
                                String imageUrl = notInstalledList.get(k).getAdImagePath();

                                // The format is compared case-insensitively. A format that is
                                // neither "Image" nor "Video" shows nothing, and the loop moves on
                                // to the next game.
                                if (crossPromoTypeFormat.equalsIgnoreCase("Image")) {
                                    if (imageUrl != null)
                                        if (!imageUrl.equalsIgnoreCase("null")) {
                                            if (toShowLog) {
                                                Log.i("CrossPromotionActivity", "imageUrl :: " + imageUrl);
                                            }
                                            // The visibility is switched to image mode, and the
                                            // progress bar is shown until a bitmap is in place.
                                            if (mVideoView.getVisibility() == View.VISIBLE)
                                                mVideoView.setVisibility(View.GONE);

                                            if (mainImageView.getVisibility() == View.GONE)
                                                mainImageView.setVisibility(View.VISIBLE);

                                            if (progressBar1.getVisibility() == View.GONE)
                                                progressBar1.setVisibility(View.VISIBLE);

                                            // A cached local copy is looked for at the path that
                                            // CrossPromoUtils derives from the URL. If it exists,
                                            // no network request is made.
                                            String path = CrossPromoUtils.getFilePath(this, imageUrl);
                                            File file = new File(path);
                                            if (file.exists()) {
                                                if (toShowLog) {
                                                    Log.e("CrossPromotionActivity", "################### IMAGE FILE EXISTS ########################### _!!!!!!!!!_666666666");
                                                    Log.e("CrossPromotionActivity", "^^^^^^^^^^^^^^^^^^^^^^ Image already downloaded ^^^^^^^^^^^^^^^^^^^^^ _!!!!!!!!! downloadedPath :: " + file.getAbsolutePath());
                                                }

                                                // RGB_565 uses 2 bytes per pixel instead of the 4
                                                // bytes of ARGB_8888. For example, a 1280x720 image
                                                // takes about 1.8 MB instead of 3.7 MB; dithering
                                                // softens the reduced colour depth.
                                                BitmapFactory.Options options = new BitmapFactory.Options();
                                                options.inJustDecodeBounds = false;
                                                options.inPreferredConfig = Bitmap.Config.RGB_565;
                                                options.inDither = true;
                                                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                                                mainImageView.setImageBitmap(myBitmap);
                                                progressBar1.setVisibility(View.GONE);
                                                // The image is already on screen, so the search over
                                                // all campaigns ends here.
                                                break loop;

                                            } else {
                                                if (toShowLog) {
                                                    Log.e("CrossPromotionActivity", "^^^^^^^^^^^^^^^^^^^^ Image FILE DOES NOT EXISTS ^^^^^^^^^^^^^^^^^^^^^^^  _!!!!!!!!!_7777777777:: DOWNLOAD IMAGE");
                                                }
                                                // file does not exist
                                                if (CrossPromoUtils.isExternalStorageAvailable()) {
                                                    if (toShowLog) {
                                                        Log.e("CrossPromotionActivity", "External storage is available_11");
                                                    }
                                                    // A download is started only if the write permission
                                                    // is held. Otherwise a dialog is shown and the
                                                    // search stops, leaving the progress bar visible.
                                                    if (CrossPromoUtils.hasPermissionGranted(CrossPromotionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                        // The empty first argument tells downloadFile that
                                                        // this is an image to display, not a video to play.
                                                        new DownloadTask().execute("", imageUrl);
                                                        break loop;
                                                    } else { // Permission not granted
                                                        if (toShowLog) {
                                                            Log.e("CrossPromotionActivity", "........ Write to external storage :: Permissions not granted ...........");
                                                        }
                                                        CrossPromoUtils.showAlertDialog(CrossPromotionActivity.this, "Grant permissions for functioning of app. Go to App settings and turn ON the permissions.");
                                                        break loop;
                                                    }
                                                } else {
                                                    // No external storage available
                                                    if (toShowLog) {
                                                        Log.e("CrossPromotionActivity", "External storage not available _before Image_VideoTask()");
                                                    }

                                                    // The download still proceeds without external
                                                    // storage, because downloadFile then writes under
                                                    // the app's own data directory.
                                                    new DownloadTask().execute("", imageUrl);
                                                    break loop;
                                                }
                                            }
                                        }

                                } else if (crossPromoTypeFormat.equalsIgnoreCase("Video")) {

                                    // The visibility is switched to video mode before the URL is
                                    // checked. If the URL is unusable, the views stay switched
                                    // while the next game is tried.
                                    if (mVideoView.getVisibility() == View.GONE)
                                        mVideoView.setVisibility(View.VISIBLE);

                                    if (mainImageView.getVisibility() == View.VISIBLE)
                                        mainImageView.setVisibility(View.GONE);

                                    if (progressBar1.getVisibility() == View.GONE)
                                        progressBar1.setVisibility(View.VISIBLE);


                                    // Video ads use the separate video URL. imageUrl is passed
                                    // along only as the non-empty marker that selects playback.
                                    String videoUrl = notInstalledList.get(k).getAdVideoUrl();

                                    if (videoUrl != null)
                                        if (!videoUrl.equalsIgnoreCase("null")) {
                                            if (toShowLog) {
                                                Log.i("CrossPromotionActivity", "videoUrl :: " + videoUrl);
                                            }

                                            String path = CrossPromoUtils.getFilePath(this, videoUrl);
                                            File file = new File(path);
                                            if (file.exists()) {
                                                if (toShowLog) {
                                                    Log.e("CrossPromotionActivity", "################### FILE EXISTS ###########################");
                                                    Log.e("CrossPromotionActivity", "^^^^^^^^^^^^^^^^^^^^^^ Video already downloaded ^^^^^^^^^^^^^^^^^^^^^ downloadedPath :: " + path);
                                                }
                                                // The cached video goes straight to playback on the
                                                // UI thread. No download task is started.
                                                onDownloadCompleted(imageUrl, path);
                                                break loop;

                                            } else {
                                                // file does not exist
                                                if (toShowLog) {
                                                    Log.e("CrossPromotionActivity", "^^^^^^^^^^^^^^^^^^^^ FILE DOES NOT EXISTS ^^^^^^^^^^^^^^^^^^^^^^^");
                                                }

                                                if (CrossPromoUtils.isExternalStorageAvailable()) {
                                                    if (toShowLog) {
                                                        Log.e("CrossPromotionActivity", "External storage is available");
                                                    }
                                                    if (CrossPromoUtils.hasPermissionGranted(CrossPromotionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                        // The image URL goes first so that downloadFile sees
                                                        // a non-empty marker and plays the saved file.
                                                        new DownloadTask().execute(imageUrl, videoUrl);
                                                        break loop;
                                                    } else { // Permission not granted
                                                        if (toShowLog) {
                                                            Log.e("CrossPromotionActivity", "........ Write to external storage :: Permissions not granted ...........");
                                                        }
                                                        CrossPromoUtils.showAlertDialog(CrossPromotionActivity.this, "Grant permissions for functioning of app. Go to App settings and turn ON the permissions.");
                                                        break loop;
                                                    }
                                                } else {
                                                    // No external storage available
                                                    if (toShowLog) {
                                                        Log.e("CrossPromotionActivity", "External storage not available");
                                                    }

                                                    // As with images, the download proceeds anyway and
                                                    // lands in the internal fallback directory.
                                                    new DownloadTask().execute(imageUrl, videoUrl);
                                                    break loop;
                                                }
                                            }
                                        }
                                }
                            }
                            //************************** Auto Shuffle NO ************************//
                            else {

                                String priority = notInstalledList.get(k).getPriority();
                                // With auto shuffle off, game k of those not installed is used
                                // only when its priority text equals its 1-based position among
                                // them. For example, index 0 needs "1"
                                // and index 2 needs "3". The comparison is case-insensitive text,
                                // so "01" does not match 1.
                                if (priority.equalsIgnoreCase((k + 1) + "")) {

                                    // A game that passes the priority check is handled exactly
                                    // like the auto-shuffle path: it is shown from the cache or
                                    // downloaded, and the search ends.
                                    gamePackageName = notInstalledList.get(k).getPackageName();
                                    String imageUrl = notInstalledList.get(k).getAdImagePath();


                                    // This image branch repeats the auto-shuffle image logic. Only
                                    // the log texts differ.
                                    if (crossPromoTypeFormat.equalsIgnoreCase("Image")) {
                                        if (imageUrl != null)
                                            if (!imageUrl.equalsIgnoreCase("null")) {

                                                if (toShowLog) {
                                                    Log.i("CrossPromotionActivity", "imageUrl :: " + imageUrl);
                                                }


                                                if (mVideoView.getVisibility() == View.VISIBLE)
                                                    mVideoView.setVisibility(View.GONE);

                                                if (mainImageView.getVisibility() == View.GONE)
                                                    mainImageView.setVisibility(View.VISIBLE);

                                                if (progressBar1.getVisibility() == View.GONE)
                                                    progressBar1.setVisibility(View.VISIBLE);


                                                // The cache check uses the same derived path as the
                                                // auto-shuffle branch, so a file saved by either
                                                // path is reused by both.
                                                String path = CrossPromoUtils.getFilePath(this, imageUrl);
                                                File file = new File(path);
                                                if (file.exists()) {
                                                    if (toShowLog) {
                                                        Log.e("CrossPromotionActivity", "################### IMAGE FILE EXISTS ###########################_!!!!!!!!!99999999999");
                                                        Log.e("CrossPromotionActivity", "^^^^^^^^^^^^^^^^^^^^^^ Image already downloaded ^^^^^^^^^^^^^^^^^^^^^ downloadedPath :: " + path);
                                                    }
                                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                                    options.inJustDecodeBounds = false;
                                                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                                                    options.inDither = true;
                                                    Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                                                    mainImageView.setImageBitmap(myBitmap);
                                                    progressBar1.setVisibility(View.GONE);
                                                    break loop;
                                                } else {
                                                    // file does not exist
                                                    if (toShowLog) {
                                                        Log.e("CrossPromotionActivity", "^^^^^^^^^^^^^^^^^^^^ Image FILE DOES NOT EXISTS ^^^^^^^^^^^^^^^^^^^^^^^  _!!!!!!!!!_888888888:: DOWNLOAD IMAGE");
                                                    }
                                                    if (CrossPromoUtils.isExternalStorageAvailable()) {
                                                        if (toShowLog) {
                                                            Log.e("CrossPromotionActivity", "External storage is available_11");
                                                        }
                                                        if (CrossPromoUtils.hasPermissionGranted(CrossPromotionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                            // The empty marker again selects image display after
                                                            // the download.
                                                            new DownloadTask().execute("", imageUrl);
                                                            break loop;
                                                        } else { // Permission not granted
                                                            if (toShowLog) {
                                                                Log.e("CrossPromotionActivity", "........ Write to external storage :: Permissions not granted ...........");
                                                            }
                                                            CrossPromoUtils.showAlertDialog(CrossPromotionActivity.this, "Grant permissions for functioning of app. Go to App settings and turn ON the permissions.");
                                                            break loop;
                                                        }
                                                    } else {
                                                        // No external storage available
                                                        if (toShowLog) {
                                                            Log.e("CrossPromotionActivity", "External storage not available _before Image_VideoTask()");
                                                        }
                                                        new DownloadTask().execute("", imageUrl);
                                                        break loop;
                                                    }
                                                }
                                            }
									}
									else if (crossPromoTypeFormat.equalsIgnoreCase("Video")) {

										// This is the priority-ordered counterpart of the video
										// branch above, with the same visibility switch and
										// cache-or-download logic.
										if (mVideoView.getVisibility() == View.GONE)
											mVideoView.setVisibility(View.VISIBLE);

										if (mainImageView.getVisibility() == View.VISIBLE)
											mainImageView.setVisibility(View.GONE);

										if (progressBar1.getVisibility() == View.GONE)
											progressBar1.setVisibility(View.VISIBLE);


										String videoUrl = notInstalledList.get(k).getAdVideoUrl();

										//************************* Video display according to priority ************************//
										if (videoUrl != null)
											if (!videoUrl.equalsIgnoreCase("null")) {
												if (toShowLog) {
													Log.i("CrossPromotionActivity", "videoUrl _2:: " + videoUrl);
												}

												String path = CrossPromoUtils.getFilePath(this, videoUrl);
												File file = new File(path);
												if (file.exists()) {
													if (toShowLog) {
														Log.e("CrossPromotionActivity", "################### FILE EXISTS ########################### _2");
														Log.e("CrossPromotionActivity", "^^^^^^^^^^^^^^^^^^^^^^ Video already downloaded ^^^^^^^^^^^^^^^^^^^^^ downloadedPath :: " + path);
													}
													// The cached video is played directly. This matches
													// the auto-shuffle video path.
													onDownloadCompleted(imageUrl, path);
													break loop;
												} else {
													// file does not exist
													if (toShowLog) {
														Log.e("CrossPromotionActivity", "^^^^^^^^^^^^^^^^^^^^ FILE DOES NOT EXISTS ^^^^^^^^^^^^^^^^^^^^^^^ _2");
													}
													if (CrossPromoUtils.isExternalStorageAvailable()) {
														if (toShowLog) {
															Log.e("CrossPromotionActivity", "External storage is available");
														}
														if (CrossPromoUtils.hasPermissionGranted(CrossPromotionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
															// The non-empty image URL marks this as a video
															// download that should be played once it is saved.
															new DownloadTask().execute(imageUrl, videoUrl);
															break loop;
														} else { // Permission not granted
															if (toShowLog) {
																Log.e("CrossPromotionActivity", "........ Write to external storage :: Permissions not granted ...........");
															}
															CrossPromoUtils.showAlertDialog(CrossPromotionActivity.this, "Grant permissions for functioning of app. Go to App settings and turn ON the permissions.");
															break loop;
														}
													} else {
														// No external storage available
														if (toShowLog) {
															Log.e("CrossPromotionActivity", "External storage not available");
														}
														new DownloadTask().execute(imageUrl, videoUrl);
														break loop;
													}
												}
											}
									}
								}
                            }
                        }
                    }
                    // ********************* Not installed games list is empty ******************** //
                    else {
                        if (toShowLog) {
                            Log.e("CrossPromotionActivity", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ No Games images or Video to show @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
                        }
                        // finish only schedules the close. The loops keep examining the remaining
                        // spots and campaigns, and the rest of onCreate still runs.
                        finish();
                    }
                } else {
                    //************************** Ad Spot id not matched ************************//
                    if (toShowLog) {
                        Log.e("CrossPromotionActivity", "............................ Ad Spot id not matched ..........................");
                    }
                }
            }
            // One entry is added per campaign none of whose spots is the requested spot.
            if (!spotMatched) {
                matchedSpotIdCountList.add("Not Matched");
            }
        }

        //************************** Finish when the ad spot id matched no campaign ************************//

        Log.i("CrossPromotionActivity","matchedSpotIdCountList.size(): "+matchedSpotIdCountList.size()+"  &&&&&&   crossPromoMainList.size(): "+crossPromoMainList.size());
        // When no campaign has the requested spot, nothing was found to show. For example, with 3
        // campaigns and no match, 3 == 3 and the ad closes.
        if (matchedSpotIdCountList.size() == crossPromoMainList.size()) {
            if (toShowLog) {
                Log.e("CrossPromotionActivity", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ No Games images or Video to show - Something is de-activated @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
            }
            // As above, finish does not return. The close button is still wired up before onCreate
            // ends.
            finish();
        }

        // The close button simply ends the activity. onPause then stops any playing video.
        Button closeBtn = (Button) findViewById(R.id.cross_promo_main_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returning from the store page brings the activity back to the foreground. The flag is
     * cleared before finish, so the ad closes exactly once after a tap.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isClicked) {
            isClicked = false;
            finish();
        }
    }

    /**
     * Stops playback whenever the activity leaves the foreground, for example when the store
     * opens, so the video does not keep playing in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

	/**
	 * Runs on the DownloadTask background thread. It saves the URL's last path segment under a
	 * "crosspromo" directory; for example, ".../ads/promo.mp4" becomes "crosspromo/promo.mp4". Any
	 * exception logs the error and closes the activity.
	 */
	private void downloadFile(final String imageUrl, final String videoUrl) {


        try {
            long startTime = System.currentTimeMillis();
            // The file name is the text after the last slash. If the URL has no slash, lastIndexOf
            // returns -1, and the whole URL is used as the name.
            String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
            String rootDir = "";
            if (CrossPromoUtils.isExternalStorageAvailable()) {
                if (toShowLog) {
                    Log.e("CrossPromotionActivity", "External storage is available");
                }
                // External storage is preferred. The fallback below is a sibling of the app's
                // files directory inside its private data directory.
                rootDir = Environment.getExternalStorageDirectory() + File.separator + "crosspromo";
            } else {
                if (toShowLog) {
                    Log.e("CrossPromotionActivity", "External storage not available");
                }

                rootDir = getFilesDir().getParent() + File.separator + "crosspromo";
            }

            // This is the same file that is created through rootFile and fileName below. It is
            // built with "/" so it can be handed to the decoder or the video view.
            String path = rootDir + "/" + fileName;
            File rootFile = new File(rootDir);
            // Any missing parent directories are created. If creation fails, opening the output
            // stream throws, and the catch below closes the activity.
            rootFile.mkdirs();

            // This is a plain GET request. For an HTTP error status, HttpURLConnection's
            // getInputStream throws IOException, which leads to the catch below.
            HttpURLConnection uConn = (HttpURLConnection) new URL(videoUrl).openConnection();
            uConn.setRequestMethod("GET");
            uConn.connect();

            FileOutputStream fos = new FileOutputStream(new File(rootFile, fileName));
            InputStream in = uConn.getInputStream();
            try {
            // The body is copied in 1 KB chunks until read returns -1 at end of stream. The loop
            // condition also stops on a zero-length read.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            } finally {
                // Both streams are closed even if a read or write fails partway through.
                fos.close();
                in.close();
            }

            if (toShowLog) {
                // The elapsed time is divided with integer arithmetic, so 2500 ms is logged as 2
                // seconds.
                Log.e("CrossPromotionActivity", "download completed in " + ((System.currentTimeMillis() - startTime) / 1000) + " sec");
            }
            // Only video downloads carry a non-empty first argument, so only they go on to
            // playback. An image download is shown in the image view.
            if (imageUrl.length() > 0) {
                onDownloadCompleted(imageUrl, path);
            } else {
                // Decoding happens on the background thread to keep large images off the UI
                // thread. Only the view update is posted to the UI thread, as views may only be
                // touched there.
                final Bitmap image = BitmapFactory.decodeFile(path);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ImageView) findViewById(R.id.cross_promo_main_imageView1)).setImageBitmap(image);
                        progressBar1.setVisibility(View.GONE);
                    }
                });
            }

        } catch (Exception e) {
            // The error log is always printed, and the ad closes rather than staying on an endless
            // progress bar.
            Log.e("Error....", e.toString());
            finish();
        }
    }

    /**
     * Called from the UI thread for cached videos and from the download thread after a fetch.
     * runOnUiThread runs the block at once in the first case and posts it in the second.
     */
    public void onDownloadCompleted(final String imageUrl, final String videoStoredPath) {
        try {
            if (toShowLog) {
                Log.e("CrossPromotionActivity", "onDownloadCompleted() called with: imageUrl = [" + imageUrl + "], videoUrl = [" + videoStoredPath + "]");
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The video view loads from the local file, and playback starts only in the
                    // prepared callback. The progress bar therefore stays visible until the first
                    // frame is ready.
                    mVideoView.setVideoPath(videoStoredPath);
                    mVideoView.requestFocus();
                    mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if (progressBar1.getVisibility() == View.VISIBLE)
                                progressBar1.setVisibility(View.GONE);
                            mVideoView.start();
                        }
                    });

                    // After completion the activity stays open on the finished video until the
                    // user taps the ad or closes it.
                    mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (progressBar1.getVisibility() == View.VISIBLE)
                                progressBar1.setVisibility(View.GONE);
                        }
                    });

                    // Any player error closes the ad. Returning false tells VideoView that the
                    // error was not fully handled, so it continues with its own error handling.
                    mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {

                            if (toShowLog)
                                Log.e("CrossPromotionActivity", "Video Player Error!!" + Integer.toString(what) + " / " + Integer.toString(extra));
                            if (progressBar1.getVisibility() == View.VISIBLE)
                                progressBar1.setVisibility(View.GONE);

                            finish();
                            return false;
                        }
                    });
                }
            });
        } catch (Exception e) {
            if (toShowLog) {
                Log.e("CrossPromotionActivity", e.getMessage());
            }
            e.printStackTrace();
        }
    }

    /**
     * Takes two strings: a marker (empty for images, the image URL for videos) and the URL to
     * fetch. It moves the network and file work of downloadFile off the UI thread.
     */
    class DownloadTask extends AsyncTask<String, Void, String> {

        private String imageUrl;
        private String videoUrl;

        @Override
        protected String doInBackground(String... params) {
            // params[0] is only a marker for downloadFile: an empty value means "save the image,
            // then show it", and a non-empty value means "save it, then play it". Callers pass ""
            // when fetching an image and the ad image URL when fetching a video.
            imageUrl = params[0];
            // params[1] is the URL that is actually downloaded and saved. Its last path segment
            // becomes the file name.
            videoUrl = params[1];

            // downloadFile already catches Exception. This also traps Errors, such as an
            // OutOfMemoryError from decoding, so the background thread does not crash.
            try {
                downloadFile(imageUrl, videoUrl);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // The returned text is used only for the log in onPostExecute. Success or failure is
            // not reported through it.
            return "............. Download completed .............";
        }

        /**
         * Runs on the UI thread after the background work ends. Display has already been handled
         * inside downloadFile, so this only logs.
         */
        @Override
        protected void onPostExecute(String result) {
            if (toShowLog)
                Log.e("CrossPromotionActivity", "onPostExecute() called with: result = [" + result + "]");
        }

    }

}
