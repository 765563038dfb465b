package com.garmerex.game.bubbleworld;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The arcade start.
 */
public class StoryScreen extends InputAdapter implements Screen
{
	public StoryScreen(Game game, SpriteBatch batch, OrthographicCamera camera)
	{
	}

	public void setVariant(int variant)
	{
	}

	public void setMode(int mode)
	{
	}

	public void reset()
	{
	}

	public void setState(int state)
	{
	}

	public void loadTextures()
	{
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
