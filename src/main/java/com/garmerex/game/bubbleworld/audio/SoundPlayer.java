/*
 * Plays music and sounds only when the object is not null and the matching flag in GameSettings is
 * on, and limits how often short sounds repeat by comparing uptime timestamps.
 */
package com.garmerex.game.bubbleworld.audio;

import android.os.SystemClock;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.garmerex.game.bubbleworld.settings.GameSettings;

public class SoundPlayer {

    /**
     * playRapidSound alone uses lastRapidPlayTime, while playSound and playThrottledSound share
     * lastPlayTime, so a sound played at 1000 ms blocks a throttled one until after 1030 ms.
     */
    public static long lastRapidPlayTime = 0L;
    public static long lastPlayTime = 0L;

    public SoundPlayer() {
    }

    public static void playMusicLooped(Music music) {
        if (music != null && GameSettings.musicEnabled) {
            music.setLooping(true);
            music.play();
        }
    }

    public static boolean isMusicPlaying(Music music) {
        if (music != null) {
            try {
                // Any exception from this query is swallowed and reported as not playing.
                return music.isPlaying();
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public static void playSound(Sound sound) {
        if (sound != null && GameSettings.soundEnabled) {
            lastPlayTime = SystemClock.uptimeMillis();
            sound.play(1f);
        }
    }

    public static void playRapidSound(Sound sound) {
        if (sound != null && GameSettings.soundEnabled && SystemClock.uptimeMillis() - lastRapidPlayTime > 20L) {
            lastRapidPlayTime = SystemClock.uptimeMillis();
            sound.play(1f);
        }
    }

    public static void playThrottledSound(Sound sound) {
        if (sound != null && GameSettings.soundEnabled && SystemClock.uptimeMillis() - lastPlayTime > 30L) {
            lastPlayTime = SystemClock.uptimeMillis();
            sound.play(1f);
        }
    }

    public static void stopMusic(Music music) {
        if (music != null && isMusicPlaying(music)) {
            music.stop();
        }
    }

}
