package unnamed;

/**
 * The name the match's sprites give the image cache: ImageStore.getInstance() is the one
 * ImageManager.
 */
public final class ImageStore extends ImageManager {

	/**
	 * Never called, so the inherited getInstance yields only the ImageManager instance.
	 */
	private ImageStore() {
	}
}
