package com.ct.client.push;

import android.app.Activity;
import android.content.Intent;

import com.ct.client.common.ConfirmDialogActivity;
import com.ct.client.communication.response.model.PushMsgItem;

/**
 * Opens ConfirmDialogActivity for a message and, after a confirmed result, navigates to its
 * target.
 */
public class PushConfirmLauncher {
    private PushMsgItem pushMsg;
    private int requestCode;
    private Activity activity;

    public PushConfirmLauncher(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * Keeps the message for onConfirmResult, so only the most recent one started is acted on.
     */
    public void startConfirm(PushMsgItem msg) {
        pushMsg = msg;

        Intent intent = new Intent(activity, ConfirmDialogActivity.class);
        intent.putExtra("title", pushMsg.getTitle());
        intent.putExtra("content", pushMsg.getDetail());
        intent.putExtra("show_notice", false);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Must be forwarded from the activity's onActivityResult. Navigation happens only for the
     * matching request code with RESULT_OK, and only while this launcher still holds the message
     * (not after the activity was recreated).
     */
    public void onConfirmResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && pushMsg != null) {
            // 确认到达目标地址
            pushMsg.goTarget(activity);
        }
    }
}
