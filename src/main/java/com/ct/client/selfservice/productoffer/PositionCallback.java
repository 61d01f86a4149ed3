/*
 * Ties a fixed row position to an action callback, so that firing it orders that row through the
 * adapter's order method.
 */
package com.ct.client.selfservice.productoffer;

import com.ct.client.widget.callback.ActionCallback;

class PositionCallback implements ActionCallback {
	final ProductOfferAddAdapter adapter;
	final int position;
	PositionCallback(ProductOfferAddAdapter r, int p) {
			this.adapter = r;
			this.position = p;
	}
		@Override
		public void onCallback() {
			adapter.order(position);
		}
	}
