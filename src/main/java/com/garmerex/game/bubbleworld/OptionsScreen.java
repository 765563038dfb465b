/*
 * Shows the level pages of one scene and starts a puzzle level when an open cell is tapped.
 * Callers set the scene, call loadScene and set both the current page and the grid's page before
 * switching here. currentPage drives the arrows and the level numbering, while setPage drives what
 * the grid draws. A press selects a cell in touchDown, and a release over the same cell in touchUp
 * starts the level. The arrows turn pages, and the back button or back key returns to
 * levelSelectScreen.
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
import com.garmerex.game.bubbleworld.render.LevelGrid;
import com.garmerex.game.bubbleworld.settings.GameSettings;
import com.garmerex.game.bubbleworld.util.HitTest;

/**
 * The level pages of one scene: four pages of 16 levels drawn by a LevelGrid, arrows to turn the
 * page and a back button. State 0 draws static; state 5 fades in over 420 ms, then returns to 0.
 */
public class OptionsScreen extends InputAdapter implements Screen
{
	private SpriteBatch batch;
	private Game game;
	private Camera camera;

	private TextureAtlas atlas, windowAtlas;
	private TextureRegion background, backButton, leftArrow, rightArrow, fadeTexture;
	/**
	 * In the camera's 480 by 800 world units, matching the touch point after unproject.
	 */
	private Rectangle backBounds, leftBounds, rightBounds;
	private LevelGrid grid;

	private Vector3 touchPoint;

	private int state, scene;
	/**
	 * Page 0-3. It is kept apart from the grid's first index, so both must change together, as in
	 * turnPage.
	 */
	int currentPage;
	/**
	 * Milliseconds into the fade, set back to 0 when it ends so the next fade starts from the
	 * beginning.
	 */
	private long timer;

	public OptionsScreen(Game game, SpriteBatch batch, OrthographicCamera camera)
	{
		this.game = game;
		this.batch = batch;
		this.camera = camera;
		touchPoint = new Vector3();
		grid = new LevelGrid(0f, 0f, 480f, 800f, 16);
		backBounds = new Rectangle(390, 90, 78, 82);
		leftBounds = new Rectangle(20, 90, 70, 80);
		rightBounds = new Rectangle(300, 90, 70, 80);
	}

	public void setState(int s)
	{
		state = s;
	}

	public void setScene(int s)
	{
		scene = s;
	}

	public void setCurrentPage(int page)
	{
		currentPage = page;
	}

	/**
	 * Shows page 0-3: its first level is page x 16 + 1.
	 */
	public void setPage(int page)
	{
		// Page 2, for example, gives first index 32, so the cells show levels 33 to 48; a press
		// left over from the old page is cleared.
		grid.setFirstIndex(page * 16);
		grid.setSelectedIndex(-1);
	}

	public void loadScene()
	{
		atlas = BubbleWorldGame.loadingScreen.getAssetManager().get(AssetNames.worldPack, TextureAtlas.class);
		windowAtlas = BubbleWorldGame.loadingScreen.getAssetManager().get(AssetNames.passSelectWindowPack, TextureAtlas.class);
		background = atlas.findRegion(AssetNames.selectBackground);
		backButton = atlas.findRegion(AssetNames.passSelectBack);
		leftArrow = atlas.findRegion(AssetNames.sceneLeftDirection);
		rightArrow = atlas.findRegion(AssetNames.sceneRightDirection);
		fadeTexture = windowAtlas.findRegion(AssetNames.helpShader);
		// The star set's index 1 is the filled star, index 0 the empty one.
		grid.setRegions(windowAtlas.findRegion(AssetNames.levelOpen), windowAtlas.findRegion(AssetNames.levelLock),
				windowAtlas.findRegion(AssetNames.passSelectStar, 1), windowAtlas.findRegion(AssetNames.passSelectStar, 0));
	}

	public void draw()
	{
		batch.draw(background, 0, 0, 480, 800);
		grid.drawGrid(batch, windowAtlas, scene);
		// The arrows are hidden at the ends, but their bounds are still hit-tested; turnPage then
		// drops the out-of-range page.
		if (currentPage > 0)
			batch.draw(leftArrow, leftBounds.x, leftBounds.y, leftBounds.width, leftBounds.height);
		if (currentPage < 3)
			batch.draw(rightArrow, rightBounds.x, rightBounds.y, rightBounds.width, rightBounds.height);
		batch.draw(backButton, backBounds.x, backBounds.y, backBounds.width, backBounds.height);
	}

