/*
 * Drives a selection screen of four image buttons between a top and a bottom banner strip, tracked
 * by a six-slot flag array in which one slot is normally true. Up and down keys move that flag,
 * and taps set it directly; the fire key or a tap then acts on the chosen slot. Firing a button
 * picks an item on MenuScreen, shows the sub-scene and sets the static mode to 2, after which
 * painting and input go to the sub-scene. Firing a banner opens the loaded banner ad or a web
 * page. resetLayout must run before paint or touch hit-tests, since they read itemX, itemY and the
 * sprite size.
 */
package com.landadex.main;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.MenuScreen;
import unnamed.SpriteUtil;

/*
 * Selection screen with a list of buttons and a sub-scene for the chosen item.
 */
public final class CharacterSelectCanvas extends Canvas {

    /**
     * screen height
     */
    private int screenHeight = SpriteUtil.screenHeight;
    /**
     * screen width
     */
    private int screenWidth = SpriteUtil.screenWidth;
    /**
     * midlet
     */
    public Midlet midlet;
    /**
     * background
     */
    private Image background;
    /**
     * button sprite
     */
    private Sprite buttonSprite;
    /**
     * font
     */
    public Font font = Font.getFont(Font.FACE_MONOSPACE,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);
    //States
    private static int STATE_READY = 1;
    private static int STATE_OVERLAY = 2;
    /**
     * Static, so it is shared by every instance; while it holds STATE_OVERLAY, paint draws only
     * the background and the first key or tap just switches to STATE_READY.
     */
    private static int state = STATE_OVERLAY;
    /**
     * Some counters
     */
    private int counter = 0;
    /**
     * Counts the slots after index 0: four buttons plus the bottom banner, so selected needs
     * itemCount + 1 entries and the buttons are slots 1 to itemCount - 1.
     */
    private int itemCount = 5;
    // Movement directions
    private int MOVE_UP = 1;
    private int MOVE_DOWN = 2;
    /**
     * Selection flags; index 0 and itemCount are the top and bottom banners.
     */
    private boolean[] selected = {false, true, false, false, false, false};

    /**
     * Button labels.
     */
    private static String[] itemLabels = {"Manly", "Frisky", "Bathtub", "Slurpy"};

    /**
     * Static, so the switch to the sub-scene made in keyPressed lasts until resetLayout sets it
     * back to 1.
     */
    public static int mode = 1;
    /* 1 for main menu | 2 for the sub-scene
     */
    private int itemX;
    private int itemY;
    private int itemSpacing;

    /**
     * Popup menu sub-scene
     */
    private MenuScreen subScene;

    /**
     * Moves the single true flag one slot up or down, wrapping between slot 0 and slot itemCount;
     * any other value of c changes nothing.
     */
    private void moveSelection(int c) {
        if (c == MOVE_UP) {
            // Scans upward so the flag moved to i - 1 lies behind the scan and is not found again;
            // the remaining slots are just cleared.
            for (int i = 0; i <= itemCount; i++) {
                if (selected[i] == true) {
                    selected[i] = false;
                    if (i != 0) {
                        selected[i - 1] = true;
                    } else {
                        // Wraps from the top banner to the bottom one; setting i past the bound
                        // ends the loop so the new flag is not moved again.
                        i = itemCount + 1;
                        selected[itemCount] = true;
                    }
                } else {
                    selected[i] = false;
                }
            }
        }
        if (c == MOVE_DOWN) {
            // Scans downward for the same reason, since the flag set at i + 1 is already behind
            // the scan. Example: a flag at 2 becomes a flag at 3, then slots 1 and 0 are cleared.
            for (int i = itemCount; i >= 0; i--) {
                if (selected[i] == true) {
                    selected[i] = false;
                    if (i != itemCount) {
                        selected[i + 1] = true;
                    } else {
                        // Wraps from the bottom banner to the top; i = -1 ends the loop.
                        i = -1;
                        selected[0] = true;
                    }
                } else {
                    selected[i] = false;
                }
            }
        }
    }

	/**
	 * Makes slot i the only true flag; an i outside 0 to itemCount leaves every flag false.
	 */
	private void selectItem(int i) {
        for (int n = 0; n < selected.length; n++) {
            if (n == i) {
                selected[n] = true;
            } else {
                selected[n] = false;
            }

        }
    }

