/*
 * Fills ContractOrderOutlineActivity's product summary from the full product info reply. It then
 * reveals the outline, the next button and the preview, which stay hidden until the data arrives.
 * Failure shows a busy-network toast.
 */
package com.ct.client;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QrySalesProductCompleteInfoResponse;

class ProductInfoCallback implements ResultCallback
{

	final ContractOrderOutlineActivity activity;

	ProductInfoCallback(ContractOrderOutlineActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data)
	{
		QrySalesProductCompleteInfoResponse resp = (QrySalesProductCompleteInfoResponse) data;
		activity.productNameText.setText(resp.getName());
		activity.productNameText.setSelected(true);
		activity.marketPriceText.setText("市场价: " + resp.getMarketPrice() + "元");
		String salePrice = "优选价: " + resp.getPrice() + "元";
		SpannableString style = new SpannableString(salePrice);
		// The red span runs from index 5, just after the five-character "优选价: " prefix, up to the
		// first "元". For example, price 99 gives "优选价: 99元" and colors indexes 5 to 7, the digits.
		style.setSpan(new ForegroundColorSpan(0xffff0000), 5, salePrice.indexOf("元"),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		activity.salePriceText.setText(style);
		// The stock status is kept on the activity and shown through stockStatusName.
		activity.stockStatus = resp.getStockStatus();
		activity.stockText.setText("库　存: " + activity.stockStatusName(activity.stockStatus));
		activity.outlineScroll.setVisibility(View.VISIBLE);
		activity.nextButton.setVisibility(View.VISIBLE);
		activity.previewLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(Object data)
	{
		activity.showShortToast(activity.getText(R.string.error_network_busy).toString());
	}
}
