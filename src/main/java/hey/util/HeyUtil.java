package hey.util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * shared state and messages of hey.util
 */
public class HeyUtil
{
	/**
	 * Set by VoicePlayer when no audio device can be used; then nothing is played.
	 */
	public static boolean silent = false;

	/**
	 * Prints the message to standard error and ends the program with exit status 1.
	 */
	public static void fatal(String message)
	{
		System.err.println(message);
		System.exit(1);
	}

	/**
	 * Shows the message in a dialog over parent.
	 */
	public static void showMessage(Component parent, String message)
	{
		JOptionPane.showMessageDialog(parent, message);
	}
}
