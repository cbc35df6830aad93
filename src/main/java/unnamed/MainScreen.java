/*
 * Acts as the single navigator canvas: it builds every screen once, registers each with addView
 * and keeps the returned ids to tell which screen is current. Each switch goes through showView,
 * which rebuilds the command set for the new screen. commandAction routes every command, including
 * those from the shared search box. Back navigation relies on each screen's returnId, which is set
 * just before a screen is shown. initInstance must run before createViews, and createViews before
 * any command or menu call.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.Sprite;

import main.Dict;

/**
 * Here are the global command objects shared among other visual element classes.
 * From MainScreen, navigations to other screens are done.
 */
public final class MainScreen extends Navigator
{
	/**
	 * Shared search box, limited to 20 characters of any input type; one instance is reused for
	 * every search.
	 */
	public static TextBox searchBox = new TextBox("\u8bf7\u8f93\u5165\u5355\u8bcd\uff1a", "", 20, TextField.ANY);

	/**
	 * All commands share priority 2; OK and exit are BACK-type, the rest are ITEM-type, apart from
	 * the back command.
	 */
	public Command clearCommand = new Command("\u6e05\u9664", Command.ITEM, 2);
	public Command backCommand = new Command("\u8fd4\u56de", Command.BACK, 2);
	public Command exitCommand = new Command("\u9000\u51fa", Command.BACK, 2);
	public Command deleteCommand = new Command("\u5220\u9664", Command.ITEM, 2);

	public Command bookmarkMenuCommand = new Command("\u4e66\u7b7e", Command.ITEM, 2);
	public Command historyCommand = new Command("\u5386\u53f2", Command.ITEM, 2);
	public Command okCommand = new Command("\u786e\u5b9a", Command.BACK, 2);
	public Command enDictCommand = new Command("\u82f1\u6c49\u8bcd\u5178", Command.ITEM, 2);
	public Command cnDictCommand = new Command("\u6c49\u82f1\u8bcd\u5178", Command.ITEM, 2);
	public Command addBookmarkCommand = new Command("\u52a0\u5165\u4e66\u7b7e", Command.ITEM, 2);

	/**
	 * Set only by initInstance.
	 */
	public static MainScreen instance;
	private Image backImage;
	/**
	 * Screen ids assigned by addView in createViews; they stay 0 until then and are compared with
	 * currentId.
	 */
	private int enDictId;
	private int cnDictId;
	private int mainMenuId;
	private int helpId;
	private int aboutId;
	private int detailId;
	private int bookmarkId;
	private int historyId;
	public WordView detailView;
	public AboutScreen aboutView;
	public HelpScreen helpView;
	public EnDictScreen enDictView;
	public CnDictScreen cnDictView;
	public HistoryScreen bookmarkView;
	public HistoryView historyView;

	public void onShow()
	{
	}

	private MainScreen(Dict midlet)
	{
		super(midlet);
	}

	/**
	 * Removes every command that updateCommands can add, including the inherited about, close and
	 * help commands, so each screen starts from an empty set.
	 */
	private void removeCommands()
	{
		removeCommand(aboutCommand);
		removeCommand(addBookmarkCommand);
		removeCommand(bookmarkMenuCommand);
		removeCommand(cnDictCommand);
		removeCommand(clearCommand);
		removeCommand(deleteCommand);
		removeCommand(enDictCommand);
		removeCommand(closeCommand);
		removeCommand(helpCommand);
		removeCommand(historyCommand);
		removeCommand(exitCommand);
		removeCommand(backCommand);
	}

	/**
	 * Repeated calls keep the first instance and ignore the new midlet.
	 */
	public static void initInstance(Dict midlet)
	{
		if (instance == null)
			instance = new MainScreen(midlet);
	}

	/**
	 * The order of the addView calls fixes the ids; all screens are built first because their
	 * constructors take this navigator.
	 */
	public void createViews()
	{
		aboutView = new AboutScreen("\u5173\u4e8e", this);
		detailView = new WordView("\u8be6\u60c5", this);
		helpView = new HelpScreen("\u5e2e\u52a9", this);
		enDictView = new EnDictScreen("\u82f1\u6c49\u8bcd\u5178", this);
		cnDictView = new CnDictScreen("\u6c49\u82f1\u8bcd\u5178", this);
		bookmarkView = new HistoryScreen("\u4e66\u7b7e", this);
		historyView = new HistoryView("\u5386\u53f2", this);

		mainMenuId = addView(new MenuScreen("\u4e3b\u83dc\u5355", this));
		enDictId = addView(enDictView);
		cnDictId = addView(cnDictView);
		helpId = addView(helpView);
		aboutId = addView(aboutView);
		detailId = addView(detailView);
		bookmarkId = addView(bookmarkView);
		historyId = addView(historyView);

		showView(mainMenuId);
	}

