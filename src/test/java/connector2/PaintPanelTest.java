package connector2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

public class PaintPanelTest {

	@BeforeClass
	public static void start() throws Exception {
		Player.start();
	}

	/**
	 * Sets up an empty board and its line tables the way a new game does.
	 */
	private static void newBoard(int gridx, int gridy, int inarow, boolean dropdown) {
		PaintPanel.gridx = gridx;
		PaintPanel.gridy = gridy;
		PaintPanel.inarow = inarow;
		PaintPanel.dropdown = dropdown;
		PaintPanel.rotate = false;
		Arrays.fill(PaintPanel.board, 0);
		PaintPanel.createwinarray();
	}

	/**
	 * A new 3 x 3 game with a search setting as the options pass it: 0 NegaMax, 1 plain minimax,
	 * anything else alpha-beta.
	 */
	private static PaintPanel game(int minimax) {
		MyJFrame.abort = false;
		return new PaintPanel(3, 3, false, false, 3, 6, minimax, false, false, Color.RED,
				Color.BLUE, 1, 0);
	}

	private static int[] moves() {
		int[] list = PaintPanel.MakeMoveList(PaintPanel.board);
		return Arrays.copyOfRange(list, 1, list[0] + 1);
	}

	@Test
	public void clickPlaysYourStoneAndTheComputersReply() throws Exception {
		Player.choose("TicTacToe");

		Player.click(2, 2);
		Player.waitForReply();

		assertEquals(1, PaintPanel.board[5]);
		assertEquals(1, Player.count(1));
		int[] before = PaintPanel.board.clone();
		Player.click(2, 2);
		Thread.sleep(1000);
		assertArrayEquals(before, PaintPanel.board);
	}

	@Test
	public void completingALineAnnouncesYourWinThenClearsTheBoard() throws Exception {
		Player.choose("TicTacToe");
		Player.put(1, 1, 2);
		Player.put(5, 4, 5);

		Player.click(3, 1);
		JDialog dialog = Player.dialog();

		assertEquals("you win", Player.component(dialog, JOptionPane.class).getMessage());
		assertEquals(88, PaintPanel.forceboard[1]);
		assertEquals(88, PaintPanel.forceboard[2]);
		assertEquals(88, PaintPanel.forceboard[3]);
		dialog.dispose();
		Player.waitFor(() -> Player.count(1) == 0 && Player.count(5) == 0);
		assertEquals(0, PaintPanel.forceboard[3]);
	}

	@Test
	public void searchOnATurningBoardLeavesThePositionAsItWas() throws Exception {
		Player.choose("Spin Four");
		int[] start = moves();
		Player.put(1, start[0]);
		Player.put(5, start[1]);
		MyJFrame.abort = false;
		int[] before = PaintPanel.board.clone();

		int move = Player.board().getbestmove(PaintPanel.board);

		assertArrayEquals(before, PaintPanel.board);
		assertEquals(7, PaintPanel.gridx);
		assertEquals(6, PaintPanel.gridy);
		assertTrue(Arrays.stream(moves()).anyMatch(cell -> cell == move));
	}

	@Test
	public void checkwinFindsRowsColumnsAndDiagonalsOfEachSide() {
		newBoard(7, 6, 4, true);
		int[][] lines = { { 36, 37, 38, 39 }, { 4, 11, 18, 25 }, { 1, 9, 17, 25 },
				{ 7, 13, 19, 25 } };

		for (int side : new int[] { 1, 5 })
			for (int[] line : lines) {
				Arrays.fill(PaintPanel.board, 0);
				Player.put(side, line);
				assertEquals(side, PaintPanel.checkwin(PaintPanel.board));
				PaintPanel.board[line[3]] = 0;
				assertEquals(0, PaintPanel.checkwin(PaintPanel.board));
			}
	}

	@Test
	public void checkwinGives9WhenBothSidesHoldALine() {
		newBoard(7, 6, 4, true);
		Player.put(1, 36, 37, 38, 39);
		Player.put(5, 29, 30, 31, 32);

		assertEquals(9, PaintPanel.checkwin(PaintPanel.board));
	}

