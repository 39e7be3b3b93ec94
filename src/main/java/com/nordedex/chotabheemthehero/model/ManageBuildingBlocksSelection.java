package com.nordedex.chotabheemthehero.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BheemEngin;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.listeners.BuildingBlockListener;
import com.nordedex.chotabheemthehero.ui.DrawingFactory;
import com.nordedex.chotabheemthehero.ui.listeners.HelpListener;
import com.nordedex.effectengine.Effect;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.Util;

//*******************************************************************************************************************
//*******************************************************************************************************************
/**
* This class manages selection and creation of  Buildings on playing TowerIds.
* <br/>
* All Basic Building Block Keys functionality are implemented here.
*/

public class ManageBuildingBlocksSelection implements BuildingBlockListener { 


	/**
	* Total no of TowerIds in game.
	*/
    public int totalCount;
    /**
    * Current index of selected Tower
    */
    private int selectedIndex = -1;
    /**
    * position status on Towers. true if available else false.
    */
    private boolean[] bPosStatus;
    /**
    * Type of the current border image.
    */
    private int BorderImgisOfType;
    /**
    * Reference to the hero.
    */
    private Hero hRef;
    /**
    * border blinking limit counter.
    */
    private int borderBlinkCounter;
    /**
    * No of Frames after which you have to set border blinked.
    */
    private int borderBlinkMod;
    /**
    * Counter for fps of blinking border.
    */
    private int borderBlinkFps;
    /**
    * Border Image name for border around tower
    */
    private ImageLoadInfo borderImage;
  /**
   * Counter limit for building generation or deletion delay.
   */
  private int counterLim;
 /**
  * Is Building Generation or Deletion Counter Started.
  */
  private boolean isCounterStarted; 
  /**
   * Building Generation or Deletion Counter count.
   */
  private int cnter;
  /** 
   * Help arrow effect
   */
  private Effect arrowEffect;
    
    /** 
     * Y position of the lower button boxes.
     */
    private int lowerBoxY;
    /** 
   * index for generation of building
   */
  private int generationIndex;
private  HelpListener helpListenr;
private boolean isKeyLeftRightPressed=false;

	/**
	* Tressing id of each building block.
	*/
  private int tressingIdArr[];
    
    /**
     * Index of the tower chosen for deletion.
     */
    private int deletionIndex;
	
//*******************************************************************************************************************
//*******************************************************************************************************************
    

