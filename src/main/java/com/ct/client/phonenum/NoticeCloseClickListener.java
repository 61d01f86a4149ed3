/*
 * Hides the activity's tip layout when its close control is tapped; GONE also removes the space it
 * took.
 */
package com.ct.client.phonenum;

import android.view.View;

class NoticeCloseClickListener implements View.OnClickListener {
    final PhoneNumActivity activity;

    NoticeCloseClickListener(PhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tipLayout.setVisibility(View.GONE);
    }
}
