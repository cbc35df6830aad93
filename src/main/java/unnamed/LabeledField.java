package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text box with its texts positioned previous to the text box.
 */
public final class LabeledField extends Widget
{
	public String text2 = "";
	public Font font2;
	private int gap = 2;

	public LabeledField(String text)
	{
		super(text);

		font2 = Font.getDefaultFont();
		setRowHeight(font2.getHeight() + 4);
	}

	public String setText(String text)
	{
		text2 = text;
		return text;
	}

	public void paint(Graphics g)
	{
		int oldColor = g.getColor();
		Font oldFont = g.getFont();
		int x = posX + gap;

		g.setColor(color);
		g.setFont(font);
		g.drawString(text, x, posY + (height - font.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
		x += font.stringWidth(text) + gap;
		g.drawRect(x, posY + 2, width - x - 2, height - 2);
		x += 2;
		g.drawString(text2, x, posY + (height - font2.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);

		g.setColor(oldColor);
		g.setFont(oldFont);
	}
}
