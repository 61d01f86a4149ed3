/*
 * Fills the product detail view from a complete-info response. It reveals the result layout, sets
 * the name, market price and sale price text, and stores the stock status before showing its
 * label; failure shows the busy-network toast.
 */
package com.ct.client;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ct.client.communication.response.QrySalesProductCompleteInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class PhoneSalesInfoListener implements ResultCallback {

	final PhoneSalesInfoActivity activity;

	PhoneSalesInfoListener(PhoneSalesInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.resultLayout.setVisibility(View.VISIBLE);
		QrySalesProductCompleteInfoResponse infoResponse = (QrySalesProductCompleteInfoResponse) result;
		activity.nameText.setText(infoResponse.getName());
		activity.marketPriceText.setText("市场价: " + infoResponse.getMarketPrice() + "元");
		String priceStr = "天翼价: " + infoResponse.getPrice() + "元";
		SpannableString spanString = new SpannableString(priceStr);
		// The label "天翼价: " is five characters long, so the span runs from index 5 to just before
		// "元" and turns only the price red; for price 1999 the string is "天翼价: 1999元" and indexes
		// 5 to 8 cover "1999".
		spanString.setSpan(new ForegroundColorSpan(0xffff0000), 5, priceStr.indexOf("元"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		activity.salePriceText.setText(spanString);
		activity.stockStatus = infoResponse.getStockStatus();
		activity.stockText.setText("库　存: " + activity.stockLabel(activity.stockStatus));
	}

	@Override
	public void onFailure(Object result) {
		activity.showShortToast(activity.getText(R.string.error_network_busy).toString());
	}
}
