/*
 * Holds the string keys the game uses to find its images, as public static fields grouped by
 * screen and effect, plus arrays that gather related keys into ordered sequences. Most values are
 * bare keys such as "redBubble", some are relative paths ending in ".pack" under "image/", and
 * some are file names ending in ".png". Each array is built once, during class initialization,
 * from the single fields declared above it, so it holds whatever those fields held at that moment.
 * The fields are not final, and reassigning one later leaves every array that copied it unchanged.
 * A few arrays share index order with one another, as noted at each of them.
 */
package com.garmerex.game.bubbleworld.assets;

/**
 * 这个类中包含了游戏中各种资源图片的名称
 * 
 * 
 */
public class AssetNames {
	
	/**
	 * Three matching groups, first, second and third, each with a can-use key, a can-use-index key
	 * and a stop-index key; like the shootbubble keys mixed in among them, they are bare strings
	 * with no folder or extension.
	 */
	public static String firstCanUse = "first_can_use";
	public static String firstCanUseIndex = "first_can_use_index";
	public static String firstStopIndex = "first_stop_index";
	public static String shootBubbleLaterClickedFirst = "shootbubble_later_clicked_first";
	public static String shootBubbleLaterClickedSecond = "shootbubble_later_clicked_second";
	public static String shootBubbleRateClicked = "shootbubble_rate_clicked";
	public static String shootBubbleStopIndex = "shootbubble_stop_index";
	public static String secondCanUse = "second_can_use";
	public static String secondCanUseIndex = "second_can_use_index";
	public static String secondStopIndex = "second_stop_index";
	public static String shootBubbleFirst = "shootbubble_first";
	public static String shootBubbleName = "shootbubble_name";
	public static String shootBubbleSecond = "shootbubble_second";
	public static String shootBubbleThird = "shootbubble_third";
	public static String thirdCanUse = "third_can_use";
	public static String thirdCanUseIndex = "third_can_use_index";
	public static String thirdStopIndex = "third_stop_index";
	
	public static String rowScores = "rowScores";
	
	/**
	 * A relative file path with the "image/" folder and ".pack" extension, unlike the bare keys
	 * around it; windowPack, gamePack, numFontPack and menuPack below use the same form.
	 */
	public static String worldPack = "image/world.pack";
	public static String playFont = "playFont";
	
	public static String sceneLeftDirection = "sceneLeftDirection";
	public static String sceneRightDirection = "sceneRightDirection";
	
	public static String comingSoon = "comingsoon";
	
	public static String sceneSelectCrystal = "sceneSelectCrystal";
	public static String sceneSelectCrystalLocked = "sceneSelectCrystalLocked";
	public static String sceneSelectForest = "sceneSelectForest";
	public static String sceneSelectGobi = "sceneSelectGobi";
	public static String sceneSelectGobiLocked = "sceneSelectGobiLocked";
	/**
	 * Holds "lock", the same text as lockAsset further down, but the two are separate fields, so
	 * reassigning one does not change the other.
	 */
	public static String sceneSelectLock = "lock";
	public static String sceneSelectStar = "sceneSelectStar";
	public static String selectBackground = "selectBackground";
	/**
	 * A file name with its ".png" extension, not a bare key; the other fields ending in Png follow
	 * the same form.
	 */
	public static String sceneNumberPng = "scene_number.png";
	public static String buttonMenuPng = "button_menu.png";
	public static String buttonPlay = "buttonPlay";
	public static String passNumberFontPng = "pass_number_font.png";
	
	//pass select
	public static String passSelectBack = "passSelectBack";
	public static String passSelectBackgroundPng = "pass_select_background.png";
	public static String levelOpen = "lvopen";
	public static String levelLock = "lvlock";
	public static String passSelectStar = "passSelectStar";
	/**
	 * Same path text as windowPack just below; the two are independent fields, so a change to one
	 * path must be made to both to keep them equal.
	 */
	public static String passSelectWindowPack = "image/window.pack";
	
