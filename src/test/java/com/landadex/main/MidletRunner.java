package com.landadex.main;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless mode, as the program runs, and waits on its
 * screens.
 */
final class MidletRunner {

    static Midlet start() throws Exception {
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "com.landadex.main.Midlet"});
        return (Midlet) MIDletBridge.getCurrentMIDlet();
    }

    static Displayable current() {
        MIDlet m = MIDletBridge.getCurrentMIDlet();
        return m == null ? null : Display.getDisplay(m).getCurrent();
    }

    /** The screen on display once it is of the given type, or null after ten seconds. */
    static Displayable waitFor(Class type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Displayable d = current();
            if (type.isInstance(d)) {
                return d;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** What the action prints, with half a second for the emulator's own threads to print. */
    static String printed(Runnable action) throws InterruptedException {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            action.run();
            Thread.sleep(500);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    static Object field(Object owner, String name) throws Exception {
        Field f = (owner instanceof Class ? (Class) owner : owner.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner instanceof Class ? null : owner);
    }
}
