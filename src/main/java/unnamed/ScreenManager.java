package unnamed;

import javax.microedition.lcdui.Form;

/**
 * The game's screens: 0 the menu, 1 the match.
 */
public final class ScreenManager {

	private static final ScreenManager instance = new ScreenManager();
	/**
	 * Index 0 the menu, 1 the match; getScreen throws for any other index.
	 */
	private final Screen[] screens = { new Screen(), new Screen() };
	private int currentScreen;

	public static ScreenManager getInstance() {
		return instance;
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	public void setCurrentScreen(int screen) {
		currentScreen = screen;
	}

	public Screen getScreen(int screen) {
		return screens[screen];
	}

	/**
	 * The menu of a screen; the menu of screen 0 ends the game and shows its total score.
	 */
	public static final class Screen extends Form {

		private int score;

		Screen() {
			super(null);
		}

		public void setScore(int score) {
			this.score = score;
		}

		public void refresh() {
			// Cleared first so the score line is not appended twice.
			deleteAll();
			append("TOTAL SCORE: " + score);
		}
	}
}
