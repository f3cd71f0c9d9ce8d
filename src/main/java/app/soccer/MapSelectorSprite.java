/*
 * Shows one of four map-selection pictures as a single full-image sprite. selectMap(option) swaps
 * in the picture for that option and adds the sprite to the stage it was given at construction.
 */
package app.soccer;

import unnamed.AnimatedSprite;
import unnamed.ImageStore;
import unnamed.LayerStage;

public final class MapSelectorSprite extends AnimatedSprite {
	private LayerStage stage;
	private static final String[] mapPictures = {
		"/pictures/selectMap1.png",
		"/pictures/selectMap2.png",
		"/pictures/selectMap3.png",
		"/pictures/selectMap4.png",
	};
	
	//============================================================================================
	// Initialization
	//=============================================================================================
	
	public MapSelectorSprite(LayerStage gameStage)
	{
		// The full image width is the frame width, so each sheet is a single frame; the picture
		// must already be in ImageStore because nothing here loads it.
		super(mapPictures[0], ImageStore.getInstance().getImage(mapPictures[0]).getWidth(), ImageStore.getInstance().getImage(mapPictures[0]).getHeight());
		this.stage = gameStage;		
	}
	
	//============================================================================================
	// Updates the selection screen
	//=============================================================================================
	
	public final void selectMap(int option)
	{
		// Options 0 to 3 choose the matching picture; any other value keeps the current image.
		switch(option){
		case 0:
			setImage(mapPictures[0], ImageStore.getInstance().getImage(mapPictures[0]).getWidth(), ImageStore.getInstance().getImage(mapPictures[0]).getHeight());
			break;
		case 1:
			setImage(mapPictures[1], ImageStore.getInstance().getImage(mapPictures[1]).getWidth(), ImageStore.getInstance().getImage(mapPictures[1]).getHeight());	
			break;
		case 2:		
			setImage(mapPictures[2], ImageStore.getInstance().getImage(mapPictures[2]).getWidth(), ImageStore.getInstance().getImage(mapPictures[2]).getHeight());
			break;
		case 3:
			setImage(mapPictures[3], ImageStore.getInstance().getImage(mapPictures[3]).getWidth(), ImageStore.getInstance().getImage(mapPictures[3]).getHeight());	
			break;
		}
		
		// Runs for every option, including out-of-range ones, so calling selectMap always puts the
		// sprite on the stage.
		this.stage.add(this);
	}
}
