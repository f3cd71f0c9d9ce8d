/*
 * Creates the animated hands for the chosen map. For map indexes 0 to 3, build() loads the strip
 * images it needs and blocks until they exist. It then creates up to three sprites with fixed
 * positions and frame sequences and puts them on the layer. Any other index creates no sprites.
 * GameScreen calls build() in the frame that loads the map background, and calls animateHands() on
 * each tick while the ball is in flight. Positions live in static fields, so the last build's
 * values are shared by all instances.
 */
package app.soccer;

import unnamed.AnimatedSprite;
import unnamed.GameState;
import unnamed.ImageManager;
import unnamed.SpriteLayer;

/**
 * Builds the animated hand sprites for the map in GameState.mapIndex and adds them to the given
 * layer. animateHands() then steps them.
 */
public final class LevelBuilder {
 
        /**
         * The layer that GameScreen paints as handsLayer, just after the shadow.
         */
        private SpriteLayer layer;
        
        /**
         * The sprites from the last build. thirdSprite is null for map 0, and all three are null
         * before the first build.
         */
        private AnimatedSprite firstSprite,secondSprite,thirdSprite;
	
	/**
	 * Map 0 uses the first two strips. Maps 1 to 3 each use one strip, at indexes 2, 3 and 4.
	 */
	private static final String[] backgroundImages = {
            "/pictures/HandsForFirstBckgrnd1.png",
            "/pictures/HandsForFirstBckgrnd2.png",
            "/pictures/HandsForSecondBckgrnd.png",
            "/pictures/HandsForThirdBckgrnd.png",
            "/pictures/HandsForFourthBckgrnd.png"};
        
        /**
         * Static and overwritten by each build. Map 0 sets only the first two pairs, so posX3 and
         * posY3 keep earlier values.
         */
        private static int posX1;
        private static int posY1;
        private static int posX2;
        private static int posY2;
        private static int posX3;
        private static int posY3;
            
    public LevelBuilder(SpriteLayer layer) {
    		
        this.layer = layer;
    }

    /**
     * Returns at once if the image is already present. Otherwise it starts a load and spins until
     * getImage() returns non-null, blocking the calling thread the whole time.
     */
    private static void ensureImageLoaded(String name) {
        if (ImageManager.getInstance().getImage(name) == null) {
           ImageManager.getInstance().loadImage(name);
            while (ImageManager.getInstance().getImage(name) == null) {
                // busy-waits until the image has been loaded
            }
	  }
    }

