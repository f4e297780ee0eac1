package connector2;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

/**
 * Starts Connector: loads the stone frames and sound clips that PaintPanel and MyJFrame read, then
 * opens the main window. The images and sounds under src/main/resources/connector2 are
 * placeholders: plain discs in the starting colours and silent clips.
 */
public class AnimationBanner {

	/**
	 * The main window; PaintPanel takes the board's pixel size from it.
	 */
	public static MyJFrame frame2;

	/**
	 * Monkey frames 0 to 9, for the computer (images2) and for you (images3).
	 */
	public static Image[] images2 = new Image[10];
	public static Image[] images3 = new Image[10];

	/**
	 * Butterfly frames 0 to 7, for the computer (images12) and for you (images13).
	 */
	public static Image[] images12 = new Image[8];
	public static Image[] images13 = new Image[8];

	public static AudioClip chaclunk;
	public static AudioClip klounk;
	public static AudioClip tinkle;
	public static AudioClip glissand;

	public static void main(String[] args) throws IOException {
		loadframes(images2, "monkey_computer.png");
		loadframes(images3, "monkey_you.png");
		loadframes(images12, "butterfly_computer.png");
		loadframes(images13, "butterfly_you.png");

		chaclunk = Applet.newAudioClip(AnimationBanner.class.getResource("CHACLUNK.WAV"));
		klounk = Applet.newAudioClip(AnimationBanner.class.getResource("KLOUNK.WAV"));
		tinkle = Applet.newAudioClip(AnimationBanner.class.getResource("TINKLE.WAV"));
		glissand = Applet.newAudioClip(AnimationBanner.class.getResource("GLISSAND.WAV"));

		frame2 = new MyJFrame();
		frame2.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame2.setSize(800, 725);
		frame2.setVisible(true);
	}

	/**
	 * Fills every frame of an animation with the one image the resource holds.
	 */
	private static void loadframes(Image[] frames, String name) throws IOException {
		Arrays.fill(frames, ImageIO.read(AnimationBanner.class.getResource(name)));
	}
}
