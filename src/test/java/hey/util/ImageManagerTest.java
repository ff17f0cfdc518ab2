/*
 * Tests ImageManager's scaling: scale 1 keeps the resource images' own sizes, setScale derives
 * sizes, font and images from the originals, and a non-positive or repeated scale changes nothing.
 * Each test sets the scale itself because ImageManager's fields are static and shared by all
 * tests.
 */
package hey.util;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.junit.Test;

public class ImageManagerTest
{
	@Test
	public void scaleOneKeepsTheImagesOwnSizes() throws Exception
	{
		ImageManager.setScale(1);
		ClassLoader loader = getClass().getClassLoader();
		assertEquals(ImageIO.read(loader.getResource("resources/button_2.png")).getWidth(),
				ImageManager.buttonWidth);
		assertEquals(ImageIO.read(loader.getResource("resources/num20.png")).getHeight(),
				ImageManager.counterHeight);
	}

	@Test
	public void setScaleDerivesFromTheOriginals()
	{
		ImageManager.setScale(0.5);
		assertEquals(0.5, ImageManager.getScale(), 0);
		assertEquals(300, ImageManager.buttonWidth);
		assertEquals(60, ImageManager.counterHeight);
		// 5 * 0.5 truncates to 2
		assertEquals(2, ImageManager.usernameLabelX);
		assertEquals(64, ImageManager.fontSizeL);
		assertEquals(300, new ImageIcon(ImageManager.pushedImage).getIconHeight());
		assertEquals(80, new ImageIcon(ImageManager.numImages[20]).getIconWidth());
	}

	@Test
	public void setScaleIgnoresNonPositiveAndCurrentScales() throws Exception
	{
		// Setting 0.75 first makes the later setScale(0.75) a repeat of the current scale.
		ImageManager.setScale(0.75);
		List<Object> before = fields();
		ImageManager.setScale(0);
		ImageManager.setScale(-1);
		ImageManager.setScale(0.75);
		assertEquals(before, fields());
	}

	/**
	 * the scale and every public field, with the numeral images' array copied
	 */
	private static List<Object> fields() throws Exception
	{
		List<Object> values = new ArrayList<>();
		values.add(ImageManager.getScale());
		for (Field field : ImageManager.class.getFields())
		{
			Object value = field.get(null);
			// Arrays are cloned into lists so equals compares elements; without the copy, an array
			// refilled in place would change the earlier snapshot as well.
			values.add(value instanceof Object[] ? Arrays.asList(((Object[]) value).clone()) : value);
		}
		return values;
	}
}
