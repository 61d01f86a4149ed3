/*
 * Handles the outcome of a feedback submission. On success it logs the returned ids, shows a toast
 * and switches the activity back to the feedback list; on failure it logs and shows a toast.
 */
package com.ct.client.more.feedback;

import com.ct.client.common.Logger;

/**
 * 提交吐槽结果回调
 */
class SubmitResultListener implements FeedBackSubmitTask.SubmitCallback {
	
	final SubmitClickListener clickListener;

    SubmitResultListener(SubmitClickListener clickListener) {
        this.clickListener = clickListener;
    }
	
    @Override
    public void onSubmitted(String contentId, String replyId) {
        Logger.log("contentid= " + contentId
                + ";  replyid= " + replyId);
        clickListener.activity.showShortToast("提交吐槽成功！");
        // 添加成功后，回到吐槽列表界面
        clickListener.activity.onListClick(null);
    }

    @Override
    public void onSubmitFailed() {
        Logger.log("提交吐槽 失败！");
        clickListener.activity.showShortToast("提交吐槽失败！");
    }
}
