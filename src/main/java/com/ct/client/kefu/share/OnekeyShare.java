package com.ct.client.kefu.share;

import android.content.Context;
import android.os.Handler;

import com.ct.client.onekeyshare.ShareLauncher;

/**
 * 一键分享（客服模块的接口名）：the app's one-key share, optionally shown through the caller's
 * handler.
 */
public class OnekeyShare extends ShareLauncher {

	private Handler handler;
	/** Set by disableSSOWhenAuthorize: authorise through the web page, not an installed client. */
	boolean ssoDisabled;

	public OnekeyShare() {
	}

	public OnekeyShare(Context context, Handler handler) {
		this.handler = handler;
	}

	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	@Override
	public void show(final Context context) {
		if (handler == null) {
			super.show(context);
			return;
		}
		handler.post(new ShowRunnable(this, context));
	}

	void showNow(Context context) {
		super.show(context);
	}
}
