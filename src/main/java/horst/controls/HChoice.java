package horst.controls;

import horst.controls.o2.O2Choice;

import java.util.Hashtable;

/**
 *  HChoice (SELECT element)
 *
 *  A HTML select (dropdown list) control.
 *  Simple wrap of existing O2Choice.
 */
public class HChoice extends O2Choice {
	Hashtable m_atts;
	//-----------------------------------------------------------------------------
	public void add (String s, Hashtable atts) {
		// Each call replaces the stored table, so only the most recently added item's attributes
		// are held.
		m_atts=atts;
		super.add (s);
	}

	//-----------------------------------------------------------------------------
	public String getValue () {
		//get the value submitted by the form onAction
		String v;
		// A "value" attribute is submitted in place of the selected item's text; with no table or
		// no such key, the text is used.
		if (m_atts !=null && ((v=(String)m_atts.get ("value")) !=null))
			return v;
		return getSelectedItem ();
	}
}
