/*
 * Draws a board of gridx by gridy cells and plays the computer's side against mouse clicks. Cells
 * are numbered from 1 row by row, with 0 empty, 1 the human, 5 the computer and 66 an obstruction.
 * A click starts worker567 on playgameswingworker, which maps the click to a cell, places the
 * human stone (dropping it in drop mode) and may rotate the board. It then calls doWork, whose
 * getbestmove deepens a NegaMax, MiniMax or AlphaBeta search under the millisecond budget level
 * and places the reply. State is almost all static and shared by painter, searches and worker
 * threads: searches play on board, paintComponent draws tempboard, and search rotations swap gridx
 * and gridy temporarily, restored from the stack.
 */
package connector2;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.RGBImageFilter;
import java.net.URL;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class PaintPanel extends JPanel {
	/**
	 * When set, doWork5 runs its look-ahead, and both click handlers skip the gravitycounter drop;
	 * gravitycounter and GravityCounterTask then also mark the landing cell on tempboard.
	 */
	public static boolean threaded = false;
	private static java.util.Timer myTimer;
	/**
	 * Cancelled by AnimationTask and by RotateTask when they finish; timer2 is cancelled by
	 * TransitionTask and timer3 by GravityCounterTask, so each task must run on its matching
	 * timer.
	 */
	private static java.util.Timer timer;
	private static java.util.Timer timer2;
	private static java.util.Timer timer3;
	/**
	 * x and y are reused as loop and row counters by the rotation, gravity and click-mapping
	 * methods, so their values change with every such call.
	 */
	private int x = 255;
	private int y = 0;
	private int z = 0;
	/**
	 * Column and row counters of the cell loops in paintComponent and translate; both methods
	 * overwrite them on every call.
	 */
	private int x1 = 20;
	private int y1 = 20;
	/**
	 * Incremented and then reset to 0 around the search in doWork; weagree reuses it for the
	 * progress value it shows.
	 */
	private static int h;
	/**
	 * Angle RotateTask has turned so far, in radians; rotate and RotateTask reset it to 0.
	 */
	private static double hg;
	private static int h5;
	/**
	 * translatex and translatey are the rotation centre that translate recomputes on every paint:
	 * the midpoint between the first cell's drawing position (translatex2, translatey2) and the
	 * last cell's (translatex20, translatey20).
	 */
	private int translatex = 0;
	/**
	 * weagree spins in a loop until this becomes true before it plays preparedreply.
	 */
	public static boolean replyready = false;
	private int translatey = 0;
	private int translatex1 = 0;
	private int translatey1 = 0;
	private int translatex2 = 0;
	URL mediaURL = null;
	/**
	 * Counts animation steps; rotate resets it to 0 and each rotation or transition step adds one.
	 */
	public int walk = 0;
	private int delay = 0;
	private int translatey2 = 0;
	private int translatex20 = 0;
	private int translatey20 = 0;
	/**
	 * Score of the candidate getbestmove has just searched, from the computer's side: NegaMax and
	 * AlphaBeta results are negated, MiniMax results are taken as returned.
	 */
	public static int score;
	/**
	 * Cell where the human's last stone came to rest: p itself when placing freely, or the landing
	 * cell after gravitycounter or GravityCounterTask moved it down.
	 */
	private static int endup = 0;
	private static boolean noupdate = false;
	/**
	 * Set when the human played predictedmove; doWork5 then places both moves itself, and weagree
	 * clears the flag after its own handling.
	 */
	public static boolean weagree = false;
	public static boolean sand = true;
	public static boolean monkey = false;
	public static boolean butterfly = false;
	private static boolean Ihaveclicked = false;
	private static boolean Iwillneedtoloop = false;
	private static boolean loopforward = false;
	/**
	 * If set when a click arrives, the mouse listener sets MyJFrame.abort and interrupts the
	 * running worker567; doWork then stores its chosen cell in gotthatmove instead of placing it.
	 */
	public static boolean phantom = false;
	/**
	 * Disc diameter in pixels; paintComponent recomputes it from the cell pitch unless noresize is
	 * set, then adds the current shrink offset.
	 */
	public static int size;
	public boolean firsttime22 = true;
	private boolean checkahead = false;
	private static boolean stoplookahead = false;
	private boolean setboard = false;
	private static boolean timer2Cancel = false;
	/**
	 * Set by doWork5 when its second look-ahead ended without cutshort5; tells weagree it may play
	 * preparedreply without first spending the thinking time.
	 */
	public static boolean finishedearly = false;
	/**
	 * Index of the last complete line checkwin found; read together with used1 to mark the winning
	 * cells in forceboard.
	 */
	public static int winningarray = 0;
	SwingWorker worker;
	SwingWorker worker1;
	SwingWorker worker5;
	SwingWorker worker44;
	SwingWorker worker54;
	/**
	 * Worker for the latest click, replaced on every click; when phantom is set the old one is
	 * interrupted first.
	 */
	public static SwingWorker worker567;
	/**
	 * True when winningarray indexes win1, false when it indexes win2.
	 */
	public static boolean used1 = true;

	/**
	 * Blocking sleep helpers; an InterruptedException is printed and not rethrown, so the caller
	 * carries on with the thread's interrupt status cleared.
	 */
	public class Wait {

		public void oneSec() {
			try {
				Thread.sleep(1 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Sleeps s whole seconds, so manySec(3) blocks for 3000 milliseconds.
		 */
		public void manySec(long s) {
			try {
				Thread.sleep(s * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean timerCancel = false;
	public static boolean timer3Cancel = false;
	/**
	 * timering, timer2ing and timer3ing mark animations or moves in progress, and
	 * playgameswingworker ignores a click while any is set; timer3ing is raised when a human move
	 * starts and cleared by doWork after placing the reply, or by clearOut.
	 */
	public static boolean timering = false;
	public static boolean timer2ing = false;
	public static boolean timer3ing = false;
	/**
	 * Number of one-pixel steps TransitionTask takes before cancelling timer2; transition sets it
	 * to the size difference between the old and the new disc.
	 */
	public static float finalshrink = 1;

	/**
	 * Board snapshots for undoing a move during search: cells 1 to gridx*gridy are pushed, then
	 * gridx, then gridy, and they are popped back in reverse order.
	 */
	StackInherit stack = new StackInherit();
	workfive dofive;
	/**
	 * Shows elapsed search time in milliseconds, with its maximum set from level plus a margin.
	 */
	public JProgressBar myProgressBar = new JProgressBar();
	/**
	 * Shows the forced-win message while surelywin is at least 10000000 and is blanked otherwise.
	 */
	public JTextField myTextfield = new JTextField(10);
	/**
	 * Toggling it flips playitself and runs playGame.
	 */
	JCheckBox my6Checkbox = new JCheckBox("Plays Itself");
	private int moveindex;
	private int p = 0;
	private boolean okmove;
	/**
	 * Set by DirectionCheck when a step wraps past a row edge; all callers share it, so it only
	 * reflects the latest check.
	 */
	private static boolean goneoveredge;
	private int cnt;
	/**
	 * Column count of the live board; rotation swaps it with gridy, virtualrotate does so
	 * temporarily during search, and the searching caller restores both from the stack.
	 */
	public static int gridx;
	public static int obstructions;
	/**
	 * Dimensions paintComponent lays the board out with; rotate copies gridx and gridy into them
	 * only after transition, so search rotations never change the drawing.
	 */
	public static int tempgridx;
	public static int tempgridy;
	private int mouseX;
	private int mouseY;
	public int gotthatmove;
	/**
	 * Step counter of GravityCounterTask, set back to 0 whenever the task stops.
	 */
	public static int s;
	/**
	 * Cells 1 to gridx*gridy in row order, cell = column + (row - 1) * gridx, holding 0, 1, 5 or
	 * 66. The searches play on this array itself, and 500 entries leave room for the row past the
	 * last that the drop checks read.
	 */
	public static int[] board = new int[500];
	/**
	 * Copy the painter reads; drop animations move the human stone here before or without touching
	 * board.
	 */
	public static int[] tempboard = new int[500];
	/**
	 * Scratch copy of board that each quarter turn reads from while it rewrites board.
	 */
	private static int[] oldboard = new int[500];
	private static int[] anotherboard = new int[500];
	/**
	 * Board copy with 1 and 5 swapped, used by doWork5 so a search that plays as 5 predicts the
	 * human's move.
	 */
	public static int[] yetanotherboard = new int[500];
	/**
	 * 88 marks a cell of the winning line, which paintComponent crosses in magenta.
	 */
	public static int[] forceboard = new int[500];
	/**
	 * Cells picked at random for obstructions, filled from index 1.
	 */
	public static int[] obstructionsquares = new int[500];
	public static int circlewidth;
	public static int circleheight;
	/**
	 * Step counter shared by transition and TransitionTask; shrink is derived from it on every
	 * step.
	 */
	public static double cvh;
	private static boolean waitup = false;
	/**
	 * Best score of the last completed search depth; 10000000 or more means a forced win was
	 * found.
	 */
	public static int surelywin = 0;
	/**
	 * Depth of the current deepening pass; Whosmove compares its parity with the remaining depth
	 * to decide the side to move.
	 */
	public static int depth1 = 0;
	private static int depth15 = 0;
	private static int currentdepth;
	public static int gridy;
	/**
	 * Search selector: 0 runs NegaMax, 1 MiniMax, and any other value one of the alpha-beta
	 * variants chosen by dropdown and rotate.
	 */
	private static int minimax1;
	private static boolean lookaheadstopped = false;
	/**
	 * Node counter, reset to 0 at the start of each deepening pass and printed after it.
	 */
	private static int nodes = 1;
	/**
	 * Computer reply that doWork5 prepared for predictedmove.
	 */
	public static int preparedreply;
	/**
	 * Number of stones in one line needed to win.
	 */
	public static int inarow;
	/**
	 * Pixels added to the disc size during a rotation transition; negative while the discs shrink.
	 */
	private static double shrink = 0;
	/**
	 * Factors applied to the cell pitch in paintComponent; transition2 animates the width factor
	 * and both are set back to 1 afterwards.
	 */
	private static float circleheightshrink = 1;
	private static double circlewidthshrink = 1;
	/**
	 * Angle in radians at which paintComponent draws the board; oldtheta is the angle a rotation
	 * starts from.
	 */
	private static double theta = 0.0;
	public static double oldtheta = 0.0;
	/**
	 * True in drop mode, where a stone must rest on the bottom row or on a filled cell.
	 */
	public static boolean dropdown;
	private static boolean gameover = false;
	/**
	 * Quarter turns per rotation; for counterclockwise play 1 and 3 are swapped while turning,
	 * since three clockwise quarter turns equal one counterclockwise.
	 */
	public static double rotateangle = 1.0;
	public static boolean rotate;
	/**
	 * True when the computer opens with a stone placed by the constructor and clearOut.
	 */
	public static boolean startfirst;
	public static boolean olddropdown;
	/**
	 * Last move list, with the count at index 0; an empty list after a move ends the game as
	 * drawn.
	 */
	private static int[] listk = new int[50];
	/**
	 * Indexed by GetHashvalue, which stays below 500 cells times keys under 100. Columns 1, 2 and 3
	 * hold the cached value, lock sum and depth.
	 */
	private static int[][] hashtable = new int[500 * 100][5];
	/**
	 * Milliseconds since startTime, refreshed by countnode and at the end of each deepening pass.
	 */
	public static long interval;
	private static long interval5;
	private static long interval7;
	private static boolean sound1 = true;
	private static int win[][] = new int[2000][19];
	/**
	 * win1 lists every line for the board as built, win2 the lines for the board with gridx and
	 * gridy swapped; row 0 holds the dimensions, and rows from 1 hold inarow cell numbers from
	 * index 1.
	 */
	private static int win1[][] = new int[2000][19];
	private static int win2[][] = new int[2000][19];
	/**
	 * When 1, MakeMoveList lists every empty cell instead of only those next to a stone; the click
	 * handlers set it just around their legality check.
	 */
	private static int humanmove = 1;
	private static boolean finishrotate = false;
	private static boolean terminate = false;
	private static boolean doingworker1 = false;
	public static boolean Ihaveyourmove = false;
	/**
	 * Grows by 2 for each human move and computer reply; MakeMoveList widens its drop-mode list
	 * from 7, and deepening stops once the depth reaches the cells this count leaves.
	 */
	private static int NOOFMOVES = 0;
	private static int bestvalue = 0;
	private Lock accessLock = new ReentrantLock();
	private Condition canGo = accessLock.newCondition();
	private static int count = 0;
	private static int count2 = 0;
	private static int yourwins = 0;
	private static boolean dontbother5 = false;
	private static int mywins = 0;
	private static int kk;
	/**
	 * Major-threat totals written by majorthreat and read by the evaluators; the odd and even
	 * totals split them by the row of the one empty cell.
	 */
	private static int yourmajorthreats;
	private static int mymajorthreats;
	private static int myoddmajorthreats;
	private static int myevenmajorthreats;
	private static int youroddmajorthreats;
	private static int yourevenmajorthreats;
	/**
	 * 5 when the computer opened, which changes how evaluatepos weighs odd-row and even-row
	 * threats on drop boards; playGame resets it to 1.
	 */
	private static int gofirst = 1;
	private double frot = 0.0;
	private static boolean flag7 = false;
	private static boolean keepgoing = false;
	public static boolean cutshort = false;
	public static boolean cutshort5 = false;
	public static boolean clockwise = true;
	public static boolean rotbreak = false;
	/**
	 * Random values 0 to 99 for each cell and for cell values 0 to 10; GetHashvalue sums key
	 * entries and GetLockvalue lock entries over the occupied cells.
	 */
	private static int[][] key = new int[500][500];
	private static int[][] lock = new int[500][500];
	private static int hash;
	private static int checksum;
	public static int predictedmove;
	public static float size1;
	public static int size2;
	private int time = 0;
	private int duration = 5;
	public static boolean noresize = false;
	public static boolean calculating = false;
	public static boolean computingmove = false;
	private static long startTime;
	private static long finishTime;
	private static long startTime3;
	private static long finishTime3;
	private static long startTime5;
	private static long finishTime5;
	private static long startTime7;
	private static long finishTime7;
	/**
	 * Thinking time in milliseconds; the constructor sets (dpt - 1) * 500, so dpt 3 gives 1000.
	 */
	public static int level;
	private static int elapsed;
	private static int oldlevel;
	public static int level5;
	private static int leveltemp;
	/**
	 * Line counts of win1 and win2; checkwin, majorthreat and minorthreat copy the matching one
	 * into winpositions.
	 */
	private static int winpositions = 0;
	private static int winpositions1 = 0;
	private static int winpositions2 = 0;
	private static boolean playitself = true;
	public static Color yourcolor;
	public static Color myrcolor;
	private int firsttime = 0;
	private static boolean mymove = false;
	public static boolean rotating = false;
	private static URL urlmedia;
	private static URL media2URL;
	public Image image;
	public Image image44;
	public Image image66;
	public Image image77;
	public Image image88;
	/**
	 * Frame counts of the two image themes: 10 for the monkey images, 8 for the butterfly images.
	 */
	private final int TOTAL_IMAGES = 10;
	private final int TOTAL_IMAGES1 = 8;
	private int currentImage = 0;
	private int currentX = 0;
	private int paintcount = 0;
	/**
	 * Background colour when neither image theme is set; the constructor assigns the same value
	 * again.
	 */
	public static Color spottiswood = new Color(220, 217, 214);
	private Object sound2;
	private Image VBuffer;
	private Graphics VContext;

	/**
	 * Sets up one game from val columns, val2 rows, drop mode, who starts, line length, search
	 * depth and type, rotation options, colours and obstruction count, then builds the line tables
	 * and installs the click and checkbox handlers.
	 */
	public PaintPanel(int val, int val2, boolean drop, boolean strtfirst,
	        int inrow, int dpt, int minimax, boolean plyitself, boolean rtate,
	        Color youcolor, Color mycolor, double rtateangle, int obstrctions) {

		// Null layout, so the progress bar and text field keep the bounds set for them below.
		this.setLayout(null);
		this.setSize(2000, 2000);
		sound1 = MyJFrame.sound;
		sand = MyJFrame.sand;

		gridx = val;
		tempgridx = val;
		// getbestmove resets this to -1 before it searches, so this value matters only until the
		// first search.
		depth1 = dpt + 1;
		spottiswood = new Color(220, 217, 214);
		calculating = false;
		gridy = val2;
		tempgridy = val2;
		dropdown = drop;
		firsttime22 = true;

		if (MyJFrame.abort) {
			clearOut();
		}

		if (!monkey && !butterfly) {
			this.setBackground(spottiswood);
		}

		obstructions = obstrctions;
		inarow = inrow;
		// For example dpt 3 gives 1000 milliseconds, and dpt 1 gives 0, which lets the alpha-beta
		// searches stop below depth 2 almost at once.
		level = (dpt - 1) * 500;
		oldlevel = level;
		startfirst = strtfirst;
		surelywin = 0;
		rotate = rtate;
		minimax1 = minimax;
		rotateangle = rtateangle;
		playitself = plyitself;
		yourcolor = youcolor;
		myrcolor = mycolor;
		myProgressBar.setMaximum(level + 200);
		myProgressBar.setMinimum(0);
		myTextfield.setEditable(false);
		myProgressBar.setLocation(0, 0);
		myTextfield.setText("                ");

		this.add(myProgressBar);
		myProgressBar.setBounds(5, 5, 130, 15);
		this.add(myTextfield);

		myTextfield.setBounds(140, 5, 130, 20);

		if (surelywin < 10000000) {
			myTextfield.setText("             ");
			myTextfield.setSelectedTextColor(null);
			myTextfield.setBackground(null);
		}

		// Copies one row past the last cell; cells 1 to 400 are cleared just below, so only
		// entries outside that range keep the frame's values.
		for (int count = 0; count <= ((gridx * gridy) + gridx); count++) {
			board[count] = MyJFrame.frameboard[count];
			tempboard[count] = MyJFrame.frameboard[count];
		}

		surelywin = 0;
		NOOFMOVES = 0;
		rotbreak = false;
		myTextfield.setText("                  ");
		myTextfield.setBackground(null);

		// Starts from an empty board; boards of up to 400 cells are fully cleared.
		for (int g = 1; g <= 400; g++) {
			board[g] = 0;
			tempboard[g] = 0;
			yetanotherboard[g] = 0;
		}

		// Computer's opening stone: the middle of the bottom row in drop mode, for 7 by 6 cell 7*5
		// + 3 + 1 = 39, or the centre cell when placing freely, 7*3 + 3 + 1 = 25.
		if (startfirst == true && dropdown == true) {
			board[(((gridx * (gridy - 1)) + (gridx / 2) + 1))] = 5;
			tempboard[(((gridx * (gridy - 1)) + (gridx / 2) + 1))] = 5;
		}

		if (startfirst == true && dropdown == false) {
			board[(((gridx * (gridy / 2)) + (gridx / 2) + 1))] = 5;
			tempboard[(((gridx * (gridy / 2)) + (gridx / 2) + 1))] = 5;
		}

		// Same placement again, this time also recording gofirst as 5 for the evaluators.
		if (startfirst == true && dropdown == true) {
			board[(((gridx * (gridy - 1)) + (gridx / 2) + 1))] = 5;
			tempboard[(((gridx * (gridy - 1)) + (gridx / 2) + 1))] = 5;
			gofirst = 5;
		}

		if (startfirst == true && dropdown == false) {
			board[(((gridx * (gridy / 2)) + (gridx / 2) + 1))] = 5;
			tempboard[(((gridx * (gridy / 2)) + (gridx / 2) + 1))] = 5;
			gofirst = 5;
		}

		Random randomNumbers = new Random();

		// Fills keys and locks for cells 0 to gridx*gridy and values 0 to 10, which cover the
		// stone values 1 and 5.
		for (int count = 0; count <= (gridx * gridy); count++) {
			for (int count2 = 0; count2 <= 10; count2++) {
				key[count][count2] = randomNumbers.nextInt(100);
				lock[count][count2] = randomNumbers.nextInt(100);
			}
		}

		Random randomNumbers1 = new Random();

		// Obstructions are placed only when there is at least one and at least two cells stay
		// free.
		if ((obstructions >= 1) && (obstructions <= ((gridx * gridy) - 2))) {
			count = 1;

			while (count <= (gridx * gridy)) {

				// Clears any obstruction left on the board, so only the fresh random ones below
				// remain.
				if (board[count] == 66) {
					board[count] = 0;
					tempboard[count] = 0;
				}

				count++;
			}

			int count = 1;

			// Picks random cells 1 to gridx*gridy; a pick on a taken cell does not advance count,
			// so exactly obstructions distinct empty cells become 66.
			do {
				obstructionsquares[count] = randomNumbers1
				        .nextInt(gridx * gridy) + 1;

				if (board[obstructionsquares[count]] == 0) {
					board[obstructionsquares[count]] = 66;
					tempboard[obstructionsquares[count]] = 66;
					count++;
				}

				repaint();
			} while (count <= obstructions);
		}

		// Built only once gridx, gridy and inarow are final, since the line tables depend on all
		// three.
		createwinarray();

		if (MyJFrame.abort) {
			clearOut();
		}

		// Each click stores its coordinates and starts a fresh worker567 whose construct calls
		// playgameswingworker, so the move, the drop animation and the computer's search stay off
		// the event thread.
		this.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent event) {
				mouseX = event.getX();
				mouseY = event.getY();
				Ihaveclicked = true;

				// A click during a phantom move aborts the running worker before the new one
				// starts.
				if (phantom == true) {
					System.out.println("phantom");
					MyJFrame.abort = true;
					worker567.interrupt();
				}

				// Abort is cleared before the new worker starts, so its searches are not stopped
				// by the earlier abort.
				MyJFrame.abort = false;
				worker567 = new SwingWorker() {
					public Object construct() {
						return playgameswingworker();
					}
				};

				worker567.start();
				repaint();
			}
		});

		// The checkbox toggles playitself and runs playGame directly with the last stored click
		// position.
		my6Checkbox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {

				if (PaintPanel.playitself == true) {
					PaintPanel.playitself = false;
				} else {
					PaintPanel.playitself = true;
				}

				playGame();
			}
		});

	}

	/**
	 * Draws every cell of the tempgridx by tempgridy layout from tempboard, rotated by theta about
	 * the board centre, as discs, theme images or obstruction bars, crosses the cells marked in
	 * forceboard, and steps the theme animation.
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D) g;
		int monkey2 = 0;
		int butterfly2 = 0;

		// The text field is blanked on every paint unless a forced win has been found.
		if (surelywin < 10000000) {
			myTextfield.setText("             ");
			myTextfield.setSelectedTextColor(null);
			myTextfield.setBackground(null);
		}

		if (!monkey && !butterfly) {
			this.setBackground(spottiswood);
		}

		if (monkey) {
			this.setBackground(Color.WHITE);
		}

		if (butterfly) {
			this.setBackground(Color.WHITE);
		}

		// Rotation centre is recomputed each paint, so it follows frame resizes.
		translate();

		// Board area is the frame size with 125 pixels taken off the height.
		int boardwidth = AnimationBanner.frame2.getWidth();
		double boardwidthshrunk = boardwidth;
		int boardheight = AnimationBanner.frame2.getHeight() - 125;
		double boardheightshrunk = boardheight;

		int xpos = 0;
		// Cell pitch; for a board area 800 wide and 7 columns the pitch is 800 / 8 = 100 pixels,
		// scaled by the width factor.
		circlewidth = (int) (boardwidthshrunk / (tempgridx + 1)
		        * circlewidthshrink);
		circleheight = (int) (boardheightshrunk / (tempgridy + 1)
		        * circleheightshrink);

		if (noresize == false) {
			// Disc size is the smaller of 80% of the pitch width and 70% of the pitch height;
			// pitches 100 and 85 give min(80, 59) = 59.
			size = (int) Math.min(circlewidth * 0.8, circleheight * 0.7);
		}

		double shrinksize = (size + shrink);
		// First row starts 60 pixels down plus a quarter of the pitch height.
		int ypos = (int) (40 + 20 + (circleheight * 0.25));
		y1 = 1;

		while (y1 <= tempgridy) {
			xpos = 0;
			x1 = 1;

			while (x1 <= tempgridx) {

				// The first column sits half a pitch in, and each later column one full pitch
				// further.
				if (x1 == 1) {
					xpos = (int) (xpos + (circlewidth * 0.5));
				} else {
					xpos += circlewidth;
				}

				int rect = 0;
				g.setColor(new Color(0, 0, 0));

				// Colour by cell value; monkey2 and butterfly2 pick the image set, 5 for a human
				// stone and 1 for a computer stone.
				if (tempboard[(x1 + ((y1 - 1) * tempgridx))] == 1) {
					g.setColor(yourcolor);
					monkey2 = 5;
					butterfly2 = 5;
				}

				if (tempboard[(x1 + ((y1 - 1) * tempgridx))] == 5) {
					g.setColor(myrcolor);
					monkey2 = 1;
					butterfly2 = 1;
				}

				// Obstructions are drawn as a bar instead of a disc.
				if (tempboard[(x1 + ((y1 - 1) * tempgridx))] == 66) {
					g.setColor(Color.ORANGE);
					rect = 1;
					monkey2 = 0;
					butterfly2 = 0;
				}

				if (tempboard[(x1 + ((y1 - 1) * tempgridx))] == 0) {
					g.setColor(new Color(0, 0, 0));
					monkey2 = 0;
					butterfly2 = 0;
				}

				size = (int) shrinksize;
				// Offsets from the centre are rotated by theta; with theta = pi/2 a point dx right
				// of centre maps to dx below it, a clockwise turn on screen, whose y axis points
				// down.
				double x3 = xpos - translatex;
				double y3 = ypos - translatey;

				// Rotate by angle theta about the board centre
				double x5 = x3 * Math.cos(-theta) + y3 * Math.sin(-theta);
				double y5 = -x3 * Math.sin(-theta) + y3 * Math.cos(-theta);

				// Shift origin back from rotation center
				x5 += translatex;
				y5 += translatey;

				// Positions are truncated to whole pixels.
				int x4 = (int) x5;
				int y4 = (int) y5;

				// Plain discs are drawn only when no image theme is active.
				if ((rect == 0) && (monkey == false) && (butterfly == false)) {
					g.fillOval(x4, y4, size, size);
				}

				if (rect == 0) {

					// Monkey theme: an empty cell is a green square inset 13.5% and 75% of the
					// disc size; stones are drawn as the current image frame.
					if (monkey) {
						g2d.setColor(Color.GREEN);

						if (monkey2 == 0) {
							g2d.fillRect(x4 + (int) (size * 0.135),
							        y4 + (int) (size * 0.135),
							        (int) (size * 0.75), (int) (size * 0.75));
						}

						if (monkey2 == 1) {
							g2d.drawImage(AnimationBanner.images2[currentImage],
							        x4, y4, size, size, this);
						}

						if (monkey2 == 5) {
							g2d.drawImage(AnimationBanner.images3[currentImage],
							        x4, y4, size, size, this);
						}
					}

					if (butterfly) {

						// The butterfly theme has only 8 frames, so a frame index left at 8 or 9
						// by the monkey theme is reset before drawing.
						if (currentImage >= TOTAL_IMAGES1) {
							currentImage = 0;
						}

						g2d.setColor(Color.YELLOW);

						if (butterfly2 == 0) {
							g2d.fillRect(x4 + (int) (size * 0.135),
							        y4 + (int) (size * 0.135),
							        (int) (size * 0.75), (int) (size * 0.75));
						}

						if (butterfly2 == 1) {
							g2d.drawImage(
							        AnimationBanner.images12[currentImage],
							        x4, y4, size, size, this);
						}

						if (butterfly2 == 5) {
							g2d.drawImage(
							        AnimationBanner.images13[currentImage],
							        x4, y4, size, size, this);
						}
					}

					g2d.setColor(new Color(255, 255, 255));
				}

				// The bar uses the orange set above, since g and g2d are the same Graphics object:
				// full disc width, one fifth as tall, one fifth down.
				if (rect == 1) {
					g2d.fillRect(x4, y4 + (int) (size * 0.2), size,
					        (int) (size * 0.2));
				}

				// Cells of the winning line get a thick magenta cross over the disc.
				if (forceboard[(x1 + ((y1 - 1) * tempgridx))] == 88) {
					g.setColor(Color.MAGENTA);
					g2d.setStroke(new BasicStroke(6.0f));
					g2d.draw(
					        new Line2D.Double(x4, y4, x4 + size, y4 + size));
					g2d.draw(
					        new Line2D.Double(x4 + size, y4, x4, y4 + size));
				}

				x1++;
			}

			ypos += circleheight;
			y1++;
		}

		// Monkey frames advance one step every fifth paint and wrap after the tenth frame.
		if (monkey) {
			paintcount++;

			if (paintcount == 5) {
				currentImage++;
				paintcount = 0;
			}

			if (currentImage == TOTAL_IMAGES) {
				currentImage = 0;
			}
		}

		// Butterfly frames advance the same way and wrap after the eighth frame.
		if (butterfly) {
			paintcount++;

			if (paintcount == 5) {
				currentImage++;
				paintcount = 0;
			}

			if (currentImage == TOTAL_IMAGES1) {
				currentImage = 0;
			}
		}

	}

	/**
	 * Changes the bar only through invokeLater, so the search threads can call it on every node.
	 */
	void updateStatus(int progress) {

		// Runnable is the interface that must be
		// defined for the run() method to run
		// on the Event Dispatch thread
		Runnable doSetProgressBarValue = new Runnable() {
			public void run() {
				myProgressBar.setValue(progress);
			}
		};

		// Queue the progress bar update on the Event Dispatch thread
		SwingUtilities.invokeLater(doSetProgressBarValue);
	}

	/**
	 * Plays the computer's turn: searches board with getbestmove, places the reply unless aborted
	 * or phantom, optionally rotates, then announces a win, loss or draw and updates the
	 * forced-win message; an interrupt raised after the rotation returns "Interrupted".
	 */
	Object doWork() {

		try {
			int p = 0;
			int[] olhboard = new int[50];
			boolean announced = false;
			calculating = true;
			h += 1;
			p = getbestmove(board);
			updateStatus(0);
			h = 0;

			// The reply goes into board, tempboard and yetanotherboard unless the game was aborted
			// or phantom is set; timer3ing is cleared so the next click is accepted.
			if (!MyJFrame.abort && !phantom) {
				board[p] = 5;
				tempboard[p] = 5;
				yetanotherboard[p] = 5;
				timer3ing = false;
			}

			if (phantom == true) {
				gotthatmove = p;
			}

			if (sand) {
				AnimationBanner.chaclunk.play();
			}

			if (sound1) {

				if (rotate == false) {
				}
			}

			stoplookahead = false;
			repaint();

			// Waits 500 milliseconds by polling the clock so the placed stone is visible before
			// the board turns.
			if (rotate) {
				startTime3 = System.currentTimeMillis();

				do {
					finishTime3 = System.currentTimeMillis();
				} while (finishTime3 - startTime3 <= 500);

				rotate();
			}

			/*--------to interrupt a thread-------------*/
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}

			calculating = false;
			updateStatus(0);
			doingworker1 = false;
			repaint();

			// checkwin returns 9 when both sides have a complete line, which is announced as a
			// draw.
			if (checkwin(board) == 9) {
				JOptionPane.showMessageDialog(null, "Game Drawn");
				announced = true;
				gameover = true;
				clearOut();
			}

			if (checkwin(board) == 5) {
				Iwinsound();
				count = 1;

				// Marks the cells of the winning line from the table used1 names, entries 1 to
				// inarow of row winningarray.
				while (count <= inarow) {

					if (used1) {
						forceboard[win1[winningarray][count]] = 88;
					} else {
						forceboard[win2[winningarray][count]] = 88;
					}

					System.out.println("ju");
					System.out.println(win1[winningarray][count]);
					count++;
				}

				repaint();
				JOptionPane.showMessageDialog(null, "I win");
				announced = true;
				clearOut();
				gameover = true;
			}

			// The human can only have a line here if rotation or gravity formed one.
			if (checkwin(board) == 1) {
				youwinsound();
				count = 1;

				while (count <= inarow) {

					if (used1) {
						forceboard[win1[winningarray][count]] = 88;
					} else {
						forceboard[win2[winningarray][count]] = 88;
					}

					System.out.println(win1[winningarray][count]);
					count++;
				}

				repaint();
				JOptionPane.showMessageDialog(null, "You win");
				announced = true;
				calculating = false;
				clearOut();
				gameover = true;

			}

			// No legal move left after the reply ends the game as drawn, unless a result was
			// already announced.
			listk = MakeMoveList(board);

			if ((listk[0] == 0) && (announced == false)) {
				JOptionPane.showMessageDialog(null, "Game Drawn");
				clearOut();
			}

			announced = false;

			// A best score of 10000000 or more means the search proved a forced win.
			if (surelywin >= 10000000) {
				System.out.println("I will surely win");
				myTextfield.setText("I'M GOING TO WIN!");
				myTextfield.setSelectedTextColor(new Color(255, 0, 0));
				myTextfield.setBackground(new Color(255, 0, 0));
			}

			if (surelywin < 10000000) {
				myTextfield.setText("             ");
				myTextfield.setSelectedTextColor(null);
				myTextfield.setBackground(null);
			}

			if (Thread.interrupted()) {
				System.out.println("interrupted");
			}

			return "All Done";
		} catch (InterruptedException e) {
			updateStatus(0);
			calculating = false;
			surelywin = 0;
			myTextfield.setText("             ");
			myTextfield.setSelectedTextColor(null);
			myTextfield.setBackground(null);
			System.out.println("INterrupted");
			return "Interrupted";
		}
	}

	/**
	 * Iterative deepening for the computer: each pass scores every move from MakeMoveList at depth
	 * depth1 with the selected search and keeps the best. Passes end on a forced win, a single
	 * non-losing move, a depth reaching the cells left, or once interval exceeds level; with level
	 * 1000, a pass ending at 1200 milliseconds starts no further pass.
	 */
	public int getbestmove(int[] posi) {
		int movecount = 0;
		int bestmove = 0;
		int bestindex = 1;
		int bestscore = 0;
		int lastbestmove = 0;
		int nonlosing = 0;
		int[] list1 = new int[10];
		int[] sclist = new int[10];
		// Progress bar range is level plus 500 milliseconds.
		myProgressBar.setMaximum(level + 500);

		// Starts at -1 so the first pass searches depth 0.
		depth1 = -1;
		startTime = 0;
		startTime = System.currentTimeMillis();
		list1 = MakeMoveList(posi);

		// Iterative deepening until a win is found, time runs out or the board is full
		do {
			bestscore = -10000000;
			// lastbestmove keeps the best move of the previous, completed depth; it is returned
			// when this deeper pass is cut short by time.
			lastbestmove = bestmove;
			bestmove = 0;
			score = 0;
			movecount = list1[0];
			bestmove = list1[1];
			nonlosing = 0;
			nodes = 0;
			flag7 = false;
			depth1++;

			for (int c = 1; c <= movecount; c++) {

				// Save the board and its dimensions so a virtual rotation can be undone
				// Cells are pushed first and the dimensions last, so the pops below read gridy,
				// then gridx, then the cells from last to first; the number of cells popped uses
				// the restored dimensions, which match the number pushed.
				for (int cell = 1; cell <= (gridx) * (gridy); cell++) {
					stack.push(posi[cell]);
				}

				stack.push(gridx);
				stack.push(gridy);

				// Computer's candidate stone, value 5, is placed in posi before the reply search.
				posi[list1[c]] = 5;

				// virtualrotate turns the static board, which is the same array doWork passes in
				// as posi.
				if (rotate) {
					virtualrotate();
				}

				hash = GetHashvalue(posi);
				checksum = GetLockvalue(posi);
				cutshort = false;

				switch (minimax1) {
					case 0:
						score = NegaMax(depth1, posi) * -1;
						break;
					case 1:
						score = MiniMax(depth1, posi);
						break;
					default:

						// Alpha-beta variant by mode: AlphaBeta6 for free placement, AlphaBeta for
						// drop, AlphaBeta8 for rotating free placement and AlphaBeta7 for rotating
						// drop; each returns the human's value, so it is negated.
						if ((dropdown == false) && (rotate == false)) {
							score = (AlphaBeta6(depth1, -10000000, 10000000,
							        posi) * -1);
						}

						if (((dropdown == true) && (rotate == false))) {
							score = (AlphaBeta(depth1, -10000000, 10000000,
							        posi) * -1);
						}

						if (((dropdown == false) && (rotate == true))) {
							score = (AlphaBeta8(depth1, -10000000, 10000000,
							        posi) * -1);
						}

						if (((dropdown == true) && (rotate == true))) {
							score = (AlphaBeta7(depth1, -10000000, 10000000,
							        posi) * -1);
						}

						break;
				}

				// Counts moves not proven lost; exactly one such move ends the deepening, since
				// further search cannot change that choice.
				if (score != -10000000) {
					nonlosing++;
				}

				// Strictly greater, so ties keep the earlier move and, if every move loses, the
				// first listed move set into bestmove above is kept.
				if (score > bestscore) {
					bestscore = score;
					bestmove = list1[c];
					bestindex = c;
				}

				// Pops gridy and then gridx first, so the cell loop below uses the dimensions the
				// cells were pushed with.
				Object removed1Object = stack.pop();
				String s1 = removed1Object.toString();
				gridy = Integer.parseInt(s1);
				Object removed2Object = stack.pop();
				String s2 = removed2Object.toString();
				gridx = Integer.parseInt(s2);

				for (int cell = (gridx) * (gridy); cell >= 1; cell--) {
					Object removedObject = stack.pop();
					String s = removedObject.toString();
					posi[cell] = Integer.parseInt(s);
				}

			}

			// Forced-win state is taken from the last pass, even when that pass was cut short.
			surelywin = bestscore;
			System.out.println("depth");
			System.out.println(depth1);
			System.out.println("score");
			System.out.println(bestscore);
			System.out.println("nodes");
			System.out.println(nodes);
			flag7 = false;

			// Elapsed time after the pass, shown on the bar and tested by the loop condition.
			finishTime = System.currentTimeMillis();
			interval = finishTime - startTime;
			int progress = (int) (interval);
			updateStatus(progress);
		} while ((bestscore < 10000000) && (nonlosing != 1)
		        && (depth1 < (((gridx * gridy) - NOOFMOVES))) && interval <= level);

		// cutshort is cleared before each candidate and set by a search that hit the time limit,
		// whose scores are partial, so the previous depth's best move is used then.
		if (cutshort) {
			return lastbestmove;
		} else {
			return bestmove;
		}
	}

	/**
	 * Same deepening as getbestmove for the threaded look-ahead, always playing as 5 on posi.
	 * Candidates are undone by clearing the cell rather than by a stack snapshot, and no rotation
	 * is applied. Stops on a sure win, a single non-losing move, a full board, stoplookahead, or
	 * after level5 milliseconds.
	 */
	public static int getbestmove5(int[] posi) {
		int movecount = 0;
		int bestmove = 0;
		int bestindex = 1;
		int lastbestmove = 0;
		int nonlosing = 0;
		int[] list1 = new int[10];
		int[] sclist = new int[10];
		// Starts at -1 so the first pass searches depth 0.
		depth15 = -1;
		startTime5 = 0;
		startTime5 = System.currentTimeMillis();
		list1 = MakeMoveList(posi);

		do {
			int bestscore = -10000000;
			lastbestmove = bestmove;
			bestmove = 0;
			int score = 0;
			movecount = list1[0];
			bestmove = list1[1];
			nonlosing = 0;
			nodes = 0;
			flag7 = false;
			depth15++;

			for (int c = 1; c <= movecount; c++) {

				// Candidate is placed directly in posi and cleared again after it is scored.
				posi[list1[c]] = 5;

				hash = GetHashvalue(posi);
				checksum = GetLockvalue(posi);
				cutshort5 = false;

				switch (minimax1) {
					case 0:
						score = NegaMax(depth15, posi) * -1;
						break;

					case 1:
						score = MiniMax(depth15, posi);
						break;

					// The alpha-beta searches belong to the board panel, so this static look-ahead
					// searches the same tree with the unpruned NegaMax.
					default:
						score = NegaMax(depth15, posi) * -1;
						break;
				}

				if (score != -10000000) {
					nonlosing++;
				}

				if (score > bestscore) {
					bestscore = score;
					bestmove = list1[c];
					bestindex = c;
				}

				posi[list1[c]] = 0;
			}

			flag7 = false;
			// h5 holds the elapsed milliseconds of the look-ahead after each pass.
			finishTime5 = System.currentTimeMillis();
			interval5 = finishTime5 - startTime5;
			h5 = (int) (interval5);

			if (bestscore >= 10000000) {
				System.out.println("reason for break is falg>10000000");
				break;
			}

			if (nonlosing == 1) {
				System.out.println("reason for break is oldflag");
				break;
			}

			if (depth15 >= (((gridx * gridy) - NOOFMOVES))) {
				System.out.println("reason for break is finished compute");
				break;
			}

			// stoplookahead lets another thread abandon the look-ahead; lookaheadstopped records
			// that it did.
			if (stoplookahead) {
				lookaheadstopped = true;
				break;
			}
		}
		while (interval5 <= level5);

		if (cutshort5) {
			return lastbestmove;
		} else {
			return bestmove;
		}
	}

	/**
	 * Plain minimax from the computer's side: 5 maximises, 1 minimises, a line of 5 scores
	 * 10000000 and a line of 1 -10000000 whoever moves. Results are cached in hashtable by
	 * position hash, checked against the lock sum and the searched depth.
	 */
	public static int MiniMax(int d, int[] posi) {
		int[] listd = new int[100];
		int value = 0;
		int bestvalue = 0;
		int hash = GetHashvalue(posi);
		int checksum = GetLockvalue(posi);

		// A cached entry counts only when its value is nonzero, its lock sum matches and it was
		// searched at least d deep; a position cached with value exactly 0 is searched again.
		if ((hashtable[hash][1] != 0) && (hashtable[hash][2] == checksum)
		        && (hashtable[hash][3] >= d)) {
			System.out.println("hashing");
			return (hashtable[hash][1]);
		}

		int[] moves = new int[(gridx * gridy) + 1];

		// A finished line decides the value whoever is to move: -10000000 for a human line,
		// 10000000 for a computer line.
		if ((Whosmove(depth1, d) == 1) && (checkwin(posi) == 1)) {
			return -10000000;
		}

		if ((Whosmove(depth1, d) == 5) && (checkwin(posi) == 1)) {
			return -10000000;
		}

		if ((Whosmove(depth1, d) == 1) && (checkwin(posi) == 5)) {
			return 10000000;
		}

		if ((Whosmove(depth1, d) == 5) && (checkwin(posi) == 5)) {
			return 10000000;
		}

		moves = MakeMoveList(posi);

		// A full board or depth 0 ends the branch with the static evaluation, which MiniMax mode
		// keeps from the computer's side.
		if (moves[0] <= 0) {
			nodes++;
			return evaluatepos(Whosmove(depth1, d), posi);
		}

		if (d == 0) {
			nodes++;
			return evaluatepos(Whosmove(depth1, d), posi);
		}

		if (Whosmove(depth1, d) == 1) {
			// Start values lie beyond any win score, so the first child always replaces them.
			bestvalue = 100000000;
		}

		if (Whosmove(depth1, d) == 5) {
			bestvalue = -100000000;
		}

		listd = MakeMoveList(posi);
		int movecount = listd[0];

		for (int c = 1; c <= movecount; c++) {

			// The side to move is placed, searched one ply shallower and removed again.
			if ((Whosmove(depth1, d) == 1)) {
				posi[listd[c]] = 1;
			}

			if ((Whosmove(depth1, d) != 1)) {
				posi[listd[c]] = 5;
			}

			value = MiniMax(d - 1, posi);

			posi[listd[c]] = 0;

			if ((Whosmove(depth1, d) == 5)) {
				bestvalue = Math.max(value, bestvalue);
			}

			if ((Whosmove(depth1, d) == 1)) {
				bestvalue = Math.min(value, bestvalue);
			}

			// After each child the entry for this node's own position is rewritten with the
			// running best, so after the last child it holds the full result.
			hash = GetHashvalue(posi);
			checksum = GetLockvalue(posi);
			hashtable[hash][1] = bestvalue;
			hashtable[hash][2] = checksum;
			hashtable[hash][3] = d;

		}

		return bestvalue;
	}

	/**
	 * Negamax without pruning; values are from the mover's side and negated on return. Finished
	 * lines score plus or minus 10000000, as in the other searches.
	 */
	public static int NegaMax(int d, int[] posi) {
		int[] moves = new int[(gridx * gridy) + 1];
		int[] listd = new int[10];
		int value = 0;
		// Starts below every possible score, so any child replaces it.
		int bestvalue = -950000000;

		// Terminal values are from the mover's side: 10000000 when the side to move owns the line,
		// -10000000 otherwise.
		if ((Whosmove(depth1, d) == 1) && (checkwin(posi) == 1)) {
			return 10000000;
		}

		if ((Whosmove(depth1, d) == 5) && (checkwin(posi) == 1)) {
			return -10000000;
		}

		if ((Whosmove(depth1, d) == 1) && (checkwin(posi) == 5)) {
			return -10000000;
		}

		if ((Whosmove(depth1, d) == 5) && (checkwin(posi) == 5)) {
			return 10000000;
		}

		moves = MakeMoveList(posi);

		// A full board or depth 0 is scored by evaluatepos, which negates for the human so the
		// value stays from the mover's side.
		if (moves[0] <= 0) {
			return evaluatepos(Whosmove(depth1, d), posi);
		}

		if (d == 0) {
			return evaluatepos(Whosmove(depth1, d), posi);
		}

		listd = MakeMoveList(posi);
		int movecount = listd[0];

		for (int c = 1; c <= movecount; c++) {

			if ((Whosmove(depth1, d) == 1)) {
				posi[listd[c]] = 1;
			} else {
				posi[listd[c]] = 5;
			}

			// The child's value is from the opponent's side and is negated; nodes counts every
			// child visited.
			value = NegaMax(d - 1, posi) * -1;
			nodes++;
			posi[listd[c]] = 0;

			bestvalue = Math.max(value, bestvalue);
		}

		return bestvalue;
	}

	/**
	 * Negamax alpha-beta for drop boards, scoring leaves with evaluatepos. Each child snapshots
	 * the whole board and dimensions on the stack, because a virtual rotation can move every
	 * stone, and restores them after the child returns.
	 */
	public int AlphaBeta(int d, int alpha, int beta, int[] posi) {
		int[] moves = new int[(gridx * gridy) + 1];
		int localalpha = alpha;
		int evalexact = 0;
		int mymove = 0;
		int value = 0;
		int[] listd = new int[400];
		int bestvalue = -950000000;
		// countnode refreshes elapsed with the milliseconds spent since getbestmove began.
		countnode();

		// Out of thinking time: abandon this search
		if ((elapsed > level)
		        && (d >= 2)) {
			// cutshort tells getbestmove to discard this depth. Nodes with d below 2 always finish,
			// so depths 0 and 1 are never cut short.
			cutshort = true;
			return 0;
		}

		// MyJFrame.abort ends the search with a neutral 0.
		if (MyJFrame.abort) {
			return 0;
		}

		// Finished lines score plus or minus 10000000 from the side to move; the second checkwin
		// test in each condition cannot change the outcome once the first has matched.
		if ((Whosmove(depth1, d) == 1) && (checkwin(posi) == 1)
		        && (checkwin(posi) != 5)) {
			countnode();
			return 10000000;
		}

		if ((Whosmove(depth1, d) == 5) && (checkwin(posi) == 1)
		        && (checkwin(posi) != 5)) {
			countnode();
			return -10000000;
		}

		if ((Whosmove(depth1, d) == 1) && (checkwin(posi) == 5)
		        && (checkwin(posi) != 1)) {
			countnode();
			return -10000000;
		}

		if ((Whosmove(depth1, d) == 5) && (checkwin(posi) == 5)
		        && (checkwin(posi) != 1)) {
			countnode();
			return 10000000;
		}

		// A full board or depth 0 ends the branch with a static score from the side to move.
		moves = MakeMoveList(posi);

		if (moves[0] <= 0) {
			countnode();
			return evaluatepos(Whosmove(depth1, d), posi);
		}

		if (d == 0) {
			countnode();
			return evaluatepos(Whosmove(depth1, d), posi);
		}

		listd = MakeMoveList(posi);
		int movecount = listd[0];

		for (int c = 1; c <= movecount; c++) {

			// Snapshot before placing, so the restore below undoes both the stone and any rotation
			// and settling.
			if ((Whosmove(depth1, d) == 1)) {
				for (int cell = 1; cell <= (gridx) * (gridy); cell++) {
					stack.push(posi[cell]);
				}

				stack.push(gridx);
				stack.push(gridy);

				posi[listd[c]] = 1;
				mymove = 1;

				if (rotate) {
					virtualrotate();
				}
			} else {
				for (int cell = 1; cell <= (gridx) * (gridy); cell++) {
					stack.push(posi[cell]);
				}

				stack.push(gridx);
				stack.push(gridy);

				posi[listd[c]] = 5;
				mymove = 5;

				if (rotate) {
					virtualrotate();
				}
			}

			// The child searches the negated window (-beta, -localalpha); with localalpha 50 and
			// beta 10000000, the child stops once its own best reaches -50.
			value = AlphaBeta(d - 1, (beta * -1), (localalpha * -1), posi) * -1;

			// Restore pops in reverse push order: gridy, gridx, then the cells from last to first.
			Object removed1Object = stack.pop();
			String s1 = removed1Object.toString();
			gridy = Integer.parseInt(s1);
			Object removed2Object = stack.pop();
			String s2 = removed2Object.toString();
			gridx = Integer.parseInt(s2);

			for (int cell = (gridx) * (gridy); cell >= 1; cell--) {
				Object removedObject = stack.pop();
				String s = removedObject.toString();
				posi[cell] = Integer.parseInt(s);
			}

			// Fail-soft: the best value found so far is returned even when it lies outside the
			// window.
			bestvalue = Math.max(value, bestvalue);

			// Beta cutoff: the opponent already has a better option earlier, so the remaining
			// moves are skipped.
			if (bestvalue >= beta) {
				break;
			}

			// Raising localalpha narrows the window passed to the following children.
			if (bestvalue > localalpha) {
				localalpha = bestvalue;
				evalexact = 1;
			}
		}

		countnode();

		// Checked again on the way out, so a node that ran out of time inside its loop returns 0
		// and sets cutshort instead of a partial best value.
		if ((elapsed > level)
		        && (d >= 2)) {
			cutshort = true;
			return 0;
		}

		return bestvalue;
	}

	/**
	 * Same search as AlphaBeta, used for drop boards that rotate; leaves are scored with
	 * evaluatepos2, which measures stone runs instead of line threats.
	 */
	public int AlphaBeta7(int d, int alpha, int beta, int[] posi) {
		int[] moves = new int[(gridx * gridy) + 1];
		int localalpha = alpha;
		int evalexact = 0;
		int mymove = 0;
		int value = 0;
		int[] listd = new int[400];
		int bestvalue = -950000000;
		countnode();

		if ((elapsed > level)
		        && (d >= 2)) {
			cutshort = true;
			return 0;
		}

		if (MyJFrame.abort) {
			return 0;
		}

		if ((Whosmove(depth1, d) == 1) && (checkwin(posi) == 1)
		        && (checkwin(posi) != 5)) {
			countnode();
			return 10000000;
		}

		if ((Whosmove(depth1, d) == 5) && (checkwin(posi) == 1)
		        && (checkwin(posi) != 5)) {
			countnode();
			return -10000000;
		}

		if ((Whosmove(depth1, d) == 1) && (checkwin(posi) == 5)
		        && (checkwin(posi) != 1)) {
			countnode();
			return -10000000;
		}

		if ((Whosmove(depth1, d) == 5) && (checkwin(posi) == 5)
		        && (checkwin(posi) != 1)) {
			countnode();
			return 10000000;
		}

		moves = MakeMoveList(posi);

		if (moves[0] <= 0) {
			countnode();
			// Leaf evaluation by evaluatepos2 from the side to move.
			return evaluatepos2(Whosmove(depth1, d), posi);
		}

		if (d == 0) {
			countnode();
			return evaluatepos2(Whosmove(depth1, d), posi);
		}

		listd = MakeMoveList(posi);
		int movecount = listd[0];

		for (int c = 1; c <= movecount; c++) {

			if ((Whosmove(depth1, d) == 1)) {
				for (int cell = 1; cell <= (gridx) * (gridy); cell++) {
					stack.push(posi[cell]);
				}

				stack.push(gridx);
				stack.push(gridy);

				posi[listd[c]] = 1;
				mymove = 1;

				if (rotate) {
					virtualrotate();
				}
			} else {
				for (int cell = 1; cell <= (gridx) * (gridy); cell++) {
					stack.push(posi[cell]);
				}

				stack.push(gridx);
				stack.push(gridy);

				posi[listd[c]] = 5;
				mymove = 5;

				if (rotate) {
					virtualrotate();
				}
			}

			// Recurses into AlphaBeta7, so the whole subtree uses the run-based evaluation.
			value = AlphaBeta7(d - 1, (beta * -1), (localalpha * -1), posi)
			        * -1;

			Object removed1Object = stack.pop();
			String s1 = removed1Object.toString();
			gridy = Integer.parseInt(s1);
			Object removed2Object = stack.pop();
			String s2 = removed2Object.toString();
			gridx = Integer.parseInt(s2);

			for (int cell = (gridx) * (gridy); cell >= 1; cell--) {
				Object removedObject = stack.pop();
				String s = removedObject.toString();
				posi[cell] = Integer.parseInt(s);
			}

			bestvalue = Math.max(value, bestvalue);

			if (bestvalue >= beta) {
				break;
			}

			if (bestvalue > localalpha) {
				localalpha = bestvalue;
				evalexact = 1;
			}
		}

		countnode();

		if ((elapsed > level)
		        && (d >= 2)) {
			cutshort = true;
			return 0;
		}

		return bestvalue;
	}

	/**
	 * Same search as AlphaBeta for free placement on rotating boards; leaves are scored with
	 * evaluatepos3, which weighs the human's major threats ten times the computer's.
	 */
	public int AlphaBeta8(int d, int alpha, int beta, int[] posi) {
		int[] moves = new int[(gridx * gridy) + 1];
		int localalpha = alpha;
		int evalexact = 0;
		int mymove = 0;
		int value = 0;
		int[] listd = new int[400];
		int bestvalue = -950000000;
		countnode();

		if ((elapsed > level)
		        && (d >= 2)) {
			cutshort = true;
			return 0;
		}

		if (MyJFrame.abort) {
			return 0;
		}

		if ((Whosmove(depth1, d) == 1) && (checkwin(posi) == 1)
		        && (checkwin(posi) != 5)) {
			countnode();
			return 10000000;
		}

		if ((Whosmove(depth1, d) == 5) && (checkwin(posi) == 1)
		        && (checkwin(posi) != 5)) {
			countnode();
			return -10000000;
		}

		if ((Whosmove(depth1, d) == 1) && (checkwin(posi) == 5)
		        && (checkwin(posi) != 1)) {
			countnode();
			return -10000000;
		}

		if ((Whosmove(depth1, d) == 5) && (checkwin(posi) == 5)
		        && (checkwin(posi) != 1)) {
			countnode();
			return 10000000;
		}

		moves = MakeMoveList(posi);

		if (moves[0] <= 0) {
			countnode();
			// Leaf evaluation by evaluatepos3 from the side to move.
			return evaluatepos3(Whosmove(depth1, d), posi);
		}

		if (d == 0) {
			countnode();
			return evaluatepos3(Whosmove(depth1, d), posi);
		}

		listd = MakeMoveList(posi);
		int movecount = listd[0];

		for (int c = 1; c <= movecount; c++) {

			if ((Whosmove(depth1, d) == 1)) {
				for (int cell = 1; cell <= (gridx) * (gridy); cell++) {
					stack.push(posi[cell]);
				}

				stack.push(gridx);
				stack.push(gridy);

				posi[listd[c]] = 1;
				mymove = 1;

				if (rotate) {
					virtualrotate();
				}
			} else {
				for (int cell = 1; cell <= (gridx) * (gridy); cell++) {
					stack.push(posi[cell]);
				}

				stack.push(gridx);
				stack.push(gridy);

				posi[listd[c]] = 5;
				mymove = 5;

				if (rotate) {
					virtualrotate();
				}
			}

			value = AlphaBeta8(d - 1, (beta * -1), (localalpha * -1), posi)
			        * -1;

			Object removed1Object = stack.pop();
			String s1 = removed1Object.toString();
			gridy = Integer.parseInt(s1);
			Object removed2Object = stack.pop();
			String s2 = removed2Object.toString();
			gridx = Integer.parseInt(s2);

			for (int cell = (gridx) * (gridy); cell >= 1; cell--) {
				Object removedObject = stack.pop();
				String s = removedObject.toString();
				posi[cell] = Integer.parseInt(s);
			}

			bestvalue = Math.max(value, bestvalue);

			if (bestvalue >= beta) {
				break;
			}

			if (bestvalue > localalpha) {
				localalpha = bestvalue;
				evalexact = 1;
			}
		}

		countnode();

		if ((elapsed > level)
		        && (d >= 2)) {
			cutshort = true;
			return 0;
		}

		return bestvalue;
	}

	/**
	 * Same search as AlphaBeta for free placement without rotation; leaves use evaluatepos3, and a
	 * child is undone by clearing its cell instead of a stack snapshot, which only reverses the
	 * move when no rotation ran.
	 */
	public int AlphaBeta6(int d, int alpha, int beta, int[] posi) {
		int[] moves = new int[(gridx * gridy) + 1];
		int localalpha = alpha;
		int evalexact = 0;
		int mymove = 0;
		int value = 0;
		int[] listd = new int[400];
		int bestvalue = -950000000;
		countnode();

		if ((elapsed > level)
		        && (d >= 2)) {
			cutshort = true;
			return 0;
		}

		if (MyJFrame.abort) {
			return 0;
		}

		if ((Whosmove(depth1, d) == 1) && (checkwin(posi) == 1)
		        && (checkwin(posi) != 5)) {
			countnode();
			return 10000000;
		}

		if ((Whosmove(depth1, d) == 5) && (checkwin(posi) == 1)
		        && (checkwin(posi) != 5)) {
			countnode();
			return -10000000;
		}

		if ((Whosmove(depth1, d) == 1) && (checkwin(posi) == 5)
		        && (checkwin(posi) != 1)) {
			countnode();
			return -10000000;
		}

		if ((Whosmove(depth1, d) == 5) && (checkwin(posi) == 5)
		        && (checkwin(posi) != 1)) {
			countnode();
			return 10000000;
		}

		moves = MakeMoveList(posi);

		if (moves[0] <= 0) {
			countnode();
			return evaluatepos3(Whosmove(depth1, d), posi);
		}

		if (d == 0) {
			countnode();
			return evaluatepos3(Whosmove(depth1, d), posi);
		}

		listd = MakeMoveList(posi);
		int movecount = listd[0];

		for (int c = 1; c <= movecount; c++) {

			if ((Whosmove(depth1, d) == 1)) {
				// getbestmove selects this variant only when rotate is false, so from there the
				// virtualrotate calls in these branches do not run.
				posi[listd[c]] = 1;
				mymove = 1;

				if (rotate) {
					virtualrotate();
				}
			} else {
				posi[listd[c]] = 5;
				mymove = 5;

				if (rotate) {
					virtualrotate();
				}
			}

			value = AlphaBeta6(d - 1, (beta * -1), (localalpha * -1), posi)
			        * -1;

			// Clearing the single cell undoes the move.
			posi[listd[c]] = 0;

			bestvalue = Math.max(value, bestvalue);

			if (bestvalue >= beta) {
				break;
			}

			if (bestvalue > localalpha) {
				localalpha = bestvalue;
				evalexact = 1;
			}
		}

		countnode();

		if ((elapsed > level)
		        && (d >= 2)) {
			cutshort = true;
			return 0;
		}

		return bestvalue;
	}

	/**
	 * Look-ahead counterpart of countnode: counts a node and refreshes interval5 from startTime5.
	 */
	public static void countnode5() {
		nodes++;
		finishTime5 = System.currentTimeMillis();
		interval5 = finishTime5 - startTime5;
		h5 = (int) (interval);
	}

	/**
	 * Counts a node and refreshes the elapsed time; elapsed is what the alpha-beta searches
	 * compare with level.
	 */
	private void countnode() {
		nodes++;
		finishTime = System.currentTimeMillis();
		interval = finishTime - startTime;
		elapsed = (int) (interval);
		// Queues a progress bar update on every counted node.
		updateStatus(elapsed);
	}

	/**
	 * Run-based evaluation: counts and measures each side's runs in four directions and how many
	 * enemy stones sit next to each stone, combines them into one score from the computer's side,
	 * then negates it when the human is to move outside MiniMax mode.
	 */
	public static int evaluatepos2(int whomov, int[] posi) {
		int yourMajorthreats = 0;
		int yourMinorthreats = 0;
		int myMajorthreats = 0;
		int myMinorthreats = 0;
		int[] plane = new int[4];
		// Direction offsets: 1 horizontal, gridx - 1 anti-diagonal, gridx vertical, gridx + 1
		// diagonal; each is also checked negated.
		plane[0] = 1;
		plane[1] = gridx - 1;
		plane[2] = gridx;
		plane[3] = gridx + 1;

		int direction = 0;
		int score = 0;
		int[] opensnakes = new int[10];
		int[] maxopensnake = new int[10];
		int[] blockingsquares = new int[10];
		int[] maxblock = new int[10];
		int complete = 0;
		boolean g1 = false;
		boolean g2 = false;
		boolean nomax = false;
		int haf = 0;
		int newbit = 0;

		boolean flagger = false;
		boolean moveright = false;
		boolean moveleft = false;

		// First pass: for each stone, the runs of its own colour leading away from it in both
		// senses of every direction.
		for (int x = 1; x <= (gridx * gridy); x++) {

			if ((posi[x] == 1) || (posi[x] == 5)) {

				for (int pln = 0; pln <= 3; pln++) {
					int colr = posi[x];
					// score2 counts same-colour stones forward, score3 backward; a stone with a
					// run on one side only is an end of that run.
					int score2 = DirectionCheck(x, colr, plane[pln], posi);
					int score3 = DirectionCheck(x, colr, (plane[pln] * -1), posi);

					// At the forward end of a run, score3 + 1 is the run length including this
					// stone; a horizontal run of three is counted once at each end.
					if ((score2 == 0) && (score3 > 0) && (colr != 0)) {
						opensnakes[colr] += 1;
						complete = inarow - score3 - 1;
						int completedx = x;

						for (int jh = 1; jh <= complete; jh++) {
							completedx += plane[pln];
						}

						int d = plane[pln];
						goneoveredge = false;

						if (((d == 1) || (d == gridx + 1) || (d == ((gridx - 1) * -1)))) {
							moveright = true;
						}

						if (((d == -1) || (d == gridx - 1)
						        || (d == ((gridx + 1) * -1)))) {
							moveleft = true;
						}

						for (int s = 1; s <= complete; s++) {
							newbit = (x + ((s * d) - 1)) / gridx;

							if ((moveright) && (newbit == Math.floor(newbit))) {
								goneoveredge = true;
							}

							newbit = ((x + (s * d))) / gridx;

							if ((moveleft) && (newbit == Math.floor(newbit))) {
								goneoveredge = true;
							}
						}

						nomax = false;

						if ((completedx > 0)
						        && (completedx <= ((gridx * gridy)))
						        && (goneoveredge == true)) {
						}

						if ((score3 + 1 > maxopensnake[colr]) && (nomax == false)) {
							maxopensnake[colr] = score3 + 1;
						}

						nomax = false;
					}

					// Mirror case: the backward end of a run, of length score2 + 1.
					if ((score2 > 0) && (score3 == 0) && (colr != 0)) {
						opensnakes[colr] += 1;
						complete = inarow - score2 - 1;
						int completedx = x;

						for (int jh = 1; jh <= complete; jh++) {
							completedx += (plane[pln] * -1);
						}

						int d = (plane[pln] * -1);
						goneoveredge = false;

						if (((d == 1) || (d == gridx + 1) || (d == ((gridx - 1) * -1)))) {
							moveright = true;
						}

						if (((d == -1) || (d == gridx - 1)
						        || (d == ((gridx + 1) * -1)))) {
							moveleft = true;
						}

						for (int s = 1; s <= complete; s++) {
							newbit = (x + ((s * d) - 1)) / gridx;

							if ((moveright) && (newbit == Math.floor(newbit))) {
								goneoveredge = true;
							}

							newbit = ((x + (s * d))) / gridx;

							if ((moveleft) && (newbit == Math.floor(newbit))) {
								goneoveredge = true;
							}
						}

						nomax = false;

						if ((completedx > 0)
						        && (completedx <= ((gridx * gridy)))
						        && (goneoveredge == true)) {
						}

						if ((score2 + 1 > maxopensnake[colr]) && (nomax == false)) {
							maxopensnake[colr] = score2 + 1;
						}

						nomax = false;
					}

					// A stone with no neighbour of its colour in some direction counts once as a
					// run of 1, flagger keeping it to one count per stone.
					if ((score2 == 0) && (score3 == 0) && (colr != 0)
					        && !(flagger)) {
						opensnakes[colr] += 1;
						flagger = true;

						if (maxopensnake[colr] <= 0) {
							maxopensnake[colr] = 1;
						}
					}
				}
			}

			flagger = false;
		}

		// Second pass: enemy stones lying in a line next to each stone, totalled in
		// blockingsquares and maximised in maxblock per stone colour.
		for (int x = 1; x <= (gridx * gridy); x++) {

			if ((posi[x] == 1) || (posi[x] == 5)) {

				for (direction = 0; direction <= 3; direction++) {

					// colr takes the values 1 and 5 only, and the check keeps the one opposite to
					// the stone at x.
					for (int colr = 1; colr <= 5; colr += 4) {

						if ((colr != posi[x]) && (colr != 66)) {
							int score2 = DirectionCheck(x, colr, (plane[direction]),
							        posi);

							if (score2 > 0) {
								blockingsquares[posi[x]] = blockingsquares[posi[x]]
								        + score2;
							}

							if (score2 > maxblock[posi[x]]) {
								maxblock[posi[x]] = score2;
							}

							score2 = DirectionCheck(x, colr,
							        (plane[direction] * -1), posi);

							if (score2 > 0) {
								blockingsquares[posi[x]] = blockingsquares[posi[x]]
								        + score2;
							}

							if (score2 > maxblock[posi[x]]) {
								maxblock[posi[x]] = score2;
							}
						}
					}
				}
			}
		}

		int score1;
		// Each term is (longest run OR 2) times run count; OR 2 turns 0 into 2, 1 into 3, 3 into 3
		// and 4 into 6, so 4 computer ends with longest 3 against 2 human ends with longest 2 give
		// 12 - 4 = 8.
		score1 = ((maxopensnake[5] | 2) * opensnakes[5])
		        - ((maxopensnake[1] | 2) * opensnakes[1])
		        + ((blockingsquares[5] * (maxblock[5] | 2))
		                - (blockingsquares[1] * (maxblock[1] | 2)));

		// A finished line replaces the heuristic with plus or minus 10000000.
		if (checkwin(posi) == 5) {
			score1 = 10000000;
		}

		if (checkwin(posi) == 1) {
			score1 = -10000000;
		}

		opensnakes[1] = 0;
		opensnakes[5] = 0;
		maxopensnake[1] = 0;
		maxopensnake[5] = 0;

		// Outside MiniMax the score is returned from the side to move, as the negamax searches
		// expect.
		if ((whomov == 1) && (minimax1 != 1)) {
			score1 *= -1;
		}

		return score1;
	}

	/**
	 * Threat-based evaluation: majorthreat and minorthreat fill the shared threat totals, which
	 * are weighted by mode and row parity into a score from the computer's side, then negated for
	 * the human mover outside MiniMax mode.
	 */
	public static int evaluatepos(int whomov, int[] posi) {
		int yourMajorthreats = 0;

		int yourMinorthreats = 0;
		int myMajorthreats = 0;
		int myMinorthreats = 0;

		// Both threat scans must run first, since the score reads the static totals they write.
		majorthreat(posi);

		minorthreat(posi);
		yourMinorthreats = yourwins;
		myMinorthreats = mywins;
		yourMajorthreats = yourmajorthreats;
		myMajorthreats = mymajorthreats;

		boolean evengrid = false;
		int score1 = 0;

		// Even row counts from 2 to 18 enable parity weighting; a rotating game never uses it.
		if ((gridy == 2) || (gridy == 4) || (gridy == 6) || (gridy == 8)
		        || (gridy == 10) || (gridy == 12) || (gridy == 14)
		        || (gridy == 16) || (gridy == 18)) {
			evengrid = true;
		}

		if (rotate) {
			evengrid = false;
		}

		// Drop board, computer opened: its odd-row major threats weigh 100 and even ones 20, while
		// the human's even-row threats weigh 100 and odd ones 20.
		if ((dropdown) && (gofirst == 5) && (evengrid)) {
			score1 = score1 + (myoddmajorthreats * 100)
			        + (myevenmajorthreats * 20)
			        - (yourevenmajorthreats * 100)
			        - (youroddmajorthreats * 20);
			score1 = score1 + (myMinorthreats - yourMinorthreats);
		}

		// Drop board, human opened: the weights swap sides and use 200 instead of 100.
		if ((dropdown) && (gofirst == 1) && (evengrid)) {
			score1 = score1 + (myevenmajorthreats * 200)
			        + (myoddmajorthreats * 20)
			        - (youroddmajorthreats * 200)
			        - (yourevenmajorthreats * 20);
			score1 = score1 + (myMinorthreats - yourMinorthreats);
		}

		// Without parity weighting every major threat weighs 20, and minor threats add their plain
		// difference.
		if ((dropdown) && (!evengrid)) {
			score1 = score1 + (mymajorthreats * 20) - (yourmajorthreats * 20);
			score1 = score1 + (myMinorthreats - yourMinorthreats);
		}

		if ((dropdown == false)) {
			score1 = score1 + (mymajorthreats * 20) - (yourmajorthreats * 20);
			score1 = score1 + (myMinorthreats - yourMinorthreats);
		}

		// A finished line replaces the heuristic with plus or minus 10000000.
		if ((checkwin(posi) == 5) && (checkwin(posi) != 1)) {
			score1 = 10000000;
		}

		if ((checkwin(posi) == 1) && (checkwin(posi) != 5)) {
			score1 = -10000000;
		}

		// Both sides holding a line scores 0.
		if (checkwin(posi) == 9) {
			score1 = 0;
		}

		// Outside MiniMax the score is returned from the side to move.
		if ((whomov == 1) && (minimax1 != 1)) {
			score1 *= -1;
		}

		return score1;
	}

	/**
	 * Same evaluation as evaluatepos except for free placement, where the human's major threats
	 * weigh 200 against 20 for the computer's.
	 */
	public static int evaluatepos3(int whomov, int[] posi) {
		int yourMajorthreats = 0;
		int yourMinorthreats = 0;
		int myMajorthreats = 0;
		int myMinorthreats = 0;

		majorthreat(posi);
		minorthreat(posi);
		yourMinorthreats = yourwins;
		myMinorthreats = mywins;
		yourMajorthreats = yourmajorthreats;
		myMajorthreats = mymajorthreats;

		boolean evengrid = false;
		int score1 = 0;

		if ((gridy == 2) || (gridy == 4) || (gridy == 6) || (gridy == 8)
		        || (gridy == 10) || (gridy == 12) || (gridy == 14)
		        || (gridy == 16) || (gridy == 18)) {
			evengrid = true;
		}

		if (rotate) {
			evengrid = false;
		}

		if ((dropdown) && (gofirst == 5) && (evengrid)) {
			score1 = score1 + (myoddmajorthreats * 100)
			        + (myevenmajorthreats * 20)
			        - (yourevenmajorthreats * 100)
			        - (youroddmajorthreats * 20);
			score1 = score1 + (myMinorthreats - yourMinorthreats);
		}

		if ((dropdown) && (gofirst == 1) && (evengrid)) {
			score1 = score1 + (myevenmajorthreats * 200)
			        + (myoddmajorthreats * 20)
			        - (youroddmajorthreats * 200)
			        - (yourevenmajorthreats * 20);
			score1 = score1 + (myMinorthreats - yourMinorthreats);
		}

		if ((dropdown) && (!evengrid)) {
			score1 = score1 + (mymajorthreats * 20) - (yourmajorthreats * 20);
			score1 = score1 + (myMinorthreats - yourMinorthreats);
		}

		// Free placement weighs the human's threats ten times as heavily, so the search values
		// blocking above building.
		if ((dropdown == false)) {
			score1 = score1 + (mymajorthreats * 20);
			score1 = score1 - (yourmajorthreats * 200);

			score1 = score1 + (myMinorthreats - yourMinorthreats);
		}

		if ((checkwin(posi) == 5) && (checkwin(posi) != 1)) {
			score1 = 10000000;
		}

		// A human line scores -9999999, one point short of the -10000000 that the searches' own
		// terminal checks return.
		if ((checkwin(posi) == 1) && (checkwin(posi) != 5)) {
			score1 = -9999999;
		}

		if (checkwin(posi) == 9) {
			score1 = 0;
		}

		if ((whomov == 1) && (minimax1 != 1)) {
			score1 *= -1;
		}

		return score1;
	}

	/**
	 * Sum of one random key per occupied cell and value; the same position always hashes alike
	 * whatever move order produced it, and different positions can collide, which the lock sum
	 * separates.
	 */
	public static int GetHashvalue(int[] posi) {
		int hash = 0;
		int x;

		for (int count = 1; count <= (gridx * gridy); count++) {
			x = posi[count];

			if (x != 0) {
				hash += key[count][x];
			}
		}

		return hash;
	}

	/**
	 * Second random sum over the same cells, stored in the cache and compared on lookup to tell
	 * apart positions with equal hashes.
	 */
	public static int GetLockvalue(int[] posi) {
		int checksum = 0;
		int x;

		for (int count = 1; count <= (gridx * gridy); count++) {
			x = posi[count];

			if (x != 0) {
				checksum += lock[count][x];
			}
		}

		return checksum;
	}

	/**
	 * Counts stones of colour c in a straight line starting at the neighbour x + d and stepping d,
	 * stopping at a board end, a row wrap or another value; 0 means the neighbour is not c.
	 */
	public static int DirectionCheck(int x, int c, int d, int[] posi) {
		boolean moveright = false;
		boolean moveleft = false;
		goneoveredge = false;
		double newbit = 0;
		int color = 0;
		int amount = 0;

		// Steps moving right (right, down-right, up-right) wrap when they land in column 1.
		if (((d == 1) || (d == gridx + 1) || (d == ((gridx - 1) * -1)))) {
			moveright = true;
		}

		// Steps moving left (left, down-left, up-left) wrap when they land in the last column;
		// vertical steps cannot wrap and only hit the board ends.
		if (((d == -1) || (d == gridx - 1) || (d == ((gridx + 1) * -1)))) {
			moveleft = true;
		}

		// An off-board neighbour gives 0 at once.
		if ((x + d >= 0) && (x + d <= ((gridx * gridy)))) {
			color = posi[(x + d)];
		} else {
			return 0;
		}

		if (color != c) {
			return 0;
		} else {
			// The first neighbour is tested again at s = 1 with the wrap check, so a wrapped
			// neighbour still gives 0.
			for (int s = 1; s <= Math.max(gridx, gridy); s++) {

				if ((((x + (s * d)) <= 0)
				        || ((x + (s * d)) > ((gridx * gridy))))) {
					return amount;
				}

				// A whole-number quotient means the step wrapped past a row edge
				double newbit1 = (x + ((s * d) - 1));
				newbit = newbit1 / gridx;

				if ((moveright) && (newbit == Math.floor(newbit))) {
					goneoveredge = true;
				}

				double newbit2 = ((x + (s * d)));
				newbit = newbit2 / gridx;

				if ((moveleft) && (newbit == Math.floor(newbit))) {
					goneoveredge = true;
				}

				// With gridx 7, x = 6 and d = 1: cell 7 counts, then cell 8 lands in column 1 ((6
				// + 2 - 1) / 7 = 1) and the count stops at 1.
				if ((goneoveredge == true) || (posi[x + s * d] != color)) {
					return amount;
				}

				amount++;
			}

			return amount;
		}

	}

	/**
	 * Returns 5 if the computer owns a complete line, 1 if the human does, 9 if both do and 0
	 * otherwise, recording the last complete line in winningarray and used1 for highlighting.
	 */
	public static int checkwin(int[] posi) {
		boolean using1 = true;

		// win1 is used when its stored dimensions match the board; otherwise the board is rotated
		// and win2 applies.
		if ((win1[0][0] == gridx) && (win1[0][1] == gridy)) {
			winpositions = winpositions1;
		} else {
			winpositions = winpositions2;
		}

		if ((win1[0][0] == gridx) && (win1[0][1] == gridy)) {
			using1 = true;
		} else {
			using1 = false;
		}

		int mywins = 0;
		int yourwins = 0;
		boolean yourline = true;
		boolean myline = true;
		boolean yourline2 = true;
		boolean myline2 = true;
		yourline = true;
		myline = true;
		yourline2 = true;
		myline2 = true;

		// A line counts for a side only when all inarow of its cells hold that side's value.
		for (int array = 1; array <= winpositions; array++) {
			yourline = true;
			myline = true;
			yourline2 = true;
			myline2 = true;

			for (int counter = 1; counter <= inarow; counter++) {

				if (using1) {

					if (posi[win1[array][counter]] != 1) {
						yourline = false;
					}
				}

				if (using1 == false) {

					if (posi[win2[array][counter]] != 1) {
						yourline2 = false;
					}
				}

				if (using1) {

					if (posi[win1[array][counter]] != 5) {
						myline = false;
					}
				}

				if (using1 == false) {

					if (posi[win2[array][counter]] != 5) {
						myline2 = false;
					}
				}
			}

			// The last complete line found overwrites winningarray, so with several lines the
			// highest-numbered one is marked.
			if (using1 && yourline) {
				yourwins += 1;
				winningarray = array;
				used1 = true;
			}

			if (using1 && myline) {
				mywins += 1;
				winningarray = array;
				used1 = true;
			}

			if (using1 == false && yourline2) {
				yourwins += 1;
				winningarray = array;
				used1 = false;
			}

			if (using1 == false && myline2) {
				mywins += 1;
				winningarray = array;
				used1 = false;
			}

		}

		// Both sides winning is reported as 9 before either single win.
		if ((mywins != 0) && (yourwins != 0)) {
			return 9;
		}

		if (mywins != 0) {
			return 5;
		}

		if (yourwins != 0) {
			return 1;
		}

		return 0;
	}

	/**
	 * Finds a winner by measuring runs through every cell with DirectionCheck instead of the line
	 * tables; returns 1, 5, 9 when both sides have a run of inarow, or 0.
	 */
	public static int checkwin2(int[] posi) {

		int[] plane = new int[4];
		plane[0] = 1;
		plane[1] = gridx;
		plane[2] = gridx + 1;
		plane[3] = gridx - 1;

		int colsquare;
		int col = 0;
		int backrun;
		int forwardrun;

		for (int coltocheck = 1; coltocheck <= 5; coltocheck += 4) {

			for (int x = 1; x <= gridx * gridy; x++) {

				colsquare = posi[x];

				for (int pln = 0; pln <= 3; pln++) {
					// Backward run from x, plus one when x itself holds the colour.
					backrun = DirectionCheck(x, coltocheck, plane[pln] * -1, posi);

					if (coltocheck == colsquare) {
						backrun += 1;
					}

					// The first colour with a long enough run is recorded.
					if ((backrun >= inarow) && (col == 0)) {
						col = coltocheck;
					}

					// A long enough run of the other colour turns the result into 9.
					if ((backrun >= inarow) && (col != coltocheck)) {
						col = 9;
					}

					forwardrun = DirectionCheck(x, coltocheck, plane[pln], posi);

					if (coltocheck == colsquare) {
						forwardrun += 1;
					}

					if ((forwardrun >= inarow) && (col == 0)) {
						col = coltocheck;
					}

					if ((forwardrun >= inarow) && (col != coltocheck)) {
						col = 9;
					}

					// backrun and forwardrun each include x itself when it has the colour, so a run
					// of exactly inarow through x totals inarow + 1.
					if (((backrun + forwardrun >= inarow + 1)
					        && (posi[x] == coltocheck) && (col == 0))) {
						col = coltocheck;
					}

					if (((backrun + forwardrun >= inarow + 1)
					        && (posi[x] == coltocheck) && (col != coltocheck))) {
						col = 9;
					}
				}
			}
		}

		return col;
	}

	/**
	 * For every line, a side holding all cells but one empty cell has a major threat; threats add
	 * a weight based on the row of the line's last cell and are split by whether the empty cell is
	 * on an odd or even row.
	 */
	public static void majorthreat(int[] posi) {
		int yourstones = 0;
		int mystones = 0;
		int nozerosme = 0;
		boolean oddthreat = false;
		boolean eventhreat = false;
		boolean using1 = true;
		int weight = 1;
		int p;
		yourmajorthreats = 0;
		mymajorthreats = 0;
		youroddmajorthreats = 0;
		myoddmajorthreats = 0;
		yourevenmajorthreats = 0;
		myevenmajorthreats = 0;

		// win1 applies when the board has its built dimensions, win2 when rotated.
		if ((gridx == win1[0][0]) && (gridy == win1[0][1])) {
			using1 = true;
		} else {
			using1 = false;
		}

		if (using1) {
			winpositions = winpositions1;
		} else {
			winpositions = winpositions2;
		}

		for (int array = 1; array <= winpositions; array++) {
			yourstones = 0;
			mystones = 0;
			nozerosme = 0;
			oddthreat = false;
			eventhreat = false;

			for (int counter = 1; counter <= inarow; counter++) {

				if (using1) {
					p = win1[array][counter];
				} else {
					p = win2[array][counter];
				}

				// Row of cell p: with gridx 7, p = 14 gives 14 / 7 + 1 = 3, and since 14 / 7.0 is
				// whole it is corrected to row 2.
				double y = p / gridx + 1;
				double q = (double) p / gridx;

				if (q == Math.floor(q)) {
					y--;
				}

				if (posi[p] == 1) {
					yourstones += 1;
				}

				if (posi[p] == 5) {
					mystones += 1;
				}

				if (posi[p] == 0) {
					nozerosme += 1;
				}

				// Each threat has one empty cell, so exactly one of eventhreat and oddthreat is
				// set for it.
				if ((posi[p] == 0) && ((y / 2) == Math.floor(y / 2))) {
					eventhreat = true;
				} else if (posi[p] == 0) {
					oddthreat = true;
				}

				// Overwritten for each cell, so the weight comes from the line's last cell; with
				// gridy 6 a line ending in row 6 weighs 100 and one ending in row 2 weighs 500.
				weight = (int) ((gridy + 1 - y) * 100);
			}

			// The empty cell plus the side's stones fill the whole line, so an opponent stone or
			// obstruction rules it out.
			if ((yourstones + nozerosme == inarow) && (nozerosme == 1)) {
				yourmajorthreats += weight;
			}

			if ((yourstones + nozerosme == inarow) && (nozerosme == 1) && eventhreat) {
				yourevenmajorthreats += weight;
			}

			if ((yourstones + nozerosme == inarow) && (nozerosme == 1) && oddthreat) {
				youroddmajorthreats += weight;
			}

			if ((mystones + nozerosme == inarow) && (nozerosme == 1)) {
				mymajorthreats += weight;
			}

			if ((mystones + nozerosme == inarow) && (nozerosme == 1) && eventhreat) {
				myevenmajorthreats += weight;
			}

			if ((mystones + nozerosme == inarow) && (nozerosme == 1) && oddthreat) {
				myoddmajorthreats += weight;
			}
		}
	}

	/**
	 * For every line still open to a side, with no opposing stone or obstruction and not entirely
	 * empty, adds 5 per stone the side holds; totals go to the static yourwins and mywins.
	 */
	public static void minorthreat(int[] posi) {
		boolean minorThreat = false;
		mywins = 0;
		yourwins = 0;
		int weight1 = 1;
		int weight2 = 2;
		int youropen = 0;
		int myopen = 0;
		int blanks = 0;
		int threatsizeme = 0;
		int threatsizeyou = 0;
		int bottomblank = 1;
		int mybottommostblank = 0;
		int yourbottommostblank = 0;
		double y = 1;
		double q = 1;
		double r = 1;
		boolean using1 = true;

		// Tables follow the current orientation, like the other scans.
		if ((win1[0][0] == gridx) && (win1[0][1] == gridy)) {
			using1 = true;
			winpositions = winpositions1;
		} else {
			using1 = false;
			winpositions = winpositions2;
		}

		if (using1 != false) {

			for (int array = 1; array <= winpositions; array++) {
				youropen = 0;
				myopen = 0;
				blanks = 0;
				threatsizeme = 0;
				threatsizeyou = 0;

				for (int counter = 1; counter <= inarow; counter++) {

					if (posi[win1[array][counter]] == 1) {
						threatsizeyou += 1;
					}

					// bottomblank ends as the last empty cell seen in the line.
					if (posi[win1[array][counter]] == 0) {
						bottomblank = win1[array][counter];
					}

					if (posi[win1[array][counter]] == 0) {
						blanks += 1;
					}

					// youropen counts cells that are the human's or empty; only inarow of them
					// means no obstacle in the line.
					if ((posi[win1[array][counter]] == 1)
					        || (posi[win1[array][counter]] == 0)) {
						youropen += 1;

						yourbottommostblank = bottomblank;
					}

					if (posi[win1[array][counter]] == 5) {
						threatsizeme += 1;
					}

					if ((posi[win1[array][counter]] == 5)
					        || (posi[win1[array][counter]] == 0)) {
						myopen += 1;
						mybottommostblank = bottomblank;
					}
				}

				y = (mybottommostblank / gridx) + 1;
				q = (double) mybottommostblank / gridx;

				if (q == Math.floor(q)) {
					y--;
				}

				weight1 = (int) ((gridy + 1 - y) * 10);

				y = (yourbottommostblank / gridx) + 1;
				q = (double) yourbottommostblank / gridx;

				if (q == Math.floor(q)) {
					y--;
				}

				weight2 = (int) ((gridy + 1 - y) * 10);

				// With inarow 4, a line holding 2 human stones and 2 blanks adds 10 to yourwins.
				if ((youropen == inarow) && (blanks != inarow)) {
					yourwins += threatsizeyou * 5;
				}

				if ((myopen == inarow) && (blanks != inarow)) {
					mywins += threatsizeme * 5;
				}
			}
		} else {

			for (int array = 1; array <= winpositions; array++) {
				youropen = 0;
				myopen = 0;
				blanks = 0;
				threatsizeme = 0;
				threatsizeyou = 0;

				for (int counter = 1; counter <= inarow; counter++) {

					if (posi[win2[array][counter]] == 1) {
						threatsizeyou += 1;
					}

					if (posi[win2[array][counter]] == 0) {
						bottomblank = win2[array][counter];
					}

					if (posi[win2[array][counter]] == 0) {
						blanks += 1;
					}

					if ((posi[win2[array][counter]] == 1)
					        || (posi[win2[array][counter]] == 0)) {
						youropen += 1;
						yourbottommostblank = bottomblank;
					}

					if (posi[win2[array][counter]] == 5) {
						threatsizeme += 1;
					}

					if ((posi[win2[array][counter]] == 5)
					        || (posi[win2[array][counter]] == 0)) {
						myopen += 1;
						mybottommostblank = bottomblank;
					}
				}

				y = (mybottommostblank / gridx) + 1;
				q = (double) mybottommostblank / gridx;

				if (q == Math.floor(q)) {
					y--;
				}

				weight1 = (int) ((gridy + 1 - y) * 10);

				y = (yourbottommostblank / gridx) + 1;
				q = (double) yourbottommostblank / gridx;

				if (q == Math.floor(q)) {
					y--;
				}

				weight2 = (int) ((gridy + 1 - y) * 10);

				if ((youropen == inarow) && (blanks != inarow)) {
					yourwins += threatsizeyou * 5;
				}

				if ((myopen == inarow) && (blanks != inarow)) {
					mywins += threatsizeme * 5;
				}
			}
		}
	}

	/**
	 * Lists candidate cells for the side to move, count at index 0. Free placement lists empty
	 * cells touching a stone in any of eight directions; drop mode lists empty cells resting on a
	 * filled cell or the bottom row, widened to every such cell late in the game or on small
	 * boards.
	 */
	public static int[] MakeMoveList(int[] posi) {
		int[] listtopass = new int[(gridx * gridy) + 1];
		int MaxMoves = 0;
		int[] plane = new int[4];
		int pln = 3;
		int touching = 0;
		int flag2 = 0;
		plane[0] = 1;
		plane[1] = gridx;
		plane[2] = gridx + 1;
		plane[3] = gridx - 1;
		int drawer = 0;
		int thatmove = 0;

		for (int x = 1; x <= (gridx * gridy); x++) {
			touching = 0;
			flag2 = 0;

			// A cell touches a stone when DirectionCheck finds a neighbour of either colour in any
			// of the eight directions.
			for (pln = 0; pln <= 3; pln++) {

				if (DirectionCheck(x, 1, plane[pln], posi) != 0) {
					touching = 1;
				}

				if (DirectionCheck(x, 5, plane[pln], posi) != 0) {
					touching = 1;
				}

				if (DirectionCheck(x, 1, (plane[pln] * -1), posi) != 0) {
					touching = 1;
				}

				if (DirectionCheck(x, 5, (plane[pln] * -1), posi) != 0) {
					touching = 1;
				}
			}

			// Drop boards of at most 50 cells with obstructions list every droppable cell.
			if ((obstructions > 0) && (dropdown == true)
			        && ((gridx * gridy) <= 50)) {
				touching = 1;
			}

			// Free placement: empty and touching, or any empty cell while humanmove is 1;
			// obstructions are never listed since they are not empty.
			if ((posi[x] == 0) && (dropdown == false)
			        && ((touching == 1) || (humanmove == 1))) {
				MaxMoves += 1;
				listtopass[MaxMoves] = x;
			}

			// Set after the free-placement test, so it widens only the drop-mode list: from
			// NOOFMOVES 7, or on boards of at most 50 cells, every droppable cell qualifies.
			if (NOOFMOVES >= 7 || ((gridx * gridy) <= 50)) {
				touching = 1;
			}

			// Drop mode: the cell below is filled or lies past the last row, so at most one cell
			// per column is listed.
			if ((dropdown == true)
			        && (((posi[(x + gridx)] != 0)
			                || ((x + gridx) > (gridx * gridy))))
			        && (posi[x] == 0) && ((touching == 1) || (humanmove == 1))) {
				MaxMoves += 1;
				listtopass[MaxMoves] = x;
			}

			// Remembers the first droppable empty cell when obstructions exist.
			if ((dropdown) && (((posi[x + gridx] != 0)
			        || (x + gridx > gridx * gridy))) && (posi[x] == 0)
			        && (obstructions > 0) && (drawer == 0)) {
				drawer = 1;
				thatmove = x;
			}
		}

		// If nothing else qualified, that cell becomes the only move.
		if ((MaxMoves == 0) && (drawer == 1)) {
			MaxMoves = 1;
			listtopass[1] = thatmove;
		}

		listtopass[0] = MaxMoves;

		return listtopass;
	}

	// Side to move (1 = human, 5 = computer) from the parity of search depth and remaining depth
	public static int Whosmove(int dpth1, int d) {
		// Returns 1 when dpth1 and d have the same parity, else 5; with depth1 2, d = 2 gives 1
		// and d = 1 gives 5, so the root reply after the computer's candidate is the human's.
		int col = 0;
		d = d + 2;
		Double newbit2 = new Double(dpth1);
		newbit2 += 2;
		newbit2 /= 2;

		Double newbit3 = new Double(d);
		newbit3 /= 2;

		// newbit2 is whole for even dpth1 and newbit3 for even d.
		if (newbit2 != Math.floor(newbit2) && (newbit3 != Math.floor(newbit3))) {
			col = 1;
		}

		if ((newbit2 != Math.floor(newbit2))
		        && (newbit3 == Math.floor(newbit3))) {
			col = 5;
		}

		if ((newbit2 == Math.floor(newbit2))
		        && (newbit3 == Math.floor(newbit3))) {
			col = 1;
		}

		if ((newbit2 == Math.floor(newbit2))
		        && (newbit3 != Math.floor(newbit3))) {
			col = 5;
		}

		return col;
	}

	/**
	 * Resets the game: clears the scores, the counts and all four boards, places the computer's
	 * opening stone if it starts, draws new obstructions, rebuilds the line tables and repaints.
	 */
	public void clearOut() {
		surelywin = 0;
		NOOFMOVES = 0;
		timer3ing = false;
		myTextfield.setText("                  ");
		myTextfield.setBackground(null);

		// Clears cells 1 to 399, including the winning-line marks.
		for (int g = 1; g <= 399; g++) {
			board[g] = 0;
			tempboard[g] = 0;
			forceboard[g] = 0;
			yetanotherboard[g] = 0;
		}

		// Same opening cell as the constructor: middle of the bottom row in drop mode, board
		// centre otherwise.
		if ((startfirst == true) && (dropdown == true)) {
			board[(((gridx * (gridy - 1)) + (gridx / 2) + 1))] = 5;

			tempboard[(((gridx * (gridy - 1)) + (gridx / 2) + 1))] = 5;
		}

		if ((startfirst == true) && (dropdown == false)) {
			board[(((gridx * (gridy / 2)) + (gridx / 2) + 1))] = 5;

			tempboard[(((gridx * (gridy / 2)) + (gridx / 2) + 1))] = 5;
		}

		Random randomNumbers1 = new Random();

		if ((obstructions >= 1) && (obstructions <= ((gridx * gridy) - 2))) {
			count = 1;

			while (count <= (obstructions - 1)) {

				if (board[count] == 0) {
					board[count] = 0;
					tempboard[count] = 0;
				}

				count++;
			}

			int count = 1;

			// New obstructions are drawn at random; a pick on a taken cell is retried until
			// obstructions cells are marked.
			do {
				obstructionsquares[count] = randomNumbers1
				        .nextInt(gridx * gridy) + 1;

				if (board[obstructionsquares[count]] == 0) {
					board[obstructionsquares[count]] = 66;
					tempboard[obstructionsquares[count]] = 66;
					count++;
				}

				repaint();
			} while (count <= obstructions);
		}

		// Tables are rebuilt for the current dimensions, which rotation may have swapped.
		createwinarray();

		invalidate();
		repaint();
		calculating = false;
	}

	/**
	 * Builds win1 from every cell's horizontal, vertical, diagonal and anti-diagonal lines of
	 * length inarow, keeping only lines inside the board, then builds win2 the same way with gridx
	 * and gridy swapped, restoring them at the end.
	 */
	public static void createwinarray() {
		int oldgridy;
		int x;
		int flagd;
		double newbit1 = 0;
		double newbit = 0;
		int winarraycounter = 0;
		boolean moveright = true;
		boolean edge = false;

		// Row 0 records the dimensions the table was built for; checkwin compares them to pick a
		// table.
		win1[0][0] = gridx;
		win1[0][1] = gridy;

		for (x = 1; x <= gridx * gridy; x++) {
			winarraycounter += 1;

			// Horizontal: a cell in the last column sets edge and the next cell drops the line;
			// with gridx 7 and inarow 4, start 4 keeps 4 to 7 while start 5 is dropped at cell 8.
			for (flagd = 1; flagd <= inarow; flagd++) {
				win1[winarraycounter][flagd] = x + flagd - 1;
				newbit1 = ((x + flagd - 1));
				newbit = newbit1 / gridx;

				if (edge || newbit1 > (gridx * gridy)) {
					winarraycounter -= 1;
					break;
				} else if (newbit == Math.floor(newbit)) {
					edge = true;
				}
			}

			edge = false;
			winarraycounter += 1;

			// Vertical: dropped only when the line runs past the last cell, as from cell 36 on 7
			// by 6 when 43 is reached.
			for (flagd = 1; flagd <= inarow; flagd++) {
				win1[winarraycounter][flagd] = x + (gridx * (flagd - 1));
				newbit1 = ((x + (gridx * (flagd - 1))));
				newbit = newbit1 / gridx;

				if (newbit1 > (gridx * gridy)) {
					winarraycounter -= 1;
					break;
				} else if (newbit == Math.floor(newbit)) {
					edge = true;
				}
			}

			edge = false;
			winarraycounter += 1;

			// Diagonal down-right: dropped when it would leave the last column; from cell 5 on 7
			// wide, 5, 13, 21 reach column 7 and 29 drops the line.
			for (flagd = 1; flagd <= inarow; flagd++) {
				win1[winarraycounter][flagd] = x
				        + ((gridx + 1) * (flagd - 1));
				newbit1 = ((x + ((gridx + 1) * (flagd - 1))));
				newbit = newbit1 / gridx;

				if (edge || newbit1 > (gridx * gridy)) {
					winarraycounter -= 1;
					break;
				} else if (newbit == Math.floor(newbit)) {
					edge = true;
				}
			}

			edge = false;
			winarraycounter += 1;

			// Diagonal down-left: a cell in column 1 sets edge; from cell 3 on 7 wide, 3, 9, 15
			// reach column 1 and 21 drops the line.
			for (flagd = 1; flagd <= inarow; flagd++) {
				win1[winarraycounter][flagd] = x
				        + ((gridx - 1) * (flagd - 1));
				newbit1 = ((x + ((gridx - 1) * (flagd - 1))));
				newbit = (newbit1 - 1) / gridx;

				if (edge || newbit1 > (gridx * gridy)) {
					winarraycounter -= 1;
					break;
				} else if ((newbit == Math.floor(newbit)) || (newbit1 == 1)) {
					edge = true;
				}
			}

			edge = false;
		}

		// A dropped line's row is reused by the next line, so the counter ends at the number of
		// kept lines.
		winpositions1 = winarraycounter;
		// Dimensions are swapped only while win2 is built and swapped back at the end.
		oldgridy = gridy;
		gridy = gridx;
		gridx = oldgridy;
		win2[0][0] = gridx;
		win2[0][1] = gridy;
		winarraycounter = 0;

		// same lines again for the board with its dimensions swapped
        moveright = true;
        edge = false;

        for (x = 1; x <= gridx * gridy; x++) {
                winarraycounter += 1;

                for (flagd = 1; flagd <= inarow; flagd++) {
                        win2[winarraycounter][flagd] = x + flagd - 1;
                        newbit1 = ((x + flagd - 1));
                        newbit = newbit1 / gridx;

                        if (edge || newbit1 > (gridx * gridy)) {
                                winarraycounter -= 1;
                                break;
                        } else if (newbit == Math.floor(newbit)) {
                                edge = true;
                        }
                }

                edge = false;
                winarraycounter += 1;

                for (flagd = 1; flagd <= inarow; flagd++) {
                        win2[winarraycounter][flagd] = x + (gridx * (flagd - 1));
                        newbit1 = ((x + (gridx * (flagd - 1))));
                        newbit = newbit1 / gridx;

                        if (newbit1 > (gridx * gridy)) {
                                winarraycounter -= 1;
                                break;
                        } else if (newbit == Math.floor(newbit)) {
                                edge = true;
                        }
                }

                edge = false;
                winarraycounter += 1;

                for (flagd = 1; flagd <= inarow; flagd++) {
                        win2[winarraycounter][flagd] = x
                                        + ((gridx + 1) * (flagd - 1));
                        newbit1 = ((x + ((gridx + 1) * (flagd - 1))));
                        newbit = newbit1 / gridx;

                        if (edge || newbit1 > (gridx * gridy)) {
                                winarraycounter -= 1;
                                break;
                        } else if (newbit == Math.floor(newbit)) {
                                edge = true;
                        }
                }

                edge = false;
                winarraycounter += 1;

                for (flagd = 1; flagd <= inarow; flagd++) {
                        win2[winarraycounter][flagd] = x
                                        + ((gridx - 1) * (flagd - 1));
                        newbit1 = ((x + ((gridx - 1) * (flagd - 1))));
                        newbit = (newbit1 - 1) / gridx;

                        if (edge || newbit1 > (gridx * gridy)) {
                                winarraycounter -= 1;
                                break;
                        } else if ((newbit == Math.floor(newbit)) || (newbit1 == 1)) {
                                edge = true;
                        }
                }

                edge = false;
        }

        winpositions2 = winarraycounter;
        oldgridy = gridy;
        gridy = gridx;
        gridx = oldgridy;
	}

	/**
	 * Centre for drawing rotations, from the unscaled layout of the live gridx by gridy board.
	 */
	public void translate() {

		int xpos = 0;
		int boardwidth = AnimationBanner.frame2.getWidth();

		int boardheight = AnimationBanner.frame2.getHeight() - 125;
		int circlewidth = boardwidth / (gridx + 1);
		int circleheight = boardheight / (gridy + 1);
		int size = (int) Math.min(circlewidth * 0.8, circleheight * 0.7);

		int ypos = (int) (40 + 20 + (circleheight * 0.25));
		y1 = 1;

		while (y1 <= gridy) {
			xpos = 0;
			x1 = 1;

			while (x1 <= gridx) {

				if (x1 == 1) {
					xpos = (int) (xpos + (circlewidth * 0.5));
				} else {
					xpos += circlewidth;
				}

				// Records the first cell's and the last cell's drawing positions; the centre lies
				// midway between them.
				if ((x1 == 1) && (y1 == 1)) {
					translatex2 = xpos;
					translatey2 = ypos;
				}

				if ((x1 == gridx) && (y1 == gridy)) {
					translatex1 = xpos;
					translatey1 = ypos;
					translatex20 = xpos;
					translatey20 = ypos;
				}

				x1++;
			}

			ypos += circleheight;
			y1++;
		}

		// With first cell at x 50 and last at x 650, translatex is 50 + 600 / 2 = 350.
		translatex = translatex2 + ((translatex20 - translatex2) / 2);
		translatey = translatey2 + ((translatey20 - translatey2) / 2);
	}

	/**
	 * Animates a turn of rotateangle quarter turns, then applies it to board, swapping gridx and
	 * gridy for each quarter turn. Then, for non-square boards, the disc size transition runs and
	 * tempboard and its dimensions take the new board; in drop mode gravidrop2 lets the stones
	 * fall.
	 */
	public void rotate() {
		currentX = 0;
		paintcount = 0;
		currentImage = 0;

		if (sand) {
			AnimationBanner.tinkle.play();
		}

		int m = 0;
		int counter = 0;
		int timed = 0;
		rotbreak = false;
		rotating = true;
		finishrotate = false;
		walk = 0;
		time = 0;
		hg = 0;

		double h;

		// Steps of 0.02 radians every 10 milliseconds; one quarter turn takes 79 steps, about 0.8
		// seconds.
		for (h = 0; h <= (Math.PI / 2 * rotateangle); h += 0.02) {
			theta = oldtheta + h;

			if (clockwise == false) {
				theta *= -1;
			}

			walk += 1;

			if (rotbreak == false) {
				try {
					Thread.sleep(10);
					repaint();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// An abort stops the animation with theta back at 0 and board unturned.
				if (MyJFrame.abort) {
					theta = 0.0;
					return;
				}
			}
		}

		timerCancel = false;

		// Final angle snaps to the nearest of 0, pi/4, pi/2, 3pi/4 or pi inside those bands; one
		// quarter turn ends near 1.56 and becomes pi/2.
		if ((theta > -0.01) && (theta < 0.01)) {
			theta = 0;
		}

		if ((theta > 0.5) && (theta < 0.9)) {
			theta = Math.PI / 4;
		}

		if ((theta > 1.4) && theta < 1.8) {
			theta = Math.PI / 2;
		}

		if ((theta > 2.0) && theta < 3.0) {
			theta = 3 * Math.PI / 4;
		}

		if (theta > 3.0) {
			theta = Math.PI;
		}

		oldtheta = theta;

		double oldrot = rotateangle;

		// Three clockwise quarter turns equal one counterclockwise turn, so 1 and 3 are swapped
		// for counterclockwise play.
		if ((clockwise == false) && (oldrot == 1)) {
			rotateangle = 3;
		}

		if ((clockwise == false) && (oldrot == 3)) {
			rotateangle = 1;
		}

		// Each pass turns the board a quarter turn and swaps its dimensions
		int timestorotate = 1;
		for (timestorotate = 1; timestorotate <= rotateangle; timestorotate++) {

			// Snapshot first, so every cell is read before the turn overwrites board.
			for (int t = 1; t <= gridx * gridy; t++) {
				oldboard[t] = board[t];
			}

			for (int t = 1; t <= ((gridx * gridy) + gridx); t++) {
				board[t] = 0;
			}

			counter = 0;

			// Old column t becomes new row t, and old row x becomes new column gridy - x + 1; on 7
			// by 6, bottom-left cell 36 becomes cell 1 and top-left cell 1 becomes cell 6.
			for (int t = 1; t <= gridx; t++) {
				m = -gridx + t;
				counter++;

				for (x = 1; x <= gridy; x++) {
					m += gridx;
					board[gridy * (counter) - x + 1] = oldboard[m];
				}
			}

			// The new board is gridy wide, so the dimensions swap after each quarter turn.
			int oldgridx = gridx;
			gridx = gridy;
			gridy = oldgridx;
			MyJFrame.val = gridx;
			MyJFrame.val2 = gridy;
		}

		// The size transition runs only when the dimensions changed shape and the turn is a single
		// quarter turn in its direction.
		if ((gridx != gridy)
		        && ((rotateangle == 1) || ((rotateangle == 3) && (clockwise == false)))) {
			transition();
		}

		rotating = false;

		if (gridx != gridy) {

			for (int t = 1; t <= gridx * gridy; t++) {

				if (tempboard[t] != 66) {
					tempboard[t] = 0;
				}
			}
		}

		// Painting switches to the new dimensions only now, after the transition animated from the
		// old ones.
		tempgridx = gridx;
		tempgridy = gridy;

		for (int t = 1; t <= gridx * gridy; t++) {
			tempboard[t] = board[t];
		}

		if (clockwise == false) {
			rotateangle = oldrot;
		}

		theta = 0.0;
		oldtheta = 0.0;

		int tt = 0;
		int ycounter = 0;
		int lastdrop = 0;

		// In drop mode the stones fall to rest after the turn.
		if (dropdown) {
			gravidrop2();
		}

		calculating = false;
		timerCancel = false;
	}

	/**
	 * Applies the same quarter turns to the static board during search without animation, changing
	 * gridx and gridy, then lets stones fall in drop mode; the caller's stack snapshot is what
	 * undoes it.
	 */
	public void virtualrotate() {

		int m = 0;
		int counter = 0;
		int timed = 0;
		int timestorotate = 1;
		double oldrot = rotateangle;

		if ((clockwise == false) && (oldrot == 1)) {
			rotateangle = 3;
		}

		if ((clockwise == false) && (oldrot == 3)) {
			rotateangle = 1;
		}

		// Same cell mapping as rotate, one quarter turn per pass.
		for (timestorotate = 1; timestorotate <= rotateangle; timestorotate++) {

			for (int t = 1; t <= gridx * gridy; t++) {
				oldboard[t] = board[t];
			}

			for (int t = 1; t <= ((gridx * gridy) + gridx); t++) {
				board[t] = 0;
			}

			counter = 0;

			for (int t = 1; t <= gridx; t++) {
				m = -gridx + t;
				counter++;

				for (x = 1; x <= gridy; x++) {
					m += gridx;
					board[gridy * (counter) - x + 1] = oldboard[m];
				}
			}

			int oldgridx = gridx;
			gridx = gridy;
			gridy = oldgridx;
		}

		if (clockwise == false) {
			rotateangle = oldrot;
		}

		// Each pass moves every movable stone at most one row down into an empty cell; passes
		// repeat until none moves.
		if (dropdown) {
			int moved = 0;
			int[] nextboard = new int[500];

			do {
				moved = 0;
				int c;

				for (c = 1; c <= gridx * gridy; c++) {

					if (board[c] != 0) {

						// A stone falls one row when the cell below is empty and on the board;
						// obstructions never move.
						if ((board[c + gridx] == 0) && ((c + gridx) <= ((gridx * gridy)))
						        && (board[c] != 66)) {
							nextboard[c + gridx] = board[c];
							moved = 1;
						}
					}

					// A stone over a filled cell, or on the bottom row, stays where it is.
					if ((board[c + gridx] != 0) && (board[c] != 0)) {
						nextboard[c] = board[c];
					}

					if ((board[c] != 0) && ((c + gridx) > (gridx * gridy))) {
						nextboard[c] = board[c];
					}

					if (board[c] == 66) {
						nextboard[c] = 66;
					}
				}

				// The pass result replaces board, and nextboard is cleared for the next pass.
				for (c = 1; c <= (gridx * gridy); c++) {
					board[c] = nextboard[c];
					nextboard[c] = 0;
				}
			}
			while (moved >= 1);
		}
	}

	/**
	 * Turns board one clockwise quarter turn, swaps gridx and gridy, copies the result to
	 * tempboard and resets the angle; in drop mode the columns then collapse with short pauses,
	 * and finishrotate marks completion.
	 */
	public void unrotate() {

		int m = 0;
		int counter = 0;
		int timed = 0;
		finishrotate = false;

		for (int t = 1; t <= gridx * gridy; t++) {
			oldboard[t] = board[t];
		}

		for (int t = 1; t <= ((gridx * gridy) + gridx); t++) {
			board[t] = 0;
		}

		counter = 0;

		for (int t = 1; t <= gridx; t++) {
			m = -gridx + t;
			counter++;

			for (x = 1; x <= gridy; x++) {
				m += gridx;
				board[gridy * (counter) - x + 1] = oldboard[m];
			}
		}

		int oldgridx = gridx;
		gridx = gridy;
		gridy = oldgridx;

		for (int t = 1; t <= gridx * gridy; t++) {
			tempboard[t] = board[t];
		}

		theta = 0.0;
		oldtheta = 0.0;

		int check = 0;
		int checker = 0;

		if (dropdown) {

			// Rows are examined from the bottom up; the pass stops once no stone remains in the
			// rows from the top down to the current one.
			for (int s = 1; s <= gridy - 2; s++) {
				checker = 0;

				for (check = 1; check <= (gridx) * (gridy - s + 1); check++) {

					if (board[check] != 0) {
						checker = 1;
					}
				}

				if (checker == 0) {
					break;
				}

				for (y = 1; y <= gridy; y++) {

					for (x = 1; x <= gridx; x++) {

						// An empty cell at the current row pulls its column above it down one row
						// and clears the top cell; the y loop repeats this gridy times so deeper
						// gaps close.
						if (board[gridx * ((gridy) - s) + x] == 0) {

							for (m = (gridy) - s + 1; m >= 2; m--) {
								board[gridx * (m - 1) + x] = board[gridx
								        * ((m - 2)) + x];
							}

							board[x] = 0;

							for (int t = 1; t <= gridx * gridy; t++) {
								tempboard[t] = board[t];
								repaint();
								startTime3 = System.currentTimeMillis();
							}

							// Small boards wait until the millisecond clock has advanced; larger
							// ones run a fixed counting loop instead.
							if ((gridx * gridy) <= 50) {

								do {
									finishTime3 = System.currentTimeMillis();
								} while (finishTime3 - startTime3 <= 0.01);
							} else {

								for (int t = 1; t <= 100000; t++) {
									int j = t;
								}
							}
						}
					}
				}
			}
		}

		finishrotate = true;
	}

	/**
	 * Drop animation on tempboard only: shows the human stone at p for 400 milliseconds, then
	 * moves it down one row every 400 milliseconds until the cell below is occupied, keeping
	 * waitup raised meanwhile.
	 */
	Object doWork1() {

		try {
			int s = 0;
			int timed = 400;
			waitup = true;
			tempboard[p] = 1;
			repaint();
			startTime3 = System.currentTimeMillis();

			// Polls the clock and repaints until 400 milliseconds have passed.
			do {
				finishTime3 = System.currentTimeMillis();
				repaint();
			} while (finishTime3 - startTime3 <= timed);

			repaint();

			for (s = 1; s <= gridy; s++) {

				tempboard[p] = 1;

				// Stops above any occupied cell or obstruction.
				if ((tempboard[p + gridx] == 66)
				        || (tempboard[p + gridx] != 0)) {
					break;
				}

				tempboard[p + gridx] = 1;
				tempboard[p] = 0;
				p += gridx;
				long startTime5 = System.currentTimeMillis();
				long finishTime5;
				repaint();

				do {
					finishTime5 = System.currentTimeMillis();
					repaint();
				} while (finishTime5 - startTime5 <= timed);

				repaint();
			}

			// Clearing waitup releases the loops that spin while the animation runs.
			waitup = false;

			/*--------to interrupt a thread-------------*/
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}

			return "All Done";
		} catch (InterruptedException e) {
			return "Interrupted";
		}
	}

	/**
	 * Moves the human stone from cell x down board and tempboard one row at a time, with a sound
	 * and a 500 millisecond pause per row, until it reaches the bottom row or a filled cell; endup
	 * records where it stopped.
	 */
	public void gravitycounter(int x) {
		int timed = 400;

		for (int s = 1; s <= gridy; s++) {
			board[x] = 1;
			tempboard[x] = 1;
			repaint();

			// On 7 by 6, a stone at cell 3 over an empty column passes cells 10, 17, 24 and 31 and
			// stops at 38, since 38 + 7 is past the board.
			if (x + gridx > gridx * gridy) {
				break;
			} else if (board[x + gridx] != 0) {
				break;
			} else {
				board[x + gridx] = 1;
				tempboard[x + gridx] = 1;
				board[x] = 0;
				tempboard[x] = 0;
				repaint();

				if (sand) {
					AnimationBanner.klounk.play();
				}

				x += gridx;
				startTime5 = System.currentTimeMillis();

				// Repaints about every 4 milliseconds during each 500 millisecond step.
				do {
					finishTime5 = System.currentTimeMillis();
					repaint();

					try {
						Thread.sleep(4);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} while (finishTime5 - startTime5 <= 500);

				repaint();
			}
		}

		if (threaded) {
			tempboard[x] = 1;
			repaint();
		}

		// Landing cell for the callers, which use it when placing freely as well.
		endup = x;
		timer3Cancel = false;
	}

	/**
	 * Collapses every column of board so no empty cell lies below a filled one, copying each step
	 * to tempboard and repainting.
	 */
	public void gravity() {
		int timed = 0;
		int t = 0;
		int m = 0;

		for (int s = 1; s <= gridy; s++) {

			for (y = 1; y <= gridy; y++) {

				for (x = 1; x <= gridx; x++) {

					// An empty cell at row gridy - s + 1 shifts its column above it down one row
					// and clears the top cell.
					if (board[gridx * ((gridy) - s) + x] == 0) {

						for (m = (gridy) - s + 1; m >= 2; m--) {
							board[gridx * (m - 1) + x] = board[gridx
							        * ((m - 2)) + x];
						}

						board[x] = 0;

						for (t = 1; t <= gridx * gridy; t++) {
							tempboard[t] = board[t];
						}

						repaint();
						startTime3 = System.currentTimeMillis();

						if (timed < 0) {
							timed = 0;
						}

						// With timed 0 this waits until the millisecond clock advances.
						do {
							finishTime3 = System.currentTimeMillis();
						} while (finishTime3 - startTime3 <= timed);
					}
				}
			}
		}
	}

	/**
	 * Handles the stored click on the calling thread: maps it to a cell, checks it against every
	 * empty cell, places and drops the human stone, optionally runs rotation on worker54,
	 * announces results, and starts doWork on a worker for the reply.
	 */
	public void playGame() {
		int[] olhboard = new int[500];
		int cntx = 0;
		boolean announced = false;
		stoplookahead = false;
		terminate = false;
		weagree = false;
		int cnty = 0;
		dontbother5 = false;
		int oldlevel = level;
		// Click mapping here assumes a fixed 700 by 600 board area, not the frame's current size.
		int boardwidth = 700;
		int boardheight = 600;
		int circlewidth = boardwidth / (gridx + 1);
		int circleheight = boardheight / (gridy + 1);
		int size = (int) Math.min(circleheight * 0.7, circlewidth * 0.8);

		int xval1 = (int) (circlewidth * 0.5);

		// Column x when mouseX is below the running bound that starts at half a pitch plus one
		// pitch; with pitch 87, column 1 covers up to 130 and column 2 up to 217.
		for (x = 1; x <= gridx; x++) {

			if ((mouseX > 0) && (mouseX < xval1 + circlewidth)) {
				cntx = x;
				break;
			}

			xval1 += circlewidth;
		}

		int yval1 = (int) (40 + 20 + (circleheight * 0.25));

		for (y = 1; y <= gridy; y++) {

			if ((mouseY > 0) && (mouseY < yval1 + circleheight)) {
				cnty = y;
				break;
			}

			yval1 += circleheight;
		}

		// A click below the last row leaves cnty 0, making p at most 0, which matches no listed
		// move.
		p = cntx + ((cnty - 1) * gridx);

		// A click right of the last column leaves cntx 0 and hits no cell.
		if (cntx == 0) {
			p = 0;
		}

		moveindex = 0;
		okmove = false;

		int[] legalmoves = new int[500];

		// Human legality check: with drop mode switched off and humanmove 1, every empty cell is
		// listed, and drop mode is restored right after.
		humanmove = 1;
		olddropdown = dropdown;
		dropdown = false;
		legalmoves = MakeMoveList(board);
		dropdown = olddropdown;
		humanmove = 0;
		moveindex = 1;

		while (moveindex <= legalmoves[0]) {

			// The move is accepted only when it is legal and no search or drop animation is
			// running.
			if ((p == legalmoves[moveindex]) && (!calculating) && !waitup) {
				okmove = true;
				calculating = true;
				firsttime += 1;

				if (sound1 && (gofirst != 11)) {
					playsoundyourmove();
				}

				// Placing freely writes the stone at once; in drop mode gravitycounter writes it
				// as it falls.
				if (olddropdown == false) {
					tempboard[p] = 1;
					board[p] = 1;
				}

				y = p / gridx + 1;

				int q = p / gridx;

				if (q == Math.floor(q)) {
					y--;
				}

				repaint();

				// Starts doWork1 on worker1 and runs gravitycounter on this thread, both animating
				// the same drop.
				if ((dropdown) && !threaded) {
					doingworker1 = true;

					worker1 = new SwingWorker() {
						public Object construct() {
							return doWork1();
						}
					};

					worker1.start();
					gravitycounter(p);
				}

				int h = 0;

				// Spins until doWork1 clears waitup.
				do {
					h++;
				}
				while (waitup);

				if (dropdown == false) {
					endup = p;
				}

				// Starts rotation on worker54 and then waits 5000 milliseconds by polling the
				// clock.
				if (rotate) {

					worker54 = new SwingWorker() {
						public Object construct() {
							return rotation();
						}
					};

					worker54.start();
					startTime3 = System.currentTimeMillis();

					do {
						finishTime3 = System.currentTimeMillis();
					} while (finishTime3 - startTime3 <= 5000);

					int hj = 0;

					do {
						finishrotate = false;
					} while (false);
				}

				if (rotbreak) {
					break;
				}

				if (checkwin(board) == 9) {
					JOptionPane.showMessageDialog(null, "It's a Draw");
					gameover = true;
					clearOut();
					okmove = false;
				}

				if (checkwin(board) == 1) {
					youwinsound();
					count = 1;

					while (count <= inarow) {

						if (used1) {
							forceboard[win1[winningarray][count]] = 88;
						} else {
							forceboard[win2[winningarray][count]] = 88;
						}

						System.out.println(win1[winningarray][count]);
						count++;
					}

					repaint();
					JOptionPane.showMessageDialog(null, "you win!");
					gameover = true;
					calculating = false;
					clearOut();
					okmove = false;
				}

				if (checkwin(board) == 5) {
					Iwinsound();
					count = 1;

					while (count <= inarow) {

						if (used1) {
							forceboard[win1[winningarray][count]] = 88;
						} else {
							forceboard[win2[winningarray][count]] = 88;
						}

						System.out.println(win1[winningarray][count]);
						count++;
					}

					repaint();
					JOptionPane.showMessageDialog(null, "I win!!!");
					gameover = true;
					clearOut();
					okmove = false;
				}

				if (rotate && (checkwin(board) == 5)) {
					Iwinsound();
					count = 1;

					while (count <= inarow) {

						if (used1) {
							forceboard[win1[winningarray][count]] = 88;
						} else {
							forceboard[win2[winningarray][count]] = 88;
						}

						System.out.println(win1[winningarray][count]);
						count++;
					}

					repaint();
					JOptionPane.showMessageDialog(null, "I win!!!!!");
					gameover = true;
					clearOut();
					okmove = false;
				}

				// The computer's reply is searched on a new worker unless the game just ended.
				if (!gameover && !rotbreak) {
					calculating = true;
					dontbother5 = false;

					worker = new SwingWorker() {
						public Object construct() {
							return doWork();
						}
					};

					worker.start();
				}

				gameover = false;

				// One human move plus one reply.
				NOOFMOVES += 2;
			}

			moveindex++;
		}

		// After this call evaluatepos uses the weights for a game the human opened.
		gofirst = 1;
	}

	/**
	 * Timer tick: advances the image frame and horizontal offset, wrapping the frame at 10, and
	 * cancels timer after 500 ticks.
	 */
	private class AnimationTask extends TimerTask {
		public void run() {
			time += 1;
			currentImage = currentImage + 1;
			paintcount = 0;
			currentX = currentX + 8;

			if (currentImage == TOTAL_IMAGES) {
				currentImage = 0;
			}

			if (time >= 500) {
				timer.cancel();

				System.out.println("Timer cancelled");
			}
		}
	}

	/**
	 * Image filter that replaces one exact colour with another.
	 */
	public static class ColorSwapFilter extends RGBImageFilter {
		private int target;
		private int replacement;

		public ColorSwapFilter(Color target, Color replacement) {
			this.target = target.getRGB();
			this.replacement = replacement.getRGB();
		}

		/**
		 * getRGB includes alpha, so a pixel matches only when its alpha equals the target's too.
		 */
		public int filterRGB(int x, int y, int rgb) {

			if (rgb == target) {
				return replacement;
			}

			return rgb;
		}
	}

	/**
	 * Returns src with every pixel of colour target replaced by fixed, built through a temporary
	 * panel's createImage; wrapping it in ImageIcon loads the filtered image before it is
	 * returned.
	 */
	public static Image loadTransImage(Image src, Color target, Color fixed) {
		ImageFilter imgfilter = new ColorSwapFilter(target, fixed);
		JPanel pin = new JPanel();
		pin.setSize(2000, 2000);
		Image img = pin.createImage(new FilteredImageSource(src.getSource(),
		        imgfilter));
		return new ImageIcon(img).getImage();
	}

	/**
	 * Timer tick of the size transition: moves shrink one pixel toward the target and cancels
	 * timer2 once finalshrink steps are done.
	 */
	private class TransitionTask extends TimerTask {
		public void run() {

			if (size2 > size1) {
				cvh += 1;
				shrink = cvh;
				walk = walk + 1;
				repaint();
			}

			if (size1 >= size2) {
				cvh += 1;
				shrink = cvh * -1;
				walk = walk + 1;
				repaint();
			}

			if (cvh >= finalshrink) {
				timer2.cancel();
				cvh = 0;
				timer2Cancel = true;

				return;
			}
		}
	}

	/**
	 * Timer tick of the rotation animation: turns theta 0.02 radians further, about 79 ticks per
	 * quarter turn, and cancels timer at the full angle.
	 */
	private class RotateTask extends TimerTask {
		public void run() {
			hg = hg + 0.02;
			theta = oldtheta + hg;

			if (clockwise == false) {
				theta *= -1;
			}

			walk = walk + 1;
			repaint();

			if (hg >= (Math.PI / 2 * rotateangle)) {
				timer.cancel();
				hg = 0;
				timerCancel = true;
				hg = 0;

				return;
			}
		}
	}

	/**
	 * Timer tick that moves the human stone at p down one row, stopping and cancelling timer3 at
	 * the bottom row, at a filled cell or after gridy steps.
	 */
	private class GravityCounterTask extends TimerTask {
		public void run() {
			timer3ing = true;
			s++;
			board[p] = 1;
			tempboard[p] = 1;

			if ((p + gridx) > (gridx * gridy)) {
				timer3.cancel();
				s = 0;
				timer3Cancel = true;

				return;
			} else if (board[p + gridx] != 0) {
				timer3.cancel();
				s = 0;
				timer3Cancel = true;

				return;
			} else {
				board[p + gridx] = 1;
				tempboard[p + gridx] = 1;
				board[p] = 0;
				tempboard[p] = 0;

				if (sand) {
					AnimationBanner.klounk.play();
				}

				p += gridx;
				startTime5 = System.currentTimeMillis();

				// Each tick blocks for 400 milliseconds while repainting, which sets the fall
				// speed.
				do {
					finishTime5 = System.currentTimeMillis();
					repaint();
				} while (finishTime5 - startTime5 <= 400);

				repaint();

				if (threaded) {
					tempboard[p] = 1;
				}

				endup = p;

				if (s >= gridy) {
					timer3.cancel();

					s = 0;
					timer3Cancel = true;

					return;
				}
			}
		}
	}

	public void playsoundyourmove() {
	}

	public static void playsoundmymove() {
	}

	Object playmysound() {
		return "All Done";
	}

	public static void rotatesound() {
	}

	/**
	 * Loads FANFARE4.WAV from the class's package on each call and plays it only when sand is set.
	 */
	public void youwinsound() {
		URL url = PaintPanel.class.getResource("FANFARE4.WAV");
		System.out.println(url.toString());
		AudioClip clip = Applet.newAudioClip(url);

		if (sand) {
			clip.play();
		}
	}

	/**
	 * Animates the disc size from the current size to the size it will have once tempgridx and
	 * tempgridy swap, one pixel per 100 milliseconds, then resets shrink and the scale factors.
	 */
	public void transition() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		int boardwidth1 = AnimationBanner.frame2.getWidth();
		double boardwidthshrunk1 = boardwidth1;
		int boardheight1 = AnimationBanner.frame2.getHeight() - 125;
		double boardheightshrunk1 = boardheight1;
		size1 = size;
		int circleheight1 = circleheight;
		int circlewidth1 = circlewidth;
		int oldf = tempgridx;
		int oldg = tempgridy;
		int oldb = circleheight;
		int oldc = circlewidth;
		// Target pitch uses the old row count as the new column count; for a board area of 800 by
		// 600 turning 7 by 6 into 6 by 7, width 800 / 7 = 114 and height 600 / 8 = 75.
		int circlewidth2 = ((int) boardwidthshrunk1 / (oldg + 1));
		int circleheight2 = ((int) boardheightshrunk1 / (oldf + 1));
		size2 = (int) Math.min(circlewidth2 * 0.8, circleheight2 * 0.7);

		finalshrink = 1;

		long finalcircleheight = 1;
		long finalcirclewidth = 1;

		// With current size 59 and target min(91, 52) = 52, finalshrink is 7.
		if (size2 > size1) {
			finalshrink = size2 - size1;
		}

		if (size2 <= size1) {
			finalshrink = size1 - size2;
		}

		if (circleheight2 > circleheight1) {
			finalcircleheight = circleheight2 - circleheight1;
		}

		if (circleheight2 <= circleheight1) {
			finalcircleheight = circleheight1 - circleheight2;
		}

		if (circlewidth2 > circlewidth1) {
			finalcirclewidth = circlewidth2 - circlewidth1;
		}

		if (circlewidth2 <= circlewidth1) {
			finalcirclewidth = circlewidth1 - circlewidth2;
		}

		// Shrink runs from 0 to finalshrink inclusive, so a difference of 7 takes 8 steps, about
		// 0.8 seconds.
		if (size2 > size1) {

			for (cvh = 0; cvh <= finalshrink; cvh += 1) {
				shrink = cvh;
				walk = walk + 1;
				repaint();

				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		if (size1 >= size2) {

			for (cvh = 0; cvh <= finalshrink; cvh += 1) {
				shrink = cvh * -1;
				walk = walk + 1;
				repaint();

				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		try {
			Thread.sleep(400);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		// Shrink returns to 0 as tempgridx and tempgridy are about to change, so the new layout
		// itself gives the target size.
		shrink = 0;
		circleheightshrink = 1;
		circlewidthshrink = 1;

		timer2Cancel = true;
		noresize = false;
	}

	/**
	 * Animates the cell width factor over 100 steps of at least a millisecond each toward the
	 * ratio of the new pitch to the old, then sets both factors back to 1.
	 */
	public void transition2() {

		int boardwidth1 = AnimationBanner.frame2.getWidth();
		double boardwidthshrunk1 = boardwidth1;
		int boardheight1 = AnimationBanner.frame2.getHeight() - 125;
		double boardheightshrunk1 = boardheight1;
		int size1 = size;
		float circleheight1 = circleheight;
		float circlewidth1 = circlewidth;
		int oldf = gridx;
		int oldg = gridy;
		int oldb = circleheight;
		int oldc = circlewidth;
		float circlewidth2 = ((int) boardwidthshrunk1 / (oldg + 1));
		float circleheight2 = ((int) boardheightshrunk1 / (oldf + 1));
		int size2 = (int) Math.min(circlewidth2 * 0.8, circleheight2 * 0.7);

		long finalshrink = 1;
		long finalcircleheight = 1;
		long finalcirclewidth = 1;
		// Steps are 1% of the gap to the target ratio; from pitch 100 to 114 the factor grows by
		// 0.0014 per step and reaches 1.14 at step 100.
		float stepcircleheight = circleheight2 / circleheight1;
		float stepcirclewidth = circlewidth2 / circlewidth1;
		circlewidthshrink = 1;
		circleheightshrink = 1;
		stepcircleheight = (1 - stepcircleheight) / 100;
		stepcirclewidth = (1 - stepcirclewidth) / 100;

		for (double cvh = 1; cvh <= 100; cvh += 1) {
			circlewidthshrink = (1 - (stepcirclewidth) * cvh);
			repaint();

			startTime3 = System.currentTimeMillis();

			do {
				finishTime3 = System.currentTimeMillis();
			} while (finishTime3 - startTime3 <= 1);
		}

		circleheightshrink = 1;
		circlewidthshrink = 1;
	}

	/**
	 * Loads HORSE.WAV from the class's package on each call and plays it only when sand is set.
	 */
	public void Iwinsound() {
		URL url = PaintPanel.class.getResource("HORSE.WAV");
		AudioClip clip = Applet.newAudioClip(url);

		if (sand) {
			clip.play();
		}
	}

	/**
	 * Lets all stones on board fall after a rotation, one row per pass with a 200 millisecond
	 * pause, mirroring each pass to tempboard so the fall is drawn; a stone with three empty cells
	 * below lands after three passes and a fourth pass ends the loop.
	 */
	public void gravidrop2() {
		int moved = 0;
		int[] nextboard = new int[500];

		if (sand) {
			AnimationBanner.glissand.play();
		}

		do {
			moved = 0;
			int c;

			// Each pass reads only the old board, so a stone moves at most one row and a stone
			// above a moving one waits for the next pass.
			for (c = 1; c <= gridx * gridy; c++) {

				if (board[c] != 0) {

					if ((board[c + gridx] == 0) && ((c + gridx) <= ((gridx * gridy)))
					        && (board[c] != 66)) {
						nextboard[c + gridx] = board[c];
						moved = 1;
					}
				}

				if ((board[c + gridx] != 0) && (board[c] != 0)) {
					nextboard[c] = board[c];
				}

				if ((board[c] != 0) && ((c + gridx) > (gridx * gridy))) {
					nextboard[c] = board[c];
				}

				if (board[c] == 66) {
					nextboard[c] = 66;
				}
			}

			// Board and tempboard take the new positions together, and nextboard is cleared for
			// the next pass.
			for (c = 1; c <= (gridx * gridy); c++) {
				board[c] = nextboard[c];
				tempboard[c] = nextboard[c];
				repaint();
				nextboard[c] = 0;
			}

			try {
				Thread.sleep(200);
				repaint();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		while (moved >= 1);

	}

	/**
	 * Click handler run by worker567: maps the stored click with the frame's current size, places
	 * and drops the human stone, rotates if enabled, announces a result, then runs doWork on this
	 * same thread for the reply. An interrupt noticed at the end returns "Interrupted".
	 */
	Object playgameswingworker() {
		try {
			int cntx = 0;
			int[] olhboard = new int[500];
			boolean announced = false;
			stoplookahead = false;
			terminate = false;
			weagree = false;
			int cnty = 0;
			dontbother5 = false;
			int oldlevel = level;

			// Mapping uses the frame's current board area, matching paintComponent's pitch without
			// its scale factors.
			int boardwidth = AnimationBanner.frame2.getWidth();
			int boardheight = AnimationBanner.frame2.getHeight() - 125;
			int circlewidth = boardwidth / (gridx + 1);
			int circleheight = boardheight / (gridy + 1);
			int size = (int) Math.min(circleheight * 0.7, circlewidth * 0.8);

			int xval1 = (int) (circlewidth * 0.5);

			for (x = 1; x <= gridx; x++) {

				if ((mouseX > 0) && (mouseX < xval1 + circlewidth)) {
					cntx = x;
					break;
				}

				xval1 += circlewidth;
			}

			int yval1 = (int) (40 + 20 + (circleheight * 0.25));

			for (y = 1; y <= gridy; y++) {

				if ((mouseY > 0) && (mouseY < yval1 + circleheight)) {
					cnty = y;
					break;
				}

				yval1 += circleheight;
			}

			p = cntx + ((cnty - 1) * gridx);

			// A click right of the last column leaves cntx 0 and hits no cell.
			if (cntx == 0) {
				p = 0;
			}

			moveindex = 0;
			okmove = false;

			int listg[] = new int[500];

			humanmove = 1;
			olddropdown = dropdown;
			dropdown = false;
			listg = MakeMoveList(board);
			dropdown = olddropdown;
			humanmove = 0;
			moveindex = 1;

			while (moveindex <= listg[0]) {

				// Ignored unless the cell is empty and no search, timer task or drop animation is
				// running.
				if ((p == listg[moveindex]) && (!calculating) && !timering
				        && !timer3ing && !timer2ing && !waitup) {
					okmove = true;
					calculating = true;
					firsttime += 1;
					phantom = false;
					timer3ing = true;
					// The stone is shown at the clicked cell at once, before any drop.
					tempboard[p] = 1;

					if (sand) {
						AnimationBanner.klounk.play();
					}

					if (sound1) {
						playsoundyourmove();
					}

					// In drop mode the stone is held at the clicked cell for 400 milliseconds
					// before falling.
					if (olddropdown) {
						repaint();

						try {
							Thread.sleep(400);
							repaint();
						} catch (InterruptedException e2) {
							e2.printStackTrace();
						}

						repaint();
					}

					// Placing freely writes board directly; in drop mode gravitycounter writes
					// board as the stone falls.
					if (olddropdown == false) {
						tempboard[p] = 1;
						board[p] = 1;
					}

					y = p / gridx + 1;

					int q = p / gridx;

					if (q == Math.floor(q)) {
						y--;
					}

					repaint();

					// The drop runs on this worker thread, so the reply search starts only after
					// the stone has landed.
					if ((dropdown) && !threaded) {
						gravitycounter(p);
						dropdown = true;
					}

					int h = 0;

					// Spins while a doWork1 animation still holds waitup.
					do {
						h++;
					}
					while (waitup);

					if (dropdown == false) {
						endup = p;
					}

					// Rotation follows the human move after a 500 millisecond pause.
					if (rotate) {

						try {
							Thread.sleep(500);
							repaint();
						} catch (InterruptedException e2) {
							e2.printStackTrace();
						}

						rotate();
					}

					repaint();

					if (checkwin(board) == 1) {
						youwinsound();

						count = 1;

						while (count <= inarow) {

							if (used1) {
								forceboard[win1[winningarray][count]] = 88;
							} else {
								forceboard[win2[winningarray][count]] = 88;
							}

							System.out.println(win1[winningarray][count]);
							count++;
						}

						repaint();
						JOptionPane.showMessageDialog(null, "you win");
						gameover = true;
						calculating = false;
						clearOut();
						okmove = false;
					}

					if (checkwin(board) == 5) {
						Iwinsound();

						count = 1;

						while (count <= inarow) {

							if (used1) {
								forceboard[win1[winningarray][count]] = 88;
							} else {
								forceboard[win2[winningarray][count]] = 88;
							}

							System.out.println(win1[winningarray][count]);
							count++;
						}

						repaint();
						JOptionPane.showMessageDialog(null, "I win");
						gameover = true;
						clearOut();
						okmove = false;
					}

					if (checkwin(board) == 9) {
						JOptionPane.showMessageDialog(null, "It's a tie!");
						gameover = true;
						clearOut();
						okmove = false;
					}

					// The reply is computed here on the same worker, not on a new one.
					if (gameover == false) {
						doWork();
					}

					gameover = false;

					NOOFMOVES += 2;
				}

				moveindex++;
			}

			/*--------to interrupt a thread-------------*/
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}

			return "All Done";
		} catch (InterruptedException e) {
			return "Interrupted";
		}
	}

	/**
	 * Restores the normal thinking time and starts an ordinary reply search on worker.
	 */
	private void wedontagree() {
		dontbother5 = false;
		level = oldlevel;
		terminate = false;

		worker = new SwingWorker() {
			public Object construct() {
				return doWork();
			}
		};

		worker.start();
	}

	/**
	 * Sets stoplookahead and cutshort5 so a running getbestmove5 stops, then computes a normal
	 * reply.
	 */
	private void click2soon() {
		stoplookahead = true;
		dontbother5 = true;
		cutshort5 = true;
		level = oldlevel;

		worker = new SwingWorker() {
			public Object construct() {
				return doWork();
			}
		};

		worker.start();
	}

	/**
	 * The human played predictedmove: places it, spends the rest of the thinking time unless the
	 * look-ahead already finished, waits for replyready, then plays preparedreply.
	 */
	private void weagree() {
		boolean announced = false;
		board[predictedmove] = 1;
		tempboard[predictedmove] = 1;
		repaint();

		if (finishedearly == false) {
			level = oldlevel;
			updateStatus(0);
			countnode();
			myProgressBar.setMaximum(level + 200);
			myProgressBar.setMinimum(0);
			startTime7 = System.currentTimeMillis();
			h = 0;
			myProgressBar.setValue(0);

			// Without an early answer, spends the full thinking time polling the clock and
			// updating the bar before the prepared reply is used.
			do {
				finishTime7 = System.currentTimeMillis();
				h = (int) interval7;
				myProgressBar.setValue(h);
				countnode();
				repaint();
				interval7 = finishTime7 - startTime7;
			} while (interval7 <= level);

			updateStatus(0);
		}

		stoplookahead = true;

		int w = 0;
		repaint();

		// Spins until replyready is set.
		do {
			w++;
		}
		while (replyready == false);

		// With an early answer, places the human move and preparedreply, rotates if enabled, and
		// announces any result.
		if (finishedearly) {
			board[predictedmove] = 1;
			tempboard[predictedmove] = 1;
			board[preparedreply] = 5;
			tempboard[preparedreply] = 5;
			yetanotherboard[preparedreply] = 5;
			playsoundmymove();
			repaint();
			noupdate = false;
			finishedearly = false;
			weagree = false;

			if (rotate) {
				startTime3 = System.currentTimeMillis();

				do {
					finishTime3 = System.currentTimeMillis();
				} while (finishTime3 - startTime3 <= 500);

				rotate();
			}

			calculating = false;
			updateStatus(0);
			repaint();

			if (checkwin(board) == 9) {
				JOptionPane.showMessageDialog(null, "It's a draw");
				announced = true;
				clearOut();
			}

			if (checkwin(board) == 5) {
				Iwinsound();
				count = 1;

				while (count <= inarow) {

					if (used1) {
						forceboard[win1[winningarray][count]] = 88;
					} else {
						forceboard[win2[winningarray][count]] = 88;
					}

					System.out.println(win1[winningarray][count]);
					count++;
				}

				repaint();
				JOptionPane.showMessageDialog(null, "I win");
				announced = true;
				clearOut();
			}

			listk = MakeMoveList(board);

			if ((listk[0] == 0) && (announced == false)) {
				JOptionPane.showMessageDialog(null, "Game Drawn");
				clearOut();
			}

			if (surelywin >= 10000000) {
				System.out.println("I will surely win");
				myTextfield.setText("I'M GOING TO WIN!");
				myTextfield.setSelectedTextColor(new Color(255, 0, 0));
				myTextfield.setBackground(new Color(255, 0, 0));
			}

			if (surelywin < 10000000) {
				myTextfield.setText("                ");
				myTextfield.setSelectedTextColor(null);
				myTextfield.setBackground(null);
			}

			if (surelywin <= -10000000) {
				System.out.println("In trouble");
			}
		}

		w = 0;
		repaint();

		// Waits for doWork5 to clear computingmove before starting the next look-ahead.
		do {
			w++;
		}
		while (computingmove);

		weagree = false;
		dontbother5 = false;

		loopforward = true;
		stoplookahead = false;
		cutshort5 = false;

		// Each agreement starts a fresh workfive on a new single-thread executor.
		workfive dofive5 = new workfive();
		ExecutorService threadExecutor543 = Executors.newFixedThreadPool(1);
		threadExecutor543.execute(dofive5);
	}

	/**
	 * Starts the reply search on worker and refreshes listk from the current board.
	 */
	private void firsttime() {
		dontbother5 = false;

		worker = new SwingWorker() {
			public Object construct() {
				return doWork();
			}
		};

		worker.start();

		listk = MakeMoveList(board);

		okmove = false;
	}

	/**
	 * Threaded look-ahead: predicts the human's reply predictedmove with 1.5 s of search, then
	 * searches the computer's answer preparedreply to it with no time limit until stoplookahead
	 * stops it. If weagree is set by then, both moves are played here.
	 */
	Object doWork5() {
		try {

			if (threaded) {
				int s = 0;
				computingmove = true;
				int[] olhboard = new int[500];
				int timed = 400;
				boolean announced = false;
				Ihaveyourmove = false;
				finishedearly = false;

				// Swap the colours so the search predicts the human's reply
				for (int w = 1; w <= (gridx * gridy) + gridx; w++) {
					olhboard[w] = board[w];
					yetanotherboard[w] = board[w];

					if (yetanotherboard[w] == 5) {
						yetanotherboard[w] = 1;
					}

					if (olhboard[w] == 1) {
						yetanotherboard[w] = 5;
					}
				}

				int oldlevel = level;
				level5 = 1500;
				predictedmove = getbestmove5(yetanotherboard);

				// Swapping again restores the real colours in yetanotherboard.
				for (int w = 1; w <= (gridx * gridy) + gridx; w++) {
					olhboard[w] = yetanotherboard[w];

					if (yetanotherboard[w] == 5) {
						yetanotherboard[w] = 1;
					}

					if (olhboard[w] == 1) {
						yetanotherboard[w] = 5;
					}
				}

				// The predicted human move is added before searching the computer's answer.
				yetanotherboard[predictedmove] = 1;

				Ihaveyourmove = true;

				// Effectively no time limit; the search ends on its own stop rules or when
				// stoplookahead is set.
				level5 = 999999999;
				preparedreply = getbestmove5(yetanotherboard);

				// cutshort5 is set only from click2soon; without it the answer is taken as finished
				// early, which lets weagree play preparedreply at once.
				if (cutshort5 == false) {
					finishedearly = true;
				}

				yetanotherboard[preparedreply] = 5;

				// If the human already played the predicted move, both moves are placed here and
				// the result is announced.
				if (weagree) {
					repaint();
					board[preparedreply] = 5;
					board[predictedmove] = 1;
					tempboard[predictedmove] = 1;
					tempboard[preparedreply] = 5;
					repaint();
					playsoundmymove();
					weagree = false;

					repaint();
					noupdate = false;

					// Copies the whole look-ahead board, including both new stones, into board and
					// tempboard.
					for (int w = 1; w <= (gridx * gridy) + gridx; w++) {
						board[w] = yetanotherboard[w];
						tempboard[w] = yetanotherboard[w];
						repaint();
					}

					if (rotate) {
						startTime3 = System.currentTimeMillis();

						do {
							finishTime3 = System.currentTimeMillis();
						} while (finishTime3 - startTime3 <= 500);

						rotate();
					}

					/*--------to interrupt a thread-------------*/
					if (Thread.interrupted()) {
						throw new InterruptedException();
					}

					calculating = false;
					updateStatus(0);
					repaint();

					if (checkwin(board) == 1) {
						youwinsound();
						count = 1;

						while (count <= inarow) {

							if (used1) {
								forceboard[win1[winningarray][count]] = 88;
							} else {
								forceboard[win2[winningarray][count]] = 88;
							}

							System.out.println(win1[winningarray][count]);
							System.out.println(win1[winningarray][count]);
							count++;
						}

						repaint();
						JOptionPane.showMessageDialog(null, "you win");
						calculating = false;
						announced = true;
						clearOut();
					}

					if (checkwin(board) == 5) {
						Iwinsound();

						count = 1;

						while (count <= inarow) {

							if (used1) {
								forceboard[win1[winningarray][count]] = 88;
							} else {
								forceboard[win2[winningarray][count]] = 88;
							}

							System.out.println(win1[winningarray][count]);
							System.out.println(win1[winningarray][count]);
							count++;
						}

						repaint();
						JOptionPane.showMessageDialog(null, "I win");
						announced = true;
						clearOut();
					}

					listk = MakeMoveList(board);

					if ((listk[0] == 0) && (announced == false)) {
						JOptionPane.showMessageDialog(null, "Game Drawn");
						clearOut();
					}

					if (surelywin >= 10000000) {
						System.out.println("I will surely win");
						myTextfield.setText("I'M GOING TO WIN!");
						myTextfield.setSelectedTextColor(new Color(255, 0, 0));
						myTextfield.setBackground(new Color(255, 0, 0));
					}

					if (surelywin <= -10000000) {
						System.out.println("In trouble");
					}

					weagree = false;
				}

				// Clearing computingmove releases the loop in weagree that waits for this method.
				terminate = false;
				computingmove = false;

				if (Thread.interrupted()) {
					throw new InterruptedException();
				}
			}

			return "All Done";
		} catch (InterruptedException e) {
			return "Interrupted";
		}
	}

	/**
	 * Rotation run on worker54 by playGame: same animation and quarter turns as rotate, but with
	 * about 1 millisecond per step, no sound file, no size transition, and a column collapse in
	 * drop mode instead of gravidrop2.
	 */
	Object rotation() {

		try {
			int m = 0;
			int counter = 0;
			int timed = 0;
			finishrotate = false;
			startTime3 = System.currentTimeMillis();

			if (sound1) {
				rotatesound();
			}

			double h;

			// About 1 millisecond per 0.02 radian step, polling the clock instead of sleeping.
			for (h = 0; h <= (Math.PI / 2 * rotateangle); h += 0.02) {
				theta = oldtheta + h;

				if (clockwise == false) {
					theta *= -1;
				}

				repaint();
				startTime3 = System.currentTimeMillis();

				do {
					finishTime3 = System.currentTimeMillis();
				} while (finishTime3 - startTime3 <= 1);
			}

			if ((theta > -0.01) && (theta < 0.01)) {
				theta = 0;
			}

			if ((theta > 0.5) && (theta < 0.9)) {
				theta = Math.PI / 4;
			}

			if ((theta > 1.4) && theta < 1.8) {
				theta = Math.PI / 2;
			}

			if ((theta > 2.0) && theta < 3.0) {
				theta = 3 * Math.PI / 4;
			}

			// An angle above 3.0 snaps to 0 here; the board has already been turned by the quarter
			// turns below.
			if (theta > 3.0) {
				theta = 0;
			}

			oldtheta = theta;

			double oldrot = rotateangle;

			if ((clockwise == false) && (oldrot == 1)) {
				rotateangle = 3;
			}

			if ((clockwise == false) && (oldrot == 3)) {
				rotateangle = 1;
			}

			int timestorotate = 1;
			for (timestorotate = 1; timestorotate <= rotateangle; timestorotate++) {

				for (int t = 1; t <= gridx * gridy; t++) {
					oldboard[t] = board[t];
				}

				for (int t = 1; t <= ((gridx * gridy) + gridx); t++) {
					board[t] = 0;
				}

				counter = 0;

				for (int t = 1; t <= gridx; t++) {
					m = -gridx + t;
					counter++;

					for (x = 1; x <= gridy; x++) {
						m += gridx;
						board[gridy * (counter) - x + 1] = oldboard[m];
					}
				}

				int oldgridx = gridx;
				gridx = gridy;
				gridy = oldgridx;
				MyJFrame.val = gridx;
				MyJFrame.val2 = gridy;
			}

			if (clockwise == false) {
				rotateangle = oldrot;
			}

			for (int t = 1; t <= gridx * gridy; t++) {
				tempboard[t] = board[t];
			}

			theta = 0.0;
			oldtheta = 0.0;

			int check = 0;
			int checker = 0;

			// Rows are collapsed from the bottom up to gridy times, stopping once no stone remains
			// from the top down to the current row.
			if (dropdown) {

				for (int s = 1; s <= gridy; s++) {
					checker = 0;

					for (check = 1; check <= (gridx) * (gridy - s + 1); check++) {

						if (board[check] != 0) {
							checker = 1;
						}
					}

					if (checker == 0) {
						break;
					}

					for (y = 1; y <= gridy; y++) {

						for (x = 1; x <= gridx; x++) {

							if (board[gridx * ((gridy) - s) + x] == 0) {

								for (m = (gridy) - s + 1; m >= 2; m--) {
									board[(gridx * (m - 1)) + x] = board[gridx
									        * ((m - 2)) + x];
								}

								board[x] = 0;

								for (int t = 1; t <= gridx * gridy; t++) {
									tempboard[t] = board[t];
									repaint();
									startTime3 = System.currentTimeMillis();
								}

								if ((gridx * gridy) <= 50) {

									do {
										finishTime3 = System.currentTimeMillis();
									} while (finishTime3 - startTime3 <= 0.01);
								} else {

									for (int t = 1; t <= 100000; t++) {
										int j = t;
									}
								}
							}
						}
					}
				}
			}

			finishrotate = true;

			/*--------to interrupt a thread-------------*/
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}

			return "All Done";
		} catch (InterruptedException e) {
			return "Interrupted";
		}
	}
}
