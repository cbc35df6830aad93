/*
 * Base of the screens, which the navigator paints and feeds keys to: the navigator supplies the
 * screen size and the background, a subclass overrides draw and handleKey, and paint lays the
 * title bar over the drawn content.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Base class of the screens: the navigator's background with a title bar at the top.
 */
public class BaseScreen
{
	public Navigator navigator;
	public String title;
	public int returnId;

	public int screenWidth;
	public int screenHeight;
	public int width;
	public int titleHeight;
	public int areaHeight;

	public Font metrics = Font.getDefaultFont();
	public Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	public int bgColor = 0x243a90;
	public int textColor = 0xffffff;

	public BaseScreen(String name, Navigator navigator)
	{
		this.title = name;
		this.navigator = navigator;

		screenWidth = navigator.getWidth();
		screenHeight = navigator.getHeight();
		width = screenWidth;
		// Two pixels taller than the bold title font, leaving one pixel above the text, which
		// paintTitle draws at y 1.
		titleHeight = titleFont.getHeight() + 2;
		areaHeight = screenHeight;
	}

	public void drawBackground(Graphics g)
	{
		navigator.paintBackground(g);
	}

	public void paint(Graphics g)
	{
		// Content first, so the bar is never covered.
		draw(g);
		paintTitle(g);
	}

	public void draw(Graphics g)
	{
		drawBackground(g);
	}

	public void paintTitle(Graphics g)
	{
		g.setColor(bgColor);
		g.fillRect(0, 0, width, titleHeight);
		g.setFont(titleFont);
		g.setColor(textColor);
		g.drawString(title, width / 2, 1, Graphics.HCENTER | Graphics.TOP);
	}

	public boolean handleKey(int key)
	{
		return false;
	}
}
