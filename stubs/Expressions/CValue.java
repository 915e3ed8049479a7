// Stand-in for the game engine's Java runtime, which hosts the picture object and can't be had here.
package Expressions;

public class CValue
{
	Object value;

	public CValue(int value)
	{
		this.value = value;
	}

	public CValue(String value)
	{
		this.value = value;
	}

	public String toString()
	{
		return String.valueOf(value);
	}
}
