package unnamed;

import java.util.Random;

public final class GameUtils {

	private static final Random random = new Random();

	/**
	 * The decimal digits of a value that is not negative, most significant first; 0 gives { 0 }.
	 */
	public static int[] toDigits(int value) {
		String text = Integer.toString(value);
		int[] digits = new int[text.length()];
		for (int i = 0; i < digits.length; i++) {
			digits[i] = text.charAt(i) - '0';
		}
		return digits;
	}

	/**
	 * A random value from low to high, both included.
	 */
	public static int randomBetween(int low, int high) {
		// high must be at least low, as nextInt throws on a bound below 1.
		return low + random.nextInt(high - low + 1);
	}

	public static int randomChoice(int[] values) {
		// values must not be empty.
		return values[random.nextInt(values.length)];
	}
}
