package horst.controls.o2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;

/**
 *  O2 (statics only) : common methods and constants
 */
public class O2 {
	/**
	 * These equal the GridBagConstraints anchor constants CENTER through NORTHWEST, so they pass
	 * straight into anchor.
	 */
	public static final int C=10, N=11, NE=12, E=13, SE=14, S=15, SW=16, W=17, NW=18;
	public static final int F=100;	//to turn off anchoring (horizontal+vertical fill)
	public static final int R=0;

	public static final int DEFAULT_PAD=4;
	public static final int DEFAULT_DOUBLECLICKMS=500;

	public static final int LAF_DEFAULT=0;

	private static int lookAndFeel, pad=DEFAULT_PAD, choiceNRows=8, doubleClickMS=DEFAULT_DOUBLECLICKMS;
	private static Font arrowFont;
	private static O2Caret o2Caret;
	//-----------------------------------------------------------------------------
	public static void constrain (Container container, Component component,
			int gridx, int gridy, int gridwidth, int gridheight,
			int weightx, int weighty, int insetAll, int anchor) {
		//convenience constructor for GridBagConstraints to simplify creating constraints
		//for use in GridBagLayout.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = gridx;
		c.gridy = gridy;
		c.gridwidth = gridwidth;	//number of columns or RELATIVE (last one) or REMAINDER
		c.gridheight = gridheight;	//number of rows or RELATIVE or REMAINDER
		// The int weights widen to the double fields.
		c.weightx = weightx;	//extra horizontal space (if any) given to a component, or NONE
		c.weighty = weighty;	//extra vertical space (if any) given to a component, or NONE
		c.insets = new Insets(insetAll,insetAll,insetAll,insetAll);	//int top, int left, int bottom, int right
		// F becomes a west anchor with BOTH fill. Every other value is used as the anchor
		// unchanged with no fill.
		c.anchor = (anchor==F)?W:anchor;	//N, NE, E, etc. - corner or side of cell, or CENTER
		c.fill = (anchor==F)?GridBagConstraints.BOTH:GridBagConstraints.NONE;	//NONE, HORIZONTAL, VERTICAL, BOTH
		((GridBagLayout)container.getLayout()).setConstraints(component,c);
		container.add(component);
	}

	//-----------------------------------------------------------------------------
	public static void drawBox (Graphics g, int x, int y, int width, int height, boolean raised, boolean wide, Color interior) {
		//horiz: raised=left=white(left)/gray(right), sunken = left=gray(left)/white(right)
		int [] xa=new int [3], ya=new int [3];

		//raised box: right and bottom sides are gray (border included)
		if (wide) {
			// The wide style draws two nested one-pixel frames, and raised versus sunken swaps the
			// colours. The fill is inset by 2 to sit inside both.
			xa [0]=x;			ya [0]=y+height-1;	//bl
			xa [1]=x;			ya [1]=y;			//tl
			xa [2]=x+width-1;	ya [2]=y;			//tr
			g.setColor (raised? Color.white:Color.gray);
			g.drawPolyline (xa,ya,3);

			// Only the middle point changes, so the same bl and tr ends now trace the bottom and
			// right edges.
			xa [1]=x+width-1;	ya [1]=y+height-1;	//br
			g.setColor (raised? Color.black:Color.white);
			g.drawPolyline (xa,ya,3);

			xa [0]=x+1;				ya [0]=y+height-2;	//bl
			xa [1]=x+1;				ya [1]=y+1;			//tl
			xa [2]=x+width-2;		ya [2]=y+1;			//tr
			g.setColor (raised? Color.lightGray:Color.black);
			g.drawPolyline (xa,ya,3);

			xa [1]=x+width-2;		ya [1]=y+height-2;	//br
			g.setColor (raised? Color.gray:Color.lightGray);
			g.drawPolyline (xa,ya,3);

			if (interior !=null) {
				g.setColor (interior);
				g.fillRect (x+2,y+2,width-4,height-4);
			}
		} else {	//use single-width borders
			xa [0]=x;			ya [0]=y+height-1;	//bl
			xa [1]=x;			ya [1]=y;			//tl
			xa [2]=x+width-1;	ya [2]=y;			//tr
			g.setColor (raised? Color.white:Color.black);
			g.drawPolyline (xa,ya,3);

			xa [1]=x+width-1;	ya [1]=y+height-1;	//br
			g.setColor (raised? Color.black:Color.white);
			g.drawPolyline (xa,ya,3);

			if (interior !=null) {
				g.setColor (interior);
				g.fillRect (x+1,y+1,width-2,height-2);
			}
		}
	}

