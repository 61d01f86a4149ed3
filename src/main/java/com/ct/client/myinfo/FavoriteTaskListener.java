/*
 * Result handler for the favourites load in MyFavoriteActivity.
 */
package com.ct.client.myinfo;

import android.view.View;

import com.ct.client.communication.response.GetShoppingCartResponse;
import com.ct.client.communication.task.OnTaskFinished;

/**
 * Shows the loaded favourites; a failure shows the empty hint.
 */
class FavoriteTaskListener implements OnTaskFinished {

	final MyFavoriteActivity activity;

	FavoriteTaskListener(MyFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucc(Object result) {
		activity.showFavorites(((GetShoppingCartResponse) result).items);
		// Notified after showFavorites so the list redraws from the data it left.
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFail(Object result) {
		// Views are looked up by id here rather than through activity fields.
		activity.findViewById(com.ct.client.R.id.lv_myfavorite).setVisibility(View.GONE);
		activity.findViewById(com.ct.client.R.id.tv_nofavor).setVisibility(View.VISIBLE);
	}
}