   public static String windowPack = "image/window.pack";
   
   public static String gamePack = "image/game.pack";
   
   public static String numFontPack = "image/numfont.pack";
   
   public static String readyGo = "readygo";
   
   public static String swapBubble = "swapBubble";
   
   /**
    * Frame keys for a fire effect, numbered in the field names; fireInNames, fireOutNames and
    * fireExplosionNames below copy them in this numbered order.
    */
   public static String fireInFirst = "fireInFirst";
   public static String fireInSecond = "fireInSecond";
   public static String fireInThird = "fireInThird";
   
   public static String fireOutFirst = "fireOutFirst";
   public static String fireOutSecond = "fireOutSecond";
   public static String fireOutThird = "fireOutThird";
   public static String fireOutFouth = "fireOutFouth";
   
   public static String fireExplosionFirst = "fireExplosionFirst";
   public static String fireExplosionSecond = "fireExplosionSecond";
   public static String fireExplosionThird = "fireExplosionThird";
   public static String fireExplosionFouth = "fireExplosionFouth";
   public static String fireExplosionFifth = "fireExplosionFifth";
   public static String fireExplosionSix = "fireExplosionSix";
   public static String fireExplosionSeven = "fireExplosionSeven";
   public static String fireExplosionEight = "fireExplosionEight";
   
   //fire bubble
   public static String fireBubbleAdd = "fireBubbleAdd";
   public static String fireBubbleBackground = "fireBubbleBackground";
   public static String fireBubbleBottom = "fireBubbleBottom";
   /**
    * These four .png names run first, fouth, second, third here, but that listing order has no
    * effect, since no array below collects them.
    */
   public static String fireBubbleFirstPng = "fire_bubble_first.png";
   public static String fireBubbleFouthPng = "fire_bubble_fouth.png";
   public static String fireBubbleSecondPng = "fire_bubble_second.png";
   public static String fireBubbleThirdPng = "fire_bubble_third.png";
   public static String fireBubbleTouchDown = "fireBubbleTouchDown";
   
  
   /**
    * One point key per bubble colour plus a fire point; pointNames below copies them in this same
    * order.
    */
   public static String redPoint = "redPoint";
   public static String orangePoint = "orangePoint";
   public static String yellowPoint = "yellowPoint";
   public static String greenPoint = "greenPoint";
   public static String bluePoint = "bluePoint";
   public static String qingPoint = "qingPoint";
   public static String purplePoint = "purplePoint";
   public static String firePoint = "firePoint";
   
   public static String hint = "hint";

   
   public static String bombFirst = "bombFirst";
   public static String bombSecond = "bombSecond";
   public static String bombThird = "bombThird";
   
   public static String bombParticularFirst = "bombParticularFirst";
   public static String bombParticularSecond = "bombParticularSecond";
   public static String bombParticularThird = "bombParticularThird";
   public static String bombParticularFouth = "bombParticularFouth";
   public static String bombParticularFifth = "bombParticularFifth";
   public static String bombParticularSix = "bombParticularSix";
   public static String bombParticularSeven = "bombParticularSeven";
   
   /**
    * Eighteen bubble keys: seven colours first, then the special kinds; normalBubbleNames below
    * copies them in this order, and bubbleColorNames reuses the eleven special keys unchanged.
    */
   public static String redBubble = "redBubble";
   public static String orangeBubble = "orangeBubble";
   public static String yellowBubble = "yellowBubble";
   public static String greenBubble = "greenBubble";
   public static String blueBubble = "blueBubble";
   public static String qingBubble = "qingBubble";
   public static String purpleBubble = "purpleBubble";
   public static String iceBubble = "iceBubble";
   public static String waterBubble = "waterBubble";
   public static String lightingBubble = "lightingBubble";
   public static String ironBubble = "ironBubble";
   public static String woodBubble = "woodBubble";
   public static String dyeingBubble = "dyeingBubble";
   public static String fireBubble = "fireBubble";
   public static String bombBubble = "bombBubble";
   public static String expansionBubble = "expansionBubble";
   public static String upBubble = "upBubble";
   public static String downBubble = "downBubble";
   
