/*
 * Builds the Swing settings strip for a grid connection game: checkboxes for gravity, who moves
 * first and rotation, and spinners for width, height, search level, pieces in a row to win and
 * ledge count. The constructor copies its arguments into many static fields, lays out the controls
 * and seeds the shared board arrays. Each listener marks the current game as aborted, asks
 * PaintPanel's running search to stop, constructs a new PaintPanel with the changed settings and
 * writes those settings back into MyJFrame and PaintPanel statics. Width and height changes also
 * clamp the in-a-row and ledge limits and scatter fresh ledge cells on PaintPanel.board. Most
 * state is static, so every instance shares it.
 */
package connector2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.Random;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A panel of game settings whose listeners rebuild the game through PaintPanel and keep MyJFrame's
 * copies of each setting in step.
 */
public class PaintPanel2 extends JPanel {

	public static boolean	threaded			= false;

	private JCheckBox		myCheckbox;
	private JCheckBox		my6Checkbox;
	private JCheckBox		my9Checkbox;
	/**
	 * The constructor declares final locals with these same names, so the listeners below capture
	 * those locals and never touch these static fields.
	 */
	public static JSpinner	mySpinner;
	public static JSpinner	my2Spinner;
	public static JSpinner	my5Spinner;

	public static boolean	broken			= false;
	/**
	 * Current board width, 7 until the constructor stores its first argument here; the width
	 * listener updates it.
	 */
	public static int		val				= 7;
	/**
	 * Current board height, 6 until the constructor stores its second argument here; the height
	 * listener updates it.
	 */
	public static int		val2			= 6;
	/**
	 * Pieces needed in a row; the width and height listeners clamp it to Math.max(val, val2).
	 */
	public static int		inrow;
	public static int		dpt;						// depth of the tree
														// search
	public static boolean	sound			= true;	// sounds (default is
														// true)
	public int				minimax			= 5;
	public boolean			rtate			= true;	// whether the board
														// rotates
	public boolean			dropper			= true;	// whether you use
														// gravity
	public static int		obstrctions		= 5;
	public boolean			strtfirst		= false;	// if computer plays
														// first
	public boolean			plyitself		= false;	// if you are playing
														// yourself
	public Color			youcolor;					// color of human player
	public Color			mycolor;					// color of computer
														// player
	public static int		frameboard[]	= new int[500];
	public double			rtateangle		= 1;		// speed of rotation
														// animation

	private static int		count			= 0;

	private static int		startgridx		= 7;
	private static int		startgridy		= 6;

	private static Timer	myTimer;

	private int				x				= 255;
	private int				y				= 0;
	private int				z				= 0;
	private int				x1				= 20;
	private int				y1				= 20;

	private static int		h;

	private static int		h5;

	private int				translatex		= 0;

	public static boolean	replyready		= false;
	private int				translatey		= 0;
	private int				translatex1		= 0;
	private int				translatey1		= 0;
	private int				translatex2		= 0;
	URL						mediaURL		= null;

	private int				translatey2		= 0;
	private int				translatex20	= 0;
	private int				translatey20	= 0;
	private static int		endup			= 0;
	private static boolean	noupdate		= false;
	public static boolean	weagree			= false;

	private static boolean	Ihaveclicked	= false;
	private static boolean	Iwillneedtoloop	= false;
	private static boolean	loopforward		= false;
	public static int		size;
	private boolean			checkahead		= false;
	private static boolean	stoplookahead	= false;
	private boolean			setboard		= false;
	public static boolean	finishedearly	= false;

	SwingWorker				worker;

	SwingWorker				worker1;

	SwingWorker				worker5;

	SwingWorker				worker44;

	SwingWorker				worker54;

	SwingWorker				worker567;

	StackInherit			stack			= new StackInherit();

	workfive				dofive;

	JFileChooser			fileChooser		= new JFileChooser();

	private int				moveindex;
	private int				p				= 0;
	private boolean			okmove;
	private static boolean	goneoveredge;
	private int				cnt;
	public static int		gridx;
	public static int		obstructions;
	public static int		tempgridx;
	public static int		tempgridy;

	private int				mouseX;
	private int				mouseY;
	/**
	 * Cells are numbered from 1 to gridx * gridy. In this file 0 marks an empty cell, 5 an opening
	 * piece and 66 a ledge.
	 */
	public static int[]		board			= new int[500];
	public static int[]		tempboard		= new int[500];

