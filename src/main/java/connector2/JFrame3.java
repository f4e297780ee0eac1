/*
 * Builds the options window for a grid game. It has a menu bar with New Game, Exit, About, four
 * preset items and a More Options submenu, plus a row of checkboxes and spinners. Each control
 * writes into this frame's settings fields and into the static state of PaintPanel (board,
 * tempboard, gridx, gridy, obstructions, rotate, interval, rotbreak). Most handlers then build a
 * PaintPanel from the current settings and repaint. Board cells are indexed as gridx*row + column
 * + 1; handlers write 5 into a start cell when strtfirst is set and 66 into ledge cells. The
 * presets call setValue and setSelected on the controls first, which runs those controls'
 * listeners, and then assign the fields themselves, so the later assignments decide the result.
 */
package connector2;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Random;

import javax.swing.ButtonGroup;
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
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Holds the game settings as fields that the anonymous handlers read and write. The static ones
 * (val, val2, sound, frameboard, mySpinner, my2Spinner) can also be reached as JFrame3.name from
 * outside an instance.
 */
public class JFrame3 extends JFrame 
{
   /**
    * The constructor declares locals with these names (myCheckbox, my9Checkbox), so its listeners
    * capture the locals and these fields are never assigned there.
    */
   private JCheckBox      myCheckbox,my6Checkbox,my9Checkbox;
   /**
    * The constructor also hides this and my2Spinner with locals of the same names, so these static
    * fields are not the spinners on screen.
    */
   public static JSpinner mySpinner;
   public static JSpinner my2Spinner;
   private JProgressBar myProgressBar;
   private JCheckBoxMenuItem[] styleItems;
   private JTextField myTextfield;
   private FlowLayout layout;
   private Container container;
   /**
    * Board width and height in cells. They start at 7 and 6, the same values the Width and Height
    * spinner models start with, and the size listeners and presets overwrite them.
    */
   public static int val=7 ;
   public static int val2=6 ;
   /**
    * Cells in a row needed to win. The In a row spinner keeps it between 2 and the larger of val
    * and val2.
    */
   public int inrow=4;
   /**
    * Level setting from the Level spinner, 0 to 100, passed to every PaintPanel as dpt.
    */
   public int dpt=5;
   public static boolean sound=true;
   /**
    * Toggled between 5 and 0 by the minimax checkbox. The box starts unchecked while this starts
    * at 5, so the first check sets it to 0.
    */
   public int minimax = 5;
   /**
    * The checkbox handlers flip these booleans instead of reading the box, so each one must start
    * in step with its box: rtate true with Rotate checked, dropper true with Gravity checked,
    * strtfirst false with I Move First unchecked.
    */
   public boolean rtate = true;
   public boolean dropper = true;
   public int obstrctions = 5;
   public boolean strtfirst = false;
   public boolean plyitself = false;
   public Color youcolor =  Color.RED;
   public Color mycolor =  Color.BLUE;
   /**
    * Room for index 0 plus cells 1 to 499; the 19 by 19 Gomoku board uses 361 of them. The end of
    * the constructor points this at PaintPanel.board instead.
    */
   public static int[] frameboard = new int[500];
   public JRadioButtonMenuItem rotations[];
   public ButtonGroup rotationButtonGroup;
   public JRadioButtonMenuItem angles[];
   public ButtonGroup rotation2ButtonGroup;
   /**
    * Starts as PI/2, but selecting the first angle item during construction runs RotationHandler,
    * which sets it to 1. From then on it only holds 1 or 2.
    */
   public double rtateangle = (Math.PI/2);
   static private int count = 0;
   /**
    * startgridx and startgridy only bound the constructor's first clearing loop.
    */
   static private int startgridx = 7;
   static private int startgridy = 6;

