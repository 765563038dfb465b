/*
 * Plays a short tinted pulse of up to five atlas regions drawn around a base point, with a sound
 * when it starts. The caller sets the point with setOffset and the palette with setColorIndex,
 * then calls update once per rendered frame with the same batch and region array. The first update
 * from idle only starts the run and plays the sound. Later calls turn the accumulated milliseconds
 * into a step index, tint the batch during the first two steps and draw the matching regions. When
 * the last step is reached the effect returns to idle, so a further update starts a new run.
 */
package com.garmerex.game.bubbleworld.effect;

import android.graphics.PointF;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.garmerex.game.bubbleworld.BubbleWorldGame;
import com.garmerex.game.bubbleworld.graphics.ColorPalette;
import com.garmerex.game.bubbleworld.audio.MusicPaths;
import com.garmerex.game.bubbleworld.audio.SoundPlayer;

public class ColorPulseEffect extends Effect {
    private final int frameCount = 5;
    /**
     * Per-region corrections added to offsetX and offsetY, indexed like pulseRegions; entry 0 is
     * used only for the scaled region drawn at step 0.
     */
    private final PointF[] frameOffsets = {
            new PointF(-21.2f, -19.2f),
            new PointF(-26.5f, -27.3f),
            new PointF(-24.3f, -26.0f),
            new PointF(-53.0f, -55.5f),
            new PointF(-54.0f, -51.0f)
    };
    private float offsetX;
    private float offsetY;
    private int frameDuration = 40; // ms
    /**
     * Selects one of the seven ColorPalette pulse arrays, 0 to 6; -1 (the value after reset) and
     * any other number leave the batch colour as it is.
     */
    private int colorIndex = -1;
    private boolean visible = true;
    /**
     * Whole milliseconds since the run began; as a long, each += drops the fraction, so a
     * deltaTime of 0.0166 adds 16 per call.
     */
    private long elapsed = 0;
    private boolean idle = true;
    private int frameIndex;

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    /**
     * Lets a caller start part way in; with 80, the next drawing update computes step 2 or later,
     * so no tint is applied.
     */
    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public void update(SpriteBatch batch, float deltaTime, TextureRegion[] pulseRegions) {
        if (!idle) {
            // At 16 per call the steps go 0,0,1,1,2,2,2,3,3 and the tenth drawing call reaches
            // 160, which is step 4 and ends the run.
            elapsed += deltaTime * 1000; // seconds to milliseconds

            // Step from elapsed and frameDuration
            frameIndex = (int) (elapsed / frameDuration);

            // Palette colour during the first two steps
            if (frameIndex < 2) {

                // The colour is set on the shared batch, so it also applies to later draws through
                // that batch until something changes it. Each case reads a palette entry only when
                // that palette has that many entries.
                switch (colorIndex) {
                    case 0:
                        if (frameIndex >= 0 && frameIndex < ColorPalette.pulseColors0.length) {
                            batch.setColor(ColorPalette.pulseColors0[frameIndex].r, ColorPalette.pulseColors0[frameIndex].g, ColorPalette.pulseColors0[frameIndex].b, ColorPalette.pulseColors0[frameIndex].a);
                        }
                        break;
                    case 1:
                        if (frameIndex >= 0 && frameIndex < ColorPalette.pulseColors1.length) {
                            batch.setColor(ColorPalette.pulseColors1[frameIndex].r, ColorPalette.pulseColors1[frameIndex].g, ColorPalette.pulseColors1[frameIndex].b, ColorPalette.pulseColors1[frameIndex].a);
                        }
                        break;
                    case 2:
                        if (frameIndex >= 0 && frameIndex < ColorPalette.pulseColors2.length) {
                            batch.setColor(ColorPalette.pulseColors2[frameIndex].r, ColorPalette.pulseColors2[frameIndex].g, ColorPalette.pulseColors2[frameIndex].b, ColorPalette.pulseColors2[frameIndex].a);
                        }
                        break;
                    case 3:
                        if (frameIndex >= 0 && frameIndex < ColorPalette.pulseColors3.length) {
                            batch.setColor(ColorPalette.pulseColors3[frameIndex].r, ColorPalette.pulseColors3[frameIndex].g, ColorPalette.pulseColors3[frameIndex].b, ColorPalette.pulseColors3[frameIndex].a);
                        }
                        break;
                    case 4:
                        if (frameIndex >= 0 && frameIndex < ColorPalette.pulseColors4.length) {
                            batch.setColor(ColorPalette.pulseColors4[frameIndex].r, ColorPalette.pulseColors4[frameIndex].g, ColorPalette.pulseColors4[frameIndex].b, ColorPalette.pulseColors4[frameIndex].a);
                        }
                        break;
                    case 5:
                        if (frameIndex >= 0 && frameIndex < ColorPalette.pulseColors5.length) {
                            batch.setColor(ColorPalette.pulseColors5[frameIndex].r, ColorPalette.pulseColors5[frameIndex].g, ColorPalette.pulseColors5[frameIndex].b, ColorPalette.pulseColors5[frameIndex].a);
                        }
                        break;
                    case 6:
                        if (frameIndex >= 0 && frameIndex < ColorPalette.pulseColors6.length) {
                            batch.setColor(ColorPalette.pulseColors6[frameIndex].r, ColorPalette.pulseColors6[frameIndex].g, ColorPalette.pulseColors6[frameIndex].b, ColorPalette.pulseColors6[frameIndex].a);
                        }
                        break;
                    default:
                        break;
                }
            }

            // Step 0 draws region 0 at 80% size under region 1 at full size. Steps 1 to 3 draw
            // only region step+1, so regions 2 to 4 appear one at a time, and step 4 draws
            // nothing.
            if (frameIndex == 0 && frameIndex + 1 < frameCount) {
                // Two regions, one over the other
                // Current region
                if (pulseRegions != null && frameIndex >= 0 && frameIndex < pulseRegions.length && frameOffsets != null && frameIndex < frameOffsets.length && frameOffsets[frameIndex] != null && pulseRegions[frameIndex] != null) {
                    batch.draw(pulseRegions[frameIndex], offsetX + frameOffsets[frameIndex].x, offsetY + frameOffsets[frameIndex].y, pulseRegions[frameIndex].getRegionWidth() * 0.8f, pulseRegions[frameIndex].getRegionHeight() * 0.8f);
                }
                // Next region
                if (pulseRegions != null && frameIndex + 1 >= 0 && frameIndex + 1 < pulseRegions.length && frameOffsets != null && frameIndex + 1 < frameOffsets.length && frameOffsets[frameIndex + 1] != null && pulseRegions[frameIndex + 1] != null) {
                    batch.draw(pulseRegions[frameIndex + 1], offsetX + frameOffsets[frameIndex + 1].x, offsetY + frameOffsets[frameIndex + 1].y, pulseRegions[frameIndex + 1].getRegionWidth(), pulseRegions[frameIndex + 1].getRegionHeight());
                }
            } else if (frameIndex != 0 && frameIndex + 1 < frameCount) {
                // Only the next region
                // Next region
                if (pulseRegions != null && frameIndex + 1 >= 0 && frameIndex + 1 < pulseRegions.length && frameOffsets != null && frameIndex + 1 < frameOffsets.length && frameOffsets[frameIndex + 1] != null && pulseRegions[frameIndex + 1] != null) {
                    batch.draw(pulseRegions[frameIndex + 1], offsetX + frameOffsets[frameIndex + 1].x, offsetY + frameOffsets[frameIndex + 1].y, pulseRegions[frameIndex + 1].getRegionWidth(), pulseRegions[frameIndex + 1].getRegionHeight());
                }
            }

            // Has the effect ended?
            if (frameIndex + 1 >= frameCount) {
                // With frameDuration 40 this point is reached once elapsed is 160 or more;
                // resetting elapsed makes the next run start again from step 0.
                visible = true;
                elapsed = 0;
                idle = true;
            }
        } else {
            // Starting call: nothing is drawn and no time is counted, so the run's clock begins
            // with the following update.
            idle = false;
            playSound();
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public void reset() {
        // A reused effect draws untinted until setColorIndex is called again.
        colorIndex = -1;
        visible = true;
        elapsed = 0;
        idle = true;
    }

    /**
     * Uses the throttled player for the bubble-disappear sound, and only when the loading screen,
     * its asset manager and the loaded sound all exist; otherwise the effect is silent.
     */
    public void playSound() {
        if (BubbleWorldGame.loadingScreen != null && BubbleWorldGame.loadingScreen.getAssetManager() != null && BubbleWorldGame.loadingScreen.getAssetManager().isLoaded(MusicPaths.bubbleDisappearPath)) {
            SoundPlayer.playThrottledSound(BubbleWorldGame.loadingScreen.getAssetManager().get(MusicPaths.bubbleDisappearPath, Sound.class));
        }
    }
}
