package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * A sprite cut from a picture already loaded in the image cache.
 */
public class AnimatedSprite extends Sprite {

	/**
	 * The picture must already be in the image cache, as getImage returns null for one that is not
	 * loaded.
	 */
	public AnimatedSprite(String picture, int frameWidth, int frameHeight) {
		super(ImageManager.getInstance().getImage(picture), frameWidth, frameHeight);
	}

	/**
	 * Same rule as the constructor: the picture has to be loaded first.
	 */
	public void setImage(String picture, int frameWidth, int frameHeight) {
		setImage(ImageManager.getInstance().getImage(picture), frameWidth, frameHeight);
	}

	public void showFrame(int frame) {
		super.setFrame(frame);
	}
}
