/*
 * Bubble that idles for a random delay and then plays a squash-and-stretch wobble three times
 * before waiting again. Any reset (setStage, setRegion, setFrame) sets resetPending. The next draw
 * consumes it without drawing and makes elapsedTime negative by 0 to 3000 ms. It draws the texture
 * GameplayScreen.bubbleRegions maps to its type, at drawWidth by drawHeight around the centre.
 */
package com.garmerex.game.bubbleworld.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.garmerex.game.bubbleworld.GameplayScreen;

public class PulseBubble extends Bubble
{
	private long pulseDuration;
	private final float pulseScale;
	private final int cyclesPerPulse;
	private int cycleCount = 0;
	/**
	 * Delay that must pass before a new wobble series; it is also subtracted from elapsedTime to
	 * create the wait.
	 */
	private long cycleLength;
	private boolean resetPending = true;
	private float drawWidth;
	private float drawHeight;
	private long elapsedTime;
	private float easedProgress;

	public PulseBubble(TextureRegion region, int bubbleType)
	{
		super(region, bubbleType);
		cyclesPerPulse = 3;
		pulseDuration = 200;
		pulseScale = 0.16f;
		drawWidth = 2 * radius;
		drawHeight = 2 * radius;
		cycleCount = 0;
		elapsedTime = 0;
		easedProgress = 1.0f;
	}

	@Override
	public void setStage(int stageIdx)
	{
		super.setStage(stageIdx);
		resetPending = true;
		drawWidth = 2 * radius;
		drawHeight = 2 * radius;
		cycleCount = 0;
		elapsedTime = 0;
	}

	@Override
	public void draw(SpriteBatch batch, float deltaTime)
	{
		// While elapsedTime is negative no phase matches, so the bubble is drawn at its last
		// computed size.
		if (!resetPending)
		{
			elapsedTime += (long) (deltaTime * 1000);
			easedProgress = 1.0f;
			// squash and stretch: widen, then narrow, then back to the base size
			if (elapsedTime >= 0 && elapsedTime < pulseDuration)
			{
				easedProgress = (float) elapsedTime / pulseDuration;
				easedProgress = clamp(easedProgress);
				// Phase sizes with pulseDuration 200: over 0–200 ms the width goes 2r→2.16r and
				// the height 2r→1.84r; over 200–600 ms they swap to 1.84r and 2.16r; over 600–800
				// ms both return to 2r.
				drawWidth = 2 * radius + radius * pulseScale * easedProgress;
				drawHeight = 2 * radius - radius * pulseScale * easedProgress;
			}
			else if (elapsedTime >= pulseDuration && elapsedTime < 3 * pulseDuration)
			{
				easedProgress = (float) (elapsedTime - pulseDuration) / (2 * pulseDuration);
				easedProgress = clamp(easedProgress);
				drawWidth = 2 * 1.08f * radius - 2 * radius * pulseScale * easedProgress;
				drawHeight = 2 * 0.92f * radius + 2 * radius * pulseScale * easedProgress;
			}
			else if (elapsedTime >= 3 * pulseDuration && elapsedTime < 4 * pulseDuration)
			{
				easedProgress = (float) (elapsedTime - 3 * pulseDuration) / pulseDuration;
				easedProgress = clamp(easedProgress);
				drawWidth = 2 * 0.92f * radius + radius * pulseScale * easedProgress;
				drawHeight = 2 * 1.08f * radius - radius * pulseScale * easedProgress;
			}

			// Each finished 800 ms wobble restarts at 0 until three have played. After that,
			// cycleCount keeps growing each frame until elapsedTime reaches cycleLength; then a
			// new delay is drawn and subtracted, which starts the wait.
			if (elapsedTime >= 4 * pulseDuration)
			{
				cycleCount += 1;
				if (cycleCount >= cyclesPerPulse)
				{
					if (elapsedTime >= cycleLength)
					{
						cycleLength = nextCycleDelay();
						cycleCount = 0;
						elapsedTime -= cycleLength;
					}
				}
				else
				{
					elapsedTime = 0;
				}
			}

			if (GameplayScreen.bubbleRegions != null)
			{
				if (GameplayScreen.bubbleRegions.containsKey(type))
				{
					currentRegion = GameplayScreen.bubbleRegions.get(type);
					if (currentRegion != null)
					{
						batch.draw(currentRegion, centerX - drawWidth / 2.0f, centerY - drawHeight / 2.0f, drawWidth, drawHeight);
					}
				}
			}
		}
		else
		{
			// Skips drawing for this frame only, and schedules the first wobble after a random
			// 0–3000 ms wait.
			resetPending = false;
			cycleLength = initialDelay();
			elapsedTime -= cycleLength;
		}
	}

	@Override
	public void setRegion(TextureRegion region, int bubbleType)
	{
		super.setRegion(region, bubbleType);
		resetPending = true;
		drawWidth = 2 * radius;
		drawHeight = 2 * radius;
		cycleCount = 0;
		elapsedTime = 0;
	}

	/**
	 * Limits a phase progress to the range 0 to 1, so a frame that lands late cannot overshoot the
	 * phase's end size.
	 */
	public float clamp(float val)
	{
		if (val <= 0)
		{
			val = 0;
		}
		else if (val >= 1)
		{
			val = 1;
		}
		return val;
	}

	@Override
	public void setFrame(TextureRegion frame, int type)
	{
		super.setFrame(frame, type);
		resetPending = true;
		drawWidth = 2 * radius;
		drawHeight = 2 * radius;
		cycleCount = 0;
		elapsedTime = 0;
		easedProgress = 1.0f;
	}

	/**
	 * 10 * 200 + up to 5000 gives a wait of 2000 to 7000 ms.
	 */
	public long nextCycleDelay()
	{
		return 10 * pulseDuration + (long)(5000 * Math.random());
	}

	public long initialDelay()
	{
		return (long)(3000 * Math.random());
	}
}
