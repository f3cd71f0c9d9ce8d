package unnamed;

import java.util.Timer;
import java.util.Vector;

/**
 * The timers the match starts, so that they can be cancelled when the game ends.
 */
public final class TimerRegistry {

	private static final TimerRegistry instance = new TimerRegistry();
	private final Vector timers = new Vector();

	public static TimerRegistry getInstance() {
		return instance;
	}

	public void register(Timer timer) {
		timers.addElement(timer);
	}

	public void cancelAll() {
		// Cancelling a timer already cancelled does nothing, so timers cancelled elsewhere need no
		// check.
		for (int i = 0; i < timers.size(); i++) {
			((Timer) timers.elementAt(i)).cancel();
		}
		// Emptied, so a later match registers its timers into an empty list.
		timers.removeAllElements();
	}
}
