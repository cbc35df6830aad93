package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * The words of one dictionary in order, read from the resource /dict/code.txt
 * (UTF-8, one entry a line: word, definition, synonyms, antonyms), each with the
 * byte offset and length of its line. It is the model of the word list.
 */
public final class WordIndex
{
	public int start = 0;
	public int current = 0;

	private String resource;
	private Vector entries = new Vector();

	public WordIndex(String code)
	{
		resource = "/dict/" + code + ".txt";

		try
		{
			InputStream in = getClass().getResourceAsStream(resource);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;

			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);

			in.close();

			byte[] data = out.toByteArray();
			int lineStart = 0;
			int wordEnd = -1;

			for (int i = 0; i <= data.length; i++)
			{
				if (i < data.length && data[i] != '\n')
				{
					if (data[i] == ' ' && wordEnd < 0)
						wordEnd = i;

					continue;
				}

				if (i > lineStart)
				{
					if (wordEnd < 0)
						wordEnd = i;

					String word = new String(data, lineStart, wordEnd - lineStart, "UTF-8");
					entries.addElement(new HistoryEntry(word, -1, lineStart, i - lineStart));
				}

				lineStart = i + 1;
				wordEnd = -1;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reads the entry that lies at pos, len bytes long.
	 */
	public String read(int pos, int len) throws IOException
	{
		DataInputStream in = new DataInputStream(getClass().getResourceAsStream(resource));
		byte[] line = new byte[len];

		in.skipBytes(pos);
		in.readFully(line);
		in.close();

		return new String(line, "UTF-8");
	}

	/**
	 * The first word that is not before the text, or the last word.
	 */
	public int find(String text)
	{
		for (int i = 0; i < entries.size(); i++)
			if (getEntry(i).getText().compareTo(text) >= 0)
				return i;

		return entries.size() - 1;
	}

	public int size()
	{
		return entries.size();
	}

	public int getStart()
	{
		return start;
	}

	public WordEntry getEntry(int i)
	{
		if (i >= entries.size())
			return null;

		return (WordEntry)entries.elementAt(i);
	}

	public boolean isSelected(int i)
	{
		return i == current;
	}

	public WordEntry getCurrent()
	{
		return getEntry(current);
	}

	public void add(WordEntry entry)
	{
		entries.addElement(entry);
	}
}
