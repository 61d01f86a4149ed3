/*
 * Handles the product detail request started from RedeemAdapter. On success it opens
 * PointInfoActivity for the clicked item; on failure it shows a toast.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.content.Intent;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.communication.response.IgProdDetailResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class ProductDetailCallback implements ResultCallback {
	final RedeemAdapter adapter;

	ProductDetailCallback(RedeemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(Object obj) {
		IgProdDetailResponse response = (IgProdDetailResponse) obj;

		// The item is looked up through adapter.clickedPosition when the response arrives, so it
		// is the row from the latest click. The detail text comes from the response, while the
		// name, picture URL, ID and price come from the list item.
		Intent intent = new Intent(adapter.context, PointInfoActivity.class);
		intent.putExtra("title",
				adapter.items.get(adapter.clickedPosition).getCommodityName());
		intent.putExtra("content", response.Info);
		intent.putExtra("url",
				adapter.items.get(adapter.clickedPosition).getPicUrl());
		intent.putExtra("key",
				adapter.items.get(adapter.clickedPosition).getCommodityID());
		intent.putExtra("integralPrice",
				adapter.items.get(adapter.clickedPosition).getIntegralPrice());
		adapter.context.startActivity(intent);
	}

	@Override
	public void onFailure(Object obj) {
		// A null obj shows the no-connection string. Otherwise obj is read as an
		// IgProdDetailResponse and its result description is shown.
		if (obj == null) {
			ToastUtil
					.makeText(adapter.context,
							adapter.context.getResources().getString(
									R.string.network_no_connect),
							Toast.LENGTH_SHORT).show();
		} else {
			IgProdDetailResponse response = (IgProdDetailResponse) obj;
			ToastUtil.makeText(adapter.context, response.getResultDesc(),
					Toast.LENGTH_SHORT).show();
		}
	}
}
