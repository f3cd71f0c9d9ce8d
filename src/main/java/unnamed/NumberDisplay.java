package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * A row of digit tiles: the tile of digit d is d + 1 in a picture of the ten digits side by side.
 * Built on a layer, it is a popup that shows points at the ball for a short while, in digits of
 * their own on that layer.
 */
public final class NumberDisplay extends TiledLayer implements PointsPopup {

	/** Updates a popup stays up, rising one pixel each. */
	private static final int POPUP_TICKS = 15;
	private SpriteLayer layer;
	private NumberDisplay digits;
	private int ticksLeft;

	public NumberDisplay(int columns, int rows, String picture, int tileWidth, int tileHeight) {
		// The picture must already be in the image cache.
		super(columns, rows, ImageManager.getInstance().getImage(picture), tileWidth, tileHeight);
	}

	/**
	 * A popup on the layer. It shows nothing of itself: setDigitImage gives it digits of their own,
	 * as MicroEmulator's TiledLayer keeps the tile set it was built with.
	 */
	public NumberDisplay(SpriteLayer layer) {
		super(1, 1, Image.createImage(1, 1), 1, 1);
		this.layer = layer;
	}

	public void setDigitImage(String picture) {
		Image image = ImageManager.getInstance().getImage(picture);
		// Five columns, each a tenth of the picture's width: a 70 pixel wide picture gives 7 pixel
		// tiles.
		digits = new NumberDisplay(5, 1, picture, image.getWidth() / 10, image.getHeight());
		// Hidden until show and refresh put it up.
		digits.setVisible(false);
	}

	/**
	 * setDigitImage must come first, or digits is null.
	 */
	public void show(int points, int x, int y) {
		DigitWriter.write(digits, GameUtils.toDigits(points));
		digits.setPosition(x, y);
		ticksLeft = POPUP_TICKS;
		// Index 0 is the top of the list, so the digits paint over the rest; showing again moves
		// them rather than adding them twice.
		layer.insert(digits, 0);
	}

	public void animate() {
		if (ticksLeft > 0) {
			ticksLeft--;
			digits.move(0, -1);
		}
	}

	public void refresh() {
		// Hidden once the rise is over; it stays in the layer list.
		digits.setVisible(ticksLeft > 0);
	}
}
