/*
 * Draws and drives the main menu in a 480 by 800 world, with an int state choosing each frame's
 * work in render. State 5 runs a 420 ms fade-in that ends in 0, the interactive menu; state 14
 * runs the same ramp and ends in 3, which draws the menu under a dimmed overlay of eleven rows of
 * paired regions. Touches take two steps: touchDown marks a button as pressed, touchUp turns the
 * press into a pending flag or a handler message, and the next state-0 frame acts on pending flags
 * by switching screens. Art comes from the loading screen's asset manager once loadRegions runs,
 * and every draw skips regions that are still null.
 */
package com.garmerex.game.bubbleworld;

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
import com.garmerex.game.bubbleworld.myad.ExitDialog;
import com.garmerex.game.bubbleworld.settings.GameSettings;
import com.garmerex.game.bubbleworld.util.HitTest;
import com.garmerex.game.bubbleworld.util.SpriteFrame;

/**
 * Acts as its own input processor; render registers it again on every frame.
 */
public class GameScreen extends InputAdapter implements Screen {
    private TextureRegion playButtonRegion;
    private TextureRegion rateButtonRegion;
    private TextureRegion shareButtonRegion;
    private Rectangle playButtonBounds;
    private Rectangle rateButtonBounds;
    private Rectangle shareButtonBounds;
    private TextureRegion backgroundRegion;
    private TextureRegion titleRegion;
    /**
     * Press flags are set by touchDown inside a button and cleared by touchUp; while one is true
     * its button is drawn shrunk to 85%.
     */
    private boolean playTouched;
    /**
     * Scratch values that drawButtons recomputes for each pressed button; nothing reads them
     * between frames.
     */
    private float scaledHeight;
    private float drawY;
    private float drawX;
    private float scaledWidth;
    private Game game;
    private Vector3 touchPoint;
    private Camera camera;
    /**
     * Public and static, so it can be read without this instance; release of play sets it to 0,
     * release of start sets it to 1, and resetState puts it back to 0.
     */
    public static int selectedMode;
    /**
     * Pending flags are raised in touchUp and consumed by processPending at the start of the next
     * state-0 frame, so screen switches happen inside render rather than in the input callback.
     */
    private boolean pendingSceneSelect;
    private boolean pendingStart;
    private Rectangle musicButtonBounds;
    private Rectangle sfxButtonBounds;
    /**
     * Toggles are flipped on each touchDown inside their buttons and written to GameSettings on
     * touchUp; they also pick the on or off art.
     */
    private boolean musicOff;
    private boolean sfxOff;
    private boolean rateTouched;
    private boolean rateRequested;
    private boolean shareTouched;
    private boolean shareRequested;
    private TextureRegion startButtonRegion;

    private TextureRegion musicOnRegion;
    private TextureRegion musicOffRegion;
    private TextureRegion sfxOnRegion;
    private TextureRegion sfxOffRegion;

    private TextureRegion fadeRegion;

    private TextureRegion iconRegions[];

    /**
     * Milliseconds elapsed in the state-14 fade; set back to 0 when that fade ends.
     */
    private long fadeTimer;

    /**
     * Index into fadeSteps, shared by both fades: the running timer divided by 20 ms.
     */
    private int frameIndex;

    /**
     * Milliseconds elapsed in the state-5 fade-in; set back to 0 when it ends.
     */
    private long introTimer;
    /**
     * Values handled here: 5 fade-in, 0 menu, 14 fade, 3 overlay; any other value clears the
     * screen and draws nothing.
     */
    private int screenState;

    private SpriteBatch spriteBatch;
    private TextureRegion[] numberRegions;

    private Rectangle startButtonBounds;
    private boolean startTouched;
    /**
     * Variant passed to the story screen, always 0, 1 or 2.
     */
    private int randomChoice;
    /**
     * Set true by the first startGame call; resetState clears it.
     */
    private boolean initialized;
    private final int ONE = 1;
    private final int ZERO = 0;

    /**
     * With 21 fade steps, each fade lasts 21 × 20 = 420 ms.
     */
    private final int frameMillis = 20;
    // Alpha per 20 ms step of a fade.
    private final float[] fadeSteps = {
        1f, 0.95f, 0.9f, 0.85f, 0.8f, 0.75f, 0.7f, 0.65f, 0.6f,
        0.55f, 0.5f, 0.45f, 0.4f, 0.35f, 0.3f, 0.25f, 0.2f, 0.15f,
        0.1f, 0.05f, 0f
    };

