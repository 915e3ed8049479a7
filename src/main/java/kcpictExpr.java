/*
 * Answers the picture object's seven expressions by reading CRunkcpict fields and its ho object;
 * picture sizes are the loaded image's own dimensions, while screen sizes are the object's
 * displayed width and height, which differ when resizing was on at load.
 */
import Expressions.CValue;

public class kcpictExpr
{
	static final int EXP_GETPICTURENAME = 0;
	static final int EXP_GETPICTUREXSIZE = 1;
	static final int EXP_GETPICTUREYSIZE = 2;
	static final int EXP_GETSCREENXSIZE = 3;
	static final int EXP_GETSCREENYSIZE = 4;
	static final int EXP_GETXPOS = 5;
	static final int EXP_GETYPOS = 6;
	
	public kcpictExpr(CRunkcpict parent)
	{
		thisObject = parent;
	}
	
	public CValue get(int num)
	{
		switch(num)
		{
			case EXP_GETPICTURENAME:
				return new CValue(thisObject.szImageName);
			case EXP_GETPICTUREXSIZE:
				return new CValue(thisObject.nPictureWidth);
			case EXP_GETPICTUREYSIZE:
				return new CValue(thisObject.nPictureHeight);
			case EXP_GETSCREENXSIZE:
				return new CValue(thisObject.ho.hoImgWidth);
			case EXP_GETSCREENYSIZE:
				return new CValue(thisObject.ho.hoImgHeight);
			case EXP_GETXPOS:
				return new CValue(thisObject.ho.hoX);
			case EXP_GETYPOS:
				return new CValue(thisObject.ho.hoY);
		}
		// Any number outside 0 to 6 yields the integer 0 rather than failing.
		return new CValue(0);
	}

	CRunkcpict thisObject;
}
