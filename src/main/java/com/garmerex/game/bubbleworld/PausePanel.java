/*
 * Draws a pause overlay made of a dim layer, a centred panel and three buttons (menu, restart and
 * play), in phases chosen by flags that the caller sets. While introActive is set, drawIntro
 * scales the buttons up over about 300 ms of accumulated time and then sets introDone. After that,
 * drawButtons shows the buttons at rest and shrinks any highlighted one. Once exiting or
 * pauseShown is set and introActive is cleared, animateBounce plays a ten-call scale-and-fade exit
 * and then sets animationDone for the caller to read. The button rectangles come only through the
 * setters and must be set before drawing.
 */
package com.garmerex.game.bubbleworld;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.garmerex.game.bubbleworld.assets.AssetNames;

public class PausePanel 
{
	private int introFrame;
	private long elapsedTime;
	private int frame;
	
	private float baseX;
	
	private Rectangle menuBounds, restartBounds, playBounds;
	
	/**
	 * These are the per-call scales for the exit: a swell to 1.15, then a shrink to 0.6.
	 */
	private final float[] bounceScales = {1.0f, 1.08f, 1.15f, 1.10f, 1.0f, 0.92f, 0.83f, 0.7f, 0.65f, 0.6f};

	/**
	 * These are the per-27 ms scales for the intro, rising from half size to 1.09 and settling at
	 * 1.04 before the final full-size draw.
	 */
	private final float[] introScales = {0.5f, 0.58f, 0.66f, 0.74f, 0.82f, 0.9f, 0.98f, 1.06f, 1.09f, 1.04f};
	
	private TextureRegion background, menuButton, restartButton, playButton, dimOverlay;
	private float fadeLevel, alpha;
	private boolean menuHighlighted, restartHighlighted, playHighlighted;
	private boolean animationDone, touched, hovered, selected, exiting, introActive, introDone, pauseShown;
	
	public PausePanel(float baseX, float baseY, int screenWidth, int screenHeight)
	{
		reset(baseX, baseY, screenWidth, screenHeight);
		// Textures load once, here. If the window atlas is not ready yet, the regions stay null
		// and nothing is drawn.
		loadTextures();
	}
	
	public void reset(float baseX, float baseY, int screenWidth, int screenHeight)
	{
		this.baseX = baseX;
		frame = 0;
		animationDone = false;
		touched = false;
		hovered = false;
		selected = false;
		exiting = false;
		introActive = true;
		introDone = false;
		pauseShown = false;
		
		menuHighlighted = false;
		restartHighlighted = false;
		playHighlighted = false;
		
		// The exit starts again at full opacity, and an elapsedTime of 0 restarts the intro clock.
		fadeLevel = 1.0f;
		elapsedTime = 0;
	}
	
	public void setElapsedTime(long time)
	{
		elapsedTime = time;
	}
	
	public void drawButtons(SpriteBatch batch) 
	{
		float width, height, buttonX, buttonY;
		
		if(menuHighlighted)
		{
			if(menuButton != null)
			{
				// Center shrunken button inside original bounds
				width = menuButton.getRegionWidth() * 0.8f;
				height = menuButton.getRegionHeight() * 0.8f;
				buttonX = menuBounds.x + (menuBounds.width / 2f) - (width / 2f);
				buttonY = menuBounds.y + (menuBounds.height / 2f) - (height / 2f);
				batch.draw(menuButton, buttonX, buttonY, width, height);
			}
		}
		else
			drawMenuButton(batch, 1.0f, 1.0f);
		
		
		if(restartHighlighted)
		{
			if(restartButton != null)
			{
				width = restartButton.getRegionWidth() * 0.8f;
				height = restartButton.getRegionHeight() * 0.8f;
				buttonX = restartBounds.x + (restartBounds.width / 2f) - (width / 2f);
				buttonY = restartBounds.y + (restartBounds.height / 2f) - (height / 2f);
				batch.draw(restartButton, buttonX, buttonY, width, height);
			}
		}
		else
			drawRestartButton(batch, 1.0f, 1.0f);
		
		
		if(playHighlighted)
		{
			if(playButton != null)
			{
				width = playButton.getRegionWidth() * 0.8f;
				height = playButton.getRegionHeight() * 0.8f;
				buttonX = playBounds.x + (playBounds.width / 2f) - (width / 2f);
				buttonY = playBounds.y + (playBounds.height / 2f) - (height / 2f);
				batch.draw(playButton, buttonX, buttonY, width, height);
			}
		}
		else
			drawPlayButton(batch, 1.0f, 1.0f);
	}

