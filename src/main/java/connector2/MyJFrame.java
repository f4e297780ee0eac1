/*
 * Builds the game window: a menu bar with File, Options and Help menus, a set of board checkboxes
 * and spinners, and a PaintPanel added as its content. Almost every game setting lives in public
 * static fields here and in PaintPanel's static fields, so each listener updates the frame's copy,
 * constructs a new PaintPanel from the full settings list, writes selected values straight into
 * PaintPanel's statics, and then resets or refills the shared board arrays. A board is a flat int
 * array whose cells run from 1 to width*height, one row after another; 5 marks an opening piece
 * and 66 a randomly placed obstruction. Handlers that restart play first interrupt
 * PaintPanel.worker567 if PaintPanel.calculating is set and raise abort, and most of them pause
 * for a second before touching the board. The four preset items (Spin Four, TicTacToe, Connect
 * Four, Gomoku) set the spinners, checkboxes and statics together, and setting a spinner value can
 * run that spinner's own listener.
 */
package connector2;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Random;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MyJFrame extends JFrame {

	private JCheckBox myCheckbox;

	private UIManager.LookAndFeelInfo looks[];

	private JCheckBox my6Checkbox, my9Checkbox;

	public static JSpinner mySpinner, my2Spinner;

	public static JProgressBar myProgressBar;

	private JCheckBoxMenuItem styleItems[];

	private FlowLayout layout;

	private Container container;

	/**
	 * Board width in cells, passed as the first PaintPanel constructor argument; the width spinner
	 * keeps it between 2 and 19, and the presets set it to 7, 3 or 15.
	 */
	public static int val = 7;

	/**
	 * Board height in cells, held to the same 2 to 19 range by the height spinner and set to 6, 3
	 * or 15 by the presets.
	 */
	public static int val2 = 6;

	/**
	 * Pieces in a row needed to win. The width and height listeners clamp it to max(val, val2), so
	 * a value of 7 on a 5 by 3 board drops to 5.
	 */
	public static int inrow = 4;

	public static Color oldcolor;

	/**
	 * Search level passed to PaintPanel and copied to PaintPanel.depth1 by the presets; the level
	 * spinner allows 1 to 100, Spin Four and Connect Four use 6 and Gomoku 26.
	 */
	public static int dpt = 6;

	/**
	 * Raised by every handler that restarts play, right next to interrupting a running search; no
	 * code in this class lowers it again.
	 */
	public static boolean abort = false;

	public static boolean sound = true;

	/**
	 * The minimax checkbox flips this between 5 and 0; any other value would be set back to 5 on
	 * the next click.
	 */
	public int minimax = 5;

	private static double startTime3, finishTime3;

	public static boolean rtate = true;

	/**
	 * Sound flag, flipped by the Sound menu item and mirrored into PaintPanel.sand.
	 */
	public static boolean sand = true;

	public static boolean monkey = false;

	public static boolean butterfly = false;

	/**
	 * Gravity flag. When set, an opening piece goes to the middle of the bottom row instead of the
	 * middle of the board; it is copied to PaintPanel.dropdown.
	 */
	public static boolean dropper = true;

	/**
	 * Number of obstruction cells asked for, passed as the last PaintPanel constructor argument;
	 * Spin Four sets 5, the other presets 0.
	 */
	public static int obstrctions = 5;

	public static boolean strtfirst = false;

	public boolean plyitself = false;

	public static Color youcolor = Color.RED;

	public static Color mycolor = Color.BLUE;

	/**
	 * Sized 500 so every grid the spinners allow fits, since 19 by 19 uses cells 1 to 361; slot 0
	 * is never a board cell. At the end of the constructor this field is pointed at
	 * PaintPanel.board, so from then on both names clear the same array.
	 */
	public static int frameboard[] = new int[500];

	public JRadioButtonMenuItem rotations[];

	public ButtonGroup rotationButtonGroup;

	public JRadioButtonMenuItem angles[];

	public ButtonGroup rotation2ButtonGroup;

	/**
	 * Starts at PI/2, but selecting the first angle item during construction makes RotationHandler
	 * store 1.0, and 2.0 is stored for the second item.
	 */
	public static double rtateangle = Math.PI / 2;

	/**
	 * Static loop index used by the Spin Four handler when it clears old obstructions, because a
	 * local named count hides it there.
	 */
	private static int count = 0;

	/**
	 * Together with startgridy, bounds the constructor's first clearing loop to cells 0 to 42 of
	 * frameboard.
	 */
	private static int startgridx = 7;

	private static int startgridy = 6;

	public static int jframewidth, jframeheight;

	public JButton Button;

	public static Image VBuffer;

	public static Graphics VContext;

	/**
	 * Builds every menu, checkbox and spinner and attaches their listeners before adding the first
	 * PaintPanel. The radio items' setSelected calls already fire ItemHandler and RotationHandler,
	 * so clockwise is set and a PaintPanel is added during construction.
	 */
	public MyJFrame() {
		super("Connector");

		// Records the frame's size at this point in construction, before this code sets any size
		// on the frame.
		jframewidth = getWidth();
		jframeheight = getHeight();

		// Clears cells 0 through 7*6 = 42 inclusive; this runs before frameboard is pointed at
		// PaintPanel.board, so it touches only the frame's own array.
		for (int count = 0; count <= startgridx * startgridy; count++)
			frameboard[count] = 0;

		// Its listener, attached further down, shows the options panel built once in this
		// constructor.
		JButton Button = new JButton("Board Options");

		// setting up the first main menu with its menu items

		JMenu fileMenu = new JMenu("File");
		fileMenu.setMnemonic('F');

		// creating menu items and adding them to file menu
		JMenuItem newGameItem = new JMenuItem("New Game");
		newGameItem.setMnemonic('n');
		fileMenu.add(newGameItem);

		newGameItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				// A running search is interrupted and abort raised before the board is reset. The
				// sleep runs on the Swing event thread, so the whole window stays unresponsive for
				// that second.
				if (PaintPanel.calculating)
					PaintPanel.worker567.interrupt();

				abort = true;

				try {

					Thread.sleep(1000);
					repaint();

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// In this handler the new PaintPanel is used only for its text field; the pieces
				// live in PaintPanel's static arrays, which are reset below.
				PaintPanel paintPanel = new PaintPanel(val, val2, dropper,
						strtfirst, inrow, dpt, minimax, plyitself, rtate,
						youcolor, mycolor, rtateangle, obstrctions);

				PaintPanel.interval = 0;

				// setting colors
				PaintPanel.myrcolor = mycolor;

				PaintPanel.yourcolor = youcolor;

				PaintPanel.rotbreak = true;

				// Cells 1 to 499 are zeroed whatever the grid size, so a smaller board never keeps
				// pieces or obstructions from a larger one.
				for (int x = 1; x <= 499; x++) {
					frameboard[x] = 0;
					PaintPanel.board[x] = 0;
					PaintPanel.tempboard[x] = 0;
				} // initializing the boards for new game

				PaintPanel.gridx = val;
				PaintPanel.gridy = val2;
				PaintPanel.dropdown = dropper;
				PaintPanel.startfirst = strtfirst;
				// opening move in the middle of the bottom row (gravity on)
				if (strtfirst && dropper) {
					// Bottom row, middle column: on 7 by 6 the cell is 7*(6-1) + 7/2 + 1 = 35 + 3
					// + 1 = 39, and board and tempboard both get the 5.
					PaintPanel.board[PaintPanel.gridx * (PaintPanel.gridy - 1)
							+ PaintPanel.gridx / 2 + 1] = 5;
					PaintPanel.tempboard[PaintPanel.gridx
							* (PaintPanel.gridy - 1) + PaintPanel.gridx / 2 + 1] = 5;
				}

				// opening move in the middle of the board (gravity off)
				if (strtfirst && !dropper) {
					// Middle row, middle column: on 7 by 6 the cell is 7*(6/2) + 3 + 1 = 25.
					PaintPanel.board[PaintPanel.gridx * (PaintPanel.gridy / 2)
							+ PaintPanel.gridx / 2 + 1] = 5;
					PaintPanel.tempboard[PaintPanel.gridx
							* (PaintPanel.gridy / 2) + PaintPanel.gridx / 2
							+ 1] = 5;
				}

				// moving ledges
				Random randomNumbers1 = new Random();

				int rands1 = 1;

				int count = 1;

				// putting obstructions randomly on the map

				if (!(PaintPanel.obstructions < 1)) {

					// Obstructions are placed only when the count is at least 1 and at most
					// gridx*gridy - 2, which leaves at least two free cells so the redraw loop
					// always finds empty ones; on 7 by 6 up to 40 fit.
					if (!(PaintPanel.obstructions > PaintPanel.gridx
							* PaintPanel.gridy - 2))
						do {
							// nextInt(n) + 1 draws a cell from 1 to gridx*gridy. An occupied
							// cell is simply redrawn, so the loop ends only after exactly the
							// requested number of new 66 cells exist.
							rands1 = randomNumbers1.nextInt(PaintPanel.gridx
									* PaintPanel.gridy) + 1;

							if (PaintPanel.board[rands1] == 0) { // checks to see
							// if spot is
							// taken
							// currently
								PaintPanel.board[rands1] = 66;
								PaintPanel.tempboard[rands1] = 66;

								count++;
							}
							repaint();
						} while (count <= PaintPanel.obstructions);
					// randomly puts ledges
				}

				// Blanks the status field and clears its background so no message from the
				// previous game stays shown.
				paintPanel.myTextfield.setText("                  ");
				paintPanel.myTextfield.setBackground(null);

				// Cleared after the board is rebuilt, so the new game starts with no search marked
				// as running.
				PaintPanel.calculating = false;
				invalidate();

				repaint();

			}
		}

		);

		// Ends the whole JVM with status 0 without asking.
		final JMenuItem exitItem = new JMenuItem("Exit");

		exitItem.setMnemonic('x'); // set shortcut to 'x'

		fileMenu.add(exitItem); // add exit item to file menu

		// add action listener for exit item

		exitItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				System.exit(0);

			}

		});

		JMenuBar bar = new JMenuBar(); // create menu bar

		setJMenuBar(bar);

		bar.add(fileMenu); // adding file menu to menu bar

		JMenu optionsMenu = new JMenu("Options");

		optionsMenu.setMnemonic('o');

		bar.add(optionsMenu); // adding Options menu to menu bar

		JMenu helpMenu = new JMenu("Help");

		helpMenu.setMnemonic('h');

		bar.add(helpMenu); // adding Help menu to menu bar

		JMenuItem aboutItem = new JMenuItem("About");

		aboutItem.setMnemonic('A');
		newGameItem.setMnemonic('n');

		helpMenu.add(aboutItem); // adding aboutItem to the help menu

		aboutItem.addActionListener(

		new ActionListener() // anonymous inner class

				{

					// display message dialog when user selects About...

					public void actionPerformed(ActionEvent event)

					{

						JOptionPane.showMessageDialog(MyJFrame.this,

								"Connector \251 Alex Sample 2006 \n\n For Jamie & Robin\n",

								"About", JOptionPane.PLAIN_MESSAGE);

					}

				}

		); // end call to addActionListener

		// this sets up the rest of the main menu items

		JMenuItem

		ConnectorItem = new JMenuItem("Spin Four");

		ConnectorItem.setMnemonic('S');

		optionsMenu.add(ConnectorItem);

		JMenuItem

		TicTacToeItem = new JMenuItem("TicTacToe");

		TicTacToeItem.setMnemonic('T');

		optionsMenu.add(TicTacToeItem);

		JMenuItem

				ConnectFourItem = new JMenuItem("Connect Four");

		optionsMenu.add(ConnectFourItem);

		ConnectFourItem.setMnemonic('F');

		JMenuItem

				GomokuItem = new JMenuItem("Gomoku");

		GomokuItem.setMnemonic('G');

		optionsMenu.add(GomokuItem);

		optionsMenu.addSeparator();

		JMenuItem

				BasicOptionsItem = new JMenuItem("Basic Options...");

		optionsMenu.add(BasicOptionsItem);

		JMenu OptionsItem = new JMenu("More Options...");

		optionsMenu.add(OptionsItem);

		OptionsItem.addSeparator();

		// Starts ticked to match sand, which starts true; its listener flips sand rather than
		// reading the tick.
		JCheckBoxMenuItem Sound = new JCheckBoxMenuItem("Sound");
		Sound.setSelected(true);
		OptionsItem.add(Sound);
		OptionsItem.addSeparator();

		// Only one of Circles, Monkeys and Butterflies can be selected at a time; Circles starts
		// selected, matching monkey and butterfly both starting false.
		ButtonGroup bg = new ButtonGroup();

		JRadioButtonMenuItem Circle = new JRadioButtonMenuItem("Circles", true);

		OptionsItem.add(Circle);

		JRadioButtonMenuItem Monkey = new JRadioButtonMenuItem("Monkeys", false);

		OptionsItem.add(Monkey);

		JRadioButtonMenuItem Butterfly = new JRadioButtonMenuItem("Butterflies",
				false);
		Butterfly.setSelected(false);

		OptionsItem.add(Butterfly);

		bg.add(Monkey);
		bg.add(Circle);
		bg.add(Butterfly);

		OptionsItem.addSeparator();

		JMenuItem YouColors = new JMenuItem("Change Your Color...");

		OptionsItem.add(YouColors);

		JMenuItem MyColors = new JMenuItem("Change Computer Color...");
		OptionsItem.add(MyColors);

		JMenu OptionsItem2 = new JMenu("Rotation Options...");

		OptionsItem2.setMnemonic('R');

		OptionsItem.add(OptionsItem2);

		// Starts ticked to match rtate starting true.
		JCheckBoxMenuItem RotateItem = new JCheckBoxMenuItem("Rotate");

		RotateItem.setSelected(true);
		OptionsItem2.add(RotateItem);

		OptionsItem2.addSeparator();

		String rotationnames[] = { "Clockwise", "Anti-Clockwise" };
		String rotation2names[] = { "90 Degrees", "180 Degrees" };

		// create an instance of the inner class to use its ItemListener

		// event handlers

		ItemHandler itemHandler = new ItemHandler();

		// Direction items share one ButtonGroup and one ItemHandler; selecting the first item
		// below, after the handler is attached, fires ItemHandler and sets PaintPanel.clockwise to
		// true.
		rotations = new JRadioButtonMenuItem[rotationnames.length];

		rotationButtonGroup = new ButtonGroup(); // manages radio buttons

		// create radio button menu items for rotation directions and

		// register their event handlers

		for (int count = 0; count < rotationnames.length; count++) {

			rotations[count] = new JRadioButtonMenuItem(rotationnames[count]);

			OptionsItem2.add(rotations[count]); // add item to menu

			rotationButtonGroup.add(rotations[count]); // add item to button

			// group

			rotations[count].addItemListener(itemHandler); // add handler

		} // end for

		// TURNS IT ON:

		rotations[0].setSelected(true);

		OptionsItem2.addSeparator();

		// Angle items share one ButtonGroup and RotationHandler; selecting the first one below
		// fires the handler, which stores 1.0 in rtateangle and adds a PaintPanel to the frame
		// while the constructor is still running.
		angles = new JRadioButtonMenuItem[rotation2names.length];

		rotation2ButtonGroup = new ButtonGroup(); // manages radio buttons

		// create radio button menu items for rotation angles and

		// register their event handlers

		RotationHandler rotationHandler = new RotationHandler();

		for (int count = 0; count < rotation2names.length; count++) {

			angles[count] = new JRadioButtonMenuItem(rotation2names[count]);

			OptionsItem2.add(angles[count]); // add item to menu

			rotation2ButtonGroup.add(angles[count]); // add item to button

			// group

			angles[count].addItemListener(rotationHandler); // add handler

		} // end for

		// TURNS IT ON:

		angles[0].setSelected(true);

		// Create the checkboxes

		JCheckBox myCheckbox = new JCheckBox("Gravity"); // checks if gravity is on or not
		JCheckBox my1Checkbox = new JCheckBox(" I Move First"); // you move first
		JCheckBox my2Checkbox = new JCheckBox("minimax"); // toggles minimax
		JCheckBox my9Checkbox = new JCheckBox("Rotate"); // rotate board or not

		JLabel mailabel = new JLabel("Width");
		JLabel mailabel2 = new JLabel("Height");
		JLabel mailabel3 = new JLabel("Level");
		JLabel mailabel4 = new JLabel("In a row to win");
		JLabel mailabel5 = new JLabel("Ledges");

		// Gravity and Rotate start ticked to match dropper and rtate, which both start true.
		myCheckbox.setSelected(true);
		my9Checkbox.setSelected(true);

		// Create the Spinners

		JSpinner mySpinner = new JSpinner();
		JSpinner my2Spinner = new JSpinner();
		JSpinner my3Spinner = new JSpinner();
		JSpinner my4Spinner = new JSpinner();
		JSpinner my5Spinner = new JSpinner();

		// colors of spinners

		mySpinner.setFont(new Font("Dialog", Font.BOLD, 15));
		my2Spinner.setFont(new Font("Dialog", Font.BOLD, 15));

		mySpinner.setEnabled(true);
		my2Spinner.setEnabled(true);

		my3Spinner.setBackground(Color.BLACK);
		my4Spinner.setBackground(Color.BLACK);

		my3Spinner.setForeground(Color.YELLOW);
		my4Spinner.setForeground(Color.YELLOW);

		my3Spinner.setFont(new Font("Dialog", Font.BOLD, 15));
		my4Spinner.setFont(new Font("Dialog", Font.BOLD, 15));
		my3Spinner.setEnabled(true);
		my4Spinner.setEnabled(true);

		// One fixed 40 by 25 size is used as minimum, preferred and maximum, so the width, height,
		// level and in-a-row spinners neither grow nor shrink with the layout.
		Dimension d = new Dimension(40, 25);

		mySpinner.setMinimumSize(d);
		mySpinner.setPreferredSize(d);
		mySpinner.setMaximumSize(d);
		my2Spinner.setMinimumSize(d);
		my2Spinner.setPreferredSize(d);
		my2Spinner.setMaximumSize(d);

		// set up spinner width
		final SpinnerNumberModel mySpinnerModel = new SpinnerNumberModel(
				7, 2, 19, 1);
		// Width model: starts at 7 and steps by 1 from 2 to 19. The width listener reads this same
		// model object, which no code replaces.
		mySpinner.setModel(mySpinnerModel);

		// set up spinner height
		final SpinnerNumberModel my2SpinnerModel = new SpinnerNumberModel(
				6, 2, 19, 1);
		// Height model: starts at 6, range 2 to 19.
		my2Spinner.setModel(my2SpinnerModel);

		// spinner level

		my3Spinner.setMinimumSize(d);
		my3Spinner.setPreferredSize(d);
		my3Spinner.setMaximumSize(d);

		my3Spinner.setMinimumSize(d);
		my3Spinner.setPreferredSize(d);
		my3Spinner.setMaximumSize(d);

		final SpinnerNumberModel my3SpinnerModel = new SpinnerNumberModel(
				5, 1, 100, 1);
		// Level model: starts at 5, range 1 to 100; moving it only changes dpt.
		my3Spinner.setModel(my3SpinnerModel);

		// spinner in a row to win

		my4Spinner.setMinimumSize(d);
		my4Spinner.setPreferredSize(d);
		my4Spinner.setMaximumSize(d);

		my4Spinner.setMinimumSize(d);
		my4Spinner.setPreferredSize(d);
		my4Spinner.setMaximumSize(d);

		final SpinnerNumberModel my4SpinnerModel = new SpinnerNumberModel(
				4, 2, Math.max(val, val2), 1);

		// The in-a-row bound starts at max(7, 6) = 7. Other listeners swap in new models, so this
		// spinner's own listener reads the spinner's value rather than any one model.
		my4Spinner.setModel(my4SpinnerModel);

		// Width change: clamps inrow, swaps in an in-a-row model with the new bound, clears the
		// board and scatters fresh obstructions.
		mySpinner.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {

				val = ((Number) mySpinnerModel.getValue()).intValue();

				// Example: inrow 7, width reduced to 5 with height 6 gives max 6, so inrow becomes
				// 6 and the new model starts there.
				if (inrow > Math.max(val, val2))
					inrow = Math.max(val, val2);

				// spinner in a row
				final SpinnerNumberModel my4SpinnerModel = new SpinnerNumberModel(
						inrow, 2, Math.max(val, val2), 1);

				my4Spinner.setModel(my4SpinnerModel);

				// The clearing loop below is bounded by PaintPanel.gridx * gridy as they are after
				// this construction and before the reassignment to val and val2 further down.
				PaintPanel paintPanel = new PaintPanel(val, val2, dropper,
						strtfirst, inrow, dpt, minimax, plyitself, rtate,
						youcolor, mycolor, rtateangle, obstrctions);
				// PANEL FOR DRAWING

				for (int x = 1; x <= PaintPanel.gridx * PaintPanel.gridy; x++) {
					frameboard[x] = 0;
					PaintPanel.board[x] = 0;
					PaintPanel.tempboard[x] = 0;

				} // initializing the boards for new game

				PaintPanel.gridx = val;
				PaintPanel.gridy = val2;

				// moving ledges
				Random randomNumbers1 = new Random();

				int rands1 = 1;

				int count = 1;

				// putting obstructions randomly on the map

				if (!(PaintPanel.obstructions < 1)) {

					if (!(PaintPanel.obstructions > PaintPanel.gridx
							* PaintPanel.gridy - 2))
						do {
							// Same draw-and-retry placement as in New Game, drawing cells 1 to
							// gridx*gridy.
							rands1 = randomNumbers1.nextInt(PaintPanel.gridx
									* PaintPanel.gridy) + 1;
							if (PaintPanel.board[rands1] == 0) { // checks to see
							// if spot is
							// taken
							// currently
								PaintPanel.board[rands1] = 66;
								PaintPanel.tempboard[rands1] = 66;
								count++;
							}
							repaint();
						} while (count <= PaintPanel.obstructions);
					// randomly puts ledges
				}

				PaintPanel.interval = 0;

				PaintPanel.rotbreak = true;

				invalidate();
				repaint();

			}

		});

		// Level change: only dpt is updated and a PaintPanel is built with it; the board is left
		// as it is.
		my3Spinner.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {

				dpt = ((Number) my3SpinnerModel.getValue()).intValue();

				PaintPanel paintPanel = new PaintPanel(val, val2, dropper,
						strtfirst, inrow, dpt, minimax, plyitself, rtate,
						youcolor, mycolor, rtateangle, obstrctions);

				PaintPanel.interval = 0;

				PaintPanel.rotbreak = true;

				invalidate();
				repaint();

			}

		});

		my4Spinner.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {

				// Read from the spinner itself because the width, height and preset handlers keep
				// replacing its model.
				inrow = ((Number) my4Spinner.getValue()).intValue();

				// Prints the new value to standard output each time it changes.
				System.out.println(inrow);

				PaintPanel paintPanel = new PaintPanel(val, val2, dropper,
						strtfirst, inrow, dpt, minimax, plyitself, rtate,
						youcolor, mycolor, rtateangle, obstrctions);

				PaintPanel.interval = 0;

				PaintPanel.rotbreak = true;

				invalidate();
				repaint();
			}

		});

		// Height change: same steps as the width listener, and it also adds the new PaintPanel to
		// the frame.
		my2Spinner.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {

				val2 = ((Number) my2SpinnerModel.getValue()).intValue();

				if (inrow > Math.max(val, val2))
					inrow = Math.max(val, val2);

				// spinner in a row
				final SpinnerNumberModel my4SpinnerModel = new SpinnerNumberModel(
						inrow, 2, Math.max(val, val2), 1);

				my4Spinner.setModel(my4SpinnerModel);

				PaintPanel paintPanel = new PaintPanel(val, val2, dropper,
						strtfirst, inrow, dpt, minimax, plyitself, rtate,
						youcolor, mycolor, rtateangle, obstrctions);

				for (int x = 1; x <= PaintPanel.gridx * PaintPanel.gridy; x++) {
					frameboard[x] = 0;
					PaintPanel.board[x] = 0;
					PaintPanel.tempboard[x] = 0;
				} // initializing the boards for new game

				// moving ledges
				Random randomNumbers1 = new Random();

				int rands1 = 1;

				int count = 1;

				// putting obstructions randomly on the map

				if (!(PaintPanel.obstructions < 1)) {

					if (!(PaintPanel.obstructions > PaintPanel.gridx
							* PaintPanel.gridy - 2))
						do {
							rands1 = randomNumbers1.nextInt(PaintPanel.gridx
									* PaintPanel.gridy) + 1;
							if (PaintPanel.board[rands1] == 0) { // checks to see
							// if spot is
							// taken
							// currently
								PaintPanel.board[rands1] = 66;
								PaintPanel.tempboard[rands1] = 66;
								count++;
							}
							repaint();
						} while (count <= PaintPanel.obstructions);
					// randomly puts ledges
				}

				PaintPanel.interval = 0;

				PaintPanel.rotbreak = true;

				add(paintPanel);

				invalidate();
				repaint();

			}

		});

		// first check box
		myCheckbox.addItemListener(new ItemListener() { // gravity
			public void itemStateChanged(ItemEvent event) {

				// Flipped rather than read from the box; each change of state fires one event, so
				// the flag follows the tick as long as both start equal.
				if (!dropper)
					dropper = true;
				else
					dropper = false;

				PaintPanel paintPanel = new PaintPanel(val, val2, dropper,
						strtfirst, inrow, dpt, minimax, plyitself, rtate,
						youcolor, mycolor, rtateangle, obstrctions);
				// Copied directly because the new PaintPanel is not added to the frame in this
				// handler.
				PaintPanel.dropdown = dropper;
				PaintPanel.interval = 0;
				PaintPanel.rotbreak = true;

				invalidate();
				repaint();

			}
		});

		// move first check box

		my1Checkbox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {

				// Flipped on every event; this box starts clear and strtfirst starts false, so the
				// two stay in step.
				if (strtfirst)
					strtfirst = false;
				else
					strtfirst = true;

				PaintPanel paintPanel = new PaintPanel(val, val2, dropper,
						strtfirst, inrow, dpt, minimax, plyitself, rtate,
						youcolor, mycolor, rtateangle, obstrctions);

				PaintPanel.interval = 0;

				PaintPanel.rotbreak = true;

				invalidate();
				repaint();

			}

		});

		RotateItem.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				if (PaintPanel.calculating)
					PaintPanel.worker567.interrupt();

				abort = true;

				try {

					Thread.sleep(1000);
					repaint();

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// The flip is overwritten just below by the menu item's tick, so rtate always ends
				// up equal to RotateItem.isSelected().
				if (rtate)
					rtate = false;
				else
					rtate = true;

				if (RotateItem.isSelected())
					rtate = true;
				else
					rtate = false;

				PaintPanel paintPanel = new PaintPanel(val, val2, dropper,
						strtfirst, inrow, dpt, minimax, plyitself, rtate,
						youcolor, mycolor, rtateangle, obstrctions);
				PaintPanel.interval = 0;
				PaintPanel.rotbreak = true;

				// Mirrored into PaintPanel.rotate so the panel follows the new choice.
				if (rtate)
					PaintPanel.rotate = true;
				else
					PaintPanel.rotate = false;

				invalidate();
				repaint();

			}

		});

		Sound.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				// Flipped per event, then copied to PaintPanel.sand.
				if (sand)
					sand = false;
				else
					sand = true;

				if (sand)
					PaintPanel.sand = true;
				else
					PaintPanel.sand = false;

				invalidate();
				repaint();

			}

		});

		Monkey.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				// The ButtonGroup fires one event for the newly selected item and one for the item
				// it deselects, so each handler checks isSelected.
				if (Monkey.isSelected()) {
					monkey = true;

				} else
					monkey = false;

				if (monkey)
					PaintPanel.monkey = true;
				else
					PaintPanel.monkey = false;

				invalidate();
				repaint();
			}

		});

		Circle.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {

				// Choosing Circles clears both flags in this frame; the monkey flag is then copied
				// to PaintPanel.monkey.
				if (Circle.isSelected()) {

					monkey = false;
					butterfly = false;

				}

				if (monkey)
					PaintPanel.monkey = true;
				else
					PaintPanel.monkey = false;

				invalidate();
				repaint();
			}

		});

		Butterfly.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				// Choosing Butterflies also clears monkey in this frame; butterfly is then copied
				// to PaintPanel.butterfly.
				if (Butterfly.isSelected()) {
					butterfly = true;
					monkey = false;
				} else
					butterfly = false;

				if (butterfly)
					PaintPanel.butterfly = true;
				else
					PaintPanel.butterfly = false;

				invalidate();
				repaint();
			}

		});

		// minimax check box

		my2Checkbox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				// Switches between 5 and 0; the new value goes into the PaintPanel constructed
				// next.
				if (minimax == 5) {
					minimax = 0;
				} else {
					minimax = 5;
				}

				PaintPanel paintPanel = new PaintPanel(val, val2, dropper,
						strtfirst, inrow, dpt, minimax, plyitself, rtate,
						youcolor, mycolor, rtateangle, obstrctions);
				PaintPanel.interval = 0;

				PaintPanel.rotbreak = true;

				invalidate();
				repaint();

			}

		});

		my9Checkbox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				if (PaintPanel.calculating)
					PaintPanel.worker567.interrupt();

				abort = true;

				// rtate is flipped per event, and PaintPanel.rotate first follows rtate and is
				// then overwritten from the box's own tick just below.
				if (rtate)
					rtate = false;
				else
					rtate = true;

				PaintPanel paintPanel = new PaintPanel(val, val2, dropper,
						strtfirst, inrow, dpt, minimax, plyitself, rtate,
						youcolor, mycolor, rtateangle, obstrctions);

				PaintPanel.interval = 0;

				PaintPanel.rotbreak = true;

				if (rtate)
					PaintPanel.rotate = true;
				else
					PaintPanel.rotate = false;

				if (my9Checkbox.isSelected())
					PaintPanel.rotate = true;
				else
					PaintPanel.rotate = false;

				invalidate();
				repaint();

			}

		});

		ConnectorItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)

			{
				// Spin Four preset: 7 by 6, four in a row, level 6, gravity and rotation on, five
				// obstructions.
				if (PaintPanel.calculating)
					PaintPanel.worker567.interrupt();

				inrow = 4;

				abort = true;

				try {

					Thread.sleep(1000);
					repaint();

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// setSelected fires the gravity listener only if the tick actually changes, which
				// flips dropper; dropper is then set to true outright further down.
				myCheckbox.setSelected(true);

				// spinner in a row
				final SpinnerNumberModel my4SpinnerModel = new SpinnerNumberModel(
						4, 2, 7, 1);

				// New in-a-row model at 4 within 2 to 7, matching the 7 by 6 board.
				my4Spinner.setModel(my4SpinnerModel);
				my4Spinner.setValue(4);

				// These setValue calls run the width and height listeners only when the value
				// differs, and those listeners scatter obstructions of their own; the board is
				// wiped again below.
				mySpinner.setValue(7);
				my2Spinner.setValue(6);

				my5Spinner.setValue(5);

				myCheckbox.setSelected(true);
				my9Checkbox.setSelected(true);
				RotateItem.setSelected(true);

				// The statics are reassigned after the spinner calls, so they hold the preset
				// values whatever the listeners did.
				val = 7;
				val2 = 6;

				inrow = 4;

				dpt = 6;

				dropper = true;

				rtate = true;

				obstrctions = 5;

				PaintPanel paintPanel = new PaintPanel(val, val2, dropper,
						strtfirst, inrow, dpt, minimax, plyitself, rtate,
						youcolor, mycolor, rtateangle, obstrctions);

				PaintPanel.rotbreak = true;

				// Wipes cells 1 to 499 before PaintPanel's grid statics are set to 7 by 6.
				for (int x = 1; x <= 499; x++) {
					frameboard[x] = 0;
					PaintPanel.board[x] = 0;
					PaintPanel.tempboard[x] = 0;
				} // initializing the boards for new game

				invalidate();
				repaint();

				// PaintPanel's statics are written directly, so the next search and repaint use
				// the preset even though the new panel is not added.
				PaintPanel.depth1 = dpt;
				PaintPanel.dropdown = true;
				PaintPanel.rotbreak = true;
				PaintPanel.rotate = true;
				PaintPanel.gridx = 7;
				PaintPanel.gridy = 6;
				PaintPanel.inarow = 4;
				PaintPanel.obstructions = 5;

				// Same opening cells as New Game: 39 with gravity, 25 without.
				if (strtfirst && dropper) {
					PaintPanel.board[PaintPanel.gridx * (PaintPanel.gridy - 1)
							+ PaintPanel.gridx / 2 + 1] = 5;
					PaintPanel.tempboard[PaintPanel.gridx
							* (PaintPanel.gridy - 1) + PaintPanel.gridx / 2 + 1] = 5;
				}
				if (strtfirst && !dropper) {
					PaintPanel.board[PaintPanel.gridx * (PaintPanel.gridy / 2)
							+ PaintPanel.gridx / 2 + 1] = 5;
					PaintPanel.tempboard[PaintPanel.gridx
							* (PaintPanel.gridy / 2) + PaintPanel.gridx / 2
							+ 1] = 5;
				}

				paintPanel.myTextfield.setText("                  ");
				paintPanel.myTextfield.setBackground(null);

				PaintPanel.surelywin = 0;
				PaintPanel.surelywin = 0;

				Random randomNumbers1 = new Random();

				int rands1 = 1;

				int count = 1;

				// putting obstructions randomly on the map

				if (!(PaintPanel.obstructions < 1)) {

					if (!(PaintPanel.obstructions > PaintPanel.gridx
							* PaintPanel.gridy - 2)) {

						// removing the old ledges
						for (MyJFrame.count = 1; MyJFrame.count <= PaintPanel.gridx
								* PaintPanel.gridy; MyJFrame.count++) {
							if (PaintPanel.board[MyJFrame.count] == 66) {
								PaintPanel.board[MyJFrame.count] = 0;
							}

						}

						// Reset to 1 so exactly PaintPanel.obstructions new cells are placed, five
						// for this preset.
						count = 1;

						PaintPanel.calculating = false;

						do {

							rands1 = randomNumbers1.nextInt(PaintPanel.gridx
									* PaintPanel.gridy) + 1;

							if (PaintPanel.board[rands1] == 0) {
								// checks to see if spot is taken
								// currently
								PaintPanel.board[rands1] = 66;
								PaintPanel.tempboard[rands1] = 66;
								count++;
							}
							repaint();
						} while (count <= PaintPanel.obstructions);

					}
				}

			}

		}

		);

		// Connect Four preset: 7 by 6, four in a row, level 6, gravity on, rotation off, no
		// obstructions; here abort and the pause come before the interrupt.
		ConnectFourItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)

			{
				abort = true;

				try {

					Thread.sleep(1000);
					repaint();

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (PaintPanel.calculating)
					PaintPanel.worker567.interrupt();

				inrow  = 4;

				myCheckbox.setSelected(true);

				// spinner in a row
				final SpinnerNumberModel my4SpinnerModel = new SpinnerNumberModel(
						4, 2, 7, 1);

				my4Spinner.setModel(my4SpinnerModel);
				my4Spinner.setValue(4);

				mySpinner.setValue(7);
				my2Spinner.setValue(6);

				PaintPanel.rotbreak = true;

				val = 7;
				val2 = 6;

				inrow = 4;

				dpt = 6;

				// The spinner with no listener is also set to 0 so the shown count matches.
				obstrctions = 0;

				my5Spinner.setValue(0);

				// Unticking these runs their listeners when the tick changes; rtate and
				// PaintPanel.rotate are then set to false outright.
				my9Checkbox.setSelected(false);
				RotateItem.setSelected(false);

				rtate = false;

				dropper = true;

				PaintPanel paintPanel = new PaintPanel(val, val2, dropper,
						strtfirst, inrow, dpt, minimax, plyitself, rtate,
						youcolor, mycolor, rtateangle, obstrctions);

				// First wipe; the opening piece placed right after uses PaintPanel.gridx and gridy
				// as they stand at this point.
				for (int x = 1; x <= 499; x++) {
					frameboard[x] = 0;
					PaintPanel.board[x] = 0;
					PaintPanel.tempboard[x] = 0;
				} // initializing the boards for new game

				if (strtfirst && dropper) {
					PaintPanel.board[PaintPanel.gridx * (PaintPanel.gridy - 1)
							+ PaintPanel.gridx / 2 + 1] = 5;
					PaintPanel.tempboard[PaintPanel.gridx
							* (PaintPanel.gridy - 1) + PaintPanel.gridx / 2 + 1] = 5;
				}
				if (strtfirst && !dropper) {
					PaintPanel.board[PaintPanel.gridx * (PaintPanel.gridy / 2)
							+ PaintPanel.gridx / 2 + 1] = 5;
					PaintPanel.tempboard[PaintPanel.gridx
							* (PaintPanel.gridy / 2) + PaintPanel.gridx / 2
							+ 1] = 5;
				}

				PaintPanel.rotate = false;

				paintPanel.myTextfield.setText("                  ");
				paintPanel.myTextfield.setBackground(null);

				PaintPanel.surelywin = 0;
				PaintPanel.surelywin = 0;
				PaintPanel.score = 0;
				PaintPanel.score = 0;

				PaintPanel.interval = 0;

				PaintPanel.rotbreak = true;
				PaintPanel.depth1 = dpt;

				invalidate();
				repaint();

				PaintPanel.interval = 0;

				// setting colors

				PaintPanel.myrcolor = mycolor;

				PaintPanel.yourcolor = youcolor;

				PaintPanel.rotbreak = true;

				// Second wipe removes that first opening piece; it is placed again below once
				// PaintPanel.gridx and gridy hold 7 and 6.
				for (int x = 1; x <= 499; x++) {
					frameboard[x] = 0;
					PaintPanel.board[x] = 0;
					PaintPanel.tempboard[x] = 0;
				} // initializing the boards for new game

				// With the preset values this gives the opening cell 39 with gravity.
				PaintPanel.gridx = val;
				PaintPanel.gridy = val2;
				PaintPanel.dropdown = true;
				PaintPanel.startfirst = strtfirst;
				// opening move in the middle of the bottom row (gravity on)
				if (strtfirst && dropper) {
					PaintPanel.board[PaintPanel.gridx * (PaintPanel.gridy - 1)
							+ PaintPanel.gridx / 2 + 1] = 5;
					PaintPanel.tempboard[PaintPanel.gridx
							* (PaintPanel.gridy - 1) + PaintPanel.gridx / 2 + 1] = 5;
				}

				// opening move in the middle of the board (gravity off)
				if (strtfirst && !dropper) {
					PaintPanel.board[PaintPanel.gridx * (PaintPanel.gridy / 2)
							+ PaintPanel.gridx / 2 + 1] = 5;
					PaintPanel.tempboard[PaintPanel.gridx
							* (PaintPanel.gridy / 2) + PaintPanel.gridx / 2
							+ 1] = 5;
				}

				// moving ledges
				Random randomNumbers1 = new Random();

				int rands1 = 1;

				int count = 1;

				// putting obstructions randomly on the map

				if (!(PaintPanel.obstructions < 1)) {

					// Placement only runs if PaintPanel.obstructions is at least 1; this handler
					// does not assign that field.
					if (!(PaintPanel.obstructions > PaintPanel.gridx
							* PaintPanel.gridy - 2))
						do {
							rands1 = randomNumbers1.nextInt(PaintPanel.gridx
									* PaintPanel.gridy) + 1;
							if (PaintPanel.board[rands1] == 0) { // checks to see
							// if spot is
							// taken
							// currently
								PaintPanel.board[rands1] = 66;
								PaintPanel.tempboard[rands1] = 66;
								count++;
							}
							repaint();
						} while (count <= PaintPanel.obstructions);
					// randomly puts ledges
				}

				PaintPanel.calculating = false;
				PaintPanel.score = 0;

				invalidate();
				repaint();

			}

		}

		);

		YouColors.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The old colour is saved first because it is needed both as the fallback for a
				// cancelled dialog and as the colour being replaced in the images below.
				oldcolor = PaintPanel.yourcolor;

				PaintPanel.yourcolor = JColorChooser.showDialog(MyJFrame.this,
						"Change Your Color", youcolor);
				// A cancelled dialog returns null and keeps the old colour.
				if (PaintPanel.yourcolor == null)
					PaintPanel.yourcolor = oldcolor;
				youcolor = PaintPanel.yourcolor;

				// Each of the ten images3 frames and eight images13 frames is passed through
				// PaintPanel.loadTransImage with the previous and chosen colours and replaced by
				// the result. When the dialog is cancelled, both colours are the same.
				AnimationBanner.images3[0] = PaintPanel.loadTransImage(
						AnimationBanner.images3[0], oldcolor, youcolor);

				AnimationBanner.images3[1] = PaintPanel.loadTransImage(
						AnimationBanner.images3[1], oldcolor, youcolor);

				AnimationBanner.images3[2] = PaintPanel.loadTransImage(
						AnimationBanner.images3[2], oldcolor, youcolor);

				AnimationBanner.images3[3] = PaintPanel.loadTransImage(
						AnimationBanner.images3[3], oldcolor, youcolor);

				AnimationBanner.images3[4] = PaintPanel.loadTransImage(
						AnimationBanner.images3[4], oldcolor, youcolor);

				AnimationBanner.images3[5] = PaintPanel.loadTransImage(
						AnimationBanner.images3[5], oldcolor, youcolor);

				AnimationBanner.images3[6] = PaintPanel.loadTransImage(
						AnimationBanner.images3[6], oldcolor, youcolor);

				AnimationBanner.images3[7] = PaintPanel.loadTransImage(
						AnimationBanner.images3[7], oldcolor, youcolor);

				AnimationBanner.images3[8] = PaintPanel.loadTransImage(
						AnimationBanner.images3[8], oldcolor, youcolor);

				AnimationBanner.images3[9] = PaintPanel.loadTransImage(
						AnimationBanner.images3[9], oldcolor, youcolor);

				AnimationBanner.images13[0] = PaintPanel.loadTransImage(
						AnimationBanner.images13[0], oldcolor, youcolor);

				AnimationBanner.images13[1] = PaintPanel.loadTransImage(
						AnimationBanner.images13[1], oldcolor, youcolor);

				AnimationBanner.images13[2] = PaintPanel.loadTransImage(
						AnimationBanner.images13[2], oldcolor, youcolor);

				AnimationBanner.images13[3] = PaintPanel.loadTransImage(
						AnimationBanner.images13[3], oldcolor, youcolor);

				AnimationBanner.images13[4] = PaintPanel.loadTransImage(
						AnimationBanner.images13[4], oldcolor, youcolor);

				AnimationBanner.images13[5] = PaintPanel.loadTransImage(
						AnimationBanner.images13[5], oldcolor, youcolor);

				AnimationBanner.images13[6] = PaintPanel.loadTransImage(
						AnimationBanner.images13[6], oldcolor, youcolor);

				AnimationBanner.images13[7] = PaintPanel.loadTransImage(
						AnimationBanner.images13[7], oldcolor, youcolor);

				repaint();

			}

		}

		);

		// Computer colour: same steps as the player colour, applied to PaintPanel.myrcolor,
		// mycolor, images2 and images12.
		MyColors.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				oldcolor = PaintPanel.myrcolor;

				// If the chooser is cancelled it returns null, and the saved colour is put back.
				PaintPanel.myrcolor = JColorChooser.showDialog(MyJFrame.this,
						"Change Computer Color", mycolor);
				if (PaintPanel.myrcolor == null)
					PaintPanel.myrcolor = oldcolor;
				mycolor = PaintPanel.myrcolor;

				// Ten images2 frames and eight images12 frames are rebuilt from the previous and
				// new computer colours.
				AnimationBanner.images2[0] = PaintPanel.loadTransImage(
						AnimationBanner.images2[0], oldcolor, mycolor);

				AnimationBanner.images2[1] = PaintPanel.loadTransImage(
						AnimationBanner.images2[1], oldcolor, mycolor);

				AnimationBanner.images2[2] = PaintPanel.loadTransImage(
						AnimationBanner.images2[2], oldcolor, mycolor);

				AnimationBanner.images2[3] = PaintPanel.loadTransImage(
						AnimationBanner.images2[3], oldcolor, mycolor);

				AnimationBanner.images2[4] = PaintPanel.loadTransImage(
						AnimationBanner.images2[4], oldcolor, mycolor);

				AnimationBanner.images2[5] = PaintPanel.loadTransImage(
						AnimationBanner.images2[5], oldcolor, mycolor);

				AnimationBanner.images2[6] = PaintPanel.loadTransImage(
						AnimationBanner.images2[6], oldcolor, mycolor);

				AnimationBanner.images2[7] = PaintPanel.loadTransImage(
						AnimationBanner.images2[7], oldcolor, mycolor);

				AnimationBanner.images2[8] = PaintPanel.loadTransImage(
						AnimationBanner.images2[8], oldcolor, mycolor);

				AnimationBanner.images2[9] = PaintPanel.loadTransImage(
						AnimationBanner.images2[9], oldcolor, mycolor);

				AnimationBanner.images12[0] = PaintPanel.loadTransImage(
						AnimationBanner.images12[0], oldcolor, mycolor);

				AnimationBanner.images12[1] = PaintPanel.loadTransImage(
						AnimationBanner.images12[1], oldcolor, mycolor);

				AnimationBanner.images12[2] = PaintPanel.loadTransImage(
						AnimationBanner.images12[2], oldcolor, mycolor);

				AnimationBanner.images12[3] = PaintPanel.loadTransImage(
						AnimationBanner.images12[3], oldcolor, mycolor);

				AnimationBanner.images12[4] = PaintPanel.loadTransImage(
						AnimationBanner.images12[4], oldcolor, mycolor);

				AnimationBanner.images12[5] = PaintPanel.loadTransImage(
						AnimationBanner.images12[5], oldcolor, mycolor);

				AnimationBanner.images12[6] = PaintPanel.loadTransImage(
						AnimationBanner.images12[6], oldcolor, mycolor);

				AnimationBanner.images12[7] = PaintPanel.loadTransImage(
						AnimationBanner.images12[7], oldcolor, mycolor);

				repaint();

			}

		}

		);

		// Prints the label and the starting width to standard output.
		System.out.println("val");

		System.out.println(val);

		// Built once with the starting values and reused by the Board Options button.
		final PaintPanel2 optionsPanel = new PaintPanel2(val, val2, inrow, obstrctions,
				dropper, rtate, strtfirst, dpt);

		Button.addActionListener(

		new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				// The dialog shows the PaintPanel2 built once in the constructor, with the values
				// current at that time.
				JOptionPane.showMessageDialog(MyJFrame.this, optionsPanel,

				"Options", JOptionPane.PLAIN_MESSAGE);

				repaint();
			}
		});

		BasicOptionsItem.addActionListener(

		new ActionListener()

				{

					public void actionPerformed(ActionEvent event) {
						// Built anew on each selection, so the dialog shows the values current at
						// the time of the click.
						final PaintPanel2 optionsPanel = new PaintPanel2(val, val2,
								inrow, obstrctions, dropper, rtate, strtfirst,
								dpt);
						optionsPanel.setBackground(Color.WHITE);

						JOptionPane.showMessageDialog(MyJFrame.this, optionsPanel,
								"Basic Options",
								JOptionPane.PLAIN_MESSAGE);
						repaint();
					}

				}

		);

		// add action listener for tictactoeItem

		TicTacToeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)

			{
				// TicTacToe preset: 3 by 3, three in a row, level 6, no gravity, rotation or
				// obstructions.
				if (PaintPanel.calculating)
					PaintPanel.worker567.interrupt();

				abort = true;

				try {

					Thread.sleep(1000);
					repaint();

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				myCheckbox.setSelected(false);
				RotateItem.setSelected(false);

				// These setValue calls can run the in-a-row, width and height listeners, which may
				// change inrow and the board; both are set again below.
				my4Spinner.setValue(3);

				mySpinner.setValue(3);
				my2Spinner.setValue(3);

				my5Spinner.setValue(0);

				my9Checkbox.setSelected(false);

				val = 3;
				val2 = 3;

				inrow = 3;

				dpt = 6;

				// The zero obstruction count is also written into PaintPanel2's two static count
				// fields, so the options panel shows it too.
				obstrctions = 0;
				PaintPanel2.obstrctions = 0;
				PaintPanel2.obstructions = 0;

				dropper = false;

				rtate = false;

				// spinner in a row
				final SpinnerNumberModel my5SpinnerModel = new SpinnerNumberModel(
						inrow, 2, 3, 1);

				// In-a-row model limited to 2 to 3, since a 3 by 3 board has no longer line.
				my4Spinner.setModel(my5SpinnerModel);

				inrow = 3;
				PaintPanel2.obstructions = 0;
				PaintPanel2.obstrctions = 0;

				obstrctions = 0;

				PaintPanel.obstructions = 0;

				PaintPanel.rotbreak = true;
				abort = true;

				PaintPanel.dropdown = false;

				// Passes a literal 0 for obstructions instead of the field, and
				// PaintPanel.obstructions is set to 0 as well.
				PaintPanel paintPanel = new PaintPanel(val, val2, dropper,
						strtfirst, inrow, dpt, minimax, plyitself, rtate,
						youcolor, mycolor, rtateangle, 0);

				PaintPanel.rotbreak = true;

				PaintPanel.interval = 0;

				PaintPanel.obstructions = 0;

				PaintPanel.dropdown = false;

				// Grid statics are set before the opening-move arithmetic below, which reads them.
				PaintPanel.gridx = val;
				PaintPanel.inarow = 3;
				MyJFrame.inrow = 3;

				PaintPanel.gridy = val2;

				PaintPanel.rotbreak = true;

				PaintPanel.depth1 = dpt;

				for (int x = 1; x <= 499; x++) {
					frameboard[x] = 0;
					PaintPanel.board[x] = 0;
					PaintPanel.tempboard[x] = 0;
				}

				if (strtfirst && dropper) {

					PaintPanel.board[PaintPanel.gridx * (PaintPanel.gridy - 1)
							+ PaintPanel.gridx / 2 + 1] = 5;

					PaintPanel.tempboard[PaintPanel.gridx
							* (PaintPanel.gridy - 1) + PaintPanel.gridx / 2 + 1] = 5;

				}

				// Gravity is off here, so the opening cell is 3*(3/2) + 3/2 + 1 = 3 + 1 + 1 = 5,
				// the centre of cells 1 to 9.
				if (strtfirst && !dropper) {
					PaintPanel.board[PaintPanel.gridx * (PaintPanel.gridy / 2)
							+ PaintPanel.gridx / 2 + 1] = 5;

					PaintPanel.tempboard[PaintPanel.gridx
							* (PaintPanel.gridy / 2) + PaintPanel.gridx / 2
							+ 1] = 5;

				}

				PaintPanel.surelywin = 0;
				PaintPanel.surelywin = 0;

				PaintPanel.interval = 0;

				PaintPanel.dropdown = false;

				invalidate();
				repaint();
				// dropdown is written again after the repaint request and the search flag is
				// cleared last.
				PaintPanel.dropdown = false;
				PaintPanel.calculating = false;

		}

		}

		);

		// add action listener for the GomokuItem

		GomokuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)

			{

				// Gomoku preset: 15 by 15, five in a row, level 26, no gravity, rotation or
				// obstructions.
				if (PaintPanel.calculating)
					PaintPanel.worker567.interrupt();

				abort = true;

				try {

					Thread.sleep(1000);
					repaint();

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				inrow = 5;

				myCheckbox.setSelected(true);

				// spinner in a row
				final SpinnerNumberModel my4SpinnerModel = new SpinnerNumberModel(
						4, 2, 7, 1);

				// In-a-row model set to 2 to 7 and value 5.
				my4Spinner.setModel(my4SpinnerModel);
				my4Spinner.setValue(5);

				my5Spinner.setValue(0);

				// When the value differs, these run the width and height listeners; with inrow
				// already 5 they swap in a model starting at 5 whose upper bound is max(val,
				// val2), 15 once both are set.
				mySpinner.setValue(15);
				my2Spinner.setValue(15);

				myCheckbox.setSelected(false);

				my9Checkbox.setSelected(false);

				RotateItem.setSelected(false);

				val = 15;
				val2 = 15;

				inrow  = 5;

				// Also copied to PaintPanel.depth1 further down, which is what the search reads.
				dpt = 26;

				obstrctions = 0;

				dropper = false;

				rtate = false;

				PaintPanel paintPanel = new PaintPanel(val, val2, dropper,
						strtfirst, inrow, dpt, minimax, plyitself, rtate,
						youcolor, mycolor, rtateangle, obstrctions);

				PaintPanel.rotbreak = true;

				// The 15 by 15 grid uses cells 1 to 225, well inside the 499 cleared.
				for (int x = 1; x <= 499; x++) {
					frameboard[x] = 0;
					PaintPanel.board[x] = 0;
					PaintPanel.tempboard[x] = 0;
				}

				paintPanel.myTextfield.setText("                  ");
				paintPanel.myTextfield.setBackground(null);

				PaintPanel.surelywin = 0;
				PaintPanel.surelywin = 0;
				PaintPanel.depth1 = dpt;

				if (strtfirst && dropper) {
					PaintPanel.board[PaintPanel.gridx * (PaintPanel.gridy - 1)
							+ PaintPanel.gridx / 2 + 1] = 5;
					PaintPanel.tempboard[PaintPanel.gridx
							* (PaintPanel.gridy - 1) + PaintPanel.gridx / 2 + 1] = 5;
				}

				if (strtfirst && !dropper) {
					// Gravity is off, so the opening cell would be 15*(15/2) + 15/2 + 1 = 105 + 7
					// + 1 = 113 if PaintPanel's grid is 15 by 15.
					PaintPanel.board[PaintPanel.gridx * (PaintPanel.gridy / 2)
							+ PaintPanel.gridx / 2 + 1] = 5;
					PaintPanel.tempboard[PaintPanel.gridx
							* (PaintPanel.gridy / 2) + PaintPanel.gridx / 2
							+ 1] = 5;
				}

				PaintPanel.interval = 0;

				PaintPanel.rotbreak = true;

				PaintPanel.calculating = false;

				invalidate();
				repaint();

			}

		}

		);

		// Built from the starting settings, and the panel shown as the frame's main content.
		PaintPanel paintPanel = new PaintPanel(val, val2, dropper, strtfirst,
				inrow, dpt, minimax, plyitself, rtate, youcolor, mycolor,
				rtateangle, obstrctions);

		// After this, frameboard and PaintPanel.board are the same array, so clearing either one
		// clears both.
		frameboard = PaintPanel.board;

		add(paintPanel);

		paintPanel.setVisible(true);

	}

	/**
	 * Sets PaintPanel.clockwise from whichever direction item is selected; the ButtonGroup keeps
	 * only one selected, so exactly one of the two checks applies.
	 */
	private class ItemHandler implements ItemListener {

		public void itemStateChanged(ItemEvent e) {

			if (rotations[0].isSelected())
				PaintPanel.clockwise = true;

			if (rotations[1].isSelected())
				PaintPanel.clockwise = false;

		}

	}

	private class RotationHandler implements ItemListener {

		public void itemStateChanged(ItemEvent e) {

			// Stores 1.0 for the first angle item and 2.0 for the second; deselection events
			// change nothing because neither check passes for the item being left.
			if (angles[0].isSelected())
				rtateangle = 1.0;

			if (angles[1].isSelected())
				rtateangle = 2.0;

			// A PaintPanel is built with the new angle and added to the frame on every event,
			// including the one fired during construction.
			PaintPanel paintPanel = new PaintPanel(val, val2, dropper,
					strtfirst, inrow, dpt, minimax, plyitself, rtate,
					youcolor, mycolor, rtateangle, obstrctions);

			add(paintPanel);

			repaint();
		}
	}

}
