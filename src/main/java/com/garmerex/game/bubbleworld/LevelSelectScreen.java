/*
 * Shows the scene-selection page: a background, a forest, crystal and gobi button drawn locked or
 * unlocked from GameSettings, each unlocked scene's score, and a back button. In state 5, render
 * also overlays the fade region at falling alpha for about 420 ms before returning to state 0.
 * Touches are unprojected into the 480x800 world and hit-tested against fixed rectangles, but only
 * in state 0. An unlocked scene sets up the shared options screen with that scene and a starting
 * page, then switches to it. Back, by button or key, stores the selection and returns to the menu
 * screen in state 5. Textures come from an atlas in the loading screen's asset manager, and null
 * regions are skipped.
 */
package com.garmerex.game.bubbleworld;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.garmerex.game.bubbleworld.assets.AssetNames;
import com.garmerex.game.bubbleworld.audio.MusicPaths;
import com.garmerex.game.bubbleworld.audio.SoundPlayer;
import com.garmerex.game.bubbleworld.util.NumberDrawer;
import com.garmerex.game.bubbleworld.util.HitTest;
import com.garmerex.game.bubbleworld.settings.GameSettings;

public class LevelSelectScreen extends InputAdapter implements Screen
{
	private SpriteBatch batch;
	private Game game;
	private Camera camera;

	private TextureAtlas atlas;
	
	private TextureRegion background, forestButton, crystalButton, crystalLockedButton, 
	gobiButton, gobiLockedButton, backButton, fadeTexture;
	/**
	 * The rectangles are in world units, set by initBounds. The three scene buttons stack at y
	 * 560, 360 and 160, each 428 wide and 168 tall.
	 */
	private Rectangle forestBounds, crystalBounds, gobiBounds, backBounds;

	private Vector3 touchPoint;

	/**
	 * In state, 0 means idle and touchable, and 5 runs the fade. selectedScene 0, 1 and 2 stand
	 * for forest, crystal and gobi.
	 */
	private int state, selectedScene;
	private long timer;
	private boolean transitioned;

	
	/**
	 * This is the overlay alpha per 20 ms step. Its 21 entries fall from 1.0 to 0.0, so the fade
	 * spans 420 ms.
	 */
	private final float fadeSteps[] = { 1.0f, 0.95f, 0.90f, 0.85f, 0.80f, 0.75f, 0.70f, 0.65f, 0.60f, 0.55f, 0.50f, 0.45f, 0.40f, 0.35f, 0.30f, 0.25f,
			0.20f, 0.15f, 0.10f, 0.05f, 0.00f };

	public LevelSelectScreen(Game game, SpriteBatch batch, OrthographicCamera camera)
	{
		this.game = game;

		setBatchAndCamera(batch, camera);
		initBounds();
		// reset must run here because it creates touchPoint, which touchDown writes into.
		reset(game);
	}

	public void draw()
	{
		drawButtons();
		drawScores();
	}

	public void drawFade(float alpha)
	{
		// for clamping alpha between 0 and 1
		if (alpha <= 0f)
			alpha = 0f;

		if (alpha >= 1f)
			alpha = 1f;

		if (fadeTexture != null)
		{
			batch.setColor(1, 1, 1, alpha);
			// The overlay covers the whole 480x800 world. The colour is restored afterwards so
			// that later draws are not tinted.
			batch.draw(fadeTexture, 0, 0, 480f, 800f);
			batch.setColor(1, 1, 1, 1);
		}
	}

	public void setState(int s)
	{
		state = s;
	}

	public void reset(Game game)
	{
		this.game = game;
		timer = 0L;
		touchPoint = new Vector3();
		selectedScene = 0;
		transitioned = false;
	}

	public void setBatchAndCamera(SpriteBatch spriteBatch, OrthographicCamera orthCam)
	{
		// If either argument is missing, a private camera and batch are built with the same
		// 480x800 projection the game uses, so touch and draw coordinates stay the same.
		if (spriteBatch == null || orthCam == null)
		{
			// create new camera object
			OrthographicCamera localCamera = new OrthographicCamera(480f, 800f);
			if (localCamera != null)
			{
				// center the camera at 240,400
				localCamera.position.set(240f, 400f, 0f);
				localCamera.update();
			}

			// create the new sprite batch object
			SpriteBatch localSpriteBatch = new SpriteBatch();
			if (localSpriteBatch != null)
			{
				localSpriteBatch.setProjectionMatrix(localCamera.combined);
			}
			batch = localSpriteBatch;
			camera = localCamera;
		}
		else
		{
			batch = spriteBatch;
			camera = orthCam;
		}
	}

