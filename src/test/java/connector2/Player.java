package connector2;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Drives the started program as a player does: its menu items, clicks sent to the board's own
 * mouse listener, and the dialogs the game opens, which are always closed by the test.
 */
class Player {

	/**
	 * Starts the program as the README does; each test class runs in a JVM of its own.
	 */
	static MyJFrame start() throws Exception {
		if (AnimationBanner.frame2 == null)
			AnimationBanner.main(new String[0]);
		return AnimationBanner.frame2;
	}

	/**
	 * Clicks a menu item and waits until its handler has run.
	 */
	static void choose(String text) throws Exception {
		JMenuItem item = find(AnimationBanner.frame2.getJMenuBar(), text);
		SwingUtilities.invokeAndWait(item::doClick);
	}

	/**
	 * Clicks a menu item whose handler opens a modal dialog, and returns the dialog.
	 */
	static JDialog open(String text) {
		return open(AnimationBanner.frame2, text);
	}

	static JDialog open(JFrame frame, String text) {
		JMenuItem item = find(frame.getJMenuBar(), text);
		SwingUtilities.invokeLater(item::doClick);
		return dialog();
	}

	/**
	 * Opens a colour dialog from a window's menu, cancels it and waits until its handler has run.
	 */
	static void cancel(JFrame frame, String text) throws Exception {
		JDialog dialog = open(frame, text);
		JButton cancel = component(dialog, JButton.class,
				button -> button.getText().equals("Cancel"));
		SwingUtilities.invokeAndWait(cancel::doClick);
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	/**
	 * Sets the spinner that follows a label in an options panel.
	 */
	static void spin(Container panel, String label, int value) throws Exception {
		Component[] parts = panel.getComponents();
		SwingUtilities.invokeAndWait(() -> {
			for (int part = 0; part < parts.length - 1; part++)
				if (parts[part] instanceof JLabel && ((JLabel) parts[part]).getText().equals(label))
					((JSpinner) parts[part + 1]).setValue(value);
		});
	}

	static JMenuItem find(MenuElement element, String text) {
		if (element instanceof JMenuItem && text.equals(((JMenuItem) element).getText()))
			return (JMenuItem) element;
		for (MenuElement child : element.getSubElements()) {
			JMenuItem item = find(child, text);
			if (item != null)
				return item;
		}
		return null;
	}

	/**
	 * The board panel that the window shows and that takes the clicks.
	 */
	static PaintPanel board() throws Exception {
		PaintPanel[] board = new PaintPanel[1];
		SwingUtilities.invokeAndWait(() -> board[0] = (PaintPanel) SwingUtilities
				.getDeepestComponentAt(AnimationBanner.frame2.getContentPane(), 400, 400));
		return board[0];
	}

	/**
	 * Clicks the middle of a cell, column and row counted from 1, with the cell sizes that
	 * playgameswingworker takes from the window.
	 */
	static void click(int column, int row) throws Exception {
		PaintPanel board = board();
		int circlewidth = AnimationBanner.frame2.getWidth() / (PaintPanel.gridx + 1);
		int circleheight = (AnimationBanner.frame2.getHeight() - 125) / (PaintPanel.gridy + 1);
		int x = circlewidth * column;
		int y = (int) (60 + circleheight * 0.25 + circleheight * (row - 0.5));
		SwingUtilities.invokeAndWait(() -> board.dispatchEvent(new MouseEvent(board,
				MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1, false)));
	}

	/**
	 * Paints the board into an image and returns the colour at the middle of a cell.
	 */
	static int colourAt(int cell) throws Exception {
		PaintPanel board = board();
		BufferedImage image = new BufferedImage(800, 700, BufferedImage.TYPE_INT_ARGB);
		SwingUtilities.invokeAndWait(() -> board.paint(image.getGraphics()));
		int column = (cell - 1) % PaintPanel.tempgridx;
		int row = (cell - 1) / PaintPanel.tempgridx;
		int x = (int) (PaintPanel.circlewidth * 0.5) + column * PaintPanel.circlewidth;
		int y = (int) (60 + PaintPanel.circleheight * 0.25) + row * PaintPanel.circleheight;
		return image.getRGB(x + PaintPanel.size / 2, y + PaintPanel.size / 2);
	}

	/**
	 * Waits for a modal dialog to show.
	 */
	static JDialog dialog() {
		JDialog[] dialog = new JDialog[1];
		waitFor(() -> {
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing())
					dialog[0] = (JDialog) window;
			return dialog[0] != null;
		});
		return dialog[0];
	}

	/**
	 * The first component of a type inside a container, searched depth first.
	 */
	static <T> T component(Container container, Class<T> type) {
		return component(container, type, found -> true);
	}

	static <T> T component(Container container, Class<T> type, Predicate<T> test) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child) && test.test(type.cast(child)))
				return type.cast(child);
			if (child instanceof Container) {
				T found = component((Container) child, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Waits until the computer's reply stands on the board and its move has finished.
	 */
	static void waitForReply() {
		waitFor(() -> count(5) == 1 && !PaintPanel.calculating);
	}

	/**
	 * Sets cells of the board and of the copy that paintComponent draws.
	 */
	static void put(int value, int... cells) {
		for (int cell : cells) {
			PaintPanel.board[cell] = value;
			PaintPanel.tempboard[cell] = value;
		}
	}

	/**
	 * The cells of the board that hold a value, in order.
	 */
	static int[] cells(int value) {
		return IntStream.rangeClosed(1, PaintPanel.gridx * PaintPanel.gridy)
				.filter(cell -> PaintPanel.board[cell] == value).toArray();
	}

	static int count(int value) {
		return cells(value).length;
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
