/*
 * Stand-in for the com.jarbull.efw.manager framework, which no package registry serves: a small
 * replacement written from the game's calls, with only the members the game uses.
 */
package com.jarbull.efw.manager;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import unnamed.ImageManager;
import unnamed.ScreenManager;

/**
 * A request to the framework. SETCURRENTLEVEL n opens screen n: it becomes current, the pictures
 * listed in /res/framework/screens/n.txt are loaded, then the canvas sets the screen up.
 * OPENMENU endGame shows the end menu, with the total score and a command that leaves the game.
 */
public final class a implements CommandListener {

	private static final Command EXIT = new Command("Exit", Command.EXIT, 1);
	private final t canvas;
	private final String command;
	private final String argument;

	public a(t canvas, String command, String argument) {
		this.canvas = canvas;
		this.command = command;
		this.argument = argument;
	}

	public void a() {
		if (command.equals("SETCURRENTLEVEL")) {
			int screen = Integer.parseInt(argument);
			ScreenManager.getInstance().setCurrentScreen(screen);
			loadPictures("/res/framework/screens/" + screen + ".txt");
			canvas.a(screen);
		} else if (command.equals("OPENMENU") && argument.equals("endGame")) {
			Displayable menu = ScreenManager.getInstance().getScreen(0);
			menu.addCommand(EXIT);
			menu.setCommandListener(this);
			Display.getDisplay(EMidlet.getInstance()).setCurrent(menu);
		}
	}

	public void commandAction(Command command, Displayable displayable) {
		EMidlet.getInstance().exit();
	}

	/**
	 * Loads each picture the list names, one a line.
	 */
	private static void loadPictures(String list) {
		try {
			InputStream in = a.class.getResourceAsStream(list);
			StringBuffer name = new StringBuffer();
			for (int c = in.read(); c != -1; c = in.read()) {
				if (c == '\n') {
					load(name.toString().trim());
					name.setLength(0);
				} else {
					name.append((char) c);
				}
			}
			load(name.toString().trim());
			in.close();
		} catch (IOException e) {
			throw new RuntimeException("cannot read " + list);
		}
	}

	private static void load(String picture) {
		if (picture.length() > 0) {
			ImageManager.getInstance().loadImage(picture);
		}
	}
}
