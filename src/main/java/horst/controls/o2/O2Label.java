package horst.controls.o2;

import java.awt.Label;

/**
 *  O2Label : a one-line text label (see O2.multiLineLabel)
 */
public class O2Label extends Label {
	//-----------------------------------------------------------------------------
	public O2Label (String text, int alignment) {
		super (text, alignment);
	}
}
