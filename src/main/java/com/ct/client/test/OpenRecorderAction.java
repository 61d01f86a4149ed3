package com.ct.client.test;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore.Audio.Media;

class OpenRecorderAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenRecorderAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // Implicit intent; ActivityNotFoundException is caught if no app handles RECORD_SOUND_ACTION.
        Intent i = new Intent(Media.RECORD_SOUND_ACTION);
        try {
            activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // No recorder app installed; nothing to launch.
        }
    }

}
