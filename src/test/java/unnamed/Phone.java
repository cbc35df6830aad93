/*
 * Base of the UI tests: starts the MIDlet headless before each test and runs every key, command
 * and paint on the display's event thread, waiting for it to finish and rethrowing any failure in
 * the test.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import main.Dict;

/**
 * Starts the real MIDlet in MicroEmulator before each test, and presses its keys
 * and commands on the phone's event thread.
 */
public abstract class Phone
{
	private static boolean started;

	protected Dict dict;
	protected MainScreen screen;

	@Before
	public void start()
	{
		// Dict only builds the screens when no instance exists, so later tests clear it to start
		// from fresh screens.
		if (started)
			MainScreen.instance = null;

		started = true;
		Headless.main(new String[] { "--appclassloader", "system", "main.Dict" });
		dict = (Dict)MIDletBridge.getCurrentMIDlet();
		screen = MainScreen.instance;
		waitFor(screen);
	}

	protected void onPhone(final Runnable action)
	{
		final CountDownLatch done = new CountDownLatch(1);
		final Throwable[] failure = new Throwable[1];

		// Runs the action through callSerially and waits up to five seconds; an exception on that
		// thread comes back here as an AssertionError.
		Display.getDisplay(dict).callSerially(() -> {
			try
			{
				action.run();
			}
			catch (Throwable t)
			{
				failure[0] = t;
			}
			done.countDown();
		});

		try
		{
			assertTrue(done.await(5, TimeUnit.SECONDS));
		}
		catch (InterruptedException e)
		{
			throw new AssertionError(e);
		}

		if (failure[0] != null)
			throw new AssertionError(failure[0]);
	}

	protected void press(int gameAction, int times)
	{
		for (int i = 0; i < times; i++)
			onPhone(() -> screen.keyPressed(screen.getKeyCode(gameAction)));
	}

	protected void command(Command command)
	{
		onPhone(() -> screen.commandAction(command, screen));
	}

	/**
	 * Opens the dictionary of that kind, finds the word in its list and opens it.
	 */
	protected WordView lookUp(int kind, String word)
	{
		command(kind == 0 ? screen.enDictCommand : screen.cnDictCommand);
		onPhone(() -> ((ListScreen)screen.getCurrentView()).submit(word));
		// Opens the first word not before the given one, which is that word when the list has it.
		press(Canvas.FIRE, 1);
		return screen.detailView;
	}

	protected void waitFor(Displayable shown)
	{
		// Polls at most 100 times, 50 ms apart, so about five seconds.
		for (int i = 0; i < 100 && Display.getDisplay(dict).getCurrent() != shown; i++)
			sleep(50);

		assertSame(shown, Display.getDisplay(dict).getCurrent());
	}

	protected Image paint()
	{
		Image image = Image.createImage(screen.getWidth(), screen.getHeight());
		onPhone(() -> screen.paint(image.getGraphics()));
		return image;
	}

	protected static int pixel(Image image, int x, int y)
	{
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Drops the alpha byte so colours compare as 0xRRGGBB.
		return rgb[0] & 0xffffff;
	}

	protected static Object field(Object owner, String name) throws Exception
	{
		// A Class owner reads a static field declared in that class.
		Field f = (owner instanceof Class ? (Class)owner : owner.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	protected static void sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
		}
	}
}
