/*
 * Stand-in for the ad network's SDK (not served by any registry): initialising the service does
 * nothing that the app can see.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class AdInitializer {
    public AdInitializer(MIDlet midlet, Hashtable params) {
    }
}
