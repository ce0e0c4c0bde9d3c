/*
 * Tests HChoice.getValue after selecting by index and by text through O2.select. An item's text is
 * returned unless its attributes hold a value entry, which is then returned instead.
 */
package horst.controls;

import static org.junit.Assert.*;

import horst.controls.o2.O2;
import java.util.Hashtable;
import org.junit.Test;

public class HChoiceTest {
	//-----------------------------------------------------------------------------
	@Test
	public void selectGivesTheSelectedText () {
		HChoice choice=new HChoice ();
		choice.add ("One", null);
		choice.add ("Two", new Hashtable ());	//no "value" key
		O2.select (choice, 1);
		// Both a null table and a table without a value key fall back to the item text.
		assertEquals ("Two", choice.getValue ());
		O2.select (choice, "One");
		assertEquals ("One", choice.getValue ());
	}

	//-----------------------------------------------------------------------------
	@Test
	public void valueAttributeIsSubmittedInPlaceOfTheText () {
		HChoice choice=new HChoice ();
		Hashtable atts=new Hashtable ();
		atts.put ("value", "1");
		choice.add ("One", atts);
		Hashtable atts2=new Hashtable ();
		atts2.put ("value", "2");
		choice.add ("Two", atts2);
		// Nothing was selected yet, and the first item's value comes back, since an AWT Choice
		// selects its first added item.
		assertEquals ("1", choice.getValue ());
		O2.select (choice, 1);
		assertEquals ("2", choice.getValue ());
	}
}
