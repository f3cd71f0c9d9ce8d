/*
 * Juggles in a running match: a kick, a press while the ball is high, the landing, and a second
 * kick.
 */
package app.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

import org.junit.Test;

import unnamed.Model;
import unnamed.SectorLayout;

public class JuggleTest {

	@Test
	public void kicksScoreTheStreakBonusAndSendBallAndFootballerToTheNewSector() {
		GameScreen screen = Game.start();
		Game.openMatch(0);
		BallKickController controller = Game.field(screen, "ballController");
		Sprite ball = Game.field(controller, "ballSprite");
		FootballerSprite footballer = BallKickController.getFootballer(controller);
		TiledLayer bonus = Game.field(Game.field(screen, "bonusPopup"), "digits");
		TiledLayer penalty = Game.field(Game.field(screen, "penaltyPopup"), "digits");

		Game.kick(screen);
		assertEquals(100, controller.getScore());
		assertTrue(Model.ballInFlight);
		// A bonus of 100 has the digits { 1, 0, 0 }, so its first tile is 2.
		assertEquals(2, bonus.getCell(0, 0));
		Game.waitFor(bonus::isVisible);

		// The ball's bottom is at least 11 pixels above the footballer's top, where KickRulesTest
		// finds a press costs 20.
		Game.waitFor(() -> ball.getY() + ball.getHeight() + 10 < footballer.getY());
		synchronized (screen) {
			screen.b(Game.SECTOR_KEYS[Model.sectorNumber]);
		}
		assertEquals(80, controller.getScore());
		// The 20 lost is written { 2, 0 }, so the first tile is 3.
		assertEquals(3, penalty.getCell(0, 0));
		Game.waitFor(penalty::isVisible);

		Game.waitFor(() -> !Model.ballInFlight);
		assertEquals(0, (int) Game.field(controller, "attempts"));
		int x = SectorLayout.points[Model.sectorNumber][0] - footballer.getWidth() / 2;
		Game.waitFor(() -> !Model.footballerMoving && footballer.getX() == x);

		Game.kick(screen);
		// The streak started over on landing, so this kick is worth 100 again: 80 + 100 = 180.
		assertEquals(180, controller.getScore());
	}
}
