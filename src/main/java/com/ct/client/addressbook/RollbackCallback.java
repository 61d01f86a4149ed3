/*
 * After a successful rollback, stores a type 3 history record and sets the local count to the
 * summary's previous count. On failure, shows a retry toast and resets the slider.
 */
package com.ct.client.addressbook;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class RollbackCallback implements ResultCallback {
	final AddressBookMainActivity activity;

	RollbackCallback(AddressBookMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// Written before the count changes, so the record still gets the count from before the
		// rollback.
		new LoadHistoryDbHelper(activity.activity).insertRecord(3, AddressBookSync.localSummary.numBefore, AddressBookSync.localContactCount);

		AddressBookSync.localContactCount = AddressBookSync.localSummary.numBefore;// 设置为回滚后的联系人数目
	}

	@Override
	public void onFailure(Object result) {
		CustomToast.createToast(activity.activity, "亲，本次操作没成功，再试一次吧~", 0).show();
		activity.resetSlider();
	}
}