	//-----------------------------------------------------------------------------
	public static void drawCheck (Graphics g, int left, int top, int size, boolean enabled) {
		//draw a Windows-type check mark
		int s2=size/2, s4=size/4;
		int th=s4;

		//center in the given box
		int offset=(size-s2-s4) / 2;
		left +=offset;	//move to the upper-left corner of scaled draw area
		top +=offset;

		//construct polygon path offset by left, top
		int [] xa=new int [6], ya=new int [6];
		// The first three points trace the top edge of the mark. The last three repeat them th
		// lower to give the stroke its thickness.
		xa [0]=left+s4+s2; ya [0]=top;
		xa [1]=left+s4;    ya [1]=top+s2;
		xa [2]=left;       ya [2]=top+s2-s4;
		xa [3]=left;       ya [3]=top+s2-s4+th;
		xa [4]=left+s4;    ya [4]=top+s2+th;
		xa [5]=left+s4+s2; ya [5]=top+th;

		g.setColor(enabled? Color.black:Color.gray);
		g.fillPolygon (xa, ya, 6);
	}

	//-----------------------------------------------------------------------------
	public static void drawCircularBox (Graphics g, int x, int y, int size, boolean wide, Color interior) {
		//2d raised (white lit, gray lit & black shadows), circular box
		if (interior !=null) {
			g.setColor (interior);
			if (wide)
				g.fillOval (x+2,y+2,size-4,size-4);
			else
				g.fillOval (x+1,y+1,size-2,size-2);
		}

		// The upper-left half is dark and the lower-right half light, so the circle reads as
		// recessed.
		g.setColor (wide? Color.gray:Color.black);
		g.drawArc (x,y,size,size,45,180);	//45 starts at NE corner, quadrants are 90
		if (wide) {
			g.setColor (Color.black);
			g.drawArc (x+1,y+1,size-2,size-2,45,180);	//45 starts at NE corner, quadrants are 90
		}
		g.setColor (Color.white);
		g.drawArc (x,y,size,size,225,180);	//225 starts at SW corner, quadrants are 90
		if (wide) {
			g.setColor (Color.lightGray);
			g.drawArc (x+1,y+1,size-2,size-2,225,180);	//225 starts at SW corner, quadrants are 90
		}
	}

	//-----------------------------------------------------------------------------
	public static void drawCircularCheck (Graphics g, int x, int y, int size, boolean enabled) {
		// For example, size 13 gives margin 2, offset 4 and a dot of diameter 5.
		int margin = size < 12? 1:size <=18? 2:4;
		int size2=size-2*(2+margin);
		int offset=2+margin;
		g.setColor (enabled? Color.black:Color.gray);
		g.fillOval (x+offset,y+offset,size2,size2);
	}

	//-----------------------------------------------------------------------------
	public static void drawDottedRect (Graphics g, int x, int y, int width, int height) {
		//draw a dotted rectangle at the given position
		int x2=x+width, y2=y+height, i;
		// Every other pixel is drawn and x2 is included, so the outline spans width+1 pixels.
		for (i=x; i <=x2; i+=2) {
			g.drawLine (i,y,i,y);
			g.drawLine (i,y2,i,y2);
		}
		for (i=y; i <=y2; i+=2) {
			g.drawLine (x,i,x,i);
			g.drawLine (x2,i,x2,i);
		}
	}

	//-----------------------------------------------------------------------------
	public static void drawString (Graphics g, String s, int x, int y, boolean enabled, Color background, Color foreground) {
		//draw a string at the given position (embossed if disabled)
		if (enabled) {
			g.setColor (foreground);
			g.drawString (s,x,y);
		} else {
			// A white copy shifted right sits under a darker copy shifted up to look embossed.
			// background must be non-null in this branch.
			g.setColor (Color.white);
			g.drawString (s,x+1,y);
			g.setColor (background.darker());
			g.drawString (s,x,y-1);
		}
	}

	//-----------------------------------------------------------------------------
	public static int ensureOnScreenX (int x, int width) {
		//return x (corrected if necessary so that rectangle will be on-screen)
		x=Math.min (x,screenWidth ()-width);
		// max runs after min, so a window wider than the screen is pinned to the left edge.
		x=Math.max (x,0);
		return x;
	}

