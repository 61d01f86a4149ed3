/*
 * Handles a data callback for the points record screen by hiding the record list and showing the
 * empty-state text with a fixed message, whatever data arrives.
 */
package com.ct.client.points;

import android.view.View;

import com.ct.client.communication.task.DataCallback;

class EmptyRecordCallback implements DataCallback {
	final PointsRecordView view;

	EmptyRecordCallback(PointsRecordView view) {
		this.view = view;
	}

	@Override
	public void onReceive(Object data) {
		view.recordList.setVisibility(View.GONE);
		view.emptyText.setVisibility(View.VISIBLE);
		view.emptyText.setText("\u4eb2\uff0c\u6ca1\u6709\u60a8\u7684\u79ef\u5206\u5151\u6362\u8bb0\u5f55\u54e6\uff01");
	}
}