	public void drawMenuButton(SpriteBatch batch, float scaleX, float scaleY) 
	{
		if(menuButton == null || menuBounds == null)
			return;

		// With the origin at the rectangle's centre, scaleX and scaleY resize the button about its
		// middle.
		batch.draw(menuButton, menuBounds.x, menuBounds.y, menuBounds.width / 2f, menuBounds.height / 2f, menuBounds.width, menuBounds.height, scaleX, scaleY, 0f);
	}

	public void drawRestartButton(SpriteBatch batch, float scaleX, float scaleY) 
	{
		 if(restartButton != null)
		 {
			 batch.draw(restartButton, restartBounds.x, restartBounds.y, restartBounds.width / 2f, restartBounds.height / 2f, restartBounds.width, restartBounds.height, scaleX, scaleY, 0f);
		 }
		
	}

	public void drawPlayButton(SpriteBatch batch, float scaleX, float scaleY) 
	{
		 if(playButton != null)
		 {
			 batch.draw(playButton, playBounds.x, playBounds.y, playBounds.width / 2f, playBounds.height / 2f, playBounds.width, playBounds.height, scaleX, scaleY, 0f);
		 }
	}
	
	public void drawPanel(SpriteBatch batch, float deltaTime) 
	{
		// These checks are independent. In the call where drawIntro sets introDone, the resting
		// buttons are also drawn over it in the same frame.
		if(introActive)
			drawIntro(batch, deltaTime);
		
		if(introDone && !exiting && !pauseShown)
			drawButtons(batch);
		
		// The exit phase runs only after the caller clears introActive.
		if((exiting || pauseShown) && !introActive)
			animateBounce(batch);
	}
	
	public void drawIntro(SpriteBatch batch, float deltaTime)
	{
		if(dimOverlay != null)
		{
			// The overlay is drawn at 65% opacity across the whole 480x800 world. The panel, 359
			// wide starting at x 60.5, is centred on x 240.
			batch.setColor(1f, 1f, 1f, 0.65f);
			batch.draw(dimOverlay, 0f, 0f, 480, 800);
			batch.setColor(1f, 1f, 1f, 1f);
			batch.draw(background,  60.5f, 300, 359f, 344f);
		}
		
		if(menuButton == null)
			return;
		
		// After the intro, this method draws only the overlay and panel, and drawButtons supplies
		// the buttons.
		if(introDone)
			return;
		
		elapsedTime += (long)(deltaTime * 1000f);
		// Each frame lasts 27 ms. For example, 135 ms gives frame 5 and scale 0.9.
		introFrame = (int)(elapsedTime / 27L);
		
		//check if frame is in bounds(10)
		if(introFrame < 0 || introFrame > 10)
		{
			introDone = true;
			drawMenuButton(batch, 1f, 1f);
			drawRestartButton(batch, 1f, 1f);
			drawPlayButton(batch, 1f, 1f);
			return;
		}
		
		//check if introScales exists and frame is within it
		if(introScales == null || introFrame < 0 || introFrame >= introScales.length)
		{
			drawMenuButton(batch, 1, 1);
			drawRestartButton(batch, 1, 1);
			drawPlayButton(batch, 1, 1);
			return;
		}
		
		drawMenuButton(batch, introScales[introFrame], introScales[introFrame]);
		drawRestartButton(batch, introScales[introFrame], introScales[introFrame]);
		drawPlayButton(batch, introScales[introFrame], introScales[introFrame]);
	}
	
	public void animateBounce(SpriteBatch batch)
	{
		//null check for the texture
		if(menuButton == null)
		{
			return;
		}
		
		//Only update the animation if it's not yet done.
		if(animationDone == false)
		{
			//check if bounceScale exists, and frame is in bounds(10)
			if(bounceScales != null && frame >= 0 && frame < bounceScales.length && frame < 10)
			{
				//fade out as the frames advance
				alpha = fadeLevel;
				
				//prevent alpha from underflowing
				if(alpha < 0.0f)
					alpha = 0.0f;
				
				//prevent alpha from overflowing
				if(alpha >= 1.0f)
					alpha = 1.0f;
				
				// The tint applies to the panel and all three buttons, so they fade together.
				batch.setColor(1, 1, 1, alpha);
				batch.draw(background,  60.5f, 300, 359f, 344f);
				
				//check if bounceScale exists, and frame is in bounds
				if(bounceScales != null && frame >=0 && frame < bounceScales.length)
				{
					drawMenuButton(batch, bounceScales[frame], bounceScales[frame]);
					drawRestartButton(batch, bounceScales[frame], bounceScales[frame]);
					drawPlayButton(batch, bounceScales[frame], bounceScales[frame]);
				}
				batch.setColor(1, 1, 1, 1);
				
				fadeLevel -= 0.13f;
			}
			
			//Only increment the frame if the animation isn't finished
			frame++;
		}
		
		// After ten calls, the frame and fade level reset and animationDone is set for
		// isAnimationDone.
		if(frame >= 10)
		{
			frame = 0;
			animationDone = true;
			fadeLevel = 1.0f;
		}
	}
	
	
	