	public void drawButtons()
	{
		// draw background
		if (background != null)
			batch.draw(background, 0, 0, 480, 800);

		// draw forest button, in all scenarios
		if (forestButton != null)
			batch.draw(forestButton, forestBounds.x, forestBounds.y, forestBounds.width, forestBounds.height);

		// draw crystal button
		// test to unlock crystal button here
		if (crystalButton != null)
		{
			// A locked scene keeps its rectangle and swaps in the locked region.
			if (GameSettings.crystalUnlocked == true)
			{
				batch.draw(crystalButton, crystalBounds.x, crystalBounds.y, crystalBounds.width, crystalBounds.height);
			}
			else
			{
				batch.draw(crystalLockedButton, crystalBounds.x, crystalBounds.y, crystalBounds.width, crystalBounds.height);
			}
		}

		// draw gobi button
		// test to unlock gobi button
		if (gobiButton != null)
		{
			if (GameSettings.gobiUnlocked == true)
			{
				batch.draw(gobiButton, gobiBounds.x, gobiBounds.y, gobiBounds.width, gobiBounds.height);
			}
			else
			{
				batch.draw(gobiLockedButton, gobiBounds.x, gobiBounds.y, gobiBounds.width, gobiBounds.height);
			}
		}

		// draw back button, in all scenarios
		if (backButton != null)
			batch.draw(backButton, backBounds.x, backBounds.y, backBounds.width, backBounds.height);
	}

	public void update(float deltaTime)
	{
		int index = 0;

		// Time accumulates in whole milliseconds, and each 20 ms advances one fade step. For
		// example, 100 ms gives index 5 and alpha 0.75.
		timer = (long) (timer + deltaTime * 1000f);
		index = (int) (timer / 20L);

		// failsafe
		if (index >= 0 && index < fadeSteps.length)
		{
			draw();
			drawFade(fadeSteps[index]);
		}
		else
		{
			// end fade animation, back to state 0
			timer = 0L;
			// From 420 ms on, the index passes the table's end. The fade then stops, the timer is
			// ready for the next state 5, and touchDown accepts taps again.
			state = 0;

			// draw for one last frame only
			draw();
			drawFade(0f);
		}
	}

	public void drawScores()
	{
		if (GameSettings.forestUnlocked == true)
		{
			// draw forest settings
			int score = GameSettings.forestScore;

			// Each score is drawn 95 units left of its button's right edge and 55 units above its
			// bottom, which is (359, 615) for the forest button. The crystal and gobi lines use
			// forestBounds.width, which equals their own width of 428.
			if (atlas != null)
				NumberDrawer.drawNumber(batch, String.valueOf(score), atlas.findRegions("s").toArray(TextureRegion.class), forestBounds.x + forestBounds.width - 95f,
						forestBounds.y + 55f, 19f);
		}

		if (GameSettings.crystalUnlocked == true)
		{
			// draw crystal settings
			int score = GameSettings.crystalScore;

			if (atlas != null)
				NumberDrawer.drawNumber(batch, String.valueOf(score), atlas.findRegions("s").toArray(TextureRegion.class), crystalBounds.x + forestBounds.width
						- 95f, crystalBounds.y + 55f, 19f);
		}

		if (GameSettings.gobiUnlocked == true)
		{
			// draw gobi settings
			int score = GameSettings.gobiScore;

			if (atlas != null)
				NumberDrawer
						.drawNumber(batch, String.valueOf(score), atlas.findRegions("s").toArray(TextureRegion.class), gobiBounds.x + forestBounds.width
								- 95f, gobiBounds.y + 55f, 19f);
		}
	}