	CharacterSelectCanvas(Midlet r) {

        // Configure system
        setFullScreenMode(true);
		// Short screens get the small font and 1px gaps between buttons, others the large font and
		// 3px gaps.
		if (SpriteUtil.screenHeight < 220) {
			this.font = Font.getFont(Font.FACE_MONOSPACE,
					Font.STYLE_BOLD, Font.SIZE_SMALL);
			this.itemSpacing = 1;
		} else {
			this.font = Font.getFont(Font.FACE_MONOSPACE,
					Font.STYLE_BOLD, Font.SIZE_LARGE);
			this.itemSpacing = 3;
		}

        // Set components references
        this.midlet = r;
        this.subScene = new MenuScreen(this);

        // Load resources
        Image image;
        try {
            image = Image.createImage("/images/game/g_background.png");
            background = SpriteUtil.scaleImage(image, screenWidth, screenHeight);
            // Two frames side by side: frame 0 is drawn for unselected buttons, frame 1 for the
            // selected one. Each is scaled to half the screen width and 0.15625 of its height,
            // e.g. 50px on a 320px tall screen.
            buttonSprite = SpriteUtil.loadSprite("/images/game/sound_button.png", 2, 1, (int) (screenWidth * 0.5), (int) (screenHeight * 0.15625));

        } catch (IOException e) {
            e.printStackTrace();
        }
        selectItem(1);
    }

    /**
     * Runs each time the screen is shown; it centres the button column and reselects the first
     * button, so an earlier choice is not kept.
     */
    public final void resetLayout() {
        state = STATE_READY;
        mode = 1; // Main menu
        itemX = screenWidth / 2 - (buttonSprite.getWidth() / 2);
        // Centres four buttons with three gaps. Example: screenHeight 320, button height 50, gap 3
        // gives a block of 4*50 + 3*3 = 209, so itemY = 160 - 104 = 56.
        itemY = screenHeight / 2 - (((itemCount - 1) * buttonSprite.getHeight() + ((itemCount - 1 - 1) * itemSpacing)) / 2);
        selectItem(1);
    }

