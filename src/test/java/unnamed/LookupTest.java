package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * Types or submits words into the two dictionary lists and checks the selection, the window of
 * rows, the opened entry, and that the index offsets read each line back.
 */
public class LookupTest extends Phone
{
	private void type(String text)
	{
		press(Canvas.FIRE, 1);
		// FIRE on the prompt shows the system search box; OK is sent on the phone thread, and then
		// the canvas comes back.
		waitFor(MainScreen.searchBox);
		MainScreen.searchBox.setString(text);
		onPhone(() -> screen.commandAction(screen.okCommand, MainScreen.searchBox));
		waitFor(screen);
	}

	private String selected(ListScreen list)
	{
		return list.index.getCurrent().getText();
	}

	@Test
	public void englishWordIsTypedListedAndOpened()
	{
		press(Canvas.FIRE, 1);
		ListScreen list = screen.enDictView;
		assertSame(list, screen.getCurrentView());
		assertTrue(list.textList.multiLine);
		paint();

		type("aban");
		assertSame(list, screen.getCurrentView());
		assertEquals("aban", list.searchField.inputText);
		assertFalse(list.textList.multiLine);
		assertEquals("abandon", selected(list));
		assertEquals(list.index.current, list.index.getStart());

		press(Canvas.DOWN, 1);
		assertEquals("abandoned", selected(list));
		press(Canvas.UP, 1);
		assertEquals("abandon", selected(list));
		press(Canvas.DOWN, list.textList.maxRows);
		// After maxRows steps down from the top, the selection sits on the last visible row; with
		// 10 rows, start s and current s+10 become start s+1.
		assertEquals(list.index.current - list.textList.maxRows + 1, list.index.getStart());
		paint();

		String word = selected(list);
		press(Canvas.FIRE, 1);
		assertSame(screen.detailView, screen.getCurrentView());
		assertEquals(word, screen.detailView.word);

		command(screen.backCommand);
		assertSame(list, screen.getCurrentView());
		command(screen.clearCommand);
		assertTrue(list.textList.multiLine);
		assertEquals("", list.searchField.inputText);
	}

	@Test
	public void chineseWordIsTypedListedAndOpened()
	{
		press(Canvas.FIRE, 1);
		command(screen.cnDictCommand);
		ListScreen list = screen.cnDictView;
		assertSame(list, screen.getCurrentView());

		type("\u5feb");
		assertSame(list, screen.getCurrentView());
		assertEquals("\u5feb\u4e50", selected(list));
		paint();

		press(Canvas.FIRE, 1);
		assertSame(screen.detailView, screen.getCurrentView());
		assertEquals("\u5feb\u4e50", screen.detailView.word);
	}

	@Test
	public void listStartsAtTheNearestWordAndStopsAtItsEnds()
	{
		press(Canvas.FIRE, 1);
		ListScreen list = screen.enDictView;

		onPhone(() -> list.submit(""));
		// Every word compares at or after the empty text, so find picks row 0 and UP stops there.
		press(Canvas.UP, 1);
		assertEquals(0, list.index.current);
		assertEquals(0, list.index.getStart());

		onPhone(() -> list.submit("abc"));
		// abandon sorts before abc and ability after it, so ability is the first word not before
		// abc.
		assertEquals("ability", selected(list));

		onPhone(() -> list.submit("zzz"));
		// No word is at or after zzz, so find falls back to the last row and DOWN stays there.
		press(Canvas.DOWN, 1);
		assertEquals(list.index.size() - 1, list.index.current);
		paint();
	}

	@Test
	public void theNextLongWordIsDrawnFromItsStartAfterOneScrolledFar()
	{
		press(Canvas.FIRE, 1);
		ListScreen list = screen.enDictView;
		type("pn");
		paint();

		list.textList.scrollOffset = 40;
		// Moving down resets the scroll offset of the previous long word.
		press(Canvas.DOWN, 1);
		assertEquals("pseudopseudohypoparathyroidism", selected(list));
		paint();

		press(Canvas.UP, 1);
		list.textList.scrollOffset = 40;
		onPhone(() -> list.submit("ps"));
		paint();
	}

	@Test
	public void everyEntryIsReadBackAtItsPlace() throws Exception
	{
		WordIndex[] indexes = { screen.enDictView.index, screen.cnDictView.index };

		for (int n = 0; n < indexes.length; n++)
		{
			WordIndex index = indexes[n];
			int next = 0;

			assertTrue(index.size() >= 10);

			for (int i = 0; i < index.size(); i++)
			{
				HistoryEntry e = (HistoryEntry)index.getEntry(i);
				String line = index.read(e.start, e.len);

				assertEquals(next, e.start);
				assertTrue(line, line.startsWith(e.text + " "));
				assertEquals(-1, line.indexOf('\n'));
				// Strictly ascending words are what the first-match search in find relies on.
				if (i > 0)
					assertTrue(index.getEntry(i - 1).getText().compareTo(e.text) < 0);

				// The next line begins one byte after this one's end, past its newline, so entries
				// must have no gaps or blank lines between them.
				next = e.start + e.len + 1;
			}
		}
	}

	@Test
	public void searchListBoxAppendsTheSubmittedText()
	{
		ListScreen list = screen.enDictView;
		((SearchListBox)list.textList).submit("hello");

		assertEquals("hello", list.index.getEntry(list.index.size() - 1).getText());
	}
}