	/**
	 * Menu rows 0 to 4; for any other index only a repaint happens, and row 4 returns before
	 * repainting because the application is exiting.
	 */
	public void onMenuSelected(int index)
	{
		switch(index)
		{
		case 0:// En lookup
			enDictView.reset();
			showView(enDictId);
			break;
		case 1:// Cn lookup
			cnDictView.reset();
			showView(cnDictId);
			break;
		case 2:// Help
			helpView.resetScroll();
			showView(helpId);
			helpView.returnId = mainMenuId;
			break;
		case 3:// About
			showView(aboutId);
			aboutView.returnId = mainMenuId;
			break;
		case 4:// Close
			midlet.exit();
			return;
		}

		repaint();
	}

	/**
	 * Main menu gets no commands; the two dictionary screens differ only in offering a switch to
	 * the other dictionary.
	 */
	private void updateCommands(int viewId)
	{
		removeCommands();

		if (viewId == mainMenuId)
		{
			//nothing to add
		}
		else if (viewId == enDictId)
		{
			addCommand(closeCommand);
			addCommand(aboutCommand);
			addCommand(helpCommand);
			addCommand(clearCommand);
			addCommand(cnDictCommand);
			addCommand(backCommand);
			addCommand(bookmarkMenuCommand);
			addCommand(historyCommand);
		}
		else if (viewId == cnDictId)
		{
			addCommand(closeCommand);
			addCommand(aboutCommand);
			addCommand(helpCommand);
			addCommand(clearCommand);
			addCommand(enDictCommand);
			addCommand(backCommand);
			addCommand(bookmarkMenuCommand);
			addCommand(historyCommand);
		}
		else if (viewId == helpId)
		{
			addCommand(closeCommand);
			addCommand(backCommand);
		}
		else if (viewId == aboutId)
		{
			addCommand(closeCommand);
			addCommand(backCommand);
		}
		else if (viewId == detailId)
		{
			addCommand(closeCommand);
			addCommand(aboutCommand);
			addCommand(helpCommand);
			addCommand(addBookmarkCommand);
			addCommand(backCommand);
			addCommand(bookmarkMenuCommand);
			addCommand(historyCommand);
		}
		else if (viewId == historyId || viewId == bookmarkId)
		{
			addCommand(closeCommand);
			addCommand(aboutCommand);
			addCommand(helpCommand);
			addCommand(backCommand);
			addCommand(deleteCommand);
		}

		// Registered on every switch, since commands are rebuilt each time.
		setCommandListener(this);
	}

	public void showView(int viewId)
	{
		int currentView = currentId;
		super.showView(viewId);
		updateCommands(viewId);

		// Returning to the main menu empties the navigation stack and resets both dictionary
		// screens so they start fresh.
		if (viewId == mainMenuId)
		{
			stack.removeAllElements();
			enDictView.reset();
			cnDictView.reset();
		}

		if (currentView == -1)
			return;

	}

