/*
 * Builds a fixed table of text styles on first request and hands them out by integer index.
 * getInst creates the single instance lazily. Its constructor calls createFontStyle for every
 * index from 0 to MAX_STYLES - 1 and stores the results in order, so a style's list position
 * equals its constant. getFontStyle returns the stored object, so all callers asking for the same
 * index get one shared FontStyle. Each style sets size, weight and colour, optionally adds border,
 * shadow and gradient settings, and finally calls port with a reference width and
 * Constant.SCREEN_HEIGHT.
 */
package com.nordedex.fontstyle;

import android.graphics.Color;
import android.graphics.Typeface;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.util.Resources;

import java.util.ArrayList;

public class FontStyleGenerator {
	/**
	 * Holds exactly MAX_STYLES entries once the constructor finishes; entry i is the result of
	 * createFontStyle(i), so the constants below double as list indexes.
	 */
	ArrayList<FontStyle> fontStyles;
	
	/**
	 * The style constants run from 0 to 29 with no gaps or repeats; each is both a case label in
	 * createFontStyle and a position in fontStyles, so a new style needs an unused number below
	 * MAX_STYLES and a matching case.
	 */
	public static final int BLACK_MEDIUM = 0;
	public static final int WHITE_MEDIUM = 1;
	public static final int BLACK_BIG = 2;
	public static final int PLAIN_YELLOW = 3;
	public static final int PLAIN_WHITE = 4;
	public static final int PLAIN_BLUE = 5;
	public static final int STYLISH_YELLOW=6;
	public static final int PLAIN_WHITE_SMALL=7;
	public static final int PLAIN_BLUE_SMALL=8;
	public static final int PLAIN_YELLOW_SMALL=9;
	public static final int DISCRIBTION_SMALL=10;
	public static final int STYLISH_WHITE=11;
	public static final int PLAIN_WHITE_TITLE=12;
	public static final int PLAIN_YELLOW_TITLE=13;
	public static final int BLACK_MEDIUM_TAB=14;
	public static final int PLAIN_WHITE_TAB=15;
	public static final int PLAIN_WHITE_SMALL_LEVEL=16;
	public static final int PLAIN_BLACK_SMALL_LEVEL=17;
	public static final int PLAIN_GRAY_SMALL=18;
	public static final int STYLISH_YELLOW_WIN=19;
	public static final int PLAIN_GRAY_SMALL_HELP=20;
	public static final int GRAY_MEDIUM=21;
	public static final int BLACK_APU_MEDIUM=22;
	public static final int PLAIN_WHITE_TITLE_UPGRADE=23;
	public static final int PLAIN_WHITE_SMALL_REVIVE=24;
	public static final int STYLISH_YELLOW_REVIVE=25;
	public static final int STYLISH_RED_DAILY=26;
	public static final int PLAIN_DARK_BLUE_SMALL=27;
	public static final int PLAIN_YELLOW_SMALL_RECOMENDED=28;
	public static final int PLAIN_BLACK_SMALL_REVIVE=29;
	
	/**
	 * Number of slots built. Indexes 30 to 39 have no case and fall through to default, so each
	 * holds a separate size-12 bold white style.
	 */
	public static final int MAX_STYLES=40;
		
	/**
	 * Stays null until the first getInst call, then keeps the one generator for the rest of the
	 * process.
	 */
	private static FontStyleGenerator inst;
	
	/**
	 * Builds every style eagerly, so Resources.getResDirectory() and Constant.SCREEN_HEIGHT are
	 * read once here. No other method calls createFontStyle, so later changes to either value
	 * never reach the stored styles.
	 */
	private FontStyleGenerator(){
		fontStyles = new ArrayList<FontStyle>();
		for(int i=0;i<MAX_STYLES;i++)
		{
			// Appending in ascending i keeps the invariant that list position equals style
			// constant; inserting or reordering here would shift every lookup.
			fontStyles.add(createFontStyle(i));
		}
	}
	/**
	 * The first call runs the constructor and builds all 40 styles. Later calls return the same
	 * object without rebuilding anything.
	 */
	public static FontStyleGenerator getInst(){
		if(inst==null)	{
			inst = new FontStyleGenerator();
		}
		return inst;
		
	}
	
	/**
	 * Has no range check of its own: an index below 0 or at least MAX_STYLES makes ArrayList.get
	 * throw IndexOutOfBoundsException. The returned object is the stored one, so setter calls on
	 * it change the style for every later caller of the same index.
	 */
	public FontStyle getFontStyle(int fontStyle){
		return this.fontStyles.get(fontStyle);
	}
	