	public static int ensureOnScreenY (int  y, int height) {
		//return y (corrected if necessary so that rectangle will be on-screen)
		y=Math.min (y,screenHeight ()-height-30);	//compensate for taskbar
		y=Math.max (y,0);
		return y;
	}

	//-----------------------------------------------------------------------------
	public static String fileDialog (Frame frame, String windowTitle, int mode, String dir, String mask) {
		//common file dialog
		//
		//frame: reference to the owner Frame (needed for positioning)
		//mode: LOAD,SAVE
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		FileDialog fileDialog=new FileDialog (frame, windowTitle, mode);
		// dir must be non-null; an empty one keeps the dialog's default directory.
		if (dir.length() > 0)
			fileDialog.setDirectory(dir);
		fileDialog.setFile(mask);
		fileDialog.pack ();

		Rectangle bounds=frame.getBounds ();
		setLocation (fileDialog,bounds.x,bounds.y);

		// The cursor is restored before showing, since the modal FileDialog blocks until it
		// closes.
		frame.setCursor(Cursor.getDefaultCursor());
		fileDialog.setVisible (true);
		// A cancelled dialog has no file and gives "".
		return fileDialog.getFile ()==null?
			"":fileDialog.getDirectory ()+fileDialog.getFile ();
	}

	//-----------------------------------------------------------------------------
	public static Font getArrowFont () {
		//Get a common Font for drawing arrows (for scrollbars, cursors, etc)
		if (arrowFont==null)
			arrowFont=new Font("Dialog",Font.PLAIN,12);
		return arrowFont;
	}

	//-----------------------------------------------------------------------------
	public static O2Caret getCaret () {
		//Access the common O2Caret.  This assumes there is only one O2Caret per
		//JVM.
		if (o2Caret == null) {
			// Created once on the first call; later calls return the same instance.
			o2Caret = new O2Caret();
			Thread thread = new Thread(o2Caret);
			o2Caret.setThread(thread);
			thread.setPriority (Thread.currentThread().getPriority()+1);
			thread.start ();
			thread.suspend();
		}
		return o2Caret;
	}

	//-----------------------------------------------------------------------------
	public static int getChoiceNRows () {
		return choiceNRows;
	}

	//-----------------------------------------------------------------------------
	public static String getClipboard () {
		// Return a String-representation of clipboard's contents (or "")
		try {
			Clipboard clipboard = Toolkit.getDefaultToolkit ().getSystemClipboard ();

			Transferable transferable = clipboard.getContents ("");
			if (transferable == null)
				return "";

			// Any failure, including contents with no text flavour, ends in the catch and gives
			// "".
			Object o = transferable.getTransferData (DataFlavor.stringFlavor);
			if (o == null)
				return "";
			return (String)o;
		}
		catch (Throwable t) {
			return "";
		}
	}

	//-----------------------------------------------------------------------------
	public static O2Spacer getCorner () {
		return new O2Spacer (14, 14);
	}

	//-----------------------------------------------------------------------------
	public static int getDoubleClickMS () {
		return doubleClickMS;
	}

	//-----------------------------------------------------------------------------
	public static Image getImage (String path, String imageName, int waitMS) {
		// For the given path and imageName, return the Image, waiting up to waitMS before giving-up.
		// Return null on failure.
		try {
			if (!isFile (path, imageName)) {
				System.err.println ("GUI.getImage: File doesn't exist: " + path + imageName);
				return null;
			}

			Toolkit toolkit = Toolkit.getDefaultToolkit ();
			// Here path and name are joined by plain concatenation, but isFile uses File(parent,
			// child). path should end with a separator for both to name the same file.
			Image image = toolkit.getImage (path + imageName);
			int seconds10 = 0;
			// Polls every 100 ms; 2000 gives 20 polls. A waitMS under 100 gives 0 polls, so null
			// is returned at once.
			int timeOut10 = waitMS / 100;
			for (; seconds10 < timeOut10 && ! toolkit.prepareImage (image, -1, -1, null); seconds10++)
				sleep (100);
			if (seconds10 >= timeOut10) {
				System.err.println ("GUI.getImage: Timeout while loading: " + path + imageName);
				return null;
			}
			return image;
		}
		catch (Throwable t) {
			System.err.println ("GUI.getImage threw exception:\n" + t.toString ());
			return null;
		}
	}