	/**
	 * Loaded on first paint and cached; drawn from its top-left corner, clipped to the canvas
	 * size.
	 */
	public void paintBackground(Graphics g)
	{
		if (backImage == null)
			try
			{
				backImage = Image.createImage("/res/back.png");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		g.drawRegion(backImage, 0, 0, this.getWidth(), this.getHeight(), Sprite.TRANS_NONE, 0, 0, 0);
	}

	/**
	 * OK from this box arrives in commandAction, which hands the text to the current screen.
	 */
	public void showSearch()
	{
		searchBox.setString("");
		searchBox.addCommand(okCommand);
		searchBox.setCommandListener(this);

		midlet.getDisplay().setCurrent(searchBox);
	}

	/**
	 * Branches that show a screen set the display back to this canvas, because a command may
	 * arrive while the search box is displayed.
	 */
	public void commandAction(Command cmd, Displayable disp)
	{
		if (cmd == closeCommand)
		{
			if (midlet != null)
				midlet.exit();

			return;
		}

		if (cmd == exitCommand)
		{
			if (midlet != null)
				midlet.exit();

			return;
		}

		if (cmd == helpCommand)
		{
			helpView.resetScroll();
			// Recording the current screen first lets Back return to it.
			helpView.returnId = currentId;
			showView(helpId);
			midlet.getDisplay().setCurrent(this);

			return;
		}

		if (cmd == aboutCommand)
		{
			aboutView.returnId = currentId;
			showView(aboutId);
			midlet.getDisplay().setCurrent(this);

			return;
		}

		if (cmd == backCommand)
		{
			// Back goes to whatever the current screen's returnId names.
			showView(getCurrentView().returnId);
			midlet.getDisplay().setCurrent(this);

			return;
		}

		if (cmd == okCommand)
		{
			// Precondition: the search was opened from a list screen, since the current view is
			// cast to ListScreen.
			if (disp == searchBox)
			{
				((ListScreen)getCurrentView()).submit(searchBox.getString());
				midlet.getDisplay().setCurrent(this);

				return;
			}
		}

		if (cmd == enDictCommand)
		{
			enDictView.reset();
			showView(enDictId);
			midlet.getDisplay().setCurrent(this);

			return;
		}

		if (cmd == cnDictCommand)
		{
			cnDictView.reset();
			showView(cnDictId);
			midlet.getDisplay().setCurrent(this);

			return;
		}

		// Clear, delete and bookmark-adding act on the current screen in place; clear does nothing
		// outside the two dictionary screens.
		if (cmd == clearCommand)
		{
			if (currentId == enDictId)
				enDictView.reset();
			else if (currentId == cnDictId)
				cnDictView.reset();
		}
		else if (cmd == bookmarkMenuCommand)
		{
			// From history, bookmarks reuse history's return target; from the detail view they
			// return to the dictionary matching its tab (0 English, else Chinese); otherwise the
			// list is prepared and returns to the current screen.
			int cid;

			if (currentId == historyId)
			{
				cid = historyView.returnId;
			}
			else if (currentId == detailId)
			{
				if (detailView.initialTab == 0)
				{
					cid = enDictId;
				}
				else
				{
					cid = cnDictId;
				}
			}
			else
			{
				bookmarkView.prepare();

				cid = currentId;
			}

			bookmarkView.returnId = cid;
			showView(bookmarkId);
			midlet.getDisplay().setCurrent(this);
		}
		else if (cmd == historyCommand)
		{
			int cid;

			// From history, this takes the bookmark list's return target.
			if (currentId == historyId)
			{
				cid = bookmarkView.returnId;
			}
			else if (currentId == detailId)
			{
				if (detailView.initialTab == 0)
				{
					cid = enDictId;
				}
				else
				{
					cid = cnDictId;
				}
			}
			else
			{
				historyView.prepare();

				cid = currentId;
			}

			historyView.returnId = cid;
			showView(historyId);
			midlet.getDisplay().setCurrent(this);
		}
		else if (cmd == deleteCommand)
		{
			if (currentId == bookmarkId)
			{
				bookmarkView.deleteSelected();
			}
			else if (currentId == historyId)
			{
				historyView.deleteSelected();
			}
		}
		else if (cmd == addBookmarkCommand)
		{
			// Bookmarks the entry shown in the detail view, using its tab as the dictionary type.
			addBookmark(detailView.initialTab, detailView.word, detailView.pos, detailView.len);
		}
	}

	/**
	 * Shows the definition screen with the given entry and records it in the history.
	 * @param kind 0 for the English dictionary, 1 for the Chinese one; other values are ignored
	 */
	public void showQueryResult(int kind, int pos, int len, String word, String defs, String syns, String ants)
	{
		// For example, kind 1 opens tab 1, sets Back to the Chinese screen and records a history
		// entry before switching.
		if (kind == 0)
		{
			//select the 'English' tab
			detailView.setEntry(0, pos, len, word, defs, syns, ants);
			detailView.returnId = enDictId;
			addHistory(kind, word, pos, len);
		}
		else if (kind == 1)
		{
			//select the 'Chinese' tab
			detailView.setEntry(1, pos, len, word, defs, syns, ants);
			detailView.returnId = cnDictId;
			addHistory(kind, word, pos, len);
		}
		else
			return;

		showView(detailId);
	}

	/**
	 * Unlike showQueryResult, this records no history itself; it only asks the matching dictionary
	 * screen to look the entry up.
	 */
	public void showDetail(int kind, int pos, int len)
	{
		System.out.println("showDetail");
		if (kind == 0)
		{
			enDictView.lookup(kind, pos, len);
			detailView.returnId = enDictId;
		}
		else if (kind == 1)
		{
			cnDictView.lookup(kind, pos, len);
			detailView.returnId = cnDictId;
		}
		else
			return;

		showView(detailId);
	}

	private void addHistory(int dictType, String word, int pos, int len)
	{
		historyView.addHistory(dictType, word, pos, len);
	}

	/**
	 * Type 0 returns to the English screen; any other value returns to the Chinese one.
	 */
	private void addBookmark(int dictType, String word, int pos, int len)
	{
		bookmarkView.addHistory(dictType, word, pos, len);

		int cid;
		if (dictType == 0)
		{
			cid = enDictId;
		}
		else
		{
			cid = cnDictId;
		}

		bookmarkView.returnId = cid;
		showView(bookmarkId);
		midlet.getDisplay().setCurrent(this);

	}
}
