package com.ct.client.selfservice;

import android.os.Handler;
import android.os.Message;

/**
 * The adapter sends the index of an unsubscribed row as what; that row is removed and the list
 * redrawn.
 */
class QueryHandler extends Handler {
	final ProductOfferQueryActivity activity;

	QueryHandler(ProductOfferQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what >= 0 && msg.what < activity.queries.size()) {
			activity.queries.remove(msg.what);
		}
		activity.adapter.notifyDataSetChanged();
	}
}
