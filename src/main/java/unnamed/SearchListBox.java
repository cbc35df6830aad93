package unnamed;

/**
 * List box whose submitted strings are appended to its word index.
 */
public final class SearchListBox extends TextListBox
{
	public SearchListBox(String label, ListScreen parent)
	{
		super(label, parent);
	}

	public void submit(String text)
	{
		// With no index attached, submitted text is dropped.
		if (selection == null)
			return;

		HistoryEntry e = new HistoryEntry(text);

		selection.add(e);
	}
}
