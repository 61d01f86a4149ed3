/*
 * Applies a pay type picked in the dialog. It takes the title and method at the clicked position,
 * shows the title in the selected view and closes the dialog.
 */
package com.ct.client;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ct.client.common.Logger;

import java.util.Map;

/**
 * 选择支付方式后的操作
 * 
 * 
 */
class PayTypeClickListener implements OnItemClickListener
{

	final WriteOrderActivity activity;

	PayTypeClickListener(WriteOrderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		String payTypeSelected = ((Map) activity.payTypeList.get(position)).get("title").toString();
		// The same position indexes payMethods, because PayMethodCallback builds payTypeList in
		// payMethods order.
		activity.payMethod = activity.payMethods.get(position);
		Logger.log("select paytype " + position + ", " + payTypeSelected);
		activity.selectedPayTypeView.setText(payTypeSelected);
		activity.payTypeDialog.dismiss();
		activity.payTypeDialog.cancel();
	}

}
