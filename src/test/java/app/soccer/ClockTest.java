/*
 * Checks the match clock counting down once started, stopping at -1 with 0 on show, and holding
 * still while paused.
 */
package app.soccer;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.TiledLayer;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.MatchTimer;

public class ClockTest {

	private static GameScreen screen;

	@BeforeClass
	public static void start() {
		screen = Game.start();
	}

	@Test
	public void afterTheStartDelayAKeyStartsTheClockCountingDownFrom90() {
		Game.openMatch(0);
		MatchTimer timer = Game.field(screen, "timer");
		Game.pressAction(Canvas.DOWN);
		Game.sleep(1500);
		assertEquals(90, timer.getTimeLeft());

		Game.pressAction(Canvas.FIRE);
		Game.waitFor(() -> timer.getTimeLeft() == 89);
		Game.waitFor(() -> timer.getTimeLeft() == 88);
	}

	@Test
	public void theClockStopsAtMinusOneShowingZero() {
		MatchTimer timer = new MatchTimer(10, 1, 7, 9, 1);
		TiledLayer digits = timer.getSprite();
		// One second gives the digits { 1 }, written as tile 1 + 1 = 2 in the first column.
		assertEquals(2, digits.getCell(0, 0));
		timer.start();
		Game.waitFor(() -> timer.getTimeLeft() == -1);
		// At -1 the display writes max(-1, 0) = 0, so the first cell holds tile 1.
		assertEquals(1, digits.getCell(0, 0));
		Game.sleep(1200);
		// A second later the count is unchanged, as countDown only steps while timeLeft is 0 or
		// more.
		assertEquals(-1, timer.getTimeLeft());
		timer.dispose();
	}

	@Test
	public void aPausedClockDoesNotCount() {
		MatchTimer timer = new MatchTimer(10, 1, 7, 9, 5);
		timer.setPaused(true);
		timer.start();
		Game.sleep(1300);
		assertEquals(5, timer.getTimeLeft());
		timer.dispose();
	}
}
