package com.nordedex.chotabheemthehero.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.model.listeners.RangeLockable;
import com.nordedex.chotabheemthehero.ui.listeners.YPositionar;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectGroup;

import java.util.Vector;

/**
* This is custom effect class which will draws on earth and play.
*/
public abstract class OnEarthEffect implements YPositionar{
  protected EffectGroup effectGroup;
  protected Effect effect;
  protected int effectX;
  protected int effectY;
  /**
   * Set by owners to mark this effect for removal from their lists. It starts false.
   */
  private boolean isRemovable=false;
  
 
  public boolean isEffectOver(){
    		// Over once playback reaches the effect's last time frame. It stays true until
    		// resetEffect is called.
    		if(effect.getTimeFrameId()>=effect.getMaximamTimeFrame()){
    			return true;
    		}
    		return false;
  }
  
  public Effect getEffect() {
		return effect;
	}
	public void setEffect(Effect effect) {
		this.effect = effect;
	}
	public boolean isIsRemovable() {
		return isRemovable;
	}
	public void setIsRemovable(boolean isRemovable) {
		this.isRemovable = isRemovable;
	}

	/**
	* abstract initEffect to be implemented in child class.
  	*/
	public abstract void initEffect(EffectGroup efGrp, int xPos, int yPos,long t,RangeLockable rLock,int lev);
	
	/**
	* abstract updateEffect to be implemented in child class.
  	*/
	public abstract void updateEffect(Vector p,Vector e,boolean isEffectOther);

	/**
	* abstract paint to be implemented in child class.
  	*/
   @Override
   public abstract void paint(Canvas gc,Paint p3d);
		

	public void resetEffect() {
		// Restarts the same effect from its first frame so it can play again.
		effect.reset();
				
	}
	/* (non-Javadoc)
	 * @see YPositionar#getObjectPositionY()
	 */
	@Override
		public int getObjectPositionY() {
			// The ground Y the effect was placed at serves as its vertical position.
			return effectY;
		}

}
