package com.garmerex.game.bubbleworld;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Time-driven splash: scales in, holds, then rises and fades. Each step lasts 40 ms and the whole
 * run takes 30 steps (1200 ms).
 */
public class SplashAnimation
{
	private boolean finished;

	private float x, y, width, height, alpha, yOffset;

	private final float baseY = 350f;

	private int step, counter;

	private long elapsed;

	private final float[] scales =
	{ 0.5f, 0.58f, 0.66f, 0.74f, 0.82f, 0.9f, 0.98f, 1.06f, 1.09f, 1.04f };
	private final int phaseCount = 2;

	private TextureRegion texture;

	public SplashAnimation()
	{
		reset();
	}

	public void render(SpriteBatch batch, float deltaTime)
	{
		drawFrame(batch, deltaTime);
	}

	public void setTexture(TextureRegion newTexture)
	{
		texture = newTexture;
	}

	public boolean isFinished()
	{
		return finished;
	}

	public void reset()
	{
		alpha = 1f;
		counter = 0;
		finished = false;
		elapsed = 0L;
	}

	public void drawFrame(SpriteBatch batch, float deltaTime)
	{
		// failsafe: skip drawing if texture is null

		// add deltaTime to elapsed
		elapsed = (long) (elapsed + deltaTime * 1000f);
		// Steps 0-9 scale in (0-399 ms), 10-14 hold at full size, 15-29 rise and fade, and 30 and
		// later finish.
		step = (int) (elapsed / 40L);

		// failsafe: bounds of the current
		// frame should be tested before accessing scales array
		// similarly with step

		if (scales != null && step >= 0 && step < scales.length && texture != null)
		{
			width = texture.getRegionWidth() * scales[step];
			height = texture.getRegionHeight() * scales[step];

			// centered at the hard coded point 240,424
			x = 240 - width / 2f;
			y = 424 - height / 2f;

			batch.draw(texture, x, y, width, height);
		}

		// this is called only after first step has been completed once
		if (scales != null && step - scales.length >= 0 && (step - scales.length) < scales.length * 0.5f && texture != null)
		{
			batch.draw(texture, 240 - texture.getRegionWidth() / 2, 424 - texture.getRegionHeight() / 2, texture.getRegionWidth(), texture.getRegionHeight());
		}

		// this is called only after 1.5f times scales length has been completed
		if (scales != null && (step - scales.length) >= scales.length * 0.5f && (step - scales.length) < scales.length * 2f)
		{
			if (texture != null)
			{
				batch.setColor(1f, 1f, 1f, alpha);

				// (step - 15) / 15: 0 at step 15 and about 0.93 at step 29. The centre starts at
				// 74 + 350 = 424, matching the scale-in centre, then rises up to 28 units.
				yOffset = (step - scales.length * 1.5f) / (scales.length * 1.5f);
				batch.draw(texture, 240 - texture.getRegionWidth() / 2, 74f + (baseY + 30f * yOffset) - texture.getRegionHeight() / 2, texture.getRegionWidth(), texture.getRegionHeight());

				batch.setColor(1, 1, 1, 1);
			}

			// Alpha is set after drawing, so each frame uses the previous step's value; step 15
			// draws at 1.
			alpha = 1f - (step - scales.length * 1.5f) / (scales.length * 1.5f);

			// check to prevent alpha underflow
			if (alpha <= 0f)
			{
				alpha = 0f;
			}

			// check to prevent alpha overflow
			if (alpha >= 1f)
			{
				alpha = 1f;
			}
		}

		// elapsed restarts, so further render calls replay from step 0; isFinished stays true
		// until reset().
		if (step >= 3.0f * scales.length)
		{
			finished = true;
			alpha = 1f;
			elapsed = 0L;
		}
	}
}
