package unnamed;

/**
 * The three sectors the footballer moves between.
 */
public final class SectorLayout {

	/**
	 * x centre and top row of sectors 0 to 2. The top row is where the footballer's head is, so the
	 * floor is the top row plus his height.
	 */
	public static final int[][] points = { { 60, 200 }, { 120, 200 }, { 170, 200 } };
}
