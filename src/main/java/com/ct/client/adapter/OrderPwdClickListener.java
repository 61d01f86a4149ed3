/*
 * Opens the order password screen for one point record, passing its commodity name and order id.
 * The record is looked up in the adapter's list by the stored position only when the button is
 * clicked, so that position must still be valid then.
 */
package com.ct.client.adapter;

import android.content.Intent;
import android.view.View;

import com.ct.client.points.OrderPwdInfoActivity;

class OrderPwdClickListener implements View.OnClickListener {
	final OrderPointAdapter adapter;
	final int position;

	OrderPwdClickListener(OrderPointAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, OrderPwdInfoActivity.class);
		intent.putExtra("CommodityName", adapter.items.get(position)
				.getCommodityName());
		intent.putExtra("OrderId", adapter.items.get(position).getOrderId());
		adapter.context.startActivity(intent);
	}
}
