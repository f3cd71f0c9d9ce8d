/*
 * Timer task that steps the footballer of a BallKickController by one frame on each run. When the
 * footballer reaches the last frame of its sequence, the task calls selectFootballerFrame() and
 * cancels itself.
 */
package app.soccer;

import java.util.TimerTask;

final class FrameTicker extends TimerTask {

	private final BallKickController owner;
        
        FrameTicker(BallKickController owner) {
            this.owner = owner;
        }
        
	public final void run() {
            BallKickController.getFootballer(owner).nextFrame();
            if (BallKickController.getFootballer(owner).getFrame() == BallKickController.getFootballer(owner).getFrameSequenceLength() - 1) {
                this.owner.selectFootballerFrame();
                cancel();
            }
	}
}
