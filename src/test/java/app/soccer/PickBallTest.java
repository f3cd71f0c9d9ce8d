/*
 * Steps through the balls on the menu with the arrow and number keys, checks that the menu ball's
 * frame count changes with each, and checks that the match uses the picked ball's frames.
 */
package app.soccer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import unnamed.GameState;

public class PickBallTest {

	@Test
	public void leftAndRightStepThroughFourBallsAndTheMatchPlaysThePickedOne() {
		GameScreen screen = Game.start();
		BallAnimation ball = Game.field(screen, "ballAnimation");

		Game.pressAction(Canvas.LEFT);
		// LEFT from ball 0 wraps round to ball 3.
		Game.waitFor(() -> GameState.ballIndex == 3);
		assertEquals(7, ball.getRawFrameCount());
		// KEY_NUM6 steps right like RIGHT, 3 wrapping to 0, and KEY_NUM4 steps left.
		Game.press(Canvas.KEY_NUM6);
		Game.waitFor(() -> GameState.ballIndex == 0);
		assertEquals(6, ball.getRawFrameCount());
		Game.pressAction(Canvas.RIGHT);
		Game.waitFor(() -> GameState.ballIndex == 1);
		assertEquals(8, ball.getRawFrameCount());
		Game.press(Canvas.KEY_NUM4);
		Game.waitFor(() -> GameState.ballIndex == 0);
		Game.press(Canvas.KEY_NUM4);
		Game.waitFor(() -> GameState.ballIndex == 3);

		Game.openMatch(0);
		BallKickController controller = Game.field(screen, "ballController");
		assertArrayEquals(new int[] { 9, 9, 10, 10, 11, 11 }, Game.field(controller, "ballFrames"));
	}
}
