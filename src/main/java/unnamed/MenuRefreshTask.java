package unnamed;

import java.util.TimerTask;

/**
 * Steps the player's corner sprite to its next frame on each run.
 */
public final class MenuRefreshTask extends TimerTask {
    private MenuScreen screen;

    public MenuRefreshTask(MenuScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.adSprite.nextFrame();
    }
}
