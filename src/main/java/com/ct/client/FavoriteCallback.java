/*
 * Updates the favorite button after an add-to-favorites request: success relabels it as collected,
 * disables it and shows a toast.
 */
package com.ct.client;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.AddShoppingCartResponse;

class FavoriteCallback implements ResultCallback
{

	final ContractOrderOutlineActivity activity;

	FavoriteCallback(ContractOrderOutlineActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data)
	{
		activity.favoriteButton.setText("已收藏");
		activity.favoriteButton.setEnabled(false);
		activity.showShortToast("恭喜您，收藏添加成功");
	}

	@Override
	public void onFailure(Object data)
	{
		AddShoppingCartResponse resp = (AddShoppingCartResponse) data;
		// Result code X310 on failure gets the same handling as success; any other code shows a
		// retry toast.
		if (resp.getResultCode().equals("X310"))
		{
			activity.favoriteButton.setText("已收藏");
			activity.favoriteButton.setEnabled(false);
			activity.showShortToast("恭喜您，收藏添加成功");
		}
		else
		{
			activity.showShortToast("添加到收藏失败啦，再试一次吧");
		}
	}
}
