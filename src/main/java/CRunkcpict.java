import Actions.CActExtension;

import Conditions.CCndExtension;

import Expressions.CValue;

import Extensions.CRunExtension;

import RunLoop.CCreateObjectInfo;

import Services.CBinaryFile;
import Services.CFile;
import Services.CFontInfo;
import Services.CRect;

import Sprites.CMask;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.ImageIcon;

/**
 * Displays one picture file, drawn scaled to the object's current size, and exposes actions,
 * conditions and expressions through the three helper objects.
 */
public class CRunkcpict extends CRunExtension
{
	/**
	 * Flag bits read from the object data; a clear HIDEONSTART bit means the picture starts
	 * visible.
	 */
	public static long PICTURE_RESIZE = 0x000001;
	public static long PICTURE_HIDEONSTART = 0x000002;
	
	String szImageName;				// Name of image file
	int nPictureWidth, nPictureHeight;// Original dimensions of displayed picture
	int nScreenWidth, nScreenHeight;	// Object dimensions
	boolean sImageResize;			// Resize picture to screen dimensions?
	boolean sImageShow;				// Show picture?	

	BufferedImage psfOrg;	// original surface
	BufferedImage backSave = null;
	CRect backRect = null;

	public int getNumberOfConditions()
	{
		return 2;
	}

	public boolean createRunObject (CBinaryFile file, CCreateObjectInfo cob, int version)
	{
		actions = new kcpictActs(this);
		conditions = new kcpictCnds(this);
		expressions = new kcpictExpr(this);

		// Initialize the display object
		ho.setX(cob.cobX);
		ho.setY(cob.cobY);

		// These reads must stay in this order to match the stored object data: width, height,
		// flags, a name of 0x104 characters, then an unused int.
		nScreenWidth = file.readShort();
		nScreenHeight = file.readShort();

		short flags = file.readShort();

		szImageName = file.readString(0x104);	// MAX_PATH
		file.readInt();	// utility
		sImageResize =     (flags & PICTURE_RESIZE)!=0;
		sImageShow   =     (flags & PICTURE_HIDEONSTART)==0;
		LoadImageFromFile(szImageName);
		return true;
	}

	/**
	 * On IOException, NullPointerException or IllegalArgumentException (a file that is no picture)
	 * the name becomes "" and psfOrg null, so nothing is drawn and the loaded condition is false;
	 * the object size is then left as it was.
	 */
	public void LoadImageFromFile(String szFile)
	{
		// Load the new one
		try
		{
			CFile file=ho.openHFile(szFile);
			byte[] data=file.readArray(-1);
			ho.closeHFile(file);
   			ImageIcon icon = new ImageIcon(data);
            Image bitmap = icon.getImage();
		
			// Save original width, height
			psfOrg = new BufferedImage(bitmap.getWidth(null), bitmap.getHeight(null), BufferedImage.TYPE_INT_ARGB);
			Graphics2D g2d=psfOrg.createGraphics();
			g2d.setComposite(AlphaComposite.Src);
			g2d.drawImage(bitmap, 0, 0, null);
			g2d.dispose();
			int w = psfOrg.getWidth();
			int h = psfOrg.getHeight();
	
			// Resized?
			if (sImageResize)
			{
				// With resizing, the object keeps its stored size while the picture size keeps the
				// file's size, e.g. a 640x480 file in a 320x240 object.
				ho.setWidth(nScreenWidth);
				ho.setHeight(nScreenHeight);
				nPictureWidth = w;
				nPictureHeight = h;
			}
			else
			{
				ho.setWidth(w);
				ho.setHeight(h);
				nPictureWidth = w;
				nPictureHeight = h;
			}
			// Remember the name of the picture now displayed
			szImageName = szFile;
		}
        catch (IOException e) { szImageName = ""; psfOrg = null; }
		catch (NullPointerException e) { szImageName = ""; psfOrg = null; }
		catch (IllegalArgumentException e) { szImageName = ""; psfOrg = null; }
		// The file is released under the requested name whether or not loading succeeded.
		ho.releaseFile(szFile);
	}