    private final int reserved[] = new int[12];
    private final SpriteFrame reservedFrames[] = {
        new SpriteFrame(0, 0, 64, 64),
        new SpriteFrame(0, 0, 64, 64),
        new SpriteFrame(0, 0, 64, 64),
        new SpriteFrame(0, 0, 64, 64),
        new SpriteFrame(0, 0, 64, 64),
        new SpriteFrame(0, 0, 64, 64),
        new SpriteFrame(0, 0, 64, 64),
        new SpriteFrame(0, 0, 64, 64),
        new SpriteFrame(0, 0, 64, 64),
        new SpriteFrame(0, 0, 64, 64),
        new SpriteFrame(0, 0, 64, 64)
    };

    /**
     * State is reset before the batch and camera are chosen; the regions stay null until
     * loadRegions runs, so until then a frame shows only the clear colour.
     */
    public GameScreen(Game game, SpriteBatch spriteBatch, OrthographicCamera camera) {
        resetState(game);
        setBatchAndCamera(spriteBatch, camera);
        initBounds();
    }

    public void onReady() {
    }

    /**
     * Clamps alpha to 0..1 and stretches fadeRegion over the whole 480 by 800 view at that alpha,
     * then restores an opaque white tint so later draws in the same batch are not faded.
     */
    public void drawFade(float alpha) {
        if (alpha <= 0f) {
            alpha = 0f;
        }
        if (alpha >= 1f) {
            alpha = 1f;
        }

        if (fadeRegion != null) {
            spriteBatch.setColor(1f, 1f, 1f, alpha);
            spriteBatch.draw(fadeRegion, 0f, 0f, 480f, 800f);
            spriteBatch.setColor(1f, 1f, 1f, 1f);
        }
    }

    /**
     * The button checks are independent ifs rather than else-ifs. Music and sound flip here on
     * press, so the toggle takes effect even if the finger is lifted outside the button.
     */
    public void handleTouch(float x, float y) {
        if (playButtonBounds != null && HitTest.contains(playButtonBounds, x, y)) {
            playTouched = true;
        }
        if (startButtonBounds != null && HitTest.contains(startButtonBounds, x, y)) {
            startTouched = true;
        }
        if (musicButtonBounds != null && HitTest.contains(musicButtonBounds, x, y)) {
            musicOff = !musicOff;
        }
        if (sfxButtonBounds != null && HitTest.contains(sfxButtonBounds, x, y)) {
            sfxOff = !sfxOff;
        }
        if (rateButtonBounds != null && HitTest.contains(rateButtonBounds, x, y)) {
            rateTouched = true;
        }
        if (shareButtonBounds != null && HitTest.contains(shareButtonBounds, x, y)) {
            shareTouched = true;
        }
    }

    public void setState(int state) {
        this.screenState = state;
    }

    /**
     * Clears every press and pending flag and both timers, and loads the toggles from GameSettings
     * inverted, because the fields record off rather than enabled.
     */
    public void resetState(Game currentGame) {
        this.game = currentGame;
        selectedMode = 0;
        this.touchPoint = new Vector3();

        this.playTouched = false;
        this.pendingSceneSelect = false;

        this.startTouched = false;
        this.pendingStart = false;

        this.rateTouched = false;
        this.rateRequested = false;

        this.shareTouched = false;
        this.shareRequested = false;

        this.introTimer = 0L;
        this.fadeTimer = 0L;
        this.initialized = false;

        this.musicOff = !GameSettings.musicEnabled;
        this.sfxOff = !GameSettings.soundEnabled;
    }