	/**
	 * Each case creates a fresh FontStyle, applies its setters, calls port last, and returns.
	 * Sizes 8 to 12 are always paired with a port width of 240. Sizes 22 to 50 are paired with
	 * 800. The same literal size therefore means different things under the two widths.
	 */
	private FontStyle createFontStyle(int fontStyle){
		FontStyle fs;
		switch (fontStyle) {
		// Sets Color.WHITE text. WHITE_MEDIUM below sets Color.BLACK, so choose a style by its
		// settings, not its constant name.
		case BLACK_MEDIUM:
			fs = new FontStyle();
			fs.setFontSize(10);
			fs.setFontStyle(Typeface.BOLD);
			fs.setFontColor(Color.WHITE);
			fs.port(240, Constant.SCREEN_HEIGHT);
			return fs;
		case WHITE_MEDIUM:
			fs = new FontStyle();
			fs.setFontSize(10);
			fs.setFontStyle(Typeface.BOLD);
			fs.setFontColor(Color.BLACK);
			fs.port(240, Constant.SCREEN_HEIGHT);
			return fs;
		// Same settings as WHITE_MEDIUM and BLACK_APU_MEDIUM: size 10, bold, black, width 240.
		// Each is still built as its own instance.
		case BLACK_BIG:
			fs = new FontStyle();
			fs.setFontSize(10);
			fs.setFontStyle(Typeface.BOLD);
			fs.setFontColor(Color.BLACK);
			fs.port(240, Constant.SCREEN_HEIGHT);
			return fs;
		// Bordered-and-shadowed pattern reused by many cases: round joint, a 1-pixel black border,
		// reversed border draw order, and a shadow of radius 1 offset by (1, 4) in black with 0xAA
		// alpha.
		case PLAIN_YELLOW:
			fs = new FontStyle();
			fs.setFontSize(48);
			fs.setFontStyle(Typeface.NORMAL);
			fs.setFontColor(0xFFFEF59A);
			fs.setRoundJoint(true);
			fs.setEnableBorder(true);
			fs.setStrokeSize(1);
			fs.setBorderColor(Color.BLACK);
			fs.setReverseBorderDrawSequence(true);
			fs.setUseShadow(true);
			fs.setShadowRadious(1f);
			fs.setShadowDx(1f);
			fs.setShadowDy(4f);
			fs.setShadowColor(0xAA000000);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;
		case PLAIN_WHITE:
			fs = new FontStyle();
			fs.setFontSize(48);
			fs.setFontStyle(Typeface.NORMAL);
			fs.setFontColor(0xFFFAFAE6);
			fs.setRoundJoint(true);
			fs.setEnableBorder(true);
			fs.setStrokeSize(1);
			fs.setBorderColor(Color.BLACK);
			fs.setReverseBorderDrawSequence(true);
			fs.setUseShadow(true);
			fs.setShadowRadious(1f);
			fs.setShadowDx(1f);
			fs.setShadowDy(4f);
			fs.setShadowColor(0xAA000000);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;
		// Unlike the bordered styles, only the round joint is set here; border, shadow and
		// gradient are left at FontStyle's own defaults.
		case PLAIN_BLUE:
			fs = new FontStyle();
			fs.setFontSize(30);
			fs.setFontStyle(Typeface.NORMAL);
			fs.setFontColor(0xFF367779);
			fs.setRoundJoint(true);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;
		// Gradient pattern: the same colour serves as border and shadow, the stroke widens to 2,
		// and a gradient end colour is set alongside the fill colour. PLAIN_WHITE_TAB and
		// STYLISH_YELLOW_WIN repeat these values at sizes 42 and 40.
		case STYLISH_YELLOW:
			fs = new FontStyle();			
			fs.setFontSize(50);
			fs.setFontStyle(Typeface.NORMAL);
			fs.setFontColor(0xFFFBE813);
			fs.setRoundJoint(true);
			fs.setEnableBorder(true);
			fs.setStrokeSize(2);
			fs.setBorderColor(0xFF904138);
			fs.setReverseBorderDrawSequence(true);
			fs.setUseShadow(true);
			fs.setShadowRadious(1f);
			fs.setShadowDx(1f);
			fs.setShadowDy(2f);
			fs.setShadowColor(0xFF904138);
			fs.setUseGradient(true);
			fs.setGradientEndColor(0xFFF4AD03);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;
		// Bordered pattern at size 30; the shadow drops by 2 instead of 4, and the smaller
		// bordered styles below use the same offset.
		case PLAIN_WHITE_SMALL:
			fs = new FontStyle();			
			fs.setFontSize(30);
			fs.setFontStyle(Typeface.NORMAL);
			fs.setFontColor(0xFFFAFAE6);
			fs.setRoundJoint(true);
			fs.setEnableBorder(true);
			fs.setStrokeSize(1);
			fs.setBorderColor(Color.BLACK);
			fs.setReverseBorderDrawSequence(true);
			fs.setUseShadow(true);
			fs.setShadowRadious(1f);
			fs.setShadowDx(1f);
			fs.setShadowDy(2f);
			fs.setShadowColor(0xAA000000);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;
		case PLAIN_BLUE_SMALL:
			fs = new FontStyle();
			// The branch depends on the resource directory read at construction. "lres" or "mres"
			// gives size 25 with no round joint; any other value gives size 22 with a round joint.
			// Colour and port width are the same in both branches.
			if(Resources.getResDirectory() == "lres" || Resources.getResDirectory() == "mres"){
				fs.setFontSize(25);
				fs.setFontStyle(Typeface.NORMAL);
				fs.setFontColor(0xFF367779);
				fs.port(800, Constant.SCREEN_HEIGHT);				
			}else{
				fs.setFontSize(22);
				fs.setFontStyle(Typeface.NORMAL);
				fs.setFontColor(0xFF367779);
				fs.setRoundJoint(true);
				fs.port(800, Constant.SCREEN_HEIGHT);
			}	
			return fs;
		case PLAIN_YELLOW_SMALL:
			fs = new FontStyle();
			fs.setFontSize(35);
			fs.setFontStyle(Typeface.NORMAL);
			fs.setFontColor(0xFFFEF59A);
			fs.setRoundJoint(true);
			fs.setEnableBorder(true);
			fs.setStrokeSize(1);
			fs.setBorderColor(Color.BLACK);
			fs.setReverseBorderDrawSequence(true);
			fs.setUseShadow(true);
			fs.setShadowRadious(1f);
			fs.setShadowDx(1f);
			fs.setShadowDy(2f);
			fs.setShadowColor(0xAA000000);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;
		// The smallest size in the table, 8, paired with the 240 width.
		case DISCRIBTION_SMALL:
			fs = new FontStyle();
			fs.setFontSize(8);
			fs.setFontStyle(Typeface.BOLD);
			fs.setFontColor(Color.WHITE);
			fs.port(240, Constant.SCREEN_HEIGHT);
			return fs;
		// Same shape as STYLISH_YELLOW but without a gradient, with white fill and an opaque black
		// border and shadow.
		case STYLISH_WHITE:
			fs = new FontStyle();
			fs.setFontSize(50);
			fs.setFontStyle(Typeface.NORMAL);
			fs.setFontColor(Color.WHITE);
			fs.setRoundJoint(true);
			fs.setEnableBorder(true);
			fs.setStrokeSize(2);
			fs.setBorderColor(0xFF000000);
			fs.setReverseBorderDrawSequence(true);
			fs.setUseShadow(true);
			fs.setShadowRadious(1f);
			fs.setShadowDx(1f);
			fs.setShadowDy(2f);
			fs.setShadowColor(0xFF000000);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;
		case PLAIN_WHITE_TITLE:
			fs = new FontStyle();			
			fs.setFontSize(40);
			fs.setFontStyle(Typeface.NORMAL);
			fs.setFontColor(0xFFFAFAE6);
			fs.setRoundJoint(true);
			fs.setEnableBorder(true);
			fs.setStrokeSize(1);
			fs.setBorderColor(Color.BLACK);
			fs.setReverseBorderDrawSequence(true);
			fs.setUseShadow(true);
			fs.setShadowRadious(1f);
			fs.setShadowDx(1f);
			fs.setShadowDy(4f);
			fs.setShadowColor(0xAA000000);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;
		// A plain fill with no border, shadow or round joint, unlike PLAIN_WHITE_TITLE just above.
		case PLAIN_YELLOW_TITLE:
			fs = new FontStyle();
			fs.setFontSize(38);
			fs.setFontStyle(Typeface.NORMAL);
			fs.setFontColor(0xFFF8DB00);
			fs.port(800, Constant.SCREEN_HEIGHT);
			 return fs;
		case BLACK_MEDIUM_TAB:
			fs = new FontStyle();
			fs.setFontSize(40);
			fs.setFontStyle(Typeface.BOLD);
			fs.setFontColor(Color.BLACK);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;
			
		// Despite the constant name, the fill is the yellow of STYLISH_YELLOW, with its brown-red
		// border, gradient and 2-pixel stroke, at size 42.
		case PLAIN_WHITE_TAB:
			fs = new FontStyle();			
			fs.setFontSize(42);
			fs.setFontStyle(Typeface.NORMAL);
			fs.setFontColor(0xFFFBE813);
			fs.setRoundJoint(true);
			fs.setEnableBorder(true);
			fs.setStrokeSize(2);
			fs.setBorderColor(0xFF904138);
			fs.setReverseBorderDrawSequence(true);
			fs.setUseShadow(true);
			fs.setShadowRadious(1f);
			fs.setShadowDx(1f);
			fs.setShadowDy(2f);
			fs.setShadowColor(0xFF904138);
			fs.setUseGradient(true);
			fs.setGradientEndColor(0xFFF4AD03);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;
		// This and PLAIN_BLACK_SMALL_LEVEL differ only in colour: bold, size 25, width 800, no
		// border.
		case PLAIN_WHITE_SMALL_LEVEL:
			fs = new FontStyle();
			fs.setFontSize(25);
			fs.setFontStyle(Typeface.BOLD);
			fs.setFontColor(Color.WHITE);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;
		case PLAIN_BLACK_SMALL_LEVEL:
			fs = new FontStyle();
			fs.setFontSize(25);
			fs.setFontStyle(Typeface.BOLD);
			fs.setFontColor(Color.BLACK);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;		
		// Despite the constant name, the fill is Color.WHITE; the rest is the bordered small
		// pattern at size 35.
		case PLAIN_GRAY_SMALL:
			fs = new FontStyle();			
			fs.setFontSize(35);
			fs.setFontStyle(Typeface.NORMAL);
			fs.setFontColor(Color.WHITE);
			fs.setRoundJoint(true);
			fs.setEnableBorder(true);
			fs.setStrokeSize(1);
			fs.setBorderColor(Color.BLACK);
			fs.setReverseBorderDrawSequence(true);
			fs.setUseShadow(true);
			fs.setShadowRadious(1f);
			fs.setShadowDx(1f);
			fs.setShadowDy(2f);
			fs.setShadowColor(0xAA000000);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;
		case STYLISH_YELLOW_WIN:		
			fs = new FontStyle();			
			fs.setFontSize(40);
			fs.setFontStyle(Typeface.NORMAL);
			fs.setFontColor(0xFFFBE813);
			fs.setRoundJoint(true);
			fs.setEnableBorder(true);
			fs.setStrokeSize(2);
			fs.setBorderColor(0xFF904138);
			fs.setReverseBorderDrawSequence(true);
			fs.setUseShadow(true);
			fs.setShadowRadious(1f);
			fs.setShadowDx(1f);
			fs.setShadowDy(2f);
			fs.setShadowColor(0xFF904138);
			fs.setUseGradient(true);
			fs.setGradientEndColor(0xFFF4AD03);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;
		// Fill, border and shadow are all Color.GRAY, so the border and shadow blend into the text
		// rather than outlining it.
		case PLAIN_GRAY_SMALL_HELP:
			fs = new FontStyle();			
			fs.setFontSize(30);
			fs.setFontStyle(Typeface.NORMAL);
			fs.setFontColor(Color.GRAY);
			fs.setRoundJoint(true);
			fs.setEnableBorder(true);
			fs.setStrokeSize(1);
			fs.setBorderColor(Color.GRAY);
			fs.setReverseBorderDrawSequence(true);
			fs.setUseShadow(true);
			fs.setShadowRadious(1f);
			fs.setShadowDx(1f);
			fs.setShadowDy(2f);
			fs.setShadowColor(Color.GRAY);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;
		case GRAY_MEDIUM:
			fs = new FontStyle();
			fs.setFontSize(10);
			fs.setFontStyle(Typeface.BOLD);
			fs.setFontColor(Color.GRAY);
			fs.port(240, Constant.SCREEN_HEIGHT);
			return fs;
		case BLACK_APU_MEDIUM:
			fs = new FontStyle();
			fs.setFontSize(10);
			fs.setFontStyle(Typeface.BOLD);
			fs.setFontColor(Color.BLACK);
			fs.port(240, Constant.SCREEN_HEIGHT);
			return fs;
		// Bordered pattern with the larger shadow drop of 4, like PLAIN_WHITE_TITLE but at size
		// 46.
		case PLAIN_WHITE_TITLE_UPGRADE:
			fs = new FontStyle();			
			fs.setFontSize(46);
			fs.setFontStyle(Typeface.NORMAL);
			fs.setFontColor(0xFFFAFAE6);
			fs.setRoundJoint(true);
			fs.setEnableBorder(true);
			fs.setStrokeSize(1);
			fs.setBorderColor(Color.BLACK);
			fs.setReverseBorderDrawSequence(true);
			fs.setUseShadow(true);
			fs.setShadowRadious(1f);
			fs.setShadowDx(1f);
			fs.setShadowDy(4f);
			fs.setShadowColor(0xAA000000);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;
		case PLAIN_WHITE_SMALL_REVIVE:
			fs = new FontStyle();			
			fs.setFontSize(28);
			fs.setFontStyle(Typeface.NORMAL);
			fs.setFontColor(0xFFFAFAE6);
			fs.setRoundJoint(true);
			fs.setEnableBorder(true);
			fs.setStrokeSize(1);
			fs.setBorderColor(Color.BLACK);
			fs.setReverseBorderDrawSequence(true);
			fs.setUseShadow(true);
			fs.setShadowRadious(1f);
			fs.setShadowDx(1f);
			fs.setShadowDy(2f);
			fs.setShadowColor(0xAA000000);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;
		// Despite the constant name, this is plain bold black text at size 48 with no border,
		// shadow or gradient.
		case STYLISH_YELLOW_REVIVE:
			fs = new FontStyle();			
			fs.setFontSize(48);
			fs.setFontStyle(Typeface.BOLD);
			fs.setFontColor(0xFF000000);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;	
		// Plain bold opaque red at size 30, with no border or shadow.
		case STYLISH_RED_DAILY:
			fs = new FontStyle();			
			fs.setFontSize(30);
			fs.setFontStyle(Typeface.BOLD);
			fs.setFontColor(0xFFFF0000);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;	
		
		// Same resource-directory branch as PLAIN_BLUE_SMALL: 25 without a round joint for "lres"
		// or "mres", otherwise 22 with one. Only the colour differs.
		case PLAIN_DARK_BLUE_SMALL:
			fs = new FontStyle();
			if(Resources.getResDirectory() == "lres" || Resources.getResDirectory() == "mres"){
				fs.setFontSize(25);
				fs.setFontStyle(Typeface.NORMAL);
				fs.setFontColor(0xFF0B355F);
				fs.port(800, Constant.SCREEN_HEIGHT);				
			}else{
				fs.setFontSize(22);
				fs.setFontStyle(Typeface.NORMAL);
				fs.setFontColor(0xFF0B355F);
				fs.setRoundJoint(true);
				fs.port(800, Constant.SCREEN_HEIGHT);
			}	
			return fs;
		
		// Same as PLAIN_YELLOW_SMALL except the size, 30 instead of 35.
		case PLAIN_YELLOW_SMALL_RECOMENDED:
			fs = new FontStyle();			
			fs.setFontSize(30);
			fs.setFontStyle(Typeface.NORMAL);
			fs.setFontColor(0xFFFEF59A);
			fs.setRoundJoint(true);
			fs.setEnableBorder(true);
			fs.setStrokeSize(1);
			fs.setBorderColor(Color.BLACK);
			fs.setReverseBorderDrawSequence(true);
			fs.setUseShadow(true);
			fs.setShadowRadious(1f);
			fs.setShadowDx(1f);
			fs.setShadowDy(2f);
			fs.setShadowColor(0xAA000000);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;	
		
		// The border is enabled with a stroke size of 0, a grey border colour and a grey shadow
		// offset by (1, 1).
		case PLAIN_BLACK_SMALL_REVIVE:
			fs = new FontStyle();			
			fs.setFontSize(28);
			fs.setFontStyle(Typeface.NORMAL);
			fs.setFontColor(0xFF000000);
			fs.setRoundJoint(true);
			fs.setEnableBorder(true);
			fs.setStrokeSize(0);
			fs.setBorderColor(0xFF666666);
			fs.setReverseBorderDrawSequence(true);
			fs.setUseShadow(true);
			fs.setShadowRadious(1f);
			fs.setShadowDx(1f);
			fs.setShadowDy(1f);
			fs.setShadowColor(0xAA666666);
			fs.port(800, Constant.SCREEN_HEIGHT);
			return fs;
			
		// Reached during construction for indexes 30 to 39, so those slots hold valid styles
		// rather than null.
		default:
			fs = new FontStyle();
			fs.setFontSize(12);
			fs.setFontStyle(Typeface.BOLD);
			fs.setFontColor(Color.WHITE);
			fs.port(240, Constant.SCREEN_HEIGHT);
			return fs;
		}
		
		
			
	}

}
