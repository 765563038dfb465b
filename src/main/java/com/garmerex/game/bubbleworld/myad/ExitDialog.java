package com.garmerex.game.bubbleworld.myad;

import android.app.Activity;
import android.app.AlertDialog;

import com.garmerex.game.bubbleworld.myad.dialog.ExitCallback;

/**
 * Asks on the UI thread whether to leave; Yes calls the callback, No only closes the dialog.
 */
public class ExitDialog
{
	public static void show(final Activity activity, final ExitCallback callback)
	{
		activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
				.setMessage("Leave the game?")
				.setPositiveButton("Yes", (dialog, which) -> callback.onConfirm())
				.setNegativeButton("No", null)
				.show());
	}
}
