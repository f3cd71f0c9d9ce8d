/*
 * Places the ball by hand, calls checkKickHit or moveBallAfterKick, and measures each call by the
 * score it adds. The tests share one match, so score, streak count and Model.sectorNumber carry
 * over between them.
 */
package app.soccer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.GameUtils;
import unnamed.Model;
import unnamed.SectorLayout;

/**
 * The rules of a kick, checked on the match's own controller while the canvas' loop waits.
 */
public class KickRulesTest {

	private static GameScreen screen;
	private static BallKickController controller;
	private static Sprite ball;
	private static FootballerSprite footballer;

	@BeforeClass
	public static void openMatch() {
		screen = Game.start();
		Game.openMatch(0);
		controller = Game.field(screen, "ballController");
		ball = Game.field(controller, "ballSprite");
		footballer = BallKickController.getFootballer(controller);
	}

	/** Puts the ball's bottom left corner at x, bottom, with the kicks' cooldown over. */
	private static void place(int x, int bottom) {
		ball.setPosition(x, bottom - ball.getHeight());
		// Without this, a check right after a scored kick would fall in the cooldown and score
		// nothing.
		Model.kickCooldown = 0;
	}

	/** What a press of the key for the sector does to the score. */
	private static int scoreOfKick(int sector) {
		int before = controller.getScore();
		controller.checkKickHit(sector);
		return controller.getScore() - before;
	}

	@Test
	public void aKickNeedsTheBallInReachAndOverTheFootballersSector() {
		synchronized (screen) {
			Model.sectorNumber = 1;
			int top = footballer.getY();
			int floor = top + footballer.getHeight();
			// At x 112 the ball is over sector 1, whose centre is 120, but with its bottom on the
			// floor it scores nothing.
			place(112, floor);
			assertEquals(0, scoreOfKick(1));
			// Moved left to 105 or right to 130 at the footballer's top, the ball is off sector 1.
			place(105, top);
			assertEquals(0, scoreOfKick(1));
			place(130, top);
			assertEquals(0, scoreOfKick(1));
			place(112, top);
			assertEquals(0, scoreOfKick(0));
			for (int sector = 0; sector < 3; sector++) {
				Model.sectorNumber = sector;
				// A ball centred on each sector with its bottom one pixel above the floor, and no
				// streak, scores the base 100.
				place(SectorLayout.points[sector][0] - ball.getWidth() / 2, floor - 1);
				Game.setField(controller, "attempts", Integer.valueOf(0));
				assertEquals(100, scoreOfKick(sector));
			}
			// The last kick has moved Model.sectorNumber on; a ball placed over that sector, with
			// the cooldown left running, scores nothing.
			int next = Model.sectorNumber;
			ball.setPosition(SectorLayout.points[next][0] - ball.getWidth() / 2, top);
			assertEquals("in the cooldown", 0, scoreOfKick(next));
		}
	}

	@Test
	public void theBonusGrowsWithTheStreak() {
		// Streak counts with the bonus a kick then wins: 3 and 4 give 300, 21 to 34 give 2100, and
		// from 50 on 5000.
		int[][] bonusForAttempts = { { 2, 100 }, { 3, 300 }, { 4, 300 }, { 5, 500 }, { 9, 500 },
				{ 10, 1000 }, { 20, 1000 }, { 21, 2100 }, { 34, 2100 }, { 35, 3500 }, { 49, 3500 },
				{ 50, 5000 }, { 99, 5000 } };
		synchronized (screen) {
			for (int i = 0; i < bonusForAttempts.length; i++) {
				int sector = Model.sectorNumber;
				place(SectorLayout.points[sector][0] - ball.getWidth() / 2, footballer.getY());
				Game.setField(controller, "attempts", Integer.valueOf(bonusForAttempts[i][0]));
				assertEquals("after " + bonusForAttempts[i][0], bonusForAttempts[i][1], scoreOfKick(sector));
			}
		}
	}

	@Test
	public void aPressWhileTheBallIsHighCosts20ButLeavesNoScoreBelowZero() {
		TiledLayer scoreDisplay = Game.field(controller, "scoreDisplay");
		synchronized (screen) {
			Game.setField(controller, "score", Integer.valueOf(100));
			place(112, footballer.getY() - 11);
			assertEquals(-20, scoreOfKick(Model.sectorNumber));
			// 100 - 20 = 80 is written { 8, 0 } as tiles 9 and 1, and the third cell is cleared to
			// 0.
			assertEquals(9, scoreDisplay.getCell(0, 0));
			assertEquals(1, scoreDisplay.getCell(1, 0));
			assertEquals(0, scoreDisplay.getCell(2, 0));
			place(112, footballer.getY() - 10);
			assertEquals(0, scoreOfKick(Model.sectorNumber));
			Game.setField(controller, "score", Integer.valueOf(19));
			place(112, footballer.getY() - 11);
			// At 19 the 20 would take the score below zero, so the press changes nothing.
			assertEquals(0, scoreOfKick(Model.sectorNumber));
		}
	}

	@Test
	public void theBallLandingEndsTheStreak() {
		synchronized (screen) {
			int sector = Model.sectorNumber;
			place(SectorLayout.points[sector][0] - ball.getWidth() / 2, footballer.getY());
			Game.setField(controller, "attempts", Integer.valueOf(4));
			assertEquals(300, scoreOfKick(sector));
			for (int tick = 0; tick < 200 && Model.ballInFlight; tick++) {
				controller.moveBallAfterKick();
			}
			assertFalse(Model.ballInFlight);
			assertEquals(0, (int) Game.field(controller, "attempts"));
			// The landed ball rests with its bottom on the floor, the footballer's top plus his
			// height.
			assertEquals(footballer.getY() + footballer.getHeight(), ball.getY() + ball.getHeight());
		}
	}

	@Test
	public void numbersAreWrittenMostSignificantDigitFirst() {
		assertArrayEquals(new int[] { 0 }, GameUtils.toDigits(0));
		assertArrayEquals(new int[] { 2, 1, 0, 5 }, GameUtils.toDigits(2105));
	}
}
