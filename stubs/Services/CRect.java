// Stand-in for the game engine's Java runtime, which hosts the picture object and can't be had here.
package Services;

public class CRect
{
	public int left, top, right, bottom;
}
