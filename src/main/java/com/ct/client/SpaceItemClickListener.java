/*
 * Sends taps on MySpaceActivity's list to screens in the myinfo package, chosen by row position
 * rather than by item data.
 */
package com.ct.client;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ct.client.myinfo.MyFavoriteActivity;
import com.ct.client.myinfo.MyOrderListActivity;

/**
 * Position 0 opens my orders, position 1 my favorites (the order of MySpaceActivity's items).
 */
class SpaceItemClickListener implements AdapterView.OnItemClickListener {
	final MySpaceActivity activity;

	SpaceItemClickListener(MySpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			activity.startActivity(new Intent(activity, MyOrderListActivity.class));
		} else if (position == 1) {
			activity.startActivity(new Intent(activity, MyFavoriteActivity.class));
		}
	}
}
