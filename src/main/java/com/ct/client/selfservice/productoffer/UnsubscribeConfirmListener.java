/*
 * Runs the unsubscribe when the user confirms, passing the UNSUBSCRIBE action, the offer id and
 * name, and the parent listener's row position to ProductOfferQueryAdapter.unsubscribe.
 */
package com.ct.client.selfservice.productoffer;

import android.content.DialogInterface;

import com.ct.client.communication.CardAndRegionConfig;

class UnsubscribeConfirmListener implements DialogInterface.OnClickListener {
	final UnsubscribeClickListener parent;
	final String productOfferId;
	final String productOfferName;

	UnsubscribeConfirmListener(UnsubscribeClickListener adapter, String productOfferId, String productOfferName) {
		this.parent = adapter;
		this.productOfferId = productOfferId;
		this.productOfferName = productOfferName;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		// parent.position becomes handlerWhat, so a successful reply messages the handler with
		// this row's position.
		parent.adapter.unsubscribe(CardAndRegionConfig.SubscriptionAction.UNSUBSCRIBE, parent.position, productOfferId, productOfferName);
	}
}
