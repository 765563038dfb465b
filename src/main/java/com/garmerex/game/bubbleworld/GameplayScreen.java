package com.garmerex.game.bubbleworld;

import java.util.HashMap;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Playing a board.
 */
public class GameplayScreen extends InputAdapter implements Screen
{
	/** The region of each bubble type. */
	public static HashMap<Integer, TextureRegion> bubbleRegions;

	int scene, level, mode;

	public GameplayScreen(Game game, SpriteBatch batch, OrthographicCamera camera)
	{
	}

	public void start(int scene, int level, int mode)
	{
		this.scene = scene;
		this.level = level;
		this.mode = mode;
	}

	public int getState()
	{
		return -1;
	}

	@Override
	public void render(float delta)
	{
	}

	@Override
	public void show()
	{
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void hide()
	{
	}

	@Override
	public void dispose()
	{
	}
}
