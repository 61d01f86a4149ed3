/*
 * Turns a freight-state reply for an order into a LogisticsActivity launch, passing the order
 * number, carrier, tracking number and state list. On failure it toasts either a no-connection
 * message or the server's result description.
 */
package com.ct.client.myinfo.myorder;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QryFreightStateInfoResponse;
import com.ct.client.common.util.ToastUtil;

import java.io.Serializable;

class LogisticsCallback implements ResultCallback
{
	final OrderAdapter adapter;
	
	LogisticsCallback(OrderAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(Object obj)
	{
		QryFreightStateInfoResponse res = (QryFreightStateInfoResponse) obj;
		// adapter.context must be an Activity, since it is cast to one to start the screen.
		Intent intent = new Intent(adapter.context, LogisticsActivity.class);
		intent.putExtra("OrderId", res.getOrderNo());
		intent.putExtra("FreightCo", res.getFreightCo());
		intent.putExtra("FreightNo", res.getFreightNo());
		intent.putExtra("FreightStateList", (Serializable)res.getFreightStateList());
		 ((Activity)adapter.context).startActivity(intent);
	}

	@Override
	public void onFailure(Object obj)
	{
		// A null reply shows the no-network message; otherwise the failed response supplies its
		// own description.
		if(obj==null)
			ToastUtil.makeToast(adapter.context, adapter.context.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
		else
		{
			QryFreightStateInfoResponse res = (QryFreightStateInfoResponse)obj;
			ToastUtil.makeToast(adapter.context, res.getResultDesc(), Toast.LENGTH_SHORT).show();
		}
	}
}
