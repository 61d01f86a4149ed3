/*
 * Receives the result of registering a recommender number. On success it opens a thank-you
 * MessageDialog, kept in manager.alertDialog, whose confirm button closes the phone-entry dialog
 * through DialogCloseCallback. On failure it casts the payload to RegRecomNbrResponse, shows its
 * result description in a toast, and closes the phone-entry dialog.
 */
package com.ct.client.recommend;

import com.ct.client.communication.response.RegRecomNbrResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.MessageDialog;

class RegisterRecommendCallback implements ResultCallback {
	final RecommendManager manager;
	RegisterRecommendCallback(RecommendManager manager) {
		this.manager = manager;
	}
	@Override
	public void onSuccess(Object o) {
		manager.alertDialog = new MessageDialog(manager.activity);
        manager.alertDialog.setConfirmText("确认");
        manager.alertDialog.setConfirmCallback(new DialogCloseCallback(this));
        manager.alertDialog.setTitleText("谢谢您的支持");
        manager.alertDialog.setMessageText("欢迎您也推荐朋友使用手机版示例应用，推荐成功有惊喜哦！");
        manager.alertDialog.show();
	}

	@Override
	public void onFailure(Object o) {
		RegRecomNbrResponse response = (RegRecomNbrResponse) o;
        manager.showToast("登记失败 " + response.getResultDesc());
        manager.dialog.dismiss();
	}

}
