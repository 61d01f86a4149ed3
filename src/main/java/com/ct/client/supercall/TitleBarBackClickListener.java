/*
 * Back button of the call-log title bar: hides the keyboard, then finishes the hosting activity;
 * the bar's context must be an Activity for the cast to hold.
 */
package com.ct.client.supercall;

import android.app.Activity;
import android.view.View;

import com.ct.client.common.Toolkits;

class TitleBarBackClickListener implements View.OnClickListener {

    final CallLogTitleBar bar;

    TitleBarBackClickListener(CallLogTitleBar bar) {

        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        final Activity activity = (Activity) bar.context;
        // 隐藏键盘
        Toolkits.hideKeyboard(activity);
        activity.finish();
    }
}
