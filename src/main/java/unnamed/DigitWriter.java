package unnamed;

public final class DigitWriter {

	/**
	 * Writes the digits into the first row from the left, the tile of digit d being d + 1, and
	 * clears the cells after them.
	 */
	public static void write(NumberDisplay display, int[] digits) {
		for (int column = 0; column < display.getColumns(); column++) {
			// Tile 0 is empty, so cells past the digits show nothing; digits beyond the columns
			// are not written.
			display.setCell(column, 0, column < digits.length ? digits[column] + 1 : 0);
		}
	}
}
