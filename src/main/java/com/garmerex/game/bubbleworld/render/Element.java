package com.garmerex.game.bubbleworld.render;

/**
 * Something drawn in a fixed box of the 480x800 world.
 */
public class Element
{
	public float x, y, width, height;

	public Element(float x, float y, float width, float height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
