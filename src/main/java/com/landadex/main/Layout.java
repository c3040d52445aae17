package com.landadex.main;

import javax.microedition.lcdui.Image;

import unnamed.SpriteUtil;

/**
 * Keeps a reference to the menu screen and a center coordinate.
 */
public final class Layout {
	
	/**
	 * Reference to the owning menu screen. 
	 */
	GameLayout owner;
	
	/**
	 * Image reference.
	 */
	Image image;
	
	/**
	 * Center coordinate, half the screen height.
	 */
	int centerY = 0;
	
	public Layout(GameLayout r) {
		this.owner = r;
	}
	
	/**
	 * Sets the center coordinate from the screen height.
	 */
	public final void computeCenterY() {
		// centerY stays 0 until this runs. Example: screenHeight 320 gives centerY 160.
		centerY = SpriteUtil.screenHeight / 2;
	}
}
