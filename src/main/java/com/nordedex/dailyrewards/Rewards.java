/*
 * A custom control that sizes itself to a rescaled shop box image and, when showEffect is set,
 * draws six translucent triangles spinning around a point inside it. RewardUi switches the effect
 * on only for the current day's card.
 */
package com.nordedex.dailyrewards;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.miniframework.controls.CustomControl;
import com.nordedex.util.ProjectileMotion;
import com.nordedex.util.Util;

public class Rewards extends CustomControl {

	
	int rotatingAngle = 10;
	int tringlesCount = 6;
	/**
	 * Both radii are half the reward box width, read once at construction, so the triangles sweep
	 * a circle.
	 */
	int RADIUS1 = Constant.REWARD_BOX_IMG.getWidth()>>1;
	int RADIUS2 = Constant.REWARD_BOX_IMG.getWidth()>>1;
	int tringleWidth ;
	 public static int PADDING = Util.getScaleValue(12,Constant.yScale);
	Bitmap card_RescleImage = null;
	
	boolean showEffect = false;
	public void setShowEffect(boolean showEffect) {
		this.showEffect = showEffect;
	}
	
	public Rewards(){
		// PADDING is static, so each new instance recomputes the one shared value.
		PADDING = Util.getScaleValue(12,Constant.yScale);
		tringleWidth = 30;
		card_RescleImage  =  Util.resizeImageWithTransperency(Constant.SHOP_BOX_IMG.getImage(), Util.getRescaleIamgeWidth(Constant.SHOP_BOX_IMG.getWidth(), 60), Util.getRescaleIamgeHeight(Constant.SHOP_BOX_IMG.getHeight(), 60));
	
	}
	
	
	@Override
	public void paint(Canvas c, Paint p) {
		 Constant.MENU_GFONT1.setColor(0);
	        if(showEffect)
	        {
	        	// The spin centre is the image's horizontal middle; vertically it is half the
	        	// image height, less half the padding, plus the font height.
	        	paintTringLeEffect(c, p, card_RescleImage.getWidth()>>1,((card_RescleImage.getHeight()>>1)-(PADDING>>1)+Constant.MENU_GFONT1.getFontHeight()));
	        }
	}
	
	// draws rotating triangles around (posx, posy)
public void paintTringLeEffect(Canvas c,Paint p,int posx,int posy){
		
		// The angle advances 10 degrees per paint and wraps to 0 at 360. The first paint uses 20,
		// so with six triangles spaced 60 degrees apart the first one spans 80 to 110 degrees.
		rotatingAngle+=10;
		
		if(rotatingAngle>=360){
			rotatingAngle = 0;
		}
		
		int tempAngle = rotatingAngle;
		
		for(int i = 0; i<tringlesCount; i++){
			
			tempAngle += 360/tringlesCount;
			
			// The sine and cosine results are shifted right by 14, so they are handled as
			// fixed-point values with 14 fractional bits scaled by the radius.
			int locX1 = posx + ((RADIUS1 *ProjectileMotion.cos(tempAngle))>>14);
			int locY1 = posy + ((RADIUS2 * ProjectileMotion.sin(tempAngle))>>14);
			
			int locX2 = posx + ((RADIUS1 *ProjectileMotion.cos(tempAngle+tringleWidth))>>14);
			int locY2 = posy + ((RADIUS2 * ProjectileMotion.sin(tempAngle+tringleWidth))>>14);
			
			p.setColor(0xAADCE9DF);
			GraphicsUtil.fillTriangle(c, p, posx, posy, locX1, locY1, locX2, locY2);
		}
	}
	


	@Override
	public int getClassCode() {
		return -1;
	}
	@Override
	public int getPreferredHeight() {
		return card_RescleImage.getHeight();
	}
	@Override
	public int getPreferredWidth() {
		return card_RescleImage.getWidth();
	}
	
}
