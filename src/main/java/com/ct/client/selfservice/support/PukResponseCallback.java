/*
 * Handles the PUK lookup result for PukSearchActivity. On success it caches both codes in the
 * shared pukValues map, so the activity can later show them without another query, then fills the
 * two views and shows the result state.
 */
package com.ct.client.selfservice.support;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.PukInfoResponse;

class PukResponseCallback implements ResultCallback{
		final PukSearchActivity activity;
		PukResponseCallback(PukSearchActivity a) {
			this.activity = a;
		}
		@Override
		public void onSuccess(Object res) {
			PukInfoResponse response = (PukInfoResponse)res;
			MyApplication.commManager.pukValues.put("PUK", response.puk);
			MyApplication.commManager.pukValues.put("PUK2", response.Puk2);
			activity.pukView.setText(response.puk.toString());
			activity.puk2View.setText(response.Puk2.toString());
			activity.showState(1);
		}
		@Override
		public void onFailure(Object res) {
			PukInfoResponse response = (PukInfoResponse)res;
			// Result codes "1" and "122" show the empty state. Any other failure shows the refresh
			// state, whose row can rerun the query.
			if (response.getResultCode().equals("1") || response.getResultCode().equals("122")) {
				activity.showState(0);
			} else {
				activity.showState(2);
			}
		}
	}
