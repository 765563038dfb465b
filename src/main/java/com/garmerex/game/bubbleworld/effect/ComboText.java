/*
 * Shows a combo banner: the combo image followed by the combo count, with the points value centred
 * one line below. Callers set the position, count and points, then call update every frame. After
 * a 200 ms delay the banner scales in for 400 ms, then holds at full size for 200 ms while the
 * combo sound plays once, then rises for 1200 ms. At 2000 ms the timeline restarts from zero and
 * isFinished turns true, staying true until reset.
 */
package com.garmerex.game.bubbleworld.effect;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.garmerex.game.bubbleworld.BubbleWorldGame;
import com.garmerex.game.bubbleworld.audio.MusicPaths;
import com.garmerex.game.bubbleworld.audio.SoundPlayer;
import com.garmerex.game.bubbleworld.util.NumberDrawer;

public class ComboText extends Effect {
    /**
     * Every later phase boundary is built from this value: scale-in ends at 600 ms, the hold ends
     * at 800 ms and the rise ends at 2000 ms.
     */
    private final int startDelay = 200; // ms
    private float centerX = 0;
    private float baseY = 0;
    private int comboCount = 0;
    private long points = 0;
    /**
     * Makes the hold phase play the sound only on its first frame; it is set back to true at the
     * end of the timeline and by reset.
     */
    private boolean soundPending = true;
    private boolean finished = false;
    private float alpha = 1.0f;
    /**
     * Kept as a float in milliseconds, so fractional frame times add up without being dropped.
     */
    private float elapsed = 0;
    private float scaleX;
    private float scaleY;
    private float totalWidth;
    private float x;
    private float textWidth;

    public void setPosition(float x, float y) {
        centerX = x;
        baseY = y;
        // Only X is clamped, into 90..390, so the banner stays clear of the sides; 30 becomes 90,
        // 450 becomes 390, and Y is kept as given.
        if (centerX >= 390f) {
            centerX = 390f;
        } else if (centerX <= 90f) {
            centerX = 90f;
        }
    }