	private static int[]	oldboard		= new int[500];
	private static int[]	anotherboard	= new int[500];

	public static int[]		yetanotherboard	= new int[500];
	public static int[]		obstructionsquares	= new int[500];
	public static int		circlewidth;
	public static int		circleheight;
	private static boolean	waitup			= false;
	private static int		surelywin		= 0;
	private static int		depth1			= 0;
	private static int		depth15			= 0;
	private static int		currentdepth;	// what depth is currently looked
											// at. for deep recursion
	public static int		gridy;
	private static int		minimax1;
	private static boolean	lookaheadstopped	= false;
	private static int		nodes			= 1;

	public static int		preparedreply;
	public static int		inarow;
	private static double	shrink			= 0;
	// variabels for the angle of the rotation
	private static float	circleheightshrink	= 1;
	private static double	circlewidthshrink	= 1;
	private static double	theta			= 0.0f;
	public static double	oldtheta		= 0;
	public static boolean	dropdown;
	private static boolean	gameover		= false;
	public static double	rotateangle		= 1;
	public static boolean	rotate;
	public static boolean	startfirst;
	public static boolean	olddropdown;
	private static int[]	listk			= new int[50];
	public static long		interval;
	private static long		interval5;
	private static long		interval7;
	private static boolean	sound1			= true;
	private static int		humanmove		= 1;
	private static boolean	finishrotate	= false;
	private static boolean	terminate		= false;

	private static boolean	doingworker1	= false;
	public static boolean	Ihaveyourmove	= false;
	private static int		NOOFMOVES;
	private static int		bestvalue;
	private Lock			accessLock		= new ReentrantLock();
	private Condition		canGo			= accessLock.newCondition();

	private static int		count2			= 0;
	private static int		yourwins		= 0;
	private static boolean	dontbother5		= false;
	private static int		mywins			= 0;
	private static int		kk;
	private static int		yourmajorthreats;
	private static int		mymajorthreats;
	private static int		myoddmajorthreats;
	private static int		myevenmajorthreats;
	private static int		youroddmajorthreats;
	private static int		yourevenmajorthreats;
	private static int		gofirst			= 1;
	private static boolean	flag7			= false;
	private static boolean	keepgoing		= false;

	private static boolean	cutshort		= false;
	public static boolean	cutshort5		= false;
	public static boolean	clockwise		= true;

	public static boolean	rotbreak		= false;

	/**
	 * Each table is filled by the constructor with random values 0..99 for cells 0..gridx*gridy
	 * and slots 0..10.
	 */
	private static int[][]	key				= new int[500][500];	// hashing
																	// numbers
																	// for hash
																	// table
	private static int[][]	lock			= new int[500][500];	// hashing
																	// numbers
																	// for hash
																	// table
	// number to represent the key into the table
	private static int		hash;
	private static int		checksum;
	public static int		predictedmove;

	public static boolean	noresize		= false;
	public static boolean	calculating		= false;
	public static boolean	computingmove	= false;

	private static long		startTime;
	private static long		finishTime;
	private static long		startTime3;
	private static long		finishTime3;
	private static long		startTime5;
	private static long		finishTime5;
	private static long		startTime7;
	private static long		finishTime7;

	public static int		level;					// difficulty level
	private static int		elapsed;

	private static int		oldlevel;

	public static int		level5;
	private static int		leveltemp;
	private static int		winpositions	= 0;
	private static int		winpositions1	= 0;
	private static int		winpositions2	= 0;

	private static boolean	playitself		= true;
	public static Color		yourcolor;
	public static Color		myrcolor;

	private int				firsttime		= 0;

	private static boolean	mymove			= false;

	private static URL		urlmedia;
	private static URL		media2URL;
	private Object			sound2;

