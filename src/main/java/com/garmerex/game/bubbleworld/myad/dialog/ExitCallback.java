package com.garmerex.game.bubbleworld.myad.dialog;

/**
 * Told when the player confirms leaving the game.
 */
public interface ExitCallback
{
	void onConfirm();
}
