/*
 * Fills the query activity's list from a product query response and picks the view to show: 1 when
 * rows are kept, 0 when none are, and 2 on failure. Kept rows' charges are added to the activity's
 * running total, which is shown as text.
 */
package com.ct.client.selfservice.productoffer;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QryProductInfoResponse;
import com.ct.client.communication.response.model.ResultInfo;

import java.util.Iterator;
import java.util.List;

class QueryResponseCallback implements ResultCallback {
		final ProductOfferQueryActivity activity;
		QueryResponseCallback(ProductOfferQueryActivity a){
			this.activity=a;
		}
		@Override
		public void onSuccess(Object response) {
			QryProductInfoResponse resp = (QryProductInfoResponse)response;
			// Items are cleared before refilling, so a repeated query replaces the rows instead of
			// appending to them.
			activity.items.clear();
			List<ResultInfo> list = resp.getResultInfoList();
			if (list.size()>0) {
				Iterator<ResultInfo> s = list.iterator();
				while (s.hasNext()) {
					ResultInfo r = s.next();
					// Only entries whose status is "0" are kept.
					if (!r.status.equals("0"))
						continue;
					String str = r.chargingPolicyCN;
					try {
						// A charge that does not parse as a float is left out of the total, but
						// its entry is still listed.
						float f = Float.valueOf(str).floatValue();
						activity.total=(activity.total + f);
					}
					catch(Exception e){
					}
					activity.items.add(r);
				}
				activity.adapter.notifyDataSetChanged();
				if (activity.items.size()>0)
					activity.showView(1);
					else{
						activity.showView(0);
						return;
					}
				// The total is shown with two decimals and the yuan sign; for example, 12.5
				// becomes "12.50元".
				activity.queryNumText.setText(String.format("%.2f", Float.valueOf(activity.total)) + "元");
			}
			else
				activity.showView(0);
		}
		@Override
		public void onFailure(Object result) {
			activity.showView(2);
		}
}
