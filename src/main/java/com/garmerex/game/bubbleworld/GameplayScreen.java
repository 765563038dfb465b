package com.garmerex.game.bubbleworld;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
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
import com.garmerex.game.bubbleworld.effect.ColorPulseEffect;
import com.garmerex.game.bubbleworld.effect.ComboText;
import com.garmerex.game.bubbleworld.render.Bubble;
import com.garmerex.game.bubbleworld.render.FadeEffect;
import com.garmerex.game.bubbleworld.render.LargeBubble;
import com.garmerex.game.bubbleworld.render.PulseBubble;
import com.garmerex.game.bubbleworld.render.SmallBubble;
import com.garmerex.game.bubbleworld.settings.GameSettings;
import com.garmerex.game.bubbleworld.util.HitTest;
import com.garmerex.game.bubbleworld.util.NumberDrawer;

/**
 * Playing a board of one scene. Mode 0 is a puzzle level (its board made from the scene and the
 * level), mode 1 the arcade (random boards one after another until one is lost). The board is a
 * hex grid of 8 bubbles a row, odd rows half a bubble to the right, hanging from the top. State 1
 * is the ready-go, 0 play, 2 the pause panel, 3 the second after a board is won or lost.
 */
public class GameplayScreen extends InputAdapter implements Screen
{
	/** The region of each bubble type: the type is its index in AssetNames.normalBubbleNames. */
	public static HashMap<Integer, TextureRegion> bubbleRegions;

	static final int COLUMNS = 8, ROWS = 12;
	/** A bubble stuck in this row or below it is past the lose line. */
	static final int LOSE_ROW = 10;
	static final float RADIUS = 28f, ROW_HEIGHT = 48.5f, LEFT = 2f, RIGHT = 478f, TOP = 740f;
	static final float LOSE_Y = 200f, LAUNCHER_X = 240f, LAUNCHER_Y = 110f, SHOT_SPEED = 900f;

	static final String[] backgroundNames = { AssetNames.forestBackground, AssetNames.crystalBackground, AssetNames.gobiBackground };
	private static final String[] launcherNames = { AssetNames.forestLauncher, AssetNames.forestLauncher, AssetNames.gobiLauncher };
	private static final String[] sceneTracks = { MusicPaths.sceneMusicFirstPath, MusicPaths.sceneMusicSecondPath, MusicPaths.sceneMusicThirdPath };
	private static final String[] starSounds = { MusicPaths.completeStar1Path, MusicPaths.completeStar2Path, MusicPaths.completeStar3Path };

	private Game game;
	private SpriteBatch batch;
	private Camera camera;
	private Vector3 touchPoint = new Vector3();

	private TextureAtlas gameAtlas, numAtlas;
	private TextureRegion background, launcher, comboRegion;
	private TextureRegion[] pulseRegions, scoreDigits;
	private TextureRegion[] loseLine = new TextureRegion[2];

	int scene, level, mode, state;
	int score, shots, combo;
	private int startScore, colors, startCount;
	private long seed;
	private Random random = new Random();

	PulseBubble[][] board = new PulseBubble[ROWS][COLUMNS];
	LargeBubble shot;
	SmallBubble next;
	boolean flying;
	private float directionX, directionY;
	private long endTimer;
	private boolean won;
	/** The pause panel's button let go: 0 menu, 1 restart, 2 play; -1 none. */
	private int pauseChoice = -1;

	private ArrayList<Bubble> falling = new ArrayList<Bubble>();
	private ArrayList<ColorPulseEffect> pops = new ArrayList<ColorPulseEffect>();
	private ArrayList<Long> popTimes = new ArrayList<Long>();
	private ArrayList<ComboText> combos = new ArrayList<ComboText>();

	private SplashAnimation readyGo = new SplashAnimation();
	private FadeEffect loseLineEffect = new FadeEffect(0f, LOSE_Y);
	private PausePanel pausePanel = new PausePanel(0f, 0f, 480, 800);

	public GameplayScreen(Game game, SpriteBatch batch, OrthographicCamera camera)
	{
		this.game = game;
		this.batch = batch;
		this.camera = camera;
		pausePanel.setMenuBounds(new Rectangle(90f, 420f, 90f, 90f));
		pausePanel.setRestartBounds(new Rectangle(195f, 420f, 90f, 90f));
		pausePanel.setPlayBounds(new Rectangle(300f, 420f, 90f, 90f));
	}

