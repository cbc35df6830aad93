package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * Opens words in the detail view and checks its private state by reflection and its frames by
 * pixels: phonetic tags and the sound icon, wrapped and scrolled definitions, tab switching, title
 * scrolling and the sound path printed on FIRE.
 */
public class WordViewTest extends Phone
{
	private static Vector lines(String name) throws Exception
	{
		// The class is passed, so these are static fields of WordView.
		return (Vector)field(WordView.class, name);
	}

	private static int tab(WordView view) throws Exception
	{
		return ((Integer)field(view, "activeTab")).intValue();
	}

	private boolean showsSoundIcon()
	{
		Image image = paint();
		// Reports whether any pixel has the colour 0xd02020.
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				if (pixel(image, x, y) == 0xd02020)
					return true;
		return false;
	}

	@Test
	public void englishDetailShowsTagWithIconAndScrollsItsDefinition() throws Exception
	{
		WordView view = lookUp(0, "run");
		assertEquals("run", view.title);
		assertEquals(Arrays.asList(new String[] { "[r\u028cn]" }), lines("tags"));
		assertTrue(showsSoundIcon());

		Vector definitions = lines("definitions");
		assertTrue(definitions.size() > 9);
		for (int i = 0; i < definitions.size(); i++)
			assertTrue(view.metrics.stringWidth((String)definitions.elementAt(i)) <= view.width);

		press(Canvas.UP, 1);
		assertEquals(0, field(view, "scrollIndex"));
		press(Canvas.DOWN, 50);
		// Fifty presses reach the bottom limit, which is one more than the number of definitions
		// beyond nine.
		assertEquals(1 + definitions.size() - 9, field(view, "scrollIndex"));
		paint();
		press(Canvas.UP, 50);
		assertEquals(0, field(view, "scrollIndex"));

		lookUp(0, "abandoned");
		assertFalse(showsSoundIcon());
	}

	@Test
	public void chineseDetailShowsEachPartOnItsOwnLine() throws Exception
	{
		WordView view = lookUp(1, "\u4eba");
		assertEquals(1, view.initialTab);
		assertEquals(Arrays.asList(new String[] { "person", "people", "human being" }), lines("definitions"));
		assertEquals(0, lines("tags").size());
		paint();
	}

	@Test
	public void leftAndRightSkipEmptyTabsAndTheChineseTabIsFixed() throws Exception
	{
		WordView view = lookUp(0, "abandon");
		int[] keys = { Canvas.RIGHT, Canvas.RIGHT, Canvas.RIGHT, Canvas.LEFT, Canvas.LEFT, Canvas.LEFT };
		// From abandon, RIGHT goes 0, 2, 3 and wraps to 0, and LEFT goes 0, 3, 2, 0, so tab 1 is
		// never reached from an English word here.
		int[] tabs = { 2, 3, 0, 3, 2, 0 };
		for (int i = 0; i < keys.length; i++)
		{
			press(keys[i], 1);
			assertEquals(tabs[i], tab(view));
			paint();
		}

		lookUp(0, "absent");
		press(Canvas.RIGHT, 1);
		// For absent, RIGHT goes straight to 3; for about, it stays on 0.
		assertEquals(3, tab(view));
		press(Canvas.LEFT, 1);
		assertEquals(0, tab(view));

		lookUp(0, "about");
		press(Canvas.RIGHT, 1);
		assertEquals(0, tab(view));

		lookUp(1, "\u597d");
		press(Canvas.RIGHT, 1);
		assertEquals(1, tab(view));
	}

	@Test
	public void aWordTooWideForTheTitleScrollsThere()
	{
		WordView view = lookUp(0, "antidisestablishmentarianism");
		paint();
		// Waits long enough for the title to have scrolled on its own.
		sleep(1200);
		assertTrue(view.scrollOffset > 0);
		paint();
	}

	@Test
	public void fireAsksForTheSoundFileOfWordsThatHaveOne()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try
		{
			WordIndex index = screen.enDictView.index;
			for (int i = 0; i < index.size(); i++)
			{
				WordView view = lookUp(0, index.getEntry(i).getText());
				printed.reset();
				press(Canvas.FIRE, 1);
				// Only what FIRE printed remains after the reset. Words without a sound print
				// nothing, and the others print a path ending in soundId.amr whose resource
				// exists.
				String path = printed.toString().trim();

				if (view.soundId <= 0)
					assertEquals("", path);
				else
				{
					path = path.substring(0, path.indexOf('\n'));
					assertTrue(path, path.endsWith(view.soundId + ".amr"));
					assertNotNull(path, getClass().getResourceAsStream(path));
				}
			}
		}
		finally
		{
			// Restores the real standard output even when an assertion fails.
			System.setOut(out);
		}
	}
}
