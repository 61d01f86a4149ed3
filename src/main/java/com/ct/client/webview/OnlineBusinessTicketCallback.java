/*
 * Handles the reply to a ticket request. On success the decoded ticket replaces every $ticket$
 * placeholder in the activity's URL, and only then does the cell location step start. On failure
 * the server's message, if there is one, is shown and the activity closes.
 */
package com.ct.client.webview;

import com.ct.client.common.Logger;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.communication.response.GetSingleResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * 获取ticket的回调
 */
class OnlineBusinessTicketCallback implements ResultCallback {

	final OnlineBusinessWebkitActivity activity;

	OnlineBusinessTicketCallback(OnlineBusinessWebkitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		String ticket = ((GetSingleResponse) obj).ticket;
		// Only whether a ticket arrived is logged, never its value.
		Logger.e(activity.logTag, "ticket before:" + (ticket == null ? "null" : "***"));
		try {
			// If conversion throws, the ticket is left out, as a missing one is.
			ticket = CodecUtil.decode(ticket);
		} catch (Exception ex) {
			ex.printStackTrace();
			ticket = null;
		}
		Logger.e(activity.logTag, "ticket after:" + (ticket == null ? "null" : "***"));
		// With no ticket, the URL keeps its $ticket$ placeholder unchanged.
		if (ticket != null) {
			activity.url = activity.url.replace("$ticket$", ticket);
		}

		Logger.e(activity.logTag, "URL prepared");

		activity.locateByCell();
	}

	@Override
	public void onFailure(Object obj) {
		if (obj != null
				&& ((GetSingleResponse) obj).getResultDesc() != null) {
			activity.showShortToast(((GetSingleResponse) obj).getResultDesc());
		}
		activity.finish();
	}
}
