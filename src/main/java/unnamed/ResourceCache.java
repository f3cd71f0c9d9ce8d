package unnamed;

public final class ResourceCache {

	private static final ResourceCache instance = new ResourceCache();

	public static ResourceCache getInstance() {
		return instance;
	}

	/**
	 * Releases every picture loaded so far.
	 */
	public void clear() {
		// Every picture, the menu's too; each must be loaded again before use.
		ImageManager.getInstance().clear();
	}
}
