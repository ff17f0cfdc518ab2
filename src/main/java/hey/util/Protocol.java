/*
 * Integer codes naming the kinds of message in the communication protocol.
 */
package hey.util;

/**
 * definitions for communication protocol
 */
public class Protocol
{
	public static final int COUNT = 0;

	public static final int ID = 1;
	public static final int RESET = 2;
	public static final int EXIT = 3;
}
