/*
 * Stand-in for the ad network's SDK (not served by any registry): the banner's calls back into
 * the app.
 */
package unnamed;

public interface AdCallbacks {
    void vservAdReceived(Object banner);

    void vservAdFailed(Object ex);
}
