/*
 * Swaps a footballer sprite between 18 sprite-sheet poses and slides it sideways to a target
 * sector. setPose clears the sprite from the stage, frees the other pose pictures, loads the
 * chosen sheet with that pose's frame count and adds the sprite back. chooseSector switches to
 * pose 0 and picks a new target sector in the shared Model. moveTowardSector is then called
 * repeatedly: it steps toward that sector, and on arrival it clears Model.footballerMoving and
 * switches once to a standing frame. updateFrame only advances the animation.
 */
package app.soccer;

import unnamed.AnimatedSprite;
import unnamed.GameUtils;
import unnamed.ImageStore;
import unnamed.LayerStage;
import unnamed.Model;
import unnamed.SectorLayout;

public final class FootballerSprite extends AnimatedSprite {
	private boolean wentBack;
	private LayerStage stage;
	/**
	 * Static, so every instance shares one current pose; setPose writes it before the release loop
	 * reads it.
	 */
	private static int currentPose;
	/**
	 * Set by chooseSector; until then moveTowardSector returns at once.
	 */
	private boolean sectorChosen;
	private int stepSize;
	
	/**
	 * Each array index is the pose number that setPose's switch handles; the trailing comments
	 * give the same index.
	 */
	private static String[] pictureNames = new String[] { 
		"/pictures/topPartFootballer/kafa.png", // 0
		"/pictures/topPartFootballer/KBC.png",  // 1
		"/pictures/topPartFootballer/sag_omuz.png", // 2
		"/pictures/topPartFootballer/SRT.png", // 3
		"/pictures/topPartFootballer/sol_omuz.png",	// 4
		"/pictures/tweenFootballer/LeftLeg.png", // 5
		"/pictures/tweenFootballer/rightLeg.png", // 6
		"/pictures/tweenFootballer/sag_ayakici.png",	// 7
		"/pictures/tweenFootballer/sag_diz.png",  // 8
		"/pictures/tweenFootballer/sag_yan_vurus.png", // 9
		"/pictures/tweenFootballer/sol_ayakici.png", // 10
		"/pictures/tweenFootballer/sol_diz.png",	// 11
		"/pictures/tweenFootballer/sol_yan_vurus.png", // 12
		"/pictures/footballerWalk/sol_parende_vurus.png", // 13
		"/pictures/footballerWalk/sag_parende_vurus.png", // 14
		"/pictures/footballerWalk/takla_vurus.png", // 15
		"/pictures/footballerWalk/walkRight.png", // 16
		"/pictures/footballerWalk/walkLeft.png", //17
	};

	//=======================================================================
	//	INITIALIZE
	//-----------------------------------------------------------------------

	public FootballerSprite(LayerStage gameStage) {
		// The pose 7 sheet must already be in ImageStore here, because the size is read before any
		// loadPicture call; a width divided by 12 makes each frame one twelfth of the strip.
		super(pictureNames[7], ImageStore.getInstance().getImage(pictureNames[7]).getWidth() / 12, ImageStore
				.getInstance().getImage(pictureNames[7]).getHeight());
		stage = gameStage;
		currentPose = -1;
		sectorChosen = false;
		stepSize = 4;
		// Centers the sprite on sector 1's x and puts it at sector 0's y; only x changes later.
		setPosition(SectorLayout.points[1][0] - getWidth() / 2, SectorLayout.points[0][1]);
		setPose(7);

	}

	//=======================================================================
	//	PRIVATE METHOD TO ENSURE PICTURE IS LOADED
	//-----------------------------------------------------------------------
	private static void loadPicture(String pictureName)
	{
		
		// If the picture is missing, this starts a load and then blocks until the store returns
		// it.
		if (ImageStore.getInstance().getImage(pictureName) == null)
		{
			ImageStore.getInstance().loadImage(pictureName);	
			// Polls with no sleep or timeout, so a load that never completes hangs the calling
			// thread.
			while (true) {
			if (ImageStore.getInstance().getImage(pictureName) != null)
				break;
			}			
		}
	}

