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
	int centerX = 0;
	
	public Layout(GameLayout r) {
		this.owner = r;
	}
	
	/**
	 * Sets the center coordinate from the screen height.
	 */
	public final void computeCenterX() {
		// centerX stays 0 until this runs. Example: frameCount 320 gives centerX 160.
		centerX = SpriteUtil.frameCount / 2;
	};
}
