package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws a text in a given font, and a phonetic tag followed by the sound icon where the word has a sound.
 */
public final class TextRenderer
{
	private static Image soundIcon;

	public static void draw(Graphics g, String text, int x, int y, int soundId)
	{
		g.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);

		if (soundId <= 0)
			return;

		// The icon is loaded once on first use; if loading fails the text is drawn without it and
		// a later call tries again.
		if (soundIcon == null)
			try
			{
				soundIcon = Image.createImage("/res/help.png");
			}
			catch (IOException e)
			{
				return;
			}

		g.drawImage(soundIcon, x + g.getFont().stringWidth(text) + 2, y, Graphics.LEFT | Graphics.TOP);
	}

	public static void drawText(Graphics g, Font font, String text, int x, int y)
	{
		g.setFont(font);
		g.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);
	}
}
