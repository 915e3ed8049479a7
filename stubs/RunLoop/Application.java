// Stand-in for the game engine's Java runtime, which hosts the picture object and can't be had here.
package RunLoop;

public class Application
{
	public WindowManager winMan = new WindowManager();
}
