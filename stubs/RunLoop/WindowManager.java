// Stand-in for the game engine's Java runtime, which hosts the picture object and can't be had here.
package RunLoop;

import Services.CRect;

import java.util.ArrayList;
import java.util.List;

public class WindowManager
{
	public List<CRect> zones = new ArrayList<CRect>();	// zones to redraw

	public void winAddZone(CRect rc)
	{
		zones.add(rc);
	}
}
