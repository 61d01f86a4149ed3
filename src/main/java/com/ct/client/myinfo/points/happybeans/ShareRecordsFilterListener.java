/*
 * Applies a choice from the filter popup. It closes the popup, ignores a repeat of the current
 * choice, maps the row position to a transaction status and reloads the earnings fragment from
 * page 1 with that status.
 */
package com.ct.client.myinfo.points.happybeans;

import android.view.View;
import android.widget.AdapterView;

import com.zentarel.client.R;
import com.ct.client.communication.CardAndRegionConfig;

class ShareRecordsFilterListener implements AdapterView.OnItemClickListener {
	final ShareRecordsActivity activity;
	
	ShareRecordsFilterListener(ShareRecordsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.filterPopup.dismiss();

		CardAndRegionConfig.TransactionStatus status = CardAndRegionConfig.TransactionStatus.ALL;
		// A repeat of the selected row returns only after the popup is dismissed, so the popup
		// closes and nothing reloads.
		if (position == activity.selectedFilter) {
			return;
		}
		activity.filterIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.filter_icon));
		// Position 1 is PREPARE, 2 is SUCCESS and 3 is FAIL; 0 or any other position keeps ALL and
		// swaps in the grey icon.
		if (position == 1) {
			status = CardAndRegionConfig.TransactionStatus.PREPARE;
		}
		else if (position == 2) {
			status = CardAndRegionConfig.TransactionStatus.SUCCESS;
		}
		else if (position == 3) {
			status = CardAndRegionConfig.TransactionStatus.FAIL;
		}
		else {
			activity.filterIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.earnings_gray_icon));
		}

		activity.prospectiveFragment.loadEarnings(status, 1);
		// Updated after the load starts, so the next tap is compared against this choice.
		activity.selectedFilter = position;
	}

}
