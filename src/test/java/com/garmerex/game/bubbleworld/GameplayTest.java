/*
 * Plays forest level 1, reached by the taps a player uses (play at 240,360, forest at 240,156,
 * first slot at 70,188), and checks popping, falling, combos, wall bounces, winning, losing and
 * the pause panel. Boards are replaced through place, and each shot is given a fixed type before a
 * tap aims it, so every outcome follows from the layout alone. Saved progress is checked both in
 * GameSettings' fields and in the SharedPreferences file it writes. Two tests call
 * GameSettings.completeLevel or build a PausePanel directly, with no screens involved.
 */
package com.garmerex.game.bubbleworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.garmerex.game.bubbleworld.assets.AssetNames;
import com.garmerex.game.bubbleworld.audio.MusicPaths;
import com.garmerex.game.bubbleworld.device.Device;
import com.garmerex.game.bubbleworld.render.PulseBubble;
import com.garmerex.game.bubbleworld.settings.GameSettings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing a puzzle board, opened from the forest's first level page as a player would. */
@RunWith(RobolectricTestRunner.class)
public class GameplayTest {
    Device device = new Device();
    GameplayScreen game = BubbleWorldGame.gameScreen;

    void openLevelOne() {
        device.waitMs(500);
        device.tap(240, 360);
        device.waitMs(500);
        device.tap(240, 156);
        device.waitMs(500);
        device.tap(70, 188);
    }

    /**
     * Waits up to 3000 ms for state 0 before any shot is fired.
     */
    void play() {
        openLevelOne();
        assertTrue(device.until(() -> game.getState() == 0, 3000));
    }

    /** The board holds only the given bubbles: {row, column, type} each. */
    void board(int[]... bubbles) {
        // Rows are nulled first, so any cell not named here stays empty.
        for (PulseBubble[] row : game.board) Arrays.fill(row, null);
        for (int[] bubble : bubbles) game.place(bubble[0], bubble[1], bubble[2]);
    }

    void shoot(int type, int x, int y) {
        game.shot.setRegion(GameplayScreen.bubbleRegions.get(type), type);
        device.tap(x, y);
        // Callers assert right after this, so they rely on the shot being finished once flying is
        // false.
        assertTrue(device.until(() -> !game.flying, 3000));
    }

    SharedPreferences preferences() {
        return device.activity.getSharedPreferences(AssetNames.shootBubbleName, Context.MODE_PRIVATE);
    }

    static Music music(String path) {
        return BubbleWorldGame.loadingScreen.getAssetManager().get(path, Music.class);
    }

    @Test
    public void levelStartsWithReadyGoThenPlaysTheScenesMusic() {
        openLevelOne();
        assertEquals(game, device.screen());
        // The screen opens in state 1 and reaches 0 within three seconds; after one more frame the
        // forest's music plays and the menu's is stopped.
        assertEquals(1, game.getState());
        assertEquals(1, GameActivity.currentScene);
        assertTrue(device.until(() -> game.getState() == 0, 3000));
        device.frame();
        assertTrue(music(MusicPaths.sceneMusicFirstPath).isPlaying());
        assertFalse(music(MusicPaths.sceneMusicPath).isPlaying());
    }

    @Test
    public void threeOfAColourPopAndScoreOthersStick() {
        play();
        // The shot lands beside the reds at [0][3] and [0][4], leaving [1][3] empty afterwards;
        // the three reds pop for 30, and [0][0], type 1, stays.
        board(new int[] {0, 0, 1}, new int[] {0, 3, 0}, new int[] {0, 4, 0});
        shoot(0, 240, 100);
        assertNull(game.board[0][3]);
        assertNull(game.board[0][4]);
        assertNull(game.board[1][3]);
        assertEquals(30, game.score);

        // A type 2 shot matches nothing, sticks at the emptied [0][4], adds no score and resets
        // combo to 0.
        shoot(2, 240, 100);
        assertEquals(2, game.board[0][4].type);
        assertEquals(30, game.score);
        assertEquals(0, game.combo);

        int shotType = game.shot.type, nextType = game.next.type;
        // Tapping 330,730 swaps the types of shot and next.
        device.tap(330, 730);
        assertEquals(nextType, game.shot.type);
        assertEquals(shotType, game.next.type);
    }

    @Test
    public void bubblesNoLongerHangingFallAndPopsInARowMakeACombo() {
        play();
        // The red shot pops [0][4], [0][5] and itself; [1][5] goes as well, and the total is 50,
        // 20 above the three pops, with combo at 1.
        board(new int[] {0, 4, 0}, new int[] {0, 5, 0}, new int[] {1, 5, 2}, new int[] {0, 0, 3}, new int[] {0, 1, 3}, new int[] {0, 7, 1});
        shoot(0, 240, 100);
        assertNull(game.board[1][5]);
        assertEquals(30 + 20, game.score);
        assertEquals(1, game.combo);

        // A second pop in a row, the type 3 shot aimed at 58,137 toward [0][0] and [0][1], raises
        // combo to 2.
        shoot(3, 58, 137);
        assertNull(game.board[0][0]);
        assertEquals(2, game.combo);
    }

    @Test
    public void shotBouncesOffTheSideWalls() {
        play();
        board(new int[] {0, 0, 1});
        // Aimed low at the left edge, the shot ends at [0][6], on the far side from the only
        // bubble at [0][0].
        shoot(2, 10, 500);
        assertEquals(2, game.board[0][6].type);
    }

