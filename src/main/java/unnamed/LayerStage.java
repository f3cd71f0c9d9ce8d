package unnamed;

import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;

/**
 * The layers painted together, the first on top. As MIDP 2.0 has it, a layer is held once: adding
 * one that is there already moves it.
 */
public class LayerStage extends LayerManager {

	/**
	 * Same as append: the layer goes last, painted under all the others.
	 */
	public void add(Layer layer) {
		append(layer);
	}

	public void append(Layer layer) {
		// Removing a layer that is not there changes nothing, so a new layer is appended as well.
		remove(layer);
		super.append(layer);
	}

	/**
	 * A layer that is not there (a hand the current map does not have) leaves the list as it is.
	 */
	public void insert(Layer layer, int index) {
		if (layer != null) {
			remove(layer);
			super.insert(layer, index);
		}
	}
}
