/*
 * Handles the order lookup started by the identity confirm click in QuickOrderActivity. It opens
 * QryOrderListByOtherActivity with the same Total, dataLists and ALLOW_GUEST extras as the
 * recipient path, or toasts on failure.
 */
package com.ct.client.myinfo.myorder;

import android.content.Intent;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QryOrderListResponse;

import java.io.Serializable;
import java.util.List;

class QuickOrderSecondCallback implements ResultCallback
{
	final QuickOrderActivity.IdentitySureClickListener holder;
	
	QuickOrderSecondCallback(QuickOrderActivity.IdentitySureClickListener holder)
	{
		this.holder = holder;
	}

	@Override
	public void onSuccess(Object obj)
	{
		
		QryOrderListResponse response = (QryOrderListResponse ) obj;
		List datas = null; 
		int total = response.getTotalCount();
		// dataLists stays null unless the total count is above zero.
		if(total>0)
			datas = response.getDataLists();
			
		Intent intent = new Intent();
		// The Intent's component is built from holder.quickOrderActivity.activity, while
		// startActivity is called on holder.quickOrderActivity itself.
		intent.setClass(holder.quickOrderActivity.activity, QryOrderListByOtherActivity.class);
		intent.putExtra("Total", total);
		intent.putExtra("dataLists", (Serializable) datas);
		intent.putExtra("ALLOW_GUEST", true);
		holder.quickOrderActivity.startActivity(intent);
	}

	@Override
	public void onFailure(Object obj)
	{
		holder.quickOrderActivity.showShortToast("未查到订单，请核对后查询！");
	}

}
