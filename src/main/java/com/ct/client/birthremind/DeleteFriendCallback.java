/*
 * Handles the result of deleting a birthday. On success it removes the entry keyed by keyword from
 * the adapter, rebuilds today's list from the remaining groups, refreshes the screen and picks the
 * next view state. On failure it shows a toast. The loading dialog is dismissed in both cases.
 */
package com.ct.client.birthremind;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.BrDelFriendResponse;
import com.ct.client.communication.response.model.BirthdayFriendInfo;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class DeleteFriendCallback implements ResultCallback {

	final BirthRemindActivity activity;
	final String keyword;

	DeleteFriendCallback(BirthRemindActivity remindActivity, String key) {
		activity = remindActivity;
		keyword = key;
	}
	
	@Override
	public void onSuccess(Object result) {
		
		activity.loadingDialog.dismiss();
		
		activity.adapter.removeItem(keyword);

		// todayFriends is cleared first and rebuilt only from what is left in the adapter, so the
		// deleted friend cannot stay in today's list.
		activity.todayFriends.clear();

		for (BirthdayFriendInfo info : activity.adapter.getData()) {
			activity.filterToday(info.items);
		}
		
		activity.refreshView();
		activity.sendAllWishes();
		
		// The screen stays in DELETE mode while any birthdays remain, so the user can keep
		// deleting; with none left it becomes ALLGONE.
		if (activity.adapter.hasAnyItems() == true) {
			activity.viewState = BirthRemindActivity.ViewState.DELETE;
			activity.adapter.setMode(activity.viewState);
		} else {
			activity.viewState = BirthRemindActivity.ViewState.ALLGONE;
		}
		activity.updateEditorButton(activity.viewState);
	}

	@Override
	public void onFailure(Object result) {
		if (result == null) {
			ToastUtil.makeText(activity.activity,
					activity.getResources().getString(
							R.string.network_no_connect), Toast.LENGTH_SHORT)
					.show();
		} else {
			BrDelFriendResponse response = (BrDelFriendResponse) result;
			ToastUtil.makeText(
					activity.activity,
					InputUtil.replaceNullWithError(response.getResultDesc() == null ? null
							: response.getResultDesc().trim()), Toast.LENGTH_SHORT).show();
		}
		activity.loadingDialog.dismiss();
	}

}
