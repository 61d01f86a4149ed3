/*
 * Retries the record request for one record type when tapped. Without a network it shows the
 * network error toast; otherwise it asks the PointsRecordView to request records of that type
 * again.
 */
package com.ct.client.points;

import android.view.View;

import com.ct.client.R;
import com.ct.client.common.Toolkits;
import com.ct.client.widget.CustomToast;

class PointsRecordRetryClickListener implements View.OnClickListener {
	final PointsRecordView view;
	final String type;

	PointsRecordRetryClickListener(PointsRecordView view, String type) {
		this.view = view;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		if (!Toolkits.isNetworkAvailable(view.context)) {
			CustomToast.createToast(view.context,
					view.context.getText(R.string.error_network).toString(), 0).show();
		} else {
			view.requestRecords(type);
		}
	}
}
