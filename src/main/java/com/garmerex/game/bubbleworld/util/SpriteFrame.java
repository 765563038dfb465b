/*
 * A pixel rectangle; the constructor stores its four values unchanged in public fields.
 */
package com.garmerex.game.bubbleworld.util;

/**
 * A frame rectangle in pixels.
 */
public class SpriteFrame
{
	public int x, y, width, height;

	public SpriteFrame(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
