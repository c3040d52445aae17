/*
 * Starts the MIDlet once in MicroEmulator and drives it through the menu, the sound list, the
 * player, the ad banners, the mid billboard and image scaling. Results are checked through public
 * state, reflected private fields, captured standard output and painted pixels. Before each test
 * the menu is shown again, and after it the ad property is cleared and a new request made, so no
 * received ad carries over. Tests that flip a setting flip it back, because the settings are
 * static and every test shares them.
 */
package com.landadex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.MenuScreen;
import unnamed.SettingsFlags;
import unnamed.SpriteUtil;

/**
 * The jobs of the running MIDlet, started once; each test starts on the main menu and leaves the
 * shared static state as it found it.
 */
public class SoundboardTest {

    /**
     * Text looked for in captured output when a screen asks the device to open a URL.
     */
    private static final String URL_REQUEST = "MIDlet requests that the device handle the following URL";

    private static Midlet midlet;
    private static Displayable firstScreen;
    private static GameLayout menu;

    @BeforeClass
    public static void startMidlet() throws Exception {
        midlet = MidletRunner.start();
        // The first screen of any type is the loading screen, caught before it gives way to the
        // menu; this wait must come before the wait for GameLayout.
        firstScreen = MidletRunner.waitFor(Displayable.class);
        menu = (GameLayout) MidletRunner.waitFor(GameLayout.class);
    }

    @Before
    public void onMenu() throws Exception {
        midlet.showMenu();
        // Proves showMenu reuses the menu built at start, which every test reaches through the
        // shared field.
        assertSame(menu, MidletRunner.waitFor(GameLayout.class));
    }

    @After
    public void noAd() {
        System.clearProperty("ad.image");
        // With the property cleared the request fails; adImgV is nulled afterwards so an image
        // stored by an earlier test is dropped.
        midlet.VadRequest();
        Midlet.adImgV = null;
    }

    private CharacterSelectCanvas soundList() throws Exception {
        midlet.showGamePage();
        return (CharacterSelectCanvas) MidletRunner.waitFor(CharacterSelectCanvas.class);
    }

    private static Object selectedSound() throws Exception {
        return MidletRunner.field(MenuScreen.class, "selectedFart");
    }

    @Test
    public void startShowsLoadingScreenAndRequestsBanner() {
        assertTrue(firstScreen instanceof GameCanvas);
        assertTrue(midlet.vservAdBanner != null);
        // The tap coordinates and pixel reads below assume this 176 by 220 screen.
        assertEquals(176, SpriteUtil.screenWidth);
        assertEquals(220, SpriteUtil.screenHeight);
    }

    @Test
    public void loadingScreenGivesWayToMenu() {
        assertTrue(menu != null);
    }

    @Test
    public void menuPlayOpensSoundList() throws Exception {
        menu.keyPressed(-5);
        assertTrue(MidletRunner.waitFor(CharacterSelectCanvas.class) != null);
        assertEquals(Midlet.JOKE_PAGE, Midlet.PRESENT);
    }

    @Test
    public void menuSoundAndVibrationItemsFlipSettings() {
        menu.keyPressed(-2);
        menu.keyPressed(-5);
        assertFalse(SettingsFlags.isSoundEnabled());
        menu.keyPressed(-2);
        menu.keyPressed(-5);
        assertFalse(SettingsFlags.isVibrationEnabled());
        menu.keyPressed(-5);
        menu.keyPressed(-1);
        menu.keyPressed(-5);
        assertTrue(SettingsFlags.isSoundEnabled());
        assertTrue(SettingsFlags.isVibrationEnabled());
    }

    @Test
    public void soundOffSilencesThePlayer() throws Exception {
        // A one-element array lets the anonymous listener record a call, since it can only capture
        // final locals.
        final boolean[] played = new boolean[1];
        ((Player) MidletRunner.field(midlet.objsound, "fart2Player")).addPlayerListener(new PlayerListener() {
            public void playerUpdate(Player player, String event, Object data) {
                played[0] = true;
            }
        });
        menu.keyPressed(-2);
        menu.keyPressed(-5); // Sound: Off
        CharacterSelectCanvas list = soundList();
        list.keyPressed(-2);
        list.keyPressed(-5); // Frisky
        list.keyPressed(-5);
        Thread.sleep(1000);
        list.keyPressed(-7);
        // Sound is turned back on before the assert, so a failure does not leave it off for later
        // tests.
        SettingsFlags.toggleSound();
        assertFalse(played[0]);
    }

    @Test
    public void soundListOpensPlayerAndBacksOutToMenu() throws Exception {
        CharacterSelectCanvas list = soundList();
        list.keyPressed(-2);
        list.keyPressed(-5);
        assertEquals(2, CharacterSelectCanvas.mode);
        assertEquals(3, selectedSound());
        list.keyPressed(-7); // the player's back key
        assertEquals(1, CharacterSelectCanvas.mode);
        // The bottom-right pixel of the screen, where the back button is drawn.
        list.pointerReleased(175, 219); // the back button
        assertSame(menu, MidletRunner.waitFor(GameLayout.class));
        // The second path: the list's own back key also returns to the menu.
        soundList().keyPressed(-7);
        assertSame(menu, MidletRunner.waitFor(GameLayout.class));
    }

