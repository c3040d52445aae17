/*
 * Stand-in for the ad network's SDK (not served by any registry): the calls the SDK makes back
 * into the app.
 */
package unnamed;

public interface AppCallbacks {
    void constructorMainApp();

    void startMainApp();

    void resumeMainApp();
}
