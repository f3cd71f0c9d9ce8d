package unnamed;

import javax.microedition.media.Manager;

public final class SoundPlayer {

	private static final SoundPlayer instance = new SoundPlayer();

	public static SoundPlayer getInstance() {
		return instance;
	}

	/**
	 * Starts the MIDI resource. Where the device cannot play it, the game goes on without sound.
	 */
	public void play(String resource) {
		try {
			// The player is started and not kept, so it cannot be stopped from here.
			Manager.createPlayer(getClass().getResourceAsStream(resource), "audio/midi").start();
		} catch (Exception e) {
			System.out.println("no sound: " + e);
		}
	}
}
