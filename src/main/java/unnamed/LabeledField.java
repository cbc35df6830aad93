/*
 * Draws a label followed by a bordered box that holds the input text, each vertically centred in
 * the widget's height and drawn in its own font.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text box with its texts positioned previous to the text box.
 */
public final class LabeledField extends Widget
{
	public String inputText = "";
	public Font inputFont;
	private int gap = 2;

	public LabeledField(String text)
	{
		super(text);

		inputFont = Font.getDefaultFont();
		// The extra 4 pixels leave room for the box border around the input font's text.
		setRowHeight(inputFont.getHeight() + 4);
	}

	public String setText(String text)
	{
		inputText = text;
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
		// Moves x past the label and a gap, so the box starts right after the label.
		x += font.stringWidth(text) + gap;
		g.drawRect(x, posY + 2, width - x - 2, height - 2);
		x += 2;
		g.drawString(inputText, x, posY + (height - inputFont.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);

		g.setColor(oldColor);
		g.setFont(oldFont);
	}
}
