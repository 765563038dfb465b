/*
 * Starts the game on Android and lets the game reach back into the platform. onCreate publishes
 * the activity in a static field, loads the settings and hands control to BubbleWorldGame. After
 * that, game code posts numbered messages to handler to share a link or open the store page, and
 * calls exit to close the activity.
 */
package com.garmerex.game.bubbleworld;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.garmerex.game.bubbleworld.settings.GameSettings;

/**
 * The Android start. The game talks to it through the static fields and the handler's messages:
 * 4 shares the game, 7 opens its store page.
 */
public class GameActivity extends AndroidApplication
{
	public static Activity instance;
	/** Whose music plays: 0 the menu, 1-3 the three scenes. */
	public static int currentScene;
	public static boolean messagePending;
	public static boolean exiting;
	public static boolean inputLocked;

	/**
	 * Bound to the main looper, so a message sent from the game's render thread is handled on the
	 * Android main thread. A code other than 4 or 7 does nothing.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 4:
					Intent send = new Intent(Intent.ACTION_SEND);
					send.setType("text/plain");
					send.putExtra(Intent.EXTRA_TEXT, "Bubble World https://play.google.com/store/apps/details?id=" + getPackageName());
					startActivity(Intent.createChooser(send, "Share"));
					break;
				case 7:
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		GameSettings.load(this);
		initialize(new BubbleWorldGame(), new AndroidApplicationConfiguration());
	}

	public void exit()
	{
		finish();
	}
}
