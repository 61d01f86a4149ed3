/*
 * Plays a short beep after a scan, creating one ToneGenerator on first use and reusing it until
 * close releases it. Both methods are synchronized on the same instance, so a beep cannot overlap
 * the release.
 */
package com.ct.client.zxing;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 扫码成功提示音
 */
public final class BeepManager {

	private final Activity activity;
	private ToneGenerator toneGenerator;

	public BeepManager(Activity activity) {
		this.activity = activity;
	}

	public synchronized void playBeep() {
		AudioManager audio = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
		// Silent and vibrate ringer modes skip the beep, but a null AudioManager does not.
		if (audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			return;
		}
		if (toneGenerator == null) {
			toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
		}
		toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
	}

	public synchronized void close() {
		if (toneGenerator != null) {
			toneGenerator.release();
			toneGenerator = null;
		}
	}
}
