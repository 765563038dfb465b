package com.garmerex.game.bubbleworld.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.garmerex.game.bubbleworld.assets.AssetNames;

/**
 * The switches and the progress of the three scenes (0 forest, 1 crystal, 2 gobi), kept in the
 * SharedPreferences file AssetNames.shootBubbleName under AssetNames' keys. load must run before
 * the screens are built.
 */
public class GameSettings
{
	public static final int LEVELS = 64;

	public static boolean musicEnabled, soundEnabled;
	public static boolean forestUnlocked, crystalUnlocked, gobiUnlocked;
	public static int forestScore, crystalScore, gobiScore;
	/** The last level played, from 1. */
	public static int forestLevel, crystalLevel, gobiLevel;
	/** How many levels are open, from 1. */
	public static int mode0Unlocked, mode1Unlocked, mode2Unlocked;
	/** The best stars (0-3) of each level, level n at index n - 1. */
	public static int[] mode0Stars = new int[LEVELS], mode1Stars = new int[LEVELS], mode2Stars = new int[LEVELS];

	private static SharedPreferences preferences;

	public static void load(Context context)
	{
		preferences = context.getSharedPreferences(AssetNames.shootBubbleName, Context.MODE_PRIVATE);
		musicEnabled = preferences.getBoolean("music", true);
		soundEnabled = preferences.getBoolean("sound", true);
		forestUnlocked = preferences.getBoolean(AssetNames.firstCanUse, true);
		crystalUnlocked = preferences.getBoolean(AssetNames.secondCanUse, false);
		gobiUnlocked = preferences.getBoolean(AssetNames.thirdCanUse, false);
		mode0Unlocked = preferences.getInt(AssetNames.firstCanUseIndex, 1);
		mode1Unlocked = preferences.getInt(AssetNames.secondCanUseIndex, 1);
		mode2Unlocked = preferences.getInt(AssetNames.thirdCanUseIndex, 1);
		forestLevel = preferences.getInt(AssetNames.firstStopIndex, 1);
		crystalLevel = preferences.getInt(AssetNames.secondStopIndex, 1);
		gobiLevel = preferences.getInt(AssetNames.thirdStopIndex, 1);
		forestScore = preferences.getInt(AssetNames.shootBubbleFirst, 0);
		crystalScore = preferences.getInt(AssetNames.shootBubbleSecond, 0);
		gobiScore = preferences.getInt(AssetNames.shootBubbleThird, 0);
		loadStars(mode0Stars, 0);
		loadStars(mode1Stars, 1);
		loadStars(mode2Stars, 2);
	}

	/** A scene's stars are one string of digits under rowScores + the scene. */
	private static void loadStars(int[] stars, int scene)
	{
		String digits = preferences.getString(AssetNames.rowScores + scene, "");
		for (int i = 0; i < LEVELS; i++)
		{
			stars[i] = i < digits.length() ? digits.charAt(i) - '0' : 0;
		}
	}

	private static String starDigits(int[] stars)
	{
		StringBuilder digits = new StringBuilder();
		for (int star : stars)
		{
			digits.append(star);
		}
		return digits.toString();
	}

	public static void save()
	{
		preferences.edit()
				.putBoolean(AssetNames.firstCanUse, forestUnlocked)
				.putBoolean(AssetNames.secondCanUse, crystalUnlocked)
				.putBoolean(AssetNames.thirdCanUse, gobiUnlocked)
				.putInt(AssetNames.firstCanUseIndex, mode0Unlocked)
				.putInt(AssetNames.secondCanUseIndex, mode1Unlocked)
				.putInt(AssetNames.thirdCanUseIndex, mode2Unlocked)
				.putInt(AssetNames.firstStopIndex, forestLevel)
				.putInt(AssetNames.secondStopIndex, crystalLevel)
				.putInt(AssetNames.thirdStopIndex, gobiLevel)
				.putInt(AssetNames.shootBubbleFirst, forestScore)
				.putInt(AssetNames.shootBubbleSecond, crystalScore)
				.putInt(AssetNames.shootBubbleThird, gobiScore)
				.putString(AssetNames.rowScores + 0, starDigits(mode0Stars))
				.putString(AssetNames.rowScores + 1, starDigits(mode1Stars))
				.putString(AssetNames.rowScores + 2, starDigits(mode2Stars))
				.apply();
	}

	/**
	 * A won puzzle level: its best stars, the next level open, the scene's score when higher and
	 * this level as the last played. Winning a scene's level 64 unlocks the next scene. All saved.
	 */
	public static void completeLevel(int scene, int level, int stars, int score)
	{
		int[] best = scene == 0 ? mode0Stars : scene == 1 ? mode1Stars : mode2Stars;
		best[level - 1] = Math.max(best[level - 1], stars);
		int open = Math.min(level + 1, LEVELS);
		if (scene == 0)
		{
			mode0Unlocked = Math.max(mode0Unlocked, open);
			forestLevel = level;
			crystalUnlocked |= level == LEVELS;
		}
		else if (scene == 1)
		{
			mode1Unlocked = Math.max(mode1Unlocked, open);
			crystalLevel = level;
			gobiUnlocked |= level == LEVELS;
		}
		else
		{
			mode2Unlocked = Math.max(mode2Unlocked, open);
			gobiLevel = level;
		}
		recordScore(scene, score);
	}

	/**
	 * Keeps score as the scene's score when it is higher, and saves; true when it was.
	 */
	public static boolean recordScore(int scene, int score)
	{
		boolean higher = score > (scene == 0 ? forestScore : scene == 1 ? crystalScore : gobiScore);
		if (higher && scene == 0)
			forestScore = score;
		else if (higher && scene == 1)
			crystalScore = score;
		else if (higher)
			gobiScore = score;
		save();
		return higher;
	}

	public static void saveMusicEnabled(boolean enabled)
	{
		preferences.edit().putBoolean("music", enabled).apply();
	}

	public static void saveSoundEnabled(boolean enabled)
	{
		preferences.edit().putBoolean("sound", enabled).apply();
	}

	public static void setSelectedScene(int scene)
	{
		preferences.edit().putInt(AssetNames.shootBubbleStopIndex, scene).apply();
	}
}
