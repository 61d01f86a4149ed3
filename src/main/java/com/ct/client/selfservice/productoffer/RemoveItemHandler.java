package com.ct.client.selfservice.productoffer;

import android.os.Handler;
import android.os.Message;

/**
 * The message's what field is the index of the item to remove.
 */
class RemoveItemHandler extends Handler {
		final ProductOfferQueryActivity activity;
		RemoveItemHandler(ProductOfferQueryActivity r){
			this.activity=r;
		}
		@Override
		public void handleMessage(Message paramMessage) {
			// Out-of-range indices are ignored. The adapter is refreshed either way.
			if ((paramMessage.what>=0) && (paramMessage.what<activity.items.size()))
				activity.items.remove(paramMessage.what);
				activity.adapter.notifyDataSetChanged();
		}
}
