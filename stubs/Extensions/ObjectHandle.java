// Stand-in for the game engine's Java runtime, which hosts the picture object and can't be had here.
package Extensions;

import RunLoop.RunningFrame;

import Services.CFile;
import Services.CRect;

import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JFrame;

public class ObjectHandle
{
	public int hoX, hoY;
	public int hoImgWidth, hoImgHeight;
	public RunningFrame hoAdRunHeader;
	public JFrame window;			// the game window, null when there is none

	public ObjectHandle(RunningFrame frame)
	{
		hoAdRunHeader = frame;
	}

	public void setX(int x) { hoX = x; }
	public void setY(int y) { hoY = y; }
	public void setWidth(int width) { hoImgWidth = width; }
	public void setHeight(int height) { hoImgHeight = height; }

	public CFile openHFile(String name) throws IOException
	{
		return new CFile(new FileInputStream(name));
	}

	public void closeHFile(CFile file) throws IOException
	{
		file.stream.close();
	}

	public void releaseFile(String name)
	{
		// No copies of files are kept, so there is nothing to release.
	}

	public void redisplay()
	{
		CRect rc = new CRect();
		rc.left = hoX;
		rc.top = hoY;
		rc.right = hoX + hoImgWidth;
		rc.bottom = hoY + hoImgHeight;
		hoAdRunHeader.rhApp.winMan.winAddZone(rc);
		if (window != null)
			window.repaint();
	}

	public JFrame getJFrame()
	{
		return window;
	}
}
