/*
 * Tests the picture object by creating it through ExampleHost.create, which packs a stored width,
 * height, flags and file name and places the object at 20,20. Each test writes black PNG files of
 * chosen sizes into a temporary folder, then fires actions, conditions and expressions by number
 * and checks expression results as strings. display paints the object onto a transparent screen so
 * drawn pixels can be checked, and zones reads the redraw rectangles that the stub window manager
 * collected. The file-dialog test drives a real AWT FileDialog from a helper thread.
 */
import Actions.CActExtension;

import Services.CRect;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

/** The jobs of the picture object, created and fired as the example host does. */
public class CRunkcpictTest
{
	/**
	 * Each test gets a fresh folder, so names such as a.png can be reused from test to test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Writes a black picture of the given size and returns its path. */
	String picture(String name, int width, int height) throws IOException
	{
		File file = new File(folder.getRoot(), name);
		// Writing to an existing name overwrites that file, which sameNameIsNotReloaded relies on.
		// TYPE_INT_RGB has no alpha, so every pixel reads back as opaque black, 0xFF000000.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		return file.getPath();
	}

	static String exp(CRunkcpict pict, int num)
	{
		// Converting to a string lets number results be compared as text, such as "40".
		return pict.expression(num).toString();
	}

	static List<CRect> zones(CRunkcpict pict)
	{
		// The list only grows: each redisplay appends one rectangle, and nothing here clears it.
		return pict.rh.rhApp.winMan.zones;
	}

	/** Draws the object on a transparent screen. */
	static BufferedImage display(CRunkcpict pict)
	{
		// An ARGB image starts fully transparent, so getRGB giving 0 means nothing was drawn at
		// that point.
		BufferedImage screen = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
		pict.displayRunObject(screen.createGraphics());
		return screen;
	}

	@Test
	public void createSizesByStoredFlags() throws IOException
	{
		String name = picture("a.png", 40, 30);
		// Flag 1 gives the object the stored size 100x80 and leaves it visible. Flag 2 keeps the
		// picture's own 40x30 size and starts the object hidden.
		CRunkcpict resized = ExampleHost.create(name, 100, 80, 1);
		assertEquals("100", exp(resized, 3));
		assertEquals("80", exp(resized, 4));
		assertTrue(resized.condition(1, null));
		CRunkcpict hidden = ExampleHost.create(name, 100, 80, 2);
		assertEquals("40", exp(hidden, 3));
		assertEquals("30", exp(hidden, 4));
		assertFalse(hidden.condition(1, null));
	}

	@Test
	public void displayDrawsScaledPictureAndAddsZone() throws IOException
	{
		// A 4x3 picture stretched to 100x80 at 20,20 covers x 20..119 and y 20..99, so pixels
		// 120,100 and 19,19 stay transparent. The zone's right and bottom edges are exclusive:
		// 20+100 = 120 and 20+80 = 100.
		CRunkcpict pict = ExampleHost.create(picture("a.png", 4, 3), 100, 80, 1);
		BufferedImage screen = display(pict);
		assertEquals(0xFF000000, screen.getRGB(20, 20));
		assertEquals(0xFF000000, screen.getRGB(119, 99));
		assertEquals(0, screen.getRGB(120, 100));
		assertEquals(0, screen.getRGB(19, 19));
		CRect zone = zones(pict).get(0);
		assertArrayEquals(new int[] { 20, 20, 120, 100 }, new int[] { zone.left, zone.top, zone.right, zone.bottom });
	}

	@Test
	public void loadPictureByName() throws IOException
	{
		// With flags 0 the object takes the picture's size, so after loading b.png expression 4
		// gives 60.
		CRunkcpict pict = ExampleHost.create(picture("a.png", 40, 30), 100, 80, 0);
		String other = picture("b.png", 50, 60);
		pict.action(0, new CActExtension(other));
		assertEquals(other, exp(pict, 0));
		assertEquals("50", exp(pict, 1));
		assertEquals("60", exp(pict, 4));
	}

