package com.nordedex.gtantra;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Plays one animation of a GTantra, keeping the current frame index and a tick counter that
 * updateFrame advances once per call.
 */
public class GAnim
{
	private int currentFrame;
	private int timer;
	private int animId;
	private boolean isAnimOver = false;
	private int animUID;
	private GAnimListener animListener;
	private Object userData;
	
	//GTantra object holding the animation data
	public GTantra gTantra;
	
	//constructor creates animation corresponding to anim id
	public GAnim(GTantra createobj, int id)
	{
		gTantra = createobj;
		animId = id;
	}

	//Function to check whether animation is over or not
	public boolean isAnimationOver()
	{
		return isAnimOver;
	}

	//function to set current frame to 0 and isAnimOver to false
	public void reset()
	{
		// The tick counter is left as it is, so the first frame after a reset may show for fewer
		// calls than its frame timer.
		currentFrame = 0;
		isAnimOver = false;
	}

	/**
	 * Returns the frame id at the current position of this animation.
	 * 
	 * @return current frame id.
	 */
	public int getCurrentFrame()
	{
		// Valid only while currentFrame is below the animation's frame count.
		return gTantra._iAnimFrames[animId][currentFrame];
	}

	/**
	 * Render and updates this animation frames.
	 * 
	 * @param g
	 *          instance of Canvas.
	 * @param x
	 *          the x - coordinate of the location where the animation is to be
	 *          drawn.
	 * @param y
	 *          the y - coordinate of the location where the animation is to be
	 *          drawn.
	 * @param anchor
	 *          drawing flags passed on to the frame drawing.
	 * @param loop
	 *          indicates whether this animation to be looped or not. if set
	 *          <code>true</code> the this animation will run repetitively.
	 * @param paintObject
	 *          paint used for drawing.
	 */
	public void render(Canvas g, int x, int y, int anchor, boolean loop, Paint paintObject)
	{
		// Animations with zero frames are neither drawn nor advanced. Otherwise each render call
		// draws the current frame and then counts as one tick.
		if ((gTantra._iAnimFrameCnt[animId]) != 0)
		{
			byte frameTimer = gTantra.frameTimer[animId][currentFrame];
			gTantra.DrawAnimationFrame(g, animId, currentFrame, x, y, anchor,paintObject);
				updateFrame(loop);
		}
	}

	//function to reinitialize all the elements again used while initialization
	public void reInit(int animId)
	{
		this.animId = animId;
		// Unlike reset, this also drops the listener and user data.
		currentFrame = timer = animUID = 0;
		isAnimOver = false;
		animListener = null;
		userData = null;
	}
	
	
	public void render(Canvas g, int x, int y, int anchor, boolean loop,Paint paintObject, boolean isScale,  float scalePercentage)
	{
		if ((gTantra._iAnimFrameCnt[animId]) != 0)
		{
			byte frameTimer =  gTantra.frameTimer[animId][currentFrame];
			gTantra.DrawAnimationFrame(g, animId, currentFrame, x, y,
					anchor, isScale, scalePercentage, paintObject);
				updateFrame(loop);
		}
	}

	/**
	 * This update the current frame of animation.
	 * 
	 * @param loop
	 *          indicates whether this animation to be looped or not. if set
	 *          <code>true</code> the this animation will run repetitively.
	 * @return <code>true</code> if this animation completes one iteration.
	 */
	public boolean updateFrame(boolean loop)
	{
		boolean done = false;
		int frameTimer =  gTantra.frameTimer[animId][currentFrame];
		// A frame with timer value 3 advances on the third call: calls one and two raise timer to
		// 1 and 2, and the third sees 2+1>=3. Values 0 and 1 advance on every call.
		if (timer + 1 >= frameTimer)
		{
			timer = 0;
			currentFrame++;
			// Without looping, the index stays on the last frame. Every later advance lands here
			// again, so done and animationOver repeat.
			if (currentFrame >= gTantra._iAnimFrameCnt[animId])
			{
				done = true;
				if (loop)
				{
					currentFrame = 0;
				}
				else
				{
					currentFrame = gTantra._iAnimFrameCnt[animId] - 1;
					if (!loop)
					{
						isAnimOver = true;
					}
					if (animListener != null)
						animListener.animationOver(GAnim.this);
				}
			}
			// Fires on every advance, including the wrap to 0 and the clamped last frame, and
			// after animationOver.
			if (animListener != null)
				animListener.frameChanged(GAnim.this);
		}
		else
		{
			timer++;
		}
		return done;
	}

	/**
	 * Id of the animation played by this object.
	 * 
	 * @return integer id.
	 */
	public int getAnimId()
	{
		return animId;
	}

	/**
	 * Returns the current cycle of the animation.
	 * 
	 * @return current cycle index.
	 */
	public int getAnimationCurrentCycle()
	{
		return currentFrame;
	}
}
