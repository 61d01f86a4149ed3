/*
 * Handles the outcome of the hall-binding request started by bindHallInfo. Success shows a toast
 * and finishes the screen. A failure with no response shows the no-connection text and leaves the
 * screen open, while a failure carrying a HallInfoRegResponse shows its description and finishes.
 */
package com.ct.client.zxing.activity;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.HallInfoRegResponse;

class HallBindCallback implements ResultCallback
{
	final CaptureActivity activity;

	HallBindCallback(CaptureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result)
	{
		ToastUtil.show(activity.activity, "关联营业厅成功");
		activity.finish();

	}

	@Override
	public void onFailure(Object result)
	{
		if (result == null)
		{

			ToastUtil.show(activity.activity, activity.activity.getResources().getString(R.string.network_no_connect));
		}
		else
		{
			HallInfoRegResponse hallBindResponse = (HallInfoRegResponse) result;
			ToastUtil.show(activity.activity, hallBindResponse.getResultDesc());
			activity.finish();
		}
	}

}
