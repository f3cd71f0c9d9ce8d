package unnamed;

/**
 * Static state of the ball and the footballer during a match.
 */
public final class Model {

	/**
	 * Set by a kick; cleared when the ball lands on the floor.
	 */
	public static boolean ballInFlight;
	/** Set while the ball-down animation plays after a landing. */
	public static boolean ballDownPlaying;
	/** Updates left before another kick counts. */
	public static int kickCooldown;
	public static boolean footballerMoving;
	/** The sector the footballer stands on or walks to; he and the ball start on sector 1. */
	public static int sectorNumber = 1;
	public static int previousSectorNumber = 1;
}