    /**
     * If either argument is null, both are replaced, so a supplied batch is dropped when the
     * camera is missing. The camera made here is 480 by 800 centred at (240, 400), so world
     * coordinates run from (0, 0) to (480, 800), matching the full-screen draws.
     */
    public void setBatchAndCamera(SpriteBatch batch, OrthographicCamera currentCamera) {
        // Without both, the screen makes and keeps its own.
        if (batch == null || currentCamera == null) {
            OrthographicCamera candidateCamera = new OrthographicCamera(480f, 800f);
            if (candidateCamera != null) {
                candidateCamera.position.set(240f, 400f, 0f);
                candidateCamera.update();
            }
            SpriteBatch candidateBatch = new SpriteBatch();
            if (candidateBatch != null) {
                candidateBatch.setProjectionMatrix(candidateCamera.combined);
            }
            this.spriteBatch = candidateBatch;
            this.camera = candidateCamera;
            return;
        }

        this.spriteBatch = batch;
        this.camera = currentCamera;
    }

    /**
     * Called after every render and on every back key; only state 5 does anything, and it calls
     * onReady.
     */
    public void runStateAction() {
        switch (screenState) {
            case 5:
                onReady();
                break;
            default:
                break;
        }
    }

    /**
     * Adds delta in milliseconds and picks the alpha for the current 20 ms step, with the overlay
     * frame drawn under it; the cast to long drops the fraction, so a 16.7 ms frame adds 16.
     * Example: at 130 ms the index is 6 and the alpha is 0.7. Once the index passes 20, the timer
     * resets and the state becomes 3, and this frame is drawn at alpha 0 so the switch frame is
     * not blank.
     */
    public void updateFadeTimer(float delta) {
        fadeTimer = (long) (fadeTimer + 1000f * delta);

        frameIndex = (int) (fadeTimer / frameMillis);

        if (fadeSteps != null) {
            if (frameIndex >= 0 && frameIndex < fadeSteps.length) {
                drawFrame(delta);
                drawFade(fadeSteps[frameIndex]);
            } else {
                fadeTimer = 0L;
                screenState = 3;
                drawFrame(delta);
                drawFade(0f);
            }
        } else {
            fadeTimer = 0L;
            screenState = 3;
            drawFrame(delta);
            drawFade(0f);
        }
    }

    /**
     * The release point is not tested, so any press recorded by touchDown fires here. Play sets
     * mode 0 and queues the scene select; start sets mode 1 and queues the game. Music and sound
     * are written to GameSettings and saved on every release, whatever was touched, and music is
     * started or stopped to match, so each release plays the click at least twice through
     * SoundPlayer's throttled call.
     */
    public void handleTouchUp(float x, float y) {
        if (playTouched) {
            playTouched = false;
            pendingSceneSelect = true;
            selectedMode = 0;
            playClickSound();
        }
        if (startTouched) {
            startTouched = false;
            pendingStart = true;
            selectedMode = 1;
            playClickSound();
        }
        if (musicOff) {
            GameSettings.musicEnabled = false;
            stopMusic();
            GameSettings.saveMusicEnabled(false);
            playClickSound();
        } else {
            GameSettings.musicEnabled = true;
            playMusic();
            GameSettings.saveMusicEnabled(true);
            playClickSound();
        }
        if (sfxOff) {
            GameSettings.soundEnabled = false;
            GameSettings.saveSoundEnabled(false);
            playClickSound();
        } else {
            GameSettings.soundEnabled = true;
            GameSettings.saveSoundEnabled(true);
            playClickSound();
        }

        if (rateTouched) {
            rateTouched = false;
            rateRequested = true;
            playClickSound();
            ((GameActivity) GameActivity.instance).handler.sendEmptyMessage(7);
        }
        if (shareTouched) {
            shareTouched = false;
            shareRequested = true;
            playClickSound();
            ((GameActivity) GameActivity.instance).handler.sendEmptyMessage(4);
        }
    }

    public void onStart() {
    }

    /**
     * Draws the menu, dims it with fadeRegion at alpha 0.8, then lays the icon column and the
     * numberRegions column over it; later draws cover earlier ones, so the order sets what is
     * visible.
     */
    public void drawFrame(float delta) {
        drawButtons(delta);
        drawDim();
        drawIcons();
        onStart();
        drawNumbers();
    }

