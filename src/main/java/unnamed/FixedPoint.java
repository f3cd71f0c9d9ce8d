package unnamed;

/**
 * Fixed-point numbers with eight fraction bits, for the ball's sideways speed.
 */
public final class FixedPoint {

	private static final int FRACTION_BITS = 8;

	public static int toFixed(int value) {
		return value << FRACTION_BITS;
	}

	public static int toInt(int fixed) {
		return fixed >> FRACTION_BITS;
	}

	public static int divide(int dividend, int divisor) {
		// Shifts before dividing to keep the fraction: divide(3, 2) is 384, that is 1.5.
		return (dividend << FRACTION_BITS) / divisor;
	}
}
