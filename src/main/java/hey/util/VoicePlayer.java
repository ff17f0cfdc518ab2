package hey.util;

import java.awt.Component;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Mixer;

/**
 * plays "he"
 */
public class VoicePlayer
{
	/**
	 * Separate clips let sounds overlap; a play after 20 quick plays restarts the oldest clip.
	 */
	public static final int NUM_CLIPS = 20;

	// an array of Mixer.Info
	static Mixer.Info[] mixerInfos;
	// index of the mixer to be used
	static int mixerIndex;
	// Clip is an interface of DataLine
	// we prepare 20 clips for sounding "he"
	static Clip[] clips;
	// he.wavのURL
	private static URL resource;
	/**
	 * Next clip to play, cycling from 0 to NUM_CLIPS-1.
	 */
	private static int clipIndex = 0;

	/**
	 * 音声データを読み込む
	 */
	public static void init(Component parent)
	{
		// 再生しない場合はなにもしない
		if (HeyUtil.silent) return;
		clips = new Clip[NUM_CLIPS];
		ClassLoader loader = VoicePlayer.class.getClassLoader();
		resource = loader.getResource("resources/he.wav");
		if (resource == null) HeyUtil.fatal("he.wav cannot be found.");
		// オーディオデバイスの情報を取得
		mixerInfos = AudioSystem.getMixerInfo();
		// Marking silent here makes every later play return at once.
		if (mixerInfos.length < 1)
		{
			// デバイスがない場合は再生しない
			String message = "This system has no audio device.";
			if (parent != null) HeyUtil.showMessage(parent, message);
			else System.out.println(message);
			HeyUtil.silent = true;
			return;
		}
		// デフォルトのミキサの添字
		mixerIndex = 0;
		// ミキサのリストから "Java Sound Audio Engine"という名前のオーディオデバイスを探す
		for (int i=0; i<mixerInfos.length; i++)
		{
			// If several mixers match, the last one wins; otherwise mixer 0 is used.
			if ("Java Sound Audio Engine".equals(mixerInfos[i].getName()))
				mixerIndex = i;
		}
		openClips();
	}

	/**
	 * mixerInfos[mixerIndex]のミキサでNUM_CLIPS個のClipを開く
	 */
	private static void openClips()
	{
		try
		{
			// Each clip opens its own stream, because opening a clip reads the stream to the end.
			for (int i=0; i<NUM_CLIPS; i++)
			{
				// he.wavを読み込み、AudioInputStream型で取り出す
				AudioInputStream sound = AudioSystem.getAudioInputStream(resource);
				// AudioInputStreamからフォーマットを取得する
				AudioFormat format = sound.getFormat();
				// 音声ファイルのフォーマットに基づいて、Clipを取得する
				DataLine.Info info = new DataLine.Info(Clip.class, format);
				// Every clip comes from the mixer at mixerIndex; setMixerIndex opens them anew.
				clips[i] = (Clip) AudioSystem.getMixer(mixerInfos[mixerIndex]).getLine(info);
				// Clipを開く
				clips[i].open(sound);
				sound.close();
			}
		}
		catch (Exception e)
		{
			// 例外が発生した場合は再生しないようにする
			HeyUtil.silent = true;
			System.err.println("An audio device is not available.");
			e.printStackTrace();
		}
	}

	/**
	 * mixerInfosを返す．
	 * mixerInfos == nullあるいはmixerInfos.length == 0の場合は
	 * 利用できるデバイスはないことを意味する．
	 *
	 * @return mixerInfos
	 */
	public static Mixer.Info[] getMixerInfos()
	{
		// Loads lazily on the first call.
		if (mixerInfos == null) init(null);
		return mixerInfos;
	}

	/**
	 * mixerIndexを設定する
	 *
	 * @param index デバイスの添字
	 * @return 変更前のmixerIndexの値
	 */
	public static int setMixerIndex(int index)
	{
		if (mixerInfos == null) init(null);
		// With no mixer list (silent) or an out-of-range index, returns -1 and keeps the current mixer.
		if (mixerInfos == null || index < 0 || mixerInfos.length <= index) return -1;
		int originalMixerIndex = mixerIndex;
		mixerIndex = index;
		// 開いているClipを閉じ、選ばれたミキサで開き直す
		for (Clip clip : clips)
		{
			if (clip != null) clip.close();
		}
		openClips();
		return originalMixerIndex;
	}

	/**
	 * he.wavを再生する
	 */
	public static void play(Component parent)
	{
		// 再生しない場合はなにもしない
		if (HeyUtil.silent) return;

		// まだ初期化がなされていない場合は初期化する
		if (mixerInfos == null) init(parent);
		// 初期化に失敗した場合は再生しない
		if (HeyUtil.silent) return;
		// 二スレッド以上が同時に実行しないようにするため
		synchronized (VoicePlayer.class)
		{
			// clipIndex番目のclipを準備
			Clip clip = clips[clipIndex];
			// 既に再生されている場合は停止する
			clip.stop();
			// 再生開始位置を先頭に移動
			clip.setFramePosition(0);
			// 再生開始
			clip.start();
			// clipIndexを次回使用するものに変更
			if (clipIndex >= NUM_CLIPS-1) clipIndex = 0;
			else clipIndex++;
		}

	}

	/** for test */
	public static void main(String[] args)
	{
		// Fifty plays 200 ms apart cycle past all 20 clips, which exercises the wrap-around.
		for (int i=0; i<50; i++)
		{
			play(null);
			try { Thread.sleep(200); }
			catch (Exception e) {}
		}
	}
}
