package com.garmerex.game.bubbleworld.util;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws a number from a digit set: digitRegions[d] is the region of digit d.
 */
public class NumberDrawer
{
	/**
	 * Each digit of digits is drawn at its region's size, the first at x, each next one step
	 * further right.
	 */
	public static void drawNumber(SpriteBatch batch, String digits, TextureRegion[] digitRegions, float x, float y, float step)
	{
		for (int i = 0; i < digits.length(); i++)
		{
			batch.draw(digitRegions[digits.charAt(i) - '0'], x + i * step, y);
		}
	}
}
