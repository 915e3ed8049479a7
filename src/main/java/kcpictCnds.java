/*
 * Answers the picture object's two conditions from CRunkcpict state: whether a picture name is
 * held, and whether the show flag is set.
 */
import Conditions.CCndExtension;

public class kcpictCnds
{
	static final int CND_PICTURELOADED = 0;
	static final int CND_VISIBLE = 1;
	
	public kcpictCnds(CRunkcpict parent)
	{
		thisObject = parent;
	}
	
	public boolean get(int num, CCndExtension cnd)
	{
		boolean bRet=false;
		switch(num)
		{
			case CND_PICTURELOADED:
					bRet=IsPictureLoaded();
				break;
			case CND_VISIBLE:
					bRet=thisObject.sImageShow;
				break;
		}
		return bRet;
	}

	// **********************************************************************************
	private boolean IsPictureLoaded()
	{
		// A failed LoadImageFromFile empties the name, so this is true only after a load that
		// succeeded.
		if (!thisObject.szImageName.equals(""))
			return true;
		return false;
	}

	CRunkcpict thisObject;
}
