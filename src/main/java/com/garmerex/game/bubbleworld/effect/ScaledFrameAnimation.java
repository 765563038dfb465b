/*
 * Plays an eight-frame fire explosion animation centred on a point at 1.3 times each frame's size,
 * with its sound at the start. After setPosition, the caller passes the same frame array to update
 * each render frame. The first call only starts the run and plays the sound. Later calls add the
 * frame time and draw the frame whose 50 ms slot holds the elapsed time. After 400 ms the
 * animation goes idle and isFinished turns true until reset.
 */
package com.garmerex.game.bubbleworld.effect;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.garmerex.game.bubbleworld.BubbleWorldGame;
import com.garmerex.game.bubbleworld.audio.MusicPaths;
import com.garmerex.game.bubbleworld.audio.SoundPlayer;

public class ScaledFrameAnimation extends Effect {
    private float width;
    private float height;
    private final int frameDuration = 50; // ms
    private float x;
    private float y;
    private float centerX = 0;
    private float centerY = 0;
    /**
     * Whole milliseconds as a long; each += drops the fraction, so a deltaTime of 0.016 adds 16
     * per call.
     */
    private long elapsed = 0;
    private boolean finished = false;
    private boolean idle = true;

    public void setPosition(float x, float y) {
        centerX = x;
        centerY = y;
    }

    public void update(SpriteBatch batch, TextureRegion[] frames, float deltaTime) {
        if (!idle) {
            elapsed += deltaTime * 1000; // Advance the elapsed time

            // Frame k covers (50k, 50(k+1)] ms; for example 120 ms shows frame 2, and an elapsed
            // of exactly 0 draws nothing.
            if (elapsed > 0 && elapsed <= frameDuration) {
                drawFrame(batch, frames, 0);
            } else if (elapsed > frameDuration && elapsed <= frameDuration * 2) {
                drawFrame(batch, frames, 1);
            } else if (elapsed > frameDuration * 2 && elapsed <= frameDuration * 3) {
                drawFrame(batch, frames, 2);
            } else if (elapsed > frameDuration * 3 && elapsed <= frameDuration * 4) {
                drawFrame(batch, frames, 3);
            } else if (elapsed > frameDuration * 4 && elapsed <= frameDuration * 5) {
                drawFrame(batch, frames, 4);
            } else if (elapsed > frameDuration * 5 && elapsed <= frameDuration * 6) {
                drawFrame(batch, frames, 5);
            } else if (elapsed > frameDuration * 6 && elapsed <= frameDuration * 7) {
                drawFrame(batch, frames, 6);
            } else if (elapsed > frameDuration * 7 && elapsed <= frameDuration * 8) {
                drawFrame(batch, frames, 7);
            }
            // One branch per frame

            // Has the animation ended?
            if (elapsed > 8 * frameDuration) { // after the last frame
                // Reached only after 400 ms; the next update then finds idle true and starts
                // another run with its sound, while finished stays true.
                elapsed = 0;
                finished = true;
                idle = true;
            }
        } else {
            idle = false;
            playSound();
        }

    }

    public void drawFrame(SpriteBatch batch, TextureRegion[] frames, int frameIndex) {
        // frames must be set and the index in range
        if (frames != null && frameIndex >= 0 && frameIndex < frames.length && frames[frameIndex] != null) {
            // Enlarged by 1.3 and centred on the point; a 40x40 frame becomes 52x52 and is drawn
            // from centerX-26, centerY-26. Null arrays, null entries and indexes past the end are
            // skipped.
            width = frames[frameIndex].getRegionWidth() * 1.3f;
            height = frames[frameIndex].getRegionHeight() * 1.3f;

            // x and y that centre the frame on the point
            x = centerX - (width / 2);
            y = centerY - (height / 2);

            // Draw the frame
            batch.draw(frames[frameIndex], x, y, width, height);
        }
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void reset() {
        centerX = 0;
        centerY = 0;
        elapsed = 0;
        finished = false;
        idle = true;
    }

    public void playSound() {
        // Plays the fire bubble explosion through the normal player, and only when the loading
        // screen, its asset manager and the loaded sound exist.
        if (BubbleWorldGame.loadingScreen != null && BubbleWorldGame.loadingScreen.getAssetManager() != null && BubbleWorldGame.loadingScreen.getAssetManager().isLoaded(MusicPaths.fireBubbleExplosionPath)) {
            SoundPlayer.playSound(BubbleWorldGame.loadingScreen.getAssetManager().get(MusicPaths.fireBubbleExplosionPath, Sound.class));
        }
    }
}
