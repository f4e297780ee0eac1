package connector2;

/**
 * Look-ahead task started by PaintPanel.weagree: prepares the computer's reply preparedreply on
 * yetanotherboard and then raises replyready, which weagree waits for.
 */
public class workfive implements Runnable {

	public void run() {
		PaintPanel.preparedreply = PaintPanel.getbestmove5(PaintPanel.yetanotherboard);
		PaintPanel.replyready = true;
	}
}