    @Test
    public void playerPlaysStopsAndAnimates() throws Exception {
        CharacterSelectCanvas list = soundList();
        list.keyPressed(-5);
        list.keyPressed(-5);
        assertTrue(MenuScreen.playing);
        list.keyPressed(-5);
        assertFalse(MenuScreen.playing);
        Sprite corner = (Sprite) MidletRunner.field(MidletRunner.field(list, "subScene"), "adSprite");
        int frame = corner.getFrame();
        // Gives MenuRefreshTask time to step the corner sprite at least once.
        Thread.sleep(700);
        assertNotEquals(frame, corner.getFrame());
        list.keyPressed(-5);
        list.keyPressed(-7);
        assertFalse(MenuScreen.playing);
        assertEquals(1, CharacterSelectCanvas.mode);
    }

    @Test
    public void bannersWithoutAdOpenStudioPage() throws Exception {
        final CharacterSelectCanvas list = soundList();
        // One up from the first sound selects the top banner, which without an ad asks for a URL.
        list.keyPressed(-1);
        String printed = MidletRunner.printed(new Runnable() {
            public void run() {
                list.keyPressed(-5);
            }
        });
        assertTrue(printed, printed.contains(URL_REQUEST));
    }

    @Test
    public void bannersDrawAndOpenReceivedAd() throws Exception {
        System.setProperty("ad.image", "/images/game/back_button.png");
        // The request now loads the named image, so the banners hold a received ad.
        midlet.VadRequest();
        final CharacterSelectCanvas list = soundList();
        Image screen = Image.createImage(176, 220);
        list.paint(screen.getGraphics());
        int[] pixel = new int[1];
        // A pixel inside the top banner; the mask drops the alpha byte so only the color is
        // compared.
        screen.getRGB(pixel, 0, 1, 1, GameLayout.bannerHeight - 2, 1, 1);
        assertEquals(0xAA1E1E, pixel[0] & 0xFFFFFF);

        // Four downs from Manly reach the bottom banner.
        list.keyPressed(-2);
        list.keyPressed(-2);
        list.keyPressed(-2);
        list.keyPressed(-2);
        String printed = MidletRunner.printed(new Runnable() {
            public void run() {
                list.keyPressed(-5); // bottom banner
                list.keyPressed(-1);
                list.keyPressed(-5); // opens the player on Slurpy
                list.pointerReleased(10, 5); // the player's top banner
                list.keyPressed(-7);
            }
        });
        // The message has text after the phrase, so split drops no trailing empties and length
        // minus one counts the openings: one from the list, one from the player.
        assertEquals(2, printed.split("ad would open").length - 1);
        assertFalse(printed.contains(URL_REQUEST));
    }

    @Test
    public void midBillboardReturnsToScreenItLeft() throws Exception {
        CharacterSelectCanvas list = soundList();
        // Puts another screen on display, as a billboard would, so the test can see control return
        // to the list.
        Display.getDisplay(midlet).setCurrent(menu); // the billboard's screen, as it were
        MidletRunner.waitFor(GameLayout.class);
        midlet.showMidBillboard();
        assertSame(list, midlet.vservDisplayableMidWrapper);
        assertSame(list, MidletRunner.waitFor(CharacterSelectCanvas.class));
    }

    @Test
    public void selectionWrapsInMenuListAndPlayer() throws Exception {
        // Three ups from Play pass Exit and Vibration to land on Sound.
        menu.keyPressed(-1);
        menu.keyPressed(-1);
        menu.keyPressed(-1);
        menu.keyPressed(-5); // Play, Exit, Vibration, Sound
        assertFalse(SettingsFlags.isSoundEnabled());
        SettingsFlags.toggleSound();

        CharacterSelectCanvas list = soundList();
        list.keyPressed(-1);
        list.keyPressed(-1);
        list.keyPressed(-1);
        list.keyPressed(-5); // Manly, top banner, bottom banner, Slurpy
        assertEquals(5, selectedSound());
        list.keyPressed(-1);
        list.keyPressed(-1);
        list.keyPressed(-1);
        list.keyPressed(-5); // button, top banner, bottom banner, button
        assertTrue(MenuScreen.playing);
        list.keyPressed(-7);
    }

    @Test
    public void tapsSelectTheItemUnderThem() throws Exception {
        // Four rows centered on the layout put Vibration's row starting at the center, so a tap
        // just below it lands in that row.
        menu.pointerPressed(88, 111); // just below the center: Vibration
        assertFalse(SettingsFlags.isVibrationEnabled());
        SettingsFlags.toggleVibration();

        CharacterSelectCanvas list = soundList();
        list.pointerPressed(88, 120); // the third button
        assertEquals(4, selectedSound());
        list.keyPressed(-7);
    }

    @Test
    public void scaleImageBlendsOnlyOpaquePixels() {
        // One opaque red pixel and one fully transparent green pixel; scaling to four wide gives
        // alpha 255 * 3 / 4 = 0xBF and 255 / 4 = 0x3F on the blended pixels. The red is kept
        // because the transparent pixel adds no color.
        Image source = Image.createRGBImage(new int[]{0xFFFF0000, 0x0000FF00}, 2, 1, true);
        int[] scaled = new int[4];
        SpriteUtil.scaleImage(source, 4, 1).getRGB(scaled, 0, 4, 0, 0, 4, 1);
        assertEquals(0xFFFF0000, scaled[0]);
        assertEquals(0xBFFF0000, scaled[1]);
        assertEquals(0x3FFF0000, scaled[2]);
        assertEquals(0, scaled[3] >>> 24);
    }
}