	/**
	 * The +1 followed by the clamp always yields the scene's own level. It is capped at 64,
	 * reduced by one, then divided by 16 to get a page 0-3. Level 20 gives 19/16 = 1, level 64 or
	 * more gives 3, and level 0 gives -1/16 = 0 by truncation. Any other selectedScene returns 0.
	 */
	public int computePageIndex()
	{
		int page = 0;
		int lastLevel = 0;
		int cappedLevel = 64;

		// forest
		if (selectedScene % 4 == 0)
		{
			lastLevel = GameSettings.forestLevel + 1;
			if (lastLevel > GameSettings.forestLevel)
			{
				lastLevel = GameSettings.forestLevel;
			}

			if (lastLevel < cappedLevel)
			{
				cappedLevel = lastLevel;
			}

			cappedLevel--;
			page = cappedLevel / 16;
		}
		// crystal
		else if (selectedScene % 4 == 1)
		{
			lastLevel = GameSettings.crystalLevel + 1;
			if (lastLevel > GameSettings.crystalLevel)
			{
				lastLevel = GameSettings.crystalLevel;
			}

			if (lastLevel < cappedLevel)
			{
				cappedLevel = lastLevel;
			}

			cappedLevel--;
			page = cappedLevel / 16;
		}
		// gobi
		else if (selectedScene % 4 == 2)
		{
			lastLevel = GameSettings.gobiLevel + 1;
			if (lastLevel > GameSettings.gobiLevel)
			{
				lastLevel = GameSettings.gobiLevel;
			}

			if (lastLevel < cappedLevel)
			{
				cappedLevel = lastLevel;
			}

			cappedLevel--;
			page = cappedLevel / 16;
		}

		return page;
	}

	@Override
	public void dispose()
	{
	}

	public void checkSelection()
	{
		if (selectedScene == 0)
		{
			if (GameSettings.forestUnlocked)
			{
				openLevelPages();
			}
		}
		else if (selectedScene == 1)
		{
			if (GameSettings.crystalUnlocked)
			{
				openLevelPages();
			}
		}
		else if (selectedScene == 2)
		{
			if (GameSettings.gobiUnlocked)
			{
				openLevelPages();
			}
		}
	}

	public void openLevelPages()
	{
		// Both branches send the options screen the same state, scene, load call and page, then
		// switch to it. Only the first branch also records transitioned.
		if (!transitioned)
		{
			BubbleWorldGame.optionsScreen.setState(5);
			BubbleWorldGame.optionsScreen.setScene(selectedScene % 4);
			BubbleWorldGame.optionsScreen.loadScene();

			// compute page index
			BubbleWorldGame.optionsScreen.setCurrentPage(computePageIndex());

			BubbleWorldGame.optionsScreen.setPage(computePageIndex());

			game.setScreen(BubbleWorldGame.optionsScreen);
			transitioned = true;
		}
		else
		{
			BubbleWorldGame.optionsScreen.setState(5);
			BubbleWorldGame.optionsScreen.setScene(selectedScene % 4);
			BubbleWorldGame.optionsScreen.loadScene();

			// compute page index
			BubbleWorldGame.optionsScreen.setCurrentPage(computePageIndex());

			BubbleWorldGame.optionsScreen.setPage(computePageIndex());
			game.setScreen(BubbleWorldGame.optionsScreen);
		}
	}

	public void initBounds()
	{
		// All rectangles use the 480x800 world with its origin at the bottom left, the same space
		// touchDown unprojects into.
		forestBounds = new Rectangle(26, 560, 428, 168);
		crystalBounds = new Rectangle(26, 360, 428, 168);
		gobiBounds = new Rectangle(26, 160, 428, 168);
		backBounds = new Rectangle(390, 90, 78, 82);
	}

