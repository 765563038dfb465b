/*
 * Acts as the libGDX entry point. It builds one 480x800 camera and sprite batch, constructs every
 * screen with them, and keeps each screen in a static field so that screens can reach one another.
 * It then starts on the loading screen. Each frame it forwards a pending flag to the Android
 * activity's handler, then chooses scene music from GameActivity.currentScene and a screen's
 * state, and only then lets the active screen render. Every screen switch sends the handler
 * message 5 for the menu, level-select and options screens, and 6 for any other screen.
 */
package com.garmerex.game.bubbleworld;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garmerex.game.bubbleworld.audio.MusicPaths;
import com.garmerex.game.bubbleworld.audio.SoundPlayer;
import com.garmerex.game.bubbleworld.settings.GameSettings;

public class BubbleWorldGame extends Game
{
	private OrthographicCamera camera;
	private SpriteBatch batch;

	public static LoadingScreen loadingScreen;
	public static GameScreen menuScreen;
	public static GameplayScreen gameScreen;
	public static StoryScreen storyScreen;
	public static OptionsScreen optionsScreen;
	public static LevelSelectScreen levelSelectScreen;
	
	public void createCamera()
	{
		// The fixed 480x800 viewport is centred at (240,400), so world coordinates run 0..480 by
		// 0..800 on any device. The batch takes this projection once, and every screen shares it.
		camera = new OrthographicCamera(480f, 800f);
		camera.position.set(240f, 400f, 0f);
		camera.update();
		
		batch = new SpriteBatch();
		batch.setProjectionMatrix(camera.combined);
	}

	public void updateMusic()
	{
		// Each branch plays only when music is on, its asset is loaded and the screen's state is
		// 0. Scene 0 checks menuScreen, while scenes 1 to 3 check gameScreen.
		if (GameActivity.currentScene == 0 && GameSettings.musicEnabled && menuScreen.getState() == 0)
		{
			if (loadingScreen.getAssetManager() != null && loadingScreen.getAssetManager().isLoaded(MusicPaths.sceneMusicPath))
			{
				SoundPlayer.playMusicLooped(loadingScreen.getAssetManager().get(MusicPaths.sceneMusicPath, Music.class));
			}
		}
		
		if (GameActivity.currentScene == 1 && GameSettings.musicEnabled && gameScreen.getState() == 0)
		{
			if (loadingScreen.getAssetManager() != null && loadingScreen.getAssetManager().isLoaded(MusicPaths.sceneMusicFirstPath))
			{
				SoundPlayer.playMusicLooped(loadingScreen.getAssetManager().get(MusicPaths.sceneMusicFirstPath, Music.class));
			}
		}
		
		if (GameActivity.currentScene == 2 && GameSettings.musicEnabled && gameScreen.getState() == 0)
		{
			if (loadingScreen.getAssetManager() != null && loadingScreen.getAssetManager().isLoaded(MusicPaths.sceneMusicSecondPath))
			{
				SoundPlayer.playMusicLooped(loadingScreen.getAssetManager().get(MusicPaths.sceneMusicSecondPath, Music.class));
			}
		}

		if (GameActivity.currentScene == 3 && GameSettings.musicEnabled && gameScreen.getState() == 0)
		{
			if (loadingScreen.getAssetManager() != null && loadingScreen.getAssetManager().isLoaded(MusicPaths.sceneMusicThirdPath))
			{
				SoundPlayer.playMusicLooped(loadingScreen.getAssetManager().get(MusicPaths.sceneMusicThirdPath, Music.class));
			}
		}
	}

	public void processPendingMessage()
	{
		// send message to Android handler
		if (GameActivity.messagePending)
		{
			((GameActivity) GameActivity.instance).handler.sendEmptyMessage(1);
			// The flag is cleared after sending, so each time it is raised it yields one message.
			GameActivity.messagePending = false;
		}

	}

	@Override
	public void create()
	{
		// The screens must exist before setScreen runs. setScreen also casts
		// GameActivity.instance, so the instance must be set before create.
		initScreens();
		
		if(loadingScreen != null)
		{
			this.setScreen(loadingScreen);
		}
	}

	public void initScreens()
	{
		createCamera();
		
		loadingScreen = new LoadingScreen(this, batch, camera);
		menuScreen = new GameScreen(this, batch, camera);
		levelSelectScreen = new LevelSelectScreen(this, batch, camera);
		optionsScreen = new OptionsScreen(this, batch, camera);
		gameScreen = new GameplayScreen(this, batch, camera);
		storyScreen = new StoryScreen(this, batch, camera);
		
	}

	@Override
	public void render()
	{
		processPendingMessage();
		updateMusic();
		// Message forwarding and music selection happen before the active screen draws this frame.
		super.render();
	}

	@Override
	public void dispose()
	{
		// Game.dispose hides the current screen. Only the loading screen and the shared batch are
		// disposed here.
		super.dispose();
		loadingScreen.dispose();
		batch.dispose();
	}
	
    @Override
    public void setScreen(Screen screen)
    {

        if (screen instanceof GameScreen || screen instanceof LevelSelectScreen || screen instanceof OptionsScreen)
        {
            ((GameActivity) GameActivity.instance).handler.sendEmptyMessage(5);
        }
        else
        {
            ((GameActivity) GameActivity.instance).handler.sendEmptyMessage(6);
        }
        // The handler message goes out before the switch, which hides the old screen and shows the
        // new one.
        super.setScreen(screen);
    }
}
