/*
 * Draws a base texture with an overlay on top whose alpha pulses, driven only by the frame deltas
 * passed to draw. elapsed is the single clock, and the alpha computed in one frame is the one used
 * in the next. Both regions have their left edge at x and are centred vertically on y.
 */
package com.garmerex.game.bubbleworld.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws baseRegion as is, with overlayRegion on top at a pulsing alpha. The alpha rises 0.2→0.7
 * over interval ms, falls back over the next interval, then repeats: a 1000 ms period.
 */
public class FadeEffect
{
	/**
	 * Half-period in milliseconds. elapsed below it means rising; from it up to twice it means
	 * falling.
	 */
	private final int interval;
	private float x, y;
	private float elapsed;
	private float alpha;
	private boolean visible;

	public FadeEffect()
	{
		interval = 500;
		x = 0.0f;
		y = 0.0f;
		elapsed = 0;
		alpha = 0.2f;
		visible = true;
	}

	public FadeEffect(float x, float y)
	{
		interval = 500;
		this.x = x;
		this.y = y;
		alpha = 0.2f;
	}

	public void draw(SpriteBatch batch, TextureRegion baseRegion, TextureRegion overlayRegion, float deltaTime)
	{
		// deltaTime is in seconds; elapsed counts milliseconds.
		elapsed += deltaTime * 1000;
		// draw back ground
		if (baseRegion != null)
		{
			batch.draw(baseRegion, x, y - baseRegion.getRegionHeight() / 2, baseRegion.getRegionWidth(),
					baseRegion.getRegionHeight());
		}
		if (overlayRegion != null)
		{
			// A negative elapsed matches neither branch, so no overlay is drawn. Example: elapsed
			// 250 gives the next alpha 0.2 + 0.5 * 250 / 500 = 0.45.
			if (elapsed < interval && elapsed >= 0)
			{
				if (alpha >= 0.7f)
				{
					alpha = 0.7f;
				}
				batch.setColor(1, 1, 1, alpha);
				batch.draw(overlayRegion, x, y - overlayRegion.getRegionHeight() / 2, overlayRegion.getRegionWidth(),
						overlayRegion.getRegionHeight());
				batch.setColor(1, 1, 1, 1);
				alpha = 0.2f + 0.5f * elapsed / interval;
				if (alpha >= 0.7f)
				{
					alpha = 0.7f;
				}
			}
			else if (elapsed < 2 * interval && elapsed >= interval)
			{
				if (alpha <= 0.2f)
				{
					alpha = 0.2f;
				}
				batch.setColor(1, 1, 1, alpha);
				batch.draw(overlayRegion, x, y - overlayRegion.getRegionHeight() / 2, overlayRegion.getRegionWidth(),
						overlayRegion.getRegionHeight());
				batch.setColor(1, 1, 1, 1);
				// Mirror of the rising formula: elapsed 750 gives 0.7 - 0.5 * 250 / 500 = 0.45.
				alpha = 0.7f - 0.5f * (elapsed - interval) / interval;
				if (alpha <= 0.2f)
				{
					alpha = 0.2f;
				}
			}
		}
		// Past one full period the overlay is drawn at 0.2 and elapsed restarts at 0, which drops
		// any overshoot beyond 1000 ms.
		if (elapsed >= 2 * interval)
		{
			alpha = 0.2f;
			if (overlayRegion != null)
			{
				batch.setColor(1, 1, 1, alpha);
				batch.draw(overlayRegion, x, y - overlayRegion.getRegionHeight() / 2, overlayRegion.getRegionWidth(),
						overlayRegion.getRegionHeight());
				batch.setColor(1, 1, 1, 1);
			}
			elapsed = 0;
		}
		batch.setColor(1, 1, 1, 1);
	}
}
