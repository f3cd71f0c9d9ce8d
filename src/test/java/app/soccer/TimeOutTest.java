/*
 * Plays one match to its timeout and checks that the ball can still be kicked afterwards, that
 * fire brings up the end menu with the summed total, and that the stored level score keeps the
 * best value. It then opens a new match on the same canvas to check that it does not end at once.
 * Last, it fires the end menu's command and waits until the midlet is no longer current.
 */
package app.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.jarbull.efw.manager.EMidlet;
import com.jarbull.efw.manager.ag;

import unnamed.Model;
import unnamed.ScreenManager;
import unnamed.SettingRecord;

public class TimeOutTest {

	@Test
	public void atTimeOutKicksStopAndFireEndsTheMatchKeepingTheBestScore() throws Exception {
		GameScreen screen = Game.start();
		ag settings = EMidlet.getInstance().getSettings();
		settings.a(new SettingRecord("scorelevel1", "50"));
		settings.a(new SettingRecord("scorelevel2", "7"));
		Game.openMatch(0);
		Game.kick(screen);
		Game.startClock(screen);

		Game.waitFor(() -> Game.<Boolean>field(screen, "gameOver"), 100);
		BallKickController controller = Game.field(screen, "ballController");
		Sprite ball = Game.field(controller, "ballSprite");
		// The canvas loop updates under this same lock, so the ball placement and key press cannot
		// interleave with an update.
		synchronized (screen) {
			ball.setPosition(112, BallKickController.getFootballer(controller).getY() - ball.getHeight());
			Model.sectorNumber = 1;
			Model.kickCooldown = 0;
			// 202 is the framework's code for the up action, the one keyPressed would pass.
			screen.b(202);
		}
		assertEquals(100, controller.getScore());

		Game.pressAction(Canvas.FIRE);
		Displayable endMenu = ScreenManager.getInstance().getScreen(0);
		Game.waitFor(() -> Game.display().getCurrent() == endMenu);
		assertEquals("100", settings.a("scorelevel1"));
		// 107 is the new level-one best, 100, plus the stored level-two score, 7.
		assertEquals("TOTAL SCORE: 107", ((StringItem) ScreenManager.getInstance().getScreen(0).get(0)).getText());
		Method save = GameScreen.class.getDeclaredMethod("saveLevelScore", int.class, int.class);
		save.setAccessible(true);
		// Saving 99 after a stored 100 must not lower the stored value.
		save.invoke(null, 1, 99);
		assertEquals("100", settings.a("scorelevel1"));

		// a second match on the same canvas does not end at once
		new com.jarbull.efw.manager.a(screen, "SETCURRENTLEVEL", "1").a();
		Game.display().setCurrent(screen);
		Game.waitFor(() -> screen.isShown());
		// Stops waiting once the start delay runs out or the screen is left; the assertion then
		// tells the two apart.
		Game.waitFor(() -> Game.<Integer>field(screen, "startDelay") == 0 || !screen.isShown());
		assertTrue(screen.isShown());

		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		Command exit = (Command) ((Vector<?>) commands.invoke(endMenu)).elementAt(0);
		Game.display().commandAction(exit, endMenu);
		Game.waitFor(() -> MIDletBridge.getCurrentMIDlet() != EMidlet.getInstance());
		assertNotSame(endMenu, Game.display().getCurrent());
	}
}
