/*
 * Handles one page of the month detail response. It refreshes the summary texts, appends the
 * page's records to the shared list and updates the adapter. It then either advances the page for
 * the next pull-up or marks the list as finished. Failures are ignored.
 */
package com.ct.client.xiaohao.settings;

import com.zentarel.client.R;
import com.ct.client.communication.response.XhUseDetailsResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.promotion.BasePromotionFragment;

import java.util.ArrayList;

class UseDetailsCallback implements ResultCallback {
    final MonthDetailFragment fragment;

    UseDetailsCallback(MonthDetailFragment monthDetailFragment) {
        this.fragment = monthDetailFragment;
    }

    @Override
    public void onSuccess(Object obj) {
		if (obj instanceof XhUseDetailsResponse) {
			XhUseDetailsResponse xh6QueryResponse = (XhUseDetailsResponse) obj;
			if(xh6QueryResponse.isSuccess()) {
				// These texts overwrite the summary that showBill drew from the month item, using
				// the figures in this response.
				fragment.callTimesText.setText(String.format(fragment.getString(R.string.monthlyBillDetail_dail), xh6QueryResponse.callTimes));
				fragment.callMinuteText.setText("" + xh6QueryResponse.callMinute);
				fragment.calledTimesText.setText(String.format(fragment.getString(R.string.monthlyBillDetail_answer), xh6QueryResponse.calledTimes));
		    	fragment.calledMinuteText.setText("" + xh6QueryResponse.calledMinute);
				fragment.phoneNoteText.setText("" + xh6QueryResponse.phoneNote);
				fragment.smsSendText.setText(fragment.getString(R.string.monthlyBillDetail_sendsmsNum));
				// A missing list is replaced by an empty one so that addAll and the size check
				// below run without a null.
				if(xh6QueryResponse.phoneDetailList == null)
					xh6QueryResponse.phoneDetailList = new ArrayList();
				fragment.records.addAll(xh6QueryResponse.phoneDetailList);
	        	fragment.adapter.notifyDataSetChanged();
	        	fragment.adapter.refresh();
	        	// a full page of 30 means more records may follow
	        	if(xh6QueryResponse.phoneDetailList.size() == 30) {
	        		// Raising the page here makes the next loadRecords call ask for the following
	        		// page; for example, a first page of 30 moves page from 1 to 2.
	        		fragment.page ++;
	        		BasePromotionFragment.setLoading(fragment.listView, false);
	        	}else {
	        		// A short page, for example 12 rows or none, shows the no-more text. The list
	        		// is then passed true instead of false, the opposite of the full-page branch.
	        		fragment.listView.setNoMoreText(fragment.getString(R.string.emptyMsgWhenLoaded));
					BasePromotionFragment.setLoading(fragment.listView, true);
	        	}
			}
		}
    }

    @Override
    public void onFailure(Object obj) {
    }

}
