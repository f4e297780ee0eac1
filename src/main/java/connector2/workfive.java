package connector2;

/**
 * Look-ahead task started by PaintPanel.weagree: prepares the computer's reply pewe on
 * yetanotherboard and then raises pewereturn, which weagree waits for.
 */
public class workfive implements Runnable {

	public void run() {
		PaintPanel.pewe = PaintPanel.getbestmove5(PaintPanel.yetanotherboard);
		PaintPanel.pewereturn = true;
	}
}
