package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Checks the main menu by reading pixels of painted frames: the selection bar, the wrapping of UP
 * and DOWN, the help screen's scroll thumb, and both ways of ending the MIDlet.
 */
public class MenuTest extends Phone
{
	private static final int BAR = 0xb0bdf1;

	private int row(int index)
	{
		int rowHeight = screen.getHeight() / (MenuScreen.menuItems.length + 2);
		// A y inside row index, with the height split into the menu items plus two rows; e.g.
		// height 320 and five items give rowHeight 45, so row 0 is tested at y 51 and row 1 at y
		// 96.
		return rowHeight + 4 + index * rowHeight + 2;
	}

	@Test
	public void startShowsMainMenuWithCursorOnFirstRow()
	{
		assertTrue(screen.getCurrentView() instanceof MenuScreen);
		assertEquals("\u4e3b\u83dc\u5355", screen.getCurrentView().title);

		Image image = paint();
		assertEquals(BAR, pixel(image, 2, row(0)));
		assertTrue(pixel(image, 2, row(1)) != BAR);
	}

	@Test
	public void upAndDownWrapAndFireOpensTheRow()
	{
		press(Canvas.UP, 1);
		// UP from the first row wraps to the last one.
		assertEquals(BAR, pixel(paint(), 2, row(4)));

		press(Canvas.DOWN, 3); // 退出 -> 英汉词典 -> 汉英词典 -> 帮助
		press(Canvas.FIRE, 1);
		assertSame(screen.helpView, screen.getCurrentView());

		command(screen.backCommand);
		press(Canvas.DOWN, 3); // 帮助 -> 关于 -> 退出 -> 英汉词典
		press(Canvas.UP, 2);
		press(Canvas.FIRE, 1);
		assertSame(screen.aboutView, screen.getCurrentView());
		paint();
		command(screen.backCommand);
		assertTrue(screen.getCurrentView() instanceof MenuScreen);
	}

	private int thumbTop()
	{
		Image image = paint();
		int x = screen.getWidth() - 2;
		// The thumb's top is the first pixel of the bar colour in the column two pixels in from
		// the right edge.
		for (int y = 0; y < screen.getHeight(); y++)
			if (pixel(image, x, y) == BAR)
				return y;
		return -1;
	}

	@Test
	public void helpScrollsBetweenItsEnds()
	{
		command(screen.helpCommand);
		assertSame(screen.helpView, screen.getCurrentView());
		int top = thumbTop();

		press(Canvas.UP, 1);
		assertEquals(top, thumbTop());
		press(Canvas.DOWN, 10);
		assertTrue(thumbTop() > top);

		press(Canvas.DOWN, 100);
		int bottom = thumbTop();
		press(Canvas.DOWN, 1);
		assertEquals(bottom, thumbTop());
		// At the bottom limit the thumb reaches the last pixel row.
		assertEquals(BAR, pixel(paint(), screen.getWidth() - 2, screen.getHeight() - 1));

		press(Canvas.UP, 100);
		assertEquals(top, thumbTop());
	}

	@Test
	public void exitFromMenuEndsTheMidlet()
	{
		press(Canvas.UP, 1);
		press(Canvas.FIRE, 1);
		assertNotSame(dict, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void closeFromAScreenEndsTheMidlet()
	{
		command(screen.aboutCommand);
		command(screen.closeCommand);
		assertNotSame(dict, MIDletBridge.getCurrentMIDlet());
	}
}
