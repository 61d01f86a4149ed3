/*
 * Fetches an announcement through QueryAdListTask, shows it in ConfirmDialogActivity, and saves
 * the announcement id when the user ticks the "don't show again" box. requestAnnouncement starts
 * the query and hands the result to AnnouncementAdCallback, which is built with a reference to
 * this object. The host Activity must pass its onActivityResult calls to onConfirmResult so that
 * the tick can be saved.
 */
package com.zentarel.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ct.client.common.ConfirmDialogActivity;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.communication.task.ResultCallback;

public class AnnouncementDialog {
    /**
     * Must be an Activity, because showConfirm casts it to start the dialog for a result.
     */
    Context context;
    private int requestCode;
    String announcementId;
    /**
     * requestAnnouncement turns this switch back on and disable() turns it off.
     */
    Boolean enabled = true;

    public AnnouncementDialog(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
    }

    public void requestAnnouncement() {
        this.enabled = true;//每次请求前打开开关
        QueryAdListTask task = new QueryAdListTask(context, CardAndRegionConfig.EntryPoint.ANNOUNCEMENT);
        task.setPageFromOffset(0);
        task.setCallback(callback);
        task.start();
    }

    /**
     * Built by the field initializer, so it gets this object before the constructor body assigns
     * context and requestCode.
     */
    private ResultCallback callback = new AnnouncementAdCallback(this);

    public void disable() {
        this.enabled = false;
    }

    final void showConfirm(String announcementInfo) {
        Intent dialog = new Intent(context, ConfirmDialogActivity.class);
        dialog.putExtra("title", "");
        dialog.putExtra("content", announcementInfo);
        dialog.putExtra("single", true);
        dialog.putExtra("show_notice", true);
        dialog.putExtra("notice_msg", "\u4e0d\u518d\u663e\u793a\u672c\u6761\u516c\u544a");
        dialog.putExtra("", "");
        ((Activity) context).startActivityForResult(dialog, requestCode);
    }

    /**
     * data is read only after the request code matches and the result is RESULT_OK; in that case
     * it must be non-null.
     */
    public void onConfirmResult(int requestCode, int resultCode, Intent data) {
        // 检测是否选择了不再提醒
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK
                && data.getBooleanExtra("ischeck", false)) {
            // Saves whatever announcementId holds at this moment, so it must be set before the
            // dialog returns.
            PreferenceUtil.saveAnnouncementId(context, announcementId);
        }
    }
}
