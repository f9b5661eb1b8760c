/*
 * Plays a looping ring sound through a static SoundPool. setRingToneStart builds the pool and
 * loads R.raw.meetcalling, playRing restarts it, and setOffRingTone stops and releases it. Because
 * mSoundPool is static, every instance shares one pool, and a later setRingToneStart in any
 * instance replaces it for all.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public class RingerToneUtil {

	private Context context;
	private boolean startDone = false;
	private static SoundPool mSoundPool;
	private boolean setUpSoundConfig = false;

	private static final int MAX_STREAM = 10;     // the maximum number of simultaneous streams for this SoundPool object
	private static final int SRC_QULITY = 0;      // the sample-rate converter quality. Currently has no effect. Use 0 for the default.
	private static final int PRIORITY = 1;        // the priority of the stream
	private boolean createSouldPool = false;
	/**
	 * Holds the sound ID returned by load and stays 0 until setRingToneStart succeeds.
	 */
	public int firstMusicFile = 0;
	private int ringStreamId = 0;

	public RingerToneUtil(Context context) {
		this.context = context;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public boolean createNewSoundPool() {
		try {
			AudioAttributes attributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME)
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.build();
			mSoundPool = new SoundPool.Builder()
					.setAudioAttributes(attributes)
					.build();

			if (mSoundPool != null) createSouldPool = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The flag is never reset, so after one successful build this instance keeps returning
		// true even if a later build throws.
		return createSouldPool;
	}

	public boolean createOldSoundPool() {
		try {
			mSoundPool = new SoundPool(MAX_STREAM, AudioManager.STREAM_MUSIC, SRC_QULITY);

			if (mSoundPool != null) createSouldPool = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return createSouldPool;
	}

	public boolean createSoundPool() {
		setUpSoundConfig = createNewSoundPool();

		return setUpSoundConfig;
	}

	public void playRing() {
		try {
			mSoundPool.stop(ringStreamId);
			// A loop count of -1 repeats the sound until it is stopped, with full volume on both
			// channels and normal rate. A null pool throws here and is only logged.
			ringStreamId = mSoundPool.play(firstMusicFile, 1.0f, 1.0f, 1, -1, 1.0f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setOffRingTone() {
		try {
			if (mSoundPool != null) {
				mSoundPool.stop(ringStreamId);
				ringStreamId = 0;
				// The released pool stays referenced, so setRingToneStart has to run again before
				// the next playRing.
				mSoundPool.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the sound pool and loads the calling ringtone
	 *
	 */
	public boolean setRingToneStart() {
		try {
			startDone = createSoundPool();

			if (startDone) {
				firstMusicFile = mSoundPool.load(context, R.raw.meetcalling, PRIORITY);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return startDone;
	}

}
