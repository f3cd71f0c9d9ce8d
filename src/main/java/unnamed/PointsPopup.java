package unnamed;

/**
 * Shows the points a kick won or lost where the ball is.
 */
public interface PointsPopup {

	/**
	 * points must not be negative, as the digits have no minus sign.
	 */
	void show(int points, int x, int y);
}
