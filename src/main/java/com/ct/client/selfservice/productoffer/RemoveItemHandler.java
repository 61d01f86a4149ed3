/*
 * Removes the list row whose index arrives as the message's what value, skipping indexes outside
 * the item list, and refreshes the adapter on every message.
 */
package com.ct.client.selfservice.productoffer;

import android.os.Handler;
import android.os.Message;

class RemoveItemHandler extends Handler {
		final ProductOfferQueryActivity activity;
		RemoveItemHandler(ProductOfferQueryActivity activity){
			this.activity=activity;
		}
		@Override
		public void handleMessage(Message msg) {
			if ((msg.what>=0) && (msg.what<activity.items.size()))
				activity.items.remove(msg.what);
				activity.adapter.notifyDataSetChanged();
		}
}
