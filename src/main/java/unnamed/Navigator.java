package unnamed;

import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;

import main.Dict;

/**
 * The canvas that holds the views, shows one of them at a time and hands the keys to it.
 */
public abstract class Navigator extends Canvas implements CommandListener
{
	public Command closeCommand = new Command("\u5173\u95ed", Command.EXIT, 2);
	public Command aboutCommand = new Command("\u5173\u4e8e", Command.ITEM, 2);
	public Command helpCommand = new Command("\u5e2e\u52a9", Command.ITEM, 2);

	public Dict midlet;
	/**
	 * -1 means no view is shown yet; paint and keys then do nothing.
	 */
	public int currentId = -1;
	public Stack stack = new Stack();
	private Vector views = new Vector();

	public Navigator(Dict midlet)
	{
		this.midlet = midlet;
	}

	public abstract void onMenuSelected(int index);

	public abstract void paintBackground(Graphics g);

	public int addView(BaseScreen view)
	{
		views.addElement(view);
		return views.size() - 1;
	}

	public void showView(int viewId)
	{
		// The view being left is pushed so back can return to it; nothing is pushed before the
		// first view.
		if (currentId != -1)
			stack.push(new Integer(currentId));

		currentId = viewId;
		repaint();
	}

	public BaseScreen getView(int viewId)
	{
		return (BaseScreen)views.elementAt(viewId);
	}

	public BaseScreen getCurrentView()
	{
		return getView(currentId);
	}

	public void refresh()
	{
		repaint();
	}

	public void select(int index)
	{
		onMenuSelected(index);
	}

	/**
	 * Whether a scrolling thread of the screen should go on: only while that screen is shown.
	 */
	public boolean shouldContinue(BaseScreen screen)
	{
		return isShown() && getCurrentView() == screen;
	}

	protected void paint(Graphics g)
	{
		if (currentId != -1)
			getCurrentView().paint(g);
	}

	protected void keyPressed(int keyCode)
	{
		if (currentId != -1)
			getCurrentView().handleKey(getGameAction(keyCode));
	}
}
