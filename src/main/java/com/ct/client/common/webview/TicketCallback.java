/*
 * Finishes the ticket step of DynamicUrlManager: the reply's ticket is decoded with CodecUtil and
 * put in place of "$ticket$", then loading continues through loadUrlWithLocation. A failed request
 * does nothing, so no page is loaded.
 */
package com.ct.client.common.webview;

import com.ct.client.common.Logger;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.GetSingleResponse;

class TicketCallback implements ResultCallback {

	final DynamicUrlManager owner;

	TicketCallback(DynamicUrlManager owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result) {
		String s = ((GetSingleResponse)result).ticket;
		Logger.e(owner.logTag, "ticket before");

		try {
			s = CodecUtil.decode(s);
		} catch (Exception e) {
			e.printStackTrace();
			// An undecodable ticket is left out, as a missing one is.
			s = null;
		}
		Logger.e(owner.logTag, "ticket after");

		// A missing or undecodable ticket still lets loading go on with the placeholder
		// unreplaced.
		if (null != s) {
			owner.url = owner.url.replace("$ticket$", s);
		}
		Logger.e(owner.logTag, "URL:" + owner.url);
		owner.loadUrlWithLocation();
	}

	@Override
	public void onFailure(Object result) {}
}
