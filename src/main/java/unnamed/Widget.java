/*
 * Base drawable element holding label text, bounds, row height, colour and font, all public for
 * direct use by screens; paint draws nothing here, so subclasses override it.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Base class for drawable elements.
 */
public class Widget
{
	public int posX = 0;
	public int posY = 0;
	public int width = 0;
	public int height = 0;

	/**
	 * Defaults to the default font's height until setRowHeight changes it.
	 */
	public int rowHeight = Font.getDefaultFont().getHeight();
	public int color = 0;
	public Font font = Font.getDefaultFont();

	public String text;

	public void paint(Graphics g)
	{
	}

	public Widget(String text)
	{
		this.text = text;
	}

	public final void setBounds(int x, int y, int width, int height)
	{
		this.posX = x;
		this.posY = y;
		this.width = width;
		this.height = height;
	}

	public final int setRowHeight(int p)
	{
		rowHeight = p;
		return p;
	}
}
