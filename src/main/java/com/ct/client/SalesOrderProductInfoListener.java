/*
 * Fills the order screen's product summary from a complete-info response and stores the stock
 * status in defaultValue for the stock label. Only after that does it reveal the preview, order
 * form and button layouts; failure shows the busy-network toast.
 */
package com.ct.client;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ct.client.communication.response.QrySalesProductCompleteInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class SalesOrderProductInfoListener implements ResultCallback {

	final SalesOrderActivity activity;

	SalesOrderProductInfoListener(SalesOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		QrySalesProductCompleteInfoResponse infoResponse = (QrySalesProductCompleteInfoResponse) result;
		activity.productNameText.setText(infoResponse.getName());
		activity.productNameText.setSelected(true);
		activity.marketPriceText.setText("市场价: " + infoResponse.getMarketPrice() + "元");
		String priceStr = "天翼价: " + infoResponse.getPrice() + "元";
		SpannableString spanString = new SpannableString(priceStr);
		// The span starts at 5, the length of "天翼价: ", and ends before "元", so only the price is
		// red; "天翼价: 88元" colors indexes 5 and 6, which hold "88".
		spanString.setSpan(new ForegroundColorSpan(0xffff0000), 5, priceStr.indexOf("元"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		activity.salePriceText.setText(spanString);
		activity.defaultValue = infoResponse.getStockStatus();
		activity.stockText.setText("库　存: " + activity.stockStatus(activity.defaultValue));
		activity.previewLayout.setVisibility(View.VISIBLE);
		activity.writeOrderLayout.setVisibility(View.VISIBLE);
		activity.buttonsLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(Object result) {
		activity.showShortToast(activity.getText(R.string.error_network_busy).toString());
	}
}
