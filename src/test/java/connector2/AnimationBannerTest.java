/*
 * Checks that starting the program through Player.start opens the 800 x 725 Connector window,
 * which ends the JVM when closed, with a 7 x 6 Spin Four board.
 */
package connector2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;

import org.junit.Test;

public class AnimationBannerTest {

	@Test
	public void startOpensTheConnectorWindowWithASpinFourBoard() throws Exception {
		MyJFrame frame = Player.start();

		assertTrue(frame.isVisible());
		assertEquals("Connector", frame.getTitle());
		assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
		assertEquals(800, frame.getWidth());
		assertEquals(725, frame.getHeight());
		assertNotNull(Player.board());
		assertEquals(7, PaintPanel.gridx);
		assertEquals(6, PaintPanel.gridy);
		// Cells holding 66 are ledges, and the starting board holds five of them.
		assertEquals(5, Player.count(66));
	}
}
