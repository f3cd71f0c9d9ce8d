package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The fonts the game writes with, by name.
 */
public final class FontManager {

	private static final FontManager instance = new FontManager();
	/**
	 * The font drawString writes with; getFont only returns fonts and never sets this one.
	 */
	private Font font = Font.getDefaultFont();

	public static FontManager getInstance() {
		return instance;
	}

	/**
	 * The font of "forEndGame" is large and bold; any other name gets the default font.
	 */
	public Font getFont(String name) {
		if (name.equals("forEndGame")) {
			return Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
		}
		return Font.getDefaultFont();
	}

	public void setFont(Font font) {
		this.font = font;
	}

	/**
	 * Writes in white, with the text's top left corner at x, y.
	 */
	public void drawString(Graphics g, String text, int x, int y) {
		g.setFont(font);
		// Font and colour are set on each call, so whatever the Graphics held before does not
		// matter.
		g.setColor(0xFFFFFF);
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
