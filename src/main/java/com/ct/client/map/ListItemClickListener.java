/*
 * Opens AroundPositionActivity when a row of the location list is tapped, passing the activity's
 * isHallMode flag under EXTERN and the tapped row index under POSITION.
 */
package com.ct.client.map;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	final LocationListActivity activity;

	ListItemClickListener(LocationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		// 切换到位置地图
		Intent intent = new Intent(activity.context, AroundPositionActivity.class);
		intent.putExtra("EXTERN", activity.isHallMode);
		intent.putExtra("POSITION", pos);
		activity.startActivity(intent);

	}
}
