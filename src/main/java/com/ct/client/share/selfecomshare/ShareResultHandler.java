/*
 * Turns share events posted as messages into user feedback on the owner's ShareDialog. what 1
 * toasts the text in obj. what 2 reports a share result chosen by arg1: 1 completed, 2 failed, 3
 * canceled. what 3 cancels the notification whose id is arg1. what 4 closes the popup and tells
 * the listener.
 */
package com.ct.client.share.selfecomshare;

import android.app.NotificationManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.R;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.yixin.friends.Yixin;

import com.ct.client.common.Logger;
import com.ct.client.common.util.ToastUtil;

/**
 * 处理分享结果
 * 
 */
class ShareResultHandler extends Handler {
	final ShareDialog owner;
	
	ShareResultHandler(ShareDialog shareDialog) {
		this.owner = shareDialog;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			String text = String.valueOf(msg.obj);
			ToastUtil.makeText(owner.context, text, Toast.LENGTH_SHORT).show();
		}
			break;
		case 2:
			switch(msg.arg1){
			case 1: {
				// 成功
				int resId = R.getStringRes(owner.context, "share_completed");
				if (resId > 0) {
					owner.showNotification(2000L, owner.context.getString(resId));
				}
			}
				break;
			case 2: {
				// obj is expected to be the platform object; its simple class name picks the
				// branch, and unrecognized names produce no feedback.
				String name = msg.obj.getClass().getSimpleName();
				Logger.logDebug("Lew", "case2" + name);
				// 失败
				if ("Wechat".equals(name) || "WechatMoments".equals(name)) {
					// An invalid platform is reported as the client being unavailable; otherwise
					// the cause is shown as unknown.
					if (!ShareSDK.getPlatform(Wechat.NAME).isValid()) {
						int resId = R.getStringRes(owner.context, "wechat_client_inavailable");
						owner.showNotification(2000L, owner.context.getString(resId));
					} else {
						owner.showToast("未知错误");
					}

				} else if ("QQ".equals(name)) {
					if (!ShareSDK.getPlatform(QQ.NAME).isValid()) {
						int resId = R.getStringRes(owner.context, "qq_client_inavailable");
						owner.showNotification(2000L, owner.context.getString(resId));
					} else {
						owner.showToast("未知错误");
					}
				} else if ("Yixin".equals(name) || "YixinMoments".equals(name)) {
					if (!ShareSDK.getPlatform(Yixin.NAME).isValid()) {
						int resId = R.getStringRes(owner.context, "yixin_client_inavailable");
						if (resId > 0) {
							owner.showNotification(2000L, owner.context.getString(resId));
						}
					} else {
						owner.showToast("未知错误");
					}
				}
			}
				break;
			case 3: {
				// 取消
				int resId = R.getStringRes(owner.context, "share_canceled");
				if (resId > 0) {
					owner.showNotification(2000L, owner.context.getString(resId));
				}
			}
				break;
			}
			break;
		case 3: {
			// 取消通知
			NotificationManager nm = (NotificationManager) msg.obj;
			if (nm != null) {
				nm.cancel(msg.arg1);
			}
		}
			break;
		case 4: {
			// 结束
			owner.popupWindow.dismiss();
			if (owner.listener !=null) {
				owner.listener.onDismiss();
			}
			// In animation mode 1 the anchor view is shown again when the panel closes.
			if (owner.animationMode == 1) {
				owner.anchorView.setVisibility(View.VISIBLE);
			}
		}
			break;
		}

		super.handleMessage(msg);
	}
}
