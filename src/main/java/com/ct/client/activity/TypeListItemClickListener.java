/*
 * On a row tap, takes the row's item from the adapter as a BusinessItem and shows a dialog with
 * its operaName as title and its message as body. The single button only closes the dialog, since
 * its listener is null.
 */
package com.ct.client.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.data.model.BusinessItem;

/**
 * A tap on a row asks to confirm its business.
 */
class TypeListItemClickListener implements AdapterView.OnItemClickListener {
	final TypeListActivity activity;

	TypeListItemClickListener(TypeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BusinessItem item = (BusinessItem) parent.getItemAtPosition(position);
		new android.app.AlertDialog.Builder(activity).setTitle(item.operaName).setMessage(item.message)
				.setPositiveButton("确定", null).show();
	}
}
