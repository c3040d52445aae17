/*
 * Shows and runs the four-item main menu: paint draws the background, then one row per item,
 * framing the selected row, and rebuilds the Sound and Vibration labels from SettingsFlags each
 * time. Keys move the selection with wraparound and fire acts on it, while a tap picks the row
 * under it and acts at once. Both paths go through activate, which vibrates and then starts the
 * game page, flips a setting or exits. The constructor reads the screen size that GameCanvas
 * stores in SpriteUtil, so it must run after a GameCanvas has been built, and it sets the static
 * banner and button images.
 */
package com.landadex.main;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.SettingsFlags;
import unnamed.SpriteUtil;

/*
 * Main menu: Play, Sound, Vibration and Exit, one selected at a time. It also loads the banner
 * and back button images that the sound list and the player share.
 */
public final class GameLayout extends Canvas {

    /**
     * Height of the top and bottom banner strips.
     */
    public static int bannerHeight;
    /**
     * Default banner, drawn when no ad was received.
     */
    public static Image bannerImage;
    /**
     * Marker drawn beside a selected banner.
     */
    public static Image bannerHighlight;
    /**
     * Bottom-right back button.
     */
    public static Image backButton;
    /**
     * midlet
     */
    private Midlet midlet;
    /**
     * Background and center of the menu.
     */
    private Layout layout = new Layout(this);
    /**
     * font
     */
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    // Items
    private static final int PLAY = 0;
    private static final int SOUND = 1;
    private static final int VIBRATION = 2;
    private static final int EXIT = 3;
    /**
     * These indexes must follow the order of the labels array in paint and the cases in activate;
     * ITEM_COUNT also bounds the wraparound and the tap area.
     */
    private static final int ITEM_COUNT = 4;

    private int selected = PLAY;

    /**
     * The 6 pixels give 3 above the text, which paint draws at y + 3, and 3 below it; taps divide
     * by this same height.
     */
    private int itemHeight = font.getHeight() + 6;

    GameLayout(Midlet r) {
        setFullScreenMode(true);
        this.midlet = r;
        int screenWidth = SpriteUtil.screenWidth;
        int screenHeight = SpriteUtil.screenHeight;
        layout.computeCenterY();
        // Integer division, so a 220-pixel screen gives 27-pixel banners.
        bannerHeight = screenHeight / 8;
        try {
            layout.image = SpriteUtil.scaleImage(Image.createImage("/images/game/g_background.png"), screenWidth, screenHeight);
            bannerImage = SpriteUtil.scaleImage(Image.createImage("/images/game/banner.png"), screenWidth, bannerHeight);
            // Half the banner height on each side: 13 by 13 when banners are 27 high.
            bannerHighlight = SpriteUtil.scaleImage(Image.createImage("/images/game/banner_highlight.png"), bannerHeight / 2, bannerHeight / 2);
            backButton = SpriteUtil.scaleImage(Image.createImage("/images/game/back_button.png"), bannerHeight, bannerHeight);
        } catch (IOException e) {
            // The exception is only printed, so any image after the failing load keeps its earlier
            // value, which starts as null.
            e.printStackTrace();
        }
    }

    /**
     * Puts the selection back on Play.
     */
    public final void reset() {
        selected = PLAY;
    }

    /**
     * Called on every game-loop tick, so key and tap changes show.
     */
    public final void tick() {
        repaint();
    }

    private int firstItemY() {
        // Centers the block of rows on centerY: with four rows of 20 pixels the first row starts
        // 40 above centerY, so Vibration's row starts exactly at the center.
        return layout.centerY - ITEM_COUNT * itemHeight / 2;
    }

    protected final void paint(Graphics g) {
        int screenWidth = SpriteUtil.screenWidth;
        g.drawImage(layout.image, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setFont(font);
        String[] labels = {"Play", "Sound: " + (SettingsFlags.isSoundEnabled() ? "On" : "Off"),
                "Vibration: " + (SettingsFlags.isVibrationEnabled() ? "On" : "Off"), "Exit"};
        int y = firstItemY();
        for (int i = 0; i < ITEM_COUNT; i++) {
            if (i == selected) {
                g.setColor(255, 215, 0);
                // drawRect spans width plus one pixels, so the frame runs from x 4 to screenWidth
                // - 5, leaving 4 pixels on each side, and covers exactly itemHeight rows.
                g.drawRect(4, y, screenWidth - 9, itemHeight - 1);
            } else {
                g.setColor(0xFF, 0xFF, 0xFF);
            }
            g.drawString(labels[i], screenWidth / 2, y + 3, Graphics.HCENTER | Graphics.TOP);
            y += itemHeight;
        }
    }

    private void activate() {
        // Runs before the switch, so every item vibrates, Exit included.
        midlet.objsound.vibrate(20);
        switch (selected) {
            case PLAY:
                midlet.showGamePage();
                break;
            case SOUND:
                SettingsFlags.toggleSound();
                break;
            case VIBRATION:
                SettingsFlags.toggleVibration();
                break;
            case EXIT:
                midlet.exitApp();
                break;
        }
    }

    public final void keyPressed(int keyCode) {
        midlet.objsound.playSound(1);
        switch (keyCode) {
            case -1: // up
                // Adding ITEM_COUNT - 1 keeps the operand positive: from Play, (0 + 3) % 4 = 3
                // gives Exit.
                selected = (selected + ITEM_COUNT - 1) % ITEM_COUNT;
                break;
            case -2: // down
                selected = (selected + 1) % ITEM_COUNT;
                break;
            case -5: // fire
                activate();
                break;
        }
    }

    public final void pointerPressed(int x, int y) {
        midlet.objsound.playSound(1);
        int y0 = firstItemY();
        // The range check keeps the row index in 0 to 3; the x coordinate is ignored, so a tap
        // anywhere across a row counts.
        if (y >= y0 && y < y0 + ITEM_COUNT * itemHeight) {
            selected = (y - y0) / itemHeight;
            activate();
        }
    }
}
