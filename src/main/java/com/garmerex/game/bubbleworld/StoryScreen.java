/*
 * Waits for one tap on a scene's background and then starts an arcade run there at level 1.
 * Callers set the variant before loadTextures, because the background is picked by it. render
 * draws the scene every frame and, in state 5, lays a fading overlay on top. The back key returns
 * to the menu at any time.
 */
package com.garmerex.game.bubbleworld;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.garmerex.game.bubbleworld.assets.AssetNames;
import com.garmerex.game.bubbleworld.audio.MusicPaths;
import com.garmerex.game.bubbleworld.audio.SoundPlayer;

/**
 * The arcade start: the drawn scene's background with a hand asking for a tap, which starts an
 * arcade run in that scene. State 0 draws static; state 5 fades in over 420 ms, then returns to 0.
 */
public class StoryScreen extends InputAdapter implements Screen
{
	private Game game;
	private SpriteBatch batch;

	private TextureRegion background, hand, fadeTexture;

	/**
	 * variant indexes GameplayScreen.backgroundNames; mode is passed unchanged to start.
	 */
	int variant, mode;
	private int state;
	/**
	 * Only reset zeroes it. render leaves it at its last value when the fade ends, so a later fade
	 * without reset shows no overlay and ends at once.
	 */
	private long timer;

	public StoryScreen(Game game, SpriteBatch batch, OrthographicCamera camera)
	{
		this.game = game;
		this.batch = batch;
	}

	/** The scene, 0-2. */
	public void setVariant(int variant)
	{
		this.variant = variant;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public void reset()
	{
		timer = 0L;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public int getState()
	{
		return state;
	}

	public void loadTextures()
	{
		TextureAtlas gameAtlas = BubbleWorldGame.loadingScreen.getAssetManager().get(AssetNames.gamePack, TextureAtlas.class);
		background = gameAtlas.findRegion(GameplayScreen.backgroundNames[variant]);
		hand = gameAtlas.findRegion(AssetNames.hand);
		fadeTexture = BubbleWorldGame.loadingScreen.getAssetManager().get(AssetNames.windowPack, TextureAtlas.class).findRegion(AssetNames.helpShader);
	}

	public void draw()
	{
		batch.draw(background, 0f, 0f, 480f, 800f);
		// Centred on x 240, with its bottom at y 300.
		batch.draw(hand, 240f - hand.getRegionWidth() / 2f, 300f);
	}

	@Override
	public boolean keyDown(int keycode)
	{
		if (keycode == Keys.BACK)
		{
			// Works in any state, including mid-fade.
			SoundPlayer.playThrottledSound(BubbleWorldGame.loadingScreen.getAssetManager().get(MusicPaths.buttonClickPath, Sound.class));
			BubbleWorldGame.menuScreen.setState(5);
			game.setScreen(BubbleWorldGame.menuScreen);
			return true;
		}
		return super.keyDown(keycode);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button)
	{
		// A tap anywhere starts the run, but not while fading in.
		if (state == 0)
		{
			BubbleWorldGame.gameScreen.start(variant, 1, mode);
			game.setScreen(BubbleWorldGame.gameScreen);
		}
		return false;
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0f, 0f, 0f, 0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		batch.begin();
		draw();
		if (state == 5)
		{
			timer = (long) (timer + delta * 1000f);
			// Clamped so a late frame past 420 ms draws fully clear instead of with a negative
			// alpha; at 210 ms the alpha is 0.5.
			batch.setColor(1f, 1f, 1f, Math.max(0f, 1f - timer / 420f));
			batch.draw(fadeTexture, 0f, 0f, 480f, 800f);
			batch.setColor(1f, 1f, 1f, 1f);
			// The frame that ends the fade still drew the overlay; state 0 applies from the next
			// frame.
			if (timer >= 420L)
				state = 0;
		}
		batch.end();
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
