/*
 * Runs the in-game tutorial help box: a text panel loaded from a menu package, filled with
 * localized text chosen by help id and input mode, placed by a relative layout, then painted and
 * fed input only while it is visible. loadHelpContainers must run first: it decides through shared
 * Constant flags whether help applies to the level, and only then loads the container. Each
 * setHelp call records the id, sets the text, turns on visibility and repositions the panel.
 * setHelpShowingFinish hides it and clears the shared gray-tint flag. The paint and input methods
 * forward to the container only while the box is visible.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.ui.listeners.HelpListener;
import com.nordedex.gtantra.GTantra;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.miniframework.Container;
import com.nordedex.miniframework.Event;
import com.nordedex.miniframework.EventManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.Util;
import com.nordedex.miniframework.controls.MultilineTextControl;
import com.nordedex.miniframework.layout.RelativeLayout;
import com.nordedex.treasureinfo.TreasureDataManager;

public class HelpBox implements EventManager,HelpListener{
	
	/**
	 * Root container from the help package; stays null when loadHelpContainers finds no help for
	 * the level, which is why users check isHelpTextBoxShow first.
	 */
	private ScrollableContainer containr;
  
	/**
	 * Control id 1 inside containr; the panel whose location and width weight change per help id.
	 */
	private ScrollableContainer mainContainer;
	
	/**
	 * Help ids passed to setHelp and used as switch cases in several methods, so each value must
	 * stay distinct; HERO_CONTROL_REGAIN_KEY_HELP_LEVEL2 (16) and the heal ids (23, 24) are
	 * declared further down.
	 */
	public static final int	MOVING_RIGHT_HELP_LEVEL1					= 0;
	public static final int	MOVING_LEFT_HELP_LEVEL1						= 1;
	public static final int	ATTACK_HELP_LEVEL1							= 2;
	
	public static final int	POWER_USING_POINTER_HELP_LEVEL2				= 3;
	public static final int	POWER_USING_KEY_DOWN_HELP_LEVEL2			= 4;
	public static final int	POWER_USING_KEY_FIRE_HELP_LEVEL2			= 5;

	public static final int	ALLICE_USING_POINTER_HELP_LEVEL3			= 6;
	public static final int	ALLICE_USING_KEY_DOWN_HELP_LEVEL3			= 7;
	public static final int	ALLICE_USING_KEY_FIRE_HELP_LEVEL3			= 8;

	public static final int	POWER_SLOT_POINTER_HELP_LEVEL2				= 9;
	public static final int	POWER_SLOT_KEY_HELP_LEVEL2					= 11;

	public static final int	ALLICE_SLOT_POINTER_HELP_LEVEL3				= 10;
	public static final int	ALLICE_SLOT_KEY_HELP_LEVEL3					= 12;
	
	public static final int	BUILDING_GENERATION_SLOT_SELECT_KEY_HELP_LEVEL3	= 13;
	public static final int	BUILDING_GENERATION_KEY_HELP_LEVEL3			    = 14;
	public static final int	BUILDING_GENERATION_SLOT_SELECT_POINTER_HELP_LEVEL3	   = 15;
	
	public static final int	UPGRADE_HERO_SLOT_POINTER_HELP_LEVEL4				   = 17;
	public static final int	UPGRADE_HERO_SLOT_KEY_HELP_LEVEL4					   = 18;
	
	public static final int	UPGRADE_POWER_SLOT_POINTER_HELP_LEVEL5				 = 19;
	
	public static final int	UPGRADE_ALLIES_SLOT_POINTER_HELP_LEVEL6				  = 20;

	public static final int	TOWER_PLANT_HELP_LEVEL5		  =22;
	
	public static final int	REGAIN_HELTH_HELP_LEVEL1	  =21; 
	
	public static final int HEAL_ALLIES_TAKE_COUNT  =2;
	public static final int HEAL_ALLIES_TAKE  =1;
	public static final int HEAL_POWER_TAKE   =0;
	public static final int HEAL_POWER_HELP_AI_FIRST  =23;
	public static final int HERO_CONTROL_REGAIN_KEY_HELP_LEVEL2 =16;
	/**
	 * True while the box is painted and receives input; set by setText when the text control
	 * exists or directly for the slot ids, and cleared by initHelpBox and setHelpShowingFinish.
	 */
	private boolean isHelpShown;
	/**
	 * Levels whose CURRENT_LEVEL_COUNT is below this always get the help box, e.g. level 5 gives 5
	 * < 6; from level 6 on it appears only when the heal help applies.
	 */
	private int  helpCheckLevel=6;
	
	/**
	 * Queried in setHelpTintFinish for HEAL_POWER_HELP_AI_FIRST, so it must be set through
	 * seteList before that help finishes.
	 */
	private EnginListener eList;
	/**
	 * -1 means no help yet; no switch case matches it.
	 */
	private int  currentHelpId =-1;
	/**
	 * Cached by loadHelpContainers; isHelpTextBoxShow reads this copy, not the shared flag, so it
	 * changes only when the containers are loaded again.
	 */
	private boolean isHealHelpAI;
	
	public static final int HEAL_POWER_HELP_AI_SECOND=24;
	
	public HelpBox()
	{
		
	}
	
	/**
	 * Recomputes the shared heal-help flag and returns it; as a side effect it may reset
	 * HEAL_HELP_AI_COUNTER.
	 */
	public boolean checkIsHealHelpAI()
	{
		initVariHealHelpAi();
		if(Constant.IS_HEAL_HELP_AI_SHOWN)
			return true;
		return false;
	}
	
	public void initVariHealHelpAi()
	{
	    // Each early return clears the shared flag; it becomes true, and the counter resets to 0,
	    // only when the level is 3 or later, a heal power exists, an ally is present and the heal
	    // help has not been used up.
	    if(Constant.CURRENT_LEVEL_COUNT==0 || Constant.CURRENT_LEVEL_COUNT==1 || Constant.CURRENT_LEVEL_COUNT==2)
	    {
	      Constant.IS_HEAL_HELP_AI_SHOWN =false;
	      return ;
	    }
	    if(!isHealPresent())
	    {
	      Constant.IS_HEAL_HELP_AI_SHOWN =false;
	      return ;
	    }
	    
	    if(!isAtleastOneAlliesPresent())
	    {
	      Constant.IS_HEAL_HELP_AI_SHOWN =false;
	      return ;
	    }
	    // Used up means slot 0 is not -1 and slot 1 is at least 1; with slot 0 at -1 the help
	    // stays enabled whatever slot 1 holds.
	    if(Constant.IS_HEAL_HELP_AI[0]!=-1 && Constant.IS_HEAL_HELP_AI[1]>=1)
	    {
	      Constant.IS_HEAL_HELP_AI_SHOWN =false;
	      return ;
	    }
	    Constant.IS_HEAL_HELP_AI_SHOWN =true;
	    Constant.HEAL_HELP_AI_COUNTER=0;
	
	}
	
	public void loadHelpContainers() throws Exception
	{
		// Computed before the show check because isHelpTextBoxShow depends on it.
		isHealHelpAI=checkIsHealHelpAI();
		if(!isHelpTextBoxShow())
		{
			return ;
		}
		// Font slot 0 is set before loading so the container's text uses it, and the resource
		// manager is cleared right after the load.
		ResourceManager.getInstance().setFontResource(0, Constant.MENU_GFONT1);
		String packagePath = "/helpBox.menuex";
		// The package layout is given as 240 by 320 together with the real screen size and the
		// touch flag.
		containr = Util.loadContainer(GTantra.getFileByteData(packagePath, ChotaBheemTheHero.getInstance()), 240, 320, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, BheemCanvas.isTouchDevice);
		containr.setEventManager(this);
		ResourceManager.getInstance().clear();
		// The cast fails if the package's control 1 is not a ScrollableContainer.
		mainContainer = (ScrollableContainer) Util.findControl(containr, 1);
		mainContainer.setRoundRectValue(Constant.ROUND_RECT_RADIUS_PADDING, true);
		
		// Starts a freshly loaded box hidden with no current help.
		initHelpBox();
		
	}
	
	public boolean isHelpTextBoxShow()
	{
		if(Constant.CURRENT_LEVEL_COUNT<helpCheckLevel || isHealHelpAI)
		{
			return true;
		}
		return false;
	}
	
	public boolean isHealPresent()
	{
	    // True on the first heal entry; an empty array gives false.
	    for(int i=0;i<Constant.POWERS_TYPES_PER_LEVEL.length;i++)
	    {
	      // power type 2 is the heal power
	      if(Constant.POWERS_TYPES_PER_LEVEL[i]==2)
	      {
	        return true;
	      }
	    }
	    return false;
	}
	
	public boolean isAtleastOneAlliesPresent()
	{
	    // Only the first ally slot is checked; -1 marks it empty.
	    if(Constant.PLAYER_TYPES_PER_LEVEL[0]!=-1)
	    {
	      return true;
	    }
	    return false;
	}
	
	public void initHelpBox()
	{
		isHelpShown=false;
		currentHelpId=-1;
	}
	
	/**
	 * Writes into control id 2; if that control is missing, isHelpShown is left as it was, so the
	 * box stays hidden if it was hidden.
	 */
	public void setText(String text)
	{
		MultilineTextControl mlpControl = (MultilineTextControl) Util.findControl(containr, 2);
		if (mlpControl != null) 
		{
			mlpControl.setText(text);
			isHelpShown=true;
		}
	}
	
	@Override
	public void setHelp(int helpId)
	{
		currentHelpId=helpId;
		switch(currentHelpId)
		{
		case MOVING_RIGHT_HELP_LEVEL1:		
		    TreasureDataManager.getInstance().eventAtHelp("Tap Right");
			if(BheemCanvas.isTouchDevice)
			{
				setText(LocalizationManager.getStringFromTextVector(89));
			}
			else
			{
				setText(LocalizationManager.getStringFromTextVector(91));
			}
			break;
		case MOVING_LEFT_HELP_LEVEL1:
		    TreasureDataManager.getInstance().eventAtHelp("Tap Left");
			if(BheemCanvas.isTouchDevice)
			{
				setText(LocalizationManager.getStringFromTextVector(90));
			}
			else
			{
				setText(LocalizationManager.getStringFromTextVector(92));
			}
			break;
		case ATTACK_HELP_LEVEL1:
			setText(LocalizationManager.getStringFromTextVector(49));
			break;
		case POWER_USING_POINTER_HELP_LEVEL2:
		    TreasureDataManager.getInstance().eventAtHelp("Use Power");
		    Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME=true;
			if(BheemCanvas.isTouchDevice)
			{
				setText(LocalizationManager.getStringFromTextVector(50));
			}
			break;
		case POWER_USING_KEY_DOWN_HELP_LEVEL2:
			if(!BheemCanvas.isTouchDevice)
			{
				setText(LocalizationManager.getStringFromTextVector(51));
			}
			break;
		case POWER_USING_KEY_FIRE_HELP_LEVEL2:
			if(!BheemCanvas.isTouchDevice)
			{
				setText(LocalizationManager.getStringFromTextVector(52));
			}
			break;
		case ALLICE_USING_POINTER_HELP_LEVEL3:
		       TreasureDataManager.getInstance().eventAtHelp("Use friend");
		        Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME=true;
			if(BheemCanvas.isTouchDevice)
			{
			  // ally types 1 and 6 are named in plural
			  if((Constant.PLAYER_TYPES_PER_LEVEL[0]==1)||(Constant.PLAYER_TYPES_PER_LEVEL[0]==6))
			  {
				  setText(LocalizationManager.getStringFromTextVector(SpecificationArrays.ALLICE_NAMES_TEXT_ID_ARR[Constant.PLAYER_TYPES_PER_LEVEL[0]])+
                       " are "+LocalizationManager.getStringFromTextVector(53)+" "+
			      LocalizationManager.getStringFromTextVector(SpecificationArrays.ALLICE_NAMES_TEXT_ID_ARR[Constant.PLAYER_TYPES_PER_LEVEL[0]])+".");		
			  }
			  else
			  {
				  setText(LocalizationManager.getStringFromTextVector(SpecificationArrays.ALLICE_NAMES_TEXT_ID_ARR[Constant.PLAYER_TYPES_PER_LEVEL[0]])+
                      " is "+LocalizationManager.getStringFromTextVector(53)+" "+
		   LocalizationManager.getStringFromTextVector(SpecificationArrays.ALLICE_NAMES_TEXT_ID_ARR[Constant.PLAYER_TYPES_PER_LEVEL[0]])+".");
			  }
			}
			break;
		case ALLICE_USING_KEY_DOWN_HELP_LEVEL3:
			if(!BheemCanvas.isTouchDevice)
			{
				setText(LocalizationManager.getStringFromTextVector(54));
			}
			break;
		case ALLICE_USING_KEY_FIRE_HELP_LEVEL3:
			setText(LocalizationManager.getStringFromTextVector(55));
			break;
		case POWER_SLOT_POINTER_HELP_LEVEL2:
			if(BheemCanvas.isTouchDevice)
			{
				isHelpShown=true;
			}
			break;
		case ALLICE_SLOT_POINTER_HELP_LEVEL3:
			if(BheemCanvas.isTouchDevice)
			{
				isHelpShown=true;
			}
			break;
		case POWER_SLOT_KEY_HELP_LEVEL2:
			if(!BheemCanvas.isTouchDevice)
			{
				isHelpShown=true;
			}
			break;
		case ALLICE_SLOT_KEY_HELP_LEVEL3:
			if(!BheemCanvas.isTouchDevice)
			{
				isHelpShown=true;
			}
			break;
		case BUILDING_GENERATION_SLOT_SELECT_KEY_HELP_LEVEL3:
			if(!BheemCanvas.isTouchDevice)
			{
				setText(LocalizationManager.getStringFromTextVector(56));
			}
			break;
		case BUILDING_GENERATION_KEY_HELP_LEVEL3:
			setText(LocalizationManager.getStringFromTextVector(57));
			break;
		case BUILDING_GENERATION_SLOT_SELECT_POINTER_HELP_LEVEL3:
			if(BheemCanvas.isTouchDevice)
			{
				String helpText="";
					helpText=LocalizationManager.getStringFromTextVector(58);
					setText(helpText);
			}
			break;
		case HERO_CONTROL_REGAIN_KEY_HELP_LEVEL2:
		    TreasureDataManager.getInstance().eventAtHelp("Health Regain");
			if(!BheemCanvas.isTouchDevice)
			{
				setText(LocalizationManager.getStringFromTextVector(59));
			}
			break;
		case UPGRADE_HERO_SLOT_POINTER_HELP_LEVEL4:
			if(BheemCanvas.isTouchDevice)
			{
				isHelpShown =true;
			}
			break;
		case UPGRADE_HERO_SLOT_KEY_HELP_LEVEL4:
			if(!BheemCanvas.isTouchDevice)
			{
				isHelpShown =true;
			}
			break;
		case UPGRADE_POWER_SLOT_POINTER_HELP_LEVEL5:
			if(BheemCanvas.isTouchDevice)
			{
				isHelpShown =true;
			}
			break;
		case UPGRADE_ALLIES_SLOT_POINTER_HELP_LEVEL6:
			if(BheemCanvas.isTouchDevice)
			{
				isHelpShown =true;
			}
			break;
		case REGAIN_HELTH_HELP_LEVEL1:
			setText(LocalizationManager.getStringFromTextVector(60));
			break;
		case TOWER_PLANT_HELP_LEVEL5:
            TreasureDataManager.getInstance().eventAtHelp("Use Tower");
            Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME=true;
            setText(LocalizationManager.getStringFromTextVector(61));
            break;
		// Both heal ids show text 160; only this first one logs an event.
		case HEAL_POWER_HELP_AI_FIRST:
		    TreasureDataManager.getInstance().eventAtHelp("Heal Power");
		    Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME=true;
		    setText(LocalizationManager.getStringFromTextVector(160));
            break;
		case HEAL_POWER_HELP_AI_SECOND:
		    Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME=true;
		    setText(LocalizationManager.getStringFromTextVector(160));
            break;
		default:
			break;
		}
		// Runs after every id, even when nothing became visible; setAdditionalPadd then returns at
		// once.
		setAdditionalPadd();
	}
	
	/**
	 * Places the panel for the current id by giving it a new RelativeLayout and a width weight
	 * (45, 50 or 60); it does nothing while the box is hidden, not loaded or help is off for the
	 * level.
	 */
	private void setAdditionalPadd()
	{
		if(!isHelpTextBoxShow() || !isHelpShown || containr==null)
		{
			return ;
		}
		mainContainer.getRelativeLocation();
		switch(currentHelpId)
		{
		case HERO_CONTROL_REGAIN_KEY_HELP_LEVEL2:
			RelativeLayout rl5=new RelativeLayout();
			rl5.setRelativeRelationX(7);
			rl5.setRelativeRelationY(5);
			rl5.setAdditionalPaddingY(Constant.ADDITIONAL_HELP_Y_PADDING);
			rl5.setAdditionalPaddingX(0);
			mainContainer.setRelativeLocation(rl5);
			mainContainer.setWidthWeight(45);
			break;
		case MOVING_RIGHT_HELP_LEVEL1:
			RelativeLayout rl1=new RelativeLayout();
			rl1.setRelativeRelationX(5);
			rl1.setRelativeRelationY(7);
			rl1.setAdditionalPaddingY(0);
			rl1.setAdditionalPaddingX(Constant.ADDITIONAL_HELP_X_PADDING);	
			
			mainContainer.setRelativeLocation(rl1);
			mainContainer.setWidthWeight(45);
			break;
		case MOVING_LEFT_HELP_LEVEL1:
			RelativeLayout rl2=new RelativeLayout();
			rl2.setRelativeRelationX(6);
			rl2.setRelativeRelationY(7);
			rl2.setAdditionalPaddingY(0);
			// Mirrors the move-right placement: relation 6 instead of 5 and the X padding negated.
			rl2.setAdditionalPaddingX(-Constant.ADDITIONAL_HELP_X_PADDING);	
			mainContainer.setRelativeLocation(rl2);
			mainContainer.setWidthWeight(45);
			break;
		case ATTACK_HELP_LEVEL1:
			RelativeLayout rl4=new RelativeLayout();
			rl4.setRelativeRelationX(7);
			rl4.setRelativeRelationY(5);
			rl4.setAdditionalPaddingY(Constant.ADDITIONAL_HELP_Y_PADDING);
			rl4.setAdditionalPaddingX(0);
			mainContainer.setRelativeLocation(rl4);
			mainContainer.setWidthWeight(45);
			break;
		case POWER_USING_KEY_DOWN_HELP_LEVEL2:
		case POWER_USING_KEY_FIRE_HELP_LEVEL2:
		case ALLICE_USING_POINTER_HELP_LEVEL3:
		case ALLICE_USING_KEY_DOWN_HELP_LEVEL3:
		case ALLICE_USING_KEY_FIRE_HELP_LEVEL3:
		case POWER_SLOT_POINTER_HELP_LEVEL2:
		case ALLICE_SLOT_POINTER_HELP_LEVEL3:
		case POWER_SLOT_KEY_HELP_LEVEL2:
		case ALLICE_SLOT_KEY_HELP_LEVEL3:
		case BUILDING_GENERATION_SLOT_SELECT_KEY_HELP_LEVEL3:
		case BUILDING_GENERATION_KEY_HELP_LEVEL3:
		case BUILDING_GENERATION_SLOT_SELECT_POINTER_HELP_LEVEL3:
		case UPGRADE_HERO_SLOT_POINTER_HELP_LEVEL4:
		case UPGRADE_HERO_SLOT_KEY_HELP_LEVEL4:
		case UPGRADE_POWER_SLOT_POINTER_HELP_LEVEL5:
	    case UPGRADE_ALLIES_SLOT_POINTER_HELP_LEVEL6:
	    case  REGAIN_HELTH_HELP_LEVEL1:
	    case TOWER_PLANT_HELP_LEVEL5:
	    case HEAL_POWER_HELP_AI_FIRST:
	    case HEAL_POWER_HELP_AI_SECOND:
			// Each id in this group uses the same placement below the anchor with the widest
			// panel, weight 60.
			RelativeLayout rl6=new RelativeLayout();
			rl6.setRelativeRelationX(7);
			rl6.setRelativeRelationY(5);
			rl6.setAdditionalPaddingY(Constant.ADDITIONAL_HELP_Y_PADDING);
			rl6.setAdditionalPaddingX(0);
			mainContainer.setRelativeLocation(rl6);
			mainContainer.setWidthWeight(60);
			break;
		case POWER_USING_POINTER_HELP_LEVEL2:
			RelativeLayout rl3=new RelativeLayout();
			rl3.setRelativeRelationX(7);
			rl3.setRelativeRelationY(5);
			rl3.setAdditionalPaddingY(Constant.ADDITIONAL_HELP_Y_PADDING);
			rl3.setAdditionalPaddingX(0);
				
			mainContainer.setRelativeLocation(rl3);
			mainContainer.setWidthWeight(50);
			break;
		default:
			break;
		}
		// Also runs for unmatched ids, so the container is realigned with whatever layout it
		// already holds.
		Util.reallignContainer(containr);
	}
	
	@Override
	public void setHelpShowingFinish()
	{
		isHelpShown=false;
		this.setHelpTintFinish();
	}
	
	private void setHelpTintFinish()
    {
	  // For the first heal help the gray tint stays on while eList reports allies opened; for any
	  // other id a set tint is always cleared.
	  if(currentHelpId==HEAL_POWER_HELP_AI_FIRST)
	  {
	      if(Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME)
	      {
	          if(!eList.alliesOpened())
	          {
	              Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME=false;
	          }
	      }
	  }
	  else
	  {
    	  if(Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME)
    	  {
    	      Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME=false;
    	  }
	  }
    }
	
	/**
	 * Alpha is forced to 255 before painting so the box is opaque, and again after so callers get
	 * an opaque paint back.
	 */
	public void paintHelp(Canvas canvas , Paint paint)
	{
		if(!isHelpTextBoxShow())
		{
			return ;
		}
		if(isHelpShown)
		{
			paint.setAlpha(255);
			containr.paintUI(canvas, paint);
			paint.setAlpha(255);
		}
	}
	
	@Override
	public void event(Event event)
	{
		// the help box does not react to its own events
	}
	public boolean blinkBoxPaintCondiAtHelp()
	{
		// For the listed ids the blink box is painted only while the help box is hidden; for any
		// other id, including -1, it is always painted. Example: ATTACK_HELP_LEVEL1 with the box
		// shown returns false.
		switch(currentHelpId)
		{
			case MOVING_LEFT_HELP_LEVEL1:
				case MOVING_RIGHT_HELP_LEVEL1	:	
				case ATTACK_HELP_LEVEL1 :
			case POWER_USING_POINTER_HELP_LEVEL2 :
				case ALLICE_USING_POINTER_HELP_LEVEL3 :
				case TOWER_PLANT_HELP_LEVEL5:
				case HEAL_POWER_HELP_AI_FIRST :
				case HEAL_POWER_HELP_AI_SECOND :
			break;
			default:
				return true;
		}
		return !isHelpShown;
	}
	
	/**
	 * Key events reach the container only while help applies and the box is visible; the same two
	 * checks guard the repeat and pointer forwarding below.
	 */
	public void keyPressHelp(int key , int modifiers)
	{
		if(!isHelpTextBoxShow())
		{
			return ;
		}
		if(isHelpShown)
			containr.keyPressed(key, modifiers);
	}
	
	public void keyReleaseHelp(int key , int modifiers)
	{
		if(!isHelpTextBoxShow())
		{
			return ;
		}
		if(isHelpShown)
			containr.keyReleased(key, modifiers);
	}
	
	public void keyRepeatedHelp(int key , int mod)
	{
		if(!isHelpTextBoxShow())
		{
			return ;
		}
		if(isHelpShown)
			containr.keyRepeated(key, mod);
	}
	
	public void pointerPressHelp(int x , int y)
	{
		if(!isHelpTextBoxShow())
		{
			return ;
		}
		if(isHelpShown)
		{
			containr.pointerPressed(x, y);
		}
	}
	
	public void pointerReleaseHelp(int x , int y)
	{
		if(!isHelpTextBoxShow())
		{
			return ;
		}
		if(isHelpShown)
		{
			containr.pointerReleased(x, y);
		}
	}
	
	public void pointerDraggedHelp(int x , int y)
	{
		if(!isHelpTextBoxShow())
		{
			return ;
		}
		if(isHelpShown)
		{
			containr.pointerDragged(x, y);
		}
	}
	
	public Container getContainr() 
	{
		return containr;
	}
	
	/**
	 * Skipped when help is off for the level, because the container was never loaded then.
	 */
	public void cleanUp()
	{
		if(!isHelpTextBoxShow())
		{
			return ;
		}
		if(containr!=null)
		containr.cleanup();
	}

	@Override
	public boolean isIsHelpShown() 
	{
		return isHelpShown;
	}

	/**
	 * Sets visibility directly, without text, placement or tint handling.
	 */
	public void setIsHelpShown(boolean isHelpShown) 
	{
		this.isHelpShown = isHelpShown;
	}

	@Override
	public int getCurrentHelpId() 
	{
		return currentHelpId;
	}

	/**
	 * Sets the id without changing text or placement; later calls to blinkBoxPaintCondiAtHelp and
	 * setHelpTintFinish act on it.
	 */
	public void setCurrentHelpId(int helpId) 
	{
		this.currentHelpId = helpId;
	}

    public EnginListener geteList()
    {
        return eList;
    }

    public void seteList(EnginListener eList)
    {
        this.eList = eList;
    }
}
