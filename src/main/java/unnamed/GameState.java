package unnamed;

/**
 * Static flags of the menu and the match, shared by GameScreen, LevelBuilder, BallKickController and
 * the midlet.
 */
public final class GameState {

	/** Set while the midlet is paused; the match clock does not count then. */
	public static boolean paused;
	public static int level;
	public static int stage;
	/** The map picked on the menu, 0 to 3. */
	public static int mapIndex;
	/** The ball picked on the menu, 0 to 3; BallKickController plays the match with it. */
	public static int ballIndex;
	/**
	 * Set while the menu's map picker is open; left and right then step mapIndex, left from 0
	 * going to 3.
	 */
	public static boolean selectingMap;
	public static boolean mapChosen;
	/** Set by fire on the match; cleared when the ball bounces off the floor or is kicked. */
	public static boolean kickStarted;
}
