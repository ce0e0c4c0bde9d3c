/*
 * Exercises the static O2 helpers one area per test: grid bag placement, multi-line labels,
 * drawing primitives checked pixel by pixel on a BufferedImage, screen clamping, the file dialog,
 * clipboard, image loading, clamped settings, the shared caret and cursors. Several tests open
 * frames, drive a Robot or use the system clipboard, so they need a display. Settings are set
 * through O2's static methods, so the clamp test puts pad and double-click time back to their
 * defaults for the tests that follow.
 */
package horst.controls.o2;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class O2Test {
	@Rule
	public TemporaryFolder folder=new TemporaryFolder ();

	//-----------------------------------------------------------------------------
	@Test
	public void constrainAndCorner () {
		Panel panel=new Panel (new GridBagLayout ());
		Label filled=new Label (), placed=new Label ();
		// The third number becomes gridwidth and the ninth the inset. O2.F gives a west anchor
		// filling both ways; O2.NE gives a northeast anchor with no fill.
		O2.constrain (panel, filled, 1,2,3,1,1,0,4,O2.F);
		O2.constrain (panel, placed, 0,0,1,1,0,1,2,O2.NE);
		GridBagConstraints c=((GridBagLayout)panel.getLayout ()).getConstraints (filled);
		assertEquals (GridBagConstraints.WEST, c.anchor);
		assertEquals (GridBagConstraints.BOTH, c.fill);
		assertEquals (3, c.gridwidth);
		assertEquals (4, c.insets.left);
		c=((GridBagLayout)panel.getLayout ()).getConstraints (placed);
		assertEquals (GridBagConstraints.NORTHEAST, c.anchor);
		assertEquals (GridBagConstraints.NONE, c.fill);
		assertEquals (2, panel.getComponentCount ());

		Component corner=O2.getCorner ();
		assertEquals (new Dimension (14,14), corner.getPreferredSize ());
		assertEquals (new Dimension (14,14), corner.getMinimumSize ());
	}

	//-----------------------------------------------------------------------------
	static String text (Panel p, int i) {
		return ((Label)p.getComponent (i)).getText ();
	}

	//-----------------------------------------------------------------------------
	@Test
	public void multiLineLabelMakesALabelALine () {
		// Lines split at both \r\n and \n. The blank line gives an empty label and the trailing \n
		// adds none, so there are five labels: one, empty, two, three, four. Labels inside <tt>
		// get a Monospaced font one point under the requested 14.
		Panel p=O2.multiLineLabel ("one\r\n\r\n<tt>two\nthree\n</tt>four\n", Label.CENTER, false, 14);
		assertEquals (4+1, p.getComponentCount ());	//the blank line gives an empty label
		assertEquals ("one", text (p,0));
		assertEquals ("", text (p,1));
		assertEquals ("two", text (p,2));
		assertEquals ("four", text (p,4));
		assertEquals (Label.CENTER, ((Label)p.getComponent (0)).getAlignment ());
		Font mono=p.getComponent (3).getFont ();
		assertEquals ("Monospaced", mono.getName ());
		assertEquals (13, mono.getSize ());
		assertNull (p.getComponent (4).getFont ());	//</tt> ends monospace

		//with no '\n', '\r' ends lines; sizes out of 8 to 24 fall back to 12 (less one)
		p=O2.multiLineLabel ("a\rb", Label.LEFT, true, 30);
		assertEquals (2, p.getComponentCount ());
		assertEquals (11, p.getComponent (1).getFont ().getSize ());
		assertEquals (0, O2.multiLineLabel ("", Label.LEFT, false, 12).getComponentCount ());
	}

	//-----------------------------------------------------------------------------
	@Test
	public void drawing () {
		BufferedImage image=new BufferedImage (60,60,BufferedImage.TYPE_INT_RGB);
		Graphics g=image.getGraphics ();
		// The first 20-square box has a white top-left edge, a black bottom-right edge and the
		// fill colour inside. The second, with the flags swapped and no fill, has gray at its
		// corner and black one pixel in.
		O2.drawBox (g,0,0,20,20,true,false,Color.blue);
		assertEquals (Color.white.getRGB (), image.getRGB (0,0));
		assertEquals (Color.black.getRGB (), image.getRGB (19,19));
		assertEquals (Color.blue.getRGB (), image.getRGB (10,10));
		O2.drawBox (g,20,0,20,20,false,true,null);
		assertEquals (Color.gray.getRGB (), image.getRGB (20,0));
		assertEquals (Color.black.getRGB (), image.getRGB (21,1));

		// Drawing the box and then the check, both with false, leaves gray at the circle's centre,
		// 50,10.
		O2.drawCircularBox (g,40,0,20,false,Color.white);
		O2.drawCircularCheck (g,40,0,20,false);
		assertEquals (Color.gray.getRGB (), image.getRGB (50,10));

		g.setColor (Color.white);
		g.fillRect (0,20,60,40);
		// The check mark is tested by count, not by exact pixels: more than ten black pixels in
		// its 16-square cell.
		O2.drawCheck (g,0,20,16,true);
		int dark=0;
		for (int x=0; x < 16; x++)
			for (int y=20; y < 36; y++)
				dark +=image.getRGB (x,y)==Color.black.getRGB ()? 1:0;
		assertTrue (dark > 10);

		g.setColor (Color.red);
		// A 4 by 4 dotted outline from 20,20 paints the far corner 24,24 but leaves 21,20 on the
		// top edge white.
		O2.drawDottedRect (g,20,20,4,4);
		assertEquals (Color.red.getRGB (), image.getRGB (24,24));
		assertEquals (Color.white.getRGB (), image.getRGB (21,20));

		//disabled text is embossed: white beneath, the darker background above
		g.setColor (Color.blue);
		g.fillRect (0,40,60,20);
		g.setFont (O2.getArrowFont ());
		O2.drawString (g,"W",2,55,false,Color.lightGray,Color.black);
		boolean white=false, darker=false;
		for (int x=0; x < 20; x++)
			for (int y=40; y < 60; y++) {
				white |=image.getRGB (x,y)==Color.white.getRGB ();
				darker |=image.getRGB (x,y)==Color.lightGray.darker ().getRGB ();
			}
		assertTrue (white && darker);

		assertSame (O2.getArrowFont (), O2.getArrowFont ());
		assertEquals (12, O2.getArrowFont ().getSize ());
		// String height is 70% of the font height less one, in integer arithmetic: a height of 15
		// gives 105/10-1=9.
		assertEquals (g.getFontMetrics ().getHeight ()*7/10-1, O2.getStringHeight (g.getFontMetrics ()));
	}

	//-----------------------------------------------------------------------------
	@Test
	public void windowsStayOnScreen () {
		int width=O2.screenWidth (), height=O2.screenHeight ();
		assertTrue (width > 0 && height > 0);
		// X is clamped to 0..screen width less window width. Y keeps a further 30 clear at the
		// bottom, so a 40-tall window placed at the screen height lands at height-70.
		assertEquals (0, O2.ensureOnScreenX (-5,10));
		assertEquals (width-10, O2.ensureOnScreenX (width,10));
		assertEquals (0, O2.ensureOnScreenX (50,width+100));	//too wide: pinned left
		assertEquals (height-40-30, O2.ensureOnScreenY (height,40));

		Frame owner=new Frame ();
		Window w=new Window (owner);
		// setBounds clamps the same way: an x of width becomes width-100 and a y of -5 becomes 0.
		O2.setBounds (w,width,-5,100,50);
		assertEquals (new Rectangle (width-100,0,100,50), w.getBounds ());
		O2.setLocation (w,-20,20);
		assertEquals (new Rectangle (0,20,100,50), w.getBounds ());
		// showLeftWindow ends the window where the rectangle starts, at 300-100=200, and shows it.
		// showOffsetWindow places it at the rectangle's x and 20 below its y.
		O2.showLeftWindow (w,new Rectangle (300,200,10,10));
		assertTrue (w.isVisible ());
		assertEquals (new Rectangle (200,200,100,50), w.getBounds ());
		O2.showOffsetWindow (w,new Rectangle (300,200,10,10));
		assertEquals (new Rectangle (300,220,100,50), w.getBounds ());

		//too big: shrunk to the screen less 10 by 50
		w.setSize (width+500,height+500);
		O2.showWindow (w,0,0);
		assertEquals (new Dimension (width-10,height-50), w.getSize ());
		// Disposing the owner frame also disposes the window it owns.
		owner.dispose ();
	}

	//-----------------------------------------------------------------------------
	@Test
	public void fileDialogGivesEmptyWhenClosedWithoutAChoice () throws Exception {
		Frame frame=new Frame ();
		Robot robot=new Robot ();
		// fileDialog blocks until the dialog closes, so a separate thread presses Escape whenever
		// a FileDialog is showing. It checks every 200 ms and stops after 100 checks, about 20
		// seconds.
		new Thread (() -> {
			//escape as a person would, once the dialog shows
			for (int i=0; i < 100; i++) {
				O2.sleep (200);
				for (Window w : Window.getWindows ())
					if (w instanceof FileDialog && w.isShowing ()) {
						robot.keyPress (KeyEvent.VK_ESCAPE);
						robot.keyRelease (KeyEvent.VK_ESCAPE);
					}
			}
		}).start ();
		// Cancelling yields an empty string, and the frame's cursor is back to the default
		// afterwards.
		assertEquals ("", O2.fileDialog (frame,"Open",FileDialog.LOAD,"","*.txt"));
		assertEquals (Cursor.DEFAULT_CURSOR, frame.getCursor ().getType ());
		frame.dispose ();
	}

	//-----------------------------------------------------------------------------
	@Test
	public void clipboard () {
		// setClipboard returns an empty string here, and getClipboard reads the same text back.
		assertEquals ("", O2.setClipboard ("copied text"));
		assertEquals ("copied text", O2.getClipboard ());
	}

	//-----------------------------------------------------------------------------
	@Test
	public void images () throws Exception {
		File dir=folder.getRoot ();
		ImageIO.write (new BufferedImage (4,4,BufferedImage.TYPE_INT_RGB), "png", new File (dir,"icon.png"));
		String path=dir.getPath ()+File.separator;
		// The path ends in a separator and the name is appended to it. A missing file and a folder
		// both give false.
		assertTrue (O2.isFile (path,"icon.png"));
		assertFalse (O2.isFile (path,"none.png"));
		assertFalse (O2.isFile (dir.getParent (),dir.getName ()));	//a folder
		assertNotNull (O2.getImage (path,"icon.png",2000));
		assertNull (O2.getImage (path,"none.png",2000));
		// The same file that loads with 2000 gives null with 99.
		assertNull (O2.getImage (path,"icon.png",99));	//no time to wait

		Frame frame=new Frame ();
		// setFrameIcon returns an empty string and sets the frame's icon image.
		assertEquals ("", O2.setFrameIcon (frame,path,"icon.png"));
		assertNotNull (frame.getIconImage ());
	}

	//-----------------------------------------------------------------------------
	@Test
	public void settingsAreClamped () {
		// Each setter clamps its input: pad to 0..20, choice rows to 3..50 and double-click time
		// to 1..5000 ms, and a look-and-feel of 3 falls back to LAF_DEFAULT. minMax(3,9,7) returns
		// 7, which lies between 3 and 9.
		O2.setPad (25);
		assertEquals (20, O2.getPad ());
		O2.setPad (-1);
		assertEquals (0, O2.getPad ());
		O2.setChoiceNRows (2);
		assertEquals (3, O2.getChoiceNRows ());
		O2.setChoiceNRows (51);
		assertEquals (50, O2.getChoiceNRows ());
		O2.setDoubleClickMS (0);
		assertEquals (1, O2.getDoubleClickMS ());
		O2.setDoubleClickMS (5001);
		assertEquals (5000, O2.getDoubleClickMS ());
		O2.setLookAndFeel (3);
		assertEquals (O2.LAF_DEFAULT, O2.getLookAndFeel ());
		assertEquals (7, O2.minMax (3,9,7));
		assertEquals (9, O2.validatePad (9));
		assertEquals (8, O2.validateChoiceNRows (8));
		O2.setPad (O2.DEFAULT_PAD);
		O2.setDoubleClickMS (O2.DEFAULT_DOUBLECLICKMS);

		long start=System.currentTimeMillis ();
		// A negative sleep returns without error; the 50 ms sleep takes at least 50 ms.
		O2.sleep (-1);
		O2.sleep (50);
		assertTrue (System.currentTimeMillis ()-start >= 50);
	}

	//-----------------------------------------------------------------------------
	@Test
	public void oneSuspendedCaret () {
		O2Caret caret=O2.getCaret ();
		assertSame (caret, O2.getCaret ());
		assertTrue (caret.thread.isAlive ());
		boolean shown=caret.bShown;
		// Fifteen checks 100 ms apart cover three 500 ms blink periods. A running blink loop flips
		// bShown every 500 ms, so an unchanged value shows that the loop is not running.
		for (int i=0; i < 3*O2Caret.BLINK_MS/100; i++) {
			O2.sleep (100);
			assertEquals (shown, caret.bShown);	//suspended: no blinking
		}
	}

	//-----------------------------------------------------------------------------
	@Test
	public void cursors () {
		Label label=new Label ();
		O2.setWaitCursor (label);
		assertEquals (Cursor.WAIT_CURSOR, label.getCursor ().getType ());
		O2.setDefaultCursor (label);
		assertEquals (Cursor.DEFAULT_CURSOR, label.getCursor ().getType ());
	}
}
