package horst.controls;

import horst.controls.o2.O2Choice;

import java.util.Hashtable;
import java.util.Vector;

/**
 *  HChoice (SELECT element)
 *
 *  A HTML select (dropdown list) control.
 *  Simple wrap of existing O2Choice.
 */
public class HChoice extends O2Choice {
	Vector m_atts=new Vector ();	//attribute table of each item, by index
	//-----------------------------------------------------------------------------
	public void add (String s, Hashtable atts) {
		m_atts.addElement (atts);
		super.add (s);
	}

	//-----------------------------------------------------------------------------
	public String getValue () {
		//get the value submitted by the form onAction
		String v;
		int i=getSelectedIndex ();
		Hashtable atts=i>=0 && i<m_atts.size () ? (Hashtable)m_atts.elementAt (i) : null;
		// The selected item's "value" attribute is submitted in place of its text; with no table or
		// no such key, the text is used.
		if (atts !=null && ((v=(String)atts.get ("value")) !=null))
			return v;
		return getSelectedItem ();
	}
}
