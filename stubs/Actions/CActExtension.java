// Stand-in for the game engine's Java runtime, which hosts the picture object and can't be had here.
package Actions;

import RunLoop.RunningFrame;

public class CActExtension
{
	String[] params;	// the action's parameters, as the host fires it

	public CActExtension(String... params)
	{
		this.params = params;
	}

	public String getParamFilename(RunningFrame rh, int n)
	{
		return params[n];
	}
}
