/*
 * Builds a small AWT window on a grid bag: a multi-line label across two columns, an HChoice whose
 * current value is printed on each selection change, and a corner component at the bottom right,
 * then packs and shows it at 100,100.
 */
import horst.controls.HChoice;
import horst.controls.o2.O2;

import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

/**
 *  Example : a multi-line label, an HChoice and a corner placed with O2.constrain.
 *  Choosing an item prints HChoice.getValue (); closing the window ends the program.
 */
public class Example {
	//-----------------------------------------------------------------------------
	public static void main (String [] args) {
		Frame frame=new Frame ("O2 example");
		frame.setLayout (new GridBagLayout ());
		// Each \n starts a new label, and the line after <tt> is drawn in a monospaced font.
		O2.constrain (frame, O2.multiLineLabel ("Choose a colour:\nits value is printed.\n<tt>value=\"#0000ff\"", Label.LEFT, false, 12),
				0,0,2,1,1,0,O2.getPad (),O2.F);

		final HChoice choice=new HChoice ();
		choice.add ("Red", null);
		choice.add ("Green", null);
		Hashtable<String, String> atts=new Hashtable<> ();
		atts.put ("value", "#0000ff");
		// Blue carries a value attribute, so selecting it prints #0000ff, while Red and Green,
		// with no attributes, print their own text.
		choice.add ("Blue", atts);
		choice.addItemListener (e -> System.out.println (choice.getValue ()));
		O2.constrain (frame, choice, 0,1,1,1,1,0,O2.getPad (),O2.W);
		// The corner sits one column right and one row below the choice, with no weight and no
		// pad.
		O2.constrain (frame, O2.getCorner (), 1,2,1,1,0,0,0,O2.SE);

		frame.addWindowListener (new WindowAdapter () {
			public void windowClosing (WindowEvent e) {
				System.exit (0);
			}
		});
		frame.pack ();
		O2.showWindow (frame, 100, 100);
	}
}
