/*
 * Draws one 4x4 page of level-select cells, shifted horizontally by offsetX and tinted by alpha.
 * Each drawGrid call reads the unlocked count for the given mode from GameSettings. It then makes
 * three passes over the 16 cells: icons (bubble or locked), level numbers, and star rows for
 * unlocked cells. Cell i shows level firstIndex + i + 1, and no cell icons appear until setRegions
 * has supplied the bubble region.
 */
package com.garmerex.game.bubbleworld.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.garmerex.game.bubbleworld.settings.GameSettings;
import com.garmerex.game.bubbleworld.util.NumberDrawer;

public class LevelGrid
{
	/**
	 * Static, so it is shared by every grid. drawGrid overwrites it for modes 0 to 2; any other
	 * mode keeps the last value.
	 */
	public static int levelCount = 1;
	/**
	 * Level index shown in cell 0; for example 16 makes cell 0 show level 17.
	 */
	private int firstIndex = 0;
	private TextureRegion bubbleRegion;
	private TextureRegion lockedRegion;
	private TextureRegion starFilledRegion;
	private TextureRegion starEmptyRegion;
	private int starCount = 0;
	/**
	 * Cell index from 0 to 15, not a level number; -1 matches no cell.
	 */
	private int selectedIndex = -1;
	private float offsetX;
	/**
	 * Positions relative to the page; offsetX is added only at draw time.
	 */
	public static Rectangle[] cellBounds = new Rectangle[16];

	// 4x4 grid of level cells, top row first
	static
	{
		for (int i = 3; i >= 0; --i)
		{
			for (int j = 0; j < 4; ++j)
			{
				// Row r = 3 - i runs top to bottom. Example: cell 5 is row 1, column 1, so x = 18
				// + 116 = 134, y = 560 - 130 = 430, size 104x104.
				cellBounds[(3 - i) * 4 + j] = new Rectangle(18.0f + 116 * j, 560.0f - 130 * (3 - i), 104, 104);
			}
		}
	}

	private float drawX;
	private float drawY;
	private float iconWidth;
	private float iconHeight;
	/**
	 * Star x positions inside a cell; drawGrid subtracts 12 from each, putting the stars at +1,
	 * +33 and +64.
	 */
	private static int[] starOffsetX = { 13, 45, 76 };
	private static int[] starOffsetY = { 3, 3, 3 };
	private float alpha;

	public LevelGrid(float x, float y, float w, float h, int numLevels)
	{
		offsetX = x;
		baseX = x;
		alpha = 1;
	}

	public float getAlpha()
	{
		return alpha;
	}

	public void setAlpha(float alpha)
	{
		this.alpha = alpha;
	}

	/**
	 * Unlike setOffsetX, this also moves baseX.
	 */
	public void setOffset(float offset, float y)
	{
		offsetX = offset;
		baseX = offset;
	}

	public void setFirstIndex(int idx)
	{
		firstIndex = idx;
	}

