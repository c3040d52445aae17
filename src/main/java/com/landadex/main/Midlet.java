package com.landadex.main;

import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdBanner;
import unnamed.AdCallbacks;
import unnamed.AdInitializer;
import unnamed.AdTimerTask;
import unnamed.AppCallbacks;
import unnamed.Billboard;
import unnamed.SoundPlayer;

public class Midlet extends MIDlet implements AppCallbacks, AdCallbacks {

    public static final int First_AD = 1;
    public static final int Second_AD = 2;
    /**
     * Static, so it keeps its value across screens; startMainApp sets it back to First_AD.
     */
    public static int AD_STATE = First_AD;

    /*
    Game loop timer
     */
    private Timer timer;

    /*
    Screens
     */
    private GameCanvas loadingScreen;
    private GameLayout menuScreen;
    private CharacterSelectCanvas characterScreen;
    /**
     * Timer period in milliseconds. It is read once, when the timer is scheduled, so changing it
     * later leaves the running timer unchanged.
     */
    public static int GAME_SPEED = 100;

    // Screen to return to after the mid billboard
    public Displayable vservDisplayableMidWrapper;

    /*
    Ad service ids
     */
    public AdBanner vservAdBanner;
    private String appId = "YOUR_APP_ID";
    private String zoneId = "YOUR_ZONE_ID";

    // Image of the received banner ad
    public static Image adImgV;

    // Text of the received banner ad
    public String strAdVser;

    public SoundPlayer objsound;
    public static boolean midBillboardEnabled = true;
    // Pages
    public static final int LOADING_PAGE = 0;
    public static final int MENU_PAGE = 1;
    public static final int JOKE_PAGE = 2;
    /**
     * Must match the screen on display, because showMidBillboard picks the screen to restore from
     * this value.
     */
    public static int PRESENT = LOADING_PAGE;

    /**
     * MIDP calls startApp again after each resume from pause, so a start billboard is created
     * every time.
     */
    public void startApp() {
        // Show the interstitial ad at start
        Hashtable params = new Hashtable();
        params.put("zoneId", zoneId);
        params.put("showAt", "start");
        params.put("viewMandatory", "false");
        params.put("proceedTime", "30");
        new Billboard(this, params);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    //menu is displayed
    public void showMenu() {
        PRESENT = MENU_PAGE;
        menuScreen.reset();
        Display.getDisplay(this).setCurrent(menuScreen);
    }

    //joke is displayed
    public void showGamePage() {
        PRESENT = JOKE_PAGE;
        characterScreen.resetLayout();
        Display.getDisplay(this).setCurrent(characterScreen);
    }

    // Callback: shows the screen saved before the mid billboard
    public void resumeMainApp() {
        Display.getDisplay(this).setCurrent(vservDisplayableMidWrapper);
    }

    // Callback: stores the received image or text ad
    public void vservAdReceived(Object banner) {
        // Only the "image" and "text" types are kept; any other type leaves both fields unchanged.
        // adImgV is static and is drawn by CharacterSelectCanvas.
        if (((AdBanner) banner).getType().equals("image")) {
            adImgV = (Image) ((AdBanner) banner).getContent();
        } else if (((AdBanner) banner).getType().equals("text")) {
            strAdVser = (String) ((AdBanner) banner).getContent();
        }
    }

    // Callback for the failed state
    public void vservAdFailed(Object ex) {
    }

    // Requests a new banner ad
    public void VadRequest() {
        // Replaces the previous banner on each call. CharacterSelectCanvas reads
        // vservAdBanner.loaded, so this must run before any banner is activated.
        vservAdBanner = new AdBanner(this);
        vservAdBanner.request();

    }

    public void constructorMainApp() {

        loadingScreen = new GameCanvas(this);
        menuScreen = new GameLayout(this);
        characterScreen = new CharacterSelectCanvas(this);

        objsound = new SoundPlayer(this);

        // This guard keeps a single game-loop timer even if the method runs again.
        if (timer == null) {
            this.timer = new Timer();
            // First tick after 10 ms, then every GAME_SPEED ms; 100 ms gives ten ticks a second.
            timer.schedule(new AdTimerTask(this, loadingScreen, menuScreen, characterScreen), 10L, GAME_SPEED);
        }

    }

    public void startMainApp() {
        PRESENT = LOADING_PAGE;
        AD_STATE = First_AD;
        Display.getDisplay(this).setCurrent(loadingScreen);

        // Initialize the ad service
        Hashtable params = new Hashtable();
        params.put("appId", appId);
        new AdInitializer(this, params);

        // Request the banner ad
        VadRequest();

    }

    // Mid billboard ad
    public void showMidBillboard() {
        // Remembers the current screen for resumeMainApp. If PRESENT holds no known page, the
        // previous value is kept.
        if (PRESENT == MENU_PAGE) {
            vservDisplayableMidWrapper = menuScreen;
        } else if (PRESENT == JOKE_PAGE) {
            vservDisplayableMidWrapper = characterScreen;
        } else if (PRESENT == LOADING_PAGE) {
            vservDisplayableMidWrapper = loadingScreen;
        }
        Hashtable params = new Hashtable();
        params.put("zoneId", zoneId);
        params.put("showAt", "mid");
        params.put("viewMandatory", "false");
        // The mid billboard uses half the proceedTime of the start and end billboards.
        params.put("proceedTime", "15");
        new Billboard(this, params);

    }

    /**
     * Shows the interstitial ad at the end of the life cycle.
     */
    public void exitApp() {
        Hashtable params = new Hashtable();
        params.put("zoneId", zoneId);
        params.put("showAt", "end");
        params.put("viewMandatory", "false");
        params.put("proceedTime", "30");
        new Billboard(this, params);
    }
}
