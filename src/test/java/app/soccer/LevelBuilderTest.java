package app.soccer;

import static org.junit.Assert.assertEquals;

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
	}
}
