/*
 * Loads every texture atlas and sound of the game through one AssetManager, which later screens
 * fetch from, then hands over to the menu. The constructor only queues the files. render advances
 * the loading a little each frame and switches screens once the queue is empty.
 */
package com.garmerex.game.bubbleworld;

import java.lang.reflect.Field;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.garmerex.game.bubbleworld.assets.AssetNames;
import com.garmerex.game.bubbleworld.audio.MusicPaths;

/**
 * The first screen. It queues every atlas and every file of MusicPaths (the sceneMusic tracks as
 * Music, the rest as Sound) and, once all are loaded, fades the menu in.
 */
public class LoadingScreen implements Screen
{
	private Game game;
	private AssetManager assetManager;

	public LoadingScreen(Game game, SpriteBatch batch, OrthographicCamera camera)
	{
		this.game = game;
		assetManager = new AssetManager();
		assetManager.load(AssetNames.menuPack, TextureAtlas.class);
		assetManager.load(AssetNames.worldPack, TextureAtlas.class);
		assetManager.load(AssetNames.windowPack, TextureAtlas.class);
		assetManager.load(AssetNames.gamePack, TextureAtlas.class);
		assetManager.load(AssetNames.numFontPack, TextureAtlas.class);
		// Every public field of MusicPaths is read as a path, so a new field there is loaded
		// without a change here. A name starting with sceneMusic makes it Music rather than Sound.
		for (Field field : MusicPaths.class.getFields())
		{
			try
			{
				Class<?> type = field.getName().startsWith("sceneMusic") ? Music.class : Sound.class;
				assetManager.load((String) field.get(null), type);
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}

	public AssetManager getAssetManager()
	{
		return assetManager;
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// update returns true only once everything queued is loaded; until then each frame just
		// clears to black.
		if (assetManager.update())
		{
			BubbleWorldGame.menuScreen.loadRegions();
			BubbleWorldGame.menuScreen.setState(5);
			game.setScreen(BubbleWorldGame.menuScreen);
		}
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
		// Frees every asset the manager holds, including the ones other screens fetched from it.
		assetManager.dispose();
	}
}
