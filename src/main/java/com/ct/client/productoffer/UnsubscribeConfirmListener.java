/*
 * Runs the unsubscribe when the cancel dialog's button is pressed. It passes the offer id and
 * name, plus the row position held by the parent click listener, to the adapter's unsubscribe with
 * the unsubscribe action; the button index is not used.
 */
package com.ct.client.productoffer;

import android.content.DialogInterface;

import com.ct.client.communication.CardAndRegionConfig.SubscriptionAction;

class UnsubscribeConfirmListener implements DialogInterface.OnClickListener {
	final ProductOfferCancelClickListener parent;
	final String offerId;
	final String offerName;

	UnsubscribeConfirmListener(ProductOfferCancelClickListener parent, String offerId, String offerName) {
		this.parent = parent;
		this.offerId = offerId;
		this.offerName = offerName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.adapter.unsubscribe(SubscriptionAction.UNSUBSCRIBE, parent.position, offerId, offerName);
	}
}
