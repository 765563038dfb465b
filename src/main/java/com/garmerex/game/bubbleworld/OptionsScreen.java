package com.garmerex.game.bubbleworld;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The level pages of one scene.
 */
public class OptionsScreen extends InputAdapter implements Screen
{
	public OptionsScreen(Game game, SpriteBatch batch, OrthographicCamera camera)
	{
	}

	public void setState(int state)
	{
	}

	public void setScene(int scene)
	{
	}

	public void loadScene()
	{
	}

	public void setCurrentPage(int page)
	{
	}

	public void setPage(int page)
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
