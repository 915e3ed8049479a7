import Actions.CActExtension;

import java.awt.FileDialog;

public class kcpictActs
{
	static final int ACT_LOADPICTURE = 0;
	static final int ACT_LOADPICTUREREQ = 1;
	static final int ACT_SHOW = 2;
	static final int ACT_HIDE = 3;
	static final int ACT_IMAGERESIZEON = 4;
	static final int ACT_IMAGERESIZEOFF = 5;
	
	public kcpictActs(CRunkcpict parent)
	{
		thisObject = parent;
	}

	/**
	 * Unknown action numbers are ignored.
	 */
	public void action(int actionNum, CActExtension action)
	{
		switch(actionNum)
		{
			case ACT_LOADPICTURE:
				Act_LoadPicture(action.getParamFilename(thisObject.rh, 0));
				break;
			case ACT_LOADPICTUREREQ:	// Load picture from a dialog box
				Act_LoadPictureFromSelector();
				break;
			case ACT_SHOW:	// Show picture
	        	thisObject.sImageShow=true;
	        	thisObject.ho.redisplay();
				break;
			case ACT_HIDE:	// Hide picture
	        	thisObject.sImageShow=false;
	        	thisObject.ho.redisplay();
				break;
			// Only the flag changes here; the new sizing is applied by the next LoadImageFromFile.
			case ACT_IMAGERESIZEON:
	        	thisObject.sImageResize=true;
	        	thisObject.ho.redisplay();
				break;
			case ACT_IMAGERESIZEOFF:
	        	thisObject.sImageResize=false;
	        	thisObject.ho.redisplay();
				break;
		}
	}
	
	// **********************************************************************************
	private void Act_LoadPicture(String szFile)	// Load picture from a name
	{
		// A name equal to the current one is never reloaded, and nothing loads while the name is
		// null.
		if (thisObject.szImageName != null && !thisObject.szImageName.equals(szFile))
		{
			// Load new image
	        thisObject.LoadImageFromFile(szFile);
	        thisObject.ho.redisplay();
		}
	}

	private void Act_LoadPictureFromSelector()	// Load picture from a dialog box
	{//we just assume, that a selector is a file select dialog...
		// The dialog is modal; getFile returns null when it is cancelled.
		FileDialog fd = new FileDialog(thisObject.ho.getJFrame(), "Open", FileDialog.LOAD);
		fd.setFile("*.jpg; *.jpeg; *.tga; *.png; *.gif; *.bmp; *.dib; *.rle; *.avi; *.pcx");
		fd.setVisible(true);
		if (fd.getFile()==null)
			return;
		// Load new image, if changed
		String szFile=fd.getDirectory() + fd.getFile();
		if (thisObject.szImageName != null && szFile != null && !thisObject.szImageName.equals(szFile))
		{
        	thisObject.LoadImageFromFile(szFile);
        	thisObject.ho.redisplay();
		}
	}

	CRunkcpict thisObject;
}
