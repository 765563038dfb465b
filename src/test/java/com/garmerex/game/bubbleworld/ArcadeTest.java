/*
 * Drives the arcade path through a Device that taps given coordinates. The menu's button at
 * 240,475 opens the story screen, and a tap there starts a run; each test then checks screens,
 * states, music or saved scores. Board tests clear the grid, lay out bubbles with place(row,
 * column, type) and force the shot's type before tapping, so each result follows from that layout
 * alone. Waits use device.until with millisecond limits rather than fixed frame counts.
 */
package com.garmerex.game.bubbleworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.garmerex.game.bubbleworld.audio.MusicPaths;
import com.garmerex.game.bubbleworld.device.Device;
import com.garmerex.game.bubbleworld.render.PulseBubble;
import com.garmerex.game.bubbleworld.settings.GameSettings;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The arcade: the menu's start button, the story screen and an arcade run. */
@RunWith(RobolectricTestRunner.class)
public class ArcadeTest {
    Device device = new Device();
    StoryScreen story = BubbleWorldGame.storyScreen;
    GameplayScreen game = BubbleWorldGame.gameScreen;

    /**
     * Waits 500 ms before the tap at 240,475, which the tests below expect to open the story
     * screen.
     */
    void startOnTheMenu() {
        device.waitMs(500);
        device.tap(240, 475);
    }

    void run() {
        startOnTheMenu();
        device.waitMs(500);
        device.tap(240, 400);
        // The run is ready once the game reports state 0, waited for up to 3000 ms.
        assertTrue(device.until(() -> game.getState() == 0, 3000));
    }

    /** The board holds a red pair that one red shot pops, and when keep, a bubble left over. */
    void shootTheLastPair(boolean keep) {
        // Every row is cleared first, so the only bubbles are the ones placed here: reds at row 0
        // columns 3 and 4, plus, with keep, a type 1 at column 0 that a red shot does not match.
        for (PulseBubble[] row : game.board) Arrays.fill(row, null);
        game.place(0, 3, 0);
        game.place(0, 4, 0);
        if (keep) game.place(0, 0, 1);
        // The shot is forced to type 0 so the tap at 240,100 meets the red pair; waiting for
        // flying to turn false lets the shot finish before the caller asserts.
        game.shot.setRegion(GameplayScreen.bubbleRegions.get(0), 0);
        device.tap(240, 100);
        assertTrue(device.until(() -> !game.flying, 3000));
    }

    @Test
    public void startFadesInTheDrawnSceneAndStopsTheMenuMusic() {
        startOnTheMenu();
        assertEquals(story, device.screen());
        // Right after the switch the story screen is in state 5 and reaches 0 within a second; its
        // variant picks one of the three scenes, 0 to 2.
        assertEquals(Integer.valueOf(5), device.state());
        assertTrue(story.variant >= 0 && story.variant <= 2);
        assertTrue(device.until(() -> story.getState() == 0, 1000));
        assertFalse(BubbleWorldGame.loadingScreen.getAssetManager().get(MusicPaths.sceneMusicPath, Music.class).isPlaying());
    }

    @Test
    public void aTapStartsAnArcadeRunInThatScene() {
        run();
        assertEquals(game, device.screen());
        assertEquals(1, game.mode);
        assertEquals(story.variant, game.scene);
        // currentScene counts from 1, so variant 2 gives 3.
        assertEquals(story.variant + 1, GameActivity.currentScene);
    }

    @Test
    public void backReturnsToTheMenu() {
        startOnTheMenu();
        device.waitMs(100);
        device.back();
        assertEquals(BubbleWorldGame.menuScreen, device.screen());
        assertEquals(Integer.valueOf(5), device.state());
    }

    @Test
    public void anEmptyBoardIsFollowedByANewOneWithTheScoreKept() {
        run();
        shootTheLastPair(false);
        // Two reds plus the red shot pop for 30; the emptied board brings state 1 back on the same
        // screen, with the score kept and a fresh board laid.
        assertTrue(device.until(() -> game.getState() == 1, 2000));
        assertEquals(game, device.screen());
        assertEquals(30, game.score);
        assertFalse(game.boardEmpty());
    }

    @Test
    public void aLostBoardEndsTheRunKeepingARecordScore() {
        run();
        shootTheLastPair(true);
        // The leftover type 1 at [0][0] and a type 2 at row 10 column 0 give the type 3 shot
        // nothing to match; the run is expected to end on the menu with 30 stored as the scene's
        // score, the three saved scores being indexed by game.scene.
        game.place(10, 0, 2);
        game.shot.setRegion(GameplayScreen.bubbleRegions.get(3), 3);
        device.tap(240, 100);
        assertTrue(device.until(() -> device.screen() == BubbleWorldGame.menuScreen, 3000));
        assertEquals(Integer.valueOf(5), device.state());
        int[] scores = {GameSettings.forestScore, GameSettings.crystalScore, GameSettings.gobiScore};
        assertEquals(30, scores[game.scene]);
    }
}