	/**
	 * Starts a board: a puzzle level's own board, or a random one in the arcade, where the score
	 * so far is kept.
	 */
	public void start(int scene, int level, int mode)
	{
		this.scene = scene;
		this.level = level;
		this.mode = mode;
		loadRegions();
		startScore = 0;
		combo = 0;
		seed = mode == 0 ? scene * 100 + level : random.nextLong();
		restart();
	}

	/** Builds the board of seed anew, with the score it started with, then the ready-go. */
	void restart()
	{
		Random boardRandom = new Random(seed);
		int rows = mode == 0 ? Math.min(3 + (level - 1) / 8, 8) : 5;
		colors = mode == 0 ? Math.min(3 + (level - 1) / 16 + scene, 7) : 4 + scene;
		for (int row = 0; row < ROWS; row++)
		{
			for (int column = 0; column < COLUMNS; column++)
			{
				board[row][column] = null;
				if (row < rows)
					place(row, column, boardRandom.nextInt(colors));
			}
		}
		startCount = rows * COLUMNS;
		score = startScore;
		shots = 0;
		flying = false;
		falling.clear();
		pops.clear();
		popTimes.clear();
		combos.clear();
		shot = new LargeBubble(null, 0);
		shot.centerX = LAUNCHER_X;
		shot.centerY = LAUNCHER_Y;
		next = new SmallBubble(null, 0);
		next.radius = 20f;
		next.centerX = 330f;
		next.centerY = 70f;
		load(shot, nextColor());
		load(next, nextColor());
		state = 1;
		readyGo.reset();
		playSound(MusicPaths.readyGoPath);
	}

	public void loadRegions()
	{
		gameAtlas = BubbleWorldGame.loadingScreen.getAssetManager().get(AssetNames.gamePack, TextureAtlas.class);
		numAtlas = BubbleWorldGame.loadingScreen.getAssetManager().get(AssetNames.numFontPack, TextureAtlas.class);
		bubbleRegions = new HashMap<Integer, TextureRegion>();
		for (int type = 0; type < AssetNames.normalBubbleNames.length; type++)
			bubbleRegions.put(type, gameAtlas.findRegion(AssetNames.normalBubbleNames[type]));
		background = gameAtlas.findRegion(backgroundNames[scene]);
		launcher = gameAtlas.findRegion(launcherNames[scene]);
		pulseRegions = new TextureRegion[AssetNames.normalBubbleExplosionNames.length];
		for (int i = 0; i < pulseRegions.length; i++)
			pulseRegions[i] = gameAtlas.findRegion(AssetNames.normalBubbleExplosionNames[i]);
		loseLine[0] = gameAtlas.findRegion(AssetNames.securityLineNames[0]);
		loseLine[1] = gameAtlas.findRegion(AssetNames.securityLineNames[1]);
		readyGo.setTexture(gameAtlas.findRegion(AssetNames.readyGo));
		scoreDigits = numAtlas.findRegions(AssetNames.playFont).toArray(TextureRegion.class);
		comboRegion = numAtlas.findRegion("combo");
		pausePanel.loadTextures();
	}

	public int getState()
	{
		return state;
	}

	static float cellX(int row, int column)
	{
		return LEFT + RADIUS + column * 2 * RADIUS + (row % 2 == 1 ? RADIUS : 0f);
	}

	static float cellY(int row)
	{
		return TOP - RADIUS - row * ROW_HEIGHT;
	}

	/** Puts a board bubble of type into a cell. */
	void place(int row, int column, int type)
	{
		PulseBubble bubble = new PulseBubble(bubbleRegions.get(type), type);
		bubble.centerX = cellX(row, column);
		bubble.centerY = cellY(row);
		board[row][column] = bubble;
	}

	private void load(Bubble bubble, int type)
	{
		bubble.setRegion(bubbleRegions.get(type), type);
	}

	/** A colour still on the board, or any of the board's colours when it is empty. */
	private int nextColor()
	{
		ArrayList<Integer> left = new ArrayList<Integer>();
		for (PulseBubble[] row : board)
			for (PulseBubble bubble : row)
				if (bubble != null && !left.contains(bubble.type))
					left.add(bubble.type);
		return left.isEmpty() ? random.nextInt(colors) : left.get(random.nextInt(left.size()));
	}

	/** The cells next to a cell, odd rows sitting half a bubble to the right. */
	static int[][] neighbours(int row, int column)
	{
		int shift = row % 2 == 1 ? 1 : 0;
		return new int[][] { { row, column - 1 }, { row, column + 1 }, { row - 1, column - 1 + shift }, { row - 1, column + shift },
				{ row + 1, column - 1 + shift }, { row + 1, column + shift } };
	}

