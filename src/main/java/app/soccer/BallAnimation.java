/*
 * Animated ball sprite shown on the menu screen. selectBall() swaps in one of four strip images,
 * cuts it into equal-width frames and sets a frame sequence that holds each frame for several
 * ticks. It then places the sprite on the layer given at construction. GameScreen steps it with
 * nextFrame() on each tick until a map is chosen.
 */
package app.soccer;

import unnamed.AnimatedSprite;
import unnamed.ImageManager;
import unnamed.SpriteLayer;

public final class BallAnimation extends AnimatedSprite{
    
        private SpriteLayer layer;
        private int ballIndex;
        
        private static final String[] frameImages = {
            "/pictures/BallAnimation.png",
            "/pictures/BallAnimation1.png",
            "/pictures/BallAnimation2.png",
            "/pictures/BallAnimation3.png",};
	
            
    public BallAnimation(SpriteLayer layer) {
       
        // The sprite starts on the second strip, cut into 8 frames. Frame width is the image width
        // divided by the frame count, so a 640-pixel strip would give 80-pixel frames.
        super(BallAnimation.frameImages[1],
							ImageManager.getInstance()
									.getImage(BallAnimation.frameImages[1])
									.getWidth() /8,
							ImageManager.getInstance()
									.getImage(BallAnimation.frameImages[1])
									.getHeight());
       
        
        this.layer = layer;
        
    }

    
    public final void selectBall(int index){
        this.ballIndex = index;
        
        switch (this.ballIndex) {
            // Ball 0 changes only the image, cut into 6 frames. Unlike the other cases, it sets no
            // frame sequence.
            case 0:
                this.setImage(BallAnimation.frameImages[0],
							ImageManager.getInstance().getImage(BallAnimation.frameImages[0])
									.getWidth() / 6,
							ImageManager.getInstance().getImage(BallAnimation.frameImages[0])
									.getHeight());
                break;
            case 1:
                this.setImage(BallAnimation.frameImages[1],
						ImageManager.getInstance().getImage(BallAnimation.frameImages[1])
								.getWidth() / 8,
						ImageManager.getInstance().getImage(BallAnimation.frameImages[1])
								.getHeight());
                
                // Each of the 8 frames is shown for two ticks, so one full spin takes 16 ticks.
                int[] frame1={0,0,1,1,2,2,3,3,4,4,5,5,6,6,7,7};
                this.setFrameSequence(frame1);
                
                break;
            
            case 2:
                this.setImage(BallAnimation.frameImages[2],
						ImageManager.getInstance().getImage(BallAnimation.frameImages[2])
								.getWidth() / 6,
						ImageManager.getInstance().getImage(BallAnimation.frameImages[2])
								.getHeight());
                
                // Six frames, each held for three ticks, give an 18-tick cycle.
                int[] frame2={0,0,0,1,1,1,2,2,2,3,3,3,4,4,4,5,5,5};
                this.setFrameSequence(frame2);
                
                break;
                
            case 3:
                this.setImage(BallAnimation.frameImages[3],
						ImageManager.getInstance().getImage(BallAnimation.frameImages[3])
								.getWidth() / 7,
						ImageManager.getInstance().getImage(BallAnimation.frameImages[3])
								.getHeight());
                
                // Seven frames, each held for two ticks, give a 14-tick cycle.
                int[] frame3={0,0,1,1,2,2,3,3,4,4,5,5,6,6};
                this.setFrameSequence(frame3);
                
                break;
            
            // Any other index leaves the image alone, but the sprite is still repositioned and
            // appended below.
            default:
                break;
        }
        
        // Every ball is shown at the same spot, and the layer is painted at offset (0, 0).
        this.setPosition(78, 141);
        this.layer.append(this);
    }
    
}
