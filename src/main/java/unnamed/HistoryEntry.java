package unnamed;

/**
 * A word with its dictionary (0 English-Chinese, 1 Chinese-English) and where its entry lies in the data.
 */
public final class HistoryEntry implements WordEntry
{
	public String text;
	public int kind;
	public int start;
	public int len;

	public HistoryEntry(String text, int kind, int pos, int len)
	{
		this.text = text;
		this.kind = kind;
		this.start = pos;
		this.len = len;
	}

	public HistoryEntry(String text)
	{
		// A text-only entry with kind -1 and start and length 0.
		this(text, -1, 0, 0);
	}

	public String getText()
	{
		return text;
	}
}