   /**
    * Builds every menu and control and registers its listener, then lays out the controls. The
    * radio listeners are attached before the first items are selected, so those selections already
    * run the handlers during construction.
    */
   public JFrame3()  {
      
      super( "Connector Options" );
      // set up GUI
      
      for(int count = 0 ;  count <= ( startgridx *startgridy);  count++)
         JFrame3.frameboard[count]=0;
      
      JMenu fileMenu = new JMenu( "File" ); 
      fileMenu.setMnemonic( 'F' ); // set mnemonic to 'F'
      JMenuItem newGameItem = new JMenuItem("New Game" );
      newGameItem.setMnemonic( 'n' ); // set mnemonic to 'n'
      fileMenu.add(newGameItem ); 
      // Starts a game from the current settings in a fixed order: reset interval and rotbreak,
      // clear every numbered cell, copy the size into PaintPanel, place the start piece, then
      // scatter ledges.
      newGameItem.addActionListener(
         new ActionListener()  
         { // anonymous inner class
            // start a new game with the current options
            public void actionPerformed( ActionEvent event )
            { 
               PaintPanel paintPanel = new PaintPanel( val,val2,dropper,strtfirst,inrow,dpt,minimax,plyitself,rtate,youcolor,mycolor,rtateangle,obstrctions);
         PaintPanel.interval = 0;
         PaintPanel.rotbreak = true;
               // Clears cells 1 to 499 whatever the board size, so marks left from a larger board
               // cannot show up on a smaller one.
               for(int x=1;x<=499;x++)
               { 
                  frameboard[x] = 0;
                  PaintPanel.board[x]=0;
                  PaintPanel.tempboard[x]=0;
               }
      
               // The size goes into PaintPanel before the start cell and ledges are worked out,
               // since both read PaintPanel.gridx and gridy.
               PaintPanel.gridx = val ;
               PaintPanel.gridy = val2 ;
               
               // With gravity the start piece goes in the last row (gridy-1) at column gridx/2.
               // For 7 by 6 that is 7*5 + 3 + 1 = 39.
               if(strtfirst  && dropper)
               {
                  PaintPanel.board[((PaintPanel.gridx*(PaintPanel.gridy-1))+(PaintPanel.gridx/2))+1]=5 ;
                  PaintPanel.tempboard[((PaintPanel.gridx*(PaintPanel.gridy-1))+(PaintPanel.gridx/2))+1]=5 ;
               }
      
               // Without gravity it goes in row gridy/2, column gridx/2. For 7 by 6 that is 7*3 +
               // 3 + 1 = 25; for 3 by 3 it is 3*1 + 1 + 1 = 5, the centre.
               if(strtfirst  && dropper==false)
               {
                  PaintPanel.board[((PaintPanel.gridx*(PaintPanel.gridy/2))+(PaintPanel.gridx/2))+1]=5 ;
                  PaintPanel.tempboard[((PaintPanel.gridx*(PaintPanel.gridy/2))+(PaintPanel.gridx/2))+1]=5 ;
               }
      
               Random randomNumbers1 = new Random();
      
               int g =1;
               // The start piece is written first and the loop only takes cells that are 0, so a
               // ledge never lands on it. Nothing is placed when PaintPanel.obstructions is 0 or
               // below.
               if(PaintPanel.obstructions >=1)
               {
               int count = 1;
               do
               {  
                  // nextInt(gridx*gridy)+1 returns a cell from 1 to gridx*gridy. The loop repeats
                  // until PaintPanel.obstructions empty cells have been marked 66. It only ends if
                  // at least that many cells are still 0, and the Ledges spinner caps the count at
                  // cells minus 2.
                  g = randomNumbers1.nextInt( (PaintPanel.gridx*PaintPanel.gridy) ) + 1;
                  if(PaintPanel.board[g]==0)
                  {
                     PaintPanel.board[g] = 66;
                     PaintPanel.tempboard[g]=66;
                     count++;	
                  }
                  // repaint only queues a paint request, and this handler runs on the event
                  // thread, so the board is drawn after the handler returns, not once per pass.
                  repaint();
               }  
               while(count <=PaintPanel.obstructions );
               }	  
               // Blanks PaintPanel's text field with spaces; setBackground(null) makes the field
               // take its parent's background again.
               paintPanel.myTextfield.setText("                  ");
               paintPanel.myTextfield.setBackground(null);
               invalidate();
               repaint();	   	     
            }
         }
         ); 
        
        JMenuItem exitItem = new JMenuItem( "Exit" ); // create exit item
        exitItem.setMnemonic( 'x' ); // set mnemonic to 'x'
        fileMenu.add( exitItem ); // add exit item to file menu
        exitItem.addActionListener(
           new ActionListener() // anonymous inner class
           {
            // terminate application when user clicks exitItem
            public void actionPerformed( ActionEvent event )
                  { 
                     // Ends the whole JVM with status 0, not only this window.
                     System.exit( 0 ); 
                  } 
           } 
        ); // end call to addActionListener
        
        // Menus appear on the bar in the order they are added: File, Options, Help.
        JMenuBar bar = new JMenuBar(); // create menu bar
        setJMenuBar( bar ); // add menu bar to application
        bar.add( fileMenu ); // add file menu to menu bar
       
         JMenu optionsMenu = new JMenu( "Options" );
            optionsMenu.setMnemonic( 'o' ); 
            
			bar.add( optionsMenu ); // add options menu to menu bar
			JMenu helpMenu = new JMenu( "Help" );
			helpMenu.setMnemonic( 'h' );
			bar.add( helpMenu ); // add help menu to menu bar
			JMenuItem aboutItem = new JMenuItem( "About" );
			newGameItem.setMnemonic( 'n' ); // set mnemonic to 'n'
			helpMenu.add( aboutItem); // add about item to help menu
			aboutItem.addActionListener(
				         new ActionListener()  
				         { // anonymous inner class
				            // display message dialog when user selects About
				            public void actionPerformed( ActionEvent event )
				            { 
				               // Modal message dialog placed relative to this frame, which is
				               // passed as the parent.
				               JOptionPane.showMessageDialog( JFrame3.this, "Connector © Sam Rivera 2006", "About", JOptionPane.PLAIN_MESSAGE );
         
				            } // end method actionPerformed
				         } // end anonymous inner class
				      ); // end call to addActionListener

        // The four preset items sit at the top of Options. Their listeners are registered further
        // down, after the spinners and checkboxes they drive exist.
        JMenuItem ConnectorItem = new JMenuItem( "Connector" );
         optionsMenu.add( ConnectorItem);
         
         JMenuItem TicTacToeItem = new JMenuItem( "TicTacToe" );
         optionsMenu.add( TicTacToeItem ); 
         
         JMenuItem ConnectFourItem = new JMenuItem( "Connect Four" );
         optionsMenu.add( ConnectFourItem ); 
         
         JMenuItem GomokuItem = new JMenuItem( "Gomoku" );
         optionsMenu.add( GomokuItem ); 
         
         JMenu OptionsItem = new JMenu("More Options..." );
         optionsMenu.add( OptionsItem );
         
         // Starts checked to match sound, which its listener flips on every change.
         JCheckBoxMenuItem Sound = new JCheckBoxMenuItem( "Sound" );
         Sound.setSelected(true);
			OptionsItem.add( Sound );
         
         JMenuItem YouColors = new JMenuItem("Change Your Color..." );
         OptionsItem.add(YouColors);
         
         JMenuItem MyColors = new JMenuItem("Change Computer Color..." );
         OptionsItem.add(MyColors);
         
          JMenu OptionsItem2 = new JMenu("Rotation Options..." );
				OptionsItem2.setMnemonic( 'R' );
         OptionsItem.add( OptionsItem2 );
         
         
         	// Both direction items share one ButtonGroup, so only one can be selected; ItemHandler
         	// turns the choice into PaintPanel.clockwise.
         	String Rotationnames[] =
      {"Clockwise","Anti-Clockwise" };
      ItemHandler itemHandler = new ItemHandler();
      // construct radio button menu items for rotation direction
      rotations = new JRadioButtonMenuItem[ Rotationnames.length ];
      rotationButtonGroup = new ButtonGroup(); // manages rotation directions
      
      for ( int count = 0; count < Rotationnames.length; count++ ) 
      {
         rotations[count] = new JRadioButtonMenuItem(Rotationnames[count] );
         OptionsItem2.add( rotations[count] ); 
         rotationButtonGroup.add( rotations[count] ); // add to group
         rotations[count].addItemListener( itemHandler ); // add handler
      }
      
       // Selecting here fires ItemHandler at once, so PaintPanel.clockwise is set to true while
       // the frame is still being built.
       rotations[0].setSelected( true ); // select clockwise
      
		OptionsItem2.addSeparator(); // add separator bar to rotation menu
		
      
			String Rotation2names[] =
			{"90 Degrees","180 Degrees" };
			// The angle items follow the same pattern with RotationHandler. The first one is
			// selected right after the loop, which replaces the PI/2 start value of rtateangle
			// with 1.
			angles = new JRadioButtonMenuItem[ Rotation2names.length ];
			rotation2ButtonGroup = new ButtonGroup(); // manages rotation angles
			RotationHandler rotationHandler = new RotationHandler();
			// create radio button menu items for rotation angles
			for ( int count = 0; count < Rotation2names.length; count++ ) 
			{
				angles[count] = new JRadioButtonMenuItem(Rotation2names[count] );
				OptionsItem2.add( angles[count] ); // add angle item
				rotation2ButtonGroup.add( angles[count] ); // add to group
				angles[count].addItemListener( rotationHandler ); // add handler
			}
			// select default angle menu item
			angles[0].setSelected( true );
         

    // Locals that hide the fields of the same names. Gravity and Rotate start checked to match
    // dropper and rtate being true.
    JCheckBox myCheckbox    = new JCheckBox("Gravity"  );
    JCheckBox my1Checkbox    = new JCheckBox(" I Move First"  );
    JCheckBox my2Checkbox   =  new JCheckBox("minimax" );
    JCheckBox my9Checkbox   =  new JCheckBox("Rotate" );
    JLabel mylabel1  =  new JLabel("Width" );
    JLabel mylabel2  =  new JLabel("Height" );
    JLabel mylabel3  =  new JLabel("Level" );
    JLabel mylabel4  =  new JLabel("In a row to win" );
    JLabel mylabel5  =  new JLabel("Ledges" );
	 myCheckbox.setSelected(true); 
	 my9Checkbox.setSelected(true); 
    // These two locals hide the static mySpinner and my2Spinner fields; the on-screen Width and
    // Height spinners are the locals.
    JSpinner mySpinner = new JSpinner();
    JSpinner my2Spinner = new JSpinner();
    JSpinner my3Spinner = new JSpinner();
    JSpinner my4Spinner = new JSpinner();
    JSpinner my5Spinner = new JSpinner();
   
   
    // Only the first four spinners get the black and yellow bold style; my5Spinner keeps the
    // default look.
    mySpinner.setBackground(Color.BLACK);
    my2Spinner.setBackground(Color.BLACK);
    mySpinner.setForeground(Color.YELLOW);
    my2Spinner.setForeground(Color.YELLOW);
    
    mySpinner.setFont(new Font("Dialog",Font.BOLD,15));
    my2Spinner.setFont(new Font("Dialog",Font.BOLD,15));
    mySpinner.setEnabled(true);
    my2Spinner.setEnabled(true);
    my3Spinner.setBackground(Color.BLACK);
    my4Spinner.setBackground(Color.BLACK);
    my3Spinner.setForeground(Color.YELLOW);
    my4Spinner.setForeground(Color.YELLOW);
    my3Spinner.setFont(new Font("Dialog",Font.BOLD,15));
    my4Spinner.setFont(new Font("Dialog",Font.BOLD,15));
    my3Spinner.setEnabled(true);
    my4Spinner.setEnabled(true);  
   // One 40 by 25 size is used as minimum, preferred and maximum for every spinner, so FlowLayout
   // keeps them at that size.
   Dimension d = new Dimension(40, 25);
   mySpinner.setMinimumSize(d);
   mySpinner.setPreferredSize(d);
   mySpinner.setMaximumSize(d);
   my2Spinner.setMinimumSize(d);
   my2Spinner.setPreferredSize(d);
   my2Spinner.setMaximumSize(d);
   // Width starts at 7 and steps by 1 within 2 to 19; the height model below starts at 6 in the
   // same range.
   SpinnerNumberModel mySpinnerModel = new SpinnerNumberModel(7,2,19,1);
   mySpinner.setModel(mySpinnerModel);
   SpinnerNumberModel my2SpinnerModel = new SpinnerNumberModel(6,2,19,1);
   my2Spinner.setModel(my2SpinnerModel);
   my3Spinner.setMinimumSize(d);
   my3Spinner.setPreferredSize(d);
   my3Spinner.setMaximumSize(d);
   my3Spinner.setMinimumSize(d);
   my3Spinner.setPreferredSize(d);
   my3Spinner.setMaximumSize(d);
   // Level runs 0 to 100 and starts at 5, matching dpt.
   SpinnerNumberModel my3SpinnerModel = new SpinnerNumberModel(5,0,100,1);
   my3Spinner.setModel(my3SpinnerModel);
   
   my4Spinner.setMinimumSize(d);
   my4Spinner.setPreferredSize(d);
   my4Spinner.setMaximumSize(d);
   my4Spinner.setMinimumSize(d);
   my4Spinner.setPreferredSize(d);
   my4Spinner.setMaximumSize(d);
   // The upper bound is the larger board side, 7 at start. The size listeners rebuild this model
   // whenever that side changes.
   SpinnerNumberModel my4SpinnerModel = new SpinnerNumberModel(4,2,Math.max(val,val2),1);
   my4Spinner.setModel(my4SpinnerModel);
   
   my5Spinner.setMinimumSize(d);
   my5Spinner.setPreferredSize(d);
   my5Spinner.setMaximumSize(d);
   my5Spinner.setMinimumSize(d);
   my5Spinner.setPreferredSize(d);
   my5Spinner.setMaximumSize(d);
   // Ledges are limited to cells minus 2: 7*6 - 2 = 40 at start.
   SpinnerNumberModel my5SpinnerModel = new SpinnerNumberModel(5,0,((val*val2)-2),1);
   my5Spinner.setModel(my5SpinnerModel);
    
   // Reads through the spinner, not the local model, because the size listeners swap in new
   // models. The count goes into obstrctions and PaintPanel.obstructions; no ledges are placed
   // here, so it takes effect the next time ledges are scattered.
   my5Spinner.addChangeListener(new ChangeListener()
   {
       public void stateChanged(ChangeEvent e)  
      {
         obstrctions = ((Number)my5Spinner.getValue()).intValue();
         // Replaces the model with one holding the same value and a bound taken from the current
         // val and val2.
         final SpinnerNumberModel my5SpinnerModel = new SpinnerNumberModel(obstrctions,0,((val*val2)-2),1);
         my5Spinner.setModel(my5SpinnerModel);
         PaintPanel paintPanel = new PaintPanel(val,val2,dropper,strtfirst,inrow,dpt,minimax,plyitself,rtate,youcolor,mycolor,rtateangle,obstrctions); 
         PaintPanel.interval = 0;
         PaintPanel.rotbreak = true;
         PaintPanel.obstructions = obstrctions;
         invalidate();
         repaint();
      }
   });
   // Applies a new width: clamps inrow and obstrctions to the new size, rebuilds the dependent
   // spinner models, then clears the board and scatters ledges.
   mySpinner.addChangeListener(new ChangeListener() 
   {
      public void stateChanged(ChangeEvent e) 
      {
         val = ((Number)mySpinnerModel.getValue()).intValue();
         // Example: inrow is 7 on a 7 by 6 board and the width is set to 5; max(5,6) = 6, so inrow
         // becomes 6.
         if(inrow>Math.max(val,val2))
         inrow=Math.max(val,val2);
         final SpinnerNumberModel my4SpinnerModel = new SpinnerNumberModel(inrow,2,Math.max(val,val2),1);
         my4Spinner.setModel(my4SpinnerModel);
         // The ledge limit follows the board size, so at least two cells stay free.
         if(obstrctions>(val*val2)-2)
         obstrctions=(val*val2)-2;
         // New ledge model holding the clamped value; for a 3 by 3 board its range is 0 to 7.
         my5Spinner.setModel(new SpinnerNumberModel(obstrctions,0,((val*val2)-2),1));
         PaintPanel paintPanel = new PaintPanel( val, val2,dropper,strtfirst,inrow,dpt,minimax,plyitself,rtate,youcolor,mycolor,rtateangle,obstrctions);  
         // The clear range uses PaintPanel.gridx and gridy as they are at this point, before the
         // two assignments below set them to val and val2.
         for(int x=1;x<=((PaintPanel.gridx)*(PaintPanel.gridy));x++) 
         {
            frameboard[x] = 0;
            PaintPanel.board[x]=0;
            PaintPanel.tempboard[x]=0;
         }
     	
         PaintPanel.gridx = val ;
         PaintPanel.gridy = val2 ;
         Random randomNumbers1 = new Random();
         
         int g =1;
         // The ledge count comes from PaintPanel.obstructions, and the cells are drawn from
         // PaintPanel's size as set just above.
         if(PaintPanel.obstructions >=1)
         {
         int count = 1;
         do
         {  
            g = randomNumbers1.nextInt( (PaintPanel.gridx*PaintPanel.gridy) ) + 1;
            if(PaintPanel.board[g]==0)
            {
               PaintPanel.board[g] = 66;
               PaintPanel.tempboard[g]=66;
               count++;	
            }
            repaint();
         }  
         while(count <=PaintPanel.obstructions );
         }
         PaintPanel.interval = 0;
         PaintPanel.rotbreak = true;
         invalidate();
         repaint();
      }
   });
   
   // Level changes only dpt; the board and ledges are left as they are.
   my3Spinner.addChangeListener(new ChangeListener() 
   {
      public void stateChanged(ChangeEvent e) 
      {
         dpt = ((Number)my3SpinnerModel.getValue()).intValue();
         PaintPanel paintPanel = new PaintPanel( val, val2,dropper,strtfirst,inrow,dpt,minimax,plyitself,rtate,youcolor,mycolor,rtateangle,obstrctions);  
      				
         PaintPanel.interval = 0;
         PaintPanel.rotbreak = true;
         invalidate();
         repaint();
      }
   });
   
   my4Spinner.addChangeListener(new ChangeListener() 
   {
      public void stateChanged(ChangeEvent e) 
      {
         // Read through the spinner because the size listeners and presets replace its model; the
         // new value is also printed to standard output.
         inrow = ((Number)my4Spinner.getValue()).intValue();
         System.out.println(inrow);
         PaintPanel paintPanel = new PaintPanel( val, val2,dropper,strtfirst,inrow,dpt,minimax,plyitself,rtate,youcolor,mycolor,rtateangle,obstrctions);  
      				
         PaintPanel.interval = 0;
         PaintPanel.rotbreak = true;
         invalidate();
         repaint();
      }
   });
   // Same steps as the width listener, but with val2. It does not copy val and val2 into
   // PaintPanel.gridx and gridy, so the clear and the ledge loop use PaintPanel's size as it
   // stands, and it adds the new panel to this frame.
   my2Spinner.addChangeListener(new ChangeListener() 
   {
      public void stateChanged(ChangeEvent e) 
      {
         val2 = ((Number)my2SpinnerModel.getValue()).intValue();
         if(inrow>Math.max(val,val2))
         inrow=Math.max(val,val2);
         final SpinnerNumberModel my4SpinnerModel = new SpinnerNumberModel(inrow,2,Math.max(val,val2),1);
         my4Spinner.setModel(my4SpinnerModel);
         // The ledge limit follows the board size, so at least two cells stay free.
         if(obstrctions>(val*val2)-2)
         obstrctions=(val*val2)-2;
         my5Spinner.setModel(new SpinnerNumberModel(obstrctions,0,((val*val2)-2),1));
         PaintPanel paintPanel = new PaintPanel( val, val2,dropper,strtfirst,inrow,dpt,minimax,plyitself,rtate,youcolor,mycolor,rtateangle,obstrctions);  
      				
         for(int x=1;x<=((PaintPanel.gridx)*(PaintPanel.gridy));x++) 
         {
            frameboard[x] = 0;
            PaintPanel.board[x]=0;
            PaintPanel.tempboard[x]=0;
         }
         Random randomNumbers1 = new Random();
         
         int g =1;
         if(PaintPanel.obstructions >=1)
         {
         int count = 1;
         do
         {  
            g = randomNumbers1.nextInt( (PaintPanel.gridx*PaintPanel.gridy) ) + 1;
            if(PaintPanel.board[g]==0)
            {
               PaintPanel.board[g] = 66;
               PaintPanel.tempboard[g]=66;
               count++;	
            }
            repaint();
         }  
         while(count <=PaintPanel.obstructions );
         }
         PaintPanel.interval = 0;
         PaintPanel.rotbreak = true;            
         // The panel is appended to this frame's FlowLayout after the controls, so each handled
         // height change adds one more component.
         add(paintPanel);
         invalidate();
         repaint();
      }
   });
        
  
    myCheckbox.addItemListener(
      new ItemListener() // anonymous inner class
         {
            // respond to checkbox events
            public void itemStateChanged( ItemEvent event )
            {
            	// Flips dropper on every item event, check or uncheck, and copies it to
            	// PaintPanel.dropdown. Calls to setSelected in the presets also land here when
            	// they change the box.
            	if(dropper)
               dropper = false;
               else
               dropper = true; 
               PaintPanel paintPanel = new PaintPanel( val, val2,dropper,strtfirst,inrow,dpt,minimax,plyitself,rtate,youcolor,mycolor,rtateangle,obstrctions);
               PaintPanel.dropdown = dropper;
               PaintPanel.interval = 0;
               PaintPanel.rotbreak = true;  
               invalidate();
               repaint();
            } 
         } 
      ); 
    my1Checkbox.addItemListener(
      new ItemListener() // anonymous inner class
         {
            // respond to checkbox events
            public void itemStateChanged( ItemEvent event )
            {
            	// Only flips strtfirst. The start piece is placed the next time New Game or a
            	// preset runs.
            	if(strtfirst)
               strtfirst = false;
               else
               strtfirst = true; 
               PaintPanel paintPanel = new PaintPanel( val, val2,dropper,strtfirst,inrow,dpt,minimax,plyitself,rtate,youcolor,mycolor,rtateangle,obstrctions);
               PaintPanel.interval = 0;
               PaintPanel.rotbreak = true; 
               invalidate();
               repaint();
            } 
         } 
      );
      Sound.addItemListener(
         new ItemListener() // anonymous inner class
            {
               // respond to checkbox events
               public void itemStateChanged( ItemEvent event )
               {
               // Flips the static sound flag that the Sound menu item started in step with.
               if(sound)
                  sound = false;
                  else
                  sound = true;                	
                  PaintPanel paintPanel = new PaintPanel( val, val2,dropper,strtfirst,inrow,dpt,minimax,plyitself,rtate,youcolor,mycolor,rtateangle,obstrctions);
                  PaintPanel.interval = 0;
                  PaintPanel.rotbreak = true; 
                  invalidate();
                  repaint();
               } 
            } 
         );         
   my2Checkbox.addItemListener(
      new ItemListener() // anonymous inner class
         {
            // respond to checkbox events
            public void itemStateChanged( ItemEvent event )
            {
            	// Switches minimax between 5 and 0; any value other than 5 becomes 5.
            	if(minimax == 5)
               minimax = 0;
               else
               minimax = 5; 
               PaintPanel paintPanel = new PaintPanel( val, val2,dropper,strtfirst,inrow,dpt,minimax,plyitself,rtate,youcolor,mycolor,rtateangle,obstrctions);
               PaintPanel.interval = 0;
               PaintPanel.rotbreak = true;  
               invalidate();
               repaint();
            } 
         } 
      );    
  my9Checkbox.addItemListener(
      new ItemListener() // anonymous inner class
         {
            // respond to checkbox events
            public void itemStateChanged( ItemEvent event )
            { 
            	if(rtate)
               rtate = false;
               else
               rtate = true;
					PaintPanel paintPanel = new PaintPanel( val, val2,dropper,strtfirst,inrow,dpt,minimax,plyitself,rtate,youcolor,mycolor,rtateangle,obstrctions);
                PaintPanel.interval = 0;
                PaintPanel.rotbreak = true;  
               // PaintPanel.rotate is set from rtate and then again from the checkbox, so the
               // box's state is the one that stays.
               if(rtate)
                  PaintPanel.rotate = true;
               else
                  PaintPanel.rotate = false;
               if(my9Checkbox.isSelected())
                  PaintPanel.rotate = true;
               else
                  PaintPanel.rotate = false;	    
               invalidate();
               repaint();
            } 
         } 
      );
   // Sets the spinners first. Each setValue that changes a value runs that spinner's listener, so
   // the width and height listeners may scatter ledges, and the full clear below removes them
   // again.
   TicTacToeItem.addActionListener( 
              new ActionListener()  
              {
                 public void actionPerformed( ActionEvent event )
                 {
						// May run the Gravity listener, which flips dropper; the dropper = false
						// assignment below settles it either way.
						myCheckbox.setSelected(false); 
                  my4Spinner.setValue(3);
                  mySpinner.setValue(3);
                  my2Spinner.setValue(3);
                  my5Spinner.setValue(0);
                  my9Checkbox.setSelected(false);
						JFrame3.val=3;
				      JFrame3.val2=3;
                  inrow = 3;
                  obstrctions = 0;
                  dropper = false;
						rtate = false;
                  // Bounds the in-a-row spinner to 2 to 3 for the 3 by 3 board.
                  SpinnerNumberModel my4SpinnerModel = new SpinnerNumberModel(inrow,2,3,1);
                  my4Spinner.setModel(my4SpinnerModel);
                  PaintPanel paintPanel = new PaintPanel( JFrame3.val,JFrame3.val2,dropper,strtfirst,inrow,dpt,minimax,plyitself,rtate,youcolor,mycolor,rtateangle,obstrctions);
                  
                  PaintPanel.interval = 0;
                  PaintPanel.obstructions = 0;
                  PaintPanel.gridx = val ;
                  PaintPanel.gridy = val2 ;
                  PaintPanel.rotbreak = true;
                  for(int x=1;x<=499;x++)
                  { 
                     frameboard[x] = 0;
                     PaintPanel.board[x]=0;
                     PaintPanel.tempboard[x]=0;
                  }
				     // No ledges are scattered in this preset. On 3 by 3 with gravity the start
				     // cell would be 3*2 + 1 + 1 = 8.
				     if(strtfirst  && dropper)
				     {
				        PaintPanel.board[((PaintPanel.gridx*(PaintPanel.gridy-1))+(PaintPanel.gridx/2))+1]=5 ;
				        PaintPanel.tempboard[((PaintPanel.gridx*(PaintPanel.gridy-1))+(PaintPanel.gridx/2))+1]=5 ;
				     }
				     if(strtfirst  && dropper==false)
				     {
				        PaintPanel.board[((PaintPanel.gridx*(PaintPanel.gridy/2))+(PaintPanel.gridx/2))+1]=5 ;
				        PaintPanel.tempboard[((PaintPanel.gridx*(PaintPanel.gridy/2))+(PaintPanel.gridx/2))+1]=5 ;
				     }
                  paintPanel.myTextfield.setText("                  ");
                  paintPanel.myTextfield.setBackground(null);
                  PaintPanel.interval = 0;
                  invalidate();
                  repaint();
						}
             } 
          );      
         
      // Sets 7 by 6, four in a row, gravity on, no rotation and no ledges. As in TicTacToe, the
      // field assignments come after the setValue and setSelected calls whose listeners have
      // already run.
      ConnectFourItem.addActionListener( 
              new ActionListener()  
              {
                 public void actionPerformed( ActionEvent event )
                 {
						inrow =4;
                  myCheckbox.setSelected(true); 
						// Bounds 2 to 7 match the larger side of a 7 by 6 board.
						SpinnerNumberModel my4SpinnerModel = new SpinnerNumberModel(4,2,7,1);
                  my4Spinner.setModel(my4SpinnerModel);
						my4Spinner.setValue(4);
				      mySpinner.setValue(7);
					   my2Spinner.setValue(6);
				      JFrame3.val=7;
				      JFrame3.val2=6;
				      inrow =4;
				      obstrctions = 0;
						rtate = false;
				      my5Spinner.setValue(0);
                  my9Checkbox.setSelected(false); 
                  dropper = true;
               PaintPanel paintPanel = new PaintPanel( val,val2,dropper,strtfirst,inrow,dpt,minimax,plyitself,rtate,youcolor,mycolor,rtateangle,obstrctions);
               for(int x=1;x<=499;x++)
               { 
                  frameboard[x] = 0;
                  PaintPanel.board[x]=0;
                  PaintPanel.tempboard[x]=0;
               }
				   // dropper is true here, so only this branch can run; with gridx 7 and gridy 6
				   // the cell is 7*5 + 3 + 1 = 39.
				   if(strtfirst  && dropper)
				   {
				      PaintPanel.board[((PaintPanel.gridx*(PaintPanel.gridy-1))+(PaintPanel.gridx/2))+1]=5 ;
				      PaintPanel.tempboard[((PaintPanel.gridx*(PaintPanel.gridy-1))+(PaintPanel.gridx/2))+1]=5 ;
				   }
				   if(strtfirst  && dropper==false)
				   {
				      PaintPanel.board[((PaintPanel.gridx*(PaintPanel.gridy/2))+(PaintPanel.gridx/2))+1]=5 ;
				      PaintPanel.tempboard[((PaintPanel.gridx*(PaintPanel.gridy/2))+(PaintPanel.gridx/2))+1]=5 ;
				   }
               // Rotation is turned off in PaintPanel directly as well as through rtate.
               PaintPanel.rotate = false;
               paintPanel.myTextfield.setText("                  ");
               paintPanel.myTextfield.setBackground(null);
               PaintPanel.interval = 0;
               PaintPanel.rotbreak = true;
               invalidate();
               repaint();
						}
             }
          );   
     YouColors.addActionListener( 
              new ActionListener()  
              {
              	
                 public void actionPerformed( ActionEvent event )
                 {
                 	
                  // JColorChooser.showDialog returns null when the dialog is cancelled, and then
                  // PaintPanel.yourcolor keeps its colour.
                  Color changecolor = 
                    JColorChooser.showDialog( JFrame3.this, "Change Your Color", youcolor );
                  if(changecolor != null)
                  PaintPanel.yourcolor = changecolor;
                  repaint();
                 }
             } 
      
          );                                                                                                                                                           
     MyColors.addActionListener( 
              new ActionListener()  
              {
                 public void actionPerformed( ActionEvent event )
                 {
                 	
                  // Same as above for the computer colour: a cancelled dialog yields null, and
                  // PaintPanel.myrcolor keeps its colour.
                  Color changecolor = 
                    JColorChooser.showDialog( JFrame3.this, "Change Computer Color", mycolor );
                  if(changecolor != null)
                  PaintPanel.myrcolor = changecolor;
                  repaint();
                 }
             } 
          );   
      // Restores 7 by 6, four in a row, gravity, rotation and 5 ledges. Unlike the other presets
      // it writes PaintPanel's size, inarow, dropdown, rotate and obstructions directly, then
      // places the start piece and scatters the ledges itself.
      ConnectorItem.addActionListener( 
              new ActionListener()  
              {
                 public void actionPerformed( ActionEvent event )
                 {
						// inrow is set to 5 here and to 4 further down; the later value is the one
						// passed to PaintPanel.
						inrow =5;
                  myCheckbox.setSelected(true); 
                  // Same 2 to 7 model as Connect Four, with 4 selected.
                  SpinnerNumberModel my4SpinnerModel = new SpinnerNumberModel(4,2,7,1);
                  my4Spinner.setModel(my4SpinnerModel);
                  my4Spinner.setValue(4);
				      mySpinner.setValue(7);
					   my2Spinner.setValue(6);
					   my5Spinner.setValue(5);
                  myCheckbox.setSelected(true); 
                  my9Checkbox.setSelected(true); 
				      JFrame3.val=7;
				      JFrame3.val2=6;
				      inrow =4;
                  dropper = true;
						rtate = true;
				      obstrctions = 5;
						PaintPanel paintPanel = new PaintPanel( val,val2,dropper,strtfirst,inrow,dpt,minimax,plyitself,rtate,youcolor,mycolor,rtateangle,obstrctions);
                  for(int x=1;x<=499;x++)
                  { 
                     frameboard[x] = 0;
                     PaintPanel.board[x]=0;
                     PaintPanel.tempboard[x]=0;
                  }
                  // repaint is only a request, so the paint still shows the state this handler
                  // sets up after it.
                  invalidate();
                  repaint();
                  PaintPanel.dropdown = true;
                  PaintPanel.rotate = true;
                  PaintPanel.gridx = 7;
                  PaintPanel.gridy = 6 ;
					   PaintPanel.inarow = 4;
                  PaintPanel.obstructions = 5;
					   if(strtfirst  && dropper)
					   {
					      PaintPanel.board[((PaintPanel.gridx*(PaintPanel.gridy-1))+(PaintPanel.gridx/2))+1]=5 ;
					      PaintPanel.tempboard[((PaintPanel.gridx*(PaintPanel.gridy-1))+(PaintPanel.gridx/2))+1]=5 ;
					   }
					   if(strtfirst  && dropper==false)
					   {
					      PaintPanel.board[((PaintPanel.gridx*(PaintPanel.gridy/2))+(PaintPanel.gridx/2))+1]=5 ;
					      PaintPanel.tempboard[((PaintPanel.gridx*(PaintPanel.gridy/2))+(PaintPanel.gridx/2))+1]=5 ;
					   }
                  paintPanel.myTextfield.setText("                  ");
                  paintPanel.myTextfield.setBackground(null);
                  Random randomNumbers1 = new Random();
                  
                  int g =1;
                  // After the clear, 41 of the 42 cells are free besides the start cell, so the
                  // loop finds room for all 5 ledges.
                  if(PaintPanel.obstructions >=1)
                  {
                  int count = 1;
                  do{  
                     g = randomNumbers1.nextInt( (PaintPanel.gridx*PaintPanel.gridy) ) + 1;
                     if(PaintPanel.board[g]==0)
                     {
                        PaintPanel.board[g] = 66;
                        PaintPanel.tempboard[g]=66;
                        count++;	
                        }
                     repaint();
                  }  
                  while(count <=PaintPanel.obstructions );
                  }
               }
             }
          );  
     // Sets a 19 by 19 board, five in a row, and turns off gravity, rotation and ledges.
     GomokuItem.addActionListener( 
             new ActionListener()  
             {
             public void actionPerformed( ActionEvent event )
                {
					inrow =5;
               myCheckbox.setSelected(true); 
               // The model is bounded at 7 first, and setValue(5) fits inside it. When the width
               // and height listeners run after it, they rebuild the model with an upper bound of
               // 19.
               SpinnerNumberModel my4SpinnerModel = new SpinnerNumberModel(4,2,7,1);
               my4Spinner.setModel(my4SpinnerModel);
               my4Spinner.setValue(5);
               my5Spinner.setValue(0);
               mySpinner.setValue(19);
               my2Spinner.setValue(19);
               // Gravity is checked and then unchecked, so its listener may flip dropper twice;
               // the dropper = false assignment below settles it.
               myCheckbox.setSelected(false); 
               my9Checkbox.setSelected(false);  
				   JFrame3.val=19;
				   JFrame3.val2=19;
				   inrow =5;
				   obstrctions = 0;
				   dropper = false;
					rtate = false;
               PaintPanel paintPanel = new PaintPanel( val,val2,dropper,strtfirst,inrow,dpt,minimax,plyitself,rtate,youcolor,mycolor,rtateangle,obstrctions);
               // Clearing up to 499 covers all 361 cells of the 19 by 19 board.
               for(int x=1;x<=499;x++)
               { 
                  frameboard[x] = 0;
                  PaintPanel.board[x]=0;
                  PaintPanel.tempboard[x]=0;
               }
               paintPanel.myTextfield.setText("                  ");
               paintPanel.myTextfield.setBackground(null);
				   if(strtfirst  && dropper)
				   {
				      PaintPanel.board[((PaintPanel.gridx*(PaintPanel.gridy-1))+(PaintPanel.gridx/2))+1]=5 ;
				      PaintPanel.tempboard[((PaintPanel.gridx*(PaintPanel.gridy-1))+(PaintPanel.gridx/2))+1]=5 ;
				   }
				   // On a 19 by 19 grid the start cell is 19*9 + 9 + 1 = 181, the centre cell.
				   if(strtfirst  && dropper==false)
				   {
				      PaintPanel.board[((PaintPanel.gridx*(PaintPanel.gridy/2))+(PaintPanel.gridx/2))+1]=5 ;
				      PaintPanel.tempboard[((PaintPanel.gridx*(PaintPanel.gridy/2))+(PaintPanel.gridx/2))+1]=5 ;
				   }
               PaintPanel.interval = 0;
               PaintPanel.rotbreak = true;
               invalidate();
               repaint();
                  }
             } 
          );  
        
 		PaintPanel panel;
      // This panel is built from the start settings but not added to the frame.
      panel = new PaintPanel( val,val2,dropper,strtfirst,inrow,dpt,minimax,plyitself,rtate,youcolor,mycolor,rtateangle,obstrctions);
		// From here frameboard and PaintPanel.board name the same array, so a handler that clears
		// both reaches one array, as long as PaintPanel.board is not replaced.
		frameboard = PaintPanel.board;

      // All controls go into one FlowLayout, which shows them left to right in the order of the
      // add calls and wraps them as the frame narrows.
      setLayout(new FlowLayout());
      add(my1Checkbox);     
		add(myCheckbox);
		add(my2Checkbox);
		add( my9Checkbox);
		add(mylabel1);
		add(mySpinner);
   	add(mylabel2);
   	add( my2Spinner); 
		add(mylabel3);
		add( my3Spinner); 
		add(mylabel4);
		add( my4Spinner); 
		add(mylabel5);
		add( my5Spinner);
         
      // The frame becomes visible from inside its own constructor.
      setVisible( true );
         
   } 
  /**
   * Runs for both the deselection and the selection event of a switch. If neither item reports
   * selected at that moment, PaintPanel.clockwise is left unchanged.
   */
  private class ItemHandler implements ItemListener 
  {           
      public void itemStateChanged(ItemEvent e) 
      {  
         System.out.println("clock direction changed");	
         if ( rotations[0].isSelected() )
         PaintPanel.clockwise = true;
         if ( rotations[1].isSelected() )
         PaintPanel.clockwise = false;
      } // end method itemStateChanged
   } // end private inner class ItemHandler
   
   
   	/**
   	 * Maps 90 Degrees to 1 and 180 Degrees to 2 in rtateangle, then builds a PaintPanel with that
   	 * value and adds it to this frame. It does this once for every item event it receives,
   	 * including the one fired during construction.
   	 */
   	private class RotationHandler implements ItemListener 
			{
			// process rotation angle changes
			public void itemStateChanged(ItemEvent e) 
			{	
				System.out.println("Changed angle");
				if ( angles[0].isSelected() )
				rtateangle = 1;
				if ( angles[1].isSelected() )
				rtateangle = 2;
				PaintPanel panel = new PaintPanel( val,val2,dropper,strtfirst,inrow,dpt,minimax,plyitself,rtate,youcolor,mycolor,rtateangle,obstrctions);
				JFrame3.this.add(panel);					
				
			} // end method itemStateChanged
	} // end private inner class RotationHandler
}
