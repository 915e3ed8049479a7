// Stand-in for the game engine's Java runtime: the example host that creates the picture object,
// shows it in a game window and fires its actions, conditions and expressions from standard input.
import Actions.CActExtension;

import Extensions.ObjectHandle;

import RunLoop.CCreateObjectInfo;
import RunLoop.RunningFrame;

import Services.CBinaryFile;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class ExampleHost
{
	/** Packs the stored data as createRunObject reads it and creates the object at 20,20. */
	static CRunkcpict create(String name, int width, int height, int flags)
	{
		ByteBuffer data = ByteBuffer.allocate(6 + 0x104 + 4).order(ByteOrder.LITTLE_ENDIAN);
		data.putShort((short)width).putShort((short)height).putShort((short)flags).put(name.getBytes());
		CRunkcpict pict = new CRunkcpict();
		pict.rh = new RunningFrame();
		pict.ho = new ObjectHandle(pict.rh);
		CCreateObjectInfo cob = new CCreateObjectInfo();
		cob.cobX = 20;
		cob.cobY = 20;
		pict.createRunObject(new CBinaryFile(data.array()), cob, 0);
		return pict;
	}

	public static void main(String[] args) throws IOException
	{
		CRunkcpict pict = create(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
		JFrame window = new JFrame("Picture");
		window.add(new JPanel()
		{
			protected void paintComponent(Graphics g)
			{
				super.paintComponent(g);
				pict.displayRunObject((Graphics2D)g);
			}
		});
		window.setSize(800, 600);
		pict.ho.window = window;
		window.setVisible(true);

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; )
		{
			String[] words = line.trim().split(" ", 3);
			if (words.length < 2)
				continue;
			switch (words[0])
			{
				case "act":
					pict.action(Integer.parseInt(words[1]), new CActExtension(words.length > 2 ? words[2] : ""));
					break;
				case "cnd":
					System.out.println(pict.condition(Integer.parseInt(words[1]), null));
					break;
				case "exp":
					System.out.println(pict.expression(Integer.parseInt(words[1])));
					break;
				case "save":
					try (DataOutputStream out = new DataOutputStream(new FileOutputStream(words[1])))
					{
						System.out.println(pict.saveRunObject(out));
					}
					break;
				case "load":
					try (DataInputStream saved = new DataInputStream(new FileInputStream(words[1])))
					{
						System.out.println(pict.loadRunObject(saved));
					}
					break;
			}
		}
		pict.destroyRunObject(false);
		window.dispose();
		System.exit(0);
	}
}
