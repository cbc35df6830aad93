/*
 * Shows the word list of the ce dictionary, with a prompt until the search field fires an event
 * and a search runs.
 */
package unnamed;

/**
 * Chinese dictionary search result screen.
 */
public final class CnDictScreen extends ListScreen
{
	public CnDictScreen(String label, Navigator navigator)
	{
		super(label, navigator, 1);

		textList.setText("请在上面的输\n入框中输入您\n要查询的单词");
		textList.multiLine = true;

		// Reads all of /dict/ce.txt into memory while the screen is built.
		index = new WordIndex("ce");
		textList.selection = index;
	}

	public void onEvent(Widget target)
	{
		if (target == searchField)
			showSearch();
	}
}
