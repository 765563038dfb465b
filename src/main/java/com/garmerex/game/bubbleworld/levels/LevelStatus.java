package com.garmerex.game.bubbleworld.levels;

/**
 * The height at which a level's status is shown.
 */
public class LevelStatus
{
	private float y;

	public float getY()
	{
		return y;
	}
}
