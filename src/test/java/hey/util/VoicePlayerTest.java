package hey.util;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

import org.junit.Test;

/**
 * Runs on the stand-in sound device, stubs/asound.conf, which surefire names in ALSA_CONFIG_PATH.
 */
public class VoicePlayerTest
{
	@Test
	public void firstPlayOpensClipsOnTheMixer()
	{
		VoicePlayer.play(null);
		assertFalse(HeyUtil.silent);
		assertEquals("default [default]", VoicePlayer.mixerInfos[VoicePlayer.mixerIndex].getName());
		List<Object> lines = openLines();
		assertEquals(VoicePlayer.NUM_CLIPS, VoicePlayer.clips.length);
		for (Clip clip : VoicePlayer.clips)
		{
			assertTrue(clip.isOpen());
			assertTrue(lines.contains(clip));
		}
	}

	@Test
	public void playsComeRoundTheClips() throws Exception
	{
		VoicePlayer.getMixerInfos();
		int[] starts = countStarts();
		for (int i=0; i<=VoicePlayer.NUM_CLIPS; i++)
		{
			VoicePlayer.play(null);
			// spaced, as main spaces them, so that each clip has ended before it comes round
			Thread.sleep(50);
		}
		Thread.sleep(1000);
		// the clip that started first starts a second time, every other clip once
		Arrays.sort(starts);
		int[] expected = new int[VoicePlayer.NUM_CLIPS];
		Arrays.fill(expected, 1);
		expected[VoicePlayer.NUM_CLIPS - 1] = 2;
		assertArrayEquals(expected, starts);
	}

	@Test
	public void setMixerIndexKeepsOrReopensTheMixer() throws Exception
	{
		// silent before any init: no mixer list to choose from
		HeyUtil.silent = true;
		VoicePlayer.mixerInfos = null;
		assertEquals(-1, VoicePlayer.setMixerIndex(0));
		HeyUtil.silent = false;

		int length = VoicePlayer.getMixerInfos().length;
		int mixer = VoicePlayer.mixerIndex;
		Clip[] open = VoicePlayer.clips.clone();
		assertEquals(-1, VoicePlayer.setMixerIndex(-1));
		assertEquals(-1, VoicePlayer.setMixerIndex(length));
		assertEquals(mixer, VoicePlayer.mixerIndex);
		assertSame(open[0], VoicePlayer.clips[0]);

		assertEquals(mixer, VoicePlayer.setMixerIndex(0));
		List<Object> lines = openLines();
		for (int i=0; i<VoicePlayer.NUM_CLIPS; i++)
		{
			assertFalse(open[i].isOpen());
			assertTrue(VoicePlayer.clips[i].isOpen());
			assertTrue(lines.contains(VoicePlayer.clips[i]));
		}
		int[] starts = countStarts();
		VoicePlayer.play(null);
		Thread.sleep(200);
		assertEquals(1, Arrays.stream(starts).sum());
	}

	/**
	 * counts the START events of each open clip from now on
	 */
	private static int[] countStarts()
	{
		int[] starts = new int[VoicePlayer.NUM_CLIPS];
		for (int i=0; i<VoicePlayer.NUM_CLIPS; i++)
		{
			int n = i;
			VoicePlayer.clips[i].addLineListener(e ->
			{
				if (e.getType() == LineEvent.Type.START) starts[n]++;
			});
		}
		return starts;
	}

	/**
	 * the lines open on the mixer in use
	 */
	private static List<Object> openLines()
	{
		return Arrays.asList(AudioSystem.getMixer(VoicePlayer.mixerInfos[VoicePlayer.mixerIndex])
				.getSourceLines());
	}
}