   /**
    * Colour keys exist only for the seven coloured bubbles; bubbleColorNames below uses them for
    * its first seven slots.
    */
   public static String redBubbleColor = "redBubbleColor";
   public static String orangeBubbleColor = "orangeBubbleColor";
   public static String yellowBubbleColor = "yellowBubbleColor";
   public static String greenBubbleColor = "greenBubbleColor";
   public static String blueBubbleColor = "blueBubbleColor";
   public static String qingBubbleColor = "qingBubbleColor";
   public static String purpleBubbleColor = "purpleBubbleColor";
   
   /**
    * The first two of these keys carry the words Color and Star rather than an ordinal, yet
    * normalBubbleExplosionNames still puts them ahead of First, Second and Third.
    */
   public static String normalBubbleExplosionColor = "normalBubbleExplosionColor";
   public static String normalBubbleExplosionStar = "normalBubbleExplosionStar";
   public static String normalBubbleExplosionFirst = "normalBubbleExplosionFirst";
   public static String normalBubbleExplosionSecond = "normalBubbleExplosionSecond";
   public static String normalBubbleExplosionThird = "normalBubbleExplosionThird";
   
   public static String waterExplosionFirst = "waterExplosionFirst";
   public static String waterExplosionSecond = "waterExplosionSecond";
   public static String waterExplosionThird = "waterExplosionThird";
   public static String waterExplosionFouth = "waterExplosionFouth";
   
   public static String iceExplosionFirst = "iceExplosionFirst";
   public static String iceExplosionSecond = "iceExplosionSecond";
   public static String iceExplosionThird = "iceExplosionThird";
   public static String iceExplosionFouth = "iceExplosionFouth";
   
   public static String lightingFirst = "lightingFirst";
   public static String lightingSecond = "lightingSecond";
   public static String lightingThird = "lightingThird";
   public static String lightingFouth = "lightingFouth";
   public static String lightingFifth = "lightingFifth";
   
   public static String lightingParticularFirst = "lightingParticularFirst";
   public static String lightingParticularSecond = "lightingParticularSecond";
   public static String lightingParticularThird = "lightingParticularThird";
   public static String lightingParticularFouth = "lightingParticularFouth";
   
   public static String lightingSmallParticular = "lightingSmallParticular";
   public static String lightingStarsParticular = "lightingStarsParticular";
   
   
   public static String securityLineFirst = "securityLineFirst";
   public static String securityLineSecond = "securityLineSecond";
   
   public static String securityLineFirstParticular = "securityLineFirstParticular";
   public static String securityLineSecondParticular = "securityLineSecondParticular";
   public static String securityLineThirdParticular = "securityLineThirdParticular";
   public static String securityLineFouthParticular = "securityLineFouthParticular";
   public static String securityLineFifthParticular = "securityLineFifthParticular";
   public static String securityLineSixParticular = "securityLineSixParticular";
   public static String securityLineSevenParticular = "securityLineSevenParticular";
   public static String securityLineEightParticular = "securityLineEightParticular";
   public static String securityLineNineParticular = "securityLineNineParticular";
   
   
   public static String victoryStarsFirst = "victoryStarsFirst";
   public static String victoryStarsSecond = "victoryStarsSecond";
   public static String victoryStarsThird = "victoryStarsThird";
   public static String victoryStarsFouth = "victoryStarsFouth";
   public static String victoryStarsFifth = "victoryStarsFifth";
   
   public static String dragonVictoryFirst = "dragonVictoryFirst";
   public static String dragonVictorySecond = "dragonVictorySecond";
   public static String dragonVictoryThird = "dragonVictoryThird";
   
