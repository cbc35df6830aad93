package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

/**
 * Drives the history and bookmark lists through the running MIDlet: repeat lookups, reopening and
 * deleting, bookmarking, and the capacity limit and saved lists across a restart.
 */
public class HistoryTest extends Phone
{
	private static List words(BaseView view)
	{
		Vector words = new Vector();
		for (int i = 0; i < view.histories.size(); i++)
			words.addElement(((HistoryEntry)view.histories.elementAt(i)).text);
		return words;
	}

	@Test
	public void shownWordsAreListedOnceReopenedAndDeleted()
	{
		lookUp(0, "abandon");
		lookUp(1, "\u597d");
		lookUp(0, "abandon");
		command(screen.historyCommand);
		HistoryView view = screen.historyView;
		assertSame(view, screen.getCurrentView());
		// The second lookup of abandon has the same kind, offset and length, so it is not added
		// again; the newest row is selected.
		assertEquals(Arrays.asList(new String[] { "abandon", "\u597d" }), words(view));
		assertEquals(1, view.currentIndex);
		paint();

		press(Canvas.UP, 1);
		press(Canvas.FIRE, 1);
		assertSame(screen.detailView, screen.getCurrentView());
		assertEquals("abandon", screen.detailView.word);

		command(screen.historyCommand);
		command(screen.deleteCommand);
		assertEquals(Arrays.asList(new String[] { "\u597d" }), words(view));
		command(screen.deleteCommand);
		// Deleting from an empty list returns without change.
		command(screen.deleteCommand);
		assertEquals(0, view.histories.size());
		paint();
	}

	@Test
	public void aBookmarkedWordIsListedInBookmarks()
	{
		lookUp(0, "happy");
		command(screen.addBookmarkCommand);
		assertSame(screen.bookmarkView, screen.getCurrentView());
		assertEquals(Arrays.asList(new String[] { "happy" }), words(screen.bookmarkView));
		paint();

		press(Canvas.FIRE, 1);
		assertSame(screen.detailView, screen.getCurrentView());
		assertEquals("happy", screen.detailView.word);
	}

	@Test
	public void listsKeepEachWordOnceWithinCapacityAcrossRestarts()
	{
		HistoryView view = screen.historyView;
		int capacity = view.histories.capacity();
		for (int i = 0; i <= capacity; i++)
			view.addHistory(0, "w" + i, i, 1);
		// With capacity 20, adding w0 to w20 drops w0. w5 repeats its kind, offset and length and
		// is skipped. Because the add that drops a row leaves row 0 selected, the delete removes
		// w1, which leaves w2 to w20 before book is added.
		view.addHistory(0, "w5", 5, 1);
		view.deleteSelected();
		lookUp(0, "book");
		command(screen.addBookmarkCommand);

		List history = words(view);
		assertEquals(capacity, history.size());
		assertEquals("w2", history.get(0));
		assertEquals("book", history.get(capacity - 1));

		dict.exit();
		MainScreen.instance = null;
		((Common)MIDletBridge.getMicroEmulator()).initMIDlet(true);
		assertEquals(history, words(MainScreen.instance.historyView));
		assertEquals(Arrays.asList(new String[] { "book" }), words(MainScreen.instance.bookmarkView));
	}
}
