/*
 * Draws a framed box in one of two modes. In multi-line mode it wraps multiLineText into lines and
 * centres them. Otherwise it lists entries from a word index, starting at the index's start and
 * showing up to maxRows, with the selected one marked by an icon. When the selected text is too
 * wide, a background thread advances scrollOffset every half second and asks the owner to refresh.
 * scrollOffset and scrolling are shared between the paint and scroll threads.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A list box that can be configured to show texts in multi-line, or
 * text list selection.
 */
public class TextListBox extends Widget implements Runnable
{
	public Font lineFont = Font.getDefaultFont();
	public Font textFont;
	public Font itemFont;
	public String multiLineText;
	public Vector lines;

	public int maxRows = 9;
	public int padding = 2;
	public volatile int scrollOffset = 0;
	public volatile boolean scrolling = false;

	public boolean multiLine = false;

	public WordIndex selection = null;

	private ListScreen owner;

	/**
	 * Shared by every instance; if loading fails it stays null and no icon is drawn.
	 */
	private static Image selectionIcon;

	public TextListBox(String label, ListScreen owner)
	{
		super(label);

		lineFont.getHeight();
		textFont = Font.getDefaultFont();
		itemFont = Font.getDefaultFont();
		this.owner = owner;

		if (selectionIcon == null)
			try
			{
				selectionIcon = Image.createImage("/res/selected.png");
			}
			catch (Exception e)
			{
			}
	}

	public void paint(Graphics g)
	{
		paintFrame(g);

		if (multiLine)
			paintLines(g);
		else
			paintItems(g);
	}

	public void paintFrame(Graphics g)
	{
		int oldColor = g.getColor();
		Font oldFont = g.getFont();

		g.drawRect(posX + padding, posY + padding, width - padding * 2, height - padding);

		g.setColor(oldColor);
		g.setFont(oldFont);
	}

	public void paintLines(Graphics g)
	{
		wrapLines();

		int oldColor = g.getColor();
		Font oldFont = g.getFont();
		int x = width / 2;
		// Centres the block vertically: with height 100, a 16-pixel font and 3 lines, it starts 26
		// pixels down.
		int y = posY + (height - textFont.getHeight() * lines.size()) / 2;

		for (int i = 0; i < lines.size(); i++)
		{
			g.drawString((String)(lines.elementAt(i)), x, y, Graphics.HCENTER | Graphics.TOP);
			y += textFont.getHeight();
		}

		g.setColor(oldColor);
		g.setFont(oldFont);
	}

	public void paintItems(Graphics g)
	{
		if (selection == null)
			return;

		// Inner width is width minus four paddings; the scrolling flag and the zero offset ensure
		// at most one scroll thread is started at a time.
		if (itemFont.stringWidth(selection.getCurrent().getText()) >= width - padding * 4)
		{
			if (!scrolling && scrollOffset == 0)
			{
				Thread t = new Thread(this);

				t.start();

				scrolling = true;
			}
		}
		else
			scrollOffset = 0;

		int oldColor = g.getColor();
		Font oldFont = g.getFont();
		g.setFont(itemFont);

		int x = posX + padding * 2;
		int y = posY + padding * 2;
		int inc = itemFont.getHeight() + 2;
		int drawn = 0;

		for (int index = selection.getStart(); ; index++)
		{
			WordEntry e = selection.getEntry(index);
			if (e == null)
				break;

			String text = e.getText();

			text = text.replace('_', ' ');
			int len;

			if (selection.isSelected(index))
			{
				if (selectionIcon != null)
					g.drawRegion(selectionIcon, 0, 0, selectionIcon.getWidth(), selectionIcon.getHeight(), Sprite.TRANS_NONE, posX + padding, y, 0);

				// measureLines gives how many characters fit; while scrolling, they are counted
				// from scrollOffset.
				len = measureLines(text.substring(scrollOffset), itemFont, width - padding * 4, false);

				if (scrolling) //draw only a portion of the currently selected item
					TextRenderer.drawText(g, itemFont, text.substring(scrollOffset, scrollOffset + len), x, y);
				else
					TextRenderer.drawText(g, itemFont, text.substring(0, len), x, y);
			}
			else
				TextRenderer.drawText(g, itemFont, text.substring(0, measureLines(text, itemFont, width - padding * 4, false)), x, y);

			y += inc;
			drawn++;

			if (drawn >= maxRows)
				break;
		}

		g.setColor(oldColor);
		g.setFont(oldFont);
	}

	public final void setText(String text)
	{
		multiLineText = text;
		wrapLines();
	}

	/**
	 * With null or empty text, the previous lines are kept. Example: for "ab\ncd" with room to
	 * spare, this yields "ab", "cd" and a final empty line, because the leftover after the loop is
	 * always added.
	 */
	public final void wrapLines()
	{
		if (multiLineText == null || multiLineText.length() == 0)
			return;

		if (lines == null)
			lines = new Vector();
		else
			lines.removeAllElements();

		String more = multiLineText;
		int lineLength;

		while ((lineLength = measureLines(more, textFont, width, false)) != 0)
		{
			if (more.charAt(lineLength - 1) == '\n')
				lines.addElement(more.substring(0, lineLength - 1));
			else
				lines.addElement(more.substring(0, lineLength));

			more = more.substring(lineLength, more.length());
		}

		lines.addElement(more);
	}

	/**
	 * Returns how many leading characters fit in width, counting a reached newline. For example,
	 * with 6-pixel characters and width 20, the fourth character overflows (24 pixels) and the
	 * result is 3. With breakAtWord, it scans back to a character below '0' or above 128 and
	 * breaks after it. It returns 0 only for an empty string.
	 */
	public static int measureLines(String s, Font font, int width, boolean breakAtWord)
	{
		int lineWidth = 0;
		int lastSpacePos = 0;

		for (int i = 0; i < s.length(); i++)
		{
			if (s.charAt(i) == '\n')
			{
				if (i == 0)
					return (lastSpacePos + 1);

				return (lastSpacePos + 2);
			}

			int w = font.charWidth(s.charAt(i));

			lineWidth += w;

			if (lineWidth > width)
			{
				if (breakAtWord)
				{
					for (int j = lastSpacePos; j >= 0; j--)
						if (s.charAt(j) < '0' || s.charAt(j) > 128)
						{
							lastSpacePos = j;
							break;
						}
				}

				return (lastSpacePos + 1);
			}

			lastSpacePos = i;
		}

		if (s.length() > 0)
			return s.length();

		return 0;
	}

	/**
	 * Offset wraps to 0 before the last character. Exceptions are ignored, and clearing the flag
	 * lets paintItems start a new thread later.
	 */
	public void run()
	{
		while (itemFont.stringWidth(selection.getCurrent().getText()) >= width - padding * 4 && owner.canScroll())
		{
			try
			{
				Thread.sleep(500);
				scrollOffset++;

				if (scrollOffset >= selection.getCurrent().getText().length() - 1)
					scrollOffset = 0;

				owner.refresh();
			}
			catch (Exception e)
			{
			}
		}

		scrolling = false;
	}
}
