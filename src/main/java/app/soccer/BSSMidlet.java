/*
 * Lifecycle hooks for the midlet. start() builds a GameScreen, sets two values of 40 on it and
 * installs it as the user canvas, and pause() and resume() only flip the shared GameState.paused
 * flag.
 */
package app.soccer;

import com.jarbull.efw.manager.EMidlet;

import unnamed.GameState;

public class BSSMidlet extends EMidlet {

    private GameScreen userCanvas;

    public void start() {
        String lastLevel = 
        getSettings().a("lastlevel");
        try {
            Integer.parseInt(lastLevel);
        } catch(Exception e) { }
        userCanvas = new GameScreen();
        this.userCanvas.d(40);
        this.userCanvas.c(40);
        setUserCanvas(this.userCanvas);
    }

    public void pause() {
        GameState.paused = true;
    }
    
    public void destroy() {
        // The screen's a() releases whatever the current screen built. On screen 1 this includes
        // the match timer and the resource cache.
        this.userCanvas.a();
    }

    public void resume() {
       GameState.paused = false;
    }
       
}
