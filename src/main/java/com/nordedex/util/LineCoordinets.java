package com.nordedex.util;

import com.nordedex.gtantra.GAnim;
import com.nordedex.gtantra.GTantra;

/**
 * Walks a straight line in 14-bit fixed point (one pixel = 16384).
 */
public class LineCoordinets {

	
	 
	/* Initial line point*/
	private int _iInitialX;

	private int _iInitialY;

	/* Final line point*/
	private int _iFinalX;

	private int _iFinalY;

	/* Line curve Adding values*/
	private int iCoordinateXAdder;

	private int iCoordinateYAdder;

	/* Current position of Line points
	 */
	private int _iCurrentX;

	private int _iCurrentY;

	/*Rounded exact coordinates of line at mid points*/
	private int _iCurrentPixelX;

	private int _iCurrentPixelY;

	private boolean xDirection;

	private boolean yDirection;

	private GAnim gAnimLine;
	
	public boolean lineOver = false;

	public final static int LINE_END_CHECK_RECT_WIDTH = 6;

	public int _iLineDealyCnt = 0;
	
	private int finalDistance;
	/**
	 * calcultaes all the Line coordinates
	 * 
	 * @param iInitX
	 *            Initial X coordinate
	 * @param iInitY
	 *            Initial Y Coordinate
	 * @param iFinX
	 *            Final X Coordinate
	 * @param iFinY
	 *            Final Y Coordinate
	 */
	public void setLineParameters(int iInitX, int iInitY, int iFinX, int iFinY) {
		this._iCurrentX = 0;
		this._iInitialX = iInitX;
		this._iCurrentY = 0;
		this._iInitialY = iInitY;
		this._iFinalX = iFinX;
		this._iFinalY = iFinY;
		this.xDirection = this._iInitialX < this._iFinalX;
		this.yDirection = this._iInitialY < this._iFinalY;
		int iDifferenceInX = Math.abs(_iFinalX - _iInitialX);
		int iDifferenceInY = Math.abs(_iFinalY - _iInitialY);
		int FP=14;
		// The longer axis advances exactly one pixel per step and the other a fraction. Example:
		// (0,0) to (10,4) gives an X adder of 16384 and a Y adder of (4<<14)/10 = 6553, about 0.4
		// pixel.
		if (iDifferenceInX >= iDifferenceInY && iDifferenceInX != 0) {
			this.iCoordinateXAdder = ((iDifferenceInX << FP) / iDifferenceInX);
			this.iCoordinateYAdder = ((iDifferenceInY << FP) / iDifferenceInX);
		} else if (iDifferenceInY != 0) {
			this.iCoordinateXAdder = ((iDifferenceInX << FP) / iDifferenceInY);
			this.iCoordinateYAdder = ((iDifferenceInY << FP) / iDifferenceInY);
		} else {
			if (iDifferenceInX == 0)
				iCoordinateXAdder = 0;
			if (iDifferenceInY == 0)
				iCoordinateYAdder = 0;
		}
		if (_iFinalX < _iInitialX)
			iCoordinateXAdder = 0- iCoordinateXAdder;
		if (_iFinalY < _iInitialY)
			iCoordinateYAdder = 0 - iCoordinateYAdder;
		_iLineDealyCnt = 0;
		lineOver=false;
		finalDistance = Util.approx_distance(iInitX-iFinX, iInitY-iFinY);
	}
	/**
	 * calcultaes all the Line coordinates
	 * 
	 * @param iInitX
	 *            Initial X coordinate
	 * @param iInitY
	 *            Initial Y Coordinate
	 * @param iFinX
	 *            Final X Coordinate
	 * @param iFinY
	 *            Final Y Coordinate
	 */
	public void setLineParameters(int iInitX, int iInitY, int iFinX, int iFinY,GTantra GT,int animID) {

		gAnimLine = new GAnim(GT, animID);
		this._iCurrentX = 0;
		this._iInitialX = iInitX;
		this._iCurrentY = 0;
		this._iInitialY = iInitY;
		this._iFinalX = iFinX;
		this._iFinalY = iFinY;
		this.xDirection = this._iInitialX < this._iFinalX;
		this.yDirection = this._iInitialY < this._iFinalY;

		int iDifferenceInX = Math.abs(_iFinalX - _iInitialX);
		int iDifferenceInY = Math.abs(_iFinalY - _iInitialY);
		int FP=14;
		if (iDifferenceInX >= iDifferenceInY && iDifferenceInX != 0) {
			this.iCoordinateXAdder = ((iDifferenceInX << FP) / iDifferenceInX);
			this.iCoordinateYAdder = ((iDifferenceInY << FP) / iDifferenceInX);
		} else if (iDifferenceInY != 0) {
			this.iCoordinateXAdder = ((iDifferenceInX << FP) / iDifferenceInY);
			this.iCoordinateYAdder = ((iDifferenceInY << FP) / iDifferenceInY);
		} else {
			if (iDifferenceInX == 0)
				iCoordinateXAdder = 0;
			if (iDifferenceInY == 0)
				iCoordinateYAdder = 0;
		}
		if (_iFinalX < _iInitialX)
			iCoordinateXAdder = 0 - iCoordinateXAdder;

		if (_iFinalY < _iInitialY)
			iCoordinateYAdder = 0 - iCoordinateYAdder;

		_iLineDealyCnt = 0;
		finalDistance = Util.approx_distance(iInitX-iFinX, iInitY-iFinY);
		lineOver=false;
	}

