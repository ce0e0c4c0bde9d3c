package horst;

import java.awt.Rectangle;

/**
 * A box that layout places: a plain leaf of the size it was made with (height above the
 * baseline, descent below it).
 */
public class View {
	Rectangle m_bounds;
	int elementType, descent;
	//-----------------------------------------------------------------------------
	View (int elementType, int width, int height, int descent) {
		this.elementType=elementType;
		this.descent=descent;
		m_bounds=new Rectangle (0,0,width,height);
	}

	//-----------------------------------------------------------------------------
	Rectangle getBounds () {
		return m_bounds;
	}

	//-----------------------------------------------------------------------------
	int getDescent () {
		return descent;
	}

	//-----------------------------------------------------------------------------
	int getElementType () {
		return elementType;
	}

	//-----------------------------------------------------------------------------
	int getMinimumSpan (int axis) {
		//the span this view cannot be split below across pages
		return m_bounds.height;
	}

	//-----------------------------------------------------------------------------
	boolean isBlockView () {
		return false;
	}

	//-----------------------------------------------------------------------------
	boolean isContainerView () {
		return false;
	}

	//-----------------------------------------------------------------------------
	boolean isWrappable () {
		return true;
	}

	//-----------------------------------------------------------------------------
	Rectangle layout (int x, int y, int width, LayoutInfo info) {
		//place at x,y at its own size
		m_bounds.setLocation (x,y);
		return m_bounds;
	}

	//-----------------------------------------------------------------------------
	void move (int x, int y, boolean bMoveFloaters) {
		m_bounds.translate (x,y);
	}

	//-----------------------------------------------------------------------------
	void pageBreakAdjust (LayoutInfo info) {
		//container views adjust their children here; a leaf has none
	}
}
