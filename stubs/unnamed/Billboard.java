/*
 * Stand-in for the ad network's SDK (not served by any registry): a billboard that shows no ad and
 * hands control straight back, as the real one does once its ad is closed.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class Billboard {
    public Billboard(MIDlet midlet, Hashtable params) {
        Object showAt = params.get("showAt");
        if ("start".equals(showAt)) {
            ((AppCallbacks) midlet).constructorMainApp();
            ((AppCallbacks) midlet).startMainApp();
        } else if ("mid".equals(showAt)) {
            ((AppCallbacks) midlet).resumeMainApp();
        } else if ("end".equals(showAt)) {
            midlet.notifyDestroyed();
        }
    }
}
