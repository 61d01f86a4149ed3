package com.ct.client;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.Logger;

/**
 * Applies the payment type tapped in the dialog list. The same position indexes payTypeData for
 * the title and payMethodItems for the method; these stay aligned because both are filled in one
 * loop. It then updates the label and closes the dialog.
 */
class SalesOrderPayTypeClickListener implements AdapterView.OnItemClickListener {

	final SalesOrderActivity activity;

	SalesOrderPayTypeClickListener(SalesOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String selectedPayType = activity.payTypeData.get(position).get("title").toString();
		activity.payMethod = activity.payMethodItems.get(position);
		Logger.log("select paytype " + position + ", " + selectedPayType);
		activity.selectedPayTypeText.setText(selectedPayType);
		activity.listDialog.dismiss();
		activity.listDialog.cancel();
	}
}
