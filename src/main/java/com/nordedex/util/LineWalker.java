package com.nordedex.util;

/**
 * Walks a straight line in fixed point, one unit per step along the longer axis.
 */
public class LineWalker {

	/**
	 * Per walker, so init with another fp changes the scaling of this walker only.
	 */
	private int FP = 14;

	public void init(int intialX, int intialY, int finalX, int finalY, int fp) {
		FP = fp;
		initialX = intialX;
		initialY = intialY;
		this.finalX = finalX;
		this.finalY = finalY;
		init();
	}

	private int initialX;// starting point x
	private int initialY;// starting point y
	private int finalX;// final/target point x
	private int finalY;// final/target point y

	private int steps;

	private int xAdder;// how much x element adds in each iteration
	private int yAdder;// how much y element adds in each iteration

	private int currentX;// current x
	private int currentY;// current y

	private int totalPoints;// total number of iterations

	/**
	 * Example: (0,0) to (10,4) with FP 14 gives totalPoints 10, xAdder 16384 and yAdder 6553.
	 * After 5 steps y is 32765>>14 = 1.
	 */
	private void init()// resets the walk and computes the per-step adders
	{
		steps = 0;

		currentX = 0;
		currentY = 0;

		int totalX = Math.abs(initialX - finalX);
		int totalY = Math.abs(initialY - finalY);

		totalPoints = Math.max(totalX, totalY);

		// For a zero-length line, steps becomes 1 so isOver is already true, and the adders keep
		// their old values.
		if (totalPoints == 0)
			steps = totalPoints + 1;
		else {
			xAdder = (totalX << FP) / (totalPoints);// calculating the
													// adder/factor how much we
													// will increment in each
													// iteration
			yAdder = (totalY << FP) / (totalPoints);

			if (finalX < initialX)
				xAdder = -xAdder;

			if (finalY < initialY)
				yAdder = -yAdder;
		}
	}

	public int getX() {
		return initialX + (currentX >> FP);
	}

	public int getY() {
		return initialY + (currentY >> FP);
	}

	/**
	 * speed advances several steps at once. steps can pass totalPoints, and the position is not
	 * clamped to the end point.
	 */
	public void update(int speed) {
		currentX += xAdder * speed;
		currentY += yAdder * speed;

		steps += speed;
	}

	public boolean isOver() {
		return steps >= totalPoints;
	}

}