    /**
     * Draws each region at its own pixel size at x 100, one row every 62 units down from y 680,
     * the same rows drawIcons uses. Row 1 is raised by 15, so it sits at 633 instead of 618; row
     * 10 lands at 60.
     */
    public void drawNumbers() {
        int index;
        for (index = 0; index < 11; index++) {
            if (numberRegions != null && index < numberRegions.length && numberRegions[index] != null) {
                if (index == 1) {
                    spriteBatch.draw(numberRegions[index], 100f, 15f + (680 - index * 62), numberRegions[index].getRegionWidth(), numberRegions[index].getRegionHeight());
                } else {
                    spriteBatch.draw(numberRegions[index], 100f, 680 - index * 62f, numberRegions[index].getRegionWidth(), numberRegions[index].getRegionHeight());
                }
            }
        }

    }

    /**
     * Same 420 ms ramp as updateFadeTimer, but over the plain menu and ending in state 0, which
     * makes the buttons respond to touch.
     */
    public void updateIntroTimer(float delta) {
        introTimer = (long) (introTimer + 1000f * delta);

        frameIndex = (int) (introTimer / frameMillis);

        if (fadeSteps != null) {
            if (frameIndex >= 0 && frameIndex < fadeSteps.length) {
                drawButtons(delta);
                drawFade(fadeSteps[frameIndex]);
            } else {
                introTimer = 0L;
                screenState = 0;
                drawButtons(delta);
                drawFade(0f);
            }
        } else {
            introTimer = 0L;
            screenState = 0;
            drawButtons(delta);
            drawFade(0f);
        }
    }

    @Override
    public void dispose() {
    }

    /**
     * Icons are drawn at 45 by 45 at x 35, in rows at y 680, 618, 556 and so on down by 62.
     */
    public void drawIcons() {
        int index;
        if (iconRegions != null) {
            for (index = 0; index < iconRegions.length; index++) {
                if (iconRegions[index] != null) {
                    spriteBatch.draw(iconRegions[index], 35f, 680f - 62f * index, 45f, 45f);
                }
            }

        }
    }

