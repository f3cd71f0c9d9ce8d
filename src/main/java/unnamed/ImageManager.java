package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * The cache of the pictures the game has loaded, by resource name.
 */
public class ImageManager {

	private static final ImageManager instance = new ImageManager();
	private final Hashtable images = new Hashtable();

	/**
	 * Package-private so ImageStore can extend it; getInstance returns the one instance made here.
	 */
	ImageManager() {
	}

	public static ImageManager getInstance() {
		return instance;
	}

	/**
	 * The picture, or null while it is not loaded.
	 */
	public Image getImage(String name) {
		return (Image) images.get(name);
	}

	/**
	 * Loads the picture from the resources before it returns.
	 */
	public void loadImage(String name) {
		try {
			// Loading again under the same name replaces the cached picture.
			images.put(name, Image.createImage(name));
		} catch (IOException e) {
			// A missing resource stops the caller with an unchecked exception.
			throw new RuntimeException("cannot load " + name);
		}
	}

	public void unloadImage(String name) {
		images.remove(name);
	}

	public void releaseImage(String name) {
		unloadImage(name);
	}

	/**
	 * Package-private: ResourceCache.clear calls it to drop every picture.
	 */
	void clear() {
		images.clear();
	}
}
