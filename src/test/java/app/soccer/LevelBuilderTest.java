/*
 * Builds each map's hands on a fresh layer list and checks their count, then checks that a builder
 * reused for map 0 leaves a hand from map 1 unanimated.
 */
package app.soccer;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import unnamed.GameState;
import unnamed.SpriteLayer;

public class LevelBuilderTest {

	@Test
	public void eachMapBuildsItsHands() {
		Game.start();
		int[] hands = { 2, 3, 3, 3 };
		for (int map = 0; map < 4; map++) {
			GameState.mapIndex = map;
			SpriteLayer layer = new SpriteLayer();
			new LevelBuilder(layer).build();
			assertEquals("map " + map, hands[map], layer.getSize());
		}

		LevelBuilder builder = new LevelBuilder(new SpriteLayer());
		GameState.mapIndex = 1;
		builder.build();
		// The third hand exists on map 1, which has three; map 0 has two.
		Sprite thirdHand = Game.field(builder, "thirdSprite");
		GameState.mapIndex = 0;
		builder.build();
		builder.animateHands();
		assertEquals("a hand of the map built before", 0, thirdHand.getFrame());
	}
}
