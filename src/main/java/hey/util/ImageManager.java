/*
 * Loads the button, pushed-button and twenty-one counter images once, when the class is
 * initialized, and keeps them at their original size. setScale derives every public size,
 * position, font size and scaled image from them. The private _orig fields hold the unscaled
 * values and the public fields hold their scaled copies, so callers read the public fields and
 * call setScale to change them. The static initializer ends with setScale(1), so the public fields
 * are filled before any other code can read them.
 */
package hey.util;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImageManager
{
	private static double _scale = 0;

	private static Image _origButtonImage;
	private static Image _origPushedImage;
	private static int _origButtonWidth;
	private static int _origButtonHeight; 

	/**
	 * Indexed 0 to 20 to match the files num0.png through num20.png loaded below.
	 */
	private static final Image[] _origNumImages = new Image[21];
	private static int _origCounterWidth;
	private static int _origCounterHeight;

	public static Image buttonImage;
	public static Image pushedImage;
	public static int buttonWidth;
	public static int buttonHeight; 

	public static final Image[] numImages = new Image[21];
	public static int counterWidth;
	public static int counterHeight;

	/**
	 * Layout values in original-image pixels; setScale multiplies each by the scale and truncates
	 * the result to int for its public counterpart.
	 */
	private static int _origCounterXinButton = 220;
	private static int _origCounterYinButton = 250;
	public static int counterXinButton;
	public static int counterYinButton;

	private static int _origCounterXinCounter = 50;
	private static int _origCounterYinCounter = 260;
	public static int counterXinCounter;
	public static int counterYinCounter;

	private static int _origUsernameLabelX = 5;
	private static int _origUsernameLabelY = 200;
	public static int usernameLabelX;
	public static int usernameLabelY;

	private static int _origUsernameLabelWidth = 360;
	private static int _origUsernameLabelHeight = 56;
	public static int usernameLabelWidth;
	public static int usernameLabelHeight;

	public static int origTotalLabelWidth = 620;
	public static int origTotalLabelHeight = 128;
	public static int totalLabelWidth;
	public static int totalLabelHeight;

	public static int origFontSizeL = 128;
	public static int fontSizeL;
	public static int origFontSizeS = 56;
	public static int fontSizeS;

	static {

		ImageIcon icon = null;
		ClassLoader loader = ImageManager.class.getClassLoader();

		URL resource = loader.getResource("resources/button_2.png");
		if (resource == null) HeyUtil.fatal("button_2.png cannot be found.");
		icon = new ImageIcon(resource);
		_origButtonWidth = icon.getIconWidth();
		_origButtonHeight = icon.getIconHeight();
		_origButtonImage = icon.getImage();

		resource = loader.getResource("resources/button_1.png");
		if (resource == null) HeyUtil.fatal("button_1.png cannot be found.");
		_origPushedImage = new ImageIcon(resource).getImage();

		for (int i=0; i<=20; i++)
		{
			String filename = "resources/num" + i + ".png";
			resource = loader.getResource(filename);
			if (resource == null) HeyUtil.fatal(filename + " cannot be found.");
			icon = new ImageIcon(resource);
			_origNumImages[i] = icon.getImage();
		}
		// After the loop, icon holds num20.png, so the counter size used for every digit image
		// comes from that last file.
		_origCounterWidth = icon.getIconWidth();
		_origCounterHeight = icon.getIconHeight();

		setScale(1);
	}

	public static synchronized void setScale(double scale)
	{
		// Zero or negative scales are ignored, and repeating the current scale skips the
		// rescaling; _scale starts at 0, so the initializer's setScale(1) always runs.
		if (scale <= 0 || scale == _scale) return;
		_scale = scale;

		// Casting truncates, so at scale 0.33 an offset of 220 becomes 72 rather than 72.6.
		buttonWidth = (int) (_origButtonWidth * scale);
		buttonHeight = (int) (_origButtonHeight * scale);
		buttonImage = _origButtonImage.getScaledInstance(buttonWidth, buttonHeight,
				Image.SCALE_DEFAULT);
		pushedImage = _origPushedImage.getScaledInstance(buttonWidth, buttonHeight,
				Image.SCALE_DEFAULT);

		counterWidth = (int) (_origCounterWidth * scale);
		counterHeight = (int) (_origCounterHeight * scale);
		for (int i=0; i<=20; i++)
		{
			// Every digit image is scaled to the single counter size.
			numImages[i] = _origNumImages[i].getScaledInstance(counterWidth,
					counterHeight, Image.SCALE_DEFAULT);
		}
		counterXinButton = (int) (_origCounterXinButton * scale);
		counterYinButton = (int) (_origCounterYinButton * scale);

		counterXinCounter = (int) (_origCounterXinCounter * scale);
		counterYinCounter = (int) (_origCounterYinCounter * scale);

		usernameLabelX = (int) (_origUsernameLabelX * scale);
		usernameLabelY = (int) (_origUsernameLabelY * scale);

		usernameLabelWidth = (int) (_origUsernameLabelWidth * scale);
		usernameLabelHeight = (int) (_origUsernameLabelHeight * scale);

		totalLabelWidth = (int) (origTotalLabelWidth * scale);
		totalLabelHeight = (int) (origTotalLabelHeight * scale);

		// At scale 0.5 the font sizes become 64 and 28.
		fontSizeL = (int) (origFontSizeL * scale);
		fontSizeS = (int) (origFontSizeS * scale);
	}

	/**
	 * Returns the last accepted scale, which is 1 after class initialization until setScale
	 * changes it.
	 */
	public static synchronized double getScale() { return _scale; }
}
