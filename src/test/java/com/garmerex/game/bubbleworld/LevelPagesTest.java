/*
 * Checks the forest's level pages after seeding its open-level count and last-played level in
 * preferences, then tapping play at 240,360 and the forest at 240,156. The tests cover the
 * starting page, the arrows at 55,670 and 335,670, which slots open a level, and the back button
 * at 429,669.
 */
package com.garmerex.game.bubbleworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.garmerex.game.bubbleworld.assets.AssetNames;
import com.garmerex.game.bubbleworld.device.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The level pages of a scene, reached from the scene select as a player would. */
@RunWith(RobolectricTestRunner.class)
public class LevelPagesTest {
    Device device;

    /** Forest with levels up to unlocked open and lastLevel last played, its pages shown. */
    void openForest(int unlocked, int lastLevel) {
        // The values are committed synchronously before the Device is created.
        RuntimeEnvironment.getApplication().getSharedPreferences(AssetNames.shootBubbleName, Context.MODE_PRIVATE).edit()
            .putInt(AssetNames.firstCanUseIndex, unlocked).putInt(AssetNames.firstStopIndex, lastLevel).commit();
        device = new Device();
        device.waitMs(500);
        device.tap(240, 360);
        device.waitMs(500);
        device.tap(240, 156);
    }

    @Test
    public void sceneOpensFadingInOnThePageOfItsLastLevel() {
        openForest(20, 20);
        assertEquals(BubbleWorldGame.optionsScreen, device.screen());
        assertEquals(Integer.valueOf(5), device.state());
        assertTrue(device.until(() -> device.state() == 0, 1000));
        // Level 20 sits on page 1, and the first slot at 70,188 opens 17, so a page holds 16
        // levels: page 1 runs from 17 to 32.
        assertEquals(1, BubbleWorldGame.optionsScreen.currentPage);
        device.tap(70, 188);
        assertEquals(BubbleWorldGame.gameScreen, device.screen());
        assertEquals(17, BubbleWorldGame.gameScreen.level);
    }

    @Test
    public void arrowsTurnThePagesWithinTheScene() {
        openForest(64, 1);
        device.waitMs(500);
        device.tap(55, 670);
        assertEquals(0, BubbleWorldGame.optionsScreen.currentPage);
        // With 64 open levels there are four pages; the left arrow stops at 0 and four right taps
        // stop at 3.
        for (int i = 0; i < 4; i++) device.tap(335, 670);
        assertEquals(3, BubbleWorldGame.optionsScreen.currentPage);
        device.tap(55, 670);
        assertEquals(2, BubbleWorldGame.optionsScreen.currentPage);
    }

    @Test
    public void openLevelsOpenForPlayAndLockedOnesOnlyClick() {
        openForest(3, 1);
        device.waitMs(500);
        // Only levels 1 to 3 are open: this lower slot leaves the pages showing, while 302,188,
        // the third slot of the first row, opens level 3 in scene 0, mode 0.
        device.tap(186, 318);
        assertEquals(BubbleWorldGame.optionsScreen, device.screen());
        device.tap(302, 188);
        assertEquals(BubbleWorldGame.gameScreen, device.screen());
        assertEquals(0, BubbleWorldGame.gameScreen.scene);
        assertEquals(3, BubbleWorldGame.gameScreen.level);
        assertEquals(0, BubbleWorldGame.gameScreen.mode);
    }

    @Test
    public void backReturnsToTheSceneSelect() {
        openForest(1, 1);
        device.waitMs(500);
        // 429,669 goes back to the scene select, and the hardware back key, after the forest is
        // reopened, does the same.
        device.tap(429, 669);
        assertEquals(BubbleWorldGame.levelSelectScreen, device.screen());
        device.waitMs(500);
        device.tap(240, 156);
        device.waitMs(500);
        device.back();
        assertEquals(BubbleWorldGame.levelSelectScreen, device.screen());
    }
}
