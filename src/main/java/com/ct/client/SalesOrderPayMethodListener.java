/*
 * Loads the accepted payment methods into SalesOrderActivity. It builds one display map per
 * method, picks the default, and shows the payment type selector only when there is more than one
 * method.
 */
package com.ct.client;

import android.view.View;
import android.widget.Toast;

import com.ct.client.communication.response.QryPayMethodResponse;
import com.ct.client.communication.response.model.PayMethodItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

import java.util.HashMap;
import java.util.Map;

class SalesOrderPayMethodListener implements ResultCallback {

	final SalesOrderActivity activity;

	SalesOrderPayMethodListener(SalesOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// 各种支持的支付方式
		QryPayMethodResponse response = (QryPayMethodResponse) result;
		activity.payMethodItems = response.getDataLists();
		Map<String, Object> map;
		if (activity.payMethodItems != null)
		for (PayMethodItem item : activity.payMethodItems) {
			// Each map holds "title", "code" and "isdefault"; payTypeData is appended in the same
			// order as payMethodItems, so positions in the two lists match.
			map = new HashMap<String, Object>();
			map.put("title", item.getText());
			map.put("code", item.getCode());
			map.put("isdefault", item.getDefault());
			activity.payTypeData.add(map);
			// A method counts as default only when its flag is the string "true"; if several are,
			// the last one becomes the default, the current method and the displayed text.
			if ("true".equals(item.getDefault())) {
				activity.defaultPayMethod = item;
				activity.payMethod = item;
				// 默认选中的支付方式
				activity.selectedPayTypeText.setText(activity.defaultPayMethod
						.getText());
			}
		}
		if (activity.payMethodItems != null && activity.payMethodItems.size() > 1) {
			activity.payTypeText.setVisibility(View.VISIBLE);
		} else {
			activity.payTypeText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailure(Object result) {
		activity.payTypeText.setVisibility(View.GONE);
		// A null result gets the no-connection message; otherwise the response's own result
		// description is shown.
		if (result == null) {
			Toast toast = CustomToast.createToast(activity.activity,
					activity.getResources().getString(
							R.string.network_no_connect), Toast.LENGTH_SHORT);
			toast.show();
		} else {
			QryPayMethodResponse response = (QryPayMethodResponse) result;
			Toast toast = CustomToast.createToast(activity.activity,
					response.getResultDesc(), Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
