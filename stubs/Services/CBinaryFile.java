// Stand-in for the game engine's Java runtime, which hosts the picture object and can't be had here.
package Services;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CBinaryFile
{
	ByteBuffer data;

	public CBinaryFile(byte[] bytes)
	{
		data = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
	}

	public short readShort()
	{
		return data.getShort();
	}

	public int readInt()
	{
		return data.getInt();
	}

	/** Reads the next n bytes, as text up to the first zero byte. */
	public String readString(int n)
	{
		byte[] bytes = new byte[n];
		data.get(bytes);
		int length = 0;
		while (length < n && bytes[length] != 0)
			length++;
		return new String(bytes, 0, length);
	}
}
