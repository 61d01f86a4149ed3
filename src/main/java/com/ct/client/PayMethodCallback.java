/*
 * Turns the pay-method reply into WriteOrderActivity's pay type list and default choice. Each
 * method adds a map with title, code and default flag, in the same order as payMethods, so a list
 * position also indexes payMethods. The picker row is shown only when more than one method exists.
 */
package com.ct.client;

import android.view.View;
import android.widget.Toast;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QryPayMethodResponse;
import com.ct.client.communication.response.model.PayMethodItem;
import com.ct.client.widget.CustomToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口返回的支付方式列表
 * 
 * 
 */
class PayMethodCallback implements ResultCallback
{

	final WriteOrderActivity activity;

	PayMethodCallback(WriteOrderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data)
	{
		QryPayMethodResponse resp = (QryPayMethodResponse) data;
		activity.payMethods = resp.getDataLists();

		if (activity.payMethods != null)
		{
			for (PayMethodItem payMethod : activity.payMethods)
			{
				Map payTypeItem = new HashMap();
				payTypeItem.put("title", payMethod.getText());
				payTypeItem.put("code", payMethod.getCode());
				payTypeItem.put("isdefault", payMethod.getDefault());
				activity.payTypeList.add(payTypeItem);
				// The default flag is the text "true"; if several methods carry it, the last one
				// in the list wins.
				if ("true".equals(payMethod.getDefault()))
				{
					activity.selectedPayMethod = payMethod;
					activity.payMethod = payMethod;
					activity.selectedPayTypeView.setText(activity.selectedPayMethod.getText());
				}
			}
		}
		// Example: a single method gives GONE, leaving that method as the only choice.
		if (activity.payMethods != null && activity.payMethods.size() > 1)
		{
			activity.selectPayTypeView.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.selectPayTypeView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailure(Object data)
	{
		activity.selectPayTypeView.setVisibility(View.GONE);
		// Null data means no reply came back; otherwise the reply's own description is shown.
		if (data == null)
		{
			CustomToast.createToast(activity.activity, activity.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
		}

		else
		{
			QryPayMethodResponse resp = (QryPayMethodResponse) data;
			CustomToast.createToast(activity.activity, resp.getResultDesc(), Toast.LENGTH_SHORT).show();
		}
	}

}