	@Test
	public void sameNameIsNotReloaded() throws IOException
	{
		String name = picture("a.png", 40, 30);
		CRunkcpict pict = ExampleHost.create(name, 100, 80, 0);
		// The file a.png is now 50x60, but reloading under the same name keeps width 40, so the
		// test expects an unchanged name to skip reading the file.
		picture("a.png", 50, 60);
		pict.action(0, new CActExtension(name));
		assertEquals("40", exp(pict, 1));
	}

	@Test
	public void unreadableFileEmptiesNameAndPicture() throws IOException
	{
		File text = folder.newFile("text.png");
		Files.write(text.toPath(), "not a picture".getBytes());
		// A missing file and a file that is not an image are each expected to empty the name, make
		// condition 0 false, keep object width 40 and draw nothing.
		for (String name : new String[] { new File(folder.getRoot(), "missing.png").getPath(), text.getPath() })
		{
			CRunkcpict pict = ExampleHost.create(picture("a.png", 40, 30), 100, 80, 0);
			pict.action(0, new CActExtension(name));
			assertEquals("", exp(pict, 0));
			assertFalse(pict.condition(0, null));
			assertEquals("40", exp(pict, 3));
			assertEquals(0, display(pict).getRGB(20, 20));
		}
	}

	/** While the file dialog is open, another thread puts the file in it and presses the button. */
	static void pressInDialog(String label, String path)
	{
		System.setProperty("sun.awt.disableGtkFileDialogs", "true");	// the dialog of AWT's own components
		File file = new File(path);
		// A second thread is needed because action 1 blocks the test thread until the modal dialog
		// closes. The loop keeps scanning every window until a showing FileDialog holds the
		// labelled button, and then fills in the path and presses that button.
		new Thread(() ->
		{
			for (Button button = null; button == null; )
			{
				for (Window window : Window.getWindows())
					if (window instanceof FileDialog && window.isShowing() && (button = find((Container)window, label)) != null)
					{
						((FileDialog)window).setDirectory(file.getParent() + File.separator);
						((FileDialog)window).setFile(file.getName());
						button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, label));
					}
				// Yields between scans while the dialog has not yet appeared.
				Thread.yield();
			}
		}).start();
	}

	static Button find(Container container, String label)
	{
		// The search is depth-first. A later matching Button at the same level replaces an earlier
		// match, and nested containers are searched only while nothing has been found yet.
		Button found = null;
		for (Component component : container.getComponents())
			if (component instanceof Button && ((Button)component).getLabel().equals(label))
				found = (Button)component;
			else if (found == null && component instanceof Container)
				found = find((Container)component, label);
		return found;
	}

	/**
	 * The timeout ends the test if the dialog never shows or its button is never pressed.
	 */
	@Test(timeout = 30000)
	public void loadPictureFromFileDialog() throws IOException
	{
		CRunkcpict pict = ExampleHost.create(picture("a.png", 40, 30), 100, 80, 0);
		String picked = picture("b.png", 50, 60);
		// The helper is started before action 1, since that call does not return until the dialog
		// is closed.
		pressInDialog("OK", picked);
		pict.action(1, null);
		assertEquals(picked, exp(pict, 0));
		// Cancelling is expected to keep the name and width of b.png rather than load c.png.
		pressInDialog("Cancel", picture("c.png", 70, 20));
		pict.action(1, null);
		assertEquals(picked, exp(pict, 0));
		assertEquals("50", exp(pict, 1));
	}

	@Test
	public void showAndHide() throws IOException
	{
		CRunkcpict pict = ExampleHost.create(picture("a.png", 40, 30), 100, 80, 0);
		// Action 3 hides the object: condition 1 turns false and nothing is drawn at 20,20.
		pict.action(3, null);
		assertFalse(pict.condition(1, null));
		assertEquals(0, display(pict).getRGB(20, 20));
		pict.action(2, null);
		assertTrue(pict.condition(1, null));
		assertEquals(0xFF000000, display(pict).getRGB(20, 20));
	}

	@Test
	public void resizeFlagSizesTheNextLoad() throws IOException
	{
		CRunkcpict pict = ExampleHost.create(picture("a.png", 40, 30), 100, 80, 0);
		// Action 4 does not change the current width of 40. The next load takes the stored width
		// of 100, and after action 5 the load of c.png takes its own width of 70.
		pict.action(4, null);
		assertEquals("40", exp(pict, 3));
		pict.action(0, new CActExtension(picture("b.png", 50, 60)));
		assertEquals("100", exp(pict, 3));
		pict.action(5, null);
		pict.action(0, new CActExtension(picture("c.png", 70, 20)));
		assertEquals("70", exp(pict, 3));
	}

	@Test
	public void conditionsTellLoadedAndVisible() throws IOException
	{
		CRunkcpict shown = ExampleHost.create(picture("a.png", 40, 30), 100, 80, 0);
		assertTrue(shown.condition(0, null));
		assertTrue(shown.condition(1, null));
		// A missing file at creation together with flag 2 gives an object that is neither loaded
		// nor visible.
		CRunkcpict hidden = ExampleHost.create(new File(folder.getRoot(), "missing.png").getPath(), 100, 80, 2);
		assertFalse(hidden.condition(0, null));
		assertFalse(hidden.condition(1, null));
	}

	@Test
	public void expressionsGiveNameSizesAndPosition() throws IOException
	{
		String name = picture("a.png", 40, 30);
		CRunkcpict pict = ExampleHost.create(name, 100, 80, 1);
		// Expressions 0 to 6 give the name, the picture's width and height, the object's width and
		// height, and x and y. With flag 1 the object is 100x80 while the picture stays 40x30.
		String[] expected = { name, "40", "30", "100", "80", "20", "20" };
		for (int num = 0; num < expected.length; num++)
			assertEquals(expected[num], exp(pict, num));
	}

	@Test
	public void unknownNumbersDoNothing() throws IOException
	{
		CRunkcpict pict = ExampleHost.create(picture("a.png", 40, 30), 100, 80, 0);
		// Action 6 is expected to add no zone, condition 2 to be false and expression 7 to give
		// "0".
		pict.action(6, null);
		assertTrue(zones(pict).isEmpty());
		assertTrue(pict.condition(1, null));
		assertFalse(pict.condition(2, null));
		assertEquals("0", exp(pict, 7));
	}

	@Test
	public void saveAndRestoreWithTheFrame() throws IOException
	{
		String name = picture("a.png", 40, 30);
		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		// Flags 3 mean resized and hidden. The restored object starts with another picture and
		// size but takes the saved name, the 40 picture width, the 100 object width and the hidden
		// state.
		assertTrue(ExampleHost.create(name, 100, 80, 3).saveRunObject(new DataOutputStream(saved)));
		CRunkcpict restored = ExampleHost.create(picture("b.png", 50, 60), 10, 10, 0);
		assertTrue(restored.loadRunObject(new DataInputStream(new ByteArrayInputStream(saved.toByteArray()))));
		assertEquals(name, exp(restored, 0));
		assertEquals("40", exp(restored, 1));
		assertEquals("100", exp(restored, 3));
		assertFalse(restored.condition(1, null));
	}

	@Test
	public void savedStateOfAnotherVersionIsRefused() throws IOException
	{
		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		ExampleHost.create(picture("a.png", 40, 30), 100, 80, 0).saveRunObject(new DataOutputStream(saved));
		byte[] bytes = saved.toByteArray();
		// Changing byte 3 of the saved stream must make loadRunObject return false and keep the
		// current name.
		bytes[3] = 2;
		String name = picture("b.png", 50, 60);
		CRunkcpict pict = ExampleHost.create(name, 10, 10, 0);
		assertFalse(pict.loadRunObject(new DataInputStream(new ByteArrayInputStream(bytes))));
		assertEquals(name, exp(pict, 0));
	}

	@Test
	public void destroyRedrawsAreaWhenVisible() throws IOException
	{
		CRunkcpict shown = ExampleHost.create(picture("a.png", 40, 30), 100, 80, 0);
		// Destroying a visible object is expected to queue one redraw zone, while a hidden one
		// queues none.
		shown.destroyRunObject(false);
		assertEquals(1, zones(shown).size());
		CRunkcpict hidden = ExampleHost.create(picture("b.png", 40, 30), 100, 80, 2);
		hidden.destroyRunObject(false);
		assertEquals(0, zones(hidden).size());
	}
}
