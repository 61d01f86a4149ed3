/*
 * Asks the user to confirm cancelling one offer row of ProductOfferAdapter, using the adapter's
 * context for the dialog. The positive button gets DialogCancelListener. The negative button gets
 * UnsubscribeConfirmListener with the offer id and name, which calls back into the adapter.
 */
package com.ct.client.productoffer;

import android.app.AlertDialog;
import android.view.View;

import com.ct.client.communication.response.model.ResultInfo;

class ProductOfferCancelClickListener implements View.OnClickListener {
	final ProductOfferAdapter adapter;
	final ResultInfo info;
	final int position;

	ProductOfferCancelClickListener(ProductOfferAdapter adapter, ResultInfo info, int position) {
		this.adapter = adapter;
		this.info = info;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		final String offerId = info.getProductOfferId();
		final String offerName = info.getProductOfferName();
		new AlertDialog.Builder(adapter.context)
				.setTitle("\u793a\u4f8b\u5e94\u7528")
				.setMessage("\u60a8\u786e\u5b9a\u8981\u9000\u8ba2 " + offerName + " \u5417?")
				.setPositiveButton("\u53d6\u6d88", new DialogCancelListener(this))
				.setNegativeButton("\u9000\u8ba2", new UnsubscribeConfirmListener(this, offerId, offerName))
				.create().show();
	}
}
