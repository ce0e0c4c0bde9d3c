package horst.controls.o2;

/**
 *  O2Caret : the shared blinking caret, one per JVM (see O2.getCaret)
 */
public class O2Caret implements Runnable {
	static final int BLINK_MS=500;
	Thread thread;
	volatile boolean bShown;
	//-----------------------------------------------------------------------------
	public void run () {
		//blink (show, hide) on a fixed beat while this is the caret's thread
		while (thread==Thread.currentThread ()) {
			bShown=!bShown;
			O2.sleep (BLINK_MS);
		}
	}

	//-----------------------------------------------------------------------------
	public void setThread (Thread thread) {
		this.thread=thread;
	}
}
