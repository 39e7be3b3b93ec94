/*
 * Holds the state of one house ad: its media (a Bitmap for IMAGE_TYPE or raw bytes for GIF_TYPE),
 * whether loading finished, and a show counter measured against a frequency. isAdLoaded combines
 * media readiness with that counter, and houseAdShown advances the counter and, for show-once ads,
 * marks the ad over. Network helpers read a URL fully into memory and decode it as a bitmap. The
 * AdLoader task supplies screen-size bucketing, rectangle parsing and attribute lookup.
 */
package com.nordedex.adssdk.housead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.Display;
import android.view.WindowManager;

import com.nordedex.adssdk.AppOnActivity;
import com.nordedex.adssdk.Attribute;
import com.nordedex.adssdk.Rectangle;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class HouseAd {
	
	
	public static final int IMAGE_TYPE=0;
	public static final int GIF_TYPE=1;
	public static final int UNKNOWN_TYPE=-1;
	
	public static final int VERSION_NUMBER = 1;
	
	public static final int DEFAULT_TIME_OUT = 60 * 1000; // 60 seconds

	private int adType;
	private boolean isAdOver = false;
			
	
	private boolean showOneTime = false;
	private int frequency=0;	
	private int adsCounter=0;
	
	ByteArrayInputStream gifData;
	public boolean alternate = false;
	
	
	private Bitmap loadedImage;
	private boolean isAdLoadingComplete = false;
	private int startFrom=1;
	
	ArrayList<HouseAdEvent> houseAdEvents = new ArrayList<HouseAdEvent>();

	public HouseAd() {
			
		// With UNKNOWN_TYPE both loaded checks fail until a known type is set.
		adType = UNKNOWN_TYPE;
	}

	
	public ArrayList<HouseAdEvent> getHouseAdEvents() {
		return houseAdEvents;
	}

	
	public int getStartFrom() {
		return startFrom;
	}
	
	/**
	 * Reports only whether the media for the current type is present and loading is complete,
	 * ignoring frequency and showOneTime; the initial true is always overwritten.
	 */
	public boolean actualAdLoaded(){
		boolean status = true;
		
		if(getAdType() == GIF_TYPE && getGifData() != null && isAdLoadingComplete){
			status = true;
		}else if(getAdType() == IMAGE_TYPE && getLoadedImage() != null && isAdLoadingComplete){
			status = true;
		}else{
			status = false;
		}
		
		return status;
	}
	
	/**
	 * For ready media, an ad that is not showOneTime is always loaded. A showOneTime ad is loaded
	 * only while frequency exceeds adsCounter: with frequency 2 it is loaded at counts 0 and 1 and
	 * stops after the second show.
	 */
	public boolean isAdLoaded(){
		boolean status = false;
	
		if(getAdType() == GIF_TYPE && getGifData() != null && isAdLoadingComplete){
			if(frequency > adsCounter){
				status =  true;
			}
			if(showOneTime){
				return status;
			}else{
				return true;
			}
		}else if(getAdType() == IMAGE_TYPE && getLoadedImage() != null && isAdLoadingComplete){
			if(frequency > adsCounter){
				status = true;
			}
			
			if(showOneTime){
				return status;
			}else{
				return true;
			}
		}else{
			status = false;
		}
		
		return status;
	}
		
	/**
	 * Flips the flag before returning it, so successive calls alternate; starting from false, the
	 * first call returns true.
	 */
	public boolean isAlternate() {
		toggleAlter();
		return alternate;
	}
	
	public int getFrequency() {
		return frequency;
	}
	
	public int getAdsCounter() {
		return adsCounter;
	}
	
	public boolean isAdOver() {
		return isAdOver;
	}
	
	public void setAdOver(boolean isAdOver) {
		this.isAdOver = isAdOver;
	}
	
	
	
	public void toggleAlter(){
		alternate = !alternate;
	}
	
	/**
	 * isAdOver is set only once the counter exceeds frequency. With frequency 2 and showOneTime,
	 * that happens on the third show, one later than isAdLoaded turns false.
	 */
	public void houseAdShown(){
		adsCounter++;
		if(adsCounter > frequency){
			if(showOneTime){
				isAdOver = true;
			}
			
		}
	}
	
	public boolean isShowOneTime() {
		return showOneTime;
	}

	public int getAdType() {
		return adType;
	}
	
	public Bitmap getLoadedImage() {
		return loadedImage;
	}

	public ByteArrayInputStream getGifData() {
		return gifData;
	}


	/**
	 * Reads the whole response into memory in 50 KB chunks, with 60-second connect and read
	 * timeouts; any failure is printed and rethrown.
	 */
	protected byte[] download(String urlString) throws Exception {
		InputStream in = null;
		try {

			URL url = new URL(urlString);
			URLConnection urlConnection = url.openConnection();
			urlConnection.setConnectTimeout(HouseAd.DEFAULT_TIME_OUT);
			urlConnection.setReadTimeout(HouseAd.DEFAULT_TIME_OUT);
			urlConnection.connect();
			urlConnection.getContentLength();

			in = new BufferedInputStream(urlConnection.getInputStream());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[50 * 1024];

			while (true) {
				int read = in.read(buf);
				if (read == -1) {
					break;
				}
				out.write(buf, 0, read);

			}
			out.flush();
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				// The stream is closed a second time after success. Any exception from this close
				// is ignored, including the one raised when opening failed before in was assigned,
				// so the original exception still propagates.
				in.close();
			} catch (Exception ex) {
			}
		}

	}
	
	protected ByteArrayInputStream downloadGifData(String urlString) throws Exception {
		return new ByteArrayInputStream(download(urlString));
	}
	
	/**
	 * BitmapFactory.decodeStream returns null when the downloaded bytes are not a decodable image.
	 */
	public Bitmap getBitmapFromURL(String url)
			throws Exception {
		return BitmapFactory.decodeStream(downloadGifData(url));
	}
	
	/**
	 * Appends an encoded referrer after a leading '&'. For id "my app", adon 3 and cid 7 it adds
	 * "&referrer=utm_source%3DHouseAd%26utm_medium%3Dmy%2520app%26utm_content%3D3.7".
	 */
	private String formTheUrl(String url,String id,int cid,int adon){
		
	
		url += "&referrer=utm_source%3DHouseAd%26utm_medium%3D"+id.replaceAll(" ", "%2520");
		url += "%26utm_content%3D"+adon+"."+cid ;
		
		return url;
		
		
	}

	
	
	class CustomAd {
		String packge;
		String image;
	}
	
	
	class AdLoader extends AsyncTask<Void, Void, Void>{

		
		public boolean isLandscape(){
			WindowManager wm = (WindowManager) AppOnActivity.getAdsActivity().getSystemService(Context.WINDOW_SERVICE);
			Display display= wm.getDefaultDisplay();
			
			return display.getWidth() >display.getHeight();
		}
		
		public String getResolutionSegment(){
			
			WindowManager wm = (WindowManager) AppOnActivity.getAdsActivity().getSystemService(Context.WINDOW_SERVICE);
			Display display= wm.getDefaultDisplay();
			
			int maxDimension = Math.max(display.getWidth(),display.getHeight());
			int minDimension = Math.min(display.getWidth(),display.getHeight());
			
			
			
			// Both bounds of a bucket must hold. For 800x480 the max is 800 and the min is 480:
			// "l" fails (800 > 400), "m" fails (800 > 640) and "h" matches (800 <= 1024, 480 <=
			// 600).
			if(maxDimension <=400 &&  minDimension <=240){
				return "l";
			}else if(maxDimension <= 640 && minDimension <= 480){
				return "m";
			}else if(maxDimension <=1024 && minDimension <= 600){
				return "h";
			}else if(maxDimension <= 1280 && minDimension <=800){
				return "x";
			}else{							
				return "xh";
			}
			
			
		}
		
		/**
		 * Expects "x,y,w,h" with whitespace trimmed, so " 10, 20,300,250" gives 10, 20, 300, 250.
		 * Fewer than four parts throws ArrayIndexOutOfBoundsException and non-numbers throw
		 * NumberFormatException.
		 */
		private Rectangle getRect(String srect){
			String[] current=srect.split(",");
			Rectangle rect=new Rectangle();
			
			rect.setX(convertToInt(current[0]));
			rect.setY(convertToInt(current[1]));
			rect.setW(convertToInt(current[2]));
			rect.setH(convertToInt(current[3]));
			
			return rect;
			
		}
		
		private int convertToInt(String value){
			return Integer.parseInt(value.trim());
		}
		
		/**
		 * Matches names case-insensitively, returns the first match and returns null when none
		 * matches.
		 */
		private String getAttribuateValue(String name,ArrayList<Attribute> attributes){
			
			for(Attribute attribute:attributes){
				if(attribute.getName().equalsIgnoreCase(name)){
					return attribute.getValue();
				}
			}
			
			return null;
		}
		

		@Override
		protected Void doInBackground(Void... params) {
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
		}

		@Override
		protected void onPreExecute() {
			
		}
		
	}

}
