/*
 * Runs as a repeating timer task that, on each run, forces the loading screen to paint, ticks the
 * menu and refreshes the character screen. It then advances two counters. The first calls
 * midlet.VadRequest at a fixed interval. The second runs only while mid billboards are enabled and
 * offers a chance-gated billboard. Showing that billboard switches the shared Midlet.AD_STATE to
 * Second_AD and doubles the interval.
 */
package unnamed;

import com.landadex.main.CharacterSelectCanvas;
import com.landadex.main.GameCanvas;
import com.landadex.main.GameLayout;
import com.landadex.main.Midlet;

import java.util.TimerTask;

/**
 * Drives one frame per run: loading screen paint, menu tick, sound list refresh, then the two ad
 * counters.
 */
public final class AdTimerTask extends TimerTask {
    private GameCanvas loadingScreen;
    private GameLayout menuScreen;
    private CharacterSelectCanvas characterScreen;
    /**
     * This is the number of runs between VadRequest calls; with GAME_SPEED 100 it is 12000 / 100 =
     * 120 runs.
     */
    private int vadIntervalTicks;
    /**
     * Starting at 5 makes the first VadRequest come five runs earlier than later ones. The == test
     * fires only on an exact match.
     */
    private int vadTickCounter = 5;

    private Midlet midlet;
    private int adTickCounter = 0;
    private int adIntervalTicks;

    public AdTimerTask(Midlet midlet, GameCanvas loadingScreen, GameLayout menuScreen, CharacterSelectCanvas characterScreen) {
        this.loadingScreen = loadingScreen;
        this.menuScreen = menuScreen;
        this.characterScreen = characterScreen;
        this.midlet = midlet;
        this.vadIntervalTicks = 12000 / Midlet.GAME_SPEED;
        this.adIntervalTicks = 90000 / Midlet.GAME_SPEED;
    }

    public final void run() {
        this.loadingScreen.repaint();
        // serviceRepaints waits until the queued paint has finished, so the frame is drawn before
        // the menu state moves on.
        this.loadingScreen.serviceRepaints();
        this.menuScreen.tick();
        this.characterScreen.refresh();
        this.vadTickCounter++;

        if (this.vadIntervalTicks == this.vadTickCounter) {
            this.vadTickCounter = 0;
            this.midlet.VadRequest();
        }

        if (Midlet.midBillboardEnabled) {
            this.adTickCounter++;
            if (this.adTickCounter >= this.adIntervalTicks && Midlet.AD_STATE == Midlet.First_AD)
             {
                // The counter resets even when the roll fails, so the next chance comes one full
                // interval later.
                this.adTickCounter = 0;
                if(SpriteUtil.rollChance(true))
                      this.showAdBillboard();
            }

            if (this.adTickCounter >= this.adIntervalTicks && Midlet.AD_STATE == Midlet.Second_AD) {
                this.adTickCounter = 0;
                if(SpriteUtil.rollChance(true))
                    this.showAdBillboard();
            }
        }
    }

    
    private void showAdBillboard() {
        this.midlet.showMidBillboard();
        Midlet.AD_STATE = Midlet.Second_AD;
        // With GAME_SPEED 100 the wait grows from 900 to 1800 runs. The counter was just reset, so
        // the Second_AD check cannot fire again in this run.
        this.adIntervalTicks = 180000 / Midlet.GAME_SPEED;
    }
}
