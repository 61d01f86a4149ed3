/*
 * Opens the address management screen from the address widget when the bound view is clicked, and
 * expects a result back in the widget's host activity.
 */
package com.ct.client.promotion.comm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ct.client.myinfo.myorder.MyAddressActivity;

class AddressManageClickListener implements View.OnClickListener{
	final WidgetAddressInfo widget;
	AddressManageClickListener(WidgetAddressInfo widget){
		this.widget = widget;
	}
	public void onClick(View v) {
		// The widget's context must be an Activity, because it is cast to one to call
		// startActivityForResult with request code 0.
		Intent intent = new Intent(widget.context,MyAddressActivity.class);
		intent.putExtra("ITEM_TYPE", 1);
		((Activity)widget.context).startActivityForResult(intent, 0);
	}
}
