/*
 * One dictionary's screen: a search field under the title and a word list below it, both backed by
 * the WordIndex set in index. While textList is in multi-line mode only FIRE is taken. After
 * submit the list shows index from start with current selected. UP and DOWN move current and keep
 * it inside the maxRows window, and FIRE reads the selected line and passes its fields to the
 * navigator.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A dictionary screen: the search field over the word list of one dictionary
 * (kind 0 English-Chinese, 1 Chinese-English).
 */
public class ListScreen extends BaseScreen
{
	public LabeledField searchField = new LabeledField("\u5355\u8bcd\uff1a");
	public TextListBox textList;
	public WordIndex index;

	private int kind;

	public ListScreen(String label, Navigator navigator, int kind)
	{
		super(label, navigator);

		this.kind = kind;
		searchField.setBounds(0, titleHeight + 2, width, searchField.rowHeight);

		int top = searchField.posY + searchField.height + 2;
		textList = new SearchListBox(label, this);
		textList.setBounds(0, top, width, screenHeight - top - 2);
		// Rows of the list, each the item font height plus 2; e.g. a 200 pixel list with padding 2
		// and a 16 pixel font holds (200-8)/18 = 10.
		textList.maxRows = (textList.height - textList.padding * 4) / (textList.itemFont.getHeight() + 2);
	}

	/**
	 * Back to the prompt, with an empty search field.
	 */
	public void reset()
	{
		searchField.setText("");
		textList.multiLine = true;
		refresh();
	}

	public void showSearch()
	{
		((MainScreen)navigator).showSearch();
	}

	public void onEvent(Widget target)
	{
	}

	/**
	 * Shows the word list from the first word that is not before the text, that word selected.
	 */
	public void submit(String text)
	{
		searchField.setText(text);
		textList.multiLine = false;
		index.current = index.find(text);
		index.start = index.current;
		textList.scrollOffset = 0;
		refresh();
	}

	/**
	 * Reads the entry at pos, len bytes long, and shows it.
	 */
	public void lookup(int kind, int pos, int len)
	{
		String[] fields = { "", "", "", "" };

		try
		{
			String line = index.read(pos, len);
			int from = 0;

			// Splits at spaces into at most four fields; "happy glad joyful sad" gives all four,
			// while a line with fewer parts leaves the rest empty.
			for (int i = 0; i < fields.length && from <= line.length(); i++)
			{
				int to = line.indexOf(' ', from);

				if (to < 0)
					to = line.length();

				fields[i] = line.substring(from, to);
				from = to + 1;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return;
		}

		((MainScreen)navigator).showQueryResult(kind, pos, len, fields[0], fields[1], fields[2], fields[3]);
	}

	public void draw(Graphics g)
	{
		drawBackground(g);
		searchField.paint(g);
		textList.paint(g);
	}

	public boolean handleKey(int key)
	{
		if (textList.multiLine)
		{
			if (key != Canvas.FIRE)
				return false;

			onEvent(searchField);
			return true;
		}

		switch (key)
		{
		case Canvas.UP:
			if (index.current > 0)
				index.current--;

			if (index.current < index.start)
				index.start = index.current;

			break;
		case Canvas.DOWN:
			if (index.current < index.size() - 1)
				index.current++;

			// Once current reaches the row after the window, the window slides down one.
			if (index.current >= index.start + textList.maxRows)
				index.start++;

			break;
		case Canvas.FIRE:
			HistoryEntry e = (HistoryEntry)index.getCurrent();
			lookup(kind, e.start, e.len);
			return true;
		default:
			return false;
		}

		// A new selection is drawn from its first character.
		textList.scrollOffset = 0;
		refresh();
		return true;
	}

	public boolean canScroll()
	{
		return navigator.shouldContinue(this);
	}

	public void refresh()
	{
		navigator.refresh();
	}
}