	static boolean inside(int row, int column)
	{
		return row >= 0 && row < ROWS && column >= 0 && column < COLUMNS;
	}

	/**
	 * The cells reached from the given ones through bubbles; with type >= 0 only through bubbles
	 * of that type.
	 */
	private boolean[][] connected(ArrayList<int[]> from, int type)
	{
		boolean[][] reached = new boolean[ROWS][COLUMNS];
		ArrayList<int[]> open = new ArrayList<int[]>(from);
		while (!open.isEmpty())
		{
			int[] cell = open.remove(open.size() - 1);
			PulseBubble bubble = board[cell[0]][cell[1]];
			if (reached[cell[0]][cell[1]] || bubble == null || (type >= 0 && bubble.type != type))
				continue;
			reached[cell[0]][cell[1]] = true;
			for (int[] near : neighbours(cell[0], cell[1]))
				if (inside(near[0], near[1]))
					open.add(near);
		}
		return reached;
	}

	private boolean touchesBoard(float x, float y)
	{
		for (PulseBubble[] row : board)
			for (PulseBubble bubble : row)
				if (bubble != null && Math.hypot(bubble.centerX - x, bubble.centerY - y) < 2 * RADIUS - 6f)
					return true;
		return false;
	}

	/** Moves the shot in steps of at most 8 units, off the side walls, until it sticks. */
	void moveShot(float delta)
	{
		float distance = SHOT_SPEED * delta;
		while (flying && distance > 0f)
		{
			float step = Math.min(distance, 8f);
			distance -= step;
			shot.centerX += directionX * step;
			shot.centerY += directionY * step;
			if (shot.centerX < LEFT + RADIUS || shot.centerX > RIGHT - RADIUS)
			{
				shot.centerX = shot.centerX < LEFT + RADIUS ? 2 * (LEFT + RADIUS) - shot.centerX : 2 * (RIGHT - RADIUS) - shot.centerX;
				directionX = -directionX;
				playSound(MusicPaths.collisionWallPath);
			}
			if (shot.centerY >= TOP - RADIUS || touchesBoard(shot.centerX, shot.centerY))
				stick();
		}
	}

	/**
	 * The shot takes the nearest free cell that hangs from the top or from a bubble. Three or more
	 * of its colour then pop, and what no longer hangs from the top falls.
	 */
	void stick()
	{
		flying = false;
		int bestRow = 0, bestColumn = 0;
		double best = Double.MAX_VALUE;
		for (int row = 0; row < ROWS; row++)
		{
			for (int column = 0; column < COLUMNS; column++)
			{
				double distance = Math.hypot(cellX(row, column) - shot.centerX, cellY(row) - shot.centerY);
				if (board[row][column] == null && distance < best && (row == 0 || hasNeighbour(row, column)))
				{
					best = distance;
					bestRow = row;
					bestColumn = column;
				}
			}
		}
		place(bestRow, bestColumn, shot.type);

		ArrayList<int[]> start = new ArrayList<int[]>();
		start.add(new int[] { bestRow, bestColumn });
		boolean[][] group = connected(start, shot.type);
		int popped = count(group);
		int points = 0;
		if (popped >= 3)
		{
			remove(group, true);
			points += popped * 10;
			ArrayList<int[]> top = new ArrayList<int[]>();
			for (int column = 0; column < COLUMNS; column++)
				top.add(new int[] { 0, column });
			boolean[][] hanging = connected(top, -1);
			boolean[][] loose = new boolean[ROWS][COLUMNS];
			for (int row = 0; row < ROWS; row++)
				for (int column = 0; column < COLUMNS; column++)
					loose[row][column] = board[row][column] != null && !hanging[row][column];
			int dropped = count(loose);
			if (dropped > 0)
			{
				remove(loose, false);
				points += dropped * 20;
				playSound(MusicPaths.bubbleDownPath);
			}
			combo++;
			score += points;
			if (combo >= 2)
			{
				ComboText text = new ComboText();
				text.setPosition(cellX(bestRow, bestColumn), cellY(bestRow));
				text.setComboCount(combo);
				text.setPoints(points);
				combos.add(text);
			}
		}
		else
		{
			combo = 0;
			playSound(MusicPaths.bubbleNotDisappearPath);
		}

		load(shot, next.type);
		shot.centerX = LAUNCHER_X;
		shot.centerY = LAUNCHER_Y;
		load(next, nextColor());
		if (boardEmpty())
			endBoard(true);
		else if (belowLoseLine())
			endBoard(false);
	}

