package horst.controls.o2;

import java.awt.Component;
import java.awt.Dimension;

/**
 *  O2Spacer : an empty lightweight Component that keeps width x height of room in a layout
 */
public class O2Spacer extends Component {
	Dimension size;
	//-----------------------------------------------------------------------------
	public O2Spacer (int width, int height) {
		size=new Dimension (width, height);
	}

	//-----------------------------------------------------------------------------
	public Dimension getMinimumSize () {
		return new Dimension (size);
	}

	//-----------------------------------------------------------------------------
	public Dimension getPreferredSize () {
		return new Dimension (size);
	}
}
