/*
 * Stand-in for the com.jarbull.efw.manager framework, which no package registry serves: a small
 * replacement written from the game's calls, with only the members the game uses.
 */
package com.jarbull.efw.manager;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.CanvasManager;
import unnamed.TimerRegistry;

/**
 * The game's midlet: turns the MIDlet life cycle into start, pause, resume and destroy.
 */
public abstract class EMidlet extends MIDlet {

	private static EMidlet instance;
	private final ag settings = new ag();
	private boolean started;
	private t canvas;

	protected EMidlet() {
		instance = this;
	}

	public static EMidlet getInstance() {
		return instance;
	}

	public ag getSettings() {
		return settings;
	}

	/**
	 * Shows the canvas, opens screen 0 on it and starts its loop.
	 */
	public void setUserCanvas(t canvas) {
		this.canvas = canvas;
		Display.getDisplay(this).setCurrent(canvas);
		CanvasManager.getInstance().setCanvas(canvas);
		new a(canvas, "SETCURRENTLEVEL", "0").a();
		canvas.startLoop();
	}

	public abstract void start();

	public abstract void pause();

	public abstract void destroy();

	public abstract void resume();

	protected void startApp() {
		if (started) {
			resume();
		} else {
			started = true;
			start();
		}
	}

	protected void pauseApp() {
		pause();
	}

	/**
	 * Stops the canvas' loop before the game drops its objects, then cancels the match's timers.
	 */
	protected void destroyApp(boolean unconditional) {
		synchronized (canvas) {
			canvas.stopLoop();
			destroy();
		}
		TimerRegistry.getInstance().cancelAll();
	}

	/**
	 * Leaves the game as the host would end it.
	 */
	void exit() {
		destroyApp(true);
		notifyDestroyed();
	}
}
