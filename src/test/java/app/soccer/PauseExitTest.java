/*
 * Plays a match into its clock, pauses and resumes the midlet through the emulator, and sets the
 * match up again on the same canvas. It then ends the midlet and checks that the match's objects,
 * the ball picture and both timers are gone.
 */
package app.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import unnamed.ImageManager;
import unnamed.MatchTimer;
import unnamed.TimerRegistry;

public class PauseExitTest {

	/**
	 * java.util.Timer refuses new tasks with IllegalStateException once cancelled, so a schedule
	 * that goes through means the timer still runs.
	 */
	private static void assertCancelled(Timer timer) {
		try {
			timer.schedule(new TimerTask() {
				public void run() {
				}
			}, 0);
			fail("the timer still runs");
		} catch (IllegalStateException expected) {
			// cancelled
		}
	}

	@Test
	public void pauseStopsTheClockResumeGoesOnAndExitDropsTheMatch() throws Exception {
		GameScreen screen = Game.start();
		Game.openMatch(0);
		Game.kick(screen);
		MatchTimer timer = Game.startClock(screen);

		MIDletAccess host = MIDletBridge.getMIDletAccess();
		host.pauseApp();
		// The short wait lets any step begun before the pause finish before the count is read.
		Game.sleep(100);
		int left = timer.getTimeLeft();
		// 2.5 s spans two clock steps, so an unpaused clock would have moved.
		Game.sleep(2500);
		assertEquals(left, timer.getTimeLeft());
		host.startApp();
		Game.waitFor(() -> timer.getTimeLeft() < left);

		// the match screen is dropped and set up again on the same canvas
		synchronized (screen) {
			screen.a();
			new com.jarbull.efw.manager.a(screen, "SETCURRENTLEVEL", "1").a();
		}
		MatchTimer second = Game.startClock(screen);
		Vector<?> kickTimers = Game.field(TimerRegistry.getInstance(), "timers");
		Timer kickTimer = (Timer) kickTimers.elementAt(0);
		// true makes the end unconditional in MIDP.
		host.destroyApp(true);
		assertNull(Game.field(screen, "gameLayer"));
		assertNull(Game.field(screen, "ballController"));
		assertNull(ImageManager.getInstance().getImage("/pictures/ball.png"));
		assertCancelled(kickTimer);
		assertCancelled(Game.field(second, "timer"));
	}
}
