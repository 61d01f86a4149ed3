package com.ct.client.myinfo;

import com.ct.client.communication.task.OnTaskFinished;

/**
 * After the favourite is deleted, the list is loaded again.
 */
class DeleteFavoriteListener implements OnTaskFinished {

	final MyFavoriteActivity activity;
	final String id;

	DeleteFavoriteListener(MyFavoriteActivity activity, String id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public void onSucc(Object result) {
		activity.loadFavorites();
	}

	@Override
	public void onFail(Object result) {
		activity.showShortToast("删除失败");
	}
}
