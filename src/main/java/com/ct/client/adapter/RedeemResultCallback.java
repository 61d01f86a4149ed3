/*
 * Handles the commodity detail reply for RedeemAdapter. On success it opens the point info screen
 * with the title, picture URL, commodity id and point price of the row at the adapter's
 * selectedIndex, plus the response's Info text. On failure a null object shows the no-connection
 * string; any other object is read as a detail response and its description is shown briefly.
 */
package com.ct.client.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.communication.response.IgProdDetailResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.points.PointInfoActivity;
import com.ct.client.widget.CustomToast;

class RedeemResultCallback implements ResultCallback {
		final RedeemAdapter owner;

		RedeemResultCallback(RedeemAdapter redeemadapter) {
			this.owner = redeemadapter;
		}

		@Override
		public void onSuccess(Object obj) {
			IgProdDetailResponse igproddetailresponse = (IgProdDetailResponse) obj;
			Intent intent = new Intent(owner.context, PointInfoActivity.class);
			// All extras read items at selectedIndex, so they describe the row clicked last.
			intent.putExtra("title", owner.items.get(owner.selectedIndex).getCommodityName());
			intent.putExtra("content", igproddetailresponse.Info);
			intent.putExtra("url", owner.items.get(owner.selectedIndex).getPicUrl());
			intent.putExtra("key", owner.items.get(owner.selectedIndex).getCommodityID());
			intent.putExtra("integralPrice", owner.items.get(owner.selectedIndex).getIntegralPrice());
			owner.context.startActivity(intent);
		}

		@Override
		public void onFailure(Object obj) {
			if (obj == null) {
				CustomToast.createToast(owner.context, owner.context.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
			} else {
				IgProdDetailResponse igproddetailresponse = (IgProdDetailResponse) obj;
				CustomToast.createToast(owner.context, igproddetailresponse.getResultDesc(), Toast.LENGTH_SHORT).show();
			}
		}
}
