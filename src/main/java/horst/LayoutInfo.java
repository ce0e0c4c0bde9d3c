package horst;

import java.awt.Rectangle;

/**
 * What layout needs beside the views: the left margin and, when paginating, the page height and
 * the next page break. Pages are pageHeight tall, each followed by a break pageBreak.height tall.
 */
public class LayoutInfo {
	int leftMargin, pageHeight;
	boolean bPaginate;
	//spans every x, so any view crossing it intersects it; its height is the gap between pages
	Rectangle pageBreak=new Rectangle (Integer.MIN_VALUE/2,0,Integer.MAX_VALUE,0);
	//-----------------------------------------------------------------------------
	void setPageBreak (int y) {
		//put pageBreak at the first break that ends below y
		if (bPaginate) {
			int page=y/(pageHeight+pageBreak.height)+1;
			pageBreak.y=page*pageHeight+(page-1)*pageBreak.height;
		}
	}
}
