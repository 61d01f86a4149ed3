/*
 * Completes the ticket step of OnlineShowDetailWebkitActivity, working on the activity's url
 * field. On success the reply's ticket is decoded with CodecUtil before it is substituted and the
 * page is loaded. On failure a toast shows the reply's description, or a no-connection message
 * when there is no reply, and the activity closes.
 */
package com.ct.client.common.webview;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.communication.response.GetSingleResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Puts the requested ticket into the page address and loads it.
 */
class ShowDetailCallback implements ResultCallback {

	final OnlineShowDetailWebkitActivity activity;

	ShowDetailCallback(OnlineShowDetailWebkitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		String s = ((GetSingleResponse)result).ticket;
		Logger.e(activity.logTag, "ticket before");

		try {
			s = CodecUtil.decode(s);
		} catch (Exception e) {
			e.printStackTrace();
			// An undecodable ticket is left out, as a missing one is.
			s = null;
		}
		Logger.e(activity.logTag, "ticket after");

		// With no usable ticket the page is still loaded, with "$ticket$" left in the address.
		if (null != s) {
			activity.url = activity.url.replace("$ticket$", s);
		}
		Logger.e(activity.logTag, "URL:" + activity.url);
		Logger.d("Request", "after:" + activity.url);
		activity.webView.loadUrl(activity.url);
	}

	@Override
	public void onFailure(Object result) {
		if (null == result) {
			activity.showShortToast(activity.activity.getResources().getString(R.string.network_no_connect));
		} else {
			GetSingleResponse response = (GetSingleResponse)result;
			activity.showShortToast(response.getResultDesc());
		}
		activity.finish();
	}
}
