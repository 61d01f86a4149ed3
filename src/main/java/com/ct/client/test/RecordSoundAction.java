package com.ct.client.test;

import android.content.Intent;
import android.provider.MediaStore;

class RecordSoundAction implements TestActivity.ClickAction {

	RecordSoundAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// Implicit intent; throws ActivityNotFoundException when no app handles
		// RECORD_SOUND_ACTION.
		Intent it = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
		activity.startActivity(it);
	}
}
