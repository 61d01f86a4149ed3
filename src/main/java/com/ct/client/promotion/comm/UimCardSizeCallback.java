/*
 * Receives a card-size response, keeps its list on the activity's cardSizes field and then asks
 * the activity to draw that same list, so later activity code can reuse the sizes without another
 * request.
 */
package com.ct.client.promotion.comm;

import com.ct.client.communication.response.UimCardSizeResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Shows the card sizes returned for the product in EditUIMTypeActivity's card grid.
 */
class UimCardSizeCallback implements ResultCallback {
	final EditUIMTypeActivity activity;

	UimCardSizeCallback(EditUIMTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		UimCardSizeResponse response = (UimCardSizeResponse) result;
		// Assigned before display so the field and the grid always hold the same list.
		activity.cardSizes = response.getmUimCardSizeList();
		activity.showCardTypes(activity.cardSizes);
	}

	@Override
	public void onFailure(Object result) {
	}
}
