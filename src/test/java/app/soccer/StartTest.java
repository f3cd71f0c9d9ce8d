/*
 * Starts the game and checks that it opens on the menu: its canvas is current at 240 by 320, the
 * menu picture is loaded, and the menu ball animates.
 */
package app.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import unnamed.ImageManager;
import unnamed.ScreenManager;

public class StartTest {

	@Test
	public void theGameOpensOnTheMenuWithTheBallAnimating() {
		GameScreen screen = Game.start();

		assertSame(screen, Game.display().getCurrent());
		assertEquals(240, screen.getWidth());
		assertEquals(320, screen.getHeight());
		assertEquals(0, ScreenManager.getInstance().getCurrentScreen());
		assertNotNull(ImageManager.getInstance().getImage("/pictures/Fon1.png"));
		Sprite buttonRight = Game.field(screen, "buttonRight");
		assertEquals(200, buttonRight.getX());
		Sprite ball = Game.field(screen, "ballAnimation");
		int frame = ball.getFrame();
		// Waiting for any other frame shows that the ball animates without depending on its frame
		// count or speed.
		Game.waitFor(() -> ball.getFrame() != frame);
	}
}