	public void drawGrid(SpriteBatch batch, TextureAtlas atlas, int mode)
	{
		// Clamps alpha to the range 0 to 1 before it is used as the batch tint.
		if (alpha <= 0)
		{
			alpha = 0;
		}
		if (alpha >= 1)
		{
			alpha = 1;
		}
		if (mode == 0)
		{
			levelCount = GameSettings.mode0Unlocked;
		}
		else if (mode == 1)
		{
			levelCount = GameSettings.mode1Unlocked;
		}
		else if (mode == 2)
		{
			levelCount = GameSettings.mode2Unlocked;
		}
		// This tint covers all three passes and is reset to opaque at the end.
		batch.setColor(1, 1, 1, alpha);
		for (int idx = 0; idx < 16; ++idx)
		{
			if (bubbleRegion != null && idx < cellBounds.length && idx >= 0)
			{
				// Example: with levelCount 5 and firstIndex 0, cells 0 to 4 get the bubble and
				// cells 5 to 15 get the locked icon.
				if (firstIndex + idx < levelCount)
				{

					if (selectedIndex == idx)
					{
						iconWidth = 0.9f * cellBounds[idx].width;
						iconHeight = 0.9f * cellBounds[idx].height;
						// The selected icon is 90% size and stays centred: 0.9 * 104 = 93.6, so
						// drawX = offsetX + cell x + 52 - 46.8, which is 5.2 px in from the cell
						// edge.
						drawX = offsetX + cellBounds[idx].x + (cellBounds[idx].width / 2.0f) - iconWidth / 2.0f;
						drawY = cellBounds[idx].y + (cellBounds[idx].height / 2.0f) - iconHeight / 2.0f;
						batch.draw(bubbleRegion, drawX, drawY, iconWidth, iconHeight);
					}
					else
					{
						batch.draw(bubbleRegion, cellBounds[idx].x + offsetX, cellBounds[idx].y,
								cellBounds[idx].width, cellBounds[idx].height);
					}
				}
				else
				{
					if (lockedRegion != null)
					{
						batch.draw(lockedRegion, cellBounds[idx].x + offsetX, cellBounds[idx].y,
								cellBounds[idx].width, cellBounds[idx].height);
					}
				}
			}
		}

		for (int i = 0; i < 16; ++i)
		{
			if (firstIndex + i < levelCount)
			{
				if (atlas != null)
				{
					// Centres the number using 24 px per digit: level 12 has two digits, giving
					// (104 - 48) / 2 = 28 px from the cell's left edge, and sits 8 px below the
					// cell's centre line.
					int lvl = firstIndex + i + 1;
					NumberDrawer.drawNumber(batch, String.valueOf(lvl),
							atlas.findRegions("n").toArray(TextureRegion.class),
							offsetX + cellBounds[i].x + (cellBounds[i].width - String.valueOf(lvl).length() * 24) / 2, cellBounds[i].y
									+ cellBounds[i].height / 2 - 8, 24);
				}

			}
			else
			{
				if (atlas != null)
				{
					int lvl = firstIndex + i + 1;
					NumberDrawer.drawNumber(batch, String.valueOf(lvl),
							atlas.findRegions("lockn").toArray(TextureRegion.class),
							offsetX + cellBounds[i].x + (cellBounds[i].width - String.valueOf(lvl).length() * 24) / 2, cellBounds[i].y
									+ cellBounds[i].height / 2 - 8, 24);
				}
			}
		}

		// Star rows are drawn only for unlocked cells. The first starCount of the three slots are
		// filled, so 2 stars gives filled, filled, empty; each star is 37x36 and starts 3.3 px
		// above the cell bottom.
		for (int idx = 0; idx < 16; ++idx)
		{
			if (mode == 0)
			{
				if (firstIndex + idx < GameSettings.mode0Unlocked)
				{
					starCount = GameSettings.mode0Stars[firstIndex + idx];
					for (int j = 0; j < 3; ++j)
					{
						if (j < starCount)
						{
							batch.draw(starFilledRegion, offsetX + cellBounds[idx].x + starOffsetX[j] * 1.0f - 12,
									cellBounds[idx].y + starOffsetY[j] * 1.1f, 37, 36);
						}
						else
						{
							batch.draw(starEmptyRegion, offsetX + cellBounds[idx].x + starOffsetX[j] * 1.0f - 12,
									cellBounds[idx].y + starOffsetY[j] * 1.1f, 37, 36);
						}
					}
				}
			}
			else if (mode == 1)
			{
				if (firstIndex + idx < GameSettings.mode1Unlocked)
				{
					starCount = GameSettings.mode1Stars[firstIndex + idx];
					for (int j = 0; j < 3; ++j)
					{
						if (j < starCount)
						{
							batch.draw(starFilledRegion, offsetX + cellBounds[idx].x + starOffsetX[j] * 1.0f - 12,
									cellBounds[idx].y + starOffsetY[j] * 1.1f, 37, 36);
						}
						else
						{
							batch.draw(starEmptyRegion, offsetX + cellBounds[idx].x + starOffsetX[j] * 1.0f - 12,
									cellBounds[idx].y + starOffsetY[j] * 1.1f, 37, 36);
						}
					}
				}
			}
			else if (mode == 2)
			{
				if (firstIndex + idx < GameSettings.mode2Unlocked)
				{
					starCount = GameSettings.mode2Stars[firstIndex + idx];
					for (int j = 0; j < 3; ++j)
					{
						if (j < starCount)
						{
							batch.draw(starFilledRegion, offsetX + cellBounds[idx].x + starOffsetX[j] * 1.0f - 12,
									cellBounds[idx].y + starOffsetY[j] * 1.1f, 37, 36);
						}
						else
						{
							batch.draw(starEmptyRegion, offsetX + cellBounds[idx].x + starOffsetX[j] * 1.0f - 12,
									cellBounds[idx].y + starOffsetY[j] * 1.1f, 37, 36);
						}
					}
				}
			}
		}
		batch.setColor(1, 1, 1, 1);
	}

	/**
	 * Only stored and returned here; drawGrid never reads it.
	 */
	private float baseX;

	public void setRegions(TextureRegion bubbleRegion, TextureRegion lockedRegion, TextureRegion starFilledRegion,
			TextureRegion starEmptyRegion)
	{
		this.bubbleRegion = bubbleRegion;
		this.lockedRegion = lockedRegion;
		this.starFilledRegion = starFilledRegion;
		this.starEmptyRegion = starEmptyRegion;
	}

	public float getBaseX()
	{
		return baseX;
	}

	public void setBaseX(float v)
	{
		baseX = v;
	}

	public void setSelectedIndex(int i)
	{
		selectedIndex = i;
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public void setOffsetX(float offset)
	{
		offsetX = offset;
	}

	public float getOffsetX()
	{
		return offsetX;
	}
}