	//-----------------------------------------------------------------------------
	public static int getLookAndFeel () {
		return lookAndFeel;
	}

	//-----------------------------------------------------------------------------
	public static int getPad () {
		return pad;
	}

	//-----------------------------------------------------------------------------
	public static int getStringHeight (FontMetrics fm) {
		//inexact height of a non-descender ('0')
		return fm.getHeight () * 7/10 - 1;
	}

	//-----------------------------------------------------------------------------
	public static void init () {
	}

	/**
	 * Return true if imageName exists in the given path, false otherwise.
	 * @param path a <code>String</code> value
	 * @param imageName a <code>String</code> value
	 * @return a <code>boolean</code> value
	 */
	public static boolean isFile(String path, String imageName) {
		try {
		    File f= new File(path, imageName);
		    // Directories and missing files both give false.
		    return f.isFile();
		} catch (Exception e) {}
		return false;
	}

	//-----------------------------------------------------------------------------
	public static final int minMax (int min, int max, int current) {
		//bound min,max of passed value
		return current < min? min:current > max? max:current;
	}

	//-----------------------------------------------------------------------------
	public static Panel multiLineLabel (String s, int alignment, boolean monospaced, int pointSize) {
		int po, nLines=0;
		// If any '\n' is present it ends lines and '\r' is dropped; otherwise '\r' ends lines.
		char endOfLineChar = s.indexOf('\n') >=0? '\n':'\r';
		int sLength = s.length();
		int maxBufferSize = 1000, bufferSize = 0;
		char ch;
		char [] buffer = new char [maxBufferSize];
		String lineStr;
		O2Label label;
		Panel multi = new Panel();
		Font mono = null;
		// Sizes outside 8 to 24 fall back to 12, and then one point is taken off, so 12 becomes
		// 11.
		if (pointSize < 8 || pointSize > 24)
			pointSize = 12;
		pointSize--;
		// One column with as many rows as there are lines.
		multi.setLayout (new GridLayout(0,1));

		//break out components
		for (po=0; po < sLength; po++) {
			ch = s.charAt(po);
			if (ch != '\r' && ch != '\n') {
				// Characters past 1000 in a line are dropped.
				if (bufferSize < maxBufferSize)
					buffer[bufferSize++] = ch;
			}
			// The last character flushes the final line, so a trailing line end adds no empty
			// label. Blank lines in between give empty labels, and an empty string gives none.
			if (ch == endOfLineChar || po == sLength-1) {
				lineStr = new String(buffer, 0, bufferSize);
				// A leading <tt> turns monospace on for this line and those after it, and a
				// leading </tt> turns it off from this line on.
				if (lineStr.startsWith("<")) {
					if (lineStr.startsWith("<tt>") || lineStr.startsWith("<TT>")) {
						monospaced = true;
						lineStr = lineStr.substring(4);
					}
					if (lineStr.startsWith("</tt>") || lineStr.startsWith("</TT>")) {
						monospaced = false;
						lineStr = lineStr.substring(5);
					}
				}
				label = new O2Label(lineStr, alignment);
				if (monospaced) {
					if (mono == null)
						mono = new Font("Monospaced",Font.PLAIN, pointSize);
					label.setFont (mono);
				}
				multi.add(label);
				bufferSize = 0;
			}
		}
		return multi;
	}

	//-----------------------------------------------------------------------------
	public static int screenHeight () {
		//screen metrics
		return Toolkit.getDefaultToolkit ().getScreenSize ().height;
	}

	public static int screenWidth () {
		return Toolkit.getDefaultToolkit ().getScreenSize ().width;
	}

	//-----------------------------------------------------------------------------
	public static void select (O2Choice choice, int index) {
		choice.select (index);
	}

	public static void select (O2Choice choice, String item) {
		choice.select (item);
	}

	//-----------------------------------------------------------------------------
	public static void setBounds (Window w, int x, int y, int width, int height) {
		//move and size the Window, keeping it on-screen
		w.setBounds (ensureOnScreenX(x,width), ensureOnScreenY(y,height), width, height);
	}

	//-----------------------------------------------------------------------------
	public static void setChoiceNRows (int i) {
		choiceNRows=validateChoiceNRows (i);
	}

