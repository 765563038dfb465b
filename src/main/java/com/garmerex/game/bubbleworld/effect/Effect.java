package com.garmerex.game.bubbleworld.effect;

/**
 * Base of the one-shot effects; reset() returns one to its idle start.
 */
public abstract class Effect
{
	public void reset()
	{
	}
}
