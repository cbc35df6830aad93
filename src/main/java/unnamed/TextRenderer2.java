package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws a text in a given font.
 */
public final class TextRenderer2
{
	public static void drawText(Graphics g, Font font, String text, int x, int y)
	{
		g.setFont(font);
		g.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);
	}
}