	public void destroyRunObject(boolean fast)
	{
		// Redisplay only when the picture was shown, so its area gets redrawn without it.
		if ( sImageShow)
			ho.redisplay();
	}

	public int handleRunObject()
	{
		return 3;
	}

	public void displayRunObject(Graphics2D g)
	{
		if ( sImageShow)
		{
			// Display image
			if ( psfOrg != null )
			{
				// The picture is rescaled every frame, and the drawn rectangle is then registered
				// as a redraw zone.
				g.drawImage(psfOrg.getScaledInstance( ho.hoImgWidth,ho.hoImgHeight,Image.SCALE_DEFAULT),  ho.hoX, ho.hoY,null);
				CRect rc=new CRect();
				rc.left=ho.hoX;
				rc.top=ho.hoY;
				rc.right=rc.left+ho.hoImgWidth;
				rc.bottom=rc.top+ho.hoImgHeight;
				// Get box around image display
				ho.hoAdRunHeader.rhApp.winMan.winAddZone(rc);
			}
		}
	}

	public void pauseRunObject()
	{
	}

	public void continueRunObject()
	{
	}

	/**
	 * Layout is a version int of 1, then the fields in this order; loadRunObject must read the
	 * same order.
	 */
	public boolean saveRunObject(DataOutputStream buffer)
	{
		try {
			// Stores the internal object variables in a buffer, to be able to retrieve them at a later stage
			// (used by the "Save frame" action for example)
			buffer.writeInt(1);
			buffer.writeUTF(szImageName);
			buffer.writeInt(nPictureWidth);
			buffer.writeInt(nPictureHeight);
			buffer.writeInt(nScreenWidth);
			buffer.writeInt(nScreenHeight);
			buffer.writeBoolean(sImageResize);
			buffer.writeBoolean(sImageShow);
		} catch (IOException e) {
			return false;
		}

		return true;
	}
	public boolean loadRunObject(DataInputStream buffer)
	{
		// Restores the internal object variables by retrieving them from the buffer
		try {
			int test = buffer.readInt();
			// Any other version rejects the whole buffer.
			if (test != 1)
				return false;
			szImageName = buffer.readUTF();
			nPictureWidth = buffer.readInt();
			nPictureHeight = buffer.readInt();
			nScreenWidth = buffer.readInt();
			nScreenHeight = buffer.readInt();
			sImageResize = buffer.readBoolean();
			sImageShow = buffer.readBoolean();
		} catch (IOException e) {
			return false;
		}
		// No errors
		LoadImageFromFile(szImageName);
		return true;
	}

	public void saveBackground(BufferedImage surface)
	{
	}	
	
	public void restoreBackground(Graphics2D g)
	{
	}	
	
	public void killBackground()
	{
	}

	/////////////////////////////////////////////////
	// Text
	/////////////////////////////////////////////////
	public CFontInfo getRunObjectFont()
	{
		return null;
	}

	public void setRunObjectFont(CFontInfo fi, CRect rect)
	{
		// Do nothing
	}

	public int getRunObjectTextColor()
	{
		return 0;
	}

	public void setRunObjectTextColor(int clr)
	{
		// Do nothing
	}
	
    public CMask getRunObjectCollisionMask(int flags){
        return null;
    }
    
    public BufferedImage getRunObjectSurface(){
        return null;
    }
    
    public void getZoneInfos(){
    	
    }
	
	public boolean condition(int num, CCndExtension cnd)
	{
		return conditions.get(num, cnd);
	}

	public void action(int num, CActExtension act)
	{
		actions.action(num, act);
	}

	public CValue expression(int num)
	{
		return expressions.get(num);
	}

	kcpictActs actions;
	kcpictCnds conditions;
	kcpictExpr expressions;
}
