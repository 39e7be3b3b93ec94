/*
 * Draws game objects, effects, health bars, timers and background pieces onto an Android Canvas.
 * All but one method turn world positions into screen positions by subtracting the shared camera
 * offset read from Constant.CAMERA. Each method first runs a visibility test against the screen
 * range [0, Constant.SCREEN_WIDTH] by [0, Constant.SCREEN_HEIGHT] and returns without drawing when
 * it fails; otherwise it hands the shifted coordinates to GTantra, Effect, EffectLayer or
 * GraphicsUtil. Methods differ in which point of the box x and y name (centre, bottom centre or
 * top-left) and in which edges they test, so callers must pass coordinates that match the method
 * they call. The camera is read on every call, so it must already hold the current frame's offset.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectLayer;
import com.nordedex.gtantra.GAnim;
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;

/**
 * Holds no fields: all drawing input comes from the arguments, Constant and the Paint objects
 * passed in. Several methods leave those Paint objects with a changed colour or alpha after the
 * call.
 */
public class DrawingFactory {

	/**
	 * Draws the current frame of an animation anchored at its bottom centre: x is the horizontal
	 * centre and y the bottom, so the box spans x ± width/2 across and y - height up to y. Nothing
	 * is drawn when anim or tantra is null.
	 */
	public static void drawCharacter(GAnim anim, GTantra tantra, Canvas canvas, int x, int y, int width, int height, Paint paint) {
		if (anim == null || tantra == null) {
		} else {
			// Horizontal test: drawing goes ahead when the left or the right edge lies within [0,
			// SCREEN_WIDTH] on screen. Example: camX 100, x 150, width 40 gives a left edge of 150
			// - 20 - 100 = 30, which is on screen, so the frame is drawn at screen x 50.
			if ((x - (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
					|| (x + (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			// Vertical test on the top edge (y - height) and the bottom edge (y) after subtracting
			// camY, with both ends of each range inclusive.
			if ((y - height - Constant.CAMERA.getCamY() >= 0 && y - height - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
					|| (y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
			} else {
				return;
			}
			// Passes the animation id and its current cycle, so the frame shown depends on how far
			// the caller has advanced the GAnim. The position passed is the anchor itself, not a
			// box corner.
			tantra.DrawAnimationFrame(canvas, anim.getAnimId(), anim.getAnimationCurrentCycle(), x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), 0, paint);
		}
	}

	/**
	 * Works like the animation overload of drawCharacter, except that the box is also centred on y
	 * and spans y ± height/2.
	 */
	public static void drawCoins(GAnim anim, GTantra tantra, Canvas canvas, int x, int y, int width, int height, Paint paint) {
		if (anim == null) {
		} else {
			if ((x - (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
					|| (x + (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			// The vertical test uses half the height on each side because y is the centre.
			// Example: camY 0, y 10, height 40 puts the top edge at -10, which is off screen, but
			// the bottom edge at 30 is on screen, so the coin is drawn.
			if ((y - (height >> 1) - Constant.CAMERA.getCamY() >= 0 && y - (height >> 1) - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
					|| (y + (height >> 1) - Constant.CAMERA.getCamY() >= 0 && y + (height >> 1) - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
			} else {
				return;
			}
			tantra.DrawAnimationFrame(canvas, anim.getAnimId(), anim.getAnimationCurrentCycle(), x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), 0, paint);
		}
	}

	/**
	 * characterEffets are being drawn from here
	 * 
	 * @param effect
	 * @param canvas
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param flipX
	 * @param flipY
	 * @param paint
	 */
	public static void drawCharacterEffect(Effect effect, Canvas canvas, int x, int y, int width, int height, boolean flipX, boolean flipY, Paint paint) {
		// Uses the same bottom-centre box test as drawCharacter, then lets the Effect paint itself
		// at the camera-shifted anchor with the given flips. A null effect draws nothing.
		if (effect == null) {
		} else {
			if ((x - (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
					|| (x + (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			if ((y - height - Constant.CAMERA.getCamY() >= 0 && y - height - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
					|| (y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
			} else {
				return;
			}
			effect.paint(canvas, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), flipX, flipY, paint);
		}
	}

	/**
	 * Tests like drawCharacterEffect but calls the longer Effect.paint overload. It forwards r and
	 * g unchanged into the two slots after flipX, followed by two zeros, the Paint and flipY.
	 */
	public static void drawKillDamageEffect(Effect effect, Canvas canvas, int x, int y, int width, int height, boolean flipX, boolean flipY, Paint paint, int r, int g) {
		if (effect == null) {
		} else {
			if ((x - (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
					|| (x + (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			if ((y - height - Constant.CAMERA.getCamY() >= 0 && y - height - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
					|| (y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
			} else {
				return;
			}
			effect.paint(canvas, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), flipX, r, g, 0, 0, paint, flipY);
		}
	}

	/**
	 * Only the horizontal extent is tested, since no height is taken, so an arrow on screen
	 * horizontally is painted whatever its vertical position.
	 */
	public static void drawArrowEffect(Effect effect, Canvas canvas, int x, int y, int width, boolean flipX, boolean flipY, Paint paint) {
		if (effect == null) {
		} else {
			if ((x - (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
					|| (x + (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			effect.paint(canvas, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), flipX, flipY, paint);
		}
	}

	/**
	 * Treats the effect as a point: it is painted only when its camera-shifted (x, y) lies inside
	 * the screen, inclusive at both ends.
	 */
	public static void drawBombEffect(Effect effect, Canvas canvas, int x, int y, boolean flipX, boolean flipY, Paint paint) {
		if (effect == null) {
		} else {
			if ((x - Constant.CAMERA.getCamX() >= 0 && x - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
					|| (x - Constant.CAMERA.getCamX() >= 0 && x - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			if ((y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
					|| (y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
			} else {
				return;
			}
			effect.paint(canvas, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), flipX, flipY, paint);
		}
	}

	/**
	 * Uses the same test and the same long paint overload as drawKillDamageEffect, with r and g
	 * forwarded in the same slots.
	 */
	public static void drawSmallBloodEffect(Effect effect, Canvas canvas, int x, int y, int width, int height, boolean flipX, boolean flipY, Paint paint, int r, int g) {
		if (effect == null) {
		} else {
			if ((x - (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
					|| (x + (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			if ((y - height - Constant.CAMERA.getCamY() >= 0 && y - height - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
					|| (y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
			} else {
				return;
			}
			effect.paint(canvas, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), flipX, r, g, 0, 0, paint, flipY);
		}
	}

	/**
	 * Tests the bottom-centre box but paints at y - height/2, the vertical middle of that box.
	 * Example: y 200 and height 60 paint the effect at world y 170.
	 */
	public static void drawSmallEffect(Effect effect, Canvas canvas, int x, int y, int width, int height, boolean flipX, boolean flipY, Paint paint) {
		if (effect == null) {
		} else {
			if ((x - (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
					|| (x + (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			if ((y - height - Constant.CAMERA.getCamY() >= 0 && y - height - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
					|| (y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
			} else {
				return;
			}
			effect.paint(canvas, x - Constant.CAMERA.getCamX(), y - (height >> 1) - Constant.CAMERA.getCamY(), flipX, flipY, paint);
		}
	}

	public static void drawShadowEffect(Effect effect, Canvas canvas, int x, int y, int width, int height, boolean flipX, boolean flipY, int shadowSize, Paint paint) {
		if (effect == null) {
		} else {
			// Stricter than the other horizontal tests: the left edge must be at or right of 0 and
			// the right edge strictly left of SCREEN_WIDTH. A shadow partly off either side is
			// skipped. Example: width 40 with a screen centre of 10 gives a left edge of -10, so
			// nothing is drawn.
			if (((x - (width >> 1) - Constant.CAMERA.getCamX()) >= 0 && (x + (width >> 1) - Constant.CAMERA.getCamX()) < Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			if ((y - height - Constant.CAMERA.getCamY() >= 0 && y - height - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
					|| (y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
			} else {
				return;
			}
			// shadowSize goes into the slot of the long paint overload that drawKillDamageEffect
			// fills with g, and 0 goes where r goes there.
			effect.paint(canvas, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), flipX, 0, shadowSize, 0, 0, paint, flipY);
		}
	}

	/**
	 * Same point test and paint call as drawBombEffect.
	 */
	public static void drawOtherEffect(Effect effect, Canvas canvas, int x, int y, boolean flipX, boolean flipY, Paint paint) {
		if (effect == null) {
		} else {
			if ((x - Constant.CAMERA.getCamX() >= 0 && x - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
					|| (x - Constant.CAMERA.getCamX() >= 0 && x - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			if ((y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
					|| (y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
			} else {
				return;
			}
			effect.paint(canvas, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), flipX, flipY, paint);
		}
	}

	/**
	 * Same bottom-centre test and paint call as drawCharacterEffect.
	 */
	public static void drawCartEffect(Effect effect, Canvas canvas, int x, int y, int width, int height, boolean flipX, boolean flipY, Paint paint) {
		if (effect == null) {
		} else {
			if ((x - (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
					|| (x + (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			if ((y - height - Constant.CAMERA.getCamY() >= 0 && y - height - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
					|| (y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
			} else {
				return;
			}
			effect.paint(canvas, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), flipX, flipY, paint);
		}
	}

	/**
	 * Draws the single fixed frame characterWeapon rather than an animation cycle. The box is
	 * centred on both x and y.
	 */
	public static void drawWeapon(GTantra tantra, int characterWeapon, Canvas canvas, int x, int y, int width, int height, Paint paint) {
		if (tantra == null) {
		} else {
			if ((x - (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
					|| (x + (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			if ((y - (height >> 1) - Constant.CAMERA.getCamY() >= 0 && y - (height >> 1) - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
					|| (y + (height >> 1) - Constant.CAMERA.getCamY() >= 0 && y + (height >> 1) - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
			} else {
				return;
			}
			tantra.DrawFrame(canvas, characterWeapon, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), 0, paint);
		}
	}

	/**
	 * Only effectLayer is null-checked. effect and seq are handed to EffectLayer.paint along with
	 * fixed values: 0, true and zeros for the remaining numeric slots.
	 */
	public static void drawWeapon(Effect effect, EffectLayer effectLayer, Canvas canvas, int x, int y, int width, int height, int seq, Paint paint) {
		if (effectLayer == null) {
		} else {
			// The horizontal test checks one point, x - width, so only a spot a full width left of
			// x is considered. Example: camX 0, x 50, width 80 gives -30, so nothing is drawn
			// although x itself is on screen.
			if ((x - width - Constant.CAMERA.getCamX() >= 0 && x - width - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			if ((y - (height >> 1) - Constant.CAMERA.getCamY() >= 0 && y - (height >> 1) - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
					|| (y + (height >> 1) - Constant.CAMERA.getCamY() >= 0 && y + (height >> 1) - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
			} else {
				return;
			}
			effectLayer.paint(canvas, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), 0, true, seq, 0, 0, 0, effect, paint);
		}
	}

	/**
	 * Same single-point horizontal test and centred vertical test as the other Effect-based weapon
	 * methods. It paints with flipX false, then seq and step in the next two slots, and flipY
	 * false.
	 */
	public static void drawWeaponKela(Effect effect, Canvas canvas, int x, int y, int width, int height, int seq, int step, Paint paint) {
		if (effect == null) {
		} else {
			if ((x - width - Constant.CAMERA.getCamX() >= 0 && x - width - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			if ((y - (height >> 1) - Constant.CAMERA.getCamY() >= 0 && y - (height >> 1) - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
					|| (y + (height >> 1) - Constant.CAMERA.getCamY() >= 0 && y + (height >> 1) - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
			} else {
				return;
			}
			effect.paint(canvas, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), false, seq, step, 0, 0, paint, false);
		}
	}

	/**
	 * Paints with flipX forced to true and step in the first numeric slot, where drawWeaponKela
	 * puts seq.
	 */
	public static void drawWeaponEffect(Effect effect, Canvas canvas, int x, int y, int width, int height, int step, Paint paint) {
		if (effect == null) {
		} else {
			if ((x - width - Constant.CAMERA.getCamX() >= 0 && x - width - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			if ((y - (height >> 1) - Constant.CAMERA.getCamY() >= 0 && y - (height >> 1) - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
					|| (y + (height >> 1) - Constant.CAMERA.getCamY() >= 0 && y + (height >> 1) - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
			} else {
				return;
			}
			effect.paint(canvas, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), true, step, 0, 0, 0, paint, false);
		}
	}

	/**
	 * Equivalent to drawWeaponKela with step fixed at 0.
	 */
	public static void drawWeapon(Effect effect, Canvas canvas, int x, int y, int width, int height, int seq, Paint paint) {
		if (effect == null) {
		} else {
			if ((x - width - Constant.CAMERA.getCamX() >= 0 && x - width - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			if ((y - (height >> 1) - Constant.CAMERA.getCamY() >= 0 && y - (height >> 1) - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
					|| (y + (height >> 1) - Constant.CAMERA.getCamY() >= 0 && y + (height >> 1) - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
			} else {
				return;
			}
			effect.paint(canvas, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), false, seq, 0, 0, 0, paint, false);
		}
	}

	/**
	 * Static-frame counterpart of the animation overload: it uses the same bottom-centre test but
	 * draws frame sprite directly through DrawFrame.
	 */
	public static void drawCharacter(GTantra tantra, int sprite, Canvas canvas, int x, int y, int width, int height, Paint paint) {
		if (tantra == null) {
		} else {
			if ((x - (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
					|| (x + (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			if ((y - height - Constant.CAMERA.getCamY() >= 0 && y - height - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
					|| (y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
			} else {
				return;
			}
			tantra.DrawFrame(canvas, sprite, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), 0, paint);
		}
	}

	/**
	 * Draws a character health bar
	 * 
	 * @param canvas
	 * @param x
	 * @param y
	 * @param MAX_HELTH
	 * @param MAX_HELTH_BAR_WIDHT
	 * @param HELTH_BAR_WIDTH
	 * @param autoHealthBarHeight
	 * @param colorCode
	 * @param paint2
	 * @param paint3
	 */
	public static void drawCharacterHelthBar(Canvas canvas, int x, int y, int MAX_HELTH, int MAX_HELTH_BAR_WIDHT, int HELTH_BAR_WIDTH, int autoHealthBarHeight, int colorCode,
			Paint paint2, Paint paint3) {
		// Tests a bar centred on x and MAX_HELTH_BAR_WIDHT wide, whose top is y and whose height
		// is autoHealthBarHeight.
		if ((x - (MAX_HELTH_BAR_WIDHT >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (MAX_HELTH_BAR_WIDHT >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
				|| (x + (MAX_HELTH_BAR_WIDHT >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (MAX_HELTH_BAR_WIDHT >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
		} else {
			return;
		}
		if ((y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
				|| (y + autoHealthBarHeight - Constant.CAMERA.getCamY() >= 0 && y + autoHealthBarHeight - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
		} else {
			return;
		}
		paint2.setAlpha(255);
		paint2.setColor(colorCode);
		// Both rectangles start at x minus half of Constant.CHARACTER_HELTH_BAR_WIDTH, not half of
		// the width parameter. The fill is HELTH_BAR_WIDTH wide and the outline
		// MAX_HELTH_BAR_WIDHT wide. Example: 25 and 40 give a 25-pixel coloured part inside a
		// 40-pixel black frame.
		GraphicsUtil.fillRect(x - (Constant.CHARACTER_HELTH_BAR_WIDTH >> 1) - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), HELTH_BAR_WIDTH, autoHealthBarHeight, canvas, paint2);
		paint2.setAlpha(255);
		paint3.setAlpha(255);
		// The outline is drawn after the fill so it sits on top. Afterwards paint3 is left black
		// and paint2 is left with colorCode.
		paint3.setColor(0xff000000);
		GraphicsUtil.drawRect(x - (Constant.CHARACTER_HELTH_BAR_WIDTH >> 1) - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), MAX_HELTH_BAR_WIDHT, autoHealthBarHeight, canvas, paint3);
		paint3.setAlpha(255);
	}

	/**
	 * Draws building
	 * 
	 * @param canvas
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param paint
	 */
	public static void drawBuildingOrTower(Canvas canvas, int x, int y, int width, int height, Paint paint) {
		// The box is bottom-centred like drawCharacter, so the rectangle's top-left is (x -
		// width/2, y - height) before the camera shift.
		if ((x - (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
				|| (x + (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
		} else {
			return;
		}
		if ((y - height - Constant.CAMERA.getCamY() >= 0 && y - height - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
				|| (y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
		} else {
			return;
		}
		GraphicsUtil.fillRect(x - (width >> 1) - Constant.CAMERA.getCamX(), y - height - Constant.CAMERA.getCamY(), width, height, canvas, paint);
		// The same paint is reused for the outline, so after this call its colour is black and the
		// caller's fill colour is gone. The fill colour must be set again before every call.
		paint.setColor(0xff000000);
		GraphicsUtil.drawRect(x - (width >> 1) - Constant.CAMERA.getCamX(), y - height - Constant.CAMERA.getCamY(), width, height, canvas, paint);
	}

	/**
	 * Draws building
	 * 
	 * @param canvas
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param paint
	 */
	public static void drawBuildingOrTower(Canvas canvas, Bitmap bitmap, int x, int y, int width, int height, Paint paint) {
		// A null bitmap skips everything, including the visibility test.
		if (bitmap != null) {
			if ((x - (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
					|| (x + (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
			} else {
				return;
			}
			if ((y - height - Constant.CAMERA.getCamY() >= 0 && y - height - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
					|| (y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
			} else {
				return;
			}
			// The bitmap is placed by its top-left corner at the box's top-left. The visibility
			// test uses width and height, not the bitmap's own size, so those arguments should
			// match the bitmap.
			GraphicsUtil.drawBitmap(canvas, bitmap, x - (width >> 1) - Constant.CAMERA.getCamX(), y - height - Constant.CAMERA.getCamY(), 0, paint);
		}
	}

	/**
	 * Draws building
	 * 
	 * @param canvas
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param paint
	 */
	public static void drawBuildingOrTowerBoarder(Canvas canvas, Bitmap bitmap, int x, int y, int width, int height, Paint paint) {
		// Places the bitmap the same way as the bitmap overload of drawBuildingOrTower, but uses
		// the drawBitmap overload that takes no Paint.
		if ((x - (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
				|| (x + (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
		} else {
			return;
		}
		if ((y - height - Constant.CAMERA.getCamY() >= 0 && y - height - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
				|| (y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
		} else {
			return;
		}
		GraphicsUtil.drawBitmap(canvas, bitmap, x - (width >> 1) - Constant.CAMERA.getCamX(), y - height - Constant.CAMERA.getCamY(), 0);
	}

	/**
	 * Visibility depends on the building's bottom-centred box, but the icon is drawn elsewhere:
	 * centred horizontally on characterX using iconWidth, with its top at characterY.
	 */
	public static void drawBuildingAliceIcon(Canvas canvas, Bitmap iconBitmap, int x, int y, int width, int height, int characterX, int characterY, int iconWidth, int iconWidth2, Paint paint) {
		if ((x - (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
				|| (x + (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
		} else {
			return;
		}
		if ((y - height - Constant.CAMERA.getCamY() >= 0 && y - height - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
				|| (y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
		} else {
			return;
		}
		GraphicsUtil.drawBitmap(canvas, iconBitmap, characterX - (iconWidth >> 1) - Constant.CAMERA.getCamX(), characterY - Constant.CAMERA.getCamY(), 0, paint);
	}

	/**
	 * Draws building Helth bar
	 * 
	 * @param canvas
	 * @param x
	 * @param y
	 * @param HELTH
	 * @param MAX_HELTH_BAR_WIDTH
	 * @param HELTH_BAR_WIDTH
	 * @param HELTH_BAR_HEIGHT
	 * @param colorCode
	 * @param CHARACTER_HELTH_BAR_WIDTH
	 * @param paint2
	 * @param paint3
	 */
	public static void drawBuildingOrTowerHelthBar(Canvas canvas, int x, int y, int HELTH, int MAX_HELTH_BAR_WIDTH, int HELTH_BAR_WIDTH, int HELTH_BAR_HEIGHT, int colorCode,
			int CHARACTER_HELTH_BAR_WIDTH, Paint paint2, Paint paint3) {
		// Tests like drawCharacterHelthBar, but the bar's left edge is x minus the whole
		// CHARACTER_HELTH_BAR_WIDTH argument. Example: x 300, CHARACTER_HELTH_BAR_WIDTH 30 and
		// camX 0 put the bar's left edge at 270.
		if ((x - (MAX_HELTH_BAR_WIDTH >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (MAX_HELTH_BAR_WIDTH >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
				|| (x + (MAX_HELTH_BAR_WIDTH >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (MAX_HELTH_BAR_WIDTH >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
		} else {
			return;
		}
		if ((y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
				|| (y + HELTH_BAR_HEIGHT - Constant.CAMERA.getCamY() >= 0 && y + HELTH_BAR_HEIGHT - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
		} else {
			return;
		}
		paint2.setAlpha(255);
		paint2.setColor(colorCode);
		GraphicsUtil.fillRect(x - CHARACTER_HELTH_BAR_WIDTH - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), HELTH_BAR_WIDTH, HELTH_BAR_HEIGHT, canvas, paint2);
		paint2.setAlpha(255);
		paint3.setAlpha(255);
		paint3.setColor(0xff000000);
		GraphicsUtil.drawRect(x - CHARACTER_HELTH_BAR_WIDTH - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), MAX_HELTH_BAR_WIDTH, HELTH_BAR_HEIGHT, canvas, paint3);
		paint3.setAlpha(255);
	}

	/**
	 * drawBaseHelthBar
	 * 
	 * @param canvas
	 * @param x
	 * @param y
	 * @param MAX_HELTH
	 * @param BASE_HELTH_WIDTH
	 * @param BASE_HELTH
	 * @param HELTH_BAR_HEIGHT
	 * @param c2
	 * @param c1
	 * @param colorCode
	 * @param BASE_HELTH_WIDTH2
	 * @param paint2
	 * @param paint3
	 * @param paint4
	 */
	public static void drawBaseHelthBar(Canvas canvas, int x, int y, int MAX_HELTH, int BASE_HELTH_WIDTH, int BASE_HELTH, int HELTH_BAR_HEIGHT, int c2, int c1, int colorCode, int BASE_HELTH_WIDTH2,
			Paint paint2, Paint paint3, Paint paint4) {
		if ((x - (BASE_HELTH_WIDTH >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (BASE_HELTH_WIDTH >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
				|| (x + (BASE_HELTH_WIDTH >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (BASE_HELTH_WIDTH >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
		} else {
			return;
		}
		if ((y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
				|| (y + HELTH_BAR_HEIGHT - Constant.CAMERA.getCamY() >= 0 && y + HELTH_BAR_HEIGHT - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
		} else {
			return;
		}
		paint4.setAlpha(255);
		paint4.setColor(colorCode);
		// Three layers are drawn in order from the same origin, x - BASE_HELTH_WIDTH2: a solid
		// colorCode background BASE_HELTH_WIDTH wide, a gradient BASE_HELTH wide on top of it,
		// then a black outline of the full width.
		GraphicsUtil.fillRect(x - BASE_HELTH_WIDTH2 - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), BASE_HELTH_WIDTH, HELTH_BAR_HEIGHT, canvas, paint4);
		paint4.setAlpha(255);
		paint2.setAlpha(255);
		// c1 and c2 are passed to fillGradientRect in the order c1, c2, the reverse of this
		// method's parameter order.
		GraphicsUtil.fillGradientRect(x - BASE_HELTH_WIDTH2 - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), BASE_HELTH, HELTH_BAR_HEIGHT, canvas, paint2, c1, c2);
		paint2.setAlpha(255);
		paint3.setAlpha(255);
		paint3.setColor(0xff000000);
		GraphicsUtil.drawRect(x - BASE_HELTH_WIDTH2 - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), BASE_HELTH_WIDTH, HELTH_BAR_HEIGHT, canvas, paint3);
		paint3.setAlpha(255);
	}

	public static void drawBuildingTimer(Canvas canvas, int x, int y, int width, int height, int _buildingTimer, int _buildingTimer2, Paint paint2) {
		// Here x and y are the top-left. The first clause has width taken off its upper bound, and
		// the second has width added to its lower bound, so both clauses accept the same range.
		// The timer draws only when 0 <= screen x <= SCREEN_WIDTH - width.
		if ((x - Constant.CAMERA.getCamX() >= 0 && x - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH - width)
				|| (x + width - Constant.CAMERA.getCamX() >= 0 + width && x + width - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
		} else {
			return;
		}

		if ((y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
				|| (y + height - Constant.CAMERA.getCamY() >= 0 && y + height - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
		} else {
			return;
		}
		// A full grey 0–360 disc is painted first, then the green portion given by _buildingTimer
		// and _buildingTimer2 is drawn over it, so grey shows for the rest. paint2 is left green.
		paint2.setColor(0xff888888);
		GraphicsUtil.fillArc(canvas, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), width, height, 0, 360, paint2);
		paint2.setColor(0xff00ff00);
		GraphicsUtil.fillArc(canvas, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), width, height, _buildingTimer, _buildingTimer2, paint2);
	}

	/**
	 * x and y are the coin's centre. The bitmap's top-left goes to (x - width/2, y - height/2)
	 * after the camera shift and is drawn with the drawBitmap overload that takes no Paint.
	 */
	public static void drawCoin(Canvas canvas, Bitmap Coin, int x, int y, int width, int height, Paint paint) {
		if ((x - (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x - (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
				|| (x + (width >> 1) - Constant.CAMERA.getCamX() >= 0 && x + (width >> 1) - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
		} else {
			return;
		}
		if ((y - (height >> 1) - Constant.CAMERA.getCamY() >= 0 && y - (height >> 1) - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
				|| (y + (height >> 1) - Constant.CAMERA.getCamY() >= 0 && y + (height >> 1) - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
		} else {
			return;
		}
		GraphicsUtil.drawBitmap(canvas, Coin, x - (width >> 1) - Constant.CAMERA.getCamX(), y - (height >> 1) - Constant.CAMERA.getCamY(), 0);
	}

	/**
	 * x and y are the top-left. The piece is drawn when either horizontal edge and either vertical
	 * edge fall on screen.
	 */
	public static void drawBgPart(Canvas canvas, Bitmap bgBitmap, int x, int y, int width, int height, Paint paint) {
		if ((x - Constant.CAMERA.getCamX() >= 0 && x - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
				|| (x + width - Constant.CAMERA.getCamX() >= 0 && x + width - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
		} else {
			return;
		}
		if ((y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
				|| (y + height - Constant.CAMERA.getCamY() >= 0 && y + height - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
		} else {
			return;
		}
		GraphicsUtil.drawBitmap(canvas, bgBitmap, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), 0, paint);
	}

	/**
	 * Same tests and drawing call as drawBgPart.
	 */
	public static void drawBgPartTree(Canvas canvas, Bitmap bgBitmap, int x, int y, int width, int height, Paint paint) {
		if ((x - Constant.CAMERA.getCamX() >= 0 && x - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
				|| (x + width - Constant.CAMERA.getCamX() >= 0 && x + width - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
		} else {
			return;
		}
		if ((y - Constant.CAMERA.getCamY() >= 0 && y - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)
				|| (y + height - Constant.CAMERA.getCamY() >= 0 && y + height - Constant.CAMERA.getCamY() <= Constant.SCREEN_HEIGHT)) {
		} else {
			return;
		}
		GraphicsUtil.drawBitmap(canvas, bgBitmap, x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), 0, paint);
	}

	/**
	 * Takes screen coordinates directly, with no camera subtraction, so it fits objects fixed to
	 * the screen. It uses the same either-edge tests as drawBgPart.
	 */
	public static void drawBgPartWithoutCamera(Canvas canvas, Bitmap objectBitmap, int x, int y, int width, int height, Paint paint) {
		if ((x >= 0 && x <= Constant.SCREEN_WIDTH)
				|| (x + width >= 0 && x + width <= Constant.SCREEN_WIDTH)) {
		} else {
			return;
		}
		if ((y >= 0 && y <= Constant.SCREEN_HEIGHT)
				|| (y + height >= 0 && y + height <= Constant.SCREEN_HEIGHT)) {
		} else {
			return;
		}
		GraphicsUtil.drawBitmap(canvas, objectBitmap, x, y, 0);
	}

	/**
	 * Only the horizontal extent is tested, so the rectangle is drawn whatever its vertical
	 * position, using paint2's current colour.
	 */
	public static void drawBuildingBlockFilled(Canvas canvas, int x, int y, int width, int height, Paint paint2) {
		if ((x - Constant.CAMERA.getCamX() >= 0 && x - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)
				|| (x + width - Constant.CAMERA.getCamX() >= 0 && x + width - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH)) {
		} else {
			return;
		}
		GraphicsUtil.fillRect(x - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), width, height, canvas, paint2);
	}

	public static void drawBuildingBlockLines(Canvas canvas, int x, int y, int x2, int y2, int _buildingOnx, Paint paint2) {
		// Visibility depends only on the start point x after the camera shift. Neither x2 nor the
		// vertical positions are tested.
		if (x - Constant.CAMERA.getCamX() >= 0 && x - Constant.CAMERA.getCamX() <= Constant.SCREEN_WIDTH) {
		} else {
			return;
		}
		paint2.setColor(0xff000000);
		// Draws _buildingOnx copies of the segment from (x, y) to (x2, y2), each moved one pixel
		// right, forming a band _buildingOnx pixels wide. Example: a count of 3 gives lines
		// starting at x, x + 1 and x + 2. A count of zero or less draws nothing.
		for (int i = 0; i < _buildingOnx; i++) {
			GraphicsUtil.drawLine(x + i - Constant.CAMERA.getCamX(), y - Constant.CAMERA.getCamY(), x2 + i - Constant.CAMERA.getCamX(), y2 - Constant.CAMERA.getCamY(), canvas, paint2);
		}
	}
}
