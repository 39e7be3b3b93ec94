package com.nordedex.util;

/**
 * Inorder for the joystick to work the JoyStickItem Implementation should implement the given Joystcik Locable Interface
 */
public interface JoyStickLocable
{
	/**
	 * Size and position that the joystick reads and sets on the item it moves.
	 */
	public abstract int getHeight();

	public abstract int getWidth();

	public abstract void setX(int x);

	public abstract int getX();

	public abstract void setY(int y);

	public abstract int getY();
}