	public void loadTextures()
	{
		// This runs only when the world atlas is loaded. Otherwise every region stays null and the
		// draw methods skip it.
		if (BubbleWorldGame.loadingScreen != null && BubbleWorldGame.loadingScreen.getAssetManager() != null && BubbleWorldGame.loadingScreen.getAssetManager().isLoaded(AssetNames.worldPack, TextureAtlas.class))
		{
			atlas = BubbleWorldGame.loadingScreen.getAssetManager().get(AssetNames.worldPack, TextureAtlas.class);
			background = new TextureRegion(atlas.findRegion(AssetNames.selectBackground));
			forestButton = new TextureRegion(atlas.findRegion(AssetNames.sceneSelectForest));
			crystalButton = new TextureRegion(atlas.findRegion(AssetNames.sceneSelectCrystal));
			crystalLockedButton = new TextureRegion(atlas.findRegion(AssetNames.sceneSelectCrystalLocked));
			gobiButton = new TextureRegion(atlas.findRegion(AssetNames.sceneSelectGobi));
			gobiLockedButton = new TextureRegion(atlas.findRegion(AssetNames.sceneSelectGobiLocked));
			backButton = new TextureRegion(atlas.findRegion(AssetNames.passSelectBack));
			fadeTexture = new TextureRegion(atlas.findRegion(AssetNames.helpShader));
		}
	}

	@Override
	public void hide()
	{
	}

	public void playClickSound()
	{
		if (BubbleWorldGame.loadingScreen != null && BubbleWorldGame.loadingScreen.getAssetManager() != null && BubbleWorldGame.loadingScreen.getAssetManager().isLoaded(MusicPaths.buttonClickPath))
		{
			// The click plays through SoundPlayer's throttled path, and only once the click sound
			// is loaded.
			SoundPlayer.playThrottledSound(BubbleWorldGame.loadingScreen.getAssetManager().get(MusicPaths.buttonClickPath, Sound.class));
		}

	}

	public void goBack()
	{
		// The selection is saved before the menu screen is set to state 5 and shown.
		GameSettings.setSelectedScene(selectedScene);
		BubbleWorldGame.menuScreen.setState(5);

		game.setScreen(BubbleWorldGame.menuScreen);
	}

	public void handleTouch()
	{
		// test for forest button
		if (forestBounds != null && HitTest.contains(forestBounds, touchPoint.x, touchPoint.y))
		{
			// The forest click always plays, and checkSelection then decides by the unlock flag
			// whether the scene opens.
			playClickSound();
			selectedScene = 0;
			checkSelection();
		}

		// test for crystal button
		if (crystalBounds != null && HitTest.contains(crystalBounds, touchPoint.x, touchPoint.y))
		{
			playClickSound();
			// A locked crystal or gobi button still plays the click but leaves selectedScene
			// unchanged.
			if (GameSettings.crystalUnlocked == true)
			{
				selectedScene = 1;
				checkSelection();
			}
		}

		// test for gobi button
		if (gobiBounds != null && HitTest.contains(gobiBounds, touchPoint.x, touchPoint.y))
		{
			playClickSound();
			if (GameSettings.gobiUnlocked == true)
			{
				selectedScene = 2;
				checkSelection();
			}
		}

		// test for back button, common to all scenarios
		if (backBounds != null && HitTest.contains(backBounds, touchPoint.x, touchPoint.y))
		{
			playClickSound();
			goBack();
		}
	}

	@Override
	public boolean keyDown(int keycode)
	{
		if (keycode == Keys.BACK)
		{
			playClickSound();
			goBack();
			return true;
		}
		else
		{
			// Other keys fall through to InputAdapter, which returns false.
			return super.keyDown(keycode);
		}
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void render(float deltaTime)
	{
		GL20 gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 0);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The processor is registered on every frame, so this screen receives input whenever it
		// renders. Catching Back sends that key to keyDown instead of the system.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);

		batch.begin();

		// Any state other than 0 or 5 draws nothing, leaving only the cleared frame.
		switch (state)
		{
			case 0:
				draw();
				break;
			case 5:
				update(deltaTime);
				break;
			default:
				break;
		}

		batch.end();

	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void show()
	{
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button)
    {
        // ignore touches while a message is pending
        if (!GameActivity.messagePending)
        {
            // This converts screen pixels to world units through the camera, so the fixed
            // rectangles match taps at any display size.
            camera.unproject(touchPoint.set(x, y, 0));

            // Only state 0 reacts, so taps made during the fade are dropped.
            switch (state)
            {
                case 0:
                    handleTouch();
                    break;
            }
        }

        // Returning false leaves the event unconsumed.
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button)
    {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer)
    {
        return false;
    }
}
