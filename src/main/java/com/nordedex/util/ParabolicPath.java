package com.nordedex.util;

/**
 * Moves in a straight line in 14-bit fixed point while adding an arc height. The arc rises over
 * the first half of the steps and falls over the second. The height is subtracted from y.
 */
public class ParabolicPath {

	public void ballInit(int intialX, int intialY, int finalX, int finalY,
			int iFinalHeight, int initialHeight)
	{
		initialX = intialX;
		initialY = intialY;
		this.finalX = finalX;
		this.finalY = finalY;

		height = iFinalHeight;
		intialHeight = initialHeight;
		init();
	}

	private int initialX;// starting point x
	private int initialY;// starting point y
	private int finalX;// final/target point x
	private int finalY;// final/target point y

	private boolean isOnHalf = false;// store that the object is in first height half or
								// second
	private int heightAdderFirst;// how much height element will gradually
									// adds(first half)
	private int heightReducerFirst;// how much height element will reduces in
									// each iteration(first half)
	private int heightAdderSecond;// how much height element will gradually adds
									// (second half)
	private int heightReducerSecond; // how much height will reduce in each
										// iteration(second half)
	private int intialHeight;// height from which it is thrown(where adding and
								// reduction of height is started)
	private int currentHeightAdder;// current amount, we are using

	private int currentHeight;// current height

	private int steps;

	private int xAdder;// how much x element adds in each iteration
	private int yAdder;// how much y element adds in each iteration

	private int currentX;// current x
	private int currentY;// current y

	private int totalPoints;// total number of iterations

	private int height;// amount of height on displacement on y axis

	public boolean hasFall()// check falling of object in screen
	{
		return (steps >= totalPoints);
	}

	/**
	 * Gives how far steps+speed would pass totalPoints (0 for an exact landing), or -1 if it would
	 * not reach it.
	 */
	private int willFall(int speed){
		return steps + speed >= totalPoints ? steps + speed - totalPoints : -1;
	}
	
	/**
	 * totalPoints must be at least 4. With 0 to 3, one of the divisions below has a zero divisor.
	 */
	private void init()// resets the path and computes the per-step adders
	{
		steps = 0;

		currentX = 0;
		currentY = 0;

		int totalX = Math.abs(initialX - finalX);
		int totalY = Math.abs(initialY - finalY);

		totalPoints = Math.max(totalX, totalY);

		xAdder = (totalX << 14) / (totalPoints);// calculating the factor how
												// much we will increment in
												// each iteration
		yAdder = (totalY << 14) / (totalPoints);

		if (finalX < initialX)
			xAdder = -xAdder;

		if (finalY < initialY)
			yAdder = -yAdder;

		// The first half starts with an adder of twice the average climb and shrinks it linearly.
		// Example: height 10, intialHeight 0, totalPoints 20 gives an adder of 36408 and a reducer
		// of 3640.
		heightAdderFirst = (((height - intialHeight) * 2) << 14)
				/ ((totalPoints >> 1) - 1);
		heightReducerFirst = heightAdderFirst / ((totalPoints >> 1));
		currentHeightAdder = heightAdderFirst;
		// At the halfway point the adder restarts at 0 and grows by heightReducerSecond, so the
		// descent speeds up.
		heightAdderSecond = ((height * 2) << 14) / ((totalPoints >> 1) - 1);
		heightReducerSecond = heightAdderSecond / ((totalPoints >> 1));

		currentHeightAdder = heightAdderFirst;// for first half of the
												// calculation

		currentHeight = (intialHeight << 14);// setting initial height as
												// initial Value

		isOnHalf = false;

	}

	public void update(int speed) {
		if (!hasFall()) {
			
			int fall = willFall(speed);
			// On the last update this count replaces speed. steps is then pinned to totalPoints so
			// hasFall becomes true.
			if (fall != -1)
				speed = fall;
			
			currentX += xAdder * speed;
			currentY += yAdder * speed;

			if (isOnHalf) {
				currentHeight -= currentHeightAdder * speed;
				currentHeightAdder += heightReducerSecond * speed;
			} else {
				currentHeight += currentHeightAdder * speed;
				currentHeightAdder -= heightReducerFirst * speed;
			}
			steps += speed;
			// The switch happens on the first update that takes steps past half of totalPoints.
			if (!isOnHalf && (steps > (totalPoints >> 1))) {
				isOnHalf = true;
				currentHeightAdder = 0;
			}
			if(fall!=-1)
				steps=totalPoints;
			
			if (hasFall()) {
			}

		}
	}

	/**
	 * Once fallen, the position snaps to the exact final point, which hides fixed-point rounding.
	 */
	public int getX() {
		int xPos = 0;
		if (hasFall()) {
			xPos = finalX;
		} else {

			xPos = initialX + (currentX >> 14);
		}
		return xPos;
	}

	public int getY() {
		int yPos = 0;
		if (hasFall()) {
			yPos = finalY;
		} else {
			// Canvas y grows downward, so a positive height draws above the straight line.
			yPos = initialY + ((currentY - currentHeight) >> 14);
		}

		return yPos;
	}

}