	//=======================================================================
	//	METHOD TO UPDATE FOOTBALLER POSE
	//-----------------------------------------------------------------------
	public final void setPose(final int poseIndex) {
		if (this != null) {
			stage.remove(this);
		}
		
		// Must be set before the loop below, which keeps only the picture whose index equals this
		// value.
		currentPose = poseIndex;
		
		// CLEAR OBSOLETE PICTURE ASSETS
		for (int i = 0, length = pictureNames.length; i < length; i++) {
			// Releases every loaded pose picture except the new one. For an index outside 0 to 17
			// all of them are released, and the switch below loads nothing.
			if (ImageStore.getInstance().getImage(pictureNames[i]) != null) {
				if (i != currentPose) {
					ImageStore.getInstance().releaseImage(pictureNames[i]);
				}
			}
		}

		// Lets moveTowardSector apply the standing frame once again after this pose change.
		wentBack = false;
		
		switch (currentPose) {
		case 0:

			loadPicture(pictureNames[0]);
		
			// Each divisor is that sheet's frame count; for example, a pose 0 sheet 400 pixels
			// wide gives frames 50 pixels wide.
			setImage(pictureNames[0], ImageStore.getInstance()
					.getImage(pictureNames[0]).getWidth() / 8,
					ImageStore.getInstance().getImage(pictureNames[0])
							.getHeight());
			
			break;
		case 1:

			loadPicture(pictureNames[1]);
			setImage(pictureNames[1], ImageStore.getInstance()
					.getImage(pictureNames[1]).getWidth() / 7,
					ImageStore.getInstance().getImage(pictureNames[1])
							.getHeight());
			
			break;
		case 2:
			
			loadPicture(pictureNames[2]);
			setImage(pictureNames[2], ImageStore.getInstance()
					.getImage(pictureNames[2]).getWidth() / 6,
					ImageStore.getInstance().getImage(pictureNames[2])
							.getHeight());
			
			break;
		case 3:
			
			loadPicture(pictureNames[3]);
			setImage(pictureNames[3], ImageStore.getInstance()
					.getImage(pictureNames[3]).getWidth() / 9,
					ImageStore.getInstance().getImage(pictureNames[3])
							.getHeight());
			
			break;
		case 4:
			
			loadPicture(pictureNames[4]);
			setImage(pictureNames[4], ImageStore.getInstance()
					.getImage(pictureNames[4]).getWidth() / 6,
					ImageStore.getInstance().getImage(pictureNames[4])
							.getHeight());
			
			break;
		case 5:
			
			loadPicture(pictureNames[5]);
			setImage(pictureNames[5], ImageStore.getInstance()
					.getImage(pictureNames[5]).getWidth() / 8,
					ImageStore.getInstance().getImage(pictureNames[5])
							.getHeight());
		
			break;
		case 6:
			
			loadPicture(pictureNames[6]);
			setImage(pictureNames[6], ImageStore.getInstance()
					.getImage(pictureNames[6]).getWidth() / 10,
					ImageStore.getInstance().getImage(pictureNames[6])
							.getHeight());
			
			break;
		case 7:

			loadPicture(pictureNames[7]);
			setImage(pictureNames[7], ImageStore.getInstance()
					.getImage(pictureNames[7]).getWidth() / 12,
					ImageStore.getInstance().getImage(pictureNames[7])
							.getHeight());
			
			break;
		case 8:
		
			loadPicture(pictureNames[8]);
			setImage(pictureNames[8], ImageStore.getInstance()
					.getImage(pictureNames[8]).getWidth() / 7,
					ImageStore.getInstance().getImage(pictureNames[8])
							.getHeight());
			
			break;
		case 9:

			loadPicture(pictureNames[9]);
			setImage(pictureNames[9], ImageStore.getInstance()
					.getImage(pictureNames[9]).getWidth() / 6,
					ImageStore.getInstance().getImage(pictureNames[9])
							.getHeight());
			
			break;
		case 10:
			
			loadPicture(pictureNames[10]);
			setImage(pictureNames[10], ImageStore.getInstance()
					.getImage(pictureNames[10]).getWidth() / 12,
					ImageStore.getInstance().getImage(pictureNames[10])
							.getHeight());
			
			break;
		case 11:

			loadPicture(pictureNames[11]);
			setImage(pictureNames[11], ImageStore.getInstance()
					.getImage(pictureNames[11]).getWidth() / 8,
					ImageStore.getInstance().getImage(pictureNames[11])
							.getHeight());
			
			break;
		case 12:

			loadPicture(pictureNames[12]);
			setImage(pictureNames[12], ImageStore.getInstance()
					.getImage(pictureNames[12]).getWidth() / 6,
					ImageStore.getInstance().getImage(pictureNames[12])
							.getHeight());
		
			break;
		case 13:

			loadPicture(pictureNames[13]);
			// Poses 13 and 14 use 16-frame sheets, and pose 15 uses a 13-frame sheet.
			setImage(pictureNames[13], ImageStore.getInstance()
					.getImage(pictureNames[13]).getWidth() / 16,
					ImageStore.getInstance().getImage(pictureNames[13])
							.getHeight());
			break;
			
		case 14:

			loadPicture(pictureNames[14]);
			setImage(pictureNames[14], ImageStore.getInstance()
					.getImage(pictureNames[14]).getWidth() / 16,
					ImageStore.getInstance().getImage(pictureNames[14])
							.getHeight());
			break;
		case 15:

			loadPicture(pictureNames[15]);
			setImage(pictureNames[15], ImageStore.getInstance()
					.getImage(pictureNames[15]).getWidth() / 13,
					ImageStore.getInstance().getImage(pictureNames[15])
							.getHeight());
			break;
		case 16:
			loadPicture(pictureNames[16]);
			setImage(pictureNames[16], ImageStore.getInstance()
					.getImage(pictureNames[16]).getWidth() / 14,
					ImageStore.getInstance().getImage(pictureNames[16])
							.getHeight());
			// Walking poses 16 and 17 have 14-frame sheets but cycle only frames 1 to 11, so
			// frames 0, 12 and 13 are never shown.
			setFrameSequence(new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 });
			break;
		case 17:
			loadPicture(pictureNames[17]);
			setImage(pictureNames[17], ImageStore.getInstance()
					.getImage(pictureNames[17]).getWidth() / 14,
					ImageStore.getInstance().getImage(pictureNames[17])
							.getHeight());
			setFrameSequence(new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 });
			break;
		// An unknown pose keeps the previous image, which may already have been released above.
		default:
			break;
		}

		// Re-adds the sprite that was removed at the top, so each setPose call leaves exactly one
		// entry on the stage.
		stage.add(this);
	}

	//=======================================================================
	//	METHOD TO INITIATE MOVEMENT TOWARDS TARGET SECTOR
	//-----------------------------------------------------------------------
	public final void chooseSector() {
		// Call order matters: the previous sector is saved before the new one is drawn, because
		// moveTowardSector chooses its direction from their difference.
		sectorChosen = true;
		setPose(0);
		Model.previousSectorNumber = Model.sectorNumber;
		Model.sectorNumber = GameUtils.randomBetween(0, 2); // rastgele hedef saptiyor
		System.out.println("Model.sectorNumber =   " + Model.sectorNumber);
	}

	//=======================================================================
	//	METHOD TO MOVE FOOTBALLER TOWARDS TARGET SECTOR
	//-----------------------------------------------------------------------
	public final void moveTowardSector() {
		if (!sectorChosen) {
			return;
		}
		if (this == null) {
			return;
		}
		// A difference of 1 or 2 moves right, and -1 or -2 moves left, in steps of 8 pixels
		// (stepSize 4 shifted left once). Any other difference, including 0, stops at once.
		if ((Model.sectorNumber - Model.previousSectorNumber) == 2) {
			// The sprite steps while the next step would not pass the target x, then snaps to it.
			// Example: x 40 with target 60 goes to 48, then 56, then 64 would pass 60, so x snaps
			// to 60 and movement ends.
			if (getX() + (stepSize << 1) <= SectorLayout.points[Model.sectorNumber][0] - getWidth() / 2) {
				move(stepSize << 1, 0); // hizlanarak gider 
			} else {
				setPosition(SectorLayout.points[Model.sectorNumber][0] - getWidth() / 2, getY());
				Model.footballerMoving = false;
				
			}
		} 
		else if ((Model.sectorNumber - Model.previousSectorNumber) == 1) {
			if (getX() + (stepSize << 1) <= SectorLayout.points[Model.sectorNumber][0] - getWidth() / 2) {
				move(stepSize << 1, 0);
				
			} else {
				setPosition(SectorLayout.points[Model.sectorNumber][0] - getWidth() / 2, getY());
				Model.footballerMoving = false;
			}
		} 
		else if ((Model.sectorNumber - Model.previousSectorNumber) == -1) {
			if (getX() - (stepSize << 1) >= SectorLayout.points[Model.sectorNumber][0] - getWidth() / 2) {
				// Unary minus binds before the shift, so this is (-4) << 1 = -8, a left step of 8
				// pixels.
				move(-stepSize << 1, 0);			
			} else {
				setPosition(SectorLayout.points[Model.sectorNumber][0] - getWidth() / 2, getY());
				Model.footballerMoving = false;
			}
		} 
		else if ((Model.sectorNumber - Model.previousSectorNumber) == -2) {
			if (getX() - (stepSize << 1) >= SectorLayout.points[Model.sectorNumber][0] - getWidth() / 2) {
				move(-stepSize << 1, 0);		
			} else {
				setPosition(SectorLayout.points[Model.sectorNumber][0] - getWidth() / 2, getY());
				Model.footballerMoving = false;
			}
		} 
		else {
			// Any other difference stops movement with no position change before the standing
			// frame is set below.
			Model.footballerMoving = false;
		}

		// wentBack limits this to once per setPose call, so later calls after arrival do not
		// reload the image.
		if (!Model.footballerMoving && !wentBack) {		//hareket bittise beklemede
			// pictureNames[10] may have been released by setPose, so it is loaded again before
			// use.
			loadPicture(pictureNames[10]);
			setImage(pictureNames[10], ImageStore.getInstance()
					.getImage(pictureNames[10]).getWidth() / 12,
					ImageStore.getInstance().getImage(pictureNames[10])
							.getHeight());	
			// Shows only frame 0 of the 12-frame strip, which holds the sprite still.
			setFrameSequence(new int[] { 0 });
			// setImage can change the frame width, so x is centered on the sector again using the
			// new width.
			setPosition(SectorLayout.points[Model.sectorNumber][0] - getWidth() / 2, getY());
			wentBack = true;		 	
		}
	}

	public final void updateFrame() {
		nextFrame();
	}
}
