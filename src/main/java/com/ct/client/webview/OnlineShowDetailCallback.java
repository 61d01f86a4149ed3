/*
 * Handles the ticket reply for the detail page. On success the decoded ticket fills each $ticket$
 * placeholder in the activity's URL, which the web view then loads. On failure a toast shows the
 * server's message, or a no-connection message when no reply object came, and the activity closes.
 */
package com.ct.client.webview;

import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.communication.response.GetSingleResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * 在线营业厅 回调
 */
class OnlineShowDetailCallback implements ResultCallback {

	final OnlineShowDetailWebkitActivity activity;

	OnlineShowDetailCallback(OnlineShowDetailWebkitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		String ticket = ((GetSingleResponse) obj).ticket;
		// Logs only whether a ticket came, masking its value.
		Logger.e(activity.logTag, "ticket before:" + (ticket == null ? "null" : "***"));
		try {
			// If conversion throws, the ticket is left out, as a missing one is.
			ticket = CodecUtil.decode(ticket);
		} catch (Exception ex) {
			ex.printStackTrace();
			ticket = null;
		}
		Logger.e(activity.logTag, "ticket after:" + (ticket == null ? "null" : "***"));
		// A missing or undecodable ticket leaves the placeholder in the URL that gets loaded.
		if (ticket != null) {
			activity.url = activity.url.replace("$ticket$", ticket);
		}

		Logger.e(activity.logTag, "URL prepared");

		Logger.d("Request", "after: URL prepared");
		activity.webView.loadUrl(activity.url);
	}

	@Override
	public void onFailure(Object obj) {
		if (obj == null) {
			activity.showShortToast(activity.activity.getResources().getString(
					R.string.network_no_connect));
		} else {
			activity.showShortToast(((GetSingleResponse) obj).getResultDesc());
		}

		activity.finish();
	}
}