    /**
     * Draws the background and title first, then each button either at its bounds or, while
     * pressed, shrunk to 85% about the centre of its bounds. Play and start scale the region's own
     * size, while rate and share scale the bounds: rate's 77 by 77 becomes 65.45, drawn from x =
     * 10 + 38.5 − 32.725 = 15.775.
     */
    public void drawButtons(float delta) {
        if (backgroundRegion != null) {
            spriteBatch.draw(backgroundRegion, 0f, 0f, 480f, 800f);
        }
        if (titleRegion != null) {
            spriteBatch.draw(titleRegion, 0f, 515f);
        }
        if (!playTouched) {
            if (playButtonRegion != null && playButtonBounds != null) {
                spriteBatch.draw(playButtonRegion, playButtonBounds.x, playButtonBounds.y, playButtonBounds.width, playButtonBounds.height);
            }
        } else if (playButtonRegion != null && playButtonBounds != null) {
            scaledWidth = playButtonRegion.getRegionWidth() * 0.85f;
            scaledHeight = playButtonRegion.getRegionHeight() * 0.85f;
            drawX = playButtonBounds.x + playButtonBounds.width / 2f - scaledWidth / 2f;
            drawY = playButtonBounds.y + playButtonBounds.height / 2f - scaledHeight / 2f;
            spriteBatch.draw(playButtonRegion, drawX, drawY, scaledWidth, scaledHeight);
        }
        if (!startTouched) {
            if (startButtonRegion != null && startButtonBounds != null) {
                spriteBatch.draw(startButtonRegion, startButtonBounds.x, startButtonBounds.y, startButtonBounds.width, startButtonBounds.height);
            }
        } else if (startButtonRegion != null && startButtonBounds != null) {
            scaledWidth = startButtonRegion.getRegionWidth() * 0.85f;
            scaledHeight = startButtonRegion.getRegionHeight() * 0.85f;
            drawX = startButtonBounds.x + startButtonBounds.width / 2f - scaledWidth / 2f;
            drawY = startButtonBounds.y + startButtonBounds.height / 2f - scaledHeight / 2f;
            spriteBatch.draw(startButtonRegion, drawX, drawY, scaledWidth, scaledHeight);
        }

        // Music and sound draw their off or on art from the toggle, with no pressed effect.
        if (musicOff) {
            if (musicOffRegion != null && musicButtonBounds != null) {
                spriteBatch.draw(musicOffRegion, musicButtonBounds.x, musicButtonBounds.y, musicButtonBounds.width, musicButtonBounds.height);
            }
        } else if (musicOnRegion != null && musicButtonBounds != null) {
            spriteBatch.draw(musicOnRegion, musicButtonBounds.x, musicButtonBounds.y, musicButtonBounds.width, musicButtonBounds.height);
        }

        if (sfxOff) {
            if (sfxOffRegion != null && sfxButtonBounds != null) {
                spriteBatch.draw(sfxOffRegion, sfxButtonBounds.x, sfxButtonBounds.y, sfxButtonBounds.width, sfxButtonBounds.height);
            }
        } else if (sfxOnRegion != null && sfxButtonBounds != null) {
            spriteBatch.draw(sfxOnRegion, sfxButtonBounds.x, sfxButtonBounds.y, sfxButtonBounds.width, sfxButtonBounds.height);
        }

        if (!rateTouched) {
            if (rateButtonRegion != null && rateButtonBounds != null) {
                spriteBatch.draw(rateButtonRegion, rateButtonBounds.x, rateButtonBounds.y, rateButtonBounds.width, rateButtonBounds.height);
            }
        } else if (rateButtonRegion != null && rateButtonBounds != null) {
            scaledWidth = rateButtonBounds.width * 0.85f;
            scaledHeight = rateButtonBounds.height * 0.85f;
            drawX = rateButtonBounds.x + rateButtonBounds.width / 2f - scaledWidth / 2f;
            drawY = rateButtonBounds.y + rateButtonBounds.height / 2f - scaledHeight / 2f;
            spriteBatch.draw(rateButtonRegion, drawX, drawY, scaledWidth, scaledHeight);
        }

        if (!shareTouched) {
            if (shareButtonRegion != null && shareButtonBounds != null) {
                spriteBatch.draw(shareButtonRegion, shareButtonBounds.x, shareButtonBounds.y, shareButtonBounds.width, shareButtonBounds.height);
            }
        } else if (shareButtonRegion != null && shareButtonBounds != null) {
            scaledWidth = shareButtonBounds.width * 0.85f;
            scaledHeight = shareButtonBounds.height * 0.85f;
            drawX = shareButtonBounds.x + shareButtonBounds.width / 2f - scaledWidth / 2f;
            drawY = shareButtonBounds.y + shareButtonBounds.height / 2f - scaledHeight / 2f;
            spriteBatch.draw(shareButtonRegion, drawX, drawY, scaledWidth, scaledHeight);
        }
    }

    /**
     * Full-screen dim at a fixed alpha of 0.8, with the tint restored afterwards like drawFade.
     */
    public void drawDim() {
        if (fadeRegion != null) {
            spriteBatch.setColor(1f, 1f, 1f, 0.8f);
            spriteBatch.draw(fadeRegion, 0f, 0f, 480f, 800f);
            spriteBatch.setColor(1f, 1f, 1f, 1f);
        }
    }

    public int getState() {
        return screenState;
    }

    /**
     * randomChoice is 100 × random modulo 3, cast to int; for example 0.4567 gives 45.67,
     * remainder 0.67, cast to 0. The story screen gets that variant, mode 1, a reset, state 5 and
     * its textures before it becomes the current screen, and the menu music stops. Nothing happens
     * if the story screen is null.
     */
    public void startGame() {
        randomChoice = (int) (100.0 * Math.random() % 3.0);
        if (BubbleWorldGame.storyScreen != null) {
            if (!initialized) {
                BubbleWorldGame.storyScreen.setVariant(randomChoice);
                BubbleWorldGame.storyScreen.setMode(1);
                BubbleWorldGame.storyScreen.reset();
                BubbleWorldGame.storyScreen.setState(5);
                BubbleWorldGame.storyScreen.loadTextures();
                game.setScreen(BubbleWorldGame.storyScreen);
                stopMusic();
                initialized = true;
            } else {
                BubbleWorldGame.storyScreen.setVariant(randomChoice);
                BubbleWorldGame.storyScreen.setMode(1);
                BubbleWorldGame.storyScreen.reset();
                BubbleWorldGame.storyScreen.setState(5);
                BubbleWorldGame.storyScreen.loadTextures();
                game.setScreen(BubbleWorldGame.storyScreen);
                stopMusic();
            }
        }
    }

