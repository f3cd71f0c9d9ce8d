/*
 * Opens the map picker with fire, steps maps with the arrows and KEY_NUM6, and starts the match
 * with KEY_NUM5. It then checks the match screen as built for map 1.
 */
package app.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;

import org.junit.Test;

import unnamed.GameState;
import unnamed.ImageManager;
import unnamed.MatchTimer;
import unnamed.ScreenManager;

public class PickMapTest {

	private static Image picture(String name) {
		return ImageManager.getInstance().getImage("/pictures/" + name);
	}

	@Test
	public void fireOpensThePickerAndFireAgainStartsTheMatchOnThePickedMap() {
		GameScreen screen = Game.start();
		MapSelectorSprite picker = Game.field(screen, "mapPicker");

		Game.pressAction(Canvas.FIRE);
		Game.waitFor(() -> GameState.selectingMap);
		Game.pressAction(Canvas.LEFT);
		Game.waitFor(() -> GameState.mapIndex == 3);
		// Map index 3 shows selectMap4.png: the picture's number is the index plus one.
		assertSame(picture("selectMap4.png"), Game.field(picker, "img"));
		Game.pressAction(Canvas.RIGHT);
		Game.waitFor(() -> GameState.mapIndex == 0);
		Game.press(Canvas.KEY_NUM6);
		Game.waitFor(() -> GameState.mapIndex == 1);
		assertSame(picture("selectMap2.png"), Game.field(picker, "img"));
		// Stepping through the maps does not leave the menu.
		assertEquals(0, ScreenManager.getInstance().getCurrentScreen());

		// KEY_NUM5 starts the match on map 1, as fire does in Game.openMatch.
		Game.press(Canvas.KEY_NUM5);
		Game.waitFor(() -> picture("backgrnd240x320_1.png") != null);
		// Taking the canvas' lock waits for the frame that loaded the background to finish
		// building the hands.
		synchronized (screen) {
			LayerManager hands = Game.field(screen, "handsLayer");
			assertEquals(3, hands.getSize());
		}
		assertEquals(1, ScreenManager.getInstance().getCurrentScreen());
		// The menu's picture is dropped from the cache once the match opens.
		assertEquals(null, picture("Fon1.png"));
		FootballerSprite footballer = Game.field(screen, "footballerSprite");
		assertEquals(100, footballer.getX());
		assertTrue(footballer.isVisible());
		MatchTimer timer = Game.field(screen, "timer");
		assertEquals(90, timer.getTimeLeft());
		LayerManager ballAndCounters = Game.field(screen, "levelLayer");
		assertEquals(7, ballAndCounters.getSize());
	}
}
