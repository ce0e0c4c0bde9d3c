/*
 * Tests ViewLine by building lines of plain Views with fixed sizes and checking their bounds after
 * layout, with and without pagination. They also cover centring, page-break pushes and growth, and
 * the wrap-point and editing queries. The line helper sets a line's origin before adding views, so
 * layout starts from that x,y. Pagination comes from a LayoutInfo made by paging, whose break
 * rectangle is advanced by setPageBreak.
 */
package horst;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import org.junit.Test;

public class ViewLineTest {
	//-----------------------------------------------------------------------------
	static ViewLine line (int x, int y, View... views) {
		ViewLine line=new ViewLine ();
		line.x=x;
		line.y=y;
		for (View v : views)
			line.addView (v);
		return line;
	}

	//-----------------------------------------------------------------------------
	static LayoutInfo paging () {
		//pages 1000 tall with a 40 gap: the first break is at 1000..1040
		LayoutInfo info=new LayoutInfo ();
		info.bPaginate=true;
		info.pageHeight=1000;
		info.pageBreak.height=40;
		info.setPageBreak (0);
		return info;
	}

	//-----------------------------------------------------------------------------
	@Test
	public void layoutPlacesViewsOnOneBaselineAndMoves () {
		// a is 10 tall with descent 2 and b is 20 with descent 5: the taller one sets the baseline
		// at 20+20=40, so a's top drops to 30. The line is 30+40=70 wide and 20+5=25 tall.
		View a=new View (1,30,10,2), b=new View (1,40,20,5);
		ViewLine line=line (10,20,a,b);
		assertEquals (new Rectangle (10,20,70,25), line.layout (500,400,new LayoutInfo ()));
		assertEquals (new Rectangle (10,30,30,10), a.m_bounds);	//moved down to share the row
		assertEquals (new Rectangle (40,20,40,20), b.m_bounds);
		// Moving the line shifts every child by the same offset.
		line.move (5,-5,true);
		assertEquals (new Rectangle (15,15,70,25), line.bounds);
		assertEquals (new Rectangle (15,25,30,10), a.m_bounds);
	}

	//-----------------------------------------------------------------------------
	@Test
	public void layoutBranches () {
		//a line holding only a BRView takes its break height
		ViewLine br=line (0,0,new BRView (16));
		br.layout (500,400,new LayoutInfo ());
		assertEquals (16,br.height);

		//a non-wrappable view snaps to the left margin
		View table=new View (2,50,10,0) {
			boolean isWrappable () {
				return false;
			}
		};
		LayoutInfo info=new LayoutInfo ();
		info.leftMargin=25;
		ViewLine line=line (10,0,table);
		// The expected x of 35 is the line's x of 10 plus the left margin of 25, and the view
		// moves with the line.
		assertEquals (35,line.layout (500,400,info).x);
		assertEquals (35,table.m_bounds.x);
	}

	//-----------------------------------------------------------------------------
	@Test
	public void alignmentAdjustCentresWithOddSpare () {
		View a=new View (1,70,10,0);
		ViewLine line=line (0,0,a);
		// A 70-wide view with 401 to fill leaves 331 spare; half of that, with the odd pixel
		// dropped, puts it at 165.
		line.layout (500,401,new LayoutInfo ());
		line.alignmentAdjust ();
		assertEquals (165,a.m_bounds.x);
		assertEquals (165,line.bounds.x);

		//an overflowing line stays where it is
		line=line (0,0,a=new View (1,70,10,0));
		line.layout (500,60,new LayoutInfo ());
		line.alignmentAdjust ();
		assertEquals (0,a.m_bounds.x);
	}

