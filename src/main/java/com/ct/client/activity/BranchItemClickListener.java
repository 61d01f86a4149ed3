/*
 * Opens the hall detail screen when branchResult is set and the hotspot screen otherwise, passing
 * the tapped item as BaseResult along with the title.
 */
package com.ct.client.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap opens the hall's or the hotspot's details.
 */
class BranchItemClickListener implements AdapterView.OnItemClickListener {
	final NodeInfoActivity activity;

	BranchItemClickListener(NodeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		if (activity.branchResult != null) {
			intent = new Intent(activity, BusRoomDetailActivity.class);
			// Relies on the row position indexing the same entry in items as in the names list the
			// adapter shows.
			intent.putExtra("BaseResult", (java.io.Serializable) activity.branchResult.items.get(position));
		} else {
			intent = new Intent(activity, WifiInfoDetailActivity.class);
			intent.putExtra("BaseResult", (java.io.Serializable) activity.wifiResult.items.get(position));
		}
		intent.putExtra("Title", activity.title);
		activity.startActivity(intent);
	}
}
