/*
 * Turns the submit outcome into a toast. After a success it also calls the activity's onListClick
 * with a null view, reaching the activity through the click listener that created this object.
 */
package com.ct.client.feedback;

import com.ct.client.common.Logger;

/**
 * 提交结果监听
 */
class SubmitResultListener implements FeedbackSubmitTask.SubmitCallback{
	final SubmitClickListener clickListener;

	SubmitResultListener(SubmitClickListener con){
		clickListener = con;
	}

	@Override
	public void onSuccess(String contentid, String replyid) {
		Logger.log("contentid= " + contentid + ";  replyid= " + replyid);
		clickListener.activity.showShortToast("提交吐槽成功！");

		clickListener.activity.onListClick(null);
	}

	@Override
	public void onFailure() {
		Logger.log("提交吐槽 失败！");
		clickListener.activity.showShortToast("提交吐槽失败！");
	}
}
