/*
 * Loads five WAV resources into Mobile Media API players when built, one select sound and four
 * fart sounds, then starts and stops them by number for the menu screen. Each player is created,
 * realized and prefetched in turn, so start can begin without first loading the data. Playback
 * obeys the sound switch in SettingsFlags and vibration obeys the vibration switch. Stopping is
 * not gated, so a sound started before sound was switched off can still be stopped.
 */
package unnamed;

import com.landadex.main.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayer {
	private Midlet midlet;

	public SoundPlayer(Midlet midlet) {
		this.midlet = midlet;

		// Each step has its own try block, so a MediaException in one step is logged and the later
		// steps and players still run.
		try {
			this.selectPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/select.wav"), "audio/x-wav");
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
		
		try {
			this.selectPlayer.realize();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}

		try {
			this.selectPlayer.prefetch();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
		
		try {

			this.fart1Player = Manager.createPlayer(getClass().getResourceAsStream("/sound/fart_1.wav"), "audio/x-wav");
			
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
		
		try {

			this.fart1Player.realize();
			
		} catch (MediaException ex) {
			ex.printStackTrace();
		}

		try {
			this.fart1Player.prefetch();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
		
		try {
			this.fart2Player = Manager.createPlayer(getClass().getResourceAsStream("/sound/fart_2.wav"), "audio/x-wav");
			
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
		
		try {
			this.fart2Player.realize();
			
		} catch (MediaException ex) {
			ex.printStackTrace();
		}

		try {
			this.fart2Player.prefetch();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
		
		try {
			this.fart3Player = Manager.createPlayer(getClass().getResourceAsStream("/sound/fart_3.wav"), "audio/x-wav");
			
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
		
		try {
			this.fart3Player.realize();
			
		} catch (MediaException ex) {
			ex.printStackTrace();
		}

		try {
			this.fart3Player.prefetch();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
		
		try {
			this.fart4Player = Manager.createPlayer(getClass().getResourceAsStream("/sound/fart_4.wav"), "audio/x-wav");
			
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
		
		try {
			this.fart4Player.realize();
			
		} catch (MediaException ex) {
			ex.printStackTrace();
		}

		try {
			this.fart4Player.prefetch();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
	}

	/* Vibrate briefly if vibration is enabled; the argument is ignored */
	public final void vibrate(int timeMillis) {
		// Display.vibrate returns false instead of failing when the device cannot vibrate or the
		// display lacks focus.
		if (SettingsFlags.isVibrationEnabled()) Display.getDisplay(this.midlet).vibrate(20);
	}

	/* Play the given sound */
	public final void playSound(int sound) {
		// Number 1 maps to selectPlayer and 2 to 5 map to fart1Player through fart4Player; other
		// numbers play nothing. Starting a player that is already started returns without
		// restarting it.
		if (!SettingsFlags.isSoundEnabled()) return;
		if (sound == 1) {
			try {
				this.selectPlayer.start();
			} catch (MediaException ex) {
				ex.printStackTrace();
			}
		}
		
		if (sound == 2) {
			try {
				this.fart1Player.start();
			} catch (MediaException ex) {
				ex.printStackTrace();
			}
		}
		
		if (sound == 3) {
			try {
				this.fart2Player.start();
			} catch (MediaException ex) {
				ex.printStackTrace();
			}
		}
		
		if (sound == 4) {
			try {
				this.fart3Player.start();
			} catch (MediaException ex) {
				ex.printStackTrace();
			}
		}
		
		if (sound == 5) {
			try {
				this.fart4Player.start();
			} catch (MediaException ex) {
				ex.printStackTrace();
			}
		}
	}

	/* Stop the given sound; any fart sound stops all of them
     *  */
	public final void stopSound(int sound) {
		// Player.stop pauses at the current media time, so a later start resumes from there rather
		// than from the beginning.
		if (sound == 1) {
			try {
				this.selectPlayer.stop();
			} catch (MediaException ex) {
				ex.printStackTrace();
			}
		}
		else if (sound == 2) this.stopFarts();
		else if (sound == 3) this.stopFarts();
		else if (sound == 4) this.stopFarts();
		else if (sound == 5) this.stopFarts();
	}

	/**
	 * Stops all four fart players, so stopping any fart number also silences one started under
	 * another number. Each stop is tried separately, so one failure does not skip the rest.
	 */
	private void stopFarts() {
		
		try {
			this.fart1Player.stop();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
		
		try {
			this.fart2Player.stop();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
		
		try {
			this.fart3Player.stop();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
		
		try {
			this.fart4Player.stop();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
	}

	/* Sound playback objects
     *  */
	private Player selectPlayer;

	private Player fart1Player;

	private Player fart2Player;

	private Player fart3Player;

	private Player fart4Player;

}
