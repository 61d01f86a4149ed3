/*
 * Fetches the newest announcement and shows it in a confirm dialog that is started for a result.
 * load starts the query with the shared callback, which sets latestNotice and calls showNotice.
 * onActivityResult then stores latestNotice as hidden when the dialog returns its check flag.
 * disable stops a pending result from showing the dialog.
 */
package com.ct.client.announcement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.ConfirmDialogActivity;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.communication.task.ResultCallback;

public class AnnouncementNotice {

    Context context;
    String latestNotice;
    /**
     * Each load sets this back to true, but the callback reads it only when the result arrives, so
     * calling disable after load still blocks the dialog.
     */
    Boolean enabled = true;
    private ResultCallback callback = new AnnouncementCallback(this);
    private int requestCode;

    public AnnouncementNotice(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
    }

    public void load() {
        enabled = true;
        QueryAdListTask task = new QueryAdListTask(context, CardAndRegionConfig.EntryPoint.ANNOUNCEMENT);
        task.setPageFromOffset(0);
        task.setCallback(callback);
        task.execute();
    }

    public void disable() {
        enabled = false;
    }

    final void showNotice(String text) {
        Intent intent = new Intent(context, ConfirmDialogActivity.class);
        intent.putExtra("title", "最新公告");
        intent.putExtra("content", text);
        intent.putExtra("single", true);
        intent.putExtra("show_notice", true);
        intent.putExtra("notice_msg", "不再显示本条公告");
        intent.putExtra("ok", "知道了");
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // data is read without a null check once the request code and result match.
            if (data.getBooleanExtra("ischeck", false)) {
                PreferenceUtil.setHiddenNotice(context, latestNotice);
            }
        }
    }

}