    /**
     * Marks the activity as showing no scene; show sets it back to 0.
     */
    @Override
    public void hide() {
        GameActivity.currentScene = -1;
    }

    /**
     * The level select screen loads its textures and is put in state 5 before the switch, so its
     * first rendered frame already has them.
     */
    public void openSceneSelect() {
        if (BubbleWorldGame.levelSelectScreen != null) {
            BubbleWorldGame.levelSelectScreen.loadTextures();
            BubbleWorldGame.levelSelectScreen.setState(5);
            game.setScreen(BubbleWorldGame.levelSelectScreen);
        }
    }

    /**
     * Rectangles are x, y, width, height in the 480 by 800 world with y pointing up; play spans y
     * 395 to 486, above start at 280 to 371, and music, sound and rate stack down the left edge in
     * 87-unit steps.
     */
    public void initBounds() {
        playButtonBounds = new Rectangle(137.0f, 395.0f, 209.0f, 91.0f);
        startButtonBounds = new Rectangle(137f, 280f, 209f, 91f);
        shareButtonBounds = new Rectangle(389.0f, 712.0f, 91.0f, 88.0f);
        musicButtonBounds = new Rectangle(10f, 274f, 77f, 77f);
        sfxButtonBounds = new Rectangle(10f, 187f, 77f, 77f);
        rateButtonBounds = new Rectangle(10f, 100f, 77f, 77f);
    }

    /**
     * Reads the menu atlas only when the loading screen's asset manager already holds it;
     * otherwise it returns and leaves every region as it was. The two arrays each take eleven
     * entries from the name tables, one for each of the eleven rows the draw loops expect.
     */
    public void loadRegions() {
        int index;
        TextureAtlas pack;
        if (BubbleWorldGame.loadingScreen != null && BubbleWorldGame.loadingScreen.getAssetManager() != null
            && BubbleWorldGame.loadingScreen.getAssetManager().isLoaded(AssetNames.menuPack,
                TextureAtlas.class)) {
            pack = BubbleWorldGame.loadingScreen.getAssetManager().get(
                AssetNames.menuPack,
                TextureAtlas.class);
            if (pack != null) {
                backgroundRegion = new TextureRegion(pack.findRegion(AssetNames.modelBackground));
                titleRegion = new TextureRegion(pack.findRegion("title"));
                startButtonRegion = new TextureRegion(pack.findRegion(AssetNames.modelArcade));
                playButtonRegion = new TextureRegion(pack.findRegion(AssetNames.modelPuzzle));
                shareButtonRegion = new TextureRegion(pack.findRegion(AssetNames.modelRateButton));
                rateButtonRegion = new TextureRegion(pack.findRegion(AssetNames.modelRateSecond));
                musicOnRegion = new TextureRegion(pack.findRegion(AssetNames.modelVoice));
                musicOffRegion = new TextureRegion(pack.findRegion(AssetNames.modelVoice1));
                sfxOnRegion = new TextureRegion(pack.findRegion(AssetNames.modelSound));
                sfxOffRegion = new TextureRegion(pack.findRegion(AssetNames.modelSound1));
                fadeRegion = new TextureRegion(pack.findRegion(AssetNames.helpShader));
                iconRegions = new TextureRegion[11];
                index = 0;
                while (index < 11) {
                    iconRegions[index] = new TextureRegion(pack.findRegion(AssetNames.bubbleTypeNames[index]));
                    index += 1;
                }
                numberRegions = new TextureRegion[11];
                index = 0;
                while (index < 11) {
                    numberRegions[index] = new TextureRegion(pack.findRegion(AssetNames.bubbleDescriptionKeys[index]));
                    index += 1;
                }
                return;
            }
        }
    }

    /**
     * Back is consumed in every state, which render requests through setCatchBackKey; only in
     * state 0 does it open the exit dialog, whose confirm ends the activity through
     * ExitListenerImpl.
     */
    @Override
    public boolean keyDown(int keycode) {
        boolean handled;
        if (keycode == Keys.BACK) {
            playClickSound();
            if (screenState == 0) {
                ExitDialog.show(GameActivity.instance, new ExitListenerImpl(this));
            }
            runStateAction();
            handled = true;
        } else {
            handled = super.keyDown(keycode);
        }
        return handled;
    }