    /**
     * Switches on GameState.mapIndex. Each case sets positions, builds sprites whose frame width
     * is the image width divided by the frame count, and adds some of them to the layer. The two
     * lines after the switch then append firstSprite and insert thirdSprite at index getSize()-1.
     */
    public final void build() {
		
        switch (GameState.mapIndex) {
            case 0:               
                // Map 0 uses two separate two-frame strips.
                ensureImageLoaded(backgroundImages[0]);
                ensureImageLoaded(backgroundImages[1]);
                                
                posX1 = 63;  posY1 = 152;
                posX2 = 75;  posY2 = 147;
                
                this.firstSprite = new AnimatedSprite(backgroundImages[0],
						ImageManager.getInstance().getImage(backgroundImages[0])
								.getWidth() / 2,
						ImageManager.getInstance().getImage(backgroundImages[0])
								.getHeight());
                
                // Shows frame 1 for 5 ticks, then frame 0 for 5, a 10-tick cycle.
                int[] hand1 = {1, 1, 1, 1, 1,0,0,0,0,0};
                this.firstSprite.setFrameSequence(hand1);
                
                this.secondSprite = new AnimatedSprite(backgroundImages[1],
						ImageManager.getInstance().getImage(backgroundImages[1])
								.getWidth() / 2,
						ImageManager.getInstance().getImage(backgroundImages[1])
								.getHeight());
                
                // Each frame is held for 3 ticks, a 6-tick cycle, so the two hands do not move in
                // step.
                int[] hand2 = {0, 0, 0, 1, 1, 1};
                this.secondSprite.setFrameSequence(hand2);
                
                this.firstSprite.setPosition(posX1,posY1);
                this.secondSprite.setPosition(posX2, posY2);
                // This map has no third hand, so none from an earlier build is inserted below.
                this.thirdSprite = null;
                                
                this.layer.append(this.secondSprite);
                break;
                
            case 1:
                // Map 1: all three hands come from one 6-frame strip, and each hand uses its own
                // pair of frames (0–1, 2–3 and 4–5).
                posX1 = 158;  posY1 = 168;
                posX2 = 177;  posY2 = 163;
                posX3 = 139;  posY3 = 204;
                
                ensureImageLoaded(backgroundImages[2]);
                
                // The frame width is one sixth of the strip, so a 300-pixel strip gives 50-pixel
                // frames.
                this.firstSprite = new AnimatedSprite(backgroundImages[2],
						ImageManager.getInstance().getImage(backgroundImages[2])
								.getWidth() / 6,
						ImageManager.getInstance().getImage(backgroundImages[2])
								.getHeight());
                
                int[] hand11 = {0, 0, 0, 0, 0,1,1,1,1,1};
                this.firstSprite.setFrameSequence(hand11);
                this.firstSprite.setPosition(posX1,posY1);
                
                this.secondSprite = new AnimatedSprite(backgroundImages[2],
						ImageManager.getInstance().getImage(backgroundImages[2])
								.getWidth() / 6,
						ImageManager.getInstance().getImage(backgroundImages[2])
								.getHeight());
                
                // Reversed order: frame 3 for 3 ticks, then frame 2.
                int[] hand22 = {3, 3, 3, 2, 2, 2};
                this.secondSprite.setFrameSequence(hand22);
                this.secondSprite.setPosition(posX2,posY2);
                
                this.thirdSprite = new AnimatedSprite(backgroundImages[2],
						ImageManager.getInstance().getImage(backgroundImages[2])
								.getWidth() / 6,
						ImageManager.getInstance().getImage(backgroundImages[2])
								.getHeight());
                
                int[] hand33 = {4, 4, 4, 5, 5, 5};
                this.thirdSprite.setFrameSequence(hand33);
                this.thirdSprite.setPosition(posX3,posY3);
                                
                this.layer.append(this.secondSprite);
                this.layer.insert(this.secondSprite, this.layer.getSize()-1);
                this.layer.append(this.thirdSprite);
                this.layer.insert(this.thirdSprite, this.layer.getSize()-1);
     
                break;               
                
            case 2:
                // Map 2 uses the same six-frame layout as map 1, from its own strip.
                posX1 = 86;  posY1 = 164;
                posX2 = 94;  posY2 = 155;
                posX3 = 128;  posY3 = 154;
                
                ensureImageLoaded(backgroundImages[3]);
                
                this.firstSprite = new AnimatedSprite(backgroundImages[3],
						ImageManager.getInstance().getImage(backgroundImages[3])
								.getWidth() / 6,
						ImageManager.getInstance().getImage(backgroundImages[3])
								.getHeight());
                
                int[] hand4 = {0, 0, 0, 1, 1, 1};
                this.firstSprite.setFrameSequence(hand4);
                this.firstSprite.setPosition(posX1,posY1);
               
                this.secondSprite = new AnimatedSprite(backgroundImages[3],
						ImageManager.getInstance().getImage(backgroundImages[3])
								.getWidth() / 6,
						ImageManager.getInstance().getImage(backgroundImages[3])
								.getHeight());
                
                // The second hand holds each frame for 6 ticks, a 12-tick cycle, while the other
                // two hands use 6-tick cycles.
                int[] hand5 = {2, 2, 2, 2, 2, 2,3,3,3,3,3,3};
                this.secondSprite.setFrameSequence(hand5);
                this.secondSprite.setPosition(posX2,posY2);
                
                this.thirdSprite = new AnimatedSprite(backgroundImages[3],
						ImageManager.getInstance().getImage(backgroundImages[3])
								.getWidth() / 6,
						ImageManager.getInstance().getImage(backgroundImages[3])
								.getHeight());
                
                int[] hand6 = {5, 5, 5, 4, 4, 4};
                this.thirdSprite.setFrameSequence(hand6);
                this.thirdSprite.setPosition(posX3,posY3);
                
                this.layer.append(this.secondSprite);
                this.layer.append(this.thirdSprite);
                                                
                break;
            
             case 3:
                // Map 3 places the second and third hands near the left edge, one above the other.
                posX1 = 164;  posY1 = 98;
                posX2 = 4;  posY2 = 80;
                posX3 = 4;  posY3 = 16;
                
                ensureImageLoaded(backgroundImages[4]);
                
                this.firstSprite = new AnimatedSprite(backgroundImages[4],
						ImageManager.getInstance().getImage(backgroundImages[4])
								.getWidth() / 6,
						ImageManager.getInstance().getImage(backgroundImages[4])
								.getHeight());
                
                int[] hand44 = {0, 0, 0, 0, 0,1,1,1,1,1};
                this.firstSprite.setFrameSequence(hand44);
                this.firstSprite.setPosition(posX1,posY1);
                
                this.secondSprite = new AnimatedSprite(backgroundImages[4],
						ImageManager.getInstance().getImage(backgroundImages[4])
								.getWidth() / 6,
						ImageManager.getInstance().getImage(backgroundImages[4])
								.getHeight());
                
                // Frame 3 for 6 ticks, then frame 2 for 6, a 12-tick cycle.
                int[] hand55 = {3, 3, 3, 3, 3, 3,2,2,2,2,2,2};
                this.secondSprite.setFrameSequence(hand55);
                this.secondSprite.setPosition(posX2,posY2);
                
                this.thirdSprite = new AnimatedSprite(backgroundImages[4],
						ImageManager.getInstance().getImage(backgroundImages[4])
								.getWidth() / 6,
						ImageManager.getInstance().getImage(backgroundImages[4])
								.getHeight());
                
                int[] hand66 = {4, 4, 4, 5, 5, 5};
                this.thirdSprite.setFrameSequence(hand66);
                this.thirdSprite.setPosition(posX3,posY3);
                
                this.layer.append(this.firstSprite);
                this.layer.append(this.secondSprite);
                this.layer.append(this.thirdSprite);
               
                break;
            
            default:
                break;
        }
        
        // Runs for every index, the default case included, with whatever sprites the fields hold
        // at that point.
        this.layer.append(this.firstSprite);
        this.layer.insert(this.thirdSprite, this.layer.getSize()-1);
        
    }
    
    /**
     * Moves each hand that exists one step along its frame sequence. Null fields are skipped, so
     * this is harmless before the first build and for map 0's missing third hand.
     */
    public final void animateHands(){
        
        if(this.firstSprite!=null)
            this.firstSprite.nextFrame();
         if(this.secondSprite!=null)
             this.secondSprite.nextFrame();
         if(this.thirdSprite!=null)
             this.thirdSprite.nextFrame();
        
    }
}