	//-----------------------------------------------------------------------------
	@Test
	public void paginatedLayoutPushesViewsBelowTheBreak () {
		LayoutInfo info=paging ();
		assertEquals (1000,info.pageBreak.y);
		View a=new View (1,10,20,0), tall=new View (1,10,1200,0);
		ViewLine line=line (0,990,a);
		// a would span 990..1010 and so cross the break at 1000. It drops to 1040, and the line
		// grows to 1040-990+20=70. The break then moves to the next page, at 2*1000+40.
		assertEquals (70,line.layout (500,400,info).height);
		assertEquals (1040,a.m_bounds.y);
		assertEquals (2040,info.pageBreak.y);	//the next break

		//a view taller than a page stays in place
		info=paging ();
		// A 1200-tall view fits on no 1000-tall page, so pushing it below the break would not
		// help.
		line=line (0,990,tall);
		line.layout (500,400,info);
		assertEquals (990,tall.m_bounds.y);
	}

	//-----------------------------------------------------------------------------
	@Test
	public void setPageBreakFindsTheFirstBreakEndingBelowY () {
		LayoutInfo info=paging ();
		// page=1020/1040+1=1 keeps the break at 1000. For 1040, page 2 gives 2000+40. For 3119,
		// page 3 gives 3000+2*40=3080.
		info.setPageBreak (1020);	//inside the first break
		assertEquals (1000,info.pageBreak.y);
		info.setPageBreak (1040);
		assertEquals (2040,info.pageBreak.y);
		info.setPageBreak (3119);
		assertEquals (3080,info.pageBreak.y);
		// With pagination off, setPageBreak leaves the break where it was.
		info.bPaginate=false;
		info.setPageBreak (0);
		assertEquals (3080,info.pageBreak.y);
	}

	//-----------------------------------------------------------------------------
	@Test
	public void pageBreakAdjustReturnsGrowth () {
		View a=new View (1,10,20,0), b=new View (1,10,20,0);
		ViewLine line=line (0,990,a);
		// The line is laid out without pagination, then adjusted. The view crossing the break
		// drops 50, to 1040, and that growth is returned as the change in the line's height.
		line.layout (500,400,new LayoutInfo ());
		assertEquals (50,line.pageBreakAdjust (paging ()));
		assertEquals (1040,a.m_bounds.y);
		assertEquals (70,line.bounds.height);

		//a line clear of the break does not grow
		line=line (0,100,b);
		line.layout (500,400,new LayoutInfo ());
		assertEquals (0,line.pageBreakAdjust (paging ()));
	}

	//-----------------------------------------------------------------------------
	@Test
	public void wrapPointsAndEditing () {
		// Type 101 marks the NBSP views. With the NBSP at index 2, findNBSPBreak returns the index
		// two places before it, 0.
		View a=new View (1,5,5,0), b=new View (1,5,5,0), nbsp=new View (101,5,5,0), c=new View (1,5,5,0);
		ViewLine line=line (0,0,a,b,nbsp,c);
		assertEquals (0,line.findNBSPBreak ());
		assertEquals (2,line.getLastView (101));
		assertSame (c,line.getLastView ());
		View [] views=line.getViews ();
		// Each remove call returns the view it takes out; after both removals nbsp is the last
		// view.
		assertSame (c,line.removeLastView ());
		assertSame (b,line.removeView (1));
		assertEquals (4,views.length);	//a snapshot
		assertSame (nbsp,line.getLastView ());
		assertFalse (line.isEmpty ());
	}

	//-----------------------------------------------------------------------------
	@Test
	public void wrapPointsNotFound () {
		// An empty line reports every lookup as not found: null for the last view and -1 for each
		// index.
		ViewLine empty=new ViewLine ();
		assertTrue (empty.isEmpty ());
		assertNull (empty.getLastView ());
		assertEquals (-1,empty.getLastView (101));
		assertEquals (-1,empty.findNBSPBreak ());
		//an NBSP with nothing two places back
		assertEquals (-1,line (0,0,new View (1,5,5,0),new View (101,5,5,0)).findNBSPBreak ());
		//an NBSP two places after another is skipped
		assertEquals (-1,line (0,0,new View (1,5,5,0),new View (101,5,5,0),new View (1,5,5,0),new View (101,5,5,0)).findNBSPBreak ());
	}
}