    /**
     * Plays only once the loading screen's asset manager has the click loaded, so earlier calls
     * are silent.
     */
    public void playClickSound() {
        if (BubbleWorldGame.loadingScreen != null && BubbleWorldGame.loadingScreen.getAssetManager() != null
            && BubbleWorldGame.loadingScreen.getAssetManager().isLoaded(MusicPaths.buttonClickPath)) {
            SoundPlayer.playThrottledSound(BubbleWorldGame.loadingScreen.getAssetManager().get(
                MusicPaths.buttonClickPath,
                Sound.class));
        }
    }

    public void playMusic() {
        if (BubbleWorldGame.loadingScreen != null && BubbleWorldGame.loadingScreen.getAssetManager() != null
            && BubbleWorldGame.loadingScreen.getAssetManager().isLoaded(MusicPaths.sceneMusicPath)) {
            SoundPlayer.playMusicLooped(BubbleWorldGame.loadingScreen.getAssetManager().get(
                MusicPaths.sceneMusicPath,
                Music.class));
        }
    }

    /**
     * Called from pause; it stops the scene music with the same SoundPlayer.stopMusic call that
     * stopMusic makes.
     */
    public void pauseMusic() {
        if (BubbleWorldGame.loadingScreen.getAssetManager() != null && BubbleWorldGame.loadingScreen.getAssetManager().isLoaded(MusicPaths.sceneMusicPath)) {
            SoundPlayer.stopMusic(BubbleWorldGame.loadingScreen.getAssetManager().get(
                MusicPaths.sceneMusicPath,
                Music.class));
        }
    }

    public void stopMusic() {
        if (BubbleWorldGame.loadingScreen != null && BubbleWorldGame.loadingScreen.getAssetManager() != null
            && BubbleWorldGame.loadingScreen.getAssetManager().isLoaded(MusicPaths.sceneMusicPath)) {
            SoundPlayer.stopMusic(BubbleWorldGame.loadingScreen.getAssetManager().get(
                MusicPaths.sceneMusicPath,
                Music.class));
        }
    }

    public void onIdle() {
    }

    @Override
    public void pause() {
        pauseMusic();
    }

    /**
     * Runs at the start of each state-0 frame; each flag is cleared after its action so each
     * switch happens once.
     */
    public void processPending() {
        if (pendingSceneSelect) {
            openSceneSelect();
            pendingSceneSelect = false;
        }
        if (pendingStart) {
            startGame();
            pendingStart = false;
        }
    }

    /**
     * Every frame clears to black, makes this the input processor and asks to catch the back key,
     * so input comes back here whenever this screen renders. All drawing for the current state
     * runs between one begin and end of the batch.
     */
    @Override
    public void render(float delta) {
        GL20 gl = Gdx.gl;
        gl.glClearColor(0f, 0f, 0f, 0f);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
        spriteBatch.begin();
        switch (screenState) {
            case 0:
                processPending();
                drawButtons(delta);
                break;
            case 3:
                onIdle();
                drawFrame(delta);
                break;
            case 5:
                updateIntroTimer(delta);
                break;
            case 14:
                updateFadeTimer(delta);
                break;
        }
        runStateAction();
        spriteBatch.end();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        GameActivity.currentScene = 0;
    }

    /**
     * Ignored while GameActivity.inputLocked is set. unproject turns pixel coordinates into the
     * 480 by 800 world so they can be tested against the bounds. Only state 0 reacts, so touches
     * during a fade are dropped, and false is returned so the event is not marked handled.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if (!GameActivity.inputLocked) {
            camera.unproject(touchPoint.set(x, y, 0.0f));
            switch (screenState) {
                case 0:
                    handleTouch(touchPoint.x, touchPoint.y);
                    break;
            }
        }
        return false;
    }

    /**
     * Unlike touchDown, this does not check inputLocked, so a press that began before a lock still
     * completes on release.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        camera.unproject(touchPoint.set(x, y, 0.0f));
        switch (screenState) {
            case 0:
                handleTouchUp(touchPoint.x, touchPoint.y);
                break;
        }
        return false;
    }
}
