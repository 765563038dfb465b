package com.garmerex.game.bubbleworld.util;

import com.badlogic.gdx.math.Rectangle;

/**
 * Touch tests in world coordinates.
 */
public class HitTest
{
	/**
	 * True when the point lies inside the rectangle or on its edge.
	 */
	public static boolean contains(Rectangle bounds, float x, float y)
	{
		return bounds.contains(x, y);
	}
}