	//-----------------------------------------------------------------------------
	public static String setClipboard (String s) {
		// Set the clipboard to contain s.
		// Return a non-empty string on failure.
		try {
			//check for Windows clipboard limit
			if (s.length () >500000 && System.getProperty("os.name").indexOf("Windows") >=0)
				return "Error: Too much data (>500,000 characters)" + System.getProperty("line.separator") +
					"for the Windows Clipboard.";

			StringSelection ss = new StringSelection (s);
			Toolkit.getDefaultToolkit ().getSystemClipboard ().setContents (ss, ss);
			return "";
		}
		catch (Throwable t) {
			return t.toString ();
		}
	}

	//-----------------------------------------------------------------------------
	public static void setDefaultCursor (Component component) {
		//set this Component's cursor to the system default
		component.setCursor (Cursor.getDefaultCursor ());
	}

	//-----------------------------------------------------------------------------
	public static void setDoubleClickMS (int ms) {
		// Clamped to 1 to 5000 ms.
		doubleClickMS = minMax (1,5000,ms);
	}

	//-----------------------------------------------------------------------------
	public static String setFrameIcon (Frame frame, String path, String gif) {
		// Set the frame's icon if the image can be loaded
		Image image = O2.getImage (path, gif, 2000);
		if (image != null)
			frame.setIconImage (image);
		return "";
	}

	//-----------------------------------------------------------------------------
	public static void setLocation (Window w, int x, int y) {
		//move the Window, keeping it on-screen
		w.setLocation (ensureOnScreenX(x,w.getSize ().width), ensureOnScreenY(y,w.getSize ().height));
	}

	//-----------------------------------------------------------------------------
	public static void setLookAndFeel (int laf) {
		// LAF_DEFAULT is the only allowed value, so any input becomes 0.
		lookAndFeel=minMax (LAF_DEFAULT,LAF_DEFAULT,laf);
	}

	//-----------------------------------------------------------------------------
	public static void setPad (int p) {
		pad=validatePad (p);
	}

	//-----------------------------------------------------------------------------
	public static void setWaitCursor (Component component) {
		//set this Component's cursor to the wait cursor
		component.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
	}

	//-----------------------------------------------------------------------------
	public static void showLeftWindow (Window w, Rectangle bounds) {
		//show the Window to the left of the bounds
		Dimension size = w.getSize ();
		// A window that would start left of the screen is clamped to x 0 by setLocation.
		showWindow (w, bounds.x - size.width, bounds.y);
	}

	//-----------------------------------------------------------------------------
	public static void showOffsetWindow (Window w, Rectangle bounds) {
		//show the Window slightly below the top of the bounds
		showWindow (w, bounds.x, bounds.y + 20);
	}

	//-----------------------------------------------------------------------------
	public static void showWindow (Window w, int x, int y) {
		//show the Window; shrink it if necessary
		//calculate whether window is larger than available real-estate
		Dimension screen = Toolkit.getDefaultToolkit ().getScreenSize ();
		Dimension window = w.getSize ();
		// 50 pixels of height and 10 of width are kept clear of the screen size.
		int okHeight=screen.height - 50;
		int okWidth=screen.width - 10;

		if (window.height <= okHeight && window.width <= okWidth) { //if height, width are ok, show it at x,y
			setLocation (w,x,y);
			w.setVisible (true);
		} else	//find the ideal default heights
			showWindow (w,x,y,Math.min (window.width,okWidth), Math.min (window.height,okHeight));
	}

	//-----------------------------------------------------------------------------
	public static void showWindow (Window w, int x, int y, int width, int height) {
		//show the Window with the given bounds, kept on-screen
		setBounds (w,x, y, width, height);
		w.setVisible (true);
	}

	/**
	 * sleep
	 *
	 * @param millis an <code>int</code> value
	 */
	public static void sleep(int millis) {
		// Zero or negative waits return at once; an interruption ends the sleep early without
		// being reported.
		if (millis <= 0)
			return;
		try {
			Thread.sleep(millis);
		}
		catch (Exception e) {}
	}

	//-----------------------------------------------------------------------------
	public static int validateChoiceNRows (int i) {
		// Clamped to 3 to 50 rows.
		return minMax (3,50,i);
	}

	//-----------------------------------------------------------------------------
	public static int validatePad (int p) {
		// Clamped to 0 to 20 pixels.
		return minMax (0,20,p);
	}
}
