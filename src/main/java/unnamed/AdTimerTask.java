package unnamed;

import com.landadex.main.CharacterSelectCanvas;
import com.landadex.main.GameCanvas;
import com.landadex.main.GameLayout;
import com.landadex.main.Midlet;

import java.util.TimerTask;

/**
 * Drives one frame per run: repaint, logic tick, HUD update, then the two ad counters.
 */
public final class AdTimerTask extends TimerTask {
    private GameCanvas canvas;
    private GameLayout panel;
    private CharacterSelectCanvas hud;
    private int vadIntervalTicks;
    /**
     * Starts at 5, so the first VadRequest comes 5 ticks sooner than later ones.
     */
    private int vadTickCounter = 5;

    private Midlet midlet;
    private int adTickCounter = 0;
    private int adIntervalTicks;

    public AdTimerTask(Midlet midlet, GameCanvas canvas, GameLayout panel, CharacterSelectCanvas hud) {
        this.canvas = canvas;
        this.panel = panel;
        this.hud = hud;
        this.midlet = midlet;
        // Example: GAME_SPEED 50 gives 240 and 1800 ticks.
        this.vadIntervalTicks = 12000 / Midlet.GAME_SPEED;
        this.adIntervalTicks = 90000 / Midlet.GAME_SPEED;
    }

    public final void run() {
        GameCanvas canvas;
        (canvas = this.canvas).repaint();
        // serviceRepaints blocks until the paint has run, so the frame is drawn before tick
        // changes state.
        canvas.serviceRepaints();
        this.panel.tick();
        this.hud.update();
        this.vadTickCounter++;

        if (this.vadIntervalTicks == this.vadTickCounter) {
            this.vadTickCounter = 0;
            this.midlet.VadRequest();
        }

        if (Midlet.logic) {
            this.adTickCounter++;
            if (this.adTickCounter >= this.adIntervalTicks && Midlet.AD_STATE == 1)
             {
                // The counter resets whether or not the roll succeeds. Since showAdBillboard sets
                // AD_STATE 2, this reset also keeps the next branch from firing in the same run.
                this.adTickCounter = 0;
                if(SpriteUtil.rollChance(true))
                      this.showAdBillboard();
            }

            if (this.adTickCounter >= this.adIntervalTicks && Midlet.AD_STATE == 2) {
                this.adTickCounter = 0;
                if(SpriteUtil.rollChance(true))
                    this.showAdBillboard();
            }
        }
    }

    
    private void showAdBillboard() {
        this.midlet.showMidBillboard();
        AdTimerTask self = this;
        Midlet.AD_STATE = 2;
        // Later billboards wait twice as long: 180000 instead of 90000 per GAME_SPEED.
        self.adIntervalTicks = 180000 / Midlet.GAME_SPEED;
    }
}
