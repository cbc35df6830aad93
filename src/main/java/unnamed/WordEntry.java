package unnamed;

/**
 * An item of a word list.
 */
public interface WordEntry
{
	public String getText();
}
