/*
 * Checks the feedback text when submit is tapped, then starts a FeedbackSubmitTask whose result
 * goes to a SubmitResultListener built around this listener.
 */
package com.ct.client.feedback;

import android.view.View;

import com.ct.client.more.feedback.FeedBackConfig;
import com.ct.client.more.feedback.FeedBackContent;
import com.ct.client.more.feedback.NewFeedBackActivity;

/**
 * 提交按钮监听
 */
class SubmitClickListener implements View.OnClickListener {
	final NewFeedBackActivity activity;

	SubmitClickListener(NewFeedBackActivity con){
		activity = con;
	}

	@Override
	public void onClick(View v) {
		String content = activity.contentEdit.getText().toString();
		
		// Only an exactly empty field is rejected here; text made of spaces passes.
		if(content.equals("")){
			activity.showShortToast("亲，请先吐槽再提交哦");
		} else if (content.length() > 200) {
			activity.showShortToast("字数太多啦，不能超过200字哦");
		} else {
			FeedBackContent feed = new FeedBackContent();
			// Sent to the server as content_id 0.
			feed.setContentId(0);
			feed.setUserReplyMessage(content);
			
			FeedbackSubmitTask task = new FeedbackSubmitTask(
					activity.activity, FeedBackConfig.buildClientInfo(activity.activity), feed,
					new SubmitResultListener(SubmitClickListener.this));

			task.setDialogMessage("加载中，请稍候...");
			// The string argument reaches executeRequest, which ignores it.
			task.execute(new String[]{""});
			
		}
	}
}