    @Test
    public void clearingTheBoardSavesStarsAndOpensTheNextLevel() {
        play();
        board(new int[] {0, 3, 0}, new int[] {0, 4, 0});
        // Popping the last reds wins: state 3, then the level pages, with effects matching
        // completeLevel(0, 1, 3, 30): 3 stars for level 1 stored as a digit string starting with
        // 3, level 2 open because min(1 + 1, 64) is 2, forestLevel 1 and a score of 30.
        shoot(0, 240, 100);
        assertEquals(3, game.getState());
        assertTrue(device.until(() -> device.screen() == BubbleWorldGame.optionsScreen, 2000));
        assertEquals(Integer.valueOf(5), device.state());
        assertEquals(3, GameSettings.mode0Stars[0]);
        assertEquals(2, GameSettings.mode0Unlocked);
        assertEquals(1, GameSettings.forestLevel);
        assertEquals(30, GameSettings.forestScore);
        assertTrue(preferences().getString(AssetNames.rowScores + 0, "").startsWith("3"));
        assertEquals(2, preferences().getInt(AssetNames.firstCanUseIndex, 0));
        assertEquals(30, preferences().getInt(AssetNames.shootBubbleFirst, 0));
    }

    @Test
    public void aBubbleStuckBelowTheLoseLineLosesAndSavesNothing() {
        play();
        int[][] chain = new int[10][];
        // Rows 0 to 9 alternate column 4 and 3 with types 1 and 2 (row 0 column 4 type 1, row 1
        // column 3 type 2, and so on), so no three of a type touch and the red shot sticks at
        // [10][4].
        for (int row = 0; row < 10; row++) chain[row] = new int[] {row, row % 2 == 0 ? 4 : 3, 1 + row % 2};
        board(chain);
        shoot(0, 240, 100);
        assertEquals(0, game.board[10][4].type);
        assertEquals(3, game.getState());
        assertTrue(device.until(() -> device.screen() == BubbleWorldGame.optionsScreen, 2000));
        // A loss writes no progress: mode0Unlocked stays 1 and the open-level key is absent from
        // preferences.
        assertEquals(1, GameSettings.mode0Unlocked);
        assertFalse(preferences().contains(AssetNames.firstCanUseIndex));
    }

    @Test
    public void wonLevelsKeepTheBestAndLevel64UnlocksTheNextScene() {
        // Scene 1, level 5, 2 stars and 100 opens level 6, since min(5 + 1, 64) is 6; the repeat
        // with 1 star and 50 keeps 2 stars and 100, because both keep the higher value.
        GameSettings.completeLevel(1, 5, 2, 100);
        GameSettings.completeLevel(1, 5, 1, 50);
        assertEquals(2, GameSettings.mode1Stars[4]);
        assertEquals(100, GameSettings.crystalScore);
        assertEquals(6, GameSettings.mode1Unlocked);
        assertFalse(GameSettings.gobiUnlocked);
        // Level 64 caps the open count at min(65, 64) = 64 and, in scene 1, sets gobiUnlocked.
        GameSettings.completeLevel(1, 64, 3, 10);
        assertEquals(64, GameSettings.mode1Unlocked);
        assertTrue(GameSettings.gobiUnlocked);
        assertEquals(64, GameSettings.crystalLevel);
    }

    @Test
    public void pausePanelPlaysRestartsOrLeaves() {
        play();
        int[] types = new int[8];
        // The first row's eight types are kept, to be compared after the restart.
        for (int column = 0; column < 8; column++) types[column] = game.board[0][column].type;
        // Back gives state 2; after a 500 ms wait, the button at 345,335 returns to state 0.
        device.back();
        assertEquals(2, game.getState());
        device.waitMs(500);
        device.tap(345, 335);
        assertTrue(device.until(() -> game.getState() == 0, 1000));

        // A one-bubble board is laid so the restart at 240,335 shows itself by bringing back the
        // original first row along with state 1.
        board(new int[] {0, 0, 1});
        device.back();
        device.waitMs(500);
        device.tap(240, 335);
        assertTrue(device.until(() -> game.getState() == 1, 1000));
        for (int column = 0; column < 8; column++) assertEquals(types[column], game.board[0][column].type);

        device.back();
        device.waitMs(500);
        // The left button at 135,335 leaves for the level pages.
        device.tap(135, 335);
        assertTrue(device.until(() -> device.screen() == BubbleWorldGame.optionsScreen, 1000));
    }

    @Test
    public void pauseButtonsGrowInFromHalfSizeAndBounceAway() {
        PausePanel panel = new PausePanel(0f, 0f, 480, 800);
        panel.setMenuBounds(new Rectangle(90f, 420f, 90f, 90f));
        panel.setRestartBounds(new Rectangle(195f, 420f, 90f, 90f));
        panel.setPlayBounds(new Rectangle(300f, 420f, 90f, 90f));
        List<Float> widths = new ArrayList<>();
        // The stub batch records each drawn width, multiplied by scaleX in the scaled overload,
        // instead of drawing.
        SpriteBatch batch = new SpriteBatch() {
            @Override
            public void draw(TextureRegion region, float x, float y, float width, float height) {
                widths.add(width);
            }

            @Override
            public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
                widths.add(width * scaleX);
            }
        };
        panel.drawPanel(batch, 0f);
        // The first frame draws the 480-wide backdrop, the 359-wide panel and the three buttons at
        // 45, half their 90 width.
        assertEquals(Arrays.asList(480f, 359f, 45f, 45f, 45f), widths);

        panel.setIntroActive(false);
        panel.setExiting(true);
        // With the intro off and exiting on, one frame's widths are recorded and cleared; the next
        // frame has no 480 draw and shows the buttons at 90 * 1.08.
        panel.drawPanel(batch, 0f);
        widths.clear();
        panel.drawPanel(batch, 0f);
        assertEquals(Arrays.asList(359f, 90f * 1.08f, 90f * 1.08f, 90f * 1.08f), widths);
    }
}
