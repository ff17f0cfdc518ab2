/*
 * hey.util's example: a button that says "he" when pressed and counts up to 20.
 * java -cp target/classes examples/HeyButton.java [scale]
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import hey.util.ImageManager;
import hey.util.VoicePlayer;

public class HeyButton extends JComponent
{
	// 表示するカウンタの値 (0から20)
	private int count = 0;
	// マウスが押されている間はtrue
	private boolean pushed = false;

	public HeyButton()
	{
		// The preferred size comes from ImageManager's button size, so pack() in main fits the
		// frame to the button at whatever scale main set before this constructor runs.
		setPreferredSize(new Dimension(ImageManager.buttonWidth, ImageManager.buttonHeight));
		addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				pushed = true;
				// Presses past 20 leave count at 20 but still repaint and play the voice, so
				// paintComponent's numImages[count] stays within the counter's range.
				if (count < 20) count++;
				repaint();
				// The enclosing window is passed to VoicePlayer.play, while the tests pass null
				// there.
				VoicePlayer.play(SwingUtilities.getWindowAncestor(HeyButton.this));
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
				pushed = false;
				repaint();
			}
		});
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		// The button image is drawn first and the numeral second, so the counter sits on top of
		// the button.
		g.drawImage(pushed ? ImageManager.pushedImage : ImageManager.buttonImage, 0, 0, this);
		g.drawImage(ImageManager.numImages[count], ImageManager.counterXinButton,
				ImageManager.counterYinButton, this);
	}

	public static void main(String[] args)
	{
		// The scale is set before the component is built on the event thread, so its size reflects
		// it; a non-numeric argument throws NumberFormatException.
		if (args.length > 0) ImageManager.setScale(Double.parseDouble(args[0]));
		SwingUtilities.invokeLater(() ->
		{
			JFrame frame = new JFrame("Hey");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(new HeyButton());
			frame.pack();
			frame.setVisible(true);
		});
	}
}