	protected final void paint(Graphics g) {
        g.drawImage(background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        // Only the background is drawn while state is still STATE_OVERLAY.
        if (mode == 1) {
            if (state == STATE_READY) {
                // Set x and y position
                int x = itemX;
                int y = itemY;
                for (int i = 0; i < itemCount - 1; i++) {
                    // Button i reads flag i + 1 because slot 0 belongs to the top banner.
                    if (selected[i + 1]) {
                        // Selected button
                        buttonSprite.setFrame(1);
                        buttonSprite.setPosition(x, y);
                        buttonSprite.paint(g);
                    } else {
                        // Not selected
                        buttonSprite.setFrame(0);
                        buttonSprite.setPosition(x, y);
                        buttonSprite.paint(g);
                    }
                    g.setColor(0xFF, 0xFF, 0xFF);
                    // Labels are centred across the screen and vertically on their button.
                    g.drawString(itemLabels[i], screenWidth / 2, y + buttonSprite.getHeight() / 2 - font.getHeight() / 2,Graphics.HCENTER | Graphics.TOP);
                    y += buttonSprite.getHeight() + itemSpacing;
                }

                if (Midlet.adImgV != null) {
                    // The banner ad, or the default image, fills the strip above bannerHeight, and the
                    // second copy fills the strip below screenHeight - bannerHeight. pointerPressed uses
                    // these same strips as tap zones.
                    g.drawImage(Midlet.adImgV, 0, GameLayout.bannerHeight, Graphics.BOTTOM | Graphics.LEFT);
                } else {
                    g.drawImage(GameLayout.bannerImage, 0, GameLayout.bannerHeight, Graphics.BOTTOM | Graphics.LEFT);
                }
                if (Midlet.adImgV != null) {
                    g.drawImage(Midlet.adImgV, 0, screenHeight - GameLayout.bannerHeight, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawImage(GameLayout.bannerImage, 0, screenHeight - GameLayout.bannerHeight, Graphics.TOP | Graphics.LEFT);
                }
                // The highlight for a chosen banner is drawn just below the top strip or just
                // above the bottom strip.
                if (selected[0]) {
                    g.drawImage(GameLayout.bannerHighlight, 0, GameLayout.bannerHeight, Graphics.TOP | Graphics.LEFT);
                } else if (selected[itemCount]) {
                    g.drawImage(GameLayout.bannerHighlight, 0, screenHeight - GameLayout.bannerHeight, Graphics.BOTTOM | Graphics.LEFT);
                }
                // Anchored at the bottom-right corner; pointerPressed and pointerReleased test the
                // same rectangle.
                g.drawImage(GameLayout.backButton, screenWidth, screenHeight - GameLayout.backButton.getHeight(), Graphics.TOP | Graphics.RIGHT); // Back button
            }
        } else if (mode == 2) {
            subScene.paint(g);
        }
    }

    /**
     * serviceRepaints blocks until the queued paint has run, so the frame is drawn before this
     * returns.
     */
    public final void refresh() {
        repaint();
        serviceRepaints();
    }

	/**
	 * In mode 2 every key goes to subScene.handleKey without the click sound.
	 */
	public final void keyPressed(int keyCode) {
        if (mode == 1) {
            midlet.objsound.playSound(1);

            // The first key in overlay state only reveals the buttons and is not otherwise acted
            // on.
            if (state == STATE_OVERLAY) {
                state = STATE_READY;
            } else if (state == STATE_READY) {
                switch (keyCode) {
                    // d-pad [Down] selects the next item.
                    case -2:
                        moveSelection(MOVE_DOWN);
                        break;
                    // d-pad [Up] selects the previous item.
                    case -1:
                        moveSelection(MOVE_UP);
                        break;
                    // Activates the selected item.
                    case -5: {
                        midlet.objsound.vibrate(20);
                        // Slot 0 and slot itemCount are the banners; slots 1 to 4 pass 2 to 5 to
                        // MenuScreen.setSelectedFart before the sub-scene is shown.
                        if (selected[0]) {
                            openFacebookPage();
                        } else if (selected[1]) {
                            MenuScreen.setSelectedFart(2);
                            subScene.show();
                            mode = 2; // Sub-scene
                        } else if (selected[2]) {
                            MenuScreen.setSelectedFart(3);
                            subScene.show();                            
                            mode = 2; // Sub-scene
                        } else if (selected[3]) {
                            MenuScreen.setSelectedFart(4);
                            subScene.show();
                            mode = 2; // Sub-scene
                        } else if(selected[4]) {
                            MenuScreen.setSelectedFart(5);
                            subScene.show();
                            mode = 2; // Sub-scene
                        } else if (selected[itemCount]) {
                            openFacebookPageAlt();
                        }
                        break;
                    }
                    // -7 returns to the menu and then reaches the shared break below; -4 and -3
                    // are ignored.
                    case -7: {
                        midlet.showMenu();
                    }
                    case -4:
                    case -3:
                        break;
                    default:
                }
            }
        } else if (mode == 2) {
            subScene.handleKey(keyCode);
        }
    }

	public final void keyReleased(int keyCode) {
    }

    // Opens the banner ad if one is loaded, otherwise the game's page in the browser
	private void openFacebookPage() {
        if (midlet.vservAdBanner.loaded != false) {
            midlet.vservAdBanner.openAd();
        } else {
            try {
                midlet.platformRequest("http://www.facebook.com/pages/Sample-Studio/1000000000000000");
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
	/**
	 * Behaves the same as openFacebookPage and serves the bottom banner.
	 */
	private void openFacebookPageAlt() {
        if (midlet.vservAdBanner.loaded != false) {
            midlet.vservAdBanner.openAd();
        } else {
            try {
                midlet.platformRequest("http://www.facebook.com/pages/Sample-Studio/1000000000000000");
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

	/**
	 * Vibrates on every tap in either mode; in mode 2 taps are handled on release instead.
	 */
	public final void pointerPressed(int x, int y) {

        midlet.objsound.vibrate(20);

        if (mode == 1) {
            midlet.objsound.playSound(1);

            if (state == STATE_OVERLAY) {
                state = STATE_READY;
            } else if (state == STATE_READY) {
                // The back button acts only in pointerReleased, so a press there does nothing
                // here; it is tested first so it is not taken as a bottom-banner tap.
                if (x > screenWidth - GameLayout.backButton.getWidth() && y > screenHeight - GameLayout.backButton.getHeight()) { // Back button
                } else if (y < GameLayout.bannerHeight) { // Top banner
                    // A tap selects a slot and then reuses the fire-key path in keyPressed.
                    selectItem(0);
                    keyPressed(-5);
                } else if (y >= screenHeight - GameLayout.bannerHeight) { // Bottom banner
                    selectItem(itemCount);
                    keyPressed(-5);
                } else if (y >= itemY && y < itemY + (itemCount - 1) * (buttonSprite.getHeight() + itemSpacing) - itemSpacing) {
                    // Maps y to a button in whole button-plus-gap steps, so a tap in a gap counts
                    // for the button above, and x is not checked. Example: itemY 56, height 50,
                    // gap 3, y 120 gives 64 / 53 = 1, so slot 2.
                    selectItem((y - itemY) / (buttonSprite.getHeight() + itemSpacing) + 1);
                    keyPressed(-5);
                }
            }
        }
    }

	public final void pointerReleased(int x, int y) {
        if (mode == 1) {
            if (state == STATE_READY) {
                // Back Button
                if (x > screenWidth - GameLayout.backButton.getWidth() && y > screenHeight - GameLayout.backButton.getHeight()) {
                    // Go to previous menu [Back]
                    midlet.showMenu();
                }
            }
        } else if (mode == 2) {
            // The sub-scene receives taps on release, through its pointerPressed.
            subScene.pointerPressed(x, y);
        }
    }

	protected final void pointerDragged(int x, int y) {
    }

	protected final void hideNotify() {
        super.hideNotify();
    }
}
