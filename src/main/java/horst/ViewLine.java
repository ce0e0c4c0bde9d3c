package horst;

import java.awt.Rectangle;
import java.util.Vector;

/**
 * A single row of Views placed left to right from x,y. layout records the widths and bounds that
 * alignmentAdjust, move and pageBreakAdjust rely on later.
 */
public class ViewLine  {
	Vector vector;	//vector of views
	int x,y,alignment,descent,lineWidth,height,xOffset,renderedWidth,savedTargetWidth,
	    savedParentWidth;
	Rectangle bounds;
	View parent;
	//-----------------------------------------------------------------------------
	ViewLine () {
		vector = new Vector ();
		alignment=0;
		descent=0;
	}

	//-----------------------------------------------------------------------------
	void addView (View v) {
		vector.addElement (v);
	}

	//-----------------------------------------------------------------------------
	void alignmentAdjust () {
		int availSpace;
		View [] views=getViews ();
		boolean bWrappableBlock=views.length >0 && views [0].isBlockView () && views [0].isWrappable ();
		// A leading wrappable block view centres against the parent width; any other line centres
		// against the target width. For example, a target of 400 with 300 rendered gives 100
		// spare, so the line moves right by 50.
		availSpace=bWrappableBlock? savedParentWidth-renderedWidth:savedTargetWidth-renderedWidth;
		// When there is no spare space or the line overflows, it stays where it is. With an odd
		// spare width, integer halving puts the extra pixel on the right.
		if (availSpace >0)
			move (availSpace/2,0,true);

		// Needs bounds from a prior layout call.
		if (bWrappableBlock) bounds.width = savedTargetWidth;
	}

	//-----------------------------------------------------------------------------
	int findNBSPBreak  () {
		//if line is wrapped by something that is possibly wrappable (eg an NBSP, element type 101)
		//return the index to break at
		int i, sz=vector.size ();
		View testView, potentialView;
		// Scans from the end, so the break found is the last one that qualifies. A type-101 view
		// whose view two places back is also type 101 is skipped.
		for (i=sz-1; i >=0; i--) {
			testView=(View)vector.elementAt (i);
			if (testView.getElementType ()==101) {
				// A type-101 view at index 0 or 1 has nothing two places before it, so the search
				// stops with -1.
				if (i-2 < 0)
					return -1;
				potentialView=(View)vector.elementAt (i-2);
				if (potentialView.getElementType ()!=101)
					return i-2;
			}
		}
		return -1;
	}

	//-----------------------------------------------------------------------------
	int getLastView (int type) {
		//return the idx of the last NBSP View (element type 101)
		int i, sz=vector.size ();
		View testView;
		// Returns -1 when no view in the line has element type 101.
		for (i=sz-1; i >=0; i--) {
			testView=(View)vector.elementAt (i);
			if (testView.getElementType ()==101)
				return i;
		}
		return -1;
	}

	//-----------------------------------------------------------------------------
	View getLastView () {
		//return the last View in the line (eg for inspection)
		int sz=vector.size ();
		// An empty line gives null here, not an exception.
		return sz>0 ? (View)vector.elementAt (sz-1):null;
	}

	//-----------------------------------------------------------------------------
	View [] getViews () {
		//get the Views in an array (eg for layout)
		View [] viewsData=new View [vector.size ()];
		// The array is a snapshot, so removing views from the line later does not change arrays
		// already handed out.
		vector.copyInto (viewsData);
		return viewsData;
	}

	//-----------------------------------------------------------------------------
	boolean isEmpty () {
		//no views?
		return vector.size ()==0;
	}