	private boolean hasNeighbour(int row, int column)
	{
		for (int[] near : neighbours(row, column))
			if (inside(near[0], near[1]) && board[near[0]][near[1]] != null)
				return true;
		return false;
	}

	private static int count(boolean[][] cells)
	{
		int count = 0;
		for (boolean[] row : cells)
			for (boolean cell : row)
				if (cell)
					count++;
		return count;
	}

	/** Takes the marked bubbles off the board: popping with their colour's pulse, or falling. */
	private void remove(boolean[][] cells, boolean pop)
	{
		for (int row = 0; row < ROWS; row++)
		{
			for (int column = 0; column < COLUMNS; column++)
			{
				if (!cells[row][column])
					continue;
				PulseBubble bubble = board[row][column];
				board[row][column] = null;
				if (pop)
				{
					ColorPulseEffect effect = new ColorPulseEffect();
					effect.setOffset(bubble.centerX, bubble.centerY);
					effect.setColorIndex(bubble.type);
					pops.add(effect);
					popTimes.add(0L);
				}
				else
				{
					falling.add(bubble);
				}
			}
		}
	}

	boolean boardEmpty()
	{
		for (PulseBubble[] row : board)
			for (PulseBubble bubble : row)
				if (bubble != null)
					return false;
		return true;
	}

	boolean belowLoseLine()
	{
		for (int row = LOSE_ROW; row < ROWS; row++)
			for (PulseBubble bubble : board[row])
				if (bubble != null)
					return true;
		return false;
	}

	/** 3 stars for at most one shot per two bubbles of the board, 2 for one per bubble, else 1. */
	int stars()
	{
		return shots * 2 <= startCount ? 3 : shots <= startCount ? 2 : 1;
	}

	private void endBoard(boolean boardWon)
	{
		won = boardWon;
		state = 3;
		endTimer = 0L;
		if (won && mode == 0)
			playSound(starSounds[stars() - 1]);
	}

	/**
	 * After a won or lost board: a puzzle win is saved and shows the next level's page, a puzzle
	 * loss this level's; an arcade win goes on to a new board, an arcade loss keeps the score when
	 * it is a record and shows the menu.
	 */
	void finishBoard()
	{
		if (mode == 0 && won)
		{
			GameSettings.completeLevel(scene, level, stars(), score);
			showLevelPages(Math.min(level, GameSettings.LEVELS - 1) / 16);
		}
		else if (mode == 0)
		{
			showLevelPages((level - 1) / 16);
		}
		else if (won)
		{
			startScore = score;
			seed = random.nextLong();
			restart();
		}
		else
		{
			if (GameSettings.recordScore(scene, score))
				playSound(MusicPaths.newRecordDownPath);
			showMenu();
		}
	}

	private void showLevelPages(int page)
	{
		BubbleWorldGame.optionsScreen.setState(5);
		BubbleWorldGame.optionsScreen.setScene(scene);
		BubbleWorldGame.optionsScreen.loadScene();
		BubbleWorldGame.optionsScreen.setCurrentPage(page);
		BubbleWorldGame.optionsScreen.setPage(page);
		game.setScreen(BubbleWorldGame.optionsScreen);
	}

	private void showMenu()
	{
		BubbleWorldGame.menuScreen.setState(5);
		game.setScreen(BubbleWorldGame.menuScreen);
	}

	public void playSound(String path)
	{
		SoundPlayer.playSound(BubbleWorldGame.loadingScreen.getAssetManager().get(path, Sound.class));
	}

	private Music music(String path)
	{
		return BubbleWorldGame.loadingScreen.getAssetManager().get(path, Music.class);
	}

	/** Swaps the shot and the next bubble, or shoots towards a point above the launcher. */
	public void handleTouch(float x, float y)
	{
		if (Math.hypot(x - next.centerX, y - next.centerY) <= next.radius + 10f)
		{
			int type = shot.type;
			load(shot, next.type);
			load(next, type);
			playSound(MusicPaths.changeBubblePath);
		}
		else if (y > LAUNCHER_Y + RADIUS)
		{
			double length = Math.hypot(x - LAUNCHER_X, y - LAUNCHER_Y);
			directionX = (float) ((x - LAUNCHER_X) / length);
			directionY = (float) ((y - LAUNCHER_Y) / length);
			flying = true;
			shots++;
			playSound(MusicPaths.launcherBubblePath);
		}
	}

	/** A finger down on a pause panel button shows it pressed. */
	private void pressPauseButton(float x, float y)
	{
		pausePanel.setMenuHighlighted(HitTest.contains(pausePanel.getMenuBounds(), x, y));
		pausePanel.setRestartHighlighted(HitTest.contains(pausePanel.getRestartBounds(), x, y));
		pausePanel.setPlayHighlighted(HitTest.contains(pausePanel.getPlayBounds(), x, y));
	}

