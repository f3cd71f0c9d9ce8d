package app.soccer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.CanvasManager;
import unnamed.GameState;
import unnamed.ImageManager;
import unnamed.MatchTimer;
import unnamed.Model;
import unnamed.ScreenManager;

/**
 * Starts the game in MicroEmulator, headless, as the start command does, and plays it with the
 * device's keys.
 */
final class Game {

	/** The keys GameScreen takes for sectors 0, 1 and 2: left, up, right. */
	static final int[] SECTOR_KEYS = { 204, 202, 206 };

	static GameScreen start() {
		// The system class loader makes the game's classes the ones the test sees, so static state
		// such as GameState is shared; the large device gives a 240 by 320 canvas.
		Headless.main(new String[] { "--usesystemclassloader", "--device",
				"org/microemu/device/large/device.xml", "app.soccer.BSSMidlet" });
		// isShown means the canvas is on the display, not merely set.
		waitFor(() -> CanvasManager.getInstance().getCanvas() != null
				&& CanvasManager.getInstance().getCanvas().isShown());
		return (GameScreen) CanvasManager.getInstance().getCanvas();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Presses and releases a key of the device. */
	static void press(int keyCode) {
		display().keyPressed(keyCode);
		// Released at once, so each press is one pressed and released pair.
		display().keyReleased(keyCode);
	}

	/** Presses the device's key for a game action such as Canvas.FIRE. */
	static void pressAction(int action) {
		// Key codes differ by device; getKeyCode maps the game action to this device's code.
		press(CanvasManager.getInstance().getCanvas().getKeyCode(action));
	}

	/**
	 * From the menu, picks the map with the right key and opens the match on it; returns once its
	 * background and hands are built.
	 */
	static void openMatch(int map) {
		pressAction(Canvas.FIRE);
		waitFor(() -> GameState.selectingMap);
		for (int i = 0; i < map; i++) {
			int next = i + 1;
			pressAction(Canvas.RIGHT);
			// next is a copy, as the lambda needs an effectively final value; waiting makes each
			// step count before the next press.
			waitFor(() -> GameState.mapIndex == next);
		}
		pressAction(Canvas.FIRE);
		// The background picture is loaded on the match screen's first frame.
		waitFor(() -> ScreenManager.getInstance().getCurrentScreen() == 1 && ImageManager.getInstance()
				.getImage("/pictures/backgrnd240x320_" + map + ".png") != null);
		// An empty synchronized block just waits until the canvas loop releases its lock.
		synchronized (CanvasManager.getInstance().getCanvas()) {
			// the frame that loaded the background has built the hands once it lets the canvas go
		}
	}

	/** Once the match's start delay is over, presses a key to start the clock, and waits for it to count. */
	static MatchTimer startClock(GameScreen screen) {
		// startDelay is a private Integer of GameScreen; keys before it ends do not start the
		// clock.
		waitFor(() -> Game.<Integer>field(screen, "startDelay") == 0);
		pressAction(Canvas.DOWN);
		MatchTimer timer = field(screen, "timer");
		// Returns only once the first second has counted.
		waitFor(() -> timer.getTimeLeft() < 90);
		return timer;
	}

	static void waitFor(BooleanSupplier condition) {
		waitFor(condition, 10);
	}

	static void waitFor(BooleanSupplier condition, int seconds) {
		// Long arithmetic, so a large wait does not overflow int.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the game did not get there in " + seconds + " s");
			}
			// Polls every 2 ms on the test thread, not the game's.
			sleep(2);
		}
	}

	static void sleep(long milliseconds) {
		try {
			Thread.sleep(milliseconds);
		} catch (InterruptedException e) {
			// An interruption fails the test rather than cutting the wait short.
			throw new AssertionError(e);
		}
	}

	/** A private field of the game's objects or of their MIDP classes. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			// Unchecked cast: a wrong T fails only where the value is used.
			return (T) declared(owner, name).get(owner);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	static void setField(Object owner, String name, Object value) {
		try {
			declared(owner, name).set(owner, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field declared(Object owner, String name) {
		// Walks up the superclasses, so fields of MIDP classes such as Sprite are found too.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				// Needed for private fields; the first match up the chain wins, so a subclass
				// field hides one of the same name above.
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// declared further up
			}
		}
		throw new AssertionError("no field " + name);
	}

	/**
	 * Bounces the ball with fire until it passes through the footballer's reach, and there presses
	 * the key of his sector, as often as it takes to score.
	 */
	static void kick(GameScreen screen) {
		BallKickController controller = field(screen, "ballController");
		Sprite ball = field(controller, "ballSprite");
		FootballerSprite footballer = BallKickController.getFootballer(controller);
		int score = controller.getScore();
		// A ten second limit, so a game that never scores fails the test rather than hanging.
		long end = System.currentTimeMillis() + 10000;
		while (controller.getScore() == score) {
			// Holding the canvas' lock keeps the game loop from moving the ball between the check
			// and the key.
			synchronized (screen) {
				int bottom = ball.getY() + ball.getHeight();
				// The ball's bottom within the footballer's height is the reach a kick needs.
				if (bottom >= footballer.getY() && bottom < footballer.getY() + footballer.getHeight()) {
					screen.b(SECTOR_KEYS[Model.sectorNumber]);
				} else if (!GameState.kickStarted && !Model.ballInFlight) {
					pressAction(Canvas.FIRE);
				}
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no kick scored in 10 s");
			}
			// Sleeping outside the lock lets the game loop run.
			sleep(1);
		}
	}
}
