package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The match clock: counts the seconds down once started, shown in digits from timerNumber.png.
 */
public final class MatchTimer {

	private final NumberDisplay digits;
	/** The seconds left; -1 once the time is out. */
	private int timeLeft;
	private boolean paused;
	private Timer timer;

	public MatchTimer(int columns, int rows, int tileWidth, int tileHeight, int seconds) {
		digits = new NumberDisplay(columns, rows, "/pictures/timerNumber.png", tileWidth, tileHeight);
		// A fixed spot near the bottom left of the 240 by 320 canvas.
		digits.setPosition(20, 300);
		timeLeft = seconds;
		// Shows the start value before the first tick; a 1 shows tile 2.
		DigitWriter.write(digits, GameUtils.toDigits(seconds));
	}

	public NumberDisplay getSprite() {
		return digits;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * Starts the countdown, a second a step; calls after the first change nothing.
	 */
	public void start() {
		if (timer == null) {
			// Runs countDown on the timer's own thread, apart from the canvas loop; the first step
			// comes a second after start.
			timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					countDown();
				}
			}, 1000, 1000);
		}
	}

	/**
	 * Goes from 0 on to -1, and no further. Seconds while paused, or while the game is, do not
	 * count.
	 */
	private void countDown() {
		// A paused second is skipped, not delayed: the next tick still comes a second later.
		if (!paused && !GameState.paused && timeLeft >= 0) {
			timeLeft--;
			// At -1 the digits still show 0.
			DigitWriter.write(digits, GameUtils.toDigits(Math.max(timeLeft, 0)));
		}
	}

	public int getTimeLeft() {
		return timeLeft;
	}

	public void dispose() {
		if (timer != null) {
			// timer stays set after this, so start does nothing afterwards.
			timer.cancel();
		}
	}
}