   public static String dragonBodySweatFirst = "dragonBodySweatFirst";
   public static String dragonBodySweatSecond = "dragonBodySweatSecond";
   
   public static String dragonSweatFirstPng = "dragon_sweat_first.png";
   public static String dragonSweatSecondPng = "dragon_sweat_second.png";
   public static String dragonSweatThirdPng = "dragon_sweat_third.png";
   
   public static String hand = "hand";
   
       /**
        * The key text here does not always match the field name; modelVoice is "modelvoice" and
        * modelSound is "modelsound", in lower case, so lookups must use the value, not the field
        * name.
        */
       public static String modelArcade = "modelArcade";
	   public static String modelPuzzle = "modelPuzzle";
	   public static String modelHelp = "modelHelp";
	   public static String modelRate = "modelRate";
	   public static String modelBackground = "modelBackground";
	   public static String modelMore = "modelMore";
	   public static String modelSetting = "modelSetting";
       /**
        * Holds "modelRate", the same text as modelRate above, so both fields name one key.
        */
       public static String modelRateButton = "modelRate";
       public static String modelRateSecond = "modelRateSecond";
       public static String modelMoreSecond = "modelMoreSecond";
       public static String modelMoreLighting = "modelMoreLighting";
	   public static String modelVoice = "modelvoice";
	   public static String modelVoice1 = "modelvoice1";
	   public static String modelSound = "modelsound";
	   public static String modelSound1 = "modelsound1";
       /**
        * A relative pack path like worldPack, grouped with the menu keys rather than with the
        * other pack paths.
        */
       public static String menuPack = "image/menu.pack";
	 
       
	  //help
	  public static String circle = "circle";
	  public static String helpShader = "helpShader";
	//load
	  public static String loadingDot = "loadingDot";
	  public static String loadingBackground = "loadingBackground";
	//background image
	  public static String crystalBackground = "crystalBackground";
	  
	   public static String forestBackground = "forestBackground";
	  
	  public static String gobiBackground = "gobiBackground";
	  
	  
	  public static String gameScreenScorePng = "game_screen_score.png";
	 //gobi
	  public static String gobiGameScreenPack = "gobiGameScreenPack";
	  public static String gobiLeaf = "gobiLeaf";
	  public static String gobiLauncher = "gobiLauncher";
	  public static String gobiLeftFence = "gobiLeftFence";
	  public static String gobiRightFence = "gobiRightFence";
	  public static String gobiBottomLeftLeaf = "gobiBottomLeftLeaf";
	  public static String gobiBottomRightLeaf = "gobiBottomRightLeaf";
      
	  public static String firstGobiPack = "firstGobiPack";
	 //forest
	  public static String forestGameScreenPack = "forestGameScreenPack";
	  public static String forestLeaf = "forestLeaf";
	  public static String forestLauncher = "forestLauncher";
	  public static String forestLeftFence = "forestLeftFence";
	  public static String forestRightFence = "forestRightFence";
	  /**
	   * These two forest keys have no forest prefix, unlike gobiBottomLeftLeaf and
	   * gobiBottomRightLeaf in the gobi group.
	   */
	  public static String bottomLeftLeaf = "bottomLeftLeaf";
	  public static String bottomRightLeaf = "bottomRightLeaf";
      
	  public static String firstForestPack = "firstForestPack";
	  
	  //crystal
	  public static String crystalGameScreenPack = "crystalGameScreenPack";
	  public static String crystalLeftFence = "crystalLeftFence";
	  public static String crystalRightFence = "crystalRightFence";
	  public static String lockAsset = "lock";
	 
	  public static String firstCrystalPack = "firstCrystalPack";
	  
	  
	  /**
	   * Eleven description keys that line up by index with bubbleTypeNames; index 3 gives
	   * "woodDescription" here and "woodBubble" there.
	   */
	  public static String bubbleDescriptionKeys[] = {
	    		"normalDescription", "waterDescription", "iceDescription",
	    		"woodDescription", "ironDescription", "bombDescription",
	    		"lightingDescription", "dyeingDescription", "downDescription",
	    		"expansionDescription", "fireDescription"};
	    