	//-----------------------------------------------------------------------------
	Rectangle layout (int parentWidth, int targetWidth, LayoutInfo info) {
		//layout the views, respecting targetWidth in alignment
		int xPos=x, yPos=y, yAdjustment,i, maxDescent=0, maxAboveBaseline=0, rowHeight=0, layoutWidth;
		renderedWidth=0;
		// Saved for alignmentAdjust, which runs after layout and reads these values.
		savedTargetWidth=targetWidth;
		savedParentWidth=parentWidth;
		View []views=getViews ();
		View v;
		boolean bPageAdjustmentOccurred;
		Rectangle bounds=null;	//layout bounds
		// Absolute x of the left margin.
		int marginEnd=x+info.leftMargin;
		xOffset=0;	//for non-wrapping ViewArrays
		// A line holding only a BRView takes its break height. Its bounds height is rowHeight,
		// still 0 here, and renderedWidth stays 0.
		if (views.length==1 && views [0] instanceof BRView) {
			height= ((BRView)views [0]).getBreakHeight ();
			bounds= new Rectangle (x,y,0,rowHeight);
			views [0].layout (x,y,0,info);
			this.bounds=bounds;
			return bounds;
		}

		for (i=0; i < views.length; i++) {
			v=views [i];
			if (v.isContainerView())
				layoutWidth = parentWidth; //Tables do their own alignment; Block Views do it in RowView
			else
				layoutWidth = parentWidth;
			if (!v.isWrappable()) //if v (eg an FView) is not wrappable (eg a TableView or InputView)... 
				if (xPos <marginEnd) {//if x has not yet advanced to the line margin (eg in a right-aligned table)... (Note that this presumes blocks are always wrappable; the height isn't taken into account!)
					xOffset=marginEnd;
			    	xPos=xOffset;
			    	x=xOffset;
			    }
			// Each view starts where the previous one ended, so the widths add up into
			// renderedWidth.
			bounds=v.layout (xPos,yPos,layoutWidth,info);
			xPos +=bounds.width;
			renderedWidth +=bounds.width;
			maxDescent=Math.max (maxDescent,v.getDescent ());
			// The tallest bounds sets the row height, while descents are tracked apart and added
			// once at the end.
			maxAboveBaseline=Math.max (maxAboveBaseline,bounds.height);
		}
		rowHeight=maxAboveBaseline;

		//baseline-align Views of different container heights
		if (views.length > 1)
			for (i=0; i < views.length; i++)
				if ((yAdjustment=rowHeight-(v=views [i]).getBounds ().height)>0)
					v.move (0,yAdjustment,true);
		
		if (info.bPaginate) {
			bPageAdjustmentOccurred = false;
			for (i=0; i < views.length; i++) {
				v = views[i];
				// A view crossing the page break is pushed below it. A view whose minimum span
				// exceeds pageHeight cannot fit on any page, so it is left in place.
				if (!v.isContainerView() && v.m_bounds.intersects(info.pageBreak)) {
					// For example, a break at y 1000 with height 40 and a view at y 990 gives a
					// push of 50.
					yAdjustment = info.pageBreak.y + info.pageBreak.height - v.m_bounds.y;
					if (yAdjustment > 0) {
						if (v.getMinimumSpan(0) > info.pageHeight)
							continue;
						// Floaters are not moved by this push.
						v.move(0, yAdjustment, false);
						bPageAdjustmentOccurred = true;
					}
				}				
			}
			// After a push, the height runs to the lowest view bottom instead of rowHeight plus
			// descent.
			if (bPageAdjustmentOccurred) {
				//calc height: yuck
				int d;
				int biggestY = y;
				for (int j = 0; j < views.length; j++) {
					d = views[j].m_bounds.y + views[j].m_bounds.height;
					if (d > biggestY)
						biggestY = d;
				}
				this.height = biggestY - y;
			}
			else
				this.height = rowHeight + maxDescent;
			info.setPageBreak(y + this.height);
		}
		else
			this.height = rowHeight + maxDescent;

		descent=0;

		this.bounds = new Rectangle (x,y,renderedWidth,this.height); 
		info.setPageBreak(y + this.height);

		return this.bounds;
	}

	//-----------------------------------------------------------------------------
	void move (int x, int y, boolean bMoveFloaters) {
		//move this line and all views in it by x,y
		View [] views=getViews ();
		for (int i=0; i < views.length; i++)
			views [i].move (x,y, bMoveFloaters);
		// bounds comes from layout, so move must not be called before it.
		bounds.x += x;
		bounds.y += y;
	}

	//-----------------------------------------------------------------------------
	int pageBreakAdjust (LayoutInfo info) {
		//move this line and all views in it to make room for a page break
		Rectangle origBounds = new Rectangle(bounds);
		View[] views = getViews();
		int yAdjustment, i, x = origBounds.x, y = origBounds.y, d, biggestY;

		info.setPageBreak(origBounds.y);
		
		for (i=0; i < views.length; i++) {
			// Container views adjust their own children recursively. Leaf views are moved down
			// whole.
			if (!views[i].isContainerView()) {
				if (views[i].m_bounds.intersects(info.pageBreak)) {
					yAdjustment = info.pageBreak.y + info.pageBreak.height - views[i].m_bounds.y;
					if (yAdjustment > 0) {
						if (views[i].getMinimumSpan(0) > info.pageHeight)
							continue;
						views[i].move(0, yAdjustment, false);
					}
				}
			}
			else
				views[i].pageBreakAdjust(info);
		}

		//calc height: yuck
		biggestY = y;
		for (i = 0; i < views.length; i++) {
			d = views[i].m_bounds.y + views[i].m_bounds.height;
			if (d > biggestY)
				biggestY = d;
		}
		height = biggestY - y;
		bounds.setBounds(x, y, origBounds.width, height);
		// Returns how much taller the line became, never less than 0.
		return Math.max(0, bounds.height - origBounds.height);
	}

	//-----------------------------------------------------------------------------
	View removeLastView () {
		//remove the last View (to an overflow row)
		View v= (View)vector.elementAt (vector.size ()-1);
		vector.removeElementAt (vector.size ()-1);
		return v;
	}

	//-----------------------------------------------------------------------------
	View removeView (int idx) {
		//remove a View from this line
		View v=(View)vector.elementAt (idx);
		vector.removeElementAt (idx);
		return v;
	}
}
