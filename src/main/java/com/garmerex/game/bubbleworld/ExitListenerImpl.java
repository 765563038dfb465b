/*
 * Confirm handler for the exit dialog: it calls exit on the shared GameActivity instance, then
 * sets the static exiting flag.
 */
package com.garmerex.game.bubbleworld;

import com.garmerex.game.bubbleworld.myad.dialog.ExitCallback;

class ExitListenerImpl
	implements ExitCallback
{

	final GameScreen gameScreen;

	ExitListenerImpl(GameScreen gamescreen)
	{
		gameScreen = gamescreen;
	}

	@Override
	public void onConfirm()
	{
		((GameActivity)GameActivity.instance).exit();
		GameActivity.exiting = true;
	}
}