    /**
     * Instantiates a new manage building blocks.
     * 
     * @param h the hero
     * 
     * @throws Exception the exception
     */
    public ManageBuildingBlocksSelection(Hero h) throws Exception {
    	// Blink cycle: borderBlinkCounter runs 1..5 and then resets to 0. The border is drawn on
    	// counts 1-4 and skipped on 5 and 0, so it shows 4 of every 6 frames.
    	borderBlinkMod = 5;
    	borderBlinkFps = borderBlinkMod;
    	
        hRef = h;
        // true marks a free tower slot. All slots start free, and a confirm sets the chosen slot
        // to false.
        bPosStatus = new boolean[Constant.MAX_BUILDING_BLOCKS];
        for (int i1 = 0; i1 < bPosStatus.length; i1++)
            bPosStatus[i1] = true;
        totalCount = Constant.MAX_BUILDING_BLOCKS;
        
        // One id slot per tower position. -1 means no id has been recorded for that slot.
        tressingIdArr = new int[bPosStatus.length];
        for (int j1 = 0; j1 < tressingIdArr.length; j1++)
        	tressingIdArr[j1] = -1;
        counterLim = Constant.BUILDING_GENERAN_DELETN_COUNTER;
        isCounterStarted = false;
        // Bottom row of soft-key boxes: one button height plus padding above the screen bottom.
        // Touch rectangles and arrow placement reuse this Y.
        lowerBoxY = Constant.SCREEN_HEIGHT - Constant.BUTTON2_IMG.getHeight() - Constant.LSK_RSK_BOX_PADDING;
        
        arrowEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.HELP_ARROW_EFFECT_ID);
        arrowEffect.reset();
    }

  
    /**
     * Paint building blocks.
     * 
     * @param gc the gc
     * @param p3d the paint
     */
   
      public void paintBuildingBlocks(Canvas gc,Paint p3d) {
        // Two 2-pixel vertical guide lines per tower, at its left and right edges, from the top
        // down to the walking path.
        for (int i = 0; i < Constant.PLAYER_TOWER_XY.length ; i++) {
        	DrawingFactory.drawBuildingBlockLines(gc,
        		Constant.PLAYER_TOWER_XY[i][0] - 2 - (Constant.TOWER_WIDTH >> 1), 0, Constant.PLAYER_TOWER_XY[i][0] - 2 - (Constant.TOWER_WIDTH >> 1),
        		Constant.WALKING_PATH_Y,2, p3d);
        	
        	DrawingFactory.drawBuildingBlockLines(gc,
        		Constant.PLAYER_TOWER_XY[i][0] + (Constant.TOWER_WIDTH >> 1), 0, Constant.PLAYER_TOWER_XY[i][0] + (Constant.TOWER_WIDTH >> 1),
        		Constant.WALKING_PATH_Y,2, p3d);
        }
        // Painted after the guide lines so the border and buttons stay on top.
        paintBorder(gc,p3d);
        
        paintCancelBox(gc,p3d);
    }

    /** 
     * Paint border.
     */
    
   
    public void paintBorder(Canvas gc,Paint p3d) {
		// Needs borderImage set through setBoarderImage before any tower is selected. With
		// selectedIndex -1 only the counter advances.
		if (borderBlinkCounter < borderBlinkFps) {
			borderBlinkCounter++;
			if ((borderBlinkCounter % borderBlinkMod != 0) && (selectedIndex != -1)) 
				DrawingFactory.drawBuildingOrTowerBoarder(gc, borderImage.getImage(), Constant.PLAYER_TOWER_XY[selectedIndex][0], Constant.PLAYER_TOWER_XY[selectedIndex][1],
						borderImage.getWidth(), borderImage.getHeight(), p3d);
		} else
			borderBlinkCounter = 0;
	}
    
    
    /**
     * Sets the border image.
     * 
     * @param type the new border image type
     */
    @Override
    public void setBoarderImage(int type){
    	// Both types currently map to the same image. Any type other than 1 or 2 leaves
    	// borderImage unchanged.
    	if(this.BorderImgisOfType!=type){
    		if(type==1){
    			
    			borderImage=Constant.TOWER_BORDER_IMG;
    			this.BorderImgisOfType=type;
    		}else if(type==2){
    			borderImage=Constant.TOWER_BORDER_IMG;
    			this.BorderImgisOfType=type;
    		}
    	}
    }
    
    
	public void paintArrow(Canvas canvas, Paint p3d) {
		// Arrow target per help id: 13 points at the first tower (rotated 270), 14 at the right
		// confirm button, 15 at the second tower and 22 at the fourth. Needs helpListenr and
		// borderImage to be set.
		if(helpListenr.isIsHelpShown()&& helpListenr.getCurrentHelpId()==13)
			arrowEffect.paint(canvas, Constant.PLAYER_TOWER_XY[0][0]+(borderImage.getWidth()>>1)+ Constant.CUT_SCAN_PADDING, Constant.PLAYER_TOWER_XY[0][1]-(borderImage.getHeight()>>1), true,270, 0, 0, 0, p3d, true);
		else if(helpListenr.isIsHelpShown()&& helpListenr.getCurrentHelpId()==14)
			arrowEffect.paint(canvas, Constant.SCREEN_WIDTH-(Constant.BUTTON2_IMG.getWidth()>>1)- Constant.LSK_RSK_BOX_PADDING
					,lowerBoxY, true,0, 0, 0, 0, p3d, true);
		else if(helpListenr.isIsHelpShown()&& helpListenr.getCurrentHelpId()==15)
			arrowEffect.paint(canvas, Constant.PLAYER_TOWER_XY[1][0],
					Constant.PLAYER_TOWER_XY[1][1]-(borderImage.getHeight()), true,0, 0, 0, 0, p3d, true);
		else if(helpListenr.isIsHelpShown()&& helpListenr.getCurrentHelpId()==22)
			arrowEffect.paint(canvas, Constant.PLAYER_TOWER_XY[3][0],
					Constant.PLAYER_TOWER_XY[3][1]-(borderImage.getHeight()), true,0, 0, 0, 0, p3d, true);
	}
	public void towerHelpFinish(){
		// Help 22 is ended by a confirm only on level 4.
		if(Constant.CURRENT_LEVEL_COUNT==4&&helpListenr.getCurrentHelpId()==22&&helpListenr.isIsHelpShown())
			helpListenr.setHelpShowingFinish();
	}
    /**
     * Cancel button shown.
     * 
     * @return true, if is cancel button shown
     */
    public boolean isCancelButtonShown() {
    	
    	
    	// The cancel button is hidden while help 13, 15 or 22 is on screen, and shown in every
    	// other case.
    	if(((helpListenr.getCurrentHelpId()!=15)&&
    			(helpListenr.getCurrentHelpId()!=13)) || !helpListenr.isIsHelpShown())
    		return helpListenr.getCurrentHelpId()!=22 || !helpListenr.isIsHelpShown();
    	else 
    		return false;
    }

    
    public void setBuildingGenerationKeyHelp() {
    	// Called only on a right-key press, before the index moves. Help 13 advances to help 14
    	// once the player has moved the selection.
    	if(isKeyLeftRightPressed &&helpListenr.isIsHelpShown()&& helpListenr.getCurrentHelpId()==13){
    		helpListenr.setHelpShowingFinish();	
    		//Setting buildinghelp
    		helpListenr.setHelp(14);
    		
    	}
    }
    
    public void setKeyHelpFinished() {
    	if(helpListenr.isIsHelpShown()&& helpListenr.getCurrentHelpId()==14){
    		helpListenr.setHelpShowingFinish();	
    	}
    	
    }
    public void setExtraHelpFinished() {
    	if(helpListenr.isIsHelpShown()&& helpListenr.getCurrentHelpId()==13){
    		helpListenr.setHelpShowingFinish();	
    	}
    	
    }
    public boolean checkAllKeyHelpShown(){
    	// Blocks confirming while help 13 is shown and no left or right key has been pressed yet.
    	if(!isKeyLeftRightPressed &&helpListenr.isIsHelpShown()&& helpListenr.getCurrentHelpId()==13){
    		return false;
    	}else return true;
    }
    public void setPointerHelpFinished() {
    	if(helpListenr.isIsHelpShown()&& helpListenr.getCurrentHelpId()==15){
    		helpListenr.setHelpShowingFinish();	
    	}
    }
    /**
     * Sets the coins used for the first player type while the early help is shown.
     */
    public void afterHelpSetValueOfCoins() {
    	// During helps 13-15 the basic cost of the level's first player type is set from the level
    	// table.
    	if(helpListenr.isIsHelpShown()&&(helpListenr.getCurrentHelpId()==15||
    			helpListenr.getCurrentHelpId()==14||helpListenr.getCurrentHelpId()==13)){
    		Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[Constant.PLAYER_TYPES_PER_LEVEL[0]]=LevelConstant.COINS_USED_PER_PLAYER_TYPE_ARR[Constant.PLAYER_TYPES_PER_LEVEL[0]];
    	}
    }
    
    /**
     * Cancel box.
     * 
     * @param gc the gc
     * @param p the paint
     */
   public void paintCancelBox(Canvas gc,Paint p){
        if (isCancelButtonShown()) {
        	// Cancel (left) appears only when allowed. Confirm (right) is always drawn.
        	GraphicsUtil.drawBitmap(gc,Constant.BUTTON2_IMG.getImage(), Constant.LSK_RSK_BOX_PADDING, lowerBoxY, 0);
        	GraphicsUtil.drawBitmap(gc,Constant.NO_ICON_IMG.getImage(), Constant.LSK_RSK_BOX_PADDING, lowerBoxY, 0);
        }
       GraphicsUtil.drawBitmap(gc,Constant.BUTTON2_IMG.getImage(), Constant.SCREEN_WIDTH - Constant.BUTTON2_IMG.getWidth()-Constant.LSK_RSK_BOX_PADDING, lowerBoxY, 0);
       GraphicsUtil.drawBitmap(gc,Constant.YES_ICON_IMG.getImage(), Constant.SCREEN_WIDTH - Constant.BUTTON2_IMG.getWidth(), lowerBoxY, 0);
    }
    
    /**
     * Building blocks key pressed.
     * 
     * @param keyCode the key code
     * @param gameAction the game action
     */
    public void buildingBlocksKeyPressed(int keyCode,int gameAction) {
        
        if(checkCanKeyPress()){
        
        	keyPressMapping(keyCode,gameAction);
        }
    }
    
    public void buildingBlocksKeyRepeated(int keyCode) {}
    
    public boolean checkCanKeyPress(){
    	return true;
    }
    
    /**
     * Key press mapping.
     * 
     * @param keyCode the key code
     * @param gameAction the game action
     */
    public  void keyPressMapping(int keyCode,int gameAction) {
    	
        if (Util.isFirePressed(gameAction)&&checkAllKeyHelpShown()) {
        	
        		  // Precondition: selectedIndex must be a valid slot. With -1 this indexes out of
        		  // bounds.
        		  bPosStatus[selectedIndex] = false;
        	
        	 // generationIndex keeps the confirmed slot for setTressingId after the selection is
        	 // cleared. State 27 follows a confirm, and state 28 follows a cancel.
        	 generationIndex = selectedIndex;
            selectedIndex = -1;
            towerHelpFinish();
            BheemEngin.setIngameState(27);

        } else if (Util.isLeftSoftkeyPressed(keyCode ,gameAction)&&isCancelButtonShown()) {
            BheemEngin.setIngameState(28);
            return;
        } else if (Util.isRightSoftkeyPressed(keyCode, gameAction)&&checkAllKeyHelpShown()) {
            bPosStatus[selectedIndex] = false;
            generationIndex = selectedIndex;
            selectedIndex = -1;
            towerHelpFinish();
            BheemEngin.setIngameState(27);
        } else if (Util.isLeftPressed(gameAction) && (selectedIndex - 1 >= 0)) {
            isKeyLeftRightPressed = true;
            selectedIndex--;
        } else if (Util.isRightPressed(gameAction)
                && (selectedIndex + 1 <= totalCount - 1)) {
            isKeyLeftRightPressed = true;
        	setBuildingGenerationKeyHelp();
            selectedIndex++;  
        }
    }
    
	    /**
	     * Check counter finished.
	     * 
	     * @return true, if the counter reached its limit
	     */
	    public boolean checkCounterFinished() {
	    	// Returns false for counterLim calls, then true once and restarts from 0. For example,
	    	// with counterLim 3 the calls give false, false, false, true.
	    	isCounterStarted=true;
	    	if(cnter < counterLim )
	    	{
	    		cnter++;
	    		return false;
	    	}
	    	else
	    		isCounterStarted=false;
	    		cnter=0;
	    		return true;
	    }

    
    
        
       
    /**
     * Reset next empty index.
     */
    @Override
	public  int resetNextEmptyIndex() {
		// Selects the lowest free slot. If none is free, or totalCount is 0, it falls back to 0
		// even though that slot may be used.
		boolean isAvailable = false;
		int i = -1;//selectedindex
		while (!isAvailable) {
			if (i + 1 <= totalCount - 1) {
				i += 1;
				if (bPosStatus[i]) {
					selectedIndex = i;
					isAvailable = true;
					break;
				}
			}
			if ((!isAvailable) && (i == totalCount - 1)) {
				selectedIndex = 0;
				isAvailable = true;
			}
		}
		return selectedIndex;

	}
    
    
    public void buildingBlocksKeyReleased(int keyCode) {
    }
    
	public void findLeftSideEmptyIndex() {
	}

	public void findLeftSideUsedIndex() {
	}

	public void findRightSideEmptyIndex() {
	}

	public void findRightSideUsedIndex() {
	}
    
    /**
     * Close back.
     */
    public void closeBack() {
        boolean isProcessOn = checkCanPointerReleased();
        // (0, lowerBoxY) lies inside the cancel rectangle, so this acts as a cancel tap only while
        // the cancel button is shown.
        if (isProcessOn && cancelPress(0, lowerBoxY)) {
        	
        	
           BheemEngin.setIngameState(28);
       
        }
    }
    
   /**
    * Pointer pressed building blocks.
    * 
    * @param x the x
    * @param y the y
    */
   public boolean pointerPressedBuildingBlocks(int x, int y) {
	   boolean isProcessOn = checkCanPointerReleased();
	   if(isProcessOn){
	        // Order matters: buttons are tested before tower columns, so a tap on the button row
	        // never selects a tower.
	        if (cancelPress(x,y)) {
	            BheemEngin.setIngameState(28);
	            return true;
	           	            
	        }
	        else if (plantPress(x,y)) {
	        	// Confirms selectedIndex, which must be a valid slot at this point.
	        	bPosStatus[selectedIndex] = false;
	        	generationIndex = selectedIndex; 
	            selectedIndex = -1;
	            towerHelpFinish();
	            BheemEngin.setIngameState(27);
	            return true;
	        }
	        
	        for (int i = 0; i < Constant.PLAYER_TOWER_XY.length; i++) {
	           
	            if (BheemEngin.getIngameState() == 23) {
	                // Tower columns are in world coordinates, so the camera X is subtracted to
	                // compare them with screen touches. Hits count only in state 23.
	                if (Util.isInRect(Constant.PLAYER_TOWER_XY[i][0]- (Constant.TOWER_WIDTH >> 1) - Constant.CAMERA.getCamX(), 0, Constant.TOWER_WIDTH,
	                        Constant.WALKING_PATH_Y, x, y)) {
	                    selectedIndex=i;
	                    return true ;
	                	}
	            }
	        } 
	        
	        	
	        
	    }
	   
	    
	   return false;
	  
    }
    
   
   /**
    * Cancel press.
    * 
    * @param x the x
    * @param y the y
    * 
    * @return true, if successful
    */
     public boolean cancelPress(int x,int y){
       if (isCancelButtonShown()) {
           // Cancel area spans from the left screen edge through button and padding, from
           // lowerBoxY to the screen bottom.
           if (Util.isInRect(0, lowerBoxY,Constant.BUTTON2_IMG.getWidth()+Constant.LSK_RSK_BOX_PADDING, Constant.SCREEN_HEIGHT- lowerBoxY, x, y)) {
               return true;
               
           }
       } 
       return false;
     }
     
     /**
      * Plant press.
      * 
      * @param x the x
      * @param y the y
      * 
      * @return true, if successful
      */
     public boolean plantPress(int x,int y){
       // Confirm area mirrors the cancel area at the right screen edge.
       if (Util.isInRect(Constant.SCREEN_WIDTH - Constant.BUTTON2_IMG.getWidth()-Constant.LSK_RSK_BOX_PADDING,
               lowerBoxY,Constant.LSK_RSK_BOX_PADDING+ Constant.BUTTON2_IMG.getWidth(), Constant.SCREEN_HEIGHT
                       - lowerBoxY, x, y)) {
           return true;
           
       }
       return false;
     }
     
     /**
      * Check can pointer released.
      * 
      * @return true, if successful
      */
     public boolean checkCanPointerReleased(){
    	 return true;
     }

    /**
     * Pointer released building blocks.
     * 
     * @param x the x
     * @param y the y
     */
   public boolean pointerReleasedBuildingBlocks(int x, int y) {
	   	boolean isProcessOn = checkCanPointerReleased();
	   	
	   if(isProcessOn){
	    for (int i = 0; i < Constant.PLAYER_TOWER_XY.length; i++) {
	       
	        if (BheemEngin.getIngameState() == 23 && (Util.isInRect(Constant.PLAYER_TOWER_XY[i][0]- (Constant.TOWER_WIDTH >> 1) - Constant.CAMERA.getCamX(), 0, Constant.TOWER_WIDTH,
	                        Constant.WALKING_PATH_Y, x, y))) {
            // Commits the current selectedIndex, not the column index i. The pointer press
            // normally set it to the same tower.
            bPosStatus[selectedIndex] = false;
        	generationIndex = selectedIndex; 

            selectedIndex = -1;
            towerHelpFinish();
            BheemEngin.setIngameState(27);
            return true;
        	}
	    }
	         
	   }
	   return false;
	  
  }

   /**
    * Checks if is at least one tower set.
    * 
    * @return true, if checks if is at least one tower set
    */
   @Override
   public boolean isAtleastOneSlotUsed(){
	   for(int i=0;i<bPosStatus.length;i++){
		   
		   // A false entry means the slot was taken by a confirm.
		   if(bPosStatus[i]  == false){
			   
			   return true;
		   }
	   }
	   return false;
   }
   
	@Override
	public boolean isAllSlotsUsed() {
		return false;

	}

	public void pointerDraggedBuildingBlocks(int x, int y) {
	}

	@Override
	public void resetNextUsedIndex() {
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public int getGenerationIndex() {
		return generationIndex;
	}

	public int getDeletionIndex() {
		return deletionIndex;
	}

	public int getTressingId() {
		return tressingIdArr[deletionIndex];
	}

	public void setTressingId(int tressingId) {
		// Must follow a confirm, since generationIndex names the slot last committed.
		tressingIdArr[generationIndex] = tressingId;
	}

	public boolean isIsCounterStarted() {
		return isCounterStarted;
	}

	public int getCnter() {
		return cnter;
	}

	public HelpListener getHelpListenr() {
		return helpListenr;
	}

	public void setHelpListenr(HelpListener helpListenr) {
		this.helpListenr = helpListenr;
	}
}
