package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.MainScreen;

/**
 * The MIDlet: builds the screens once and shows the main menu.
 */
public final class Dict extends MIDlet
{
	protected void startApp()
	{
		// Only the first start builds the screens; a start after a pause shows the same instance
		// again.
		if (MainScreen.instance == null)
		{
			MainScreen.initInstance(this);
			MainScreen.instance.createViews();
		}

		getDisplay().setCurrent(MainScreen.instance);
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
	}

	public Display getDisplay()
	{
		return Display.getDisplay(this);
	}

	/**
	 * Ends the MIDlet.
	 */
	public void exit()
	{
		notifyDestroyed();
	}
}
