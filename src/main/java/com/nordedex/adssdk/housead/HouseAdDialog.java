/*
 * Translucent, untitled dialog that shows a house ad. onCreate puts a HouseAdView for the dialog's
 * own HouseAd into a full-size vertical layout, sizes the window to the ad's loaded image and dims
 * what lies behind it.
 */
package com.nordedex.adssdk.housead;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class HouseAdDialog extends Dialog {

	HouseAdView adView;
	private HouseAd vservAd=new HouseAd();
	public HouseAdDialog(Context context) {
		super(context,android.R.style.Theme_Translucent_NoTitleBar);
		
	}
	
	public HouseAd getHouseAd(){
		return vservAd;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout fl = new LinearLayout(getContext());
		fl.setOrientation(LinearLayout.VERTICAL);
		adView=  new HouseAdView(getContext(), vservAd, this);
		
		fl.addView(adView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		
		setContentView(fl);
		
		// size the dialog to the loaded ad image
		getWindow().setLayout(vservAd.getLoadedImage().getWidth(), vservAd.getLoadedImage().getHeight());
		
		// The 0.75 dim level takes effect only together with the FLAG_DIM_BEHIND flag added next.
		getWindow().getAttributes().dimAmount = 0.75f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	

	}
	
	
	

}
