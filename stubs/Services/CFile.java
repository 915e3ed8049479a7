// Stand-in for the game engine's Java runtime, which hosts the picture object and can't be had here.
package Services;

import java.io.IOException;
import java.io.InputStream;

public class CFile
{
	public InputStream stream;

	public CFile(InputStream stream)
	{
		this.stream = stream;
	}

	/** n = -1 reads the rest of the file. */
	public byte[] readArray(int n) throws IOException
	{
		return n < 0 ? stream.readAllBytes() : stream.readNBytes(n);
	}
}
