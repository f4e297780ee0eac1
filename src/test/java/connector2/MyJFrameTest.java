/*
 * Drives the main window's menus and its Basic Options dialog through Player, and checks the
 * static PaintPanel settings they change: presets, New Game, sound, rotation and stone colours.
 * Every test shares one running program and its static state, so most tests first choose a preset
 * to avoid inheriting the options an earlier test left behind.
 */
package connector2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class MyJFrameTest {

	// A test that leaves the event thread spinning fails, as do the ones after it, instead of the
	// run hanging.
	@Rule
	public Timeout timeout = Timeout.seconds(60);

	@BeforeClass
	public static void start() throws Exception {
		Player.start();
	}

	/**
	 * The ledge count is checked twice, as the stored setting and as the number of cells holding
	 * 66, so the ledges must really have been laid.
	 */
	private static void assertGame(int gridx, int gridy, int inarow, boolean dropdown,
			boolean rotate, int obstructions) {
		assertEquals(gridx, PaintPanel.gridx);
		assertEquals(gridy, PaintPanel.gridy);
		assertEquals(inarow, PaintPanel.inarow);
		assertEquals(dropdown, PaintPanel.dropdown);
		assertEquals(rotate, PaintPanel.rotate);
		assertEquals(obstructions, PaintPanel.obstructions);
		assertEquals(obstructions, Player.count(66));
	}

	/**
	 * Turns a 3 x 2 board holding 1 66 0 / 0 0 5 with rotate() and returns its cells.
	 */
	private static int[] turn() throws Exception {
		PaintPanel.gridx = 3;
		PaintPanel.gridy = 2;
		PaintPanel.dropdown = false;
		// Clearing the whole array removes any stones left by earlier tests outside the six cells.
		Arrays.fill(PaintPanel.board, 0);
		// Cells are numbered row by row from 1, so cells 1, 2 and 6 are top left, top middle and
		// bottom right.
		Player.put(1, 1);
		Player.put(66, 2);
		Player.put(5, 6);
		// abort is cleared before rotate is called directly, just as these tests clear it before
		// calling a search directly.
		MyJFrame.abort = false;
		Player.board().rotate();
		// The copy starts at index 1 because cells are counted from 1, and it ends after cell 6.
		return Arrays.copyOfRange(PaintPanel.board, 1, 7);
	}

	@Test
	public void presetsSetUpTheirGames() throws Exception {
		Player.choose("TicTacToe");
		assertGame(3, 3, 3, false, false, 0);
		Player.choose("Gomoku");
		assertGame(15, 15, 5, false, false, 0);
		Player.choose("Connect Four");
		assertGame(7, 6, 4, true, false, 0);
		Player.choose("Spin Four");
		assertGame(7, 6, 4, true, true, 5);
	}

	@Test
	public void newGameClearsTheStonesAndKeepsTheOptions() throws Exception {
		Player.choose("Spin Four");
		Player.choose("Rotate");
		Player.choose("Connect Four");
		// A stone is played so that New Game has something to clear, and the test waits for the
		// reply so no search writes a stone after the board has been cleared.
		Player.click(1, 1);
		Player.waitForReply();
		// the most ledges the Basic Options allow on 7 x 6
		MyJFrame.obstrctions = 40;

		Player.choose("New Game");

		assertEquals(0, Player.count(1));
		assertEquals(0, Player.count(5));
		// Rotate is off because Connect Four was chosen last, and the 40 ledges set by hand are
		// laid.
		assertGame(7, 6, 4, true, false, 40);
	}

	@Test
	public void basicOptionsReachTheBoard() throws Exception {
		Player.choose("Connect Four");
		JDialog dialog = Player.open("Basic Options...");
		PaintPanel2 options = Player.component(dialog, PaintPanel2.class);
		JCheckBox gravity = Player.component(options, JCheckBox.class,
				box -> box.getText().equals("Gravity"));

		// A new width or height lays all the ledges again, each on a cell of the board.
		Player.spin(options, "Ledges", 40);
		Player.spin(options, "Width", 8);
		assertEquals(40, Player.count(66));
		Player.spin(options, "Height", 7);
		assertEquals(40, Player.count(66));
		Player.spin(options, "In a row to win", 5);
		Player.spin(options, "Ledges", 3);
		// Connect Four left gravity on, so one click turns it off.
		SwingUtilities.invokeAndWait(gravity::doClick);
		dialog.dispose();

		assertEquals(8, PaintPanel.gridx);
		assertEquals(5, PaintPanel.inarow);
		assertEquals(3, PaintPanel.obstructions);
		assertFalse(PaintPanel.dropdown);
	}

	@Test
	public void shrinkingTheBoardLeavesNewGameTheLedgesAndTheLineShown() throws Exception {
		Player.choose("Spin Four");
		JDialog dialog = Player.open("Basic Options...");
		PaintPanel2 options = Player.component(dialog, PaintPanel2.class);

		// Each new size takes as many of the 40 ledges as leave two cells free.
		Player.spin(options, "Ledges", 40);
		Player.spin(options, "Width", 3);
		// Spin Four makes the board 6 high, so 3 x 6 gives 18 cells and 16 ledges leave two free.
		assertEquals(16, Player.count(66));
		Player.spin(options, "Height", 3);
		// 3 x 3 gives 9 cells, so 7 ledges, and the line to win shrinks to 3.
		assertEquals(7, Player.count(66));
		assertEquals(3, PaintPanel.inarow);
		dialog.dispose();
		Player.choose("New Game");

		assertEquals(3, PaintPanel.inarow);
		assertEquals(7, Player.count(66));
		// Reopening the options must still work after New Game, and disposing the dialog at once
		// leaves no dialog for later tests.
		Player.open("Basic Options...").dispose();
	}

	@Test
	public void soundTurnsOffAndOn() throws Exception {
		// Sound starts on, so the first click turns it off and the second turns it back on.
		Player.choose("Sound");
		assertFalse(PaintPanel.sand);
		Player.choose("Sound");
		assertTrue(PaintPanel.sand);
	}

	@Test
	public void rotationOptionsSetWhetherAndHowTheBoardTurns() throws Exception {
		Player.choose("Spin Four");
		// Rotate turns off the rotation that Spin Four switched on.
		Player.choose("Rotate");
		int[] ledges = Player.cells(66);
		// Cells 1 to 7 are the top row, so this finds the first column whose top cell is empty,
		// which makes a click there a legal move.
		int column = 1;
		while (PaintPanel.board[column] != 0)
			column++;

		Player.click(column, 1);
		Player.waitForReply();

		assertFalse(PaintPanel.rotate);
		// The ledges have not moved, which shows that neither your move nor the reply turned the
		// board.
		assertArrayEquals(ledges, Player.cells(66));
		// With gravity the stone falls to some row, and (cell - 1) % 7 + 1 gives its column; cell
		// 38, for example, gives column 3.
		assertEquals(column, (Player.cells(1)[0] - 1) % 7 + 1);

		Player.choose("Anti-Clockwise");
		// A quarter turn anticlockwise makes the board 2 wide and 3 high: the right column 0 5
		// becomes the top row, followed by 66 0 and then 1 0, and nothing falls because gravity is
		// off.
		assertArrayEquals(new int[] { 0, 5, 66, 0, 1, 0 }, turn());
		Player.choose("180 Degrees");
		// A half turn reverses the six cells, so 1 66 0 0 0 5 becomes 5 0 0 0 66 1.
		assertArrayEquals(new int[] { 5, 0, 0, 0, 66, 1 }, turn());
	}

	@Test
	public void aboutShowsTheAboutMessage() throws Exception {
		JDialog dialog = Player.open("About");

		assertEquals("About", dialog.getTitle());
		assertTrue(((String) Player.component(dialog, JOptionPane.class).getMessage())
				.startsWith("Connector"));
		dialog.dispose();
	}

	@Test
	public void monkeysDrawTheComputersStonesInItsColour() throws Exception {
		Player.choose("Connect Four");
		Player.choose("Monkeys");
		// On 7 x 6, cell 39 is row 6, column 4, and put also sets the drawn copy so that the
		// painted image shows the stone.
		Player.put(5, 39);
		assertEquals(Color.BLUE.getRGB(), Player.colourAt(39));

		JDialog dialog = Player.open("Change Computer Color...");
		JColorChooser chooser = Player.component(dialog, JColorChooser.class);
		SwingUtilities.invokeAndWait(() -> chooser.setColor(Color.GREEN));
		JButton ok = Player.component(dialog, JButton.class, button -> button.getText().equals("OK"));
		SwingUtilities.invokeAndWait(ok::doClick);

		// The test polls until PaintPanel holds the new colour before painting the board again.
		Player.waitFor(() -> Color.GREEN.equals(PaintPanel.myrcolor));
		assertEquals(Color.GREEN.getRGB(), Player.colourAt(39));

		// Cancelling either colour dialog keeps the colours.
		Player.cancel(AnimationBanner.frame2, "Change Computer Color...");
		Player.cancel(AnimationBanner.frame2, "Change Your Color...");
		assertEquals(Color.GREEN, PaintPanel.myrcolor);
		assertEquals(Color.RED, PaintPanel.yourcolor);
		assertEquals(Color.GREEN.getRGB(), Player.colourAt(39));
	}
}
