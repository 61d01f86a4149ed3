/*
 * Checks the feedback text when submit is clicked. If the text is non-empty and at most 200
 * characters, it starts a FeedBackSubmitTask with a loading message and sends the result to
 * SubmitResultListener.
 */
package com.ct.client.more.feedback;

import android.view.View;

/**
 * Click event for submit button.
 */
class SubmitClickListener implements View.OnClickListener {

    final NewFeedBackActivity activity;

    SubmitClickListener(NewFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String contentStr = activity.contentEdit.getText().toString();
        if (contentStr.equals("")) {
            activity.showShortToast("亲，请先吐槽再提交哦");
            return;
        }
        
        // Length counts UTF-16 chars, so 200 passes and 201 is rejected.
        if(contentStr.length() > 200) {
        	activity.showShortToast("字数太多啦，不能超过200字哦");
        	return;
		}
        FeedBackContent tucao = new FeedBackContent();
        tucao.setContentId(0);// 新建的
        tucao.setUserReplyMessage(contentStr);
        FeedBackSubmitTask sendFeedBackTask = new FeedBackSubmitTask(activity.activity,
                FeedBackConfig.buildClientInfo(activity.activity), tucao, new SubmitResultListener(this));
        sendFeedBackTask.setLoadingMessage("加载中，请稍候...");
        sendFeedBackTask.start();
    }
}
