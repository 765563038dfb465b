/*
 * Exercises the menu and the scene select by tapping coordinates through a Device, after menuReady
 * has waited for the menu to reach state 0. It checks what launch loads, that the music and sound
 * switches take effect and are written to preferences, and that rate and share start Android
 * intents, read back through Robolectric's shadow. It also checks the exit dialog's two buttons
 * and the scene select's taps and back key. One test creates a second Device to check that the
 * stored switches are read again.
 */
package com.garmerex.game.bubbleworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.garmerex.game.bubbleworld.assets.AssetNames;
import com.garmerex.game.bubbleworld.audio.MusicPaths;
import com.garmerex.game.bubbleworld.audio.SoundPlayer;
import com.garmerex.game.bubbleworld.device.Device;
import com.garmerex.game.bubbleworld.settings.GameSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu and the scene select, driven in screen pixels as a finger would. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    Device device = new Device();

    static Music menuMusic() {
        return BubbleWorldGame.loadingScreen.getAssetManager().get(MusicPaths.sceneMusicPath, Music.class);
    }

    SharedPreferences preferences() {
        return device.activity.getSharedPreferences(AssetNames.shootBubbleName, Context.MODE_PRIVATE);
    }

    void menuReady() {
        // Waits up to 2000 ms for the menu in state 0, then 50 ms more before any tap.
        assertTrue(device.until(() -> device.screen() == BubbleWorldGame.menuScreen && device.state() == 0, 2000));
        device.waitMs(50);
    }

    @Test
    public void launchLoadsEverythingThenFadesTheMenuInWithItsMusic() {
        // All five atlases and the grade music are already loaded once the Device exists, while
        // the menu is still in state 5 until menuReady.
        for (String pack : new String[] {AssetNames.menuPack, AssetNames.worldPack, AssetNames.windowPack, AssetNames.gamePack, AssetNames.numFontPack}) {
            assertTrue(pack, BubbleWorldGame.loadingScreen.getAssetManager().isLoaded(pack, TextureAtlas.class));
        }
        assertTrue(BubbleWorldGame.loadingScreen.getAssetManager().isLoaded(MusicPaths.gradePath));
        assertEquals(BubbleWorldGame.menuScreen, device.screen());
        assertEquals(Integer.valueOf(5), device.state());
        menuReady();
        assertTrue(menuMusic().isPlaying());
    }

    @Test
    public void musicSwitchStopsTheMusicAndIsKeptForTheNextStart() {
        menuReady();
        // 48,488 toggles music: the music stops and false is stored under "music"; reading with a
        // default of true means a missing key fails the check.
        device.tap(48, 488);
        assertFalse(menuMusic().isPlaying());
        assertFalse(preferences().getBoolean("music", true));

        // The new Device brings false back into GameSettings, so the menu stays silent until the
        // switch is tapped again, which stores true.
        device = new Device();
        menuReady();
        assertFalse(GameSettings.musicEnabled);
        assertFalse(menuMusic().isPlaying());
        device.tap(48, 488);
        device.waitMs(50);
        assertTrue(menuMusic().isPlaying());
        assertTrue(preferences().getBoolean("music", false));
    }

    @Test
    public void soundSwitchSilencesTheClicks() {
        menuReady();
        // 48,575 turns sound off, and a tap at 300,600 then leaves SoundPlayer.lastPlayTime
        // unchanged; once sound is back on, the same tap moves it forward.
        device.tap(48, 575);
        assertFalse(preferences().getBoolean("sound", true));
        device.waitMs(100);
        long lastClick = SoundPlayer.lastPlayTime;
        device.tap(300, 600);
        device.waitMs(100);
        assertEquals(lastClick, SoundPlayer.lastPlayTime);

        device.tap(48, 575);
        assertTrue(GameSettings.soundEnabled);
        device.waitMs(100);
        device.tap(300, 600);
        assertTrue(SoundPlayer.lastPlayTime > lastClick);
    }

    @Test
    public void rateOpensTheStorePage() {
        menuReady();
        // The rate button at 48,662 starts a VIEW intent for the market URI of this package.
        device.tap(48, 662);
        Intent started = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.garmerex.game.bubbleworld", started.getDataString());
    }

    @Test
    public void shareOpensAChooserWithTheStoreLink() {
        menuReady();
        // Share at 434,44 wraps a SEND intent in a chooser, and the SEND text holds the store
        // path.
        device.tap(434, 44);
        Intent chooser = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.garmerex.game.bubbleworld"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        menuReady();
        // Back shows the dialog: No only closes it, leaving the activity running and the menu in
        // state 0, while Yes finishes the activity and sets GameActivity.exiting.
        device.back();
        AlertDialog dialog = Device.dialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        device.frame();
        assertFalse(dialog.isShowing());
        assertFalse(device.activity.isFinishing());
        assertEquals(Integer.valueOf(0), device.state());

        device.back();
        Device.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        device.frame();
        assertTrue(device.activity.isFinishing());
        assertTrue(GameActivity.exiting);
    }

    @Test
    public void playOpensTheSceneSelect() {
        menuReady();
        // Play at 240,360 opens the select with only the forest unlocked, and a tap at 240,356
        // leaves the select showing.
        device.tap(240, 360);
        assertEquals(BubbleWorldGame.levelSelectScreen, device.screen());
        assertTrue(GameSettings.forestUnlocked);
        assertFalse(GameSettings.crystalUnlocked);
        assertFalse(GameSettings.gobiUnlocked);
        device.waitMs(500);
        device.tap(240, 356);
        assertEquals(BubbleWorldGame.levelSelectScreen, device.screen());

        // Back returns to the menu in state 5 and stores scene 0 under the selected-scene key.
        device.back();
        assertEquals(BubbleWorldGame.menuScreen, device.screen());
        assertEquals(Integer.valueOf(5), device.state());
        assertEquals(0, preferences().getInt(AssetNames.shootBubbleStopIndex, -1));

        menuReady();
        device.tap(240, 360);
        device.waitMs(500);
        // The select's own button at 429,669 also returns to the menu, and the forest at 240,156
        // opens the level pages.
        device.tap(429, 669);
        assertEquals(BubbleWorldGame.menuScreen, device.screen());

        menuReady();
        device.tap(240, 360);
        device.waitMs(500);
        device.tap(240, 156);
        assertEquals(BubbleWorldGame.optionsScreen, device.screen());
    }

    @Test
    public void aSceneSelectGivenNoBatchOrCameraMakesItsOwn() {
        menuReady();
        BubbleWorldGame game = (BubbleWorldGame) device.activity.getApplicationListener();
        // Built with a null batch and camera, the select has to make its own; loadTextures runs
        // before setScreen, and a frame followed by the back tap shows it draws and handles input.
        LevelSelectScreen select = new LevelSelectScreen(game, null, null);
        select.loadTextures();
        game.setScreen(select);
        device.frame();
        device.tap(429, 669);
        assertEquals(BubbleWorldGame.menuScreen, device.screen());
    }
}