	/**
	 * The fade: the overlay goes from opaque to clear in 420 ms, then state returns to 0.
	 */
	public void update(float deltaTime)
	{
		timer = (long) (timer + deltaTime * 1000f);
		// Drawn first so the overlay covers the page.
		draw();
		if (timer >= 420L)
		{
			timer = 0L;
			state = 0;
		}
		else
		{
			// At 105 ms the overlay alpha is 1 - 105/420 = 0.75.
			batch.setColor(1, 1, 1, 1f - timer / 420f);
			batch.draw(fadeTexture, 0, 0, 480f, 800f);
			batch.setColor(1, 1, 1, 1);
		}
	}

	public int getState()
	{
		return state;
	}

	/** How many levels of this scene are open. */
	private int unlockedLevels()
	{
		// Any scene other than 0 or 1 reads the third count.
		return scene == 0 ? GameSettings.mode0Unlocked : scene == 1 ? GameSettings.mode1Unlocked : GameSettings.mode2Unlocked;
	}

	public void playSound(String path)
	{
		SoundPlayer.playThrottledSound(BubbleWorldGame.loadingScreen.getAssetManager().get(path, Sound.class));
	}

	public void turnPage(int page)
	{
		if (page >= 0 && page <= 3)
		{
			playSound(MusicPaths.changePagePath);
			setCurrentPage(page);
			setPage(page);
		}
	}

	public void goBack()
	{
		// The target's textures and fade state are set before the switch, so its first frame draws
		// faded in.
		BubbleWorldGame.levelSelectScreen.loadTextures();
		BubbleWorldGame.levelSelectScreen.setState(5);
		game.setScreen(BubbleWorldGame.levelSelectScreen);
	}

	/**
	 * A finger down on a cell presses it, an open one only; anything else is a button.
	 */
	public void handleTouch()
	{
		// The click plays for a locked cell too, but only an open one is pressed. On page 1, cell
		// 3 is index 19, level 20, and it is open when more than 19 levels are unlocked.
		for (int i = 0; i < 16; i++)
		{
			if (HitTest.contains(LevelGrid.cellBounds[i], touchPoint.x, touchPoint.y))
			{
				playSound(MusicPaths.buttonClickPath);
				if (currentPage * 16 + i < unlockedLevels())
					grid.setSelectedIndex(i);
			}
		}
		if (HitTest.contains(leftBounds, touchPoint.x, touchPoint.y))
			turnPage(currentPage - 1);
		if (HitTest.contains(rightBounds, touchPoint.x, touchPoint.y))
			turnPage(currentPage + 1);
		if (HitTest.contains(backBounds, touchPoint.x, touchPoint.y))
		{
			playSound(MusicPaths.buttonClickPath);
			goBack();
		}
	}

	@Override
	public boolean keyDown(int keycode)
	{
		if (keycode == Keys.BACK)
		{
			playSound(MusicPaths.buttonClickPath);
			goBack();
			return true;
		}
		return super.keyDown(keycode);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button)
	{
		camera.unproject(touchPoint.set(x, y, 0));
		// Touches are ignored while the fade runs.
		if (state == 0)
			handleTouch();
		return false;
	}

	/**
	 * Lifting the finger from the pressed cell opens its level in puzzle mode.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button)
	{
		// Read before the press is cleared, which happens on every release.
		int pressed = grid.getSelectedIndex();
		camera.unproject(touchPoint.set(x, y, 0));
		grid.setSelectedIndex(-1);
		// Dragging off the cell before letting go cancels the press.
		if (pressed >= 0 && HitTest.contains(LevelGrid.cellBounds[pressed], touchPoint.x, touchPoint.y))
		{
			BubbleWorldGame.gameScreen.start(scene, currentPage * 16 + pressed + 1, GameScreen.selectedMode);
			game.setScreen(BubbleWorldGame.gameScreen);
		}
		return false;
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Set every frame, so input follows whichever screen is rendering.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		batch.begin();
		// In state 5, update does the drawing as well as the fade.
		if (state == 5)
			update(delta);
		else
			draw();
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
