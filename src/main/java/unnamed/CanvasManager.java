package unnamed;

import javax.microedition.lcdui.game.GameCanvas;

/**
 * Holds the game's canvas, the one the midlet shows.
 */
public final class CanvasManager {

	private static final CanvasManager instance = new CanvasManager();
	private GameCanvas canvas;

	public static CanvasManager getInstance() {
		return instance;
	}

	public GameCanvas getCanvas() {
		// Null until setCanvas is called; ScreenSize reads through it, so the canvas must be set
		// first.
		return canvas;
	}

	public void setCanvas(GameCanvas canvas) {
		this.canvas = canvas;
	}
}