	//Loading the textures from the loading screen's asset manager
	public void loadTextures()
	{
		// A missing manager, an unloaded atlas or an exception while fetching each returns early,
		// leaving every region null.
		if(BubbleWorldGame.loadingScreen == null || BubbleWorldGame.loadingScreen.getAssetManager() == null)
			return;
		
		TextureAtlas windowAtlas;
		try
		{
			if(!BubbleWorldGame.loadingScreen.getAssetManager().isLoaded(AssetNames.windowPack, TextureAtlas.class))
				return;
			
			windowAtlas = BubbleWorldGame.loadingScreen.getAssetManager().get(AssetNames.windowPack, TextureAtlas.class);
			//Null check the atlas
			if(windowAtlas == null)
				return;
		}
		catch(Exception e)
		{
			//Give up if the atlas can't be fetched.
			return;
		}
		
		background = new TextureRegion(windowAtlas.findRegion("pauseBackground"));
		menuButton = new TextureRegion(windowAtlas.findRegion("buttonMenu"));
		restartButton = new TextureRegion(windowAtlas.findRegion("buttonRestart"));
		playButton = new TextureRegion(windowAtlas.findRegion(AssetNames.buttonPlay));
		dimOverlay = new TextureRegion(windowAtlas.findRegion(AssetNames.helpShader));
	}

	/** Returns whether the bounce animation has finished */
    public boolean isAnimationDone() {
        return animationDone;
    }
    
    public boolean isTouched()
	{
		return touched;
	}
    
    public void setTouched(boolean touched)
   	{
   		this.touched = touched;
   	}
    
    public boolean isHovered()
	{
		return hovered;
	}
    
    public void setHovered(boolean hovered)
   	{
   		this.hovered = hovered;
   	}

	public boolean isIntroDone()
	{
		return introDone;
	}

	public void setIntroDone(boolean introDone)
	{
		this.introDone = introDone;
	}

	public boolean isMenuHighlighted()
	{
		return menuHighlighted;
	}

	public void setMenuHighlighted(boolean menuHighlighted)
	{
		this.menuHighlighted = menuHighlighted;
	}

	public boolean isRestartHighlighted()
	{
		return restartHighlighted;
	}

	public void setRestartHighlighted(boolean restartHighlighted)
	{
		this.restartHighlighted = restartHighlighted;
	}

	public boolean isPlayHighlighted()
	{
		return playHighlighted;
	}

	public void setPlayHighlighted(boolean playHighlighted)
	{
		this.playHighlighted = playHighlighted;
	}

	public boolean isPauseShown()
	{
		return pauseShown;
	}

	/**
	 * Setting either this flag or exiting starts the exit animation once introActive is off.
	 */
	public void setPauseShown(boolean pauseShown)
	{
		this.pauseShown = pauseShown;
	}
	
	public boolean isSelected()
	{
		return selected;
	}
	
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	
	public void setIntroActive(boolean introActive)
	{
		this.introActive = introActive;
	}
	
	public boolean isExiting()
	{
		return exiting;
	}
	
	public void setExiting(boolean exiting)
	{
		this.exiting = exiting;
	}
	
    public void setAnimationDone(boolean animationDone)
   	{
   		this.animationDone = animationDone;
   	}

	public Rectangle getMenuBounds() {
		return menuBounds;
	}

	/**
	 * The rectangle is kept by reference, so moving it later moves the drawn button.
	 */
	public void setMenuBounds(Rectangle menuBounds) {
		this.menuBounds = menuBounds;
	}

	public Rectangle getRestartBounds() {
		return restartBounds;
	}

	public void setRestartBounds(Rectangle restartBounds) {
		this.restartBounds = restartBounds;
	}

	public Rectangle getPlayBounds() {
		return playBounds;
	}

	public void setPlayBounds(Rectangle playBounds) {
		this.playBounds = playBounds;
	}
}
