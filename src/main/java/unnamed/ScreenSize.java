/*
 * Reports the width and height of the canvas held by CanvasManager, so it works only once a canvas
 * is set.
 */
package unnamed;

/**
 * The size of the game's canvas.
 */
public final class ScreenSize {

	private static final ScreenSize instance = new ScreenSize();

	public static ScreenSize getInstance() {
		return instance;
	}

	public int getWidth() {
		return CanvasManager.getInstance().getCanvas().getWidth();
	}

	public int getHeight() {
		return CanvasManager.getInstance().getCanvas().getHeight();
	}
}
