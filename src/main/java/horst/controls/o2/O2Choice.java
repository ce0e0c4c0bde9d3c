package horst.controls.o2;

import java.awt.Choice;

/**
 *  O2Choice : the O2 dropdown list (add, select and getSelectedItem come from Choice)
 */
public class O2Choice extends Choice {
}