	    /**
	     * Index 0 pairs "redBubble" with "normalDescription", so the single coloured entry covers
	     * the normal bubble; the other ten entries are the special kinds in the same order as the
	     * descriptions.
	     */
	    public static String bubbleTypeNames[] = {
	    		"redBubble","waterBubble", "iceBubble",
	    		"woodBubble", "ironBubble", "bombBubble",
	    		"lightingBubble", "dyeingBubble", "downBubble",
	    		"expansionBubble", "fireBubble"};
	   
	    // these three are never assigned here, so the array below holds nulls
	    public static String unusedFirst; 
	    public static String unusedSecond; 
	    
	    public static String unusedThird; 
		public static String[] unusedNames = new String[] {
			unusedThird,
			unusedSecond,
			unusedFirst,
		};

	/**
	 * Each array below copies the values of fields declared earlier; Java rejects a static
	 * initializer that reads a static field by its simple name before that field is declared, so
	 * these arrays must stay below their fields.
	 */
	public static String[] dragonVictoryNames = new String[] {
		dragonVictoryFirst,
		dragonVictorySecond,
		dragonVictoryThird,
	};

	/**
	 * Two frame keys, first then second, in the order of their field names.
	 */
	public static String[] dragonBodySweatNames = new String[] {
		dragonBodySweatFirst,
		dragonBodySweatSecond,
	};

	/**
	 * Five star keys in numbered order; index 0 is victoryStarsFirst and index 4 is
	 * victoryStarsFifth.
	 */
	public static String[] victoryStarsNames = new String[] {
		victoryStarsFirst, 
		victoryStarsSecond, 
		victoryStarsThird, 
		victoryStarsFouth, 
		victoryStarsFifth
	};
	
	
	/**
	 * Seven keys in numbered order, so a loop over indices 0 to 6 visits them first to seventh.
	 */
	public static String[] bombParticularNames = new String[] {
	    	bombParticularFirst,
	    	bombParticularSecond,
	    	bombParticularThird,
	    	bombParticularFouth,
	    	bombParticularFifth,
	    	bombParticularSix,
	    	bombParticularSeven,
	};
	    
	    /**
	     * Eight explosion frames; fireExplosionNames.length is 8, with index 7 holding
	     * fireExplosionEight.
	     */
	    public static String[] fireExplosionNames = new String[]{
	    	fireExplosionFirst,
	    	fireExplosionSecond,
	    	fireExplosionThird,
	    	fireExplosionFouth,
	    	fireExplosionFifth,
	    	fireExplosionSix,
	    	fireExplosionSeven,
	    	fireExplosionEight,
	    };
	    
	    /**
	     * Three fire-in frames, while fireOutNames just below has four, so code that steps through
	     * both needs each array's own length.
	     */
	    public static String[] fireInNames = new String[]{
	    	fireInFirst,
	    	fireInSecond,
	    	fireInThird,
	    };
	    public static String[] fireOutNames = new String[]{
	    	fireOutFirst,
	    	fireOutSecond,
	    	fireOutThird,
	    	fireOutFouth,
	    };
	    
	 

	    /**
	     * Three bomb keys in numbered order.
	     */
	    public static String[] bombNames = new String[]{
	    		bombFirst,
	    		bombSecond,
	    		bombThird,
	    };
	   
