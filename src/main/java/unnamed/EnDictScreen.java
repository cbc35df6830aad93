/*
 * Sets up the English-lookup list: a multi-line prompt, a word index opened with the key "ec", and
 * the search field opening the search box.
 */
package unnamed;

/**
 * English dictionary search result screen.
 */
public final class EnDictScreen extends ListScreen
{
	public EnDictScreen(String label, Navigator navigator)
	{
		super(label, navigator, 0);

		textList.setText("请在上面的输\n入框中输入您\n要查询的单词");
		textList.multiLine = true;

		index = new WordIndex("ec");
		textList.selection = index;
	}

	public void onEvent(Widget target)
	{
		if (target == searchField)
			showSearch();
	}
}
