/*
 * Opens a JFrame3 options window next to the running game and checks its layout, its colour
 * dialogs and its New Game on a 2 x 2 board. The window and the game's static state are shared by
 * every test in the class.
 */
package connector2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The older options window, opened beside the started program. New Game runs last: a board too
 * small for its ledges could hold the Swing thread in an endless loop.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JFrame3Test {

	private static JFrame3 options;

	@BeforeClass
	public static void start() throws Exception {
		Player.start();
		// The window is built on the Swing thread, and invokeAndWait ensures options is set before
		// any test reads it.
		SwingUtilities.invokeAndWait(() -> options = new JFrame3());
	}

	@Test
	public void everyControlIsLaidOutWithTheMinimaxBox() throws Exception {
		// validate lays out the content pane, so each spinner and check box has been given a real
		// width.
		SwingUtilities.invokeAndWait(options::validate);

		for (Component part : options.getContentPane().getComponents())
			if (part instanceof JSpinner || part instanceof JCheckBox)
				assertTrue(part.getWidth() > 0);
		assertNotNull(Player.component(options.getContentPane(), JCheckBox.class,
				box -> box.getText().equals("minimax")));
	}

	@Test
	public void cancelledColourDialogsKeepTheColours() throws Exception {
		Player.cancel(options, "Change Your Color...");
		Player.cancel(options, "Change Computer Color...");

		// These are the colours the started program uses, and cancelling must leave them as they
		// were.
		assertEquals(Color.RED, PaintPanel.yourcolor);
		assertEquals(Color.BLUE, PaintPanel.myrcolor);
	}

	@Test(timeout = 60000)
	public void newGameOnATwoByTwoBoardLeavesTwoCellsFreeOfLedges() throws Exception {
		Player.spin(options.getContentPane(), "Width", 2);
		Player.spin(options.getContentPane(), "Height", 2);
		SwingUtilities.invokeAndWait(Player.find(options.getJMenuBar(), "New Game")::doClick);

		// Two of the four cells hold ledges and two stay free.
		assertEquals(2, Player.count(66));
		assertEquals(0, PaintPanel.board[0]);
	}
}
