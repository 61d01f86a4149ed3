/*
 * Handles the result of sending an SMS from the compose screen. Both outcomes clear sendInProgress
 * and sendDisabled and set newThread. A success response also shows the server's description,
 * charges the SMS quota and saves the text against a thread.
 */
package com.ct.client.xiaohao.activity;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.XhSendSmsResponse;
import com.ct.client.xiaohao.model.XiaohaoDatabase;

import java.util.HashSet;

class ComposeSmsSendCallback implements ResultCallback {
    final ComposeMessageActivity activity;
    final HashSet recipientIds;
    final String text;

    ComposeSmsSendCallback(ComposeMessageActivity outer, HashSet recipientIds, String text) {
        activity = outer;
        this.recipientIds = recipientIds;
        this.text = text;
    }

    @Override
    public void onSuccess(Object object) {
        activity.sendInProgress = false;
        activity.newThread = true;
        activity.sendDisabled = false;
        if (object instanceof XhSendSmsResponse) {
            XhSendSmsResponse response = (XhSendSmsResponse) object;
            // The description is shown even when isSuccess is false; only the later steps depend
            // on it.
            ToastUtil.showToast(activity.getApplicationContext(), response.getResultDesc());
            if (response.isSuccess()) {
                long threadId = activity.conversation.getThreadId();
                // A thread id of zero or less means the conversation has none yet, so one is found
                // or created from the recipient ids.
                if (threadId <= 0) {
                    threadId = XiaohaoDatabase.getInstance(activity.getApplicationContext()).getOrCreateThreadId(recipientIds);
                }
                // One SMS is charged per recipient, so 10 left with 3 recipients leaves 7.
                int leftCount = MyApplication.xiaohaoModel.info.smsCount - recipientIds.size();
                MyApplication.xiaohaoModel.info.smsCount = leftCount;
                activity.saveDraftAsync(threadId, text);
            }
        }
    }

    @Override
    public void onFailure(Object object) {
        activity.sendInProgress = false;
        activity.newThread = true;
        activity.sendDisabled = false;
        // A failure shows a fixed retry-later toast and saves nothing.
        ToastUtil.showToast(activity.getApplicationContext(), "发送失败，请稍后再试！");
    }
}
