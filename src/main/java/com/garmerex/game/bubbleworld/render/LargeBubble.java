/*
 * Bubble subclass with no state of its own; its setFrame override only passes the call to Bubble.
 */
package com.garmerex.game.bubbleworld.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LargeBubble extends Bubble
{
	public LargeBubble(TextureRegion region, int bubbleType)
	{
		super(region, bubbleType);
	}

	@Override
	public void setFrame(TextureRegion frame, int type)
	{
		super.setFrame(frame, type);
	}
}