    public void setComboCount(int count) {
        comboCount = count;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public void update(SpriteBatch batch, TextureRegion comboRegion, TextureAtlas atlas, float deltaTime) {
        elapsed += deltaTime * 1000; // seconds to milliseconds

        if (elapsed < 0 || elapsed >= startDelay) {
            // Scale-in after the start delay
            if (elapsed >= startDelay && elapsed < startDelay + 400) {

                // Scale
                scaleX = 0.0025f * (elapsed - startDelay);
                scaleY = 0.0025f * (elapsed - startDelay);

                // A scale below 0 becomes 0.1
                if (scaleX < 0) {
                    scaleX = 0.1f;
                }
                if (scaleY < 0) {
                    scaleY = 0.1f;
                }

                // Combo image
                if (comboRegion != null) {
                    // Scale grows by 0.0025 per ms, from 0 at 200 ms to 1 at 600 ms. Width is the
                    // image plus 23 px per digit of the count, scaled so the group stays centred
                    // as it grows. For example, a 100 px image, count 12 and elapsed 400 give
                    // scale 0.5, width (100+46)*0.5=73 and x = centerX-36.5.
                    totalWidth = (comboRegion.getRegionWidth() + String.valueOf(comboCount).length() * 23f) * scaleX; // scaled
                    x = centerX - totalWidth / 2;
                    // The count is drawn just right of the scaled image. NumberDrawer gets only
                    // the 23 px spacing and not the scale.
                    batch.draw(comboRegion, x, baseY - 30, comboRegion.getRegionWidth() * scaleX, comboRegion.getRegionHeight() * scaleY);

                    // Combo count in the number font
                    NumberDrawer.drawNumber(batch, String.valueOf(comboCount), atlas.findRegions("combo_num").toArray(TextureRegion.class), x + comboRegion.getRegionWidth() * scaleX, baseY - 30, 23f);
                }

                // Points are centred on their own, 15 px below the combo line. They are drawn even
                // when comboRegion is null, but atlas must not be null.
                textWidth = (String.valueOf(points).length() * 23f) * scaleX; // scaled
                // Points use the same 23 px per digit times the scale; 1500 at scale 0.5 is 46 px
                // wide, so x = centerX-23.
                x = centerX - textWidth / 2; // x again, to centre the points
                // Points, scaled
                NumberDrawer.drawNumber(batch, String.valueOf(points), atlas.findRegions("combo_num").toArray(TextureRegion.class), x, baseY - 30 - 15, 23f);
            }

            // Hold after the scale-in
            if (elapsed >= startDelay + 400 && elapsed < startDelay + 400 + 200) {
                // Combo image
                if (comboRegion != null) {
                    // Hold phase: same layout at scale 1, so with a 100 px image and count 12 the
                    // width is 146 and x = centerX-73.
                    totalWidth = (comboRegion.getRegionWidth() + String.valueOf(comboCount).length() * 23f);
                    x = centerX - totalWidth / 2;
                    batch.draw(comboRegion, x, baseY - 30, comboRegion.getRegionWidth(), comboRegion.getRegionHeight());

                    // Combo count in the number font
                    NumberDrawer.drawNumber(batch, String.valueOf(comboCount), atlas.findRegions("combo_num").toArray(TextureRegion.class), x + comboRegion.getRegionWidth(), baseY - 30, 23f);
                }

                textWidth = (String.valueOf(points).length() * 23f);
                x = centerX - textWidth / 2; // x again, to centre the points
                // Points, unscaled
                NumberDrawer.drawNumber(batch, String.valueOf(points), atlas.findRegions("combo_num").toArray(TextureRegion.class), x, baseY - 30 - 15, 23f);

                // The sound plays on the first update that falls in 600..800 ms; if a single frame
                // jumps past this window, that run plays no sound.
                if (soundPending) {
                    playSound();
                    soundPending = false;
                }
            } else if (elapsed >= startDelay + 400 + 200 && elapsed < startDelay + 400 + 200 + 1200) {
                // Combo image, rising
                if (comboRegion != null) {
                    // Rise phase: both lines climb 0.024 px per ms after 800 ms, which is 28.8 px
                    // over 1200 ms; at 1400 ms they are 14.4 px higher.
                    totalWidth = (comboRegion.getRegionWidth() + String.valueOf(comboCount).length() * 23f);
                    x = centerX - totalWidth / 2;
                    if (alpha <= 0) {
                        alpha = 0; // Asegurar que la opacidad no sea menor a 0
                    }
                    batch.draw(comboRegion, x, ((baseY - 30) + 0.024f * (elapsed - (startDelay + 400 + 200))), comboRegion.getRegionWidth(), comboRegion.getRegionHeight());
                    // Combo count in the number font
                    NumberDrawer.drawNumber(batch, String.valueOf(comboCount), atlas.findRegions("combo_num").toArray(TextureRegion.class), x + comboRegion.getRegionWidth(), ((baseY - 30) + 0.024f * (elapsed - (startDelay + 400 + 200))), 23f);
                }
                textWidth = (String.valueOf(points).length() * 23f);
                x = centerX - textWidth / 2; // x again, to centre the points
                // Points, rising
                if (alpha <= 0) {
                    alpha = 0; // Asegurar que la opacidad no sea menor a 0
                }
                NumberDrawer.drawNumber(batch, String.valueOf(points), atlas.findRegions("combo_num").toArray(TextureRegion.class), x, ((baseY - 30 - 15) + 0.024f * (elapsed - (startDelay + 400 + 200))), 23f);
            }
            alpha = 1f - (1.0f * (elapsed - (startDelay + 400 + 200)) / 1200f);

        }
        // Once 2000 ms is reached, elapsed goes back to 0, so further update calls replay the
        // delay and the whole animation while finished stays true.
        if (elapsed >= startDelay + 400 + 200 + 1200) { // End of the timeline
            elapsed = 0;
            finished = true;
            soundPending = true;
            alpha = 1.0f;

        }
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void reset() {
        // Every field the timeline reads goes back to its start value; scale, widths and x are
        // left alone because each phase recomputes them.
        super.reset();
        centerX = 0;
        baseY = 0;
        comboCount = 0;
        points = 0;
        soundPending = true;
        finished = false;
        alpha = 1.0f;
        elapsed = 0;
    }

    public void playSound() {
        // The combo sound is picked by count: 2 to 5 map to combo1Path to combo4Path, 6 and above
        // to combo5Path, and counts below 2 play nothing. Each also needs the loading screen, its
        // asset manager and the loaded sound.
        if (comboCount == 2) {
            if (BubbleWorldGame.loadingScreen != null && BubbleWorldGame.loadingScreen.getAssetManager() != null && BubbleWorldGame.loadingScreen.getAssetManager().isLoaded(MusicPaths.combo1Path)) {
                SoundPlayer.playSound(BubbleWorldGame.loadingScreen.getAssetManager().get(MusicPaths.combo1Path, Sound.class));
            }
        } else if (comboCount == 3) {
            if (BubbleWorldGame.loadingScreen != null && BubbleWorldGame.loadingScreen.getAssetManager() != null && BubbleWorldGame.loadingScreen.getAssetManager().isLoaded(MusicPaths.combo2Path)) {
                SoundPlayer.playSound(BubbleWorldGame.loadingScreen.getAssetManager().get(MusicPaths.combo2Path, Sound.class));
            }
        } else if (comboCount == 4) {
            if (BubbleWorldGame.loadingScreen != null && BubbleWorldGame.loadingScreen.getAssetManager() != null && BubbleWorldGame.loadingScreen.getAssetManager().isLoaded(MusicPaths.combo3Path)) {
                SoundPlayer.playSound(BubbleWorldGame.loadingScreen.getAssetManager().get(MusicPaths.combo3Path, Sound.class));
            }
        } else if (comboCount == 5) {
            if (BubbleWorldGame.loadingScreen != null && BubbleWorldGame.loadingScreen.getAssetManager() != null && BubbleWorldGame.loadingScreen.getAssetManager().isLoaded(MusicPaths.combo4Path)) {
                SoundPlayer.playSound(BubbleWorldGame.loadingScreen.getAssetManager().get(MusicPaths.combo4Path, Sound.class));
            }
        } else if (comboCount >= 6) {
            if (BubbleWorldGame.loadingScreen != null && BubbleWorldGame.loadingScreen.getAssetManager() != null && BubbleWorldGame.loadingScreen.getAssetManager().isLoaded(MusicPaths.combo5Path)) {
                SoundPlayer.playSound(BubbleWorldGame.loadingScreen.getAssetManager().get(MusicPaths.combo5Path, Sound.class));
            }
        }
    }
}