	/**
	 * value and value2 are width and height, rower the in-a-row count, obs the ledges, drrp
	 * gravity, rtt rotation, st whether the computer starts, dptt the search depth.
	 */
	public PaintPanel2(int value, int value2, int rower, int obs, boolean drrp, boolean rtt,
			boolean st,
			int dptt) {

		// Each setting goes into both an instance and a static copy, and the static copies are
		// what PaintPanel and the listeners read.
		sound1 = MyJFrame.sound;
		gridx = value;
		tempgridx = val;
		gridy = value2;
		tempgridy = val2;
		dropdown = drrp;
		dropper = drrp;
		obstrctions = obs;
		obstructions = obs;
		inarow = rower;
		inrow = inarow;
		dpt = dptt;
		// oldlevel keeps the level as it was when this panel was built.
		oldlevel = level;

		strtfirst = st;
		startfirst = strtfirst;

		rtate = rtt;
		rotate = rtate;

		minimax1 = minimax;
		rotateangle = rtateangle;
		// plyitself still holds its default false at this point, so the static playitself becomes
		// false.
		playitself = plyitself;
		youcolor = MyJFrame.youcolor;
		mycolor = MyJFrame.mycolor;

		val = value;
		val2 = value2;

		setBackground(Color.WHITE);
		// These locals shadow the myCheckbox, my6Checkbox and my9Checkbox fields; only the locals
		// are configured and wired up.
		final JCheckBox myCheckbox = new JCheckBox("Gravity");
		final JCheckBox my1Checkbox = new JCheckBox(" I Move First");
		final JCheckBox my6Checkbox = new JCheckBox("minimax");
		final JCheckBox my9Checkbox = new JCheckBox("Rotate");
		final JLabel mylabel1 = new JLabel("Width");
		final JLabel mylabel2 = new JLabel("Height");
		final JLabel mylabel3 = new JLabel("Level");
		final JLabel mylabel4 = new JLabel("In a row to win");
		final JLabel mylabel5 = new JLabel("Ledges");
		// Initial check states mirror the arguments. They are set before any listener is attached,
		// so they start no rebuild.
		if (dropper) {
			myCheckbox.setSelected(true);
		} else {
			myCheckbox.setSelected(false);
		}
		if (rtate) {
			my9Checkbox.setSelected(true);
		} else {
			my9Checkbox.setSelected(false);
		}
		if (strtfirst) {
			my1Checkbox.setSelected(true);
		} else {
			my1Checkbox.setSelected(false);
		}
		final JSpinner mySpinner = new JSpinner();
		// This value is set on the spinner's default model, which is replaced a few lines below.
		mySpinner.setValue(value);
		final JSpinner my2Spinner = new JSpinner();
		final JSpinner my3Spinner = new JSpinner();
		final JSpinner my4Spinner = new JSpinner();
		final JSpinner my5Spinner = new JSpinner();
		mySpinner.setBackground(Color.WHITE);
		mySpinner.setFont(new Font("Dialog", Font.BOLD, 15));
		my2Spinner.setFont(new Font("Dialog", Font.BOLD, 15));

		mySpinner.setEnabled(true);
		my2Spinner.setEnabled(true);
		my3Spinner.setFont(new Font("Dialog", Font.BOLD, 15));
		my4Spinner.setFont(new Font("Dialog", Font.BOLD, 15));

		my3Spinner.setEnabled(true);
		my4Spinner.setEnabled(true);
		my5Spinner.setFont(new Font("Dialog", Font.BOLD, 15));

		my5Spinner.setEnabled(true);

		// Every spinner gets the same fixed 40 by 25 size, so the strip's layout does not shift as
		// the numbers change.
		Dimension d = new Dimension(40, 25);
		mySpinner.setMinimumSize(d);
		mySpinner.setPreferredSize(d);
		mySpinner.setMaximumSize(d);

		my2Spinner.setMinimumSize(d);
		my2Spinner.setPreferredSize(d);
		my2Spinner.setMaximumSize(d);
		// Width and height both range from 2 to 19 in steps of 1.
		SpinnerNumberModel mySpinnerModel = new SpinnerNumberModel(val, 2,
				19, 1);
		mySpinner.setModel(mySpinnerModel);
		SpinnerNumberModel my2SpinnerModel = new SpinnerNumberModel(val2, 2,
				19, 1);
		my2Spinner.setModel(my2SpinnerModel);
		my3Spinner.setMinimumSize(d);
		my3Spinner.setPreferredSize(d);
		my3Spinner.setMaximumSize(d);
		my3Spinner.setMinimumSize(d);
		my3Spinner.setPreferredSize(d);
		my3Spinner.setMaximumSize(d);
		// The level spinner shows dpt - 1 and its listener adds 1 back, so a depth of 5 is shown
		// as level 4. The range is 1 to 100.
		SpinnerNumberModel my3SpinnerModel = new SpinnerNumberModel(dpt - 1,
				1, 100, 1);
		my3Spinner.setModel(my3SpinnerModel);

		my4Spinner.setMinimumSize(d);
		my4Spinner.setPreferredSize(d);

		my4Spinner.setMaximumSize(d);
		my4Spinner.setMinimumSize(d);
		my4Spinner.setPreferredSize(d);

		my4Spinner.setMaximumSize(d);
		// The in-a-row maximum is the longer side, so a 7 by 6 board allows 2..7. inarow must lie
		// in that range, or the SpinnerNumberModel constructor throws IllegalArgumentException.
		SpinnerNumberModel my4SpinnerModel = new SpinnerNumberModel(inarow, 2,
				Math.max(val, val2), 1);
		my4Spinner.setModel(my4SpinnerModel);

		my5Spinner.setMinimumSize(d);
		my5Spinner.setPreferredSize(d);
		my5Spinner.setMaximumSize(d);
		my5Spinner.setMinimumSize(d);
		my5Spinner.setPreferredSize(d);
		my5Spinner.setMaximumSize(d);
		// The starting count comes from PaintPanel.obstructions, not from obs. The upper bound is
		// cells minus two, so a 7 by 6 board allows 0..40.
		SpinnerNumberModel my5SpinnerModel = new SpinnerNumberModel(
				PaintPanel.obstructions, 0, (val * val2) - 2, 1);
		my5Spinner.setModel(my5SpinnerModel);

		// Width change: stop the running game, clamp the dependent limits, rebuild the game and
		// scatter new ledges.
		mySpinner.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// broken and MyJFrame.abort flag the game in progress as cancelled before its
				// settings change under it.
				broken = true;
				if (PaintPanel.calculating) {

					// Stops a search still in progress through worker567, so it does not keep
					// working on a board that is about to be rebuilt.
					PaintPanel.worker567.interrupt();
				}
				MyJFrame.abort = true;
				val = ((Number) mySpinnerModel.getValue()).intValue();
				// Clamps the in-a-row count when the board shrinks. With width 4, height 3 and
				// inrow 5, inrow becomes 4.
				if (inrow > Math.max(val, val2)) {
					inrow = (Math.max(val, val2));
				}
				// A SpinnerNumberModel keeps the bounds it was built with, so a new model is made
				// to carry the new maximum.
				SpinnerNumberModel my4SpinnerModel = new SpinnerNumberModel(
						inrow, 2, Math.max(val, val2), 1);
				my4Spinner.setModel(my4SpinnerModel);
				// Clamps the ledge count the same way. On a 3 by 3 board, 9 ledges become 7.
				if (obstrctions >= (val * val2) - 2) {
					obstrctions = (val * val2 - 2);
				}
				SpinnerNumberModel my5SpinnerModel = new SpinnerNumberModel(
						obstrctions, 0, (val * val2) - 2, 1);
				my5Spinner.setModel(my5SpinnerModel);
				MyJFrame.inrow = inrow;
				MyJFrame.obstrctions = obstrctions;
				rtateangle = MyJFrame.rtateangle;
				strtfirst = MyJFrame.strtfirst;
				// The checkbox state then overrides the strtfirst value just read from MyJFrame.
				if (my1Checkbox.isSelected()) {
					strtfirst = true;
				} else {
					strtfirst = false;
				}
				// The new PaintPanel reference is not stored, so only what its constructor does to
				// shared state carries over.
				new PaintPanel(val, val2, dropper, strtfirst, inrow, dpt,
						minimax, plyitself, rtate, youcolor, mycolor,
						rtateangle, obstrctions);
				PaintPanel.surelywin = 0;
				PaintPanel.surelywin = 0;
				// PaintPanel's gridx and gridy are set again after its constructor, and the ledge
				// loop below uses these values.
				PaintPanel.gridx = val;
				MyJFrame.val = val;
				PaintPanel.gridy = val2;

				Random randomNumbers1 = new Random();
				// Ledges are scattered only when the count lies between 1 and cells minus two. A
				// count of 0 leaves the board alone.
				if ((PaintPanel.obstructions >= 1)
						&& (PaintPanel.obstructions <= (PaintPanel.gridx * PaintPanel.gridy) - 2)) {
					count = 1;
					// Clears old ledges (66) from both arrays across cells 1..gridx*gridy before
					// new ones are placed.
					while (count <= (PaintPanel.gridx * PaintPanel.gridy)) {
						if (PaintPanel.board[count] == 66) {
							PaintPanel.board[count] = 0;
							PaintPanel.tempboard[count] = 0;
						}
						count++;
					}
					// i counts placed ledges. A draw that lands on an occupied cell is retried
					// without counting, so a 7 by 6 board with 5 ledges keeps drawing from 1..42
					// until i reaches 6.
					int i = 1;
					int g = 1;
					do {
						// nextInt(n) + 1 returns 1..n inclusive. For 7 by 6 that is 1..42.
						g = randomNumbers1.nextInt(PaintPanel.gridx * PaintPanel.gridy) + 1;
						if (PaintPanel.board[g] == 0) {
							PaintPanel.board[g] = 66;
							PaintPanel.tempboard[g] = 66;
							i++;
						}
						// Repaints after every draw, including draws that are retried.
						repaint();
					} while (i <= PaintPanel.obstructions);
				}

				// Every listener ends by zeroing PaintPanel.interval, raising PaintPanel.rotbreak
				// and then revalidating and repainting this panel.
				PaintPanel.interval = 0;
				PaintPanel.rotbreak = true;
				invalidate();
				repaint();
			}
		});
		// Level change: the shown value plus 1 becomes dpt, so level 4 gives depth 5. dpt reaches
		// MyJFrame only after the new PaintPanel is built.
		my3Spinner.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				broken = true;
				if (PaintPanel.calculating) {

					PaintPanel.worker567.interrupt();
				}
				MyJFrame.abort = true;
				dpt = ((Number) my3SpinnerModel.getValue()).intValue() + 1;

				rtateangle = MyJFrame.rtateangle;
				new PaintPanel(val, val2, dropper, strtfirst, inrow, dpt,
						minimax, plyitself, rtate, youcolor, mycolor,
						rtateangle, obstrctions);
				PaintPanel.interval = 0;
				PaintPanel.rotbreak = true;
				MyJFrame.dpt = dpt;
				invalidate();
				repaint();

			}
		});
		// In-a-row change: reads the spinner rather than a captured model, because the width and
		// height listeners replace this spinner's model.
		my4Spinner.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				broken = true;
				if (PaintPanel.calculating) {

					PaintPanel.worker567.interrupt();
				}
				MyJFrame.abort = true;
				inrow = ((Number) my4Spinner.getValue()).intValue();
				// Writes the new in-a-row value to standard output.
				System.out.println(inrow);

				rtateangle = MyJFrame.rtateangle;
				new PaintPanel(val, val2, dropper, strtfirst, inrow, dpt,
						minimax, plyitself, rtate, youcolor, mycolor,
						rtateangle, obstrctions);
				PaintPanel.interval = 0;
				PaintPanel.rotbreak = true;
				MyJFrame.inrow = inrow;

				invalidate();
				repaint();

			}
		});
		// Height change: the same steps as for width, except that it stores MyJFrame.val2 instead
		// of setting PaintPanel.gridx and gridy.
		my2Spinner.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				broken = true;
				if (PaintPanel.calculating) {

					PaintPanel.worker567.interrupt();
				}
				MyJFrame.abort = true;
				val2 = ((Number) my2SpinnerModel.getValue()).intValue();
				if (inrow > Math.max(val, val2)) {
					inrow = (Math.max(val, val2));
				}
				SpinnerNumberModel my4SpinnerModel = new SpinnerNumberModel(
						inrow, 2, Math.max(val, val2), 1);
				my4Spinner.setModel(my4SpinnerModel);
				if (obstrctions >= (val * val2) - 2) {
					obstrctions = (val * val2 - 2);
				}
				SpinnerNumberModel my5SpinnerModel = new SpinnerNumberModel(
						obstrctions, 0, (val * val2) - 2, 1);
				my5Spinner.setModel(my5SpinnerModel);
				MyJFrame.inrow = inrow;
				MyJFrame.obstrctions = obstrctions;
				MyJFrame.val2 = val2;

				rtateangle = MyJFrame.rtateangle;
				if (my1Checkbox.isSelected()) {
					strtfirst = true;
				} else {
					strtfirst = false;
				}
				new PaintPanel(val, val2, dropper, strtfirst, inrow, dpt,
						minimax, plyitself, rtate, youcolor, mycolor,
						rtateangle, obstrctions);
				PaintPanel.surelywin = 0;
				PaintPanel.surelywin = 0;
				Random randomNumbers1 = new Random();
				if ((PaintPanel.obstructions >= 1)
						&& (PaintPanel.obstructions <= (PaintPanel.gridx * PaintPanel.gridy) - 2)) {
					count = 1;
					while (count <= (PaintPanel.gridx * PaintPanel.gridy)) {
						if (PaintPanel.board[count] == 66) {
							PaintPanel.board[count] = 0;
							PaintPanel.tempboard[count] = 0;
						}
						count++;
					}
					int i = 1;
					int g = 1;
					do {
						g = randomNumbers1.nextInt(PaintPanel.gridx * PaintPanel.gridy) + 1;
						if (PaintPanel.board[g] == 0) {
							PaintPanel.board[g] = 66;
							PaintPanel.tempboard[g] = 66;
							i++;
						}
						repaint();
					} while (i <= obstrctions);
				}

				PaintPanel.interval = 0;
				PaintPanel.rotbreak = true;
				invalidate();
				repaint();

			}
		});
		// Gravity toggle: dropper is flipped instead of read from the box. This keeps it in step
		// because each item event is one change of selection.
		myCheckbox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent event) {
				if (PaintPanel.calculating) {
					PaintPanel.worker567.interrupt();
				}
				MyJFrame.abort = true;
				if (dropper == false) {
					dropper = true;
				} else {
					dropper = false;
				}
				rtateangle = MyJFrame.rtateangle;
				// The rebuild uses the flipped dropper, and PaintPanel.dropdown and
				// MyJFrame.dropper are updated only after the new PaintPanel is built.
				new PaintPanel(val, val2, dropper, strtfirst, inrow, dpt,
						minimax, plyitself, rtate, youcolor, mycolor,
						rtateangle, obstrctions);
				PaintPanel.dropdown = dropper;
				MyJFrame.dropper = dropper;
				PaintPanel.interval = 0;
				PaintPanel.rotbreak = true;
				invalidate();
				repaint();
			}
		});
		// First-mover toggle: reads the box directly. Unlike the other controls it neither sets
		// abort nor stops the search before rebuilding.
		my1Checkbox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent event) {
				if (my1Checkbox.isSelected()) {
					strtfirst = true;
				} else {
					strtfirst = false;
				}
				rtateangle = MyJFrame.rtateangle;
				new PaintPanel(val, val2, dropper, strtfirst, inrow, dpt,
						minimax, plyitself, rtate, youcolor, mycolor,
						rtateangle, obstrctions);
				PaintPanel.interval = 0;
				PaintPanel.startfirst = strtfirst;
				MyJFrame.strtfirst = strtfirst;
				PaintPanel.rotbreak = true;
				invalidate();
				repaint();
			}
		});
		// Ledge change: rebuilds its own model so the bound stays val * val2 - 2 for the current
		// size.
		my5Spinner.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				broken = true;
				if (PaintPanel.calculating) {
					PaintPanel.worker567.interrupt();
				}
				MyJFrame.abort = true;
				// the spinner's model is replaced when the board size changes
				obstrctions = ((Number) my5Spinner.getValue()).intValue();
				SpinnerNumberModel my5SpinnerModel = new SpinnerNumberModel(
						obstrctions, 0, (val * val2) - 2, 1);
				my5Spinner.setModel(my5SpinnerModel);
				MyJFrame.obstrctions = obstrctions;
				// Rotation, rotation speed, gravity and depth are taken from MyJFrame, so the
				// rebuild uses the frame's latest settings.
				rtate = MyJFrame.rtate;
				rtateangle = MyJFrame.rtateangle;
				dropper = MyJFrame.dropper;
				dpt = MyJFrame.dpt;
				new PaintPanel(val, val2, dropper, strtfirst, inrow, dpt,
						minimax, plyitself, rtate, youcolor, mycolor,
						rtateangle, obstrctions);
				PaintPanel.interval = 0;

				PaintPanel.rotbreak = true;
				PaintPanel.obstructions = obstrctions;
				invalidate();
				repaint();
			}
		});
		// Rotation toggle: rtate is flipped for the rebuild and for MyJFrame.
		my9Checkbox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent event) {
				if (rtate == true) {
					rtate = false;
				} else {
					rtate = true;
				}
				rtateangle = MyJFrame.rtateangle;
				new PaintPanel(val, val2, dropper, strtfirst, inrow, dpt,
						minimax, plyitself, rtate, youcolor, mycolor,
						rtateangle, obstrctions);
				PaintPanel.interval = 0;

				MyJFrame.rtate = rtate;
				PaintPanel.rotbreak = true;
				// PaintPanel.rotate is first set from rtate and then replaced by the checkbox
				// state, so the box decides the final value.
				if (rtate) {
					PaintPanel.rotate = true;
				} else {
					PaintPanel.rotate = false;
				}
				if (my9Checkbox.isSelected()) {
					PaintPanel.rotate = true;
				} else {
					PaintPanel.rotate = false;
				}
				invalidate();
				repaint();
			}
		});
		// The panel's FlowLayout places the controls in the order they are added.
		setBackground(Color.WHITE);
		add(my1Checkbox);
		add(myCheckbox);

		add(mylabel1);
		add(mySpinner);
		add(mylabel2);
		add(my2Spinner);
		add(mylabel3);
		add(my3Spinner);
		add(mylabel4);
		add(my4Spinner);
		add(mylabel5);
		add(my5Spinner);
		// Copies frameboard into both boards for indices 0..gridx*gridy+gridx, which is 0..49 on a
		// 7 by 6 board.
		for (int i = 0; i <= (gridx * gridy) + gridx; i++) {
			board[i] = MyJFrame.frameboard[i];
			tempboard[i] = MyJFrame.frameboard[i];
		}
		surelywin = 0;
		NOOFMOVES = 0;
		rotbreak = false;

		// Zeroes indices 1..400 of three boards. Because 19 * 19 + 19 = 380 fits inside that
		// range, only index 0 keeps a copied value.
		for (int g = 1; g <= 400; g++) {
			board[g] = 0;
			tempboard[g] = 0;
			yetanotherboard[g] = 0;
		}

		// With gravity the computer's opening piece goes in the middle of the bottom row. On a 7
		// by 6 board that is 7*5 + 3 + 1 = 39.
		if (startfirst && dropdown == true) {
			board[(gridx * (gridy - 1)) + ((gridx / 2)) + 1] = 5;
			tempboard[(gridx * (gridy - 1)) + ((gridx / 2)) + 1] = 5;
		}
		else if (startfirst && dropdown == false) {

			// Without gravity the piece goes near the board's center. On a 7 by 6 board that is
			// 7*3 + 3 + 1 = 25.
			board[(gridx * (gridy / 2)) + ((gridx / 2)) + 1] = 5;
			tempboard[(gridx * (gridy / 2)) + ((gridx / 2)) + 1] = 5;
		}
		// Places the same piece again when playitself is set, and records the first mover's mark
		// as 5 in gofirst.
		if ((startfirst || playitself) && dropdown == true) {
			board[(gridx * (gridy - 1)) + ((gridx / 2)) + 1] = 5;
			tempboard[(gridx * (gridy - 1)) + ((gridx / 2)) + 1] = 5;
			gofirst = 5;
		} else if ((startfirst || playitself) && dropdown == false) {

			board[(gridx * (gridy / 2)) + ((gridx / 2)) + 1] = 5;
			tempboard[(gridx * (gridy / 2)) + ((gridx / 2)) + 1] = 5;
			gofirst = 5;
		}

		// Fills key and lock with random values 0..99 for each cell 0..gridx*gridy and each slot
		// 0..10.
		Random randomNumbers = new Random();
		for (int i = 0; i <= gridx * gridy; i++) {
			for (int j = 0; j <= 10; j++) {

				int nextInt = randomNumbers.nextInt(100);
				key[i][j] = nextInt;
				nextInt = randomNumbers.nextInt(100);
				lock[i][j] = nextInt;
			}

		}

	}
}
