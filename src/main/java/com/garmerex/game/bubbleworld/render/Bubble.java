package com.garmerex.game.bubbleworld.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A bubble of a type (an index of AssetNames.normalBubbleNames), drawn as its region centred on
 * centerX, centerY at twice its radius.
 */
public class Bubble
{
	public float radius = 28f;
	public float centerX, centerY;
	public int type;
	public int stage;
	public TextureRegion currentRegion;

	public Bubble(TextureRegion region, int type)
	{
		currentRegion = region;
		this.type = type;
	}

	public void setStage(int stage)
	{
		this.stage = stage;
	}

	public void setRegion(TextureRegion region, int type)
	{
		currentRegion = region;
		this.type = type;
	}

	public void setFrame(TextureRegion frame, int type)
	{
		currentRegion = frame;
		this.type = type;
	}

	public void draw(SpriteBatch batch, float deltaTime)
	{
		if (currentRegion != null)
		{
			batch.draw(currentRegion, centerX - radius, centerY - radius, 2 * radius, 2 * radius);
		}
	}
}
