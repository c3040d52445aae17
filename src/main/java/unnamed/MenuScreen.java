/*
 * Draws and drives the playback screen: banners at top and bottom, the chosen sound's name, a
 * centred play/pause sprite, two ad sprites and a back button. A three-slot selection (top banner,
 * play button, bottom banner) is moved by keys and set by taps. Activating a banner opens the
 * midlet's ad banner if it has loaded; otherwise it asks the platform to open a web page.
 * Activating the play button toggles the static playing flag and starts or stops the sound set
 * through setSelectedFart. show resets the selection and starts a half-second refresh timer on its
 * first call.
 */
package unnamed;

import com.landadex.main.CharacterSelectCanvas;
import com.landadex.main.GameLayout;
import com.landadex.main.Midlet;

import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class MenuScreen {

	/**
	 * Takes a direction code compared against upIndex and downIndex, not a slot number, and moves
	 * the single true slot one step with wraparound. Up scans forward and sets the previous slot;
	 * down scans backward and sets the next one. Either way the slot just set has already been
	 * passed, so it is not moved again. Example: with play selected (1), up gives 0, and up again
	 * wraps to 2.
	 */
	private void moveSelection(int x) {
		if (x == upIndex) {
			int indfind = 0;

			for (indfind = 0; indfind <= lastIndex; indfind++) {
				if (selectionStates[indfind] == true) {
					selectionStates[indfind] = false;
					if (indfind != 0) {
						selectionStates[indfind - 1] = true;
					} else {
						// Pushing the index past the end leaves the loop once the selection has
						// wrapped to the last slot.
						indfind = (lastIndex + 1);
						selectionStates[lastIndex] = true;
					}
				} else {

					selectionStates[indfind] = false;
				}
			}
		}
		if (x == downIndex) {
			for (int indfind = lastIndex; indfind >= 0; indfind--) {
				if (selectionStates[indfind] == true) {
					selectionStates[indfind] = false;
					if (indfind != lastIndex) {
						selectionStates[indfind + 1] = true;
					} else {
						indfind = -1;
						selectionStates[0] = true;
					}
				} else {

					selectionStates[indfind] = false;
				}
			}
		}
	}

	/**
	 * Makes slot x the only selected one; an x outside 0..2 clears every slot.
	 */
	private void setSelection(int x) {
		for (int index = 0; index < selectionStates.length; index++) {
			if (index == x) {
				selectionStates[index] = true;
			} else {
				selectionStates[index] = false;
			}
		}
	}

	private int screenHeight = 0;

	private int screenWidth = 0;

	private CharacterSelectCanvas characterScreen;

	private Sprite playPauseSprite;

	Sprite adSprite;

	private int[] frameSequence = {0, 1, 2, 3, 4, 5};

	/**
	 * Shared by all instances. Values 2 to 5 choose both the label drawn and the number passed to
	 * SoundPlayer, where 2 plays fart1Player and 5 plays fart4Player.
	 */
	private static int selectedFart = 0;

	public MenuScreen(CharacterSelectCanvas characterScreen) {
		// spriteSize becomes the shorter screen side, so the square play sprite fits in either
		// orientation.
		this.screenHeight = SpriteUtil.screenHeight;
		this.screenWidth = SpriteUtil.screenWidth;
		this.characterScreen = characterScreen;
		if (screenWidth < screenHeight) spriteSize = screenWidth;
		else spriteSize = screenHeight;

		// Six frames in three columns and two rows, each a square one fifth of the screen width; a
		// width of 240 gives 48-pixel frames.
		this.adSprite = SpriteUtil.loadSprite("/images/game/ad_sprite.png", 2, 3, (int) (this.screenWidth * 0.2),
				(int) (this.screenWidth * 0.2));

		// Two frames side by side: frame 0 for play, frame 1 while playing. 0.2083 of a 240-pixel
		// shorter side is 50 pixels.
		this.playPauseSprite = SpriteUtil.loadSprite("/images/game/play_pause.png", 1, 2, (int) (this.spriteSize * 0.20833333333333334),
				(int) (this.spriteSize * 0.20833333333333334));

		adSprite.setFrameSequence(frameSequence);
		setSelection(1);
	}

	private int focusIndex = 0;

	/* Selection slots: (0) top banner, (1) play button, (2) bottom banner */
	private int lastIndex = 2;

	private int upIndex = 1;

	private int downIndex = 2;

	private boolean[] selectionStates = {false, true, false};

	private int spriteSize = 0;

	public final void show() {
		setSelection(1);
		playing = false;
		// The timer is created only once and kept across later show calls. It runs MenuRefreshTask
		// every 500 ms after a 10 ms delay.
		if (refreshTimer == null) {
			refreshTimer = new Timer();
			refreshTimer.schedule(new MenuRefreshTask(this), 10, 500);
		}

	}

	public static void setSelectedFart(int fart) {
		selectedFart = fart;
	}

	public static boolean playing = false;

	public final void paint(Graphics g) {

		if (Midlet.adImgV != null) {
			// The top banner is anchored by its bottom edge at bannerHeight, so it fills the strip
			// from 0 to bannerHeight. Midlet.adImgV replaces the default image once it is set.
			g.drawImage(Midlet.adImgV, 0, GameLayout.bannerHeight, Graphics.BOTTOM | Graphics.LEFT);
		} else {
			g.drawImage(GameLayout.bannerImage, 0, GameLayout.bannerHeight, Graphics.BOTTOM | Graphics.LEFT);
		}

		if (Midlet.adImgV != null) {
			g.drawImage(Midlet.adImgV, 0, (screenHeight - GameLayout.bannerHeight), Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawImage(GameLayout.bannerImage, 0, (screenHeight - GameLayout.bannerHeight), Graphics.TOP | Graphics.LEFT);
		}

		// The highlight strip sits just inside the middle area, below the top banner or above the
		// bottom one, depending on which slot is selected.
		if (this.selectionStates[0] == true) {
			g.drawImage(GameLayout.bannerHighlight, 0, GameLayout.bannerHeight, Graphics.TOP | Graphics.LEFT);
		} else {
			if (this.selectionStates[this.lastIndex] == true) {
				g.drawImage(GameLayout.bannerHighlight, 0, (screenHeight - GameLayout.bannerHeight), Graphics.BOTTOM | Graphics.LEFT);
			}
		}
		g.setFont(this.characterScreen.font);
		g.setColor(255, 255, 255);
		// Values outside 2 to 5 draw no label.
		if (selectedFart == 2) {
			g.drawString("Manly Fart", screenWidth / 2, (GameLayout.bannerHeight + (this.characterScreen.font.getHeight() / 2)),
					Graphics.TOP | Graphics.HCENTER);
		} else if (selectedFart == 3) {
			g.drawString("Frisky Fart", screenWidth / 2, (GameLayout.bannerHeight + (this.characterScreen.font.getHeight() / 2)),
					Graphics.TOP | Graphics.HCENTER);
		} else if (selectedFart == 4) {
			g.drawString("Bathtub Fart", screenWidth / 2, (GameLayout.bannerHeight + (this.characterScreen.font.getHeight() / 2)),
					Graphics.TOP | Graphics.HCENTER);
		} else if (selectedFart == 5) {
			g.drawString("Slurpy Fart", screenWidth / 2, (GameLayout.bannerHeight + (this.characterScreen.font.getHeight() / 2)),
					Graphics.TOP | Graphics.HCENTER);
		}

		// Centres the play sprite; the label below it starts half a font height under the sprite.
		int x = (screenWidth / 2) - (this.playPauseSprite.getWidth() / 2);
		int y = (screenHeight / 2) - (this.playPauseSprite.getHeight() / 2);
		if (this.selectionStates[1] == true) {
			/* Draw frame */
			g.setColor(255, 215, 0);
			g.drawRect(x - 2, y - 2, this.playPauseSprite.getWidth() + 2, this.playPauseSprite.getWidth() + 2);
		}

		if (playing == false) {
			this.playPauseSprite.setFrame(0);
			this.playPauseSprite.setPosition(x, y);
			this.playPauseSprite.paint(g);
			g.drawString("Ok/Tap to play", screenWidth / 2, (y + this.playPauseSprite.getHeight() + (this.characterScreen.font.getHeight() / 2)),
					Graphics.TOP | Graphics.HCENTER);
		} else if (playing == true) {
			this.playPauseSprite.setFrame(1);
			this.playPauseSprite.setPosition(x, y);
			this.playPauseSprite.paint(g);
			g.drawString("playing...", screenWidth / 2, (y + this.playPauseSprite.getHeight() + (this.characterScreen.font.getHeight() / 2)),
					Graphics.TOP | Graphics.HCENTER);
		}

		// The same ad sprite is painted twice, at the left and right edges, 2 pixels above the
		// bottom banner.
		this.adSprite.setPosition(0, screenHeight - GameLayout.bannerHeight - this.adSprite.getHeight() - 2);
		this.adSprite.paint(g);
		this.adSprite.setPosition(screenWidth - this.adSprite.getWidth(), (screenHeight - GameLayout.bannerHeight - this.adSprite.getHeight() - 2));
		this.adSprite.paint(g);

		// Anchored top-right at the right screen edge and one button height above the bottom, so
		// it fills the bottom-right corner that pointerPressed tests.
		g.drawImage(GameLayout.backButton, screenWidth, screenHeight - (GameLayout.backButton.getHeight()), Graphics.TOP | Graphics.RIGHT);

	}

	public final void handleKey(int keycode) {

		// Codes -3 and -4 are accepted and ignored.
		switch (keycode) {

			case -7 : // right soft key
				this.exitToMenu();
				break;

			case -5 : // fire / select
				activateSelection();
				break;

			case -4 :
				break;

			case -3 :
				break;

			case -2 : // down
				moveSelection(downIndex);
				break;

			case -1 : // up
				moveSelection(upIndex);
				break;

		}

	}

	private void activateSelection() {
		// Vibrates on every activation, before any slot is checked; the call does nothing when
		// vibration is off.
		this.characterScreen.midlet.objsound.vibrate(20);
		if (this.selectionStates[0] == true) {
			// A banner slot opens the loaded ad banner, or falls back to a platform request for
			// the studio page. A failed request is only logged.
			if (this.characterScreen.midlet.vservAdBanner.loaded == true) {
				this.characterScreen.midlet.vservAdBanner.openAd();
			} else
				try {
					this.characterScreen.midlet.platformRequest("http://www.studio-page.example/pages/Sample-Studio");
				} catch (ConnectionNotFoundException ex) {
					ex.printStackTrace();
				}
		} else if (this.selectionStates[1] == true) {
			// Toggles playback; the next paint shows frame 1 and the playing label.
			playing = !playing;
			if (playing == true) {
				this.characterScreen.midlet.objsound.playSound(this.selectedFart);
			} else if (playing == false) {
				this.characterScreen.midlet.objsound.stopSound(this.selectedFart);
			}
		} else if (this.selectionStates[this.lastIndex] == true) {
			if (this.characterScreen.midlet.vservAdBanner.loaded == true) {
				this.characterScreen.midlet.vservAdBanner.openAd();
			} else
				try {
					this.characterScreen.midlet.platformRequest("http://www.studio-page.example/pages/Sample-Studio");
				} catch (ConnectionNotFoundException ex) {
					ex.printStackTrace();
				}

		}
	}

	private Timer refreshTimer;

	public final void pointerPressed(int x, int y) {

		// The back-button corner is tested first, so it wins over the bottom banner where the two
		// overlap.
		if (x > (screenWidth - GameLayout.backButton.getWidth()) && y > screenHeight - GameLayout.backButton.getHeight()) {
			this.exitToMenu();
		} else {
			if (y < (GameLayout.bannerHeight)) {

				if (this.characterScreen.midlet.vservAdBanner.loaded == true) {
					this.characterScreen.midlet.vservAdBanner.openAd();
				} else
					try {
						this.characterScreen.midlet.platformRequest("http://www.studio-page.example/pages/Sample-Studio");
					} catch (ConnectionNotFoundException ex) {
						ex.printStackTrace();
					}
				// The selection moves to the tapped banner only after the ad or page has been
				// opened.
				setSelection(0);

			} else if (y >= screenHeight - (GameLayout.bannerHeight)) {
				if (this.characterScreen.midlet.vservAdBanner.loaded == true) {
					this.characterScreen.midlet.vservAdBanner.openAd();
				} else
					try {
						this.characterScreen.midlet.platformRequest("http://www.studio-page.example/pages/Sample-Studio");
					} catch (ConnectionNotFoundException ex) {
						ex.printStackTrace();
					}
				setSelection(lastIndex);

			} else {
				// Any tap in the middle band selects the play button and toggles playback,
				// wherever it lands.
				setSelection(1);
				activateSelection();
			}
		}
	}

	private void exitToMenu() {
		// Clears playing after stopping the sound, so a later paint shows the play frame again.
		this.characterScreen.midlet.objsound.stopSound(this.selectedFart);
		CharacterSelectCanvas.mode = 1;
		playing = false;
	}
}
