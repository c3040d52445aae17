package com.landadex.main;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Runs in a JVM of its own (surefire reuseForks=false): Exit ends the MIDlet.
 */
public class ExitTest {

    @Test
    public void menuExitEndsMidletThroughEndBillboard() throws Exception {
        Midlet midlet = MidletRunner.start();
        GameLayout menu = (GameLayout) MidletRunner.waitFor(GameLayout.class);
        assertNotNull(menu);
        menu.keyPressed(-1); // wraps from Play to Exit
        menu.keyPressed(-5);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
