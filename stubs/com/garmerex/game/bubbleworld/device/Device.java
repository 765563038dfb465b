package com.garmerex.game.bubbleworld.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.garmerex.game.bubbleworld.BubbleWorldGame;
import com.garmerex.game.bubbleworld.GameActivity;
import com.garmerex.game.bubbleworld.audio.SoundPlayer;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the device: its 480x800 screen, its finger and back key, and the GL thread that
 * draws frames. Runs inside Robolectric, on the main thread; a frame lasts 16 ms of Robolectric's
 * clock, which libGDX reads too.
 */
public final class Device {
    /** Only glGetString (AndroidGraphics.setupGL) and glViewport are called on it. */
    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
        (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0 stub" : null);

    public final GameActivity activity;
    private final AndroidGraphics graphics;

    /** Starts the app and draws frames until the loading screen has handed over. */
    public Device() {
        // every track lasts 10 minutes: a looping shadow player doubles its pending events each loop
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // a new process: Robolectric's clock restarts with each test, so the sound stamps do too
        SoundPlayer.lastPlayTime = SoundPlayer.lastRapidPlayTime = 0L;
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, 480, 800);
        until(() -> screen() != BubbleWorldGame.loadingScreen, 10000);
    }

    /** One frame: input events, render(), then the main looper's messages. */
    public void frame() {
        graphics.onDrawFrame(GL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    public void waitMs(long ms) {
        for (long t = 0; t < ms; t += 16) frame();
    }

    /** Frames until the condition holds, at most ms of the app's time; true when it held. */
    public boolean until(BooleanSupplier condition, long ms) {
        for (long t = 0; t < ms; t += 16) {
            if (condition.getAsBoolean()) return true;
            frame();
            try { Thread.sleep(2); } catch (InterruptedException e) { throw new IllegalStateException(e); } // the asset loader's thread runs meanwhile
        }
        return condition.getAsBoolean();
    }

    /** A finger down then up at screen pixels x, y (y from the top), then one frame. */
    public void tap(int x, int y) {
        AlertDialog dialog = dialog();
        if (dialog != null) {
            tapDialog(dialog, x, y);
        } else {
            long t = SystemClock.uptimeMillis();
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        frame();
    }

    /** A dialog takes the finger: the button under it is pressed. */
    private static void tapDialog(AlertDialog dialog, int x, int y) {
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            android.view.View button = dialog.getButton(which);
            int[] at = new int[2];
            button.getLocationOnScreen(at);
            if (x >= at[0] && x < at[0] + button.getWidth() && y >= at[1] && y < at[1] + button.getHeight()) {
                button.performClick();
            }
        }
    }

    /** The back key, down then up; a showing dialog takes it. */
    public void back() {
        AlertDialog dialog = dialog();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) dialog.dispatchKeyEvent(key); else activity.dispatchKeyEvent(key);
        }
        frame();
    }

    public Screen screen() {
        return activity.getApplicationListener() instanceof BubbleWorldGame
            ? ((BubbleWorldGame) activity.getApplicationListener()).getScreen() : null;
    }

    /** The state of the screen shown, or null where it has no getState(). */
    public Integer state() {
        try {
            return (Integer) screen().getClass().getMethod("getState").invoke(screen());
        } catch (ReflectiveOperationException | NullPointerException e) {
            return null;
        }
    }

    /** The latest dialog, while it shows. */
    public static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** What a person would see: the screen and its state, a dialog, an app started, finishing. */
    public String describe() {
        StringBuilder seen = new StringBuilder("screen " + (screen() == null ? "none" : screen().getClass().getSimpleName()));
        if (state() != null) seen.append(" state ").append(state());
        AlertDialog dialog = dialog();
        if (dialog != null) seen.append("\ndialog \"").append(shadowOf(dialog).getMessage()).append("\" (buttons: ")
            .append(buttonText(dialog, AlertDialog.BUTTON_POSITIVE)).append(", ").append(buttonText(dialog, AlertDialog.BUTTON_NEGATIVE)).append(")");
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
            Intent shown = inner != null ? inner : started;
            seen.append("\nstarted ").append(started.getAction()).append(inner != null ? " of " + inner.getAction() : "")
                .append(shown.getData() != null ? " " + shown.getData() : "")
                .append(shown.getStringExtra(Intent.EXTRA_TEXT) != null ? " \"" + shown.getStringExtra(Intent.EXTRA_TEXT) + "\"" : "");
        }
        if (activity.isFinishing()) seen.append("\nthe app is finishing");
        return seen.toString();
    }

    private static String buttonText(AlertDialog dialog, int which) {
        android.view.View button = dialog.getButton(which);
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        return ((android.widget.Button) button).getText() + " at " + at[0] + "," + at[1] + " " + button.getWidth() + "x" + button.getHeight();
    }
}