	@Test
	public void checkwinReadsTheTurnedLineTableAfterAQuarterTurn() {
		newBoard(7, 6, 4, true);
		PaintPanel.gridx = 6;
		PaintPanel.gridy = 7;

		// Cells 1, 7, 13 and 19 are a column only when the board is 6 wide.
		Player.put(5, 1, 7, 13, 19);

		assertEquals(5, PaintPanel.checkwin(PaintPanel.board));
	}

	@Test
	public void withGravityOnlyTheLowestEmptyCellOfEachColumnIsAMove() {
		newBoard(7, 6, 4, true);
		Player.put(1, 36);
		// A ledge in the middle of column 3 holds a stone up as well.
		Player.put(66, 24);

		assertArrayEquals(new int[] { 17, 29, 37, 38, 39, 40, 41, 42 }, moves());
	}

	@Test
	public void withoutGravityEveryEmptyCellIsAMove() {
		newBoard(3, 3, 3, false);
		Player.put(1, 5);
		Player.put(66, 1);

		assertArrayEquals(new int[] { 2, 3, 4, 6, 7, 8, 9 }, moves());
	}

	@Test
	public void getbestmoveTakesAWinInOne() throws Exception {
		newBoard(3, 3, 3, false);
		MyJFrame.abort = false;
		Player.put(5, 1, 2);
		Player.put(1, 4, 5, 9);

		assertEquals(3, Player.board().getbestmove(PaintPanel.board));
	}

	@Test
	public void getbestmoveBlocksYourWinInOne() throws Exception {
		newBoard(3, 3, 3, false);
		MyJFrame.abort = false;
		Player.put(1, 1, 2);
		Player.put(5, 5);

		assertEquals(3, Player.board().getbestmove(PaintPanel.board));
	}

	@Test
	public void everySearchSettingTakesAWinInOneAndKnowsItIsSure() throws Exception {
		for (int minimax : new int[] { 0, 1 }) {
			PaintPanel panel = game(minimax);
			Player.put(5, 1, 2);
			Player.put(1, 4, 5, 9);

			assertEquals(3, panel.getbestmove(PaintPanel.board));
			assertTrue(PaintPanel.surelywin >= 10000000);
		}

		// The look-ahead prepares the win on the alpha-beta setting too. Its searches take the
		// side to move from depth1, which must be even for the computer's move at depth 0.
		game(5);
		Player.put(5, 7, 8);
		Player.put(1, 1, 5);
		PaintPanel.depth1 = 0;
		PaintPanel.level5 = 1500;

		assertEquals(9, PaintPanel.getbestmove5(PaintPanel.board));
	}

	@Test
	public void evaluateposWeighsAThreatByTheRowOfItsEmptyCell() {
		// You moved first on an even board: a three whose empty cell is on an even row, here the
		// bottom one, is strong for the computer and weak for you.
		newBoard(7, 6, 4, true);
		Player.put(5, 36, 37, 38);
		int mine = PaintPanel.evaluatepos(5, PaintPanel.board);
		Player.put(1, 36, 37, 38);

		assertTrue(mine > -PaintPanel.evaluatepos(5, PaintPanel.board));
	}

	@Test
	public void evaluateposCountsAStoneOncePerOpenLine() {
		newBoard(7, 6, 4, false);
		// A corner stone lies on one row, one column and one diagonal, 5 for each.
		Player.put(5, 1);

		assertEquals(15, PaintPanel.evaluatepos(5, PaintPanel.board));
	}

	@Test
	public void gravidrop2LetsStonesFallAndLedgesStay() throws Exception {
		newBoard(3, 3, 3, true);
		Player.put(1, 1);
		Player.put(66, 2);
		Player.put(5, 3);
		Player.put(1, 6);

		Player.board().gravidrop2();

		assertArrayEquals(new int[] { 0, 66, 0, 0, 0, 5, 1, 0, 1 },
				Arrays.copyOfRange(PaintPanel.board, 1, 10));
	}
}
