// Stand-in for the game engine's Java runtime, which hosts the picture object and can't be had here.
package Extensions;

import RunLoop.RunningFrame;

public class CRunExtension
{
	public ObjectHandle ho;		// the object's handle, set by the host
	public RunningFrame rh;		// the running frame, set by the host
}