	    /**
	     * Nine keys, first through ninth, at indices 0 to 8.
	     */
	    public static String[] securityLineParticularNames = new String[]{
	    	securityLineFirstParticular, 
	    	securityLineSecondParticular,
		    securityLineThirdParticular,
		    securityLineFouthParticular,
		    securityLineFifthParticular,
		    securityLineSixParticular,
		    securityLineSevenParticular,
		    securityLineEightParticular,
		    securityLineNineParticular
	    };
	    /**
	     * Four lighting particle keys in numbered order; the small and stars particle keys are not
	     * part of this array.
	     */
	    public static String[] lightingParticularNames = new String[]{
	    	lightingParticularFirst,  
	    	lightingParticularSecond, 
	    	lightingParticularThird,  
	    	lightingParticularFouth
	    };
	    /**
	     * Five lighting frames, from lightingFirst at index 0 to lightingFifth at index 4.
	     */
	    public static String[] lightingExplosionNames = new String[]{
	    	lightingFirst,  
	    	lightingSecond, 
	    	lightingThird,  
	    	lightingFouth,  
	    	lightingFifth 
	    };
	    /**
	     * Four ice frames in numbered order, the same count as waterExplosionNames below.
	     */
	    public static String[] iceExplosionNames = new String[]{
	      	iceExplosionFirst, 
	      	iceExplosionSecond,
	      	iceExplosionThird, 
	      	iceExplosionFouth
	    };
	    public static String[] waterExplosionNames = new String[]{
	      	waterExplosionFirst,  
	      	waterExplosionSecond, 
	      	waterExplosionThird,  
	      	waterExplosionFouth
	    };
	    
	    /**
	     * Two keys, first then second.
	     */
	    public static String[] securityLineNames = new String[]{
	    	securityLineFirst,
	    	securityLineSecond,
	    };
	    /**
	     * Five entries in a fixed order: the colour key, the star key, then the three numbered
	     * frames at indices 2 to 4.
	     */
	    public static String[] normalBubbleExplosionNames = new String[]{
	    	normalBubbleExplosionColor,
	    	normalBubbleExplosionStar,
	    	normalBubbleExplosionFirst,
	    	normalBubbleExplosionSecond,
	    	normalBubbleExplosionThird,
	    };
	    
	    
	    /**
	     * Eight entries whose first seven follow the colour order of normalBubbleNames, red
	     * through purple; index 7 is firePoint here but iceBubble in normalBubbleNames, so the two
	     * line up only for indices 0 to 6.
	     */
	    public static String[] pointNames = new String[]{
	    	redPoint,
	    	orangePoint,
	    	yellowPoint,
	    	greenPoint,
	    	bluePoint,
	    	qingPoint,
	    	purplePoint,
	    	firePoint,
	    };

	    /**
	     * Eighteen entries in the same order as normalBubbleNames: indices 0 to 6 hold the colour
	     * keys, and indices 7 to 17 hold the same bubble keys as that array, so index 7 gives
	     * "iceBubble" in both.
	     */
	    public static String[] bubbleColorNames = new String[]{
	    	redBubbleColor,
	    	orangeBubbleColor,
	    	yellowBubbleColor,
	    	greenBubbleColor,
	    	blueBubbleColor,
	    	qingBubbleColor,
	    	purpleBubbleColor,
	    	iceBubble,
	    	waterBubble,
	    	lightingBubble,
	    	ironBubble,
	    	woodBubble,
	    	dyeingBubble,
	    	fireBubble,
	    	bombBubble,
	    	expansionBubble,
	    	upBubble,
	    	downBubble,
	    };
	    
	    /**
	     * The full list of eighteen bubble keys; its index order matches bubbleColorNames, so an
	     * index valid in one picks the same bubble kind in the other.
	     */
	    public static String[] normalBubbleNames = new String[]{
	    	redBubble,
	    	orangeBubble,
	    	yellowBubble,
	    	greenBubble,
	    	blueBubble,
	    	qingBubble,
	    	purpleBubble,
	    	iceBubble,
	    	waterBubble,
	    	lightingBubble,
	    	ironBubble,
	    	woodBubble,
	    	dyeingBubble,
	    	fireBubble,
	    	bombBubble,
	    	expansionBubble,
	    	upBubble,
	    	downBubble,
	    };
	    
	    
}
