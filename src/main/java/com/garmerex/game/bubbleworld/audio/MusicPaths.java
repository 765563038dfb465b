/*
 * Holds the relative paths of the game's audio files as public static string fields, every one
 * under the "music/" folder with an ".ogg" extension. The fields are not final, so any code can
 * reassign a path.
 */
package com.garmerex.game.bubbleworld.audio;

/**
 * 这个类中包含了游戏中语音文件的路径
 * 
 * 
 */
public class MusicPaths {
/**
 * sceneMusicPath names its own file, separate from the three numbered scene tracks further down.
 */
public static String sceneMusicPath = "music/scene_music.ogg";
	
	public static String newRecordDownPath = "music/newRecordDown.ogg";
	public static String levelUpPath = "music/levelUp.ogg";
	
	public static String readyGoPath = "music/readyGo.ogg";
    public static String collisionWallPath = "music/collisionWall.ogg";
    
    public static String bubbleDownPath = "music/bubbleDown.ogg";
    
    public static String bubbleDisappearPath = "music/bubbleDisappear.ogg";
    public static String bubbleNotDisappearPath = "music/bubbleNotDisappear.ogg";
    
    public static String launcherBubblePath = "music/launcherBubble.ogg";
    
    public static String waterBubbleExplosionPath = "music/waterBubbleExplosion.ogg";
    public static String iceExplosionPath = "music/iceExplosion.ogg";
    
    public static String bombExplosionPath = "music/bombExplosion.ogg";
    public static String lightingExplosionPath = "music/lightingExplosion.ogg";
    public static String fireBubbleExplosionPath = "music/fireBubbleExplosion.ogg";
    
    /**
     * Five combo paths numbered 1 to 5 in both the field name and the file name; no array collects
     * them here, so each one is reached only through its own field.
     */
    public static String combo1Path = "music/combo1.ogg";
    public static String combo2Path = "music/combo2.ogg";
    public static String combo3Path = "music/combo3.ogg";
    public static String combo4Path = "music/combo4.ogg";
    public static String combo5Path = "music/combo5.ogg";
    
    
    
    /**
     * Three scene tracks whose field and file names count first, second and third in words.
     */
    public static String sceneMusicFirstPath = "music/scene_music_first.ogg";
    public static String sceneMusicSecondPath = "music/scene_music_second.ogg";
    public static String sceneMusicThirdPath = "music/scene_music_third.ogg";
    
    /**
     * These star paths count with digits 1 to 3, unlike the scene tracks above, which use words.
     */
    public static String completeStar1Path = "music/completeStar1.ogg";
    public static String completeStar2Path = "music/completeStar2.ogg";
    public static String completeStar3Path = "music/completeStar3.ogg";
    
    public static String dragonLaughPath = "music/dragonLaugh.ogg";
    public static String dragonSadPath = "music/dragonSad.ogg";
    
    public static String buttonClickPath = "music/buttonClick.ogg";
    public static String changeBubblePath = "music/changeBubble.ogg";
    public static String changePagePath = "music/changePage.ogg";
    public static String gradePath = "music/grade.ogg";
}
