/*
 * Click handler for a record row's password button. It opens OrderPwdInfoActivity with the
 * commodity name and order ID of the item at the stored position, read from the adapter's list at
 * click time.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.content.Intent;
import android.view.View;

class OrderPwdClickListener implements android.view.View.OnClickListener {
	final PointsRecordAdapter adapter;
	final int position;

	OrderPwdClickListener(PointsRecordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, OrderPwdInfoActivity.class);
		intent.putExtra("CommodityName",
				adapter.pointInfos.get(position).getCommodityName());
		intent.putExtra("OrderId", adapter.pointInfos.get(position).getOrderId());
		adapter.context.startActivity(intent);
	}
}
