package com.landadex.main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.SpriteUtil;

/*
 * Loading screen. The game loop repaints it every tick; each paint moves the bar one step and a
 * full bar shows the main menu.
 */
public final class GameCanvas extends Canvas {

    /**
     * Paints it takes to fill the bar: 20 ticks of 100 ms are two seconds.
     */
    private static final int STEPS = 20;

    private Midlet midlet;

    private int progress = 0;

    GameCanvas(Midlet r) {
        setFullScreenMode(true);
        this.midlet = r;
        // Every later screen reads the screen size from here.
        SpriteUtil.screenWidth = getWidth();
        SpriteUtil.screenHeight = getHeight();
    }

    protected final void paint(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);
        g.setColor(0xFF, 0xFF, 0xFF);
        g.drawString("Loading...", width / 2, height / 2 - g.getFont().getHeight(), Graphics.HCENTER | Graphics.TOP);
        g.drawRect(width / 8, height / 2 + 2, width * 3 / 4, 8);
        g.fillRect(width / 8, height / 2 + 2, width * 3 / 4 * progress / STEPS, 8);
        if (progress < STEPS) {
            progress++;
        } else {
            midlet.showMenu();
        }
    }
}