	/**
	 * Reverse the current linew prepeartion, SO WE WILL GET THE SAME LINE WITH
	 * THE REVERSE DIRECTION WHAT WE NEED
	 */
	public void reverse() {
		// Swaps the ends and starts again from the old end. gAnimLine is kept.
		setLineParameters(this._iFinalX, this._iFinalY, this._iInitialX,
				this._iInitialY);
	}

	/**
	 * Moves the line forward by the given number of pixels; a negative value
	 * moves one pixel only every |value| calls.
	 * 
	 * @param iAdderIncrementPixels
	 */
	public void UpdateLinePixels(int iAdderIncrementPixels) {
		// A negative value only counts calls until the counter reaches |value|. Example: with -3,
		// calls 1–3 count, call 4 moves one step and resets, so there is one step every |value|+1
		// calls.
		if (iAdderIncrementPixels < 0) {
			if (_iLineDealyCnt < Math.abs(iAdderIncrementPixels)) {
				_iLineDealyCnt++;
				return;
			}
			_iLineDealyCnt = 0;
		}
		int iCount = 0;
		if (iAdderIncrementPixels < 0) {
			iAdderIncrementPixels = 1;
		}
		for (iCount = 0; iCount < iAdderIncrementPixels; iCount++) {
			this._iCurrentX += iCoordinateXAdder;
			this._iCurrentY += iCoordinateYAdder;
		}
		 
		// >> is an arithmetic shift, so negative offsets round toward minus infinity.
		this._iCurrentPixelX = this._iInitialX + (this._iCurrentX >> 14);
		this._iCurrentPixelY = this._iInitialY + (this._iCurrentY >> 14);
		boolean lineCurrentStatus=true;
		// lineOver latches: once true it stays true until setLineParameters resets it. The line is
		// over when either axis goes strictly past its final coordinate, so a point exactly on the
		// end is not over yet.
		if (!this.lineOver) {
			if (this.xDirection)
				lineCurrentStatus = (this.getiCurrentPixelX() > this._iFinalX) ? true
						: false;
			else
				lineCurrentStatus = (this.getiCurrentPixelX() < this._iFinalX) ? true
						: false;
			if (!lineCurrentStatus) {
				if (this.yDirection)
					lineCurrentStatus = (this.getiCurrentPixelY() > this._iFinalY) ? true
							: false;
				else
					lineCurrentStatus = (this.getiCurrentPixelY() < this._iFinalY) ? true
							: false;
			}
			lineOver = lineCurrentStatus;
		
	
		}
	}

	/**
	 * Moves along the line until the small check rectangle around the current
	 * point collides with the given point
	 * 
	 * @param HIT_BOX_X
	 * @param HIT_BOX_Y
	 */
	public void SkipLinePixels(int HIT_BOX_X, int HIT_BOX_Y) {
		// Takes at least one step and has no step limit. It returns only once the 6x6 box,
		// starting 3 pixels up and left of the current pixel, hits the given point.
		do {
			this._iCurrentX += iCoordinateXAdder;
			this._iCurrentY += iCoordinateYAdder;
			this._iCurrentPixelX = this._iInitialX + (this._iCurrentX >> 14);
			this._iCurrentPixelY = this._iInitialY + (this._iCurrentY >> 14);
			} while (!Util.isInRect(
				_iCurrentPixelX - (LINE_END_CHECK_RECT_WIDTH >> 1),
				_iCurrentPixelY - (LINE_END_CHECK_RECT_WIDTH >> 1),
				LINE_END_CHECK_RECT_WIDTH, LINE_END_CHECK_RECT_WIDTH, HIT_BOX_X,
				HIT_BOX_Y));
	}
	/**
	 * This version of update Line function is used in the places, where one can
	 * want to skip the which of lines
	 * 
	 * @param iAdderIncrementPixels
	 */
	public void SkipLinePixels( int iAdderIncrementPixels) {
		// Moves without updating lineOver or the delay counter.
		int iCount = 0;
		for (iCount = 0; iCount < iAdderIncrementPixels; iCount++) {
			this._iCurrentX += iCoordinateXAdder;
			this._iCurrentY += iCoordinateYAdder;
			this._iCurrentPixelX = this._iInitialX + (this._iCurrentX >> 14);
			this._iCurrentPixelY = this._iInitialY + (this._iCurrentY >> 14);
	}
	}
	
	

	public int getiCurrentPixelX() {
		return _iCurrentPixelX;
	}

	 

	public int getiCurrentPixelY() {
		return _iCurrentPixelY;
	}

	public void setiCurrentPixelX(int _iCPX) {
		_iCurrentPixelX = _iCPX;
	}

	public void setiCurrentPixelY(int _iCPY) {
		_iCurrentPixelY = _iCPY;
	}

	public void setiInitialY(int _iInitY) {
		this._iInitialY = _iInitY;
	}

	

	public int getiInitialX() {
		return _iInitialX;
	}


	public int getiInitialY() {
		return _iInitialY;
	}

	

	public int getiFinalX() {
		return _iFinalX;
	}

	 

	public int getiFinalY() {
		return _iFinalY;
	}

	public GAnim getgAnimLine() {
		return gAnimLine;
	}
	
	
}
