/*
 * Draws a countdown ring with the remaining seconds in its centre, over an image that can show a
 * replay icon. Callers set the total duration and turn remaining seconds into a sweep with
 * getAngleForDuration. They then push angles through setAngle, usually via CircleAngleAnimation.
 * Drawing the ring clears the replay icon again.
 */
package com.greedygame.android.engagement_window.video.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.greedygame.android.R;
import com.greedygame.android.utilities.DisplayUtils;

public class TimeProgress extends ImageView {

	private static final int START_ANGLE = 270;
	private Paint mCirclePaint,mTextPaint;
    private RectF mOval;
    private int STROKE = 6;
    private float mLastAngle = 0f;
    private int mDuration;
    /**
     * Stays -1 until setTotalDuration is called.
     */
    private int mTotalDuration = -1;
    private float mAnglePerSecond;
    private int mTextSize = 10;
    private boolean isReplayShowing = false;
    
	public TimeProgress(Context context) {

		super(context);

		init();
	}

	private void init() {
		
		mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint.setStrokeWidth(STROKE);
		mCirclePaint.setColor(Color.WHITE);
		mCirclePaint.setStyle(Paint.Style.STROKE);
		
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setTextSize(DisplayUtils.pxFromDp(getContext(), mTextSize));
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setStyle(Paint.Style.STROKE);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		
				
		super.onDraw(canvas);
		
		// Nothing is drawn until getAngleForDuration has stored a positive duration, so a zero
		// count leaves only the image, such as the replay icon.
		if(mDuration > 0){

			mOval = new RectF(STROKE, STROKE, canvas.getWidth() - STROKE, canvas.getHeight() - STROKE);
			// The sweep starts at 270 degrees, the top of the oval, and runs clockwise; the stroke
			// inset keeps the ring inside the view.
			canvas.drawArc(mOval, START_ANGLE, mLastAngle, false, mCirclePaint);

			int xPos = (canvas.getWidth() / 2);

			// Subtracting half of descent plus ascent (ascent is negative) centres the digits
			// vertically.
			int yPos = (int) ((canvas.getHeight() / 2) -
					((mTextPaint.descent() + mTextPaint.ascent()) / 2)) ;

			canvas.drawText("" + mDuration, xPos, yPos, mTextPaint);

			setImageBitmap(null);
			isReplayShowing = false;
		}

 
	}
	
	public void showReplay(){
		
		setImageResource(R.drawable.replay);
		
		isReplayShowing = true;
		
	}
	
	public void hideReplay(){
			
		setImageBitmap(null);
		
		isReplayShowing = false;
		
	}
	
	public void setTotalDuration(int duration){

		mTotalDuration = duration;

		// Example: a 30 second total gives 12 degrees per second, and the ring starts full at 360.
		mAnglePerSecond = 360f / mTotalDuration;

		mLastAngle = 360f;

		invalidate();
	}

	public int getTotalDuration(){
		return mTotalDuration;
	}

	/**
	 * Also stores the duration shown as text, so calling it changes what onDraw prints; 10 seconds
	 * of a 30 second total gives 120.
	 */
	public float getAngleForDuration(int duration) {
		
		float angle = mAnglePerSecond * duration;

		mDuration = duration;

		return angle;

	}
	
	public void setAngle(float angle){
	
		mLastAngle = angle;

	}
	
	public int getDuration(){
		
		return mDuration;
		
	}
	
	public float getLastAngle(){
						
		return mLastAngle;
	
	}
	
	public boolean isReplayShowing(){
		
		return isReplayShowing;
		
	}

}
