/*
 * Element that draws its assigned region at its own x, width and height, with y taken as 8 px
 * below the given LevelStatus's y. It draws nothing until setRegion supplies a region.
 */
package com.garmerex.game.bubbleworld.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.garmerex.game.bubbleworld.levels.LevelStatus;

public class StatusIcon extends Element
{
	public TextureRegion region;

	public StatusIcon(float bx, float by, float bw, float bh)
	{
		super(bx, by, bw, bh);
	}

	public void draw(SpriteBatch batch, LevelStatus status, int idx, float deltaTime)
	{
		if (region != null && batch != null)
		{
			batch.draw(region, x,  status.getY()-8, width, height);
		}
	}

	public void setRegion(TextureRegion texRegion)
	{
		this.region = texRegion;
	}
}
