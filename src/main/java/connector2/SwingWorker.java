package connector2;

/**
 * Runs construct() on a background thread of its own, so a move or a search does not hold up the
 * Swing thread; interrupt() stops a running search.
 */
public abstract class SwingWorker {

	private final Thread thread = new Thread(new Runnable() {
		public void run() {
			construct();
		}
	});

	public abstract Object construct();

	public void start() {
		thread.start();
	}

	public void interrupt() {
		thread.interrupt();
	}
}
