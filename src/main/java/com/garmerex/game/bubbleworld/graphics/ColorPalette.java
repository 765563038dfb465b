package com.garmerex.game.bubbleworld.graphics;

import com.badlogic.gdx.graphics.Color;

/**
 * The tints of ColorPulseEffect's first two steps, one palette per bubble colour in bubble order:
 * a light tint, then the full colour.
 */
public class ColorPalette
{
	public static Color[] pulseColors0 = { new Color(1f, 0.6f, 0.6f, 1f), new Color(0.9f, 0.2f, 0.2f, 1f) };
	public static Color[] pulseColors1 = { new Color(1f, 0.8f, 0.5f, 1f), new Color(1f, 0.55f, 0f, 1f) };
	public static Color[] pulseColors2 = { new Color(1f, 1f, 0.6f, 1f), new Color(1f, 0.85f, 0.2f, 1f) };
	public static Color[] pulseColors3 = { new Color(0.6f, 1f, 0.6f, 1f), new Color(0.25f, 0.65f, 0.3f, 1f) };
	public static Color[] pulseColors4 = { new Color(0.6f, 0.8f, 1f, 1f), new Color(0.1f, 0.5f, 0.9f, 1f) };
	public static Color[] pulseColors5 = { new Color(0.6f, 1f, 1f, 1f), new Color(0f, 0.9f, 1f, 1f) };
	public static Color[] pulseColors6 = { new Color(0.85f, 0.6f, 1f, 1f), new Color(0.55f, 0.15f, 0.65f, 1f) };
}
