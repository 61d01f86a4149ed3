/*
 * Opens a confirmation dialog for unsubscribing one row's offer. The positive button, labelled
 * cancel, does nothing beyond closing the dialog. The negative button, labelled unsubscribe, runs
 * UnsubscribeConfirmListener with the offer id and name.
 */
package com.ct.client.selfservice.productoffer;

import android.app.AlertDialog;
import android.view.View;

import com.ct.client.communication.response.model.ResultInfo;

class UnsubscribeClickListener implements View.OnClickListener {
	final ProductOfferQueryAdapter adapter;
	final ResultInfo info;
	final int position;
	
	UnsubscribeClickListener(ProductOfferQueryAdapter adapter, ResultInfo info, int position) {
		this.adapter = adapter;
		this.info = info;
		this.position = position;
	}
	
	public void onClick(View arg0) {
		// The id and name come from the ResultInfo captured when the row was bound.
		final String productOfferId = info.productOfferId;
		final String productOfferName = info.productOfferName;
		new AlertDialog.Builder(adapter.context).setTitle("示例客户端")
				.setMessage("您确定要退订 " + productOfferName + " 吗?")
				.setPositiveButton("取消", new UnsubscribeCancelListener(this))
				.setNegativeButton("退订", new UnsubscribeConfirmListener(this, productOfferId, productOfferName)).create()
				.show();
	}
}
