package app.soccer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.CanvasManager;
import unnamed.GameState;
import unnamed.ImageManager;
import unnamed.ScreenManager;

/**
 * Starts the game in MicroEmulator, headless, as the start command does, and plays it with the
 * device's keys.
 */
final class Game {

	/** The keys GameScreen takes for sectors 0, 1 and 2: left, up, right. */
	static final int[] SECTOR_KEYS = { 204, 202, 206 };

	static GameScreen start() {
		Headless.main(new String[] { "--usesystemclassloader", "--device",
				"org/microemu/device/large/device.xml", "app.soccer.BSSMidlet" });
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
		display().keyReleased(keyCode);
	}

	/** Presses the device's key for a game action such as Canvas.FIRE. */
	static void pressAction(int action) {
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
			waitFor(() -> GameState.mapIndex == next);
		}
		pressAction(Canvas.FIRE);
		waitFor(() -> ScreenManager.getInstance().getCurrentScreen() == 1 && ImageManager.getInstance()
				.getImage("/pictures/backgrnd240x320_" + map + ".png") != null);
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the game did not get there in 10 s");
			}
			sleep(2);
		}
	}

	static void sleep(long milliseconds) {
		try {
			Thread.sleep(milliseconds);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** A private field of the game's objects, read as the test needs it. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
