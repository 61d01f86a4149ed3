/*
 * Looks up the tapped offer by position in youHuiItems, the same order YouHuiAdapter draws rows
 * in. It then shows the offer's operaName and message in a dialog whose button only closes it.
 */
package com.ct.client.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.data.model.BusinessItem;

/**
 * A tap shows the offer's text.
 */
class YouHuiItemClickListener implements AdapterView.OnItemClickListener {
	final YouHuiActivity activity;

	YouHuiItemClickListener(YouHuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BusinessItem item = (BusinessItem) activity.youHuiItems.get(position);
		new android.app.AlertDialog.Builder(activity).setTitle(item.operaName).setMessage(item.message)
				.setPositiveButton("确定", null).show();
	}
}
