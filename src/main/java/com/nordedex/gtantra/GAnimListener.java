package com.nordedex.gtantra;

/**
 * Both callbacks run synchronously inside updateFrame. animationOver comes before frameChanged in
 * the same call.
 */
public interface GAnimListener
{
	/**
	 * Fired when an animation moves to its next frame.
	 * 
	 * @param a
	 *          instance of {@link GAnim}.
	 */
	public void frameChanged(GAnim a);

	/**
	 * Fired when a non-looping animation reaches its last frame.
	 * 
	 * @param a
	 *          instance of {@link GAnim}.
	 */
	public void animationOver(GAnim a);
}
