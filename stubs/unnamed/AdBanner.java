/*
 * Stand-in for the ad network's SDK (not served by any registry): a banner whose ad is the image
 * named by the system property ad.image (a resource path); with none, every request fails.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class AdBanner {
    public boolean loaded;

    private AdCallbacks callbacks;

    private Image content;

    public AdBanner(AdCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void request() {
        String path = System.getProperty("ad.image");
        if (path == null) {
            callbacks.vservAdFailed(this);
            return;
        }
        try {
            content = Image.createImage(path);
        } catch (IOException ex) {
            callbacks.vservAdFailed(ex);
            return;
        }
        loaded = true;
        callbacks.vservAdReceived(this);
    }

    public String getType() {
        return "image";
    }

    public Object getContent() {
        return content;
    }

    public void openAd() {
        System.out.println("The ad would open now; there is no landing page here.");
    }
}
