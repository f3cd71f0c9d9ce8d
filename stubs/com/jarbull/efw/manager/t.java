/*
 * Stand-in for the com.jarbull.efw.manager framework, which no package registry serves: a small
 * replacement written from the game's calls, with only the members the game uses.
 */
package com.jarbull.efw.manager;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The game's full-screen canvas. While it is shown, a loop of its own updates the game through
 * b() and paints it through a(Graphics); key presses reach b(int) as the framework's key codes.
 */
public abstract class t extends GameCanvas implements Runnable {

	/** Key codes of the keypad keys 2, 4, 6 and 5, beside the framework's codes for them. */
	private static final int[][] KEYPAD = { { Canvas.KEY_NUM2, 221 }, { Canvas.KEY_NUM4, 223 },
			{ Canvas.KEY_NUM6, 224 }, { Canvas.KEY_NUM5, 225 } };
	/** Game actions up, left, fire and right, beside the framework's codes for them. */
	private static final int[][] ACTIONS = { { Canvas.UP, 202 }, { Canvas.LEFT, 204 },
			{ Canvas.FIRE, 205 }, { Canvas.RIGHT, 206 } };

	private int frameDelay = 40;
	private int updateDelay = 40;
	private boolean running;

	protected t() {
		super(false);
		setFullScreenMode(true);
	}

	/** Sets the milliseconds between two frames. */
	public void d(int milliseconds) {
		frameDelay = milliseconds;
	}

	/** Sets the milliseconds between two updates. */
	public void c(int milliseconds) {
		updateDelay = milliseconds;
	}

	/** Called when a screen is entered, with its number. */
	public void a(int code) {
	}

	/** Called on a key press, with the framework's code for the key. */
	public void b(int key) {
	}

	/** Drops the objects of the current screen. */
	public abstract void a();

	/** Updates the game. */
	public abstract void b();

	/** Paints the game. */
	public abstract void a(Graphics graphics);

	protected void keyPressed(int keyCode) {
		int key = code(KEYPAD, keyCode);
		if (key == 0) {
			key = code(ACTIONS, getGameAction(keyCode));
		}
		if (key != 0) {
			synchronized (this) {
				b(key);
			}
		}
	}

	private static int code(int[][] table, int value) {
		for (int i = 0; i < table.length; i++) {
			if (table[i][0] == value) {
				return table[i][1];
			}
		}
		return 0;
	}

	void startLoop() {
		running = true;
		new Thread(this).start();
	}

	void stopLoop() {
		running = false;
	}

	/**
	 * Updates every updateDelay and paints every frameDelay milliseconds while the canvas is shown,
	 * until the game is destroyed.
	 */
	public void run() {
		Graphics graphics = getGraphics();
		long nextUpdate = System.currentTimeMillis();
		long nextFrame = nextUpdate;
		while (running) {
			long now = System.currentTimeMillis();
			boolean painted = false;
			synchronized (this) {
				boolean shown = running && isShown();
				if (now >= nextUpdate) {
					if (shown) {
						b();
					}
					nextUpdate = now + updateDelay;
				}
				if (now >= nextFrame) {
					if (shown) {
						graphics.setColor(0);
						graphics.fillRect(0, 0, getWidth(), getHeight());
						a(graphics);
						painted = true;
					}
					nextFrame = now + frameDelay;
				}
			}
			if (painted) {
				flushGraphics();
			}
			try {
				Thread.sleep(Math.max(1, Math.min(nextUpdate, nextFrame) - System.currentTimeMillis()));
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