	/** Letting go of a pressed button bounces the panel out; its choice acts after that. */
	private void releasePauseButton()
	{
		pauseChoice = pausePanel.isMenuHighlighted() ? 0 : pausePanel.isRestartHighlighted() ? 1 : pausePanel.isPlayHighlighted() ? 2 : -1;
		pressPauseButton(-1f, -1f);
		if (pauseChoice >= 0)
		{
			playSound(MusicPaths.buttonClickPath);
			pausePanel.setIntroActive(false);
			pausePanel.setExiting(true);
		}
	}

	private void pauseChosen()
	{
		if (pauseChoice == 0 && mode == 0)
			showLevelPages((level - 1) / 16);
		else if (pauseChoice == 0)
			showMenu();
		else if (pauseChoice == 1)
			restart();
		else
			state = 0;
	}

	@Override
	public boolean keyDown(int keycode)
	{
		if (keycode == Keys.BACK)
		{
			if (state == 0 || state == 1)
			{
				pausePanel.reset(0f, 0f, 480, 800);
				state = 2;
			}
			return true;
		}
		return super.keyDown(keycode);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button)
	{
		camera.unproject(touchPoint.set(x, y, 0));
		if (state == 0 && !flying)
			handleTouch(touchPoint.x, touchPoint.y);
		else if (state == 2 && pausePanel.isIntroDone() && !pausePanel.isExiting())
			pressPauseButton(touchPoint.x, touchPoint.y);
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button)
	{
		if (state == 2 && !pausePanel.isExiting())
			releasePauseButton();
		return false;
	}

	public void update(float delta)
	{
		if (state == 1 && readyGo.isFinished())
			state = 0;
		if (state == 0)
			moveShot(delta);
		if (state == 2 && pausePanel.isAnimationDone())
			pauseChosen();
		if (state == 3)
		{
			endTimer += (long) (delta * 1000f);
			if (endTimer >= 1000L)
				finishBoard();
		}
		Iterator<Bubble> drop = falling.iterator();
		while (drop.hasNext())
		{
			Bubble bubble = drop.next();
			bubble.centerY -= 900f * delta;
			if (bubble.centerY < -RADIUS)
				drop.remove();
		}
	}

	public void draw(float delta)
	{
		batch.draw(background, 0f, 0f, 480f, 800f);
		loseLineEffect.draw(batch, loseLine[0], loseLine[1], delta);
		for (PulseBubble[] row : board)
			for (PulseBubble bubble : row)
				if (bubble != null)
					bubble.draw(batch, delta);
		for (Bubble bubble : falling)
			bubble.draw(batch, delta);
		batch.draw(launcher, LAUNCHER_X - launcher.getRegionWidth() / 2f, LAUNCHER_Y - launcher.getRegionHeight() / 2f);
		shot.draw(batch, delta);
		next.draw(batch, delta);
		// A pulse lasts 160 ms after the update that arms it.
		for (int i = pops.size() - 1; i >= 0; i--)
		{
			pops.get(i).update(batch, delta, pulseRegions);
			batch.setColor(1f, 1f, 1f, 1f);
			popTimes.set(i, popTimes.get(i) + (long) (delta * 1000f));
			if (popTimes.get(i) > 200L)
			{
				pops.remove(i);
				popTimes.remove(i);
			}
		}
		Iterator<ComboText> text = combos.iterator();
		while (text.hasNext())
		{
			ComboText comboText = text.next();
			comboText.update(batch, comboRegion, numAtlas, delta);
			if (comboText.isFinished())
				text.remove();
		}
		NumberDrawer.drawNumber(batch, String.valueOf(score), scoreDigits, 20f, 755f, 22f);
		if (state == 1)
			readyGo.render(batch, delta);
		if (state == 2)
			pausePanel.drawPanel(batch, delta);
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0f, 0f, 0f, 0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		batch.begin();
		draw(delta);
		batch.end();
		update(delta);
	}

	/** While shown, the scene's track is the one that plays. */
	@Override
	public void show()
	{
		GameActivity.currentScene = scene + 1;
		SoundPlayer.stopMusic(music(MusicPaths.sceneMusicPath));
	}

	@Override
	public void hide()
	{
		GameActivity.currentScene = -1;
		SoundPlayer.stopMusic(music(sceneTracks[scene]));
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
	public void dispose()
	{
	}
}
