/*
 * Holds process-wide sound and vibration switches, both on at start; the synchronized static
 * accessors make each read or toggle atomic across threads.
 */
package unnamed;

public final class SettingsFlags {
 	private static boolean soundEnabled = true;

 	private static boolean vibrationEnabled = true;

 	public static synchronized boolean isSoundEnabled() {
		return soundEnabled;
	}

 	public static synchronized boolean isVibrationEnabled() {
		return vibrationEnabled;
	}

 	public static synchronized void toggleSound() {
		soundEnabled  = !soundEnabled;
	}

 	public static synchronized void toggleVibration() {
 		vibrationEnabled = !vibrationEnabled;
	}
 }
