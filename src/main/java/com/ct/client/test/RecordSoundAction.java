package com.ct.client.test;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

class RecordSoundAction implements TestActivity.ClickAction {

	RecordSoundAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// Implicit intent; ActivityNotFoundException is caught when no app handles
		// RECORD_SOUND_ACTION.
		Intent it = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
		try {
			activity.startActivity(it);
		} catch (ActivityNotFoundException e) {
			// No recorder app installed; nothing to launch.
		}
	}
}
