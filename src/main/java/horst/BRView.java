package horst;

/**
 * A line break: a View of zero size whose line, when it holds nothing else, takes its break
 * height.
 */
public class BRView extends View {
	int breakHeight;
	//-----------------------------------------------------------------------------
	BRView (int breakHeight) {
		super (0,0,0,0);
		this.breakHeight=breakHeight;
	}

	//-----------------------------------------------------------------------------
	int getBreakHeight () {
		return breakHeight;
	}
}
